package com.mm.android.mobilecommon.utils;

/**
 * Classifies business error codes.
 */
public class ErrorUtils {

    /**
     * True for the common error codes 1..13: the generic failure and the HTTP-level ones (bad
     * request, auth error, forbidden, not found, precondition failed, server error, unavailable,
     * timeout, network, auth expired). Handlers treat these through their exception path (a
     * generic toast) instead of as a business result; ErrorMessages has their texts.
     */
    public static boolean isCommonError(int errorCode) {
        return errorCode >= 1 && errorCode <= 13;
    }
}
