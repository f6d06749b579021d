package com.mm.android.iot_play_module.utils;

/**
 * Player event callbacks. Each one receives an error code.
 */
public interface PlayerCallback {
    void onEventX0(int errorCode);
    void onEventY0(int errorCode);
    void onEventZ0(int errorCode);
    void onEventA1(int errorCode);
    void onEventB1(int errorCode);
    void onEventC1(int errorCode);
    void onEventD1(int errorCode);

    void onEventB(int errorCode);
    void onEventQ(int errorCode);
    void onEventP(int errorCode);
    void onEventR(int errorCode);
    void onEventS(int errorCode);
    void onEventT(int errorCode);
}
