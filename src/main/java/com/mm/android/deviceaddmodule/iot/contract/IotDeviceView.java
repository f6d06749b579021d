/*
 * View contract for one device: show, edit and read its name, report the rename outcome, and show
 * its area label.
 */
package com.mm.android.deviceaddmodule.iot.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface IotDeviceView extends DeviceAddUi<IotDevicePresenter> {
    public void setNameEditable(boolean enable);

    public void onModifyResult(boolean toast);

    public String getDeviceName();

    public void setDeviceName(String name);

    public void showArea(String area);
}
