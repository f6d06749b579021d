/*
 * Places a sticky-header grid inside the pull-to-refresh base view so that the grid can be pulled
 * vertically to refresh.
 */
package com.mm.android.iot_play_module.alarmrecord.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.lorreno.pulltorefreshlistview.Orientation;
import com.lorreno.pulltorefreshlistview.PullToRefreshAdapterViewBase;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyGridHeadersGridView;

public class PullToRefreshStickyListHeadersGridView extends PullToRefreshAdapterViewBase<GridView> {
    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // Limits the pull gesture to the vertical axis, which is the axis the grid scrolls along.
        return Orientation.VERTICAL;
    }

    public PullToRefreshStickyListHeadersGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The sticky-header grid is returned typed as a plain GridView, so code that needs its
        // header methods has to cast it.
        GridView gridView = new StickyGridHeadersGridView(context, attrs);
        return gridView;
    }
}
