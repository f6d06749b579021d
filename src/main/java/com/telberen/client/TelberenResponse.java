package com.telberen.client;

/**
 * Base of every cloud API reply: the HTTP status line, body and headers the client reads, plus the
 * API-level code/description that parse() extracts from the body.
 */
public abstract class TelberenResponse {

    /** HTTP status code. */
    private int code;
    /** HTTP status message. */
    private String desc;
    private String body = "";
    private String sessionId;
    /** Server date taken from the header named by getDateHeader(); used to re-sign once. */
    private String dateStr;

    protected int apiRetCode;
    protected String apiRetDesc;
    protected String apiRetExtDesc;
    protected String apiErrorReminder;

    /**
     * Reads the API fields from the body; called only on HTTP 200.
     */
    public abstract void parse();

    /**
     * Name of the response header carrying the server time.
     */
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

    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }

    public String getApiRetExtDesc() {
        return apiRetExtDesc;
    }

    public String getApiErrorReminder() {
        return apiErrorReminder;
    }
}
