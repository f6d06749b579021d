/*
 * Stand-in for com.lorreno.common.play.PlayManager, the media SDK's handle on one native player
 * (decode, render, zoom/translate, record, snapshot). There is no native player here: the stand-in
 * keeps the view state the app reads back (scale, translation, speed, recording) and starts every
 * stream it is asked for: on the main thread, as the player's own thread would call back, the
 * listener hears the player's success result for the stream's protocol and then that the play
 * began, for the play's context id. An asynchronous resume tells it again that the play began
 * (the play goes on). Pause, resume, seek and audio answer done (0), audio logging its start or
 * stop (tag PlayManager); a snapshot
 * writes a small solid-colour JPEG at its path and a recording a file at its path. Nothing is
 * decoded or drawn. Only the members the app calls.
 */
package com.lorreno.common.play;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.IOException;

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
    /** Counts plays and stops, so that a start still queued for a stopped play is dropped. */
    private int playCount;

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

    /** The stream starts; the listener hears it as {@link #playAsync()} says. */
    public int play() {
        playAsync();
        return 0;
    }

    /**
     * The stream starts: the listener gets the player's success result where the stream's protocol
     * has one (RTSP play ready: "4" in group 0; HLS download begun: "1" in group 1; a device HTTP
     * stream's play ready: "3000" in group 5; none for a device handle or a local file), then
     * onPlayBegan, both for the play's context id.
     */
    public void playAsync() {
        final IPlayListener l = listener;
        final int count = ++playCount;
        final String context = contextOf(playUrl);
        final JsonObject fields = fieldsOf(playUrl);
        final String url = fields.has("url") ? fields.get("url").getAsString() : "";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (count != playCount) {
                return;
            }
            played = true;
            if (l == null || l != listener) {
                return;
            }
            if (fields.has("timeout")) {
                l.onPlayerResult(context, "1", 1);
            } else if (url.startsWith("rtsp")) {
                l.onPlayerResult(context, "4", 0);
            } else if (fields.has("isPlayback")) {
                l.onPlayerResult(context, "3000", 5);
            }
            l.onPlayBegan(context);
        });
    }

    /** The JSON play parameters' named values ("fields"), or none. */
    private static JsonObject fieldsOf(String playParam) {
        try {
            JsonObject fields = JsonParser.parseString(playParam).getAsJsonObject().getAsJsonObject("fields");
            if (fields != null) {
                return fields;
            }
        } catch (RuntimeException e) {
            // not JSON parameters: no named values
        }
        return new JsonObject();
    }

    /** The play's context id in the JSON play parameters ("fields"."context"), or "0". */
    private static String contextOf(String playParam) {
        JsonObject fields = fieldsOf(playParam);
        return fields.has("context") ? fields.get("context").getAsString() : "0";
    }

    public void continuePlayAsync() {}

    public int pause() {
        return 0;
    }

    public void pauseAsync() {}

    public int resume() {
        return 0;
    }

    /** The paused stream goes on: the listener hears onPlayBegan again, for the play's context id. */
    public void resumeAsync() {
        final IPlayListener l = listener;
        final int count = playCount;
        final String context = contextOf(playUrl);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (count == playCount && l != null && l == listener) {
                l.onPlayBegan(context);
            }
        });
    }

    public int seek(long seekTime) {
        return 0;
    }

    public void seekAsync(long seekTime) {}

    public int stop() {
        playCount++;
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
        Log.d("PlayManager", "playAudio");
        return 0;
    }

    public int stopAudio() {
        Log.d("PlayManager", "stopAudio");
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

    /** 0 while a stream plays, else 1. */
    public int getPlayerStatus() {
        return played ? 0 : 1;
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

    /** Writes a small solid-colour JPEG at filePath. */
    public int snapPic(String filePath) {
        Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Starts a recording: writes a file at the path it is given (no frames are written into it). */
    public int startRecord(String file, int fileType, int maxSize) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
            recording = true;
            return 0;
        } catch (IOException e) {
            return -1;
        }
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
