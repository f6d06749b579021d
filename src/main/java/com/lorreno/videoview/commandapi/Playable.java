/*
 * Contract for objects that start playback in a given VideoWindow.
 */
package com.lorreno.videoview.commandapi;

import com.lorreno.videoview.VideoWindow;

public interface Playable {
	void play(VideoWindow window);
}
