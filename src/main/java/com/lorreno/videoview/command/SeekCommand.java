/*
 * Window command that, when its window id equals the player's getPlayerState value and a play
 * window exists, announces a seek start to the root and then seeks the window to the stored time.
 */
package com.lorreno.videoview.command;

import com.lorreno.videoview.EventID;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.ObjectUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.PlayerWinEvent;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

/**
 * 播放器拖拽的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class SeekCommand extends WinIdEvent {

    private long seekTime = 0;

    public SeekCommand(int winId, long seekTime) {
        super(winId);
        this.seekTime = seekTime;
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("SeekCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            // The start event is sent before seekTo, so listeners learn of the seek before the
            // window moves.
            cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SEEK_START, player.getPlayerState(),cellWindow.getWinID()));
            cellWindow.seekTo(getSeekTime());
            return true;
        }
        return false;
    }

    public long getSeekTime() {
        return seekTime;
    }

}
