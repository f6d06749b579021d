/*
 * Gives each string resource name a fixed positive int handle, which Android code passes to
 * lookups such as Context.getString(int) to fetch the matching text. There is no state and no
 * method, only static final int fields. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it. A changed number therefore reaches a caller only after
 * that caller is recompiled. Fields sit in the file in runs of related names, and the file order
 * is not numeric order: going down the file the values jump backwards several times.
 */
package com.mm.android.deviceaddmodule;

/**
 * Only static constants are declared, so nothing useful lives in an instance and callers read the
 * fields through the class itself. Because the class is final it cannot be subclassed, which means
 * no subclass can shadow a field with another value. The dollar sign is an ordinary character in a
 * Java identifier, so the class name compiles as written.
 */
public final class R$string {
    /**
     * Sorted by value, names in this class follow a case-sensitive alphabetical order. Uppercase
     * 'A' (code 65) comes before lowercase 'a' (97), so sweeper_Apollo_middle_page_title gets
     * 2131825225, one below sweeper_abnormal at 2131825226 on the next line.
     */
    public static final int sweeper_Apollo_middle_page_title = 2131825225;
    public static final int sweeper_abnormal = 2131825226;
    public static final int sweeper_action_continue = 2131825227;
    public static final int sweeper_action_start = 2131825228;
    public static final int sweeper_add_blocks_to_clean = 2131825229;
    public static final int sweeper_add_clean_blocks_tips = 2131825230;
    public static final int sweeper_add_forbid_area_sub_title1 = 2131825231;
    public static final int sweeepr_add_forbid_area_title = 2131825224;
    /**
     * Numbering picks up from sweeper_add_forbid_area_sub_title1 (2131825231). The field on the
     * line above breaks the numeric run only in the file's layout, not in its values.
     */
    public static final int sweeper_add_forbid_count_limit_sub_tip = 2131825232;
    public static final int sweeper_add_forbid_count_limit_toast_tip = 2131825233;
    public static final int sweeper_add_forbid_zone_main_tip = 2131825234;
    public static final int sweeper_add_forbid_zone_sub_tip = 2131825235;
    public static final int sweeper_add_mop_forbid_zone_main_tip = 2131825236;
    public static final int sweeper_add_mop_forbid_zone_sub_tip = 2131825237;
    public static final int sweeper_add_vitual_wall_main_tip = 2131825238;
    public static final int sweeper_add_vitual_wall_sub_tip = 2131825239;
    /**
     * The underscore (95) sorts before 'e' (101), so sweeper_add_vitual_wall_sub_tip gets
     * 2131825239 and sweeper_added gets 2131825240. This is why "added" follows every "add_" name
     * numerically.
     */
    public static final int sweeper_added = 2131825240;
    public static final int sweeper_area_clean_order = 2131825241;
    public static final int sweeper_back_recharge_failed = 2131825242;
    public static final int sweeper_blank_map_edit_tips = 2131825243;
    public static final int sweeper_blank_map_tip = 2131825244;
    /**
     * The second letters decide the order of these two names: "bla" sorts before "blo", so
     * sweeper_blank_map_tip has 2131825244 and sweeper_blocksCleaning has 2131825245.
     */
    public static final int sweeper_blocksCleaning = 2131825245;
    public static final int sweeper_cannot_operate_room_when_cleaning = 2131825246;
    /**
     * 2131825247 is the largest value in the class. It still leaves 2147483647 minus 2131825247,
     * which is 15658400, below Integer.MAX_VALUE, so every constant here fits in a positive int.
     */
    public static final int sweeper_cannot_set_clean_order_when_cleaning = 2131825247;
    /**
     * Values drop back from 2131825247 to 2131825174 here. Code that walks the file in order must
     * not assume the numbers rise.
     */
    public static final int splash_jump_icon = 2131825174;
    public static final int splash_probation_end = 2131825175;
    public static final int srl_component_falsify = 2131825176;
    public static final int srl_content_empty = 2131825177;
    public static final int srl_footer_failed = 2131825178;
    public static final int srl_footer_finish = 2131825179;
    public static final int srl_footer_loading = 2131825180;
    public static final int srl_footer_nothing = 2131825181;
    public static final int srl_footer_pulling = 2131825182;
    public static final int srl_footer_refreshing = 2131825183;
    public static final int srl_footer_release = 2131825184;
    public static final int srl_header_failed = 2131825185;
    public static final int srl_header_finish = 2131825186;
    public static final int srl_header_loading = 2131825187;
    public static final int srl_header_pulling = 2131825188;
    public static final int srl_header_refreshing = 2131825189;
    public static final int srl_header_release = 2131825190;
    public static final int srl_header_secondary = 2131825191;
    public static final int srl_header_update = 2131825192;
    /**
     * The run continues past the srl_ block: 2131825193 follows srl_header_update at 2131825192.
     */
    public static final int start_connect_hotspot = 2131825193;
    /**
     * The six state_ names take 2131825194 through 2131825199 in alphabetical order, from busy to
     * on. Within that order "off" sorts before "on" because 'f' precedes 'n'.
     */
    public static final int state_busy_description = 2131825194;
    public static final int state_collapsed_description = 2131825195;
    public static final int state_expanded_description = 2131825196;
    public static final int state_mixed_description = 2131825197;
    public static final int state_off_description = 2131825198;
    public static final int state_on_description = 2131825199;
    /**
     * A name that is a prefix of other names sorts first. So status (2131825200) comes before
     * status_bar_notification_info_overflow (2131825201) and status_led (2131825202).
     */
    public static final int status = 2131825200;
    public static final int status_bar_notification_info_overflow = 2131825201;
    public static final int status_led = 2131825202;
    public static final int storage = 2131825203;
    public static final int storage_checking = 2131825204;
    public static final int storage_error_and_format_tip = 2131825205;
    public static final int storage_permission_explain = 2131825206;
    public static final int string_help_retry = 2131825207;
    public static final int string_help_text = 2131825208;
    /**
     * The underscore (95) sorts before 's' (115). That places string_piece_http_header at
     * 2131825209, just ahead of string_piece_https at 2131825210.
     */
    public static final int string_piece_http_header = 2131825209;
    public static final int string_piece_https = 2131825210;
    public static final int string_read_phoneState = 2131825211;
    /**
     * subcribe_total_subscribe_email_newsletters follows string_read_phoneState (2131825211)
     * because 't' sorts before 'u'. It comes ahead of summary_description (2131825213) because 'b'
     * sorts before 'm'.
     */
    public static final int subcribe_total_subscribe_email_newsletters = 2131825212;
    public static final int summary_description = 2131825213;
    public static final int summer_time = 2131825214;
    public static final int summer_time_area_zone = 2131825215;
    public static final int summer_time_set_tip = 2131825216;
    public static final int summer_time_support_tip = 2131825217;
    public static final int summer_time_time_set_tip = 2131825218;
    public static final int summer_time_zone = 2131825219;
    public static final int summer_time_zone_setting = 2131825220;
    public static final int support_center = 2131825221;
    public static final int sure_2_use_linkage_view = 2131825222;
    public static final int sure_to_close_fingerprint = 2131825223;
    /**
     * This value, 2131825170, falls between snapshot_sucess_tip (2131825169) and
     * sound_and_light_deterrence (2131825172), which both sit much further down. No field in this
     * class holds 2131825171.
     */
    public static final int soft_ap_auto_connect_failed_tip = 2131825170;
    /**
     * This run starts at 2131825048 and continues the numbering from
     * smart_scene_delete_actions_message (2131825047), which is declared near the bottom of the
     * file.
     */
    public static final int smart_scene_device_action = 2131825048;
    public static final int smart_scene_device_action_discribe = 2131825049;
    public static final int smart_scene_disabled = 2131825050;
    public static final int smart_scene_display_manual_scenes = 2131825051;
    public static final int smart_scene_dnd_action = 2131825052;
    public static final int smart_scene_dnd_action_discribe = 2131825053;
    public static final int smart_scene_door_closed = 2131825054;
    public static final int smart_scene_door_opened = 2131825055;
    public static final int smart_scene_doorbell_called = 2131825056;
    public static final int smart_scene_edit = 2131825057;
    public static final int smart_scene_enable_close_failed = 2131825058;
    public static final int smart_scene_enable_close_success = 2131825059;
    public static final int smart_scene_enable_open_failed = 2131825060;
    public static final int smart_scene_enable_open_success = 2131825061;
    public static final int smart_scene_enabled = 2131825062;
    public static final int smart_scene_go_to_setting_tip = 2131825063;
    /**
     * smart_scene_goodnigh is a prefix of smart_scene_goodnight, so it takes the lower value,
     * 2131825064 against 2131825065.
     */
    public static final int smart_scene_goodnigh = 2131825064;
    public static final int smart_scene_goodnight = 2131825065;
    public static final int smart_scene_guide_add_scene = 2131825066;
    public static final int smart_scene_guide_geofencing = 2131825067;
    public static final int smart_scene_guide_home_away = 2131825068;
    public static final int smart_scene_guide_title = 2131825069;
    public static final int smart_scene_holiday = 2131825070;
    public static final int smart_scene_home = 2131825071;
    public static final int smart_scene_home_dnd_enable_tips = 2131825072;
    /**
     * The underscore sorts before 'p', so smart_scene_home_dnd_enable_tips (2131825072) precedes
     * smart_scene_homepage_display_upper_limit_toast (2131825073).
     */
    public static final int smart_scene_homepage_display_upper_limit_toast = 2131825073;
    public static final int smart_scene_how_to_act = 2131825074;
    public static final int smart_scene_icon = 2131825075;
    public static final int smart_scene_intrusion_alarm = 2131825076;
    public static final int smart_scene_ir_channel_minus = 2131825077;
    public static final int smart_scene_ir_channel_plus = 2131825078;
    public static final int smart_scene_ir_down = 2131825079;
    public static final int smart_scene_ir_fast_forward = 2131825080;
    public static final int smart_scene_ir_left = 2131825081;
    public static final int smart_scene_ir_next = 2131825082;
    public static final int smart_scene_ir_pause = 2131825083;
    public static final int smart_scene_ir_play = 2131825084;
    public static final int smart_scene_ir_previous = 2131825085;
    public static final int smart_scene_ir_rewind = 2131825086;
    public static final int smart_scene_ir_right = 2131825087;
    public static final int smart_scene_ir_temperature_minus = 2131825088;
    public static final int smart_scene_ir_temperature_plus = 2131825089;
    public static final int smart_scene_ir_up = 2131825090;
    public static final int smart_scene_ir_volume_minus = 2131825091;
    public static final int smart_scene_ir_volume_plus = 2131825092;
    public static final int smart_scene_left = 2131825093;
    public static final int smart_scene_let_out = 2131825094;
    /**
     * The digit '7' (55) sorts before any letter, so smart_scene_logs_7days_tips (2131825095) is
     * the first of the logs names. It comes right after smart_scene_let_out (2131825094).
     */
    public static final int smart_scene_logs_7days_tips = 2131825095;
    public static final int smart_scene_logs_actions_processing = 2131825096;
    public static final int smart_scene_logs_delay_actions_processing = 2131825097;
    public static final int smart_scene_logs_perform_fail_toast = 2131825098;
    public static final int smart_scene_logs_perform_suc_toast = 2131825099;
    public static final int smart_scene_main_auto = 2131825100;
    public static final int smart_scene_main_beside_to_add = 2131825101;
    public static final int smart_scene_main_condition_settings = 2131825102;
    public static final int smart_scene_main_manual = 2131825103;
    public static final int smart_scene_main_scene_empty = 2131825104;
    public static final int smart_scene_main_scene_tap_to_add = 2131825105;
    public static final int smart_scene_main_show_in_home = 2131825106;
    public static final int smart_scene_main_subscribe_tips = 2131825107;
    public static final int smart_scene_main_support_six_most = 2131825108;
    public static final int smart_scene_main_tap = 2131825109;
    public static final int smart_scene_main_trig_by_arrive_somewhere = 2131825110;
    public static final int smart_scene_main_trig_by_arrive_somewhere_subscribe = 2131825111;
    public static final int smart_scene_main_trig_by_device_detected = 2131825112;
    public static final int smart_scene_main_trig_by_device_detected_subscribe = 2131825113;
    public static final int smart_scene_main_trig_by_leave_somewhere = 2131825114;
    public static final int smart_scene_main_trig_by_leave_somewhere_subscribe = 2131825115;
    public static final int smart_scene_main_trig_by_manual = 2131825116;
    public static final int smart_scene_main_trig_by_manual_subscribe = 2131825117;
    public static final int smart_scene_main_trig_by_schedule = 2131825118;
    public static final int smart_scene_main_trig_by_schedule_subscribe = 2131825119;
    public static final int smart_scene_member_add_scene_tips = 2131825120;
    public static final int smart_scene_member_delete_scene_tips = 2131825121;
    public static final int smart_scene_member_edit_scene_tips = 2131825122;
    public static final int smart_scene_met_condition = 2131825123;
    public static final int smart_scene_met_perform_actions = 2131825124;
    public static final int smart_scene_motion_detect = 2131825125;
    public static final int smart_scene_move_map_to_select_location = 2131825126;
    public static final int smart_scene_add_conditions_at_sunrise = 2131825002;
    public static final int smart_scene_add_conditions_at_sunset = 2131825003;
    /**
     * The value rises from 2131825003 on the line above to 2131825006, and no field here holds
     * 2131825004 or 2131825005. Callers should treat each number as an opaque handle and should
     * not derive one name's value from a neighbour's.
     */
    public static final int smart_scene_add_conditions_before_sunrise_hour = 2131825006;
    public static final int smart_scene_add_conditions_before_sunrise_minute = 2131825007;
    public static final int smart_scene_add_conditions_before_sunset_hour = 2131825008;
    public static final int smart_scene_add_conditions_before_sunset_minute = 2131825009;
    public static final int smart_scene_add_conditions_tips = 2131825010;
    public static final int smart_scene_add_conditions_weather_change = 2131825011;
    public static final int smart_scene_add_conditions_weather_change_eg = 2131825012;
    public static final int smart_scene_add_conditions_weather_change_higher = 2131825013;
    public static final int smart_scene_add_conditions_weather_change_location = 2131825014;
    public static final int smart_scene_add_conditions_weather_change_lower = 2131825015;
    public static final int smart_scene_add_conditions_weather_change_sun = 2131825016;
    public static final int smart_scene_add_conditions_weather_change_sunrise = 2131825017;
    public static final int smart_scene_add_conditions_weather_change_sunset = 2131825018;
    public static final int smart_scene_add_conditions_weather_change_weather = 2131825019;
    public static final int smart_scene_add_conditions_weather_change_wind = 2131825020;
    /**
     * The name runs "conditions" straight into "after" with no underscore. The underscore (95)
     * sorts before 'a' (97), so this field (2131825021) follows every smart_scene_add_conditions_
     * name, ending with ..._weather_change_wind at 2131825020.
     */
    public static final int smart_scene_add_conditionsafter_sunrise_hour = 2131825021;
    public static final int smart_scene_add_conditionsafter_sunrise_minute = 2131825022;
    public static final int smart_scene_add_conditionsafter_sunset_hour = 2131825023;
    public static final int smart_scene_add_conditionsafter_sunset_minute = 2131825024;
    public static final int smart_scene_add_schedule = 2131825025;
    public static final int smart_scene_announcement_content_title = 2131825026;
    public static final int smart_scene_announcement_section_how_to_create = 2131825027;
    public static final int smart_scene_announcement_section_how_to_enable = 2131825028;
    public static final int smart_scene_announcement_section_what_is_smart_scene = 2131825029;
    public static final int smart_scene_announcement_title = 2131825030;
    public static final int smart_scene_arrived = 2131825031;
    public static final int smart_scene_away = 2131825032;
    public static final int smart_scene_bulb_turn_off = 2131825033;
    public static final int smart_scene_bulb_turn_on = 2131825034;
    public static final int smart_scene_click_start_action = 2131825035;
    public static final int smart_scene_condition_device_remove = 2131825036;
    public static final int smart_scene_condition_door_close = 2131825037;
    public static final int smart_scene_condition_door_open = 2131825038;
    public static final int smart_scene_condition_emergency_button = 2131825039;
    public static final int smart_scene_condition_flood_alarm = 2131825040;
    public static final int smart_scene_condition_gas_alarm = 2131825041;
    public static final int smart_scene_condition_humidity_range = 2131825042;
    public static final int smart_scene_condition_smoke_alarm = 2131825043;
    public static final int smart_scene_condition_temperature_range = 2131825044;
    public static final int smart_scene_confirm = 2131825045;
    public static final int smart_scene_crying_sound_detected = 2131825046;
    public static final int smart_scene_delete_actions_message = 2131825047;
    public static final int smart_scene_name = 2131825127;
    public static final int smart_scene_no_applicable_device_yet = 2131825128;
    public static final int smart_scene_over_limit = 2131825129;
    public static final int smart_scene_package_detected = 2131825130;
    public static final int smart_scene_period_diy = 2131825131;
    public static final int smart_scene_permission_msg = 2131825132;
    public static final int smart_scene_person_detect = 2131825133;
    public static final int smart_scene_person_detected = 2131825134;
    public static final int smart_scene_pet_detected = 2131825135;
    public static final int smart_scene_please_enter_scene_name = 2131825136;
    public static final int smart_scene_select_device = 2131825137;
    public static final int smart_scene_settings = 2131825138;
    public static final int smart_scene_settings_act_delayed = 2131825139;
    public static final int smart_scene_settings_act_immediately = 2131825140;
    public static final int smart_scene_settings_action_start = 2131825141;
    public static final int smart_scene_settings_action_start_after = 2131825142;
    public static final int smart_scene_settings_action_start_immediately = 2131825143;
    public static final int smart_scene_settings_dnd_disable = 2131825144;
    public static final int smart_scene_settings_dnd_enable = 2131825145;
    public static final int smart_scene_settings_minute_common = 2131825146;
    public static final int smart_scene_settings_period = 2131825147;
    /**
     * Digits sort before letters. That gives smart_scene_settings_period_0day 2131825148, ..._1day
     * 2131825149 and ..._customize 2131825150, all just after the bare ..._period at 2131825147.
     */
    public static final int smart_scene_settings_period_0day = 2131825148;
    public static final int smart_scene_settings_period_1day = 2131825149;
    public static final int smart_scene_settings_period_customize = 2131825150;
    public static final int smart_scene_settings_period_daytime_only = 2131825151;
    public static final int smart_scene_settings_period_end = 2131825152;
    public static final int smart_scene_settings_period_nighttime_only = 2131825153;
    public static final int smart_scene_settings_period_start = 2131825154;
    public static final int smart_scene_settings_period_whole_day = 2131825155;
    public static final int smart_scene_settings_second_common = 2131825156;
    public static final int smart_scene_settings_when_to_act = 2131825157;
    public static final int smart_scene_sound_detect = 2131825158;
    public static final int smart_scene_start_time = 2131825159;
    public static final int smart_scene_tips_not_reveive_push_noti = 2131825160;
    public static final int smart_scene_tips_reveive_push_noti = 2131825161;
    public static final int smart_scene_turn_off_dnd = 2131825162;
    public static final int smart_scene_turn_on_dnd = 2131825163;
    public static final int smart_scene_use_fingers_to_select_area = 2131825164;
    public static final int smart_scene_vehicle_detect = 2131825165;
    public static final int smart_scene_vehicle_detected = 2131825166;
    public static final int smart_scene_viewing_angle = 2131825167;
    public static final int smart_scene_visitor = 2131825168;
    /**
     * "sm" sorts before "sn", so snapshot_sucess_tip (2131825169) comes directly after
     * smart_scene_visitor (2131825168) on the line above.
     */
    public static final int snapshot_sucess_tip = 2131825169;
    public static final int sound_and_light_deterrence = 2131825172;
    public static final int spinbutton_description = 2131825173;
    public static final int sensors_analytics_heatmap_wifi_name = 2131824898;
    public static final int sensors_analytics_popwindow_fail = 2131824899;
    public static final int sensors_analytics_remote_config = 2131824900;
    public static final int sensors_analytics_remote_fail = 2131824901;
    public static final int sensors_analytics_remote_other_error = 2131824902;
    public static final int sensors_analytics_remote_succeed = 2131824903;
    public static final int sensors_analytics_remote_tip_error_appid = 2131824904;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131824905;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131824906;
    public static final int sensors_analytics_remote_tip_error_network = 2131824907;
    public static final int sensors_analytics_remote_tip_error_os = 2131824908;
    public static final int sensors_analytics_remote_tip_error_project = 2131824909;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131824910;
    public static final int sensors_analytics_remote_version_error = 2131824911;
    public static final int sensors_analytics_remote_version_tip = 2131824912;
    public static final int sensors_analytics_visual = 2131824913;
    public static final int sensors_analytics_visual_appid_error = 2131824914;
    public static final int sensors_analytics_visual_cache_error = 2131824915;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131824916;
    public static final int sensors_analytics_visual_code_loading = 2131824917;
    public static final int sensors_analytics_visual_code_title = 2131824918;
    public static final int sensors_analytics_visual_config_error = 2131824919;
    public static final int sensors_analytics_visual_dialog_error = 2131824920;
    public static final int sensors_analytics_visual_event_error = 2131824921;
    public static final int sensors_analytics_visual_getProperty_error = 2131824922;
    public static final int sensors_analytics_visual_mobile_name = 2131824923;
    public static final int sensors_analytics_visual_network_fail = 2131824924;
    public static final int sensors_analytics_visual_other_error = 2131824925;
    public static final int sensors_analytics_visual_parseProperty_error = 2131824926;
    public static final int sensors_analytics_visual_property_error = 2131824927;
    public static final int sensors_analytics_visual_property_switch_error = 2131824928;
    public static final int sensors_analytics_visual_regex_error = 2131824929;
    public static final int sensors_analytics_visual_sa_h5 = 2131824930;
    public static final int sensors_analytics_visual_sa_h5_error = 2131824931;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131824932;
    public static final int sensors_analytics_visual_sdk_fail = 2131824933;
    public static final int sensors_analytics_visual_switch_error = 2131824934;
    public static final int sensors_analytics_visual_wifi_name = 2131824935;
    /**
     * setting_linkage_view follows sensors_analytics_visual_wifi_name (2131824935) because 'n'
     * sorts before 't'. It is also one below settings_alarm_local because the underscore sorts
     * before 's'.
     */
    public static final int setting_linkage_view = 2131824936;
    public static final int settings_alarm_local = 2131824937;
    /**
     * No field in this class holds 2131824938, so the value steps from 2131824937 on the line
     * above to 2131824939 here.
     */
    public static final int share_link_success_copy = 2131824939;
    public static final int share_locked = 2131824940;
    public static final int share_message = 2131824941;
    public static final int share_success = 2131824942;
    public static final int share_video = 2131824943;
    public static final int shared_by_xx = 2131824944;
    public static final int shared_device = 2131824945;
    public static final int shared_device_cannot_access_details = 2131824946;
    public static final int signal_strength = 2131824947;
    public static final int smart_cruise_hint = 2131824948;
    public static final int smart_rules_action_log = 2131824949;
    public static final int smart_rules_action_log_auto_fail = 2131824950;
    public static final int smart_rules_action_log_auto_suc = 2131824951;
    public static final int smart_rules_action_log_delete = 2131824952;
    public static final int smart_rules_action_log_group_control_fail = 2131824953;
    public static final int smart_rules_action_log_group_control_suc = 2131824954;
    public static final int smart_rules_action_log_manual_fail = 2131824955;
    public static final int smart_rules_action_log_manual_suc = 2131824956;
    public static final int smart_rules_action_log_no_logs = 2131824957;
    public static final int smart_rules_group_control = 2131824958;
    public static final int smart_rules_group_control_basement = 2131824959;
    public static final int smart_rules_group_control_bedroom = 2131824960;
    public static final int smart_rules_group_control_brightness = 2131824961;
    public static final int smart_rules_group_control_delete = 2131824962;
    public static final int smart_rules_group_control_device_limit = 2131824963;
    public static final int smart_rules_group_control_device_select_tip = 2131824964;
    public static final int smart_rules_group_control_dining_room = 2131824965;
    public static final int smart_rules_group_control_faq_1 = 2131824966;
    public static final int smart_rules_group_control_faq_2 = 2131824967;
    public static final int smart_rules_group_control_faq_3 = 2131824968;
    public static final int smart_rules_group_control_faq_4 = 2131824969;
    public static final int smart_rules_group_control_front_door = 2131824970;
    public static final int smart_rules_group_control_garage = 2131824971;
    public static final int smart_rules_group_control_learn_about_1 = 2131824972;
    public static final int smart_rules_group_control_learn_about_2 = 2131824973;
    public static final int smart_rules_group_control_learn_about_3 = 2131824974;
    public static final int smart_rules_group_control_learn_about_4 = 2131824975;
    public static final int smart_rules_group_control_learn_about_5 = 2131824976;
    public static final int smart_rules_group_control_limit = 2131824977;
    public static final int smart_rules_group_control_living_room = 2131824978;
    public static final int smart_rules_group_control_power = 2131824979;
    public static final int smart_rules_group_control_settings = 2131824980;
    public static final int smart_rules_group_control_settings_tip = 2131824981;
    public static final int smart_rules_group_control_warmth = 2131824982;
    public static final int smart_rules_no_group = 2131824983;
    public static final int smart_rules_page_refresh = 2131824984;
    public static final int smart_rules_title = 2131824985;
    /**
     * smart_scene is the shortest smart_scene name, so it takes 2131824986, below every
     * smart_scene_ field. It follows smart_rules_title (2131824985) because 'r' sorts before 's'.
     */
    public static final int smart_scene = 2131824986;
    /**
     * Each off/on pair here keeps "off" one below "on" (2131824987 and 2131824988) because 'f'
     * sorts before 'n'.
     */
    public static final int smart_scene_action_dnd_off = 2131824987;
    public static final int smart_scene_action_dnd_on = 2131824988;
    public static final int smart_scene_action_motion_detect_off = 2131824989;
    public static final int smart_scene_action_motion_detect_on = 2131824990;
    public static final int smart_scene_action_motion_pir_off = 2131824991;
    public static final int smart_scene_action_motion_pir_on = 2131824992;
    public static final int smart_scene_action_motion_privacy_off = 2131824993;
    public static final int smart_scene_action_motion_privacy_on = 2131824994;
    public static final int smart_scene_action_notification_off = 2131824995;
    public static final int smart_scene_action_notification_on = 2131824996;
    public static final int smart_scene_action_recordvideo = 2131824997;
    public static final int smart_scene_action_siren = 2131824998;
    public static final int smart_scene_add_action = 2131824999;
    public static final int sensors_analytics_heatmap_mobile_name = 2131824895;
    public static final int sensors_analytics_heatmap_network_fail = 2131824896;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131824897;
    /**
     * The blocks from here to the end descend in the file while each rises within itself:
     * 2131824891 to 2131824894 here, 2131824886 to 2131824890 next, then 2131824882 to 2131824885.
     */
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131824891;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131824892;
    public static final int sensors_analytics_heatmap = 2131824893;
    public static final int sensors_analytics_heatmap_dialog_error = 2131824894;
    public static final int sensors_analytics_debug_view_title = 2131824886;
    public static final int sensors_analytics_encrypt_disable = 2131824887;
    public static final int sensors_analytics_encrypt_fail = 2131824888;
    public static final int sensors_analytics_encrypt_key_null = 2131824889;
    public static final int sensors_analytics_encrypt_pass = 2131824890;
    /**
     * debug_only (2131824882) sorts after both debug_name_ fields below it because 'n' precedes
     * 'o'. The tip names then follow in the order off, only, track.
     */
    public static final int sensors_analytics_debug_only = 2131824882;
    public static final int sensors_analytics_debug_tip_off = 2131824883;
    public static final int sensors_analytics_debug_tip_only = 2131824884;
    public static final int sensors_analytics_debug_tip_track = 2131824885;
    /**
     * "only" sorts before "track", so this field holds 2131824881 while the final line,
     * sensors_analytics_debug_name_only, holds 2131824880.
     */
    public static final int sensors_analytics_debug_name_track = 2131824881;
    /**
     * 2131824880 is the smallest value in the class and is declared last, the clearest case of
     * file order running against numeric order.
     */
    public static final int sensors_analytics_debug_name_only = 2131824880;
}
