package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body run under transformWithLoop's timeout: polls the link state (service 6800) into
 * [collector] through PppOELoginTransformLoop until the timeout cancels it.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> CoroutineScope.emitWithTimeout(
    collector: FlowCollector<T>,
    value: T,
    model: ConnectNetTipViewModel,
) {
    with(PppOELoginTransformLoop(collector as FlowCollector<ThingsServiceResponse?>, value, model)) {
        this@emitWithTimeout.invoke()
    }
}
