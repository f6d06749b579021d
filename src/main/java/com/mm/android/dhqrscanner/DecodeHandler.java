package com.mm.android.dhqrscanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the decode thread: takes a preview frame (what 1, the frame in obj, its width and height
 * in arg1 and arg2), has the FrameDecoder read it, and sends the text (null when nothing was found)
 * to the result handler as what 2. The last frame is kept for the result listener.
 */
public class DecodeHandler extends Handler {
    public static final int MSG_DECODE = 1;
    public static final int MSG_RESULT = 2;

    private final Handler resultHandler;
    private final FrameDecoder decoder;
    private volatile byte[] frameData;

    public DecodeHandler(Context context, Looper looper, Handler resultHandler, FrameDecoder decoder) {
        super(looper);
        this.resultHandler = resultHandler;
        this.decoder = decoder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_DECODE) {
            return;
        }
        byte[] data = (byte[]) msg.obj;
        frameData = data;
        String text = decoder.decodeFrame(data, msg.arg1, msg.arg2, false);
        resultHandler.obtainMessage(MSG_RESULT, text).sendToTarget();
    }

    public byte[] getFrameData() {
        return frameData;
    }

    /** Reads a code from one frame whose first width*height bytes are the luminance plane. */
    public interface FrameDecoder {
        String decodeFrame(byte[] data, int width, int height, boolean isPureLuminance);
    }
}
