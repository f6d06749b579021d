/*
 * Callbacks for a DHDevice being added, removed or updated, each receiving the affected device.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceEventView extends MvpView {
    public void onDeviceAdded(DHDevice device);
    public void onDeviceRemoved(DHDevice device);
    public void onDeviceUpdated(DHDevice device);
}
