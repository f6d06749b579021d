/*
 * Configures the alarm sound duration on the shared single-value config screen, supplying a
 * DelayTimePresenter and the hint, item title, centre title and seconds unit the screen shows.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DelayTimePresenter;
import com.mm.android.devicemodule.presenter2.SelectablePresenter;

/**
 * 报警时长
 */

public class AlarmDurationConfigActivity extends BaseSingleConfigActivity {
    @Override
    SelectablePresenter createPresenter() {
        // The presenter gets this activity as its view, so its callbacks drive the config item and
        // the wheel picker.
        return new DelayTimePresenter<>(this) ;
    }

    @Override
    BaseSingleConfigActivity.ConfigTexts createConfigTexts() {
        return new BaseSingleConfigActivity.ConfigTexts()
                .setHint(getString(R.string.device_manager_alarm_duration_description))
                .setItemTitle(getString(R.string.device_manager_duration))
                .setCenterTitle(getString(R.string.device_manager_alarm_sound_duration))
                .setUnit("s");
    }
}
