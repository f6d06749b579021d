/*
 * Gives each named string resource a fixed int identifier, grouped as static constants in one
 * final class so code can refer to strings by name instead of by number. The class holds no state
 * and no methods: callers read the fields and pass the numbers on to resource lookups. In the
 * fields shown here, the values rise strictly as the names rise in character order, so no two
 * names share a value. Because every field is a static final int with a literal initializer, each
 * is a compile-time constant that the compiler copies into any class that reads it.
 */
package com.mm.android.playmodule;

// String resource identifiers for permission explanations, common UI text
// and play module labels.
public final class R$string {
    /**
     * Constants like this one are compile-time constants, so their values are copied into each
     * calling class when that class is compiled. If a value here changes, any caller built against
     * the old number keeps the old number until that caller is rebuilt too. This field and every
     * other field here can also appear in a switch case label, because a case label must be a
     * constant expression.
     */
    public static final int mobile_common_permission_explain_album = 2131824230;

    public static final int mobile_common_permission_explain_camera = 2131824231;

    public static final int mobile_common_permission_explain_external_storage = 2131824232;

    public static final int mobile_common_permission_explain_get_accounts = 2131824233;

    public static final int mobile_common_permission_explain_location = 2131824234;

    public static final int mobile_common_permission_explain_read_phone_state = 2131824235;

    public static final int mobile_common_permission_explain_record_audio = 2131824236;

    public static final int mobile_common_permission_explain_write_accounts = 2131824237;

    /**
     * The request_camera entry, 2131824238, is a different id from the tip_permission_camera entry
     * further down, 2131824275, and from explain_camera above, 2131824231. Each camera-related
     * name resolves to its own string, so swapping one for another in a call site changes the text
     * shown even though the names look alike.
     */
    public static final int mobile_common_permission_request_camera = 2131824238;

    public static final int mobile_common_permission_request_location_to_get_bluetooth = 2131824239;

    /**
     * The order is by character code, not by topic.
     * "mobile_common_permission_request_location_to_get_bluetooth" sorts before
     * "mobile_common_play_on_cellular_data" because 'e' comes before 'l' at the first differing
     * position. So the play entry gets the next value, 2131824240, right after 2131824239.
     */
    public static final int mobile_common_play_on_cellular_data = 2131824240;

    public static final int mobile_common_please_choose = 2131824241;

    public static final int mobile_common_plz_input = 2131824242;

    public static final int mobile_common_property = 2131824243;

    public static final int mobile_common_pull_down_to_refresh = 2131824244;

    public static final int mobile_common_pwd_not_match = 2131824245;

    public static final int mobile_common_quit = 2131824246;

    public static final int mobile_common_quit_tip = 2131824247;

    public static final int mobile_common_rate_5_stars = 2131824248;

    public static final int mobile_common_rate_app = 2131824249;

    public static final int mobile_common_rate_app_tip = 2131824250;

    public static final int mobile_common_release_to_load = 2131824251;

    public static final int mobile_common_release_to_refresh = 2131824252;

    public static final int mobile_common_report_bug = 2131824253;

    public static final int mobile_common_reset_device_pwd = 2131824254;

    public static final int mobile_common_retry = 2131824255;

    public static final int mobile_common_select_mode = 2131824256;

    public static final int mobile_common_send = 2131824257;

    public static final int mobile_common_share = 2131824258;

    public static final int mobile_common_share_result_cancel = 2131824259;

    public static final int mobile_common_share_result_failed = 2131824260;

    public static final int mobile_common_share_result_succ = 2131824261;

    public static final int mobile_common_strong = 2131824262;

    public static final int mobile_common_success = 2131824263;

    /**
     * Here a bare name sorts before its longer forms. "mobile_common_summer_offset" is 2131824264
     * and comes before every "_NNN" suffixed entry, because a shorter string that is a prefix of a
     * longer one sorts first.
     */
    public static final int mobile_common_summer_offset = 2131824264;

    /**
     * The numeric suffixes are ordered as text, not as numbers. "_120" gets 2131824265 and comes
     * before "_30" (2131824266), "_45" (2131824267), "_60" (2131824268) and "_90" (2131824269),
     * because '1' sorts before '3'. Code that walks these ids in value order gets the suffixes in
     * the order 120, 30, 45, 60, 90, not in rising numeric order.
     */
    public static final int mobile_common_summer_offset_120 = 2131824265;

    public static final int mobile_common_summer_offset_30 = 2131824266;

    public static final int mobile_common_summer_offset_45 = 2131824267;

    public static final int mobile_common_summer_offset_60 = 2131824268;

    public static final int mobile_common_summer_offset_90 = 2131824269;

    /**
     * "sure_to_quit" (2131824270) comes after all the summer_offset entries because, after the
     * shared "su", 'r' sorts after 'm'. The earlier "strong" (2131824262) and "success"
     * (2131824263) come before them because "st" and "suc" sort lower.
     */
    public static final int mobile_common_sure_to_quit = 2131824270;

    public static final int mobile_common_tap_to_view = 2131824271;

    public static final int mobile_common_tip_compress = 2131824272;

    public static final int mobile_common_tip_compress_failed = 2131824273;

    public static final int mobile_common_tip_no_camera = 2131824274;

    public static final int mobile_common_tip_permission_camera = 2131824275;

    public static final int mobile_common_tip_permission_camera_storage = 2131824276;

    public static final int mobile_common_tip_permission_storage = 2131824277;

    public static final int mobile_common_tip_type_not_image = 2131824278;

    /**
     * "mobile_common_unknown" is 2131824279 and "mobile_common_unknown_user" is 2131824280. The
     * prefix rule places the shorter name first. "upgrade" (2131824281) then sorts after
     * "unknown_user" because 'n' comes before 'p'.
     */
    public static final int mobile_common_unknown = 2131824279;

    public static final int mobile_common_unknown_user = 2131824280;

    public static final int mobile_common_upgrade = 2131824281;

    public static final int mobile_common_user_name = 2131824282;

    public static final int mobile_common_volume = 2131824283;

    public static final int mobile_common_weak = 2131824284;

    public static final int mobile_common_week = 2131824285;

    /**
     * The underscore does not decide the order here. "wifi" (2131824286), "wifi_check_tool"
     * (2131824287) and "wired" (2131824288) follow each other because "wif" sorts before "wir".
     * The prefix rule then puts "wifi" just ahead of its longer form.
     */
    public static final int mobile_common_wifi = 2131824286;

    public static final int mobile_common_wifi_check_tool = 2131824287;

    public static final int mobile_common_wired = 2131824288;

    public static final int mobile_common_yes = 2131824289;

    /**
     * Names without the mobile_common_ prefix sort in with the rest. "mode" gets 2131824290, right
     * after "mobile_common_yes" at 2131824289, because "mod" sorts after "mob". The numbering runs
     * on across groups of names with no break.
     */
    public static final int mode = 2131824290;

    public static final int modify_device_step = 2131824291;

    public static final int modify_password_oldpassword_error = 2131824292;

    public static final int modify_password_same_password = 2131824293;

    public static final int momopay_not_install = 2131824294;

    public static final int more_settings = 2131824295;

    public static final int motion_zone_add_max_tip = 2131824296;

    public static final int motion_zone_delete_none_tip = 2131824297;

    public static final int motionds_btn_add_zone = 2131824298;

    public static final int motionds_btn_remove_zone = 2131824299;

    public static final int motionds_btn_reset = 2131824300;

    /**
     * The mtrl_ names run from 2131824301 to 2131824335, 35 values with no gaps. Their place in
     * the list comes from the prefix alone: "mtrl" sorts after "motionds" ('t' after 'o' in second
     * position) and before "multi" ('t' before 'u').
     */
    public static final int mtrl_badge_numberless_content_description = 2131824301;

    public static final int mtrl_chip_close_icon_content_description = 2131824302;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131824303;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131824304;

    /**
     * Names such as "a11y" are kept exactly as written. Callers must spell the field name
     * character for character, since a field is found only by its exact name.
     */
    public static final int mtrl_picker_a11y_next_month = 2131824305;

    public static final int mtrl_picker_a11y_prev_month = 2131824306;

    public static final int mtrl_picker_announce_current_selection = 2131824307;

    public static final int mtrl_picker_cancel = 2131824308;

    public static final int mtrl_picker_confirm = 2131824309;

    public static final int mtrl_picker_date_header_selected = 2131824310;

    public static final int mtrl_picker_date_header_title = 2131824311;

    public static final int mtrl_picker_date_header_unselected = 2131824312;

    public static final int mtrl_picker_day_of_week_column_header = 2131824313;

    public static final int mtrl_picker_invalid_format = 2131824314;

    public static final int mtrl_picker_invalid_format_example = 2131824315;

    public static final int mtrl_picker_invalid_format_use = 2131824316;

    public static final int mtrl_picker_invalid_range = 2131824317;

    public static final int mtrl_picker_navigate_to_year_description = 2131824318;

    public static final int mtrl_picker_out_of_range = 2131824319;

    /**
     * Within the range header names, "only_end_selected" (2131824320) comes before
     * "only_start_selected" (2131824321), and both come before "range_header_selected"
     * (2131824322). At the first differing position, 'o' sorts before 's'.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131824320;

    public static final int mtrl_picker_range_header_only_start_selected = 2131824321;

    public static final int mtrl_picker_range_header_selected = 2131824322;

    public static final int mtrl_picker_range_header_title = 2131824323;

    public static final int mtrl_picker_range_header_unselected = 2131824324;

    public static final int mtrl_picker_save = 2131824325;

    public static final int mtrl_picker_text_input_date_hint = 2131824326;

    /**
     * "text_input_date_hint" (2131824326) comes before "text_input_date_range_end_hint"
     * (2131824327) because 'h' sorts before 'r'. The later "day_abbr", "month_abbr" and
     * "year_abbr" entries sort after these on "dat" versus "day".
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131824327;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131824328;

    public static final int mtrl_picker_text_input_day_abbr = 2131824329;

    public static final int mtrl_picker_text_input_month_abbr = 2131824330;

    public static final int mtrl_picker_text_input_year_abbr = 2131824331;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131824332;

    public static final int mtrl_picker_toggle_to_day_selection = 2131824333;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131824334;

    public static final int mtrl_picker_toggle_to_year_selection = 2131824335;

    public static final int multi_verify_error_try_later = 2131824336;

    public static final int music_collection = 2131824337;

    public static final int name_already_exists = 2131824338;

    /**
     * "newcomer_discount" is 2131824339 and the next field, "no_available_network", is 2131824342.
     * The values 2131824340 and 2131824341 are not held by any field here. So an id can't be
     * reliably found by adding a fixed offset to a neighbour's id; look it up by name.
     */
    public static final int newcomer_discount = 2131824339;

    /**
     * Here '_' sorts before letters. "no_available_network" and the other "no_" names come before
     * "none", because the underscore's character code (95) is below that of 'n' (110).
     */
    public static final int no_available_network = 2131824342;

    public static final int no_channel = 2131824343;

    public static final int no_device_prompt = 2131824344;

    public static final int no_group_prompt = 2131824345;

    public static final int no_more_info = 2131824346;

    public static final int no_more_preview_channel = 2131824347;

    public static final int no_open_log = 2131824348;

    public static final int no_permission_tip = 2131824349;

    public static final int no_permissions = 2131824350;

    public static final int no_video_record = 2131824351;

    /**
     * "none" holds 2131824352 and "normal_speed" holds 2131824354, so 2131824353 is skipped. This
     * is a second gap, after the one at 2131824340–2131824341. From here to the last field the
     * values step by one.
     */
    public static final int none = 2131824352;

    public static final int normal_speed = 2131824354;

    public static final int not_found_device_connect_hotspot_tip = 2131824355;

    /**
     * "not_found_device_connect_hotspot_tip" (2131824355) comes before "not_set_touch_id_open"
     * (2131824356) because 'f' sorts before 's'. "notifications_hint" (2131824359) comes after
     * every "not_" name because '_' sorts below 'i'.
     */
    public static final int not_set_touch_id_open = 2131824356;

    public static final int not_support_google_service_huawei_tip = 2131824357;

    public static final int not_support_light_alarm = 2131824358;

    public static final int notifications_hint = 2131824359;

    public static final int notify_msg_list_fail = 2131824360;

    /**
     * The ns_ entries run from 2131824361 to 2131824366. "ns_wirelrss_usage_description" is
     * spelled as written, and a caller must use that spelling to reach the entry at 2131824366.
     */
    public static final int ns_camera_usage_description = 2131824361;

    public static final int ns_local_network_usage_description = 2131824362;

    public static final int ns_location_when_in_use_usage_description = 2131824363;

    public static final int ns_microphone_usage_description = 2131824364;

    public static final int ns_photo_library_usage_description = 2131824365;

    public static final int ns_wirelrss_usage_description = 2131824366;

    public static final int online_device_wifi_config_extender = 2131824367;

    public static final int online_device_wifi_config_extender_save_success = 2131824368;

    public static final int online_device_wifi_config_extender_tip = 2131824369;

    public static final int open_device_hotspot_tip = 2131824370;

    public static final int open_local_network_to_add_device = 2131824371;

    public static final int open_local_network_to_improve_play = 2131824372;

    public static final int open_local_network_to_use_tool = 2131824373;

    /**
     * "open_location_fullAccuracy" mixes upper and lower case in its name, and Java field names
     * are case-sensitive. A reference written as "fullaccuracy" would not compile.
     */
    public static final int open_location_fullAccuracy = 2131824374;

    public static final int open_log = 2131824375;

    public static final int open_log_or_send_emael = 2131824376;

    public static final int operate_successfully = 2131824377;

    public static final int original_picture = 2131824378;

    public static final int original_sound = 2131824379;

    public static final int p2p_device_device_add_lock_tag = 2131824380;

    public static final int p2p_main_stream = 2131824381;

    /**
     * "p2p_main_stream_record" (2131824382) and "p2p_play_main_stream_record" (2131824388) are
     * separate fields with separate ids, like "p2p_sub_stream_record" (2131824399) and
     * "p2p_play_sub_stream_record" (2131824395). Changing a call site from one to the other
     * changes which string is looked up.
     */
    public static final int p2p_main_stream_record = 2131824382;

    public static final int p2p_play_back_title = 2131824383;

    public static final int p2p_play_check_time = 2131824384;

    public static final int p2p_play_check_time_failed = 2131824385;

    public static final int p2p_play_check_time_success = 2131824386;

    public static final int p2p_play_login_device_first = 2131824387;

    public static final int p2p_play_main_stream_record = 2131824388;

    public static final int p2p_play_research_btn_text = 2131824389;

    public static final int p2p_play_search_btn_text = 2131824390;

    /**
     * Within the search names, "search_btn_text" (2131824390), "search_counting_text"
     * (2131824391), "search_done" (2131824392), "search_failed" (2131824393) and
     * "search_no_device" (2131824394) follow one another. The letter after "search_" sets the
     * order: b, c, d, f, n.
     */
    public static final int p2p_play_search_counting_text = 2131824391;

    public static final int p2p_play_search_done = 2131824392;

    public static final int p2p_play_search_failed = 2131824393;

    public static final int p2p_play_search_no_device = 2131824394;

    public static final int p2p_play_sub_stream_record = 2131824395;

    public static final int p2p_play_text_null_device = 2131824396;

    public static final int p2p_play_tip = 2131824397;

    public static final int p2p_sub_stream = 2131824398;

    public static final int p2p_sub_stream_record = 2131824399;

    public static final int password_toggle_content_description = 2131824400;

    public static final int path_password_eye = 2131824401;

    public static final int path_password_eye_mask_strike_through = 2131824402;

    public static final int path_password_eye_mask_visible = 2131824403;

    public static final int path_password_strike_through = 2131824404;

    /**
     * "permission" (2131824405) and the "permission_" names come before "permissions_list_tip"
     * (2131824413). The bare name sorts first by the prefix rule, and '_' sorts below 's', so the
     * plural-style names follow all of the "permission_" names.
     */
    public static final int permission = 2131824405;

    public static final int permission_apply_location_tip = 2131824406;

    public static final int permission_dismiss = 2131824407;

    public static final int permission_help = 2131824408;

    public static final int permission_quit = 2131824409;

    public static final int permission_request = 2131824410;

    public static final int permission_settings = 2131824411;

    public static final int permission_sure = 2131824412;

    public static final int permissions_list_tip = 2131824413;

    public static final int permissions_list_title = 2131824414;

    /**
     * The "permisssion_request_" names, spelled with three s characters, are a separate set of
     * fields from "permission_request" (2131824410) and "mobile_common_permission_request_camera"
     * (2131824238). They sort after "permissions_list_title" because, at the eighth character, the
     * third 's' sorts after 'i'.
     */
    public static final int permisssion_request_bluetooth = 2131824415;

    public static final int permisssion_request_faceid_message = 2131824416;

    public static final int permisssion_request_local_network_message = 2131824417;

    public static final int permisssion_request_location_bluetooth_message = 2131824418;

    public static final int permisssion_request_location_geofencing_message = 2131824419;

    public static final int permisssion_request_location_sign_up_message = 2131824420;

    public static final int permisssion_request_location_ssid_message = 2131824421;

    public static final int permisssion_request_microphone_message = 2131824422;

    public static final int permisssion_request_network_message = 2131824423;

    public static final int permisssion_request_notification_message = 2131824424;

    public static final int permisssion_request_photos_message = 2131824425;

    public static final int permisssion_request_storage_message = 2131824426;

    public static final int pickerview_cancel = 2131824427;

    public static final int pickerview_day = 2131824428;

    public static final int pickerview_hours = 2131824429;

    public static final int pickerview_minutes = 2131824430;

    public static final int pickerview_month = 2131824431;

    public static final int pickerview_seconds = 2131824432;

    public static final int pickerview_submit = 2131824433;

    public static final int pickerview_year = 2131824434;

    /**
     * "pip_2" (2131824435) comes before "pip_name" (2131824436) because digits sort below letters.
     * The same rule is what put "_120" before "_30" above.
     */
    public static final int pip_2 = 2131824435;

    public static final int pip_name = 2131824436;

    public static final int pip_not_permission_need_author = 2131824437;

    public static final int pip_not_support = 2131824438;

    public static final int pip_open_failed = 2131824439;

    /**
     * The play_ names run from 2131824440 to the last field. Among them, "play_ai_..." comes
     * first, then "play_call_...", "play_camera_...", "play_change_..." and "play_click_...". Each
     * step follows the first character that differs.
     */
    public static final int play_ai_video_accurate_no_button = 2131824440;

    public static final int play_ai_video_accurate_popup = 2131824441;

    public static final int play_ai_video_accurate_share_popup = 2131824442;

    public static final int play_ai_video_accurate_yes_button = 2131824443;

    public static final int play_ai_video_feedback_suc_toast = 2131824444;

    public static final int play_call_answer = 2131824445;

    public static final int play_call_answer_failed = 2131824446;

    public static final int play_call_be_answering = 2131824447;

    public static final int play_call_bell_answering = 2131824448;

    public static final int play_call_bell_calling = 2131824449;

    public static final int play_call_ended = 2131824450;

    public static final int play_call_failed_to_obtain = 2131824451;

    public static final int play_call_hang_up = 2131824452;

    public static final int play_call_long_click_to_unlock = 2131824453;

    public static final int play_call_quick_responses = 2131824454;

    public static final int play_call_refuse = 2131824455;

    public static final int play_call_respond_failed = 2131824456;

    public static final int play_call_respond_success = 2131824457;

    public static final int play_call_respond_talking = 2131824458;

    public static final int play_call_turn_off_mute = 2131824459;

    public static final int play_call_turn_on_mute = 2131824460;

    public static final int play_call_unlock_failed = 2131824461;

    public static final int play_call_unlock_success = 2131824462;

    public static final int play_camera_is_sleeping = 2131824463;

    public static final int play_camera_will_sleep_in = 2131824464;

    public static final int play_change_your_voice = 2131824465;

    public static final int play_click_to_buy_cloud = 2131824466;

    public static final int play_cloud_store = 2131824467;

    public static final int play_cloud_store_plan = 2131824468;

    /**
     * "play_common_continue_play" (2131824469) is a separate field from the "play_module_common_"
     * names further down, such as "play_module_common_failed" (2131824555). Only the first sits
     * among the "play_c" names, so a search by prefix has to cover both.
     */
    public static final int play_common_continue_play = 2131824469;

    public static final int play_common_download_fail_try_again = 2131824470;

    public static final int play_common_password_error_try_again = 2131824471;

    public static final int play_edit_video_download_fail_toast = 2131824472;

    public static final int play_edit_video_downloading_popup = 2131824473;

    public static final int play_edit_video_downloading_popup_tips = 2131824474;

    public static final int play_edit_video_video_not_save_popup = 2131824475;

    public static final int play_error_stream_limit = 2131824476;

    public static final int play_file_is_delete_the_file = 2131824477;

    public static final int play_file_rename = 2131824478;

    public static final int play_file_rename_fail = 2131824479;

    public static final int play_file_rename_success = 2131824480;

    public static final int play_file_unexist = 2131824481;

    public static final int play_history_video_cloud_buy_vip = 2131824482;

    /**
     * "play_live_4g_play_popup" (2131824483) comes first among the play_live_ names because '4'
     * sorts below every letter, before "play_live_cancel_mask" at 2131824484.
     */
    public static final int play_live_4g_play_popup = 2131824483;

    public static final int play_live_cancel_mask = 2131824484;

    public static final int play_live_feature = 2131824485;

    public static final int play_live_feature_panorama = 2131824486;

    public static final int play_live_masked = 2131824487;

    public static final int play_live_no_feature = 2131824488;

    public static final int play_live_ptz = 2131824489;

    public static final int play_live_ptz_collect = 2131824490;

    public static final int play_live_stream_ai_detection_settings_button = 2131824491;

    public static final int play_live_stream_ai_detection_tip_popup = 2131824492;

    public static final int play_live_stream_banner_expire_date = 2131824493;

    public static final int play_live_stream_banner_free_trail = 2131824494;

    public static final int play_live_stream_banner_free_trail_title = 2131824495;

    public static final int play_live_stream_banner_renew = 2131824496;

    public static final int play_live_stream_banner_subscribe = 2131824497;

    public static final int play_live_stream_cloud_storage_plus_title = 2131824498;

    public static final int play_live_stream_decoding_method_tip = 2131824499;

    public static final int play_live_stream_device_share_popup = 2131824500;

    public static final int play_live_stream_imou_protect_popup = 2131824501;

    public static final int play_live_stream_sd_download_popup = 2131824502;

    public static final int play_live_stream_shared_only_one_limit = 2131824503;

    public static final int play_live_view = 2131824504;

    public static final int play_local_video_download_download_button = 2131824505;

    public static final int play_local_video_download_not_same_wifi = 2131824506;

    public static final int play_local_video_download_tips_1 = 2131824507;

    public static final int play_local_video_download_tips_2 = 2131824508;

    public static final int play_local_video_download_tips_lan_settings = 2131824509;

    public static final int play_local_video_download_upgrade_button = 2131824510;

    public static final int play_local_video_download_vip_popup = 2131824511;

    public static final int play_local_video_edit_not_same_wifi_1 = 2131824512;

    public static final int play_local_video_edit_not_same_wifi_2 = 2131824513;

    public static final int play_local_video_share_not_same_wifi_1 = 2131824514;

    public static final int play_local_video_share_not_same_wifi_2 = 2131824515;

    public static final int play_message_edit_video = 2131824516;

    public static final int play_message_edit_video_save_suc_toast = 2131824517;

    public static final int play_message_forwarding = 2131824518;

    public static final int play_message_new_message_toast = 2131824519;

    public static final int play_message_no_permission_yet = 2131824520;

    public static final int play_message_no_permission_yet_contact_owner = 2131824521;

    public static final int play_message_sd_video_4g_play_popup = 2131824522;

    public static final int play_message_speed_play = 2131824523;

    public static final int play_message_speed_play_suc_toast = 2131824524;

    /**
     * The play_module_ names start at 2131824525 and run to the end. "play_module_alarm_..." comes
     * first, then "play_module_btn_...", then "play_module_charge_service_...". "btn" sorts
     * between "alarm" and "charge" on its first letter.
     */
    public static final int play_module_alarm_image_decode_first = 2131824525;

    public static final int play_module_alarm_video_record_delete_msg = 2131824526;

    public static final int play_module_alarm_video_records_delete_tip = 2131824527;

    public static final int play_module_btn_floodlight_tip = 2131824528;

    public static final int play_module_btn_ptz_tip = 2131824529;

    public static final int play_module_btn_record_tip = 2131824530;

    public static final int play_module_btn_siren_tip = 2131824531;

    public static final int play_module_btn_snapshot_tip = 2131824532;

    public static final int play_module_btn_speak_tip = 2131824533;

    public static final int play_module_btn_spotlight_tip = 2131824534;

    public static final int play_module_charge_service_btn_text_forever_free = 2131824535;

    public static final int play_module_charge_service_btn_text_get_more_time = 2131824536;

    public static final int play_module_charge_service_btn_text_inc_people_to_share = 2131824537;

    public static final int play_module_charge_service_btn_text_open_now = 2131824538;

    public static final int play_module_charge_service_btn_text_service_longer = 2131824539;

    public static final int play_module_charge_service_device_share_strategy_expired = 2131824540;

    public static final int play_module_charge_service_device_share_strategy_not_exist = 2131824541;

    public static final int play_module_charge_service_device_share_strategy_using = 2131824542;

    public static final int play_module_charge_service_strategy_text_expired = 2131824543;

    public static final int play_module_charge_service_strategy_text_never_expire = 2131824544;

    public static final int play_module_charge_service_strategy_text_not_exist = 2131824545;

    public static final int play_module_charge_service_strategy_text_soon_expired = 2131824546;

    public static final int play_module_charge_service_strategy_text_using = 2131824547;

    public static final int play_module_charge_service_sub_tip_forever_free = 2131824548;

    public static final int play_module_charge_service_tip = 2131824549;

    public static final int play_module_click_to_try_again = 2131824550;

    public static final int play_module_close_succuss = 2131824551;

    public static final int play_module_cloud_record = 2131824552;

    /**
     * The two "_formatted" names, 2131824553 and 2131824554, sit between
     * "play_module_cloud_record" (2131824552) and "play_module_common_failed" (2131824555). The
     * letters after "common_" set the order: "ca" and "co" before "f".
     */
    public static final int play_module_common_cancel_formatted = 2131824553;

    public static final int play_module_common_confirm_formatted = 2131824554;

    public static final int play_module_common_failed = 2131824555;

    public static final int play_module_common_tip_loading = 2131824556;

    public static final int play_module_common_title_cancel_select_all = 2131824557;

    public static final int play_module_common_title_select_all = 2131824558;

    public static final int play_module_dev_encryption_share_message = 2131824559;

    public static final int play_module_dev_location_can_not_get = 2131824560;

    public static final int play_module_dev_location_null = 2131824561;

    public static final int play_module_dev_rtsp_auth_password_content = 2131824562;

    public static final int play_module_dev_rtsp_auth_password_title = 2131824563;

    public static final int play_module_dev_speech_interaction_false = 2131824564;

    public static final int play_module_dev_temperature_null = 2131824565;

    public static final int play_module_dev_weather_null = 2131824566;

    /**
     * "play_module_device_record" (2131824567) comes after all the "play_module_dev_" names, which
     * end with "dev_weather_null" at 2131824566. At the fourth character of "dev_" versus "devi",
     * '_' sorts below 'i'.
     */
    public static final int play_module_device_record = 2131824567;

    public static final int play_module_device_sleep_tip = 2131824568;

    public static final int play_module_download_manager_fail_sdcard_full = 2131824569;

    public static final int play_module_downloading_record = 2131824570;

    /**
     * "play_module_event_type" (2131824571) comes before its eight longer forms, 2131824572 to
     * 2131824579. The suffixes follow letter order: abnoraml_sound, all, face, motion, person,
     * pet, sound, vehicle. "abnoraml" is spelled as written.
     */
    public static final int play_module_event_type = 2131824571;

    public static final int play_module_event_type_abnoraml_sound = 2131824572;

    public static final int play_module_event_type_all = 2131824573;

    public static final int play_module_event_type_face = 2131824574;

    public static final int play_module_event_type_motion = 2131824575;

    public static final int play_module_event_type_person = 2131824576;

    public static final int play_module_event_type_pet = 2131824577;

    public static final int play_module_event_type_sound = 2131824578;

    public static final int play_module_event_type_vehicle = 2131824579;

    public static final int play_module_feed_back_right = 2131824580;

    public static final int play_module_feed_back_wrong = 2131824581;

    public static final int play_module_input_collection_name = 2131824582;

    public static final int play_module_live_play_over = 2131824583;

    public static final int play_module_live_share_set_live_time_menu = 2131824584;

    public static final int play_module_live_share_this_year_format = 2131824585;

    /**
     * "play_module_live_share_..." names come before "play_module_live_sharing" (2131824586).
     * After the shared "live_shar", 'e' sorts before 'i'.
     */
    public static final int play_module_live_sharing = 2131824586;

    public static final int play_module_media_play_building_panorama = 2131824587;

    public static final int play_module_media_play_cancel_build = 2131824588;

    public static final int play_module_media_play_cancel_build_image_title = 2131824589;

    public static final int play_module_media_play_capture_failed = 2131824590;

    /**
     * "collection_max" (2131824591) comes before "collection_name_exist" (2131824592) and
     * "collection_name_not_null" (2131824593) because 'm' sorts before 'n'. The two "name_" forms
     * then order on 'e' versus 'n'.
     */
    public static final int play_module_media_play_collection_max = 2131824591;

    public static final int play_module_media_play_collection_name_exist = 2131824592;

    public static final int play_module_media_play_collection_name_not_null = 2131824593;

    public static final int play_module_media_play_continue_build = 2131824594;

    public static final int play_module_media_play_delete_bar_loosen = 2131824595;

    public static final int play_module_media_play_delete_bar_pull = 2131824596;

    public static final int play_module_media_play_delete_collections_timed_curse_tip = 2131824597;

    public static final int play_module_media_play_generate_key_error = 2131824598;

    public static final int play_module_media_play_image_build_failed = 2131824599;

    public static final int play_module_media_play_image_get_failed = 2131824600;

    public static final int play_module_media_play_live_preview_title = 2131824601;

    /**
     * "no_fav_point" (2131824602), "no_record_here" (2131824603) and "not_move" (2131824604) keep
     * the underscore rule: both "no_" names sort before "not_".
     */
    public static final int play_module_media_play_no_fav_point = 2131824602;

    public static final int play_module_media_play_no_record_here = 2131824603;

    public static final int play_module_media_play_not_move = 2131824604;

    /**
     * At 2131824605 this is the largest value shown, still positive and about 15.6 million below
     * Integer.MAX_VALUE (2147483647), so it fits an int with no overflow. Each value must stay
     * unique among these fields. If two names shared a number, both would look up the same string.
     */
    public static final int play_module_media_play_record_failed = 2131824605;
}
