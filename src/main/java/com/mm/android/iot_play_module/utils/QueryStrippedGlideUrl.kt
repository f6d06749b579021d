package com.mm.android.iot_play_module.utils

import com.bumptech.glide.load.model.GlideUrl

/**
 * Cache key ignores the query string, so the same path with different query parameters maps to one
 * cache entry.
 */
class QueryStrippedGlideUrl(url: String?) : GlideUrl(url) {
    override fun getCacheKey(): String {
        var url = super.getCacheKey()
        try {
            // Drop the query part so signed URLs share one cache entry
            val os = url.split("?").toTypedArray()
            url = os[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The key is the hash of the path part, e.g. "a/b.jpg?t=1" and "a/b.jpg?t=2" give the same
        // key.
        return Integer.toString(url.hashCode())
    }
}
