/*
 * A chainable builder whose setters write straight into the LCImageLoaderOptions it was given and
 * return this. The paired strategy is only carried along for the loading functions to call.
 * Because every setter mutates options in place, a setting has effect only through whatever later
 * reads that options object.
 */
package com.lc.btl.image.impl.util

import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.ImageLoaderStrategy
import com.lc.btl.image.glide.transform.ValueSupplier
import com.lc.btl.image.transform.StreamTransformer

class ImageConfigDsl(
    val options: LCImageLoaderOptions,
    val strategy: ImageLoaderStrategy
) {
  /**
   * Stored as options.decoder, not options.transform; the argument's type picks the overload and
   * therefore which field is set.
   */
  fun setTransformation(transformation: StreamTransformer?): ImageConfigDsl {
    options.decoder = transformation
    return this
  }

  /**
   * A bitmap transformation (e.g. rounded corners) applied by the loader after decoding.
   */
  fun setTransformation(transformation: ValueSupplier?): ImageConfigDsl {
    options.transform = transformation
    return this
  }

  /**
   * Passing null stores null, clearing any id set earlier.
   */
  fun setPlaceholder(placeholder: Int?): ImageConfigDsl {
    options.placeholderId = placeholder
    return this
  }

  fun setErrorImage(errorImage: Int?): ImageConfigDsl {
    options.errorId = errorImage
    return this
  }

  /**
   * The callback is stored in options.listener, which loadImage and downloadImage register under
   * the url.
   */
  fun setErrorCallback(errorCallback: ((url: Any?, exception: Throwable?, code: Int) -> Unit)?): ImageConfigDsl {
    // Sets one field on the existing options.listener rather than replacing it, so fail, progress
    // and success travel together in one object.
    options.listener.fail = errorCallback
    return this
  }

  fun setProgressCallback(progressCallback: ((cur: Long, all: Long) -> Unit)?): ImageConfigDsl {
    options.listener.progress = progressCallback
    return this
  }

  /**
   * Called with the loaded resource and the model once the image is ready.
   */
  fun setSuccessCallback(successCallback: ((resource: Any?, model: Any?) -> Unit)?): ImageConfigDsl {
    options.listener.success = successCallback
    return this
  }

  fun setFallbackImage(fallbackImage: Int?): ImageConfigDsl {
    options.fallbackId = fallbackImage
    return this
  }

  fun setScaleType(scaleType: LCImageLoaderOptions.ScaleType): ImageConfigDsl {
    options.scaleType = scaleType
    return this
  }

  /**
   * True maps to AUTOMATIC and false to NONE; no other DiskCacheStrategy value can be set through
   * this method.
   */
  fun setDiskCacheEnabled(enabled: Boolean): ImageConfigDsl {
    options.diskCacheStrategy = if (enabled) {
      LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC
    } else {
      LCImageLoaderOptions.DiskCacheStrategy.NONE
    }
    return this
  }

  fun setCrossFadeEnabled(enabled: Boolean): ImageConfigDsl {
    options.crossFadeEnabled = enabled
    return this
  }

  /**
   * Unlike the ValueSupplier overload of setTransformation, this stores into
   * options.requestListener.
   */
  fun setRequestListener(requestListener: ValueSupplier?): ImageConfigDsl {
    options.requestListener = requestListener
    return this
  }
}
