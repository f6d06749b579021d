/*
 * Supplies a new IotServiceController, tagged with the editor fragment's name, on each invoke.
 */
package com.mm.android.iot_play_module.previewsetting.motionRegion

import com.mm.android.iot_play_module.model.IotServiceController

internal object PlayModelFactory : Function0<IotServiceController> {
    override fun invoke(): IotServiceController = IotServiceController("LcMotionRegionEditorFragment")
}
