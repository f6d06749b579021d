package com.mm.android.messagemodule.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Hands the extras of a tapped push ("isPush", "message_content") to the main screen, which
 * routes the message; the main screen is started or brought to the front.
 */
public final class PushIntentHandler {

    public static final PushIntentHandler instance = new PushIntentHandler();

    private PushIntentHandler() {
    }

    /**
     * A null bundle still brings the main screen up, with nothing to route.
     */
    public void handleBundle(Activity activity, Bundle bundle) {
        ARouter.getInstance().build("/app/activity/MainActivity")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity);
    }
}
