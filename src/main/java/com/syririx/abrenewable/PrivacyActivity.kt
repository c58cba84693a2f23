package com.syririx.abrenewable

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.syririx.abrenewable.data.DomainClient
import com.syririx.abrenewable.databinding.ActivityPrivaceBinding

/**
 * Shows the agreement or privacy page: the server's page plus the "url" extra (a hash route such
 * as "#/privacy"). Opened with "from" = "MyItemFragment" it is for reading only, so the yes/no
 * buttons are hidden; otherwise either button closes it.
 */
class PrivacyActivity : BaseActivity() {
    private var _binding: ActivityPrivaceBinding? = null

    /**
     * Throws if read before onCreate sets _binding.
     */
    private val binding get() = _binding!!

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPrivaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarLightMode(this)
        binding.backBtn.setOnClickListener { finish() }
        binding.privacyBtnYes.setOnClickListener { finish() }
        binding.privacyBtnNo.setOnClickListener { finish() }
        // Only this exact value hides the buttons; a missing or different extra keeps them.
        if (intent?.extras?.getString("from") == "MyItemFragment") {
            binding.privacyBtnVg.visibility = View.GONE
        }
        binding.privacyWebview.settings.javaScriptEnabled = true
        binding.privacyWebview.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.privacyWebview.webViewClient = WebViewClient()
        // The route is appended to the domain as is; without the "url" extra the bare domain is
        // loaded.
        binding.privacyWebview.loadUrl(DomainClient.getInstance().domain + (intent?.extras?.getString("url") ?: ""))
    }
}
