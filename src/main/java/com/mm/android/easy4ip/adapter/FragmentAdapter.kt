/*
 * ViewPager2 adapter that builds one page for each fragment class in the given list. It reuses a
 * fragment the activity's fragment manager already holds under a position-based tag.
 */
package com.mm.android.easy4ip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class FragmentAdapter(private val activity: FragmentActivity, private val fragments: List<Class<Fragment>>, private val viewPager: ViewPager2) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // For a pager with id 100 at position 2, the tag looked up is "android:switcher:100:2".
        var fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + position)
        if (null == fragment) {
            // With the default fragment factory, each class needs a public no-argument
            // constructor.
            fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, fragments[position].name)
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
