package com.lc.stl.exception;

/**
 * A failed business call: the cloud's or the app's error code, its description and the reminder
 * that the cloud may attach for the user.
 */
public class BusinessException extends Exception {
    public int errorCode;
    public String errorDescription = "";
    public String errorReminder;
    /** A secondary code some replies carry next to errorCode; 0 when there is none. */
    public int expandCode;

    public BusinessException() {
        super();
    }

    public BusinessException(int errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    /** An app-side failure with only a description (error code 0). */
    public BusinessException(String errorDescription) {
        super(errorDescription);
        this.errorDescription = errorDescription;
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public BusinessException(int errorCode, String errorDescription, String errorReminder) {
        this(errorCode, errorDescription);
        this.errorReminder = errorReminder;
    }

    public BusinessException(Throwable cause) {
        super(cause);
        if (cause instanceof BusinessException) {
            BusinessException be = (BusinessException) cause;
            errorCode = be.errorCode;
            errorDescription = be.errorDescription;
            errorReminder = be.errorReminder;
        } else if (cause != null) {
            errorDescription = cause.getMessage();
        }
    }
}
