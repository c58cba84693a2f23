/*
 * Binds article rows into cards showing author, time, a description cut to a screen-based
 * character limit, an optional image, and optional link and phone actions. onBindViewHolder drives
 * everything. It asks getSpannerString for the shortened text, whose clickable "更多" tail calls
 * back to swap in the full description. It tags the image view with the row's URL so MyTarget can
 * drop images that arrive for a row the view no longer shows. Its click handlers start a web view
 * screen or the dialer through the adapter's context. textMaxCount is shared by all rows and
 * computed on first use.
 */
package com.syririx.abrenewable.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.syririx.abrenewable.CustomizeWebView
import com.syririx.abrenewable.R
import com.syririx.abrenewable.data.articles.ArticlesResultData
import com.syririx.abrenewable.databinding.ItemSocailBinding
import com.syririx.abrenewable.utils.ScreenUtil

class ArticalListAdapter(val context: Context, val data: MutableList<ArticlesResultData.Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * getItemViewType always returns this, so every holder is created as ViewHolder and the cast
     * in onBindViewHolder holds.
     */
    var TYPE_ITEM = 0
        private set

    /**
     * Character limit for descriptions; 0 means not yet computed, and getSpannerString fills it on
     * its first call.
     */
    var textMaxCount = 0

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val item = data[position]
        holder.name?.text = item.username
        if(item.createAt.isNotEmpty()) {
            holder.createAt?.text = item.createAt
        } else {
            holder.createAt?.text = ""
        }
        // LinkMovementMethod routes touches to the ClickableSpan; without it the "更多" tail would
        // not respond to clicks.
        holder.desc?.setMovementMethod(LinkMovementMethod.getInstance())
        // The callback ignores its position argument and writes the full description into this
        // holder's view, so the text stays expanded only until the view is bound again.
        holder.desc?.text = getSpannerString(
            position,
            item.description
        ) { holder.desc?.text = item.description }
        // Clearing the drawable as well as hiding the view keeps a recycled holder from showing
        // the previous row's image.
        if (TextUtils.isEmpty(item.image)) {
            holder.icon?.setImageDrawable(null)
            holder.icon?.setVisibility(View.GONE)
        } else {
            holder.icon?.setVisibility(View.VISIBLE)
            holder.icon?.setTag(R.id.imageid, item.image) //与myTarget做关联防止图片错乱
            holder.icon?.let { x->
                Glide.with(x.context)
                    .asDrawable()
                    .load(item.image).centerInside().into(MyTarget(x, item.image))
            }
        }
        if (TextUtils.isEmpty(item.link)) {
            holder.link?.setVisibility(View.GONE)
        } else {
            holder.link?.setVisibility(View.VISIBLE)
            // The listener stays attached if a later row hides the link, but a GONE view takes no
            // clicks.
            holder.link?.setOnClickListener {
                val intent = Intent(context, CustomizeWebView::class.java)
                intent.putExtra("url", item.link)
                intent.putExtra("title", "热门新闻")
                ContextCompat.startActivity(context, intent, null)
            }
        }
        if (TextUtils.isEmpty(item.telephone)) {
            holder.phone?.setVisibility(View.GONE)
        } else {
            holder.phone?.setVisibility(View.VISIBLE)
            holder.phone?.setOnClickListener {
                callPhone(item.telephone)
            }
        }
        holder.addr?.text = item.address
    }

    @SuppressLint("ResourceType")
    private fun getSpannerString(pos: Int, desc: String, callback: (Int) -> Unit): SpannableString {
        // Runs only on the first call; later calls reuse the stored limit.
        if(textMaxCount == 0){
            val pxSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                context.resources.displayMetrics
            ).toInt()

            val pxMarginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                context.resources.displayMetrics
            ).toInt()

            // On a 1080 px wide screen at density 3, pxSize is 48 and pxMarginStart is 120, so
            // (1080 − 120) / 48 = 20 characters per line, and 20 × 3.5 = 70 characters, about
            // three and a half lines.
            textMaxCount = ((ScreenUtil.getScreenWidth(context) - pxMarginStart) / pxSize * 3.5).toInt()
        }

        // Text at or under the limit comes back without a span, so nothing in it is clickable.
        if(desc.length <= textMaxCount){
            return SpannableString(desc)
        }

        // Keeps textMaxCount characters before the suffix is added.
        // This is in range because desc is longer than textMaxCount here.
        val sourceString = desc.substring(0, textMaxCount) + "...更多"
        val spannableString = SpannableString(sourceString)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback(pos)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = context.resources.getColor(R.color.color1) //设置文件颜色
                textPaint.isAntiAlias = true
                textPaint.isUnderlineText = false //去掉下划线
            }
        }
        // The span covers only the last two characters, "更多"; the "..." before it is not
        // clickable.
        spannableString.setSpan(span, sourceString.length - 2, sourceString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSocailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemSocailBinding): RecyclerView.ViewHolder(binding.root) {
        var binding: ItemSocailBinding? = binding
        var name: TextView? = binding.name
        var desc: TextView? = binding.desc
        var icon: ImageView? = binding.icon
        var addr: TextView? = binding.addressTv
        var phone: ImageView? = binding.communicationIv
        var link: TextView? = binding.link
        var createAt: TextView? = binding.time
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself.
     */
    private fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:" + phoneNum)
        intent.setData(data)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Glide target that shows a loaded drawable only if the view's R.id.imageid tag still equals
     * the URL it was created with; a mismatch means the view was rebound to another row, and the
     * late image is discarded.
     */
    class MyTarget(private val imageView: ImageView, private val name: String): DrawableImageViewTarget(imageView) {

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            Log.e("zyy", "onLoadFailed")
        }

        /**
         * Left empty, so inherited code paths that call setResource never change the view; loaded
         * images reach it only through onResourceReady.
         */
        public override fun setResource(resource: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if(name == imageView.getTag(R.id.imageid)){
                imageView.setImageDrawable(resource)
                Log.e("zyy", "onResourceReady")
            }
        }
    }
}
