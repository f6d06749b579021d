/*
 * In-memory map of each channel's latest message, keyed by a string, that also tracks unread
 * counts. Updates either change the cached objects in place or replace them. A refresh never
 * lowers a non-zero unread count.
 */
package com.lc.message.cache;

import android.text.TextUtils;

import com.lc.btl.base.collection.MapCache;
import com.lc.message.bean.UniChannelLatestMessageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通道最新消息缓存
 *
 */
public class LatestMessageCache extends MapCache<String, UniChannelLatestMessageInfo> {

    /**
     * Null or empty keys are ignored rather than passed to remove.
     */
    public void removeChannel(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            remove(deviceId);
        }
    }

    public void markChannelRead(String deviceId) {
        UniChannelLatestMessageInfo info = cache.get(deviceId);
        if (info != null) {
            info.setUnReadCount(0);
        }
    }

    /**
     * 返回所有通道列表
     *
     * @return
     */
    public List<UniChannelLatestMessageInfo> getAll() {
        List<UniChannelLatestMessageInfo> list = new ArrayList<>();
        Collection<UniChannelLatestMessageInfo> collection = cache.values();
        if (!collection.isEmpty()) {
            list.addAll(collection);
        }
        return list;
    }

    /**
     * 更新最新列表
     *
     * @param list
     */
    public void updateLatest(List<UniChannelLatestMessageInfo> list) {
        // 更新内容，旧的消息未读条目数大于刷新内容的消息未读条目数时保留旧的
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: a cached count of 5 and a refreshed count of 2 keeps 5; cached 0 and refreshed
        // 3 gives 3; cached 2 and refreshed 4 gives 4. The incoming object is changed and then
        // replaces the old entry.
        for (UniChannelLatestMessageInfo info : list) {
            String key = info.getUuid();
            UniChannelLatestMessageInfo oldInfo = cache.get(key);
            if (oldInfo != null) {
                int oldCount = oldInfo.getUnReadCount();
                int newCount = info.getUnReadCount();
                if (oldCount != 0 && oldCount > newCount) {
                    info.setUnReadCount(oldCount);
                }
            }
            put(key, info);
        }
    }

    public int updateUnReadCount(String deviceId, int unReadCount) {
        // A value of -1 adds one to the stored count, so 3 becomes 4; any other value is stored as
        // given. An uncached key changes nothing and returns 0.
        UniChannelLatestMessageInfo info = cache.get(deviceId);
        if (info != null) {
            if (unReadCount == -1) {// 有新消息
                unReadCount = info.getUnReadCount() + 1;
            }
            info.setUnReadCount(unReadCount);
        } else {
            unReadCount = 0;
        }
        return unReadCount;
    }
}
