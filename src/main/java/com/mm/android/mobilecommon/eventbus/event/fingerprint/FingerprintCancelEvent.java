/*
 * Fingerprint-cancel event type that keeps no state of its own beyond the string passed up to the
 * StringEvent constructor.
 */
package com.mm.android.mobilecommon.eventbus.event.fingerprint;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FingerprintCancelEvent extends StringEvent {

	public FingerprintCancelEvent(String event) {
		super(event);
	}
}
