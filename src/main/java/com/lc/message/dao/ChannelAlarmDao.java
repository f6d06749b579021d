/*
 * Stores and queries per-channel alarm messages in a local ORMLite table. Rows are filtered on
 * device, channel and an optional product column, and alarmTimeStr is treated as a sortable
 * "yyyy-MM-dd HH:mm:ss" string. Every operation fetches the DAO through getDao() and catches
 * database exceptions, so failure shows only as a false, null or empty result. Writers save
 * batches and then mark the newest record of a day through alarmQueryFlag: 2 when that day holds
 * several records, 3 when it holds one. Readers use those flags: findAlarmsInRange asks
 * findLatestInRange for the newest flag-2 or flag-3 record and findLatestFlagged for the newest
 * flag-1 record, then returns the rows between them.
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
import com.lc.btl.util.JsonHelper;
import com.lc.message.bean.Detect;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.db.BaseAlarmMessage;
import com.lc.message.db.ChannelAlarmMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通道报警消息数据库执行类
 */
public class ChannelAlarmDao extends BaseDao<ChannelAlarmMessage> {

    /**
     * Passes the context to BaseDao, which supplies the dbHelper that getDao uses.
     */
    public ChannelAlarmDao(Context context) {
        super(context);
    }

    /**
     * Resolves the DAO for ChannelAlarmMessage from dbHelper on every call. Each query and update
     * below starts here, so a SQLException raised here becomes that method's failure result.
     */
    @Override
    public Dao<ChannelAlarmMessage, Integer> getDao() throws SQLException {
        return dbHelper.getDao(ChannelAlarmMessage.class);
    }

    //保存数据，并标记第一条数据所在当天的最新一条报警数据
    public boolean updateDayFlags(List<ChannelAlarmMessage> days) {
        // Cleared by any failed insert; the later flag update does not affect it. The list must be
        // non-empty: with no items the loop is skipped and days.get(0) throws
        // IndexOutOfBoundsException.
        boolean isAllSuccess = true;
        for (ChannelAlarmMessage day : days) {
            boolean isSuccess = trySave(day);
            if (!isSuccess) {
                isAllSuccess = false;
            }
        }
        /*将当天最新一条数据标记*/
        ChannelAlarmMessage message = days.get(0);
        // Only the first item's day is marked; items from other days are saved but their days keep
        // their flags. For an alarm at 14:05:30 the bounds become 00:00:00 and 23:59:59 of the
        // same day, formatted back to the stored pattern so that string comparison works.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(message.getAlarmTimeStr(), "yyyy-MM-dd HH:mm:ss"));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        Date begin = calendar.getTime();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

        Date end = calendar.getTime();
        String beginStr = DateUtils.formatDate(begin, "yyyy-MM-dd HH:mm:ss");
        String endStr = DateUtils.formatDate(end, "yyyy-MM-dd HH:mm:ss");
        // findByTimeRange sorts newest first, so element 0 is the day's latest record, including
        // the items just inserted. Comparing these strings gives chronological order because the
        // pattern is zero-padded and runs from year down to second.
        List<ChannelAlarmMessage> lastDays = findByTimeRange(message.getAlarmProductId(),
                message.getAlarmDeviceId(), String.valueOf(message.getAlarmChannelId()), beginStr, endStr);
        if (null != lastDays && !lastDays.isEmpty()) {
            // A day with one record gets flag 3, which findAlarmsInRange reads back as a complete
            // day. With several records only the newest gets flag 2, and the older ones keep their
            // flags.
            if (lastDays.size() == 1) {
                //当天只有一条数据，将标记设为完全读取
                lastDays.get(0).setQueryFlag(3);

            } else {
                //当天有多条数据
                lastDays.get(0).setQueryFlag(2);
            }
            // Writes the flag by alarmMessageId instead of saving the object, so only that column
            // changes.
            updateQueryFlag(lastDays.get(0).getAlarmMessageId(), lastDays.get(0).getQueryFlag());
        }

        return isAllSuccess;
    }

    /**
     * 保存所有报警数据
     */
    public boolean saveAll(List<ChannelAlarmMessage> list) {
        // Inserts one by one; a failure does not stop later inserts, and earlier ones stay saved.
        boolean isAllSuccess = true;
        for (ChannelAlarmMessage alarm : list) {
            if (!trySave(alarm)) {
                isAllSuccess = false;
            }
        }
        // Returns false if any insert failed; trySave logs the individual exceptions.
        return isAllSuccess;
    }

    /**
     * -1 marks an insert that threw; any returned count, zero included, counts as success.
     */
    private boolean trySave(ChannelAlarmMessage item) {
        int ret = -1;
        try {
            ret = insert(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret != -1;
    }

    //将报警信息标记为已读
    public void markAsRead(long messageId) {
        // Stores the ordinal of ReadType.Readed in the checked column, so the stored number
        // depends on the enum's declaration order. Errors are only printed, and the caller cannot
        // tell whether the row changed.
        try {
            UpdateBuilder<ChannelAlarmMessage, Integer> builder = getDao().updateBuilder();
            builder.where().eq("alarmMessageId", messageId);
            builder.updateColumnValue("checked", UniMessageInfo.ReadType.Readed.ordinal());
            builder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据设备ID和通道ID删除该通道报警信息
    public boolean deleteByDeviceChannel(String deviceId, String channelId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceId)
                    .and().eq("alarmChannelId", channelId);
            // Returns true whenever no SQLException occurs, even if no row matched, because the
            // deleted count is ignored.
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定设备ID和产品ID的全部报警数据
     */
    public boolean deleteByProductAndDevice(String productId, String deviceId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            Where<ChannelAlarmMessage, Integer> where = builder.where();
            where.eq("alarmDeviceId", deviceId);
            // With a null or empty productId the product filter is dropped, and every alarm of the
            // device is deleted whatever its product.
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    //根据设备ID删除所有报警信息
    public boolean deleteByDevice(String deviceId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceId);
            // Removes the device's rows for every channel and product, and returns true whenever
            // no exception occurs, like the other deletes.
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    //根据设备ID和通道ID，删除指定id的报警信息
    public boolean deleteByMessageId(String deviceId, String channelId, long messageId) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceId)
                    .and()
                    .eq("alarmChannelId", channelId)
                    .and()
                    .eq("alarmMessageId", messageId);
            // All three columns must match, so a message id stored under another device or channel
            // is left untouched.
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both bounds are inclusive and compared as strings, so they must use the same "yyyy-MM-dd
     * HH:mm:ss" pattern as the stored times. Unlike the other deletes it returns nothing.
     */
    public void deleteByTimeRange(String deviceId, String channelId, String begin, String end) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            builder.where()
                    .eq("alarmDeviceId", deviceId)
                    .and()
                    .eq("alarmChannelId", channelId)
                    .and()
                    .ge("alarmTimeStr", begin)
                    .and()
                    .le("alarmTimeStr", end);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //删除指定时间及之前的全部报警信息
    public void deleteBeforeTime(String begin) {
        try {
            DeleteBuilder<ChannelAlarmMessage, Integer> builder = getDao().deleteBuilder();
            // The parameter begin is the inclusive upper bound: every row of every device whose
            // alarmTimeStr sorts at or before it is deleted.
            builder.where()
                    .le("alarmTimeStr", begin);
            builder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*查找最近两条报警数据*/
    public List<ChannelAlarmMessage> findRecentPair(String productId, String deviceId, String channelId) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            Where<ChannelAlarmMessage, Integer> where = builder.where();
            where.eq("alarmDeviceId", deviceId)
                    .and()
                    .eq("alarmChannelId", channelId);
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            // Newest first with limit 2, so the result holds one or two rows. No match or an
            // exception gives null rather than an empty list.
            builder.orderBy("alarmTimeStr", false);
            builder.limit(2L);
            List<ChannelAlarmMessage> result = builder.query();
            if (null != result && result.size() > 0) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the newest row with exactly the given flag inside the inclusive range, or null.
     * findAlarmsInRange calls it with flag 1 to find the lower end of the rows it returns.
     */
    private ChannelAlarmMessage findLatestFlagged(String productId, String deviceId, String channelId,
                                                  String begin, String end, int flag) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            Where<ChannelAlarmMessage, Integer> where = builder.where();
            where.eq("alarmDeviceId", deviceId);
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            where
                    .and()
                    .eq("alarmChannelId", channelId)
                    .and()
                    .eq("alarmQueryFlag", flag)
                    .and()
                    .ge("alarmTimeStr", begin)
                    .and()
                    .le("alarmTimeStr", end);
            builder.orderBy("alarmTimeStr", false);
            builder.limit(1L);
            List<ChannelAlarmMessage> result = builder.query();
            if (null != result && !result.isEmpty()) {
                return result.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //查找指定时间段内标记为2或3的最近一条报警数据
    public ChannelAlarmMessage findLatestInRange(String productId, String deviceId, String channelId,
                                                 String begin, String end) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            Where<ChannelAlarmMessage, Integer> where = builder.where();
            // Each where.eq call pushes a clause, and where.and(...) and where.or(...) combine the
            // pushed clauses into (flag 2 and filters) or (flag 3 and filters). The two branches
            // differ only in the product clause, which is left out when productId is empty.
            if (!TextUtils.isEmpty(productId)) {
                where.or(
                        where.and(
                                where.eq("alarmQueryFlag", 2),
                                where.eq("alarmDeviceId", deviceId),
                                where.eq("alarmProductId", productId),
                                where.eq("alarmChannelId", channelId),
                                where.ge("alarmTimeStr", begin),
                                where.le("alarmTimeStr", end)
                        ),
                        where.and(
                                where.eq("alarmQueryFlag", 3),
                                where.eq("alarmDeviceId", deviceId),
                                where.eq("alarmChannelId", channelId),
                                where.eq("alarmProductId", productId),
                                where.ge("alarmTimeStr", begin),
                                where.le("alarmTimeStr", end)
                        )
                );

            } else {
                where.or(
                        where.and(
                                where.eq("alarmQueryFlag", 2),
                                where.eq("alarmDeviceId", deviceId),
                                where.eq("alarmChannelId", channelId),
                                where.ge("alarmTimeStr", begin),
                                where.le("alarmTimeStr", end)
                        ),
                        where.and(
                                where.eq("alarmQueryFlag", 3),
                                where.eq("alarmDeviceId", deviceId),
                                where.eq("alarmChannelId", channelId),
                                where.ge("alarmTimeStr", begin),
                                where.le("alarmTimeStr", end)
                        )
                );
            }

            // Newest first with limit 1, giving the latest day marker in the range, or null when
            // none exists or on error.
            builder.orderBy("alarmTimeStr", false);
            builder.limit(1L);
            List<ChannelAlarmMessage> result = builder.query();
            if (null != result && result.size() > 0) {
                return result.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //查找指定时间段内所有报警数据
    public List<ChannelAlarmMessage> findAlarmsInRange(String productId, String deviceId, String channelId,
                                                       String begin, String end) {
        // Starts empty, so a missing marker or an exception anywhere below yields an empty list
        // rather than null.
        List<ChannelAlarmMessage> result = new ArrayList<>();
        try {
            BaseAlarmMessage latest = findLatestInRange(productId, deviceId, channelId, begin, end);
            if (null == latest) {
                return result;
            }
            // Flag 3 marks a day holding a single record, so that record alone is returned without
            // a second query. The cast holds because findLatestInRange returns a
            // ChannelAlarmMessage.
            if (latest.getQueryFlag() == 3) {

                result.add((ChannelAlarmMessage) latest);
                return result;
            }
            // The newest flag-1 row in the range, when found, sets the lower time bound.
            BaseAlarmMessage leastOne = findLatestFlagged(productId, deviceId, channelId, begin, end, 1);

            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();


            Where<ChannelAlarmMessage, Integer> where = builder.where();
            // Example: a flag-2 marker at 18:00 and a newest flag-1 row at 09:00 give every row
            // from 09:00 to 18:00 inclusive, using those rows' times instead of begin and end.
            // Without a flag-1 row the whole begin-to-end range is returned.
            if (null != leastOne) {
                where.eq("alarmDeviceId", deviceId)
                        .and().eq("alarmChannelId", channelId)

                        .and().le("alarmTimeStr", latest.getAlarmTimeStr())
                        .and().ge("alarmTimeStr", leastOne.getAlarmTimeStr());

            } else {
                where.eq("alarmDeviceId", deviceId)
                        .and().eq("alarmChannelId", channelId)
                        .and().le("alarmTimeStr", end)
                        .and().ge("alarmTimeStr", begin);

            }
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            // Newest first, like the other range queries.
            builder.orderBy("alarmTimeStr", false);

            result = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //查找指定id的报警信息
    public ChannelAlarmMessage findByMessageId(long messageId) {
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            builder.where()
                    .eq("alarmMessageId", messageId);
            // Returns the first match or null; no ordering is set, so which row comes first if
            // several share the id is up to the database.
            List<ChannelAlarmMessage> result = builder.query();
            if (null != result && result.size() > 0) {
                return result.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //查找指定时间段内的报警信息
    public List<ChannelAlarmMessage> findByTimeRange(String productId, String deviceId, String channelId,
                                                     String begin, String end) {
        // Stays null on an exception, while a query with no matches gives an empty list;
        // updateDayFlags checks for both.
        List<ChannelAlarmMessage> result = null;
        try {
            QueryBuilder<ChannelAlarmMessage, Integer> builder = getDao().queryBuilder();
            Where<ChannelAlarmMessage, Integer> where = builder.where();
            where.eq("alarmDeviceId", deviceId);
            if (!TextUtils.isEmpty(productId)) {
                where.and().eq("alarmProductId", productId);
            }
            // An empty productId or channelId drops its filter, so the result can span all
            // products or channels of the device.
            if (!TextUtils.isEmpty(channelId)) {
                where.and().eq("alarmChannelId", channelId);
            }
            where.and()
                    .ge("alarmTimeStr", begin)
                    .and()
                    .le("alarmTimeStr", end);
            builder.orderBy("alarmTimeStr", false);
            result = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //更新消息状态
    public boolean updateQueryFlag(long id, int flag) {
        try {
            UpdateBuilder<ChannelAlarmMessage, Integer> builder = getDao().updateBuilder();
            builder.where().eq("alarmMessageId", id);
            builder.updateColumnValue("alarmQueryFlag", flag);
            // True whenever no exception occurs, even if no row has that id.
            builder.update();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false when the update threw.
        return false;
    }

    /**
     * 更新检测结果字段，若对应类型无结果，则添加，有则更新
     */
    public void updateDetectResult(long id, String type, String result) {
        ChannelAlarmMessage msg = findByMessageId(id);
        if (null == msg) {
            return;
        }
        // Loads the row first; an unknown id leaves the database unchanged.
        boolean isNeedInsert = true;
        List<Detect> details = msg.getDetects();
        for (Detect detect : details) {
            // type must not be null. Only the first detect with a matching type is updated; if
            // none matches, a new entry is appended.
            if (type.equals(detect.type)) {
                isNeedInsert = false;
                detect.result = result;
                break;
            }
        }
        if (isNeedInsert) {
            Detect detect = new Detect();
            detect.type = type;
            detect.result = result;
            details.add(detect);
        }
        // Serializes the whole list to JSON and writes it to the detect column, replacing the
        // previous value. Update errors are only printed.
        String nextDetails = JsonHelper.toJson(details);
        try {
            UpdateBuilder<ChannelAlarmMessage, Integer> builder = getDao().updateBuilder();
            builder.where().eq("alarmMessageId", id);
            builder.updateColumnValue("detect", nextDetails);
            builder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
