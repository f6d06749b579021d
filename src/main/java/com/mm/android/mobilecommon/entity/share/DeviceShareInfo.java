/*
 * Carries a device's sharing limits and the friends it is shared with, filled through its setters.
 */
package com.mm.android.mobilecommon.entity.share;

import com.lc.btl.lf.bean.DataInfo;
import java.util.ArrayList;

/**
 * A device as shared with other users.
 */
public class DeviceShareInfo extends DataInfo {
    private int allowShareCount;
    private String defaultNum;
    private int leftShareCount;
    /**
     * Held as text, unlike the int counts beside it, so it is null until set and no range is
     * checked.
     */
    private String shareCount;
    /**
     * Null until set; the setter keeps the given list itself, so later changes to that list show
     * here.
     */
    private ArrayList<ShareFriendInfo> shareFriendInfolist;

    public void setAllowShareCount(int allowShareCount) {
        this.allowShareCount = allowShareCount;
    }

    public void setDefaultNum(String defaultNum) {
        this.defaultNum = defaultNum;
    }

    public void setLeftShareCount(int leftShareCount) {
        this.leftShareCount = leftShareCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareFriendInfolist(ArrayList<ShareFriendInfo> shareFriendInfolist) {
        this.shareFriendInfolist = shareFriendInfolist;
    }
}
