/*
 * Checks HomeChannelInfo string fields against HomeDeviceInfo enum names; any shareToOthers value
 * other than none counts as shared.
 */
@file:JvmName("ChannelFilterKt")

package com.lc.lib.filter

import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo

fun HomeChannelInfo.isSharedToOthers(): Boolean = shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name

fun HomeChannelInfo.isOffline(): Boolean = HomeDeviceInfo.Status.offline.name == status

fun HomeChannelInfo.isNotOwner(): Boolean = role != HomeDeviceInfo.Role.owner.name
