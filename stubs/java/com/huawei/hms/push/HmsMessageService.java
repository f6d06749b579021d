// Stand-in for the HMS push kit's message service (com.huawei.hms.push, served only from the
// vendor's repository): the service that the push kit hands data messages and tokens to. Here no
// push kit runs; a test hands a message to the service as the kit would.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception e) {
    }
}
