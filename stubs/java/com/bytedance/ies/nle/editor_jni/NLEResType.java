// Stand-in for the video-editor SDK's NLEResType (com.bytedance.ies.nle.editor_jni): the kind of
// resource a segment plays; only the kinds the app names.
package com.bytedance.ies.nle.editor_jni;

public enum NLEResType {
    VIDEO,
    RECORD,
    SOUND
}
