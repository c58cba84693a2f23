package com.syririx.abrenewable.adapter

import com.syririx.abrenewable.data.DomainClient
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.syririx.abrenewable.R
import com.syririx.abrenewable.data.PicURI
import com.syririx.abrenewable.data.ResultData
import com.syririx.abrenewable.databinding.ItemGoosPicSquareBinding
import com.syririx.abrenewable.livedata.JieSuanDataViewModel
import com.syririx.abrenewable.livedata.ShouHuoViewModel
import com.syririx.abrenewable.request.PostSQHSReceiptCommunity
import com.syririx.abrenewable.utils.ImageUtil
import com.syririx.abrenewable.utils.ScreenUtil

import java.util.ArrayList

import okhttp3.OkHttpClient

import androidx.collection.LruCache

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GoodsSquareAdapter(
    var lruCache: LruCache<String, Bitmap>,
    var list: ArrayList<PicURI>,
    var space: Int = 45,
) : BaseAdapter() {
    private var viewModel: ViewModel? = null
    private var type: Int = 0     // for ShouHuoViewModel: 1 updates picNameList2, otherwise picNameListForGoodsAttach
    /**
     * Set to true once a server-side delete reports success.
     */
    var isChange: Boolean = false

    /**
     * Holds the cell's views and sizes the icon as a square a quarter of the width left after
     * subtracting the space margin; for example, if the screen is 1080 px and dip2px(45) gives
     * 135, each side is 945 / 4 = 236 px.
     */
    class ViewHold(val binding: ItemGoosPicSquareBinding,var space:Int) {
        var icon: ImageView? = null
        var sqX: ImageView? = null
        var sqBg: ImageView? = null

        init {
            icon = binding.icon
            sqX = binding.squareX
            sqBg = binding.squareXBg
            val itemHeight =
                ScreenUtil.getScreenWidth(binding.root.context) - ScreenUtil.dip2px(space)
            icon?.layoutParams = RelativeLayout.LayoutParams(itemHeight / 4, itemHeight / 4)
        }
    }

    /**
     * At most four cells are shown; a list of five entries still yields 4.
     */
    override fun getCount(): Int {
        return if (list.size > 4) 4 else list.size
    }

    override fun getItem(position: Int): PicURI {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows keep their ViewHold in the view tag, so inflation and sizing happen only
        // for new rows.
        var view = convertView
        val hold: ViewHold
        if (view == null) {
            val binding =
                ItemGoosPicSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            hold = ViewHold(binding,space)
            view = binding.root
            view.tag = hold
        } else {
            hold = view.tag as ViewHold
        }
        // Clearing the id tag makes any Glide load still pending for this recycled view fail
        // MyTarget's name check, so it cannot overwrite the add icon.
        if (list[position].name.isEmpty()) {
            hold.icon?.apply {
                setTag(R.id.imageid, null)
            }
            hold.icon?.setImageDrawable(null)
            hold.icon?.setImageResource(R.drawable.add_pic_icon)
            hold.icon?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            hold.sqX?.visibility = View.GONE
            hold.sqBg?.visibility = View.GONE
            Log.e("debug", "===isEmpty=add_pic_icon==" + list.size)
        } else {
            // For a remote picture, the tag is set to the name before loading, and MyTarget only
            // applies the result while the tag still equals that name.
            if (isHttpOrHttps(list[position].name)) {
                hold.icon?.setImageDrawable(null)
                hold.icon?.apply {
                    setTag(R.id.imageid, list[position].name)
                }
                hold.icon?.apply {
                    Glide.with(context).load(list[position].uri)
                        .centerCrop()
                        .into(MyTarget(this, list[position].name))
                    Log.e("debug", "======" + list[position].uri + "===" + list.size)
                }

            } else {
                // For a local picture, the tag is set to the Uri rather than the name, so an
                // earlier remote load's String name will not match and is dropped.
                hold.icon?.apply {
                    setTag(R.id.imageid, list[position].uri)
                }
                hold.icon?.setImageDrawable(null)
                // A name missing from the cache gives a null bitmap, which leaves the icon blank.
                val itemImage: Bitmap? = lruCache.get(list[position].name)
                hold.icon?.setImageBitmap(itemImage)
                hold.icon?.scaleType = ImageView.ScaleType.FIT_XY
            }

            hold.sqX?.visibility = View.VISIBLE
            hold.sqBg?.visibility = View.VISIBLE
            // The background and the X both delete the entry at the position captured when this
            // row was bound.
            hold.sqBg?.setOnClickListener {
                if (isHttpOrHttps(list[position].name)) {
                    sendPostForDeletePic(list[position])
                } else {
                    deleteLocalPic(list[position])
                }
            }
            hold.sqX?.setOnClickListener {
                if (isHttpOrHttps(list[position].name)) {
                    sendPostForDeletePic(list[position])
                } else {
                    deleteLocalPic(list[position])
                }
            }

        }
        return view
    }

    private fun isHttpOrHttps(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteLocalPic(content: PicURI): Boolean {
        viewModel?.let {
            if (it is ShouHuoViewModel) {
                if (type == 1) {
                    // The removal runs on this adapter's list; picNameList2 is then given that
                    // list through setValue.
                    it.picNameList2.apply {
                        list.remove(content)
                        // After a removal leaves one to three entries and the last one is a real
                        // picture, a placeholder is appended; for example, deleting one of four
                        // pictures leaves three and then adds the fourth, empty slot. An emptied
                        // list gets no placeholder.
                        if (list.isNotEmpty() && list.size < 4 && list.last().name.isNotEmpty()) {
                            list.add(PicURI(null, ""))
                        }
                    }.setValue(list)

                } else {
                    it.picNameListForGoodsAttach.apply {
                        list.remove(content)
                        if (list.isNotEmpty() && list.size < 4 && list.last().name.isNotEmpty()) {
                            list.add(PicURI(null, ""))
                        }
                    }.setValue(list)
                }

            }
            // This is checked separately from the ShouHuoViewModel branch, and type is ignored
            // here.
            if (it is JieSuanDataViewModel) {
                it.picNameList2.apply {
                    list.remove(content)
                    if (list.isNotEmpty() && list.size < 4 && list.last().name.isNotEmpty()) {
                        list.add(PicURI(null, ""))
                    }
                }.setValue(list)
            }

            // only locally cached pictures are evicted from the cache
            lruCache.takeIf { cache ->
                cache.get(content.name) != null && !ImageUtil.isHttpOrHttps(content.name)
            }?.remove(content.name)
            return true
        }
        return false
    }

    /**
     * An id of -1 marks a picture with no server record, so no request is sent. Each call builds a
     * new OkHttp client and Retrofit instance against the domain returned by DomainClient.
     */
    private fun sendPostForDeletePic(content: PicURI) {
        if (content.id == -1) {
            return
        }
        val client = OkHttpClient.Builder().run {
            build()
        }
        val retrofit = Retrofit.Builder().baseUrl(DomainClient.getInstance().getDomain()).run {
            client(client)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            build()
        }
        val postShouHuo: PostSQHSReceiptCommunity =
            retrofit.create(PostSQHSReceiptCommunity::class.java)
        // On a reported success, the picture is also removed locally through deleteLocalPic. On
        // failure, the list is left as it is.
        val deleteCallback = DeleteCallback(content, listener = { i, content ->
            if (i) {  //success
                isChange = true
                deleteLocalPic(content)
            }
        })
        val call: Call<ResultData> = postShouHuo.postAttachPic(content.id)
        // The request runs asynchronously, and the list changes only when the callback fires.
        call.enqueue(deleteCallback)
    }

    /**
     * Replaces Glide's default placement so that a finished load is shown only if the view's id
     * tag still equals the name it was started for. This stops a recycled cell from showing
     * another row's picture.
     */
    class MyTarget(private val imageView: ImageView, private val name: String) :
        ImageViewTarget<Drawable>(imageView) {
        /**
         * Left empty so that Glide does not set resources directly; placement happens only in
         * onResourceReady.
         */
        override fun setResource(resource: Drawable?) {}

        override fun onResourceReady(
            resource: Drawable, transition: Transition<in Drawable>?
        ) {
            if (name == imageView.getTag(R.id.imageid)) imageView.setImageDrawable(resource)
        }
    }

    class DeleteCallback(val picURI: PicURI, val listener: deleteListener?) :
        Callback<ResultData> {
        /**
         * Success requires a non-null body with code 0. A null body, such as one from an HTTP
         * error, counts as failure.
         */
        override fun onResponse(p0: Call<ResultData>, p1: Response<ResultData>) {
            val data = p1.body()
            if (data?.code == 0) {
                listener?.onResponse(true, picURI)
            } else {
                listener?.onResponse(false, picURI)
            }
        }

        override fun onFailure(p0: Call<ResultData>, p1: Throwable) {
            listener?.onResponse(false, picURI)
        }

        /**
         * Declared as a fun interface so the listener can be passed as a lambda.
         */
        fun interface deleteListener {
            fun onResponse(isSuccess: Boolean, picURI: PicURI)
        }

    }

    @SuppressLint("SetTextI18n")
    fun setViewModel(viewModel: ViewModel, type: Int) {
        this.viewModel = viewModel
        this.type = type
    }
}
