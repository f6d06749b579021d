/*
 * Presenter contract that registers a device from a username, IP, port and password.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceRegisterView extends MvpPresenter{

    /**
     * The port arrives as a String, so any numeric parsing is left to the implementation.
     */
    void registerDevice(String username, String ip, String port, String pwd);

}
