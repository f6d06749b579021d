package com.lc.btl.image.impl.strategy

import android.content.Context
import android.widget.ImageView
import com.lc.btl.image.impl.option.LCImageLoaderOptions

/**
 * How images are loaded: into a view from a url or a drawable resource, downloaded to a local
 * file (giving its path, null on failure), or preloaded into the cache.
 */
interface ImageLoaderStrategy {

    fun loadImage(url: String?, options: LCImageLoaderOptions, view: ImageView)

    fun loadImage(url: Int, options: LCImageLoaderOptions, view: ImageView)

    fun downloadImage(context: Context, url: String?, options: LCImageLoaderOptions): String?

    fun preloadImage(context: Context, url: String?, options: LCImageLoaderOptions)
}
