package com.mm.android.mobilecommon.jsbridge;

/**
 * Sends an answer back to the page call it belongs to.
 */
public interface BridgeResponse {

    void send(String data);
}
