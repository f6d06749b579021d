/*
 * Wrappers marked @JvmStatic so Java can call them without the Kotlin extension syntax. They
 * rebuild a config the same way as the Context extension createConfig and forward loads and
 * downloads to the ImageLoadUtil extensions.
 */
package com.lc.btl.image.impl.util

import android.content.Context
import android.widget.ImageView
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.GlideImageLoaderStrategy
import com.lc.btl.image.impl.strategy.ImageLoaderStrategy

object ImageLoaderFacade {
  // 创建配置的工厂方法
  @JvmStatic
  inline fun createConfig(lcImageConfigDsl: ImageConfigDsl.() -> Unit): ImageConfigDsl {
    val options = LCImageLoaderOptions()
    val strategy: ImageLoaderStrategy = GlideImageLoaderStrategy()
    return ImageConfigDsl(options, strategy).apply(lcImageConfigDsl)
  }

  @JvmStatic
  fun loadImage(url: String?, lcImageConfigDsl: ImageConfigDsl, targetView: ImageView) {
    targetView.loadImage(url, lcImageConfigDsl)
  }

  @JvmStatic
  fun downloadImage(context: Context, url: String?, lcImageConfigDsl: ImageConfigDsl) {
    // The context only serves as the receiver of the extension, which passes it on to
    // preloadImage.
    context.downloadImage(url, lcImageConfigDsl)
  }
}
