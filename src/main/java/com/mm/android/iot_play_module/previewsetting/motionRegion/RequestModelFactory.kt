/*
 * Supplies a new PreviewSettingRepository on each invoke, wherever a factory function is expected.
 */
package com.mm.android.iot_play_module.previewsetting.motionRegion

import com.mm.android.iot_play_module.previewsetting.repository.PreviewSettingRepository

internal object RequestModelFactory : Function0<PreviewSettingRepository> {
    override fun invoke(): PreviewSettingRepository = PreviewSettingRepository()
}
