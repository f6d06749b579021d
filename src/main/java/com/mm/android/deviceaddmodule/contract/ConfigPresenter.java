/*
 * Extends DeviceAddUi with DeviceAddPresenter as the type argument, and adds show, hide, save,
 * cancel, reset and enable calls.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface ConfigPresenter extends DeviceAddUi<DeviceAddPresenter>{
    void onConfigShow();

    void onConfigHide();

    void onConfigSave();

    void setConfigEnabled(boolean enabled);

    void onConfigCancel();

    void onConfigReset();

}
