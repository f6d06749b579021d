/*
 * Holds the public live status, the page URL and a list of stream entries.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetPublicLiveResponse implements Serializable {
    public String LiveStatus;
    public String LiveStreamName;
    public String OpenId;
    public String PageUrl;
    public int PublicTime;
    public List<LiveStreams> Streams;

    /**
     * Package-private, so code outside this package cannot name the stream element type.
     */
    class LiveStreams implements Serializable {
        public int State;
        public int StreamId;
        public String Url;
    }
}
