/*
 * Holds one int constant per string resource name and no methods or mutable state, so other code
 * only ever reads these fields. Each field is a compile-time constant, so javac copies its value
 * into every class that uses it, and a changed number reaches callers only once they are
 * recompiled. File order does not follow value order. The fields from here down to
 * user_register_has_registered hold 2131825445 to 2131825675. The sweeper fields after them hold
 * 2131825324 to 2131825444.
 */
package com.mm.android.playmodule;

// Generated string resource ID constants, mostly for sweeper and user account screens.
public final class R$string {
    /**
     * This is the lowest value in the first run and directly follows sweeper_zoon_max_limit_tips
     * (2131825444) further down. Within the class, values rise with the ASCII order of the names,
     * and "sweeper" sorts before "swepper" because 'e' comes before 'p'.
     */
    public static final int swepper_sweep_custom_plan_goto_edit = 2131825445;

    /**
     * Values from here step by one in name order, so the next field's value can usually be found
     * by adding 1 to the one above.
     */
    public static final int synchronization_group_success = 2131825446;

    public static final int synchronization_strategy_title = 2131825447;

    public static final int tab_me_text = 2131825448;

    public static final int tab_message_text = 2131825449;

    /**
     * 2131825450 is skipped between tab_message_text (2131825449) and this field; no field in this
     * class holds that number.
     */
    public static final int talk_info = 2131825451;

    public static final int tamper_detection = 2131825452;

    public static final int tap_to_get_share_device = 2131825453;

    public static final int tap_to_get_share_device_tips = 2131825454;

    public static final int thank_feedback_we_will_do_better_error = 2131825455;

    public static final int thank_feedback_we_will_do_better_right = 2131825456;

    public static final int the_door_was_opened = 2131825457;

    public static final int third_party_chime = 2131825458;

    public static final int thumbnail_on_home_page = 2131825459;

    public static final int time_line_no_record_here = 2131825460;

    /**
     * 2131825461 is skipped after time_line_no_record_here (2131825460), so this run resumes at
     * 2131825462.
     */
    public static final int timezone_selectcountry_note = 2131825462;

    public static final int title_settings_dialog = 2131825463;

    public static final int tks_for_feedback = 2131825464;

    public static final int too_many_codes_sent_tip = 2131825465;

    public static final int too_many_invalid_code_attempts_tip = 2131825466;

    /**
     * 2131825467 is not used by any field here; the run jumps from 2131825466 to 2131825468.
     */
    public static final int touch_id_tip = 2131825468;

    public static final int touch_id_tip_ios = 2131825469;

    public static final int touchid_inputpwd = 2131825470;

    public static final int track_by_sound = 2131825471;

    public static final int track_by_sound_hint = 2131825472;

    public static final int turning_off_no_longer_receive_alarm_notification = 2131825473;

    /**
     * Eight values, 2131825474 through 2131825481, lie between
     * turning_off_no_longer_receive_alarm_notification (2131825473) and this field, and none of
     * them appears in this class.
     */
    public static final int uncle_sound = 2131825482;

    public static final int undo_toast_prompt = 2131825483;

    /**
     * 2131825484 is skipped, the last single-value hole before the long unbroken stretch that
     * follows.
     */
    public static final int unsubcribe_faild = 2131825485;

    /**
     * The upsdk_ fields form an unbroken run from 2131825486 to 2131825508 in name order. For
     * example, upsdk_app_dl_installing sorts before upsdk_app_download_info_new because '_' (0x5F)
     * comes before 'o' in ASCII.
     */
    public static final int upsdk_app_dl_installing = 2131825486;

    public static final int upsdk_app_download_info_new = 2131825487;

    public static final int upsdk_app_size = 2131825488;

    public static final int upsdk_app_version = 2131825489;

    public static final int upsdk_cancel = 2131825490;

    public static final int upsdk_checking_update_prompt = 2131825491;

    public static final int upsdk_choice_update = 2131825492;

    public static final int upsdk_connect_server_fail_prompt_toast = 2131825493;

    public static final int upsdk_detail = 2131825494;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131825495;

    public static final int upsdk_install = 2131825496;

    public static final int upsdk_no_available_network_prompt_toast = 2131825497;

    public static final int upsdk_ota_app_name = 2131825498;

    public static final int upsdk_ota_cancel = 2131825499;

    public static final int upsdk_ota_force_cancel_new = 2131825500;

    public static final int upsdk_ota_notify_updatebtn = 2131825501;

    public static final int upsdk_ota_title = 2131825502;

    public static final int upsdk_storage_utils = 2131825503;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131825504;

    public static final int upsdk_third_app_dl_install_failed = 2131825505;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131825506;

    public static final int upsdk_update_check_no_new_version = 2131825507;

    public static final int upsdk_updating = 2131825508;

    /**
     * The values keep rising by one through the use_, used_scenario_ and user_ names without a
     * hole until user_login_welcome.
     */
    public static final int use_face_id_description = 2131825509;

    public static final int use_imou_app_share_code = 2131825510;

    public static final int use_pwd_login = 2131825511;

    public static final int used_scenario = 2131825512;

    public static final int used_scenario_factory = 2131825513;

    public static final int used_scenario_other = 2131825514;

    public static final int used_scenario_other_edt_tips = 2131825515;

    public static final int used_scenario_other_tips = 2131825516;

    public static final int used_scenario_shop = 2131825517;

    public static final int used_scenario_tips = 2131825518;

    /**
     * The user_ fields begin here at 2131825519, right after used_scenario_tips (2131825518),
     * since "used" sorts before "user".
     */
    public static final int user_abandon_reset_password = 2131825519;

    public static final int user_account_ad_push = 2131825520;

    public static final int user_account_apply_export = 2131825521;

    public static final int user_account_cancel_devices = 2131825522;

    public static final int user_account_cancel_devices_cannot_restore_data = 2131825523;

    public static final int user_account_cancel_devices_fail_tip = 2131825524;

    public static final int user_account_cancel_devices_no_use = 2131825525;

    public static final int user_account_cancel_devices_success_tip = 2131825526;

    public static final int user_account_cancel_devices_tip1 = 2131825527;

    public static final int user_account_cancel_devices_tip2 = 2131825528;

    public static final int user_account_cancel_devices_tip3 = 2131825529;

    public static final int user_account_cancellation = 2131825530;

    public static final int user_account_cancellation_apply = 2131825531;

    public static final int user_account_cancellation_check_failed = 2131825532;

    public static final int user_account_cancellation_confirm = 2131825533;

    public static final int user_account_cancellation_failed_tip = 2131825534;

    /**
     * Suffixes such as _1 and _1_1 keep these related tips next to each other in name order, so
     * their values are consecutive (2131825535, 2131825536).
     */
    public static final int user_account_cancellation_failed_tip_1 = 2131825535;

    public static final int user_account_cancellation_failed_tip_1_1 = 2131825536;

    public static final int user_account_cancellation_failed_tip_2 = 2131825537;

    public static final int user_account_cancellation_failed_tip_2_1 = 2131825538;

    public static final int user_account_cancellation_tip = 2131825539;

    public static final int user_account_cancellation_tip_1 = 2131825540;

    public static final int user_account_cancellation_tip_1_1 = 2131825541;

    public static final int user_account_cancellation_tip_2 = 2131825542;

    public static final int user_account_cancellation_tip_2_1 = 2131825543;

    public static final int user_account_cancellation_tip_3 = 2131825544;

    public static final int user_account_cancellation_tip_3_1 = 2131825545;

    public static final int user_account_cancellation_tip_4 = 2131825546;

    public static final int user_account_cancellation_tip_4_1 = 2131825547;

    public static final int user_account_cancellation_tip_4_2 = 2131825548;

    public static final int user_account_cancellation_tip_4_3 = 2131825549;

    public static final int user_account_cancellation_tip_delete_cloud_storage = 2131825550;

    public static final int user_account_cancellation_tips = 2131825551;

    public static final int user_account_confirm_device_offline = 2131825552;

    public static final int user_account_devices_cancel = 2131825553;

    public static final int user_account_info_account_info = 2131825554;

    public static final int user_account_info_bind = 2131825555;

    public static final int user_account_info_bind_account_success = 2131825556;

    public static final int user_account_info_bind_email_address = 2131825557;

    public static final int user_account_info_bind_phone_number = 2131825558;

    public static final int user_account_info_change = 2131825559;

    public static final int user_account_info_change_account = 2131825560;

    public static final int user_account_info_change_account_success = 2131825561;

    public static final int user_account_info_default_country = 2131825562;

    public static final int user_account_info_do_you_confirm_to_change_email_address = 2131825563;

    public static final int user_account_info_do_you_confirm_to_change_phone_number = 2131825564;

    public static final int user_account_info_do_you_confirm_to_unbind_email_address = 2131825565;

    public static final int user_account_info_do_you_confirm_to_unbind_facebook = 2131825566;

    public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 2131825567;

    public static final int user_account_info_do_you_confirm_to_unbind_wechat = 2131825568;

    public static final int user_account_info_email_address = 2131825569;

    public static final int user_account_info_export = 2131825570;

    public static final int user_account_info_export_tip = 2131825571;

    public static final int user_account_info_facebook = 2131825572;

    public static final int user_account_info_head_shot = 2131825573;

    public static final int user_account_info_head_shot_update_failed = 2131825574;

    public static final int user_account_info_modify_nickname = 2131825575;

    public static final int user_account_info_nickname_modify_criterion = 2131825576;

    public static final int user_account_info_not_found_picture_application_tip = 2131825577;

    public static final int user_account_info_phone_number = 2131825578;

    public static final int user_account_info_phone_number_discontinuation_hint = 2131825579;

    public static final int user_account_info_please_bind_email_for_normal_use = 2131825580;

    public static final int user_account_info_please_bind_mobile_phone_for_normal_use = 2131825581;

    public static final int user_account_info_please_input_nickname = 2131825582;

    public static final int user_account_info_select_from_album = 2131825583;

    public static final int user_account_info_take_picture = 2131825584;

    public static final int user_account_info_the_same_email_address = 2131825585;

    public static final int user_account_info_the_same_phone_number = 2131825586;

    public static final int user_account_info_unbind = 2131825587;

    public static final int user_account_info_unbind_account_failed = 2131825588;

    public static final int user_account_info_unbind_account_success = 2131825589;

    public static final int user_account_info_update_failed = 2131825590;

    public static final int user_account_info_update_success = 2131825591;

    public static final int user_account_info_verify_email_address = 2131825592;

    public static final int user_account_info_verify_phone_number = 2131825593;

    public static final int user_account_info_wechat = 2131825594;

    public static final int user_account_my_device = 2131825595;

    public static final int user_account_register_agree_clauses = 2131825596;

    public static final int user_account_safe_cloud_decode = 2131825597;

    public static final int user_account_safe_cloud_decode_description = 2131825598;

    public static final int user_account_safe_determine_the_closure = 2131825599;

    public static final int user_account_safe_do_you_close_faceid_login = 2131825600;

    public static final int user_account_safe_faceid_login = 2131825601;

    public static final int user_account_safe_faceid_login_description = 2131825602;

    public static final int user_account_safe_fingerprint_login_description = 2131825603;

    public static final int user_account_safe_login_history_records = 2131825604;

    public static final int user_account_safe_modify_password_faild = 2131825605;

    public static final int user_account_safe_modify_password_success = 2131825606;

    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825607;

    public static final int user_account_safe_please_input_old_pwd = 2131825608;

    public static final int user_account_safe_set_new_pwd = 2131825609;

    public static final int user_account_select_devices_to_cancel = 2131825610;

    public static final int user_account_valid_code_sent_to_email_address = 2131825611;

    public static final int user_account_verify_face_id = 2131825612;

    public static final int user_account_verify_fingerprint_by_home_key = 2131825613;

    public static final int user_alexa_connect_link_again_button = 2131825614;

    public static final int user_alexa_connected = 2131825615;

    public static final int user_alexa_connected_tips = 2131825616;

    public static final int user_alexa_learn_more_button = 2131825617;

    public static final int user_alexa_not_connect_link_button = 2131825618;

    public static final int user_alexa_not_connect_tips = 2131825619;

    public static final int user_alexa_not_connect_tips_ex = 2131825620;

    public static final int user_delete_account_synchronize_time_toast = 2131825621;

    public static final int user_experience_guide_tip = 2131825622;

    public static final int user_fingerprint_app_fingerprint_login = 2131825623;

    public static final int user_fingerprint_do_you_open_fingerprint_login = 2131825624;

    public static final int user_fingerprint_not_support_fingerprint = 2131825625;

    public static final int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;

    public static final int user_forget_pwd_forget_pwd_success = 2131825627;

    public static final int user_forget_pwd_get_password_by_phone = 2131825628;

    public static final int user_link_google_account = 2131825629;

    public static final int user_link_google_account_2 = 2131825630;

    public static final int user_link_google_account_after_authorization = 2131825631;

    public static final int user_link_google_account_authorize = 2131825632;

    public static final int user_link_google_account_cancel_at_any_tine = 2131825633;

    public static final int user_link_google_account_connected = 2131825634;

    public static final int user_link_google_account_control_devices = 2131825635;

    public static final int user_link_google_account_deny_authorize = 2131825636;

    public static final int user_link_google_account_ex = 2131825637;

    public static final int user_link_google_account_ex_2 = 2131825638;

    public static final int user_link_google_account_ex_sub = 2131825639;

    public static final int user_link_google_account_now_can_control = 2131825640;

    public static final int user_link_google_account_to_imou = 2131825641;

    public static final int user_link_google_account_unbind_account_popup = 2131825642;

    public static final int user_link_google_account_unbind_account_tips = 2131825643;

    public static final int user_login_enter_account_number = 2131825644;

    public static final int user_login_enter_verification_code = 2131825645;

    public static final int user_login_forget_password_symbol = 2131825646;

    public static final int user_login_improive_country = 2131825647;

    public static final int user_login_improve_now = 2131825648;

    public static final int user_login_invalid_account_or_password = 2131825649;

    public static final int user_login_name_or_pwd_null = 2131825650;

    public static final int user_login_not_need_countrycode = 2131825651;

    public static final int user_login_remind_next = 2131825652;

    public static final int user_login_token_invalid = 2131825653;

    public static final int user_login_two_step_verification_log_out = 2131825654;

    public static final int user_login_two_step_verification_popup = 2131825655;

    public static final int user_login_two_step_verification_verify_button = 2131825656;

    public static final int user_login_verification_code_fail = 2131825657;

    public static final int user_login_verification_code_suc = 2131825658;

    public static final int user_login_welcome = 2131825659;

    /**
     * 2131825660 is skipped after user_login_welcome (2131825659); this run picks up again at
     * 2131825661.
     */
    public static final int user_password_cancel_message = 2131825661;

    public static final int user_pwd_login_account_locked = 2131825662;

    public static final int user_pwd_login_forget_pwd = 2131825663;

    public static final int user_pwd_login_login = 2131825664;

    public static final int user_pwd_login_other_ways_to_login = 2131825665;

    public static final int user_pwd_login_please_input_password = 2131825666;

    public static final int user_register_abandon = 2131825667;

    public static final int user_register_choose_region = 2131825668;

    public static final int user_register_code_incorrect_maximum = 2131825669;

    public static final int user_register_code_invalid = 2131825670;

    public static final int user_register_country_select = 2131825671;

    public static final int user_register_desc = 2131825672;

    public static final int user_register_email_already_in_use = 2131825673;

    public static final int user_register_findback_password = 2131825674;

    /**
     * This holds 2131825675, the highest value in the class. Nothing numbered above it appears
     * here.
     */
    public static final int user_register_has_registered = 2131825675;

    /**
     * File order jumps back here: this sweeper field holds 2131825434, lower than every field
     * above it. It sits in name order between sweeper_sweep_logs_nav_title (2131825433) and
     * sweeper_tap_and_go (2131825435), both declared further down.
     */
    public static final int sweeper_sweep_plan_edit_title = 2131825434;

    /**
     * The sweeper fields below are grouped in blocks whose numbers drop from block to block down
     * the file. To find a given sweeper value, search by number rather than reading in order.
     */
    public static final int sweeper_remoteControlling = 2131825406;

    public static final int sweeper_reset_forbid_zone_tip = 2131825412;

    public static final int sweeper_roomCleaning = 2131825413;

    public static final int sweeper_room_custom_clean_title = 2131825414;

    public static final int sweeper_room_custom_sub_title1 = 2131825415;

    public static final int sweeper_room_split_sub_title1 = 2131825416;

    public static final int sweeper_room_split_sub_title2 = 2131825417;

    public static final int sweeper_room_split_sub_title3 = 2131825418;

    public static final int sweeper_schedule_edit = 2131825419;

    public static final int sweeper_schedule_task_under_general_plan_tips = 2131825420;

    public static final int sweeper_select_rooms_to_clean = 2131825421;

    public static final int sweeper_selected = 2131825422;

    public static final int sweeper_standby = 2131825423;

    public static final int sweeper_stop_back_recharge_failed = 2131825424;

    public static final int sweeper_stop_clean_task_to_dock = 2131825425;

    public static final int sweeper_stop_to_change_clean_mode_tips = 2131825426;

    public static final int sweeper_suction_level_silent = 2131825427;

    public static final int sweeper_suction_level_standard = 2131825428;

    public static final int sweeper_suction_level_strong = 2131825429;

    public static final int sweeper_suction_level_supreme = 2131825430;

    public static final int sweeper_suction_setting_title = 2131825431;

    public static final int sweeper_sweep_custom_plan_set_tip = 2131825432;

    public static final int sweeper_sweep_logs_nav_title = 2131825433;

    /**
     * Together with the fields above, this completes the unbroken span from 2131825412 to
     * 2131825444. That span ends just before swepper_sweep_custom_plan_goto_edit (2131825445) at
     * the top of the class.
     */
    public static final int sweeper_tap_and_go = 2131825435;

    public static final int sweeper_the_divided_room_is_too_small = 2131825436;

    public static final int sweeper_use_map = 2131825437;

    public static final int sweeper_use_map_title = 2131825438;

    public static final int sweeper_water_level_large = 2131825439;

    public static final int sweeper_water_level_little = 2131825440;

    public static final int sweeper_water_level_middle = 2131825441;

    public static final int sweeper_water_setting_title = 2131825442;

    public static final int sweeper_wind_level_work_time = 2131825443;

    public static final int sweeper_zoon_max_limit_tips = 2131825444;

    /**
     * These five replace_map fields hold 2131825407 to 2131825411. They fill the gap between
     * sweeper_remoteControlling (2131825406) and sweeper_reset_forbid_zone_tip (2131825412), both
     * declared above.
     */
    public static final int sweeper_replace_map_failed = 2131825407;
    public static final int sweeper_replace_map_message_tips = 2131825408;
    public static final int sweeper_replace_map_selection_title = 2131825409;
    public static final int sweeper_replace_map_success = 2131825410;
    public static final int sweeper_replace_map_title = 2131825411;

    /**
     * This block covers 2131825379 to 2131825405 in name order, ending just below
     * sweeper_remoteControlling (2131825406).
     */
    public static final int sweeper_pause_title = 2131825379;

    public static final int sweeper_pausing = 2131825380;

    public static final int sweeper_please_create_your_map_tip = 2131825381;

    public static final int sweeper_please_update_firmware = 2131825382;

    public static final int sweeper_pointCleaning = 2131825383;

    public static final int sweeper_pointMovement = 2131825384;

    public static final int sweeper_quick_guide = 2131825385;

    public static final int sweeper_region_devision_area_cut = 2131825386;

    public static final int sweeper_region_devision_area_cut_enabled_tip = 2131825387;

    public static final int sweeper_region_devision_area_cut_main_tip = 2131825388;

    public static final int sweeper_region_devision_area_cut_sub_tip = 2131825389;

    public static final int sweeper_region_devision_count_limit = 2131825390;

    /**
     * Names that differ only in their endings still follow ASCII order. For example,
     * region_devision_count_limit (2131825390) comes before draw_line_tip (2131825391) because 'c'
     * precedes 'd'.
     */
    public static final int sweeper_region_devision_draw_line_tip = 2131825391;

    public static final int sweeper_region_devision_failure = 2131825392;

    public static final int sweeper_region_devision_merge = 2131825393;

    public static final int sweeper_region_devision_merge_enabled_tip = 2131825394;

    public static final int sweeper_region_devision_merge_failure = 2131825395;

    public static final int sweeper_region_devision_merge_success = 2131825396;

    public static final int sweeper_region_devision_rename = 2131825397;

    public static final int sweeper_region_devision_rename_enabled_tip = 2131825398;

    public static final int sweeper_region_devision_rename_placeholder = 2131825399;

    public static final int sweeper_region_devision_selected_sub_tip = 2131825400;

    public static final int sweeper_region_devision_success = 2131825401;

    public static final int sweeper_region_devision_tip = 2131825402;

    public static final int sweeper_region_devision_unselected_sub_tip = 2131825403;

    /**
     * "division" sorts after every "devision" name because 'i' follows 'e', so these two fields
     * close the block at 2131825404 and 2131825405.
     */
    public static final int sweeper_region_division = 2131825404;

    public static final int sweeper_region_division_main_tip = 2131825405;

    /**
     * These two fields hold 2131825377 and 2131825378, bridging the block above and the block that
     * follows.
     */
    public static final int sweeper_offline_need_help_tip = 2131825377;

    public static final int sweeper_operation_failed = 2131825378;

    /**
     * This block runs from 2131825340 up to sweeper_offline (2131825376), just below
     * sweeper_offline_need_help_tip above.
     */
    public static final int sweeper_forbid_area_add_virtual_wall = 2131825340;

    public static final int sweeper_forbid_area_reset = 2131825341;

    public static final int sweeper_forbid_exit_tip = 2131825342;

    public static final int sweeper_forbidden_area_setting = 2131825343;

    /**
     * Mixed-case names sort by raw character code. sweeper_globalCleaning (2131825344) therefore
     * falls after the forbid fields and before sweeper_holder_of_cleaning_cloth_not_installed.
     */
    public static final int sweeper_globalCleaning = 2131825344;

    public static final int sweeper_holder_of_cleaning_cloth_not_installed = 2131825345;

    public static final int sweeper_how_to_reset_device = 2131825346;

    public static final int sweeper_how_to_reset_device_tips1 = 2131825347;

    public static final int sweeper_how_to_reset_device_tips2 = 2131825348;

    public static final int sweeper_how_to_reset_device_tips3 = 2131825349;

    public static final int sweeper_how_to_reset_device_tips4 = 2131825350;

    public static final int sweeper_led_has_flashing_white = 2131825351;

    public static final int sweeper_led_not_flashing_white = 2131825352;

    public static final int sweeper_locating = 2131825353;

    public static final int sweeper_log_area_mode = 2131825354;

    public static final int sweeper_log_clean_completed = 2131825355;

    public static final int sweeper_log_clean_interrupted = 2131825356;

    public static final int sweeper_log_clean_interrupted_manually = 2131825357;

    public static final int sweeper_log_room_mode = 2131825358;

    public static final int sweeper_log_total_mode = 2131825359;

    public static final int sweeper_logs_remain_days_tips = 2131825360;

    public static final int sweeper_map_edit = 2131825361;

    public static final int sweeper_map_management_collected_map = 2131825362;

    public static final int sweeper_map_management_current_map = 2131825363;

    public static final int sweeper_map_management_load_failed_tips = 2131825364;

    public static final int sweeper_map_management_loading_map_tips = 2131825365;

    public static final int sweeper_map_management_title = 2131825366;

    public static final int sweeper_mapping_guide_sub_tip1 = 2131825367;

    public static final int sweeper_mapping_guide_sub_tip2 = 2131825368;

    public static final int sweeper_mapping_guide_sub_tip3 = 2131825369;

    public static final int sweeper_mapping_guide_tip1 = 2131825370;

    public static final int sweeper_mapping_guide_tip2 = 2131825371;

    public static final int sweeper_mapping_guide_tip3 = 2131825372;

    public static final int sweeper_mapping_guide_tip4 = 2131825373;

    public static final int sweeper_name_the_room = 2131825374;

    public static final int sweeper_notification_permission_enable = 2131825375;

    public static final int sweeper_offline = 2131825376;

    /**
     * This block is not in value order within itself: the two dust_collection fields hold
     * 2131825327 and 2131825328, while sweeper_duration_unit just below holds 2131825324.
     */
    public static final int sweeper_dust_collection_completed = 2131825327;

    public static final int sweeper_dust_collection_failed = 2131825328;

    /**
     * This holds 2131825324, the lowest value in the class. "duration" sorts before "dust" because
     * 'r' precedes 's'.
     */
    public static final int sweeper_duration_unit = 2131825324;

    public static final int sweeper_empty_sweep_logs_tips = 2131825329;

    public static final int sweeper_enable_device_hotspot = 2131825330;

    public static final int sweeper_enable_device_hotspot_tips1 = 2131825331;

    public static final int sweeper_enable_device_hotspot_tips2 = 2131825332;

    public static final int sweeper_enable_device_hotspot_tips3 = 2131825333;

    public static final int sweeper_fail_to_work = 2131825334;

    public static final int sweeper_fixed_point_cleaning = 2131825335;

    /**
     * The forbid_area_add_ fields continue from 2131825336 here into the block above, which starts
     * with sweeper_forbid_area_add_virtual_wall at 2131825340.
     */
    public static final int sweeper_forbid_area_add_forbid_zone = 2131825336;

    public static final int sweeper_forbid_area_add_mop_zone = 2131825337;

    public static final int sweeper_forbid_area_add_recharge_tip = 2131825338;

    public static final int sweeper_forbid_area_add_tip = 2131825339;

    /**
     * These last two fields supply 2131825325 and 2131825326. With them, the sweeper values form
     * one unbroken span from 2131825324 to 2131825444. sweeper_dustCollecting comes first because
     * 'C' (0x43) sorts before '_' (0x5F).
     */
    public static final int sweeper_dustCollecting = 2131825325;

    public static final int sweeper_dust_collection = 2131825326;
}
