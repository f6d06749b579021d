// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a ReactInstanceManager.
 */
public class ReactInstanceManagerBuilder {

    Application application;
    Activity currentActivity;
    String jsBundleFile;
    String jsMainModulePath;
    NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler;
    boolean useDeveloperSupport;
    LifecycleState initialLifecycleState;
    /**
     * Packages, main module path and dev-support flag are stored, but this stub's manager ignores
     * them, unlike React Native, which builds modules and dev support from them.
     */
    final List<ReactPackage> packages = new ArrayList<>();

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
        return this;
    }

    /**
     * A path on the file system, or an asset written as "assets://name".
     */
    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        this.jsBundleFile = jsBundleFile;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        this.jsMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        this.nativeModuleCallExceptionHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        this.useDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState state) {
        this.initialLifecycleState = state;
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
        if (reactPackages != null) {
            packages.addAll(reactPackages);
        }
        return this;
    }

    public ReactInstanceManager build() {
        if (application == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        if (initialLifecycleState == null) {
            throw new IllegalStateException("Initial lifecycle state was not set");
        }
        // React Native also requires an activity when the initial state is RESUMED; this stub does
        // not.
        if (jsBundleFile == null && !useDeveloperSupport) {
            throw new IllegalStateException("JS Bundle File has to be provided when dev support is disabled");
        }
        return new ReactInstanceManager(this);
    }
}
