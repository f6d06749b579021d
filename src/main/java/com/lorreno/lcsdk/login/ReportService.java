package com.lorreno.lcsdk.login;

import com.lorreno.common.login.ReportManager;

/**
 * Settings of the SDK's stream reports: the client id the reports are tagged with.
 */
public class ReportService {

    public static void setClientId(String clientId) {
        ReportManager.getInstance().setClientId(clientId);
    }
}
