/*
 * Shows a QR code Bitmap. It is typed with PermissionPresenter as the DeviceAddUi argument.
 */
package com.mm.android.deviceaddmodule.contract;

import android.graphics.Bitmap;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface QrCodeView extends DeviceAddUi<PermissionPresenter> {
    void showQrCode(Bitmap bitmap);

}
