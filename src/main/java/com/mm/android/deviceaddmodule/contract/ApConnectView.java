package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * Scan progress and the status code are pushed in separately. The view joins them into its
 * display.
 */
public interface ApConnectView extends DeviceAddUi<CloudConnectPresenter> {
    void showScanning();

    void setProgress(int progress);

    void setStatusCode(int statusCode);

    void onNextPage();

    void showEmpty();

    void goToRefreshPage();

    void showConnectingState();

    void goToConnectGuide();

    void finishPage();

    void goToPage(int pageCode);

    void navigateToDefaultPage();

    /** The device is on line and has its password: bind it. */
    void goDeviceBind();

    void showBindSuccess();

    /** The device is bound to another account. */
    void showBoundByOther();

    void showDevicePasswordInput();

    void showRegCodeInput();

    void showCloudConnectFailed();

    /** Shows the tip page for an error code of the flow. */
    void showErrorTip(int tipCode);

    void exitAddFlow();
}
