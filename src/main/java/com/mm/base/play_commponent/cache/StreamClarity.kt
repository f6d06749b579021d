/*
 * Describes one selectable stream quality by name, image size and stream channel, with equality
 * that ignores the isDefault flag.
 */
package com.mm.base.play_commponent.cache

import com.google.gson.Gson
import java.io.Serializable

data class StreamClarity(val name:String,val imageSize:Int,val streamChannel:Int,val isDefault:Boolean) : Serializable {

    companion object {
        const val IMAGE_SIZE_4K = -2021
        const val IMAGE_SIZE_HD = -2022
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This needs an exact class match rather than an is-check, so a subclass instance never
        // equals this one.
        if (other == null || StreamClarity::class.java != other.javaClass) return false

        val that = other as StreamClarity

        if (streamChannel != that.streamChannel) return false
        if (imageSize != that.imageSize) return false
        return if (name != that.name) false else true
    }

    fun isMainStream() : Boolean {
        // Channel 0 is the main stream, and any other channel value is not.
        return streamChannel == 0
    }

    override fun toString(): String {
        // A new Gson instance is built on each call, and every field, including isDefault, appears
        // in the JSON.
        return Gson().toJson(this)
    }

    // isDefault is left out, as in equals
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + name.hashCode()
        result = 31 * result + imageSize
        result = 31 * result + streamChannel
        return result
    }

}
