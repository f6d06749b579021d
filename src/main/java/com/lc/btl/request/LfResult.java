/*
 * Holds the outcome of an API call: a success flag, a code, messages and the typed data. Instances
 * are made only through the static factories, because the constructor is protected. Each factory
 * fills a different set of fields and leaves the rest at their defaults (null, 0, false). The
 * getters return the fields unchanged, and getStatusText returns the json field.
 */
package com.lc.btl.request;

import com.lc.stl.http.ApiResult;

@SuppressWarnings("unused")
public class LfResult<T> implements ApiResult<T> {
    /**
     * Starts true, and each failure factory sets it to false.
     */
    protected boolean success = true;
    protected T data;
    protected String msg;
    protected String json;
    protected int code;
    protected String desc;
    protected String errorReminder;
    private long spentSeconds;

    protected LfResult() {
    }

    /**
     * Keeps the data and code but leaves msg null.
     */
    public static <T> LfResult<T> failure(int code, T data) {

        final LfResult<T> result = new LfResult<>();
        result.data = data;
        result.success = false;
        result.code = code;

        return result;
    }

    /**
     * Sets only the message and code, so data stays null.
     */
    public static <T> LfResult<T> failureWithMsg(int code, String msg) {
        final LfResult<T> result = new LfResult<>();
        result.msg = msg;
        result.success = false;
        result.code = code;
        return result;
    }

    /**
     * Like failureWithMsg, but also stores errorReminder. Despite the method name, desc stays
     * null.
     */
    public static <T> LfResult<T> failureWithDesc(int code, String msg, String errorReminder) {
        final LfResult<T> result = new LfResult<>();
        result.msg = msg;
        result.errorReminder = errorReminder;
        result.success = false;
        result.code = code;
        return result;
    }

    /**
     * Success is derived from the code alone. For example, 200 gives true, while 201 or 404 give
     * false, even when data is present.
     */
    public static <T> LfResult<T> of(int code, String msg, String desc, T data) {
        final LfResult<T> result = new LfResult<>();

        result.data = data;
        result.code = code;
        result.msg = msg;
        result.desc = desc;
        result.success = code == 200;

        return result;
    }

    /**
     * The code stays 0, so callers checking code == 200 will not see this as a success.
     */
    public static <T> LfResult<T> success(T data) {
        final LfResult<T> result = new LfResult<>();

        result.data = data;
        result.success = true;

        return result;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getStatusText() {
        return json;
    }

    @Override
    public String desc() {
        return desc;
    }

    @Override
    public String errorReminder() {
        return errorReminder;
    }

    @Override
    public String msg() {
        return msg;
    }

    /**
     * errorReminder is not included in this text.
     */
    @Override
    public String toString() {
        return "LfResult{" +
                "success=" + success +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", json='" + json + '\'' +
                ", code=" + code +
                ", desc=" + desc +
                ", spentSeconds=" + spentSeconds +
                '}';
    }
}
