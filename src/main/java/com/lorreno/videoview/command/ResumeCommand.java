/*
 * Window command that, for a matching window id and an existing play window, calls the window's
 * pausePlay, records the player's play state as PLAYING and notifies the root with a
 * PLAYER_PAUSE_OR_RESUME event.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.EventID;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.ObjectUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.PlayerWinEvent;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

/**
 * 播放器恢复播放的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class ResumeCommand extends WinIdEvent {


    public ResumeCommand(int winId) {
        super(winId);
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("ResumeCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            // A pause made by the user takes priority: the command returns false and leaves both
            // the window and the state untouched.
            if (player.getBooleanProperty("lc.player.property.PAUSE_BY_USER")) {
                return false;
            }
            cellWindow.pausePlay();
            // The state is stored before the event is dispatched, so listeners that read
            // PLAY_STATE already see PLAYING.
            player.putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.PLAYING);
            cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_PAUSE_OR_RESUME, player.getPlayerState(),cellWindow.getWinID()));
            return true;
        }
        return false;
    }

}
