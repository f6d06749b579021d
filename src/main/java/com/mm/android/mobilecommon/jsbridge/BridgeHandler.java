package com.mm.android.mobilecommon.jsbridge;

/**
 * Native side of one bridge call that a web page makes by name.
 */
public interface BridgeHandler {

    void handle(String data, BridgeResponse response);
}
