/*
 * Stand-in for com.lorreno.common.AudioCaptureListener, the media SDK's callback of captured,
 * encoded audio. Only the callback the app implements.
 */
package com.lorreno.common;

public interface AudioCaptureListener {

    void onAudioCapture(byte[] data, int length);
}
