package com.lc.message.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 通道消息数据库
 * 
 */

@DatabaseTable(tableName = ChannelLatestMessage.TABLE_NAME)
public class ChannelLatestMessage implements Serializable
{

    /**
     * The table is named ChannelMessage; queries use this constant, not the class name.
     */
    public static final String TABLE_NAME = "ChannelMessage";

    public static final String COL_APTYPE = "apType";

    public static final String COL_ID = "id";

    public static final String COL_DEVICESN = "deviceSn";

    public static final String COL_CHILDID = "childId";

    public static final String COL_CHILDTYPE = "childType";

    public static final String COL_CHILDNAME = "childName";

    public static final String COL_UNREADCOUNT = "unReadCount";

    public static final String COL_REF = "ref";

    public static final String COL_TITLE = "title";

    public static final String COL_MESSAGE = "message";

    public static final String COL_REMARK = "remark";

    public static final String COL_TIME = "time";

    public static final String COL_THUMBURL = "thumbUrl";

    public static final String COL_TIME_STR = "timeStr";

    public static final String COL_SKIP_URL = "skipUrl";

    public static final String COL_PRODUCT_ID = "productId";

    public static final String COL_ALALRMTYPESTR = "alarmTypeStr";

    public static final String COL_ALARMTYPE = "alarmType";
    /**
     * ID, 自增id
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_APTYPE)
    private String apType;

    /**
     * 通道消息所属设备
     */
    @DatabaseField(columnName = COL_DEVICESN, uniqueCombo = true)
    private String deviceSn;

    /**
     * 通道ID
     */
    @DatabaseField(columnName = COL_CHILDID, uniqueCombo = true)
    private String childId;

    /**
     * 告警类型
     */
    @DatabaseField(columnName = COL_ALARMTYPE)
    private int alarmType;

    /**
     * 子节点类型
     */
    @DatabaseField(columnName = COL_CHILDTYPE, uniqueCombo = true)
    private int childType;

    /**
     * 未看消息条数
     */
    @DatabaseField(columnName = COL_UNREADCOUNT)
    private int unReadCount;

    /**
     * 设备名称\通道名称
     */
    @DatabaseField(columnName = COL_CHILDNAME)
    private String childName;

    /**
     * 消息标题
     */
    @DatabaseField(columnName = COL_TITLE)
    private String title;

    /**
     * 消息内容
     */
    @DatabaseField(columnName = COL_MESSAGE)
    private String message;

    @DatabaseField(columnName = COL_REMARK)
    private String remark;

    @DatabaseField(columnName = COL_TIME)
    private Long time;

    @DatabaseField(columnName = COL_THUMBURL)
    private String thumbUrl;

    @DatabaseField(columnName = COL_TIME_STR)
    private String timeStr;

    /**
     * 关联消息id 关联消息id 0表示没关联消息 负数表示未初始化
     */
    @DatabaseField(columnName = COL_REF)
    private int ref = -1;

    /**
     * 跳转的预留字段
     */
    @DatabaseField(columnName = COL_SKIP_URL)
    private String skipUrl;

    /**
     * 设备对应的productID
     */
    @DatabaseField(columnName = COL_PRODUCT_ID)
    private String productId = "";

    /**
     * 本地解析后的告警类型
     */
    @DatabaseField(columnName = COL_ALALRMTYPESTR)
    private String alarmTypeStr;

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getApType() {
        return apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    /**
     * @return the childId
     */
    public String getChildId()
    {
        return this.childId;
    }

    /**
     * @param childId
     *            the childId to set
     */
    public void setChildId(String childId)
    {
        this.childId = childId;
    }

    /**
     * @return the childName
     */
    public String getChildName()
    {
        return this.childName;
    }

    /**
     * @param childName
     *            the childName to set
     */
    public void setChildName(String childName)
    {
        this.childName = childName;
    }

    /**
     * @return the childType
     */
    public int getChildType()
    {
        return this.childType;
    }

    /**
     * @param childType
     *            the childType to set
     */
    public void setChildType(int childType)
    {
        this.childType = childType;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId()
    {
        return this.deviceSn;
    }

    /**
     * @param deviceSn
     *            the deviceId to set
     */
    public void setDeviceId(String deviceSn)
    {
        this.deviceSn = deviceSn;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the unReadCount
     */
    public int getUnReadCount()
    {
        return this.unReadCount;
    }

    /**
     * @param unReadCount
     *            the unReadCount to set
     */
    public void setUnReadCount(int unReadCount)
    {
        this.unReadCount = unReadCount;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return this.title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return the message
     */
    public String getMessage()
    {
        return this.message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * @return the time
     */
    public long getTime()
    {
        return this.time == null ? 0 : this.time;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(long time)
    {
        this.time = time;
    }

    /**
     * @return 关联消息id 关联消息id 0表示没关联消息 负数表示未初始化
     */
    public int getRef()
    {
        return this.ref;
    }

    /**
     * @param ref
     *            关联消息id 关联消息id 0表示没关联消息 负数表示未初始化
     */
    public void setRef(int ref)
    {
        this.ref = ref;

    }

    /**
     * 获取消息skipUrl
     * 
     * @return the skipUrl
     */
    public String getSkipUrl()
    {
        return this.skipUrl;
    }

    /**
     * 设置消息skipUrl
     * 
     * @param skipUrl
     *            the skipUrl to set
     */
    public void setSkipUrl(String skipUrl)
    {
        this.skipUrl = skipUrl;
    }

    /**
     * @return the timeStr
     */
    public String getTimeStr()
    {
        return this.timeStr;
    }

    /**
     * @param timeStr
     *            the timeStr to set
     */
    public void setTimeStr(String timeStr)
    {
        this.timeStr = timeStr;
    }

    /**
     * @return the remark
     */
    public String getRemark()
    {
        return this.remark;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * @return the thumbUrl
     */
    public String getThumbUrl()
    {
        return this.thumbUrl;
    }

    /**
     * @param thumbUrl
     *            the thumbUrl to set
     */
    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    /**
     * @return the productId
     */
    public String getProductId()
    {
        return this.productId;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(String productId)
    {
        this.productId = productId;
    }
    
    /**
     * Builds a key from the three uniqueCombo columns joined by "$". For example, device AB12,
     * child 3 and type 1 give "AB12$3$1". A null part appears as the text "null".
     */
    public String getUUID() {
    	return deviceSn + "$" + childId + "$" + childType;
    }
}
