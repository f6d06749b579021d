// Stand-in for the video-editor demo's Glide image loader (com.ss.ugc.android.davincieditor.image):
// handed to the editor config; nothing loads without an editing engine.
package com.ss.ugc.android.davincieditor.image;

public class GlideImageLoader {
}
