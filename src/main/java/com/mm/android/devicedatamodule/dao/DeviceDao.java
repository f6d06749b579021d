/*
 * Reads and writes rows of the DHDevice table through ORMLite, finding each row by its deviceId
 * column rather than the Integer primary key. Lookups go through queryByField, inherited from
 * BaseOrmDao. Each update method builds an UpdateBuilder that matches deviceId, sets one or a few
 * named columns and runs a single UPDATE statement. Every update catches SQLException and only
 * prints its stack trace, so callers get no signal when a write fails, and an unknown deviceId
 * just updates zero rows.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;

import java.sql.SQLException;
import java.util.List;

public class DeviceDao extends BaseOrmDao<DHDevice> {

    public DeviceDao(Context context) {
        super(context);
    }

    /**
     * dbHelper comes from BaseOrmDao, and every builder in this class is created from the Dao
     * returned here, so the table it names is the one each method touches.
     */
    @Override
    public Dao<DHDevice, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHDevice.class);
    }

    /**
     * Returns whatever queryByField yields for an exact match on the catalog column; this method
     * adds no filtering or ordering.
     */
    public List<DHDevice> findByCatalog(String catalog) {

        return queryByField("catalog", catalog);
    }

    /**
     * Takes the first row matching deviceId, or null when the list is null or empty. If several
     * rows share the id, the one returned depends on the query's unspecified row order.
     */
    public DHDevice findByDeviceId(String id) {
        List<DHDevice> list = queryByField("deviceId", id);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    /**
     * 根据型号查询设备
     */
    public List<DHDevice> findByModelName(String deviceModel) {
        // The match on deviceModelName is exact equality, so a partial model name finds nothing.
        return queryByField("deviceModelName", deviceModel);
    }

    /**
     * Sets the name column on every row whose deviceId matches; with no match nothing is written
     * and no error is raised.
     */
    public void updateName(String deviceId, String deviceName) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("name", deviceName);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The password is written to devicePassword exactly as passed, with no hashing or encoding in
     * this method.
     */
    public void updatePassword(String deviceId, String password) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("devicePassword", password);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The status string is stored as given; markOnline writes the literal "online" into this same
     * column, so readers comparing status should use that exact text.
     */
    public void updateStatus(String deviceId, String status) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("status", status);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets status to online and clears canBeUpgrade in the same UPDATE, so both columns change
     * together; for example, a row with status offline and canBeUpgrade true ends up online and
     * false.
     */
    public void markOnline(String deviceId) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("canBeUpgrade", Boolean.valueOf(false));
            builder.updateColumnValue("status", "online");
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the upgrade flag and the version together; passing false with a new version records
     * that version while clearing the flag.
     */
    public void updateVersion(String deviceId, boolean canBeUpgrade, String newVersion) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("canBeUpgrade", Boolean.valueOf(canBeUpgrade));
            builder.updateColumnValue("version", newVersion);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * electricType is always written, even when null or empty, while each of the other four values
     * is written only when it is non-empty. For example, electric "80" with empty alkElec, litElec
     * and reportTime changes only electricType and electric, and the old battery readings and
     * report time stay as they were.
     */
    public void updateElectric(String deviceId, String electricType, String electric,
                               String alkElec, String litElec, String reportTime) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("electricType", electricType);
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the stored column
            // unchanged.
            if (!TextUtils.isEmpty(electric)){
                builder.updateColumnValue("electric", electric);
            }
            if (!TextUtils.isEmpty(alkElec)){
                builder.updateColumnValue("alkElec", alkElec);
            }
            if (!TextUtils.isEmpty(litElec)){
                builder.updateColumnValue("litElec", litElec);
            }
            if (!TextUtils.isEmpty(reportTime)){
                builder.updateColumnValue("reportTime", reportTime);
            }
            // Because electricType is always set, the UPDATE always has at least one column to
            // write.
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * encryptMode is stored as the string given, with no check on its value here.
     */
    public void updateEncryptMode(String deviceId, String encryptMode) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("encryptMode", encryptMode);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The DHDoorLockState object itself is the column value, so how it is stored depends on how
     * DHDevice maps lockState.
     */
    public void updateLockState(String deviceId, DHDoorLockState state) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("lockState", state);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites powerStatus for the matching deviceId with the given string, null included.
     */
    public void updatePowerStatus(String deviceId, String powerStatus) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("powerStatus", powerStatus);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The column literal is "scenemode" in lower case, and it must stay in step with the name
     * DHDevice maps for that field.
     */
    public void updateSceneMode(String deviceId, String sceneMode) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("scenemode", sceneMode);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes sdcardStatus only, leaving the status column that updateStatus and markOnline use
     * untouched.
     */
    public void updateSdcardStatus(String deviceId, String status) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("sdcardStatus", status);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * shareFunctions is a single string column, replaced whole rather than merged with the stored
     * value.
     */
    public void updateShareFunctions(String deviceId, String shareFunctions) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("shareFunctions", shareFunctions);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with lockState, a DHNetworkSignal object is the column value, so its stored form follows
     * DHDevice's mapping.
     */
    public void updateNetworkSignal(String deviceId, DHNetworkSignal networkSignal) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("networkSignal", networkSignal);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The primitive boolean is autoboxed to Boolean for updateColumnValue.
     */
    public void updateTlsEnable(String deviceId, boolean tlsEnable) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("tlsEnable", tlsEnable);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three wifi columns are overwritten together, null values included. The enable flag is a
     * String here, not a boolean.
     */
    public void updateWifiInfo(String deviceId, String isEnabled, String ssid, String wifiIntensity) {
        try {
            UpdateBuilder<DHDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId);
            builder.updateColumnValue("wifiLinkEnable", isEnabled);
            builder.updateColumnValue("wifiSsId", ssid);
            builder.updateColumnValue("wifiIntensity", wifiIntensity);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
