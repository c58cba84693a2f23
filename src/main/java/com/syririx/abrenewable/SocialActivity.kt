/*
 * Lets the user write a post with a description, a required address, an optional phone number and
 * link, and optionally one image, then uploads it as a multipart request. The image comes from the
 * camera, the system photo picker or a gallery pick, depending on the choice the user makes and on
 * the API level. Each source decodes the chosen uri into a preview bitmap, stores it in a small
 * LRU cache keyed by the generated picture name, and records the uri in mPicURI. sendInfo later
 * reads mPicURI to compress and attach the file. Bitmaps leaving the cache go into a
 * soft-reference set that is handed back to every decode and compress call.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.Manifest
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
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.databinding.ActivitySocialBinding
import com.syririx.abrenewable.dialog.TakePhotoChooseDialog
import com.syririx.abrenewable.request.ArticleInterface
import com.syririx.abrenewable.utils.HttpUtil
import com.syririx.abrenewable.utils.ImageUtil
import com.syririx.abrenewable.utils.SoftKeyboardUtil
import com.syririx.abrenewable.view.LoadingDailog
import java.lang.ref.SoftReference
import java.util.Collections
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SocialActivity : AppCompatActivity() {
    private var _binding: ActivitySocialBinding? = null
    private var dialog: LoadingDailog? = null
    /**
     * Throws if it is read before onCreate has inflated the layout, so click handlers and launcher
     * callbacks may only use it after that point.
     */
    private val binding get() = _binding!!
    /**
     * Read by sendInfo to attach the upload; reset to null by the remove-image button.
     */
    private var mPicURI: PicURI? = null//当前上传的图片信息
    /**
     * Set before the camera starts and copied into mPicURI only when a photo from it decodes.
     */
    private var mTakingPicURI: PicURI? = null//相机正在写入的图片
    private var takePhotoLauncher: ActivityResultLauncher<Intent>? = null
    private var takePicLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Keyed by the generated picture name, so each new selection adds an entry instead of
     * replacing the previous one.
     */
    private var memoryCache: LruCache<String, Bitmap>? = null
    private var reusableBitmaps: MutableSet<SoftReference<Bitmap>>? = null
    private var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _binding = ActivitySocialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars, so the root is padded by their
        // insets to keep the form clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The budget is in bytes because sizeOf returns allocationByteCount: 1 MiB in all. A
        // 400×400 ARGB_8888 bitmap allocates 640,000 bytes, so one fits, and putting a second
        // evicts the first.
        val cacheSize = 1024 * 1024
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.allocationByteCount
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: String,
                oldValue: Bitmap,
                newValue: Bitmap?
            ) {
                // LruCache calls this for size eviction, replacement, remove and evictAll, so
                // every bitmap that leaves the cache ends up in the reuse set. reusableBitmaps is
                // created just below, and the safe call covers the moment before that.
                reusableBitmaps?.add(SoftReference(oldValue))
            }
        }
        // Synchronized because entryRemoved and the decode helpers may reach it from different
        // call sites.
        reusableBitmaps = Collections.synchronizedSet(HashSet<SoftReference<Bitmap>>())

        pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                val picName = ImageUtil.generateImageName()
                // mPicURI is assigned before decoding. If the decode returns null, it still points
                // at the new uri while the preview keeps showing the old state.
                mPicURI = PicURI(uri, picName)
                val bitmap = ImageUtil.decodeSampledBitmapFromResource(
                    applicationContext.contentResolver,
                    mPicURI!!.uri!!, 400, 400, reusableBitmaps
                )
                if (mPicURI != null && bitmap != null) {
                    memoryCache!!.put(picName, bitmap)
                    switchPicView(bitmap)
                }
            }
        }

        takePicLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try {
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    // For ACTION_PICK the picked item's content uri arrives as the result intent's
                    // data.
                    val uri: Uri? = data?.getData()
                    if (uri != null) {
                        val picName = ImageUtil.generateImageName()
                        mPicURI = PicURI(uri, picName)
                        // Any exception from decoding or caching is swallowed below. State
                        // assigned before the throw, such as mPicURI, stays as it is.
                        val bitmap = ImageUtil.decodeSampledBitmapFromResource(
                            applicationContext.contentResolver,
                            uri, 400, 400, reusableBitmaps
                        )
                        if (mPicURI != null && bitmap != null) {
                            memoryCache!!.put(picName, bitmap)
                            switchPicView(bitmap)
                        }
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
        }

        takePhotoLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // mTakingPicURI was set in takePhoto before the camera launched, and the camera
                // writes into that same uri through EXTRA_OUTPUT, so this callback reads the photo
                // back from there rather than from result.data. Only a decoded photo replaces
                // mPicURI.
                val bitmap: Bitmap? = if (mTakingPicURI != null) ImageUtil.decodeSampledBitmapFromResource(
                    applicationContext.contentResolver,
                    mTakingPicURI!!.uri!!, 400, 400, reusableBitmaps
                ) else null
                if (mTakingPicURI != null && bitmap != null) {
                    mPicURI = mTakingPicURI
                    memoryCache!!.put(mPicURI!!.name, bitmap)
                    switchPicView(bitmap)
                }
            } else if (mTakingPicURI != null) {
                // Cancelled: the empty entry inserted for the camera is removed again.
                applicationContext.contentResolver.delete(mTakingPicURI!!.uri!!, null, null)
            }
        }

        initOnclick()
    }

    private fun initOnclick() {

        binding.back.setOnClickListener { v: View? ->
            this.onBackPressedDispatcher.onBackPressed()
        }

        // The keyboard is hidden first; sendInfo then validates the fields and may return early
        // with a toast.
        binding.sendButton.setOnClickListener { v: View? ->
            SoftKeyboardUtil.hideSoftKeyboard(
                this
            )
            sendInfo()
        }


        binding.uploadImgBtn.setOnClickListener { v: View? ->
            if (allPermissionsGranted()) {
                dispatchTakePictureIntent()
            } else {
                // This branch only asks for permissions and does not open the chooser. A later
                // tap, once allPermissionsGranted is true, opens it.
                ActivityCompat.requestPermissions(
                    this, REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
                )
            }

        }
        // evictAll moves the cached bitmaps into reusableBitmaps through entryRemoved, and mPicURI
        // is cleared, so sendInfo will send no file.
        binding.squareX.setOnClickListener { v: View? ->
            mPicURI = null
            if (memoryCache != null) {
                memoryCache!!.evictAll()
            }
            switchPicView(null)
        }

    }

    /**
     * Choice 0 starts the camera; any other value opens the picker. The dialog ignores the back
     * key and outside taps, so it closes only through its own handling.
     */
    private fun showTakePhotoChooseDialog() {
        val dialog = TakePhotoChooseDialog(
            this, R.style.BottomSheetEdit
        ) { choice ->
            if (choice == 0) {
                takePhoto()
            } else {
                takePic()
            }
        }
        val window = dialog.window
        if (window != null) {
            val decorView = window.decorView
            decorView?.setPadding(0, 0, 0, 0)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
    /**
     * Checks run in order. An empty description stops first. An empty address stops after the
     * description and phone number have been appended, and no request is sent in either case.
     */
    private fun sendInfo(){
        val des = binding.des.getText().toString()
        if(TextUtils.isEmpty(des)){
            Toast.makeText(this, "请填写要发布的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        val builder = StringBuffer()
        // The JSON is assembled by hand, and JSONObject.quote adds the surrounding quotes and
        // escapes. For description "abc" and address "xyz" with no phone number or link, the
        // result is {"description":"abc","address":"xyz"}.
        builder.append("{\"description\":")
        builder.append(JSONObject.quote(des))
        val phone = binding.phoneNumEt.getText().toString()
        if (!TextUtils.isEmpty(phone)) {
            builder.append(",\"telephone\":")
            builder.append(JSONObject.quote(phone))
        }
        val address = binding.addressEv.getText().toString()
        if (!TextUtils.isEmpty(address)) {
            builder.append(",\"address\":")
            builder.append(JSONObject.quote(address))
        } else {
            Toast.makeText(this, "请填写您所在的城市", Toast.LENGTH_SHORT).show();
            return;
        }
        val link = binding.linkEv.getText().toString()
        if (!TextUtils.isEmpty(link)) {
            builder.append(",\"link\":")
            builder.append(JSONObject.quote(link))
        }
        builder.append("}")
        showLoading()
        val contentMultiPart: MutableMap<String?, RequestBody> = HashMap<String?, RequestBody>()
        // The article JSON travels as its own multipart part named "article" with a JSON content
        // type, next to the optional file part.
        contentMultiPart.put("article",builder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
        var part: MultipartBody.Part? = null
        // The file part is built only when an image is selected and compressPic returns bytes.
        // Otherwise part stays null and the article is posted without a file.
        if(mPicURI!=null){
            val bytes = ImageUtil.compressPic(
                applicationContext.contentResolver,
                (if (mPicURI != null) mPicURI!!.uri else null)!!, reusableBitmaps
            )
            if(bytes!=null) {
                val requestBody: RequestBody =
                    RequestBody.create(
                        "image/jpeg".toMediaTypeOrNull(),
                        bytes
                    )
                // The form field is "file", and the generated picture name doubles as the uploaded
                // filename.
                part = MultipartBody.Part.createFormData(
                    "file",
                    if (mPicURI != null) mPicURI!!.name else null, requestBody
                )
            }
        }

        // A new Retrofit instance is built on every send, using the base URL DomainClient returns
        // at that moment.
        val retrofit = Retrofit.Builder()
            .client(HttpUtil.getOkHttpClientBuilder().build())
            .baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                RxJavaCallAdapterFactory.create()
            )
            .build()
        val request: ArticleInterface = retrofit.create<ArticleInterface>(ArticleInterface::class.java)
        val responseCall: Call<ResultData?> =
            request.postArticle(contentMultiPart, part)
        responseCall.enqueue(object : Callback<ResultData?> {
            override fun onResponse(call: Call<ResultData?>, response: Response<ResultData?>) {
                // Retrofit gives a null body for non-2xx responses, so those fall into the failure
                // branch just like a body with a non-zero code.
                val data: ResultData? = response.body()
                if (data != null) {
                    // Only code 0 counts as success. It leads to MySocialActivity and closes this
                    // screen.
                    if (data.code == 0) {
                        hideLoading()
                        Toast.makeText(this@SocialActivity, "发表成功", Toast.LENGTH_SHORT).show();
                        startMyInfoPage()
                    } else {
                        hideLoading()
                        Toast.makeText(this@SocialActivity, "发表失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideLoading()
                    Toast.makeText(this@SocialActivity, "发表失败", Toast.LENGTH_SHORT).show();
                }
            }

            override fun onFailure(call: Call<ResultData?>, t: Throwable) {
                hideLoading()
                Toast.makeText(this@SocialActivity, "发表失败", Toast.LENGTH_SHORT).show();
            }
        })
    }

    private fun showLoading() {
        if(dialog == null){
            val dialogBuilder: LoadingDailog.Builder =
                LoadingDailog.Builder(this)
                    .setMessage("正在发布...")
                    .setCancelable(false)
                    .setCancelOutside(false)

            // The dialog is created once and reused; hideLoading hides it rather than dismissing
            // it so showLoading can show it again, and onDestroy dismisses it.
            dialog = dialogBuilder.create()
        }
        // Shows the same instance again on later sends.
        dialog?.show()
    }

    private fun hideLoading() {
        if (dialog != null) {
            dialog!!.hide()
        }
    }

    private fun startMyInfoPage() {
        val i = Intent(this, MySocialActivity::class.java)
        startActivity(i)
        // finish removes the form from the back stack, so back from MySocialActivity does not
        // return to a post already sent.
        finish()
    }
    /**
     * A bitmap swaps the upload button for the preview container holding it. Null restores the
     * upload button and clears the image.
     */
    private fun switchPicView(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding.uploadImgBtn.visibility = View.GONE
            binding.takePhotoRl.visibility = View.VISIBLE
            binding.icon.setImageBitmap(bitmap)
        } else {
            binding.uploadImgBtn.visibility = View.VISIBLE
            binding.takePhotoRl.visibility = View.GONE
            binding.icon.setImageBitmap(null)
        }
    }

    /**
     * 权限校验
     */
    private fun allPermissionsGranted() =
        REQUIRED_PERMISSIONS.all {
            // A permission passes when it is granted directly. READ_MEDIA_IMAGES also passes on
            // 34+ when only selected-photo access was granted.
            ContextCompat.checkSelfPermission(
                baseContext, it
            ) == PackageManager.PERMISSION_GRANTED
                    // 34+: partial access (selected photos) grants only READ_MEDIA_VISUAL_USER_SELECTED
                    || it == Manifest.permission.READ_MEDIA_IMAGES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && ContextCompat.checkSelfPermission(baseContext, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
        }

    private fun dispatchTakePictureIntent() {
        showTakePhotoChooseDialog()
    }

    private fun takePic() {
        // On API 30 and above the system photo picker is used, which returns a uri without this
        // code reading storage. Below that, a gallery ACTION_PICK goes through takePicLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pickMediaLauncher?.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        } else {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            takePicLauncher?.launch(intent)
        }
    }

    /**
     * An empty MediaStore row is inserted first, and its uri is passed as EXTRA_OUTPUT so the
     * camera writes the full photo there. If the insert returns null, no camera is launched and
     * nothing is shown.
     */
    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val resolver: ContentResolver = applicationContext.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the row goes into the primary external volume's image collection; older
            // versions use EXTERNAL_CONTENT_URI.
            val imageCollection: Uri =
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val picName = ImageUtil.generateImageName()
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName)
            val uri: Uri? = resolver.insert(imageCollection, contentValues)

            if (uri != null) {
                // Stored before launch because takePhotoLauncher's callback reads the photo from
                // this uri, or deletes the row on cancel.
                mTakingPicURI = PicURI(uri, picName)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                takePhotoLauncher?.launch(intent)
            }
        } else {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val picName = ImageUtil.generateImageName()
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName)
            val newUri: Uri? = resolver.insert(uri, contentValues)
            if (newUri != null) {
                mTakingPicURI = PicURI(newUri, picName)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri)
                takePhotoLauncher?.launch(intent)
            }
        }
    }

    /**
     * Clears the cache and then the reuse set, so bitmaps moved into the set by evictAll are
     * dropped as well, and dismisses the loading dialog.
     */
    override fun onDestroy() {
        if (memoryCache != null) {
            memoryCache!!.evictAll()
        }
        if (reusableBitmaps != null) {
            reusableBitmaps!!.clear()
        }
        dialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * Built once per process from the running API level and checked as a whole by
         * allPermissionsGranted.
         */
        private val REQUIRED_PERMISSIONS: Array<String>

        init {
            val permissions = ArrayList(listOf(Manifest.permission.CAMERA))
            // Write access is requested only up to API 28; from 29 the MediaStore insert in
            // takePhoto is used to create the camera's output entry.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // For example, API 30 yields CAMERA and READ_EXTERNAL_STORAGE; API 33 yields CAMERA
            // and READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                // On 34+ both media permissions are requested. With only selected photos allowed,
                // READ_MEDIA_VISUAL_USER_SELECTED is granted and READ_MEDIA_IMAGES passes through
                // its alternative in allPermissionsGranted, so the check still succeeds.
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            }
            REQUIRED_PERMISSIONS = permissions.toTypedArray()
        }
    }

}
