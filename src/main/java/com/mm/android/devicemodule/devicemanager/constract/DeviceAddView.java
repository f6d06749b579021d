package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for adding a device and cancelling the add.
 */
public interface DeviceAddView extends MvpPresenter{
    boolean isAdded();

    void add(int devicestatus, String name);

    void cancel();
}
