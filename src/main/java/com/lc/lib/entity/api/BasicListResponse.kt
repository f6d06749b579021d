/*
 * Serializable pairing of a nullable transferStr with a nullable DeviceLite list, with no paging
 * flag.
 */
package com.lc.lib.entity.api

import com.lc.device.model.DeviceLite
import java.io.Serializable

data class BasicListResponse(val transferStr: String?, val deviceList: List<DeviceLite>?) : Serializable
