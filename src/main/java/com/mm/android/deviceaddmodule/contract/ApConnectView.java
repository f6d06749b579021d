package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

/**
 * Scan progress and the status code are pushed in separately. The view joins them into its
 * display.
 */
public interface ApConnectView extends DeviceAddUi<DeviceAddPresenter2> {
    void showScanning();

    void setProgress(int progress);

    void onCancelScan();

    void setStatusCode(int statusCode);

    void onRetry();

    /**
     * The position is an index into the scanned list currently shown.
     */
    void onItemSelected(int position);

    void onNextPage();

    void onBackPressed();

    void showEmpty();

    void onRefreshList();
}
