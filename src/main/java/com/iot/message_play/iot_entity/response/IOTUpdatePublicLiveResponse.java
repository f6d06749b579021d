/*
 * Holds one string field, Page, which stays null until set.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTUpdatePublicLiveResponse implements Serializable {
    public String Page;
}
