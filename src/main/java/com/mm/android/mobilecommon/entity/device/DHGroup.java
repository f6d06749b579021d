package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * A device group: a table row keyed by a generated id, found by its groupId.
 */
@DatabaseTable(tableName = DHGroup.TABLE_NAME)
public class DHGroup extends DataInfo {

    public static final String TABLE_NAME = "DHGroup";

    public static final String COL_ID = "id";
    public static final String COL_GROUP_ID = "groupId";
    public static final String COL_GROUP_NAME = "groupName";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_GROUP_ID)
    private long groupId;

    @DatabaseField(columnName = COL_GROUP_NAME)
    private String groupName;

    /** The room id when this group is a room of a family (family info lists rooms as groups). */
    private long roomId;

    private String roomName;

    /** Whether the group is ticked in the group edit list (not stored). */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
