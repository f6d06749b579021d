/*
 * Relays TabHost tab changes to a SelectionListener as integer indices, and records both tab
 * changes and clicks with the analytics helper.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.view.View;
import android.widget.TabHost;

import com.mm.android.inteligentscene.base.SelectionListener;
import com.mm.android.inteligentscene.base.TrackingClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 场景选项卡回调
 *
 */

public class SceneTabHelper extends TrackingClickListener implements TabHost.OnTabChangeListener {
    SelectionListener selectionListener;

    public SceneTabHelper(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Runs the base click handling before recording the click.
        super.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onTabChanged(String s) {
        // The tab tag must be a decimal index such as "1"; any other tag makes parseInt throw
        // NumberFormatException.
        selectionListener.onSelected(Integer.parseInt(s));
        SensorsDataAutoTrackHelper.trackTabHost(s);
    }
}
