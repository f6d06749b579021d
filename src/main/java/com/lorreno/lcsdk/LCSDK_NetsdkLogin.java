package com.lorreno.lcsdk;

/**
 * This interface is used to call sdk
 */
public interface LCSDK_NetsdkLogin {

	/**
	 * 纯sdk 登录接口同步调用
	 * 
	 * @param lUserID
	 *            UserID
	 * @param value
	 *            登录参数
	 * @return 登录返回结果
	 */

	public String netSDKLoginSyn(int lUserID, String value);

	/**
	 * 纯sdk 登录接口异步调用
	 * 
	 * @param lUserID
	 *            UserID
	 * @param value
	 *            登录参数
	 * @return 错误码
	 */

	public int netSDKLoginAsyn(int lUserID, String value);
	
}
