/*
 * Holds whether a feature is enabled, together with a client local time string and an int time.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTEnableQueryResponse implements Serializable {
    public boolean enable;
    public String clientLocalTime;
    public int time;
}
