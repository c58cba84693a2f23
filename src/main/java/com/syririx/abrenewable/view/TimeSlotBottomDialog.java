/*
 * Shows a bottom-sheet calendar where the user picks a start and end date, and delivers the range
 * as a TimeData through a MutableLiveData. The start and end callbacks keep each Date plus its
 * yyyy-MM-dd text, and the completion callback only stores whether the range is whole. Pressing OK
 * with a whole range sends a TimeData built from those fields and closes the sheet. Otherwise a
 * toast asks the user to check the start time, and the sheet stays open. Cancel closes without
 * sending anything.
 */
package com.syririx.abrenewable.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.data.TimeData;
import com.syririx.abrenewable.databinding.DialogSelectDateBinding;
import com.syririx.abrenewable.utils.DateTimeHelper;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class TimeSlotBottomDialog extends BottomSheetDialog {

    private DialogSelectDateBinding binding;
    private String starTime=null;
    private String endTime=null;
    private Date start;
    private Date end;
    /**
     * Mirrors the calendar's last completion report. It is never reset, so it carries over if the
     * same dialog is shown again.
     */
    private boolean isSelecgOk=false;

    /**
     * Raw LiveData. It must be set through setTimeData before a complete range is confirmed,
     * because OK uses it directly.
     */
    private MutableLiveData timeMutableLiveData =null;
    public TimeSlotBottomDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public TimeSlotBottomDialog(@NonNull @NotNull Context context, int theme) {
        super(context, theme);
    }

    public TimeSlotBottomDialog(@NonNull @NotNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DialogSelectDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.calendarview.setETimeSelListener(new CalendarView.CalendarETimeSelListener() {
            @Override
            public void onETimeSelect(Date date) {
               handleEndSelect(date);
            }
        });
        binding.calendarview.setSTimeSelListener(new CalendarView.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date date) {
                // A null start clears both start fields, so the result then carries null for the
                // start.
                if (date!=null){
                    start=date;
                    starTime= DateTimeHelper.formatToString(date,"yyyy-MM-dd");
                    binding.tvStartime.setText(starTime);
                }else{
                    starTime=null;
                    start=null;
                }

            }
        });
        binding.calendarview.setCalendaSelListener(new CalendarView.CalendaSelListener() {
            @Override
            public void selectStatus(boolean isEnd) {
               isSelecgOk=isEnd;
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelecgOk){
                    TimeData timeData=new TimeData();
                    timeData.setStartTime(starTime);
                    timeData.setStart(start);
                    timeData.setEndTime(endTime);
                    timeData.setEnd(end);
                    // Active observers get the new TimeData synchronously on the main thread,
                    // before the sheet is dismissed.
                    timeMutableLiveData.setValue(timeData);
                    dismiss();
                }else{
                    Toast.makeText(getContext(),"请确认是否选择了起始时间",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same handling as the start callback, applied to the end date and the end label.
     */
    private void handleEndSelect(Date date){
        if (date!=null){
            end=date;
            endTime= DateTimeHelper.formatToString(date,"yyyy-MM-dd");
            binding.tvEndtime.setText(endTime);
        }else{
            endTime=null;
            end=null;
        }
    }

    public void setTimeData(MutableLiveData mutableLiveData) {
        this.timeMutableLiveData = mutableLiveData;
    }
}
