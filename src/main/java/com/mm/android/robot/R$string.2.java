/*
 * Declares integer identifiers for string resources, one public static final int per entry, so
 * code can fetch localized text by a fixed number instead of by name. A caller passes one of these
 * constants to an Android lookup such as Context.getString or Resources.getString, which resolves
 * it against the app's resource table at run time. Entries are listed in ordinal (character-code)
 * order of their names, and their values rise with that order. The class has no methods and no
 * state that changes, so there is no call order to keep; every field is a compile-time constant
 * that the compiler copies into the classes that read it.
 */
package com.mm.android.robot;

/**
 * Being final and holding only static fields, the class serves purely as a namespace: code reads
 * R$string.some_name and never needs an instance. Because each field is a constant variable with a
 * literal initializer, javac inlines the number into every caller. A value changed here therefore
 * reaches other classes only after they are recompiled against it.
 */
public final class R$string {
  /**
   * Over most of the list each value is one more than the line before. For example,
   * device_manager_thursday is 2131822411, and device_manager_time_format, next in name order, is
   * 2131822412.
   */
  public static final int device_manager_thursday=2131822411;
  public static final int device_manager_time_format=2131822412;
  public static final int device_manager_time_format_desc=2131822413;
  public static final int device_manager_time_schedule_setup=2131822414;
  public static final int device_manager_time_set_tenmin_error=2131822415;
  public static final int device_manager_time_zone=2131822416;
  public static final int device_manager_tip_time_interval=2131822417;
  public static final int device_manager_title_time_interval=2131822418;
  public static final int device_manager_tls_enable=2131822419;
  public static final int device_manager_tls_enable_tip=2131822420;
  public static final int device_manager_total_space=2131822421;
  public static final int device_manager_touch_opening=2131822422;
  public static final int device_manager_touch_opening_des=2131822423;
  public static final int device_manager_transfer_device=2131822424;
  public static final int device_manager_transfer_device_and_clear_data=2131822425;
  public static final int device_manager_transfer_device_and_service_close=2131822426;
  public static final int device_manager_transfer_device_no_use=2131822427;
  public static final int device_manager_transfer_device_only=2131822428;
  public static final int device_manager_transfer_gateway_tip=2131822429;
  public static final int device_manager_transfer_ipc_tip=2131822430;
  public static final int device_manager_transfer_nvr_tip=2131822431;
  public static final int device_manager_transfer_nvr_with_gateway_tip=2131822432;
  /**
   * device_manager_tue sorts before device_manager_tuesday because a name that is a prefix of
   * another comes first in ordinal order, giving 2131822433 and 2131822434. They are two separate
   * IDs, and code must pick the one it means, since neither resolves to the other.
   */
  public static final int device_manager_tue=2131822433;
  public static final int device_manager_tuesday=2131822434;
  public static final int device_manager_turn_on_the_two_way_audio_tip=2131822435;
  public static final int device_manager_turn_on_the_volume_audio_tip=2131822436;
  public static final int device_manager_unlock_record=2131822437;
  public static final int device_manager_unused_snap_key_top=2131822438;
  public static final int device_manager_updating=2131822439;
  public static final int device_manager_upgrade_failed=2131822440;
  public static final int device_manager_upgrade_success=2131822441;
  public static final int device_manager_upgrade_tip=2131822442;
  public static final int device_manager_verify_mode=2131822443;
  public static final int device_manager_video_encryption=2131822444;
  public static final int device_manager_video_encryption_tip=2131822445;
  public static final int device_manager_video_message_tip1=2131822446;
  public static final int device_manager_video_message_tip2=2131822447;
  public static final int device_manager_video_type_selection=2131822448;
  public static final int device_manager_voice_broadcast=2131822449;
  public static final int device_manager_voice_interaction=2131822450;
  public static final int device_manager_voice_interaction_tip=2131822451;
  public static final int device_manager_voice_reply=2131822452;
  /**
   * The five volum_ entries hold consecutive values, 2131822453 to 2131822457, only because no
   * other name sorts between them. Indexing them by level with arithmetic on these numbers depends
   * on that ordering, whereas referring to each constant by name does not.
   */
  public static final int device_manager_volum_1=2131822453;
  public static final int device_manager_volum_2=2131822454;
  public static final int device_manager_volum_3=2131822455;
  public static final int device_manager_volum_4=2131822456;
  public static final int device_manager_volum_5=2131822457;
  /**
   * device_manager_volume_setting comes after device_manager_volum_5 because '_' (0x5F) is ordered
   * before 'e' (0x65). A name that merely extends a shorter stem can therefore land after that
   * stem's numbered variants.
   */
  public static final int device_manager_volume_setting=2131822458;
  public static final int device_manager_volume_setting_description=2131822459;
  public static final int device_manager_warm_tip_correct_wifi_pwd=2131822460;
  public static final int device_manager_weather_setting=2131822461;
  public static final int device_manager_weather_setting_tip1=2131822462;
  public static final int device_manager_weather_setting_tip2=2131822463;
  public static final int device_manager_weather_setting_tip3=2131822464;
  public static final int device_manager_wed=2131822465;
  public static final int device_manager_wednesday=2131822466;
  public static final int device_manager_weekend=2131822467;
  public static final int device_manager_white_light_setting=2131822468;
  public static final int device_manager_wide_dynamic=2131822469;
  public static final int device_manager_wide_dynamic_des=2131822470;
  public static final int device_manager_wifi_available=2131822471;
  public static final int device_manager_wifi_connetting_tip=2131822472;
  public static final int device_manager_wifi_disable=2131822473;
  public static final int device_manager_wifi_list_empty=2131822474;
  public static final int device_manager_wifi_name=2131822475;
  public static final int device_manager_wifi_name_ssid=2131822476;
  public static final int device_manager_wifi_password_error=2131822477;
  public static final int device_manager_wifi_psw=2131822478;
  public static final int device_manager_wifi_signal=2131822479;
  public static final int device_manager_wifi_signal_error=2131822480;
  public static final int device_manager_wifi_title=2131822481;
  public static final int device_manager_work=2131822482;
  public static final int device_manager_workday=2131822483;
  public static final int device_manager_workday_and_weekend=2131822484;
  public static final int device_manager_yes=2131822485;
  public static final int device_manager_zhejiang=2131822486;
  /**
   * The numbering runs straight across the change of prefix from device_manager_ to device_mid_,
   * going from 2131822486 to 2131822487. Values follow one sequence for all string names here, not
   * a separate range per name group.
   */
  public static final int device_mid_clear_aps_dialog_content=2131822487;
  public static final int device_mid_clear_dialog_title=2131822488;
  public static final int device_mid_close_talk_failed=2131822489;
  public static final int device_mid_delete_ap_dialog_content=2131822490;
  public static final int device_mid_delete_camera_dialog_content=2131822491;
  public static final int device_mid_delete_dialog_title=2131822492;
  public static final int device_mid_open_talk_success=2131822493;
  public static final int device_mid_page_aps=2131822494;
  public static final int device_mid_page_aps_count=2131822495;
  public static final int device_mid_page_channels=2131822496;
  public static final int device_mid_page_channels_count=2131822497;
  public static final int device_mid_refresh_tip=2131822498;
  public static final int device_mid_siren=2131822499;
  public static final int device_mid_talk=2131822500;
  /**
   * device_middle_page_humidity follows device_mid_talk because, after the shared "device_mid",
   * '_' (0x5F) is ordered before 'd' (0x64). Every device_mid_ entry thus sorts ahead of every
   * device_middle_ entry.
   */
  public static final int device_middle_page_humidity=2131822501;
  public static final int device_middle_page_select_model_title=2131822502;
  public static final int device_middle_page_temperature=2131822503;
  public static final int device_middle_page_upgrade_before_use_tip=2131822504;
  public static final int device_middle_page_upgrade_before_use_tip_shared=2131822505;
  public static final int device_modify_password_rule_length=2131822506;
  public static final int device_modify_password_rule_no_sn=2131822507;
  public static final int device_modify_sn_content=2131822508;
  public static final int device_nb_signal_none=2131822509;
  public static final int device_netaccess_no_simcard_tip=2131822510;
  public static final int device_new_version=2131822511;
  public static final int device_no_battery=2131822512;
  public static final int device_no_charging=2131822513;
  public static final int device_no_exist_tip=2131822514;
  public static final int device_not_in_your_account=2131822515;
  /**
   * Since these are constant variables, they may appear as case labels in a switch over an int
   * resource ID, and they may be compared with ==. For example, a branch can test an id against
   * device_option_live, which is 2131822520.
   */
  public static final int device_option_alarm=2131822516;
  public static final int device_option_alarm_video=2131822517;
  public static final int device_option_arc_detail=2131822518;
  public static final int device_option_channel_detail=2131822519;
  public static final int device_option_live=2131822520;
  public static final int device_option_live_no_right=2131822521;
  public static final int device_option_motion_detect=2131822522;
  public static final int device_option_others_share=2131822523;
  public static final int device_option_sdcard=2131822524;
  public static final int device_option_share_to_others=2131822525;
  public static final int device_option_time_album=2131822526;
  public static final int device_option_upgrade=2131822527;
  public static final int device_password_too_many_failed_attempts_tip=2131822528;
  public static final int device_power_adapter=2131822529;
  public static final int device_power_charge_completed=2131822530;
  public static final int device_power_charging=2131822531;
  public static final int device_power_status_tip=2131822532;
  public static final int device_power_using=2131822533;
  public static final int device_preview=2131822534;
  /**
   * Passing one of these IDs to Resources.getString returns the text for the current
   * configuration. An int that matches no entry in the resource table makes that call throw
   * Resources.NotFoundException, so IDs should come from these constants rather than from computed
   * numbers.
   */
  public static final int device_pwd_reset_change_phone=2131822535;
  public static final int device_pwd_reset_device_sn=2131822536;
  public static final int device_pwd_reset_device_type=2131822537;
  public static final int device_pwd_reset_dialog_change_phone_msg=2131822538;
  public static final int device_pwd_reset_dialog_msg=2131822539;
  public static final int device_pwd_reset_error_tip_input_safecode=2131822540;
  public static final int device_pwd_reset_error_tip_not_init=2131822541;
  public static final int device_pwd_reset_error_tip_try_again=2131822542;
  public static final int device_pwd_reset_get_desc_timeout_tip=2131822543;
  public static final int device_pwd_reset_get_desc_tip=2131822544;
  public static final int device_pwd_reset_input_phone_disclaimer_tip=2131822545;
  public static final int device_pwd_reset_input_phone_hint=2131822546;
  public static final int device_pwd_reset_input_phone_tip=2131822547;
  public static final int device_pwd_reset_input_safe_code_hint=2131822548;
  public static final int device_pwd_reset_not_init=2131822549;
  public static final int device_pwd_reset_not_support_reset=2131822550;
  public static final int device_pwd_reset_send_fail=2131822551;
  public static final int device_pwd_reset_service_phone=2131822552;
  public static final int device_pwd_reset_service_phone_call=2131822553;
  public static final int device_pwd_reset_set_reserve_phone_tip=2131822554;
  public static final int device_pwd_reset_tip=2131822555;
  public static final int device_pwd_reset_tip_call_phone=2131822556;
  public static final int device_pwd_reset_tip_contact_dahua=2131822557;
  public static final int device_pwd_reset_tip_device_reboot_complete=2131822558;
  public static final int device_pwd_reset_tip_failed=2131822559;
  public static final int device_pwd_reset_tip_go_gui=2131822560;
  public static final int device_pwd_reset_tip_go_web=2131822561;
  public static final int device_pwd_reset_tip_not_has_phone=2131822562;
  public static final int device_pwd_reset_tip_not_support_app=2131822563;
  public static final int device_pwd_reset_tip_reboot_device=2131822564;
  public static final int device_pwd_reset_tip_send_reset=2131822565;
  /**
   * Each value depends on where its name falls in sorted order, so adding or removing a name that
   * sorts earlier would shift the numbers after it. Saving these ints, instead of the names, ties
   * stored data to this exact numbering.
   */
  public static final int device_pwd_reset_tip_success=2131822566;
  public static final int device_pwd_reset_tip_system_can_not_deal=2131822567;
  public static final int device_pwd_reset_tip_whether_send_reset=2131822568;
  public static final int device_pwd_reset_tips=2131822569;
  public static final int device_pwd_reset_wifi_disconnect_tips=2131822570;
  public static final int device_pwd_reset_wifi_tip=2131822571;
  public static final int device_records_takes_effect_after_wakeup=2131822572;
  public static final int device_sd_card_exception_check=2131822573;
  public static final int device_sd_card_exception_title=2131822574;
  public static final int device_sd_card_need_formatted_tip=2131822575;
  public static final int device_search_seconds_left=2131822576;
  public static final int device_setting_activity_zone_add_zones=2131822577;
  public static final int device_setting_activity_zone_all_zones=2131822578;
  /**
   * Here the value steps by two, from 2131822578 on device_setting_activity_zone_all_zones to
   * 2131822580. Code must not derive one ID by adding an offset to a neighbour's value.
   */
  public static final int device_setting_activity_zone_remove_zones=2131822580;
  public static final int device_setting_activity_zone_set_up=2131822581;
  public static final int device_setting_activity_zone_tap_and_drag=2131822582;
  public static final int device_setting_add_linkage_header_detail_title=2131822583;
  public static final int device_setting_add_linkage_tip_title=2131822584;
  public static final int device_setting_ai_detection=2131822585;
  public static final int device_setting_alarms_when_motion_detected2=2131822586;
  public static final int device_setting_animal_detection_beta=2131822587;
  public static final int device_setting_ap_linkage_null_tip=2131822588;
  public static final int device_setting_ap_linkage_tip=2131822589;
  public static final int device_setting_auto_capture=2131822590;
  public static final int device_setting_battery_level=2131822591;
  public static final int device_setting_channel_name=2131822592;
  public static final int device_setting_choose_channel=2131822593;
  public static final int device_setting_cloud_no_update=2131822594;
  public static final int device_setting_cloud_off=2131822595;
  public static final int device_setting_cloud_on=2131822596;
  public static final int device_setting_cloud_storage=2131822597;
  public static final int device_setting_cloud_storage_safe=2131822598;
  public static final int device_setting_cloud_update=2131822599;
  public static final int device_setting_clould_set=2131822600;
  /**
   * The day names are ordered alphabetically, Friday through Wednesday, so their values run
   * 2131822601 (friday), 2131822602 (monday) and so on to 2131822607 (wednesday). These values do
   * not follow the calendar, and code that builds a week list has to order the constants itself.
   */
  public static final int device_setting_common_friday=2131822601;
  public static final int device_setting_common_monday=2131822602;
  public static final int device_setting_common_saturday=2131822603;
  public static final int device_setting_common_sunday=2131822604;
  public static final int device_setting_common_thursday=2131822605;
  public static final int device_setting_common_tuesday=2131822606;
  public static final int device_setting_common_wednesday=2131822607;
  public static final int device_setting_cover_upload_fail=2131822608;
  public static final int device_setting_create_section=2131822609;
  public static final int device_setting_crying=2131822610;
  public static final int device_setting_current_network=2131822611;
  /**
   * The value steps by two again here, from 2131822611 on device_setting_current_network to
   * 2131822613.
   */
  public static final int device_setting_delete_device_auto_renew_tip=2131822613;
  public static final int device_setting_delete_device_disable_auto_renew=2131822614;
  public static final int device_setting_delete_device_erase_cloud_data=2131822615;
  public static final int device_setting_delete_device_not_auto_renew_tip=2131822616;
  public static final int device_setting_delete_failed=2131822617;
  public static final int device_setting_detection_interval=2131822618;
  public static final int device_setting_detection_interval_note=2131822619;
  /**
   * The four detections_ entries also follow spelling, not distance: close is 2131822620, far
   * 2131822621, in_the 2131822622 and medium 2131822623. Comparing these IDs numerically says
   * nothing about which setting is nearer.
   */
  public static final int device_setting_detections_close=2131822620;
  public static final int device_setting_detections_far=2131822621;
  public static final int device_setting_detections_in_the=2131822622;
  public static final int device_setting_detections_medium=2131822623;
  public static final int device_setting_dev_cover=2131822624;
  public static final int device_setting_device_call=2131822625;
  public static final int device_setting_device_offline_tip=2131822626;
  public static final int device_setting_device_storage=2131822627;
  public static final int device_setting_disable_move_detection_popup=2131822628;
  public static final int device_setting_disk_free=2131822629;
  public static final int device_setting_disk_used=2131822630;
  public static final int device_setting_eraser_section=2131822631;
  public static final int device_setting_feedback_image_file_format=2131822632;
  public static final int device_setting_feedback_no_langer_than_100=2131822633;
  public static final int device_setting_feedback_select_file=2131822634;
  public static final int device_setting_feedback_title=2131822635;
  public static final int device_setting_feedback_upload_fail=2131822636;
  public static final int device_setting_feedback_upload_logs=2131822637;
  public static final int device_setting_feedback_upload_photo_or_video=2131822638;
  public static final int device_setting_feedback_video_mp4_format=2131822639;
  public static final int device_setting_human_detect_des=2131822640;
  public static final int device_setting_image_meassage_vip_popup=2131822641;
  public static final int device_setting_imou_protect_ai_popup=2131822642;
  /**
   * device_setting_link_camera_Linked_cameras sorts first among the link_camera_ names because
   * upper-case 'L' (0x4C) is ordered before every lower-case letter. Lookups by name string match
   * this exact case.
   */
  public static final int device_setting_link_camera_Linked_cameras=2131822643;
  public static final int device_setting_link_camera_adjust_angle=2131822644;
  public static final int device_setting_link_camera_applicable_cameras=2131822645;
  public static final int device_setting_link_camera_applicable_cameras_tip=2131822646;
  public static final int device_setting_link_camera_cancel_linkage=2131822647;
  public static final int device_setting_link_camera_not_link_button=2131822648;
  public static final int device_setting_list_ai_detection=2131822649;
  public static final int device_setting_local_storage_total=2131822650;
  public static final int device_setting_local_videos_planDefault=2131822651;
  public static final int device_setting_may_not_be_enabled=2131822652;
  public static final int device_setting_member_delete_device_fail_toast=2131822653;
  /**
   * The value steps by two, from 2131822653 on device_setting_member_delete_device_fail_toast to
   * 2131822655.
   */
  public static final int device_setting_motion_detect_des=2131822655;
  public static final int device_setting_no_smart_scene=2131822656;
  public static final int device_setting_normal_record_storage_enable_des=2131822657;
  public static final int device_setting_once_turned_off_not_receive_any_alerts=2131822658;
  public static final int device_setting_record_storage_enable_des=2131822659;
  public static final int device_setting_recording_length=2131822660;
  public static final int device_setting_recording_length_note=2131822661;
  public static final int device_setting_shared_by_other_user=2131822662;
  /**
   * The signal-state names are alphabetical: fair is 2131822663, good 2131822664, poor 2131822665
   * and strong 2131822666. A larger ID does not mean a stronger state, so any ranking has to be
   * written out explicitly.
   */
  public static final int device_setting_state_fair=2131822663;
  public static final int device_setting_state_good=2131822664;
  public static final int device_setting_state_poor=2131822665;
  public static final int device_setting_state_strong=2131822666;
  public static final int device_setting_storage_available=2131822667;
  public static final int device_setting_storage_emmc_damaged=2131822668;
  public static final int device_setting_storage_failed_format=2131822669;
  public static final int device_setting_storage_format=2131822670;
  public static final int device_setting_storage_formated=2131822671;
  public static final int device_setting_storage_formatting=2131822672;
  public static final int device_setting_storage_healthy=2131822673;
  public static final int device_setting_storage_recommended_format=2131822674;
  public static final int device_setting_storage_state=2131822675;
  public static final int device_setting_storage_used=2131822676;
  public static final int device_setting_takes_effect_after_online=2131822677;
  public static final int device_setting_takes_effect_after_wakeup=2131822678;
  /**
   * The value steps by two, from 2131822678 on device_setting_takes_effect_after_wakeup to
   * 2131822680.
   */
  public static final int device_setting_time_zone_no_region=2131822680;
  public static final int device_setting_time_zone_region=2131822681;
  /**
   * The gap here is four, from 2131822681 on device_setting_time_zone_region to 2131822685.
   * Neighbouring lines can differ by more than one at any point.
   */
  public static final int device_setting_ultra_power_saving_mode=2131822685;
  public static final int device_setting_wifi_config=2131822686;
  public static final int device_setting_wlan=2131822687;
  public static final int device_setting_wlan_live_streaming_note=2131822688;
  public static final int device_setting_wlan_note=2131822689;
  /**
   * Every device_settings_ name follows every device_setting_ name because, after
   * "device_setting", '_' (0x5F) is ordered before 's' (0x73). Lookups must use the exact prefix,
   * since each spelling is its own ID.
   */
  public static final int device_settings_alarm_message=2131822690;
  public static final int device_settings_alarm_message_pir=2131822691;
  public static final int device_settings_area_channel=2131822692;
  public static final int device_settings_bounding_box=2131822693;
  public static final int device_settings_bounding_box_tip=2131822694;
  public static final int device_settings_cancel_share_confirm=2131822695;
  public static final int device_settings_choose_network=2131822696;
  public static final int device_settings_choose_siren_duration=2131822697;
  public static final int device_settings_clear_ap=2131822698;
  public static final int device_settings_cloud_expired=2131822699;
  public static final int device_settings_cloud_not_open=2131822700;
  public static final int device_settings_cloud_oldpwd_error=2131822701;
  public static final int device_settings_cloud_oldpwd_tips=2131822702;
  public static final int device_settings_cloud_password_title=2131822703;
  public static final int device_settings_cloud_psw_tip=2131822704;
  public static final int device_settings_cloud_pwd_modify_dif_pwd=2131822705;
  public static final int device_settings_cloud_pwd_tips=2131822706;
  public static final int device_settings_cloud_safety_def_pwd=2131822707;
  public static final int device_settings_cloud_state_expiring=2131822708;
  public static final int device_settings_cloud_upgrade_current_version=2131822709;
  public static final int device_settings_cloud_upgrade_download=2131822710;
  public static final int device_settings_cloud_upgrade_hints=2131822711;
  public static final int device_settings_cloud_upgrade_installing=2131822712;
  public static final int device_settings_cloud_upgrade_latest_version=2131822713;
  public static final int device_settings_cloud_upgrade_no_sup=2131822714;
  public static final int device_settings_cloud_upgrade_no_version=2131822715;
  public static final int device_settings_cloud_upgrade_success=2131822716;
  public static final int device_settings_cloud_upgrade_upgrading=2131822717;
  public static final int device_settings_collect_log=2131822718;
  public static final int device_settings_cover_setting=2131822719;
  public static final int device_settings_cross_line_add_guide_tip=2131822720;
  public static final int device_settings_cross_line_choose_one_to_delete=2131822721;
  public static final int device_settings_cross_line_clear_tip=2131822722;
  public static final int device_settings_cross_line_click_to_add=2131822723;
  public static final int device_settings_cross_line_create_limit=2131822724;
  public static final int device_settings_cross_line_detection=2131822725;
  public static final int device_settings_cross_line_direction_set=2131822726;
  /**
   * The two from_ direction entries are adjacent, 2131822727 and 2131822728, but
   * device_settings_cross_line_to_both is 2131822735. Names such as _rename and _self sort between
   * them, so these direction choices do not form a contiguous block.
   */
  public static final int device_settings_cross_line_from_a_to_b=2131822727;
  public static final int device_settings_cross_line_from_b_to_a=2131822728;
  public static final int device_settings_cross_line_limit=2131822729;
  public static final int device_settings_cross_line_no_save_tip=2131822730;
  public static final int device_settings_cross_line_no_set_tip=2131822731;
  public static final int device_settings_cross_line_rename=2131822732;
  public static final int device_settings_cross_line_self=2131822733;
  public static final int device_settings_cross_line_set_no_save_tip=2131822734;
  public static final int device_settings_cross_line_to_both=2131822735;
  public static final int device_settings_cross_line_to_change_direction=2131822736;
  public static final int device_settings_cross_line_to_move=2131822737;
  public static final int device_settings_cross_line_with_param=2131822738;
  public static final int device_settings_delete_cloud_video=2131822739;
  public static final int device_settings_delete_device_confirm=2131822740;
  public static final int device_settings_delete_gateway_device=2131822741;
  public static final int device_settings_delete_hub=2131822742;
  public static final int device_settings_device_formated=2131822743;
  public static final int device_settings_device_formating=2131822744;
  public static final int device_settings_device_reboot=2131822745;
  public static final int device_settings_device_ring_name_is_null=2131822746;
  public static final int device_settings_disk_input_psw=2131822747;
  public static final int device_settings_encryption_password_rule=2131822748;
  public static final int device_settings_exit_tips=2131822749;
  public static final int device_settings_format_disk=2131822750;
  public static final int device_settings_hot_pic=2131822751;
  public static final int device_settings_human_detection=2131822752;
  public static final int device_settings_ignore_alarm_sound=2131822753;
  public static final int device_settings_image_storage=2131822754;
  public static final int device_settings_intrusion_detection=2131822755;
  public static final int device_settings_is_clear_ap=2131822756;
  public static final int device_settings_is_delete_ap=2131822757;
  public static final int device_settings_light_brightness_setting=2131822758;
  public static final int device_settings_linkage_siren_tip=2131822759;
  public static final int device_settings_modify_dev_pwd_user_logined=2131822760;
  /**
   * The value steps by two, from 2131822760 on device_settings_modify_dev_pwd_user_logined to
   * 2131822762.
   */
  public static final int device_settings_motion_detect_title=2131822762;
  public static final int device_settings_no_cloud_storage=2131822763;
  /**
   * The largest value here, 2131822764, is still below Integer.MAX_VALUE (2147483647). Every
   * literal in the class therefore fits a plain int and stays positive, with no long suffix
   * needed.
   */
  public static final int device_settings_normal_record_storage=2131822764;
}
