/*
 * Finds the lock named by the intent's DEVICE_MAC and turns its serial number and model into a QR
 * code. getDeviceName returns the serial number and getShareUrl returns the model, each as an
 * empty string when blank. buildQrContent joins these two values, and getQrCode renders the result
 * as a 160 by 160 dp bitmap.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.blelockmodule.contract.EmptyPageView;
import com.mm.android.blelockmodule.contract.QrCodeView;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class QrCodePresenter<T extends EmptyPageView> extends BasePresenter2<T> implements QrCodeView {

    private LockBean lockBean;

    public QrCodePresenter(T view) {
        super(view);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bds = intent.getExtras();
        if (bds != null && bds.containsKey("DEVICE_MAC")) {
            String deviceMac = bds.getString("DEVICE_MAC");
            lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
        }

        // Every getter below dereferences lockBean, so the screen is closed whenever no lock could
        // be found.
        if (lockBean == null) {
            viewRef.get().finish();
            return;
        }
    }
    /**
     * Example: serial number ABC12345 and model M1 give the string {SN:ABC12345,DT:M1}.
     */
    private String buildQrContent() {

        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("SN:" + getDeviceName());
        sb.append(",DT:" + getShareUrl());
        sb.append("}");
        return sb.toString();

    }


    @Override
    public String getDeviceName() {
        return  TextUtils.isEmpty(lockBean.getDeviceSN()) ? "" : lockBean.getDeviceSN();
    }

    @Override
    public String getDeviceId() {

        // Short serial numbers are returned as they are. Otherwise, for example, serial number
        // ABC12345 with model M1 gives Im-M1-2345, built from the model and the serial number's
        // last four characters.
        if (getDeviceName().length() < 4) {
            return getDeviceName();
        }
        return "Im-" + getShareUrl() + "-"
                + getDeviceName().substring(getDeviceName().length() - 4, getDeviceName().length());

    }

    @Override
    public String getShareUrl() {
        return  TextUtils.isEmpty(lockBean.getDeviceModel()) ? "" : lockBean.getDeviceModel();
    }

    @Override
    public Bitmap getQrCode() {
        // Both sides are 160 dp, converted to pixels using the host context's display.
        return LocationUtils.createQrCode(buildQrContent(),
                ViewUtils2.dp2px(viewRef.get().getHostContext(), 160.0F),
                ViewUtils2.dp2px(viewRef.get().getHostContext(), 160.0F));
    }
}
