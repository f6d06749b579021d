/*
 * A link span whose click runs an optional listener, then reports the click to Sensors analytics.
 */
package com.mm.android.deviceaddmodule.helper;

import android.text.style.URLSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MyURLSpan extends URLSpan {

    private View.OnClickListener mListener;

    public MyURLSpan(String url) {
        super(url);
    }

    /**
     * Does not call super.onClick, so the span itself never opens its URL; with no listener set,
     * only the analytics call runs.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (null != mListener) {
            mListener.onClick(widget);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }
}
