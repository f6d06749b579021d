/*
 * Collects the start times of pending PushRequests and the PushInfo to upload for them.
 * PushRequestManager adds to it on its handler thread, then clones it as a batch snapshot and
 * resets it.
 */
package com.mm.android.messagemodule.saas.push;

import androidx.annotation.NonNull;

import com.mm.android.messagemodule.push.PushChannels;

import java.util.ArrayList;
import java.util.List;

/**
 * PushRequestQueue类用于管理推送请求队列
 */
public class PushRequestQueue implements Cloneable{
    // 时间戳，默认为系统当前时间（毫秒）
    public long timestamp = System.currentTimeMillis();
    // 推送ID列表，用于存储推送请求的开始时间
    public List<Long> pushIds = new ArrayList<>();
    // 推送信息
    private PushInfo pushInfo;

    /**
     * 添加推送请求到队列中
     *
     * @param request 推送请求对象
     */
    public void addRequest(PushRequest request) {
        // Skipped requests are not added to any batch, so their waiters get no result and wait out
        // their timeout.
        if (null == request || null == request.getPushInfo()) {
            return;
        }
        PushChannels.msgChannel.d("addPushRequest()-->mqttPushId=%s", request.getPushInfo().mqttPushId);
        // Each add replaces the stored PushInfo, so a batch uploads only the settings added most
        // recently, while every start time in it receives that upload's result.
        pushInfo = request.getPushInfo();
        this.pushIds.add(request.startTime);
    }

    @Override
    public @NonNull PushRequestQueue clone() {
        PushRequestQueue pushRequestQueue;
        try {
            pushRequestQueue = (PushRequestQueue) super.clone();
            pushRequestQueue.timestamp = this.timestamp;
            pushRequestQueue.pushInfo = this.pushInfo;
            // The ID list is copied so that the reset PushRequestManager performs next does not
            // empty the snapshot; PushInfo is shared by reference.
            pushRequestQueue.pushIds = new ArrayList<>(pushIds);
        } catch (Exception e) {
            e.printStackTrace();
            pushRequestQueue = new PushRequestQueue();
            pushRequestQueue.timestamp = this.timestamp;
            pushRequestQueue.pushInfo = this.pushInfo;
            pushRequestQueue.pushIds = new ArrayList<>(pushIds);
        }
        return pushRequestQueue;
    }

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    /**
     * 重置队列内容
     */
    public synchronized void reset() {
        // Clears both the settings and the IDs; the null PushInfo is what makes sendQueued skip an
        // empty batch.
        timestamp = System.currentTimeMillis();
        pushInfo = null;
        pushIds.clear();
    }
}
