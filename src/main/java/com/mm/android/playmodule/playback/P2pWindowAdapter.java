/*
 * Extends the base window adapter with P2P cover handling and drives picture-in-picture from
 * player callbacks. The stop, key-mismatch and error handlers share one pattern. First they hide
 * the PiP button. Then, in pop mode while portrait, they fade out the current window's cover and
 * post evPipPause on the default EventBus, or in landscape they post evPipPlay. The play-begin
 * handler instead shows the PiP button unless it is disabled, and posts evPipPlay in both
 * branches. Cover lookups go through the inherited windowViews map and return quietly for unknown
 * ids.
 */
package com.mm.android.playmodule.playback;

import app.base.DebugConfig;

import com.lorreno.videoview.EventID;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.playback2.VideoViewProvider;

import org.greenrobot.eventbus.EventBus;

public class P2pWindowAdapter extends PlayWindowAdapter {

    private final String logTag = P2pWindowAdapter.class.getSimpleName();
    private VideoViewProvider p2pManager;

    public P2pWindowAdapter(LCVideoView videoView, CoverView.CoverActionListener listener, VideoViewProvider manager, PlayViewConfig config) {
        // No check-image listener is passed for P2P windows, so covers built by the base getView
        // receive null for it.
        super(videoView, listener, null, config);
        this.p2pManager = manager;
    }

    /**
     * Called from onPosition, so a window's cover refreshes its stream info whenever a position
     * event arrives for that window.
     */
    private void showP2pView(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        LogUtils.debug(logTag, "showP2pView: winID == " + win_id);
        coverView.updateStreamInfo();
    }

    public void resetWindowView(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.hideRecordingTip();
    }

    public void showLoadingView(int win_id) {
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        if(DebugConfig.isDebug()){
            coverView.removeP2pTip();
        }else{
            coverView.removeP2pTip();
        }
    }

    @Override
    public void onBehaviour(int win_id) {
        LogUtils.debug(logTag, "showEmptyCellView: winID == " + win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        if(DebugConfig.isDebug()){
            coverView.hideP2pTip();
            coverView.removeP2pTip();
        }else{
            coverView.hideP2pTip();
            coverView.removeP2pTip();
        }
    }

    public void hideRecordView(int win_id) {
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.removeTalkTip();
    }

    public void setStatusText(int win_id, String text){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // setStatusText and refreshCover both hand their string to loadDeviceCover, so status text
        // is handled exactly like a cover key.
        coverView.loadDeviceCover(text);
    }

    public void refreshCover(int win_id, String key){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.loadDeviceCover(key);
    }

    public void setAudioEnabled(int win_id, boolean audioEnabled){
        CoverView coverView = windowViews.get(win_id);
        if (coverView == null){
            return;
        }
        // The close button's layout depends on whether the video view is maximized, so that state
        // is read when the call is made.
        boolean isMaximized = videoView.isMaximized();
        coverView.updateCloseButton(audioEnabled, isMaximized);
    }

    @Override
    public void onEnhance(int win_id) {
        LogUtils.info(logTag, "onPlayStopped: winID == " + win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Every transient overlay is cleared first (speed tips and timer, waiting state, P2P tip,
        // recording tip), so a stopped window keeps none of them whatever caused the stop.
        coverView.reportPlayStop();
        coverView.resetSpeedTimer();
        coverView.hideSpeedTips();
        coverView.resetWaiting();
        coverView.hideP2pTip();
        coverView.removeP2pTip();
        coverView.hideRecordingTip();
        // Only a window stopped by the user shows its channel snapshot and a play button. A
        // missing channelInfo entry gives an empty picture URL rather than a null channel
        // dereference.
        boolean stoppedByUser = videoView.hasWindowData(win_id, "lc.player.property.STOP_BY_USER");
        if(stoppedByUser){
            DHChannel channel = (DHChannel)videoView.getWindowData(win_id, "channelInfo");
            String picUrl = channel != null ? channel.getPicUrl() : "";
            coverView.showCoverUrl(picUrl);
            coverView.showPlayButton();
        }
        hidePipButton(win_id);
        // In portrait pop mode the floating window ends and listeners are told to pause PiP, and
        // in landscape evPipPlay is posted. In portrait outside pop mode nothing is posted.
        if(isInPopMode && !isLandscape()){
            closeCurrentWindow();
            EventBus.getDefault().post(new ActionEvent("evPipPause"));
        }else if(isLandscape()){
            EventBus.getDefault().post(new ActionEvent("evPipPlay"));
        }
    }

    public void setMuted(int win_id, boolean muted) {
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        boolean isMaximized = videoView.isMaximized();
        coverView.showMasked(muted, isMaximized);
    }

    public void showSnapshot(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.showNoRecordTip();
    }

    @Override
    public void onGlobalState(int win_id, boolean run){
        LogUtils.log("onKeyMismatch - winID: " + win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // run chooses which failure cover appears: true shows the auth-failed view sized for the
        // maximize state, and false shows the locked view.
        coverView.showRootView();
        if(run){
            coverView.showAuthFailed(videoView.isMaximized());
        }else{
            coverView.showLockedView();
        }
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
        //禁用画中画
        hidePipButton(win_id);
        if(isInPopMode && !isLandscape()){
            closeCurrentWindow();
            EventBus.getDefault().post(new ActionEvent("evPipPause"));
        }else if(isLandscape()){
            EventBus.getDefault().post(new ActionEvent("evPipPlay"));
        }
    }

    public void showSettingsCover(int win_id){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.showOfflineState(true);
    }

    public void setTalkEnabled(int win_id, boolean isTalking) {
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Outside debug builds the P2P tip is only removed. In debug builds it is added with the
        // talking flag.
        if(!DebugConfig.isDebug()){
            coverView.removeP2pTip();
        }else{
            coverView.addP2pTip(isTalking);
        }
    }

    public void setOverlayText(int win_id, String text){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        coverView.showTalkTip(text);
    }

    @Override
    public void onMessage(int win_id, String message){
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        // Messages appear as a PTZ zoom tip only while the window is playing; in any other state
        // they are dropped.
        PlayState state = videoView.getPlayState(win_id);
        if(state != PlayState.PLAYING){
            return;
        }
        coverView.showPtzZoom(message);
    }

    @Override
    public void onNetwork(int win_id){
        // The base handling runs first. After that, only the selected window reacts. A paused
        // window gets the play button and, in pop mode, the current cover fades out with
        // evPipPause. A playing window hides its controls.
        super.onNetwork(win_id);
        if(win_id != videoView.getSelectedWinID()){
            return;
        }
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        if(PlayState.PAUSE == videoView.getPlayState(win_id)){
            coverView.showPlayButton();
            if(isInPopMode){
                closeCurrentWindow();
                EventBus.getDefault().post(new ActionEvent("evPipPause"));
            }
        }else if(PlayState.PLAYING == videoView.getPlayState(win_id)){
            coverView.hideControls();
        }
    }

    @Override
    public void onUpdate(int win_id){
        // win_id is ignored: speed tips and recording time are cleared on every registered cover.
        for(int i = 0; i < windowViews.size(); i ++){
            CoverView coverView = windowViews.valueAt(i);
            if(coverView == null){
                continue;
            }
            coverView.hideSpeedTips();
            coverView.hideRecordingTime();
        }
    }

    @Override
    public void onVolumeChange(int win_id) {
        // The base handler records this window as currentWinId and resets its cover, and
        // closeCurrentWindow below relies on that id.
        super.onVolumeChange(win_id);
        // showPipButton checks the same flag itself and also requires a maximized, playing,
        // portrait LCChannel window.
        if(!pipButtonDisabled) {
            showPipButton(win_id);
        }
        // Both branches post evPipPlay; only portrait pop mode also fades out the current window's
        // cover.
        if(isInPopMode && !isLandscape()){
            closeCurrentWindow();
            EventBus.getDefault().post(new ActionEvent("evPipPlay"));
        }else if(isLandscape()){
            EventBus.getDefault().post(new ActionEvent("evPipPlay"));
        }
    }

    @Override
    public void onWindowSelected(int winID) {
        if(windowViews == null){
            return;
        }
        CoverView coverView = windowViews.get(winID);
        if(coverView == null){
            return;
        }
        coverView.showRootView();
    }

    @Override
    public void onPlayerClosed() {
        super.onPlayerClosed();
        // The provider reference is dropped after the base class has released every cover and
        // cleared its listeners and config.
        this.p2pManager = null;
    }

    @Override
    public void onEnd(int win_id){
        // Walks every registered cover. It uses the loop position i to query play and recording
        // state, updates speed tips and recording time to match, and resets each cover's
        // offline-help pressed flag.
        for(int i = 0; i < windowViews.size(); i ++){
            CoverView coverView = windowViews.valueAt(i);
            if(coverView == null){
                continue;
            }
            if(videoView.getPlayState(i) == PlayState.PLAYING){
                coverView.updateSpeedTips();
            }
            if(videoView.isRecording(i)){
                coverView.showRecordingTime();
            }
            coverView.resetOfflineHelpPressed();
        }
    }

    @Override
    public void onPosition(int win_id, float x, float y){
        LogUtils.debug(logTag, "onWindowSelected: winID == " + win_id);
        // A position event only refreshes the window's stream info; the coordinates are not used
        // here.
        showP2pView(win_id);
    }

    @Override
    public void onUserData(int win_id, String text, int flag){
        // The base handler shows the error tip with the text and code. PiP is then hidden,
        // followed by the same pop-mode and orientation branching as the stop handler.
        super.onUserData(win_id, text, flag);
        hidePipButton(win_id);
        if(isInPopMode && !isLandscape()){
            closeCurrentWindow();
            EventBus.getDefault().post(new ActionEvent("evPipPause"));
        }else if(isLandscape()){
            EventBus.getDefault().post(new ActionEvent("evPipPlay"));
        }
    }

    @Override
    public void onEvent(EventID eventid, int win_id, int state, Object extr){
        // Only PTZ limit events are handled, and only for a playing window. extr must then be a
        // String, or the cast throws ClassCastException.
        if(EventID.PLAYER_ON_PTZ_LIMIT_STATUS == eventid){
            CoverView coverView = windowViews.get(win_id);
            if(coverView == null){
                return;
            }
            PlayState playState = videoView.getPlayState(win_id);
            if(playState != PlayState.PLAYING){
                return;
            }
            coverView.showPtzLimit((String)extr);
        }
    }

    public void hideBottomBar(int winID) {
        CoverView coverView = windowViews.get(winID);
        if(coverView == null){
            return;
        }
        // Hides the blurred cover layer; despite the method name, no bar view is touched directly.
        coverView.hideBlurCover();
    }

    @Override
    public void onZoom(int win_id){
        // After the base call, the cover shows a refresh control sized for the maximize state and
        // clears the speed tips and timer.
        super.onZoom(win_id);
        CoverView coverView = windowViews.get(win_id);
        if(coverView == null){
            return;
        }
        LogUtils.debug(logTag, "onPlayError: winID == " + win_id);
        coverView.showRootView();
        coverView.showRefresh(videoView.isMaximized());
        coverView.hideSpeedTips();
        coverView.resetSpeedTimer();
    }

    /**
     * Same as the first constructor, but forwards the PiP-disable flag that showPipButton and
     * onVolumeChange consult. The four-argument constructor leaves that flag at the base default
     * of true.
     */
    public P2pWindowAdapter(LCVideoView videoView, CoverView.CoverActionListener listener, VideoViewProvider manager, PlayViewConfig config, boolean disabled) {
        super(videoView, listener, null, config, disabled);
        this.p2pManager = manager;
    }
}
