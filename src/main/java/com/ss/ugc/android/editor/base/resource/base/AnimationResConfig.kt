/*
 * Holds a panel key and its in, out and all category keys.
 */
package com.ss.ugc.android.editor.base.resource.base

data class AnimationResConfig(
        val panel: String,
        val categoryIn: String,
        val categoryOut: String,
        val categoryAll: String
)
