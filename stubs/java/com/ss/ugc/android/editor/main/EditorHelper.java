// Stand-in for the video-editor SDK's EditorHelper (com.ss.ugc.android.editor.main): it would open
// the editor screen on a recorded clip; with no editing engine here it opens nothing.
package com.ss.ugc.android.editor.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class EditorHelper {
    private EditorHelper() {
    }

    public static void startEditorAfterRecord(Activity activity, Intent intent, String videoPath, boolean fromRecord) {
        Log.w("EditorHelper", "no video editor engine: " + videoPath + " is not opened");
    }
}
