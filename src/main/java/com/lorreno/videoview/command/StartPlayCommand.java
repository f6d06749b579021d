/*
 * Window command that starts playback on a matching player after a chain of checks on its
 * properties: a source must exist, the player must not already be playing or loading, and CAN_PLAY
 * must be true. It then marks the player LOADING, optionally notifies the root, and either hands
 * the player to a StopCommand or lets a Playable source play into the window.
 */
package com.lorreno.videoview.command;

import android.text.TextUtils;

import com.lorreno.videoview.EventID;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.Player;
import com.lorreno.videoview.PlayerWinEvent;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.VideoWindow;
import com.lorreno.videoview.WinIdEvent;
import com.lorreno.videoview.commandapi.Playable;

/**
 * 播放器进行播放的指令操作。更多信息请@see {@link WinIdEvent}。
 */
//播放视频流
public class StartPlayCommand extends WinIdEvent {

    private boolean notifyLoading = true;

    public StartPlayCommand(int winId) {
        super(winId);
    }

    private boolean playImpl(Player player, VideoWindow cellWindow) {

        PlaySource source = player.getPlayerSource();
        if (source == null) {
            return false;
        }

        // Skipping players that are already PLAYING or LOADING keeps a repeated command from
        // starting the same stream twice.
        if (player.getSerializableProperty("lc.player.property.PLAY_STATE") == PlayState.PLAYING
                || player.getSerializableProperty("lc.player.property.PLAY_STATE") == PlayState.LOADING) {
            return false;
        }

        // 在线、未关闭镜头，且无需密码或已有密码时允许播放
        if (player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_ONLINE")
                && !player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE")
                && (source instanceof EncryptedSource)) {
            EncryptedSource encryptedSource = (EncryptedSource) source;
            // A non-empty password or an unencrypted channel is enough. This branch only ever sets
            // CAN_PLAY to true, so a value set earlier is kept when these checks fail.
            if (!TextUtils.isEmpty(encryptedSource.getPassword()) || !encryptedSource.isEncrypt()) {
                player.putBooleanProperty("lc.player.property.CAN_PLAY", true);
            }
        }

        if (!player.getBooleanProperty("lc.player.property.CAN_PLAY")) {
            return false;
        }
        //在播放之前更新状态为正在加载
        player.putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.LOADING);
        if (notifyLoading) {
            cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_LOADING, player.getPlayerState(), cellWindow.getWinID()));
        }
        // A user stop on an LCChannel source takes priority: after the LOADING mark and event, a
        // StopCommand for the same state is passed to the player and false is returned.
        if (player.getBooleanProperty("lc.player.property.STOP_BY_USER") && (source instanceof LCChannel)) {
            player.accept(new StopCommand(player.getPlayerState(), true));
            return false;
        }

        // A source that is not Playable ends here, returning false after the LOADING mark.
        if (source instanceof Playable) {
            ((Playable) source).play(cellWindow);
            return true;
        }

        return false;
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (getWinId() == player.getPlayerState()) {
            return playImpl(player, cellWindow);
        }
        return false;
    }

}
