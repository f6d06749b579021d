/*
 * Draws one guide step as an overlay. showGuide snapshots the target view into a bitmap, sizes and
 * positions a child layout to hold that snapshot at the given coordinates, and scales it in from
 * zero. When the scale-in animation ends, the title text is moved just above the snapshot and made
 * visible. The current bitmap and a single shared animator persist in fields across steps, and
 * release frees both.
 */
package com.mm.android.devicemodule.devicemanager.views.guideview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;

public class GuidanceLayout extends FrameLayout {
    private TextView tipView;
    private AnimatorSet animator;
    private Bitmap thumbBitmap;
    /**
     * Area the snapshot occupies in this layout; the tip view is positioned from it.
     */
    private Rect highlightRect = new Rect();
    private View thumbLayout;

    public GuidanceLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GuidanceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GuidanceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Uses the view's laid-out size, or, when that is zero, the size it asks for under unspecified
     * measure specs; a 0x0 view measuring to 120x48 yields a 120x48 bitmap. Returns null if the
     * size is still zero.
     */
    private Bitmap captureView(@NonNull View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        final Bitmap cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(cacheBitmap);
        view.draw(canvas);
        return cacheBitmap;
    }

    /**
     * Called when the scale-in ends. The tip takes the snapshot's width and sits its own height
     * plus 30 above it; a highlight top of 400 and a tip height of 60 give a top margin of 310.
     */
    private void layoutTipView() {
        tipView.setAlpha(1.0f);
        ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
        layoutParams.width = highlightRect.width();
        layoutParams.height = tipView.getHeight();
        // Children added by this FrameLayout carry FrameLayout.LayoutParams, which are margin
        // params, so margins position them.
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).leftMargin = highlightRect.left;
            ((MarginLayoutParams) layoutParams).topMargin = highlightRect.top - tipView.getHeight() - 30;//todo magic number
        }
        tipView.setLayoutParams(layoutParams);
    }

    public void initViews(Context context) {
        tipView = new TextView(context);
        // Kept hidden until the first scale-in animation ends.
        tipView.setAlpha(0.0f);
        tipView.setTextColor(getResources().getColor(R.color.c43));
        tipView.setTextSize(20);
        tipView.setGravity(Gravity.CENTER);
        // Added before the snapshot layout, so the snapshot is drawn on top of it.
        addView(tipView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        thumbLayout = View.inflate(context, R.layout.widget_guide_layout, null);
        addView(thumbLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = thumbLayout.findViewById(R.id.view_thumb);
        view.setClickable(false);
    }

    public void release() {
        if (animator != null) {
            // Listeners are removed first because cancel reports an end to them, which would
            // otherwise lay out and show the tip.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
    }

    public void showGuide(@NonNull View target, String title, int x, int y) {
        // The previous step's bitmap is recycled before the next target is captured.
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        thumbBitmap = captureView(target);
        // If the target cannot be captured, the layout and title are left as they were.
        if (thumbBitmap == null)
            return;
        // Hides the previous title until this step's animation finishes.
        tipView.setAlpha(0.0f);
        // x 20, y 300 and a 120x48 snapshot give the rect (20, 300, 140, 348).
        highlightRect.set(x, y, x + thumbBitmap.getWidth(), y + thumbBitmap.getHeight());
        ViewGroup.LayoutParams layoutParams = thumbLayout.getLayoutParams();
        layoutParams.width = highlightRect.width();
        layoutParams.height = highlightRect.height();
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).leftMargin = highlightRect.left;
            ((MarginLayoutParams) layoutParams).topMargin = highlightRect.top;
        }
        thumbLayout.setLayoutParams(layoutParams);
        ImageView imageView = thumbLayout.findViewById(R.id.view_thumb);
        imageView.setImageBitmap(thumbBitmap);
        tipView.setText(title);
        // Built once and reused; later steps just restart it on the same thumb layout.
        if (animator == null) {
            animator = new AnimatorSet();
            // Both axes grow from 0 to 1 together over 500 ms, around the view's default pivot at
            // its centre.
            ObjectAnimator widthAnimator = ObjectAnimator.ofFloat(thumbLayout, SCALE_X, 0.f, 1.f);
            ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(thumbLayout, SCALE_Y, 0.f, 1.f);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.play(widthAnimator).with(heightAnimator);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutTipView();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }

    public void setTargetClickListener(OnClickListener clickListener) {
        // Setting a click listener also makes the thumb layout clickable, so it then takes taps on
        // the snapshot.
        thumbLayout.setOnClickListener(clickListener);
    }
}
