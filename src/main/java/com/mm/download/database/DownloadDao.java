/*
 * Data access for DownloadRecord rows. getDao resolves the Dao from the helper, and the batch save
 * and batch update each run inside an OrmLite transaction, which rolls the batch back when an
 * exception escapes. The private loops turn SQLException into RuntimeException so that a failing
 * record ends the loop through the transaction.
 */
package com.mm.download.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadDao extends BaseDao<DownloadRecord> {


    public DownloadDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DownloadRecord, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DownloadRecord.class);
    }

    /**
     * 清空所有数据
     */
    public void clearTable() {
        // Removes every DownloadRecord row.
        clearTable(DownloadRecord.class);
    }

    /**
     * True only when every record changed exactly one line in sum; a thrown error stops the loop
     * and is rethrown unchecked so the enclosing transaction rolls back. An empty list gives true.
     */
    private boolean createOrUpdateAll(List<DownloadRecord> datas) {
        int numLines = 0;
        try {
            for (DownloadRecord t : datas) {
                numLines += getDao().createOrUpdate(t).getNumLinesChanged();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return (numLines == datas.size());
    }

    /**
     * True only when each record updated exactly one row. A record with no matching row adds 0,
     * for example 3 records with 2 existing rows gives 2 != 3 and false, yet no exception is
     * thrown, so those 2 updates still commit.
     */
    private boolean updateAll(List<DownloadRecord> datas) {
        int numLines = 0;
        try {
            for (DownloadRecord t : datas) {
                numLines += getDao().update(t);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return (numLines == datas.size());
    }

    public int deleteById(String id) {
        // Deletes by the _id column.
        return deleteWhere("_id", id);
    }

    public boolean saveAllInTransaction(final List<DownloadRecord> datas) {
        boolean successful = false;
        try {
            ConnectionSource connectionSource = getDao().getConnectionSource();
            // The boolean from createOrUpdateAll is not read: success here means only that the
            // transaction finished without an SQLException reaching this method.
            new TransactionManager(connectionSource).callInTransaction(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return createOrUpdateAll(datas);
                }
            });

            successful = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return successful;
    }

    public boolean updateOne(DownloadRecord data) {
        // True only when exactly one row changed, so a missing row (0) and an SQL error (-1) both
        // give false.
        int update = update3(data);
        return update == 1;
    }

    public boolean updateAllInTransaction(final List<DownloadRecord> datas) {
        boolean result = false;
        try {
            ConnectionSource connectionSource = getDao().getConnectionSource();
            // The result is updateAll's row-count check, so a completed transaction can still
            // report false when some records had no row.
            Boolean inTransaction = new TransactionManager(connectionSource).callInTransaction(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return updateAll(datas);
                }
            });
            result = inTransaction;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }
}
