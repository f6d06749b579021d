/*
 * Maps each string name to a fixed int id, one public static final field per name, with nothing in
 * the class but these fields. The values rise as the names go down, which follows a plain
 * character-by-character order of the names. Code elsewhere uses a field name wherever it needs
 * the id, so nothing here is called or set at run time. Because each field is a compile-time
 * constant, the Java compiler copies its value into every class that reads it. Changing a value
 * here therefore does not change classes already compiled against the old one until they are
 * rebuilt too.
 */
package com.mm.android.lc.ipDevice;

/**
 * The class is final, so it cannot be subclassed, but no constructor is declared. That leaves the
 * implicit public one, although an instance would expose nothing beyond these static fields. Field
 * order follows the names, not any grouping by screen or feature. A new entry placed out of name
 * order would still compile, but it would break the pattern that the ids rise with the names.
 */
public final class R$string {

    /**
     * The first value in this class is 0x7f1107bc, and each later field's value is larger than the
     * one above it. A field's line position and its value therefore agree. In the reverse
     * direction, a larger id here always sits further down the list.
     */
    public static final int device_option_sdcard = 0x7f1107bc;
    public static final int device_option_share_to_others = 0x7f1107bd;
    public static final int device_option_time_album = 0x7f1107be;
    public static final int device_option_upgrade = 0x7f1107bf;
    /**
     * Every field is declared with int, static, final and an initialiser that is a literal, which
     * makes each one a constant variable. A switch can use any of them as a case label, because
     * case labels only accept such constants.
     */
    public static final int device_password_too_many_failed_attempts_tip = 0x7f1107c0;
    public static final int device_power_adapter = 0x7f1107c1;
    public static final int device_power_charge_completed = 0x7f1107c2;
    public static final int device_power_charging = 0x7f1107c3;
    public static final int device_power_status_tip = 0x7f1107c4;
    public static final int device_power_using = 0x7f1107c5;
    public static final int device_preview = 0x7f1107c6;
    public static final int device_pwd_reset_change_phone = 0x7f1107c7;
    public static final int device_pwd_reset_device_sn = 0x7f1107c8;
    public static final int device_pwd_reset_device_type = 0x7f1107c9;
    public static final int device_pwd_reset_dialog_change_phone_msg = 0x7f1107ca;
    public static final int device_pwd_reset_dialog_msg = 0x7f1107cb;
    public static final int device_pwd_reset_error_tip_input_safecode = 0x7f1107cc;
    public static final int device_pwd_reset_error_tip_not_init = 0x7f1107cd;
    public static final int device_pwd_reset_error_tip_try_again = 0x7f1107ce;
    public static final int device_pwd_reset_get_desc_timeout_tip = 0x7f1107cf;
    public static final int device_pwd_reset_get_desc_tip = 0x7f1107d0;
    public static final int device_pwd_reset_input_phone_disclaimer_tip = 0x7f1107d1;
    public static final int device_pwd_reset_input_phone_hint = 0x7f1107d2;
    public static final int device_pwd_reset_input_phone_tip = 0x7f1107d3;
    public static final int device_pwd_reset_input_safe_code_hint = 0x7f1107d4;
    public static final int device_pwd_reset_not_init = 0x7f1107d5;
    public static final int device_pwd_reset_not_support_reset = 0x7f1107d6;
    public static final int device_pwd_reset_send_fail = 0x7f1107d7;
    public static final int device_pwd_reset_service_phone = 0x7f1107d8;
    public static final int device_pwd_reset_service_phone_call = 0x7f1107d9;
    public static final int device_pwd_reset_set_reserve_phone_tip = 0x7f1107da;
    public static final int device_pwd_reset_tip = 0x7f1107db;
    public static final int device_pwd_reset_tip_call_phone = 0x7f1107dc;
    public static final int device_pwd_reset_tip_contact_dahua = 0x7f1107dd;
    public static final int device_pwd_reset_tip_device_reboot_complete = 0x7f1107de;
    public static final int device_pwd_reset_tip_failed = 0x7f1107df;
    public static final int device_pwd_reset_tip_go_gui = 0x7f1107e0;
    public static final int device_pwd_reset_tip_go_web = 0x7f1107e1;
    public static final int device_pwd_reset_tip_not_has_phone = 0x7f1107e2;
    public static final int device_pwd_reset_tip_not_support_app = 0x7f1107e3;
    public static final int device_pwd_reset_tip_reboot_device = 0x7f1107e4;
    public static final int device_pwd_reset_tip_send_reset = 0x7f1107e5;
    public static final int device_pwd_reset_tip_success = 0x7f1107e6;
    public static final int device_pwd_reset_tip_system_can_not_deal = 0x7f1107e7;
    public static final int device_pwd_reset_tip_whether_send_reset = 0x7f1107e8;
    public static final int device_pwd_reset_tips = 0x7f1107e9;
    public static final int device_pwd_reset_wifi_disconnect_tips = 0x7f1107ea;
    public static final int device_pwd_reset_wifi_tip = 0x7f1107eb;
    public static final int device_records_takes_effect_after_wakeup = 0x7f1107ec;
    public static final int device_sd_card_exception_check = 0x7f1107ed;
    public static final int device_sd_card_exception_title = 0x7f1107ee;
    public static final int device_sd_card_need_formatted_tip = 0x7f1107ef;
    /**
     * The names are arbitrary identifiers. Nothing in this class ties a name to how its text is
     * used, so a name's wording is no guide to the value it holds.
     */
    public static final int device_search_seconds_left = 0x7f1107f0;
    public static final int device_setting_activity_zone_add_zones = 0x7f1107f1;
    public static final int device_setting_activity_zone_all_zones = 0x7f1107f2;
    /**
     * This value is 0x7f1107f4, while the field above holds 0x7f1107f2, so adjacent fields are not
     * always one apart. No code in this class steps from one id to the next, and nothing here
     * depends on the values being consecutive.
     */
    public static final int device_setting_activity_zone_remove_zones = 0x7f1107f4;
    public static final int device_setting_activity_zone_set_up = 0x7f1107f5;
    public static final int device_setting_activity_zone_tap_and_drag = 0x7f1107f6;
    public static final int device_setting_add_linkage_header_detail_title = 0x7f1107f7;
    public static final int device_setting_add_linkage_tip_title = 0x7f1107f8;
    public static final int device_setting_ai_detection = 0x7f1107f9;
    /**
     * The trailing digit in this name is part of the identifier as written. It forms no numbered
     * series with any other field in the class.
     */
    public static final int device_setting_alarms_when_motion_detected2 = 0x7f1107fa;
    public static final int device_setting_animal_detection_beta = 0x7f1107fb;
    public static final int device_setting_ap_linkage_null_tip = 0x7f1107fc;
    public static final int device_setting_ap_linkage_tip = 0x7f1107fd;
    public static final int device_setting_auto_capture = 0x7f1107fe;
    public static final int device_setting_battery_level = 0x7f1107ff;
    public static final int device_setting_channel_name = 0x7f110800;
    public static final int device_setting_choose_channel = 0x7f110801;
    public static final int device_setting_cloud_no_update = 0x7f110802;
    public static final int device_setting_cloud_off = 0x7f110803;
    public static final int device_setting_cloud_on = 0x7f110804;
    public static final int device_setting_cloud_storage = 0x7f110805;
    public static final int device_setting_cloud_storage_safe = 0x7f110806;
    public static final int device_setting_cloud_update = 0x7f110807;
    public static final int device_setting_clould_set = 0x7f110808;
    public static final int device_setting_common_friday = 0x7f110809;
    public static final int device_setting_common_monday = 0x7f11080a;
    public static final int device_setting_common_saturday = 0x7f11080b;
    public static final int device_setting_common_sunday = 0x7f11080c;
    public static final int device_setting_common_thursday = 0x7f11080d;
    public static final int device_setting_common_tuesday = 0x7f11080e;
    public static final int device_setting_common_wednesday = 0x7f11080f;
    public static final int device_setting_cover_upload_fail = 0x7f110810;
    public static final int device_setting_create_section = 0x7f110811;
    public static final int device_setting_crying = 0x7f110812;
    public static final int device_setting_current_network = 0x7f110813;
    /**
     * Another step of two, from 0x7f110813 to 0x7f110815, between this field and the one above.
     * Taking one id and adding one will not always give the next name in this list.
     */
    public static final int device_setting_delete_device_auto_renew_tip = 0x7f110815;
    public static final int device_setting_delete_device_disable_auto_renew = 0x7f110816;
    public static final int device_setting_delete_device_erase_cloud_data = 0x7f110817;
    public static final int device_setting_delete_device_not_auto_renew_tip = 0x7f110818;
    public static final int device_setting_delete_failed = 0x7f110819;
    public static final int device_setting_detection_interval = 0x7f11081a;
    public static final int device_setting_detection_interval_note = 0x7f11081b;
    public static final int device_setting_detections_close = 0x7f11081c;
    public static final int device_setting_detections_far = 0x7f11081d;
    public static final int device_setting_detections_in_the = 0x7f11081e;
    public static final int device_setting_detections_medium = 0x7f11081f;
    public static final int device_setting_dev_cover = 0x7f110820;
    public static final int device_setting_device_call = 0x7f110821;
    public static final int device_setting_device_offline_tip = 0x7f110822;
    public static final int device_setting_device_storage = 0x7f110823;
    public static final int device_setting_disable_move_detection_popup = 0x7f110824;
    public static final int device_setting_disk_free = 0x7f110825;
    public static final int device_setting_disk_used = 0x7f110826;
    public static final int device_setting_eraser_section = 0x7f110827;
    public static final int device_setting_feedback_image_file_format = 0x7f110828;
    public static final int device_setting_feedback_no_langer_than_100 = 0x7f110829;
    public static final int device_setting_feedback_select_file = 0x7f11082a;
    public static final int device_setting_feedback_title = 0x7f11082b;
    public static final int device_setting_feedback_upload_fail = 0x7f11082c;
    public static final int device_setting_feedback_upload_logs = 0x7f11082d;
    public static final int device_setting_feedback_upload_photo_or_video = 0x7f11082e;
    public static final int device_setting_feedback_video_mp4_format = 0x7f11082f;
    public static final int device_setting_human_detect_des = 0x7f110830;
    public static final int device_setting_image_meassage_vip_popup = 0x7f110831;
    public static final int device_setting_imou_protect_ai_popup = 0x7f110832;
    /**
     * This name contains an upper-case letter, and it still sorts before link_camera_adjust_angle.
     * In character codes, upper-case 'L' (0x4C) is below lower-case 'a' (0x61), so a plain
     * code-point order puts it first. Its id 0x7f110833 is one below the next line's 0x7f110834,
     * which matches that order.
     */
    public static final int device_setting_link_camera_Linked_cameras = 0x7f110833;
    public static final int device_setting_link_camera_adjust_angle = 0x7f110834;
    public static final int device_setting_link_camera_applicable_cameras = 0x7f110835;
    public static final int device_setting_link_camera_applicable_cameras_tip = 0x7f110836;
    public static final int device_setting_link_camera_cancel_linkage = 0x7f110837;
    public static final int device_setting_link_camera_not_link_button = 0x7f110838;
    public static final int device_setting_list_ai_detection = 0x7f110839;
    public static final int device_setting_local_storage_total = 0x7f11083a;
    public static final int device_setting_local_videos_planDefault = 0x7f11083b;
    public static final int device_setting_may_not_be_enabled = 0x7f11083c;
    public static final int device_setting_member_delete_device_fail_toast = 0x7f11083d;
    /**
     * The jump from 0x7f11083d on the line above to 0x7f11083f here is a second case of a gap of
     * two. The value on each line stands for only that line's name.
     */
    public static final int device_setting_motion_detect_des = 0x7f11083f;
    public static final int device_setting_no_smart_scene = 0x7f110840;
    public static final int device_setting_normal_record_storage_enable_des = 0x7f110841;
    public static final int device_setting_once_turned_off_not_receive_any_alerts = 0x7f110842;
    public static final int device_setting_record_storage_enable_des = 0x7f110843;
    public static final int device_setting_recording_length = 0x7f110844;
    public static final int device_setting_recording_length_note = 0x7f110845;
    public static final int device_setting_shared_by_other_user = 0x7f110846;
    public static final int device_setting_state_fair = 0x7f110847;
    public static final int device_setting_state_good = 0x7f110848;
    public static final int device_setting_state_poor = 0x7f110849;
    public static final int device_setting_state_strong = 0x7f11084a;
    public static final int device_setting_storage_available = 0x7f11084b;
    public static final int device_setting_storage_emmc_damaged = 0x7f11084c;
    public static final int device_setting_storage_failed_format = 0x7f11084d;
    public static final int device_setting_storage_format = 0x7f11084e;
    public static final int device_setting_storage_formated = 0x7f11084f;
    public static final int device_setting_storage_formatting = 0x7f110850;
    public static final int device_setting_storage_healthy = 0x7f110851;
    public static final int device_setting_storage_recommended_format = 0x7f110852;
    public static final int device_setting_storage_state = 0x7f110853;
    public static final int device_setting_storage_used = 0x7f110854;
    public static final int device_setting_takes_effect_after_online = 0x7f110855;
    public static final int device_setting_takes_effect_after_wakeup = 0x7f110856;
    public static final int device_setting_time_zone_no_region = 0x7f110858;
    public static final int device_setting_time_zone_region = 0x7f110859;
    /**
     * The value goes from 0x7f110859 on the line above to 0x7f11085d here, a step of four. This is
     * one of the widest gaps in the device_setting group. The ids still rise, so the ordering rule
     * still holds.
     */
    public static final int device_setting_ultra_power_saving_mode = 0x7f11085d;
    public static final int device_setting_wifi_config = 0x7f11085e;
    public static final int device_setting_wlan = 0x7f11085f;
    public static final int device_setting_wlan_live_streaming_note = 0x7f110860;
    public static final int device_setting_wlan_note = 0x7f110861;
    /**
     * The device_settings_ names begin here, straight after every device_setting_ name. Comparing
     * "device_setting_" with "device_settings", the first difference is '_' (0x5F) against 's'
     * (0x73). Since '_' is the lower code, the shorter prefix sorts first, and 0x7f110861 is
     * followed by 0x7f110862.
     */
    public static final int device_settings_alarm_message = 0x7f110862;
    public static final int device_settings_alarm_message_pir = 0x7f110863;
    public static final int device_settings_area_channel = 0x7f110864;
    public static final int device_settings_bounding_box = 0x7f110865;
    public static final int device_settings_bounding_box_tip = 0x7f110866;
    public static final int device_settings_cancel_share_confirm = 0x7f110867;
    public static final int device_settings_choose_network = 0x7f110868;
    public static final int device_settings_choose_siren_duration = 0x7f110869;
    public static final int device_settings_clear_ap = 0x7f11086a;
    public static final int device_settings_cloud_expired = 0x7f11086b;
    public static final int device_settings_cloud_not_open = 0x7f11086c;
    public static final int device_settings_cloud_oldpwd_error = 0x7f11086d;
    public static final int device_settings_cloud_oldpwd_tips = 0x7f11086e;
    public static final int device_settings_cloud_password_title = 0x7f11086f;
    public static final int device_settings_cloud_psw_tip = 0x7f110870;
    public static final int device_settings_cloud_pwd_modify_dif_pwd = 0x7f110871;
    public static final int device_settings_cloud_pwd_tips = 0x7f110872;
    public static final int device_settings_cloud_safety_def_pwd = 0x7f110873;
    public static final int device_settings_cloud_state_expiring = 0x7f110874;
    public static final int device_settings_cloud_upgrade_current_version = 0x7f110875;
    public static final int device_settings_cloud_upgrade_download = 0x7f110876;
    public static final int device_settings_cloud_upgrade_hints = 0x7f110877;
    public static final int device_settings_cloud_upgrade_installing = 0x7f110878;
    public static final int device_settings_cloud_upgrade_latest_version = 0x7f110879;
    public static final int device_settings_cloud_upgrade_no_sup = 0x7f11087a;
    public static final int device_settings_cloud_upgrade_no_version = 0x7f11087b;
    public static final int device_settings_cloud_upgrade_success = 0x7f11087c;
    public static final int device_settings_cloud_upgrade_upgrading = 0x7f11087d;
    public static final int device_settings_collect_log = 0x7f11087e;
    public static final int device_settings_cover_setting = 0x7f11087f;
    public static final int device_settings_cross_line_add_guide_tip = 0x7f110880;
    public static final int device_settings_cross_line_choose_one_to_delete = 0x7f110881;
    public static final int device_settings_cross_line_clear_tip = 0x7f110882;
    public static final int device_settings_cross_line_click_to_add = 0x7f110883;
    public static final int device_settings_cross_line_create_limit = 0x7f110884;
    public static final int device_settings_cross_line_detection = 0x7f110885;
    public static final int device_settings_cross_line_direction_set = 0x7f110886;
    public static final int device_settings_cross_line_from_a_to_b = 0x7f110887;
    public static final int device_settings_cross_line_from_b_to_a = 0x7f110888;
    /**
     * A name that is a prefix of another, such as cross_line_limit and cross_line_create_limit,
     * does not need a shared id. Each field keeps its own value, and the two values differ.
     */
    public static final int device_settings_cross_line_limit = 0x7f110889;
    public static final int device_settings_cross_line_no_save_tip = 0x7f11088a;
    public static final int device_settings_cross_line_no_set_tip = 0x7f11088b;
    public static final int device_settings_cross_line_rename = 0x7f11088c;
    public static final int device_settings_cross_line_self = 0x7f11088d;
    public static final int device_settings_cross_line_set_no_save_tip = 0x7f11088e;
    public static final int device_settings_cross_line_to_both = 0x7f11088f;
    public static final int device_settings_cross_line_to_change_direction = 0x7f110890;
    public static final int device_settings_cross_line_to_move = 0x7f110891;
    public static final int device_settings_cross_line_with_param = 0x7f110892;
    public static final int device_settings_delete_cloud_video = 0x7f110893;
    public static final int device_settings_delete_device_confirm = 0x7f110894;
    public static final int device_settings_delete_gateway_device = 0x7f110895;
    public static final int device_settings_delete_hub = 0x7f110896;
    public static final int device_settings_device_formated = 0x7f110897;
    public static final int device_settings_device_formating = 0x7f110898;
    public static final int device_settings_device_reboot = 0x7f110899;
    public static final int device_settings_device_ring_name_is_null = 0x7f11089a;
    public static final int device_settings_disk_input_psw = 0x7f11089b;
    public static final int device_settings_encryption_password_rule = 0x7f11089c;
    public static final int device_settings_exit_tips = 0x7f11089d;
    public static final int device_settings_format_disk = 0x7f11089e;
    public static final int device_settings_hot_pic = 0x7f11089f;
    public static final int device_settings_human_detection = 0x7f1108a0;
    public static final int device_settings_ignore_alarm_sound = 0x7f1108a1;
    public static final int device_settings_image_storage = 0x7f1108a2;
    public static final int device_settings_intrusion_detection = 0x7f1108a3;
    public static final int device_settings_is_clear_ap = 0x7f1108a4;
    public static final int device_settings_is_delete_ap = 0x7f1108a5;
    public static final int device_settings_light_brightness_setting = 0x7f1108a6;
    public static final int device_settings_linkage_siren_tip = 0x7f1108a7;
    public static final int device_settings_modify_dev_pwd_user_logined = 0x7f1108a8;
    /**
     * This is 0x7f1108aa, while the line above holds 0x7f1108a8, so one more gap appears in the
     * device_settings group. Callers must look up each id by its field rather than work it out
     * from a neighbour.
     */
    public static final int device_settings_motion_detect_title = 0x7f1108aa;
    public static final int device_settings_no_cloud_storage = 0x7f1108ab;
    public static final int device_settings_normal_record_storage = 0x7f1108ac;
    public static final int device_settings_push_google_error = 0x7f1108ad;
    public static final int device_settings_quick_setup = 0x7f1108ae;
    /**
     * The value jumps from 0x7f1108ae on the line above to 0x7f1108b0 here. Ordering by value and
     * ordering by name still agree, which is the only relation between fields that this class
     * keeps.
     */
    public static final int device_settings_record_storage_title = 0x7f1108b0;
    public static final int device_settings_record_time = 0x7f1108b1;
    public static final int device_settings_saved_network = 0x7f1108b2;
    public static final int device_settings_section_window_tips = 0x7f1108b3;
    public static final int device_settings_share_add = 0x7f1108b4;
    public static final int device_settings_share_add_account = 0x7f1108b5;
    public static final int device_settings_share_cancel_error = 0x7f1108b6;
    public static final int device_settings_share_cancel_success = 0x7f1108b7;
    public static final int device_settings_share_confirm = 0x7f1108b8;
    public static final int device_settings_share_list_fail = 0x7f1108b9;
    public static final int device_settings_share_list_no_account = 0x7f1108ba;
    public static final int device_settings_share_list_title = 0x7f1108bb;
    public static final int device_settings_share_max = 0x7f1108bc;
    public static final int device_settings_share_not_to_self = 0x7f1108bd;
    public static final int device_settings_share_success = 0x7f1108be;
    public static final int device_settings_share_user_not_exist = 0x7f1108bf;
    public static final int device_settings_shared = 0x7f1108c0;
    public static final int device_settings_shared_account = 0x7f1108c1;
    public static final int device_settings_shortcut_cloud = 0x7f1108c2;
    public static final int device_settings_storage_type_effect = 0x7f1108c3;
    public static final int device_settings_stream_type_setting = 0x7f1108c4;
    public static final int device_settings_time_zone_setting = 0x7f1108c5;
    public static final int device_settings_timezone_failed = 0x7f1108c6;
    public static final int device_settings_timezone_success = 0x7f1108c7;
    public static final int device_settings_tips_by_super_power_saving = 0x7f1108c8;
    public static final int device_settings_video_encrypt = 0x7f1108c9;
    public static final int device_settings_video_encryption_tip = 0x7f1108ca;
    public static final int device_settings_video_flip = 0x7f1108cb;
    public static final int device_settings_vto_motion_range = 0x7f1108cc;
    /**
     * A name ending in _1 follows the same name with no suffix. Because the shorter string is a
     * prefix of the longer, the shorter sorts first, giving 0x7f1108cc before 0x7f1108cd.
     */
    public static final int device_settings_vto_motion_range_1 = 0x7f1108cd;
    public static final int device_settings_white_light_brightness = 0x7f1108ce;
    public static final int device_settings_wifi_config_pwd_hint = 0x7f1108cf;
    public static final int device_settings_wifi_not_support = 0x7f1108d0;
    public static final int device_share_agree = 0x7f1108d1;
    /**
     * This is another mixed-case name, and 'A' (0x41) sorts before the 'm' in
     * device_share_error_desc_max on the next line. That order matches the ids 0x7f1108d2 and
     * 0x7f1108d3.
     */
    public static final int device_share_error_desc_Application_has_expired = 0x7f1108d2;
    public static final int device_share_error_desc_max = 0x7f1108d3;
    public static final int device_share_qrcode_invalid = 0x7f1108d4;
    public static final int device_share_reject = 0x7f1108d5;
    public static final int device_share_state_agreed = 0x7f1108d6;
    public static final int device_share_state_invalid = 0x7f1108d7;
    public static final int device_share_state_rejected = 0x7f1108d8;
    public static final int device_shared_to_this_user = 0x7f1108d9;
    public static final int device_signal_common_tip = 0x7f1108da;
    public static final int device_sleeping = 0x7f1108db;
    public static final int device_solar_charging = 0x7f1108dc;
    public static final int device_solar_no_charging = 0x7f1108dd;
    public static final int device_sort = 0x7f1108de;
    public static final int device_sort_disable_tip = 0x7f1108df;
    public static final int device_status_offline = 0x7f1108e0;
    public static final int device_status_suspended = 0x7f1108e1;
    public static final int device_ultra_power_status = 0x7f1108e2;
    public static final int device_ultra_power_status_exit_tips = 0x7f1108e3;
    public static final int device_ultra_power_status_tips = 0x7f1108e4;
    public static final int device_unlimited = 0x7f1108e5;
    public static final int device_volume = 0x7f1108e6;
    public static final int device_wakeup = 0x7f1108e7;
    public static final int device_wifi_common_tip = 0x7f1108e8;
    public static final int device_wm_link_white_light = 0x7f1108e9;
    public static final int device_wm_pirInterval = 0x7f1108ea;
    public static final int device_wm_pirRecord = 0x7f1108eb;
    public static final int device_wm_resolution = 0x7f1108ec;
    public static final int device_wm_stayTime = 0x7f1108ed;
    public static final int device_wm_wakeupsen = 0x7f1108ee;
    /**
     * The work-mode names from _0 to _5 hold six consecutive ids, 0x7f1108ef to 0x7f1108f4. The
     * desc_ entries after them use only the suffixes 0, 2, 4 and 5. Nothing in this class links a
     * digit suffix to its id, so code that builds a name from a number has no matching field for
     * desc_1 or desc_3.
     */
    public static final int device_work_mode_0 = 0x7f1108ef;
    public static final int device_work_mode_1 = 0x7f1108f0;
    public static final int device_work_mode_2 = 0x7f1108f1;
    public static final int device_work_mode_3 = 0x7f1108f2;
    public static final int device_work_mode_4 = 0x7f1108f3;
    public static final int device_work_mode_5 = 0x7f1108f4;
    /**
     * Names with desc_ come after every plain work-mode digit because 'd' (0x64) is above any
     * digit character. That is why device_work_mode_5 (0x7f1108f4) comes before
     * device_work_mode_desc_0 (0x7f1108f5).
     */
    public static final int device_work_mode_desc_0 = 0x7f1108f5;
    public static final int device_work_mode_desc_2 = 0x7f1108f6;
    public static final int device_work_mode_desc_4 = 0x7f1108f7;
    public static final int device_work_mode_desc_5 = 0x7f1108f8;
    /**
     * From here the names leave the device_ prefix. The ids carry on rising without restarting, so
     * one ordered range runs through every field in the class.
     */
    public static final int dialog_cancel = 0x7f1108f9;
    public static final int dialog_notify_update_content_default = 0x7f1108fa;
    public static final int dialog_notify_update_title_default = 0x7f1108fb;
    public static final int dialog_notify_update_update = 0x7f1108fc;
    public static final int dialog_ok = 0x7f1108fd;
    public static final int dialog_reset_login = 0x7f1108fe;
    public static final int dialog_title_warning = 0x7f1108ff;
    public static final int different_mode_for_set = 0x7f110900;
    /**
     * The value skips 0x7f110901 and goes from 0x7f110900 to 0x7f110902. Like every other gap in
     * this class, it does not change how any single field is read.
     */
    public static final int done_compiling = 0x7f110902;
    public static final int door_close = 0x7f110903;
    public static final int door_lock_opened = 0x7f110904;
    public static final int door_open = 0x7f110905;
    public static final int door_opened_camera_record_video_automatically = 0x7f110906;
    public static final int door_status_closed = 0x7f110907;
    public static final int door_status_open = 0x7f110908;
    public static final int download_device_log_failed_tip = 0x7f110909;
    public static final int download_manager_quit = 0x7f11090a;
    public static final int easy4ip_touch_id = 0x7f11090b;
    public static final int electronic_sound = 0x7f11090c;
    public static final int ensure_indicator_flashes_green_slowly_tip = 0x7f11090d;
    public static final int enter_text = 0x7f11090e;
    public static final int epilogue = 0x7f11090f;
    public static final int error_icon_content_description = 0x7f110913;
    public static final int execute_inteligent_scene_step = 0x7f110918;
    public static final int exit_application = 0x7f110919;
    /**
     * The largest step in the class is here: from 0x7f110919 on the line above to 0x7f110942, a
     * difference of 0x29, or 41. No loop or range check in this class spans these ids, so the gap
     * has no effect on anything shown.
     */
    public static final int expire_after_24h = 0x7f110942;
    public static final int export_saved = 0x7f110943;
    public static final int exposed_dropdown_menu_content_description = 0x7f110944;
    public static final int fab_transformation_scrim_behavior = 0x7f110945;
    public static final int fab_transformation_sheet_behavior = 0x7f110946;
    public static final int feedback_success = 0x7f110948;
    public static final int fingerprint_login = 0x7f110949;
    public static final int fingerprint_not_support = 0x7f11094a;
    /**
     * The value moves from 0x7f11094a above to 0x7f11094c here, and then to 0x7f11094f on the
     * format_success line. These are two more small gaps in the final stretch of names.
     */
    public static final int firmware = 0x7f11094c;
    public static final int format_success = 0x7f11094f;
    public static final int formatting = 0x7f110950;
    public static final int formatting_failed = 0x7f110951;
    public static final int from_imou = 0x7f110952;
    public static final int geetest_manager_fail = 0x7f110954;
    public static final int geetest_manager_wait = 0x7f110955;
    public static final int geofence_arrival_title = 0x7f110956;
    public static final int geofence_arrive_push = 0x7f110957;
    public static final int geofence_backgroud_location_permission_explain = 0x7f110958;
    public static final int geofence_description = 0x7f110959;
    public static final int geofence_device_list_hint = 0x7f11095a;
    public static final int geofence_device_list_title = 0x7f11095b;
    public static final int geofence_disenable_about_link = 0x7f11095c;
    public static final int geofence_disenable_title_hint = 0x7f11095d;
    public static final int geofence_disenable_title_tip = 0x7f11095e;
    public static final int geofence_enable_arrive_hint = 0x7f11095f;
    public static final int geofence_enable_btn = 0x7f110960;
    public static final int geofence_enable_leave_hint = 0x7f110961;
    public static final int geofence_enable_permission_hint = 0x7f110962;
    public static final int geofence_gps_always_permission_hint = 0x7f110963;
    public static final int geofence_gps_permission_hint = 0x7f110964;
    public static final int geofence_leave_push = 0x7f110965;
    public static final int geofence_leave_title = 0x7f110966;
    public static final int geofence_modify_area = 0x7f110967;
    public static final int geofence_modify_device = 0x7f110968;
    public static final int geofence_no_device_hint = 0x7f110969;
    public static final int geofence_no_device_to_set = 0x7f11096a;
    public static final int geofence_no_permission_request_dialog_title = 0x7f11096b;
    public static final int geofence_notification_hint = 0x7f11096c;
    public static final int geofence_overview = 0x7f11096d;
    public static final int geofence_page_operate_gesture_but_set = 0x7f11096e;
    public static final int geofence_page_operate_gesture_detailed_hint = 0x7f11096f;
    public static final int geofence_title = 0x7f110970;
    public static final int geofencing_nonsupport_tip = 0x7f110971;
    public static final int get_location_failed = 0x7f110972;
    public static final int give_us_advice = 0x7f110973;
    public static final int global_base_toast_network_error = 0x7f110974;
    public static final int global_base_toast_socket_time_out = 0x7f110975;
    public static final int go_home_turn_on_privacy_mode_automatically = 0x7f110976;
    public static final int go_to_p2p_download = 0x7f110977;
    /**
     * This is the last and largest value, 0x7f110978. The values in the class therefore run from
     * 0x7f1107bc to 0x7f110978, and each one is unique within that range.
     */
    public static final int go_to_setting = 0x7f110978;

}
