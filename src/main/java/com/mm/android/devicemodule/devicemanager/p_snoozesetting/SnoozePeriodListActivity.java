/*
 * Lists snooze time periods for a device channel on the shared period-list screen. It supplies its
 * own description and sample text, a ChannelSettingsPresenter, and SnoozePeriodSettingActivity as
 * the editor. start passes only the device and channel ids, with no preloaded config list, and
 * waits on request code 204.
 */
package com.mm.android.devicemodule.devicemanager.p_snoozesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSelectView2;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.ChannelSettingsPresenter;

public class SnoozePeriodListActivity<T extends TimeSliceEditView> extends PeriodListActivity<T> implements DeviceSelectView2 {

    public static void start(Activity fromActivity, String deviceId, String mChannelId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", mChannelId);
        Intent intent = new Intent(fromActivity, SnoozePeriodListActivity.class);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, 204);
    }

    @Override
    protected String getDescription() {
        // These strings fill the base screen's description and sample, where the cruise list
        // passes null.
        return getString(R.string.device_manage_snooze_period_schedule_description);
    }

    @Override
    protected String getSample() {
        return getString(R.string.device_manage_snooze_period_selected);
    }

    @Override
    protected TimeSliceEditView createPresenter() {
        return new ChannelSettingsPresenter<>(this);
    }

    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle bundle) {
        // The bundle is ignored, so every period opens the same editor.
        return SnoozePeriodSettingActivity.class;
    }
}
