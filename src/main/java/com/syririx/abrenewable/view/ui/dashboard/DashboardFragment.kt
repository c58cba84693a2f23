/*
 * Records one expense or income entry. The user picks a type, a category from a grid, a time, an
 * optional remark and an amount, and the number keyboard's done key posts the entry as JSON
 * through Retrofit. Shared state lives in DashboardViewModel: timeData feeds the time label and
 * the record's time, expensesThings feeds the category grid and is refilled from the server on
 * each resume, and reset clears the form after a successful post. The binding exists only from
 * onCreateView to onDestroyView, and listeners and observers are attached in between.
 */
package com.syririx.abrenewable.view.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import com.syririx.abrenewable.utils.HttpUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.ExpensesThingsAdapter
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.expenses.ExpenseBody
import com.syririx.abrenewable.data.expenses.ExpensesThingsResult
import com.syririx.abrenewable.databinding.FragmentDashboardBinding
import com.syririx.abrenewable.dialog.CustomDialog
import com.syririx.abrenewable.dialog.MarkDialog
import com.syririx.abrenewable.request.ExpensesInterfaca
import com.syririx.abrenewable.utils.DateTimeHelper
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.NormalTimeBottomDialog
import com.syririx.abrenewable.view.NumberKeyBoardView

import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DashboardFragment : Fragment() {

    //当前类型 1:支出，2入账
    private var expensesType = 1;
    /**
     * Built on the first expensesThings emission and dropped with the view; its select index
     * chooses which category create sends.
     */
    private var adapter: ExpensesThingsAdapter? = null

    /**
     * An empty string means no remark. It is set by the mark dialog and cleared by reset.
     */
    private var reMark = ""

    private var _binding: FragmentDashboardBinding? = null
    private var _dashboardViewModel: DashboardViewModel? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private val dashboardViewModel get() = _dashboardViewModel!!

    //创建新的记录
    private fun create() {
        // Each validation failure returns before any request is sent; only a missing amount shows
        // a toast.
        val bean = ExpenseBody()
        bean.remark = reMark
        bean.type = expensesType

        val timeData = dashboardViewModel.timeData.value
        if (timeData != null) {
            // With no picked date, the current moment is written into the shared TimeData object
            // itself, so it stays until reset replaces that object.
            if (timeData.getStart() == null) {
                timeData.setStart(Date())
            }
            val dateStr = DateTimeHelper.formatToString(timeData.getStart(), "yyyy-MM-dd HH:mm:ss")
            bean.createAt = dateStr

            val moneyStr = binding.moneyValue.text.toString().trim()
            if (moneyStr.isEmpty()) {
                Toast.makeText(requireContext(), "请输入金额", Toast.LENGTH_SHORT).show()
                return
            }
            // Empty input and an amount that is zero or below after NumberUtil.getNumByHALFUP
            // rounding both end here with the same toast.
            val money = NumberUtil.getNumByHALFUP(moneyStr).toDouble()
            bean.price = money
            if (bean.price <= 0) {
                Toast.makeText(requireContext(), "请输入金额", Toast.LENGTH_SHORT).show()
                return
            }

            val expensesThingsList = dashboardViewModel.expensesThings.value
            if (expensesThingsList != null && expensesThingsList.size > 0) {
                // The adapter's select index is applied to the view model's list; a null or empty
                // list silently aborts the record.
                bean.expenseId = expensesThingsList[adapter!!.select].id
            } else {
                return
            }

            val body = Gson().toJson(bean)
            // A new client and service are built for every record. enqueue runs the call
            // asynchronously, and Retrofit delivers callbacks on the Android main thread.
            val client = HttpUtil.buildClient(OkHttpClient.Builder())
            HttpUtil.withClient(retrofit2.Retrofit.Builder(), client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ExpensesInterfaca::class.java)
                .create(body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .enqueue(object : retrofit2.Callback<ResultData> {

                    override fun onResponse(
                        call: retrofit2.Call<ResultData>,
                        response: retrofit2.Response<ResultData>
                    ) {
                        val item = response.body()
                        // Only code 0 counts as success. A null body or any other code is ignored
                        // without a message. The reset signal fires even if its value was already
                        // 1, because LiveData dispatches every assignment.
                        if (item != null && item.code == 0) {
                            //重置TimeData、reMark、type、金额
                            dashboardViewModel.reset.value = 1
                            if (context != null) showSuccessDialog()
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<ResultData>, t: Throwable) {
                        // The fragment may have been detached before the callback arrives.
                        context?.let { Toast.makeText(it, "记录失败", Toast.LENGTH_SHORT).show() }
                    }
                })
        }
    }

    //请求支出类型数据
    private fun requestExpensesThings() {
        val client = HttpUtil.buildClient(OkHttpClient.Builder())
        HttpUtil.withClient(retrofit2.Retrofit.Builder(), client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ExpensesInterfaca::class.java)
            .getExpensesThings()
            .enqueue(object : retrofit2.Callback<ExpensesThingsResult> {
                override fun onResponse(
                    call: retrofit2.Call<ExpensesThingsResult>,
                    response: retrofit2.Response<ExpensesThingsResult>
                ) {
                    val item = response.body()
                    if (item != null && item.code == 0) {
                        // The existing list is cleared and refilled in place, then posted again,
                        // so the observer notifies the adapter instead of building a new one. If
                        // data is null, the list is left empty.
                        val oldData = dashboardViewModel.expensesThings.value
                        oldData?.clear()
                        val data = item.data
                        if (data != null && oldData != null) {
                            oldData.addAll(data)
                        }
                        dashboardViewModel.expensesThings.value = oldData
                    }
                }

                // On failure, the current list, at first the built-in defaults, stays as it is.
                override fun onFailure(call: retrofit2.Call<ExpensesThingsResult>, t: Throwable) {}
            })
    }

    private fun showMarkDialog() {
        // The dialog opens with the current remark. isAdd true stores the text and shows the
        // change button; false restores the placeholder and hides it.
        val dialog = MarkDialog(requireContext(), R.style.BottomSheetEdit, reMark)
        dialog.listener = ( object : MarkDialog.MarkListener {
            override fun markContent(content: String, isAdd: Boolean) {
                if (isAdd) {
                    reMark = content
                    binding.remarkTv.text = reMark
                    binding.changeTv.visibility = View.VISIBLE
                    binding.remarkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color21))
                }else{
                    reMark = ""
                    binding.remarkTv.text = "添加备注"
                    binding.changeTv.visibility = View.GONE
                    binding.remarkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color1))
                }
            }

        })
        val window = dialog.window
        window!!.decorView.setPadding(0, 0, 0, 0)
        // The dialog ignores outside touches and back presses, so it closes only through its own
        // handling.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showTimeDialog() {
        val dialog = NormalTimeBottomDialog(requireContext(), R.style.BottomSheetEdit)
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)

        // The dialog receives the shared LiveData itself rather than a copied value.
        dialog.setTimeData(dashboardViewModel.timeData)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Keeps the two tab selections and expensesType in step: 1 for 支出, 2 for 入账.
     */
    private fun updateExpenseType(isExpenses: Boolean) {
        if (isExpenses) {
            binding.zhiChu.isSelected = true
            binding.ruZhang.isSelected = false
            expensesType = 1
        }else {
            binding.zhiChu.isSelected = false
            binding.ruZhang.isSelected = true
            expensesType = 2
        }
    }

    private fun initListener() {
        // 支出
        binding.zhiChu.setOnClickListener { updateExpenseType(true) }
        // 入账
        binding.ruZhang.setOnClickListener { updateExpenseType(false) }
        // 时间选择器
        binding.timeTv.setOnClickListener { showTimeDialog() }

        // 选择具体的记账类型
        binding.gvName.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            adapter?.select = position
            // Redraws the grid so the highlight follows the new select index.
            adapter?.notifyDataSetChanged()
        }

        // 弹出备注弹窗
        binding.remarkTv.setOnClickListener { showMarkDialog() }
        binding.changeTv.setOnClickListener { showMarkDialog() }

        // 数字键盘
        binding.numKeyboard.setOnkeyListener(object : NumberKeyBoardView.OnkeyListener {
            override fun keyDoneListener() {
                // The done key is the only trigger for a new record.
                create()
            }
        })
    }

    private fun initObserver() {
        // 更新选择的时间显示
        val timeTv = binding.timeTv
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        dashboardViewModel.timeData.observe(viewLifecycleOwner) { timeData ->
            timeTv.text = timeData.getStartTime()
        }
        // 更新支出项目选项
        dashboardViewModel.expensesThings.observe(viewLifecycleOwner) { list ->
            if (adapter == null) {
                // Built once from the first list; a null emission would throw here. Later
                // emissions only notify the adapter.
                adapter = ExpensesThingsAdapter(list!!)
                binding.gvName.adapter = adapter
            }else{
                adapter?.notifyDataSetChanged()
            }
        }
        // 重置
        dashboardViewModel.reset.observe(viewLifecycleOwner) {
            // Restores the same default as the view model: today's date strings, and null dates so
            // the next record takes the current time. LiveData hands its last value to a new
            // observer, so after one success a recreated view also runs this reset when it
            // attaches. The category selection is left unchanged.
            val timeData = TimeData()
            val date = Date()
            timeData.setStartTime(DateTimeHelper.formatToString(date, "yyyy-MM-dd"))
            timeData.setEndTime(DateTimeHelper.formatToString(date, "yyyy-MM-dd"))
            timeData.setStart(null)
            timeData.setEnd(null)
            dashboardViewModel.timeData.value = timeData

            reMark = ""
            binding.remarkTv.text = "添加备注"
            binding.changeTv.visibility = View.GONE
            binding.remarkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color1))

            // Clears the amount and returns the type to expense.
            binding.moneyValue.setText(null)
            updateExpenseType(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the form state survives view recreation within the fragment.
        _dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The keyboard types into moneyValue and is sized to the screen width minus 20dp.
        binding.numKeyboard.mEditText = binding.moneyValue
        val width = ScreenUtil.getScreenWidth(requireContext())  - ScreenUtil.dip2px(20)
        binding.numKeyboard.layoutParams.width = width
        updateExpenseType(true)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the binding so the next view gets a new adapter set on its own grid.
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached once per view: a resume must not add observers, since a new reset observer
        // would clear the form again.
        initListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // The categories are refetched on every resume.
        requestExpensesThings()
    }

    //显示创建单据成功的弹窗
    fun showSuccessDialog() {
        // Shows a dialog with one button that only dismisses it; create calls it only while the
        // fragment still has a context.
        val builder = CustomDialog.Builder(requireContext())
        builder.setMessage("生意兴隆,万事大吉")
        builder.setTitle("成功记一笔")
        builder.setPositiveButton("确定") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

}
