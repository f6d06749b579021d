/*
 * Reads the device id, channel id and a serialized list of cruise configs from the launching
 * intent. On a save request it hands the cruise slices of the first config to the inherited
 * setTimeSlices. onNewIntent must run before saveTimeSlices. Until it has run, or if the config
 * extra was absent, saving does nothing.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;

import java.util.List;

public class CruisePresenter2<T extends PeriodMapView> extends TimeSlicePresenter<T> {

    protected String deviceId;
    protected String channelId;
    protected List<CruiseConfig> cruiseConfigs;

    public CruisePresenter2(T view) {
        super(view);

    }

    @Override
    public void saveTimeSlices() {
        if (cruiseConfigs != null) {
            setTimeSlices(cruiseConfigs.get(0).getCruises());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
            cruiseConfigs = (List<CruiseConfig>) intent.getExtras().getSerializable("CRUISE_CONFIG_LIST");

        }
    }

    @Override
    public void onDestroy() {

    }

}
