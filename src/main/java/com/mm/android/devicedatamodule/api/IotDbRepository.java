/*
 * Stores DHIot records through an IotDao, each record keyed by its device id and product id. The
 * DAO is created lazily by ensureDb and the synchronized initDb, and reset drops it so the next
 * call rebuilds it. saveIot is an upsert decided by a lookup. saveIots runs those upserts inside
 * one savepoint on a thread connection and rolls back if the loop does not reach its commit.
 */
package com.mm.android.devicedatamodule.api;

import com.j256.ormlite.support.DatabaseConnection;
import com.mm.android.devicedatamodule.dao.IotDao;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

import app.base.common.context.AppContextHolder;

public class IotDbRepository implements IotDataSource{

    private static volatile IotDbRepository instance;

    IotDao iotDb;

    /**
     * The constructor is public, so instances other than the shared getInstance object can be
     * built, each with its own DAO.
     */
    public IotDbRepository() {
        initDb();
    }

    private void ensureDb() {
        if (iotDb == null) {
            initDb();
        }
    }

    public static IotDbRepository getInstance() {
        if (instance == null) {
            synchronized (IotDbRepository.class) {
                if (instance == null) {
                    instance = new IotDbRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void reset() {
        iotDb = null;
    }

    public synchronized void initDb() {
        if (iotDb == null) {
            iotDb = new IotDao(AppContextHolder.getContext());
        }
    }

    @Override
    public DHIot getIot(String productId, String deviceId) {
        ensureDb();
        // The interface takes productId first, but every IotDao call in this class takes deviceId
        // first; keep that swap when adding methods.
        return iotDb.findByDeviceAndProduct(deviceId, productId);
    }

    @Override
    public void saveIots(List<DHIot> iots) {
        // No null check here, so with a null list this throws
        // instead of returning.
        ensureDb();
        try {
            DatabaseConnection connection = iotDb.getDao().startThreadConnection();
            Savepoint point = null;
            boolean committed = false;
            try {
                point = connection.setSavePoint(null);
                for (DHIot iot : iots) {
                    saveIot(iot);
                }
                connection.commit(point);
                committed = true;
            } finally {
                try {
                    if (!committed && point != null) {
                        connection.rollback(point);
                    }
                } finally {
                    iotDb.getDao().endThreadConnection(connection);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveIot(DHIot iot) {
        ensureDb();
        DHIot temp = iotDb.findByDeviceAndProduct(iot.getDeviceId(), iot.getProductId());
        // Lookup-then-write upsert: create3 when no row has this device and product id pair,
        // update2 otherwise.
        if (temp == null) {
            iotDb.create3(iot);
        } else {
            iotDb.update2(iot);
        }
    }

    @Override
    public void deleteIot(String productId, String deviceId) {
        ensureDb();
        iotDb.deleteByDeviceAndProduct(deviceId, productId);
    }

    @Override
    public void updateIotGroup(String productId, String deviceId, String groupName) {
        ensureDb();
        iotDb.updateName(deviceId, productId, groupName);
    }

    @Override
    public void clearIots() {
        ensureDb();
        iotDb.clearTable(DHIot.class);
    }
}
