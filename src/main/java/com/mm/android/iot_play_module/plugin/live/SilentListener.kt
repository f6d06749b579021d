/*
 * A BaseListener whose argument-free onEvent deliberately does nothing.
 */
package com.mm.android.iot_play_module.plugin.live

import com.mm.android.mobilecommon.base.BaseListener

/**
 * 空实现的监听
 */
class SilentListener : BaseListener() {

    fun onEvent() {
    }
}
