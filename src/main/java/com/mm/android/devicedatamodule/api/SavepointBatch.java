package com.mm.android.devicedatamodule.api;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * Runs a batch of writes under one savepoint on a DAO's thread connection: the savepoint is
 * committed, or rolled back when the batch throws, and the thread connection is always ended.
 */
public final class SavepointBatch {

    public interface Body {
        void run() throws SQLException;
    }

    private SavepointBatch() {
    }

    public static void run(Dao<?, ?> dao, Body body) throws SQLException {
        DatabaseConnection connection = dao.startThreadConnection();
        Savepoint savepoint = null;
        try {
            savepoint = connection.setSavePoint(null);
            body.run();
            connection.commit(savepoint);
        } catch (SQLException | RuntimeException e) {
            if (savepoint != null) {
                connection.rollback(savepoint);
            }
            throw e;
        } finally {
            dao.endThreadConnection(connection);
        }
    }
}
