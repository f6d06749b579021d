/*
 * Static entry points that hand setup to the library's singletons. init passes the application to
 * ReactConfig, addEventListenerAndSetup stores the bundle loader and bundle name there, and
 * setDebug toggles ReactConfig's debug flag. setConfig broadcasts a key/value pair through
 * ReactInstanceCache, and createUnpackLoader builds an UnpackReactManager.
 */
package com.lc.lib.rn;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.lc.lib.rn.react.BundleJsLoader;
import com.lc.lib.rn.react.ReactConfig;
import com.lc.lib.rn.react.ReactInstanceCache;
import com.lc.lib.rn.react.unpack.UnpackReactManager;

import java.util.List;

public class RnFacade {

    public static void addEventListenerAndSetup(BundleJsLoader loader, String schemes) {
        ReactConfig.getInstance().setBundleLoader(loader);
        // BundleManager reads this name only once, when its class loads, to prefix its storage
        // keys. It must therefore be set before BundleManager is first used.
        ReactConfig.getInstance().setBundleName(schemes);
    }

    public static UnpackReactManager createUnpackLoader(Application application, List<ReactPackage> packages, String baseUrl) {
        return UnpackReactManager.init(application, packages, baseUrl);
    }

    public static void setConfig(String configKey, String value) {
        ReactInstanceCache.getInstance().broadcastEvent(configKey, value);
    }

    public static void init(Application application) {
        ReactConfig.getInstance().init(application);
    }

    public static void setDebug(boolean enable) {
        ReactConfig.getInstance().setDebugEnabled(enable);
    }
}
