/*
 * Reuses the shared period setting screen for local recording schedules; the only difference is
 * that it builds a TimeSavePresenter bound to this activity.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import com.mm.android.devicemodule.presenter2.TimeSavePresenter;
import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;

public class LocalStoragePeriodSettingActivity<T extends PeriodModeView> extends PeriodSettingActivity<T> {
    @Override
    public PeriodModeView createPresenter() {
        return new TimeSavePresenter<>(this);
    }
}
