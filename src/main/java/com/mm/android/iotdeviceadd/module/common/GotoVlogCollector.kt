/*
 * Handles the Boolean from the IP search. False emits a Bundle with result -1 to bundleFlow at
 * once. True launches gotoVlogIoBlock in the lifecycle scope, which emits the same Bundle after a
 * delay.
 */
package com.mm.android.iotdeviceadd.module.common

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class GotoVlogCollector(
    private val viewModel: GuideViewModel,
    private val scope: LifecycleCoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        com.mm.android.mobilecommon.utils.LogUtils.log("316661", "ret---$value")
        if (!value) {
            val bundle = android.os.Bundle()
            bundle.putInt("result", -1)
            viewModel.bundleFlow.emit(bundle)
        } else {
            scope.launch { viewModel.gotoVlogIoBlock() }
        }
    }
}
