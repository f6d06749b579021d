/*
 * Presenter contract for device detail: it exposes the DHDevice, says whether details are editable
 * and takes checked states.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceDetailView2 extends MvpPresenter{

    void showDeviceDetail();

    boolean isDetailEditable();

    DHDevice getDevice();

    /**
     * checkedStates maps int keys to booleans, as SparseBooleanArray does, and the count arrives
     * alongside it.
     */
    void setCheckedStates(int checkedCount, SparseBooleanArray checkedStates);
}
