/*
 * Contract for a device settings screen: showing and resetting settings, reporting progress as a
 * value against a maximum, and confirming saves.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceSettingView extends MvpPresenter {
    void showSettings();

    void showProgressAt(int progress, int max);

    void setSwitchChecked(boolean checked);

    void resetSettings();

    void showSaveTip();

    void onSettingsSaved();
}
