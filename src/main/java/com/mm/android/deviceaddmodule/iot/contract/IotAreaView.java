/*
 * View contract adding an area label to the shared device-add UI.
 */
package com.mm.android.deviceaddmodule.iot.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface IotAreaView extends DeviceAddUi<IotAreaPresenter>{
    public void showArea(String area);
}
