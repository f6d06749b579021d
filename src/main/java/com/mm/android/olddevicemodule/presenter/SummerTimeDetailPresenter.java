/*
 * Routes clicks on a summer time detail screen to its view. The date and week rows store a mode of
 * 1 or 2 in the view. The from and to rows then pass period 1 or 2 to selectPeriod, which opens
 * the record or item picker according to that stored mode.
 */
package com.mm.android.olddevicemodule.presenter;

import android.view.View;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.view.contract.SummaryView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SummerTimeDetailPresenter extends ClickSubscriptionHelper {
    private SummaryView view;
    private String channelId;
    private String deviceId;

    public SummerTimeDetailPresenter(SummaryView view, String deviceId, String channelId) {
        this.view = view;
        this.deviceId = deviceId;
        this.channelId = channelId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.title_left) {
            this.view.clearList();
        } else if (id == R.id.summer_time_from_layout) {
            selectPeriod(1);
        } else if (id == R.id.summer_time_to_layout) {
            selectPeriod(2);
        } else if (id == R.id.summer_time_date_layout) {
            this.view.setCount(1);
        } else if (id == R.id.summer_time_week_layout) {
            this.view.setCount(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Mode 1 calls showRecord and mode 2 calls showItem; -1 or any other mode leaves the click
     * without effect.
     */
    private void selectPeriod(int period) {
        if (this.view.getCount() == 1) {
            this.view.showRecord(this.deviceId, this.channelId, period);
        } else if (this.view.getCount() == 2) {
            this.view.showItem(this.deviceId, this.channelId, period);
        } else if (this.view.getCount() == -1) {
        }
    }
}
