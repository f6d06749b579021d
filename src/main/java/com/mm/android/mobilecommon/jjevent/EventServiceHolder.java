/*
 * Holds a static JJEventListener that the private constructor stores.
 */
package com.mm.android.mobilecommon.jjevent;

class EventServiceHolder {

	public static JJEventListener service;

	private EventServiceHolder(JJEventListener service) {
		EventServiceHolder.service = service;
	}
}
