/*
 * Lets the user pick goods from a two-level category list and returns the chosen details and their
 * total price to the calling screen. On resume it reads the incoming "bundle" extra, which can
 * carry src, a site name, earlier selections and a cached left list. Without a cached left list it
 * requests the top-level categories with pid "0". Choosing a left item sets viewModel.position,
 * and that observer requests the right-hand list for the item. Each DetailsData emitted on
 * viewModel.detailsData adds or removes a selection, adjusts the matching left item's redNum and
 * refreshes the cart bar through updateCar.
 */
package com.syririx.abrenewable

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.syririx.abrenewable.Interceptor.AddCookiesInterceptor
import com.syririx.abrenewable.adapter.LeftAdapter
import com.syririx.abrenewable.adapter.PinnedAdapter
import com.syririx.abrenewable.data.DomainClient
import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.data.huishou.DetailsData
import com.syririx.abrenewable.data.huishou.DoubleListBean
import com.syririx.abrenewable.data.huishou.ReceiptData
import com.syririx.abrenewable.databinding.LayoutSqhsMainBinding
import com.syririx.abrenewable.dialog.ADDThingBottomDialog
import com.syririx.abrenewable.dialog.SheQuHuiShouBottomSheetDialog2
import com.syririx.abrenewable.livedata.ShouHuoViewModel
import com.syririx.abrenewable.livedata.ShouHuoViewModelFactory
import com.syririx.abrenewable.request.GetCategoriesInterface
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ChangeThingsActivity : BaseActivity() {
    lateinit var binding: LayoutSqhsMainBinding

    private var currentSiteTv: TextView? = null

    /**
     * 左侧listview
     */
    var lvLeft: ListView? = null
    var leftAdapter: LeftAdapter? = null

    /**
     * 右侧listview
     */
    lateinit var lvRight: ListView
    /**
     * Left-level list, either fetched with pid "0" or rebuilt in onResume from "leftDataList". Its
     * items' redNum values are changed in place and sent back in the result.
     */
    var categoriesJsonRootBean: DoubleListBean? = null
    /**
     * Right-level list for the current left item, replaced by every successful request with a
     * non-"0" pid.
     */
    var rightCategoriesJsonRootBean: DoubleListBean? = null

    /**
     * 右侧listview对对应的Adapter
     */
    var rightAdapter: PinnedAdapter? = null

    private var aDDThingBottomDialog: ADDThingBottomDialog? = null
    lateinit var viewModel: ShouHuoViewModel
    /**
     * Overwritten from the bundle's "src" on each resume, then handed to PinnedAdapter and both
     * dialogs.
     */
    var src = 4

    /**
     * 选中的物料数据
     */
    private val receiptData: ReceiptData by lazy { ReceiptData() }

    /**
     * 合计金额
     */
    private var mTotalPrice: Double = 0.0

    /**
     * 回退数据到主页面
     */
    private fun goBackChuKuActivity() {
        val it = Intent()
        val bundle = Bundle()
        // mTotalPrice is the last value computed by updateCar, so it matches the list sent under
        // "data".
        bundle.putDouble("totalPrice", mTotalPrice)
        bundle.putParcelableArrayList("data", receiptData.details)
        // "leftDataList" is added only once a left list exists. onResume reads the same key, so a
        // list passed back in is reused instead of being requested again.
        categoriesJsonRootBean?.let {bean->
            bundle.putParcelableArrayList("leftDataList", bean.data)
        }
        it.putExtra("bundle", bundle)
        // Result code 2000 marks a confirmed selection, and finish() closes the screen straight
        // after.
        setResult(2000, it)
        finish()
    }

    private fun initListener() {
        binding.backBtn.setOnClickListener { finish() }
        //1、左边列表的点击监听
        lvLeft!!.setOnItemClickListener { _, _, i, _ ->
            leftAdapter!!.changeSelected(i)
            // Only the value is set here, and the position observer then loads the right list for
            // index i.
            viewModel.position.value = i
        }

        //2、对箱子进行点击监听
        binding.carIcon.setOnClickListener {
            // The cart dialog opens only when at least one detail is selected.
            if (receiptData.details.size > 0) {
                showADDThingBottomDialog()
            }
        }

        //3、对合计进行点击监听
        binding.calBtn.setOnClickListener {
            goBackChuKuActivity()
        }

        lvRight.setOnItemClickListener { _, _, i, _ ->
            if (i >= 0) {
                rightAdapter?.showSheQuHuiShouBottomSheetDialog(i)
            }
        }

    }

    private fun initViewModelObserver() {
        viewModel.position.observe(this
        ) { integer: Int ->
            categoriesJsonRootBean?.let { bean->
                val leftSelect = bean.data?.get(integer)
                if (leftSelect != null) {
                    requestCategories(leftSelect.id)
                }
            }

        }

        viewModel.positionByChange.observe(this
        ) { integer: Int ->
            aDDThingBottomDialog?.hide()
            // Indexes past the end are ignored; for example, with 3 details, index 3 is greater
            // than 2 and returns.
            if (integer > receiptData.details.size -1) return@observe
            val bottomSheetDialog = SheQuHuiShouBottomSheetDialog2(
                this, R.style.BottomSheetEdit, receiptData.details[integer], src
            )
            bottomSheetDialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
            bottomSheetDialog!!.setViewModel(viewModel)
            bottomSheetDialog!!.setCanceledOnTouchOutside(false)
            bottomSheetDialog!!.setCancelable(false)
            bottomSheetDialog.show()
        }

        viewModel.detailsData.observe(this
        ) { detailsData ->
            updateUIByDetailDateChange(detailsData)
        }

    }

    /**
     * 更新数据
     * @param pid  左边点击的哪一项的id 分类id
     */
    private fun requestCategories(pid: String) {
        // A new client and Retrofit instance are built on every call. Failures and exceptions are
        // dropped, so both lists stay as they were when a request fails.
        try {
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(AddCookiesInterceptor())
                .build()
            val retrofit: Retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().domain).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
            val service: GetCategoriesInterface = retrofit.create(GetCategoriesInterface::class.java)
            val categories = service.getCategories(pid)
            categories.enqueue(object : Callback<DoubleListBean> {
                override fun onResponse(
                    call: Call<DoubleListBean>,
                    response: Response<DoubleListBean>
                ) {
                    val bean = response.body()
                    if (bean != null && bean.code == 0) {
                        // pid "0" is the top-level request. Setting position to 0 makes the
                        // observer request the first category's children, so a cold start chains
                        // two requests.
                        if (pid == "0") {
                            categoriesJsonRootBean = bean
                            leftAdapter = LeftAdapter(this@ChangeThingsActivity, bean.data)
                            lvLeft?.adapter = leftAdapter
                            viewModel.position.value = 0
                        } else {
                            rightCategoriesJsonRootBean = bean
                            val rightDataBeans = bean.data
                            rightAdapter = PinnedAdapter(this@ChangeThingsActivity, rightDataBeans, viewModel, src)
                            // The currently selected left item is passed to the right adapter
                            // alongside its children.
                            val categoriesDataItem = viewModel.position.value?.let {
                                categoriesJsonRootBean?.data?.get(
                                    it
                                )
                            }
                            rightAdapter!!.setLeftData(categoriesDataItem)
                            lvRight.adapter = rightAdapter
                        }
                    }
                }

                override fun onFailure(call: Call<DoubleListBean>, t: Throwable) {}
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 添加的物料
     */
    private fun showADDThingBottomDialog() {
        // A fresh dialog is built each time, and the field keeps the latest one so the
        // positionByChange observer can hide it.
        aDDThingBottomDialog = ADDThingBottomDialog(this, R.style.BottomSheetEdit, viewModel)
        aDDThingBottomDialog!!.window?.decorView?.setPadding(0, 0, 0, 0)
        aDDThingBottomDialog!!.setDataList(receiptData.details)
        aDDThingBottomDialog!!.initSrc(src)
        aDDThingBottomDialog!!.setCanceledOnTouchOutside(false)
        aDDThingBottomDialog!!.show()
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSqhsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarLightMode(this)
        val shouHuoViewModelFactory = ShouHuoViewModelFactory()
        viewModel =
            ViewModelProvider(this, shouHuoViewModelFactory)[ShouHuoViewModel::class.java]
        currentSiteTv = binding.locationNameTv
        binding.titleName.text = "货品清单"
        binding.calBtn.text = "确定"
        lvLeft = binding.lvLeft
        lvRight = binding.lvRight
        binding.saveBtn.visibility = View.GONE
        // The confirm button gets a fixed 120x40 dp size and stays disabled until updateCar finds
        // at least one detail.
        binding.calBtn.layoutParams = LinearLayout.LayoutParams(ScreenUtil.dip2px(120), ScreenUtil.dip2px(40))
        binding.calBtn.setBackgroundResource(R.drawable.selector_gray_green)
        binding.calBtn.isEnabled = false
        initListener()
        initViewModelObserver()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the incoming "data" list is removed once appended, so it comes in once.
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            // src and the site label are refreshed on every resume, not only the first.
            src = bundle.getInt("src", 4)
            binding.locationNameTv.text = bundle.getString("siteName", "")
            binding.locationNameTv.setTypeface(Typeface.DEFAULT_BOLD)
            binding.locationNameTv.setTextColor(resources.getColor(R.color.black))
            bundle.getParcelableArrayList<DetailsData>("data")?.let {
                receiptData.details.addAll(it)
                bundle.remove("data")
                updateCar()
            }
            val leftParcelableArrayList =
                bundle.getParcelableArrayList<CategoriesDataItem>("leftDataList")
            // With a cached left list, index 0 is selected and its right list is requested;
            // otherwise the top level is fetched over the network.
            if (leftParcelableArrayList != null) {
                categoriesJsonRootBean = DoubleListBean()
                categoriesJsonRootBean!!.data = leftParcelableArrayList
                leftAdapter = LeftAdapter(this, leftParcelableArrayList)
                lvLeft?.adapter = leftAdapter
                viewModel.position.value = 0
            } else {
                requestCategories("0")
            }
        }
    }

    /**
     * 根据明细数据的变化更新页面
     */
    private fun updateUIByDetailDateChange(it: DetailsData) {
        // Status 0 appends and status 2 removes the first equal entry. Any other status leaves the
        // list alone, but the cart is still refreshed.
        when (it.status) {
            0 -> {
                receiptData.details.add(it)
            }
            2 -> {
                receiptData.details.remove(it)
            }
        }
        // The red counter is changed on the left item the detail came from.
        categoriesJsonRootBean?.data?.find { d -> d.id == it.firstCategoryId }?.let { item ->
            when (it.status) {
                0 -> {
                    // +1
                    item.redNum++
                }
                2 -> {
                    item.redNum -= 1
                }
            }
        }
        leftAdapter?.notifyDataSetChanged()
        updateCar()
        val size = receiptData.details.size
        // Whenever the list ends up empty, for example after the last detail is removed, the
        // screen returns at once with a total of 0 and an empty "data" list.
        if (size <= 0) { //说明退出了
            goBackChuKuActivity()
        }
    }

    /**
     * 作用是：添加和减少具体的出库物品的时候，需要把总量刷新一下
     */
    private fun updateCar() {
        // calTotalCount always ends equal to size, and totalPrice sums each detail's price.
        var size = receiptData.details.size
        var totalPrice = 0.0
        var calTotalCount = 0
        for (i in 0 until size) {
            calTotalCount++
            totalPrice += receiptData.details[i].price
        }
        // Example: prices 1.5 and 2.25 give a count of 2 and a total of 3.75, shown rounded by
        // NumberUtil.getNumByHALFUP.
        if (calTotalCount > 0) {
            binding.chooseRedValue.text = calTotalCount.toString() + ""
            binding.chooseRedValue.visibility = View.VISIBLE
            binding.carIcon.setImageResource(R.drawable.car_icon_select)
            binding.calTotalPrice.text =
                "¥" + NumberUtil.getNumByHALFUP(totalPrice) + "元"

            mTotalPrice = totalPrice
            binding.calBtn.setEnabled(true)
        } else {
            // With nothing selected the badge is hidden, the total resets to 0 and confirm is
            // disabled again.
            binding.chooseRedValue.visibility = View.GONE
            binding.carIcon.setImageResource(R.drawable.car_icon_noselect)
            binding.calTotalPrice.text = "¥0元"
            mTotalPrice = 0.0
            binding.calBtn.setEnabled(false)
        }
    }
}
