package app.track.internal.restype;

/**
 * An item on an audio track; its type tells music, a voice recording or a sound effect apart.
 */
public final class AudioTrackItem {

    /** Kinds of audio item. */
    public enum AudioType {
        MUSIC,
        RECORD,
        SOUND_EFFECT
    }
}
