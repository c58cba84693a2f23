/*
 * Location fixes lead to a list of nearby sites from the server, and that list then loads a
 * two-level category tree: top-level categories in the left list and the sub-categories of the
 * selected one in the right list. The chain is onLocationChanged → requestSites →
 * requestCategories("0") → viewModel.position, whose observer calls requestCategories with the
 * chosen category id. Dialogs and adapters get the same ShouHuoViewModel, and the activity reacts
 * to their writes through the LiveData observers in initViewModelObserver. Picked items collect in
 * receiptData, whose count and price sum drive the badge, the total label and the two settle
 * buttons. Those buttons hand the receipt, the site and the total to SheQuHuiShouJieSuanActivity,
 * and category reorders are posted to the server by sendSortRequest.
 */
package com.syririx.abrenewable

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.syririx.abrenewable.Interceptor.AddCookiesInterceptor
import com.syririx.abrenewable.adapter.LeftAdapter
import com.syririx.abrenewable.adapter.PinnedAdapter
import com.syririx.abrenewable.data.DomainClient
import com.syririx.abrenewable.data.OrderTabEnum
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.data.huishou.DetailsData
import com.syririx.abrenewable.data.huishou.DoubleListBean
import com.syririx.abrenewable.data.huishou.ReceiptData
import com.syririx.abrenewable.data.huishou.SitesData
import com.syririx.abrenewable.data.huishou.SitesJsonRootBean
import com.syririx.abrenewable.data.huishou.SortData
import com.syririx.abrenewable.databinding.LayoutSqhsMainBinding
import com.syririx.abrenewable.dialog.ADDThingBottomDialog
import com.syririx.abrenewable.dialog.AddCategoryContentDialog
import com.syririx.abrenewable.dialog.FirstCategoryLongClickDialog
import com.syririx.abrenewable.dialog.SecondCategoryLongClickDialog
import com.syririx.abrenewable.dialog.SheQuHuiShouBottomSheetDialog2
import com.syririx.abrenewable.dialog.SitsBottomSheetDialog
import com.syririx.abrenewable.inter.CategoryInterface
import com.syririx.abrenewable.livedata.ShouHuoViewModel
import com.syririx.abrenewable.livedata.ShouHuoViewModelFactory
import com.syririx.abrenewable.request.GetCategoriesInterface
import com.syririx.abrenewable.request.GetSitesInterface
import com.syririx.abrenewable.utils.DateUtil
import com.syririx.abrenewable.utils.DevicesUtils
import com.syririx.abrenewable.utils.MapHelper
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.DragSortActivity

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Registers itself as the LocationListener in onResume and unregisters in onPause. It also serves
 * as the CategoryInterface that the top-level long-click dialog calls back through sort,
 * alignToTop and alignToBottom.
 */
class SheQuHuiShouActivity:BaseActivity(),LocationListener, CategoryInterface {
    /**
     * Stays null until the first sites response with code 0. Once it is set, requestSites returns
     * at once, so sites load only once per activity instance.
     */
    private var mSitesData:ArrayList<SitesData>?=null
    private lateinit var viewModel:ShouHuoViewModel
    private var currentSiteTv:TextView?=null
    /**
     * Assigned in onCreate before any listener or observer can touch it.
     */
    private lateinit var lvRight:ListView
    private var lvLeft:ListView?=null
    private var leftAdapter: LeftAdapter?=null
    private var rightAdapter: PinnedAdapter?=null
    /**
     * Set only when requestCategories("0") succeeds; the position observer, the badge update and
     * onNewIntent all read its data.
     */
    private var categoriesJsonRootBean:DoubleListBean?=null    //左侧大类
    private var rightCategoriesJsonRootBean:DoubleListBean?=null    //右侧小类
    /**
     * The items the user has picked. The details list is appended to and removed from by
     * updateUIByDetailDateChange and emptied in onNewIntent. The same object is put into the
     * settle Intent as a Parcelable.
     */
    private val receiptData:ReceiptData by lazy { ReceiptData() }
    lateinit var binding:LayoutSqhsMainBinding
    private var mLastLocation:Location?=null
    private var aDDThingBottomDialog:ADDThingBottomDialog?=null  //存储添加商品对话框的引用
    lateinit var mgr:LocationManager
    /**
     * The price sum from the last updateUIByDetailDateChange, sent as "totalPrice" when settling.
     */
    private var mTotalPrice = 0.0
    /**
     * Index into mSitesData of the current site; it starts at 0, so the first site is used unless
     * a stored or picked site replaces it.
     */
    private var mChoosesitesPos:Int= 0
    private var mAskedGPS = false    //定位设置只打开一次

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this,R.color.gray82)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= LayoutSqhsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarLightMode(this)
        // This ViewModel instance is handed to every dialog and adapter below, so their LiveData
        // writes reach the observers registered here.
        viewModel= ViewModelProvider(this,ShouHuoViewModelFactory())[ShouHuoViewModel::class.java]
        currentSiteTv=binding.locationNameTv
        lvLeft=binding.lvLeft
        lvRight=binding.lvRight
        // Both settle buttons stay disabled until receiptData holds at least one item.
        binding.calBtn.isEnabled=false
        binding.saveBtn.isEnabled=false

        initListener()
        initViewModelObserver()
        // Registered inside onCreate because result launchers must be registered before the
        // activity reaches STARTED.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // 获取排序后的大类列表
                val intent: Intent? = result.data
                // DragSortActivity returns the reordered items under the same "list" key that
                // sort() sends them with.
                val list = intent?.extras?.getParcelableArrayList<CategoriesDataItem>("list")
                // The reordered items replace the contents of the existing list object, so the
                // LeftAdapter built on that object sees the new order; pos = 0 moves the selection
                // to the first row.
                list?.let {
                    val value = viewModel.firstCategoriesDataItem.value
                    if (value !=null){
                        value.list?.clear()
                        value.list?.addAll(it)
                        value.pos=0
                    }
                    // Assigning the same object again still notifies observers, so
                    // onFirstCategoriesChanged redraws the left list. Setting position to 0 then
                    // reloads the sub-categories for the new first category.
                    viewModel.firstCategoriesDataItem.value = value
                    viewModel.position.value=0
                    // The new order is posted only after the local list and selection have been
                    // updated.
                    sendSortRequest()
                }
            }
        }
    }

    /**
     * The handlers live in the companion object and receive the activity explicitly.
     */
    private fun initListener() {
        binding.backBtn.setOnClickListener { onBackClick(this, it) }
        binding.sitesVg.setOnClickListener { onSitesClick(this, it) }
        // lvLeft was assigned in onCreate just before this call, so the !! cannot fail here.
        lvLeft!!.setOnItemClickListener { parent, view, position, id -> onLeftItemClick(this, parent, view, position, id) }
        lvLeft!!.setOnItemLongClickListener { parent, view, position, id -> onLeftItemLongClick(this, parent, view, position, id) }
        lvRight.setOnItemClickListener { parent, view, position, id -> onRightItemClick(this, parent, view, position, id) }
        lvRight.setOnItemLongClickListener { parent, view, position, id -> onRightItemLongClick(this, parent, view, position, id) }
        binding.carIcon.setOnClickListener { onCarIconClick(this, it) }
        binding.calBtn.setOnClickListener { onSettleReceiptClick(this, it) }
        binding.saveBtn.setOnClickListener { onSettleTempClick(this, it) }
    }

    private fun initViewModelObserver() {
        //大类下标
        viewModel.position.observe(this) {
            // Position changes are ignored until the top-level list has loaded. For example,
            // position 2 leads to requestCategories(data[2].id).
            categoriesJsonRootBean?.data?.let { data ->
                if (data.size > 0) {
                    //更换小类目录
                    val item = data[it!!]
                    requestCategories(item.id)
                }
            }
        }
        //站点数据
        viewModel.siteFormState.observe(this) {
            // The index of the site picked in SitsBottomSheetDialog arrives here.
            onSiteSelected(this, it)
        }
        //已选商品点击
        viewModel.positionByChange.observe(this) {
            // An index into receiptData.details for the item tapped in the picked-items dialog.
            onDetailItemSelected(this, it)
        }
        //删除&编辑商品，更新红点
        viewModel.detailsData.observe(this) {
            // The status of the emitted detail decides whether it is added, removed or only
            // counted again.
            onDetailDataChanged(this, it!!)
        }

        //左侧大类数据
        viewModel.firstCategoriesDataItem.observe(this) {
            onFirstCategoriesChanged(this, it)
        }

        viewModel.secondCategoriesDataItem.observe(this) {
            onSecondCategoriesChanged(this, it)
        }
    }

    /**
     * Restores the stored site when a stored id exists and DateUtil.isNow accepts its save time;
     * otherwise it shows the first site in bold black. Example: stored id 7 and site ids [3, 7, 9]
     * give mChoosesitesPos = 1 and the label data[1].name. When the stored id matches no site, the
     * label falls back to data[0] and mChoosesitesPos keeps its current value.
     */
    private fun initCurrentSite(data:ArrayList<SitesData>?) {

        if (data!=null && data.size>0){
            // The check below treats -1 as "no site stored".
            val siteId = SharePerfenceUtil.getInstance().siteId
            val siteIdTime = SharePerfenceUtil.getInstance().siteIdTime
            val date = Date()
            // The stored time is a millisecond timestamp, written in onSiteSelected from
            // Calendar.timeInMillis.
            date.time = siteIdTime
            if (DateUtil.isNow(date) && siteId!=-1){
                var index = 0
                for (i:Int in data.indices){
                    if (data[i].id == siteId){
                        mChoosesitesPos=i
                        index = i
                        break
                    }
                }
                // The restored path returns before the bold styling, which only the default path
                // and onSiteSelected apply.
                currentSiteTv!!.text = data[index].name
                return
            }
            currentSiteTv!!.text = data[0].name
            currentSiteTv!!.typeface = Typeface.DEFAULT_BOLD
            currentSiteTv!!.setTextColor(resources.getColor(R.color.black))
        }else{
            // An empty or missing site list gets the placeholder label.
            currentSiteTv!!.text = "暂无站点数据"
        }
    }

    /**
     * The first fix is always used. A later fix is used only when MapHelper.distance from the last
     * used fix is at least 20; for example 12 returns early, while 25 replaces mLastLocation and
     * requests sites. Because requestSites stops once mSitesData is set, fixes only matter until
     * the sites have loaded.
     */
    override fun onLocationChanged(location: Location) {
        if (mLastLocation==null){
            mLastLocation=location
        }else{
            // mLastLocation is non-null in this branch; a null result would count as 0.0, meaning
            // no movement.
            val distance = mLastLocation?.longitude?.let {
                mLastLocation?.latitude?.let { it1 ->
                    MapHelper.distance(
                        it,
                        it1,
                        location.longitude,
                        location.latitude
                    )
                }
            }
            if ((distance ?: 0.0) >=20.0){
                mLastLocation=location
            }else{
                return
            }
        }
        // Every accepted fix before a successful response starts another site request, so several
        // requests can be in flight at once.
        requestSites(location.longitude,location.latitude)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sendSortRequest() {
        val mCategoriesDataItems = viewModel.firstCategoriesDataItem.value
        val categoriesDataItems =
            mCategoriesDataItems?.list ?: return
        val data = ArrayList<SortData>()
        for ((index,i) in categoriesDataItems.withIndex()){
            // name!! throws if any category has a null name.
            data.add(SortData(i.id,i.name!!,index))
        }
        // A new Retrofit client is built on every call, and this one has no AddCookiesInterceptor,
        // unlike requestCategories.
        val getCategoriesInterface = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain()) //设置网络请求的Url地址
            .client(
                OkHttpClient.Builder().build()
            ) //设置请求的网络
            .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(GetCategoriesInterface::class.java)

        // Gson serialises the SortData list to a JSON array, which is posted as the request body.
        val json = Gson().toJson(data)
        val call = getCategoriesInterface.postSort(
            json.toRequestBody(
                "application/json; charset=utf-8"
                    .toMediaTypeOrNull()
            )
        )
        call.enqueue(object : Callback<ResultData> {
            override fun onResponse(
                call: Call<ResultData>,
                response: Response<ResultData>
            ) {

            }

            override fun onFailure(call: Call<ResultData>, t: Throwable) {
            }
        })
    }

    //请求大类
    private fun requestCategories(pid:String) {
        // Passing pid "0" loads the top-level categories; any other pid loads the sub-categories
        // of that id. Nothing happens until sites have loaded. Bodies whose code is not 0, network
        // failures and exceptions thrown while building the call are all dropped silently.
        try {
            val sitesData = mSitesData
            if (sitesData==null||sitesData.size<=0)return

            // This client adds the cookie interceptor to each category request.
            val okHttpClient = OkHttpClient
                .Builder()
                .addInterceptor(AddCookiesInterceptor())
                .build()
            val getCategoriesInterface: GetCategoriesInterface = Retrofit.Builder()
                .baseUrl(DomainClient.getInstance().getDomain()) //设置网络请求的Url地址
                .client(okHttpClient) //设置请求的网络
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(GetCategoriesInterface::class.java)
            val call: Call<DoubleListBean> = getCategoriesInterface.getCategories(pid)
            call.enqueue(object : Callback<DoubleListBean> {
                override fun onResponse(
                    call: Call<DoubleListBean>,
                    response: Response<DoubleListBean>
                ) {
                    val body = response.body()
                    if (body!=null && body.code==0){
                        // The top-level response replaces the left data and selects position 0,
                        // which through the observer loads the sub-categories of the first
                        // category.
                        if ("0"==pid){
                            categoriesJsonRootBean = response.body()
                            val firstCategoriesDataItem = ShouHuoViewModel.FirstCategoryData()
                            firstCategoriesDataItem.list=categoriesJsonRootBean!!.data
                            viewModel.firstCategoriesDataItem.value=firstCategoriesDataItem
                            viewModel.position.value=0
                        }else{
                            rightCategoriesJsonRootBean = response.body()
                            // The first sub-category response creates the container. Later
                            // responses clear and refill the existing container's list, the object
                            // the PinnedAdapter was built with, and then emit it again.
                            if (rightAdapter==null){
                                val firstCategoriesDataItem = ShouHuoViewModel.FirstCategoryData()
                                firstCategoriesDataItem.pos=0
                                firstCategoriesDataItem.list= ArrayList()
                                firstCategoriesDataItem.list?.clear()
                                rightCategoriesJsonRootBean?.let {
                                    it.data?.let { it1 ->
                                        firstCategoriesDataItem.list?.addAll(it1)
                                    }
                                }
                                viewModel.secondCategoriesDataItem.value=firstCategoriesDataItem
                            }else{
                                val value = viewModel.secondCategoriesDataItem.value
                                value?.pos=0
                                value?.list?.clear()
                                rightCategoriesJsonRootBean?.let {
                                    it.data?.let { it1 ->
                                        value?.list?.addAll(it1)
                                    }
                                }
                                // Emitting the same container makes onSecondCategoriesChanged
                                // refresh the right list.
                                viewModel.secondCategoriesDataItem.value=value
                            }

                        }
                    }
                }

                override fun onFailure(call: Call<DoubleListBean>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the last fix so no distance check uses it after destruction.
        mLastLocation=null
    }

    @SuppressLint("SetTextI18n")
    private fun updateUIByDetailDateChange(it:DetailsData) {
        when (it.status) { //清除商品
            2 -> {
                receiptData.details.remove(it)
            }
            0 -> { //增加商品
                receiptData.details.add(it)
            }
        }
        var count = 0
        var totalPrice = 0.0
        // The loop count always ends equal to details.size.
        for (index in receiptData.details.indices) {
            ++count
            totalPrice += receiptData.details[index].price
        }
        if (count > 0) {
            binding.chooseRedValue.text = "$count"
            binding.chooseRedValue.visibility = View.VISIBLE
            binding.carIcon.setImageResource(R.drawable.car_icon_select)
            binding.calBtn.isEnabled = true
            binding.calTotalPrice.text = "¥" + NumberUtil.getNumByHALFUP(totalPrice)
            // The raw unrounded sum is kept for the settle screen; only the label is rounded.
            mTotalPrice = totalPrice
            binding.saveBtn.isEnabled = true
        } else {
            binding.chooseRedValue.visibility = View.GONE
            binding.carIcon.setImageResource(R.drawable.car_icon_noselect)
            binding.calTotalPrice.text = "¥0"
            mTotalPrice = 0.0
            binding.calBtn.isEnabled = false
            binding.saveBtn.isEnabled = false
        }
        // The red badge change is applied to the left category the detail came from.
        categoriesJsonRootBean?.data?.find { d -> d.id == it.firstCategoryId }?.let { categoriesDataItem ->
            when (it.status) {
                // An added detail raises its category's badge by one and a removed one lowers it
                // by one. Other statuses leave the badge as it is.
                0 -> {
                    categoriesDataItem.redNum=categoriesDataItem.redNum+1
                }
                2 -> {
                    categoriesDataItem.redNum=categoriesDataItem.redNum-1
                }
            }
        }
        // Redraws the left list so the badge change shows.
        leftAdapter?.notifyDataSetChanged()
    }

    private fun showAddCategoryContentDialog() {    //新增大分类
        // The fourth argument is 0 here and 1 in showAddSCategoryContentDialog; both pass the
        // shared view model.
        val progressDialog = AddCategoryContentDialog(this, R.style.BottomSheetEdit,null,0,viewModel)
        val window1 = progressDialog.window
        val decorView = window1!!.decorView
        decorView.setPadding(0, 0, 0, 0) // 设置 padding 为 0
        // With both flags false, neither the back key nor an outside touch closes the dialog.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    private fun showAddSCategoryContentDialog() {    //新增小分类
        val progressDialog = AddCategoryContentDialog(this, R.style.BottomSheetEdit,null,1,viewModel)
        val window1 = progressDialog.window
        val decorView = window1!!.decorView
        decorView.setPadding(0, 0, 0, 0) // 设置 padding 为 0
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    private fun showCategoryDialog(pos: Int) {
        val localPrompt = FirstCategoryLongClickDialog(
            this@SheQuHuiShouActivity, viewModel,pos)
        // The dialog receives this activity as its CategoryInterface, whose sort, alignToTop and
        // alignToBottom are implemented below.
        localPrompt.setListener(this)
        localPrompt.show()
    }

    private fun showSecondCategoryDialog(pos:Int) {
        // The position passed is the row index in the right list.
        val progressDialog = SecondCategoryLongClickDialog(this, viewModel,pos)
        progressDialog.show()
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        val check = isOPen(this)
        if (check) {  //开了定位服务
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) { //有定位的权限

                // mgr is initialised only on this path, which is why onPause checks isInitialized.
                mgr = getSystemService(LOCATION_SERVICE) as LocationManager

                //有GPS设备并且打开
                if (DevicesUtils.hasGPSDevice(this) && DevicesUtils.isGPSProviderEnabled(this)) {
                    // GPS and network updates can both be registered; fixes from both go through
                    // the same 20-unit filter in onLocationChanged.
                    mgr.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        0.0F,
                        this
                    )
                }
                //有网络定位并且打开
                if (DevicesUtils.hasNetWorkDevice(this) && DevicesUtils.isNetWorkProviderEnabled(this)) {
                    mgr.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000,
                        0.0F,
                        this
                    )
                }
            } else {
                // When location is on but a permission is missing, only a toast is shown and no
                // updates are requested.
                Toast.makeText(this,
                    "您有未授权的权限，请在设置中打开",Toast.LENGTH_SHORT).show()
            }
        } else if (!mAskedGPS) {  //到系统设置中打开定位，返回后不再重复打开
            // Setting the flag first means returning from settings with location still off does
            // not reopen the settings screen.
            mAskedGPS = true
            openGPS(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // mgr is set only when onResume found location on and permissions granted.
        if (::mgr.isInitialized ) { // 检查 mgr 是否已经初始化
            mgr.removeUpdates(this)
        }
    }

    private fun isOPen(context: Context): Boolean {
        // 通过GPS卫星定位
        val gps = DevicesUtils.hasGPSDevice(context)
                && DevicesUtils.isGPSProviderEnabled(context)
        // 通过WLAN或移动网络确定的位置
        val network = (DevicesUtils.hasNetWorkDevice(context)
                && DevicesUtils.isNetWorkProviderEnabled(context))
        // True when at least one provider exists and is enabled.
        return gps || network
    }

    //跳转到定位系统设置
    private fun openGPS(context: Context) {
        //去打开GPS服务
        Toast.makeText(context,
            "当前应用缺少必要权限。请点击设置-权限-打开所需权限",Toast.LENGTH_SHORT).show()

        val intent = Intent()
        // This action opens the system location settings screen.
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        // Request code 3000 has no handler here; the next onResume starts updates if location is on now.
        this.startActivityForResult(intent, 3000) //此为设置完成后返回到获取界面
    }

    /**
     * The size argument defaults to 500 and goes out as the request's third parameter. A
     * successful response stores the sites, sets the label and starts the top-level category load,
     * in that order.
     */
    private fun requestSites(longitude:Double, latitude:Double,size:Int=500) {
        if (mSitesData!=null){
            return
        }
        val okHttpClient = OkHttpClient
            .Builder()
            .build()
        val getSitesInterface: GetSitesInterface = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain()) //设置网络请求的Url地址
            .client(okHttpClient) //设置请求的网络
            .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(GetSitesInterface::class.java)
        val call: Call<SitesJsonRootBean> = getSitesInterface.getSites(longitude, latitude, size)
        call.enqueue(object : Callback<SitesJsonRootBean> {
            override fun onResponse(
                call: Call<SitesJsonRootBean>,
                response: Response<SitesJsonRootBean>
            ) {
                val body = response.body()
                // A null body, as for a non-2xx response, shows the network error text.
                if (body == null) {
                    showRequestFailed("网络异常,请稍后再试")
                    return
                }
                if (body.code==0){
                    mSitesData=body.data
                    initCurrentSite(mSitesData)
                    // Categories need mSitesData, which is why they load only after it has been
                    // stored.
                    requestCategories("0")
                } else{
                    showRequestFailed(body.msg)
                }
            }

            override fun onFailure(call: Call<SitesJsonRootBean>, t: Throwable) {
                // A transport failure only changes the site label and shows no toast.
                currentSiteTv?.text="当前站点获取失败"
            }
        })
    }

    override fun sort() {
        // Does nothing before the top-level categories have loaded; the result arrives in the
        // launcher registered in onCreate.
        if (viewModel.firstCategoriesDataItem.value != null) {
            val intent = Intent(this@SheQuHuiShouActivity, DragSortActivity::class.java)
            intent.putParcelableArrayListExtra("list", viewModel.firstCategoriesDataItem.value!!.list)
            resultLauncher?.launch(intent)
        }
    }

    override fun alignToTop() {
        //置顶
        if (viewModel.position.value != null && viewModel.firstCategoriesDataItem.value != null) {
            val value = viewModel.firstCategoriesDataItem.value
            if (value?.list != null) {
                // Moves the selected category to index 0, and the selection moves with it.
                val pos = viewModel.position.value as Int
                val list = viewModel.firstCategoriesDataItem.value!!.list
                val item = list!![pos]
                list.remove(item)
                list.add(0, item)
                val firstCategoryData = viewModel.firstCategoriesDataItem.value!!
                firstCategoryData.pos=0
                // Emitting again refreshes the left list, and position 0 then reloads
                // sub-categories for the moved item.
                viewModel.firstCategoriesDataItem.value = firstCategoryData
                viewModel.position.value = 0
                sendSortRequest()
            }
        }
    }

    /**
     * Example: [A, B, C] with position 0 has count 3; removing A gives [B, C], and add(2, A) gives
     * [B, C, A] with position 2. count is read before the removal, so count - 1 is still the last
     * index afterwards.
     */
    override fun alignToBottom() {
        //至底
        if (viewModel.position.value != null && viewModel.firstCategoriesDataItem.value != null) {
            val value = viewModel.firstCategoriesDataItem.value
            if (value?.list != null) {
                val pos = viewModel.position.value as Int
                val list = viewModel.firstCategoriesDataItem.value!!.list!!
                val count = list.size
                val item = list[pos]
                list.remove(item)
                list.add(count - 1, item)
                val firstCategoryData = viewModel.firstCategoriesDataItem.value!!
                firstCategoryData.pos=count - 1
                viewModel.firstCategoriesDataItem.value = firstCategoryData
                // The new position makes the observer load the moved item's sub-categories before
                // the order is posted.
                viewModel.position.value=count - 1
                sendSortRequest()
            }
        }
    }

    /**
     * Called only when the left adapter is first built, so the left list gets one full-width 60 dp
     * footer that opens the add-category dialog.
     */
    private fun addFirstCategoryFooterView() {
        val inflate = layoutInflater.inflate(R.layout.footer_catergory, null)
        val params = android.widget.AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.dip2px(60)
        )
        inflate.layoutParams = params
        // The footer is added before the adapter is set in onFirstCategoriesChanged.
        lvLeft?.addFooterView(inflate)
        inflate.setOnClickListener { onAddFirstCategoryClick(this, it) }
    }

    private fun addSecondCategoryFooterView() {
        // Stops a second footer from being added to the right list.
        if (lvRight.footerViewsCount>=1){
            return
        }
        val inflate = layoutInflater.inflate(R.layout.footer_second_catgory, null)
        val params = android.widget.AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.dip2px(60)
        )
        inflate.layoutParams = params
        lvRight.addFooterView(inflate)
        inflate.setOnClickListener { onAddSecondCategoryClick(this, it) }
    }

    private fun showADDThingBottomDialog() {	//显示添加商品的对话框
        // A new dialog is built on each open and replaces the reference, so onDetailItemSelected
        // hides only the most recent one.
        aDDThingBottomDialog= ADDThingBottomDialog(this, R.style.BottomSheetEdit,viewModel)
        val window = aDDThingBottomDialog?.window
        val decorView = window?.decorView
        decorView?.setPadding(0, 0, 0, 0)
        // The dialog gets the receipt's own details list rather than a snapshot.
        aDDThingBottomDialog?.setDataList(receiptData.details)
        aDDThingBottomDialog?.initSrc(0)
        aDDThingBottomDialog?.setCanceledOnTouchOutside(false)
        aDDThingBottomDialog?.show()
    }

    /**
     * Stays null until onCreate registers it; sort() uses a safe call on it.
     */
    private var resultLauncher :ActivityResultLauncher<Intent>?=null
    /**
     * An incoming Intent with "clear" = true empties the receipt and resets every badge, the
     * total, the cart icon and both settle buttons.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The incoming Intent must resolve to an activity before its extras are read.
        if (intent.resolveActivity(packageManager) != null){
            if (intent.getBooleanExtra("clear",false)) {
                // 处理结果
                receiptData.details.clear()
                // Clearing the receipt resets all left badges; rightAdapter must already exist
                // whenever categories do.
                if ((categoriesJsonRootBean?.data?.size ?: 0) > 0) {
                    for (item in categoriesJsonRootBean?.data!!) {
                        item.redNum=0
                    }
                    rightAdapter!!.notifyDataSetChanged()
                }
                // leftAdapter!! throws if the left list was never built.
                leftAdapter!!.notifyDataSetChanged()
                mTotalPrice = 0.0
                binding.chooseRedValue.visibility = View.GONE
                binding.carIcon.setImageResource(R.drawable.car_icon_noselect)
                binding.calBtn.isEnabled = false
                binding.saveBtn.isEnabled = false
                binding.calTotalPrice.text = "¥0"
                mTotalPrice = 0.0
            }
        }
    }

    /**
     * The handlers take the activity as a parameter and reach its private members directly.
     */
    companion object{
        private fun onBackClick(activity:SheQuHuiShouActivity,view: View) {
            activity.finish()
        }
        /**
         * The site sheet opens only after sites have loaded; the choice comes back through
         * viewModel.siteFormState.
         */
        private fun onSitesClick(activity:SheQuHuiShouActivity, view: View) {
            val data = activity.mSitesData
            if (data==null || data.size<=0)return
            val progressDialog = SitsBottomSheetDialog(activity, R.style.BottomSheetEdit,activity.viewModel)
            val window1 = progressDialog.window
            val decorView = window1?.decorView
            decorView?.setPadding(0, 0, 0, 0) // 设置 padding 为 0
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setCancelable(false)
            progressDialog.initData(activity.mSitesData)
            progressDialog.show()
        }
        private fun onLeftItemClick(
            activity:SheQuHuiShouActivity,
            adapterView: AdapterView<*>,
            view: View,
            i: Int,
            l: Long
        ) {
            // Negative indexes are ignored.
            if (i<0)return
            activity.leftAdapter!!.changeSelected(i)
            // The highlight is moved first; the position write then reloads the right list.
            activity.viewModel.position.value = i
        }

        private fun onRightItemClick(
            activity:SheQuHuiShouActivity,adapterView: AdapterView<*>, view: View, i: Int, l: Long
        ) {
            if (i<0)return
            // The right adapter opens the editor dialog for that row.
            activity.rightAdapter?.showSheQuHuiShouBottomSheetDialog(i)
        }

        private fun onCarIconClick(activity:SheQuHuiShouActivity, view: View) {
            // The picked-items dialog opens only when at least one item is picked.
            if (activity.receiptData.details.size>0)activity.showADDThingBottomDialog()
        }

        /**
         * Needs loaded sites. It sets the receipt's site id and status 1, then starts the settle
         * screen with the site name, the receipt, the total and RECEIPTS.ordinal inside a Bundle
         * stored under "bundle".
         */
        private fun onSettleReceiptClick(activity:SheQuHuiShouActivity, view: View) {
            if (activity.mSitesData==null || activity.mSitesData!!.size<=0){
                Toast.makeText(activity,"正在请求站点数据,请稍后", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(activity, SheQuHuiShouJieSuanActivity::class.java)
            val bundle = Bundle()
            // mChoosesitesPos always indexes the one loaded site list, so get() stays in range.
            val currentSite = activity.mSitesData?.get(activity.mChoosesitesPos)?.name ?: "用户暂时没有选择"
            activity.receiptData.siteId=activity.mSitesData?.get(activity.mChoosesitesPos)?.id ?: 0
            activity.receiptData.status=1
            bundle.putString("siteName", currentSite)
            bundle.putParcelable("data", activity.receiptData)
            bundle.putDouble("totalPrice", activity.mTotalPrice)
            bundle.putInt("src", OrderTabEnum.RECEIPTS.ordinal)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
        }

        /**
         * Same as onSettleReceiptClick, but with status 2 and TEMPORARY.ordinal as "src".
         */
        private fun onSettleTempClick(activity:SheQuHuiShouActivity, view: View) {
            if (activity.mSitesData==null || activity.mSitesData!!.size<=0){
                Toast.makeText(activity,"正在请求站点数据,请稍后", Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(activity, SheQuHuiShouJieSuanActivity::class.java)
            val bundle = Bundle()
            val currentSite = activity.mSitesData?.get(activity.mChoosesitesPos)?.name ?: "用户暂时没有选择"
            activity.receiptData.siteId=activity.mSitesData?.get(activity.mChoosesitesPos)?.id ?: 0
            activity.receiptData.status=2
            bundle.putString("siteName", currentSite)
            bundle.putParcelable("data", activity.receiptData)
            bundle.putDouble("totalPrice", activity.mTotalPrice)
            bundle.putInt("src", OrderTabEnum.TEMPORARY.ordinal)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
        }

        private fun onAddFirstCategoryClick(activity:SheQuHuiShouActivity, view: View) {
            activity.showAddCategoryContentDialog()
        }
        private fun onAddSecondCategoryClick(activity:SheQuHuiShouActivity, view: View) {
            activity.showAddSCategoryContentDialog()
        }

        /**
         * Selects the row as a click would, then opens the category dialog; returning true
         * consumes the long press so no click follows.
         */
        private fun onLeftItemLongClick(
            activity:SheQuHuiShouActivity,
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ): Boolean {
            if (position>=0){
                //修改大类选中
                activity.leftAdapter!!.changeSelected(position)
                activity.viewModel.position.value = position
                activity.showCategoryDialog(position)
            }
            return true
        }

        /**
         * Returning true consumes the long press so no click follows.
         */
        private fun onRightItemLongClick(
            activity: SheQuHuiShouActivity,
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ): Boolean {
            if (position>=0){
                activity.showSecondCategoryDialog(position)
            }
            return true
        }
        //确认跟换地址
        private fun onSiteSelected(activity: SheQuHuiShouActivity, pos: Int) {
            // Out-of-range indexes are ignored. A valid pick updates the label and stores the site
            // id with the current time, which initCurrentSite reads back on a later load.
            val sitesData = activity.mSitesData
            if (sitesData!=null && sitesData.size>0){
                if (sitesData.size>pos){
                    activity.mChoosesitesPos=pos
                    activity.currentSiteTv!!.text = sitesData[pos].name
                    activity.currentSiteTv!!.typeface = Typeface.DEFAULT_BOLD
                    activity.currentSiteTv!!.setTextColor(activity.resources.getColor(R.color.black))
                    val instance = SharePerfenceUtil.getInstance()
                    instance.saveSiteId(sitesData[pos].id,Calendar.getInstance().timeInMillis)
                }
            }else{
                activity.currentSiteTv!!.text = "暂无站点数据"
            }
        }

        /**
         * The first emission builds the adapter and footer; later ones move the highlight to
         * categoryData.pos or, when it is already there, just redraw. Example: highlight 3 and pos
         * 0 lead to changeSelected(0).
         */
        private fun onFirstCategoriesChanged(activity:SheQuHuiShouActivity, categoryData: ShouHuoViewModel.FirstCategoryData) {
            val localLeftCategoriesAdapter = activity.leftAdapter
            if(localLeftCategoriesAdapter!=null){
                if (localLeftCategoriesAdapter.getSelect()!=categoryData.pos){
                    localLeftCategoriesAdapter.changeSelected(categoryData.pos)
                }else{
                    localLeftCategoriesAdapter.notifyDataSetChanged()
                }
                Log.e("kkk","左侧数据更新")
            }else{
                // The LeftAdapter is built over the list object inside the emitted container.
                activity.leftAdapter = LeftAdapter(activity, categoryData.list)
                activity.addFirstCategoryFooterView()
                activity.lvLeft?.adapter = activity.leftAdapter
                Log.e("kkk","数据初始化")
            }
        }

        /**
         * The first emission builds the PinnedAdapter, adds the footer and attaches the adapter;
         * later emissions do not read categoryData and only set the left item and redraw.
         */
        private fun onSecondCategoriesChanged(
            activity: SheQuHuiShouActivity,
            categoryData: ShouHuoViewModel.FirstCategoryData
        ) {
            val localRightCategoriesAdapter = activity.rightAdapter
            if(localRightCategoriesAdapter!=null){
                // Passes the top-level item at the current position, or null when no position has
                // been set.
                localRightCategoriesAdapter.setLeftData(activity.viewModel.position.value?.let { activity.categoriesJsonRootBean?.data?.get(it) })
                localRightCategoriesAdapter.notifyDataSetChanged()
            }else{
                activity.rightAdapter=PinnedAdapter(activity, categoryData.list,activity.viewModel)
                activity.addSecondCategoryFooterView()
                val localRightCategoriesAdapterNty = activity.rightAdapter
                localRightCategoriesAdapterNty!!.setLeftData(activity.viewModel.position.value?.let { activity.categoriesJsonRootBean?.data?.get(it) })
                activity.lvRight.adapter = localRightCategoriesAdapterNty
            }
        }


        private fun onDetailItemSelected(
            activity: SheQuHuiShouActivity,
            pos: Int
        ) {
            // The picked-items dialog is hidden before the item editor opens.
            activity.aDDThingBottomDialog?.hide()
            // Example: with 2 details, pos 2 gives 2 > 1 and returns.
            if (pos>activity.receiptData.details.size-1 ) return
            val progressDialog = SheQuHuiShouBottomSheetDialog2(
                activity, R.style.BottomSheetEdit,
                activity.receiptData.details[pos]
            )
            val window1 = progressDialog.window
            val decorView = window1!!.decorView
            decorView.setPadding(0, 0, 0, 0) // 设置 padding 为 0
            // The editor gets the shared view model alongside the detail.
            progressDialog.setViewModel(activity.viewModel)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        //删除&编辑商品，更新红点
        private fun onDetailDataChanged(
            activity: SheQuHuiShouActivity,
            it: DetailsData
        ) {
            // A badge, total or button change always goes through this single method.
            activity.updateUIByDetailDateChange(it)
        }
    }
}
