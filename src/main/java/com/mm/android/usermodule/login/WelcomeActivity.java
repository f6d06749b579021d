package com.mm.android.usermodule.login;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.usermodule.R;

/**
 * Welcome screen that base-type apps show to a signed-out user (LoginInterceptor, AppSessionHelper);
 * its button opens the login screen with the extras the welcome route was given.
 */
@Route(path = "/UserModule/activity/WelcomeActivity")
public class WelcomeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_welcome_activity);
        findViewById(R.id.user_welcome_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/UserModule/activity/UserLoginActivity").greenChannel()
                        .with(getIntent().getExtras()).navigation(WelcomeActivity.this);
                finish();
            }
        });
    }
}
