/*
 * Sends each message to the Android log at error level under one fixed tag.
 */
package com.dorrodor.lib.ui.cardrefresh;

import android.util.Log;

public class CardRefreshLog {

    public static final void log(String msg) {
        Log.e("AMI", msg);
    }
}
