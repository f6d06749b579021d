package com.lc.lib.rn.react.unpack;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.lc.lib.rn.react.ReactConfig;

import java.util.List;

/**
 * Host of the shared React instance into which module bundles are loaded one after another; it
 * starts from the base bundle jsName (a file path or "assets://name").
 */
public class UnpackReactNativeHost extends com.facebook.react.ReactNativeHost {

    private final List<ReactPackage> packages;
    private final String jsName;

    public UnpackReactNativeHost(Application application, List<ReactPackage> packages, String jsName) {
        super(application);
        this.packages = packages;
        this.jsName = jsName;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return ReactConfig.getInstance().isDebug();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return packages;
    }

    @Override
    protected String getJSBundleFile() {
        return jsName;
    }
}
