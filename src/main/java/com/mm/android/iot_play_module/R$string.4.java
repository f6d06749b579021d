/*
 * Gives fixed int identifiers to a set of names, as static final fields on one class that cannot
 * be instantiated. Two hundred fields get their value right in the declaration. The rest are
 * declared in one list and given values in a static initializer. That difference decides whether
 * the Java language treats a field as a compile-time constant. No field is ever changed after
 * class initialization, and no method reads or combines them here. Other code only reads the ints
 * and uses each one as a key. Every value in the class is distinct.
 */
package com.mm.android.iot_play_module;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside. All access goes through the static fields. Each field holds only a
 * number. Nothing in the class links a name to text or to anything else, so any meaning comes from
 * the code that looks the number up.
 */
public final class R$string {
    /**
     * From here through wrong_times_up_to_maximum, each field is initialised with an int literal,
     * which makes it a constant expression. Code that reads one of these gets the value inlined by
     * the Java language. Changing a number here therefore does not reach callers built against the
     * old value until they are rebuilt. These constants can also be switch case labels or
     * annotation arguments. Because all values are distinct, two of them never collide as case
     * labels.
     */
    public static final int add_device_bind_failed = 2131820664;
    public static final int add_iot_change_softap_notice_switch = 2131821071;
    public static final int ai_motion_area_clear = 2131821082;
    public static final int ai_motion_area_clear_tip = 2131821083;
    public static final int ai_motion_area_detection_zone_default = 2131821084;
    public static final int ai_motion_area_reset = 2131821085;
    public static final int ai_motion_area_reset_tip = 2131821086;
    public static final int ap_linkage_failed = 2131821101;
    public static final int ap_linkage_updated = 2131821105;
    /**
     * Values in this list rise strictly with the alphabetical order of the names. For example,
     * call_answered is 2131821333, which is below call_suspended at 2131821335. A new name
     * inserted in sorted position would need a value between its neighbours to keep that pattern.
     * The pattern only follows from the literals; nothing enforces it.
     */
    public static final int call_answered = 2131821333;
    public static final int call_suspended = 2131821335;
    public static final int common_call = 2131821596;
    public static final int common_cancel = 2131821597;
    public static final int common_clear = 2131821598;
    public static final int common_close_failed = 2131821600;
    public static final int common_complete = 2131821602;
    public static final int common_confirm = 2131821603;
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    public static final int common_device_waking_up = 2131821614;
    public static final int common_download_continue = 2131821618;
    /**
     * These two names differ only by a trailing "s", yet they are separate constants with separate
     * values, 2131821620 and 2131821621. Choosing between them is up to the caller, and one cannot
     * stand in for the other.
     */
    public static final int common_download_is_delete_downloading_file = 2131821620;
    public static final int common_download_is_delete_downloading_files = 2131821621;
    public static final int common_download_list = 2131821622;
    public static final int common_download_start_check_in_download_list = 2131821623;
    public static final int common_hint = 2131821645;
    public static final int common_i_know = 2131821647;
    public static final int common_learn_more_button = 2131821650;
    public static final int common_linked = 2131821651;
    public static final int common_msg_sdcard_full = 2131821673;
    public static final int common_next = 2131821677;
    public static final int common_no_authority = 2131821679;
    public static final int common_notice = 2131821682;
    public static final int common_open_failed = 2131821686;
    public static final int common_query_failed = 2131821695;
    public static final int common_rename = 2131821696;
    public static final int common_save = 2131821698;
    public static final int common_saved_to_my_file = 2131821701;
    public static final int common_share = 2131821705;
    public static final int common_wakeup_failed = 2131821731;
    public static final int device_common_operate_fail_try_again = 2131821795;
    public static final int device_detail_quick_responses_title = 2131821811;
    public static final int device_is_dormant = 2131821843;
    public static final int device_manager_exit = 2131822081;
    /**
     * The seven fields device_manager_fri, _mon, _sat, _sun, _thu, _tue and _wed are spread
     * through this list in name order, not in any weekday order. Their values follow the same name
     * order: fri 2131822094 < mon 2131822191 < sat 2131822306 < sun 2131822402 < thu 2131822410 <
     * tue 2131822433 < wed 2131822465. Code that needs another order must build it itself, because
     * sorting these ints only reproduces the alphabetical sequence.
     */
    public static final int device_manager_fri = 2131822094;
    public static final int device_manager_load_failed = 2131822172;
    public static final int device_manager_mon = 2131822191;
    public static final int device_manager_mute = 2131822200;
    public static final int device_manager_not_saved_tip = 2131822243;
    public static final int device_manager_password_error = 2131822254;
    public static final int device_manager_pause = 2131822257;
    public static final int device_manager_sat = 2131822306;
    public static final int device_manager_save_failed = 2131822308;
    public static final int device_manager_save_success = 2131822309;
    public static final int device_manager_sun = 2131822402;
    public static final int device_manager_thu = 2131822410;
    public static final int device_manager_tue = 2131822433;
    public static final int device_manager_turn_on_the_two_way_audio_tip = 2131822435;
    public static final int device_manager_turn_on_the_volume_audio_tip = 2131822436;
    public static final int device_manager_wed = 2131822465;
    public static final int device_mid_delete_dialog_title = 2131822492;
    public static final int device_mid_open_talk_success = 2131822493;
    public static final int device_records_takes_effect_after_wakeup = 2131822572;
    public static final int device_sd_card_exception_check = 2131822573;
    public static final int device_setting_activity_zone_all_zones = 2131822578;
    public static final int device_setting_crying = 2131822610;
    public static final int device_setting_delete_failed = 2131822617;
    public static final int device_setting_image_meassage_vip_popup = 2131822641;
    public static final int device_setting_link_camera_adjust_angle = 2131822644;
    public static final int device_setting_ultra_power_saving_mode = 2131822685;
    public static final int device_settings_cross_line_choose_one_to_delete = 2131822721;
    public static final int device_settings_cross_line_clear_tip = 2131822722;
    public static final int device_settings_cross_line_create_limit = 2131822724;
    public static final int device_settings_cross_line_no_save_tip = 2131822730;
    public static final int device_settings_cross_line_no_set_tip = 2131822731;
    public static final int device_settings_cross_line_set_no_save_tip = 2131822734;
    public static final int device_settings_cross_line_with_param = 2131822738;
    public static final int device_ultra_power_status = 2131822818;
    /**
     * go_to_p2p_download is 2131822967, and the next entry, human, is 2131823222. The gaps between
     * neighbours vary widely across this list, so an entry's position says nothing about the size
     * of its value.
     */
    public static final int go_to_p2p_download = 2131822967;
    public static final int human = 2131823222;
    public static final int me_localfile_mp4_convert_result = 2131823646;
    public static final int me_localfile_mp4_msg_error = 2131823648;
    public static final int media_play_get_region_failed = 2131823773;
    public static final int media_play_motion_area_clear_tip = 2131823778;
    public static final int message_filter_package = 2131823796;
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    public static final int mobile_common_bec_common_timeout = 2131823994;
    public static final int mobile_common_bec_device_custom_encryption = 2131824013;
    public static final int mobile_common_bec_device_locked = 2131824017;
    public static final int mobile_common_bec_device_offline = 2131824024;
    public static final int mobile_common_bec_media_play_is_talking = 2131824059;
    public static final int mobile_common_bec_no_such_medium_error = 2131824063;
    public static final int mobile_common_bec_operate_fail = 2131824064;
    public static final int mobile_common_custom_video_encryption = 2131824130;
    public static final int mobile_common_data_loading = 2131824131;
    public static final int mobile_common_data_loading_more = 2131824132;
    public static final int mobile_common_download_manager_cancel_download = 2131824143;
    public static final int mobile_common_download_manager_if_cancel_download = 2131824145;
    public static final int mobile_common_download_manager_if_clear_list = 2131824146;
    public static final int mobile_common_download_manager_prepare_clear_running_task = 2131824148;
    public static final int mobile_common_file_video_rename_hint = 2131824158;
    public static final int mobile_common_input_video_password_tip = 2131824173;
    public static final int mobile_common_media_play_mobile_network_tip_title = 2131824185;
    public static final int mobile_common_pull_down_to_refresh = 2131824244;
    public static final int mobile_common_release_to_load = 2131824251;
    public static final int mobile_common_release_to_refresh = 2131824252;
    public static final int motion_zone_add_max_tip = 2131824296;
    public static final int motion_zone_delete_none_tip = 2131824297;
    public static final int name_already_exists = 2131824338;
    public static final int no_available_network = 2131824342;
    public static final int no_video_record = 2131824351;
    public static final int not_support_light_alarm = 2131824358;
    /**
     * p2p_play_back_title is 2131824383 and pip_not_permission_need_author is 2131824437. Every
     * value assigned in the static block further down falls strictly between the latter and
     * user_register_register_with_phone_number at 2131825695. That is why the two groups never
     * share a number.
     */
    public static final int p2p_play_back_title = 2131824383;
    public static final int pip_not_permission_need_author = 2131824437;
    /**
     * From user_register_register_with_phone_number at 2131825695 on, the values mostly step by
     * one, but there are skips. For example, user_settings_decoding_method is 2131825708 and the
     * next entry is 2131825712. Likewise, user_settings_manage_mobile_remove_other_popup is
     * 2131825731 and the next is 2131825733. Counting entries from a known field therefore does
     * not give the value of a later one.
     */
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
    /**
     * The three numbered tips hold 2131825737, 2131825738 and 2131825739. These happen to be
     * consecutive, but only the literals make them so. The class defines no base or step from
     * which a tip for a given index could be computed.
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
    /**
     * The list stays in strict name order even where a name starts with the same letters as an
     * unrelated one. For example, valid_code_retrieve_valid_num at 2131825756 sits before vc_talk
     * at 2131825757. A lookup by value finds each of these as a separate entry.
     */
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
     * This is the largest value in the class, 2131825784. All the values below it, including those
     * set in the static block, are smaller, so a range check against this number covers every
     * field here.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * This single declaration lists blank finals with no initializer. Each one must be assigned
     * exactly once in the static block below, or the class does not compile. Because the value
     * arrives through an assignment instead of the declaration, none of these is a constant
     * expression. They cannot be switch case labels or annotation values, and callers read the
     * current field value at run time instead of an inlined copy.
     */
    public static final int pip_not_support, play_ai_video_feedback_suc_toast,
        play_call_answer_failed, play_call_be_answering, play_call_bell_answering,
        play_call_bell_calling, play_call_ended, play_call_failed_to_obtain,
        play_call_respond_failed, play_call_respond_success, play_call_respond_talking,
        play_call_turn_off_mute, play_call_turn_on_mute, play_camera_will_sleep_in,
        play_click_to_buy_cloud, play_file_is_delete_the_file, play_file_rename,
        play_file_rename_fail, play_file_rename_success, play_file_unexist,
        play_history_video_cloud_buy_vip, play_live_cancel_mask, play_live_feature_panorama,
        play_live_masked, play_live_stream_ai_detection_settings_button,
        play_live_stream_shared_only_one_limit, play_live_view, play_local_video_download_tips_2,
        play_module_alarm_image_decode_first, play_module_alarm_video_record_delete_msg,
        play_module_alarm_video_records_delete_tip, play_module_btn_floodlight_tip,
        play_module_btn_ptz_tip, play_module_btn_record_tip, play_module_btn_snapshot_tip,
        play_module_btn_spotlight_tip, play_module_close_succuss,
        play_module_common_cancel_formatted, play_module_common_confirm_formatted,
        play_module_common_failed, play_module_dev_rtsp_auth_password_content,
        play_module_dev_rtsp_auth_password_title, play_module_device_record,
        play_module_device_sleep_tip, play_module_downloading_record, play_module_event_type,
        play_module_event_type_all, play_module_event_type_motion, play_module_event_type_sound,
        play_module_event_type_vehicle, play_module_live_play_over,
        play_module_media_play_cancel_build, play_module_media_play_cancel_build_image_title,
        play_module_media_play_collection_max, play_module_media_play_collection_name_exist,
        play_module_media_play_collection_name_not_null, play_module_media_play_continue_build,
        play_module_media_play_delete_collections_timed_curse_tip,
        play_module_media_play_generate_key_error, play_module_media_play_image_build_failed,
        play_module_media_play_image_get_failed, play_module_media_play_live_preview_title,
        play_module_media_play_no_record_here, play_module_media_play_record_no_sdcard,
        play_module_media_play_record_sdcard_full, play_module_media_play_replay_tip,
        play_module_media_play_reset_panorama_alert_dialog_title,
        play_module_media_play_reset_panorama_tips, play_module_media_play_set_panorama_first,
        play_module_message_query_video_failed, play_module_open_succuss,
        play_module_operation_cancel_by_mask_tip, play_module_record_close_with_sleep,
        play_module_record_query_alarm_record_no_more, play_module_record_query_human_detect,
        play_module_someone_is_talking, play_module_start_siren_tips,
        play_module_storage_strategy_open_service, play_module_string_piece_year,
        play_module_talk_close_with_sleep, play_module_video_auth_failed_lock,
        play_module_video_close_talk, play_module_video_collection_title,
        play_module_video_loading_url, play_module_video_no_records,
        play_module_video_play_error_stream_limit, play_module_video_preview_talk_failed,
        play_module_video_replay_description, play_moudle_message_pet,
        play_multiple_views_disconnect_wifi_popup, play_multiple_views_insufficient_local_storage,
        play_multiple_views_live_view, play_multiple_views_play_view,
        play_multiple_views_total_view, play_multiple_views_unmute_icon,
        play_multiple_views_unstable_network, play_multiple_views_zoom_icon, play_panorama_reset,
        play_record_is_open_cloud_while_not_store_record, play_record_no_drag_while_recordings,
        play_record_no_record, play_record_share_download_first, play_switch_resolution_suc,
        play_talk_key_error, play_vip_view_whole_video, play_vlog_mode_end_log_suc_toast,
        play_vlog_mode_start_log_suc_toast, pull_to_refresh_from_bottom_pull_label,
        record_sucess_tip, snapshot_sucess_tip, storage_error_and_format_tip,
        user_account_info_update_failed;

    static {
        // This block runs once, when the class is first initialised. Reading any static field of
        // the class, including those in this list, triggers that initialization first, so outside
        // code never sees these fields unassigned. The values rise strictly from pip_not_support
        // at 2131824438 to user_account_info_update_failed at 2131825590, in the same order as the
        // names in the declaration above.
        pip_not_support = 2131824438;
        play_ai_video_feedback_suc_toast = 2131824444;
        play_call_answer_failed = 2131824446;
        play_call_be_answering = 2131824447;
        play_call_bell_answering = 2131824448;
        play_call_bell_calling = 2131824449;
        play_call_ended = 2131824450;
        play_call_failed_to_obtain = 2131824451;
        play_call_respond_failed = 2131824456;
        play_call_respond_success = 2131824457;
        play_call_respond_talking = 2131824458;
        play_call_turn_off_mute = 2131824459;
        play_call_turn_on_mute = 2131824460;
        // play_camera_will_sleep_in is 2131824464 and play_click_to_buy_cloud is 2131824466. Gaps
        // like this appear throughout the block, so the assigned values are not a simple run that
        // one offset could index.
        play_camera_will_sleep_in = 2131824464;
        play_click_to_buy_cloud = 2131824466;
        play_file_is_delete_the_file = 2131824477;
        play_file_rename = 2131824478;
        play_file_rename_fail = 2131824479;
        play_file_rename_success = 2131824480;
        play_file_unexist = 2131824481;
        play_history_video_cloud_buy_vip = 2131824482;
        play_live_cancel_mask = 2131824484;
        play_live_feature_panorama = 2131824486;
        play_live_masked = 2131824487;
        play_live_stream_ai_detection_settings_button = 2131824491;
        play_live_stream_shared_only_one_limit = 2131824503;
        play_live_view = 2131824504;
        play_local_video_download_tips_2 = 2131824508;
        play_module_alarm_image_decode_first = 2131824525;
        play_module_alarm_video_record_delete_msg = 2131824526;
        play_module_alarm_video_records_delete_tip = 2131824527;
        play_module_btn_floodlight_tip = 2131824528;
        play_module_btn_ptz_tip = 2131824529;
        play_module_btn_record_tip = 2131824530;
        play_module_btn_snapshot_tip = 2131824532;
        play_module_btn_spotlight_tip = 2131824534;
        // play_module_close_succuss at 2131824551 and play_module_open_succuss at 2131824620 keep
        // their names as spelled. Code referring to them must use that exact spelling, since the
        // field name is the only handle this class offers.
        play_module_close_succuss = 2131824551;
        play_module_common_cancel_formatted = 2131824553;
        play_module_common_confirm_formatted = 2131824554;
        play_module_common_failed = 2131824555;
        play_module_dev_rtsp_auth_password_content = 2131824562;
        play_module_dev_rtsp_auth_password_title = 2131824563;
        play_module_device_record = 2131824567;
        play_module_device_sleep_tip = 2131824568;
        play_module_downloading_record = 2131824570;
        play_module_event_type = 2131824571;
        // The event type entries are play_module_event_type 2131824571, _all 2131824573, _motion
        // 2131824575, _sound 2131824578 and _vehicle 2131824579. They are not contiguous, so a
        // caller mapping an event kind to one of them needs an explicit lookup, not arithmetic
        // from the first value.
        play_module_event_type_all = 2131824573;
        play_module_event_type_motion = 2131824575;
        play_module_event_type_sound = 2131824578;
        play_module_event_type_vehicle = 2131824579;
        play_module_live_play_over = 2131824583;
        play_module_media_play_cancel_build = 2131824588;
        play_module_media_play_cancel_build_image_title = 2131824589;
        play_module_media_play_collection_max = 2131824591;
        play_module_media_play_collection_name_exist = 2131824592;
        play_module_media_play_collection_name_not_null = 2131824593;
        play_module_media_play_continue_build = 2131824594;
        play_module_media_play_delete_collections_timed_curse_tip = 2131824597;
        play_module_media_play_generate_key_error = 2131824598;
        play_module_media_play_image_build_failed = 2131824599;
        play_module_media_play_image_get_failed = 2131824600;
        play_module_media_play_live_preview_title = 2131824601;
        play_module_media_play_no_record_here = 2131824603;
        play_module_media_play_record_no_sdcard = 2131824606;
        play_module_media_play_record_sdcard_full = 2131824607;
        play_module_media_play_replay_tip = 2131824608;
        play_module_media_play_reset_panorama_alert_dialog_title = 2131824609;
        play_module_media_play_reset_panorama_tips = 2131824610;
        play_module_media_play_set_panorama_first = 2131824613;
        play_module_message_query_video_failed = 2131824616;
        play_module_open_succuss = 2131824620;
        play_module_operation_cancel_by_mask_tip = 2131824621;
        play_module_record_close_with_sleep = 2131824624;
        play_module_record_query_alarm_record_no_more = 2131824626;
        play_module_record_query_human_detect = 2131824628;
        play_module_someone_is_talking = 2131824633;
        play_module_start_siren_tips = 2131824634;
        play_module_storage_strategy_open_service = 2131824636;
        play_module_string_piece_year = 2131824637;
        play_module_talk_close_with_sleep = 2131824638;
        play_module_video_auth_failed_lock = 2131824641;
        play_module_video_close_talk = 2131824642;
        play_module_video_collection_title = 2131824644;
        play_module_video_loading_url = 2131824645;
        play_module_video_no_records = 2131824648;
        play_module_video_play_error_stream_limit = 2131824650;
        play_module_video_preview_talk_failed = 2131824651;
        play_module_video_replay_description = 2131824653;
        // play_moudle_message_pet at 2131824658 is placed by its spelling, ahead of the
        // play_multiple_views entries. It does not sit among the play_module names. Searching or
        // sorting by the expected spelling would miss it.
        play_moudle_message_pet = 2131824658;
        play_multiple_views_disconnect_wifi_popup = 2131824659;
        play_multiple_views_insufficient_local_storage = 2131824663;
        play_multiple_views_live_view = 2131824664;
        play_multiple_views_play_view = 2131824665;
        play_multiple_views_total_view = 2131824671;
        play_multiple_views_unmute_icon = 2131824673;
        play_multiple_views_unstable_network = 2131824674;
        play_multiple_views_zoom_icon = 2131824675;
        play_panorama_reset = 2131824676;
        play_record_is_open_cloud_while_not_store_record = 2131824680;
        play_record_no_drag_while_recordings = 2131824681;
        play_record_no_record = 2131824682;
        play_record_share_download_first = 2131824684;
        play_switch_resolution_suc = 2131824687;
        play_talk_key_error = 2131824693;
        play_vip_view_whole_video = 2131824709;
        // The two vlog toast fields hold 2131824724 and 2131824732. Their names differ only in end
        // and start, but their values are eight apart. A caller switching between them must name
        // each field directly.
        play_vlog_mode_end_log_suc_toast = 2131824724;
        play_vlog_mode_start_log_suc_toast = 2131824732;
        // Past the play_ entries, the block continues with four names from other prefixes, each
        // again larger than the one before. snapshot_sucess_tip is 2131825169 and
        // storage_error_and_format_tip is 2131825205.
        pull_to_refresh_from_bottom_pull_label = 2131824791;
        record_sucess_tip = 2131824810;
        snapshot_sucess_tip = 2131825169;
        storage_error_and_format_tip = 2131825205;
        // This is the last assignment and the largest value set in the block. Adding a name to the
        // declaration list requires a matching assignment here, and removing one here without
        // removing the declaration stops the class from compiling.
        user_account_info_update_failed = 2131825590;
    }

    /**
     * Being private, this empty constructor can only run from inside the class, and the class
     * never calls it. No instance is ever created, so all state is the static fields.
     */
    private R$string() {}
}
