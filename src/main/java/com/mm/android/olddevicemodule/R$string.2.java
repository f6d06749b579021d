package com.mm.android.olddevicemodule;

/**
 * Holds the integer handles for this module's string resources. Callers pass a field to
 * Resources.getString, Context.getString or a TextView setter, not the number itself. The class
 * has only static constants and a private constructor, so it is never instantiated or subclassed.
 */
public final class R$string {

    /**
     * Each value is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, entry
     * index. 2131820740 is 0x7F1300C4, which is package 0x7F, type 0x13 and entry 0x00C4. Every
     * field here shares the 0x7F13 prefix, so they all belong to one type table and differ only in
     * the entry index.
     */
    public static final int add_device_enter_wifi_password = 2131820740;
    public static final int add_device_save_password = 2131820922;
    public static final int add_device_wifi_ssid = 2131821020;
    public static final int add_devices_smartconfig_pwd_error = 2131821042;
    public static final int cloud_storage_deactivated = 2131821560;
    public static final int common_cancel = 2131821597;
    public static final int common_close_failed = 2131821600;
    public static final int common_close_success = 2131821601;
    public static final int common_complete = 2131821602;
    public static final int common_confirm = 2131821603;
    public static final int common_connect_failed = 2131821605;
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    public static final int common_forget_password = 2131821625;
    public static final int common_is_abandon_change = 2131821649;
    public static final int common_msg_get_cfg_failed = 2131821662;
    public static final int common_msg_no_permission = 2131821665;
    public static final int common_msg_no_sdcard = 2131821666;
    public static final int common_msg_save_cfg = 2131821670;
    public static final int common_msg_save_cfg_failed = 2131821671;
    public static final int common_msg_save_cfg_success = 2131821672;
    public static final int common_msg_sure_save = 2131821674;
    public static final int common_msg_wait = 2131821675;
    public static final int common_network_exception = 2131821676;
    public static final int common_no = 2131821678;
    public static final int common_offline = 2131821683;
    public static final int common_open_failed = 2131821686;
    public static final int common_open_success = 2131821689;
    public static final int common_over_limit = 2131821691;
    public static final int common_pwd_modify_success = 2131821693;
    /**
     * The name's spelling is the lookup key and is kept as it stands. Renaming it breaks every
     * reference to this field.
     */
    public static final int common_pwd_mofify_failed = 2131821694;
    public static final int common_save = 2131821698;
    public static final int common_set = 2131821703;
    public static final int common_verify_failed = 2131821728;
    public static final int dev_encryption_modify_content = 2131821769;
    public static final int device_detail = 2131821800;
    public static final int device_encryption_risk_tip_content = 2131821834;
    public static final int device_list_wifi_failed = 2131821865;
    public static final int device_manager_captcha_sent_to_email = 2131821969;
    public static final int device_manager_device_name = 2131822045;
    public static final int device_manager_format_fail = 2131822090;
    public static final int device_manager_format_success = 2131822092;
    public static final int device_manager_input_device_name = 2131822115;
    public static final int device_manager_local_alarm = 2131822173;
    public static final int device_manager_normal = 2131822239;
    public static final int device_manager_regain = 2131822283;
    public static final int device_manager_save_failed = 2131822308;
    public static final int device_manager_save_success = 2131822309;
    public static final int device_manager_set_password = 2131822324;
    public static final int device_manager_start_time = 2131822391;
    public static final int device_manager_summer_time_rule = 2131822401;
    public static final int device_manager_upgrade_failed = 2131822440;
    public static final int device_modify_password_rule_length = 2131822506;
    public static final int device_modify_password_rule_no_sn = 2131822507;
    public static final int device_setting_channel_name = 2131822592;
    public static final int device_setting_choose_channel = 2131822593;
    public static final int device_setting_cloud_no_update = 2131822594;
    public static final int device_setting_cloud_off = 2131822595;
    public static final int device_setting_cloud_on = 2131822596;
    public static final int device_setting_cloud_storage = 2131822597;
    public static final int device_setting_cloud_storage_safe = 2131822598;
    public static final int device_setting_cover_upload_fail = 2131822608;
    public static final int device_setting_current_network = 2131822611;
    public static final int device_setting_delete_failed = 2131822617;
    public static final int device_setting_local_videos_planDefault = 2131822651;
    public static final int device_settings_alarm_message = 2131822690;
    public static final int device_settings_cloud_expired = 2131822699;
    public static final int device_settings_cloud_oldpwd_error = 2131822701;
    public static final int device_settings_cloud_password_title = 2131822703;
    public static final int device_settings_cloud_state_expiring = 2131822708;
    public static final int device_settings_cloud_upgrade_download = 2131822710;
    public static final int device_settings_cloud_upgrade_hints = 2131822711;
    public static final int device_settings_cloud_upgrade_installing = 2131822712;
    public static final int device_settings_cloud_upgrade_no_sup = 2131822714;
    public static final int device_settings_cloud_upgrade_no_version = 2131822715;
    public static final int device_settings_cloud_upgrade_success = 2131822716;
    public static final int device_settings_cloud_upgrade_upgrading = 2131822717;
    public static final int device_settings_delete_cloud_video = 2131822739;
    public static final int device_settings_delete_device_confirm = 2131822740;
    public static final int device_settings_disk_input_psw = 2131822747;
    public static final int device_settings_modify_dev_pwd_user_logined = 2131822760;
    public static final int device_settings_motion_detect_title = 2131822762;
    public static final int device_settings_no_cloud_storage = 2131822763;
    public static final int device_settings_push_google_error = 2131822765;
    public static final int device_settings_saved_network = 2131822770;
    public static final int device_settings_shared = 2131822784;
    public static final int device_settings_timezone_failed = 2131822790;
    public static final int device_settings_timezone_success = 2131822791;
    public static final int device_settings_video_encrypt = 2131822793;
    public static final int device_settings_video_encryption_tip = 2131822794;
    public static final int device_settings_video_flip = 2131822795;
    public static final int device_settings_wifi_not_support = 2131822800;
    /**
     * This field and common_network_exception are separate entries with different IDs. Swapping
     * one for the other changes which text is shown.
     */
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    public static final int mobile_common_end_time = 2131824154;
    public static final int mobile_common_go_on = 2131824161;
    public static final int mobile_common_modify_device_pwd = 2131824200;
    public static final int mobile_common_network_exception = 2131824209;
    public static final int mobile_common_password_too_simple = 2131824226;
    public static final int mobile_common_please_choose = 2131824241;
    public static final int mobile_common_pwd_not_match = 2131824245;
    public static final int mobile_common_send = 2131824257;
    public static final int no_channel = 2131824343;
    public static final int playback_pwd_error_try_again = 2131824741;
    public static final int preview_subscription_fail = 2131824774;
    public static final int preview_subscription_success = 2131824775;
    public static final int preview_unsubscription_fail = 2131824776;
    public static final int preview_unsubscription_success = 2131824777;
    public static final int sd_card_format = 2131824853;
    public static final int sd_card_format_dialog_tip = 2131824854;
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
     * The numbering skips 2131825660 between user_login_welcome and this entry. Nothing in this
     * class maps to that value, so it cannot be used through this class.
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
     * 2131825709 to 2131825711 have no field here. Code that walks IDs by arithmetic from
     * user_settings_decoding_method would reach values this class does not name, so look strings
     * up by field only.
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
     * 2131825732 is skipped between the two popup entries. Each popup string must still be
     * referenced by its own field, not by adding one to its neighbour.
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
    public static final int vedio_not_exit_tip = 2131825759;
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
     * This string and the next both refer to a limit of six in their names. Code that enforces the
     * limit is separate from these IDs, so changing the number means editing the string text and
     * that code in step.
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
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * The private, empty constructor blocks construction from outside the class. Access goes only
     * through the static fields.
     */
    private R$string() {
    }
}
