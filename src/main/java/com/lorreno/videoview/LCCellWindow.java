/*
 * Hosts one SDK play window inside a grid cell. It starts the kind of stream that matches the
 * attached player's source, turns touch gestures into zoom, pan, paging and selection, and reports
 * player callbacks upward through dispatchToRoot. The Player's property map is the shared state:
 * play state, speed, record flags, and the saved scale and translation are written there, so later
 * callbacks and gestures can read them back. A play start stores a request id and a start time on
 * the source; onReceiveData, onPlayBegan and onPlayerResult read them later to report timings. SDK
 * callbacks that change state are posted to uiHandler, and each one re-checks isFullScreen()
 * before it touches the player.
 */
package com.lorreno.videoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorreno.common.play.PlayWindow;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_PlayListener;
import com.lorreno.lcsdk.LCSDK_PlayWindow;
import com.lorreno.lcsdk.LCSDK_StatusCode;
import com.lorreno.lcsdk.LCSDK_StreamRTParam;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.CloudRecordPublicedCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.LiveCamera;
import com.lorreno.videoview.command.LocalFileCamera;
import com.lorreno.videoview.command.SnapRecordCommand;
import com.lorreno.videoview.commandapi.VideoCommand;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayBegin;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStart;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayerResult;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import com.mm.android.mobilecommon.lifecycle.AppForegroundTracker;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Registers itself as the play window's listener in the constructor, so every LCSDK_PlayListener
 * callback below is driven by that window. The callbacks that only log act at once. The ones that
 * touch views, events or player properties are posted to uiHandler first.
 */
public class LCCellWindow extends AbstractCellWindow implements LCSDK_PlayListener {
    private static final String TAG = "apptest.LCCellWindow";

    /**
     * Stays null when the constructor gets needPlayWindow false, which is why most methods start
     * with an ObjectUtils.isNull(playWindow) guard and return "", -1, false or nothing.
     */
    private LCSDK_PlayWindow playWindow; // 播放窗口
    /**
     * A full-size image centered in the cell that marks an empty cell. setPlayer shows it when the
     * player is cleared and hides it when one is attached, and onSingleTap treats a tap near its
     * center as an add-camera request.
     */
    private final ImageView openIcon; //窗口内置的添加按钮
    /**
     * Recomputed by refreshMinimizedIcon on every size change. setPlayer(null) reads it to choose
     * between the plus icon and the video icon.
     */
    private boolean isSmallWindow = false;  //是否小窗
    /**
     * Side length of the central tap square in dp. isInsideCenter converts it to pixels and halves
     * it, so at density 2.0 a value of 60 gives 120 px, or 60 px on each side of the center.
     */
    private float hitRadiusDp = 60; //中心hit范围值

    /**
     * Together with lastTranslateY, this holds the previous pointer position for onTranslate. Both
     * being exactly zero means no baseline yet, and canTranslate resets both at the start of each
     * pan.
     */
    float lastTranslateX = 0f;
    float lastTranslateY = 0f;
    /**
     * ContextHandler calls Handler's no-argument constructor, so this handler is bound to the
     * Looper of the thread that builds the view. Every Runnable posted by the SDK callbacks runs
     * there.
     */
    private final Handler uiHandler = new ContextHandler(getContext());
    /**
     * Reused by getPtzLimitEvent, and progressEvent is reused the same way by obtainProgressEvent.
     * Each dispatch mutates the same instance, so a listener that keeps a reference sees the
     * values of later dispatches.
     */
    CellWindowEvent ptzLimitEvent;
    PlayerDataEvent progressEvent;

    /**
     * The wall-clock time of the first onReceiveData after a reported play start, and 0 until
     * then. startPlayback and getDeviceId reset it, and onPlayBegan subtracts it to measure the
     * time from first data to playback.
     */
    private long firstDataTime = 0;

    /**
     * With needPlayWindow false only the open icon is added, and the cell can then show the empty
     * state but cannot play.
     */
    public LCCellWindow(Context context, boolean needPlayWindow) {
        super(context);
        if (needPlayWindow) {
            playWindow = new LCSDK_PlayWindow(context, false);
            playWindow.setListener(this);
            addView(playWindow);
        }
        // The icon is added after the play window, so as the later child it is drawn above the
        // video.
        openIcon = new ImageView(context);
        openIcon.setContentDescription("open_channel");
        // -1 is MATCH_PARENT for both width and height; CENTER_INSIDE keeps the bitmap unscaled
        // unless it is larger than the cell.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        openIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        lp.gravity = Gravity.CENTER;
        openIcon.setLayoutParams(lp);
        addView(openIcon);
        openIcon.setImageResource(R.mipmap.small_add);
        // If applying the theme color throws IllegalArgumentException, the trace is printed and
        // construction continues with the icon's default background.
        try {
            openIcon.setBackgroundColor(ThemeColors.colorCharcoal);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        setBackgroundColor(Color.GREEN);
    }

    /**
     * The cell counts as small when its height is below half the shorter screen side minus 50 px,
     * using integer division. On a 1080×2340 screen the limit is 1080/2 − 50 = 490, so a height of
     * 400 shows the plus icon and a height of 600 shows the video icon.
     */
    private void refreshMinimizedIcon(int height) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int minLen = Math.min(displayMetrics.heightPixels, width);
        isSmallWindow = height < (minLen / 2 - 50);
        if (isSmallWindow) {
            showPlusIcon();
        } else {
            showVideoIcon();
        }
    }

    /**
     * Builds the optional proxy argument for the real-time and record stream calls; a null result
     * is passed through to the SDK unchanged.
     */
    private ProxySeverParameter parseProxyParameter(String streamEntryAddr) {
        if (TextUtils.isEmpty(streamEntryAddr)) {
            return null;
        }
        String[] arr = streamEntryAddr.split(":");
        // Only "host:port" is accepted. Empty input, a host without a port, anything with
        // extra colons, and a port that is not a number return null.
        if (arr.length != 2) {
            return null;
        }
        ProxySeverParameter p = new ProxySeverParameter();
        p.setHost(arr[0]);
        try {
            p.setPort(Integer.valueOf(arr[1]));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Protocol 1 is chosen only when the address ends with ":443", and 0 for every other port.
        // For example "h:443" gives host "h", port 443 and protocol 1, while "h:8080" gives
        // protocol 0.
        p.setProtocol(streamEntryAddr.endsWith(":443") ? 1 : 0);
        LogUtils.log("janedoe----", p.toString());
        return p;
    }

    /**
     * Converts dp to pixels, rounding half up by adding 0.5 before the int cast. When resources or
     * display metrics are null the density falls back to 1.5, so 60 dp becomes (int)(90.5) = 90
     * px.
     */
    private int dpToPx(float dp) {
        float scale = 1.5f;
        if (!ObjectUtils.isNull(getResources())) {
            if (!ObjectUtils.isNull(getResources().getDisplayMetrics())) {
                scale = getResources().getDisplayMetrics().density;
            } else {
                LogUtils.log(TAG, "dp2px: default value scale = 1.5f");
            }
        } else {
            LogUtils.log(TAG, "dp2px: default value scale = 1.5f");
        }
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Maps the network type to the lowercase label placed in the analytics payload's "net" field.
     * Null and any type not listed here both give "notreachable".
     */
    private String networkTypeName(NetworkUtils.NetworkType type) {
        if (type == null) {
            return "notreachable";
        }
        if (NetworkUtils.NetworkType.NETWORK_2G == type) {
            return "2g";
        } else if (NetworkUtils.NetworkType.NETWORK_3G == type) {
            return "3g";
        } else if (NetworkUtils.NetworkType.NETWORK_4G == type) {
            return "4g";
        } else if (NetworkUtils.NetworkType.NETWORK_5G == type) {
            return "5g";
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == type) {
            return "wifi";
        } else if (NetworkUtils.NetworkType.NETWORK_UNKNOWN == type) {
            return "unknown";
        }
        return "notreachable";
    }

    /**
     * Asks LCSDK_Login for the link type of the channel's device serial, with an empty second
     * argument. -1 and 2 both map to "P2P_RELAY", and -1 is also logged. 0 maps to "P2P_LOCAL", 1
     * to "P2P_P2P", and any other value to "P2P_NULL". onPlayBegan uses this label only when the
     * stream mode is 0.
     */
    private String getP2PLinkName(ChannelInfo channelInfo) {
        int param = LCSDK_Login.getInstance().getP2PLinkType(channelInfo.getDeviceSn(), "");
        if (param == -1) {
            LogUtils.logParts("cacheLog", "_", LCCellWindow.this.getClass().getSimpleName(), Thread.currentThread().getId(), "getPlayLinkType ", String.valueOf(param));
            return "P2P_RELAY";
        }
        if (param == 0) {
            return "P2P_LOCAL";
        }
        if (param == 1) {
            return "P2P_P2P";
        }
        if (param == 2) {
            return "P2P_RELAY";
        }
        return "P2P_NULL";
    }

    /**
     * Creates the progress event on first use and then only overwrites its id, player state and
     * window id. Any extra fields set by an earlier caller, such as a data count or times, stay on
     * the shared object. Every caller reaches it only after its own isFullScreen() check.
     */
    private PlayerDataEvent obtainProgressEvent(EventID eventID) {
        if (progressEvent == null) {
            progressEvent = new PlayerDataEvent(eventID, getPlayer().getPlayerState(), getWinID());
        } else {
            progressEvent.setEventId(eventID);
            progressEvent.setPlayerId(getPlayer().getPlayerState());
            progressEvent.setWinId(getWinID());
        }
        return progressEvent;
    }

    /**
     * Reads the "decode_type" setting, which defaults to "hard_decode". Hardware decoding is
     * chosen only when the stored value equals that text ignoring case, and any other stored value
     * selects software decoding. It runs before each device and cloud stream start.
     */
    private void applyDecodeMode() {
        String keyDecodeType = "hard_decode";
        String decodecTypeGit = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("decode_type", keyDecodeType);
        boolean isHardDecode = keyDecodeType.equalsIgnoreCase(decodecTypeGit);
        LogUtils.log("29217", "initHardDecoding(LCCellWindow.java:1710)------->>" + "播放采用的解码方式：" + (isHardDecode ? "硬解码" : "软解码"));
        playWindow.setEnableHWDecode(isHardDecode, 0);
    }

    /**
     * Returns false when isFullScreen() is false; otherwise returns the player's PTZ-opened flag.
     * onZoom and onZoomStart use it to choose between device PTZ and electronic zoom.
     */
    private boolean isPtzOpened() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isPTZOpened() returned: mPlayer == null");
            return false;
        }
        return getPlayer().getBooleanProperty("lc.player.property.PTZ_STATE_IS_OPENED");
    }

    /**
     * A null play state, which getPlayState returns when isFullScreen() is false, counts as
     * neither playing nor paused.
     */
    private boolean isPlayingOrPaused() {
        return (getPlayState() == PlayState.PLAYING) || (getPlayState() == PlayState.PAUSE);
    }

    /**
     * Pans the zoomed picture by normalized deltas from onTranslate. It returns false on every
     * path, so onTranslate always reports the move as not consumed.
     */
    private boolean processTranslate(float deltaX, float deltaY) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "processTranslate returned: mPlayWindow == null");
            return false;
        }
        // scaleOut is how far the zoom exceeds 1.0; at scale 2.0 it is 1.0. Below 0.0001 the
        // picture is unzoomed and there is nothing to pan, so doTranslating is skipped.
        float scaleOut = playWindow.getScale() - 1.0f;
        boolean isScaled = !(scaleOut < 0.0001);
        if (!isScaled) {
            LogUtils.log(TAG, "processTranslate returned: scale-1.0f<0.0001");
            return false;
        }
        playWindow.doTranslating(deltaX, deltaY);
        float curTranslateX = playWindow.getTranslateX();
        float curTranslateY = playWindow.getTranslateY();

        float absTransX = Math.abs(curTranslateX);
        float absTransY = Math.abs(curTranslateY);

        absTransX = (absTransX > scaleOut ? scaleOut : absTransX) / scaleOut * 100;
        boolean isXMaxTranslate = (absTransX == 100.0f);

        absTransY = (absTransY > scaleOut ? scaleOut : absTransY) / scaleOut * 100;
        boolean isYMaxTranslate = (absTransY == 100.0f);

        int dir = curTranslateX < 0.0f ? -1 : (curTranslateX == 0.0f ? 0 : 1);
        boolean dirLeft = (dir < 0);
        boolean dirRight = (dir > 0);

        dir = curTranslateY < 0.0f ? -1 : (curTranslateY == 0.0f ? 0 : 1);
        boolean dirTop = (dir > 0);
        boolean dirBottom = (dir < 0);
        return false;
    }

    /**
     * Runs when the user pauses a stream that has a source. The default speed property is accepted
     * only if it is 1 or 4 and otherwise replaced by 1; for example, a default of 2 becomes 1. It
     * is then stored as the current speed and announced with PLAYER_SPEED_CHANGED.
     */
    private void resetSpeedAfterPause() {
        LogUtils.log(TAG, "resumeSpeedWhenPause  ");
        if (!isFullScreen()) {
            LogUtils.log(TAG, "getPlayerSource returned: mPlayer == null");
            return;
        }
        Player player = getPlayer();
        int defSpeed = player.getIntProperty("lc.player.property.PROPERTY_PLAYER_SPEED_DEFAULT");
        if (defSpeed != 1 && defSpeed != 4) {
            defSpeed = 1;
        }
        player.putIntProperty("lc.player.property.PLAYER_SPEED", defSpeed);
        dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SPEED_CHANGED, player.getPlayerState(), getWinID()));
    }

    /**
     * Turns a horizontal swipe into paging. Right, right-up and right-down go to the previous
     * page, left, left-up and left-down go to the next page, and purely vertical or other
     * directions do nothing.
     */
    private void handleSlideDirection(Direction dir) {
        if ((dir == Direction.Right) || (dir == Direction.Right_up) || (dir == Direction.Right_down)) {
            dispatchToRoot(new CellWindowEvent(EventID.SLIDE_LAST_PAGE, getWinID(), PageChange.PrePage));
            return;
        }
        if ((dir == Direction.Left) || (dir == Direction.Left_up) || (dir == Direction.Left_down)) {
            dispatchToRoot(new CellWindowEvent(EventID.SLIDE_NEXT_PAGE, getWinID(), PageChange.NextPage));
            return;
        }
    }

    /**
     * Shows the small plus image; showVideoIcon below shows the larger video image. setPlayer and
     * refreshMinimizedIcon choose between the two from isSmallWindow.
     */
    private void showPlusIcon() {
        if (ObjectUtils.isNull(openIcon)) {
            LogUtils.log(TAG, "setMinimizedIcon() returned: mOpenView == null");
            return;
        }
        openIcon.setImageResource(R.mipmap.small_add);
    }

    private void showVideoIcon() {
        if (ObjectUtils.isNull(openIcon)) {
            LogUtils.log(TAG, "setMinimizedIcon() returned: mOpenView == null");
            return;
        }
        openIcon.setImageResource(R.mipmap.video_icon_h_add);
    }

    /**
     * Stops the SDK stream without changing player properties; callers set the state and send the
     * events. When PLAY_FINISH_NOT_STOP is set, the stop is left to close, refresh or
     * getPlayerName, which stop and clear the flag. Cloud and device record sources use
     * stopAsyncEx(true); every other source uses stopAsync.
     */
    private void stopInside() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "stopInside returned: mPlayWindow == null");
            return;
        }
        if (getPlayer().getBooleanProperty("PLAY_FINISH_NOT_STOP")) {
            return;
        }
        boolean isForceStop = false;
        if (!ObjectUtils.isNull(getPlayer().getPlayerSource())) {
            if (((getPlayer().getPlayerSource() instanceof CloudRecordCamera)) || ((getPlayer().getPlayerSource() instanceof DevRecordCamera))) {
                isForceStop = true;
            }
        }
        if (isForceStop) {
            playWindow.stopAsyncEx(true);
        } else {
            playWindow.stopAsync();
        }
    }

    /**
     * Pushes the speed from getPlaySpeed() into the SDK only when the source supports speed
     * changes, the SDK's current speed (truncated to int) differs, and PLAY_STATE is PLAYING. For
     * example, a stored speed of 4 with the SDK at 1.0 while playing leads to setPlaySpeed(4).
     */
    private void syncPlaySpeed() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "syncPlaySpeed run returned: mPlayWindow == null");
            return;
        }
        Player player = getPlayer();
        PlaySource ps = player.getPlayerSource();
        if ((ps == null) || (!ps.isSupportSpeedChange()))
            return;
        int playSpeed = getPlaySpeed();
        int currentPlaySpeed = (int) playWindow.getPlaySpeed();
        LogUtils.log(TAG, "syncPlaySpeed  playSpeed : " + playSpeed + " currentPlaySpeed : " + currentPlaySpeed);
        if ((currentPlaySpeed == playSpeed) || (getPlayState() != PlayState.PLAYING))
            return;
        this.playWindow.setPlaySpeed(playSpeed);
    }

    /**
     * The hit area is a square, not a circle, centered on the cell. With 60 dp at density 2.0 the
     * half-side is 60 px, so on a 400×300 cell a tap hits when x is in [140, 260] and y is in [90,
     * 210].
     */
    private boolean isInsideCenter(float radiusDp, float xPos, float yPos) {
        int radiusPx = dpToPx(radiusDp) / 2;
        return (xPos >= getWidth() / 2 - radiusPx)
                && (xPos <= getWidth() / 2 + radiusPx)
                && (yPos >= getHeight() / 2 - radiusPx)
                && (yPos <= getHeight() / 2 + radiusPx);
    }

    /**
     * Creates the PTZ-limit event once with the player state current at that moment. Later calls
     * reset only the event id and window id, so that first player state stays on the event.
     */
    private CellWindowEvent getPtzLimitEvent() {
        if (ptzLimitEvent == null) {
            ptzLimitEvent = new CellWindowEvent(EventID.PLAYER_ON_PTZ_LIMIT_STATUS, getPlayer().getPlayerState(), Integer.valueOf(getWinID()));
        } else {
            ptzLimitEvent.setEventId(EventID.PLAYER_ON_PTZ_LIMIT_STATUS);
            ptzLimitEvent.setWinId(getWinID());
        }
        return ptzLimitEvent;
    }

    /**
     * Used in log output: it shows the window id and position.
     */
    @Override
    public String toString() {
        return "<mWinID> : " + getWinID() + ";<mWinPos> : " + getWinPos();
    }

    @Override
    public void attachPlayer(Player player) {
        super.attachPlayer(player);
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
    }

    /**
     * Starts a pan gesture. The baseline is cleared first, so the next onTranslate only records a
     * starting point. It is refused unless isPaused() is true (electronic zoom open and device PTZ
     * closed) and the play window accepts doTranslateBegin. On success the cell is also selected.
     */
    @Override
    public boolean canTranslate() {
        lastTranslateX = 0;
        lastTranslateY = 0;
        if (!isPaused()) {
            LogUtils.log(TAG, "onTranslateBegin: isPTZOpened() == false && isEPTZOpened() == false");
            return false;
        }
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "onTranslateBegin returned: mPlayWindow == null");
            return false;
        }
        if (!this.playWindow.doTranslateBegin())
            return false;
        sendWindowEvents(EventID.WINDOW_SELECTED);
        return true;
    }

    /**
     * Tears the cell down. A stop deferred by PLAY_FINISH_NOT_STOP is carried out and the flag
     * cleared before uninit. The player is then detached, and setPlayer(null) shows the open icon
     * and sends REMOVE_CAMERA_SUCCESS.
     */
    @Override
    public void close() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "uninit returned: mPlayWindow == null");
            return;
        }
        if ((getPlayer() != null) && (getPlayer().getBooleanProperty("PLAY_FINISH_NOT_STOP"))) {
            playWindow.stopAsync();
            getPlayer().putBooleanProperty("PLAY_FINISH_NOT_STOP", false);
        }
        playWindow.uninit();
        setPlayer(null);
    }

    /**
     * Does the same stop and uninit as close but keeps the player attached, so the cell is not
     * reported as removed and the open icon stays as it was.
     */
    @Override
    public void refresh() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "uninit returned: mPlayWindow == null");
            return;
        }
        if ((getPlayer() != null) && (getPlayer().getBooleanProperty("PLAY_FINISH_NOT_STOP"))) {
            playWindow.stopAsync();
            getPlayer().putBooleanProperty("PLAY_FINISH_NOT_STOP", false);
        }
        playWindow.uninit();
    }

    /**
     * Takes a snapshot first, and starts recording only when snapPic returns 0. Recording is
     * flagged when startRecord returns 0 or the window already reports recording. After a good
     * snapshot PLAYER_RECORD_STATE_CHANGED is sent even if recording did not start; a failed
     * snapshot sends only PLAYER_RECORD_FAILED.
     */
    @Override
    public void dispatchCommand(SnapRecordCommand command) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "startRecord returned: mPlayWindow == null");
            return;
        }
        int r = playWindow.snapPic(command.getImagePath());
        if (r == 0) {
            getPlayer().putStringProperty("lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH", command.getImagePath());
            r = playWindow.startRecord(command.getRecordPath(), command.getRecordType());
            if ((r == 0) || (playWindow.isRecording())) {
                getPlayer().putBooleanProperty("lc.player.property.PLAYER_RECORD", true);
                getPlayer().putStringProperty("lc.player.property.PLAYER_RECORD_PATH", command.getRecordPath());
            }
            dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RECORD_STATE_CHANGED, getPlayer().getPlayerState(), getWinID()));
        } else {
            dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RECORD_FAILED, getPlayer().getPlayerState(), getWinID()));
        }
    }

    /**
     * A payload is offered to processPlayCommand first. Only when that returns true does the event
     * stop here; everything else, including unhandled payloads, continues to the superclass.
     */
    @Override
    public boolean dispatchEvent(Event2 event) {
        if ((event instanceof EventPayload) && (processPlayCommand((EventPayload) event))) {
            return true;
        }
        return super.dispatchEvent(event);
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        // receive-data events arrive too often to log
        if (event.getEventID() != EventID.PLAYER_ON_RECEIVE_DATA) {
            LogUtils.log(TAG, "sendEvent: " + event.getEventID() + "winID" + getWinID());
        }
        super.dispatchToRoot(event);
    }

    /**
     * While the parent view reports isFullScreen() true, every touch is consumed here and never
     * reaches children or the gesture handling in the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((!ObjectUtils.isNull(getVideoView())) && (getVideoView().isFullScreen()))
            return true;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts a live stream from the source's URL and HLS type and returns the SDK's result string.
     * It returns "" when there is no play window or no source. The source is cast to LiveCamera,
     * so any other source type throws ClassCastException.
     */
    @Override
    public String getChannelName() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playDiscoveryRTStream returned: mPlayWindow == null");
            return "";
        }
        LiveCamera channel = (LiveCamera) getPlayerSource();
        if (channel == null) {
            return "";
        }
        LogUtils.log(TAG, "playDiscoveryRTStream:\n--" + channel.toString());
        String ret = playWindow.playLiveStream(channel.getUrl(), channel.getHlsType());
        LogUtils.log(TAG, "playDiscoveryRTStream result == " + ret);
        return ret;
    }

    /**
     * Starts a real-time device stream for an LCChannel source and returns the SDK result, or ""
     * when no window, no source, or when an existing handle is reused. P2P devices go through
     * playDHRTStream. Other devices get a derived key and settings from DataStore, and then either
     * reuse an open handle or open a new real-time stream.
     */
    @Override
    public String startPlayback() {
        String ret = "";
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playDeviceRTStream returned: mPlayWindow == null");
            return "";
        }
        LCChannel channel = (LCChannel) getPlayerSource();
        if (channel == null) {
            return "";
        }
        LogUtils.log(TAG, "playDeviceRTStream:\n--" + channel.toString());
        // Only a start without a backup device id is reported. The request id and start time are
        // stored on the channel so that onPlayBegan and onPlayerResult can compute costs from
        // them. Resetting firstDataTime here starts a new first-data measurement.
        if (TextUtils.isEmpty(channel.getBackupDid())) {
            String requestid = EventReporter2.generateRequestId();
            channel.putProperty(AndroidPlayStart.class.getSimpleName(), requestid);
            AndroidPlayStart androidPlayStart = new AndroidPlayStart();
            androidPlayStart.requestid = requestid;
            firstDataTime = 0;
            // The reported starting protocol is "MTS" only when the channel forces MTS and is not
            // a P2P device; otherwise it is "P2P".
            androidPlayStart.playProtocolOnStart = ((channel.isForceMts()) && (!channel.isP2PDevice())) ? "MTS" : "P2P";
            androidPlayStart.time = System.currentTimeMillis();
            androidPlayStart.channelInfo = channel;
            LogUtils.logParts("cacheLog", "_", LCCellWindow.this.getClass().getSimpleName(), Thread.currentThread().getId(), "play ", requestid);
            channel.putProperty(AndroidPlayStart.class.getSimpleName() + "time", Long.valueOf(androidPlayStart.time));
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayStart.type, androidPlayStart.toString());
            playWindow.setRequestId(requestid);
        }
        applyDecodeMode();
        if (channel.isP2PDevice()) {
            // The backup device id, when present, takes the place of the device id. A resolution
            // stream type of 1 selects the SUB1 stream and any other value selects MAIN.
            String did = TextUtils.isEmpty(channel.getBackupDid()) ? channel.getDeviceId() : channel.getBackupDid();
            ret = playWindow.playDHRTStream(did, channel.getChannelId(), channel.getResolutionsElement().getStreamType() == 1 ? LCSDK_StatusCode.STREAMMODE.STREAM_SUB1 : LCSDK_StatusCode.STREAMMODE.STREAM_MAIN, channel.getRTSPAuthUserName(), channel.getRTSPAuthPassword());
        } else {
            // The password is passed unchanged when Md5Utils.equalsOrEmpty(password, serial)
            // holds; otherwise its lowercase MD5 hex is used. Easy4ip channels replace this with
            // Md5Utils.buildAuthToken(password).
            String key = Md5Utils.equalsOrEmpty(channel.getPassword(), channel.getDeviceSn()) ? channel.getPassword() : Md5Utils.md5LowerHex(channel.getPassword());
            // These stored settings default to true, false and false. The force-MTS setting is
            // ORed with the channel's own flag below.
            boolean streamFlag = DataStore.getInstance(getContext()).getBooleanWithDefault(CommonConstants.rtStreamFlag, true);
            boolean forceRtsp = DataStore.getInstance(getContext()).getBooleanWithDefault("isForceRTSP", false);
            boolean forceMts = DataStore.getInstance(getContext()).getBooleanWithDefault(CommonConstants.forceMts, false);
            String authKey = channel.isEasy4ip() ? Md5Utils.buildAuthToken(channel.getPassword()) : key;
            // When LCSDK_Talk reports an open handle for the device-and-channel key, playback
            // reuses it. In that case ret stays "", and the logged result is empty.
            if (LCSDK_Talk.isOptHandleOK(ObjectUtils.concatWithIndex(channel.getDeviceId(), channel.getChannelId()))) {
                playWindow.playRTStreamByHandleKey(ObjectUtils.concatWithIndex(channel.getDeviceId(), channel.getChannelId()));
            } else {
                int httpPlay;
                // The forceRTSP setting overrides the channel's HTTP-play value with 0.
                if (forceRtsp) {
                    httpPlay = 0;
                } else {
                    httpPlay = channel.isHttpPlaySupport();
                }
                // Assist frames are requested when the channel supports bounding boxes or HTTP
                // play is 0. Private-data rendering follows bounding-box support alone.
                playWindow.requestRTStreamAssistFrame((channel.isSupportBoundingBox() || httpPlay == 0) ? 1 : 0);
                playWindow.setRenderPrivateData(channel.isSupportBoundingBox());
                LCSDK_StreamRTParam param = new LCSDK_StreamRTParam();
                param.encryptMode_1 = channel.getEncryptMode();
                param.encryptMode_2 = channel.getEncryptMode();
                param.imageSize = channel.getResolutionsElement().getImageSize();
                ret = playWindow.playRealTimeStream(param, channel.getDeviceId(), channel.getChannelId(), channel.getRTSPAuthUserName(), channel.getRTSPAuthPassword(), channel.getResolutionsElement().getStreamType() == 1 ? LCSDK_StatusCode.STREAMMODE.STREAM_SUB1 : LCSDK_StatusCode.STREAMMODE.STREAM_MAIN, authKey, httpPlay, forceMts || channel.isForceMts(), channel.isReuseSupport(), streamFlag, channel.isTlsEnable(), !channel.isNonPassDevice(), parseProxyParameter(channel.getStreamEntryAddr()), channel.getSalt());
            }
        }
        LogUtils.log(TAG, "playDeviceRTStream result == " + ret);
        return ret;
    }

    /**
     * Starts device recording playback for a DevRecordCamera source and returns the SDK result, or
     * "" when there is no window or source. Platforms below 2 use the DH call with seconds. Others
     * use the time-range call when the file name is empty and the by-file call otherwise.
     * playDeviceRecord calls this and ignores the result.
     */
    @Override
    public String getDeviceId() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playDeviceRecordStream returned: mPlayWindow == null");
            return "";
        }
        DevRecordCamera channel = (DevRecordCamera) getPlayerSource();
        if (channel == null) {
            return "";
        }
        LogUtils.log(TAG, "playDeviceRecordStream:\n--" + channel.toString());
        String ret = "";
        boolean forceMts = DataStore.getInstance(getContext()).getBooleanWithDefault(CommonConstants.forceMts, false);
        if (TextUtils.isEmpty(channel.getBackupDid())) {
            String requestid = EventReporter2.generateRequestId();
            channel.putProperty(AndroidPlayStart.class.getSimpleName(), requestid);
            AndroidPlayStart androidPlayStart = new AndroidPlayStart();
            androidPlayStart.requestid = requestid;
            firstDataTime = 0;
            // The reported protocol is "MTS" only when the force-MTS setting is on and the
            // platform is 2 or above; otherwise it is "P2P".
            androidPlayStart.playProtocolOnStart = ((forceMts) && (channel.getPlat() >= 2)) ? "MTS" : "P2P";
            androidPlayStart.time = System.currentTimeMillis();
            androidPlayStart.channelInfo = channel;
            LogUtils.logParts("cacheLog", "_", LCCellWindow.this.getClass().getSimpleName(), Thread.currentThread().getId(), "play requestid", requestid);
            channel.putProperty(AndroidPlayStart.class.getSimpleName() + "time", Long.valueOf(androidPlayStart.time));
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayStart.type, androidPlayStart.toString());
            playWindow.setRequestId(requestid);
        }
        applyDecodeMode();
        playWindow.setRenderPrivateData(false);
        if (channel.getPlat() < 2) {
            String did = TextUtils.isEmpty(channel.getBackupDid()) ? channel.getDeviceSn() : channel.getBackupDid();
            // This path works in seconds: start is offset + start/1000 and end is end/1000. With a
            // start of 90000 ms and an offset of 5, the SDK gets 95. A stream type of "0" selects
            // MAIN and any other number selects SUB1; text that is not a number makes parseInt
            // throw.
            ret = playWindow.playDHDevRecordStream(did, channel.getChannelId(), Integer.parseInt(channel.getStreamType()) == 0 ? LCSDK_StatusCode.STREAMMODE.STREAM_MAIN : LCSDK_StatusCode.STREAMMODE.STREAM_SUB1, channel.getOffsetTimeForNvrRecord() + channel.getStartTime() / 1000, channel.getEndTime() / 1000, 0, channel.getUsername(), channel.getPwd());
            LogUtils.log(TAG, "playDeviceRecordStream result == " + ret);
            return ret;
        }
        // The key is derived the same way as for live streams: unchanged, or lowercase MD5, with
        // Easy4ip channels replaced by the auth token.
        String key = channel.getPassword();
        if (!Md5Utils.equalsOrEmpty(channel.getPassword(), channel.getDeviceSn())) {
            key = Md5Utils.md5LowerHex(channel.getPassword());
        }
        if (channel.isEasy4ip()) {
            key = Md5Utils.buildAuthToken(channel.getPassword());
        }
        boolean forceRtsp = DataStore.getInstance(getContext()).getBooleanWithDefault("isForceRTSP", false);
        if (TextUtils.isEmpty(channel.getFileName())) {
            // Here times stay in milliseconds, so the NVR offset is multiplied by 1000. An offset
            // of 5 adds 5000 ms to the start time.
            ret = playWindow.playDevRecordStream(channel.getDeviceSn(), channel.getChannelId(), channel.getStreamType(), channel.getUsername(), channel.getPwd(), channel.getStartTime() + channel.getOffsetTimeForNvrRecord() * 1000, channel.getEndTime(), channel.getEncryptMode(), key, 0, forceRtsp ? 0 : channel.isHttpPlaySupport(), forceMts, channel.isTlsEnable(), !channel.isNonPassDevice(), 1, parseProxyParameter(channel.getStreamEntryAddr()), channel.getSalt());
        } else {
            ret = playWindow.playDevRecordStreamEx(channel.getDeviceSn(), channel.getChannelId(), channel.getFileName(), channel.getUsername(), channel.getPwd(), channel.getEncryptMode(), key, channel.getOffsetTime() + channel.getOffsetTimeForNvrRecord(), forceRtsp ? 0 : channel.isHttpPlaySupport(), forceMts, 0L, channel.isTlsEnable(), !channel.isNonPassDevice(), 1, parseProxyParameter(channel.getStreamEntryAddr()), channel.getSalt());
        }
        LogUtils.log(TAG, "playDeviceRecordStream result == " + ret);
        return ret;
    }

    /**
     * Starts cloud recording playback for a CloudRecordCamera source and returns the SDK result. A
     * stop deferred by PLAY_FINISH_NOT_STOP is done first with a synchronous stop, and the flag is
     * cleared. The username defaults to "admin". An empty password is replaced by the uppercase
     * MD5 hex of the device serial in both password arguments. The speed comes from
     * getPlaySpeed().
     */
    @Override
    public String getPlayerName() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playCloudRecordStream returned: mPlayWindow == null");
            return "";
        }
        CloudRecordCamera cameraSnapshot = (CloudRecordCamera) getPlayerSource();
        if (cameraSnapshot == null) {
            return "";
        }
        LogUtils.log(TAG, "playCloudRecordStream:\n--" + cameraSnapshot.toString());
        if (getPlayer().getBooleanProperty("PLAY_FINISH_NOT_STOP")) {
            playWindow.stop();
            getPlayer().putBooleanProperty("PLAY_FINISH_NOT_STOP", false);
        }
        applyDecodeMode();
        playWindow.setRenderPrivateData(false);
        String username = TextUtils.isEmpty(cameraSnapshot.getDeviceUsername()) ? "admin" : cameraSnapshot.getDeviceUsername();
        String ret = playWindow.playCloudRecordStream(cameraSnapshot.getDeviceSn(), cameraSnapshot.getChannelId(), cameraSnapshot.getRecordId(), cameraSnapshot.getRecordType(), cameraSnapshot.getRegion(), cameraSnapshot.getRecordPath(), cameraSnapshot.getHlsType(), cameraSnapshot.getStartTime(), cameraSnapshot.getEncryptMode(), TextUtils.isEmpty(cameraSnapshot.getPassword()) ? Md5Utils.md5UpperHex(cameraSnapshot.getDeviceSn()) : cameraSnapshot.getPassword(), cameraSnapshot.getTimeOut(), getPlaySpeed(), username, TextUtils.isEmpty(cameraSnapshot.getPassword()) ? Md5Utils.md5UpperHex(cameraSnapshot.getDeviceSn()) : cameraSnapshot.getPassword());
        LogUtils.log(TAG, "playCloudRecordStream result == " + ret);
        return ret;
    }

    /** getDeviceId() starts the device recording stream of the attached source. */
    @Override
    public void playDeviceRecord() {
        getDeviceId();
    }

    /** getPlayerName() starts the cloud recording stream of the attached source. */
    @Override
    public void playCloudRecord() {
        getPlayerName();
    }

    /**
     * Plays a LocalFileCamera source's file path and type and returns the SDK result, or "" when
     * there is no window or source.
     */
    @Override
    public String getStreamUrl() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playLocalFile returned: mPlayWindow == null");
            return "";
        }
        LocalFileCamera local = (LocalFileCamera) getPlayerSource();
        if (local == null) {
            return "";
        }
        LogUtils.log(TAG, "playLocalFile:\n--" + local.toString());
        String ret = playWindow.playLocalFile(local.getFilePath(), local.getFileType());
        LogUtils.log(TAG, "playLocalFile result == " + ret);
        return ret;
    }

    /**
     * Stops audio output on the play window and returns the SDK return code, or -1 when there is
     * no play window.
     */
    @Override
    public int getPlayerId() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "stopAudio returned: mPlayWindow == null");
            return -1;
        }
        int bRet = playWindow.stopAudio();
        LogUtils.log("testSound", "stopAudio bRet=" + bRet + "; winID = " + getWinID());
        return bRet;
    }

    /**
     * Returns 1 when isFullScreen() is false or HLS_EXTRACT_FAILED is set. Cloud sources keep only
     * 1, 2, 4, 8, 16 or 32, and device record sources only 1, 2, 4 or 8; any other value falls
     * back to 1. So a stored 16 stays 16 for cloud and becomes 1 for device records. Other source
     * types return the stored value unchanged.
     */
    @Override
    public int getPlaySpeed() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "getPlayerSource returned: mPlayer == null");
            return 1;
        }
        Player player = getPlayer();
        int speed = player.getIntProperty("lc.player.property.PLAYER_SPEED");
        if ((player.getBooleanProperty("lc.player.property.PROPERTY_HLS_EXTRACT_FAILED"))
                || (
                ((getPlayerSource() != null) && ((getPlayerSource() instanceof CloudRecordCamera)))
                        &&
                        ((speed != 1) && (speed != 2) && (speed != 4) && (speed != 8) && (speed != 16) && (speed != 32))
        )) {
            speed = 1;
        }
        int ret = speed;
        if (((getPlayerSource() != null) && ((getPlayerSource() instanceof DevRecordCamera)) && ((speed != 1) && (speed != 2) && (speed != 4) && (speed != 8)))) {
            ret = 1;
        }
        LogUtils.log(TAG, "getPlaySpeed  " + ret);
        return ret;
    }

    /**
     * Returns null when isFullScreen() is false. Callers compare with ==, so a null state matches
     * no PlayState.
     */
    @Override
    public PlayState getPlayState() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "getPlayState returned: mPlayer == null");
            return null;
        }
        return (PlayState) getPlayer().getSerializableProperty("lc.player.property.PLAY_STATE");
    }

    /**
     * Returns the SDK window itself, which is null for cells built without one.
     */
    @Override
    public Object getPlayWindow() {
        return playWindow;
    }

    @Override
    public PlaySource getPlayerSource() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "getPlayerSource returned: mPlayer == null");
            return null;
        }
        return getPlayer().getPlayerSource();
    }

    /**
     * Starts audio output on the play window and returns the SDK return code, or -1 when there is
     * no play window.
     */
    @Override
    public int getSplitCount() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playAudio returned: mPlayWindow == null");
            return -1;
        }
        int bRet = playWindow.playAudio();
        LogUtils.log("testSound", "playAudio bRet=" + bRet + " winID = " + getWinID());
        return bRet;
    }

    /**
     * Plays a published cloud record from its URL, start time, HLS type, slice prefix and timeout,
     * with an empty fourth argument. It returns the SDK result, or "" when there is no window or
     * source.
     */
    @Override
    public String getSource() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "playDiscoveryRecord returned: mPlayWindow == null");
            return "";
        }
        CloudRecordPublicedCamera discoveryRecord = (CloudRecordPublicedCamera) getPlayerSource();
        if (discoveryRecord == null) {
            return "";
        }
        LogUtils.log(TAG, "playDiscoveryRecord:\n--" + discoveryRecord.toString());
        String ret = playWindow.playCloudStreamEx(discoveryRecord.getUrl(), discoveryRecord.getStartTime(), discoveryRecord.getHlsType(), "", discoveryRecord.getSliceprefixST(), discoveryRecord.getTimeOut());
        LogUtils.log(TAG, "playDiscoveryRecord result == " + ret);
        return ret;
    }

    /**
     * Casts the parent, so it is null while detached and throws ClassCastException under any other
     * parent type.
     */
    @Override
    public PlayerWindowState getVideoView() {
        return (PlayerWindowState) getParent();
    }

    /**
     * Consumes a fling while isPaused() is true, so that swipes used for electronic zoom do not
     * also page.
     */
    @Override
    public boolean isFlingHandled(Direction dir) {
        boolean isEPTZOpened = isPaused();
        if (isEPTZOpened) {
            LogUtils.log(TAG, "onFlingBegin: isEPTZOpened() == true");
            return true;
        }

        return false;
    }

    /**
     * True only when device PTZ is not open and electronic zoom is open; every gesture gate in
     * this class that reads it uses this meaning.
     */
    @Override
    public boolean isPaused() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isPTZOpened() returned: mPlayer == null");
            return false;
        }
        return !getPlayer().getBooleanProperty("lc.player.property.PTZ_STATE_IS_OPENED") && getPlayer().getBooleanProperty("lc.player.property.EPTZ_IS_OPENED");
    }

    /**
     * True only while PLAYING on stream mode 0. onPlayBegan treats any non-zero mode as MTS, so
     * this checks the other mode.
     */
    @Override
    public boolean isPlayerReady() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isRunP2p returned: mPlayer == null");
            return false;
        }
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "isRunP2p returned: mPlayWindow == null");
            return false;
        }
        boolean isPlaying = getPlayState() == PlayState.PLAYING;
        boolean isDevice = playWindow.getCurStreamMode() == 0;
        return isPlaying && isDevice;
    }

    @Override
    public boolean isRecording() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isRecording returned: mPlayer == null");
            return false;
        }
        return getPlayer().getBooleanProperty("lc.player.property.PLAYER_RECORD");
    }

    @Override
    public boolean isShown() {
        return super.isShown();
    }

    /**
     * When the player talks to a channel, the live TALK_STATE property decides. Otherwise the
     * source's own capability decides, and a missing source gives false.
     */
    @Override
    public boolean isTalkEnabled() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isTalkEnabled returned: mPlayer == null");
            return false;
        }
        if (getPlayer().getBooleanProperty("lc.player.property.IS_TALK_TO_CHANNEL")) {
            return getPlayer().getBooleanProperty("lc.player.property.TALK_STATE");
        }
        PlaySource source = getPlayer().getPlayerSource();
        if (source == null) {
            return false;
        }
        return source.isTalkEnabled();
    }

    /**
     * Reads the PLAYER_AUDIO flag: it returns whether audio output is on, and says nothing about
     * intercom.
     */
    @Override
    public boolean isTalking() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isSoundOpened returned: mPlayer == null");
            return false;
        }
        return getPlayer().getBooleanProperty("lc.player.property.PLAYER_AUDIO");
    }

    /**
     * Ends the pan. The final translation is saved on the player so that onPlayBegan can reapply
     * it after a restart, and the play window's doTranslateEnd result is returned.
     */
    @Override
    public boolean isTranslateHandled(Direction direction) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "processTranslate returned: mPlayWindow == null");
            return false;
        }
        boolean isOverlay = playWindow.doTranslateEnd();
        float curTranslateX = playWindow.getTranslateX();
        float curTranslateY = playWindow.getTranslateY();
        if (isFullScreen()) {
            getPlayer().putFloatProperty("lc.player.property.TRANSLATE_X", curTranslateX);
            getPlayer().putFloatProperty("lc.player.property.TRANSLATE_Y", curTranslateY);
        }
        return isOverlay;
    }

    /**
     * Returns true, with no paging, when there is no parent, the parent's isSoundOn() is true, the
     * direction is null, or the parent's isTalking() is false. Only past all four checks does the
     * swipe turn into a page change, and it returns false.
     */
    @Override
    public boolean onGestureEvent(MotionEvent startMotionEvent, MotionEvent endMotionEvent, float speedX, float speedY, Direction dir, boolean endFlinging) {
        if (ObjectUtils.isNull(getVideoView())) {
            LogUtils.log(TAG, "onCellMoveEnd() returned: getVideoView() == " + getVideoView());
            return true;
        }
        if (getVideoView().isSoundOn()) {
            LogUtils.log(TAG, "onCellMoveEnd() returned: getVideoView().isFreezeMode() == " + getVideoView().isSoundOn());
            return true;
        }
        if (ObjectUtils.isNull(dir)) {
            LogUtils.log(TAG, "onCellMoveEnd() returned: dir == null");
            return true;
        }
        if (!getVideoView().isTalking())
            return true;
        handleSlideDirection(dir);
        return false;
    }

    /**
     * The cell is always selected first. A drag of the cell starts only when isFullScreen() is
     * true, the parent is in playback mode, and the parent's isSoundOn() is false.
     */
    @Override
    public void onLongPress2() {
        sendWindowEvents(EventID.WINDOW_SELECTED);
        if (!isFullScreen()) {
            LogUtils.log(TAG, "onLongClick returned: mPlayer == null");
            return;
        }
        if (!getVideoView().isPlaybackMode()) {
            LogUtils.log(TAG, "getVideoView().isPlaybackMode() == false");
            return;
        }
        if (getVideoView().isSoundOn()) {
            LogUtils.log(TAG, "onLongClick: getVideoView().isFreezeMode() == true");
            return;
        }
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_DRAGING_START, getWinID()));
    }

    /**
     * Applies pinch scale only in electronic-zoom mode while playing or paused; otherwise the
     * gesture is ignored.
     */
    @Override
    public void onScale(float scale) {
        if (isPaused() && isPlayingOrPaused()) {
            LogUtils.log(TAG, "doDoingZoom: isEPTZOpened() == true");
            if (ObjectUtils.isNull(playWindow)) {
                LogUtils.log(TAG, "doDoingZoom returned: mPlayWindow == null");
                return;
            }
            this.playWindow.doEZooming(scale);
        }
    }

    @Override
    public boolean onScrollMove(MotionEvent beginMotionEvent, MotionEvent endMotionEvent, float moveX, float moveY, Direction dir) {
        return false;
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    /**
     * The first sample after canTranslate only sets the baseline. Later moves are normalized to
     * the half-size of the cell: on a 400 px wide cell, a 50 px drag right gives 50×2/400 = 0.25.
     * Y is negated because screen y grows downward. A pointer at exactly (0,0) reads as no
     * baseline.
     */
    @Override
    public boolean onTranslate(float moveX, float moveY) {
        if (!isPlayingOrPaused()) {
            return false;
        }

        if ((lastTranslateX == 0) && (lastTranslateY == 0)) {
            lastTranslateX = moveX;
            lastTranslateY = moveY;
            return false;
        }
        float deltaX = (moveX - lastTranslateX) * 2.0f / getWidth();
        float deltaY = -(moveY - lastTranslateY) * 2.0f / getHeight();
        boolean ret = processTranslate(deltaX, deltaY);
        lastTranslateX = moveX;
        lastTranslateY = moveY;
        return ret;
    }

    /**
     * A double tap on a zoomed picture resets the transform and the saved scale and translation,
     * and returns true even when isFullScreen() stops the property reset. An unzoomed picture
     * falls through to the superclass.
     */
    @Override
    public boolean resetZoom() {
        if (ObjectUtils.isNull(this.playWindow)) {
            LogUtils.log(TAG, "onDoubleClick returned: mPlayWindow == null");
            return true;
        }
        float scaleOutput = this.playWindow.getScale() - 1.0F;
        if (scaleOutput > 0.0001) {
            this.playWindow.setIdentity();
            if (!isFullScreen()) {
                LogUtils.log(TAG, "onDoubleClick returned: mPlayer == null");
                return true;
            }
            getPlayer().putFloatProperty("lc.player.property.SCALE_RATIO", 1.0F);
            getPlayer().putIntProperty("lc.player.property.TRANSLATE_X", 0);
            getPlayer().putIntProperty("lc.player.property.TRANSLATE_Y", 0);
            return true;
        }
        return super.resetZoom();
    }

    /**
     * In electronic-zoom mode it ends the zoom and saves the scale and translation on the player
     * for onPlayBegan to restore. With device PTZ open while PLAYING it sends PTZ_ZOOM_END with
     * "small" for ZOOM_IN and "large" for any other zoom type.
     */
    @Override
    public void onZoom(ZoomType zoomType) {
        boolean isEPTZOpened = isPaused();
        if (isEPTZOpened && isPlayingOrPaused()) {
            LogUtils.log(TAG, "doZoomEnd: isEPTZOpened() == true");
            if (ObjectUtils.isNull(playWindow)) {
                LogUtils.log(TAG, "doZoomEnd returned: mPlayWindow == null");
                return;
            }
            this.playWindow.doEZoomEnd();
            float curScale = playWindow.getScale();
            if (isFullScreen()) {
                getPlayer().putFloatProperty("lc.player.property.SCALE_RATIO", curScale);
            }
            float curTranslateX = playWindow.getTranslateX();
            float curTranslateY = playWindow.getTranslateY();
            if (isFullScreen()) {
                getPlayer().putFloatProperty("lc.player.property.TRANSLATE_X", curTranslateX);
                getPlayer().putFloatProperty("lc.player.property.TRANSLATE_Y", curTranslateY);
            }
        } else if ((isPtzOpened()) && (getPlayState() == PlayState.PLAYING)) {
            LogUtils.log(TAG, "doZoomEnd: isPTZOpened() == true");
            dispatchToRoot(new CellWindowEvent(EventID.PTZ_ZOOM_END, getWinID(), zoomType == ZoomType.ZOOM_IN ? "small" : "large"));
        }
    }

    /**
     * The order matters: electronic zoom is opened before isPaused() is checked. That way the
     * first pinch on a playing or paused stream with PTZ closed already starts e-zoom in the same
     * call.
     */
    @Override
    public void onZoomStart() {
        if ((!isPtzOpened()) && (isPlayingOrPaused())) {
            LogUtils.log(TAG, "onFlingBegin: isPTZOpened() == false");
            openEPTZ();
        }
        sendWindowEvents(EventID.WINDOW_SELECTED);
        boolean isEPTZOpened = isPaused();
        if (isEPTZOpened) {
            LogUtils.log(TAG, "onFlingBegin: isEPTZOpened() == true");
            if (ObjectUtils.isNull(playWindow)) {
                LogUtils.log(TAG, "doZoomBegin returned: mPlayWindow == null");
                return;
            }
            playWindow.doEZoomBegin();
        }
    }

    /**
     * Only sets EPTZ_IS_OPENED; stop, onBadFile and onPlayFinished set it back to false.
     */
    public void openEPTZ() {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "openEPTZ returned: mPlayer == null");
            return;
        }
        getPlayer().putBooleanProperty("lc.player.property.EPTZ_IS_OPENED", true);
    }

    /**
     * Resumes playback: local files synchronously and other sources asynchronously. PLAY_STATE is
     * not changed here, and syncPlaySpeed acts only when that state is already PLAYING.
     */
    @Override
    public void pausePlay() {
        if (ObjectUtils.isNull(this.playWindow)) {
            LogUtils.log(TAG, "resumeAsync returned: mPlayWindow == null");
            return;
        }
        if (!isFullScreen()) {
            LogUtils.log(TAG, "pauseAsync returned: mPlayer == null");
            return;
        }
        Player player = getPlayer();
        if ((player.getPlayerSource() instanceof LocalFileCamera)) {
            this.playWindow.resume();
        } else {
            this.playWindow.resumeAsync();
        }
        if (player.getPlayerSource() != null) {
            syncPlaySpeed();
        }
    }

    /**
     * Runs a VideoCommand against the attached player and this window and returns its result.
     * Other payloads, a false isFullScreen(), or a missing play window give false, so
     * dispatchEvent passes them on.
     */
    public boolean processPlayCommand(EventPayload command) {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "processPlayCommand returned: mPlayer == null");
            return false;
        }
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "processTranslate returned: mPlayWindow == null");
            return false;
        }
        if ((command instanceof VideoCommand)) {
            return ((VideoCommand) command).execute(getPlayer(), this);
        }
        return false;
    }

    /**
     * Takes a snapshot to the given output path and returns the SDK code, where 0 means success as
     * dispatchCommand reads it; -1 when there is no play window.
     */
    @Override
    public int getIntProperty(String outputPath) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "snapPic returned: mPlayWindow == null");
            return -1;
        }
        return playWindow.snapPic(outputPath);
    }

    /**
     * Stops recording. The record flag is cleared when stopRecord returns 0 or the window no
     * longer reports recording, and PLAYER_RECORD_STATE_CHANGED is sent in both cases.
     */
    @Override
    public void prepare() {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "stopRecord returned: mPlayWindow == null");
            return;
        }
        int r;
        if (!isFullScreen()) {
            LogUtils.log(TAG, "isTalkEnabled returned: mPlayer == null");
            return;
        }
        r = this.playWindow.stopRecord();
        if ((r == 0) || (!this.playWindow.isRecording())) {
            getPlayer().putBooleanProperty("lc.player.property.PLAYER_RECORD", false);
        }
        dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RECORD_STATE_CHANGED, getPlayer().getPlayerState(), getWinID()));
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Resets the play window's zoom and pan transform only. The saved scale and translation on the
     * player are left as they are.
     */
    @Override
    public void restart() {
        playWindow.setIdentity();
    }

    @Override
    public void seekTo(long time) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "seekAsync returned: mPlayWindow == null");
            return;
        }
        playWindow.seekAsync(time);
    }

    /**
     * Passes the flag to the play window's renderVideo.
     */
    @Override
    public void setAudio(boolean enable) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "renderVideo returned: mPlayWindow == null");
            return;
        }
        PlayWindow win = this.playWindow;
        if (!isFullScreen()) {
            LogUtils.log(TAG, "renderVideo returned: mPlayer == null");
            return;
        }
        win.renderVideo(enable);
    }

    /**
     * Pauses: local files synchronously and others asynchronously. A pause by the user with a
     * source present also resets the speed to the default. The state becomes PAUSE and
     * PAUSE_BY_USER records who paused, before PLAYER_PAUSE_OR_RESUME is sent.
     */
    @Override
    public void setMute(boolean bByUser) {
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.log(TAG, "pauseAsync returned: mPlayWindow == null");
            return;
        }
        if (!isFullScreen()) {
            LogUtils.log(TAG, "pauseAsync returned: mPlayer == null");
            return;
        }
        Player player = getPlayer();
        PlayWindow win = this.playWindow;
        if ((player.getPlayerSource() instanceof LocalFileCamera)) {
            win.pause();
        } else {
            win.pauseAsync();
        }
        PlaySource source = player.getPlayerSource();
        if ((bByUser) && (source != null)) {
            resetSpeedAfterPause();
        }
        player.putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.PAUSE);
        player.putBooleanProperty("lc.player.property.PAUSE_BY_USER", bByUser);
        dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_PAUSE_OR_RESUME, player.getPlayerState(), getWinID()));
    }

    /**
     * Clearing detaches the player in the superclass before REMOVE_CAMERA_SUCCESS is sent, then
     * raises the open icon above the video with the image that fits the cell size. Attaching hides
     * the icon before the superclass stores the player.
     */
    @Override
    public void setPlayer(Player player) {
        if (player == null) {
            super.setPlayer(null);
            dispatchToRoot(new CellWindowEvent(EventID.REMOVE_CAMERA_SUCCESS, getWinID()));
            openIcon.setVisibility(View.VISIBLE);
            bringChildToFront(openIcon);
            if (isSmallWindow) {
                showPlusIcon();
            } else {
                showVideoIcon();
            }
        } else {
            openIcon.setVisibility(View.GONE);
            super.setPlayer(player);
        }
    }

    @Override
    public void setWinPos(int winPos) {
        super.setWinPos(winPos);
    }

    @Override
    public void setWindowRect(Rect rect) {
        super.setWindowRect(rect);
    }

    /**
     * Changes the playback speed. The SDK gets the new speed only while PLAYING and when the
     * source supports it. With canSyncSpeed true the speed is stored and HLS_EXTRACT_FAILED
     * cleared. With false the flag is set, so getPlaySpeed reports 1 even though the SDK may run
     * at, say, 8.
     */
    @Override
    public void setWindowVisible(int sepeed, boolean canSyncSpeed) {
        LogUtils.log(TAG, "changePlaySpeed  " + sepeed + canSyncSpeed);
        if (!isFullScreen()) {
            LogUtils.log(TAG, "getPlayerSource returned: mPlayer == null");
            return;
        }
        Player player = getPlayer();
        PlaySource ps = player.getPlayerSource();
        if (ps == null) {
            return;
        }
        if (getPlayState() == PlayState.PLAYING) {
            if (ps.isSupportSpeedChange()) {
                playWindow.setPlaySpeed(sepeed);
            }
        }
        if (canSyncSpeed) {
            player.putIntProperty("lc.player.property.PLAYER_SPEED", sepeed);
            player.putBooleanProperty("lc.player.property.PROPERTY_HLS_EXTRACT_FAILED", false);
        } else {
            player.putBooleanProperty("lc.player.property.PROPERTY_HLS_EXTRACT_FAILED", true);
        }
        dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SPEED_CHANGED, player.getPlayerState(), getWinID()));
    }

    /**
     * The stop runs on the UI thread. Electronic zoom is closed and PLAYER_STOPPED and
     * PLAYER_BAD_FILE are sent before PLAY_STATE becomes STOPPED, so listeners still see the
     * earlier state during those dispatches.
     */
    @Override
    public void onBadFile(int playerId) {
        LogUtils.log("lcsdk.playerResult", "onBadFile PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onBadFile run returned: mPlayer == null");
                    return;
                }
                LCCellWindow.this.stopInside();
                LCCellWindow.this.getPlayer().putBooleanProperty("lc.player.property.EPTZ_IS_OPENED", false);
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_STOPPED, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_BAD_FILE, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                LCCellWindow.this.getPlayer().putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
            }
        });
    }

    /**
     * Builds one analytics record from the SDK's JSON text. It adds scene and event ids based on
     * the source type, plus network label, background time and country, then encodes it with
     * ByteEncoder and sends it. Any exception, such as text that is not a JSON object or a failed
     * lookup, is printed and nothing is sent.
     */
    @Override
    public void onDataAnalysis(int code, String data) {
        LogUtils.log("225650", "=====>" + data);
        try {
            PlaySource playerSource = getPlayerSource();
            String type = "other";
            String scId = "scReal";
            String evId = "real";
            String play_type = "";
            // Live channels keep scReal/real with type "real". Any source not matched here keeps
            // type "other" with the same live ids.
            if (playerSource instanceof LCChannel) {
                type = "real";
            } else if (playerSource instanceof CloudRecordCamera) {
                type = "playcloudrecord";
                scId = "scCloudRecord";
                evId = "playCloudRecord";
            } else if (playerSource instanceof DevRecordCamera) {
                DevRecordCamera camera = (DevRecordCamera) playerSource;
                // Platforms 2 and above report by-time or by-file playback, chosen by an empty
                // file name, and also write that label into the payload's "type"; lower platforms
                // use one fixed label.
                if (camera.getPlat() >= 2) {
                    type = TextUtils.isEmpty(camera.getFileName()) ? "playbackByTime" : "playbackByFile";
                    play_type = type;
                } else {
                    type = "playbackbydhnopaas";
                }
                scId = "scLocalRecord";
                evId = "playLocalRecord";
            }
            String net = networkTypeName(NetworkUtils.getNetworkType());
            JSONObject playData = new JSONObject(data);
            playData.put("logId", "videoLog");
            playData.put("scId", scId);
            playData.put("evId", evId);
            playData.put("net", net);
            if (!TextUtils.isEmpty(play_type)) {
                playData.put("type", play_type);
            }
            AppForegroundTracker tracker = AppForegroundTracker.getInstance();
            if (tracker != null) {
                playData.put("bgStayTime", tracker.getBackgroundDuration());
            }
            playData.put("country", ProviderRouter.getUserProvider().getUserInfo().getCountry());
            LogUtils.log("225650", "=====>" + playData.toString());
            // Both time arguments get the current time, and the bytes come from String.getBytes()
            // in the platform default charset.
            EventReporter2.trackEncodedV3(type, System.currentTimeMillis(), System.currentTimeMillis(), ByteEncoder.encode(playData.toString().getBytes()), "v3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Posts the file's begin and end times as PLAYER_ON_FILE_TIME on the shared progress event;
     * the final parameters let the Runnable capture them.
     */
    @Override
    public void onFileTime(int playerId, final long startTime, final long totalTime) {
        LogUtils.log("lcsdk.playerResult", "onFileTime PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1) + " beginTime = " + startTime + "endTime = " + totalTime);
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onFileTime run returned: mPlayer == null");
                    return;
                }
                PlayerDataEvent event = LCCellWindow.this.obtainProgressEvent(EventID.PLAYER_ON_FILE_TIME);
                event.setBeginTime(startTime);
                event.setEndTime(totalTime);
                LCCellWindow.this.dispatchToRoot(event);
            }
        });
    }

    /**
     * Only logged; no event or state change follows.
     */
    @Override
    public void onFrameLost(int framesCount) {
        LogUtils.log("lcsdk.playerResult", "onFrameLost PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
    }

    /**
     * Handles intelligent-video text only while PLAYING; it looks only at PTZ limit messages.
     */
    @Override
    public void onIVSInfo(int playerId, String info, long param2, long param3, long param4) {
        LogUtils.logParts("cacheLog ptzMove", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onIVSInfo " + info);
        if (getPlayState() != PlayState.PLAYING)
            return;
        try {
            if (info != null) {
                if (info.contains("PtzLimitStatus")) {
                    // The payload is read from the last "[...]" pair with spaces removed. For
                    // example, "PtzLimitStatus[ 1, 0]" gives "1,0". If either bracket is missing,
                    // substring throws, and the IndexOutOfBoundsException clause below catches it.
                    String temStr = info.substring(info.lastIndexOf("[") + 1, info.lastIndexOf("]")).replace(" ", "");
                    // Exactly two comma-separated values are required: up-down first, then
                    // left-right.
                    String[] ptzLimits = temStr.split(",");
                    if ((ptzLimits == null) || (ptzLimits.length != 2)) {
                        return;
                    }
                    String ptzUpDown = ptzLimits[0];
                    String ptzLeftRight = ptzLimits[1];
                    // Only a limit on at least one axis (1 or -1) is posted, so "0,0" is dropped
                    // and "1,0" is sent. The payload is the string without spaces, set on the
                    // shared PTZ-limit event.
                    if ((ptzUpDown.equals("1")) || (ptzUpDown.equals("-1")) || (ptzLeftRight.equals("1")) || (ptzLeftRight.equals("-1"))) {
                        final String finalTemStr = temStr;
                        uiHandler.post(new Runnable() {
                            public void run() {
                                if (!LCCellWindow.this.isFullScreen()) {
                                    LogUtils.log("apptest.LCCellWindow", "onPlayerResult run returned: mPlayer == null");
                                    return;
                                }
                                CellWindowEvent event = LCCellWindow.this.getPtzLimitEvent();
                                event.setPayload(finalTemStr);
                                LCCellWindow.this.dispatchToRoot(event);
                            }
                        });
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException outOfEx) {
            outOfEx.printStackTrace();
        }
    }

    /**
     * Raw intelligent-video data is ignored.
     */
    @Override
    public void onIVSRawInfo(int playerId, String info, long param2, long param3, long param4) {
    }

    @Override
    public void onNetworkDisconnected(int playerId) {
        LogUtils.log("lcsdk.playerResult", "onNetworkDisconnected PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
    }

    /**
     * Playback has started. On the UI thread it checks the window, isFullScreen(), the CAN_PLAY
     * flag and the source. It then reports timings, clears error flags, sets PLAYING, sends
     * PLAYER_BEGIN, and reapplies the saved zoom and pan.
     */
    @Override
    public void onPlayBegan(int i) {
        LogUtils.log("lcsdk.playerResult", "onPlayBegan PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
        uiHandler.post(new Runnable() {
            public void run() {
                if (ObjectUtils.isNull(LCCellWindow.this.playWindow)) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayBegan run returned: mPlayWindow == null");
                    return;
                }
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayBegan run returned: mPlayer == null");
                    return;
                }
                if (!LCCellWindow.this.getPlayer().getBooleanProperty("lc.player.property.CAN_PLAY")) {
                    return;
                }
                PlaySource playerSource = LCCellWindow.this.getPlayerSource();
                if (playerSource == null) {
                    return;
                }
                LCPlaySource lcPlaySource = (LCPlaySource) playerSource;
                String requestid = lcPlaySource.getStringProperty(AndroidPlayStart.class.getSimpleName());
                if (!TextUtils.isEmpty(requestid)) {
                    // The start time was stored with the request id in startPlayback or
                    // getDeviceId. The cast unboxes it, so a request id without its time would
                    // throw.
                    long oldTime = (Long) lcPlaySource.getSerializableProperty(AndroidPlayStart.class.getSimpleName() + "time");
                    AndroidPlayBegin androidPlayBegin = new AndroidPlayBegin();
                    androidPlayBegin.requestid = requestid;
                    // Any non-zero stream mode is reported as MTS; mode 0 uses the P2P link label,
                    // which requires the source to be a ChannelInfo.
                    androidPlayBegin.playProtocolOnBegin = (LCCellWindow.this.playWindow.getCurStreamMode() != 0) ? "MTS" : LCCellWindow.this.getP2PLinkName((ChannelInfo) playerSource);
                    androidPlayBegin.time = System.currentTimeMillis();
                    androidPlayBegin.channelInfo = playerSource;
                    // cost is the time from play start to first frame; for example, a start 1200
                    // ms ago gives 1200. If no data arrived, firstDataTime is still 0 and the
                    // first-data figure is the raw current time in milliseconds.
                    androidPlayBegin.cost = androidPlayBegin.time - oldTime;
                    lcPlaySource.putProperty(AndroidPlayStart.class.getSimpleName() + "costOfFirstDataToIFrame", Long.valueOf(androidPlayBegin.time - firstDataTime));
                    lcPlaySource.putProperty(AndroidPlayStart.class.getSimpleName() + "totalTime", Long.valueOf(androidPlayBegin.cost));
                    lcPlaySource.putProperty(AndroidPlayerResult.class.getSimpleName(), "success");
                    EventReporter2.setupStub(EventBean.EventType.AndroidPlayBegin.type, androidPlayBegin.toString());
                }
                LCCellWindow.this.syncPlaySpeed();
                // A successful start clears the RTSP auth and video key error flags left by
                // earlier attempts.
                LCCellWindow.this.getPlayer().putBooleanProperty("lc.player.property.RTSP_AUTH_FAILED", false);
                LCCellWindow.this.getPlayer().putBooleanProperty("lc.player.property.VIDEO_KEY_ERROR", false);
                LogUtils.log("performance test", "playing-time--->LCCellWindow:onPlayBegan PlayerID = " + (LCCellWindow.this.isFullScreen() ? LCCellWindow.this.getPlayer().getPlayerState() : -1));
                LCCellWindow.this.getPlayer().putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.PLAYING);
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_BEGIN, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                // Scale and translation saved by onZoom and isTranslateHandled are reapplied only
                // when the scale exceeds 1 by more than 0.0001 or a translation is non-zero;
                // resetZoom's values leave the picture untouched.
                float scale = LCCellWindow.this.getPlayer().getFloatProperty("lc.player.property.SCALE_RATIO");
                if (ObjectUtils.isNull(LCCellWindow.this.playWindow)) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayBegan run returned: mPlayWindow == null");
                } else if (scale - 1.0F > 0.0001) {
                    LCCellWindow.this.playWindow.doEZooming(scale);
                }
                float tranX = LCCellWindow.this.getPlayer().getFloatProperty("lc.player.property.TRANSLATE_X");
                float tranY = LCCellWindow.this.getPlayer().getFloatProperty("lc.player.property.TRANSLATE_Y");
                if (ObjectUtils.isNull(LCCellWindow.this.playWindow)) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayBegan run returned: mPlayWindow == null");
                    return;
                }
                if ((tranX != 0.0F) || (tranY != 0.0F)) {
                    LCCellWindow.this.playWindow.doTranslating(tranX, tranY);
                    return;
                }
            }
        });
    }

    /**
     * PLAYER_FINISHED_BEGIN is sent before the stream is stopped, then PLAYER_STOPPED and
     * PLAYER_FINISHED, with PLAY_STATE set to FINISHED last. stopInside does nothing here when
     * PLAY_FINISH_NOT_STOP is set.
     */
    @Override
    public void onPlayFinished(int playerId) {
        LogUtils.log("lcsdk.playerResult", "onPlayFinished PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayFinished run returned: mPlayer == null");
                    return;
                }
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_FINISHED_BEGIN, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                LCCellWindow.this.stopInside();
                LCCellWindow.this.getPlayer().putBooleanProperty("lc.player.property.EPTZ_IS_OPENED", false);
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_STOPPED, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                LCCellWindow.this.dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_FINISHED, LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID()));
                LCCellWindow.this.getPlayer().putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.FINISHED);
            }
        });
    }

    /**
     * Reports the SDK result code and error type with its cost since play start when a request id
     * exists. The SourceInfo event carrying code and type is dispatched even when no report is
     * made.
     */
    @Override
    public void onPlayerResult(int i, final String code, final int errType, final String pString) {
        LogUtils.log("lcsdk.playerResult", "onPlayerResult mPlayer.getPlayerID() = " + (isFullScreen() ? getPlayer().getPlayerState() : -1) + " code = " + code + "type = " + errType);
        LogUtils.log("performance test", "playing-time--->LCCellWindow:onPlayerResult PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1));
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayerResult run returned: mPlayer == null");
                    return;
                }
                PlaySource playerSource = LCCellWindow.this.getPlayerSource();
                // This cast assumes every source that reaches this window is an LCPlaySource. A
                // null source passes the cast and skips the report below.
                LCPlaySource lcPlaySource = (LCPlaySource) playerSource;
                String requestid = lcPlaySource == null ? null : lcPlaySource.getStringProperty(AndroidPlayStart.class.getSimpleName());
                if (!TextUtils.isEmpty(requestid)) {
                    long oldTime = (Long) lcPlaySource.getSerializableProperty(AndroidPlayStart.class.getSimpleName() + "time");
                    AndroidPlayerResult playerResult = new AndroidPlayerResult();
                    playerResult.requestid = requestid;
                    playerResult.time = System.currentTimeMillis();
                    playerResult.code = code;
                    playerResult.type = errType;
                    playerResult.cost = playerResult.time - oldTime;
                    playerResult.channelInfo = playerSource;
                    EventReporter2.setupStub(EventBean.EventType.AndroidPlayerResult.type, playerResult.toString());
                }
                LCCellWindow.this.dispatchToRoot(new SourceInfo(LCCellWindow.this.getPlayer().getPlayerState(), LCCellWindow.this.getWinID(), code, errType));
            }
        });
    }

    /**
     * Posts the played time as PLAYER_TIME on the shared progress event.
     */
    @Override
    public void onPlayerTime(int playerId, final long time) {
        LogUtils.log("lcsdk.playerResult", "onPlayerTime PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1) + " time = " + time);
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onPlayerTime run returned: mPlayer == null");
                    return;
                }
                PlayerDataEvent event = LCCellWindow.this.obtainProgressEvent(EventID.PLAYER_TIME);
                event.setPlayedTime(time);
                LCCellWindow.this.dispatchToRoot(event);
            }
        });
    }

    /**
     * A non-empty status JSON is logged and forwarded unchanged to EventReporter2 under
     * "_LCSDKLogInfo"; empty or null text is ignored.
     */
    @Override
    public void onProgressStatus(int code, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onProgressStatus ", json);
        EventReporter2.setupStub("_LCSDKLogInfo", json);
    }

    /**
     * Every data callback is posted. Only the first one after a reset records firstDataTime, and
     * each dispatch reuses the shared progress event with the new count.
     */
    @Override
    public void onReceiveData(int i, final int count) {
        uiHandler.post(new Runnable() {
            public void run() {
                if (!LCCellWindow.this.isFullScreen()) {
                    LogUtils.log("apptest.LCCellWindow", "onReceiveData run returned: mPlayer == null");
                    return;
                }
                if (firstDataTime == 0) {
                    firstDataTime = System.currentTimeMillis();
                }
                PlayerDataEvent event = LCCellWindow.this.obtainProgressEvent(EventID.PLAYER_ON_RECEIVE_DATA);
                event.setDataCount(count);
                LCCellWindow.this.dispatchToRoot(event);
            }
        });
    }

    /**
     * Record-stop results are ignored; prepare tracks the record state itself.
     */
    @Override
    public void onRecordStop(int playerId, int result) {
    }

    @Override
    public void onResolutionChanged(int playerId, int width, int height) {
        // Only logged; the cell layout does not react to stream resolution.
        LogUtils.log("lcsdk.playerResult", "onResolutionChanged PlayerID = " + (isFullScreen() ? getPlayer().getPlayerState() : -1) + " width = " + width + "height = " + height);
    }

    /**
     * Sends the new size under "cell_window_width" and "cell_window_height" before choosing the
     * open icon for the new height.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Bundle bundle = new Bundle();
        bundle.putInt("cell_window_width", width);
        bundle.putInt("cell_window_height", height);
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SIZE_CHANGED, getWinID(), bundle));
        refreshMinimizedIcon(height);
    }

    @Override
    public void onSingleTap(MotionEvent event) {
        // A tap inside the central square while the open icon is visible selects the cell and asks
        // to add a camera. When the parent reports isRecording(), the tap point goes along as a
        // float[]{x, y} under "SELECTED_POINT". Any other tap only selects.
        if ((!ObjectUtils.isNull(openIcon)) && (openIcon.isShown()) && (isInsideCenter(hitRadiusDp, event.getX(), event.getY()))) {
            sendWindowEvents(EventID.WINDOW_SELECTED, EventID.ADD_CAMERA);
        } else if (getVideoView().isRecording()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_POINT", new float[]{event.getX(), event.getY()});
            dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, getWinID(), bundle));
        } else {
            sendWindowEvents(EventID.WINDOW_SELECTED);
        }
    }

    /**
     * A non-empty stream log JSON is logged and forwarded unchanged under "StreamAppLogInfo";
     * empty or null text is ignored.
     */
    @Override
    public void onStreamLogInfo(int code, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onStreamLogInfo ", json);
        EventReporter2.setupStub("StreamAppLogInfo", json);
    }

    /**
     * Treated as a stop that was not clicked by the user.
     */
    @Override
    public void stop() {
        stop(false);
    }

    /**
     * Does nothing when isFullScreen() is false or the state is FINISHED, STOPPED or null, so
     * repeated stops are ignored. Otherwise it stops the stream, closes electronic zoom, records
     * whether the user clicked stop, sets STOPPED and sends PLAYER_STOPPED.
     */
    @Override
    public void stop(boolean isClickStop) {
        if (!isFullScreen()) {
            LogUtils.log(TAG, "onPlayBegan run returned: mPlayer == null");
            return;
        }
        if (!((getPlayState() != PlayState.FINISHED) && (getPlayState() != PlayState.STOPPED))) {
            return;
        }
        if (getPlayState() == null) {
            return;
        }
        LogUtils.log(TAG, " stop()");
        stopInside();
        getPlayer().putBooleanProperty("lc.player.property.EPTZ_IS_OPENED", false);
        getPlayer().putBooleanProperty("lc.player.property.STOP_BY_USER", isClickStop);
        getPlayer().putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
        dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_STOPPED, getPlayer().getPlayerState(), getWinID()));
    }

    /**
     * A plain Handler bound to the Looper of the constructing thread; it keeps the Context only
     * through a WeakReference.
     */
    static class ContextHandler extends Handler {
        Reference<Context> contextRef;

        ContextHandler(Context ctx) {
            contextRef = new WeakReference<>(ctx);
        }
    }
}
