package com.mm.android.mobilecommon.errors;

import android.content.Context;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;

/**
 * User-facing text for a failed business call: the reminder the server sent with the error when
 * there is one, otherwise the app's own message for the error code.
 */
public class ExceptionMessages {

    public static String getErrorMessage(BusinessException exception, Context context) {
        if (exception == null || context == null) {
            return "";
        }
        if (!TextUtils.isEmpty(exception.errorReminder)) {
            return exception.errorReminder;
        }
        return ErrorMessages.getErrorMessage(exception.errorCode, context);
    }
}
