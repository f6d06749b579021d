/*
 * Holds Android string resource IDs as compile-time int constants, one field per string, all in
 * the 0x7f11xxxx range, for passing to Android calls that take a string resource ID, such as
 * Context.getString(int). The class has no methods and no mutable state, so no call order applies.
 * Because each field is static final and set from a literal, Java copies its value into every
 * class that reads it. A changed value here reaches callers only when they are rebuilt. Being
 * compile-time constants, the fields can also appear as switch case labels.
 */
package com.mm.android.devicedatamodule;

// String resource IDs used by the device manager screens.
public final class R$string {
  /**
   * Android resource IDs use the layout 0xPPTTEEEE. Here 0x7f11061f splits into package byte 0x7f,
   * type byte 0x11 and entry index 0x061f, which is 1567. Every field in this class shares the
   * 0x7f11 prefix, so only the low 16 bits tell the constants apart. The 0x7f top byte keeps each
   * value positive as a Java int.
   */
  public static final int device_manager_init_storage=0x7f11061f;
  /**
   * The step from 0x7f11061f to 0x7f110620 is a hex carry from entry 0x061f to 0x0620, not a gap.
   * The two IDs differ by exactly one.
   */
  public static final int device_manager_input_captcha=0x7f110620;
  public static final int device_manager_input_channel_name=0x7f110621;
  public static final int device_manager_input_current_password=0x7f110622;
  public static final int device_manager_input_device_name=0x7f110623;
  public static final int device_manager_input_image_captcha=0x7f110624;
  public static final int device_manager_input_old_device_password_error=0x7f110625;
  public static final int device_manager_input_password_error=0x7f110626;
  public static final int device_manager_input_wifi_password=0x7f110627;
  /**
   * These three constants share the instant_dis_alarm stem at 0x628, 0x629 and 0x62a. Each is a
   * separate resource ID, so resolving the base constant never yields the _conform or _tip text; a
   * caller needs the exact field.
   */
  public static final int device_manager_instant_dis_alarm=0x7f110628;
  public static final int device_manager_instant_dis_alarm_conform=0x7f110629;
  public static final int device_manager_instant_dis_alarm_tip=0x7f11062a;
  public static final int device_manager_intrusion_top_tip=0x7f11062b;
  public static final int device_manager_is_cancel_relate=0x7f11062c;
  public static final int device_manager_is_delete_cloud_device=0x7f11062d;
  public static final int device_manager_is_delete_cloud_device_hint=0x7f11062e;
  public static final int device_manager_is_delete_device=0x7f11062f;
  public static final int device_manager_is_remove_device=0x7f110630;
  public static final int device_manager_is_transfer_device=0x7f110631;
  public static final int device_manager_is_transfer_storage_device=0x7f110632;
  /**
   * The key_ constants run without a gap from 0x633 to 0x64b. That is 0x64b minus 0x633, or 24,
   * plus one: 25 fields.
   */
  public static final int device_manager_key_address=0x7f110633;
  public static final int device_manager_key_choose_date=0x7f110634;
  public static final int device_manager_key_date_not_empty=0x7f110635;
  public static final int device_manager_key_delete_sure_message=0x7f110636;
  public static final int device_manager_key_edit=0x7f110637;
  public static final int device_manager_key_hijack_alarm_tip=0x7f110638;
  public static final int device_manager_key_input_address=0x7f110639;
  public static final int device_manager_key_input_phone_number=0x7f11063a;
  public static final int device_manager_key_more_options=0x7f11063b;
  public static final int device_manager_key_name=0x7f11063c;
  public static final int device_manager_key_name_input_hint=0x7f11063d;
  public static final int device_manager_key_name_recommend=0x7f11063e;
  /**
   * The four name_recommend_ variants sit at consecutive IDs 0x63f to 0x642, directly after the
   * plain name_recommend at 0x63e. The grouping comes only from the names; no code here links
   * them.
   */
  public static final int device_manager_key_name_recommend_children=0x7f11063f;
  public static final int device_manager_key_name_recommend_father=0x7f110640;
  public static final int device_manager_key_name_recommend_mother=0x7f110641;
  public static final int device_manager_key_name_recommend_nanny=0x7f110642;
  public static final int device_manager_key_put_options=0x7f110643;
  public static final int device_manager_key_save_sure_message=0x7f110644;
  public static final int device_manager_key_set_hijacking_alarm=0x7f110645;
  public static final int device_manager_key_type_card=0x7f110646;
  public static final int device_manager_key_type_face=0x7f110647;
  public static final int device_manager_key_type_fingerprint=0x7f110648;
  public static final int device_manager_key_use_time_period=0x7f110649;
  public static final int device_manager_key_valid_time=0x7f11064a;
  public static final int device_manager_key_valid_time_permanent=0x7f11064b;
  public static final int device_manager_keys_manager=0x7f11064c;
  public static final int device_manager_latest_version=0x7f11064d;
  public static final int device_manager_latest_version_tip=0x7f11064e;
  public static final int device_manager_lid_detector=0x7f11064f;
  public static final int device_manager_light_duration=0x7f110650;
  public static final int device_manager_link_camera=0x7f110651;
  public static final int device_manager_linkage=0x7f110652;
  public static final int device_manager_linkage_failed=0x7f110653;
  public static final int device_manager_linkage_list=0x7f110654;
  public static final int device_manager_linkage_one_chime=0x7f110655;
  public static final int device_manager_linkage_scout_siren=0x7f110656;
  public static final int device_manager_linkage_scout_siren_description=0x7f110657;
  public static final int device_manager_linkage_third_part_chime=0x7f110658;
  public static final int device_manager_list_no_device=0x7f110659;
  public static final int device_manager_list_no_device_find=0x7f11065a;
  public static final int device_manager_lithium_battery=0x7f11065b;
  public static final int device_manager_load_failed=0x7f11065c;
  public static final int device_manager_local_alarm=0x7f11065d;
  public static final int device_manager_local_storage=0x7f11065e;
  public static final int device_manager_local_storage_media=0x7f11065f;
  public static final int device_manager_local_video_plan=0x7f110660;
  public static final int device_manager_login_mode_tip=0x7f110661;
  /**
   * The four loglevel constants are contiguous, 0x662 to 0x665. That run is not a rule for the
   * whole class, so a level's ID should be read from its named field rather than found by adding
   * an offset to debug.
   */
  public static final int device_manager_loglevel_debug=0x7f110662;
  public static final int device_manager_loglevel_error=0x7f110663;
  public static final int device_manager_loglevel_info=0x7f110664;
  public static final int device_manager_loglevel_warn=0x7f110665;
  public static final int device_manager_loud_voice=0x7f110666;
  public static final int device_manager_low=0x7f110667;
  public static final int device_manager_main_stream=0x7f110668;
  public static final int device_manager_manual=0x7f110669;
  public static final int device_manager_manual_mode_tip=0x7f11066a;
  public static final int device_manager_mechanical_chime=0x7f11066b;
  public static final int device_manager_middle=0x7f11066c;
  public static final int device_manager_minimum_memory_limit=0x7f11066d;
  public static final int device_manager_mobile_detect=0x7f11066e;
  /**
   * Short and long day names are separate resources with adjacent IDs: mon 0x66f and monday 0x670.
   * The same pairing holds for sat/saturday, sun/sunday, thu/thursday, tue/tuesday and
   * wed/wednesday further down.
   */
  public static final int device_manager_mon=0x7f11066f;
  public static final int device_manager_monday=0x7f110670;
  public static final int device_manager_more_setting=0x7f110671;
  public static final int device_manager_motion_activation=0x7f110672;
  public static final int device_manager_motion_activation_mode_tip=0x7f110673;
  public static final int device_manager_motion_detect=0x7f110674;
  /**
   * The ID jumps from 0x674 on the line above to 0x676 here, and no field in this class holds
   * 0x675. The sequence therefore has holes, and no constant can safely be derived from its
   * neighbour by arithmetic.
   */
  public static final int device_manager_motion_remind_time=0x7f110676;
  public static final int device_manager_motion_zone_set=0x7f110677;
  public static final int device_manager_mute=0x7f110678;
  public static final int device_manager_network_type=0x7f110679;
  public static final int device_manager_new_password=0x7f11067a;
  public static final int device_manager_newly_relate=0x7f11067b;
  public static final int device_manager_night_bright_color=0x7f11067c;
  public static final int device_manager_night_bright_color_tip=0x7f11067d;
  /**
   * Most night_ modes pair a label with a _tip one ID higher, such as fullcolor at 0x67e and its
   * tip at 0x67f. night_infrared at 0x680 has two tips, _tip at 0x681 and _tip_new at 0x682.
   * night_light at 0x685 and night_setting at 0x688 have no tip field.
   */
  public static final int device_manager_night_fullcolor=0x7f11067e;
  public static final int device_manager_night_fullcolor_tip=0x7f11067f;
  public static final int device_manager_night_infrared=0x7f110680;
  public static final int device_manager_night_infrared_tip=0x7f110681;
  public static final int device_manager_night_infrared_tip_new=0x7f110682;
  public static final int device_manager_night_intelligent=0x7f110683;
  public static final int device_manager_night_intelligent_tip=0x7f110684;
  public static final int device_manager_night_light=0x7f110685;
  public static final int device_manager_night_off=0x7f110686;
  public static final int device_manager_night_off_tip=0x7f110687;
  public static final int device_manager_night_setting=0x7f110688;
  public static final int device_manager_night_smart_color=0x7f110689;
  public static final int device_manager_night_smart_color_tip=0x7f11068a;
  public static final int device_manager_night_spotless_color=0x7f11068b;
  public static final int device_manager_night_spotless_color_tip=0x7f11068c;
  public static final int device_manager_night_subtle_color=0x7f11068d;
  public static final int device_manager_night_subtle_color_tip=0x7f11068e;
  public static final int device_manager_no=0x7f11068f;
  public static final int device_manager_no_alarm_remind_push_tip=0x7f110690;
  public static final int device_manager_no_alarm_video_message_tip=0x7f110691;
  public static final int device_manager_no_ap=0x7f110692;
  public static final int device_manager_no_call_record=0x7f110693;
  public static final int device_manager_no_cloud_storage=0x7f110694;
  public static final int device_manager_no_electric=0x7f110695;
  public static final int device_manager_no_key_tip=0x7f110696;
  public static final int device_manager_no_memory_card=0x7f110697;
  public static final int device_manager_no_more=0x7f110698;
  public static final int device_manager_no_more_than_six_periods=0x7f110699;
  public static final int device_manager_no_network_tip=0x7f11069a;
  public static final int device_manager_no_relate_doorbell=0x7f11069b;
  public static final int device_manager_no_storage=0x7f11069c;
  public static final int device_manager_no_unlock_record_tip=0x7f11069d;
  public static final int device_manager_none_done=0x7f11069e;
  public static final int device_manager_normal=0x7f11069f;
  /**
   * The ID goes from 0x69f on normal to 0x6a2 here. 0x6a0 and 0x6a1 have no field in this class,
   * which makes this the widest hole in the list.
   */
  public static final int device_manager_not_open=0x7f1106a2;
  public static final int device_manager_not_saved_tip=0x7f1106a3;
  public static final int device_manager_not_sent_to_phone_tip=0x7f1106a4;
  public static final int device_manager_notifications=0x7f1106a5;
  public static final int device_manager_offline_forbid_linkage=0x7f1106a6;
  public static final int device_manager_ok=0x7f1106a7;
  public static final int device_manager_old_password=0x7f1106a8;
  public static final int device_manager_only_delete_device=0x7f1106a9;
  public static final int device_manager_only_use_once=0x7f1106aa;
  public static final int device_manager_open_linkage_siren_tip=0x7f1106ab;
  public static final int device_manager_pair_hub=0x7f1106ac;
  public static final int device_manager_panorama_cruise=0x7f1106ad;
  public static final int device_manager_password_error=0x7f1106ae;
  public static final int device_manager_password_reset_tip=0x7f1106af;
  public static final int device_manager_password_rule=0x7f1106b0;
  public static final int device_manager_pause=0x7f1106b1;
  public static final int device_manager_period=0x7f1106b2;
  public static final int device_manager_period_no_save_tip=0x7f1106b3;
  public static final int device_manager_period_setting=0x7f1106b4;
  public static final int device_manager_pic_save_fail=0x7f1106b5;
  public static final int device_manager_pic_save_success=0x7f1106b6;
  public static final int device_manager_pir_all_close_tip=0x7f1106b7;
  public static final int device_manager_pir_region=0x7f1106b8;
  public static final int device_manager_pir_zone_set=0x7f1106b9;
  public static final int device_manager_play_sound=0x7f1106ba;
  public static final int device_manager_please_set_password=0x7f1106bb;
  public static final int device_manager_please_set_password_again=0x7f1106bc;
  public static final int device_manager_power_source=0x7f1106bd;
  public static final int device_manager_power_type_adapter=0x7f1106be;
  public static final int device_manager_processing_reply=0x7f1106bf;
  public static final int device_manager_processing_ringtone=0x7f1106c0;
  public static final int device_manager_program_version=0x7f1106c1;
  public static final int device_manager_prompt_volume=0x7f1106c2;
  public static final int device_manager_protection_setting=0x7f1106c3;
  public static final int device_manager_protection_status=0x7f1106c4;
  public static final int device_manager_push_open_door_message=0x7f1106c5;
  public static final int device_manager_record_reply_tip1=0x7f1106c6;
  public static final int device_manager_record_ring_tip1=0x7f1106c7;
  public static final int device_manager_record_ring_tip2=0x7f1106c8;
  /**
   * The ID skips from 0x6c8 on the line above to 0x6ca; 0x6c9 has no field in this class.
   */
  public static final int device_manager_recovering=0x7f1106ca;
  public static final int device_manager_regain=0x7f1106cb;
  public static final int device_manager_relate_chime=0x7f1106cc;
  public static final int device_manager_relate_doorbell=0x7f1106cd;
  public static final int device_manager_relate_third_party_chime=0x7f1106ce;
  public static final int device_manager_remove=0x7f1106cf;
  public static final int device_manager_remove_device=0x7f1106d0;
  public static final int device_manager_remove_device_no_use=0x7f1106d1;
  public static final int device_manager_remove_device_title=0x7f1106d2;
  public static final int device_manager_reply_delete_tip=0x7f1106d3;
  public static final int device_manager_reply_is_limit=0x7f1106d4;
  public static final int device_manager_reply_name=0x7f1106d5;
  public static final int device_manager_reply_name_hint=0x7f1106d6;
  public static final int device_manager_report_month_select_month=0x7f1106d7;
  public static final int device_manager_report_month_select_year=0x7f1106d8;
  public static final int device_manager_report_select_month=0x7f1106d9;
  public static final int device_manager_ring_delete_tip=0x7f1106da;
  public static final int device_manager_ring_is_limit=0x7f1106db;
  public static final int device_manager_ring_name=0x7f1106dc;
  public static final int device_manager_ring_name_hint=0x7f1106dd;
  public static final int device_manager_ring_record_finish=0x7f1106de;
  public static final int device_manager_ring_setting=0x7f1106df;
  public static final int device_manager_ring_volume=0x7f1106e0;
  public static final int device_manager_safe_mode=0x7f1106e1;
  public static final int device_manager_sat=0x7f1106e2;
  public static final int device_manager_saturday=0x7f1106e3;
  public static final int device_manager_save_failed=0x7f1106e4;
  public static final int device_manager_save_success=0x7f1106e5;
  public static final int device_manager_sc_code=0x7f1106e6;
  public static final int device_manager_scenemode_setting=0x7f1106e7;
  public static final int device_manager_sd_card=0x7f1106e8;
  public static final int device_manager_search_device=0x7f1106e9;
  public static final int device_manager_search_light_setting=0x7f1106ea;
  public static final int device_manager_second=0x7f1106eb;
  public static final int device_manager_second_unit=0x7f1106ec;
  public static final int device_manager_select_light_duration=0x7f1106ed;
  public static final int device_manager_send_captcha=0x7f1106ee;
  public static final int device_manager_sensitive_current=0x7f1106ef;
  public static final int device_manager_sensitive_detect=0x7f1106f0;
  public static final int device_manager_sensitive_prompt=0x7f1106f1;
  public static final int device_manager_sensitivity_bright=0x7f1106f2;
  public static final int device_manager_sensitivity_dark=0x7f1106f3;
  public static final int device_manager_set_password=0x7f1106f4;
  public static final int device_manager_set_search_address=0x7f1106f5;
  public static final int device_manager_setting=0x7f1106f6;
  public static final int device_manager_settings_not_save=0x7f1106f7;
  public static final int device_manager_share_detail=0x7f1106f8;
  public static final int device_manager_signal_strength=0x7f1106f9;
  public static final int device_manager_silent=0x7f1106fa;
  public static final int device_manager_siren_off_with_sleep=0x7f1106fb;
  public static final int device_manager_siren_setting=0x7f1106fc;
  public static final int device_manager_siren_time=0x7f1106fd;
  public static final int device_manager_siren_time_setting=0x7f1106fe;
  public static final int device_manager_smart_cruise=0x7f1106ff;
  public static final int device_manager_smart_cruise_time_setting=0x7f110700;
  public static final int device_manager_smart_cruise_tip=0x7f110701;
  public static final int device_manager_smart_locate_tip=0x7f110702;
  public static final int device_manager_smart_motion_detect=0x7f110703;
  public static final int device_manager_smart_track=0x7f110704;
  public static final int device_manager_smart_track_tip=0x7f110705;
  /**
   * The snap_key constants run without a gap from 0x706 to 0x71a. That is 0x71a minus 0x706, or
   * 20, plus one: 21 fields. The three status values expired, unused and using take 0x714 to
   * 0x716, right after the generic status at 0x713.
   */
  public static final int device_manager_snap_key=0x7f110706;
  public static final int device_manager_snap_key_create_time=0x7f110707;
  public static final int device_manager_snap_key_detail=0x7f110708;
  public static final int device_manager_snap_key_dialog_message=0x7f110709;
  public static final int device_manager_snap_key_empty=0x7f11070a;
  public static final int device_manager_snap_key_expired_time=0x7f11070b;
  public static final int device_manager_snap_key_generate_again=0x7f11070c;
  public static final int device_manager_snap_key_generate_failed=0x7f11070d;
  public static final int device_manager_snap_key_get_failed=0x7f11070e;
  public static final int device_manager_snap_key_identity_verify=0x7f11070f;
  public static final int device_manager_snap_key_max_generate_times=0x7f110710;
  public static final int device_manager_snap_key_obtain=0x7f110711;
  public static final int device_manager_snap_key_setting=0x7f110712;
  public static final int device_manager_snap_key_status=0x7f110713;
  public static final int device_manager_snap_key_status_expired=0x7f110714;
  public static final int device_manager_snap_key_status_unused=0x7f110715;
  public static final int device_manager_snap_key_status_using=0x7f110716;
  public static final int device_manager_snap_key_wait_obtain_failed=0x7f110717;
  public static final int device_manager_snap_key_wait_obtain_up_tip=0x7f110718;
  public static final int device_manager_snap_key_wait_reset_failed=0x7f110719;
  public static final int device_manager_snap_key_wait_reset_up_tip=0x7f11071a;
  public static final int device_manager_soft_voice=0x7f11071b;
  public static final int device_manager_sos_has_dealed_tip=0x7f11071c;
  public static final int device_manager_sos_has_dealed_title=0x7f11071d;
  public static final int device_manager_sos_info=0x7f11071e;
  public static final int device_manager_sos_not_deal_tip=0x7f11071f;
  public static final int device_manager_sos_not_deal_title=0x7f110720;
  public static final int device_manager_sos_overtime_tip=0x7f110721;
  public static final int device_manager_sos_overtime_title=0x7f110722;
  public static final int device_manager_sos_preview=0x7f110723;
  public static final int device_manager_sound_light_alarm=0x7f110724;
  public static final int device_manager_sound_localization=0x7f110725;
  public static final int device_manager_sound_volume=0x7f110726;
  /**
   * The five sound_volume levels alternate value and tip across ten consecutive IDs from 0x727 to
   * 0x730. For a level n among 50, 60, 70, 80 and 90, the value field is 0x727 + (n - 50) / 10 *
   * 2; for 70 that gives 0x727 + 4 = 0x72b. The pattern holds only inside this block, so the named
   * fields are still the reliable way in.
   */
  public static final int device_manager_sound_volume_50=0x7f110727;
  public static final int device_manager_sound_volume_50_tip=0x7f110728;
  public static final int device_manager_sound_volume_60=0x7f110729;
  public static final int device_manager_sound_volume_60_tip=0x7f11072a;
  public static final int device_manager_sound_volume_70=0x7f11072b;
  public static final int device_manager_sound_volume_70_tip=0x7f11072c;
  public static final int device_manager_sound_volume_80=0x7f11072d;
  public static final int device_manager_sound_volume_80_tip=0x7f11072e;
  public static final int device_manager_sound_volume_90=0x7f11072f;
  public static final int device_manager_sound_volume_90_tip=0x7f110730;
  public static final int device_manager_sound_volume_size=0x7f110731;
  public static final int device_manager_sound_volume_tip=0x7f110732;
  public static final int device_manager_sound_volume_unit=0x7f110733;
  public static final int device_manager_spotlight=0x7f110734;
  public static final int device_manager_spotlight_off_with_sleep=0x7f110735;
  public static final int device_manager_start_format_tip=0x7f110736;
  public static final int device_manager_start_time=0x7f110737;
  public static final int device_manager_start_upgrade=0x7f110738;
  public static final int device_manager_stay_time=0x7f110739;
  public static final int device_manager_stay_time_tip=0x7f11073a;
  public static final int device_manager_storage_abnormal=0x7f11073b;
  public static final int device_manager_storage_normal=0x7f11073c;
  public static final int device_manager_storage_status=0x7f11073d;
  /**
   * The ID skips from 0x73d on storage_status to 0x73f here; 0x73e has no field in this class.
   */
  public static final int device_manager_sub_stream=0x7f11073f;
  public static final int device_manager_summer_time=0x7f110740;
  public static final int device_manager_summer_time_rule=0x7f110741;
  public static final int device_manager_sun=0x7f110742;
  public static final int device_manager_sunday=0x7f110743;
  public static final int device_manager_surface_flip=0x7f110744;
  public static final int device_manager_surface_flip_tip=0x7f110745;
  public static final int device_manager_tag_name_alarm_setting=0x7f110746;
  public static final int device_manager_tag_name_storage_setting=0x7f110747;
  public static final int device_manager_talk_volume=0x7f110748;
  public static final int device_manager_third_part_chime_config=0x7f110749;
  public static final int device_manager_thu=0x7f11074a;
  public static final int device_manager_thursday=0x7f11074b;
  public static final int device_manager_time_format=0x7f11074c;
  public static final int device_manager_time_format_desc=0x7f11074d;
  public static final int device_manager_time_schedule_setup=0x7f11074e;
  public static final int device_manager_time_set_tenmin_error=0x7f11074f;
  public static final int device_manager_time_zone=0x7f110750;
  public static final int device_manager_tip_time_interval=0x7f110751;
  public static final int device_manager_title_time_interval=0x7f110752;
  public static final int device_manager_tls_enable=0x7f110753;
  public static final int device_manager_tls_enable_tip=0x7f110754;
  public static final int device_manager_total_space=0x7f110755;
  public static final int device_manager_touch_opening=0x7f110756;
  public static final int device_manager_touch_opening_des=0x7f110757;
  public static final int device_manager_transfer_device=0x7f110758;
  public static final int device_manager_transfer_device_and_clear_data=0x7f110759;
  public static final int device_manager_transfer_device_and_service_close=0x7f11075a;
  public static final int device_manager_transfer_device_no_use=0x7f11075b;
  public static final int device_manager_transfer_device_only=0x7f11075c;
  public static final int device_manager_transfer_gateway_tip=0x7f11075d;
  public static final int device_manager_transfer_ipc_tip=0x7f11075e;
  public static final int device_manager_transfer_nvr_tip=0x7f11075f;
  public static final int device_manager_transfer_nvr_with_gateway_tip=0x7f110760;
  public static final int device_manager_tue=0x7f110761;
  public static final int device_manager_tuesday=0x7f110762;
  public static final int device_manager_turn_on_the_two_way_audio_tip=0x7f110763;
  public static final int device_manager_turn_on_the_volume_audio_tip=0x7f110764;
  public static final int device_manager_unlock_record=0x7f110765;
  public static final int device_manager_unused_snap_key_top=0x7f110766;
  public static final int device_manager_updating=0x7f110767;
  public static final int device_manager_upgrade_failed=0x7f110768;
  public static final int device_manager_upgrade_success=0x7f110769;
  public static final int device_manager_upgrade_tip=0x7f11076a;
  public static final int device_manager_verify_mode=0x7f11076b;
  public static final int device_manager_video_encryption=0x7f11076c;
  public static final int device_manager_video_encryption_tip=0x7f11076d;
  public static final int device_manager_video_message_tip1=0x7f11076e;
  public static final int device_manager_video_message_tip2=0x7f11076f;
  public static final int device_manager_video_type_selection=0x7f110770;
  public static final int device_manager_voice_broadcast=0x7f110771;
  public static final int device_manager_voice_interaction=0x7f110772;
  public static final int device_manager_voice_interaction_tip=0x7f110773;
  public static final int device_manager_voice_reply=0x7f110774;
  /**
   * volum_1 to volum_5 take consecutive IDs 0x775 to 0x779. Their numeric suffix lives only in the
   * field name and equals the ID minus 0x774; that correspondence is not checked anywhere.
   */
  public static final int device_manager_volum_1=0x7f110775;
  public static final int device_manager_volum_2=0x7f110776;
  public static final int device_manager_volum_3=0x7f110777;
  public static final int device_manager_volum_4=0x7f110778;
  public static final int device_manager_volum_5=0x7f110779;
  public static final int device_manager_volume_setting=0x7f11077a;
  public static final int device_manager_volume_setting_description=0x7f11077b;
  public static final int device_manager_warm_tip_correct_wifi_pwd=0x7f11077c;
  public static final int device_manager_weather_setting=0x7f11077d;
  public static final int device_manager_weather_setting_tip1=0x7f11077e;
  public static final int device_manager_weather_setting_tip2=0x7f11077f;
  public static final int device_manager_weather_setting_tip3=0x7f110780;
  public static final int device_manager_wed=0x7f110781;
  public static final int device_manager_wednesday=0x7f110782;
  public static final int device_manager_weekend=0x7f110783;
  public static final int device_manager_white_light_setting=0x7f110784;
  public static final int device_manager_wide_dynamic=0x7f110785;
  public static final int device_manager_wide_dynamic_des=0x7f110786;
  public static final int device_manager_wifi_available=0x7f110787;
  /**
   * Names such as wifi_connetting_tip must be used exactly as declared. A field reference has to
   * match the spelling here, or compilation fails.
   */
  public static final int device_manager_wifi_connetting_tip=0x7f110788;
  public static final int device_manager_wifi_disable=0x7f110789;
  public static final int device_manager_wifi_list_empty=0x7f11078a;
  public static final int device_manager_wifi_name=0x7f11078b;
  public static final int device_manager_wifi_name_ssid=0x7f11078c;
  public static final int device_manager_wifi_password_error=0x7f11078d;
  public static final int device_manager_wifi_psw=0x7f11078e;
  public static final int device_manager_wifi_signal=0x7f11078f;
  public static final int device_manager_wifi_signal_error=0x7f110790;
  public static final int device_manager_wifi_title=0x7f110791;
  public static final int device_manager_work=0x7f110792;
  public static final int device_manager_workday=0x7f110793;
  /**
   * 0x794 is the highest ID in the class. The span 0x61f to 0x794 covers 374 values, and the five
   * values with no field (0x675, 0x6a0, 0x6a1, 0x6c9 and 0x73e) leave the 369 fields declared
   * here. IDs rise strictly down the list, so a new constant placed out of order shows up as a
   * break in that rise.
   */
  public static final int device_manager_workday_and_weekend=0x7f110794;
}
