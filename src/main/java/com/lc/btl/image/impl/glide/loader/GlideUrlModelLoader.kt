/*
 * Turns a Glide URL model into an InputStream load. Each buildLoadData call builds an OkHttp
 * client with ProgressInterceptor added. It pairs that client with an OkHttpDataFetcher for the
 * same URL, keyed by an ObjectKey of the model.
 */
package com.lc.btl.image.impl.glide.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.lc.btl.image.impl.glide.fetcher.OkHttpDataFetcher
import com.lc.btl.image.impl.glide.progress.ProgressInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient

class GlideUrlModelLoader : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // A client is built per request, so each download made through this loader passes the
        // progress interceptor.
        val client  = OkHttpClient.Builder().addInterceptor(ProgressInterceptor()).build()
        return ModelLoader.LoadData(
            ObjectKey(model),
            OkHttpDataFetcher(client,model)
        )
    }

    /**
     * Returning true lets this loader take every GlideUrl model.
     */
    override fun handles(model: GlideUrl): Boolean {
        return true
    }

}
