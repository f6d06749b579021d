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

    /** The host's application, from the context of the config it was initialised with; null before. */
    public Context getApplication() {
        return config == null || config.context == null ? null : config.context.getApplicationContext();
    }

    public void setResReady(Context context, boolean ready) {
        this.resReady = ready;
    }
}
