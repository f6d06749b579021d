/*
 * Startup initializer that keeps the Application in a static field for getApplication, then
 * initializes BundleManager and after it SoLoader; it declares itself synchronous, with priority
 * 0, for process 0.
 */
package com.lc.lib.rn.core.init;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.lc.lib.dispatch.util.TagLogger;
import com.lc.lib.rn.download.BundleManager;

import app.init.core.BaseInitializer;

public class RnApplication extends BaseInitializer implements ReactApplication {
    /**
     * Stays null until doInit runs.
     */
    private static Application application;

    public static Application getApplication(){
        return application;
    }

    @Override
    protected boolean doInit(Application app, int process) {
        application = app;
        BundleManager.init(app);
        TagLogger.of("lc-").error("RectNativeInit---->doInit");
        SoLoader.init(app, false);
        return true;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // Returns no host, so any caller asking this ReactApplication for a ReactNativeHost gets
        // null.
        return null;
    }

    @Override
    public int[] getProcesses() {
        return new int[]{0};
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public int priority() {
        return 0;
    }

}
