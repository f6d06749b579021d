/*
 * ReactDelegate subclass whose loadApp(String) just forwards to the base. RNUnpackFragment creates
 * one per view to own its React root view and receive host lifecycle calls.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;

public class FragmentReactDelegate extends ReactDelegate {

    public FragmentReactDelegate(Activity activity, ReactNativeHost reactNativeHost, @Nullable String appKey, @Nullable Bundle launchOptions) {
        super(activity, reactNativeHost, appKey, launchOptions);
    }

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
    }
}
