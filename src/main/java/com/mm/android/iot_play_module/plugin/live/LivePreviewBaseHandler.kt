package com.mm.android.iot_play_module.plugin.live

import com.mm.android.mobilecommon.base.BaseListener

/**
 * Callbacks from this listener are deliberately ignored; onCallback has an empty
 * body.
 */
class LivePreviewBaseHandler : BaseListener() {
    fun onCallback() {
    }
}
