/*
 * Gives Glide a cache key that ignores the URL's query string, so the same image fetched with
 * different parameters shares one cache entry.
 */
package com.mm.android.playmodule.utils

import com.bumptech.glide.load.model.GlideUrl

/**
 * 自定义GlideUrl类，去除key里面的请求参数
 */
class QueryStrippingGlideUrl(url: String) : GlideUrl(url) {

    override fun getCacheKey(): String {
        var url = super.getCacheKey()
        try {
            val result = url.split("?")
            url = result[0]
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The key is the decimal text of the stripped URL's hash, so "a/b.jpg?t=1" and
        // "a/b.jpg?t=2" both give the key for "a/b.jpg".
        return Integer.valueOf(url.hashCode()).toString()
    }
}
