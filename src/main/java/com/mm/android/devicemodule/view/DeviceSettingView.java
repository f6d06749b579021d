/*
 * View contract for one setting: title, value, index and name/value display, plus visibility,
 * enabled, checked and auto-refresh setters.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceSettingView extends MvpView {

    void showSettingTitle(String title);

    void showSettingValue(String value);

    void showSettingIndex(int position);

    void setAutoRefresh(boolean isSuccess);

    void setSettingVisible(boolean visibility);

    void setSettingEnabled(boolean isEnabled);

    void showSettingPair(String name, String value);

    void setSettingChecked(boolean checked);

    /** Closes the screen once the setting is done. */
    void finish();
}
