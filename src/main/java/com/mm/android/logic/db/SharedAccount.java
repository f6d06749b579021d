/*
 * A serializable pair linking a deviceSN to a toAccount. Device keeps a list of these in
 * shareAccounts.
 */
package com.mm.android.logic.db;

import java.io.Serializable;

public class SharedAccount implements Serializable {

    private static final long serialVersionUID = 1L;
    private String toAccount;
    private String deviceSN;
   

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
