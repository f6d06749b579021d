/*
 * Callbacks that LCSDK_Login.setListener wraps in a LoginAdaptListener and registers with the
 * LoginListener observers.
 */
package com.lorreno.lcsdk;

public interface LCSDK_LoginListener {
	public void onLoginResult(int err, String deviceid, int errno);
	public void onGetDevP2PInfo(String devP2PInfo);
	public void onP2PLogInfo(String jsonString);
	public void onP2PICELogInfo(String jsonString);
	public void onNetSDKDisconnect(String deviceid);
}
