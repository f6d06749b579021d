/*
 * Command that turns audio off for a matching window and tells the root about the sound change. It
 * returns false when the window has no play window or its id does not equal the player's state
 * value.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.EventID;
import com.lorreno.videoview.ObjectUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.PlayerWinEvent;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

public class StopAudioCommand extends WinIdEvent {

	public StopAudioCommand(int winId) {
		super(winId);
	}

	@Override
	public boolean execute(Player player, VideoWindow window) {
		if (ObjectUtils.isNull(window.getPlayWindow())) {
			LogUtils.log("StopAudioCommand", 
					"play cellWindow.getPlayWindow() == null");
			return false;
		}
		
		if (this.getWinId() == player.getPlayerState()) {
			// An id of -1 means no player, so the audio property is written only when one exists.
			// The PLAYER_SOUND_CHANGED event below is sent in both cases.
			if (window.getPlayerId() != -1) {
				player.putBooleanProperty(
						"lc.player.property.PLAYER_AUDIO", false);
			}
			window.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SOUND_CHANGED, 
					player.getPlayerState(), window.getWinID()));
			return true;
		}
		return false;
	}

}
