package com.mm.android.mobilecommon.entity.deviceadd;

/**
 * Reply envelope of the cloud API read from a raw body ({"code":..,"desc":..,"data":{..}}), for
 * calls whose body is parsed directly with Gson or fastjson; only the payload is kept.
 */
public class TransforMode<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
