/*
 * Event that keeps a message string in a private field while passing an empty string as its event
 * name.
 */
package com.mm.android.mobilecommon.feedback.message;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class MessageEvent extends StringEvent {
	private String message;

	public MessageEvent(String message) {
		super("");
		this.message = message;
	}

}
