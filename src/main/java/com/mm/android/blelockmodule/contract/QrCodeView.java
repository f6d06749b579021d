/*
 * Extends MvpPresenter to supply a device name, a share URL, a device id and a QR code Bitmap.
 */
package com.mm.android.blelockmodule.contract;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface QrCodeView extends MvpPresenter {
    String getDeviceName();

    String getShareUrl();

    String getDeviceId();

    Bitmap getQrCode();
}
