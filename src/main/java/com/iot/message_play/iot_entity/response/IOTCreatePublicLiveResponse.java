/*
 * Holds two string fields, OpenId and PublicLiveUrl, and both stay null until set.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTCreatePublicLiveResponse implements Serializable {
    public String OpenId;
    public String PublicLiveUrl;
}
