// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Ties a screen part (a fragment) to a given React host: loadApp makes a ReactRootView running
 * the main component, which the caller places; the host calls are passed to the instance manager.
 */
public class ReactDelegate {

    private final Activity activity;
    private final ReactNativeHost reactNativeHost;
    private final String mainComponentName;
    private final Bundle launchOptions;
    private ReactRootView reactRootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        this.activity = activity;
        this.reactNativeHost = reactNativeHost;
        this.mainComponentName = appKey;
        this.launchOptions = launchOptions;
    }

    public void loadApp() {
        loadApp(mainComponentName);
    }

    public void loadApp(String appKey) {
        if (reactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        reactRootView = new ReactRootView(activity);
        reactRootView.startReactApplication(reactNativeHost.getReactInstanceManager(), appKey, launchOptions);
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    public void onHostResume() {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onHostResume(activity,
                    activity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) activity : null);
        }
    }

    public void onHostPause() {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onHostPause(activity);
        }
    }
}
