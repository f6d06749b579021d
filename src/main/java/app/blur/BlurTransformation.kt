/*
 * Blurs a bitmap for Glide by drawing it shrunk by sampling into a pooled ARGB_8888 bitmap, then
 * running FastBlur with radius on it. equals, hashCode and the disk cache key all derive from
 * radius and sampling, so Glide caches each setting apart.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.ss.ugc.android.editor.base.utils.FastBlur
import java.security.MessageDigest

/**
 * Transformation blurs the input image.
 */
class BlurTransformation(
        private val radius: Int = 25,
        private val sampling: Int = 1
) : BitmapTransformation() {

    /**
     * VERSION is part of ID, so changing it changes every disk cache key.
     */
    companion object {
        private const val VERSION = 1
        private const val ID = "editor.glide.transformations.BlurTransformation.$VERSION"
    }

    @Override
    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation &&
                other.radius == radius &&
                other.sampling == sampling
    }

    @Override
    override fun hashCode(): Int {
        return 1419071969 + radius * 1000 + sampling * 10
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Sampling must be at least 1; integer division truncates, so width 1001 with sampling 2
        // gives 500.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling

        var bitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(bitmap)
        // Shrinking the canvas by 1/sampling fits the full source into the smaller bitmap, and the
        // filter flag smooths it.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        bitmap = FastBlur.blur(bitmap, radius, true)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and sampling are separated so that distinct settings give distinct keys.
        messageDigest.update((ID + radius + "," + sampling).toByteArray(Key.CHARSET))
    }
}
