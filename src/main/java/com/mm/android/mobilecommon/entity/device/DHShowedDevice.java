/*
 * Persists a device chosen for display as an ORMLite row, with its group, bind id, and
 * comma-joined channel and AP id strings. The list getters split those strings into cached lists
 * for the BaseDeviceLite contract, re-reading them on each call when a string is non-empty. clone
 * gives the copy its own lists. No product id is kept, and getProductId always returns an empty
 * string.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.device.model.BaseDeviceLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = DHShowedDevice.TABLE_NAME)
public class DHShowedDevice extends BaseDeviceLite {

    public static final String TABLE_NAME = "DHShowedDevice";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_GROUP_ID = "groupId";

    public static final String COL_BIND_ID = "bindId";

    public static final String COL_CHANNEL_IDS = "channelIds";
    public static final String COL_AP_IDS = "apIds";

    /**
     * Generated key. deviceId has no unique constraint, so the same device may be stored more than
     * once.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_DEVICE_ID)
    private String deviceId;

	@DatabaseField(columnName = COL_GROUP_ID)
    private long groupId;

    @DatabaseField(columnName = COL_BIND_ID)
    private long bindId;

    @DatabaseField(columnName = COL_CHANNEL_IDS)
    private String channelIds;

    @DatabaseField(columnName = COL_AP_IDS)
    private String apIds;

    public String getApIds() {
        return apIds;
    }

    public long getBindId() {
        return bindId;
    }

    /**
     * Caches built from apIds and channelIds; they are not persisted.
     */
    List<String> apIdList;
    List<String> channelIdList;

    @Override
    public List<String> getApIdList() {
        if (apIdList == null) {
            apIdList = new ArrayList<>();
        }
        // A null or empty apIds keeps the current list, such as one set through setApIdList.
        // Otherwise "7,8" becomes [7, 8], and a trailing comma adds no empty entry because
        // String.split drops trailing empty strings.
        if (apIds != null && apIds.length() != 0) {
            String[] ids = apIds.split(",");
            apIdList.clear();
            Collections.addAll(apIdList, ids);
        }
        return apIdList;
    }

    public String getChannelIds() {
        return channelIds;
    }

    @Override
    public List<String> getChannelIdList() {
        if (channelIdList == null) {
            channelIdList = new ArrayList<>();
        }

        // Same rule as getApIdList, applied to channelIds.
        if (channelIds != null && channelIds.length() != 0) {
            String[] ids = channelIds.split(",");
            channelIdList.clear();
            Collections.addAll(channelIdList, ids);
        }
        return channelIdList;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public long getGroupId() {
        return groupId;
    }

    @Override
    public String getProductId() {
        return "";
    }

    public void setApIds(String apIds) {
        this.apIds = apIds;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    @Override
    public DHShowedDevice clone() {
        DHShowedDevice da = null;
        try {
            da = (DHShowedDevice) super.clone();
            // New ArrayLists keep edits to the clone's lists away from this object. If super.clone
            // fails, the trace is printed and null is returned.
            if (apIdList != null) {
                da.apIdList = new ArrayList<String>();
                da.apIdList.addAll(apIdList);
            }
            if (channelIdList != null) {
                da.channelIdList = new ArrayList<String>();
                da.channelIdList.addAll(channelIdList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return da;
    }
}
