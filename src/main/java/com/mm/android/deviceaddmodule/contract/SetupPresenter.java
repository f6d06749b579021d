/*
 * Raw DeviceAddUi subtype that shows a setup result with a code, title and message, or a titled
 * message.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface SetupPresenter extends DeviceAddUi {
    void showSetupResult(String code, String title, String message);

    void showSetupMessage(String title, String message);

}
