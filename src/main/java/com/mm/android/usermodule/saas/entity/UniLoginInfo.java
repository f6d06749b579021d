/*
 * Holds one sign-in reply as plain fields: each value is stored through its setter and the getters
 * hand the same value back without checks, so any field never set stays null, 0 or false.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * What a token sign-in (password, SMS, GPS or third-party account) hands back: the user name and
 * token to sign further requests with, the session id and entry address, and account facts the
 * reply carries.
 */
public class UniLoginInfo extends DataInfo {

    private String username;
    private String token;
    private String sessionId;
    private String entryUrl;
    /**
     * Stays 0 when no user id has been set.
     */
    private long userId;
    private boolean newUser;
    /**
     * Kept as text rather than a boolean, so whatever string is set is held unchanged.
     */
    private String hasPassword;
    private boolean creditTerminal;
    private String phone;
    private String email;

    /**
     * Null until setUsername runs; the getter does no fallback to any other field.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setCreditTerminal(boolean creditTerminal) {
        this.creditTerminal = creditTerminal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * True only after setCreditTerminal(true); false when the setter never ran.
     */
    public boolean isCreditTerminal() {
        return creditTerminal;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
