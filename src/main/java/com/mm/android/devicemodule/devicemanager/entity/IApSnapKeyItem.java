/*
 * Read-only view of one snap key for display: status checks, resource ids for title, color, image
 * and label, the key text and formatted times. It extends Serializable.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import java.io.Serializable;

public interface IApSnapKeyItem extends Serializable {
    boolean isExpird();

    boolean isCanUse();

    int getTitleResId();

    String getTimeStr(boolean is12Hour);

    int getStringColorId();

    int getStatusImgId();

    int getStatusStrId();

    String getUsedTimeStr(boolean is12Hour);

    String getSnapKey();

    String getExpiredTimeStr(boolean is12Hour);

    String getUnUsedTimeStr(boolean is12Hour);
}
