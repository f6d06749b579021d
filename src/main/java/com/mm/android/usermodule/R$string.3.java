/*
 * Declares integer ids for string resources, one public static final int per named text, so other
 * code can name a string with a checked Java identifier instead of a raw number. Every value
 * shares the upper half 0x7f11 and differs only in the lower sixteen bits, and no two names share
 * a value. Code that holds one of these ints passes it to an Android lookup such as
 * Resources.getString(int) to get the text for the current configuration. The fields hold no
 * mutable state and need no call order; the class is only a table of constants read by name.
 */
package com.mm.android.usermodule;

/**
 * The class is final and has only static fields, so callers never create or extend it. By Java's
 * rules, a static final int set from a literal is a compile-time constant, and javac copies the
 * number into every class that reads it. A changed value here therefore reaches other classes only
 * after they are recompiled. Each value must also equal the id that the packaged resource table
 * gives the same name, or a lookup returns another string or throws Resources.NotFoundException.
 */
public final class R$string {
    public static final int status_led = 0x7f111232;
    public static final int storage = 0x7f111233;
    public static final int storage_checking = 0x7f111234;
    public static final int storage_error_and_format_tip = 0x7f111235;
    public static final int storage_permission_explain = 0x7f111236;
    /**
     * The retry and text entries are separate ids (0x7f111237 and 0x7f111238), so each one is
     * looked up on its own rather than derived from the other.
     */
    public static final int string_help_retry = 0x7f111237;
    public static final int string_help_text = 0x7f111238;
    public static final int string_piece_http_header = 0x7f111239;
    public static final int string_piece_https = 0x7f11123a;
    public static final int string_read_phoneState = 0x7f11123b;
    public static final int sure_2_use_linkage_view = 0x7f111246;
    public static final int sure_to_close_fingerprint = 0x7f111247;
    public static final int sensors_analytics_visual_property_error = 0x7f11111f;
    public static final int sensors_analytics_visual_property_switch_error = 0x7f111120;
    public static final int sensors_analytics_visual_regex_error = 0x7f111121;
    public static final int sensors_analytics_visual_sa_h5 = 0x7f111122;
    public static final int sensors_analytics_visual_sa_h5_error = 0x7f111123;
    public static final int sensors_analytics_visual_sa_h5_error_link = 0x7f111124;
    public static final int sensors_analytics_visual_sdk_fail = 0x7f111125;
    public static final int sensors_analytics_visual_switch_error = 0x7f111126;
    public static final int sensors_analytics_visual_wifi_name = 0x7f111127;
    public static final int setting_linkage_view = 0x7f111128;
    public static final int settings_alarm_local = 0x7f111129;
    public static final int share_link_success_copy = 0x7f11112b;
    public static final int share_locked = 0x7f11112c;
    public static final int share_message = 0x7f11112d;
    public static final int share_success = 0x7f11112e;
    public static final int share_video = 0x7f11112f;
    public static final int shared_by_xx = 0x7f111130;
    public static final int shared_device = 0x7f111131;
    public static final int shared_device_cannot_access_details = 0x7f111132;
    public static final int signal_strength = 0x7f111133;
    public static final int smart_cruise_hint = 0x7f111134;
    /**
     * Each log outcome has its own pair of constants, such as auto_fail 0x7f111136 and auto_suc
     * 0x7f111137. Code reporting a result must choose which int to pass; no single id covers both
     * cases with a parameter.
     */
    public static final int smart_rules_action_log = 0x7f111135;
    public static final int smart_rules_action_log_auto_fail = 0x7f111136;
    public static final int smart_rules_action_log_auto_suc = 0x7f111137;
    public static final int smart_rules_action_log_delete = 0x7f111138;
    public static final int smart_rules_action_log_group_control_fail = 0x7f111139;
    public static final int smart_rules_action_log_group_control_suc = 0x7f11113a;
    public static final int smart_rules_action_log_manual_fail = 0x7f11113b;
    public static final int smart_rules_action_log_manual_suc = 0x7f11113c;
    public static final int smart_rules_action_log_no_logs = 0x7f11113d;
    public static final int smart_rules_group_control = 0x7f11113e;
    public static final int smart_rules_group_control_basement = 0x7f11113f;
    public static final int smart_rules_group_control_bedroom = 0x7f111140;
    public static final int smart_rules_group_control_brightness = 0x7f111141;
    public static final int smart_rules_group_control_delete = 0x7f111142;
    public static final int smart_rules_group_control_device_limit = 0x7f111143;
    public static final int smart_rules_group_control_device_select_tip = 0x7f111144;
    public static final int smart_rules_group_control_dining_room = 0x7f111145;
    public static final int smart_rules_group_control_faq_1 = 0x7f111146;
    public static final int smart_rules_group_control_faq_2 = 0x7f111147;
    public static final int smart_rules_group_control_faq_3 = 0x7f111148;
    public static final int smart_rules_group_control_faq_4 = 0x7f111149;
    public static final int smart_rules_group_control_front_door = 0x7f11114a;
    public static final int smart_rules_group_control_garage = 0x7f11114b;
    public static final int smart_rules_group_control_learn_about_1 = 0x7f11114c;
    public static final int smart_rules_group_control_learn_about_2 = 0x7f11114d;
    public static final int smart_rules_group_control_learn_about_3 = 0x7f11114e;
    public static final int smart_rules_group_control_learn_about_4 = 0x7f11114f;
    public static final int smart_rules_group_control_learn_about_5 = 0x7f111150;
    public static final int smart_rules_group_control_limit = 0x7f111151;
    public static final int smart_rules_group_control_living_room = 0x7f111152;
    public static final int smart_rules_group_control_power = 0x7f111153;
    public static final int smart_rules_group_control_settings = 0x7f111154;
    public static final int smart_rules_group_control_settings_tip = 0x7f111155;
    public static final int smart_rules_group_control_warmth = 0x7f111156;
    public static final int smart_rules_no_group = 0x7f111157;
    public static final int smart_rules_page_refresh = 0x7f111158;
    public static final int smart_rules_title = 0x7f111159;
    public static final int smart_scene = 0x7f11115a;
    public static final int smart_scene_action_dnd_off = 0x7f11115b;
    public static final int smart_scene_action_dnd_on = 0x7f11115c;
    public static final int smart_scene_action_motion_detect_off = 0x7f11115d;
    public static final int smart_scene_action_motion_detect_on = 0x7f11115e;
    public static final int smart_scene_action_motion_pir_off = 0x7f11115f;
    public static final int smart_scene_action_motion_pir_on = 0x7f111160;
    public static final int smart_scene_action_motion_privacy_off = 0x7f111161;
    public static final int smart_scene_action_motion_privacy_on = 0x7f111162;
    public static final int smart_scene_action_notification_off = 0x7f111163;
    public static final int smart_scene_action_notification_on = 0x7f111164;
    public static final int smart_scene_action_recordvideo = 0x7f111165;
    public static final int smart_scene_action_siren = 0x7f111166;
    public static final int smart_scene_add_action = 0x7f111167;
    /**
     * The step here is three: add_action is 0x7f111167 and at_sunrise is 0x7f11116a. Then
     * at_sunset is 0x7f11116b and before_sunrise_hour is 0x7f11116e. This is another place where
     * neighbouring values differ by more than one.
     */
    public static final int smart_scene_add_conditions_at_sunrise = 0x7f11116a;
    public static final int smart_scene_add_conditions_at_sunset = 0x7f11116b;
    public static final int smart_scene_add_conditions_before_sunrise_hour = 0x7f11116e;
    public static final int smart_scene_add_conditions_before_sunrise_minute = 0x7f11116f;
    public static final int smart_scene_add_conditions_before_sunset_hour = 0x7f111170;
    public static final int smart_scene_add_conditions_before_sunset_minute = 0x7f111171;
    public static final int smart_scene_add_conditions_tips = 0x7f111172;
    public static final int smart_scene_add_conditions_weather_change = 0x7f111173;
    public static final int smart_scene_add_conditions_weather_change_eg = 0x7f111174;
    public static final int smart_scene_add_conditions_weather_change_higher = 0x7f111175;
    public static final int smart_scene_add_conditions_weather_change_location = 0x7f111176;
    public static final int smart_scene_add_conditions_weather_change_lower = 0x7f111177;
    public static final int smart_scene_add_conditions_weather_change_sun = 0x7f111178;
    public static final int smart_scene_add_conditions_weather_change_sunrise = 0x7f111179;
    public static final int smart_scene_add_conditions_weather_change_sunset = 0x7f11117a;
    public static final int smart_scene_add_conditions_weather_change_weather = 0x7f11117b;
    public static final int smart_scene_add_conditions_weather_change_wind = 0x7f11117c;
    /**
     * These four names run on from the weather_change entries: 0x7f11117d follows wind at
     * 0x7f11117c. Hour and minute variants are separate ids, 0x7f11117d and 0x7f11117e for
     * sunrise. A caller picks the constant that matches the unit it shows.
     */
    public static final int smart_scene_add_conditionsafter_sunrise_hour = 0x7f11117d;
    public static final int smart_scene_add_conditionsafter_sunrise_minute = 0x7f11117e;
    public static final int smart_scene_add_conditionsafter_sunset_hour = 0x7f11117f;
    public static final int smart_scene_add_conditionsafter_sunset_minute = 0x7f111180;
    public static final int smart_scene_add_schedule = 0x7f111181;
    public static final int smart_scene_announcement_content_title = 0x7f111182;
    public static final int smart_scene_announcement_section_how_to_create = 0x7f111183;
    public static final int smart_scene_announcement_section_how_to_enable = 0x7f111184;
    public static final int smart_scene_announcement_section_what_is_smart_scene = 0x7f111185;
    public static final int smart_scene_announcement_title = 0x7f111186;
    public static final int smart_scene_arrived = 0x7f111187;
    public static final int smart_scene_away = 0x7f111188;
    public static final int smart_scene_bulb_turn_off = 0x7f111189;
    public static final int smart_scene_bulb_turn_on = 0x7f11118a;
    public static final int smart_scene_click_start_action = 0x7f11118b;
    public static final int smart_scene_condition_device_remove = 0x7f11118c;
    public static final int smart_scene_condition_door_close = 0x7f11118d;
    public static final int smart_scene_condition_door_open = 0x7f11118e;
    public static final int smart_scene_condition_emergency_button = 0x7f11118f;
    public static final int smart_scene_condition_flood_alarm = 0x7f111190;
    public static final int smart_scene_condition_gas_alarm = 0x7f111191;
    public static final int smart_scene_condition_humidity_range = 0x7f111192;
    public static final int smart_scene_condition_smoke_alarm = 0x7f111193;
    public static final int smart_scene_condition_temperature_range = 0x7f111194;
    public static final int smart_scene_confirm = 0x7f111195;
    public static final int smart_scene_crying_sound_detected = 0x7f111196;
    public static final int smart_scene_delete_actions_message = 0x7f111197;
    public static final int smart_scene_device_action = 0x7f111198;
    public static final int smart_scene_device_action_discribe = 0x7f111199;
    /**
     * disabled (0x7f11119a) and enabled (0x7f1111a6) are not adjacent, because other entries sit
     * between them. Code switching on a boolean state needs both constants named explicitly.
     */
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
    /**
     * These two names have adjacent but distinct values, 0x7f1111a8 and 0x7f1111a9. Each name
     * resolves only to its own value.
     */
    public static final int smart_scene_goodnigh = 0x7f1111a8;
    public static final int smart_scene_goodnight = 0x7f1111a9;
    public static final int smart_scene_guide_add_scene = 0x7f1111aa;
    public static final int smart_scene_guide_geofencing = 0x7f1111ab;
    public static final int smart_scene_guide_home_away = 0x7f1111ac;
    public static final int smart_scene_guide_title = 0x7f1111ad;
    public static final int smart_scene_holiday = 0x7f1111ae;
    public static final int smart_scene_home = 0x7f1111af;
    public static final int smart_scene_home_dnd_enable_tips = 0x7f1111b0;
    public static final int smart_scene_homepage_display_upper_limit_toast = 0x7f1111b1;
    public static final int smart_scene_how_to_act = 0x7f1111b2;
    public static final int smart_scene_icon = 0x7f1111b3;
    public static final int smart_scene_intrusion_alarm = 0x7f1111b4;
    /**
     * These sixteen ir_ constants occupy the contiguous range 0x7f1111b5 to 0x7f1111c4. A table
     * that maps control actions to labels still lists them one by one, because the ids follow name
     * order, not the order of any control layout.
     */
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
    /**
     * The main_ entries run from 0x7f1111cc to 0x7f1111df. auto (0x7f1111cc) and manual
     * (0x7f1111cf) are three apart, so a two-way mode choice selects between two named constants.
     */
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
    /**
     * The five trigger texts each have a _subscribe partner exactly one above them. Examples are
     * arrive_somewhere 0x7f1111d6 with 0x7f1111d7, and schedule 0x7f1111de with 0x7f1111df. That
     * spacing holds only for these literals, so code should still reference each partner by name.
     */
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
    public static final int smart_scene_member_add_scene_tips = 0x7f1111e0;
    public static final int smart_scene_member_delete_scene_tips = 0x7f1111e1;
    public static final int smart_scene_member_edit_scene_tips = 0x7f1111e2;
    public static final int smart_scene_met_condition = 0x7f1111e3;
    public static final int smart_scene_met_perform_actions = 0x7f1111e4;
    public static final int smart_scene_motion_detect = 0x7f1111e5;
    public static final int smart_scene_move_map_to_select_location = 0x7f1111e6;
    public static final int smart_scene_name = 0x7f1111e7;
    public static final int smart_scene_no_applicable_device_yet = 0x7f1111e8;
    public static final int smart_scene_over_limit = 0x7f1111e9;
    public static final int smart_scene_package_detected = 0x7f1111ea;
    /**
     * period_diy (0x7f1111eb) and the settings_period entries further down (0x7f1111fb upward) are
     * unrelated ids. A label for a custom period depends on which of the two the caller passes.
     */
    public static final int smart_scene_period_diy = 0x7f1111eb;
    public static final int smart_scene_permission_msg = 0x7f1111ec;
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
    public static final int smart_scene_settings_dnd_disable = 0x7f1111f8;
    public static final int smart_scene_settings_dnd_enable = 0x7f1111f9;
    public static final int smart_scene_settings_minute_common = 0x7f1111fa;
    public static final int smart_scene_settings_period = 0x7f1111fb;
    /**
     * 0day is 0x7f1111fc and 1day is 0x7f1111fd. Like every entry, these are resource ids, not
     * numeric day counts, so arithmetic on them produces no meaningful value.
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
    /**
     * After the smart_scene block the values keep rising: snapshot_sucess_tip is 0x7f111211, just
     * above visitor at 0x7f111210. From here the steps vary again, for example 0x7f111212 to
     * 0x7f111214 and then 0x7f111216.
     */
    public static final int snapshot_sucess_tip = 0x7f111211;
    public static final int soft_ap_auto_connect_failed_tip = 0x7f111212;
    public static final int sound_and_light_deterrence = 0x7f111214;
    public static final int splash_jump_icon = 0x7f111216;
    public static final int splash_probation_end = 0x7f111217;
    /**
     * The srl_ entries cover two sets. The footer set has seven ids, 0x7f11121a to 0x7f111220,
     * including nothing. The header set has eight, 0x7f111221 to 0x7f111228, including secondary
     * and update. A state present in one set has no counterpart id in the other, so code that
     * handles both must not assume the two sets mirror each other.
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
    /**
     * status (0x7f111230) sits seven above start_connect_hotspot (0x7f111229), even though the two
     * are adjacent lines.
     */
    public static final int start_connect_hotspot = 0x7f111229;
    public static final int status = 0x7f111230;
    public static final int status_bar_notification_info_overflow = 0x7f111231;
    public static final int subcribe_total_subscribe_email_newsletters = 0x7f11123c;
    public static final int summer_time = 0x7f11123e;
    public static final int summer_time_area_zone = 0x7f11123f;
    public static final int summer_time_set_tip = 0x7f111240;
    public static final int summer_time_support_tip = 0x7f111241;
    public static final int summer_time_time_set_tip = 0x7f111242;
    public static final int summer_time_zone = 0x7f111243;
    public static final int summer_time_zone_setting = 0x7f111244;
    public static final int support_center = 0x7f111245;
    /**
     * From here to the last line every value is exactly one more than the one before. The range is
     * 0x7f111248 to 0x7f11127e, which is 0x36 + 1 = 55 constants on 55 lines. All of them keep the
     * same 0x7f11 upper half as the rest of the class.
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
    /**
     * The clean_appoint_ entries occupy 0x7f111265 through 0x7f11126e, and the clean_appointment_
     * entries follow at 0x7f11126f to 0x7f111271. The two prefixes are distinct names with
     * distinct ids.
     */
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
    /**
     * The three mode labels are 0x7f111272, 0x7f111273 and 0x7f111274. Code that maps a mode value
     * to text must use an explicit mapping. Adding the mode number to the first id only works if
     * the mode numbering matches this order exactly.
     */
    public static final int sweeper_clean_mode_auto = 0x7f111272;
    public static final int sweeper_clean_mode_room = 0x7f111273;
    public static final int sweeper_clean_mode_zoon = 0x7f111274;
    public static final int sweeper_clean_order_sub_title = 0x7f111275;
    public static final int sweeper_clean_order_valide_only_in_custom_plan = 0x7f111276;
    public static final int sweeper_clean_plan_number_one = 0x7f111277;
    public static final int sweeper_clean_plan_number_two = 0x7f111278;
    public static final int sweeper_clean_plan_title = 0x7f111279;
    /**
     * The repeat-day ids follow alphabetical name order, not weekday order. Fri is 0x7f11127a, Mon
     * 0x7f11127b, Sat 0x7f11127c, Sun 0x7f11127d and Thur 0x7f11127e. Turning a weekday index into
     * a label therefore needs a lookup table. For example, index arithmetic starting at Mon would
     * put Sat where Tuesday belongs.
     */
    public static final int sweeper_clean_repeat_Fri = 0x7f11127a;
    public static final int sweeper_clean_repeat_Mon = 0x7f11127b;
    public static final int sweeper_clean_repeat_Sat = 0x7f11127c;
    public static final int sweeper_clean_repeat_Sun = 0x7f11127d;
    public static final int sweeper_clean_repeat_Thur = 0x7f11127e;
}
