/*
 * Extends MvpPresenter with scan start, stop and timeout notifications.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ScanView extends MvpPresenter {
    void onScanStart();
    void onScanStop();
    void onScanTimeout();
}
