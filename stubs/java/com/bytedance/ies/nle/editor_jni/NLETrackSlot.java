// Stand-in for the video-editor SDK's NLETrackSlot (com.bytedance.ies.nle.editor_jni): one clip
// placed on a track; the app's track panel only passes it between its views and listeners.
package com.bytedance.ies.nle.editor_jni;

public class NLETrackSlot {
}
