package com.lc.btl.image.impl.listener

/**
 * Error codes handed to an image listener's fail callback: the request failed inside Glide
 * (decode, target) or the download of the source failed.
 */
enum class LcImageErrorCode(private val code: Int) {
    LoadError(1),
    DownLoadError(2);

    fun getCode(): Int = code
}
