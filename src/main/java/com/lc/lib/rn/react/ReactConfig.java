package com.lc.lib.rn.react;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the React Native library: the bundle name that prefixes stored bundle keys, the
 * loader of bundle descriptions, debug mode, and string values kept per app id.
 */
public class ReactConfig {

    private static volatile ReactConfig instance;

    private Application application;
    private String bundleName;
    private BundleJsLoader bundleLoader;
    private boolean debug;
    private final Map<String, String> configs = new ConcurrentHashMap<>();

    private ReactConfig() {
    }

    public static ReactConfig getInstance() {
        if (instance == null) {
            synchronized (ReactConfig.class) {
                if (instance == null) {
                    instance = new ReactConfig();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public BundleJsLoader getBundleLoader() {
        return bundleLoader;
    }

    public void setBundleLoader(BundleJsLoader bundleLoader) {
        this.bundleLoader = bundleLoader;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebugEnabled(boolean debug) {
        this.debug = debug;
    }

    /**
     * The value kept for the key, or null.
     */
    public String getConfig(String key) {
        return key == null ? null : configs.get(key);
    }

    /**
     * Where a module's built-in bundle is (bundleId), the hash of that bundle (bundleUrl, compared
     * with the published hash), and whether it waits for the update check before loading.
     */
    public static class BundleOptions {
        public String bundleId;
        public String bundleUrl;
        public boolean forceUpdateFlag;

        public BundleOptions(String bundleId) {
            this.bundleId = bundleId;
        }
    }
}
