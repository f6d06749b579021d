/*
 * Maps string resource names to fixed int identifiers, one public static final field each, so
 * calling code can pass a named constant to Android's Resources.getString or Context.getString
 * rather than a bare number. The class has no logic and no mutable state. It is final, its one
 * constructor is private, and each field is a compile-time constant set from an int literal. The
 * Java compiler therefore copies each value into every class that reads it, so a caller built
 * against an older value keeps that value until it is recompiled. Values rise down the file but
 * skip integers, so look them up by name.
 */
package com.mm.android.lc.ipDevice;

/**
 * A dollar sign is a legal character in a Java identifier, so this top-level type is declared,
 * imported and referenced with the dollar sign exactly as written. Marking it final stops
 * subclassing; since every member is static, a subclass could add nothing that readers of these
 * fields would see.
 */
public final class R$string {
    /**
     * These three add_device_login_high_level_security fields happen to be contiguous, 2131820826,
     * 2131820827 and 2131820828, but such runs do not hold across the file. Treat each value as an
     * opaque key: compare it only for equality and hand it to resource lookups, and never derive
     * one id from another by adding an offset.
     */
    public static final int add_device_login_high_level_security_confirm = 2131820826;
    public static final int add_device_login_high_level_security_tip1 = 2131820827;
    public static final int add_device_login_high_level_security_tip2 = 2131820828;
    /**
     * common_cancel is 2131821597 and the next field, common_confirm, is 2131821603, six apart
     * even though they sit on adjacent lines. A loop stepping by one from common_cancel would pass
     * through 2131821598 to 2131821602, values that no field in this class names.
     */
    public static final int common_cancel = 2131821597;
    public static final int common_confirm = 2131821603;
    public static final int common_copy_success = 2131821606;
    public static final int common_download_start_check_in_download_list = 2131821623;
    /**
     * Each field is a plain int with no resource-type annotation, so the compiler accepts any of
     * these wherever an int is expected, including a slot meant for a layout, color or dimension
     * id. Mixing kinds compiles cleanly and only shows up at run time, so callers must pass these
     * only to methods that look up string resources.
     */
    public static final int common_hint = 2131821645;
    public static final int common_no_authority = 2131821679;
    public static final int common_tips = 2131821723;
    public static final int common_user_no_login_tip = 2131821727;
    /**
     * Because every field is a constant variable, the values can serve as case labels in a switch
     * over an int resource id. Two case labels with the same value would be a compile error, but
     * the values strictly increase down the file, so all of them are distinct and any subset can
     * share one switch.
     */
    public static final int device_alert_hint_local_network_disconnect = 2131821784;
    public static final int device_detail = 2131821800;
    /**
     * device_detail is 2131821800 and this field is 2131822042, a step of 242 between neighbouring
     * lines. The file keeps the fields in name order, and closeness of names says nothing about
     * closeness of values.
     */
    public static final int device_manager_device_login_mode = 2131822042;
    public static final int device_manager_exit = 2131822081;
    /**
     * The device_pwd_reset fields that start here run to device_pwd_reset_wifi_tip at 2131822571,
     * 26 fields spread over the 34 values from 2131822538 upward. Two steps of five, 2131822543 to
     * 2131822548 and 2131822550 to 2131822555, account for the eight values no field holds. An
     * index into this group therefore cannot be computed from its first id.
     */
    public static final int device_pwd_reset_dialog_change_phone_msg = 2131822538;
    public static final int device_pwd_reset_dialog_msg = 2131822539;
    public static final int device_pwd_reset_error_tip_input_safecode = 2131822540;
    public static final int device_pwd_reset_error_tip_not_init = 2131822541;
    public static final int device_pwd_reset_error_tip_try_again = 2131822542;
    public static final int device_pwd_reset_get_desc_timeout_tip = 2131822543;
    public static final int device_pwd_reset_input_safe_code_hint = 2131822548;
    public static final int device_pwd_reset_not_init = 2131822549;
    public static final int device_pwd_reset_not_support_reset = 2131822550;
    /**
     * device_pwd_reset_tip here and device_pwd_reset_tips further down differ only by a trailing
     * letter but hold different values, 2131822555 and 2131822569. Both compile wherever an int is
     * accepted, so picking the wrong one shows up only as a different resource being loaded at run
     * time.
     */
    public static final int device_pwd_reset_tip = 2131822555;
    public static final int device_pwd_reset_tip_call_phone = 2131822556;
    public static final int device_pwd_reset_tip_contact_dahua = 2131822557;
    public static final int device_pwd_reset_tip_device_reboot_complete = 2131822558;
    public static final int device_pwd_reset_tip_failed = 2131822559;
    public static final int device_pwd_reset_tip_go_gui = 2131822560;
    public static final int device_pwd_reset_tip_go_web = 2131822561;
    public static final int device_pwd_reset_tip_not_has_phone = 2131822562;
    public static final int device_pwd_reset_tip_not_support_app = 2131822563;
    public static final int device_pwd_reset_tip_reboot_device = 2131822564;
    public static final int device_pwd_reset_tip_send_reset = 2131822565;
    public static final int device_pwd_reset_tip_success = 2131822566;
    public static final int device_pwd_reset_tip_system_can_not_deal = 2131822567;
    public static final int device_pwd_reset_tip_whether_send_reset = 2131822568;
    public static final int device_pwd_reset_tips = 2131822569;
    public static final int device_pwd_reset_wifi_disconnect_tips = 2131822570;
    public static final int device_pwd_reset_wifi_tip = 2131822571;
    /**
     * The five ip_device fields hold the consecutive values 2131823540 through 2131823544. Callers
     * still need to reference them by name. Because the compiler copies these constants into each
     * reading class, this class and its readers must be rebuilt together whenever a value changes.
     */
    public static final int ip_device_recording_vlog = 2131823540;
    public static final int ip_device_start_vlog = 2131823541;
    public static final int ip_device_stop_recording_sure = 2131823542;
    public static final int ip_device_tools_wifi_check_connect_wifi = 2131823543;
    public static final int ip_device_tools_wifi_check_reset_dev_pwd = 2131823544;
    public static final int local_preview_network_disconnect_tip = 2131823569;
    /**
     * The mobile_common_bec fields are spread out, at 2131823977, 2131823986, 2131823994,
     * 2131824024 and 2131824063, with gaps of 9, 8, 30 and 39. A table keyed on these ids needs a
     * map or a switch rather than an array indexed by id minus a base.
     */
    public static final int mobile_common_bec_common_account_error = 2131823977;
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    public static final int mobile_common_bec_common_timeout = 2131823994;
    public static final int mobile_common_bec_device_offline = 2131824024;
    public static final int mobile_common_bec_no_such_medium_error = 2131824063;
    public static final int mobile_common_device_password_rule_tip = 2131824137;
    public static final int mobile_common_get_info_failed = 2131824160;
    public static final int mobile_common_go_on = 2131824161;
    public static final int mobile_common_lan_preview = 2131824178;
    public static final int mobile_common_password_too_simple = 2131824226;
    public static final int mobile_common_pwd_not_match = 2131824245;
    public static final int mobile_common_reset_device_pwd = 2131824254;
    public static final int mobile_common_retry = 2131824255;
    /**
     * Among the p2p fields, 2131824384, 2131824387 through 2131824390 and 2131824393 through
     * 2131824395 are skipped, so the eight fields cover a span of sixteen values from 2131824382
     * to 2131824397.
     */
    public static final int p2p_main_stream_record = 2131824382;
    public static final int p2p_play_back_title = 2131824383;
    public static final int p2p_play_check_time_failed = 2131824385;
    public static final int p2p_play_check_time_success = 2131824386;
    public static final int p2p_play_search_counting_text = 2131824391;
    public static final int p2p_play_search_done = 2131824392;
    public static final int p2p_play_text_null_device = 2131824396;
    public static final int p2p_play_tip = 2131824397;
    /**
     * The play_module values step by 13, 2, 13, 8 and 20 between neighbouring fields, from
     * 2131824590 to 2131824646, another range where only the names give a stable handle.
     */
    public static final int play_module_media_play_capture_failed = 2131824590;
    public static final int play_module_media_play_no_record_here = 2131824603;
    public static final int play_module_media_play_record_failed = 2131824605;
    public static final int play_module_no_video_channel_tip = 2131824618;
    public static final int play_module_record_query_alarm_record_no_more = 2131824626;
    public static final int play_module_video_media_start_record = 2131824646;
    /**
     * pull_to_refresh_from_bottom_pull_label, at 2131824791, is the only field between the
     * play_module group ending at 2131824646 and the user group starting at 2131825544.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131824791;
    /**
     * From user_account_cancellation_tip_3 at 2131825544 to wrong_times_up_to_maximum at
     * 2131825784, the file holds 236 fields over 241 values, nearly one per integer. Only five
     * values in that span are skipped, and the comments further down mark where.
     */
    public static final int user_account_cancellation_tip_3 = 2131825544;
    public static final int user_account_cancellation_tip_3_1 = 2131825545;
    public static final int user_account_cancellation_tip_4 = 2131825546;
    /**
     * Suffixes such as _4_1, _4_2 and _4_3 are part of the identifier, not an index. The values
     * 2131825547 to 2131825549 follow the order of the names. Java cannot build a field name from
     * a number at compile time, so each variant has to be referenced separately.
     */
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
    /**
     * user_login_welcome is 2131825659 and the next field, user_password_cancel_message, is
     * 2131825661. That makes 2131825660 the first of the five skipped values in the user range; no
     * field here names it.
     */
    public static final int user_login_welcome = 2131825659;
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
    /**
     * user_send_Verification_code_tip keeps an upper-case V inside its name, and Java identifiers
     * are case sensitive, so a reference spelled with a lower-case v does not compile. Its value,
     * 2131825701, still falls in order after user_scan_qrcode_correct_toast at 2131825700, since
     * the two names first differ at the letter after user_s.
     */
    public static final int user_send_Verification_code_tip = 2131825701;
    public static final int user_settings_customize_homepage = 2131825702;
    public static final int user_settings_customize_homepage_device_display = 2131825703;
    public static final int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public static final int user_settings_customize_homepage_shortcuts = 2131825705;
    public static final int user_settings_customize_image_thumbnails = 2131825706;
    public static final int user_settings_customize_view_cover = 2131825707;
    public static final int user_settings_decoding_method = 2131825708;
    /**
     * user_settings_decoding_method at 2131825708 is followed by this field at 2131825712, so
     * 2131825709 to 2131825711 are skipped here. These three values are the widest skip in the
     * user range; every other skip in it is a single value.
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
    /**
     * user_settings_manage_mobile_remove_other_popup is 2131825731 and this field is 2131825733,
     * so 2131825732 is the last skipped value in the user range. From here down to the end of the
     * file, the 52 fields hold the 52 consecutive values 2131825733 to 2131825784.
     */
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
    /**
     * vedio_not_exit_tip is spelled as it stands. The field name is the only link between callers
     * and this value, so renaming it means changing every reference in the same build. Any
     * reference left behind fails to compile rather than failing at run time.
     */
    public static final int vedio_not_exit_tip = 2131825759;
    /**
     * video is a complete field name as well as a prefix of later names. Its value, 2131825760,
     * comes just before video_content_no_associated_video at 2131825761 because a name that is a
     * prefix of another sorts first.
     */
    public static final int video = 2131825760;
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
    /**
     * videos_plan_setting_max_six_pieces, at 2131825775, sorts after all the video_ names because
     * the underscore after video precedes the letter s in character order. Anyone scanning the
     * file will therefore not find these two fields next to the video_plan_setting ones.
     */
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    public static final int volume = 2131825778;
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * wrong_times_up_to_maximum holds 2131825784, the largest value here. Every field lies between
     * 2131820826 and this value, all positive and below Integer.MAX_VALUE, 2147483647. None is
     * zero and none is negative, so code that treats 0 or a negative int as "no resource" never
     * collides with these ids.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * The private, empty constructor keeps other classes from creating an instance. The class has
     * no instance fields or methods, so an instance would carry nothing, and every field is read
     * through the class name.
     */
    private R$string() {
    }
}
