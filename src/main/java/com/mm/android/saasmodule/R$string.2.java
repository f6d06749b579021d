/*
 * Gives a fixed int identifier to each symbolic name through public static final fields of one
 * final class, with no methods and no mutable state, so code reads a value just by naming its
 * field. Every field is a constant expression, so javac copies the literal into each class that
 * references it, and a changed value reaches a caller only once that caller is recompiled. The
 * values rise strictly from the first field to the last, so no two fields share a value. Reading a
 * constant field does not trigger class initialisation, so these fields can be read in any order
 * at any time.
 */
package com.mm.android.saasmodule;

/**
 * Declared final, so no subclass can add or shadow fields. The class still gets the default public
 * constructor, but every field is static, so an instance holds nothing a caller could not read
 * from the class directly. The dollar sign is a legal identifier character, so source code refers
 * to the class by exactly this name. Since every field is a constant expression and the values are
 * distinct, the fields can serve together as case labels in one switch statement without a
 * duplicate-label error.
 */
public final class R$string {
    /**
     * The first and smallest value, 0x7f1204b0, is 2131887280 in decimal, which is the form it
     * takes when an int is printed or logged without hex formatting. The top byte, 0x7f, is below
     * 0x80, so this value and every larger value down to the last field stay positive and below
     * Integer.MAX_VALUE (2147483647), and comparing or sorting them as signed ints never wraps.
     */
    public static final int country_permission_explain_access_location = 0x7f1204b0;
    public static final int country_tip_content = 0x7f1204b1;
    public static final int country_tip_title = 0x7f1204b2;
    public static final int create_inteligent_scene_step = 0x7f1204b3;
    public static final int current_location = 0x7f1204b4;
    /**
     * The values are not consecutive: current_location holds 0x7f1204b4 and this field holds
     * 0x7f1204b6, so current_location + 1 gives 0x7f1204b5, which no field in this class holds.
     * Code that needs a neighbouring identifier must name the field rather than add or subtract
     * from another field's value.
     */
    public static final int date_format_hint = 0x7f1204b6;
    public static final int debug_model = 0x7f1204b7;
    public static final int debug_model_tip = 0x7f1204b8;
    public static final int declare_agree = 0x7f1204b9;
    public static final int declare_cloud_service_terms = 0x7f1204ba;
    public static final int declare_msg = 0x7f1204bb;
    public static final int declare_oem_msg = 0x7f1204bc;
    public static final int declare_oem_no_cloud_msg = 0x7f1204bd;
    public static final int declare_title = 0x7f1204be;
    public static final int default_device_password_illustration = 0x7f1204bf;
    public static final int default_loading_msg = 0x7f1204c0;
    public static final int default_talk_sound = 0x7f1204c1;
    public static final int default_talk_sound_tip = 0x7f1204c2;
    /**
     * This field and default_talk_sound_tip hold separate values, 0x7f1204c3 and 0x7f1204c2. The
     * numeric suffix is only part of the name, so no field's value can be worked out from another
     * field's name.
     */
    public static final int default_talk_sound_tip_1 = 0x7f1204c3;
    /**
     * A second place where the sequence skips a value: default_talk_sound_tip_1 holds 0x7f1204c3
     * and detection holds 0x7f1204c5, so 0x7f1204c4 belongs to no field here. Looping over the
     * range from one field to another would therefore visit at least one value with no matching
     * name.
     */
    public static final int detection = 0x7f1204c5;
    public static final int detection_hint = 0x7f1204c6;
    public static final int dev_encryption_if_live_content = 0x7f1204c7;
    public static final int dev_encryption_live_content = 0x7f1204c8;
    public static final int dev_encryption_modify_content = 0x7f1204c9;
    public static final int dev_encryption_password_rule_hint = 0x7f1204ca;
    public static final int dev_encryption_password_rule_toast = 0x7f1204cb;
    public static final int dev_encryption_risk_tip_content = 0x7f1204cc;
    public static final int dev_encryption_risk_tip_title = 0x7f1204cd;
    public static final int dev_encryption_share_message = 0x7f1204ce;
    public static final int dev_encryption_success = 0x7f1204cf;
    public static final int device_access_mode = 0x7f1204d0;
    public static final int device_add_info = 0x7f1204d1;
    public static final int device_add_lock_tag = 0x7f1204d2;
    public static final int device_add_save_qr_card = 0x7f1204d3;
    public static final int device_add_save_qr_card_tip = 0x7f1204d4;
    public static final int device_add_save_qr_question_tip_content = 0x7f1204d5;
    public static final int device_add_save_qr_question_tip_title = 0x7f1204d6;
    public static final int device_add_scan_error = 0x7f1204d7;
    public static final int device_alert_hint_local_network_disconnect = 0x7f1204d8;
    public static final int device_alkelec_power_using = 0x7f1204d9;
    public static final int device_ap_pair_succeed_goto_linkage_tip = 0x7f1204da;
    public static final int device_battery_powered = 0x7f1204db;
    public static final int device_batttery_abnormal = 0x7f1204dc;
    public static final int device_ble_lock_title = 0x7f1204dd;
    public static final int device_center = 0x7f1204de;
    public static final int device_center_devices_description = 0x7f1204df;
    public static final int device_center_groups_description = 0x7f1204e0;
    public static final int device_charging = 0x7f1204e1;
    public static final int device_common_abnormal_tip = 0x7f1204e2;
    public static final int device_common_operate_fail_try_again = 0x7f1204e3;
    public static final int device_count_connect_max = 0x7f1204e4;
    public static final int device_creat_debug_over_max = 0x7f1204e5;
    public static final int device_db10_deed_upgrade = 0x7f1204e6;
    public static final int device_db10_force_upgrade_tip = 0x7f1204e7;
    public static final int device_detail = 0x7f1204e8;
    public static final int device_detail_add_quick_responses = 0x7f1204e9;
    public static final int device_detail_add_quick_responses_alert = 0x7f1204ea;
    public static final int device_detail_add_quick_responses_clear_tip = 0x7f1204eb;
    public static final int device_detail_detection_general_activity_zone = 0x7f1204ec;
    public static final int device_detail_detection_human_activity_zone = 0x7f1204ed;
    public static final int device_detail_detection_motion_sensitivity = 0x7f1204ee;
    public static final int device_detail_detection_setection_schedule = 0x7f1204ef;
    public static final int device_detail_more_active_led_on_detection = 0x7f1204f0;
    public static final int device_detail_night_vision_tip = 0x7f1204f1;
    public static final int device_detail_quick_responses = 0x7f1204f2;
    public static final int device_detail_quick_responses_title = 0x7f1204f3;
    public static final int device_detail_spotlight_activate_spotlight = 0x7f1204f4;
    public static final int device_detail_spotlight_brightness = 0x7f1204f5;
    public static final int device_detail_spotlight_mode = 0x7f1204f6;
    public static final int device_detail_spotlight_mode_flicker = 0x7f1204f7;
    public static final int device_detail_spotlight_mode_long = 0x7f1204f8;
    public static final int device_detail_spotlight_night_mode = 0x7f1204f9;
    public static final int device_detail_spotlight_night_mode_schedule = 0x7f1204fa;
    public static final int device_detail_video_setting = 0x7f1204fb;
    public static final int device_detail_video_setting_hdr = 0x7f1204fc;
    public static final int device_detail_video_setting_hdr_description = 0x7f1204fd;
    public static final int device_direct_power_supply = 0x7f1204fe;
    public static final int device_display_big_view = 0x7f1204ff;
    /**
     * The step from 0x7f1204ff (device_display_big_view) to 0x7f120500 (this field) carries into
     * the next hex digit, but it is still a difference of exactly one. Any comparison of these
     * values as plain ints, such as a range check, needs no special handling at such carries.
     */
    public static final int device_display_small_view = 0x7f120500;
    public static final int device_display_switch_tip = 0x7f120501;
    public static final int device_disturb_state_failed = 0x7f120502;
    public static final int device_disturb_state_off = 0x7f120503;
    public static final int device_disturb_state_on = 0x7f120504;
    public static final int device_disturb_tip = 0x7f120505;
    /**
     * The four device_doorlock_ fields here and the four device_lock_ fields further down end in
     * the same suffixes (anti_lock, be_closed, false_lock, not_closed) but hold eight different
     * values, 0x7f120506 to 0x7f120509 and 0x7f12053d to 0x7f120540. Code must use the exact
     * prefix it means, because a value from one set never equals its namesake in the other.
     */
    public static final int device_doorlock_anti_lock = 0x7f120506;
    public static final int device_doorlock_be_closed = 0x7f120507;
    public static final int device_doorlock_false_lock = 0x7f120508;
    public static final int device_doorlock_not_closed = 0x7f120509;
    /**
     * Three fields whose names end in encryption_risk_tip_content exist with separate values:
     * dev_encryption_risk_tip_content at 0x7f1204cc, this one at 0x7f12050a and
     * device_manager_encryption_risk_tip_content at 0x7f1205f9. Replacing one with another changes
     * the identifier a caller receives, even though the names differ only in their prefixes.
     */
    public static final int device_encryption_risk_tip_content = 0x7f12050a;
    public static final int device_error_logs_title = 0x7f12050b;
    public static final int device_finished_charging = 0x7f12050c;
    public static final int device_home_search_device = 0x7f12050d;
    public static final int device_home_set_password_content = 0x7f12050e;
    public static final int device_home_set_password_hint = 0x7f12050f;
    public static final int device_home_set_password_title = 0x7f120510;
    public static final int device_human_detection_sensitivity = 0x7f120511;
    public static final int device_in_root_environment = 0x7f120512;
    public static final int device_is_dormant = 0x7f120513;
    public static final int device_lorreno_family_pir = 0x7f120514;
    public static final int device_lorreno_family_socket = 0x7f120515;
    public static final int device_lorreno_family_title = 0x7f120516;
    /**
     * Value order does not follow alphabetical order of the names: this field's value, 0x7f120517,
     * is larger than those of the three fields just above it, even though its name sorts before
     * theirs. A lookup that assumes both orders agree, such as a binary search by name over
     * values, gives wrong results here.
     */
    public static final int device_linkage_max_limit = 0x7f120517;
    public static final int device_list_ap_child_defend_off = 0x7f120518;
    public static final int device_list_ap_child_defend_on = 0x7f120519;
    public static final int device_list_channel_child_online = 0x7f12051a;
    public static final int device_list_electricity_failed = 0x7f12051b;
    public static final int device_list_electricity_last_time = 0x7f12051c;
    public static final int device_list_mode_channel_tip = 0x7f12051d;
    public static final int device_list_mode_device_tip = 0x7f12051e;
    public static final int device_list_my_aps = 0x7f12051f;
    public static final int device_list_my_aps_device_name = 0x7f120520;
    public static final int device_list_my_aps_expand_tip = 0x7f120521;
    public static final int device_list_no_ap_tip = 0x7f120522;
    public static final int device_list_no_camera_tip = 0x7f120523;
    public static final int device_list_no_device_shop = 0x7f120524;
    public static final int device_list_no_device_tip = 0x7f120525;
    public static final int device_list_no_more_data = 0x7f120526;
    public static final int device_list_refresh_tip = 0x7f120527;
    public static final int device_list_shared = 0x7f120528;
    public static final int device_list_wifi_failed = 0x7f120529;
    public static final int device_list_wifi_strength = 0x7f12052a;
    public static final int device_liteelec_power_charging = 0x7f12052b;
    public static final int device_liteelec_power_charging_full = 0x7f12052c;
    public static final int device_liteelec_power_using = 0x7f12052d;
    public static final int device_live_close_seed_share_msg = 0x7f12052e;
    public static final int device_live_share_close_live_failed = 0x7f12052f;
    public static final int device_live_share_close_live_share_menu = 0x7f120530;
    public static final int device_live_share_close_live_success = 0x7f120531;
    public static final int device_live_share_continue_share_menu = 0x7f120532;
    public static final int device_live_share_not_install_qq_zone = 0x7f120533;
    public static final int device_live_share_not_install_sina_weibo = 0x7f120534;
    public static final int device_live_share_not_install_weixin = 0x7f120535;
    public static final int device_live_share_set_end_time_failed = 0x7f120536;
    public static final int device_live_share_set_live_time_menu = 0x7f120537;
    public static final int device_live_share_set_valid_period_first = 0x7f120538;
    public static final int device_live_share_url_invalid = 0x7f120539;
    public static final int device_live_sharing = 0x7f12053a;
    public static final int device_live_valid_period_to = 0x7f12053b;
    public static final int device_lock = 0x7f12053c;
    public static final int device_lock_anti_lock = 0x7f12053d;
    public static final int device_lock_be_closed = 0x7f12053e;
    public static final int device_lock_false_lock = 0x7f12053f;
    public static final int device_lock_not_closed = 0x7f120540;
    public static final int device_log_upload = 0x7f120541;
    public static final int device_login_weixin_add_device_confirm = 0x7f120542;
    public static final int device_login_weixin_add_device_content = 0x7f120543;
    public static final int device_low_batter_mode = 0x7f120544;
    public static final int device_main_no_login_tip = 0x7f120545;
    public static final int device_manage_audio_alert = 0x7f120546;
    public static final int device_manage_chime_voice = 0x7f120547;
    public static final int device_manage_event_alert = 0x7f120548;
    public static final int device_manage_event_schedule = 0x7f120549;
    public static final int device_manage_local_storage_description = 0x7f12054a;
    public static final int device_manage_local_storage_selected = 0x7f12054b;
    public static final int device_manage_montion_voice = 0x7f12054c;
    public static final int device_manage_snooze_alert = 0x7f12054d;
    public static final int device_manage_snooze_alert_descritption = 0x7f12054e;
    public static final int device_manage_snooze_period_schedule_description = 0x7f12054f;
    public static final int device_manage_snooze_period_selected = 0x7f120550;
    public static final int device_manage_third_part_ringtone_length = 0x7f120551;
    public static final int device_manager_ab_alarm_sound = 0x7f120552;
    public static final int device_manager_ab_alarm_sound_tip = 0x7f120553;
    public static final int device_manager_abnormal = 0x7f120554;
    public static final int device_manager_add_linkage_header_detail_title = 0x7f120555;
    public static final int device_manager_add_linkage_header_title = 0x7f120556;
    public static final int device_manager_add_linkage_tip = 0x7f120557;
    public static final int device_manager_add_linkage_tip_title = 0x7f120558;
    public static final int device_manager_add_linkage_title = 0x7f120559;
    public static final int device_manager_add_period = 0x7f12055a;
    public static final int device_manager_add_period_full = 0x7f12055b;
    public static final int device_manager_add_period_repetition = 0x7f12055c;
    public static final int device_manager_add_reply_ringstone = 0x7f12055d;
    public static final int device_manager_add_ringtone = 0x7f12055e;
    public static final int device_manager_advanced_setting = 0x7f12055f;
    public static final int device_manager_ai_service_invalid_tip = 0x7f120560;
    public static final int device_manager_ai_service_pause_tip = 0x7f120561;
    public static final int device_manager_alarm_duration = 0x7f120562;
    public static final int device_manager_alarm_duration_description = 0x7f120563;
    public static final int device_manager_alarm_link_ap = 0x7f120564;
    public static final int device_manager_alarm_link_device = 0x7f120565;
    public static final int device_manager_alarm_linkage_siren = 0x7f120566;
    public static final int device_manager_alarm_linkage_white_light_enable_des = 0x7f120567;
    public static final int device_manager_alarm_message_warn = 0x7f120568;
    public static final int device_manager_alarm_message_warn_des = 0x7f120569;
    public static final int device_manager_alarm_pir = 0x7f12056a;
    public static final int device_manager_alarm_sound = 0x7f12056b;
    public static final int device_manager_alarm_sound_duration = 0x7f12056c;
    public static final int device_manager_alarm_white = 0x7f12056d;
    public static final int device_manager_alkaline_battery = 0x7f12056e;
    public static final int device_manager_animal_detect = 0x7f12056f;
    public static final int device_manager_announcements = 0x7f120570;
    public static final int device_manager_ap_delete_linkage_tip = 0x7f120571;
    public static final int device_manager_ap_key_rename_not_null = 0x7f120572;
    public static final int device_manager_ap_keys_manager = 0x7f120573;
    public static final int device_manager_ap_linkage_confirm_tip = 0x7f120574;
    /**
     * This field (0x7f120575) and device_linkage_max_limit (0x7f120517) share the
     * linkage_max_limit ending but are separate constants. Checking a received value against one
     * of them never matches the other.
     */
    public static final int device_manager_ap_linkage_max_limit = 0x7f120575;
    public static final int device_manager_ap_linkage_null_tip = 0x7f120576;
    public static final int device_manager_ap_linkage_tip = 0x7f120577;
    public static final int device_manager_ap_ringstone = 0x7f120578;
    public static final int device_manager_ap_share = 0x7f120579;
    public static final int device_manager_ap_snap_key_share = 0x7f12057a;
    public static final int device_manager_ap_snap_key_used_time = 0x7f12057b;
    public static final int device_manager_ap_snap_key_wait_obtain_down_tip = 0x7f12057c;
    public static final int device_manager_apn = 0x7f12057d;
    public static final int device_manager_arm_delayed = 0x7f12057e;
    public static final int device_manager_audio_encode_control = 0x7f12057f;
    public static final int device_manager_audio_encode_control_ctip = 0x7f120580;
    public static final int device_manager_audio_encode_control_new_ctip = 0x7f120581;
    public static final int device_manager_audio_encode_control_new_tip = 0x7f120582;
    public static final int device_manager_audio_encode_control_tip = 0x7f120583;
    public static final int device_manager_audio_encode_v2_control_new_tip = 0x7f120584;
    public static final int device_manager_audio_encode_v2_control_tip = 0x7f120585;
    public static final int device_manager_audio_encode_v3_control_new_tip = 0x7f120586;
    public static final int device_manager_auto_zoom = 0x7f120587;
    public static final int device_manager_away_delay_setting = 0x7f120588;
    public static final int device_manager_call_record = 0x7f120589;
    /**
     * The answer and refuse fields hold adjacent values, 0x7f12058a and 0x7f12058b. A caller that
     * branches on the outcome must pick the matching field by name, and a switch over these two
     * needs one case for each.
     */
    public static final int device_manager_call_status_answer = 0x7f12058a;
    public static final int device_manager_call_status_refuse = 0x7f12058b;
    public static final int device_manager_camera_cover = 0x7f12058c;
    public static final int device_manager_camera_cover_open_tip = 0x7f12058d;
    public static final int device_manager_cancel_relate = 0x7f12058e;
    public static final int device_manager_cancel_relate_failed = 0x7f12058f;
    public static final int device_manager_cancel_relate_success = 0x7f120590;
    public static final int device_manager_captcha_sent_to_email = 0x7f120591;
    public static final int device_manager_captcha_sent_to_email_tip = 0x7f120592;
    public static final int device_manager_captcha_sent_to_phone = 0x7f120593;
    public static final int device_manager_captcha_sent_to_phone_tip = 0x7f120594;
    public static final int device_manager_car_detect = 0x7f120595;
    public static final int device_manager_carrier = 0x7f120596;
    public static final int device_manager_carrier_settings = 0x7f120597;
    public static final int device_manager_carrier_settings_tip = 0x7f120598;
    public static final int device_manager_china = 0x7f120599;
    public static final int device_manager_choose_right_address = 0x7f12059a;
    public static final int device_manager_choose_type = 0x7f12059b;
    public static final int device_manager_cloud_storage_about_to_expire = 0x7f12059c;
    public static final int device_manager_cloud_storage_pause_tip = 0x7f12059d;
    public static final int device_manager_cloud_storage_using = 0x7f12059e;
    public static final int device_manager_collection_cruise = 0x7f12059f;
    public static final int device_manager_collection_remain_time = 0x7f1205a0;
    public static final int device_manager_common = 0x7f1205a1;
    public static final int device_manager_common_is_save = 0x7f1205a2;
    public static final int device_manager_common_remind = 0x7f1205a3;
    public static final int device_manager_compatible_mode = 0x7f1205a4;
    public static final int device_manager_connect = 0x7f1205a5;
    public static final int device_manager_connected_wifi = 0x7f1205a6;
    public static final int device_manager_contact = 0x7f1205a7;
    public static final int device_manager_contact_phones = 0x7f1205a8;
    public static final int device_manager_contact_phones_max_tip = 0x7f1205a9;
    public static final int device_manager_continue_relate = 0x7f1205aa;
    public static final int device_manager_continue_video = 0x7f1205ab;
    public static final int device_manager_cover_setting = 0x7f1205ac;
    public static final int device_manager_cross_top_tip = 0x7f1205ad;
    public static final int device_manager_cruise_remind_collection_count_tip = 0x7f1205ae;
    public static final int device_manager_cruise_remind_dialog_title = 0x7f1205af;
    public static final int device_manager_cruise_remind_set_period_tip = 0x7f1205b0;
    public static final int device_manager_cruise_remind_set_remain_time_tip = 0x7f1205b1;
    public static final int device_manager_current_version = 0x7f1205b2;
    public static final int device_manager_current_volume = 0x7f1205b3;
    public static final int device_manager_custom = 0x7f1205b4;
    public static final int device_manager_dahua_chime = 0x7f1205b5;
    public static final int device_manager_dahua_chime_config = 0x7f1205b6;
    public static final int device_manager_day = 0x7f1205b7;
    public static final int device_manager_default_defence_period_tip = 0x7f1205b8;
    public static final int device_manager_defence_setting = 0x7f1205b9;
    public static final int device_manager_defence_time = 0x7f1205ba;
    public static final int device_manager_defence_tips = 0x7f1205bb;
    public static final int device_manager_delayed_time = 0x7f1205bc;
    public static final int device_manager_delayed_time_description = 0x7f1205bd;
    public static final int device_manager_delete_ap = 0x7f1205be;
    public static final int device_manager_delete_device = 0x7f1205bf;
    public static final int device_manager_delete_device_and_cloud_data = 0x7f1205c0;
    public static final int device_manager_delete_device_and_cloud_data_tip = 0x7f1205c1;
    /**
     * The sequence skips another value here: device_manager_delete_device_and_cloud_data_tip holds
     * 0x7f1205c1 and this field holds 0x7f1205c3, so 0x7f1205c2 matches no field in this class.
     */
    public static final int device_manager_delete_device_no_use = 0x7f1205c3;
    public static final int device_manager_delete_gateway_tip = 0x7f1205c4;
    public static final int device_manager_delete_gateway_warn = 0x7f1205c5;
    public static final int device_manager_delete_ipc_tip = 0x7f1205c6;
    public static final int device_manager_delete_nvr_tip = 0x7f1205c7;
    public static final int device_manager_delete_nvr_with_gateway_tip = 0x7f1205c8;
    public static final int device_manager_delete_remote_device_tip = 0x7f1205c9;
    public static final int device_manager_detection_distance = 0x7f1205ca;
    public static final int device_manager_detection_rule_set = 0x7f1205cb;
    public static final int device_manager_device_ai_car = 0x7f1205cc;
    public static final int device_manager_device_ai_car_tip = 0x7f1205cd;
    public static final int device_manager_device_ai_human = 0x7f1205ce;
    public static final int device_manager_device_ai_human_tip = 0x7f1205cf;
    public static final int device_manager_device_electric = 0x7f1205d0;
    public static final int device_manager_device_human_car = 0x7f1205d1;
    public static final int device_manager_device_infrared_light = 0x7f1205d2;
    public static final int device_manager_device_infrared_light_ture = 0x7f1205d3;
    public static final int device_manager_device_label = 0x7f1205d4;
    public static final int device_manager_device_label_save = 0x7f1205d5;
    public static final int device_manager_device_led_light = 0x7f1205d6;
    public static final int device_manager_device_light = 0x7f1205d7;
    public static final int device_manager_device_log = 0x7f1205d8;
    public static final int device_manager_device_log_tip = 0x7f1205d9;
    public static final int device_manager_device_login_mode = 0x7f1205da;
    public static final int device_manager_device_manager = 0x7f1205db;
    public static final int device_manager_device_model = 0x7f1205dc;
    public static final int device_manager_device_name = 0x7f1205dd;
    /**
     * Another skipped value: device_manager_device_name holds 0x7f1205dd and this field holds
     * 0x7f1205df, so 0x7f1205de is not held by any field here.
     */
    public static final int device_manager_device_password = 0x7f1205df;
    public static final int device_manager_device_reboot = 0x7f1205e0;
    public static final int device_manager_device_reboot_dialog_ctip = 0x7f1205e1;
    public static final int device_manager_device_reboot_tip = 0x7f1205e2;
    public static final int device_manager_device_ring_name_is_null = 0x7f1205e3;
    public static final int device_manager_device_ringstone = 0x7f1205e4;
    public static final int device_manager_device_sn = 0x7f1205e5;
    public static final int device_manager_device_transfer = 0x7f1205e6;
    public static final int device_manager_device_transfer_failed = 0x7f1205e7;
    public static final int device_manager_device_transfer_succeed = 0x7f1205e8;
    public static final int device_manager_dial_number = 0x7f1205e9;
    public static final int device_manager_disarm_failed = 0x7f1205ea;
    public static final int device_manager_disarm_succuss = 0x7f1205eb;
    public static final int device_manager_door_detector = 0x7f1205ec;
    public static final int device_manager_doorbell_call = 0x7f1205ed;
    public static final int device_manager_doorbell_call_tip = 0x7f1205ee;
    public static final int device_manager_downloading = 0x7f1205ef;
    public static final int device_manager_draw_detect_area = 0x7f1205f0;
    public static final int device_manager_draw_rule_line = 0x7f1205f1;
    public static final int device_manager_duration = 0x7f1205f2;
    public static final int device_manager_dusk_to_dawn = 0x7f1205f3;
    public static final int device_manager_dusk_to_dawn_mode_tip = 0x7f1205f4;
    public static final int device_manager_electronic_chime = 0x7f1205f5;
    public static final int device_manager_encryption_ipc_tip = 0x7f1205f6;
    public static final int device_manager_encryption_nvr_tip = 0x7f1205f7;
    public static final int device_manager_encryption_password_rule = 0x7f1205f8;
    public static final int device_manager_encryption_risk_tip_content = 0x7f1205f9;
    public static final int device_manager_encryption_risk_tip_title = 0x7f1205fa;
    public static final int device_manager_encryption_success = 0x7f1205fb;
    public static final int device_manager_end_time_less_than_start = 0x7f1205fc;
    public static final int device_manager_equipment_experience_plan = 0x7f1205fd;
    public static final int device_manager_equipment_experience_plan_tip = 0x7f1205fe;
    public static final int device_manager_everyday = 0x7f1205ff;
    public static final int device_manager_everyday_tip = 0x7f120600;
    public static final int device_manager_exit = 0x7f120601;
    public static final int device_manager_face_opening = 0x7f120602;
    public static final int device_manager_face_opening_des = 0x7f120603;
    public static final int device_manager_face_opening_dialog_tip = 0x7f120604;
    public static final int device_manager_fill_light = 0x7f120605;
    public static final int device_manager_find_by_email = 0x7f120606;
    public static final int device_manager_find_by_phone = 0x7f120607;
    public static final int device_manager_floodlight_guidance = 0x7f120608;
    public static final int device_manager_format = 0x7f120609;
    /**
     * The format fields hold 0x7f12060a (fail), 0x7f12060b (start), 0x7f12060c (success) and
     * 0x7f12060d (formatting). Value order is not outcome order: subtracting one from the success
     * value gives the start value, not fail, so each outcome must be chosen by its field name.
     */
    public static final int device_manager_format_fail = 0x7f12060a;
    public static final int device_manager_format_start = 0x7f12060b;
    public static final int device_manager_format_success = 0x7f12060c;
    public static final int device_manager_formatting = 0x7f12060d;
    /**
     * This field (0x7f12060e) and device_manager_friday (0x7f12060f) are separate constants with
     * adjacent values. A caller that shows the short form must reference this field, because the
     * longer name never yields this value.
     */
    public static final int device_manager_fri = 0x7f12060e;
    public static final int device_manager_friday = 0x7f12060f;
    public static final int device_manager_from_photograph = 0x7f120610;
    public static final int device_manager_general_video = 0x7f120611;
    public static final int device_manager_get_valid_code_failed = 0x7f120612;
    public static final int device_manager_has_been_used = 0x7f120613;
    public static final int device_manager_high = 0x7f120614;
    public static final int device_manager_hijack_key = 0x7f120615;
    public static final int device_manager_hovering_alarm = 0x7f120616;
    public static final int device_manager_hovering_alarm_tip = 0x7f120617;
    public static final int device_manager_hovering_distance_near = 0x7f120618;
    public static final int device_manager_hovering_distance_remote = 0x7f120619;
    public static final int device_manager_hovering_staytime_zore = 0x7f12061a;
    public static final int device_manager_human_detect = 0x7f12061b;
    /**
     * The last skipped value: device_manager_human_detect holds 0x7f12061b and this field holds
     * 0x7f12061d, so 0x7f12061c is held by no field here.
     */
    public static final int device_manager_ignore_failed = 0x7f12061d;
    public static final int device_manager_ignore_succuss = 0x7f12061e;
    public static final int device_manager_init_storage = 0x7f12061f;
    public static final int device_manager_input_captcha = 0x7f120620;
    public static final int device_manager_input_channel_name = 0x7f120621;
    public static final int device_manager_input_current_password = 0x7f120622;
    /**
     * The last and largest value, 0x7f120623, is 2131887651 in decimal. From 0x7f1204b0 to
     * 0x7f120623 inclusive there are 0x174, or 372, values. The class declares 367 fields, so five
     * values in that span belong to none of them (0x7f1204b5, 0x7f1204c4, 0x7f1205c2, 0x7f1205de
     * and 0x7f12061c). Any check that an int is one of these fields must therefore test for exact
     * values, not just that it falls inside the span.
     */
    public static final int device_manager_input_device_name = 0x7f120623;
}
