/*
 * On an FCM token refresh for a logged-in user, asks the push config provider to query all
 * switches. It records the token as updated when the reply's what field is 1.
 */
package com.mm.android.easy4ip.services;

import android.os.Message;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.mm.android.easy4ip.share.helper.ShareUtils;
import com.mm.android.logic.config.AppEnvironment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class GoogleTokenReceiveService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // The token is read back from ShareUtils rather than received as a parameter. An empty
        // token or a logged-out user stops here.
        String refreshedToken = ShareUtils.getFcmToken();
        LogUtils.log("PushStrategy","Fcm token refresh:"+refreshedToken);
        if (refreshedToken.length() == 0 || !ShareUtils.isLogin(this)) {
            return;
        }
        LogUtils.log("PushStrategy","start update Fcm token...");
        // The handler runs on the main looper. Replies other than 1 leave the updated flag as it
        // was.
        MessageHandler resultCallback = new MessageHandler(getMainLooper()) {
            @Override
            public void onMessage(Message message) {
                if (1 == message.what) {
                    AppEnvironment.setPushTokenUpdated(true);
                }
            }
        };
        ProviderRouter.getPushConfigProvider().queryAllSwitches(resultCallback);
    }
}
