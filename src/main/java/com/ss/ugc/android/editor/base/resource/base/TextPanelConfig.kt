/*
 * Holds a text panel key and an icon key that may be omitted.
 */
package com.ss.ugc.android.editor.base.resource.base

data class TextPanelConfig(
        val textPanel: String,
        val iconKey: String = ""
)
