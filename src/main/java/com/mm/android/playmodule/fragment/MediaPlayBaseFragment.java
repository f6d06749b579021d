/*
 * Base screen for video playback that builds its player view through abstract factory hooks and
 * ties player resources to the fragment lifecycle. onCreate makes the message handler, the media
 * model and an optional broadcast receiver; onCreateView builds the title, video view, controller,
 * capture sound and rotation-settings observer in a fixed order, and onDestroyView and onDestroy
 * release them. Orientation changes pass through one gate that checks attachment, a suppression
 * flag, the video view and a user lock, while a sensor listener follows the system auto-rotate
 * setting. Recording and snapshots check storage first, and network and player-error events are
 * forwarded to subclass hooks or handled here. The progress dialog and handler are linked: message
 * 0x101 dismisses the dialog.
 */
package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lc.media.components.utils.SdkHelper;
import com.lc.stl.mvp.MvpConnector;
import com.lc.stl.mvp.MvpHelper;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.videoview.EventID;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayerEventListener;
import com.lorreno.videoview.PlayerListenerAdapter;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.SnapRecordCommand;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.FileUtils2;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StorageUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.handler.ActivityHandler;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteIndex;
import com.mm.android.playmodule.playback.CoverView;
import com.mm.android.playmodule.playback2.Lifecycle2;
import com.mm.android.playmodule.playback2.PlayerContext;
import com.mm.android.playmodule.playback2.RotationSettingObserver;
import com.mm.android.playmodule.playback2.ScreenOrientationListener;
import com.mm.android.playmodule.utils.DialogRegistry;
import com.mm.android.playmodule.utils.PlayDataStatisticsUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.SoundPlayer;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MediaPlayBaseFragment<T extends MvpPresenter> extends BaseFragment implements CommonTitle.OnTitleClickListener,CoverView.CoverActionListener, PlayerEventListener,PlayerContext, MvpView, RotationSettingObserver.RotationCallback {

    /**
     * Set in onDestroyView so isViewActive reports false once the views are gone, even while the
     * fragment is still attached.
     */
    protected boolean viewDestroyed = false;
    private SoundPlayer captureHelper;
    protected LCVideoView videoView;
    protected PlayerListenerAdapter playerController;
    protected CommonTitle commonTitle;
    protected boolean fullScreen;
    /**
     * User-set lock; while true, setScreenOrientation ignores every request, including those from
     * full-screen changes and orientation events.
     */
    private boolean orientationLocked;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by onStopRequested and cleared only by clearOrientationSuppression; while true,
     * orientation requests, listener updates and listener teardown in onPlayerDestroy are all
     * skipped.
     */
    private boolean orientationSuppressed = false;
    /**
     * Set to null in onDestroy, after which registerLifecycleListener does nothing.
     */
    private ArrayList<Lifecycle2> lifecycleListeners = new ArrayList<>();
    private View rootView;
    private ScreenOrientationListener orientationListener;
    private BasePresenter2 mediaModel;
    /**
     * Created in onCreate before super.onCreate, so it exists before any subclass hook can post to
     * it.
     */
    private Handler handler;
    protected T presenter;
    /**
     * Transition mask shown by showTransitionDialog and dismissed by handler message 0x101 or by
     * onDestroy.
     */
    private Dialog progressDialog;

    protected PermissionHelper commonHelper;

    private RotationSettingObserver settingsObserver;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Adds the listener and then calls onCreate on every non-null listener in the list, so
     * listeners registered earlier receive onCreate again. After onDestroy has nulled the list,
     * the call returns without doing anything.
     */
    private void registerLifecycleListener(Lifecycle2 lifecycle2) {
        if (null == lifecycleListeners) {
            return;
        }
        lifecycleListeners.add(lifecycle2);
        for (Lifecycle2 listener : lifecycleListeners) {
            if (listener != null) {
                listener.onCreate();
            }
        }
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    abstract protected void handleHandlerMessage(Message msg);

    @Override
    public void showLoading4() {
        showProgressDialog(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
    }

    @Override
    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    /**
     * The orientation request goes through setScreenOrientation and can be refused there, for
     * example when orientation is locked. The system UI flags are still reset either way.
     */
    public void exitFullScreen() {
        if (!isAdded()) {
            return ;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getActivityContext().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Landscape is requested only from portrait and can be refused by setScreenOrientation. The
     * immersive flags hide the status and navigation bars even if the rotation is refused.
     */
    public void enterFullScreen() {
        if (!isAdded()) {
            return ;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getActivityContext().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onSeekChanged(int winId, int percent, boolean ifSeekStart, boolean ifSeekStop) {
        PlayModuleUtils.updateEncryptDialogTexts(getActivity(), winId, percent, ifSeekStart, ifSeekStop);
    }

    public SoundPlayer getCaptureHelper() {
        return captureHelper;
    }

    protected BasePresenter2 getMediaModel() {
        return mediaModel;
    }

    @Override
    public MvpConnector getMvpConnector() {
        return MvpHelper.getConnector(this);
    }

    abstract protected void onNetworkLost(String netType);

    abstract protected void onNetworkAvailable(String newNetType, String preNetType);

    public Handler getHandler() {
        return handler;
    }

    protected PlayerListenerAdapter getPlayerController() {
        return playerController;
    }

    /**
     * An event bus subscriber that uses the event's index as a requested orientation constant. It
     * passes through the same gate as every other orientation request.
     */
    @Subscribe
    public void OnOrientationChangedEvent(FavoriteIndex event) {
        setScreenOrientation(event.getIndex());
    }

    abstract protected void setupVideoView(LCVideoView videoView);

    abstract protected void initData();

    abstract protected void setupViews(View view);

    abstract protected PlayerListenerAdapter createPlayerController(LCVideoView videoView);

    abstract protected BasePresenter2 createMediaModel();

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(int resId) {
        super.showToast(resId);
    }

    @Override
    public void showMessage(String message) {
        super.showToast(message);
    }

    public View getRootView() {
        return rootView;
    }

    /** Status bar icons dark (true) or light (false) over the play screen. */
    protected void setStatusBarMode(boolean darkIcons) {
        if (getActivity() == null) {
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and leaves every other flag already on the
        // decor view as it is.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /** A short toast of the text with the icon drawn on its left. */
    public void showToastWithIcon(String text, int iconResId) {
        if (getActivity() == null) {
            return;
        }
        android.widget.TextView textView = new android.widget.TextView(getActivity());
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        android.widget.Toast toast = new android.widget.Toast(getActivity());
        toast.setView(textView);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }

    protected CommonTitle getCommonTitle() {
        return commonTitle;
    }

    public VideoEncryptInputDialog getEncryptInputDialog() {
        return PlayModuleUtils.getEncryptDialog(getActivity());
    }

    abstract protected CommonTitle createCommonTitle(View rootView);

    abstract protected LCVideoView createVideoView(View rootView);

    abstract protected View inflateContentView(LayoutInflater inflater, ViewGroup contanier, Bundle savedInstanceState);

    /**
     * -1 is passed as the window state when resetting.
     */
    public void resetWindowState() {
        applyWindowState(-1, false);
    }

    public void setWindowState(int used) {
        applyWindowState(used, false);
    }

    /**
     * Only acts while the fragment is attached. The encrypt dialog tied to that window state is
     * dismissed, with managedByPTZ passed on unchanged.
     */
    public void applyWindowState(int windowState, boolean managedByPTZ) {
        if (!isLivePlaying()) {
            return;
        }
        PlayModuleUtils.dismissEncryptDialogByChannel(getActivity(), windowState, managedByPTZ);
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    @Override
    public void onVolumeChanged(int winId, boolean isMute, boolean ifSeekStop) {
        // Routes the volume change into onSeekChanged, passing a string resource id in the percent
        // slot and isMute as the seek-start flag, so the encrypt dialog texts are updated from
        // that resource.
        onSeekChanged(winId, R.string.device_manager_password_error,
                isMute, ifSeekStop);
    }

    /**
     * True only when the fragment is attached and the encrypt dialog is visible.
     */
    public boolean isPlayAllowed() {
        return isLivePlaying() && PlayModuleUtils.isEncryptDialogVisible(getActivity());
    }

    @Override
    public void onRotationChanged() {
        initPlayerView();
    }

    public void setOrientationLocked(boolean orientationLocked) {
        this.orientationLocked = orientationLocked;
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void showToast(int resId) {
        super.showToast(resId);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    public LCVideoView getVideoView() {
        return videoView;
    }

    protected void bindTitle(CommonTitle commonTitle) {
        if (null != commonTitle) {
            commonTitle.setOnTitleClickListener(this);
        }
    }

    @Override
    public boolean isViewActive() {
        return !viewDestroyed && getActivity() != null && isAdded();
    }

    /**
     * The host activity must be a BaseFragmentActivity, because the cast fails otherwise. Only
     * dialog fragments that are visible are dismissed.
     */
    @Override
    public void onPlayerReset() {
        if (getActivity() == null) {
            return;
        }
        List<BaseDialogFragment> dialogFragments = ((BaseFragmentActivity) getActivity()).getDialogFragments();
        if (dialogFragments != null) {
            Iterator<?> iterator = dialogFragments.iterator();
            while (iterator.hasNext()) {
                BaseDialogFragment dialogFragment = (BaseDialogFragment) iterator.next();
                if (dialogFragment.isVisible()) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The duration is whole seconds since startTime; for example, a start 12,400 ms ago gives 12.
     * The app provider picks the new video name from it. The snapshot sits beside the video with
     * ".jpg" in place of ".mp4" and is renamed first, then the video. The result is {newVideoPath,
     * newSnapPath}.
     */
    protected String[] renameRecordFiles(long startTime, String recordPath) {
        final int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        LogUtils.debug("recordTime", "renameRecordFile: " + duration);
        String newRecordPath = ProviderRouter.getAppProvider().renameRecordFile(recordPath, duration);
        String newSnapPath = newRecordPath.replace(".mp4", ".jpg");

        if (null != recordPath) {
            FileUtils2.renameFile(recordPath.replace(".mp4", ".jpg"), newSnapPath);
            FileUtils2.renameFile(recordPath, newRecordPath);
        }
        return new String[]{newRecordPath, newSnapPath};
    }

    /**
     * Checks in order: attached and not suppressed, video view present, not locked. Any failure
     * drops the request silently. An exception from the activity is printed and swallowed.
     */
    protected void setScreenOrientation(int orientation) {
        if (!isLivePlaying() || isOrientationSuppressed()) {
            return;
        }
        if (null == videoView) {
            return;
        }
        if (orientationLocked) {
            return;
        }
        try {
            getActivity().setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registers this class name in the dialog registry; onDetach removes it.
        DialogRegistry.addTag(getClass().getName());
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Message 0x101 dismisses the transition dialog, with any exception ignored. Every
        // message, including 0x101, is then handed to handleHandlerMessage.
        handler = new ActivityHandler(getActivity()) {

            @Override
            public void processMessage(Message msg) {
                if (msg.what == 0x101) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
                handleHandlerMessage(msg);
            }
        };
        super.onCreate(savedInstanceState);
        commonHelper = new PermissionHelper(this);
        // initData runs before createMediaModel, so the model can use data prepared there. The
        // model is then registered as a lifecycle listener and receives onCreate.
        initData();
        mediaModel = createMediaModel();
        registerLifecycleListener(mediaModel);
        // Pages that name actions in createIntentFilter hear those broadcasts while they exist.
        IntentFilter filter = createIntentFilter();
        // The receiver is registered only when the filter names at least one action and an
        // activity exists. It is not exported, so only broadcasts from this app reach it. It is
        // unregistered in onDestroy.
        if (filter != null && filter.countActions() > 0 && getActivity() != null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBroadcastReceive(context, intent);
                }
            };
            ContextCompat.registerReceiver(getActivity(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Broadcast actions the page listens for while it exists; none by default. */
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /** One of the broadcasts named by createIntentFilter has arrived. */
    protected void onBroadcastReceive(Context context, Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contanier, Bundle savedInstanceState) {
        // Order matters: the title and video view are found in the inflated root, the controller
        // is built from the video view, and only then are setupVideoView and setupViews called.
        // Sound id 0 holds the capture sound.
        rootView = inflateContentView(inflater, contanier, savedInstanceState);
        commonTitle = createCommonTitle(rootView);
        bindTitle(commonTitle);
        videoView = createVideoView(rootView);
        playerController = createPlayerController(videoView);
        setupVideoView(videoView);
        setupViews(rootView);
        captureHelper = new SoundPlayer(getActivity());
        captureHelper.loadSound(0, R.raw.play_capture);

        // false clears the light-status-bar bit, so status icons are drawn light over the player.
        setStatusBarMode(false);
        // The observer is created here but registered in onResume and unregistered in onDestroy.
        settingsObserver = new RotationSettingObserver(new Handler(), getContext());
        settingsObserver.setCallback(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Listeners get onDestroy before the list is cleared and nulled, so a late
        // registerLifecycleListener is ignored.
        if (null != lifecycleListeners) {
            for (Lifecycle2 lifecycle : lifecycleListeners) {
                if (null != lifecycle) {
                    lifecycle.onDestroy();
                }
            }
            lifecycleListeners.clear();
            lifecycleListeners = null;
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != captureHelper) {
            captureHelper.release();
        }
        if (null != handler) {
            // Removes pending messages, including any 0x101 dismiss, so none arrive after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }

        if (null != settingsObserver) {
            settingsObserver.unregister();
        }
        // The receiver is unregistered only if one was registered in onCreate and the activity is
        // still reachable.
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        // The presenter is released first, and the statistic markers bracket the whole teardown.
        if (null != presenter) {
            presenter.onDestroy();
        }
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_destroy_view_begin_time");
        onPlayerReset();
        disableOrientationListener();
        // Dropping the listener makes updateOrientationListener create a new one if the view is
        // built again.
        orientationListener = null;
        // The video view is uninitialised before the controller is told the player closed. Both
        // assume onCreateView set them.
        videoView.uninit();
        playerController.onPlayerClosed();
        super.onDestroyView();
        PlayDataStatisticsUtils.logPlayStatistic("fragment_on_destroy_view_end_time");
    }

    @Override
    public void onDetach() {
        DialogRegistry.removeTag(getClass().getName());
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChangeEvent(EventFlags networkMode) {
        // Ignored only when the fragment is neither attached nor visible.
        if (!(isLivePlaying() || isVisible())) {
            return;
        }
        if (networkMode.isEnabled) {
            // A "WIFI" name triggers the play network check before the availability test.
            if (TextUtils.equals(networkMode.name, "WIFI")) {
                PlayModuleUtils.checkNetworkForPlay(getActivity(), null);
            }
            // Even when the event reports a network, nothing is forwarded unless the system also
            // reports one as available.
            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                return;
            }
            // The event's value goes in as the new network type and its name as the previous one.
            onNetworkAvailable(networkMode.value, networkMode.name);
        } else {
            onNetworkLost(networkMode.value);
        }
    }

    @Override
    public void onPause() {
        // Released on pause so the screen may sleep while the page is hidden; onResume takes a new
        // lock.
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onPause();
    }

    @Override
    public void onReceiveData(int index, int currentWinId) {
        // Traffic is counted only for device live channels ("p2pLive") and device recordings
        // ("p2pRecord"). Other or null sources are skipped, because instanceof is false for null.
        PlaySource playSource = videoView.getPlayerSource2(index);
        boolean isDevRecord = null != playSource && playSource instanceof DevRecordCamera;
        boolean isDevLive = null != playSource && playSource instanceof LCChannel;

        if (isDevLive) {
            PlayModuleUtils.accumulateFlowIfStarted("p2pLive", index, videoView, currentWinId);
        } else if (isDevRecord) {
            PlayModuleUtils.accumulateFlowIfStarted("p2pRecord", index, videoView, currentWinId);
        }
    }

    @Override
    public void onResume() {
        if (null != getActivity()) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            // Keeps the screen bright while the page is in front; ON_AFTER_RELEASE lets it stay
            // lit a little after release.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoApp.MediaPlayBaseFragment");
            wakeLock.acquire();
        }
        super.onResume();
        settingsObserver.register();
    }

    protected boolean checkStorageAvailable() {
        // Free space is checked before the mount state. The first failure shows its toast and
        // returns false, so at most one toast appears.
        if (!StorageUtils.hasEnoughSpace()) {
            showToastWithIcon(videoView.getResources().getString(
                    R.string.play_module_media_play_record_sdcard_full),
                    R.drawable.play_module_toast_failed_icon);
            return false;
        }
        if (!StorageUtils.isSdCardMounted()) {
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_no_sdcard),
                    R.drawable.play_module_toast_failed_icon);
            return false;
        }
        return true;
    }

    @Override
    public void onTitleClick(int viewId) {
        // Rapid repeat clicks are dropped. Only id 0 finishes the activity, and other ids are
        // ignored here.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (viewId == 0) {
            if (null == getActivity()) {
                return;
            }
            getActivity().finish();
        }
    }

    public void showVideoEncryptDialog(VideoEncryptInputDialog.PasswordInputListener passwordInputListener,
                                       int cancelMode, boolean isTalking, boolean isPlaying, int popDelays) {
        // Only shown while attached. The mode, talk and play flags and the delay are passed
        // through unchanged.
        if (!isLivePlaying()) {
            return;
        }
        PlayModuleUtils.showEncryptInputDialogWithMode(getActivity(), passwordInputListener, cancelMode, isTalking, isPlaying, popDelays);
    }

    protected void showBriefMask() {
        // Shows an uncoloured mask for 500 ms, after which message 0x101 dismisses it.
        showTransitionDialog(false, 0, 0, 500);
    }

    /** A dialog is up over the player: the controls stay shown (their auto-hide is dropped). */
    protected void onDialogShow() {
        if (getHandler() != null) {
            // Message 8192 is the pending auto-hide, and removing it keeps the controls visible.
            getHandler().removeMessages(8192);
        }
    }

    /** The dialog is gone: the controls' auto-hide is scheduled again. */
    protected void onDialogDismiss() {
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    @Override
    public void onStopRequested() {
        // From here on, orientation requests and listener changes are ignored until
        // clearOrientationSuppression is called.
        orientationSuppressed = true;
    }

    public void toggleRecord(String recordPath) {
        // The app provider turns the base path into the pair {videoPath, snapshotPath} used below.
        String[] pathInfos = ProviderRouter.getAppProvider().getRecordPaths(recordPath);
        toggleRecord(pathInfos);
    }

    protected void toggleRecord(final String[] pathArray) {
        // Acts on the selected window: it starts recording when idle and the storage checks pass,
        // and otherwise stops the recording.
        final int winID = videoView.getSelectedWinID();
        if (!videoView.isRecording(winID)) {
            if (checkStorageAvailable()) {
                videoView.startRecord(winID, new SnapRecordCommand(pathArray[0], pathArray[1], 1));
                // Stores the video path on that window as a player property so it can be read back
                // later.
                videoView.putStringProperty(winID,"lc.player.property.PLAYER_RECORD_PATH",pathArray[0]);
            }
        } else {
            videoView.stopRecord(winID);
        }
    }

    protected void captureSnapshot(String snapshotPath) {
        // Storage is checked before the provider resolves the final snapshot path, so nothing is
        // captured on a full or missing card.
        if (!checkStorageAvailable()) {
            return;
        }
        snapshotPath = ProviderRouter.getAppProvider().getSnapshotPath(snapshotPath);
        videoView.snapPic(videoView.getSelectedWinID(), new ValueCommand(snapshotPath));
    }

    @Override
    public boolean isLivePlaying() {
        // Reports only whether the fragment is attached to an activity, not the player's state.
        if (getActivity() == null) {
            return false;
        }
        return isAdded();

    }

    @Override
    public void onEvent(EventID playerListenerAction, int winNum, int msg, Object payload) {
        // Only player error callbacks with msg 99 are handled. The payload is then read as a
        // String error code.
        if (playerListenerAction == EventID.PLAYER_ERROR_CALL_BACK && msg == 99) {
            final String errorCode = (String) payload;
            if (ErrorUtils.hasErrorTip(errorCode)) {
                EventPoster.postToast(ErrorUtils
                        .getErrorTip(errorCode));
            } else if (TextUtils.equals(errorCode, "-2")) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The client id is cleared first. The user's entry URL is normalised when
                        // present, and otherwise the configured entry host is used, with config
                        // value 4 and the user token.
                        LCSDK_Login.getInstance().setClientId(null);
                        //adjust entry
                        String entryUrl = ProviderRouter.getUserProvider().getUserInfo().getEntryUrlV2();
                        if (!TextUtils.isEmpty(entryUrl)) {
                            entryUrl = StringUtils.normalizeUrl(entryUrl);
                        }
                        SdkHelper.initRestApi(TextUtils.isEmpty(entryUrl) ? ServerConfigManager.
                                getInstance().getEntryHost() : entryUrl, ProviderRouter.getUserProvider().getConfigValue(4), ProviderRouter.getUserProvider().getUserToken());
                    }
                });
            }
        }
    }

    protected void clearOrientationSuppression() {
        orientationSuppressed = false;
    }

    /**
     * These player callbacks do nothing here, so a subclass overrides only those it needs.
     */
    @Override
    public void onPlayFinished(int winId) {

    }

    @Override
    public void onQuality(int m_win) {

    }

    @Override
    public void onWindowGone(int winid) {

    }

    @Override
    public void onYieldState(int win, boolean isLowPower) {

    }

    @Override
    public void onPlayerAction(int winId, String action) {

    }

    @Override
    public void onTimeout(int winId) {

    }

    @Override
    public void initPlayerView() {
        // Shares its gate with setScreenOrientation: the listener is not touched while detached or
        // suppressed.
        if (!isLivePlaying() || isOrientationSuppressed()) {
            return;
        }
        updateOrientationListener();
    }

    public void stopVideo() {
        if (null != videoView) {
            // Destroys the player view; afterwards only onDestroyView's uninit is expected.
            videoView.destroy();
        }
    }

    @Override
    public void onUserData(int index, String tag, int num) {

    }

    @Override
    public void onPlayerDestroy() {
        // While suppressed, the orientation listener is left as it is when the player is
        // destroyed.
        if (!isLivePlaying() || isOrientationSuppressed()) {
            return;
        }
        disableOrientationListener();
    }

    @Override
    public void onFileTime(int winId, long currentTime, long totalTime) {

    }

    @Override
    public void onPlayerTime(int winId, long time) {

    }

    @Override
    public void onMedia(int winId) {

    }

    @Override
    public void onBadFile(int winId) {

    }

    @Override
    public void onPageChange(int winId, int toAdd, int current, PageChange toDel) {

    }

    @Override
    public void onUpdate(int winId) {

    }

    @Override
    public void onCheckPreview(int winId) {

    }

    @Override
    public void onOpen(int winId) {

    }

    @Override
    public void onNetwork(int winId) {

    }

    @Override
    public void onPause2(int winId) {

    }

    @Override
    public void onEnd(int winId) {

    }

    @Override
    public void onEnhance(int winId) {

    }

    @Override
    public void onPosition(int winId, float x, float y) {
    }

    @Override
    public void onMute(int winId) {
    }

    @Override
    public void onVolumeChange(int winId) {
    }

    @Override
    public void onWindowSelected(int winId) {

    }

    @Override
    public void onGotoTime(int winId) {

    }

    @Override
    public void onXAxis(int winId) {

    }

    @Override
    public void onMessage(int winId, String message) {

    }

    @Override
    public void onReplay(int winId) {

    }

    @Override
    public void onWindowStatus(int winId, boolean isOpen, String url) {

    }

    @Override
    public void onStartPlay(int winId) {

    }

    @Override
    public void onAuthFailedDecode(int winId) {

    }

    @Override
    public void onOutput(int winId) {

    }

    @Override
    public void onKeyChange(int winId, int err, int cmd, PageChange nv) {

    }

    @Override
    public void onDecode(int winId) {

    }

    @Override
    public void onAbort(int winId) {

    }

    @Override
    public void onModeChange(int winId, int param1, int param2) {

    }

    @Override
    public void onFrameChange(int winId) {

    }

    @Override
    public void onZoom(int winId) {

    }

    @Override
    public void onBehaviour(int winId) {

    }

    public void onStreamStopped(int winId) {

    }

    @Override
    public void onGlobalState(int winId, boolean state) {

    }

    private void updateOrientationListener() {
        // Created lazily with the application context, so it does not hold onto the activity.
        if (null == orientationListener) {
            orientationListener = new ScreenOrientationListener(AppContextHolder.getContext(),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Runs only when the device can detect orientation and system auto-rotate reads 1.
        // Otherwise, including when the setting is missing and reads 0, it is disabled.
        if (orientationListener.canDetectOrientation() && readAutoRotateSetting(getContext()) == 1) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    private boolean isOrientationSuppressed() {
        return orientationSuppressed;
    }

    @Override
    public boolean onBackPressed() {
        // false lets the host handle the back press.
        return false;
    }

    private int readAutoRotateSetting(Context context) {
        // Defaults to 0 (auto-rotate treated as off) when the setting cannot be found.
        int status = 0;
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
            localSettingNotFoundException.printStackTrace();
        }
        LogUtils.info("225650","status"+status);
        return status;
    }

    public void finish() {

    }

    private void showTransitionDialog(boolean useColor, float alpha, int color, long time) {
        if (!isAdded()) {
            return;
        }
        // A dialog that is still showing is dismissed before being replaced. A dialog that is not
        // showing is simply replaced.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // The full-screen style is used while fullScreen is set, and the no-title style otherwise.
        if (fullScreen) {
            progressDialog = new Dialog(getActivity(), R.style.mobile_common_Dialog_Fullscreen);
        } else {
            progressDialog = new Dialog(getActivity(), R.style.mobile_common_Dialog_No_Title);
        }

        Context context = getActivity();

        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewWithShade = inflater1.inflate(R.layout.play_module_dialog_layout, null, false);

        // When useColor is set, color is a colour resource id and alpha sets the shade's opacity;
        // otherwise the layout's own background is kept.
        if (useColor) {
            viewWithShade.setBackgroundColor(getResources().getColor(color));
            viewWithShade.setAlpha(alpha);
        }
        progressDialog.setContentView(viewWithShade);
        if (null != progressDialog.getWindow()) {
            progressDialog.getWindow().setWindowAnimations(R.style.mobile_common_shade_alpha);
        }
        progressDialog.show();
        // Any earlier timer is removed first, so the newest mask's time controls when message
        // 0x101 dismisses it.
        handler.removeMessages(0x101);
        handler.sendEmptyMessageDelayed(0x101, time);
    }

    private void disableOrientationListener() {
        if (null != orientationListener) {
            orientationListener.disable();
        }
    }
}
