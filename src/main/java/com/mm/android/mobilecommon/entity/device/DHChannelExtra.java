/*
 * Stores per-channel settings kept on the client as ORMLite rows, one row per device and channel
 * pair, keyed by a uuid string the caller supplies. The COL_ constants name the columns and are
 * reused in the field annotations, so queries built from them match the schema. Getters and
 * setters only move values. deviceInfoString turns the identity, public-live and flip fields into
 * a readable multi-line dump.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 通道扩展信息
 */
@DatabaseTable(tableName = DHChannelExtra.TABLE_NAME)
public class DHChannelExtra extends DataInfo {

    /**
     * ORMLite binds the class to this table through the DatabaseTable annotation, so changing the
     * string points reads and writes at a different table.
     */
    public static final String TABLE_NAME = "DHChannelExtra";

    public static final String COL_CHANNEL_ID = "channelId";

    public static final String COL_DEVICE_ID = "deviceId";

    public static final String COL_UUID = "uuid";
    /**
     * 公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频
     */
    public static final String COL_LIVE_PUBLIC_EXPIRE = "livePublicExpire";

    /**
     * 公开视频的token
     */
    public static final String COL_LIVE_TOKEN = "liveToken";
    //画面翻转状态 "overturnStatus"
    public enum OverturnStatus {
        None,
        Reverse,
        Normal
    }

    /**
     * overturnStatus is stored as a plain String column, and this class does no conversion to or
     * from OverturnStatus.
     */
    public static final String COL_OVERTURN_STATUS = "overturnStatus";

    /**
     * The string value, not the constant name, is the SQL column name, so editing the value stops
     * ORMLite from matching columns already created under it.
     */
    public static final String COL_VCTALK_STATEUS = "vctalkStatus";

    public static final String COL_VCTALK_VALUE = "vctalkValue";

    /**
     * 设备序列号::
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;

    /**
     * 通道号::
     */
    @DatabaseField(columnName = COL_CHANNEL_ID, uniqueCombo = true)
    private String channelId;


    /**
     * ================客户端本地缓存字段=================
     * 主键
     *
     */
    @DatabaseField(columnName = COL_UUID, id = true)
    private String uuid;

    /**
     * 公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频::
     */
    @DatabaseField(columnName = COL_LIVE_PUBLIC_EXPIRE)
    private long livePublicExpire;

    /**
     * 公开视频的token::
     */
    @DatabaseField(columnName = COL_LIVE_TOKEN)
    private String liveToken;

    /**
     * 画面翻转状态::
     */
    @DatabaseField(columnName = COL_OVERTURN_STATUS)
    private String overturnStatus;


    /**
     * Boolean stored under the vctalkStatus column. The getter is isVcTalkSelected and the setter
     * drops the "is" prefix.
     */
    @DatabaseField(columnName = COL_VCTALK_STATEUS)
    private boolean isVcTalkSelected;


    /**
     * 对讲值
     */
    @DatabaseField(columnName = COL_VCTALK_VALUE)
    private int vcTalkValue;




    /**
     * uuid is the ORMLite id column and ORMLite does not generate it, so the caller must set it
     * before a row is created or looked up by id.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    /**
     * Returned exactly as stored. Nothing here compares it with the current time, so callers
     * decide whether the public share has lapsed.
     */
    public long getLivePublicExpire() {
        return livePublicExpire;
    }

    public void setLivePublicExpire(long livePublicExpire) {
        this.livePublicExpire = livePublicExpire;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public String getOverturnStatus() {
        return overturnStatus;
    }

    public void setOverturnStatus(String overturnStatus) {
        this.overturnStatus = overturnStatus;
    }

    public boolean isVcTalkSelected() {
        return isVcTalkSelected;
    }

    public void setVcTalkSelected(boolean vcTalkSelected) {
        isVcTalkSelected = vcTalkSelected;
    }

    public int getVcTalkValue() {
        return vcTalkValue;
    }

    public void setVcTalkValue(int vcTalkValue) {
        this.vcTalkValue = vcTalkValue;
    }

    /**
     * Each block is a label followed by "::\n" and, where a value follows, "name = value\n". For
     * deviceId "A1" and channelId "0" the output holds the lines "deviceId = A1" and "channelId =
     * 0", and null fields print as "null". uuid and the two talk fields are not included.
     */
    public String deviceInfoString() {
        return "================通道信息数据================="+":" +
                ":\n" +
                "ID,自增长，数据库主键"+":" +
                ":\n" +
                "设备序列号"+":" +
                ":\n" +
                "deviceId" +" = "+ deviceId +  "\n" +
                "通道号"+":" +
                ":\n" +
                "channelId" +" = "+ channelId +  "\n" +
                "通道名称"+":" +
                ":\n" +
                "================客户端本地缓存字段=================" +
                "公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频"+":" +
                ":\n" +
                "livePublicExpire" +" = "+ livePublicExpire +  "\n" +
                "公开视频的token"+":" +
                ":\n" +
                "liveToken" +" = "+ liveToken +  "\n" +
                "画面翻转状态"+":" +
                ":\n" +
                "overturnStatus" +" = "+ overturnStatus +  "\n"
                ;

    }
}
