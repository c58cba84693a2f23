/*
 * Builds the main screen, where a ViewPager of five fragments is driven by a TabLayout whose tabs
 * use a custom layout with a title and an icon. onCreate finds the views, then initContent fills
 * the label and fragment lists and attaches the adapter, and only then does initTab bind the tabs
 * to the pager and decorate them. The inner adapter reads both lists by the same index, so they
 * must keep the same length and order. A tab-selection listener moves the pager and sets the
 * status bar color for each tab.
 */
package com.syririx.abrenewable

import android.content.res.ColorStateList
import android.location.LocationManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.syririx.abrenewable.fragment.DataFragment
import com.syririx.abrenewable.fragment.DingDanFragment
import com.syririx.abrenewable.fragment.MainScrollingFragment
import com.syririx.abrenewable.fragment.MyItemFragment
import com.syririx.abrenewable.fragment.SocialCircleFragment

class MainActivity : BaseActivity() {
    private var mContentVp: ViewPager? = null
    private var mTabTl: TabLayout? = null

    private lateinit var mgr: LocationManager

    private var tabIndicators: List<String>? = null
    private var tabFragments: MutableList<Fragment>? = null
    private var contentAdapter: ContentPagerAdapter? = null



    /**
     * Must run before initTab. The adapter takes its page count from tabIndicators and its pages
     * from tabFragments, so both lists are filled before the adapter is set, and index i in each
     * list belongs to the same tab.
     */
    private fun initContent() {
        tabIndicators = listOf("工作台", "订单", "数据", "圈子", "我的")
        tabFragments = ArrayList()
        tabFragments!!.add(MainScrollingFragment())
        tabFragments!!.add(DingDanFragment())
        tabFragments!!.add(DataFragment())
        tabFragments!!.add(SocialCircleFragment())
        tabFragments!!.add(MyItemFragment())
        contentAdapter = ContentPagerAdapter(supportFragmentManager)
        mContentVp!!.adapter = contentAdapter
    }

    private fun initTab() {

        // Fixed mode spreads all five tabs across the width. A zero indicator height hides the
        // underline, so the selected tab shows only through its custom view's selected state.
        mTabTl!!.tabMode = TabLayout.MODE_FIXED
        mTabTl!!.setSelectedTabIndicatorHeight(0)

        // setupWithViewPager rebuilds the tabs from the adapter, one per page, so the custom views
        // are applied afterwards in the loop below.
        mTabTl!!.setupWithViewPager(mContentVp)

        for (i in 0 until tabIndicators!!.size) {
            val tab: TabLayout.Tab? = mTabTl!!.getTabAt(i)
            tab?.setCustomView(R.layout.item_tab_layout_custom)

            val tvTitle: TextView = tab!!.customView!!.findViewById(R.id.tv_menu_item)!!
            val tvImg: ImageView = tab!!.customView!!.findViewById<ImageView>(R.id.tv_menu_img)!!

            tvTitle.text = tabIndicators!![i]
            // Icons are selector drawables chosen by position. Any index above 4 would get the
            // custom layout but no icon.
            when (i) {
                0 -> tvImg.setImageDrawable(resources.getDrawable(R.drawable.shouye_selector))
                1 -> tvImg.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.dingdan_selector
                    )
                )
                2 -> tvImg.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.daiban_selector
                    )
                )
                3 -> tvImg.setImageDrawable(resources.getDrawable(R.drawable.quan_selector))
                4 -> tvImg.setImageDrawable(resources.getDrawable(R.drawable.wode_selector))
            }
        }

        // Marks the first tab's view as selected at start, so its selector shows the active state
        // before any selection event fires.
        mTabTl!!.getTabAt(0)!!.customView!!.isSelected = true
    }

    /**
     * The manager is force-unwrapped, so passing null throws when the adapter is constructed.
     */
    inner class ContentPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return tabIndicators!!.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the stored instance for the position. FragmentPagerAdapter calls getItem
            // only when no fragment exists yet for that page.
            return tabFragments!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabIndicators!![position]
        }
    }

    /**
     * The initial status bar color is gray82, the same color the listener uses for tab 0.
     */
    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.gray82)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        statusBarLightMode(this)


        mTabTl = findViewById(R.id.main_tab)
        mTabTl!!.setTabRippleColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
        mContentVp = findViewById(R.id.main_viewpager)


        initContent()
        initTab()

        // On every selection the pager is moved to the tab's position and the status bar is
        // recolored. Position 4 gets color53, and every other position, including the else branch,
        // gets gray82.
        mTabTl!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mContentVp!!.currentItem = tab.position

                when (tab.position) {
                    0 -> setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.gray82))
                    1 -> setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.gray82))
                    2 -> setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.gray82))
                    3-> setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.gray82))
                    4-> setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.color53))
                    else -> {
                        setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.gray82))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
