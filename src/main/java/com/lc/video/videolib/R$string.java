/*
 * Gives each device string entry name a fixed int id, so code can pass a name such as
 * device_detail wherever an int id is needed. Every member is a public static final int with a
 * constant initializer; there are no methods and no state that changes, and final keeps the class
 * from being subclassed. Because these are compile-time constants, javac copies each value into
 * every class that reads it, so a changed value here reaches callers only after they are
 * recompiled too. The class is named R$string, with the dollar sign as part of a top-level name,
 * so callers write R$string.device_detail and not R.string.device_detail.
 */
package com.lc.video.videolib;

/**
 * Resource id constants for device string entries.
 */
public final class R$string {
  /**
   * Lowest id in the class: 0x7f1104e8 is 0x7f110000 (2131820544) plus 0x4e8 (1256), which is
   * 2131821800 in decimal. It is below 0x80000000, so it fits in a positive int, and so does the
   * highest value, 0x7f110664 on the last field. Code that reads these ids as signed ints
   * therefore never sees a negative number.
   */
  public static final int device_detail = 0x7f1104e8;
  /**
   * Ids go up as the list goes down, one step per line over the first stretch. This entry is
   * 0x7f1104e9, one above device_detail. Up to device_manager_delete_device_and_cloud_data_tip, an
   * entry's id is 0x7f1104e8 plus its distance in lines from device_detail.
   */
  public static final int device_detail_add_quick_responses = 0x7f1104e9;
  public static final int device_detail_add_quick_responses_alert = 0x7f1104ea;
  public static final int device_detail_add_quick_responses_clear_tip = 0x7f1104eb;
  public static final int device_detail_detection_general_activity_zone = 0x7f1104ec;
  public static final int device_detail_detection_human_activity_zone = 0x7f1104ed;
  public static final int device_detail_detection_motion_sensitivity = 0x7f1104ee;
  public static final int device_detail_detection_setection_schedule = 0x7f1104ef;
  public static final int device_detail_more_active_led_on_detection = 0x7f1104f0;
  public static final int device_detail_night_vision_tip = 0x7f1104f1;
  public static final int device_detail_quick_responses = 0x7f1104f2;
  public static final int device_detail_quick_responses_title = 0x7f1104f3;
  public static final int device_detail_spotlight_activate_spotlight = 0x7f1104f4;
  public static final int device_detail_spotlight_brightness = 0x7f1104f5;
  public static final int device_detail_spotlight_mode = 0x7f1104f6;
  public static final int device_detail_spotlight_mode_flicker = 0x7f1104f7;
  public static final int device_detail_spotlight_mode_long = 0x7f1104f8;
  public static final int device_detail_spotlight_night_mode = 0x7f1104f9;
  public static final int device_detail_spotlight_night_mode_schedule = 0x7f1104fa;
  public static final int device_detail_video_setting = 0x7f1104fb;
  public static final int device_detail_video_setting_hdr = 0x7f1104fc;
  public static final int device_detail_video_setting_hdr_description = 0x7f1104fd;
  /**
   * Worked check of the one-per-line rule: this is the 23rd constant, 22 lines after
   * device_detail, and 0x7f1104e8 + 22 = 0x7f1104fe, which matches its initializer.
   */
  public static final int device_direct_power_supply = 0x7f1104fe;
  public static final int device_display_big_view = 0x7f1104ff;
  /**
   * 0x7f110500 comes right after 0x7f1104ff. Adding one to 0x4ff carries into the next hex digit
   * and gives 0x500, so a jump in the visible digits is still a step of one, from 2131821823 to
   * 2131821824.
   */
  public static final int device_display_small_view = 0x7f110500;
  public static final int device_display_switch_tip = 0x7f110501;
  public static final int device_disturb_state_failed = 0x7f110502;
  public static final int device_disturb_state_off = 0x7f110503;
  public static final int device_disturb_state_on = 0x7f110504;
  public static final int device_disturb_tip = 0x7f110505;
  /**
   * Names that look alike still have their own ids. This one is 0x7f110506, while
   * device_lock_anti_lock further down is 0x7f11053d, 55 higher. Putting one name in place of the
   * other selects a different entry.
   */
  public static final int device_doorlock_anti_lock = 0x7f110506;
  public static final int device_doorlock_be_closed = 0x7f110507;
  public static final int device_doorlock_false_lock = 0x7f110508;
  public static final int device_doorlock_not_closed = 0x7f110509;
  public static final int device_encryption_risk_tip_content = 0x7f11050a;
  public static final int device_error_logs_title = 0x7f11050b;
  public static final int device_finished_charging = 0x7f11050c;
  public static final int device_home_search_device = 0x7f11050d;
  public static final int device_home_set_password_content = 0x7f11050e;
  public static final int device_home_set_password_hint = 0x7f11050f;
  public static final int device_home_set_password_title = 0x7f110510;
  public static final int device_human_detection_sensitivity = 0x7f110511;
  public static final int device_in_root_environment = 0x7f110512;
  public static final int device_is_dormant = 0x7f110513;
  public static final int device_lorreno_family_pir = 0x7f110514;
  public static final int device_lorreno_family_socket = 0x7f110515;
  public static final int device_lorreno_family_title = 0x7f110516;
  /**
   * The ids follow the list order, not the alphabetical order of the names. The three constants
   * just above sort after this name alphabetically, yet they hold 0x7f110514 to 0x7f110516 and
   * this one holds 0x7f110517. Code that needs an id has to use the field itself and not work it
   * out from a sorted list of names.
   */
  public static final int device_linkage_max_limit = 0x7f110517;
  public static final int device_list_ap_child_defend_off = 0x7f110518;
  public static final int device_list_ap_child_defend_on = 0x7f110519;
  public static final int device_list_channel_child_online = 0x7f11051a;
  public static final int device_list_electricity_failed = 0x7f11051b;
  public static final int device_list_electricity_last_time = 0x7f11051c;
  public static final int device_list_mode_channel_tip = 0x7f11051d;
  public static final int device_list_mode_device_tip = 0x7f11051e;
  public static final int device_list_my_aps = 0x7f11051f;
  public static final int device_list_my_aps_device_name = 0x7f110520;
  public static final int device_list_my_aps_expand_tip = 0x7f110521;
  public static final int device_list_no_ap_tip = 0x7f110522;
  public static final int device_list_no_camera_tip = 0x7f110523;
  public static final int device_list_no_device_shop = 0x7f110524;
  public static final int device_list_no_device_tip = 0x7f110525;
  public static final int device_list_no_more_data = 0x7f110526;
  public static final int device_list_refresh_tip = 0x7f110527;
  public static final int device_list_shared = 0x7f110528;
  public static final int device_list_wifi_failed = 0x7f110529;
  public static final int device_list_wifi_strength = 0x7f11052a;
  public static final int device_liteelec_power_charging = 0x7f11052b;
  public static final int device_liteelec_power_charging_full = 0x7f11052c;
  public static final int device_liteelec_power_using = 0x7f11052d;
  public static final int device_live_close_seed_share_msg = 0x7f11052e;
  public static final int device_live_share_close_live_failed = 0x7f11052f;
  public static final int device_live_share_close_live_share_menu = 0x7f110530;
  public static final int device_live_share_close_live_success = 0x7f110531;
  public static final int device_live_share_continue_share_menu = 0x7f110532;
  public static final int device_live_share_not_install_qq_zone = 0x7f110533;
  public static final int device_live_share_not_install_sina_weibo = 0x7f110534;
  public static final int device_live_share_not_install_weixin = 0x7f110535;
  public static final int device_live_share_set_end_time_failed = 0x7f110536;
  public static final int device_live_share_set_live_time_menu = 0x7f110537;
  public static final int device_live_share_set_valid_period_first = 0x7f110538;
  public static final int device_live_share_url_invalid = 0x7f110539;
  public static final int device_live_sharing = 0x7f11053a;
  public static final int device_live_valid_period_to = 0x7f11053b;
  /**
   * Each field is a constant variable, so it can serve as a case label in a switch over an id
   * value. If two case labels in one switch had the same value, the compiler would reject the
   * switch.
   */
  public static final int device_lock = 0x7f11053c;
  public static final int device_lock_anti_lock = 0x7f11053d;
  public static final int device_lock_be_closed = 0x7f11053e;
  public static final int device_lock_false_lock = 0x7f11053f;
  public static final int device_lock_not_closed = 0x7f110540;
  public static final int device_log_upload = 0x7f110541;
  public static final int device_login_weixin_add_device_confirm = 0x7f110542;
  public static final int device_login_weixin_add_device_content = 0x7f110543;
  /**
   * Worked check mid-stretch: 92 lines after device_detail, 0x7f1104e8 + 92 = 0x7f110544, or
   * 2131821892 in decimal, which matches this initializer.
   */
  public static final int device_low_batter_mode = 0x7f110544;
  public static final int device_main_no_login_tip = 0x7f110545;
  public static final int device_manage_audio_alert = 0x7f110546;
  public static final int device_manage_chime_voice = 0x7f110547;
  public static final int device_manage_event_alert = 0x7f110548;
  public static final int device_manage_event_schedule = 0x7f110549;
  public static final int device_manage_local_storage_description = 0x7f11054a;
  public static final int device_manage_local_storage_selected = 0x7f11054b;
  public static final int device_manage_montion_voice = 0x7f11054c;
  public static final int device_manage_snooze_alert = 0x7f11054d;
  public static final int device_manage_snooze_alert_descritption = 0x7f11054e;
  public static final int device_manage_snooze_period_schedule_description = 0x7f11054f;
  public static final int device_manage_snooze_period_selected = 0x7f110550;
  public static final int device_manage_third_part_ringtone_length = 0x7f110551;
  public static final int device_manager_ab_alarm_sound = 0x7f110552;
  public static final int device_manager_ab_alarm_sound_tip = 0x7f110553;
  public static final int device_manager_abnormal = 0x7f110554;
  public static final int device_manager_add_linkage_header_detail_title = 0x7f110555;
  public static final int device_manager_add_linkage_header_title = 0x7f110556;
  public static final int device_manager_add_linkage_tip = 0x7f110557;
  public static final int device_manager_add_linkage_tip_title = 0x7f110558;
  public static final int device_manager_add_linkage_title = 0x7f110559;
  public static final int device_manager_add_period = 0x7f11055a;
  public static final int device_manager_add_period_full = 0x7f11055b;
  public static final int device_manager_add_period_repetition = 0x7f11055c;
  public static final int device_manager_add_reply_ringstone = 0x7f11055d;
  public static final int device_manager_add_ringtone = 0x7f11055e;
  public static final int device_manager_advanced_setting = 0x7f11055f;
  public static final int device_manager_ai_service_invalid_tip = 0x7f110560;
  public static final int device_manager_ai_service_pause_tip = 0x7f110561;
  /**
   * Reading a field such as this one does not trigger initialization of R$string, because the Java
   * rules treat a constant variable as a value known at compile time. The class also has no static
   * initializer, so no code runs when its fields are read.
   */
  public static final int device_manager_alarm_duration = 0x7f110562;
  public static final int device_manager_alarm_duration_description = 0x7f110563;
  public static final int device_manager_alarm_link_ap = 0x7f110564;
  public static final int device_manager_alarm_link_device = 0x7f110565;
  public static final int device_manager_alarm_linkage_siren = 0x7f110566;
  public static final int device_manager_alarm_linkage_white_light_enable_des = 0x7f110567;
  public static final int device_manager_alarm_message_warn = 0x7f110568;
  public static final int device_manager_alarm_message_warn_des = 0x7f110569;
  public static final int device_manager_alarm_pir = 0x7f11056a;
  public static final int device_manager_alarm_sound = 0x7f11056b;
  public static final int device_manager_alarm_sound_duration = 0x7f11056c;
  public static final int device_manager_alarm_white = 0x7f11056d;
  public static final int device_manager_alkaline_battery = 0x7f11056e;
  public static final int device_manager_animal_detect = 0x7f11056f;
  public static final int device_manager_announcements = 0x7f110570;
  public static final int device_manager_ap_delete_linkage_tip = 0x7f110571;
  public static final int device_manager_ap_key_rename_not_null = 0x7f110572;
  public static final int device_manager_ap_keys_manager = 0x7f110573;
  public static final int device_manager_ap_linkage_confirm_tip = 0x7f110574;
  public static final int device_manager_ap_linkage_max_limit = 0x7f110575;
  public static final int device_manager_ap_linkage_null_tip = 0x7f110576;
  public static final int device_manager_ap_linkage_tip = 0x7f110577;
  public static final int device_manager_ap_ringstone = 0x7f110578;
  public static final int device_manager_ap_share = 0x7f110579;
  public static final int device_manager_ap_snap_key_share = 0x7f11057a;
  public static final int device_manager_ap_snap_key_used_time = 0x7f11057b;
  public static final int device_manager_ap_snap_key_wait_obtain_down_tip = 0x7f11057c;
  public static final int device_manager_apn = 0x7f11057d;
  public static final int device_manager_arm_delayed = 0x7f11057e;
  public static final int device_manager_audio_encode_control = 0x7f11057f;
  public static final int device_manager_audio_encode_control_ctip = 0x7f110580;
  public static final int device_manager_audio_encode_control_new_ctip = 0x7f110581;
  public static final int device_manager_audio_encode_control_new_tip = 0x7f110582;
  public static final int device_manager_audio_encode_control_tip = 0x7f110583;
  public static final int device_manager_audio_encode_v2_control_new_tip = 0x7f110584;
  public static final int device_manager_audio_encode_v2_control_tip = 0x7f110585;
  public static final int device_manager_audio_encode_v3_control_new_tip = 0x7f110586;
  public static final int device_manager_auto_zoom = 0x7f110587;
  public static final int device_manager_away_delay_setting = 0x7f110588;
  public static final int device_manager_call_record = 0x7f110589;
  public static final int device_manager_call_status_answer = 0x7f11058a;
  public static final int device_manager_call_status_refuse = 0x7f11058b;
  public static final int device_manager_camera_cover = 0x7f11058c;
  public static final int device_manager_camera_cover_open_tip = 0x7f11058d;
  public static final int device_manager_cancel_relate = 0x7f11058e;
  public static final int device_manager_cancel_relate_failed = 0x7f11058f;
  public static final int device_manager_cancel_relate_success = 0x7f110590;
  public static final int device_manager_captcha_sent_to_email = 0x7f110591;
  public static final int device_manager_captcha_sent_to_email_tip = 0x7f110592;
  public static final int device_manager_captcha_sent_to_phone = 0x7f110593;
  public static final int device_manager_captcha_sent_to_phone_tip = 0x7f110594;
  public static final int device_manager_car_detect = 0x7f110595;
  public static final int device_manager_carrier = 0x7f110596;
  public static final int device_manager_carrier_settings = 0x7f110597;
  public static final int device_manager_carrier_settings_tip = 0x7f110598;
  /**
   * Another checkpoint: 177 lines after device_detail, 0x7f1104e8 + 177 (0xb1) = 0x7f110599, which
   * is 2131821977 in decimal.
   */
  public static final int device_manager_china = 0x7f110599;
  public static final int device_manager_choose_right_address = 0x7f11059a;
  public static final int device_manager_choose_type = 0x7f11059b;
  public static final int device_manager_cloud_storage_about_to_expire = 0x7f11059c;
  public static final int device_manager_cloud_storage_pause_tip = 0x7f11059d;
  public static final int device_manager_cloud_storage_using = 0x7f11059e;
  public static final int device_manager_collection_cruise = 0x7f11059f;
  public static final int device_manager_collection_remain_time = 0x7f1105a0;
  public static final int device_manager_common = 0x7f1105a1;
  public static final int device_manager_common_is_save = 0x7f1105a2;
  public static final int device_manager_common_remind = 0x7f1105a3;
  public static final int device_manager_compatible_mode = 0x7f1105a4;
  public static final int device_manager_connect = 0x7f1105a5;
  public static final int device_manager_connected_wifi = 0x7f1105a6;
  public static final int device_manager_contact = 0x7f1105a7;
  public static final int device_manager_contact_phones = 0x7f1105a8;
  public static final int device_manager_contact_phones_max_tip = 0x7f1105a9;
  public static final int device_manager_continue_relate = 0x7f1105aa;
  public static final int device_manager_continue_video = 0x7f1105ab;
  public static final int device_manager_cover_setting = 0x7f1105ac;
  public static final int device_manager_cross_top_tip = 0x7f1105ad;
  public static final int device_manager_cruise_remind_collection_count_tip = 0x7f1105ae;
  public static final int device_manager_cruise_remind_dialog_title = 0x7f1105af;
  public static final int device_manager_cruise_remind_set_period_tip = 0x7f1105b0;
  public static final int device_manager_cruise_remind_set_remain_time_tip = 0x7f1105b1;
  public static final int device_manager_current_version = 0x7f1105b2;
  public static final int device_manager_current_volume = 0x7f1105b3;
  public static final int device_manager_custom = 0x7f1105b4;
  public static final int device_manager_dahua_chime = 0x7f1105b5;
  public static final int device_manager_dahua_chime_config = 0x7f1105b6;
  public static final int device_manager_day = 0x7f1105b7;
  public static final int device_manager_default_defence_period_tip = 0x7f1105b8;
  public static final int device_manager_defence_setting = 0x7f1105b9;
  public static final int device_manager_defence_time = 0x7f1105ba;
  public static final int device_manager_defence_tips = 0x7f1105bb;
  public static final int device_manager_delayed_time = 0x7f1105bc;
  public static final int device_manager_delayed_time_description = 0x7f1105bd;
  public static final int device_manager_delete_ap = 0x7f1105be;
  public static final int device_manager_delete_device = 0x7f1105bf;
  public static final int device_manager_delete_device_and_cloud_data = 0x7f1105c0;
  /**
   * This is the last entry before the first break in the one-per-line pattern. It holds 0x7f1105c1
   * (2131822017), exactly 217 above device_detail, 217 lines after it.
   */
  public static final int device_manager_delete_device_and_cloud_data_tip = 0x7f1105c1;
  /**
   * Here the id moves up by two, from 0x7f1105c1 to 0x7f1105c3 (2131822019). From this line on,
   * the id is device_detail's value plus the line distance plus 1, so 218 lines after
   * device_detail gives 0x7f1104e8 + 219.
   */
  public static final int device_manager_delete_device_no_use = 0x7f1105c3;
  public static final int device_manager_delete_gateway_tip = 0x7f1105c4;
  public static final int device_manager_delete_gateway_warn = 0x7f1105c5;
  public static final int device_manager_delete_ipc_tip = 0x7f1105c6;
  public static final int device_manager_delete_nvr_tip = 0x7f1105c7;
  public static final int device_manager_delete_nvr_with_gateway_tip = 0x7f1105c8;
  public static final int device_manager_delete_remote_device_tip = 0x7f1105c9;
  public static final int device_manager_detection_distance = 0x7f1105ca;
  public static final int device_manager_detection_rule_set = 0x7f1105cb;
  public static final int device_manager_device_ai_car = 0x7f1105cc;
  public static final int device_manager_device_ai_car_tip = 0x7f1105cd;
  public static final int device_manager_device_ai_human = 0x7f1105ce;
  public static final int device_manager_device_ai_human_tip = 0x7f1105cf;
  public static final int device_manager_device_electric = 0x7f1105d0;
  public static final int device_manager_device_human_car = 0x7f1105d1;
  public static final int device_manager_device_infrared_light = 0x7f1105d2;
  public static final int device_manager_device_infrared_light_ture = 0x7f1105d3;
  public static final int device_manager_device_label = 0x7f1105d4;
  public static final int device_manager_device_label_save = 0x7f1105d5;
  public static final int device_manager_device_led_light = 0x7f1105d6;
  public static final int device_manager_device_light = 0x7f1105d7;
  public static final int device_manager_device_log = 0x7f1105d8;
  public static final int device_manager_device_log_tip = 0x7f1105d9;
  public static final int device_manager_device_login_mode = 0x7f1105da;
  public static final int device_manager_device_manager = 0x7f1105db;
  public static final int device_manager_device_model = 0x7f1105dc;
  /**
   * Holds 0x7f1105dd, which is 0x7f1104e8 + 244 + 1, still following the plus-one rule started at
   * device_manager_delete_device_no_use.
   */
  public static final int device_manager_device_name = 0x7f1105dd;
  /**
   * A second step of two, from 0x7f1105dd to 0x7f1105df. From here the extra offset is 2: 245
   * lines after device_detail, 0x7f1104e8 + 245 + 2 = 0x7f1105df.
   */
  public static final int device_manager_device_password = 0x7f1105df;
  public static final int device_manager_device_reboot = 0x7f1105e0;
  public static final int device_manager_device_reboot_dialog_ctip = 0x7f1105e1;
  public static final int device_manager_device_reboot_tip = 0x7f1105e2;
  public static final int device_manager_device_ring_name_is_null = 0x7f1105e3;
  public static final int device_manager_device_ringstone = 0x7f1105e4;
  public static final int device_manager_device_sn = 0x7f1105e5;
  public static final int device_manager_device_transfer = 0x7f1105e6;
  public static final int device_manager_device_transfer_failed = 0x7f1105e7;
  public static final int device_manager_device_transfer_succeed = 0x7f1105e8;
  public static final int device_manager_dial_number = 0x7f1105e9;
  public static final int device_manager_disarm_failed = 0x7f1105ea;
  public static final int device_manager_disarm_succuss = 0x7f1105eb;
  public static final int device_manager_door_detector = 0x7f1105ec;
  public static final int device_manager_doorbell_call = 0x7f1105ed;
  public static final int device_manager_doorbell_call_tip = 0x7f1105ee;
  public static final int device_manager_downloading = 0x7f1105ef;
  public static final int device_manager_draw_detect_area = 0x7f1105f0;
  public static final int device_manager_draw_rule_line = 0x7f1105f1;
  public static final int device_manager_duration = 0x7f1105f2;
  public static final int device_manager_dusk_to_dawn = 0x7f1105f3;
  public static final int device_manager_dusk_to_dawn_mode_tip = 0x7f1105f4;
  public static final int device_manager_electronic_chime = 0x7f1105f5;
  public static final int device_manager_encryption_ipc_tip = 0x7f1105f6;
  public static final int device_manager_encryption_nvr_tip = 0x7f1105f7;
  public static final int device_manager_encryption_password_rule = 0x7f1105f8;
  public static final int device_manager_encryption_risk_tip_content = 0x7f1105f9;
  public static final int device_manager_encryption_risk_tip_title = 0x7f1105fa;
  public static final int device_manager_encryption_success = 0x7f1105fb;
  public static final int device_manager_end_time_less_than_start = 0x7f1105fc;
  public static final int device_manager_equipment_experience_plan = 0x7f1105fd;
  public static final int device_manager_equipment_experience_plan_tip = 0x7f1105fe;
  public static final int device_manager_everyday = 0x7f1105ff;
  public static final int device_manager_everyday_tip = 0x7f110600;
  public static final int device_manager_exit = 0x7f110601;
  public static final int device_manager_face_opening = 0x7f110602;
  public static final int device_manager_face_opening_des = 0x7f110603;
  public static final int device_manager_face_opening_dialog_tip = 0x7f110604;
  public static final int device_manager_fill_light = 0x7f110605;
  public static final int device_manager_find_by_email = 0x7f110606;
  public static final int device_manager_find_by_phone = 0x7f110607;
  public static final int device_manager_floodlight_guidance = 0x7f110608;
  public static final int device_manager_format = 0x7f110609;
  public static final int device_manager_format_fail = 0x7f11060a;
  public static final int device_manager_format_start = 0x7f11060b;
  public static final int device_manager_format_success = 0x7f11060c;
  public static final int device_manager_formatting = 0x7f11060d;
  public static final int device_manager_fri = 0x7f11060e;
  public static final int device_manager_friday = 0x7f11060f;
  public static final int device_manager_from_photograph = 0x7f110610;
  public static final int device_manager_general_video = 0x7f110611;
  public static final int device_manager_get_valid_code_failed = 0x7f110612;
  public static final int device_manager_has_been_used = 0x7f110613;
  public static final int device_manager_high = 0x7f110614;
  public static final int device_manager_hijack_key = 0x7f110615;
  public static final int device_manager_hovering_alarm = 0x7f110616;
  public static final int device_manager_hovering_alarm_tip = 0x7f110617;
  public static final int device_manager_hovering_distance_near = 0x7f110618;
  public static final int device_manager_hovering_distance_remote = 0x7f110619;
  public static final int device_manager_hovering_staytime_zore = 0x7f11061a;
  /**
   * Holds 0x7f11061b, which is 0x7f1104e8 + 305 + 2 = 2131822107 in decimal, the last value under
   * the plus-two rule.
   */
  public static final int device_manager_human_detect = 0x7f11061b;
  /**
   * A third step of two, from 0x7f11061b to 0x7f11061d. From here the extra offset is 3, so this
   * entry, 306 lines after device_detail, sits at 0x7f1104e8 + 309 = 0x7f11061d.
   */
  public static final int device_manager_ignore_failed = 0x7f11061d;
  public static final int device_manager_ignore_succuss = 0x7f11061e;
  public static final int device_manager_init_storage = 0x7f11061f;
  public static final int device_manager_input_captcha = 0x7f110620;
  public static final int device_manager_input_channel_name = 0x7f110621;
  public static final int device_manager_input_current_password = 0x7f110622;
  public static final int device_manager_input_device_name = 0x7f110623;
  public static final int device_manager_input_image_captcha = 0x7f110624;
  public static final int device_manager_input_old_device_password_error = 0x7f110625;
  public static final int device_manager_input_password_error = 0x7f110626;
  public static final int device_manager_input_wifi_password = 0x7f110627;
  public static final int device_manager_instant_dis_alarm = 0x7f110628;
  public static final int device_manager_instant_dis_alarm_conform = 0x7f110629;
  public static final int device_manager_instant_dis_alarm_tip = 0x7f11062a;
  public static final int device_manager_intrusion_top_tip = 0x7f11062b;
  public static final int device_manager_is_cancel_relate = 0x7f11062c;
  public static final int device_manager_is_delete_cloud_device = 0x7f11062d;
  public static final int device_manager_is_delete_cloud_device_hint = 0x7f11062e;
  public static final int device_manager_is_delete_device = 0x7f11062f;
  public static final int device_manager_is_remove_device = 0x7f110630;
  public static final int device_manager_is_transfer_device = 0x7f110631;
  public static final int device_manager_is_transfer_storage_device = 0x7f110632;
  /**
   * Worked check after all three steps of two: 328 lines after device_detail, 0x7f1104e8 + 328 + 3
   * = 0x7f110633, which matches this initializer.
   */
  public static final int device_manager_key_address = 0x7f110633;
  public static final int device_manager_key_choose_date = 0x7f110634;
  public static final int device_manager_key_date_not_empty = 0x7f110635;
  public static final int device_manager_key_delete_sure_message = 0x7f110636;
  public static final int device_manager_key_edit = 0x7f110637;
  public static final int device_manager_key_hijack_alarm_tip = 0x7f110638;
  public static final int device_manager_key_input_address = 0x7f110639;
  public static final int device_manager_key_input_phone_number = 0x7f11063a;
  public static final int device_manager_key_more_options = 0x7f11063b;
  public static final int device_manager_key_name = 0x7f11063c;
  public static final int device_manager_key_name_input_hint = 0x7f11063d;
  public static final int device_manager_key_name_recommend = 0x7f11063e;
  public static final int device_manager_key_name_recommend_children = 0x7f11063f;
  public static final int device_manager_key_name_recommend_father = 0x7f110640;
  public static final int device_manager_key_name_recommend_mother = 0x7f110641;
  public static final int device_manager_key_name_recommend_nanny = 0x7f110642;
  public static final int device_manager_key_put_options = 0x7f110643;
  public static final int device_manager_key_save_sure_message = 0x7f110644;
  public static final int device_manager_key_set_hijacking_alarm = 0x7f110645;
  public static final int device_manager_key_type_card = 0x7f110646;
  public static final int device_manager_key_type_face = 0x7f110647;
  public static final int device_manager_key_type_fingerprint = 0x7f110648;
  public static final int device_manager_key_use_time_period = 0x7f110649;
  public static final int device_manager_key_valid_time = 0x7f11064a;
  public static final int device_manager_key_valid_time_permanent = 0x7f11064b;
  /**
   * As with the lock names above, similar names get separate ids. This one is 0x7f11064c, and
   * device_manager_ap_keys_manager is 0x7f110573, 217 lower.
   */
  public static final int device_manager_keys_manager = 0x7f11064c;
  public static final int device_manager_latest_version = 0x7f11064d;
  public static final int device_manager_latest_version_tip = 0x7f11064e;
  public static final int device_manager_lid_detector = 0x7f11064f;
  public static final int device_manager_light_duration = 0x7f110650;
  public static final int device_manager_link_camera = 0x7f110651;
  public static final int device_manager_linkage = 0x7f110652;
  public static final int device_manager_linkage_failed = 0x7f110653;
  public static final int device_manager_linkage_list = 0x7f110654;
  public static final int device_manager_linkage_one_chime = 0x7f110655;
  public static final int device_manager_linkage_scout_siren = 0x7f110656;
  public static final int device_manager_linkage_scout_siren_description = 0x7f110657;
  public static final int device_manager_linkage_third_part_chime = 0x7f110658;
  public static final int device_manager_list_no_device = 0x7f110659;
  public static final int device_manager_list_no_device_find = 0x7f11065a;
  public static final int device_manager_lithium_battery = 0x7f11065b;
  public static final int device_manager_load_failed = 0x7f11065c;
  public static final int device_manager_local_alarm = 0x7f11065d;
  public static final int device_manager_local_storage = 0x7f11065e;
  public static final int device_manager_local_storage_media = 0x7f11065f;
  public static final int device_manager_local_video_plan = 0x7f110660;
  public static final int device_manager_login_mode_tip = 0x7f110661;
  /**
   * The three loglevel entries take three consecutive ids, 0x7f110662, 0x7f110663 and 0x7f110664,
   * so their relative order in the list matches their numeric order.
   */
  public static final int device_manager_loglevel_debug = 0x7f110662;
  public static final int device_manager_loglevel_error = 0x7f110663;
  /**
   * Highest id, 0x7f110664 or 2131822180 in decimal. The list runs from 0x7f1104e8 to here, a span
   * of 0x17c (380), which covers 381 values. The 378 constants use all of them except the three
   * skipped at the steps of two above, so no value in the span is assigned to more than one name.
   */
  public static final int device_manager_loglevel_info = 0x7f110664;
}
