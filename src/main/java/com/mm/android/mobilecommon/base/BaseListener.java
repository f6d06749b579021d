package com.mm.android.mobilecommon.base;

import com.mm.android.mobilecommon.common.PermissionHelper;

public abstract class BaseListener implements PermissionHelper.PermissionCallback {
    @Override
    public void onCancel() {

    }

    /** The permissions were granted; listeners that override onPermissionGranted get it there. */
    @Override
    public void onGranted() {
        onPermissionGranted();
    }

    /** The request was refused; true when the listener handled it (onPermissionDenied). */
    @Override
    public boolean onDenied() {
        return onPermissionDenied();
    }

    public void onPermissionGranted() {
    }

    public boolean onPermissionDenied() {
        return false;
    }

}
