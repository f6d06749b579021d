/*
 * When invoked, supplies a new IotServiceController tagged with the panorama fragment's name.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.mm.android.iot_play_module.model.IotServiceController

private object PlayModelInitializer : () -> IotServiceController {

    override fun invoke(): IotServiceController {
        return IotServiceController("LCPanoramaSingleViewFragment")
    }

}
