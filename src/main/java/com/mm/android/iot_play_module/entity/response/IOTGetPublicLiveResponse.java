/*
 * Holds a public live session's status, publish time, ids, page URL and a list of its streams.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetPublicLiveResponse implements Serializable {
    public String LiveStatus;
    public int PublicTime;
    public String OpenId;
    public String LiveStreamName;
    public String PageUrl;
    public List<LiveStreams> Streams;

    /**
     * LiveStreams is package-private and non-static, so code outside this package cannot name it
     * directly.
     */
    class LiveStreams implements Serializable {
        public int State;
        public String Url;
        public int StreamId;
    }
}
