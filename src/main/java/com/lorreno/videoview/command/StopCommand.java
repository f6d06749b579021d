/*
 * Command that stops playback in the window whose id matches the player's state value, passing a
 * force flag to VideoWindow.stop. It returns false when there is no play window or no match.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.ObjectUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

public class StopCommand extends WinIdEvent {

	/**
	 * Stays false with the one-argument constructor. The second constructor sets it, and execute
	 * passes it unchanged to window.stop.
	 */
	private boolean forceStop = false;
	public StopCommand(int winId) {
		super(winId);
	}
	
	public StopCommand(int winId, boolean forceStop){
		super(winId);
		this.forceStop = forceStop;
	}

	@Override
	public boolean execute(Player player, VideoWindow window) {
		
		if(ObjectUtils.isNull(window.getPlayWindow())){
			LogUtils.log("StopRecordCommand", 
					"stop cellWindow.getPlayWindow() == null");
			return false;
		}
		
		if (this.getWinId() == player.getPlayerState()) {
			LogUtils.log("apptest.StopCommand", "processStopCommand:  stop");
			window.stop(forceStop);

			return true;
		}

		return false;
	}

}
