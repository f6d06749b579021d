package com.mm.android.easy4ip.services;

import android.os.Message;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.mm.android.easy4ip.share.helper.ShareUtils;
import com.mm.android.logic.config.AppEnvironment;
import com.mm.android.mobilecommon.base.ResultCallback;
import com.mm.android.mobilecommon.utils.AppLog;
import com.mm.android.unifiedapimodule.ApiManager;

public class GoogleTokenReceiveService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = ShareUtils.getFcmToken();
        AppLog.log("PushStrategy","Fcm token refresh:"+refreshedToken);
        if (refreshedToken.length() == 0 || !ShareUtils.isLogin(this)) {
            return;
        }
        AppLog.log("PushStrategy","start update Fcm token...");
        ResultCallback resultCallback = new ResultCallback(getMainLooper()) {
            @Override
            public void onResult(Message message) {
                if (1 == message.what) {
                    AppEnvironment.setPushTokenUpdated(true);
                }
            }
        };
        ApiManager.getPushModule().updatePushToken(resultCallback);
    }
}
