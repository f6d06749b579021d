/*
 * Tracks the media channel chosen for playback and the stream type to use with it, both changed
 * only through their setters.
 */
package com.mm.android.iot_play_module.entity;

import com.mm.base.play_commponent.cache.LCMediaChannel;

public final class PlayChannelState {

    /**
     * channel is null until setChannel is called.
     */
    private LCMediaChannel channel;

    /**
     * The stream type defaults to 2 until setStreamType replaces it.
     */
    private int streamType = 2;

    public final LCMediaChannel getChannel() {
        return this.channel;
    }

    public final void setChannel(LCMediaChannel channel) {
        this.channel = channel;
    }

    public final int getStreamType() {
        return this.streamType;
    }

    public final void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
