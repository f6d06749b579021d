/*
 * Unchecked base for exceptions raised by business code. It is abstract, so only subclasses are
 * thrown, and its three constructors mirror those of RuntimeException.
 */
package com.lc.stl.exception;

/**
 * 当某些条件不满足时，由业务主动抛出的异常
 */
public abstract class LfException extends RuntimeException {

    public LfException() {
        super();
    }

    public LfException(String message) {
        super(message);
    }

    public LfException(Throwable cause) {
        super(cause);
    }
}
