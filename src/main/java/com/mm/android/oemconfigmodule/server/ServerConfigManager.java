/*
 * Keeps one process-wide ServerConfig, built from the configuration chosen by an id, and exposes
 * its values through forwarding getters plus a few derived results. initialize must run before
 * getInstance is used; until then getInstance returns null. A later initialize call replaces the
 * held instance for everyone who calls getInstance afterwards. Beyond plain forwarding, the
 * manager builds the entry server address, rewrites token request paths, and merges report servers
 * from the account service with the configured fallbacks.
 */
package com.mm.android.oemconfigmodule.server;

import android.content.Context;

import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.oemconfigmodule.ConfigParser;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class ServerConfigManager {

    /**
     * volatile, so a manager published by initialize on one thread is seen fully built by
     * getInstance on another. There is no locking, so if initialize is called concurrently the
     * last write is what remains.
     */
    private static volatile ServerConfigManager instance;

    private ServerConfig config;

    /**
     * ConfigParser picks the server parser through ConfigType.SERVER and the configuration through
     * configId. The cast expects that type to produce a ServerConfig; any other result raises a
     * ClassCastException out of initialize.
     */
    private ServerConfigManager(Context context, int configId) {
        this.config = (ServerConfig) new ConfigParser().createConfig(context, ConfigParser.ConfigType.SERVER, configId);
    }

    /**
     * Parses the configuration again on every call instead of reusing an existing instance.
     */
    public static void initialize(Context context, int configId) {
        instance = new ServerConfigManager(context, configId);
    }

    public static ServerConfigManager getInstance() {
        return instance;
    }

    public String getSslFileName() {
        return config.getSslFileName();
    }

    public String getGooglePushSenderId() {
        return config.getGooglePushSenderId();
    }

    public String getServiceProtocolVersion() {
        return config.getServiceProtocolVersion();
    }

    public String getShareWebHost() {
        return config.getShareWebHost();
    }

    public int getSharePort() {
        return config.getSharePort();
    }

    public String getAccessKey() {
        return config.getAccessKey();
    }

    public int getAndroidPushPort() {
        return config.getAndroidPushPort();
    }

    public String getGooglePushApiKey() {
        return config.getGooglePushApiKey();
    }

    public String getAppId() {
        return config.getAppId();
    }

    public String getSecurityServerHost() {
        return config.getSecurityServerHost();
    }

    public int getSecurityServerPort() {
        return config.getSecurityServerPort();
    }

    public String getEncryptIv() {
        return config.getEncryptIv();
    }

    public String getEntryHost() {
        return config.getEntryHost();
    }

    public String getFacebookId() {
        return config.getFacebookId();
    }

    public String getFakePassword() {
        return config.getFakePassword();
    }

    public String getFakeUsername() {
        return config.getFakeUsername();
    }

    public String getH5CloudDefaultUrl() {
        return config.getH5CloudDefaultUrl();
    }

    public String getH5DefaultUrl() {
        return config.getH5DefaultUrl();
    }

    public String getHmsPushAppId() {
        return config.getHmsPushAppId();
    }

    public int getEntryHttpPort() {
        return config.getEntryHttpPort();
    }

    public boolean isHttpsEnabled() {
        return config.isHttpsEnabled();
    }

    public int getEntryHttpsPort() {
        return config.getEntryHttpsPort();
    }

    /**
     * The configured entry server as "host:port", no scheme; the port is the HTTPS one when HTTPS
     * is enabled, else the HTTP one.
     */
    public String getEntryServerUrl() {
        // For example, with host h, HTTPS on and ports 80 and 443, this yields h:443. A missing
        // host gives null:443, because string concatenation prints null.
        return config.getEntryHost() + ":" + (config.isHttpsEnabled() ? config.getEntryHttpsPort() : config.getEntryHttpPort());
    }

    public int getIosPushPort() {
        return config.getIosPushPort();
    }

    public String getP2pHost() {
        return config.getP2pHost();
    }

    public int getP2pPort() {
        return config.getP2pPort();
    }

    /**
     * Only paths starting with "token/" are rewritten; e.g. "token/abc" with project P and app A
     * becomes "LorreNo\P\phone\A\abc". Other paths come back unchanged. A null requestUrl throws.
     */
    public String buildTokenPath(String requestUrl) {
        if (requestUrl.startsWith("token/")) {
            // replace removes every occurrence of token/, not only the leading one, so
            // token/a/token/b becomes a/b before the prefix is added.
            requestUrl = requestUrl.replace("token/", "");
            requestUrl = "LorreNo\\" + getProjectId() + "\\phone\\" + getAppId() + "\\" + requestUrl;
        }
        return requestUrl;
    }

    public String getProjectId() {
        return config.getProjectId();
    }

    public String getPushHost() {
        return config.getPushHost();
    }

    /**
     * Returns a new list. It holds the account-service entries whose type contains logreport, in
     * their original order. These are followed by a configured logreport entry and then a
     * configured tracelogreport entry, each added only if the service did not supply that exact
     * type.
     */
    public List<ServerInfo> getReportServerList() {
        List<ServerInfo> serverInfoList = new ArrayList<>();

        boolean existLog = false;
        boolean existTrace = false;

        // A null list from the account service is treated like an empty one, so both fallback
        // entries are added.
        List<ServerInfo> serverList = ProviderRouter.getAccountService().getServerList();
        if (serverList != null) {
            for (ServerInfo item : serverList) {
                // contains also admits tracelogreport and any other type containing logreport.
                // Such other types are kept in the result but set neither flag, so they do not
                // suppress a fallback. Several entries of one type are all kept; a flag only
                // records that at least one exists.
                if (item != null && item.getType() != null && item.getType().contains("logreport")) {
                    serverInfoList.add(item);
                    if (item.getType().equals("logreport")) {
                        existLog = true;
                    } else if (item.getType().equals("tracelogreport")) {
                        existTrace = true;
                    }
                }
            }
        }

        // For example, if the service returns only a tracelogreport entry, the result is that
        // entry followed by a logreport entry built from the configured report host and port.
        if (!existLog) {
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.setType("logreport");
            serverInfo.setIp(config.getReportHost());
            serverInfo.setPort(config.getReportPort());
            serverInfoList.add(serverInfo);
        }
        if (!existTrace) {
            ServerInfo serverTrace = new ServerInfo();
            serverTrace.setType("tracelogreport");
            serverTrace.setIp(config.getTraceReportHost());
            serverTrace.setPort(config.getTracePort());
            serverInfoList.add(serverTrace);
        }
        return serverInfoList;
    }

    public String getSecretKey() {
        return config.getSecretKey();
    }
}
