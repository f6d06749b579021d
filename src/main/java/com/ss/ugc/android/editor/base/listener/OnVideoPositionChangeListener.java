/*
 * Callback receiving a new video position as a long value.
 */
package com.ss.ugc.android.editor.base.listener;

import kotlin.Metadata;

@Metadata
public interface OnVideoPositionChangeListener {

    public void onVideoPositionChange(long position) ;

    /** Default (no-op) implementation of the interface method. */
    @Metadata
    final class DefaultImpls {
        /**
         * Empty body, so an implementation can delegate here to ignore position changes.
         */
        public static void onVideoPositionChange(OnVideoPositionChangeListener listener, long position) { }
    }

}
