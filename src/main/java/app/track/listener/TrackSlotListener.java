/*
 * Callbacks to select a slot, seek by main-track index, and release.
 */
package app.track.listener;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public interface TrackSlotListener {

  void select(NLETrackSlot slot);

  void seekTo(long mainTrackIndex);

  void release();
}
