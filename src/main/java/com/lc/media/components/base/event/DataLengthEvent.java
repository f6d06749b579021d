/*
 * Immutable value holder for one int length. Equality, hash code and text form all come from that
 * one field, so two events with the same length compare equal.
 */
package com.lc.media.components.base.event;

public final class DataLengthEvent {

    private final int length;

    public DataLengthEvent(int i) {
        this.length = i;
    }

    public final int getLength() {
        return this.length;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataLengthEvent)) {
            return false;
        }
        return this.length == ((DataLengthEvent) obj).length;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a length of 512 hashes to 512.
        return Integer.hashCode(this.length);
    }

    public String toString() {
        return "DataLengthEvent(length=" + this.length + ")";
    }
}
