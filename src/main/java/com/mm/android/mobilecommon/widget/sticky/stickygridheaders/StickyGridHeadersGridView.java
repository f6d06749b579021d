/*
 * After the grid draws its items, dispatchDraw asks the adapter for the header id of the first
 * visible position. Only when that id differs from the cached one does it ask for a new header
 * view, passing the old one in for reuse. The cached view is measured to the grid's width, inside
 * or outside the padding, and drawn translated onto the canvas. setAdapter and onSizeChanged both
 * clear the cache.
 */
package com.mm.android.mobilecommon.widget.sticky.stickygridheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid whose adapter may be a StickyHeaderAdapter: the title of the section the first visible
 * item belongs to is drawn over the top of the grid, across its full width when headers ignore
 * the padding, otherwise inside it.
 */
public class StickyGridHeadersGridView extends GridView {

    private boolean headersIgnorePadding;
    private StickyHeaderAdapter headerAdapter;
    private View stickyHeader;
    /**
     * Long.MIN_VALUE marks that no header has been fetched yet, together with a null stickyHeader.
     */
    private long stickyHeaderId = Long.MIN_VALUE;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadersIgnorePadding(boolean ignorePadding) {
        this.headersIgnorePadding = ignorePadding;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headerAdapter = adapter instanceof StickyHeaderAdapter ? (StickyHeaderAdapter) adapter : null;
        stickyHeader = null;
        // Clearing the cache keeps a header view of the old adapter from showing over the new
        // adapter's items.
        stickyHeaderId = Long.MIN_VALUE;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the items first puts the header on top of them.
        super.dispatchDraw(canvas);
        if (headerAdapter == null || headerAdapter.getCount() == 0) {
            return;
        }
        int first = Math.max(getFirstVisiblePosition(), 0);
        long headerId = headerAdapter.getHeaderId(first);
        if (stickyHeader == null || headerId != stickyHeaderId) {
            stickyHeader = headerAdapter.getHeaderView(first, stickyHeader, this);
            stickyHeaderId = headerId;
        }
        if (stickyHeader == null) {
            return;
        }
        int left = headersIgnorePadding ? 0 : getPaddingLeft();
        // Example: width 720 with 16-pixel side padding gives a 688-pixel header drawn from x 16;
        // ignoring padding gives 720 pixels from x 0.
        int width = getWidth() - left - (headersIgnorePadding ? 0 : getPaddingRight());
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the origin; the canvas translation below gives it its place on screen.
        stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
        canvas.save();
        canvas.translate(left, headersIgnorePadding ? 0 : getPaddingTop());
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stickyHeader = null;
        stickyHeaderId = Long.MIN_VALUE;
    }

}
