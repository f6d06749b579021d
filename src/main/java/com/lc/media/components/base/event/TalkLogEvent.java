/*
 * Wraps one immutable message string so it can be posted as an event. Equality, hashing and the
 * text form depend on that string alone. So events built from equal messages are interchangeable,
 * and so are events built from null.
 */
package com.lc.media.components.base.event;

/**
 * Value event carrying one talk log message; events with the same message are equal.
 */
public final class TalkLogEvent {

    private final String logMessage;

    public TalkLogEvent(String logMessage) {
        this.logMessage = logMessage;
    }

    public final String getLogMessage() {
        return this.logMessage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalkLogEvent)) {
            return false;
        }
        String other = ((TalkLogEvent) obj).logMessage;
        return this.logMessage == null ? other == null : this.logMessage.equals(other);
    }

    public final int hashCode() {
        // A null message hashes to 0, which agrees with equals counting two null messages as
        // equal.
        return this.logMessage == null ? 0 : this.logMessage.hashCode();
    }

    public String toString() {
        return "TalkLogEvent(logMessage=" + this.logMessage + ")";
    }
}
