/*
 * Resolves a React Native bundle for an app id. It reuses the unzipped main.jsbundle recorded in
 * BundleSpStore when that path matches the expected hash folder and the file exists. Otherwise it
 * downloads the zip through BundleDownloader, checks its SHA-256 against the expected hash, unzips
 * it beside the zip and records the script path. After a download, both loaders re-enter
 * themselves so the reuse branch does the final work, and FailureTracker bounds how often that
 * happens per zip path. init must run first to set bundleDir and the context, and every storage
 * key starts with the bundle name ReactConfig holds when this class loads.
 */
package com.lc.lib.rn.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.callback.ProgressCallback2;
import com.lc.lib.rn.event.EventBus2;
import com.lc.lib.rn.event.EventBuilderFactory;
import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.react.ReactConfig;
import com.lc.lib.rn.react.ReactLauncher;
import com.lc.lib.rn.react.activity.ActivityHelper;
import com.lc.lib.rn.react.listener.ReactLifecycleListener;
import com.lc.lib.rn.react.unpack.PreloadCacheManager;

import app.base.common.context.AppContextHolder;

import java.io.File;
import java.lang.ref.WeakReference;

public class BundleManager {

    /**
     * Weak, so this static field does not keep the stored context alive; getContext falls back
     * when the reference is empty.
     */
    private static WeakReference<Context> appContext;
    /**
     * App files folder, set only by init; downloads go under bundle/<hash> inside it.
     */
    public static File bundleDir;
    /**
     * Read once at class load, so a bundle name set later in ReactConfig is not seen. Every key
     * uses it as a prefix: for example, name "rn" and app id "a1" give "rn/a1" for the path and
     * "rnunpacka1" for the unpack flag.
     */
    public static final String bundleRootPath = ReactConfig.getInstance().getBundleName();

    /**
     * Wraps BundleDownloader with hash checks, unzipping and events. Every failure reaches the
     * callback with code "10020", and all except a file without a parent folder also post
     * bn_download_fail.
     */
    private static void startDownload(final BundleInfo bundleInfo, final String bundleRootPath, final String filePath, final String bundleUrl, final String fileHash, final ProgressCallback2<String> callback) {

        BundleDownloader.download(bundleUrl, filePath, new BundleDownloader.DownloadListener2() {

            @Override
            public void start() {
                RnLog.log.info("startRnDownload---->appId = %s downloadUrl=%s", bundleInfo.getAppId(), bundleUrl);
            }

            @Override
            public boolean isValid(File file) {

                // A hashing error leaves sha256 empty, which does not match a real hash, so the
                // zip is fetched again.
                String sha256 = "";
                try {
                    sha256 = HashUtils.sha256ForFile(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return file.exists() && FileUtils2.isEqual(sha256, fileHash);
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(bundleInfo, progress);
            }

            @Override
            public void onSuccess(File file) {

                // Guards the parent folder lookup below, since the unzip target is the zip's own
                // folder.
                if (file == null || file.getParentFile() == null) {
                    callback.onFail("10020", "文件下载失败!");
                    return;
                }

                Log.d("downLoadSuccess==path", file.getPath());
                final String unzipBasePath = file.getParentFile().getPath();

                try {
                    // Hashed again because onSuccess also follows a fresh transfer, which isValid
                    // never checked.
                    String sha256 = HashUtils.sha256ForFile(file.getPath());
                    if (FileUtils2.isEqual(sha256, fileHash)) {

                        // Unzips into the hash folder, so for bundle/abc/bundle.zip the script is
                        // expected at bundle/abc/main.jsbundle.
                        FileUnzipper.unzip(file, file.getParentFile().getPath());

                        // 解压后路径
                        final String bundleJsPath = unzipBasePath + "/main.jsbundle";
                        File sourceFile = new File(bundleJsPath);
                        if (sourceFile.exists()) {

                            String key = bundleRootPath + "/" + bundleInfo.getAppId();
                            // isBundleValid later compares this stored path with the expected hash
                            // folder, so the re-entered load takes the reuse branch.
                            BundleSpStore.putString(key, bundleJsPath, getContext());

                            callback.onSuccess(bundleJsPath);

                            // The event uses the storage key itself as a field name, mapped to the
                            // script path.
                            EventBus2.post(EventBuilderFactory.create("bn_download_success").put(key, bundleJsPath).put("bundleUrl", bundleUrl).put("fileHash", fileHash));
                        } else {
                            callback.onFail("10020", "下载地址配置有误!");
                            EventBus2.post(EventBuilderFactory.create("bn_download_fail").put("code", "10020").put("bundleUrl", bundleUrl).put("fileHash", fileHash).put("msg", "下载地址配置有误!"));
                        }
                    } else {
                        callback.onFail("10020", "文件下载失败!");
                        EventBus2.post(EventBuilderFactory.create("bn_download_fail").put("code", "10020").put("bundleUrl", bundleUrl).put("fileHash", fileHash).put("msg", "文件下载失败!"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail("10020", "文件下载失败!");
                    EventBus2.post(EventBuilderFactory.create("bn_download_fail").put("code", "10020").put("bundleUrl", bundleUrl).put("fileHash", fileHash).put("msg", e.getMessage()));
                }
            }

            @Override
            public void onFail(File file, String error) {
                // The downloader always builds file from the save path, so it is not null here.
                callback.onFail("10020", "failInfo=" + error + " failPath=" + file.getPath());
                EventBus2.post(EventBuilderFactory.create("bn_download_fail").put("code", "10020").put("bundleUrl", bundleUrl).put("msg", "failInfo=" + error + " failPath=" + file.getPath()));
            }
        });
    }

    /**
     * Returns the ReactConfig value stored under the app id, or empty for a null bundle; hasBundle
     * treats any non-empty value as present.
     */
    public static String getBundleVersion(BundleInfo bundleInfo) {

        if (bundleInfo == null) {
            return "";
        }

        return ReactConfig.getInstance().getConfig(bundleInfo.getAppId());
    }

    /**
     * Uses the context from init while it is still reachable, otherwise the app-wide holder's
     * context.
     */
    public static Context getContext() {

        if (appContext == null || appContext.get() == null) {
            return AppContextHolder.getContext();
        }
        return appContext.get();
    }

    /**
     * 获取下载的bundle地址
     */
    public static String getDownloadBundlePath2(BundleInfo bundleInfo) {

        String key = bundleRootPath + "/" + bundleInfo.getAppId();
        // Empty when nothing was recorded or no context is available.
        String path = BundleSpStore.getString3(key, getContext());
        RnLog.log.info("getDownloadBundlePath()--->%s", path);
        return path;
    }

    public static boolean hasBundle(BundleInfo bundleInfo) {
        return !TextUtils.isEmpty(getBundleVersion(bundleInfo));
    }

    /**
     * 判断是否已经下载对应的bundle文件
     */
    public static boolean hasDownloadBundleFile(BundleInfo bundleInfo) {

        String key = bundleRootPath + "/" + bundleInfo.getAppId();
        String bundlePath = BundleSpStore.getString3(key, getContext());

        // A recorded path whose file has been deleted counts as not downloaded.
        boolean result = !TextUtils.isEmpty(bundlePath) && new File(bundlePath).exists();
        RnLog.log.info("hasDownLoadBundleFile-->appId=%s  result=%s", bundleInfo.getAppId(), result);

        return result;
    }

    public static void init(Context applicationContext) {

        appContext = new WeakReference<>(applicationContext);
        bundleDir = applicationContext.getFilesDir();
    }

    /**
     * Takes the reuse branch when the recorded script matches bundleEntity's hash, and downloads
     * otherwise. In the reuse branch, scene downLoadAndStart also launches the React activity. On
     * a download failure, scene downLoad shows a toast when ActivityHelper allows it.
     */
    public static void loadBundle(final Activity activity, final RNConstants.DownLoadBundleScene scene, final BundleInfo bundleInfo, final com.lc.lib.rn.react.BundleInfo bundleEntity, final ProgressCallback2<String> callback, final ReactLifecycleListener lifecycleListener) {

        if (isBundleValid(bundleEntity, bundleInfo)) {

            // 相等则跳过下载
            String key = bundleRootPath + "/" + bundleInfo.getAppId();
            String bundlePath = BundleSpStore.getString3(key, getContext());

            String unpackKey = bundleRootPath + "unpack" + bundleInfo.getAppId();
            // The unpack flag is written on every reuse, so a changed setting in bundleEntity
            // replaces the old one.
            BundleSpStore.putBoolean(unpackKey, bundleEntity.isUnpack(), getContext());

            // 注册解压信息
            if (bundleEntity.isUnpack()) {
                // Only unpack bundles are registered for preloading, keyed by app id.
                PreloadCacheManager.getInstance().addPreload(bundleInfo.getAppId(), bundlePath);
            }

            // 启动
            if (scene == RNConstants.DownLoadBundleScene.downLoadAndStart) {
                ReactLauncher.startReactActivity(activity, bundleInfo, bundlePath, lifecycleListener);
            }

            if (callback != null) {
                // Runs after the launch request and receives the recorded script path.
                callback.onSuccess(bundlePath);
            }
        } else {

            // 不相等则下载文件
            final String rootDir = bundleDir + "/bundle/" + bundleEntity.getHash();
            // For example, hash "abc" gives <files>/bundle/abc/bundle.zip, the same folder in
            // which isBundleValid looks for main.jsbundle.
            final String filePath = rootDir + "/bundle.zip";
            startDownload(bundleInfo, bundleRootPath, filePath, bundleEntity.getBundleUrl(), bundleEntity.getHash(), new ProgressCallback2<String>() {

                @Override
                public void onSuccess(String data) {
                    // 计数后未达上限则重新加载，走本地已存在的分支
                    FailureTracker.getInstance().recordFailure(filePath);
                    // Counts per zip path. The first four successes within ten minutes of the
                    // first count re-enter loadBundle. At the fifth, isFailed turns true, so the
                    // callback gets the path directly and no activity is launched.
                    if (!FailureTracker.getInstance().isFailed(filePath)) {
                        loadBundle(activity, scene, bundleInfo, bundleEntity, callback, lifecycleListener);
                    } else {

                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    RnLog.log.info("DownloadSuccess:" + data);
                }

                @Override
                public void onFail(String code, String message) {
                    RnLog.log.info("DownLoadFail,code=" + code + " message=" + message);
                    if (scene == RNConstants.DownLoadBundleScene.downLoad) {

                        if (ActivityHelper.isToastAllowed()) {
                            Toast.makeText(BundleManager.getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }

                @Override
                public void onProgress(BundleInfo bundleInfo, int progress) {
                    if (lifecycleListener != null) {
                        lifecycleListener.onError(progress);
                    }
                }
            });
        }
    }

    /**
     * 判断下载文件是否已经存在
     */
    public static boolean isBundleValid(com.lc.lib.rn.react.BundleInfo bundleEntity, BundleInfo bundleInfo) {

        // Valid only when the recorded path is exactly <bundleDir>/bundle/<hash>/main.jsbundle and
        // that file exists; an empty record or one from another hash fails.
        String versionHash = bundleEntity.getHash();
        String key = bundleRootPath + "/" + bundleInfo.getAppId();
        String bundlePath = BundleSpStore.getString3(key, getContext());

        String localHash = bundleDir + "/bundle/" + versionHash + "/main.jsbundle";
        if (localHash.equals(bundlePath)) {

            File file = new File(bundlePath);
            return file.exists();
        }
        return false;
    }

    /**
     * Same flow as loadBundle, without launching an activity, showing toasts or forwarding
     * progress.
     */
    public static void loadBundleWithCallback(final BundleInfo bundleInfo, final com.lc.lib.rn.react.BundleInfo bundleEntity, final Callback<String> callback) {

        if (isBundleValid(bundleEntity, bundleInfo)) {
            // 相等则跳过下载
            String key = bundleRootPath + "/" + bundleInfo.getAppId();
            String bundlePath = BundleSpStore.getString3(key, getContext());

            String unpackKey = bundleRootPath + "unpack" + bundleInfo.getAppId();
            BundleSpStore.putBoolean(unpackKey, bundleEntity.isUnpack(), getContext());

            // 注册解压信息
            if (bundleEntity.isUnpack()) {
                PreloadCacheManager.getInstance().addPreload(bundleInfo.getAppId(), bundlePath);
            }

            if (callback != null) {
                callback.onSuccess(bundlePath);
            }
        } else {

            // 不相等则下载文件
            final String rootDir = bundleDir + "/bundle/" + bundleEntity.getHash();
            final String filePath = rootDir + "/bundle.zip";
            startDownload(bundleInfo, bundleRootPath, filePath, bundleEntity.getBundleUrl(), bundleEntity.getHash(), new ProgressCallback2<String>() {

                @Override
                public void onProgress(BundleInfo bundleInfo, int progress) {

                }

                @Override
                public void onSuccess(String data) {
                    // 计数后未达上限则重新加载，走本地已存在的分支
                    FailureTracker.getInstance().recordFailure(filePath);
                    // Same per-path count as in loadBundle: re-enters until the fifth success
                    // within the window, then returns the path directly.
                    if (!FailureTracker.getInstance().isFailed(filePath)) {
                        loadBundleWithCallback(bundleInfo, bundleEntity, callback);
                    } else {

                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    Log.d("RN", "DownloadSuccess:" + data);
                }

                @Override
                public void onFail(String code, String message) {
                    Log.d("DownLoadFail,code=" + code, "message=" + message);

                    if (callback != null) {
                        callback.onFail(code, message);
                    }
                }
            });
        }
    }

    /**
     * 清空bundle文件
     */
    public static void clearBundle(String id) {

        // Null or empty ids do nothing.
        if (!TextUtils.isEmpty(id)) {

            String bundleIdFormat = bundleRootPath + "/" + id;
            String unpackFormat = bundleRootPath + "unpack" + id;

            String path = BundleSpStore.getString3(bundleIdFormat, getContext());
            // Files are deleted before the record is dropped, because the path to delete comes
            // from that record.
            FileUtils2.deleteBundle(path);
            BundleSpStore.remove(bundleIdFormat, getContext());
            // Both the path and the unpack flag are removed, so isBundleValid fails afterwards and
            // the next load downloads again.
            BundleSpStore.remove(unpackFormat, getContext());
        }
    }
}
