/*
 * Keeps a persisted record of bundles that were requested for modules not registered with
 * UnpackReactManager, and feeds the most preferred of them back as preloads. The constructor
 * restores the list from the prefs store. Each addPreload either creates a record or bumps its
 * count and path, then writes the whole list back on a pool thread. getPreloads sorts the shared
 * list with UnpackPreloadCacheComparator and returns at most three enabled module-to-path pairs.
 * collectPreloads in UnpackReactManager merges these pairs in when the React context starts.
 */
package com.lc.lib.rn.react.unpack;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.lc.btl.prefs.PrefsStore;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.TaskThreadPool;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.react.bean.UnpackPreloadCache;
import com.lc.lib.rn.react.bean.UnpackPreloadCacheComparator;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预加载bundle的缓存管理
 * 选取排序后最多3个模块进行预加载
 * 预加载的时机在{@link UnpackReactManager#startReactContextInBackground()}中
 */
public class PreloadCacheManager {

    /**
     * Lazily created by getInstance with double-checked locking; volatile keeps other threads from
     * seeing a half-built instance.
     */
    private static volatile PreloadCacheManager instance;

    /**
     * Shared by the caller threads and the pool thread; saveCaches locks on the list itself so
     * serialization does not interleave with the list's synchronized mutations.
     */
    private final List<UnpackPreloadCache> preloadCaches = Collections.synchronizedList(new ArrayList<>());
    private final PrefsStore spStore;

    private PreloadCacheManager() {
        spStore = PrefsStore.open(AppContextHolder.getContext(), "PreLoadUnpackCache");
        // The TypeReference carries the generic element type for deserialization; the result is
        // null when nothing has been saved yet.
        List<UnpackPreloadCache> localCaches = (List<UnpackPreloadCache>) this.spStore.getObject("sp_unpack_caches", new TypeReference<List<UnpackPreloadCache>>() {
        }.getType());
        if (localCaches != null) {
            preloadCaches.addAll(localCaches);
        }
    }

    public static PreloadCacheManager getInstance() {
        if (instance == null) {
            synchronized (PreloadCacheManager.class) {
                if (instance == null) {
                    instance = new PreloadCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every call schedules a full rewrite of the list under "sp_unpack_caches", not a delta.
     */
    private void saveCaches() {
        TaskThreadPool.getInstance().execute(() -> {
            synchronized (preloadCaches) {
                spStore.putObject("sp_unpack_caches", preloadCaches);
            }
        });
    }

    public void addPreload(@NonNull String moduleName, @NonNull String bundlePath) {
        UnpackReactManager reactManager = (UnpackReactManager) UnpackReactManager.getReactApp();
        // Registered modules are already loaded by collectPreloads, so they are never recorded;
        // this needs UnpackReactManager.init to have run, or getReactApp throws.
        if (reactManager.hasModule(moduleName)) {
            return;
        }
        RnLog.log.info("addPreloadIot-->moduleKey->%s bundlePath->%s", moduleName, bundlePath);
        UnpackPreloadCache exitCache = null;
        for (UnpackPreloadCache preloadCache : preloadCaches) {
            if (preloadCache != null && TextUtils.equals(preloadCache.getModuleKey(), moduleName)) {
                exitCache = preloadCache;
                break;
            }
        }

        // Records are matched by module key, so a repeat request updates the existing record
        // instead of adding a duplicate; the path is overwritten with the latest one.
        if (exitCache == null) {
            UnpackPreloadCache preloadCache = new UnpackPreloadCache();
            preloadCache.setBundlePath(bundlePath);
            preloadCache.setModuleKey(moduleName);
            preloadCaches.add(preloadCache);
        } else {
            exitCache.setCount(exitCache.getCount() + 1);
            exitCache.setBundlePath(bundlePath);
            exitCache.setModuleKey(moduleName);
        }
        saveCaches();
    }

    public Map<String, String> getPreloads() {
        Map<String, String> preloadBundles = new HashMap<>();

        // Sorts the shared list in place, so the stored order changes as a side effect.
        Collections.sort(preloadCaches, new UnpackPreloadCacheComparator());
        for (UnpackPreloadCache preloadCache : preloadCaches) {
            if (preloadCache.isEnable()) {
                preloadBundles.put(preloadCache.getModuleKey(), preloadCache.getBundlePath());
            }
            // Checked after each entry, so disabled records do not use up a slot; with five
            // enabled records the loop stops after the third.
            if (preloadBundles.size() >= 3) {
                break;
            }
        }
        RnLog.log.info("getPreLoads()--->%s", JsonUtils.toJson(preloadBundles));
        return preloadBundles;

    }
}
