/*
 * Pull-to-refresh container whose scrolling child is a sticky-header grid, refreshed by a vertical
 * pull. The base class calls createRefreshableView to build that child, and the sticky grid is
 * returned as its GridView supertype. getPullToRefreshScrollDirection fixes the pull axis to
 * vertical.
 */
package com.mm.android.playmodule.alarmrecord.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.lorreno.pulltorefreshlistview.Orientation;
import com.lorreno.pulltorefreshlistview.PullToRefreshAdapterViewBase;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyGridHeadersGridView;

public class PullToRefreshStickyListHeadersGridView extends PullToRefreshAdapterViewBase<GridView> {
    public PullToRefreshStickyListHeadersGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new StickyGridHeadersGridView(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}
