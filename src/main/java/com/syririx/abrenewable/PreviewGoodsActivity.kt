/*
 * Shows a swipeable preview of the pictures passed in the intent and lets the user delete them one
 * at a time. Deletion goes through the picNameList2 LiveData. Pictures whose names are not http(s)
 * URLs are removed locally at once, and the others only after the server confirms. Each removal
 * records the picture's original index, and the list observer then updates the title and the
 * pager. When no real picture is left, or on back, the recorded indices, type and isChangeInServer
 * are returned with result code 1000.
 */
package com.syririx.abrenewable

import com.syririx.abrenewable.data.DomainClient
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.syririx.abrenewable.adapter.GoodsPicAdapter
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.databinding.ActivityPicPreviewBinding
import com.syririx.abrenewable.livedata.JieSuanDataViewModel
import com.syririx.abrenewable.request.PostSQHSReceiptCommunity
import com.syririx.abrenewable.utils.ImageUtil
import okhttp3.OkHttpClient
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PreviewGoodsActivity : BaseActivity() {
    private var _bind: ActivityPicPreviewBinding? = null
    private val binding get() = _bind!!
    private var _viewModel: JieSuanDataViewModel? = null
    private val viewModel get() = _viewModel!!
    /**
     * Page currently shown in the pager, updated by onPageSelected; a delete always targets this
     * index.
     */
    private var mSelect = 0
    /** The index the last delete removed from the list; the observer tells the pager about it. */
    private var removedAt = 0
    /**
     * Maps each picture name to its index in the intent's list. These indices do not shift as
     * pictures are removed, so deleteArrayList holds original positions; with duplicate names the
     * later index wins.
     */
    private var map: MutableMap<String, Int> = mutableMapOf()
    /**
     * Stays null until the first delete, so backing out without deleting sets no result.
     */
    private var deleteArrayList: ArrayList<Int>? = null
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.white)
    }

    /**
     * Read from the intent extra and only echoed back in the result intent.
     */
    private var type = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarLightMode(this)
        _bind = ActivityPicPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _viewModel = ViewModelProvider(this)[JieSuanDataViewModel::class.java]

        onBackPressedDispatcher.addCallback(this, mOnBackPressedCallback)

        val picList =
            intent.getParcelableArrayListExtra<PicURI>("data")
        if (picList != null) {
            for (i in picList.indices) {
                map[picList[i].name] = i
            }
            // The delete handlers remove items from this LiveData value in place and then reassign
            // it.
            viewModel.picNameList2.value = picList
            binding.guideViewPage2.adapter = GoodsPicAdapter(this, picList)
        }
        type = intent.getIntExtra("type", 0)
        //将当前选中图片的序号显示在标题上
        val arrayList = viewModel.picNameList2.value
        if (arrayList != null) {
            binding.guideViewPage2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mSelect = position
                    // A last item with an empty name is left out of the total: with four items
                    // whose last name is empty, page index 1 shows 2/3.
                    if (arrayList.size - 1 >= 0) {
                        if (TextUtils.isEmpty(arrayList[arrayList.size - 1].name)) {
                            binding.titleTv.text = "${position + 1}/${arrayList.size - 1}"
                        } else {
                            binding.titleTv.text = "${position + 1}/${arrayList.size}"
                        }
                    }
                }
            })
        }
        viewModel.picNameList2.observe(this) {
            // An empty list, or one holding only an empty-named item, leaves nothing to show, so
            // the else branch returns the result and closes.
            if (it.size > 0 && !(it.size == 1 && TextUtils.isEmpty(it[0].name))) {
                if (it.size - 1 >= 0) {
                    if (TextUtils.isEmpty(it[it.size - 1].name)) {
                        binding.titleTv.text = "${mSelect + 1}/${it.size - 1}"
                    } else {
                        binding.titleTv.text = "${mSelect + 1}/${it.size}"
                    }
                }
                // This must run after the list has been shrunk by removing the item at removedAt, so
                // the adapter drops the same position (a server delete may answer after a swipe).
                binding.guideViewPage2.adapter?.notifyItemRemoved(removedAt)
            } else {
                if (deleteArrayList != null) {
                    val intent1 = Intent()
                    intent1.putIntegerArrayListExtra("data", deleteArrayList)
                    intent1.putExtra("type", type)
                    intent1.putExtra("isChangeInServer", isChangeInServer)
                    // Result code 1000 carries the original indices, type and isChangeInServer,
                    // the same payload the back callback sends.
                    setResult(1000, intent1)
                }
                finish()
            }
        }
        binding.backBtn.setOnClickListener { view ->
            onBackPressedDispatcher.onBackPressed()
        }
        binding.deletePic.setOnClickListener { view ->
            //删除当前选中图片
            val uri = viewModel.picNameList2.value?.get(mSelect)
            Log.e("zyy", "我要删除的图片名称" + uri?.name)
            if(uri != null) {
                // A name missing from the map deletes nothing.
                val pos = map.get(uri.name) ?: return@setOnClickListener
                // Names that are not http or https URLs are removed locally without a request; the
                // rest go through the server.
                if(!ImageUtil.isHttpOrHttps(uri.name)){
                    val nameLists = viewModel.picNameList2
                    var copyValue = viewModel.picNameList2.value
                    copyValue?.let {
                        addToDeleteList(pos)
                        // removedAt must be set before the value is reassigned, because setting
                        // the value runs the observer, which reads it.
                        removedAt = mSelect
                        it.removeAt(mSelect)
                    }
                    // Reassigning the same mutated list still makes LiveData dispatch to its
                    // observers, which refreshes the title and the pager.
                    nameLists.value = copyValue
                    return@setOnClickListener
                }
                sendPostForDeletePic(uri, pos, mSelect)
            }
        }
    }

    private fun addToDeleteList(pos: Int) {
        if (deleteArrayList == null) {
            deleteArrayList = ArrayList()
        }
        deleteArrayList?.add(pos)
    }

    private var isChangeInServer = false
    private fun sendPostForDeletePic(picURI: PicURI, pos: Int, select: Int) {
        // An id of -1 sends no request, so the picture stays in the list.
        if(picURI.id == -1) return
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
        // A new OkHttp client and Retrofit instance is built for each delete request.
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
        val postSQHSReceiptCommunity: PostSQHSReceiptCommunity =
            retrofit.create(PostSQHSReceiptCommunity::class.java)
        val netCall = postSQHSReceiptCommunity.postAttachPic(picURI.id)
        // pos and select travel through DeleteCallback, so the listener uses the values from when
        // the request was sent, not the current mSelect.
        netCall.enqueue(DeleteCallback(picURI, pos, select, DeleteCallback.deleteListener { success, _, deletedPos, deletedSelect ->
            if (success) {
                val nameLists = viewModel.picNameList2
                var copy: ArrayList<PicURI>? = viewModel.picNameList2.value
                copy?.let {
                    addToDeleteList(deletedPos)
                    removedAt = deletedSelect
                    it.removeAt(deletedSelect)
                    // Set only after a server-confirmed delete; the caller receives it in the
                    // result intent.
                    isChangeInServer = true
                    Log.e("zyy", "删除成功")
                }
                nameLists.value = copy
            }
        }))
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registered in onCreate; sends the same result payload as the empty-list path, then finishes.
     */
    private val mOnBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (deleteArrayList != null) {
                val intent1 = Intent()
                intent1.putIntegerArrayListExtra("data", deleteArrayList)
                intent1.putExtra("type", type)
                intent1.putExtra("isChangeInServer", isChangeInServer)
                setResult(1000, intent1)
            }
            finish()
        }
    }

    /**
     * Adapts the Retrofit callback to deleteListener. Success needs a non-null body with code 0; a
     * failed request, a null body or any other code reports false with the same picture, pos and
     * select.
     */
    class DeleteCallback(
        private val picURI: PicURI,
        val pos: Int,
        private val select: Int,
        val listener: deleteListener?
    ) : Callback<ResultData> {
        override fun onFailure(p0: Call<ResultData>, p1: Throwable) {
            listener?.onResponse(false, picURI, pos, select)
        }

        override fun onResponse(p0: Call<ResultData>, p1: Response<ResultData>) {
            val result = p1.body()
            if (result != null && result.code == 0) {
                listener?.onResponse(true, picURI, pos, select)
            } else {
                listener?.onResponse(false, picURI, pos, select)
            }
        }

        fun interface deleteListener {
            fun onResponse(isSuccess: Boolean, picURI: PicURI, pos: Int, select: Int)
        }
    }
}
