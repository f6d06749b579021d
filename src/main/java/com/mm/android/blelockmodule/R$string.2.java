/*
 * Maps text resource names to integer IDs, one public compile-time constant per field, so other
 * code can name a string resource instead of writing its number. No method runs here. Callers read
 * a field and pass its value to Android resource lookups such as Context.getString(int), which
 * return the text for the current configuration. Names sort in character-code order and values
 * rise with them, from 0x7f1112e0 to 0x7f111448. Nothing is shared at runtime and no call order
 * applies.
 */
package com.mm.android.blelockmodule;

/**
 * Generated string resource identifiers, here mostly for sweeper, user
 * account, login, registration and update screens.
 */
public final class R$string {
    /**
     * Each value here starts with 0x7f11. In the Android resource ID layout, the top byte 0x7f is
     * the application package and the next byte 0x11 is the resource type, so all these fields
     * belong to one type. The low 16 bits are the entry index: 0x12e0 here, which is 4832 in
     * decimal. The same numbers are not stable if the resources are built again.
     */
    public static final int sweeper_offline = 0x7f1112e0;
    public static final int sweeper_offline_need_help_tip = 0x7f1112e1;
    public static final int sweeper_operation_failed = 0x7f1112e2;
    public static final int sweeper_pause_title = 0x7f1112e3;
    public static final int sweeper_pausing = 0x7f1112e4;
    public static final int sweeper_please_create_your_map_tip = 0x7f1112e5;
    public static final int sweeper_please_update_firmware = 0x7f1112e6;
    /**
     * sweeper_pointCleaning comes before sweeper_pointMovement because the two names first differ
     * at 'C' and 'M', and 'C' has the lower code. That order is why this field gets 0x7f1112e7 and
     * the next one gets 0x7f1112e8, one step higher.
     */
    public static final int sweeper_pointCleaning = 0x7f1112e7;
    public static final int sweeper_pointMovement = 0x7f1112e8;
    public static final int sweeper_quick_guide = 0x7f1112e9;
    public static final int sweeper_region_devision_area_cut = 0x7f1112ea;
    public static final int sweeper_region_devision_area_cut_enabled_tip = 0x7f1112eb;
    public static final int sweeper_region_devision_area_cut_main_tip = 0x7f1112ec;
    public static final int sweeper_region_devision_area_cut_sub_tip = 0x7f1112ed;
    /**
     * A public static final int with a constant initializer is a compile-time constant in Java.
     * Any class that reads this field has the number 0x7f1112ee copied into its own bytecode. If
     * this value changed and a reader was not recompiled, that reader would keep the old number
     * and could show the wrong text or fail to find any.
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
    /**
     * This field comes after the sweeper_region_devision_ block because "devi" sorts before "divi"
     * ('e' is below 'i'). Its value 0x7f1112fc follows 0x7f1112fb on the line above. Code that
     * looks up either spelling must use the field name exactly as written here.
     */
    public static final int sweeper_region_division = 0x7f1112fc;
    public static final int sweeper_region_division_main_tip = 0x7f1112fd;
    public static final int sweeper_remoteControlling = 0x7f1112fe;
    public static final int sweeper_replace_map_failed = 0x7f1112ff;
    public static final int sweeper_replace_map_message_tips = 0x7f111300;
    public static final int sweeper_replace_map_selection_title = 0x7f111301;
    public static final int sweeper_replace_map_success = 0x7f111302;
    public static final int sweeper_replace_map_title = 0x7f111303;
    public static final int sweeper_reset_forbid_zone_tip = 0x7f111304;
    /**
     * sweeper_roomCleaning comes before sweeper_room_custom_clean_title because 'C' (0x43) sorts
     * below '_' (0x5F). So a mixed-case name can land away from names that look similar to a
     * reader. Here it takes 0x7f111305, just below the custom title's 0x7f111306.
     */
    public static final int sweeper_roomCleaning = 0x7f111305;
    public static final int sweeper_room_custom_clean_title = 0x7f111306;
    public static final int sweeper_room_custom_sub_title1 = 0x7f111307;
    public static final int sweeper_room_split_sub_title1 = 0x7f111308;
    public static final int sweeper_room_split_sub_title2 = 0x7f111309;
    /**
     * The three sweeper_room_split_sub_title fields have consecutive values 0x7f111308, 0x7f111309
     * and 0x7f11130a. That only follows from no other name here sorting between them. The digit at
     * the end of each name plays no part in the number.
     */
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
     * The four suction_level fields run from 0x7f111313 to 0x7f111316 in name order: silent,
     * standard, strong, supreme. Their order is set by spelling only, so it need not match any
     * ordering of the levels themselves.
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
     * The water_level fields also follow spelling: large 0x7f11131f, little 0x7f111320, middle
     * 0x7f111321. Code that maps a device setting to one of these texts has to pick the field by
     * name, since adding one to a value would not step to the next level.
     */
    public static final int sweeper_water_level_large = 0x7f11131f;
    public static final int sweeper_water_level_little = 0x7f111320;
    public static final int sweeper_water_level_middle = 0x7f111321;
    public static final int sweeper_water_setting_title = 0x7f111322;
    public static final int sweeper_wind_level_work_time = 0x7f111323;
    public static final int sweeper_zoon_max_limit_tips = 0x7f111324;
    /**
     * This name sorts right after sweeper_zoon_max_limit_tips because "swee" is below "swep". So
     * it ends the sweeper block and takes 0x7f111325, with no value skipped.
     */
    public static final int swepper_sweep_custom_plan_goto_edit = 0x7f111325;
    public static final int synchronization_group_success = 0x7f111326;
    public static final int synchronization_strategy_title = 0x7f111327;
    public static final int tab_me_text = 0x7f111328;
    public static final int tab_message_text = 0x7f111329;
    /**
     * The step from tab_message_text (0x7f111329) to this field (0x7f11132b) is two, so 0x7f11132a
     * is not given to any field here. Values rise steadily, but not always by one. Never compute a
     * neighbour's ID by adding one.
     */
    public static final int talk_info = 0x7f11132b;
    public static final int tamper_detection = 0x7f11132c;
    public static final int tap_to_get_share_device = 0x7f11132d;
    public static final int tap_to_get_share_device_tips = 0x7f11132e;
    public static final int thank_feedback_we_will_do_better_error = 0x7f11132f;
    public static final int thank_feedback_we_will_do_better_right = 0x7f111330;
    public static final int the_door_was_opened = 0x7f111331;
    public static final int third_party_chime = 0x7f111332;
    public static final int thumbnail_on_home_page = 0x7f111333;
    public static final int time_line_no_record_here = 0x7f111334;
    /**
     * time_line_no_record_here sorts before this name because '_' (0x5F) is below 'z' (0x7A). The
     * values 0x7f111334 and 0x7f111336 differ by two, so 0x7f111335 is not used by a field here.
     */
    public static final int timezone_selectcountry_note = 0x7f111336;
    public static final int tks_for_feedback = 0x7f111338;
    public static final int too_many_codes_sent_tip = 0x7f111339;
    public static final int too_many_invalid_code_attempts_tip = 0x7f11133a;
    /**
     * touch_id_tip at 0x7f11133c and touch_id_tip_ios at 0x7f11133d are two separate resources,
     * chosen by name. The value before them, 0x7f11133a, is two below, so 0x7f11133b has no field
     * here. touchid_inputpwd sorts after both, since '_' comes before 'i'.
     */
    public static final int touch_id_tip = 0x7f11133c;
    public static final int touch_id_tip_ios = 0x7f11133d;
    public static final int touchid_inputpwd = 0x7f11133e;
    public static final int track_by_sound = 0x7f11133f;
    public static final int track_by_sound_hint = 0x7f111340;
    public static final int turning_off_no_longer_receive_alarm_notification = 0x7f111341;
    /**
     * From turning_off_no_longer_receive_alarm_notification at 0x7f111341 to this field at
     * 0x7f11134a is a step of nine. The eight values 0x7f111342 to 0x7f111349 have no field in
     * this class. That is the largest gap in the file.
     */
    public static final int uncle_sound = 0x7f11134a;
    public static final int undo_toast_prompt = 0x7f11134b;
    public static final int unsubcribe_faild = 0x7f11134d;
    /**
     * The block from this field (0x7f11134e) to 0x7f111364 takes 23 consecutive values with no
     * gap. It starts right after unsubcribe_faild at 0x7f11134d, which is itself two above
     * undo_toast_prompt at 0x7f11134b.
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
    /**
     * use_face_id_description and the two fields after it come before the used_scenario group
     * because '_' (0x5F) sorts below 'd' (0x64). That is how 0x7f111365 to 0x7f111367 fall between
     * the end of the previous block and used_scenario at 0x7f111368.
     */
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
    /**
     * user_account_cancel_devices sorts before this name because "cancel_" has '_' where "cancell"
     * has 'l', and '_' is lower. So all seven cancel_devices fields (0x7f111372 to 0x7f111379)
     * come before the cancellation fields, which start here at 0x7f11137a.
     */
    public static final int user_account_cancellation = 0x7f11137a;
    public static final int user_account_cancellation_apply = 0x7f11137b;
    public static final int user_account_cancellation_check_failed = 0x7f11137c;
    public static final int user_account_cancellation_confirm = 0x7f11137d;
    public static final int user_account_cancellation_failed_tip = 0x7f11137e;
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
    public static final int user_account_cancellation_tip_4 = 0x7f11138a;
    public static final int user_account_cancellation_tip_4_1 = 0x7f11138b;
    /**
     * The cancellation_tip fields with two-part suffixes, such as tip_4_1 to tip_4_3 at 0x7f11138b
     * to 0x7f11138d, are separate constants. Their values are neighbours only because of sort
     * order. Any code that walks such a series has to list each field by name.
     */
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
    /**
     * The value 0x7f1113bc comes right after 0x7f1113ba. The field between them takes the value
     * 0x7f1113bb.
     */
    public static final int user_account_register_agree_clauses = 0x7f1113bc;
    /**
     * Once the single field between them is counted, values from 0x7f1113bc onward still rise by
     * exactly one up to 0x7f1113fb. So the next gap in this file comes only after
     * user_login_welcome.
     */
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
    /**
     * The fingerprint fields at 0x7f1113d7 to 0x7f1113da are separate text entries from the
     * user_account_safe_ fingerprint and face fields above. Changing one does not affect the
     * others.
     */
    public static final int user_fingerprint_app_fingerprint_login = 0x7f1113d7;
    public static final int user_fingerprint_do_you_open_fingerprint_login = 0x7f1113d8;
    public static final int user_fingerprint_not_support_fingerprint = 0x7f1113d9;
    public static final int user_fingerprint_open_fingerprint_login_help_hints = 0x7f1113da;
    public static final int user_forget_pwd_forget_pwd_success = 0x7f1113db;
    public static final int user_forget_pwd_get_password_by_phone = 0x7f1113dc;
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
    public static final int user_link_google_account_unbind_account_popup = 0x7f1113ea;
    public static final int user_link_google_account_unbind_account_tips = 0x7f1113eb;
    public static final int user_login_enter_account_number = 0x7f1113ec;
    public static final int user_login_enter_verification_code = 0x7f1113ed;
    public static final int user_login_forget_password_symbol = 0x7f1113ee;
    public static final int user_login_improive_country = 0x7f1113ef;
    public static final int user_login_improve_now = 0x7f1113f0;
    public static final int user_login_invalid_account_or_password = 0x7f1113f1;
    public static final int user_login_name_or_pwd_null = 0x7f1113f2;
    public static final int user_login_not_need_countrycode = 0x7f1113f3;
    public static final int user_login_remind_next = 0x7f1113f4;
    public static final int user_login_token_invalid = 0x7f1113f5;
    public static final int user_login_two_step_verification_log_out = 0x7f1113f6;
    public static final int user_login_two_step_verification_popup = 0x7f1113f7;
    public static final int user_login_two_step_verification_verify_button = 0x7f1113f8;
    public static final int user_login_verification_code_fail = 0x7f1113f9;
    public static final int user_login_verification_code_suc = 0x7f1113fa;
    public static final int user_login_welcome = 0x7f1113fb;
    /**
     * user_login_welcome at 0x7f1113fb and this field at 0x7f1113fd differ by two, so 0x7f1113fc
     * has no field here. Values then rise by one through user_settings_decoding_method at
     * 0x7f11142c.
     */
    public static final int user_password_cancel_message = 0x7f1113fd;
    public static final int user_pwd_login_account_locked = 0x7f1113fe;
    public static final int user_pwd_login_forget_pwd = 0x7f1113ff;
    public static final int user_pwd_login_login = 0x7f111400;
    public static final int user_pwd_login_other_ways_to_login = 0x7f111401;
    public static final int user_pwd_login_please_input_password = 0x7f111402;
    public static final int user_register_abandon = 0x7f111403;
    public static final int user_register_choose_region = 0x7f111404;
    /**
     * Every value in this class is below Integer.MAX_VALUE (0x7fffffff), so the sign bit is never
     * set and each ID is a positive int. Comparing or sorting IDs as signed ints gives the same
     * order as their hex form.
     */
    public static final int user_register_code_incorrect_maximum = 0x7f111405;
    public static final int user_register_code_invalid = 0x7f111406;
    public static final int user_register_country_select = 0x7f111407;
    public static final int user_register_desc = 0x7f111408;
    public static final int user_register_email_already_in_use = 0x7f111409;
    public static final int user_register_findback_password = 0x7f11140a;
    public static final int user_register_has_registered = 0x7f11140b;
    public static final int user_register_is_abandon = 0x7f11140c;
    public static final int user_register_look_email = 0x7f11140d;
    public static final int user_register_network_unavailable = 0x7f11140e;
    public static final int user_register_new_pwd_login = 0x7f11140f;
    public static final int user_register_no_registered = 0x7f111410;
    public static final int user_register_or_forget_pwd_please_input_email = 0x7f111411;
    public static final int user_register_or_forget_pwd_please_input_phone = 0x7f111412;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 0x7f111413;
    public static final int user_register_password_rule_tips = 0x7f111414;
    public static final int user_register_phone_already_in_use = 0x7f111415;
    public static final int user_register_privacy_policy = 0x7f111416;
    public static final int user_register_read_and_complied_terms_of_agreement = 0x7f111417;
    public static final int user_register_region_verify = 0x7f111418;
    public static final int user_register_register = 0x7f111419;
    public static final int user_register_register_account = 0x7f11141a;
    public static final int user_register_register_failed_for_exist_email = 0x7f11141b;
    public static final int user_register_register_failed_for_exist_phone = 0x7f11141c;
    public static final int user_register_register_success = 0x7f11141d;
    public static final int user_register_register_with_email = 0x7f11141e;
    public static final int user_register_register_with_phone_number = 0x7f11141f;
    public static final int user_register_service_policy = 0x7f111420;
    public static final int user_register_verification = 0x7f111421;
    public static final int user_register_verification_incorrect = 0x7f111422;
    public static final int user_register_verification_invalid = 0x7f111423;
    /**
     * user_scan_qrcode_correct_toast sorts before user_send_Verification_code_tip because 'c' is
     * below 'e'. The uppercase 'V' in the next name changes nothing, since the two names already
     * differ earlier. Both fields rise by one, 0x7f111424 then 0x7f111425.
     */
    public static final int user_scan_qrcode_correct_toast = 0x7f111424;
    public static final int user_send_Verification_code_tip = 0x7f111425;
    public static final int user_settings_customize_homepage = 0x7f111426;
    public static final int user_settings_customize_homepage_device_display = 0x7f111427;
    public static final int user_settings_customize_homepage_dnd_scenes = 0x7f111428;
    public static final int user_settings_customize_homepage_shortcuts = 0x7f111429;
    public static final int user_settings_customize_image_thumbnails = 0x7f11142a;
    public static final int user_settings_customize_view_cover = 0x7f11142b;
    public static final int user_settings_decoding_method = 0x7f11142c;
    /**
     * The step from user_settings_decoding_method (0x7f11142c) to this field (0x7f111430) is four,
     * so 0x7f11142d to 0x7f11142f have no field here. Because these are compile-time constants,
     * each value can be a case label in a Java switch.
     */
    public static final int user_settings_delete_account_home_title = 0x7f111430;
    public static final int user_settings_delete_account_home_txt = 0x7f111431;
    public static final int user_settings_delete_account_imou_glow_title = 0x7f111432;
    public static final int user_settings_delete_account_imou_glow_txt = 0x7f111433;
    public static final int user_settings_delete_account_imou_store_title = 0x7f111434;
    public static final int user_settings_delete_account_imou_store_txt = 0x7f111435;
    public static final int user_settings_delete_account_member_title = 0x7f111436;
    public static final int user_settings_delete_account_member_txt = 0x7f111437;
    public static final int user_settings_delete_account_tips = 0x7f111438;
    /**
     * The delete_account fields before this one pair a _title with a _txt at adjacent values, for
     * example 0x7f111430 and 0x7f111431. Each text is still fetched through its own field, not by
     * adding one to the title's value.
     */
    public static final int user_settings_disable_imou_decoding_popup = 0x7f111439;
    public static final int user_settings_disable_move_detection_popup_2 = 0x7f11143a;
    public static final int user_settings_hardware_decoding = 0x7f11143b;
    public static final int user_settings_manage_mobile = 0x7f11143c;
    public static final int user_settings_manage_mobile_current = 0x7f11143d;
    public static final int user_settings_manage_mobile_info = 0x7f11143e;
    public static final int user_settings_manage_mobile_model = 0x7f11143f;
    public static final int user_settings_manage_mobile_name = 0x7f111440;
    public static final int user_settings_manage_mobile_other = 0x7f111441;
    public static final int user_settings_manage_mobile_remove_other = 0x7f111442;
    public static final int user_settings_manage_mobile_remove_other_popup = 0x7f111443;
    /**
     * user_settings_manage_mobile_remove_other_popup at 0x7f111443 and this field at 0x7f111445
     * differ by two, so 0x7f111444 has no field here. "remove_o" sorts before "remove_p", which
     * puts the other-device prompt first.
     */
    public static final int user_settings_manage_mobile_remove_popup = 0x7f111445;
    public static final int user_settings_manage_mobile_software_version = 0x7f111446;
    public static final int user_settings_manage_mobile_system_last_location = 0x7f111447;
    /**
     * This is the highest value, 0x7f111448. Its low half, 0x1448, minus the first field's 0x12e0
     * gives 0x168, which is 360. So the range holds 361 values. The 343 fields here plus the 18
     * values with no field (0x7f11132a, 0x7f111335, 0x7f111337, 0x7f11133b, 0x7f111342 to
     * 0x7f111349, 0x7f11134c, 0x7f1113fc, 0x7f11142d to 0x7f11142f and 0x7f111444) add up to
     * exactly that.
     */
    public static final int user_settings_manage_mobile_system_version = 0x7f111448;
}
