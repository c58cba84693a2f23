/*
 * Holds the dashboard form state as LiveData: the selected time, the category list and a reset
 * signal. The public timeData and expensesThings point to private instances set in init. The
 * category list starts with eight built-in expense categories, ids 1 to 8 and all of type 1, which
 * are shown until the server list replaces their contents.
 */
package com.syririx.abrenewable.view.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.expenses.ExpensesThings
import com.syririx.abrenewable.utils.DateTimeHelper

import java.util.ArrayList
import java.util.Date

class DashboardViewModel : ViewModel() {

    /**
     * The value means nothing; each assignment is only a signal for the fragment to clear the
     * form.
     */
    var reset = MutableLiveData<Int>()

    // 选中的时间
    val timeData: MutableLiveData<TimeData>
    /**
     * The start and end strings are both today's date, and the Date fields are null, so create
     * falls back to the current time.
     */
    private val _timeData = MutableLiveData<TimeData>().apply {
        val date = Date()
        val data = TimeData().apply {
            setStartTime(DateTimeHelper.formatToString(date, "yyyy-MM-dd"))
            setEndTime(DateTimeHelper.formatToString(date, "yyyy-MM-dd"))
            setStart(null)
            setEnd(null)
        }
        value = data
    }

    // 选中的消费或者入账类型（餐饮、运费、。。）
    val expensesThings: MutableLiveData<ArrayList<ExpensesThings>>
    /**
     * These ids are what create sends as expenseId until the server list has been loaded into this
     * list.
     */
    private val expensesThingsListData = MutableLiveData<ArrayList<ExpensesThings>>().apply {
        val list: ArrayList<ExpensesThings> = ArrayList()

        val bean1 = ExpensesThings().apply {
            name = "餐饮"
            id = 1
            type = 1
        }
        list.add(bean1)

        val bean2 = ExpensesThings().apply {
            name = "运费"
            id = 2
            type = 1
        }
        list.add(bean2)

        val bean3 = ExpensesThings().apply {
            name = "维修"
            id = 3
            type = 1
        }
        list.add(bean3)

        val bean4 = ExpensesThings().apply {
            name = "保养"
            id = 4
            type = 1
        }
        list.add(bean4)

        val bean5 = ExpensesThings().apply {
            name = "过磅"
            id = 5
            type = 1
        }
        list.add(bean5)

        val bean6 = ExpensesThings().apply {
            name = "装卸"
            id = 6
            type = 1
        }
        list.add(bean6)

        val bean7 = ExpensesThings().apply {
            name = "办公"
            id = 7
            type = 1
        }
        list.add(bean7)

        val bean8 = ExpensesThings().apply {
            name = "水电"
            id = 8
            type = 1
        }
        list.add(bean8)

        value = list
    }

    /**
     * The public fields reference the same LiveData objects, so writes through either name reach
     * one shared state.
     */
    init {
        timeData = _timeData
        expensesThings = expensesThingsListData
    }

}
