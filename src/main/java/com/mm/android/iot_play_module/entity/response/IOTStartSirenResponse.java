/*
 * Holds the int time and client local time string returned when a siren starts.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTStartSirenResponse implements Serializable {
    public int time;
    public String clientLocalTime;
}
