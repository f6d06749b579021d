package com.mm.android.easy4ip;

/*
 * This file is an excerpt of a larger generated class. It shows one section of
 * the string resource identifier constants, which map resource names to their
 * numeric IDs.
 */
public final class R$string {
    /**
     * Each value packs three fields: the top byte 0x7f is the application's package ID, the next
     * byte 0x11 is the resource type shared by every constant here, and the low 16 bits are the
     * entry index. For example, 0x7f111029 splits into package 0x7f, type 0x11 and entry 0x1029.
     * The build tool assigns these values, so editing them by hand breaks lookups at run time.
     */
    public static final int play_record_no_drag_while_recordings=0x7f111029;
    public static final int play_record_no_record=0x7f11102a;
    public static final int play_record_no_record_and_try_again=0x7f11102b;
    public static final int play_record_share_download_first=0x7f11102c;
    public static final int play_sd_card_video_button=0x7f11102d;
    /**
     * The value jumps from 0x7f11102d to 0x7f11102f, so entry indexes are not contiguous in this
     * list. Never compute an ID by adding an offset to a neighbouring constant; always reference
     * the named field.
     */
    public static final int play_switch_resolution_suc=0x7f11102f;
    public static final int play_tab_history=0x7f111030;
    public static final int play_tab_live=0x7f111031;
    public static final int play_tab_message=0x7f111032;
    public static final int play_tab_view_live=0x7f111033;
    public static final int play_tab_vip=0x7f111034;
    public static final int play_talk_key_error=0x7f111035;
    public static final int play_think_it_no_right_place=0x7f111036;
    public static final int play_video_position_no_video_toast=0x7f111037;
    public static final int play_video_vip_already_expired=0x7f111038;
    public static final int play_video_vip_device_offline_tips=0x7f111039;
    public static final int play_video_vip_no_cloud_video=0x7f11103a;
    public static final int play_video_vip_no_cloud_video_subscribe_tips=0x7f11103b;
    /**
     * The "_2" suffix makes this a separate resource with its own ID. It is not a fallback picked
     * automatically when the entry above is unavailable.
     */
    public static final int play_video_vip_no_cloud_video_subscribe_tips_2=0x7f11103c;
    public static final int play_video_vip_no_sd_card=0x7f11103d;
    public static final int play_video_vip_rener_button=0x7f11103e;
    public static final int play_video_vip_suspend_recording_and_storage=0x7f11103f;
    public static final int play_vip_daily_quick_review=0x7f111040;
    public static final int play_vip_daily_quick_review_details=0x7f111041;
    public static final int play_vip_daily_quick_review_no_events=0x7f111042;
    public static final int play_vip_expire_soon=0x7f111043;
    public static final int play_vip_security_report_human=0x7f111044;
    public static final int play_vip_view_whole_video=0x7f111045;
    public static final int play_vlog_album=0x7f111046;
    public static final int play_vlog_album_faq_how_to_start=0x7f111047;
    public static final int play_vlog_album_faq_start_suc=0x7f111048;
    public static final int play_vlog_album_faq_start_vlog=0x7f111049;
    public static final int play_vlog_album_faq_tips=0x7f11104a;
    /**
     * Numbered suffixes such as _1 and _2 are separate resources. Any ordering between them comes
     * from the names only, and no code here links them to each other.
     */
    public static final int play_vlog_album_faq_tips_1=0x7f11104b;
    public static final int play_vlog_album_faq_tips_2=0x7f11104c;
    public static final int play_vlog_album_faq_title=0x7f11104d;
    public static final int play_vlog_album_faq_two_method=0x7f11104e;
    public static final int play_vlog_album_faq_two_method_1=0x7f11104f;
    public static final int play_vlog_album_faq_two_method_2=0x7f111050;
    public static final int play_vlog_album_no_logs=0x7f111051;
    public static final int play_vlog_mode=0x7f111052;
    public static final int play_vlog_mode_end_log_fail_toast=0x7f111053;
    public static final int play_vlog_mode_end_log_suc_toast=0x7f111054;
    public static final int play_vlog_mode_end_vlog_popup_1=0x7f111055;
    public static final int play_vlog_mode_end_vlog_popup_2=0x7f111056;
    public static final int play_vlog_mode_end_vlog_popup_3=0x7f111057;
    public static final int play_vlog_mode_start_log_button=0x7f111058;
    public static final int play_vlog_mode_start_log_fail_toast=0x7f111059;
    public static final int play_vlog_mode_start_log_popup_1=0x7f11105a;
    public static final int play_vlog_mode_start_log_popup_2=0x7f11105b;
    public static final int play_vlog_mode_start_log_suc_toast=0x7f11105c;
    public static final int play_vlog_mode_view_vlog_popup=0x7f11105d;
    public static final int playback_cloud_add=0x7f11105e;
    public static final int playback_cloud_device_not_support=0x7f11105f;
    public static final int playback_cloud_max_day=0x7f111060;
    public static final int playback_cloud_need=0x7f111061;
    public static final int playback_cloud_no_video=0x7f111062;
    public static final int playback_module_today=0x7f111063;
    public static final int playback_no_record=0x7f111064;
    public static final int playback_pwd_error_try_again=0x7f111065;
    public static final int playback_pwd_hint=0x7f111066;
    public static final int playback_pwd_info_tips=0x7f111067;
    public static final int playback_tab_time_line=0x7f111068;
    public static final int please_input_sence_name=0x7f111069;
    public static final int please_select_device=0x7f11106a;
    public static final int please_select_slot=0x7f11106b;
    public static final int please_selected_area=0x7f11106c;
    public static final int plz_verify_touch_id=0x7f11106d;
    public static final int preview_hub_add_more_ipc=0x7f11106e;
    public static final int preview_hub_ap_guide=0x7f11106f;
    public static final int preview_hub_light_red=0x7f111070;
    public static final int preview_hub_pair_distance=0x7f111071;
    public static final int preview_hub_pair_num=0x7f111072;
    public static final int preview_hub_pair_success_tip=0x7f111073;
    public static final int preview_hub_pair_success_tip_2=0x7f111074;
    public static final int preview_hub_press_hub_wps=0x7f111075;
    public static final int preview_hub_press_hub_wps_2=0x7f111076;
    public static final int preview_hub_press_ipc_wps=0x7f111077;
    public static final int preview_hub_rematch=0x7f111078;
    public static final int preview_hub_rematch_tip=0x7f111079;
    public static final int preview_hub_repeat_add_text=0x7f11107a;
    public static final int preview_pair_ipc=0x7f11107b;
    public static final int preview_refresh_fail=0x7f11107c;
    public static final int preview_share_close_failed=0x7f11107d;
    public static final int preview_share_effective_length=0x7f11107e;
    public static final int preview_share_facebook=0x7f11107f;
    public static final int preview_share_modify_time_rule=0x7f111080;
    public static final int preview_share_moment=0x7f111081;
    public static final int preview_share_shutdown=0x7f111082;
    public static final int preview_share_shutdown_text=0x7f111083;
    public static final int preview_share_time_config=0x7f111084;
    public static final int preview_share_twitter=0x7f111085;
    public static final int preview_subscription_fail=0x7f111086;
    public static final int preview_subscription_success=0x7f111087;
    public static final int preview_unsubscription_fail=0x7f111088;
    public static final int preview_unsubscription_success=0x7f111089;
    /**
     * Short generic names like this one share the same ID space as the prefixed entries. A second
     * resource with the same name cannot exist in this type, because each name maps to exactly one
     * constant.
     */
    public static final int previous=0x7f11108a;
    public static final int privacy_mode=0x7f11108b;
    public static final int privacy_mode_hint=0x7f11108c;
    public static final int progressbar_description=0x7f11108d;
    /**
     * This is a string resource ID like the rest, not the value itself. Reading the text needs a
     * resource lookup with this ID, and that text can differ by locale.
     */
    public static final int project_id=0x7f11108e;
    public static final int protect_data_change_default_password=0x7f11108f;
    public static final int protection_plan_setting_has_duplicate_plan=0x7f111090;
    public static final int protection_plan_setting_max_six_pieces=0x7f111091;
    public static final int protection_plan_setting_surpass_six=0x7f111092;
    /**
     * The footer, header and from_bottom groups are independent resources even where their names
     * differ only by position. Changing one string does not change the others.
     */
    public static final int pull_to_refresh_footer_loading=0x7f111093;
    public static final int pull_to_refresh_footer_no_more_data=0x7f111094;
    public static final int pull_to_refresh_footer_pull=0x7f111095;
    public static final int pull_to_refresh_footer_pull_release=0x7f111096;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f111097;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f111098;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f111099;
    public static final int pull_to_refresh_header_last_time=0x7f11109a;
    public static final int pull_to_refresh_header_loading=0x7f11109b;
    public static final int pull_to_refresh_header_pull=0x7f11109c;
    public static final int pull_to_refresh_header_pull_release=0x7f11109d;
    public static final int pull_to_refresh_pull_label=0x7f11109e;
    public static final int pull_to_refresh_refreshing_label=0x7f11109f;
    public static final int pull_to_refresh_release_label=0x7f1110a0;
    public static final int push_linkage_device_video_view=0x7f1110a1;
    public static final int quick_response_complete_hint=0x7f1110a2;
    public static final int quick_response_not_save_hint=0x7f1110a3;
    public static final int quick_response_press_hint=0x7f1110a4;
    public static final int quick_response_press_start_hint=0x7f1110a5;
    public static final int quick_response_release_stop_hint=0x7f1110a6;
    public static final int radiogroup_description=0x7f1110a7;
    public static final int rationale_ask_again=0x7f1110a8;
    public static final int recommended=0x7f1110a9;
    public static final int record_sucess_tip=0x7f1110aa;
    public static final int redo_toast_prompt=0x7f1110ab;
    public static final int register_confirm_password=0x7f1110ac;
    public static final int register_easy4ip_guide=0x7f1110ad;
    public static final int register_email=0x7f1110ae;
    public static final int register_email_code=0x7f1110af;
    public static final int register_input_phone_or_email=0x7f1110b0;
    public static final int register_input_user_name=0x7f1110b1;
    public static final int register_phone=0x7f1110b2;
    public static final int register_select_country=0x7f1110b3;
    public static final int register_start=0x7f1110b4;
    public static final int register_subcribe_newsletter_content_one=0x7f1110b5;
    public static final int register_subcribe_newsletter_content_two=0x7f1110b6;
    public static final int register_subcribe_newsletter_limitactivities=0x7f1110b7;
    public static final int register_subcribe_newsletter_notnow=0x7f1110b8;
    public static final int register_subcribe_newsletter_subscribe=0x7f1110b9;
    public static final int register_subcribe_newsletter_subscribe_fail=0x7f1110ba;
    public static final int register_subcribe_newsletter_subscribe_success=0x7f1110bb;
    public static final int register_subcribe_newsletter_title=0x7f1110bc;
    public static final int register_user_exists=0x7f1110bd;
    public static final int register_verification_goto_login=0x7f1110be;
    public static final int register_verification_has_registered=0x7f1110bf;
    public static final int remind_open_device_alarm_messages=0x7f1110c0;
    public static final int repeater_add_fail_alert_content=0x7f1110c1;
    public static final int repeater_add_fail_title_password=0x7f1110c2;
    public static final int request_sent=0x7f1110c3;
    public static final int resend=0x7f1110c4;
    public static final int restart_device=0x7f1110c5;
    public static final int restore_default_password_method=0x7f1110c6;
    public static final int ring_channel_name=0x7f1110c7;
    /**
     * The field holds only a resource ID. The displayed text comes from the resource table at run
     * time and may differ by configuration, so the constant says nothing about the text's content.
     */
    public static final int rmb=0x7f1110c8;
    public static final int rn_tab_description=0x7f1110c9;
    public static final int robot_cleaning_record_anywhere=0x7f1110ca;
    public static final int robot_cleaning_record_fixed_point=0x7f1110cb;
    public static final int robot_cleaning_record_other=0x7f1110cc;
    public static final int samrt_action_camera_link_no_more_device=0x7f1110cd;
    public static final int save_album_failed=0x7f1110ce;
    public static final int save_album_success=0x7f1110cf;
    public static final int scan_code_falshlight_off=0x7f1110d0;
    public static final int scan_code_falshlight_on=0x7f1110d1;
    public static final int scan_share_tip=0x7f1110d2;
    public static final int scenes_added=0x7f1110d3;
    public static final int scrollbar_description=0x7f1110d4;
    public static final int sd_card_format=0x7f1110d5;
    public static final int sd_card_format_dialog_tip=0x7f1110d6;
    public static final int sd_card_free=0x7f1110d7;
    public static final int search_description=0x7f1110d8;
    public static final int search_menu_title=0x7f1110d9;
    public static final int searching_device_tip=0x7f1110da;
    public static final int second_fragment_label=0x7f1110db;
    public static final int select_device_condition=0x7f1110dc;
    public static final int send_email=0x7f1110dd;
    public static final int send_email_failed=0x7f1110de;
    public static final int send_email_success=0x7f1110df;
    public static final int sensors_analytics_carrier=0x7f1110e0;
    /**
     * The suffixes 1 and 2 give separate entries with their own IDs. They are distinct resources,
     * not variants chosen by configuration, so each one must be referenced explicitly.
     */
    public static final int sensors_analytics_carrier1=0x7f1110e1;
    public static final int sensors_analytics_carrier2=0x7f1110e2;
    public static final int sensors_analytics_carrier_mobile=0x7f1110e3;
    public static final int sensors_analytics_carrier_satellite=0x7f1110e4;
    public static final int sensors_analytics_carrier_telecom=0x7f1110e5;
    public static final int sensors_analytics_carrier_tietong=0x7f1110e6;
    public static final int sensors_analytics_carrier_unicom=0x7f1110e7;
    public static final int sensors_analytics_carrier_unknown=0x7f1110e8;
    public static final int sensors_analytics_common_cancel=0x7f1110e9;
    public static final int sensors_analytics_common_continue=0x7f1110ea;
    public static final int sensors_analytics_common_no=0x7f1110eb;
    public static final int sensors_analytics_common_ok=0x7f1110ec;
    public static final int sensors_analytics_common_title=0x7f1110ed;
    public static final int sensors_analytics_debug_and_track=0x7f1110ee;
    public static final int sensors_analytics_debug_name_default=0x7f1110ef;
    public static final int sensors_analytics_debug_name_only=0x7f1110f0;
    public static final int sensors_analytics_debug_name_track=0x7f1110f1;
    public static final int sensors_analytics_debug_only=0x7f1110f2;
    public static final int sensors_analytics_debug_tip_off=0x7f1110f3;
    public static final int sensors_analytics_debug_tip_only=0x7f1110f4;
    public static final int sensors_analytics_debug_tip_track=0x7f1110f5;
    public static final int sensors_analytics_debug_view_title=0x7f1110f6;
    public static final int sensors_analytics_encrypt_disable=0x7f1110f7;
    public static final int sensors_analytics_encrypt_fail=0x7f1110f8;
    public static final int sensors_analytics_encrypt_key_null=0x7f1110f9;
    public static final int sensors_analytics_encrypt_pass=0x7f1110fa;
    public static final int sensors_analytics_encrypt_verify_fail_type=0x7f1110fb;
    public static final int sensors_analytics_encrypt_verify_fail_version=0x7f1110fc;
    public static final int sensors_analytics_heatmap=0x7f1110fd;
    public static final int sensors_analytics_heatmap_dialog_error=0x7f1110fe;
    public static final int sensors_analytics_heatmap_mobile_name=0x7f1110ff;
    public static final int sensors_analytics_heatmap_network_fail=0x7f111100;
    public static final int sensors_analytics_heatmap_sdk_fail=0x7f111101;
    public static final int sensors_analytics_heatmap_wifi_name=0x7f111102;
    public static final int sensors_analytics_popwindow_fail=0x7f111103;
    public static final int sensors_analytics_remote_config=0x7f111104;
    public static final int sensors_analytics_remote_fail=0x7f111105;
    public static final int sensors_analytics_remote_other_error=0x7f111106;
    public static final int sensors_analytics_remote_succeed=0x7f111107;
    public static final int sensors_analytics_remote_tip_error_appid=0x7f111108;
    public static final int sensors_analytics_remote_tip_error_disable_network=0x7f111109;
    public static final int sensors_analytics_remote_tip_error_disable_remote=0x7f11110a;
    public static final int sensors_analytics_remote_tip_error_network=0x7f11110b;
    public static final int sensors_analytics_remote_tip_error_os=0x7f11110c;
    public static final int sensors_analytics_remote_tip_error_project=0x7f11110d;
    public static final int sensors_analytics_remote_tip_error_qrcode=0x7f11110e;
    public static final int sensors_analytics_remote_version_error=0x7f11110f;
    public static final int sensors_analytics_remote_version_tip=0x7f111110;
    public static final int sensors_analytics_visual=0x7f111111;
    public static final int sensors_analytics_visual_appid_error=0x7f111112;
    public static final int sensors_analytics_visual_cache_error=0x7f111113;
    public static final int sensors_analytics_visual_cache_no_property_error=0x7f111114;
    public static final int sensors_analytics_visual_code_loading=0x7f111115;
    public static final int sensors_analytics_visual_code_title=0x7f111116;
    public static final int sensors_analytics_visual_config_error=0x7f111117;
    public static final int sensors_analytics_visual_dialog_error=0x7f111118;
    public static final int sensors_analytics_visual_event_error=0x7f111119;
    /**
     * Mixed-case names such as "getProperty" are kept verbatim, because a Java field name must
     * equal the resource name. Renaming the field alone would leave the resource and this field
     * out of step.
     */
    public static final int sensors_analytics_visual_getProperty_error=0x7f11111a;
    public static final int sensors_analytics_visual_mobile_name=0x7f11111b;
    public static final int sensors_analytics_visual_network_fail=0x7f11111c;
    public static final int sensors_analytics_visual_other_error=0x7f11111d;
    public static final int sensors_analytics_visual_parseProperty_error=0x7f11111e;
    public static final int sensors_analytics_visual_property_error=0x7f11111f;
    public static final int sensors_analytics_visual_property_switch_error=0x7f111120;
    public static final int sensors_analytics_visual_regex_error=0x7f111121;
    public static final int sensors_analytics_visual_sa_h5=0x7f111122;
    public static final int sensors_analytics_visual_sa_h5_error=0x7f111123;
    public static final int sensors_analytics_visual_sa_h5_error_link=0x7f111124;
    public static final int sensors_analytics_visual_sdk_fail=0x7f111125;
    public static final int sensors_analytics_visual_switch_error=0x7f111126;
    public static final int sensors_analytics_visual_wifi_name=0x7f111127;
    public static final int setting_linkage_view=0x7f111128;
    public static final int settings_alarm_local=0x7f111129;
    public static final int share_lorreno_title=0x7f11112a;
    public static final int share_link_success_copy=0x7f11112b;
    public static final int share_locked=0x7f11112c;
    public static final int share_message=0x7f11112d;
    public static final int share_success=0x7f11112e;
    public static final int share_video=0x7f11112f;
    public static final int shared_by_xx=0x7f111130;
    public static final int shared_device=0x7f111131;
    public static final int shared_device_cannot_access_details=0x7f111132;
    public static final int signal_strength=0x7f111133;
    public static final int smart_cruise_hint=0x7f111134;
    public static final int smart_rules_action_log=0x7f111135;
    public static final int smart_rules_action_log_auto_fail=0x7f111136;
    public static final int smart_rules_action_log_auto_suc=0x7f111137;
    public static final int smart_rules_action_log_delete=0x7f111138;
    public static final int smart_rules_action_log_group_control_fail=0x7f111139;
    public static final int smart_rules_action_log_group_control_suc=0x7f11113a;
    public static final int smart_rules_action_log_manual_fail=0x7f11113b;
    public static final int smart_rules_action_log_manual_suc=0x7f11113c;
    public static final int smart_rules_action_log_no_logs=0x7f11113d;
    public static final int smart_rules_group_control=0x7f11113e;
    public static final int smart_rules_group_control_basement=0x7f11113f;
    public static final int smart_rules_group_control_bedroom=0x7f111140;
    public static final int smart_rules_group_control_brightness=0x7f111141;
    public static final int smart_rules_group_control_delete=0x7f111142;
    public static final int smart_rules_group_control_device_limit=0x7f111143;
    public static final int smart_rules_group_control_device_select_tip=0x7f111144;
    public static final int smart_rules_group_control_dining_room=0x7f111145;
    public static final int smart_rules_group_control_faq_1=0x7f111146;
    public static final int smart_rules_group_control_faq_2=0x7f111147;
    public static final int smart_rules_group_control_faq_3=0x7f111148;
    public static final int smart_rules_group_control_faq_4=0x7f111149;
    public static final int smart_rules_group_control_front_door=0x7f11114a;
    public static final int smart_rules_group_control_garage=0x7f11114b;
    public static final int smart_rules_group_control_learn_about_1=0x7f11114c;
    public static final int smart_rules_group_control_learn_about_2=0x7f11114d;
    public static final int smart_rules_group_control_learn_about_3=0x7f11114e;
    public static final int smart_rules_group_control_learn_about_4=0x7f11114f;
    public static final int smart_rules_group_control_learn_about_5=0x7f111150;
    public static final int smart_rules_group_control_limit=0x7f111151;
    public static final int smart_rules_group_control_living_room=0x7f111152;
    public static final int smart_rules_group_control_power=0x7f111153;
    public static final int smart_rules_group_control_settings=0x7f111154;
    public static final int smart_rules_group_control_settings_tip=0x7f111155;
    public static final int smart_rules_group_control_warmth=0x7f111156;
    public static final int smart_rules_no_group=0x7f111157;
    public static final int smart_rules_page_refresh=0x7f111158;
    public static final int smart_rules_title=0x7f111159;
    public static final int smart_scene=0x7f11115a;
    public static final int smart_scene_action_dnd_off=0x7f11115b;
    public static final int smart_scene_action_dnd_on=0x7f11115c;
    public static final int smart_scene_action_motion_detect_off=0x7f11115d;
    public static final int smart_scene_action_motion_detect_on=0x7f11115e;
    public static final int smart_scene_action_motion_pir_off=0x7f11115f;
    public static final int smart_scene_action_motion_pir_on=0x7f111160;
    public static final int smart_scene_action_motion_privacy_off=0x7f111161;
    public static final int smart_scene_action_motion_privacy_on=0x7f111162;
    public static final int smart_scene_action_notification_off=0x7f111163;
    public static final int smart_scene_action_notification_on=0x7f111164;
    public static final int smart_scene_action_recordvideo=0x7f111165;
    public static final int smart_scene_action_siren=0x7f111166;
    public static final int smart_scene_add_action=0x7f111167;
    /**
     * Two indexes are skipped here, going from 0x7f111167 to 0x7f11116a, so neighbouring constants
     * still do not differ by exactly one.
     */
    public static final int smart_scene_add_conditions_at_sunrise=0x7f11116a;
    public static final int smart_scene_add_conditions_at_sunset=0x7f11116b;
    /**
     * Two more indexes are skipped, going from 0x7f11116b to 0x7f11116e, even though the names
     * continue the same "add_conditions" group.
     */
    public static final int smart_scene_add_conditions_before_sunrise_hour=0x7f11116e;
    public static final int smart_scene_add_conditions_before_sunrise_minute=0x7f11116f;
    public static final int smart_scene_add_conditions_before_sunset_hour=0x7f111170;
    public static final int smart_scene_add_conditions_before_sunset_minute=0x7f111171;
    public static final int smart_scene_add_conditions_tips=0x7f111172;
    public static final int smart_scene_add_conditions_weather_change=0x7f111173;
    public static final int smart_scene_add_conditions_weather_change_eg=0x7f111174;
    public static final int smart_scene_add_conditions_weather_change_higher=0x7f111175;
    public static final int smart_scene_add_conditions_weather_change_location=0x7f111176;
    public static final int smart_scene_add_conditions_weather_change_lower=0x7f111177;
    public static final int smart_scene_add_conditions_weather_change_sun=0x7f111178;
    public static final int smart_scene_add_conditions_weather_change_sunrise=0x7f111179;
    public static final int smart_scene_add_conditions_weather_change_sunset=0x7f11117a;
    public static final int smart_scene_add_conditions_weather_change_weather=0x7f11117b;
    public static final int smart_scene_add_conditions_weather_change_wind=0x7f11117c;
    /**
     * "conditionsafter" has no underscore, unlike the "before" entries above it. Because the name
     * must match its resource, code looking for "conditions_after" will not find these fields.
     */
    public static final int smart_scene_add_conditionsafter_sunrise_hour=0x7f11117d;
    public static final int smart_scene_add_conditionsafter_sunrise_minute=0x7f11117e;
    public static final int smart_scene_add_conditionsafter_sunset_hour=0x7f11117f;
    public static final int smart_scene_add_conditionsafter_sunset_minute=0x7f111180;
    public static final int smart_scene_add_schedule=0x7f111181;
    public static final int smart_scene_announcement_content_title=0x7f111182;
    public static final int smart_scene_announcement_section_how_to_create=0x7f111183;
    public static final int smart_scene_announcement_section_how_to_enable=0x7f111184;
    public static final int smart_scene_announcement_section_what_is_smart_scene=0x7f111185;
    public static final int smart_scene_announcement_title=0x7f111186;
    public static final int smart_scene_arrived=0x7f111187;
    public static final int smart_scene_away=0x7f111188;
    public static final int smart_scene_bulb_turn_off=0x7f111189;
    public static final int smart_scene_bulb_turn_on=0x7f11118a;
    public static final int smart_scene_click_start_action=0x7f11118b;
    public static final int smart_scene_condition_device_remove=0x7f11118c;
    public static final int smart_scene_condition_door_close=0x7f11118d;
    public static final int smart_scene_condition_door_open=0x7f11118e;
    public static final int smart_scene_condition_emergency_button=0x7f11118f;
    public static final int smart_scene_condition_flood_alarm=0x7f111190;
    public static final int smart_scene_condition_gas_alarm=0x7f111191;
    public static final int smart_scene_condition_humidity_range=0x7f111192;
    public static final int smart_scene_condition_smoke_alarm=0x7f111193;
    public static final int smart_scene_condition_temperature_range=0x7f111194;
    public static final int smart_scene_confirm=0x7f111195;
    public static final int smart_scene_crying_sound_detected=0x7f111196;
    public static final int smart_scene_delete_actions_message=0x7f111197;
    public static final int smart_scene_device_action=0x7f111198;
    public static final int smart_scene_device_action_discribe=0x7f111199;
    public static final int smart_scene_disabled=0x7f11119a;
    public static final int smart_scene_display_manual_scenes=0x7f11119b;
    /**
     * This is the highest ID in this section. Later entries of the same type continue above
     * 0x7f11119c, so this value is not a maximum for the type.
     */
    public static final int smart_scene_dnd_action=0x7f11119c;
}
