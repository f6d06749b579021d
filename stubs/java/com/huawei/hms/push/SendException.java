// Stand-in for the HMS push kit's send failure (com.huawei.hms.push): the kit's error code.
package com.huawei.hms.push;

public class SendException extends Exception {
    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
