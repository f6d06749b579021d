package app.track.internal.switchmap;

/**
 * Slot kinds of the track panel.
 */
public final class SlotTypeConfig {

    /** Kind of a slot; NONE for a slot of no special kind. */
    public enum SlotType {
        NONE
    }
}
