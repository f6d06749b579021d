/*
 * Maps string-resource names for the play, playback, preview, registration, account, update-prompt
 * and robot-sweeper screens to fixed int IDs that Android string lookups such as
 * Context.getString(int) accept. The class holds no state and no behaviour. Each member is a
 * public static final int set from a literal, which makes it a constant variable that javac copies
 * into every class reading it. A changed value therefore reaches callers only after they are
 * recompiled. Fields appear in ascending ID order, and the IDs skip values in places, so callers
 * must name each string through its own field.
 */
package com.mm.android.inteligentscene;

/**
 * Holds a run of integer string-resource identifiers for the play, preview and related screens.
 * Each constant is an Android resource ID in the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. For 0x7f111278 that splits into package 0x7f, type 0x11 and entry 0x1278
 * (4728). Every constant here shares the 0x7f11 prefix, so they all belong to the same resource
 * type.
 */
public final class R$string {
    /**
     * The first value, 0x7f110f68, is 2,131,824,488 as a signed int, and its entry index 0x0f68 is
     * 3944. Its top byte 0x7f is below 0x80, so it and every value here stays positive, and a test
     * such as id > 0 holds for each field. As a constant variable, the field can serve as a case
     * label in a switch on an int resource ID, and the strictly rising values stop two labels from
     * clashing.
     */
    public static final int play_live_no_feature = 0x7f110f68;
    public static final int play_live_ptz = 0x7f110f69;
    public static final int play_live_ptz_collect = 0x7f110f6a;
    public static final int play_live_stream_ai_detection_settings_button = 0x7f110f6b;
    public static final int play_live_stream_ai_detection_tip_popup = 0x7f110f6c;
    public static final int play_live_stream_banner_expire_date = 0x7f110f6d;
    /**
     * A name that is a prefix of another sorts first. That is why banner_free_trail is 0x7f110f6e
     * and banner_free_trail_title follows directly at 0x7f110f6f. The same pattern repeats through
     * the class: a base name and its longer variants sit side by side, and the base name holds the
     * lower ID.
     */
    public static final int play_live_stream_banner_free_trail = 0x7f110f6e;
    public static final int play_live_stream_banner_free_trail_title = 0x7f110f6f;
    public static final int play_live_stream_banner_renew = 0x7f110f70;
    public static final int play_live_stream_banner_subscribe = 0x7f110f71;
    public static final int play_live_stream_cloud_storage_plus_title = 0x7f110f72;
    public static final int play_live_stream_decoding_method_tip = 0x7f110f73;
    public static final int play_live_stream_device_share_popup = 0x7f110f74;
    public static final int play_live_stream_imou_protect_popup = 0x7f110f75;
    public static final int play_live_stream_sd_download_popup = 0x7f110f76;
    public static final int play_live_stream_shared_only_one_limit = 0x7f110f77;
    public static final int play_live_view = 0x7f110f78;
    public static final int play_local_video_download_download_button = 0x7f110f79;
    public static final int play_local_video_download_not_same_wifi = 0x7f110f7a;
    /**
     * The numbered tips occupy 0x7f110f7b and 0x7f110f7c. The next ID, 0x7f110f7d, belongs to
     * tips_lan_settings because '2' sorts before 'l'. Code that shows tips by adding a counter to
     * tips_1 must stop after two steps. A third step would fetch the tips_lan_settings text
     * instead of another numbered tip.
     */
    public static final int play_local_video_download_tips_1 = 0x7f110f7b;
    public static final int play_local_video_download_tips_2 = 0x7f110f7c;
    public static final int play_local_video_download_tips_lan_settings = 0x7f110f7d;
    public static final int play_local_video_download_upgrade_button = 0x7f110f7e;
    public static final int play_local_video_download_vip_popup = 0x7f110f7f;
    /**
     * The edit and share variants each come as a _1/_2 pair on consecutive IDs: 0x7f110f80 and
     * 0x7f110f81, then 0x7f110f82 and 0x7f110f83. Only the names tie the halves together, so a
     * screen showing both parts must read each field. One step past the edit pair's second half
     * already lands on the share pair.
     */
    public static final int play_local_video_edit_not_same_wifi_1 = 0x7f110f80;
    public static final int play_local_video_edit_not_same_wifi_2 = 0x7f110f81;
    public static final int play_local_video_share_not_same_wifi_1 = 0x7f110f82;
    public static final int play_local_video_share_not_same_wifi_2 = 0x7f110f83;
    public static final int play_message_edit_video = 0x7f110f84;
    public static final int play_message_edit_video_save_suc_toast = 0x7f110f85;
    public static final int play_message_forwarding = 0x7f110f86;
    public static final int play_message_new_message_toast = 0x7f110f87;
    public static final int play_message_no_permission_yet = 0x7f110f88;
    public static final int play_message_no_permission_yet_contact_owner = 0x7f110f89;
    public static final int play_message_sd_video_4g_play_popup = 0x7f110f8a;
    public static final int play_message_speed_play = 0x7f110f8b;
    public static final int play_message_speed_play_suc_toast = 0x7f110f8c;
    public static final int play_module_alarm_image_decode_first = 0x7f110f8d;
    public static final int play_module_alarm_video_record_delete_msg = 0x7f110f8e;
    public static final int play_module_alarm_video_records_delete_tip = 0x7f110f8f;
    public static final int play_module_btn_floodlight_tip = 0x7f110f90;
    public static final int play_module_btn_ptz_tip = 0x7f110f91;
    public static final int play_module_btn_record_tip = 0x7f110f92;
    public static final int play_module_btn_siren_tip = 0x7f110f93;
    public static final int play_module_btn_snapshot_tip = 0x7f110f94;
    public static final int play_module_btn_speak_tip = 0x7f110f95;
    public static final int play_module_btn_spotlight_tip = 0x7f110f96;
    /**
     * The charge_service fields form a run of 15 IDs from 0x7f110f97 to 0x7f110fa5 (0xa5 minus
     * 0x97 is 14, plus one for the first). Inside it, the btn_text_ names come first, then
     * device_share_strategy_, strategy_text_, sub_tip_ and tip. That order follows the characters
     * of the names, not the order in which a screen shows them.
     */
    public static final int play_module_charge_service_btn_text_forever_free = 0x7f110f97;
    public static final int play_module_charge_service_btn_text_get_more_time = 0x7f110f98;
    public static final int play_module_charge_service_btn_text_inc_people_to_share = 0x7f110f99;
    public static final int play_module_charge_service_btn_text_open_now = 0x7f110f9a;
    public static final int play_module_charge_service_btn_text_service_longer = 0x7f110f9b;
    public static final int play_module_charge_service_device_share_strategy_expired = 0x7f110f9c;
    public static final int play_module_charge_service_device_share_strategy_not_exist = 0x7f110f9d;
    public static final int play_module_charge_service_device_share_strategy_using = 0x7f110f9e;
    public static final int play_module_charge_service_strategy_text_expired = 0x7f110f9f;
    public static final int play_module_charge_service_strategy_text_never_expire = 0x7f110fa0;
    public static final int play_module_charge_service_strategy_text_not_exist = 0x7f110fa1;
    public static final int play_module_charge_service_strategy_text_soon_expired = 0x7f110fa2;
    public static final int play_module_charge_service_strategy_text_using = 0x7f110fa3;
    public static final int play_module_charge_service_sub_tip_forever_free = 0x7f110fa4;
    public static final int play_module_charge_service_tip = 0x7f110fa5;
    public static final int play_module_click_to_try_again = 0x7f110fa6;
    public static final int play_module_close_succuss = 0x7f110fa7;
    public static final int play_module_cloud_record = 0x7f110fa8;
    public static final int play_module_common_cancel_formatted = 0x7f110fa9;
    public static final int play_module_common_confirm_formatted = 0x7f110faa;
    public static final int play_module_common_failed = 0x7f110fab;
    public static final int play_module_common_tip_loading = 0x7f110fac;
    public static final int play_module_common_title_cancel_select_all = 0x7f110fad;
    public static final int play_module_common_title_select_all = 0x7f110fae;
    public static final int play_module_dev_encryption_share_message = 0x7f110faf;
    public static final int play_module_dev_location_can_not_get = 0x7f110fb0;
    public static final int play_module_dev_location_null = 0x7f110fb1;
    public static final int play_module_dev_rtsp_auth_password_content = 0x7f110fb2;
    public static final int play_module_dev_rtsp_auth_password_title = 0x7f110fb3;
    public static final int play_module_dev_speech_interaction_false = 0x7f110fb4;
    public static final int play_module_dev_temperature_null = 0x7f110fb5;
    public static final int play_module_dev_weather_null = 0x7f110fb6;
    public static final int play_module_device_record = 0x7f110fb7;
    public static final int play_module_device_sleep_tip = 0x7f110fb8;
    public static final int play_module_download_manager_fail_sdcard_full = 0x7f110fb9;
    public static final int play_module_downloading_record = 0x7f110fba;
    /**
     * The nine event_type fields run from 0x7f110fbb to 0x7f110fc3 without a break. event_type_all
     * is third, at 0x7f110fbd, after the bare event_type and abnoraml_sound. A filter list built
     * by stepping from the first ID would therefore not put the all entry first, so list order has
     * to come from the calling code.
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
    public static final int play_module_time_expired = 0x7f110fff;
    /**
     * 0x7f110fff plus one is 0x7f111000. The carry passes from the third hex digit into the fourth
     * but stays inside the 16-bit entry half, moving the entry from 4095 to 4096. Package byte
     * 0x7f and type byte 0x11 are unchanged, so both neighbours remain entries of the same package
     * and type despite the jump in the printed value.
     */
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
     * This spelling sorts after every play_module_ name because 'u' follows 'd' in that segment.
     * The field therefore sits at 0x7f111012, after the play_module_ run rather than inside it,
     * and a search on the play_module_ prefix will not list it.
     */
    public static final int play_moudle_message_pet = 0x7f111012;
    /**
     * The play_multiple_views_ fields take 17 consecutive IDs, 0x7f111013 through 0x7f111023. Icon
     * labels such as resolution_icon, unmute_icon and zoom_icon are spread through the run by
     * name, at 0x7f11101b, 0x7f111021 and 0x7f111023, so related labels do not form a contiguous
     * block.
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
     * This field's entry is 4143, while the field just above has 4141. Stepping by one from
     * play_sd_card_video_button therefore does not reach this field, and only the field name gives
     * a dependable value.
     */
    public static final int play_switch_resolution_suc = 0x7f11102f;
    public static final int play_tab_history = 0x7f111030;
    public static final int play_tab_live = 0x7f111031;
    public static final int play_tab_message = 0x7f111032;
    /**
     * The five play_tab_ fields sit on 0x7f111030 to 0x7f111034 in name order: history, live,
     * message, view_live, vip. A tab bar that keys labels by position must map each position to
     * its own field, because this order comes from sorting the names and not from any tab layout.
     */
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
    /**
     * The three vip_daily_quick_review fields take 0x7f111040, 0x7f111041 and 0x7f111042. The bare
     * name comes first, then _details, then _no_events, since 'd' sorts before 'n'.
     */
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
    /**
     * The play_vlog_mode fields fill 12 consecutive IDs from 0x7f111052 to 0x7f11105d. The
     * end_vlog_popup_1 to _3 series holds 0x7f111055 to 0x7f111057, and start_log_popup_1 and _2
     * hold 0x7f11105a and 0x7f11105b. A numbered popup step maps to base plus step minus one only
     * within its own series. start_log_popup_2 plus one is already start_log_suc_toast at
     * 0x7f11105c.
     */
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
     * The playback_ names follow every play_ name because the underscore after play (0x5F) sorts
     * before 'b' (0x62). That puts playback_cloud_add at 0x7f11105e, directly after
     * play_vlog_mode_view_vlog_popup at 0x7f11105d.
     */
    public static final int playback_cloud_add = 0x7f11105e;
    public static final int playback_cloud_device_not_support = 0x7f11105f;
    public static final int playback_cloud_max_day = 0x7f111060;
    public static final int playback_cloud_need = 0x7f111061;
    public static final int playback_cloud_no_video = 0x7f111062;
    /**
     * From playback_cloud_no_video at 0x7f111062, this field steps to 0x7f111064 (entry 4194 to
     * 4196). The ten playback_ fields therefore spread over eleven entry values, 0x7f11105e to
     * 0x7f111068. An array indexed by ID minus 0x7f11105e needs eleven slots, not ten.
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
     * The preview_hub_ fields occupy 13 consecutive IDs, 0x7f11106e to 0x7f11107a. Pairs such as
     * pair_success_tip and pair_success_tip_2, or press_hub_wps and press_hub_wps_2, sit next to
     * each other. press_ipc_wps comes after both hub entries because 'h' precedes 'i'.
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
     * privacy_mode is 0x7f11108b, two above the 0x7f111089 of the field before it. A few lines on,
     * protect_data_change_default_password jumps from 0x7f11108c to 0x7f11108f. Position in the
     * listing says nothing about the distance between IDs.
     */
    public static final int privacy_mode = 0x7f11108b;
    public static final int privacy_mode_hint = 0x7f11108c;
    public static final int protect_data_change_default_password = 0x7f11108f;
    public static final int protection_plan_setting_has_duplicate_plan = 0x7f111090;
    public static final int protection_plan_setting_max_six_pieces = 0x7f111091;
    public static final int protection_plan_setting_surpass_six = 0x7f111092;
    /**
     * The 14 pull_to_refresh_ fields run from 0x7f111093 to 0x7f1110a0 and split by name into four
     * groups: four footer_ texts, three from_bottom_ labels, four header_ texts and three plain
     * labels. The footer and header groups both carry the loading, pull and pull_release stages,
     * but the gap between the same stage differs. It is 8 for loading (0x7f111093 to 0x7f11109b)
     * and 7 for pull (0x7f111095 to 0x7f11109c), so no single offset turns one group into the
     * other.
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
    /**
     * The five quick_response_ hints take 0x7f1110a2 to 0x7f1110a6. press_hint and
     * press_start_hint sit together because 'h' sorts before 's', and release_stop_hint closes the
     * run.
     */
    public static final int quick_response_complete_hint = 0x7f1110a2;
    public static final int quick_response_not_save_hint = 0x7f1110a3;
    public static final int quick_response_press_hint = 0x7f1110a4;
    public static final int quick_response_press_start_hint = 0x7f1110a5;
    public static final int quick_response_release_stop_hint = 0x7f1110a6;
    /**
     * recommended jumps to 0x7f1110a9 from 0x7f1110a6 (entry 4262 to 4265). This is one more place
     * where the next field in the listing is not the next integer.
     */
    public static final int recommended = 0x7f1110a9;
    public static final int record_sucess_tip = 0x7f1110aa;
    public static final int redo_toast_prompt = 0x7f1110ab;
    /**
     * The register_ fields fill 20 consecutive IDs, 0x7f1110ac to 0x7f1110bf. Eight of them,
     * 0x7f1110b5 to 0x7f1110bc, form the subcribe_newsletter_ group. Its content_one and
     * content_two are spelled-out words, so they sort as text and stay in reading order only
     * because 'o' precedes 't'.
     */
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
     * rmb holds 0x7f1110c8, two above the previous 0x7f1110c6. The three robot_cleaning_record_
     * fields then start at 0x7f1110ca after another step of two. Within that trio, anywhere,
     * fixed_point and other take 0x7f1110ca, 0x7f1110cb and 0x7f1110cc by name.
     */
    public static final int rmb = 0x7f1110c8;
    public static final int robot_cleaning_record_anywhere = 0x7f1110ca;
    public static final int robot_cleaning_record_fixed_point = 0x7f1110cb;
    public static final int robot_cleaning_record_other = 0x7f1110cc;
    public static final int samrt_action_camera_link_no_more_device = 0x7f1110cd;
    public static final int save_album_failed = 0x7f1110ce;
    public static final int save_album_success = 0x7f1110cf;
    public static final int scan_code_falshlight_off = 0x7f1110d0;
    public static final int scan_code_falshlight_on = 0x7f1110d1;
    /**
     * Between 0x7f1110d1 and 0x7f1110dc the IDs advance by uneven steps. scenes_added is
     * 0x7f1110d3, sd_card_format 0x7f1110d5, sd_card_format_dialog_tip 0x7f1110d6, sd_card_free
     * 0x7f1110d7, search_menu_title 0x7f1110d9, searching_device_tip 0x7f1110da and
     * select_device_condition 0x7f1110dc. The only dependable value for each is its own field.
     */
    public static final int scenes_added = 0x7f1110d3;
    public static final int sd_card_format = 0x7f1110d5;
    public static final int sd_card_format_dialog_tip = 0x7f1110d6;
    public static final int sd_card_free = 0x7f1110d7;
    public static final int search_menu_title = 0x7f1110d9;
    public static final int searching_device_tip = 0x7f1110da;
    public static final int select_device_condition = 0x7f1110dc;
    public static final int send_email = 0x7f1110dd;
    public static final int send_email_failed = 0x7f1110de;
    public static final int send_email_success = 0x7f1110df;
    /**
     * The nine sensors_analytics_carrier fields sit on 0x7f1110e0 to 0x7f1110e8. carrier1 and
     * carrier2 precede carrier_mobile because the digits (0x31, 0x32) sort before the underscore
     * (0x5F). carrier_unknown is last only because unk sorts after uni, so a lookup that wants
     * that text must use the field directly.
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
    /**
     * common_continue at 0x7f1110ea (entry 4330) follows common_cancel at 0x7f1110e9 because 'a'
     * sorts before 'o' at the letter after 'c'.
     */
    public static final int sensors_analytics_common_continue = 0x7f1110ea;

        public static final int sweeper_clean_plan_number_two = 0x7f111278;
        public static final int sweeper_clean_plan_title = 0x7f111279;
        /**
         * The seven weekday fields take 0x7f11127a to 0x7f111280 in character order: Fri, Mon,
         * Sat, Sun, Thur, Tues, Wed. That is not calendar order, so a day number cannot be added
         * to any one of them. For example, sweeper_clean_repeat_Mon plus one is 0x7f11127c, which
         * is the Sat field, not Tues. A day-to-text mapping has to list each field explicitly.
         */
        public static final int sweeper_clean_repeat_Fri = 0x7f11127a;
        public static final int sweeper_clean_repeat_Mon = 0x7f11127b;
        public static final int sweeper_clean_repeat_Sat = 0x7f11127c;
        public static final int sweeper_clean_repeat_Sun = 0x7f11127d;
        public static final int sweeper_clean_repeat_Thur = 0x7f11127e;
        public static final int sweeper_clean_repeat_Tues = 0x7f11127f;
        public static final int sweeper_clean_repeat_Wed = 0x7f111280;
        /**
         * every_day (0x7f111281) and once (0x7f111282) come after all seven capitalised weekday
         * names. Uppercase letters (0x41 to 0x5A) sort before lowercase ones (0x61 to 0x7A), so
         * the two lowercase repeat options close the repeat_ run.
         */
        public static final int sweeper_clean_repeat_every_day = 0x7f111281;
        public static final int sweeper_clean_repeat_once = 0x7f111282;
        public static final int sweeper_clean_selected_area = 0x7f111283;
        /**
         * The set_clean_empty trio holds 0x7f111284, 0x7f111285 and 0x7f111286: the bare name,
         * then _failure, then _tip. The set_room_choose_sub_tip field and the set_sequence_choose_
         * pair follow by name, so the set_ fields are not grouped by screen.
         */
        public static final int sweeper_clean_set_clean_empty = 0x7f111284;
        public static final int sweeper_clean_set_clean_empty_failure = 0x7f111285;
        public static final int sweeper_clean_set_clean_empty_tip = 0x7f111286;
        public static final int sweeper_clean_set_room_choose_sub_tip = 0x7f111287;
        public static final int sweeper_clean_set_sequence_choose_main_tip = 0x7f111288;
        public static final int sweeper_clean_set_sequence_choose_sub_tip = 0x7f111289;
        public static final int sweeper_clean_sort_title = 0x7f11128a;
        public static final int sweeper_clean_times_setting_title = 0x7f11128b;
        public static final int sweeper_clean_times_setting_unit = 0x7f11128c;
        public static final int sweeper_clean_up_nearby_before_clean_tip = 0x7f11128d;
        public static final int sweeper_cleaning_detail = 0x7f11128e;
        public static final int sweeper_clear_successd = 0x7f11128f;
        public static final int sweeper_collect_map_title = 0x7f111290;
        /**
         * The three sweeper_common_ texts take consecutive IDs 0x7f111291 to 0x7f111293. Other
         * cancel texts are separate entries with their own IDs, such as
         * play_module_common_cancel_formatted at 0x7f110fa9 and sensors_analytics_common_cancel at
         * 0x7f1110e9. Screens that use different cancel fields therefore read different entries.
         */
        public static final int sweeper_common_cancel = 0x7f111291;
        public static final int sweeper_common_settings = 0x7f111292;
        public static final int sweeper_common_upgrade = 0x7f111293;
        public static final int sweeper_connecting = 0x7f111294;
        public static final int sweeper_create_map = 0x7f111295;
        /**
         * current_map_sub_title1 (0x7f111296) and sub_title2 (0x7f111297) precede
         * current_map_title (0x7f111298) because 's' sorts before 't'. The title therefore has the
         * highest ID of the three.
         */
        public static final int sweeper_current_map_sub_title1 = 0x7f111296;
        public static final int sweeper_current_map_sub_title2 = 0x7f111297;
        public static final int sweeper_current_map_title = 0x7f111298;
        public static final int sweeper_custom_cleam_plan_clean_empty = 0x7f111299;
        public static final int sweeper_custom_clean_plan_empty_tip = 0x7f11129a;
        public static final int sweeper_custom_clean_plan_main_title = 0x7f11129b;
        public static final int sweeper_custom_clean_plan_sub_title = 0x7f11129c;
        public static final int sweeper_custom_clean_plan_tip = 0x7f11129d;
        public static final int sweeper_custom_clean_plan_title = 0x7f11129e;
        public static final int sweeper_custom_plan_edit = 0x7f11129f;
        public static final int sweeper_delete_map_warn_tips = 0x7f1112a0;
        public static final int sweeper_device_has_been_deleted = 0x7f1112a1;
        public static final int sweeper_device_manager_allow_notifications = 0x7f1112a2;
        public static final int sweeper_device_manager_notifications = 0x7f1112a3;
        /**
         * sweeper_device_offline_hlep at 0x7f1112a4 is followed by content1 to content4 at
         * 0x7f1112a5 to 0x7f1112a8. In this series, contentN equals the bare entry plus N. That
         * holds for these five fields only and stops at 0x7f1112a9, which is sweeper_dock_pause.
         */
        public static final int sweeper_device_offline_hlep = 0x7f1112a4;
        public static final int sweeper_device_offline_hlep_content1 = 0x7f1112a5;
        public static final int sweeper_device_offline_hlep_content2 = 0x7f1112a6;
        public static final int sweeper_device_offline_hlep_content3 = 0x7f1112a7;
        public static final int sweeper_device_offline_hlep_content4 = 0x7f1112a8;
        /**
         * dock_pause (0x7f1112a9) and dock_title (0x7f1112aa) come before docking (0x7f1112ab)
         * because the underscore (0x5F) sorts before 'i' (0x69). The dock_ pair and docking are
         * neighbours only through their spelling; each is its own entry.
         */
        public static final int sweeper_dock_pause = 0x7f1112a9;
        public static final int sweeper_dock_title = 0x7f1112aa;
        public static final int sweeper_docking = 0x7f1112ab;
        public static final int sweeper_duration_unit = 0x7f1112ac;
        /**
         * sweeper_dustCollecting at 0x7f1112ad precedes sweeper_dust_collection at 0x7f1112ae
         * because uppercase 'C' (0x43) sorts before the underscore (0x5F). The two names differ
         * only in case and separator, yet they point to separate entries, so picking the wrong one
         * shows different text.
         */
        public static final int sweeper_dustCollecting = 0x7f1112ad;
        public static final int sweeper_dust_collection = 0x7f1112ae;
        public static final int sweeper_dust_collection_completed = 0x7f1112af;
        public static final int sweeper_dust_collection_failed = 0x7f1112b0;
        public static final int sweeper_empty_sweep_logs_tips = 0x7f1112b1;
        /**
         * The hotspot texts hold 0x7f1112b2 for the bare name and 0x7f1112b3 to 0x7f1112b5 for
         * tips1 to tips3. Numbering starts at 1, so tipsN is the bare ID plus N for N up to 3. The
         * next value, 0x7f1112b6, is sweeper_fail_to_work.
         */
        public static final int sweeper_enable_device_hotspot = 0x7f1112b2;
        public static final int sweeper_enable_device_hotspot_tips1 = 0x7f1112b3;
        public static final int sweeper_enable_device_hotspot_tips2 = 0x7f1112b4;
        public static final int sweeper_enable_device_hotspot_tips3 = 0x7f1112b5;
        public static final int sweeper_fail_to_work = 0x7f1112b6;
        public static final int sweeper_fixed_point_cleaning = 0x7f1112b7;
        /**
         * The six sweeper_forbid_area_ fields run from 0x7f1112b8 to 0x7f1112bd in name order:
         * add_forbid_zone, add_mop_zone, add_recharge_tip, add_tip, add_virtual_wall, reset.
         * add_tip lands between add_recharge_tip and add_virtual_wall because 't' falls between
         * 'r' and 'v'.
         */
        public static final int sweeper_forbid_area_add_forbid_zone = 0x7f1112b8;
        public static final int sweeper_forbid_area_add_mop_zone = 0x7f1112b9;
        public static final int sweeper_forbid_area_add_recharge_tip = 0x7f1112ba;
        public static final int sweeper_forbid_area_add_tip = 0x7f1112bb;
        public static final int sweeper_forbid_area_add_virtual_wall = 0x7f1112bc;
        public static final int sweeper_forbid_area_reset = 0x7f1112bd;
        public static final int sweeper_forbid_exit_tip = 0x7f1112be;
        public static final int sweeper_forbidden_area_setting = 0x7f1112bf;
        public static final int sweeper_globalCleaning = 0x7f1112c0;
        public static final int sweeper_holder_of_cleaning_cloth_not_installed = 0x7f1112c1;
        /**
         * how_to_reset_device at 0x7f1112c2 heads four tips, tips1 to tips4, at 0x7f1112c3 to
         * 0x7f1112c6. A guide paging through these steps must cap its index at 4. A fifth step
         * would read 0x7f1112c7, which is sweeper_led_has_flashing_white.
         */
        public static final int sweeper_how_to_reset_device = 0x7f1112c2;
        public static final int sweeper_how_to_reset_device_tips1 = 0x7f1112c3;
        public static final int sweeper_how_to_reset_device_tips2 = 0x7f1112c4;
        public static final int sweeper_how_to_reset_device_tips3 = 0x7f1112c5;
        public static final int sweeper_how_to_reset_device_tips4 = 0x7f1112c6;
        public static final int sweeper_led_has_flashing_white = 0x7f1112c7;
        public static final int sweeper_led_not_flashing_white = 0x7f1112c8;
        public static final int sweeper_locating = 0x7f1112c9;
        /**
         * The sweeper_log_ fields mix clean outcomes and modes by name: area_mode 0x7f1112ca,
         * clean_completed 0x7f1112cb, clean_interrupted 0x7f1112cc, clean_interrupted_manually
         * 0x7f1112cd, room_mode 0x7f1112ce and total_mode 0x7f1112cf. A mode-to-text table must
         * pick area_mode, room_mode and total_mode by field, because the three are not adjacent.
         */
        public static final int sweeper_log_area_mode = 0x7f1112ca;
        public static final int sweeper_log_clean_completed = 0x7f1112cb;
        public static final int sweeper_log_clean_interrupted = 0x7f1112cc;
        public static final int sweeper_log_clean_interrupted_manually = 0x7f1112cd;
        public static final int sweeper_log_room_mode = 0x7f1112ce;
        public static final int sweeper_log_total_mode = 0x7f1112cf;
        public static final int sweeper_logs_remain_days_tips = 0x7f1112d0;
        public static final int sweeper_map_edit = 0x7f1112d1;
        /**
         * map_management_ occupies 0x7f1112d2 to 0x7f1112d6 in name order: collected_map,
         * current_map, load_failed_tips, loading_map_tips, title. load_failed_tips sorts before
         * loading_map_tips because the underscore after load (0x5F) precedes 'i'.
         */
        public static final int sweeper_map_management_collected_map = 0x7f1112d2;
        public static final int sweeper_map_management_current_map = 0x7f1112d3;
        public static final int sweeper_map_management_load_failed_tips = 0x7f1112d4;
        public static final int sweeper_map_management_loading_map_tips = 0x7f1112d5;
        public static final int sweeper_map_management_title = 0x7f1112d6;
        /**
         * sub_tip1 to sub_tip3 (0x7f1112d7 to 0x7f1112d9) come before tip1 to tip4 (0x7f1112da to
         * 0x7f1112dd) because 's' sorts before 't'. There are three sub tips but four main tips.
         * Pairing tipN with sub_tipN works for N from 1 to 3 and leaves tip4 without a partner.
         */
        public static final int sweeper_mapping_guide_sub_tip1 = 0x7f1112d7;
        public static final int sweeper_mapping_guide_sub_tip2 = 0x7f1112d8;
        public static final int sweeper_mapping_guide_sub_tip3 = 0x7f1112d9;
        public static final int sweeper_mapping_guide_tip1 = 0x7f1112da;
        public static final int sweeper_mapping_guide_tip2 = 0x7f1112db;
        public static final int sweeper_mapping_guide_tip3 = 0x7f1112dc;
        public static final int sweeper_mapping_guide_tip4 = 0x7f1112dd;
        public static final int sweeper_name_the_room = 0x7f1112de;
        public static final int sweeper_notification_permission_enable = 0x7f1112df;
        public static final int sweeper_offline = 0x7f1112e0;
        public static final int sweeper_offline_need_help_tip = 0x7f1112e1;
        public static final int sweeper_operation_failed = 0x7f1112e2;
        public static final int sweeper_pause_title = 0x7f1112e3;
        public static final int sweeper_pausing = 0x7f1112e4;
        public static final int sweeper_please_create_your_map_tip = 0x7f1112e5;
        public static final int sweeper_please_update_firmware = 0x7f1112e6;
        public static final int sweeper_pointCleaning = 0x7f1112e7;
        public static final int sweeper_pointMovement = 0x7f1112e8;
        public static final int sweeper_quick_guide = 0x7f1112e9;
        /**
         * The 18 sweeper_region_devision_ fields cover 0x7f1112ea to 0x7f1112fb.
         * sweeper_region_division and its main_tip follow at 0x7f1112fc and 0x7f1112fd because 'e'
         * sorts before 'i' at the letter where the spellings differ. Code gathering every region
         * text has to check both spellings, since the two runs are adjacent but distinct.
         */
        public static final int sweeper_region_devision_area_cut = 0x7f1112ea;
        public static final int sweeper_region_devision_area_cut_enabled_tip = 0x7f1112eb;
        public static final int sweeper_region_devision_area_cut_main_tip = 0x7f1112ec;
        public static final int sweeper_region_devision_area_cut_sub_tip = 0x7f1112ed;
        public static final int sweeper_region_devision_count_limit = 0x7f1112ee;
        public static final int sweeper_region_devision_draw_line_tip = 0x7f1112ef;
        public static final int sweeper_region_devision_failure = 0x7f1112f0;
        /**
         * merge, merge_enabled_tip, merge_failure and merge_success are 0x7f1112f1 to 0x7f1112f4,
         * so the failure ID sits below success ('f' precedes 's'). The rename trio at 0x7f1112f5
         * to 0x7f1112f7 uses the same layout: the base name, then _enabled_tip, then one more
         * suffix.
         */
        public static final int sweeper_region_devision_merge = 0x7f1112f1;
        public static final int sweeper_region_devision_merge_enabled_tip = 0x7f1112f2;
        public static final int sweeper_region_devision_merge_failure = 0x7f1112f3;
        public static final int sweeper_region_devision_merge_success = 0x7f1112f4;
        public static final int sweeper_region_devision_rename = 0x7f1112f5;
        public static final int sweeper_region_devision_rename_enabled_tip = 0x7f1112f6;
        public static final int sweeper_region_devision_rename_placeholder = 0x7f1112f7;
        public static final int sweeper_region_devision_selected_sub_tip = 0x7f1112f8;
        public static final int sweeper_region_devision_success = 0x7f1112f9;
        public static final int sweeper_region_devision_tip = 0x7f1112fa;
        public static final int sweeper_region_devision_unselected_sub_tip = 0x7f1112fb;
        public static final int sweeper_region_division = 0x7f1112fc;
        public static final int sweeper_region_division_main_tip = 0x7f1112fd;
        public static final int sweeper_remoteControlling = 0x7f1112fe;
        /**
         * The replace_map_ texts take 0x7f1112ff to 0x7f111303: failed, message_tips,
         * selection_title, success, title. A result handler choosing between failed and success
         * reads 0x7f1112ff or 0x7f111302, which are three entries apart, not adjacent.
         */
        public static final int sweeper_replace_map_failed = 0x7f1112ff;
        public static final int sweeper_replace_map_message_tips = 0x7f111300;
        public static final int sweeper_replace_map_selection_title = 0x7f111301;
        public static final int sweeper_replace_map_success = 0x7f111302;
        public static final int sweeper_replace_map_title = 0x7f111303;
        public static final int sweeper_reset_forbid_zone_tip = 0x7f111304;
        public static final int sweeper_roomCleaning = 0x7f111305;
        public static final int sweeper_room_custom_clean_title = 0x7f111306;
        public static final int sweeper_room_custom_sub_title1 = 0x7f111307;
        /**
         * room_split_sub_title1 to sub_title3 hold 0x7f111308 to 0x7f11130a.
         * room_custom_sub_title1 at 0x7f111307 has no sibling numbered 2 in the listing. An index
         * shared across both sets can go only to 1 for the custom set.
         */
        public static final int sweeper_room_split_sub_title1 = 0x7f111308;
        public static final int sweeper_room_split_sub_title2 = 0x7f111309;
        public static final int sweeper_room_split_sub_title3 = 0x7f11130a;
        public static final int sweeper_schedule_edit = 0x7f11130b;
        public static final int sweeper_schedule_task_under_general_plan_tips = 0x7f11130c;
        public static final int sweeper_select_rooms_to_clean = 0x7f11130d;
        public static final int sweeper_selected = 0x7f11130e;
        public static final int sweeper_standby = 0x7f11130f;
        public static final int sweeper_stop_back_recharge_failed = 0x7f111310;
        public static final int sweeper_stop_clean_task_to_dock = 0x7f111311;
        public static final int sweeper_stop_to_change_clean_mode_tips = 0x7f111312;
        /**
         * The four suction levels take 0x7f111313 to 0x7f111316 as silent, standard, strong and
         * supreme, which is alphabetical order. The listing does not show whether that matches any
         * level numbering, so a level value should be mapped through an explicit table of these
         * four fields.
         */
        public static final int sweeper_suction_level_silent = 0x7f111313;
        public static final int sweeper_suction_level_standard = 0x7f111314;
        public static final int sweeper_suction_level_strong = 0x7f111315;
        public static final int sweeper_suction_level_supreme = 0x7f111316;
        public static final int sweeper_suction_setting_title = 0x7f111317;
        public static final int sweeper_sweep_custom_plan_set_tip = 0x7f111318;
        public static final int sweeper_sweep_logs_nav_title = 0x7f111319;
        public static final int sweeper_sweep_plan_edit_title = 0x7f11131a;
        public static final int sweeper_tap_and_go = 0x7f11131b;
        public static final int sweeper_the_divided_room_is_too_small = 0x7f11131c;
        public static final int sweeper_use_map = 0x7f11131d;
        public static final int sweeper_use_map_title = 0x7f11131e;
        /**
         * The water levels are large at 0x7f11131f, little at 0x7f111320 and middle at 0x7f111321,
         * in alphabetical order. ID order is therefore not size order, and middle has the highest
         * ID. A level-to-text mapping must name each field.
         */
        public static final int sweeper_water_level_large = 0x7f11131f;
        public static final int sweeper_water_level_little = 0x7f111320;
        public static final int sweeper_water_level_middle = 0x7f111321;
        public static final int sweeper_water_setting_title = 0x7f111322;
        public static final int sweeper_wind_level_work_time = 0x7f111323;
        public static final int sweeper_zoon_max_limit_tips = 0x7f111324;
        /**
         * swepper_sweep_custom_plan_goto_edit at 0x7f111325 follows sweeper_zoon_max_limit_tips at
         * 0x7f111324 because swep sorts after swee. It therefore stands apart from
         * sweeper_sweep_custom_plan_set_tip at 0x7f111318, even though the rest of the two names
         * match.
         */
        public static final int swepper_sweep_custom_plan_goto_edit = 0x7f111325;
        public static final int synchronization_group_success = 0x7f111326;
        public static final int synchronization_strategy_title = 0x7f111327;
        /**
         * tab_me_text (0x7f111328) and tab_message_text (0x7f111329) are adjacent, and talk_info
         * then jumps to 0x7f11132b. These two are the only fields here whose names start with
         * tab_. The play_tab_ labels at 0x7f111030 to 0x7f111034 are a separate family.
         */
        public static final int tab_me_text = 0x7f111328;
        public static final int tab_message_text = 0x7f111329;
        public static final int talk_info = 0x7f11132b;
        public static final int tamper_detection = 0x7f11132c;
        public static final int tap_to_get_share_device = 0x7f11132d;
        public static final int tap_to_get_share_device_tips = 0x7f11132e;
        public static final int thank_feedback_we_will_do_better_error = 0x7f11132f;
        public static final int thank_feedback_we_will_do_better_right = 0x7f111330;
        public static final int the_door_was_opened = 0x7f111331;
        /**
         * The value follows 0x7f111331 on the previous initialised line with 0x7f111332 here.
         * Neighbouring entries are related by name only, never by a fixed offset.
         */
        public static final int third_party_chime = 0x7f111332;
        /**
         * From thumbnail_on_home_page at 0x7f111333 to tks_for_feedback at 0x7f111338, the steps
         * are 1, 2 and 2 (through 0x7f111334 and 0x7f111336). Four consecutive fields therefore
         * span six entry values.
         */
        public static final int thumbnail_on_home_page = 0x7f111333;
        public static final int time_line_no_record_here = 0x7f111334;
        public static final int timezone_selectcountry_note = 0x7f111336;
        public static final int tks_for_feedback = 0x7f111338;
        public static final int too_many_codes_sent_tip = 0x7f111339;
        public static final int too_many_invalid_code_attempts_tip = 0x7f11133a;
        /**
         * touch_id_tip (0x7f11133c) and touch_id_tip_ios (0x7f11133d) precede touchid_inputpwd
         * (0x7f11133e) because the underscore after touch sorts before 'i'. The _ios variant is
         * its own entry, not a formatting of the one above it.
         */
        public static final int touch_id_tip = 0x7f11133c;
        public static final int touch_id_tip_ios = 0x7f11133d;
        public static final int touchid_inputpwd = 0x7f11133e;
        public static final int track_by_sound = 0x7f11133f;
        public static final int track_by_sound_hint = 0x7f111340;
        public static final int turning_off_no_longer_receive_alarm_notification = 0x7f111341;
        /**
         * uncle_sound at 0x7f11134a is nine entries past the field before it at 0x7f111341 (entry
         * 4929 to 4938). No nearby ID can be used to reach it; only the field name gives the
         * value.
         */
        public static final int uncle_sound = 0x7f11134a;
        public static final int undo_toast_prompt = 0x7f11134b;
        public static final int unsubcribe_faild = 0x7f11134d;
        /**
         * The 23 upsdk_ fields take 0x7f11134e to 0x7f111364 with no break. Inside the run, the
         * ota_ subgroup is five fields at 0x7f11135a to 0x7f11135e, and the third_app_dl_ subgroup
         * is three fields at 0x7f111360 to 0x7f111362. Each subgroup is contiguous, but
         * upsdk_storage_utils at 0x7f11135f sits between them.
         */
        public static final int upsdk_app_dl_installing = 0x7f11134e;
        public static final int upsdk_app_download_info_new = 0x7f11134f;
        public static final int upsdk_app_size = 0x7f111350;
        public static final int upsdk_app_version = 0x7f111351;
        public static final int upsdk_cancel = 0x7f111352;
        public static final int upsdk_checking_update_prompt = 0x7f111353;
        public static final int upsdk_choice_update = 0x7f111354;
        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f111355;
        public static final int upsdk_detail = 0x7f111356;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f111357;
        public static final int upsdk_install = 0x7f111358;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f111359;
        public static final int upsdk_ota_app_name = 0x7f11135a;
        public static final int upsdk_ota_cancel = 0x7f11135b;
        public static final int upsdk_ota_force_cancel_new = 0x7f11135c;
        public static final int upsdk_ota_notify_updatebtn = 0x7f11135d;
        public static final int upsdk_ota_title = 0x7f11135e;
        public static final int upsdk_storage_utils = 0x7f11135f;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f111360;
        public static final int upsdk_third_app_dl_install_failed = 0x7f111361;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f111362;
        public static final int upsdk_update_check_no_new_version = 0x7f111363;
        public static final int upsdk_updating = 0x7f111364;
        public static final int use_face_id_description = 0x7f111365;
        public static final int use_imou_app_share_code = 0x7f111366;
        public static final int use_pwd_login = 0x7f111367;
        /**
         * used_scenario and its six variants run from 0x7f111368 to 0x7f11136e. other,
         * other_edt_tips and other_tips sit together at 0x7f11136a to 0x7f11136c.
         * used_scenario_tips closes the run after shop because 't' sorts after 's'.
         */
        public static final int used_scenario = 0x7f111368;
        public static final int used_scenario_factory = 0x7f111369;
        public static final int used_scenario_other = 0x7f11136a;
        public static final int used_scenario_other_edt_tips = 0x7f11136b;
        public static final int used_scenario_other_tips = 0x7f11136c;
        public static final int used_scenario_shop = 0x7f11136d;
        public static final int used_scenario_tips = 0x7f11136e;
        public static final int user_abandon_reset_password = 0x7f11136f;
        public static final int user_account_ad_push = 0x7f111370;
        public static final int user_account_apply_export = 0x7f111371;
        public static final int user_account_cancel_devices = 0x7f111372;
        public static final int user_account_cancel_devices_cannot_restore_data = 0x7f111373;
        public static final int user_account_cancel_devices_fail_tip = 0x7f111374;
        public static final int user_account_cancel_devices_no_use = 0x7f111375;
        public static final int user_account_cancel_devices_success_tip = 0x7f111376;
        /**
         * cancel_devices_tip1 to tip3 are 0x7f111377 to 0x7f111379, directly before
         * user_account_cancellation at 0x7f11137a. The two families share the stem cancel, and the
         * underscore after cancel sorts before 'l', which places every cancel_devices field ahead
         * of the cancellation ones.
         */
        public static final int user_account_cancel_devices_tip1 = 0x7f111377;
        public static final int user_account_cancel_devices_tip2 = 0x7f111378;
        public static final int user_account_cancel_devices_tip3 = 0x7f111379;
        public static final int user_account_cancellation = 0x7f11137a;
        public static final int user_account_cancellation_apply = 0x7f11137b;
        public static final int user_account_cancellation_check_failed = 0x7f11137c;
        public static final int user_account_cancellation_confirm = 0x7f11137d;
        public static final int user_account_cancellation_failed_tip = 0x7f11137e;
        /**
         * The failed_tip series uses two-level numbers: _1 at 0x7f11137f, _1_1 at 0x7f111380, _2
         * at 0x7f111381 and _2_1 at 0x7f111382. Each sub-tip follows its parent directly, so _N_1
         * is _N plus one here, while _2 is _1 plus two.
         */
        public static final int user_account_cancellation_failed_tip_1 = 0x7f11137f;
        public static final int user_account_cancellation_failed_tip_1_1 = 0x7f111380;
        public static final int user_account_cancellation_failed_tip_2 = 0x7f111381;
        public static final int user_account_cancellation_failed_tip_2_1 = 0x7f111382;
        /**
         * cancellation_tip heads 11 fields from 0x7f111383 to 0x7f11138d. Tips _1 to _3 each have
         * one sub-tip, while _4 has three (_4_1 to _4_3), so code rendering the list cannot assume
         * a fixed number of sub-tips. tip_delete_cloud_storage (0x7f11138e) and tips (0x7f11138f)
         * come next, because digits sort before 'd' and the underscore before 's'.
         */
        public static final int user_account_cancellation_tip = 0x7f111383;
        public static final int user_account_cancellation_tip_1 = 0x7f111384;
        public static final int user_account_cancellation_tip_1_1 = 0x7f111385;
        public static final int user_account_cancellation_tip_2 = 0x7f111386;
        public static final int user_account_cancellation_tip_2_1 = 0x7f111387;
        public static final int user_account_cancellation_tip_3 = 0x7f111388;
        public static final int user_account_cancellation_tip_3_1 = 0x7f111389;
        public static final int user_account_cancellation_tip_4 = 0x7f11138a;
        public static final int user_account_cancellation_tip_4_1 = 0x7f11138b;
        public static final int user_account_cancellation_tip_4_2 = 0x7f11138c;
        public static final int user_account_cancellation_tip_4_3 = 0x7f11138d;
        public static final int user_account_cancellation_tip_delete_cloud_storage = 0x7f11138e;
        public static final int user_account_cancellation_tips = 0x7f11138f;
        public static final int user_account_confirm_device_offline = 0x7f111390;
        public static final int user_account_devices_cancel = 0x7f111391;
        /**
         * user_account_info_ is the largest run here: 41 fields from 0x7f111392 to 0x7f1113ba
         * (0xba minus 0x92 is 0x28, 40, plus one). Bind, change, unbind, verify and update texts
         * interleave by name. A flow such as changing an email address reads fields spread across
         * the run, for example change at 0x7f111397, email_address at 0x7f1113a1 and
         * verify_email_address at 0x7f1113b8.
         */
        public static final int user_account_info_account_info = 0x7f111392;
        public static final int user_account_info_bind = 0x7f111393;
        public static final int user_account_info_bind_account_success = 0x7f111394;
        public static final int user_account_info_bind_email_address = 0x7f111395;
        public static final int user_account_info_bind_phone_number = 0x7f111396;
        public static final int user_account_info_change = 0x7f111397;
        public static final int user_account_info_change_account = 0x7f111398;
        public static final int user_account_info_change_account_success = 0x7f111399;
        public static final int user_account_info_default_country = 0x7f11139a;
        /**
         * The six do_you_confirm_to_ prompts hold 0x7f11139b to 0x7f1113a0: two change_ prompts,
         * for email address and phone number, then four unbind_ prompts. Within each verb the
         * targets follow name order, so the change and unbind prompts for the same target are
         * never adjacent. For email address they are 0x7f11139b and 0x7f11139d.
         */
        public static final int user_account_info_do_you_confirm_to_change_email_address = 0x7f11139b;
        public static final int user_account_info_do_you_confirm_to_change_phone_number = 0x7f11139c;
        public static final int user_account_info_do_you_confirm_to_unbind_email_address = 0x7f11139d;
        public static final int user_account_info_do_you_confirm_to_unbind_facebook = 0x7f11139e;
        public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 0x7f11139f;
        public static final int user_account_info_do_you_confirm_to_unbind_wechat = 0x7f1113a0;
        public static final int user_account_info_email_address = 0x7f1113a1;
        public static final int user_account_info_export = 0x7f1113a2;
        public static final int user_account_info_export_tip = 0x7f1113a3;
        public static final int user_account_info_facebook = 0x7f1113a4;
        public static final int user_account_info_head_shot = 0x7f1113a5;
        public static final int user_account_info_head_shot_update_failed = 0x7f1113a6;
        public static final int user_account_info_modify_nickname = 0x7f1113a7;
        public static final int user_account_info_nickname_modify_criterion = 0x7f1113a8;
        public static final int user_account_info_not_found_picture_application_tip = 0x7f1113a9;
        public static final int user_account_info_phone_number = 0x7f1113aa;
        public static final int user_account_info_phone_number_discontinuation_hint = 0x7f1113ab;
        public static final int user_account_info_please_bind_email_for_normal_use = 0x7f1113ac;
        public static final int user_account_info_please_bind_mobile_phone_for_normal_use = 0x7f1113ad;
        public static final int user_account_info_please_input_nickname = 0x7f1113ae;
        public static final int user_account_info_select_from_album = 0x7f1113af;
        public static final int user_account_info_take_picture = 0x7f1113b0;
        public static final int user_account_info_the_same_email_address = 0x7f1113b1;
        public static final int user_account_info_the_same_phone_number = 0x7f1113b2;
        public static final int user_account_info_unbind = 0x7f1113b3;
        /**
         * unbind_account_failed (0x7f1113b4) precedes unbind_account_success (0x7f1113b5), and
         * update_failed (0x7f1113b6) precedes update_success (0x7f1113b7). In both pairs, success
         * is failure plus one. That relation holds for these two pairs only: bind_account_success
         * at 0x7f111394 follows the bare bind field at 0x7f111393, not a failure text.
         */
        public static final int user_account_info_unbind_account_failed = 0x7f1113b4;
        public static final int user_account_info_unbind_account_success = 0x7f1113b5;
        public static final int user_account_info_update_failed = 0x7f1113b6;
        public static final int user_account_info_update_success = 0x7f1113b7;
        public static final int user_account_info_verify_email_address = 0x7f1113b8;
        public static final int user_account_info_verify_phone_number = 0x7f1113b9;
        public static final int user_account_info_wechat = 0x7f1113ba;
        public static final int user_account_my_device = 0x7f1113bb;
        public static final int user_account_register_agree_clauses = 0x7f1113bc;
        /**
         * The 13 user_account_safe_ fields take 0x7f1113bd to 0x7f1113c9. cloud_decode and
         * faceid_login each sit next to their _description, at 0x7f1113bd and 0x7f1113be and at
         * 0x7f1113c1 and 0x7f1113c2. fingerprint_login_description at 0x7f1113c3 has no bare
         * fingerprint_login field in this run.
         */
        public static final int user_account_safe_cloud_decode = 0x7f1113bd;
        public static final int user_account_safe_cloud_decode_description = 0x7f1113be;
        public static final int user_account_safe_determine_the_closure = 0x7f1113bf;
        public static final int user_account_safe_do_you_close_faceid_login = 0x7f1113c0;
        public static final int user_account_safe_faceid_login = 0x7f1113c1;
        public static final int user_account_safe_faceid_login_description = 0x7f1113c2;
        public static final int user_account_safe_fingerprint_login_description = 0x7f1113c3;
        public static final int user_account_safe_login_history_records = 0x7f1113c4;
        public static final int user_account_safe_modify_password_faild = 0x7f1113c5;
        public static final int user_account_safe_modify_password_success = 0x7f1113c6;
        public static final int user_account_safe_not_recorded_the_fingerprint_tip = 0x7f1113c7;
        public static final int user_account_safe_please_input_old_pwd = 0x7f1113c8;
        public static final int user_account_safe_set_new_pwd = 0x7f1113c9;
        public static final int user_account_select_devices_to_cancel = 0x7f1113ca;
        public static final int user_account_valid_code_sent_to_email_address = 0x7f1113cb;
        public static final int user_account_verify_face_id = 0x7f1113cc;
        public static final int user_account_verify_fingerprint_by_home_key = 0x7f1113cd;
        public static final int user_alexa_connect_link_again_button = 0x7f1113ce;
        public static final int user_alexa_connected = 0x7f1113cf;
        public static final int user_alexa_connected_tips = 0x7f1113d0;
        public static final int user_alexa_learn_more_button = 0x7f1113d1;
        public static final int user_alexa_not_connect_link_button = 0x7f1113d2;
        public static final int user_alexa_not_connect_tips = 0x7f1113d3;
        public static final int user_alexa_not_connect_tips_ex = 0x7f1113d4;
        public static final int user_delete_account_synchronize_time_toast = 0x7f1113d5;
        public static final int user_experience_guide_tip = 0x7f1113d6;
        /**
         * The four user_fingerprint_ fields run from 0x7f1113d7 to 0x7f1113da in name order:
         * app_fingerprint_login, do_you_open_fingerprint_login, not_support_fingerprint,
         * open_fingerprint_login_help_hints. They are a separate family from the
         * user_account_safe_ fingerprint text at 0x7f1113c3.
         */
        public static final int user_fingerprint_app_fingerprint_login = 0x7f1113d7;
        public static final int user_fingerprint_do_you_open_fingerprint_login = 0x7f1113d8;
        public static final int user_fingerprint_not_support_fingerprint = 0x7f1113d9;
        public static final int user_fingerprint_open_fingerprint_login_help_hints = 0x7f1113da;
        public static final int user_forget_pwd_forget_pwd_success = 0x7f1113db;
        public static final int user_forget_pwd_get_password_by_phone = 0x7f1113dc;
        public static final int user_link_google_account = 0x7f1113dd;
        public static final int user_link_google_account_2 = 0x7f1113de;
        public static final int user_link_google_account_after_authorization = 0x7f1113df;
        public static final int user_link_google_account_authorize = 0x7f1113e0;
        public static final int user_link_google_account_cancel_at_any_tine = 0x7f1113e1;
        public static final int user_link_google_account_connected = 0x7f1113e2;
        public static final int user_link_google_account_control_devices = 0x7f1113e3;
        public static final int user_link_google_account_deny_authorize = 0x7f1113e4;
        public static final int user_link_google_account_ex = 0x7f1113e5;
        public static final int user_link_google_account_ex_2 = 0x7f1113e6;
        public static final int user_link_google_account_ex_sub = 0x7f1113e7;
        public static final int user_link_google_account_now_can_control = 0x7f1113e8;
        /**
         * The last value, 0x7f1113e9, is 2,131,825,641 as a signed int, and its entry index 0x13e9
         * is 5097, which is 1153 above the first field's 3944. That is far below the 16-bit entry
         * ceiling of 0xffff (65535), so the package and type bytes stay 0x7f and 0x11 for every
         * field in this class.
         */
        public static final int user_link_google_account_to_imou = 0x7f1113e9;
}
