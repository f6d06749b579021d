package com.lc.lib.helper;

import com.bumptech.glide.load.model.GlideUrl;

public class CacheKeyUrl extends GlideUrl {

    public CacheKeyUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        String cacheKey = super.getCacheKey();
        // ignore the query part so signed URLs share one cache entry
        try {
            cacheKey = cacheKey.split("\\?")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(cacheKey.hashCode());
    }
}
