// Stand-in for the video-editor SDK's built-in resource provider (com.ss.ugc.android.editor.resource):
// no built-in editor resources without an editing engine.
package com.ss.ugc.android.editor.resource;

public class BuildInResourceProvider {
}
