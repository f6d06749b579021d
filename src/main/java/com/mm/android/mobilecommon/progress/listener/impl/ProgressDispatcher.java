/*
 * Adapts raw progress callbacks, which arrive on network threads, into start, update and finish
 * events on the Android main thread. Each onProgress call posts messages to a main-looper handler,
 * and the handler calls back the matching method. Subclasses must implement onUpdate; onStart and
 * onFinish are optional.
 */
package com.mm.android.mobilecommon.progress.listener.impl;

import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.progress.listener.ProgressListener;
import com.mm.android.mobilecommon.progress.listener.impl.handler.ProgressMessageHandler;
import com.mm.android.mobilecommon.okhttp.listener.impl.model.ProgressModel;

public abstract class ProgressDispatcher implements ProgressListener {

    /**
     * Set on the first callback and never reset, so one instance reports start only once even if
     * reused.
     */
    private boolean started = false;
    private final Handler handler;

    public ProgressDispatcher() {
        // The handler holds this dispatcher weakly, through the static nested class below.
        this.handler = new DispatchHandler(this);
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // Messages go to one main-looper queue in send order. For a transfer with three callbacks,
        // the last one done, the queue is START, UPDATE, UPDATE, UPDATE, FINISH.
        if (!started) {
            this.started = true;
            Message startMessage = Message.obtain();
            // Each message gets its own snapshot, because the values are read later on the main
            // thread.
            startMessage.obj = new ProgressModel(currentBytes, contentLength, done);
            startMessage.what = ProgressMessageHandler.MESSAGE_START;
            this.handler.sendMessage(startMessage);
        }
        Message updateMessage = Message.obtain();
        updateMessage.obj = new ProgressModel(currentBytes, contentLength, done);
        updateMessage.what = ProgressMessageHandler.MESSAGE_UPDATE;
        this.handler.sendMessage(updateMessage);

        if (done) {
            Message finishMessage = Message.obtain();
            finishMessage.obj = new ProgressModel(currentBytes, contentLength, done);
            finishMessage.what = ProgressMessageHandler.MESSAGE_FINISH;
            this.handler.sendMessage(finishMessage);
        }
    }

    /**
     * 上传和下载开始时触发
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public void onStart(long currentBytes, long contentLength, boolean done) {}

    /**
     * 上传和下载的进度监听
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public abstract void onUpdate(long currentBytes, long contentLength, boolean done);

    /**
     * 上传和下载完成后的回调。
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public void onFinish(long currentBytes, long contentLength, boolean done) {}

    /**
     * Static, so it holds no implicit reference to the outer dispatcher. Each hook forwards to the
     * matching public method.
     */
    private static class DispatchHandler extends ProgressMessageHandler {

        public DispatchHandler(ProgressDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public void onFinish(ProgressDispatcher dispatcher, long currentBytes, long contentLength, boolean done) {
            if (dispatcher != null) {
                dispatcher.onFinish(currentBytes, contentLength, done);
            }
        }

        @Override
        public void onUpdate(ProgressDispatcher dispatcher, long currentBytes, long contentLength, boolean done) {
            if (dispatcher != null) {
                dispatcher.onUpdate(currentBytes, contentLength, done);
            }
        }

        @Override
        public void onStart(ProgressDispatcher dispatcher, long currentBytes, long contentLength, boolean done) {
            if (dispatcher != null) {
                dispatcher.onStart(currentBytes, contentLength, done);
            }
        }
    }

}
