/*
 * Extends MvpPresenter to expose the device being operated on and to show an operation's result,
 * error or tip text.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceOperationView extends MvpPresenter {
    public DHDevice getOperationDevice();

    public void showOperationResult(String operation);

    public void showOperationError(String errorMessage);

    public void showOperationTip(String tip);
}
