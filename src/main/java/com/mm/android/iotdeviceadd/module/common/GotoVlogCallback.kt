/*
 * Handles each device reported by a NetSDK device search: it logs the item, logs in through
 * GuideViewModel, and passes the resulting Bundle on to the model's bundleFlow, or a result of -1
 * when no device is given.
 */
package com.mm.android.iotdeviceadd.module.common

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import com.company.NetSDK.CB_fSearchDevicesCB
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GotoVlogCallback constructor(private val scope: LifecycleCoroutineScope, private val model: GuideViewModel) : CB_fSearchDevicesCB {
    override fun invoke(item: DEVICE_NET_INFO_EX?) {
        LogUtils.log("316661", "DEVICE_NET_INFO_EX---$item")

        // Each callback starts its own coroutine in the lifecycle scope, so it is cancelled
        // together with that lifecycle.
        scope.launch {
            val bundleFlow = flow<Bundle> {
                if (item != null) {
                    val bundle = model.loginWithDeviceInfo(item)
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            // no background work is done here at present
                        }
                    }
                    emit(bundle)
                } else {
                    // A null device produces a Bundle whose "result" is -1 instead of a login
                    // attempt.
                    emit(Bundle().apply {
                        putInt("result", -1)
                    })
                }
            }
            bundleFlow.flowOnIo().collect { model.bundleFlow.emit(it) }
        }
    }
}
