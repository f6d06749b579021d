/*
 * Single-option config screen for the device time format. It supplies a DateFormatPresenter and
 * the time format hint and titles to BaseSingleConfigActivity, which drives the rest of the
 * screen.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DateFormatPresenter;
import com.mm.android.devicemodule.presenter2.SelectablePresenter;

public class TimeFormatActivity extends BaseSingleConfigActivity {
    @Override
    SelectablePresenter createPresenter() {
        return new DateFormatPresenter<>(this);
    }

    @Override
    ConfigTexts createConfigTexts() {
        // Both titles use the same string, and the hint uses the separate description string.
        return new ConfigTexts()
                .setHint(this.getString(R.string.device_manager_time_format_desc))
                .setItemTitle(getString(R.string.device_manager_time_format))
                .setCenterTitle(getString(R.string.device_manager_time_format));
    }
}
