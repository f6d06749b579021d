/*
 * Raw DeviceAddUi subtype that shows a status code with a title and message, or a titled detail
 * text.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface SetupView extends DeviceAddUi {
    void showStatus(String statusCode, String title, String message);

    void showDetail(String title, String message);

}
