/*
 * Callback with a single method that receives a float progress value.
 */
package com.lc.lib.views.animation;

import kotlin.Metadata;

@Metadata
public interface ProgressListener {
    void onProgress(float progress);
}
