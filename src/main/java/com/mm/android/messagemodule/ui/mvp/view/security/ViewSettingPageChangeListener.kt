/*
 * Updates the page indicator image inside owner.hasDetailRoot when a ViewPager page is selected;
 * scroll events are only logged. owner is lateinit and must be assigned before the first page
 * selection.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import android.util.Log
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.mm.android.messagemodule.R

class ViewSettingPageChangeListener : ViewPager.OnPageChangeListener {
    lateinit var owner : ViewSetting

    override fun onPageScrollStateChanged(state: Int) {
        Log.d("every_change", "onPageScrollStateChanged,state == $state")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.d("every_change","onPageScrolled ,position ==$position , positionOffset == $positionOffset , positionOffsetPixels == $positionOffsetPixels")
    }

    override fun onPageSelected(position: Int) {
        Log.d(
            "every_change",
            "onPageSelected , position == $position ,VIEWPAGER_INDEX == ${ViewSetting.VIEWPAGER_INDEX}"
        )
        // The icon set is chosen by the shared ViewSetting.VIEWPAGER_INDEX, not by this pager. 0
        // or 1 clears the image with resource 0. 2 to 4 index an array by the new position, so
        // that array needs an entry for every page. Any other value leaves the image unchanged.
        when (ViewSetting.VIEWPAGER_INDEX) {
            0,1 -> {
                owner.hasDetailRoot?.findViewById<ImageView>(R.id.view_pager_index)?.setImageResource(0)
            }
            2 -> {
                owner.hasDetailRoot?.findViewById<ImageView>(R.id.view_pager_index)?.setImageResource(ViewSetting.stepper_edge_icons[position])
            }
            3 -> {
                owner.hasDetailRoot?.findViewById<ImageView>(R.id.view_pager_index)?.setImageResource(ViewSetting.stepper_icons[position])
            }
            4 -> {
                owner.hasDetailRoot?.findViewById<ImageView>(R.id.view_pager_index)?.setImageResource(ViewSetting.stepper_left_icos[position])
            }
        }
    }
}
