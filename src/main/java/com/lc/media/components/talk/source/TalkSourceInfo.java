/*
 * Implements SourceInfo for talk and adds two flags that tell whether video and audio are enabled.
 * All fields are private and read through getters; priority starts at 0, the label at null and
 * both flags at false.
 */
package com.lc.media.components.talk.source;

import com.lc.media.components.source.SourceInfo;

public final class TalkSourceInfo implements SourceInfo {
    private int priority;
    private String label;

    private boolean enableVideo;
    private boolean enableAudio;

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public final boolean isEnableAudio() {
        return enableAudio;
    }

    public final boolean isEnableVideo() {
        return enableVideo;
    }
}
