/*
 * Presenter contract for a settings page: a timestamp, refresh, loading and error display, an
 * enabled state, and closing the page.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceSettingView2 extends MvpPresenter{

    long getTimestamp();

    void refreshSettings();

    void showLoading();

    void showError();

    boolean isEnabled();

    void setEnabledState(boolean enabled);

    void finishPage();
}
