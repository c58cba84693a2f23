/*
 * Shows a navigation bar bound to the controller of the expenses nav host fragment, so that
 * tapping an item switches the hosted destination, and closes when the back button is tapped.
 */
package com.syririx.abrenewable.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.syririx.abrenewable.BaseActivity
import com.syririx.abrenewable.R
import com.syririx.abrenewable.databinding.ActivityExpensesBinding

class ExpensesActivity : BaseActivity() {
	private lateinit var binding: ActivityExpensesBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityExpensesBinding.inflate(layoutInflater)
        setContentView(binding.root)
		statusBarLightMode(this)
		val navView: NavigationBarView = binding.navView

        // Looking up the controller by the host fragment's id only works after setContentView has
        // attached the layout.
        val navController = findNavController(R.id.nav_host_fragment_activity_expenses)
		NavigationUI.setupWithNavController(navView, navController)

    }
	override fun onResume() {
		super.onResume()
		// The listener is assigned again on every resume, and each assignment replaces the
		// previous one.
		initListener()
	}
	private fun initListener(){
		binding.backBtn.setOnClickListener {
			finish()
		}
	}
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.color51);
    }


}
