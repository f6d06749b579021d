/*
 * Reads and writes DHAp rows through the ORMLite DAO from BaseOrmDao's helper, keyed by the
 * deviceId plus apId columns. Single-column changes are sent as UPDATE statements filtered on that
 * pair, except updateApStatusByDevice, which filters on deviceId alone. Doorlock, electric and
 * signal-intensity changes first load the row with findAp, change one field of its DHApState and
 * write the whole apState column back. Each method prints a caught exception and returns 0, null
 * or nothing, so a failure looks like no match.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApState;

import java.sql.SQLException;
import java.util.List;

public class ApDao extends BaseOrmDao<DHAp> {
    public ApDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHAp, Integer> getDao() throws SQLException {
        // Looks up the DHAp DAO from the shared helper; each public method calls this again rather
        // than keeping the result.
        return dbHelper.getDao(DHAp.class);
    }

    /**
     * Returns how many rows matched both ids and were removed; a SQLException also yields 0,
     * unlike BaseOrmDao.deleteByField, which returns -1.
     */
    public int deleteByDeviceAndApId(String deviceId, String ApId) {
        try {
            DeleteBuilder<DHAp, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("apId", ApId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first row matching both ids, ignoring any further duplicates, or null when
     * nothing matches or the query throws.
     */
    public DHAp findAp(String deviceId, String apId) {
        try {
            QueryBuilder<DHAp, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            List<DHAp> channels = queryBuilder.query();
            if (channels == null || channels.size() <= 0) {
                return null;
            }
            return channels.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets apStatus on every AP row of the device in one UPDATE, since no apId condition is added;
     * any Exception, not only SQLException, is printed and dropped.
     */
    public void updateApStatusByDevice(String deviceId, String apStatus) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId);
            updateBuilder.updateColumnValue("apStatus", apStatus);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero matched rows is not reported. Only SQLException is caught here, so runtime exceptions
     * reach the caller.
     */
    public void updateCanBeUpgrade(String deviceId, String apId, boolean canBeUpgrade) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("canBeUpgrade", canBeUpgrade);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-modify-write: loading the stored apState through findAp keeps its other fields when
     * only doorlock is changed and the whole object is written back. A missing row means nothing
     * is written.
     */
    public void updateDoorlock(String deviceId, String apId, String doorlock) {
        try {
            DHAp ap = findAp(deviceId, apId);
            if (null == ap) {
                return;
            }
            DHApState apState = ap.getApState();
            apState.setDoorlock(doorlock);

            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apState", apState);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-modify-write as updateDoorlock, changing only the electric field of the stored
     * state.
     */
    public void updateElectric(String deviceId, String apId, String electric) {
        try {
            DHAp ap = findAp(deviceId, apId);
            if (null == ap) {
                return;
            }
            DHApState apState = ap.getApState();
            apState.setElectric(electric);

            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apState", apState);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites apEnable on the one row matched by both ids.
     */
    public void updateApEnable(String deviceId, String apId, String apEnable) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apEnable", apEnable);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is stored in the apName column.
     */
    public void updateApName(String deviceId, String apId, String name) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apName", name);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value passed as channelId is compared with the apId column.
     */
    public void updateShareToOthers(String deviceId, String channelId, String shareToOthers) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", channelId);
            updateBuilder.updateColumnValue("shareToOthers", shareToOthers);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-modify-write as updateDoorlock, for sigIntensity.
     */
    public void updateSigIntensity(String deviceId, String apId, String sigIntensity) {
        try {
            DHAp ap = findAp(deviceId, apId);
            if (null == ap) {
                return;
            }
            DHApState apState = ap.getApState();
            apState.setSigIntensity(sigIntensity);

            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apState", apState);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-AP form of updateApStatusByDevice; the apId condition limits the change to one row.
     */
    public void updateApStatus(String deviceId, String apId, String status) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("apStatus", status);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both columns are set in one UPDATE, so they change together on the matching row.
     */
    public void updateCanBeUpgradeAndVersion(String deviceId, String apId, boolean canBeUpgrade, String apVersion) {
        try {
            UpdateBuilder<DHAp, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("apId", apId);
            updateBuilder.updateColumnValue("canBeUpgrade", canBeUpgrade);
            updateBuilder.updateColumnValue("apVersion", apVersion);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
