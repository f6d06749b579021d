/*
 * Stores download tasks through an ORMLite DAO fetched fresh on every call from the app's database
 * helper; each task is converted to a DownloadRecord row keyed by a string id, so writing a task
 * again replaces its row. A failing call prints the error and returns, leaving the table as it
 * was.
 */
package com.mm.download.database;

import com.j256.ormlite.dao.Dao;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.base.common.context.AppContextHolder;

/**
 * Keeps download tasks in the "download" table as DownloadRecord rows (one row per record id), in
 * the app's database. Database errors are only printed.
 */
public class DownloadTaskDbManager {
    private static final DownloadTaskDbManager INSTANCE = new DownloadTaskDbManager();

    public static DownloadTaskDbManager getInstance() {
        return INSTANCE;
    }

    private Dao<DownloadRecord, String> getDao() throws SQLException {
        return ProviderRouter.getAppHelper().getDatabaseHelper(AppContextHolder.getContext()).getDao(DownloadRecord.class);
    }

    public void insertTasks(List<DownloadTask> tasks) {
        // Insert shares createOrUpdate with update, so inserting a task that already has a row
        // overwrites it.
        updateTasks(tasks);
    }

    public void updateTask(DownloadTask task) {
        try {
            getDao().createOrUpdate(task.convertToLCDownload());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateTasks(List<DownloadTask> tasks) {
        // Tasks are written one at a time; a failure on one still lets the following ones be
        // written.
        for (DownloadTask task : tasks) {
            updateTask(task);
        }
    }

    public void deleteTask(DownloadTask task) {
        try {
            getDao().deleteById(task.getRecordId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearAll() {
        try {
            getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DownloadRecord> queryAllTasks() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed query gives an empty list, not null, so callers can iterate without a
            // check.
            return new ArrayList<>();
        }
    }
}
