/*
 * Supplies a track slot and reports whether one is present.
 */
package app.track.internal.slot;

import com.bytedance.ies.nle.editor_jni.NLETrackSlot;

public interface TrackSlotProvider {

    NLETrackSlot getSlot();

    boolean hasSlot();
}
