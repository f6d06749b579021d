/*
 * Glide URL whose cache key keeps only the text before the first '?' and hashes it, so URLs that
 * differ only in their query share one cache entry.
 */
package com.mm.download.utils

import com.bumptech.glide.load.model.GlideUrl

class QueryStrippedGlideUrl(url: String) : GlideUrl(url) {

    override fun getCacheKey(): String {
        //裁剪参数部分的缓存 cacheKey
        var cacheKey = super.getCacheKey()
        try {
            cacheKey = cacheKey.split("?")[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheKey.hashCode().toString()
    }
}
