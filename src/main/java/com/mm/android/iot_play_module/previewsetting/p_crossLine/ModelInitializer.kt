/*
 * Each invoke builds a new IotServiceController with a fixed string argument, so every caller gets
 * its own instance.
 */
package com.mm.android.iot_play_module.previewsetting.p_crossLine

import com.mm.android.iot_play_module.model.IotServiceController

/**
 *
 * Intro model initializer
 *
 */
internal object ModelInitializer : () -> IotServiceController {
    override fun invoke(): IotServiceController {
        return IotServiceController("LCCrossLineEditorFragment")
    }

}
