/*
 * Persists a grouped device as an ORMLite row, keeping its channel and AP ids as comma-joined
 * strings and turning them into lists on request for the BaseDeviceLite contract. Each list getter
 * rebuilds its cached list from the string whenever that string is non-empty, so the string
 * setters take precedence over the list setters. clone gives the copy its own lists so the two
 * objects can be edited separately.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.device.model.BaseDeviceLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = DHGroupDeviceLite.TABLE_NAME)
public class DHGroupDeviceLite extends BaseDeviceLite {

    public static final String TABLE_NAME = "DHGroupDeviceLite";

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_GROUP_ID = "groupId";

    public static final String COL_BIND_ID = "bindId";

    public static final String COL_CHANNEL_IDS = "channelIds";
    public static final String COL_AP_IDS = "apIds";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_DEVICE_ID)
    private String deviceId;

	@DatabaseField(columnName = COL_GROUP_ID)
    private long groupId;

    /**
     * This field has no column, so it is neither written to nor read from the table.
     */
    private String productId;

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
     * These caches are filled from apIds and channelIds. They are package-private and not
     * persisted.
     */
    List<String> apIdList;
    List<String> channelIdList;

    @Override
    public List<String> getApIdList() {
        // The list is created lazily, so the getter never returns null even when nothing has been
        // parsed or set.
        if (apIdList == null) {
            apIdList = new ArrayList<>();
        }
        // A null or empty apIds leaves the list untouched, so a list set through setApIdList or
        // built by an earlier call is returned as is. Otherwise "a,b,c" yields [a, b, c];
        // String.split drops trailing empty parts, so "a,b," yields [a, b].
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

        // Same rule as getApIdList: a null or empty channelIds keeps whatever list is already
        // held.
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
        // A null or empty productId becomes "", so callers never receive null.
        return TextUtils.isEmpty(productId) ? "" : productId;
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    @Override
    public DHGroupDeviceLite clone() {
        DHGroupDeviceLite da = null;
        try {
            da = (DHGroupDeviceLite) super.clone();
            // New ArrayLists keep edits to the clone's lists from reaching this object. If
            // super.clone throws, the trace is printed and null is returned.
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
