package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for loading, enabling and deleting a device's details.
 */
public interface DeviceDetailView extends MvpPresenter{

    void loadDetail();

    boolean isOnline();

    void setEnable(boolean value);

    boolean isSupported();
    void delete();
}
