/*
 * Runs gotoVlogDelayedResult on the IO dispatcher and suspends the caller until it emits.
 */
package com.mm.android.iotdeviceadd.module.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GuideViewModel.gotoVlogIoBlock() {
    withContext(Dispatchers.IO) {
        gotoVlogDelayedResult()
    }
}
