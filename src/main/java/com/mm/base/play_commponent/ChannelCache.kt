/*
 * Keeps LCMediaChannel objects under string keys in one process-wide object, handing put, delete
 * and lookup to a private MapCache subclass instance.
 */
package com.mm.base.play_commponent

import com.mm.android.mobilecommon.cache.MapCache
import com.mm.base.play_commponent.cache.LCMediaChannel

object ChannelCache {
    var channels: java.util.ArrayList<LCMediaChannel> = java.util.ArrayList()

    fun putChannel(key:String,mediaChannel: LCMediaChannel){
        cache.put(key,mediaChannel)
    }

    fun removeChannel(key: String){
        cache.delete(key)
    }

    fun getCache() :MapCache<String,LCMediaChannel>{
        return cache
    }

    fun getChannel(key: String):LCMediaChannel?{
        return cache.map[key]
    }

    /**
     * This is set when the object is initialized, so the methods above can use it even though it
     * is declared after them.
     */
    private val cache: ChannelManager = ChannelManager()

    class ChannelManager:MapCache<String,LCMediaChannel>()
}
