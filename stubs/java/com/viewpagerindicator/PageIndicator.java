// Stand-in for ViewPagerIndicator (com.viewpagerindicator), which is not served as a jar: only the
// interface the in-tree page indicator implements.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator that follows a ViewPager's pages.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
