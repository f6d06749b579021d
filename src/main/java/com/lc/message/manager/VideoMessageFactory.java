/*
 * Keeps video messages by id in first-insertion order, synchronized on the instance itself, and
 * copies the values into one reused list for callers.
 */
package com.lc.message.manager;

import com.lc.message.bean.VideoMessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 视频消息管理类，管理视频消息列表的刷新，获取等。
 */
public class VideoMessageFactory extends LinkedHashMap<Long, VideoMessageInfo> {

    private static final long serialVersionUID = 1L;
    private volatile List<VideoMessageInfo> list = new ArrayList<>();

    public void add(List<VideoMessageInfo> list) {
        synchronized (this) {
            // A repeated id replaces the stored message but keeps its original position.
            for (VideoMessageInfo info : list) {
                super.put(info.getId(), info);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this) {
            super.clear();
            list.clear();
        }
    }

    /**
     * Returns the most recently first-inserted message, or null when empty; the emptiness check
     * runs outside the lock and is repeated inside it.
     */
    public VideoMessageInfo getLastMsg() {
        if (isEmpty()) {
            return null;
        }
        synchronized (this) {
            int size = size();
            if (size == 0) {
                return null;
            }
            // Copies all values into an array to reach the last one.
            return ((VideoMessageInfo) values().toArray()[size-1]);
        }
    }

    public List<VideoMessageInfo> getList() {
        synchronized (this) {
            list.clear();
            list.addAll(values());
        }
        // The same list object is returned on every call and is read after the lock is released,
        // so a later getList or clear changes earlier results.
        return list;
    }

    public void remove(long id) {
        synchronized (this) {
            if (containsKey(id)) {
                super.remove(id);
            }
        }
    }
}
