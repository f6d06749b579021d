/*
 * A GlideUrl that carries an optional stream decoder and treats urls differing only in their query
 * as one image. getCacheKey cuts the url at the first '?', and equals and hashCode build on that
 * key. The decoder is not part of the key.
 */
package com.lc.btl.image.impl.glide.url

import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.lc.btl.image.transform.StreamTransformer

class CachedGlideUrl(val url: String, val decoder: StreamTransformer?) :
    GlideUrl(url, Headers.DEFAULT) {

    override fun equals(other: Any?): Boolean {

        return (other is CachedGlideUrl
                && cacheKey == other.cacheKey
                && headers == other.headers)

    }

    override fun getCacheKey(): String {
        var url = this.url

        try {
            val parts = url.split("?")
            url = parts[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.d("lc_image_LCGlideUrl: ", url.hashCode().toString())
        return url
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return "LCGlideUrl(url=$url, decoder=$decoder)"
    }

    companion object

}
