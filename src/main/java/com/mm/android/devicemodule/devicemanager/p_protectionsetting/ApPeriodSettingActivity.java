/*
 * Period-setting screen for AP accessories that keeps the inherited editor and only swaps in an
 * ApGuardRulesPresenter.
 */
package com.mm.android.devicemodule.devicemanager.p_protectionsetting;

import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;
import com.mm.android.devicemodule.presenter2.ApGuardRulesPresenter;

public class ApPeriodSettingActivity<T extends PeriodModeView> extends PeriodSettingActivity<T> {

    @Override
    public PeriodModeView createPresenter() {
        return new ApGuardRulesPresenter<>(this);
    }
}
