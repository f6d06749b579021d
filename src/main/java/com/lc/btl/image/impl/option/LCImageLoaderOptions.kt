/*
 * Collects per-request image settings in a mutable data class. The placeholder, fallback and error
 * images can each be given as a resource id or as a Drawable. It also holds the scale type,
 * decode, transform and signature hooks, and the cache choices. The output type and an
 * LcImageListener with no callbacks set complete the settings.
 */
package com.lc.btl.image.impl.option

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.lc.btl.image.transform.StreamTransformer
import com.lc.btl.image.provider.ValueProvider
import com.lc.btl.image.glide.transform.ValueSupplier
import com.lc.btl.image.impl.listener.LcImageListener

data class LCImageLoaderOptions(
    @DrawableRes var placeholderId: Int? = null,
    var placeholder: Drawable? = null,
    @DrawableRes var fallbackId: Int? = null,
    var fallback: Drawable? = null,
    @DrawableRes var errorId: Int? = null,
    var error: Drawable? = null,
    var override: RequestOverride? = null,
    var scaleType: ScaleType = ScaleType.FitCenter,
    var decoder: StreamTransformer? = null,
    var transform: ValueSupplier? = null,
    var signature: ValueProvider? = null,
    var type: PicType = PicType.Drawable,
    var diskCacheStrategy: DiskCacheStrategy? = DiskCacheStrategy.AUTOMATIC,
    var skipMemoryCache: Boolean = false,
    var listener: LcImageListener = LcImageListener(),
    var crossFadeEnabled: Boolean = false,
    var requestListener: ValueSupplier? = null
) {
    /**
     * AUTOMATIC is the default set in the constructor.
     */
    enum class DiskCacheStrategy {
        ALL,NONE,DATA,RESOURCE,AUTOMATIC
    }
    enum class ScaleType{
        CenterCrop,FitCenter,CenterInside,CircleCrop
    }

    //todo 待定
    class RequestOverride
    /**
     * Chooses whether the load yields a Drawable, a GIF or a Bitmap, and Drawable is the default.
     */
    enum class PicType{
        Drawable,Gif,Bitmap
    }
}
