/*
 * Window command that takes a snapshot by calling the window's getIntProperty with the stored
 * path, where a result of 0 means success. With saveToFile set, it reports the outcome as a
 * success or failure event and records the path on the player; otherwise it reports to an optional
 * SnapCallback. For a matching window it returns true whatever the snapshot result.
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
 * 播放器抓图的指令操作。更多信息请@see {@link WinIdEvent}。
 */
public class SnapPicCommand extends WinIdEvent {

    private String snapPath;

    private boolean saveToFile;

    /**
     * Null when the three-argument constructor is used; in that case the non-file result is
     * computed but not reported.
     */
    private SnapCallback callback;


    public SnapPicCommand(int winId, String path, boolean saveToFile) {
        super(winId);

        this.snapPath = path;

        this.saveToFile = saveToFile;
    }

    public SnapPicCommand(int winId, String snapPath, boolean saveToFile, SnapCallback callback) {
        this(winId, snapPath, saveToFile);
        this.callback = callback;
    }

    @Override
    public boolean execute(Player player, VideoWindow cellWindow) {
        if (ObjectUtils.isNull(cellWindow.getPlayWindow())) {
            LogUtils.log("SnapPicCommand", "play cellWindow.getPlayWindow() == null");
            return false;
        }
        if (getWinId() == player.getPlayerState()) {
            if (saveToFile) {
                // A result of 0 from getIntProperty means success. Only then is the path
                // stored on the player and the success event sent.
                if (cellWindow.getIntProperty(getSnapPath()) == 0) {
                    player.putStringProperty("lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH", getSnapPath());
                    cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SNAP_PIC_SUCCESS, player.getPlayerState(), cellWindow.getWinID()));
                } else {
                    cellWindow.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SNAP_PIC_FAILED, player.getPlayerState(), cellWindow.getWinID()));
                }
            } else {
                // For example, ret 0 calls onSnapped with the window id and snapPath, while any
                // other value, such as -1, calls onSnapFailed with the window id only.
                final int ret = cellWindow.getIntProperty(getSnapPath());
                if (null != callback) {
                    if (ret == 0) {
                        final String snapFilePath = getSnapPath();
                        callback.onSnapped(cellWindow.getWinID(), snapFilePath);
                    } else {
                        callback.onSnapFailed(cellWindow.getWinID());
                    }
                }
            }
            // Here true means this window handled the command, not that the snapshot succeeded.
            return true;
        }
        return false;
    }

    public String getSnapPath() {
        return snapPath;
    }

    public interface SnapCallback {
        void onSnapped(int windowId, String snapPath);
        void onSnapFailed(int windowId);
    }
}
