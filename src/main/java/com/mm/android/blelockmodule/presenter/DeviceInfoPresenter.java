/*
 * Backs the lock information screen. onNewIntent reads DEVICE_MAC, looks the lock up in the lock
 * repository and shows its name, model, serial number and share state. The three ScanView
 * callbacks act on that lock: onScanStart opens the label screen, onScanStop copies the serial
 * number to the clipboard, and onScanTimeout opens the rename screen for a result.
 */
package com.mm.android.blelockmodule.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.BleLockView;
import com.mm.android.blelockmodule.contract.ScanView;
import com.mm.android.blelockmodule.p_deviceInfo.label.BleLockLabelActivity;
import com.mm.android.blelockmodule.p_deviceInfo.name.ModifyBleLockNameActivity;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceInfoPresenter<T extends BleLockView> extends BasePresenter2<T> implements ScanView {

    String deviceMac;
    Bundle extras;
    LockBean lockBean;

    public DeviceInfoPresenter(T view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 显示锁具信息
     */
    private void showDeviceInfo() {
        if (lockBean == null) {
            return;
        }

        viewRef.get().showBindInfo(lockBean.getDeviceName(), lockBean.getDeviceModel(), lockBean.getDeviceSN(), lockBean.isShared());

    }
    /**
     * Looks the lock up by the deviceMac field set in onNewIntent, not by the intent's own value,
     * and closes the screen when the repository has no such lock.
     */
    private void loadDeviceFromIntent(Intent intent) {
        if (intent.hasExtra("DEVICE_MAC")) {
            lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
            if (lockBean == null) {
                viewRef.get().finish();
                return;
            }
        }

    }
    @Override
    public void onScanStart() {

        Activity activity = viewRef.get().getActivity();
        Intent intent = new Intent(activity, BleLockLabelActivity.class);
        Bundle bds = new Bundle();
        bds.putString("DEVICE_MAC", deviceMac);
        intent.putExtras(bds);
        // Passes the MAC on so the next screen can load the same lock.
        activity.startActivity(intent);
    }

    @Override
    public void onScanStop() {
        ClipboardManager cbm = (ClipboardManager) viewRef.get().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbm != null) {
            // Relies on lockBean having been loaded by onNewIntent.
            cbm.setPrimaryClip(ClipData.newPlainText(null,lockBean.getDeviceSN()));
            viewRef.get().showMessage(R.string.common_copy_success);
        }
    }

    @Override
    public void onScanTimeout() {
        Activity activity = viewRef.get().getActivity();
        Intent intent = new Intent(activity, ModifyBleLockNameActivity.class);
        Bundle bds = new Bundle();
        bds.putString("DEVICE_MAC", deviceMac);
        intent.putExtras(bds);
        // Request code 201 lets the host activity recognise the rename result in onActivityResult.
        activity.startActivityForResult(intent, 201);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, or with an empty MAC, nothing is loaded and lockBean keeps its previous
        // value.
        if (intent.getExtras() == null) {
            return;
        }
        extras = intent.getExtras();
        deviceMac = intent.getStringExtra("DEVICE_MAC");
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        loadDeviceFromIntent(intent);
        showDeviceInfo();
    }
}
