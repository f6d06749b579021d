/*
 * Empty listener whose onAction does nothing; constructible only inside this module.
 */
package com.mm.android.iot_play_module.plugin.playback

import com.mm.android.mobilecommon.base.BaseListener

class PlaybackPluginNoopListenerG internal constructor() : BaseListener() {
    fun onAction() {}
}
