/*
 * Drives the live-play windows of an LCVideoView for a view whose player config is a
 * P2pWindowAdapter. When the video view is ready, each visible window, or only the selected one
 * when maximized, gets a cover chosen from its stored channel and device, along with a
 * "lc.player.property.CAN_PLAY" flag that says whether it may start. Before playback the network
 * type is checked, and on cellular a prompt may be shown; a per-user "always allow" answer is kept
 * in DataStore. Start requests pass through onDeviceVideoStarted, which first re-submits
 * credentials when a window recorded an RTSP auth failure, then calls startPlayback. getView() is
 * checked for null before each use of the view.
 */
package com.mm.android.playmodule.liveplay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.ellalia.EllaLiaManager;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerEventListener;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.ChannelInfo;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.StateCallback;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Calendar;
import java.util.List;

public class LivePlayPresenter extends BasePresenter2 implements PlaybackView {

    /**
     * Set to true when the cellular dialog's view is inflated and back to false when it is
     * dismissed. While it is true, onPlayBackDateChanged shows no second dialog.
     */
    private boolean cellularPromptShown = false;

    public LivePlayPresenter(VideoViewProvider provider, String pageId) {
        super(provider, pageId);
    }

    /**
     * Picks one cover state from the window data stored under "channelInfo" and "deviceInfo". The
     * checks run in this order: a missing channel or device gives the default cover; an offline
     * device gives the settings cover; a closed camera comes next; a needed encryption input gives
     * the lock cover; otherwise the window can play. Every branch that has both objects writes
     * CAN_PLAY. Example: an online device with an open camera and no encryption input needed gets
     * CAN_PLAY true and an updated record button.
     */
    private void refreshWindowCover(final LCVideoView videoView, P2pWindowAdapter windowAdapter, final int windowId) {
        DHChannel channel = (DHChannel) videoView.getWindowData(windowId, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(windowId, "deviceInfo");
        boolean encrypted = MediaPlayFuncSupportUtils.isConfigurable(channel);
        PlaySource source = videoView.getPlayerSource2(windowId);
        boolean inputNeedEncrypt = MediaPlayFuncSupportUtils.applyStreamEncryption(channel, device, source);
        // The overlay text is set before the null check, so it is applied even when the channel or
        // device is missing.
        windowAdapter.setOverlayText(windowId, PlayModuleUtils.describeEncryptStatus(device, source));
        if (channel != null && device != null) {
            windowAdapter.setCoverImage(windowId, channel.getPicUrl());
            boolean isCameraCloseState = MediaPlayFuncSupportUtils.isCameraClosed(channel, device);
            boolean isDeviceOnline = !DeviceChecks.isOfflineDeviceOrChannel(device, channel);
            // A window that holds OFF_LINE_STATE_IGNORE is treated like an online one, so an
            // offline device can still reach the camera and encryption checks.
            boolean ignoreOffLineState = videoView.hasWindowData(windowId, "OFF_LINE_STATE_IGNORE");
            if (isDeviceOnline || ignoreOffLineState) {
                if (isCameraCloseState) {
                    videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
                    // In the camera-closed case, the mute state comes from the channel's
                    // configurable flag computed above, not from the stream.
                    windowAdapter.setMuted(windowId, encrypted);
                } else if (inputNeedEncrypt) {  // need encrypt input
                    videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
                    windowAdapter.showLockCover(windowId);
                } else {
                    videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
                    windowAdapter.updateRecordButton(windowId);
                }
            } else {
                videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", false);
                windowAdapter.showSettingsCover(windowId);
            }
        } else {
            // This branch writes no CAN_PLAY value and leaves any earlier one on the window
            // unchanged.
            windowAdapter.setWindowStatus(windowId, R.drawable.play_module_common_defaultcover_big);
        }
    }

    @Override
    public void onVideoViewReady(LCVideoView videoView) {
        // Nothing is refreshed without an attached view whose player config is a P2pWindowAdapter,
        // because refreshWindowCover needs that adapter.
        if (getView() == null) {
            return;
        }
        if (!(getView().getPlayerConfig() instanceof P2pWindowAdapter)) {
            return;
        }
        P2pWindowAdapter adapter = (P2pWindowAdapter) getView().getPlayerConfig();

        // A maximized view shows only the selected window, so only that window's cover is
        // refreshed.
        if (videoView.isMaximized()) {
            refreshWindowCover(videoView, adapter, videoView.getSelectedWinID());
        } else {
            // The bound is exclusive, so this visits getCurPageCellCount() window ids. For
            // example, a 4-cell page refreshes windows 0 through 3.
            for (int winId = 0; winId < videoView.getCurPageCellCount(); winId++) {
                refreshWindowCover(videoView, adapter, winId);
            }
        }
    }

    /**
     * Checks the network before playing; on a cellular network the user is asked
     * unless playing over cellular was allowed permanently.
     */
    @Override
    public void onPlayBackDateChanged(final StateCallback callback) {
        // Each path ends in at most one callback outcome: no network calls onNetworkUnavailable,
        // Wi-Fi calls onWifiConnected, a saved cellular permission calls onCellularAlwaysAllowed,
        // and otherwise the dialog path runs. A null callback is allowed at every step.
        if (getView() == null) {
            return;
        }
        final FragmentActivity activity = getView().getActivityContext();
        if (activity == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (callback != null) {
                callback.onNetworkUnavailable();
            }
            return;
        }
        if (NetworkUtils.isWifiConnected()) {
            if (callback != null) {
                callback.onWifiConnected();
            }
            return;
        }
        // The key joins a fixed prefix with the account's user id, so the permanent permission
        // applies per account. For example, user id 42 reads the key "cellular_allow_always42".
        final String confirmKey = "cellular_allow_always" + ProviderRouter.getAccountService().getUserId();
        if (DataStore.getInstance(activity).getBoolean(confirmKey)) {
            if (callback != null) {
                callback.onCellularAlwaysAllowed();
            }
        } else {
            // The dialog is shown only when no other cellular dialog is on screen; if one is, this
            // call does nothing further.
            if (!cellularPromptShown) {
                if (callback != null) {
                    callback.beforeCellularDialog();
                }
                AlertDialogUtils.showAlertDialog(activity, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cellularPromptShown = false;
                        if (callback != null) {
                            callback.onDialogDismiss();
                        }
                    }
                }, new DHMultiChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(DHMultiChoiceDialog dialog, int position) {
                        if (callback == null) {
                            return;
                        }
                        // Position 0 stores the permanent permission and then allows playback.
                        // Position 1 allows playback once without storing anything. Any other
                        // position starts nothing.
                        if (position == 0) {
                            DataStore.getInstance(activity).putBoolean(
                                    "cellular_allow_always" + ProviderRouter.getAccountService().getUserId(), true);
                            callback.onCellularPlayAllowed();
                        } else if (position == 1) {
                            callback.onCellularPlayAllowed();
                        }
                    }
                }, new DHMultiChoiceDialog.OnViewCreatedListener() {
                    @Override
                    public void onInflated() {
                        cellularPromptShown = true;
                    }
                });
                // This runs as soon as showAlertDialog returns, not after the user chooses; the
                // choice arrives later through onItemClick.
                if (callback != null) {
                    callback.afterCellularDialog();
                }
            }
        }
    }

    @Override
    public void onVideoSourceChanged(final LCVideoView videoView, final int windowId, final Handler handler, final DHChannel channel, final String btnTag) {
        // Only the offline-help button is handled; any other tag is ignored.
        if ("BTN_TAG_OFFLINE_HELP".equals(btnTag)) {
            // A detached view ends this branch before getView() is dereferenced.
            if (getView() == null) {
                return;
            }
            FragmentActivity activity = getView().getActivityContext();
            if (activity == null) {
                return;
            }
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(windowId, "channelInfo");
            if (getView() != null && dhChannel != null) {
                Bundle bundle = new Bundle();
                // The help document comes from the basic-info cache, looked up by the channel's
                // device id with an empty first argument.
                BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice("", dhChannel.getDeviceId());
                String url = "";
                if (basicDeviceInfo != null && !TextUtils.isEmpty(basicDeviceInfo.getHelpDoc())) {
                    url = basicDeviceInfo.getHelpDoc();
                }
                // The language suffix starts with "&", so it is added as a further query
                // parameter. An empty url stays empty, with no suffix.
                if (!TextUtils.isEmpty(url)) {
                    url += "&lan=" + ProviderRouter.getAppProvider().getLanguageCode();
                }

                bundle.putString("url", url);
                bundle.putString("title", getView().getActivityContext().getString(R.string.mobile_common_bec_device_offline));
                bundle.putString("DEVICE_SNCODE", dhChannel.getDeviceId());
                bundle.putString("CHANNEL_INDEX", dhChannel.getChannelId());
                // The web page opens with the url and title read back from the bundle built above.
                ProviderRouter.getAppProvider().openWebPage(bundle.getString("url"), bundle.getString("title"), activity);
            }
        }
    }

    @Override
    public void onVideoStart(LCVideoView videoView, Handler stateHandle, DHChannel channel, String deviceSnCode, boolean forceNetWork) {
    }

    @Override
    public void onStreamChanged(LCVideoView videoView, PlayerEventListener devicePlayerListenerForBase, boolean isNotClearVideoList, boolean isSelectedWindow) {
        // Maximizing the selected window comes before the freeze mode and the listener are set.
        if (isSelectedWindow) {
            videoView.maximize();
        }

        // With isNotClearVideoList true, the view is put in freeze mode.
        videoView.setFreezeMode(isNotClearVideoList);
        videoView.addWindowListener(devicePlayerListenerForBase);
        if (getView() != null) {
            // The cover adapter is attached only while a view exists; otherwise the video view
            // keeps its current adapter.
            videoView.setCoverViewAdapter(getView().getPlayerConfig());
        }
    }

    @Override
    public void onDeviceVideoStarted(final LCVideoView videoView, final int windowId, final DHDevice device, final DHChannel channel, final String password) {
        // A window flagged with an RTSP auth failure has its credentials sent to the server before
        // any play call; other windows go straight to startPlayback with continuePlay false.
        if (videoView.hasWindowData(windowId, "lc.player.property.RTSP_AUTH_FAILED")) {
            // verify the entered password before playing again
            final String authPwd = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, device.getDeviceId());
            final String authName = device.getDeviceUsername();
            final boolean showVolume = device.hasAbility("TCM");

            ProviderRouter.getDeviceGroupApi().updateChannelInfo(device.getDeviceId(), authName, authPwd, new MessageHandler() {
                @Override
                public void onMessage(Message message) {
                    // The reply is dropped unless the view is still attached and live playing.
                    if (getView() != null && getView().isLivePlaying()) {
                        // What value 1 carries a Boolean in obj. True clears the auth flag,
                        // resumes playback with continuePlay true and stores the password in both
                        // managers. False reports through onVolumeChanged. Any other what is
                        // treated as a failure with its code in arg1.
                        if (message.what == 1) {
                            boolean result = (Boolean) message.obj;
                            if (result) {
                                // The flag is cleared first, so a later start of this window does
                                // not go through verification again.
                                videoView.putWindowBoolean(windowId, "lc.player.property.RTSP_AUTH_FAILED", false);
                                startPlayback(videoView, windowId, device, channel, password, true);

                                ProviderRouter.getDeviceManagerApi().updateDevicePassword(device.getDeviceId(), authPwd);
                                EllaLiaManager.INSTANCE.getPwdManager().savePwd(device.getDeviceId(), authPwd);
                            } else {
                                getView().onVolumeChanged(windowId, showVolume, true);
                            }
                        } else {
                            // Code 3036 is reported like a rejected password. Every other code
                            // shows the error string that ErrorMessages maps to it.
                            if (message.arg1 == 3036) {
                                getView().onVolumeChanged(windowId, showVolume, true);
                            } else {
                                getView().onSeekChanged(windowId, ErrorMessages.getErrorResId(message.arg1), showVolume, true);
                            }
                        }
                    }
                }
            });
        } else {
            startPlayback(videoView, windowId, device, channel, password, false);
        }
    }

    /**
     * Acts only when the window's state is STOPPED, FINISHED or null; otherwise nothing happens.
     * continuePlay chooses between clearWindowData and removeWindowData, and TCM devices get both
     * calls. For a multi-device in a grid view, every cell whose source has the device's serial is
     * played. Example: on a 4-cell page where cells 1 and 3 match, play(1) and play(3) run. The
     * given windowId is not played unless it matches.
     */
    public void startPlayback(LCVideoView videoView, int windowId, DHDevice device, DHChannel channel, String password, boolean continuePlay) {
        PlayState playState = videoView.getPlayState(windowId);
        if (playState == PlayState.STOPPED || playState == null || playState == PlayState.FINISHED) {
            if (continuePlay) {
                videoView.clearWindowData(windowId, password);
            } else {
                videoView.removeWindowData(windowId, password);
            }
            if (device != null && device.hasAbility("TCM")) {
                videoView.clearWindowData(windowId, password);
                videoView.removeWindowData(windowId, password);
            }
            if (!videoView.isMaximized() && device != null && device.isMultiDevice()) {
                int selectWinID;
                int count = videoView.getCurPageCellCount();
                for (int i = 0; i < count; i++) {
                    // Each cell's source must be a ChannelInfo or null here; any other PlaySource
                    // type makes the cast throw.
                    ChannelInfo channelInfo = (ChannelInfo) videoView.getPlayerSource2(i);
                    selectWinID = i;
                    if (channelInfo != null && channelInfo.getDeviceSn().equals(device.getDeviceId())) {
                        videoView.play(selectWinID);
                    }
                }
            } else {
                videoView.play(windowId);
            }
        }
    }

    /**
     * Decodes the stored username and password with the server IV and the device id, writes them
     * to the channel and marks it as Easy4ip. If either argument is null, the channel is left
     * untouched.
     */
    public void setupRtspAuth(LCChannel playBean, DHDevice device) {
        if (playBean != null && device != null) {
            String deviceSnCode = device.getDeviceId();
            String username = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), deviceSnCode);
            playBean.setRTSPAuthUserName(username);
            String password = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), deviceSnCode);
            playBean.setRTSPAuthPassword(password);
            playBean.setEasy4ip(true);
        }
    }

    /**
     * This override and the ones after it up to onPlaybackStopped take no action, except
     * isPlaybackInProgress and getRecordInfo, which return fixed values.
     */
    @Override
    public void onVideoViewError(LCVideoView videoView, String error) {
    }

    @Override
    public void onPageChanged(int windowId, PageChange change) {
    }

    @Override
    public void onPageSwitched(int selectedWinID, PageChange change) {
    }

    @Override
    public void onChannelSwitched(DHChannel dhChannel, DHDevice selectedDevice, LCVideoView rightVideoView) {
    }

    @Override
    public void onPlayerInfoChanged(int selectedWinID, PlaySource playerSource) {

    }

    @Override
    public void onPlayStarted(LCVideoView videoView, int windowId, DHDevice device, DHChannel channel, String tag) {
    }

    @Override
    public void onPlayPrepared(DHChannel selectedChannel, DHDevice selectedDevice, LCVideoView mVideoView) {
    }

    @Override
    public void onAudioChanged(LCVideoView rightVideoView, boolean audioOn) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSnapshotsReady(List<String> urls, Bundle option) {
    }

    @Override
    public void onFileListLoaded(List<String> data, String filterParam) {

    }

    @Override
    public void onPlaybackStateChanged(int windowId, int status, boolean isPlay) {
    }

    @Override
    public void onTimeRangeChanged(int status, Calendar date, long duration, boolean isPlay) {
    }

    @Override
    public void onPlaybackStoped() {
    }

    @Override
    public boolean isPlaybackInProgress() {
        // Returns true whatever the actual state of the windows.
        return true;
    }

    @Override
    public RecordInfo getRecordInfo(int recordctrlStatus, RecordPlaybackManager playbackManager) {
        // Live play supplies no record info, so callers always receive null.
        return null;
    }

    @Override
    public void onPlayModeReset() {

    }

    @Override
    public void onEncryptStateChanged(P2pWindowAdapter adapter, final String deviceId, final String deviceVer, final boolean isInputEncryptEnable) {

    }

    @Override
    public void onEncryptPasswordChecked(VideoEncryptInputDialog.PasswordInputListener listener, int windowId, boolean cancelOperation) {

    }

    @Override
    public void onRecordsRefresh() {

    }

    @Override
    public void onEncryptPasswordRequired(LCVideoView videoView, boolean showIcon, VideoEncryptInputDialog.PasswordInputListener listener) {

    }

    @Override
    public void onLoadingChanged(boolean showProgress) {

    }

    @Override
    public void onRecordListCleared() {
    }

    @Override
    public void onDateChanged(Calendar date) {

    }

    @Override
    public void onPlaylistUpdated(List<String> data, int cellSpace) {

    }

    @Override
    public void onPlaybackStopped() {

    }

}
