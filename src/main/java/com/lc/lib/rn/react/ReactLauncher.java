/*
 * Entry points for opening a React Native page for a bundle and for fetching bundles.
 * startOrDownload picks a local bundle source in order (unpacked bundle, downloaded file,
 * installed bundle), opens the page with it at once, then starts a download in the downLoad scene.
 * With no local bundle it only downloads, in the downLoadAndStart scene, through
 * ReactDownloadCallback or BundleDownloadCallback chosen by listener type. startReactActivity
 * resolves an ARouter route, copies the bundle's declared fields into string extras and navigates.
 */
package com.lc.lib.rn.react;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.core.BundleWayInfo;
import com.lc.lib.rn.callback.ProgressCallback2;
import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.BundleSpStore;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.bean.AppInfo;
import com.lc.lib.rn.react.listener.ActionListener;
import com.lc.lib.rn.react.listener.DownloadListener2;
import com.lc.lib.rn.react.listener.ReactLifecycleListener;
import com.lc.lib.rn.react.unpack.ScriptLoadHelper;
import com.lc.lib.rn.react.unpack.UnpackReactManager;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

public class ReactLauncher {
    /**
     * The debug_path marker gives the base activity. A bundle flagged as unpacked in stored prefs
     * (key: root path + "unpack" + app id) or known to ScriptLoadHelper gives the async activity.
     * Otherwise the bundle's isUnpack flag picks async or base. In both later cases a
     * BundleWayInfo with a non-empty way replaces the route, e.g. way "/RN/Custom" on a non-unpack
     * bundle yields "/RN/Custom" instead of "/RN/ReactBaseActivity".
     */
    private static String resolveRnPath(Activity activity, BundleInfo bundleInfo, String bundlePath) {
        //判断bundle是否解析过
        boolean hasUnpackBundle = BundleSpStore.getBoolean3(BundleManager.bundleRootPath + "unpack" + bundleInfo.getAppId(), false, activity);
        String path;
        // Returns early, so debug routes skip the route log below.
        if ("debug_path".equals(bundlePath)) {//debug模式
            return "/RN/ReactBaseActivity";
        } else if (hasUnpackBundle || ScriptLoadHelper.containsBundlePath(bundlePath)) {
            // Here isUnpack is not consulted; an unpacked record leads to the async route unless a
            // way is set.
            if (bundleInfo instanceof BundleWayInfo) {
                String way = ((BundleWayInfo) bundleInfo).getWay();
                if (TextUtils.isEmpty(way)) {
                    path = "/RN/AsyncReactActivity";
                } else {
                    path = way;
                }
            } else {
                path = "/RN/AsyncReactActivity";
            }
        } else {
            if (bundleInfo instanceof BundleWayInfo) {//BundleInfo可指定跳转路径
                if (bundleInfo.isUnpack()) {//bundle解析时
                    String way = ((BundleWayInfo) bundleInfo).getWay();
                    if (TextUtils.isEmpty(way)) {
                        path = "/RN/AsyncReactActivity";
                    } else {
                        path = way;
                    }
                } else {//bundle不解析
                    String way = ((BundleWayInfo) bundleInfo).getWay();
                    if (TextUtils.isEmpty(way)) {
                        path = "/RN/ReactBaseActivity";
                    } else {
                        path = way;
                    }
                }
            } else {
                if (bundleInfo.isUnpack()) {
                    path = "/RN/AsyncReactActivity";
                } else {
                    path = "/RN/ReactBaseActivity";
                }
            }
        }
        RnLog.log.info("RNPath---->%s", path);
        return path;
    }

    public static void start(Activity activity, BundleInfo bundleInfo) {
        startOrDownload(activity, bundleInfo, null);
    }

    public static void startWithCallback(Activity activity, BundleInfo bundleInfo, ReactLifecycleListener listener) {
        startOrDownload(activity, bundleInfo, listener);
    }

    /**
     * The listener is also used for page events only when it is a ReactLifecycleListener; any
     * other DownloadListener2 receives download callbacks only.
     */
    public static void startOrDownload(Activity activity, BundleInfo bundleInfo, DownloadListener2 listener) {
        String bundlePath;
        /**
         * 首先查找预存资源缓存：预置bundle->离线包bundle->线上bundle
         */
        if (UnpackReactManager.isInitialized() && ScriptLoadHelper.hasBundle(bundleInfo.getAppId())) {//1，当有成功解析的Bundle时
            // Each local branch opens the page first and then calls downloadAndStartDefault with
            // the same listener.
            bundlePath = ScriptLoadHelper.getBundlePath(bundleInfo.getAppId());
            /**
             * 启动预存资源bundle
             */
            startReactActivity(activity, bundleInfo, bundlePath, listener instanceof ReactLifecycleListener ? (ReactLifecycleListener) listener : null);
            /**
             * 开始拉取事务
             */
            downloadAndStartDefault(activity, bundleInfo, listener);
        } else if (BundleManager.hasDownloadBundleFile(bundleInfo)) {//2，当本地有下载成功bundle时
            // This key joins root path and app id with "/", while the unpack flag key in
            // resolveRnPath uses "unpack" with no slash.
            String bundleRootPath = BundleManager.bundleRootPath;
            bundlePath = BundleSpStore.getString3(bundleRootPath + "/" + bundleInfo.getAppId(), activity);
            /**
             * 启动下载离线bundle
             */
            startReactActivity(activity, bundleInfo, bundlePath, listener instanceof ReactLifecycleListener ? (ReactLifecycleListener) listener : null);
            /**
             * 开始拉取事务
             */
            downloadAndStartDefault(activity, bundleInfo, listener);
        } else if (BundleManager.hasBundle(bundleInfo)) {//3，当App有安装的Bundle时
            // For an installed bundle, the value from getBundleVersion is used as the bundle path.
            bundlePath = BundleManager.getBundleVersion(bundleInfo);
            /**
             * 启动AppBundle
             */
            startReactActivity(activity, bundleInfo, bundlePath, listener instanceof ReactLifecycleListener ? (ReactLifecycleListener) listener : null);
            /**
             * 开始拉取事务
             */
            downloadAndStartDefault(activity, bundleInfo, listener);
        } else {
            // Nothing is opened here; the downLoadAndStart scene travels with the download
            // callback into BundleManager.loadBundle.
            if (listener instanceof ReactLifecycleListener) {
                /**
                 * 开始拉取事务，线上bundle
                 */
                downloadAndStart(activity, bundleInfo, RNConstants.DownLoadBundleScene.downLoadAndStart, (ReactLifecycleListener) listener);
            } else {
                /**
                 * 开始拉取事务，线上bundle
                 */
                downloadAndStartWithListener(activity, bundleInfo, RNConstants.DownLoadBundleScene.downLoadAndStart, listener);
            }
        }
    }

    public static void startWithBundlePath(Activity activity, BundleInfo bundleInfo, String bundlePath) {
        startReactActivity(activity, bundleInfo, bundlePath, null);
    }

    /**
     * onFinish fires before navigation starts; onReady follows on arrival, and onSuccess2 with a
     * null scene and code -2 follows a lost route.
     */
    public static void startReactActivity(Activity activity, BundleInfo bundleInfo, String bundlePath, ReactLifecycleListener listener) {
        Log.e("startApp", "ReactNativeJS------------------->startRN");
        if (listener != null) {
            listener.onFinish();
        }
        final Postcard postcard = ARouter.getInstance().build(resolveRnPath(activity, bundleInfo, bundlePath))
                .withString("bundlePath", bundlePath);
        try {
            // Copies only fields declared on the runtime class, not inherited ones, as string
            // extras named after each field; a null value becomes "null". The first exception,
            // e.g. IllegalAccessException from a private field, is printed and stops the remaining
            // fields.
            for (Field field : bundleInfo.getClass().getDeclaredFields()) {
                postcard.withString(field.getName(), String.valueOf(field.get(bundleInfo)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request id is the bundle object's toString value.
        postcard.withString("extra_request_id", "" + bundleInfo);
        final NavigationCallback callback = new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                RnLog.log.error("onLost()---->");
                if (listener != null) {
                    listener.onSuccess2(null, "-2", "NavigationCallback.onLost()" + postcard.getPath());
                }
            }

            @Override
            public void onArrival(Postcard postcard) {
                RnLog.log.debug("onArrival()---->");
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        };
        // Any route containing AsyncReact, a custom way included, waits for the unpacked React
        // runtime; if it is not ready, navigation is deferred to an ActionListener.
        if (postcard.getPath().contains("AsyncReact")) {
            if (UnpackReactManager.isReactInitialized()) {
                postcard.navigation(activity, callback);
            } else {
                UnpackReactManager.addListener(new ActionListener() {
                    @Override
                    public void onAction() {
                        postcard.navigation(activity, callback);
                    }
                });
            }
        } else {
            postcard.navigation(activity, callback);
        }

    }

    /**
     * Downloads only, in the downLoad scene; ReactDownloadCallback then hands a null listener to
     * BundleManager.loadBundle.
     */
    public static void downloadBundle(Activity activity, BundleInfo bundleInfo) {
        downloadAndStart(activity, bundleInfo, RNConstants.DownLoadBundleScene.downLoad, null);
    }

    /**
     * 下载线上bundle
     */
    public static void downloadAndStart(Activity activity, BundleInfo bundleInfo, RNConstants.DownLoadBundleScene downLoadBundleScene, ReactLifecycleListener listener) {
        BundleLoader.loadAsync(bundleInfo, new ReactDownloadCallback(bundleInfo, downLoadBundleScene, activity, listener));
    }

    public static void downloadAndStartWithListener(Activity activity, BundleInfo bundleInfo, RNConstants.DownLoadBundleScene downLoadBundleScene, DownloadListener2 listener) {
        BundleLoader.loadAsync(bundleInfo, new BundleDownloadCallback(bundleInfo, downLoadBundleScene, activity, listener));
    }

    /**
     * Used after a local bundle was opened; always takes the BundleDownloadCallback path, whatever
     * the listener type.
     */
    public static void downloadAndStartDefault(Activity activity, BundleInfo bundleInfo, DownloadListener2 downloadListener) {
        downloadAndStartWithListener(activity, bundleInfo, RNConstants.DownLoadBundleScene.downLoad, downloadListener);
    }

    /**
     * The cast needs getReactApp() to return an UnpackReactManager, or it throws
     * ClassCastException; its unpack callback goes to the batch load.
     */
    public static void syncBundles(Collection<String> appIdList) {
        BundleLoader.loadBatchAsync(appIdList, ((UnpackReactManager) UnpackReactManager.getReactApp()).getUnpackCallback(),
                new ProgressCallback2<Map<String, com.lc.lib.rn.react.BundleInfo>>() {
                    @Override
                    public void onProgress(BundleInfo bundleInfo, int i) {
                        RnLog.log.info("syncBundles--->appId = %s download-progress = %s", bundleInfo.getAppId(), i);
                    }

                    @Override
                    public void onSuccess(Map<String, com.lc.lib.rn.react.BundleInfo> bundleInfoMap) {
                        // Each entry is loaded with a new AppInfo built from its map key and no
                        // callback, so per-bundle results are not reported.
                        for (Map.Entry<String, com.lc.lib.rn.react.BundleInfo> entry : bundleInfoMap.entrySet()) {
                            BundleManager.loadBundleWithCallback(new AppInfo(entry.getKey()), entry.getValue(), null);
                        }

                    }

                    @Override
                    public void onFail(String s, String s1) {
                        // Failures are only logged; the code argument is dropped.
                        RnLog.log.error("onFail--->message=%s", s1);
                    }
                });
    }

}
