/*
 * Response whose payload is a MusicListModel; @Keep stops code shrinkers from removing or renaming
 * it.
 */
package com.ss.ugc.android.editor.base.music.data;

import androidx.annotation.Keep;

import kotlin.Metadata;

@Metadata
@Keep
public class MusicListResponse extends com.ss.ugc.android.editor.base.network.BaseResponse<MusicListModel> { }
