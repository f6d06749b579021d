/*
 * A ConstraintLayout the user drags vertically by changing its top margin. Moves past a small
 * threshold are intercepted from children, and onTouchEvent turns each MOVE into a margin change
 * clamped between topLimit and bottomLimit of the parent. DragListener hears start, each move with
 * the new top margin, then on UP or CANCEL the released margin and the end, in that order.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iot.message_play.R;

public class DragConstraintLayout extends ConstraintLayout {
    // 这里默认设定为15px ，为 margin 距离顶部和底部
    float topLimit;
    /**
     * Together with topLimit, set only by the two-argument constructor; the other constructors
     * leave both at 0.
     */
    float bottomLimit;

    /**
     * Finger Y at the last applied margin change, in raw screen coordinates.
     */
    float touchLastY = 0;
    float interceptLastY;
    DragListener listener;
    /**
     * True between drags; the first MOVE after a release flips it and fires onDragStarted.
     */
    boolean notDragging = true;

    public boolean isDragging() {
        return !notDragging;
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    public interface DragListener {
        public void onDragStarted();
        public void onDragMoved(int topMargin);
        public void onDragReleased(int retractedTop);
        public void onDragEnded();
    }

    public DragConstraintLayout(Context context) {
        super(context);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int styledAttribute) {
        super(context, attrs, styledAttribute);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragConLayout);

        // getDimension returns pixels, so a missing attribute gives 15 px, not 15 dp.
        topLimit = a.getDimension(R.styleable.DragConLayout_topLimit, 15);
        bottomLimit = a.getDimension(R.styleable.DragConLayout_bottomLimit, 15);

        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //这里条件设置为 五像素，避免误触
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            interceptLastY = event.getRawY();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are used so the threshold stays steady while the view itself moves
            // under the finger.
            if(Math.abs(event.getRawY() - interceptLastY) > 5) {
                // 垂直移动超过阈值时拦截事件，由自身的 onTouchEvent 处理拖动
                return true;
            }

            interceptLastY = event.getRawY();
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            interceptLastY = 0;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // The anchor is taken from this same event, so the first MOVE of a drag yields dy 0.
            if(notDragging) {
                touchLastY =  event.getRawY();
                if(listener != null) {
                    listener.onDragStarted();
                }
                notDragging = false;
            }

            float dy = event.getRawY() - touchLastY;
            ViewGroup parentView = (ViewGroup) getParent();
            //获取自身的 margin 布局参数
            ViewGroup.MarginLayoutParams margin =  (ViewGroup.MarginLayoutParams) this.getLayoutParams();

            // Clamp example: top 10, topLimit 15, dy -20 gives 10 - 20 - 15 < 0, so newDy = -10 +
            // 15 = 5 and the top settles at 15.
            int newDy;
            //定义临值
            if(this.getTop() + dy - topLimit < 0) {
                //超出上界
                newDy = -this.getTop() + (int) topLimit;
            } else if(this.getBottom() + dy > parentView.getHeight() - bottomLimit) {
                //低于下界
                newDy = parentView.getHeight() - getBottom() - (int) bottomLimit;
            } else {
                newDy = (int) dy;
            }

            if(newDy != 0) {
                margin.topMargin += newDy;
                this.setLayoutParams(margin);

                // The anchor advances only when the margin changed, so sub-pixel moves that
                // truncate to 0 add up until they pass a whole pixel.
                touchLastY = event.getRawY();
            }

            if(this.listener != null) {
                // Reported on every MOVE, even when the clamp left the margin unchanged.
                this.listener.onDragMoved(margin.topMargin);
            }

        } else if(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //分发 UP 事件
            notDragging = true;
            // The margin read here is the last one applied during the drag.
            ViewGroup.MarginLayoutParams margin =  (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            if(this.listener != null) {
                this.listener.onDragReleased(margin.topMargin);
            }
            if(this.listener != null) {
                this.listener.onDragEnded();
            }
        }

        // Consumes every event, including DOWN, so the gesture keeps coming here once intercepted.
        return true;
    }
}
