/*
 * Wraps a single error string; toString serializes it with Gson and returns ByteEncoder.encode of
 * the JSON bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class ErrorJsonEvent implements Serializable {

    /**
     * When null, Gson drops it, and the JSON passed to ByteEncoder is just {}.
     */
    public String errorValue;


    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(this);
        byte[] parambyte = json.getBytes();
        json = ByteEncoder.encode(parambyte);
        return json;
    }

}
