/*
 * Shows a bottom-sheet calendar for choosing a date range and pushes the result into a
 * DataViewModel through setTimeDate. The calendar's start and end callbacks store each Date with
 * its yyyy-MM-dd string, and the status callback only records whether the range is complete.
 * Nothing is sent until OK is pressed. With a complete range, OK builds a TimeData from the stored
 * fields, hands it to the model if one is set, and closes the sheet; otherwise it shows a toast
 * and the sheet stays open.
 */
package com.syririx.abrenewable.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syririx.abrenewable.data.TimeData;
import com.syririx.abrenewable.databinding.DialogSelectDateBinding;
import com.syririx.abrenewable.livedata.DataViewModel;
import com.syririx.abrenewable.utils.DateTimeHelper;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class TimeBottomDialog extends BottomSheetDialog {

    private DialogSelectDateBinding binding;
    private String starTime=null;
    private String endTime=null;
    private Date start;
    private Date end;
    /**
     * Holds the last completion status from the calendar. The OK button checks this flag, not
     * whether the start and end fields are non-null.
     */
    private boolean isSelecgOk=false;

    /**
     * Set through setModel. When it is null, OK still closes the sheet, but the range is not
     * delivered anywhere.
     */
    private DataViewModel model = null;
    public TimeBottomDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public TimeBottomDialog(@NonNull @NotNull Context context, int theme) {
        super(context, theme);
    }

    public TimeBottomDialog(@NonNull @NotNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
               // Only records the status, so the user still has to confirm with OK before anything
               // is sent.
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
                // Reads the fields as they stand when OK is pressed, so a start or end picked
                // after completion is the value that gets sent.
                if (isSelecgOk){
                    TimeData timeData=new TimeData();
                    timeData.setStartTime(starTime);
                    timeData.setStart(start);
                    timeData.setEndTime(endTime);
                    timeData.setEnd(end);
                    if (model!=null){
                        model.setTimeDate(timeData);
                    }
                    dismiss();
                }else{
                    Toast.makeText(getContext(),"请确认是否选择了起始时间",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Formats a non-null end date for both the field and the label. On null it clears both end
     * fields, so the result carries null for the end.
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

    public void setModel(DataViewModel model) {
        this.model = model;
    }
}
