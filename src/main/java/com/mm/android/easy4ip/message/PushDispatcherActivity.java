/*
 * Forwards a push tap to the main screen: it launches the MainActivity route with this intent's
 * extras and fixed flags, then closes itself.
 */
package com.mm.android.easy4ip.message;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.common.baseclass.BaseActivity;

public class PushDispatcherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/app/activity/MainActivity")
                .with(getIntent().getExtras())
                .addFlags(335544320)
                .navigation(PushDispatcherActivity.this);
        // Finishing right away keeps this dispatcher out of the back stack.
        finish();
    }
}
