/*
 * Fingerprint-authentication event type whose only state is the string handed to the StringEvent
 * constructor.
 */
package com.mm.android.mobilecommon.eventbus.event.fingerprint;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FingerprintAuthEvent extends StringEvent {

	public FingerprintAuthEvent(String event) {
		super(event);
	}
}
