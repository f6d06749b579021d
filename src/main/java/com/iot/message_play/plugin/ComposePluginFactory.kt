/*
 * Creates an LCComposePlugin from the fragment's context and subscribes the PlaybackPlugin's
 * ComposeListener to it.
 */
package com.iot.message_play.plugin

import androidx.fragment.app.Fragment
import com.lc.media.components.compose.LCComposePlugin

/**
 * Class: Compose 播放插件 Factory
 */
internal class ComposePluginFactory(
    private val fragment: Fragment,
    private val plugin: PlaybackPlugin
) : () -> LCComposePlugin {

    override fun invoke(): LCComposePlugin {
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        val plugin = LCComposePlugin(context)
        plugin.addObserver(this.plugin.ComposeListener())
        return plugin
    }
}
