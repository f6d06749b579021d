/*
 * Supplies a new LCTalkPlugin on each call, for use wherever a Function0 factory is expected.
 */
package com.mm.android.iot_play_module.fragment

import com.lc.media.components.talk.LCTalkPlugin
import kotlin.jvm.functions.Function0

private object TalkPluginFactory : Function0<LCTalkPlugin> {
    override fun invoke(): LCTalkPlugin = LCTalkPlugin()
}
