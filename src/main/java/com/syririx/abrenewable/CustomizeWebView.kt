package com.syririx.abrenewable

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syririx.abrenewable.databinding.ActivityCustomizeWebViewBinding

/**
 * Shows the page named by the "url" extra; the activity closes at once when that extra is missing
 * or empty, so callers must always pass it.
 */
class CustomizeWebView : BaseActivity() {
    private var _binding: ActivityCustomizeWebViewBinding? = null

    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        val settings: WebSettings = binding.customizeWebView.settings
        settings.javaScriptEnabled = true
        settings.supportMultipleWindows()
        settings.allowContentAccess= true
        settings.layoutAlgorithm= WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.blockNetworkImage = false
        settings.setUseWideViewPort(true)
        //Set HTML5 database storage API
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 加载图片
        settings.loadsImagesAutomatically = true
        binding.customizeWebView.webChromeClient = WebChromeClient()
        // This plain client is replaced on the next line, so only the subclass below is ever used.
        binding.customizeWebView.webViewClient = WebViewClient()
        binding.customizeWebView.webViewClient = object : WebViewClient() {
            // Cancelling means any page whose certificate fails to verify never loads; the view
            // stays blank with no message.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时取消加载
                handler.cancel()
            }
        }
    }

    fun onBackClick(view: View) {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityCustomizeWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        statusBarLightMode(this)
        binding.backBtn.setOnClickListener { onBackClick(it) }
        initWebViewSetting()
        // A missing intent, extras bundle or key all become "", which the empty check below treats
        // the same way.
        val url = intent?.extras?.getString("url") ?: ""
        val title = intent?.extras?.getString("title") ?: ""
        if (TextUtils.isEmpty(url)) {
            this.finish()
        } else {
            binding.customizeWebView.loadUrl(url)
        }
        // Without a "title" extra the layout's own title text stays in place.
        if (!TextUtils.isEmpty(title)) {
            binding.title.text = title
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
