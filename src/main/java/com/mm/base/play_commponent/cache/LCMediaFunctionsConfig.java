/*
 * Answers which features a media channel offers by looking up capability names in a list given at
 * construction. Each support query checks one or more names. Definition, record, snap and sound
 * are reported as supported whatever the list holds.
 */
package com.mm.base.play_commponent.cache;

import java.io.Serializable;
import java.util.List;

public class LCMediaFunctionsConfig implements Serializable {
    /**
     * Must be non-null before any name-based query runs, since hasPlugin calls contains on it
     * directly.
     */
    private List<String> channelRefs = null;

    public LCMediaFunctionsConfig(List<String> channelRefs) {
        this.channelRefs = channelRefs;
    }

    /**
     * Matches whole names only, using the list's equals-based contains.
     */
    private boolean hasPlugin(String plugin) {
        return channelRefs.contains(plugin);
    }

    public boolean supportAlarmSound() {
        return hasPlugin("siren");
    }

    public boolean supportFourPTZ() {
        return hasPlugin("PtzMoveFour") || hasPlugin("PtzStepMoveFour");
    }

    public boolean supportPTZ() {
        // True for any two-way, four-way or eight-way name, in either the move or the step
        // variant.
        return (hasPlugin("PtzMoveTwoLR")) || (hasPlugin("PtzStepMoveTwoLR")) ||
                hasPlugin("PtzMoveFour") || hasPlugin("PtzStepMoveFour") ||
                hasPlugin("PtzMoveEight") || hasPlugin("PtzStepMoveEight");
    }

    public boolean supportSearchLight() {
        return hasPlugin("searchLight");
    }

    public boolean supportTalkSpeek() {
        return hasPlugin("AudioTalk") || hasPlugin("AudioTalkV1");
    }

    public boolean supportTwoPTZ() {
        return hasPlugin("PtzMoveTwoLR") || hasPlugin("PtzStepMoveTwoLR");
    }

    public boolean supportWhiteLight() {
        // searchLight, the countdown name and P_WLV2 also count as white light. A list holding
        // only P_WLV2 therefore answers true here and in supportWhiteLightV2.
        return hasPlugin("whiteLight") || hasPlugin("searchLight") ||
                hasPlugin("whiteLightDefaultCountdown") || hasPlugin("P_WLV2");
    }

    public boolean supportWhiteLightV2() {
        return hasPlugin("P_WLV2");
    }

    public boolean supportWhiteLightV3() {
        return hasPlugin("whiteLightDefaultCountdown");
    }

    public boolean supportDefinition() {
        return true;
    }

    public boolean supportRecord() {
        return true;
    }

    public boolean supportSnap() {
        return true;
    }

    public boolean supportSound() {
        return true;
    }
}
