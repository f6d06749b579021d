/*
 * Maps names to fixed int ids for string resources of the Android app, so code can ask the
 * platform for a localized text by number instead of by literal. The class holds only public
 * static final int constants, with no methods and no state that changes. Callers read a field and
 * pass its value to an Android call that takes a string resource id, such as Context.getString or
 * TextView.setText. Values climb strictly from the first field to the last, so no two names share
 * an id.
 */
package com.mm.android.mine;

/**
 * The class is final and holds only static members, so it is never extended or instantiated for
 * its data. Every field is a constant variable in Java terms, so a class that reads one copies the
 * number into itself when it is built. Editing a value here only reaches callers that are rebuilt
 * afterwards. Because each value is a constant expression, any field can serve as a case label in
 * a switch over resource ids, and such a switch would not build if two labels held the same
 * number.
 */
public final class R$string {

	
	/**
	 * These two neighbours, 2131824785 and 2131824786, differ by one, which is the step between
	 * most adjacent entries in this class. The exceptions are gaps where numbers have no field at
	 * all.
	 */
	public final static int protection_plan_setting_max_six_pieces = 2131824785;
	public final static int protection_plan_setting_surpass_six  = 2131824786;

	/**
	 * The pull_to_refresh entries from here down form one unbroken run from 2131824787 through
	 * 2131824800, fourteen values in all. The header, footer, from_bottom and plain
	 * pull/refreshing/release labels are separate ids, and each is looked up on its own.
	 */
	public final static int pull_to_refresh_footer_loading = 2131824787;

	public final static int pull_to_refresh_footer_no_more_data = 2131824788;

	public final static int pull_to_refresh_footer_pull = 2131824789;

	public final static int pull_to_refresh_footer_pull_release = 2131824790;

	public final static int pull_to_refresh_from_bottom_pull_label = 2131824791;

	public final static int pull_to_refresh_from_bottom_refreshing_label = 2131824792;

	public final static int pull_to_refresh_from_bottom_release_label = 2131824793;

	public final static int pull_to_refresh_header_last_time = 2131824794;

	public final static int pull_to_refresh_header_loading = 2131824795;

	public final static int pull_to_refresh_header_pull = 2131824796;

	public final static int pull_to_refresh_header_pull_release = 2131824797;

	public final static int pull_to_refresh_pull_label = 2131824798;

	public final static int pull_to_refresh_refreshing_label = 2131824799;

	public final static int pull_to_refresh_release_label = 2131824800;

	public final static int push_linkage_device_video_view = 2131824801;

	public final static int quick_response_complete_hint = 2131824802;
	public final static int quick_response_not_save_hint = 2131824803;

	public final static int quick_response_press_hint  = 2131824804;
	public final static int quick_response_press_start_hint = 2131824805;

	public final static int quick_response_release_stop_hint = 2131824806;

	/**
	 * The ids jump from 2131824806 straight to 2131824809 here, so 2131824807 and 2131824808 have
	 * no field in this class. Code must not compute an id by adding an offset to a neighbour's
	 * value, because that arithmetic can land on a number that no field here names.
	 */
	public final static int recommended = 2131824809;

	public final static int record_sucess_tip = 2131824810;

	public final static int redo_toast_prompt = 2131824811;

	public final static int register_confirm_password = 2131824812;

	public final static int register_easy4ip_guide  = 2131824813;

	public final static int register_email = 2131824814;

	public final static int register_email_code = 2131824815;

	public final static int register_input_phone_or_email = 2131824816;

	public final static int register_input_user_name   = 2131824817;

	public final static int register_phone   = 2131824818;

	public final static int register_select_country   = 2131824819;

	public final static int register_start = 2131824820;
	/**
	 * Fields such as register_subcribe_newsletter_* are reached only by their exact identifier.
	 * Renaming one here without renaming every use breaks each reference to it, and the id itself
	 * stays the same whatever the name is.
	 */
	public final static int register_subcribe_newsletter_content_one   = 2131824821;

	public final static int register_subcribe_newsletter_content_two  = 2131824822;

	public final static int register_subcribe_newsletter_limitactivities    = 2131824823;

	public final static int register_subcribe_newsletter_notnow    = 2131824824;

	public final static int register_subcribe_newsletter_subscribe    = 2131824825;

	public final static int register_subcribe_newsletter_subscribe_fail    = 2131824826;

	public final static int register_subcribe_newsletter_subscribe_success    = 2131824827;

	public final static int register_subcribe_newsletter_title    = 2131824828;

	public final static int register_user_exists   = 2131824829;

	public final static int register_verification_goto_login   = 2131824830;

	public final static int register_verification_has_registered   = 2131824831;
	public final static int remind_open_device_alarm_messages  = 2131824832;

	public final static int repeater_add_fail_alert_content  = 2131824833;

	public final static int repeater_add_fail_title_password  = 2131824834;

	public final static int request_sent  = 2131824835;
	public final static int resend  = 2131824836;

	public final static int restart_device  = 2131824837;

	public final static int restore_default_password_method  = 2131824838;

	/**
	 * 2131824839 and 2131824841 have no field, so rmb sits two above
	 * restore_default_password_method and two below robot_cleaning_record_anywhere.
	 */
	public final static int rmb   = 2131824840;
	public final static int robot_cleaning_record_anywhere  = 2131824842;

	public final static int robot_cleaning_record_fixed_point  = 2131824843;

	public final static int robot_cleaning_record_other  = 2131824844;

	/**
	 * The name begins samrt_, not smart_, so this field sorts and lives apart from the smart_*
	 * entries further down. Code must spell it exactly as declared.
	 */
	public final static int samrt_action_camera_link_no_more_device  = 2131824845;

	public final static int save_album_failed  = 2131824846;

	public final static int save_album_success  = 2131824847;

	/**
	 * The flashlight texts come as an off/on pair, with off at 2131824848 one below on at
	 * 2131824849. A caller chooses between the two fields by state; neither id is derived from the
	 * other.
	 */
	public final static int scan_code_falshlight_off  = 2131824848;

	public final static int scan_code_falshlight_on  = 2131824849;

	/**
	 * The run breaks several times in this stretch. 2131824850, 2131824852, 2131824856 and
	 * 2131824859 are all skipped between scenes_added and select_device_condition, so the ids here
	 * are not contiguous even though the fields sit side by side.
	 */
	public final static int scenes_added  = 2131824851;
	public final static int sd_card_format  = 2131824853;
	public final static int sd_card_format_dialog_tip  = 2131824854;

	public final static int sd_card_free  = 2131824855;

	public final static int search_menu_title  = 2131824857;

	public final static int searching_device_tip  = 2131824858;

	public final static int select_device_condition  = 2131824860;

	public final static int send_email  = 2131824861;

	public final static int send_email_failed  = 2131824862;

	public final static int send_email_success  = 2131824863;
	/**
	 * The sensors_analytics_* block, from carrier here through visual_wifi_name, runs unbroken
	 * from 2131824864 to 2131824935. carrier, carrier1 and carrier2 are three separate ids
	 * (2131824864, 2131824865, 2131824866). A numeric suffix in a name is part of the name only;
	 * it does not index into the other entries.
	 */
	public final static int sensors_analytics_carrier  = 2131824864;
	public final static int sensors_analytics_carrier1  = 2131824865;
	public final static int sensors_analytics_carrier2  = 2131824866;

	public final static int sensors_analytics_carrier_mobile  = 2131824867;

	public final static int sensors_analytics_carrier_satellite  = 2131824868;

	public final static int sensors_analytics_carrier_telecom  = 2131824869;

	public final static int sensors_analytics_carrier_tietong  = 2131824870;

	public final static int sensors_analytics_carrier_unicom  = 2131824871;

	public final static int sensors_analytics_carrier_unknown  = 2131824872;

	public final static int sensors_analytics_common_cancel  = 2131824873;

	public final static int sensors_analytics_common_continue  = 2131824874;

	public final static int sensors_analytics_common_no  = 2131824875;

	public final static int sensors_analytics_common_ok  = 2131824876;

	public final static int sensors_analytics_common_title  = 2131824877;

	public final static int sensors_analytics_debug_and_track  = 2131824878;

	public final static int sensors_analytics_debug_name_default  = 2131824879;

	public final static int sensors_analytics_debug_name_only  = 2131824880;

	public final static int sensors_analytics_debug_name_track  = 2131824881;

	public final static int sensors_analytics_debug_only  = 2131824882;

	/**
	 * The three debug tips, off, only and track, are consecutive at 2131824883 to 2131824885. They
	 * are still distinct constants, so each must be referenced by name.
	 */
	public final static int sensors_analytics_debug_tip_off  = 2131824883;

	public final static int sensors_analytics_debug_tip_only  = 2131824884;

	public final static int sensors_analytics_debug_tip_track  = 2131824885;

	public final static int sensors_analytics_debug_view_title  = 2131824886;

	public final static int sensors_analytics_encrypt_disable  = 2131824887;
	public final static int sensors_analytics_encrypt_fail  = 2131824888;

	public final static int sensors_analytics_encrypt_key_null  = 2131824889;

	public final static int sensors_analytics_encrypt_pass  = 2131824890;
	public final static int sensors_analytics_encrypt_verify_fail_type  = 2131824891;

	public final static int sensors_analytics_encrypt_verify_fail_version  = 2131824892;

	public final static int sensors_analytics_heatmap  = 2131824893;
	public final static int sensors_analytics_heatmap_dialog_error  = 2131824894;

	public final static int sensors_analytics_heatmap_mobile_name  = 2131824895;

	public final static int sensors_analytics_heatmap_network_fail  = 2131824896;

	public final static int sensors_analytics_heatmap_sdk_fail  = 2131824897;

	public final static int sensors_analytics_heatmap_wifi_name  = 2131824898;

	public final static int sensors_analytics_popwindow_fail  = 2131824899;

	public final static int sensors_analytics_remote_config  = 2131824900;
	public final static int sensors_analytics_remote_fail  = 2131824901;

	public final static int sensors_analytics_remote_other_error  = 2131824902;

	public final static int sensors_analytics_remote_succeed  = 2131824903;

	public final static int sensors_analytics_remote_tip_error_appid  = 2131824904;

	public final static int sensors_analytics_remote_tip_error_disable_network  = 2131824905;

	public final static int sensors_analytics_remote_tip_error_disable_remote  = 2131824906;

	public final static int sensors_analytics_remote_tip_error_network  = 2131824907;

	public final static int sensors_analytics_remote_tip_error_os  = 2131824908;

	public final static int sensors_analytics_remote_tip_error_project  = 2131824909;

	public final static int sensors_analytics_remote_tip_error_qrcode  = 2131824910;

	public final static int sensors_analytics_remote_version_error  = 2131824911;

	public final static int sensors_analytics_remote_version_tip  = 2131824912;

	public final static int sensors_analytics_visual  = 2131824913;
	public final static int sensors_analytics_visual_appid_error  = 2131824914;

	public final static int sensors_analytics_visual_cache_error  = 2131824915;

	public final static int sensors_analytics_visual_cache_no_property_error  = 2131824916;

	public final static int sensors_analytics_visual_code_loading  = 2131824917;

	public final static int sensors_analytics_visual_code_title  = 2131824918;

	public final static int sensors_analytics_visual_config_error  = 2131824919;

	public final static int sensors_analytics_visual_dialog_error  = 2131824920;

	public final static int sensors_analytics_visual_event_error  = 2131824921;

	public final static int sensors_analytics_visual_getProperty_error  = 2131824922;

	public final static int sensors_analytics_visual_mobile_name  = 2131824923;

	public final static int sensors_analytics_visual_network_fail  = 2131824924;

	public final static int sensors_analytics_visual_other_error  = 2131824925;

	public final static int sensors_analytics_visual_parseProperty_error  = 2131824926;

	public final static int sensors_analytics_visual_property_error  = 2131824927;

	public final static int sensors_analytics_visual_property_switch_error  = 2131824928;

	public final static int sensors_analytics_visual_regex_error  = 2131824929;

	public final static int sensors_analytics_visual_sa_h5  = 2131824930;

	public final static int sensors_analytics_visual_sa_h5_error  = 2131824931;

	public final static int sensors_analytics_visual_sa_h5_error_link  = 2131824932;

	public final static int sensors_analytics_visual_sdk_fail  = 2131824933;

	public final static int sensors_analytics_visual_switch_error  = 2131824934;

	public final static int sensors_analytics_visual_wifi_name  = 2131824935;

	/**
	 * setting_linkage_view (2131824936) and settings_alarm_local (2131824937) differ in name only
	 * by the trailing s on setting. They are separate fields, and using one where the other was
	 * meant gives a different text with no error.
	 */
	public final static int setting_linkage_view  = 2131824936;

	public final static int settings_alarm_local  = 2131824937;

	/**
	 * 2131824938 has no field, so share_link_success_copy is two above settings_alarm_local. From
	 * here the ids climb by exactly one per field, with no further gap, through
	 * smart_scene_add_action at 2131824999, a run of 61 values.
	 */
	public final static int share_link_success_copy  = 2131824939;

	public final static int share_locked  = 2131824940;

	public final static int share_message  = 2131824941;

	public final static int share_success  = 2131824942;

	public final static int share_video  = 2131824943;

	public final static int shared_by_xx  = 2131824944;

	public final static int shared_device  = 2131824945;

	public final static int shared_device_cannot_access_details  = 2131824946;

	public final static int signal_strength  = 2131824947;

	public final static int smart_cruise_hint  = 2131824948;

	/**
	 * Success and failure texts come as separate adjacent ids, for example auto_fail at 2131824950
	 * and auto_suc at 2131824951. The same holds for group_control_fail and _suc and for
	 * manual_fail and _suc. Code must pick the field by outcome, because this class defines no
	 * rule that leads from one id to the other.
	 */
	public final static int smart_rules_action_log  = 2131824949;
	public final static int smart_rules_action_log_auto_fail  = 2131824950;

	public final static int smart_rules_action_log_auto_suc  = 2131824951;

	public final static int smart_rules_action_log_delete  = 2131824952;

	public final static int smart_rules_action_log_group_control_fail  = 2131824953;

	public final static int smart_rules_action_log_group_control_suc  = 2131824954;

	public final static int smart_rules_action_log_manual_fail  = 2131824955;

	public final static int smart_rules_action_log_manual_suc  = 2131824956;

	public final static int smart_rules_action_log_no_logs  = 2131824957;
	public final static int smart_rules_group_control  = 2131824958;

	/**
	 * The room labels basement, bedroom, dining_room, front_door, garage and living_room are
	 * interleaved with unrelated entries such as brightness, delete and faq_*. Their ids therefore
	 * do not form a range. Code that lists rooms needs its own array of these fields rather than a
	 * loop over a span of ids.
	 */
	public final static int smart_rules_group_control_basement  = 2131824959;

	public final static int smart_rules_group_control_bedroom  = 2131824960;

	public final static int smart_rules_group_control_brightness  = 2131824961;

	public final static int smart_rules_group_control_delete  = 2131824962;

	public final static int smart_rules_group_control_device_limit  = 2131824963;

	public final static int smart_rules_group_control_device_select_tip  = 2131824964;

	public final static int smart_rules_group_control_dining_room  = 2131824965;

	/**
	 * faq_1 to faq_4 sit at 2131824966 to 2131824969 with nothing in between. Nothing in this
	 * class ties them together beyond that spacing, so an expression like faq_1 + i for i from 0
	 * to 3 holds only as long as the four values stay adjacent.
	 */
	public final static int smart_rules_group_control_faq_1  = 2131824966;

	public final static int smart_rules_group_control_faq_2  = 2131824967;

	public final static int smart_rules_group_control_faq_3  = 2131824968;

	public final static int smart_rules_group_control_faq_4  = 2131824969;

	public final static int smart_rules_group_control_front_door  = 2131824970;

	public final static int smart_rules_group_control_garage  = 2131824971;

	/**
	 * learn_about_1 through learn_about_5 likewise occupy the five adjacent ids 2131824972 to
	 * 2131824976. faq_4 and the room and limit entries lie outside that span.
	 */
	public final static int smart_rules_group_control_learn_about_1  = 2131824972;

	public final static int smart_rules_group_control_learn_about_2  = 2131824973;

	public final static int smart_rules_group_control_learn_about_3  = 2131824974;

	public final static int smart_rules_group_control_learn_about_4  = 2131824975;

	public final static int smart_rules_group_control_learn_about_5  = 2131824976;

	public final static int smart_rules_group_control_limit  = 2131824977;

	public final static int smart_rules_group_control_living_room  = 2131824978;

	public final static int smart_rules_group_control_power  = 2131824979;

	public final static int smart_rules_group_control_settings  = 2131824980;

	public final static int smart_rules_group_control_settings_tip  = 2131824981;

	public final static int smart_rules_group_control_warmth  = 2131824982;

	public final static int smart_rules_no_group  = 2131824983;

	public final static int smart_rules_page_refresh  = 2131824984;

	public final static int smart_rules_title  = 2131824985;

	public final static int smart_scene  = 2131824986;
	/**
	 * Action texts come in off/on pairs for dnd, motion_detect, motion_pir, motion_privacy and
	 * notification. In each of the five pairs, off is exactly one below on, for example dnd_off at
	 * 2131824987 and dnd_on at 2131824988, and motion_privacy_off at 2131824993 and
	 * motion_privacy_on at 2131824994.
	 */
	public final static int smart_scene_action_dnd_off  = 2131824987;

	public final static int smart_scene_action_dnd_on  = 2131824988;

	public final static int smart_scene_action_motion_detect_off  = 2131824989;

	public final static int smart_scene_action_motion_detect_on  = 2131824990;

	public final static int smart_scene_action_motion_pir_off  = 2131824991;

	public final static int smart_scene_action_motion_pir_on  = 2131824992;

	public final static int smart_scene_action_motion_privacy_off  = 2131824993;

	public final static int smart_scene_action_motion_privacy_on  = 2131824994;

	public final static int smart_scene_action_notification_off  = 2131824995;

	public final static int smart_scene_action_notification_on  = 2131824996;

	public final static int smart_scene_action_recordvideo  = 2131824997;

	public final static int smart_scene_action_siren  = 2131824998;

	public final static int smart_scene_add_action  = 2131824999;

	/**
	 * The ids jump from 2131824999 to 2131825002 here, and again from 2131825003 to 2131825006
	 * after at_sunset. The four numbers 2131825000, 2131825001, 2131825004 and 2131825005 have no
	 * field in this class.
	 */
	public final static int smart_scene_add_conditions_at_sunrise  = 2131825002;

	public final static int smart_scene_add_conditions_at_sunset  = 2131825003;

	/**
	 * The before_* conditions come as hour/minute pairs, hour first: before_sunrise_hour at
	 * 2131825006 with minute at 2131825007, and before_sunset_hour at 2131825008 with minute at
	 * 2131825009.
	 */
	public final static int smart_scene_add_conditions_before_sunrise_hour  = 2131825006;

	public final static int smart_scene_add_conditions_before_sunrise_minute  = 2131825007;

	public final static int smart_scene_add_conditions_before_sunset_hour  = 2131825008;

	public final static int smart_scene_add_conditions_before_sunset_minute  = 2131825009;

	public final static int smart_scene_add_conditions_tips  = 2131825010;

	/**
	 * weather_change and its nine suffixed variants (eg, higher, location, lower, sun, sunrise,
	 * sunset, weather, wind) fill 2131825011 to 2131825020 in one unbroken run. higher and lower
	 * are not adjacent: location lies between them at 2131825014.
	 */
	public final static int smart_scene_add_conditions_weather_change  = 2131825011;

	public final static int smart_scene_add_conditions_weather_change_eg  = 2131825012;

	public final static int smart_scene_add_conditions_weather_change_higher  = 2131825013;

	public final static int smart_scene_add_conditions_weather_change_location  = 2131825014;

	public final static int smart_scene_add_conditions_weather_change_lower  = 2131825015;

	public final static int smart_scene_add_conditions_weather_change_sun  = 2131825016;

	public final static int smart_scene_add_conditions_weather_change_sunrise  = 2131825017;

	public final static int smart_scene_add_conditions_weather_change_sunset  = 2131825018;

	public final static int smart_scene_add_conditions_weather_change_weather  = 2131825019;

	public final static int smart_scene_add_conditions_weather_change_wind  = 2131825020;

	/**
	 * These four names use conditionsafter with no underscore, and code must refer to them exactly
	 * so. Their ids, 2131825021 to 2131825024, keep the same hour-then-minute order as the
	 * before_* group but are not next to it.
	 */
	public final static int smart_scene_add_conditionsafter_sunrise_hour  = 2131825021;

	public final static int smart_scene_add_conditionsafter_sunrise_minute  = 2131825022;

	public final static int smart_scene_add_conditionsafter_sunset_hour  = 2131825023;

	public final static int smart_scene_add_conditionsafter_sunset_minute  = 2131825024;

	public final static int smart_scene_add_schedule  = 2131825025;

	public final static int smart_scene_announcement_content_title  = 2131825026;

	public final static int smart_scene_announcement_section_how_to_create  = 2131825027;

	public final static int smart_scene_announcement_section_how_to_enable  = 2131825028;

	public final static int smart_scene_announcement_section_what_is_smart_scene  = 2131825029;

	public final static int smart_scene_announcement_title  = 2131825030;

	public final static int smart_scene_arrived  = 2131825031;

	public final static int smart_scene_away  = 2131825032;

	public final static int smart_scene_bulb_turn_off  = 2131825033;

	public final static int smart_scene_bulb_turn_on  = 2131825034;

	public final static int smart_scene_click_start_action  = 2131825035;

	public final static int smart_scene_condition_device_remove  = 2131825036;

	public final static int smart_scene_condition_door_close  = 2131825037;

	public final static int smart_scene_condition_door_open  = 2131825038;

	public final static int smart_scene_condition_emergency_button  = 2131825039;

	public final static int smart_scene_condition_flood_alarm  = 2131825040;

	public final static int smart_scene_condition_gas_alarm  = 2131825041;

	public final static int smart_scene_condition_humidity_range  = 2131825042;

	public final static int smart_scene_condition_smoke_alarm  = 2131825043;

	public final static int smart_scene_condition_temperature_range = 2131825044;

	public final static int smart_scene_confirm  = 2131825045;

	public final static int smart_scene_crying_sound_detected  = 2131825046;

	public final static int smart_scene_delete_actions_message  = 2131825047;

	public final static int smart_scene_device_action  = 2131825048;

	public final static int smart_scene_device_action_discribe  = 2131825049;

	public final static int smart_scene_disabled  = 2131825050;

	public final static int smart_scene_display_manual_scenes  = 2131825051;

	public final static int smart_scene_dnd_action  = 2131825052;

	public final static int smart_scene_dnd_action_discribe  = 2131825053;

	public final static int smart_scene_door_closed  = 2131825054;

	public final static int smart_scene_door_opened  = 2131825055;

	public final static int smart_scene_doorbell_called  = 2131825056;

	public final static int smart_scene_edit  = 2131825057;

	/**
	 * Enable results form a two-by-two set over close/open and failed/success: close_failed
	 * 2131825058, close_success 2131825059, open_failed 2131825060, open_success 2131825061. In
	 * each pair, failed is one below success.
	 */
	public final static int smart_scene_enable_close_failed  = 2131825058;

	public final static int smart_scene_enable_close_success  = 2131825059;

	public final static int smart_scene_enable_open_failed  = 2131825060;

	public final static int smart_scene_enable_open_success  = 2131825061;

	public final static int smart_scene_enabled  = 2131825062;

	public final static int smart_scene_go_to_setting_tip  = 2131825063;

	/**
	 * smart_scene_goodnigh (2131825064) and smart_scene_goodnight (2131825065) are two distinct
	 * fields with distinct ids. A lookup with one never returns the resource of the other, so each
	 * reference must use the exact name intended.
	 */
	public final static int smart_scene_goodnigh  = 2131825064;

	public final static int smart_scene_goodnight  = 2131825065;

	public final static int smart_scene_guide_add_scene  = 2131825066;

	public final static int smart_scene_guide_geofencing  = 2131825067;

	public final static int smart_scene_guide_home_away  = 2131825068;

	public final static int smart_scene_guide_title  = 2131825069;

	public final static int smart_scene_holiday  = 2131825070;

	public final static int smart_scene_home  = 2131825071;

	public final static int smart_scene_home_dnd_enable_tips  = 2131825072;

	public final static int smart_scene_homepage_display_upper_limit_toast  = 2131825073;

	public final static int smart_scene_how_to_act  = 2131825074;

	public final static int smart_scene_icon  = 2131825075;

	public final static int smart_scene_intrusion_alarm  = 2131825076;

	/**
	 * The smart_scene_ir_* entries run unbroken from 2131825077 to 2131825092, sixteen ids. For
	 * channel, temperature and volume, minus always sits one below plus, for example
	 * ir_volume_minus at 2131825091 and ir_volume_plus at 2131825092. Directional keys such as
	 * left, right, up and down are scattered among the others rather than grouped.
	 */
	public final static int smart_scene_ir_channel_minus  = 2131825077;

	public final static int smart_scene_ir_channel_plus  = 2131825078;

	public final static int smart_scene_ir_down  = 2131825079;

	public final static int smart_scene_ir_fast_forward  = 2131825080;

	public final static int smart_scene_ir_left  = 2131825081;

	public final static int smart_scene_ir_next  = 2131825082;

	public final static int smart_scene_ir_pause  = 2131825083;

	public final static int smart_scene_ir_play  = 2131825084;

	public final static int smart_scene_ir_previous  = 2131825085;

	public final static int smart_scene_ir_rewind  = 2131825086;

	public final static int smart_scene_ir_right  = 2131825087;

	public final static int smart_scene_ir_temperature_minus  = 2131825088;

	public final static int smart_scene_ir_temperature_plus  = 2131825089;

	public final static int smart_scene_ir_up  = 2131825090;

	public final static int smart_scene_ir_volume_minus  = 2131825091;

	public final static int smart_scene_ir_volume_plus  = 2131825092;

	public final static int smart_scene_left  = 2131825093;

	public final static int smart_scene_let_out  = 2131825094;

	public final static int smart_scene_logs_7days_tips  = 2131825095;

	public final static int smart_scene_logs_actions_processing  = 2131825096;

	public final static int smart_scene_logs_delay_actions_processing  = 2131825097;

	public final static int smart_scene_logs_perform_fail_toast  = 2131825098;

	public final static int smart_scene_logs_perform_suc_toast  = 2131825099;

	public final static int smart_scene_main_auto  = 2131825100;

	public final static int smart_scene_main_beside_to_add  = 2131825101;

	public final static int smart_scene_main_condition_settings  = 2131825102;

	public final static int smart_scene_main_manual  = 2131825103;

	public final static int smart_scene_main_scene_empty  = 2131825104;

	public final static int smart_scene_main_scene_tap_to_add  = 2131825105;

	public final static int smart_scene_main_show_in_home  = 2131825106;

	public final static int smart_scene_main_subscribe_tips  = 2131825107;

	public final static int smart_scene_main_support_six_most  = 2131825108;

	public final static int smart_scene_main_tap  = 2131825109;

	/**
	 * Each of the five trigger texts has a _subscribe twin exactly one id above it. For example,
	 * trig_by_schedule is 2131825118 and trig_by_schedule_subscribe is 2131825119. Together the
	 * five pairs fill 2131825110 to 2131825119 with no gap.
	 */
	public final static int smart_scene_main_trig_by_arrive_somewhere  = 2131825110;

	public final static int smart_scene_main_trig_by_arrive_somewhere_subscribe  = 2131825111;

	public final static int smart_scene_main_trig_by_device_detected  = 2131825112;

	public final static int smart_scene_main_trig_by_device_detected_subscribe  = 2131825113;

	public final static int smart_scene_main_trig_by_leave_somewhere  = 2131825114;

	public final static int smart_scene_main_trig_by_leave_somewhere_subscribe  = 2131825115;

	public final static int smart_scene_main_trig_by_manual  = 2131825116;

	public final static int smart_scene_main_trig_by_manual_subscribe  = 2131825117;

	public final static int smart_scene_main_trig_by_schedule  = 2131825118;

	public final static int smart_scene_main_trig_by_schedule_subscribe  = 2131825119;

	public final static int smart_scene_member_add_scene_tips  = 2131825120;

	public final static int smart_scene_member_delete_scene_tips  = 2131825121;

	public final static int smart_scene_member_edit_scene_tips  = 2131825122;

	public final static int smart_scene_met_condition  = 2131825123;

	public final static int smart_scene_met_perform_actions  = 2131825124;

	public final static int smart_scene_motion_detect  = 2131825125;

	public final static int smart_scene_move_map_to_select_location  = 2131825126;

	public final static int smart_scene_name  = 2131825127;

	public final static int smart_scene_no_applicable_device_yet  = 2131825128;

	public final static int smart_scene_over_limit  = 2131825129;

	public final static int smart_scene_package_detected  = 2131825130;

	public final static int smart_scene_period_diy  = 2131825131;

	public final static int smart_scene_permission_msg  = 2131825132;

	public final static int smart_scene_person_detect  = 2131825133;

	public final static int smart_scene_person_detected  = 2131825134;

	public final static int smart_scene_pet_detected  = 2131825135;

	public final static int smart_scene_please_enter_scene_name  = 2131825136;

	public final static int smart_scene_select_device  = 2131825137;

	public final static int smart_scene_settings  = 2131825138;

	public final static int smart_scene_settings_act_delayed  = 2131825139;

	public final static int smart_scene_settings_act_immediately  = 2131825140;

	public final static int smart_scene_settings_action_start  = 2131825141;

	public final static int smart_scene_settings_action_start_after  = 2131825142;

	public final static int smart_scene_settings_action_start_immediately  = 2131825143;

	public final static int smart_scene_settings_dnd_disable  = 2131825144;

	public final static int smart_scene_settings_dnd_enable  = 2131825145;

	public final static int smart_scene_settings_minute_common  = 2131825146;

	public final static int smart_scene_settings_period  = 2131825147;

	/**
	 * period_0day, period_1day and period_customize take 2131825148, 2131825149 and 2131825150,
	 * right after the plain period entry at 2131825147.
	 */
	public final static int smart_scene_settings_period_0day  = 2131825148;

	public final static int smart_scene_settings_period_1day  = 2131825149;

	/**
	 * At 2131825150 this is the largest value in the class, 365 above the first field's
	 * 2131824785. It sits 15658497 below Integer.MAX_VALUE (2147483647), so every id here is a
	 * positive int.
	 */
	public final static int smart_scene_settings_period_customize  = 2131825150;

}
