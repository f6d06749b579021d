/*
 * Drives playback on a multi-window LCVideoView hosted by a TimelineView, for live channels
 * (LCChannel sources) and for recorded footage (DevRecordCamera and CloudRecordCamera sources), on
 * top of LivePlayPresenter. Each window keeps its own state as keyed window data, mainly
 * "deviceInfo", "channelInfo" and flags such as CAN_PLAY and PLAY_NEXT_RECORD, and the callbacks
 * here read and rewrite that data. Requests to start or resume playback go through the inherited
 * onPlayBackDateChanged with a NoOpStateListener. That listener's callbacks do the actual playing
 * and set the tip text. onPlaybackStateChanged maps the numeric play types 257 to 261 onto
 * concrete video view calls. previewView is set to null in onDestroy; most callbacks check it
 * first, but the small helpers near the end do not.
 */
package com.mm.android.playmodule.liveplay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import app.base.common.context.AppContextHolder;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.DisplayOption;
import com.mm.android.playmodule.dialog.GuideArraysTapDialog;
import com.mm.android.playmodule.dialog.MediaPlayGuideTapDialog;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;

import java.util.ArrayList;
import java.util.Calendar;
import com.mm.android.playmodule.contract.LivePreviewPresenter;
import java.util.Iterator;
import java.util.List;

public class MediaPlayPresenter extends LivePlayPresenter implements LivePreviewPresenter {
    /**
     * The view that owns the LCVideoView and the per-window calendars. It is set to null in
     * onDestroy, after which the null-guarded callbacks return early.
     */
    private TimelineView previewView;

    /**
     * The same view goes to the parent presenter and is also kept here as a TimelineView, so its
     * timeline methods can be called.
     */
    public MediaPlayPresenter(TimelineView previewView, String tag) {
        super(previewView, tag);
        this.previewView = previewView;
    }

    /**
     * Re-syncs a window and the other window showing the same source, after a camera-close request
     * succeeds in onVideoSourceChanged. Both windows pass through markCameraClosed, and their
     * need-to-play flags are read after that. Then onVideoViewReady refreshes the overlays of the
     * selected window. When the view is maximized, only the selected window of the pair is played.
     * Otherwise both windows play together through playWindows when both need it, or the one that
     * needs it plays through play type 259.
     */
    private void refreshWindows(LCVideoView videoView, P2pWindowAdapter adapter, int winId, String deviceId, int channelIdValue) {
        // The branch below treats -1 as meaning no other window shows this source, so only winId
        // is considered.
        int otherWinId = videoView.getTheOtherSameSourceWinID(winId);
        this.markCameraClosed(videoView, adapter, winId, deviceId, channelIdValue);
        this.markCameraClosed(videoView, adapter, otherWinId, deviceId, channelIdValue);
        boolean needPlay = videoView.isWindowNeedToPlay(winId);
        boolean otherNeedPlay = videoView.isWindowNeedToPlay(otherWinId);
        this.onVideoViewReady(videoView);
        if (videoView.isMaximized()) {
            if (winId == videoView.getSelectedWinID()) {
                if (needPlay) {
                    this.onPlaybackStateChanged(259, winId, false);
                }
            } else if (otherWinId == videoView.getSelectedWinID() && otherNeedPlay) {
                this.onPlaybackStateChanged(259, otherWinId, false);
            }
        } else if (otherWinId == -1) {
            if (needPlay) {
                this.onPlaybackStateChanged(259, winId, false);
            }
        } else if (needPlay && otherNeedPlay) {
            this.playWindows(winId, otherWinId);
        } else if (needPlay) {
            this.onPlaybackStateChanged(259, winId, false);
        } else if (otherNeedPlay) {
            this.onPlaybackStateChanged(259, otherWinId, false);
        }

    }

    /**
     * True only when all of these hold: the window's device is an Easy4Ip device, the source is a
     * cloud recording flagged as encrypted, and the source has no password. A missing deviceInfo
     * entry gives false. onPlayerInfoChanged then holds playback back and picks play type 260
     * instead of 259.
     */
    private boolean isCloudPasswordRequired(EncryptedSource source, int winId) {
        DHDevice device = (DHDevice)this.previewView.getVideoView().getWindowData(winId, "deviceInfo");
        return device != null && device.isEasy4Ip() && source instanceof CloudRecordCamera && source.isEncrypt() && TextUtils.isEmpty(source.getPassword());
    }

    /**
     * Matches the window to a device and channel by joining each pair into one string. For
     * example, deviceId "ABC" with channel 2 gives "ABC2" on both sides. On a match it hides the
     * bottom bar, saves the channel back with its camera status set to the off constant, and sets
     * the PROPERTY_CHANNEL_CAMERA_CLOSE flag to false. If the window has no channel or no device
     * data, it is left unchanged.
     */
    private void markCameraClosed(LCVideoView videoView, P2pWindowAdapter adapter, int winId, String deviceId, int channelIdValue) {
        DHChannel channel = (DHChannel)videoView.getWindowData(winId, "channelInfo");
        DHDevice device = (DHDevice)videoView.getWindowData(winId, "deviceInfo");
        if (channel != null && device != null) {
            if (TextUtils.equals(deviceId + channelIdValue, device.getDeviceId() + channel.getChannelId())) {
                adapter.hideBottomBar(winId);
                channel.setCameraStatus(DHChannel.CameraStatus.off.name());
                videoView.putWindowData(winId, "channelInfo", channel);
                videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", false);
                // Only the selected window updates the timeline, by passing its id to
                // setSelectedDay.
                if (winId == videoView.getSelectedWinID()) {
                    if (this.previewView != null) {
                        this.previewView.setSelectedDay(winId);
                    }
                }

            }
        }
    }

    /**
     * Shows the alert titled from play_live_masked when force is set or when the window's
     * MEDIA_CONTROLLER_STATE property equals 2. onEncryptStateChanged passes force as true when
     * the window was opened or recording before it was stopped. The confirm listener does nothing
     * extra, and nothing is shown without an attached view.
     */
    private void showMaskedDialog(LCVideoView videoView, int winId, boolean force) {
        if (this.getView() != null) {
            if (force || 2 == videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE")) {
                new LCAlertDialog.Builder(this.getView().getActivityContext())
                        .setTitle(videoView.getContext().getString(R.string.play_live_masked))
                        .setMessage(videoView.getContext().getString(R.string.play_module_operation_cancel_by_mask_tip))
                        .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                            }
                        })
                        .build().show(this.getView().getActivityContext().getSupportFragmentManager(), "masked_dialog");
            }

        }
    }

    /**
     * Resets the overlays of the selected window after a state change, and does nothing unless the
     * player config is a P2pWindowAdapter. For recorded sources it clears the cover image. A
     * device recording then gets the lock cover when applyStreamEncryption reports true, and a
     * refreshed record button otherwise. A cloud recording gets the refreshed record button. Live
     * sources are handled by the parent's version.
     */
    @Override
    public void onVideoViewReady(final LCVideoView videoView) {
        if (this.getView() != null) {
            if (!(this.getView().getPlayerConfig() instanceof P2pWindowAdapter)) return;
            P2pWindowAdapter adapter = (P2pWindowAdapter) this.getView().getPlayerConfig();
            int selectedWinID = videoView.getSelectedWinID();
            PlaySource playerSource = videoView.getPlayerSource2(selectedWinID);
            boolean isCloudRecord = playerSource instanceof CloudRecordCamera;
            boolean isDevRecord = playerSource instanceof DevRecordCamera;
            if (isCloudRecord || isDevRecord) {
                DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
                DHDevice dhDevice = (DHDevice) videoView.getWindowData(selectedWinID,
                        "deviceInfo");
                if (isDevRecord) {
                    adapter.setCoverImage(videoView.getSelectedWinID(), null);
                    if (MediaPlayFuncSupportUtils.applyStreamEncryption(channel, dhDevice, playerSource)) {
                        adapter.showLockCover(selectedWinID);
                    } else {
                        adapter.updateRecordButton(selectedWinID);
                    }
                    // When device-local recordings are playable, the file name on the source
                    // object is set to an empty string.
                    if (MediaPlayFuncSupportUtils.isRecordTypePlayable(dhDevice, RecordInfo.RecordType.DeviceLocal)) {
                        DevRecordCamera camera = (DevRecordCamera) playerSource;
                        camera.setFileName("");
                    }
                } else {
                    adapter.setCoverImage(videoView.getSelectedWinID(), null);
                    adapter.updateRecordButton(selectedWinID);
                }
            } else {
                super.onVideoViewReady(videoView);
            }
        }
    }

    /**
     * Recovers from a playback error. For recorded sources, the overlays are reset first and then
     * only the selected window is stopped, with a callback. For live sources, the same reset and a
     * stop of the whole current page happen only when the page still needs to play, so an idle
     * page is not touched.
     */
    @Override
    public void onVideoViewError(LCVideoView videoView, String message) {
        if (videoView != null) {
            int selectedWinID = videoView.getSelectedWinID();
            PlaySource playerSource = videoView.getPlayerSource2(selectedWinID);
            boolean isCloudRecord = playerSource instanceof CloudRecordCamera;
            boolean isDevRecord = playerSource instanceof DevRecordCamera;
            if (isCloudRecord || isDevRecord) {
                this.onVideoViewReady(videoView);
                videoView.stopPlaybackWithCallback(selectedWinID);
            } else {
                if (videoView.isCurPageNeedToPlay()) {
                    this.onVideoViewReady(videoView);
                    videoView.stopCurPage();
                }
            }
        }
    }

    /**
     * Adds the channel named by mediaPlayUUID to the selected window. The uuid is split into a
     * serial and a channel index, and both are looked up in the device manager; if the channel or
     * device is missing, nothing is added. A multi-channel device reuses the LCDevice the video
     * view already holds for that device id; in all other cases a new LCDevice is built. The uuid
     * is added to fileList only after the channel is placed and only if it is not already there,
     * so the caller's list changes in place.
     */
    @Override
    public void onFileListLoaded(List<String> fileList, String mediaPlayUUID) {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                try {
                    String snCode = DeviceCodeUtils.getSnCode(mediaPlayUUID);
                    String channelIndex = DeviceCodeUtils.getChannelIndex(mediaPlayUUID);
                    DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(snCode, channelIndex);
                    if (channel != null) {
                        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(snCode);
                        if (dhDevice == null) {
                            return;
                        }
                        LCDevice device = null;
                        // A non-empty salt is decoded with the server's encryption IV and the
                        // serial. An empty salt is passed on unchanged.
                        String salt = dhDevice.getSalt();
                        if (!TextUtils.isEmpty(salt)) {
                            salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), dhDevice.getSalt(), snCode);
                        }

                        if (dhDevice.isMultiDevice()) {
                            device = videoView.getDevice(dhDevice.getDeviceId());
                            if (device == null) {
                                device = new LCDevice(dhDevice.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
                            }
                        } else {
                            device = new LCDevice(dhDevice.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
                        }

                        LCChannel lcChannel = RecordCameraFactory.createLCChannel(device, channel, dhDevice);
                        // The channel goes into whichever window is currently selected, not into a
                        // window tied to the uuid.
                        videoView.addChannelToWindow(videoView.getSelectedWinID(), lcChannel);
                        if (!fileList.contains(mediaPlayUUID)) {
                            fileList.add(mediaPlayUUID);
                        }
                    }
                } catch (NumberFormatException e) {
                    LogUtils.debug("", "mediaPlayUUID convert error,resultStrings[1] is not pure number");
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Applies a device-level event to each window whose source is a live LCChannel with serial
     * deviceSn. "DEVICE_LIST_CHANGED" stops the window and marks it offline behind the settings
     * cover. "DEVICE_CAMERA_CLOSE_STATE_CHANGE" takes the reopen or close path depending on
     * cameraClosed. Other actions, recorded sources and other devices' windows are ignored. Only
     * the selected window touches the toolbars and the masked dialog.
     */
    @Override
    public void onEncryptStateChanged(P2pWindowAdapter adapter, String action, String deviceSn, boolean cameraClosed) {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        final LCVideoView videoView = this.previewView.getVideoView();

                        // Every cell window is checked, so a device shown in several windows has
                        // each of them updated.
                        for (int winId = 0; winId < videoView.getCellWindowSize(); ++winId) {
                            PlaySource playerSource = videoView.getPlayerSource2(winId);
                            if (playerSource != null) {
                                if (playerSource instanceof LCChannel && ((ChannelInfo) playerSource).getDeviceSn().equals(deviceSn)) {
                                    // Read before anything stops the window, so it records whether
                                    // the window was opened or recording when the event arrived.
                                    // It later decides whether the masked dialog is forced.
                                    boolean busy = videoView.isWindowOpened(winId) || videoView.isRecording(winId);
                                    PanoramaViewFragment panoramaFragment = null;
                                    if ("DEVICE_LIST_CHANGED".equals(action)) {
                                        videoView.stopPlaybackWithCallback(winId);
                                        adapter.onUserData(winId, null, 0);
                                        videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_CHANNEL_ONLINE", false);
                                        adapter.showSettingsCover(winId);
                                        if (this.previewView != null) {
                                            this.previewView.onIndexChanged(winId);
                                        }

                                        // Definition switching is turned off on the portrait and
                                        // landscape toolbars, each only if it is found. This
                                        // happens only for the selected window.
                                        if (winId == videoView.getSelectedWinID()) {
                                            VerticalToolBar verticalToolBar = (VerticalToolBar)this.previewView.findViewByResId(R.id.vertical_tool_bar);
                                            if (verticalToolBar != null) {
                                                verticalToolBar.setDefinitionEnabled(false);
                                            }

                                            HorizontalToolBar horizontalToolBar = (HorizontalToolBar)this.previewView.findViewByResId(R.id.live_preview_landscape_bottom_toolbar_layout);
                                            if (horizontalToolBar != null) {
                                                horizontalToolBar.setDefinitionEnabled(false);
                                            }
                                        }
                                    } else {
                                        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(action)) {
                                            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
                                            // Only this window is skipped; later windows of the
                                            // same device are still processed for this event.
                                            if (channel == null) {
                                                continue;
                                            }

                                            if (!cameraClosed) {
                                                // Already marked open, so a repeated "opened" event
                                                // is ignored. Only this window is skipped.
                                                if (DHChannel.CameraStatus.off.name().equals(channel.getCameraStatus())) {
                                                    continue;
                                                }

                                                // Reopen path: this window and the other window
                                                // showing the same source are reset through
                                                // markCameraClosed, using this event's serial and
                                                // the channel's integer id. Then only this window is
                                                // played directly.
                                                int otherWinId = videoView.getTheOtherSameSourceWinID(winId);
                                                markCameraClosed(videoView, adapter, winId, deviceSn, channel.getChannelIdInterValue());
                                                markCameraClosed(videoView, adapter, otherWinId, deviceSn, channel.getChannelIdInterValue());

                                                // onVideoViewReady refreshes the overlays of the
                                                // selected window, which need not be winId.
                                                this.onVideoViewReady(videoView);
                                                videoView.play(winId);
                                            } else {
                                                if (DHChannel.CameraStatus.on.name().equals(channel.getCameraStatus())) {
                                                    continue;
                                                }

                                                // Close path: playback stops, the close flag is set,
                                                // and CAN_PLAY is set to false (onPlayerInfoChanged
                                                // sets this same flag to true when it allows play).
                                                // The channel is saved back with the on status,
                                                // which is the value the check above uses to skip a
                                                // repeated close event.
                                                videoView.stopPlaybackWithCallback(winId);
                                                adapter.onUserData(winId, null, 0);
                                                videoView.putWindowData(winId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", true);
                                                videoView.putWindowData(winId, "lc.player.property.CAN_PLAY", false);
                                                // Configurability is read before the status is
                                                // rewritten, and it is the value passed to setMuted
                                                // for this window.
                                                boolean isConfigurable = MediaPlayFuncSupportUtils.isConfigurable(channel);
                                                channel.setCameraStatus(DHChannel.CameraStatus.on.name());
                                                videoView.putWindowData(winId, "channelInfo", channel);
                                                adapter.setMuted(winId, isConfigurable);
                                                if (winId == videoView.getSelectedWinID()) {
                                                    VerticalToolBar verticalToolBar = (VerticalToolBar)this.previewView.findViewByResId(R.id.vertical_tool_bar);
                                                    if (verticalToolBar != null) {
                                                        verticalToolBar.setDefinitionEnabled(false);
                                                    }

                                                    HorizontalToolBar horizontalToolBar = (HorizontalToolBar)this.previewView.findViewByResId(R.id.live_preview_landscape_bottom_toolbar_layout);
                                                    if (horizontalToolBar != null) {
                                                        horizontalToolBar.setDefinitionEnabled(false);
                                                    }

                                                    // busy forces the dialog; otherwise showMaskedDialog
                                                    // decides from the window's controller state.
                                                    this.showMaskedDialog(videoView, winId, busy);
                                                    if (this.previewView != null) {
                                                        this.previewView.onIndexChanged(winId);
                                                    }
                                                }

                                                // Any panorama build running in the fragment under
                                                // view_page_container is cancelled for this window,
                                                // and a close-preview event is posted for
                                                // picture-in-picture.
                                                if (this.getView().getActivityContext().getFragmentManager() != null) {
                                                    panoramaFragment = (PanoramaViewFragment)this.getView().getActivityContext().getSupportFragmentManager().findFragmentById(R.id.view_page_container);
                                                }

                                                if (panoramaFragment != null) {
                                                    panoramaFragment.cancelBuildPanorama(winId);
                                                }

                                                PiPControler.postClosePreviewEvent();
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Turns a numeric play type into video view calls, run from the listener given to the
     * inherited onPlayBackDateChanged. 257 resumes winId with pauseFlag, 258 plays the current
     * page, and 259 plays winId. 260 and 261 call onTimeSliceChanged with false and true. Other
     * values do nothing. The callbacks differ only in their extras: clearing
     * EventFlags.disabledByDefault, showing the mobile-network tip, or tearing down and rebuilding
     * the player around a dialog.
     */
    @Override
    public void onPlaybackStateChanged(final int type, final int winId, final boolean pauseFlag) {
        LogUtils.debug("", "playByType: type " + type);
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                final LCVideoView videoView = this.previewView.getVideoView();
                onPlayBackDateChanged(new NoOpStateListener() {
                    @Override
                    public void onCellularPlayAllowed() {
                        switch (type) {
                            case 257:
                                if (videoView != null) {
                                    videoView.resumeWithPauseFlag(winId, pauseFlag);
                                }
                                break;
                            case 258:
                                if (null != videoView) {
                                    videoView.playCurPage();
                                }
                                break;
                            case 259:
                                if (null != videoView) {
                                    videoView.play(winId);
                                }
                                break;
                            case 260:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, false);
                                }
                                break;
                            case 261:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, true);
                                }
                                break;
                        }

                        // This shared static flag is cleared only in this callback, after the
                        // dispatch. onWifiConnected below does not change it.
                        EventFlags.disabledByDefault = false;
                    }

                    @Override
                    public void afterCellularDialog() {
                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().initPlayerView();
                        }

                    }

                    @Override
                    public void onNetworkUnavailable() {
                        // Only a resume (257) still goes ahead here, and it shows the
                        // mobile-network tip. Every other type only shows the network-unusual
                        // message.
                        if (type == 257) {
                            if (videoView != null) {
                                videoView.resumeWithPauseFlag(winId, pauseFlag);
                            }

                            if (MediaPlayPresenter.this.getView() != null) {
                                MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                            }
                        } else if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                        }

                    }

                    @Override
                    public void beforeCellularDialog() {
                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().onPlayerDestroy();
                        }

                    }

                    // Types 260 and 261, which onPlayerInfoChanged picks for password and
                    // authentication cases, skip the overlay reset when the dialog closes.
                    @Override
                    public void onDialogDismiss() {
                        if (type != 260 && type != 261) {
                            MediaPlayPresenter.this.onVideoViewReady(videoView);
                        }

                    }

                    @Override
                    public void onWifiConnected() {
                        switch (type) {
                            case 257:
                                if (videoView != null) {
                                    videoView.resumeWithPauseFlag(winId, pauseFlag);
                                }
                                break;
                            case 258:
                                if (null != videoView) {
                                    videoView.playCurPage();
                                }
                                break;
                            case 259:
                                if (null != videoView) {
                                    videoView.play(winId);
                                }
                                break;
                            case 260:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, false);
                                }
                                break;
                            case 261:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, true);
                                }
                                break;
                        }

                    }

                    @Override
                    public void onCellularAlwaysAllowed() {
                        switch (type) {
                            case 257:
                                if (videoView != null) {
                                    videoView.resumeWithPauseFlag(winId, pauseFlag);
                                }

                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                                }
                                break;
                            case 258:
                                if (null != videoView) {
                                    videoView.playCurPage();
                                }

                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                                }
                                break;
                            case 259:
                                if (null != videoView) {
                                    videoView.play(winId);
                                }

                                // The tip is skipped when the window has PLAY_NEXT_RECORD data,
                                // the key that getRecordInfo and onTimeRangeChanged write.
                                if (videoView != null && !videoView.hasWindowData(winId, "PLAY_NEXT_RECORD") && MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                                }
                                break;
                            case 260:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, false);
                                }
                                break;
                            case 261:
                                if (MediaPlayPresenter.this.previewView != null) {
                                    MediaPlayPresenter.this.previewView.onTimeSliceChanged(winId, 0, true);
                                }
                        }

                    }
                });
            }
        }
    }

    /**
     * Chooses a play type for winId based on its source. A stored RTSP_AUTH_FAILED entry takes
     * priority and gives 261 with CAN_PLAY false. Otherwise, a cloud recording that needs a
     * password gives 260 with CAN_PLAY false. Anything else sets CAN_PLAY true and gives 259, a
     * plain play. The source is cast to EncryptedSource in every case, and a null source does
     * nothing.
     */
    @Override
    public void onPlayerInfoChanged(int winId, PlaySource source) {
        if (source != null) {
            if (this.previewView != null) {
                if (this.previewView.getVideoView() != null) {
                    LCVideoView videoView = this.previewView.getVideoView();
                    EncryptedSource encryptedSource = (EncryptedSource)source;
                    encryptedSource.getPassword();
                    int playType;
                    if (videoView.hasWindowData(winId, "lc.player.property.RTSP_AUTH_FAILED")) {
                        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
                        playType = 261;
                    } else if (this.isCloudPasswordRequired(encryptedSource, winId)) {
                        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
                        playType = 260;
                    } else {
                        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
                        playType = 259;
                    }

                    this.onPlaybackStateChanged(playType, winId, false);
                }
            }
        }
    }

    /**
     * Shows the guide overlay that guideId selects for the selected window, and returns at once
     * unless MediaPlayFuncSupportUtils.isDisabled() is true. guideId 0 builds the initial guides
     * from list. The view ids for continuous alarm record, PTZ, siren and play speed each build
     * their own set. Any other id builds none, and no dialog appears when the set is null or
     * empty.
     */
    @Override
    public void onPlaylistUpdated(List<String> list, int guideId) {
        if (!MediaPlayFuncSupportUtils.isDisabled()) {
            return;
        }
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.getView().getActivityContext().getFragmentManager() != null) {
                    if (this.previewView != null) {
                        if (this.previewView.getVideoView() != null) {
                            LCVideoView videoView = this.previewView.getVideoView();
                            FragmentManager fragmentManager = this.getView().getActivityContext().getSupportFragmentManager();
                            int winID = videoView.getSelectedWinID();
                            DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
                            DHChannel channel = (DHChannel) videoView.getWindowData(
                                    winID, "channelInfo");
                            ArrayList<DisplayOption> displayOptions = null;
                            boolean noTitle = true;
                            if (guideId == 0) {
                                displayOptions = GuideArraysTapDialog.buildMediaPlayInitGuides(list, channel, device, videoView);
                                noTitle = false;
                            } else if (guideId == R.id.tv_go_to_continue_alarm_record) {
                                // Trace: noTitle stays true only for a public-cloud window whose
                                // cloud storage is unavailable and whose channel is not shared.
                                // That value goes into buildContinueRecordGuides, and the dialog
                                // itself then gets noTitle false.
                                boolean cloudUnavailable = MediaPlayFuncSupportUtils.isCloudStorageUnavailable(channel, device);
                                boolean isShared = channel.isShared();
                                boolean isPublicCloud = (RecordInfo.RecordType) videoView.getWindowData(videoView.getSelectedWinID(), RecordInfo.RecordType.class.getSimpleName()) == RecordInfo.RecordType.PublicCloud;
                                if (!isPublicCloud || !cloudUnavailable || isShared) {
                                    noTitle = false;
                                }

                                displayOptions = GuideArraysTapDialog.buildContinueRecordGuides(noTitle);
                                noTitle = false;
                            } else if (guideId == R.id.iv_ptz_btn) {
                                displayOptions = GuideArraysTapDialog.buildPanoramaGuides(channel, device);
                                noTitle = false;
                            } else if (guideId == R.id.rl_siren) {
                                boolean enabled = MediaPlayFuncSupportUtils.isSearchLightSupported(channel, device);
                                displayOptions = GuideArraysTapDialog.buildLightGuides(
                                        enabled, this.previewView.findViewByResId(R.id.iv_siren));
                            } else if (guideId == R.id.iv_play_speed) {
                                displayOptions = GuideArraysTapDialog.buildSpeedGuides();
                                noTitle = false;
                            } else {
                                noTitle = false;
                            }

                            if (displayOptions != null) {
                                if (displayOptions.size() != 0) {
                                    // An existing dialog found by its class-name tag is reused and
                                    // reconfigured instead of a second one being added. Showing it
                                    // destroys the player, and dismissing it rebuilds the player
                                    // view.
                                    GuideArraysTapDialog dialog = (GuideArraysTapDialog) fragmentManager.findFragmentByTag(GuideArraysTapDialog.class.getSimpleName());
                                    if (dialog == null) {
                                        dialog = GuideArraysTapDialog.newInstance();
                                    }

                                    dialog.setNoTitle(noTitle);
                                    dialog.setGuides(displayOptions);
                                    dialog.setListeners(new DialogInterface.OnShowListener() {
                                        public void onShow(DialogInterface dialogInterface) {
                                            if (MediaPlayPresenter.this.getView() != null) {
                                                MediaPlayPresenter.this.getView().onPlayerDestroy();
                                            }
                                        }
                                    }, new DialogInterface.OnDismissListener() {
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            if (MediaPlayPresenter.this.getView() != null) {
                                                MediaPlayPresenter.this.getView().initPlayerView();
                                            }
                                        }
                                    });
                                    dialog.show(fragmentManager, GuideArraysTapDialog.class.getSimpleName());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * After the parent's handling, a BTN_TAG_CLOSE_CAMERA tap sends a closeCamera ability change
     * with the value false for the window's channel. Audio is turned off while the request is
     * pending and turned back on when the reply arrives. The reply is acted on only if the view
     * still exists and is live playing.
     */
    @Override
    public void onVideoSourceChanged(final LCVideoView videoView, final int winId,
                                     final Handler uiHandler, final DHChannel channel, String tag) {
        super.onVideoSourceChanged(videoView, winId, uiHandler, channel, tag);
        if ("BTN_TAG_CLOSE_CAMERA".equals(tag)) {
            DHChannel channelInfo = (DHChannel)videoView.getWindowData(winId, "channelInfo");
            DHDevice deviceInfo = (DHDevice)videoView.getWindowData(winId, "deviceInfo");
            if (channelInfo != null && deviceInfo != null) {
                if (this.getView() == null) {
                    return;
                }

                final P2pWindowAdapter adapter = (P2pWindowAdapter)this.getView().getPlayerConfig();
                adapter.setAudioEnabled(winId, false);
                // The channel id is sent only for a device with more than one channel. For
                // example, channelNum 4 sends the channel id, while channelNum 1 sends an empty
                // string.
                ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(channelInfo.getDeviceId(), deviceInfo.getChannelNum() > 1 ? channelInfo.getChannelId() : "", DHDevice.AbilitysSwitch.closeCamera.name(), false, new MessageHandler() {
                    @Override
                    public void onMessage(Message handlerMessage) {
                        if (MediaPlayPresenter.this.getView() != null) {
                            if (MediaPlayPresenter.this.getView().isLivePlaying()) {
                                adapter.setAudioEnabled(winId, true);
                                // When what equals 1, obj is read as a Boolean outcome: false
                                // shows the operate-fail message, and true re-syncs both windows
                                // of the source through refreshWindows. Any other what shows the
                                // error text mapped from arg1.
                                if (handlerMessage.what == 1) {
                                    if (!(Boolean) handlerMessage.obj) {
                                        if (MediaPlayPresenter.this.getView() != null) {
                                            MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_bec_operate_fail);
                                        }

                                        return;
                                    }

                                    MediaPlayPresenter.this.refreshWindows(videoView, adapter, winId, channelInfo.getDeviceId(), channelInfo.getChannelIdInterValue());
                                } else if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayTypeChanged(ErrorMessages.getErrorResId(handlerMessage.arg1));
                                }

                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Opens the channel's device settings through the device playback API for the selected window.
     * The settings bundle carries the code 513 and the loading flag. Nothing happens when the
     * window has no camera or no channelInfo.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        if (this.previewView != null && this.previewView.getVideoView() != null) {
            if (this.getView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                int winId = videoView.getSelectedWinID();
                if (!videoView.isCameraExist(winId)) {
                    return;
                }

                DHChannel channelInfo = (DHChannel)videoView.getWindowData(winId, "channelInfo");
                if (channelInfo == null) {
                    return;
                }

                ProviderRouter.getDevicePlaybackApi().openPlayback(this.getView().getActivityContext(), PlayModuleUtils.buildDeviceSettingBundle(Constants.ChildType.CHANNEL, channelInfo.getDeviceId(), channelInfo.getChannelId(), Constants.DeviceSettingType.DEV_SETTING, 513, loading));
            }

        }
    }

    /**
     * Re-checks the selected window after the record list is cleared. A non-empty password on the
     * source sets CAN_PLAY to true. Then, by play state: PAUSE resumes through type 257 with
     * pauseFlag true; PLAYING is paused; null, STOPPED and FINISHED restart through
     * onPlayerInfoChanged; any other state is left as it is.
     */
    @Override
    public void onRecordListCleared() {
        if (this.previewView != null && this.previewView.getVideoView() != null) {
            LCVideoView videoView = this.previewView.getVideoView();
            int selectedWinID = videoView.getSelectedWinID();
            PlaySource playerSource = videoView.getPlayerSource2(selectedWinID);
            if (playerSource == null) {
                return;
            }

            EncryptedSource encryptedSource = (EncryptedSource) playerSource;
            String password = encryptedSource.getPassword();
            if (!TextUtils.isEmpty(password)) {
                videoView.putWindowBoolean(selectedWinID, "lc.player.property.CAN_PLAY", true);
            }

            PlayState playState = videoView.getPlayState(selectedWinID);
            if (playState == PlayState.PAUSE) {
                this.onPlaybackStateChanged(257, selectedWinID, true);
            } else if (playState != null && playState != PlayState.STOPPED && playState != PlayState.FINISHED) {
                if (playState == PlayState.PLAYING) {
                    videoView.pauseWindow(selectedWinID);
                }
            } else {
                this.onPlayerInfoChanged(selectedWinID, playerSource);
            }
        }

    }

    /**
     * Finds the adjacent record for the window and stores the result in the window. Device
     * recordings look up the next record after the current end time; if there is none, the camera
     * goes back to its record start with offset 0. Cloud recordings look up the previous record by
     * id; if there is none, the start time is set to 0. Returns null, without writing any window
     * data, when the preview, video view, source or manager is missing.
     */
    @Override
    public RecordInfo getRecordInfo(int winId, RecordPlaybackManager playBackManager) {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                PlaySource playerSource = videoView.getPlayerSource2(winId);
                if (playerSource != null) {
                    if (playBackManager != null) {
                        RecordInfo recordInfo = null;
                        if (playerSource instanceof DevRecordCamera) {
                            DevRecordCamera devRecordCamera = (DevRecordCamera) playerSource;
                            recordInfo = playBackManager.getNextRecord(devRecordCamera.getEndTime());
                            if (recordInfo == null) {
                                devRecordCamera.setStartTime(devRecordCamera.getRecordStartTime());
                                devRecordCamera.setOffsetTime(0);
                            }
                        } else if (playerSource instanceof CloudRecordCamera) {
                            CloudRecordCamera cloudRecordCamera = (CloudRecordCamera) playerSource;
                            recordInfo = playBackManager.getPreviousRecord(cloudRecordCamera.getRecordId());
                            if (recordInfo == null) {
                                cloudRecordCamera.setStartTime(0);
                            }
                        }

                        // Both keys are written on every lookup that gets this far, including for
                        // other source types where recordInfo stays null. In that case
                        // PLAY_NEXT_RECORD false and a null NEXT_RECORD replace any earlier
                        // result.
                        videoView.putWindowBoolean(winId, "PLAY_NEXT_RECORD", recordInfo != null);
                        videoView.putWindowData(winId, "NEXT_RECORD", recordInfo);
                        return recordInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens the record calendar over root_layout for the selected window, or shows it again if it
     * already exists. The calendar is filled with that window's calendar, its record type and the
     * channel's authority flags. A new selection listener is set on each call, and it captures
     * this call's calendar argument.
     */
    @Override
    public void onDateChanged(final Calendar calendar) {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        final LCVideoView videoView = this.previewView.getVideoView();
                        FragmentActivity activity = this.getView().getActivityContext();
                        int winId = videoView.getSelectedWinID();
                        if (!videoView.isCameraExist(winId)) {
                            return;
                        }
                        DHChannel channelInfo = (DHChannel) videoView.getWindowData(winId, "channelInfo");
                        DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
                        if (channelInfo == null) {
                            return;
                        }
                        if (deviceInfo == null) {
                            return;
                        }

                        RecordInfo.RecordType type = (RecordInfo.RecordType) videoView.getWindowData(winId, RecordInfo.RecordType.class.getSimpleName());
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager == null) {
                            return;
                        }

                        int rootLayoutId = R.id.root_layout;
                        RecordCalendarFragment calendarFragment = (RecordCalendarFragment) fragmentManager.findFragmentById(R.id.root_layout);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("calendar", this.previewView.getCalendarAt(winId));
                        bundle.putSerializable("TYPE", type);
                        boolean cloudStorageNotOpen = false;
                        // Cloud storage counts as not open only when the device has the
                        // CloudStorage ability and the channel's strategy status is notExist or
                        // expired. A device without that ability gives false.
                        if (deviceInfo.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name().equals(channelInfo.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(channelInfo.getStorageStrategyStatus()))) {
                            cloudStorageNotOpen = true;
                        }

                        bundle.putString("DEVICE_SNCODE", channelInfo.getDeviceId());
                        bundle.putString("CHANNEL_INDEX", channelInfo.getChannelId());
                        bundle.putString("CHANNEL_UUID", channelInfo.getUuid());
                        bundle.putBoolean("issharefrom", channelInfo.isShared());
                        bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", deviceInfo.hasAbility("HeaderDetect"));
                        bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.localVideoRecord));
                        // P2P devices get false for both the video-record and cloud-record-manage
                        // authorities, whatever the channel's functions are.
                        if (MediaPlayFuncSupportUtils.isP2pDevice(deviceInfo)) {
                            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
                        } else {
                            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.videoRecord));
                            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo, DHDevice.Function.cloudRecordManage));
                        }

                        bundle.putBoolean("cloud_storage_not_open", cloudStorageNotOpen);
                        String tag;
                        if (calendarFragment == null) {
                            calendarFragment = RecordCalendarFragment.newInstance(bundle);
                            tag = RecordCalendarFragment.class.getSimpleName();
                            // The first display adds the fragment with popup animations and a
                            // back-stack entry. commitAllowingStateLoss lets the commit go through
                            // even after the activity state has been saved.
                            fragmentManager.beginTransaction().setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit).add(rootLayoutId, calendarFragment, tag).addToBackStack(null).commitAllowingStateLoss();
                        } else {
                            // An existing calendar fragment is reused and shown again.
                            fragmentManager.beginTransaction().show(calendarFragment).commitAllowingStateLoss();
                        }

                        calendarFragment.setOnSelectDateListener(new RecordCalendarFragment.OnSelectDateListener() {
                            @Override
                            public void onDateSelected(Calendar selectedDate) {
                                int winID = videoView.getSelectedWinID();
                                Calendar currentDate = MediaPlayPresenter.this.previewView.getCalendarAt(winID);
                                // Picking the date already shown does nothing.
                                if (currentDate.getTime().getTime() == selectedDate.getTime().getTime()) {
                                    return;
                                }

                                // Because fromCalendar is true, onTimeRangeChanged uses
                                // selectedDate directly. The offset is -2 when the shown date is
                                // on or after the calendar passed to onDateChanged, and -1
                                // otherwise. For example, shown date the 10th with argument the
                                // 9th gives -2.
                                MediaPlayPresenter.this.onTimeRangeChanged(winID, selectedDate,
                                        currentDate.getTime().getTime() >= calendar.getTime().getTime() ? -2L : -1L, true);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reacts to page or window layout changes only while talk or recording is active on the
     * current page. It turns playback audio back on for a window being maximized while talk runs
     * on another window. It may also show a one-time page-change guide.
     */
    @Override
    public void onPageChanged(int winId, PageChange pageChange) {
        if (this.getView() == null) {
            return;
        }

        if (this.getView().getActivityContext() == null) {
            return;
        }

        if (this.previewView == null) {
            return;
        }

        if (this.previewView.getVideoView() == null) {
            return;
        }

        FragmentActivity activity = this.getView().getActivityContext();
        LCVideoView videoView = this.previewView.getVideoView();
        boolean talkOpened = videoView.isCurPageTalkOpened();
        boolean recordingActive = videoView.isCurPageRecordingActive();
        if (!talkOpened && !recordingActive) {
            return;
        }

        int selectedWinID = videoView.getSelectedWinID();
        int curTalkWinID = videoView.getCurTalkWinID();
        // All five must hold: talk is open, talk is on a different window, the change is
        // MaxWindow, the event is for the selected window, and that window is playing. If audio
        // encoding is supported, playback is then enabled.
        if (talkOpened && curTalkWinID != selectedWinID && PageChange.MaxWindow == pageChange && winId == selectedWinID && videoView.getPlayState(winId) == PlayState.PLAYING) {
            DHChannel channelInfo = (DHChannel)videoView.getWindowData(winId, "channelInfo");
            DHDevice deviceInfo = (DHDevice)videoView.getWindowData(winId, "deviceInfo");
            if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channelInfo, deviceInfo)) {
                this.previewView.setPlaybackEnabled(true);
            }
        }

        // Trace: the outer test skips the guide only when nothing is recording, talk is on the
        // selected window, and the change is MaxWindow or ResumeWindow. The inner test skips it
        // when the page is recording, the change is MaxWindow or ResumeWindow, and talk is not on
        // another window.
        if (recordingActive || curTalkWinID != selectedWinID || pageChange != PageChange.MaxWindow && pageChange != PageChange.ResumeWindow) {
            if (!videoView.isCurPageRecording() || pageChange != PageChange.MaxWindow && pageChange != PageChange.ResumeWindow || talkOpened && curTalkWinID != selectedWinID) {
                // The guide appears only when isDisabled() is true and the DataStore flag
                // media_play_is_page_change_guide_shown is not set. The dialog is built with that
                // same key.
                if (MediaPlayFuncSupportUtils.isDisabled() && !DataStore.getInstance(AppContextHolder.getContext()).getBoolean("media_play_is_page_change_guide_shown")) {
                    BaseDialogFragment dialog = (new MediaPlayGuideTapDialog.Builder()).setGravity(49).setMarginTop(videoView.getTop()).setScaleType(ImageView.ScaleType.CENTER_CROP).setHeight(-2).setWidth(-2).setImageRes(R.drawable.play_module_guide_close).setKey("media_play_is_page_change_guide_shown").build();
                    dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
                }

            }
        }
    }

    /**
     * Moves the selected window to its next play speed. nextSplitMode works out the value from the
     * current speed and whether the source is a cloud recording, and pauseWindowWithFlag applies
     * it. When the window has both channel and device data, a speed-change event is reported with
     * the current user name and a fixed label.
     */
    @Override
    public void onRefresh() {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                int selectedWinID = videoView.getSelectedWinID();
                if (!videoView.isCameraExist(selectedWinID)) {
                    return;
                }

                int playSpeed = videoView.getPlaySpeed(selectedWinID);
                PlaySource source = videoView.getPlayerSource2(selectedWinID);
                boolean isCloudRecord = source instanceof CloudRecordCamera;
                int length = PlayModuleUtils.nextSplitMode(playSpeed, isCloudRecord);
                videoView.pauseWindowWithFlag(selectedWinID, length);
                DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
                DHDevice device = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
                if (channel != null && device != null) {
                    PlayEventReporter.reportPlaySpeedData(channel, "scCloudRecord", "clickDS", "videoLog", ProviderRouter.getUserProvider().getUserName(), "云录像播放", this.getView().getActivityContext());
                }
            }
        }

    }

    /**
     * Stops what the selected window is doing. A recorded source is paused if it is playing, left
     * alone if already paused, and stopped with a callback in any other state. A live source stops
     * the whole current page. onPlayBackDateChanged is then called with no listener.
     */
    @Override
    public void onPlaybackStoped() {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        LCVideoView videoView = this.previewView.getVideoView();
                        FragmentActivity activity = this.getView().getActivityContext();
                        int selectedWinID = videoView.getSelectedWinID();
                        PlaySource source = videoView.getPlayerSource2(selectedWinID);
                        if (source != null && (source instanceof DevRecordCamera || source instanceof CloudRecordCamera)) {
                            PlayState playState = videoView.getPlayState(selectedWinID);
                            if (playState != PlayState.PAUSE) {
                                if (playState == PlayState.PLAYING) {
                                    videoView.pause(selectedWinID);
                                } else {
                                    videoView.stopPlaybackWithCallback(selectedWinID);
                                }
                            }
                        } else {
                            videoView.stopCurPage();
                        }

                        onPlayBackDateChanged(null);
                    }
                }
            }
        }
    }

    /**
     * Turns a list of channel uuids into LCChannels and places them in the video view, skipping
     * uuids whose channel is unknown. When requestBundle holds CHANNEL_UUID_ARRAY, channels at the
     * first 128 positions are each added in their own UI-thread task, and the page starts playing
     * once enough have been added. Otherwise each channel is added at once through addChannels.
     */
    @Override
    public void onSnapshotsReady(final List<String> uuIds, Bundle requestBundle) {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        final FragmentActivity activity = this.getView().getActivityContext();
                        final LCVideoView videoView = this.previewView.getVideoView();
                        DeviceManagerApi deviceCacheManager = ProviderRouter.getDeviceManagerApi();
                        if (deviceCacheManager == null) {
                            return;
                        }

                        // consecutive channels of the same multi-channel device share one LCDevice
                        LCDevice device = null;
                        String lastDeviceId = "";
                        int index = 0;

                        for (String uuid : uuIds) {
                            // index counts every uuid, including the ones skipped below, so it
                            // tracks position in the list rather than the number of channels
                            // added.
                            ++index;

                            try {
                                String snCode = DeviceCodeUtils.getSnCode(uuid);
                                String channelIndex = DeviceCodeUtils.getChannelIndex(uuid);
                                DHChannel channel = deviceCacheManager.getChannel(snCode, channelIndex);
                                if (channel == null) {
                                    continue;
                                }

                                DHDevice dhDevice = deviceCacheManager.getDevice(snCode);
                                // An unknown device also resets the reuse state, so the next
                                // channel builds a new LCDevice.
                                if (dhDevice == null) {
                                    device = null;
                                    lastDeviceId = "";
                                    continue;
                                }

                                // A new LCDevice is built unless a previous one exists, this
                                // device is multi-channel, and its id matches the last channel's.
                                // For example, with A multi-channel, uuids A-1, A-2, B-1 share one
                                // LCDevice for A-1 and A-2, and build a new one for B-1.
                                if (device == null || !dhDevice.isMultiDevice() || !dhDevice.getDeviceId().equals(lastDeviceId)) {
                                    String encryptCode = dhDevice.getSalt();
                                    if (!TextUtils.isEmpty(encryptCode)) {
                                        encryptCode = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), dhDevice.getSalt(), snCode);
                                    }

                                    device = new LCDevice(dhDevice.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), encryptCode);
                                }

                                LCChannel lcChannel = RecordCameraFactory.createLCChannel(device, channel, dhDevice);
                                lastDeviceId = dhDevice.getDeviceId();
                                if (requestBundle != null && requestBundle.containsKey("CHANNEL_UUID_ARRAY")) {
                                    if (this.previewView != null) {
                                        this.previewView.showChannelControls(false, true, channel);
                                    }

                                    // In this mode, positions above 128 are not added, and nothing
                                    // is queued without an activity.
                                    if (index <= 128 && activity != null) {
                                        final LCChannel finalChannel = lcChannel;
                                        final int nextIndex = index;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (activity != null) {
                                                    if (videoView != null) {
                                                        int cellWindowSize = videoView.getCellWindowSize();
                                                        videoView.addChannel(finalChannel);
                                                        // Play type 258 is requested when this item's
                                                        // position equals the cell count, or when the list
                                                        // is shorter than the cell count and this is the
                                                        // last position. For example, 4 cells with 3 uuids
                                                        // trigger at position 3, and 4 cells with 10 uuids
                                                        // trigger at position 4.
                                                        if (nextIndex == cellWindowSize || uuIds.size() < cellWindowSize && nextIndex == uuIds.size()) {
                                                            if (videoView.isCurPageNeedToPlay()) {
                                                                onPlaybackStateChanged(258, 0, false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    if (this.previewView != null) {
                                        this.previewView.showChannelControls(false, true, channel);
                                    }
                                    List<LCChannel> channels = new ArrayList<>();
                                    channels.add(lcChannel);
                                    videoView.addChannels(channels);
                                }
                            } catch (NumberFormatException e) {
                                LogUtils.debug("", "mediaPlayUUID convert error,resultStrings[1] is not pure number");
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Handles leaving the screen. If any source has BUILD_PANORAMA_STATE Building, a dialog asks
     * whether to keep building: continue rebuilds the player, and cancel deletes each building
     * source's record through PlaybackService and finishes the activity. With no build running,
     * the activity finishes at once. Every path returns true.
     */
    @Override
    public boolean isPlaybackInProgress() {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        final FragmentActivity activity = this.getView().getActivityContext();
                        final ArrayList buildingSources = this.previewView.getVideoView().findSourcesByProperty("BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Building.name());
                        if (buildingSources != null && buildingSources.size() > 0) {
                            LCAlertDialog.Builder dialogBuilder = new LCAlertDialog.Builder(activity);
                            // The player is destroyed before the dialog shows, and only the
                            // continue button rebuilds it.
                            this.getView().onPlayerDestroy();
                            dialogBuilder.setTitle(R.string.play_module_media_play_cancel_build_image_title).setLeftButton(R.string.play_module_media_play_continue_build, new LCAlertDialog.ButtonClickListener() {
                                public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                                    if (MediaPlayPresenter.this.getView() != null) {
                                        MediaPlayPresenter.this.getView().initPlayerView();
                                    }

                                }
                            }).setRightButton(R.string.play_module_media_play_cancel_build, new LCAlertDialog.ButtonClickListener() {
                                public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                                    Iterator iter = buildingSources.iterator();

                                    while (iter.hasNext()) {
                                        // The uuid passed to deleteDevice is rebuilt from the
                                        // source's serial, its channel index as a string, and its
                                        // share state.
                                        PlaySource source = (PlaySource) iter.next();
                                        ChannelInfo channelInfo = (ChannelInfo) source;
                                        (new PlaybackService()).deleteDevice(DeviceCodeUtils.buildUuid(channelInfo.getDeviceSn(), "" + channelInfo.getChannelIndex(), channelInfo.getShareState()), null);
                                    }

                                    if (activity == null) {
                                        return;
                                    } else {
                                        activity.finish();
                                    }
                                }
                            });
                            LCAlertDialog lcAlertDialog = dialogBuilder.build();
                            lcAlertDialog.show(activity.getSupportFragmentManager(), "mForegroundDialog");
                            return true;
                        }

                        activity.finish();
                        return true;
                    }
                }
            }
        }

        return true;
    }

    /**
     * This helper and isPlaying, pausePlayback and playSelectedWindow use previewView without a
     * null check, so they must run before onDestroy sets it to null.
     */
    public LCVideoView getVideoView() {
        return this.previewView.getVideoView();
    }



    /**
     * True only when the selected window's state is PLAYING; any other state gives false.
     */
    public boolean isPlaying() {
        LCVideoView videoView = this.previewView.getVideoView();
        return videoView.getPlayState(videoView.getSelectedWinID()) == PlayState.PLAYING;
    }

    public void pausePlayback() {
        LCVideoView videoView = this.previewView.getVideoView();
        videoView.pause(videoView.getSelectedWinID());
    }

    /** The all-records button opens the selected window's record manager. */
    @Override
    public void onArClick() {
        onRecordsRefresh();
    }

    /**
     * Going live plays the selected window through playWindows and its network check. Leaving live
     * calls stopPlayback, the variant without a callback, on the selected window.
     */
    @Override
    public void changeLiveState(boolean live) {
        LCVideoView videoView = this.previewView.getVideoView();
        if (live) {
            playWindows(videoView.getSelectedWinID());
        } else {
            videoView.stopPlayback(videoView.getSelectedWinID());
        }
    }

    /**
     * Plays each given window through one network-check listener, so several windows share a
     * single check. With an empty list nothing plays, though onCellularAlwaysAllowed still shows
     * the mobile-network tip.
     */
    public void playWindows(final Integer... windowIds) {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {

                final LCVideoView videoView = this.previewView.getVideoView();

                this.onPlayBackDateChanged(new NoOpStateListener() {
                    public void onCellularPlayAllowed() {
                        if (windowIds != null) {
                            if (windowIds.length != 0) {
                                Integer[] ids = windowIds;
                                int idLen = ids.length;

                                for(int i = 0; i < idLen; ++i) {
                                    int winId = ids[i];
                                    if (videoView != null) {
                                        videoView.play(winId);
                                    }
                                }

                                // The shared flag is cleared only when at least one window id was
                                // given.
                                EventFlags.disabledByDefault = false;
                            }
                        }
                    }

                    public void afterCellularDialog() {
                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().initPlayerView();
                        }

                    }

                    public void onNetworkUnavailable() {
                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                        }

                    }

                    public void beforeCellularDialog() {
                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().onPlayerDestroy();
                        }

                    }

                    public void onDialogDismiss() {
                        // Overlays are refreshed for the selected window, whichever ids were
                        // passed.
                        onVideoViewReady(videoView);
                    }

                    public void onWifiConnected() {
                        if (windowIds != null) {
                            if (windowIds.length != 0) {
                                Integer[] ids = windowIds;
                                int idLen = ids.length;

                                for(int i = 0; i < idLen; ++i) {
                                    int winId = ids[i];
                                    if (videoView != null) {
                                        videoView.play(winId);
                                    }
                                }

                            }
                        }
                    }

                    public void onCellularAlwaysAllowed() {
                        Integer[] ids = windowIds;
                        int idLen = ids.length;

                        for(int i = 0; i < idLen; ++i) {
                            int winId = ids[i];
                            videoView.play(winId);
                        }

                        if (MediaPlayPresenter.this.getView() != null) {
                            MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                        }

                    }
                });
            }
        }
    }


    /**
     * The parent is torn down first. Setting previewView to null afterwards makes later
     * null-guarded callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.previewView = null;
    }

    public void playSelectedWindow() {
        LCVideoView videoView = this.previewView.getVideoView();
        videoView.play(videoView.getSelectedWinID());
    }


    /**
     * Plays windows after a page switch, but only when a network is available, the current page
     * needs playing and no dialog is showing. PrePage or NextPage plays the whole page,
     * ResumeWindow plays the page's other windows, and other changes play nothing. With Wi-Fi this
     * runs directly. Otherwise it goes through the network-check listener, which does not override
     * onNetworkUnavailable or onDialogDismiss here.
     */
    @Override
    public void onPageSwitched(final int winId, final PageChange pageChange) {
        if (this.getView() != null) {
            if (this.getView().getActivityContext() != null) {
                if (this.previewView != null) {
                    if (this.previewView.getVideoView() != null) {
                        FragmentActivity activity = this.getView().getActivityContext();
                        if (!NetworkUtils.isNetworkAvailable()) {
                            return;
                        }

                        final LCVideoView videoView = this.previewView.getVideoView();
                        if (!videoView.isCurPageNeedToPlay()) {
                            return;
                        }

                        if (AlertDialogUtils.isDialogShowing(activity)) {
                            return;
                        }

                        // With Wi-Fi the page plays directly, and the method returns without using
                        // any listener.
                        if (NetworkUtils.isWifiConnected()) {
                            if (pageChange != PageChange.PrePage && pageChange != PageChange.NextPage) {
                                if (pageChange == PageChange.ResumeWindow) {
                                    videoView.playOtherWindowsOfCurPage(winId);
                                }
                            } else {
                                videoView.playCurPage();
                            }

                            return;
                        }

                        this.onPlayBackDateChanged(new NoOpStateListener() {
                            // Unlike the other paths, this one rebuilds the player view before
                            // playing and clears EventFlags.disabledByDefault afterwards.
                            public void onCellularPlayAllowed() {
                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().initPlayerView();
                                }

                                if (pageChange != PageChange.PrePage && pageChange != PageChange.NextPage) {
                                    if (pageChange == PageChange.ResumeWindow) {
                                        videoView.playOtherWindowsOfCurPage(winId);
                                    }
                                } else {
                                    videoView.playCurPage();
                                }

                                EventFlags.disabledByDefault = false;
                            }

                            public void afterCellularDialog() {
                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().initPlayerView();
                                }

                            }

                            public void beforeCellularDialog() {
                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayerDestroy();
                                }

                            }

                            public void onWifiConnected() {
                                if (pageChange != PageChange.PrePage && pageChange != PageChange.NextPage) {
                                    if (pageChange == PageChange.ResumeWindow) {
                                        videoView.playOtherWindowsOfCurPage(winId);
                                    }
                                } else {
                                    videoView.playCurPage();
                                }

                            }

                            public void onCellularAlwaysAllowed() {
                                if (pageChange != PageChange.PrePage && pageChange != PageChange.NextPage) {
                                    if (pageChange == PageChange.ResumeWindow) {
                                        videoView.playOtherWindowsOfCurPage(winId);
                                    }
                                } else {
                                    videoView.playCurPage();
                                }

                                if (MediaPlayPresenter.this.getView() != null) {
                                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Opens the record manager activity for the selected window through ARouter. It passes the
     * same channel, authority and cloud-status extras as the calendar, plus IS_DEFAULT_SHOW_CLOUD,
     * which is true when the window's record type is PublicCloud. Nothing opens unless the window
     * has both device and channel data.
     */
    @Override
    public void onRecordsRefresh() {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                if (this.getView() != null) {
                    if (this.getView().getActivityContext() != null) {
                        int selectedWinID = videoView.getSelectedWinID();
                        DHDevice device = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
                        DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
                        if (device != null && channel != null) {
                            boolean hasCloud = device.hasAbility("CloudStorage");
                            boolean cloudStorageNotOpen = false;
                            if (hasCloud && (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()))) {
                                cloudStorageNotOpen = true;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("DEVICE_SNCODE", channel.getDeviceId());
                            bundle.putString("CHANNEL_INDEX", channel.getChannelId());
                            bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord));
                            if (MediaPlayFuncSupportUtils.isP2pDevice(device)) {
                                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
                            } else {
                                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord));
                                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage));
                            }

                            bundle.putSerializable("calendar", this.previewView.getCalendarAt(videoView.getSelectedWinID()));
                            bundle.putString("CHANNEL_UUID", channel.getUuid());
                            bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", device.hasAbility("HeaderDetect"));
                            bundle.putBoolean("issharefrom", channel.isShared());
                            bundle.putBoolean("cloud_storage_not_open", cloudStorageNotOpen);
                            bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", (RecordInfo.RecordType) videoView.getWindowData(videoView.getSelectedWinID(), RecordInfo.RecordType.class.getSimpleName()) == RecordInfo.RecordType.PublicCloud);
                            // The request code 514 is stored in the bundle and read back from it
                            // for navigation, so the activity result comes back under that code.
                            short requestCode = 514;
                            bundle.putInt("request_code", requestCode);
                            ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(this.getView().getActivityContext(), bundle.getInt("request_code"));
                        }
                    }
                }
            }
        }

    }

    /**
     * Switches the window's record playback to another day. When the call does not come from the
     * calendar, the window's calendar moves by one day: timeOffset -1 goes back a day and any
     * other value goes forward. For example, -1 on the 10th gives the 9th. The new day is then
     * loaded through updateRecordPlayback. previewView must be a MediaLivePreviewFragment.
     */
    @Override
    public void onTimeRangeChanged(int winId,
                                   Calendar calendar, long timeOffset, boolean fromCalendar) {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                if (this.getView() != null) {
                    if (this.getView().getActivityContext() != null) {
                        final LCVideoView videoView = this.previewView.getVideoView();
                        if (!fromCalendar) {
                            calendar = this.previewView.getCalendarAt(winId);
                            // Field 5 is Calendar.DATE. The calendar object returned by
                            // getCalendarAt is changed in place.
                            calendar.add(5, timeOffset == -1L ? -1 : 1);
                        }

                        RecordInfo.RecordType recordType = (RecordInfo.RecordType)videoView.getWindowData(winId, RecordInfo.RecordType.class.getSimpleName());
                        PlaySource source = videoView.getPlayerSource2(winId);
                        // If the selected window has a camera and is not showing a live LCChannel,
                        // the next-record flag is cleared, winId is stopped, cloud record playback
                        // restarts on the selected window, and winId is marked available. From
                        // onDateChanged's listener, winId is the selected window.
                        if (videoView.isCameraExist(videoView.getSelectedWinID()) && !(source instanceof LCChannel)) {
                            videoView.putWindowBoolean(winId, "PLAY_NEXT_RECORD", false);
                            videoView.stopPlaybackWithCallback(winId);
                            ((MediaLivePreviewFragment) this.previewView).playCloudRecord(videoView.getSelectedWinID(), null, null);
                            ((P2pWindowAdapter)this.getView().getPlayerConfig()).onVideoAvailable(winId);
                        }

                        ((MediaLivePreviewFragment) this.previewView).updateRecordPlayback(calendar, timeOffset, winId, recordType, true);
                    }
                }
            }
        }
    }

    /**
     * Starts device video through the inherited startPlayback, wrapped in the network-check
     * listener. All three play callbacks call it with the same arguments and false. They differ
     * only in whether they clear EventFlags.disabledByDefault or show the mobile-network tip.
     */
    @Override
    public void onDeviceVideoStarted(final LCVideoView videoView, final int winId, final DHDevice device, final DHChannel channel, final String tag) {
        this.onPlayBackDateChanged(new NoOpStateListener() {
            public void onCellularPlayAllowed() {
                startPlayback(videoView, winId, device, channel, tag, false);
                EventFlags.disabledByDefault = false;
            }

            public void afterCellularDialog() {
                if (MediaPlayPresenter.this.getView() != null) {
                    MediaPlayPresenter.this.getView().initPlayerView();
                }

            }

            public void onNetworkUnavailable() {
                if (MediaPlayPresenter.this.getView() != null) {
                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_bec_common_network_unusual);
                }

            }

            public void beforeCellularDialog() {
                if (MediaPlayPresenter.this.getView() != null) {
                    MediaPlayPresenter.this.getView().onPlayerDestroy();
                }

            }

            public void onWifiConnected() {
                startPlayback(videoView, winId, device, channel, tag, false);
            }

            public void onCellularAlwaysAllowed() {
                startPlayback(videoView, winId, device, channel, tag, false);
                if (MediaPlayPresenter.this.getView() != null) {
                    MediaPlayPresenter.this.getView().onPlayTypeChanged(R.string.mobile_common_media_play_mobile_network_tip_title);
                }

            }
        });
    }

    /**
     * Resumes the selected window after a mode reset. For recorded sources: PAUSE resumes through
     * type 257 with pauseFlag false, any non-null state other than FINISHED re-runs
     * onPlayerInfoChanged, and null or FINISHED does nothing. Live sources play the current page
     * through type 258 when it needs playing. onRecordListCleared handles FINISHED and PLAYING
     * differently.
     */
    @Override
    public void onPlayModeReset() {
        if (this.previewView != null) {
            if (this.previewView.getVideoView() != null) {
                LCVideoView videoView = this.previewView.getVideoView();
                int selectedWinID = videoView.getSelectedWinID();
                PlaySource source = videoView.getPlayerSource2(selectedWinID);
                if (source != null && (source instanceof DevRecordCamera || source instanceof CloudRecordCamera)) {
                    PlayState playState = videoView.getPlayState(selectedWinID);
                    if (playState == PlayState.PAUSE) {
                        this.onPlaybackStateChanged(257, selectedWinID, false);
                    } else if (playState != null && playState != PlayState.FINISHED) {
                        this.onPlayerInfoChanged(selectedWinID, source);
                    }
                } else {
                    if (videoView.isCurPageNeedToPlay()) {
                        this.onPlaybackStateChanged(258, selectedWinID, false);
                    }

                }
            }
        }

    }
}
