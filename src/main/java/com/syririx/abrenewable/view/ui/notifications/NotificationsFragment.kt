/*
 * Shows two statistics panels for a chosen time range, each with a pie chart, a total and a detail
 * list: one fed by requests of type 1 (zhichu) and one by type 2 (ruzhang). Tapping the range text
 * opens a bottom dialog that is given the ViewModel's timeData. Each new timeData sets the
 * displayed text and the interval, and each interval change sends both POST requests. Each
 * response writes its rows into the ViewModel's row LiveData, whose observer sums the prices into
 * the matching total, then draws the chart and fills the list. The ViewModel outlives the view, so
 * rows and range survive a rebuilt view, while the adapters, totals and binding are built again.
 */
package com.syririx.abrenewable.view.ui.notifications

import com.syririx.abrenewable.data.DomainClient
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.ExpensesMingXiListForTJAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.expenses.ExpenseTJResult
import com.syririx.abrenewable.data.expenses.ExpensesTJRequestBody
import com.syririx.abrenewable.databinding.FragmentNotificationsBinding
import com.syririx.abrenewable.request.ExpensesInterfaca
import com.syririx.abrenewable.utils.AColorUtil
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.TimeSlotBottomDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NotificationsFragment : Fragment() {

    /**
     * Set in onCreateView; the getter below throws if it is read before that.
     */
    private var _notificationsViewModel: NotificationsViewModel? = null

    private val notificationsViewModel: NotificationsViewModel
        get() = _notificationsViewModel!!

    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Sum of the prices of the current zhichu rows and the denominator of every zhichu slice's
     * percent; reset to zero on each result before summing.
     */
    private var mZhiChuTotal = 0.0

    /**
     * Same role as mZhiChuTotal for the ruzhang rows and chart.
     */
    private var mRuZhangTotal = 0.0

    /**
     * Created on the first non-empty zhichu result around the ViewModel's list; later results
     * refill that same list, so this adapter only needs notifying.
     */
    private var chuZhangAdapter:ExpensesMingXiListForTJAdapter? = null

    private var ruZhangZhangAdapter:ExpensesMingXiListForTJAdapter? = null

    /**
     * Size of the slice palette, which caps how many rows may get a colored slice of their own.
     */
    private val max = AColorUtil.colorsA.size

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than its view, so rows and the chosen range stay when the
        // view is rebuilt.
        _notificationsViewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val textView: TextView = binding.textHome
        // Shows the chosen range; the observer follows the view's lifecycle and stops with it.
        notificationsViewModel.text.observe(viewLifecycleOwner) { textView.text = it }

        // Both lists stack vertically; their adapters are attached later, on the first non-empty
        // result.
        binding.zhichuListview.layoutManager = LinearLayoutManager(requireContext())
        binding.zhichuListview.addItemDecoration(SpacesItemDecoration(0, ScreenUtil.dip2px(5),0,0))

        binding.ruzhangListview.layoutManager = LinearLayoutManager(requireContext())
        binding.ruzhangListview.addItemDecoration(SpacesItemDecoration(0, ScreenUtil.dip2px(5),0,0))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding, the totals and the adapters go with the view; the next view builds new
        // adapters for its own lists.
        _binding = null
        mZhiChuTotal = 0.0
        mRuZhangTotal = 0.0
        chuZhangAdapter = null
        ruZhangZhangAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached once per view; each new interval observer would fire both requests again.
        initListener()
        initObserver()
    }

    private fun initListener() {
        // Tapping the range text is the only way to choose a new range.
        binding.textHome.setOnClickListener {
            showTimeDialog()
        }
    }

    private fun showTimeDialog() {
        val timeBottom = TimeSlotBottomDialog(requireContext(), R.style.BottomSheetEdit)
        timeBottom.window?.decorView?.setPadding(0, 0, 0, 0)
        // The dialog gets the timeData LiveData itself; the range text and both requests update
        // only when timeData changes.
        timeBottom.setTimeData(notificationsViewModel.timeData)
        timeBottom.setCanceledOnTouchOutside(false)
        // Back presses and outside touches leave the dialog open.
        timeBottom.setCancelable(false)
        timeBottom.show()
    }

    private fun initObserver() {
        // A range with start S and end E shows as "S到E" and becomes the interval ["S 00:00:00", "E
        // 23:59:59"], so the whole end day is included.
        notificationsViewModel.timeData.observe(viewLifecycleOwner, {
            notificationsViewModel.text.value = "${it.startTime}到${it.endTime}"
            notificationsViewModel.interval.value = arrayOf("${it.startTime} 00:00:00", "${it.endTime} 23:59:59")
        })

        // Runs on every setValue, even with an equal array, and again when a rebuilt view observes
        // an interval already set, so both requests are sent each time.
        notificationsViewModel.interval.observe(viewLifecycleOwner, {
            requestChuZhanData()
            requestRuZhangZhanData()
        })

        notificationsViewModel.zhiChuExpenseRows.observe(viewLifecycleOwner, {
            // Null or empty result: zero total, a placeholder ring, "0" as the total, and any
            // existing adapter redraws from its now empty list.
            if (it == null || it.isEmpty()) {
                mZhiChuTotal = 0.0
                drawDefaultPieChart(binding.zhichuChart)
                binding.zhiChuValue.text = "0"
                chuZhangAdapter?.notifyDataSetChanged()
            } else {
                // Reset before summing because the same observer runs for every result; prices
                // 12.5 and 7.5 give 20.0.
                mZhiChuTotal = 0.0
                for (i in it.indices) {
                    val item = it[i]
                    mZhiChuTotal += item.price
                }

                binding.zhiChuValue.text = NumberUtil.getNumByHALFUP(mZhiChuTotal)
                // Must come after the summing, because the chart's percent labels divide by
                // mZhiChuTotal.
                drawZhiChuPieChat()
                // The adapter keeps the list it was built with; the request callback refills that
                // list in place, so notifying is enough.
                if (chuZhangAdapter == null) {
                    chuZhangAdapter = ExpensesMingXiListForTJAdapter(requireContext(), it)
                    binding.zhichuListview.adapter = chuZhangAdapter
                } else {
                    chuZhangAdapter!!.notifyDataSetChanged()
                }
            }
        })

        // Same handling as the zhichu observer, for ruzhang rows, total, chart and list.
        notificationsViewModel.ruZhangExpenseRows.observe(viewLifecycleOwner, {
            if (it == null || it.isEmpty()) {
                mRuZhangTotal = 0.0
                drawDefaultPieChart(binding.ruzhangChart)
                binding.ruZhangValue.text = "0"
                ruZhangZhangAdapter?.notifyDataSetChanged()
            } else {
                mRuZhangTotal = 0.0
                for (i in it.indices) {
                    val item = it[i]
                    mRuZhangTotal += item.price
                }
                // The total was summed above, so the chart's label denominators are current.
                drawRuZhangPieChat()

                binding.ruZhangValue.text = NumberUtil.getNumByHALFUP(mRuZhangTotal)
                if (ruZhangZhangAdapter == null) {
                    ruZhangZhangAdapter = ExpensesMingXiListForTJAdapter(requireContext(), it)
                    binding.ruzhangListview.adapter = ruZhangZhangAdapter
                } else {
                    ruZhangZhangAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Posts the interval with type 1 as JSON and writes the returned rows into zhiChuExpenseRows.
     * The interval is read with !!, which holds because this runs only from the interval observer.
     */
    private fun requestChuZhanData() {
        val body = ExpensesTJRequestBody()
        body.interval = notificationsViewModel.interval.value!!
        body.type = 1
        val gson = Gson();
        val strBody = gson.toJson(body)
        val requestBody = strBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // A new client and Retrofit are built for every call, pointed at the base URL DomainClient
        // returns at that moment.
        val httpClient = OkHttpClient.Builder()
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        val request = retrofit.create(ExpensesInterfaca::class.java)
        val call: retrofit2.Call<ExpenseTJResult> = request.getTJ(requestBody)
        // Retrofit on Android delivers this callback on the main thread, which the LiveData value
        // setter needs.
        call.enqueue(object : Callback<ExpenseTJResult?> {
            override fun onResponse(call: retrofit2.Call<ExpenseTJResult?>, reponse: Response<ExpenseTJResult?>) {
                val zhichuDt = notificationsViewModel.zhiChuExpenseRows.value

                // Non-empty data is copied into the existing list when there is one, so an adapter
                // built around it sees the new rows; otherwise the response's own list becomes the
                // value.
                if (reponse.body() != null && !reponse.body()?.data.isNullOrEmpty()) {
                    if (zhichuDt != null) {
                        zhichuDt.clear()
                        zhichuDt.addAll(reponse.body()!!.data!!)
                        // Setting the same list object again still notifies observers, and that is
                        // what redraws the chart and list.
                        notificationsViewModel.zhiChuExpenseRows.value = zhichuDt

                    } else {
                        notificationsViewModel.zhiChuExpenseRows.value = reponse.body()!!.data!!
                    }
                } else {
                    // Null body or empty data: the old list is emptied in place, or the value
                    // stays null; either way the observer shows the placeholder.
                    zhichuDt?.clear()
                    notificationsViewModel.zhiChuExpenseRows.value = zhichuDt
                }
            }

            override fun onFailure(call: retrofit2.Call<ExpenseTJResult?>, t: Throwable) {
            }
        })
    }

    /**
     * Mirror of requestChuZhanData with type 2, feeding ruZhangExpenseRows.
     */
    private fun requestRuZhangZhanData() {
        val body = ExpensesTJRequestBody()
        body.interval = notificationsViewModel.interval.value!!
        body.type = 2
        val gson = Gson();
        val strBody = gson.toJson(body)
        val requestBody = strBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val httpClient = OkHttpClient.Builder()
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        val request = retrofit.create(ExpensesInterfaca::class.java)
        val call: retrofit2.Call<ExpenseTJResult> = request.getTJ(requestBody)
        call.enqueue(object : Callback<ExpenseTJResult?> {
            override fun onResponse(call: retrofit2.Call<ExpenseTJResult?>, reponse: Response<ExpenseTJResult?>) {
                val ruzhangDt = notificationsViewModel.ruZhangExpenseRows.value

                if (reponse.body() != null && !reponse.body()?.data.isNullOrEmpty()) {
                    if (ruzhangDt != null) {
                        ruzhangDt.clear()
                        ruzhangDt.addAll(reponse.body()!!.data!!)
                        notificationsViewModel.ruZhangExpenseRows.value = ruzhangDt

                    } else {
                        notificationsViewModel.ruZhangExpenseRows.value = reponse.body()!!.data!!
                    }
                } else {
                    ruzhangDt?.clear()
                    notificationsViewModel.ruZhangExpenseRows.value = ruzhangDt
                }
            }

            override fun onFailure(call: retrofit2.Call<ExpenseTJResult?>, t: Throwable) {
            }
        })
    }

    /**
     * Builds the ruzhang pie from ruZhangExpenseRows and mRuZhangTotal, giving the first rows
     * their own slices and summing the rest into one 其他 slice. Nine rows priced 40, 20, 10, 10, 5,
     * 5, 4, 3, 3 with total 100 give seven named slices and a 其他 slice of weight 6, a 6% share.
     */
    private fun drawRuZhangPieChat() {
        binding.ruzhangChart.setCenterText("")
        binding.ruzhangChart.setCenterTextSize(15f)
        binding.ruzhangChart.holeColor = Color.WHITE
        //设置中心半径
        binding.ruzhangChart.holeRadius = 60f
        //显示中心文字
        binding.ruzhangChart.setDrawCenterText(true)

        binding.ruzhangChart.setDrawEntryLabels(true)
        //设置显示百分比
        binding.ruzhangChart.setUsePercentValues(true)
        //设置饼图偏移
        binding.ruzhangChart.setExtraOffsets(0f, 15f, 0f, 15f)
        //设置文本颜色和大小
        binding.ruzhangChart.setEntryLabelColor(Color.BLACK)
        binding.ruzhangChart.setEntryLabelTextSize(10f)

        // Names and shares already sit in the entry labels, so no legend is drawn.
        binding.ruzhangChart.legend.setEnabled(false)

        //准备数据
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()


        val ruZhangDt = notificationsViewModel.ruZhangExpenseRows.value
        if (ruZhangDt != null) {
            var qitaTotal = 0.0
            for (i in ruZhangDt.indices) {
                if (i >= max) {
                    qitaTotal += ruZhangDt[i].price
                    continue
                }
                val item = ruZhangDt[i]


                // The limit of 6 allows at most seven named slices, fewer when the palette is
                // smaller.
                if (i <= 6) {
                    val percent = if (item.price / mRuZhangTotal == 0.0) { ">${NumberUtil.getNumByHALFUPForOne(item.price / mRuZhangTotal * 100)}%" } else { "${NumberUtil.getNumByHALFUPForOne(item.price / mRuZhangTotal * 100)}%" }
                    // Each slice weighs its price; the label carries its share of the total.
                    pieEntries.add(PieEntry(item.price.toFloat(), "${item.name} $percent"))

                    // Colors are added in the same order as entries, so the color at index i
                    // belongs to slice i. Rows from max on go into "other", which keeps i inside
                    // colorsA.
                    colors.add(resources.getColor(AColorUtil.colorsA[i]))
                } else {
                    qitaTotal += item.price.toFloat()
                }
            }

            // Added only when rows past the cutoff sum to more than zero; it goes last, with its
            // own fixed color.
            if (qitaTotal > 0) {
                val percent = if (qitaTotal / mRuZhangTotal == 0.0) { ">${NumberUtil.getNumByHALFUPForOne(qitaTotal / mRuZhangTotal * 100)}%" } else { "${NumberUtil.getNumByHALFUPForOne(qitaTotal / mRuZhangTotal * 100)}%" }
                pieEntries.add(PieEntry(qitaTotal.toFloat(), "其他 $percent"))

                colors.add(resources.getColor(R.color.color36))
            }
        }

        // The colors line up with the entries by index.
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        pieDataSet.sliceSpace = 1f
        pieDataSet.selectionShift = 5f
        // Labels sit outside the slices on leader lines; values are switched off below, so only
        // the entry labels show.
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.valueLinePart1OffsetPercentage = 100f
        pieDataSet.valueLinePart1Length = 0.8f
        pieDataSet.valueLinePart2Length = 0.3f
        pieDataSet.valueLineWidth = 1f
        pieDataSet.valueLineColor = Color.BLACK

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        pieData.setValueTextSize(15F)
        pieData.setValueTextColor(Color.BLUE)

        // Replaces the previous slices entirely; invalidate then redraws the chart.
        binding.ruzhangChart.setData(pieData)
        binding.ruzhangChart.invalidate()

        val description = Description()
        description.text = ""
        binding.ruzhangChart.description = description
    }

    /**
     * Same layout and slice rules as drawRuZhangPieChat, applied to zhiChuExpenseRows and
     * mZhiChuTotal.
     */
    private fun drawZhiChuPieChat() {
        binding.zhichuChart.setCenterText("")
        binding.zhichuChart.setCenterTextSize(15f)
        binding.zhichuChart.holeColor = Color.WHITE
        //设置中心半径
        binding.zhichuChart.holeRadius = 60f
        //显示中心文字
        binding.zhichuChart.setDrawCenterText(true)

        binding.zhichuChart.setDrawEntryLabels(true)
        //设置显示百分比
        binding.zhichuChart.setUsePercentValues(true)
        //设置饼图偏移
        binding.zhichuChart.setExtraOffsets(0f, 15f, 0f, 15f)
        //设置文本颜色和大小
        binding.zhichuChart.setEntryLabelColor(Color.BLACK)
        binding.zhichuChart.setEntryLabelTextSize(10f)

        binding.zhichuChart.legend.setEnabled(false)

        //准备数据
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()


        val zhiChuDt = notificationsViewModel.zhiChuExpenseRows.value
        if (zhiChuDt != null) {
            var qitaTotal = 0.0
            for (i in zhiChuDt.indices) {
                // Rows from the palette size on always go to 其他, before the seven-slice check is
                // reached.
                if (i >= max) {
                    qitaTotal += zhiChuDt[i].price
                    continue
                }
                val item = zhiChuDt[i]

                if (i <= 6) {
                    val percent = if (item.price / mZhiChuTotal == 0.0) { ">${NumberUtil.getNumByHALFUPForOne(item.price / mZhiChuTotal * 100)}%" } else { "${NumberUtil.getNumByHALFUPForOne(item.price / mZhiChuTotal * 100)}%" }
                    // Each slice weighs its price; the label carries its share of the total.
                    pieEntries.add(PieEntry(item.price.toFloat(), "${item.name} $percent"))

                    // Color i pairs with slice i, as in the ruzhang chart.
                    colors.add(resources.getColor(AColorUtil.colorsA[i]))
                } else {
                    qitaTotal += item.price.toFloat()
                }
            }

            // The 其他 share uses the same total as the named slices, so all the shares add up to
            // the whole.
            if (qitaTotal > 0) {
                val percent = if (qitaTotal / mZhiChuTotal == 0.0) { ">${NumberUtil.getNumByHALFUPForOne(qitaTotal / mZhiChuTotal * 100)}%" } else { "${NumberUtil.getNumByHALFUPForOne(qitaTotal / mZhiChuTotal * 100)}%" }
                pieEntries.add(PieEntry(qitaTotal.toFloat(), "其他 $percent"))

                colors.add(resources.getColor(R.color.color36))
            }
        }

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        pieDataSet.sliceSpace = 1f
        pieDataSet.selectionShift = 5f
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        pieDataSet.valueLinePart1OffsetPercentage = 100f
        pieDataSet.valueLinePart1Length = 0.8f
        pieDataSet.valueLinePart2Length = 0.3f
        pieDataSet.valueLineWidth = 1f
        pieDataSet.valueLineColor = Color.BLACK

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        pieData.setValueTextSize(15F)
        pieData.setValueTextColor(Color.BLUE)

        binding.zhichuChart.setData(pieData)
        binding.zhichuChart.invalidate()

        val description = Description()
        description.text = ""
        binding.zhichuChart.description = description
    }

    /**
     * Placeholder for an empty result: one unlabeled slice of weight 100 fills the ring in
     * color21, with values and description hidden.
     */
    private fun drawDefaultPieChart(pieChart: PieChart) {
        //准备数据
        val pieEntries: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()

        pieEntries.add(PieEntry(100f))
        colors.add(resources.getColor(R.color.color21))

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        pieDataSet.sliceSpace = 1f
        pieDataSet.selectionShift = 5f

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)

        // Overwrites any earlier breakdown, so an empty result clears the old slices from the
        // chart.
        pieChart.setData(pieData)

        val description = Description()
        description.text = ""
        pieChart.description = description
        pieChart.invalidate()
    }
}
