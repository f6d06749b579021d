package com.mm.android.iotdeviceadd.module.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects this flow through a collector built by wanModeFilterCancelCollector, which wraps the
 * given collector.
 */
internal suspend fun <T> Flow<T>.wanModeFilterCancel(collector: FlowCollector<T>) {
    collect(wanModeFilterCancelCollector(collector))
}
