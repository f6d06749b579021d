/*
 * Stand-in for com.lorreno.common.login.ReportManager, the media SDK's stream-statistics reporter
 * (native). Without it nothing is reported: the report calls answer false. Only the members the
 * app calls are here.
 */
package com.lorreno.common.login;

public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private volatile String clientId;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public boolean reportPullStream(String key, String state, int pullDirection, int pullMode, Integer errCode) {
        return false;
    }

    public boolean reportStopPullStream(String key, String state, int pullDirection, int pullMode) {
        return false;
    }

    public void unInit() {
    }
}
