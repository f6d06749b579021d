/*
 * Sets two internal sleep-time parameters of the NetSDK to 100 each, then sets its optimize mode
 * to 1 with a null second argument.
 */
package app.sdk

import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_INTERNAL_CONTROL_PARAM

class NetSdkTuner {
    companion object {

        fun optimizeNetwork() {
            val param = NET_INTERNAL_CONTROL_PARAM()
            param.nSemaphoreSleepTimePerLoop = 100
            param.nThreadSleepTime = 100
            INetSDK.SetInternalControlParam(param)

            INetSDK.SetOptimizeMode(1, null)
        }

    }
}
