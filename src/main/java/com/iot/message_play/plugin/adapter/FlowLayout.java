/*
 * Lays out its children left to right, wrapping to a new line when the next child plus the right
 * padding would pass the available width, and stops after maxLines lines. onMeasure measures the
 * children, then computeLayout fills rects with one frame per placed child and returns the content
 * size. onLayout later applies those frames and records how many children received one. Children
 * beyond the line limit get no frame and are skipped by onLayout.
 */
package com.iot.message_play.plugin.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup{
    private List<Rect> rects = new ArrayList<>();
    /**
     * Set by onLayout to the number of children that received a frame.
     */
    private int visibleItemCount;

    /**
     * Allows any number of lines by default; a value below 1 still lets the first line fill,
     * because the limit is checked only when a wrap happens.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Places the children line by line and returns { height, width } of the content
    private int[] computeLayout(int parentWidth) {
        int childX = getPaddingLeft();
        int childY = getPaddingTop();
        int maxContainerWidth = parentWidth;
        int linesWidth = 0;
        int linesHeight = 0;
        int maxHeightOfLine = 0;
        int linesCount = 1;
        // Stays 1 only while everything fits on one line; any wrap sets it to 0, and the reported
        // width then becomes the full parent width instead of the used width.
        int containerWidthNoAllUseAdj = 1;
        for(int i=0; i<getChildCount(); i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if(layoutParams instanceof ViewGroup.MarginLayoutParams){
                marginLayoutParams = (MarginLayoutParams) layoutParams;
            }else{
                // Layout params without margins are wrapped, so every margin reads as 0.
                marginLayoutParams = new MarginLayoutParams(layoutParams);
            }
            childWidth += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            childHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            // Example: width 300, no padding or margins, child widths 100, 150 and 120: the third
            // child gives 250 + 120 > 300, so it starts line two at x 0, with y equal to the first
            // line's height.
            if(childX + childWidth + getPaddingRight() > maxContainerWidth){
                childX = getPaddingLeft();
                childY += maxHeightOfLine;
                // With maxLines 1 the example breaks here: maxHeightOfLine is zeroed so the height
                // ends at the last full line, and only the first two children get rects.
                if(++linesCount > maxLines){
                    maxHeightOfLine = 0;
                    containerWidthNoAllUseAdj = 0;
                    break;
                }
                maxHeightOfLine = childHeight;
                containerWidthNoAllUseAdj = 0;
            }
            maxHeightOfLine = Math.max(maxHeightOfLine, childHeight);
            final int leftFLayout = childX + marginLayoutParams.leftMargin;
            final int topFLayout = childY + marginLayoutParams.topMargin;
            // The rect covers only the child's measured size; margins shift its origin but are not
            // part of it.
            final int rightFLayout = leftFLayout + childWidth - (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
            final int bottomFLayout = topFLayout + childHeight - (marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            final Rect rect = new Rect(leftFLayout, topFLayout, rightFLayout, bottomFLayout);
            rects.add(rect);
            childX += childWidth;
        }
        linesWidth = childX + getPaddingRight();
        linesWidth = containerWidthNoAllUseAdj > 0 ? linesWidth : maxContainerWidth;
        // In the example, heights 40, 40 and 50 give 40 for the first line plus 50 for the second,
        // so 90 before the bottom padding.
        linesHeight = childY + maxHeightOfLine;
        linesHeight = linesHeight + getPaddingBottom();
        return new int[] { linesHeight, linesWidth };
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounded by rects.size() because children cut off by maxLines have no rect and are not
        // laid out.
        int childCount = Math.min(getChildCount(), rects.size());
        for(int i=0; i<childCount; i++) {
            View childView = getChildAt(i);
            Rect rect = rects.get(i);
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        visibleItemCount = childCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // computeLayout appends to rects, so clearing first keeps frames from earlier measure
        // passes from piling up.
        rects.clear();
        // Children must be measured before computeLayout reads their measured widths and heights.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int containerWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int containerWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int containerHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int containerHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int[] linesSize = computeLayout(containerWidthSize);
        int containerHeight = containerHeightSize;
        // Only an EXACTLY spec overrides the content size; AT_MOST and UNSPECIFIED both take the
        // computed size, even when it exceeds the given limit.
        if(containerHeightMode != MeasureSpec.EXACTLY){
            containerHeight = linesSize[0];
        }
        int containerWidth = containerWidthSize;
        if(containerWidthMode != MeasureSpec.EXACTLY){
            containerWidth = linesSize[1];
        }
        setMeasuredDimension(containerWidth, containerHeight);
    }

    public static abstract class ItemAdapter<VH> {

    }

    public void setAdapter(ItemAdapter adapter) {
        removeAllViews();
        throw null;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
