// Stand-in for the video-editor SDK's editing screen (com.ss.ugc.android.editor.main): no editing engine.
package com.ss.ugc.android.editor.main;

import androidx.fragment.app.FragmentActivity;

public class EditorActivity extends FragmentActivity {
}
