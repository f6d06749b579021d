/*
 * Stand-in for com.lorreno.common.AudioCapture, the media SDK's native microphone capture and
 * encoder (libAudioCapture). There is no native audio engine here: the format and listener are
 * kept, and a started capture delivers no audio. Only the members the app calls.
 */
package com.lorreno.common;

public class AudioCapture {

    private static int sampleRate;
    private static int sampleDepth;
    private static int encodeType;
    private static AudioCaptureListener listener;
    private static boolean capturing;

    public static void create(int rate, int depth, int encode) {
        sampleRate = rate;
        sampleDepth = depth;
        encodeType = encode;
    }

    public static void setListener(AudioCaptureListener captureListener) {
        listener = captureListener;
    }

    public static void start() {
        capturing = true;
    }

    public static void stop() {
        capturing = false;
        listener = null;
    }
}
