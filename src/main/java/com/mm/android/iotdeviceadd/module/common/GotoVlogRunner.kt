/*
 * Runs the gateway search flow through flowOnIo and hands its single Boolean result to
 * GotoVlogCollector.
 */
package com.mm.android.iotdeviceadd.module.common

import androidx.lifecycle.LifecycleCoroutineScope
import com.mm.android.iotdeviceadd.helper.flowOnIo

suspend fun GuideViewModel.gotoVlogRunner(gatewayIp: String, scope: LifecycleCoroutineScope) {
    gotoVlogSearchFlow(gatewayIp, scope, this).flowOnIo().collect(GotoVlogCollector(this, scope))
}
