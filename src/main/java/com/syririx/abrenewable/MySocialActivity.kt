/*
 * Shows a SocialCircleFragment for the user stored in preferences, inside an edge-to-edge layout.
 * The root view is padded by the system bar insets so its content stays clear of the status and
 * navigation bars. The fragment is added only when the stored permisson string is non-empty; that
 * string is parsed as LoginData JSON, and its id is converted to an Int for the fragment.
 */
package com.syririx.abrenewable

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.syririx.abrenewable.data.login.LoginData
import com.syririx.abrenewable.databinding.ActivtyMySocailBinding
import com.syririx.abrenewable.fragment.SocialCircleFragment

class MySocialActivity : AppCompatActivity() {

    private var _bind: ActivtyMySocailBinding? = null
    private val bind get() = _bind!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _bind = ActivtyMySocailBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Sets padding from the current insets and returns them unconsumed, so child views can
        // still read them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<android.view.View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        bind.backBtn.setOnClickListener {
            this.onBackPressedDispatcher.onBackPressed()
        }

        val permisson = SharePerfenceUtil.getInstance().permisson
        // A null or empty stored value leaves the container empty. The back button still works,
        // because its listener was set above.
        if (TextUtils.isEmpty(permisson)) {
            return
        } else {
            val loginData = Gson().fromJson(permisson, LoginData::class.java)
            val id = loginData.id.toInt()

            // On recreation the fragment manager restores the earlier instance into the container.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(bind.myFragmentContainer.id, SocialCircleFragment(id), null)
                .commit()
        }
    }
}
