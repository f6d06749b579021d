/*
 * Wraps a sticky-header grid in the pull-to-refresh base so that pulling works on it. The base
 * gets the inner grid from createRefreshableView and calls isReadyForPullStart and
 * isReadyForPullEnd to learn whether the grid sits flush at its top or bottom. Both checks use
 * only the laid-out children and the grid's padding.
 */
package com.mm.android.iot_play_module.alarmrecord.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.lorreno.pulltorefreshlistview.Orientation;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyGridHeadersGridView;

/**
 * Pull-to-refresh container of the record list: its refreshable view is a sticky-header grid
 * (records grouped under hour headers); pulling from the top or past the end refreshes.
 */
public class PullToRefreshStickyGridView extends PullToRefreshBase<GridView> {
    public PullToRefreshStickyGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        StickyGridHeadersGridView grid = new StickyGridHeadersGridView(context, attrs);
        // The inner grid must not repeat the container's id.
        grid.setId(android.R.id.list);
        return grid;
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        // An empty adapter, or a grid with no laid-out children yet, counts as flush at both ends,
        // so a pull may begin at once.
        if (grid.getCount() == 0 || grid.getChildCount() == 0) {
            return true;
        }
        View first = grid.getChildAt(0);
        // For example, position 0 with its top at -12 and a top padding of 0 is partly scrolled
        // off, so it is not ready.
        return grid.getFirstVisiblePosition() == 0 && first.getTop() >= grid.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        if (grid.getCount() == 0 || grid.getChildCount() == 0) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // For example, with height 800, bottom padding 16 and a last child bottom of 790, 790 is
        // more than 784, so the last row is still cut off and a pull cannot start.
        return grid.getLastVisiblePosition() == grid.getCount() - 1
                && last.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
}
