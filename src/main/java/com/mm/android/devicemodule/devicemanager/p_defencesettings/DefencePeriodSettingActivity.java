/*
 * Period editing screen reusing PeriodSettingActivity, differing only in using
 * DetectionSettingPresenter as its presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import com.mm.android.devicemodule.presenter2.DetectionSettingPresenter;
import com.mm.android.devicemodule.devicemanager.constract.PeriodModeView;
import com.mm.android.devicemodule.devicemanager.p_perioddetail.PeriodSettingActivity;

public class DefencePeriodSettingActivity<T extends PeriodModeView> extends PeriodSettingActivity<T> {


    @Override
    public T createPresenter() {
        return (T) new DetectionSettingPresenter<>(this);
    }

}
