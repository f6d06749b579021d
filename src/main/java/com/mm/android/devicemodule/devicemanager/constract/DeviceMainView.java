/*
 * Presenter contract for a device main page; DeviceInfoView2 extends it.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceMainView extends MvpPresenter{

    void showMainPage();

    void refreshMainPage();

    void setMainInfo(String info, String subInfo);

    boolean isMainVisible();

    boolean isMainEnabled();

    String getDeviceId();

    String getTitle();

    /**
     * Takes the saved-instance Bundle, which Android passes as null on first creation, and returns
     * a boolean result.
     */
    boolean restoreMainState(Bundle savedInstanceState);
}
