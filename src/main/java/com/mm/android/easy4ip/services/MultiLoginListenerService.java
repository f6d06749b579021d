/*
 * Registers itself with Easy4IpComponentApi as the SDK listener while created and clears the
 * listener on destroy. When a logged-in user's SDK status is 40004 or 40005, it posts sticky code
 * -1 through EventPoster.
 */
package com.mm.android.easy4ip.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.mm.android.easy4ip.share.helper.ShareUtils;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.mm.easy4IpApi.ISdkListener;

/**
 * 多点登录服务：监控sdk状态
 */
public class MultiLoginListenerService extends Service implements ISdkListener {
    /**
     * An empty binder that lets clients bind and so keep the service alive; it exposes no methods.
     */
    static class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Easy4IpComponentApi.instance().SetListener(this);
    }

    @Override
    public void onDestroy() {
        Easy4IpComponentApi.instance().SetListener(null);
        super.onDestroy();
    }

    @Override
    public void onStatus(int iStatus) {
        final Context context = ApiManager.getInstance().getContext();
        // Uses ApiManager's context, and with none available the status is ignored.
        if (context == null) {
            return;
        }
        if (ShareUtils.isLogin(context)) {
            // Other statuses, or any status while logged out, post nothing.
            if (iStatus == 40004 || iStatus == 40005) {
                EventPoster.postStickyCode(-1);
            }
        }

    }
}
