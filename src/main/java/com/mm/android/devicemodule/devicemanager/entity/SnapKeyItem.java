/*
 * Turns one SmartLockSnapKeyInfo into display data for a list row: each resource and text getter
 * switches on the key's status (failed, bUsed or notUsed) to pick drawables, a color, a status
 * string and a time. Times come from displayTime, which parses the info's UTC stamp and formats it
 * with the formatter this instance holds. A null info makes each getter return 0, an empty string
 * or false instead of throwing, and a status outside the three yields 0 or an empty string.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.SmartLockSnapKeyInfo;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SnapKeyItem implements ISnapKeyItem {

    private SmartLockSnapKeyInfo mSnapKeyInfo;

    private SimpleDateFormat mSimpleDateFormat;

    public SnapKeyItem(SmartLockSnapKeyInfo snapKeyInfo) {
        mSnapKeyInfo = snapKeyInfo;
        mSimpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
    }

    /**
     * Parses a compact UTC stamp with literal T and Z characters, adds the local zone offset, then
     * formats the shifted instant with the instance formatter.
     */
    private String displayTime(String time) {
        Date date = DateUtils.parseDate(time, "yyyyMMdd'T'HHmmss'Z'");
        // The offset is in seconds, so it is scaled to milliseconds before being added: an offset
        // of 28800 s adds 28,800,000 ms, which is eight hours.
        long localeDate = date.getTime() + DateUtils.getLocaleZoneOffsetSeconds() * 1000;

        Date showtime = new Date(localeDate);
        return mSimpleDateFormat.format(showtime);
    }

    @Override
    public int getTitleResId() {
        if (null == mSnapKeyInfo)
            return 0;

        int res = 0;
        // Failed maps to the failure drawable, bUsed to the used one and notUsed to the unused
        // one; res stays 0 for any other status, and the android:src adapter in
        // ImageBindingAdapters skips an id of 0.
        if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed) {
            res = R.drawable.defaultpage_temporarykey_failure;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            res = R.drawable.defaultpage_temporarykey_used;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            res = R.drawable.defaultpage_temporarykey_unused;
        }

        return res;
    }

    @Override
    public String getSnapKeyName() {
        if (null == mSnapKeyInfo)
            return "";

        return mSnapKeyInfo.getName();
    }

    @Override
    public String getSnapKey() {
        if (null == mSnapKeyInfo)
            return "";

        return mSnapKeyInfo.getSnapKey();
    }

    @Override
    public String getTimeStr(boolean isIsrael) {
        if (null == mSnapKeyInfo)
            return "";

        String time = "";
        // Used and expired keys show getUtcTime, while an unused key shows getCreateUtcTime; each
        // path formats through displayTime.
        if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            time = getUsedTimeStr(isIsrael);
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed) {
            time = getExpiredTimeStr(isIsrael);
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            time = getUnUsedTimeStr(isIsrael);
        }

        return time;
    }

    @Override
    public int getStringColorId() {
        if (null == mSnapKeyInfo)
            return 0;

        int color = 0;
        // The color follows the same three statuses as getTitleResId; 0 means no color resource
        // was chosen.
        if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed) {
            color = R.color.c42;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            color = R.color.c41;;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            color = R.color.c10;;
        }

        return color;
    }

    @Override
    public int getStatusStrId() {
        if (null == mSnapKeyInfo)
            return 0;

        int statusId = 0;
        if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed) {
            statusId = R.string.device_manager_snap_key_status_expired;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            statusId = R.string.device_setting_disk_used;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            statusId = R.string.device_manager_snap_key_status_using;
        }

        return statusId;
    }

    @Override
    public int getStatusImgId() {
        if (null == mSnapKeyInfo)
            return 0;

        int imgResId = 0;
        if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed) {
            imgResId = R.drawable.pic_defaultpage_temporarykey_failure;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.bUsed) {
            imgResId = R.drawable.pic_defaultpage_temporarykey_used;
        } else if (mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed) {
            imgResId = R.drawable.pic_defaultpage_temporarykey_useing;
        }

        return imgResId;
    }

    @Override
    public String getUnUsedTimeStr(boolean isIsrael) {
        if (null == mSnapKeyInfo)
            return "";

        return displayTime(mSnapKeyInfo.getCreateUtcTime());
    }

    @Override
    public String getUsedTimeStr(boolean isIsrael) {
        if (null == mSnapKeyInfo)
            return "";

        return displayTime(mSnapKeyInfo.getUtcTime());
    }

    @Override
    public String getExpiredTimeStr(boolean isIsrael) {
        if (null == mSnapKeyInfo)
            return "";

        // Expired keys read the same getUtcTime field as used ones, so both show a timestamp from
        // the same source.
        return displayTime(mSnapKeyInfo.getUtcTime());
    }

    @Override
    public boolean isExpired() {
        // isExpired and isCanUse exclude each other: at most one is true, and both are false for
        // bUsed, for any other status or for a null info.
        return null != mSnapKeyInfo && mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.failed;
    }

    @Override
    public boolean isCanUse() {
        return null != mSnapKeyInfo && mSnapKeyInfo.getStatus() == SmartLockSnapKeyInfo.SnapKeyStatus.notUsed;
    }
}
