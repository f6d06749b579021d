/*
 * Loads one product's thing model from the server, holding a SpinGuard while it works. It reuses a
 * prefs cache validated by md5, then registers the model with ThingManager. A product that is
 * already authorized is skipped.
 */
package com.lc.lib.iot.init;

import android.text.TextUtils;

import com.lc.btl.prefs.PrefsStore;
import com.lc.btl.util.HttpHelper;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.bean.ThingCache;
import com.lc.lib.iot.config.IotSessionManager;
import com.lc.lib.iot.config.ThingModelParser;
import com.lc.lib.iot.store.ThingStore;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.RequestConfig;

import app.base.Logger2;

import java.util.HashMap;
import java.util.Map;

public class RemoteModelTask implements Task {
    private final String productId;
    private final SpinGuard guard;

    public RemoteModelTask(String productId, SpinGuard guard) {
        this.productId = productId;
        this.guard = guard;
    }

    private ThingModel fetchModel(String productId) throws Exception {
        Map<String, Object> headers = new HashMap<>();
        headers.put("productId", productId);
        PrefsStore store = ThingStore.thingStore;
        ThingCache oldCache = (ThingCache) store.getObject(productId, ThingCache.class);
        // The stored md5 is sent only when both fields of the cached entry are present.
        if (oldCache != null && oldCache.modelJson != null && oldCache.md5 != null) {
            // 上送md5 比较
            headers.put("md5", oldCache.md5);
        }
        RequestBuilder2 requestBuilder = IotSessionManager.getInstance().getHttpClient().getRequestBuilder();
        requestBuilder.setParams(headers);
        RequestConfig requestConfig = requestBuilder.build();
        Logger2.getLogger("default").info(productId + ":getRemoteThingModel()");
        ApiResult apiResult = HttpHelper.execute2(requestConfig);
        if (apiResult != null && apiResult.getData() != null) {
            ThingCache cache = (ThingCache) apiResult.getData();
            // md5 不匹配，更新新版本
            if (cache != null && !TextUtils.isEmpty(cache.md5)
                    && (oldCache == null || !TextUtils.equals(oldCache.md5, cache.md5))
                    && !TextUtils.isEmpty(cache.modelJson)) {
                // The response replaces the cache only when it has a non-empty md5 and model JSON
                // and the md5 differs from the stored one. If the old md5 is "a" and the response
                // md5 is also "a", the stored JSON is parsed.
                store.putObject(productId, cache);
                oldCache = cache;
            }
        }

        // With no usable cache and no accepted response, it returns null. register ignores null,
        // so the product stays unauthorized and the next run fetches again.
        if (oldCache == null || oldCache.modelJson == null) {
            return null;
        }
        ThingModelParser modelParser = new ThingModelParser();
        return modelParser.parseModel("" + oldCache.modelJson);
    }

    @Override
    public void run() {
        guard.acquire();
        // An Exception is printed and the guard is released at the end. Any other Throwable
        // releases the guard first and is then rethrown.
        if (!IotSessionManager.getInstance().isAuthorized(productId)) {
            try {
                final ThingModel thingModel = fetchModel(productId);
                ThingManager.getInstance().register(productId, thingModel);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                guard.release();
                throw e;
            }
        }
        guard.release();
    }
}
