/*
 * Contract for a track item: selection and lock state, slot binding, size, moving to a position,
 * refresh.
 */
package app.track.listener;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public interface TrackItemCallbacks {

  boolean isSelected();

  void bindSlot(NLETrackSlot slot);

  NLETrackSlot getSlot();

  int getItemWidth();

  int getItemHeight();

  boolean isLocked();

  void moveTo(long position);

  void refresh();
}
