/*
 * Holds the server settings of one configuration as plain fields. Each setter stores its value and
 * each getter returns it, with no check or conversion. ServerConfigParser creates one instance and
 * fills it from the XML elements it matches. ServerConfigManager keeps the filled instance and
 * forwards its getters to callers. A field whose element is missing from the XML keeps the Java
 * default: null for strings, 0 for ports and false for the flags. Any prefixing or number parsing
 * happens in the parser before a setter is called.
 */
package com.mm.android.oemconfigmodule.server;

import com.mm.android.oemconfigmodule.base.BaseConfig;

/**
 * Extends BaseConfig so it can be passed around under that type; ServerConfigManager casts the
 * result of ConfigParser back to this class.
 */
public class ServerConfig extends BaseConfig {

    private String facebookId;

    private String googlePushSenderId;

    private String googlePushApiKey;

    private String hmsPushAppId;

    private String sslFileName;

    private String serviceProtocolVersion;

    private String appId;

    private String projectId;

    /**
     * Holds the access key with the prefix the parser adds. For example, an AK element with body
     * abc is stored as default\abc, and that is what callers read back.
     */
    private String accessKey;

    /**
     * Holds the secret key exactly as it was written in the XML, with no prefix.
     */
    private String secretKey;

    private String captchaId;

    /**
     * Decides which of the two entry ports ServerConfigManager.getEntryServerUrl puts after the
     * host. It is false when the https_enable element is missing or holds anything other than
     * true, in any letter case.
     */
    private boolean httpsEnabled;

    private String entryHost;

    /**
     * Stays 0 if its element is missing. With HTTPS off and host h, getEntryServerUrl then yields
     * h:0.
     */
    private int entryHttpPort;

    private int entryHttpsPort;

    private String h5DefaultUrl;

    private String h5CloudDefaultUrl;

    private String encryptIv;

    private String shareWebHost;

    /**
     * Every port field is an int that the parser reads with Integer.valueOf. A value is stored
     * only if its element text parsed as a whole number; no port range is checked.
     */
    private int sharePort;

    private String p2pHost;

    private int p2pPort;

    private String pushHost;

    private int iosPushPort;

    private int androidPushPort;

    private String securityServerHost;

    private int securityServerPort;

    /**
     * The report host and port, together with the trace pair below, are read only by
     * ServerConfigManager.getReportServerList. That method uses them as a fallback when the
     * account service lists no entry of the matching type.
     */
    private String reportHost;

    private int reportPort;

    private String traceReportHost;

    private int tracePort;

    private String fakeUsername;

    private String fakePassword;

    /**
     * Set from the log_enable element, with the same true-only rule as httpsEnabled.
     */
    private boolean logEnabled;


    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGooglePushSenderId(String googlePushSenderId) {
        this.googlePushSenderId = googlePushSenderId;
    }

    public void setGooglePushApiKey(String googlePushApiKey) {
        this.googlePushApiKey = googlePushApiKey;
    }

    public void setHmsPushAppId(String hmsPushAppId) {
        this.hmsPushAppId = hmsPushAppId;
    }

    public void setSslFileName(String sslFileName) {
        this.sslFileName = sslFileName;
    }


    public void setServiceProtocolVersion(String serviceProtocolVersion) {
        this.serviceProtocolVersion = serviceProtocolVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }

    public void setEntryHost(String entryHost) {
        this.entryHost = entryHost;
    }

    public void setEntryHttpPort(int entryHttpPort) {
        this.entryHttpPort = entryHttpPort;
    }

    public void setEntryHttpsPort(int entryHttpsPort) {
        this.entryHttpsPort = entryHttpsPort;
    }

    public void setH5DefaultUrl(String h5DefaultUrl) {
        this.h5DefaultUrl = h5DefaultUrl;
    }

    public void setH5CloudDefaultUrl(String h5CloudDefaultUrl) {
        this.h5CloudDefaultUrl = h5CloudDefaultUrl;
    }

    public void setEncryptIv(String encryptIv) {
        this.encryptIv = encryptIv;
    }

    public void setShareWebHost(String shareWebHost) {
        this.shareWebHost = shareWebHost;
    }

    public void setSharePort(int sharePort) {
        this.sharePort = sharePort;
    }

    public void setP2pHost(String p2pHost) {
        this.p2pHost = p2pHost;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public void setPushHost(String pushHost) {
        this.pushHost = pushHost;
    }

    public void setIosPushPort(int iosPushPort) {
        this.iosPushPort = iosPushPort;
    }

    public void setAndroidPushPort(int androidPushPort) {
        this.androidPushPort = androidPushPort;
    }

    public void setSecurityServerHost(String securityServerHost) {
        this.securityServerHost = securityServerHost;
    }

    public void setSecurityServerPort(int securityServerPort) {
        this.securityServerPort = securityServerPort;
    }

    public void setReportHost(String reportHost) {
        this.reportHost = reportHost;
    }

    public void setReportPort(int reportPort) {
        this.reportPort = reportPort;
    }

    public void setFakeUsername(String fakeUsername) {
        this.fakeUsername = fakeUsername;
    }

    public void setFakePassword(String fakePassword) {
        this.fakePassword = fakePassword;
    }

    public String getSslFileName() {
        return sslFileName;
    }

    public String getGooglePushSenderId() {
        return googlePushSenderId;
    }

    public String getServiceProtocolVersion() {
        return serviceProtocolVersion;
    }

    public String getShareWebHost() {
        return shareWebHost;
    }

    public int getSharePort() {
        return sharePort;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public int getAndroidPushPort() {
        return androidPushPort;
    }

    public String getGooglePushApiKey() {
        return googlePushApiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecurityServerHost() {
        return securityServerHost;
    }

    public int getSecurityServerPort() {
        return securityServerPort;
    }

    public String getEncryptIv() {
        return encryptIv;
    }

    public String getEntryHost() {
        return entryHost;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFakePassword() {
        return fakePassword;
    }

    public String getFakeUsername() {
        return fakeUsername;
    }

    public String getH5CloudDefaultUrl() {
        return h5CloudDefaultUrl;
    }

    public String getH5DefaultUrl() {
        return h5DefaultUrl;
    }

    public String getHmsPushAppId() {
        return hmsPushAppId;
    }

    public int getEntryHttpPort() {
        return entryHttpPort;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public int getEntryHttpsPort() {
        return entryHttpsPort;
    }

    public int getIosPushPort() {
        return iosPushPort;
    }

    public String getP2pHost() {
        return p2pHost;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPushHost() {
        return pushHost;
    }

    public String getReportHost() {
        return reportHost;
    }

    public int getReportPort() {
        return reportPort;
    }

    /**
     * The trace report pair keeps its getters and setters together here. getReportServerList reads
     * it to build the tracelogreport fallback.
     */
    public String getTraceReportHost() {
        return traceReportHost;
    }

    public void setTraceReportHost(String traceReportHost) {
        this.traceReportHost = traceReportHost;
    }

    public int getTracePort() {
        return tracePort;
    }

    public void setTracePort(int tracePort) {
        this.tracePort = tracePort;
    }

    public String getSecretKey() {
        return secretKey;
    }

}
