/*
 * Declares a flat table of string resource identifiers as constants, with no methods, instance
 * state or behaviour beyond the values themselves. Names run in ascending character order, and
 * their values rise with them, so the first constant holds the smallest number and the last holds
 * the largest. Every field is a static final int set from a literal, so Java treats each one as a
 * compile-time constant. A class that refers to one copies the number into its own bytecode, and a
 * renumbered value only reaches that class after it is recompiled. An int from here is the kind of
 * argument Android's Resources.getString(int) takes to fetch text.
 */
package com.mm.android.saasmodule;

/**
 * This file is an excerpt of a larger generated resource class. It lists a run of string
 * resource identifiers, each bound to a fixed integer value. The other parts of the class
 * declare the remaining identifiers.
 */
public final class R$string {
  /**
   * This is the lowest value in the listing. From here down to
   * mtrl_badge_numberless_content_description, each constant is exactly one above the one before
   * it. The count checks out: there are 167 fields in that run, and 0x7f110ead minus 0x7f110e07 is
   * 0xa6, or 166 steps.
   */
  public static final int mobile_common_device_encrypt_permisson = 0x7f110e07;

  /**
   * All these fields are compile-time constants, so they can serve as case labels in a switch over
   * a resource id. The values in this listing are all distinct, so no two such labels would clash.
   */
  public static final int mobile_common_device_not_support_record_streamset = 0x7f110e08;

  public static final int mobile_common_device_password_rule_tip = 0x7f110e09;

  public static final int mobile_common_device_pwd_rule = 0x7f110e0a;

  public static final int mobile_common_device_share = 0x7f110e0b;

  public static final int mobile_common_device_timezone = 0x7f110e0c;

  /**
   * This name sorts after mobile_common_device_timezone because, once the shared prefix
   * mobile_common_d is passed, 'e' comes before 'i'. The value follows that placement, at one
   * above 0x7f110e0c.
   */
  public static final int mobile_common_disalarm = 0x7f110e0d;

  public static final int mobile_common_door_name = 0x7f110e0e;

  public static final int mobile_common_download_manager_cancel_download = 0x7f110e0f;

  public static final int mobile_common_download_manager_download_failure = 0x7f110e10;

  public static final int mobile_common_download_manager_if_cancel_download = 0x7f110e11;

  public static final int mobile_common_download_manager_if_clear_list = 0x7f110e12;

  public static final int mobile_common_download_manager_no_download_task = 0x7f110e13;

  /**
   * Long names cost nothing at run time. Only the int is stored, and referring code holds the
   * number 0x7f110e14, not the name.
   */
  public static final int mobile_common_download_manager_prepare_clear_running_task = 0x7f110e14;

  public static final int mobile_common_download_manager_prepare_logout_cancel_running_task = 0x7f110e15;

  public static final int mobile_common_download_manager_use_mobile_msg = 0x7f110e16;

  /**
   * Here use_mobile_msg sorts before using_cellular_network_tip because, after "us", the character
   * 'e' is lower than 'i'. The values match that order: 0x7f110e16, then 0x7f110e17.
   */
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

  /**
   * The name img_checking_tips comes after img_check_multiple_fail_tips because '_' (0x5F) is
   * lower than 'i' (0x69). The order is by character code, not by whole words, and this value,
   * 0x7f110e28, is one above the 0x7f110e27 of the entry before.
   */
  public static final int mobile_common_img_checking_tips = 0x7f110e28;

  public static final int mobile_common_img_no_internet_tip = 0x7f110e29;

  public static final int mobile_common_img_upload_again_tips = 0x7f110e2a;

  public static final int mobile_common_img_upload_fail_tips = 0x7f110e2b;

  public static final int mobile_common_img_uploading_tips = 0x7f110e2c;

  public static final int mobile_common_input_video_password_tip = 0x7f110e2d;

  public static final int mobile_common_invitation = 0x7f110e2e;

  /**
   * Here "invitation" precedes "invite" because their first difference is 'a' against 'e'. A new
   * constant with this prefix would therefore take its place by character comparison, not by word
   * length.
   */
  public static final int mobile_common_invite = 0x7f110e2f;

  public static final int mobile_common_join = 0x7f110e30;

  public static final int mobile_common_lack_permission_then_exit = 0x7f110e31;

  public static final int mobile_common_lan_preview = 0x7f110e32;

  public static final int mobile_common_later = 0x7f110e33;

  public static final int mobile_common_leave_home = 0x7f110e34;

  public static final int mobile_common_low_battery = 0x7f110e35;

  public static final int mobile_common_low_battery_tip = 0x7f110e36;

  public static final int mobile_common_media_play_common_query_again = 0x7f110e37;

  public static final int mobile_common_media_play_mobile_network_tip_message = 0x7f110e38;

  public static final int mobile_common_media_play_mobile_network_tip_title = 0x7f110e39;

  public static final int mobile_common_microphone_usage_description = 0x7f110e3a;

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

  public static final int mobile_common_mode_leave_home_tip = 0x7f110e47;

  /**
   * The run of mode_ names ends here: "modif" sorts after "mode_" because 'i' is greater than 'e'.
   * That is why the modify_device_pwd entries follow mode_leave_home_tip and not the other mode
   * entries.
   */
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

  /**
   * Here "normal" sorts after every no_ name above it because '_' is lower than 'r'. It therefore
   * takes 0x7f110e5a, directly after no_signal's 0x7f110e59.
   */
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

  public static final int mobile_common_rate_5_stars = 0x7f110e78;

  /**
   * The name rate_5_stars comes first because the digit '5' (0x35) is lower than the letter 'a'
   * (0x61). This entry gets 0x7f110e79, one more than rate_5_stars.
   */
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
   * These suffixes are ordered as text, not as numbers. The _120 entry is compared at '1' against
   * '3', so it gets 0x7f110e89, below _30's 0x7f110e8a, even though 120 is larger than 30. Code
   * that needs the numeric order of these suffixes cannot rely on the size of the ids.
   */
  public static final int mobile_common_summer_offset_120 = 0x7f110e89;

  public static final int mobile_common_summer_offset_30 = 0x7f110e8a;

  public static final int mobile_common_summer_offset_45 = 0x7f110e8b;

  public static final int mobile_common_summer_offset_60 = 0x7f110e8c;

  public static final int mobile_common_summer_offset_90 = 0x7f110e8d;

  /**
   * The name sure_to_quit follows the summer_offset group because "sum" is lower than "sur". The
   * value 0x7f110e8e carries on the count, one past summer_offset_90.
   */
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
   * Here the prefix changes from mobile_common_ to plain names. The name "mode" sorts after
   * "mobile_common_yes" because 'd' is greater than 'b' at the third character, and the value
   * continues at 0x7f110ea2 without a gap.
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
   * The name motionds_btn_add_zone follows motion_zone_delete_none_tip because '_' (0x5F) is lower
   * than 'd' (0x64). Its value, 0x7f110eaa, is still one above the entry before.
   */
  public static final int motionds_btn_add_zone = 0x7f110eaa;

  public static final int motionds_btn_remove_zone = 0x7f110eab;

  public static final int motionds_btn_reset = 0x7f110eac;

  public static final int mtrl_badge_numberless_content_description = 0x7f110ead;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110eae;

  /**
   * The consecutive run breaks here. This value is 0x7f110eb0, two above the previous constant's
   * 0x7f110eae, and no constant in this listing holds 0x7f110eaf. So one id cannot be derived from
   * another by adding an offset, and each must be referred to by its own name.
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110eb0;

  /**
   * The step of one starts again here and holds through multi_verify_error_try_later at
   * 0x7f110ed0. That makes 33 constants in this run: 0xed0 minus 0xeb0 is 0x20, which is 32 steps.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f110eb1;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110eb2;

  public static final int mtrl_picker_announce_current_selection = 0x7f110eb3;

  public static final int mtrl_picker_cancel = 0x7f110eb4;

  public static final int mtrl_picker_confirm = 0x7f110eb5;

  public static final int mtrl_picker_date_header_selected = 0x7f110eb6;

  public static final int mtrl_picker_date_header_title = 0x7f110eb7;

  public static final int mtrl_picker_date_header_unselected = 0x7f110eb8;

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

  /**
   * The value jumps by two again, from 0x7f110ed0 to 0x7f110ed2. This is one of several places in
   * this listing where alphabetical neighbours do not hold adjacent numbers.
   */
  public static final int name_already_exists = 0x7f110ed2;

  public static final int newcomer_discount = 0x7f110ed3;

  /**
   * The jump here is three: the value 0x7f110ed6 follows newcomer_discount's 0x7f110ed3. No
   * constant in this listing holds 0x7f110ed4 or 0x7f110ed5.
   */
  public static final int no_available_network = 0x7f110ed6;

  public static final int no_channel = 0x7f110ed7;

  public static final int no_device_prompt = 0x7f110ed8;

  public static final int no_group_prompt = 0x7f110ed9;

  public static final int no_more_info = 0x7f110eda;

  public static final int no_more_preview_channel = 0x7f110edb;

  public static final int no_open_log = 0x7f110edc;

  public static final int no_permission_tip = 0x7f110edd;

  /**
   * The name no_permissions comes after no_permission_tip because '_' sorts before 's'. The two
   * names differ by one character and are separate constants with distinct values, so code must
   * use the exact spelling it means.
   */
  public static final int no_permissions = 0x7f110ede;

  public static final int no_video_record = 0x7f110edf;

  /**
   * The name not_found_device_connect_hotspot_tip sorts after every no_ name because 't' is
   * greater than '_'. Its value, 0x7f110ee3, is four above no_video_record's 0x7f110edf.
   */
  public static final int not_found_device_connect_hotspot_tip = 0x7f110ee3;

  public static final int not_set_touch_id_open = 0x7f110ee4;

  /**
   * This value is 0x7f110ee6, two above not_set_touch_id_open's 0x7f110ee4, so 0x7f110ee5 has no
   * constant in this listing.
   */
  public static final int not_support_light_alarm = 0x7f110ee6;

  public static final int notifications_hint = 0x7f110ee7;

  /**
   * The name notify_msg_list_fail follows notifications_hint because the first difference is 'i'
   * against 'y'. It takes 0x7f110ee8, which is consecutive with the entry before.
   */
  public static final int notify_msg_list_fail = 0x7f110ee8;

  public static final int ns_camera_usage_description = 0x7f110ee9;

  public static final int ns_local_network_usage_description = 0x7f110eea;

  public static final int ns_location_when_in_use_usage_description = 0x7f110eeb;

  public static final int ns_microphone_usage_description = 0x7f110eec;

  public static final int ns_photo_library_usage_description = 0x7f110eed;

  public static final int ns_wirelrss_usage_description = 0x7f110eee;

  public static final int online_device_wifi_config_extender = 0x7f110eef;

  public static final int online_device_wifi_config_extender_save_success = 0x7f110ef0;

  public static final int online_device_wifi_config_extender_tip = 0x7f110ef1;

  public static final int open_device_hotspot_tip = 0x7f110ef2;

  public static final int open_local_network_to_add_device = 0x7f110ef3;

  public static final int open_local_network_to_improve_play = 0x7f110ef4;

  public static final int open_local_network_to_use_tool = 0x7f110ef5;

  /**
   * This is the only mixed-case name in the listing. Java identifiers are case-sensitive, so a
   * reference must match the capital A exactly. Its place after open_local_network_to_use_tool
   * comes from '_' sorting below 't'.
   */
  public static final int open_location_fullAccuracy = 0x7f110ef6;

  public static final int open_log = 0x7f110ef7;

  public static final int open_log_or_send_emael = 0x7f110ef8;

  public static final int operate_successfully = 0x7f110ef9;

  /**
   * The value skips one here: it is 0x7f110efb, while operate_successfully holds 0x7f110ef9.
   */
  public static final int original_sound = 0x7f110efb;

  public static final int p2p_device_device_add_lock_tag = 0x7f110efc;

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

  public static final int password_toggle_content_description = 0x7f110f10;

  public static final int path_password_eye = 0x7f110f11;

  public static final int path_password_eye_mask_strike_through = 0x7f110f12;

  public static final int path_password_eye_mask_visible = 0x7f110f13;

  public static final int path_password_strike_through = 0x7f110f14;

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

  /**
   * Names spelled permisssion_, with three s, sort after the permissions_ names because 's' is
   * greater than 'i' at the eighth character. They form their own block from 0x7f110f1f to
   * 0x7f110f2a, and they are distinct from the permission_ constants above.
   */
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

  public static final int pickerview_cancel = 0x7f110f2b;

  public static final int pickerview_day = 0x7f110f2c;

  public static final int pickerview_hours = 0x7f110f2d;

  public static final int pickerview_minutes = 0x7f110f2e;

  public static final int pickerview_month = 0x7f110f2f;

  public static final int pickerview_seconds = 0x7f110f30;

  public static final int pickerview_submit = 0x7f110f31;

  public static final int pickerview_year = 0x7f110f32;

  /**
   * The value skips one again: pickerview_year holds 0x7f110f32, and pip_name holds 0x7f110f34.
   */
  public static final int pip_name = 0x7f110f34;

  public static final int pip_not_permission_need_author = 0x7f110f35;

  public static final int pip_not_support = 0x7f110f36;

  public static final int pip_open_failed = 0x7f110f37;

  public static final int play_ai_video_accurate_no_button = 0x7f110f38;

  public static final int play_ai_video_accurate_popup = 0x7f110f39;

  public static final int play_ai_video_accurate_share_popup = 0x7f110f3a;

  public static final int play_ai_video_accurate_yes_button = 0x7f110f3b;

  public static final int play_ai_video_feedback_suc_toast = 0x7f110f3c;

  public static final int play_call_answer = 0x7f110f3d;

  public static final int play_call_answer_failed = 0x7f110f3e;

  public static final int play_call_be_answering = 0x7f110f3f;

  public static final int play_call_bell_answering = 0x7f110f40;

  public static final int play_call_bell_calling = 0x7f110f41;

  public static final int play_call_ended = 0x7f110f42;

  public static final int play_call_failed_to_obtain = 0x7f110f43;

  public static final int play_call_hang_up = 0x7f110f44;

  public static final int play_call_long_click_to_unlock = 0x7f110f45;

  public static final int play_call_quick_responses = 0x7f110f46;

  public static final int play_call_refuse = 0x7f110f47;

  public static final int play_call_respond_failed = 0x7f110f48;

  public static final int play_call_respond_success = 0x7f110f49;

  public static final int play_call_respond_talking = 0x7f110f4a;

  public static final int play_call_turn_off_mute = 0x7f110f4b;

  public static final int play_call_turn_on_mute = 0x7f110f4c;

  public static final int play_call_unlock_failed = 0x7f110f4d;

  public static final int play_call_unlock_success = 0x7f110f4e;

  public static final int play_camera_is_sleeping = 0x7f110f4f;

  public static final int play_camera_will_sleep_in = 0x7f110f50;

  public static final int play_change_your_voice = 0x7f110f51;

  public static final int play_click_to_buy_cloud = 0x7f110f52;

  public static final int play_cloud_store = 0x7f110f53;

  public static final int play_cloud_store_plan = 0x7f110f54;

  public static final int play_common_continue_play = 0x7f110f55;

  public static final int play_common_download_fail_try_again = 0x7f110f56;

  public static final int play_common_password_error_try_again = 0x7f110f57;

  public static final int play_edit_video_download_fail_toast = 0x7f110f58;

  public static final int play_edit_video_downloading_popup = 0x7f110f59;

  public static final int play_edit_video_downloading_popup_tips = 0x7f110f5a;

  public static final int play_edit_video_video_not_save_popup = 0x7f110f5b;

  public static final int play_error_stream_limit = 0x7f110f5c;

  public static final int play_file_is_delete_the_file = 0x7f110f5d;

  public static final int play_file_rename = 0x7f110f5e;

  public static final int play_file_rename_fail = 0x7f110f5f;

  public static final int play_file_rename_success = 0x7f110f60;

  public static final int play_file_unexist = 0x7f110f61;

  public static final int play_history_video_cloud_buy_vip = 0x7f110f62;

  /**
   * Two single skips fall here: 0x7f110f63 has no constant, and this value follows
   * play_history_video_cloud_buy_vip's 0x7f110f62 by two.
   */
  public static final int play_live_cancel_mask = 0x7f110f64;

  /**
   * The value jumps by three, from 0x7f110f64 to 0x7f110f67.
   */
  public static final int play_live_masked = 0x7f110f67;

  /**
   * The jump here is four, from 0x7f110f67 to 0x7f110f6b. After that, each id up to
   * play_local_video_download_download_button rises by one.
   */
  public static final int play_live_stream_ai_detection_settings_button = 0x7f110f6b;

  public static final int play_live_stream_ai_detection_tip_popup = 0x7f110f6c;

  public static final int play_live_stream_banner_expire_date = 0x7f110f6d;

  public static final int play_live_stream_banner_free_trail = 0x7f110f6e;

  public static final int play_live_stream_banner_free_trail_title = 0x7f110f6f;

  public static final int play_live_stream_banner_renew = 0x7f110f70;

  public static final int play_live_stream_banner_subscribe = 0x7f110f71;

  public static final int play_live_stream_cloud_storage_plus_title = 0x7f110f72;

  public static final int play_live_stream_decoding_method_tip = 0x7f110f73;

  public static final int play_live_stream_device_share_popup = 0x7f110f74;

  public static final int play_live_stream_imou_protect_popup = 0x7f110f75;

  public static final int play_live_stream_sd_download_popup = 0x7f110f76;

  public static final int play_live_stream_shared_only_one_limit = 0x7f110f77;

  public static final int play_live_view = 0x7f110f78;

  public static final int play_local_video_download_download_button = 0x7f110f79;

  /**
   * The value skips 0x7f110f7a, so tips_1 is two above the download_button entry before it.
   */
  public static final int play_local_video_download_tips_1 = 0x7f110f7b;

  public static final int play_local_video_download_tips_2 = 0x7f110f7c;

  public static final int play_local_video_download_tips_lan_settings = 0x7f110f7d;

  public static final int play_local_video_download_upgrade_button = 0x7f110f7e;

  public static final int play_local_video_download_vip_popup = 0x7f110f7f;

  /**
   * This is the highest value in the listing. It is 14 above the previous entry's 0x7f110f7f,
   * which leaves 0x7f110f80 through 0x7f110f8c, thirteen values, with no constant here.
   */
  public static final int play_module_alarm_image_decode_first = 0x7f110f8d;
}
