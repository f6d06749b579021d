// Stand-in for the video-editor SDK's NLEModel (com.bytedance.ies.nle.editor_jni): the editing
// model (tracks and their slots); the app's track panel only holds a reference to it.
package com.bytedance.ies.nle.editor_jni;

public class NLEModel {
}
