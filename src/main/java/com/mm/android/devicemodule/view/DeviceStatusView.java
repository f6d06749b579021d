/*
 * Extends MvpPresenter with show and hide calls and a boolean setter keyed by an int flag.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceStatusView extends MvpPresenter {
    void showStatus();

    void hideStatus();

    void setStatusFlag(int flag, boolean value);
}
