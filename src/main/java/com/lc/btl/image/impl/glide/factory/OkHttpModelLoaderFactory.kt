/*
 * Supplies the GlideUrl to InputStream loader that OkHttpGlideModule registers.
 */
package com.lc.btl.image.impl.glide.factory

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.lc.btl.image.impl.glide.loader.GlideUrlModelLoader
import java.io.InputStream

class OkHttpModelLoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {

    /**
     * Ignores the multi-factory and returns a new GlideUrlModelLoader on each call.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return GlideUrlModelLoader()
    }

    override fun teardown() {
        // Nothing to release.
    }
}
