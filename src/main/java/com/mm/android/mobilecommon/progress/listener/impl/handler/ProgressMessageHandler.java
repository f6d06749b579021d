package com.mm.android.mobilecommon.progress.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.progress.listener.impl.ProgressDispatcher;
import com.mm.android.mobilecommon.okhttp.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that turns progress messages into typed callbacks. It unpacks a
 * ProgressModel from each message and passes it to the abstract hook for its code. The dispatcher
 * is held weakly, so queued messages are dropped once it is collected.
 */
public abstract class ProgressMessageHandler extends Handler {

    /**
     * These are the message what codes. Only their distinctness matters for the switch below.
     */
    public static final int MESSAGE_START = 2;
    public static final int MESSAGE_UPDATE = 1;
    public static final int MESSAGE_FINISH = 3;

    /**
     * A weak reference, so that pending messages do not keep the dispatcher, and whatever it
     * references, alive.
     */
    private final WeakReference<ProgressDispatcher> dispatcher;


    public ProgressMessageHandler(ProgressDispatcher responseHandler) {
        // Bound to the main looper, so every hook runs on the UI thread regardless of which thread
        // sent the message.
        super(Looper.getMainLooper());
        this.dispatcher = new WeakReference<>(responseHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_START:
                // If the dispatcher has been collected, the message is discarded without calling
                // any hook.
                ProgressDispatcher start = dispatcher.get();
                if (start != null) {
                    // For the three known codes, obj is expected to hold a ProgressModel.
                    ProgressModel p = (ProgressModel) msg.obj;
                    onStart(start, p.getCurrentBytes(), p.getContentLength(), p.isDone());
                }
                break;
            case MESSAGE_UPDATE:
                ProgressDispatcher update = dispatcher.get();
                if (update != null) {
                    ProgressModel p = (ProgressModel) msg.obj;
                    onUpdate(update, p.getCurrentBytes(), p.getContentLength(), p.isDone());
                }
                break;
            case MESSAGE_FINISH:
                ProgressDispatcher finish = dispatcher.get();
                if (finish != null) {
                    ProgressModel p = (ProgressModel) msg.obj;
                    onFinish(finish, p.getCurrentBytes(), p.getContentLength(), p.isDone());
                }
                break;
            // Unknown codes fall through to the default Handler behaviour.
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * 上传和下载的进度监听
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public abstract void onUpdate(ProgressDispatcher progressDispatcher, long currentBytes, long contentLength, boolean done);

    /**
     * 上传和下载完成后的回调。
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public abstract void onFinish(ProgressDispatcher progressDispatcher, long currentBytes, long contentLength, boolean done);

    /**
     * 上传和下载开始时触发
     *
     * @param currentBytes 已传输的字节数
     * @param contentLength 总的字节数
     * @param done 是否完成
     */
    public abstract void onStart(ProgressDispatcher progressDispatcher, long currentBytes, long contentLength, boolean done);
}
