/*
 * Window command that, when execute gets a player and its video window, passes the stored speed
 * value and flag to the window's setWindowVisible. It does this only if the window has a play
 * window and the command's window id equals the player's getPlayerState value; otherwise execute
 * returns false.
 */
package com.lorreno.videoview.command;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.ObjectUtils;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;

/**
 * 播放器设置播放速度的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class ChangeSpeedCommand extends WinIdEvent {

    private int speed;

    private boolean speedFlag = true;

    public ChangeSpeedCommand(int winId, int speed) {
        super(winId);
        this.speed = speed;
    }

    /**
     * speedFlag is true when the two-argument constructor is used; this constructor lets the
     * caller set it.
     */
    public ChangeSpeedCommand(int winId, int speed, boolean speedFlag) {
        this(winId, speed);
        this.speedFlag = speedFlag;
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("ChangeSpeedCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            cellWindow.setWindowVisible(speed,speedFlag);
            return true;
        }
        return false;
    }

}
