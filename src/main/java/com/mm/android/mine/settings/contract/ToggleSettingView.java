package com.mm.android.mine.settings.contract;

/**
 * MVP view for a toggle item on the settings page.
 */
public interface ToggleSettingView {

    /**
     * Lets the presenter check whether the toggled operation is already in progress.
     */
    boolean isRunning();

    void showLoading();

    void hideLoading();

    void showMessage(int resId);

    void dismissDialog();
}
