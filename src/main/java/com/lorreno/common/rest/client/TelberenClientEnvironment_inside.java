/*
 * Holds process-wide client settings in static fields that the request classes read while building
 * and signing: client UA values, envelope values, API version, URI prefixes, CA settings, proxy
 * settings and a logger. Every request in the process sees the latest values. A value set after a
 * request is built still affects a later sign call on it, because signing reads the environment
 * again. The setters store what they are given without any checks.
 */
package com.lorreno.common.rest.client;

import com.telberen.client.BaseLogger;

/**
 * Note:
 * <p>Only one SDK execute the environment
 */
abstract public class TelberenClientEnvironment_inside {

    ////////////////////////////////////////////////////////////////////////

    public static enum User{
        /** lorreNo user */
        lorreNo,
       
        /**
         * The other value for client_ua_user; the default is lorreNo.
         */
        ThirdPart,
    }

    /**
     * These start as "". The civil signers build and send the UA JSON only when type, version, OV,
     * terminal model or terminal ID is non-empty. clientOS, appid, project, language and protocol
     * version are stored but are not in that UA JSON.
     */
    private static String client_ua_clientType       =   "";
    private static String client_ua_clientVersion    =   "";
    private static String client_ua_clientOV         =   "";
    private static String client_ua_clientOS         =   "";
    private static String client_ua_terminalModel    =   "";
    private static String client_ua_terminalId       =   "";
    private static String client_ua_appid            =   "";
    private static String client_ua_project          =   "";
    private static String client_ua_language         =   "";
    private static String client_ua_protocolVersion  =   "";
    /**
     * Starts as null rather than "", so the civil signers leave terminalBrand and ttid out of the
     * UA JSON until they are set.
     */
    private static String client_ua_terminalBrand       =   null;
    private static String client_ua_ttid        		=   null;
    private static User client_ua_user = User.lorreNo;
    
    
    private static String clientType = "";
    private static String clientMac = "";
    private static String clientPushId = "";
    private static String clientVersion = "";
    /**
     * Sent as x-hs-apiver and signed by the civil signers; stays "1.0" until setApiVersion is
     * called.
     */
    private static String apiVersion = "1.0";
    /**
     * While null, clientTimezone is left out of the civil envelope.
     */
    private static String clientTimezone = null;
    private static String project = "";


    /**
     * buildCivilApi joins this directly to the method name, so a replacement prefix needs its own
     * trailing slash.
     */
    private static String prefixUri = "/civil/api/";        // default
    private static String saasPrefixUri = "/pcs/v1/";        // default
    /**
     * Starts as 1 with sCaPath "", and setCaInfo changes both together.
     */
    private static int iSwitch =1;
    private static String sCaPath = "";
    /**
     * The proxy values start as null. setProxy sets all four in one call, while each single setter
     * changes only its own field.
     */
    private static String proxyHost = null;
    private static Integer proxyPort = null;
    private static String proxyUser = null;
    private static String proxyPassword = null;

    /**
     * A default BaseLogger exists from class load, so getLogger returns null only after
     * setLogger(null).
     */
    private static BaseLogger logger = new BaseLogger();

	public static String getApiVersion() {
		return apiVersion;
	}



  	public static int getCaSwitch(){
  		return iSwitch;
		}

	public static String getCaPath(){
		return sCaPath;
	}

	public static String getClientLanguage() {
		return client_ua_language;
	}



	public static String getClientMac() {
		return clientMac;
	}



	public static String getClientProtocolVersion() {
		return client_ua_protocolVersion;
	}



	public static String getClientPushId() {
		return clientPushId;
	}
	public static String getClientTimezone() {
		return clientTimezone;
	}


	public static String getClientType() {
		return clientType;
	}



	public static String getClientUaAppid() {
		return client_ua_appid;
	}



	public static String getClientUaClientOS() {
		return client_ua_clientOS;
	}



	public static String getClientUaClientOV() {
		return client_ua_clientOV;
	}



	public static String getClientUaClientType() {
		return client_ua_clientType;
	}



	public static String getClientUaClientVersion() {
		return client_ua_clientVersion;
	}



	public static String getClientUaProject() {
		return client_ua_project;
	}
	public static String getClientUaTTid () {
		return client_ua_ttid;
	}


	public static String getClientUaTerminalBrand() {
		return client_ua_terminalBrand;
	}

	public static String getClientUaTerminalId() {
		return client_ua_terminalId;
	}



	public static String getClientUaTerminalModel() {
		return client_ua_terminalModel;
	}



	public static String getClientVersion() {
		return clientVersion;
	}



	public static User getClient_ua_user() {
		return client_ua_user;
	}



	public static BaseLogger getLogger() {
		return logger;
	}



	public static String getPrefixUri() {
		return prefixUri;
	}



	public static String getProject() {
		return project;
	}



	public static String getProxyPassword() {
		return proxyPassword;
	}



	public static Integer getProxyPort() {
		return proxyPort;
	}



	public static String getProxyUser() {
		return proxyUser;
	}



	public static String getSaasPrefixUri() {
		return saasPrefixUri;
	}



	public static String getproxyHost() {
		return proxyHost;
	}



	public static void setApiVersion(String apiVer) {
		apiVersion = apiVer;
		return;
	}


	public static void setCaInfo (int iCaSwitch ,String CaPath) {
		iSwitch = iCaSwitch;
		sCaPath = CaPath;
		return;
	}



	public static void setClient(String clientType, String clientMac) {
		TelberenClientEnvironment_inside.clientType = clientType;
		TelberenClientEnvironment_inside.clientMac = clientMac;
	}



	public static void setClientPushId(String clientPushId) {
		TelberenClientEnvironment_inside.clientPushId = clientPushId;
	}

	public static void setClientTimezone(String clientTimezone) {
		TelberenClientEnvironment_inside.clientTimezone = clientTimezone;
	}

	/**
	 * This ten-argument form leaves terminalBrand unchanged; the eleven-argument form below also
	 * sets it. Neither form touches ttid, which only setClientUaTTid changes.
	 */
	public static void setClientUaInfo(String clientType,
                                       String clientVersion,
                                       String clientOV,
                                       String clientOS,
                                       String terminalModel,
                                       String terminalId,
                                       String appId,
                                       String strProject,
                                       String clientLanguage,
                                       String clientProtocolVersion) {
		TelberenClientEnvironment_inside.client_ua_clientType = clientType;
		TelberenClientEnvironment_inside.client_ua_clientVersion = clientVersion;
		TelberenClientEnvironment_inside.client_ua_clientOV = clientOV;
		TelberenClientEnvironment_inside.client_ua_clientOS = clientOS;
		TelberenClientEnvironment_inside.client_ua_terminalModel = terminalModel;
		TelberenClientEnvironment_inside.client_ua_terminalId = terminalId;
		TelberenClientEnvironment_inside.client_ua_appid = appId;
		TelberenClientEnvironment_inside.client_ua_project = strProject;
		TelberenClientEnvironment_inside.client_ua_language = clientLanguage;
		TelberenClientEnvironment_inside.client_ua_protocolVersion = clientProtocolVersion;
	}
	public static void setClientUaTTid (String strTtid) {
		TelberenClientEnvironment_inside.client_ua_ttid = strTtid;
	}
	public static void setClientUaInfo(String clientType,
            						   String clientVersion,
            						   String clientOV,
            						   String clientOS,
            						   String terminalModel,
            						   String terminalId,
            						   String appId,
            						   String strProject,
            						   String clientLanguage,
            						   String clientProtocolVersion,
            						   String terminalBrand) {
        TelberenClientEnvironment_inside.client_ua_clientType = clientType;
        TelberenClientEnvironment_inside.client_ua_clientVersion = clientVersion;
        TelberenClientEnvironment_inside.client_ua_clientOV = clientOV;
        TelberenClientEnvironment_inside.client_ua_clientOS = clientOS;
        TelberenClientEnvironment_inside.client_ua_terminalModel = terminalModel;
        TelberenClientEnvironment_inside.client_ua_terminalId = terminalId;
        TelberenClientEnvironment_inside.client_ua_appid = appId;
        TelberenClientEnvironment_inside.client_ua_project = strProject;
        TelberenClientEnvironment_inside.client_ua_language = clientLanguage;
        TelberenClientEnvironment_inside.client_ua_protocolVersion = clientProtocolVersion;
        TelberenClientEnvironment_inside.client_ua_terminalBrand = terminalBrand;
    }


	public static void setClientVersion(String clientVersion) {
		TelberenClientEnvironment_inside.clientVersion = clientVersion;
	}



	public static void setClient_ua_user(User user) {
		TelberenClientEnvironment_inside.client_ua_user = user;
	}



	public static void setLogger(BaseLogger logger) {
		TelberenClientEnvironment_inside.logger = logger;
	}
    /**
     * Acts on whatever logger is current at the time of the call, so a logger installed later by
     * setLogger keeps its own level.
     */
    public static void setLoglevel(BaseLogger.LOGLEVEL level) {
        logger.setLogLevel(level);
    }


	/**
	 * Only requests built afterwards pick this up, since buildCivilApi reads the prefix at build
	 * time.
	 */
	public static void setPrefixUri(String Prefix) {
		TelberenClientEnvironment_inside.prefixUri = Prefix;
	}



	public static void setProject(String project) {
		TelberenClientEnvironment_inside.project = project;
	}



	/**
	 * All four values are stored as given. The port is an Integer, so null is allowed.
	 */
	public static void setProxy(String Host,Integer Port,String User,String Password) {
		TelberenClientEnvironment_inside.proxyHost = Host;
		TelberenClientEnvironment_inside.proxyPort = Port;
		TelberenClientEnvironment_inside.proxyUser = User;
		TelberenClientEnvironment_inside.proxyPassword = Password;
	}

	public static void setProxyPassword(String password) {
		TelberenClientEnvironment_inside.proxyPassword = password;
	}



	public static void setProxyPort(Integer port) {
		TelberenClientEnvironment_inside.proxyPort = port;
	}



	public static void setProxyUser(String proxyUser) {
		TelberenClientEnvironment_inside.proxyUser = proxyUser;
	}
	public static void setSaasPrefixUri(String saasPrefix) {
		TelberenClientEnvironment_inside.saasPrefixUri = saasPrefix;
	}

	public static void setproxyHost(String host) {
		TelberenClientEnvironment_inside.proxyHost = host;
	}

}
