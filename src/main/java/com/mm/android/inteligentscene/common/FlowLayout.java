/*
 * Places child views left to right and wraps to a new line when the next child would pass the
 * width minus padding, up to maxLines lines. onMeasure measures the children and calls
 * arrangeChildren, which stores one bounds Rect per placed child in childRects. onLayout then
 * applies those rects and records how many children were placed. Children past the line limit get
 * no rect. setAdapter rebuilds every child from an ItemAdapter, creating and binding one holder
 * per position.
 */
package com.mm.android.inteligentscene.common;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Entry i is the bounds of child i; cleared on each measure and shorter than the child list
     * when the line limit cuts placement off.
     */
    private List<Rect> childRects = new ArrayList<>();
    /**
     * Integer.MAX_VALUE keeps wrapping effectively unlimited until setMaxLines is called.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int visibleCount;

    public static abstract class ItemAdapter<VH extends ItemHolder> {
        public abstract int getCount();

        public abstract void bindView(VH holder, int position);

        public abstract VH createViewHolder(ViewGroup parent);
    }

    public static abstract class ItemHolder {
        public final View itemView;

        public ItemHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public int getVisibleItemCount() {
        return this.visibleCount;
    }

    @Override
    protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
        // Taking the minimum keeps children without a rect from being laid out and avoids indexing
        // past childRects.
        int count = Math.min(getChildCount(), this.childRects.size());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect rect = this.childRects.get(i);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        this.visibleCount = count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.childRects.clear();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int parentWidthValue = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeightValue = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int[] measured = arrangeChildren(parentWidthValue);
        // 1073741824 is MeasureSpec.EXACTLY. An exact spec uses the parent size; any other spec
        // uses the content size. measured holds height first, then width.
        setMeasuredDimension(parentWidthMode == 1073741824 ? parentWidthValue : measured[1]
                , parentHeightMode == 1073741824 ? parentHeightValue : measured[0]);
    }

    // Computes each child's bounds, wrapping to a new line when the width runs out; returns {height, width}.
    private int[] arrangeChildren(int parentWidth) {
        int lineCount = 1;
        boolean singleLine = true;
        int lineStart = getPaddingLeft();
        int lineTop = getPaddingTop();
        int lineMaxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp;
            ViewGroup.LayoutParams clp = child.getLayoutParams();
            if (clp instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) clp;
            } else {
                // Wrapping plain LayoutParams this way yields zero margins, so such children are
                // sized by their measured size alone.
                lp = new MarginLayoutParams(clp);
            }
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: parent width 300, padding 10 on each side, lineStart 200 and a child 100
            // wide gives 200+100+10=310>300, so the child wraps. A child wider than a whole row
            // wraps even when it is first on its line.
            if (lineStart + childWidth + getPaddingRight() > parentWidth) {
                singleLine = false;
                // Hitting the limit stops placement entirely, so this and all later children get
                // no rect.
                if (lineCount >= this.maxLines) {
                    break;
                }
                lineTop += lineMaxHeight;
                // The new line's height starts from the child that opened it; the max on the next
                // line keeps that value.
                lineMaxHeight = childHeight;
                lineStart = getPaddingLeft();
                lineCount++;
            }
            lineMaxHeight = Math.max(lineMaxHeight, childHeight);
            int childLeft = lineStart + lp.leftMargin;
            int childTop = lineTop + lp.topMargin;
            lineStart += childWidth;
            int childRight = lineStart - lp.rightMargin;
            int childBottom = lineTop + childHeight - lp.bottomMargin;
            this.childRects.add(new Rect(childLeft, childTop, childRight, childBottom));
        }
        // Height is the last line's top plus its tallest child plus bottom padding. Width is the
        // content width on a single line and the full parent width once anything wrapped.
        return new int[]{(lineTop + lineMaxHeight) + getPaddingBottom(), singleLine ? lineStart + getPaddingRight() : parentWidth};
    }

    public void setAdapter(ItemAdapter adapter) {
        // All views are rebuilt on each call, with no reuse of earlier holders.
        removeAllViews();
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            ItemHolder item = adapter.createViewHolder(this);
            adapter.bindView(item, i);
            View view = item.itemView;
            if (view != null) {
                // Tags each item for analytics with one fixed view ID shared by all items.
                SensorsDataAPI.sharedInstance().setViewID(view, "inteligent_action_flow_layout_item");
            }
            addView(view);
        }
    }

    /**
     * Only read during the next measure pass; this setter does not request a layout itself.
     */
    public void setMaxLines(int maxLines2) {
        this.maxLines = maxLines2;
    }
}
