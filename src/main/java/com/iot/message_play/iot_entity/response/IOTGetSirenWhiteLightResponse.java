/*
 * Holds an enable flag, a numeric time and the client local time as text.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTGetSirenWhiteLightResponse implements Serializable {
    public String clientLocalTime;
    public boolean enable;
    public int time;
}
