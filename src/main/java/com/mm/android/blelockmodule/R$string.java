/*
 * Maps resource names in this module to fixed integer IDs that Android calls such as
 * Context.getString, Resources.getString, TextView.setText(int) and Toast.makeText(Context, int,
 * int) accept in place of literal text. Every member is a public static final int with a literal
 * value, so nothing is computed at run time, no state changes and no call order applies. The class
 * is referenced as R$string. It has no members besides these constants, so no instance is ever
 * needed. No two constants shown here share a value, so a caller that branches on an ID can tell
 * every entry apart.
 */
package com.mm.android.blelockmodule;

/**
 * Generated string resource identifiers of this module.
 */
public final class R$string {

    /**
     * Being static final with a literal initializer, this is a compile-time constant. The compiler
     * copies 2131824734 into each class that reads it, so changing the number here does not reach
     * callers that are not recompiled along with it.
     */
    public static final int playback_cloud_add = 2131824734;

    public static final int playback_cloud_device_not_support = 2131824735;

    public static final int playback_cloud_max_day = 2131824736;

    public static final int playback_cloud_need = 2131824737;

    public static final int playback_cloud_no_video = 2131824738;

    /**
     * The value 2131824740 sits just after playback_cloud_no_video's 2131824738. In the entries
     * shown, a name that sorts later alphabetically carries a larger number, so numeric order
     * follows the names rather than the order of lines in this class.
     */
    public static final int playback_no_record = 2131824740;

    /**
     * Because these are constant expressions, they can serve as case labels in a switch over a
     * resource ID. The compiler rejects such a switch if two labels resolve to the same number,
     * which cannot happen among the distinct values here.
     */
    public static final int preview_refresh_fail = 2131824764;

    public static final int preview_share_close_failed = 2131824765;

    public static final int preview_share_effective_length = 2131824766;

    public static final int preview_share_facebook = 2131824767;

    public static final int preview_share_modify_time_rule = 2131824768;

    public static final int preview_share_moment = 2131824769;

    public static final int preview_share_shutdown = 2131824770;

    public static final int preview_share_shutdown_text = 2131824771;

    public static final int preview_share_time_config = 2131824772;

    public static final int preview_share_twitter = 2131824773;

    public static final int preview_subscription_fail = 2131824774;

    public static final int preview_subscription_success = 2131824775;

    public static final int preview_unsubscription_fail = 2131824776;

    public static final int preview_unsubscription_success = 2131824777;

    /**
     * Any of these IDs passed to Resources.getString returns the text for the device's current
     * configuration. The int stays the same across languages, and the text selected through it
     * changes with the locale.
     */
    public static final int register_confirm_password = 2131824812;

    public static final int register_email = 2131824814;

    public static final int register_email_code = 2131824815;

    public static final int register_input_phone_or_email = 2131824816;

    public static final int register_input_user_name = 2131824817;

    public static final int register_phone = 2131824818;

    public static final int register_select_country = 2131824819;

    /**
     * Handing an ID like 2131824833 to an API that expects a String is a mistake that still
     * compiles with string concatenation. It yields the digits themselves, not the resource text,
     * so text lookups must go through the int-taking overloads.
     */
    public static final int repeater_add_fail_alert_content = 2131824833;

    public static final int repeater_add_fail_title_password = 2131824834;

    /**
     * Toast.makeText accepts this ID directly as its text argument and resolves it through the
     * context's resources. No separate getString call is needed for a short message.
     */
    public static final int save_album_failed = 2131824846;

    public static final int save_album_success = 2131824847;

    /**
     * Resources.getString throws Resources.NotFoundException when the running package has no
     * string for the given ID. A stale copy of this value that was compiled into another class
     * would therefore fail at lookup time, not at compile time.
     */
    public static final int sensors_analytics_carrier = 2131824864;

    public static final int sensors_analytics_carrier1 = 2131824865;

    public static final int sensors_analytics_carrier2 = 2131824866;

    public static final int sensors_analytics_carrier_mobile = 2131824867;

    public static final int sensors_analytics_carrier_satellite = 2131824868;

    public static final int sensors_analytics_carrier_telecom = 2131824869;

    public static final int sensors_analytics_carrier_tietong = 2131824870;

    public static final int sensors_analytics_carrier_unicom = 2131824871;

    public static final int sensors_analytics_carrier_unknown = 2131824872;

    /**
     * Every value here is far from zero, and Android APIs treat zero as "no resource". Passing one
     * of these IDs is therefore never mistaken for an absent resource.
     */
    public static final int sensors_analytics_common_cancel = 2131824873;

    public static final int sensors_analytics_common_continue = 2131824874;

    public static final int sensors_analytics_common_no = 2131824875;

    public static final int sensors_analytics_common_ok = 2131824876;

    public static final int sensors_analytics_common_title = 2131824877;

    /**
     * Resources.getIdentifier called with this field's exact name, the type "string" and the
     * package name returns the same number as this field. It returns 0 when no resource has that
     * name, so callers that look up by name must check for 0 before use.
     */
    public static final int sensors_analytics_debug_and_track = 2131824878;

    public static final int sensors_analytics_debug_name_default = 2131824879;

    public static final int sensors_analytics_debug_name_only = 2131824880;

    public static final int sensors_analytics_debug_name_track = 2131824881;

    public static final int sensors_analytics_debug_only = 2131824882;

    public static final int sensors_analytics_debug_tip_off = 2131824883;

    public static final int sensors_analytics_debug_tip_only = 2131824884;

    public static final int sensors_analytics_debug_tip_track = 2131824885;

    public static final int sensors_analytics_debug_view_title = 2131824886;

    /**
     * 2131824887 lies below Integer.MAX_VALUE, 2147483647, so the value fits in a Java int without
     * wrapping. Like every other value in this class, it is positive.
     */
    public static final int sensors_analytics_encrypt_disable = 2131824887;

    public static final int sensors_analytics_encrypt_fail = 2131824888;

    public static final int sensors_analytics_encrypt_key_null = 2131824889;

    public static final int sensors_analytics_encrypt_pass = 2131824890;

    public static final int sensors_analytics_encrypt_verify_fail_type = 2131824891;

    public static final int sensors_analytics_encrypt_verify_fail_version = 2131824892;

    /**
     * The name of this field is what code refers to at compile time. Renaming it breaks every
     * caller that uses it, while the number may be reassigned without touching callers as long as
     * they are rebuilt.
     */
    public static final int sensors_analytics_heatmap = 2131824893;

    public static final int sensors_analytics_heatmap_dialog_error = 2131824894;

    public static final int sensors_analytics_heatmap_mobile_name = 2131824895;

    public static final int sensors_analytics_heatmap_network_fail = 2131824896;

    public static final int sensors_analytics_heatmap_sdk_fail = 2131824897;

    public static final int sensors_analytics_heatmap_wifi_name = 2131824898;

    public static final int sensors_analytics_popwindow_fail = 2131824899;

    /**
     * The entries from here through sensors_analytics_visual_wifi_name run 2131824900 to
     * 2131824935 with no number skipped. This matches the alphabetical ordering of their names.
     */
    public static final int sensors_analytics_remote_config = 2131824900;

    public static final int sensors_analytics_remote_fail = 2131824901;

    public static final int sensors_analytics_remote_other_error = 2131824902;

    public static final int sensors_analytics_remote_succeed = 2131824903;

    public static final int sensors_analytics_remote_tip_error_appid = 2131824904;

    public static final int sensors_analytics_remote_tip_error_disable_network = 2131824905;

    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131824906;

    public static final int sensors_analytics_remote_tip_error_network = 2131824907;

    public static final int sensors_analytics_remote_tip_error_os = 2131824908;

    public static final int sensors_analytics_remote_tip_error_project = 2131824909;

    public static final int sensors_analytics_remote_tip_error_qrcode = 2131824910;

    public static final int sensors_analytics_remote_version_error = 2131824911;

    public static final int sensors_analytics_remote_version_tip = 2131824912;

    /**
     * Integer IDs cost no lookup at the point of reference. Only the later getString call touches
     * the resource table, so reading this field is as cheap as reading a literal.
     */
    public static final int sensors_analytics_visual = 2131824913;

    public static final int sensors_analytics_visual_appid_error = 2131824914;

    public static final int sensors_analytics_visual_cache_error = 2131824915;

    public static final int sensors_analytics_visual_cache_no_property_error = 2131824916;

    public static final int sensors_analytics_visual_code_loading = 2131824917;

    public static final int sensors_analytics_visual_code_title = 2131824918;

    public static final int sensors_analytics_visual_config_error = 2131824919;

    public static final int sensors_analytics_visual_dialog_error = 2131824920;

    public static final int sensors_analytics_visual_event_error = 2131824921;

    public static final int sensors_analytics_visual_getProperty_error = 2131824922;

    public static final int sensors_analytics_visual_mobile_name = 2131824923;

    public static final int sensors_analytics_visual_network_fail = 2131824924;

    public static final int sensors_analytics_visual_other_error = 2131824925;

    public static final int sensors_analytics_visual_parseProperty_error = 2131824926;

    public static final int sensors_analytics_visual_property_error = 2131824927;

    public static final int sensors_analytics_visual_property_switch_error = 2131824928;

    public static final int sensors_analytics_visual_regex_error = 2131824929;

    /**
     * The names sensors_analytics_visual_sa_h5, _sa_h5_error and _sa_h5_error_link take
     * 2131824930, 2131824931 and 2131824932. Shorter prefixes sort first, which accounts for the
     * ascending numbers.
     */
    public static final int sensors_analytics_visual_sa_h5 = 2131824930;

    public static final int sensors_analytics_visual_sa_h5_error = 2131824931;

    public static final int sensors_analytics_visual_sa_h5_error_link = 2131824932;

    public static final int sensors_analytics_visual_sdk_fail = 2131824933;

    public static final int sensors_analytics_visual_switch_error = 2131824934;

    public static final int sensors_analytics_visual_wifi_name = 2131824935;

    /**
     * This group restarts at 2131824750, which is lower than the 2131824935 just above it. The
     * textual order of fields in this class carries no meaning, and code must not assume that a
     * later line has a larger value.
     */
    public static final int preview_hub_add_more_ipc = 2131824750;

    public static final int preview_hub_ap_guide = 2131824751;

    public static final int preview_hub_light_red = 2131824752;

    public static final int preview_hub_pair_distance = 2131824753;

    public static final int preview_hub_pair_num = 2131824754;

    public static final int preview_hub_pair_success_tip = 2131824755;

    public static final int preview_hub_pair_success_tip_2 = 2131824756;

    public static final int preview_hub_press_hub_wps = 2131824757;

    public static final int preview_hub_press_hub_wps_2 = 2131824758;

    public static final int preview_hub_press_ipc_wps = 2131824759;

    public static final int preview_hub_rematch = 2131824760;

    public static final int preview_hub_rematch_tip = 2131824761;

    public static final int preview_hub_repeat_add_text = 2131824762;

    public static final int preview_pair_ipc = 2131824763;

    /**
     * smart_rules_action_log through smart_rules_title run 2131824949 to 2131824985, one step
     * apart. The sequence follows their names in sorted order.
     */
    public static final int smart_rules_action_log = 2131824949;

    public static final int smart_rules_action_log_auto_fail = 2131824950;

    public static final int smart_rules_action_log_auto_suc = 2131824951;

    public static final int smart_rules_action_log_delete = 2131824952;

    public static final int smart_rules_action_log_group_control_fail = 2131824953;

    public static final int smart_rules_action_log_group_control_suc = 2131824954;

    public static final int smart_rules_action_log_manual_fail = 2131824955;

    public static final int smart_rules_action_log_manual_suc = 2131824956;

    public static final int smart_rules_action_log_no_logs = 2131824957;

    public static final int smart_rules_group_control = 2131824958;

    public static final int smart_rules_group_control_basement = 2131824959;

    public static final int smart_rules_group_control_bedroom = 2131824960;

    public static final int smart_rules_group_control_brightness = 2131824961;

    public static final int smart_rules_group_control_delete = 2131824962;

    public static final int smart_rules_group_control_device_limit = 2131824963;

    public static final int smart_rules_group_control_device_select_tip = 2131824964;

    public static final int smart_rules_group_control_dining_room = 2131824965;

    public static final int smart_rules_group_control_faq_1 = 2131824966;

    public static final int smart_rules_group_control_faq_2 = 2131824967;

    public static final int smart_rules_group_control_faq_3 = 2131824968;

    public static final int smart_rules_group_control_faq_4 = 2131824969;

    public static final int smart_rules_group_control_front_door = 2131824970;

    public static final int smart_rules_group_control_garage = 2131824971;

    public static final int smart_rules_group_control_learn_about_1 = 2131824972;

    public static final int smart_rules_group_control_learn_about_2 = 2131824973;

    public static final int smart_rules_group_control_learn_about_3 = 2131824974;

    public static final int smart_rules_group_control_learn_about_4 = 2131824975;

    public static final int smart_rules_group_control_learn_about_5 = 2131824976;

    public static final int smart_rules_group_control_limit = 2131824977;

    public static final int smart_rules_group_control_living_room = 2131824978;

    public static final int smart_rules_group_control_power = 2131824979;

    public static final int smart_rules_group_control_settings = 2131824980;

    public static final int smart_rules_group_control_settings_tip = 2131824981;

    public static final int smart_rules_group_control_warmth = 2131824982;

    public static final int smart_rules_no_group = 2131824983;

    public static final int smart_rules_page_refresh = 2131824984;

    public static final int smart_rules_title = 2131824985;

    /**
     * smart_scene takes 2131824986. It precedes every smart_scene_ name because a shorter name
     * that is a prefix of another sorts before it.
     */
    public static final int smart_scene = 2131824986;

    public static final int smart_scene_action_dnd_off = 2131824987;

    public static final int smart_scene_action_dnd_on = 2131824988;

    public static final int smart_scene_action_motion_detect_off = 2131824989;

    public static final int smart_scene_action_motion_detect_on = 2131824990;

    public static final int smart_scene_action_motion_pir_off = 2131824991;

    public static final int smart_scene_action_motion_pir_on = 2131824992;

    public static final int smart_scene_action_motion_privacy_off = 2131824993;

    public static final int smart_scene_action_motion_privacy_on = 2131824994;

    public static final int smart_scene_action_notification_off = 2131824995;

    public static final int smart_scene_action_notification_on = 2131824996;

    public static final int smart_scene_action_recordvideo = 2131824997;

    public static final int smart_scene_action_siren = 2131824998;

    public static final int smart_scene_add_action = 2131824999;

    /**
     * The jump from 2131824999 on the line above to 2131825002 here still follows the same
     * ascending pattern. The numbers keep increasing across the change in their leading digits.
     */
    public static final int smart_scene_add_conditions_at_sunrise = 2131825002;

    public static final int smart_scene_add_conditions_at_sunset = 2131825003;

    public static final int smart_scene_add_conditions_before_sunrise_hour = 2131825006;

    public static final int smart_scene_add_conditions_before_sunrise_minute = 2131825007;

    public static final int smart_scene_add_conditions_before_sunset_hour = 2131825008;

    public static final int smart_scene_add_conditions_before_sunset_minute = 2131825009;

    public static final int smart_scene_add_conditions_tips = 2131825010;

    public static final int smart_scene_add_conditions_weather_change = 2131825011;

    public static final int smart_scene_add_conditions_weather_change_eg = 2131825012;

    public static final int smart_scene_add_conditions_weather_change_higher = 2131825013;

    public static final int smart_scene_add_conditions_weather_change_location = 2131825014;

    public static final int smart_scene_add_conditions_weather_change_lower = 2131825015;

    public static final int smart_scene_add_conditions_weather_change_sun = 2131825016;

    public static final int smart_scene_add_conditions_weather_change_sunrise = 2131825017;

    public static final int smart_scene_add_conditions_weather_change_sunset = 2131825018;

    public static final int smart_scene_add_conditions_weather_change_weather = 2131825019;

    public static final int smart_scene_add_conditions_weather_change_wind = 2131825020;

    /**
     * The name "smart_scene_add_conditionsafter_sunrise_hour" takes 2131825021, after
     * weather_change_wind at 2131825020. It sorts there because the underscore after "conditions"
     * compares lower than the letter "a".
     */
    public static final int smart_scene_add_conditionsafter_sunrise_hour = 2131825021;

    public static final int smart_scene_add_conditionsafter_sunrise_minute = 2131825022;

    public static final int smart_scene_add_conditionsafter_sunset_hour = 2131825023;

    public static final int smart_scene_add_conditionsafter_sunset_minute = 2131825024;

    public static final int smart_scene_add_schedule = 2131825025;

    public static final int smart_scene_announcement_content_title = 2131825026;

    public static final int smart_scene_announcement_section_how_to_create = 2131825027;

    /**
     * At 2131824666, this is the smallest value in the class although it appears after 2131825027.
     * Lookups are by value, so placement in the file has no effect on which text is returned.
     */
    public static final int play_multiple_views_release_delete_view = 2131824666;

    public static final int play_multiple_views_resolution_icon = 2131824667;

    public static final int play_multiple_views_select_channels = 2131824668;

    public static final int play_multiple_views_set_group = 2131824669;

    public static final int play_multiple_views_title = 2131824670;

    public static final int play_multiple_views_total_view = 2131824671;

    public static final int play_multiple_views_unavailable_channels = 2131824672;

    public static final int play_multiple_views_unmute_icon = 2131824673;

    public static final int play_multiple_views_unstable_network = 2131824674;

    public static final int play_multiple_views_zoom_icon = 2131824675;

    public static final int play_panorama_reset = 2131824676;

    public static final int play_picture_making = 2131824677;

    public static final int play_query_local_record_failed = 2131824678;

    public static final int play_record_download_record = 2131824679;

    public static final int play_record_is_open_cloud_while_not_store_record = 2131824680;

    public static final int play_record_no_drag_while_recordings = 2131824681;

    public static final int play_record_no_record = 2131824682;

    public static final int play_record_no_record_and_try_again = 2131824683;

    public static final int play_record_share_download_first = 2131824684;

    public static final int play_sd_card_video_button = 2131824685;

    /**
     * The quick_response_ values 2131824802 to 2131824806 appear between play_ entries but belong
     * after pull_to_refresh_release_label's 2131824800 by name. They are placed here in the file
     * only.
     */
    public static final int quick_response_complete_hint = 2131824802;

    public static final int quick_response_not_save_hint = 2131824803;

    public static final int quick_response_press_hint = 2131824804;

    public static final int quick_response_press_start_hint = 2131824805;

    public static final int quick_response_release_stop_hint = 2131824806;

    /**
     * The value 2131824687 follows play_sd_card_video_button's 2131824685. Both are play_ names,
     * so ascending name order again matches ascending value.
     */
    public static final int play_switch_resolution_suc = 2131824687;

    public static final int play_tab_history = 2131824688;

    public static final int play_tab_live = 2131824689;

    public static final int play_tab_message = 2131824690;

    public static final int play_tab_view_live = 2131824691;

    public static final int play_tab_vip = 2131824692;

    public static final int play_talk_key_error = 2131824693;

    public static final int play_think_it_no_right_place = 2131824694;

    public static final int play_video_position_no_video_toast = 2131824695;

    public static final int play_video_vip_already_expired = 2131824696;

    public static final int play_video_vip_device_offline_tips = 2131824697;

    public static final int play_video_vip_no_cloud_video = 2131824698;

    public static final int play_video_vip_no_cloud_video_subscribe_tips = 2131824699;

    public static final int play_video_vip_no_cloud_video_subscribe_tips_2 = 2131824700;

    public static final int play_video_vip_no_sd_card = 2131824701;

    public static final int play_video_vip_rener_button = 2131824702;

    public static final int play_video_vip_suspend_recording_and_storage = 2131824703;

    /**
     * Three names share the prefix play_vip_daily_quick_review and take 2131824704, 2131824705 and
     * 2131824706. The bare prefix comes first, then _details, then _no_events.
     */
    public static final int play_vip_daily_quick_review = 2131824704;

    public static final int play_vip_daily_quick_review_details = 2131824705;

    public static final int play_vip_daily_quick_review_no_events = 2131824706;

    public static final int play_vip_expire_soon = 2131824707;

    public static final int play_vip_security_report_human = 2131824708;

    public static final int play_vip_view_whole_video = 2131824709;

    public static final int play_vlog_album = 2131824710;

    public static final int play_vlog_album_faq_how_to_start = 2131824711;

    public static final int play_vlog_album_faq_start_suc = 2131824712;

    public static final int play_vlog_album_faq_start_vlog = 2131824713;

    public static final int play_vlog_album_faq_tips = 2131824714;

    public static final int play_vlog_album_faq_tips_1 = 2131824715;

    public static final int play_vlog_album_faq_tips_2 = 2131824716;

    public static final int play_vlog_album_faq_title = 2131824717;

    public static final int play_vlog_album_faq_two_method = 2131824718;

    public static final int play_vlog_album_faq_two_method_1 = 2131824719;

    public static final int play_vlog_album_faq_two_method_2 = 2131824720;

    public static final int play_vlog_album_no_logs = 2131824721;

    /**
     * play_vlog_mode at 2131824722 comes before the longer play_vlog_mode_ names that follow it. A
     * name that is a prefix of another carries the smaller number.
     */
    public static final int play_vlog_mode = 2131824722;

    public static final int play_vlog_mode_end_log_fail_toast = 2131824723;

    public static final int play_vlog_mode_end_log_suc_toast = 2131824724;

    public static final int play_vlog_mode_end_vlog_popup_1 = 2131824725;

    public static final int play_vlog_mode_end_vlog_popup_2 = 2131824726;

    public static final int play_vlog_mode_end_vlog_popup_3 = 2131824727;

    public static final int play_vlog_mode_start_log_button = 2131824728;

    public static final int play_vlog_mode_start_log_fail_toast = 2131824729;

    public static final int play_vlog_mode_start_log_popup_1 = 2131824730;

    public static final int play_vlog_mode_start_log_popup_2 = 2131824731;

    public static final int play_vlog_mode_start_log_suc_toast = 2131824732;

    public static final int play_vlog_mode_view_vlog_popup = 2131824733;

    /**
     * playback_pwd_error_try_again is 2131824741, one above playback_no_record's 2131824740. The
     * two sit far apart in this file but next to each other by value.
     */
    public static final int playback_pwd_error_try_again = 2131824741;

    public static final int playback_pwd_hint = 2131824742;

    public static final int playback_pwd_info_tips = 2131824743;

    public static final int playback_tab_time_line = 2131824744;

    public static final int please_input_sence_name = 2131824745;

    public static final int please_select_device = 2131824746;

    public static final int please_select_slot = 2131824747;

    public static final int please_selected_area = 2131824748;

    public static final int plz_verify_touch_id = 2131824749;

    /**
     * privacy_mode and privacy_mode_hint hold 2131824779 and 2131824780. A text view that switches
     * between them passes whichever int matches its state to setText, and no string is held in
     * this class.
     */
    public static final int privacy_mode = 2131824779;

    public static final int privacy_mode_hint = 2131824780;

    public static final int protect_data_change_default_password = 2131824783;

    public static final int protection_plan_setting_has_duplicate_plan = 2131824784;

    public static final int protection_plan_setting_max_six_pieces = 2131824785;

    public static final int protection_plan_setting_surpass_six = 2131824786;

    /**
     * The pull_to_refresh_ constants fill 2131824787 through 2131824800 without a skip. Each name
     * in that run sorts after the one before it.
     */
    public static final int pull_to_refresh_footer_loading = 2131824787;

    public static final int pull_to_refresh_footer_no_more_data = 2131824788;

    public static final int pull_to_refresh_footer_pull = 2131824789;

    public static final int pull_to_refresh_footer_pull_release = 2131824790;

    public static final int pull_to_refresh_from_bottom_pull_label = 2131824791;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131824792;

    public static final int pull_to_refresh_from_bottom_release_label = 2131824793;

    public static final int pull_to_refresh_header_last_time = 2131824794;

    public static final int pull_to_refresh_header_loading = 2131824795;

    public static final int pull_to_refresh_header_pull = 2131824796;

    public static final int pull_to_refresh_header_pull_release = 2131824797;

    public static final int pull_to_refresh_pull_label = 2131824798;

    public static final int pull_to_refresh_refreshing_label = 2131824799;

    public static final int pull_to_refresh_release_label = 2131824800;

    public static final int push_linkage_device_video_view = 2131824801;

    /**
     * A bare word such as "recommended" gets 2131824809, between push_linkage_device_video_view's
     * 2131824801 and redo_toast_prompt's 2131824811. This placement is consistent with
     * alphabetical ordering.
     */
    public static final int recommended = 2131824809;

    public static final int record_sucess_tip = 2131824810;

    public static final int redo_toast_prompt = 2131824811;

    public static final int register_easy4ip_guide = 2131824813;

    public static final int register_start = 2131824820;

    public static final int register_subcribe_newsletter_content_one = 2131824821;

    public static final int register_subcribe_newsletter_content_two = 2131824822;

    public static final int register_subcribe_newsletter_limitactivities = 2131824823;

    public static final int register_subcribe_newsletter_notnow = 2131824824;

    public static final int register_subcribe_newsletter_subscribe = 2131824825;

    public static final int register_subcribe_newsletter_subscribe_fail = 2131824826;

    public static final int register_subcribe_newsletter_subscribe_success = 2131824827;

    public static final int register_subcribe_newsletter_title = 2131824828;

    public static final int register_user_exists = 2131824829;

    public static final int register_verification_goto_login = 2131824830;

    public static final int register_verification_has_registered = 2131824831;

    public static final int remind_open_device_alarm_messages = 2131824832;

    public static final int request_sent = 2131824835;

    public static final int resend = 2131824836;

    public static final int restart_device = 2131824837;

    public static final int restore_default_password_method = 2131824838;

    /**
     * The identifier rmb, with value 2131824840, must be used exactly as written. The field name
     * is the only handle code has on this entry.
     */
    public static final int rmb = 2131824840;

    public static final int robot_cleaning_record_anywhere = 2131824842;

    public static final int robot_cleaning_record_fixed_point = 2131824843;

    public static final int robot_cleaning_record_other = 2131824844;

    /**
     * Field names are matched character for character, so
     * "samrt_action_camera_link_no_more_device" must be written with this exact spelling. A caller
     * that spells it differently fails to compile.
     */
    public static final int samrt_action_camera_link_no_more_device = 2131824845;

    public static final int scan_code_falshlight_off = 2131824848;

    public static final int scan_code_falshlight_on = 2131824849;

    public static final int scenes_added = 2131824851;

    public static final int sd_card_format = 2131824853;

    public static final int sd_card_format_dialog_tip = 2131824854;

    public static final int sd_card_free = 2131824855;

    public static final int search_menu_title = 2131824857;

    public static final int searching_device_tip = 2131824858;

    public static final int select_device_condition = 2131824860;

    public static final int send_email = 2131824861;

    public static final int send_email_failed = 2131824862;

    public static final int send_email_success = 2131824863;

    /**
     * The value 2131824936 directly follows sensors_analytics_visual_wifi_name's 2131824935,
     * although the two fields sit hundreds of lines apart. This is another case where file order
     * and value order differ.
     */
    public static final int setting_linkage_view = 2131824936;

    public static final int settings_alarm_local = 2131824937;

    public static final int share_link_success_copy = 2131824939;

    public static final int share_locked = 2131824940;

    public static final int share_message = 2131824941;

    public static final int share_success = 2131824942;

    public static final int share_video = 2131824943;

    public static final int shared_by_xx = 2131824944;

    public static final int shared_device = 2131824945;

    public static final int shared_device_cannot_access_details = 2131824946;

    public static final int signal_strength = 2131824947;

    /**
     * The last field holds 2131824948, not the largest value in the class, which is
     * smart_scene_announcement_section_how_to_create at 2131825027. Code needing a range of IDs
     * cannot take the first and last lines as its bounds.
     */
    public static final int smart_cruise_hint = 2131824948;
}
