package com.lorreno.videoview;

/**
 * String resource identifiers covering smart scene and sweeper text, along
 * with the related status, storage, and summer time entries.
 */
public final class R$string {
    /**
     * Each value is a packed Android resource ID. The high byte 0x7f marks the app's own package,
     * the next byte 0x11 is the string type, and the low 16 bits are the entry index. For example,
     * 0x7f111193 is string entry 0x1193.
     */
    public static final int smart_scene_condition_smoke_alarm = 0x7f111193;
    public static final int smart_scene_condition_temperature_range = 0x7f111194;
    public static final int smart_scene_confirm = 0x7f111195;
    public static final int smart_scene_crying_sound_detected = 0x7f111196;
    public static final int smart_scene_delete_actions_message = 0x7f111197;
    public static final int smart_scene_device_action = 0x7f111198;
    public static final int smart_scene_device_action_discribe = 0x7f111199;
    public static final int smart_scene_disabled = 0x7f11119a;
    public static final int smart_scene_display_manual_scenes = 0x7f11119b;
    public static final int smart_scene_dnd_action = 0x7f11119c;
    public static final int smart_scene_dnd_action_discribe = 0x7f11119d;
    public static final int smart_scene_door_closed = 0x7f11119e;
    public static final int smart_scene_door_opened = 0x7f11119f;
    public static final int smart_scene_doorbell_called = 0x7f1111a0;
    public static final int smart_scene_edit = 0x7f1111a1;
    public static final int smart_scene_enable_close_failed = 0x7f1111a2;
    public static final int smart_scene_enable_close_success = 0x7f1111a3;
    public static final int smart_scene_enable_open_failed = 0x7f1111a4;
    public static final int smart_scene_enable_open_success = 0x7f1111a5;
    public static final int smart_scene_enabled = 0x7f1111a6;
    public static final int smart_scene_go_to_setting_tip = 0x7f1111a7;
    public static final int smart_scene_goodnigh = 0x7f1111a8;
    /**
     * This ID differs from the one on the line above, even though the names differ by one letter.
     * Both remain valid keys and resolve to separate entries.
     */
    public static final int smart_scene_goodnight = 0x7f1111a9;
    public static final int smart_scene_guide_add_scene = 0x7f1111aa;
    public static final int smart_scene_guide_geofencing = 0x7f1111ab;
    public static final int smart_scene_guide_home_away = 0x7f1111ac;
    public static final int smart_scene_guide_title = 0x7f1111ad;
    public static final int smart_scene_holiday = 0x7f1111ae;
    public static final int smart_scene_home = 0x7f1111af;
    /**
     * The index jumps here from 0x11af to 0x11b2. IDs are therefore not contiguous, and code must
     * not derive one constant from another by adding an offset.
     */
    public static final int smart_scene_how_to_act = 0x7f1111b2;
    public static final int smart_scene_icon = 0x7f1111b3;
    public static final int smart_scene_intrusion_alarm = 0x7f1111b4;
    public static final int smart_scene_ir_channel_minus = 0x7f1111b5;
    public static final int smart_scene_ir_channel_plus = 0x7f1111b6;
    public static final int smart_scene_ir_down = 0x7f1111b7;
    public static final int smart_scene_ir_fast_forward = 0x7f1111b8;
    public static final int smart_scene_ir_left = 0x7f1111b9;
    public static final int smart_scene_ir_next = 0x7f1111ba;
    public static final int smart_scene_ir_pause = 0x7f1111bb;
    public static final int smart_scene_ir_play = 0x7f1111bc;
    public static final int smart_scene_ir_previous = 0x7f1111bd;
    public static final int smart_scene_ir_rewind = 0x7f1111be;
    public static final int smart_scene_ir_right = 0x7f1111bf;
    public static final int smart_scene_ir_temperature_minus = 0x7f1111c0;
    public static final int smart_scene_ir_temperature_plus = 0x7f1111c1;
    public static final int smart_scene_ir_up = 0x7f1111c2;
    public static final int smart_scene_ir_volume_minus = 0x7f1111c3;
    public static final int smart_scene_ir_volume_plus = 0x7f1111c4;
    public static final int smart_scene_left = 0x7f1111c5;
    public static final int smart_scene_let_out = 0x7f1111c6;
    public static final int smart_scene_logs_7days_tips = 0x7f1111c7;
    public static final int smart_scene_logs_actions_processing = 0x7f1111c8;
    public static final int smart_scene_logs_delay_actions_processing = 0x7f1111c9;
    public static final int smart_scene_logs_perform_fail_toast = 0x7f1111ca;
    public static final int smart_scene_logs_perform_suc_toast = 0x7f1111cb;
    public static final int smart_scene_main_auto = 0x7f1111cc;
    public static final int smart_scene_main_beside_to_add = 0x7f1111cd;
    public static final int smart_scene_main_condition_settings = 0x7f1111ce;
    public static final int smart_scene_main_manual = 0x7f1111cf;
    public static final int smart_scene_main_scene_empty = 0x7f1111d0;
    public static final int smart_scene_main_scene_tap_to_add = 0x7f1111d1;
    public static final int smart_scene_main_show_in_home = 0x7f1111d2;
    public static final int smart_scene_main_subscribe_tips = 0x7f1111d3;
    public static final int smart_scene_main_support_six_most = 0x7f1111d4;
    public static final int smart_scene_main_tap = 0x7f1111d5;
    public static final int smart_scene_main_trig_by_arrive_somewhere = 0x7f1111d6;
    public static final int smart_scene_main_trig_by_arrive_somewhere_subscribe = 0x7f1111d7;
    public static final int smart_scene_main_trig_by_device_detected = 0x7f1111d8;
    public static final int smart_scene_main_trig_by_device_detected_subscribe = 0x7f1111d9;
    public static final int smart_scene_main_trig_by_leave_somewhere = 0x7f1111da;
    public static final int smart_scene_main_trig_by_leave_somewhere_subscribe = 0x7f1111db;
    public static final int smart_scene_main_trig_by_manual = 0x7f1111dc;
    public static final int smart_scene_main_trig_by_manual_subscribe = 0x7f1111dd;
    public static final int smart_scene_main_trig_by_schedule = 0x7f1111de;
    public static final int smart_scene_main_trig_by_schedule_subscribe = 0x7f1111df;
    /**
     * The index skips from 0x11df to 0x11e3. A loop over a numeric range of these IDs would hit
     * values that this class does not name.
     */
    public static final int smart_scene_met_condition = 0x7f1111e3;
    public static final int smart_scene_met_perform_actions = 0x7f1111e4;
    public static final int smart_scene_motion_detect = 0x7f1111e5;
    public static final int smart_scene_move_map_to_select_location = 0x7f1111e6;
    public static final int smart_scene_name = 0x7f1111e7;
    public static final int smart_scene_no_applicable_device_yet = 0x7f1111e8;
    public static final int smart_scene_over_limit = 0x7f1111e9;
    public static final int smart_scene_package_detected = 0x7f1111ea;
    public static final int smart_scene_period_diy = 0x7f1111eb;
    public static final int smart_scene_permission_msg = 0x7f1111ec;
    /**
     * The "detect" and "detected" pairs for person and vehicle have distinct IDs, so each name
     * resolves to its own entry. Choosing one in place of the other changes which text is shown.
     */
    public static final int smart_scene_person_detect = 0x7f1111ed;
    public static final int smart_scene_person_detected = 0x7f1111ee;
    public static final int smart_scene_pet_detected = 0x7f1111ef;
    public static final int smart_scene_please_enter_scene_name = 0x7f1111f0;
    public static final int smart_scene_select_device = 0x7f1111f1;
    public static final int smart_scene_settings = 0x7f1111f2;
    public static final int smart_scene_settings_act_delayed = 0x7f1111f3;
    public static final int smart_scene_settings_act_immediately = 0x7f1111f4;
    public static final int smart_scene_settings_action_start = 0x7f1111f5;
    public static final int smart_scene_settings_action_start_after = 0x7f1111f6;
    public static final int smart_scene_settings_action_start_immediately = 0x7f1111f7;
    /**
     * The index skips from 0x11f7 to 0x11fa, so the settings block is not a dense run of IDs.
     */
    public static final int smart_scene_settings_minute_common = 0x7f1111fa;
    public static final int smart_scene_settings_period = 0x7f1111fb;
    /**
     * The period entries 0day, 1day, customize and so on are separate IDs that happen to sit in
     * name order. Their numeric order carries no meaning, so pick an entry by its name, not by
     * comparing values.
     */
    public static final int smart_scene_settings_period_0day = 0x7f1111fc;
    public static final int smart_scene_settings_period_1day = 0x7f1111fd;
    public static final int smart_scene_settings_period_customize = 0x7f1111fe;
    public static final int smart_scene_settings_period_daytime_only = 0x7f1111ff;
    public static final int smart_scene_settings_period_end = 0x7f111200;
    public static final int smart_scene_settings_period_nighttime_only = 0x7f111201;
    public static final int smart_scene_settings_period_start = 0x7f111202;
    public static final int smart_scene_settings_period_whole_day = 0x7f111203;
    public static final int smart_scene_settings_second_common = 0x7f111204;
    public static final int smart_scene_settings_when_to_act = 0x7f111205;
    public static final int smart_scene_sound_detect = 0x7f111206;
    public static final int smart_scene_start_time = 0x7f111207;
    public static final int smart_scene_tips_not_reveive_push_noti = 0x7f111208;
    public static final int smart_scene_tips_reveive_push_noti = 0x7f111209;
    public static final int smart_scene_turn_off_dnd = 0x7f11120a;
    public static final int smart_scene_turn_on_dnd = 0x7f11120b;
    public static final int smart_scene_use_fingers_to_select_area = 0x7f11120c;
    public static final int smart_scene_vehicle_detect = 0x7f11120d;
    public static final int smart_scene_vehicle_detected = 0x7f11120e;
    public static final int smart_scene_viewing_angle = 0x7f11120f;
    public static final int smart_scene_visitor = 0x7f111210;
    public static final int snapshot_sucess_tip = 0x7f111211;
    public static final int soft_ap_auto_connect_failed_tip = 0x7f111212;
    /**
     * Gaps of one entry before and after this line, at 0x1213 and 0x1215, again show that
     * neighbouring names do not imply neighbouring IDs.
     */
    public static final int sound_and_light_deterrence = 0x7f111214;
    public static final int splash_jump_icon = 0x7f111216;
    public static final int splash_probation_end = 0x7f111217;
    /**
     * The srl_ entries from here through srl_header_update form a contiguous block from 0x1218 to
     * 0x1228. Code should still refer to them by name, because a resource change can regenerate
     * the numbering.
     */
    public static final int srl_component_falsify = 0x7f111218;
    public static final int srl_content_empty = 0x7f111219;
    public static final int srl_footer_failed = 0x7f11121a;
    public static final int srl_footer_finish = 0x7f11121b;
    public static final int srl_footer_loading = 0x7f11121c;
    public static final int srl_footer_nothing = 0x7f11121d;
    public static final int srl_footer_pulling = 0x7f11121e;
    public static final int srl_footer_refreshing = 0x7f11121f;
    public static final int srl_footer_release = 0x7f111220;
    public static final int srl_header_failed = 0x7f111221;
    public static final int srl_header_finish = 0x7f111222;
    public static final int srl_header_loading = 0x7f111223;
    public static final int srl_header_pulling = 0x7f111224;
    public static final int srl_header_refreshing = 0x7f111225;
    public static final int srl_header_release = 0x7f111226;
    public static final int srl_header_secondary = 0x7f111227;
    public static final int srl_header_update = 0x7f111228;
    public static final int start_connect_hotspot = 0x7f111229;
    /**
     * The index jumps from 0x1229 to 0x1230, a gap of six entries.
     */
    public static final int status = 0x7f111230;
    public static final int status_bar_notification_info_overflow = 0x7f111231;
    public static final int status_led = 0x7f111232;
    public static final int storage = 0x7f111233;
    public static final int storage_checking = 0x7f111234;
    public static final int storage_error_and_format_tip = 0x7f111235;
    public static final int storage_permission_explain = 0x7f111236;
    public static final int string_help_retry = 0x7f111237;
    public static final int string_help_text = 0x7f111238;
    public static final int string_piece_http_header = 0x7f111239;
    public static final int string_piece_https = 0x7f11123a;
    public static final int string_read_phoneState = 0x7f11123b;
    public static final int subcribe_total_subscribe_email_newsletters = 0x7f11123c;
    /**
     * The index skips 0x123d between the newsletter entry and summer_time.
     */
    public static final int summer_time = 0x7f11123e;
    public static final int summer_time_area_zone = 0x7f11123f;
    public static final int summer_time_set_tip = 0x7f111240;
    public static final int summer_time_support_tip = 0x7f111241;
    public static final int summer_time_time_set_tip = 0x7f111242;
    public static final int summer_time_zone = 0x7f111243;
    public static final int summer_time_zone_setting = 0x7f111244;
    public static final int support_center = 0x7f111245;
    public static final int sure_2_use_linkage_view = 0x7f111246;
    public static final int sure_to_close_fingerprint = 0x7f111247;
    /**
     * Names here are used exactly as declared, including their spelling and mixed case. Renaming
     * one changes the generated field and breaks every reference to it at compile time.
     */
    public static final int sweeepr_add_forbid_area_title = 0x7f111248;
    public static final int sweeper_Apollo_middle_page_title = 0x7f111249;
    public static final int sweeper_abnormal = 0x7f11124a;
    public static final int sweeper_action_continue = 0x7f11124b;
    public static final int sweeper_action_start = 0x7f11124c;
    public static final int sweeper_add_blocks_to_clean = 0x7f11124d;
    public static final int sweeper_add_clean_blocks_tips = 0x7f11124e;
    public static final int sweeper_add_forbid_area_sub_title1 = 0x7f11124f;
    public static final int sweeper_add_forbid_count_limit_sub_tip = 0x7f111250;
    public static final int sweeper_add_forbid_count_limit_toast_tip = 0x7f111251;
    public static final int sweeper_add_forbid_zone_main_tip = 0x7f111252;
    public static final int sweeper_add_forbid_zone_sub_tip = 0x7f111253;
    public static final int sweeper_add_mop_forbid_zone_main_tip = 0x7f111254;
    public static final int sweeper_add_mop_forbid_zone_sub_tip = 0x7f111255;
    public static final int sweeper_add_vitual_wall_main_tip = 0x7f111256;
    public static final int sweeper_add_vitual_wall_sub_tip = 0x7f111257;
    public static final int sweeper_added = 0x7f111258;
    public static final int sweeper_area_clean_order = 0x7f111259;
    public static final int sweeper_back_recharge_failed = 0x7f11125a;
    public static final int sweeper_blank_map_edit_tips = 0x7f11125b;
    public static final int sweeper_blank_map_tip = 0x7f11125c;
    public static final int sweeper_blocksCleaning = 0x7f11125d;
    public static final int sweeper_cannot_operate_room_when_cleaning = 0x7f11125e;
    public static final int sweeper_cannot_set_clean_order_when_cleaning = 0x7f11125f;
    public static final int sweeper_cannot_set_clean_plan_when_cleaning = 0x7f111260;
    public static final int sweeper_change_map_advise = 0x7f111261;
    public static final int sweeper_change_map_no_more_hints = 0x7f111262;
    public static final int sweeper_change_map_tips = 0x7f111263;
    public static final int sweeper_charging = 0x7f111264;
    public static final int sweeper_clean_appoint_add_begin_time = 0x7f111265;
    public static final int sweeper_clean_appoint_add_limit = 0x7f111266;
    public static final int sweeper_clean_appoint_add_repeat_date = 0x7f111267;
    public static final int sweeper_clean_appoint_add_select_area = 0x7f111268;
    public static final int sweeper_clean_appoint_add_type = 0x7f111269;
    public static final int sweeper_clean_appoint_delete_tip = 0x7f11126a;
    public static final int sweeper_clean_appoint_edit = 0x7f11126b;
    public static final int sweeper_clean_appoint_is_not_used = 0x7f11126c;
    public static final int sweeper_clean_appoint_select_area = 0x7f11126d;
    public static final int sweeper_clean_appoint_whole_room = 0x7f11126e;
    public static final int sweeper_clean_appointment_add = 0x7f11126f;
    public static final int sweeper_clean_appointment_empty_tip = 0x7f111270;
    public static final int sweeper_clean_appointment_title = 0x7f111271;
    public static final int sweeper_clean_mode_auto = 0x7f111272;
    public static final int sweeper_clean_mode_room = 0x7f111273;
    public static final int sweeper_clean_mode_zoon = 0x7f111274;
    public static final int sweeper_clean_order_sub_title = 0x7f111275;
    public static final int sweeper_clean_order_valide_only_in_custom_plan = 0x7f111276;
    /**
     * "number_one" and "number_two" are separate string IDs and carry no numeric value. Any plan
     * count shown to the user must come from elsewhere.
     */
    public static final int sweeper_clean_plan_number_one = 0x7f111277;
    public static final int sweeper_clean_plan_number_two = 0x7f111278;
    public static final int sweeper_clean_plan_title = 0x7f111279;
    /**
     * The weekday repeat entries are ordered alphabetically by name (Fri, Mon, Sat, Sun, Thur,
     * Tues, Wed), not by day of the week. Code that maps a day index to one of these must use an
     * explicit table instead of arithmetic on the IDs.
     */
    public static final int sweeper_clean_repeat_Fri = 0x7f11127a;
    public static final int sweeper_clean_repeat_Mon = 0x7f11127b;
    public static final int sweeper_clean_repeat_Sat = 0x7f11127c;
    public static final int sweeper_clean_repeat_Sun = 0x7f11127d;
    public static final int sweeper_clean_repeat_Thur = 0x7f11127e;
    public static final int sweeper_clean_repeat_Tues = 0x7f11127f;
    public static final int sweeper_clean_repeat_Wed = 0x7f111280;
    public static final int sweeper_clean_repeat_every_day = 0x7f111281;
    public static final int sweeper_clean_repeat_once = 0x7f111282;
    public static final int sweeper_clean_selected_area = 0x7f111283;
    public static final int sweeper_clean_set_clean_empty = 0x7f111284;
    public static final int sweeper_clean_set_clean_empty_failure = 0x7f111285;
    public static final int sweeper_clean_set_clean_empty_tip = 0x7f111286;
    public static final int sweeper_clean_set_room_choose_sub_tip = 0x7f111287;
    public static final int sweeper_clean_set_sequence_choose_main_tip = 0x7f111288;
    public static final int sweeper_clean_set_sequence_choose_sub_tip = 0x7f111289;
    public static final int sweeper_clean_sort_title = 0x7f11128a;
    public static final int sweeper_clean_times_setting_title = 0x7f11128b;
    public static final int sweeper_clean_times_setting_unit = 0x7f11128c;
    public static final int sweeper_clean_up_nearby_before_clean_tip = 0x7f11128d;
    public static final int sweeper_cleaning_detail = 0x7f11128e;
    public static final int sweeper_clear_successd = 0x7f11128f;
    public static final int sweeper_collect_map_title = 0x7f111290;
    public static final int sweeper_common_cancel = 0x7f111291;
    public static final int sweeper_common_settings = 0x7f111292;
    public static final int sweeper_common_upgrade = 0x7f111293;
    public static final int sweeper_connecting = 0x7f111294;
    public static final int sweeper_create_map = 0x7f111295;
    public static final int sweeper_current_map_sub_title1 = 0x7f111296;
    public static final int sweeper_current_map_sub_title2 = 0x7f111297;
    public static final int sweeper_current_map_title = 0x7f111298;
    public static final int sweeper_custom_cleam_plan_clean_empty = 0x7f111299;
    public static final int sweeper_custom_clean_plan_empty_tip = 0x7f11129a;
    public static final int sweeper_custom_clean_plan_main_title = 0x7f11129b;
    public static final int sweeper_custom_clean_plan_sub_title = 0x7f11129c;
    public static final int sweeper_custom_clean_plan_tip = 0x7f11129d;
    public static final int sweeper_custom_clean_plan_title = 0x7f11129e;
    public static final int sweeper_custom_plan_edit = 0x7f11129f;
    public static final int sweeper_delete_map_warn_tips = 0x7f1112a0;
    public static final int sweeper_device_has_been_deleted = 0x7f1112a1;
    public static final int sweeper_device_manager_allow_notifications = 0x7f1112a2;
    public static final int sweeper_device_manager_notifications = 0x7f1112a3;
    public static final int sweeper_device_offline_hlep = 0x7f1112a4;
    /**
     * The four offline help content entries run 0x12a5 to 0x12a8 and the reset tips run 0x12c3 to
     * 0x12c6. Even so, list them by name so that inserting a resource cannot shift which text is
     * shown.
     */
    public static final int sweeper_device_offline_hlep_content1 = 0x7f1112a5;
    public static final int sweeper_device_offline_hlep_content2 = 0x7f1112a6;
    public static final int sweeper_device_offline_hlep_content3 = 0x7f1112a7;
    public static final int sweeper_device_offline_hlep_content4 = 0x7f1112a8;
    public static final int sweeper_dock_pause = 0x7f1112a9;
    public static final int sweeper_dock_title = 0x7f1112aa;
    public static final int sweeper_docking = 0x7f1112ab;
    public static final int sweeper_duration_unit = 0x7f1112ac;
    public static final int sweeper_dustCollecting = 0x7f1112ad;
    public static final int sweeper_dust_collection = 0x7f1112ae;
    public static final int sweeper_dust_collection_completed = 0x7f1112af;
    public static final int sweeper_dust_collection_failed = 0x7f1112b0;
    public static final int sweeper_empty_sweep_logs_tips = 0x7f1112b1;
    public static final int sweeper_enable_device_hotspot = 0x7f1112b2;
    public static final int sweeper_enable_device_hotspot_tips1 = 0x7f1112b3;
    public static final int sweeper_enable_device_hotspot_tips2 = 0x7f1112b4;
    public static final int sweeper_enable_device_hotspot_tips3 = 0x7f1112b5;
    public static final int sweeper_fail_to_work = 0x7f1112b6;
    public static final int sweeper_fixed_point_cleaning = 0x7f1112b7;
    public static final int sweeper_forbid_area_add_forbid_zone = 0x7f1112b8;
    public static final int sweeper_forbid_area_add_mop_zone = 0x7f1112b9;
    public static final int sweeper_forbid_area_add_recharge_tip = 0x7f1112ba;
    public static final int sweeper_forbid_area_add_tip = 0x7f1112bb;
    public static final int sweeper_forbid_area_add_virtual_wall = 0x7f1112bc;
    public static final int sweeper_forbid_area_reset = 0x7f1112bd;
    public static final int sweeper_forbid_exit_tip = 0x7f1112be;
    public static final int sweeper_forbidden_area_setting = 0x7f1112bf;
    public static final int sweeper_globalCleaning = 0x7f1112c0;
    public static final int sweeper_holder_of_cleaning_cloth_not_installed = 0x7f1112c1;
    public static final int sweeper_how_to_reset_device = 0x7f1112c2;
    public static final int sweeper_how_to_reset_device_tips1 = 0x7f1112c3;
    public static final int sweeper_how_to_reset_device_tips2 = 0x7f1112c4;
    public static final int sweeper_how_to_reset_device_tips3 = 0x7f1112c5;
    public static final int sweeper_how_to_reset_device_tips4 = 0x7f1112c6;
    public static final int sweeper_led_has_flashing_white = 0x7f1112c7;
    public static final int sweeper_led_not_flashing_white = 0x7f1112c8;
    public static final int sweeper_locating = 0x7f1112c9;
    public static final int sweeper_log_area_mode = 0x7f1112ca;
    public static final int sweeper_log_clean_completed = 0x7f1112cb;
    public static final int sweeper_log_clean_interrupted = 0x7f1112cc;
    public static final int sweeper_log_clean_interrupted_manually = 0x7f1112cd;
    public static final int sweeper_log_room_mode = 0x7f1112ce;
    public static final int sweeper_log_total_mode = 0x7f1112cf;
    public static final int sweeper_logs_remain_days_tips = 0x7f1112d0;
    public static final int sweeper_map_edit = 0x7f1112d1;
    public static final int sweeper_map_management_collected_map = 0x7f1112d2;
    public static final int sweeper_map_management_current_map = 0x7f1112d3;
    public static final int sweeper_map_management_load_failed_tips = 0x7f1112d4;
    public static final int sweeper_map_management_loading_map_tips = 0x7f1112d5;
    public static final int sweeper_map_management_title = 0x7f1112d6;
    /**
     * The mapping guide has three sub tips but four main tips. Code pairing a tip with a sub tip
     * by position must handle the fourth tip, which has no sub tip.
     */
    public static final int sweeper_mapping_guide_sub_tip1 = 0x7f1112d7;
    public static final int sweeper_mapping_guide_sub_tip2 = 0x7f1112d8;
    public static final int sweeper_mapping_guide_sub_tip3 = 0x7f1112d9;
    public static final int sweeper_mapping_guide_tip1 = 0x7f1112da;
    public static final int sweeper_mapping_guide_tip2 = 0x7f1112db;
    public static final int sweeper_mapping_guide_tip3 = 0x7f1112dc;
    public static final int sweeper_mapping_guide_tip4 = 0x7f1112dd;
    public static final int sweeper_name_the_room = 0x7f1112de;
    public static final int sweeper_notification_permission_enable = 0x7f1112df;
    public static final int sweeper_offline = 0x7f1112e0;
    public static final int sweeper_offline_need_help_tip = 0x7f1112e1;
    public static final int sweeper_operation_failed = 0x7f1112e2;
    public static final int sweeper_pause_title = 0x7f1112e3;
    public static final int sweeper_pausing = 0x7f1112e4;
    public static final int sweeper_please_create_your_map_tip = 0x7f1112e5;
    public static final int sweeper_please_update_firmware = 0x7f1112e6;
    public static final int sweeper_pointCleaning = 0x7f1112e7;
    public static final int sweeper_pointMovement = 0x7f1112e8;
    public static final int sweeper_quick_guide = 0x7f1112e9;
    public static final int sweeper_region_devision_area_cut = 0x7f1112ea;
    public static final int sweeper_region_devision_area_cut_enabled_tip = 0x7f1112eb;
    public static final int sweeper_region_devision_area_cut_main_tip = 0x7f1112ec;
    public static final int sweeper_region_devision_area_cut_sub_tip = 0x7f1112ed;
    public static final int sweeper_region_devision_count_limit = 0x7f1112ee;
    public static final int sweeper_region_devision_draw_line_tip = 0x7f1112ef;
    public static final int sweeper_region_devision_failure = 0x7f1112f0;
    public static final int sweeper_region_devision_merge = 0x7f1112f1;
    public static final int sweeper_region_devision_merge_enabled_tip = 0x7f1112f2;
    public static final int sweeper_region_devision_merge_failure = 0x7f1112f3;
    public static final int sweeper_region_devision_merge_success = 0x7f1112f4;
    public static final int sweeper_region_devision_rename = 0x7f1112f5;
    public static final int sweeper_region_devision_rename_enabled_tip = 0x7f1112f6;
    public static final int sweeper_region_devision_rename_placeholder = 0x7f1112f7;
    public static final int sweeper_region_devision_selected_sub_tip = 0x7f1112f8;
}
