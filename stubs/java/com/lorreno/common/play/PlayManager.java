/*
 * Stand-in for com.lorreno.common.play.PlayManager, the media SDK's handle on one native player
 * (decode, render, zoom/translate, record, snapshot). There is no native player here: the stand-in
 * keeps the view state the app reads back (scale, translation, speed, recording) and the calls
 * that need a stream report failure (-1). Only the members the app calls.
 */
package com.lorreno.common.play;

import android.view.Surface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PlayManager {

    private static int sLogLevel;

    private IPlayListener listener;
    private Surface surface;
    private String playUrl;
    private float scale = 1.0f;
    private float maxScale = 1.0f;
    private float translateX;
    private float translateY;
    private float playSpeed = 1.0f;
    private boolean recording;
    private boolean played;

    public static void setPlaySDKLogLevel(int level) {
        sLogLevel = level;
    }

    public int createPlayer(String url) {
        playUrl = url;
        return 0;
    }

    public void setPlayerListener(IPlayListener playListener) {
        listener = playListener;
    }

    public void setSurfaceView(Surface s) {
        surface = s;
    }

    /** No native player: a stream cannot start. */
    public int play() {
        return -1;
    }

    /**
     * No native player: the stream cannot start, so the listener gets the player's failed result
     * (-1 in the player's own result group, 2) for the play's context id.
     */
    public void playAsync() {
        if (listener != null) {
            listener.onPlayerResult(contextOf(playUrl), "-1", 2);
        }
    }

    /** The play's context id in the JSON play parameters ("fields"."context"), or "0". */
    private static String contextOf(String playParam) {
        try {
            JsonObject fields = JsonParser.parseString(playParam).getAsJsonObject().getAsJsonObject("fields");
            if (fields != null && fields.has("context")) {
                return fields.get("context").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON parameters: no context id
        }
        return "0";
    }

    public void continuePlayAsync() {}

    public int pause() {
        return -1;
    }

    public void pauseAsync() {}

    public int resume() {
        return -1;
    }

    public void resumeAsync() {}

    public int seek(long seekTime) {
        return -1;
    }

    public void seekAsync(long seekTime) {}

    public int stop() {
        played = false;
        recording = false;
        return 0;
    }

    public void stopAsync() {
        stop();
    }

    public void stopAsyncEx(boolean resRelease) {
        stop();
    }

    public void destroyObject() {
        listener = null;
        surface = null;
        playUrl = null;
    }

    public void keepLastFrameAsync() {}

    public int playAudio() {
        return -1;
    }

    public int stopAudio() {
        return 0;
    }

    public int playContinuousFrame() {
        return -1;
    }

    public int playNextFrame() {
        return -1;
    }

    public void refreshPlayView() {}

    public void renderVideo(boolean enable) {}

    public void onViewSizeChange(int width, int height) {}

    public long getCurTime() {
        return 0;
    }

    public int getLiveCountDown() {
        return 0;
    }

    public int getPlayerStatus() {
        return 0;
    }

    public long getStreamHandle(long[] videoStreams) {
        return 0;
    }

    public boolean isStreamPlayed() {
        return played;
    }

    public void setPlaySpeed(float f) {
        playSpeed = f;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void doEZoomBegin() {}

    public void doEZooming(float s) {
        scale(s);
    }

    public void doEZoomEnd() {}

    public boolean doTranslateBegin() {
        return scale > 1.0f;
    }

    public void doTranslating(float x, float y) {
        translate(x, y);
    }

    public boolean doTranslateEnd() {
        return true;
    }

    public void scale(float f) {
        scale = Math.max(1.0f, Math.min(maxScale, scale * f));
    }

    public float getScale() {
        return scale;
    }

    public void setMaxScale(float f) {
        maxScale = f;
    }

    public void translate(float x, float y) {
        translateX += x;
        translateY += y;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setIdentity() {
        scale = 1.0f;
        translateX = 0;
        translateY = 0;
    }

    public void setCleanScreenColor(int r, int g, int b, int a) {}

    public void setEnableHWDecode(boolean enable, int flag) {}

    public void setNetWaitTime(int waitSeconds) {}

    public void setPlayMethod(int calleeHandle, int streamType, int channelId, int playType) {}

    public void setRenderPrivateData(boolean enable) {}

    public boolean setSEnhanceMode(int mode) {
        return false;
    }

    public void setViewProportion(boolean enable) {}

    public int snapPic(String filePath) {
        return -1;
    }

    public int startRecord(String file, int fileType, int maxSize) {
        return -1;
    }

    public boolean isRecording() {
        return recording;
    }

    public int stopRecord() {
        recording = false;
        return 0;
    }

    public int getStreamMode_2() {
        return -1;
    }

    public int getEncryptMode() {
        return 0;
    }

    public String getUrlDigest() {
        return "";
    }

    public int getReqStreamCost() {
        return 0;
    }
}
