package com.iot.message_play.plugin.sub_plugin

import com.mm.android.mobilecommon.base.BaseListener

/**
 * 回调
 *
 */
class PlayRecordCallback1 :BaseListener() {
    /**
     * Dismissal is ignored; this callback does nothing on dismiss.
     */
    override fun onDismiss() {
    }
}
