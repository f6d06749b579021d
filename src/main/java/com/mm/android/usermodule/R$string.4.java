/*
 * Maps the string names used by the user module to fixed int ids, one public static final int per
 * name, so other code can refer to a string by its symbolic name instead of a raw number. Most ids
 * take their value from a literal initializer on the declaration. A smaller set is declared blank
 * and filled in by the static initializer at the end. The two kinds behave differently: literal
 * ones are compile-time constants copied into the classes that use them, while the blank ones are
 * read from this class at run time once it has been initialized. The class has no mutable state
 * and no methods, and it cannot be instantiated.
 */
package com.mm.android.usermodule;

/**
 * Declared final, with only static members and a private constructor, so it works purely as a
 * namespace of ids: no subclass can extend it and no object of it is made. Fields are listed in
 * name order, and in that order their values rise strictly from the first literal field to the
 * last. That makes a misplaced or duplicated value easy to spot when the list is edited.
 */
public final class R$string {
    /**
     * A field with a literal initializer like this one is a constant variable under Java rules.
     * javac copies 2131820587 into each class that reads it, so changing the number here has no
     * effect on already compiled callers until they are recompiled too. It also means the name may
     * be used as a switch case label.
     */
    public static final int account_close_pwd_suc = 2131820587;
    public static final int account_comm_pwd_login = 2131820588;
    public static final int account_create_gesture_pwd = 2131820589;
    public static final int account_create_gesture_pwd_again = 2131820590;
    public static final int account_create_gesture_pwd_error = 2131820591;
    public static final int account_email_exists_bind_information_prompt = 2131820592;
    public static final int account_gesture_login_err_count = 2131820593;
    public static final int account_gesture_login_has_err_count = 2131820594;
    public static final int account_gesture_pwd_cell_need = 2131820595;
    public static final int account_gesture_pwd_login = 2131820596;
    public static final int account_gesture_pwd_login_desc = 2131820597;
    public static final int account_input_gesture_pwd = 2131820598;
    public static final int account_input_ori_pwd = 2131820599;
    public static final int account_modify_gesture_pwd = 2131820600;
    public static final int account_modify_pwd_suc = 2131820601;
    public static final int account_new_old_pwd_not_same = 2131820602;
    /**
     * Ids are not consecutive, so no code may derive one from its neighbour by arithmetic.
     * account_new_old_pwd_not_same + 1 gives 2131820603, which no field here holds; the next
     * declared id is 2131820604. The same kind of skip appears before account_safety, where
     * 2131820607 is absent, and before account_title_input_gesture_pwd, where 2131820611 is
     * absent.
     */
    public static final int account_phone_exists_bind_information_prompt = 2131820604;
    public static final int account_please_use_login_way = 2131820605;
    public static final int account_pwd_err = 2131820606;
    public static final int account_safety = 2131820608;
    public static final int account_set_gesture_pwd = 2131820609;
    public static final int account_set_pwd_suc = 2131820610;
    public static final int account_title_input_gesture_pwd = 2131820612;
    /**
     * Larger jumps appear where one name prefix ends and the next begins.
     * account_title_input_gesture_pwd is 2131820612 and already_read is 2131821096, a step of 484,
     * so the distance between two ids says nothing about how many fields lie between them in this
     * class.
     */
    public static final int already_read = 2131821096;
    public static final int choose_stronger_password_tip = 2131821370;
    /**
     * The common_ ids run from 2131821597 to 2131821728 with many skips; for example,
     * common_cancel to common_close is a step of two.
     */
    public static final int common_cancel = 2131821597;
    public static final int common_close = 2131821599;
    public static final int common_close_success = 2131821601;
    public static final int common_complete = 2131821602;
    public static final int common_confirm = 2131821603;
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    public static final int common_forget_password = 2131821625;
    public static final int common_hint = 2131821645;
    public static final int common_i_know = 2131821647;
    public static final int common_modify_password = 2131821656;
    public static final int common_next = 2131821677;
    public static final int common_no = 2131821678;
    public static final int common_notice = 2131821682;
    public static final int common_open = 2131821684;
    public static final int common_open_success = 2131821689;
    public static final int common_save = 2131821698;
    public static final int common_second_hint = 2131821702;
    public static final int common_setting_success = 2131821704;
    public static final int common_verify_failed = 2131821728;
    public static final int current_location = 2131821748;
    public static final int device_live_share_not_install_weixin = 2131821877;
    public static final int device_manager_exit = 2131822081;
    public static final int device_manager_find_by_email = 2131822086;
    public static final int device_manager_not_saved_tip = 2131822243;
    public static final int device_manager_set_password = 2131822324;
    public static final int fingerprint_login = 2131822921;
    public static final int get_location_failed = 2131822962;
    public static final int go_to_setting = 2131822968;
    public static final int imou_cloud_decode = 2131823228;
    public static final int imou_cloud_decode_description = 2131823229;
    public static final int me_destroy_account_phone_tip = 2131823633;
    public static final int me_myprofile_country = 2131823664;
    public static final int mobile_common_bec_common_valid_error = 2131823998;
    public static final int mobile_common_bec_operate_success = 2131824065;
    public static final int mobile_common_bec_third_error = 2131824102;
    public static final int mobile_common_bec_user_password_error = 2131824113;
    public static final int mobile_common_get_info_failed = 2131824160;
    public static final int mobile_common_open_location_service = 2131824224;
    public static final int mobile_common_password_too_simple = 2131824226;
    public static final int mobile_common_pwd_not_match = 2131824245;
    public static final int mobile_common_retry = 2131824255;
    public static final int multi_verify_error_try_later = 2131824336;
    public static final int not_set_touch_id_open = 2131824356;
    public static final int permisssion_request_location_sign_up_message = 2131824420;
    public static final int plz_verify_touch_id = 2131824749;
    public static final int register_input_phone_or_email = 2131824816;
    public static final int register_select_country = 2131824819;
    /**
     * register_subcribe_newsletter_content_one and _two take adjacent ids, 2131824821 and
     * 2131824822. However, 2131824824 and 2131824825 are unused between limitactivities and
     * subscribe_fail, so a shared prefix does not mean a contiguous block of values.
     */
    public static final int register_subcribe_newsletter_content_one = 2131824821;
    public static final int register_subcribe_newsletter_content_two = 2131824822;
    public static final int register_subcribe_newsletter_limitactivities = 2131824823;
    public static final int register_subcribe_newsletter_subscribe_fail = 2131824826;
    public static final int register_subcribe_newsletter_subscribe_success = 2131824827;
    public static final int register_subcribe_newsletter_title = 2131824828;
    public static final int register_verification_goto_login = 2131824830;
    public static final int resend = 2131824836;
    public static final int sure_to_close_fingerprint = 2131825223;
    public static final int user_account_apply_export = 2131825521;
    public static final int user_account_cancel_devices = 2131825522;
    public static final int user_account_cancel_devices_fail_tip = 2131825524;
    public static final int user_account_cancel_devices_success_tip = 2131825526;
    public static final int user_account_cancellation = 2131825530;
    public static final int user_account_cancellation_check_failed = 2131825532;
    public static final int user_account_cancellation_confirm = 2131825533;
    public static final int user_account_info_account_info = 2131825554;
    public static final int user_account_info_bind = 2131825555;
    public static final int user_account_info_bind_account_success = 2131825556;
    public static final int user_account_info_bind_email_address = 2131825557;
    public static final int user_account_info_bind_phone_number = 2131825558;
    public static final int user_account_info_change = 2131825559;
    public static final int user_account_info_change_account = 2131825560;
    public static final int user_account_info_change_account_success = 2131825561;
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
    public static final int user_account_info_modify_nickname = 2131825575;
    public static final int user_account_info_phone_number = 2131825578;
    public static final int user_account_info_please_bind_email_for_normal_use = 2131825580;
    public static final int user_account_info_select_from_album = 2131825583;
    public static final int user_account_info_take_picture = 2131825584;
    /**
     * user_account_info_the_same_email_address (2131825585) and user_account_info_unbind
     * (2131825587) leave 2131825586 free in this list. That value belongs to
     * user_account_info_the_same_phone_number, which is assigned in the static initializer and
     * sits between these two by name as well as by value.
     */
    public static final int user_account_info_the_same_email_address = 2131825585;
    public static final int user_account_info_unbind = 2131825587;
    /**
     * Values step from 2131825587 here to 2131825636 at the first user_link_ id. All but one of
     * the ids the static initializer assigns, 2131825589 to 2131825628, lie inside this interval;
     * the remaining one, 2131825586, sits just below it. Both lists must therefore be read
     * together to see which values in this range are taken.
     */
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
    public static final int user_module_bec_common_tip = 2131825660;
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
     * Three values, 2131825709 to 2131825711, are missing between user_settings_decoding_method
     * and user_settings_delete_account_home_title. The delete_account title and text pairs after
     * it then take consecutive ids, with each title one below its text.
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
     * user_settings_manage_mobile_remove_popup is 2131825733, skipping 2131825732 after the
     * remove_other_popup id, so even names that share a long prefix need not get neighbouring
     * values.
     */
    public static final int user_settings_manage_mobile_remove_popup = 2131825733;
    public static final int user_settings_manage_mobile_software_version = 2131825734;
    public static final int user_settings_manage_mobile_system_last_location = 2131825735;
    public static final int user_settings_manage_mobile_system_version = 2131825736;
    /**
     * turn_on_tip_1 to _3 take the consecutive ids 2131825737 to 2131825739 in digit order. The
     * run then carries straight on into user_settings_software_decoding at 2131825740, so
     * consecutive values do not mark a group of related names.
     */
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
     * 2131825760 is not declared: video_content_no_associated_video follows vedio_not_exit_tip
     * (2131825759) at 2131825761.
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
    /**
     * The videos_ names sort after every video_ name because the underscore compares lower than
     * the letter s. That is why these two sit at the end of the video ids, just before
     * view_detail.
     */
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    /**
     * 2131825778 is skipped between view_detail and wide_dynamic_setting_description.
     */
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * This field closes the literal list with its highest value, 2131825784. Every id assigned in
     * the static initializer is lower, the largest being 2131825628, so this is the largest id in
     * the class.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * These are blank finals, declared without a value, so each must be definitely assigned
     * exactly once in the static initializer below; leaving out an assignment or adding a second
     * one is a compile error. Because they are not constant variables, javac does not inline them
     * into other classes, and none of them can serve as a switch case label.
     */
    public static final int user_account_info_the_same_phone_number,
        user_account_info_unbind_account_success, user_account_info_update_failed,
        user_account_info_update_success, user_account_info_verify_email_address,
        user_account_info_verify_phone_number, user_account_info_wechat,
        user_account_register_agree_clauses, user_account_safe_fingerprint_login_description,
        user_account_safe_login_history_records, user_account_safe_modify_password_faild,
        user_account_safe_modify_password_success, user_fingerprint_app_fingerprint_login,
        user_fingerprint_do_you_open_fingerprint_login, user_fingerprint_not_support_fingerprint,
        user_fingerprint_open_fingerprint_login_help_hints, user_forget_pwd_forget_pwd_success,
        user_forget_pwd_get_password_by_phone;

    // Values for the ids declared above without one
    static {
        // Reading any of these fields from another class first triggers initialization of this
        // class, so the value seen is the one set here. 2131825586 places this name between
        // user_account_info_the_same_email_address and user_account_info_unbind, matching its
        // place by name.
        user_account_info_the_same_phone_number = 2131825586;
        user_account_info_unbind_account_success = 2131825589;
        user_account_info_update_failed = 2131825590;
        user_account_info_update_success = 2131825591;
        user_account_info_verify_email_address = 2131825592;
        user_account_info_verify_phone_number = 2131825593;
        user_account_info_wechat = 2131825594;
        // 2131825595 is held by no field in this class: user_account_info_wechat takes 2131825594
        // and this one takes 2131825596.
        user_account_register_agree_clauses = 2131825596;
        // The user_account_safe_ ids run consecutively from 2131825603 to 2131825606, filling part
        // of the interval the literal list leaves open.
        user_account_safe_fingerprint_login_description = 2131825603;
        user_account_safe_login_history_records = 2131825604;
        user_account_safe_modify_password_faild = 2131825605;
        user_account_safe_modify_password_success = 2131825606;
        // The fingerprint and forget_pwd ids form one unbroken run, 2131825623 through 2131825628,
        // in the same name order as the declaration above.
        user_fingerprint_app_fingerprint_login = 2131825623;
        user_fingerprint_do_you_open_fingerprint_login = 2131825624;
        user_fingerprint_not_support_fingerprint = 2131825625;
        user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
        user_forget_pwd_forget_pwd_success = 2131825627;
        user_forget_pwd_get_password_by_phone = 2131825628;
    }

    /**
     * Private so that no instance can be created from outside; without it, Java would add a public
     * no-argument constructor. The class holds only static ids, so an instance would carry no
     * data.
     */
    private R$string() {
    }
}
