/*
 * Declares callbacks to release a player, signal the end of playback and set an int play state.
 */
package com.mm.base.play_commponent.base;

public interface PlayerEvents
{
    void release();

    void onPlayEnd();

    void setPlayState(int playState);
}
