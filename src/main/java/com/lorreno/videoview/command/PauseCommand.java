/*
 * Window command that passes its stored paused flag to the window's setMute and returns true, but
 * only when its window id equals the player's getPlayerState value and the window has a play
 * window; otherwise it returns false.
 */
package com.lorreno.videoview.command;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.ObjectUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

/**
 * 播放器暂停的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class PauseCommand extends WinIdEvent {

    private boolean paused = false;

    /**
     * With this constructor, paused stays false.
     */
    public PauseCommand(int winId) {
        super(winId);
    }

    public PauseCommand(int winId, boolean pause) {
        super(winId);
        this.paused = pause;
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("PauseCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            cellWindow.setMute(paused);
            return true;
        }
        return false;
    }

}
