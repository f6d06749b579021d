/*
 * Lays out its visible children in a grid of up to three columns and spreads the leftover height
 * as equal gaps above, between and below the rows. Measuring picks the row and column counts from
 * the number of visible children, gives each child one column's width, and records the tallest
 * visible child and the leftover height in scrollRange. When the rows don't fit, scrollRange is
 * negative. Layout then marks the grid as over-scrolled and stacks the rows with no gap, and
 * vertical drags scroll the content, with a Scroller bouncing it back into range. Under a
 * right-to-left locale the cells of each row are placed from right to left.
 */
package com.mm.android.iot_play_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FunctionGridLayout extends ViewGroup {
    private Context context;
    private Scroller scroller;
    private int maxChildHeight = 0;
    /**
     * Set in onLayout. While it is false, onTouchEvent takes touches but never scrolls.
     */
    private Boolean isOverScrolled = false;
    private float lastScrollY;
    /**
     * Height left over after rowCount rows of the tallest child. It is negative when the rows
     * overflow and is clamped to 0 in onLayout.
     */
    private int scrollRange;
    // 判断是否为 rtl
    private boolean isRtl = false;
    /**
     * Shared by both touch methods. It is set on ACTION_DOWN in onInterceptTouchEvent and updated
     * after each move in onTouchEvent, so every dy is measured from the previous event.
     */
    int lastTouchY = 0;
    int currentTouchY = 0;

    /**
     * These defaults are replaced on every measure pass.
     */
    private int columnCount = 3;
    private int rowCount = 2;
    private List<View> visibleChildren = new ArrayList<>();

    public FunctionGridLayout(Context context) {
        this(context, null);
        initScroller(context);
    }

    public FunctionGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initScroller(context);
    }

    public FunctionGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The direction is read once, from the configuration locale at construction time.
        Locale defaultLocale = context.getResources().getConfiguration().locale;
        int language = TextUtilsCompat.getLayoutDirectionFromLocale(defaultLocale);
        isRtl = language == View.LAYOUT_DIRECTION_RTL;
        initScroller(context);
    }

    private void initScroller(Context context) {
        this.context = context;
        scroller = new Scroller(this.context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Moves the bounce started in onTouchEvent forward one frame at a time until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentTouchY = (int) ev.getY();
                // A vertical move of 5 px or more from the down point takes the gesture away from
                // the children; a 3 px wobble still lets a child's click through.
                if (Math.abs(currentTouchY - lastTouchY) >= 5) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A negative range means the rows overflow. Clamping it to 0 removes the gaps so the rows
        // stack tightly.
        if (scrollRange < 0) {
            isOverScrolled = true;
            scrollRange = 0;
        } else {
            isOverScrolled = false;
        }
            int left = 0;
            // For example, with a measured height of 600, a tallest child of 150 and two rows,
            // scrollRange is 300 and each gap is 300 / 3 = 100. The rows then start at top 100 and
            // at 100 + 100 + 150 = 350.
            int top = scrollRange / (rowCount + 1);
            for (int i = 0; i < visibleChildren.size(); i++) {
                View child = visibleChildren.get(i);
                if (i == 0) {
                    top = scrollRange / (rowCount + 1);
                    left = isRtl ? getMeasuredWidth() - child.getMeasuredWidth() : 0;
                } else if (0 == (i % columnCount)) {
                    left = isRtl ? getMeasuredWidth() - child.getMeasuredWidth() : 0;
                    top = top + (scrollRange / (rowCount + 1)) + maxChildHeight;
                } else {
                    // In right-to-left mode the next cell goes one child width to the left of the
                    // previous one.
                    left = isRtl ? left - child.getMeasuredWidth() : left + child.getMeasuredWidth();
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        visibleChildren.clear();
        for (int i = 0; i < count; i++){
            if (getChildAt(i).getVisibility() == VISIBLE){
                visibleChildren.add(getChildAt(i));
            }
        }

        // One to three visible children take 1 row, four to six take 2, and more take 3. Children
        // past the ninth are still laid out as further rows.
        if (visibleChildren.size() <= 3){
            rowCount = 1;
        }else if (visibleChildren.size() <= 6){
            rowCount = 2;

        }else {
            rowCount = 3;
        }

        // No children or one child gives 1 column, two children give 2, and three or more give 3.
        if (visibleChildren.size() <= 1){
            columnCount = 1;
        }else if (visibleChildren.size() == 2){
            columnCount = 2;
        }else {
            columnCount = 3;
        }
        maxChildHeight = 0;
        // Hidden children are measured too, but only visible ones count toward maxChildHeight.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //  这里必须同时测量，否则getMeasuredHeight获取的数值不是正确的。
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            // maxChildHeight holds the tallest visible child height of this pass.
            if (child.getVisibility() == VISIBLE && maxChildHeight < child.getMeasuredHeight()) {
                maxChildHeight = child.getMeasuredHeight();
            }
            // Each child's width is forced to exactly one column; for example, a width of 900 with
            // 3 columns gives 300 per child.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() / columnCount, MeasureSpec.EXACTLY), childHeightSpec);
        }
        scrollRange = getMeasuredHeight() - maxChildHeight * rowCount;
    }



    // 竖向滑动控制，onInterceptTouchEvent 中也有相关处理，需一起修改
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the grid is not over-scrolled, touches are still taken but nothing moves.
        if (isOverScrolled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    float scrollY = event.getY();
                    // dy is positive when the finger moves up, which scrolls the content up.
                    float dy = lastTouchY - scrollY;
                    // Once the scroll position is outside 0 to the tallest child's height ×
                    // (rowCount − 1), further drag distance is dropped.
                    if (getScrollY() < 0 || getScrollY() > maxChildHeight * (rowCount - 1)) {
                        //越界修正
                        dy = 0;
                    }
                    scrollBy(0, (int) dy);
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, any position outside the range springs back. With a tallest
                    // child of 150 and 3 rows the upper limit is 300, so a release at 340 starts a
                    // scroll of -40.
                    lastScrollY = getScrollY();
                    if (lastScrollY < 0) {
                        //顶部越界回弹
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    } else if (lastScrollY > maxChildHeight * (rowCount - 1)) {
                        //底部越界回弹

                        scroller.startScroll(0,
                                getScrollY(),
                                0,
                                (int) -(lastScrollY - maxChildHeight * (rowCount - 1)));
                    }
                    break;
                default:
                    break;
            }
        }
        // Requests a redraw on every event so that computeScroll runs and keeps a bounce going.
        postInvalidate();
        // Always returns true, so this view keeps getting the rest of the gesture.
        return true;
    }


    /**
     * The next onMeasure overwrites this value from the visible child count.
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
