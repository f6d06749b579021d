/*
 * Snap helper that passes target-position lookup straight to PagerSnapHelper, so it snaps exactly
 * like its parent class.
 */
package com.mm.android.blelockmodule.view.widget;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现辅助滑动的Helper
 */
public class ViewPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

}
