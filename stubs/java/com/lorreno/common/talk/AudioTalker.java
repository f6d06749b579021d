/*
 * Stand-in for com.lorreno.common.talk.AudioTalker, the media SDK's two-way audio talker (native
 * audio). There is no native audio engine here: the session parameters, listener and settings are
 * kept, a talk never starts (startTalk reports failure, as the SDK does when it cannot open the
 * audio link), and results are passed on to the listener. Only the members the app calls.
 */
package com.lorreno.common.talk;

import com.lorreno.lcsdk.Data.AnalysisData;

public class AudioTalker {

    private final AnalysisData analysisData = new AnalysisData();
    private TalkerParam param;
    private TalkerListener listener;
    private boolean hardwareAecEnable;
    private String aceDebugSavePath;
    private float audioRecScaling = 1f;

    public AnalysisData getAnalysisData() {
        return analysisData;
    }

    public void create(TalkerParam param) {
        this.param = param;
    }

    public void destroy() {
        param = null;
        listener = null;
    }

    public void setListener(TalkerListener listener) {
        this.listener = listener;
    }

    /** Returns 1 when the talk started; without a native audio engine it never does. */
    public int startTalk() {
        return 0;
    }

    public void stopTalk() {
    }

    public void onTalkResult(String result, int type) {
        if (listener != null) {
            listener.onTalkResult(result, type);
        }
    }

    public void onTalkLogMessage(String message) {
        if (listener != null) {
            listener.onTalkLogMessage(message);
        }
    }

    public boolean setHardwareAecEnable(boolean enable) {
        hardwareAecEnable = enable;
        return true;
    }

    public boolean setAceDebugSavePath(String path) {
        aceDebugSavePath = path;
        return true;
    }

    public boolean setSpeechChange(boolean start, int effect, float tsm) {
        return true;
    }

    public boolean setAudioRecScaling(float scaling) {
        audioRecScaling = scaling;
        return true;
    }

    /** Audio play/record need a started talk, which never exists here: -1. */
    public int playSound() {
        return -1;
    }

    public int stopSound() {
        return -1;
    }

    public int startSampleAudio() {
        return -1;
    }

    public int stopSampleAudio() {
        return -1;
    }
}
