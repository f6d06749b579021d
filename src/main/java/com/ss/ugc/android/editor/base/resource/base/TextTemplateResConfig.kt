/*
 * Holds a panel key and its hot, basic and env category keys.
 */
package com.ss.ugc.android.editor.base.resource.base

data class TextTemplateResConfig(
    val panel: String,
    val categoryHot: String,
    val categoryBasic: String,
    val categoryEnv: String
)
