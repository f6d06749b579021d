/*
 * Holds the integer IDs of string resources for the com.mm.android.unifiedapimodule package, one
 * public static final int per string name, so code can refer to a text by a compiler-checked
 * identifier instead of by its literal name. The class has no methods and no state beyond these
 * constants. A caller reads a field and passes the number to Android's resource lookup, such as
 * Resources.getString(int), which returns the text for the current configuration. Each value
 * follows Android's packed resource ID layout of a package byte, a type byte and a 16-bit entry
 * index, and every value here shares the upper 16 bits 0x7f11.
 */
package com.mm.android.unifiedapimodule;

/**
 * The class is final and holds only static constants, so it is never subclassed and is only read
 * through its fields. Every field is a constant variable under Java's rules, because it is a
 * static final primitive set from a literal. The compiler therefore copies each value into the
 * code that uses it. A class compiled against an older copy of these values keeps the old numbers
 * until it is recompiled. The constants can also appear as case labels in a switch, since they are
 * compile-time constants.
 */
public final class R$string {
    /**
     * The first constant shown, at entry index 0x048d. As a worked number, 0x7f11048d is
     * 0x7f110000 (2131820544) plus 0x048d (1165), giving 2131821709. That decimal form is what
     * appears if the ID is printed or logged as a plain int, so matching a logged number back to a
     * name means converting it to hex first.
     */
    public static final int common_share_device_limit_plus=0x7f11048d;
    public static final int common_share_email=0x7f11048e;
    /**
     * The share-target entries from common_share_email to common_share_wechat_friends take
     * consecutive values 0x7f11048e to 0x7f110494. Adjacent IDs carry no meaning together, so code
     * must name each constant rather than step from one ID to the next by adding one.
     */
    public static final int common_share_qq_friend=0x7f11048f;
    public static final int common_share_qq_zone=0x7f110490;
    public static final int common_share_sina=0x7f110491;
    public static final int common_share_sms=0x7f110492;
    /**
     * common_share_wechat_friend and common_share_wechat_friends differ only by a trailing s, yet
     * they hold different values (0x7f110493 and 0x7f110494). Picking the wrong one still compiles
     * and simply shows the other string.
     */
    public static final int common_share_wechat_friend=0x7f110493;
    public static final int common_share_wechat_friends=0x7f110494;
    /**
     * common_signin_button_text and common_signin_button_text_long are two separate entries. The
     * code here does not choose between the short and long text; whichever constant a caller
     * passes decides which string is loaded.
     */
    public static final int common_signin_button_text=0x7f110495;
    public static final int common_signin_button_text_long=0x7f110496;
    public static final int common_ssid=0x7f110497;
    public static final int common_startpreview=0x7f110498;
    public static final int common_switch_to_phone_verify_button=0x7f110499;
    public static final int common_take_photo=0x7f11049a;
    public static final int common_tips=0x7f11049b;
    public static final int common_today=0x7f11049c;
    /**
     * common_unsubscribe and common_unsubscribed are separate IDs one apart. Because both are
     * plain ints, the compiler cannot catch one being passed where the other was meant.
     */
    public static final int common_unsubscribe=0x7f11049d;
    public static final int common_unsubscribed=0x7f11049e;
    public static final int common_user_no_login_tip=0x7f11049f;
    public static final int common_verify_failed=0x7f1104a0;
    public static final int common_view=0x7f1104a1;
    public static final int common_waiting=0x7f1104a2;
    public static final int common_wakeup_failed=0x7f1104a3;
    public static final int common_yesterday=0x7f1104a4;
    /**
     * The names stop sharing the common_ prefix here, but the values continue rising by one from
     * the previous entry (0x7f1104a4 to 0x7f1104a5). The prefix of a name does not decide its
     * value range.
     */
    public static final int compile_warning=0x7f1104a5;
    public static final int config_again=0x7f1104a6;
    public static final int confirm_del_this_scene_tip=0x7f1104a7;
    public static final int confirm_synchronization=0x7f1104a8;
    public static final int connecting_device_hotspot=0x7f1104a9;
    public static final int contact_sensor=0x7f1104aa;
    public static final int continue_and_agree_tip=0x7f1104ab;
    /**
     * copying_tip2 and copying_tip3 have numeric suffixes that do not match their entry indexes
     * (0x04ac and 0x04ad). Any code that builds or counts these tips must use the named constants
     * rather than arithmetic on the suffix.
     */
    public static final int copying_tip2=0x7f1104ac;
    public static final int copying_tip3=0x7f1104ad;
    public static final int country_or_region=0x7f1104ae;
    public static final int country_or_region_tip=0x7f1104af;
    public static final int country_permission_explain_access_location=0x7f1104b0;
    public static final int country_tip_content=0x7f1104b1;
    public static final int country_tip_title=0x7f1104b2;
    public static final int create_inteligent_scene_step=0x7f1104b3;
    /**
     * current_location is 0x7f1104b4 and the next field, date_format_hint, is 0x7f1104b6, so the
     * sequence steps by two here. Values in this class are not contiguous, and an ID can never be
     * found by offsetting from a neighbour.
     */
    public static final int current_location=0x7f1104b4;
    public static final int date_format_hint=0x7f1104b6;
    public static final int debug_model=0x7f1104b7;
    public static final int debug_model_tip=0x7f1104b8;
    public static final int declare_agree=0x7f1104b9;
    public static final int declare_cloud_service_terms=0x7f1104ba;
    public static final int declare_msg=0x7f1104bb;
    public static final int declare_oem_msg=0x7f1104bc;
    public static final int declare_oem_no_cloud_msg=0x7f1104bd;
    /**
     * declare_title is the last of the declare_ entries, which run from 0x7f1104b9 to 0x7f1104be
     * without a break. Several of them differ only by inner words such as oem and no_cloud, so
     * each one is a distinct string that must be chosen explicitly.
     */
    public static final int declare_title=0x7f1104be;
    public static final int default_device_password_illustration=0x7f1104bf;
    public static final int default_loading_msg=0x7f1104c0;
    /**
     * default_talk_sound, default_talk_sound_tip and default_talk_sound_tip_1 are three distinct
     * IDs (0x7f1104c1 to 0x7f1104c3). The _1 suffix is part of the name only; it is not an index
     * the code can compute from.
     */
    public static final int default_talk_sound=0x7f1104c1;
    public static final int default_talk_sound_tip=0x7f1104c2;
    public static final int default_talk_sound_tip_1=0x7f1104c3;
    /**
     * detection is 0x7f1104c5 while the previous field is 0x7f1104c3, another step of two in the
     * sequence. Together with the other such steps, the 368 fields span 372 index slots, from
     * 0x048d to 0x0600.
     */
    public static final int detection=0x7f1104c5;
    public static final int detection_hint=0x7f1104c6;
    /**
     * The dev_encryption_ group holds nine consecutive IDs from 0x7f1104c7 to 0x7f1104cf. Its
     * risk-tip content has counterparts under the device_encryption_ and
     * device_manager_encryption_ prefixes, and each of those is a separate resource. Changing one
     * of these texts leaves the others as they are.
     */
    public static final int dev_encryption_if_live_content=0x7f1104c7;
    public static final int dev_encryption_live_content=0x7f1104c8;
    public static final int dev_encryption_modify_content=0x7f1104c9;
    public static final int dev_encryption_password_rule_hint=0x7f1104ca;
    public static final int dev_encryption_password_rule_toast=0x7f1104cb;
    public static final int dev_encryption_risk_tip_content=0x7f1104cc;
    public static final int dev_encryption_risk_tip_title=0x7f1104cd;
    public static final int dev_encryption_share_message=0x7f1104ce;
    public static final int dev_encryption_success=0x7f1104cf;
    /**
     * The device_ prefix begins here and covers every remaining field down to 0x7f110600. Within
     * it, names mostly follow sorted order, but the listing does not keep to that order
     * everywhere.
     */
    public static final int device_access_mode=0x7f1104d0;
    public static final int device_add_info=0x7f1104d1;
    public static final int device_add_lock_tag=0x7f1104d2;
    public static final int device_add_save_qr_card=0x7f1104d3;
    public static final int device_add_save_qr_card_tip=0x7f1104d4;
    public static final int device_add_save_qr_question_tip_content=0x7f1104d5;
    public static final int device_add_save_qr_question_tip_title=0x7f1104d6;
    public static final int device_add_scan_error=0x7f1104d7;
    public static final int device_alert_hint_local_network_disconnect=0x7f1104d8;
    public static final int device_alkelec_power_using=0x7f1104d9;
    public static final int device_ap_pair_succeed_goto_linkage_tip=0x7f1104da;
    public static final int device_battery_powered=0x7f1104db;
    /**
     * device_batttery_abnormal is referenced by its exact spelling. Renaming the field changes the
     * identifier every caller compiles against, so all uses must change together.
     */
    public static final int device_batttery_abnormal=0x7f1104dc;
    public static final int device_ble_lock_title=0x7f1104dd;
    public static final int device_center=0x7f1104de;
    public static final int device_center_devices_description=0x7f1104df;
    public static final int device_center_groups_description=0x7f1104e0;
    public static final int device_charging=0x7f1104e1;
    public static final int device_common_abnormal_tip=0x7f1104e2;
    public static final int device_common_operate_fail_try_again=0x7f1104e3;
    public static final int device_count_connect_max=0x7f1104e4;
    public static final int device_creat_debug_over_max=0x7f1104e5;
    /**
     * device_db10_deed_upgrade and device_db10_force_upgrade_tip are adjacent IDs, 0x7f1104e6 and
     * 0x7f1104e7. Nothing here ties them together beyond their order, so showing both is up to the
     * caller.
     */
    public static final int device_db10_deed_upgrade=0x7f1104e6;
    public static final int device_db10_force_upgrade_tip=0x7f1104e7;
    public static final int device_detail=0x7f1104e8;
    public static final int device_detail_add_quick_responses=0x7f1104e9;
    public static final int device_detail_add_quick_responses_alert=0x7f1104ea;
    public static final int device_detail_add_quick_responses_clear_tip=0x7f1104eb;
    public static final int device_detail_detection_general_activity_zone=0x7f1104ec;
    public static final int device_detail_detection_human_activity_zone=0x7f1104ed;
    public static final int device_detail_detection_motion_sensitivity=0x7f1104ee;
    /**
     * device_detail_detection_setection_schedule is spelled as it stands. It sits in the run of
     * device_detail_ entries from 0x7f1104e8 to 0x7f1104fd, which has no step-of-two gaps.
     */
    public static final int device_detail_detection_setection_schedule=0x7f1104ef;
    public static final int device_detail_more_active_led_on_detection=0x7f1104f0;
    public static final int device_detail_night_vision_tip=0x7f1104f1;
    public static final int device_detail_quick_responses=0x7f1104f2;
    public static final int device_detail_quick_responses_title=0x7f1104f3;
    public static final int device_detail_spotlight_activate_spotlight=0x7f1104f4;
    public static final int device_detail_spotlight_brightness=0x7f1104f5;
    public static final int device_detail_spotlight_mode=0x7f1104f6;
    public static final int device_detail_spotlight_mode_flicker=0x7f1104f7;
    public static final int device_detail_spotlight_mode_long=0x7f1104f8;
    public static final int device_detail_spotlight_night_mode=0x7f1104f9;
    public static final int device_detail_spotlight_night_mode_schedule=0x7f1104fa;
    public static final int device_detail_video_setting=0x7f1104fb;
    public static final int device_detail_video_setting_hdr=0x7f1104fc;
    public static final int device_detail_video_setting_hdr_description=0x7f1104fd;
    public static final int device_direct_power_supply=0x7f1104fe;
    public static final int device_display_big_view=0x7f1104ff;
    public static final int device_display_small_view=0x7f110500;
    /**
     * device_display_switch_tip follows the big and small view entries at 0x7f1104ff and
     * 0x7f110500. These three values cross a byte boundary in the entry index, which is ordinary
     * and has no effect on lookup.
     */
    public static final int device_display_switch_tip=0x7f110501;
    public static final int device_disturb_state_failed=0x7f110502;
    public static final int device_disturb_state_off=0x7f110503;
    public static final int device_disturb_state_on=0x7f110504;
    public static final int device_disturb_tip=0x7f110505;
    /**
     * The device_doorlock_ entries (0x7f110506 to 0x7f110509) have near namesakes under
     * device_lock_ (0x7f11053d to 0x7f110540) with the same suffixes. They are different IDs, so
     * editing one set's text never changes the other's.
     */
    public static final int device_doorlock_anti_lock=0x7f110506;
    public static final int device_doorlock_be_closed=0x7f110507;
    public static final int device_doorlock_false_lock=0x7f110508;
    public static final int device_doorlock_not_closed=0x7f110509;
    /**
     * device_encryption_risk_tip_content is a separate entry from dev_encryption_risk_tip_content
     * at 0x7f1104cc, despite the nearly identical name.
     */
    public static final int device_encryption_risk_tip_content=0x7f11050a;
    public static final int device_error_logs_title=0x7f11050b;
    public static final int device_finished_charging=0x7f11050c;
    public static final int device_home_search_device=0x7f11050d;
    public static final int device_home_set_password_content=0x7f11050e;
    public static final int device_home_set_password_hint=0x7f11050f;
    public static final int device_home_set_password_title=0x7f110510;
    public static final int device_human_detection_sensitivity=0x7f110511;
    public static final int device_in_root_environment=0x7f110512;
    public static final int device_is_dormant=0x7f110513;
    public static final int device_lorreno_family_pir=0x7f110514;
    public static final int device_lorreno_family_socket=0x7f110515;
    public static final int device_lorreno_family_title=0x7f110516;
    /**
     * device_linkage_max_limit comes after three entries whose names sort later than it
     * (0x7f110514 to 0x7f110516). This is why the listing cannot be binary-searched by name,
     * although the values themselves still rise in declaration order.
     */
    public static final int device_linkage_max_limit=0x7f110517;
    public static final int device_list_ap_child_defend_off=0x7f110518;
    public static final int device_list_ap_child_defend_on=0x7f110519;
    public static final int device_list_channel_child_online=0x7f11051a;
    public static final int device_list_electricity_failed=0x7f11051b;
    public static final int device_list_electricity_last_time=0x7f11051c;
    public static final int device_list_mode_channel_tip=0x7f11051d;
    public static final int device_list_mode_device_tip=0x7f11051e;
    public static final int device_list_my_aps=0x7f11051f;
    public static final int device_list_my_aps_device_name=0x7f110520;
    public static final int device_list_my_aps_expand_tip=0x7f110521;
    public static final int device_list_no_ap_tip=0x7f110522;
    public static final int device_list_no_camera_tip=0x7f110523;
    public static final int device_list_no_device_shop=0x7f110524;
    public static final int device_list_no_device_tip=0x7f110525;
    public static final int device_list_no_more_data=0x7f110526;
    public static final int device_list_refresh_tip=0x7f110527;
    public static final int device_list_shared=0x7f110528;
    public static final int device_list_wifi_failed=0x7f110529;
    /**
     * device_list_wifi_failed and device_list_wifi_strength are adjacent IDs. Like every field
     * here, each holds only the resource number and carries no information about the string's
     * format arguments, so the caller must pass arguments that match the stored text.
     */
    public static final int device_list_wifi_strength=0x7f11052a;
    public static final int device_liteelec_power_charging=0x7f11052b;
    public static final int device_liteelec_power_charging_full=0x7f11052c;
    public static final int device_liteelec_power_using=0x7f11052d;
    public static final int device_live_close_seed_share_msg=0x7f11052e;
    public static final int device_live_share_close_live_failed=0x7f11052f;
    public static final int device_live_share_close_live_share_menu=0x7f110530;
    public static final int device_live_share_close_live_success=0x7f110531;
    public static final int device_live_share_continue_share_menu=0x7f110532;
    /**
     * The three device_live_share_not_install_ entries are consecutive (0x7f110533 to 0x7f110535).
     * Each stays a distinct resource even though the names differ only in their last word.
     */
    public static final int device_live_share_not_install_qq_zone=0x7f110533;
    public static final int device_live_share_not_install_sina_weibo=0x7f110534;
    public static final int device_live_share_not_install_weixin=0x7f110535;
    public static final int device_live_share_set_end_time_failed=0x7f110536;
    public static final int device_live_share_set_live_time_menu=0x7f110537;
    public static final int device_live_share_set_valid_period_first=0x7f110538;
    public static final int device_live_share_url_invalid=0x7f110539;
    public static final int device_live_sharing=0x7f11053a;
    public static final int device_live_valid_period_to=0x7f11053b;
    public static final int device_lock=0x7f11053c;
    public static final int device_lock_anti_lock=0x7f11053d;
    public static final int device_lock_be_closed=0x7f11053e;
    public static final int device_lock_false_lock=0x7f11053f;
    public static final int device_lock_not_closed=0x7f110540;
    public static final int device_log_upload=0x7f110541;
    public static final int device_login_weixin_add_device_confirm=0x7f110542;
    public static final int device_login_weixin_add_device_content=0x7f110543;
    /**
     * device_low_batter_mode is used under this exact spelling, like every other field name in the
     * class.
     */
    public static final int device_low_batter_mode=0x7f110544;
    public static final int device_main_no_login_tip=0x7f110545;
    public static final int device_manage_audio_alert=0x7f110546;
    public static final int device_manage_chime_voice=0x7f110547;
    public static final int device_manage_event_alert=0x7f110548;
    public static final int device_manage_event_schedule=0x7f110549;
    public static final int device_manage_local_storage_description=0x7f11054a;
    public static final int device_manage_local_storage_selected=0x7f11054b;
    public static final int device_manage_montion_voice=0x7f11054c;
    public static final int device_manage_snooze_alert=0x7f11054d;
    public static final int device_manage_snooze_alert_descritption=0x7f11054e;
    public static final int device_manage_snooze_period_schedule_description=0x7f11054f;
    public static final int device_manage_snooze_period_selected=0x7f110550;
    /**
     * device_manage_third_part_ringtone_length is the last device_manage_ entry, at 0x7f110551.
     * The next field opens the device_manager_ prefix at 0x7f110552, so device_manage_ and
     * device_manager_ are different name groups even though they look alike.
     */
    public static final int device_manage_third_part_ringtone_length=0x7f110551;
    public static final int device_manager_ab_alarm_sound=0x7f110552;
    public static final int device_manager_ab_alarm_sound_tip=0x7f110553;
    public static final int device_manager_abnormal=0x7f110554;
    public static final int device_manager_add_linkage_header_detail_title=0x7f110555;
    public static final int device_manager_add_linkage_header_title=0x7f110556;
    public static final int device_manager_add_linkage_tip=0x7f110557;
    public static final int device_manager_add_linkage_tip_title=0x7f110558;
    public static final int device_manager_add_linkage_title=0x7f110559;
    public static final int device_manager_add_period=0x7f11055a;
    public static final int device_manager_add_period_full=0x7f11055b;
    public static final int device_manager_add_period_repetition=0x7f11055c;
    public static final int device_manager_add_reply_ringstone=0x7f11055d;
    public static final int device_manager_add_ringtone=0x7f11055e;
    public static final int device_manager_advanced_setting=0x7f11055f;
    public static final int device_manager_ai_service_invalid_tip=0x7f110560;
    public static final int device_manager_ai_service_pause_tip=0x7f110561;
    public static final int device_manager_alarm_duration=0x7f110562;
    public static final int device_manager_alarm_duration_description=0x7f110563;
    public static final int device_manager_alarm_link_ap=0x7f110564;
    public static final int device_manager_alarm_link_device=0x7f110565;
    public static final int device_manager_alarm_linkage_siren=0x7f110566;
    public static final int device_manager_alarm_linkage_white_light_enable_des=0x7f110567;
    public static final int device_manager_alarm_message_warn=0x7f110568;
    public static final int device_manager_alarm_message_warn_des=0x7f110569;
    public static final int device_manager_alarm_pir=0x7f11056a;
    public static final int device_manager_alarm_sound=0x7f11056b;
    public static final int device_manager_alarm_sound_duration=0x7f11056c;
    public static final int device_manager_alarm_white=0x7f11056d;
    public static final int device_manager_alkaline_battery=0x7f11056e;
    public static final int device_manager_animal_detect=0x7f11056f;
    public static final int device_manager_announcements=0x7f110570;
    public static final int device_manager_ap_delete_linkage_tip=0x7f110571;
    public static final int device_manager_ap_key_rename_not_null=0x7f110572;
    public static final int device_manager_ap_keys_manager=0x7f110573;
    public static final int device_manager_ap_linkage_confirm_tip=0x7f110574;
    public static final int device_manager_ap_linkage_max_limit=0x7f110575;
    public static final int device_manager_ap_linkage_null_tip=0x7f110576;
    public static final int device_manager_ap_linkage_tip=0x7f110577;
    public static final int device_manager_ap_ringstone=0x7f110578;
    public static final int device_manager_ap_share=0x7f110579;
    public static final int device_manager_ap_snap_key_share=0x7f11057a;
    public static final int device_manager_ap_snap_key_used_time=0x7f11057b;
    public static final int device_manager_ap_snap_key_wait_obtain_down_tip=0x7f11057c;
    public static final int device_manager_apn=0x7f11057d;
    public static final int device_manager_arm_delayed=0x7f11057e;
    /**
     * The audio_encode entries run from 0x7f11057f to 0x7f110586: base, ctip, new_ctip, new_tip,
     * tip, then v2 and v3 variants. There are eight distinct IDs in total, and nothing here maps
     * one variant to another.
     */
    public static final int device_manager_audio_encode_control=0x7f11057f;
    public static final int device_manager_audio_encode_control_ctip=0x7f110580;
    public static final int device_manager_audio_encode_control_new_ctip=0x7f110581;
    public static final int device_manager_audio_encode_control_new_tip=0x7f110582;
    public static final int device_manager_audio_encode_control_tip=0x7f110583;
    public static final int device_manager_audio_encode_v2_control_new_tip=0x7f110584;
    public static final int device_manager_audio_encode_v2_control_tip=0x7f110585;
    public static final int device_manager_audio_encode_v3_control_new_tip=0x7f110586;
    public static final int device_manager_auto_zoom=0x7f110587;
    public static final int device_manager_away_delay_setting=0x7f110588;
    public static final int device_manager_call_record=0x7f110589;
    public static final int device_manager_call_status_answer=0x7f11058a;
    public static final int device_manager_call_status_refuse=0x7f11058b;
    public static final int device_manager_camera_cover=0x7f11058c;
    public static final int device_manager_camera_cover_open_tip=0x7f11058d;
    public static final int device_manager_cancel_relate=0x7f11058e;
    public static final int device_manager_cancel_relate_failed=0x7f11058f;
    public static final int device_manager_cancel_relate_success=0x7f110590;
    public static final int device_manager_captcha_sent_to_email=0x7f110591;
    public static final int device_manager_captcha_sent_to_email_tip=0x7f110592;
    public static final int device_manager_captcha_sent_to_phone=0x7f110593;
    public static final int device_manager_captcha_sent_to_phone_tip=0x7f110594;
    public static final int device_manager_car_detect=0x7f110595;
    public static final int device_manager_carrier=0x7f110596;
    public static final int device_manager_carrier_settings=0x7f110597;
    /**
     * device_manager_carrier_settings_tip is the last of three carrier entries, 0x7f110596 to
     * 0x7f110598. A caller that shows both the title and the tip must load both IDs separately.
     */
    public static final int device_manager_carrier_settings_tip=0x7f110598;
    public static final int device_manager_china=0x7f110599;
    public static final int device_manager_choose_right_address=0x7f11059a;
    public static final int device_manager_choose_type=0x7f11059b;
    public static final int device_manager_cloud_storage_about_to_expire=0x7f11059c;
    public static final int device_manager_cloud_storage_pause_tip=0x7f11059d;
    public static final int device_manager_cloud_storage_using=0x7f11059e;
    public static final int device_manager_collection_cruise=0x7f11059f;
    public static final int device_manager_collection_remain_time=0x7f1105a0;
    public static final int device_manager_common=0x7f1105a1;
    public static final int device_manager_common_is_save=0x7f1105a2;
    public static final int device_manager_common_remind=0x7f1105a3;
    public static final int device_manager_compatible_mode=0x7f1105a4;
    public static final int device_manager_connect=0x7f1105a5;
    public static final int device_manager_connected_wifi=0x7f1105a6;
    public static final int device_manager_contact=0x7f1105a7;
    public static final int device_manager_contact_phones=0x7f1105a8;
    public static final int device_manager_contact_phones_max_tip=0x7f1105a9;
    public static final int device_manager_continue_relate=0x7f1105aa;
    public static final int device_manager_continue_video=0x7f1105ab;
    public static final int device_manager_cover_setting=0x7f1105ac;
    public static final int device_manager_cross_top_tip=0x7f1105ad;
    public static final int device_manager_cruise_remind_collection_count_tip=0x7f1105ae;
    public static final int device_manager_cruise_remind_dialog_title=0x7f1105af;
    public static final int device_manager_cruise_remind_set_period_tip=0x7f1105b0;
    public static final int device_manager_cruise_remind_set_remain_time_tip=0x7f1105b1;
    public static final int device_manager_current_version=0x7f1105b2;
    public static final int device_manager_current_volume=0x7f1105b3;
    public static final int device_manager_custom=0x7f1105b4;
    public static final int device_manager_dahua_chime=0x7f1105b5;
    public static final int device_manager_dahua_chime_config=0x7f1105b6;
    public static final int device_manager_day=0x7f1105b7;
    public static final int device_manager_default_defence_period_tip=0x7f1105b8;
    public static final int device_manager_defence_setting=0x7f1105b9;
    public static final int device_manager_defence_time=0x7f1105ba;
    public static final int device_manager_defence_tips=0x7f1105bb;
    public static final int device_manager_delayed_time=0x7f1105bc;
    public static final int device_manager_delayed_time_description=0x7f1105bd;
    public static final int device_manager_delete_ap=0x7f1105be;
    public static final int device_manager_delete_device=0x7f1105bf;
    /**
     * device_manager_delete_device_and_cloud_data and its _tip variant are consecutive, 0x7f1105c0
     * and 0x7f1105c1.
     */
    public static final int device_manager_delete_device_and_cloud_data=0x7f1105c0;
    public static final int device_manager_delete_device_and_cloud_data_tip=0x7f1105c1;
    /**
     * device_manager_delete_device_no_use is 0x7f1105c3, so the value skips 0x7f1105c2 after the
     * previous field.
     */
    public static final int device_manager_delete_device_no_use=0x7f1105c3;
    public static final int device_manager_delete_gateway_tip=0x7f1105c4;
    public static final int device_manager_delete_gateway_warn=0x7f1105c5;
    public static final int device_manager_delete_ipc_tip=0x7f1105c6;
    public static final int device_manager_delete_nvr_tip=0x7f1105c7;
    public static final int device_manager_delete_nvr_with_gateway_tip=0x7f1105c8;
    public static final int device_manager_delete_remote_device_tip=0x7f1105c9;
    public static final int device_manager_detection_distance=0x7f1105ca;
    public static final int device_manager_detection_rule_set=0x7f1105cb;
    public static final int device_manager_device_ai_car=0x7f1105cc;
    public static final int device_manager_device_ai_car_tip=0x7f1105cd;
    public static final int device_manager_device_ai_human=0x7f1105ce;
    public static final int device_manager_device_ai_human_tip=0x7f1105cf;
    public static final int device_manager_device_electric=0x7f1105d0;
    public static final int device_manager_device_human_car=0x7f1105d1;
    public static final int device_manager_device_infrared_light=0x7f1105d2;
    /**
     * device_manager_device_infrared_light_ture keeps this spelling as its identifier. It differs
     * in value from device_manager_device_infrared_light by one.
     */
    public static final int device_manager_device_infrared_light_ture=0x7f1105d3;
    public static final int device_manager_device_label=0x7f1105d4;
    public static final int device_manager_device_label_save=0x7f1105d5;
    public static final int device_manager_device_led_light=0x7f1105d6;
    public static final int device_manager_device_light=0x7f1105d7;
    public static final int device_manager_device_log=0x7f1105d8;
    public static final int device_manager_device_log_tip=0x7f1105d9;
    public static final int device_manager_device_login_mode=0x7f1105da;
    public static final int device_manager_device_manager=0x7f1105db;
    public static final int device_manager_device_model=0x7f1105dc;
    public static final int device_manager_device_name=0x7f1105dd;
    /**
     * device_manager_device_password is 0x7f1105df while device_manager_device_name just above it
     * is 0x7f1105dd. This is the fourth step of two in the listing, which together with the others
     * accounts for 372 slots holding 368 fields.
     */
    public static final int device_manager_device_password=0x7f1105df;
    public static final int device_manager_device_reboot=0x7f1105e0;
    public static final int device_manager_device_reboot_dialog_ctip=0x7f1105e1;
    public static final int device_manager_device_reboot_tip=0x7f1105e2;
    public static final int device_manager_device_ring_name_is_null=0x7f1105e3;
    public static final int device_manager_device_ringstone=0x7f1105e4;
    public static final int device_manager_device_sn=0x7f1105e5;
    public static final int device_manager_device_transfer=0x7f1105e6;
    public static final int device_manager_device_transfer_failed=0x7f1105e7;
    public static final int device_manager_device_transfer_succeed=0x7f1105e8;
    public static final int device_manager_dial_number=0x7f1105e9;
    public static final int device_manager_disarm_failed=0x7f1105ea;
    /**
     * device_manager_disarm_succuss is used under this exact spelling. Its failure counterpart,
     * device_manager_disarm_failed, sits one below it at 0x7f1105ea.
     */
    public static final int device_manager_disarm_succuss=0x7f1105eb;
    public static final int device_manager_door_detector=0x7f1105ec;
    public static final int device_manager_doorbell_call=0x7f1105ed;
    public static final int device_manager_doorbell_call_tip=0x7f1105ee;
    public static final int device_manager_downloading=0x7f1105ef;
    public static final int device_manager_draw_detect_area=0x7f1105f0;
    public static final int device_manager_draw_rule_line=0x7f1105f1;
    public static final int device_manager_duration=0x7f1105f2;
    public static final int device_manager_dusk_to_dawn=0x7f1105f3;
    public static final int device_manager_dusk_to_dawn_mode_tip=0x7f1105f4;
    public static final int device_manager_electronic_chime=0x7f1105f5;
    public static final int device_manager_encryption_ipc_tip=0x7f1105f6;
    public static final int device_manager_encryption_nvr_tip=0x7f1105f7;
    public static final int device_manager_encryption_password_rule=0x7f1105f8;
    public static final int device_manager_encryption_risk_tip_content=0x7f1105f9;
    public static final int device_manager_encryption_risk_tip_title=0x7f1105fa;
    public static final int device_manager_encryption_success=0x7f1105fb;
    /**
     * device_manager_end_time_less_than_start is only the ID of a message. Any comparison of start
     * and end times happens wherever the string is shown, not in this class.
     */
    public static final int device_manager_end_time_less_than_start=0x7f1105fc;
    public static final int device_manager_equipment_experience_plan=0x7f1105fd;
    public static final int device_manager_equipment_experience_plan_tip=0x7f1105fe;
    /**
     * device_manager_everyday and device_manager_everyday_tip close the listing at 0x7f1105ff and
     * 0x7f110600. The last entry index is 0x0600 (1536), and in decimal the full ID is 2131820544
     * + 1536 = 2131822080.
     */
    public static final int device_manager_everyday=0x7f1105ff;
    public static final int device_manager_everyday_tip=0x7f110600;
}
