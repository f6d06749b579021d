/*
 * Process-wide static settings for the client: client identity, user-agent fields, URI prefixes,
 * proxy details, CA settings and the shared logger, each readable through a getter. The methods
 * that reach the native layer forward to static natives on HttpUrlConnectProxy and catch any
 * Throwable, logging it, so a missing native library is reported rather than thrown to the caller.
 * HttpUrlConnectProxy and its response read the logger when each instance is built, so a later
 * setLogger affects only objects created afterwards. All state is plain static fields shared by
 * every caller in the process.
 */
package com.telberen.client;

import com.telberen.utils.ssl.TrustAllX509TrustManager;

public abstract class TelberenClientEnvironment {
	private static String apiVersion = "1.0";
	private static String clientMac =  "";
	private static String clientPushId = "";
	private static String clientRegion = "";
	/**
	 * Unlike most fields, this one and client_ua_terminalBrand, client_ua_terminalName,
	 * client_ua_ttid and the four proxy fields start as null, so their getters return null until
	 * set.
	 */
	private static String clientTimezone;
	private static String clientType =  "";
	private static String clientVersion =  "";
	private static String client_ua_appid =  "";
	private static String client_ua_clientOS =  "";
	private static String client_ua_clientOV =  "";
	private static String client_ua_clientProtocolVersion =  "";
	private static String client_ua_clientType =  "";
	private static String client_ua_clientVersion = "";
	private static String client_ua_language =  "";
	private static String client_ua_project =  "";
	private static String client_ua_terminalBrand;
	private static String client_ua_terminalId =  "";
	private static String client_ua_terminalModel =  "";
	private static String client_ua_terminalName;
	private static String client_ua_timezoneOffset =  "";
	private static String client_ua_ttid;
	/**
	 * CA switch, enabled by default. setCaInfo treats any value above zero as on when it passes
	 * the switch to native code.
	 */
	private static int iSwitch = 1;
	/**
	 * Shared logger. Every error caught in this class is written through it, and new
	 * HttpUrlConnectProxy and response objects copy this reference when they are built.
	 */
	private static BaseLogger logger = new BaseLogger();
	private static String oldVAppid =  "";
	private static String oldVProject =  "";
	/**
	 * These two prefixes are only stored and returned here. setPrefixUri and setSaasPrefixUri
	 * replace the defaults.
	 */
	private static String prefixUri =  "/civil/api/";
	private static String project =  "";
	private static String proxyHost;
	private static String proxyPassword;
	private static Integer proxyPort;
	private static String proxyUser;
	private static String sCaPath =  "";
	private static String saasPrefixUri = "/pcs/v1/";


	public static int addCa(String ca_path) {
		// A null path returns -1 without touching either certificate store.
		if (ca_path == null){
			return -1;
		}
		try {
			// The Java-side trust manager gets the certificate first. If that throws, the native
			// call is skipped and -1 is returned. Otherwise the native result is returned
			// unchanged.
			TrustAllX509TrustManager.addCert(ca_path);
			return HttpUrlConnectProxy.addCa(ca_path);
		} catch (Throwable e) {
			logger.e("TelberenClient----addCa " + e.toString());
		}
		return -1;
	}

	public static void cleanAll() {
		try {
			// Like the other forwarding methods, any failure, including a missing native library,
			// is logged and swallowed, so the caller cannot tell whether it worked.
			HttpUrlConnectProxy.cleanAll();
		} catch (Throwable e) {
			logger.e("TelberenClient----cleanAll " + e.toString());
		}
	}

	public static String getApiVersion() {
		return apiVersion;
	}

	public static String getCaPath() {
		return sCaPath;
	}

	public static int getCaSwitch() {
		return iSwitch;
	}

	public static String getClientMac() {
		return clientMac;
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

	public static String getClientUaClientProtocolVersion() {
		return client_ua_clientProtocolVersion;
	}

	public static String getClientUaClientType() {
		return client_ua_clientType;
	}

	public static String getClientUaClientVersion() {
		return client_ua_clientVersion;
	}

	public static String getClientUaLanguage() {
		return client_ua_language;
	}

	public static String getClientUaProject() {
		return client_ua_project;
	}

	public static String getClientUaTTid() {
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

	public static String getClientUaTerminalName() {
		return client_ua_terminalName;
	}

	public static String getClientUaTimezoneOffset() {
		return client_ua_timezoneOffset;
	}

	public static String getClientVersion() {
		return clientVersion;
	}

	public static BaseLogger getLogger() {
		return logger;
	}

	public static String getOldvAppid() {
		return oldVAppid;
	}

	public static String getOldvProject() {
		return oldVProject;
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

	public static String getRegion() {
		return clientRegion;
	}

	public static String getSaasPrefixUri() {
		return saasPrefixUri;
	}

	public static String getproxyHost() {
		return proxyHost;
	}

	public static void refreshLongLives() {
		try {
			// Forwards to native code with the same log-and-swallow handling as cleanAll.
			HttpUrlConnectProxy.refreshLongLives();
		} catch (Throwable e) {
			logger.e("TelberenClient----refreshLongLives " + e.toString());
		}
	}

	public static void resetLiveConnect() {
		try {
			// Forwards to native code with the same log-and-swallow handling as cleanAll.
			HttpUrlConnectProxy.resetLiveConnect();
		} catch (Throwable e) {
			logger.e("TelberenClient----resetLiveConnect " + e.toString());
		}
	}

	public static void setApiVersion(String apiVersion) {
		TelberenClientEnvironment.apiVersion = apiVersion;
	}

	public static void setCaInfo(int iSwitch, String sCaPath) {
		// The switch is stored before the try, and the path is stored before the native call
		// inside it. getCaSwitch and getCaPath therefore report the requested values even if the
		// native update fails.
		TelberenClientEnvironment.iSwitch = iSwitch;

		String caPath = sCaPath;
		try {
			TelberenClientEnvironment.sCaPath = caPath;
			// The native side takes a boolean. For example, 2 and 1 both mean enabled, while 0 and
			// -1 both mean disabled.
			boolean caSwitch = iSwitch > 0;
			HttpUrlConnectProxy.setCaInfo(caSwitch, caPath);
		} catch (Throwable e) {
			logger.e("TelberenClient----setCaInfo " + e.toString());
		}
	}

	/**
	 * Both values are replaced together, and null is stored as given.
	 */
	public static void setClient(String clientType, String clientMac) {
		TelberenClientEnvironment.clientType = clientType;
		TelberenClientEnvironment.clientMac = clientMac;
	}

	public static void setClientPushId(String clientPushId) {
		TelberenClientEnvironment.clientPushId = clientPushId;
	}

	public static void setClientTimezone(String clientTimezone) {
		TelberenClientEnvironment.clientTimezone = clientTimezone;
	}

	/**
	 * Sets only the terminal name and leaves every other user-agent field unchanged.
	 */
	public static void setClientUaExtInfo(String client_ua_terminalName) {
		TelberenClientEnvironment.client_ua_terminalName = client_ua_terminalName;
	}

	/**
	 * This overload leaves client_ua_terminalBrand as it was. The twelve-argument overload below
	 * sets the same fields plus the brand.
	 */
	public static void setClientUaInfo(String client_ua_clientType, String client_ua_clientVersion, String client_ua_clientOV, String client_ua_clientOS, String client_ua_terminalModel, String client_ua_terminalId, String client_ua_appid,
			String client_ua_project, String client_ua_language, String client_ua_clientProtocolVersion, String client_ua_timezoneOffset) {
		TelberenClientEnvironment.client_ua_clientType = client_ua_clientType;
		TelberenClientEnvironment.client_ua_clientVersion = client_ua_clientVersion;
		TelberenClientEnvironment.client_ua_clientOV = client_ua_clientOV;
		TelberenClientEnvironment.client_ua_clientOS = client_ua_clientOS;
		TelberenClientEnvironment.client_ua_terminalModel = client_ua_terminalModel;
		TelberenClientEnvironment.client_ua_terminalId = client_ua_terminalId;
		TelberenClientEnvironment.client_ua_appid = client_ua_appid;
		TelberenClientEnvironment.client_ua_project = client_ua_project;
		TelberenClientEnvironment.client_ua_language = client_ua_language;
		TelberenClientEnvironment.client_ua_clientProtocolVersion = client_ua_clientProtocolVersion;
		TelberenClientEnvironment.client_ua_timezoneOffset = client_ua_timezoneOffset;
	}

	public static void setClientUaTTid(String client_ua_ttid) {
		TelberenClientEnvironment.client_ua_ttid = client_ua_ttid;
	}

	public static void setClientVersion(String clientVersion) {
		TelberenClientEnvironment.clientVersion = clientVersion;
	}

	public static void setLogger(BaseLogger logger) {
		// Objects that already copied the previous logger keep using it. The native log level is
		// not changed here.
		TelberenClientEnvironment.logger = logger;
	}

	public static void setLoglevel(BaseLogger.LOGLEVEL loglevel) {
		// The Java logger is updated before the native level, so a native failure still leaves the
		// Java side at the new level. It acts on the current logger only, so a logger set later
		// does not inherit it.
		logger.setLogLevel(loglevel);

		BaseLogger.LOGLEVEL level = loglevel;
		try {
			// Native code receives the numeric value from getLevel rather than the enum itself.
			HttpUrlConnectProxy.setLogLevel(level.getLevel());
		} catch (Throwable e) {
			logger.e("TelberenClient----setLogLevel " + e.toString());
		}
	}

	public static void setOldvAppid(String oldVAppid) {
		TelberenClientEnvironment.oldVAppid = oldVAppid;
	}

	public static void setOldvProject(String oldVProject) {
		TelberenClientEnvironment.oldVProject = oldVProject;
	}

	public static void setPrefixUri(String prefixUri) {
		TelberenClientEnvironment.prefixUri = prefixUri;
	}

	public static void setProject(String project) {
		TelberenClientEnvironment.project = project;
	}

	public static void setProxy(String proxyHost, Integer proxyPort, String proxyUser, String proxyPassword) {
		// Sets all four proxy fields at once, and null is stored as given. The single-field
		// setters below change one field each.
		TelberenClientEnvironment.proxyHost = proxyHost;
		TelberenClientEnvironment.proxyPort = proxyPort;
		TelberenClientEnvironment.proxyUser = proxyUser;
		TelberenClientEnvironment.proxyPassword = proxyPassword;
	}

	public static void setProxyPassword(String proxyPassword) {
		TelberenClientEnvironment.proxyPassword = proxyPassword;
	}

	public static void setProxyPort(Integer proxyPort) {
		TelberenClientEnvironment.proxyPort = proxyPort;
	}

	public static void setProxyUser(String proxyUser) {
		TelberenClientEnvironment.proxyUser = proxyUser;
	}

	public static void setRegion(String clientRegion) {
		TelberenClientEnvironment.clientRegion = clientRegion;
	}

	public static void setSaasPrefixUri(String saasPrefixUri) {
		TelberenClientEnvironment.saasPrefixUri = saasPrefixUri;
	}

	public static void setproxyHost(String proxyHost) {
		TelberenClientEnvironment.proxyHost = proxyHost;
	}

	/**
	 * Same as the eleven-argument overload, plus the terminal brand, which only this overload
	 * sets.
	 */
	public static void setClientUaInfo(String client_ua_clientType, String client_ua_clientVersion, String client_ua_clientOV, String client_ua_clientOS, String client_ua_terminalModel, String client_ua_terminalId, String client_ua_appid, String client_ua_project,
			String client_ua_language, String client_ua_clientProtocolVersion, String client_ua_timezoneOffset, String client_ua_terminalBrand) {
		TelberenClientEnvironment.client_ua_clientType = client_ua_clientType;
		TelberenClientEnvironment.client_ua_clientVersion = client_ua_clientVersion;
		TelberenClientEnvironment.client_ua_clientOV = client_ua_clientOV;
		TelberenClientEnvironment.client_ua_clientOS = client_ua_clientOS;
		TelberenClientEnvironment.client_ua_terminalModel = client_ua_terminalModel;
		TelberenClientEnvironment.client_ua_terminalId = client_ua_terminalId;
		TelberenClientEnvironment.client_ua_appid = client_ua_appid;
		TelberenClientEnvironment.client_ua_project = client_ua_project;
		TelberenClientEnvironment.client_ua_language = client_ua_language;
		TelberenClientEnvironment.client_ua_clientProtocolVersion = client_ua_clientProtocolVersion;
		TelberenClientEnvironment.client_ua_timezoneOffset = client_ua_timezoneOffset;
		TelberenClientEnvironment.client_ua_terminalBrand = client_ua_terminalBrand;
	}
}
