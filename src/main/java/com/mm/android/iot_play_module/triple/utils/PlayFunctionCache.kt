/*
 * Keeps one Bundle per string key that holds a function type, and creates the Bundle on first
 * access by either the getter or the setter.
 */
package com.mm.android.iot_play_module.triple.utils

import android.os.Bundle

/**
 * 按key缓存播放功能类型
 */
class PlayFunctionCache {

    companion object {
        const val LIVE_PLAY_FUNCTION_TYPE = "LIVE_PLAY_FUNCTION_TYPE"


    }

    private val bundles = HashMap<String, Bundle>()

    private fun createCache(key: String): Bundle {
        if (bundles[key] == null) {
            bundles[key] = Bundle()
        }
        return bundles[key]!!
    }

    //获取类型
    fun getFunctionType(key: String): String {
        // Returns the empty-string default when no type has been set for this key.
        return createCache(key).getString(LIVE_PLAY_FUNCTION_TYPE, "")
    }

    //设置类型
    fun setFunctionType(key: String, funcType: String) {
        createCache(key).putString(LIVE_PLAY_FUNCTION_TYPE, funcType)
    }


}
