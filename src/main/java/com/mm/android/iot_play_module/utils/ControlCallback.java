/*
 * Callback interface of seven methods, each handed only an int error code and returning nothing.
 */
package com.mm.android.iot_play_module.utils;

public interface ControlCallback {
    void onControlA(int errorCode);
    void onControlB(int errorCode);
    void onControlC(int errorCode);
    void onControlD(int errorCode);
    void onControlP(int errorCode);
    void onControlQ(int errorCode);
    void onControlR(int errorCode);
}
