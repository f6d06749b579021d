/*
 * Fingerprint event that carries only a long timestamp and passes an empty string as its event
 * name.
 */
package com.mm.android.mobilecommon.eventbus.event.fingerprint;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class FingerprintTimestampEvent extends StringEvent {

	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public FingerprintTimestampEvent(long timestamp) {
		super("");
		this.timestamp = timestamp;
	}
}
