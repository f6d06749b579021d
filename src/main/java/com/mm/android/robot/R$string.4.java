/*
 * Declares a final class whose only members are public static final int constants, each tying one
 * name to a distinct value in the 0x7f11xxxx range. There are no methods, no mutable state and no
 * setup, so any class reads a value just by naming the field, and no call order matters. The names
 * run in ascending character-code order and the values rise with them, from 0x7f110fb0 in the
 * first field to 0x7f111115 in the last. Every initializer is a literal, so javac treats each
 * field as a compile-time constant and copies its value into each class that reads it.
 */
package com.mm.android.robot;

/**
 * Generated string resource identifiers.
 */
public final class R$string {
	/**
	 * This is the first and smallest value: 0x7f110fb0, which is 2,131,824,560 in decimal. Every
	 * field in the class shares the high sixteen bits 0x7f11 and differs only in the low half,
	 * here 0x0fb0. The top byte 0x7f is below 0x80, so the sign bit is clear and each constant is
	 * a positive int. Plain signed comparison therefore orders them the same way as their hex form
	 * does, with no unsigned handling needed.
	 */
	public static final int play_module_dev_location_can_not_get = 0x7f110fb0;
	public static final int play_module_dev_location_null = 0x7f110fb1;
	public static final int play_module_dev_rtsp_auth_password_content = 0x7f110fb2;
	public static final int play_module_dev_rtsp_auth_password_title = 0x7f110fb3;
	/**
	 * These fields are constant variables, so they can be used as case labels in a switch. Java
	 * rejects duplicate labels in one switch, and that cannot happen with two fields from this
	 * class, because each value here is strictly larger than the one before it and so all of them
	 * are distinct. Because the value is inlined at compile time, a class that reads this field
	 * has to be recompiled before it sees a changed value.
	 */
	public static final int play_module_dev_speech_interaction_false = 0x7f110fb4;
	public static final int play_module_dev_temperature_null = 0x7f110fb5;
	public static final int play_module_dev_weather_null = 0x7f110fb6;
	public static final int play_module_device_record = 0x7f110fb7;
	public static final int play_module_device_sleep_tip = 0x7f110fb8;
	public static final int play_module_download_manager_fail_sdcard_full = 0x7f110fb9;
	public static final int play_module_downloading_record = 0x7f110fba;
	/**
	 * play_module_event_type (0x7f110fbb) comes right before its longer variants, because a name
	 * that is a prefix of another sorts first. The eight _type_ variants follow one step apart.
	 * play_module_event_type_abnoraml_sound is 0x7f110fbc, and play_module_event_type_vehicle ends
	 * the run at 0x7f110fbb + 8 = 0x7f110fc3.
	 */
	public static final int play_module_event_type = 0x7f110fbb;
	public static final int play_module_event_type_abnoraml_sound = 0x7f110fbc;
	public static final int play_module_event_type_all = 0x7f110fbd;
	public static final int play_module_event_type_face = 0x7f110fbe;
	public static final int play_module_event_type_motion = 0x7f110fbf;
	public static final int play_module_event_type_person = 0x7f110fc0;
	public static final int play_module_event_type_pet = 0x7f110fc1;
	public static final int play_module_event_type_sound = 0x7f110fc2;
	public static final int play_module_event_type_vehicle = 0x7f110fc3;
	public static final int play_module_feed_back_right = 0x7f110fc4;
	public static final int play_module_feed_back_wrong = 0x7f110fc5;
	public static final int play_module_input_collection_name = 0x7f110fc6;
	public static final int play_module_live_play_over = 0x7f110fc7;
	public static final int play_module_live_share_set_live_time_menu = 0x7f110fc8;
	public static final int play_module_live_share_this_year_format = 0x7f110fc9;
	public static final int play_module_live_sharing = 0x7f110fca;
	public static final int play_module_media_play_building_panorama = 0x7f110fcb;
	public static final int play_module_media_play_cancel_build = 0x7f110fcc;
	public static final int play_module_media_play_cancel_build_image_title = 0x7f110fcd;
	public static final int play_module_media_play_capture_failed = 0x7f110fce;
	public static final int play_module_media_play_collection_max = 0x7f110fcf;
	public static final int play_module_media_play_collection_name_exist = 0x7f110fd0;
	public static final int play_module_media_play_collection_name_not_null = 0x7f110fd1;
	public static final int play_module_media_play_continue_build = 0x7f110fd2;
	public static final int play_module_media_play_delete_bar_loosen = 0x7f110fd3;
	public static final int play_module_media_play_delete_bar_pull = 0x7f110fd4;
	public static final int play_module_media_play_delete_collections_timed_curse_tip = 0x7f110fd5;
	public static final int play_module_media_play_generate_key_error = 0x7f110fd6;
	public static final int play_module_media_play_image_build_failed = 0x7f110fd7;
	public static final int play_module_media_play_image_get_failed = 0x7f110fd8;
	public static final int play_module_media_play_live_preview_title = 0x7f110fd9;
	public static final int play_module_media_play_no_fav_point = 0x7f110fda;
	public static final int play_module_media_play_no_record_here = 0x7f110fdb;
	public static final int play_module_media_play_not_move = 0x7f110fdc;
	public static final int play_module_media_play_record_failed = 0x7f110fdd;
	public static final int play_module_media_play_record_no_sdcard = 0x7f110fde;
	public static final int play_module_media_play_record_sdcard_full = 0x7f110fdf;
	public static final int play_module_media_play_replay_tip = 0x7f110fe0;
	public static final int play_module_media_play_reset_panorama_alert_dialog_title = 0x7f110fe1;
	public static final int play_module_media_play_reset_panorama_tips = 0x7f110fe2;
	public static final int play_module_media_play_sdcard_error_tips = 0x7f110fe3;
	public static final int play_module_media_play_sdcard_format = 0x7f110fe4;
	public static final int play_module_media_play_set_panorama_first = 0x7f110fe5;
	public static final int play_module_media_play_timer_ptz_set = 0x7f110fe6;
	public static final int play_module_media_play_video_report = 0x7f110fe7;
	public static final int play_module_message_query_video_failed = 0x7f110fe8;
	public static final int play_module_no_sdcard = 0x7f110fe9;
	public static final int play_module_no_video_channel_tip = 0x7f110fea;
	public static final int play_module_none_record = 0x7f110feb;
	public static final int play_module_open_succuss = 0x7f110fec;
	public static final int play_module_operation_cancel_by_mask_tip = 0x7f110fed;
	public static final int play_module_query_all_records = 0x7f110fee;
	public static final int play_module_query_failed = 0x7f110fef;
	public static final int play_module_record_close_with_sleep = 0x7f110ff0;
	public static final int play_module_record_history = 0x7f110ff1;
	public static final int play_module_record_query_alarm_record_no_more = 0x7f110ff2;
	public static final int play_module_record_query_check_preview = 0x7f110ff3;
	public static final int play_module_record_query_human_detect = 0x7f110ff4;
	public static final int play_module_record_query_record_generating = 0x7f110ff5;
	public static final int play_module_record_query_title_record = 0x7f110ff6;
	public static final int play_module_share_please_wait = 0x7f110ff7;
	public static final int play_module_snap_record_tip = 0x7f110ff8;
	public static final int play_module_someone_is_talking = 0x7f110ff9;
	public static final int play_module_start_siren_tips = 0x7f110ffa;
	public static final int play_module_stop_siren_tips = 0x7f110ffb;
	public static final int play_module_storage_strategy_open_service = 0x7f110ffc;
	public static final int play_module_string_piece_year = 0x7f110ffd;
	public static final int play_module_talk_close_with_sleep = 0x7f110ffe;
	/**
	 * At play_module_time_expired the low half reaches 0x0fff. Adding one carries into the next
	 * hex digit, so play_module_video_add_tip on the next line is 0x7f111000. Code that looked
	 * only at the last three hex digits would read these as 0xfff and 0x000 and put them in the
	 * wrong order. Ordering and equality must use the whole int.
	 */
	public static final int play_module_time_expired = 0x7f110fff;
	public static final int play_module_video_add_tip = 0x7f111000;
	public static final int play_module_video_auth_failed_lock = 0x7f111001;
	public static final int play_module_video_close_talk = 0x7f111002;
	public static final int play_module_video_collection_point_name = 0x7f111003;
	public static final int play_module_video_collection_title = 0x7f111004;
	public static final int play_module_video_loading_url = 0x7f111005;
	public static final int play_module_video_media_start_record = 0x7f111006;
	public static final int play_module_video_menu_live_sharing = 0x7f111007;
	public static final int play_module_video_no_records = 0x7f111008;
	public static final int play_module_video_page_1 = 0x7f111009;
	public static final int play_module_video_play_error_stream_limit = 0x7f11100a;
	public static final int play_module_video_preview_talk_failed = 0x7f11100b;
	public static final int play_module_video_query_more_records = 0x7f11100c;
	public static final int play_module_video_replay_description = 0x7f11100d;
	public static final int play_module_video_selector_channel = 0x7f11100e;
	public static final int play_module_video_today_records = 0x7f11100f;
	public static final int play_module_videotape_first_video_tip = 0x7f111010;
	public static final int play_module_videotape_last_video_tip = 0x7f111011;
	/**
	 * play_moudle_message_pet comes after every play_module_ field because, after play_, its third
	 * letter is 'u', which sorts after the 'd' in module. The name is used exactly as written, so
	 * a text search for the play_module_ prefix does not find this field. Its value, 0x7f111012,
	 * still follows directly on play_module_videotape_last_video_tip at 0x7f111011.
	 */
	public static final int play_moudle_message_pet = 0x7f111012;
	/**
	 * The play_multiple_views_ run starts here and holds seventeen fields, 0x7f111013 through
	 * 0x7f111023. Within it, unavailable_channels comes before unmute_icon, and unmute_icon before
	 * unstable_network, because the comparison goes one character at a time: 'a' before 'm' before
	 * 's'.
	 */
	public static final int play_multiple_views_disconnect_wifi_popup = 0x7f111013;
	public static final int play_multiple_views_drag_delete_view = 0x7f111014;
	public static final int play_multiple_views_enter_password = 0x7f111015;
	public static final int play_multiple_views_group_following_devices = 0x7f111016;
	public static final int play_multiple_views_insufficient_local_storage = 0x7f111017;
	public static final int play_multiple_views_live_view = 0x7f111018;
	public static final int play_multiple_views_play_view = 0x7f111019;
	public static final int play_multiple_views_release_delete_view = 0x7f11101a;
	public static final int play_multiple_views_resolution_icon = 0x7f11101b;
	public static final int play_multiple_views_select_channels = 0x7f11101c;
	public static final int play_multiple_views_set_group = 0x7f11101d;
	public static final int play_multiple_views_title = 0x7f11101e;
	public static final int play_multiple_views_total_view = 0x7f11101f;
	public static final int play_multiple_views_unavailable_channels = 0x7f111020;
	public static final int play_multiple_views_unmute_icon = 0x7f111021;
	public static final int play_multiple_views_unstable_network = 0x7f111022;
	public static final int play_multiple_views_zoom_icon = 0x7f111023;
	public static final int play_panorama_reset = 0x7f111024;
	public static final int play_picture_making = 0x7f111025;
	public static final int play_query_local_record_failed = 0x7f111026;
	public static final int play_record_download_record = 0x7f111027;
	public static final int play_record_is_open_cloud_while_not_store_record = 0x7f111028;
	public static final int play_record_no_drag_while_recordings = 0x7f111029;
	public static final int play_record_no_record = 0x7f11102a;
	public static final int play_record_no_record_and_try_again = 0x7f11102b;
	public static final int play_record_share_download_first = 0x7f11102c;
	public static final int play_sd_card_video_button = 0x7f11102d;
	/**
	 * No field holds 0x7f11102e. play_sd_card_video_button is 0x7f11102d, and this field jumps to
	 * 0x7f11102f. The values are not contiguous, so an identifier must never be worked out by
	 * adding one to or subtracting one from a neighbour's value; each one is reached by its field
	 * name.
	 */
	public static final int play_switch_resolution_suc = 0x7f11102f;
	public static final int play_tab_history = 0x7f111030;
	public static final int play_tab_live = 0x7f111031;
	public static final int play_tab_message = 0x7f111032;
	public static final int play_tab_view_live = 0x7f111033;
	public static final int play_tab_vip = 0x7f111034;
	public static final int play_talk_key_error = 0x7f111035;
	public static final int play_think_it_no_right_place = 0x7f111036;
	public static final int play_video_position_no_video_toast = 0x7f111037;
	public static final int play_video_vip_already_expired = 0x7f111038;
	public static final int play_video_vip_device_offline_tips = 0x7f111039;
	public static final int play_video_vip_no_cloud_video = 0x7f11103a;
	public static final int play_video_vip_no_cloud_video_subscribe_tips = 0x7f11103b;
	public static final int play_video_vip_no_cloud_video_subscribe_tips_2 = 0x7f11103c;
	public static final int play_video_vip_no_sd_card = 0x7f11103d;
	public static final int play_video_vip_rener_button = 0x7f11103e;
	public static final int play_video_vip_suspend_recording_and_storage = 0x7f11103f;
	public static final int play_vip_daily_quick_review = 0x7f111040;
	public static final int play_vip_daily_quick_review_details = 0x7f111041;
	public static final int play_vip_daily_quick_review_no_events = 0x7f111042;
	public static final int play_vip_expire_soon = 0x7f111043;
	public static final int play_vip_security_report_human = 0x7f111044;
	public static final int play_vip_view_whole_video = 0x7f111045;
	public static final int play_vlog_album = 0x7f111046;
	public static final int play_vlog_album_faq_how_to_start = 0x7f111047;
	public static final int play_vlog_album_faq_start_suc = 0x7f111048;
	public static final int play_vlog_album_faq_start_vlog = 0x7f111049;
	public static final int play_vlog_album_faq_tips = 0x7f11104a;
	public static final int play_vlog_album_faq_tips_1 = 0x7f11104b;
	public static final int play_vlog_album_faq_tips_2 = 0x7f11104c;
	public static final int play_vlog_album_faq_title = 0x7f11104d;
	public static final int play_vlog_album_faq_two_method = 0x7f11104e;
	public static final int play_vlog_album_faq_two_method_1 = 0x7f11104f;
	public static final int play_vlog_album_faq_two_method_2 = 0x7f111050;
	public static final int play_vlog_album_no_logs = 0x7f111051;
	public static final int play_vlog_mode = 0x7f111052;
	public static final int play_vlog_mode_end_log_fail_toast = 0x7f111053;
	public static final int play_vlog_mode_end_log_suc_toast = 0x7f111054;
	public static final int play_vlog_mode_end_vlog_popup_1 = 0x7f111055;
	public static final int play_vlog_mode_end_vlog_popup_2 = 0x7f111056;
	public static final int play_vlog_mode_end_vlog_popup_3 = 0x7f111057;
	public static final int play_vlog_mode_start_log_button = 0x7f111058;
	public static final int play_vlog_mode_start_log_fail_toast = 0x7f111059;
	public static final int play_vlog_mode_start_log_popup_1 = 0x7f11105a;
	public static final int play_vlog_mode_start_log_popup_2 = 0x7f11105b;
	public static final int play_vlog_mode_start_log_suc_toast = 0x7f11105c;
	public static final int play_vlog_mode_view_vlog_popup = 0x7f11105d;
	/**
	 * playback_cloud_add follows play_vlog_mode_view_vlog_popup because the fifth character
	 * decides the order. '_' is 0x5F and 'b' is 0x62, so every name that begins play_ sorts ahead
	 * of every name that begins playback_. The value still rises by one here, from 0x7f11105d to
	 * 0x7f11105e.
	 */
	public static final int playback_cloud_add = 0x7f11105e;
	public static final int playback_cloud_device_not_support = 0x7f11105f;
	public static final int playback_cloud_max_day = 0x7f111060;
	public static final int playback_cloud_need = 0x7f111061;
	public static final int playback_cloud_no_video = 0x7f111062;
	/**
	 * The value skips again: playback_cloud_no_video is 0x7f111062 and playback_no_record is
	 * 0x7f111064, so no field in the class uses 0x7f111063.
	 */
	public static final int playback_no_record = 0x7f111064;
	public static final int playback_pwd_error_try_again = 0x7f111065;
	public static final int playback_pwd_hint = 0x7f111066;
	public static final int playback_pwd_info_tips = 0x7f111067;
	public static final int playback_tab_time_line = 0x7f111068;
	public static final int please_input_sence_name = 0x7f111069;
	public static final int please_select_device = 0x7f11106a;
	public static final int please_select_slot = 0x7f11106b;
	public static final int please_selected_area = 0x7f11106c;
	public static final int plz_verify_touch_id = 0x7f11106d;
	/**
	 * The preview_hub_ names are in character order too. Within the group, a name ending in _2
	 * directly follows its unsuffixed form, for example preview_hub_pair_success_tip at 0x7f111073
	 * and preview_hub_pair_success_tip_2 at 0x7f111074. This is because the shorter name is a
	 * prefix of the longer one.
	 */
	public static final int preview_hub_add_more_ipc = 0x7f11106e;
	public static final int preview_hub_ap_guide = 0x7f11106f;
	public static final int preview_hub_light_red = 0x7f111070;
	public static final int preview_hub_pair_distance = 0x7f111071;
	public static final int preview_hub_pair_num = 0x7f111072;
	public static final int preview_hub_pair_success_tip = 0x7f111073;
	public static final int preview_hub_pair_success_tip_2 = 0x7f111074;
	public static final int preview_hub_press_hub_wps = 0x7f111075;
	public static final int preview_hub_press_hub_wps_2 = 0x7f111076;
	public static final int preview_hub_press_ipc_wps = 0x7f111077;
	public static final int preview_hub_rematch = 0x7f111078;
	public static final int preview_hub_rematch_tip = 0x7f111079;
	public static final int preview_hub_repeat_add_text = 0x7f11107a;
	public static final int preview_pair_ipc = 0x7f11107b;
	public static final int preview_refresh_fail = 0x7f11107c;
	public static final int preview_share_close_failed = 0x7f11107d;
	public static final int preview_share_effective_length = 0x7f11107e;
	public static final int preview_share_facebook = 0x7f11107f;
	public static final int preview_share_modify_time_rule = 0x7f111080;
	public static final int preview_share_moment = 0x7f111081;
	public static final int preview_share_shutdown = 0x7f111082;
	public static final int preview_share_shutdown_text = 0x7f111083;
	public static final int preview_share_time_config = 0x7f111084;
	public static final int preview_share_twitter = 0x7f111085;
	public static final int preview_subscription_fail = 0x7f111086;
	public static final int preview_subscription_success = 0x7f111087;
	public static final int preview_unsubscription_fail = 0x7f111088;
	public static final int preview_unsubscription_success = 0x7f111089;
	/**
	 * previous (0x7f11108a) comes after the whole preview_ run, not before it. The two words first
	 * differ at their sixth character, where 'o' sorts after 'e'.
	 */
	public static final int previous = 0x7f11108a;
	public static final int privacy_mode = 0x7f11108b;
	public static final int privacy_mode_hint = 0x7f11108c;
	public static final int progressbar_description = 0x7f11108d;
	/**
	 * 0x7f11108e is skipped here: progressbar_description is 0x7f11108d and this field is
	 * 0x7f11108f. protection_plan_setting_has_duplicate_plan follows at 0x7f111090, because
	 * protect_ is a prefix-level tie broken by '_' sorting before 'i'.
	 */
	public static final int protect_data_change_default_password = 0x7f11108f;
	public static final int protection_plan_setting_has_duplicate_plan = 0x7f111090;
	public static final int protection_plan_setting_max_six_pieces = 0x7f111091;
	public static final int protection_plan_setting_surpass_six = 0x7f111092;
	/**
	 * The pull_to_refresh_ fields are ordered footer_, then from_bottom_, then header_, because
	 * 'o' sorts before 'r' in the second letter of footer against from. Within from_bottom_,
	 * refreshing_label sorts before release_label because 'f' precedes 'l' at their third
	 * character.
	 */
	public static final int pull_to_refresh_footer_loading = 0x7f111093;
	public static final int pull_to_refresh_footer_no_more_data = 0x7f111094;
	public static final int pull_to_refresh_footer_pull = 0x7f111095;
	public static final int pull_to_refresh_footer_pull_release = 0x7f111096;
	public static final int pull_to_refresh_from_bottom_pull_label = 0x7f111097;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f111098;
	public static final int pull_to_refresh_from_bottom_release_label = 0x7f111099;
	public static final int pull_to_refresh_header_last_time = 0x7f11109a;
	public static final int pull_to_refresh_header_loading = 0x7f11109b;
	public static final int pull_to_refresh_header_pull = 0x7f11109c;
	public static final int pull_to_refresh_header_pull_release = 0x7f11109d;
	public static final int pull_to_refresh_pull_label = 0x7f11109e;
	public static final int pull_to_refresh_refreshing_label = 0x7f11109f;
	public static final int pull_to_refresh_release_label = 0x7f1110a0;
	public static final int push_linkage_device_video_view = 0x7f1110a1;
	public static final int quick_response_complete_hint = 0x7f1110a2;
	public static final int quick_response_not_save_hint = 0x7f1110a3;
	public static final int quick_response_press_hint = 0x7f1110a4;
	public static final int quick_response_press_start_hint = 0x7f1110a5;
	public static final int quick_response_release_stop_hint = 0x7f1110a6;
	public static final int radiogroup_description = 0x7f1110a7;
	/**
	 * 0x7f1110a8 is skipped: radiogroup_description is 0x7f1110a7 and recommended is 0x7f1110a9.
	 */
	public static final int recommended = 0x7f1110a9;
	public static final int record_sucess_tip = 0x7f1110aa;
	public static final int redo_toast_prompt = 0x7f1110ab;
	public static final int register_confirm_password = 0x7f1110ac;
	public static final int register_easy4ip_guide = 0x7f1110ad;
	public static final int register_email = 0x7f1110ae;
	public static final int register_email_code = 0x7f1110af;
	public static final int register_input_phone_or_email = 0x7f1110b0;
	public static final int register_input_user_name = 0x7f1110b1;
	public static final int register_phone = 0x7f1110b2;
	public static final int register_select_country = 0x7f1110b3;
	public static final int register_start = 0x7f1110b4;
	public static final int register_subcribe_newsletter_content_one = 0x7f1110b5;
	public static final int register_subcribe_newsletter_content_two = 0x7f1110b6;
	public static final int register_subcribe_newsletter_limitactivities = 0x7f1110b7;
	public static final int register_subcribe_newsletter_notnow = 0x7f1110b8;
	public static final int register_subcribe_newsletter_subscribe = 0x7f1110b9;
	public static final int register_subcribe_newsletter_subscribe_fail = 0x7f1110ba;
	public static final int register_subcribe_newsletter_subscribe_success = 0x7f1110bb;
	public static final int register_subcribe_newsletter_title = 0x7f1110bc;
	public static final int register_user_exists = 0x7f1110bd;
	public static final int register_verification_goto_login = 0x7f1110be;
	public static final int register_verification_has_registered = 0x7f1110bf;
	public static final int remind_open_device_alarm_messages = 0x7f1110c0;
	public static final int repeater_add_fail_alert_content = 0x7f1110c1;
	public static final int repeater_add_fail_title_password = 0x7f1110c2;
	public static final int request_sent = 0x7f1110c3;
	public static final int resend = 0x7f1110c4;
	public static final int restart_device = 0x7f1110c5;
	public static final int restore_default_password_method = 0x7f1110c6;
	/**
	 * 0x7f1110c7 is skipped: restore_default_password_method is 0x7f1110c6 and rmb is 0x7f1110c8.
	 * Across the whole class exactly five values between the first and the last are absent:
	 * 0x7f11102e, 0x7f111063, 0x7f11108e, 0x7f1110a8 and 0x7f1110c7. That is why 353 fields cover
	 * a span of 358 values.
	 */
	public static final int rmb = 0x7f1110c8;
	public static final int rn_tab_description = 0x7f1110c9;
	public static final int robot_cleaning_record_anywhere = 0x7f1110ca;
	public static final int robot_cleaning_record_fixed_point = 0x7f1110cb;
	public static final int robot_cleaning_record_other = 0x7f1110cc;
	public static final int samrt_action_camera_link_no_more_device = 0x7f1110cd;
	public static final int save_album_failed = 0x7f1110ce;
	public static final int save_album_success = 0x7f1110cf;
	public static final int scan_code_falshlight_off = 0x7f1110d0;
	public static final int scan_code_falshlight_on = 0x7f1110d1;
	public static final int scan_share_tip = 0x7f1110d2;
	public static final int scenes_added = 0x7f1110d3;
	public static final int scrollbar_description = 0x7f1110d4;
	public static final int sd_card_format = 0x7f1110d5;
	public static final int sd_card_format_dialog_tip = 0x7f1110d6;
	public static final int sd_card_free = 0x7f1110d7;
	public static final int search_description = 0x7f1110d8;
	public static final int search_menu_title = 0x7f1110d9;
	public static final int searching_device_tip = 0x7f1110da;
	public static final int second_fragment_label = 0x7f1110db;
	public static final int select_device_condition = 0x7f1110dc;
	public static final int send_email = 0x7f1110dd;
	public static final int send_email_failed = 0x7f1110de;
	public static final int send_email_success = 0x7f1110df;
	/**
	 * sensors_analytics_carrier1 and sensors_analytics_carrier2 sit between
	 * sensors_analytics_carrier and sensors_analytics_carrier_mobile because the digits '1' (0x31)
	 * and '2' (0x32) sort before '_' (0x5F). The order follows character codes, not words or
	 * meanings, so related names are not always next to each other.
	 */
	public static final int sensors_analytics_carrier = 0x7f1110e0;
	public static final int sensors_analytics_carrier1 = 0x7f1110e1;
	public static final int sensors_analytics_carrier2 = 0x7f1110e2;
	public static final int sensors_analytics_carrier_mobile = 0x7f1110e3;
	public static final int sensors_analytics_carrier_satellite = 0x7f1110e4;
	public static final int sensors_analytics_carrier_telecom = 0x7f1110e5;
	public static final int sensors_analytics_carrier_tietong = 0x7f1110e6;
	public static final int sensors_analytics_carrier_unicom = 0x7f1110e7;
	public static final int sensors_analytics_carrier_unknown = 0x7f1110e8;
	public static final int sensors_analytics_common_cancel = 0x7f1110e9;
	public static final int sensors_analytics_common_continue = 0x7f1110ea;
	public static final int sensors_analytics_common_no = 0x7f1110eb;
	public static final int sensors_analytics_common_ok = 0x7f1110ec;
	public static final int sensors_analytics_common_title = 0x7f1110ed;
	public static final int sensors_analytics_debug_and_track = 0x7f1110ee;
	public static final int sensors_analytics_debug_name_default = 0x7f1110ef;
	/**
	 * Under sensors_analytics_debug_, name_only comes before only because "name" sorts before
	 * "only". The whole debug_ run therefore reads and_track, name_default, name_only, name_track,
	 * only, tip_off, tip_only, tip_track, view_title. Its values run without a gap from 0x7f1110ee
	 * to 0x7f1110f6.
	 */
	public static final int sensors_analytics_debug_name_only = 0x7f1110f0;
	public static final int sensors_analytics_debug_name_track = 0x7f1110f1;
	public static final int sensors_analytics_debug_only = 0x7f1110f2;
	public static final int sensors_analytics_debug_tip_off = 0x7f1110f3;
	public static final int sensors_analytics_debug_tip_only = 0x7f1110f4;
	public static final int sensors_analytics_debug_tip_track = 0x7f1110f5;
	public static final int sensors_analytics_debug_view_title = 0x7f1110f6;
	public static final int sensors_analytics_encrypt_disable = 0x7f1110f7;
	public static final int sensors_analytics_encrypt_fail = 0x7f1110f8;
	public static final int sensors_analytics_encrypt_key_null = 0x7f1110f9;
	public static final int sensors_analytics_encrypt_pass = 0x7f1110fa;
	public static final int sensors_analytics_encrypt_verify_fail_type = 0x7f1110fb;
	public static final int sensors_analytics_encrypt_verify_fail_version = 0x7f1110fc;
	public static final int sensors_analytics_heatmap = 0x7f1110fd;
	public static final int sensors_analytics_heatmap_dialog_error = 0x7f1110fe;
	public static final int sensors_analytics_heatmap_mobile_name = 0x7f1110ff;
	public static final int sensors_analytics_heatmap_network_fail = 0x7f111100;
	public static final int sensors_analytics_heatmap_sdk_fail = 0x7f111101;
	public static final int sensors_analytics_heatmap_wifi_name = 0x7f111102;
	public static final int sensors_analytics_popwindow_fail = 0x7f111103;
	public static final int sensors_analytics_remote_config = 0x7f111104;
	public static final int sensors_analytics_remote_fail = 0x7f111105;
	public static final int sensors_analytics_remote_other_error = 0x7f111106;
	public static final int sensors_analytics_remote_succeed = 0x7f111107;
	public static final int sensors_analytics_remote_tip_error_appid = 0x7f111108;
	public static final int sensors_analytics_remote_tip_error_disable_network = 0x7f111109;
	public static final int sensors_analytics_remote_tip_error_disable_remote = 0x7f11110a;
	public static final int sensors_analytics_remote_tip_error_network = 0x7f11110b;
	public static final int sensors_analytics_remote_tip_error_os = 0x7f11110c;
	public static final int sensors_analytics_remote_tip_error_project = 0x7f11110d;
	public static final int sensors_analytics_remote_tip_error_qrcode = 0x7f11110e;
	public static final int sensors_analytics_remote_version_error = 0x7f11110f;
	public static final int sensors_analytics_remote_version_tip = 0x7f111110;
	public static final int sensors_analytics_visual = 0x7f111111;
	public static final int sensors_analytics_visual_appid_error = 0x7f111112;
	public static final int sensors_analytics_visual_cache_error = 0x7f111113;
	public static final int sensors_analytics_visual_cache_no_property_error = 0x7f111114;
	/**
	 * This is the last and largest value: 0x7f111115, or 2,131,824,917 in decimal, which is 0x165
	 * = 357 above the first field's 0x7f110fb0. Its name, sensors_analytics_visual_code_loading,
	 * sorts after visual_cache_no_property_error because "cod" comes after "cac". Reading this
	 * field costs nothing at run time, since javac puts the literal straight into the reading
	 * code.
	 */
	public static final int sensors_analytics_visual_code_loading = 0x7f111115;
}
