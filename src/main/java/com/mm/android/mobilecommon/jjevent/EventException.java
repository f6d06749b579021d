/*
 * Unchecked exception for event reporting failures; each constructor passes its message and/or
 * cause straight to RuntimeException.
 */
package com.mm.android.mobilecommon.jjevent;

/**
 * 事件上报异常
 */
class EventException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EventException() {
		super();
	}

	public EventException(String s) {
		super(s);
	}

	public EventException(Throwable throwable) {
		super(throwable);
	}

	public EventException(String s, Throwable throwable) {
		super(s, throwable);
	}

}
