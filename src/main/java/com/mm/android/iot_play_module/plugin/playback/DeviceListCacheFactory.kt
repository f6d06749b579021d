package com.mm.android.iot_play_module.plugin.playback

import com.mm.android.iot_play_module.entity.RecordResponse

/**
 * Every call returns a new empty map, so device caches are never shared.
 */
internal object DeviceListCacheFactory:()-> HashMap<String, RecordResponse>{
    override fun invoke(): HashMap<String, RecordResponse> = HashMap()
}
