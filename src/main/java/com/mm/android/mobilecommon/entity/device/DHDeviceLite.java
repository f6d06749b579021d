/*
 * Holds a device summary both as an ORMLite row keyed by serial and as an in-memory object filled
 * from other sources. Channel and accessory summaries arrive in two ways: eager foreign
 * collections read from the database, and plain lists set by callers. getChannelLites and
 * getApLites prefer the plain lists and copy in the database rows when those lists are empty, and
 * getChannelIdList and getApIdList build id lists from those results. groupId, productId and the
 * id and net lists carry no DatabaseField annotation, so they are not stored. clone copies the
 * four lists so a clone can change them without touching the original.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.device.model.BaseDeviceLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配置信息(摘要)
 */
@DatabaseTable(tableName = DHDeviceLite.TABLE_NAME)
public class DHDeviceLite extends BaseDeviceLite {

    public static final String TABLE_NAME = "DHDeviceLite";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_ID = "id";
    public static final String COL_BIND_ID = "bindId";
    public static final String COL_DEVICE_NAME = "deviceName";
    public static final String COL_DEVICE_MODEL = "deviceModel";
    public static final String COL_DEVICE_MODEL_NAME = "deviceModelName";
    public static final String COL_CHANNELNUM = "channelNum";
    public static final String COL_GROUP_NAME = "groupName";
    public static final String COL_CATALOG = "catalog";

    /**
     * Eager: when this device is read, ORMLite fills the collection with the DHChannelLite rows
     * whose dhDeviceLite points here. Code here reads it only through getChannelLites, which
     * copies it into netChannelLites.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHChannelLite> channelLites;

    /**
     * Eager collection of accessory rows for this device, read here only through getApLites.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<DHApLite> apLites;

    /**
     * 设备序列号
     */
    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId;

    /**
     * 设备标识id
     */
    @DatabaseField(columnName = COL_BIND_ID)
    private long bindId;

    /**
     * 设备名称
     */
    @DatabaseField(columnName = COL_DEVICE_NAME)
    private String deviceName;
    /**
     * 设备类型
     */
    @DatabaseField(columnName = COL_DEVICE_MODEL)
    private String deviceModel;

    /**
     * 设备类型名称
     */
    @DatabaseField(columnName = COL_DEVICE_MODEL_NAME)
    private String deviceModelName;

    /**
     * 通道数
     */
    @DatabaseField(columnName = COL_CHANNELNUM)
    private int channelNum;

    /**
     * 设备分类
     */
    @DatabaseField(columnName = COL_CATALOG)
    private String catalog;

    /**
     * 通道列表
     */
    List<String> channelIdList;
    /**
     * ap列表
     */
    List<String> apIdList;
    /**
     * 组名称
     */
    @DatabaseField(columnName = COL_GROUP_NAME)
    private String groupName;
    /**
     * 组id
     */
    private long groupId;
    /**
     * 产品id
     */
    private String productId;

    /**
     * Working channel list returned by getChannelLites. Once it is non-empty it takes precedence
     * over channelLites, so a list set by a caller replaces the database rows in every later read.
     */
    private List<DHChannelLite> netChannelLites = new ArrayList<>();

    /**
     * Plays the same role for accessories that netChannelLites plays for channels.
     */
    private List<DHApLite> netApLites = new ArrayList<>();

    /**
     * Reuses one list instance. When getApLites has entries, the list is cleared and refilled with
     * the id of each non-null accessory whose id is non-empty. When it has none, the previous
     * contents are returned unchanged, including a list given to setApIdList. A caller holding an
     * earlier result sees it change on the next call.
     */
    @Override
    public List<String> getApIdList() {
        if (apIdList == null){
            apIdList = new ArrayList<>();
        }

        if (getApLites() != null && getApLites().size() != 0){
            apIdList.clear();
            for (DHApLite entity : getApLites()) {
                if (entity!=null && !TextUtils.isEmpty(entity.getApId())){
                    apIdList.add(entity.getApId());
                }
            }
        }

        return apIdList;
    }

    /**
     * Fills netApLites from apLites only when netApLites is empty and apLites is not. Example:
     * with no network list and three stored rows, the first call copies the three rows, and later
     * calls return that same list without reading apLites again.
     */
    public List<DHApLite> getApLites() {
        if (netApLites == null){
            netApLites = new ArrayList<>();
        }
        if (netApLites.size() > 0){
            return netApLites;
        }
        if (apLites == null || apLites.isEmpty()) {
            return netApLites;
        }
        netApLites.addAll(apLites);
        return netApLites;
    }

    public long getBindId() {
        return bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    /**
     * Works like getApIdList but over getChannelLites. Channels with ids "A", "" and "B" give
     * ["A", "B"], because the empty id is skipped. With no channels, the old list is kept.
     */
    @Override
    public List<String> getChannelIdList() {

        if (channelIdList == null){
            channelIdList = new ArrayList<>();
        }

        if (getChannelLites() != null && getChannelLites().size() != 0){
            channelIdList.clear();
            for (DHChannelLite entity : getChannelLites()) {
                if (entity!=null && !TextUtils.isEmpty(entity.getChannelId())){
                    channelIdList.add(entity.getChannelId());
                }
            }
        }

        return channelIdList;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    /**
     * A null netChannelLites is replaced by an empty list, and a non-empty one is returned as is.
     * Otherwise the eager channelLites rows are copied in once. The returned list is the field
     * itself, so changes a caller makes to it stay in this object.
     */
    public List<DHChannelLite> getChannelLites() {
        if (netChannelLites == null){
            netChannelLites = new ArrayList<>();
        }
        if (netChannelLites.size() > 0){
            return netChannelLites;
        }
        if (channelLites == null || channelLites.isEmpty()) {
            return netChannelLites;
        }
        netChannelLites.addAll(channelLites);
        return netChannelLites;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<DHApLite> getNetApLites() {
        return netApLites;
    }

    public void setNetApLites(List<DHApLite> netApLites) {
        this.netApLites = netApLites;
    }

    public List<DHChannelLite> getNetChannelLites() {
        return netChannelLites;
    }

    /**
     * After a non-empty list is set, getChannelLites ignores channelLites. A null value is turned
     * into a new empty list on the next getChannelLites call.
     */
    public void setNetChannelLites(List<DHChannelLite> netChannelLites) {
        this.netChannelLites = netChannelLites;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns "" for both a null and an empty productId, so callers never receive null.
     */
    @Override
    public String getProductId() {
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    /**
     * Starts from super.clone, then gives the clone its own copies of the two id lists and the two
     * net lists. The elements are shared, and every other field keeps what super.clone gave it. If
     * super.clone throws, the stack trace is printed and null is returned.
     */
    @Override
    public DHDeviceLite clone() {
        DHDeviceLite cloneDevice = null;
        try {
            cloneDevice = (DHDeviceLite)super.clone();

            if (apIdList != null) {
                cloneDevice.apIdList = new ArrayList<>();
                cloneDevice.apIdList.addAll(apIdList);
            }

            if (channelIdList != null) {
                cloneDevice.channelIdList = new ArrayList<>();
                cloneDevice.channelIdList.addAll(channelIdList);
            }

            if (netApLites != null) {
                cloneDevice.netApLites = new ArrayList<>();
                cloneDevice.netApLites.addAll(netApLites);
            }

            if (netChannelLites != null) {
                cloneDevice.netChannelLites = new ArrayList<>();
                cloneDevice.netChannelLites.addAll(netChannelLites);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneDevice;
    }


}
