/*
 * Stores the picture URLs of an alarm message as one AlarmPicURL row per URL. Each row carries the
 * message id plus the device and channel ids, and all access goes through the ORMLite DAO that
 * getDao takes from the helper set up in BaseDao. savePicUrls turns a UniAlarmMessageInfo into
 * rows via savePicUrl, getPicUrls reads them back by message id, and the delete methods remove
 * rows by message or by device and channel. replacePicUrls runs deleteByMessageId and then
 * savePicUrls, so the old rows are gone before the new ones are written.
 */
package com.lc.message.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.db.AlarmPicURL;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 报警消息的图片查询
 */
public class AlarmPicUrlDao extends BaseDao<AlarmPicURL> {

    public AlarmPicUrlDao(Context context) {
        super(context);
    }

    @Override
    public Dao<AlarmPicURL, Integer> getDao() throws SQLException {
        // The column names used in the queries below (alarmMessageId, alarmDeviceId,
        // alarmChannelId, id) must match the fields of AlarmPicURL as ORMLite maps them.
        return dbHelper.getDao(AlarmPicURL.class);
    }



    /**
     * 保存报警图片url
     *
     * @param picURL
     *            报警图片消息
     * @return 成功返回true, 失败返回false
     */
    public boolean savePicUrl(AlarmPicURL picURL) {
        // -1 is kept when insert throws, and BaseDao.insert itself returns -1 on SQLException, so
        // either failure gives false.
        int result = -1;
        try {
            result = insert(picURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != -1;
    }

    /**
     * 保存图片url 多图
     */
    public boolean savePicUrls(UniAlarmMessageInfo info) {
        // A null info or a null array gives false, but an empty array skips the loop and gives
        // true.
        if (info == null || info.getPicurlArray() == null) {
            return  false;
        }
        boolean allSaved = true;
        for(String url : info.getPicurlArray()) {
            AlarmPicURL object = new AlarmPicURL();
            object.setAlarmMessageId(info.getId());
            object.setAlarmDeviceId(info.getDeviceId());
            // The message's child id is stored as the channel id, which is the column
            // deleteByDeviceAndChannel matches on.
            object.setAlarmChannelId(info.getChildId());
            object.setPicURL(url);
            // true is returned only when every row was stored.
            if (!savePicUrl(object)) {
                allSaved = false;
            }
        }
        return allSaved;
    }

    /**
     * 根据deviceId 和channelId删除url
     */
    public boolean deleteByDeviceAndChannel(String deviceId, String channelId) {
        try {
            DeleteBuilder<AlarmPicURL, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<AlarmPicURL, Integer> where = deleteBuilder.where();
            where.eq("alarmDeviceId", deviceId).and().eq("alarmChannelId", channelId);
            // True is returned once the delete runs, even when no row matched.
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据messageId删除
     */
    public boolean deleteByMessageId(long messageId) {
        try {
            DeleteBuilder<AlarmPicURL, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<AlarmPicURL, Integer> where = deleteBuilder.where();
            where.eq("alarmMessageId", messageId);
            deleteBuilder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据messageId 查询消息体的所有url
     */
    public List<String> getPicUrls(long messageId) {
       final List<String> result = new ArrayList<>();
       try {
            QueryBuilder<AlarmPicURL, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("alarmMessageId", messageId);
            // Sorting by ascending id makes the list order follow row ids rather than whatever
            // order the database returns.
            queryBuilder.orderBy("id", true);
            List<AlarmPicURL> items = queryBuilder.query();
            for (AlarmPicURL url : items) {
                result.add(url.getPicURL());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The result is empty, never null, when nothing matches or the query throws.
        return result;
    }

    /**
     * 根据messageId  替换所有url的消息
     */
    public boolean replacePicUrls(long messageId, UniAlarmMessageInfo info) {
        // When info is null or has no URL array, the old rows are kept and false is returned.
        if (info == null || info.getPicurlArray() == null) {
            return false;
        }
        // If the delete fails, nothing is saved; if a later save fails, the old rows are already
        // deleted and the new ones may be only partly written.
        if (!deleteByMessageId(messageId)) {
            return false;
        }
        return savePicUrls(info);
    }
}
