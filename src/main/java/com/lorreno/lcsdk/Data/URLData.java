/*
 * Mutable holder for a URL with timing data attached: an SSL time, a total time, a current time,
 * an alive-use type and a local flag. Until they are set, url is null and the times are 0.
 */
package com.lorreno.lcsdk.Data;

public class URLData {

    private String url;
    private long sslTime;
    private long totalTime;

    private long currentTime;
    /**
     * Starts at -1, so a value never set can be told apart from 0.
     */
    private int aliveUseType = -1;
    private boolean isLocal = false;
    public int getAliveUseType() {

        return aliveUseType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getSslTime() {
        return sslTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setAliveUseType(int aliveUseType) {
        this.aliveUseType = aliveUseType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setSslTime(long sslTime) {
        this.sslTime = sslTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
