/*
 * Configures Glide so that every GlideUrl opened as an InputStream goes through the loaders built
 * by OkHttpModelLoaderFactory. Manifest parsing is turned off.
 */
package com.lc.btl.image.impl.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.lc.btl.image.impl.glide.factory.OkHttpModelLoaderFactory
import java.io.InputStream

@GlideModule
class OkHttpGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace drops the loaders Glide registered for this pair, so Glide's default HTTP loader
        // is not tried.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpModelLoaderFactory()
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
