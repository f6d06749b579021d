/*
 * Hosts the pan-tilt control panel of a player as a pager of up to three pages: a joystick and
 * zoom page, a panorama image page and a list of favourite points, picked from the panorama and
 * favourite-point support flags. All per-window state lives in the video view's window data and
 * string properties (PANORAMA_URL, BUILD_PANORAMA_STATE, GET_PANORAMA_PROGRESS,
 * COLLECTION_POINT_INFOS), so switching the selected window brings back that window's progress,
 * URL and favourites. Building a panorama runs from checkEncryptAndBuild, through an optional
 * password dialog, to startBuildingPanorama, then a two-second progress poll, a URL request and
 * finally an image load and decode. Device replies come back on MessageHandler objects that are
 * kept in fields and cancelled before being replaced, and each one checks isViewAlive.
 * setPlayerController must be called first, because getVideoView and isViewAlive both depend on
 * the controller.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorreno.lcsdk.LCSDK_Crypter;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.SnapPicCommand;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.VerticalSeekBar;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.entity.PtzPosition;
import com.mm.android.playmodule.entity.ValueInfo;
import com.mm.android.playmodule.holder.ViewHolder;
import com.mm.android.playmodule.handler.ActivityHandler;
import com.mm.android.playmodule.liveplaybackmix.adapter.FavPointRvAdapter;
import com.mm.android.playmodule.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteList;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.ui.HackyViewPager;
import com.mm.android.playmodule.ui.PanoramaView;
import com.mm.android.playmodule.ui.PlayerListener;
import com.iot.message_play.ui.Rudder;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.ellalia.EllaLiaManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three listener roles: pager scroll callbacks drive onPageChangedUpdate, player
 * callbacks pick between loading, building, resetting or cancelling a panorama, and the password
 * dialog reports back through onPasswordConfirmed and cancel.
 */
public class PanoramaViewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, PlayerListener,
        VideoEncryptInputDialog.PasswordInputListener {
    /**
     * Read only by onPlayStopped to choose the dialog title and text; nothing in this class
     * reassigns it, so that dialog uses the device-password wording.
     */
    int decryptErrorCode = LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR;
    /**
     * Set while the user drags the pager; the three tab click handlers ignore taps while it is
     * true so a tap cannot fight a swipe in progress.
     */
    private boolean pageScrolling = false;
    /**
     * 当前view状态
     */
    private int viewState;

    /**
     * 全景图是否支持
     */
    private boolean panoramaSupport;
    /**
     * 收藏点是否支持
     */
    private boolean collectionPointSupport;
    /**
     * When false the timed cruise layout is made invisible and the favourite page's setting button
     * gets no click listener.
     */
    private boolean timedCruiseSupport;

    /**
     * 云台控制界面的view
     */
    private RelativeLayout ptzLayout;
    /**
     * 全景图view
     */
    private RelativeLayout ptzLayoutPanorama;
    /**
     * 收藏点view
     */
    private RelativeLayout favLayout;
    /**
     * Assigned when the favourite page is instantiated; until then it is null and
     * updateTimedCruiseButton does nothing.
     */
    private RelativeLayout timedCruiseLayout;

    /**
     * 全景图
     */
    PanoramaView panoramaView;

    /**
     * Empty-state label on the favourite page, shown in place of the list when the window has no
     * favourite points.
     */
    TextView favNoneText;

    /**
     * The favourite RecyclerView and its loading bar are bound in instantiateItem; refresh methods
     * reach them through these fields and go through null-tolerant helpers before the page exists.
     */
    RecyclerView favRecyclerView;
    ProgressBar favLoadingBar;

    /**
     * Created lazily by setupFavList and reused afterwards, so its item click listener is attached
     * only once.
     */
    FavPointRvAdapter favAdapter;


    /**
     * 当前应该显示的界面
     */
    private int viewStateType = 0;

    /**
     * encryptMode values: build mode sends a confirmed password to startBuildingPanorama, load
     * mode retries the image decode with it.
     */
    private static final int ENCRYPT_BUILD_MODE = 1;
    private static final int ENCRYPT_LOAD_MODE = 0;

    /**
     * 用于密码输入框异常时（加载失败/密码错误），判断是加密模式下的哪种状态：
     * 是输入图片密码后构建图片的状态下的密码错误？或者是加载图片的密码错误？
     */
    int encryptMode = ENCRYPT_BUILD_MODE;

    /**
     * Favourite page buttons copied from the inflated page so updateFavPointInfos,
     * onDeleteCollection and refreshControls can enable or dim them.
     */
    ImageView favMoreButton;
    ImageView favAddButton;
    private ImageView closeView;

    /**
     * Custom pager that can be locked; the joystick locks it while pressed and state 1 keeps it
     * locked because there is only one page.
     */
    private HackyViewPager viewPager;
    private PanoramaPagerAdapter pagerAdapter;
    private View bottomView;


    /**
     * Created in initHandlers; every device request in this class goes through it and answers on a
     * MessageHandler whose what equals 1 on success.
     */
    PlaybackService panoramaCommander;

    /**
     * Handles only message 3, the delayed progress poll posted by scheduleProgressQuery, with the
     * window id in arg1 and a string in obj.
     */
    private Handler uiHandler;

    /**
     * Each MessageHandler field holds the callback of the most recent request of its kind; the
     * code cancels the old one before assigning a new one so a late reply from an older request is
     * dropped.
     */
    MessageHandler collectionTask;
    private MessageHandler ptzTask;
    private MessageHandler progressHandler;
    private MessageHandler progressQueryTask;
    private MessageHandler panoramaBuildTask;
    private MessageHandler buildListenerTask;
    private PageSelectListener pageSelectListener;
    /**
     * Window whose channel drives zoom, joystick mode and timed cruise state; set from the
     * arguments or updateSupportState, and separate from the video view's current selection used
     * by other paths.
     */
    private int selectedWinId;

    /**
     * Source of the video view; while it is null getVideoView returns null and isViewAlive is
     * false, so most methods return early.
     */
    TimelineView playerController;

    /**
     * Ordered layout ids of the pages; the pager position is the list index, so getCount,
     * instantiateItem and onPageChangedUpdate all read it.
     */
    private List<Integer> pageTypes;
    /**
     * Must run before any device request, which is why onCreate calls it first.
     */
    private void initHandlers() {
        panoramaCommander = new PlaybackService();
        // Bound to the activity; the handler below feeds each delayed poll back into
        // queryBuildProgress.
        uiHandler = new ActivityHandler(getActivity()) {
            @Override
            public void processMessage(Message msg) {
                // A detached fragment drops the poll, and since no new query is scheduled the
                // polling chain ends there.
                if (!isViewAlive()) {
                    return;
                }
                if (msg.what == 3) {
                    queryBuildProgress(msg.arg1, (String) msg.obj);
                }
            }
        };
    }


    /**
     * True when the window has a non-empty PANORAMA_URL property; false when no video view is
     * attached.
     */
    private boolean hasPanoramaUrl(int winID) {
        LCVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }

        String url = getVideoView().getStringProperty(winID, "PANORAMA_URL");
        return !TextUtils.isEmpty(url);
    }


    /**
     * 恢复缓存的全景url到LCVideoView
     */
    private void restorePanoramaUrl(int winID) {
        // Needs the activity for the application context that opens the data store.
        if (getActivity() == null) {
            return;
        }
        LCVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        Context context = getActivity().getApplicationContext();
        String devSNCode = getWinUuid(winID);
        // Key is the window's channel uuid, the literal PANORAMA_URL and the user id, the same
        // format cachePanoramaUrl writes, so cached URLs are kept per channel and per user.
        String key = devSNCode + "PANORAMA_URL" +
                ProviderRouter.getUserProvider().getUserId();
        // When nothing is cached the empty default is written over the window property, so
        // hasPanoramaUrl then reports false for that window.
        String value = DataStore.getInstance(context).getStringWithDefault(key, "");
        videoView.putStringProperty(winID, "PANORAMA_URL", value);

    }

    /**
     * Rebuilds pageTypes in place from viewState; for example state 2 with panorama support gives
     * joystick then panorama, and state 2 with only favourites gives joystick then favourites; the
     * pager must be notified afterwards.
     */
    private void updatePageTypes(int viewState, boolean panoramaSupport, boolean collectionPointSupport) {
        if (pageTypes == null) {
            pageTypes = new ArrayList<>();
        }
        pageTypes.clear();
        switch (viewState) {
            case 1:
                pageTypes.add(R.layout.play_module_ptz_icon_layout);
                break;
            case 2:
                pageTypes.add(R.layout.play_module_ptz_icon_layout);
                if (panoramaSupport)
                    pageTypes.add(R.layout.play_module_panorama_layout);
                else if (collectionPointSupport)
                    pageTypes.add(R.layout.play_module_fav_point_layout);
                break;
            case 3:
                pageTypes.add(R.layout.play_module_ptz_icon_layout);
                pageTypes.add(R.layout.play_module_panorama_layout);
                pageTypes.add(R.layout.play_module_fav_point_layout);
                break;
            default:
                break;
        }
    }

    /**
     * Used by onProgressChanged3 to mirror taps; true only when the channel's stored overturn
     * status equals the Reverse name, ignoring case.
     */
    private boolean isReversed() {
        LCVideoView videoView = getVideoView();
        if (videoView == null) {
            return false;
        }
        // Looks at the video view's currently selected window, not selectedWinId.
        int selectWinID = videoView.getSelectedWinID();
        DHChannel channelInfo = getSelectedChannel(selectWinID);
        if (channelInfo == null) {
            return false;
        }
        DHChannelExtra channelExtra = ProviderRouter.getDeviceManagerApi().getChannelExtra(channelInfo.getDeviceId(), channelInfo.getChannelId());
        if (channelExtra != null && DHChannel.OverturnStatus.Reverse.name().equalsIgnoreCase(channelExtra.getOverturnStatus())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joystick, zoom and favourite add controls are enabled only while the selected window reports
     * PLAYING.
     */
    private boolean isPlaying() {
        if (playerController != null && playerController.getVideoView() != null) {
            return playerController.getVideoView().getPlayState(playerController.getVideoView().getSelectedWinID()) == PlayState.PLAYING;
        }
        return false;
    }

    /**
     * 下载全景图到控件
     */
    private void loadPanorama(final int winID, final String url, String key) {
        LogUtils.debug("PTZ", "loadPanorama: winID == " + winID + " panoramaUrl == " + url);
        // With no URL there is nothing to decode: a pending load-mode password dialog for this
        // window is closed and the view asks the user to build first.
        if (TextUtils.isEmpty(url)) {
            if (encryptMode == ENCRYPT_LOAD_MODE) {
                dismissEncryptDialogIfMatch(winID);
            }
            panoramaView.showBuildPanoramaFirst();
            return;
        }
        final String devSNCode = getDeviceSn(winID);
        // Key order: a password typed into the dialog wins; otherwise the stored password for the
        // device serial; otherwise the serial itself.
        String decodeKey = key;
        if (TextUtils.isEmpty(decodeKey)) {
            String pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(devSNCode);
            decodeKey = TextUtils.isEmpty(pwd) ? devSNCode : pwd;
        }
        LogUtils.debug("PTZ", "loadPanorama: decode key resolved");
        // The decoder wraps the resolved key and serial; the result callback gets the key exactly
        // as passed in, which is null on automatic loads.
        displayImage(winID, url, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(decodeKey),
                devSNCode, new LoadResultCallback(this, winID, key)));
    }

    /**
     * Requests the panorama URL for the window's channel; a success reply carries the URL in obj.
     * isResetEnable is true on the automatic path through buildPanoramaForWin and false after a
     * build finishes in queryBuildProgress, which changes how failures are shown.
     */
    private void setBuildListener(final int winID, final boolean isResetEnable) {
        // Cancel the previous listener so only the newest URL request reaches the UI.
        if (buildListenerTask != null) {
            buildListenerTask.cancel();
            buildListenerTask = null;
        }
        buildListenerTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (1 == msg.what) {
                    if (!isViewAlive()) {
                        return;
                    }
                    String panoramaUrl = (String) msg.obj;
                    // A non-empty URL is stored on the video view, persisted with cachePanoramaUrl
                    // and then loaded with the default key.
                    if (!TextUtils.isEmpty(panoramaUrl)) {
                        if (getVideoView() != null) {
                            getVideoView().putStringProperty(winID, "PANORAMA_URL", panoramaUrl);
                        }
                        cachePanoramaUrl(winID, panoramaUrl);
                        loadPanorama(winID, panoramaUrl, null);
                    } else {
                        // An empty URL on the reset path clears the build state and shows a load
                        // failure without the reset option; after a build it marks the build as
                        // failed.
                        if (isResetEnable) {
                            resetBuildState(winID, false);
                        } else {
                            processBuildPanoramaFailed(winID, hasPanoramaUrl(winID));
                        }
                    }
                } else {
                    // Error code 16004 on the reset path resets without the reset option and shows
                    // no toast; any other code resets with the option and shows the error text.
                    // After a build, errors always mark failure and toast.
                    if (isResetEnable) {
                        resetBuildState(winID, msg.arg1 != 16004);
                    } else {
                        processBuildPanoramaFailed(winID, hasPanoramaUrl(winID));
                    }
                    if (!isResetEnable || msg.arg1 != 16004) {
                        showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                    }
                }
            }
        };
        // Show the loading state only when the panorama view displays this window and has nothing
        // loaded yet.
        if (panoramaView != null) {
            if (winID == panoramaView.getWinID()) {
                if (panoramaView.isNotLoaded()) {
                    panoramaView.onLoadingStarted();
                }
            }
        }
        panoramaCommander.getDeviceToken(getWinUuid(winID), buildListenerTask);
    }

    /**
     * Packs the options into arguments that onCreate reads back; a zero viewStateType becomes the
     * joystick layout id.
     */
    public static PanoramaViewFragment newInstance(boolean panoramaSupport, boolean collectionPointSupport, boolean timeCruiseSupport, int viewStateType, int winID) {
        if (viewStateType == 0) {
            viewStateType = R.layout.play_module_ptz_icon_layout;
        }
        PanoramaViewFragment view = new PanoramaViewFragment();
        Bundle args = new Bundle();
        args.putBoolean(PANORAMA_SUPPORT, panoramaSupport);
        args.putBoolean(COLLECTION_POINT_SUPPORT, collectionPointSupport);
        args.putBoolean(TIMED_CRUISE_SUPPORT, timeCruiseSupport);
        args.putInt(PANORAMA_VIEW_STATE, viewStateType);
        args.putInt(SELECTED_WINID, winID);
        view.setArguments(args);
        return view;
    }

    /**
     * The Failed state is stored even when the panorama view shows another window, so
     * onSpeedChanged shows the failure when the user switches back.
     */
    private void processBuildPanoramaFailed(int winID, boolean hasPanoramaUrl) {
        LogUtils.debug("PTZ", "processBuildPanoramaFailed: winID = " + winID + " ;hasPanorama = " + hasPanoramaUrl);
        if (getVideoView() == null) {
            return;
        }
        // Failed also keeps onPlayStopped from reloading the old URL for this window.
        getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Failed);
        if (panoramaView == null) {
            return;
        }
        if (panoramaView.getWinID() == winID) {
            panoramaView.onBuildingFailed(hasPanoramaUrl);
        }
    }

    /**
     * Clearing BUILD_PANORAMA_STATE to null lets onSpeedChanged fall through to loading a URL or
     * requesting one again; reset picks which failure variant the view shows.
     */
    private void resetBuildState(int winID, boolean reset) {
        if (getVideoView() == null) {
            return;
        }
        getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", null);
        if (panoramaView != null && panoramaView.getWinID() == winID) {
            panoramaView.showLoadFailed(reset);
        }
    }

    /**
     * Only the panorama view of the matching window reacts; keyError tells the view whether the
     * decode key was wrong.
     */
    final void processLoadPanoramaFailed(int winID, boolean keyError) {
        LogUtils.debug("PTZ", "processLoadPanoramaFailed: winID = " + winID + " ;keyError = " + keyError);
        if (panoramaView != null && panoramaView.getWinID() == winID) {
            panoramaView.onLoadingFailed(keyError);
        }
    }


    /**
     * Chooses the build password and either starts building right away or asks the user for it.
     */
    final void checkEncryptAndBuild(int winID) {
        if (!isViewAlive()) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }
        // Window data holds the channel and device as they were when the window opened; the block
        // below swaps in fresh copies from the device manager when it returns them.
        DHDevice deviceInfo = (DHDevice) getVideoView().getWindowData(winID, "deviceInfo");
        DHChannel channelInfo = (DHChannel) getVideoView().getWindowData(winID, "channelInfo");
        if (channelInfo != null) {
            try {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channelInfo.getDeviceId());
                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(channelInfo.getDeviceId(), channelInfo.getChannelId());
                if (device != null) {
                    deviceInfo = device;
                }
                if (channel != null) {
                    channelInfo = channel;
                }
            } catch (Exception e) {
                // A lookup failure is only printed, and the older window copies are used instead.
                e.printStackTrace();
            }
        }
        // The player source supplies the device serial; without it there is nothing to build for.
        ChannelInfo channel = (ChannelInfo) getVideoView().getPlayerSource2(winID);
        if (channel == null) {
            return;
        }

        if (deviceInfo == null || channelInfo == null) {
            return;
        }
        boolean streamEncrypt = channelInfo.isStreamEncrypt();
        boolean encryptState = deviceInfo.getEncryptState();
        // Password: an unencrypted stream uses the serial; an encrypted stream on a device whose
        // encrypt state is on uses the stored password; an encrypted stream with that state off
        // uses the serial.
        String password = streamEncrypt ? (encryptState ? EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channel.getDeviceSn()) : channel.getDeviceSn()) : channel.getDeviceSn();
        // Builds at once while the window plays, or when the password equals the serial; for
        // example a paused window with a stored password that differs from the serial opens the
        // dialog.
        if ((getVideoView() != null && getVideoView().getPlayState(winID) == PlayState.PLAYING)
                || TextUtils.equals(channel.getDeviceSn(), password)) {
            startBuildingPanorama(winID, password);
            if (panoramaView != null && winID == panoramaView.getWinID()) {
                panoramaView.onBuildingStarted();
            }
        } else {
            // One dialog instance is reused; its title and text depend on whether the device has
            // the TCM ability.
            if (encryptDialog == null) {
                boolean hasTcmDiversion = deviceInfo.hasAbility("TCM");

                int title = hasTcmDiversion ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
                int content = hasTcmDiversion ? R.string.play_module_dev_rtsp_auth_password_content :
                        R.string.mobile_common_input_video_password_tip;
                encryptDialog = new VideoEncryptInputDialog(this, title, content, winID);
            }
            // Show only if it is not already added, visible or being removed, so repeated calls
            // never stack a second copy.
            if (!encryptDialog.isAdded() && !encryptDialog.isVisible() && !encryptDialog.isRemoving()) {
                encryptDialog.setChannelId(winID);
                encryptDialog.show(getActivity().getSupportFragmentManager(), encryptDialog.getClass().getName());
            }
            // Marks build mode so onPasswordConfirmed starts the build with the typed password.
            encryptMode = ENCRYPT_BUILD_MODE;
        }
    }

    /**
     * Marks the window Stopped, updates the view if it shows this window and then stops pan-tilt
     * movement.
     */
    private void stopBuildPanorama(int winID) {
        if (getVideoView() != null)
            getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Stopped);
        if (panoramaView != null) {
            if (winID == panoramaView.getWinID()) {
                panoramaView.onBuildingStopped(hasPanoramaUrl(winID));

                // removeMessages(3) clears every pending poll, whatever window it was posted for.
                if (uiHandler.hasMessages(3)) {
                    uiHandler.removeMessages(3);
                }
            }
        }
        stopPtz();
    }

    /**
     * One poll of build progress; the reply's obj is an integer percentage or -1, and in-progress
     * replies schedule the next poll through uiHandler.
     */
    private void queryBuildProgress(final int winID, final String uuid) {
        LogUtils.debug("PTZ", "queryBuildingPanoramaProgress: winID = " + winID);
        if (getVideoView() == null) {
            return;
        }

        // Skips the poll when the window no longer has a camera, which also ends the chain.
        if (!getVideoView().isCameraExist(winID)) {
            return;
        }

        // Replacing the task means only the newest poll's reply is handled.
        if (progressQueryTask != null) {
            progressQueryTask.cancel();
            progressQueryTask = null;
        }
        progressQueryTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                boolean viewAlive = isViewAlive();
                if (!viewAlive) {
                    // Even with the view gone, a 100 reply still makes the setChannelVisible call,
                    // so a build that finishes in the background is still reported.
                    if (1 == msg.what && ((int) msg.obj == 100)) {
                        ProviderRouter.getDeviceGroupApi().setChannelVisible(getDeviceSn(winID), uuid, true);
                    }
                    return;
                }

                if (1 == msg.what) {
                    int progress = (int) msg.obj;
                    // Values from 0 up to but not including 100 mean the build is in progress. The next
                    // poll is scheduled, and each reply schedules exactly one follow-up. 100 means
                    // finished and -1 means failed. Other values end polling without any change.
                    if (progress >= 0 && progress < 100) {
                        // Progress is stored per window so onSpeedChanged can show it after a
                        // window switch.
                        getVideoView().putIntProperty(winID, "GET_PANORAMA_PROGRESS", progress);
                        if (panoramaView != null && panoramaView.getWinID() == winID) {
                            panoramaView.setProgress(progress);
                        }
                        scheduleProgressQuery(winID, uuid);
                    } else if (progress == 100) {
                        // On completion the channel is set visible, the title refreshed, state set
                        // to Success and the URL requested with reset disabled, so its failures
                        // show as build failures.
                        ProviderRouter.getDeviceGroupApi().setChannelVisible(getDeviceSn(winID), uuid, true);
                        playerController.onTitleChanged(winID, uuid);
                        getVideoView().putIntProperty(winID, "GET_PANORAMA_PROGRESS", progress);
                        getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Success);
                        setBuildListener(winID, false);
                        if (panoramaView != null && panoramaView.getWinID() == winID) {
                            panoramaView.onBuildingCompleted();
                            panoramaView.resetLoading();
                        }
                    } else if (progress == -1) {
                        getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Stopped);
                        onSpeedChanged(winID);
                        showToast(R.string.play_module_media_play_image_build_failed);
                    }
                } else {
                    // A failed poll request is handled like a failed build.
                    getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Stopped);
                    onSpeedChanged(winID);
                    showToast(R.string.play_module_media_play_image_build_failed);
                }
            }
        };
        panoramaCommander.getChannelCount(getWinUuid(winID), progressQueryTask);
    }

    /**
     * 缓存全景图地址
     */
    private void cachePanoramaUrl(int winID, String panoramaUrl) {
        // Needs the activity for the application context used to store the URL.
        if (getActivity() == null) {
            return;
        }
        String devSNCode = getWinUuid(winID);
        // Same key format as restorePanoramaUrl, so the next restore for this channel and user
        // returns this URL.
        String key = devSNCode + "PANORAMA_URL" +
                ProviderRouter.getUserProvider().getUserId();
        PlayModuleUtils.savePanoramaUrlForContext(getActivity().getApplicationContext(), key, panoramaUrl);
    }

    /**
     * Posts message 3 to uiHandler two seconds later; the string in obj comes back as the second
     * argument of queryBuildProgress.
     */
    private void scheduleProgressQuery(int winID, String uuid) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = winID;
        msg.obj = uuid;
        uiHandler.sendMessageDelayed(msg, 2000L);
    }

    /**
     * Maps the two flags to viewState: both true gives 3, both false gives 1, one of them gives 2.
     */
    private void updateViewState(boolean panoramaSupport, boolean collectionPointSupport) {

        if ((panoramaSupport && collectionPointSupport)) {
            viewState = 3;
        } else if (!(panoramaSupport) && !(collectionPointSupport)) {
            viewState = 1;
        } else if (!(panoramaSupport) && !(collectionPointSupport)) {
            viewState = 1;
        } else {
            viewState = 2;
        }
    }

    /**
     * Refreshes tab visibility, notifies the adapter and moves to the page whose layout id
     * matches; an id missing from pageTypes gives index -1, which ViewPager clamps to the first
     * page.
     */
    private void switchPage(int layoutResID, boolean panoramaSupport, boolean collectionPointSupport) {
        updateLayoutForState(viewState, panoramaSupport, collectionPointSupport);
        int index = pageTypes.indexOf(layoutResID);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();

        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Highlights the tab of the current page with the selected divider and dims the others; the
     * first branch covers the favourite page when only favourites are supported.
     */
    private void updateBottomTabs(int layoutResID) {
        if (layoutResID == R.layout.play_module_fav_point_layout && !panoramaSupport && collectionPointSupport) {
            ptzLayout.setBackgroundResource(R.drawable.play_module_pano_view_bottom_divider_unselected);
            ViewUtils2.setUnselected(ptzLayout, true);
            setTabTextColor(ptzLayout, true);
            ptzLayoutPanorama.setBackgroundResource(R.drawable.play_module_pano_view_bottom_divider_unselected);
            ViewUtils2.setUnselected(ptzLayoutPanorama, true);
            setTabTextColor(ptzLayoutPanorama, true);
            favLayout.setBackgroundResource(R.drawable.play_module_pano_view_bottom_divider_selected);
            ViewUtils2.setUnselected(favLayout, false);
            setTabTextColor(favLayout, false);
        } else {
            // In this branch each tab is selected only when its layout id equals layoutResID, and
            // setTabTextColor gets true for every tab that is not current.
            ptzLayout.setBackgroundResource(layoutResID == R.layout.play_module_ptz_icon_layout ? R.drawable.play_module_pano_view_bottom_divider_selected : R.drawable.play_module_pano_view_bottom_divider_unselected);
            ViewUtils2.setUnselected(ptzLayout, layoutResID != R.layout.play_module_ptz_icon_layout);
            setTabTextColor(ptzLayout, layoutResID == R.layout.play_module_ptz_icon_layout ? false : true);
            ptzLayoutPanorama.setBackgroundResource(layoutResID == R.layout.play_module_panorama_layout ? R.drawable.play_module_pano_view_bottom_divider_selected : R.drawable.play_module_pano_view_bottom_divider_unselected);
            ViewUtils2.setUnselected(ptzLayoutPanorama, layoutResID != R.layout.play_module_panorama_layout);
            setTabTextColor(ptzLayoutPanorama, layoutResID == R.layout.play_module_panorama_layout ? false : true);
            favLayout.setBackgroundResource(layoutResID == R.layout.play_module_fav_point_layout ? R.drawable.play_module_pano_view_bottom_divider_selected : R.drawable.play_module_pano_view_bottom_divider_unselected);
            ViewUtils2.setUnselected(favLayout, layoutResID != R.layout.play_module_fav_point_layout);
            setTabTextColor(favLayout, layoutResID == R.layout.play_module_fav_point_layout ? false : true);
        }

    }

    /**
     * Selects the given favourite position and redraws; the list is scrolled to it first only when
     * the position is not -1 and the RecyclerView exists.
     */
    final void scrollFavToPosition(FavPointRvAdapter adapter, int deletePosition) {
        if (deletePosition == -1 || favRecyclerView == null) {
            adapter.setSelectedPosition(deletePosition);
            adapter.notifyDataSetChanged();
        } else {
            favRecyclerView.scrollToPosition(deletePosition);
            adapter.setSelectedPosition(deletePosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Colours the tab's first child when it is a TextView: true picks colour c51 and false picks
     * c10.
     */
    private void setTabTextColor(ViewGroup viewGroup, boolean isSelect) {
        if (viewGroup.getChildAt(0) instanceof TextView) {
            TextView textView = (TextView) viewGroup.getChildAt(0);
            textView.setTextColor(textView.getResources().getColor(isSelect ? R.color.c51 : R.color.c10));
        }
    }


    /**
     * Invisible rather than gone when unsupported, so the layout keeps its space; when supported
     * it is enabled, or dimmed to 0.3 alpha, by whether the channel offers seniorConfigure.
     */
    private void updateTimedCruiseButton(DHChannel channel) {
        if (timedCruiseLayout != null) {
            timedCruiseLayout.setVisibility(timedCruiseSupport ? View.VISIBLE : View.INVISIBLE);
            if (timedCruiseSupport) {
                boolean support = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.seniorConfigure);
                timedCruiseLayout.setEnabled(support);
                timedCruiseLayout.setAlpha(support ? 1f : 0.3f);
            }
        }
    }

    /**
     * Null-tolerant helper; disabled views are dimmed to 0.3 alpha so the state is visible.
     */
    final void setViewEnabled(View view, boolean enable) {
        if (view == null) {
            return;
        }
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.3f);
    }

    /**
     * Applies viewState to the pager lock, the panorama view and the three bottom tabs, after
     * refreshing the timed cruise button for selectedWinId.
     */
    private void updateLayoutForState(int viewState, boolean panoramaSupport, boolean collectionPointSupport) {
        DHChannel channel = getSelectedChannel(selectedWinId);
        updateTimedCruiseButton(channel);

        switch (viewState) {
            case 1:
                if (viewPager != null) {
                    viewPager.setLocked(true);
                }
                if (panoramaView != null) {
                    panoramaView.setVisibility(View.GONE);
                }
                ViewUtils2.setVisibilities(new View[]{ptzLayout, ptzLayoutPanorama, favLayout},
                        new int[]{View.VISIBLE, View.GONE, View.GONE});
                break;
            case 2:
                if (viewPager != null) {
                    viewPager.setLocked(false);
                }
                // In state 2 the second page is either the panorama or the favourites; with
                // panorama true and favourites false the panorama tab shows and the favourite tab
                // is hidden, and the reverse case swaps them.
                boolean useBigPanorama = panoramaSupport && !collectionPointSupport;
                if (panoramaView != null) {
                    panoramaView.setVisibility(useBigPanorama ? View.VISIBLE : View.GONE);
                }
                ViewUtils2.setVisibilities(new View[]{ptzLayout, useBigPanorama ? ptzLayoutPanorama : favLayout,
                                useBigPanorama ? favLayout : ptzLayoutPanorama},
                        new int[]{View.VISIBLE, View.VISIBLE, View.GONE});
                break;
            case 3:
                if (viewPager != null) {
                    viewPager.setLocked(false);
                }
                if (panoramaView != null) {
                    panoramaView.setVisibility(View.VISIBLE);
                }
                ViewUtils2.setVisibilities(new View[]{ptzLayout, ptzLayoutPanorama, favLayout},
                        new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE});
                break;
            default:
                break;
        }
    }

    /**
     * Stored zoom value for the selected channel times 100 becomes seek bar progress, for example
     * 0.35 gives 35.
     */
    private void refreshZoomProgress() {
        DHChannel channel = getSelectedChannel(selectedWinId);
        if (channel == null || pagerAdapter == null) {
            return;
        }
        float f = PlayModuleUtils.getZoomFocus(getDeviceSn(selectedWinId), channel.getChannelIdInterValue());
        if (pagerAdapter.zoomSeekBar != null) {
            pagerAdapter.zoomSeekBar.setProgress((int) (f * 100));
        }
    }

    /**
     * Stores an empty list rather than null, so later calls of updateFavPointInfos see a stored
     * list and show the empty state without fetching again.
     */
    private void showNoFavPoints(int winID) {
        LogUtils.debug("PTZ", "updateFavPointInfos  error favPoints.size == 0");
        getVideoView().putWindowData(winID, "COLLECTION_POINT_INFOS", new ArrayList<FavAdapterItemBean>());
        setViewEnabled(favMoreButton, false);
        ViewUtils2.setVisibility(favNoneText, View.VISIBLE);
        ViewUtils2.setVisibility(favRecyclerView, View.GONE);
    }

    /**
     * Opens the name dialog only while the fragment is attached and visible; the third argument is
     * the base64 snapshot, an empty string after a failed snapshot, or null when the file could
     * not be decoded.
     */
    private void showFavNameDialog(RecyclerView recyclerView, FavPointRvAdapter adapter, String picPath) {
        if (getActivity() == null || !isAdded() || !isVisible()) {
            return;
        }
        CollectionPointNameDialog nameDialog =
                new CollectionPointNameDialog();
        nameDialog.setCancelable(false);
        nameDialog.show(getActivity().getSupportFragmentManager(), this.getClass().getName());
        // The confirm listener is attached right after show, and receives the list views so the
        // new point can be added to them.
        nameDialog.setConfirmClickListener(new CollectionPointClickListener(this, picPath, nameDialog, adapter, recyclerView));

    }

    /**
     * Marks the window Building, then sends the password for the window's channel; a success reply
     * carries a boolean.
     */
    private void startBuildingPanorama(final int winID, final String password) {
        LogUtils.debug("PTZ", "startBuildingPanorama: ");
        if (getVideoView() == null) {
            return;
        }
        // Replacing the task drops replies from an older build request.
        if (panoramaBuildTask != null) {
            panoramaBuildTask.cancel();
            panoramaBuildTask = null;
        }
        panoramaBuildTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isViewAlive()) {
                    return;
                }
                if (1 == msg.what) {
                    // Any success reply enables reset on the panorama view; true schedules the
                    // first progress poll two seconds later.
                    panoramaView.setResetEnable(true);
                    if ((boolean) msg.obj) {
                        scheduleProgressQuery(winID, password);
                    } else {
                        getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Stopped);
                        onSpeedChanged(winID);
                        showToast(R.string.play_module_media_play_image_build_failed);
                    }
                } else {
                    // Error code 3020 gets the key error message; any other error gets the generic
                    // build failure message.
                    if (3020 == msg.arg1) {
                        showToast(R.string.play_module_media_play_generate_key_error);
                    } else {
                        showToast(R.string.play_module_media_play_image_build_failed);
                    }
                    getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Stopped);
                    onSpeedChanged(winID);
                }
            }
        };
        if (getVideoView() != null) {
            // Set before the request is sent, so cancelBuildPanorama and onRecordStopped already
            // see a build in progress.
            getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Building);
        }
        panoramaCommander.changeDevicePassword(getWinUuid(winID), password, panoramaBuildTask);
    }


    /**
     * Creates the pager pages from pageTypes and binds their widgets into this adapter and the
     * fragment's fields; after a page is instantiated the fragment refers to its controls through
     * those fields.
     */
    class PanoramaPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private final View ptzCache = null;
        private VerticalSeekBar zoomSeekBar;
        private LinearLayout zoomLayout;
        private ImageButton zoomAddButton;
        private ImageButton zoomReduceButton;
        private final View panoramaCache = null;
        private final View favCache = null;
        private Rudder rudder;
        /**
         * Direction last sent as a long move; onDirectionChanged uses it to send the matching stop
         * when the stick returns to centre.
         */
        Direction lastDirection = null;


        /**
         * Does nothing for a null or empty list; otherwise opens the settings screen with the
         * list, serial and channel index under request code 256.
         */
        private void openFavSettings(final String devSNCode, final int channelIndex, final ArrayList<FavAdapterItemBean> favoriteList) {
            if (favoriteList == null || favoriteList.size() == 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), CollectionPointSettingActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("fav_point_list", favoriteList);
            bundle.putString("DEVICE_SNCODE", devSNCode);
            bundle.putInt("CHANNEL_INDEX", channelIndex);
            intent.putExtras(bundle);
            startActivityForResult(intent, 256);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Follows pageTypes, so the adapter must be notified whenever updatePageTypes changes
            // the list.
            return pageTypes.size();
        }


        /**
         * Inflates without a parent when the given view is null; the pager container adds it later
         * in instantiateItem.
         */
        private View inflateIfNeeded(View cachedView, int layoutId) {
            if (cachedView == null) {
                cachedView = inflater.inflate(layoutId, null);
            }
            return cachedView;
        }

        @TargetApi(16)
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            LogUtils.debug("PTZ", "test ---- instantiateItem: position = " + position);
            // The inflater comes from the application context and is created once per adapter.
            if (inflater == null) {
                inflater = (LayoutInflater) container.getContext().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View view = null;
            int itemType = pageTypes.get(position);
            if (itemType == R.layout.play_module_ptz_icon_layout) {
                view = inflateIfNeeded(ptzCache, itemType);
                rudder = (Rudder) view.findViewById(R.id.rudder);
                TextView closeBtn = (TextView) view.findViewById(R.id.iv_ptz_close);
                zoomSeekBar = (VerticalSeekBar) view.findViewById(R.id.zoom_seek_bar);
                zoomLayout = (LinearLayout) view.findViewById(R.id.zoom_seek_bar_ll);
                zoomAddButton = (ImageButton) view.findViewById(R.id.zoom_add);
                zoomReduceButton = (ImageButton) view.findViewById(R.id.zoom_reduce);
                collectionButton = (ImageView) view.findViewById(R.id.collection_btn);
                // The collection button starts enabled only while playing, and is then hidden.
                setViewEnabled(collectionButton, isPlaying());
                collectionButton.setVisibility(View.GONE);

                collectionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFavPointInfos();
                    }
                });

                //关闭PTZ
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ViewHolder(v));
                    }
                });
                // Joystick input is enabled only while the selected window plays; refreshControls
                // and onPageChangedUpdate update it later.
                rudder.setRudderEnabled(isPlaying());
                rudder.setRudderListener(new Rudder.RudderListener() {
                    @Override
                    public void onRudderReleased() {
                        // Release stops movement and unlocks the pager; press pauses playback and
                        // locks the pager so the drag cannot swipe pages.
                        stopPtz();
                        viewPager.setLocked(false);
                    }

                    @Override
                    public void onRudderPressed() {
                        pausePlayback();
                        viewPager.setLocked(true);
                    }

                    @Override
                    public void onDirectionStart(com.mm.base.play_commponent.annotation.Direction direction) {
                        // The first direction of a gesture is sent as a short move.
                        sendPtzCommand(Direction.valueOf(direction.name()), PtzReqParams.Duration.Short, false);
                    }

                    @Override
                    public void onDirectionChanged(com.mm.base.play_commponent.annotation.Direction rudderDirection) {
                        // Null after a direction sends a stop for the last direction; a new
                        // direction sends a long move; a repeat sends nothing. For example UP, UP,
                        // null gives one long move UP and then a stop UP.
                        Direction direction = rudderDirection == null ? null : Direction.valueOf(rudderDirection.name());
                        LogUtils.debug("PTZ", "direction == " + direction);
                        if (direction == null && lastDirection != null) {
                            sendPtzCommand(lastDirection, PtzReqParams.Duration.Short, true);
                            lastDirection = null;
                        } else if (direction != lastDirection) {
                            lastDirection = direction;
                            sendPtzCommand(direction, PtzReqParams.Duration.Long, false);
                        }
                    }
                });
                DHChannel channelInfo = getSelectedChannel(selectedWinId);
                DHDevice deviceInfo = getSelectedDevice(selectedWinId);
                // Devices with the pt1 ability get the four-direction joystick; updateSupportState
                // later sets four or eight again.
                if (MediaPlayFuncSupportUtils.hasPt1Ability(channelInfo, deviceInfo)) {
                    rudder.setDirectionMode("MODE_FOUR");
                }
                // The zoom column is shown only when zoom focus is supported, and then it shows
                // the stored value and asks the device for the current one.
                if (MediaPlayFuncSupportUtils.isZoomFocusSupported(channelInfo, deviceInfo)) {
                    zoomLayout.setVisibility(View.VISIBLE);
                    refreshZoomProgress();
                    requestChannelInfo();
                } else {
                    zoomLayout.setVisibility(View.GONE);
                }
                boolean playing = isPlaying();
                // Zoom buttons follow play state and are dimmed to 0.3 alpha when disabled.
                pagerAdapter.zoomReduceButton.setEnabled(playing);
                pagerAdapter.zoomReduceButton.setAlpha(playing ? 1f : 0.3f);
                pagerAdapter.zoomAddButton.setEnabled(playing);
                pagerAdapter.zoomAddButton.setAlpha(playing ? 1f : 0.3f);
                zoomAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustZoom(true);
                    }
                });
                zoomReduceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustZoom(false);
                    }
                });
                zoomSeekBar.setEnabled(playing);
                zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Only releasing the thumb sends a command: progress 40 sends "cover" with
                        // 0.4.
                        sendZoomCommand("cover", seekBar.getProgress() / 100.0);
                    }
                });
            } else if (itemType == R.layout.play_module_panorama_layout) {
                view = inflateIfNeeded(panoramaCache, itemType);
                panoramaView = (PanoramaView) view.findViewById(R.id.panorama_view);
                // The panorama view reports taps to onProgressChanged3 through this fragment.
                panoramaView.setPanoramaListener(PanoramaViewFragment.this);
                int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
                panoramaView.setScreenWidth(screenWidth);
            } else if (itemType == R.layout.play_module_fav_point_layout) {
                view = inflateIfNeeded(favCache, itemType);
                ImageView favAddButton = (ImageView) view.findViewById(R.id.tv_fav_add);
                ImageView favMoreButton = (ImageView) view.findViewById(R.id.tv_fav_more);
                TextView favSettingButton = (TextView) view.findViewById(R.id.tv_fav_setting);
                RelativeLayout timedCruiseButton = (RelativeLayout) view.findViewById(R.id.rl_timed_cruise_setting);
                favLoadingBar = (ProgressBar) view.findViewById(R.id.pb_fav_loading);
                favNoneText = (TextView) view.findViewById(R.id.tv_fav_none);
                favRecyclerView = (RecyclerView) view.findViewById(R.id.rv_fav_point_list);
                // Publishes the favourite widgets to fragment fields so updateFavPointInfos,
                // refreshControls and onDeleteCollection can update them.
                PanoramaViewFragment.this.timedCruiseLayout = timedCruiseButton;
                PanoramaViewFragment.this.favMoreButton = favMoreButton;
                PanoramaViewFragment.this.favAddButton = favAddButton;
                DHChannel channelInfo = getSelectedChannel(selectedWinId);

                updateTimedCruiseButton(getSelectedChannel(selectedWinId));
                // The setting button gets a listener only when timed cruise is supported, the
                // channel is known and it offers seniorConfigure.
                if (timedCruiseSupport) {
                    boolean support = MediaPlayFuncSupportUtils.isFunctionAvailable(channelInfo,
                            DHDevice.Function.seniorConfigure);
                    if (channelInfo != null && support) {
                        favSettingButton.setOnClickListener(pagerAdapter.favClickListener);
                    }
                }

                LinearLayoutManager rlInfos = new LinearLayoutManager(getActivity());
                rlInfos.setOrientation(LinearLayoutManager.HORIZONTAL);
                favRecyclerView.setLayoutManager(rlInfos);
                ViewGroup.LayoutParams lp = favRecyclerView.getLayoutParams();
                // Integer math from the screen width: 1080 pixels gives 1080*2/5 = 432, then
                // 432*9/16 = 243 pixels high.
                lp.height = (view.getResources().getDisplayMetrics().widthPixels) * 2 / 5 * 9 / 16;
                favRecyclerView.setLayoutParams(lp);
                favAddButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same steps as addFavPoint: ignore fast repeat taps, stop at six stored
                        // points, then snap the selected window to a temporary cache file.
                        if (ViewUtils2.isFastClick()) {
                            return;
                        }
                        if (getVideoView() == null) {
                            return;
                        }
                        final int selectWinID = getVideoView().getSelectedWinID();
                        ArrayList<CollectionPointInfo> favPointInfos = (ArrayList<CollectionPointInfo>) getVideoView().getWindowData(selectWinID, "COLLECTION_POINT_INFOS");
                        if (favPointInfos != null && favPointInfos.size() >= 6) {
                            showToast(R.string.play_module_media_play_collection_max);
                            return;
                        }
                        final String picPath = ProviderRouter.getAppProvider().getCachePath() + "/temp_fav_point.jpg";
                        getVideoView().snapPic(selectWinID, new ValueCommand(picPath,
                                false, new SnapPicCommand.SnapCallback() {
                            @Override
                            public void onSnapped(int i, String s) {
                                // Snapshot callbacks for any other window are ignored.
                                if (i != selectWinID) {
                                    return;
                                }
                                String base64Data = null;
                                Bitmap mBitmap = BitmapUtils.decodeFile(s);
                                if (mBitmap != null) {
                                    // A decoded snapshot is base64-encoded with 30 as the second
                                    // argument; a failed decode leaves null for the dialog.
                                    base64Data = BitmapUtils.toBase64(mBitmap, 30L);
                                } else {
                                    LogUtils.debug("", "mBitmap == null");
                                }

                                showFavNameDialog(favRecyclerView, favAdapter, base64Data);
                            }

                            @Override
                            public void onSnapFailed(int i) {
                                if (i != selectWinID) {
                                    return;
                                }
                                showFavNameDialog(favRecyclerView, favAdapter, "");
                            }
                        }));
                    }
                });
                // The more button shares favClickListener with the setting button, which branches
                // on view id.
                favMoreButton.setOnClickListener(pagerAdapter.favClickListener);
            }
            container.addView(view);
            return view;
        }

        /**
         * Called from onDestroy so the joystick can free its resources.
         */
        public void releaseRudder() {
            if (rudder != null) {
                rudder.release();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        /**
         * Shared handler of the more and setting buttons; both ignore fast repeat taps and a
         * detached view.
         */
        private final View.OnClickListener favClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_fav_more) {
                    if (ViewUtils2.isFastClick()) {
                        return;
                    }
                    if (!isViewAlive()) {
                        return;
                    }
                    if (getVideoView() == null) {
                        return;
                    }
                    // More opens the settings screen with the stored list of the selected window;
                    // openFavSettings does nothing when that list is empty.
                    ChannelInfo channel = (ChannelInfo) getVideoView().getPlayerSource2(getVideoView().getSelectedWinID());
                    if (channel != null) {
                        int selectWinID = getVideoView().getSelectedWinID();
                        ArrayList<FavAdapterItemBean> favPointInfos =
                                (ArrayList<FavAdapterItemBean>) getVideoView().getWindowData(selectWinID, "COLLECTION_POINT_INFOS");
                        openFavSettings(channel.getDeviceSn(), channel.getChannelIndex(), favPointInfos);
                    }

                } else if (id == R.id.tv_fav_setting) {
                    if (ViewUtils2.isFastClick()) {
                        return;
                    }
                    if (!isViewAlive()) {
                        return;
                    }
                    if (getVideoView() == null) {
                        return;
                    }
                    // Setting opens the smart cruise screen through the routing library, passing
                    // device id, channel id and 0x101 both as an extra and as the request code.
                    DHChannel channel = (DHChannel) getVideoView().getWindowData(getVideoView().getSelectedWinID(), "channelInfo");
                    if (channel == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", channel.getDeviceId());
                    bundle.putString("channel_id", channel.getChannelId());
                    bundle.putInt("request_code", 0x101);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/DHDeviceModule/activity/SmartCruiseActivity").with(bundle).navigation(getActivity(), bundle.getInt("request_code"));
                }
            }
        };
    }

    /**
     * Loads the URL into a view-less target sized to the panorama image and decodes it with the
     * given decoder; the display options cache the result in memory and on disk.
     */
    private void displayImage(final int winID, final String panoramaUrl, DeviceFileImageDecoder decoder) {
        NonViewAware imageAware = new NonViewAware(panoramaUrl, new ImageSize(panoramaView.getPanoramaImageWidth(),
                (panoramaView.getPanoramaImageHeight())), ViewScaleType.CROP);
        app.base.DecoderImageLoader.displayImage(panoramaUrl, imageAware, displayImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (getVideoView() != null) {
                    // A cancelled load marks the window as not loaded.
                    getVideoView().putWindowBoolean(winID, "PANORAMA_HAS_LOADED", false);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (getVideoView() == null) {
                    return;
                }
                // URL and loaded flag are stored before the view checks, so they hold even when
                // the view now shows another window.
                getVideoView().putStringProperty(winID, "PANORAMA_URL", panoramaUrl);
                getVideoView().putWindowBoolean(winID, "PANORAMA_HAS_LOADED", true);
                // A successful load closes a load-mode password dialog for this window.
                if (encryptMode == ENCRYPT_LOAD_MODE) {
                    dismissEncryptDialogIfMatch(winID);
                }

                if (panoramaView == null) {
                    return;
                }
                if (getVideoView() == null) {
                    return;
                }
                if (winID != panoramaView.getWinID()) {
                    return;
                }
                // While a new build runs the old image is not drawn, so it cannot replace the
                // build progress.
                if (getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE") == MediaPlayPropertyKey.BuildPanoramaState.Building) {
                    return;
                }

                panoramaView.onLoadingCompleted(loadedImage);
                // Success is stored only after the bitmap is shown on the matching window.
                getVideoView().putWindowData(winID, "BUILD_PANORAMA_STATE", MediaPlayPropertyKey.BuildPanoramaState.Success);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (getVideoView() != null) {
                    getVideoView().putWindowBoolean(winID, "PANORAMA_HAS_LOADED", false);
                }
                if (panoramaView == null) {
                    return;
                }
                if (getVideoView() == null) {
                    return;
                }
                if (winID != panoramaView.getWinID()) {
                    return;
                }
                // With a KeyError state the failure is left alone, because onPlayStopped handles
                // key errors with the password dialog.
                if (getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE") == MediaPlayPropertyKey.BuildPanoramaState.KeyError) {
                    return;
                }
                if (encryptMode == ENCRYPT_LOAD_MODE) {
                    dismissEncryptDialogIfMatch(winID);
                }
                // Reports a general failure, not a key error.
                processLoadPanoramaFailed(winID, false);
                LogUtils.debug("PTZ", "onLoadingFailed: ");

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // At load start the panorama view's loading state is reset only when it shows this
                // window and has nothing loaded.
                if (panoramaView != null && winID == panoramaView.getWinID()) {
                    if (panoramaView.isNotLoaded()) {
                        panoramaView.resetLoading();
                    }
                }
            }

        }, decoder);
    }

    /**
     * Closes the shared dialog only when visible and then drops it, so the next use builds a new
     * one with fresh title and text; IllegalStateException from a late dismissal is ignored.
     */
    private void dismissEncryptDialog() {
        if (encryptDialog == null) {
            return;
        }
        if (encryptDialog.isVisible()) {
            try {
                encryptDialog.dismissAllowingStateLoss();
            } catch (IllegalStateException ignore) {
            }
            encryptDialog = null;
        }
    }

    /**
     * Closes the dialog only if it is visible and belongs to this window, clearing the typed
     * password first; the instance is kept for reuse.
     */
    final void dismissEncryptDialogIfMatch(int winID) {
        if (encryptDialog == null) {
            return;
        }
        if (encryptDialog.isVisible() && encryptDialog.getChannelId() == winID) {
            encryptDialog.clearPassword();
            try {
                encryptDialog.dismiss();
            } catch (IllegalStateException ignore) {
            }
        }
    }

    /**
     * The single password dialog shared by build and load modes; its channel id holds the window
     * it was opened for.
     */
    VideoEncryptInputDialog encryptDialog;

    /**
     * Channel stored as window data for the given window, or null when there is no video view or
     * no entry.
     */
    private DHChannel getSelectedChannel(int selectWinId) {
        if (getVideoView() == null) {
            return null;
        }
        DHChannel channelInfo = (DHChannel) getVideoView().getWindowData(selectWinId, "channelInfo");
        if (channelInfo != null) {
            return channelInfo;
        } else {
            return null;
        }
    }

    /**
     * Channel uuid of the window, or an empty string when the channel or video view is missing;
     * used for every device request.
     */
    final String getWinUuid(int selectWinId) {
        if (getVideoView() == null) {
            return "";
        }
        DHChannel channelInfo = getSelectedChannel(selectWinId);
        if (channelInfo != null) {
            return channelInfo.getUuid();
        }
        return "";
    }

    private DHDevice getSelectedDevice(int selectWinId) {
        if (getVideoView() == null) {
            return null;
        }
        DHDevice deviceInfo = (DHDevice) getVideoView().getWindowData(selectWinId, "deviceInfo");
        if (deviceInfo != null) {
            return deviceInfo;
        } else {
            return null;
        }
    }

    /**
     * Device serial from the window's player source, or an empty string; used as the decode key
     * fallback and to match zoom replies.
     */
    final String getDeviceSn(int selectWinId) {
        if (getVideoView() == null) {
            return "";
        }
        ChannelInfo channelInfo = (ChannelInfo) getVideoView().getPlayerSource2(selectWinId);
        if (channelInfo != null) {
            return channelInfo.getDeviceSn();
        }
        return "";
    }

    /**
     * Guard for async callbacks: the controller must be set and the fragment added to an activity.
     */
    final boolean isViewAlive() {
        if (playerController == null) {
            return false;
        }

        if (getActivity() == null) {
            return false;
        }
        if (!isAdded()) {
            return false;
        }

        return true;
    }

    /**
     * Argument keys written by newInstance and updateSupportState and read back in onCreate.
     */
    private static final String PANORAMA_SUPPORT = "PANORAMA_SUPPORT";
    private static final String COLLECTION_POINT_SUPPORT = "COLLECTION_POINT_SUPPORT";
    private static final String TIMED_CRUISE_SUPPORT = "TIMED_CRUISE_SUPPORT";
    private static final String PANORAMA_VIEW_STATE = "PANORAMA_VIEW_STATE";
    private static final String SELECTED_WINID = "SELECTED_WINID";

    /**
     * Run by the collection button: a stored list for the selected window goes straight to
     * addFavPoint; a null list with a known channel is fetched first behind a progress dialog.
     */
    private void getFavPointInfos() {
        LogUtils.debug("PTZ", "getFavPointInfos");
        if (getVideoView() == null) {
            return;
        }
        final int selectWinID = getVideoView().getSelectedWinID();
        LogUtils.debug("PTZ", "getFavPointInfos selectWinID == " + selectWinID);
        ArrayList<CollectionPointInfo> favPointInfos = (ArrayList<CollectionPointInfo>) getVideoView().getWindowData(selectWinID, "COLLECTION_POINT_INFOS");
        DHChannel channelInfo = (DHChannel) getVideoView().getWindowData(selectWinID, "channelInfo");
        if (favPointInfos == null || favPointInfos.size() < 0) {
            LogUtils.debug("PTZ", "getFavPointInfos   favPointInfos == null || favPointInfos.size() == 0");
            if (channelInfo == null || favPointInfos != null) {
                return;
            }
            LogUtils.debug("PTZ", "getFavPointInfos   channelInfo != null && favPointInfos == null");
            showProgressDialog(R.layout.play_module_common_progressdialog_layout);
            ProviderRouter.getDeviceGroupApi().setChannelLimit(channelInfo.getDeviceId(), channelInfo.getChannelIdInterValue(), new MessageHandler() {

                @Override
                public void onMessage(Message msg) {
                    if (!isViewAlive()) {
                        return;
                    }

                    if (getVideoView() == null) {
                        return;
                    }

                    dismissProgressDialog();
                    // The progress dialog is closed before this check, so a reply for a window
                    // that is no longer selected still clears it but changes nothing else.
                    if (selectWinID != getVideoView().getSelectedWinID()) {
                        return;
                    }
                    if (1 == msg.what) {
                        ArrayList<CollectionPointInfo> favoriteList =
                                (ArrayList<CollectionPointInfo>) msg.obj;
                        ArrayList<FavAdapterItemBean> favAdapterBeanList
                                = convertFavList(favoriteList);
                        if (favAdapterBeanList != null && favAdapterBeanList.size() > 0) {
                            //最多显示六个收藏点
                            if (favAdapterBeanList.size() > 6) {
                                ArrayList<FavAdapterItemBean> list = new ArrayList<>();
                                for (int i = 0; i < 6; i++) {
                                    list.add(favAdapterBeanList.get(i));
                                }
                                favAdapterBeanList.clear();
                                favAdapterBeanList.addAll(list);
                            }
                            LogUtils.debug("PTZ", "updateFavPointInfos  success favPoints.size == " + favAdapterBeanList.size());
                            // Only a non-empty list is stored; an empty fetch still goes on to
                            // addFavPoint.
                            getVideoView().putWindowData(selectWinID, "COLLECTION_POINT_INFOS", favAdapterBeanList);
                        }
                        addFavPoint();
                    } else {
                        showToast(R.string.device_common_operate_fail_try_again);
                    }
                }
            });
        } else {
            addFavPoint();
        }
    }

    /**
     * Snaps the selected window and opens the name dialog, unless the tap repeats too fast or six
     * points are already stored.
     */
    private void addFavPoint() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }
        final int selectWinID = getVideoView().getSelectedWinID();
        final ArrayList<CollectionPointInfo> favPointInfos = (ArrayList<CollectionPointInfo>) getVideoView().getWindowData(selectWinID, "COLLECTION_POINT_INFOS");
        if (favPointInfos != null && favPointInfos.size() >= 6) {
            showToast(R.string.play_module_media_play_collection_max);
            return;
        }
        // Every snapshot goes to the same temporary file in the cache path, overwriting the
        // previous one.
        final String picPath = ProviderRouter.getAppProvider().getCachePath() + "/temp_fav_point.jpg";
        getVideoView().snapPic(selectWinID, new ValueCommand(picPath,
                false, new SnapPicCommand.SnapCallback() {
            @Override
            public void onSnapped(int i, String s) {
                // Snapshot callbacks for any other window are ignored.
                if (i != selectWinID) {
                    return;
                }
                String base64Data = null;
                Bitmap mBitmap = BitmapUtils.decodeFile(s);
                if (mBitmap != null) {
                    base64Data = BitmapUtils.toBase64(mBitmap, 30L);
                } else {
                    LogUtils.debug("", "mBitmap == null");
                }

                showFavNameDialog(favRecyclerView, favAdapter, base64Data);
            }

            @Override
            public void onSnapFailed(int i) {
                if (i != selectWinID) {
                    return;
                }
                showFavNameDialog(favRecyclerView, favAdapter, "");
            }
        }));
    }

    /**
     * 更新预置点显示
     */
    private void updateFavPointInfos() {
        // Three cases: a stored non-empty list is shown at once; a stored list or missing channel
        // shows the empty state; otherwise the list is fetched.
        LogUtils.debug("PTZ", "updateFavPointInfos");
        if (getVideoView() == null) {
            return;
        }

        final int selectWinID = getVideoView().getSelectedWinID();
        LogUtils.debug("PTZ", "updateFavPointInfos selectWinID == " + selectWinID);
        ArrayList<FavAdapterItemBean> favPointInfos = (ArrayList<FavAdapterItemBean>) getVideoView().getWindowData(selectWinID, "COLLECTION_POINT_INFOS");
        DHChannel channelInfo = (DHChannel) getVideoView().getWindowData(selectWinID, "channelInfo");
        if (favPointInfos != null && favPointInfos.size() > 0) {
            LogUtils.debug("PTZ", "updateFavPointInfos   favPointInfos != null && favPointInfos.size() > 0");
            setViewEnabled(favMoreButton, true);
            ViewUtils2.setVisibility(favNoneText, View.GONE);
            ViewUtils2.setVisibility(favRecyclerView, View.VISIBLE);
            setupFavList(favRecyclerView, favPointInfos);
        } else {
            LogUtils.debug("PTZ", "updateFavPointInfos   favPointInfos == null || favPointInfos.size() == 0");
            // A stored list, even an empty one, is not fetched again; the add button follows play
            // state.
            if (channelInfo == null || favPointInfos != null) {
                LogUtils.debug("PTZ", "updateFavPointInfos   channelInfo == null || favPointInfos != null");
                setViewEnabled(favMoreButton, false);
                setViewEnabled(favAddButton, isPlaying());
                ViewUtils2.setVisibility(favNoneText, View.VISIBLE);
                ViewUtils2.setVisibility(favRecyclerView, View.GONE);
                return;
            }
            LogUtils.debug("PTZ", "updateFavPointInfos   channelInfo != null && favPointInfos == null");
            // Both buttons stay disabled and the loading bar shows until the fetch answers.
            setViewEnabled(favMoreButton, false);
            setViewEnabled(favAddButton, false);
            ViewUtils2.setVisibility(favLoadingBar, View.VISIBLE);
            ProviderRouter.getDeviceGroupApi().setChannelLimit(channelInfo.getDeviceId(), channelInfo.getChannelIdInterValue(), new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (!isViewAlive()) {
                        return;
                    }

                    if (getVideoView() == null) {
                        return;
                    }

                    // Spinner and add button are restored before the window check, so a reply for
                    // another window cannot leave them stuck.
                    ViewUtils2.setVisibility(favLoadingBar, View.GONE);
                    setViewEnabled(favAddButton, isPlaying());
                    if (selectWinID != getVideoView().getSelectedWinID()) {
                        return;
                    }
                    if (msg.what == 1) {
                        ArrayList<CollectionPointInfo> favoriteList =
                                (ArrayList<CollectionPointInfo>) msg.obj;

                        ArrayList<FavAdapterItemBean> favAdapterBeanList
                                = convertFavList(favoriteList);
                        if (null == favAdapterBeanList || favAdapterBeanList.size() <= 0) {
                            // An empty result or failed request stores an empty list through
                            // showNoFavPoints, so the next page visit does not fetch again.
                            showNoFavPoints(selectWinID);
                            return;
                        }
                        //最多显示六个收藏点
                        if (favAdapterBeanList.size() > 6) {
                            ArrayList<FavAdapterItemBean> list = new ArrayList<>();
                            for (int i = 0; i < 6; i++) {
                                list.add(favAdapterBeanList.get(i));
                            }
                            favAdapterBeanList.clear();
                            favAdapterBeanList.addAll(list);
                        }
                        setViewEnabled(favMoreButton, true);
                        ViewUtils2.setVisibility(favNoneText, View.GONE);
                        ViewUtils2.setVisibility(favRecyclerView, View.VISIBLE);
                        LogUtils.debug("PTZ", "updateFavPointInfos  success favPoints.size == " + favAdapterBeanList.size());
                        // The trimmed list is stored on the window so addFavPoint and the more
                        // button can use it.
                        getVideoView().putWindowData(selectWinID, "COLLECTION_POINT_INFOS", favAdapterBeanList);
                        setupFavList(favRecyclerView, favAdapterBeanList);
                    } else {
                        showNoFavPoints(selectWinID);
                    }
                }
            });

        }
    }

    /**
     * Binds the list to the RecyclerView; returns early before the pager adapter exists.
     */
    final void setupFavList(RecyclerView favRecyclerView, ArrayList<FavAdapterItemBean> favAdapterBeanList) {
        if (pagerAdapter == null) {
            return;
        }
        setViewEnabled(favMoreButton, true);
        if (favAdapter == null) {
            favAdapter = new FavPointRvAdapter();
            favAdapter.setOnItemClickListener(new FavPointRvAdapter.FavPointItemClickListener() {

                // Tapping an item sends that point's name for the selected channel behind a
                // progress dialog; a true reply selects and scrolls to the item, and anything else
                // shows a retry toast.
                @Override
                public void onItemClick(View v, final String text, final int position) {
                    if (getVideoView() == null) {
                        return;
                    }
                    int selectedWinID = getVideoView().getSelectedWinID();
                    DHChannel channelInfo = getSelectedChannel(selectedWinID);
                    if (channelInfo != null) {
                        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                        ProviderRouter.getDeviceGroupApi().moveChannelToGroup(channelInfo.getDeviceId(), String.valueOf(channelInfo.getChannelIdInterValue()), text, new MessageHandler() {

                            @Override
                            public void onMessage(Message msg) {
                                dismissProgressDialog();

                                if (!isViewAlive()) {
                                    return;
                                }
                                if (1 == msg.what) {
                                    if ((boolean) msg.obj) {
                                        scrollFavToPosition(favAdapter, position);
                                    } else {
                                        showToast(R.string.device_common_operate_fail_try_again);
                                    }
                                } else {
                                    showToast(R.string.device_common_operate_fail_try_again);
                                }
                            }
                        });

                    }
                }
            });
        }
        favRecyclerView.setAdapter(favAdapter);

        favAdapter.setItems(favAdapterBeanList);
    }

    /**
     * Never returns null: null or empty input gives an empty list, otherwise one item per point
     * with name, picture URL and device id.
     */
    private ArrayList<FavAdapterItemBean> convertFavList(ArrayList<CollectionPointInfo> collectionPointInfos) {
        ArrayList<FavAdapterItemBean> favAdapterItemBeen = new ArrayList<>();
        if (collectionPointInfos == null || collectionPointInfos.size() == 0) {
            return favAdapterItemBeen;
        }
        for (CollectionPointInfo info : collectionPointInfos) {
            FavAdapterItemBean adapterItemBean = new FavAdapterItemBean(info.getName(), info.getPicUrl(), info.getDeviceId());
            favAdapterItemBeen.add(adapterItemBean);
        }
        return favAdapterItemBeen;
    }

    /**
     * Cancels the previous command's callback, then sends a move or stop with the given duration.
     */
    private void sendPtzCommand(Direction direction, PtzReqParams.Duration duration, boolean isStop) {
        final long startTime = System.currentTimeMillis();
        if (ptzTask != null) {
            ptzTask.cancel();
            ptzTask = null;
        }
        ptzTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                DHChannel channel = getSelectedChannel(selectedWinId);
                if (channel == null) {
                    return;
                }
                // The callback reports the command's elapsed milliseconds since startTime for the
                // channel of selectedWinId.
                PlayEventReporter.reportPtzControlData("success",
                        channel, "scReal"
                        , "ptzControl", VIDEO_LOG,
                        String.valueOf(ProviderRouter.getUserProvider().getUserId()),
                        String.valueOf(System.currentTimeMillis() - startTime), getContext());
            }
        };
        PtzReqParams.Operation run = PtzReqParams.Operation.Move;
        // Stop instead of Move when the stick is released.
        PtzReqParams ptzReqParams = new PtzReqParams(isStop ? PtzReqParams.Operation.Stop : run, PlayModuleUtils.toPtzDirection(direction));
        // Duration sets a short tap or a long hold.
        ptzReqParams.setDuration(duration);
        // The command goes to the channel of the video view's currently selected window.
        if (playerController != null && playerController.getVideoView() != null) {
            panoramaCommander.controlPtzAsync(getWinUuid(playerController.getVideoView().getSelectedWinID()), ptzReqParams, ptzTask);
        }
    }


    /**
     * Sends a zoom mode string and speed for the selected window; the reply goes to a fresh
     * progress handler.
     */
    private void sendZoomCommand(String zoom, double speed) {
        if (playerController != null && playerController.getVideoView() != null) {
            panoramaCommander.getStreamInfo(getWinUuid(playerController.getVideoView().getSelectedWinID()), zoom, speed, getProgressHandler());
        }
    }

    /**
     * Stops movement through the controller only while the view is alive.
     */
    final void stopPtz() {
        if (isViewAlive()) {
            playerController.stopPtz();
        }
    }

    /**
     * Null until setPlayerController has been called, and whenever the controller has no video
     * view.
     */
    final LCVideoView getVideoView() {
        if (null == playerController) {
            return null;
        }

        return playerController.getVideoView();
    }

    private void pausePlayback() {
        if (isViewAlive()) {
            playerController.pausePlayback();
        }
    }

    /**
     * 构建全景图
     */
    private void buildPanoramaForWin(int winID) {
        // Requests the window's panorama URL with the reset path enabled.
        setBuildListener(winID, true);
    }

    /**
     * Asks the device for the zoom value of the selected channel; getProgressHandler replaces the
     * earlier handler, so only the last request's reply updates the seek bar.
     */
    private synchronized void requestChannelInfo() {
        if (playerController == null || playerController.getVideoView() == null) {
            return;
        }
        DHChannel channelInfo = getSelectedChannel(selectedWinId);
        if (channelInfo != null) {
            List<Integer> channelIndexs = new ArrayList<Integer>();
            channelIndexs.add(channelInfo.getChannelIdInterValue());
            panoramaCommander.getRecordEntities(channelInfo.getUuid(), channelIndexs,
                    getProgressHandler());
        }
    }

    /**
     * On the selected window: a stored URL with a KeyError state opens the password dialog in load
     * mode; a stored URL without a Failed state reloads it; anything else goes to
     * checkEncryptAndBuild.
     */
    @Override
    public void onPlayStopped() {
        if (getVideoView() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        int winID = getVideoView().getSelectedWinID();
        // panoramaView is read only after hasPanoramaUrl is true.
        if (hasPanoramaUrl(winID) && winID == panoramaView.getWinID()
                && getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE")
                == MediaPlayPropertyKey.BuildPanoramaState.KeyError) {
            if (encryptDialog == null) {
                boolean deviceKeyErrorTag = decryptErrorCode == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR;
                int title = deviceKeyErrorTag ? R.string.play_module_dev_rtsp_auth_password_title : R.string.mobile_common_custom_video_encryption;
                int content = deviceKeyErrorTag ? R.string.play_module_dev_rtsp_auth_password_content :
                        R.string.mobile_common_input_video_password_tip;

                encryptDialog = new VideoEncryptInputDialog(this, title, content, winID);
            }
            if (!encryptDialog.isAdded() && !encryptDialog.isVisible() && !encryptDialog.isRemoving()) {
                encryptDialog.setChannelId(winID);
                encryptDialog.show(getActivity().getSupportFragmentManager(), encryptDialog.getClass().getName());
            }
            // Load mode makes onPasswordConfirmed retry the image decode instead of building.
            encryptMode = ENCRYPT_LOAD_MODE;
        } else if (hasPanoramaUrl(winID) && winID == panoramaView.getWinID()
                && getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE")
                != MediaPlayPropertyKey.BuildPanoramaState.Failed) {
            loadPanorama(winID, getVideoView().getStringProperty(winID,
                    "PANORAMA_URL"), null);
        } else {
            //全景图URL数据都获取不到或者点击构建后提示构建失败
            checkEncryptAndBuild(winID);
        }
    }

    /**
     * 重新设置全景图
     *
     * @param timedCruise            定时巡航是否支持
     * @param viewState              控制显示界面
     */
    public void updateSupportState(boolean panoramaSupport,
                                   boolean collectionPointSupport, boolean timedCruise, int viewState, int selectWinID) {
        // selectedWinId is set first, so the page and zoom refreshes below use the new window.
        selectedWinId = selectWinID;
        if (viewState == 0) {
            viewState = R.layout.play_module_ptz_icon_layout;
        }
        // viewState and pageTypes come from the new flags, while the comparison below still sees
        // the old fields, which are assigned only afterwards.
        updateViewState(panoramaSupport, collectionPointSupport);
        updatePageTypes(this.viewState, panoramaSupport, collectionPointSupport);
        if (panoramaSupport != this.panoramaSupport || collectionPointSupport != this.collectionPointSupport) {
            // New pages are built only when a support flag changed; otherwise the current adapter
            // is only notified in switchPage.
            resetPagerAdapter();
        }
        switchPage(viewState, panoramaSupport, collectionPointSupport);
        onPageChangedUpdate();
        this.panoramaSupport = panoramaSupport;
        this.collectionPointSupport = collectionPointSupport;
        this.timedCruiseSupport = timedCruise;
        viewStateType = viewState;
        // Keeps the arguments in line with the current options when the fragment already has them.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(PANORAMA_SUPPORT, panoramaSupport);
        args.putBoolean(COLLECTION_POINT_SUPPORT, collectionPointSupport);
        args.putBoolean(TIMED_CRUISE_SUPPORT, timedCruise);
        args.putInt(PANORAMA_VIEW_STATE, viewState);
        args.putInt(SELECTED_WINID, selectWinID);

        // Zoom column visibility is checked again for the new window once the joystick page
        // exists.
        if (pagerAdapter != null && pagerAdapter.zoomLayout != null) {
            if (MediaPlayFuncSupportUtils.isZoomFocusSupported(getSelectedChannel(selectedWinId)
                    , getSelectedDevice(selectedWinId))) {
                pagerAdapter.zoomLayout.setVisibility(View.VISIBLE);
                refreshZoomProgress();
            } else {
                pagerAdapter.zoomLayout.setVisibility(View.GONE);
            }
        }

        if (pagerAdapter != null && pagerAdapter.rudder != null) {
            DHChannel channelInfo = getSelectedChannel(selectedWinId);
            DHDevice deviceInfo = getSelectedDevice(selectedWinId);
            // Four-direction mode for devices with the pt1 ability, eight-direction mode
            // otherwise.
            pagerAdapter.rudder.setDirectionMode(MediaPlayFuncSupportUtils.hasPt1Ability(channelInfo, deviceInfo) ? "MODE_FOUR" : "MODE_EIGHT");
        }
    }

    /**
     * 设置播放控制器界面
     */
    public void setPlayerController(TimelineView localSinglePlaybackController) {
        // Must be set before the fragment does real work: getVideoView, isViewAlive and the
        // pan-tilt helpers all go through this controller.
        playerController = localSinglePlaybackController;
    }

    public void setListeners(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    private ImageView collectionButton;
    private static final String VIDEO_LOG = "videoLog";
    /**
     * Memory and disk caching with no scaling for panorama images.
     */
    private final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();

    /**
     * Closing the password dialog only dismisses it; the instance is kept and no build or load
     * starts.
     */
    @Override
    public void cancel() {
        if (encryptDialog == null) {
            return;
        }
        encryptDialog.dismiss();
    }


    /**
     * Maps a tap on the displayed panorama to pixel coordinates of the full panorama image and
     * sends them as a position command for the selected window.
     */
    @Override
    public void onProgressChanged3(float progress, float screenX, float screenY) {
        if (!isViewAlive()) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }

        if (!getVideoView().isCameraExist(getVideoView().getSelectedWinID())) {
            return;
        }
        if (panoramaView == null) {
            return;
        }

        int dislayWidth = panoramaView.getDisplayImageWidth();
        int dislayHeight = panoramaView.getDisplayImageHeight();
        // Example: shown at 1000 by 250, panorama 4000 by 1000, tap at (250, 100) gives x 1000 and
        // y 400; a reversed channel gives x (1000 - 250) * 4 = 3000.
        final int panoH = (int) (screenY * panoramaView.getPanoramaImageHeight() / dislayHeight);
        // a reversed image maps the x position mirrored
        final int panoW =
                (int) ((isReversed() ? dislayWidth - screenX : screenX) * panoramaView.getPanoramaImageWidth() /
                        dislayWidth);
        // The new empty callback replaces any pending joystick callback, so a joystick reply still
        // in flight is no longer reported.
        if (ptzTask != null) {
            ptzTask.cancel();
            ptzTask = null;
        }
        ptzTask = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
            }
        };
        PtzPosition ptzPosition = new PtzPosition();
        ptzPosition.setX(panoW);
        ptzPosition.setY(panoH);
        panoramaCommander.updateRecordFlag(getWinUuid(getVideoView().getSelectedWinID()), ptzPosition,
                ptzTask);
    }

    @Override
    public void onPlayStarted() {
        showToast("// TODO: 2017/4/20  下载全景图不做");
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onBufferingStarted() {
        // Needs the panorama page; then requests the URL of the selected window with the reset
        // path.
        if (panoramaView == null) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }
        buildPanoramaForWin(getVideoView().getSelectedWinID());
    }

    @Override
    public void onBufferingEnded() {
    }

    /**
     * 停止构建全景图
     */
    public void cancelBuildPanorama(final int winId) {
        if (getActivity() == null) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }

        int selectedWinID = getVideoView().getSelectedWinID();
        if (getVideoView().getWindowData(winId, "BUILD_PANORAMA_STATE")
                != MediaPlayPropertyKey.BuildPanoramaState.Building) {
            return;
        }
        if (selectedWinID == winId) {
            if (collectionTask != null) {
                collectionTask.cancel();
                collectionTask = null;
            }
            // A true reply stops the build again, which is harmless because the UI is already
            // stopped right below.
            collectionTask = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (!isViewAlive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        if ((boolean) msg.obj) {
                            stopBuildPanorama(winId);
                        }
                    }
                }
            };
            panoramaCommander.deleteDevice(getWinUuid(winId), collectionTask);
            // The UI stops at once instead of waiting for the device reply.
            stopBuildPanorama(winId);
        } else {
            panoramaCommander.deleteDevice(getWinUuid(winId), null);
            // For an unselected window only the stored state changes, so onSpeedChanged shows it
            // as stopped later.
            getVideoView().putWindowData(winId, "BUILD_PANORAMA_STATE",
                    MediaPlayPropertyKey.BuildPanoramaState.Stopped);
        }
    }

    /**
     * Moves the seek bar by 10 steps, for example 50 to 60, and sends "large" or "small" at speed
     * 0.1.
     */
    public void adjustZoom(boolean increase) {
        if (pagerAdapter != null && pagerAdapter.zoomSeekBar != null) {
            pagerAdapter.zoomSeekBar.setProgress(pagerAdapter.zoomSeekBar.getProgress() + (increase ? 10 : -10));
        }

        sendZoomCommand(increase ? "large" : "small", 0.1);
    }


    @Override
    public void onPasswordConfirmed(final int winID, final String password) {
        // Build mode closes the dialog and starts building with the typed password; load mode
        // keeps the dialog open with a loading state until loadPanorama finishes and closes it.
        if (encryptMode == ENCRYPT_BUILD_MODE) {
            encryptDialog.dismiss();
            startBuildingPanorama(winID, password);
            if (panoramaView != null && winID == panoramaView.getWinID()) {
                panoramaView.onBuildingStarted();
            }
        } else if (encryptMode == ENCRYPT_LOAD_MODE) {
            encryptDialog.showLoading();
            if (getVideoView() == null) {
                return;
            }
            String panoramaUrl = getVideoView().getStringProperty(winID, "PANORAMA_URL");
            loadPanorama(winID, panoramaUrl, password);
        }

    }

    /**
     * Redraws the panorama page for the window: refreshes overturn data, restores the cached URL,
     * binds the view to the window, then shows progress, failure, the image, or requests a URL.
     */
    @Override
    public void onSpeedChanged(int winID) {
        if (panoramaView == null) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }
        updateTimedCruiseButtonForWin(winID);
        LogUtils.debug("PTZ", "onPanoramaLayoutShown:winID ==  " + winID);
        // The restored cache value replaces the window's URL before it is read, so what is shown
        // follows the persisted cache.
        restorePanoramaUrl(winID);
        String url = getVideoView().getStringProperty(winID, "PANORAMA_URL");
        panoramaView.setWinID(winID);
        if (getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE")
                == MediaPlayPropertyKey.BuildPanoramaState.Building) {
            // Progress stored by queryBuildProgress lets the page resume a running build's bar.
            int rate = getVideoView().getIntProperty(winID, "GET_PANORAMA_PROGRESS");
            panoramaView.onBuildingProgress(rate);
        } else if (getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE")
                == MediaPlayPropertyKey.BuildPanoramaState.Failed) {
            panoramaView.onBuildingFailed(hasPanoramaUrl(winID));
        } else if (hasPanoramaUrl(winID)) {
            loadPanorama(winID, url, null);
        } else {
            buildPanoramaForWin(winID);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers and the request object must exist before any argument-driven logic.
        initHandlers();
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(PANORAMA_SUPPORT)) {
                this.panoramaSupport = args.getBoolean(PANORAMA_SUPPORT);
            }
            if (args.containsKey(COLLECTION_POINT_SUPPORT)) {
                this.collectionPointSupport = args.getBoolean(COLLECTION_POINT_SUPPORT);
            }
            if (args.containsKey(TIMED_CRUISE_SUPPORT)) {
                this.timedCruiseSupport = args.getBoolean(TIMED_CRUISE_SUPPORT);
            }
            if (args.containsKey(PANORAMA_VIEW_STATE)) {
                viewStateType = args.getInt(PANORAMA_VIEW_STATE);
            }
            if (args.containsKey(SELECTED_WINID)) {
                selectedWinId = args.getInt(SELECTED_WINID);
            }
        }
        LogUtils.debug("PTZ", "onCreate: ");
        // viewState and pageTypes are ready before onCreateView, whose initView reads them through
        // the adapter.
        updateViewState(panoramaSupport, collectionPointSupport);
        updatePageTypes(viewState, panoramaSupport, collectionPointSupport);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_module_panorama_view_fragment, container, false);
        // initView creates the pager and tabs and opens the first page before the view is
        // returned.
        initView(view);
        LogUtils.debug("PTZ", "onCreateView");
        return view;
    }

    /**
     * When the channel's overturn status is None, asks the device and stores Reverse or Normal,
     * which isReversed reads later.
     */
    private void updateTimedCruiseButtonForWin(final int winID) {
        final DHChannel channel = getSelectedChannel(winID);
        if (channel == null) {
            return;
        }
        DHChannelExtra channelExtra = ProviderRouter.getDeviceManagerApi().getChannelExtra(channel.getDeviceId(), channel.getChannelId());
        if (channelExtra != null && DHChannel.OverturnStatus.None.name().equalsIgnoreCase(channelExtra.getOverturnStatus())) {
            panoramaCommander.getDeviceStatus(channel.getUuid(), new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (!isViewAlive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        boolean isOverturn = (boolean) msg.obj;
                        ProviderRouter.getDeviceManagerApi()
                                .updateChannelOverturnStatus(channel.getDeviceId(), channel.getChannelId(),
                                        isOverturn ? DHChannel.OverturnStatus.Reverse.name() : DHChannel.OverturnStatus.Normal.name());
                    }
                }
            });
        }
    }

    /**
     * Each call cancels the earlier handler, so only the newest zoom reply is handled.
     */
    public Handler getProgressHandler() {
        if (progressHandler != null) {
            progressHandler.cancel();
            progressHandler = null;
        }
        progressHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isViewAlive()) {
                    return;
                }
                if (msg.what == 1 && msg.obj != null) {
                    List<ValueInfo> infos = (List<ValueInfo>) msg.obj;
                    if (!infos.isEmpty()) {
                        ValueInfo info = infos.get(0);
                        // The first entry is always saved; the seek bar moves only if its label
                        // matches the selected serial and its index the selected channel, for
                        // example score 0.6 gives 60.
                        PlayModuleUtils.saveZoomFocus(info.getLabel(), info.getIndex(), (float) info.getScore());
                        String uuid = getDeviceSn(selectedWinId);
                        DHChannel channel = getSelectedChannel(selectedWinId);
                        if (pagerAdapter != null &&
                                !TextUtils.isEmpty(uuid) && channel != null &&
                                info.getLabel().equalsIgnoreCase(uuid)
                                && info.getIndex() == channel.getChannelIdInterValue()
                                && pagerAdapter.zoomSeekBar != null) {
                            pagerAdapter.zoomSeekBar.setProgress((int) (info.getScore() * 100));
                        }
                    }
                    // A success reply never falls through to the refresh below, even with an empty
                    // list.
                    return;
                }
                // Failed or empty replies fall back to the stored zoom value.
                refreshZoomProgress();
            }
        };
        return progressHandler;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtils.debug("pageChanged", "onPageScrolled: position = " + position + " positionOffset = " + positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        pageScrolling = false;
        LogUtils.debug("pageChanged", "onPageSelected: position = " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtils.debug("pageChanged", "onPageScrollStateChanged: state = " + state + " mViewPager.getCurrentItem()" + viewPager.getCurrentItem());
        // SETTLING runs the page update as soon as a swipe is released, before the pager goes
        // idle.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            pageScrolling = false;
            onPageChangedUpdate();
        }
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageScrolling = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageScrolling = false;
        }
    }

    /**
     * Runs the current page's work: the panorama page shows the close button and the layout for
     * selectedWinId; leaving it closes the password dialog; the favourite page refreshes its list;
     * the joystick page hides close and re-checks play state.
     */
    private void onPageChangedUpdate() {
        int layoutResID = pageTypes.get(viewPager.getCurrentItem());
        if (layoutResID == R.layout.play_module_panorama_layout) {
            closeView.setVisibility(View.VISIBLE);
            if (panoramaView != null) {
                LogUtils.debug("PTZ", "onPageScrollStateChanged: showPanoramaBuildingAndDisplayLayout getLCVideoView() == null?" + (getVideoView() == null) + " mSelected ==" + selectedWinId);
                panoramaView.showPanoramaLayout(false, selectedWinId);
            }
        } else {
            dismissEncryptDialog();
            if (layoutResID == R.layout.play_module_fav_point_layout) {
                closeView.setVisibility(View.VISIBLE);
                updateFavPointInfos();
                updateTimedCruiseButton(getSelectedChannel(selectedWinId));
            } else if (layoutResID == R.layout.play_module_ptz_icon_layout) {
                closeView.setVisibility(View.GONE);
                if (pagerAdapter != null) {
                    if (pagerAdapter.rudder != null) {
                        pagerAdapter.rudder.setRudderEnabled(isPlaying());
                    }
                }
            }
        }
        updateBottomTabs(layoutResID);
        if (pageSelectListener != null) {
            // The listener gets the layout resource id of the page, not its position.
            pageSelectListener.onPageSelected(layoutResID);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug("PTZ", "onViewCreated");
        // Visibility and tab colours are applied again once the whole fragment view exists.
        updateLayoutForState(viewState, panoramaSupport, collectionPointSupport);
        updateBottomTabs(pageTypes.get(viewPager.getCurrentItem()));
    }

    private void initView(View view) {
        LogUtils.debug("PTZ", "initView: ");
        viewPager = (HackyViewPager) view.findViewById(R.id.pager);
        // A limit of 3 keeps every page, at most three, alive, so the widget fields bound in
        // instantiateItem stay valid while swiping.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new PanoramaPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        closeView = (ImageView) view.findViewById(R.id.iv_pano_view_close);
        bottomView = view.findViewById(R.id.view_bottom);
        ptzLayout = (RelativeLayout) view.findViewById(R.id.ll_ptz_controller);
        ptzLayoutPanorama = (RelativeLayout) view.findViewById(R.id.ll_pano_view);
        favLayout = (RelativeLayout) view.findViewById(R.id.ll_collection_view);
        ptzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                // Tab taps are ignored during fast repeats and while a drag is in progress.
                if (pageScrolling) {
                    return;
                }
                switchPage(R.layout.play_module_ptz_icon_layout, panoramaSupport, collectionPointSupport);
            }
        });
        ptzLayoutPanorama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                if (pageScrolling) {
                    return;
                }
                switchPage(R.layout.play_module_panorama_layout, panoramaSupport, collectionPointSupport);

            }
        });
        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils2.isFastClick()) {
                    return;
                }
                if (pageScrolling) {
                    return;
                }
                switchPage(R.layout.play_module_fav_point_layout, panoramaSupport, collectionPointSupport);
            }
        });
        //关闭PTZ
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close posts an event with the tapped view for a subscriber outside this class to
                // close the panel.
                EventBus.getDefault().post(new ViewHolder(v));
            }
        });
        viewPager.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        // Opens the initial page and runs its page update, because setCurrentItem does not call
        // onPageChangedUpdate.
        switchPage(viewStateType, panoramaSupport, collectionPointSupport);
        onPageChangedUpdate();
    }

    /**
     * A new adapter makes the pager instantiate every page again for the new page list.
     */
    private void resetPagerAdapter() {
        pagerAdapter = null;
        pagerAdapter = new PanoramaPagerAdapter();
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the layout resource id of each page that becomes current.
     */
    public interface PageSelectListener {
        public void onPageSelected(int pageIndex);
    }

    /**
     * Receives the updated favourite list on the main thread, stores it for the selected window
     * and switches between list and empty label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollection(FavoriteList favoriteList) {
        ArrayList<FavAdapterItemBean> favPointInfos = favoriteList.items;
        if (getVideoView() != null)
            getVideoView().putWindowData(getVideoView().getSelectedWinID(), "COLLECTION_POINT_INFOS", favPointInfos);
        if (favNoneText != null) {
            favNoneText.setVisibility(favPointInfos.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (favRecyclerView != null) {
            favRecyclerView.setVisibility(favPointInfos.size() == 0 ? View.GONE : View.VISIBLE);
        }
        if (favMoreButton != null) {
            setViewEnabled(favMoreButton, favPointInfos.size() != 0);
        }
        if (favAdapter != null) {
            favAdapter.setItems(favPointInfos);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the joystick and the password dialog before the fragment is torn down.
        if (pagerAdapter != null) {
            pagerAdapter.releaseRudder();
        }
        dismissEncryptDialog();
        super.onDestroy();
    }

    /**
     * Brings every pan-tilt and favourite control in line with the selected window's play state,
     * dimming disabled ones.
     */
    public void refreshControls() {
        boolean playing = isPlaying();
        if (pagerAdapter != null) {
            if (pagerAdapter.rudder != null) {
                pagerAdapter.rudder.setRudderEnabled(playing);
            }
            if (pagerAdapter.zoomSeekBar != null) {
                pagerAdapter.zoomSeekBar.setEnabled(playing);
            }
            if (pagerAdapter.zoomReduceButton != null) {
                pagerAdapter.zoomReduceButton.setEnabled(playing);
                pagerAdapter.zoomReduceButton.setAlpha(playing ? 1f : 0.3f);
            }
            if (pagerAdapter.zoomAddButton != null) {
                pagerAdapter.zoomAddButton.setEnabled(playing);
                pagerAdapter.zoomAddButton.setAlpha(playing ? 1f : 0.3f);
            }
        }
        if (favAddButton != null) {
            favAddButton.setEnabled(playing);
            favAddButton.setAlpha(playing ? 1f : 0.3f);
        }
        setViewEnabled(collectionButton, playing);
    }

    /**
     * Pauses playback, then: during a build asks whether to continue or cancel; with a stored URL
     * asks whether to reset the panorama; otherwise starts the password and build flow.
     */
    @Override
    public void onRecordStopped() {
        if (getActivity() == null) {
            return;
        }
        if (getVideoView() == null) {
            return;
        }
        final int winID = getVideoView().getSelectedWinID();
        pausePlayback();
        if (getVideoView().getWindowData(winID, "BUILD_PANORAMA_STATE")
                == MediaPlayPropertyKey.BuildPanoramaState.Building) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
            pausePlayback();
            builder.setTitle(R.string.play_module_media_play_cancel_build_image_title)
                    .setLeftButton(R.string.play_module_media_play_continue_build, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                            // Continue only stops pan-tilt movement; the build itself keeps
                            // running.
                            stopPtz();
                        }
                    }).setRightButton(R.string.play_module_media_play_cancel_build, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                            cancelBuildPanorama(winID);
                        }
                    });
            builder.build().show(getActivity().getSupportFragmentManager(), "mForegroundDialog");
        } else if (hasPanoramaUrl(winID)) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getActivity());
            pausePlayback();
            builder.setTitle(R.string.play_module_media_play_reset_panorama_alert_dialog_title)
                    .setMessage(R.string.play_module_media_play_reset_panorama_tips)
                    .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                            stopPtz();
                        }
                    }).setRightButton(R.string.play_panorama_reset, new DialogConfirmListener(this, winID));
            builder.build().show(getActivity().getSupportFragmentManager(), "mForegroundDialog");
        } else {
            checkEncryptAndBuild(winID);
        }
    }

}
