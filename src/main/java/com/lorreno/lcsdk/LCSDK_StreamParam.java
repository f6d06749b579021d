/*
 * Base stream parameters: a device id and two encryption modes defaulting to none. toString emits
 * JSON through one shared Gson, including subclass fields.
 */
package com.lorreno.lcsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LCSDK_StreamParam {
    public String devicePid = "";
    public int encryptMode_1 = LCSDK_StatusCode.EncryptMode.none;
    public int encryptMode_2 = LCSDK_StatusCode.EncryptMode.none;

    public static Gson gson = new GsonBuilder().create();

    @Override
    public String toString() {
        return gson.toJson(this);
    }
}
