/*
 * Audio playback callbacks: start with a MusicItem and a change flag, progress as current position
 * and duration, pause state, and completion.
 */
package com.ss.ugc.android.editor.base.music;

import com.ss.ugc.android.editor.base.music.data.MusicItem;

import kotlin.Metadata;

@Metadata
public interface IAudioPlayListener {
    void onStart(boolean isChange, MusicItem musicItem);

    void onProgress(int currentPosition, int duration);

    void onPause(boolean isPlaying);

    void onComplete();
}
