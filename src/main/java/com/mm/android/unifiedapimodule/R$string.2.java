/*
 * Maps string-resource names to fixed int IDs that callers hand around in place of text, holding
 * 354 public static final int fields and no methods or mutable state. Values strictly ascend in
 * declaration order from 2131824626 to 2131825069 and no two fields share a value, but some
 * numbers in that range are skipped, so no field's value can be worked out from its neighbour's.
 * Each field is a constant variable, so Java code that reads one copies the number into itself
 * when it is compiled, and changing a value here only reaches callers that are rebuilt against it.
 */
package com.mm.android.unifiedapimodule;

// Integer string-resource constants for playback, preview, pull-to-refresh,
// registration and smart-scene screens.
public final class R$string {
  /**
   * Lowest value in the class. From here each field is exactly one above the one before it, up to
   * play_sd_card_video_button at 2131824685, so this first run holds 60 consecutive IDs
   * (2131824626 through 2131824685).
   */
  public final static int play_module_record_query_alarm_record_no_more= 2131824626;

  public final static int play_module_record_query_check_preview= 2131824627;

  public final static int play_module_record_query_human_detect= 2131824628;

  public final static int play_module_record_query_record_generating= 2131824629;

  public final static int play_module_record_query_title_record= 2131824630;

  public final static int play_module_share_please_wait= 2131824631;

  public final static int play_module_snap_record_tip= 2131824632;

  public final static int play_module_someone_is_talking= 2131824633;

  public final static int play_module_start_siren_tips= 2131824634;

  public final static int play_module_stop_siren_tips= 2131824635;

  public final static int play_module_storage_strategy_open_service= 2131824636;

  public final static int play_module_string_piece_year= 2131824637;

  public final static int play_module_talk_close_with_sleep= 2131824638;

  public final static int play_module_time_expired= 2131824639;

  public final static int play_module_video_add_tip= 2131824640;

  public final static int play_module_video_auth_failed_lock= 2131824641;

  public final static int play_module_video_close_talk= 2131824642;

  public final static int play_module_video_collection_point_name= 2131824643;

  public final static int play_module_video_collection_title= 2131824644;

  public final static int play_module_video_loading_url= 2131824645;

  public final static int play_module_video_media_start_record= 2131824646;

  public final static int play_module_video_menu_live_sharing= 2131824647;

  public final static int play_module_video_no_records= 2131824648;

  public final static int play_module_video_page_1= 2131824649;

  public final static int play_module_video_play_error_stream_limit= 2131824650;

  public final static int play_module_video_preview_talk_failed= 2131824651;

  public final static int play_module_video_query_more_records= 2131824652;

  public final static int play_module_video_replay_description= 2131824653;

  public final static int play_module_video_selector_channel= 2131824654;

  public final static int play_module_video_today_records= 2131824655;

  public final static int play_module_videotape_first_video_tip= 2131824656;

  public final static int play_module_videotape_last_video_tip= 2131824657;

  /**
   * Spelled play_moudle_ rather than play_module_, so a text search for the play_module_ prefix
   * skips this field, even though its value 2131824658 sits inside the same consecutive run as
   * those fields.
   */
  public final static int play_moudle_message_pet= 2131824658;

  public final static int play_multiple_views_disconnect_wifi_popup= 2131824659;

  public final static int play_multiple_views_drag_delete_view= 2131824660;

  public final static int play_multiple_views_enter_password= 2131824661;

  public final static int play_multiple_views_group_following_devices= 2131824662;

  public final static int play_multiple_views_insufficient_local_storage= 2131824663;

  public final static int play_multiple_views_live_view= 2131824664;

  public final static int play_multiple_views_play_view= 2131824665;

  public final static int play_multiple_views_release_delete_view= 2131824666;

  public final static int play_multiple_views_resolution_icon= 2131824667;

  public final static int play_multiple_views_select_channels= 2131824668;

  public final static int play_multiple_views_set_group= 2131824669;

  public final static int play_multiple_views_title= 2131824670;

  public final static int play_multiple_views_total_view= 2131824671;

  public final static int play_multiple_views_unavailable_channels= 2131824672;

  public final static int play_multiple_views_unmute_icon= 2131824673;

  public final static int play_multiple_views_unstable_network= 2131824674;

  public final static int play_multiple_views_zoom_icon= 2131824675;

  public final static int play_panorama_reset= 2131824676;

  public final static int play_picture_making= 2131824677;

  public final static int play_query_local_record_failed= 2131824678;

  public final static int play_record_download_record= 2131824679;

  public final static int play_record_is_open_cloud_while_not_store_record= 2131824680;

  public final static int play_record_no_drag_while_recordings= 2131824681;

  public final static int play_record_no_record= 2131824682;

  public final static int play_record_no_record_and_try_again= 2131824683;

  public final static int play_record_share_download_first= 2131824684;

  public final static int play_sd_card_video_button= 2131824685;

  /**
   * The run breaks here: play_sd_card_video_button is 2131824685 and this field is 2131824687, so
   * no field holds 2131824686. Counting lines from play_module_record_query_alarm_record_no_more
   * therefore gives the wrong value from this point on.
   */
  public final static int play_switch_resolution_suc= 2131824687;

  public final static int play_tab_history= 2131824688;

  public final static int play_tab_live= 2131824689;

  public final static int play_tab_message= 2131824690;

  public final static int play_tab_view_live= 2131824691;

  public final static int play_tab_vip= 2131824692;

  public final static int play_talk_key_error= 2131824693;

  public final static int play_think_it_no_right_place= 2131824694;

  public final static int play_video_position_no_video_toast= 2131824695;

  public final static int play_video_vip_already_expired= 2131824696;

  public final static int play_video_vip_device_offline_tips= 2131824697;

  public final static int play_video_vip_no_cloud_video= 2131824698;

  public final static int play_video_vip_no_cloud_video_subscribe_tips= 2131824699;

  /**
   * A separate field one above play_video_vip_no_cloud_video_subscribe_tips (2131824700 against
   * 2131824699); the _2 suffix does not alias or share the earlier value.
   */
  public final static int play_video_vip_no_cloud_video_subscribe_tips_2= 2131824700;

  public final static int play_video_vip_no_sd_card= 2131824701;

  public final static int play_video_vip_rener_button= 2131824702;

  public final static int play_video_vip_suspend_recording_and_storage= 2131824703;

  public final static int play_vip_daily_quick_review= 2131824704;

  public final static int play_vip_daily_quick_review_details= 2131824705;

  public final static int play_vip_daily_quick_review_no_events= 2131824706;

  public final static int play_vip_expire_soon= 2131824707;

  public final static int play_vip_security_report_human= 2131824708;

  public final static int play_vip_view_whole_video= 2131824709;

  public final static int play_vlog_album= 2131824710;

  public final static int play_vlog_album_faq_how_to_start= 2131824711;

  public final static int play_vlog_album_faq_start_suc= 2131824712;

  public final static int play_vlog_album_faq_start_vlog= 2131824713;

  public final static int play_vlog_album_faq_tips= 2131824714;

  public final static int play_vlog_album_faq_tips_1= 2131824715;

  public final static int play_vlog_album_faq_tips_2= 2131824716;

  public final static int play_vlog_album_faq_title= 2131824717;

  public final static int play_vlog_album_faq_two_method= 2131824718;

  public final static int play_vlog_album_faq_two_method_1= 2131824719;

  public final static int play_vlog_album_faq_two_method_2= 2131824720;

  public final static int play_vlog_album_no_logs= 2131824721;

  public final static int play_vlog_mode= 2131824722;

  public final static int play_vlog_mode_end_log_fail_toast= 2131824723;

  public final static int play_vlog_mode_end_log_suc_toast= 2131824724;

  public final static int play_vlog_mode_end_vlog_popup_1= 2131824725;

  public final static int play_vlog_mode_end_vlog_popup_2= 2131824726;

  public final static int play_vlog_mode_end_vlog_popup_3= 2131824727;

  public final static int play_vlog_mode_start_log_button= 2131824728;

  public final static int play_vlog_mode_start_log_fail_toast= 2131824729;

  public final static int play_vlog_mode_start_log_popup_1= 2131824730;

  public final static int play_vlog_mode_start_log_popup_2= 2131824731;

  public final static int play_vlog_mode_start_log_suc_toast= 2131824732;

  public final static int play_vlog_mode_view_vlog_popup= 2131824733;

  public final static int playback_cloud_add= 2131824734;

  public final static int playback_cloud_device_not_support= 2131824735;

  public final static int playback_cloud_max_day= 2131824736;

  public final static int playback_cloud_need= 2131824737;

  public final static int playback_cloud_no_video= 2131824738;

  /**
   * Second break: playback_cloud_no_video is 2131824738 and this field is 2131824740, so
   * 2131824739 belongs to no field here.
   */
  public final static int playback_no_record= 2131824740;

  public final static int playback_pwd_error_try_again= 2131824741;

  public final static int playback_pwd_hint= 2131824742;

  public final static int playback_pwd_info_tips= 2131824743;

  public final static int playback_tab_time_line= 2131824744;

  public final static int please_input_sence_name= 2131824745;

  public final static int please_select_device= 2131824746;

  public final static int please_select_slot= 2131824747;

  public final static int please_selected_area= 2131824748;

  public final static int plz_verify_touch_id= 2131824749;

  public final static int preview_hub_add_more_ipc= 2131824750;

  public final static int preview_hub_ap_guide= 2131824751;

  public final static int preview_hub_light_red= 2131824752;

  public final static int preview_hub_pair_distance= 2131824753;

  public final static int preview_hub_pair_num= 2131824754;

  public final static int preview_hub_pair_success_tip= 2131824755;

  public final static int preview_hub_pair_success_tip_2= 2131824756;

  public final static int preview_hub_press_hub_wps= 2131824757;

  public final static int preview_hub_press_hub_wps_2= 2131824758;

  public final static int preview_hub_press_ipc_wps= 2131824759;

  public final static int preview_hub_rematch= 2131824760;

  public final static int preview_hub_rematch_tip= 2131824761;

  public final static int preview_hub_repeat_add_text= 2131824762;

  public final static int preview_pair_ipc= 2131824763;

  public final static int preview_refresh_fail= 2131824764;

  public final static int preview_share_close_failed= 2131824765;

  public final static int preview_share_effective_length= 2131824766;

  public final static int preview_share_facebook= 2131824767;

  public final static int preview_share_modify_time_rule= 2131824768;

  public final static int preview_share_moment= 2131824769;

  public final static int preview_share_shutdown= 2131824770;

  public final static int preview_share_shutdown_text= 2131824771;

  public final static int preview_share_time_config= 2131824772;

  public final static int preview_share_twitter= 2131824773;

  public final static int preview_subscription_fail= 2131824774;

  public final static int preview_subscription_success= 2131824775;

  public final static int preview_unsubscription_fail= 2131824776;

  public final static int preview_unsubscription_success= 2131824777;

  /**
   * Third break: preview_unsubscription_success is 2131824777 and privacy_mode is 2131824779,
   * skipping 2131824778.
   */
  public final static int privacy_mode= 2131824779;

  public final static int privacy_mode_hint= 2131824780;

  /**
   * Jumps by three from privacy_mode_hint at 2131824780, so neither 2131824781 nor 2131824782 is
   * defined in this class.
   */
  public final static int protect_data_change_default_password= 2131824783;

  public final static int protection_plan_setting_has_duplicate_plan= 2131824784;

  public final static int protection_plan_setting_max_six_pieces= 2131824785;

  public final static int protection_plan_setting_surpass_six= 2131824786;

  /**
   * Starts a run of 14 consecutive pull_to_refresh_ fields, from 2131824787 through
   * pull_to_refresh_release_label at 2131824800. Header, footer and from_bottom labels each get
   * their own value, so a caller must name the exact variant it shows.
   */
  public final static int pull_to_refresh_footer_loading= 2131824787;

  public final static int pull_to_refresh_footer_no_more_data= 2131824788;

  public final static int pull_to_refresh_footer_pull= 2131824789;

  public final static int pull_to_refresh_footer_pull_release= 2131824790;

  public final static int pull_to_refresh_from_bottom_pull_label= 2131824791;

  public final static int pull_to_refresh_from_bottom_refreshing_label= 2131824792;

  public final static int pull_to_refresh_from_bottom_release_label= 2131824793;

  public final static int pull_to_refresh_header_last_time= 2131824794;

  public final static int pull_to_refresh_header_loading= 2131824795;

  public final static int pull_to_refresh_header_pull= 2131824796;

  public final static int pull_to_refresh_header_pull_release= 2131824797;

  public final static int pull_to_refresh_pull_label= 2131824798;

  public final static int pull_to_refresh_refreshing_label= 2131824799;

  public final static int pull_to_refresh_release_label= 2131824800;

  public final static int push_linkage_device_video_view= 2131824801;

  public final static int quick_response_complete_hint= 2131824802;

  public final static int quick_response_not_save_hint= 2131824803;

  public final static int quick_response_press_hint= 2131824804;

  public final static int quick_response_press_start_hint= 2131824805;

  public final static int quick_response_release_stop_hint= 2131824806;

  /**
   * Skips two values: quick_response_release_stop_hint is 2131824806 and recommended is
   * 2131824809, leaving 2131824807 and 2131824808 without a field.
   */
  public final static int recommended= 2131824809;

  public final static int record_sucess_tip= 2131824810;

  public final static int redo_toast_prompt= 2131824811;

  public final static int register_confirm_password= 2131824812;

  public final static int register_easy4ip_guide= 2131824813;

  public final static int register_email= 2131824814;

  public final static int register_email_code= 2131824815;

  public final static int register_input_phone_or_email= 2131824816;

  public final static int register_input_user_name= 2131824817;

  public final static int register_phone= 2131824818;

  public final static int register_select_country= 2131824819;

  public final static int register_start= 2131824820;

  /**
   * The eight register_subcribe_newsletter_ fields, 2131824821 through 2131824828, are spelled
   * subcribe, so a search for subscribe_newsletter finds none of them.
   */
  public final static int register_subcribe_newsletter_content_one= 2131824821;

  public final static int register_subcribe_newsletter_content_two= 2131824822;

  public final static int register_subcribe_newsletter_limitactivities= 2131824823;

  public final static int register_subcribe_newsletter_notnow= 2131824824;

  public final static int register_subcribe_newsletter_subscribe= 2131824825;

  public final static int register_subcribe_newsletter_subscribe_fail= 2131824826;

  public final static int register_subcribe_newsletter_subscribe_success= 2131824827;

  public final static int register_subcribe_newsletter_title= 2131824828;

  public final static int register_user_exists= 2131824829;

  public final static int register_verification_goto_login= 2131824830;

  public final static int register_verification_has_registered= 2131824831;

  public final static int remind_open_device_alarm_messages= 2131824832;

  public final static int repeater_add_fail_alert_content= 2131824833;

  public final static int repeater_add_fail_title_password= 2131824834;

  public final static int request_sent= 2131824835;

  public final static int resend= 2131824836;

  public final static int restart_device= 2131824837;

  public final static int restore_default_password_method= 2131824838;

  /**
   * rmb is 2131824840, one past restore_default_password_method's 2131824838 plus one, so
   * 2131824839 is skipped.
   */
  public final static int rmb= 2131824840;

  /**
   * Another single skip: rmb is 2131824840 and this field is 2131824842, leaving 2131824841
   * undefined.
   */
  public final static int robot_cleaning_record_anywhere= 2131824842;

  public final static int robot_cleaning_record_fixed_point= 2131824843;

  public final static int robot_cleaning_record_other= 2131824844;

  /**
   * Prefixed samrt_ rather than smart_, so a search for the smart_ prefix misses this field, whose
   * value 2131824845 also sits well apart from the smart_rules_ and smart_scene_ blocks further
   * down.
   */
  public final static int samrt_action_camera_link_no_more_device= 2131824845;

  public final static int save_album_failed= 2131824846;

  public final static int save_album_success= 2131824847;

  public final static int scan_code_falshlight_off= 2131824848;

  public final static int scan_code_falshlight_on= 2131824849;

  /**
   * scan_code_falshlight_on is 2131824849 and scenes_added is 2131824851, so 2131824850 is
   * skipped.
   */
  public final static int scenes_added= 2131824851;

  /**
   * sd_card_format is 2131824853, two above scenes_added, leaving 2131824852 undefined.
   */
  public final static int sd_card_format= 2131824853;

  public final static int sd_card_format_dialog_tip= 2131824854;

  public final static int sd_card_free= 2131824855;

  /**
   * Single skip: sd_card_free is 2131824855 and search_menu_title is 2131824857, so 2131824856 has
   * no field.
   */
  public final static int search_menu_title= 2131824857;

  public final static int searching_device_tip= 2131824858;

  /**
   * Single skip: searching_device_tip is 2131824858 and select_device_condition is 2131824860, so
   * 2131824859 has no field.
   */
  public final static int select_device_condition= 2131824860;

  public final static int send_email= 2131824861;

  public final static int send_email_failed= 2131824862;

  public final static int send_email_success= 2131824863;

  /**
   * Largest break in the class: send_email_success is 2131824863 and setting_linkage_view is
   * 2131824936, so the 72 values 2131824864 through 2131824935 belong to no field here.
   */
  public final static int setting_linkage_view= 2131824936;

  public final static int settings_alarm_local= 2131824937;

  /**
   * settings_alarm_local is 2131824937 and share_link_success_copy is 2131824939, skipping
   * 2131824938. From here the values run without a break up to smart_scene_add_action at
   * 2131824999.
   */
  public final static int share_link_success_copy= 2131824939;

  public final static int share_locked= 2131824940;

  public final static int share_message= 2131824941;

  public final static int share_success= 2131824942;

  public final static int share_video= 2131824943;

  public final static int shared_by_xx= 2131824944;

  public final static int shared_device= 2131824945;

  public final static int shared_device_cannot_access_details= 2131824946;

  public final static int signal_strength= 2131824947;

  public final static int smart_cruise_hint= 2131824948;

  public final static int smart_rules_action_log= 2131824949;

  public final static int smart_rules_action_log_auto_fail= 2131824950;

  public final static int smart_rules_action_log_auto_suc= 2131824951;

  public final static int smart_rules_action_log_delete= 2131824952;

  public final static int smart_rules_action_log_group_control_fail= 2131824953;

  public final static int smart_rules_action_log_group_control_suc= 2131824954;

  public final static int smart_rules_action_log_manual_fail= 2131824955;

  public final static int smart_rules_action_log_manual_suc= 2131824956;

  public final static int smart_rules_action_log_no_logs= 2131824957;

  public final static int smart_rules_group_control= 2131824958;

  public final static int smart_rules_group_control_basement= 2131824959;

  public final static int smart_rules_group_control_bedroom= 2131824960;

  public final static int smart_rules_group_control_brightness= 2131824961;

  public final static int smart_rules_group_control_delete= 2131824962;

  public final static int smart_rules_group_control_device_limit= 2131824963;

  public final static int smart_rules_group_control_device_select_tip= 2131824964;

  public final static int smart_rules_group_control_dining_room= 2131824965;

  public final static int smart_rules_group_control_faq_1= 2131824966;

  public final static int smart_rules_group_control_faq_2= 2131824967;

  public final static int smart_rules_group_control_faq_3= 2131824968;

  public final static int smart_rules_group_control_faq_4= 2131824969;

  public final static int smart_rules_group_control_front_door= 2131824970;

  public final static int smart_rules_group_control_garage= 2131824971;

  public final static int smart_rules_group_control_learn_about_1= 2131824972;

  public final static int smart_rules_group_control_learn_about_2= 2131824973;

  public final static int smart_rules_group_control_learn_about_3= 2131824974;

  public final static int smart_rules_group_control_learn_about_4= 2131824975;

  public final static int smart_rules_group_control_learn_about_5= 2131824976;

  public final static int smart_rules_group_control_limit= 2131824977;

  public final static int smart_rules_group_control_living_room= 2131824978;

  public final static int smart_rules_group_control_power= 2131824979;

  public final static int smart_rules_group_control_settings= 2131824980;

  public final static int smart_rules_group_control_settings_tip= 2131824981;

  public final static int smart_rules_group_control_warmth= 2131824982;

  public final static int smart_rules_no_group= 2131824983;

  public final static int smart_rules_page_refresh= 2131824984;

  public final static int smart_rules_title= 2131824985;

  public final static int smart_scene= 2131824986;

  /**
   * In each of the five off/on pairs from here through smart_scene_action_notification_on, the
   * _off field is exactly one below its _on partner, for example 2131824987 and 2131824988.
   * Nothing in the class links a pair, so a caller choosing by a flag still names both fields.
   */
  public final static int smart_scene_action_dnd_off= 2131824987;

  public final static int smart_scene_action_dnd_on= 2131824988;

  public final static int smart_scene_action_motion_detect_off= 2131824989;

  public final static int smart_scene_action_motion_detect_on= 2131824990;

  public final static int smart_scene_action_motion_pir_off= 2131824991;

  public final static int smart_scene_action_motion_pir_on= 2131824992;

  public final static int smart_scene_action_motion_privacy_off= 2131824993;

  public final static int smart_scene_action_motion_privacy_on= 2131824994;

  public final static int smart_scene_action_notification_off= 2131824995;

  public final static int smart_scene_action_notification_on= 2131824996;

  public final static int smart_scene_action_recordvideo= 2131824997;

  public final static int smart_scene_action_siren= 2131824998;

  public final static int smart_scene_add_action= 2131824999;

  /**
   * Two values are skipped: smart_scene_add_action is 2131824999 and this field is 2131825002, so
   * 2131825000 and 2131825001 have no field.
   */
  public final static int smart_scene_add_conditions_at_sunrise= 2131825002;

  public final static int smart_scene_add_conditions_at_sunset= 2131825003;

  /**
   * Two more skips: smart_scene_add_conditions_at_sunset is 2131825003 and this field is
   * 2131825006, leaving 2131825004 and 2131825005 undefined. The four before_ hour and minute
   * fields then run 2131825006 through 2131825009.
   */
  public final static int smart_scene_add_conditions_before_sunrise_hour= 2131825006;

  public final static int smart_scene_add_conditions_before_sunrise_minute= 2131825007;

  public final static int smart_scene_add_conditions_before_sunset_hour= 2131825008;

  public final static int smart_scene_add_conditions_before_sunset_minute= 2131825009;

  public final static int smart_scene_add_conditions_tips= 2131825010;

  public final static int smart_scene_add_conditions_weather_change= 2131825011;

  public final static int smart_scene_add_conditions_weather_change_eg= 2131825012;

  public final static int smart_scene_add_conditions_weather_change_higher= 2131825013;

  public final static int smart_scene_add_conditions_weather_change_location= 2131825014;

  public final static int smart_scene_add_conditions_weather_change_lower= 2131825015;

  public final static int smart_scene_add_conditions_weather_change_sun= 2131825016;

  public final static int smart_scene_add_conditions_weather_change_sunrise= 2131825017;

  public final static int smart_scene_add_conditions_weather_change_sunset= 2131825018;

  public final static int smart_scene_add_conditions_weather_change_weather= 2131825019;

  public final static int smart_scene_add_conditions_weather_change_wind= 2131825020;

  /**
   * These four fields are spelled add_conditionsafter_ with no underscore before after, so a
   * search for add_conditions_after misses them. They sit at 2131825021 through 2131825024, not
   * next to the before_ fields at 2131825006 through 2131825009.
   */
  public final static int smart_scene_add_conditionsafter_sunrise_hour= 2131825021;

  public final static int smart_scene_add_conditionsafter_sunrise_minute= 2131825022;

  public final static int smart_scene_add_conditionsafter_sunset_hour= 2131825023;

  public final static int smart_scene_add_conditionsafter_sunset_minute= 2131825024;

  public final static int smart_scene_add_schedule= 2131825025;

  public final static int smart_scene_announcement_content_title= 2131825026;

  public final static int smart_scene_announcement_section_how_to_create= 2131825027;

  public final static int smart_scene_announcement_section_how_to_enable= 2131825028;

  public final static int smart_scene_announcement_section_what_is_smart_scene= 2131825029;

  public final static int smart_scene_announcement_title= 2131825030;

  public final static int smart_scene_arrived= 2131825031;

  public final static int smart_scene_away= 2131825032;

  public final static int smart_scene_bulb_turn_off= 2131825033;

  public final static int smart_scene_bulb_turn_on= 2131825034;

  public final static int smart_scene_click_start_action= 2131825035;

  public final static int smart_scene_condition_device_remove= 2131825036;

  public final static int smart_scene_condition_door_close= 2131825037;

  public final static int smart_scene_condition_door_open= 2131825038;

  public final static int smart_scene_condition_emergency_button= 2131825039;

  public final static int smart_scene_condition_flood_alarm= 2131825040;

  public final static int smart_scene_condition_gas_alarm= 2131825041;

  public final static int smart_scene_condition_humidity_range= 2131825042;

  public final static int smart_scene_condition_smoke_alarm= 2131825043;

  public final static int smart_scene_condition_temperature_range= 2131825044;

  public final static int smart_scene_confirm= 2131825045;

  public final static int smart_scene_crying_sound_detected= 2131825046;

  public final static int smart_scene_delete_actions_message= 2131825047;

  public final static int smart_scene_device_action= 2131825048;

  public final static int smart_scene_device_action_discribe= 2131825049;

  public final static int smart_scene_disabled= 2131825050;

  public final static int smart_scene_display_manual_scenes= 2131825051;

  public final static int smart_scene_dnd_action= 2131825052;

  public final static int smart_scene_dnd_action_discribe= 2131825053;

  public final static int smart_scene_door_closed= 2131825054;

  public final static int smart_scene_door_opened= 2131825055;

  public final static int smart_scene_doorbell_called= 2131825056;

  public final static int smart_scene_edit= 2131825057;

  /**
   * Four consecutive fields, 2131825058 through 2131825061, one for each outcome of closing or
   * opening a scene. A caller has to choose among them by both the action and its result.
   */
  public final static int smart_scene_enable_close_failed= 2131825058;

  public final static int smart_scene_enable_close_success= 2131825059;

  public final static int smart_scene_enable_open_failed= 2131825060;

  public final static int smart_scene_enable_open_success= 2131825061;

  public final static int smart_scene_enabled= 2131825062;

  public final static int smart_scene_go_to_setting_tip= 2131825063;

  /**
   * smart_scene_goodnigh (2131825064) and smart_scene_goodnight (2131825065) are distinct fields
   * with different values, so code using one will not resolve to the other's resource.
   */
  public final static int smart_scene_goodnigh= 2131825064;

  public final static int smart_scene_goodnight= 2131825065;

  public final static int smart_scene_guide_add_scene= 2131825066;

  public final static int smart_scene_guide_geofencing= 2131825067;

  public final static int smart_scene_guide_home_away= 2131825068;

  /**
   * Highest value in the class, 2131825069, which is below Integer.MAX_VALUE (2147483647), so
   * every field here is a positive int and none overflows.
   */
  public final static int smart_scene_guide_title= 2131825069;

}
