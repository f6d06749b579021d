/*
 * Defines a fixed table of named int identifiers for text entries and holds no behavior: every
 * field is a public static final int, and the class can be neither instantiated nor extended. Most
 * fields carry their value in the declaration, so they are compile-time constants that javac
 * copies into every class that reads them. Six fields at the end are declared without a value and
 * filled by the static initializer, so reading them loads this class and runs that block first. No
 * field refers to another, so each value stands alone as an opaque key reached by its field name.
 */
package com.mm.android.messagemodule;

/** 字符串 */
public final class R$string {

    /**
     * Each initializer here is an int literal, so the field is a constant variable. A class that
     * reads mobile_common_network_exception has 2131824209 compiled directly into it and keeps
     * that number even if this class is later rebuilt with a different one, so dependent classes
     * must be recompiled together with this one.
     */
    public static final int mobile_common_network_exception = 2131824209;
    /**
     * Declaration order does not follow value order. This field holds 2131825779 while the next
     * line holds 2131825766, so neighbouring lines are not neighbouring numbers, and moving a line
     * changes no value.
     */
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int video_null_super_save_eletric = 2131825766;
    public static final int user_register_privacy_policy = 2131825686;
    /**
     * The values shown run from 2131820987 (add_device_timeout_network_failed) up to 2131825784
     * (this field). Both are below Integer.MAX_VALUE of 2147483647, so every literal fits in an
     * int without overflow and every value here is positive.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;
    public static final int user_settings_software_decoding = 2131825740;
    public static final int user_link_google_account_unbind_account_popup = 2131825642;
    public static final int play_module_event_type_motion = 2131824575;
    public static final int message_content_low_power_of_litelec = 2131823792;
    public static final int user_register_choose_region = 2131825668;
    public static final int user_fingerprint_not_support_fingerprint = 2131825625;
    public static final int video_door_charge_loading = 2131825762;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int user_link_google_account_authorize = 2131825632;
    public static final int user_alexa_connected_tips = 2131825616;
    public static final int user_verify_valid_code_operation_time_out = 2131825750;
    public static final int user_support_center = 2131825741;
    public static final int not_support_google_service_huawei_tip = 2131824357;
    public static final int message_msgtype_packageexpirationcontent = 2131823846;
    public static final int user_login_improive_country = 2131825647;
    public static final int user_settings_manage_mobile_remove_other = 2131825730;
    public static final int user_register_service_policy = 2131825696;
    public static final int play_module_event_type_face = 2131824574;
    /**
     * mobile_common_data_loading (2131824131) and mobile_common_data_loading_more further down
     * (2131824132) are one apart, but they are declared far from each other. Only the field name
     * connects a name to its number.
     */
    public static final int mobile_common_data_loading = 2131824131;
    public static final int user_link_google_account_now_can_control = 2131825640;
    public static final int user_vip_device_health = 2131825754;
    public static final int user_fingerprint_app_fingerprint_login = 2131825623;
    public static final int user_alexa_connect_link_again_button = 2131825614;
    public static final int user_third_login_login_failed = 2131825742;
    public static final int user_link_google_account_to_imou = 2131825641;
    public static final int share_success = 2131824942;
    public static final int video_null_save_eletric = 2131825765;
    public static final int add_device_timeout_network_failed = 2131820987;
    public static final int user_link_google_account_unbind_account_tips = 2131825643;
    /**
     * device_manager_fri is declared apart from the other six weekday fields near the end of the
     * table. Its value 2131822094 is the smallest of the seven.
     */
    public static final int device_manager_fri = 2131822094;
    public static final int user_register_read_and_complied_terms_of_agreement = 2131825687;
    public static final int view_detail = 2131825777;
    public static final int message_content_db10_low_power = 2131823790;
    public static final int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
    public static final int user_verify_valid_code_input_captcha_code = 2131825749;
    public static final int message_msgtype_pressthedoor = 2131823850;
    public static final int play_module_event_type = 2131824571;
    public static final int user_forget_pwd_get_password_by_phone = 2131825628;
    /**
     * device_manager_save_failed (2131822308) sits only two above device_manager_sat (2131822306).
     * Values that are close together can therefore belong to unrelated entries, and a numeric
     * range check cannot pick out one group of names.
     */
    public static final int device_manager_save_failed = 2131822308;
    public static final int play_module_event_type_sound = 2131824578;
    public static final int message_filter_package = 2131823796;
    public static final int user_settings_manage_mobile_remove_other_popup = 2131825731;
    public static final int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;
    public static final int user_settings_customize_view_cover = 2131825707;
    public static final int message_msgtype_opendoorabnormal = 2131823845;
    public static final int video_password_hint = 2131825768;
    public static final int user_tracking_usage_description = 2131825748;
    public static final int user_account_valid_code_sent_to_email_address = 2131825611;
    public static final int message_title_someone_is_intimidated = 2131823931;
    public static final int user_login_token_invalid = 2131825653;
    public static final int expire_after_24h = 2131822914;
    public static final int user_settings_customize_homepage = 2131825702;
    public static final int message_title_malicious_open_the_door = 2131823928;
    public static final int device_settings_share_user_not_exist = 2131822783;
    public static final int user_forget_pwd_forget_pwd_success = 2131825627;
    public static final int user_account_safe_set_new_pwd = 2131825609;
    public static final int device_not_in_your_account = 2131822515;
    public static final int user_settings_manage_mobile_other = 2131825729;
    public static final int play_module_event_type_vehicle = 2131824579;
    public static final int device_shared_to_this_user = 2131822809;
    public static final int message_no_unread_messages = 2131823866;
    public static final int mobile_common_pull_down_to_refresh = 2131824244;
    public static final int user_link_google_account_connected = 2131825634;
    public static final int user_register_register_failed_for_exist_email = 2131825691;
    public static final int user_link_google_account_control_devices = 2131825635;
    public static final int user_login_forget_password_symbol = 2131825646;
    public static final int message_alarm_linkage_camera = 2131823786;
    public static final int video_title_choose_cloud_video_number = 2131825774;
    public static final int user_account_safe_modify_password_faild = 2131825605;
    public static final int user_register_network_unavailable = 2131825678;
    public static final int message_title_electric_abnormal = 2131823925;
    public static final int user_delete_account_synchronize_time_toast = 2131825621;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;
    public static final int user_register_code_invalid = 2131825670;
    /**
     * common_delete_success is 2131821613, one above common_delete (2131821612) declared further
     * down. Each is still a separate constant, and neither is computed from the other.
     */
    public static final int common_delete_success = 2131821613;
    public static final int user_settings_delete_account_home_txt = 2131825713;
    public static final int user_register_verification = 2131825697;
    public static final int message_msgtype_sensorabnormal = 2131823852;
    public static final int user_login_enter_account_number = 2131825644;
    public static final int user_settings_customize_homepage_shortcuts = 2131825705;
    public static final int message_module_personal = 2131823819;
    public static final int message_msgtype_movealarm = 2131823841;
    public static final int user_settings_delete_account_tips = 2131825720;
    public static final int user_account_verify_fingerprint_by_home_key = 2131825613;
    public static final int common_call = 2131821596;
    public static final int user_register_has_registered = 2131825675;
    public static final int user_register_no_registered = 2131825680;
    public static final int message_module_message_center_lorreno_shop = 2131823817;
    public static final int user_pwd_login_forget_pwd = 2131825663;
    public static final int user_register_register_account = 2131825690;
    public static final int wlan = 2131825782;
    public static final int user_pwd_login_other_ways_to_login = 2131825665;
    public static final int user_send_Verification_code_tip = 2131825701;
    public static final int vedio_not_exit_tip = 2131825759;
    public static final int message_linkage_turinoffalarmaudiofailed = 2131823797;
    public static final int user_pwd_login_please_input_password = 2131825666;
    public static final int user_register_or_forget_pwd_please_input_email = 2131825681;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int user_link_google_account_ex_sub = 2131825639;
    public static final int user_touch_login_not_using_touch_id = 2131825746;
    public static final int message_msgtype_wirelessdevlowpower = 2131823863;
    public static final int user_account_select_devices_to_cancel = 2131825610;
    public static final int common_delete = 2131821612;
    public static final int message_title_low_power_of_equipment = 2131823927;
    public static final int user_register_password_rule_tips = 2131825684;
    public static final int user_touch_login_click_to_login_by_faceid = 2131825745;
    public static final int message_title_someone_gohome = 2131823930;
    public static final int common_learn_more_button = 2131821650;
    public static final int common_no = 2131821678;
    public static final int mobile_common_custom_video_encryption = 2131824130;
    public static final int user_pwd_login_login = 2131825664;
    public static final int user_settings_disable_move_detection_popup_2 = 2131825722;
    public static final int mobile_common_bec_device_has_deleted = 2131824014;
    public static final int user_link_google_account_deny_authorize = 2131825636;
    public static final int message_security_report = 2131823897;
    public static final int user_register_verification_invalid = 2131825699;
    public static final int user_link_google_account_ex = 2131825637;
    public static final int device_power_charge_completed = 2131822530;
    public static final int video_password = 2131825767;
    public static final int user_settings_manage_mobile_info = 2131825726;
    public static final int user_login_two_step_verification_popup = 2131825655;
    public static final int user_settings_manage_mobile_software_version = 2131825734;
    public static final int user_login_verification_code_suc = 2131825658;
    public static final int message_msgtype_checkalarm = 2131823832;
    public static final int user_work_with = 2131825755;
    public static final int video_setting_with_hdr = 2131825772;
    public static final int human = 2131823222;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;
    /**
     * mobile_common_release_to_load (2131824251) and mobile_common_release_to_refresh (2131824252)
     * are adjacent. mobile_common_pull_down_to_refresh is 2131824244, eight below them.
     */
    public static final int mobile_common_release_to_load = 2131824251;
    public static final int user_register_register_success = 2131825693;
    public static final int user_login_verification_code_fail = 2131825657;
    public static final int message_module_deal_done = 2131823810;
    public static final int user_register_findback_password = 2131825674;
    /**
     * The three device_share_state_* fields hold agreed 2131822806, invalid 2131822807 and
     * rejected 2131822808. They are adjacent in value, yet their declaration order here is
     * invalid, agreed, rejected.
     */
    public static final int device_share_state_invalid = 2131822807;
    public static final int user_register_region_verify = 2131825688;
    public static final int message_msgtype_faultalarm = 2131823838;
    public static final int message_msgtype_magnetomeralarm = 2131823840;
    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825607;
    public static final int user_register_new_pwd_login = 2131825679;
    public static final int user_register_verification_incorrect = 2131825698;
    public static final int user_fingerprint_do_you_open_fingerprint_login = 2131825624;
    public static final int message_msgtype_videomotion = 2131823859;
    public static final int user_alexa_not_connect_tips = 2131825619;
    public static final int message_msgtype_apshare = 2131823830;
    public static final int message_content_low_power_of_alkelec = 2131823791;
    public static final int user_account_safe_modify_password_success = 2131825606;
    public static final int user_login_remind_next = 2131825652;
    public static final int message_msgtype_humandetect = 2131823839;
    public static final int user_vip_bind_email_popup = 2131825753;
    public static final int user_login_not_need_countrycode = 2131825651;
    public static final int user_register_is_abandon = 2131825676;
    public static final int user_settings_disable_imou_decoding_popup = 2131825721;
    public static final int common_confirm = 2131821603;
    public static final int user_settings_hardware_decoding = 2131825723;
    /**
     * The three common_share_device_limit_* fields are basic 2131821707, general 2131821708 and
     * plus 2131821709. Their values are adjacent, but they are declared in the order plus,
     * general, basic.
     */
    public static final int common_share_device_limit_plus = 2131821709;
    public static final int user_register_register_failed_for_exist_phone = 2131825692;
    public static final int user_account_verify_face_id = 2131825612;
    public static final int homepage_network_error = 2131823166;
    public static final int me_tools_device_model = 2131823734;
    public static final int device_share_agree = 2131822801;
    public static final int user_link_google_account_after_authorization = 2131825631;
    public static final int user_register_register_with_phone_number = 2131825695;
    public static final int mobile_common_release_to_refresh = 2131824252;
    public static final int user_login_welcome = 2131825659;
    public static final int mobile_common_bec_device_offline = 2131824024;
    public static final int user_settings_manage_mobile_model = 2131825727;
    public static final int user_register_look_email = 2131825677;
    public static final int user_link_google_account_2 = 2131825630;
    public static final int user_pwd_login_account_locked = 2131825662;
    public static final int video_exporting = 2131825763;
    public static final int user_login_improve_now = 2131825648;
    public static final int video_setting_without_hdr = 2131825773;
    public static final int user_register_country_select = 2131825671;
    public static final int vc_talk_tip = 2131825758;
    public static final int user_alexa_learn_more_button = 2131825617;
    public static final int user_settings_delete_account_home_title = 2131825712;
    public static final int user_login_name_or_pwd_null = 2131825650;
    public static final int device_share_error_desc_Application_has_expired = 2131822802;
    public static final int user_account_safe_fingerprint_login_description = 2131825603;
    public static final int video_plan_setting_has_duplicate_plan = 2131825769;
    public static final int user_register_code_incorrect_maximum = 2131825669;
    public static final int user_experience_guide_tip = 2131825622;
    public static final int user_alexa_connected = 2131825615;
    public static final int user_register_desc = 2131825672;
    public static final int device_share_state_agreed = 2131822806;
    public static final int message_msgtype_urgencyalarm = 2131823858;
    /**
     * common_cancel (2131821597) and common_confirm (2131821603) are six apart, with common_call
     * at 2131821596 just below cancel. Code that tells these entries apart must compare against
     * the named fields, not against offsets.
     */
    public static final int common_cancel = 2131821597;
    public static final int device_setting_crying = 2131822610;
    public static final int device_share_state_rejected = 2131822808;
    public static final int common_share_device_limit_general = 2131821708;
    public static final int common_share_device_limit_basic = 2131821707;
    public static final int user_link_google_account_ex_2 = 2131825638;
    public static final int user_login_two_step_verification_log_out = 2131825654;
    public static final int user_settings_delete_account_member_title = 2131825718;
    public static final int user_settings_delete_account_member_txt = 2131825719;
    public static final int wonderful_day = 2131825783;
    public static final int video_popup_title_video_time_point = 2131825771;
    public static final int user_register_phone_already_in_use = 2131825685;
    public static final int video_content_no_associated_video = 2131825761;
    public static final int common_msg_save_cfg_failed = 2131821671;
    public static final int message_msgtype_deviceshare = 2131823836;
    public static final int message_title_wireless_signal = 2131823935;
    public static final int message_message_initfailed = 2131823802;
    public static final int user_login_enter_verification_code = 2131825645;
    public static final int message_msgtype_beopeneddoor = 2131823831;
    public static final int user_settings_decoding_method = 2131825708;
    public static final int user_alexa_not_connect_tips_ex = 2131825620;
    public static final int message_msgtype_wateralarm = 2131823861;
    public static final int vc_talk = 2131825757;
    public static final int user_settings_manage_mobile_name = 2131825728;
    /**
     * Among the seven weekday fields the values rise with the alphabetical order of their names:
     * fri 2131822094, mon 2131822191, sat 2131822306, sun 2131822402, thu 2131822410, tue
     * 2131822433, wed 2131822465. Calendar order therefore cannot be reached by adding a step to
     * one of them, and a lookup by day needs an explicit mapping to each field.
     */
    public static final int device_manager_sat = 2131822306;
    public static final int device_manager_thu = 2131822410;
    public static final int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;
    public static final int user_settings_manage_mobile_system_version = 2131825736;
    public static final int user_settings_manage_mobile_system_last_location = 2131825735;
    /**
     * The three user_settings_manage_mobile_turn_on_tip_* values are consecutive, with tip_1
     * 2131825737, tip_2 2131825738 and tip_3 2131825739. They are declared in the order 3, then 2,
     * then 1, and nothing in this class ties them together beyond their names.
     */
    public static final int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;
    public static final int message_msgtype_unknownalarm = 2131823857;
    public static final int common_notice = 2131821682;
    public static final int device_manager_load_failed = 2131822172;
    public static final int device_manager_mon = 2131822191;
    public static final int device_manager_sun = 2131822402;
    public static final int device_manager_tue = 2131822433;
    public static final int device_manager_wed = 2131822465;
    /**
     * message_all_messages_marked_as_read (2131823788) starts a run of message_* fields whose
     * values increase from line to line, unlike the mixed order earlier in the table. The rule
     * that declaration order means nothing still holds here.
     */
    public static final int message_all_messages_marked_as_read = 2131823788;
    public static final int message_delete_a_message_popup = 2131823794;
    public static final int message_delete_selected_message_popup = 2131823795;
    public static final int message_message_deletefailed = 2131823799;
    public static final int message_message_emptymsg = 2131823800;
    public static final int message_message_list_newmsgandclickedupdate = 2131823803;
    public static final int message_message_nomoremsg = 2131823804;
    public static final int message_message_videomsg = 2131823809;
    public static final int message_module_deal_over_time = 2131823811;
    public static final int message_module_system = 2131823820;
    public static final int message_msgtype_alarmpir = 2131823829;
    public static final int message_msgtype_nomovealarm = 2131823842;
    public static final int message_msgtype_nozigbeeair = 2131823843;
    public static final int message_msgtype_objectmoved = 2131823844;
    public static final int message_msgtype_smokealarm = 2131823853;
    public static final int message_security_report_meassage_cannot_filter = 2131823900;
    public static final int message_security_report_message_other = 2131823901;
    public static final int message_security_report_message_pet = 2131823902;
    public static final int message_security_report_no_message = 2131823904;
    public static final int message_title_battery_abnormal = 2131823922;
    public static final int message_title_call_from_someone = 2131823923;
    public static final int message_title_fire_alarm = 2131823926;
    public static final int message_title_opend_by_the_key = 2131823929;
    public static final int message_title_someone_try_to_open_the_door = 2131823932;
    public static final int message_title_someone_wandering_outerside_the_door = 2131823933;
    /**
     * This value, 2131824132, is one above mobile_common_data_loading. Renaming either field
     * breaks every reference to that name at compile time, while the number stays where it was.
     */
    public static final int mobile_common_data_loading_more = 2131824132;
    public static final int mobile_common_input_video_password_tip = 2131824173;
    public static final int play_module_event_type_all = 2131824573;
    public static final int user_account_safe_login_history_records = 2131825604;
    public static final int user_account_safe_please_input_old_pwd = 2131825608;
    public static final int user_alexa_not_connect_link_button = 2131825618;
    public static final int user_link_google_account = 2131825629;
    public static final int user_link_google_account_cancel_at_any_tine = 2131825633;
    public static final int user_login_invalid_account_or_password = 2131825649;
    public static final int user_login_two_step_verification_verify_button = 2131825656;
    public static final int user_password_cancel_message = 2131825661;
    public static final int user_register_abandon = 2131825667;
    public static final int user_register_email_already_in_use = 2131825673;
    public static final int user_register_or_forget_pwd_please_input_phone = 2131825682;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825683;
    public static final int user_register_register = 2131825689;
    public static final int user_register_register_with_email = 2131825694;
    public static final int user_scan_qrcode_correct_toast = 2131825700;
    public static final int user_settings_customize_homepage_device_display = 2131825703;
    public static final int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public static final int user_settings_customize_image_thumbnails = 2131825706;
    public static final int user_settings_delete_account_imou_glow_title = 2131825714;
    public static final int user_settings_delete_account_imou_glow_txt = 2131825715;
    public static final int user_settings_delete_account_imou_store_title = 2131825716;
    public static final int user_settings_delete_account_imou_store_txt = 2131825717;
    public static final int user_settings_manage_mobile = 2131825724;
    public static final int user_settings_manage_mobile_current = 2131825725;
    public static final int user_settings_manage_mobile_remove_popup = 2131825733;
    public static final int user_third_login_weixin_low_version = 2131825743;
    public static final int user_touch_login_authority_faceid_in_system_settings = 2131825744;
    public static final int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;
    public static final int valid_code_retrieve_valid_num = 2131825756;
    public static final int video_null_device_offline = 2131825764;
    public static final int video_plan_setting_startTime_less_endTime = 2131825770;
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    /**
     * wifi_setting_success is the last field whose value sits in its own declaration. A new entry
     * of this kind needs its own line with its own literal, and other classes see a changed value
     * only after they are recompiled.
     */
    public static final int wifi_setting_success = 2131825780;

    /**
     * The six names share one declaration, so each gets the same public static final int
     * modifiers. With no initializer, each is a blank final, which the compiler requires to be
     * assigned exactly once before the static initializer completes. Dropping one of the
     * assignments below, or adding a second one, is a compile error.
     */
    public static final int play_module_media_play_no_record_here,
        play_module_message_query_video_failed, play_moudle_message_pet,
        smart_scene_no_applicable_device_yet, smart_scene_settings_period_0day,
        smart_scene_settings_period_1day;

    // Fields declared above without a value, assigned here
    static {
        // These values arrive through the static block rather than a constant initializer, so
        // these fields are not constant variables. Other classes read them at run time instead of
        // inlining the number, and unlike the fields above they cannot serve as case labels in a
        // switch.
        play_module_media_play_no_record_here = 2131824603;
        // Reading any of these six fields from another class triggers initialization of this
        // class, which runs this block before the read completes. Reading one of the
        // literal-initialized fields above does not, because the compiler has already put the
        // number in its place.
        play_module_message_query_video_failed = 2131824616;
        // The field name here is play_moudle_message_pet, and references must match that spelling
        // exactly. Its value 2131824658 differs from the play_module_ entries assigned on the
        // lines around it.
        play_moudle_message_pet = 2131824658;
        smart_scene_no_applicable_device_yet = 2131825128;
        // smart_scene_settings_period_0day and smart_scene_settings_period_1day get 2131825148 and
        // 2131825149, adjacent values assigned in the same order the names are declared.
        smart_scene_settings_period_0day = 2131825148;
        smart_scene_settings_period_1day = 2131825149;
    }

    /**
     * This is the only constructor and it is private, so code outside the class cannot create
     * instances, and the compiler adds no public no-argument constructor. Together with the final
     * class modifier, this leaves the static fields as the only way to use the table.
     */
    private R$string() {}
}
