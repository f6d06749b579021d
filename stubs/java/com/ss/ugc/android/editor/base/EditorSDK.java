// Stand-in for the video-editor SDK's EditorSDK (com.ss.ugc.android.editor.base): keeps the config
// it was initialised with and whether the host's resources are ready. No editing engine behind it.
package com.ss.ugc.android.editor.base;

import android.content.Context;

public class EditorSDK {
    private static final EditorSDK INSTANCE = new EditorSDK();

    private EditorConfig config;
    private boolean resReady;

    public static EditorSDK getInstance() {
        return INSTANCE;
    }

    public void init(EditorConfig config) {
        this.config = config;
    }

    public void setResReady(Context context, boolean ready) {
        this.resReady = ready;
    }
}
