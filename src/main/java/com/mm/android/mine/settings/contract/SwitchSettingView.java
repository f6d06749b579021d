package com.mm.android.mine.settings.contract;

/**
 * MVP view for a switch item on the settings page.
 */
public interface SwitchSettingView {

    /**
     * Reports the switch's current displayed state, so the presenter can read it before changing
     * it.
     */
    boolean isChecked();

    void setChecked(boolean isChecked);

    void setEnabledState(boolean isEnable);

    void showLoading();

    void hideLoading();

    void showMessage(int resId);

    void refreshState();

    void dismissDialog();
}
