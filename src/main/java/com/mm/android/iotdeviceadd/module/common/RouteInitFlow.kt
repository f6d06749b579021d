/*
 * Emits Unit once, and only after iotModel.initDevice() has returned.
 */
package com.mm.android.iotdeviceadd.module.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun GuideViewModel.routeInitFlow(): Flow<Unit> = flow {
    iotModel.initDevice()
    emit(Unit)
}
