/*
 * Declares int setters for playback progress, play rate, volume and quality, none of which return
 * a value.
 */
package com.mm.base.play_commponent.b;

public interface PlaybackControl
{
    public abstract void setProgress(int i);

    public abstract void setPlayRate(int i);

    public abstract void setVolume(int i);


    public abstract void setQuality(int i);

}
