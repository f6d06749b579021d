/*
 * Adapts the login observer callbacks to an LCSDK_LoginListener. Most events are forwarded
 * unchanged. onP2PICELogInfo first parses the text as a JSON object and adds a millisecond
 * "timestamp" field before forwarding; if parsing fails, the event is only logged and never
 * reaches the listener.
 */
package com.lorreno.lcsdk.listener;

import com.lorreno.common.log.Logger;
import com.lorreno.lcsdk.LCSDK_LoginListener;
import com.lorreno.lcsdk.login.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAdaptListener implements LoginListener.ILoginObserver {
private LCSDK_LoginListener mListener = null;

    /**
     * The listener must not be null, because every callback dereferences it without a check.
     */
    public LoginAdaptListener (LCSDK_LoginListener listener) {
    	super();
    	mListener = listener;
    }
	@Override
	public void onLoginResult(int errorId, String errorMsg, int reqId) {
		mListener.onLoginResult(errorId, errorMsg, reqId);
	}

	@Override
	public void onNetSDKDisconnect(String msg) {
		mListener.onNetSDKDisconnect(msg);
	}

	@Override
	public void onP2PICELogInfo(String info) {
		Logger.d("LCSDK", "onP2PICELogInfo from commonsdk: " + info);
		//在此处添加时间戳，首先对info进行包装后再调用上报接口
		try {
			// Any text that is not a JSON object throws JSONException here, so the event is
			// dropped.
			JSONObject json = new JSONObject(info);
			//添加时间戳
			Long time = System.currentTimeMillis();
			json.put("timestamp", time);
			String jsonStr = json.toString();
			Logger.d("LCSDK", "onP2PICELogInfo report to listener: " + jsonStr);
			mListener.onP2PICELogInfo(jsonStr);
		} catch (JSONException e) {
			Logger.d("LCSDK", "onP2PICELogInfo parse error: exception occur");
		}

	}

	@Override
	public void onGetDevP2PInfo(String info) {
		mListener.onGetDevP2PInfo(info);
	}

	@Override
	public void onP2PLogInfo(String info) {
		mListener.onP2PLogInfo(info);
	}

}
