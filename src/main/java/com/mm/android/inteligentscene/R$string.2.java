package com.mm.android.inteligentscene;

/**
 * Each constant is an Android resource ID in the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. For 0x7f111278 that splits into package 0x7f, type 0x11 and entry 0x1278
 * (4728). Every constant here shares the 0x7f11 prefix, so they all belong to the same resource
 * type.
 */
public final class R$string {

        /**
         * These are compile-time constants, so the compiler copies the literal value into every
         * class that reads them. If an ID changes, every user has to be recompiled, or it will
         * keep the old number and load the wrong string.
         */
        public static final int sweeper_clean_plan_number_two = 0x7f111278;
        public static final int sweeper_clean_plan_title = 0x7f111279;
        /**
         * The weekday fields are in alphabetical order (Fri, Mon, Sat, Sun, Thur, Tues, Wed), not
         * calendar order. Their IDs rise in that same alphabetical order. Code that builds a week
         * from these fields must list them explicitly, not rely on declaration order or ascending
         * ID.
         */
        public static final int sweeper_clean_repeat_Fri = 0x7f11127a;
        public static final int sweeper_clean_repeat_Mon = 0x7f11127b;
        public static final int sweeper_clean_repeat_Sat = 0x7f11127c;
        public static final int sweeper_clean_repeat_Sun = 0x7f11127d;
        public static final int sweeper_clean_repeat_Thur = 0x7f11127e;
        public static final int sweeper_clean_repeat_Tues = 0x7f11127f;
        public static final int sweeper_clean_repeat_Wed = 0x7f111280;
        /**
         * every_day and once come right after the weekdays only because of their names. Their IDs
         * do not continue any weekday sequence, so neither one can be computed from a weekday ID
         * by arithmetic.
         */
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
        /**
         * The unit string is a separate resource from the title above it. Any number shown with it
         * has to be formatted and joined with this unit at runtime.
         */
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
        /**
         * The suffixes 1 and 2 are part of the names, and their IDs differ by exactly one. That
         * adjacency comes from sorting, so it is not safe to step from one to the other with id +
         * 1.
         */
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
         * The content1 to content4 entries happen to have consecutive IDs (0x7f1112a5 to
         * 0x7f1112a8). Looping over them by adding to the first ID only works while nothing sorts
         * between them. Referencing each field by name avoids that dependency.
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
         * The sub_tip1 to sub_tip3 entries sort before tip1 to tip4, so the "sub" and main tips
         * are not interleaved by ID. Pairing tip N with sub_tip N has to be done by name.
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
        /**
         * This group is spelled "devision" while the neighbouring entries are spelled "division".
         * The field name has to match the resource name exactly, so callers must use each spelling
         * as it stands.
         */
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
        public static final int sweeper_region_devision_success = 0x7f1112f9;
        public static final int sweeper_region_devision_tip = 0x7f1112fa;
        public static final int sweeper_region_devision_unselected_sub_tip = 0x7f1112fb;
        public static final int sweeper_region_division = 0x7f1112fc;
        public static final int sweeper_region_division_main_tip = 0x7f1112fd;
        public static final int sweeper_remoteControlling = 0x7f1112fe;
        public static final int sweeper_replace_map_failed = 0x7f1112ff;
        public static final int sweeper_replace_map_message_tips = 0x7f111300;
        public static final int sweeper_replace_map_selection_title = 0x7f111301;
        public static final int sweeper_replace_map_success = 0x7f111302;
        public static final int sweeper_replace_map_title = 0x7f111303;
        public static final int sweeper_reset_forbid_zone_tip = 0x7f111304;
        public static final int sweeper_roomCleaning = 0x7f111305;
        public static final int sweeper_room_custom_clean_title = 0x7f111306;
        public static final int sweeper_room_custom_sub_title1 = 0x7f111307;
        public static final int sweeper_room_split_sub_title1 = 0x7f111308;
        public static final int sweeper_room_split_sub_title2 = 0x7f111309;
        public static final int sweeper_room_split_sub_title3 = 0x7f11130a;
        public static final int sweeper_schedule_edit = 0x7f11130b;
        public static final int sweeper_schedule_task_under_general_plan_tips = 0x7f11130c;
        public static final int sweeper_select_rooms_to_clean = 0x7f11130d;
        public static final int sweeper_selected = 0x7f11130e;
        public static final int sweeper_standby = 0x7f11130f;
        public static final int sweeper_stop_back_recharge_failed = 0x7f111310;
        public static final int sweeper_stop_clean_task_to_dock = 0x7f111311;
        public static final int sweeper_stop_to_change_clean_mode_tips = 0x7f111312;
        /**
         * The suction levels read silent, standard, strong, supreme. That alphabetical order
         * matches their ID order, but nothing in this class ties it to any ranking of strength.
         * Any mapping from a device level to a string should be an explicit table.
         */
        public static final int sweeper_suction_level_silent = 0x7f111313;
        public static final int sweeper_suction_level_standard = 0x7f111314;
        public static final int sweeper_suction_level_strong = 0x7f111315;
        public static final int sweeper_suction_level_supreme = 0x7f111316;
        public static final int sweeper_suction_setting_title = 0x7f111317;
        public static final int sweeper_sweep_custom_plan_set_tip = 0x7f111318;
        public static final int sweeper_sweep_logs_nav_title = 0x7f111319;
        public static final int sweeper_sweep_plan_edit_title = 0x7f11131a;
        public static final int sweeper_tap_and_go = 0x7f11131b;
        public static final int sweeper_the_divided_room_is_too_small = 0x7f11131c;
        public static final int sweeper_use_map = 0x7f11131d;
        public static final int sweeper_use_map_title = 0x7f11131e;
        /**
         * The water levels sort as large, little, middle. Ascending ID is therefore not ascending
         * quantity, and a level index used directly as an offset from the first ID would pick the
         * wrong label.
         */
        public static final int sweeper_water_level_large = 0x7f11131f;
        public static final int sweeper_water_level_little = 0x7f111320;
        public static final int sweeper_water_level_middle = 0x7f111321;
        public static final int sweeper_water_setting_title = 0x7f111322;
        public static final int sweeper_wind_level_work_time = 0x7f111323;
        public static final int sweeper_zoon_max_limit_tips = 0x7f111324;
        /**
         * The "swepper" prefix sorts after every "sweeper" entry, so this string sits outside the
         * sweeper block's ID range. A range check over the sweeper IDs would not include it.
         */
        public static final int swepper_sweep_custom_plan_goto_edit = 0x7f111325;
        public static final int synchronization_group_success = 0x7f111326;
        public static final int synchronization_strategy_title = 0x7f111327;
        public static final int tab_me_text = 0x7f111328;
        public static final int tab_message_text = 0x7f111329;
        /**
         * IDs are not contiguous here. This entry skips 0x7f11132a, and there are more jumps
         * further down (for example 0x7f111340 to 0x7f11134a). Any code that assumes a dense range
         * of IDs between two named fields would land on a value with no field in this class.
         */
        public static final int talk_info = 0x7f11132b;
        public static final int tamper_detection = 0x7f11132c;
        public static final int tap_to_get_share_device = 0x7f11132d;
        public static final int tap_to_get_share_device_tips = 0x7f11132e;
        public static final int thank_feedback_we_will_do_better_error = 0x7f11132f;
        public static final int thank_feedback_we_will_do_better_right = 0x7f111330;
        public static final int the_door_was_opened = 0x7f111331;
        /**
         * The value follows 0x7f111331 on the previous initialised line with 0x7f111332 here.
         * Neighbouring entries are related by name only, never by a fixed offset.
         */
        public static final int third_party_chime = 0x7f111332;
        public static final int thumbnail_on_home_page = 0x7f111333;
        public static final int time_line_no_record_here = 0x7f111334;
        public static final int timezone_selectcountry_note = 0x7f111336;
        public static final int tks_for_feedback = 0x7f111338;
        public static final int too_many_codes_sent_tip = 0x7f111339;
        public static final int too_many_invalid_code_attempts_tip = 0x7f11133a;
        /**
         * touch_id_tip and touch_id_tip_ios are separate resources, so each one can carry its own
         * wording. The code choosing between them decides which is shown.
         */
        public static final int touch_id_tip = 0x7f11133c;
        public static final int touch_id_tip_ios = 0x7f11133d;
        public static final int touchid_inputpwd = 0x7f11133e;
        public static final int track_by_sound = 0x7f11133f;
        public static final int track_by_sound_hint = 0x7f111340;
        public static final int turning_off_no_longer_receive_alarm_notification = 0x7f111341;
        public static final int uncle_sound = 0x7f11134a;
        public static final int undo_toast_prompt = 0x7f11134b;
        public static final int unsubcribe_faild = 0x7f11134d;
        /**
         * The upsdk_ entries form their own name-prefixed block with IDs 0x7f11134e to 0x7f111364.
         * They are kept apart from the app strings only by the shared prefix.
         */
        public static final int upsdk_app_dl_installing = 0x7f11134e;
        public static final int upsdk_app_download_info_new = 0x7f11134f;
        public static final int upsdk_app_size = 0x7f111350;
        public static final int upsdk_app_version = 0x7f111351;
        public static final int upsdk_cancel = 0x7f111352;
        public static final int upsdk_checking_update_prompt = 0x7f111353;
        public static final int upsdk_choice_update = 0x7f111354;
        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f111355;
        public static final int upsdk_detail = 0x7f111356;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f111357;
        public static final int upsdk_install = 0x7f111358;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f111359;
        public static final int upsdk_ota_app_name = 0x7f11135a;
        public static final int upsdk_ota_cancel = 0x7f11135b;
        public static final int upsdk_ota_force_cancel_new = 0x7f11135c;
        public static final int upsdk_ota_notify_updatebtn = 0x7f11135d;
        public static final int upsdk_ota_title = 0x7f11135e;
        public static final int upsdk_storage_utils = 0x7f11135f;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f111360;
        public static final int upsdk_third_app_dl_install_failed = 0x7f111361;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f111362;
        public static final int upsdk_update_check_no_new_version = 0x7f111363;
        public static final int upsdk_updating = 0x7f111364;
        public static final int use_face_id_description = 0x7f111365;
        public static final int use_imou_app_share_code = 0x7f111366;
        public static final int use_pwd_login = 0x7f111367;
        public static final int used_scenario = 0x7f111368;
        public static final int used_scenario_factory = 0x7f111369;
        public static final int used_scenario_other = 0x7f11136a;
        public static final int used_scenario_other_edt_tips = 0x7f11136b;
        public static final int used_scenario_other_tips = 0x7f11136c;
        public static final int used_scenario_shop = 0x7f11136d;
        public static final int used_scenario_tips = 0x7f11136e;
        public static final int user_abandon_reset_password = 0x7f11136f;
        public static final int user_account_ad_push = 0x7f111370;
        public static final int user_account_apply_export = 0x7f111371;
        public static final int user_account_cancel_devices = 0x7f111372;
        public static final int user_account_cancel_devices_cannot_restore_data = 0x7f111373;
        public static final int user_account_cancel_devices_fail_tip = 0x7f111374;
        public static final int user_account_cancel_devices_no_use = 0x7f111375;
        public static final int user_account_cancel_devices_success_tip = 0x7f111376;
        public static final int user_account_cancel_devices_tip1 = 0x7f111377;
        public static final int user_account_cancel_devices_tip2 = 0x7f111378;
        public static final int user_account_cancel_devices_tip3 = 0x7f111379;
        public static final int user_account_cancellation = 0x7f11137a;
        public static final int user_account_cancellation_apply = 0x7f11137b;
        public static final int user_account_cancellation_check_failed = 0x7f11137c;
        public static final int user_account_cancellation_confirm = 0x7f11137d;
        public static final int user_account_cancellation_failed_tip = 0x7f11137e;
        /**
         * Suffixes such as _1 and _1_1 nest by name only. Their IDs follow plain alphabetical
         * sort, so _1, _1_1, _2, _2_1 come out in that order. A parent and its child are linked
         * only through the name.
         */
        public static final int user_account_cancellation_failed_tip_1 = 0x7f11137f;
        public static final int user_account_cancellation_failed_tip_1_1 = 0x7f111380;
        public static final int user_account_cancellation_failed_tip_2 = 0x7f111381;
        public static final int user_account_cancellation_failed_tip_2_1 = 0x7f111382;
        public static final int user_account_cancellation_tip = 0x7f111383;
        public static final int user_account_cancellation_tip_1 = 0x7f111384;
        public static final int user_account_cancellation_tip_1_1 = 0x7f111385;
        public static final int user_account_cancellation_tip_2 = 0x7f111386;
        public static final int user_account_cancellation_tip_2_1 = 0x7f111387;
        public static final int user_account_cancellation_tip_3 = 0x7f111388;
        public static final int user_account_cancellation_tip_3_1 = 0x7f111389;
        /**
         * tip_4 has three follow-ups (_4_1 to _4_3), while tips 1 to 3 have one each. Code that
         * assumes a fixed number of follow-ups per tip will not cover this group.
         */
        public static final int user_account_cancellation_tip_4 = 0x7f11138a;
        public static final int user_account_cancellation_tip_4_1 = 0x7f11138b;
        public static final int user_account_cancellation_tip_4_2 = 0x7f11138c;
        public static final int user_account_cancellation_tip_4_3 = 0x7f11138d;
        public static final int user_account_cancellation_tip_delete_cloud_storage = 0x7f11138e;
        public static final int user_account_cancellation_tips = 0x7f11138f;
        public static final int user_account_confirm_device_offline = 0x7f111390;
        public static final int user_account_devices_cancel = 0x7f111391;
        public static final int user_account_info_account_info = 0x7f111392;
        public static final int user_account_info_bind = 0x7f111393;
        public static final int user_account_info_bind_account_success = 0x7f111394;
        public static final int user_account_info_bind_email_address = 0x7f111395;
        public static final int user_account_info_bind_phone_number = 0x7f111396;
        public static final int user_account_info_change = 0x7f111397;
        public static final int user_account_info_change_account = 0x7f111398;
        public static final int user_account_info_change_account_success = 0x7f111399;
        public static final int user_account_info_default_country = 0x7f11139a;
        /**
         * These confirmation prompts share one prefix but cover different bindings: email, phone,
         * Facebook and WeChat. Each one needs its own field reference, because no ID arithmetic
         * links them.
         */
        public static final int user_account_info_do_you_confirm_to_change_email_address = 0x7f11139b;
        public static final int user_account_info_do_you_confirm_to_change_phone_number = 0x7f11139c;
        public static final int user_account_info_do_you_confirm_to_unbind_email_address = 0x7f11139d;
        public static final int user_account_info_do_you_confirm_to_unbind_facebook = 0x7f11139e;
        public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 0x7f11139f;
        public static final int user_account_info_do_you_confirm_to_unbind_wechat = 0x7f1113a0;
        public static final int user_account_info_email_address = 0x7f1113a1;
        public static final int user_account_info_export = 0x7f1113a2;
        public static final int user_account_info_export_tip = 0x7f1113a3;
        public static final int user_account_info_facebook = 0x7f1113a4;
        public static final int user_account_info_head_shot = 0x7f1113a5;
        public static final int user_account_info_head_shot_update_failed = 0x7f1113a6;
        public static final int user_account_info_modify_nickname = 0x7f1113a7;
        public static final int user_account_info_nickname_modify_criterion = 0x7f1113a8;
        public static final int user_account_info_not_found_picture_application_tip = 0x7f1113a9;
        public static final int user_account_info_phone_number = 0x7f1113aa;
        public static final int user_account_info_phone_number_discontinuation_hint = 0x7f1113ab;
        public static final int user_account_info_please_bind_email_for_normal_use = 0x7f1113ac;
        public static final int user_account_info_please_bind_mobile_phone_for_normal_use = 0x7f1113ad;
        public static final int user_account_info_please_input_nickname = 0x7f1113ae;
        public static final int user_account_info_select_from_album = 0x7f1113af;
        public static final int user_account_info_take_picture = 0x7f1113b0;
        public static final int user_account_info_the_same_email_address = 0x7f1113b1;
        public static final int user_account_info_the_same_phone_number = 0x7f1113b2;
        public static final int user_account_info_unbind = 0x7f1113b3;
        public static final int user_account_info_unbind_account_failed = 0x7f1113b4;
        public static final int user_account_info_unbind_account_success = 0x7f1113b5;
        public static final int user_account_info_update_failed = 0x7f1113b6;
        public static final int user_account_info_update_success = 0x7f1113b7;
        public static final int user_account_info_verify_email_address = 0x7f1113b8;
        public static final int user_account_info_verify_phone_number = 0x7f1113b9;
        public static final int user_account_info_wechat = 0x7f1113ba;
        public static final int user_account_my_device = 0x7f1113bb;
        public static final int user_account_register_agree_clauses = 0x7f1113bc;
        public static final int user_account_safe_cloud_decode = 0x7f1113bd;
        public static final int user_account_safe_cloud_decode_description = 0x7f1113be;
        public static final int user_account_safe_determine_the_closure = 0x7f1113bf;
        public static final int user_account_safe_do_you_close_faceid_login = 0x7f1113c0;
        public static final int user_account_safe_faceid_login = 0x7f1113c1;
        public static final int user_account_safe_faceid_login_description = 0x7f1113c2;
        public static final int user_account_safe_fingerprint_login_description = 0x7f1113c3;
        public static final int user_account_safe_login_history_records = 0x7f1113c4;
        public static final int user_account_safe_modify_password_faild = 0x7f1113c5;
        public static final int user_account_safe_modify_password_success = 0x7f1113c6;
        public static final int user_account_safe_not_recorded_the_fingerprint_tip = 0x7f1113c7;
        public static final int user_account_safe_please_input_old_pwd = 0x7f1113c8;
        public static final int user_account_safe_set_new_pwd = 0x7f1113c9;
        public static final int user_account_select_devices_to_cancel = 0x7f1113ca;
        public static final int user_account_valid_code_sent_to_email_address = 0x7f1113cb;
        public static final int user_account_verify_face_id = 0x7f1113cc;
        public static final int user_account_verify_fingerprint_by_home_key = 0x7f1113cd;
        public static final int user_alexa_connect_link_again_button = 0x7f1113ce;
        public static final int user_alexa_connected = 0x7f1113cf;
        public static final int user_alexa_connected_tips = 0x7f1113d0;
        public static final int user_alexa_learn_more_button = 0x7f1113d1;
        public static final int user_alexa_not_connect_link_button = 0x7f1113d2;
        public static final int user_alexa_not_connect_tips = 0x7f1113d3;
        public static final int user_alexa_not_connect_tips_ex = 0x7f1113d4;
        public static final int user_delete_account_synchronize_time_toast = 0x7f1113d5;
        public static final int user_experience_guide_tip = 0x7f1113d6;
        public static final int user_fingerprint_app_fingerprint_login = 0x7f1113d7;
        public static final int user_fingerprint_do_you_open_fingerprint_login = 0x7f1113d8;
        public static final int user_fingerprint_not_support_fingerprint = 0x7f1113d9;
        public static final int user_fingerprint_open_fingerprint_login_help_hints = 0x7f1113da;
        public static final int user_forget_pwd_forget_pwd_success = 0x7f1113db;
        public static final int user_forget_pwd_get_password_by_phone = 0x7f1113dc;
        /**
         * The _2 and _ex variants are independent resources. Swapping one for another changes only
         * the text shown, never the type or the resource table.
         */
        public static final int user_link_google_account = 0x7f1113dd;
        public static final int user_link_google_account_2 = 0x7f1113de;
        public static final int user_link_google_account_after_authorization = 0x7f1113df;
        public static final int user_link_google_account_authorize = 0x7f1113e0;
        public static final int user_link_google_account_cancel_at_any_tine = 0x7f1113e1;
        public static final int user_link_google_account_connected = 0x7f1113e2;
        public static final int user_link_google_account_control_devices = 0x7f1113e3;
        public static final int user_link_google_account_deny_authorize = 0x7f1113e4;
        public static final int user_link_google_account_ex = 0x7f1113e5;
        public static final int user_link_google_account_ex_2 = 0x7f1113e6;
        public static final int user_link_google_account_ex_sub = 0x7f1113e7;
        public static final int user_link_google_account_now_can_control = 0x7f1113e8;
        public static final int user_link_google_account_to_imou = 0x7f1113e9;
    }
