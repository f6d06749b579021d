/*
 * Adapts an ApSnapKeyInfo to the IApSnapKeyItem interface by mapping its status to drawable, color
 * and string resource ids and by formatting its times for display. Each method first returns a
 * neutral value (false, 0 or an empty string) when the wrapped info is null. It then branches on
 * the statuses Expired, Used and Unused, and any other status also yields 0 or an empty string.
 * getTimeStr picks one of the three time formatters from the status, and each formatter chooses
 * between the constructor's fixed pattern and DateUtils based on is12Hour.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import app.base.common.context.AppContextHolder;

import java.text.SimpleDateFormat;

public class ApSnapKeyItem implements IApSnapKeyItem {
    private ApSnapKeyInfo mSnapKeyInfo;
    /**
     * Built once per item with the fixed pattern yy/MM/dd HH:mm:ss and reused by all three time
     * formatters when is12Hour is true.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public ApSnapKeyItem(ApSnapKeyInfo info) {
        mSnapKeyInfo = info;
        mSimpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
    }

    /**
     * Null info counts as not expired rather than throwing.
     */
    @Override
    public boolean isExpird() {
        if (null == mSnapKeyInfo) {
            return false;
        }
        return mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired;
    }

    /**
     * Only the Unused status makes a key usable; Used and Expired both return false.
     */
    @Override
    public boolean isCanUse() {
        if (null == mSnapKeyInfo) {
            return false;
        }
        return mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused;
    }

    @Override
    public int getTitleResId() {
        if (null == mSnapKeyInfo) {
            return 0;
        }
        if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired) {
            return R.drawable.defaultpage_temporarykey_failure;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Used) {
            return R.drawable.defaultpage_temporarykey_used;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused) {
            return R.drawable.defaultpage_temporarykey_unused;
        }
        return 0;
    }

    /**
     * Dispatches on status: a Used key shows its used time, an Expired key its expired time and an
     * Unused key its unused time, so each state displays its own timestamp.
     */
    @Override
    public String getTimeStr(boolean is12Hour) {
        if (null == mSnapKeyInfo) {
            return "";
        }
        if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Used) {
            return getUsedTimeStr(is12Hour);
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired) {
            return getExpiredTimeStr(is12Hour);
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused) {
            return getUnUsedTimeStr(is12Hour);
        }
        return "";
    }

    @Override
    public int getStringColorId() {
        if (null == mSnapKeyInfo) {
            return 0;
        }
        if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired) {
            return R.color.c42;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Used) {
            return R.color.c41;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused) {
            return R.color.c10;
        }
        return 0;
    }

    @Override
    public int getStatusImgId() {
        if (null == mSnapKeyInfo) {
            return 0;
        }
        if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired) {
            return R.drawable.pic_defaultpage_temporarykey_failure;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Used) {
            return R.drawable.pic_defaultpage_temporarykey_used;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused) {
            return R.drawable.pic_defaultpage_temporarykey_unused;
        }
        return 0;
    }

    /**
     * Used reuses the string resource device_setting_disk_used, while the other two states have
     * snap-key specific strings.
     */
    @Override
    public int getStatusStrId() {
        if (null == mSnapKeyInfo) {
            return 0;
        }
        if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Expired) {
            return R.string.device_manager_snap_key_status_expired;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Used) {
            return R.string.device_setting_disk_used;
        } else if (mSnapKeyInfo.getStatus() == ApSnapKeyInfo.SnapKeyStatus.Unused) {
            return R.string.device_manager_snap_key_status_unused;
        }
        return 0;
    }

    /**
     * When is12Hour is true, the absolute pattern from the constructor is used. Otherwise
     * DateUtils.formatRelativeDateWithPatterns receives the app context, the time, "HH:mm:ss",
     * null and "yy/MM/dd". The expired and unused formatters below follow the same split.
     */
    @Override
    public String getUsedTimeStr(boolean is12Hour) {
        if (null == mSnapKeyInfo) {
            return "";
        }
        if (is12Hour) {
            return mSimpleDateFormat.format(mSnapKeyInfo.getUsedTime());
        } else {
            return DateUtils.formatRelativeDateWithPatterns(AppContextHolder.getContext(), mSnapKeyInfo.getUsedTime(), "HH:mm:ss", null, "yy/MM/dd");
        }
    }

    /**
     * Only a missing info object is turned into an empty string; the wrapped key value is passed
     * through unchanged.
     */
    @Override
    public String getSnapKey() {
        if (null == mSnapKeyInfo) {
            return "";
        }
        return mSnapKeyInfo.getSnapKey();
    }

    @Override
    public String getExpiredTimeStr(boolean is12Hour) {
        if (null == mSnapKeyInfo) {
            return "";
        }
        if (is12Hour) {
            return mSimpleDateFormat.format(mSnapKeyInfo.getExpiredTime());
        } else {
            return DateUtils.formatRelativeDateWithPatterns(AppContextHolder.getContext(), mSnapKeyInfo.getExpiredTime(), "HH:mm:ss", null, "yy/MM/dd");
        }
    }

    @Override
    public String getUnUsedTimeStr(boolean is12Hour) {
        if (null == mSnapKeyInfo) {
            return "";
        }
        if (is12Hour) {
            return mSimpleDateFormat.format(mSnapKeyInfo.getUnUsedTime());
        } else {
            return DateUtils.formatRelativeDateWithPatterns(AppContextHolder.getContext(), mSnapKeyInfo.getUnUsedTime(), "HH:mm:ss", null, "yy/MM/dd");
        }
    }
}
