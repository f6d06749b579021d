package com.iot.message_play.plugin.sub_plugin.sub_presenter

import kotlin.jvm.internal.Ref

class ChannelInfo(
    private val deviceIdRef: Ref.ObjectRef<String>,
    private val productIdRef: Ref.ObjectRef<String>,
    private val channelIdRef: Ref.ObjectRef<String>,
    private val nameRef: Ref.ObjectRef<String>
) : com.lc.message.channel.ChannelChildInfo {
    override val description: String
        get() = com.lc.message.channel.ChannelMessageHelper.getChildId(this)
    override val apId: String
        get() = com.lc.message.channel.ChannelMessageHelper.getEmptyLabel(this)
    override val channelId: Int
        get() = channelIdRef.element.toInt()
    override val deviceId: String
        get() = deviceIdRef.element
    override val productId: String
        get() = productIdRef.element
    override val name: String
        get() = nameRef.element
    override val childType: com.lc.message.bean.UniChannelLatestMessageInfo.ChildType
        get() = com.lc.message.channel.ChannelMessageHelper.getDefaultChildType(this)
}
