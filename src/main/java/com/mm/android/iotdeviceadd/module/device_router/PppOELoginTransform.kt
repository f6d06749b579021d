/*
 * Passes each value of the receiving flow through emitWithTimeout, with a time limit for each
 * value given in seconds.
 */
package com.mm.android.iotdeviceadd.module.device_router

import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.transformWithLoop(collector:FlowCollector<T>,millis:Int,model: ConnectNetTipViewModel) {
    collect(
        object :FlowCollector<T>{
            override suspend fun emit(value: T) {
                // millis is multiplied by 1000, so it counts seconds: 30 gives 30000 ms. Going
                // over the limit throws TimeoutCancellationException out of collect, which ends
                // the whole collection.
                withTimeout(millis * 1000.toLong()) {
                    emitWithTimeout(collector, value, model)
                }
            }
        }
    )
}
