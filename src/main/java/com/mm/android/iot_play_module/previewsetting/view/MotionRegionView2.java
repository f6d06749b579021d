package com.mm.android.iot_play_module.previewsetting.view;

import android.content.Context;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * <p>Description: 移动侦测区域</p>
 */
public interface MotionRegionView2 extends MvpView {
    /**
     * One row per grid line, each cell 0 or 1; may be null when there is no region to save.
     */
    byte[][] getRegion();

    void setSaving(boolean showLoading);

    /**
     * Delay in milliseconds; 0 closes at once.
     */
    void finishAfter(long ms);

    void showRegion(byte motionDetectRegions[][]);

    Context getHostContext();

    /** Whether the page is still shown, so a late answer may update it. */
    boolean isViewActive();
}
