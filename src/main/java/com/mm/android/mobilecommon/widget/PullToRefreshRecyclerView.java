package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreno.pulltorefreshlistview.Orientation;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around a vertical RecyclerView: pulling from the start is possible when
 * the list shows its first item at the top, pulling from the end when it shows its last item at the
 * bottom.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        // An empty list counts as being at the top, so it can still be refreshed.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        return first != null && mRefreshableView.getChildAdapterPosition(first) == 0
                && first.getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        return last != null && mRefreshableView.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
