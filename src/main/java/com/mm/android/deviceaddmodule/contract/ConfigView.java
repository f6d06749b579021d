/*
 * Returns a configuration's name and value and shows an error. It is typed with NamePresenter.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface ConfigView extends DeviceAddUi<NamePresenter> {
    void showConfigError();

    String getConfigValue();

    String getConfigName();
}
