/*
 * Stores alarm messages in a map keyed by message id, in insertion order, each wrapped in an
 * AlarmMessageHolder, and supports lookup, bulk add and delete, and marking messages read. Most
 * reads and writes take the private lock, and getAlarmMessageList copies the holders' infos into
 * one reused list that bulk delete and clear also refresh. Adding an id that is already present
 * replaces its info but keeps its original position, because the map is in insertion order.
 */
package com.mm.android.messagemodule.provider;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AlarmMessageFactory extends LinkedHashMap<Long, AlarmMessageHolder> {
    private static final long serialVersionUID = 1L;

    /**
     * Private monitor for this class's read and write methods, used in place of synchronizing on
     * the map itself.
     */
    private final Object lock = new Object();

    /**
     * Snapshot list that each getAlarmMessageList call clears and refills in place, so a list
     * returned earlier changes with later calls.
     */
    private volatile ArrayList<UniAlarmMessageInfo> mList = new ArrayList<>();

    public ArrayList<UniAlarmMessageInfo> getAlarmMessageList() {
        UniAlarmMessageInfo alarmInfo = null;
        synchronized (lock) {
            mList.clear();
            Collection<AlarmMessageHolder> alarms = this.values();
            Iterator<AlarmMessageHolder> iterator = alarms.iterator();
            while(iterator.hasNext()) {
                AlarmMessageHolder holder = (AlarmMessageHolder)iterator.next();
                alarmInfo = holder.info;
                mList.add(alarmInfo);
            }
        }
        return mList;
    }

    /**
     * A missing id throws BusinessException with code 4003, so this method never returns null for
     * an unknown id.
     */
    public UniAlarmMessageInfo getAlarmMessageInfo(long id) throws BusinessException {
        synchronized (lock) {
            if(!this.containsKey(Long.valueOf(id))) {
                throw new BusinessException(4003);
            }
            AlarmMessageHolder holder =  this.get(Long.valueOf(id));
            return holder.info;
        }
    }

    public UniAlarmMessageInfo getLastAlarmMessageInfo() throws BusinessException {
        // Takes the last key in insertion order, which is the most recently added new id. On an
        // empty map the index is -1, and the array access throws ArrayIndexOutOfBoundsException
        // rather than BusinessException.
        Set<Long> keySet =  super.keySet();
        Object[] keyArray = keySet.toArray();
        return getAlarmMessageInfo((Long)keyArray[keyArray.length-1]);
    }

    public boolean add(UniAlarmMessageInfo info) {
        AlarmMessageHolder holder = new AlarmMessageHolder();
        holder.info = info;
        synchronized (lock) {
            put(info.getId(), holder);
        }

        return true;
    }

    public boolean add(List<UniAlarmMessageInfo> messageArray) {
        Iterator<UniAlarmMessageInfo> iterator = messageArray.iterator();
        while(iterator.hasNext()) {
            UniAlarmMessageInfo info = (UniAlarmMessageInfo)iterator.next();
            add(info);
        }
        return true;
    }

    private void del(long id) {
        synchronized (lock) {
            remove(Long.valueOf(id));
        }
    }

    public boolean del(List<Long> idArray) {
        Iterator<Long> iterator = idArray.iterator();
        while(iterator.hasNext()) {
            long id = ((Long)iterator.next()).longValue();
            del(id);
        }

        // Rebuilds the snapshot list so it no longer holds the removed messages. The returned list
        // is not used here.
        getAlarmMessageList();
        return true;
    }

    /**
     * Returns false for an unknown id. Otherwise it changes the read type on the stored info
     * object itself, so any caller holding that object sees the change.
     */
    public boolean mark(long id) {
        synchronized (lock) {
            AlarmMessageHolder holder = get(Long.valueOf(id));
            if(null == holder) {
                return false;
            }
            UniAlarmMessageInfo info = holder.info;
            info.setReadType(UniMessageInfo.ReadType.Readed);
        }

        return true;
    }

    /**
     * Per-id results are ignored, so unknown ids are skipped and this method still returns true.
     */
    public boolean mark(List<Long> idArray) {
        Iterator<Long> iterator = idArray.iterator();
        while(iterator.hasNext()) {
            long id = ((Long)iterator.next()).longValue();
            mark(id);
        }

        return true;
    }

    public boolean markAll() {
        synchronized (lock) {
            Collection<AlarmMessageHolder> alarms = super.values();
            Iterator<AlarmMessageHolder> iterator = alarms.iterator();
            while(iterator.hasNext()) {
                AlarmMessageHolder holder = (AlarmMessageHolder)iterator.next();
                UniAlarmMessageInfo info = holder.info;
                info.setReadType(UniMessageInfo.ReadType.Readed);
            }
        }

        return true;
    }

    /**
     * Also empties the snapshot list, so it cannot keep messages that have been removed from the
     * map.
     */
    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
            mList.clear();
        }
    }
}
