package com.mm.android.easy4ip.share.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

/**
 * Shared app-level state for the app's services: whether a user is signed in and the current
 * Firebase push token.
 */
public class ShareUtils {

    /** Whether a user is signed in, as the user module's account service reports it. */
    public static boolean isLogin(Context context) {
        return ProviderRouter.getUserProvider().isLogin();
    }

    /**
     * The current Firebase token, or "" when Firebase has none yet. A non-empty token is also kept
     * under "google_push_token", where the push configuration provider reads the token it sends
     * to the server.
     */
    public static String getFcmToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        DataStore.getInstance(AppContextHolder.getContext()).putString("google_push_token", token);
        return token;
    }
}
