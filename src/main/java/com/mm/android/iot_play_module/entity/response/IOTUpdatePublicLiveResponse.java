/*
 * Holds the page string returned when a public live session is updated.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTUpdatePublicLiveResponse implements Serializable {
    public String Page;
}
