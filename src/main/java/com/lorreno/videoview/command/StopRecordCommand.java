/*
 * Command that, for the matching window, calls VideoWindow.prepare instead of any recording call.
 * It returns false when the play window is missing or the id does not match.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.ObjectUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

public class StopRecordCommand extends WinIdEvent{

	public StopRecordCommand(int winId) {
		super(winId);
	}

	@Override
	public boolean execute(Player player, VideoWindow window) {
		
		if(ObjectUtils.isNull(window.getPlayWindow())){
			LogUtils.log("StopRecordCommand", 
					"play cellWindow.getPlayWindow() == null");
			return false;
		}
		
		if (this.getWinId() == player.getPlayerState()) {
			// Success is reported as soon as prepare is called; its own outcome is not checked.
			window.prepare();

			return true;
		}

		return false;
	}

}
