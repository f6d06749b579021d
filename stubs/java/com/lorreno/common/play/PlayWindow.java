/*
 * Stand-in for com.lorreno.common.play.PlayWindow, the media SDK's player view (a surface the
 * native player renders into, owning one PlayManager). Here it is a plain FrameLayout whose
 * player calls go to the PlayManager stand-in. Only the members the app calls.
 */
package com.lorreno.common.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayWindow extends FrameLayout {

    public PlayManager mPlayerManager = new PlayManager();

    public PlayWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayWindow(Context context, boolean isTextureView) {
        super(context);
    }

    public void setPlayerListener(IPlayListener playListener) {
        mPlayerManager.setPlayerListener(playListener);
    }

    /** Creates the player for the JSON play parameters and starts it without waiting. */
    public int playAsync(String playParam) {
        mPlayerManager.createPlayer(playParam);
        mPlayerManager.playAsync();
        return 0;
    }

    public int stop() {
        return mPlayerManager.stop();
    }

    public void stopAsync() {
        mPlayerManager.stopAsync();
    }

    public void stopAsyncEx(boolean resRelease) {
        mPlayerManager.stopAsyncEx(resRelease);
    }

    public long getStreamHandle(long[] videoStreams) {
        return mPlayerManager.getStreamHandle(videoStreams);
    }

    public int getLiveCountDown() {
        return mPlayerManager.getLiveCountDown();
    }

    public void setRenderPrivateData(boolean enable) {
        mPlayerManager.setRenderPrivateData(enable);
    }

    public void showPlayRander() {
        setVisibility(VISIBLE);
    }

    public void hidePlayRander() {
        setVisibility(INVISIBLE);
    }
}
