/*
 * Shows a confirmation dialog. It is typed with CredentialCallback as the DeviceAddUi argument.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface ConfirmView extends DeviceAddUi<CredentialCallback> {
    void showConfirmDialog();

}
