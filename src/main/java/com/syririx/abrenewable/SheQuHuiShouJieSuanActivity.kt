/*
 * Drives a settlement screen for a recycling receipt. It shows the site name, total and detail
 * rows passed in through a "bundle" extra, then collects a plate number typed on two custom
 * keyboards, up to four photos and an optional remark. It posts the order and its images as one
 * multipart request. Plate slots and photo entries live in the view model's lists; these are
 * changed in place and then reassigned, so their observers refresh adapters that hold those same
 * list objects. The camera writes each photo into a new MediaStore row; the screen shows it from a
 * thumbnail cache keyed by display name and decodes it again at a larger size only on submit.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.LruCache
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syririx.abrenewable.adapter.CarNumberAdapter
import com.syririx.abrenewable.adapter.GoodsSquareAdapter
import com.syririx.abrenewable.adapter.SQHSJSAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.OrderDetailSourceEnum
import com.syririx.abrenewable.data.OrderTabEnum
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.CreateOrderResult
import com.syririx.abrenewable.data.huishou.ReceiptData
import com.syririx.abrenewable.databinding.SqhsJiesuanLayoutBinding
import com.syririx.abrenewable.dialog.MarkDialog
import com.syririx.abrenewable.dialog.ValidityAtBottomDialog
import com.syririx.abrenewable.livedata.JieSuanDataViewModel
import com.syririx.abrenewable.request.PostSQHSReceiptCommunity
import com.syririx.abrenewable.utils.ImageUtil
import com.syririx.abrenewable.utils.NumberUtil
import com.syririx.abrenewable.utils.ScreenUtil
import com.syririx.abrenewable.view.LoadingDailog
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.HashSet
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SheQuHuiShouJieSuanActivity:BaseActivity() {

    private lateinit var binding: SqhsJiesuanLayoutBinding
    private var _viewModel: JieSuanDataViewModel? = null
    /**
     * Throws until onCreate assigns _viewModel, so initView, initListener and the keyboard
     * listener must only run after that point.
     */
    private val viewModel get() = _viewModel!!
    private var mSiteName: String = ""
    private var data: ReceiptData? = null
    private var mTotalPrice: Double = 0.0
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var launcherPicPreView: ActivityResultLauncher<Intent>? = null
    /**
     * Row created for the photo currently being taken; the capture callback reads it to know which
     * URI to decode and which name to cache the thumbnail under.
     */
    private var mPicURI: PicURI? = null
    private var _adapterPic: GoodsSquareAdapter? = null
    /**
     * Created by the photo-list observer the first time the list is non-empty; reading it earlier
     * throws.
     */
    private val adapterPic get() = _adapterPic!!

    /**
     * Remark from the mark dialog, null once cleared; it is copied into data only when the order
     * is submitted.
     */
    private var reMark : String? = null
    private var provinceKeyboard: Keyboard? = null
    private var numberKeyboard: Keyboard? = null

    private var mCarNumberAdapter: CarNumberAdapter? = null

    /**
     * Tab ordinal of the caller, read from the bundle; it decides whether the created order's site
     * or warehouse is forwarded to the detail screen.
     */
    private var src: Int? = 0

    /**
     * Thumbnails keyed by PicURI name; sizeOf returns allocation bytes, so the limit below is
     * 1,048,576 bytes, not a count of entries.
     */
    private var memoryCache: LruCache<String, Bitmap>? = null
    val cacheSize = 1024 * 1024 // 1MiB
    /**
     * Filled with bitmaps dropped from the cache or already uploaded, and handed to every
     * ImageUtil decode call in this class.
     */
    private var reusableBitmaps: MutableSet<SoftReference<Bitmap>>? = null
    private var dialog: LoadingDailog? = null

    /**
     * Edits the plate slots in viewModel.list at the adapter's current position; the adapter reads
     * that same list.
     */
    private val mKeyboardViewlistener: KeyboardView.OnKeyboardActionListener = object : KeyboardView.OnKeyboardActionListener {
        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            when (primaryCode) {
                -3 -> {
                    // -3 is the plate keyboards' 删除 key. If the current slot is empty, the
                    // previous slot is cleared and highlighted instead. The index is clamped so
                    // deleting at slot 0 stays at 0.
                    var mCurPos = mCarNumberAdapter?.currentPos ?: 0
                    val carNumList = viewModel.list.value!!
                    if (TextUtils.isEmpty(carNumList[mCurPos].number)) {
                        // 当前位置没有车牌号,删除上一个位置车牌号
                        carNumList[mCurPos].isHighLight = false
                        mCurPos--
                        if (mCurPos < 0) mCurPos = 0
                        carNumList[mCurPos].number = ""
                        carNumList[mCurPos].isHighLight = true
                    } else {
                        carNumList[mCurPos].number = ""
                        carNumList[mCurPos].isHighLight = true
                    }
                    // Reassigning the same list makes LiveData dispatch again, so the list
                    // observer calls notifyDataSetChanged on the plate adapter.
                    viewModel.list.value = viewModel.list.value
                    // Deleting back to slot 0 brings back the province keyboard; any later slot
                    // keeps the number keyboard. Example: at slot 1 with slot 1 empty, slot 0 is
                    // cleared and false is passed.
                    changeKeyBoard(mCurPos > 0)
                }

                else -> {
                    var mCurPos = mCarNumberAdapter?.currentPos ?: 0
                    val carNumList = viewModel.list.value!!
                    // Each key code becomes one character written into the current slot, which
                    // then loses its highlight; the next slot is highlighted only if it exists, so
                    // nothing is highlighted past the last slot.
                    carNumList[mCurPos].number = Character.toString(primaryCode.toChar())
                    carNumList[mCurPos].isHighLight = false
                    mCurPos += 1
                    if (mCurPos < carNumList.size) {
                        carNumList[mCurPos].isHighLight = true
                    }
                    viewModel.list.value = viewModel.list.value
                    // The range covers the common CJK ideographs, so only a province character
                    // switches to the number keyboard; letters and digits keep the current
                    // keyboard.
                    val p: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
                    val m: Matcher = p.matcher(Character.toString(primaryCode.toChar()))
                    // 是汉子的话
                    if (m.matches()) {
                        changeKeyBoard(true)
                    }
                }
            }
        }

        override fun onPress(i: Int) {}
        override fun onRelease(i: Int) {}
        override fun onText(text: CharSequence) {}
        override fun swipeDown() {}
        override fun swipeLeft() {}
        override fun swipeRight() {}
        override fun swipeUp() {}
    }

    /**
     * Assigns a keyboard only when it differs from the current one, so repeated calls for the same
     * kind leave the view as it is.
     */
    private fun changeKeyBoard(isNumber: Boolean) {
        // 换键盘
        if (isNumber) {
            // 数字区域
            if (binding.keyboardView.keyboard != numberKeyboard) {
                binding.keyboardView.keyboard = numberKeyboard
            }
        } else {
            // 省份区域
            if (binding.keyboardView.keyboard != provinceKeyboard) {
                binding.keyboardView.keyboard = provinceKeyboard
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SqhsJiesuanLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarLightMode(this)
        // When the extra is missing, all four values keep their defaults: empty site name, null
        // data, a total of 0.0 and src 0.
        intent.getBundleExtra("bundle")?.let{
            mSiteName = it.getString("siteName","")
            data = it.getParcelable("data")
            mTotalPrice = it.getDouble("totalPrice",0.0)
            src = it.getInt("src",0)
        }
        _viewModel = ViewModelProvider(this).get(JieSuanDataViewModel::class.java)


        // LruCache also calls entryRemoved for explicit remove() calls, so a photo deleted in
        // preview hands its thumbnail to reusableBitmaps as well.
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
                override fun entryRemoved(
                        evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
                    // The removed entry is a soft reference to be kept for Bitmap reuse.
                    reusableBitmaps?.add(SoftReference(oldValue))
                }
                override fun sizeOf(key: String, bitmap: Bitmap): Int {
                    return bitmap.getAllocationByteCount();
                }
        }
        // Assigned after the cache is built; entryRemoved uses a safe call, and nothing is put
        // into the cache before this line runs.
        reusableBitmaps = Collections.synchronizedSet(HashSet())

        // Handles the result of the preview screen: only result code 1000 changes the photo list,
        // and any other code leaves it untouched.
        launcherPicPreView = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()){
            when(it.resultCode){
                1000 -> {
                    val dataRet = it.data
                    if(dataRet==null){
                        // 删除图片
                        viewModel.picNameList2.value = viewModel.picNameList2.value?.apply { clear() }
                    }else{
                        // Indices are first turned into items and only then removed by identity,
                        // so earlier removals do not shift the later indices. Each removed photo's
                        // thumbnail is also removed from the cache.
                        viewModel.picNameList2.value = viewModel.picNameList2.value?.apply {
                            dataRet.getIntegerArrayListExtra("data")?.let{indexList->
                                val delList = mutableListOf<PicURI>()
                                indexList.forEach { index->
                                    delList.add(this[index])
                                }
                                delList.forEach { item->
                                    memoryCache?.remove(item.name)
                                    remove(item)
                                }
                            }
                            // Appends the empty "add" placeholder when photos remain, the last
                            // entry is a real photo and there is room. Example: four photos with
                            // index 1 deleted leaves three photos and no placeholder, so one is
                            // appended. If every photo is deleted, the list stays empty and the
                            // upload button shows again.
                            if(size-1>=0&&size<4&&!TextUtils.isEmpty(this[size-1].name)){
                                add(PicURI(null,""))
                            }
                        }
                    }
                }
            }
        }

        // Camera result: decodes a small thumbnail of the captured image, caches it under the
        // photo's name and moves the placeholder behind the new photo.
        launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { r: ActivityResult ->
            var bitmap:Bitmap? = null
            if (r.resultCode == Activity.RESULT_OK) {
                mPicURI?.let{
                    // 148 by 148 is the target size passed to ImageUtil for grid thumbnails.
                    bitmap = ImageUtil.decodeSampledBitmapFromResource(applicationContext.contentResolver,
                        it.uri!!,148,148,reusableBitmaps)
                }

                mPicURI?.takeIf { bitmap!=null }?.let { item->
                    memoryCache!!.put(item.name,bitmap!!)
                    viewModel.picNameList2.value = viewModel.picNameList2.value?.apply {
                        // Starting from an empty list, the list goes [p1, +], then [p1, p2, +],
                        // then [p1, p2, p3, +]. The fourth photo then replaces the placeholder,
                        // and size 4 stops another being added, so at most four photos are kept.
                        val lastIndex = size-1
                        if(lastIndex>=0&&TextUtils.isEmpty(this[lastIndex].name)){
                            removeAt(lastIndex)
                        }
                        add(item)
                        if(size<4){
                            add(PicURI(null,""))
                        }
                    }
                }
            }
            // A cancelled or undecodable photo leaves no empty row behind in the gallery.
            if (bitmap == null) mPicURI?.uri?.let { applicationContext.contentResolver.delete(it, null, null) }
        }
        initView()
        initListener()
    }

    private fun initListener(){
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.uploadImgBtn.setOnClickListener {
            // Opens the camera at once only if every entry of REQUIRED_PERMISSIONS is held;
            // otherwise onRequestPermissionsResult opens it after a grant.
            if (allPermissionsGranted()) {
                dispatchTakePictureIntent()
            } else {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS,
                        REQUEST_CODE_PERMISSIONS)
            }
        }
        viewModel.list.observe(this) {
            binding.carNumberRv.adapter?.notifyDataSetChanged()
        }
        // The adapter is built once around the list instance t; later changes show only because
        // every update changes that same ArrayList before reassigning it.
        viewModel.picNameList2.observe(this, object : Observer<ArrayList<PicURI>>{

            override fun onChanged(t: ArrayList<PicURI>) {
                // An empty list hides the grid and shows the single upload button instead.
                if(t.size>0){
                    binding.uploadImgBtn.visibility = View.GONE
                    binding.gvPic.visibility = View.VISIBLE
                    if(_adapterPic==null){
                        _adapterPic = GoodsSquareAdapter(this@SheQuHuiShouJieSuanActivity.memoryCache!!,t)
                        adapterPic.setViewModel(viewModel,1)
                        binding.gvPic.adapter = adapterPic
                    }else{
                        adapterPic.notifyDataSetChanged()
                    }
                }else{
                    binding.uploadImgBtn.visibility = View.VISIBLE
                    binding.gvPic.visibility = View.GONE
                }
            }
        })
    }


    private fun showPrePicView(){
    }

    private fun hidePrePicView(){
    }

    private fun initView(){
        binding.locationNameTv.text = mSiteName
        // The total is formatted by NumberUtil and wrapped in the currency sign and unit.
        binding.calTotalPrice.text = "¥" + NumberUtil.getNumByHALFUP(mTotalPrice) + "元"
        binding.listview.layoutManager = LinearLayoutManager(this)
        binding.listview.addItemDecoration(SpacesItemDecoration(0, ScreenUtil.dip2px(5), 0, 0))
        binding.listview.adapter = SQHSJSAdapter(this, data?.details)
        binding.calBtn.setOnClickListener {
            // A blank or cleared remark is not written, so data.remark then keeps whatever value
            // arrived in the bundle.
            reMark?.let {
                reMark.takeIf { !it.isNullOrEmpty()  }?.let {
                    data?.remark = it
                }
            }
            createReceiptOrder()
        }
        binding.markBtn.setOnClickListener {
            showMarkDialog()
        }


        binding.carNumberRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.carNumberRv.addItemDecoration(SpacesItemDecoration(ScreenUtil.dip2px(8), 0, 0, 0))
        //添加keyboard
        binding.keyboardView.isPreviewEnabled = false
        binding.keyboardView.isEnabled = true
        binding.keyboardView.setOnKeyboardActionListener(mKeyboardViewlistener)
        // Slot 0 gets the province layout and every other slot the number layout, here and in the
        // item-click listener below.
        provinceKeyboard = Keyboard(this, R.xml.keyboard_car_province);
        numberKeyboard = Keyboard(this, R.xml.keyboard_car_numbers);

        // Tapping any plate slot shows the keyboard panel; in this class only dismissKeyboard
        // hides it again.
        mCarNumberAdapter = CarNumberAdapter(CarNumberAdapter.OnItemClickListener {
            if (binding.carNumberVg.visibility != View.VISIBLE) {
                binding.carNumberVg.visibility = View.VISIBLE
            }
            if (it==0){
                changeKeyBoard(false)
            }else{
                changeKeyBoard(true)
            }
        }, viewModel.list.value!!)
        binding.carNumberRv.adapter = mCarNumberAdapter
        binding.dismissKeyboard.setOnClickListener {
            binding.carNumberVg.visibility = View.GONE
        }
        // The placeholder has an empty name, so tapping it takes a new photo. Tapping a real photo
        // opens PreviewGoodsActivity with the whole list and type 1, and its result returns to
        // launcherPicPreView.
        binding.gvPic.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (TextUtils.isEmpty(viewModel.picNameList2.value!![position].name)){
                // add
                dispatchTakePictureIntent()
            }else{
                showPrePicView()
                //进入图片预览
                viewModel.picNameList2.value?.let{
                    val intent = Intent(this,PreviewGoodsActivity::class.java).apply {
                        putParcelableArrayListExtra("data",it)
                        putExtra("type",1)
                    }
                    launcherPicPreView?.launch(intent)
                }
            }
        }
    }

    private fun showMarkDialog(){
        // The current remark is passed in as the initial text; both cancel paths are turned off,
        // so the dialog closes only through its own controls.
        val dialog = MarkDialog(this, R.style.BottomSheetEdit,reMark)
        dialog.listener = (object : MarkDialog.MarkListener {
            override fun markContent(content: String, isAdd: Boolean) {
                if(isAdd){
                    reMark = content
                    binding.markBtn.text = reMark
                }else{
                    reMark = null
                    binding.markBtn.text = ""
                }
            }
        })
        val window = dialog.window
        window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The loading dialog is built once and reused across submissions.
     */
    private fun showLoading(){
        if(dialog==null){
            dialog = LoadingDailog.Builder(this)
                    .setMessage("结算中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create()
        }
        dialog?.show()
    }

    private fun hideLoading(){
        dialog?.dismiss()
    }

    /**
     * Submits the order. The button stays disabled and the loader stays shown until a response or
     * failure arrives, so repeated taps do not enqueue another request meanwhile.
     */
    private fun createReceiptOrder(){
        binding.calBtn.isEnabled = false
        showLoading()
        // An incomplete plate yields "", which is still sent in the JSON.
        this.data?.numberplate = getCarNumber()
        val json = Gson().toJson(this.data)
        val param = HashMap<String,RequestBody>()
        // The whole ReceiptData, including numberplate and remark, travels as one JSON part named
        // "order".
        param["order"] = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val files = ArrayList<MultipartBody.Part>()

        // The loop stops at the first nameless entry, so the trailing placeholder is never
        // uploaded. Photos are decoded again from their URIs at a 480 by 320 target rather than
        // taken from the thumbnail cache.
        for (item in this.viewModel.picNameList2.value!!){
            if(TextUtils.isEmpty(item.name)){
                break
            }
            val bitmap = ImageUtil.decodeSampledBitmapFromResource(applicationContext.contentResolver,
                item.uri!!,480,320,reusableBitmaps)
            bitmap?.let{
                // Each image becomes a "files" part named after its display name; a photo that
                // fails to decode is left out without any message.
                val picFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), ImageUtil.compressPic(it))
                files.add(MultipartBody.Part.createFormData("files", item.name, picFile))
                // After compression, the bitmap is offered for reuse by later decodes.
                reusableBitmaps?.add(SoftReference(bitmap))
            }
        }

        // A new client and Retrofit instance are built on every submission, using the base URL
        // DomainClient returns at that moment.
        val client = OkHttpClient.Builder()
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
        val service = retrofit.create(PostSQHSReceiptCommunity::class.java)
        val call = service.postSQHCommuntiyResultV2(param,files)
        // enqueue runs the request off the main thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which the UI calls inside rely on.
        call.enqueue(object : Callback<CreateOrderResult> {
            override fun onResponse(call: Call<CreateOrderResult>, response: Response<CreateOrderResult>) {
                // Retrofit leaves the body null for non-2xx responses, which falls through to the
                // generic failure branch below.
                response.body()?.let {
                    this@SheQuHuiShouJieSuanActivity.hideLoading()
                    // Code 0 opens the order detail, 3 shows the validity dialog, and any other
                    // code shows the server's msg and re-enables the button.
                    when(it.code){
                        0 -> {
                            Toast.makeText(this@SheQuHuiShouJieSuanActivity,"创建成功", Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@SheQuHuiShouJieSuanActivity,OrderDetailActivity::class.java)
                            intent.putExtra("id",it.data?.id)
                            intent.putExtra("time",it.data?.createAt)
                            intent.putExtra("name",it.data?.user?.name)
                            intent.putExtra("remark",it.data?.remark)
                            intent.putExtra("clear",1)
                            intent.putExtra("from", OrderDetailSourceEnum.RECEIPTS.ordinal)
                            intent.putExtra("src",src)
                            // For the RECEIPTS and TEMPORARY tabs, the order's site is forwarded
                            // as location and siteId; any other src forwards its warehouse.
                            if(src != OrderTabEnum.RECEIPTS.ordinal&&src != OrderTabEnum.TEMPORARY.ordinal){
                                intent.putExtra("location",it.data?.warehouse?.name)
                                intent.putExtra("siteId",it.data?.warehouse?.id)
                            }else{
                                intent.putExtra("location",it.data?.site?.name)
                                intent.putExtra("siteId",it.data?.site?.id)
                            }
                            intent.putExtra("totalPrice",it.data?.price)
                            this@SheQuHuiShouJieSuanActivity.startActivity(intent)
                            // Finishing here means Back from the detail screen does not return to
                            // this filled-in form.
                            finish()
                        }
                        3 -> {
                            showValidityBottomDialog()
                        }
                        else -> {
                            Toast.makeText(this@SheQuHuiShouJieSuanActivity,it.msg, Toast.LENGTH_SHORT).show()
                            binding.calBtn.isEnabled = true
                            this@SheQuHuiShouJieSuanActivity.hideLoading()
                        }
                    }
                }?:let {
                    Toast.makeText(this@SheQuHuiShouJieSuanActivity,"结算失败",Toast.LENGTH_SHORT).show()
                    binding.calBtn.isEnabled = true
                    this@SheQuHuiShouJieSuanActivity.hideLoading()
                }
            }
            // Called for network errors and for responses that cannot be converted into
            // CreateOrderResult.
            override fun onFailure(call: Call<CreateOrderResult>, t: Throwable) {
                this@SheQuHuiShouJieSuanActivity.hideLoading()
                Toast.makeText(this@SheQuHuiShouJieSuanActivity,"结算失败",Toast.LENGTH_SHORT).show()
                binding.calBtn.isEnabled = true
            }
        })
    }

    private fun showValidityBottomDialog(){
        val dialog = ValidityAtBottomDialog(this, R.style.BottomSheetEdit)
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * True only when every listed permission is granted.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }


    companion object{
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * Built once from the running SDK level: CAMERA always, WRITE_EXTERNAL_STORAGE only up to
         * API 28, then the read permissions chosen by the branches below.
         */
        private val REQUIRED_PERMISSIONS = run{
            val permissions = arrayListOf(
                android.Manifest.permission.CAMERA
            )
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            /**加入读取权限
             * Android 0 ~ 12(API 0 ~ 32)
             * android.permission.READ_EXTERNAL_STORAGE
             * Android 13 (API 33)
             * READ_MEDIA_IMAGES
             * Android 14 (API 34)
             * android.permission.READ_MEDIA_IMAGES
             * android.permission.READ_MEDIA_VISUAL_USER_SELECTED
             */
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2){
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }else {
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU){
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
                }else{
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
                    permissions.add(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            }
            permissions.toTypedArray()
        }
    }

    /**
     * 创建临时图片文件
     */
    private fun dispatchTakePictureIntent(){
        // The photo row is inserted before the camera starts, so the camera writes the full-size
        // image straight into it through EXTRA_OUTPUT; if insert returns null, nothing is
        // launched.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // The generated name serves as the row's display name, the cache key and the upload
            // file name.
            val strDate = ImageUtil.generateImageName()
            val newImage = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, strDate)
            }
            applicationContext.contentResolver.insert(collection, newImage)?.let{
                mPicURI = PicURI(it,strDate)
                intent.putExtra(MediaStore.EXTRA_OUTPUT,it)
                launcher?.launch(intent)
            }
        }catch (e:ActivityNotFoundException){
            // mPicURI already points at the new row when launch throws, so this deletes that
            // unused row.
            mPicURI?.uri?.let { applicationContext.contentResolver.delete(it, null, null) }
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Joins plate slots in order. Any empty slot among the first seven makes the result ""; after
     * that, joining stops at the first empty slot. Example: slots A, B, 1, 2, 3, 4, 5 and an empty
     * eighth give "AB12345", while a blank third slot gives "".
     */
    private fun getCarNumber(): String {
        val list = viewModel.list.value!!
        val carNumberBuilder = StringBuilder()
        for(i in 0 until list.size){
            if((i<7) && (TextUtils.isEmpty(list[i].number))){
                return ""
            }
            if(TextUtils.isEmpty(list[i].number)){
                break
            }else{
                carNumberBuilder.append(list[i].number)
            }
        }
        return carNumberBuilder.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handles only the request code used by uploadImgBtn; a grant opens the camera directly, so
     * the user need not tap again.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                dispatchTakePictureIntent()
            } else {
                Toast.makeText(this,
                        "您没有授权权限,该功能暂时不可用", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
