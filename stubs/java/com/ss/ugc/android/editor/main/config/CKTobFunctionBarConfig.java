// Stand-in for the video-editor SDK's function bar configuration (com.ss.ugc.android.editor.main.config):
// the editor's default bar; nothing to configure without an editing engine.
package com.ss.ugc.android.editor.main.config;

public class CKTobFunctionBarConfig {
}
