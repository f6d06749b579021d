/*
 * In-memory store of alarm messages keyed by message ID, built on the inherited cache map. Bulk
 * put and remove use each message's getId as the key. The update methods change cached objects in
 * place, so anyone holding the same objects sees the changes.
 */
package com.lc.message.cache;

import com.lc.btl.base.collection.MapCache;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 告警消息缓存
 *
 */
public class AlarmMessageCache extends MapCache<Long, UniAlarmMessageInfo> {

    /**
     * Returns a new list, so changing it does not touch the cache; an empty cache gives an empty
     * list.
     */
    public List<UniAlarmMessageInfo> getAll() {
        List<UniAlarmMessageInfo> list = new ArrayList<>();
        Collection<UniAlarmMessageInfo> collection = cache.values();
        if (!collection.isEmpty()) {
            list.addAll(collection);
        }
        return list;
    }

    /**
     * IDs with no cached entry are skipped; when the cache is empty, the early return also skips
     * walking the ID list.
     */
    public void markRead(List<Long> ids) {
        int size = cache.size();
        if (size == 0) {
            return;
        }
        for (Long id : ids) {
            UniAlarmMessageInfo info = cache.get(id);
            if (info != null) {
                info.setReadType(UniMessageInfo.ReadType.Readed);
            }
        }
    }

    /**
     * Null or empty input is ignored; a message whose ID is already cached replaces the old entry.
     */
    public void putAll(List<UniAlarmMessageInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (UniAlarmMessageInfo info : list) {
            put(info.getId(), info);
        }
    }

    public void removeAll(List<UniAlarmMessageInfo> list) {
        if (list == null) {
            return;
        }
        for (UniAlarmMessageInfo info : list) {
            cache.remove(info.getId());
        }
    }

    public void updateDetect(long id, String smartDetectLists, String detects) {
        int size = cache.size();
        if (size == 0) {
            return;
        }
        UniAlarmMessageInfo info = cache.get(id);
        if (info != null) {
            info.updateDetect(smartDetectLists, detects);
        }
    }

    public void updateQueryFlag(long id, int queryFlag) {
        int size = cache.size();
        if (size == 0) {
            return;
        }
        UniAlarmMessageInfo info = cache.get(id);
        if (info != null) {
            info.setQueryFlag(queryFlag);
        }
    }
}
