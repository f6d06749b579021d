/*
 * Maps string-resource names to fixed int identifiers, so Java code can name a text entry by
 * symbol instead of by raw number. Every member is a public static final int. Callers read the
 * values straight through the class without creating an instance, and the compiler folds each
 * value into the code that reads it. The 372 values rise in declaration order from 2131821734 to
 * 2131822110, mostly one apart, with five numbers in that span left unassigned. No member holds
 * changing state and there is no call order to respect; the only contract is that each name keeps
 * the number its users were compiled with.
 */
package com.mm.android.report;

/**
 * Final with only static members, so it is never subclassed and never needs an instance. The $ is
 * an ordinary identifier character, and it matches the binary name the JVM gives a nested class
 * string inside a class R in this package, so Class.forName("com.mm.android.report.R$string")
 * reaches this class. Each field is a compile-time constant, so javac copies the number into every
 * class that reads it. A caller compiled against one value keeps that value until the caller
 * itself is recompiled.
 */
public final class R$string {

    /**
     * Lowest value in the class. Neighbours here differ by one: config_again is 2131821734 and the
     * next field, confirm_del_this_scene_tip, is 2131821735. The first run climbs one step per
     * declaration until the hole after current_location.
     */
    public final static int config_again = 2131821734;

    public final static int confirm_del_this_scene_tip = 2131821735;

    public final static int confirm_synchronization = 2131821736;

    public final static int connecting_device_hotspot = 2131821737;

    public final static int contact_sensor = 2131821738;

    public final static int continue_and_agree_tip = 2131821739;

    /**
     * copying_tip2 and copying_tip3 share a stem, but the digit in a name never appears in its
     * value. They are the separate numbers 2131821740 and 2131821741, and they sit one apart only
     * because of their place in the order.
     */
    public final static int copying_tip2 = 2131821740;

    public final static int copying_tip3 = 2131821741;

    public final static int country_or_region = 2131821742;

    public final static int country_or_region_tip = 2131821743;

    public final static int country_permission_explain_access_location = 2131821744;

    public final static int country_tip_content = 2131821745;

    public final static int country_tip_title = 2131821746;

    public final static int create_inteligent_scene_step = 2131821747;

    /**
     * current_location, 2131821748, ends the first unbroken run. The next field jumps to
     * 2131821750, so 2131821749 is not declared in this class. Walking ids by adding 1 from here
     * gives a number with no name below.
     */
    public final static int current_location = 2131821748;

    /**
     * date_format_hint restarts the sequence at 2131821750, and the run goes on one per field
     * through default_talk_sound_tip_1 at 2131821763.
     */
    public final static int date_format_hint = 2131821750;

    public final static int debug_model = 2131821751;

    public final static int debug_model_tip = 2131821752;

    public final static int declare_agree = 2131821753;

    public final static int declare_cloud_service_terms = 2131821754;

    public final static int declare_msg = 2131821755;

    public final static int declare_oem_msg = 2131821756;

    public final static int declare_oem_no_cloud_msg = 2131821757;

    public final static int declare_title = 2131821758;

    public final static int default_device_password_illustration = 2131821759;

    public final static int default_loading_msg = 2131821760;

    public final static int default_talk_sound = 2131821761;

    public final static int default_talk_sound_tip = 2131821762;

    /**
     * Last of its run: default_talk_sound_tip_1 is 2131821763 while detection is 2131821765. That
     * leaves 2131821764 unassigned here, the second of five holes between the lowest and highest
     * values.
     */
    public final static int default_talk_sound_tip_1 = 2131821763;

    /**
     * detection, 2131821765, starts the longest unbroken run in the class, 253 fields ending at
     * 2131822017. Inside it, a field's value equals 2131821765 plus the number of declarations
     * between detection and that field.
     */
    public final static int detection = 2131821765;

    public final static int detection_hint = 2131821766;

    public final static int dev_encryption_if_live_content = 2131821767;

    public final static int dev_encryption_live_content = 2131821768;

    public final static int dev_encryption_modify_content = 2131821769;

    public final static int dev_encryption_password_rule_hint = 2131821770;

    public final static int dev_encryption_password_rule_toast = 2131821771;

    /**
     * dev_encryption_risk_tip_content (2131821772), device_encryption_risk_tip_content
     * (2131821834) and device_manager_encryption_risk_tip_content (2131822073) are three distinct
     * ids despite near-identical names. Swapping one for another still compiles, since all are
     * plain int, but it resolves a different entry.
     */
    public final static int dev_encryption_risk_tip_content = 2131821772;

    public final static int dev_encryption_risk_tip_title = 2131821773;

    public final static int dev_encryption_share_message = 2131821774;

    public final static int dev_encryption_success = 2131821775;

    public final static int device_access_mode = 2131821776;

    public final static int device_add_info = 2131821777;

    public final static int device_add_lock_tag = 2131821778;

    public final static int device_add_save_qr_card = 2131821779;

    public final static int device_add_save_qr_card_tip = 2131821780;

    public final static int device_add_save_qr_question_tip_content = 2131821781;

    public final static int device_add_save_qr_question_tip_title = 2131821782;

    /**
     * Being constant expressions, these fields can serve as case labels in a switch on an int.
     * Labels in one switch must differ, and any set of labels taken from this class meets that,
     * because the values strictly increase and no two are equal.
     */
    public final static int device_add_scan_error = 2131821783;

    public final static int device_alert_hint_local_network_disconnect = 2131821784;

    public final static int device_alkelec_power_using = 2131821785;

    public final static int device_ap_pair_succeed_goto_linkage_tip = 2131821786;

    public final static int device_battery_powered = 2131821787;

    public final static int device_batttery_abnormal = 2131821788;

    public final static int device_ble_lock_title = 2131821789;

    public final static int device_center = 2131821790;

    public final static int device_center_devices_description = 2131821791;

    public final static int device_center_groups_description = 2131821792;

    public final static int device_charging = 2131821793;

    public final static int device_common_abnormal_tip = 2131821794;

    public final static int device_common_operate_fail_try_again = 2131821795;

    public final static int device_count_connect_max = 2131821796;

    public final static int device_creat_debug_over_max = 2131821797;

    public final static int device_db10_deed_upgrade = 2131821798;

    public final static int device_db10_force_upgrade_tip = 2131821799;

    public final static int device_detail = 2131821800;

    public final static int device_detail_add_quick_responses = 2131821801;

    public final static int device_detail_add_quick_responses_alert = 2131821802;

    /**
     * The three quick-responses entries, 2131821801 to 2131821803, are independent numbers.
     * Holding the id of the prompt gives no way to reach the alert or clear-tip id except through
     * their own names.
     */
    public final static int device_detail_add_quick_responses_clear_tip = 2131821803;

    public final static int device_detail_detection_general_activity_zone = 2131821804;

    public final static int device_detail_detection_human_activity_zone = 2131821805;

    public final static int device_detail_detection_motion_sensitivity = 2131821806;

    public final static int device_detail_detection_setection_schedule = 2131821807;

    public final static int device_detail_more_active_led_on_detection = 2131821808;

    /**
     * Nothing ties a field to a kind of resource at the type level. device_detail_night_vision_tip
     * is just the int 2131821809, so it can be passed wherever any int is accepted, and the
     * compiler will not flag a mix-up with an id of another kind.
     */
    public final static int device_detail_night_vision_tip = 2131821809;

    public final static int device_detail_quick_responses = 2131821810;

    public final static int device_detail_quick_responses_title = 2131821811;

    public final static int device_detail_spotlight_activate_spotlight = 2131821812;

    public final static int device_detail_spotlight_brightness = 2131821813;

    public final static int device_detail_spotlight_mode = 2131821814;

    /**
     * The seven device_detail_spotlight_ fields fill 2131821812 to 2131821818 with no gap. The two
     * mode choices, flicker at 2131821815 and long at 2131821816, stay distinct, so a stored
     * choice can be told apart by comparing ints.
     */
    public final static int device_detail_spotlight_mode_flicker = 2131821815;

    public final static int device_detail_spotlight_mode_long = 2131821816;

    public final static int device_detail_spotlight_night_mode = 2131821817;

    public final static int device_detail_spotlight_night_mode_schedule = 2131821818;

    public final static int device_detail_video_setting = 2131821819;

    public final static int device_detail_video_setting_hdr = 2131821820;

    public final static int device_detail_video_setting_hdr_description = 2131821821;

    public final static int device_direct_power_supply = 2131821822;

    public final static int device_display_big_view = 2131821823;

    public final static int device_display_small_view = 2131821824;

    public final static int device_display_switch_tip = 2131821825;

    public final static int device_disturb_state_failed = 2131821826;

    public final static int device_disturb_state_off = 2131821827;

    public final static int device_disturb_state_on = 2131821828;

    public final static int device_disturb_tip = 2131821829;

    /**
     * device_doorlock_anti_lock through device_doorlock_not_closed take 2131821830 to 2131821833,
     * and a matching four under device_lock_ follow at 2131821885 to 2131821888. The offset of 55
     * between the blocks comes only from where the other names fall in the order, not from any
     * rule in this class.
     */
    public final static int device_doorlock_anti_lock = 2131821830;

    public final static int device_doorlock_be_closed = 2131821831;

    public final static int device_doorlock_false_lock = 2131821832;

    public final static int device_doorlock_not_closed = 2131821833;

    public final static int device_encryption_risk_tip_content = 2131821834;

    public final static int device_error_logs_title = 2131821835;

    public final static int device_finished_charging = 2131821836;

    public final static int device_home_search_device = 2131821837;

    public final static int device_home_set_password_content = 2131821838;

    public final static int device_home_set_password_hint = 2131821839;

    public final static int device_home_set_password_title = 2131821840;

    public final static int device_human_detection_sensitivity = 2131821841;

    public final static int device_in_root_environment = 2131821842;

    public final static int device_is_dormant = 2131821843;

    /**
     * The three device_lorreno_family_ fields, 2131821844 to 2131821846, sit before
     * device_linkage_max_limit at 2131821847 even though their names sort after it. In this class
     * the numbers, not the spelling, set the order.
     */
    public final static int device_lorreno_family_pir = 2131821844;

    public final static int device_lorreno_family_socket = 2131821845;

    public final static int device_lorreno_family_title = 2131821846;

    public final static int device_linkage_max_limit = 2131821847;

    public final static int device_list_ap_child_defend_off = 2131821848;

    public final static int device_list_ap_child_defend_on = 2131821849;

    public final static int device_list_channel_child_online = 2131821850;

    public final static int device_list_electricity_failed = 2131821851;

    public final static int device_list_electricity_last_time = 2131821852;

    public final static int device_list_mode_channel_tip = 2131821853;

    public final static int device_list_mode_device_tip = 2131821854;

    public final static int device_list_my_aps = 2131821855;

    public final static int device_list_my_aps_device_name = 2131821856;

    public final static int device_list_my_aps_expand_tip = 2131821857;

    public final static int device_list_no_ap_tip = 2131821858;

    public final static int device_list_no_camera_tip = 2131821859;

    public final static int device_list_no_device_shop = 2131821860;

    public final static int device_list_no_device_tip = 2131821861;

    public final static int device_list_no_more_data = 2131821862;

    public final static int device_list_refresh_tip = 2131821863;

    public final static int device_list_shared = 2131821864;

    public final static int device_list_wifi_failed = 2131821865;

    public final static int device_list_wifi_strength = 2131821866;

    public final static int device_liteelec_power_charging = 2131821867;

    public final static int device_liteelec_power_charging_full = 2131821868;

    public final static int device_liteelec_power_using = 2131821869;

    public final static int device_live_close_seed_share_msg = 2131821870;

    public final static int device_live_share_close_live_failed = 2131821871;

    public final static int device_live_share_close_live_share_menu = 2131821872;

    public final static int device_live_share_close_live_success = 2131821873;

    public final static int device_live_share_continue_share_menu = 2131821874;

    public final static int device_live_share_not_install_qq_zone = 2131821875;

    public final static int device_live_share_not_install_sina_weibo = 2131821876;

    public final static int device_live_share_not_install_weixin = 2131821877;

    public final static int device_live_share_set_end_time_failed = 2131821878;

    public final static int device_live_share_set_live_time_menu = 2131821879;

    public final static int device_live_share_set_valid_period_first = 2131821880;

    public final static int device_live_share_url_invalid = 2131821881;

    public final static int device_live_sharing = 2131821882;

    public final static int device_live_valid_period_to = 2131821883;

    public final static int device_lock = 2131821884;

    public final static int device_lock_anti_lock = 2131821885;

    public final static int device_lock_be_closed = 2131821886;

    public final static int device_lock_false_lock = 2131821887;

    public final static int device_lock_not_closed = 2131821888;

    public final static int device_log_upload = 2131821889;

    public final static int device_login_weixin_add_device_confirm = 2131821890;

    public final static int device_login_weixin_add_device_content = 2131821891;

    public final static int device_low_batter_mode = 2131821892;

    /**
     * A worked case of the run that began at detection: device_main_no_login_tip is 128
     * declarations after detection, and 2131821765 + 128 = 2131821893, its value.
     */
    public final static int device_main_no_login_tip = 2131821893;

    public final static int device_manage_audio_alert = 2131821894;

    public final static int device_manage_chime_voice = 2131821895;

    public final static int device_manage_event_alert = 2131821896;

    public final static int device_manage_event_schedule = 2131821897;

    public final static int device_manage_local_storage_description = 2131821898;

    public final static int device_manage_local_storage_selected = 2131821899;

    public final static int device_manage_montion_voice = 2131821900;

    public final static int device_manage_snooze_alert = 2131821901;

    public final static int device_manage_snooze_alert_descritption = 2131821902;

    public final static int device_manage_snooze_period_schedule_description = 2131821903;

    public final static int device_manage_snooze_period_selected = 2131821904;

    /**
     * device_manage_third_part_ringtone_length (2131821905) closes the device_manage_ group, and
     * the next field begins the device_manager_ names at 2131821906. The prefixes differ by one
     * letter, and each name still maps to its own number.
     */
    public final static int device_manage_third_part_ringtone_length = 2131821905;

    public final static int device_manager_ab_alarm_sound = 2131821906;

    public final static int device_manager_ab_alarm_sound_tip = 2131821907;

    public final static int device_manager_abnormal = 2131821908;

    public final static int device_manager_add_linkage_header_detail_title = 2131821909;

    public final static int device_manager_add_linkage_header_title = 2131821910;

    public final static int device_manager_add_linkage_tip = 2131821911;

    public final static int device_manager_add_linkage_tip_title = 2131821912;

    public final static int device_manager_add_linkage_title = 2131821913;

    public final static int device_manager_add_period = 2131821914;

    public final static int device_manager_add_period_full = 2131821915;

    public final static int device_manager_add_period_repetition = 2131821916;

    public final static int device_manager_add_reply_ringstone = 2131821917;

    public final static int device_manager_add_ringtone = 2131821918;

    public final static int device_manager_advanced_setting = 2131821919;

    public final static int device_manager_ai_service_invalid_tip = 2131821920;

    public final static int device_manager_ai_service_pause_tip = 2131821921;

    public final static int device_manager_alarm_duration = 2131821922;

    public final static int device_manager_alarm_duration_description = 2131821923;

    public final static int device_manager_alarm_link_ap = 2131821924;

    public final static int device_manager_alarm_link_device = 2131821925;

    public final static int device_manager_alarm_linkage_siren = 2131821926;

    public final static int device_manager_alarm_linkage_white_light_enable_des = 2131821927;

    public final static int device_manager_alarm_message_warn = 2131821928;

    public final static int device_manager_alarm_message_warn_des = 2131821929;

    public final static int device_manager_alarm_pir = 2131821930;

    public final static int device_manager_alarm_sound = 2131821931;

    public final static int device_manager_alarm_sound_duration = 2131821932;

    public final static int device_manager_alarm_white = 2131821933;

    public final static int device_manager_alkaline_battery = 2131821934;

    public final static int device_manager_animal_detect = 2131821935;

    public final static int device_manager_announcements = 2131821936;

    public final static int device_manager_ap_delete_linkage_tip = 2131821937;

    public final static int device_manager_ap_key_rename_not_null = 2131821938;

    public final static int device_manager_ap_keys_manager = 2131821939;

    public final static int device_manager_ap_linkage_confirm_tip = 2131821940;

    public final static int device_manager_ap_linkage_max_limit = 2131821941;

    public final static int device_manager_ap_linkage_null_tip = 2131821942;

    public final static int device_manager_ap_linkage_tip = 2131821943;

    public final static int device_manager_ap_ringstone = 2131821944;

    public final static int device_manager_ap_share = 2131821945;

    public final static int device_manager_ap_snap_key_share = 2131821946;

    public final static int device_manager_ap_snap_key_used_time = 2131821947;

    public final static int device_manager_ap_snap_key_wait_obtain_down_tip = 2131821948;

    public final static int device_manager_apn = 2131821949;

    public final static int device_manager_arm_delayed = 2131821950;

    /**
     * Eight device_manager_audio_encode_ fields run from 2131821951 to 2131821958, one per variant
     * of name. The v2 and v3 forms are separate numbers, so code that picks a variant has to name
     * the matching field; it cannot derive one from another.
     */
    public final static int device_manager_audio_encode_control = 2131821951;

    public final static int device_manager_audio_encode_control_ctip = 2131821952;

    public final static int device_manager_audio_encode_control_new_ctip = 2131821953;

    public final static int device_manager_audio_encode_control_new_tip = 2131821954;

    public final static int device_manager_audio_encode_control_tip = 2131821955;

    public final static int device_manager_audio_encode_v2_control_new_tip = 2131821956;

    public final static int device_manager_audio_encode_v2_control_tip = 2131821957;

    public final static int device_manager_audio_encode_v3_control_new_tip = 2131821958;

    public final static int device_manager_auto_zoom = 2131821959;

    public final static int device_manager_away_delay_setting = 2131821960;

    public final static int device_manager_call_record = 2131821961;

    public final static int device_manager_call_status_answer = 2131821962;

    public final static int device_manager_call_status_refuse = 2131821963;

    public final static int device_manager_camera_cover = 2131821964;

    public final static int device_manager_camera_cover_open_tip = 2131821965;

    public final static int device_manager_cancel_relate = 2131821966;

    public final static int device_manager_cancel_relate_failed = 2131821967;

    public final static int device_manager_cancel_relate_success = 2131821968;

    public final static int device_manager_captcha_sent_to_email = 2131821969;

    public final static int device_manager_captcha_sent_to_email_tip = 2131821970;

    public final static int device_manager_captcha_sent_to_phone = 2131821971;

    public final static int device_manager_captcha_sent_to_phone_tip = 2131821972;

    public final static int device_manager_car_detect = 2131821973;

    public final static int device_manager_carrier = 2131821974;

    public final static int device_manager_carrier_settings = 2131821975;

    public final static int device_manager_carrier_settings_tip = 2131821976;

    public final static int device_manager_china = 2131821977;

    public final static int device_manager_choose_right_address = 2131821978;

    public final static int device_manager_choose_type = 2131821979;

    public final static int device_manager_cloud_storage_about_to_expire = 2131821980;

    public final static int device_manager_cloud_storage_pause_tip = 2131821981;

    public final static int device_manager_cloud_storage_using = 2131821982;

    public final static int device_manager_collection_cruise = 2131821983;

    public final static int device_manager_collection_remain_time = 2131821984;

    public final static int device_manager_common = 2131821985;

    public final static int device_manager_common_is_save = 2131821986;

    public final static int device_manager_common_remind = 2131821987;

    public final static int device_manager_compatible_mode = 2131821988;

    public final static int device_manager_connect = 2131821989;

    public final static int device_manager_connected_wifi = 2131821990;

    public final static int device_manager_contact = 2131821991;

    public final static int device_manager_contact_phones = 2131821992;

    public final static int device_manager_contact_phones_max_tip = 2131821993;

    public final static int device_manager_continue_relate = 2131821994;

    public final static int device_manager_continue_video = 2131821995;

    public final static int device_manager_cover_setting = 2131821996;

    public final static int device_manager_cross_top_tip = 2131821997;

    public final static int device_manager_cruise_remind_collection_count_tip = 2131821998;

    public final static int device_manager_cruise_remind_dialog_title = 2131821999;

    public final static int device_manager_cruise_remind_set_period_tip = 2131822000;

    public final static int device_manager_cruise_remind_set_remain_time_tip = 2131822001;

    public final static int device_manager_current_version = 2131822002;

    public final static int device_manager_current_volume = 2131822003;

    public final static int device_manager_custom = 2131822004;

    public final static int device_manager_dahua_chime = 2131822005;

    public final static int device_manager_dahua_chime_config = 2131822006;

    public final static int device_manager_day = 2131822007;

    public final static int device_manager_default_defence_period_tip = 2131822008;

    public final static int device_manager_defence_setting = 2131822009;

    public final static int device_manager_defence_time = 2131822010;

    public final static int device_manager_defence_tips = 2131822011;

    public final static int device_manager_delayed_time = 2131822012;

    public final static int device_manager_delayed_time_description = 2131822013;

    public final static int device_manager_delete_ap = 2131822014;

    public final static int device_manager_delete_device = 2131822015;

    public final static int device_manager_delete_device_and_cloud_data = 2131822016;

    /**
     * device_manager_delete_device_and_cloud_data_tip is 2131822017, and the next field,
     * device_manager_delete_device_no_use, is 2131822019. So 2131822018 is not declared: the third
     * hole, and the end of the 253-field run from detection.
     */
    public final static int device_manager_delete_device_and_cloud_data_tip = 2131822017;

    public final static int device_manager_delete_device_no_use = 2131822019;

    public final static int device_manager_delete_gateway_tip = 2131822020;

    public final static int device_manager_delete_gateway_warn = 2131822021;

    public final static int device_manager_delete_ipc_tip = 2131822022;

    public final static int device_manager_delete_nvr_tip = 2131822023;

    public final static int device_manager_delete_nvr_with_gateway_tip = 2131822024;

    public final static int device_manager_delete_remote_device_tip = 2131822025;

    public final static int device_manager_detection_distance = 2131822026;

    public final static int device_manager_detection_rule_set = 2131822027;

    public final static int device_manager_device_ai_car = 2131822028;

    public final static int device_manager_device_ai_car_tip = 2131822029;

    public final static int device_manager_device_ai_human = 2131822030;

    public final static int device_manager_device_ai_human_tip = 2131822031;

    public final static int device_manager_device_electric = 2131822032;

    public final static int device_manager_device_human_car = 2131822033;

    public final static int device_manager_device_infrared_light = 2131822034;

    public final static int device_manager_device_infrared_light_ture = 2131822035;

    public final static int device_manager_device_label = 2131822036;

    public final static int device_manager_device_label_save = 2131822037;

    public final static int device_manager_device_led_light = 2131822038;

    public final static int device_manager_device_light = 2131822039;

    public final static int device_manager_device_log = 2131822040;

    public final static int device_manager_device_log_tip = 2131822041;

    public final static int device_manager_device_login_mode = 2131822042;

    public final static int device_manager_device_manager = 2131822043;

    public final static int device_manager_device_model = 2131822044;

    /**
     * device_manager_device_name, 2131822045, is followed by device_manager_device_password at
     * 2131822047, so 2131822046 has no field here, the fourth hole.
     */
    public final static int device_manager_device_name = 2131822045;

    public final static int device_manager_device_password = 2131822047;

    public final static int device_manager_device_reboot = 2131822048;

    public final static int device_manager_device_reboot_dialog_ctip = 2131822049;

    public final static int device_manager_device_reboot_tip = 2131822050;

    public final static int device_manager_device_ring_name_is_null = 2131822051;

    public final static int device_manager_device_ringstone = 2131822052;

    public final static int device_manager_device_sn = 2131822053;

    public final static int device_manager_device_transfer = 2131822054;

    public final static int device_manager_device_transfer_failed = 2131822055;

    public final static int device_manager_device_transfer_succeed = 2131822056;

    public final static int device_manager_dial_number = 2131822057;

    public final static int device_manager_disarm_failed = 2131822058;

    public final static int device_manager_disarm_succuss = 2131822059;

    public final static int device_manager_door_detector = 2131822060;

    public final static int device_manager_doorbell_call = 2131822061;

    public final static int device_manager_doorbell_call_tip = 2131822062;

    public final static int device_manager_downloading = 2131822063;

    public final static int device_manager_draw_detect_area = 2131822064;

    public final static int device_manager_draw_rule_line = 2131822065;

    public final static int device_manager_duration = 2131822066;

    public final static int device_manager_dusk_to_dawn = 2131822067;

    public final static int device_manager_dusk_to_dawn_mode_tip = 2131822068;

    public final static int device_manager_electronic_chime = 2131822069;

    public final static int device_manager_encryption_ipc_tip = 2131822070;

    public final static int device_manager_encryption_nvr_tip = 2131822071;

    public final static int device_manager_encryption_password_rule = 2131822072;

    public final static int device_manager_encryption_risk_tip_content = 2131822073;

    public final static int device_manager_encryption_risk_tip_title = 2131822074;

    public final static int device_manager_encryption_success = 2131822075;

    public final static int device_manager_end_time_less_than_start = 2131822076;

    public final static int device_manager_equipment_experience_plan = 2131822077;

    public final static int device_manager_equipment_experience_plan_tip = 2131822078;

    public final static int device_manager_everyday = 2131822079;

    public final static int device_manager_everyday_tip = 2131822080;

    public final static int device_manager_exit = 2131822081;

    public final static int device_manager_face_opening = 2131822082;

    public final static int device_manager_face_opening_des = 2131822083;

    public final static int device_manager_face_opening_dialog_tip = 2131822084;

    public final static int device_manager_fill_light = 2131822085;

    public final static int device_manager_find_by_email = 2131822086;

    public final static int device_manager_find_by_phone = 2131822087;

    public final static int device_manager_floodlight_guidance = 2131822088;

    public final static int device_manager_format = 2131822089;

    public final static int device_manager_format_fail = 2131822090;

    public final static int device_manager_format_start = 2131822091;

    public final static int device_manager_format_success = 2131822092;

    public final static int device_manager_formatting = 2131822093;

    /**
     * device_manager_fri (2131822094) and device_manager_friday (2131822095) are separate ids.
     * Which one a caller passes decides which entry is used, though both are accepted alike as
     * ints.
     */
    public final static int device_manager_fri = 2131822094;

    public final static int device_manager_friday = 2131822095;

    public final static int device_manager_from_photograph = 2131822096;

    public final static int device_manager_general_video = 2131822097;

    public final static int device_manager_get_valid_code_failed = 2131822098;

    public final static int device_manager_has_been_used = 2131822099;

    public final static int device_manager_high = 2131822100;

    public final static int device_manager_hijack_key = 2131822101;

    public final static int device_manager_hovering_alarm = 2131822102;

    public final static int device_manager_hovering_alarm_tip = 2131822103;

    public final static int device_manager_hovering_distance_near = 2131822104;

    public final static int device_manager_hovering_distance_remote = 2131822105;

    public final static int device_manager_hovering_staytime_zore = 2131822106;

    /**
     * device_manager_human_detect, 2131822107, closes the last run before a hole.
     * device_manager_ignore_failed is 2131822109, so 2131822108 is absent, the fifth hole.
     */
    public final static int device_manager_human_detect = 2131822107;

    public final static int device_manager_ignore_failed = 2131822109;

    /**
     * Highest value. From 2131821734 to 2131822110 lie 2131822110 - 2131821734 + 1 = 377 numbers.
     * Taking away the five missing ones (2131821749, 2131821764, 2131822018, 2131822046,
     * 2131822108) leaves 372, which matches the number of fields. The top value is 15661537 below
     * Integer.MAX_VALUE (2147483647), so every value here is a positive int.
     */
    public final static int device_manager_ignore_succuss = 2131822110;

}
