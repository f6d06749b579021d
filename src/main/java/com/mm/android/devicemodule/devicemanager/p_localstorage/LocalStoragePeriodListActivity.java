/*
 * Adapts the shared period list screen to local recording schedules. It supplies its own title,
 * description and sample text, builds a TimeSliceLoadPresenter, and opens
 * LocalStoragePeriodSettingActivity to edit a period. startPeriodList puts the device id, the
 * channel id and the IS_DISABLE_PERIOD_SETTING flag in the extras. It then starts the screen for a
 * result with request code 0xCC.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.TimeSliceLoadPresenter;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.constract.ExtendedDeviceView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodListActivity;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;

@Route(path = "/DeviceModule/activity/LocalStoragePeriodListActivity")
public class LocalStoragePeriodListActivity<T extends TimeSliceEditView> extends PeriodListActivity<T> implements ExtendedDeviceView {

    public static void startPeriodList(Activity activity, String deviceId, String channelId, boolean isDisablePeriodSetting) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", channelId);
        bundle.putBoolean("IS_DISABLE_PERIOD_SETTING", isDisablePeriodSetting);
        Intent intent = new Intent(activity, LocalStoragePeriodListActivity.class);
        intent.putExtras(bundle);
        // The caller's onActivityResult has to check this same request code to pick up the result.
        activity.startActivityForResult(intent, 0xCC);
    }

    @Override
    protected View getContentView() {
        // The superclass runs first so that this title text replaces its own. Its return value is
        // dropped and settingTitle is returned, which is null if it was never set.
        super.getContentView();
        if (settingTitle != null) {
            settingTitle.setTitleText(R.string.device_manager_time_schedule_setup);
        }
        return settingTitle;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected String getDescription() {
        return getString(R.string.device_manage_local_storage_description);
    }

    @Override
    protected String getSample() {
        return getString(R.string.device_manage_local_storage_selected);
    }

    @Override
    public TimeSliceEditView createPresenter() {
        return new TimeSliceLoadPresenter<>(this);
    }

    /**
     * The bundle is ignored, so every period opens the same local-storage setting screen.
     */
    @Override
    protected Class<? extends PeriodSettingActivity> getSettingActivityClass(Bundle bundle) {
        return LocalStoragePeriodSettingActivity.class;
    }
}
