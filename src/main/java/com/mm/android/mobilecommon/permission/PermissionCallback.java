package com.mm.android.mobilecommon.permission;

import com.mm.android.mobilecommon.common.PermissionHelper;

/**
 * Permission request callback reporting every outcome in one call: whether all permissions were
 * granted. The helper does not hand back the request code or the permission list, so they come
 * as an empty code and an empty list.
 */
public interface PermissionCallback extends PermissionHelper.PermissionCallback {

    void onRequestPermissionResult(String requestCode, boolean isAllGranted, String[] requestList);

    @Override
    default void onGranted() {
        onRequestPermissionResult("", true, new String[0]);
    }

    @Override
    default boolean onDenied() {
        onRequestPermissionResult("", false, new String[0]);
        return true;
    }

    @Override
    default void onCancel() {
        onRequestPermissionResult("", false, new String[0]);
    }
}
