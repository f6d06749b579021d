/*
 * Forwards each finished cover image load to ViewUtils2.onImageLoaded with the image URI and the
 * target view cast to ImageView, then lets the base listener finish as usual.
 */
package com.iot.message_play.plugin.controller

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

class CoverImageLoadingListener : SimpleImageLoadingListener() {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        ViewUtils2.onImageLoaded(imageUri, view as ImageView)
        super.onLoadingComplete(imageUri, view, loadedImage)
    }
}
