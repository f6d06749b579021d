/*
 * Implements a refresh indicator for the leading edge, built around a GifImageView whose image
 * depends on AppConfigProvider.isBaseType. createView inflates and caches the view. onPull and
 * startLoading make the image visible, and outside the base type startLoading also spins it with
 * an endless rotation animator. onRefreshComplete and reset both go through hideLoading, which
 * ends that animator and hides the image again. canTrigger uses the measured view height as the
 * threshold.
 */
package com.mm.android.inteligentscene.refreshlayout.library.positive;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.refreshlayout.library.RefreshHeader;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;

import pl.droidsonroids.gif.GifImageView;

public class PositiveRefreshHeader implements RefreshHeader {
    private View rootView;
    private int layoutId = R.layout.positive_refresher_default;
    private GifImageView gifView;
    private ObjectAnimator animator;
    /**
     * Zero until the view has been measured.
     */
    private int headerHeight = 0;

    @Override
    public float getRefreshOffset() {
        return 0;
    }

    @Override
    public boolean canTrigger(float currentPos) {
        int headerHeight = getHeaderHeight();
        if (headerHeight == 0) {
            return false;
        }
        // Reads the field, which getHeaderHeight has just filled. The test is inclusive, so with a
        // 120 px header an offset of exactly 120 triggers.
        if (currentPos >= this.headerHeight) {
            return true;
        }
        return false;
    }

    @Override
    public void onPull(float currentPos) {
        int headerHeight = getHeaderHeight();
        if (headerHeight == 0) {
            return;
        }
        // gifView is set whenever the height is non-zero, because the height needs rootView.
        gifView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean startLoading() {
        startRotation(1500);
        return false;
    }

    @Override
    public long onRefreshComplete() {
        hideLoading();
        return 0;
    }

    @Override
    public void reset() {
        hideLoading();
    }
    /**
     * @param ms 单次动画
     */
    protected void startRotation(long ms) {
        if (gifView == null) {
            return;
        }
        gifView.setVisibility(View.VISIBLE);
        // For the base type the image is only shown, with no rotation.
        if (!AppConfigProvider.getInstance().isBaseType()) {
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(gifView, "rotation", 360);
                animator.setDuration(ms);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
            }
            // Keeps repeated startLoading calls from restarting the spin.
            if (animator.isRunning()) {
                return;
            }
            animator.start();
        }
    }

    public void hideLoading() {
        if (!AppConfigProvider.getInstance().isBaseType()) {
            if (animator != null) {
                animator.end();
            }
        }
        // Hides the image even when no animator was ever created.
        if (gifView == null) {
            return;
        }
        gifView.setVisibility(View.GONE);

    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            gifView = (GifImageView) rootView.findViewById(R.id.positve_arrow_default_img);
            if (!AppConfigProvider.getInstance().isBaseType()) {
                gifView.setImageResource(R.drawable.mobile_common_progress_loading_img);
            }else {
                gifView.setImageResource(R.drawable.loadinggif105);
            }
        }
        return rootView;
    }

    private int getHeaderHeight() {
        if (headerHeight == 0 && rootView != null) {
            headerHeight = rootView.getMeasuredHeight();
        }
        return headerHeight;
    }
}
