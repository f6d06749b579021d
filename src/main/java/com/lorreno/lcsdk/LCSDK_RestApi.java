/*
 * Forwards REST client setup to two places. The init variants and session calls go to the single
 * RestApi instance once their string arguments pass Utils.checkNUll. The CA, client, user-agent
 * and version setters write straight into TelberenClientEnvironment_inside. The keep-alive flag is
 * the only value this class keeps itself.
 */
package com.lorreno.lcsdk;

import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.Utils;

/**
 * Process-wide facade over RestApi and the static client environment. Most setters go straight to
 * TelberenClientEnvironment_inside, so their values are global.
 */
public class LCSDK_RestApi {
	/**
	 * Volatile so that the double-checked lazy creation in getInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile LCSDK_RestApi sInstance;
	private RestApi mRestApi;
	/**
	 * Stored only here and never passed to RestApi or the environment, so callers just read it
	 * back through isUseKeepAlive(); it starts at 0.
	 */
	private int isUseKeepAlive = 0;

	private final static String tag = "LCSDK";

	private LCSDK_RestApi() {
		mRestApi = RestApi.getInstance();
	}

	public static LCSDK_RestApi getInstance() {
		if (sInstance == null) {
			// Locks on RestApi's class object rather than this class; the second null check stops
			// two threads that both saw null from each building an instance.
			synchronized (RestApi.class) {
				if (sInstance == null) {
					sInstance = new LCSDK_RestApi();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Static, unlike getCaSwitch, so it can be read without calling getInstance first.
	 */
	public static String getCaPath() {
		return TelberenClientEnvironment_inside.getCaPath();
	}

	public int getCaSwitch() {
		return TelberenClientEnvironment_inside.getCaSwitch();
	}

	/**
	 * 初始化接口
	 * 
	 * @param host
	 * @param port
	 * @param appId
	 * @param appSecret
	 * @param user
	 */
	public void init(String host, int port, String appId, String appSecret, TelberenClientEnvironment_inside.User user) {
		// port and user are not checked; a null host, appId or appSecret only logs and leaves
		// RestApi uninitialized.
		if (Utils.checkNUll(host, appId, appSecret)) {
			Logger.d(tag, "LCSDK_RestApi init error! param is null");
			return;
		}
		mRestApi.init(host, port, appId, appSecret, user);
	}

	/**
	 * 初始化接口
	 * 
	 * @param host
	 * @param port
	 * @param appId
	 * @param appSecret
	 */
	public void init(String host, int port, String appId, String appSecret) {
		if (Utils.checkNUll(host, appId, appSecret)) {
			Logger.d(tag, "LCSDK_RestApi init error! param is null");
			return;
		}
		mRestApi.init(host, port, appId, appSecret);
	}

	/**
	 * appId is an int here, so only the three strings are checked.
	 */
	public void init_Md5(String env, int appId, String appSecret, String appMd5) {
		if (Utils.checkNUll(env, appSecret, appMd5)) {
			Logger.d(tag, "LCSDK_RestApi init_Md5 error! param is null");
			return;
		}
		mRestApi.init_Md5(env, appId, appSecret, appMd5);
	}

	public boolean loginRemoteServers(ProxySeverParameter[] aliveRemote) {
		return mRestApi.loginRemoteServers(aliveRemote);

	}

	public boolean resetAllAliveLogin() {
		return mRestApi.resetAllAliveLogin();
	}

	/**
	 * No argument check: index and hash go to the global environment as given.
	 */
	public void setCaInfo(int index, String hash) {
		TelberenClientEnvironment_inside.setCaInfo(index, hash);
	}

	public void setClient(String server, String token) {
		if (Utils.checkNUll(server, token)) {
			Logger.d(tag, "LCSDK_RestApi error! param is null");
			return;
		}
		TelberenClientEnvironment_inside.setClient(server, token);
	}

	public void setClientProject(String project) {
		TelberenClientEnvironment_inside.setProject(project);
	}

	public void setClientPushId(String pushId) {
		TelberenClientEnvironment_inside.setClientPushId(pushId);
	}

	public void setClientUaInfo(String name, String appName, String userId, String appId, String appVer,
			String platform, String imei, String imsi, String driverId, String phoneName) {
		TelberenClientEnvironment_inside.setClientUaInfo(name, appName, userId, appId, appVer, platform, imei, imsi,
				driverId, phoneName);
	}

	/**
	 * Same as the ten-argument overload, but it also passes brand.
	 */
	public void setClientUaInfo(String name, String appName, String userId, String appId, String appVer,
			String platform, String imei, String imsi, String driverId, String phoneName, String brand) {
		TelberenClientEnvironment_inside.setClientUaInfo(name, appName, userId, appId, appVer, platform, imei, imsi,
				driverId, phoneName, brand);
	}

	public void setClientUaTTid(String ttid) {
		TelberenClientEnvironment_inside.setClientUaTTid(ttid);
	}

	public void setClientVersion(String versionCode) {
		TelberenClientEnvironment_inside.setClientVersion(versionCode);
	}

	public void setUseKeepAlive(int bUseKeepAlive) {
		isUseKeepAlive = bUseKeepAlive;
	}

	public void setUserAuthInfo(String featureCode, String userName, String sessionId) {
		if (Utils.checkNUll(featureCode, userName, sessionId)) {
			Logger.e(tag, "LCSDK_RestApi setUserAuthInfo error! param is null");
			return;
		}
		// mRestApi is assigned once, in the constructor, from RestApi.getInstance(); this branch
		// only logs if that returned null.
		if (mRestApi != null) {
			mRestApi.setUserAuthInfo(featureCode, userName, sessionId);
		} else {
			Logger.e(tag, " RestApi is null");
		}
	}

	public int isUseKeepAlive() {
		return isUseKeepAlive;
	}

}
