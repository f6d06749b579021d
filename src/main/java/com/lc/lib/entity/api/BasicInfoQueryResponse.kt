/*
 * Serializable query result carrying transferStr, a nullable HomeDeviceInfo list and a next-page
 * flag.
 */
package com.lc.lib.entity.api

import com.lc.lib.entity.HomeDeviceInfo
import java.io.Serializable

data class BasicInfoQueryResponse(
        val transferStr: String?,
        val deviceList: List<HomeDeviceInfo>?,
        val hasNextPage: Boolean
) : Serializable {}
