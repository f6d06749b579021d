/*
 * Maps each name to a fixed int value: every member is a public static final int initialised with
 * a literal, so there is no logic, no shared mutable state and no required call order. All 362
 * values are distinct and lie between 2131822042 and 2131822410. From the fourth declaration on,
 * the values rise in listing order, and that order is the character order of the names, so
 * neighbours in sort order also hold neighbouring numbers. Because the fields are constant
 * variables, javac copies each value into every class that reads it, so a changed value only
 * reaches readers that are recompiled.
 */
package com.mm.android.robot;

/**
 * Final with no declared constructor, so Java supplies a public no-argument one, but no instance
 * is needed because every field is static and read through the class name. Since each initializer
 * is an int literal, a read is a compile-time constant expression: it can serve as a switch case
 * label, and it does not trigger initialization of this class at run time.
 */
public final class R$string {
    /**
     * Declared first but valued 2131822081, which places it between device_manager_everyday_tip
     * (2131822080) and device_manager_face_opening (2131822082); its number follows the name's
     * sorted position, not where it is declared.
     */
    public static final int device_manager_exit = 2131822081;
    /**
     * This field and the next are also out of listing order: 2131822308 and 2131822309 fall
     * between device_manager_saturday (2131822307) and device_manager_sc_code (2131822310),
     * matching "sat" < "saturday" < "save" < "sc" in character order.
     */
    public static final int device_manager_save_failed = 2131822308;
    public static final int device_manager_save_success = 2131822309;
    /**
     * Smallest value in the class, and the point from which the numbers climb with each following
     * line. Any two names sharing one value would be indistinguishable to code that compares these
     * identifiers, so every value in the range must stay unique.
     */
    public static final int device_manager_device_login_mode = 2131822042;
    public static final int device_manager_device_manager = 2131822043;
    public static final int device_manager_device_model = 2131822044;
    public static final int device_manager_device_name = 2131822045;
    /**
     * device_name is 2131822045 and device_password is 2131822047, so 2131822046 belongs to no
     * field here. The same holds for 2131822108, 2131822197, 2131822240, 2131822241, 2131822281
     * and 2131822398, seven values in all. One identifier therefore cannot be derived from another
     * by adding an offset.
     */
    public static final int device_manager_device_password = 2131822047;
    public static final int device_manager_device_reboot = 2131822048;
    public static final int device_manager_device_reboot_dialog_ctip = 2131822049;
    public static final int device_manager_device_reboot_tip = 2131822050;
    public static final int device_manager_device_ring_name_is_null = 2131822051;
    public static final int device_manager_device_ringstone = 2131822052;
    public static final int device_manager_device_sn = 2131822053;
    public static final int device_manager_device_transfer = 2131822054;
    public static final int device_manager_device_transfer_failed = 2131822055;
    public static final int device_manager_device_transfer_succeed = 2131822056;
    public static final int device_manager_dial_number = 2131822057;
    public static final int device_manager_disarm_failed = 2131822058;
    public static final int device_manager_disarm_succuss = 2131822059;
    public static final int device_manager_door_detector = 2131822060;
    public static final int device_manager_doorbell_call = 2131822061;
    public static final int device_manager_doorbell_call_tip = 2131822062;
    public static final int device_manager_downloading = 2131822063;
    public static final int device_manager_draw_detect_area = 2131822064;
    public static final int device_manager_draw_rule_line = 2131822065;
    public static final int device_manager_duration = 2131822066;
    public static final int device_manager_dusk_to_dawn = 2131822067;
    public static final int device_manager_dusk_to_dawn_mode_tip = 2131822068;
    public static final int device_manager_electronic_chime = 2131822069;
    public static final int device_manager_encryption_ipc_tip = 2131822070;
    public static final int device_manager_encryption_nvr_tip = 2131822071;
    public static final int device_manager_encryption_password_rule = 2131822072;
    public static final int device_manager_encryption_risk_tip_content = 2131822073;
    public static final int device_manager_encryption_risk_tip_title = 2131822074;
    public static final int device_manager_encryption_success = 2131822075;
    public static final int device_manager_end_time_less_than_start = 2131822076;
    public static final int device_manager_equipment_experience_plan = 2131822077;
    public static final int device_manager_equipment_experience_plan_tip = 2131822078;
    /**
     * everyday (2131822079) and everyday_tip (2131822080) are adjacent. A name sorts directly
     * before a longer name that extends it, so base and _tip pairs such as hovering_alarm
     * (2131822102) and hovering_alarm_tip (2131822103) sit side by side.
     */
    public static final int device_manager_everyday = 2131822079;
    public static final int device_manager_everyday_tip = 2131822080;
    public static final int device_manager_face_opening = 2131822082;
    public static final int device_manager_face_opening_des = 2131822083;
    public static final int device_manager_face_opening_dialog_tip = 2131822084;
    public static final int device_manager_fill_light = 2131822085;
    public static final int device_manager_find_by_email = 2131822086;
    public static final int device_manager_find_by_phone = 2131822087;
    public static final int device_manager_floodlight_guidance = 2131822088;
    public static final int device_manager_format = 2131822089;
    public static final int device_manager_format_fail = 2131822090;
    public static final int device_manager_format_start = 2131822091;
    public static final int device_manager_format_success = 2131822092;
    public static final int device_manager_formatting = 2131822093;
    /**
     * fri (2131822094) and friday (2131822095) are adjacent for the same prefix reason, as are mon
     * and monday (2131822191, 2131822192), sat and saturday (2131822306, 2131822307), and sun and
     * sunday (2131822402, 2131822403).
     */
    public static final int device_manager_fri = 2131822094;
    public static final int device_manager_friday = 2131822095;
    public static final int device_manager_from_photograph = 2131822096;
    public static final int device_manager_general_video = 2131822097;
    public static final int device_manager_get_valid_code_failed = 2131822098;
    public static final int device_manager_has_been_used = 2131822099;
    /**
     * high (2131822100), low (2131822183) and middle (2131822188) are far apart because the
     * numbers follow name order alone. Comparing these identifiers says nothing about any ranking
     * among the three words.
     */
    public static final int device_manager_high = 2131822100;
    public static final int device_manager_hijack_key = 2131822101;
    public static final int device_manager_hovering_alarm = 2131822102;
    public static final int device_manager_hovering_alarm_tip = 2131822103;
    public static final int device_manager_hovering_distance_near = 2131822104;
    public static final int device_manager_hovering_distance_remote = 2131822105;
    public static final int device_manager_hovering_staytime_zore = 2131822106;
    public static final int device_manager_human_detect = 2131822107;
    public static final int device_manager_ignore_failed = 2131822109;
    public static final int device_manager_ignore_succuss = 2131822110;
    public static final int device_manager_init_storage = 2131822111;
    public static final int device_manager_input_captcha = 2131822112;
    public static final int device_manager_input_channel_name = 2131822113;
    public static final int device_manager_input_current_password = 2131822114;
    public static final int device_manager_input_device_name = 2131822115;
    public static final int device_manager_input_image_captcha = 2131822116;
    public static final int device_manager_input_old_device_password_error = 2131822117;
    public static final int device_manager_input_password_error = 2131822118;
    public static final int device_manager_input_wifi_password = 2131822119;
    public static final int device_manager_instant_dis_alarm = 2131822120;
    /**
     * The three instant_dis_alarm names take 2131822120, 2131822121 and 2131822122. The bare name
     * comes first, then _conform before _tip, because "c" precedes "t".
     */
    public static final int device_manager_instant_dis_alarm_conform = 2131822121;
    public static final int device_manager_instant_dis_alarm_tip = 2131822122;
    public static final int device_manager_intrusion_top_tip = 2131822123;
    public static final int device_manager_is_cancel_relate = 2131822124;
    public static final int device_manager_is_delete_cloud_device = 2131822125;
    public static final int device_manager_is_delete_cloud_device_hint = 2131822126;
    public static final int device_manager_is_delete_device = 2131822127;
    public static final int device_manager_is_remove_device = 2131822128;
    public static final int device_manager_is_transfer_device = 2131822129;
    public static final int device_manager_is_transfer_storage_device = 2131822130;
    /**
     * The key_ names run unbroken from 2131822131 to 2131822155, 25 fields. keys_manager
     * (2131822156) follows all of them because "_" (code 95) sorts before "s" (code 115).
     */
    public static final int device_manager_key_address = 2131822131;
    public static final int device_manager_key_choose_date = 2131822132;
    public static final int device_manager_key_date_not_empty = 2131822133;
    public static final int device_manager_key_delete_sure_message = 2131822134;
    public static final int device_manager_key_edit = 2131822135;
    public static final int device_manager_key_hijack_alarm_tip = 2131822136;
    public static final int device_manager_key_input_address = 2131822137;
    public static final int device_manager_key_input_phone_number = 2131822138;
    public static final int device_manager_key_more_options = 2131822139;
    public static final int device_manager_key_name = 2131822140;
    public static final int device_manager_key_name_input_hint = 2131822141;
    public static final int device_manager_key_name_recommend = 2131822142;
    public static final int device_manager_key_name_recommend_children = 2131822143;
    public static final int device_manager_key_name_recommend_father = 2131822144;
    public static final int device_manager_key_name_recommend_mother = 2131822145;
    public static final int device_manager_key_name_recommend_nanny = 2131822146;
    public static final int device_manager_key_put_options = 2131822147;
    public static final int device_manager_key_save_sure_message = 2131822148;
    public static final int device_manager_key_set_hijacking_alarm = 2131822149;
    public static final int device_manager_key_type_card = 2131822150;
    public static final int device_manager_key_type_face = 2131822151;
    public static final int device_manager_key_type_fingerprint = 2131822152;
    public static final int device_manager_key_use_time_period = 2131822153;
    public static final int device_manager_key_valid_time = 2131822154;
    public static final int device_manager_key_valid_time_permanent = 2131822155;
    public static final int device_manager_keys_manager = 2131822156;
    public static final int device_manager_latest_version = 2131822157;
    public static final int device_manager_latest_version_tip = 2131822158;
    public static final int device_manager_lid_detector = 2131822159;
    public static final int device_manager_light_duration = 2131822160;
    /**
     * link_camera (2131822161) precedes linkage (2131822162) for the same reason: "_" sorts before
     * "a", so the shorter stem with an underscore comes first.
     */
    public static final int device_manager_link_camera = 2131822161;
    public static final int device_manager_linkage = 2131822162;
    public static final int device_manager_linkage_failed = 2131822163;
    public static final int device_manager_linkage_list = 2131822164;
    public static final int device_manager_linkage_one_chime = 2131822165;
    public static final int device_manager_linkage_scout_siren = 2131822166;
    public static final int device_manager_linkage_scout_siren_description = 2131822167;
    public static final int device_manager_linkage_third_part_chime = 2131822168;
    public static final int device_manager_list_no_device = 2131822169;
    public static final int device_manager_list_no_device_find = 2131822170;
    public static final int device_manager_lithium_battery = 2131822171;
    public static final int device_manager_load_failed = 2131822172;
    public static final int device_manager_local_alarm = 2131822173;
    public static final int device_manager_local_storage = 2131822174;
    public static final int device_manager_local_storage_media = 2131822175;
    public static final int device_manager_local_video_plan = 2131822176;
    public static final int device_manager_login_mode_tip = 2131822177;
    /**
     * The four loglevel names hold 2131822178 to 2131822181 in the order debug, error, info, warn,
     * which is alphabetical. The numbers are not a severity scale, so they cannot be compared to
     * filter levels.
     */
    public static final int device_manager_loglevel_debug = 2131822178;
    public static final int device_manager_loglevel_error = 2131822179;
    public static final int device_manager_loglevel_info = 2131822180;
    public static final int device_manager_loglevel_warn = 2131822181;
    /**
     * loud_voice (2131822182) and low (2131822183) are neighbours because "lou" precedes "low"
     * ("u" before "w"), not because of any link between them.
     */
    public static final int device_manager_loud_voice = 2131822182;
    public static final int device_manager_low = 2131822183;
    public static final int device_manager_main_stream = 2131822184;
    public static final int device_manager_manual = 2131822185;
    public static final int device_manager_manual_mode_tip = 2131822186;
    public static final int device_manager_mechanical_chime = 2131822187;
    public static final int device_manager_middle = 2131822188;
    public static final int device_manager_minimum_memory_limit = 2131822189;
    public static final int device_manager_mobile_detect = 2131822190;
    public static final int device_manager_mon = 2131822191;
    public static final int device_manager_monday = 2131822192;
    public static final int device_manager_more_setting = 2131822193;
    public static final int device_manager_motion_activation = 2131822194;
    public static final int device_manager_motion_activation_mode_tip = 2131822195;
    public static final int device_manager_motion_detect = 2131822196;
    public static final int device_manager_motion_remind_time = 2131822198;
    public static final int device_manager_motion_zone_set = 2131822199;
    public static final int device_manager_mute = 2131822200;
    public static final int device_manager_network_type = 2131822201;
    public static final int device_manager_new_password = 2131822202;
    public static final int device_manager_newly_relate = 2131822203;
    /**
     * The night_ block spans 2131822204 to 2131822222, 19 fields. night_infrared has two
     * follow-ups, _tip (2131822209) and _tip_new (2131822210), and the longer one comes second
     * because it extends the shorter.
     */
    public static final int device_manager_night_bright_color = 2131822204;
    public static final int device_manager_night_bright_color_tip = 2131822205;
    public static final int device_manager_night_fullcolor = 2131822206;
    public static final int device_manager_night_fullcolor_tip = 2131822207;
    public static final int device_manager_night_infrared = 2131822208;
    public static final int device_manager_night_infrared_tip = 2131822209;
    public static final int device_manager_night_infrared_tip_new = 2131822210;
    public static final int device_manager_night_intelligent = 2131822211;
    public static final int device_manager_night_intelligent_tip = 2131822212;
    public static final int device_manager_night_light = 2131822213;
    public static final int device_manager_night_off = 2131822214;
    public static final int device_manager_night_off_tip = 2131822215;
    public static final int device_manager_night_setting = 2131822216;
    public static final int device_manager_night_smart_color = 2131822217;
    public static final int device_manager_night_smart_color_tip = 2131822218;
    public static final int device_manager_night_spotless_color = 2131822219;
    public static final int device_manager_night_spotless_color_tip = 2131822220;
    public static final int device_manager_night_subtle_color = 2131822221;
    public static final int device_manager_night_subtle_color_tip = 2131822222;
    /**
     * no (2131822223) precedes every no_ name, which run up to 2131822237. none_done (2131822238)
     * comes after all of them because "_" sorts before "n", and normal (2131822239) follows it.
     */
    public static final int device_manager_no = 2131822223;
    public static final int device_manager_no_alarm_remind_push_tip = 2131822224;
    public static final int device_manager_no_alarm_video_message_tip = 2131822225;
    public static final int device_manager_no_ap = 2131822226;
    public static final int device_manager_no_call_record = 2131822227;
    public static final int device_manager_no_cloud_storage = 2131822228;
    public static final int device_manager_no_electric = 2131822229;
    public static final int device_manager_no_key_tip = 2131822230;
    public static final int device_manager_no_memory_card = 2131822231;
    public static final int device_manager_no_more = 2131822232;
    public static final int device_manager_no_more_than_six_periods = 2131822233;
    public static final int device_manager_no_network_tip = 2131822234;
    public static final int device_manager_no_relate_doorbell = 2131822235;
    public static final int device_manager_no_storage = 2131822236;
    public static final int device_manager_no_unlock_record_tip = 2131822237;
    public static final int device_manager_none_done = 2131822238;
    public static final int device_manager_normal = 2131822239;
    /**
     * not_open (2131822242), not_saved_tip and not_sent_to_phone_tip all come before notifications
     * (2131822245) because "_" sorts before "i".
     */
    public static final int device_manager_not_open = 2131822242;
    public static final int device_manager_not_saved_tip = 2131822243;
    public static final int device_manager_not_sent_to_phone_tip = 2131822244;
    public static final int device_manager_notifications = 2131822245;
    public static final int device_manager_offline_forbid_linkage = 2131822246;
    public static final int device_manager_ok = 2131822247;
    public static final int device_manager_old_password = 2131822248;
    public static final int device_manager_only_delete_device = 2131822249;
    public static final int device_manager_only_use_once = 2131822250;
    public static final int device_manager_open_linkage_siren_tip = 2131822251;
    public static final int device_manager_pair_hub = 2131822252;
    public static final int device_manager_panorama_cruise = 2131822253;
    public static final int device_manager_password_error = 2131822254;
    public static final int device_manager_password_reset_tip = 2131822255;
    public static final int device_manager_password_rule = 2131822256;
    public static final int device_manager_pause = 2131822257;
    public static final int device_manager_period = 2131822258;
    public static final int device_manager_period_no_save_tip = 2131822259;
    public static final int device_manager_period_setting = 2131822260;
    public static final int device_manager_pic_save_fail = 2131822261;
    public static final int device_manager_pic_save_success = 2131822262;
    public static final int device_manager_pir_all_close_tip = 2131822263;
    public static final int device_manager_pir_region = 2131822264;
    public static final int device_manager_pir_zone_set = 2131822265;
    public static final int device_manager_play_sound = 2131822266;
    public static final int device_manager_please_set_password = 2131822267;
    public static final int device_manager_please_set_password_again = 2131822268;
    public static final int device_manager_power_source = 2131822269;
    public static final int device_manager_power_type_adapter = 2131822270;
    public static final int device_manager_processing_reply = 2131822271;
    public static final int device_manager_processing_ringtone = 2131822272;
    public static final int device_manager_program_version = 2131822273;
    public static final int device_manager_prompt_volume = 2131822274;
    public static final int device_manager_protection_setting = 2131822275;
    public static final int device_manager_protection_status = 2131822276;
    public static final int device_manager_push_open_door_message = 2131822277;
    /**
     * record_reply_tip1 (2131822278) sorts ahead of the two record_ring names because "e" precedes
     * "i". The trailing digits order record_ring_tip1 (2131822279) before record_ring_tip2
     * (2131822280).
     */
    public static final int device_manager_record_reply_tip1 = 2131822278;
    public static final int device_manager_record_ring_tip1 = 2131822279;
    public static final int device_manager_record_ring_tip2 = 2131822280;
    public static final int device_manager_recovering = 2131822282;
    public static final int device_manager_regain = 2131822283;
    public static final int device_manager_relate_chime = 2131822284;
    public static final int device_manager_relate_doorbell = 2131822285;
    public static final int device_manager_relate_third_party_chime = 2131822286;
    public static final int device_manager_remove = 2131822287;
    public static final int device_manager_remove_device = 2131822288;
    public static final int device_manager_remove_device_no_use = 2131822289;
    public static final int device_manager_remove_device_title = 2131822290;
    public static final int device_manager_reply_delete_tip = 2131822291;
    public static final int device_manager_reply_is_limit = 2131822292;
    public static final int device_manager_reply_name = 2131822293;
    public static final int device_manager_reply_name_hint = 2131822294;
    /**
     * report_month_select_month (2131822295) and report_month_select_year (2131822296) come before
     * report_select_month (2131822297) because "m" precedes "s" after "report_".
     */
    public static final int device_manager_report_month_select_month = 2131822295;
    public static final int device_manager_report_month_select_year = 2131822296;
    public static final int device_manager_report_select_month = 2131822297;
    public static final int device_manager_ring_delete_tip = 2131822298;
    public static final int device_manager_ring_is_limit = 2131822299;
    public static final int device_manager_ring_name = 2131822300;
    public static final int device_manager_ring_name_hint = 2131822301;
    public static final int device_manager_ring_record_finish = 2131822302;
    public static final int device_manager_ring_setting = 2131822303;
    public static final int device_manager_ring_volume = 2131822304;
    public static final int device_manager_safe_mode = 2131822305;
    public static final int device_manager_sat = 2131822306;
    public static final int device_manager_saturday = 2131822307;
    /**
     * sc_code is 2131822310, three above saturday (2131822307), because save_failed and
     * save_success, declared near the top, hold the two values in between.
     */
    public static final int device_manager_sc_code = 2131822310;
    public static final int device_manager_scenemode_setting = 2131822311;
    public static final int device_manager_sd_card = 2131822312;
    public static final int device_manager_search_device = 2131822313;
    public static final int device_manager_search_light_setting = 2131822314;
    /**
     * second (2131822315) and second_unit (2131822316) are another prefix pair.
     * select_light_duration (2131822317) follows because "sec" precedes "sel".
     */
    public static final int device_manager_second = 2131822315;
    public static final int device_manager_second_unit = 2131822316;
    public static final int device_manager_select_light_duration = 2131822317;
    public static final int device_manager_send_captcha = 2131822318;
    public static final int device_manager_sensitive_current = 2131822319;
    public static final int device_manager_sensitive_detect = 2131822320;
    public static final int device_manager_sensitive_prompt = 2131822321;
    public static final int device_manager_sensitivity_bright = 2131822322;
    public static final int device_manager_sensitivity_dark = 2131822323;
    /**
     * set_password (2131822324) and set_search_address (2131822325) precede setting (2131822326)
     * because "_" sorts before "t". settings_not_save (2131822327) then extends setting.
     */
    public static final int device_manager_set_password = 2131822324;
    public static final int device_manager_set_search_address = 2131822325;
    public static final int device_manager_setting = 2131822326;
    public static final int device_manager_settings_not_save = 2131822327;
    public static final int device_manager_share_detail = 2131822328;
    public static final int device_manager_signal_strength = 2131822329;
    public static final int device_manager_silent = 2131822330;
    public static final int device_manager_siren_off_with_sleep = 2131822331;
    public static final int device_manager_siren_setting = 2131822332;
    public static final int device_manager_siren_time = 2131822333;
    public static final int device_manager_siren_time_setting = 2131822334;
    public static final int device_manager_smart_cruise = 2131822335;
    public static final int device_manager_smart_cruise_time_setting = 2131822336;
    public static final int device_manager_smart_cruise_tip = 2131822337;
    public static final int device_manager_smart_locate_tip = 2131822338;
    public static final int device_manager_smart_motion_detect = 2131822339;
    public static final int device_manager_smart_track = 2131822340;
    public static final int device_manager_smart_track_tip = 2131822341;
    /**
     * The snap_key names fill 2131822342 to 2131822362, 21 fields. Among the status names the
     * order is bare, _expired, _unused, _using, because "unu" precedes "usi".
     */
    public static final int device_manager_snap_key = 2131822342;
    public static final int device_manager_snap_key_create_time = 2131822343;
    public static final int device_manager_snap_key_detail = 2131822344;
    public static final int device_manager_snap_key_dialog_message = 2131822345;
    public static final int device_manager_snap_key_empty = 2131822346;
    public static final int device_manager_snap_key_expired_time = 2131822347;
    public static final int device_manager_snap_key_generate_again = 2131822348;
    public static final int device_manager_snap_key_generate_failed = 2131822349;
    public static final int device_manager_snap_key_get_failed = 2131822350;
    public static final int device_manager_snap_key_identity_verify = 2131822351;
    public static final int device_manager_snap_key_max_generate_times = 2131822352;
    public static final int device_manager_snap_key_obtain = 2131822353;
    public static final int device_manager_snap_key_setting = 2131822354;
    public static final int device_manager_snap_key_status = 2131822355;
    public static final int device_manager_snap_key_status_expired = 2131822356;
    public static final int device_manager_snap_key_status_unused = 2131822357;
    public static final int device_manager_snap_key_status_using = 2131822358;
    public static final int device_manager_snap_key_wait_obtain_failed = 2131822359;
    public static final int device_manager_snap_key_wait_obtain_up_tip = 2131822360;
    public static final int device_manager_snap_key_wait_reset_failed = 2131822361;
    public static final int device_manager_snap_key_wait_reset_up_tip = 2131822362;
    /**
     * soft_voice (2131822363) starts the "so" names, and the sos_ names follow from 2131822364 to
     * 2131822371, since "f" precedes "s".
     */
    public static final int device_manager_soft_voice = 2131822363;
    public static final int device_manager_sos_has_dealed_tip = 2131822364;
    public static final int device_manager_sos_has_dealed_title = 2131822365;
    public static final int device_manager_sos_info = 2131822366;
    public static final int device_manager_sos_not_deal_tip = 2131822367;
    public static final int device_manager_sos_not_deal_title = 2131822368;
    public static final int device_manager_sos_overtime_tip = 2131822369;
    public static final int device_manager_sos_overtime_title = 2131822370;
    public static final int device_manager_sos_preview = 2131822371;
    public static final int device_manager_sound_light_alarm = 2131822372;
    public static final int device_manager_sound_localization = 2131822373;
    public static final int device_manager_sound_volume = 2131822374;
    /**
     * The five volume levels and their tips take 2131822375 to 2131822384, each level directly
     * followed by its tip; for example, 70 is 2131822379 and 70_tip is 2131822380. Digits sort
     * before letters ("5" is code 53, "s" is 115), so all ten come before sound_volume_size
     * (2131822385).
     */
    public static final int device_manager_sound_volume_50 = 2131822375;
    public static final int device_manager_sound_volume_50_tip = 2131822376;
    public static final int device_manager_sound_volume_60 = 2131822377;
    public static final int device_manager_sound_volume_60_tip = 2131822378;
    public static final int device_manager_sound_volume_70 = 2131822379;
    public static final int device_manager_sound_volume_70_tip = 2131822380;
    public static final int device_manager_sound_volume_80 = 2131822381;
    public static final int device_manager_sound_volume_80_tip = 2131822382;
    public static final int device_manager_sound_volume_90 = 2131822383;
    public static final int device_manager_sound_volume_90_tip = 2131822384;
    /**
     * sound_volume_size, sound_volume_tip and sound_volume_unit (2131822385 to 2131822387) close
     * the sound_volume group in s, t, u order, after the bare sound_volume at 2131822374.
     */
    public static final int device_manager_sound_volume_size = 2131822385;
    public static final int device_manager_sound_volume_tip = 2131822386;
    public static final int device_manager_sound_volume_unit = 2131822387;
    public static final int device_manager_spotlight = 2131822388;
    public static final int device_manager_spotlight_off_with_sleep = 2131822389;
    public static final int device_manager_start_format_tip = 2131822390;
    /**
     * start_format_tip, start_time and start_upgrade take 2131822390 to 2131822392 in f, t, u
     * order of the word after "start_".
     */
    public static final int device_manager_start_time = 2131822391;
    public static final int device_manager_start_upgrade = 2131822392;
    public static final int device_manager_stay_time = 2131822393;
    public static final int device_manager_stay_time_tip = 2131822394;
    public static final int device_manager_storage_abnormal = 2131822395;
    public static final int device_manager_storage_normal = 2131822396;
    public static final int device_manager_storage_status = 2131822397;
    /**
     * sub_stream (2131822399) is far from main_stream (2131822184) because the two names start
     * with different letters. The unused 2131822398 lies between it and storage_status
     * (2131822397).
     */
    public static final int device_manager_sub_stream = 2131822399;
    public static final int device_manager_summer_time = 2131822400;
    public static final int device_manager_summer_time_rule = 2131822401;
    public static final int device_manager_sun = 2131822402;
    public static final int device_manager_sunday = 2131822403;
    /**
     * surface_flip (2131822404) and surface_flip_tip (2131822405) are another base and _tip pair,
     * following sunday (2131822403).
     */
    public static final int device_manager_surface_flip = 2131822404;
    public static final int device_manager_surface_flip_tip = 2131822405;
    /**
     * tag_name_alarm_setting (2131822406) and tag_name_storage_setting (2131822407) differ only at
     * "alarm" versus "storage", which fixes their order.
     */
    public static final int device_manager_tag_name_alarm_setting = 2131822406;
    public static final int device_manager_tag_name_storage_setting = 2131822407;
    public static final int device_manager_talk_volume = 2131822408;
    public static final int device_manager_third_part_chime_config = 2131822409;
    /**
     * Highest value in the class. The range spans 2131822410 − 2131822042 + 1 = 369 numbers; 7
     * belong to no field, leaving 362, one for each field declared here.
     */
    public static final int device_manager_thu = 2131822410;
}
