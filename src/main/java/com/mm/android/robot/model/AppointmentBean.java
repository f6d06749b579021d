/*
 * Holds one cleaning appointment and carries it between Android components as a Parcelable. Gson
 * and Java serialization skip the transient fields (mapId, disable, time, areaMode), yet
 * writeToParcel still writes them, so they survive parcelling. writeToParcel, readFromParcel and
 * the Parcel constructor must use one field order, so a new field means changing all three.
 */
package com.mm.android.robot.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppointmentBean implements Parcelable {
    private transient long mapId;    // 预约对应地图id
    private transient boolean disable; // 是否禁用本预约
    private boolean active; // 预约是否起效
    private boolean unlock;
    private transient String time;    // 预约时间
    private long startTime;
    private long endTime;
    private List<Integer> period;   //预约生效的周期
    private transient boolean areaMode; //分区模式
    private List<Integer> cleanAreas;//分区清扫, 具体清扫分区
    private List<String> segmentTagIds;

    public List<String> getSegmentTagIds() {
        return segmentTagIds;
    }

    public void setSegmentTagIds(List<String> segmentTagIds) {
        this.segmentTagIds = segmentTagIds;
    }


    /**
     * Leaves every list null; only the Parcel paths start period and cleanAreas as fresh lists.
     */
    public AppointmentBean() {
    }

    public long getMapId() {
        return mapId;
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }

    public void setPeriod(List<Integer> period) {
        this.period = period;
    }

    public boolean isAreaMode() {
        return areaMode;
    }

    public void setAreaMode(boolean areaMode) {
        this.areaMode = areaMode;
    }

    public List<Integer> getCleanAreas() {
        return cleanAreas;
    }

    public void setCleanAreas(List<Integer> cleanAreas) {
        this.cleanAreas = cleanAreas;
    }


    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: mapId, disable, active, unlock, time, startTime, endTime, period, areaMode,
        // cleanAreas, segmentTagIds. Each boolean takes one byte, 1 or 0.
        dest.writeLong(this.mapId);
        dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unlock ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeList(this.period);
        dest.writeByte(this.areaMode ? (byte) 1 : (byte) 0);
        dest.writeList(this.cleanAreas);
        dest.writeStringList(this.segmentTagIds);
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing instance in exactly the order writeToParcel used, and any byte other
        // than 0 reads as true. period and cleanAreas are replaced by new lists that readList
        // fills in place, with Integer's class loader resolving the boxed values.
        this.mapId = source.readLong();
        this.disable = source.readByte() != 0;
        this.active = source.readByte() != 0;
        this.unlock = source.readByte() != 0;
        this.time = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.period = new ArrayList<Integer>();
        source.readList(this.period, Integer.class.getClassLoader());
        this.areaMode = source.readByte() != 0;
        this.cleanAreas = new ArrayList<Integer>();
        source.readList(this.cleanAreas, Integer.class.getClassLoader());
        this.segmentTagIds = source.createStringArrayList();
    }

    protected AppointmentBean(Parcel in) {
        // Performs the same reads as readFromParcel and is used by CREATOR to build a new
        // instance; keep the two in step with writeToParcel.
        this.mapId = in.readLong();
        this.disable = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.unlock = in.readByte() != 0;
        this.time = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.period = new ArrayList<Integer>();
        in.readList(this.period, Integer.class.getClassLoader());
        this.areaMode = in.readByte() != 0;
        this.cleanAreas = new ArrayList<Integer>();
        in.readList(this.cleanAreas, Integer.class.getClassLoader());
        this.segmentTagIds = in.createStringArrayList();
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<AppointmentBean> CREATOR = new Parcelable.Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel source) {
            return new AppointmentBean(source);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };
}
