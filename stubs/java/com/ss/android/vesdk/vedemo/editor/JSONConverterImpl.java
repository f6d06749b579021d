// Stand-in for the video-editor demo's JSON converter (com.ss.android.vesdk.vedemo.editor): handed
// to the editor config; nothing converts without an editing engine.
package com.ss.android.vesdk.vedemo.editor;

public class JSONConverterImpl {
}
