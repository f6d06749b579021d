/*
 * Stand-in for com.lorreno.common.talk.AudioTalker, the media SDK's two-way audio talker (native
 * audio). There is no audio engine here and nothing is recorded or played: startTalk starts the
 * talk it is asked for and answers started (1); a talk over a stream address or a handle key
 * tells its listener with the success result that the app's talk listeners wait for ("4", type 0),
 * while for a talk over a logged-in device handle the caller reports the start from that answer.
 * stopTalk ends the talk; the sound and sampling calls answer done (1) while a talk runs, -1
 * otherwise. The session parameters, listener and settings are kept. Only the members the app
 * calls.
 */
package com.lorreno.common.talk;

import com.lorreno.lcsdk.Data.AnalysisData;

public class AudioTalker {

    private final AnalysisData analysisData = new AnalysisData();
    private TalkerParam param;
    private TalkerListener listener;
    private boolean talking;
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

    /** Starts the talk: 1; the listener hears its success unless it runs over a login handle. */
    public int startTalk() {
        talking = true;
        if (listener != null && (param == null || param.loginHandle == 0)) {
            listener.onTalkResult("4", 0);
        }
        return 1;
    }

    public void stopTalk() {
        talking = false;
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

    /** Audio play/record need a started talk: done (1) while one runs, -1 otherwise. */
    public int playSound() {
        return talking ? 1 : -1;
    }

    public int stopSound() {
        return talking ? 1 : -1;
    }

    public int startSampleAudio() {
        return talking ? 1 : -1;
    }

    public int stopSampleAudio() {
        return talking ? 1 : -1;
    }
}
