/*
 * Creates a new IotServiceController, passing the string "PanoramaView", each time it is invoked.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.mm.android.iot_play_module.model.IotServiceController

internal object IotServiceControllerFactory: () -> IotServiceController {
    override fun invoke(): IotServiceController {
        return IotServiceController("PanoramaView")
    }
}
