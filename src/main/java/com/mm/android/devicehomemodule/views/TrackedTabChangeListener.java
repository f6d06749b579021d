/*
 * Bridges TabHost tab changes to a TabSelectionListener by parsing the tab id as an index, and
 * reports both clicks and tab changes to the analytics SDK.
 */
package com.mm.android.devicehomemodule.views;

import android.view.View;
import android.widget.TabHost;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TrackedTabChangeListener extends TrackedClickListener implements TabHost.OnTabChangeListener {
    TabSelectionListener selectionListener;

    public TrackedTabChangeListener(TabSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onTabChanged(String tabId) {
        // Tab ids must be decimal integers: "2" selects index 2, while a non-numeric id makes
        // parseInt throw NumberFormatException before the change is tracked.
        selectionListener.selectTab(Integer.parseInt(tabId));
        SensorsDataAutoTrackHelper.trackTabHost(tabId);
    }

}
