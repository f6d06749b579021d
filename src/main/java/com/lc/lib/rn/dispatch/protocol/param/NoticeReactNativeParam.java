/*
 * Serializable holder pairing an event type string with a data string.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class NoticeReactNativeParam implements Serializable {

    public String eventType;
    public String data;
}
