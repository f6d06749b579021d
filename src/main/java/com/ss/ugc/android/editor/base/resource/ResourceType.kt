/*
 * String keys for resource kinds. SOUNDTONE's value is "tone", which differs from its name.
 */
package com.ss.ugc.android.editor.base.resource

class ResourceType {
    companion object {
        const val STICKER = "sticker"
        const val FILTER = "filter"
        const val FONT = "font"
        const val EFFECT = "effect"
        const val TRANSITION = "transition"
        const val SOUNDTONE = "tone"//音色
    }
}
