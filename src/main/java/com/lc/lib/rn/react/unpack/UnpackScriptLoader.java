/*
 * Static loader that resolves a host's CatalystInstance and loads bundle paths into it, skipping
 * any path it has already loaded. The loaded-path set and the key-to-path map are process-wide and
 * are never cleared here.
 */
package com.lc.lib.rn.react.unpack;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 加载bundle文件，已加载过的bundle不再重复加载
 * 并记录已加载的bundle及moduleKey对应的bundlePath
 */
public class UnpackScriptLoader {
    /**
     * Deduplicates by path string, not by key: a second key with the same path returns early and
     * is not recorded in bundlePaths.
     */
    private static volatile Set<String> loadedScripts = new HashSet<>();
    private static Map<String, String> bundlePaths = new HashMap<>();

    /**
     * Returns null before the manager or current React context exists.
     */
    @Nullable
    public static CatalystInstance getCatalystInstance(ReactNativeHost nativeHost) {
        ReactInstanceManager instanceManager = nativeHost.getReactInstanceManager();
        if (null == instanceManager) {
            Log.e("ScriptLoadHelper", "manager is null!!");
            return null;
        }
        ReactContext context = instanceManager.getCurrentReactContext();
        if (null == context) {
            Log.e("ScriptLoadHelper", "context is null!!");
            return null;
        }
        return context.getCatalystInstance();
    }

    /**
     * 加载bundle到CatalystInstance中
     *
     * @param context   上下文
     * @param instance  上下文CatalystInstance的实例
     * @param key       bundle对应的key
     * @param bundle    bundle地址
     * @param isSync    加载是否同步（true:同步、false:异步）
     */
    public static void loadScript(Context context, CatalystInstance instance, String key, String bundle, boolean isSync) {
        try {
            // An already loaded path returns without loading or recording anything.
            if (loadedScripts.contains(bundle)) {
                return;
            }
            String assetUrlPrefix = "assets://";
            // The full string, prefix included, goes to the asset loader; other strings are file
            // paths used as both source URL and file name.
            if (bundle.startsWith(assetUrlPrefix)) {
                // 从assets加载的情况
                instance.loadScriptFromAssets(context.getAssets(), bundle, isSync);
            } else {
                // 从文件系统里面加载的情况
                instance.loadScriptFromFile(bundle, bundle, isSync);
            }
            // Recorded only after a successful load call; failures are reported with code 17 and
            // leave the path unrecorded, so a later call tries again.
            loadedScripts.add(bundle);
            bundlePaths.put(key, bundle);
        } catch (Exception e) {
            ReactExceptionHandler.getInstance().reportException(17, e);
        }
    }

    /**
     * Sends the given string to JS listeners of the "sm-bundle-changed" device event.
     */
    public static void emitBundleChanged(ReactContext ctx, String event) {
        ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("sm-bundle-changed", event);
    }
}
