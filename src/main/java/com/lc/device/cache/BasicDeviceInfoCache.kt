/*
 * A singleton map cache of device info, keyed by product id and device id. put merges the channel
 * and AP lists of any entry already cached into the incoming object, matching items by id. It then
 * replaces the cached entry with that incoming object. As a result, list items build up across
 * puts, and an item whose id repeats takes the newer value.
 */
package com.lc.device.cache

import com.lc.btl.base.collection.MapCache
import com.lc.device.model.BasicApInfo
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo

object BasicDeviceInfoCache : MapCache<String?, BasicDeviceInfo>() {
  private fun key(productId: String?, deviceId: String?): String {
    // A null product id becomes empty: (null, "d1") gives "$d1" and ("p", "d1") gives "p$d1". A
    // null device id is written as "null".
    return "${productId ?: ""}$$deviceId"
  }


  private fun updateApBasicInfos(target: BasicDeviceInfo, source: BasicDeviceInfo) {
    synchronized(target) {
      val existing = target.apList
      val incoming = source.apList
      // Existing items go in first and incoming ones overwrite them by apId. Existing ids keep
      // their position with the newer value, and new ids are appended.
      val merged = LinkedHashMap<String, BasicApInfo>()
      existing?.forEach { merged[it.apId] = it }
      incoming?.forEach { merged[it.apId] = it }
      // The merge is written back into the source's list; if the source has no list, the merged
      // result is dropped.
      incoming?.clear()
      incoming?.addAll(merged.values)
    }
  }

  private fun updateChannelBasicInfos(target: BasicDeviceInfo, source: BasicDeviceInfo) {
    synchronized(target) {
      val existing = target.channelList
      val incoming = source.channelList
      val merged = LinkedHashMap<String, BasicChannelInfo>()
      existing?.forEach { merged[it.channelId] = it }
      // The same merge as for the AP lists, keyed by channelId.
      incoming?.forEach { merged[it.channelId] = it }
      incoming?.clear()
      incoming?.addAll(merged.values)
    }

  }

  fun delete(productId: String?, deviceId: String?) {
    cache.remove(key(productId, deviceId))
  }

  operator fun get(productId: String?, deviceId: String?): BasicDeviceInfo? {
    return cache[key(productId, deviceId)]
  }

  fun getAll(): List<BasicDeviceInfo> {
    val result = ArrayList<BasicDeviceInfo>()
    // Copies the values into a new list, so the caller can change the result without changing the
    // cache.
    cache?.let { cacheMap ->
      for ((_, value) in cacheMap) {
        result.add(value)
      }
    }
    return result
  }

  fun put(device: BasicDeviceInfo) {
    val key = key(device.productId, device.deviceId)
    val basic = cache.get(key)
    if (basic != null) {
      updateChannelBasicInfos(basic, device)
      updateApBasicInfos(basic, device)
    }
    // The incoming object replaces the cached one; the old object serves only as the source for
    // the merge.
    cache.put(key, device)
  }

  fun put(basicDeviceInfoList: List<BasicDeviceInfo>) {
    basicDeviceInfoList.forEach { device -> put(device) }
  }
}
