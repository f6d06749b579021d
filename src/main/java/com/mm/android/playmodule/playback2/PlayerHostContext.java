/*
 * Adds nothing to PlayerContext; it names the same contract.
 */
package com.mm.android.playmodule.playback2;

public interface PlayerHostContext extends PlayerContext {

}
