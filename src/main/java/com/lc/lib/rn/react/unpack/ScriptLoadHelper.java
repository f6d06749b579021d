/*
 * Static helpers for loading JS bundles into a running React Native CatalystInstance and
 * remembering which path each module key was loaded from. getCatalystInstance resolves the
 * instance from a host, loadScript loads from assets or the file system and records the path, and
 * the lookups read that record.
 */
package com.lc.lib.rn.react.unpack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.react.cache.ReactExceptionHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ScriptLoadHelper {

	/**
	 * Paths are added after each load but never consulted here, so loadScript runs again for a
	 * path that has already been loaded.
	 */
	private static volatile Set<String> loadedScripts = new HashSet<>();
	/**
	 * Module key to last loaded path; a later load for the same key overwrites it.
	 */
	private static Map<String, String> bundlePaths = new HashMap<>();

	/**
	 * Returns null before the host's manager or current React context exists, for example before
	 * onReactContextInitialized has fired.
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

	public static String getBundlePath(String moduleKey) {
		return bundlePaths.get(moduleKey);
	}

	public static boolean hasBundle(String moduleKey) {
		// A missing key and an empty recorded path both count as no bundle.
		return !TextUtils.isEmpty(bundlePaths.get(moduleKey));
	}

	/**
	 * 判断bundlePath是否已存在列表中
	 */
	public static boolean containsBundlePath(String path) {
		try {
			return bundlePaths.containsValue(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void loadScript(Context context, CatalystInstance instance, String key, String bundle, boolean isSync) {
		try {
			String assetUrlPrefix = "assets://";
			// The full string, prefix included, is passed to the asset loader; any other string is
			// treated as a file path used both as source URL and file name.
			if (bundle.startsWith(assetUrlPrefix)) {
				RnLog.log.info("CatalystInstance Load from assets moduleKey:%s  ,bundlePath:%s",  key, bundle);
				instance.loadScriptFromAssets(context.getAssets(), bundle, isSync);
				// 从assets加载的情况
			} else {
				RnLog.log.info("CatalystInstance Load from file moduleKey:%s  ,bundlePath:%s",  key, bundle);
				// 从文件系统里面加载的情况
				instance.loadScriptFromFile(bundle, bundle, isSync);
			}
			// Reached only when the load call did not throw; a null instance or load error is
			// reported with code 17 and nothing is recorded.
			loadedScripts.add(bundle);
			bundlePaths.put(key, bundle);
		} catch (Exception e) {
			ReactExceptionHandler.getInstance().reportException(17, e);
		}
	}

	/**
	 * Notifies JS listeners of the "sm-bundle-changed" device event, passing the given string as
	 * the payload.
	 */
	public static void emitBundleChanged(ReactContext ctx, String event) {
		ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("sm-bundle-changed", event);
	}

}
