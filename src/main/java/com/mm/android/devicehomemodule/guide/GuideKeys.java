/*
 * Holds the string keys of the guide screens and family-related flags; the fields are public
 * static but not final, so any code can reassign them.
 */
package com.mm.android.devicehomemodule.guide;

public class GuideKeys {
    //智能场景教程
    public static String smartScenesGuideKey="smart_Scenes_guide_key";
    //家庭详情--房间教程
    public static String homeRoomGuideKey="home_room_guide_key";
    //我的--家庭教程
    public static String homeGuideKey="home_guide_key";
    //成员--勿打扰
    public static String familyNotShowDialogKey = "family_not_show_dialog";
    //家庭管理用户标签
    public static String selectUserLabelKey = "select_user_label_key";
    //刷新家庭列表
    public static String refreshFamilyListKey = "refresh_family_list";
    public static String memberKey = "member";
}
