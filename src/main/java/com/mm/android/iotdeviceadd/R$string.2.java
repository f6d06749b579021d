/*
 * Holds public static final int constants, one per named string resource, covering device adding,
 * doorbell setup, app update prompts, audio and Bluetooth lock screens. The class has no methods
 * and no mutable state, so no call order applies. Each field is a constant variable with a hex
 * literal, so javac copies its value into every class that reads it, and it can serve as a switch
 * case label. Names run in ASCII order and values rise with them, so a name's position predicts
 * its id relative to its neighbours.
 */
package com.mm.android.iotdeviceadd;

/**
 * String resource id constants from the add-device and BLE lock groups.
 */
public final class R$string {
  /**
   * Values climb from 0x7f11016c here, one per field in name order, except at the few steps noted
   * below. Because readers get an inlined copy of each value, editing a number here reaches other
   * classes only when they are compiled again. Until then they keep comparing against the old
   * value.
   */
  public static final int add_device_probreq_select_device_tips=0x7f11016c;
  public static final int add_device_qrcode_msg_tip=0x7f11016d;
  public static final int add_device_qrcode_title_tip=0x7f11016e;
  public static final int add_device_query_type_failed=0x7f11016f;
  public static final int add_device_quit_add_process=0x7f110170;
  public static final int add_device_recommended_to_change_device_password=0x7f110171;
  public static final int add_device_red_light_always=0x7f110172;
  public static final int add_device_red_light_rotate=0x7f110173;
  public static final int add_device_red_light_twinkle=0x7f110174;
  public static final int add_device_remember_password=0x7f110175;
  public static final int add_device_restart=0x7f110176;
  public static final int add_device_restart_progress_to_add=0x7f110177;
  /**
   * This id and the password-related ids near it hold only an int; the text they name is not in
   * this class, so rewording that text never requires touching these fields.
   */
  public static final int add_device_safety_code=0x7f110178;
  public static final int add_device_same_network_tip=0x7f110179;
  public static final int add_device_save_password=0x7f11017a;
  public static final int add_device_scan_device_camera=0x7f11017b;
  public static final int add_device_scan_device_qr_code=0x7f11017c;
  public static final int add_device_scan_lorreno_device_qr_code=0x7f11017d;
  public static final int add_device_scan_sn_again=0x7f11017e;
  public static final int add_device_scanning_hint=0x7f11017f;
  public static final int add_device_scene_home=0x7f110180;
  public static final int add_device_scene_other_tip=0x7f110181;
  public static final int add_device_scene_select_desc=0x7f110182;
  /**
   * The value steps from 0x7f110182 straight to 0x7f110184, so no constant in this class equals
   * 0x7f110183. A switch over these fields has no case for that number.
   */
  public static final int add_device_searching_device=0x7f110184;
  public static final int add_device_select_device_bluetooth=0x7f110185;
  public static final int add_device_select_device_to_pair_with=0x7f110186;
  public static final int add_device_select_gateway=0x7f110187;
  public static final int add_device_select_gateway_canselected=0x7f110188;
  public static final int add_device_select_home_for_device_title=0x7f110189;
  public static final int add_device_select_no_gateway=0x7f11018a;
  public static final int add_device_select_your_wifi_network=0x7f11018b;
  public static final int add_device_serial_num_isnull=0x7f11018c;
  public static final int add_device_serial_number=0x7f11018d;
  public static final int add_device_service_time=0x7f11018e;
  public static final int add_device_service_time_permanent_free=0x7f11018f;
  public static final int add_device_set_device_password_for_safety=0x7f110190;
  public static final int add_device_signal_test=0x7f110191;
  public static final int add_device_signal_test_tips=0x7f110192;
  public static final int add_device_signal_test_tips_temp=0x7f110193;
  public static final int add_device_simcard_tip1=0x7f110194;
  public static final int add_device_simcard_tip2=0x7f110195;
  public static final int add_device_smartconfig_dev_restart=0x7f110196;
  public static final int add_device_smartconfig_dev_restart_guide=0x7f110197;
  public static final int add_device_smartconfig_failed_hint=0x7f110198;
  public static final int add_device_smartconfig_hint_one=0x7f110199;
  public static final int add_device_smartconfig_hint_two=0x7f11019a;
  public static final int add_device_sn_not_exist=0x7f11019b;
  public static final int add_device_soft_ap_setup=0x7f11019c;
  public static final int add_device_softap_connect_device_hotspot_fail=0x7f11019d;
  public static final int add_device_softap_dev_connect_check_tip=0x7f11019e;
  public static final int add_device_softap_dev_connect_tip=0x7f11019f;
  public static final int add_device_solid_blue=0x7f1101a0;
  public static final int add_device_solid_green=0x7f1101a1;
  public static final int add_device_solid_red=0x7f1101a2;
  /**
   * The ids from add_device_succeed through add_device_successfully are consecutive, 0x7f1101a3 to
   * 0x7f1101a5, and differ only after the shared succe prefix. A reference must match the full
   * name to pick the intended one.
   */
  public static final int add_device_succeed=0x7f1101a3;
  public static final int add_device_success_name_device=0x7f1101a4;
  public static final int add_device_successfully=0x7f1101a5;
  public static final int add_device_support_email=0x7f1101a6;
  /**
   * add_device_switch_confirm_4G and add_device_switch_confirm_4g differ only in letter case. Java
   * identifiers are case-sensitive, so these are two separate fields, 0x7f1101a7 and 0x7f1101a8.
   * Capital G sorts before lower-case g, which is why the 4G spelling takes the lower value.
   */
  public static final int add_device_switch_confirm_4G=0x7f1101a7;
  public static final int add_device_switch_confirm_4g=0x7f1101a8;
  public static final int add_device_switch_confirm_bluetooth=0x7f1101a9;
  public static final int add_device_switch_confirm_soft_ap=0x7f1101aa;
  public static final int add_device_switch_confirm_wired=0x7f1101ab;
  public static final int add_device_switch_to_4g_add=0x7f1101ac;
  public static final int add_device_switch_to_soft_ap_add=0x7f1101ad;
  public static final int add_device_switch_to_wired_add=0x7f1101ae;
  public static final int add_device_switch_to_wireless_add=0x7f1101af;
  /**
   * Only the capital-G spelling exists for the switched_to form. Writing add_device_switched_to_4g
   * will not compile, unlike the confirm pair above where both spellings are defined.
   */
  public static final int add_device_switched_to_4G=0x7f1101b0;
  public static final int add_device_switched_to_bluetooth_setup=0x7f1101b1;
  public static final int add_device_switched_to_ethernet_setup=0x7f1101b2;
  public static final int add_device_switched_to_soft_ap_setup=0x7f1101b3;
  public static final int add_device_tap_to_view_detail=0x7f1101b4;
  public static final int add_device_test_wifi_conndition=0x7f1101b5;
  public static final int add_device_time=0x7f1101b6;
  public static final int add_device_time_filter_tip=0x7f1101b7;
  public static final int add_device_timeout_add_by_qrcode=0x7f1101b8;
  public static final int add_device_timeout_init_failed=0x7f1101b9;
  public static final int add_device_timeout_light_tip9=0x7f1101ba;
  public static final int add_device_timeout_network_failed=0x7f1101bb;
  public static final int add_device_timeout_router_failed=0x7f1101bc;
  public static final int add_device_timeout_title_tip7=0x7f1101bd;
  public static final int add_device_timeout_title_tip8=0x7f1101be;
  public static final int add_device_tip_about_wifi_pwd=0x7f1101bf;
  public static final int add_device_tip_not_support_5g_1=0x7f1101c0;
  public static final int add_device_tip_not_support_5g_2=0x7f1101c1;
  public static final int add_device_tip_wifi_name=0x7f1101c2;
  public static final int add_device_title=0x7f1101c3;
  public static final int add_device_to_your_account=0x7f1101c4;
  public static final int add_device_try_again=0x7f1101c5;
  public static final int add_device_turn_up_volume_notice=0x7f1101c6;
  /**
   * add_device_type_doorbell here (0x7f1101c8) and add_devices_type_doorbell further down
   * (0x7f1101fa) differ by a single s. They are distinct ids, and swapping them compiles without
   * error.
   */
  public static final int add_device_type_chime=0x7f1101c7;
  public static final int add_device_type_doorbell=0x7f1101c8;
  public static final int add_device_unbind_warm_tip=0x7f1101c9;
  public static final int add_device_update_latest_app_popup=0x7f1101ca;
  public static final int add_device_verify_device_pwd_failed=0x7f1101cb;
  public static final int add_device_wait_to_connect_wifi=0x7f1101cc;
  public static final int add_device_wait_to_connect_wifi_failed=0x7f1101cd;
  public static final int add_device_wait_to_connect_wifi_failed_sc=0x7f1101ce;
  public static final int add_device_wifi_2_4g_only=0x7f1101cf;
  public static final int add_device_wifi_2_4g_only_tip1=0x7f1101d0;
  public static final int add_device_wifi_2_4g_only_tip2=0x7f1101d1;
  public static final int add_device_wifi_check_click=0x7f1101d2;
  public static final int add_device_wifi_config=0x7f1101d3;
  public static final int add_device_wifi_config_success=0x7f1101d4;
  public static final int add_device_wifi_ethernet=0x7f1101d5;
  public static final int add_device_wifi_guide_one=0x7f1101d6;
  public static final int add_device_wifi_guide_one_dual_band=0x7f1101d7;
  public static final int add_device_wifi_guide_three=0x7f1101d8;
  public static final int add_device_wifi_guide_two=0x7f1101d9;
  public static final int add_device_wifi_name=0x7f1101da;
  public static final int add_device_wifi_password=0x7f1101db;
  public static final int add_device_wifi_ssid=0x7f1101dc;
  public static final int add_device_will_hear_bugu=0x7f1101dd;
  public static final int add_device_will_hear_jiji=0x7f1101de;
  public static final int add_device_will_hear_volume=0x7f1101df;
  /**
   * The spelling wird is part of the identifier and must be used exactly. It sorts before
   * add_device_wired_setup because d precedes e, giving 0x7f1101e0 against 0x7f1101e1.
   */
  public static final int add_device_wird_or_wifi=0x7f1101e0;
  public static final int add_device_wired_setup=0x7f1101e1;
  public static final int add_device_without_input_sccode_tip=0x7f1101e2;
  public static final int add_device_yellow_light_twinkle=0x7f1101e3;
  /**
   * The add_devices_ names start here and sort after every add_device_ name, because the
   * underscore (0x5F) sorts below s (0x73). The run therefore continues from 0x7f1101e3 to
   * 0x7f1101e4 instead of interleaving the two prefixes.
   */
  public static final int add_devices_bind_failed=0x7f1101e4;
  public static final int add_devices_bind_repeat=0x7f1101e5;
  public static final int add_devices_bound_other_user=0x7f1101e6;
  /**
   * As with the pair above, wird sorts ahead of wired, so the yes variant gets 0x7f1101e7 and the
   * wired hints follow at 0x7f1101e8 to 0x7f1101ea.
   */
  public static final int add_devices_connect_by_wird_yes=0x7f1101e7;
  public static final int add_devices_connect_by_wired_hint=0x7f1101e8;
  public static final int add_devices_connect_by_wired_hint_one=0x7f1101e9;
  public static final int add_devices_connect_by_wired_hint_two=0x7f1101ea;
  public static final int add_devices_connected=0x7f1101eb;
  public static final int add_devices_enter_code_setup=0x7f1101ec;
  public static final int add_devices_getsn=0x7f1101ed;
  public static final int add_devices_scan_code_failed=0x7f1101ee;
  public static final int add_devices_setup_quit_hint=0x7f1101ef;
  public static final int add_devices_smartconfig_msg_no_wifi=0x7f1101f0;
  public static final int add_devices_smartconfig_network_config=0x7f1101f1;
  public static final int add_devices_smartconfig_pwd_error=0x7f1101f2;
  public static final int add_devices_smartconfig_ssid=0x7f1101f3;
  public static final int add_devices_sn_not_match_code=0x7f1101f4;
  public static final int add_devices_summer_time_hint=0x7f1101f5;
  public static final int add_devices_time_zone_default=0x7f1101f6;
  public static final int add_devices_time_zone_default_hint=0x7f1101f7;
  public static final int add_devices_timezone_failed=0x7f1101f8;
  public static final int add_devices_tips=0x7f1101f9;
  public static final int add_devices_type_doorbell=0x7f1101fa;
  public static final int add_devices_type_hub=0x7f1101fb;
  public static final int add_devices_type_wifi_camera=0x7f1101fc;
  /**
   * The add_doorbell_ group follows add_devices_ because o sorts after e. Its ids run unbroken
   * from 0x7f1101fd through 0x7f11020a.
   */
  public static final int add_doorbell_again=0x7f1101fd;
  public static final int add_doorbell_connect_failed=0x7f1101fe;
  public static final int add_doorbell_connect_result_tip_db11=0x7f1101ff;
  public static final int add_doorbell_connecting_wifi=0x7f110200;
  public static final int add_doorbell_get_wifi_failed=0x7f110201;
  public static final int add_doorbell_is_device_blue_light_on=0x7f110202;
  public static final int add_doorbell_open_hot_tip_db11=0x7f110203;
  public static final int add_doorbell_open_hot_tip_ds11=0x7f110204;
  public static final int add_doorbell_plz_open_device_wifi=0x7f110205;
  public static final int add_doorbell_wificonfig_tip=0x7f110206;
  public static final int add_doorbell_wifidetail_ignore_network=0x7f110207;
  public static final int add_doorbell_wifidetail_network_name=0x7f110208;
  public static final int add_doorbell_wifidetail_network_select=0x7f110209;
  public static final int add_doorbell_wifidetail_save_pwd=0x7f11020a;
  /**
   * No field here holds 0x7f11020b; the value jumps from 0x7f11020a to 0x7f11020c.
   */
  public static final int add_input_device_valid_code_tip=0x7f11020c;
  public static final int add_iot_change_bluetooth_notice_message=0x7f11020d;
  public static final int add_iot_change_softap_notice_message=0x7f11020e;
  public static final int add_iot_change_softap_notice_switch=0x7f11020f;
  /**
   * The two switch-direction ids are not adjacent. 0x7f110211 falls between them and 0x7f110213
   * falls after the second, and neither value is held by any field in this class.
   */
  public static final int add_iot_device_bluetooth_2_softap=0x7f110210;
  public static final int add_iot_device_softap_2_bluetooth=0x7f110212;
  public static final int add_iot_failed=0x7f110214;
  public static final int add_iot_successfully=0x7f110215;
  /**
   * Names starting add_to sort after add_iot because t follows i. adding_ names follow add_trigger
   * because the underscore sorts below i.
   */
  public static final int add_to_home_screen_failed_tip=0x7f110216;
  public static final int add_trigger=0x7f110217;
  public static final int adding_to_home_screen=0x7f110218;
  /**
   * From here the prefixes move past add and the ascending order holds across ai_, alarm_, alert_,
   * all_ and already_.
   */
  public static final int ai_detection_hint=0x7f110219;
  public static final int ai_motion_area_clear=0x7f11021a;
  public static final int ai_motion_area_clear_tip=0x7f11021b;
  public static final int ai_motion_area_detection_zone_default=0x7f11021c;
  public static final int ai_motion_area_reset=0x7f11021d;
  public static final int ai_motion_area_reset_tip=0x7f11021e;
  public static final int alarm_duration_hint=0x7f11021f;
  public static final int alarm_face_detect_correct=0x7f110220;
  public static final int alarm_large_diagram_notification_switch=0x7f110221;
  public static final int alarm_type_move=0x7f110222;
  /**
   * alert_tone starts at 0x7f110224, skipping 0x7f110223 after alarm_type_move. all_recordings
   * later skips 0x7f110226 in the same way.
   */
  public static final int alert_tone=0x7f110224;
  public static final int alert_tone_hint=0x7f110225;
  public static final int all_recordings=0x7f110227;
  public static final int already_read=0x7f110228;
  public static final int android_animations_lib_name=0x7f110229;
  /**
   * No field holds 0x7f11022a; ap_linkage_confirm_tip takes 0x7f11022b directly after
   * android_animations_lib_name at 0x7f110229.
   */
  public static final int ap_linkage_confirm_tip=0x7f11022b;
  public static final int ap_linkage_dialog_link=0x7f11022c;
  public static final int ap_linkage_failed=0x7f11022d;
  public static final int ap_linkage_max_limit=0x7f11022e;
  public static final int ap_linkage_no_ptz_tip=0x7f11022f;
  public static final int ap_linkage_success=0x7f110230;
  public static final int ap_linkage_updated=0x7f110231;
  /**
   * Despite the name, this field holds only an int id and no address text. Whatever string it
   * names lives outside this class.
   */
  public static final int app_download_url=0x7f110232;
  public static final int app_name=0x7f110233;
  public static final int app_sign_failed_tip=0x7f110234;
  public static final int app_update_down_complete=0x7f110235;
  public static final int app_update_install_tip=0x7f110236;
  public static final int app_upgrade_goto_market=0x7f110237;
  public static final int app_upgrade_hint=0x7f110238;
  public static final int app_version_update_not_update=0x7f110239;
  public static final int app_version_update_software_update=0x7f11023a;
  public static final int app_version_update_update=0x7f11023b;
  public static final int app_version_update_update_content=0x7f11023c;
  /**
   * appbar_ sorts after app_version_ because b follows the underscore in ASCII. It is followed by
   * application_name, where l sorts after b.
   */
  public static final int appbar_scrolling_view_behavior=0x7f11023d;
  public static final int application_name=0x7f11023e;
  public static final int assetfont_html=0x7f11023f;
  /**
   * The bare name audio sorts before every audio_ name because it is a prefix of them.
   */
  public static final int audio=0x7f110240;
  /**
   * Two values, 0x7f110241 and 0x7f110242, lie between audio (0x7f110240) and audio_file_cut
   * (0x7f110243), and no field in this class equals either one.
   */
  public static final int audio_file_cut=0x7f110243;
  public static final int audio_file_downloading=0x7f110244;
  /**
   * Names such as explort and not_exit are spelled exactly as declared. A corrected spelling in
   * calling code is an undefined symbol and fails to compile.
   */
  public static final int audio_file_explort=0x7f110245;
  public static final int audio_file_not_exit=0x7f110246;
  public static final int audio_file_save_fail=0x7f110247;
  public static final int audio_file_save_success=0x7f110248;
  public static final int audio_hint=0x7f110249;
  public static final int audio_visual_alarm=0x7f11024a;
  /**
   * 0x7f11024b is skipped before this field. From here to the end of the class the run is
   * unbroken: 146 fields take every value from 0x7f11024c through 0x7f1102dd.
   */
  public static final int ble_bluetooth_opened=0x7f11024c;
  public static final int ble_lock_access_add_card_failed=0x7f11024d;
  public static final int ble_lock_access_add_card_limit_failed=0x7f11024e;
  public static final int ble_lock_access_add_card_limit_invaild=0x7f11024f;
  public static final int ble_lock_access_add_card_repeat=0x7f110250;
  public static final int ble_lock_access_add_face_failed=0x7f110251;
  public static final int ble_lock_access_add_face_limit_failed=0x7f110252;
  public static final int ble_lock_access_add_finger_failed=0x7f110253;
  public static final int ble_lock_access_add_finger_limit_failed=0x7f110254;
  public static final int ble_lock_access_add_password_limit_failed=0x7f110255;
  public static final int ble_lock_access_check_work_model_error=0x7f110256;
  /**
   * The remote-unlock error ids follow alphabetical order, not the counting words in their names.
   * five is 0x7f110257, four 0x7f110258, one 0x7f110259, three 0x7f11025a and two 0x7f11025b, so
   * code must not assume that one plus one gives two.
   */
  public static final int ble_lock_access_remote_unlock_error_five=0x7f110257;
  public static final int ble_lock_access_remote_unlock_error_four=0x7f110258;
  public static final int ble_lock_access_remote_unlock_error_one=0x7f110259;
  public static final int ble_lock_access_remote_unlock_error_three=0x7f11025a;
  public static final int ble_lock_access_remote_unlock_error_two=0x7f11025b;
  public static final int ble_lock_access_revise_manager_password_error=0x7f11025c;
  public static final int ble_lock_add_device_goto_open_location_source_setting=0x7f11025d;
  public static final int ble_lock_add_step1_main_tip=0x7f11025e;
  public static final int ble_lock_admin_finger=0x7f11025f;
  public static final int ble_lock_admin_password=0x7f110260;
  /**
   * The alarm event ids run in name order from door_bell (0x7f110261) to write_error (0x7f11026b).
   * The no_info and title ids come right after because n and t sort after e.
   */
  public static final int ble_lock_alarm_info_event_door_bell=0x7f110261;
  public static final int ble_lock_alarm_info_event_forced_lock=0x7f110262;
  public static final int ble_lock_alarm_info_event_invalid_period=0x7f110263;
  public static final int ble_lock_alarm_info_event_low_power=0x7f110264;
  public static final int ble_lock_alarm_info_event_prevent_unweave=0x7f110265;
  public static final int ble_lock_alarm_info_event_read_error=0x7f110266;
  public static final int ble_lock_alarm_info_event_rtc_error=0x7f110267;
  public static final int ble_lock_alarm_info_event_silent=0x7f110268;
  public static final int ble_lock_alarm_info_event_un_auth_user=0x7f110269;
  public static final int ble_lock_alarm_info_event_un_know_error=0x7f11026a;
  public static final int ble_lock_alarm_info_event_write_error=0x7f11026b;
  public static final int ble_lock_alarm_info_no_info=0x7f11026c;
  public static final int ble_lock_alarm_info_title=0x7f11026d;
  public static final int ble_lock_auto_close_name=0x7f11026e;
  public static final int ble_lock_auto_close_time_name=0x7f11026f;
  public static final int ble_lock_auto_close_tip=0x7f110270;
  public static final int ble_lock_auto_close_title=0x7f110271;
  /**
   * The battery type ids run coincell, dryelec, face, lead, lock, which is alphabetical order.
   * Mapping a numeric battery type onto these by offset from 0x7f110272 would follow that order.
   */
  public static final int ble_lock_battery_type_coincell=0x7f110272;
  public static final int ble_lock_battery_type_dryelec=0x7f110273;
  public static final int ble_lock_battery_type_face=0x7f110274;
  public static final int ble_lock_battery_type_lead=0x7f110275;
  public static final int ble_lock_battery_type_lock=0x7f110276;
  public static final int ble_lock_call_info_no_info=0x7f110277;
  public static final int ble_lock_check_event_overstep_ability=0x7f110278;
  public static final int ble_lock_check_event_overstep_sum=0x7f110279;
  public static final int ble_lock_combined_open_door_tip=0x7f11027a;
  public static final int ble_lock_combined_open_door_title=0x7f11027b;
  public static final int ble_lock_common_connect_bind_error=0x7f11027c;
  public static final int ble_lock_common_connect_error=0x7f11027d;
  public static final int ble_lock_common_search_error=0x7f11027e;
  public static final int ble_lock_common_time_out=0x7f11027f;
  public static final int ble_lock_common_tip=0x7f110280;
  public static final int ble_lock_connected_fail=0x7f110281;
  public static final int ble_lock_connected_success=0x7f110282;
  public static final int ble_lock_connecting_sounds=0x7f110283;
  public static final int ble_lock_connecting_status_hint=0x7f110284;
  public static final int ble_lock_copy_content=0x7f110285;
  public static final int ble_lock_copy_key_tip=0x7f110286;
  public static final int ble_lock_detail_alarm_info=0x7f110287;
  public static final int ble_lock_detail_auto_close=0x7f110288;
  public static final int ble_lock_detail_combined_open_door=0x7f110289;
  public static final int ble_lock_detail_infrared_face=0x7f11028a;
  public static final int ble_lock_detail_manager_password_content=0x7f11028b;
  public static final int ble_lock_detail_manager_password_error=0x7f11028c;
  public static final int ble_lock_detail_manager_password_error_lock=0x7f11028d;
  public static final int ble_lock_detail_manager_password_error_login=0x7f11028e;
  public static final int ble_lock_detail_manager_password_setting=0x7f11028f;
  public static final int ble_lock_detail_manager_password_title=0x7f110290;
  public static final int ble_lock_detail_operating_record=0x7f110291;
  public static final int ble_lock_detail_secret_key_manager=0x7f110292;
  public static final int ble_lock_detail_work_model_setting=0x7f110293;
  /**
   * The identifier contains pfingerower exactly as written. It sorts before the power_ entries
   * because f precedes o, which places it at 0x7f110294 ahead of power_charging and power_using.
   */
  public static final int ble_lock_device_liteelec_pfingerower_charging_full=0x7f110294;
  public static final int ble_lock_device_liteelec_power_charging=0x7f110295;
  public static final int ble_lock_device_liteelec_power_using=0x7f110296;
  public static final int ble_lock_device_manager_delete=0x7f110297;
  public static final int ble_lock_device_manager_quit_upgrade_tip=0x7f110298;
  public static final int ble_lock_device_manager_upgrade_tip=0x7f110299;
  /**
   * The plain open_door_fail id (0x7f11029a) and the login_model variant (0x7f11029b) are adjacent
   * because one name is a prefix of the other.
   */
  public static final int ble_lock_device_open_door_fail=0x7f11029a;
  public static final int ble_lock_device_open_door_fail_login_model=0x7f11029b;
  public static final int ble_lock_device_rebing_tip=0x7f11029c;
  public static final int ble_lock_device_remove_tip=0x7f11029d;
  public static final int ble_lock_device_update_success_tip=0x7f11029e;
  public static final int ble_lock_error_tip_finger_or_face_not_exit=0x7f11029f;
  public static final int ble_lock_infrared_face_tip=0x7f1102a0;
  public static final int ble_lock_infrared_face_title=0x7f1102a1;
  /**
   * The add ids for card, face, fingerprint and password sit at 0x7f1102a2 to 0x7f1102a6. The
   * loading variant of add_card squeezes in at 0x7f1102a3 because it extends add_card.
   */
  public static final int ble_lock_key_add_card=0x7f1102a2;
  public static final int ble_lock_key_add_card_loading=0x7f1102a3;
  public static final int ble_lock_key_add_face=0x7f1102a4;
  public static final int ble_lock_key_add_fingerprint=0x7f1102a5;
  public static final int ble_lock_key_add_password=0x7f1102a6;
  public static final int ble_lock_key_add_update_fail=0x7f1102a7;
  public static final int ble_lock_key_add_update_success=0x7f1102a8;
  public static final int ble_lock_key_card_hint=0x7f1102a9;
  public static final int ble_lock_key_delete_success=0x7f1102aa;
  /**
   * The edit ids mirror the add ids above in the same card, face, fingerprint, password order, so
   * each is four values past the matching add id only where no extra entry intervenes. Add
   * password is 0x7f1102a6 and edit password is 0x7f1102ae.
   */
  public static final int ble_lock_key_edit_card=0x7f1102ab;
  public static final int ble_lock_key_edit_face=0x7f1102ac;
  public static final int ble_lock_key_edit_fingerprint=0x7f1102ad;
  public static final int ble_lock_key_edit_password=0x7f1102ae;
  public static final int ble_lock_key_face=0x7f1102af;
  public static final int ble_lock_key_face_hint=0x7f1102b0;
  public static final int ble_lock_key_fingerprint_hint=0x7f1102b1;
  public static final int ble_lock_key_manage_title=0x7f1102b2;
  public static final int ble_lock_key_password_reset=0x7f1102b3;
  public static final int ble_lock_key_password_reset_again=0x7f1102b4;
  public static final int ble_lock_key_password_rule_tip=0x7f1102b5;
  public static final int ble_lock_key_password_setting=0x7f1102b6;
  public static final int ble_lock_lin_secret_key_count_tip=0x7f1102b7;
  public static final int ble_lock_low_battery_tip=0x7f1102b8;
  public static final int ble_lock_main_help=0x7f1102b9;
  public static final int ble_lock_main_title=0x7f1102ba;
  /**
   * The delete-confirm ids for card, face, finger and password run 0x7f1102bb to 0x7f1102be. The
   * key type names that follow use the same order at 0x7f1102bf to 0x7f1102c2, so each pair is
   * four apart.
   */
  public static final int ble_lock_manager_key_delete_card_sure_message=0x7f1102bb;
  public static final int ble_lock_manager_key_delete_face_sure_message=0x7f1102bc;
  public static final int ble_lock_manager_key_delete_finger_sure_message=0x7f1102bd;
  public static final int ble_lock_manager_key_delete_password_sure_message=0x7f1102be;
  public static final int ble_lock_manager_key_type_card_name=0x7f1102bf;
  public static final int ble_lock_manager_key_type_face_name=0x7f1102c0;
  public static final int ble_lock_manager_key_type_fingerprint_name=0x7f1102c1;
  public static final int ble_lock_manager_key_type_password_name=0x7f1102c2;
  public static final int ble_lock_manager_lowpower_to_upgrade=0x7f1102c3;
  public static final int ble_lock_manager_password_reset_title=0x7f1102c4;
  /**
   * The word bule is part of the declared name and must be spelled that way in references.
   */
  public static final int ble_lock_message_content_bule_lock_open_door=0x7f1102c5;
  public static final int ble_lock_no_key_content=0x7f1102c6;
  public static final int ble_lock_operate_long_click_open=0x7f1102c7;
  public static final int ble_lock_operate_long_click_open_success=0x7f1102c8;
  public static final int ble_lock_operate_long_click_opening=0x7f1102c9;
  public static final int ble_lock_over_time=0x7f1102ca;
  public static final int ble_lock_power_quit_hint=0x7f1102cb;
  public static final int ble_lock_reconnection_hint=0x7f1102cc;
  public static final int ble_lock_remove_device_after_reset_tip=0x7f1102cd;
  public static final int ble_lock_secret_key_fetch_failed=0x7f1102ce;
  public static final int ble_lock_share_dialog_tip=0x7f1102cf;
  public static final int ble_lock_share_key=0x7f1102d0;
  public static final int ble_lock_share_tip_with_num=0x7f1102d1;
  public static final int ble_lock_system_connect_lock_hint=0x7f1102d2;
  public static final int ble_lock_system_enter_power_model_error=0x7f1102d3;
  public static final int ble_lock_system_timing_error=0x7f1102d4;
  public static final int ble_lock_unlock_info_no_info=0x7f1102d5;
  public static final int ble_lock_unlock_record_title=0x7f1102d6;
  public static final int ble_lock_use_info_no_info=0x7f1102d7;
  public static final int ble_lock_use_record_title=0x7f1102d8;
  /**
   * The user_record ids close the class in name order: add_user, then the auth_ entries for ble,
   * card_face, card_finger and finger_face.
   */
  public static final int ble_lock_user_record_add_user=0x7f1102d9;
  public static final int ble_lock_user_record_auth_ble=0x7f1102da;
  public static final int ble_lock_user_record_auth_card_face=0x7f1102db;
  public static final int ble_lock_user_record_auth_card_finger=0x7f1102dc;
  /**
   * This is the highest value in the class, 0x7f1102dd, ending the contiguous run that began at
   * 0x7f11024c.
   */
  public static final int ble_lock_user_record_auth_finger_face=0x7f1102dd;
}
