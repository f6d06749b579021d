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

    /**
     * True when the SDK reported a numeric common error (1 to 13), for which ErrorMessages has a
     * message to show; anything else (not a number, or another code) has no tip.
     */
    public static boolean hasErrorTip(String errorCode) {
        try {
            return isCommonError(Integer.parseInt(errorCode));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The numeric code of a tip-bearing error, as EventPoster.postToast takes it. Only valid when
     * hasErrorTip is true.
     */
    public static int getErrorTip(String errorCode) {
        return Integer.parseInt(errorCode);
    }
}
