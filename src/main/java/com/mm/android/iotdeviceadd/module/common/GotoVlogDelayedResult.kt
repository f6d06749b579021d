/*
 * Waits ten seconds, then emits a Bundle with result -1 through bundleFlow.
 */
package com.mm.android.iotdeviceadd.module.common

import android.os.Bundle
import kotlinx.coroutines.delay

suspend fun GuideViewModel.gotoVlogDelayedResult() {
    delay(10000)
    val bundle = Bundle()
    bundle.putInt("result", -1)
    bundleFlow.emit(bundle)
}
