/*
 * Short-lived activity that makes sure app start-up has run and then hands its intent extras to
 * PushIntentHandler before closing. It uses getReactApp as a probe: if that throws, InitManager is
 * run for the application first.
 */
package com.mm.android.messagemodule.push;

import android.os.Bundle;

import app.base.common.context.AppContextHolder;
import app.init.core.InitManager;

import com.lc.lib.rn.react.unpack.UnpackReactManager;
import com.mm.android.mobilecommon.base.BaseActivity;

public class PushDispatcherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        try {
            // Called only to see whether it throws; its return value is not used.
            UnpackReactManager.getReactApp();
        } catch (Exception e) {
            PushChannels.msgChannel.warn("Splash 未初始化 InitManager初始化PERIOD_APP_INIT_SPL_ACT");
            InitManager.getInstance().init(AppContextHolder.getApplication(), 2);
        } finally {
            // In finally, so the bundle is dispatched and the activity closes both when the probe
            // succeeds and after the fallback init.
            PushIntentHandler.instance.handleBundle(this, bundle);
            finish();
        }
    }
}
