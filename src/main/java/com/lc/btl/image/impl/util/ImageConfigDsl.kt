package com.lc.btl.image.impl.util

import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.ImageLoaderStrategy
import com.lc.btl.image.glide.transform.ValueSupplier
import com.lc.btl.image.transform.StreamTransformer

/**
 * Each setter writes into the shared options object and returns this, so calls can be chained.
 */
class ImageConfigDsl(
    val options: LCImageLoaderOptions,
    val strategy: ImageLoaderStrategy
) {
  fun setTransformation(transformation: StreamTransformer?): ImageConfigDsl {
    options.transformation = transformation
    return this
  }

  fun setPlaceholder(placeholder: Int?): ImageConfigDsl {
    options.placeholder = placeholder
    return this
  }

  fun setErrorImage(errorImage: Int?): ImageConfigDsl {
    options.errorImage = errorImage
    return this
  }

  /**
   * The callback is stored in options.listeners, which loadImage and downloadImage register under
   * the url.
   */
  fun setErrorCallback(errorCallback: ((url: Any, exception: Throwable, code: Int) -> Unit)?): ImageConfigDsl {
    options.listeners.errorCallback = errorCallback
    return this
  }

  fun setProgressCallback(progressCallback: ((url: Any, progress: Any) -> Unit)?): ImageConfigDsl {
    options.listeners.progressCallback = progressCallback
    return this
  }

  fun setFallbackImage(fallbackImage: Int?): ImageConfigDsl {
    options.fallbackImage = fallbackImage
    return this
  }

  fun setScaleType(scaleType: LCImageLoaderOptions.ScaleType): ImageConfigDsl {
    options.scaleType = scaleType
    return this
  }

  fun setDiskCacheEnabled(enabled: Boolean): ImageConfigDsl {
    options.diskCacheStrategy = if (enabled) {
      LCImageLoaderOptions.DiskCacheStrategy.NONE
    } else {
      LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC
    }
    return this
  }

  fun setCrossFadeEnabled(enabled: Boolean): ImageConfigDsl {
    options.crossFadeEnabled = enabled
    return this
  }

  fun setRequestListener(requestListener: ValueSupplier?): ImageConfigDsl {
    options.requestListener = requestListener
    return this
  }
}
