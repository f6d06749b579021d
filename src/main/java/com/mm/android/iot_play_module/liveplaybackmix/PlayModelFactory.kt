/*
 * Supplies a new IotServiceController, tagged with the fragment's name, on every call.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.mm.android.iot_play_module.model.IotServiceController

internal object PlayModelFactory : () -> IotServiceController {
    override fun invoke() = IotServiceController("LCPanoramaViewFragment")
}
