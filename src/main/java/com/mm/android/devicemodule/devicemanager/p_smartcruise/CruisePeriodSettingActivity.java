/*
 * Edits one cruise period on the shared period-setting screen, differing only in saving through a
 * CruiseSavePresenter; CruisePeriodListActivity opens it.
 */
package com.mm.android.devicemodule.devicemanager.p_smartcruise;

import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.CruiseSavePresenter;

public class CruisePeriodSettingActivity<T extends PeriodModeView> extends PeriodSettingActivity<T> {

    @Override
    public PeriodModeView createPresenter() {
        return new CruiseSavePresenter<>(this);
    }

}
