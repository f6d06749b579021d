/*
 * Empty marker event whose type alone carries the message, with no fields.
 */
package com.ss.ugc.android.editor.base.event;

import kotlin.Metadata;

@Metadata
public final class ShowStickerAnimPanelEvent { }
