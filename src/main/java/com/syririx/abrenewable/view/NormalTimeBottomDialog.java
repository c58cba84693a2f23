/*
 * Shows a bottom-sheet calendar for picking a start date and an end date, and closes as soon as
 * the calendar reports that the range is complete. The start and end callbacks keep each Date and
 * its yyyy-MM-dd string in fields. The status callback and the OK button both copy those fields
 * into a new TimeData, post it to the LiveData given by setTimeData, and dismiss the sheet. If the
 * range is incomplete, they show a toast instead. The LiveData is read only when a result is sent,
 * so setTimeData may be called before or after the sheet is shown.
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

/**
 * Bottom sheet for picking a date range; the result goes to the LiveData set through
 * setTimeData, and nothing is sent if none is set.
 */
public class NormalTimeBottomDialog extends BottomSheetDialog {

    /**
     * Valid only after onCreate has run, and every listener and handleEndSelect rely on it.
     */
    private DialogSelectDateBinding binding;
    private String starTime = null;
    private String endTime = null;
    private Date start;
    private Date end;
    /**
     * Holds the last value from the calendar's status callback. Nothing here resets it, so it
     * keeps its value if the same dialog is dismissed and shown again.
     */
    private boolean isSelecgOk = false;

    /**
     * Raw type, and observers receive a TimeData. When it is null, results are dropped but the
     * sheet still closes.
     */
    private MutableLiveData timeMutableLiveData=null;

    public NormalTimeBottomDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public NormalTimeBottomDialog(@NonNull @NotNull Context context, int theme) {
        super(context, theme);
    }

    public NormalTimeBottomDialog(@NonNull @NotNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSelectDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hides the start-to-end group of the shared layout. The other sheets that use this
        // binding leave that group as the layout defines it.
        binding.startToEndVg.setVisibility(View.GONE);
        binding.calendarview.setETimeSelListener(new CalendarView.CalendarETimeSelListener() {
            @Override
            public void onETimeSelect(Date date) {
                handleEndSelect(date);
            }
        });
        binding.calendarview.setSTimeSelListener(new CalendarView.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date date) {
                // A null date clears both start fields, so a later result carries null for the
                // start.
                if (date != null) {
                    start=date;
                    starTime = DateTimeHelper.formatToString(date, "yyyy-MM-dd");
                    binding.tvStartime.setText(starTime);
                } else {
                    starTime = null;
                    start=null;
                }
            }
        });
        binding.calendarview.setModel(1);
        binding.calendarview.setCalendaSelListener(new CalendarView.CalendaSelListener() {
            @Override
            public void selectStatus(boolean isEnd) {
                // 选择完成时直接回传结果并关闭，未完成时留在对话框中继续选择
                isSelecgOk = isEnd;
                // Every status report ends here. True sends the result and closes, while false
                // shows the toast, so each incomplete report from the calendar shows the toast
                // again.
                if (isSelecgOk) {
                    TimeData timeData = new TimeData();
                    timeData.setStartTime(starTime);
                    timeData.setStart(start);
                    timeData.setEndTime(endTime);
                    timeData.setEnd(end);
                    if (timeMutableLiveData!=null){
                        // LiveData.setValue is a main-thread call, so this callback has to arrive
                        // on the UI thread.
                        timeMutableLiveData.setValue(timeData);
                    }
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "请确认是否选择了时间", Toast.LENGTH_SHORT).show();
                }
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
                // Sends the same data as the automatic path once a selection is complete.
                if (isSelecgOk) {
                    TimeData timeData = new TimeData();
                    timeData.setStartTime(starTime);
                    timeData.setStart(start);
                    timeData.setEndTime(endTime);
                    timeData.setEnd(end);
                    if (timeMutableLiveData!=null){
                        timeMutableLiveData.setValue(timeData);
                    }
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "请确认是否选择了时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Works like the start callback but for the end date and end label, and on null it clears both
     * end fields.
     */
    private void handleEndSelect(Date date) {
        if (date != null) {
            end=date;
            endTime = DateTimeHelper.formatToString(date, "yyyy-MM-dd");
            binding.tvEndtime.setText(endTime);
        } else {
            endTime = null;
            end = null;
        }
    }

    /**
     * Passing null makes the sheet drop its results, but it still closes when a range is complete.
     */
    public void setTimeData(MutableLiveData mutableLiveData) {
        this.timeMutableLiveData = mutableLiveData;
    }
}
