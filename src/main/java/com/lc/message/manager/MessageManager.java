/*
 * Loads system, user-push and video message pages from the remote API and keeps them in per-kind
 * collections, each guarded by its own lock, plus an alarm list whose read flags can be set.
 * Refresh methods request the first page with id -1, clear the held list and refill it. Load-more
 * methods send the id of the last held message as a cursor and append the page. An empty page is
 * reported as BusinessException 4003. The returned lists are the held collections themselves, so
 * later refreshes or loads change what a caller already has.
 */
package com.lc.message.manager;

import android.text.TextUtils;

import com.lc.message.alarm.MessageApiImpl;
import com.lc.message.api.MessageRemoteApi;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo.ChildType;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.bean.VideoMessageInfo;
import com.lc.stl.exception.BusinessException;

import java.util.List;

/**
 * 消息管理类，管理消息列表的刷新，获取等。
 *
 */
public class MessageManager {

    private static volatile MessageManager instance = null;
    /**
     * Public and mutable; every request passes this value, 15000 by default, as its timeout.
     */
    public static int requestTimeoutMillis = 15000;

    private final Object alarmLock = new Object();
    private final Object systemLock = new Object();
    private final Object userPushLock = new Object();
    private final Object videoLock = new Object();
    // 分页加载的页长度
    private int pageSize = 20;
    // 报警消息列表
    private final AlarmMessageFactory alarmFactory = new AlarmMessageFactory();
    // 系统消息列表
    private final SystemMessageFactory systemFactory = new SystemMessageFactory();
    // UserPush消息列表
    private final UserPushMessageFactory userPushFactory = new UserPushMessageFactory();
    // 视频消息列表
    private final VideoMessageFactory videoFactory = new VideoMessageFactory();

    /**
     * Public and not final, so it can be replaced after construction; all requests go through it.
     */
    public MessageRemoteApi apiService;

    private MessageManager() {
        this.apiService = MessageApiImpl.getInstance();
    }

    /**
     * Matches names ignoring case; null or empty text gives Channel, and any other unmatched text
     * gives Ap. Example: "bluetooth" gives Bluetooth, "foo" gives Ap.
     */
    public static ChildType parseChildType(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase(ChildType.BoxChild.name())) {
                return ChildType.BoxChild;
            }
            if (type.equalsIgnoreCase(ChildType.Bluetooth.name())) {
                return ChildType.Bluetooth;
            }
            if (type.equalsIgnoreCase(ChildType.Channel.name())) {
                return ChildType.Channel;
            }
            return ChildType.Ap;
        }
        return ChildType.Channel;
    }

    // 刷新系统消息数据
    private List<UniSystemMessageInfo> loadSystemMessages() throws BusinessException {
        // -1 asks for the first page when nothing is held yet; otherwise the last held id is the
        // cursor.
        long id = -1;
        synchronized (systemLock) {
            if (!systemFactory.isEmpty()) {
                id = systemFactory.getLastMessage().getId();
            }
        }
        return requestSystemMessages(id);
    }

    // 从服务器读取系统消息
    private List<UniSystemMessageInfo> requestSystemMessages(long lastId) throws BusinessException {
        return apiService.querySystemMessages(lastId, pageSize, requestTimeoutMillis);
    }

    // 刷新UserPush消息数据
    private List<UniUserPushMessageInfo> loadUserPushMessages() throws BusinessException {
        long id = -1;
        synchronized (userPushLock) {
            if (!userPushFactory.isEmpty()) {
                id = userPushFactory.getLastMessage().getId();
            }
        }
        return requestUserPushMessages(id);
    }

    // 从服务器读取UserPush消息
    private List<UniUserPushMessageInfo> requestUserPushMessages(long lastId) throws BusinessException {
        return apiService.queryUserPush(lastId, pageSize, requestTimeoutMillis);
    }

    // 从服务器读取Video消息
    private List<VideoMessageInfo> requestVideoMessages(long id, String productId, String deviceId) throws BusinessException {
        return apiService.queryVideoMessages(id, productId, deviceId, pageSize, requestTimeoutMillis);
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    // 删除所选消息
    public boolean deleteVideoMessages(List<Long> ids) throws BusinessException {
        // The held video list is changed only after the server reports success; a null id list or
        // null entries are skipped locally.
        boolean ret = apiService.deleteMessages(ids, requestTimeoutMillis);
        if (ret) {
            if (ids != null) {
                synchronized (videoLock) {
                    for (Long id : ids) {
                        if (id != null) {
                            videoFactory.remove(id.longValue());
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    // 刷新系统消息
    public List<UniSystemMessageInfo> refreshSystemMessages() throws BusinessException {
        List<UniSystemMessageInfo> list = requestSystemMessages(-1L);
        synchronized (systemLock) {
            // The list is cleared before the empty check, so an empty response leaves it empty and
            // throws; a null response clears it and returns it empty without throwing.
            systemFactory.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            }
            if (list != null) {
                systemFactory.addAll(list);
            }
            return systemFactory;
        }
    }

    // 刷新UserPush消息
    public List<UniUserPushMessageInfo> refreshUserPushMessages() throws BusinessException {
        // Same as requestUserPushMessages(-1): the first page.
        List<UniUserPushMessageInfo> list = apiService.queryUserPush(-1, pageSize, requestTimeoutMillis);
        synchronized (userPushLock) {
            userPushFactory.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            }
            if (list != null) {
                userPushFactory.addAll(list);
            }
            return userPushFactory;
        }
    }

    // 刷新Video消息
    public List<VideoMessageInfo> refreshVideoMessages(String productId, String deviceId) throws BusinessException {
        // Video messages are keyed by id, so duplicate ids in a page collapse to one entry.
        List<VideoMessageInfo> list = requestVideoMessages(-1L, productId, deviceId);
        synchronized (videoLock) {
            videoFactory.clear();
            if (list != null && list.isEmpty()) {
                throw new BusinessException(4003);
            }
            if (list != null) {
                videoFactory.add(list);
            }
            // getList refills and returns one shared list, so this result changes on the next
            // getList or clear.
            return videoFactory.getList();
        }
    }

    // 加载系统消息
    public List<UniSystemMessageInfo> loadMoreSystemMessages() throws BusinessException {
        List<UniSystemMessageInfo> list = loadSystemMessages();
        // Unlike refresh, a null page is also an error here.
        if (list == null || list.isEmpty()) {
            throw new BusinessException(4003);
        }
        synchronized (systemLock) {
            // Pages are appended as received, with no check for ids already held.
            systemFactory.addAll(list);
            return systemFactory;
        }
    }

    // 加载UserPush消息
    public List<UniUserPushMessageInfo> loadMoreUserPushMessages() throws BusinessException {
        List<UniUserPushMessageInfo> list = loadUserPushMessages();
        if (list == null || list.isEmpty()) {
            throw new BusinessException(4003);
        }
        synchronized (userPushLock) {
            userPushFactory.addAll(list);
            return userPushFactory;
        }
    }

    /**
     * 标记某个已读
     */
    public void markAlarmRead(UniAlarmMessageInfo mAlarmList) {
        synchronized (alarmLock) {
            // Delegates to the alarm factory's mark, which ignores an id it does not hold.
            alarmFactory.mark(mAlarmList.getId());
        }
    }
}
