/*
 * Generic response envelope pairing an integer result code and message with a typed payload, on
 * top of DataInfo; the getters and setters are plain, and toString renders all three.
 */
package com.mm.easy4ip.dhcommonlib.base;

import com.lc.btl.lf.bean.DataInfo;

public class BaseResponse<T> extends DataInfo {
    private int Result;
    private String Msg;
    private T data;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null payload prints as the text null instead of throwing.
        return "BaseResponse{" +
                "Result=" + Result +
                ", Msg='" + Msg + '\'' +
                ", data=" + (data == null ? "null" : data.toString()) +
                '}';
    }
}
