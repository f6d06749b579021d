/*
 * Maps string resource names to fixed int IDs, so code can ask for localized text by name instead
 * of by a raw number. Each field is a public static final int set from a literal. That makes it a
 * compile-time constant that javac copies into every class reading it, so a changed value reaches
 * callers only after they are recompiled. Values rise strictly as names rise in ASCII order, so no
 * two fields here share a value. The class has no methods and no instance state, so fields can be
 * read in any order.
 */
package com.iot.message_play;

// Generated identifiers for string resources, covering the mobile_common entries
// through the pip entries.
public final class R$string {
  /**
   * The value follows the Android app resource ID layout. The top byte 0x7f marks the app package,
   * the next byte 0x11 is the type byte, and the low 16 bits are the entry index, here 0x0dc4,
   * which is 3524. Every field in this class shares the 0x7f11 prefix, so any two of them differ
   * only in their low 16 bits.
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
   * The names move here from report_ to request_, and the index goes from 0x0dcd to 0x0dce. The
   * numbers encode position in name order, not anything about the message. Code that adds an
   * offset to one field to reach another depends on that ordering, and it gives the wrong ID as
   * soon as a name sorting between them exists.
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

  /**
   * Values like this one are meant for Context.getString or Resources.getString. Passing an int
   * that the framework cannot resolve as a string resource makes those calls throw
   * Resources.NotFoundException. All fields are plain ints, so the compiler accepts a string ID
   * where an ID of another resource kind is expected, and the mistake only shows at runtime.
   */
  public static final int mobile_common_bec_request_time_album_already_open_free_set_meal = 0x7f110ddd;

  public static final int mobile_common_bec_request_time_album_no_face_libary = 0x7f110dde;

  public static final int mobile_common_bec_request_time_album_no_free_set_meal = 0x7f110ddf;

  public static final int mobile_common_bec_request_time_album_no_open_set_meal = 0x7f110de0;

  public static final int mobile_common_bec_request_time_album_no_power = 0x7f110de1;

  public static final int mobile_common_bec_request_time_album_set_meal_expire = 0x7f110de2;

  public static final int mobile_common_bec_terminal_locked = 0x7f110de3;

  public static final int mobile_common_bec_third_email_bind = 0x7f110de4;

  public static final int mobile_common_bec_third_email_exist = 0x7f110de5;

  public static final int mobile_common_bec_third_error = 0x7f110de6;

  public static final int mobile_common_bec_third_exist = 0x7f110de7;

  public static final int mobile_common_bec_third_not_bind_account = 0x7f110de8;

  public static final int mobile_common_bec_third_phone_bind = 0x7f110de9;

  public static final int mobile_common_bec_third_phone_exist = 0x7f110dea;

  public static final int mobile_common_bec_upgrade_failed = 0x7f110deb;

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

  /**
   * The jump from the bec_ error names to camera_usage_description comes only from sort order.
   * After the shared mobile_common_ prefix, 'b' sorts before 'c'. That is why unrelated messages
   * sit side by side with neighbouring values 0x0df9 and 0x0dfa.
   */
  public static final int mobile_common_camera_usage_description = 0x7f110dfa;

  public static final int mobile_common_cancel_invite = 0x7f110dfb;

  public static final int mobile_common_cellular = 0x7f110dfc;

  public static final int mobile_common_click_to_refresh = 0x7f110dfd;

  public static final int mobile_common_common_ignore = 0x7f110dfe;

  public static final int mobile_common_common_never_remind = 0x7f110dff;

  /**
   * The step from 0x7f110dff to 0x7f110e00 is just a hexadecimal carry. As entry indices this is
   * 3583 followed by 3584, so the sequence stays consecutive across the byte boundary.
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

  public static final int mobile_common_disalarm = 0x7f110e0d;

  public static final int mobile_common_door_name = 0x7f110e0e;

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

  public static final int mobile_common_low_battery = 0x7f110e35;

  public static final int mobile_common_low_battery_tip = 0x7f110e36;

  /**
   * media_play names sort ahead of microphone_usage_description because 'e' is lower than 'i'
   * after the shared 'm'. Both sort after low_battery_tip, since 'l' precedes 'm'. This places
   * them at 0x0e37 through 0x0e39 and the microphone entry at 0x0e3a.
   */
  public static final int mobile_common_media_play_common_query_again = 0x7f110e37;

  public static final int mobile_common_media_play_mobile_network_tip_message = 0x7f110e38;

  public static final int mobile_common_media_play_mobile_network_tip_title = 0x7f110e39;

  public static final int mobile_common_microphone_usage_description = 0x7f110e3a;

  public static final int mobile_common_mode = 0x7f110e3b;

  public static final int mobile_common_mode_at_home = 0x7f110e3c;

  public static final int mobile_common_mode_at_home_tip = 0x7f110e3d;

  public static final int mobile_common_mode_change = 0x7f110e3e;

  /**
   * The mode_config_ names nest by prefix. alwaysarm_tip comes before away_tip because 'l' is
   * lower than 'w'. Within each pair, tip precedes title because 'p' is lower than 't' at the
   * fourth character. This gives 0x0e3f for alwaysarm_tip, then 0x0e40 and 0x0e41 for the away
   * pair.
   */
  public static final int mobile_common_mode_config_alwaysarm_tip = 0x7f110e3f;

  public static final int mobile_common_mode_config_away_tip = 0x7f110e40;

  public static final int mobile_common_mode_config_away_title = 0x7f110e41;

  public static final int mobile_common_mode_config_home_tip = 0x7f110e42;

  public static final int mobile_common_mode_config_home_title = 0x7f110e43;

  public static final int mobile_common_mode_disalarm = 0x7f110e44;

  public static final int mobile_common_mode_disalarm_tip = 0x7f110e45;

  public static final int mobile_common_mode_leave_home = 0x7f110e46;

  public static final int mobile_common_mode_leave_home_tip = 0x7f110e47;

  public static final int mobile_common_modify_device_pwd = 0x7f110e48;

  public static final int mobile_common_modify_device_pwd_tip = 0x7f110e49;

  public static final int mobile_common_msg_compress_failed = 0x7f110e4a;

  public static final int mobile_common_msg_crop_canceled = 0x7f110e4b;

  public static final int mobile_common_msg_crop_failed = 0x7f110e4c;

  public static final int mobile_common_msg_operation_canceled = 0x7f110e4d;

  public static final int mobile_common_need_bind_email = 0x7f110e4e;

  public static final int mobile_common_need_complete_the_account_info = 0x7f110e4f;

  public static final int mobile_common_network_config = 0x7f110e50;

  public static final int mobile_common_network_exception = 0x7f110e51;

  public static final int mobile_common_no_friends_import_tip = 0x7f110e52;

  public static final int mobile_common_no_friends_tip = 0x7f110e53;

  public static final int mobile_common_no_google_play_detection = 0x7f110e54;

  public static final int mobile_common_no_huawei_play_detection = 0x7f110e55;

  public static final int mobile_common_no_linkage_tip = 0x7f110e56;

  public static final int mobile_common_no_network = 0x7f110e57;

  public static final int mobile_common_no_recommend_tip = 0x7f110e58;

  public static final int mobile_common_no_signal = 0x7f110e59;

  public static final int mobile_common_normal = 0x7f110e5a;

  public static final int mobile_common_not_connect = 0x7f110e5b;

  public static final int mobile_common_not_disturb_description = 0x7f110e5c;

  public static final int mobile_common_not_remind_tip = 0x7f110e5d;

  public static final int mobile_common_once = 0x7f110e5e;

  public static final int mobile_common_online = 0x7f110e5f;

  public static final int mobile_common_open_location_service = 0x7f110e60;

  public static final int mobile_common_password = 0x7f110e61;

  public static final int mobile_common_password_too_simple = 0x7f110e62;

  public static final int mobile_common_permission_apply = 0x7f110e63;

  public static final int mobile_common_permission_explain_access_location = 0x7f110e64;

  public static final int mobile_common_permission_explain_access_location_usage = 0x7f110e65;

  public static final int mobile_common_permission_explain_album = 0x7f110e66;

  public static final int mobile_common_permission_explain_camera = 0x7f110e67;

  public static final int mobile_common_permission_explain_external_storage = 0x7f110e68;

  public static final int mobile_common_permission_explain_get_accounts = 0x7f110e69;

  public static final int mobile_common_permission_explain_location = 0x7f110e6a;

  public static final int mobile_common_permission_explain_read_phone_state = 0x7f110e6b;

  public static final int mobile_common_permission_explain_record_audio = 0x7f110e6c;

  public static final int mobile_common_permission_explain_write_accounts = 0x7f110e6d;

  public static final int mobile_common_permission_request_camera = 0x7f110e6e;

  public static final int mobile_common_permission_request_location_to_get_bluetooth = 0x7f110e6f;

  public static final int mobile_common_play_on_cellular_data = 0x7f110e70;

  public static final int mobile_common_please_choose = 0x7f110e71;

  public static final int mobile_common_plz_input = 0x7f110e72;

  public static final int mobile_common_property = 0x7f110e73;

  public static final int mobile_common_pull_down_to_refresh = 0x7f110e74;

  public static final int mobile_common_pwd_not_match = 0x7f110e75;

  public static final int mobile_common_quit = 0x7f110e76;

  public static final int mobile_common_quit_tip = 0x7f110e77;

  /**
   * rate_5_stars sorts before rate_app because the digit '5' (0x35) is below 'a' (0x61) in ASCII.
   * It therefore takes 0x0e78 and rate_app takes 0x0e79. rate_app_tip follows at 0x0e7a, because a
   * name sorts directly after its own prefix.
   */
  public static final int mobile_common_rate_5_stars = 0x7f110e78;

  public static final int mobile_common_rate_app = 0x7f110e79;

  public static final int mobile_common_rate_app_tip = 0x7f110e7a;

  public static final int mobile_common_release_to_load = 0x7f110e7b;

  public static final int mobile_common_release_to_refresh = 0x7f110e7c;

  public static final int mobile_common_report_bug = 0x7f110e7d;

  public static final int mobile_common_reset_device_pwd = 0x7f110e7e;

  public static final int mobile_common_retry = 0x7f110e7f;

  public static final int mobile_common_select_mode = 0x7f110e80;

  public static final int mobile_common_send = 0x7f110e81;

  public static final int mobile_common_share = 0x7f110e82;

  public static final int mobile_common_share_result_cancel = 0x7f110e83;

  public static final int mobile_common_share_result_failed = 0x7f110e84;

  public static final int mobile_common_share_result_succ = 0x7f110e85;

  public static final int mobile_common_strong = 0x7f110e86;

  public static final int mobile_common_success = 0x7f110e87;

  public static final int mobile_common_summer_offset = 0x7f110e88;

  /**
   * Ordering is lexical, not numeric. summer_offset_120 gets 0x7f110e89, ahead of summer_offset_30
   * at 0x7f110e8a, because '1' sorts before '3'. The bare summer_offset comes first of all at
   * 0x7f110e88, since a prefix sorts before its extensions. Code that needs these in numeric order
   * of their suffixes must list them explicitly rather than walking the IDs upward.
   */
  public static final int mobile_common_summer_offset_120 = 0x7f110e89;

  public static final int mobile_common_summer_offset_30 = 0x7f110e8a;

  public static final int mobile_common_summer_offset_45 = 0x7f110e8b;

  public static final int mobile_common_summer_offset_60 = 0x7f110e8c;

  public static final int mobile_common_summer_offset_90 = 0x7f110e8d;

  public static final int mobile_common_sure_to_quit = 0x7f110e8e;

  public static final int mobile_common_tap_to_view = 0x7f110e8f;

  public static final int mobile_common_tip_compress = 0x7f110e90;

  public static final int mobile_common_tip_compress_failed = 0x7f110e91;

  public static final int mobile_common_tip_no_camera = 0x7f110e92;

  public static final int mobile_common_tip_permission_camera = 0x7f110e93;

  public static final int mobile_common_tip_permission_camera_storage = 0x7f110e94;

  public static final int mobile_common_tip_permission_storage = 0x7f110e95;

  public static final int mobile_common_tip_type_not_image = 0x7f110e96;

  public static final int mobile_common_unknown = 0x7f110e97;

  public static final int mobile_common_unknown_user = 0x7f110e98;

  public static final int mobile_common_upgrade = 0x7f110e99;

  public static final int mobile_common_user_name = 0x7f110e9a;

  public static final int mobile_common_volume = 0x7f110e9b;

  public static final int mobile_common_weak = 0x7f110e9c;

  public static final int mobile_common_week = 0x7f110e9d;

  public static final int mobile_common_wifi = 0x7f110e9e;

  public static final int mobile_common_wifi_check_tool = 0x7f110e9f;

  public static final int mobile_common_wired = 0x7f110ea0;

  public static final int mobile_common_yes = 0x7f110ea1;

  /**
   * mode is the first name here without the mobile_common_ prefix. The prefixed names therefore
   * take indices 0x0dc4 through 0x0ea1, that is 3524 through 3617, and nothing in the numbers
   * themselves marks where that run ends.
   */
  public static final int mode = 0x7f110ea2;

  public static final int modify_device_step = 0x7f110ea3;

  public static final int modify_password_oldpassword_error = 0x7f110ea4;

  public static final int modify_password_same_password = 0x7f110ea5;

  public static final int momopay_not_install = 0x7f110ea6;

  public static final int more_settings = 0x7f110ea7;

  public static final int motion_zone_add_max_tip = 0x7f110ea8;

  public static final int motion_zone_delete_none_tip = 0x7f110ea9;

  /**
   * The motion_zone_ names precede the motionds_ names because '_' (0x5F) is lower than 'd' (0x64)
   * at the seventh character. The two zone tips therefore take 0x0ea8 and 0x0ea9, ahead of the
   * three button names at 0x0eaa to 0x0eac.
   */
  public static final int motionds_btn_add_zone = 0x7f110eaa;

  public static final int motionds_btn_remove_zone = 0x7f110eab;

  public static final int motionds_btn_reset = 0x7f110eac;

  public static final int mtrl_badge_numberless_content_description = 0x7f110ead;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110eae;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110eaf;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110eb0;

  /**
   * The next_month and prev_month names differ in one word, and their IDs differ by one: 0x0eb1
   * and 0x0eb2. Swapping them compiles silently, because both are plain ints with no distinct
   * type.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f110eb1;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110eb2;

  public static final int mtrl_picker_announce_current_selection = 0x7f110eb3;

  public static final int mtrl_picker_cancel = 0x7f110eb4;

  public static final int mtrl_picker_confirm = 0x7f110eb5;

  public static final int mtrl_picker_date_header_selected = 0x7f110eb6;

  public static final int mtrl_picker_date_header_title = 0x7f110eb7;

  public static final int mtrl_picker_date_header_unselected = 0x7f110eb8;

  /**
   * date_header_ names come before day_of_week_column_header because, after "da", 't' is lower
   * than 'y'. All three date_header_ values, 0x0eb6 to 0x0eb8, precede it at 0x0eb9.
   */
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110eb9;

  public static final int mtrl_picker_invalid_format = 0x7f110eba;

  public static final int mtrl_picker_invalid_format_example = 0x7f110ebb;

  public static final int mtrl_picker_invalid_format_use = 0x7f110ebc;

  public static final int mtrl_picker_invalid_range = 0x7f110ebd;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110ebe;

  public static final int mtrl_picker_out_of_range = 0x7f110ebf;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110ec0;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110ec1;

  public static final int mtrl_picker_range_header_selected = 0x7f110ec2;

  public static final int mtrl_picker_range_header_title = 0x7f110ec3;

  public static final int mtrl_picker_range_header_unselected = 0x7f110ec4;

  public static final int mtrl_picker_save = 0x7f110ec5;

  /**
   * text_input_date_hint precedes the date_range_ hints because 'h' is lower than 'r' after
   * "date_". The range end hint precedes the start hint because 'e' is lower than 's'. Code that
   * walks IDs numerically would therefore meet the end hint before the start hint.
   */
  public static final int mtrl_picker_text_input_date_hint = 0x7f110ec6;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110ec7;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110ec8;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110ec9;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110eca;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110ecb;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110ecc;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110ecd;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110ece;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110ecf;

  public static final int multi_verify_error_try_later = 0x7f110ed0;

  public static final int music_collection = 0x7f110ed1;

  public static final int name_already_exists = 0x7f110ed2;

  /**
   * After newcomer_discount at 0x7f110ed3, the next value is 0x7f110ed6, a step of three. The
   * indices 0x0ed4 and 0x0ed5 belong to no field in this class. This is the one place where
   * neighbouring fields here are not exactly one apart.
   */
  public static final int newcomer_discount = 0x7f110ed3;

  public static final int no_available_network = 0x7f110ed6;

  public static final int no_channel = 0x7f110ed7;

  public static final int no_device_prompt = 0x7f110ed8;

  public static final int no_group_prompt = 0x7f110ed9;

  public static final int no_more_info = 0x7f110eda;

  public static final int no_more_preview_channel = 0x7f110edb;

  public static final int no_open_log = 0x7f110edc;

  public static final int no_permission_tip = 0x7f110edd;

  /**
   * no_permission_tip comes before no_permissions because '_' (0x5F) sorts below 's' (0x73). In
   * the same way, every no_ name precedes none, since '_' is lower than 'n' at the third
   * character. That is why none, at 0x0ee0, follows no_video_record.
   */
  public static final int no_permissions = 0x7f110ede;

  public static final int no_video_record = 0x7f110edf;

  public static final int none = 0x7f110ee0;

  public static final int normal_channel_name = 0x7f110ee1;

  public static final int normal_speed = 0x7f110ee2;

  public static final int not_found_device_connect_hotspot_tip = 0x7f110ee3;

  public static final int not_set_touch_id_open = 0x7f110ee4;

  public static final int not_support_google_service_huawei_tip = 0x7f110ee5;

  public static final int not_support_light_alarm = 0x7f110ee6;

  public static final int notifications_hint = 0x7f110ee7;

  public static final int notify_msg_list_fail = 0x7f110ee8;

  /**
   * Each field is a constant expression with a value unique in this class. Any group of them can
   * therefore label the cases of an int switch without a duplicate-label compile error. That would
   * not work with IDs looked up at runtime through Resources.getIdentifier.
   */
  public static final int ns_camera_usage_description = 0x7f110ee9;

  public static final int ns_local_network_usage_description = 0x7f110eea;

  public static final int ns_location_when_in_use_usage_description = 0x7f110eeb;

  public static final int ns_microphone_usage_description = 0x7f110eec;

  public static final int ns_photo_library_usage_description = 0x7f110eed;

  public static final int ns_wirelrss_usage_description = 0x7f110eee;

  public static final int online_device_wifi_config_extender = 0x7f110eef;

  /**
   * The longer extender name save_success sorts before tip because 's' is lower than 't' at the
   * first differing character. Both follow the bare online_device_wifi_config_extender, giving
   * 0x0eef, 0x0ef0 and 0x0ef1.
   */
  public static final int online_device_wifi_config_extender_save_success = 0x7f110ef0;

  public static final int online_device_wifi_config_extender_tip = 0x7f110ef1;

  public static final int open_device_hotspot_tip = 0x7f110ef2;

  public static final int open_local_network_to_add_device = 0x7f110ef3;

  public static final int open_local_network_to_improve_play = 0x7f110ef4;

  public static final int open_local_network_to_use_tool = 0x7f110ef5;

  /**
   * Uppercase letters count by their ASCII codes in ordering. Here the comparison with open_log is
   * decided earlier, by 'c' against 'g' after "open_lo", so this name takes 0x0ef6, just ahead of
   * open_log at 0x0ef7.
   */
  public static final int open_location_fullAccuracy = 0x7f110ef6;

  public static final int open_log = 0x7f110ef7;

  public static final int open_log_or_send_emael = 0x7f110ef8;

  public static final int operate_successfully = 0x7f110ef9;

  public static final int original_picture = 0x7f110efa;

  public static final int original_sound = 0x7f110efb;

  public static final int p2p_device_device_add_lock_tag = 0x7f110efc;

  /**
   * Related names need not be neighbours. p2p_main_stream_record is at 0x0efe, while
   * p2p_play_main_stream_record is at 0x0f04, because every p2p_play_ name sorts between them.
   * Find a field by its name, not by guessing from nearby values.
   */
  public static final int p2p_main_stream = 0x7f110efd;

  public static final int p2p_main_stream_record = 0x7f110efe;

  public static final int p2p_play_back_title = 0x7f110eff;

  public static final int p2p_play_check_time = 0x7f110f00;

  public static final int p2p_play_check_time_failed = 0x7f110f01;

  public static final int p2p_play_check_time_success = 0x7f110f02;

  public static final int p2p_play_login_device_first = 0x7f110f03;

  public static final int p2p_play_main_stream_record = 0x7f110f04;

  public static final int p2p_play_research_btn_text = 0x7f110f05;

  public static final int p2p_play_search_btn_text = 0x7f110f06;

  public static final int p2p_play_search_counting_text = 0x7f110f07;

  public static final int p2p_play_search_done = 0x7f110f08;

  public static final int p2p_play_search_failed = 0x7f110f09;

  public static final int p2p_play_search_no_device = 0x7f110f0a;

  public static final int p2p_play_sub_stream_record = 0x7f110f0b;

  public static final int p2p_play_text_null_device = 0x7f110f0c;

  public static final int p2p_play_tip = 0x7f110f0d;

  public static final int p2p_sub_stream = 0x7f110f0e;

  public static final int p2p_sub_stream_record = 0x7f110f0f;

  /**
   * password_ sorts before path_ because 's' is lower than 't' at the third character. So
   * password_toggle_content_description at 0x0f10 comes first, followed by the four path_password_
   * names at 0x0f11 to 0x0f14.
   */
  public static final int password_toggle_content_description = 0x7f110f10;

  public static final int path_password_eye = 0x7f110f11;

  public static final int path_password_eye_mask_strike_through = 0x7f110f12;

  public static final int path_password_eye_mask_visible = 0x7f110f13;

  public static final int path_password_strike_through = 0x7f110f14;

  /**
   * The bare permission is followed by the permission_ names, then permissions_, then
   * permisssion_. '_' is lower than 's' at the eleventh character. At the eighth character, 'i' is
   * lower than 's'. That fixes the order 0x0f15, then 0x0f1d, then 0x0f1f.
   */
  public static final int permission = 0x7f110f15;

  public static final int permission_apply_location_tip = 0x7f110f16;

  public static final int permission_dismiss = 0x7f110f17;

  public static final int permission_help = 0x7f110f18;

  public static final int permission_quit = 0x7f110f19;

  public static final int permission_request = 0x7f110f1a;

  public static final int permission_settings = 0x7f110f1b;

  public static final int permission_sure = 0x7f110f1c;

  public static final int permissions_list_tip = 0x7f110f1d;

  public static final int permissions_list_title = 0x7f110f1e;

  public static final int permisssion_request_bluetooth = 0x7f110f1f;

  public static final int permisssion_request_faceid_message = 0x7f110f20;

  public static final int permisssion_request_local_network_message = 0x7f110f21;

  public static final int permisssion_request_location_bluetooth_message = 0x7f110f22;

  public static final int permisssion_request_location_geofencing_message = 0x7f110f23;

  public static final int permisssion_request_location_sign_up_message = 0x7f110f24;

  public static final int permisssion_request_location_ssid_message = 0x7f110f25;

  public static final int permisssion_request_microphone_message = 0x7f110f26;

  public static final int permisssion_request_network_message = 0x7f110f27;

  public static final int permisssion_request_notification_message = 0x7f110f28;

  public static final int permisssion_request_photos_message = 0x7f110f29;

  public static final int permisssion_request_storage_message = 0x7f110f2a;

  /**
   * The pickerview_ names sort before pip_ because 'c' is lower than 'p' at the third character.
   * Among the pickerview_ names, units run alphabetically, from cancel through year, not in
   * calendar or clock order. For example, hours (0x0f2d) comes before minutes and month, and
   * seconds follows them.
   */
  public static final int pickerview_cancel = 0x7f110f2b;

  public static final int pickerview_day = 0x7f110f2c;

  public static final int pickerview_hours = 0x7f110f2d;

  public static final int pickerview_minutes = 0x7f110f2e;

  public static final int pickerview_month = 0x7f110f2f;

  public static final int pickerview_seconds = 0x7f110f30;

  public static final int pickerview_submit = 0x7f110f31;

  public static final int pickerview_year = 0x7f110f32;

  /**
   * pip_2 precedes pip_name because the digit '2' (0x32) is lower than 'n' (0x6E). That puts it at
   * 0x0f33 and the three word-suffixed pip_ names at 0x0f34 to 0x0f36.
   */
  public static final int pip_2 = 0x7f110f33;

  public static final int pip_name = 0x7f110f34;

  public static final int pip_not_permission_need_author = 0x7f110f35;

  /**
   * The last index is 0x0f36, which is 3894. From the first index, 3524, that spans 371 values.
   * 369 fields plus the two unused indices after newcomer_discount account for all of them, so
   * every other step in this class is exactly one.
   */
  public static final int pip_not_support = 0x7f110f36;
}
