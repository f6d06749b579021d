/*
 * Adapts login callbacks to an Android Handler: only a NetSDK disconnect is forwarded, as message
 * 0 carrying the result string, and every other callback is ignored.
 */
package com.lorreno.lcsdk.login;

import android.os.Handler;
import android.os.Message;

public class LoginObserver implements LoginListener.ILoginObserver {
	private Handler mHandler;
	
	public LoginObserver(Handler handler){
		mHandler = handler;
	}

	@Override
	public void onNetSDKDisconnect(String result) {
		Message msg = mHandler.obtainMessage(0, result);
		msg.sendToTarget();
	}

	@Override
	public void onLoginResult(int code, String msg, int pushPort) {
		 
	}

	@Override
	public void onGetDevP2PInfo(String sn) {
		 
	}

	@Override
	public void onP2PICELogInfo(String sn) {
		 
	}

	@Override
	public void onP2PLogInfo(String sn) {
		 
	}
}
