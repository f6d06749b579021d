/*
 * Reuses the generic period setting screen and supplies a TimeSliceSavePresenter created from
 * createPresenter.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import com.mm.android.devicemodule.presenter2.TimeSliceSavePresenter;
import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;

public class SpotlightPeriodSettingActivity<T extends PeriodModeView> extends PeriodSettingActivity<T> {

    @Override
    public PeriodModeView createPresenter() {
        return new TimeSliceSavePresenter<>(this);
    }
}
