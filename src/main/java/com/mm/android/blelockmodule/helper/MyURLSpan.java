/*
 * URL span whose click runs an optional listener instead of opening its URL, then reports the
 * click to SensorsDataAutoTrackHelper.
 */
package com.mm.android.blelockmodule.helper;

import android.text.style.URLSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MyURLSpan extends URLSpan {
    public MyURLSpan(String url) {
        super(url);
    }

    private View.OnClickListener mListener;

    /**
     * Does not call super, so the URL is never opened. With no listener set, the click is only
     * tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    /**
     * Replaces any earlier listener; passing null leaves only tracking.
     */
    public void setOnClickListener(View.OnClickListener l) {
        mListener = l;
    }
}
