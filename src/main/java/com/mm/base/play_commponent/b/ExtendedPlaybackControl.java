/*
 * Adds int setters for audio track, stream type and definition on top of the basic playback
 * controls.
 */
package com.mm.base.play_commponent.b;

public interface ExtendedPlaybackControl
    extends PlaybackControl
{

    public abstract void setAudioTrack(int i);

    public abstract void setStreamType(int i);

    public abstract void setDefinition(int i);
}
