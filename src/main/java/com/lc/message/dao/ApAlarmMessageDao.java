/*
 * Stores gateway alarm messages as ApAlarmMessage rows and uses the integer alarmQueryFlag column
 * to track which time ranges of a product, gateway and device have already been fetched.
 * saveMessagesForDay inserts a day's messages and then flags the latest stored message of that day
 * with 2, or with 3 when it is the day's only message. findQueriedMessages later reads these
 * flags, through findLatestQueriedMessage and findLatestMessage, to decide which stored range to
 * return. All time filters compare alarmTimeStr as text, so they depend on the yyyy-MM-dd HH:mm:ss
 * format, whose lexical order matches time order. Failures are printed and turned into false, null
 * or an empty result rather than thrown.
 */
package com.lc.message.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.lc.btl.date.DateUtils;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.db.ApAlarmMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 网关报警消息存储
 */
public class ApAlarmMessageDao extends BaseDao<ApAlarmMessage> {
    public ApAlarmMessageDao(Context context) {
        super(context);
    }
    @Override
    public Dao<ApAlarmMessage, Integer> getDao() throws SQLException {
        return dbHelper.getDao(ApAlarmMessage.class);
    }

    /**
     * 保存一天的所有消息.需要标记已查询区间
     */
    public boolean saveMessagesForDay(List<ApAlarmMessage> list) {
        // A null or empty list counts as success and flags nothing.
        if (list == null || list.isEmpty()) {
            return true;
        }
        boolean saveResult = true;
        for (ApAlarmMessage message : list) {
            if (!insertMessage(message)) {
                saveResult = false;
            }
        }
        // Only the first message's time decides which day is flagged; messages from other days in
        // the list are saved but not flagged.
        ApAlarmMessage model = list.get(0);
        //对查询区间加0点到或者23:59:59
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(model.getAlarmTimeStr(), "yyyy-MM-dd HH:mm:ss"));
        // The year, month and date are kept and the time is zeroed, so 14:32:10 becomes 00:00:00
        // of the same day; the next set gives 23:59:59, so the inclusive range covers the whole
        // day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0,0,0);
        Date date1 = calendar.getTime();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59,59);
        Date date2 = calendar.getTime();
        //查询当天范围内的消息
        List<ApAlarmMessage> tempList = findMessagesInTimeRange(model.getAlarmProductId(),
                model.getAccessoryGatewayId(), model.getAlarmDeviceId(),
                DateUtils.formatDate(date1, "yyyy-MM-dd HH:mm:ss"),
                DateUtils.formatDate(date2, "yyyy-MM-dd HH:mm:ss"));

        // findMessagesInTimeRange sorts newest first, so index 0 is the latest message of that
        // day, including the rows just inserted; the list is null if the query threw.
        if (tempList != null && !tempList.isEmpty()) {
            if (tempList.size() == 1) {
                //只有1条，标记为已查询完整
                tempList.get(0).setQueryFlag(3);
            } else {
                //标记为已查询
                tempList.get(0).setQueryFlag(2);
            }
            // Only this one row gets the flag. The update matches by alarmMessageId, so every
            // stored row with that message id is changed. Its result is ignored and does not
            // affect the returned value.
            updateQueryFlag(tempList.get(0).getAlarmMessageId(), tempList.get(0).getQueryFlag());
        }
        return saveResult;
    }

    /**
     * 仅保存消息
     */
    public boolean insertMessages(List<ApAlarmMessage> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return true;
        }
        boolean saveResult = true;
        for (ApAlarmMessage message : messageList) {
            // A failed insert does not stop the loop; the remaining messages are still saved. Unlike
            // saveMessagesForDay, it sets no query flag.
            if (!insertMessage(message)) {
                saveResult = false;
            }
        }
        return saveResult;
    }


    /**
     * 根据网关和设备信息删除消息
     */
    public boolean deleteByGatewayAndDevice(String accessoryGatewayId, String deviceId) {
        try {
            // Messages of every product for this gateway and device pair are removed; true is
            // returned even when no row matched.
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("accessoryGatewayId", accessoryGatewayId).and()
                    .eq("alarmDeviceId", deviceId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes all messages of the gateway, whatever their device or product.
     */
    public boolean deleteByGateway(String accessoryGatewayId) {
        try {
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("accessoryGatewayId", accessoryGatewayId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定消息
     *
     * @param accessoryGatewayId 网关id
     * @param deviceId           设备id
     * @param messageId          消息id
     */
    public boolean deleteByGatewayDeviceMessage(String accessoryGatewayId, String deviceId, long messageId) {
        try {
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            // A row is deleted only when the gateway, device and message id all match.
            deleteBuilder.where().eq("accessoryGatewayId", accessoryGatewayId).and()
                    .eq("alarmDeviceId", deviceId).and().eq("alarmMessageId", messageId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 删除消息.
     *
     * @param productId 为空时删除网关下所有消息
     * @param gatewayId 网关id
     */
    public boolean deleteByProductAndGateway(String productId, String gatewayId) {
        try {
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<ApAlarmMessage, Integer> where = deleteBuilder.where();
            where.eq("accessoryGatewayId", gatewayId);
            // An empty or null productId widens the delete to the whole gateway, since
            // TextUtils.isEmpty treats both alike.
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 删除时间区间内的消息.
     */
    public void deleteByTimeRange(String accessoryGatewayId, String deviceId, String time, String endTime) {
        try {
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            // Both time bounds are inclusive; the method returns nothing, so a failed delete is
            // only printed.
            deleteBuilder.where().eq("accessoryGatewayId", accessoryGatewayId).and()
                    .eq("alarmDeviceId", deviceId).and().ge("alarmTimeStr", time).and()
                    .le("alarmTimeStr", endTime);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //删除指定时间之前的消息
    public void deleteBeforeTime(String time) {
        try {
            DeleteBuilder<ApAlarmMessage, Integer> deleteBuilder = getDao().deleteBuilder();
            // le makes the cut inclusive, so a message stamped exactly at time is deleted too.
            deleteBuilder.where().le("alarmTimeStr", time);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询最近两条数据.
     */
    public List<ApAlarmMessage> findRecentMessages(String alarmProductId, String accessoryGatewayId, String deviceId) {
        List<ApAlarmMessage> messages = null;
        try {
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where()
                    .eq("alarmDeviceId", deviceId).and()
                    .eq("alarmProductId", alarmProductId).and()
                    .eq("accessoryGatewayId", accessoryGatewayId);
            // Newest first with a limit of 2 gives the two latest messages of this product,
            // gateway and device.
            queryBuilder.orderBy("alarmTimeStr", false);
            queryBuilder.limit(2L);
            messages = queryBuilder.query();
            if (messages != null && messages.size() > 0) {
                return messages;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null, not an empty list, is returned when nothing matches or the query throws, so
        // callers must check for null.
        return null;
    }

    /**
     * 查询时间区间内最后一条已查询过(标记为2或3)的消息
     */
    public ApAlarmMessage findLatestQueriedMessage(String alarmProductId, String accessoryGatewayId, String deviceId, String time, String endTime) {
        try {
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            // The two AND groups differ only in the flag value, 2 or 3; OR-ing them selects rows
            // of this product, gateway and device inside the inclusive range that carry either
            // flag.
            Where<ApAlarmMessage, Integer> where = queryBuilder.where();
            where.or(
                    where.and(where.eq("alarmQueryFlag", 2), where.eq("accessoryGatewayId", accessoryGatewayId)
                            , where.eq("alarmDeviceId", deviceId), where.eq("alarmProductId", alarmProductId), where.ge("alarmTimeStr", time),
                            where.le("alarmTimeStr", endTime)),
                    where.and(where.eq("alarmQueryFlag", 3), where.eq("accessoryGatewayId", accessoryGatewayId),
                            where.eq("alarmProductId", alarmProductId), where.eq("alarmDeviceId", deviceId), where.ge("alarmTimeStr", time),
                            where.le("alarmTimeStr", endTime)));
            // Newest first with limit 1 yields the latest such row; null is returned when there is
            // none.
            queryBuilder.orderBy("alarmTimeStr", false);
            queryBuilder.limit(1L);
            List<ApAlarmMessage> messageList = queryBuilder.query();
            if (messageList != null && messageList.size() > 0) {
                return messageList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找时间区间内标记为flag的最后一条消息
     */
    private ApAlarmMessage findLatestMessage(String alarmProductId, String accessoryGatewayId, String deviceId, String time, String endTime, int flag) {
        try {
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            // findQueriedMessages calls this with flag 1 to find the lower bound of the range it
            // returns.
            queryBuilder.where()
                    .eq("alarmDeviceId", deviceId).and()
                    .eq("accessoryGatewayId", accessoryGatewayId).and()
                    .eq("alarmProductId", alarmProductId).and()
                    .eq("alarmQueryFlag", flag).and()
                    .ge("alarmTimeStr", time).and()
                    .le("alarmTimeStr", endTime);
            queryBuilder.orderBy("alarmTimeStr", false);
            queryBuilder.limit(1L);
            List<ApAlarmMessage> messageList = queryBuilder.query();
            if (messageList != null && messageList.size() > 0) {
                return messageList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找被查询过的消息
     */
    public List<ApAlarmMessage> findQueriedMessages(String alarmProductId, String accessoryGatewayId, String deviceId, String time, String endTime) {
        List<ApAlarmMessage> list = new ArrayList<ApAlarmMessage>();
        try {
            // The latest row flagged 2 or 3 marks the upper end of what is stored; without one,
            // the range counts as not yet queried and an empty list is returned.
            ApAlarmMessage message = findLatestQueriedMessage(alarmProductId, accessoryGatewayId, deviceId, time, endTime);
            if (message == null) {
                return list;
            }
            // Flag 3 is written when that row was its day's only message at save time, so that row
            // alone is returned.
            if (message.getQueryFlag() == 3) {
                //已经查询过完整的了
                list.add(message);
                return list;
            }
            //查找最后一条标记为1的消息作为区间下限
            ApAlarmMessage latestMessage = findLatestMessage(alarmProductId, accessoryGatewayId, deviceId, time, endTime, 1);
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            // Example: the flag-2 row is at 18:00:00 and the latest flag-1 row at 09:00:00; the
            // query then returns every row between 09:00:00 and 18:00:00 inclusive, newest first,
            // whatever their flags.
            if (latestMessage != null) {
                queryBuilder.where().eq("accessoryGatewayId", accessoryGatewayId).and()
                        .eq("alarmDeviceId", deviceId).and().eq("alarmProductId", alarmProductId).and()
                        .le("alarmTimeStr", message.getAlarmTimeStr()).and()
                        .ge("alarmTimeStr", latestMessage.getAlarmTimeStr());
            } else {
                //没有标记为1的消息，查询整个时间区间
                queryBuilder.where().eq("accessoryGatewayId", accessoryGatewayId).and()
                        .eq("alarmDeviceId", deviceId).and().eq("alarmProductId", alarmProductId).and()
                        .le("alarmTimeStr", endTime).and()
                        .ge("alarmTimeStr", time);
            }
            queryBuilder.orderBy("alarmTimeStr", false);
            // If anything throws, the list created at the start is returned, still empty.
            list = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据报警消息的ID查询消息
     */
    public ApAlarmMessage findByMessageId(long id) {
        // When several rows share the id, the first row the database returns is used; null is
        // returned when none match.
        try {
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("alarmMessageId", id);
            List<ApAlarmMessage> list = queryBuilder.query();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据设备id查询时间区间内的报警消息
     */
    public List<ApAlarmMessage> findMessagesInTimeRange(String alarmProductId, String accessoryGatewayId, String deviceId, String time, String endTime) {
        // Null is returned only when the query throws; no match yields an empty list from ORMLite.
        List<ApAlarmMessage> list = null;
        try {
            QueryBuilder<ApAlarmMessage, Integer> queryBuilder = getDao().queryBuilder();
            Where<ApAlarmMessage, Integer> where = queryBuilder.where();
            where.eq("alarmDeviceId", deviceId).and()
                    .eq("accessoryGatewayId", accessoryGatewayId);
            // Without a product id, messages of all products under this gateway and device are
            // returned.
            if (!TextUtils.isEmpty(alarmProductId)) {
                where.and().eq("alarmProductId", alarmProductId);
            }
            where.and().ge("alarmTimeStr", time).and().le("alarmTimeStr", endTime);
            queryBuilder.orderBy("alarmTimeStr", false);
            list = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 标记消息为已读
     */
    public void markRead(long id) {
        try {
            UpdateBuilder<ApAlarmMessage, Integer> updateBuilder = getDao()
                    .updateBuilder();
            updateBuilder.where().eq("alarmMessageId", id);
            // The read state is stored as the ordinal of ReadType.Readed, so reordering that enum
            // changes what the stored values mean.
            updateBuilder.updateColumnValue("checked",
                    UniMessageInfo.ReadType.Readed.ordinal());
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the flag on every row carrying this alarmMessageId; saveMessagesForDay calls it with 2
     * or 3.
     */
    public boolean updateQueryFlag(long messageId, int queryFlag) {
        try {
            UpdateBuilder<ApAlarmMessage, Integer> updateBuilder = getDao()
                    .updateBuilder();
            updateBuilder.where().eq("alarmMessageId", messageId);
            updateBuilder.updateColumnValue("alarmQueryFlag", queryFlag);
            updateBuilder.update();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false when the update threw.
        return false;
    }

    /**
     * 插入单条消息
     */
    private boolean insertMessage(ApAlarmMessage message) {
        // BaseDao.insert already returns -1 on SQLException; the catch here covers any other
        // exception, which also leaves -1 and gives false.
        int id = -1;
        try {
            id = insert(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id != -1;
    }


}
