/*
 * Shows one order's detail screen: it loads the order from the server by id and switches between a
 * read-only view and an edit mode where the order can be changed and sent back. In edit mode the
 * user can change the recycled items, the remark, the plate number and two photo lists. onCreate
 * reads the intent extras, builds the bitmap cache, registers one result launcher, wires listeners
 * and LiveData observers, and then calls requestOrderinfo; updateUI spreads the response over the
 * item list, plate row, remark, total and photo grids. Edits travel through the shared
 * ShouHuoViewModel, and child screens answer through handleResult, which dispatches on resultCode.
 * src chooses the request, the visible sections and buttons, and is rewritten after a successful
 * updateOrder, which posts the edited order as JSON.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syririx.abrenewable.adapter.CarNumberAdapter
import com.syririx.abrenewable.adapter.GoodsSquareAdapter
import com.syririx.abrenewable.adapter.OrderDetailHSAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.OrderDetailSourceEnum
import com.syririx.abrenewable.data.OrderTabEnum
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.CarNumber
import com.syririx.abrenewable.data.huishou.CreateOrderResult
import com.syririx.abrenewable.data.huishou.DetailsData
import com.syririx.abrenewable.data.huishou.ReceiptData
import com.syririx.abrenewable.data.orderList.AttachsData
import com.syririx.abrenewable.data.orderList.OrderDetailResultData
import com.syririx.abrenewable.databinding.LayoutOrderDetailBinding
import com.syririx.abrenewable.dialog.MarkDialog
import com.syririx.abrenewable.dialog.SheQuHuiShouBottomSheetDialog2
import com.syririx.abrenewable.livedata.ShouHuoViewModel
import com.syririx.abrenewable.livedata.ShouHuoViewModelFactory
import com.syririx.abrenewable.request.PostOrderDetailI
import com.syririx.abrenewable.request.PostSQHSReceiptCommunity
import com.syririx.abrenewable.utils.ImageUtil
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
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
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern

/**
 * Holds all state for one order's detail page. binding, viewModel and the two photo adapters are
 * nullable backing fields behind non-null getters, so each getter throws NullPointerException if
 * it is read before its field is set: binding and viewModel in onCreate, the adapters in the
 * observers.
 */
class OrderDetailActivity : BaseActivity() {
    private var _binding: LayoutOrderDetailBinding? = null
    /**
     * Valid only from onCreate onward, because _binding is inflated there before setContentView.
     */
    private val binding: LayoutOrderDetailBinding
        get() = _binding!!

    private var _adapterPic: GoodsSquareAdapter? = null
    /**
     * Read only in the picNameList2 observer's else branch, which runs after the first non-empty
     * emission has created _adapterPic.
     */
    private val adapterPic: GoodsSquareAdapter
        get() = _adapterPic!!

    private var _adapterPicForGoodsAttach: GoodsSquareAdapter? = null
    private val adapterPicForGoodsAttach: GoodsSquareAdapter
        get() = _adapterPicForGoodsAttach!!

    /**
     * 获取ViewModel
     */
    private var _viewModel: ShouHuoViewModel? = null
    private val viewModel: ShouHuoViewModel
        get() = _viewModel!!

    /**
     * Points at binding.recycleView once onCreate runs; it shows either the editable receipt
     * adapter or the read-only outbound adapter, depending on src.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Also serves as the "plate row already built" flag: initCarNumber returns early once this is
     * set, so later detail fetches do not stack item decorations or observers.
     */
    private var mCarNumberAdapter: CarNumberAdapter? = null
    // 建立车牌键盘
    private var provinceKeyboard: Keyboard? = null //省份简称的键盘
    private var numberKeyboard: Keyboard? = null  //车牌号码的键盘
    /**
     * Created only for receipt and temporary orders, so every caller checks it for null before
     * notifying it.
     */
    private var huiShouAdapter: OrderDetailHSAdapter? = null
    private var bean: OrderDetailResultData? = null
    /**
     * True between openEdit(true) and openEdit(false); while it is false, tapping a plate slot
     * only shows a toast.
     */
    private var isEditStatus: Boolean = false
    /**
     * Always recomputed from the full receipts list rather than adjusted by deltas, so it cannot
     * drift after adds and removes.
     */
    private var totalPrice: Double = 0.0
    private var reMark: String? = ""
    /**
     * Compared against OrderDetailSourceEnum ordinals in the back handler; -1 when the caller
     * passed no "from" extra.
     */
    private var from: Int = -1
    /**
     * Becomes true after a successful save, a server-side photo change, or a photo adapter
     * reporting a change. The back handler sends result 10000 only while this is still false.
     */
    private var isChange: Boolean = false
    /**
     * When 1, back starts a fresh list screen with clear=true instead of simply finishing.
     */
    private var clear: Int = 0
    private var launcher: ActivityResultLauncher<Intent>? = null //用于activity之间通信
    private var location: String? = ""
    private var locationId: Int = -1
    private var id: String = ""          //单据ID
    /**
     * Compared against OrderTabEnum ordinals to pick the request, the visible sections, the
     * buttons and whether edit mode may open.
     */
    private var src: Int = -1    //从哪个tab进入
    private var quality: Int = 0 //货物质量
    private var attachDesc: String = "" //货物质量描述

    /**
     * The item list for receipt and temporary orders. OrderDetailHSAdapter is built with this
     * list, and the adapter is notified after every add, remove or flag change made here.
     */
    private val receipts: ArrayList<DetailsData>? = arrayListOf()

    /**
     * True only when every entry of REQUIRED_PERMISSIONS is granted for this app.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 改变键盘类型
     */
    private fun changeKeyBoard(isNumber: Boolean) {
        // Assigns the keyboard only when a different one is showing, so repeated taps on the same
        // kind of slot leave the view untouched.
        if (isNumber) {
            if (binding.keyboardView.keyboard != numberKeyboard) {
                binding.keyboardView.keyboard = numberKeyboard
            }
        } else {
            if (binding.keyboardView.keyboard != provinceKeyboard) {
                binding.keyboardView.keyboard = provinceKeyboard
            }
        }
    }

    private fun dispatchTakePictureIntent(type: Int) {
        // Opens RatingActivity for one of two photo sets: type 1 is the remark photos in
        // picNameList2, and any other type is the goods attachments together with their quality
        // rating and description. The reply comes back through launcher into handleResult.
        val intent = Intent(this, RatingActivity::class.java)
        intent.putExtra("orderId", id)
        intent.putExtra("attachDesc", "")
        intent.putExtra("from", 1)
        intent.putExtra("type", type)
        // For type 1, "attachDesc" stays the empty string put above; for type 2 the later putExtra
        // overwrites it with the stored description.
        if (type == 1) {
            viewModel.picNameList2.value?.let {
                intent.putParcelableArrayListExtra("goodsAttachsDetail", it)
            }
        } else {
            intent.putExtra("quality", quality)
            intent.putExtra("attachDesc", attachDesc)
            viewModel.picNameListForGoodsAttach.value?.let {
                intent.putParcelableArrayListExtra("goodsAttachsDetail", it)
            }
        }
        // Before onCreate registers launcher, the safe call makes this a no-op.
        launcher?.launch(intent)
    }

    /**
     * Builds the plate string from the slots. The first seven slots must all be filled, otherwise
     * the result is ""; after that, characters are appended up to the first empty slot. For
     * example, slots 0–6 filled and slot 7 empty gives a 7-character plate, while an empty slot 4
     * gives "".
     */
    private fun getCarNumber(): String {
        // The unchecked cast throws if viewModel.list holds null or something that is not an
        // Array<CarNumber>.
        val array = viewModel.list.value as Array<CarNumber>
        val stringBuilder = StringBuilder()
        for ((index, carNumber) in array.withIndex()) {
            if (index < 7) {
                if (TextUtils.isEmpty(carNumber.number)) return ""
            }
            if (TextUtils.isEmpty(carNumber.number)) break
            stringBuilder.append(carNumber.number)
        }
        return stringBuilder.toString()
    }

    /**
     * Opens the item picker for this site with src 0. The chosen items come back with resultCode
     * 2000 and are appended to receipts in handleResult.
     */
    private fun gotoChangeThingsActivity() {
        val intent = Intent(this, ChangeThingsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("siteName", location)
        bundle.putInt("src", 0)
        intent.putExtra("bundle", bundle)
        // Reached only from the adapter listener set in updateRecycleViewHS, which runs after
        // onCreate has registered launcher.
        launcher!!.launch(intent)
    }

    /**
     * Copies each character of the stored plate into the slot with the same index, unhighlighted,
     * and then builds the horizontal slot row, both key layouts and the list observer exactly
     * once.
     */
    private fun initCarNumber(numberplates: String?) {
        // A second detail fetch (after cancel or a 3000 result) keeps the slots as the user left
        // them instead of reloading the plate.
        if (mCarNumberAdapter != null) return
        if (!TextUtils.isEmpty(numberplates)) {
            val chars = numberplates!!.toCharArray()
            val array = viewModel.list.value as Array<CarNumber>
            chars.forEachIndexed { index, c ->
                array[index].number = c.toString()
                array[index].isHighLight = false
            }
        }
        binding.carNumberRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.carNumberRv.addItemDecoration(SpacesItemDecoration(ScreenUtil.dip2px(8), 0, 0, 0))
        binding.keyboardView.isPreviewEnabled = false//禁止弹出按键
        binding.keyboardView.isEnabled = true//启用软盘
        provinceKeyboard = Keyboard(this, R.xml.keyboard_car_province) //加载省份简称的键盘
        numberKeyboard = Keyboard(this, R.xml.keyboard_car_numbers)  //加载车牌号码的键盘
        // The adapter receives the same array object that the keyboard listener edits in place; a
        // tap on a slot calls onCarNumberSelected with its position.
        mCarNumberAdapter = CarNumberAdapter({ position -> onCarNumberSelected(position) }, viewModel.list.value as Array<CarNumber>)
        binding.carNumberRv.adapter = mCarNumberAdapter
        // The keyboard listener writes viewModel.list.value back after each edit, and this
        // observer turns that write into a full row redraw.
        viewModel.list.observe(this) { onCarNumbersChanged(it) }
    }

    /**
     * 初始化监听事件
     */
    private fun initListener() {
        // Sends the toolbar back button through the dispatcher so it follows the same callback as
        // system back.
        binding.backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Enabled from the start, so this callback replaces the default back behaviour for the
        // whole life of the screen.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // clear is 1 when this page is shown as a result page. Back then reopens either
                // the recycling item screen or the outbound list with clear=true and closes this
                // page.
                if (clear == 1) {
                    if (from == OrderDetailSourceEnum.RECEIPTS.ordinal) {//回收结果页面到待入回收物品列表
                        val intent = Intent(this@OrderDetailActivity, SheQuHuiShouActivity::class.java)
                        intent.putExtra("clear", true)
                        this@OrderDetailActivity.startActivity(intent)
                        this@OrderDetailActivity.finish()
                    } else if (from != OrderDetailSourceEnum.LIST.ordinal) { //出库结果页面回到单据列表并刷新
                        val intent = Intent(this@OrderDetailActivity, ChuKuActivity::class.java)
                        intent.putExtra("clear", true)
                        this@OrderDetailActivity.startActivity(intent)
                        this@OrderDetailActivity.finish()
                    }
                } else {
                    // Result 10000 is set only when the page was opened from the list and nothing
                    // was changed; every other plain back finishes with the default result.
                    if (from == OrderDetailSourceEnum.LIST.ordinal && !isChange) this@OrderDetailActivity.setResult(10000)
                    this@OrderDetailActivity.finish()
                }
            }
        })
        binding.wxBtn.setOnClickListener { startWX() }
        binding.changeBtn.setOnClickListener { openEdit(true) }
        // saveBtn sends status 2 and calBtn sends status 1; the status the server returns then
        // decides the status label in updateOrder.
        binding.saveBtn.setOnClickListener { updateOrder(2) }
        binding.calBtn.setOnClickListener { updateOrder(1) }
        binding.dismissKeyboard.setOnClickListener { binding.carNumberVg.visibility = View.GONE }
        // Cancelling refetches the detail, and updateUI then rebuilds items, remark and total from
        // the server copy and closes edit mode.
        binding.cancelButton.setOnClickListener { requestOrderinfo() }
        binding.uploadImgBtn.setOnClickListener { dispatchTakePictureIntent(1) }
        binding.naviRatePage.setOnClickListener { dispatchTakePictureIntent(2) }
        // A slot whose name is empty is the trailing "add" slot and opens the capture screen. A
        // filled slot opens the preview with the whole list, which can answer with resultCode 1000
        // and the indices to delete.
        binding.gvPic.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (TextUtils.isEmpty((viewModel.picNameList2.value as ArrayList<PicURI>)[position].name)) {
                dispatchTakePictureIntent(1)
            } else {
                viewModel.picNameList2.value?.let {
                    val intent = Intent(this, PreviewGoodsActivity::class.java)
                    intent.putParcelableArrayListExtra("data", it)
                    intent.putExtra("type", 1)
                    launcher?.launch(intent)
                }
            }
        }
        // Same click rule as the remark grid, but for the goods attachment list; type 2 tells the
        // preview and handleResult which list to edit.
        binding.gvAttach.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (TextUtils.isEmpty((viewModel.picNameListForGoodsAttach.value as ArrayList<PicURI>)[position].name)) {
                dispatchTakePictureIntent(2)
            } else {
                viewModel.picNameListForGoodsAttach.value?.let {
                    val intent = Intent(this, PreviewGoodsActivity::class.java)
                    intent.putParcelableArrayListExtra("data", it)
                    intent.putExtra("type", 2)
                    launcher?.launch(intent)
                }
            }
        }
    }

    /**
     * Must run after memoryCache exists, because the first non-empty emission builds a
     * GoodsSquareAdapter with memoryCache!!; onCreate creates the cache before calling this.
     */
    private fun initViewModel() {
        viewModel.detailsData.observe(this) { handleDetailsData(it) }
        viewModel.picNameList2.observe(this) { list ->
            if (list.size <= 0) {
                binding.uploadImgBtn.visibility = View.VISIBLE
                binding.gvPic.visibility = View.GONE
                return@observe
            }
            binding.uploadImgBtn.visibility = View.GONE
            binding.gvPic.visibility = View.VISIBLE
            // The first non-empty emission creates the adapter from that list. Later emissions do
            // not hand it a new list; they only notify it, and updateRemarkGoods and handleResult
            // mutate the existing value and post it back.
            if (_adapterPic == null) {
                _adapterPic = GoodsSquareAdapter(memoryCache!!, list)
                adapterPic.setViewModel(viewModel, 1)
                binding.gvPic.adapter = adapterPic
            } else {
                adapterPic.notifyDataSetChanged()
                // The adapter's own change flag is lifted into the activity so the back result
                // reflects photo edits.
                if (adapterPic.isChange) isChange = true
            }
        }
        viewModel.picNameListForGoodsAttach.observe(this) { list ->
            if (list.size <= 0) {
                binding.gvAttach.visibility = View.GONE
                return@observe
            }
            binding.gvAttach.visibility = View.VISIBLE
            if (_adapterPicForGoodsAttach == null) {
                _adapterPicForGoodsAttach = GoodsSquareAdapter(memoryCache!!, list)
                adapterPicForGoodsAttach.setViewModel(viewModel, 2)
                binding.gvAttach.adapter = adapterPicForGoodsAttach
            } else {
                adapterPicForGoodsAttach.notifyDataSetChanged()
                if (adapterPicForGoodsAttach.isChange) this.isChange = true
            }
        }
    }

    /**
     * 当选中物品时
     */
    @SuppressLint("SetTextI18n")
    private fun handleDetailsData(detailsData: DetailsData) {
        // Status 0 appends the item and status 2 removes it by equality; any other status only
        // triggers a recompute. For example, with prices 3.5 and 2.0 listed, adding an item priced
        // 1.25 gives a total of 6.75.
        when (detailsData.status) {
            0 -> receipts!!.add(detailsData)
            2 -> receipts!!.remove(detailsData)
        }
        totalPrice = 0.0
        receipts!!.forEach {
            this.totalPrice += it.price
        }
        binding.totalPrice.text = "总计：${NumberUtil.getNumByHALFUP(totalPrice)}元"
        huiShouAdapter?.notifyDataSetChanged()
    }

    /**
     * Slot 0 holds the province character, so it gets the province keyboard; every other slot gets
     * the letters-and-digits keyboard.
     */
    private fun onCarNumberSelected(position: Int) {
        if (isEditStatus) {
            if (binding.carNumberVg.visibility != View.VISIBLE) binding.carNumberVg.visibility = View.VISIBLE
            if (position == 0) changeKeyBoard(false) else changeKeyBoard(true)
        } else {
            Toast.makeText(this, "请点击修改按钮，之后在进行修改", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Redraws every slot after any write to viewModel.list; the adapter already holds the array.
     */
    private fun onCarNumbersChanged(list: Array<CarNumber>) {
        binding.carNumberRv.adapter!!.notifyDataSetChanged()
    }

    /**
     * The order matters: the binding comes before any view access, the ViewModel before the
     * observers, the cache before initViewModel, and the launcher before initListener and before
     * the activity starts, as the Activity Result API requires. requestOrderinfo runs last so its
     * callback finds everything wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarLightMode(this)
        _binding = LayoutOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to this activity's ViewModelStore, so the photo lists and plate slots survive
        // configuration changes.
        _viewModel = ViewModelProvider(this.viewModelStore, ShouHuoViewModelFactory(), this.defaultViewModelCreationExtras)[ShouHuoViewModel::class.java]

        // 初始化内存缓存
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            // Runs on every eviction, explicit remove, evictAll or replacing put, and keeps a soft
            // reference to the old bitmap in reusableBitmaps.
            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldValue: Bitmap,
                newValue: Bitmap?
            ) {
                // 将移除的Bitmap添加到可重用缓存中
                reusableBitmaps?.add(SoftReference<Bitmap>(oldValue))
            }

            // Measuring in bytes makes cacheSize a byte budget: 2,097,152 bytes holds two 512×512
            // ARGB_8888 bitmaps of 1,048,576 bytes each.
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // 计算Bitmap占用的字节数
                return bitmap.allocationByteCount
            }
        }
        // Synchronized because LruCache may call entryRemoved on whichever thread touches the
        // cache.
        reusableBitmaps = Collections.synchronizedSet(HashSet<SoftReference<Bitmap>>())


        id = intent.getStringExtra("id") ?: ""
        location = intent.getStringExtra("location")
        val name = intent.getStringExtra("name")
        val time = intent.getStringExtra("time")
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0)
        reMark = intent.getStringExtra("remark")
        src = intent.getIntExtra("src", -1)
        clear = intent.getIntExtra("clear", 0)
        // Integer extras default to -1 when absent, which matches no enum ordinal, so every such
        // comparison takes its "other" branch.
        from = intent.getIntExtra("from", -1)
        locationId = intent.getIntExtra("siteId", -1)
        binding.orderNumber.text = "订单号：$id"
        binding.locationDesc.text = location
        binding.orderIDNameValue.text = name
        binding.orderIDTimeValue.text = time
        this.recyclerView = binding.recycleView
        this.recyclerView!!.isFocusableInTouchMode = false
        this.recyclerView!!.layoutManager = LinearLayoutManager(this)
        this.recyclerView!!.addItemDecoration(SpacesItemDecoration(0, ScreenUtil.dip2px(10), 0, 0))
        // Shows the caller's total until the fetched detail replaces it in updateUI.
        binding.totalPrice.text = "总计：" + NumberUtil.subZeroAndDot(NumberUtil.getNumByHALFUP(totalPrice)) + "元"
        if (src == OrderTabEnum.TEMPORARY.ordinal) binding.OrderStatusDesc.text = "订单暂存未提交"
        else binding.OrderStatusDesc.text = "订单已完成"
        // Outbound orders hide the remark, goods and rating sections, and openEdit refuses to run
        // for them.
        if (src == OrderTabEnum.OUTPUT.ordinal) {
            binding.markVg.visibility = View.GONE
            binding.goodsVg.visibility = View.GONE
            binding.pingVg.visibility = View.GONE
        } else {
            binding.markVg.visibility = View.VISIBLE
            binding.goodsVg.visibility = View.VISIBLE
            binding.pingVg.visibility = View.VISIBLE
            binding.markBtn.text = reMark
        }
        // Besides setting button visibility, this installs the plate keyboard's key listener.
        updateBtnUI(src)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleResult(result) }
        initListener()
        initViewModel()
        requestOrderinfo()
    }

    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * Built once when the class loads. CAMERA is always included; WRITE_EXTERNAL_STORAGE is
         * added up to API 28; READ_EXTERNAL_STORAGE up to API 32; READ_MEDIA_IMAGES on API 33; and
         * READ_MEDIA_IMAGES plus READ_MEDIA_VISUAL_USER_SELECTED above API 33. On API 30, for
         * example, the result is CAMERA and READ_EXTERNAL_STORAGE.
         */
        private val REQUIRED_PERMISSIONS =
            mutableListOf(Manifest.permission.CAMERA).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                    add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            }.toTypedArray()
    }

    /**
     * Overrides the BaseActivity hook that chooses the status bar colour.
     */
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }

    /**
     * 在新物品页面选好物品后点击right回传结果给详情
     *
     */
    private fun handleResult(result: ActivityResult) {
        // Dispatches on three result codes: 2000 brings picked items, 1000 brings photo indices
        // deleted in the preview, and 3000 means photos changed on the server. Any other code is
        // ignored.
        val data = result.data
        val resultCode = result.resultCode
        if (resultCode == 2000 && data != null) {
            val bundle = data.getBundleExtra("bundle")
            if (bundle != null) {
                val detailsData = bundle.getParcelableArrayList<DetailsData>("data")
                if (detailsData != null) {
                    // Both the new and the existing items get isOpenEditStatus 1 so the adapter
                    // draws them editable, and the total is summed again over the whole list.
                    receipts!!.addAll(detailsData)
                    totalPrice = 0.0
                    receipts.forEach {
                        totalPrice += it.price
                        it.isOpenEditStatus = 1
                    }
                    binding.totalPrice.text = "总计：" + NumberUtil.getNumByHALFUP(totalPrice) + "元"
                    if (huiShouAdapter != null) huiShouAdapter!!.notifyDataSetChanged()
                }
            }
        } else if (resultCode == 1000) {
            if (data == null) return
            val selectType = data.getIntExtra("type", 0)
            isChange = data.getBooleanExtra("isChangeInServer", false)
            if (selectType == 1) {
                val livedata = viewModel.picNameList2
                var list = viewModel.picNameList2.value
                if (list != null) {
                    // Indices refer to the list as it stood before deletion, so the items are
                    // collected first and removed afterwards. For example, indices [0,2] on
                    // [A,B,C,blank] remove A and C, leaving [B,blank], and no extra blank is
                    // added.
                    val removeData = data.getIntegerArrayListExtra("data")
                    if (removeData != null) {
                        val delList = arrayListOf<PicURI>()
                        removeData.forEach {
                            delList.add(list!![it])
                        }
                        delList.forEach {
                            val theMemKey = it.name
                            // Only local image keys are dropped from the cache; http or https keys
                            // stay cached.
                            memoryCache?.let { lc -> if (lc.get(theMemKey) != null && !ImageUtil.isHttpOrHttps(theMemKey)) lc.remove(theMemKey) }
                            list!!.remove(it)
                        }
                        // 未满4张且最后一项已有图片时，补一个空白项用于添加图片
                        if (list!!.lastIndex >= 0 && list!!.size < 4 && !TextUtils.isEmpty(list!![list!!.lastIndex].name)) list!!.add(PicURI(null, ""))
                    }
                }
                // Posting the value back triggers the observer, which notifies the grid or hides
                // it when the list is empty.
                livedata.value = list
            } else {
                val livedata = viewModel.picNameListForGoodsAttach
                var list = viewModel.picNameListForGoodsAttach.value
                if (list != null) {
                    val removeData = data.getIntegerArrayListExtra("data")
                    if (removeData != null) {
                        val delList = arrayListOf<PicURI>()
                        removeData.forEach {
                            // Same index-then-remove pass as for the remark photos, applied to the
                            // goods attachment list.
                            delList.add(list!![it])
                        }
                        delList.forEach {
                            val theMemKey = it.name
                            memoryCache?.let { lc -> if (lc.get(theMemKey) != null && !ImageUtil.isHttpOrHttps(theMemKey)) lc.remove(theMemKey) }
                            list!!.remove(it)
                        }
                        // 未满4张且最后一项已有图片时，补一个空白项用于添加图片
                        if (list!!.lastIndex >= 0 && list!!.size < 4 && !TextUtils.isEmpty(list!![list!!.lastIndex].name)) list!!.add(PicURI(null, ""))
                    }
                }
                livedata.value = list
            }
        } else if (resultCode == 3000) {
            memoryCache?.evictAll() // 清空图片缓存后重新获取详情
            requestOrderinfo()
            // A 3000 result counts as a change, so back will not send the 10000 result.
            isChange = true
        }
    }

    /**
     * isOpen true shows cancel and confirm and hides the change button; save shows only for
     * temporary orders. It marks every item editable, shows the add-item footer only for temporary
     * orders and makes the remark tappable. isOpen false reverses the buttons, detaches the remark
     * listener and hides the plate keyboard, but leaves the items' edit flags to the caller.
     */
    private fun openEdit(isOpen: Boolean) {
        if (src == OrderTabEnum.OUTPUT.ordinal) return
        if (isOpen) {
            isEditStatus = true
            binding.cancelButton.visibility = View.VISIBLE
            binding.changeBtn.visibility = View.GONE
            binding.calBtn.visibility = View.VISIBLE
            if (src == OrderTabEnum.TEMPORARY.ordinal) binding.saveBtn.visibility = View.VISIBLE
            else binding.saveBtn.visibility = View.GONE
            // Item flags are set only once the receipt adapter exists, so edit mode opened before
            // the first fetch leaves items read-only.
            if (huiShouAdapter != null && receipts != null) {
                receipts.forEach {
                    it.isOpenEditStatus = 1
                }
                if (src == OrderTabEnum.TEMPORARY.ordinal) huiShouAdapter!!.setShowFooterView(true)
                else huiShouAdapter!!.setShowFooterView(false)
                huiShouAdapter!!.notifyDataSetChanged()
            }
            binding.markBtn.setOnClickListener { showMarkDialog() }
        } else {
            isEditStatus = false
            binding.cancelButton.visibility = View.GONE
            binding.changeBtn.visibility = View.VISIBLE
            if (src == OrderTabEnum.TEMPORARY.ordinal) {
                binding.saveBtn.visibility = View.VISIBLE
                binding.calBtn.visibility = View.VISIBLE
            } else {
                binding.saveBtn.visibility = View.GONE
                binding.calBtn.visibility = View.GONE
            }
            binding.markBtn.setOnClickListener(null)
            binding.carNumberVg.visibility = View.GONE
        }
    }

    /**
     * 获取详情数据
     */
    private fun requestOrderinfo() {
        // A new OkHttpClient and Retrofit instance are built on each call, with the base URL read
        // from DomainClient at that moment.
        val client: OkHttpClient = OkHttpClient.Builder().build()
        val service: PostOrderDetailI? =
            Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain()).client(client).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create<PostOrderDetailI>(PostOrderDetailI::class.java)

        val call: Call<OrderDetailResultData>

        // Receipt and temporary orders use the receipt detail endpoint; every other src uses the
        // outbound one.
        if (src == OrderTabEnum.RECEIPTS.ordinal || src == OrderTabEnum.TEMPORARY.ordinal) call = service!!.postReceiptOrderDetail(id) //入库或暂存的请求
        else call = service!!.postOutboundOrderDetail(id)

        call.enqueue(object : Callback<OrderDetailResultData> {
            // Retrofit delivers enqueue callbacks on the Android main thread, so updateUI can
            // touch views here. Only a body with code 0 is treated as success and stored in bean.
            override fun onResponse(call: Call<OrderDetailResultData>, response: Response<OrderDetailResultData>) {
                //成功时回调
                if (response.body() != null && response.body()!!.code == 0) {
                    bean = response.body()
                    bean?.let {
                        updateUI(it)
                        val size = it.data?.goodsAttachs?.size
                        Log.e("OrderDetail", "详情页面中" + size.toString())
                    }
                    return
                } else {
                    showRequestFailed("")
                }
            }

            override fun onFailure(call: Call<OrderDetailResultData>, t: Throwable) {
                //失败时回调
                showRequestFailed("")
            }
        })
    }

    /**
     * 展开修改菜单
     */
    private fun showChangeDialog(position: Int, type: Int) {
        // Only item views of type 0 open the edit sheet, for receipts[position]. The sheet
        // receives the shared ViewModel, cannot be dismissed by tapping outside or by back, and is
        // shown only when it has a window.
        when (type) {
            0 -> {
                val data = receipts!![position]
                val bottomSheetDialog = SheQuHuiShouBottomSheetDialog2(this, R.style.BottomSheetEdit, data)
                val window = bottomSheetDialog.window
                if (window != null) {
                    val decorView = window.decorView
                    decorView.setPadding(0, 0, 0, 0)
                    bottomSheetDialog.setViewModel(viewModel)
                    bottomSheetDialog.setCanceledOnTouchOutside(false)
                    bottomSheetDialog.setCancelable(false)
                    bottomSheetDialog.show()
                }
            }
        }
    }


    /**
     * The reply arrives in onMarkResult; like the item sheet, this dialog can only be closed from
     * its own controls.
     */
    private fun showMarkDialog() {
        val markDialog = MarkDialog(this, R.style.BottomSheetEdit, reMark)
        markDialog.listener = MarkDialog.MarkListener { data, type -> onMarkResult(data, type) }
        markDialog.window!!.decorView.setPadding(0, 0, 0, 0)
        markDialog.setCanceledOnTouchOutside(false)
        markDialog.setCancelable(false)
        markDialog.show()
    }

    /**
     * A true flag stores the returned text as the remark; false clears the remark to "".
     */
    private fun onMarkResult(data: String?, type: Boolean) {
        if (type) {
            reMark = data
            binding.markBtn.text = reMark
        } else {
            reMark = ""
            binding.markBtn.text = reMark
        }
    }

    /**
     * Launches the app with that package name if it is installed; otherwise a toast asks the user
     * to check for it.
     */
    private fun startWX() {
        val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent != null) startActivity(intent)
        else Toast.makeText(this, "请检查是否安装微信", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets every item's edit flag to statue and hides the add-item footer; after a save it is
     * called with 0 to return items to read-only.
     */
    private fun upadteRecyleView(statue: Int) {
        receipts!!.forEach {
            it.isOpenEditStatus = statue
        }
        if (huiShouAdapter != null) {
            huiShouAdapter!!.setShowFooterView(false)
            huiShouAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Outbound orders show neither the share button nor the change button, temporary orders show
     * change, save and confirm, and every other tab shows share and change.
     */
    private fun updateBtnUI(src: Int) {
        if (src == OrderTabEnum.OUTPUT.ordinal) {
            binding.wxBtn.visibility = View.GONE
            binding.changeBtn.visibility = View.GONE
        } else if (src == OrderTabEnum.TEMPORARY.ordinal) {
            binding.wxBtn.visibility = View.GONE
            binding.changeBtn.visibility = View.VISIBLE
            binding.saveBtn.visibility = View.VISIBLE
            binding.calBtn.visibility = View.VISIBLE
        } else {
            binding.wxBtn.visibility = View.VISIBLE
            binding.changeBtn.visibility = View.VISIBLE
        }

        binding.keyboardView.setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray) {
                // Key code -3 clears a slot. If the current slot is already empty, it clears the
                // previous slot instead (never moving below 0) and highlights it; for example, at
                // slot 3 with slot 3 empty, slot 2 is cleared and highlighted. Otherwise the
                // current slot is cleared and stays highlighted.
                if (primaryCode == -3) { // 删除
                    var currentPosition = mCarNumberAdapter!!.currentPos
                    val list = viewModel.list.value as Array<CarNumber>
                    if (TextUtils.isEmpty(list[currentPosition].number)) {
                        list[currentPosition].isHighLight = false
                        if (currentPosition - 1 >= 0) currentPosition--
                        list[currentPosition].number = ""
                        list[currentPosition].isHighLight = true
                    } else {
                        list[currentPosition].number = ""
                        list[currentPosition].isHighLight = true
                    }
                    // Writing the same array back is what fires onCarNumbersChanged and redraws
                    // the row.
                    viewModel.list.value = list
                    if (currentPosition == 0) changeKeyBoard(false) else changeKeyBoard(true)
                    return
                }
                val currentPosition = mCarNumberAdapter!!.currentPos
                val list = viewModel.list.value as Array<CarNumber>
                // Any other key writes its code as a character into the current slot and moves the
                // highlight to the next slot, if there is one.
                list[currentPosition].number = primaryCode.toChar().toString()
                // 取消当前项的高亮，并高亮下一项
                list[currentPosition].isHighLight = false
                if (currentPosition + 1 < list.size) {
                    list[currentPosition + 1].isHighLight = true
                }
                viewModel.list.value = list
                // 如果当前item显示省份简称
                val ishz =
                    Pattern.compile("[\\u4e00-\\u9fa5]").matcher(primaryCode.toChar().toString()).matches()
                // The range U+4E00–U+9FA5 covers common CJK characters; once a province character
                // is entered, the keyboard switches to letters and digits for the next slot.
                if (ishz) changeKeyBoard(true)
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence) {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        })
    }

    /**
     * 更新产品凭证
     */
    private fun updateGoodsAttachs(goodsAttachs: ArrayList<AttachsData>) {
        // Refills the attachment list in place: each attachment becomes a PicURI built from its
        // parsed URL, its URL as name and its id, and a blank add slot follows when there are
        // fewer than four. Two attachments give three entries; four give four. If the LiveData
        // holds null, nothing is added and null is posted.
        val livedata = viewModel.picNameListForGoodsAttach
        val list = viewModel.picNameListForGoodsAttach.value
        list?.clear()

        goodsAttachs.forEach {
            viewModel.picNameListForGoodsAttach.value?.add(PicURI(Uri.parse(it.url), it.url, it.id))
        }
        viewModel.picNameListForGoodsAttach.value?.let { if (it.size < 4) it.add(PicURI(null, "")) }
        livedata.value = viewModel.picNameListForGoodsAttach.value
    }


    /**
     * 暂存或提交刷新
     */
    private fun updateOrder(status: Int) {
        // Sends the whole order with type 1 and the given status: the site, the remark, every item
        // in receipts and the plate. The plate is "" when getCarNumber finds one of its first
        // seven slots empty.
        val order = ReceiptData()
        order.id = id
        order.siteId = locationId
        order.type = 1
        order.status = status
        order.remark = reMark!!
        order.details.addAll(receipts!!)
        val carNumber = getCarNumber()
        order.numberplate = carNumber
        val gson = Gson()
        val jsonString = gson.toJson(order)
        val requestBody: RequestBody? = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client: OkHttpClient = OkHttpClient.Builder().build()
        val call =
            Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain()).client(client).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create<PostSQHSReceiptCommunity>(PostSQHSReceiptCommunity::class.java)
                .postUpdateOrder(requestBody)
        call?.enqueue(object : Callback<CreateOrderResult> {
            override fun onResponse(call: Call<CreateOrderResult>, response: Response<CreateOrderResult>) {
                //成功时回调
                if (response.body() != null && response.body()!!.code == 0) {
                    Toast.makeText(this@OrderDetailActivity, "订单上传成功", Toast.LENGTH_SHORT).show()
                    // The status the server returns, not the one requested, decides the label and
                    // the new src, so later refetches and button rules follow the server.
                    if (response.body()!!.data!!.status == 1) {
                        binding.OrderStatusDesc.text = "订单已完成"
                        src = OrderTabEnum.RECEIPTS.ordinal
                    } else {
                        binding.OrderStatusDesc.text = "订单暂存未提交"
                        src = OrderTabEnum.TEMPORARY.ordinal
                    }
                    // Closing edit mode, making items read-only and setting isChange together
                    // return the page to its view state after a save.
                    openEdit(false)
                    upadteRecyleView(0)
                    isChange = true
                } else {
                    // Shows the server's own message when there is one, otherwise a generic
                    // failure toast.
                    if (response.body() == null || TextUtils.isEmpty(response.body()!!.msg)) {
                        Toast.makeText(this@OrderDetailActivity, "订单上传失败", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@OrderDetailActivity, response.body()!!.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<CreateOrderResult>, t: Throwable) {
                Toast.makeText(this@OrderDetailActivity, "订单上传失败", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The outbound adapter is not stored in huiShouAdapter, so edit paths and total updates never
     * touch these rows.
     */
    private fun updateRecycleViewCK(details: ArrayList<DetailsData>?) {
        binding.kuNameDesc.text = "出库物品"
        if (details == null) return
        recyclerView!!.adapter = OrderDetailHSAdapter(this, details)
    }

    /**
     * Rebuilds receipts from bean's details and creates a new adapter on every fetch. Row clicks
     * of view type 1 open the item picker; every other type goes to showChangeDialog.
     */
    private fun updateRecycleViewHS(details: ArrayList<DetailsData>) {
        binding.kuNameDesc.text = "回收物品"
        if (bean == null) return
        if (bean?.data == null) return
        if (bean?.data?.details == null) return
        receipts?.clear()
        receipts?.addAll(bean!!.data!!.details!!)
        huiShouAdapter = OrderDetailHSAdapter(this, receipts)
        recyclerView!!.adapter = huiShouAdapter
        huiShouAdapter!!.setListener { position, viewType ->
            if (viewType == 1) gotoChangeThingsActivity()
            else showChangeDialog(position, viewType)
        }
        // openEdit(false) resets the buttons, and the change button is then forced visible.
        openEdit(false)
        binding.changeBtn.visibility = View.VISIBLE
    }

    /**
     * 更新备注图片
     */
    private fun updateRemarkGoods(remarkAttachs: ArrayList<AttachsData>) {
        // Same refill rule as updateGoodsAttachs, for the remark photos: the list is cleared,
        // filled from the server and padded with one blank slot when it holds fewer than four.
        val livedata = viewModel.picNameList2
        val list = viewModel.picNameList2.value
        if (list != null) {
            list.clear()
            if (remarkAttachs.size > 0) {
                remarkAttachs.forEach {
                    list.add(PicURI(Uri.parse(it.url), it.url, it.id))
                }
            }
            if (list.size < 4) list.add(PicURI(null, ""))
        }
        livedata.value = list
    }

    /**
     * 更新界面
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(bean_sub: OrderDetailResultData) {
        // Receipt and temporary orders fill the editable sections; every other src only lists
        // outbound items.
        if (bean_sub.data == null) return
        if (src == OrderTabEnum.RECEIPTS.ordinal || src == OrderTabEnum.TEMPORARY.ordinal) {
            bean_sub.data?.let {
                it.details?.let { details ->
                    updateRecycleViewHS(details)
                }
            }

            // Effective only on the first fetch, since initCarNumber returns once its adapter
            // exists.
            initCarNumber(bean_sub.data!!.numberplate)
            // The remark and the total follow the stored order, so 取消 drops unsaved edits.
            reMark = bean_sub.data?.remark ?: ""
            binding.markBtn.text = reMark
            // For example, items priced 10.0 and 2.5 give a total of 12.5.
            totalPrice = receipts!!.sumOf { it.price }
            binding.totalPrice.text = "总计：" + NumberUtil.subZeroAndDot(NumberUtil.getNumByHALFUP(totalPrice)) + "元"
            bean_sub.data?.let {
                it.remarkAttachs?.let { attachs -> updateRemarkGoods(attachs) }
            }
            quality = bean_sub.data?.quality ?: 0
            attachDesc = bean_sub.data?.attachDesc ?: ""
            bean_sub.data?.let {
                it.goodsAttachs?.let { goodsAttachs -> updateGoodsAttachs(goodsAttachs) }
            }
            // After a refetch made from edit mode, the page returns to view mode so the shown data
            // matches the server.
            if (isEditStatus) {
                openEdit(false)
                isEditStatus = false
            }
        } else {
            bean_sub.data?.details?.let { updateRecycleViewCK(it) }
        }
    }

    /**
     * Created in onCreate and handed to both GoodsSquareAdapter instances; a 3000 result clears it
     * before the refetch.
     */
    private var memoryCache: LruCache<String, Bitmap>? = null // 图片缓存内存
    /**
     * 1024 × 1024 × 2 = 2,097,152 bytes, measured with sizeOf.
     */
    private val cacheSize = 1024 * 1024 * 2 // 2MB, 我们分配2MB大小的静态RAM空间作为图片缓存
    /**
     * Filled by entryRemoved with soft references, so the bitmaps here can still be reclaimed by
     * the garbage collector.
     */
    private var reusableBitmaps: MutableSet<SoftReference<Bitmap>>? = null // 用来存储可重用缓存
}
