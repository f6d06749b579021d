/*
 * Immutable value holder for a window id and a boolean audio flag. Both fields take part in
 * equality and in the hash code.
 */
package com.lc.media.components.base.event;

public final class SoundChangedEvent {

    private final boolean audioOpen;

    private final int winId;

    public SoundChangedEvent(int winId, boolean audioOpen) {
        this.winId = winId;
        this.audioOpen = audioOpen;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean isAudioOpen() {
        return this.audioOpen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoundChangedEvent)) {
            return false;
        }
        SoundChangedEvent soundChangedEvent = (SoundChangedEvent) obj;
        return this.winId == soundChangedEvent.winId && this.audioOpen == soundChangedEvent.audioOpen;
    }

    public final int hashCode() {
        // The result is winId*31 plus 1 when audio is open and 0 when it is not. For winId 4 that
        // gives 125 when open and 124 when closed.
        int hashCode = Integer.hashCode(this.winId) * 31;
        boolean isOpen = this.audioOpen;
        if (isOpen) {
            isOpen = true;
        }
        return hashCode + (isOpen ? 1 : 0);
    }

    public String toString() {
        return "SoundChangedEvent(winId=" + this.winId + ", isAudioOpen=" + this.audioOpen + ")";
    }
}
