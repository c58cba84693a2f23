/*
 * Shows a stock summary screen: total stock for a chosen site, a donut chart with a list of
 * first-level categories, and a second chart with a list for the categories under the selected
 * first-level one. Location fixes, or the fixed coordinates 1.0, 1.0 when location can't be used,
 * trigger a single site lookup. Once sites are loaded, the chosen site's warehouse id is posted to
 * the stock endpoints, and the replies are written into the shared DataViewModel, whose LiveData
 * observers redraw the charts and lists. The time, site and category-position observers reload
 * data only while viewModel.isHand is true, and they clear it after acting, so a caller must set
 * the flag before posting a value that should cause a request. A shimmer runs from onResume until
 * the second-category request finishes or the first-category list comes back empty.
 */
package com.syririx.abrenewable.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.DataOneCategoryItemAdapter
import com.syririx.abrenewable.adapter.DataPaiHangBarChartAdapter
import com.syririx.abrenewable.adapter.DataSecondCategoryItemAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData
import com.syririx.abrenewable.data.baobiao.OutBoundSummaryRequestData
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData
import com.syririx.abrenewable.data.huishou.SitesData
import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import com.syririx.abrenewable.data.kucun.WarehouseResult
import com.syririx.abrenewable.databinding.LayoutDataShouhuoBinding
import com.syririx.abrenewable.dialog.SitsBottomSheetDialog
import com.syririx.abrenewable.livedata.DataViewModel
import com.syririx.abrenewable.livedata.DataViewModelFactory
import com.syririx.abrenewable.data.DomainClient
import com.syririx.abrenewable.request.GetSitesInterface
import com.syririx.abrenewable.request.PostReceiptSummary
import com.syririx.abrenewable.utils.AColorUtil
import com.syririx.abrenewable.utils.DateTimeHelper
import com.syririx.abrenewable.utils.DevicesUtils
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.utils.UnitOfWeightUtil
import com.syririx.abrenewable.view.TimeBottomDialog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The fragment is its own LocationListener: registerLocation subscribes it to the enabled
 * providers, and each fix goes through onLocationChanged to requestSites.
 */
class KuCunDataFragment : Fragment(), LocationListener {
    private var _binding: LayoutDataShouhuoBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Created in onCreateView through ViewModelProvider(this, ...), so it is scoped to this
     * fragment and outlives view recreation. Every observer and request below reads and writes its
     * state.
     */
    private lateinit var viewModel: DataViewModel
    /**
     * Palette for the first five pie slices, indexed by slice position.
     */
    private val colorsA = AColorUtil.colorsA
    /**
     * Cap on the number of rows shown in either category list, one row per palette colour.
     */
    private val max = AColorUtil.colorsA.size
    /**
     * Stays null until a successful site reply. Most observers return early while it is null,
     * which keeps them from indexing into sites before any exist. An empty reply makes it an
     * empty, non-null list.
     */
    private var mSitesData: ArrayList<SitesData>? = null
    /**
     * True only while a site request is in flight, so overlapping location fixes and resumes don't
     * start a second one.
     */
    private var sitesLoading = false

    /**
     * Placeholder for an empty chart: a single entry of 100 drawn in one colour with values
     * hidden, so the chart shows a full ring instead of nothing.
     */
    private fun drawDefaultPieChart(pieChart: PieChart) {
        val entities: MutableList<PieEntry> = ArrayList()
        val colors: MutableList<Int> = ArrayList()
        entities.add(PieEntry(100F))
        colors.add(resources.getColor(R.color.color21))
        val dataSet = PieDataSet(entities, "")
        dataSet.colors = colors
        dataSet.sliceSpace = 1f
        dataSet.selectionShift = 5f
        val data: PieData = PieData(dataSet)
        data.setDrawValues(false)
        pieChart.data = data
        val description = Description()
        description.text = ""
        pieChart.description = description
        pieChart.invalidate()
    }


    /**
     * Wires the time and site pickers and the three isHand-gated observers. It is called last in
     * onCreateView, after the adapters and list observers exist, and it uses viewLifecycleOwner so
     * the observers stop when the view is destroyed.
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.zhandianTimeChoose.setOnClickListener {
            showTimeDialog()
        }

        // Fires on every posted time range once sites are loaded. The label is always updated, but
        // the two summaries are reloaded only when a caller has set isHand beforehand.
        viewModel.timeData.observe(viewLifecycleOwner) {
            if (mSitesData == null) {
                return@observe
            }
            // Both ends are formatted as yyyy/MM/dd and joined with "-", and the label is turned
            // blue and marked selected to show that a range is active.
            binding.zhandianTimeChoose.text =
                DateTimeHelper.formatToString(it.start, "yyyy/MM/dd") + "-" +
                        DateTimeHelper.formatToString(it.end, "yyyy/MM/dd")
            binding.zhandianTimeChoose.isSelected = true
            binding.zhandianTimeChoose.setTextColor(resources.getColor(R.color.blue))

            if (viewModel.isHand){
                startShimmer()
                requestReceiptSummary()
                requestCatagorySummary()
                viewModel.isHand = false
            }
        }
        binding.dianWeiName.setOnClickListener {
            // The site picker opens only when at least one site exists. Because it can't be
            // cancelled by touching outside or by pressing back, it has to close through its own
            // controls.
            if (mSitesData != null && mSitesData!!.size > 0) {
                val dialog = SitsBottomSheetDialog(
                    context, R.style.BottomSheetEdit,
                    viewModel
                )
                val window = dialog.window
                window?.decorView?.setPadding(0, 0, 0, 0)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.initData(mSitesData)
                dialog.show()
            }
        }

        // Keeps siteName in step with the selected index, which must lie inside mSitesData. A
        // fetch follows only when isHand was set before the index was posted. requestSites posts 0
        // without setting the flag and then starts the fetches itself.
        viewModel.sitePostion.observe(viewLifecycleOwner) {
            mSitesData?.let { sites ->
                if (sites.size <= 0) {
                    return@let
                }
                viewModel.siteName.set(sites[it].name ?: "")
                if (viewModel.isHand) {
                    startShimmer()
                    requestReceiptSummary()
                    requestCatagorySummary()
                    viewModel.isHand = false
                }
            }
        }

        // The position posted here is what requestSecondData reads to pick the first-level id.
        // With an empty first-level list no request is made, and an empty second list is posted
        // instead so the second chart falls back to its placeholder.
        viewModel.firstCategoryListPos.observe(viewLifecycleOwner) {
            if (mSitesData == null) {
                return@observe
            }
            if (viewModel.isHand) {
                if ((viewModel.categoryList.value?.size?:0) > 0) {
                    requestSecondData()
                }else{
                    viewModel.secondCategoryList.setValue(arrayListOf())
                }
                viewModel.isHand = false
            }

        }
    }

    /**
     * 一级分类饼图
     */
    private fun initOneCategoryPieChat(total: Double) {
        // Builds the centre label as HTML: a greyed "total 0" when total is zero or less,
        // otherwise a caption with the unit from getWeight index 1 in parentheses and the bold
        // value from index 0. The closing </b> is appended after both branches and ends the bold
        // opened after <br>.
        val sb: java.lang.StringBuffer = java.lang.StringBuffer()
        if (total <= 0) {
            sb.append("<font color=\"#9d9d9d\">${"总计"}</font>")
                .append("<br><b><font color=\"#9d9d9d\">0</font>")
        } else {

            var totalStrArray = UnitOfWeightUtil.getWeight(total)
            sb.append("<font color=\"#5C6273\">${"总计"}(${totalStrArray[1]})</font>")
                .append("<br><b>")
                .append("<font color=\"#11131A\">${totalStrArray[0]}</font>")
        }

        sb.append("</b>")
        binding.firstChart.centerText = Html.fromHtml(sb.toString())
        binding.firstChart.setCenterTextSize(15f)
        // Hole radius 60 leaves a ring wide enough for the slices while the centre text sits
        // inside.
        binding.firstChart.isDrawHoleEnabled = true //绘制饼状图中间的圆孔
        binding.firstChart.setHoleColor(Color.WHITE) // 设置中间圆的颜色
        binding.firstChart.holeRadius = 60F
        binding.firstChart.setDrawCenterText(true)
        binding.firstChart.setDrawEntryLabels(true)
        binding.firstChart.setUsePercentValues(true)
        binding.firstChart.setExtraOffsets(0f, 15f, 0f, 15f)
        binding.firstChart.setEntryLabelColor(Color.BLACK)
        binding.firstChart.setEntryLabelTextSize(10F)

        val legend: Legend = binding.firstChart.legend
        legend.isEnabled = false

        // With nothing to draw, the placeholder ring is shown and the shimmer is stopped here. No
        // second-category request follows an empty list, so that request's callbacks would never
        // stop it.
        if (viewModel.categoryList.value == null || viewModel.categoryList.value.isNullOrEmpty()) {
            drawDefaultPieChart(binding.firstChart)
            stopShimmer()
        } else {

            val entities: MutableList<PieEntry> = ArrayList()
            val colors: MutableList<Int> = ArrayList()


            var otherPercent = 0F
            // The first five items of the list, in the order received, each get their own slice
            // and palette colour. Every later item is summed into a single "other" slice. For
            // example, seven categories give slices 0 to 4 plus "other" at index 5.
            viewModel.categoryList.value?.forEachIndexed { index, data ->
                if (index < 5) { //小于5的独立显示
                    // Slice labels show the share of total. Below 1% it uses two decimals,
                    // otherwise one. For example, amount 3 of total 400 is 0.0075, shown as 0.75%,
                    // and amount 50 of 400 is shown as 12.5%.
                    entities.add(
                        PieEntry(
                            data.amount.toFloat(),
                            "${data.firstCategoryName} " + if (data.amount / total < 0.01) {
                                "${NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100)}%"
                            } else {
                                "${NumberUtil.getNumByHALFUPForOne(data.amount / total * 100)}%"
                            }
                        )
                    ) //这个值是要占比多少，第二个是Label值
                    colors.add(resources.getColor(colorsA[index]))
                } else {
                    otherPercent += data.amount.toFloat()
                }
            }

            // The "other" slice and its grey colour are added only when items beyond the fifth
            // carry a positive amount, so entities and colors stay the same length.
            if (otherPercent > 0) {
                entities.add(
                    PieEntry(
                        otherPercent,
                        "其他 " + if (otherPercent / total < 0.01) {
                            "${NumberUtil.getNumByHALFUPForTWO(otherPercent / total * 100)}%"
                        } else {
                            "${NumberUtil.getNumByHALFUPForOne(otherPercent / total * 100)}%"
                        }
                    )
                ) //这个值是要占比多少，第二个是Label值
                colors.add(resources.getColor(R.color.color36))
            }

            val dataSet = PieDataSet(entities, "")
            dataSet.colors = colors
            dataSet.sliceSpace = 1f
            dataSet.selectionShift = 5f
            // Labels and values are placed outside the slices and joined to them by black leader
            // lines, which keeps short labels from overlapping on thin slices.
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.valueLinePart1OffsetPercentage = 100f
            dataSet.valueLinePart1Length = 0.8f
            dataSet.valueLinePart2Length = 0.3f
            dataSet.valueLineWidth = 1f
            dataSet.valueLineColor = Color.BLACK
            val data: PieData = PieData(dataSet)
            data.setDrawValues(false)
            binding.firstChart.data = data

            binding.firstChart.invalidate()
            val description = Description()
            description.text = ""
            binding.firstChart.description = description
            binding.firstChart.setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                // The highlight x is the slice index. Index 5 or higher is the "other" slice,
                // which maps to no single category, so a toast points the user to the list below.
                // A lower index sets isHand and posts the position, and the position observer then
                // loads that category's second-level data.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if ((h?.x?.toInt() ?: 0) >= 5) {
                        Toast.makeText(context, "请在下方列表中，选择具体的品类", Toast.LENGTH_SHORT).show()
                    } else {
                        viewModel.isHand = true
                        viewModel.firstCategoryListPos.setValue(h?.x?.toInt() ?: 0)
                    }
                }

                override fun onNothingSelected() {

                }
            })
        }
    }

    /**
     * Draws the second-level chart the same way as the first, except that it never stops the
     * shimmer and does nothing when a slice is tapped.
     */
    private fun initSecondCategoryPieChat(total: Double) {
        var sb: java.lang.StringBuffer = java.lang.StringBuffer()
        // getWeight is called before the total check, but its result is read only in the positive
        // branch.
        var totalStrArray = UnitOfWeightUtil.getWeight(total)
        if (total <= 0) {
            sb.append("<font color=\"#9d9d9d\">${"总计"}</font>")
                .append("<br><b><font color=\"#9d9d9d\">0</font>")
        } else {
            sb.append("<font color=\"#5C6273\">${"总计"}(${totalStrArray[1]})</font>")
                .append("<br><b>")
                .append("<font color=\"#11131A\">${totalStrArray[0]}</font>")
        }

        sb.append("</b>")
        binding.secondChart.centerText = Html.fromHtml(sb.toString())
        binding.secondChart.setCenterTextSize(15f)
        binding.secondChart.isDrawHoleEnabled = true //绘制饼状图中间的圆孔
        binding.secondChart.setHoleColor(Color.WHITE) // 设置中间圆的颜色
        binding.secondChart.holeRadius = 60F
        binding.secondChart.setDrawCenterText(true) // 设置绘制中心文本
        binding.secondChart.setDrawEntryLabels(true)
        binding.secondChart.setUsePercentValues(true)
        binding.secondChart.setEntryLabelColor(Color.BLACK)
        binding.secondChart.setEntryLabelTextSize(10F)
        binding.secondChart.setExtraOffsets(0f, 15f, 0f, 15f)

        val legend: Legend = binding.secondChart.legend
        legend.isEnabled = false


        // A null or empty second-level list shows the placeholder ring.
        if (viewModel.secondCategoryList.value == null || viewModel.secondCategoryList.value
                .isNullOrEmpty()
        ) {
            drawDefaultPieChart(binding.secondChart)
        } else {

            val entities: MutableList<PieEntry> = ArrayList()
            val colors: MutableList<Int> = ArrayList()
            var otherPercent = 0F
            // As in the first chart, the first five items get their own slices and the rest are
            // summed into "other", with percentages taken against the same total passed in.
            viewModel.secondCategoryList.value?.forEachIndexed { index, data ->
                if (index < 5) { //小于5的独立显示
                    entities.add(
                        PieEntry(
                            data.amount.toFloat(),
                            "${data.secondCategoryName} " + if (data.amount / total < 0.01) {
                                "${NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100)}%"
                            } else {
                                "${NumberUtil.getNumByHALFUPForOne(data.amount / total * 100)}%"
                            }
                        )
                    ) //这个值是要占比多少，第二个是Label值
                    colors.add(resources.getColor(colorsA[index]))
                } else {
                    otherPercent += data.amount.toFloat()
                }
            }

            if (otherPercent > 0) {
                entities.add(
                    PieEntry(
                        otherPercent,
                        "其他 " + if (otherPercent / total < 0.01) {
                            "${NumberUtil.getNumByHALFUPForTWO(otherPercent / total * 100)}%"
                        } else {
                            "${NumberUtil.getNumByHALFUPForOne(otherPercent / total * 100)}%"
                        }
                    )
                ) //这个值是要占比多少，第二个是Label值
                colors.add(resources.getColor(R.color.color36))
            }

            val dataSet = PieDataSet(entities, "")
            dataSet.colors = colors
            dataSet.sliceSpace = 1f
            dataSet.selectionShift = 5f
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.valueLinePart1OffsetPercentage = 100f
            dataSet.valueLinePart1Length = 0.8f
            dataSet.valueLinePart2Length = 0.3f
            dataSet.valueLineWidth = 1f
            dataSet.valueLineColor = Color.BLACK
            val data: PieData = PieData(dataSet)
            data.setDrawValues(false)
            binding.secondChart.data = data

            binding.secondChart.invalidate()
            val description = Description()
            description.text = ""
            binding.secondChart.description = description
            binding.secondChart.setOnChartValueSelectedListener(object :
                OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {

                }

                override fun onNothingSelected() {

                }
            })
        }
    }


    /**
     * True when either GPS or the network provider is both present and enabled. Both must be false
     * for registerLocation to fall back to the fixed coordinates.
     */
    private fun isOPen(context: Context): Boolean {
        // 通过GPS卫星定位
        val gps: Boolean =
            DevicesUtils.hasGPSDevice(context) && DevicesUtils.isGPSProviderEnabled(context)

        // 通过WLAN或移动网络确定的位置
        val network: Boolean =
            DevicesUtils.hasNetWorkDevice(context) && DevicesUtils.isNetWorkProviderEnabled(context)
        return gps || network
    }

    /**
     * Posts the selected warehouse id as a JSON body, with a new Retrofit and OkHttp client built
     * on each call. Every outcome ends by posting to categoryList and then to firstCategoryListPos
     * with isHand set, which drives the rest of the chart chain.
     */
    private fun requestCatagorySummary(){
        val postBean = OutBoundSummaryRequestData()
        // The warehouse id is -1 when no site index has been posted, 0 when sites are null or
        // empty, and otherwise the id of the site at the selected index. For example, an index of
        // 2 with five sites sends sites[2].id.
        val warehouseId =
            viewModel.sitePostion.value?.let { id ->
                mSitesData?.let {
                    if (it.size > 0) {
                        it[id].id
                    } else {
                        0
                    }
                } ?: 0
            } ?: -1
        postBean.warehouseId = warehouseId

        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(
                OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        val gson = Gson()
        val strEntity = gson.toJson(postBean)
        val body: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strEntity)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        val groupCall = postReceiptSummary.postStockCategorySummary(body)

        groupCall?.enqueue(object : retrofit2.Callback<CategorySummaryResultData> {
            override fun onResponse(
                call: Call<CategorySummaryResultData>,
                response: Response<CategorySummaryResultData>,
            ) {

                // On any failed or empty reply the list is still posted as null, which the list
                // observer draws as empty, and position 0 is still emitted with isHand set, so the
                // position observer runs and clears the second-category view.
                if (response.body() == null || response.body()?.data == null || response.body()!!.code != 0) {
                    viewModel.isHand = true
                    viewModel.categoryList.setValue(null)
                    viewModel.firstCategoryListPos.setValue(0)
                } else {
                    // The list is posted before the position because requestSecondData, which the
                    // position observer triggers, looks up categoryList.value at that position to
                    // pick the first-level id.
                    viewModel.categoryList.setValue(response.body()!!.data)
                    viewModel.isHand = true
                    viewModel.firstCategoryListPos.setValue(0)
                }
            }

            override fun onFailure(call: Call<CategorySummaryResultData>, t: Throwable) {
                // A request that fails outright clears the charts the same way as a failed reply.
                viewModel.isHand = true
                viewModel.categoryList.setValue(null)
                viewModel.firstCategoryListPos.setValue(0)
            }
        })
    }

    private fun requestReceiptSiteBarData(){
        val postBean = OutBoundSummaryRequestData()
        val warehouseId = viewModel.sitePostion.value?.let { id ->
            mSitesData?.let {
                if (it.size > 0) {
                    it[id].id
                } else {
                    0
                }
            } ?: 0
        } ?: -1
        postBean.warehouseId = warehouseId

        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(
                OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        val gson = Gson()
        val strEntity = gson.toJson(postBean)
        val body: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strEntity)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        val groupCall = postReceiptSummary.postOutBoundDaily(body)
        groupCall?.enqueue(object : retrofit2.Callback<ReceiptDailyResultData> {
            override fun onResponse(
                call: Call<ReceiptDailyResultData>,
                response: Response<ReceiptDailyResultData>,
            ) {

                if (response.body() != null && response.body()!!.code == 0) {
                    viewModel.dailyList.setValue(response.body()!!.data)
                }
            }

            override fun onFailure(call: Call<ReceiptDailyResultData>, t: Throwable) {

            }
        })

    }

    /**
     * Fetches the stock total for the selected warehouse. Only receiptAmount is written, and a
     * failed call or a reply whose code isn't 0 leaves the previous figure in place.
     */
    private fun requestReceiptSummary(){
        val postBean = OutBoundSummaryRequestData()
        val warehouseId = viewModel.sitePostion.value?.let { id ->
            mSitesData?.let {
                if (it.size > 0) {
                    it[id].id
                } else {
                    0
                }
            } ?: 0
        } ?: -1
        postBean.warehouseId = warehouseId

        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(
                OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        val gson = Gson()
        val strEntity = gson.toJson(postBean)
        val body: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strEntity)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        val groupCall = postReceiptSummary.postStockWareHouses(body)

        groupCall?.enqueue(object : retrofit2.Callback<WarehouseResult> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<WarehouseResult>,
                response: Response<WarehouseResult>,
            ) {
                if (response.body() != null && response.body()!!.code == 0) {
                    // takeIf turns an empty data list into null, so both a missing and an empty
                    // list fall through to the "0 kilograms" text.
                    response.body()?.data?.let {
                        it.takeIf { it.size > 0 }
                    }?.let {
                        // Amounts under 1000 are shown in kilograms. Larger ones are divided by
                        // 1000 and shown in tonnes, so 2500 becomes 2.5 with the tonne suffix,
                        // after rounding and trailing-zero trimming in NumberUtil.
                        if (it[0].amount < 1000) {
                            viewModel.receiptAmount.set("${NumberUtil.subZeroAndDot(NumberUtil.getNumByHALFUP(it[0].amount))}千克")
                        } else {
                            viewModel.receiptAmount.set("${NumberUtil.subZeroAndDot(NumberUtil.getNumByHALFUP(it[0].amount / 1000))}吨")
                        }
                    } ?: viewModel.receiptAmount.set("0千克")
                }
            }

            override fun onFailure(call: Call<WarehouseResult>, t: Throwable) {

            }
        })

    }

    /**
     * Loads the second-level summary for the first-level category at firstCategoryListPos. It is
     * called only from the position observer, and only when categoryList has items.
     */
    private fun requestSecondData() {
        val postBean = OutBoundSummaryRequestData()
        val warehouseId = viewModel.sitePostion.value?.let { id ->
            mSitesData?.let {
                if (it.size > 0) {
                    it[id].id
                } else {
                    0
                }
            } ?: 0
        } ?: -1
        postBean.warehouseId = warehouseId
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(
                OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        val gson = Gson()
        val strEntity = gson.toJson(postBean)
        val body: RequestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), strEntity)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        // The position must be inside categoryList. The id falls back to 0 when no position has
        // been posted or the item has no id.
        val firstId = viewModel.firstCategoryListPos.value?.let {
            viewModel.categoryList.value?.get(it)?.firstCategoryId?:0
        }?:0
        val groupCall = postReceiptSummary.postStockSecondCategorySummary(
            firstId,
            body
        )
        groupCall?.enqueue(object : retrofit2.Callback<SecondCategorySummaryResultData> {
            override fun onResponse(
                call: Call<SecondCategorySummaryResultData>,
                response: Response<SecondCategorySummaryResultData>,
            ) {
                // The shimmer stops on any reply and on failure. A reply that isn't usable leaves
                // secondCategoryList unchanged, so the previous second chart stays on screen.
                stopShimmer()
                if (response.body() != null && response.body()!!.code == 0 && response.body()?.data != null) {
                    viewModel.secondCategoryList.setValue(response.body()!!.data)
                }
            }

            override fun onFailure(call: Call<SecondCategorySummaryResultData>, t: Throwable) {
                stopShimmer()
            }
        })

    }

    /**
     * x is passed as longitude and y as latitude, as the callers supply them.
     */
    private fun requestSites(x: Double, y: Double, size: Int) {
        // Sites are fetched at most once per fragment instance; later location fixes and resumes
        // reuse mSitesData, or wait for the request in flight, instead of requesting again.
        if (mSitesData != null || sitesLoading) {
            return
        }
        sitesLoading = true
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(
                OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val service = retrofit.create(GetSitesInterface::class.java)
        val call: Call<SitesJsonRootBean> =
            service.getWarehouses(x, y, size)
        call.enqueue(object : retrofit2.Callback<SitesJsonRootBean> {
            override fun onResponse(
                call: Call<SitesJsonRootBean>,
                response: Response<SitesJsonRootBean>,
            ) {
                // The in-flight flag is cleared in both callbacks. A reply with a non-zero code
                // leaves mSitesData null, so the next location fix or resume tries again.
                sitesLoading = false
                val resultData = response.body()
                if (resultData != null && resultData.code == 0) {
                    // mSitesData is assigned before the index is posted because the site-position
                    // observer reads it straight away.
                    mSitesData = resultData.data
                    // isHand is not set here, so the position observer only updates siteName. The
                    // two summaries are requested explicitly just below.
                    viewModel.sitePostion.setValue(0)

                    mSitesData?.let { sites ->
                        if (sites.size <= 0) {
                            return@let null
                        }
                        // An empty site list returns before this point, so no summaries are
                        // requested. Because mSitesData is then non-null, requestSites won't run
                        // again for this fragment.
                        viewModel.siteName.set(sites[0].name?:"数据加载失败")
                        requestReceiptSummary()
                        requestCatagorySummary()
                    }
                }
            }

            override fun onFailure(call: Call<SitesJsonRootBean>, t: Throwable) {
                sitesLoading = false
                // On a transport failure the site name shows the load-failed text, and mSitesData
                // stays null so a later call can retry.
                viewModel.siteName.set("数据加载失败")
            }
        })
    }

    /**
     * The dialog gets the shared view model. Its choice comes back only through the timeData
     * observer in initListener.
     */
    private fun showTimeDialog() {
        val bottomSheetDialog = TimeBottomDialog(requireContext(), R.style.BottomSheetEdit)
        bottomSheetDialog.setModel(viewModel)
        val window = bottomSheetDialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = LayoutDataShouhuoBinding.inflate(inflater, container, false)

        // The view model has to exist before the binding and the observers below use it.
        viewModel = ViewModelProvider(this,
            DataViewModelFactory()
        ).get(DataViewModel::class.java)


        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The shared layout is reused for stock data: the caption is set to "total stock", and the
        // sections this screen doesn't use are hidden.
        _binding?.apply {
            amountDesc.text = "库存总量"
            //移除对应模块布局
            zhandianOmsVg.visibility= View.GONE
            dialyDesc.visibility=View.GONE
            timeVg.visibility = View.GONE
            danShuVg.visibility = View.GONE
            secondVg.visibility = View.GONE
            barChartRv.visibility = View.GONE
        }

        val dataPaiHangBarChartAdapter = DataPaiHangBarChartAdapter()
        binding.barChartRv.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            addItemDecoration(
                SpacesItemDecoration(
                    0, 0,
                    0, 0
                )
            )

            this.adapter = dataPaiHangBarChartAdapter
        }

        // Passes the largest amount to the bar adapter before the list, or null when the list is
        // empty, so each bar can be sized against it.
        viewModel.dailyList.observe(viewLifecycleOwner) {
            it?.let {
                val maxItem =
                    it.maxOfOrNull { item -> item.amount }
                dataPaiHangBarChartAdapter.setCItemHeight(maxItem)
                dataPaiHangBarChartAdapter.submitList(it)
            }
        }

        // A tap on a row behaves like a tap on a pie slice: it sets isHand and posts the row
        // position to load the second level.
        val oneCategoryItemAdapter = DataOneCategoryItemAdapter(isShowPrice = false) {
            viewModel.isHand = true
            viewModel.firstCategoryListPos.setValue(it)
        }
        binding.firstChartListview.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
            addItemDecoration(
                SpacesItemDecoration(
                    0, ScreenUtil.dip2px(5),
                    0, 0
                )
            )
            adapter = oneCategoryItemAdapter
        }

        // Assigned here, so startShimmer and stopShimmer can't be used before onCreateView has
        // run.
        shimmerViewContainer = binding.shimmerFrameLayout
        viewModel.categoryList.observe(viewLifecycleOwner) {
            // A null list (failed reply) is drawn as an empty one: placeholder ring, no rows.
            (it ?: arrayListOf()).let { it ->
                mSitesData?.let { sites ->
                    if (sites.size <= 0) {
                        return@let
                    }
                    // sitePostion is expected to be set by now because requestSites posts 0 before
                    // any category request starts.
                    binding.barChartDesc.text = sites[viewModel.sitePostion.value!!].name ?: ""
                    binding.barChartDesc2.text = sites[viewModel.sitePostion.value!!].name ?: ""
                    // This total is the denominator for every slice percentage and for the
                    // adapter's row shares.
                    val total = it.sumOf { it.amount }
                    initOneCategoryPieChat(total)
                    oneCategoryItemAdapter.setTotalAmount(total)

                    // Longer lists are cut to max items, one for each colour.
                    if (it.size > max) {
                        oneCategoryItemAdapter.submitList(it.subList(0, max))
                    } else {
                        oneCategoryItemAdapter.submitList(it)
                    }

                }
            }
        }
        val secondCategoryItemAdapter = DataSecondCategoryItemAdapter(isShowPrice = false)
        binding.secondChartListview.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
            addItemDecoration(
                SpacesItemDecoration(
                    0, ScreenUtil.dip2px(5),
                    0, 0
                )
            )
            adapter = secondCategoryItemAdapter
        }

        // Unlike the first-level observer, a null list is skipped here and the previous chart and
        // rows are kept.
        viewModel.secondCategoryList.observe(viewLifecycleOwner) {
            it?.let {
                val total = it.sumOf { it.amount }
                initSecondCategoryPieChat(total)
                secondCategoryItemAdapter.setTotalAmount(total)


                if (it.size > max) {
                    secondCategoryItemAdapter.submitList(it.subList(0, max))
                } else {
                    secondCategoryItemAdapter.submitList(it)
                }
            }
        }
        initListener()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The binding is dropped with the view, and any access through binding after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private lateinit var mgr: LocationManager

    /**
     * The fix is saved for onResume's delayed path before requesting sites. After the first
     * successful load, requestSites returns straight away, so later fixes cost nothing.
     */
    override fun onLocationChanged(location: Location) {
        x = location.longitude
        y = location.latitude
        requestSites(location.longitude, location.latitude, 15)
    }

    /**
     * Location is registered and the loading state is shown at once, and the data work waits 300
     * ms. The delayed block does nothing if the fragment is no longer resumed by then.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        registerLocation()
        startShimmer()

        binding.zhandianView.setVisibility(View.VISIBLE) //进入就先显示加载等待
        binding.dingLin.setVisibility(View.GONE)

        Handler(Looper.getMainLooper()).postDelayed({
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@postDelayed
            }
            // With sites already loaded, coming back to the screen reloads only the total and the
            // first-level summary.
            if (this.mSitesData != null) {
                requestReceiptSummary()
                requestCatagorySummary()

            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without both location permissions, sites are requested with the fixed
                    // coordinates 1.0, 1.0.
                    requestSites(1.0, 1.0, 15)

                } else {
                    // With permission but no fix yet, the request is left to onLocationChanged.
                    if (x == 0.0 && y == 0.0) {
                        return@postDelayed
                    }
                    requestSites(x, y, 15)
                }

            }
        }, 300)
    }

    /**
     * Location updates are received only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        unRegisterLocation()
    }

    /**
     * When no provider is usable, it falls back to the fixed coordinates and doesn't register. It
     * also returns without registering if either permission is missing. Otherwise it subscribes to
     * each enabled provider at a 1000 ms interval with no minimum distance.
     */
    fun registerLocation() {
        if (!isOPen(requireContext())) {
            requestSites(1.0, 1.0, 15)
            return
        }

        if ((ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            return
        }
        // mgr is assigned only after the provider and permission checks pass, which is why
        // unRegisterLocation has to check isInitialized.
        mgr = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 通过GPS卫星定位
        if (DevicesUtils.hasGPSDevice(requireContext()) && DevicesUtils.isGPSProviderEnabled(
                requireContext()
            )
        ) {
            mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, this);
        }

        // 通过WLAN或移动网络确定的位置
        if (DevicesUtils.hasNetWorkDevice(requireContext()) && DevicesUtils.isNetWorkProviderEnabled(
                requireContext()
            )
        ) {

            mgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0f, this);
        }
    }

    fun unRegisterLocation() {
        // This skips removal when registerLocation returned early and mgr was never assigned.
        if (::mgr.isInitialized) {
            mgr.removeUpdates(this)
        }
    }

    /**
     * Called from onResume and before reloads triggered by the time or site observers.
     */
    private fun startShimmer() {
        // isShimmerStarted is read here as a running flag, so a shimmer that is already running is
        // not started again.
        if (shimmerViewContainer.isShimmerStarted) {
            return
        }

        shimmerViewContainer.startShimmer()
    }

    private lateinit var shimmerViewContainer: ShimmerFrameLayout

    private fun stopShimmer() {
        // stopShimmer() also clears isShimmerStarted, so the next startShimmer call is not skipped.
        shimmerViewContainer.stopShimmer()
        shimmerViewContainer.invalidate()
        Log.e("KuCunData","========stopShimmer")
    }

    /**
     * The last known fix, set by onLocationChanged. The pair 0.0, 0.0 means no fix has arrived
     * yet, and onResume then waits for one.
     */
    private var x = 0.0
    private var y = 0.0
}
