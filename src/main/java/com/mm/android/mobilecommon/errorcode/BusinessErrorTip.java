package com.mm.android.mobilecommon.errorcode;

import com.mm.android.mobilecommon.errors.ErrorMessages;

import app.base.common.context.AppContextHolder;

/**
 * User-facing text for a business error code, in the app's locale.
 */
public class BusinessErrorTip {

    public static String getErrorTip(int errorCode) {
        return ErrorMessages.getErrorMessage(errorCode, AppContextHolder.getContext());
    }
}
