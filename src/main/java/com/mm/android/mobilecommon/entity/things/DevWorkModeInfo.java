/*
 * Describes a device's work mode. It holds the current mode code, its Detail settings, the modes
 * on offer, default details for each mode, and a DetailSet listing the allowed values for each
 * setting. Mode codes 0 to 5 map through getModeStr and getModeDescStr to localized names and
 * descriptions. Setting-type codes map through getSetItemNameStr and getDetailSetList to a label
 * and a list of options. getDetailSetListValuePos then finds a value's index in that list, so a
 * picker can start on the current choice.
 */
package com.mm.android.mobilecommon.entity.things;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevWorkModeInfo extends DataInfo {

    //内网节电模式
    public static final int ModeJN = 0;
    //默认档位模式
    public static final int ModeMR = 1;
    //高性能模式
    public static final int ModeGXN = 2;
    //自定义
    public static final int ModeZDY = 3;
    //超功耗省低
    public static final int ModeCJSD = 4;
    //自动
    public static final int ModeZD = 5;

    public String mode;
    public Detail detail;
    /**
     * Created at declaration and only filled by the constructor, so these lists are empty rather
     * than null when null arguments are passed.
     */
    public ArrayList<String> modeList = new ArrayList<>();
    public ArrayList<String> detailsList = new ArrayList<>();
    public ArrayList<DefModeDetails> defModesDetailsList = new ArrayList<>();
    public DetailSet detailSet;

    /**
     * mode, detail and detailSet are stored by reference, and detail and detailSet stay null when
     * null is passed; the three lists are copied element by element.
     */
    public DevWorkModeInfo(String mode, Detail detail, List<String> modes, List<String> details, List<DefModeDetails> defModesDetails, DetailSet detailSet) {
        this.mode = mode;
        if (detail != null) {
            this.detail = detail;
        }
        if (modes != null) {
            this.modeList.addAll(modes);
        }
        if (details != null) {
            this.detailsList.addAll(details);
        }
        if (defModesDetails != null) {
            this.defModesDetailsList.addAll(defModesDetails);
        }
        if (detailSet != null) {
            this.detailSet = detailSet;
        }
    }

    @Override
    public String toString() {
        // detail and detailSet must be non-null here, since toString is called on each.
        return "DevWorkModeInfo{" +
                "mode='" + mode + '\'' +
                ", detail=" + detail.toString() +
                ", modeList=" + modeList.toString() +
                ", detailsList=" + detailsList.toString() +
                ", defModesDetailsList=" + defModesDetailsList.toString() +
                ", detailSet=" + detailSet.toString() +
                '}';
    }

    /**
     * An empty or null mode counts as 1 (ModeMR); any other value must be an integer string, or
     * parseInt throws NumberFormatException.
     */
    public int getModeInt() {
        if (TextUtils.isEmpty(this.mode)) {
            return 1;
        }
        return Integer.parseInt(this.mode);
    }


    //DevWorkModeInfo - Detail
    public static class Detail implements Serializable {
        /**
         * Every setting is kept as a raw string; nothing in this class parses them.
         */
        public String linkWhiteLight;
        public String pirInterval;
        public String pirRecord;
        public String resolution;
        public String stayTime;
        public String wakeUpSens;

        public Detail() {
        }

        public Detail(String linkWhiteLight, String pirInterval, String pirRecord, String resolution, String stayTime, String wakeUpSens) {
            this.linkWhiteLight = linkWhiteLight;
            this.pirInterval = pirInterval;
            this.pirRecord = pirRecord;
            this.resolution = resolution;
            this.stayTime = stayTime;
            this.wakeUpSens = wakeUpSens;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "linkWhiteLight='" + linkWhiteLight + '\'' +
                    ", pirInterval='" + pirInterval + '\'' +
                    ", pirRecord='" + pirRecord + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", stayTime='" + stayTime + '\'' +
                    ", wakeUpSens='" + wakeUpSens + '\'' +
                    '}';
        }
    }

    //DevWorkModeInfo - ModesDetails
    public static class DefModeDetails {
        /**
         * One offered mode code together with its default settings.
         */
        public String mode;
        public Detail detail;

        public DefModeDetails() {
        }

        public DefModeDetails(String mode, Detail detail) {
            this.mode = mode;
            this.detail = detail;
        }

        /**
         * Same rule as getModeInt: an empty mode counts as 1.
         */
        public int getModeInt2() {
            if (TextUtils.isEmpty(this.mode)) {
                return 1;
            }
            return Integer.parseInt(this.mode);
        }

        public String getModeName(@NonNull Context context) {
            // Looks the name up in the shared static table, so a code outside 0 to 5 gets the
            // load-failed text.
            return DevWorkModeInfo.getModeStr(context, getModeInt2());
        }

        public String getModeDesc(@NonNull Context context) {
            // Can return null, e.g. for modes 1 and 3 or any unknown code, since getModeDescStr
            // has no text for those.
            return DevWorkModeInfo.getModeDescStr(context, getModeInt2());
        }

        public boolean isCustomMode() {
            // True only when the mode code is 3.
            return getModeInt2() == ModeZDY;
        }

        @Override
        public String toString() {
            // detail must be non-null here.
            return "DefModesDetails{" +
                    "mode='" + mode + '\'' +
                    ", detail=" + detail.toString() +
                    '}';
        }
    }

    //工作模式状态
    public static class DetailSet {
        /**
         * Each list of allowed values is non-null after construction, whereas pirInterval stays
         * null when null is passed.
         */
        public ArrayList<String> resolutionList;
        public ArrayList<String> pirRecordList;
        public ArrayList<String> stayTimeList;
        //敏感度（人形检测器的敏感度设置）
        public ArrayList<String> wakeUpSensList;
        public PirIntervalSet pirInterval;

        public DetailSet(List<String> resolutionList, List<String> pirRecordList, List<String> stayTimeList, PirIntervalSet pirInterval, List<String> wakeUpSensList) {
            this.resolutionList = new ArrayList<>();
            this.pirRecordList = new ArrayList<>();
            this.stayTimeList = new ArrayList<>();
            this.wakeUpSensList = new ArrayList<>();

            if (resolutionList != null) {
                this.resolutionList.addAll(resolutionList);
            }
            if (pirRecordList != null) {
                this.pirRecordList.addAll(pirRecordList);
            }
            if (stayTimeList != null) {
                this.stayTimeList.addAll(stayTimeList);
            }
            if (pirInterval != null) {
                this.pirInterval = pirInterval;
            }
            if (wakeUpSensList != null) {
                this.wakeUpSensList.addAll(wakeUpSensList);
            }
        }

        @Override
        public String toString() {
            // wakeUpSensList is not printed, and pirInterval must be non-null.
            return "DetailSet{" +
                    "resolutionList=" + resolutionList.toString() +
                    ", pirRecordList=" + pirRecordList.toString() +
                    ", stayTimeList=" + stayTimeList.toString() +
                    ", pirIntervalS=" + pirInterval.toString() +
                    '}';
        }
    }

    //DetailSet - PirIntervalS
    public static class PirIntervalSet {
        /**
         * Either rangeList holds a [start, end] pair, which getDetailSetList expands into every
         * integer between them, or rangePointList lists explicit options. Unlike in DetailSet, a
         * null argument leaves its list null.
         */
        public ArrayList<Integer> rangeList;
        public ArrayList<String> rangePointList;

        public PirIntervalSet(List<Integer> rangeList, List<String> rangePointList) {
            if (rangeList != null) {
                this.rangeList = new ArrayList<>();
                this.rangeList.addAll(rangeList);
            }
            if (rangePointList != null) {
                this.rangePointList = new ArrayList<>();
                this.rangePointList.addAll(rangePointList);
            }
        }

        @Override
        public String toString() {
            return "PirIntervalS{" +
                    "rangeList=" + rangeList.toString() +
                    ", rangePointList=" + rangePointList.toString() +
                    '}';
        }
    }

    public static boolean checkModeLegitimate(int mode2) {
        // True for 0 through 5 inclusive; for example 5 gives true, while 6 and -1 give false.
        if (mode2 >= ModeJN && mode2 <= ModeZD) {
            return true;
        }
        return false;
    }

    /** 分辨率 */
    public static final int TypeResolution = 0;
    /** 侦测录像 */
    public static final int TypePirRecord = 1;
    /** 侦测时间 */
    public static final int TypeStayTime = 3;
    /** 人体侦测灵敏度 */
    public static final int TypeWakeupSens = 4;
    /** 侦测间隔 */
    public static final int TypePirInterval = 2;

    /**
     * 获取Item Name文案
     */
    public String getSetItemNameStr(@NonNull Context context, int setItemType) {
        // Any unknown type returns an empty string.
        switch (setItemType) {
            case TypeResolution:
                return context.getString(R.string.device_wm_resolution);
            case TypePirRecord:
                return context.getString(R.string.device_wm_pirRecord);
            case TypePirInterval:
                return context.getString(R.string.device_wm_pirInterval);
            case TypeStayTime:
                return context.getString(R.string.device_wm_stayTime);
            case TypeWakeupSens:
                return context.getString(R.string.device_wm_wakeupsen);
        }
        return "";
    }

    /**
     * 获取 Item ValueList（OptionList）
     */
    public ArrayList<String> getDetailSetList(int setItemType) {
        // Returns detailSet's own list, not a copy, so a caller that changes it changes detailSet.
        // Unknown types return null, and detailSet must be non-null.
        ArrayList<String> list = null;
        switch (setItemType) {
            case TypeResolution:
                list = this.detailSet.resolutionList;
                break;
            case TypePirRecord:
                list = this.detailSet.pirRecordList;
                break;
            case TypePirInterval:
                // The range form is used when rangeList has entries, and then it must hold exactly
                // two of them, or null is returned.
                if (this.detailSet.pirInterval.rangeList != null && this.detailSet.pirInterval.rangeList.size() > 0) {
                    if (this.detailSet.pirInterval.rangeList.size() != 2) {
                        return null;
                    }
                    // The expanded list is built once and cached in rangeTempList, so later
                    // changes to rangeList don't show. Example: [10, 15] gives
                    // "10","11","12","13","14","15".
                    if (this.rangeTempList == null) {
                        this.rangeTempList = new ArrayList<>();
                        int start = this.detailSet.pirInterval.rangeList.get(0);
                        int end = this.detailSet.pirInterval.rangeList.get(1);
                        // Using end + 1 makes the end inclusive; a start greater than end gives an
                        // empty list.
                        for (int i = start; i < end + 1; i++) {
                            this.rangeTempList.add(String.valueOf(i));
                        }
                    }
                    list = this.rangeTempList;
                } else {
                    // An empty or null rangeList falls back to the explicit points, which may
                    // themselves be null.
                    list = this.detailSet.pirInterval.rangePointList;
                }
                break;
            case TypeStayTime:
                list = this.detailSet.stayTimeList;
                break;
            case TypeWakeupSens:
                list = this.detailSet.wakeUpSensList;
                break;
        }
        return list;
    }

    /**
     * Cache for the expanded pir-interval range; it stays null until the first lookup that uses
     * the range form.
     */
    ArrayList<String> rangeTempList;

    /**
     * 获取 Item Value（OptionList）位置
     */
    public int getDetailSetListValuePos(int setItemType, @NonNull String itemValue) {
        // Also returns 0 when the list is null or the value is missing, so such a value selects
        // the first option. Example: ["5","10","30"] with "10" gives 1, and "20" gives 0.
        ArrayList<String> list = getDetailSetList(setItemType);
        if (list == null) {
            return 0;
        }
        int pos = 0;
        for (String s : list) {
            if (TextUtils.equals(s, itemValue)) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * 获取模式文案
     */
    public static String getModeStr(@NonNull Context context, int mode2) {
        // Any code outside 0 to 5 maps to the load-failed string.
        switch (mode2) {
            case ModeJN:
                return context.getString(R.string.device_work_mode_0);
            case ModeMR:
                return context.getString(R.string.device_work_mode_1);
            case ModeGXN:
                return context.getString(R.string.device_work_mode_2);
            case ModeZDY:
                return context.getString(R.string.device_work_mode_3);
            case ModeCJSD:
                return context.getString(R.string.device_work_mode_4);
            case ModeZD:
                return context.getString(R.string.device_work_mode_5);
            default:
                return context.getString(R.string.device_manager_load_failed);
        }
    }

    /**
     * 获取模式描述文案
     */
    public static String getModeDescStr(@NonNull Context context, int mode2) {
        // Only modes 0, 2, 4 and 5 have descriptions; every other code returns null, which callers
        // must handle.
        switch (mode2) {
            case ModeJN:
                return context.getString(R.string.device_work_mode_desc_0);
            case ModeGXN:
                return context.getString(R.string.device_work_mode_desc_2);
            case ModeCJSD:
                return context.getString(R.string.device_work_mode_desc_4);
            case ModeZD:
                return context.getString(R.string.device_work_mode_desc_5);
        }
        return null;
    }

    public boolean checkModeLegitimate() {
        // Same range check as the static overload, but through getModeInt, so an empty mode passes
        // as 1 and a non-numeric one throws.
        int mode2 = getModeInt();
        if (mode2 >= ModeJN && mode2 <= ModeZD) {
            return true;
        }
        return false;
    }
}
