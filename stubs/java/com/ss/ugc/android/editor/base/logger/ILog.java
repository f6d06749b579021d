// Stand-in for the video-editor SDK's ILog (com.ss.ugc.android.editor.base.logger): the editor's
// log, written to android.util.Log.
package com.ss.ugc.android.editor.base.logger;

import android.util.Log;

public final class ILog {
    private ILog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
