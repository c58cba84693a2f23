package com.syririx.abrenewable

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.syririx.abrenewable.adapter.GuideAdapter
import com.syririx.abrenewable.databinding.ActivityGuideBinding

/**
 * First-run guide. LoginActivity opens it until the "hasSeeGuide" flag equals 1.
 */
class GuideActivity : BaseActivity() {
    private var _bind: ActivityGuideBinding ?= null
    private val binding get() = _bind!!

    private fun initViewPage() {
        binding.guideViewPage2.adapter = GuideAdapter()
    }

    /**
     * The flag must be saved before LoginActivity is restarted, because its onCreate reads it at
     * once; saved later, the guide would reopen.
     */
    fun onFinishGuideClick(view: View) {
        // 标记看过了引导页
        SharePerfenceUtil.getInstance().saveInt("hasSeeGuide", 1)
        // 重启登陆页面
        val  intent = Intent(applicationContext, LoginActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK; both are needed so the back stack holds
        // just the new login screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        this.finish()
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarLightMode(this)
        _bind = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewPage()
        // 完成引导
        binding.finishGuideBtn.setOnClickListener { onFinishGuideClick(it) }
    }
}
