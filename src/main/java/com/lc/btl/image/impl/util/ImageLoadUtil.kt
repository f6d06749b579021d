/*
 * Extension entry points that build a config holding a fresh options object and a Glide-backed
 * strategy. They then hand a url to that strategy, either to show in an ImageView or to preload.
 * The config's listener is registered under the url so its callbacks can be found by that key.
 */
package com.lc.btl.image.impl.util

import android.content.Context
import android.widget.ImageView
import com.lc.btl.image.impl.listener.ListenerRegistry
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.GlideImageLoaderStrategy
import com.lc.btl.image.impl.strategy.ImageLoaderStrategy

inline fun Context.createConfig(lcImageConfigDsl: ImageConfigDsl.() -> Unit): ImageConfigDsl {
  val options = LCImageLoaderOptions()
  val strategy: ImageLoaderStrategy = GlideImageLoaderStrategy()
  return ImageConfigDsl(options, strategy).apply(lcImageConfigDsl)
}

fun ImageView.loadImage(url: String?, lcImageConfigDsl: ImageConfigDsl) {
  if (url?.startsWith("drawable://") == true) {
    val drawableResId = try {
      url.replace("drawable://", "").toInt()
    } catch (e: Exception) {
      0
    }
    lcImageConfigDsl.strategy.loadImage(
      drawableResId,
      lcImageConfigDsl.options,
      this
    )
  } else {
    lcImageConfigDsl.strategy.loadImage(url, lcImageConfigDsl.options, this)
  }
  // Registration happens after the load call starts; a null url is registered under the fixed key
  // "lc_error_url".
  ListenerRegistry.register(url ?: "lc_error_url", lcImageConfigDsl.options.listener)
}

fun Context.downloadImage(url: String?, lcImageConfigDsl: ImageConfigDsl) {
  // Here registration comes before the preload, the reverse of the order in loadImage.
  ListenerRegistry.register(url ?: "lc_error_url", lcImageConfigDsl.options.listener)
  lcImageConfigDsl.strategy.preloadImage(
    this,
    url,
    lcImageConfigDsl.options
  )
}
