/*
 * Writes to the debug log only while EventConfig.debugMode is on, printing "null" for a null
 * message.
 */
package com.mm.android.mobilecommon.jjevent;

import android.util.Log;

public class EventLog {

	public static void logDebug(String tag, String msg) {
		if (!EventConfig.debugMode) {
			return;
		}
		if (msg == null) {
			Log.d(tag, "null");
		} else {
			Log.d(tag, msg);
		}
	}

}
