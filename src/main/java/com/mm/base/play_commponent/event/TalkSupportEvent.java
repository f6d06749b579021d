/*
 * Immutable event with one flag telling whether talk is supported. Equality compares only that
 * flag.
 */
package com.mm.base.play_commponent.event;


/**
 * 对讲能力事件
 */
public final class TalkSupportEvent {

    private final boolean supportTalk;

    public TalkSupportEvent(boolean supportTalk) {
        this.supportTalk = supportTalk;
    }

    public final boolean getSupportTalk() {
        return supportTalk;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TalkSupportEvent)) return false;
        TalkSupportEvent event = (TalkSupportEvent) other;
        return supportTalk == event.supportTalk;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, so equal events hash alike.
        return supportTalk ? 1 : 0;
    }

    @Override
    public String toString() {
        return "TalkSupportEvent(supportTalk=" + supportTalk + ")";
    }
}
