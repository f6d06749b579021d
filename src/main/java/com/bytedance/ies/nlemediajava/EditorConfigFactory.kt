package com.bytedance.ies.nlemediajava

import com.ss.android.vesdk.VEUserConfig

object EditorConfigFactory {

    fun buildUserConfig(scene: Scene): VEUserConfig {
        val config = VEUserConfig()
        // Added for every scene, before the CANVAS check.
        config.addConfig(
            VEUserConfig.VEUserConfigItem(
                VEUserConfig.ConfigID.ConfigID_GraphRefactor,
                true
            )
        )

        // Also added for every scene, with the value false.
        config.addConfig(
            VEUserConfig.VEUserConfigItem(
                VEUserConfig.ConfigID.ConfigID_EnableAudioGBURefactor,
                false
            )
        )

        // Any scene other than CANVAS skips this block and gets only the two items above.
        if (scene == Scene.CANVAS) {
            // This item gets the Int 1 rather than a Boolean, unlike the other on/off items in
            // this block.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseNewEngineEffectOpt,
                    1
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_EnableGlobalEffect,
                    true
                )
            )
            // This item and ConfigID_PinRefactor are the two set to false inside the CANVAS block.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_EnableFileInfoCache,
                    false
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_PinRefactor,
                    false
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseImageAllocator,
                    true
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseMultiEffectOpt,
                    true
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseGaussianOpt,
                    true
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseRefaCanvasWrap,
                    true
                )
            )

            // The reader limits are Int items: 9 for ConfigID_MaxSoftwareVideoReaderCount and 2
            // for ConfigID_MaxSoftwareFreeReaderCount.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxSoftwareVideoReaderCount,
                    9
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxSoftwareFreeReaderCount,
                    2
                )
            )

            // The buffer count is 10, and the next two items set both width and height to 2200.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxImageTextureBufferCount,
                    10
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxImageTextureBufferWidth,
                    2200
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxImageTextureBufferHeight,
                    2200
                )
            )

            // ConfigID_ForceDropFrameWithoutAudio is set to true.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_ForceDropFrameWithoutAudio,
                    true
                )
            )

            // Int.MAX_VALUE is 2147483647, the largest value an Int item can hold.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxAudioReaderCount,
                    Int.MAX_VALUE
                )
            )

            // The pool count is 50, and the next item sets the clean count to 35, below that
            // maximum.
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_MaxTexturePoolCount,
                    50
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_TexturePoolCleanCount,
                    35
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_UseEffectTransiton,
                    true
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_ForceDetectFace,
                    true
                )
            )

            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_EnableStickerAmazing,
                    true
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_LoadImageOptimize,
                    true
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_EnableHighSpeedChange,
                    true
                )
            )
            config.addConfig(
                VEUserConfig.VEUserConfigItem(
                    VEUserConfig.ConfigID.ConfigID_EnableVideoOutputCallback,
                    true
                )
            )
        }
        // The items sit in the config in the order they were added.
        return config
    }
}
