/*
 * Maps string resource names to int resource IDs through public static final fields, with no
 * methods, shared state or required call order. Callers read a constant by name and pass the int
 * to whatever resource lookup they use; the class itself resolves nothing. Names are sorted by
 * character code, and values rise by one per name, with a few values skipped.
 */
package com.lc.lib;

/**
 * This file is one excerpt of a larger generated class holding string resource IDs. This part
 * declares the constants for the me_* through mobile_common_bec_device_* resource names.
 */
public final class R$string {
  /**
   * Each field is a static final int with a constant initializer, so javac copies the number into
   * every class that reads it instead of loading it from here at run time. If a value is
   * renumbered, any class compiled against the old value keeps the old number until that class is
   * recompiled too.
   */
  public static final int me_more_services_alexa = 0x7f110c22;

  /**
   * Because these are constant expressions, they can serve as case labels in a switch on an int
   * ID. The values climb strictly from 0x7f110c22 to 0x7f110d8b, so all are distinct and no two
   * labels in one switch can collide.
   */
  public static final int me_more_services_google_home = 0x7f110c23;

  /**
   * Identifiers must be used exactly as written here. me_moudle_order sorts after
   * me_more_services_google_home because their fifth letters compare r against u, which is why it
   * takes 0x7f110c24, one above 0x7f110c23.
   */
  public static final int me_moudle_order = 0x7f110c24;

  public static final int me_my_cloud = 0x7f110c25;

  /**
   * Every literal begins with 0x7f, which is below 0x80, so the sign bit is clear and each value
   * is a positive int. Comparing or sorting these IDs as int therefore matches their hexadecimal
   * order; for example, 0x7f110c26 is less than 0x7f110c27.
   */
  public static final int me_my_devices_no_device = 0x7f110c26;

  public static final int me_my_order = 0x7f110c27;

  public static final int me_my_plan = 0x7f110c28;

  public static final int me_my_profile = 0x7f110c29;

  public static final int me_my_profile_account = 0x7f110c2a;

  public static final int me_my_profile_input_name = 0x7f110c2b;

  public static final int me_my_profile_name = 0x7f110c2c;

  public static final int me_my_profile_photo = 0x7f110c2d;

  public static final int me_my_profile_update_photo_failed = 0x7f110c2e;

  public static final int me_my_profile_update_photo_success = 0x7f110c2f;

  /**
   * Underscore (0x5F) sorts below lowercase letters. So me_my_profile_update_photo_success
   * (0x7f110c2f) comes before this name at 0x7f110c30, because the two names part at their sixth
   * character, underscore against p.
   */
  public static final int me_myprofile_country = 0x7f110c30;

  public static final int me_myprofile_country_input = 0x7f110c31;

  public static final int me_myprofile_modify_nick_name_success = 0x7f110c32;

  public static final int me_myprofile_mofify_nick_name_failed = 0x7f110c33;

  public static final int me_myprofile_password_confirm = 0x7f110c34;

  public static final int me_myprofile_password_same_with_old = 0x7f110c35;

  public static final int me_myprofile_password_too_short = 0x7f110c36;

  public static final int me_notify_advertisement = 0x7f110c37;

  public static final int me_open_source_licenses = 0x7f110c38;

  public static final int me_payment_agreement = 0x7f110c39;

  public static final int me_privacy_policy = 0x7f110c3a;

  public static final int me_profile_no_country = 0x7f110c3b;

  public static final int me_refund_agreement = 0x7f110c3c;

  public static final int me_registration_agreement = 0x7f110c3d;

  public static final int me_reset_device_pwd_email_invalid = 0x7f110c3e;

  public static final int me_reset_device_pwd_maximum = 0x7f110c3f;

  public static final int me_reset_device_pwd_request_error = 0x7f110c40;

  /**
   * The me_setting_ and me_settings_ prefixes form separate runs. By the same underscore rule, all
   * nine me_setting_ names, 0x7f110c41 through 0x7f110c49 (0x49 minus 0x41 plus one), come before
   * me_settings_about at 0x7f110c4a.
   */
  public static final int me_setting_clear_cache = 0x7f110c41;

  public static final int me_setting_clear_cache_message = 0x7f110c42;

  public static final int me_setting_clear_cache_null = 0x7f110c43;

  public static final int me_setting_google_push = 0x7f110c44;

  public static final int me_setting_home_screen_layout = 0x7f110c45;

  public static final int me_setting_huawei_push = 0x7f110c46;

  public static final int me_setting_recieve_new_message = 0x7f110c47;

  public static final int me_setting_user_push_strategy = 0x7f110c48;

  public static final int me_setting_user_push_strategy_description = 0x7f110c49;

  public static final int me_settings_about = 0x7f110c4a;

  public static final int me_settings_about_version_code = 0x7f110c4b;

  public static final int me_settings_advert = 0x7f110c4c;

  public static final int me_settings_faq = 0x7f110c4d;

  public static final int me_settings_feedback = 0x7f110c4e;

  public static final int me_settings_feedback_content_hint = 0x7f110c4f;

  public static final int me_settings_feedback_description = 0x7f110c50;

  public static final int me_settings_feedback_email_hint = 0x7f110c51;

  /**
   * Names that differ only slightly still map to different IDs. me_settings_feedback_email_hint
   * (0x7f110c51) and this constant (0x7f110c52) cannot be swapped, and this one sorts second
   * because d precedes k.
   */
  public static final int me_settings_feekback_error_email = 0x7f110c52;

  public static final int me_settings_feekback_parameter_error = 0x7f110c53;

  public static final int me_settings_feekback_success = 0x7f110c54;

  public static final int me_settings_logout = 0x7f110c55;

  public static final int me_settings_msg_notity = 0x7f110c56;

  public static final int me_settings_next_day = 0x7f110c57;

  public static final int me_settings_reset_pwd_tip = 0x7f110c58;

  public static final int me_settings_user_experience = 0x7f110c59;

  public static final int me_settings_user_experience_description = 0x7f110c5a;

  public static final int me_settings_user_experience_enter = 0x7f110c5b;

  public static final int me_tab_fpttt = 0x7f110c5c;

  public static final int me_tool_settings = 0x7f110c5d;

  /**
   * The me_tools_ run spans 0x7f110c5e to 0x7f110c97. 0x97 minus 0x5e is 0x39, or 57, so the run
   * holds 58 constants with no value skipped between neighbours.
   */
  public static final int me_tools_ap_password = 0x7f110c5e;

  public static final int me_tools_auto_device_hotspot_failed = 0x7f110c5f;

  public static final int me_tools_cancel_download = 0x7f110c60;

  public static final int me_tools_click_next_after_connected = 0x7f110c61;

  public static final int me_tools_collect_again = 0x7f110c62;

  public static final int me_tools_collect_device_adding_logs = 0x7f110c63;

  public static final int me_tools_collect_device_log_network_sdcard_tip = 0x7f110c64;

  public static final int me_tools_collect_device_offline_logs = 0x7f110c65;

  public static final int me_tools_collect_failed_tip = 0x7f110c66;

  public static final int me_tools_collect_logs = 0x7f110c67;

  public static final int me_tools_collection_completed = 0x7f110c68;

  public static final int me_tools_connect_hotspot = 0x7f110c69;

  public static final int me_tools_connect_network_tip = 0x7f110c6a;

  public static final int me_tools_connect_same_network_tip = 0x7f110c6b;

  public static final int me_tools_connected_device_hotspot = 0x7f110c6c;

  public static final int me_tools_device_init = 0x7f110c6d;

  public static final int me_tools_device_init_tip = 0x7f110c6e;

  public static final int me_tools_device_ip = 0x7f110c6f;

  public static final int me_tools_device_list = 0x7f110c70;

  public static final int me_tools_device_log_collecting_tip = 0x7f110c71;

  public static final int me_tools_device_log_no_support_tip = 0x7f110c72;

  public static final int me_tools_device_login = 0x7f110c73;

  public static final int me_tools_device_login_tip = 0x7f110c74;

  public static final int me_tools_device_logs = 0x7f110c75;

  public static final int me_tools_device_model = 0x7f110c76;

  public static final int me_tools_device_no_find_tip = 0x7f110c77;

  public static final int me_tools_device_sn = 0x7f110c78;

  public static final int me_tools_device_sn_mismatch_tip = 0x7f110c79;

  public static final int me_tools_device_unavailable = 0x7f110c7a;

  public static final int me_tools_dialog_title = 0x7f110c7b;

  public static final int me_tools_download_failed = 0x7f110c7c;

  public static final int me_tools_download_successfully = 0x7f110c7d;

  public static final int me_tools_downloading = 0x7f110c7e;

  public static final int me_tools_downloading_tip = 0x7f110c7f;

  /**
   * A name and its _tip form sit side by side only because the longer name shares the whole
   * shorter one as a prefix and so sorts right after it. Here that gives 0x7f110c80 and
   * 0x7f110c81.
   */
  public static final int me_tools_failed_to_upload = 0x7f110c80;

  public static final int me_tools_failed_to_upload_tip = 0x7f110c81;

  public static final int me_tools_hotspot_connect_failed_tip = 0x7f110c82;

  public static final int me_tools_hotspot_password = 0x7f110c83;

  public static final int me_tools_keep_good_network_tip = 0x7f110c84;

  public static final int me_tools_no_collect_personal_tip = 0x7f110c85;

  public static final int me_tools_no_device_log_file = 0x7f110c86;

  public static final int me_tools_scan_light = 0x7f110c87;

  public static final int me_tools_start_download_tip = 0x7f110c88;

  public static final int me_tools_start_searching = 0x7f110c89;

  public static final int me_tools_stop_collected_tip = 0x7f110c8a;

  public static final int me_tools_stop_collecting = 0x7f110c8b;

  public static final int me_tools_stop_downloaded_tip = 0x7f110c8c;

  public static final int me_tools_stop_downloading_tip = 0x7f110c8d;

  public static final int me_tools_stop_flow_tip = 0x7f110c8e;

  public static final int me_tools_stop_upload_tip = 0x7f110c8f;

  public static final int me_tools_stop_uploading_tip = 0x7f110c90;

  public static final int me_tools_sure_hotspot_is_connected = 0x7f110c91;

  public static final int me_tools_upload = 0x7f110c92;

  public static final int me_tools_upload_mobile_network_tip = 0x7f110c93;

  public static final int me_tools_upload_successfully = 0x7f110c94;

  public static final int me_tools_upload_successfully_tip = 0x7f110c95;

  public static final int me_tools_uploading = 0x7f110c96;

  public static final int me_tools_uploading_tip = 0x7f110c97;

  /**
   * This constant closes the me_ run at 0x7f110c98. Counting from 0x7f110c22, that is 0x76 plus
   * one, or 119 consecutive values, one for each me_ constant.
   */
  public static final int me_usage_agreement = 0x7f110c98;

  /**
   * media_ follows me_ because underscore sorts below d. Its first value, 0x7f110c99, continues
   * straight on from 0x7f110c98 with no gap.
   */
  public static final int media_play_crosszone_motion_area_detection = 0x7f110c99;

  public static final int media_play_crosszone_motion_area_guide_tip = 0x7f110c9a;

  public static final int media_play_crosszone_motion_area_non_detection = 0x7f110c9b;

  public static final int media_play_erase = 0x7f110c9c;

  public static final int media_play_get_region_failed = 0x7f110c9d;

  public static final int media_play_human_motion_area_guide_tip = 0x7f110c9e;

  public static final int media_play_human_motion_area_non_detection = 0x7f110c9f;

  public static final int media_play_invert = 0x7f110ca0;

  public static final int media_play_linkage_video_setting = 0x7f110ca1;

  public static final int media_play_motion_area_clear_tip = 0x7f110ca2;

  public static final int media_play_motion_area_guide = 0x7f110ca3;

  /**
   * The sequence skips here: the previous constant holds 0x7f110ca3 and this one holds 0x7f110ca5,
   * so no name in this class takes 0x7f110ca4. Deriving an ID by adding an offset to a neighbour's
   * value would give a wrong result at this point.
   */
  public static final int media_play_motion_area_tip = 0x7f110ca5;

  /**
   * Another jump follows, from 0x7f110ca5 to 0x7f110caa, which leaves 0x7f110ca6 through
   * 0x7f110ca9 unused here. From this point the message_ run is unbroken up to 0x7f110d3f: 0xd3f
   * minus 0xcaa is 0x95, or 149, giving 150 constants.
   */
  public static final int message_alarm_linkage_camera = 0x7f110caa;

  public static final int message_alarm_linkage_goto_preview = 0x7f110cab;

  public static final int message_all_messages_marked_as_read = 0x7f110cac;

  public static final int message_back = 0x7f110cad;

  public static final int message_content_db10_low_power = 0x7f110cae;

  public static final int message_content_low_power_of_alkelec = 0x7f110caf;

  public static final int message_content_low_power_of_litelec = 0x7f110cb0;

  public static final int message_data_error = 0x7f110cb1;

  public static final int message_delete_a_message_popup = 0x7f110cb2;

  public static final int message_delete_selected_message_popup = 0x7f110cb3;

  public static final int message_filter_package = 0x7f110cb4;

  public static final int message_linkage_turinoffalarmaudiofailed = 0x7f110cb5;

  public static final int message_manage_notification_push_tips = 0x7f110cb6;

  public static final int message_message_deletefailed = 0x7f110cb7;

  public static final int message_message_emptymsg = 0x7f110cb8;

  public static final int message_message_godetail = 0x7f110cb9;

  public static final int message_message_initfailed = 0x7f110cba;

  public static final int message_message_list_newmsgandclickedupdate = 0x7f110cbb;

  public static final int message_message_nomoremsg = 0x7f110cbc;

  public static final int message_message_receive_cloud_strategy = 0x7f110cbd;

  public static final int message_message_receiveauthoritydevice = 0x7f110cbe;

  public static final int message_message_receivesharedap = 0x7f110cbf;

  public static final int message_message_receiveshareddevice = 0x7f110cc0;

  /**
   * This constant and message_msgtype_videomsg (0x7f110cf4) end in the same word, but they are
   * separate constants 0x33, or 51, values apart. Neither can stand in for the other in a switch
   * or an equality test.
   */
  public static final int message_message_videomsg = 0x7f110cc1;

  public static final int message_module_deal_done = 0x7f110cc2;

  public static final int message_module_deal_over_time = 0x7f110cc3;

  public static final int message_module_humidity_too_high = 0x7f110cc4;

  public static final int message_module_humidity_too_low = 0x7f110cc5;

  public static final int message_module_lorreno_shop_website = 0x7f110cc6;

  public static final int message_module_lorreno_shop_website_dvl = 0x7f110cc7;

  public static final int message_module_lorreno_shop_website_func = 0x7f110cc8;

  public static final int message_module_message_center_lorreno_shop = 0x7f110cc9;

  public static final int message_module_message_center_lorreno_tip = 0x7f110cca;

  public static final int message_module_personal = 0x7f110ccb;

  public static final int message_module_system = 0x7f110ccc;

  public static final int message_module_temperature_too_high = 0x7f110ccd;

  public static final int message_module_temperature_too_low = 0x7f110cce;

  public static final int message_moudle_cloudalbum = 0x7f110ccf;

  public static final int message_msgtype_abnormal_airquality = 0x7f110cd0;

  public static final int message_msgtype_abnormal_high_hum = 0x7f110cd1;

  public static final int message_msgtype_abnormal_high_tem = 0x7f110cd2;

  public static final int message_msgtype_abnormal_low_hum = 0x7f110cd3;

  public static final int message_msgtype_abnormal_low_tem = 0x7f110cd4;

  public static final int message_msgtype_alarmpir = 0x7f110cd5;

  public static final int message_msgtype_apshare = 0x7f110cd6;

  public static final int message_msgtype_beopeneddoor = 0x7f110cd7;

  public static final int message_msgtype_checkalarm = 0x7f110cd8;

  public static final int message_msgtype_checkalarmcontent = 0x7f110cd9;

  public static final int message_msgtype_deviceoffline = 0x7f110cda;

  public static final int message_msgtype_deviceonline = 0x7f110cdb;

  public static final int message_msgtype_deviceshare = 0x7f110cdc;

  public static final int message_msgtype_devicetransferfrom = 0x7f110cdd;

  public static final int message_msgtype_faultalarm = 0x7f110cde;

  public static final int message_msgtype_humandetect = 0x7f110cdf;

  public static final int message_msgtype_magnetomeralarm = 0x7f110ce0;

  public static final int message_msgtype_movealarm = 0x7f110ce1;

  public static final int message_msgtype_nomovealarm = 0x7f110ce2;

  public static final int message_msgtype_nozigbeeair = 0x7f110ce3;

  public static final int message_msgtype_objectmoved = 0x7f110ce4;

  public static final int message_msgtype_opendoorabnormal = 0x7f110ce5;

  /**
   * Order follows the name, not the role of the text. The ...content form (0x7f110ce6) comes
   * before the ...title form (0x7f110ce7) because c precedes t. The unbind pair at 0x7f110cef and
   * 0x7f110cf0 is ordered the same way.
   */
  public static final int message_msgtype_packageexpirationcontent = 0x7f110ce6;

  public static final int message_msgtype_packageexpirationtitle = 0x7f110ce7;

  public static final int message_msgtype_phone_alarm_strategy_expire = 0x7f110ce8;

  public static final int message_msgtype_phone_alarm_time_strategy_expire = 0x7f110ce9;

  public static final int message_msgtype_pressthedoor = 0x7f110cea;

  public static final int message_msgtype_relationshipover = 0x7f110ceb;

  public static final int message_msgtype_sensorabnormal = 0x7f110cec;

  public static final int message_msgtype_smokealarm = 0x7f110ced;

  public static final int message_msgtype_smokealarmcontent = 0x7f110cee;

  public static final int message_msgtype_unbindcontent = 0x7f110cef;

  public static final int message_msgtype_unbindtitle = 0x7f110cf0;

  public static final int message_msgtype_unknownalarm = 0x7f110cf1;

  public static final int message_msgtype_urgencyalarm = 0x7f110cf2;

  public static final int message_msgtype_videomotion = 0x7f110cf3;

  public static final int message_msgtype_videomsg = 0x7f110cf4;

  public static final int message_msgtype_wateralarm = 0x7f110cf5;

  public static final int message_msgtype_wateralarmcontent = 0x7f110cf6;

  public static final int message_msgtype_wirelessdevlowpower = 0x7f110cf7;

  public static final int message_niceday_msgtip = 0x7f110cf8;

  public static final int message_no_message_yet = 0x7f110cf9;

  public static final int message_no_unread_messages = 0x7f110cfa;

  public static final int message_personal_exit_home_suc_title = 0x7f110cfb;

  public static final int message_personal_join_home_already_joined_toast = 0x7f110cfc;

  public static final int message_personal_join_home_fail_text = 0x7f110cfd;

  public static final int message_personal_join_home_fail_title = 0x7f110cfe;

  public static final int message_personal_join_home_request_title = 0x7f110cff;

  /**
   * The step from 0x7f110cff to 0x7f110d00 is a carry into the next hex digit. The values remain
   * consecutive, exactly one apart.
   */
  public static final int message_personal_join_home_suc_title = 0x7f110d00;

  public static final int message_personal_join_home_suc_toast = 0x7f110d01;

  /**
   * The bare _text name (0x7f110d02) lands after every _request_ and _suc_ variant because t
   * follows r and s. Adjacent values therefore do not show which texts are used together.
   */
  public static final int message_personal_join_home_text = 0x7f110d02;

  public static final int message_personal_join_home_upper_limit_toast = 0x7f110d03;

  public static final int message_personal_removed_from_home_title = 0x7f110d04;

  public static final int message_personal_removed_from_home_txt = 0x7f110d05;

  public static final int message_personal_update_latest_app_brower = 0x7f110d06;

  public static final int message_personal_update_latest_app_download = 0x7f110d07;

  public static final int message_personal_update_latest_app_page_lost = 0x7f110d08;

  public static final int message_personal_update_latest_app_refresh = 0x7f110d09;

  public static final int message_personal_update_latest_app_txt = 0x7f110d0a;

  public static final int message_personal_update_now_button = 0x7f110d0b;

  /**
   * message_personalpush_ names follow every message_personal_ name because underscore sorts below
   * p. That places them at 0x7f110d0c and 0x7f110d0d, after message_personal_update_now_button at
   * 0x7f110d0b.
   */
  public static final int message_personalpush_clickbuycloudstorage = 0x7f110d0c;

  public static final int message_personalpush_clickbuyshareplan = 0x7f110d0d;

  public static final int message_playback_no_image = 0x7f110d0e;

  public static final int message_push_exit_home_suc = 0x7f110d0f;

  public static final int message_push_join_home_rejected = 0x7f110d10;

  public static final int message_push_join_home_request = 0x7f110d11;

  public static final int message_push_join_home_suc = 0x7f110d12;

  public static final int message_push_notifications_tips = 0x7f110d13;

  public static final int message_push_removed_from_home = 0x7f110d14;

  public static final int message_push_update_latest_app = 0x7f110d15;

  /**
   * For the same reason, this constant (0x7f110d16) follows all message_push_ names and comes
   * directly after message_push_update_latest_app at 0x7f110d15.
   */
  public static final int message_pushconfig_timesettip = 0x7f110d16;

  public static final int message_read_all = 0x7f110d17;

  public static final int message_report_subtitle = 0x7f110d18;

  public static final int message_security_report = 0x7f110d19;

  public static final int message_security_report_daily_alerts = 0x7f110d1a;

  public static final int message_security_report_daily_events = 0x7f110d1b;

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
   * The seven message_set_up_notifacation constants share one prefix and occupy 0x7f110d29 to
   * 0x7f110d2f. References must use these identifiers exactly as written.
   */
  public static final int message_set_up_notifacation = 0x7f110d29;

  public static final int message_set_up_notifacation_device_message = 0x7f110d2a;

  public static final int message_set_up_notifacation_device_message_tips = 0x7f110d2b;

  public static final int message_set_up_notifacation_period = 0x7f110d2c;

  public static final int message_set_up_notifacation_shared_device_message = 0x7f110d2d;

  public static final int message_set_up_notifacation_shared_device_message_allow = 0x7f110d2e;

  public static final int message_set_up_notifacation_shared_device_message_tips = 0x7f110d2f;

  public static final int message_tab_alarm = 0x7f110d30;

  public static final int message_tab_system = 0x7f110d31;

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

  /**
   * This constant closes the message_ run at 0x7f110d3f. The next value, 0x7f110d41, skips
   * 0x7f110d40, which is another place where neighbouring values are not one apart.
   */
  public static final int message_title_wireless_signal = 0x7f110d3f;

  /**
   * The mine_tools_wifi_check run covers 0x7f110d41 to 0x7f110d4b, or 0x4b minus 0x41 plus one,
   * which is 11 constants. mine_ sorts after message_ because i follows e.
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
   * mobile_common_ continues at 0x7f110d4c, straight after 0x7f110d4b, and runs unbroken to
   * 0x7f110d8b. 0x8b minus 0x4c is 0x3f, or 63, so the run holds 64 constants.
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

  public static final int mobile_common_armed = 0x7f110d57;

  public static final int mobile_common_at_home = 0x7f110d58;

  public static final int mobile_common_battery = 0x7f110d59;

  /**
   * The mobile_common_bec_ block starts here. Its groups account_, add_, ap_, cloud_storage_,
   * common_, dev_manager_ and device_ appear in that order because the names sort character by
   * character after the shared prefix.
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

  public static final int mobile_common_bec_common_account_error = 0x7f110d69;

  public static final int mobile_common_bec_common_account_exist = 0x7f110d6a;

  public static final int mobile_common_bec_common_account_freeze = 0x7f110d6b;

  public static final int mobile_common_bec_common_auth_error = 0x7f110d6c;

  public static final int mobile_common_bec_common_auth_expire = 0x7f110d6d;

  public static final int mobile_common_bec_common_bad_request = 0x7f110d6e;

  public static final int mobile_common_bec_common_device_not_found = 0x7f110d6f;

  public static final int mobile_common_bec_common_invalid_account = 0x7f110d70;

  public static final int mobile_common_bec_common_network_exception = 0x7f110d71;

  public static final int mobile_common_bec_common_network_unusual = 0x7f110d72;

  public static final int mobile_common_bec_common_not_found = 0x7f110d73;

  public static final int mobile_common_bec_common_null_point = 0x7f110d74;

  /**
   * This constant sits between null_point and password_error only because of sorting. The int
   * carries no marker of outcome, so callers cannot separate success texts from error texts by
   * value range.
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
   * dev_manager_ names come before device_ names because, after dev, underscore sorts below i.
   * That places 0x7f110d83 to 0x7f110d85 ahead of 0x7f110d86.
   */
  public static final int mobile_common_bec_dev_manager_cam_wifi_null = 0x7f110d83;

  public static final int mobile_common_bec_dev_manager_snapkey_no_more = 0x7f110d84;

  public static final int mobile_common_bec_dev_manager_snapkey_times_over_limit = 0x7f110d85;

  public static final int mobile_common_bec_device_add_by_other = 0x7f110d86;

  public static final int mobile_common_bec_device_add_by_yourself = 0x7f110d87;

  public static final int mobile_common_bec_device_bind_other_account = 0x7f110d88;

  public static final int mobile_common_bec_device_cloud_storage_card_charge_already = 0x7f110d89;

  public static final int mobile_common_bec_device_cloud_storage_card_expired = 0x7f110d8a;

  /**
   * This constant holds the highest value in the class, 0x7f110d8b. From 0x7f110c22 that is 0x169
   * plus one, or 362 values, of which 356 are named here and 6 are skipped: 0x7f110ca4, 0x7f110ca6
   * to 0x7f110ca9, and 0x7f110d40.
   */
  public static final int mobile_common_bec_device_cloud_storage_card_not_exist = 0x7f110d8b;
}
