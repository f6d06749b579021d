/*
 * Immutable value holder for a window id plus an int width and height. All three fields must match
 * for equality, and the hash code mixes them in the order winId, width, height.
 */
package com.lc.media.components.base.event;

public final class ResolutionChangedEvent {

    private final int height;

    private final int width;

    private final int winId;

    public ResolutionChangedEvent(int winId, int width, int height) {
        this.winId = winId;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolutionChangedEvent)) {
            return false;
        }
        ResolutionChangedEvent resolutionChangedEvent = (ResolutionChangedEvent) obj;
        // Width and height are compared separately, so 1920x1080 and 1080x1920 for the same window
        // are not equal.
        return this.winId == resolutionChangedEvent.winId && this.width == resolutionChangedEvent.width && this.height == resolutionChangedEvent.height;
    }

    public final int hashCode() {
        // For winId 0, width 1920 and height 1080, the hash is (0*31+1920)*31+1080 = 60600.
        return (((Integer.hashCode(this.winId) * 31) + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height);
    }

    public String toString() {
        return "ResolutionChangedEvent(winId=" + this.winId + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
