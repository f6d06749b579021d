/*
 * Immutable value holder for one int error code. Equality and hash code use only that code, so two
 * failures with the same code are equal.
 */
package com.lc.media.components.base.event;

public final class TalkFailureEvent {

    private final int errorCode;

    public TalkFailureEvent(int i) {
        this.errorCode = i;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalkFailureEvent)) {
            return false;
        }
        return this.errorCode == ((TalkFailureEvent) obj).errorCode;
    }

    public final int hashCode() {
        // Integer.hashCode returns the code itself, so an error code of -1 hashes to -1.
        return Integer.hashCode(this.errorCode);
    }

    public String toString() {
        return "TalkFailureEvent(errorCode=" + this.errorCode + ")";
    }
}
