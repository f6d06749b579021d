/*
 * Immutable event with two flags for the talk feature, enabled and selected. Two events are equal
 * only when both flags match.
 */
package com.mm.base.play_commponent.event;


/**
 * 对讲状态事件
 */
public final class TalkStatusEvent {

    private final boolean isEnable;
    private final boolean isSelected;

    public TalkStatusEvent(boolean isEnable, boolean isSelected) {
        this.isEnable = isEnable;
        this.isSelected = isSelected;
    }

    public final boolean isEnable() {
        return isEnable;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TalkStatusEvent)) return false;
        TalkStatusEvent event = (TalkStatusEvent) other;
        if (isEnable != event.isEnable) return false;
        return isSelected == event.isSelected;
    }

    @Override
    public int hashCode() {
        // The four flag pairs hash to distinct values: false/false gives 0, false/true gives 1,
        // true/false gives 31, and true/true gives 32.
        int result = isEnable ? 1 : 0;
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TalkStatusEvent(isEnable=" + isEnable + ", isSelected=" + isSelected + ")";
    }
}
