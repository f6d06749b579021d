/*
 * Receives a tap on a push notification through the bundle passed to initData. It reads the
 * "customize" string, reports it to the guide layer when a listener is present, and forwards it to
 * PushIntentHandler as message_content with isPush set before closing itself.
 */
package com.mm.android.messagemodule.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.base.BaseActivity;
import com.lc.debug.guide.GuideManager;
import com.lc.debug.guide.contract.GuideProvider;
import com.mm.android.mobilecommon.utils.LogUtils;

public class HmsPushActionActivity extends BaseActivity {

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // A null bundle takes the else branch, which only logs and finishes.
        if (bundle != null) {
            String msg = bundle.getString("customize");

            // When the bundle exists but "customize" is empty, neither finish call is reached and
            // nothing is dispatched.
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.debug("29217", "onMessageReceived(HmsPushActionActivity.java:35)------->>msg=" + msg);

                //向引导层上报推送消息
                GuideProvider provider = GuideManager.getInstance().getGuideProvider();
                // Both the provider and its key-value listener are checked, since either can be
                // absent, and the message is passed with an empty key.
                if (provider != null && provider.getKeyValueListener() != null) {
                    provider.getKeyValueListener().onEntry("", msg);
                }
                // A fresh Intent is used only as a way to build a Bundle holding exactly these two
                // extras for handleBundle.
                Intent intent = new Intent();
                intent.putExtra("message_content", msg);
                intent.putExtra("isPush", true);
                PushIntentHandler.instance.handleBundle(this, intent.getExtras());
                finish();
            }
        } else {
            LogUtils.debug("29217", "onCreate(HmsPushActionActivity.java:45)------->>Huaweipush: bundle is null");

            finish();
        }
    }

    @Override
    public int getRootLayoutId() {
        return 0;
    }
}
