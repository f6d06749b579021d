/*
 * Drives live playback of device channels in an LCVideoView, acting on the view's selected window
 * and keeping per-window state in its window data: the channel and device objects plus the online,
 * camera-close and CAN_PLAY flags. onChannelSwitched writes that state and picks the window's
 * cover. The encryption, audio and password callbacks read it back and pass listeners to the
 * inherited onPlayBackDateChanged, whose callbacks play the window, show the password dialog or
 * update the view. Camera open and close notices and the close-camera button rewrite the same
 * flags and post 12291 or 12292 to the caller's Handler.
 */
package com.mm.android.playmodule.liveplay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.ChannelInfo;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class PlayPresenter extends LivePlayPresenter {
    /**
     * A second reference to the provider, also passed to the parent; only onEncryptPasswordChecked
     * reads it.
     */
    private VideoViewProvider playView;

    public PlayPresenter(VideoViewProvider provider, String tag) {
        super(provider, tag);
        playView = provider;
    }

    /**
     * 视频播放错误
     *
     */
    @Override
    public void onVideoViewError(LCVideoView videoView, String errorCode) {
        if (getView() == null || videoView == null) {
            return;
        }

        // Acts only when the selected window has a camera and the config is a P2pWindowAdapter.
        // The window is then readied through onVideoViewReady before its playback is stopped;
        // errorCode is not inspected.
        int windowId = videoView.getSelectedWinID();
        if(!videoView.isCameraExist(windowId)) {
            return;
        }

        if(!(getView().getPlayerConfig() instanceof P2pWindowAdapter)) {
            return;
        }

        onVideoViewReady(videoView);
        videoView.stopPlaybackWithCallback(windowId);
    }

    /**
     * 视频播放准备
     *
     */
    @Override
    public void onPlayPrepared(DHChannel channelInfo, DHDevice device, LCVideoView videoView) {
        if (channelInfo == null || device == null) {
            return;
        }

        // The device salt becomes the pre-shared key. A non-empty salt is decoded with the
        // server's encrypt IV and the device id, while an empty or null salt is passed on
        // unchanged.
        String psk = device.getSalt();
        if (!TextUtils.isEmpty(psk)) {
            psk = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getSalt(),
                channelInfo.getDeviceId());
        }

        // The device id fills both id slots of LCDevice, and the channel's HSEncrypt ability sets
        // its encryption flag. videoView is not null-checked in this method, so callers must
        // supply it.
        LCChannel channel = RecordCameraFactory.createLCChannel(new LCDevice(channelInfo.getDeviceId(),
            channelInfo.hasAbilityInDevice("HSEncrypt"), channelInfo.getDeviceId(), psk),
            channelInfo, device);
        videoView.addChannelToWindow(videoView.getSelectedWinID(), channel);
    }

    /**
     * 视频播放状态检查。需要密码认证的情况
     *
     */
    @Override
    public void onEncryptPasswordRequired(final LCVideoView videoView, final boolean silent,
        final VideoEncryptInputDialog.PasswordInputListener listener) {

        if (getView() == null || videoView == null) {
            return;
        }

        final int windowId = videoView.getSelectedWinID();
        if(!videoView.isCameraExist(windowId)) {
            return;
        }

        // Both flags are window data written by onChannelSwitched and onVideoStart. Playback is
        // attempted only when the channel is online and not marked closed; otherwise the method
        // does nothing.
        final boolean isOnline = videoView.hasWindowData(windowId, "lc.player.property.PROPERTY_CHANNEL_ONLINE");
        final boolean isClosed = videoView.hasWindowData(windowId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");

        // The TCM ability is captured now for the dialog, and a missing device counts as no TCM.
        DHDevice device = (DHDevice)videoView.getWindowData(windowId, "deviceInfo");
        final boolean isDeviceTcm = (device != null && device.hasAbility("TCM"));

        if (!isClosed && isOnline) {
            // The listener's callbacks run from the inherited onPlayBackDateChanged. Each one that
            // touches the view re-checks getView, because the view may have been released by the
            // time it runs.
            onPlayBackDateChanged(new NoOpStateListener() {
                @Override
                public void onCellularPlayAllowed() {
                    // Channel, device and source are read back from the window at callback time
                    // rather than captured, so they reflect any channel change made meanwhile.
                    // When encryption applies the password dialog is shown instead of playing; if
                    // the view is already gone nothing is played.
                    if (MediaPlayFuncSupportUtils.applyStreamEncryption(
                        (DHChannel) videoView.getWindowData(windowId, "channelInfo"),
                        (DHDevice) videoView.getWindowData(windowId, "deviceInfo"),
                        videoView.getPlayerSource2(windowId))) {

                        if (getView() != null) {
                            PlayModuleUtils.showEncryptInputDialog(getView().getActivityContext(), listener, windowId,
                                isDeviceTcm, false);
                        }
                    } else {
                        videoView.play(windowId);
                    }

                    // This runs after either branch, so the static flag is cleared whether the
                    // dialog was shown or playback started; it is shared by all code that reads
                    // EventFlags.
                    EventFlags.disabledByDefault = false;
                }

                @Override
                public void onWifiConnected() {
                    videoView.play(windowId);
                }

                @Override
                public void onCellularAlwaysAllowed() {
                    videoView.play(windowId);
                    // Playback starts before the mobile-network tip is passed to the view.
                    if (getView() != null) {
                        getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                    }
                }

                @Override
                public void afterCellularDialog() {
                    if (getView() != null) {
                        getView().initPlayerView();
                    }
                }

                @Override
                public void beforeCellularDialog() {
                    // The player is torn down before the cellular dialog and rebuilt in
                    // afterCellularDialog, so the two callbacks work as a pair.
                    if (getView() != null) {
                        getView().onPlayerDestroy();
                    }
                }

                @Override
                public void onNetworkUnavailable() {
                    if (getView() != null) {
                        getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                    }
                }

                @Override
                public void onDialogDismiss() {
                    // A silent request skips onVideoViewReady when the dialog is dismissed.
                    if (!silent) {
                        onVideoViewReady(videoView);
                    }
                }

            });
        }
    }

    @Override
    public void onVideoSourceChanged(final LCVideoView videoView, final int windowNo, Handler handler,
        final DHChannel channelInfo, String tag) {
        // The parent handling runs for every tag first; only the close-camera button tag adds the
        // request below.
        super.onVideoSourceChanged(videoView, windowNo, handler, channelInfo, tag);
        if ("BTN_TAG_CLOSE_CAMERA".equals(tag)) {
            final DHDevice device = (DHDevice)videoView.getWindowData(windowNo, "deviceInfo");

            if (channelInfo == null || device == null) {
                return;
            }
            if (getView() == null) {
                return;
            }

            if (getView().getPlayerConfig() == null || !(getView().getPlayerConfig() instanceof P2pWindowAdapter)) {
                return;
            }

            final P2pWindowAdapter adapter = (P2pWindowAdapter)getView().getPlayerConfig();
            // Audio is switched off while the request is in flight and is switched back on in the
            // reply only if the view still exists and is live playing; otherwise it stays off.
            adapter.setAudioEnabled(windowNo, false);

            // A multi-channel device sends the channel id and a single device sends an empty
            // channel id. The closeCamera ability is sent with the value false.
            ProviderRouter.getDeviceGroupApi()
                .setChannelAbilityStatus(channelInfo.getDeviceId(), device.isMultiDevice() ? channelInfo.getChannelId() : "",
                    DHDevice.AbilitysSwitch.closeCamera.name(), false, new MessageHandler() {
                        @Override
                        public void onMessage(Message message) {
                            if (getView() == null || !getView().isLivePlaying()) {
                                return;
                            }
                            adapter.setAudioEnabled(windowNo, true);

                            // what == 1 carries a Boolean in obj: false shows the operate-fail
                            // tip, and true marks the channel's camera off and stores it in the
                            // window. Any other what maps arg1 to an error string through
                            // ErrorMessages.
                            if (message.what == 1) {
                                boolean result = (Boolean)message.obj;
                                if (!result) {
                                    getView().onPlayTypeChanged(R.string.mobile_common_bec_operate_fail);
                                } else {
                                    adapter.hideBottomBar(windowNo);
                                    channelInfo.setCameraStatus(DHChannel.CameraStatus.off.name());
                                    videoView.putWindowBoolean(windowNo, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", false);
                                    videoView.putWindowData(windowNo, "channelInfo", channelInfo);
                                    if (handler != null) {
                                        // Message 12291 tells the caller's handler which window
                                        // changed, with the window number in arg1.
                                        handler.obtainMessage(12291, windowNo, 0).sendToTarget();
                                    }
                                }
                            } else {
                                getView().onPlayTypeChanged(ErrorMessages.getErrorResId(message.arg1));
                            }
                        }
                    });
        }
    }

    /**
     * 在线且摄像头未关闭时，按网络状态处理当前窗口的播放
     */
    @Override
    public void onAudioChanged(final LCVideoView videoView, final boolean silent) {
        if (getView() == null || videoView == null) {
            return;
        }

        final int windowId = videoView.getSelectedWinID();
        if(!videoView.isCameraExist(windowId)) {
            return;
        }

        final boolean isOnline = videoView.hasWindowData(windowId, "lc.player.property.PROPERTY_CHANNEL_ONLINE");
        final boolean isClosed = videoView.hasWindowData(windowId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");

        // Uses the same online and not-closed gate as onEncryptPasswordRequired, but the allowed
        // outcomes play directly with no encryption check and no TCM lookup.
        if (!isClosed && isOnline) {
            onPlayBackDateChanged(new NoOpStateListener() {
                @Override
                public void onCellularPlayAllowed() {
                    videoView.play(windowId);
                    EventFlags.disabledByDefault = false;
                }

                @Override
                public void onWifiConnected() {
                    videoView.play(windowId);
                }

                @Override
                public void onCellularAlwaysAllowed() {
                    videoView.play(windowId);
                    if (getView() != null) {
                        getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                    }
                }

                @Override
                public void afterCellularDialog() {
                    if (getView() != null) {
                        getView().initPlayerView();
                    }
                }

                @Override
                public void beforeCellularDialog() {
                    if (getView() != null) {
                        getView().onPlayerDestroy();
                    }
                }

                @Override
                public void onNetworkUnavailable() {
                    if (getView() != null) {
                        getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                    }
                }

                @Override
                public void onDialogDismiss() {
                    if (!silent) {
                        onVideoViewReady(videoView);
                    }
                }
            });
        }
    }

    /**
     * 视频播放源更新
     *
     */
    @Override
    public void onChannelSwitched(final DHChannel channelInfo, DHDevice device, LCVideoView videoView) {

        // channelInfo is used without a null check, so callers must pass one. The window's source
        // must be an LCChannel that is also a ChannelInfo, or the casts below throw.
        if (videoView == null) {
            return;
        }

        if (getView() == null) {
            return;
        }
        if (!(getView().getPlayerConfig() instanceof P2pWindowAdapter)) {
            return;
        }
        final P2pWindowAdapter adapter = (P2pWindowAdapter)getView().getPlayerConfig();

        final int windowNo = videoView.getSelectedWinID();
        PlaySource playSouce = videoView.getPlayerSource2(windowNo);
        if (playSouce == null) {
            return;
        }

        // The share state is copied from the current source onto the new channel, and the channel
        // and device are then saved as window data that the other callbacks read back.
        channelInfo.setShareStatus(((ChannelInfo)playSouce).getShareState());
        videoView.putWindowData(windowNo, "channelInfo", channelInfo);
        videoView.putWindowData(windowNo, "deviceInfo", device);
        setupRtspAuth((LCChannel)playSouce, device);

        adapter.setCoverImage(windowNo, channelInfo.getPicUrl());

        final boolean isClosed = MediaPlayFuncSupportUtils.isCameraClosed(channelInfo, device);
        final boolean isConfigurable = MediaPlayFuncSupportUtils.isConfigurable(channelInfo);
        final boolean isEncrypt =
            MediaPlayFuncSupportUtils.applyStreamEncryption(channelInfo, device, playSouce);

        // The online and closed flags are stored before the branch, so later callbacks see them
        // even when the window cannot play.
        final boolean isOnline = !DeviceChecks.isOfflineDeviceOrChannel(device, channelInfo);
        videoView.putWindowBoolean(windowNo, "lc.player.property.PROPERTY_CHANNEL_ONLINE", isOnline);
        videoView.putWindowBoolean(windowNo, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", isClosed);
        final boolean ignoreOfflineState = videoView.hasWindowData(windowNo, "OFF_LINE_STATE_IGNORE");

        // Checks run in priority order: offline unless OFF_LINE_STATE_IGNORE is set, then camera
        // closed, then encrypted; the first match sets CAN_PLAY to false and picks its cover. For
        // example, an offline, encrypted channel with no ignore flag shows the settings cover
        // rather than the lock cover. With the ignore flag it falls through to the closed and
        // encrypted checks.
        if (!isOnline && !ignoreOfflineState) {
            videoView.putWindowBoolean(windowNo, "lc.player.property.CAN_PLAY", false);
            adapter.showSettingsCover(windowNo);

        } else if (isClosed) {
            videoView.putWindowBoolean(windowNo, "lc.player.property.CAN_PLAY", false);
            adapter.setMuted(windowNo, isConfigurable);

        } else if (isEncrypt) {
            videoView.putWindowBoolean(windowNo, "lc.player.property.CAN_PLAY", false);
            adapter.showLockCover(windowNo);

        } else {
            // Only a channel that passes all three checks has its window view reset and CAN_PLAY
            // set to true.
            adapter.resetWindowView(windowNo);
            videoView.putWindowBoolean(windowNo, "lc.player.property.CAN_PLAY", true);
        }
    }

    /**
     * 播放停止的回调
     */
    @Override
    public void onPlaybackStopped() {

        // The stop is forwarded only while a view is attached.
        if (getView() != null) {
            getView().onStopRequested();
        }
    }

    /**
     * 摄像头开启或关闭通知的状态处理
     *
     */
    @Override
    public void onVideoStart(final LCVideoView videoView, final Handler handler, final DHChannel channelInfo,
        final String deviceId, final boolean open) {
        // Returns unless the view and its context exist, live playback is on, channelInfo is given
        // and the config is a P2pWindowAdapter; videoView itself is not null-checked.
        if (getView() == null || getView().getActivityContext() == null) {
            return;
        }

        if (!getView().isLivePlaying()) {
            return;
        }

        if (channelInfo == null) {
            return;
        }

        if (!(getView().getPlayerConfig() instanceof P2pWindowAdapter)) {
            return;
        }
        final P2pWindowAdapter adapter = (P2pWindowAdapter)getView().getPlayerConfig();

        final int windowNo = videoView.getSelectedWinID();
        // A close notice returns if the channel already says off. It acts only when the window's
        // source is an LCChannel whose device serial equals deviceId, so notices for other devices
        // are ignored.
        if (!open) {
            if (DHChannel.CameraStatus.off.name().equals(channelInfo.getCameraStatus())) {
                return;
            }

            PlaySource playSouce = videoView.getPlayerSource2(windowNo);
            if (playSouce != null && playSouce instanceof LCChannel) {
                if (!((ChannelInfo)playSouce).getDeviceSn().equals(deviceId)) {
                    return;
                }

                if (adapter != null) {
                    adapter.hideBottomBar(windowNo);
                }

                channelInfo.setCameraStatus(DHChannel.CameraStatus.off.name());
                // The camera-close flag is written false in this branch and true in the open
                // branch.
                videoView.putWindowBoolean(windowNo, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", false);
                videoView.putWindowData(windowNo, "channelInfo", channelInfo);

                if (handler != null) {
                    // 12291 carries the window number in arg1 and a marker string in obj.
                    handler.obtainMessage(12291, windowNo, 0, "RECEIVE_CAMERA_OPEN_NOTIFY").sendToTarget();
                }
            }
        } else {
            // An open notice returns if the channel already says on. For a matching source it
            // resets the view, stops playback and clears the user data before marking the channel
            // on.
            if (DHChannel.CameraStatus.on.name().equals(channelInfo.getCameraStatus())) {
                return;
            }

            PlaySource playSouce = videoView.getPlayerSource2(windowNo);
            if (playSouce != null && playSouce instanceof LCChannel) {
                if (!((ChannelInfo)playSouce).getDeviceSn().equals(deviceId)) {
                    return;
                }

                getView().onPlayerReset();
                videoView.stopPlaybackWithCallback(windowNo);
                adapter.onUserData(windowNo, null, 0);
                // This is computed before the camera status changes below.
                boolean isConfigurable = MediaPlayFuncSupportUtils.isConfigurable(channelInfo);

                channelInfo.setCameraStatus(DHChannel.CameraStatus.on.name());
                videoView.putWindowBoolean(windowNo, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", true);
                // CAN_PLAY is forced to false here, and in this class only onChannelSwitched sets
                // it back to true.
                videoView.putWindowBoolean(windowNo, "lc.player.property.CAN_PLAY", false);
                videoView.putWindowData(windowNo, "channelInfo", channelInfo);
                adapter.setMuted(windowNo, isConfigurable);

                if (handler != null) {
                    // 12292 is sent with no window number or data.
                    handler.sendEmptyMessage(12292);
                }
            }
        }
    }

    @Override
    public void onEncryptPasswordChecked(final VideoEncryptInputDialog.PasswordInputListener listener,
        final int windowId, final boolean kp) {
        // The video view is reached through the provider stored at construction rather than
        // getView, but showing the dialog still needs getView.
        if (playView == null || playView.getVideoView() == null) {
            return;
        }

        DHDevice device = (DHDevice)playView.getVideoView().getWindowData(windowId, "deviceInfo");
        final boolean isDeviceTcm = (device != null && device.hasAbility("TCM"));

        // Each allowed network outcome shows the password dialog again for the same window and kp
        // flag instead of playing. Only onCellularPlayAllowed also clears
        // EventFlags.disabledByDefault.
        onPlayBackDateChanged(new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                if (getView() != null) {
                    PlayModuleUtils.showEncryptInputDialog(getView().getActivityContext(), listener, windowId,
                        isDeviceTcm, kp);
                }

                EventFlags.disabledByDefault = false;
            }

            @Override
            public void onWifiConnected() {
                if (getView() != null) {
                    PlayModuleUtils.showEncryptInputDialog(getView().getActivityContext(), listener, windowId,
                        isDeviceTcm, kp);
                }
            }

            @Override
            public void onCellularAlwaysAllowed() {
                if (getView() != null) {
                    PlayModuleUtils.showEncryptInputDialog(getView().getActivityContext(), listener, windowId,
                        isDeviceTcm, kp);
                }
            }

            @Override
            public void afterCellularDialog() {
                if (getView() != null) {
                    getView().initPlayerView();
                }
            }

            @Override
            public void beforeCellularDialog() {
                if (getView() != null) {
                    getView().onPlayerDestroy();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                if (getView() != null) {
                    getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                }
            }
        });
    }
}
