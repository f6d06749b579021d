/*
 * Opens the "log_report.db" SQLite database through ORMLite, creates the EventBean table when the
 * file is new, and upgrades older schemas to version 3. getInstance hands out one shared helper
 * and replaces it if its stored name differs from "log_report". getDao caches each Dao by the
 * simple class name so repeated lookups reuse one object. onUpgrade runs the two migration steps
 * in order, each guarded by the old version, so a database at any earlier version ends up with the
 * groupType column and an empty eventlist table.
 */
package com.mm.android.mobilecommon.jjevent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 事件数据库帮助类
 */
class EventDbHelper extends OrmLiteSqliteOpenHelper {
    private static EventDbHelper instance;
    private String dbName;
    private Map<String, Dao> daoCache;

    /**
     * The ".db" suffix is added here; dbName keeps the bare name that getInstance compares.
     */
    public EventDbHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName + ".db", factory, databaseVersion);
        this.daoCache = new HashMap();
        this.dbName = databaseName;
    }

    /**
     * Below version 2, empties eventlist and resets its SQLITE_SEQUENCE entry so new ids start
     * again at 1. Errors are only printed, so the upgrade goes on to the next step.
     */
    private void migrateToVersion2(int oldVersion) {
        if (oldVersion < 2) {
            final Dao dao;
            try {
                dao = this.getDao(EventBean.class);
                dao.callBatchTasks(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        dao.executeRaw("DELETE FROM eventlist");
                        dao.executeRaw("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = 'eventlist'");
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Below version 3, adds the groupType column and then empties the table again. Upgrading from
     * 1 runs both steps, and from 2 only this one.
     */
    private void migrateToVersion3(int oldVersion) {
        if (oldVersion < 3) {
            final Dao dao;
            try {
                dao = this.getDao(EventBean.class);
                dao.callBatchTasks(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        dao.executeRaw("ALTER TABLE eventlist ADD COLUMN groupType TEXT");
                        dao.executeRaw("DELETE FROM eventlist");
                        dao.executeRaw("UPDATE SQLITE_SEQUENCE SET SEQ = 0 WHERE NAME = 'eventlist'");
                        return null;
                    }
                });
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every branch builds version 3 of "log_report". If construction throws inside the try, it is
     * attempted once more in the catch, and a second failure propagates to the caller.
     */
    public static synchronized EventDbHelper getInstance(Context context) {
        Context ctx = context.getApplicationContext();

        try {
            if (instance == null) {
                synchronized(EventDbHelper.class) {
                    if (instance == null) {
                        instance = new EventDbHelper(ctx, "log_report", null, 3);
                    }
                }
            } else if (!"log_report".equals(instance.dbName)) {
                instance = new EventDbHelper(ctx, "log_report", null, 3);
            }
        } catch (Exception e) {
            instance = new EventDbHelper(ctx, "log_report", null, 3);
        }

        return instance;
    }

    @Override
    public void close() {
        super.close();
        Iterator iterator = this.daoCache.keySet().iterator();

        while(iterator.hasNext()) {
            String daoTag = (String)iterator.next();
            this.daoCache.get(daoTag);
        }

    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (this.daoCache.containsKey(className)) {
            dao = this.daoCache.get(className);
        }

        if (dao == null) {
            dao = super.getDao(clazz);
            this.daoCache.put(className, dao);
        }

        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A failure to create the table is only printed; onCreate still returns normally.
            TableUtils.createTable(connectionSource, EventBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 2 runs before version 3 so the column is added to a table already cleared by the
        // earlier step.
        this.migrateToVersion2(oldVersion);
        this.migrateToVersion3(oldVersion);
    }
}
