/*
 * Supplies a new MediaPlayModel on each call, for use wherever a Function0 factory is expected.
 */
package com.mm.android.iot_play_module.fragment

import com.mm.android.iot_play_module.model.MediaPlayModel
import kotlin.jvm.functions.Function0

private object PlayModelFactory : Function0<MediaPlayModel> {
    override fun invoke(): MediaPlayModel = MediaPlayModel()
}
