/*
 * Int constants for the map: NONE through AREA_EDIT are interaction types, AREA_TYPE_* classify
 * areas, and CLEAR_MAP_* choose whether the robot is shown. Values repeat across groups, so
 * compare only within one group.
 */
package com.zalrerix.base_library.widget.map;

public class MapType {

    /**
     * 什么都不选
     */
    public static final int NONE = 0;

    /**
     * 旗帜编辑
     */
    public static final int FLAG = 1;

    /**
     * 区域选择
     */
    public static final int AREA = 2;

    /**
     * 区域编辑
     */
    public static final int AREA_EDIT = 3;

    /**
     * 禁区
     */
    public static final int AREA_TYPE_FORBID = 0;

    /**
     * 普通区域
     */
    public static final int AREA_TYPE_NORMOL = 1;

    /**
     * 清理地图但不显示机器人
     */
    public static final int CLEAR_MAP_NO_ROBOT = 0;

    /**
     * 清理地图并显示机器人
     */
    public static final int CLEAR_MAP_SHOW_ROBOT = 1;

}
