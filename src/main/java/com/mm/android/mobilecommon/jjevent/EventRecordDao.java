/*
 * DAO for stored EventBean rows, opened on the shared EventDbHelper with the application context.
 * It exposes the event Dao and deletes events older than a cutoff.
 */
package com.mm.android.mobilecommon.jjevent;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;

import java.sql.SQLException;

/**
 * 事件DAO类
 */
class EventRecordDao extends EventDaoBase<EventBean> {

    public EventRecordDao(Context context) {
        super(context);
        // Assigned after super() so this.context is already the application context.
        dbHelper = EventDbHelper.getInstance(this.context);
    }

    /**
     * 删除指定时间之前的event
     *
     * @param eventTime
     *            event的时间
     */
    public void deleteEventsBefore(String eventTime) {
        try {
            DeleteBuilder<EventBean, Integer> deleteEventBuilder = getEventDao().deleteBuilder();
            Where<EventBean, Integer> where = deleteEventBuilder.where();
            where.lt("time", eventTime);
            deleteEventBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the helper's cached Dao, so repeated calls share one object.
     */
    public Dao<EventBean, Integer> getEventDao() throws SQLException {
        return dbHelper.getDao(EventBean.class);
    }

}
