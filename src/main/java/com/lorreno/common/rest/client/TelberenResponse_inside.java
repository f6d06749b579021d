package com.lorreno.common.rest.client;

/**
 * Base of the media SDK's REST replies: HTTP status, body and headers, the API code/description
 * parse() reads from the body, and the timings the transport measured.
 */
public abstract class TelberenResponse_inside {

    private int code;
    private String desc;
    private String body = "";
    private String sessionId;
    private String dateStr;
    /** TLS handshake time and whole request time, ms. */
    private long sslTime;
    private long totalTime;
    /** How the native transport used its long connection (reported as is). */
    private int aliveUseType;

    protected int apiRetCode;
    protected String apiRetDesc;

    public abstract void parse();

    public abstract String getDateHeader();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getSslTime() {
        return sslTime;
    }

    public void setSslTime(long sslTime) {
        this.sslTime = sslTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getAliveUseType() {
        return aliveUseType;
    }

    public void setAliveUseType(int aliveUseType) {
        this.aliveUseType = aliveUseType;
    }

    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }
}
