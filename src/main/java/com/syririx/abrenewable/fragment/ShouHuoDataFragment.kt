/*
 * Drives a receiving-data dashboard: headline totals, a daily bar list, first- and second-level
 * category pie charts with their lists, and a per-user ranking. On resume it registers for
 * location updates and, 300 ms later, calls refreshOnResume; a location fix, or the fallback point
 * (1.0, 1.0), leads to requestSites, which loads the site list once and then fires the four
 * summary requests. Those requests, and the second-level request, post a JSON body holding a site
 * id and a time interval, and write successful replies into DataViewModel. Observers registered in
 * onCreateView and initListener bind the adapters and redraw the pie charts from those values. The
 * shared viewModel.isHand flag decides whether a change of site position, time range or
 * first-category position reloads data, and the handlers that act on it clear it again.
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

import com.syririx.abrenewable.utils.HttpUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.SharePerfenceUtil
import com.syririx.abrenewable.adapter.DataOneCategoryItemAdapter
import com.syririx.abrenewable.adapter.DataPaiHangBarChartAdapter
import com.syririx.abrenewable.adapter.DataSecondCategoryItemAdapter
import com.syririx.abrenewable.adapter.RanKingListAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.TimeData
import com.syririx.abrenewable.data.baobiao.CategorySummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.data.baobiao.ReceiptSummaryRequestData
import com.syririx.abrenewable.data.baobiao.ReceiptSummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptUserData
import com.syririx.abrenewable.data.baobiao.SecondCategorySummaryResultData
import com.syririx.abrenewable.data.huishou.SitesData
import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import com.syririx.abrenewable.data.login.LoginData
import com.syririx.abrenewable.data.login.LoginRoles
import com.syririx.abrenewable.databinding.LayoutDataShouhuoBinding
import com.syririx.abrenewable.dialog.SitsBottomSheetDialog
import com.syririx.abrenewable.livedata.DataViewModel
import com.syririx.abrenewable.livedata.DataViewModelFactory
import com.syririx.abrenewable.request.GetSitesInterface
import com.syririx.abrenewable.request.PostReceiptSummary
import com.syririx.abrenewable.utils.AColorUtil
import com.syririx.abrenewable.utils.DateTimeHelper
import com.syririx.abrenewable.utils.DevicesUtils
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.utils.UnitOfWeightUtil
import com.syririx.abrenewable.view.TimeBottomDialog

import java.util.Calendar
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Listens for its own location fixes; registerLocation adds this instance to the LocationManager
 * and unRegisterLocation removes it.
 */
class ShouHuoDataFragment : Fragment(), LocationListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws on null, so any
     * view access must fall between those two calls.
     */
    private var _binding: LayoutDataShouhuoBinding? = null
    /**
     * Created in onCreateView with ViewModelProvider(this), so it is scoped to the fragment and
     * keeps its values across view recreation; all the request callbacks write into it.
     */
    private lateinit var viewModel: DataViewModel
    private val binding get() = _binding!!
    /**
     * Assigned only when both location permissions are granted in registerLocation; it stays null
     * otherwise, and unRegisterLocation then does nothing.
     */
    private var mgr: LocationManager? = null

    /**
     * Colour resource ids taken by slice index; the pie builders use indexes 0 to 4 only.
     */
    private val colorsA = AColorUtil.colorsA

    /**
     * The binders cut category lists to this many rows before handing them to the adapters.
     */
    private val max = AColorUtil.colorsA.size

    /**
     * Null until the first reply with code 0; once set it is the source that sitePostion indexes
     * into, and the time and category observers do nothing while it is null.
     */
    private var mSitesData: ArrayList<SitesData>? = null
    /**
     * True only while a sites request is in flight; both callbacks reset it.
     */
    private var sitesLoading = false
    /**
     * Last longitude (x) and latitude (y) from onLocationChanged; both 0.0 means no fix yet, and
     * refreshOnResume then waits for onLocationChanged instead of requesting.
     */
    private var x = 0.0
    private var y = 0.0

    /**
     * One decoration instance shared by three lists; each list removes it before adding it, so it
     * is not attached to a list twice.
     */
    private val space = SpacesItemDecoration(
        0,
        ScreenUtil.dip2px(5), 0, 0
    )

    /**
     * Returns early when the shimmer is already running, so repeated calls from resume and
     * selection changes do not restart it.
     */
    private fun startShimmer() {
        if (shimmerViewContainer.isShimmerStarted) {
            return
        }
        shimmerViewContainer.startShimmer()
    }

    /**
     * Called from the empty-category pie path and from both second-level callbacks; invalidate
     * makes the container redraw right after the animation stops.
     */
    private fun stopShimmer() {
        shimmerViewContainer.stopShimmer()
        shimmerViewContainer.invalidate()
        Log.e("ShouHuoDataFragment", "========stopShimmer")
        return
   }

    /**
     * Assigned in onCreateView; startShimmer or stopShimmer before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shimmerViewContainer: ShimmerFrameLayout


    /**
     * Takes x as longitude and y as latitude, as onLocationChanged passes them, and sends size
     * (default 500) with them to getSites.
     */
    private fun requestSites(x: Double, y: Double, size: Int = 500) {
        // Sites load once per fragment instance. Once mSitesData is set, or while its request is
        // in flight, later location fixes and resumes skip this request.
        if (mSitesData != null || sitesLoading) {
            return
        }
        // Because both callbacks clear it and mSitesData stays null on failure or a non-zero code,
        // the next fix or resume tries again.
        sitesLoading = true
        // A new OkHttp client and Retrofit instance are built on every call; the other request
        // methods repeat this chain.
        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val getSiteService = retrofit.create(GetSitesInterface::class.java)
        val call: Call<SitesJsonRootBean>? = getSiteService?.getSites(x, y, size)
        // call is dereferenced with !!, so a null from getSites throws here.
        call!!.enqueue(object : Callback<SitesJsonRootBean> {
            override fun onResponse(
                call: Call<SitesJsonRootBean>,
                response: Response<SitesJsonRootBean>
            ) {
                sitesLoading = false
                val body = response.body()
                // Only code 0 with a body counts as success; any other code leaves mSitesData null
                // and the site name unchanged.
                if (body != null && body.code == 0) {
                    mSitesData = body.data
                    // The sitePostion observer may run on this setValue, while the list still
                    // lacks the combined entry; the name set below then replaces the one it wrote.
                    viewModel.sitePostion.setValue(0)
                    mSitesData?.let {
                        // This return leaves onResponse, because let is inline: an empty list sets
                        // no name and starts no requests.
                        if (it.size <= 0) return
                        // With more than one site, a combined entry with id -2 goes to index 0, so
                        // position 0 selects it and every request sends siteId 0 for it. For
                        // example [A, B] becomes [全部, A, B], while [A] stays [A].
                        if (it.size > 1) it.add(0, SitesData(-2, "全部"))
                        viewModel.siteName.set(it[0].name ?: "数据加载失败")
                        // The four requests run in parallel; each reads sitePostion (now 0) and
                        // mSitesData on its own.
                        requestReceiptSummary()
                        requestReceiptSiteBarData()
                        requestCatagorySummary()
                        requestReceiptUser()
                    }
                }
            }

            override fun onFailure(call: Call<SitesJsonRootBean>, t: Throwable) {
                sitesLoading = false
                // On transport failure only the site label changes; no requests start and the next
                // trigger retries.
                viewModel.siteName.set("数据加载失败")
            }
        })
    }

    /**
     * isHand must be set before the position changes, or onCategoryListChanged ignores the update
     * and no second-level data loads.
     */
    private fun onFirstCategoryClicked(position: Int) {
        viewModel.isHand = true
        viewModel.firstCategoryListPos.setValue(position)
    }


    /**
     * With no chosen range it covers today and the six days before. If today is day 10, the range
     * runs from day 4 00:00:00 to day 10 23:59:59. With a chosen range it uses timeData's start
     * and end strings as they are, so the range is not forced to seven days.
     */
    private fun get7Interval(): Array<String> {
        var start = ""
        var end = ""
        if (viewModel.timeData.value == null) {
            val endDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            val beginDate = calendar.time
            start = DateTimeHelper.formatToString(
                beginDate,
                "yyyy-MM-dd"
            ) + " 00:00:00"
            end = DateTimeHelper.formatToString(
                endDate,
                "yyyy-MM-dd"
            ) + " 23:59:59"
        } else {
            start = viewModel.timeData.value!!.startTime + " 00:00:00"
            end = viewModel.timeData.value!!.endTime + " 23:59:59"
        }
        return arrayOf(start, end)
    }

    /**
     * Today from 00:00:00 to 23:59:59 when no range is chosen, otherwise the chosen start and end
     * dates with the same times appended.
     */
    private fun getInterval(): Array<String> {
        var start = ""
        var end = ""
        if (viewModel.timeData.value == null) {
            val endDate = Date()
            val startDate = Date()
            start = DateTimeHelper.formatToString(
                startDate,
                "yyyy-MM-dd"
            ) + " 00:00:00"
            end = DateTimeHelper.formatToString(
                endDate,
                "yyyy-MM-dd"
            ) + " 23:59:59"
        } else {
            start = viewModel.timeData.value!!.startTime + " 00:00:00"
            end = viewModel.timeData.value!!.endTime + " 23:59:59"
        }
        return arrayOf(start, end)
    }

    /**
     * Loads the daily series for the bar list. The site id is -1 when no position is set, 0 when
     * the list is null or empty, and otherwise the id at that position, with -2 sent as 0. For
     * [全部(-2), A(7)], position 0 sends 0 and position 1 sends 7.
     */
    private fun requestReceiptSiteBarData() {
        val requestData = ReceiptSummaryRequestData()
        requestData.interval = get7Interval()
        val pos = viewModel.sitePostion.value
        val siteId =
            if (pos == null) -1 else (if (!mSitesData.isNullOrEmpty() && mSitesData!!.size > 0) mSitesData!![pos].id else 0)
        requestData.siteId = siteId
        if (requestData.siteId == -2) {
            requestData.siteId = 0
        }

        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val gson = Gson()
        val reqBodyStr = gson.toJson(requestData) //请求参数
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, reqBodyStr)

        val requestService = retrofit.create(PostReceiptSummary::class.java)
        val call: Call<ReceiptDailyResultData>? =
            requestService?.postReceiptDaily(requestBody)
        call?.enqueue(object : Callback<ReceiptDailyResultData> {
            override fun onResponse(
                call: Call<ReceiptDailyResultData>,
                response: Response<ReceiptDailyResultData>
            ) {
                // Replies with a non-zero code and failed calls leave dailyList at its previous
                // value.
                if (response.body() != null && response.body()!!.code == 0) {
                    viewModel.dailyList.setValue(response.body()!!.data)
                }
            }

            override fun onFailure(call: Call<ReceiptDailyResultData>, t: Throwable) {
            }
        })
    }

    /**
     * Draws one full ring in color21 with its values hidden; the pie builders use it as the
     * placeholder when their list is empty.
     */
    private fun drawDefaultPieChart(pieChart: PieChart) {
        val entities2 = ArrayList<PieEntry>()
        entities2.add(PieEntry(100f))
        val colors = ArrayList<Int>()
        colors.add(resources.getColor(R.color.color21))
        val pieDataSet = PieDataSet(entities2, "")
        pieDataSet.colors = colors
        pieDataSet.sliceSpace = 1f //设置饼状Item之间的间隙
        pieDataSet.selectionShift = 5f //设置饼状Item被选中时变化的距离
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)

        pieChart.data = pieData

        val description = Description()
        description.text = ""
        pieChart.description = description
        pieChart.invalidate()
    }

    /**
     * Fills the headline fields (amount, order count, price, profit) for the single-day or chosen
     * interval.
     */
    private fun requestReceiptSummary() {
        val requestData = ReceiptSummaryRequestData()
        requestData.interval = getInterval()
        val pos = viewModel.sitePostion.value
        val siteId =
            if (pos == null) -1 else (if (!mSitesData.isNullOrEmpty() && mSitesData!!.size > 0) mSitesData!![pos].id else 0)
        requestData.siteId = siteId
        if (requestData.siteId == -2) {
            requestData.siteId = 0
        }

        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val gson = Gson()
        val reqBodyStr = gson.toJson(requestData) //请求参数
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, reqBodyStr)

        val requestService = retrofit.create(PostReceiptSummary::class.java)
        val call: Call<ReceiptSummaryResultData>? =
            requestService?.postReceiptSummary(requestBody)
        call?.enqueue(object : Callback<ReceiptSummaryResultData> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ReceiptSummaryResultData>,
                response: Response<ReceiptSummaryResultData>
            ) {
                if (response.body() != null && response.body()!!.code == 0) {
                    response.body()!!.data?.apply {
                        // getWeight returns a pair of strings that are joined in order here; the
                        // pie centre shows the second one in its heading and the first one as the
                        // figure.
                        val resultWeight = UnitOfWeightUtil.getWeight(this.receiptAmount)
                        viewModel.receiptAmount.set(resultWeight[0] + resultWeight[1])

                        // subZeroAndDot strips trailing zeros and the dot from the order count's
                        // string form.
                        viewModel.receiptOrderCount.set(
                            NumberUtil.subZeroAndDot(
                                this.receiptOrderCount.toString()
                            )
                        )

                        // Amounts up to 100000 are shown rounded with 元. Larger ones are divided
                        // by 10000, so 250000 becomes 25 after rounding, with zeros and dot
                        // removed, followed by 万元. Profit is shown unscaled in 元 in both branches.
                        if (this.receiptPriceCount <= 100000.0) {
                            viewModel.receiptPriceCount.set(
                                NumberUtil.getNumByHALFUP(this.receiptPriceCount.toString()) + "元"
                            )
                            viewModel.receiptProfitCount.set(
                                NumberUtil.getNumByHALFUP(this.receiptProfitCount.toString()) + "元"
                            )
                            // Profit is shown only to users holding an admin or superadmin role;
                            // everyone else sees --.
                            if (isVisableReceiptProfitCount())
                                viewModel.receiptProfitCount.set(
                                    NumberUtil.getNumByHALFUP(this.receiptProfitCount.toString()) + "元"
                                )
                            else viewModel.receiptProfitCount.set("--")
                        } else {
                            viewModel.receiptPriceCount.set(
                                NumberUtil.subZeroAndDot(
                                    NumberUtil.getNumByHALFUP(this.receiptPriceCount / 10000)
                                ) + "万元"
                            )
                            if (isVisableReceiptProfitCount())
                                viewModel.receiptProfitCount.set(
                                    NumberUtil.getNumByHALFUP(this.receiptProfitCount.toString()) + "元"
                                )
                            else viewModel.receiptProfitCount.set("--")
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ReceiptSummaryResultData>, t: Throwable) {
            }
        })
    }

    /**
     * Returns true on the first role whose code is admin or superadmin; with no roles it returns
     * false. The first call triggers the lazy load of mRoles.
     */
    private fun isVisableReceiptProfitCount(): Boolean {
        for (roles in mRoles) {
            if (roles.code == "admin" || roles.code == "superadmin") {
                return true
            }
        }
        return false
    }

    /**
     * The dialog receives the view model, and the fragment reacts to a new range only through the
     * timeData observer. With both cancel flags off, back presses and taps outside do not close
     * it.
     */
    private fun showTimeDialog() {
        val dialog = TimeBottomDialog(requireContext(), R.style.BottomSheetEdit)
        dialog.setModel(viewModel)
        if (null != dialog.window) {
            val decorView = dialog.window!!.decorView
            decorView?.setPadding(0, 0, 0, 0)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Parsed once per fragment instance from the stored permission JSON, on the first call of
     * isVisableReceiptProfitCount.
     */
    private val mRoles by lazy {
        loadLoginRoles()
    }

    /**
     * Loads the per-user ranking for the interval into rankingList, which bindRankingList draws.
     */
    private fun requestReceiptUser() {
        val requestData = ReceiptSummaryRequestData()
        requestData.interval = getInterval()
        val pos = viewModel.sitePostion.value
        val siteId =
            if (pos == null) -1 else (if (mSitesData != null && mSitesData!!.isNotEmpty() && mSitesData!!.size > 0) mSitesData!![pos].id else 0)
        requestData.siteId = siteId
        if (requestData.siteId == -2) {
            requestData.siteId = 0
        }

        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val gson = Gson()
        val reqBodyStr = gson.toJson(requestData) //请求参数
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = reqBodyStr.toRequestBody(mediaType)

        val requestService = retrofit.create(PostReceiptSummary::class.java)
        val call: Call<ReceiptUserData>? =
            requestService?.postReceiptUser(requestBody)
        call?.enqueue(object : Callback<ReceiptUserData> {
            override fun onResponse(
                call: Call<ReceiptUserData>,
                response: Response<ReceiptUserData>
            ) {

                if (response.body() != null && response.body()!!.code == 0) {
                    viewModel.rankingList.setValue(response.body()!!.data)
                }
            }

            override fun onFailure(call: Call<ReceiptUserData>, t: Throwable) {
            }
        })
    }

    /**
     * Loads the second-level split for the first category at firstCategoryListPos. The site id is
     * 0 when mSitesData is null, and -2 becomes 0 as elsewhere.
     */
    private fun requestSecondData() {
        val requestData = ReceiptSummaryRequestData()
        requestData.interval = getInterval()
        val pos = viewModel.sitePostion.value
        val siteId =
            if (pos == null) -1 else (mSitesData?.get(pos)?.id ?: 0)
        requestData.siteId = siteId
        if (requestData.siteId == -2) {
            requestData.siteId = 0
        }

        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val gson = Gson()
        val reqBodyStr = gson.toJson(requestData) //请求参数
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, reqBodyStr)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        // The category id comes from categoryList at the current first-category position, and
        // falls back to 0 when either value is null.
        val position = viewModel.firstCategoryListPos.value
        val secondCategoryCall: Call<SecondCategorySummaryResultData>? =
            postReceiptSummary?.postSecondCategorySummary(
                position?.let { viewModel.categoryList.value?.get(it)?.firstCategoryId }
                    ?: 0, requestBody
            )
        secondCategoryCall?.enqueue(object : Callback<SecondCategorySummaryResultData>
        {
            override fun onFailure(call: Call<SecondCategorySummaryResultData>, t: Throwable) {
                // Both callbacks end the shimmer, so the loading effect clears whether or not data
                // arrives.
                stopShimmer()
            }

            override fun onResponse(call: Call<SecondCategorySummaryResultData>,
            response: Response<SecondCategorySummaryResultData>) {
                stopShimmer()
                // Only code 0 with non-null data replaces secondCategoryList; otherwise the
                // previous second-level chart and list stay.
                response.body()?.takeIf { it.code == 0 }
                    ?.takeIf { response.body()?.data != null }
                    ?.let { value ->
                        viewModel.secondCategoryList.setValue(value.data)
                    }
                return
            }
        })
    }

    /**
     * Loads the first-level split. On success it sets the list first and the position second, so
     * onCategoryListChanged sees the new list size when it decides whether to call
     * requestSecondData.
     */
    private fun requestCatagorySummary() {
        val requestData = ReceiptSummaryRequestData()
        requestData.interval = getInterval()
        val pos = viewModel.sitePostion.value
        val siteId =
            if (pos == null) -1 else (if (!mSitesData.isNullOrEmpty() && mSitesData!!.size > 0) mSitesData!![pos].id else 0)
        requestData.siteId = siteId
        if (requestData.siteId == -2) {
            requestData.siteId = 0
        }

        val okHttpClient: OkHttpClient = HttpUtil.buildClient(OkHttpClient.Builder())
        val retrofit: Retrofit = HttpUtil.withClient(
            Retrofit.Builder(), okHttpClient
        )
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(GsonConverterFactory.create())
            //增加返回值为Oservable<T>的支持
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val gson = Gson()
        val reqBodyStr = gson.toJson(requestData) //请求参数
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(mediaType, reqBodyStr)

        val postReceiptSummary = retrofit.create(PostReceiptSummary::class.java)
        val categoryCall: Call<CategorySummaryResultData>? =
            postReceiptSummary?.postCategorySummary(requestBody)
        categoryCall?.enqueue(object : Callback<CategorySummaryResultData> {
            override fun onResponse(
                call: Call<CategorySummaryResultData>,
                response: Response<CategorySummaryResultData>
            ) {
                response.body()?.takeIf { it.code == 0 }?.takeIf { response.body()?.data != null }
                    ?.let { value ->
                        viewModel.categoryList.setValue(value.data)
                        // isHand is set before the position change, so position 0 always loads the
                        // second level for the first category, even when the position already was
                        // 0.
                        viewModel.isHand = true
                        viewModel.firstCategoryListPos.setValue(0)
                        // Returns from onResponse, because let is inline, so the clearing branch
                        // below runs only when the takeIf checks fail.
                        return
                    }
                // On an error code or missing data, the list is cleared to null, which the list
                // observer draws as empty. Position 0 with isHand still runs the listener, which
                // then clears the second-level list.
                viewModel.isHand = true
                viewModel.categoryList.setValue(null)
                viewModel.firstCategoryListPos.setValue(0)
            }

            override fun onFailure(call: Call<CategorySummaryResultData>, t: Throwable) {
                // A request that fails outright clears the charts the same way as a failed reply.
                viewModel.isHand = true
                viewModel.categoryList.setValue(null)
                viewModel.firstCategoryListPos.setValue(0)
            }

        })
    }

    companion object {
        /**
         * Reads the permission string from SharePerfenceUtil, parses it with Gson into LoginData
         * and returns its roles.
         */
        private fun loadLoginRoles(): ArrayList<LoginRoles> {
            val instance = SharePerfenceUtil.getInstance()
            val permisson = instance.permisson
            val loginData =
                Gson().fromJson<LoginData>(permisson, LoginData::class.java)
            return loginData.roles
        }


        /**
         * Runs from the 300 ms delayed post, so the state check drops the call when the fragment
         * paused in the meantime. With sites loaded it reloads the four summaries for the current
         * selection. Without them it requests sites at (1.0, 1.0) when either location permission
         * is missing, uses the last fix when there is one, and otherwise waits for
         * onLocationChanged.
         */
        private fun ShouHuoDataFragment.refreshOnResume(context: Context) {
            if (this.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return
            }
            if (mSitesData != null) {
                requestReceiptSummary()
                requestReceiptSiteBarData()
                requestCatagorySummary()
                requestReceiptUser()
                return
            }
            context.let {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    requestSites(1.0, 1.0)
                } else if (x != 0.0 || y != 0.0) {
                    requestSites(x, y)
                }
            }
        }

        /**
         * The site label always follows the new position; data reloads only when isHand was set
         * beforehand, and the flag is then cleared. integer!! throws when the position is null.
         */
        private fun ShouHuoDataFragment.onSiteSelectionChanged(integer: Int?) {
            mSitesData?.let { sites ->
                if (sites.size <= 0) return
                viewModel.siteName.set(sites[integer!!].name ?: "")
                if (viewModel.isHand) {
                    startShimmer()
                    requestReceiptSummary()
                    requestReceiptSiteBarData()
                    requestCatagorySummary()
                    requestReceiptUser()
                    viewModel.isHand = false
                }
            }
        }

        /**
         * The position comes from the view model inside requestSecondData rather than from the
         * parameter. A null or empty first-level list yields an empty second-level list, which its
         * observer draws as the placeholder.
         */
        private fun ShouHuoDataFragment.onCategoryListChanged(integer: Int?) {
            if (mSitesData == null) return
            if (viewModel.isHand) {
                if ((viewModel.categoryList.value?.size ?: 0) > 0) {
                    requestSecondData()
                } else {
                    viewModel.secondCategoryList.setValue(arrayListOf())
                }
                viewModel.isHand = false
            }
        }

        /**
         * Ignored until sites load, so the button keeps its initial label. The new range is shown
         * as start-end in yyyy/MM/dd, and data reloads only when isHand is set.
         */
        private fun ShouHuoDataFragment.onTimeDataChanged(data: TimeData) {
            if (mSitesData == null) return
            binding.zhandianTimeChoose.text =
                DateTimeHelper.formatToString(data.start, "yyyy/MM/dd") + "-" +
                        DateTimeHelper.formatToString(data.end, "yyyy/MM/dd")
            binding.zhandianTimeChoose.isSelected = true
            binding.zhandianTimeChoose.setTextColor(resources.getColor(R.color.blue))


            if (viewModel.isHand) {
                startShimmer()
                requestReceiptSummary()
                requestReceiptSiteBarData()
                requestCatagorySummary()
                requestReceiptUser()
                viewModel.isHand = false
            }
        }

        /**
         * An empty list hides the top-user header, but the empty list is still submitted so old
         * rows clear.
         */
        private fun ShouHuoDataFragment.bindRankingList(
            adapter: RanKingListAdapter,
            list: List<ReceiptUserData.Data>
        ) {
            if (list.isNotEmpty()) {
                binding.vgRanking.visibility = View.VISIBLE
                // Picks the largest amount; the strict comparison keeps the earliest of equal
                // entries, so amounts [3, 5, 5] pick the first 5.
                val topData = list.reduce { acc, value ->
                    if (value.amount > acc.amount) value
                    else acc
                }
                binding.name.text = topData.user.name
                val weight = UnitOfWeightUtil.getWeight(topData.amount)
                binding.rankingDesc.text = "收货量 " + weight[0] + weight[1] + " 花费 " + topData.price + "元"
                // The adapter receives the top user's amount as its total.
                adapter.setAmountTotal(topData.amount)
            } else {
                binding.vgRanking.visibility = View.GONE
            }
            adapter.submitList(list)
        }

        private fun ShouHuoDataFragment.bindDailyList(
            adapter: DataPaiHangBarChartAdapter, list: List<ReceiptDailyResultData.Data>?
        ) {
            list?.let {
                // For an empty list maxOfOrNull passes null; a null list leaves the adapter
                // untouched.
                adapter.setCItemHeight(it.maxOfOrNull { item -> item.amount })
                adapter.submitList(list)
            }
        }

        /**
         * The pie builder reads secondCategoryList from the view model, which matches this list
         * when called from its observer. The total is passed both to the chart centre and to the
         * adapter.
         */
        private fun ShouHuoDataFragment.bindSecondCategoryList(
            adapter: DataSecondCategoryItemAdapter,
            it: List<SecondCategorySummaryResultData.Data>?
        ) {
            it?.let { value ->
                val total = value.sumOf { item -> item.amount }
                initSecondCategoryPieChat(total)
                adapter.setTotalAmount(total)
                // Lists longer than the colour table size are cut to its size.
                if (value.size > max) {
                    adapter.submitList(value.subList(0, max))
                } else {
                    adapter.submitList(value)
                }
            }
        }

        private fun ShouHuoDataFragment.bindOneCategoryList(
            adapter: DataOneCategoryItemAdapter,
            it: List<CategorySummaryResultData.Data>?
        ) {
            // A null list (failed reply) is drawn as an empty one: placeholder ring, no rows.
            (it ?: emptyList()).let { value ->
                mSitesData?.let { sites ->
                    if (sites.size <= 0) return
                    // Captions the chart with the selected site's name; sitePostion!! throws when
                    // no position is set.
                    binding.barChartDesc.text = sites[viewModel.sitePostion.value!!].name
                    val total = value.sumOf { item -> item.amount }
                    initOneCategoryPieChat(total)
                    adapter.setTotalAmount(total)
                    if (value.size > max) {
                        adapter.submitList(value.subList(0, max))
                    } else {
                        adapter.submitList(value)
                    }
                }
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The view-model fields are bound through data binding, while the lists and charts are driven
     * by the observers registered here on viewLifecycleOwner.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutDataShouhuoBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, DataViewModelFactory()).get(
            DataViewModel::class.java
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        _binding?.apply {
            amountDesc.text = "收货总量"
            orderDesc.text = "收货订单数"
            priceDesc.text = "收货总价"
            dialyDesc.text = "每日收货数据"
            zhandianPaihangDesc.text = "一级分类收货量占比"
            zhandianPaihangErDesc.text = "二级分类收货量占比"
            zhandianTimeChoose.text = "今日"
        }

        // Must be assigned before initListener and any request callback, because they start and
        // stop the shimmer.
        shimmerViewContainer = binding.shimmerFrameLayout
        val barChartRv = binding.barChartRv
        val chartRvAdapter = DataPaiHangBarChartAdapter()
        barChartRv.apply {
            // A horizontal list of daily bars; its adapter is fed by the dailyList observer.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(0, 0, 0, 0))
            adapter = chartRvAdapter
        }
        viewModel.dailyList.observe(viewLifecycleOwner) {
            bindDailyList(chartRvAdapter, it)
        }
        // The row click passes the row index, which matches the categoryList index because rows
        // are submitted in list order.
        val oneCategoryItemAdapter = DataOneCategoryItemAdapter {
            onFirstCategoryClicked(it)
        }
        binding.apply {
            // Removing before adding keeps the shared decoration from being attached to this list
            // twice.
            binding.firstChartListview.removeItemDecoration(space)
            firstChartListview.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(space)
                adapter = oneCategoryItemAdapter
            }
        }
        viewModel.categoryList.observe(viewLifecycleOwner) {
            bindOneCategoryList(oneCategoryItemAdapter, it)
        }
        val secondItemAdapter = DataSecondCategoryItemAdapter()
        binding.apply {
            secondChartListview.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(space)
                adapter = secondItemAdapter
            }
        }
        viewModel.secondCategoryList.observe(viewLifecycleOwner) {
            bindSecondCategoryList(secondItemAdapter, it)
        }

        val mAdapter = RanKingListAdapter()
        binding.rvRankinglist.removeItemDecoration(space)
        binding.rvRankinglist.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(space)
            adapter = mAdapter
        }
        viewModel.rankingList.observe(viewLifecycleOwner) {
            // rankingList is dereferenced with !!, so a null value in it throws.
            bindRankingList(mAdapter, it!!)
        }
        initListener()
        return binding.root
    }

    /**
     * The observers are registered after the adapters exist. LiveData hands the latest value to a
     * new observer once it is active, so a recreated view replays the site, time and category
     * positions, and isHand decides whether that reload fetches data.
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.zhandianTimeChoose.setOnClickListener { v ->
            showTimeDialog()
        }
        // Opens only after a non-empty site list has loaded; the dialog gets the whole list,
        // including the combined entry when present, together with the view model.
        binding.dianWeiName.setOnClickListener { v ->
            mSitesData?.let {
                if (it.size <= 0) return@setOnClickListener
                val dialog = SitsBottomSheetDialog(
                    context,
                    R.style.BottomSheetEdit,
                    viewModel
                )
                if (null != dialog.window) {
                    val decorView = dialog.window!!.decorView
                    decorView?.setPadding(0, 0, 0, 0)
                }
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.initData(mSitesData)
                dialog.show()
            }
        }

        viewModel.timeData.observe(viewLifecycleOwner) {
            onTimeDataChanged(it)
        }

        viewModel.sitePostion.observe(viewLifecycleOwner) {
            onSiteSelectionChanged(it)
        }

        viewModel.firstCategoryListPos.observe(viewLifecycleOwner) {
            onCategoryListChanged(it)
        }
    }


    /**
     * Builds the first-level ring. The centre shows a grey 0 when the total is zero, otherwise the
     * unit and the weight. The first five categories get their own coloured slices, and the rest
     * are summed into one 其他 slice in color36, so there are at most six slices.
     */
    private fun initOneCategoryPieChat(pieTotalCount: Double) {
        //中间圆中绘制文字的样式
        val buf = StringBuffer()
        val total = pieTotalCount
        val weight = UnitOfWeightUtil.getWeight(total)
        //图表中间文字内容
        if (total <= 0) {
            buf.append("<font color=\"#9d9d9d\">总计</font>")
            buf.append("<br><b><font color=\"#9d9d9d\">0</font>")
        } else {
            buf.append("<font color=\"#5C6273\">总计(" + weight[1] + ")</font>")
            buf.append("<br><b>")
            buf.append("<font color=\"#11131A\">" + weight[0] + "</font>")
        }
        buf.append("</b>")
        binding.firstChart.centerText = (Html.fromHtml(buf.toString()))
        binding.firstChart.setCenterTextSize(15f)

        binding.firstChart.setDrawHoleEnabled(true)
        binding.firstChart.setHoleColor(Color.WHITE)

        //设置圆环的半径值
        binding.firstChart.setHoleRadius(60f)
        binding.firstChart.setDrawCenterText(true)

        binding.firstChart.setDrawEntryLabels(true) //是否绘制Pie扇形文字
        binding.firstChart.setUsePercentValues(true) //设置是否显示数据实体(百分比，true:以下属性才有意义)
        binding.firstChart.setExtraOffsets(0f, 15f, 0f, 15f)

        binding.firstChart.setEntryLabelColor(Color.BLACK) //饼状图Item上的文字颜色
        binding.firstChart.setEntryLabelTextSize(10f) //饼状图Item上的文字大小
        //设置是否显示区域颜色表示(图表下面的小图标) 一般不显示
        val legend = binding.firstChart.legend
        legend.isEnabled = false

        // The empty path draws the placeholder and ends the shimmer. The non-empty path leaves the
        // shimmer to requestSecondData's callbacks, which run after the first-category position
        // change.
        if (viewModel.categoryList.value.isNullOrEmpty()) {
            drawDefaultPieChart(binding.firstChart)
            stopShimmer()
            return
        }

        val i_values = ArrayList<PieEntry>() //饼状Item的个数
        val colors = ArrayList<Int>()
        var qita = 0f
        viewModel.categoryList.value?.forEachIndexed { index, data ->
            if (index < 5) {
                // Shares under 1% use the two-decimal form, others the one-decimal form; with a
                // total of 100, an amount of 0.5 takes the first form and 30 the second.
                val string = if (data.amount / total < 0.01) {
                    NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100) + "%"
                } else {
                    NumberUtil.getNumByHALFUPForOne(data.amount / total * 100) + "%"
                }
                val entity = PieEntry(data.amount.toFloat(), "${data.firstCategoryName} ${string}")
                i_values.add(entity)
                colors.add(resources.getColor(colorsA[index]))
            } else {
                // Rows from index 5 onward add up here; for amounts [50, 30, 10, 5, 3, 1, 1] the
                // remainder is 2, a 0.02 share, so its label uses the one-decimal form.
                qita += data.amount.toFloat()
            }
        }


        if (qita > 0) {
            val double = qita / total
            val string = if (double < 0.01) {
                NumberUtil.getNumByHALFUPForTWO(double * 100) + "%"
            } else {
                NumberUtil.getNumByHALFUPForOne(double * 100) + "%"
            }
            // The other slice is added only when the remainder is positive, so lists of five or
            // fewer have no such slice.
            val entity = PieEntry(qita, "其他 $string")
            i_values.add(entity)
            colors.add(resources.getColor(R.color.color36))
        }


        val pieDataSet = PieDataSet(i_values, "")
        pieDataSet.colors = colors
        pieDataSet.sliceSpace = 1f //设置饼状Item之间的间隙
        pieDataSet.selectionShift = 5f //设置饼状Item被选中时变化的距离
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE) //设置折线的位置
        pieDataSet.valueLinePart1OffsetPercentage = 100f //数据连接线距图形片内部边界的距离，为百分数
        pieDataSet.valueLinePart1Length = 0.8f
        pieDataSet.valueLinePart2Length = 0.3f //设置折线长度
        pieDataSet.valueLineWidth = 1f //设置连接线的宽度
        pieDataSet.valueLineColor = Color.BLACK //连接线颜色
        val pieData = PieData(pieDataSet)
        // Drawn values are off; the entry labels already carry the category name and percentage.
        pieData.setDrawValues(false)

        binding.firstChart.data = pieData
        binding.firstChart.invalidate()

        val description = Description()
        description.text = ""
        binding.firstChart.description = description
        // The slice index equals the list index for the first five. Index 5 is the combined slice,
        // which maps to no single category, so it shows a toast instead of changing the selection.
        binding.firstChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if ((h?.x?.toInt() ?: 0) >= 5) {
                    Toast.makeText(context, "请在下方列表中，选择具体的品类", Toast.LENGTH_SHORT).show()
                    return
                }
                // As with a list click, isHand must be set before the position change for
                // onCategoryListChanged to load the second level.
                viewModel.isHand = true
                viewModel.firstCategoryListPos.setValue(h?.x?.toInt() ?: 0)
            }

            override fun onNothingSelected() {}
        })
    }

    /**
     * Builds the second-level ring the same way as the first-level one, except that the empty case
     * leaves the shimmer alone and slice taps do nothing.
     */
    private fun initSecondCategoryPieChat(pieTotalCount: Double) {
        val weight = UnitOfWeightUtil.getWeight(pieTotalCount)
        //中间圆中绘制文字的样式
        val buf = StringBuffer()
        val total = pieTotalCount
        //图表中间文字内容
        if (total <= 0) {
            buf.append("<font color=\"#9d9d9d\">总计</font>")
            buf.append("<br><b><font color=\"#9d9d9d\">0</font>")
        } else {
            buf.append("<font color=\"#5C6273\">总计(" + weight[1] + ")</font>")
            buf.append("<br><b>")
            buf.append("<font color=\"#11131A\">" + weight[0] + "</font>")
        }
        buf.append("</b>")
        binding.secondChart.centerText = (Html.fromHtml(buf.toString()))
        binding.secondChart.setCenterTextSize(15f)

        binding.secondChart.setDrawHoleEnabled(true)
        binding.secondChart.setHoleColor(Color.WHITE)

        //设置圆环的半径值
        binding.secondChart.setHoleRadius(60f)
        binding.secondChart.setDrawCenterText(true)

        binding.secondChart.setDrawEntryLabels(true) //是否绘制Pie扇形文字
        binding.secondChart.setUsePercentValues(true) //设置是否显示数据实体(百分比，true:以下属性才有意义)

        binding.secondChart.setEntryLabelColor(Color.BLACK) //饼状图Item上的文字颜色
        binding.secondChart.setEntryLabelTextSize(10f) //饼状图Item上的文字大小

        binding.secondChart.setExtraOffsets(0f, 15f, 0f, 15f)
        //设置是否显示区域颜色表示(图表下面的小图标) 一般不显示
        val legend = binding.secondChart.legend
        legend.isEnabled = false
        // An empty or null second-level list shows the single-colour placeholder ring.
        if (viewModel.secondCategoryList.value.isNullOrEmpty()) {
            drawDefaultPieChart(binding.secondChart)
            return
        }

        val i_values = ArrayList<PieEntry>() //饼状Item的个数
        val colors = ArrayList<Int>()

        var qita = 0f
        viewModel.secondCategoryList.value?.forEachIndexed { index, data ->
            if (index < 5) {
                val string = if (data.amount / total < 0.01) {
                    NumberUtil.getNumByHALFUPForTWO(data.amount / total * 100) + "%"
                } else {
                    NumberUtil.getNumByHALFUPForOne(data.amount / total * 100) + "%"
                }
                val entity = PieEntry(data.amount.toFloat(), "${data.secondCategoryName} $string")
                i_values.add(entity)
                colors.add(resources.getColor(colorsA[index]))
            } else {
                qita += data.amount.toFloat()
            }
        }

        if (qita > 0) {
            val double = qita / total
            val string = if (double < 0.01) {
                NumberUtil.getNumByHALFUPForTWO(double * 100) + "%"
            } else {
                NumberUtil.getNumByHALFUPForOne(double * 100) + "%"
            }
            val entity = PieEntry(qita, "其他 $string")
            i_values.add(entity)
            colors.add(resources.getColor(R.color.color36))
        }


        val pieDataSet = PieDataSet(i_values, "")
        pieDataSet.colors = colors
        pieDataSet.sliceSpace = 1f //设置饼状Item之间的间隙
        pieDataSet.selectionShift = 5f //设置饼状Item被选中时变化的距离
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE) //设置折线的位置
        pieDataSet.valueLinePart1OffsetPercentage = 100f //数据连接线距图形片内部边界的距离，为百分数
        pieDataSet.valueLinePart1Length = 0.8f
        pieDataSet.valueLinePart2Length = 0.3f //设置折线长度
        pieDataSet.valueLineWidth = 1f //设置连接线的宽度
        pieDataSet.valueLineColor = Color.BLACK //连接线颜色
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)

        binding.secondChart.data = pieData
        binding.secondChart.invalidate()

        val description = Description()
        description.text = ""
        binding.secondChart.description = description
        binding.secondChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}

            override fun onNothingSelected() {}
        })
    }

    /**
     * Three LiveData observers are removed by hand; nulling the binding makes any later view
     * access through binding throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.categoryList.removeObservers(viewLifecycleOwner)
        viewModel.sitePostion.removeObservers(viewLifecycleOwner)
        viewModel.firstCategoryListPos.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Keeps the fix for refreshOnResume; requestSites ignores it once sites are loaded or while a
     * request is in flight.
     */
    override fun onLocationChanged(location: Location) {
        x = location.longitude
        y = location.latitude
        requestSites(location.longitude, location.latitude)
    }

    /**
     * True when either the GPS or the network provider exists and is enabled.
     */
    private fun isOPen(context: Context): Boolean {
        // 是否可通过GPS定位
        val gps = DevicesUtils.hasGPSDevice(context) && DevicesUtils.isGPSProviderEnabled(context)
        // 是否可通过网络定位
        val network = DevicesUtils.hasNetWorkDevice(context) && DevicesUtils.isNetWorkProviderEnabled(context)
        return gps || network
    }

    /**
     * Registers for location, starts the shimmer, then waits 300 ms on the main looper before
     * refreshOnResume, which checks again that the fragment is still resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.zhandianView.visibility = View.VISIBLE
        binding.dingLin.visibility = View.GONE
        requireContext().apply {
            registerLocation()
            startShimmer()
            val h: Handler = Handler(Looper.getMainLooper())
            h.postDelayed({
                refreshOnResume(this)
            }, 300)
        }

    }

    /**
     * With no usable provider it requests sites at (1.0, 1.0) straight away. With both permissions
     * granted it registers for every usable provider at a 1000 ms minimum interval and 0 m
     * distance. Without permissions it registers nothing, and refreshOnResume then makes the
     * fallback request.
     */
    fun registerLocation() {
        requireContext().let {
            if (!isOPen(it)) {
                requestSites(1.0, 1.0)
                return
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mgr = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (DevicesUtils.hasGPSDevice(requireContext()) && DevicesUtils.isGPSProviderEnabled(
                        requireContext()
                    )
                ) {
                    mgr!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        0f,
                        this
                    )
                }
                if (DevicesUtils.hasNetWorkDevice(requireContext()) && DevicesUtils.isNetWorkProviderEnabled(
                        requireContext()
                    )
                ) {
                    mgr!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000,
                        0f,
                        this
                    )
                }
            }
        }
    }

    /**
     * Removes this listener from every provider it was registered on.
     */
    fun unRegisterLocation() {
        if (mgr != null) mgr!!.removeUpdates(this)
    }

    override fun onPause() {
        super.onPause()
        // Location updates run only between onResume and onPause, since onResume registers them
        // again.
        unRegisterLocation()
    }
}
