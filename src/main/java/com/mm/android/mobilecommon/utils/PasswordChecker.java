package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks a new device/lock password and its confirmation against the password rules and returns
 * a result code: 59999 empty, 60001 the two entries differ, 60002 too short, 60003 too long,
 * 60005 too simple (fewer than two kinds of characters), 0 when the password passes.
 */
public final class PasswordChecker {
    public static final int PASS = 0;
    public static final int EMPTY = 59999;
    public static final int NOT_MATCH = 60001;
    public static final int TOO_SHORT = 60002;
    public static final int TOO_LONG = 60003;
    public static final int TOO_SIMPLE = 60005;

    private static final int MIN_LENGTH = 8;
    private static final int MAX_LENGTH = 32;

    private PasswordChecker() {
    }

    /** Checks the password alone (no confirmation entry). */
    public static int checkPassword(String password, Context context) {
        return checkPassword(password, password, context);
    }

    /** Checks the password and that the confirmation entry equals it. */
    public static int checkPassword(String password, String passwordAgain, Context context) {
        if (TextUtils.isEmpty(password)) {
            return EMPTY;
        }
        if (!password.equals(passwordAgain)) {
            return NOT_MATCH;
        }
        if (password.length() < MIN_LENGTH) {
            return TOO_SHORT;
        }
        if (password.length() > MAX_LENGTH) {
            return TOO_LONG;
        }
        boolean hasDigit = false;
        boolean hasLetter = false;
        boolean hasOther = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else {
                hasOther = true;
            }
        }
        int kinds = (hasDigit ? 1 : 0) + (hasLetter ? 1 : 0) + (hasOther ? 1 : 0);
        return kinds < 2 ? TOO_SIMPLE : PASS;
    }
}
