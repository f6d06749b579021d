/*
 * Wraps one immutable log string so it can be posted as an event. Equality, hashing and the text
 * form all read only that string. So two events made from matching strings are interchangeable,
 * and so are two made from null.
 */
package com.lc.media.components.base.event;

/**
 * Value event carrying one stream log line of the talk; events with the same line are equal.
 */
public final class StreamLogEvent {

    private final String streamLog;

    public StreamLogEvent(String streamLog) {
        this.streamLog = streamLog;
    }

    public final String getStreamLog() {
        return this.streamLog;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamLogEvent)) {
            return false;
        }
        String other = ((StreamLogEvent) obj).streamLog;
        return this.streamLog == null ? other == null : this.streamLog.equals(other);
    }

    public final int hashCode() {
        // A null string hashes to 0, which matches equals treating two null strings as equal.
        return this.streamLog == null ? 0 : this.streamLog.hashCode();
    }

    public String toString() {
        return "StreamLogEvent(streamLog=" + this.streamLog + ")";
    }
}
