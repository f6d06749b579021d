package com.mm.android.react;

/** Resource type: string */
public final class R$string {
    /**
     * This field and the next two are blank finals. Their values are assigned in the static
     * initializer below, not here. Because of that they are not compile-time constants, and code
     * that reads them gets the value at run time instead of a copy baked in when it was compiled.
     */
    public static final int application_name;
    public static final int common_cancel;
    public static final int device_manager_load_failed;
    /**
     * Fields with an inline literal are compile-time constants, so javac copies the number into
     * every class that uses them. If one of these values changes, every dependent class must be
     * recompiled, or it will keep looking up the old identifier.
     */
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
    public static final int sweeper_sweep_plan_edit_title = 2131825434;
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
    public static final int swepper_sweep_custom_plan_goto_edit = 2131825445;
    public static final int synchronization_group_success = 2131825446;
    public static final int synchronization_strategy_title = 2131825447;
    public static final int tab_me_text = 2131825448;
    public static final int tab_message_text = 2131825449;
    public static final int tablist_description = 2131825450;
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
    public static final int timer_description = 2131825461;
    public static final int timezone_selectcountry_note = 2131825462;
    /**
     * The value jumps from 2131825462 to 2131825464 here. Code must not work out one identifier by
     * adding an offset to another.
     */
    public static final int tks_for_feedback = 2131825464;
    public static final int too_many_codes_sent_tip = 2131825465;
    public static final int too_many_invalid_code_attempts_tip = 2131825466;
    public static final int toolbar_description = 2131825467;
    public static final int touch_id_tip = 2131825468;
    public static final int touch_id_tip_ios = 2131825469;
    public static final int touchid_inputpwd = 2131825470;
    public static final int track_by_sound = 2131825471;
    public static final int track_by_sound_hint = 2131825472;
    public static final int turning_off_no_longer_receive_alarm_notification = 2131825473;
    public static final int ucrop_crop = 2131825474;
    public static final int ucrop_error_input_data_is_absent = 2131825475;
    public static final int ucrop_label_edit_photo = 2131825476;
    public static final int ucrop_label_original = 2131825477;
    public static final int ucrop_menu_crop = 2131825478;
    public static final int ucrop_mutate_exception_hint = 2131825479;
    public static final int ucrop_rotate = 2131825480;
    public static final int ucrop_scale = 2131825481;
    public static final int uncle_sound = 2131825482;
    public static final int undo_toast_prompt = 2131825483;
    public static final int unrecognized_media_format = 2131825484;
    public static final int unsubcribe_faild = 2131825485;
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
    /**
     * Like the three fields at the top, this field and the next one are assigned in the static
     * block. Their values, 2131825583 and 2131825584, still fall in order between their neighbours
     * 2131825582 and 2131825585.
     */
    public static final int user_account_info_select_from_album;
    public static final int user_account_info_take_picture;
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
     * The value jumps from 2131825659 to 2131825661, with one identifier skipped.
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
    public static final int user_register_has_registered = 2131825675;
    public static final int user_register_is_abandon = 2131825676;
    public static final int user_register_look_email = 2131825677;
    public static final int user_register_network_unavailable = 2131825678;
    public static final int user_register_new_pwd_login = 2131825679;
    public static final int user_register_no_registered = 2131825680;
    public static final int user_register_or_forget_pwd_please_input_email = 2131825681;
    public static final int user_register_or_forget_pwd_please_input_phone = 2131825682;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825683;
    public static final int user_register_password_rule_tips = 2131825684;
    public static final int user_register_phone_already_in_use = 2131825685;
    public static final int user_register_privacy_policy = 2131825686;
    public static final int user_register_read_and_complied_terms_of_agreement = 2131825687;
    public static final int user_register_region_verify = 2131825688;
    public static final int user_register_register = 2131825689;
    public static final int user_register_register_account = 2131825690;
    public static final int user_register_register_failed_for_exist_email = 2131825691;
    public static final int user_register_register_failed_for_exist_phone = 2131825692;
    public static final int user_register_register_success = 2131825693;
    public static final int user_register_register_with_email = 2131825694;
    public static final int user_register_register_with_phone_number = 2131825695;
    public static final int user_register_service_policy = 2131825696;
    public static final int user_register_verification = 2131825697;
    public static final int user_register_verification_incorrect = 2131825698;
    public static final int user_register_verification_invalid = 2131825699;
    public static final int user_scan_qrcode_correct_toast = 2131825700;
    public static final int user_send_Verification_code_tip = 2131825701;
    public static final int user_settings_customize_homepage = 2131825702;
    public static final int user_settings_customize_homepage_device_display = 2131825703;
    public static final int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public static final int user_settings_customize_homepage_shortcuts = 2131825705;
    public static final int user_settings_customize_image_thumbnails = 2131825706;
    public static final int user_settings_customize_view_cover = 2131825707;
    public static final int user_settings_decoding_method = 2131825708;
    /**
     * Three identifiers, 2131825709 to 2131825711, are skipped after the previous entry.
     */
    public static final int user_settings_delete_account_home_title = 2131825712;
    public static final int user_settings_delete_account_home_txt = 2131825713;
    public static final int user_settings_delete_account_imou_glow_title = 2131825714;
    public static final int user_settings_delete_account_imou_glow_txt = 2131825715;
    public static final int user_settings_delete_account_imou_store_title = 2131825716;
    public static final int user_settings_delete_account_imou_store_txt = 2131825717;
    public static final int user_settings_delete_account_member_title = 2131825718;
    public static final int user_settings_delete_account_member_txt = 2131825719;
    public static final int user_settings_delete_account_tips = 2131825720;
    public static final int user_settings_disable_imou_decoding_popup = 2131825721;
    public static final int user_settings_disable_move_detection_popup_2 = 2131825722;
    public static final int user_settings_hardware_decoding = 2131825723;
    public static final int user_settings_manage_mobile = 2131825724;
    public static final int user_settings_manage_mobile_current = 2131825725;
    public static final int user_settings_manage_mobile_info = 2131825726;
    public static final int user_settings_manage_mobile_model = 2131825727;
    public static final int user_settings_manage_mobile_name = 2131825728;
    public static final int user_settings_manage_mobile_other = 2131825729;
    public static final int user_settings_manage_mobile_remove_other = 2131825730;
    public static final int user_settings_manage_mobile_remove_other_popup = 2131825731;
    public static final int user_settings_manage_mobile_remove_popup = 2131825733;
    public static final int user_settings_manage_mobile_software_version = 2131825734;
    public static final int user_settings_manage_mobile_system_last_location = 2131825735;
    public static final int user_settings_manage_mobile_system_version = 2131825736;
    public static final int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;
    public static final int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;
    public static final int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;
    public static final int user_settings_software_decoding = 2131825740;
    public static final int user_support_center = 2131825741;
    public static final int user_third_login_login_failed = 2131825742;
    public static final int user_third_login_weixin_low_version = 2131825743;
    public static final int user_touch_login_authority_faceid_in_system_settings = 2131825744;
    public static final int user_touch_login_click_to_login_by_faceid = 2131825745;
    public static final int user_touch_login_not_using_touch_id = 2131825746;
    public static final int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;
    public static final int user_tracking_usage_description = 2131825748;
    public static final int user_verify_valid_code_input_captcha_code = 2131825749;
    public static final int user_verify_valid_code_operation_time_out = 2131825750;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;
    public static final int user_vip_bind_email_popup = 2131825753;
    public static final int user_vip_device_health = 2131825754;
    public static final int user_work_with = 2131825755;
    public static final int valid_code_retrieve_valid_num = 2131825756;
    public static final int vc_talk = 2131825757;
    public static final int vc_talk_tip = 2131825758;
    public static final int vedio_not_exit_tip = 2131825759;
    /**
     * The value jumps from 2131825759 to 2131825761.
     */
    public static final int video_content_no_associated_video = 2131825761;
    public static final int video_door_charge_loading = 2131825762;
    public static final int video_exporting = 2131825763;
    public static final int video_null_device_offline = 2131825764;
    public static final int video_null_save_eletric = 2131825765;
    public static final int video_null_super_save_eletric = 2131825766;
    public static final int video_password = 2131825767;
    public static final int video_password_hint = 2131825768;
    public static final int video_plan_setting_has_duplicate_plan = 2131825769;
    public static final int video_plan_setting_startTime_less_endTime = 2131825770;
    public static final int video_popup_title_video_time_point = 2131825771;
    public static final int video_setting_with_hdr = 2131825772;
    public static final int video_setting_without_hdr = 2131825773;
    public static final int video_title_choose_cloud_video_number = 2131825774;
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    /**
     * The value jumps from 2131825777 to 2131825779.
     */
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * The private constructor stops instances from being made. The class only holds static
     * identifiers.
     */
    private R$string() {}

    static {
        // Java requires each blank static final to be assigned exactly once before class
        // initialization ends. Removing any of these five lines, or assigning a field twice, is a
        // compile error. The assignments run once, when the class is first initialized, and they
        // finish before any of these fields can be read from outside.
        application_name = 2131821118;
        common_cancel = 2131821597;
        device_manager_load_failed = 2131822172;
        user_account_info_select_from_album = 2131825583;
        user_account_info_take_picture = 2131825584;
    }
}
