/*
 * A no-argument function object that, when invoked, passes the stored context, url and config
 * options to the strategy's downloadImage.
 */
package com.lc.btl.image.impl.util

import android.content.Context

internal class DownloadInThreadTask(
    private val dsl: ImageConfigDsl,
    private val context: Context,
    private val url: String?
) : () -> String? {
  override fun invoke(): String? {
    return dsl.strategy.downloadImage(context, url, dsl.options)
  }
}
