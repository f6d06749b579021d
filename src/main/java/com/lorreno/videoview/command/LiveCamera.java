package com.lorreno.videoview.command;

import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.VideoWindow;

/**
 * Play-source entity for a live stream addressed by URL, with cover URL, HLS type and stream type.
 * getSource returns the same url field as getUrl, and toString lists the four fields on separate
 * lines.
 */
public class LiveCamera extends LCPlaySource {

    private String url;
    private String coverUrl;
    private int hlsType;
    private int streamType;

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getHlsType() {
        return hlsType;
    }

    /**
     * Overrides the inherited source lookup so that callers asking for the source get the stream
     * URL, which is null until setUrl is called.
     */
    @Override
    public String getSource() {
        return url;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void play(VideoWindow window) {
        window.getChannelName();
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHlsType(int hlsType) {
        this.hlsType = hlsType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints fields even when they are unset, so a fresh instance shows "coverUrl = null" and
        // "--streamType = 0".
        StringBuilder sb = new StringBuilder();
        sb.append("coverUrl = ").append(coverUrl).append("\n");
        sb.append("--url = ").append(url).append("\n");
        sb.append("--hlsType = ").append(hlsType).append("\n");
        sb.append("--streamType = ").append(streamType);
        return sb.toString();
    }
}
