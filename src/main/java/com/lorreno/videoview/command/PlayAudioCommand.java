/*
 * Window command that, for a matching window id and an existing play window, sets the player's
 * PLAYER_AUDIO property to true and notifies the root with a PLAYER_SOUND_CHANGED event carrying
 * the player state and window id.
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
 * 播放器语音输出的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class PlayAudioCommand extends WinIdEvent {


    public PlayAudioCommand(int winId) {
        super(winId);
    }


    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {

        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("PlayAudioCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            // The unbraced if covers only the property write. With a split count of -1 the audio
            // property is left as it is, but the event below is still dispatched and true is
            // returned.
            if(cellWindow.getSplitCount()!=-1)
            player.putBooleanProperty("lc.player.property.PLAYER_AUDIO", true);
            cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SOUND_CHANGED,player.getPlayerState(),cellWindow.getWinID()));
            return true;
        }
        return false;
    }

}
