package com.mm.android.mobilecommon.base;

import com.mm.android.mobilecommon.common.PermissionHelper;

public abstract class BaseListener implements PermissionHelper.PermissionCallback {
    @Override
    public void onCancel() {

    }

    @Override
    public boolean onDenied() {
        return false;
    }

}
