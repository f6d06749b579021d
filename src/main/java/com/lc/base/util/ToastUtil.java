/*
 * Toast wrappers around Toaster that print and swallow any Exception, so a failing toast does not
 * throw to the caller.
 */
package com.lc.base.util;

import app.base.Toaster;

public class ToastUtil {
    public static void showToast(int stringID) {
        try {
            Toaster.showRes(stringID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String s) {
        try {
            Toaster.showText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
