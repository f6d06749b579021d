/*
 * Describes one user slot: user id, count, index, group id, password, user name and time, each
 * with a plain getter and setter and no check, so callers fill and read it field by field.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

public class BleUserSlotInfo {
    private int userId;
    private int count;
    private int index;
    private int groupId;
    /**
     * Kept as a plain String and returned by getPassword unchanged.
     */
    private String password;
    private String userName;
    /**
     * No unit is applied here; the value passed to setTime is returned as is.
     */
    private long time;

    public int getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public long getTime() {
        return time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
