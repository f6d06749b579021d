/*
 * Stores DHGroup records through a GroupDao held by a process-wide singleton. Every public
 * operation first calls ensureDb, which falls through to the synchronized initDb when no DAO
 * exists. reset drops the DAO, so the next call builds a new one from the application context.
 * Bulk save and bulk delete wrap their per-row calls in one SavepointBatch on the DAO, and a null
 * list is ignored.
 */
package com.mm.android.devicedatamodule.api;

import com.mm.android.devicedatamodule.dao.GroupDao;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.sql.SQLException;
import java.util.List;

import app.base.common.context.AppContextHolder;

public class GroupDbRepository implements GroupDataSource{

    // Singleton

    private static volatile GroupDbRepository instance;

    private GroupDao groupDb;

    // private constructor : singleton access
    private GroupDbRepository() {
        initDb();
    }

    private void ensureDb() {
        if (groupDb == null) {
            initDb();
        }
    }

    /**
     * Double-checked locking: the volatile instance is read without the lock, and the second null
     * check inside the class lock keeps two racing threads from both constructing a repository.
     */
    public static GroupDbRepository getInstance() {
        if (instance == null) {
            synchronized (GroupDbRepository.class) {
                if (instance == null) {
                    instance = new GroupDbRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void reset() {
        // Only the DAO reference is cleared; the singleton stays, and the next ensureDb builds a
        // new GroupDao.
        groupDb=null;
    }

    @Override
    public List<DHGroup> getGroups() {
        ensureDb();
        return groupDb.queryAll();
    }

    @Override
    public void saveGroups(final List<DHGroup> groups) {
        if (groups == null) {
            return;
        }
        ensureDb();
        try {
            // All createOrUpdate calls below run on this thread connection, so the batch commits
            // at one point instead of row by row.
            // On failure the savepoint is rolled back and the connection still ended; a
            // SQLException is only printed and the caller gets no signal.
            SavepointBatch.run(groupDb.getDao(), () -> {
                for (DHGroup group : groups) {
                    saveGroup(group);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-row upsert through createOrUpdate2; saveGroups calls it once per group inside its batch,
     * and it can also be called on its own.
     */
    public void saveGroup(DHGroup group) {
        ensureDb();
        groupDb.createOrUpdate2(group);
    }

    @Override
    public void clearGroups() {
        ensureDb();
        groupDb.clearTable(DHGroup.class);
    }

    @Override
    public void updateGroupName(long id,String name) {
        ensureDb();
        groupDb.updateGroupName(id,name);
    }

    public void deleteGroup(long id) {
        ensureDb();
        groupDb.deleteByGroupId(id);
    }

    @Override
    public void deleteGroups(List<Long> ids) {
        if (ids == null) {
            return;
        }
        ensureDb();
        try {
            // Same batch pattern as saveGroups, with each id removed through deleteGroup inside
            // one savepoint.
            SavepointBatch.run(groupDb.getDao(), () -> {
                for (Long id : ids) {
                    deleteGroup(id);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check is repeated under the lock, so concurrent first calls create only one
     * GroupDao.
     */
    public synchronized void initDb() {
        if (groupDb == null) {
            groupDb = new GroupDao(AppContextHolder.getContext());
        }
    }
}
