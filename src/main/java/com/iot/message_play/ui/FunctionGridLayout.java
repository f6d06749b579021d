/*
 * A grid that lays visible children out in rows and columns, right to left under an RTL locale,
 * and scrolls vertically with a bounce when rows overflow. onMeasure collects visible children and
 * computes rowCount, each child's cell width, the tallest child height and freeHeight. onLayout
 * then uses freeHeight to set needsScroll and place rows. The scroll path turns on needsScroll:
 * onInterceptTouchEvent takes vertical moves from children, onTouchEvent scrolls and starts a
 * Scroller bounce on release, and computeScroll drives that animation. Measure must run before
 * layout, and layout before touch handling, for these fields to be current.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.iot.message_play.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class FunctionGridLayout extends ViewGroup {
    /**
     * The column count in effect. Auto mode may lower it below the configured value for one
     * measure pass.
     */
    private int columnCount;
    /**
     * The value from the grid_column_count attribute (default 3); auto mode restores columnCount
     * from it on every measure.
     */
    private int configuredColumnCount;
    /**
     * Replaced in onMeasure whenever any child is visible, so setRowCount only lasts while none
     * are.
     */
    private int rowCount;
    private List<View> visibleChildren;
    //是否使用自动调节大小，即高度剩余平均分配
    private boolean autoColumn = false;
    //是否是从右至左的方向
    private boolean isRtl = false;
    private Context context;
    private Scroller scroller;
    private float lastScrollY;
    //FunctionGridLayout 在排列了所有 item 之后的剩余高度
    private int freeHeight;
    //记录子元素的最大高度
    private int maxChildHeight = 0;
    /**
     * Written only in onLayout from freeHeight; touch handling reads it.
     */
    private Boolean needsScroll = false;

    public FunctionGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public FunctionGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        this.scroller = new Scroller(this.context);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FunctionGridLayout);
        columnCount = a.getInteger(R.styleable.FunctionGridLayout_grid_column_count, 3);
        configuredColumnCount = columnCount;
        autoColumn = a.getBoolean(R.styleable.FunctionGridLayout_grid_is_auto_column, false);

        a.recycle();

        rowCount = 1;
        visibleChildren = new ArrayList<>();
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public void setRowCount(int count) {
        this.rowCount = count;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Only the release bounce uses the Scroller; each frame snaps to its current Y until it
        // finishes.
        if (scroller.computeScrollOffset()){
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Shared by intercept and onTouchEvent: DOWN seeds it here, and MOVE in onTouchEvent advances
     * it.
     */
    int lastTouchY = 0;
    int currentTouchY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentTouchY = (int) ev.getY();
                int dy = currentTouchY - lastTouchY;
                // When the rows overflow, a vertical move of 5px or more since DOWN takes the
                // gesture away from the children.
                if (needsScroll && Math.abs(dy) >= 5) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int y = 0;
        // freeHeight comes from the latest onMeasure; a negative value means rows overflow the
        // height.
        if (this.freeHeight < 0) {
            needsScroll = true;
            //空间不足时需要滚动，剩余高度按 0 计算
            freeHeight = 0;
        } else {
            needsScroll = false;
        }

        //通过剩余的空白高度计算 margin
        int marginTop = freeHeight / (this.rowCount + 1);
        for (int i = 0; i < this.visibleChildren.size() ; i++) {
            View child = visibleChildren.get(i);
            if (i == 0) {
                //首行：自动模式下平均分配剩余高度，否则使用固定间距
                marginTop = this.autoColumn ? freeHeight / (this.rowCount + 1) : ViewUtils2.dip2px(getContext(), 20);
                // Under RTL each row starts at the right edge and steps left by each child's
                // width.
                x = !isRtl ? 0 : this.getMeasuredWidth() - child.getMeasuredWidth();
                y = marginTop;
            } else if (i % this.columnCount == 0) {
                x = !isRtl ? 0 : this.getMeasuredWidth() - child.getMeasuredWidth();
                //自动调整顶侧 margin 大小
                marginTop += maxChildHeight +
                        //若是 autoColumn 即父组件是对面板内的元素进行平均分配进行自动调整
                        (this.autoColumn ? freeHeight / (this.rowCount + 1) : ViewUtils2.dip2px(getContext(), 30));
                //游标在顶部
                y = marginTop;
            } else if (!isRtl) {
                //ltr
                x += child.getMeasuredWidth();
            } else {
                //rtl
                x -= child.getMeasuredWidth();
            }
            // Children are positioned by their measured size from onMeasure, where each got an
            // exact width of the measured width divided by columnCount.
            child.layout(x,
                    y,
                    x + child.getMeasuredWidth(),
                    y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理itemView的尺寸
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = this.getChildCount();
        // Rebuilt on every measure; visible children are in child order, and onLayout places only
        // these.
        visibleChildren.clear();

        for (int i = 0; i < count; i++) {
            if (this.getChildAt(i).getVisibility() == VISIBLE) {
                visibleChildren.add(this.getChildAt(i));
            }
        }

        if (this.autoColumn) {
            this.columnCount = this.configuredColumnCount;
        }

        if (visibleChildren.size() > 0) {
            // Rounds up to whole rows. Example: 6 children in 3 columns give rowCount 2.
            this.rowCount = (visibleChildren.size() + this.columnCount - 1) / this.columnCount;
        }

        if (this.autoColumn) {
            // Auto mode shrinks columnCount to the visible child count so a short row fills the
            // width; it starts from the configured count on every measure.
            if (visibleChildren.size() > 0 && visibleChildren.size() < this.columnCount) {
                this.columnCount = visibleChildren.size();
            }
        }

        maxChildHeight = 0;
        // All children are measured, including GONE ones, but only visible ones count toward
        // maxChildHeight.
        for (int i = 0; i < count; i++) {
            //避免重复调用 getChildAt ，直接拷贝至变量
            View child = this.getChildAt(i);
            //确定宽度和高度
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // The width is forced to one cell while the child's own measured height is kept, now
            // as EXACTLY.
            child.measure(
                    MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() / this.columnCount,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
            );

            //更新子元素最大高度
            if (child.getVisibility() == VISIBLE && maxChildHeight < child.getMeasuredHeight()) {
                maxChildHeight = child.getMeasuredHeight();
            }
        }

        // Example: height 600, tallest child 100, 3 rows and 30 dp = 90 px give 600 - 300 - 180 =
        // 120. A negative result makes onLayout turn scrolling on.
        freeHeight = this.getMeasuredHeight() - (maxChildHeight * this.rowCount)
                - //减去行间距
                ((this.rowCount - 1) * ViewUtils2.dip2px(getContext(), 30));
        LogUtils.debug("FunctionGridLayout", "mFreeHeight:" + freeHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without overflow, touches do nothing but invalidate and are still consumed.
        if (needsScroll) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    float y = event.getY();
                    // lastTouchY comes from the intercepted DOWN or the previous MOVE, so finger
                    // up scrolls content up.
                    float dy = lastTouchY - y;
                    // Moves only while the offset is between 0 and (rows - 1) times the tallest
                    // child's height; outside that range the scroll is frozen until the finger is
                    // lifted.
                    scrollBy(0, (int) (getScrollY() >= 0
                                            && getScrollY() <= maxChildHeight * (rowCount- 1) ? dy : 0));
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: tallest child 100 and 3 rows allow 0 to 200; a release at 250
                    // starts a scroll of -50 back to 200.
                    lastScrollY = getScrollY();

                    // On release, animates the offset back into the range 0 to (rows - 1) times
                    // the tallest child's height.
                    if (lastScrollY < 0) {
                        //上部 bounce 动画
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    } else if (lastScrollY > maxChildHeight * (rowCount - 1)) {
                        //下部 bounce 动画
                        scroller.startScroll(0 , getScrollY(),
                                0, (int) -(lastScrollY - (maxChildHeight * (rowCount - 1))));
                    }
                    break;
            }
        }

        this.postInvalidate();
        return true;
    }

}
