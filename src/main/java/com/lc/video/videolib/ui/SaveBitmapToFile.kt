/*
 * Suspending wrapper that compresses a bitmap into the given file through BitmapUtil.
 */
package com.lc.video.videolib.ui

import android.graphics.Bitmap
import com.ss.ugc.android.editor.base.utils.BitmapUtil
import java.io.File

suspend fun saveBitmapToFile(bitmap: Bitmap, resultFile: File){

    BitmapUtil.compressBitmap(bitmap, resultFile)
}
