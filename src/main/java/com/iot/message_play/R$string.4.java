/*
 * Holds int constants that name string entries by identifier, one public static final field per
 * entry, with no methods and no state that changes at run time. Callers read a field and pass the
 * number on to whatever looks up the text; nothing in the class resolves or checks the values. The
 * numbers rise in the same order as the field names sort, so each group of names sharing a prefix
 * occupies one ascending range. Every field is a compile-time constant, so javac copies its value
 * into each class that reads it, and a changed number reaches a caller only when that caller is
 * compiled again.
 */
package com.iot.message_play;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor created from
 * outside, and its fields are read statically. The dollar sign is an ordinary identifier character
 * here, so source code must refer to this class as R$string, not R.string.
 */
public final class R$string {
    /**
     * Smallest value in the class. Values climb from here to wrong_times_up_to_maximum at the end,
     * so every field lies between 2131820622 and 2131825784 inclusive, though many numbers inside
     * that span belong to no field.
     */
    public static final int add_desktop_shortcut = 2131820622;
    public static final int alarm_face_detect_correct = 2131821088;
    public static final int audio_file_cut = 2131821123;
    /**
     * The common_ entries run from 2131821596 to 2131821705 with gaps. For example, common_cancel
     * is 2131821597 but common_close_failed is 2131821600, so these IDs cannot be walked by adding
     * one.
     */
    public static final int common_call = 2131821596;
    public static final int common_cancel = 2131821597;
    public static final int common_close_failed = 2131821600;
    public static final int common_confirm = 2131821603;
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    public static final int common_device_waking_up = 2131821614;
    public static final int common_download = 2131821617;
    public static final int common_download_continue = 2131821618;
    public static final int common_download_is_delete_downloading_files = 2131821621;
    public static final int common_download_start_check_in_download_list = 2131821623;
    public static final int common_hint = 2131821645;
    public static final int common_learn_more_button = 2131821650;
    public static final int common_no_authority = 2131821679;
    public static final int common_notice = 2131821682;
    public static final int common_open_failed = 2131821686;
    public static final int common_share = 2131821705;
    /**
     * The weekday entries are ordered by name, not by day: fri is 2131822094, mon is 2131822191,
     * sat is 2131822306, sun is 2131822402, thu is 2131822410, tue is 2131822433 and wed is
     * 2131822465. Code that turns a day number into text needs an explicit mapping to these
     * fields, since sorting the IDs puts fri first and wed last.
     */
    public static final int device_manager_fri = 2131822094;
    public static final int device_manager_load_failed = 2131822172;
    public static final int device_manager_mon = 2131822191;
    public static final int device_manager_password_error = 2131822254;
    public static final int device_manager_sat = 2131822306;
    public static final int device_manager_sun = 2131822402;
    public static final int device_manager_thu = 2131822410;
    public static final int device_manager_tue = 2131822433;
    public static final int device_manager_wed = 2131822465;
    public static final int device_option_live = 2131822520;
    public static final int device_setting_crying = 2131822610;
    public static final int device_setting_delete_failed = 2131822617;
    /**
     * homepage_network_error (2131823166), mobile_common_bec_common_network_unusual (2131823986)
     * and user_register_network_unavailable (2131825678) are three separate IDs. Comparing IDs
     * therefore tells which entry was chosen, not whether the texts read alike.
     */
    public static final int homepage_network_error = 2131823166;
    public static final int human = 2131823222;
    public static final int loaded_failure_and_retry = 2131823568;
    public static final int me_tools_download_successfully = 2131823741;
    public static final int message_delete_selected_message_popup = 2131823795;
    public static final int message_filter_package = 2131823796;
    public static final int message_msgtype_unknownalarm = 2131823857;
    public static final int message_title_choose_message_number = 2131823924;
    /**
     * The mobile_common_bec_ entries span 2131823986 to 2131824024 with wide gaps, for example
     * timeout at 2131823994 and device_custom_encryption at 2131824013. Nothing here ties them to
     * any status value, so a caller that reports a condition with one of them selects the field by
     * name.
     */
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    public static final int mobile_common_bec_common_timeout = 2131823994;
    public static final int mobile_common_bec_device_custom_encryption = 2131824013;
    public static final int mobile_common_bec_device_has_deleted = 2131824014;
    public static final int mobile_common_bec_device_locked = 2131824017;
    public static final int mobile_common_bec_device_offline = 2131824024;
    public static final int mobile_common_custom_video_encryption = 2131824130;
    public static final int mobile_common_data_loading = 2131824131;
    public static final int mobile_common_device_share = 2131824139;
    public static final int mobile_common_download_manager_use_mobile_msg = 2131824150;
    public static final int mobile_common_go_on = 2131824161;
    public static final int mobile_common_input_video_password_tip = 2131824173;
    public static final int mobile_common_media_play_mobile_network_tip_title = 2131824185;
    public static final int mobile_common_pull_down_to_refresh = 2131824244;
    public static final int mobile_common_release_to_load = 2131824251;
    public static final int not_support_light_alarm = 2131824358;
    public static final int play_camera_will_sleep_in = 2131824464;
    public static final int play_edit_video_download_fail_toast = 2131824472;
    public static final int play_live_stream_banner_renew = 2131824496;
    public static final int play_live_stream_shared_only_one_limit = 2131824503;
    public static final int play_live_view = 2131824504;
    public static final int play_local_video_download_not_same_wifi = 2131824506;
    public static final int play_local_video_download_tips_2 = 2131824508;
    public static final int play_message_new_message_toast = 2131824519;
    public static final int play_message_no_permission_yet = 2131824520;
    public static final int play_message_no_permission_yet_contact_owner = 2131824521;
    public static final int play_message_speed_play_suc_toast = 2131824524;
    public static final int play_module_alarm_video_record_delete_msg = 2131824526;
    public static final int play_module_alarm_video_records_delete_tip = 2131824527;
    /**
     * play_module_close_succuss (2131824551) and play_module_open_succuss (2131824620) are
     * separate entries 69 apart. common_close_failed and common_open_failed (2131821600 and
     * 2131821686) are likewise separate, so neither value can be derived from the other.
     */
    public static final int play_module_close_succuss = 2131824551;
    public static final int play_module_cloud_record = 2131824552;
    public static final int play_module_common_tip_loading = 2131824556;
    /**
     * cancel_select_all is 2131824557, one below select_all at 2131824558. Code that switches
     * between the two must name both fields, because neither is computed from the other in this
     * class.
     */
    public static final int play_module_common_title_cancel_select_all = 2131824557;
    public static final int play_module_common_title_select_all = 2131824558;
    public static final int play_module_dev_rtsp_auth_password_content = 2131824562;
    public static final int play_module_dev_rtsp_auth_password_title = 2131824563;
    public static final int play_module_device_record = 2131824567;
    public static final int play_module_downloading_record = 2131824570;
    public static final int play_module_event_type = 2131824571;
    /**
     * The play_module_event_type_ entries take consecutive values from all at 2131824573 through
     * vehicle at 2131824579. The number 2131824572 belongs to no field, because it falls between
     * the bare event_type at 2131824571 and event_type_all. Indexing forward from event_type by
     * offset would hit that unassigned number first.
     */
    public static final int play_module_event_type_all = 2131824573;
    public static final int play_module_event_type_face = 2131824574;
    public static final int play_module_event_type_motion = 2131824575;
    public static final int play_module_event_type_person = 2131824576;
    public static final int play_module_event_type_pet = 2131824577;
    public static final int play_module_event_type_sound = 2131824578;
    public static final int play_module_event_type_vehicle = 2131824579;
    public static final int play_module_feed_back_right = 2131824580;
    public static final int play_module_feed_back_wrong = 2131824581;
    public static final int play_module_live_play_over = 2131824583;
    public static final int play_module_media_play_no_record_here = 2131824603;
    public static final int play_module_media_play_record_no_sdcard = 2131824606;
    public static final int play_module_media_play_record_sdcard_full = 2131824607;
    public static final int play_module_media_play_replay_tip = 2131824608;
    public static final int play_module_message_query_video_failed = 2131824616;
    public static final int play_module_open_succuss = 2131824620;
    public static final int play_module_video_auth_failed_lock = 2131824641;
    public static final int play_module_video_play_error_stream_limit = 2131824650;
    public static final int play_module_video_replay_description = 2131824653;
    public static final int play_module_videotape_last_video_tip = 2131824657;
    /**
     * play_moudle_message_pet (2131824658) is a distinct ID from play_module_event_type_pet
     * (2131824577). With its prefix spelled as it stands, it sorts and numbers after
     * play_module_videotape_last_video_tip rather than among the event-type entries.
     */
    public static final int play_moudle_message_pet = 2131824658;
    public static final int play_multiple_views_resolution_icon = 2131824667;
    public static final int play_record_no_drag_while_recordings = 2131824681;
    public static final int play_video_position_no_video_toast = 2131824695;
    public static final int play_video_vip_already_expired = 2131824696;
    public static final int play_video_vip_no_cloud_video = 2131824698;
    public static final int play_video_vip_no_cloud_video_subscribe_tips = 2131824699;
    public static final int play_video_vip_no_sd_card = 2131824701;
    public static final int play_video_vip_suspend_recording_and_storage = 2131824703;
    public static final int play_vlog_album = 2131824710;
    public static final int playback_module_today = 2131824739;
    public static final int share_video = 2131824943;
    /**
     * sweeper_common_cancel (2131825297) is a different ID from common_cancel (2131821597).
     * Swapping one field for the other changes which entry is looked up, even where the texts
     * match.
     */
    public static final int sweeper_common_cancel = 2131825297;
    /**
     * From here the values mostly rise by exactly one per field up to the last field, with a few
     * small gaps noted below. For example, user_account_info_phone_number is 2131825578 and
     * user_account_info_phone_number_discontinuation_hint is 2131825579. Counting fields still
     * does not reliably give a value.
     */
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
    /**
     * The seven user_alexa_ fields take the unbroken run 2131825614 to 2131825620.
     */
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
    /**
     * The fifteen user_link_google_account fields take the unbroken run 2131825629 to 2131825643.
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
     * The number 2131825660, between user_login_welcome (2131825659) and this field (2131825661),
     * belongs to no field in this class.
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
     * Values jump from 2131825708 on user_settings_decoding_method to 2131825712 here, leaving
     * 2131825709 through 2131825711 unassigned.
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
     * The number 2131825732, between remove_other_popup (2131825731) and this field (2131825733),
     * belongs to no field here.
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
     * The limit of six appears only in the names of this field and the next. No field in the class
     * holds the number itself, so the limit lives wherever these entries are used.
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
     * Largest value in the class, at 2131825784. A field whose name sorts after this one would
     * need a larger value to keep the ascending order that the rest of the class follows.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * Private and empty, so no code outside the class can create an instance. No code inside calls
     * it either, so no instance ever exists and all access goes through the static fields.
     */
    private R$string() {
    }
}
