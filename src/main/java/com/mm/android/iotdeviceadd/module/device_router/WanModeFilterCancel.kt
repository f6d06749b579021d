package com.mm.android.iotdeviceadd.module.device_router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only wan modes 1 and 2.
 * */
private suspend fun Flow<Int?>.wanModeFilterCancel(
    mode: FlowCollector<Int?>,
) {
    // Values other than 1 and 2, including null, are dropped and never reach mode.
    collect(WanModeFilterCollector(mode))
}
