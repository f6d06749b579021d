package com.mm.android.iot_play_module.plugin.playback

import com.mm.android.iot_play_module.entity.RecordResponse

/**
 * Every call returns a new empty map, so cloud caches are never shared.
 */
internal object CloudListCacheFactory:()-> HashMap<String, RecordResponse>{
    override fun invoke(): HashMap<String, RecordResponse> = HashMap()
}
