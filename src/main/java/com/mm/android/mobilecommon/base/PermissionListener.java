package com.mm.android.mobilecommon.base;

import com.mm.android.mobilecommon.common.PermissionHelper;

/**
 * Permission request callback for callers that only act on a grant: a denial is left unhandled
 * and a dropped request is ignored.
 */
public interface PermissionListener extends PermissionHelper.PermissionCallback {

    @Override
    default boolean onDenied() {
        return false;
    }

    @Override
    default void onCancel() {
    }
}
