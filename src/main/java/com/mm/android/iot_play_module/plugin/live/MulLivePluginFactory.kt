/*
 * Builds an enabled LCMulLivePlugin on the fragment's context. It attaches a LiveViewListener for
 * play state and a LiveEventListener for window events, both bound to one LivePreviewPlugin.
 */
package com.mm.android.iot_play_module.plugin.live

import androidx.fragment.app.Fragment
import com.lc.media.components.live.LCMulLivePlugin

/**
 * 工厂：视频控制器
 */
internal class MulLivePluginFactory(
    private val fragment: Fragment,
    private val livePreviewPlugin: LivePreviewPlugin
) : () -> LCMulLivePlugin {
    override fun invoke(): LCMulLivePlugin {
        // requireContext throws while the fragment is detached, so invoke it only once the
        // fragment is attached.
        return LCMulLivePlugin(fragment.requireContext()).apply {
            isEnabled = true
            setPlayStateObserver(LiveViewListener(livePreviewPlugin))
            setWindowObserver(LiveEventListener(livePreviewPlugin))
        }
    }
}
