/*
 * A single-column vertical staggered grid that treats adapter position 0 as a header row. Reported
 * visible positions are shifted one lower and scroll targets one higher. While the header row
 * leads and the scroll helper's state is 1, half of each scroll delta is passed through without
 * moving the list. setScrollHelper must be called before any scroll, because scrollVerticallyBy
 * dereferences the helper.
 */
package com.dorrodor.lib.ui.cardrefresh;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PullStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private PullScrollHandler scrollHelper;

    protected PullStaggeredGridLayoutManager() {
        super(1, VERTICAL);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // 有意留空，不执行父类的处理
    }

    public int findFirstVisibleItemPosition() {
        int[] positions = findFirstVisibleItemPositions(new int[getSpanCount()]);
        // Only the first span is read; with one span, a raw [0] becomes -1.
        return positions[0];
    }

    @Override
    public int[] findFirstVisibleItemPositions(int[] into) {
        int[] positions = super.findFirstVisibleItemPositions(into);
        // 适配header调整
        for (int i = 0; i < positions.length; i++) {
            // The array from super, possibly the caller's into array, is decremented in place.
            positions[i]--;
        }
        return positions;
    }

    public void setScrollHelper(PullScrollHandler scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    @Override
    public void scrollToPosition(int position) {
        // Example: scrollToPosition(0) targets raw row 1, the first row after the header.
        super.scrollToPosition(position + 1);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position + 1, offset);
    }

    /** 顶部项隐藏且处于状态1时，只实际滚动一半距离 */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int overlap;
        if (scrollHelper.isTopItemHidden() && scrollHelper.isState(1)) {
            // Example: dy = 30 gives d = 15, so the list moves by at most 15 but the return adds
            // 15 back. Integer division rounds toward zero, so dy = -7 splits into -3 and -4.
            int d = dy / 2;
            overlap = d + super.scrollVerticallyBy(dy - d, recycler, state);
        } else {
            overlap = super.scrollVerticallyBy(dy, recycler, state);
        }
        return overlap;
    }
}
