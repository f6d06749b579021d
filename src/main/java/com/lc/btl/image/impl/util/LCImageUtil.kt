/*
 * Private helper that passes the url and context to the strategy's downloadImage, using the
 * config's options.
 */
package com.lc.btl.image.impl.util

import android.content.Context

private fun downloadImageTask(dsl: ImageConfigDsl, context: Context, url: String): String? {
  return dsl.strategy.downloadImage(context, url, dsl.options)
}
