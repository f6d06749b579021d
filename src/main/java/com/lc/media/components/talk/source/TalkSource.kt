package com.lc.media.components.talk.source

import com.lc.media.components.source.SourceInfo

/**
 * 对讲信号源
 *
 * @param did 设备ID
 * @param channel 通道号
 */
class TalkSource(private val did: String, private val channel: Int) : SourceInfo {

    /**
     * The label is the device id and the priority is the channel number; TalkController combines
     * the two to look up a handle.
     */
    override fun getLabel(): String = did

    override fun getPriority(): Int = channel

    /** 设备码 */
    var devicePid: String = ""

    /** 加密模式 */
    var encryptMode: Int = 1

    /**
     * This value is never passed to the SDK by TalkController.
     */
    private val protocolVersion: Int = 1

    /** 主机IP地址 */
    var host: String? = null

    /** 是否加密 */
    var encrypted: Boolean = false

    /** 连接的服务器地址 */
    var server: String? = null

    /** 是否低延迟 */
    var lowLatency: Boolean = false

    /** 是否使用 TCP 连接 */
    var tcpEnabled: Boolean = false

    /** 连接的端口号 */
    var port: Int = 0

    /** 是否开启回音消除 */
    var echo: Boolean = false

    /** 是否录音 */
    var recordEnabled: Boolean = false

    /** 是否高质量 */
    var highQuality: Boolean = false

    /** 下发参数 */
    var token: String? = null

    /** 会话ID */
    var sessionId: String? = null

    /** 是否自动播放 */
    val autoPlay: Boolean = false

    /** 监控点id */
    var channelId: String = ""

    /** true - 下发的id是channelid， false - 下发的id是deviceid */
    var byChannel: Boolean = true

    /** 对讲句柄 */
    var talkHandle: String = ""
}
