/*
 * Central ReactApplication for one React Native host that serves several bundles. init creates the
 * host and the static instance, registerModule maps module keys to built-in bundle paths, and
 * startReactContextInBackground builds the React context. Once the context is initialized outside
 * developer support, modules flagged forceUpdateFlag are checked through loadModule before they
 * load. Other modules load from their downloaded or built-in paths, together with up to three
 * cached preloads. Queued ActionListeners then fire, so modules must be registered before the
 * context initializes.
 */
package com.lc.lib.rn.react.unpack;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.TagLogger;
import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.BundleSpStore;
import com.lc.lib.rn.react.BatchBundleLoader;
import com.lc.lib.rn.react.BundleInfo;
import com.lc.lib.rn.react.BundleLoader;
import com.lc.lib.rn.react.ReactConfig;
import com.lc.lib.rn.react.ReactLauncher;
import com.lc.lib.rn.react.bean.AppInfo;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;
import com.lc.lib.rn.react.listener.ActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 单工程多bundle管理类
 */
public class UnpackReactManager implements ReactApplication {

    /**
     * Assigned by init; each call replaces the previous instance.
     */
    private static volatile ReactApplication instance;
    private ReactNativeHost reactNativeHost;
    private Application application;
    /**
     * 保存每个moduleKey对应的BundleOptions对象，其中bundleId为bundle地址
     */
    private Map<String, ReactConfig.BundleOptions> moduleEntries = new HashMap<>();
    /**
     * ReactContext是否初始化
     */
    private static volatile boolean reactInitialized;
    /**
     * Only its presence matters here: when non-null, the forced-update and bundle-sync branch runs
     * at context initialization.
     */
    private BatchBundleLoader unpackCallback;
    /**
     * Static and shared across instances; created by addListener and emptied after each
     * startReactContext.
     */
    private static List<ActionListener> listeners;

    /**
     * True as soon as init has run, even before any React context exists; isReactInitialized
     * tracks the context instead.
     */
    public static boolean isInitialized() {
        return null != instance;
    }

    public static ReactApplication getReactApp() {
        return Objects.requireNonNull(instance, "ReactApp must be init!");
    }

    public static boolean isReactInitialized() {
        return reactInitialized;
    }

    /**
     * The host is only built here; callers register modules and then call
     * startReactContextInBackground.
     */
    public static UnpackReactManager init(Application application, List<ReactPackage> packages, String jsName) {
        UnpackReactNativeHost host = new UnpackReactNativeHost(application, packages, jsName);
        UnpackReactManager reactApp = new UnpackReactManager();
        reactApp.reactNativeHost = host;
        instance = reactApp;
        reactApp.application = application;
        return reactApp;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public ReactConfig.BundleOptions getModuleEntry(String moduleKey) {
        return moduleEntries.get(moduleKey);
    }

    public String getBundlePath(String moduleKey) {
        ReactConfig.BundleOptions options = moduleEntries.get(moduleKey);
        // bundleId holds the built-in path passed to registerModule.
        return null == options ? null : options.bundleId;
    }

    public BatchBundleLoader getUnpackCallback() {
        return unpackCallback;
    }

    /**
     * Up to date only when the key is registered and its bundleUrl equals the hash text of info;
     * null info or an unknown key yields false.
     */
    public boolean isUpToDate(String moduleKey, com.lc.lib.rn.react.BundleInfo info) {
        if (null == info) {
            return false;
        }
        ReactConfig.BundleOptions options = getModuleEntry(moduleKey);
        if (null != options) {
            return TextUtils.equals(options.bundleUrl, info.getHash());
        } else {
            return false;
        }
    }

    public boolean hasModule(String key) {
        return moduleEntries.containsKey(key);
    }

    public void startReactContextInBackground() {
        ReactInstanceManager ctxManager = reactNativeHost.getReactInstanceManager();
        // Registered before the context is created so that its initialization is observed.
        ctxManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext reactContext) {
                TagLogger logger = TagLogger.of("lib-rn");
                logger.debug("Unpack-onReactContextInitialized--->");
                // Set before any bundle loads, so it is already true while the asynchronous
                // loadModule checks are still pending.
                reactInitialized = true;
                if (!reactNativeHost.getUseDeveloperSupport()) {
                    // 非开发调试模式下才加载bundle
                    List<String> moduleKeys;
                    // Without an unpack callback, forced modules are not loaded here at all,
                    // because collectPreloads skips them as well.
                    if (null != unpackCallback) {
                        moduleKeys = new ArrayList<>();
                        for (Map.Entry<String, ReactConfig.BundleOptions> item : moduleEntries.entrySet()) {
                            if (item.getValue().forceUpdateFlag) {
                                // 检测bundle更新后再加载bundle
                                loadModule(item.getKey(), item.getValue());
                            } else {
                                moduleKeys.add(item.getKey());
                            }
                        }
                        ReactLauncher.syncBundles(moduleKeys);
                    }

                    // For example, A with only a built-in asset maps to its bundleId and B,
                    // downloaded and unpacked, maps to its download path. Cached preloads are
                    // added last, so they override registered keys on collision.
                    Map<String, String> modules = collectPreloads();
                    for (Map.Entry<String, String> item : modules.entrySet()) {
                        // 加载bundle到core
                        CatalystInstance catalystInstance = ScriptLoadHelper.getCatalystInstance(getReactNativeHost());
                        ScriptLoadHelper.loadScript(application, catalystInstance, item.getKey(), item.getValue(), false);
                        logger.debug("loadScript-->moduleKey=" + item.getKey() + "bundlePath=" + item.getValue());
                    }
                }

                // Runs in developer-support mode too and does not wait for the asynchronous
                // loadModule results.
                startReactContext();
            }
        });

        try {
            // A failure is reported with code 18; the listener stays attached.
            ctxManager.createReactContextInBackground();
        } catch (Exception e) {
            ReactExceptionHandler.getInstance().reportException(18, e);
        }
    }

    private boolean isUnpacked(String moduleKey) {
        // Reads the flag stored under bundleRootPath + "unpack" + moduleKey, which defaults to
        // true when nothing is stored.
        return BundleSpStore.getBoolean3(BundleManager.bundleRootPath + "unpack" + moduleKey, true, application);
    }

    private Map<String, String> collectPreloads() {
        Map<String, String> modules = new HashMap<>();
        Set<String> moduleKeys = moduleEntries.keySet();
        for (String moduleKey : moduleKeys) {
            // Forced modules are left to loadModule.
            if (moduleEntries.get(moduleKey).forceUpdateFlag) {
                // 需检测更新的模块由loadModule加载
            } else {
                // Downloaded and unpacked uses the download path, downloaded but not unpacked is
                // omitted, and no download falls back to the built-in bundleId.
                if (BundleManager.hasDownloadBundleFile(new AppInfo(moduleKey))) {
                    if (isUnpacked(moduleKey)) {
                        // unpack了，直接使用新的地址
                        modules.put(moduleKey, BundleManager.getDownloadBundlePath2(new AppInfo(moduleKey)));
                    }
                } else {
                    modules.put(moduleKey, moduleEntries.get(moduleKey).bundleId);
                }
            }
        }
        // 追加缓存中最多3个预加载的bundle
        modules.putAll(PreloadCacheManager.getInstance().getPreloads());
        return modules;
    }

    private void startReactContext() {
        // Does nothing if addListener was never called; after clearing, later listeners wait for
        // the next context initialization.
        if (listeners == null) return;
        for (ActionListener listener : listeners) {
            if (listener != null) {
                listener.onAction();
            }
        }
        listeners.clear();
    }

    public static void addListener(ActionListener listener) {
        // Lazy creation: the lock guards only the assignment, while the null check and the add run
        // outside it.
        if (listeners == null) {
            // 类级锁
            synchronized(UnpackReactManager.class) {
                listeners = new ArrayList<>();
            }
        }
        listeners.add(listener);
    }

    private void loadModule(String moduleKey, ReactConfig.BundleOptions options) {
        // The asynchronous check result decides which path is loaded, or whether a download is
        // started instead.
        BundleLoader.loadAsync(new AppInfo(moduleKey), new Callback<BundleInfo>() {
            @Override
            public void onSuccess(BundleInfo data) {
                TagLogger logger = TagLogger.of("lib-rn");
                 String bundlePath = options.bundleId;
                 // When the registered bundleUrl matches the latest hash, the built-in bundleId is
                 // loaded.
                 if (isUpToDate(moduleKey, data)) {
                     // 内置bundle是最新的，由此加载
                     ScriptLoadHelper.loadScript(application, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), moduleKey, bundlePath, false);
                     logger.debug("loadScript-->moduleKey=" + moduleKey + ",bundlePath=" + bundlePath);
                 } else {
                     // 已下载bundle时检查是否unpack
                     if (BundleManager.hasDownloadBundleFile(new AppInfo(moduleKey))) {
                         logger.debug("startCheckUnpack-->moduleKey=" + moduleKey);
                         if (isUnpacked(moduleKey)) {
                             logger.debug("isUnpack==true-->moduleKey=" + moduleKey);
                             String localBundlePath = BundleManager.getDownloadBundlePath2(new AppInfo(moduleKey));
                             // Expected path for the latest hash; for hash "abc" it is bundleDir +
                             // "/bundle/abc/main.jsbundle".
                             String cacheBundlePath = BundleManager.bundleDir + "/bundle/" + data.getHash() + "/main.jsbundle";
                             logger.debug("equal localPath with cacheFileName -->moduleKey=" + moduleKey + ",localPath=" + localBundlePath + "   \ncacheFileName=" + cacheBundlePath);
                             if (TextUtils.equals(localBundlePath, cacheBundlePath)) {
                                 // 本地的bundle是最新的
                                 ScriptLoadHelper.loadScript(application, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), moduleKey, cacheBundlePath, false);
                                 logger.debug("loadScript-->moduleKey=" + moduleKey + ",bundlePath=" + cacheBundlePath);
                             } else {
                                 // 本地的bundle非最新的
                                 logger.debug("loadScript-->moduleKey=" + moduleKey + ",syncBundleDownload");
                                 // Starts a download with no callback; nothing is loaded for this
                                 // module now.
                                 BundleManager.loadBundleWithCallback(new AppInfo(moduleKey), data, null);
                             }
                         } else {
                             // Downloaded but not unpacked: no bundle is loaded for this module.
                             logger.debug("isUnpack==false-->moduleKey=" + moduleKey);
                         }
                     } else {
                         // 没有下载的bundle，加载内置bundle
                         ScriptLoadHelper.loadScript(application, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), moduleKey, bundlePath, false);
                     }
                 }
            }

            // Any failure code falls back to the built-in path.
            @Override
            public void onFail(String code, String msg) {
                // 检测失败时加载内置bundle
                ScriptLoadHelper.loadScript(application, ScriptLoadHelper.getCatalystInstance(getReactNativeHost()), moduleKey, options.bundleId, false);
                TagLogger.of("lib-rn").debug("loadScript-->moduleKey=" + moduleKey + ",bundlePath=" + options.bundleId + ",checkFail=" + code);
            }
        });
    }

    /**
     * Replaces any existing entry for the same key; returns this so calls can be chained.
     */
    public UnpackReactManager registerModule(String moduleKey, String bundle) {
        moduleEntries.put(moduleKey, new ReactConfig.BundleOptions(bundle));
        return this;
    }

    /**
     * Enables the forced-update branch at context initialization; returns this for chaining.
     */
    public UnpackReactManager setUnpackCallback(BatchBundleLoader callback) {
        this.unpackCallback = callback;
        return this;
    }
}
