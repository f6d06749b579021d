/*
 * Compresses the bitmap with BitmapUtil using 300f, then sets the result as the track panel's
 * cover on the UI thread.
 */
package com.lc.video.videolib.ui

import android.graphics.Bitmap
import com.ss.ugc.android.editor.base.utils.BitmapUtil
import com.ss.ugc.android.editor.base.utils.runOnUiThread

suspend fun saveCoverImage(bitmap: Bitmap, delegate: EditorActivityDelegate){


    //封面设置
    val coverMaterial = BitmapUtil.compressBitmap(bitmap, 300f)

    runOnUiThread {

        delegate.trackPanel?.setCoverImage(coverMaterial)
    }
}
