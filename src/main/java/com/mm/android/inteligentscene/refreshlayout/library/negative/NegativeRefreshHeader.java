/*
 * Implements a refresh indicator for the trailing edge. It shows a spinning arrow with a loading
 * message, or hides the arrow and shows a no-more-data message when hasMore is false. createView
 * inflates one of two layouts chosen in the constructor and caches it, and the other methods do
 * nothing or refuse until that view exists. canTrigger compares the offset with the view's
 * measured height. startLoading, onRefreshComplete and reset start and end one shared rotation
 * animator.
 */
package com.mm.android.inteligentscene.refreshlayout.library.negative;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.refreshlayout.library.RefreshHeader;

public class NegativeRefreshHeader implements RefreshHeader {
    private View rootView;
    private int layoutId;
    private ObjectAnimator animator;
    private ImageView arrowImage;
    /**
     * Zero means not yet measured; getHeaderHeight fills it lazily.
     */
    private int headerHeight = 0;
    private TextView statusText;
    private boolean hasMore = true;

    public NegativeRefreshHeader() {
        this(false);
    }

    public NegativeRefreshHeader(boolean isBottom) {
        if (isBottom) {
            layoutId = R.layout.negative_refresher_withnodata_overlay;
        }else {
            layoutId = R.layout.negative_refresher_withnodata;
        }
    }

    /**
     * Caches the measured height the first time it is non-zero. Before layout it keeps returning
     * 0, which blocks triggering.
     */
    private int getHeaderHeight() {
        if (headerHeight == 0 && rootView != null) {
            headerHeight = rootView.getMeasuredHeight();
        }
        return headerHeight;
    }

    private void updateStatusText() {
        if (rootView == null) {
            return;
        }
        if (hasMore) {
            arrowImage.setVisibility(View.VISIBLE);
            statusText.setText("正在加载...");
        }else {
            arrowImage.setVisibility(View.GONE);
            statusText.setText("没有更多数据了...");
        }
    }

    @Override
    public float getRefreshOffset() {
        return 0;
    }

    @Override
    public boolean canTrigger(float currentPos) {
        if (!hasMore) {
            return false;
        }
        int refreshHeight = getHeaderHeight();
        if (refreshHeight == 0) {
            return false;
        }
        // The test is strictly greater: with a 120 px header, an offset of 130 triggers but 120
        // does not.
        if (currentPos > refreshHeight) {
            return true;
        }
        return false;
    }

    @Override
    public void onPull(float currentPos) {
        // 负头不处理onPull
    }

    @Override
    public boolean startLoading() {
        if (!hasMore) {
            return false;
        }
        if (arrowImage == null) {
            return false;
        }
        if (animator == null) {
            // One full turn every 1500 ms at constant speed, repeated until ended.
            animator = ObjectAnimator.ofFloat(arrowImage, "rotation", 360);
            animator.setDuration(1500);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
        }
        if (!animator.isRunning()) {
            animator.start();
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public long onRefreshComplete() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        return 0;
    }

    @Override
    public void reset() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            // Inflated only once; later calls return the same view whatever context or parent is
            // given.
            rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            arrowImage = (ImageView) rootView.findViewById(R.id.negative_withnodata_pro);
            statusText = (TextView) rootView.findViewById(R.id.negative_withnodata_text);
            updateStatusText();
        }
        return rootView;
    }
}
