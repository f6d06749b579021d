/*
 * Holds integer ids for string resources as static final int fields in one class that cannot be
 * instantiated and has no methods. Some fields get their value in their own declaration; the rest
 * are blank finals that a static initializer fills in once, when the JVM initializes the class.
 * The two groups act differently for callers: declaration-initialized fields are folded into
 * caller bytecode when callers compile, while block-assigned fields are read from this class at
 * run time, and the first such read triggers class initialization. Every value shown lies from
 * 2131820690 to 2131825784.
 */
package com.mm.android.blelockmodule;

/**
 * Every constant here is an Android resource id for a string resource, passed to calls such as
 * getString or setText. The values declared with an initializer are compile-time constants, so
 * callers compiled against this class hold copies of those numbers, and editing such a value here
 * does not change code that was already compiled.
 */
public final class R$string {
  /**
   * Worked number: 2131820690 is 0x7F110092 in hex, and the largest value here, 2131825784, is
   * 0x7F111478, so every id in this class has the same upper 16 bits, 0x7F11, and differs only in
   * the low 16. Because this field has an initializer, it is a constant variable: a read of it in
   * other code compiles to the literal number, does not load this class, and does not start class
   * initialization.
   */
  public static final int add_device_common_help_phone_info = 2131820690;

  public static final int add_device_custom_service_phone = 2131820718;

  public static final int add_device_custom_service_phone_call = 2131820719;

  public static final int add_device_device_bind_by_other = 2131820725;

  public static final int add_device_device_bind_by_yourself = 2131820726;

  public static final int add_device_operation_by_instructions = 2131820876;

  public static final int add_device_restart = 2131820918;

  public static final int add_device_title = 2131820995;

  public static final int assetfont_html = 2131821119;

  /**
   * The values in this first run of declaration-initialized fields rise strictly from 2131820690
   * at the top to 2131821222 at ble_lock_key_add_password. The first id assigned in the static
   * block, 2131821223, comes straight after that, so ids from the two groups interleave by value
   * and keep the same numeric order.
   */
  public static final int ble_bluetooth_opened = 2131821132;

  public static final int ble_lock_access_add_card_failed = 2131821133;

  public static final int ble_lock_access_add_card_limit_failed = 2131821134;

  public static final int ble_lock_access_add_card_limit_invaild = 2131821135;

  public static final int ble_lock_access_add_card_repeat = 2131821136;

  public static final int ble_lock_access_add_face_failed = 2131821137;

  public static final int ble_lock_access_add_face_limit_failed = 2131821138;

  public static final int ble_lock_access_add_finger_failed = 2131821139;

  public static final int ble_lock_access_add_finger_limit_failed = 2131821140;

  public static final int ble_lock_access_add_password_limit_failed = 2131821141;

  public static final int ble_lock_access_check_work_model_error = 2131821142;

  public static final int ble_lock_access_remote_unlock_error_five = 2131821143;

  public static final int ble_lock_access_remote_unlock_error_four = 2131821144;

  public static final int ble_lock_access_remote_unlock_error_one = 2131821145;

  public static final int ble_lock_access_remote_unlock_error_three = 2131821146;

  public static final int ble_lock_access_remote_unlock_error_two = 2131821147;

  public static final int ble_lock_access_revise_manager_password_error = 2131821148;

  public static final int ble_lock_add_device_goto_open_location_source_setting = 2131821149;

  public static final int ble_lock_admin_finger = 2131821151;

  public static final int ble_lock_alarm_info_event_door_bell = 2131821153;

  public static final int ble_lock_alarm_info_event_forced_lock = 2131821154;

  public static final int ble_lock_alarm_info_event_invalid_period = 2131821155;

  public static final int ble_lock_alarm_info_event_low_power = 2131821156;

  public static final int ble_lock_alarm_info_event_prevent_unweave = 2131821157;

  public static final int ble_lock_alarm_info_event_read_error = 2131821158;

  public static final int ble_lock_alarm_info_event_rtc_error = 2131821159;

  public static final int ble_lock_alarm_info_event_silent = 2131821160;

  public static final int ble_lock_alarm_info_event_un_auth_user = 2131821161;

  public static final int ble_lock_alarm_info_event_un_know_error = 2131821162;

  public static final int ble_lock_alarm_info_event_write_error = 2131821163;

  public static final int ble_lock_alarm_info_title = 2131821165;

  public static final int ble_lock_auto_close_name = 2131821166;

  public static final int ble_lock_auto_close_time_name = 2131821167;

  public static final int ble_lock_auto_close_title = 2131821169;

  public static final int ble_lock_battery_type_coincell = 2131821170;

  public static final int ble_lock_battery_type_dryelec = 2131821171;

  public static final int ble_lock_battery_type_face = 2131821172;

  public static final int ble_lock_battery_type_lead = 2131821173;

  public static final int ble_lock_battery_type_lock = 2131821174;

  public static final int ble_lock_check_event_overstep_ability = 2131821176;

  public static final int ble_lock_check_event_overstep_sum = 2131821177;

  public static final int ble_lock_combined_open_door_title = 2131821179;

  public static final int ble_lock_common_connect_bind_error = 2131821180;

  public static final int ble_lock_common_connect_error = 2131821181;

  public static final int ble_lock_common_search_error = 2131821182;

  public static final int ble_lock_common_time_out = 2131821183;

  public static final int ble_lock_common_tip = 2131821184;

  public static final int ble_lock_connected_fail = 2131821185;

  public static final int ble_lock_connected_success = 2131821186;

  public static final int ble_lock_connecting_sounds = 2131821187;

  public static final int ble_lock_connecting_status_hint = 2131821188;

  public static final int ble_lock_copy_content = 2131821189;

  public static final int ble_lock_copy_key_tip = 2131821190;

  public static final int ble_lock_detail_alarm_info = 2131821191;

  public static final int ble_lock_detail_auto_close = 2131821192;

  public static final int ble_lock_detail_combined_open_door = 2131821193;

  public static final int ble_lock_detail_infrared_face = 2131821194;

  public static final int ble_lock_detail_manager_password_content = 2131821195;

  public static final int ble_lock_detail_manager_password_error = 2131821196;

  public static final int ble_lock_detail_manager_password_error_lock = 2131821197;

  public static final int ble_lock_detail_manager_password_error_login = 2131821198;

  public static final int ble_lock_detail_manager_password_setting = 2131821199;

  public static final int ble_lock_detail_manager_password_title = 2131821200;

  public static final int ble_lock_detail_operating_record = 2131821201;

  public static final int ble_lock_detail_secret_key_manager = 2131821202;

  public static final int ble_lock_detail_work_model_setting = 2131821203;

  /**
   * The odd field name is used here exactly as it stands. Callers must spell it the same way,
   * because the field name, not the id value, is what links a caller to its entry.
   */
  public static final int ble_lock_device_liteelec_pfingerower_charging_full = 2131821204;

  public static final int ble_lock_device_liteelec_power_charging = 2131821205;

  public static final int ble_lock_device_liteelec_power_using = 2131821206;

  public static final int ble_lock_device_manager_quit_upgrade_tip = 2131821208;

  public static final int ble_lock_device_manager_upgrade_tip = 2131821209;

  public static final int ble_lock_device_open_door_fail = 2131821210;

  public static final int ble_lock_device_open_door_fail_login_model = 2131821211;

  public static final int ble_lock_device_remove_tip = 2131821213;

  public static final int ble_lock_device_update_success_tip = 2131821214;

  public static final int ble_lock_error_tip_finger_or_face_not_exit = 2131821215;

  public static final int ble_lock_infrared_face_title = 2131821217;

  public static final int ble_lock_key_add_card = 2131821218;

  public static final int ble_lock_key_add_card_loading = 2131821219;

  public static final int ble_lock_key_add_face = 2131821220;

  public static final int ble_lock_key_add_fingerprint = 2131821221;

  public static final int ble_lock_key_add_password = 2131821222;

  /**
   * At 2131821597, this value falls between common_button_confirm (2131821594) and common_confirm
   * (2131821603), both assigned in the static block. It shows that whether a field gets its value
   * here or in the block does not follow its numeric position.
   */
  public static final int common_cancel = 2131821597;

  /**
   * From this field on, the declaration-initialized values resume at 2131825737 and climb one by
   * one to 2131825784, higher than any id assigned in the static block, whose largest is
   * 2131825595.
   */
  public static final int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;

  public static final int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;

  public static final int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;

  public static final int user_settings_software_decoding = 2131825740;

  public static final int user_support_center = 2131825741;

  public static final int user_third_login_login_failed = 2131825742;

  public static final int user_third_login_weixin_low_version = 2131825743;

  public static final int user_touch_login_authority_faceid_in_system_settings = 2131825744;

  public static final int user_touch_login_click_to_login_by_faceid = 2131825745;

  public static final int user_touch_login_not_using_touch_id = 2131825746;

  public static final int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;

  public static final int user_tracking_usage_description = 2131825748;

  public static final int user_verify_valid_code_input_captcha_code = 2131825749;

  public static final int user_verify_valid_code_operation_time_out = 2131825750;

  public static final int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;

  public static final int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;

  public static final int user_vip_bind_email_popup = 2131825753;

  public static final int user_vip_device_health = 2131825754;

  public static final int user_work_with = 2131825755;

  public static final int valid_code_retrieve_valid_num = 2131825756;

  /**
   * Like the other fields with initializers, this id can be used where Java needs a constant
   * expression, such as a case label in a switch on an int or an annotation element. The
   * block-assigned fields below cannot be used in those places.
   */
  public static final int vc_talk = 2131825757;

  public static final int vc_talk_tip = 2131825758;

  public static final int vedio_not_exit_tip = 2131825759;

  public static final int video_content_no_associated_video = 2131825761;

  public static final int video_door_charge_loading = 2131825762;

  public static final int video_exporting = 2131825763;

  public static final int video_null_device_offline = 2131825764;

  public static final int video_null_save_eletric = 2131825765;

  public static final int video_null_super_save_eletric = 2131825766;

  public static final int video_password = 2131825767;

  public static final int video_password_hint = 2131825768;

  public static final int video_plan_setting_has_duplicate_plan = 2131825769;

  public static final int video_plan_setting_startTime_less_endTime = 2131825770;

  public static final int video_popup_title_video_time_point = 2131825771;

  public static final int video_setting_with_hdr = 2131825772;

  public static final int video_setting_without_hdr = 2131825773;

  public static final int video_title_choose_cloud_video_number = 2131825774;

  public static final int videos_plan_setting_max_six_pieces = 2131825775;

  public static final int videos_plan_setting_surpass_six = 2131825776;

  public static final int view_detail = 2131825777;

  public static final int wide_dynamic_setting_description = 2131825779;

  public static final int wifi_setting_success = 2131825780;

  public static final int wifi_setup_quit_hint = 2131825781;

  public static final int wlan = 2131825782;

  public static final int wonderful_day = 2131825783;

  public static final int wrong_times_up_to_maximum = 2131825784;

  /**
   * These names are blank finals. The Java rules for definite assignment require each one to be
   * assigned exactly once in the static initializer below. Deleting its assignment, or assigning
   * it a second time, is a compile error, so adding a field to this list also means adding one
   * assignment line in the block. Because they are not constant expressions, callers read the
   * current value through a field access at run time, and a switch case label on one of these
   * names will not compile.
   */
  public static final int ble_lock_key_add_update_fail, ble_lock_key_add_update_success,
      ble_lock_key_delete_success, ble_lock_key_edit_card, ble_lock_key_edit_face,
      ble_lock_key_edit_fingerprint, ble_lock_key_edit_password, ble_lock_key_face,
      ble_lock_key_manage_title, ble_lock_key_password_rule_tip, ble_lock_key_password_setting,
      ble_lock_lin_secret_key_count_tip, ble_lock_low_battery_tip, ble_lock_main_help,
      ble_lock_main_title, ble_lock_manager_key_delete_card_sure_message,
      ble_lock_manager_key_delete_face_sure_message, ble_lock_manager_key_delete_finger_sure_message,
      ble_lock_manager_key_delete_password_sure_message, ble_lock_manager_key_type_card_name,
      ble_lock_manager_key_type_face_name, ble_lock_manager_key_type_fingerprint_name,
      ble_lock_manager_key_type_password_name, ble_lock_manager_lowpower_to_upgrade,
      ble_lock_manager_password_reset_title, ble_lock_operate_long_click_open_success,
      ble_lock_operate_long_click_opening, ble_lock_over_time, ble_lock_power_quit_hint,
      ble_lock_reconnection_hint, ble_lock_remove_device_after_reset_tip, ble_lock_share_dialog_tip,
      ble_lock_system_connect_lock_hint, ble_lock_system_enter_power_model_error,
      ble_lock_system_timing_error, ble_lock_unlock_record_title, ble_lock_use_record_title,
      ble_lock_user_record_add_user, ble_lock_user_record_auth_ble,
      ble_lock_user_record_auth_card_face, ble_lock_user_record_auth_card_finger,
      ble_lock_user_record_auth_finger_face, ble_lock_user_record_auth_in_handle,
      ble_lock_user_record_auth_pwd_card, ble_lock_user_record_auth_pwd_face,
      ble_lock_user_record_auth_pwd_finger, ble_lock_user_record_auth_tmp_pwd,
      ble_lock_user_record_content, ble_lock_user_record_del_all, ble_lock_user_record_del_user,
      ble_lock_user_record_manager_app, ble_lock_user_record_manager_local,
      ble_lock_user_record_update_user, ble_lock_volume_level_strong, ble_lock_volume_level_weak,
      ble_lock_work_model_avoid, ble_lock_work_model_avoid_hint, ble_lock_work_model_channel,
      ble_lock_work_model_channel_hint, ble_lock_work_model_normal, ble_lock_work_model_normal_hint,
      ble_lock_work_model_setting, common_button_confirm, common_confirm, common_copy_success,
      common_delete, common_delete_success, common_got_it, common_hint, common_i_know, common_login,
      common_no, common_query_failed, common_save, common_tips, device_alkelec_power_using,
      device_detail, device_manager_call_record, device_manager_day, device_manager_delete_device,
      device_manager_delete_device_no_use, device_manager_device_label, device_manager_device_model,
      device_manager_device_name, device_manager_device_sn, device_manager_downloading,
      device_manager_exit, device_manager_fri, device_manager_input_device_name,
      device_manager_key_date_not_empty, device_manager_key_delete_sure_message,
      device_manager_key_more_options, device_manager_key_name_recommend_children,
      device_manager_key_name_recommend_father, device_manager_key_name_recommend_mother,
      device_manager_key_name_recommend_nanny, device_manager_key_put_options,
      device_manager_key_type_card, device_manager_key_type_fingerprint,
      device_manager_key_use_time_period, device_manager_key_valid_time,
      device_manager_key_valid_time_permanent, device_manager_lithium_battery,
      device_manager_load_failed, device_manager_mon, device_manager_mute, device_manager_no_more,
      device_manager_not_saved_tip, device_manager_pic_save_fail, device_manager_pic_save_success,
      device_manager_program_version, device_manager_prompt_volume, device_manager_remove,
      device_manager_remove_device, device_manager_remove_device_no_use,
      device_manager_remove_device_title, device_manager_sat, device_manager_save_failed,
      device_manager_save_success, device_manager_setting, device_manager_share_detail,
      device_manager_start_time, device_manager_start_upgrade, device_manager_summer_time_rule,
      device_manager_sun, device_manager_thu, device_manager_time_set_tenmin_error,
      device_manager_tue, device_manager_updating, device_manager_upgrade_failed,
      device_manager_volume_setting, device_manager_wed, device_power_status_tip,
      device_setting_delete_failed, device_settings_time_zone_setting, device_sort,
      electronic_sound, go_to_setting, loaded_failure_and_retry, me_reset_device_pwd_request_error,
      me_tools_dialog_title, mobile_common_bec_operate_fail, mobile_common_bec_operate_success,
      mobile_common_confirm, mobile_common_data_loading, mobile_common_data_loading_more,
      mobile_common_device_password_rule_tip, mobile_common_device_share,
      mobile_common_device_timezone, mobile_common_end_time, mobile_common_fail,
      mobile_common_get_info_failed, mobile_common_not_remind_tip, mobile_common_password,
      mobile_common_permission_apply, mobile_common_please_choose,
      mobile_common_pull_down_to_refresh, mobile_common_pwd_not_match, mobile_common_release_to_load,
      mobile_common_release_to_refresh, mobile_common_unknown_user, mobile_common_upgrade,
      mobile_common_yes, permisssion_request_location_bluetooth_message,
      repeater_add_fail_alert_content, save_album_failed, save_album_success,
      smart_scene_doorbell_called, summer_time, summer_time_area_zone, summer_time_set_tip,
      summer_time_zone, user_account_my_device;

  static {
    // The static initializer runs once per class loader, the first time the class is initialized,
    // for example on the first read of any field in this block. A read of a
    // declaration-initialized field does not trigger it, as noted above. The assignments run top
    // to bottom, but each sets a separate field, so their order has no effect on the final values.
    ble_lock_key_add_update_fail = 2131821223;
    ble_lock_key_add_update_success = 2131821224;
    ble_lock_key_delete_success = 2131821226;
    ble_lock_key_edit_card = 2131821227;
    ble_lock_key_edit_face = 2131821228;
    ble_lock_key_edit_fingerprint = 2131821229;
    ble_lock_key_edit_password = 2131821230;
    ble_lock_key_face = 2131821231;
    ble_lock_key_manage_title = 2131821234;
    ble_lock_key_password_rule_tip = 2131821237;
    ble_lock_key_password_setting = 2131821238;
    ble_lock_lin_secret_key_count_tip = 2131821239;
    ble_lock_low_battery_tip = 2131821240;
    ble_lock_main_help = 2131821241;
    ble_lock_main_title = 2131821242;
    ble_lock_manager_key_delete_card_sure_message = 2131821243;
    ble_lock_manager_key_delete_face_sure_message = 2131821244;
    ble_lock_manager_key_delete_finger_sure_message = 2131821245;
    ble_lock_manager_key_delete_password_sure_message = 2131821246;
    ble_lock_manager_key_type_card_name = 2131821247;
    ble_lock_manager_key_type_face_name = 2131821248;
    ble_lock_manager_key_type_fingerprint_name = 2131821249;
    ble_lock_manager_key_type_password_name = 2131821250;
    ble_lock_manager_lowpower_to_upgrade = 2131821251;
    ble_lock_manager_password_reset_title = 2131821252;
    ble_lock_operate_long_click_open_success = 2131821256;
    ble_lock_operate_long_click_opening = 2131821257;
    ble_lock_over_time = 2131821258;
    ble_lock_power_quit_hint = 2131821259;
    ble_lock_reconnection_hint = 2131821260;
    ble_lock_remove_device_after_reset_tip = 2131821261;
    ble_lock_share_dialog_tip = 2131821263;
    ble_lock_system_connect_lock_hint = 2131821266;
    ble_lock_system_enter_power_model_error = 2131821267;
    ble_lock_system_timing_error = 2131821268;
    // Ids in this block keep rising from top to bottom. For example, ble_lock_unlock_record_title
    // is 2131821270 and ble_lock_use_record_title right after it is 2131821272. A value typed out
    // of step would still compile, so only this ascending pattern shows that it was misplaced.
    ble_lock_unlock_record_title = 2131821270;
    ble_lock_use_record_title = 2131821272;
    ble_lock_user_record_add_user = 2131821273;
    ble_lock_user_record_auth_ble = 2131821274;
    ble_lock_user_record_auth_card_face = 2131821275;
    ble_lock_user_record_auth_card_finger = 2131821276;
    ble_lock_user_record_auth_finger_face = 2131821277;
    ble_lock_user_record_auth_in_handle = 2131821278;
    ble_lock_user_record_auth_pwd_card = 2131821279;
    ble_lock_user_record_auth_pwd_face = 2131821280;
    ble_lock_user_record_auth_pwd_finger = 2131821281;
    ble_lock_user_record_auth_tmp_pwd = 2131821282;
    ble_lock_user_record_content = 2131821283;
    ble_lock_user_record_del_all = 2131821284;
    ble_lock_user_record_del_user = 2131821285;
    ble_lock_user_record_manager_app = 2131821286;
    ble_lock_user_record_manager_local = 2131821287;
    ble_lock_user_record_update_user = 2131821288;
    ble_lock_volume_level_strong = 2131821290;
    ble_lock_volume_level_weak = 2131821291;
    ble_lock_work_model_avoid = 2131821292;
    ble_lock_work_model_avoid_hint = 2131821294;
    ble_lock_work_model_channel = 2131821295;
    ble_lock_work_model_channel_hint = 2131821297;
    ble_lock_work_model_normal = 2131821298;
    ble_lock_work_model_normal_hint = 2131821300;
    ble_lock_work_model_setting = 2131821301;
    // Here the block moves from the ble_lock ids, which end at 2131821301, to the common ids
    // starting at 2131821594. The jump of 293 between neighbours is where common_cancel, declared
    // with an initializer above, sits at 2131821597.
    common_button_confirm = 2131821594;
    common_confirm = 2131821603;
    common_copy_success = 2131821606;
    common_delete = 2131821612;
    common_delete_success = 2131821613;
    common_got_it = 2131821642;
    common_hint = 2131821645;
    common_i_know = 2131821647;
    common_login = 2131821653;
    common_no = 2131821678;
    common_query_failed = 2131821695;
    common_save = 2131821698;
    common_tips = 2131821723;
    // Device-related ids run from here, 2131821785, to device_sort at 2131822814. This is the
    // largest stretch of consecutive assignments in the block.
    device_alkelec_power_using = 2131821785;
    device_detail = 2131821800;
    device_manager_call_record = 2131821961;
    device_manager_day = 2131822007;
    device_manager_delete_device = 2131822015;
    device_manager_delete_device_no_use = 2131822019;
    device_manager_device_label = 2131822036;
    device_manager_device_model = 2131822044;
    device_manager_device_name = 2131822045;
    device_manager_device_sn = 2131822053;
    device_manager_downloading = 2131822063;
    device_manager_exit = 2131822081;
    device_manager_fri = 2131822094;
    device_manager_input_device_name = 2131822115;
    device_manager_key_date_not_empty = 2131822133;
    device_manager_key_delete_sure_message = 2131822134;
    device_manager_key_more_options = 2131822139;
    device_manager_key_name_recommend_children = 2131822143;
    device_manager_key_name_recommend_father = 2131822144;
    device_manager_key_name_recommend_mother = 2131822145;
    device_manager_key_name_recommend_nanny = 2131822146;
    device_manager_key_put_options = 2131822147;
    device_manager_key_type_card = 2131822150;
    device_manager_key_type_fingerprint = 2131822152;
    device_manager_key_use_time_period = 2131822153;
    device_manager_key_valid_time = 2131822154;
    device_manager_key_valid_time_permanent = 2131822155;
    device_manager_lithium_battery = 2131822171;
    device_manager_load_failed = 2131822172;
    // The short weekday-named fields are spread out by value instead of grouped: mon is
    // 2131822191, sat 2131822306, sun 2131822402, thu 2131822410, tue 2131822433, wed 2131822465,
    // and fri 2131822094 comes before them all. Code that needs the days in calendar order must
    // list these names itself and cannot step through the ids arithmetically.
    device_manager_mon = 2131822191;
    device_manager_mute = 2131822200;
    device_manager_no_more = 2131822232;
    device_manager_not_saved_tip = 2131822243;
    device_manager_pic_save_fail = 2131822261;
    device_manager_pic_save_success = 2131822262;
    device_manager_program_version = 2131822273;
    device_manager_prompt_volume = 2131822274;
    device_manager_remove = 2131822287;
    device_manager_remove_device = 2131822288;
    device_manager_remove_device_no_use = 2131822289;
    device_manager_remove_device_title = 2131822290;
    device_manager_sat = 2131822306;
    device_manager_save_failed = 2131822308;
    device_manager_save_success = 2131822309;
    device_manager_setting = 2131822326;
    device_manager_share_detail = 2131822328;
    device_manager_start_time = 2131822391;
    device_manager_start_upgrade = 2131822392;
    device_manager_summer_time_rule = 2131822401;
    device_manager_sun = 2131822402;
    device_manager_thu = 2131822410;
    device_manager_time_set_tenmin_error = 2131822415;
    device_manager_tue = 2131822433;
    device_manager_updating = 2131822439;
    device_manager_upgrade_failed = 2131822440;
    device_manager_volume_setting = 2131822458;
    device_manager_wed = 2131822465;
    device_power_status_tip = 2131822532;
    device_setting_delete_failed = 2131822617;
    device_settings_time_zone_setting = 2131822789;
    device_sort = 2131822814;
    electronic_sound = 2131822860;
    go_to_setting = 2131822968;
    loaded_failure_and_retry = 2131823568;
    me_reset_device_pwd_request_error = 2131823680;
    me_tools_dialog_title = 2131823739;
    // The mobile_common ids start at 2131824064 and end at 2131824289. They are assigned here
    // rather than in their declarations, so any switch over them has to use if-else comparisons
    // instead of case labels.
    mobile_common_bec_operate_fail = 2131824064;
    mobile_common_bec_operate_success = 2131824065;
    mobile_common_confirm = 2131824128;
    mobile_common_data_loading = 2131824131;
    mobile_common_data_loading_more = 2131824132;
    mobile_common_device_password_rule_tip = 2131824137;
    mobile_common_device_share = 2131824139;
    mobile_common_device_timezone = 2131824140;
    mobile_common_end_time = 2131824154;
    mobile_common_fail = 2131824156;
    mobile_common_get_info_failed = 2131824160;
    mobile_common_not_remind_tip = 2131824221;
    mobile_common_password = 2131824225;
    mobile_common_permission_apply = 2131824227;
    mobile_common_please_choose = 2131824241;
    mobile_common_pull_down_to_refresh = 2131824244;
    mobile_common_pwd_not_match = 2131824245;
    mobile_common_release_to_load = 2131824251;
    mobile_common_release_to_refresh = 2131824252;
    mobile_common_unknown_user = 2131824280;
    mobile_common_upgrade = 2131824281;
    mobile_common_yes = 2131824289;
    // The spelling of this field name is kept as it stands, since callers bind to it by name.
    permisssion_request_location_bluetooth_message = 2131824418;
    repeater_add_fail_alert_content = 2131824833;
    save_album_failed = 2131824846;
    save_album_success = 2131824847;
    smart_scene_doorbell_called = 2131825056;
    // The summer_time ids are not contiguous. summer_time, summer_time_area_zone and
    // summer_time_set_tip are 2131825214 to 2131825216, but summer_time_zone is 2131825219, so the
    // four cannot be treated as one continuous range.
    summer_time = 2131825214;
    summer_time_area_zone = 2131825215;
    summer_time_set_tip = 2131825216;
    summer_time_zone = 2131825219;
    // This is the last assignment and the largest block-assigned id, 2131825595. After this line
    // every blank final in the class has its value and keeps it for as long as the class stays
    // loaded.
    user_account_my_device = 2131825595;
  }

  /**
   * The private constructor, with no other constructor and no factory method, means instances can
   * be created only from inside this class, which never does so, so the fields are reached only
   * through the class name.
   */
  private R$string() {}
}
