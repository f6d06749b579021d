/*
 * Presenter contract that builds a QR code bitmap, requests a share code and supplies a short
 * device name.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface QrCodeView extends MvpPresenter {

    String getDeviceShortName();

    Bitmap createQrCode();

    void requestShareCode();
}
