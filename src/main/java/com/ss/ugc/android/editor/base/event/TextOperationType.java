/*
 * Names the five operations available on a text element.
 */
package com.ss.ugc.android.editor.base.event;

import kotlin.Metadata;

@Metadata
public enum TextOperationType {

    DELETE,

    FLIP,

    EDIT,

    COPY,

    SCALE_ROTATE
}
