/*
 * Describes one share of a device: the account it went to, that account's type and the functions
 * granted, all kept as text that is set and read unchanged.
 */
package com.mm.android.mobilecommon.entity.share;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Sharing state of a device.
 */
public class ShareInfo extends DataInfo {
    private String account;
    private String accountType;
    /**
     * A single string; nothing here splits it into separate functions.
     */
    private String functions;

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getFunctions() {
        return functions;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }
}
