/*
 * Holds the public live URL and open id that come back when a public live session is created.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTCreatePublicLiveResponse implements Serializable {
    public String PublicLiveUrl;
    public String OpenId;
}
