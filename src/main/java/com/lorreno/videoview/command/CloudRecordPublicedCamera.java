/*
 * Play-source entity for a published cloud recording reached by URL, holding HLS type, start time,
 * slice prefix, timeout, stream type and cover URL. The constructor fills every field except
 * coverUrl and streamType, which stay null and 0 until their setters run. The setters for
 * constructor fields return this so calls can be chained, and toString lists all seven fields on
 * separate lines.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.VideoWindow;

public class CloudRecordPublicedCamera extends LCPlaySource {
    private String coverUrl;
    private String url;
    private int hlsType;
    private int startTime;
    private int sliceprefixST;
    private int timeOut;
    private int streamType;


    public CloudRecordPublicedCamera(String url, int hlsType, int startTime, int sliceprefixST, int timeOut) {
        this.url = url;
        this.hlsType = hlsType;
        this.startTime = startTime;
        this.sliceprefixST = sliceprefixST;
        this.timeOut = timeOut;
    }

    public String getCoverUrl() {
        return coverUrl;
    }


    public int getHlsType() {
        return hlsType;
    }


    public int getSliceprefixST() {
        return sliceprefixST;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getUrl() {
        return url;
    }
    @Override
    public void play(VideoWindow window) {
        window.getSource();
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Returns this, so for example camera.setStartTime(120).setTimeOut(60) updates both fields and
     * yields the same instance.
     */
    public CloudRecordPublicedCamera setHlsType(int hlsType) {
        this.hlsType = hlsType;
        return this;
    }


    public CloudRecordPublicedCamera setSliceprefixST(int sliceprefixST) {
        this.sliceprefixST = sliceprefixST;
        return this;
    }

    public CloudRecordPublicedCamera setStartTime(int startTime) {
        this.startTime = startTime;
        return this;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public CloudRecordPublicedCamera setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public CloudRecordPublicedCamera setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // Writes one "name = value" line per field with no newline after streamType; a fresh
        // instance ends with "--streamType = 0" and starts with "coverUrl = null".
        StringBuilder sb = new StringBuilder();
        sb.append("coverUrl = ").append(coverUrl).append("\n");
        sb.append("--url = ").append(url).append("\n");
        sb.append("--hlsType = ").append(hlsType).append("\n");
        sb.append("--startTime = ").append(startTime).append("\n");
        sb.append("--sliceprefixST = ").append(sliceprefixST).append("\n");
        sb.append("--timeOut = ").append(timeOut).append("\n");
        sb.append("--streamType = ").append(streamType);
        return sb.toString();
    }
}
