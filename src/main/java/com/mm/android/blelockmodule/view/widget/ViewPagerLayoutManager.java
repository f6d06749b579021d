/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager by attaching a PagerSnapHelper to
 * the RecyclerView it is bound to, and reports paging events to an OnViewPagerListener. The scroll
 * overrides record the last scroll offset, whose sign decides whether a page leaving the screen
 * counts as next or previous. Attaching the first child reports that the pager is ready. Each time
 * scrolling settles, the snapped page is reported as selected and flagged when it is the last
 * item.
 */
package com.mm.android.blelockmodule.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现ViewPager功能的LayoutManager
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * Last dx or dy passed to scrolling; zero or positive counts as moving forward.
     */
    private int scrollDelta = 0;
    private OnViewPagerListener pageListener;
    private RecyclerView recyclerView;
    private PagerSnapHelper snapHelper;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    /**
     * 初始化PagerHelper
     */
    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is bound here since the RecyclerView is only known on attach. Each
        // attach replaces any earlier registration of the child listener.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only when this is the only child attached, which is the first page laid out
            // into an empty list.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageAttached();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (pageListener != null) {
                // A page detached while scrollDelta is 0 or more is reported with isNext true; for
                // example, dy = 40 from swiping up in a vertical list.
                if (scrollDelta >= 0) {
                    pageListener.onPageDetached(true, getPosition(view));
                } else {
                    pageListener.onPageDetached(false, getPosition(view));
                }
            }
        }
    };

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state is handled, so selection is reported once per settled scroll and not
        // during drags or flings.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int pos = getPosition(snapView);

                int childCount = getChildCount();
                if (pageListener != null) {
                    // isBottom is true only for the adapter's last position; for example, position
                    // 9 of 10 items.
                    pageListener.onPageSelected(pos, pos == getItemCount() - 1);
                }

            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the horizontal offset before delegating; scrollVerticallyBy does the same for
        // vertical layouts.
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        pageListener = listener;
    }

    public interface OnViewPagerListener {

        /**
         * 选中监听
         *
         * @param position
         * @param isBottom
         */
        void onPageSelected(int position, boolean isBottom);

        /**
         * 初始化完成监听
         */
        void onPageAttached();

        /**
         * 滚动监听
         *
         * @param isNext
         * @param position
         */
        void onPageDetached(boolean isNext, int position);
    }
}
