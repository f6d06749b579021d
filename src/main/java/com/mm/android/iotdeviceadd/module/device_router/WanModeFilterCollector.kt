/*
 * Drops every value except 1 and 2, so null and all other integers never reach downstream.
 */
package com.mm.android.iotdeviceadd.module.device_router

import kotlinx.coroutines.flow.FlowCollector

internal class WanModeFilterCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value == 1 || value == 2) {
            collector.emit(value)
        }
    }
}
