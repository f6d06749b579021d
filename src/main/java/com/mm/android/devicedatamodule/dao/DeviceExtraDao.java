/*
 * Keeps extra per-device settings in the DHDeviceExtra table, whose deviceId column holds the
 * lowercase hex MD5 of the device id rather than the id itself. The lookup and every update hash
 * the caller's plain id with Md5Utils.md5LowerHex before touching the table, so callers pass the
 * raw id. Each update method calls createIfNotExists2 to create the row if it is missing, sets
 * fields on the returned object and writes it back with update2. clearEncryption instead issues
 * one UPDATE across the whole table.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.utils.Md5Utils;

import java.sql.SQLException;
import java.util.List;

public class DeviceExtraDao extends BaseOrmDao<DHDeviceExtra> {

    public DeviceExtraDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHDeviceExtra, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHDeviceExtra.class);
    }

    /**
     * The builder has no where clause, so CLOUD_ENCRYPTION and PREVIEW_ENCRYPTION become the empty
     * string in every row; SQL errors are only printed.
     */
    public void clearEncryption(){
        try {
            UpdateBuilder<DHDeviceExtra, Integer> builder = getDao().updateBuilder();
            builder.updateColumnValue("CLOUD_ENCRYPTION", "");
            builder.updateColumnValue("PREVIEW_ENCRYPTION", "");
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes deviceId before matching, so passing an id that is already hashed would hash it a
     * second time and find nothing.
     */
    public DHDeviceExtra findByDeviceId(String deviceId) {
        List<DHDeviceExtra> list = queryByField("deviceId", Md5Utils.md5LowerHex(deviceId));
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public void updatePanoUrl(String deviceId, String panoUrl) {
        String md5DeviceId = Md5Utils.md5LowerHex(deviceId);
        DHDeviceExtra deviceExtra = new DHDeviceExtra();
        deviceExtra.setDeviceId(md5DeviceId);
        // update2 receives the object returned by createIfNotExists2, not the fresh local that
        // carries only deviceId.
        deviceExtra = createIfNotExists2(deviceExtra);
        // A null result ends the method without writing panoUrl.
        if (deviceExtra == null){
            return;
        }
        deviceExtra.setPanoUrl(panoUrl);
        update2(deviceExtra);
    }

    public void updatePreviewEncryptPassword(String deviceId, String encryptPwd) {
        String md5DeviceId = Md5Utils.md5LowerHex(deviceId);
        DHDeviceExtra deviceExtra = new DHDeviceExtra();
        deviceExtra.setDeviceId(md5DeviceId);
        deviceExtra = createIfNotExists2(deviceExtra);
        // A null result ends the method without writing the password.
        if (deviceExtra == null){
            return;
        }
        deviceExtra.setPreviewEncryptPassword(encryptPwd);
        update2(deviceExtra);
    }

    public void updateVcTalk(String deviceId, int vctalk){
        String md5DeviceId = Md5Utils.md5LowerHex(deviceId);
        DHDeviceExtra deviceExtra = new DHDeviceExtra();
        deviceExtra.setDeviceId(md5DeviceId);
        deviceExtra = createIfNotExists2(deviceExtra);
        if (deviceExtra == null){
            return;
        }
        // Sets the selected flag together with the value, so every stored vctalk value is also
        // marked as chosen.
        deviceExtra.setVcTalkSelected(true);
        deviceExtra.setVcTalkValue(vctalk);
        update2(deviceExtra);
    }

}
