/*
 * Drives the siren and white-light controls of a live-play window. It switches each one on or off
 * through the device-group API, polls its current status, and runs a local countdown that keeps
 * the portrait buttons and the landscape icons and labels in step. Every device and channel lookup
 * goes through the video view's selected window, so callbacks capture the window id they started
 * in and drop replies once the selection moves. Countdown ticks and resets travel as numbered
 * messages on one handler and reschedule themselves until the count reaches zero. bindViews must
 * run before the view methods, and onDestroy cancels pending work and drops every reference.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.progress.ProgressView2;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.handler.ActivityHandler;
import com.mm.android.playmodule.playback2.PlayerContext;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Built with the host, the progress view and the video view; the widgets it drives arrive later
 * through bindViews, so most view-touching methods need that call first.
 */
public class SirenLightController {
    /**
     * Supplies the live-playing check, the activity context for the handler and dialogs, and the
     * toast entry points; set to null by clearReferences.
     */
    private VideoViewProvider host;
    private ProgressView2 progressView;
    private LCVideoView videoView;

    /**
     * Created once in initHandler and carries the four countdown messages; onDestroy clears its
     * queue and sets it to null.
     */
    private Handler handler;
    /**
     * Seconds left on the siren countdown; resetSirenState sets it to -1, and refreshViews prints
     * it whenever the siren button is selected.
     */
    private int sirenCountTime;

    /**
     * Maps a device id to its normalized white-light mode; once a device has a non-empty entry,
     * queryWhiteLightMode skips the network fetch for it.
     */
    private Map<String, String> modeByDevice;
    /**
     * A new latch is made for each switch-off, released on every exit of the mode fetch, awaited
     * for up to 10 seconds by the white-light callback, and set to null in that callback's finally
     * block.
     */
    private CountDownLatch latch; //处理获取白光模式和白光开启事件的先后次序

    /**
     * Both tasks are built in the constructor, posted through the matching query listener, and
     * removed by the stop methods before a new poll starts.
     */
    private final Runnable sirenPollTask;
    private final Runnable whiteLightPollTask;

    private RelativeLayout parentLayout;
    private ImageViewWithTextLabelLayout sirenButton;
    private RelativeLayout sirenContainer;
    private RelativeLayout whiteLightContainer;
    private TextView sirenCountText;
    private ImageViewWithTextLabelLayout whiteLightButton;
    private TextView whiteLightCountText;
    /**
     * Starts at 0 and becomes -1 after resetWhiteLightState; refreshViews shows the landscape
     * label only while it is 0 or more.
     */
    private int whiteLightCountTime = 0;
    private ImageView sirenIcon;
    private TextView sirenCountLabel;
    private TextView whiteLightCountLabel;
    private ImageView whiteLightIcon;
    private ImageView panelToggle;
    private ImageView baseIcon;

    /**
     * Replaced on each query call, so a poll task always reports to the newest listener; onDestroy
     * cancels both listeners.
     */
    private MessageHandler sirenQueryListener;
    private MessageHandler whiteLightQueryListener;
    /**
     * Each switch request cancels and replaces its callback, so only the reply to the latest
     * request updates the UI.
     */
    private MessageHandler sirenCallback;
    private MessageHandler whiteLightCallback;
    /**
     * The poll runnables read videoView and the listener fields only when they run, so they pick
     * up whatever listener is current at that moment. initHandler dereferences host, so host must
     * not be null here.
     */
    public SirenLightController(VideoViewProvider host, ProgressView2 progressView, @NonNull LCVideoView videoListener) {
        sirenPollTask = new Runnable() {
            @Override
            public void run() {
                // Stops quietly once onDestroy has set videoView to null, or when the selected
                // window has no channel data.
                if (videoView == null || getChannel() == null) {
                    return;
                }
                List<Integer> list = null;
                // Only a channel with the ChnSiren ability sends its own numeric id in the list;
                // otherwise the list stays null. Integer.parseInt throws if the channel id is not
                // numeric.
                if (getChannel().hasAbilityInDevice("ChnSiren")) {
                    list = new ArrayList<>();
                    list.add(Integer.parseInt(getChannel().getChannelId()));
                }
                // The request is stamped with the current time as four-digit and two-digit numeric
                // fields joined by T, and the reply is sent to sirenQueryListener.
                ProviderRouter.getDeviceGroupApi().updateChannelIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                        list, "siren", sirenQueryListener);
            }
        };
        whiteLightPollTask = new Runnable() {
            @Override
            public void run() {
                if (videoView == null || getChannel() == null) {
                    return;
                }
                List<Integer> list = null;
                // Same channel-list rule as the siren poll, keyed on the ChnWhiteLight ability;
                // the reply goes to whiteLightQueryListener.
                if (getChannel().hasAbilityInDevice("ChnWhiteLight")) {
                    list = new ArrayList<>();
                    list.add(Integer.parseInt(getChannel().getChannelId()));
                }
                ProviderRouter.getDeviceGroupApi().updateChannelIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                        list, "whiteLight", whiteLightQueryListener);
            }
        };
        this.host = host;
        this.progressView = progressView;
        this.videoView = videoListener;
        this.modeByDevice = new HashMap<>();
        initHandler();
    }

    /**
     * Reads the "deviceInfo" window data of the selected window; returns null after onDestroy.
     */
    private DHDevice getDeviceInfo() {
        return videoView == null ? null : (DHDevice)videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo");
    }
    /**
     * Loads the device's white-light mode so the switch-off toast can name it. The result is
     * stored in modeByDevice, and the latch tells the waiting callback when that is done.
     */
    private void queryWhiteLightMode() {
        if (!canControlDevice()) {
            return;
        }

        // The latch is created before any early return, so the callback always finds one; a cached
        // or missing device releases it at once instead of letting the callback wait out its
        // timeout.
        latch = new CountDownLatch(1);
        final DHDevice device = getDeviceInfo();
        // A non-empty cached mode, or no device at all, means there is nothing to fetch.
        if (device == null || !TextUtils.isEmpty(modeByDevice.get(device.getDeviceId()))) {
            latch.countDown();
            return;
        }

        // The fetch runs on a ThreadUtils worker; getResponseMap is given a 15 * 1000 timeout
        // value.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseMapInfo responseMapInfo = ProviderRouter.getSaasProvider().getResponseMap(device.getDeviceId(), 15 * 1000);
                    TreeMap<Integer, String> treeMap = responseMapInfo.getResponseMap();
                    // An index of -1 or an empty or null map saves nothing; the latch is still
                    // released so the callback can go on without a mode.
                    if (responseMapInfo.getIndex() == -1 || treeMap == null || treeMap.isEmpty()) {
                        if (latch != null) {
                            latch.countDown();
                        }
                        return;
                    }
                    // Takes the map entry at the reported index, or "" when there is none. An
                    // empty mode is stored, but because the cache check uses TextUtils.isEmpty,
                    // the next switch-off fetches again.
                    String mode = (treeMap.get(responseMapInfo.getIndex()) != null) ? treeMap.get(responseMapInfo.getIndex()) : "";
                    // The key is the device id of the channel selected when the fetch finishes,
                    // not the one captured at the start.
                    saveWhiteLightMode(getChannel().getDeviceId(), mode);
                    if (latch != null) {
                        latch.countDown();
                    }
                } catch (Exception e) {
                    // Any exception still releases the latch, so the callback's await returns
                    // right away instead of after 10 seconds.
                    e.printStackTrace();
                    if (latch != null) {
                        latch.countDown();
                    }
                }
            }
        });
    }


    private String getStringRes(int res) {
        return AppContextHolder.getContext().getString(res);
    }

    /**
     * Turns a polled siren status into the remaining seconds. It subtracts half of the elapsed
     * time since the status's client-local time from the server countdown.
     */
    private void handleSirenStatus(SoundCameraStatusInfo status) {
        // The cast is applied to the millisecond difference, which is then divided by 1000 and by
        // 2. Example: 4000 ms elapsed gives 4 seconds, halved to 2.
        int consumeSecond = (int) (System.currentTimeMillis() - status.getClientLocalTime()) / 1000 / 2;
        LogUtils.debug("32752 sound camera", "System.currentTimeMillis -> " + System.currentTimeMillis() + " || client time from server to mS -> " + status.getClientLocalTime() + " || consume time -> " + consumeSecond);
        sirenCountTime = status.getCountDownTime() - consumeSecond;
        LogUtils.debug("32752 sound camera", "handlePollingQueryResult mSirenCountTime -> " + sirenCountTime);

        // A countdown of -1 while the button is still selected means the siren is off, so the
        // portrait and landscape siren views are cleared.
        if (sirenButton.isSelected() && status.getCountDownTime() == -1) {
            sirenButton.setSelected(false);
            sirenCountText.setVisibility(View.GONE);
            sirenIcon.setSelected(false);
            sirenCountLabel.setVisibility(View.GONE);
        }
        // Example: a countdown of 30 with 2 seconds consumed gives 28, which is shown in both the
        // portrait text and the landscape label before the tick chain starts.
        if (sirenCountTime > 0) {
            sirenButton.setSelected(true);
            sirenCountText.setText(sirenCountTime + "");
            sirenCountText.setVisibility(View.VISIBLE);
            sirenIcon.setSelected(true);
            sirenCountLabel.setText(sirenCountTime + "");
            sirenCountLabel.setVisibility(View.VISIBLE);
            LogUtils.debug("32752 sound camera", "handlePollingQueryResult send MediaPlayCommonUtils.SIREN_COUNT_DOWN");
            PlayModuleUtils.scheduleDelayedMessage(handler, 12289);
        }
    }

    /**
     * Applies a polled white-light status. A disabled light clears every white-light view. An
     * enabled light is marked selected, and a countdown starts only when the status carries a
     * client-local time.
     */
    private void handleWhiteLightStatus(SoundCameraStatusInfo status) {
        if (!status.isEnable()) {
            whiteLightButton.setSelected(false);
            whiteLightCountText.setVisibility(View.GONE);
            whiteLightIcon.setSelected(false);
            whiteLightCountLabel.setVisibility(View.GONE);
            return;
        }

        whiteLightButton.setSelected(true);
        whiteLightIcon.setSelected(true);
        // A zero client-local time leaves the light shown as on, with no number.
        if (status.getClientLocalTime() == 0) {
            return;
        }

        // Same halved-elapsed-time arithmetic as the siren. Example: a countdown of 60 with 10000
        // ms elapsed gives 60 - 5 = 55.
        int consumeSecond = (int) (System.currentTimeMillis() - status.getClientLocalTime()) / 1000 / 2;
        whiteLightCountTime = status.getCountDownTime() - consumeSecond;
        if (whiteLightCountTime > 0) {
            whiteLightCountText.setText(whiteLightCountTime + "");
            whiteLightCountText.setVisibility(View.VISIBLE);
            whiteLightCountLabel.setText(whiteLightCountTime + "");
            whiteLightCountLabel.setVisibility(View.VISIBLE);
            PlayModuleUtils.scheduleDelayedMessage(handler, 12293);
        }
    }

    /**
     * Hides only the landscape icons and labels; the portrait buttons and their countdown state
     * stay as they are.
     */
    private void hideStatusViews() {
        whiteLightIcon.setVisibility(View.GONE);
        sirenIcon.setVisibility(View.GONE);
        sirenCountLabel.setVisibility(View.GONE);
        whiteLightCountLabel.setVisibility(View.GONE);
        baseIcon.setVisibility(View.GONE);
    }

    /**
     * The handler maps message codes to actions: 12289 ticks the siren, 12290 resets it, 12293
     * ticks the white light and 12294 resets it.
     */
    private void initHandler() {
        handler = new ActivityHandler(host.getActivityContext()) {
            @Override
            public void processMessage(Message msg) {
                switch (msg.what) {
                    case 12289:

                        tickSirenCountDown();
                        break;
                    case 12290:

                        resetSirenState();
                        break;
                    case 12293:

                        tickWhiteLightCountDown();
                        break;
                    case 12294:

                        resetWhiteLightState();
                        break;
                }
            }
        };
    }

    /**
     * True after onDestroy, when host is null, or when the host reports it is not live playing.
     * Callbacks check it so they ignore replies that come back after playback stops.
     */
    private boolean isHostUnavailable() {
        PlayerContext context = host;
        return context == null || !context.isLivePlaying();
    }

    /**
     * Gated on MediaPlayFuncSupportUtils.isSearchLightSupported for the selected channel and
     * device.
     */
    private boolean canControlDevice() {

        DHChannel channel = getChannel();
        DHDevice dhDevice = getDeviceInfo();
        return MediaPlayFuncSupportUtils.isSearchLightSupported(channel, dhDevice);
    }

    /**
     * The count is decremented before the check, so a count of 1 schedules the reset instead of
     * showing 0. Each remaining second reschedules this tick.
     */
    private void tickSirenCountDown() {
        if (--sirenCountTime <= 0) {
            PlayModuleUtils.scheduleDelayedMessage(handler, 12290);
            return;
        }
        updateSirenCountDownViews();
        PlayModuleUtils.scheduleDelayedMessage(handler, 12289);
    }

    /**
     * White-light counterpart: the count goes down by one per tick, and reaching zero schedules
     * the reset message instead of another tick.
     */
    private void tickWhiteLightCountDown() {
        if (--whiteLightCountTime <= 0) {
            PlayModuleUtils.scheduleDelayedMessage(handler, 12294);
            return;
        }
        updateWhiteLightCountDownViews();
        PlayModuleUtils.scheduleDelayedMessage(handler, 12293);
    }

    /**
     * Captures the selected window id, installs a fresh listener, and posts the poll task through
     * it. The reply to the poll request arrives in this listener's onMessage.
     */
    private void querySirenStatus() {
        final int windowId = videoView.getSelectedWinID();
        sirenQueryListener = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Drops the reply if playback stopped, the controller was destroyed, or the user
                // selected another window after the poll started.
                if (isHostUnavailable() || videoView == null || windowId != videoView.getSelectedWinID()) {
                    return;
                }
                if (getChannel() == null) {
                    return;
                }
                final String deviceId = getChannel().getDeviceId();
                // Only a message whose what is 1 is handled; any other value returns and leaves
                // the current siren UI as it is.
                if (isHostUnavailable() || videoView == null || msg.what != 1) {
                    return;
                }
                SoundCameraStatusInfo status = (SoundCameraStatusInfo) msg.obj;
                // Ignores a status that belongs to a device other than the one now selected.
                if (!status.getDeviceId().equals(deviceId)) {
                    LogUtils.debug("32752 sound camera", "querySiren deviceId different");
                    return;
                }
                LogUtils.debug("32752 sound camera", "querySiren WinId->: " + windowId + " deviceId -> " + deviceId + status.toString());
                handleSirenStatus(status);
            }
        };
        sirenQueryListener.post(sirenPollTask);
    }

    /**
     * Same window, live-playing and device-id filtering as the siren query, but it feeds
     * handleWhiteLightStatus and writes no log.
     */
    private void queryWhiteLightStatus() {
        final int windowId = videoView.getSelectedWinID();
        whiteLightQueryListener = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (isHostUnavailable() || videoView == null || windowId != videoView.getSelectedWinID()) {
                    return;
                }
                if (getChannel() == null) {
                    return;
                }
                final String deviceId = getChannel().getDeviceId();
                if (isHostUnavailable() || videoView == null || msg.what != 1) {
                    return;
                }
                SoundCameraStatusInfo status = (SoundCameraStatusInfo) msg.obj;
                if (!status.getDeviceId().equals(deviceId)) {
                    return;
                }
                handleWhiteLightStatus(status);
            }
        };
        whiteLightQueryListener.post(whiteLightPollTask);
    }

    /**
     * Normalizes the letter case of the three known mode names; for example "dusk to dawn" is
     * stored as "Dusk to Dawn". Any other value, including "", is stored unchanged.
     */
    private void saveWhiteLightMode(String deviceId, String mode) {
        if ("Manual".equalsIgnoreCase(mode)) {
            mode = "Manual";
        } else if ("Dusk to Dawn".equalsIgnoreCase(mode)) {
            mode = "Dusk to Dawn";
        } else if ("Motion Activation".equalsIgnoreCase(mode)){
            mode = "Motion Activation";
        }
        modeByDevice.put(deviceId, mode);
    }

    /**
     * The first flag sets visibility and the second sets enabled, independently of each other;
     * null entries are skipped. Example: a supported but offline camera gets visible, disabled
     * views.
     */
    private static void setViewsState(boolean state, boolean enabled, View... views) {
        if (views == null || views.length == 0) return;
        for (View view : views) {
            if (view != null) {
                view.setVisibility(state ? View.VISIBLE : View.GONE);
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Rebuilds the landscape icons from the portrait buttons' selected state when the panel
     * expands.
     */
    private void refreshViews() {
        boolean isWhiteLightSupported = MediaPlayFuncSupportUtils.isWhiteLightSupported(getChannel(), getDeviceInfo());
        boolean isSirenSupported = MediaPlayFuncSupportUtils.isSirenSupported(getChannel(), getDeviceInfo());
        if (isWhiteLightSupported) {
            whiteLightIcon.setVisibility(View.VISIBLE);
            whiteLightIcon.setSelected(whiteLightButton.isSelected());
            // The white-light label also needs a count of 0 or more, so after a reset, when the
            // count is -1, it stays hidden even if the button is selected.
            whiteLightCountLabel.setVisibility(whiteLightButton.isSelected() && whiteLightCountTime >= 0 ? View.VISIBLE : View.GONE);
            whiteLightCountLabel.setText(whiteLightButton.isSelected() && whiteLightCountTime >= 0 ? whiteLightCountTime + "" : "");
        }

        if (isSirenSupported) {
            sirenIcon.setVisibility(View.VISIBLE);
            sirenIcon.setSelected(sirenButton.isSelected());
            // The siren label depends only on the button's selected state, without a count check.
            sirenCountLabel.setVisibility(sirenButton.isSelected() ? View.VISIBLE : View.GONE);
            sirenCountLabel.setText(sirenButton.isSelected() ? sirenCountTime + "" : "");
        }
        // The base icon is shown on every expand, whether or not any feature is supported.
        baseIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing after onDestroy, once progressView is null; the same shared progress layout is
     * always used.
     */
    private void showProgressDialog(int progressResId) {
        if (progressView == null) {
            return;
        }
        progressView.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
    }

    /**
     * 查询声光摄像头通道的警笛状态,用于展示相应UI
     * 触发条件:声光摄像头能力集,设备在线
     *
     * @param isFromPush
     */
    private void startSirenPolling(boolean isFromPush) {
        // Stops first, so calling this again never leaves two poll tasks or two tick chains
        // running.
        stopSirenPolling();
        boolean isPowerSaveModel = MediaPlayFuncSupportUtils.isPowerOn(getDeviceInfo());
        boolean isSoundLightCamera = MediaPlayFuncSupportUtils.isSirenSupported(getChannel(), getDeviceInfo());
        DHChannel channel = getChannel();
        // Online requires a channel and that neither the device nor the channel is reported
        // offline.
        boolean isOnline = (channel != null && !DeviceChecks.isOfflineDeviceOrChannel(getDeviceInfo(), channel));
        boolean isHasWindowDataParams = videoView.hasWindowData(videoView.getSelectedWinID(), "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
        boolean isHasMonitorFunction = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoMonitor);
        // The switch is enabled only when the device is online, the window has no camera-close
        // property, the videoMonitor function is available, and isPowerOn returns false.
        boolean isSwitchOn = isOnline;
        isSwitchOn = isSwitchOn && !isHasWindowDataParams;
        isSwitchOn = isSwitchOn && isHasMonitorFunction;
        isSwitchOn = isSwitchOn && !isPowerSaveModel;
        // Visibility follows siren support alone, and enabled follows the switch state.
        setViewsState(isSoundLightCamera, isSwitchOn, sirenContainer, sirenButton, sirenIcon, sirenCountText, sirenCountLabel);
        // A user or refresh call clears any running countdown. A push call keeps it, so the count
        // continues until the new status arrives.
        if (!isFromPush) {
            LogUtils.debug("32752 sound camera", "gotoPollingQuerySirenTask not from push invoke onSirenCountDownEnd");
            resetSirenState();
        }
        // An unsupported or offline camera keeps the view state set above but is never polled.
        if (!isSoundLightCamera || !isOnline) {
            return;
        }
        LogUtils.debug("32752 sound camera", "isSoundLightCamera && isOnline -> pollingQuerySirenTask : isFromPush->" + isFromPush);
        // A disabled switch dims the count text with alpha values read from dimension resources,
        // with separate values for the portrait text and the landscape label.
        float alpha = isSwitchOn ? 1F : sirenCountText.getResources().getDimension(R.dimen.play_module_siren_count_tv_alpha);
        float labelAlpha = isSwitchOn ? 1F : sirenCountText.getResources().getDimension(R.dimen.play_module_h_siren_count_tv_alpha);
        sirenCountText.setAlpha(alpha);
        sirenCountLabel.setAlpha(labelAlpha);
        querySirenStatus();
    }

    /**
     * White-light counterpart of startSirenPolling, with the same enabled rules, reset-unless-push
     * rule and online requirement before it polls.
     */
    private void startWhiteLightPolling(boolean isFromPush) {
        stopWhiteLightPolling();
        boolean isWhiteLightCamera = MediaPlayFuncSupportUtils.isWhiteLightSupported(getChannel(), getDeviceInfo());
        boolean isPowerSaveModel = MediaPlayFuncSupportUtils.isPowerOn(getDeviceInfo());
        DHChannel channel = getChannel();
        boolean isOnline = (channel != null && !DeviceChecks.isOfflineDeviceOrChannel(getDeviceInfo(), channel));
        boolean isHasWindowDataParams = videoView.hasWindowData(videoView.getSelectedWinID(), "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
        boolean isHasMonitorFunction = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoMonitor);
        boolean isSwitchOn = isOnline;
        isSwitchOn = isSwitchOn && !isHasWindowDataParams;
        isSwitchOn = isSwitchOn && isHasMonitorFunction;
        isSwitchOn = isSwitchOn && !isPowerSaveModel;
        setViewsState(isWhiteLightCamera, isSwitchOn, whiteLightContainer, whiteLightButton, whiteLightIcon, whiteLightCountText, whiteLightCountLabel);
        if (!isFromPush) {
            resetWhiteLightState();
        }
        if (!isWhiteLightCamera || !isOnline) {
            return;
        }
        float alpha = isSwitchOn ? 1F : whiteLightCountText.getResources().getDimension(R.dimen.play_module_siren_count_tv_alpha);
        float labelAlpha = isSwitchOn ? 1F : whiteLightCountText.getResources().getDimension(R.dimen.play_module_h_siren_count_tv_alpha);
        whiteLightCountText.setAlpha(alpha);
        whiteLightCountLabel.setAlpha(labelAlpha);
        queryWhiteLightStatus();
    }

    /**
     * Removes a queued siren poll and any pending siren tick or reset; the listener itself stays
     * alive until onDestroy cancels it.
     */
    private void stopSirenPolling() {
        if (sirenQueryListener != null) {
            sirenQueryListener.removeCallbacks(sirenPollTask);
        }
        if (handler != null) {
            handler.removeMessages(12289);
            handler.removeMessages(12290);
        }
    }

    /**
     * Removes a queued white-light poll and any pending white-light tick or reset message.
     */
    private void stopWhiteLightPolling() {
        if (whiteLightQueryListener != null) {
            whiteLightQueryListener.removeCallbacks(whiteLightPollTask);
        }
        if (handler != null) {
            handler.removeMessages(12293);
            handler.removeMessages(12294);
        }
    }


    /**
     * Passes a string resource id to the host's onPlayTypeChanged; does nothing once host is null.
     */
    private void showToastRes(int strRes) {
        PlayerContext activity = host;
        if (activity == null) {
            return;
        }
        activity.onPlayTypeChanged(strRes);
    }

    /**
     * Passes ready text to the host's showMessage; does nothing once host is null.
     */
    private void showToast(String message) {
        PlayerContext activity = host;
        if (activity == null) {
            return;
        }
        activity.showMessage(message);
    }

    /**
     * Stores the value even when it is not positive; zero or less starts no tick and leaves the
     * views unchanged.
     */
    private void updateSirenCountDown(int duration) {
        sirenCountTime = duration;
        if (duration <= 0) {
            return;
        }
        updateSirenCountDownViews();
        LogUtils.debug("32752 sound camera", "updateSirenCountDownTime send MediaPlayCommonUtils.SIREN_COUNT_DOWN");
        PlayModuleUtils.scheduleDelayedMessage(handler, 12289);
    }

    /**
     * In landscape it updates only the icon and the label; in portrait it updates only the button
     * and the count text.
     */
    private void updateSirenCountDownViews() {
        if (videoView == null) {
            return;
        }

        int state = videoView.getIntProperty(videoView.getSelectedWinID(), "MEDIA_CONTROLLER_STATE");
        boolean rotation = videoView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (rotation) {
            sirenIcon.setSelected(true);
            sirenCountLabel.setText(sirenCountTime + "");
            // The label stays hidden while the panel toggle is unselected, or when the window's
            // MEDIA_CONTROLLER_STATE property equals 1.
            sirenCountLabel.setVisibility(!panelToggle.isSelected() || state == 1 ? View.GONE : View.VISIBLE);
        } else {
            sirenButton.setSelected(true);
            sirenCountText.setText(sirenCountTime + "");
            sirenCountText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same as updateSirenCountDown for the white light: the value is stored, and a positive value
     * refreshes the views and schedules the first tick.
     */
    private void updateWhiteLightCountDown(int WhiteLightCountTime) {
        this.whiteLightCountTime = WhiteLightCountTime;
        if (WhiteLightCountTime <= 0) {
            return;
        }
        updateWhiteLightCountDownViews();
        LogUtils.debug("32752 sound camera", "updateSirenCountDownTime send MediaPlayCommonUtils.WHITE_LIGHT_COUNT_DOWN");
        PlayModuleUtils.scheduleDelayedMessage(handler, 12293);
    }

    /**
     * The white-light countdown shows the same landscape-or-portrait split and the same label rule
     * as the siren.
     */
    private void updateWhiteLightCountDownViews() {
        if (videoView == null) {
            return;
        }

        int state = videoView.getIntProperty(videoView.getSelectedWinID(), "MEDIA_CONTROLLER_STATE");
        boolean rotation = videoView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (rotation) {
            whiteLightIcon.setSelected(true);
            whiteLightCountLabel.setText(whiteLightCountTime + "");
            whiteLightCountLabel.setVisibility(!panelToggle.isSelected() || state == 1 ? View.GONE : View.VISIBLE);
        } else {
            whiteLightButton.setSelected(true);
            whiteLightCountText.setText(whiteLightCountTime + "");
            whiteLightCountText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drops the collaborators and widgets. Public methods that dereference widgets without null
     * checks must not be called afterwards; onAlarmMessage checks for this itself.
     */
    private void clearReferences() {
        if (host != null) {
            host = null;
        }
        if (progressView != null) {
            progressView = null;
        }
        if (videoView != null) {
            videoView = null;
        }
        if (parentLayout != null) {
            parentLayout = null;
        }
        if (sirenButton != null) {
            sirenButton = null;
        }
        if (sirenCountText != null) {
            sirenCountText = null;
        }
        if (whiteLightButton != null) {
            whiteLightButton = null;
        }
        if (whiteLightCountText != null) {
            whiteLightCountText = null;
        }
        if (sirenIcon != null) {
            sirenIcon = null;
        }
        if (sirenCountLabel != null) {
            sirenCountLabel = null;
        }
        if (whiteLightCountLabel != null) {
            whiteLightCountLabel = null;
        }
        if (whiteLightIcon != null) {
            whiteLightIcon = null;
        }
        if (panelToggle != null) {
            panelToggle = null;
        }
        if (baseIcon != null) {
            baseIcon = null;
        }
    }

    /**
     * Reads the "channelInfo" data of whatever window is selected now, so the result changes when
     * the user switches windows.
     */
    private DHChannel getChannel() {
        if (videoView != null)
            return (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        return null;
    }

    /**
     * Lets callers fill the mode cache, so a later switch-off can build its toast without fetching
     * the mode.
     */
    public void setDeviceWhiteLightMode(String deviceId, String mode) {
        saveWhiteLightMode(deviceId, mode);
    }

    /**
     * Reacts to pushed alarm messages for the selected device only, and ignores them before
     * bindViews or after onDestroy.
     */
    public void onAlarmMessage(String alarmType, String deviceId) {
        if (panelToggle == null || sirenButton == null || sirenIcon == null || whiteLightButton == null || whiteLightIcon == null) {
            return;
        }

        if (getChannel() == null) {
            return;
        }
        if (!getChannel().getDeviceId().equals(deviceId)) {
            return;
        }
        // An on message restarts polling with isFromPush true, so a running count is not cleared
        // first. Off messages schedule the reset message instead of resetting directly.
        if (UniAlarmMessageType.sirenOn.name().equals(alarmType)) {
            startSirenPolling(true);
        } else if (UniAlarmMessageType.sirenOff.name().equals(alarmType)) {
            PlayModuleUtils.scheduleDelayedMessage(handler, 12290);
        } else if (UniAlarmMessageType.whiteLightOn.name().equals(alarmType) || UniAlarmMessageType.searchLightOn.name().equals(alarmType)) {
            startWhiteLightPolling(true);
        } else if (UniAlarmMessageType.whiteLightOff.name().equals(alarmType) || UniAlarmMessageType.searchLightOff.name().equals(alarmType)) {
            PlayModuleUtils.scheduleDelayedMessage(handler, 12294);
        }
    }

    /**
     * 隐藏声光控制View
     */
    public void hideAll() {
        // Hides the toggle and every landscape icon and label; the portrait containers keep their
        // visibility.
        panelToggle.setVisibility(View.GONE);
        baseIcon.setVisibility(View.GONE);
        whiteLightIcon.setVisibility(View.GONE);
        sirenIcon.setVisibility(View.GONE);
        sirenCountLabel.setVisibility(View.GONE);
        whiteLightCountLabel.setVisibility(View.GONE);
    }

    /**
     * 隐藏声光摄像头UI
     */
    public void hideSoundCameraView() {
        // Only the siren state is reset; the white-light count and selected state stay, and only
        // its views are hidden.
        resetSirenState();

        LogUtils.debug("32752 sound camera", "hideSoundCameraView -> onSirenCountDownEnd");
        sirenContainer.setVisibility(View.GONE);
        sirenIcon.setVisibility(View.GONE);
        sirenCountLabel.setVisibility(View.GONE);

        whiteLightContainer.setVisibility(View.GONE);
        whiteLightIcon.setVisibility(View.GONE);
        whiteLightCountLabel.setVisibility(View.GONE);
        // The base icon is left visible while the toggle is hidden.
        baseIcon.setVisibility(View.VISIBLE);
        panelToggle.setVisibility(View.GONE);
    }

    /**
     * Stops both polls, clears the handler, cancels every callback and listener, then clears
     * references, so nothing posted earlier can touch the views.
     */
    public void onDestroy() {
        stopSirenPolling();
        stopWhiteLightPolling();
        if (handler != null) {
            // Passing null removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (sirenCallback != null) {
            sirenCallback.cancel();
            sirenCallback = null;
        }
        if (whiteLightCallback != null) {
            whiteLightCallback.cancel();
            whiteLightCallback = null;
        }
        if (whiteLightQueryListener != null) {
            whiteLightQueryListener.cancel();
            whiteLightQueryListener = null;
        }
        if (sirenQueryListener != null) {
            sirenQueryListener.cancel();
            sirenQueryListener = null;
        }
        // This runs last, so the steps above still find their fields set.
        clearReferences();
    }

    /**
     * A selected toggle means the panel is expanded. Collapsing hides the landscape views, and
     * expanding rebuilds them from the portrait state.
     */
    public void togglePanel() {
        if (panelToggle.isSelected()) {//展开变收起
            panelToggle.setSelected(false);
            hideStatusViews();
        } else {//收起变展开
            panelToggle.setSelected(true);
            refreshViews();
        }
    }


    /**
     * The count is set to -1 before polling stops, so refreshViews and later ticks never show a
     * stale number.
     */
    public void resetSirenState() {
        sirenCountTime = -1;
        sirenButton.setSelected(false);
        sirenIcon.setSelected(false);
        sirenCountText.setText("");
        sirenCountLabel.setText("");
        sirenCountText.setVisibility(View.GONE);
        sirenCountLabel.setVisibility(View.GONE);
        stopSirenPolling();
    }


    /**
     * Sends a white-light on or off request and shows the result as a toast that includes the
     * stored mode name. The reply is handled only if the same window is still selected.
     */
    public void switchWhiteLight(final boolean state) {
        if (getChannel() == null) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        final int winId = videoView.getSelectedWinID();
        showProgressDialog(winId);
        // Cancels the previous callback, so an older reply cannot override this one.
        if (whiteLightCallback != null) {
            whiteLightCallback.cancel();
            whiteLightCallback = null;
        }

        whiteLightCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                try {
                    // Waits up to 10 seconds for the mode fetch started by a switch-off; with no
                    // latch, as on a switch-on, it goes on at once.
                    if (latch != null)
                        latch.await(10, TimeUnit.SECONDS);
                    hideProgressDialog();
                    if (isHostUnavailable() || videoView == null || videoView.getSelectedWinID() != winId) {
                        return;
                    }
                    String prefixText = null;
                    String deviceId = getDeviceInfo().getDeviceId();
                    String mode = modeByDevice.get(deviceId);
                    // An empty or Manual mode adds no prefix. Example: "Dusk to Dawn" makes the
                    // toast "Dusk to Dawn " followed by the close-success string.
                    prefixText = (TextUtils.isEmpty(mode) || mode.equalsIgnoreCase("Manual")) ? "" : mode + " ";
                    boolean success = true;
                    if (msg.what == 1) {
                        // A switch-on reply carries a SoundCameraStatusInfo; a null status counts
                        // as a failure.
                        if (state) {
                            SoundCameraStatusInfo status = (SoundCameraStatusInfo) msg.obj;
                            if (status != null) {
                                whiteLightButton.setSelected(state);
                                whiteLightIcon.setSelected(state);
                                if (state) {
                                    // A zero client-local time keeps the light selected but starts
                                    // no countdown.
                                    if (status.getClientLocalTime() != 0) {
                                        int consumeSecond = (int) (System.currentTimeMillis() - status.getClientLocalTime()) / 1000 / 2;
                                        updateWhiteLightCountDown(status.getCountDownTime() - consumeSecond);
                                    }
                                } else
                                    PlayModuleUtils.scheduleDelayedMessage(handler, 12294);
                            } else
                                success = false;
                        } else {
                            // A switch-off reply carries a Boolean success flag; on success the
                            // white-light state is reset.
                            success = (boolean) msg.obj;
                            if (success) {
                                if (state) {
                                    whiteLightButton.setSelected(state);
                                    whiteLightIcon.setSelected(state);
                                } else {
                                    resetWhiteLightState();
                                    LogUtils.info("225650", "mWhiteLightHandler" + success);
                                }
                            }
                        }
                        if (success) {
                            showToast(prefixText + (state ? getStringRes(R.string.play_module_open_succuss) : getStringRes(R.string.play_module_close_succuss)));
                        } else {
                            showToast(prefixText + (state ? getStringRes(R.string.common_open_failed) : getStringRes(R.string.common_close_failed)));
                        }
                        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (channel != null) {
                            // The event reports the time since the request started; "a01" is sent
                            // for on and "a02" for off.
                            PlayEventReporter.reportLightData("success", channel, "scReal", "clickLight", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), state ? "a01" : "a02", (int) (System.currentTimeMillis() - startTime), host.getActivityContext());
                        }
                    } else {
                        // A failure reply puts its error code in arg1. Code 12 is shown through
                        // ErrorMessages, code 3066 gets its own not_support_light_alarm text, and
                        // every other code gets the generic open or close failure.
                        int errId = msg.arg1;
                        if (errId == 12) {
                            showToastRes(ErrorMessages.getErrorResId(errId));
                        } else if (errId == 3066) {
                            showToast(getStringRes(R.string.not_support_light_alarm));
                        } else {
                            showToast(prefixText + (state ? getStringRes(R.string.common_open_failed) : getStringRes(R.string.common_close_failed)));
                        }
                        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (channel != null) {
                            PlayEventReporter.reportLightData("fail", channel, "scReal", "clickLight", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), state ? "a01" : "a02", (int) (System.currentTimeMillis() - startTime), host.getActivityContext());
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Clears the latch even after an exception, so the next switch-on never waits
                    // on an old latch.
                    latch = null;
                }
            }
        };
        List<Integer> list = null;
        if (getChannel().hasAbilityInDevice("ChnWhiteLight")) {
            list = new ArrayList<>();
            list.add(Integer.parseInt(getChannel().getChannelId()));
        }
        // On uses setChannelIndexes; off uses updateGroupIndexes. The mode fetch starts before the
        // off request is sent, so the latch exists before its reply can arrive.
        if (state) {
            ProviderRouter.getDeviceGroupApi().setChannelIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                    list, "whiteLight", whiteLightCallback);
        } else {
            //关闭时先查询白光模式,用于提示文案
            queryWhiteLightMode();
            ProviderRouter.getDeviceGroupApi().updateGroupIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                    list, "whiteLight", whiteLightCallback);
        }
    }

    /**
     * The count is set to -1 before white-light polling stops, so refreshViews keeps the landscape
     * label hidden.
     */
    public void resetWhiteLightState() {
        whiteLightCountTime = -1;
        whiteLightButton.setSelected(false);
        whiteLightIcon.setSelected(false);
        whiteLightCountText.setText("");
        whiteLightCountLabel.setText("");
        whiteLightCountText.setVisibility(View.GONE);
        whiteLightCountLabel.setVisibility(View.GONE);
        stopWhiteLightPolling();
    }

    /**
     * Sends a siren on or off request and applies the reply only if playback is still live and the
     * same window is still selected.
     */
    public void switchSiren(final boolean state) {
        if (getChannel() == null) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        final int winId = videoView.getSelectedWinID();
        showProgressDialog(winId);
        if (sirenCallback != null) {
            sirenCallback.cancel();
            sirenCallback = null;
        }
        sirenCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                hideProgressDialog();
                if (isHostUnavailable() || videoView == null) {
                    return;
                }
                if (videoView.getSelectedWinID() != winId) {
                    return;
                }

                if (msg.what == 1) {
                    if (state) {
                        SoundCameraStatusInfo status = (SoundCameraStatusInfo) msg.obj;
                        if (status != null) {
                            // Example: a countdown of 30 with 4000 ms elapsed gives 30 - 2 = 28
                            // seconds, which starts the local countdown.
                            int consumeSecond = (int) (System.currentTimeMillis() - status.getClientLocalTime()) / 1000 / 2;
                            updateSirenCountDown(status.getCountDownTime() - consumeSecond);
                        }
                        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (channel == null) {
                            return;
                        }
                        PlayEventReporter.reportSirenData("success", channel, "scReal", "clickSiren", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), state ? "a01" : "a02", (int) (System.currentTimeMillis() - startTime), videoView.getContext());
                    } else {
                        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (channel == null) {
                            return;
                        }
                        PlayEventReporter.reportSirenData("success", channel, "scReal", "clickSiren", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), state ? "a01" : "a02", (int) (System.currentTimeMillis() - startTime), videoView.getContext());
                        // A successful switch-off clears the countdown through the reset message,
                        // after the event has been reported.
                        PlayModuleUtils.scheduleDelayedMessage(handler, 12290);
                    }

                } else {
                    int errId = msg.arg1;
                    // Error codes 23030 and 12 are shown through ErrorMessages; any other code
                    // gets the generic open or close failure text.
                    if (errId == 23030 || errId == 12) {
                        showToastRes(ErrorMessages.getErrorResId(errId));
                    } else {
                        showToastRes(state ? R.string.common_open_failed : R.string.common_close_failed);
                    }
                    DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                    if (channel == null) {
                        return;
                    }
                    PlayEventReporter.reportSirenData("fail", channel, "scReal", "clickSiren", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), state ? "a01" : "a02", (int) (System.currentTimeMillis() - startTime), videoView.getContext());
                }
            }
        };
        List<Integer> list = null;
        // Same channel-list rule as the siren poll: only a channel with the ChnSiren ability sends
        // its own id.
        if (getChannel().hasAbilityInDevice("ChnSiren")) {
            list = new ArrayList<>();
            list.add(Integer.parseInt(getChannel().getChannelId()));
        }
        if (state) {
            ProviderRouter.getDeviceGroupApi().setChannelIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                    list, "siren", sirenCallback);
        } else {
            ProviderRouter.getDeviceGroupApi().updateGroupIndexes(getChannel().getDeviceId(), DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"),
                    list, "siren", sirenCallback);
        }
    }

    /**
     * The selected window must already have channel data, because getChannel is dereferenced at
     * the end.
     */
    public void bindViews(RelativeLayout parentLayout, RelativeLayout sirenContainer, ImageViewWithTextLabelLayout sirenButton, TextView sirenCountText,
                          RelativeLayout whiteLightContainer, ImageViewWithTextLabelLayout whiteLightButton, TextView whiteLightCountText,
                          ImageView sirenIcon, TextView sirenCountLabel, TextView whiteLightCountLabel, ImageView whiteLightIcon,
                          ImageView panelToggle, ImageView baseIcon) {
        this.parentLayout = parentLayout;
        this.sirenButton = sirenButton;
        this.sirenContainer = sirenContainer;
        this.whiteLightContainer = whiteLightContainer;

        this.sirenCountText = sirenCountText;
        this.whiteLightButton = whiteLightButton;
        this.whiteLightCountText = whiteLightCountText;

        this.sirenIcon = sirenIcon;
        this.sirenCountLabel = sirenCountLabel;
        this.whiteLightCountLabel = whiteLightCountLabel;
        this.whiteLightIcon = whiteLightIcon;
        this.panelToggle = panelToggle;
        this.baseIcon = baseIcon;

        // A channel with the WLV3 ability gets the count-down selector drawables for both the
        // portrait button and the landscape icon.
        if (getChannel().hasAbilityInDevice("WLV3")) {
            this.whiteLightButton.setImageAndLabel(R.drawable.play_module_white_light_count_down_selector, true);
            this.whiteLightIcon.setImageResource(R.drawable.play_module_landscape_white_light_count_down_selector);
        } else {
            this.whiteLightButton.setImageAndLabel(R.drawable.play_module_white_light_func_selector, true);
            this.whiteLightIcon.setImageResource(R.drawable.play_module_landscape_white_light_func_selector);
        }
    }

    /**
     * Always shows the toggle. When expanded, each label follows its landscape icon's selected
     * state; in refreshViews it follows the portrait button instead.
     */
    public void refreshPanelState() {
        boolean isWhiteLightSupported = MediaPlayFuncSupportUtils.isWhiteLightSupported(getChannel(), getDeviceInfo());
        boolean isSirenSupported = MediaPlayFuncSupportUtils.isSirenSupported(getChannel(), getDeviceInfo());
        panelToggle.setVisibility(View.VISIBLE);
        if (panelToggle.isSelected()) {
            if (isWhiteLightSupported) {
                whiteLightIcon.setVisibility(View.VISIBLE);
                whiteLightCountLabel.setVisibility(whiteLightIcon.isSelected() ? View.VISIBLE : View.GONE);
            }
            if (isSirenSupported) {
                sirenIcon.setVisibility(View.VISIBLE);
                sirenCountLabel.setVisibility(sirenIcon.isSelected() ? View.VISIBLE : View.GONE);
            }
            baseIcon.setVisibility(View.VISIBLE);
        } else {
            baseIcon.setVisibility(View.GONE);
            whiteLightIcon.setVisibility(View.GONE);
            sirenIcon.setVisibility(View.GONE);
            sirenCountLabel.setVisibility(View.GONE);
            whiteLightCountLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the siren on needs confirmation in a dialog; turning it off calls switchSiren right
     * away. It does nothing while not live playing.
     */
    public void onSirenClick(boolean state) {
        if (isHostUnavailable()) {
            return;
        }

        if (state) {
            LCAlertDialog.Builder builder = new LCAlertDialog.Builder(host.getActivityContext());
            builder.setTitle(R.string.common_hint)
                    .setMessage(R.string.play_module_start_siren_tips)
                    .setLeftButton(R.string.common_cancel, null)
                    .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                            switchSiren(true);
                            dialog.dismiss();
                        }
                    });
            LCAlertDialog dialog = builder.build();
            // Touching outside cannot dismiss the dialog, and the cancel button has no listener,
            // so only confirm sends the request.
            dialog.setCancelOnTouchOutside(false);
            dialog.show(host.getActivityContext().getSupportFragmentManager(), "SirenTipDialog");
        } else {
            switchSiren(false);
        }
    }

    /**
     * The siren is handled before the white light; both use the same isFromPush rule for keeping a
     * running count.
     */
    public void refreshAll(boolean isFromPush) {
        startSirenPolling(isFromPush);
        startWhiteLightPolling(isFromPush);
    }

    /**
     * Public, and called first by both switch callbacks when their reply arrives; does nothing
     * after onDestroy.
     */
    public void hideProgressDialog() {
        if (progressView == null) {
            return;
        }
        progressView.dismissProgressDialog();
    }

}
