/*
 * Stand-in for com.lorreno.common.play.PlayWindow, the media SDK's player view (a surface the
 * native player renders into, owning one PlayManager). Here it is a plain FrameLayout whose
 * player calls go to the PlayManager stand-in, which starts the streams it is asked for and draws
 * nothing. Only the members the app calls.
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

    /** The player's state, 0 while a stream plays, else 1. */
    public int getPlayerStatus() {
        return mPlayerManager.getPlayerStatus();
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

    public void uninit() {
        mPlayerManager.destroyObject();
    }

    public int pause() {
        return mPlayerManager.pause();
    }

    public void pauseAsync() {
        mPlayerManager.pauseAsync();
    }

    public int resume() {
        return mPlayerManager.resume();
    }

    public void resumeAsync() {
        mPlayerManager.resumeAsync();
    }

    public void seekAsync(long seekTime) {
        mPlayerManager.seekAsync(seekTime);
    }

    public int playAudio() {
        return mPlayerManager.playAudio();
    }

    public int stopAudio() {
        return mPlayerManager.stopAudio();
    }

    public void renderVideo(boolean enable) {
        mPlayerManager.renderVideo(enable);
    }

    public void setEnableHWDecode(boolean enable, int flag) {
        mPlayerManager.setEnableHWDecode(enable, flag);
    }

    public float getPlaySpeed() {
        return mPlayerManager.getPlaySpeed();
    }

    public void setPlaySpeed(float speed) {
        mPlayerManager.setPlaySpeed(speed);
    }

    public int snapPic(String filePath) {
        return mPlayerManager.snapPic(filePath);
    }

    /** Records with no size limit (0). */
    public int startRecord(String file, int fileType) {
        return mPlayerManager.startRecord(file, fileType, 0);
    }

    public int stopRecord() {
        return mPlayerManager.stopRecord();
    }

    public boolean isRecording() {
        return mPlayerManager.isRecording();
    }

    public void doEZoomBegin() {
        mPlayerManager.doEZoomBegin();
    }

    public void doEZooming(float scale) {
        mPlayerManager.doEZooming(scale);
    }

    public void doEZoomEnd() {
        mPlayerManager.doEZoomEnd();
    }

    public boolean doTranslateBegin() {
        return mPlayerManager.doTranslateBegin();
    }

    public void doTranslating(float x, float y) {
        mPlayerManager.doTranslating(x, y);
    }

    public boolean doTranslateEnd() {
        return mPlayerManager.doTranslateEnd();
    }

    public float getScale() {
        return mPlayerManager.getScale();
    }

    public float getTranslateX() {
        return mPlayerManager.getTranslateX();
    }

    public float getTranslateY() {
        return mPlayerManager.getTranslateY();
    }

    public void setIdentity() {
        mPlayerManager.setIdentity();
    }
}
