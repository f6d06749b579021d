/*
 * Supplies the React activity delegate for AsyncReactActivity. Launch options are not computed:
 * they are a bundle the activity injects through setLaunchOptions. The host comes from
 * UnpackReactManager's shared React app rather than from the activity's application. Each
 * lifecycle override runs the base behavior first and then logs, so the ordering matches
 * ReactActivityDelegate.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.lc.lib.rn.RnLog;

public class AsyncActivityDelegate extends ReactActivityDelegate {

    /**
     * Stays null until setLaunchOptions is called. The activity sets it in onCreate from the
     * intent extras, before it calls onCreate on the delegate, and getLaunchOptions returns it
     * unchanged.
     */
    @Nullable
    private Bundle launchOptions;

    public AsyncActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    public void setLaunchOptions(Bundle launchOptions) {
        this.launchOptions = launchOptions;
    }

    @Override
    @Nullable
    protected Bundle getLaunchOptions() {
        return launchOptions;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        RnLog.i("AsyncActivityDelegate->getReactNativeHost()");
        return UnpackReactManager.getReactApp().getReactNativeHost();
    }

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
        RnLog.i("AsyncActivityDelegate->loadApp");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RnLog.i("AsyncActivityDelegate->onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RnLog.i("AsyncActivityDelegate->onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        RnLog.i("AsyncActivityDelegate->onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        RnLog.i("AsyncActivityDelegate->onResume");
    }
}
