/*
 * Holds a video effect panel key and its hot, basic and env categories.
 */
package com.ss.ugc.android.editor.base.resource.base

data class VideoEffectResConfig(
        val panel: String,
        val categoryHot: String,
        val categoryBasic: String,
        val categoryEnv: String
)
