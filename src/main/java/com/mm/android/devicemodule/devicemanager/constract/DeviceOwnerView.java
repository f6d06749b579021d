/*
 * Presenter contract that exposes the owner page's DHDevice and restores its state from a saved
 * Bundle.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceOwnerView extends MvpPresenter{

    DHDevice getDevice();

    void restoreOwnerState(Bundle savedInstanceState);
}
