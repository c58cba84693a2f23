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
     * Carries no meaningful value; any emission means "clear the form".
     */
    var reset = MutableLiveData<Int>()

    // 选中的时间
    val timeData: MutableLiveData<TimeData>
    /**
     * Starts with today's date as display strings and null Date fields, the same shape the
     * fragment's reset builds, so a null start always means no time was chosen.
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
     * Seeds eight expense categories with ids 1 to 8 so the grid has entries before the server
     * list arrives; the server response replaces them in place.
     */
    private val expensesThingsListData = MutableLiveData<ArrayList<ExpensesThings>>().apply {
        val list: ArrayList<ExpensesThings> = ArrayList()

        val bean1 = ExpensesThings().apply {
            setName("餐饮")
            setId(1)
            setType(1)
        }
        list.add(bean1)

        val bean2 = ExpensesThings().apply {
            setName("运费")
            setId(2)
            setType(1)
        }
        list.add(bean2)

        val bean3 = ExpensesThings().apply {
            setName("维修")
            setId(3)
            setType(1)
        }
        list.add(bean3)

        val bean4 = ExpensesThings().apply {
            setName("保养")
            setId(4)
            setType(1)
        }
        list.add(bean4)

        val bean5 = ExpensesThings().apply {
            setName("过磅")
            setId(5)
            setType(1)
        }
        list.add(bean5)

        val bean6 = ExpensesThings().apply {
            setName("装卸")
            setId(6)
            setType(1)
        }
        list.add(bean6)

        val bean7 = ExpensesThings().apply {
            setName("办公")
            setId(7)
            setType(1)
        }
        list.add(bean7)

        val bean8 = ExpensesThings().apply {
            setName("水电")
            setId(8)
            setType(1)
        }
        list.add(bean8)

        value = list
    }

    init {
        // The public properties alias the private LiveData objects, so both names refer to the
        // same instances.
        timeData = _timeData
        expensesThings = expensesThingsListData
    }

}
