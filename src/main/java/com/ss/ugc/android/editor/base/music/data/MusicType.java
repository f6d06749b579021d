/*
 * Two kinds of music item: a song or an effect.
 */
package com.ss.ugc.android.editor.base.music.data;

import kotlin.Metadata;

@Metadata
public enum MusicType {
    SONG,
    EFFECT
}
