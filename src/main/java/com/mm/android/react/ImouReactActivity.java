package com.mm.android.react;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.lc.lib.rn.react.ReactHost;
import com.lc.lib.rn.react.RNBaseActivity;
import android.app.ProgressDialog;

import java.util.List;

public class ImouReactActivity extends RNBaseActivity implements DefaultHardwareBackBtnHandler, ReactHost, PermissionAwareActivity {
    private ProgressDialog loadingDialog = null;
    private PermissionListener permissionListener;
    private Callback pendingCallback;

    /**
     * The listener is cleared only when it reports it has handled the result, so it can receive
     * further results otherwise.
     */
    private void handlePermissionResult(int i, String[] strArr, int[] iArr, Object[] objArr) {
        PermissionListener permissionListener = this.permissionListener;
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(i, strArr, iArr)) {
            this.permissionListener = null;
        }
    }

    /**
     * Adds to the base package list; each package is instantiated again on every call.
     */
    @Override
    public List<ReactPackage> getReactPackages() {
        List<ReactPackage> reactPackages = super.getReactPackages();
        reactPackages.addAll(ReactConfig.create());
        return reactPackages;
    }

    /**
     * A dialog that is already showing is left alone; the passed message is ignored and an empty
     * one is always shown.
     */
    @Override
    public void showLoading(String str) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setMessage("");
            this.loadingDialog.setCancelable(true);
        } else if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage("");
            this.loadingDialog.setCancelable(true);
        } else {
            return;
        }
        this.loadingDialog.show();
    }

    @Override
    public int checkPermission(String str, int i, int i2) {
        return super.checkPermission(str, i, i2);
    }

    @Override
    public int checkSelfPermission(String str) {
        return super.checkSelfPermission(str);
    }

    @Override
    public void dismissLoading() {
        // The dialog is released only after it is dismissed, so a hidden one is kept and reused by
        // showLoading.
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Delivered to the listener once the activity is resumed
        this.pendingCallback = objArr -> handlePermissionResult(i, strArr, iArr, objArr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Callback callback = this.pendingCallback;
        if (callback != null) {
            // Runs before the callback is cleared; a listener that throws leaves the callback
            // pending for the next resume.
            callback.invoke(new Object[0]);
            this.pendingCallback = null;
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void requestPermissions(String[] strArr, int i, PermissionListener permissionListener2) {
        this.permissionListener = permissionListener2;
        requestPermissions(strArr, i);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String str) {
        return super.shouldShowRequestPermissionRationale(str);
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void showMessage(String str) {
    }
}
