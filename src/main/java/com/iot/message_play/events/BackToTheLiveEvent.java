/*
 * Immutable event identified only by an int window id. equals, hashCode and toString all use that
 * id, so two events for the same window compare equal and hash alike.
 */
package com.iot.message_play.events;

public final class BackToTheLiveEvent {
    private final int winId;

    public BackToTheLiveEvent(int winId) {
        this.winId = winId;
    }

    /**
     * Returns true for the same instance or another BackToTheLiveEvent with an equal winId, and
     * false otherwise, including for null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BackToTheLiveEvent) {
                BackToTheLiveEvent event = (BackToTheLiveEvent)other;
                if (this.winId == event.winId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The hash is winId itself, so window 3 hashes to 3.
     */
    public int hashCode() {
        return this.winId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BackToTheLiveEvent(winId=");
        builder.append(this.winId);
        builder.append(")");
        return builder.toString();
    }
}
