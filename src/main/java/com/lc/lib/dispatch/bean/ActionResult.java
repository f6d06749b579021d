/*
 * Only the three-argument constructor derives success from the code. The no-argument constructor
 * leaves code 0 and success false, and setCode and setSuccess change the two values independently.
 * A later setCode(100) therefore does not make isSuccess true.
 */
package com.lc.lib.dispatch.bean;

/**
 * Result a dispatch handler hands to its consumer: code 100 is success, 101 a progress report,
 * any other code a failure with a message.
 */
public class ActionResult<T> {
    private int code;
    private String msg;
    private T result;
    private boolean success;
    private int progress;

    public ActionResult() {
    }

    public ActionResult(int code, String msg, T result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
        // Success is fixed here: code 100 gives true, while 101 (progress) or any other code gives
        // false.
        this.success = code == 100;
    }

    public static <T> ActionResult<T> success(T result) {
        // A success always carries an empty message.
        return new ActionResult<>(100, "", result);
    }

    public static <T> ActionResult<T> failure(int code) {
        return new ActionResult<>(code, "", null);
    }

    /**
     * The constructor still decides success, so failure(100, msg) yields isSuccess true.
     */
    public static <T> ActionResult<T> failure(int code, String msg) {
        return new ActionResult<>(code, msg, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Does not update success; call setSuccess as well to keep the two consistent.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getProgress() {
        return progress;
    }
}
