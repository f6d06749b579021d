package com.lc.lib.rn.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * A page that shows a React Native module: it names its bundle and packages, shows and hides its
 * loading view, can load another bundle path, and hands a result back to its caller.
 */
public interface ReactHost {

    String getBundlePath();

    Activity getActivity();

    List<ReactPackage> getReactPackages();

    void showLoading(String message);

    void dismissLoading();

    /**
     * Loads the bundle at the given path into this page.
     */
    void showMessage(String bundlePath);

    void finishWithResult(int resultCode, Bundle data);
}
