/*
 * Holds Android string resource identifiers as public static final int fields, one per resource
 * name, with no methods and no instances. The fields fall into two groups that behave differently.
 * The group from `add_device_add_by_wired` through `device_manager_summer_time_rule`, plus
 * `user_scan_qrcode_correct_toast` and `view_detail`, are blank finals that the static block fills
 * in when the class initializes. The other group, which begins at
 * `user_alexa_connect_link_again_button`, gets its values at declaration, so those values are
 * compile-time constants. Callers pass either kind wherever Android expects a string resource ID.
 * No field can change once class initialization has finished.
 */
package com.mm.android.deviceaddmodule;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. Every use goes through the static fields, as in `R$string.common_cancel`.
 */
public final class R$string
{

    /**
     * Private so that no code outside the class can build an instance. The constructor holds no
     * logic, and nothing in the class calls it.
     */
    private R$string()
    {
    }

    /**
     * This is the first of the blank finals: declared with no initializer and given its value,
     * 2131820632, in the static block. Java requires the static block to assign each blank final
     * exactly once, or the class does not compile. A blank final is not a constant expression.
     * Callers therefore read it from this class at run time, which triggers class initialization,
     * and it cannot be used as a switch case label.
     */
    public static final int add_device_add_by_wired;
    public static final int add_device_ap_install_battery;
    public static final int add_device_bind_success_quit_tip;
    public static final int add_device_box_existed;
    public static final int add_device_box_is_offline;
    public static final int add_device_commom_dev_ip_error_tip;
    public static final int add_device_commom_dev_more_than_ten_tip;
    public static final int add_device_commom_dev_more_than_ten_twice_tip;
    public static final int add_device_commom_dev_sn_code_conflict_tip;
    public static final int add_device_common_help_phone_info;
    public static final int add_device_con_wifi;
    public static final int add_device_confirm_same_network;
    public static final int add_device_confrim_to_quit;
    public static final int add_device_connect_device_to_power_supply;
    public static final int add_device_connect_finish_to_next;
    public static final int add_device_connect_timeout;
    public static final int add_device_connect_to_cloud;
    public static final int add_device_continue_to_wait;
    public static final int add_device_current_status_of_device_indicator_light;
    public static final int add_device_custom_service_phone;
    public static final int add_device_custom_service_phone_call;
    public static final int add_device_days_remaining;
    public static final int add_device_default_reset_device;
    /**
     * Like its neighbours, this field holds only the int that the static block gives it,
     * 2131820723. The name is used as written wherever the ID is referenced, so renaming the field
     * means changing every caller too.
     */
    public static final int add_device_detect_safe_network_config_failed;
    public static final int add_device_device_bind_by_other;
    public static final int add_device_device_bind_by_yourself;
    public static final int add_device_device_sn_or_imei_not_match;
    /**
     * Set to 2131820730 in the static block. The next field in declaration order,
     * `add_device_failed`, gets 2131820743. The values rise with the declaration order but skip
     * numbers, so callers must not derive one ID from another by adding an offset.
     */
    public static final int add_device_devices_add_success;
    public static final int add_device_failed;
    /**
     * The three flashing-colour IDs get the consecutive values 2131820747, 2131820748 and
     * 2131820749. That adjacency comes from the assigned numbers only, and no code here depends on
     * it.
     */
    public static final int add_device_flashing_green;
    public static final int add_device_flashing_red;
    public static final int add_device_flashing_yellow;
    public static final int add_device_goto_open_location_service;
    public static final int add_device_higher_phone_volume;
    public static final int add_device_home_already_added_toast;
    public static final int add_device_increase_phone_volume_tip;
    /**
     * Paired with `add_device_invalid_sn_tip2`. The two get 2131820803 and 2131820804, and each
     * must be referenced by its own field.
     */
    public static final int add_device_invalid_sn_tip1;
    public static final int add_device_invalid_sn_tip2;
    public static final int add_device_ipc_other_softap;
    public static final int add_device_keep_phone_close_to_device;
    public static final int add_device_login_error_count;
    /**
     * Paired with `add_device_nb_tip2`: 2131820835 and 2131820836 in the static block.
     */
    public static final int add_device_nb_tip1;
    public static final int add_device_nb_tip2;
    public static final int add_device_next_step_count_down;
    public static final int add_device_no_input_safety_code_tip;
    public static final int add_device_not_completed_tip;
    public static final int add_device_operation_by_voice_tip;
    public static final int add_device_password_error_and_will_lock;
    public static final int add_device_phone_will_emit_signal;
    public static final int add_device_plug_cable_to_device;
    /**
     * The three probreq fields get 2131820895, 2131820896 and 2131820904. The third jumps by
     * eight, which is another case where adjacent names do not mean adjacent values.
     */
    public static final int add_device_probreq_bind_failed;
    public static final int add_device_probreq_cloud_failed;
    public static final int add_device_probreq_pwd_failed;
    public static final int add_device_quit_add_process;
    public static final int add_device_recommended_to_change_device_password;
    public static final int add_device_restart;
    public static final int add_device_restart_progress_to_add;
    public static final int add_device_same_network_tip;
    public static final int add_device_scan_lorreno_device_qr_code;
    public static final int add_device_service_time;
    public static final int add_device_service_time_permanent_free;
    public static final int add_device_softap_dev_connect_check_tip;
    public static final int add_device_softap_dev_connect_tip;
    /**
     * The solid-colour IDs are 2131820960, 2131820961 and 2131820962. They are consecutive, like
     * the flashing group, but separate from it in value.
     */
    public static final int add_device_solid_blue;
    public static final int add_device_solid_green;
    public static final int add_device_solid_red;
    public static final int add_device_switch_to_soft_ap_add;
    public static final int add_device_switch_to_wired_add;
    public static final int add_device_switch_to_wireless_add;
    public static final int add_device_tap_to_view_detail;
    public static final int add_device_time_filter_tip;
    public static final int add_device_timeout_add_by_qrcode;
    public static final int add_device_timeout_init_failed;
    /**
     * The timeout fields from `add_device_timeout_add_by_qrcode` to
     * `add_device_timeout_title_tip8` take the seven consecutive values 2131820984 through
     * 2131820990, in declaration order.
     */
    public static final int add_device_timeout_light_tip9;
    public static final int add_device_timeout_network_failed;
    public static final int add_device_timeout_router_failed;
    public static final int add_device_timeout_title_tip7;
    public static final int add_device_timeout_title_tip8;
    public static final int add_device_to_your_account;
    public static final int add_device_turn_up_volume_notice;
    public static final int add_device_verify_device_pwd_failed;
    public static final int add_device_wifi_config_success;
    /**
     * Set to 2131821072. Its partner `add_iot_device_softap_2_bluetooth` gets 2131821074, so the
     * two differ by two, not one.
     */
    public static final int add_iot_device_bluetooth_2_softap;
    public static final int add_iot_device_softap_2_bluetooth;
    public static final int ap_linkage_success;
    public static final int application_name;
    /**
     * Set to 2131821119, the highest value among the blank finals declared up to here. The next
     * field, `common_add_device_title`, jumps to 2131821592.
     */
    public static final int assetfont_html;
    /**
     * The common_* IDs run from 2131821592 to 2131821719 in the static block. They keep increasing
     * with declaration order even though the values are far apart.
     */
    public static final int common_add_device_title;
    public static final int common_cancel;
    public static final int common_complete;
    public static final int common_confirm;
    public static final int common_connect_failed;
    public static final int common_msg_no_permission;
    public static final int common_notice;
    public static final int common_ssid;
    /**
     * Set to 2131821737. Like every blank final, it reads as 0 only if something observes it
     * before the static block runs, which code outside this class does not do once initialization
     * has finished.
     */
    public static final int connecting_device_hotspot;
    public static final int device_add_info;
    public static final int device_add_lock_tag;
    public static final int device_add_save_qr_question_tip_content;
    public static final int device_add_save_qr_question_tip_title;
    public static final int device_add_scan_error;
    public static final int device_disturb_state_failed;
    public static final int device_manager_exit;
    public static final int device_manager_input_device_name;
    public static final int device_manager_linkage_failed;
    public static final int device_manager_password_error;
    public static final int device_manager_yes;
    public static final int device_modify_sn_content;
    public static final int device_password_too_many_failed_attempts_tip;
    public static final int go_to_setting;
    /**
     * The homepage_* fields get 2131823157, followed by the consecutive run 2131823178 through
     * 2131823181 for the four scan_qrcode entries.
     */
    public static final int homepage_device_list_access_bluetooth_popup;
    public static final int homepage_scan_qrcode_add_device;
    public static final int homepage_scan_qrcode_apply_device_sharing;
    public static final int homepage_scan_qrcode_expire_toast;
    public static final int homepage_scan_qrcode_login_pad;
    public static final int invalid_password_tip;
    /**
     * The login_* fields get 2131823578, 2131823581, 2131823583, 2131823586 and 2131823588. The
     * values are spaced unevenly, so their order gives no fixed step between entries.
     */
    public static final int login_out_of_max_con;
    public static final int login_system_busy;
    public static final int login_timeout;
    public static final int login_user_in_block_list;
    public static final int login_user_logined;
    public static final int me_privacy_policy;
    public static final int mine_tools_wifi_check_disconnect;
    public static final int mine_tools_wifi_check_good;
    public static final int mine_tools_wifi_check_warning;
    /**
     * The mobile_common_* fields start at 2131823948 and rise to 2131824287 at
     * `mobile_common_wifi_check_tool`, following declaration order.
     */
    public static final int mobile_common_add_device_balck_list_error;
    public static final int mobile_common_add_device_model_balck_list_error;
    public static final int mobile_common_bec_add_device_valid_error;
    public static final int mobile_common_bec_common_account_error;
    public static final int mobile_common_bec_common_network_exception;
    public static final int mobile_common_bec_common_timeout;
    public static final int mobile_common_bec_device_vendor_invalid;
    public static final int mobile_common_device;
    public static final int mobile_common_device_timezone;
    public static final int mobile_common_modify_device_pwd;
    public static final int mobile_common_network_config;
    public static final int mobile_common_no_network;
    public static final int mobile_common_password_too_simple;
    public static final int mobile_common_permission_apply;
    public static final int mobile_common_permission_explain_access_location_usage;
    public static final int mobile_common_please_choose;
    public static final int mobile_common_retry;
    public static final int mobile_common_wifi_check_tool;
    /**
     * Set to 2131824418. Its sibling `permisssion_request_location_ssid_message` is 2131824421.
     * Both names are used exactly as spelled.
     */
    public static final int permisssion_request_location_bluetooth_message;
    public static final int permisssion_request_location_ssid_message;
    public static final int playback_no_record;
    public static final int protect_data_change_default_password;
    public static final int request_sent;
    /**
     * `save_album_failed` and `save_album_success` get 2131824846 and 2131824847 in the static
     * block.
     */
    public static final int save_album_failed;
    public static final int save_album_success;
    public static final int soft_ap_auto_connect_failed_tip;
    public static final int splash_jump_icon;
    /**
     * The summer_time_* pair gets 2131825215 and 2131825216.
     */
    public static final int summer_time_area_zone;
    public static final int summer_time_set_tip;
    public static final int tap_to_get_share_device;
    /**
     * Declared after `tap_to_get_share_device`, out of name order. The static block still gives it
     * 2131822401, between `device_manager_password_error` (2131822254) and `device_manager_yes`
     * (2131822485). Each assignment names its field, so where a blank final is declared has no
     * effect on its value.
     */
    public static final int device_manager_summer_time_rule;
    /**
     * This is the first field with an initializer, which makes it a constant variable. javac
     * copies 2131825614 into every class that references it, so editing the number here has no
     * effect on callers until they are recompiled. Reading it does not trigger initialization of
     * this class, and it is valid as a switch case label.
     */
    public static final int user_alexa_connect_link_again_button = 2131825614;
    public static final int user_alexa_connected = 2131825615;
    public static final int user_alexa_connected_tips = 2131825616;
    public static final int user_alexa_learn_more_button = 2131825617;
    public static final int user_alexa_not_connect_link_button = 2131825618;
    public static final int user_alexa_not_connect_tips = 2131825619;
    public static final int user_alexa_not_connect_tips_ex = 2131825620;
    /**
     * Set to 2131825621 at declaration. Like every field in this group, it takes part in no
     * static-block logic.
     */
    public static final int user_delete_account_synchronize_time_toast = 2131825621;
    public static final int user_experience_guide_tip = 2131825622;
    public static final int user_fingerprint_app_fingerprint_login = 2131825623;
    public static final int user_fingerprint_do_you_open_fingerprint_login = 2131825624;
    public static final int user_fingerprint_not_support_fingerprint = 2131825625;
    public static final int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
    public static final int user_forget_pwd_forget_pwd_success = 2131825627;
    public static final int user_forget_pwd_get_password_by_phone = 2131825628;
    /**
     * The user_link_google_account_* constants take the consecutive values 2131825629 through
     * 2131825643.
     */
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
    /**
     * The user_login_* constants run from 2131825644 to 2131825659 with no gaps.
     */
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
     * Jumps from 2131825659 to 2131825661. The constants are not contiguous, so a loop over the
     * range between the first and last value would meet numbers that match no field in this class.
     */
    public static final int user_password_cancel_message = 2131825661;
    public static final int user_pwd_login_account_locked = 2131825662;
    public static final int user_pwd_login_forget_pwd = 2131825663;
    public static final int user_pwd_login_login = 2131825664;
    public static final int user_pwd_login_other_ways_to_login = 2131825665;
    public static final int user_pwd_login_please_input_password = 2131825666;
    /**
     * The user_register_* constants run without gaps from 2131825667 to 2131825699.
     */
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
    /**
     * Unlike its neighbours, this is a blank final. The static block gives it 2131825700, which
     * fits numerically between 2131825699 and 2131825701. It is still not a constant expression:
     * it cannot be a case label, and callers read it at run time.
     */
    public static final int user_scan_qrcode_correct_toast;
    /**
     * Back to declared constants: 2131825701, one above the blank final before it.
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
     * Set to 2131825712, four above `user_settings_decoding_method` at 2131825708, which is
     * another gap in the sequence.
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
     * Set to 2131825733, skipping 2131825732 after
     * `user_settings_manage_mobile_remove_other_popup` at 2131825731.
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
    /**
     * The user_touch_login_* constants are 2131825744 through 2131825747, in order.
     */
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
     * Set to 2131825761, skipping the value after `vedio_not_exit_tip` at 2131825759.
     */
    public static final int video_content_no_associated_video = 2131825761;
    public static final int video_door_charge_loading = 2131825762;
    public static final int video_exporting = 2131825763;
    public static final int video_null_device_offline = 2131825764;
    public static final int video_null_save_eletric = 2131825765;
    public static final int video_null_super_save_eletric = 2131825766;
    public static final int video_password = 2131825767;
    public static final int video_password_hint = 2131825768;
    /**
     * The video_plan_setting_* constants are 2131825769 and 2131825770. The videos_plan_setting_*
     * pair further down is 2131825775 and 2131825776.
     */
    public static final int video_plan_setting_has_duplicate_plan = 2131825769;
    public static final int video_plan_setting_startTime_less_endTime = 2131825770;
    public static final int video_popup_title_video_time_point = 2131825771;
    public static final int video_setting_with_hdr = 2131825772;
    public static final int video_setting_without_hdr = 2131825773;
    public static final int video_title_choose_cloud_video_number = 2131825774;
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    /**
     * A blank final, assigned 2131825777 in the static block. That lies between
     * `videos_plan_setting_surpass_six` (2131825776) and `wide_dynamic_setting_description`
     * (2131825779).
     */
    public static final int view_detail;
    /**
     * Set to 2131825779, two above the `view_detail` value assigned in the static block.
     */
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * The last constant and the highest value in the class, 2131825784. The declared constants
     * span 2131825614 to 2131825784.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * Runs once, when the class is initialized, and the JVM does not let other threads see the
     * class until this block completes. The block must give each blank final exactly one value. A
     * missing assignment, or a second one, makes the class fail to compile. The assignments appear
     * in ascending value order, not declaration order.
     */
    static
    {
        // Lowest value in the class: 2131820632. Every later assignment in this block is larger
        // than the one before it.
        add_device_add_by_wired = 2131820632;
        add_device_ap_install_battery = 2131820644;
        add_device_bind_success_quit_tip = 2131820665;
        add_device_box_existed = 2131820674;
        add_device_box_is_offline = 2131820675;
        add_device_commom_dev_ip_error_tip = 2131820685;
        add_device_commom_dev_more_than_ten_tip = 2131820686;
        add_device_commom_dev_more_than_ten_twice_tip = 2131820687;
        add_device_commom_dev_sn_code_conflict_tip = 2131820688;
        add_device_common_help_phone_info = 2131820690;
        add_device_con_wifi = 2131820695;
        add_device_confirm_same_network = 2131820697;
        add_device_confrim_to_quit = 2131820699;
        add_device_connect_device_to_power_supply = 2131820706;
        add_device_connect_finish_to_next = 2131820708;
        add_device_connect_timeout = 2131820710;
        add_device_connect_to_cloud = 2131820711;
        add_device_continue_to_wait = 2131820714;
        add_device_current_status_of_device_indicator_light = 2131820717;
        add_device_custom_service_phone = 2131820718;
        add_device_custom_service_phone_call = 2131820719;
        add_device_days_remaining = 2131820720;
        add_device_default_reset_device = 2131820721;
        add_device_detect_safe_network_config_failed = 2131820723;
        add_device_device_bind_by_other = 2131820725;
        add_device_device_bind_by_yourself = 2131820726;
        add_device_device_sn_or_imei_not_match = 2131820729;
        add_device_devices_add_success = 2131820730;
        // Jumps from 2131820730 to 2131820743. A caller must use the field and must not compute
        // this value from its neighbour.
        add_device_failed = 2131820743;
        add_device_flashing_green = 2131820747;
        add_device_flashing_red = 2131820748;
        add_device_flashing_yellow = 2131820749;
        add_device_goto_open_location_service = 2131820767;
        add_device_higher_phone_volume = 2131820773;
        add_device_home_already_added_toast = 2131820774;
        add_device_increase_phone_volume_tip = 2131820778;
        add_device_invalid_sn_tip1 = 2131820803;
        add_device_invalid_sn_tip2 = 2131820804;
        add_device_ipc_other_softap = 2131820819;
        add_device_keep_phone_close_to_device = 2131820821;
        add_device_login_error_count = 2131820824;
        add_device_nb_tip1 = 2131820835;
        add_device_nb_tip2 = 2131820836;
        add_device_next_step_count_down = 2131820840;
        add_device_no_input_safety_code_tip = 2131820843;
        add_device_not_completed_tip = 2131820845;
        add_device_operation_by_voice_tip = 2131820878;
        add_device_password_error_and_will_lock = 2131820882;
        add_device_phone_will_emit_signal = 2131820885;
        add_device_plug_cable_to_device = 2131820889;
        add_device_probreq_bind_failed = 2131820895;
        add_device_probreq_cloud_failed = 2131820896;
        add_device_probreq_pwd_failed = 2131820904;
        add_device_quit_add_process = 2131820912;
        add_device_recommended_to_change_device_password = 2131820913;
        add_device_restart = 2131820918;
        add_device_restart_progress_to_add = 2131820919;
        add_device_same_network_tip = 2131820921;
        add_device_scan_lorreno_device_qr_code = 2131820925;
        add_device_service_time = 2131820942;
        add_device_service_time_permanent_free = 2131820943;
        add_device_softap_dev_connect_check_tip = 2131820958;
        add_device_softap_dev_connect_tip = 2131820959;
        add_device_solid_blue = 2131820960;
        add_device_solid_green = 2131820961;
        add_device_solid_red = 2131820962;
        add_device_switch_to_soft_ap_add = 2131820973;
        add_device_switch_to_wired_add = 2131820974;
        add_device_switch_to_wireless_add = 2131820975;
        add_device_tap_to_view_detail = 2131820980;
        // Set to 2131820983, just below the timeout run that starts at 2131820984.
        add_device_time_filter_tip = 2131820983;
        add_device_timeout_add_by_qrcode = 2131820984;
        add_device_timeout_init_failed = 2131820985;
        add_device_timeout_light_tip9 = 2131820986;
        add_device_timeout_network_failed = 2131820987;
        add_device_timeout_router_failed = 2131820988;
        add_device_timeout_title_tip7 = 2131820989;
        add_device_timeout_title_tip8 = 2131820990;
        add_device_to_your_account = 2131820996;
        add_device_turn_up_volume_notice = 2131820998;
        add_device_verify_device_pwd_failed = 2131821003;
        add_device_wifi_config_success = 2131821012;
        // Assigned 2131821072, two below the 2131821074 given to its partner on the next line.
        add_iot_device_bluetooth_2_softap = 2131821072;
        add_iot_device_softap_2_bluetooth = 2131821074;
        ap_linkage_success = 2131821104;
        application_name = 2131821118;
        // Set to 2131821119. The next assignment jumps 473 to 2131821592, and nothing here depends
        // on the size of that gap.
        assetfont_html = 2131821119;
        // First of the common_* assignments. They continue in ascending order up to `common_ssid`
        // at 2131821719.
        common_add_device_title = 2131821592;
        common_cancel = 2131821597;
        common_complete = 2131821602;
        common_confirm = 2131821603;
        common_connect_failed = 2131821605;
        common_msg_no_permission = 2131821665;
        common_notice = 2131821682;
        common_ssid = 2131821719;
        connecting_device_hotspot = 2131821737;
        device_add_info = 2131821777;
        device_add_lock_tag = 2131821778;
        device_add_save_qr_question_tip_content = 2131821781;
        device_add_save_qr_question_tip_title = 2131821782;
        device_add_scan_error = 2131821783;
        device_disturb_state_failed = 2131821826;
        device_manager_exit = 2131822081;
        device_manager_input_device_name = 2131822115;
        device_manager_linkage_failed = 2131822163;
        device_manager_password_error = 2131822254;
        // Assigned here because 2131822401 falls between the values on either side, even though
        // the field is declared much later. Moving this line elsewhere in the block would not
        // change any value.
        device_manager_summer_time_rule = 2131822401;
        // Assignments continue for the other blank finals declared above, for names like
        // device_manager_yes. Each one still follows the same one-assignment rule and the same
        // 0x7F11 prefix.
        device_manager_yes = 2131822485;
        device_modify_sn_content = 2131822508;
        device_password_too_many_failed_attempts_tip = 2131822528;
        go_to_setting = 2131822968;
        homepage_device_list_access_bluetooth_popup = 2131823157;
        homepage_scan_qrcode_add_device = 2131823178;
        homepage_scan_qrcode_apply_device_sharing = 2131823179;
        homepage_scan_qrcode_expire_toast = 2131823180;
        homepage_scan_qrcode_login_pad = 2131823181;
        // Set to 2131823235, well below the login_* run that follows at 2131823578.
        invalid_password_tip = 2131823235;
        login_out_of_max_con = 2131823578;
        login_system_busy = 2131823581;
        login_timeout = 2131823583;
        login_user_in_block_list = 2131823586;
        login_user_logined = 2131823588;
        me_privacy_policy = 2131823674;
        mine_tools_wifi_check_disconnect = 2131823940;
        mine_tools_wifi_check_good = 2131823943;
        mine_tools_wifi_check_warning = 2131823947;
        // The two balck_list_error IDs get the consecutive values 2131823948 and 2131823949.
        mobile_common_add_device_balck_list_error = 2131823948;
        mobile_common_add_device_model_balck_list_error = 2131823949;
        mobile_common_bec_add_device_valid_error = 2131823972;
        mobile_common_bec_common_account_error = 2131823977;
        mobile_common_bec_common_network_exception = 2131823985;
        mobile_common_bec_common_timeout = 2131823994;
        mobile_common_bec_device_vendor_invalid = 2131824040;
        mobile_common_device = 2131824134;
        mobile_common_device_timezone = 2131824140;
        mobile_common_modify_device_pwd = 2131824200;
        mobile_common_network_config = 2131824208;
        mobile_common_no_network = 2131824215;
        mobile_common_password_too_simple = 2131824226;
        mobile_common_permission_apply = 2131824227;
        mobile_common_permission_explain_access_location_usage = 2131824229;
        mobile_common_please_choose = 2131824241;
        mobile_common_retry = 2131824255;
        mobile_common_wifi_check_tool = 2131824287;
        // Assigned 2131824418. The ssid variant on the next line gets 2131824421.
        permisssion_request_location_bluetooth_message = 2131824418;
        permisssion_request_location_ssid_message = 2131824421;
        playback_no_record = 2131824740;
        protect_data_change_default_password = 2131824783;
        request_sent = 2131824835;
        save_album_failed = 2131824846;
        save_album_success = 2131824847;
        // Set to 2131825170, a little below `splash_jump_icon` at 2131825174.
        soft_ap_auto_connect_failed_tip = 2131825170;
        splash_jump_icon = 2131825174;
        summer_time_area_zone = 2131825215;
        summer_time_set_tip = 2131825216;
        tap_to_get_share_device = 2131825453;
        // This assignment is the only thing that gives `user_scan_qrcode_correct_toast` its value.
        // Without it the class would not compile, because the field is declared final with no
        // initializer.
        user_scan_qrcode_correct_toast = 2131825700;
        // The last and highest blank-final value, 2131825777. It is still below several declared
        // constants, such as `wlan` at 2131825782, so the two groups overlap in range.
        view_detail = 2131825777;
    }
}
