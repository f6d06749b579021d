package com.lc.btl.image.glide.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * An [com.bumptech.glide.load.Transformation] that rounds the corners of
 * an image into a circular arc of specific radius. The image size does not change.
 */
class RoundedCornersTransformation(private val cornerRadius: Int) :
    BitmapTransformation(), ValueSupplier {

    /**
     * The output size arguments are ignored; only the corner radius shapes the result.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, cornerRadius)
    }

    /**
     * The key holds the class name and the radius, so each radius has its own cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
        messageDigest.update(ByteBuffer.allocate(4).putInt(cornerRadius).array())
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation && other.cornerRadius == cornerRadius
    }

    override fun hashCode(): Int {
        return className.hashCode() * 31 + cornerRadius
    }

    /**
     * Returns this instance cast to whatever type the caller asks for; a wrong type fails at the
     * caller.
     */
    override fun <T : Any> get(): T {
        return this as T
    }

    companion object {
        private val className = RoundedCornersTransformation::class.java.name
        private val cacheKeyBytes = className.toByteArray(Charsets.UTF_8)
    }

}
