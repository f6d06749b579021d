/*
 * Coordinates the in-memory message caches with the two alarm stores, choosing the store by child
 * type: Ap goes to AlarmMessageManager and every other type goes to ChannelAlarmMessageManager.
 * The channel-latest cache and the child-alarm cache each have their own lock. Most write methods
 * change the memory cache under its lock first and then call the store outside that lock. Reads
 * prefer memory: queryAlarmsRx emits the cached child alarms when there are any and asks the store
 * only when the cache is empty, while fetchAlarms queries first and then replaces the cache with
 * the result.
 */
package com.lc.message.manager;

import android.text.TextUtils;

import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.helper.BasicDeviceHelper;
import com.lc.device.model.DeviceLite;
import com.lc.device.model.IOrg;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.cache.AlarmMessageCache;
import com.lc.message.cache.AlarmMessageManager;
import com.lc.message.cache.ChannelAlarmMessageManager;
import com.lc.message.cache.LatestMessageCache;
import com.lc.message.log.MessageLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存缓存管理类，管理消息内存缓存。
 *
 */
public class MessageCacheManager {

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so other threads
     * never see a partly built instance.
     */
    private static volatile MessageCacheManager instance = null;
    /**
     * Separate locks let channel-latest updates and child-alarm updates run without blocking each
     * other.
     */
    private final Object channelLock = new Object();
    private final Object alarmLock = new Object();

    // 通道最新消息缓存
    private final LatestMessageCache channelLatestCache;
    // 子级报警内存缓存
    private final AlarmMessageCache childAlarmCache;


    private MessageCacheManager() {
        channelLatestCache = new LatestMessageCache();
        childAlarmCache = new AlarmMessageCache();
    }

    public static MessageCacheManager getInstance() {
        if (instance == null) {
            synchronized (MessageCacheManager.class) {
                if (instance == null) {
                    instance = new MessageCacheManager();
                }
            }
        }
        return instance;
    }

    // 从内存缓存中读取子级报警
    private void emitChildAlarms(ObservableEmitter<List<UniAlarmMessageInfo>> emitter) throws Exception {
        // An empty cache completes without emitting, which lets Observable.concat in queryAlarmsRx
        // move on to the store; a non-empty list is emitted without completing, and firstElement
        // takes it and stops there.
        List<UniAlarmMessageInfo> list = getChildAlarmsFromMemory(true);
        if (list.size() == 0) {
            emitter.onComplete();
        } else {
            emitter.onNext(list);
        }
    }

    public void deleteChannelMessages(UniChannelLatestMessageInfo.ChildType type, List<Long> idList) {
        synchronized (alarmLock) {
            // Cached entries are only marked read here, not removed, while the chosen store
            // deletes the same ids.
            childAlarmCache.markRead(idList);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            AlarmMessageManager.getInstance().deleteAlarmMessagesByIds(idList);
        } else {
            ChannelAlarmMessageManager.getInstance().deleteAlarmMessagesByIds(idList);
        }
    }

    public List<UniAlarmMessageInfo> fetchAlarms(UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String channelId, String startTime, String endTime) {
        List<UniAlarmMessageInfo> list = queryAlarms(type, productId, deviceId, channelId, startTime, endTime);
        // cacheChildAlarms clears the child-alarm cache first, so after this call the cache holds
        // only this query's result.
        getInstance().cacheChildAlarms(list);
        return list;
    }

    public void updateChannelReadCount(long id, String productId, String deviceId) {
        synchronized (alarmLock) {
            // Only the channel store is updated, whatever the child type of the message.
            childAlarmCache.updateDetect(id, productId, deviceId);
        }
        ChannelAlarmMessageManager.getInstance().updateDetect(id, productId, deviceId);
    }

    public void updateReadCount(UniChannelLatestMessageInfo.ChildType type, long id, int readType) {
        synchronized (alarmLock) {
            // readType is passed unchanged to both the memory cache and the chosen store.
            childAlarmCache.updateQueryFlag(id, readType);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            AlarmMessageManager.getInstance().updateQueryFlag(id, readType);
        } else {
            ChannelAlarmMessageManager.getInstance().updateQueryFlag(id, readType);
        }
    }

    // 清除所有缓存
    public void clearAllCaches() {
        // Only the two stores are cleared; the memory caches stay as they are, and reset is what
        // clears those.
        AlarmMessageManager.getInstance().clearInstance();
        ChannelAlarmMessageManager.getInstance().clearInstance();
    }

    public void updateAlarm(long id, UniAlarmMessageInfo info) {
        synchronized (alarmLock) {
            // Unlike the other writes, the store call runs while alarmLock is held, and the memory
            // cache is left unchanged.
            ChannelAlarmMessageManager.getInstance().savePicUrls(id, info);
        }
    }

    public void updateUnreadCountByUuid(String uuid, int unreadCount) {
        MessageLog.log.log(" MemoryCache updateChannelLatestMsgReadCountByUUId" + uuid);
        synchronized (channelLock) {
            channelLatestCache.updateUnReadCount(uuid, unreadCount);
        }
    }

    public void addChannelLatestMessages(List<UniChannelLatestMessageInfo> latestMsgList) {
        // Logs 0 for a null list.
        MessageLog.log.log(" MemoryCache addChannelLatestMessage" + (latestMsgList == null ? 0 : latestMsgList.size()));
        synchronized (channelLock) {
            channelLatestCache.updateLatest(latestMsgList);
        }
    }

    public void cacheAlarms(UniChannelLatestMessageInfo.ChildType type, List<UniAlarmMessageInfo> list) {
        boolean bInsert = false;
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            bInsert = AlarmMessageManager.getInstance().insertAlarmMessages(list);
        } else {
            bInsert = ChannelAlarmMessageManager.getInstance().insertAlarmMessages(list);
        }
        // 未能插入时按首尾消息的时间范围重新查询
        if (!bInsert) {
            // The list must not be empty when insertion fails, since both ends are read by index.
            // The range assumes newest-first order: for times 300, 200, 100 it queries from 100 to
            // 300, using the product, device and child ids of the last (oldest) message.
            UniAlarmMessageInfo first = list.get(0);
            UniAlarmMessageInfo last = list.get(list.size() - 1);
            list = queryAlarmsFromDb(type, last.getProductId(), last.getDeviceId(), last.getChildId(), last.getTimeStr(), first.getTimeStr());
        }
        synchronized (alarmLock) {
            // Adds to the child-alarm cache without clearing it first, unlike cacheChildAlarms.
            childAlarmCache.putAll(list);
        }
    }

    // 缓存子级报警消息
    public void cacheChildAlarms(List<UniAlarmMessageInfo> list) {
        // Clearing and filling happen in two separate lock sections, so a reader in between can
        // see an empty cache.
        clearChildAlarmsOfMemory();
        synchronized (alarmLock) {
            childAlarmCache.putAll(list);
        }
    }

    public void clearAllChannelLatest(boolean b) {
        // The flag is only logged; the cache is cleared either way.
        MessageLog.log.log(" MemoryCache clearAllChannelLatestMessage" + b);
        synchronized (channelLock) {
            channelLatestCache.clearAll();
        }
    }

    public void clearChannelLatest(UniChannelLatestMessageInfo channel) {
        MessageLog.log.log(" MemoryCache clearChannelLatestMessage" + channel);
        synchronized (channelLock) {
            channelLatestCache.clear(channel.getUuid());
        }
    }

    public void clearChannelLatestByUuid(String uuid) {
        MessageLog.log.log(" MemoryCache clearChannelLatestMessageByUUId" + uuid);
        synchronized (channelLock) {
            channelLatestCache.removeChannel(uuid);
        }
    }

    public void clearUnreadCountByUuid(String uuid) {
        MessageLog.log.log(" MemoryCache clearChannelLatestMsgReadCountByUUId" + uuid);
        synchronized (channelLock) {
            channelLatestCache.markChannelRead(uuid);
        }
    }

    /**
     * Drops the channel-latest and child-alarm memory caches, so the next load fills them again.
     */
    public void reset() {
        clearAllChannelLatest(true);
        clearChildAlarmsOfMemory();
    }

    // 清除子级内存中的消息
    public void clearChildAlarmsOfMemory() {
        MessageLog.log.log(" MemoryCache clearChildAlarmMessagesOfMemory");
        synchronized (alarmLock) {
            childAlarmCache.clearAll();
        }
    }

    public boolean deleteChildAlarm(UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String childId) {
        boolean count = false;
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            // Returns whatever the chosen store's markRead reports for this device and child.
            count = AlarmMessageManager.getInstance().markRead(deviceId, childId);
        } else {
            count = ChannelAlarmMessageManager.getInstance().markRead(deviceId, childId);
        }
        return count;
    }

    public boolean deleteChannelByType(int type, String deviceId) {
        // Compares the number against the Ap ordinal; any other value, including one that matches
        // no child type, goes to the channel store.
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == type) {
            return AlarmMessageManager.getInstance().deleteByDeviceId(deviceId);
        }
        return ChannelAlarmMessageManager.getInstance().deleteByDeviceId(deviceId);
    }

    /**
     * Deletes by device and channel id in the chosen store without touching the memory cache.
     */
    public boolean deleteAlarmsByDevice(UniChannelLatestMessageInfo.ChildType type, String deviceId, String channelId) {
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            return AlarmMessageManager.getInstance().deleteByChildId(deviceId, channelId);
        } else {
            return ChannelAlarmMessageManager.getInstance().deleteByChildId(deviceId, channelId);
        }
    }

    public void updateAlarms(UniChannelLatestMessageInfo.ChildType type, List<UniAlarmMessageInfo> list) {
        synchronized (alarmLock) {
            // Entries are removed from the memory cache, and the same messages are deleted from
            // the chosen store.
            childAlarmCache.removeAll(list);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            AlarmMessageManager.getInstance().deleteAlarmMessages(list);
        } else {
            ChannelAlarmMessageManager.getInstance().deleteAlarmMessages(list);
        }
    }

    public void clearChildAlarms(UniChannelLatestMessageInfo.ChildType type, String deviceId, String childId, String startTime, String endTime) {
        synchronized (alarmLock) {
            // The whole child-alarm cache is cleared, not only the entries inside the device,
            // child and time filter that is passed to the store.
            childAlarmCache.clearAll();
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            AlarmMessageManager.getInstance().deleteByFilter(deviceId, childId, startTime, endTime);
        } else {
            ChannelAlarmMessageManager.getInstance().deleteByFilter(deviceId, childId, startTime, endTime);
        }
    }

    public void clearDeviceAlarms(String deviceId) {
        // Both stores are cleared for the device, and the memory caches are left as they are.
        AlarmMessageManager.getInstance().clearByDeviceId(deviceId);
        ChannelAlarmMessageManager.getInstance().clearByDeviceId(deviceId);
    }

    // 从内存中读取父级通道列表
    public List<UniChannelLatestMessageInfo> getChannelLatestFromMemory(boolean sort, boolean clearLost) {
        MessageLog.log.log(" MemoryCache getChannelLatestMessageFromMemory");
        synchronized (channelLock) {
            List<UniChannelLatestMessageInfo> list = channelLatestCache.getAll();
            // With clearLost, entries whose uuid BasicDeviceHelper no longer reports as an
            // existing child are removed before the list is returned.
            if (clearLost) {
                List<UniChannelLatestMessageInfo> lost = new ArrayList<>();
                for (UniChannelLatestMessageInfo cme : list) {
                    boolean exist = BasicDeviceHelper.Companion.isChildExist(cme.getUuid());
                    if (!exist) {
                        lost.add(cme);
                    }
                }
                list.removeAll(lost);
            }
            if (sort) {
                // Sorts by time, newest first: with times 5 and 9, the entry at 9 comes first.
                Collections.sort(list, (o1, o2) -> Long.valueOf(o2.getTime()).compareTo(o1.getTime()));
            }
            return list;
        }
    }

    public UniAlarmMessageInfo getAlarmById(UniChannelLatestMessageInfo.ChildType type, long id) {
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            return AlarmMessageManager.getInstance().getAlarmMessageById(id);
        }
        return ChannelAlarmMessageManager.getInstance().getAlarmMessageById(id);
    }

    // 依次发出内存缓存中和查询得到的子级消息列表
    public Observable<List<UniAlarmMessageInfo>> queryAlarmsRx(
            UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String channelId, String startTime, String endTime) {
        // The memory source does not depend on the query arguments; whatever is cached for child
        // alarms is returned as it is.
        Observable<List<UniAlarmMessageInfo>> memoryAlarmRx = Observable.create(emitter -> emitChildAlarms(emitter));
        Observable<List<UniAlarmMessageInfo>> databaseAlarmRx = Observable.create(emitter -> {
            List<UniAlarmMessageInfo> list = null;
            if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
                list = AlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
            } else {
                list = ChannelAlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
            }
            // Emits once and never completes; firstElement ends the chain after this value.
            emitter.onNext(list);
        });
        // concat subscribes to the store source only after the memory source completes, so the
        // store is read only when the cache is empty.
        return Observable.concat(memoryAlarmRx, databaseAlarmRx).firstElement().toObservable();
    }

    // 从内存缓存中获取子级报警列表
    public List<UniAlarmMessageInfo> getChildAlarmsFromMemory(boolean sort) {
        MessageLog.log.log(" MemoryCache getChildMessagesFromMemory" + sort);
        synchronized (alarmLock) {
            List<UniAlarmMessageInfo> list = childAlarmCache.getAll();
            if (sort) {
                Collections.sort(list, (o1, o2) -> Long.valueOf(o2.getTime()).compareTo(o1.getTime()));
            }
            return list;
        }
    }

    public UniAlarmMessageInfo getLatestAlarm(UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String channelId, String startTime, String endTime) {
        UniAlarmMessageInfo info = null;
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            info = AlarmMessageManager.getInstance().getLatestAlarmMessage(productId, deviceId, channelId, startTime, endTime);
        } else {
            info = ChannelAlarmMessageManager.getInstance().getLatestAlarmMessage(productId, deviceId, channelId, startTime, endTime);
        }
        return info;
    }

    // 查询子级报警信息
    public List<UniAlarmMessageInfo> queryAlarms(UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String channelId, String startTime, String endTime) {
        // Ap alarms skip the device lookup and the merge and come straight from the Ap store.
        List<UniAlarmMessageInfo> list = null;
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            list = AlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
        } else {
            if (!TextUtils.isEmpty(productId)) {
                // Looks the device up in the device memory cache under IOrg.createWithGroup(-1L);
                // when it is not found, the plain channel query below is used.
                DeviceLite deviceLite = DeviceLitesMemoryCache.INSTANCE.getDeviceLiteById(IOrg.createWithGroup(-1L), productId, deviceId);
                // 非多通道设备的通道报警，合并通道号为"-1"的报警并按id去重
                if (type != UniChannelLatestMessageInfo.ChildType.Channel ||
                        deviceLite == null ||
                        BasicDeviceHelper.Companion.isMultiDevice(deviceLite) ||
                        TextUtils.equals("-1", channelId)) {
                    // Plain query for any type other than Channel, for an unknown or multi-channel
                    // device, or for a request that already targets channel "-1".
                    list = ChannelAlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
                } else {
                    List<UniAlarmMessageInfo> productList = ChannelAlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, "-1", startTime, endTime);
                    list = ChannelAlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
                    // A null channel result becomes an empty list, so the "-1" alarms can still be
                    // merged into it.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (productList != null && !productList.isEmpty()) {
                        Map<Long, UniAlarmMessageInfo> map = new HashMap<>();
                        list.addAll(productList);
                        // After addAll the "-1" entries come last, so for an id present in both
                        // lists the "-1" copy overwrites the channel copy in the map. Example:
                        // channel ids 1 and 2 with "-1" ids 2 and 3 give ids 1, 2 and 3, with id 2
                        // taken from the "-1" list.
                        for (UniAlarmMessageInfo info : list) {
                            map.put(info.getId(), info);
                        }
                        list.clear();
                        list.addAll(map.values());
                        // HashMap values have no order, so the merged list is re-sorted newest
                        // first; when there are no "-1" alarms, the channel query's own order is
                        // kept.
                        Collections.sort(list, (o1, o2) -> Long.valueOf(o2.getTime()).compareTo(o1.getTime()));
                    }
                }
            } else {
                // Without a product id, no device lookup is made and no merge happens.
                list = ChannelAlarmMessageManager.getInstance().queryAlarmMessages(productId, deviceId, channelId, startTime, endTime);
            }
        }
        return list;
    }

    public List<UniAlarmMessageInfo> queryAlarmsFromDb(UniChannelLatestMessageInfo.ChildType type, String productId, String deviceId, String channelId, String startTime, String endTime) {
        List<UniAlarmMessageInfo> list = null;
        if (UniChannelLatestMessageInfo.ChildType.Ap == type) {
            // Uses the stores' range queries, which cacheAlarms falls back on when insertion
            // fails.
            list = AlarmMessageManager.getInstance().queryAlarmMessagesByRange(productId, deviceId, channelId, startTime, endTime);
        } else {
            list = ChannelAlarmMessageManager.getInstance().queryAlarmMessagesByRange(productId, deviceId, channelId, startTime, endTime);
        }
        return list;
    }
}
