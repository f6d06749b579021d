/*
 * Keeps the base cover handling but silences the stop, pause and received-bytes callbacks. Play
 * begin and bad-file events only reset the cover. When the network callback arrives for the
 * selected window, a paused window falls back to the parent's stop handling plus the play or
 * locked button. A playing window is reset through this class's own play-begin handler instead.
 */
package com.mm.android.playmodule.playback;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;

public class SimpleWindowAdapter extends MultiPlayerController {

    //---------------------------------------以下是空实现--------------------------------------------

    @Override
    public void onEnhance(int index) {
        //空实现
    }

    @Override
    public void onPause2(int index) {
        //空实现
    }

    @Override
    public void onReceiveData(int index, int length) {
        //空实现
    }

    public SimpleWindowAdapter(LCVideoView videoView,
                               CoverView.CoverActionListener listener, PlayViewConfig config) {
        // No check-image listener is supplied to the covers of these windows.
        super(videoView, listener, null, config);

    }

    @Override
    public void onNetwork(int win_id){
        super.onNetwork(win_id);
        if(win_id != this.videoView.getSelectedWinID()){
            return;
        }
        if(PlayState.PAUSE == this.videoView.getPlayState(win_id)){
            // Calls the parent's onEnhance, since this class's override does nothing.
            super.onEnhance(win_id);
            // Shows the play button, or the locked view for an encrypted record source with no
            // password.
            updateRecordButton(win_id);
        }else if(PlayState.PLAYING == this.videoView.getPlayState(win_id)){
            // This calls the class's own onVolumeChange, which resets the cover without recording
            // currentWinId or starting statistics.
            onVolumeChange(win_id);
        }
    }

    @Override
    public void onVolumeChange(int win_id) {
        CoverView coverView = this.windowViews.get(win_id);
        if (coverView == null) {
            return;
        }
        coverView.showRootView();
        coverView.hideWaiting();
        coverView.hideControls();
        coverView.resetView();
    }

    @Override
    public void onBadFile(int winID) {
        CoverView coverView = this.windowViews.get(winID);
        if (coverView == null) {
            return;
        }
        coverView.showRootView();
        coverView.hideWaiting();
        coverView.hideControls();
        boolean isMaximized = this.videoView.isMaximized();
        // A bad file leaves the window with a refresh control sized for the maximize state, in
        // place of controls or a spinner.
        coverView.showRefresh(isMaximized);
    }
}
