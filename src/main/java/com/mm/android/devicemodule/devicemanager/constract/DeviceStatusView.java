/*
 * Presenter contract for a status item: load, refresh, update and reset it, set whether it is
 * usable and visible, and read its flags.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceStatusView extends MvpPresenter{

    void loadStatus();

    void setUsable(boolean usable);

    void refreshStatus();

    void setStatusVisible(boolean visibility);

    void resetStatus();

    boolean isOnline();

    void updateStatus();

    boolean isEnabled();
    boolean isVisible();
    boolean isChecked();

    boolean isAvailable();
}
