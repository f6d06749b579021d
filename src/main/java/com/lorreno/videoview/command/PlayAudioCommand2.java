/*
 * Command that, when the window has a play window and this command's window id equals the player's
 * state value, passes the stored SnapRecordCommand to the window's dispatchCommand; only that case
 * returns true.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.ObjectUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

public class PlayAudioCommand2 extends WinIdEvent {
	private SnapRecordCommand callback;

	public PlayAudioCommand2(int winId) {
		super(winId);
	}

	@Override
	public boolean execute(Player player, VideoWindow window) {
		if (ObjectUtils.isNull(window.getPlayWindow())) {
			LogUtils.log("PlayAudioCommand", 
					"play cellWindow.getPlayWindow() == null");
			return false;
		}
		
		if (this.getWinId() == player.getPlayerState()) {
			window.dispatchCommand(callback);
			return true;

		}

		return false;
	}

	/**
	 * Must be called before execute, or execute dispatches a null callback.
	 */
	public void setCallback(SnapRecordCommand callback) {
		this.callback = callback;
	}

}
