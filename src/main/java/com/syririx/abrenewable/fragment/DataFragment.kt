/*
 * Shows three tabs and switches a nested navigation destination to match the selected one.
 * onCreateView builds the tabs and reselects tabSelect. onStart looks up the controller from
 * binding.container and stores it in navHostFragment, which showFragment uses. Each navigation
 * pops back to and including its own target first.
 */
package com.syririx.abrenewable.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.google.android.material.tabs.TabLayout
import com.syririx.abrenewable.R
import com.syririx.abrenewable.databinding.LayoutShujuBinding
import androidx.navigation.Navigation

class DataFragment : Fragment() {
    private lateinit var binding: LayoutShujuBinding
    private lateinit var navHostFragment: NavHostController
    /**
     * Index of the last selected tab, 0 to 2; it lives on the fragment, not the view, so a
     * recreated view reselects the same tab.
     */
    private var tabSelect = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("zyy", "======onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutShujuBinding.inflate(layoutInflater)
        initTab()

        //默认选中
        binding.shujuTab.getTabAt(tabSelect)?.select()

        Log.e("zyy", "======onCreateView()")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    override fun onStart() {
        Log.e("zyy", "======onStart()")

        super.onStart()

        // The cast expects the controller found from binding.container to be a NavHostController.
        navHostFragment = Navigation.findNavController(binding.container) as NavHostController

    }

    override fun onResume() {
        Log.e("zyy", "======()onResume")
        super.onResume()

    }

    override fun onPause() {
        Log.e("zyy", "======()onPause")
        super.onPause()

    }

    override fun onStop() {
        Log.e("zyy", "======()onStop")
        super.onStop()

    }

    override fun onDestroyView() {
        Log.e("zyy", "======()onDestroyView")
        super.onDestroyView()

    }

    override fun onDestroy() {
        Log.e("zyy", "======()onDestroy")
        super.onDestroy()

    }

    override fun onDetach() {
        Log.e("zyy", "======()onDetach")
        super.onDetach()

    }

    private fun initTab() {
        // The order of these tabs fixes the positions 0, 1 and 2 that showFragment maps to
        // destinations.
        binding.shujuTab.addTab(binding.shujuTab.newTab().setText("收货数据"))
        binding.shujuTab.addTab(binding.shujuTab.newTab().setText("出货数据"))
        binding.shujuTab.addTab(binding.shujuTab.newTab().setText("库存数据"))

        binding.shujuTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                tabSelect = tab?.position ?: 0
                showFragment(tabSelect)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun showFragment(pos: Int) {
        // Maps a tab position to its destination; any other position returns without navigating.
        val id = when (pos) {
            0 -> R.id.shou_fragment
            1 -> R.id.chu_fragment
            2 -> R.id.ku_fragment
            else -> return
        }

        // Popping up to the target inclusive clears it and anything above it from the back stack
        // first, so selecting tab 0, then tab 1, then tab 0 again does not stack a second copy of
        // the first destination.
        val options = NavOptions.Builder()
            .setPopUpTo(id, true)
            .build()

        navHostFragment.navigate(id, null, options)

    }

}
