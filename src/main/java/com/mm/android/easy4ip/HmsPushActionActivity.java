/*
 * Opened from an HMS push action, it reads the "customize" extra, builds a push message from it
 * and runs its handler, then closes right away. It finishes in every branch: when there are no
 * extras, when no push message can be created, and after handling.
 */
package com.mm.android.easy4ip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.android.easy4ip.message.push.PushMessage;
import com.mm.android.easy4ip.message.push.MessageCenter;
import com.mm.android.easy4ip.share.util.ShareUtils;
import com.mm.android.mobilecommon.utils.LogUtils;

public class HmsPushActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String message = bundle.getString("customize");
            LogUtils.debug("29217", "onCreate(HmsPushActionActivity.java:32)------->>" + message);
            // The night-push decision is made from the raw extra string and passed to the factory
            // together with it.
            boolean isNightPush = ShareUtils.isNightPush(message);
            PushMessage messageCenter = MessageCenter.getInstance().createPushMessage(isNightPush, message);
            if (messageCenter == null) {
                LogUtils.debug("29217", "onCreate(HmsPushActionActivity.java:37)------->>messageCenter == null");
                finish();
            } else {
                // Notification display is turned off on the message before handle runs, and an
                // empty string is passed as handle's second argument.
                messageCenter.setShowNotification(false);
                messageCenter.handle(this, "", message);
                finish();
            }
        } else {
            LogUtils.debug("29217", "onCreate(HmsPushActionActivity.java:45)------->>Huaweipush: bundle is null");
            finish();
        }
    }
}
