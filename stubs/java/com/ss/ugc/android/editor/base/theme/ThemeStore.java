// Stand-in for the video-editor SDK's ThemeStore (com.ss.ugc.android.editor.base.theme): colour
// resources a host app sets to theme the editor; null keeps the editor's default colour.
package com.ss.ugc.android.editor.base.theme;

public final class ThemeStore {
    private ThemeStore() {
    }

    /** Colour resource of the audio waveform, or null. */
    public static Integer customAudioWaveColor;

    /** Colour resource of the waveform of a finished recording, or null. */
    public static Integer customAfterRecordWaveColor;
}
