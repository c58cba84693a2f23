/*
 * Keeps the home screen's state so it outlives the fragment's view: the header text, the expense
 * rows shared with the list adapter, the query interval and the time span picked in the dialog.
 */
package com.syririx.abrenewable.view.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.expenses.ExpenseRows
import com.syririx.abrenewable.utils.DateTimeHelper
import java.util.Calendar

class HomeViewModel : ViewModel() {

    /**
     * Starts as year年month月 for today; Calendar.MONTH counts from 0, so January gives 1.
     */
    private val _text: MutableLiveData<String> = let {
        val liveData = MutableLiveData<String>()
        val instance = Calendar.getInstance()
        val month = instance.get(Calendar.MONTH) + 1
        liveData.value = "${instance.get(Calendar.YEAR)}年${month}月"
        liveData
    }
    var text: MutableLiveData<String> = _text

    /**
     * Starts without a value; the fragment's first successful page load supplies the list.
     */
    val expenseRows: MutableLiveData<ArrayList<ExpenseRows>> = MutableLiveData<ArrayList<ExpenseRows>>()

    /**
     * Starts with the first and last day of the current month from DateTimeHelper, so the fragment
     * can load before the user picks a span.
     */
    val _inter: MutableLiveData<Array<String>> = let {
        val liveData = MutableLiveData<Array<String>>()
        liveData.value = arrayOf(DateTimeHelper.getDayOfMonthForFirstDay(),DateTimeHelper.getDayOfMonthForLastDay())
        liveData
    }
    var interval: MutableLiveData<Array<String>> = _inter

    var timeData: MutableLiveData<TimeData> = MutableLiveData<TimeData>()

}
