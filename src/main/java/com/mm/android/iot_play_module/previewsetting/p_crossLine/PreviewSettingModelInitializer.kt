/*
 * Each invoke builds a new PreviewSettingRepository; nothing is cached, so every call yields a
 * separate repository.
 */
package com.mm.android.iot_play_module.previewsetting.p_crossLine

import com.mm.android.iot_play_module.previewsetting.repository.PreviewSettingRepository

/**
 *
 * Intro 预览设置-配置仓
 *
 */
internal object PreviewSettingModelInitializer: () -> PreviewSettingRepository {
    override fun invoke(): PreviewSettingRepository {
        return PreviewSettingRepository()
    }

}
