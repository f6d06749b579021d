/*
 * Same display contract as IApSnapKeyItem, but the check is spelled isExpired and there is an
 * extra getSnapKeyName; it likewise extends Serializable.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import java.io.Serializable;

public interface ISnapKeyItem extends Serializable {

    public boolean isExpired();

    public boolean isCanUse();

    public int getTitleResId();

    public String getTimeStr(boolean is12Hour);

    int getStringColorId();

    int getStatusImgId();

    int getStatusStrId();

    String getUsedTimeStr(boolean is12Hour);

    String getSnapKey();

    String getSnapKeyName();

    String getExpiredTimeStr(boolean is12Hour);

    String getUnUsedTimeStr(boolean is12Hour);
}
