/*
 * Checks HomeApInfo string fields against HomeDeviceInfo enum names; shared requires exactly the
 * shareToOthers value.
 */
@file:JvmName("ApInfoFilterKt")

package com.lc.lib.filter

import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeDeviceInfo

fun HomeApInfo.isShareToOthers(): Boolean = HomeDeviceInfo.ShareToOthersState.shareToOthers.name == shareToOthers

fun HomeApInfo.isOffline(): Boolean = HomeDeviceInfo.Status.offline.name == status

fun HomeApInfo.isNotOwner(): Boolean = role != HomeDeviceInfo.Role.owner.name
