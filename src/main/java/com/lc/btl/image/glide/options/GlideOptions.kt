/*
 * Translates LCImageLoaderOptions onto a Glide request builder and chooses that builder's resource
 * type. selectRequestBuilder runs first and picks GIF, bitmap or drawable loading. applyOptions
 * then copies each non-null option onto the same builder in a fixed order and returns it for
 * chaining. Null options leave the builder unchanged and load as a drawable.
 */
package com.lc.btl.image.glide.options

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lc.btl.image.impl.glide.GlideRequestBuilder
import com.lc.btl.image.impl.glide.GlideRequestManager
import com.lc.btl.image.impl.listener.LcImageErrorCode
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import android.graphics.Bitmap

fun <T> GlideRequestBuilder<T>.applyOptions(options: LCImageLoaderOptions?): GlideRequestBuilder<T> {
    // When an id and a drawable are both set for one slot, the drawable is applied second, so
    // Glide keeps the drawable. This also holds for error, which is split around the scale type.
    options?.placeholderId?.let {
        this.placeholder(it)
    }
    options?.placeholder?.let {
        this.placeholder(it)
    }
    options?.fallbackId?.let {
        this.fallback(it)
    }
    options?.fallback?.let {
        this.fallback(it)
    }
    options?.errorId?.let {
        this.error(it)
    }
    options?.scaleType?.let {
        when (it) {
            LCImageLoaderOptions.ScaleType.CenterCrop -> {
                this.centerCrop()
            }

            LCImageLoaderOptions.ScaleType.FitCenter -> {
                this.fitCenter()
            }

            LCImageLoaderOptions.ScaleType.CenterInside -> {
                this.centerInside()
            }

            LCImageLoaderOptions.ScaleType.CircleCrop -> {
                this.circleCrop()
            }
        }
    }
    options?.error?.let {
        this.error(it)
    }
    // This runs after the scale type, so a custom transformation replaces the bitmap
    // transformation that the scale type set.
    options?.transform?.let {
        // A value that is not a Transformation throws ClassCastException here. The Bitmap type
        // argument itself is not checked.
        this.transform(it.get() as Transformation<Bitmap>)
    }
    options?.signature?.let {

        // The key becomes part of Glide's cache key, so a new key forces a fresh load of the same
        // model.
        this.signature(it.get() as Key)
    }
    options?.diskCacheStrategy?.let {
        this.diskCacheStrategy(
            when (it) {
                LCImageLoaderOptions.DiskCacheStrategy.ALL -> DiskCacheStrategy.ALL
                LCImageLoaderOptions.DiskCacheStrategy.NONE -> DiskCacheStrategy.NONE
                LCImageLoaderOptions.DiskCacheStrategy.DATA -> DiskCacheStrategy.DATA
                LCImageLoaderOptions.DiskCacheStrategy.RESOURCE -> DiskCacheStrategy.RESOURCE
                LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            }
        )
    }
    options?.skipMemoryCache?.let {

        this.skipMemoryCache(it)
    }
    options?.override?.let {

        // A size override is not supported and fails the request setup
        throw NullPointerException()
    }

    options?.listener?.let { listener ->
        this.addListener(object : RequestListener<T> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<T>?,
                isFirstResource: Boolean
            ): Boolean {
                // The GlideException may be null. The code here is always LoadError, while the
                // fetcher reports DownLoadError.
                listener.fail?.invoke(model, e, LcImageErrorCode.LoadError.getCode())
                return false
            }

            override fun onResourceReady(
                resource: T,
                model: Any?,
                target: Target<T>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                listener.success?.invoke(resource, model)
                return false
            }
        })
    }

    return this
}

/**
 * Null options, or options without a type, load as a drawable.
 */
fun GlideRequestManager.selectRequestBuilder(options: LCImageLoaderOptions?): GlideRequestBuilder<*> {
    return when (options?.type) {
        LCImageLoaderOptions.PicType.Gif -> {
            this.asGif()
        }

        LCImageLoaderOptions.PicType.Bitmap -> {
            this.asBitmap()
        }

        else -> {
            this.asDrawable()
        }
    }
}
