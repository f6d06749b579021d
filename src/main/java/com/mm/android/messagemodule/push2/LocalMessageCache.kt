/*
 * Holds the latest message of each channel in memory and in a key-value store under a key made per
 * user. getLatestMessages reloads from the store and replaces the in-memory list whenever the
 * store yields a non-empty list, optionally sorting it newest first. addLatestMessages only
 * changes memory, and saveLatestMessages must follow it for the additions to persist. A read made
 * between the two replaces the additions with the stored list if that list is non-empty.
 */
package com.mm.android.messagemodule.push2

import com.alibaba.fastjson.TypeReference
import app.base.common.context.AppContextHolder
import com.lc.btl.util.JsonHelper
import com.lc.btl.util.KvStore
import com.lc.message.bean.UniChannelLatestMessageInfo
import com.lc.message.log.MessageLog
import com.mm.android.unifiedapimodule.ProviderRouter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 本地缓存
 */
object LocalMessageCache {

    /**
     * In-memory list; replaced wholesale by whatever the store holds on each read. Copy-on-write like
     * the stored list's type: the message centre's background queries add to it while the main
     * thread reads it.
     */
    private var latestMessageList: MutableList<UniChannelLatestMessageInfo> = CopyOnWriteArrayList()

    private val cacheStore: KvStore = KvStore.getCompatInstance(AppContextHolder.getContext())

    /**
     * Appending the user id keeps each account's cache under its own entry.
     */
    private fun getDefaultKey(): String{
       return "channelLatestMessageCache"+ ProviderRouter.getUserProvider().getUserId()
    }
    fun addLatestMessages(list: MutableList<UniChannelLatestMessageInfo>) {
        // The cap is checked before adding, so a batch is dropped whole at 32 or more items, but a
        // smaller list can overshoot: 30 items plus a batch of 10 gives 40.
        if (latestMessageList.size >= 32) {
            return
        }
        MessageLog.log.debug("Local addLocalChannelLatestMessage")
        latestMessageList.addAll(list)
    }

    fun getLatestMessages(local: Boolean): MutableList<UniChannelLatestMessageInfo> {
        MessageLog.log.debug(" Local getLocalChannelLatestMessage$local")
        val read = cacheStore.getString(getDefaultKey())
        try {
            val readList: CopyOnWriteArrayList<UniChannelLatestMessageInfo>? =
                JsonHelper.fromJson(read, CacheListType().type)
            // A null or empty result keeps the current in-memory list, so an empty store never
            // clears it.
            if (readList != null && !readList.isNullOrEmpty()) {
                latestMessageList = readList
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        MessageLog.log.debug(" Local mLocalMessageInfoList" + latestMessageList.size)
        if (local) {
            // 按时间倒序
            latestMessageList.sortWith { o1, o2 ->
                val l2 = o2?.time
                val l1 = o1?.time
                // Swapping the arguments sorts by descending time, and every item's time must be
                // non-null or the sort throws.
                l2!!.compareTo(l1!!)
            }
        }

        // The live list is returned, not a copy, so callers' changes alter the cache itself.
        return latestMessageList
    }

    fun saveLatestMessages() {
        persistCache(latestMessageList)
    }

    private fun persistCache(list: MutableList<UniChannelLatestMessageInfo>?) {
        if (list != null) {
            // LinkedHashMap keeps list order; each uuid must be non-null, and a repeated uuid
            // keeps its first position but the later message.
            val mCacheStore: MutableMap<String, UniChannelLatestMessageInfo> = LinkedHashMap()
            for (latestMessage in list) {
                mCacheStore[latestMessage.uuid!!] = latestMessage
            }

            val key = getDefaultKey()
            val value = JsonHelper.toJson(mCacheStore)

            MessageLog.log.debug("Local saveChannelLatestMessageCache......." + value)
            cacheStore.putString(key, value)
        }
    }
    /**
     * Subclassing TypeReference keeps the generic element type at runtime for JsonHelper.
     */
    internal class CacheListType : TypeReference<CopyOnWriteArrayList<UniChannelLatestMessageInfo>>()
}
