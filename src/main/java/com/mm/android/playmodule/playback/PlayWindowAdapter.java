/*
 * Supplies one cover overlay view per video window and turns player callbacks into cover state
 * changes. getView inflates a cover layout the first time a window asks for a view, wraps it in a
 * CoverView and registers it in windowViews under the window id. It also subscribes this adapter
 * to the video view's window events. After that, every callback and public helper looks up the
 * CoverView and returns quietly when none exists. Play begin records currentWinId, which
 * closeCurrentWindow and hideCurrentWindowCover target. onPlayerClosed releases all covers and
 * clears the listeners and config. Many callbacks are left empty here and are overridden by
 * subclasses.
 */
package com.mm.android.playmodule.playback;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lorreno.videoview.EventID;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerEventListener;
import com.lorreno.videoview.PlayerListenerAdapter;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PlayWindowAdapter extends PlayerListenerAdapter implements PlayerEventListener {

    protected final String tag = getClass().getSimpleName();
    protected final LCVideoView videoView;
    /**
     * Maps window id to cover and is filled only in getView. SparseArray returns null for ids
     * never put, which is why every lookup checks for null.
     */
    protected final SparseArray<CoverView> windowViews;

    /**
     * Root view of the most recently inflated cover, read by showCoverIfHidden; it stays null
     * until getView first inflates one.
     */
    View coverView;
    /**
     * Set through setHostActivity; while it is null, isLandscape reports false.
     */
    FragmentActivity activity;

    /**
     * The last window whose play began, written by onVolumeChange; it defaults to 0 before any
     * play begins.
     */
    int currentWinId;
    /**
     * Defaults to true, so the PiP button stays hidden unless the five-argument constructor passes
     * false.
     */
    boolean pipButtonDisabled = true;
    /**
     * Set through setPopMode and read by subclasses to decide whether to fade out the current
     * cover and post PiP events.
     */
    boolean isInPopMode;

    protected CoverView.CoverActionListener listener;
    protected CoverView.CheckImageListener checkImageListener;
    protected PlayViewConfig config;

    /**
     * Shared by both protected constructors, so the video view and the cover map are always set
     * before anything else.
     */
    private PlayWindowAdapter(LCVideoView videoView) {
        this.videoView = videoView;
        this.windowViews = new SparseArray<>();
    }

    protected PlayWindowAdapter(LCVideoView videoView, CoverView.CoverActionListener listener, CoverView.CheckImageListener checkImageListener, PlayViewConfig config) {
        this(videoView);
        this.listener = listener;
        this.checkImageListener = checkImageListener;
        this.config = config;
    }

    protected PlayWindowAdapter(LCVideoView videoView, CoverView.CoverActionListener listener, CoverView.CheckImageListener checkImageListener, PlayViewConfig config, boolean pipButtonDisabled) {
        this(videoView);
        this.listener = listener;
        this.checkImageListener = checkImageListener;
        this.config = config;
        this.pipButtonDisabled = pipButtonDisabled;
    }

    /**
     * Re-lays out the cover for the current maximize state; onModeChange routes here with its rule
     * id.
     */
    private void refreshWindowCover(int win_id, int mode){
        CoverView view = windowViews.get(win_id);
        if (view == null){
            return;
        }
        boolean maximize = videoView.isMaximized();
        view.updateLayout(maximize);
    }

    @Override
    public void onEnhance(int winID){
        LogUtils.info(tag, "onPlayStopped: winID == " + winID);
        CoverView view = windowViews.get(winID);
        if (view == null){
            return;
        }
        view.showRootView();
        view.hideSpeedTips();
        view.resetSpeedTimer();
        view.reportPlayStop();
    }

    @Override
    public void onGlobalState(int winID, boolean ok){
        CoverView coverView = windowViews.get(winID);
        if(coverView == null)
            return;
        LogUtils.debug(tag, "onKeyMismatch: winID == " + winID);
        coverView.showRootView();
        coverView.showCoverUrl(null);
        coverView.showLockedView();
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }

    @Override
    public void onModeChange(int winID, int ruleFlag, int ruleid){
        refreshWindowCover(winID, ruleid);
    }

    @Override
    public void onVideoAvailable(int winID){
        LogUtils.debug(tag, "onLoading: winID == " + winID);
        CoverView coverView = windowViews.get(winID);
        if(coverView == null)
            return;
        // Example: a record source with PLAY_NEXT_RECORD set shows the root view and stops there.
        // A live LCChannel, or a record without that entry, also gets showWaitingPreset(false).
        PlaySource playerSource2 = videoView.getPlayerSource2(winID);
        boolean isChannel = playerSource2 != null && playerSource2 instanceof LCChannel;
        boolean hasNextRecord = videoView.hasWindowData(winID, "PLAY_NEXT_RECORD");
        coverView.showRootView();
        if(hasNextRecord && !isChannel){
            return;
        }
        coverView.showWaitingPreset(false);
    }

    @Override
    public void onVolumeChange(int win_id) {
        // currentWinId is updated before the lookup, so it changes even when the window has no
        // cover.
        currentWinId = win_id;
        LogUtils.info(tag, "onPlayBegin: winID == " + win_id + " isInPopMode: " + this.isInPopMode);
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.showRootView();
        coverView.hideWaiting();
        coverView.hideControls();
        coverView.resetView();
        coverView.updateStreamInfo();
        coverView.startStaticsTimer();
    }

    @Override
    public void onWindowStatus(int winID, boolean ok, String extra) {
        // Window status is forwarded to onGlobalState; extra is not passed on.
        onGlobalState(winID, ok);
    }

    @Override
    public void onPlayerClosed() {
        // Releases every cover first, then drops the listener, the check-image listener and the
        // config. Covers created by later getView calls would receive null for all three.
        for (int i = 0; i < windowViews.size(); i++) {
            CoverView coverView = windowViews.valueAt(i);
            if(coverView == null){
                continue;
            }
            coverView.release();
        }
        this.checkImageListener = null;
        this.listener = null;
        this.config = null;
    }

    @Override
    public View getView(final int win_id, View convertView, ViewGroup parent) {
        // Only a null convertView triggers setup. A recycled view is returned as is and keeps the
        // CoverView bound to the win_id it was first created for. Each new cover also registers
        // this adapter with the video view again, and its PiP button starts hidden unless the view
        // is maximized.
        CoverView holder;
        if (convertView == null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.play_module_media_play_cover_view_layout, parent, false);
            coverView = convertView;
            holder = new CoverView(convertView, win_id);
            convertView.setTag(holder);
            holder.setPlayer(videoView);
            holder.setListener(listener);
            holder.setOnCheckImageListener(checkImageListener);
            holder.setCoverParam(config);
            windowViews.put(win_id, holder);
            videoView.addWindowListener(this);
            if(!videoView.isMaximized()){
                holder.hidePipButton();
            }
        }
        return convertView;
    }

    public boolean isWindowVisible(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return false;
        }
        // The answer comes from the cover's decode-action flag; a window without a cover reports
        // false.
        return coverView.isDecodeAction();
    }

    public boolean isWindowActive(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return false;
        }
        // Reports the cover's auth-failed state; a window without a cover reports false.
        return coverView.isAuthFailed();
    }

    public boolean isLandscape(){
        if(activity == null){
            return false;
        }
        // Reads the host activity's current configuration on each call, so the result follows
        // rotations without caching.
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = false;
        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }
        return isLandscape;
    }

    public void showCoverIfHidden(){
        // coverView is the root of the last inflated cover and starts null, so getView must have
        // run at least once. When that root isn't VISIBLE, the current window's cover root is
        // shown through setCoverVisible(true).
        if (coverView.getVisibility() != View.VISIBLE) {
            setCoverVisible(true);
        }
    }


    /**
     * Fades out the cover root of currentWinId, the last window whose play began.
     */
    public void closeCurrentWindow(){
        CoverView coverView = windowViews.get(currentWinId);
        if(coverView == null) return;
        coverView.fadeOutRootView();
    }

    @Override
    public void onEnd(int win_id) {
        // A window that is not playing, including one with no play state yet, gets its cover root
        // shown; a playing window is left alone.
        if (videoView.getPlayState(win_id) == null || videoView.getPlayState(win_id) != PlayState.PLAYING) {
            CoverView coverView = windowViews.get(win_id);
            if (coverView == null) {
                return;
            }
            coverView.showRootView();
        }
    }

    public void updateCover(int win_id) {
        CoverView coverView = windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.fadeOutCover();
    }

    public void hidePipButton(int win_id) {
        CoverView coverView = windowViews.get(win_id);
        if (coverView != null) {
            coverView.hidePipButton();
        }
    }

    public boolean isPlaying(int win_id){
        return videoView.getPlayState(win_id) == PlayState.PLAYING;
    }

    public void setHostActivity(FragmentActivity activity){
        this.activity = activity;
    }

    /**
     * true shows the current window's cover root through hideCurrentWindowCover, and false fades
     * it out through closeCurrentWindow.
     */
    public void setCoverVisible(boolean visibility){
        LogUtils.log("setCoverRootViewVisibility - visibility: " + visibility);
        if(visibility) {
            hideCurrentWindowCover();
        } else {
            closeCurrentWindow();
        }
    }

    public void setPopMode(boolean isPopMode){
        this.isInPopMode = isPopMode;
    }

    public void setPipButtonVisible(int win_id, boolean visibility){
        LogUtils.log("setPipBtnVisibility - visibility: " + visibility);
        if(visibility){
            showPipButton(win_id);
        }else{
            hidePipButton(win_id);
        }
    }

    @Override
    public void onOutput(int winID) {
        CoverView coverView = windowViews.get(winID);
        if(coverView == null){
            return;
        }
        // When recording is on, the timer starts and the elapsed time is shown. When it is off,
        // the timer resets and the time is hidden.
        if(videoView.isRecording(winID)){
            coverView.startRecordingTimer();
            coverView.showRecordingTime();
        }else{
            coverView.resetRecordingTimer();
            coverView.hideRecordingTime();
        }
    }

    @Override
    public void onPlayFinished(int winID){
        CoverView coverView = windowViews.get(winID);
        if (coverView == null) {
            return;
        }
        // Example: a record source that finishes with a NEXT_RECORD object or a PLAY_NEXT_RECORD
        // flag returns early and leaves the cover as it is. A live LCChannel always gets the
        // replay cover, even when those entries exist.
        PlaySource playerSource2 = videoView.getPlayerSource2(winID);
        boolean isChannel = playerSource2 != null && playerSource2 instanceof LCChannel;
        RecordInfo record = (RecordInfo) videoView.getWindowData(winID, "NEXT_RECORD");
        boolean hasNextRecord = videoView.hasWindowData(winID, "PLAY_NEXT_RECORD");
        if(!isChannel && (record != null || hasNextRecord)){
            return;
        }
        coverView.showRootView();
        boolean maximize = videoView.isMaximized();
        coverView.showReplay(maximize);
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }


    @Override
    public void onReceiveData(int winID, int dataLength) {
        CoverView view = windowViews.get(winID);
        if(view == null) return;
        // Each received chunk's length is added to the cover's byte statistics.
        view.addStatBytes(dataLength);
    }

    public void showLockButton(int win_id){
        LogUtils.debug(tag, "showLockBtn: winID == " + win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Skipped while loading or playing; otherwise the auth-failed cover is shown, sized for
        // the maximize state.
        PlayState state = videoView.getPlayState(win_id);
        if(state == PlayState.LOADING || state == PlayState.PLAYING){
            return;
        }
        boolean maximize = this.videoView.isMaximized();
        coverView.showAuthFailed(maximize);
    }

    public void loadCoverImage(int win_id, String uri, SimpleImageLoadingListener imgListener, DeviceFileImageDecoder decoder){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // The URI, load listener and decoder are all handed to the cover, which does the image
        // loading.
        coverView.showCoverWithListener(uri, imgListener, decoder);
    }


    public void setWindowStatus(int win_id, int showType){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Like the lock helpers, this leaves a loading or playing window unchanged, and the
        // drawable for showType is shown only on an idle window.
        PlayState state = videoView.getPlayState(win_id);
        if(state == PlayState.LOADING || state == PlayState.PLAYING){
            return;
        }
        coverView.showCoverDrawable(showType);
    }

    public void setCoverImage(int win_id, String uri) {
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.showCoverUrl(uri);
    }

    public void setCoverText(int winID, String text) {
        CoverView coverView = windowViews.get(winID);
        if(coverView == null){
            return;
        }
        coverView.showCoverUrlPlain(text);
    }

    public void hideCurrentWindowCover(){
        CoverView coverView = windowViews.get(currentWinId);
        if(coverView == null) return;
        coverView.showRootView();
    }

    @Override
    public void onUserData(int win_id, String text, int code){
        // The text and code go into an error tip laid out for the maximize state, and then the
        // speed tips and timer are cleared.
        LogUtils.info(tag, "onPlayError: winID == " + win_id + " isInPopMode: " + this.isInPopMode);
        CoverView coverView = windowViews.get(win_id);
        if (coverView == null){
            return;
        }
        coverView.showRootView();
        boolean isMaximized = this.videoView.isMaximized();
        coverView.showErrorTip(text, code, isMaximized);
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }

    public void showLockCover(int index) {
        LogUtils.debug(tag, "showLockBtn: winID == " + index);
        CoverView coverView = this.windowViews.get(index);
        if (coverView == null) {
            return;
        }
        // Only an idle window gets the locked view; a loading or playing one keeps its current
        // cover.
        PlayState state = this.videoView.getPlayState(index);
        if (state == PlayState.LOADING || state == PlayState.PLAYING) {
            return;
        }
        coverView.showLockedView();
    }

    public void showPipButton(int winID){
        LogUtils.log("showPipBtn - isDisableShowPipBtn: " + pipButtonDisabled);
        // A disabled adapter returns before touching the cover. Otherwise the button appears only
        // for an LCChannel source in a maximized, playing, portrait view and is hidden in every
        // other case, for example a playing channel after rotating to landscape.
        if(pipButtonDisabled){
            return;
        }
        CoverView coverView = windowViews.get(winID);
        if(coverView != null){
            PlaySource playSource = videoView.getPlayerSource2(winID);
            if(playSource instanceof LCChannel && videoView.isMaximized() && isPlaying(winID) && !isLandscape()){
                coverView.showPipButton();
            }else{
                coverView.hidePipButton();
            }
        }
    }

    public void updateRecordButton(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        PlayState state = this.videoView.getPlayState(win_id);
        if (state == PlayState.LOADING || state == PlayState.PLAYING) {
            return;
        }
        PlaySource playerSource2 = this.videoView.getPlayerSource2(win_id);
        // Cloud and device record sources that are encrypted but have no password get the locked
        // view instead of a play button. Every other idle source gets the play button, and loading
        // or playing windows are skipped above.
        if ((playerSource2 instanceof CloudRecordCamera) || (playerSource2 instanceof DevRecordCamera)) {
            EncryptedSource encryptedSource = (EncryptedSource)playerSource2;
            //云录像和设备录像夹密处理
            if (TextUtils.isEmpty(encryptedSource.getPassword()) && encryptedSource.isEncrypt()) {
                coverView.showLockedView();
            } else {
                coverView.showPlayButton();
            }
        } else {
            coverView.showPlayButton();
        }

    }
    public void showMenuButton(int win_id){
        LogUtils.debug(tag, "showLockBtn: winID == " + win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Shows the power-saving cover with no play-state check, unlike the lock helpers.
        coverView.showPowerSaving();
    }

    public void setDisplayMode(int winID , int topPadding){
        CoverView coverView = windowViews.get(winID);
        if(coverView == null){
            return;
        }
        // Only the top padding is applied, and it is forwarded unchanged to the cover.
        coverView.setTopPadding(topPadding);
    }

    //---------------------------------------以下是空实现--------------------------------------------

    @Override
    public void onBehaviour(int win_id) {
    }

    @Override
    public void onPause2(int win_id) {
    }

    @Override
    public void onWindowGone(int win_id) {

    }

    @Override
    public void onMedia(int win_id) {
    }

    @Override
    public void onMessage(int win_id, String message) {
    }

    @Override
    public void onNetwork(int win_id) {
    }

    @Override
    public void onZoom(int win_id) {
    }

    @Override
    public void onPageChange(int win_id, int resultcode, int pagecount, PageChange change) {
    }

    @Override
    public void onXAxis(int win_id) {
    }

    @Override
    public void onPosition(int win_id, float x, float y) {
    }

    @Override
    public void onUpdate(int win_id) {
    }

    @Override
    public void onMute(int win_id) {
    }

    @Override
    public void onQuality(int win_id) {
    }

    @Override
    public void onKeyChange(int win_id, int eventid, int storageIndex, PageChange change) {
    }

    @Override
    public void onFrameChange(int win_id) {
    }

    @Override
    public void onAbort(int win_id) {
    }

    @Override
    public void onTimeout(int win_id) {
    }

    @Override
    public void onOpen(int win_id) {
    }

    @Override
    public void onYieldState(int win_id, boolean mixed) {

    }

    @Override
    public void onGotoTime(int win_id) {
    }

    @Override
    public void onFileTime(int win_id, long total, long endtime) {
    }

    @Override
    public void onBadFile(int win_id) {
    }

    @Override
    public void onPlayerTime(int win_id, long time) {
    }

    @Override
    public void onEvent(EventID eventid, int resultcode, int status, Object extr) {

    }

    @Override
    public void onWindowSelected(int winID) {
    }

}
