/*
 * Lets the user rate an order or upload goods photos for it: pictures are taken with the camera
 * into MediaStore, shown in a grid, and posted with the form fields as a multipart request. The
 * shared picture list is the view model's picNameList2. Camera results, preview deletions and
 * intent attachments all change that list in place and then call setValue. Its observer switches
 * between the upload button and the grid, creating the adapter only once. A trailing PicURI with
 * an empty name acts as the add-picture slot, kept only while the list holds fewer than four
 * entries. Thumbnails sit in an LruCache keyed by picture name, and bitmaps leaving it go into a
 * soft-reference set that ImageUtil decoding receives for reuse.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.collection.LruCache
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.syririx.abrenewable.adapter.GoodsSquareAdapter
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.huishou.RatingResultData
import com.syririx.abrenewable.data.orderList.AttachsData
import com.syririx.abrenewable.databinding.ActivityRatingBinding
import com.syririx.abrenewable.livedata.JieSuanDataViewModel
import com.syririx.abrenewable.request.PostSQHSReceiptCommunity
import com.syririx.abrenewable.utils.ImageUtil
import com.syririx.abrenewable.view.LoadingDailog
import java.lang.ref.SoftReference
import java.util.Collections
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

class RatingActivity: BaseActivity() {

    /**
     * Set in onCreate; reading binding before that, or with this still null, throws.
     */
    private var _bind: ActivityRatingBinding? = null

    private val binding get() = _bind!!

    /**
     * Read from the "type" extra in onResume. With from == 1, a value of 1 hides the rating
     * widgets; a value of 2 adds quality and attachDesc to the request. It is also sent on to the
     * preview screen.
     */
    private var type = 0

    /**
     * A value of 1 means the intent carries ready PicURI entries under "goodsAttachsDetail"; any
     * other value means AttachsData under "goodsAttachs".
     */
    private var from = 0

    /**
     * Counted in bytes because sizeOf returns allocationByteCount. For example, a 148 by 148
     * bitmap at four bytes per pixel takes 87,616 bytes, so about 11 such thumbnails fit before
     * eviction starts.
     */
    private val cacheSize = 1024 * 1024 // 1MiB in bytes

    private var memoryCache: LruCache<String, Bitmap>? = null

    /**
     * Synchronized set, filled by cache removals and by bitmaps already compressed for upload, and
     * passed to every ImageUtil decode call.
     */
    private var reusableBitmaps: MutableSet<SoftReference<Bitmap>>? = null

    /**
     * Empty until onResume reads the intent; while it is empty, onResume reads the extras again
     * and sendRateContent returns without sending.
     */
    private var mOrderId = ""

    /**
     * Comes from the intent or from user changes on the rating bar, truncated to a whole number.
     */
    private var mQuality = 0

    private var mAttachDesc = ""

    private var dialog: LoadingDailog? = null

    private var _adapterPic: GoodsSquareAdapter? = null

    private val adapterPic get() = _adapterPic!!

    private var _viewModel: JieSuanDataViewModel? = null
    private val viewModel get() = _viewModel!!

    private var launcher: ActivityResultLauncher<Intent>? = null

    private var launcherPicPreView: ActivityResultLauncher<Intent>? = null

    /**
     * Set just before the camera is launched, so the result callback knows which Uri and name the
     * new picture has.
     */
    private var mPicURI: PicURI? = null

    override fun getStatusBarColor() = ContextCompat.getColor(
        this@RatingActivity, R.color.white)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarLightMode(this)
        _bind = ActivityRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _viewModel = ViewModelProvider(this)[JieSuanDataViewModel::class.java]
        // The cache is shared with the grid adapter, which receives it in the observer below.
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            /**
             * Keep the removed bitmap for reuse.
             */
            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldValue: Bitmap,
                newValue: Bitmap?
            ) {
                // LruCache calls this for evictions and also for remove, evictAll and a put that
                // replaces a key, so all of those feed the reuse set.
                reusableBitmaps?.add(SoftReference(oldValue))
            }

            /**
             * Measure item size in bytes rather than units which is more practical for a bitmap cache
             */
            @RequiresApi(Build.VERSION_CODES.KITKAT)
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.allocationByteCount
            }
        }
        reusableBitmaps =
            Collections.synchronizedSet(HashSet())
        // The camera may return to a recreated screen, so the Uri it writes to is kept in the state.
        mPicURI = savedInstanceState?.getParcelable("picURI")
        // On a good camera result the new picture is decoded to a thumbnail, cached under its
        // name, and put in place of the trailing empty slot. For example, [A, slot] becomes [A,
        // new, slot], and [A, B, C, slot] becomes [A, B, C, D] with no slot added, because the
        // size has reached 4. An empty list becomes [new, slot].
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
            if(result.resultCode == Activity.RESULT_OK) {
                val bitmap = this@RatingActivity.mPicURI?.let {
                        it1 -> ImageUtil.decodeSampledBitmapFromResource(this@RatingActivity.applicationContext.contentResolver,
                    it1.uri!!, 148, 148, this@RatingActivity.reusableBitmaps)
                }
                if (bitmap != null) {
                    mPicURI?.let {
                        this@RatingActivity.memoryCache!!.put(it.name!!, bitmap)
                        val liveData = viewModel.picNameList2
                        // This is the same list object held by the LiveData and the adapter, so
                        // the edits below are visible to both. setValue only notifies the
                        // observers.
                        val picNames = viewModel.picNameList2.getValue()

                        picNames?.let {
                            // On an empty list the index is -1, so the removal is skipped.
                            val index = it.size - 1
                            if (index >= 0 && TextUtils.isEmpty(
                                    it[index].name
                                )
                            ) {
                                it.removeAt(index)
                            }
                            it.add(mPicURI!!)
                            if (it.size < 4) {
                                it.add(PicURI(null, ""))
                            }
                        }

                        liveData.setValue(picNames)
                    }
                }
            }
        }
        // The preview screen answers with result code 1000. No data means every picture was
        // removed, so the list and the whole cache are cleared. Otherwise the "data" extra lists
        // the indices to delete.
        launcherPicPreView = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result ->
            if (result.resultCode == 1000) {
                val intent = result.data
                if (intent == null) {
                    val liveData: MutableLiveData<ArrayList<PicURI>> = viewModel.picNameList2
                    val picNames: ArrayList<PicURI>? = viewModel.picNameList2.getValue()
                    picNames?.let {
                        it.clear()
                        memoryCache?.evictAll()
                    }
                    liveData.setValue(picNames)
                } else {
                    val liveData: MutableLiveData<ArrayList<PicURI>> = viewModel.picNameList2
                    val picNames: ArrayList<PicURI>? = viewModel.picNameList2.getValue()
                    picNames?.let {
                        val indexs = intent.getIntegerArrayListExtra("data")
                        indexs?.let { indexList ->
                            val picNamesCopy = ArrayList<PicURI>(indexList.size)
                            for(i in indexList) {
                                picNamesCopy.add(it[i])
                            }
                            for (picName in picNamesCopy) {
                                memoryCache?.let { cache ->
                                    if (cache.get(picName.name) != null && !ImageUtil.isHttpOrHttps(picName.name)) {
                                        cache.remove(picName.name)
                                    }
                                }
                                // remove works by object equality and drops the first matching
                                // entry.
                                it.remove(picName)
                                Log.e("dbg", "删除元素")
                            }
                        }
                        // 最后一项不是空白位置时, 增加一个空白位置
                        if (it.size - 1 in 0..<it.size) {
                            if (it.size < 4 && !TextUtils.isEmpty(it[it.size - 1].name))
                                it.add(PicURI(null, ""))
                        }
                        Log.e("dbg", "rating " + it.size)
                    }

                    liveData.setValue(picNames)
                }
            }
        }
        binding.backBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.uploadImgBtnVg.setOnClickListener {
            if (allPermissionsGranted()) {
                dispatchTakePictureIntent()
            } else {
                ActivityCompat.requestPermissions(
                    this@RatingActivity, REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS)
            }
        }
        // An empty list shows the upload button instead of the grid. The adapter keeps the list
        // reference from its first creation, so later changes only need notifyDataSetChanged.
        viewModel.picNameList2.observe(this) {
            if (it.size <= 0) {
                binding.uploadImgBtnVg.visibility = View.VISIBLE
                binding.gvPic.visibility = View.GONE
            } else {
                binding.uploadImgBtnVg.visibility = View.GONE
                binding.gvPic.visibility = View.VISIBLE
                if (_adapterPic == null) {
                    _adapterPic = GoodsSquareAdapter(memoryCache!!, it, 75)
                    adapterPic.setViewModel(viewModel, 1)
                    binding.gvPic.adapter = _adapterPic
                } else {
                    adapterPic.notifyDataSetChanged()
                }
            }
        }
        // Tapping the empty slot starts the camera, asking for permissions first if needed.
        // Tapping a real picture opens the preview with the whole list, and its deletions come
        // back through launcherPicPreView.
        binding.gvPic.onItemClickListener = AdapterView.OnItemClickListener {
                parent, view, position, id ->
            val picURI = viewModel.picNameList2.getValue()!![position]
            if (TextUtils.isEmpty(picURI.name)) {
                if (allPermissionsGranted()) {
                    dispatchTakePictureIntent()
                } else {
                    ActivityCompat.requestPermissions(
                        this@RatingActivity, REQUIRED_PERMISSIONS,
                        REQUEST_CODE_PERMISSIONS)
                }
            } else {
                viewModel.picNameList2.getValue()?.let {
                    val i = Intent(this@RatingActivity, PreviewGoodsActivity::class.java)
                    i.putParcelableArrayListExtra("data", it)
                    i.putExtra("type", type)
                    launcherPicPreView?.launch(i)
                }
            }
        }

        // Only user changes are stored and described. setRating calls made in onResume arrive with
        // fromUser false, so mQuality keeps the intent value.
        binding.orderRatingNumbers.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                mQuality = rating.toInt()
                binding.ratingStatus.text = getRatingDesc(rating)
                binding.ratingStatus.visibility = View.VISIBLE
            }
        }

        binding.summitButton.setOnClickListener {
            sendRateContent()
        }
    }

    /**
     * Maps the star value to a status label: below 1 gives the first label, 1 up to just under 3
     * the second, 3 through 4 the third, and anything above 4 the last. For example, 2 gives the
     * second label and 5 the last.
     */
    private fun getRatingDesc(rating: Float): String {
         return if (rating < 1) {
            "无需关注"
        } else if (rating < 3) {
            "适当关注"
        } else if (rating <= 4) {
            "密切关注"
        } else {
            "必须关注"
        }
    }



    // 拍照跳转
    private fun dispatchTakePictureIntent() {
        // A MediaStore row is inserted first so the camera writes its full-size image to that Uri.
        // From Android Q onward the row goes on the primary external volume. If the insert returns
        // null, nothing is launched, and with no camera app the exception is swallowed.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val resolver: ContentResolver = applicationContext.contentResolver
            var picContentUri : Uri? = null
            val contentCollection: Uri = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val imgName: String = ImageUtil.generateImageName()
            val picDetail = ContentValues()
            picDetail.put(MediaStore.Images.Media.DISPLAY_NAME, imgName)
            picContentUri = resolver.insert(contentCollection, picDetail)
            // 确认 Uri 有效性
            if (picContentUri != null) {
                // This is kept for the result callback, which has no other way to know which Uri
                // was written; onSaveInstanceState keeps it across a recreation.
                mPicURI = PicURI(picContentUri, imgName)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picContentUri)
                launcher?.launch(takePictureIntent)
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Builds the form parts: orderId and type are always sent, quality only for type 2, and
     * attachDesc only for type 2 when the text box is not empty.
     */
    private fun sendRateContent() {
        if(TextUtils.isEmpty(mOrderId)) return
        showLoading()
        val params: MutableMap<String, RequestBody> = HashMap()
        params["orderId"] = mOrderId.toRequestBody(
            "text/plain; charset=utf-8".toMediaTypeOrNull()
        )
        if(type == 2) {
            params["quality"] = RequestBody.create(
                "text/plain; charset=utf-8".toMediaTypeOrNull(),
                mQuality.toString()
            )
            mAttachDesc = binding.markEt.text.toString()
            if(!TextUtils.isEmpty(mAttachDesc)) {
                params["attachDesc"] = RequestBody.create(
                    "text/plain; charset=utf-8".toMediaTypeOrNull(),
                    mAttachDesc
                )
            }
        }
        params["type"] = type.toString().toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
        val files: MutableList<MultipartBody.Part> = ArrayList()
        // The loop stops at the first entry with an empty name, which is the trailing slot.
        // Pictures whose name is an http or https URL are not decoded, so only local pictures are
        // uploaded, each sampled for 480 by 320 and compressed to JPEG by ImageUtil.
        for (picURI in viewModel.picNameList2.getValue()!!) {
            if (TextUtils.isEmpty(picURI.name)) break
            var bitmap: Bitmap? = null
            var localUri: PicURI? = null
            if(!ImageUtil.isHttpOrHttps(picURI.name)) {
                localUri = picURI
            }
            localUri?.let {
                bitmap = ImageUtil.decodeSampledBitmapFromResource(applicationContext.contentResolver,
                        it.uri!!,
                        480, 320,
                        reusableBitmaps)
            }

            bitmap?.let {
                val requestFile =
                    RequestBody.create(
                        "image/jpeg".toMediaTypeOrNull(),
                        ImageUtil.compressPic(it)
                    )
                files.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        picURI.name,
                        requestFile
                    ))
                // After compression the bitmap is offered back to the reuse set for later decodes.
                reusableBitmaps?.add(SoftReference(it))
            }
        }

        // A new OkHttp client and Retrofit instance are built on each submit, using the base URL
        // that DomainClient currently returns.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .baseUrl(DomainClient.getInstance().getDomain())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        val postSQHSReceiptCommunity = retrofit.create(
            PostSQHSReceiptCommunity::class.java)
        val call = postSQHSReceiptCommunity.postRatingContent(params, files)
        // Success needs a non-null body with code 0. The screen then sets result 3000 and
        // finishes. Any other outcome shows a failure toast, and every path hides the loading
        // dialog.
        call.enqueue(object: Callback<RatingResultData> {
            override fun onResponse(p0: Call<RatingResultData>, p1: Response<RatingResultData>) {
                val result = p1.body()
                if (result != null) {
                    if (result.code == 0) {
                        Toast.makeText(this@RatingActivity, "评价成功", Toast.LENGTH_SHORT).show()
                        setResult(3000)
                        finish()
                    } else {
                        Toast.makeText(this@RatingActivity, "评价失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@RatingActivity, "评价失败", Toast.LENGTH_SHORT).show()
                }
                hideLoading()
            }
            override fun onFailure(p0: Call<RatingResultData>, p1: Throwable) {
                Toast.makeText(this@RatingActivity, "评价失败", Toast.LENGTH_SHORT).show()
                hideLoading()
            }
        })
    }

    private fun showLoading() {
        // The dialog is built once and reused; it cannot be cancelled by back or by an outside tap
        // while the request runs.
        if (dialog == null) {
            val builder = LoadingDailog.Builder(this)
                .setMessage("评价中...")
                .setCancelable(false)
                .setCancelOutside(false)
            dialog = builder.create()
        }
        dialog?.show()
    }

    private fun hideLoading() {
        dialog?.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the getParcelable call in onCreate, so a camera result that reaches a
        // recreated screen still finds its Uri.
        outState.putParcelable("picURI", mPicURI)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 回收
        // A configuration change keeps the view model, and with it the chosen pictures.
        if (!isChangingConfigurations) viewModel.picNameList2.getValue()?.let {
            // The shared list is emptied when the screen is finally destroyed, so no entries
            // remain in it for later use.
            it.clear()
        }
    }



    /**
     * Returns false as soon as any required permission is missing.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if(ContextCompat.checkSelfPermission(baseContext,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's request code is handled. After the dialog the grant is checked again,
        // and if everything is granted the camera starts at once.
        if(requestCode == REQUEST_CODE_PERMISSIONS) {
            if(allPermissionsGranted()) {
                dispatchTakePictureIntent()
            } else {
                Toast.makeText(this,
                    "您没有授权权限,该功能暂时不可用", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // onResume runs again after the camera and preview screens return. Reading the intent only
        // while no order id is set keeps the attachments from being added twice; after a
        // recreation the kept view model already holds them, so they are added only to an empty list.
        if(TextUtils.isEmpty(mOrderId)) {
            // 从 intent 获取
            from = intent.getIntExtra("from", 0)
            type = intent.getIntExtra("type", 0)
            mOrderId = intent.getStringExtra("orderId") ?: ""
            mQuality = intent.getIntExtra("quality", 0)
            mAttachDesc = intent.getStringExtra("attachDesc") ?: ""
            // With from == 1, the interface setup depends on type, and the given PicURI entries
            // are copied in as they are. No empty slot is appended in this branch.
            if (from == 1) {
                // 上传图片
                if (type == 1) {
                    binding.ratingVg.visibility = View.GONE
                    binding.picTitle.text = "货品照片"
                    binding.markEt.visibility = View.GONE
                    binding.summitButton.text = "立即上传"
                    binding.topTitle.text = "上传照片"
                } else {
                    binding.ratingVg.visibility = View.VISIBLE
                    binding.picTitle.text = "写评价"
                    binding.markEt.visibility = View.VISIBLE
                    binding.summitButton.text = "发布评论"
                    binding.topTitle.text = "评价"
                    if(mQuality != 0) {
                        binding.orderRatingNumbers.setRating(mQuality.toFloat())
                    }
                    if(!TextUtils.isEmpty(mAttachDesc)) {
                        binding.markEt.setText(mAttachDesc)
                    }
                }
                val goodsAttachsURIs: ArrayList<PicURI>? = intent.getParcelableArrayListExtra(
                    "goodsAttachsDetail")
                // Entries are added only to an empty list, so a view model kept across recreation
                // is not filled twice.
                if (goodsAttachsURIs != null && viewModel.picNameList2.getValue()!!.isEmpty()) {
                    val picNames = viewModel.picNameList2
                    for(picURI in goodsAttachsURIs) {
                        val picNamesOld = viewModel.picNameList2.getValue()
                        picNamesOld?.add(PicURI(picURI.uri, picURI.name, picURI.id))
                    }
                    val picURIs = viewModel.picNameList2.getValue()
                    picNames.setValue(picURIs)
                }
                // Returns so that the setup below, for the other entry path, does not run.
                return
            }
            binding.ratingVg.visibility = View.VISIBLE
            binding.picTitle.text = "写评价"
            binding.markEt.visibility = View.VISIBLE
            binding.summitButton.text = "发布评论"
            binding.topTitle.text = "评价"
            if(mQuality != 0) {
                binding.orderRatingNumbers.setRating(mQuality.toFloat())
            }
            if(!TextUtils.isEmpty(mAttachDesc)) {
                binding.markEt.setText(mAttachDesc)
            }
            // Remote attachments become entries whose Uri and name are both the URL. Because that
            // name is an http or https URL, these entries are skipped by upload and by cache
            // removal.
            val goodsAttachs = intent.getParcelableArrayListExtra<AttachsData>(
                "goodsAttachs")
            if (goodsAttachs != null && goodsAttachs.size > 0) {
                binding.summitButton.text = "追加评论"
                val picNames = viewModel.picNameList2
                // When the list already holds entries, the code stops here. The button text has
                // already been changed to mark this as an additional review.
                if (picNames.getValue()!!.isNotEmpty()) return
                for(data in goodsAttachs) {
                    val picNamesOld = viewModel.picNameList2.getValue()
                    picNamesOld?.add(PicURI(Uri.parse(data.url), data.url, data.id))
                }
                val picURIs = viewModel.picNameList2.getValue()
                picURIs?.let {
                    // As in the camera callback, an add slot is appended only while the list holds
                    // fewer than four entries.
                    if (it.size < 4) {
                        it.add(PicURI(null, ""))
                    }
                }
                picNames.setValue(picURIs)
            }
        }
    }


    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * Built once per process from the SDK level. CAMERA is always included.
         * WRITE_EXTERNAL_STORAGE is added up to P, READ_EXTERNAL_STORAGE up to S_V2, and
         * READ_MEDIA_IMAGES on Tiramisu. Later levels add READ_MEDIA_IMAGES together with
         * READ_MEDIA_VISUAL_USER_SELECTED.
         */
        private val REQUIRED_PERMISSIONS =
            mutableListOf (
                Manifest.permission.CAMERA
            ).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                } else { // >= 34
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                    add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            }.toTypedArray()
    }
}
