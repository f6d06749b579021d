/*
 * Edits a snooze period on the shared period-setting screen, saving through a TimeSlicePresenter4
 * created in createPresenter.
 */
package com.mm.android.devicemodule.devicemanager.p_snoozesetting;

import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.TimeSlicePresenter4;

public class SnoozePeriodSettingActivity extends PeriodSettingActivity {

    @Override
    public PeriodModeView createPresenter() {
        return new TimeSlicePresenter4<>(this);
    }
}
