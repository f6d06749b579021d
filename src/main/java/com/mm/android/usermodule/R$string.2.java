/*
 * Holds only public static final int constants, one per named string key, with no methods and no
 * state that changes. The values rise by exactly one per field, in the order the names sort by
 * character code, so the 312 fields cover 0x7f110d10 through 0x7f110e47 with no gap and no repeat.
 * Every field is a constant expression, so Java copies the number into any code that names it
 * instead of reading this class at run time. Two ids are therefore compared as plain ints, and a
 * value changed here reaches only code that is compiled again.
 */
package com.mm.android.usermodule;

/**
 * String resource identifiers for push messages, security reports, and mobile common
 * labels.
 */
public final class R$string {
    /**
     * Lowest value in the class and the base for every offset below: 0x7f110d10 is 2131823888 in
     * decimal. All values here have 0x7f as their top byte, which is below 0x80, so each one is a
     * positive int and no sign trouble arises when they are compared or sorted as ints.
     */
    public static final int message_push_join_home_rejected = 0x7f110d10;
    /**
     * Each field is the previous value plus one. For example 0x7f110d10 + 1 = 0x7f110d11, so a
     * field's position from the start equals its value minus 0x7f110d10.
     */
    public static final int message_push_join_home_request = 0x7f110d11;
    public static final int message_push_join_home_suc = 0x7f110d12;
    /**
     * Because these are compile-time constants, code elsewhere holds its own copy of 0x7f110d13,
     * not a reference to this field. If the number changes here, any class built against the old
     * number keeps using it until that class is compiled again.
     */
    public static final int message_push_notifications_tips = 0x7f110d13;
    public static final int message_push_removed_from_home = 0x7f110d14;
    public static final int message_push_update_latest_app = 0x7f110d15;
    /**
     * This name comes after message_push_update_latest_app even though it reads like a shorter
     * word. The sort is by character code, and '_' (0x5F) is lower than 'c' (0x63), so every
     * message_push_ name comes first.
     */
    public static final int message_pushconfig_timesettip = 0x7f110d16;
    public static final int message_read_all = 0x7f110d17;
    public static final int message_report_subtitle = 0x7f110d18;
    /**
     * A name sorts before any longer name that starts with it, so this plain key is first in the
     * message_security_report group. The group runs from 0x7f110d19 to 0x7f110d28, which is 16
     * consecutive values.
     */
    public static final int message_security_report = 0x7f110d19;
    public static final int message_security_report_daily_alerts = 0x7f110d1a;
    public static final int message_security_report_daily_events = 0x7f110d1b;
    /**
     * The spelling meassage sorts before message, because 'a' is lower than 's' at the third
     * letter. That is why this field has 0x7f110d1c, ahead of
     * message_security_report_message_other at 0x7f110d1d.
     */
    public static final int message_security_report_meassage_cannot_filter = 0x7f110d1c;
    public static final int message_security_report_message_other = 0x7f110d1d;
    public static final int message_security_report_message_pet = 0x7f110d1e;
    public static final int message_security_report_message_total = 0x7f110d1f;
    public static final int message_security_report_no_message = 0x7f110d20;
    public static final int message_security_report_no_summary = 0x7f110d21;
    public static final int message_security_report_no_vip_popup = 0x7f110d22;
    public static final int message_security_report_notification_switch_off_popup = 0x7f110d23;
    public static final int message_security_report_notification_switch_off_toast = 0x7f110d24;
    public static final int message_security_report_notification_switch_on_toast = 0x7f110d25;
    public static final int message_security_report_recent_events = 0x7f110d26;
    public static final int message_security_report_summary_not_generate = 0x7f110d27;
    public static final int message_security_report_upgrade_vip_plan = 0x7f110d28;
    /**
     * Starts the message_set_up_notifacation group: seven fields from 0x7f110d29 to 0x7f110d2f,
     * ordered by the suffix after the shared prefix.
     */
    public static final int message_set_up_notifacation = 0x7f110d29;
    public static final int message_set_up_notifacation_device_message = 0x7f110d2a;
    public static final int message_set_up_notifacation_device_message_tips = 0x7f110d2b;
    public static final int message_set_up_notifacation_period = 0x7f110d2c;
    public static final int message_set_up_notifacation_shared_device_message = 0x7f110d2d;
    public static final int message_set_up_notifacation_shared_device_message_allow = 0x7f110d2e;
    public static final int message_set_up_notifacation_shared_device_message_tips = 0x7f110d2f;
    /**
     * Worked offset: 0x7f110d30 - 0x7f110d10 = 0x20, which is 32, so exactly 32 fields come before
     * this one. Counting the fields from the first declaration gives the same number.
     */
    public static final int message_tab_alarm = 0x7f110d30;
    public static final int message_tab_system = 0x7f110d31;
    /**
     * Starts the message_title group, 14 fields from 0x7f110d32 to 0x7f110d3f. 0x7f110d3f is the
     * last message_ value, so the message_ prefix holds 48 ids in total.
     */
    public static final int message_title_battery_abnormal = 0x7f110d32;
    public static final int message_title_call_from_someone = 0x7f110d33;
    public static final int message_title_choose_message_number = 0x7f110d34;
    public static final int message_title_electric_abnormal = 0x7f110d35;
    public static final int message_title_fire_alarm = 0x7f110d36;
    public static final int message_title_low_power_of_equipment = 0x7f110d37;
    public static final int message_title_malicious_open_the_door = 0x7f110d38;
    public static final int message_title_opend_by_the_key = 0x7f110d39;
    public static final int message_title_someone_gohome = 0x7f110d3a;
    public static final int message_title_someone_is_intimidated = 0x7f110d3b;
    public static final int message_title_someone_try_to_open_the_door = 0x7f110d3c;
    public static final int message_title_someone_wandering_outerside_the_door = 0x7f110d3d;
    public static final int message_title_upper_limit_of_push = 0x7f110d3e;
    public static final int message_title_wireless_signal = 0x7f110d3f;
    /**
     * The only messenger_ key. It sits at 0x7f110d40, directly after the message_ group, because
     * "messa" sorts before "messe".
     */
    public static final int messenger_send_button_text = 0x7f110d40;
    /**
     * Starts the mine_tools_wifi_check group: 11 fields from 0x7f110d41 to 0x7f110d4b. The bare
     * name comes first and the suffixed names follow in character order.
     */
    public static final int mine_tools_wifi_check = 0x7f110d41;
    public static final int mine_tools_wifi_check_connect_delay = 0x7f110d42;
    public static final int mine_tools_wifi_check_connect_wifi = 0x7f110d43;
    public static final int mine_tools_wifi_check_disconnect = 0x7f110d44;
    public static final int mine_tools_wifi_check_downloade = 0x7f110d45;
    public static final int mine_tools_wifi_check_failed = 0x7f110d46;
    public static final int mine_tools_wifi_check_good = 0x7f110d47;
    public static final int mine_tools_wifi_check_tip = 0x7f110d48;
    public static final int mine_tools_wifi_check_uploade = 0x7f110d49;
    public static final int mine_tools_wifi_check_waitting = 0x7f110d4a;
    public static final int mine_tools_wifi_check_warning = 0x7f110d4b;
    /**
     * First of 252 mobile_common_ fields. They run from 0x7f110d4c to 0x7f110e47, and 0xe47 -
     * 0xd4c = 0xfb = 251 confirms 252 ids with no gap.
     */
    public static final int mobile_common_add_device_balck_list_error = 0x7f110d4c;
    public static final int mobile_common_add_device_model_balck_list_error = 0x7f110d4d;
    public static final int mobile_common_allow_play_on_cellular_data = 0x7f110d4e;
    public static final int mobile_common_allow_play_on_cellular_data_explain = 0x7f110d4f;
    public static final int mobile_common_already_invite = 0x7f110d50;
    public static final int mobile_common_always = 0x7f110d51;
    public static final int mobile_common_ap_arm_is_offline_tip = 0x7f110d52;
    public static final int mobile_common_ap_arm_offline_and_open_tip = 0x7f110d53;
    public static final int mobile_common_ap_arm_under_open_tip = 0x7f110d54;
    public static final int mobile_common_ap_name = 0x7f110d55;
    public static final int mobile_common_app_upgrade = 0x7f110d56;
    /**
     * The names mobile_common_at_home (0x7f110d58) and mobile_common_mode_at_home (0x7f110e3c) are
     * separate keys with separate numbers. A test against one never matches the other.
     */
    public static final int mobile_common_armed = 0x7f110d57;
    public static final int mobile_common_at_home = 0x7f110d58;
    public static final int mobile_common_battery = 0x7f110d59;
    /**
     * Starts the mobile_common_bec_ block, which is the largest here: 160 fields from 0x7f110d5a
     * to 0x7f110df9. Its first nine are the bec_account_ names, ending at 0x7f110d62.
     */
    public static final int mobile_common_bec_account_email_bind = 0x7f110d5a;
    public static final int mobile_common_bec_account_email_error = 0x7f110d5b;
    public static final int mobile_common_bec_account_email_exist = 0x7f110d5c;
    public static final int mobile_common_bec_account_is_none = 0x7f110d5d;
    public static final int mobile_common_bec_account_password_error = 0x7f110d5e;
    public static final int mobile_common_bec_account_phone_bind = 0x7f110d5f;
    public static final int mobile_common_bec_account_phone_error = 0x7f110d60;
    public static final int mobile_common_bec_account_phone_exist = 0x7f110d61;
    public static final int mobile_common_bec_account_single_account = 0x7f110d62;
    public static final int mobile_common_bec_add_bind_device_error_tip = 0x7f110d63;
    public static final int mobile_common_bec_add_device_valid_error = 0x7f110d64;
    public static final int mobile_common_bec_add_family_face_limit = 0x7f110d65;
    public static final int mobile_common_bec_ap_device_offline = 0x7f110d66;
    public static final int mobile_common_bec_ap_linkage_limit = 0x7f110d67;
    public static final int mobile_common_bec_cloud_storage_no_default = 0x7f110d68;
    /**
     * Starts the bec_common_ group: 26 fields from 0x7f110d69 to 0x7f110d82. Their values come
     * before the bec_dev and bec_device names because "com" sorts before "dev".
     */
    public static final int mobile_common_bec_common_account_error = 0x7f110d69;
    public static final int mobile_common_bec_common_account_exist = 0x7f110d6a;
    public static final int mobile_common_bec_common_account_freeze = 0x7f110d6b;
    public static final int mobile_common_bec_common_auth_error = 0x7f110d6c;
    public static final int mobile_common_bec_common_auth_expire = 0x7f110d6d;
    public static final int mobile_common_bec_common_bad_request = 0x7f110d6e;
    /**
     * This key (0x7f110d6f) and mobile_common_bec_device_not_found (0x7f110d96) share most of
     * their words but have different values. Code that checks one id does not catch the other.
     */
    public static final int mobile_common_bec_common_device_not_found = 0x7f110d6f;
    public static final int mobile_common_bec_common_invalid_account = 0x7f110d70;
    public static final int mobile_common_bec_common_network_exception = 0x7f110d71;
    public static final int mobile_common_bec_common_network_unusual = 0x7f110d72;
    public static final int mobile_common_bec_common_not_found = 0x7f110d73;
    public static final int mobile_common_bec_common_null_point = 0x7f110d74;
    /**
     * Worked offset: 0x7f110d75 - 0x7f110d10 = 0x65, which is 101, so this is the 102nd field.
     * Being a constant expression, it can also serve as a case label in a switch on an int.
     */
    public static final int mobile_common_bec_common_ok = 0x7f110d75;
    public static final int mobile_common_bec_common_password_error = 0x7f110d76;
    public static final int mobile_common_bec_common_precondition_failed = 0x7f110d77;
    public static final int mobile_common_bec_common_server_error = 0x7f110d78;
    public static final int mobile_common_bec_common_service_unavailable = 0x7f110d79;
    public static final int mobile_common_bec_common_timeout = 0x7f110d7a;
    public static final int mobile_common_bec_common_tip = 0x7f110d7b;
    public static final int mobile_common_bec_common_unknown = 0x7f110d7c;
    public static final int mobile_common_bec_common_valid_code_is_limit = 0x7f110d7d;
    public static final int mobile_common_bec_common_valid_error = 0x7f110d7e;
    public static final int mobile_common_bec_common_valid_expire = 0x7f110d7f;
    public static final int mobile_common_bec_common_valid_limit = 0x7f110d80;
    public static final int mobile_common_bec_common_valid_send_failed = 0x7f110d81;
    public static final int mobile_common_bec_common_valid_too_many = 0x7f110d82;
    /**
     * The two bec_dev_manager_ names sort ahead of every bec_device_ name, because after "dev" the
     * '_' (0x5F) is lower than 'i' (0x69).
     */
    public static final int mobile_common_bec_dev_manager_cam_wifi_null = 0x7f110d83;
    public static final int mobile_common_bec_dev_manager_snapkey_no_more = 0x7f110d84;
    public static final int mobile_common_bec_dev_manager_snapkey_times_over_limit = 0x7f110d85;
    /**
     * Starts the bec_device_ group: 35 fields from 0x7f110d86 to 0x7f110da8. Here 0xa8 - 0x86 =
     * 0x22 = 34, which confirms the count.
     */
    public static final int mobile_common_bec_device_add_by_other = 0x7f110d86;
    public static final int mobile_common_bec_device_add_by_yourself = 0x7f110d87;
    public static final int mobile_common_bec_device_bind_other_account = 0x7f110d88;
    public static final int mobile_common_bec_device_cloud_storage_card_charge_already = 0x7f110d89;
    public static final int mobile_common_bec_device_cloud_storage_card_expired = 0x7f110d8a;
    public static final int mobile_common_bec_device_cloud_storage_card_not_exist = 0x7f110d8b;
    public static final int mobile_common_bec_device_cloud_storage_error_tip = 0x7f110d8c;
    public static final int mobile_common_bec_device_custom_encryption = 0x7f110d8d;
    public static final int mobile_common_bec_device_has_deleted = 0x7f110d8e;
    public static final int mobile_common_bec_device_initial_failed = 0x7f110d8f;
    public static final int mobile_common_bec_device_linkage_limit = 0x7f110d90;
    public static final int mobile_common_bec_device_locked = 0x7f110d91;
    public static final int mobile_common_bec_device_no_link = 0x7f110d92;
    public static final int mobile_common_bec_device_not_added = 0x7f110d93;
    public static final int mobile_common_bec_device_not_bind_or_channel_not_exist = 0x7f110d94;
    /**
     * This key and mobile_common_bec_device_not_found are adjacent and differ by one (0x7f110d95
     * and 0x7f110d96). Picking the wrong field is easy, and only the exact name gives the intended
     * id.
     */
    public static final int mobile_common_bec_device_not_exist = 0x7f110d95;
    public static final int mobile_common_bec_device_not_found = 0x7f110d96;
    public static final int mobile_common_bec_device_not_unbind_device_form_mine = 0x7f110d97;
    public static final int mobile_common_bec_device_offline = 0x7f110d98;
    public static final int mobile_common_bec_device_plan_upper_limit = 0x7f110d99;
    public static final int mobile_common_bec_device_project_not_match = 0x7f110d9a;
    public static final int mobile_common_bec_device_regcode_error = 0x7f110d9b;
    public static final int mobile_common_bec_device_reply_repeat = 0x7f110d9c;
    public static final int mobile_common_bec_device_ring_is_usering = 0x7f110d9d;
    public static final int mobile_common_bec_device_ring_repeat = 0x7f110d9e;
    public static final int mobile_common_bec_device_share_account_locked = 0x7f110d9f;
    public static final int mobile_common_bec_device_share_info_error = 0x7f110da0;
    public static final int mobile_common_bec_device_share_more_than_limit = 0x7f110da1;
    public static final int mobile_common_bec_device_uninitialized = 0x7f110da2;
    public static final int mobile_common_bec_device_unlock_no_more = 0x7f110da3;
    public static final int mobile_common_bec_device_update_channel_fail = 0x7f110da4;
    public static final int mobile_common_bec_device_upgrade_address_error = 0x7f110da5;
    public static final int mobile_common_bec_device_upgrade_not = 0x7f110da6;
    public static final int mobile_common_bec_device_upgrading_not_operate = 0x7f110da7;
    public static final int mobile_common_bec_device_vendor_invalid = 0x7f110da8;
    public static final int mobile_common_bec_discovery_live_activity_no_more = 0x7f110da9;
    public static final int mobile_common_bec_discovery_live_activity_not_exist = 0x7f110daa;
    public static final int mobile_common_bec_discovery_live_activity_source_not_exist = 0x7f110dab;
    public static final int mobile_common_bec_discovery_live_detail_comment_no_more = 0x7f110dac;
    public static final int mobile_common_bec_discovery_live_detail_comment_not_comment_info = 0x7f110dad;
    public static final int mobile_common_bec_face_already_exist = 0x7f110dae;
    public static final int mobile_common_bec_face_check_exceed_allow = 0x7f110daf;
    public static final int mobile_common_bec_friend_add_invalidate_refuse = 0x7f110db0;
    public static final int mobile_common_bec_friend_add_not_exists = 0x7f110db1;
    public static final int mobile_common_bec_friend_already_added = 0x7f110db2;
    public static final int mobile_common_bec_friend_no_found = 0x7f110db3;
    public static final int mobile_common_bec_friend_save_friend_failed = 0x7f110db4;
    public static final int mobile_common_bec_invite_tip = 0x7f110db5;
    public static final int mobile_common_bec_live_share_exist = 0x7f110db6;
    public static final int mobile_common_bec_live_share_expire_time_invalid = 0x7f110db7;
    public static final int mobile_common_bec_live_share_update_end_time_failed = 0x7f110db8;
    public static final int mobile_common_bec_media_play_camera_version_not_support = 0x7f110db9;
    public static final int mobile_common_bec_media_play_cloud_build_not_complete = 0x7f110dba;
    public static final int mobile_common_bec_media_play_is_talking = 0x7f110dbb;
    public static final int mobile_common_bec_message_no_more = 0x7f110dbc;
    public static final int mobile_common_bec_message_page_size_too_big = 0x7f110dbd;
    public static final int mobile_common_bec_no_phone = 0x7f110dbe;
    public static final int mobile_common_bec_no_such_medium_error = 0x7f110dbf;
    public static final int mobile_common_bec_operate_fail = 0x7f110dc0;
    public static final int mobile_common_bec_operate_success = 0x7f110dc1;
    public static final int mobile_common_bec_record_cloud_storage_not_found = 0x7f110dc2;
    public static final int mobile_common_bec_record_share_limit = 0x7f110dc3;
    /**
     * Starts the bec_report_ group: ten fields from 0x7f110dc4 to 0x7f110dcd. They come after
     * bec_record_ because "rec" sorts before "rep".
     */
    public static final int mobile_common_bec_report_device_unbind_table = 0x7f110dc4;
    public static final int mobile_common_bec_report_for_bind_device_not_delete = 0x7f110dc5;
    public static final int mobile_common_bec_report_for_open_strategy_not_delete = 0x7f110dc6;
    public static final int mobile_common_bec_report_name_not_match = 0x7f110dc7;
    public static final int mobile_common_bec_report_not_exist = 0x7f110dc8;
    public static final int mobile_common_bec_report_not_match = 0x7f110dc9;
    public static final int mobile_common_bec_report_rename_not_duplicate = 0x7f110dca;
    public static final int mobile_common_bec_report_strategy_not_duplicate_get = 0x7f110dcb;
    public static final int mobile_common_bec_report_strategy_not_exist = 0x7f110dcc;
    public static final int mobile_common_bec_report_third_pay_type_not_support = 0x7f110dcd;
    /**
     * Starts the bec_request_ group: 21 fields from 0x7f110dce to 0x7f110de2. This includes the
     * six bec_request_time_album_ names at its end.
     */
    public static final int mobile_common_bec_request_content_length_not_exist = 0x7f110dce;
    public static final int mobile_common_bec_request_content_md5_error = 0x7f110dcf;
    public static final int mobile_common_bec_request_device_add_limit = 0x7f110dd0;
    public static final int mobile_common_bec_request_file_all_upload = 0x7f110dd1;
    public static final int mobile_common_bec_request_file_delete_failed = 0x7f110dd2;
    public static final int mobile_common_bec_request_file_grant_failed = 0x7f110dd3;
    public static final int mobile_common_bec_request_file_token_time_limit = 0x7f110dd4;
    public static final int mobile_common_bec_request_file_upload = 0x7f110dd5;
    public static final int mobile_common_bec_request_frequency_limit_of_ip = 0x7f110dd6;
    public static final int mobile_common_bec_request_frequency_limit_of_user = 0x7f110dd7;
    public static final int mobile_common_bec_request_illegal_content_type = 0x7f110dd8;
    public static final int mobile_common_bec_request_invalid_file_token = 0x7f110dd9;
    public static final int mobile_common_bec_request_method_not_support_error = 0x7f110dda;
    public static final int mobile_common_bec_request_not_found_file = 0x7f110ddb;
    public static final int mobile_common_bec_request_params_format_error = 0x7f110ddc;
    public static final int mobile_common_bec_request_time_album_already_open_free_set_meal = 0x7f110ddd;
    public static final int mobile_common_bec_request_time_album_no_face_libary = 0x7f110dde;
    public static final int mobile_common_bec_request_time_album_no_free_set_meal = 0x7f110ddf;
    public static final int mobile_common_bec_request_time_album_no_open_set_meal = 0x7f110de0;
    public static final int mobile_common_bec_request_time_album_no_power = 0x7f110de1;
    public static final int mobile_common_bec_request_time_album_set_meal_expire = 0x7f110de2;
    public static final int mobile_common_bec_terminal_locked = 0x7f110de3;
    /**
     * Starts the bec_third_ group: seven fields from 0x7f110de4 to 0x7f110dea, directly after
     * mobile_common_bec_terminal_locked at 0x7f110de3.
     */
    public static final int mobile_common_bec_third_email_bind = 0x7f110de4;
    public static final int mobile_common_bec_third_email_exist = 0x7f110de5;
    public static final int mobile_common_bec_third_error = 0x7f110de6;
    public static final int mobile_common_bec_third_exist = 0x7f110de7;
    public static final int mobile_common_bec_third_not_bind_account = 0x7f110de8;
    public static final int mobile_common_bec_third_phone_bind = 0x7f110de9;
    public static final int mobile_common_bec_third_phone_exist = 0x7f110dea;
    public static final int mobile_common_bec_upgrade_failed = 0x7f110deb;
    /**
     * Starts the bec_user_ group: 14 fields from 0x7f110dec to 0x7f110df9. The three
     * password_error keys, under bec_account_, bec_common_ and bec_user_, hold 0x7f110d5e,
     * 0x7f110d76 and 0x7f110df1, so they are three distinct ids.
     */
    public static final int mobile_common_bec_user_get_user_not_exist = 0x7f110dec;
    public static final int mobile_common_bec_user_get_user_not_lorreno_user = 0x7f110ded;
    public static final int mobile_common_bec_user_invalid_account = 0x7f110dee;
    public static final int mobile_common_bec_user_invalid_phone = 0x7f110def;
    public static final int mobile_common_bec_user_name_exist = 0x7f110df0;
    public static final int mobile_common_bec_user_password_error = 0x7f110df1;
    public static final int mobile_common_bec_user_phone_exist = 0x7f110df2;
    public static final int mobile_common_bec_user_save_icon_failed = 0x7f110df3;
    public static final int mobile_common_bec_user_single_sign_error = 0x7f110df4;
    public static final int mobile_common_bec_user_third_account_bind_others = 0x7f110df5;
    public static final int mobile_common_bec_user_third_account_not_bind = 0x7f110df6;
    public static final int mobile_common_bec_user_third_account_valid_failed = 0x7f110df7;
    public static final int mobile_common_bec_user_valid_error = 0x7f110df8;
    public static final int mobile_common_bec_user_valid_is_expired = 0x7f110df9;
    public static final int mobile_common_camera_usage_description = 0x7f110dfa;
    public static final int mobile_common_cancel_invite = 0x7f110dfb;
    public static final int mobile_common_cellular = 0x7f110dfc;
    public static final int mobile_common_click_to_refresh = 0x7f110dfd;
    public static final int mobile_common_common_ignore = 0x7f110dfe;
    public static final int mobile_common_common_never_remind = 0x7f110dff;
    /**
     * At this field the step of one carries into the third byte: 0x7f110dff + 1 = 0x7f110e00. The
     * sequence stays unbroken across the carry.
     */
    public static final int mobile_common_confirm = 0x7f110e00;
    public static final int mobile_common_copy = 0x7f110e01;
    public static final int mobile_common_custom_video_encryption = 0x7f110e02;
    public static final int mobile_common_data_loading = 0x7f110e03;
    public static final int mobile_common_data_loading_more = 0x7f110e04;
    public static final int mobile_common_date = 0x7f110e05;
    public static final int mobile_common_device = 0x7f110e06;
    public static final int mobile_common_device_encrypt_permisson = 0x7f110e07;
    public static final int mobile_common_device_not_support_record_streamset = 0x7f110e08;
    public static final int mobile_common_device_password_rule_tip = 0x7f110e09;
    public static final int mobile_common_device_pwd_rule = 0x7f110e0a;
    public static final int mobile_common_device_share = 0x7f110e0b;
    public static final int mobile_common_device_timezone = 0x7f110e0c;
    /**
     * The name mobile_common_disalarm (0x7f110e0d) is a separate key from
     * mobile_common_mode_disalarm (0x7f110e44). The same holds for leave_home (0x7f110e34) against
     * mode_leave_home (0x7f110e46).
     */
    public static final int mobile_common_disalarm = 0x7f110e0d;
    public static final int mobile_common_door_name = 0x7f110e0e;
    /**
     * Starts the download_manager group: ten fields from 0x7f110e0f to 0x7f110e18, ordered by the
     * text after the shared prefix.
     */
    public static final int mobile_common_download_manager_cancel_download = 0x7f110e0f;
    public static final int mobile_common_download_manager_download_failure = 0x7f110e10;
    public static final int mobile_common_download_manager_if_cancel_download = 0x7f110e11;
    public static final int mobile_common_download_manager_if_clear_list = 0x7f110e12;
    public static final int mobile_common_download_manager_no_download_task = 0x7f110e13;
    public static final int mobile_common_download_manager_prepare_clear_running_task = 0x7f110e14;
    public static final int mobile_common_download_manager_prepare_logout_cancel_running_task = 0x7f110e15;
    public static final int mobile_common_download_manager_use_mobile_msg = 0x7f110e16;
    public static final int mobile_common_download_manager_using_cellular_network_tip = 0x7f110e17;
    public static final int mobile_common_download_manager_wait_download = 0x7f110e18;
    public static final int mobile_common_electric = 0x7f110e19;
    public static final int mobile_common_end_time = 0x7f110e1a;
    public static final int mobile_common_face_id_usage_description = 0x7f110e1b;
    public static final int mobile_common_fail = 0x7f110e1c;
    public static final int mobile_common_file_rename_invalid_null = 0x7f110e1d;
    public static final int mobile_common_file_video_rename_hint = 0x7f110e1e;
    public static final int mobile_common_firmware_update = 0x7f110e1f;
    public static final int mobile_common_get_info_failed = 0x7f110e20;
    public static final int mobile_common_go_on = 0x7f110e21;
    public static final int mobile_common_how_modify_device_pwd = 0x7f110e22;
    public static final int mobile_common_hub_add_new_ipc_tip = 0x7f110e23;
    public static final int mobile_common_hub_max_ipc = 0x7f110e24;
    /**
     * Starts the img_ group: eight fields from 0x7f110e25 to 0x7f110e2c, all ending in tips or
     * tip.
     */
    public static final int mobile_common_img_changed_tips = 0x7f110e25;
    public static final int mobile_common_img_check_fail_tips = 0x7f110e26;
    public static final int mobile_common_img_check_multiple_fail_tips = 0x7f110e27;
    public static final int mobile_common_img_checking_tips = 0x7f110e28;
    public static final int mobile_common_img_no_internet_tip = 0x7f110e29;
    public static final int mobile_common_img_upload_again_tips = 0x7f110e2a;
    public static final int mobile_common_img_upload_fail_tips = 0x7f110e2b;
    public static final int mobile_common_img_uploading_tips = 0x7f110e2c;
    public static final int mobile_common_input_video_password_tip = 0x7f110e2d;
    public static final int mobile_common_invitation = 0x7f110e2e;
    public static final int mobile_common_invite = 0x7f110e2f;
    public static final int mobile_common_join = 0x7f110e30;
    public static final int mobile_common_lack_permission_then_exit = 0x7f110e31;
    public static final int mobile_common_lan_preview = 0x7f110e32;
    public static final int mobile_common_later = 0x7f110e33;
    public static final int mobile_common_leave_home = 0x7f110e34;
    /**
     * The key mobile_common_low_battery (0x7f110e35) is not mobile_common_battery (0x7f110d59).
     * The bare name sorts much earlier, under "b", so the two sit 220 values apart.
     */
    public static final int mobile_common_low_battery = 0x7f110e35;
    public static final int mobile_common_low_battery_tip = 0x7f110e36;
    public static final int mobile_common_media_play_common_query_again = 0x7f110e37;
    public static final int mobile_common_media_play_mobile_network_tip_message = 0x7f110e38;
    public static final int mobile_common_media_play_mobile_network_tip_title = 0x7f110e39;
    public static final int mobile_common_microphone_usage_description = 0x7f110e3a;
    /**
     * Starts the mobile_common_mode_ group, which closes the class: 13 fields from 0x7f110e3b to
     * 0x7f110e47.
     */
    public static final int mobile_common_mode = 0x7f110e3b;
    public static final int mobile_common_mode_at_home = 0x7f110e3c;
    public static final int mobile_common_mode_at_home_tip = 0x7f110e3d;
    public static final int mobile_common_mode_change = 0x7f110e3e;
    public static final int mobile_common_mode_config_alwaysarm_tip = 0x7f110e3f;
    public static final int mobile_common_mode_config_away_tip = 0x7f110e40;
    public static final int mobile_common_mode_config_away_title = 0x7f110e41;
    public static final int mobile_common_mode_config_home_tip = 0x7f110e42;
    public static final int mobile_common_mode_config_home_title = 0x7f110e43;
    public static final int mobile_common_mode_disalarm = 0x7f110e44;
    public static final int mobile_common_mode_disalarm_tip = 0x7f110e45;
    public static final int mobile_common_mode_leave_home = 0x7f110e46;
    /**
     * Highest value and last field. 0x7f110e47 - 0x7f110d10 = 0x137 = 311, so the class holds 312
     * ids. A name added in sorted order between two existing names has two options: break the step
     * of one, or renumber every later field. Renumbering changes numbers that other code has
     * already copied in.
     */
    public static final int mobile_common_mode_leave_home_tip = 0x7f110e47;
}
