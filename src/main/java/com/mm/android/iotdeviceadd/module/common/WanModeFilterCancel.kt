package com.mm.android.iotdeviceadd.module.common

import com.mm.android.iotdeviceadd.module.device_router.WanModeFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects this flow through a WanModeFilterCollector, which wraps the given collector.
 */
internal suspend fun Flow<Int?>.wanModeFilterCancel(collector: FlowCollector<Int?>) {
    collect(WanModeFilterCollector(collector))
}
