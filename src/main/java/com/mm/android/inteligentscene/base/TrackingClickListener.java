/*
 * A click listener whose only work is to report the clicked view to the Sensors Data auto-track
 * helper. A subclass that overrides onClick loses this report unless it calls super.
 */
package com.mm.android.inteligentscene.base;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TrackingClickListener implements  View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
