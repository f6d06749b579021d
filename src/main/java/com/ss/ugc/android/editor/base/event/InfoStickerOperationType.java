/*
 * Names the four edits that can be applied to an info sticker.
 */
package com.ss.ugc.android.editor.base.event;

import kotlin.Metadata;

@Metadata
public enum InfoStickerOperationType {

    DELETE,

    MIRROR,

    COPY,

    SCALE_ROTATE
}
