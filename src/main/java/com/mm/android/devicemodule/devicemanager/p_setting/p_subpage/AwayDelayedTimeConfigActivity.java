/*
 * Configures the away-arming delay on the shared single-value config screen, and adds a static
 * launcher that carries the device id.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DelayTimePresenter2;
import com.mm.android.devicemodule.presenter2.SelectablePresenter;

/**
 * @desc :外出布防延时时长
 */
public class AwayDelayedTimeConfigActivity extends BaseSingleConfigActivity {
    /**
     * Stores the id under "device_id"; the base class hands this whole intent to the presenter's
     * onNewIntent in initData.
     */
    public static void start(Activity activity, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        Intent intent = new Intent(activity, AwayDelayedTimeConfigActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
     @Override
    SelectablePresenter createPresenter() {
        // Uses DelayTimePresenter2, not the DelayTimePresenter of the alarm-duration screen, with
        // this activity as its view.
        return new DelayTimePresenter2(this);
    }

    @Override
    ConfigTexts createConfigTexts() {
        // The unit "S" is appended to each value the presenter reports through showStatusMessage,
        // so "30" shows as "30S".
        return new ConfigTexts()
                .setHint(getString(R.string.device_manager_delayed_time_description))
                .setItemTitle(getString(R.string.device_manager_delayed_time))
                .setCenterTitle(getString(R.string.device_manager_away_delay_setting))
                .setUnit("S");
    }
}
