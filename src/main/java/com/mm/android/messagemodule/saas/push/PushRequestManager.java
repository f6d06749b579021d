/*
 * Batches push-config uploads from many threads into a single server call. sendRequest2 posts
 * message 17, which enqueues the request and posts 16. Message 16 re-polls every 100 ms until 3 s
 * have passed since the last successful send and no upload is in flight, then posts 18 one second
 * later. Message 18 snapshots the queue, resets it, uploads the snapshot's PushInfo and fans the
 * result out through PushCallbackRegistry to every start time in the batch.
 */
package com.mm.android.messagemodule.saas.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.push.PushChannels;

/**
 * PushRequestManager类用于管理推送请求
 */
public class PushRequestManager {

    private final PushRequestQueue queue; // 推送请求队列
    private final Handler handler; // 处理推送请求消息的 Handler
    private volatile static PushRequestManager instance; // PushRequestManager实例
    /**
     * Time of the last successful upload. Starting at 0 lets the first check pass at once, since
     * now minus 0 is far above 3000.
     */
    private volatile long lastSendTime = 0; // 上次发送时间
    /**
     * Set when an upload starts and cleared in onAfterCall; volatile so the handler thread sees
     * writes made by the upload callbacks.
     */
    private volatile boolean sending = false;  // 是否正在发送请求

    // 单例模式获取PushRequestManager实例
    public static PushRequestManager getInstance() {
        if (instance == null) {
            synchronized (PushRequestManager.class) {
                if (instance == null) {
                    instance = new PushRequestManager();
                }
            }
        }
        return instance;
    }

    private PushRequestManager() {
        this.queue = new PushRequestQueue();
        // Messages 16, 17 and 18 are all handled one at a time on this thread, so queue changes
        // and flush decisions do not interleave.
        HandlerThread handlerThread = new HandlerThread("PushRequestManager");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 17: { // 添加推送请求到队列
                        PushRequest request = (PushRequest) msg.obj;
                        enqueue(request);
                        break;
                    }
                    case 16: { // 调度推送请求发送
                        scheduleFlush();
                        break;
                    }
                    case 18: { // 冻结队列并发送请求
                        // Each enqueue during the one-second delay may have posted another 18;
                        // dropping those makes the whole group go out in this one upload.
                        handler.removeMessages(18);
                        sendQueued(queue.clone());
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 发送队列中的请求
     */
    private void scheduleFlush() {
        handler.removeMessages(16);
        long now = System.currentTimeMillis();
        if (null == queue) {
            return;
        }
        long receiveTime = now - lastSendTime; // 距上次发送的时间
        // Example: last success at 10000 and now at 12500 gives 2500, so it re-polls in 100 ms.
        // From 13000 on, the gap is 3000 and 18 is posted if nothing is in flight.
        if (receiveTime >= 3000 && !sending) {
            // 如果距上次发送已满3秒，并且当前没有正在发送请求，则触发发送请求操作
            Message msg = handler.obtainMessage(18);
            // The one-second delay lets more requests join the batch before it is frozen.
            handler.sendMessageDelayed(msg, 1000); // 延迟1秒发送请求
        } else {
            // 延迟发送请求
            handler.sendEmptyMessageDelayed(16, 100); // 延迟100毫秒后发送消息，触发下一轮调度
        }
    }

    /**
     * 发送队列中的请求至服务器
     *
     * @param queue 推送请求队列
     */
    private void sendQueued(final PushRequestQueue queue) {
        // A snapshot with no request added since the last reset sends nothing and leaves sending
        // false.
        if (queue.getPushInfo() == null) {
            return;
        }
        sending = true;
        // The live queue is reset before the upload. Later requests join the next batch, while the
        // snapshot keeps this batch's IDs for dispatch.
        this.queue.reset();
        PushConfigUploader pushConfigUploader = new PushConfigUploader();
        pushConfigUploader.uploadPushConfig(queue.getPushInfo(), new TaskErrorInterceptor<Boolean>() {
            @Override
            public void onAfterCall() {
                sending = false;
            }

            @Override
            public boolean onFailure(ApiResult response) {
                // Failures also reach every waiter in the batch. lastSendTime is left unchanged,
                // so the next batch need not wait out the 3 s spacing.
                PushCallbackRegistry.getInstance().dispatchResult(queue.pushIds, response); // 发送请求结果回调
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Boolean> response) {
                super.onSuccess(response);

                // Only a successful upload restarts the 3 s spacing that scheduleFlush checks.
                lastSendTime = System.currentTimeMillis();
                PushCallbackRegistry.getInstance().dispatchResult(queue.pushIds, response); // 发送请求结果回调
            }
        });
    }

    /**
     * 向队列中添加推送请求
     *
     * @param request 推送请求对象
     */
    public synchronized void enqueue(PushRequest request) {
        synchronized (this) {
            queue.addRequest(request);
            // Posting 16 after every add restarts scheduling; scheduleFlush first drops any
            // pending 16, so polls do not pile up.
            handler.sendEmptyMessage(16);
        }
    }

    /**
     * 向队列中添加推送请求
     *
     * @param request 推送请求对象
     */
    public void sendRequest2(PushRequest request) {
        Message msg = handler.obtainMessage();
        msg.what = 17;
        msg.obj = request;
        // This method changes the queue only through message 17 on the handler thread.
        PushChannels.msgChannel.d("sendRequest()-->mqttPushId=%s", request.getPushInfo().mqttPushId);
        handler.sendMessage(msg);
    }

}
