/*
 * Builds a bottom navigation bar whose icon tabs drive a ViewPager of pages supplied by the
 * caller. updateItems fills the pager's view list and the shared navItems, then refreshes the
 * CommonNavigator. BottomNavAdapter turns each NavItem into an icon tab. A page change listener
 * forwards scrolling to the MagicIndicator and reports the selected item's type to the
 * NavListener. setListener has to run before updateItems or setShowSubIcon, because it installs
 * the navigator's adapter and attaches the navigator. Page indexes and navItems indexes are
 * expected to line up.
 */
package com.iot.message_play.plugin.view_holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.iot.message_play.R
import com.iot.message_play.plugin.listener.NavListener
import com.mm.android.mobilecommon.dialog2.ConfigurableView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class BottomBusNavHolder (inflater : LayoutInflater, container: ViewGroup?) :
    ConfigurableView() {
    companion object {
        /**
         * This list lives in the companion object, so every instance of this holder reads and
         * replaces the same list. Calling updateItems on one holder changes the tab count and the
         * reported types for all of them.
         */
        private val navItems = ArrayList<NavItem>()
    }

    /**
     * type is the value passed to onNavSelected, iconRes is the tab icon, and viewId becomes the
     * id of the tab view.
     */
    class NavItem(val type: Int, @DrawableRes var iconRes: Int, @IdRes val viewId: Int)

    private val rootView: View = inflater.inflate(
        R.layout.lc_message_play_corridor_bottom_nav_viewholder,
        container, false
    )
    private val viewList: ArrayList<View> = ArrayList<View>()
    private var showSubIcon: Boolean = false
    private val titleViews = HashMap<String, ColorTransitionPagerTitleView>()
    private val viewPager: ViewPager by lazy {
        getHostView().findViewById<ViewPager>(R.id.business_viewpage)
    }

    private val pagerAdapter = ExamplePagerAdapter(viewList)
    private val magicIndicator: MagicIndicator by lazy {
        getHostView().findViewById(R.id.magic_indicator)
    }
    private val navigator: CommonNavigator by lazy {

        CommonNavigator(this.getHostView().context)

    }
    private var listener: NavListener? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        viewPager.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one attached, so paging among five
        // pages never destroys and rebuilds them.
        viewPager.offscreenPageLimit = 4
    }

    override fun getHostView(): View {
        return rootView
    }

    fun getTitleViews(): HashMap<String, ColorTransitionPagerTitleView> {
        return titleViews
    }

    fun isShowSubIcon(): Boolean {
        return showSubIcon
    }

    fun getListener(): NavListener? {
        return listener
    }

    fun setShowSubIcon(show: Boolean) {
        showSubIcon = show
        // Rebuilds the tabs so the sub icon appears or hides. navigator.adapter is set only in
        // setupIndicator, so this call must come after setListener.
        navigator.adapter.notifyDataSetChanged()
    }

    fun setListener(listener: NavListener?) {
        this.listener = listener
        setupIndicator()
    }

    fun setCurrentItem2(item: Int) {
        viewPager.setCurrentItem(item)
    }

    inner class ExamplePagerAdapter(val viewList: ArrayList<View>) :
        PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return viewList.size
        }

        /**
         * Views still in viewList keep their index. Removed views return POSITION_NONE, so
         * notifyDataSetChanged makes the ViewPager destroy them.
         */
        override fun getItemPosition(obj: Any): Int {
            val index = viewList.indexOf(obj as View)
            return if (index < 0) {
                PagerAdapter.POSITION_NONE
            } else {
                index
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return "title"
        }

        /**
         * The caller's view is added as it is, without inflating anything, so a view in viewList
         * must not already have a parent.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList[position]
            container.addView(view)
            return view
        }

        /**
         * An identity check is enough because instantiateItem returns the page view itself as the
         * key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }

    private fun setupIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE)
        navigator.adapter = BottomNavAdapter()
        magicIndicator.setNavigator(navigator)
        // Removing the previous listener stops repeated setListener calls from stacking callbacks
        // that would report each selection more than once.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        val pageListener = object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
                // Maps the page index straight to navItems, so pages and items must share the same
                // order. For example, selecting page 2 reports navItems[2].type.
                getListener()?.onNavSelected(navItems[position].type)
            }

        }
        pageChangeListener = pageListener
        viewPager.addOnPageChangeListener(pageListener)
    }

    fun updateItems(list: ArrayList<View>, data: List<NavItem>, dividerWidth: Double) {
        pagerAdapter.viewList.clear()
        // Keeps at most data.size pages. Five views with four nav items keep the first four views,
        // while three views with four items keep all three.
        if (data.size < list.size) {
            for (i in 0 until data.size) {
                pagerAdapter.viewList.add(list[i])
            }
        } else {
            pagerAdapter.viewList.addAll(list)
        }
        viewPager.adapter?.notifyDataSetChanged()
        // navItems is replaced after the pager is refreshed and before the navigator rebuilds its
        // tabs from it.
        navItems.clear()
        navItems.addAll(data)
        navigator.setAdjustMode(true)
        navigator.notifyDataSetChanged()
        // Dividers go only between tabs, not at the ends. Their width comes from dividerWidth
        // through UIUtil.dip2px each time the container asks for it.
        navigator.titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        navigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(
                    getHostView().context,
                    dividerWidth
                )
            }
        }

    }

    inner class BottomNavAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return navItems.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)

            // load custom layout
            val customLayout =
                LayoutInflater.from(context).inflate(R.layout.item_bottom_nav, null)
            val navIcon = customLayout.findViewById<ImageView>(R.id.nav_icon)
            val navSubIcon = customLayout.findViewById<TextView>(R.id.nav_sub_icon)
            navIcon.setImageResource(navItems[index].iconRes)
            commonPagerTitleView.setContentView(customLayout)
            commonPagerTitleView.id = navItems[index].viewId
            // The starting highlight comes from the pager's current page. Later changes come from
            // onSelected and onDeselected below.
            navIcon.isSelected = index == viewPager.currentItem
            // The sub icon can show only on the tab at index 3, and only while showSubIcon is
            // true.
            navSubIcon.visibility = if (index == 3 && isShowSubIcon()) View.VISIBLE else View.GONE
            commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    navIcon.isSelected = true
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    navIcon.isSelected = false
                }

                override fun onLeave(
                    index: Int,
                    totalCount: Int,
                    leavePercent: Float,
                    leftToRight: Boolean
                ) {
                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean
                ) {
                }
            })
            // Tapping a tab moves the pager, and the page change listener then reports the new
            // selection to the NavListener.
            commonPagerTitleView.setOnClickListener { view: View? ->
                viewPager.setCurrentItem(index)
            }
            return commonPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // Returning null means no indicator is drawn, so a selected tab shows only through its
            // icon's selected state.
            return null
        }

        override fun getTitleWeight(context: Context, index: Int): Float {
            return super.getTitleWeight(context, index)
        }
    }

}
