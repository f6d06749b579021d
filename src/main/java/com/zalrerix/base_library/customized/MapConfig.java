package com.zalrerix.base_library.customized;

import com.zalrerix.base_library.widget.map.MapType;

/**
 * 作用：地图配置
 */
public class MapConfig extends MapType {

    /*地图显示的清扫单位*/
    public enum Units {
        /*国内是米*/
        METER,
        /*国际使用foot*/
        FOOT
    }

    /*清扫模式*/
    public enum CleanMode {
        /*全部清扫*/
        TOTAL,
        /*自动*/
        AUTO,
        /*区域*/
        AREA,
        /*点位*/
        POINT,
        /*当前点位*/
        CUR_POINT
    }

    /**
     * Only CHARGING and ERROR start the pulse animation in LdSweepMap; NORMAL stops it.
     */
    public enum RobotState {
        /*正常*/
        NORMAL,
        /*充电中*/
        CHARGING,
        /*错误*/
        ERROR,
    }

    /*通用清扫设置*/
    public enum ShowCase {
        /*清扫次数*/
        CLEAN_TIME,
        /*风量*/
        FAN,
        /*水量*/
        WATER,
    }

    /*隐藏一次清扫幕布的类型*/
    public enum HideActiveArea {
        /*显示全部的一次清扫幕布*/
        NONE,
        /*隐藏全部的一次清扫幕布*/
        ALL,
        /*只隐藏黑名单的一次清扫幕布*/
        FORBID,
        /*只隐藏白名单的一次清扫幕布*/
        AREA
    }
}
