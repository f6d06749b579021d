package com.lc.video.videolib.app.module;

import android.app.Application;

/**
 * Loads the video editor's modules ahead of use with the licence file name. The licence itself is
 * verified by the editor engine, which reports its result to AuthUtil; this class does not.
 */
public final class ModuleLoader {
    private static final ModuleLoader INSTANCE = new ModuleLoader();

    private Application application;
    private String licenseName;

    private ModuleLoader() {
    }

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    public void initAhead(Application application, String licenseName) {
        this.application = application;
        this.licenseName = licenseName;
    }
}
