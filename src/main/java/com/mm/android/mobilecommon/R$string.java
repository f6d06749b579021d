/*
 * Maps string resource names to the int IDs that a resource lookup takes, as public static final
 * fields with no methods and no mutable state. Callers read a field by name and pass its value on,
 * and the class itself never uses the numbers. The fields with literal initializers are
 * compile-time constants that javac copies into each caller's bytecode. The blank finals get their
 * values from the static initializer, so reading one first loads and initializes the class.
 * Callers need no call order, because the JVM finishes the static block before code outside the
 * class can read any of those blank finals.
 */
package com.mm.android.mobilecommon;

// This file is one part of a larger class, the string resource ID table. This part holds the
// later string IDs, from the device and bind messages through the video and Wi-Fi labels.
// Its static block also assigns IDs to the fields that are declared here without a value.
public final class R$string {
    /**
     * Each field with a literal here is a constant variable in the Java sense, a static final int
     * set from a constant expression, so javac writes the number itself into every class that
     * reads it. A changed literal only reaches callers once they are recompiled: a caller built
     * when this held 2131820686 keeps using 2131820686.
     */
    public static final int add_device_commom_dev_more_than_ten_tip = 2131820686;
    public static final int add_device_init_failed_tip = 2131820783;
    public static final int add_device_scan_device_camera = 2131820923;
    /**
     * The two bind IDs are adjacent, 2131821028 and 2131821029, but that adjacency exists only in
     * these literals; nothing here derives one from the other, so callers should name each field
     * rather than add an offset.
     */
    public static final int add_devices_bind_failed = 2131821028;
    public static final int add_devices_bind_repeat = 2131821029;
    public static final int add_devices_sn_not_match_code = 2131821044;
    public static final int alarm_large_diagram_notification_switch = 2131821089;
    public static final int ap_linkage_max_limit = 2131821102;
    public static final int application_name = 2131821118;
    public static final int camera_not_support = 2131821336;
    /**
     * Each field must hold a number no other field here uses, since two names sharing a value
     * would make a lookup return the same entry for both; among the values shown, no number is
     * used twice.
     */
    public static final int common_cancel = 2131821597;
    public static final int common_connect_failed = 2131821605;
    public static final int common_hint = 2131821645;
    public static final int common_msg_get_cfg_failed = 2131821662;
    public static final int common_msg_no_alarm_out = 2131821664;
    public static final int common_msg_no_permission = 2131821665;
    public static final int common_msg_save_cfg_failed = 2131821671;
    public static final int common_no_authority = 2131821679;
    /**
     * common_offline (2131821683) and mobile_common_bec_device_offline (2131824024, set in the
     * static block) are distinct IDs, so each resolves to its own entry and one cannot stand in
     * for the other.
     */
    public static final int common_offline = 2131821683;
    public static final int common_permission_request = 2131821692;
    /**
     * common_today and common_yesterday are 2131821724 and 2131821732, eight apart, so related
     * names do not imply neighbouring IDs and code that pairs them must reference both fields.
     */
    public static final int common_today = 2131821724;
    public static final int common_wakeup_failed = 2131821731;
    public static final int common_yesterday = 2131821732;
    public static final int device_add_lock_tag = 2131821778;
    public static final int device_common_operate_fail_try_again = 2131821795;
    public static final int device_creat_debug_over_max = 2131821797;
    public static final int device_linkage_max_limit = 2131821847;
    public static final int device_low_batter_mode = 2131821892;
    public static final int device_manager_alarm_message_warn = 2131821928;
    public static final int device_manager_from_photograph = 2131822096;
    public static final int device_manager_load_failed = 2131822172;
    public static final int device_manager_ok = 2131822247;
    public static final int device_manager_regain = 2131822283;
    /**
     * The month and year selectors sit at 2131822295 and 2131822296; as with every pair here, the
     * order of the numbers follows the literals and carries no meaning a caller can rely on.
     */
    public static final int device_manager_report_month_select_month = 2131822295;
    public static final int device_manager_report_month_select_year = 2131822296;
    public static final int device_setting_feedback_select_file = 2131822634;
    public static final int device_setting_takes_effect_after_online = 2131822677;
    public static final int device_sleeping = 2131822811;
    /**
     * The five device_wm_* fields run from 2131822826 to 2131822830, and the work-mode series
     * continues straight on at 2131822831, so the neighbouring groups share one unbroken stretch
     * of numbers; a range test meant for one group must stop at that group's own last field.
     */
    public static final int device_wm_pirInterval = 2131822826;
    public static final int device_wm_pirRecord = 2131822827;
    public static final int device_wm_resolution = 2131822828;
    public static final int device_wm_stayTime = 2131822829;
    public static final int device_wm_wakeupsen = 2131822830;
    /**
     * device_work_mode_0 through device_work_mode_5 run from 2131822831 to 2131822836, so
     * device_work_mode_0 + n equals the matching field for n from 0 to 5. Only the literal values
     * make that true, and the pattern breaks for the desc series below.
     */
    public static final int device_work_mode_0 = 2131822831;
    public static final int device_work_mode_1 = 2131822832;
    public static final int device_work_mode_2 = 2131822833;
    public static final int device_work_mode_3 = 2131822834;
    public static final int device_work_mode_4 = 2131822835;
    public static final int device_work_mode_5 = 2131822836;
    /**
     * The desc series has suffixes 0, 2, 4 and 5 on the consecutive IDs 2131822837 to 2131822840,
     * so indexing by suffix fails. device_work_mode_desc_0 + 2 gives 2131822839, which is desc_4,
     * not desc_2, and desc_0 + 1 gives 2131822838, which is desc_2. A mapping from mode number to
     * description has to go through the named fields.
     */
    public static final int device_work_mode_desc_0 = 2131822837;
    public static final int device_work_mode_desc_2 = 2131822838;
    public static final int device_work_mode_desc_4 = 2131822839;
    public static final int device_work_mode_desc_5 = 2131822840;
    public static final int geofence_backgroud_location_permission_explain = 2131822936;
    public static final int go_to_setting = 2131822968;
    /**
     * The five group_add_bec_* fields take 2131822974 to 2131822978 without a gap, one value each.
     */
    public static final int group_add_bec_channel_not_in_group = 2131822974;
    public static final int group_add_bec_group_max = 2131822975;
    public static final int group_add_bec_group_not_exist = 2131822976;
    public static final int group_add_bec_name_exist = 2131822977;
    public static final int group_add_bec_not_synchro = 2131822978;
    public static final int has_apply_share_ing = 2131823010;
    public static final int invalid_code_tip = 2131823234;
    /**
     * The login IDs are not contiguous: 2131823576, 2131823578, 2131823581, 2131823583,
     * 2131823584, then 2131823586 to 2131823589. A range test from login_dev_not_supported to
     * login_user_not_activated would also admit numbers that no field in this class names.
     */
    public static final int login_dev_not_supported = 2131823576;
    public static final int login_out_of_max_con = 2131823578;
    public static final int login_system_busy = 2131823581;
    public static final int login_timeout = 2131823583;
    public static final int login_user_elsewher = 2131823584;
    public static final int login_user_in_block_list = 2131823586;
    public static final int login_user_invalid_token = 2131823587;
    public static final int login_user_logined = 2131823588;
    public static final int login_user_not_activated = 2131823589;
    public static final int mobile_common_add_device_balck_list_error = 2131823948;
    public static final int mobile_common_add_device_model_balck_list_error = 2131823949;
    public static final int mobile_common_allow_play_on_cellular_data = 2131823950;
    public static final int mobile_common_always = 2131823953;
    /**
     * The account run from 2131823962 to 2131823970 is contiguous, with nine fields for nine
     * values, and it continues without a break through 2131823974 a few lines down.
     */
    public static final int mobile_common_bec_account_email_bind = 2131823962;
    public static final int mobile_common_bec_account_email_error = 2131823963;
    public static final int mobile_common_bec_account_email_exist = 2131823964;
    public static final int mobile_common_bec_account_is_none = 2131823965;
    public static final int mobile_common_bec_account_password_error = 2131823966;
    public static final int mobile_common_bec_account_phone_bind = 2131823967;
    public static final int mobile_common_bec_account_phone_error = 2131823968;
    public static final int mobile_common_bec_account_phone_exist = 2131823969;
    public static final int mobile_common_bec_account_single_account = 2131823970;
    public static final int mobile_common_bec_add_bind_device_error_tip = 2131823971;
    public static final int mobile_common_bec_add_device_valid_error = 2131823972;
    public static final int mobile_common_bec_add_family_face_limit = 2131823973;
    public static final int mobile_common_bec_ap_device_offline = 2131823974;
    /**
     * The run skips 2131823975 here: cloud_storage_no_default is 2131823976, two past the
     * 2131823974 held by ap_device_offline.
     */
    public static final int mobile_common_bec_cloud_storage_no_default = 2131823976;
    public static final int mobile_common_bec_common_account_error = 2131823977;
    public static final int mobile_common_bec_common_account_freeze = 2131823979;
    public static final int mobile_common_bec_common_auth_error = 2131823980;
    public static final int mobile_common_bec_common_auth_expire = 2131823981;
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    /**
     * More than one field name ends in ok, with different values, for example 2131822247 for
     * device_manager_ok and 2131823989 here; each is a separate resource, so swapping one for the
     * other changes which entry a lookup returns.
     */
    public static final int mobile_common_bec_common_ok = 2131823989;
    public static final int mobile_common_bec_common_password_error = 2131823990;
    public static final int mobile_common_bec_common_precondition_failed = 2131823991;
    public static final int mobile_common_bec_common_timeout = 2131823994;
    public static final int mobile_common_bec_common_tip = 2131823995;
    public static final int mobile_common_bec_common_valid_expire = 2131823999;
    public static final int mobile_common_bec_common_valid_send_failed = 2131824001;
    public static final int mobile_common_bec_common_valid_too_many = 2131824002;
    public static final int mobile_common_bec_dev_manager_cam_wifi_null = 2131824003;
    public static final int mobile_common_bec_dev_manager_snapkey_no_more = 2131824004;
    public static final int mobile_common_bec_dev_manager_snapkey_times_over_limit = 2131824005;
    /**
     * mobile_common_bec_device_add_by_other ends the initialized bec run at 2131824006. The blank
     * final that follows it by name, mobile_common_bec_device_add_by_yourself, receives 2131824007
     * in the static block, so the numbering continues across the two kinds of declaration.
     */
    public static final int mobile_common_bec_device_add_by_other = 2131824006;
    /**
     * playback_no_record at 2131824740 falls inside the range the static block fills (2131824007
     * to 2131825583), between permisssion_request_storage_message at 2131824426 and
     * scan_code_falshlight_off at 2131824848. Numeric order therefore mixes both declaration
     * styles and cannot be read from position in the source.
     */
    public static final int playback_no_record = 2131824740;
    /**
     * valid_code_retrieve_valid_num is declared ahead of the user_settings group, yet its
     * 2131825756 is larger than every value in that group. By value it sits between user_work_with
     * at 2131825755 and vc_talk at 2131825757. Java ignores declaration order for constants, so
     * moving this line changes nothing.
     */
    public static final int valid_code_retrieve_valid_num = 2131825756;
    /**
     * The user_settings and user_* fields from here to user_work_with form one block, 2131825721
     * through 2131825755. The only skipped number is 2131825732, between the remove_other_popup
     * and remove_popup fields.
     */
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
    /**
     * tip_1 to tip_3 hold the consecutive values 2131825737 to 2131825739, so tip_1 + (n - 1)
     * yields tip_n for n from 1 to 3 with these literals. Any edit that puts another value between
     * them breaks that arithmetic.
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
    public static final int vc_talk = 2131825757;
    public static final int vc_talk_tip = 2131825758;
    public static final int vedio_not_exit_tip = 2131825759;
    /**
     * video_door_charge_loading at 2131825762 follows vedio_not_exit_tip at 2131825759, so even
     * the tail of the table is not a dense sequence.
     */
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
     * Two separate IDs, 2131825775 and 2131825776, back the two six-item plan-limit fields; the
     * class holds only the numbers, so which one to show is decided wherever they are read.
     */
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * wrong_times_up_to_maximum holds 2131825784, the highest value in the class, and the lowest
     * is 2131820686 at the top, a span of 5098. Every ID stays 15657863 below Integer.MAX_VALUE,
     * so all are positive ints that compare and hash without sign issues.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * These fields have no initializer, so each is a blank final. The compiler requires exactly
     * one assignment to each in the static block below and rejects the class if one is dropped or
     * doubled. Because they are not constant variables, their values are not copied into callers
     * and cannot serve as switch case labels.
     */
    public static final int mobile_common_bec_device_add_by_yourself,
        mobile_common_bec_device_bind_other_account,
        mobile_common_bec_device_cloud_storage_card_charge_already,
        mobile_common_bec_device_cloud_storage_card_expired,
        mobile_common_bec_device_cloud_storage_card_not_exist,
        mobile_common_bec_device_custom_encryption, mobile_common_bec_device_has_deleted,
        mobile_common_bec_device_initial_failed, mobile_common_bec_device_locked,
        mobile_common_bec_device_no_link, mobile_common_bec_device_not_added,
        mobile_common_bec_device_not_bind_or_channel_not_exist, mobile_common_bec_device_not_exist,
        mobile_common_bec_device_offline, mobile_common_bec_device_plan_upper_limit,
        mobile_common_bec_device_project_not_match, mobile_common_bec_device_regcode_error,
        mobile_common_bec_device_ring_is_usering, mobile_common_bec_device_ring_repeat,
        mobile_common_bec_device_share_info_error, mobile_common_bec_device_share_more_than_limit,
        mobile_common_bec_device_uninitialized, mobile_common_bec_device_unlock_no_more,
        mobile_common_bec_device_update_channel_fail,
        mobile_common_bec_device_upgrade_address_error, mobile_common_bec_device_upgrade_not,
        mobile_common_bec_device_upgrading_not_operate, mobile_common_bec_device_vendor_invalid,
        mobile_common_bec_discovery_live_activity_no_more,
        mobile_common_bec_discovery_live_activity_not_exist,
        mobile_common_bec_discovery_live_activity_source_not_exist,
        mobile_common_bec_discovery_live_detail_comment_no_more,
        mobile_common_bec_discovery_live_detail_comment_not_comment_info,
        mobile_common_bec_face_already_exist, mobile_common_bec_face_check_exceed_allow,
        mobile_common_bec_friend_add_invalidate_refuse, mobile_common_bec_friend_add_not_exists,
        mobile_common_bec_friend_already_added, mobile_common_bec_friend_no_found,
        mobile_common_bec_friend_save_friend_failed, mobile_common_bec_live_share_exist,
        mobile_common_bec_live_share_expire_time_invalid,
        mobile_common_bec_live_share_update_end_time_failed,
        mobile_common_bec_media_play_camera_version_not_support,
        mobile_common_bec_media_play_cloud_build_not_complete,
        mobile_common_bec_media_play_is_talking, mobile_common_bec_message_no_more,
        mobile_common_bec_message_page_size_too_big, mobile_common_bec_no_such_medium_error,
        mobile_common_bec_record_cloud_storage_not_found, mobile_common_bec_record_share_limit,
        mobile_common_bec_report_device_unbind_table,
        mobile_common_bec_report_for_bind_device_not_delete,
        mobile_common_bec_report_for_open_strategy_not_delete,
        mobile_common_bec_report_name_not_match, mobile_common_bec_report_not_exist,
        mobile_common_bec_report_not_match, mobile_common_bec_report_rename_not_duplicate,
        mobile_common_bec_report_strategy_not_duplicate_get,
        mobile_common_bec_report_strategy_not_exist,
        mobile_common_bec_report_third_pay_type_not_support,
        mobile_common_bec_request_content_length_not_exist,
        mobile_common_bec_request_device_add_limit, mobile_common_bec_request_file_all_upload,
        mobile_common_bec_request_file_delete_failed, mobile_common_bec_request_file_grant_failed,
        mobile_common_bec_request_file_token_time_limit, mobile_common_bec_request_file_upload,
        mobile_common_bec_request_frequency_limit_of_ip,
        mobile_common_bec_request_frequency_limit_of_user,
        mobile_common_bec_request_illegal_content_type,
        mobile_common_bec_request_invalid_file_token,
        mobile_common_bec_request_method_not_support_error,
        mobile_common_bec_request_not_found_file, mobile_common_bec_request_params_format_error,
        mobile_common_bec_request_time_album_already_open_free_set_meal,
        mobile_common_bec_request_time_album_no_face_libary,
        mobile_common_bec_request_time_album_no_free_set_meal,
        mobile_common_bec_request_time_album_no_open_set_meal,
        mobile_common_bec_request_time_album_no_power,
        mobile_common_bec_request_time_album_set_meal_expire, mobile_common_bec_terminal_locked,
        mobile_common_bec_third_email_bind, mobile_common_bec_third_email_exist,
        mobile_common_bec_third_error, mobile_common_bec_third_exist,
        mobile_common_bec_third_not_bind_account, mobile_common_bec_third_phone_bind,
        mobile_common_bec_third_phone_exist, mobile_common_bec_upgrade_failed,
        mobile_common_bec_user_get_user_not_lorreno_user, mobile_common_bec_user_invalid_account,
        mobile_common_bec_user_invalid_phone, mobile_common_bec_user_name_exist,
        mobile_common_bec_user_phone_exist, mobile_common_bec_user_save_icon_failed,
        mobile_common_bec_user_single_sign_error, mobile_common_bec_user_third_account_bind_others,
        mobile_common_bec_user_third_account_not_bind,
        mobile_common_bec_user_third_account_valid_failed, mobile_common_bec_user_valid_error,
        mobile_common_bec_user_valid_is_expired, mobile_common_data_loading,
        mobile_common_device_encrypt_permisson, mobile_common_device_not_support_record_streamset,
        mobile_common_file_rename_invalid_null, mobile_common_file_video_rename_hint,
        mobile_common_lack_permission_then_exit, mobile_common_msg_compress_failed,
        mobile_common_msg_crop_failed, mobile_common_msg_operation_canceled,
        mobile_common_no_google_play_detection, mobile_common_no_huawei_play_detection,
        mobile_common_once, mobile_common_permission_explain_access_location,
        mobile_common_permission_explain_access_location_usage,
        mobile_common_permission_explain_get_accounts,
        mobile_common_permission_explain_read_phone_state,
        mobile_common_permission_explain_write_accounts, mobile_common_play_on_cellular_data,
        mobile_common_pull_down_to_refresh, mobile_common_release_to_refresh,
        mobile_common_tip_compress, mobile_common_tip_compress_failed,
        mobile_common_tip_permission_camera, mobile_common_tip_permission_camera_storage,
        mobile_common_tip_permission_storage, mobile_common_tip_type_not_image, momopay_not_install,
        permisssion_request_microphone_message, permisssion_request_storage_message,
        scan_code_falshlight_off, scan_code_falshlight_on, share_locked, splash_probation_end,
        too_many_codes_sent_tip, too_many_invalid_code_attempts_tip,
        user_account_info_select_from_album;

    static {
        // The assignments run top to bottom once, when the class is initialized, and climb from
        // 2131824007 here to 2131825583 at the end; each field is written exactly once, so their
        // order does not matter. Unlike the literals above, a changed value here reaches
        // already-compiled callers, because they read the field at runtime.
        mobile_common_bec_device_add_by_yourself = 2131824007;
        mobile_common_bec_device_bind_other_account = 2131824008;
        mobile_common_bec_device_cloud_storage_card_charge_already = 2131824009;
        mobile_common_bec_device_cloud_storage_card_expired = 2131824010;
        mobile_common_bec_device_cloud_storage_card_not_exist = 2131824011;
        mobile_common_bec_device_custom_encryption = 2131824013;
        mobile_common_bec_device_has_deleted = 2131824014;
        mobile_common_bec_device_initial_failed = 2131824015;
        mobile_common_bec_device_locked = 2131824017;
        mobile_common_bec_device_no_link = 2131824018;
        mobile_common_bec_device_not_added = 2131824019;
        mobile_common_bec_device_not_bind_or_channel_not_exist = 2131824020;
        mobile_common_bec_device_not_exist = 2131824021;
        mobile_common_bec_device_offline = 2131824024;
        mobile_common_bec_device_plan_upper_limit = 2131824025;
        mobile_common_bec_device_project_not_match = 2131824026;
        mobile_common_bec_device_regcode_error = 2131824027;
        mobile_common_bec_device_ring_is_usering = 2131824029;
        mobile_common_bec_device_ring_repeat = 2131824030;
        mobile_common_bec_device_share_info_error = 2131824032;
        mobile_common_bec_device_share_more_than_limit = 2131824033;
        mobile_common_bec_device_uninitialized = 2131824034;
        mobile_common_bec_device_unlock_no_more = 2131824035;
        mobile_common_bec_device_update_channel_fail = 2131824036;
        mobile_common_bec_device_upgrade_address_error = 2131824037;
        mobile_common_bec_device_upgrade_not = 2131824038;
        mobile_common_bec_device_upgrading_not_operate = 2131824039;
        mobile_common_bec_device_vendor_invalid = 2131824040;
        mobile_common_bec_discovery_live_activity_no_more = 2131824041;
        mobile_common_bec_discovery_live_activity_not_exist = 2131824042;
        mobile_common_bec_discovery_live_activity_source_not_exist = 2131824043;
        mobile_common_bec_discovery_live_detail_comment_no_more = 2131824044;
        mobile_common_bec_discovery_live_detail_comment_not_comment_info = 2131824045;
        mobile_common_bec_face_already_exist = 2131824046;
        mobile_common_bec_face_check_exceed_allow = 2131824047;
        mobile_common_bec_friend_add_invalidate_refuse = 2131824048;
        mobile_common_bec_friend_add_not_exists = 2131824049;
        mobile_common_bec_friend_already_added = 2131824050;
        mobile_common_bec_friend_no_found = 2131824051;
        mobile_common_bec_friend_save_friend_failed = 2131824052;
        mobile_common_bec_live_share_exist = 2131824054;
        mobile_common_bec_live_share_expire_time_invalid = 2131824055;
        mobile_common_bec_live_share_update_end_time_failed = 2131824056;
        mobile_common_bec_media_play_camera_version_not_support = 2131824057;
        mobile_common_bec_media_play_cloud_build_not_complete = 2131824058;
        mobile_common_bec_media_play_is_talking = 2131824059;
        mobile_common_bec_message_no_more = 2131824060;
        mobile_common_bec_message_page_size_too_big = 2131824061;
        mobile_common_bec_no_such_medium_error = 2131824063;
        mobile_common_bec_record_cloud_storage_not_found = 2131824066;
        mobile_common_bec_record_share_limit = 2131824067;
        mobile_common_bec_report_device_unbind_table = 2131824068;
        mobile_common_bec_report_for_bind_device_not_delete = 2131824069;
        mobile_common_bec_report_for_open_strategy_not_delete = 2131824070;
        mobile_common_bec_report_name_not_match = 2131824071;
        mobile_common_bec_report_not_exist = 2131824072;
        mobile_common_bec_report_not_match = 2131824073;
        mobile_common_bec_report_rename_not_duplicate = 2131824074;
        mobile_common_bec_report_strategy_not_duplicate_get = 2131824075;
        mobile_common_bec_report_strategy_not_exist = 2131824076;
        mobile_common_bec_report_third_pay_type_not_support = 2131824077;
        mobile_common_bec_request_content_length_not_exist = 2131824078;
        mobile_common_bec_request_device_add_limit = 2131824080;
        mobile_common_bec_request_file_all_upload = 2131824081;
        mobile_common_bec_request_file_delete_failed = 2131824082;
        mobile_common_bec_request_file_grant_failed = 2131824083;
        mobile_common_bec_request_file_token_time_limit = 2131824084;
        mobile_common_bec_request_file_upload = 2131824085;
        mobile_common_bec_request_frequency_limit_of_ip = 2131824086;
        mobile_common_bec_request_frequency_limit_of_user = 2131824087;
        mobile_common_bec_request_illegal_content_type = 2131824088;
        mobile_common_bec_request_invalid_file_token = 2131824089;
        mobile_common_bec_request_method_not_support_error = 2131824090;
        mobile_common_bec_request_not_found_file = 2131824091;
        mobile_common_bec_request_params_format_error = 2131824092;
        mobile_common_bec_request_time_album_already_open_free_set_meal = 2131824093;
        mobile_common_bec_request_time_album_no_face_libary = 2131824094;
        mobile_common_bec_request_time_album_no_free_set_meal = 2131824095;
        mobile_common_bec_request_time_album_no_open_set_meal = 2131824096;
        mobile_common_bec_request_time_album_no_power = 2131824097;
        mobile_common_bec_request_time_album_set_meal_expire = 2131824098;
        mobile_common_bec_terminal_locked = 2131824099;
        // The seven third_* fields take 2131824100 through 2131824106 without a gap, and
        // upgrade_failed continues the sequence at 2131824107.
        mobile_common_bec_third_email_bind = 2131824100;
        mobile_common_bec_third_email_exist = 2131824101;
        mobile_common_bec_third_error = 2131824102;
        mobile_common_bec_third_exist = 2131824103;
        mobile_common_bec_third_not_bind_account = 2131824104;
        mobile_common_bec_third_phone_bind = 2131824105;
        mobile_common_bec_third_phone_exist = 2131824106;
        mobile_common_bec_upgrade_failed = 2131824107;
        mobile_common_bec_user_get_user_not_lorreno_user = 2131824109;
        mobile_common_bec_user_invalid_account = 2131824110;
        mobile_common_bec_user_invalid_phone = 2131824111;
        mobile_common_bec_user_name_exist = 2131824112;
        mobile_common_bec_user_phone_exist = 2131824114;
        mobile_common_bec_user_save_icon_failed = 2131824115;
        mobile_common_bec_user_single_sign_error = 2131824116;
        mobile_common_bec_user_third_account_bind_others = 2131824117;
        mobile_common_bec_user_third_account_not_bind = 2131824118;
        mobile_common_bec_user_third_account_valid_failed = 2131824119;
        mobile_common_bec_user_valid_error = 2131824120;
        mobile_common_bec_user_valid_is_expired = 2131824121;
        // mobile_common_data_loading at 2131824131 begins the fields outside the bec run, whose
        // last value is 2131824121 on mobile_common_bec_user_valid_is_expired just above.
        mobile_common_data_loading = 2131824131;
        mobile_common_device_encrypt_permisson = 2131824135;
        mobile_common_device_not_support_record_streamset = 2131824136;
        mobile_common_file_rename_invalid_null = 2131824157;
        mobile_common_file_video_rename_hint = 2131824158;
        mobile_common_lack_permission_then_exit = 2131824177;
        mobile_common_msg_compress_failed = 2131824202;
        mobile_common_msg_crop_failed = 2131824204;
        mobile_common_msg_operation_canceled = 2131824205;
        mobile_common_no_google_play_detection = 2131824212;
        mobile_common_no_huawei_play_detection = 2131824213;
        // mobile_common_once is a blank final set to 2131824222, while mobile_common_always above
        // is a literal constant, 2131823953. Callers read both the same way, but only
        // mobile_common_always is copied into their bytecode at compile time.
        mobile_common_once = 2131824222;
        mobile_common_permission_explain_access_location = 2131824228;
        mobile_common_permission_explain_access_location_usage = 2131824229;
        mobile_common_permission_explain_get_accounts = 2131824233;
        mobile_common_permission_explain_read_phone_state = 2131824235;
        mobile_common_permission_explain_write_accounts = 2131824237;
        mobile_common_play_on_cellular_data = 2131824240;
        mobile_common_pull_down_to_refresh = 2131824244;
        mobile_common_release_to_refresh = 2131824252;
        mobile_common_tip_compress = 2131824272;
        mobile_common_tip_compress_failed = 2131824273;
        mobile_common_tip_permission_camera = 2131824275;
        mobile_common_tip_permission_camera_storage = 2131824276;
        mobile_common_tip_permission_storage = 2131824277;
        mobile_common_tip_type_not_image = 2131824278;
        momopay_not_install = 2131824294;
        permisssion_request_microphone_message = 2131824422;
        permisssion_request_storage_message = 2131824426;
        // The off and on flashlight fields are adjacent, 2131824848 then 2131824849; code that
        // toggles between them should pick the field by state rather than by adding or subtracting
        // one.
        scan_code_falshlight_off = 2131824848;
        scan_code_falshlight_on = 2131824849;
        share_locked = 2131824940;
        splash_probation_end = 2131825175;
        too_many_codes_sent_tip = 2131825465;
        too_many_invalid_code_attempts_tip = 2131825466;
        // With this last assignment every blank final declared above has its value; because the
        // compiler checks that each one is assigned exactly once, adding a name to the declaration
        // needs a matching line here.
        user_account_info_select_from_album = 2131825583;
    }

    /**
     * The private constructor, together with final on the class, stops code outside it from
     * creating instances or subclasses, so the IDs are only ever read statically as R$string.name.
     */
    private R$string() {}
}
