/*
 * Keeps one process-wide object that routes access point reads and writes to two DAOs, one for a
 * full AP table and one for a lite AP table, both built from the application context. Every data
 * method calls ensureDaos first, which rebuilds any DAO that reset has cleared, so a call made
 * after reset works without a separate init step. Most updates write only the full table. Clearing
 * all APs, removing a device's APs and removing one AP touch both tables. saveAps loops over
 * saveAp inside one savepoint batch.
 */
package com.mm.android.devicedatamodule.api;

import app.base.common.context.AppContextHolder;
import com.mm.android.devicedatamodule.dao.ApDao;
import com.mm.android.devicedatamodule.dao.ApLiteDao;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApLite;

import java.sql.SQLException;
import java.util.List;

public class ApRepository implements ApDataSource {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ApRepository instance;

    private ApLiteDao apLiteDao;
    private ApDao apDao;

    public static ApRepository getInstance() {
        if (instance == null) {
            synchronized (ApRepository.class) {
                if (instance == null) {
                    instance = new ApRepository();
                }
            }
        }
        return instance;
    }

    private ApRepository(){
        initDaos();
    }

    /**
     * The null check runs without a lock, but initDaos is synchronized and rechecks each field, so
     * two racing callers do not both build the same DAO.
     */
    private void ensureDaos() {
        if (apLiteDao == null || apDao == null ){
            initDaos();
        }
    }

    /**
     * 清空所有AP
     */
    @Override
    public void clearAps() {
        ensureDaos();
        apDao.clearTable(DHAp.class);
        apLiteDao.clearTable(DHApLite.class);
    }

    @Override
    public void deleteApsOfDevice(String s) {
        // Deletes the device's rows from the full table only and leaves the lite rows, unlike
        // removeApsOfDevice, which clears both.
        ensureDaos();
        apDao.deleteByField("deviceId",s);
    }

    @Override
    public void removeApsOfDevice(String s) {
        ensureDaos();
        apDao.deleteByField("deviceId",s);
        apLiteDao.deleteByField("deviceId",s);
    }

    @Override
    public void updateApsStatus(String deviceId, String apStatus) {
        ensureDaos();
        apDao.updateApStatusByDevice(deviceId,apStatus);
    }

    @Override
    public void saveAp(DHAp dhAp) {
        ensureDaos();
        apDao.createOrUpdate2(dhAp);
    }


    @Override
    public void reset(){
        // Only drops the references; the next method that runs ensureDaos creates fresh DAOs from
        // the current application context.
        apLiteDao = null;
        apDao = null;

    }

    @Override
    public void updateApName(String deviceId, String apId,String name) {
        ensureDaos();
        apDao.updateApName(deviceId, apId, name);
    }

    public synchronized void initDaos() {
        if (apLiteDao == null) {
            apLiteDao = new ApLiteDao(AppContextHolder.getContext());
        }
        if (apDao == null) {
            apDao = new ApDao(AppContextHolder.getContext());
        }
    }

    @Override
    public void updateApShareToOthers(String deviceId, String kode, boolean ch1) {
        ensureDaos();
        String shareToOthers;
        // The stored value is the enum constant's identifier: true stores shareToOthers and false
        // stores none.
        if (ch1) {
            shareToOthers = DHAp.ShareToOthersState.shareToOthers.name();
        } else {
            shareToOthers = DHAp.ShareToOthersState.none.name();
        }
        apDao.updateShareToOthers(deviceId,kode,shareToOthers);
    }

    @Override
    public void updateApEnable(String s, String s1, String s2) {
        ensureDaos();
        apDao.updateApEnable(s,s1,s2);
    }

    @Override
    public DHAp getAp(String deviceId, String channelId) {
        ensureDaos();
        return apDao.findAp(deviceId,channelId);
    }

    @Override
    public void updateApDoorlock(String s, String s1, String s2) {
        ensureDaos();
        apDao.updateDoorlock(s, s1, s2);
    }

    @Override
    public void updateApStatus(String s, String s1, String s2) {
        ensureDaos();
        apDao.updateApStatus(s,s1,s2);
    }

    @Override
    public void updateApUpgrade(String s, String s1, boolean s2) {
        ensureDaos();
        apDao.updateCanBeUpgrade(s,s1,s2);
    }

    @Override
    public void updateApSignal(String s, String s1, String s2) {
        ensureDaos();
        apDao.updateSigIntensity(s,s1,s2);
    }

    @Override
    public void updateApElectric(String s, String s1, String s2) {
        ensureDaos();
        apDao.updateElectric(s,s1,s2);
    }

    @Override
    public void updateApVersion(String s, String s1, boolean s2, String s3) {
        ensureDaos();
        apDao.updateCanBeUpgradeAndVersion(s,s1,s2,s3);
    }

    @Override
    public void removeAp(String s, String s1) {
        ensureDaos();
        apDao.deleteByDeviceAndApId(s,s1);
        apLiteDao.deleteByDeviceAndApId(s,s1);
    }

    @Override
    public void saveAps(List<DHAp> aps) {
        // A null list returns before any DAO is built or any connection is opened.
        if (aps == null) {
            return;
        }
        ensureDaos();

        try {
            // Every save runs on one thread connection under one savepoint, so the batch commits
            // together. On a failure the savepoint is rolled back and the connection still ended; a
            // SQLException is only printed.
            SavepointBatch.run(apDao.getDao(), () -> {
                for (DHAp dhAp : aps) {
                    // saveAp runs ensureDaos again for each item, which is only a null check once
                    // the DAOs exist.
                    saveAp(dhAp);
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
