/*
 * Runs a screen where the user picks a site, chooses goods and submits an order to the server.
 * Location fixes from onResume reach onLocationChanged, which calls requestSites to load
 * mSitesData and show the first site. The user can change the site in SitsBottomSheetDialog, and
 * the choice comes back through viewModel.siteFormState into sitePos. Goods come back from
 * ChangeThingsActivity through onActivityResult into detailsDataList, and updateUI redraws from
 * that list. createOrder reads mSitesData, sitePos and detailsDataList, posts the order, and on
 * success opens OrderDetailActivity.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.syririx.abrenewable.adapter.ChuKuThingsAdapter
import com.syririx.abrenewable.data.OrderDetailSourceEnum
import com.syririx.abrenewable.data.OrderTabEnum
import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.data.huishou.CreateOrderResult
import com.syririx.abrenewable.data.huishou.DetailsData
import com.syririx.abrenewable.data.huishou.SitesData
import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import com.syririx.abrenewable.data.outbound.ChuKuJsonBean
import com.syririx.abrenewable.databinding.ActivityChuKuBinding
import com.syririx.abrenewable.dialog.SitsBottomSheetDialog
import com.syririx.abrenewable.dialog.ValidityAtBottomDialog
import com.syririx.abrenewable.livedata.ChuHuoViewModel
import com.syririx.abrenewable.livedata.ChuHuoViewModelFactory
import com.syririx.abrenewable.request.GetSitesInterface
import com.syririx.abrenewable.request.PostOutboundface
import com.syririx.abrenewable.utils.DevicesUtils
import com.syririx.abrenewable.utils.MapHelper
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.LoadingDailog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ChuKuActivity : BaseActivity(), LocationListener {
    /**
     * Assigned in onResume and unregistered in onPause, so updates only arrive while the screen is
     * resumed.
     */
    private var mgr: LocationManager? = null
    /**
     * The fix that last triggered a site request; it is the baseline for the distance check in
     * onLocationChanged.
     */
    private var mLastLocation: Location? = null
    /**
     * Stays null until a response with code 0 arrives; once set, requestSites returns at once, so
     * the list is loaded only one time.
     */
    private var mSitesData: ArrayList<SitesData>? = null
    /**
     * Index into mSitesData, starting at 0 to match the first site that requestSites displays.
     */
    private var sitePos: Int = 0
    private lateinit var binding: ActivityChuKuBinding
    /**
     * Goods returned by ChangeThingsActivity. When it is null or empty, updateUI disables calBtn
     * and createOrder refuses to submit.
     */
    private var detailsDataList: ArrayList<DetailsData>? = null
    /**
     * Only stored here and handed back to ChangeThingsActivity on its next launch.
     */
    private var leftDataList: ArrayList<CategoriesDataItem>? = null
    private lateinit var viewModel: ChuHuoViewModel
    /**
     * Created the first time showLoading runs and reused after that.
     */
    private var dialog: LoadingDailog? = null

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChuKuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarLightMode(this)
        // The same viewModel is handed to SitsBottomSheetDialog, so its site choice returns
        // through siteFormState.
        viewModel = ViewModelProvider(this, ChuHuoViewModelFactory()).get(ChuHuoViewModel::class.java)
        initListener()
        initViewModelObserver()
    }

    private fun initViewModelObserver() {
        viewModel.siteFormState.observe(this, { result ->
            mSitesData?.apply {
                // The emitted value is an index into mSitesData; the observer does nothing while
                // the list is null.
                binding.cangkuValue.text = get(result).name
                sitePos = result
            }

        })
    }

    private fun initListener() {
        binding.cangkuValue.setOnClickListener {
            // A null list counts as size 0, so the picker opens only after sites have loaded.
            if ((mSitesData?.size ?: 0) > 0) {
                val dialog = SitsBottomSheetDialog(this, R.style.BottomSheetEdit, viewModel)
                dialog.window?.decorView?.setPadding(0, 0, 0, 0)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.initData(mSitesData)
                dialog.show()
            }
        }
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.addSomeTings.setOnClickListener {

            // This returns only for an empty list. When mSitesData is null, ChangeThingsActivity
            // still opens, but with an empty bundle, because every extra is added inside
            // mSitesData?.apply.
            if (mSitesData?.size == 0) return@setOnClickListener
            val intent = Intent(this, ChangeThingsActivity::class.java).apply {
                val bundle = Bundle()
                mSitesData?.apply {
                    // The lists go into the bundle only when they are non-null, so the first
                    // launch sends only the site name.
                    bundle.putString("siteName", get(sitePos).name)
                    detailsDataList?.apply {
                        bundle.putParcelableArrayList("data", this)
                    }
                    leftDataList?.apply {
                        bundle.putParcelableArrayList("leftDataList", this)
                    }
                }
                putExtra("bundle", bundle)
            }
            // onActivityResult accepts the result only when both the request code and the result
            // code are 2000.
            startActivityForResult(intent, 2000)
        }

        binding.calBtn.setOnClickListener {
            createOrder()
        }
    }

    /**
     * Builds the order from the chosen goods, the two text fields and the selected site. It checks
     * goods first, then title, then buyer, and shows a toast and stops at the first one that
     * fails. Only then does it post the order.
     */
    private fun createOrder() {
        val chuKuJsonBean = ChuKuJsonBean().apply {
            details = detailsDataList
            title = binding.remarkValue.text.toString()
            buyer = binding.companyValue.text.toString()
            // Falls back to 0 when no site list has loaded.
            warehouseId = mSitesData?.get(sitePos)?.id ?: 0
        }
        if (detailsDataList != null && detailsDataList!!.size > 0) {
            when {
                TextUtils.isEmpty(chuKuJsonBean.title) -> {
                    Toast.makeText(this, "请给订单起一个名字", Toast.LENGTH_SHORT).show()
                    return
                }
                TextUtils.isEmpty(chuKuJsonBean.buyer) -> {
                    Toast.makeText(this, "请输入购买者信息", Toast.LENGTH_SHORT).show()
                    return
                }
                else -> {
                    showLoading()
                    // The order is turned into JSON with Gson and sent as a raw JSON request body.
                    val postBody = Gson().toJson(chuKuJsonBean)
                    val
                            requestBody =
                        postBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    // A new OkHttp client and Retrofit instance are built for each order, using
                    // the base URL from DomainClient.
                    val okHttpClient = OkHttpClient.Builder().build()
                    val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                    val service = retrofit.create(PostOutboundface::class.java)
                    val postOutbound = service.postOutbound(requestBody)
                    // Retrofit on Android delivers enqueue callbacks on the main thread, so these
                    // handlers can touch views and show toasts directly.
                    postOutbound.enqueue(object : Callback<CreateOrderResult> {
                        override fun onResponse(
                            call: Call<CreateOrderResult>,
                            response: Response<CreateOrderResult>?
                        ) {
                            hideLoading()
                            if (response?.body() != null) {
                                // Code 0 opens the order details, code 3 shows the validity
                                // dialog, and any other code shows the server's msg or a default
                                // failure text.
                                when (response.body()!!.code) {
                                    0 -> {
                                        Toast.makeText(this@ChuKuActivity, "创建订单成功", Toast.LENGTH_SHORT).show()
                                        val intent = Intent(this@ChuKuActivity, OrderDetailActivity::class.java).apply {
                                            putExtra("id", response.body()!!.data?.id)
                                            putExtra("time", response.body()!!.data?.createAt)
                                            putExtra("name", response.body()!!.data?.user?.name)
                                            putExtra("remark", response.body()!!.data?.remark)
                                            // The ordinals of the two enums tell
                                            // OrderDetailActivity which source and tab to use.
                                            putExtra("clear", 1)
                                            putExtra("from", OrderDetailSourceEnum.OUTPUT.ordinal)
                                            putExtra("src", OrderTabEnum.OUTPUT.ordinal)
                                            putExtra("location", response.body()!!.data?.warehouse?.name)
                                            putExtra("totalPrice", response.body()?.data?.price?.toDouble())
                                        }
                                        startActivity(intent)
                                        // Finishing here means pressing back from the details
                                        // screen does not return to the filled-in form.
                                        this@ChuKuActivity.finish()
                                    }
                                    3 -> {
                                        showValidityBottomDialog()
                                    }
                                    else -> {
                                        Toast.makeText(
                                            this@ChuKuActivity, response.body()?.msg ?: "创建订单失败", Toast
                                                .LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                }
                            } else {
                                // The body is null on this path, so the fallback text is always
                                // the one shown.
                                Toast.makeText(this@ChuKuActivity, response?.body()?.msg ?: "创建订单失败", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        override fun onFailure(call: Call<CreateOrderResult>, t: Throwable) {
                            hideLoading()
                            Toast.makeText(this@ChuKuActivity, "创建订单失败", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        } else {
            Toast.makeText(this, "请选择要卖出的货物", Toast.LENGTH_SHORT).show()
            return
        }
    }

    /**
     * setCancelable is not called, so a touch outside cannot close this dialog but the back key
     * still can.
     */
    private fun showValidityBottomDialog() {
        val dialog = ValidityAtBottomDialog(this, R.style.BottomSheetEdit)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showLoading() {
        // The builder runs only once, and later calls just show the stored dialog again.
        if (dialog == null) {
            val builder: LoadingDailog.Builder =
                LoadingDailog.Builder(this)
                    .setMessage("结算中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
            dialog = builder.create()
        }
        dialog?.show()
    }

    private fun hideLoading() {
        // hide keeps the dialog object, so showLoading can show it again without rebuilding it.
        dialog?.hide()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // This branch is the return from ChangeThingsActivity started in initListener.
            requestCode == 2000 && resultCode == 2000 -> {
                data?.apply {
                    val bundle = getBundleExtra("bundle")
                    bundle?.apply {
                        // The bundle's totalPrice (0.0 if missing) goes through
                        // NumberUtil.getNumByHALFUP and then NumberUtil.subZeroAndDot before being
                        // placed in the total label.
                        binding.calTotalPrice.text = "合计¥${
                            NumberUtil.subZeroAndDot(
                                NumberUtil.getNumByHALFUP(
                                    bundle.getDouble("totalPrice", 0.0)
                                )
                            )
                        }元"
                        // Both lists are replaced by whatever came back. If the bundle is missing
                        // they keep their old values, but updateUI still runs.
                        detailsDataList = bundle.getParcelableArrayList("data")
                        leftDataList = bundle.getParcelableArrayList("leftDataList")
                    }
                    updateUI()
                }
            }
            // Only the total label is reset here; the goods lists are left as they are.
            requestCode == 1000 && resultCode == 1000 -> {
                binding.calTotalPrice.text = "合计¥0元"
            }
        }
    }

    /**
     * Redraws the goods area from detailsDataList. With a non-empty list it shows the items and
     * enables calBtn. An empty list hides them, disables calBtn and clears both text fields. A
     * null list does the same and also resets the total label.
     */
    private fun updateUI() {
        if (detailsDataList != null) {
            if (detailsDataList!!.size > 0) {
                // The list height is set by hand to fit every row. For example, 3 items with
                // dip2px(75) = 150 and a divider height of 2 give 3*150 + 2*2 = 454 px.
                val itemHeight = detailsDataList!!.size * ScreenUtil.dip2px(75)
                val lp = binding.recycleView.layoutParams
                val listHeight =
                    (detailsDataList!!.size - 1) * binding.recycleView.dividerHeight + itemHeight
                lp.height = listHeight
                binding.recycleView.layoutParams = lp
                // A new adapter is created on each update instead of reusing the old one.
                val adapter = ChuKuThingsAdapter(this, detailsDataList!!)
                binding.recycleView.adapter = adapter
                binding.recycleView.visibility = View.VISIBLE
                binding.addNameTv.text = "+ 修改商品"
                binding.calBtn.setBackgroundResource(R.drawable.green_rectange)
                binding.calBtn.isEnabled = true
            } else {
                binding.recycleView.visibility = View.GONE
                binding.addNameTv.text = "+ 添加商品"
                binding.calBtn.setBackgroundResource(R.drawable.gray_deeprectange)
                binding.calBtn.isEnabled = false
                binding.remarkValue.setText("")
                binding.companyValue.setText("")
            }
        } else {
            binding.recycleView.visibility = View.GONE
            binding.addNameTv.text = "+ 添加商品"
            binding.calBtn.setBackgroundResource(R.drawable.gray_deeprectange)
            binding.calBtn.isEnabled = false
            binding.remarkValue.setText("")
            binding.companyValue.setText("")
            binding.calTotalPrice.text = "合计¥0元"
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An incoming intent with the boolean extra clear drops the chosen goods and resets the
        // form through updateUI.
        if (intent.getBooleanExtra("clear", false)) {
            detailsDataList?.clear()
            detailsDataList = null
            updateUI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mLastLocation = null
    }

    /**
     * Measures how far the new fix is from mLastLocation, using whatever units MapHelper.distance
     * returns. The distance stays 0.0 when there is no earlier fix.
     */
    override fun onLocationChanged(location: Location) {
        var distance = 0.0;
        if (mLastLocation != null) {
            distance = MapHelper.distance(
                mLastLocation!!.longitude,
                mLastLocation!!.latitude, location.longitude,
                location.latitude
            )
        }
        // For example, with no earlier fix the distance is 0.0 and a request is made. A move of 30
        // triggers a request, and a move of 10 does not.
        if ((distance == 0.0) || (distance != 0.0 && distance >= 25.0)) // 首次定位或位移不小于25时请求站点
        {
            requestSites(location.longitude, location.latitude, 15)
            // The baseline moves only when a request was attempted, so small moves add up until
            // they reach 25.
            mLastLocation = location
        }
    }

    /**
     * Fetches nearby sites for the given coordinates and radius. It is skipped once mSitesData is
     * set.
     */
    private fun requestSites(longitude: Double, latitude: Double, distance: Int) {
        if (mSitesData != null) return
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val service = retrofit.create(GetSitesInterface::class.java)
        val warehouses = service.getWarehouses(longitude, latitude, distance)
        warehouses.enqueue(object : Callback<SitesJsonRootBean> {
            override fun onResponse(
                call: Call<SitesJsonRootBean>?,
                response: Response<SitesJsonRootBean>?
            ) {
                if (response?.body() != null) {
                    if (response.body()!!.code == 0) {
                        mSitesData = response.body()!!.data
                        // Shows the first site's name, or a placeholder when the list is null or
                        // empty.
                        binding.cangkuValue.text =
                            if (mSitesData != null) (if (mSitesData!!.size > 0) mSitesData else null)?.get(0)?.name
                                ?: "暂无站点数据" else "暂无站点数据"
                    } else {
                        showRequestFailed(response.body()?.msg)
                    }
                } else {
                    showRequestFailed("网络异常,请稍后再试")
                }
            }

            override fun onFailure(call: Call<SitesJsonRootBean>?, t: Throwable?) {
                // mSitesData stays null on failure, so the next qualifying fix tries again.
                binding.cangkuValue.text = "当前站点获取失败"
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates while the screen is not resumed; onResume registers them again.
        mgr?.removeUpdates(this)
    }

    override fun onResume() {
        super.onResume()
        // If neither provider is usable, the location settings screen opens and nothing is
        // registered. Coming back runs onResume again, which repeats this check.
        if (!isOPen(this)) {
            openGPS(this)
            return
        }
        // Both fine and coarse location must be granted. If either is denied, no updates are
        // requested and no message is shown.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mgr = getSystemService(LOCATION_SERVICE) as LocationManager
            mgr?.apply {
                if (DevicesUtils.hasGPSDevice(this@ChuKuActivity) && DevicesUtils.isGPSProviderEnabled(this@ChuKuActivity)) {
                    // GPS and network can both be registered at once, and each fix from either one
                    // goes to onLocationChanged. Updates come at most every 1000 ms, with no
                    // minimum distance.
                    requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0.0f, this@ChuKuActivity)
                }
                if (DevicesUtils.hasNetWorkDevice(this@ChuKuActivity) && DevicesUtils.isNetWorkProviderEnabled(this@ChuKuActivity)) {
                    requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000,
                        0.0f,
                        this@ChuKuActivity
                    )
                }
            }
        }
    }


    /**
     * Returns true when at least one of GPS or network is both present and enabled.
     */
    private fun isOPen(context: Context): Boolean {
        var hasGPS = false
        var hasNet = false
        if (DevicesUtils.hasGPSDevice(this) && DevicesUtils.isGPSProviderEnabled(this)) {
            hasGPS = true
        }
        if (DevicesUtils.hasNetWorkDevice(this) && DevicesUtils.isNetWorkProviderEnabled(this)) {
            hasNet = true
        }
        return hasGPS || hasNet
    }

    /**
     * Shows a toast, then opens the system location source settings with request code 3000.
     */
    private fun openGPS(context: Context) {
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show()
        val intent =
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, 3000)
    }
}
