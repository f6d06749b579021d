/*
 * Lays out a header made of two stacked children, a card view and a refresh view, sized to the
 * wider child and to their summed height. When cardOnTop is true the refresh view sits at the top
 * with the card below it; when it is false the card comes first with the refresh view directly
 * beneath it. settleCard switches between the two arrangements: going to card-first is immediate,
 * while returning animates offset so the card slides down before the flag flips. Measuring and
 * layout only do this once both setters have run.
 */
package com.dorrodor.lib.ui.cardrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * {@link PullRecycleView}的头部布局
 */
public class PullHeaderView extends ViewGroup implements //
        PullRecycleView.PullOffsetListener, PullRecycleView.PullEventListener {

    private View cardView;
    private View refreshView;

    /** true = card位于下方, refresh位于上方*/
    private boolean cardOnTop = true;
    /**
     * Extra downward shift in pixels for the card-first layout, nonzero only while the settleCard
     * animation runs.
     */
    private int offset = 0;

    public PullHeaderView(Context context) {
        super(context);
    }

    /**
     * The refresh view is placed at the header's own origin and the card starts at its bottom
     * edge, so the card begins one refresh-height down.
     */
    private void layoutCardFirst(int l, int t, int r, int b) {
        final int cardViewHeight = cardView.getMeasuredHeight();
        final int cardViewWidth = cardView.getMeasuredWidth();
        final int refreshViewHeight = refreshView.getMeasuredHeight();
        final int refreshViewWidth = refreshView.getMeasuredWidth();

        final int left = 0, top = 0;
        final int right = left + refreshViewWidth;
        final int bottom = top + refreshViewHeight;
        refreshView.layout(left, top, right, bottom);

        cardView.layout(l, bottom, l + cardViewWidth, bottom + cardViewHeight);
    }

    private void layoutRefreshFirst(int l, int t, int r, int b) {
        final int cardViewWidth = cardView.getMeasuredWidth();
        final int cardViewHeight = cardView.getMeasuredHeight();
        final int refreshViewWidth = refreshView.getMeasuredWidth();
        final int refreshViewHeight = refreshView.getMeasuredHeight();

        // Offset is added to the card top only, so during the animation the card keeps its
        // height as it moves down.
        final int cardTop = getMeasuredHeight() - cardViewHeight - refreshViewHeight + offset;
        // Because the measured height is the sum of both children, cardTop reduces to offset; for
        // example, 450 - 300 - 150 + 0 = 0 when at rest.
        final int cardBottom = cardTop + cardViewHeight;

        cardView.layout(0, cardTop, cardViewWidth, cardBottom);
        // The refresh view hangs off the card's bottom, so any offset moves both children
        // together.
        refreshView.layout(l, cardBottom, l + refreshViewWidth, cardBottom + refreshViewHeight);
    }

    private void measureCardFirst(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
        measureChild(cardView, widthMeasureSpec, heightMeasureSpec);

        final int width = Math.max(refreshView.getMeasuredWidth(), cardView.getMeasuredWidth());
        // Example: a 150 px refresh view and a 300 px card give a 450 px header, the same in both
        // arrangements.
        final int height = refreshView.getMeasuredHeight() + cardView.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    private void measureRefreshFirst(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
        measureChild(cardView, widthMeasureSpec, heightMeasureSpec);

        final int width = Math.max(refreshView.getMeasuredWidth(), cardView.getMeasuredWidth());
        final int height = refreshView.getMeasuredHeight() + cardView.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    /**
     * 根据状态切换card与刷新区域的上下位置。
     */
    @Override
    public void settleCard(int cardState) {
        // 状态与当前布局一致时无需处理
        if (cardState == 2 == cardOnTop) {
            // The test parses as (cardState == 2) == cardOnTop, so state 2 asks for cardOnTop true
            // and any other state asks for false; a request that matches the current flag returns
            // here.
            return;
        }
        // Any fade applied during a pull is undone before the layout changes.
        setCardAlpha(1F);

        if (!cardOnTop) {
            // 动画移动后切回card在下方的布局
            final int start = cardView.getBottom();
            final int end = refreshView.getBottom();
            // In the card-first layout the refresh bottom is the card bottom plus the refresh
            // height, so offset runs from 0 to that height, for example 150. This ends with the
            // card top at 150, the same place layoutCardFirst puts it.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, end - start);
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (int) animation.getAnimatedValue();
                    // Each frame re-runs onLayout, which adds the new offset to the card top.
                    requestLayout();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // offset is cleared here so that a later card-first layout starts from zero,
                    // because layoutCardFirst itself never reads it.
                    offset = 0;
                    cardOnTop = true;
                    requestLayout();
                }
            });
            valueAnimator.start();
        } else {
            // 切换为card在上方的布局
            cardOnTop = false;
            // Measuring and layout branch on cardOnTop, so a new pass is requested for the flag
            // change to show.
            requestLayout();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The whole canvas is filled white before the children draw, giving the header an opaque
        // background.
        canvas.drawColor(0xffffffff);
        super.draw(canvas);
    }

    @Override
    public void onStateChange(PullRecycleView.State state) {
    }

    /**
     * This returns 0 until a card is set, which reduces the helpers' thresholds to the refresh
     * area alone; it uses the laid-out height, not the measured one.
     */
    public int getCardHight() {
        if (cardView == null) {
            return 0;
        }
        return cardView.getHeight();
    }

    public View getCardView() {
        return cardView;
    }

    public int getRefreshHeight() {
        if (refreshView == null) {
            return 0;
        }
        return refreshView.getHeight();
    }

    public View getRefreshView() {
        return refreshView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both layout helpers dereference both children, so layout is skipped until both are set.
        if (cardView == null || refreshView == null) {
            return;
        }
        if (cardOnTop) {
            layoutCardFirst(l, t, r, b);
        } else {
            layoutRefreshFirst(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With either child missing the default measured size is used.
        if (cardView == null || refreshView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (cardOnTop) {
            measureCardFirst(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureRefreshFirst(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCardAlpha(float alpha) {
        if (cardView != null) {
            cardView.setAlpha(alpha);
        }
    }

    public void setCardView(int resId) {
        // Inflating with this as the parent but without attaching takes layout params from this
        // ViewGroup, and the View overload then adds the view.
        setCardView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public void setRefreshView(int resId) {
        setRefreshView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public void setCardView(View cardView) {
        this.cardView = cardView;
        LayoutParams layoutParams = cardView.getLayoutParams();
        if (layoutParams == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = new LayoutParams(-1, -2);
        }
        this.cardView.setLayoutParams(layoutParams);
        // Each call adds another child, so a second call keeps the earlier view attached while the
        // field refers only to the new one.
        addView(this.cardView);
    }

    public void setRefreshView(View refreshView) {
        this.refreshView = refreshView;
        LayoutParams layoutParams = refreshView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(-1, -2);
        }
        this.refreshView.setLayoutParams(layoutParams);
        addView(this.refreshView);
    }
}
