/*
 * Turns a night-mode type string into the name string, description string, background color and
 * background drawable used to present that mode. All lookup happens once in the constructor. The
 * getters only return the stored values and there are no setters, so a different mode needs a new
 * instance.
 */
package com.mm.android.devicemodule.devicemanager.entity;

import android.graphics.Color;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.NightModeChangeConstract;

public class NightModeEntity extends DataInfo {

    private String modeType;
    private int modeNameResId;
    private int modeDescriptionResId;
    private int modeBgColor;
    private int modeBgImage;

    /**
     * Matches modeType case-insensitively against the names of the NightModeType constants, so
     * "infrared" selects the Infrared branch. A null or unrecognised type matches no branch and
     * leaves all four int fields at 0, so every int getter then returns 0.
     */
    public NightModeEntity(String modeType) {
        this.modeType = modeType;

        if (NightModeChangeConstract.NightModeType.Intelligent.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_intelligent;
            modeDescriptionResId = R.string.device_manager_night_intelligent_tip;
            // Color.parseColor turns the #RRGGBB string into an opaque ARGB int, which is stored
            // directly rather than as a color resource id.
            modeBgColor = Color.parseColor("#99AAC8");
            modeBgImage = R.drawable.ds_bg_nightvision_smartnv05;
        } else if (NightModeChangeConstract.NightModeType.Infrared.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_infrared;
            modeDescriptionResId = R.string.device_manager_night_infrared_tip_new;
            modeBgColor = Color.parseColor("#B5B5B5");
            modeBgImage = R.drawable.ds_bg_nightvision_intrarednv07;
        } else if (NightModeChangeConstract.NightModeType.FullColor.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_bright_color;
            modeDescriptionResId = R.string.device_manager_night_bright_color_tip;
            modeBgColor = Color.parseColor("#BBD3FF");
            modeBgImage = R.drawable.ds_bg_nightvision_brightcolor03;
        } else if (NightModeChangeConstract.NightModeType.Off.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_spotless_color;
            modeDescriptionResId = R.string.device_manager_night_spotless_color_tip;
            modeBgColor = Color.parseColor("#6D7687");
            modeBgImage = R.drawable.ds_bg_nightvision_spotlesscolor04;
        } else if (NightModeChangeConstract.NightModeType.LowLight.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_subtle_color;
            modeDescriptionResId = R.string.device_manager_night_subtle_color_tip;
            modeBgColor = Color.parseColor("#BFCBE5");
            modeBgImage = R.drawable.ds_bg_nightvision_subtlecolor01;
        } else if (NightModeChangeConstract.NightModeType.SmartLowLight.name().equalsIgnoreCase(modeType)) {
            modeNameResId = R.string.device_manager_night_smart_color;
            modeDescriptionResId = R.string.device_manager_night_smart_color_tip;
            // SmartLowLight shares its background color string with Intelligent but uses its own
            // drawable.
            modeBgColor = Color.parseColor("#99AAC8");
            modeBgImage = R.drawable.ds_bg_nightvision_smart02;
        }
    }

    public int getModeBgImage() {
        return modeBgImage;
    }

    public int getModeBgColor() {
        return modeBgColor;
    }

    public int getModeDescriptionResId() {
        return modeDescriptionResId;
    }

    public int getModeNameResId() {
        return modeNameResId;
    }

    public String getModeType() {
        return modeType;
    }
}
