/*
 * Pages a prebuilt list of views from owner.ViewPagerList; owner must be set before the pager asks
 * for its count.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewSettingPagerAdapter : PagerAdapter(){
    lateinit var owner: ViewSetting

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return owner.ViewPagerList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var isSame = false
        // The view is added only if it is not already a child, so it is never added twice. The
        // view itself is the page key, which isViewFromObject compares by identity.
        for (i in 0..(container.childCount - 1)) {
            val view = container.getChildAt(i)
            if (owner.ViewPagerList[position] === view) {
                isSame = true
            }
        }
        if (isSame == false) {
            container.addView(owner.ViewPagerList[position])
        }
        return owner.ViewPagerList[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all of them.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

}
