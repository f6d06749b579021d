/*
 * Lets callers attach a separate click listener to each of the four compound drawables of a
 * TextView. onTouchEvent checks each ACTION_DOWN in turn against the left, top, right and bottom
 * drawable regions. It checks a region only when both that side's listener and drawable are set.
 * Each region is worked out from the view padding, the drawable bounds and the compound drawable
 * padding. The first match calls its listener and consumes the event. Anything that matches no
 * region goes to the normal TextView touch handling.
 */
package com.mm.android.mobilecommon.widget.textview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView supports that setting OnClickListener for {@link android.widget.TextView}'s drawable.
 */
public class DrawableClickTextView extends AppCompatTextView {
    // Denotes 0-based compound drawable index order.
    final int indexLeft = 0, indexTop = 1, indexRight = 2, indexBottom = 3;

    /**
     * Each listener stays null until its setter is called, and while null its drawable gets no hit
     * test.
     */
    private DrawableLeftClickListener leftListener;

    private DrawableTopClickListener topListener;

    private DrawableRightClickListener rightListener;

    private DrawableBottomClickListener bottomListener;

    public DrawableClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is tested, so a listener fires when the finger lands, not when it
        // lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The array from getCompoundDrawables is ordered left, top, right, bottom, and sizes
            // come from getBounds, so a drawable with empty bounds has no clickable area.
            Drawable[] drawables = getCompoundDrawables();
            int drawablePadding = getCompoundDrawablePadding();
            // Check if has left drawable and click on it
            if (leftListener != null && drawables[indexLeft] != null) {
                Rect bounds = drawables[indexLeft].getBounds();
                // The left region spans from paddingLeft to paddingLeft plus the drawable width,
                // for example x 10 to 50 for 10 px padding and a 40 px drawable. Vertically it
                // lies between the top and bottom drawables plus their padding.
                if (event.getX() <= (bounds.width() + getPaddingLeft())
                        && event.getX() >= getPaddingLeft()
                        && event.getY() <= (getHeight() - getPaddingBottom()
                        - (drawables[indexBottom] != null
                        ? drawables[indexBottom].getBounds().height() : 0) - drawablePadding)
                        && event.getY() >= (getPaddingTop()
                        + (drawables[indexTop] != null
                        ? drawables[indexTop].getBounds().height() : 0) + drawablePadding)) {
                    leftListener.onDrawableLeftClick(DrawableClickTextView.this);
                    // Returning true consumes the down event, so the TextView's own click or
                    // long-press handling never starts for this touch.
                    return true;
                }
            }
            if (topListener != null) {
                Drawable topDrawable = getCompoundDrawables()[indexTop];
                if (topDrawable != null) {
                    int height = topDrawable.getBounds().height();

                    // The top region spans horizontally between the left and right drawables, plus
                    // drawablePadding on each side. Vertically it runs from paddingTop to
                    // paddingTop plus the top drawable height.
                    if (event.getX() <= (getWidth() - (drawables[indexRight] != null
                            ? drawables[indexRight].getBounds().width() : 0) - getPaddingRight()
                            - drawablePadding)
                            && event.getX() >= getPaddingLeft()
                            + (drawables[indexLeft] != null
                            ? drawables[indexLeft].getBounds().width() : 0) + drawablePadding
                            && event.getY() <= getPaddingTop() + height
                            && event.getY() >= getPaddingTop()) {
                        topListener.onDrawableTopClick(DrawableClickTextView.this);
                        return true;
                    }
                }
            }
            // Check if has right drawable and click on it
            if (rightListener != null && drawables[indexRight] != null) {
                Rect bounds = drawables[indexRight].getBounds();
                // The right region mirrors the left one, measured inward from getWidth minus
                // paddingRight by the drawable width, for example x 250 to 290 in a 300 px view
                // with 10 px padding and a 40 px drawable.
                if (event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= (getWidth() - getPaddingRight() - bounds.width())
                        && event.getY() <= (getHeight() - getPaddingBottom()
                        - (drawables[indexBottom] != null
                        ? drawables[indexBottom].getBounds().height() : 0) - drawablePadding)
                        && event.getY() >= (getPaddingTop()
                        + (drawables[indexTop] != null
                        ? drawables[indexTop].getBounds().height() : 0) + drawablePadding)) {
                    rightListener.onDrawableRightClick(DrawableClickTextView.this);
                    return true;
                }
            }
            if (bottomListener != null && drawables[indexBottom] != null) {
                // The bottom region uses the same horizontal span as the top one. Vertically it
                // runs from height minus paddingBottom minus the drawable height up to height
                // minus paddingBottom.
                if (event.getX() <= (getWidth() - (drawables[indexRight] != null
                        ? drawables[indexRight].getBounds().width() : 0) - getPaddingRight()
                        - drawablePadding)
                        && event.getX() >= getPaddingLeft()
                        + (drawables[indexLeft] != null
                        ? drawables[indexLeft].getBounds().width() : 0) + drawablePadding
                        && event.getY() <= getHeight() - getPaddingBottom()
                        && event.getY() >= getHeight()
                        - (drawables[indexBottom] != null
                        ? drawables[indexBottom].getBounds().height() : 0) - getPaddingBottom()) {
                    bottomListener.onDrawableBottomClick(DrawableClickTextView.this);
                    return true;
                }
            }
        }
        // Touches outside every region, and any action other than a down, get the normal TextView
        // behaviour.
        return super.onTouchEvent(event);
    }

    /**
     * Passing null turns off hit testing for the bottom drawable.
     */
    public void setDrawableBottomListener(DrawableBottomClickListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setDrawableLeftListener(DrawableLeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setDrawableRightListener(DrawableRightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setDrawableTopListener(DrawableTopClickListener topListener) {
        this.topListener = topListener;
    }

    /**
     * The view passed to each callback is this text view itself, not the drawable.
     */
    public interface DrawableLeftClickListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableTopClickListener {
        void onDrawableTopClick(View view);
    }

    public interface DrawableRightClickListener {
        void onDrawableRightClick(View view);
    }

    public interface DrawableBottomClickListener {
        void onDrawableBottomClick(View view);
    }
}
