/*
 * Maps each things-service response to the integer under output key 5602, or null when outputData
 * or that entry is missing.
 */
package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ThingsServiceResponse>.wanModeMap() =
        this.map { response ->
            response.outputData?.get(5602)?.toInt()
        }
