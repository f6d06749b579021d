package com.mm.android.messagemodule.ui.mvp.view.security.channelinfo

import com.telberen.client.api.device.list.DeviceBasicListPageGetByCondition

/**
 * 通道实体类
 *
 * @param channelId           通道id
 * @param channelName         通道name
 * @param deviceId            设备ID
 * @param hasAbility          是否有该通道智能能力
 * @param hasOpenAI           是否有开通AI服务
 * @param ability             智能设备能力集，AITag
 * @param productId           产品ID
 * @param capacity            AI分析级别能力集
 * @param vasRights           增值权益
 */
data class ChannelInfo(
        val channelId: String,
        val channelName: String,
        val deviceId: String,
        val hasAbility: Boolean,
        val hasOpenAI: Boolean,
        val ability: String,
        val capacity: Long,
        val vasRights: DeviceBasicListPageGetByCondition.ResponseData.DeviceListElement.ChannelListElement.VasRights,
        val productId: String?
) : SecurityConfig()
