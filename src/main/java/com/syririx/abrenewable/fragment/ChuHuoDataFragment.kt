/*
 * On resume it first loads the warehouse list, placed by the device's last known position. Setting
 * index 0 then fires the siteFormState observer, which names the warehouse and requests the data.
 * Later range or warehouse choices from the bottom sheets come back through the same observers.
 * Each request posts two JSON bodies, a daily series over seven days and a summary over one. The
 * results go into DataViewModel, whose bound fields and dailyList update the layout and the bar
 * chart adapter.
 */
package com.syririx.abrenewable.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.DataPaiHangBarChartAdapter
import com.syririx.abrenewable.data.baobiao.OutBoundSummaryRequestData
import com.syririx.abrenewable.data.baobiao.OutBoundSummaryResultData
import com.syririx.abrenewable.data.baobiao.ReceiptDailyResultData
import com.syririx.abrenewable.data.huishou.SitesData
import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import com.syririx.abrenewable.databinding.LayoutDataShouhuoBinding
import com.syririx.abrenewable.dialog.SitsBottomSheetDialog
import com.syririx.abrenewable.livedata.ChuHuoViewModel
import com.syririx.abrenewable.livedata.ChuHuoViewModelFactory
import com.syririx.abrenewable.livedata.DataViewModel
import com.syririx.abrenewable.livedata.DataViewModelFactory
import com.syririx.abrenewable.request.GetSitesInterface
import com.syririx.abrenewable.request.PostReceiptSummary
import com.syririx.abrenewable.utils.DateTimeHelper
import com.syririx.abrenewable.utils.HttpUtil
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.UnitOfWeightUtil
import com.syririx.abrenewable.view.TimeBottomDialog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Calendar
import java.util.Date

/**
 * 出货数据: outbound totals and daily bars of one warehouse over a date range, on the layout shared
 * with ShouHuoDataFragment and KuCunDataFragment. The warehouse choice lives in ChuHuoViewModel,
 * the range, daily list and bound totals in DataViewModel. Without a chosen range the totals cover
 * today and the bars the last seven days, as on the receipt screen.
 */
class ChuHuoDataFragment : Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, so network callbacks that may
     * arrive later use _binding instead.
     */
    private var _binding: LayoutDataShouhuoBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: DataViewModel
    private lateinit var chuHuoViewModel: ChuHuoViewModel
    /**
     * It stays null until the warehouse request succeeds; until then requestData and the warehouse
     * sheet do nothing.
     */
    private var mSitesData: ArrayList<SitesData>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutDataShouhuoBinding.inflate(inflater, container, false)
        // Both view models are scoped to this fragment through their factories, so they outlive a
        // recreated view but not the fragment.
        viewModel = ViewModelProvider(this, DataViewModelFactory())[DataViewModel::class.java]
        chuHuoViewModel = ViewModelProvider(this, ChuHuoViewModelFactory())[ChuHuoViewModel::class.java]
        binding.viewModel = viewModel
        // The view lifecycle owner lets bound observable fields update the layout and stops them
        // along with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.apply {
            amountDesc.text = "出货总量"
            orderDesc.text = "出货订单数"
            priceDesc.text = "出货总价"
            dialyDesc.text = "每日出货数据"
            zhandianTimeChoose.text = "今日"
            zhandianView.visibility = View.VISIBLE
            dingLin.visibility = View.GONE
            // Outbound orders have no category, per-user or profit figures.
            zhandianPaihangDesc.visibility = View.GONE
            firstChart.visibility = View.GONE
            firstChartListview.visibility = View.GONE
            zhandianPaihangErDesc.visibility = View.GONE
            secondChart.visibility = View.GONE
            secondChartListview.visibility = View.GONE
            vgRanking.visibility = View.GONE
            rvRankinglist.visibility = View.GONE
            zhandianOmsVg.visibility = View.GONE
        }

        val chartRvAdapter = DataPaiHangBarChartAdapter()
        binding.barChartRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.barChartRv.adapter = chartRvAdapter
        viewModel.dailyList.observe(viewLifecycleOwner) { list ->
            list?.let {
                // The bar scale follows the largest amount; an empty list passes null to the
                // adapter.
                chartRvAdapter.setCItemHeight(it.maxOfOrNull { item -> item.amount })
                chartRvAdapter.submitList(it)
            }
        }

        binding.zhandianTimeChoose.setOnClickListener { showTimeDialog() }
        binding.dianWeiName.setOnClickListener { showWarehouseDialog() }
        // A new range is shown as start-end in yyyy/MM/dd on the chip, the chip is marked selected
        // in blue, and both requests run again.
        viewModel.timeData.observe(viewLifecycleOwner) {
            binding.zhandianTimeChoose.text =
                DateTimeHelper.formatToString(it.start, "yyyy/MM/dd") + "-" +
                        DateTimeHelper.formatToString(it.end, "yyyy/MM/dd")
            binding.zhandianTimeChoose.isSelected = true
            binding.zhandianTimeChoose.setTextColor(resources.getColor(R.color.blue))
            requestData()
        }
        // The value is an index into mSitesData; an index out of range, or no list yet, gives an
        // empty name instead of an exception. LiveData also delivers its current value when
        // observed, so a recreated view names the warehouse and reloads at once.
        chuHuoViewModel.siteFormState.observe(viewLifecycleOwner) {
            viewModel.siteName.set(mSitesData?.getOrNull(it)?.name ?: "")
            binding.barChartDesc.text = viewModel.siteName.get()
            requestData()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume fetches the warehouses, and their success starts the data request
        // through the observer. If that fetch failed, mSitesData is still null and the next resume
        // tries again; otherwise a resume only refreshes the data.
        if (mSitesData == null) requestWarehouses() else requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showTimeDialog() {
        val dialog = TimeBottomDialog(requireContext(), R.style.BottomSheetEdit)
        // The dialog gets the DataViewModel; the timeData observer above is what redraws the chip
        // and reloads.
        dialog.setModel(viewModel)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showWarehouseDialog() {
        // Nothing opens until warehouses have loaded, so a failed or empty list cannot be chosen
        // from.
        if (mSitesData.isNullOrEmpty()) return
        // The sheet gets chuHuoViewModel, and its siteFormState observer is what reacts to a new
        // index.
        val dialog = SitsBottomSheetDialog(context, R.style.BottomSheetEdit, chuHuoViewModel)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.initData(mSitesData)
        dialog.show()
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance, with HttpUtil's client setup and
     * Gson for the bodies.
     */
    private fun <T> service(service: Class<T>): T =
        HttpUtil.withClient(Retrofit.Builder(), HttpUtil.buildClient(OkHttpClient.Builder()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)

    /**
     * Warehouses come nearest first from the last known location; without one the same
     * placeholder point as the other data screens is used.
     */
    private fun requestWarehouses() {
        val context = requireContext()
        // The point 1.0, 1.0 is sent when the permission is missing or no enabled provider has a
        // last location.
        var x = 1.0
        var y = 1.0
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val mgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // This takes the first enabled provider that has a cached fix; no new location is
            // requested.
            mgr.getProviders(true).firstNotNullOfOrNull { mgr.getLastKnownLocation(it) }?.let {
                x = it.longitude
                y = it.latitude
            }
        }
        // Longitude is passed first, then latitude.
        service(GetSitesInterface::class.java).getWarehouses(x, y, 15).enqueue(object : Callback<SitesJsonRootBean> {
            override fun onResponse(call: Call<SitesJsonRootBean>, response: Response<SitesJsonRootBean>) {
                val body = response.body()
                // A null body, a nonzero code or an empty list leaves mSitesData null, so the next
                // resume tries again.
                if (body != null && body.code == 0 && !body.data.isNullOrEmpty()) {
                    mSitesData = body.data
                    // Setting index 0 fires the siteFormState observer, which names that warehouse
                    // and requests the data.
                    chuHuoViewModel.siteFormState.value = 0
                } else {
                    viewModel.siteName.set("数据加载失败")
                }
            }

            override fun onFailure(call: Call<SitesJsonRootBean>, t: Throwable) {
                viewModel.siteName.set("数据加载失败")
            }
        })
    }

    /**
     * The chosen range in whole days, or the last `days` days up to today.
     */
    private fun interval(days: Int): Array<String> {
        // A chosen range overrides days, so both requests use the same interval; only without a
        // range do they differ.
        val time = viewModel.timeData.value
        if (time != null) return arrayOf(time.startTime + " 00:00:00", time.endTime + " 23:59:59")
        // Start is today minus (days - 1), so days 7 covers the six previous days plus today and
        // days 1 covers only today, from 00:00:00 to 23:59:59.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1 - days) }.time
        return arrayOf(
            DateTimeHelper.formatToString(start, "yyyy-MM-dd") + " 00:00:00",
            DateTimeHelper.formatToString(Date(), "yyyy-MM-dd") + " 23:59:59"
        )
    }

    private fun body(days: Int) = Gson().toJson(OutBoundSummaryRequestData().apply {
        // With no selection, index 0 is used; with no warehouse at that index, id 0 is sent.
        warehouseId = mSitesData?.getOrNull(chuHuoViewModel.siteFormState.value ?: 0)?.id ?: 0
        interval = interval(days)
    }).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun requestData() {
        // Without a warehouse list there is no id to send, so observers that fire early do
        // nothing.
        if (mSitesData == null) return
        // Only the summary call stops the shimmer; the daily call never touches it.
        binding.shimmerFrameLayout.startShimmer()
        val summary = service(PostReceiptSummary::class.java)
        summary.postOutBoundDaily(body(7)).enqueue(object : Callback<ReceiptDailyResultData> {
            override fun onResponse(call: Call<ReceiptDailyResultData>, response: Response<ReceiptDailyResultData>) {
                // A failed or nonzero daily response leaves the previous bars in place.
                if (response.body()?.code == 0) viewModel.dailyList.value = response.body()!!.data
            }

            // A daily failure is ignored, and the chart keeps its last list.
            override fun onFailure(call: Call<ReceiptDailyResultData>, t: Throwable) {}
        })
        summary.postOutBoundSummary(body(1)).enqueue(object : Callback<OutBoundSummaryResultData> {
            override fun onResponse(call: Call<OutBoundSummaryResultData>, response: Response<OutBoundSummaryResultData>) {
                // The reply can arrive after the view is gone, hence _binding instead of binding.
                _binding?.shimmerFrameLayout?.stopShimmer()
                // A non-success reply leaves the previous totals in place, though the shimmer has
                // already stopped.
                val data = response.body()?.takeIf { it.code == 0 }?.data ?: return
                val weight = UnitOfWeightUtil.getWeight(data.outboundAmount)
                // The two parts returned by UnitOfWeightUtil are joined into one display string.
                viewModel.receiptAmount.set(weight[0] + weight[1])
                viewModel.receiptOrderCount.set(NumberUtil.subZeroAndDot(data.outboundOrderCount.toString()))
                // Up to 100000 the total is shown in 元, above that in 万元, as on the receipt screen.
                viewModel.receiptPriceCount.set(
                    if (data.outboundPriceCount <= 100000.0) NumberUtil.getNumByHALFUP(data.outboundPriceCount) + "元"
                    else NumberUtil.getNumByHALFUP(data.outboundPriceCount / 10000) + "万元"
                )
            }

            override fun onFailure(call: Call<OutBoundSummaryResultData>, t: Throwable) {
                // A failure only stops the shimmer, and every figure keeps its last value.
                _binding?.shimmerFrameLayout?.stopShimmer()
            }
        })
    }
}
