/*
 * Keeps alarm messages in a map keyed by message id that remembers insertion order, each wrapped
 * in an AlarmMessageHolder, and marks them read by setting the read type of each held message. The
 * single-item add, del and mark each take the private lock. The list versions loop over them, so a
 * batch is applied one item at a time rather than as one locked step.
 */
package com.lc.message.manager;

import com.lc.message.bean.AlarmMessageHolder;
import com.lc.message.bean.MessageHolder;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 报警消息管理类，管理报警消息列表的获取及本地已读状态等。
 */
public class AlarmMessageFactory extends LinkedHashMap<Long, AlarmMessageHolder> {

    private static final long serialVersionUID = 1L;
    // 操作锁
    private final Object lock = new Object();
    // 报警消息数据
    private volatile ArrayList<UniAlarmMessageInfo> mList = new ArrayList<>();

    private void del(long id) {
        synchronized (lock) {
            super.remove(id);
        }
    }

    /**
     * Re-adding an id replaces its holder but keeps the id's original position, since
     * LinkedHashMap put on an existing key does not reorder. Always returns true.
     */
    public boolean add(UniAlarmMessageInfo alarmMessage) {
        MessageHolder h = new AlarmMessageHolder();
        h.info = alarmMessage;
        synchronized (lock) {
            super.put(alarmMessage.getId(), (AlarmMessageHolder) h);
            return true;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
            mList.clear();
        }
    }

    /**
     * Rebuilds the shared list in insertion order and returns a copy of it, so a caller's result
     * is not changed by a later call, add, del or clear.
     */
    public ArrayList<UniAlarmMessageInfo> getAlarmMessageList() {
        synchronized (lock) {
            mList.clear();
            for (AlarmMessageHolder h : super.values()) {
                mList.add(h.info);
            }
            return new ArrayList<>(mList);
        }
    }

    /**
     * Returns false and changes nothing when the id is not held.
     */
    public boolean mark(long id) {
        synchronized (lock) {
            AlarmMessageHolder h = super.get(id);
            if (h == null) {
                return false;
            }
            h.info.setReadType(UniMessageInfo.ReadType.Readed);
        }
        return true;
    }

    public boolean markAll() {
        synchronized (lock) {
            for (AlarmMessageHolder h : super.values()) {
                h.info.setReadType(UniMessageInfo.ReadType.Readed);
            }
            return true;
        }
    }

    public boolean del(List<Long> ids) {
        for (Long id : ids) {
            del(id.longValue());
        }
        // Rebuilds the shared list after removal; the returned copy is discarded. Ids that are not
        // held are ignored.
        getAlarmMessageList();
        return true;
    }

    public boolean add(List<UniAlarmMessageInfo> alarmMessages) {
        for (UniAlarmMessageInfo info : alarmMessages) {
            add(info);
        }
        return true;
    }

    public boolean mark(List<Long> ids) {
        for (Long id : ids) {
            mark(id.longValue());
        }
        return true;
    }
}
