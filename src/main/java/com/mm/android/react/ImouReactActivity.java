/*
 * React Native host activity that adds this module's packages to the base set, shows a plain
 * progress dialog while loading, and passes runtime permission results back to React Native. A
 * permission request stores its listener. The result is wrapped in a callback that onResume runs,
 * which hands the result to the listener. The listener is cleared once it reports the result as
 * handled.
 */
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
     * A listener that returns false is kept so it can receive a later result; the callback's args
     * are not used.
     */
    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object[] args) {
        PermissionListener permissionListener = this.permissionListener;
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            this.permissionListener = null;
        }
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        // Appends to the list the superclass returns, so that list must be mutable.
        List<ReactPackage> reactPackages = super.getReactPackages();
        reactPackages.addAll(ReactConfig.create());
        return reactPackages;
    }

    @Override
    public void showLoading(String message) {
        // The message argument is ignored and an empty message is set. A dialog that is already
        // showing is left untouched.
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
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            // The dialog is dropped after dismissal, so the next showLoading builds a new one. A
            // dialog that exists but is not showing is kept.
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the latest result is held, so a second result that arrives before onResume replaces
        // the first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delivered to the listener once the activity is resumed
        this.pendingCallback = args -> handlePermissionResult(requestCode, permissions, grantResults, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the pending result at most once per delivery, then clears it.
        Callback callback = this.pendingCallback;
        if (callback != null) {
            callback.invoke(new Object[0]);
            this.pendingCallback = null;
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Holds a single listener, so a new request replaces any earlier listener that is still
        // waiting.
        this.permissionListener = listener;
        // Calls the platform Activity.requestPermissions, whose answer comes back through
        // onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void showMessage(String message) {
    }
}
