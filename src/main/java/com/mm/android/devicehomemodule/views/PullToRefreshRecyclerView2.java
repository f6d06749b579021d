package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreno.pulltorefreshlistview.Orientation;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase2;

/**
 * Pull-to-refresh wrapper around a vertical RecyclerView. Pulling at either end is allowed only
 * when the base class reaches the top or bottom edge.
 */
public class PullToRefreshRecyclerView2 extends PullToRefreshBase2<RecyclerView> {
    private boolean bottomScrollEnabled;
    private boolean topScrollEnabled;

    /**
     * Instantiates a new pull to refresh recycler view.
     *
     * @param context the context.
     */
    public PullToRefreshRecyclerView2(Context context) {
        super(context);
    }

    /**
     * Instantiates a new pull to refresh recycler view.
     *
     * @param context the context.
     * @param attrs   the attrs.
     */
    public PullToRefreshRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner list is built without the attrs, so XML attributes don't reach the
        // RecyclerView.
        RecyclerView view = new RecyclerView(context);
        return view;
    }

    /**
     * Checks if is at top.
     *
     * @return true, if is at top
     */
    public boolean isAtTop() {
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        // A missing or empty adapter counts as being at the top, so pull-to-refresh still works on
        // an empty list.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        // Being at the top requires position 0 to be laid out. Its view must also not start above
        // the list's top.
        if (0 == getFristVisiblePosition()) {
            /*
             * The first child's top is above the recycler view's top.
             */
            if (mRefreshableView.getChildAt(0).getTop() < mRefreshableView.getTop())
                return false;
            else
                return true;
        } else
            return false;
    }

    /**
     * Checks if is at bottom.
     *
     * @return true, if is at bottom
     */
    public boolean isAtBottom() {
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        int last = getLastVisiblePosition();
        // Being at the bottom requires the final adapter item to be laid out. Its view must also
        // not extend past the list's bottom edge.
        if (last == adapter.getItemCount() - 1) {
            if (mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1).getBottom() > mRefreshableView
                    .getBottom()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canScrollBottom() {
        return bottomScrollEnabled;
    }

    @Override
    protected boolean canScrollTop() {
        return topScrollEnabled;
    }

    /**
     * Gets the frist visible position.
     *
     * @return the frist visible position
     */
    public int getFristVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        // getChildAt(0) is the first attached child, so this returns NO_POSITION when nothing is
        // laid out.
        View view = mRefreshableView.getChildAt(0);
        if (view != null) {
            first = mRefreshableView.getChildPosition(view);
        }
        return first;
    }

    /**
     * Gets the last visible position.
     *
     * @return the last visible position
     */
    public int getLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        // When there are no children this asks for index -1. That yields null, so the result is
        // NO_POSITION.
        View view = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        if (view != null) {
            last = mRefreshableView.getChildPosition(view);
        }
        return last;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtBottom();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    /**
     * Sets the can scroll bottom.
     *
     * @param b the new can scroll bottom.
     */
    public void setCanScrollBottom(boolean b) {
        bottomScrollEnabled = b;
    }

    /**
     * Sets the can scroll top.
     *
     * @param b the new can scroll top.
     */
    public void setCanScrollTop(boolean b) {
        topScrollEnabled = b;
    }
}
