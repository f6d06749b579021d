/*
 * Lists cruise time periods for one device channel by reusing the shared period-list screen. It
 * plugs in a cruise presenter, a cruise title and its own period editor. Callers open it through
 * start, which packs the device id, channel id and cruise config list into the intent and waits
 * for a result. The editor it returns is CruisePeriodSettingActivity in every case.
 */
package com.mm.android.devicemodule.devicemanager.p_smartcruise;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.CruisePresenter2;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;

import java.util.ArrayList;

@Route(path = "/DeviceModule/activity/CruisePeriodListActivity")
public class CruisePeriodListActivity<T extends TimeSliceEditView> extends PeriodListActivity<T> {

    /**
     * The extras are keyed "device_id", "channel_id" and "CRUISE_CONFIG_LIST", with the list
     * stored as Serializable. The caller sees request code 204 in its onActivityResult.
     */
    public static void start(Activity fromActivity, String deviceId, String mChannelId, ArrayList<CruiseConfig> cruiseConfigs) {

        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", mChannelId);
        bundle.putSerializable("CRUISE_CONFIG_LIST", cruiseConfigs);
        Intent intent = new Intent(fromActivity, CruisePeriodListActivity.class);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, 204);
    }

    @Override
    protected String getDescription() {
        // Both the description and the sample return null here, while the snooze list supplies
        // strings for them.
        return null;
    }

    @Override
    protected String getSample() {
        return null;
    }

    @Override
    protected View getContentView() {
        // Runs the base setup before retitling. If settingTitle is null it is left alone, and null
        // is returned.
        super.getContentView();
        if (settingTitle != null) {
            settingTitle.setTitleText(R.string.device_manager_smart_cruise_time_setting);
        }
        return settingTitle;
    }

    @Override
    public TimeSliceEditView createPresenter() {
        return new CruisePresenter2<>(this);
    }

    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle bundle) {
        return CruisePeriodSettingActivity.class;
    }
}
