package com.syririx.abrenewable.view.ui.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.expenses.ExpenseRows
import com.syririx.abrenewable.utils.DateTimeHelper
import java.util.Calendar

/**
 * State of the statistics page; like HomeViewModel it starts on the current month.
 */
class NotificationsViewModel : ViewModel() {

    /**
     * Built once when the ViewModel is created, so the label stays on that month until something
     * sets a new value.
     */
    val text: MutableLiveData<String> = MutableLiveData<String>().apply {
        val instance = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence the +1: month index 2 shows as 3月.
        value = "${instance.get(Calendar.YEAR)}年${instance.get(Calendar.MONTH) + 1}月"
    }

    /**
     * The interval starts as the first and last day of the current month, matching the label
     * above.
     */
    val interval: MutableLiveData<Array<String>> = MutableLiveData(
        arrayOf(DateTimeHelper.getDayOfMonthForFirstDay(), DateTimeHelper.getDayOfMonthForLastDay())
    )

    val timeData = MutableLiveData<TimeData>()

    /** Expense (type 1) and income (type 2) totals by category for the interval. */
    val zhiChuExpenseRows = MutableLiveData<ArrayList<ExpenseRows>?>()
    val ruZhangExpenseRows = MutableLiveData<ArrayList<ExpenseRows>?>()
}
