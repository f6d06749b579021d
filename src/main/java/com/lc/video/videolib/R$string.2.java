/*
 * Gives each string resource name a fixed int identifier; the class holds only public static final
 * int fields and no methods, so it keeps no state and needs no call order. Callers read a field
 * and pass the number to whatever looks up the text, so the number itself carries no text. The
 * fields appear in ASCII order of their names, and the values rise strictly in that order, with
 * occasional jumps where values are skipped. Each field is a constant variable set from a literal,
 * so javac copies its value into every class that reads it, and a changed value reaches only
 * callers that are recompiled.
 */
package com.lc.video.videolib;

/**
 * Excerpt from a larger generated class. This part holds int constants that identify
 * string resources, covering the device, dialog, door, geofence, group and HMS entries.
 */
public final class R$string {
    /**
     * Each value that follows is larger than the one before it, starting here at 2131822567 and
     * then 2131822568. Declaration order therefore matches numeric order, all values are distinct,
     * and any of these fields can serve as a switch case label without clashing with another.
     */
    public static final int device_pwd_reset_tip_system_can_not_deal=2131822567;
    public static final int device_pwd_reset_tip_whether_send_reset=2131822568;
    public static final int device_pwd_reset_tips=2131822569;
    public static final int device_pwd_reset_wifi_disconnect_tips=2131822570;
    public static final int device_pwd_reset_wifi_tip=2131822571;
    /**
     * This name differs from device_setting_takes_effect_after_wakeup, which holds 2131822678. The
     * two are separate identifiers, so an equality test between them is false and one cannot stand
     * in for the other.
     */
    public static final int device_records_takes_effect_after_wakeup=2131822572;
    public static final int device_sd_card_exception_check=2131822573;
    public static final int device_sd_card_exception_title=2131822574;
    public static final int device_sd_card_need_formatted_tip=2131822575;
    /**
     * Follows the sd_card fields because names compare character by character: after the shared
     * prefix device_s, the 'd' of sd precedes the 'e' of se. That is why its value, 2131822576,
     * sits directly after them.
     */
    public static final int device_search_seconds_left=2131822576;
    public static final int device_setting_activity_zone_add_zones=2131822577;
    public static final int device_setting_activity_zone_all_zones=2131822578;
    /**
     * The value jumps from 2131822578 on the line above to 2131822580. Adding 1 to
     * device_setting_activity_zone_all_zones gives 2131822579, which none of these constants
     * holds, so neighbouring ids must not be derived by arithmetic.
     */
    public static final int device_setting_activity_zone_remove_zones=2131822580;
    public static final int device_setting_activity_zone_set_up=2131822581;
    public static final int device_setting_activity_zone_tap_and_drag=2131822582;
    public static final int device_setting_add_linkage_header_detail_title=2131822583;
    public static final int device_setting_add_linkage_tip_title=2131822584;
    public static final int device_setting_ai_detection=2131822585;
    /**
     * The trailing 2 is part of the identifier and bears no numeric relation to the value
     * 2131822586. References must use the full name.
     */
    public static final int device_setting_alarms_when_motion_detected2=2131822586;
    public static final int device_setting_animal_detection_beta=2131822587;
    public static final int device_setting_ap_linkage_null_tip=2131822588;
    public static final int device_setting_ap_linkage_tip=2131822589;
    /**
     * The cloud fields from here to device_setting_clould_set run consecutively from 2131822590 to
     * 2131822600. Because they are grouped by spelling, the misspelled clould entry comes last.
     */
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
     * The weekday fields follow alphabetical order, not calendar order: friday 2131822601, monday
     * 2131822602, saturday 2131822603, sunday 2131822604, thursday 2131822605, tuesday 2131822606,
     * wednesday 2131822607. Monday plus 1 gives saturday's value, so a day index cannot be turned
     * into an id by offset and each day must be named.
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
     * The value jumps from 2131822611 to 2131822613, skipping one value. Code that walks these ids
     * by incrementing would reach a number held by none of these fields.
     */
    public static final int device_setting_delete_device_auto_renew_tip=2131822613;
    public static final int device_setting_delete_device_disable_auto_renew=2131822614;
    public static final int device_setting_delete_device_erase_cloud_data=2131822615;
    public static final int device_setting_delete_device_not_auto_renew_tip=2131822616;
    public static final int device_setting_delete_failed=2131822617;
    public static final int device_setting_detection_interval=2131822618;
    public static final int device_setting_detection_interval_note=2131822619;
    /**
     * The distance fields close, far, in_the and medium take 2131822620 to 2131822623 in
     * alphabetical order. Comparing their ids with less than or greater than says nothing about
     * the distances their names describe.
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
     * The capital L in Linked sorts before the lowercase a of adjust_angle, because uppercase
     * ASCII letters (65 to 90) precede lowercase ones (97 to 122). This field therefore gets the
     * lowest value in the link_camera run, 2131822643.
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
     * The value jumps from 2131822653 to 2131822655, skipping one value between the member delete
     * toast and this field.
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
     * The state fields fair, good, poor and strong take 2131822663 to 2131822666 alphabetically.
     * Their numeric order does not rank the states, so callers that order states must use their
     * own values, not these ids.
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
     * The value jumps from 2131822678 to 2131822680, skipping one value.
     */
    public static final int device_setting_time_zone_no_region=2131822680;
    public static final int device_setting_time_zone_region=2131822681;
    /**
     * The value jumps from 2131822681 to 2131822685, so three values between the time zone region
     * field and this one are held by none of these constants.
     */
    public static final int device_setting_ultra_power_saving_mode=2131822685;
    public static final int device_setting_wifi_config=2131822686;
    public static final int device_setting_wlan=2131822687;
    public static final int device_setting_wlan_live_streaming_note=2131822688;
    public static final int device_setting_wlan_note=2131822689;
    /**
     * The device_settings_ fields follow all device_setting_ fields because the fifteenth
     * character of device_setting_ is an underscore (95), which sorts before 's' (115). Every
     * device_setting_ value, ending at 2131822689, is therefore below every device_settings_
     * value, starting here at 2131822690.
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
    /**
     * Although its name contains cloud_state, this field sits between the cloud_safety and
     * cloud_upgrade entries, at 2131822708, because ordering follows spelling, not meaning.
     */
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
    /**
     * The cross_line fields run without gaps from 2131822720 to 2131822738, nineteen in all. A
     * range check over exactly those bounds matches these fields and no other constant shown.
     */
    public static final int device_settings_cross_line_add_guide_tip=2131822720;
    public static final int device_settings_cross_line_choose_one_to_delete=2131822721;
    public static final int device_settings_cross_line_clear_tip=2131822722;
    public static final int device_settings_cross_line_click_to_add=2131822723;
    public static final int device_settings_cross_line_create_limit=2131822724;
    public static final int device_settings_cross_line_detection=2131822725;
    public static final int device_settings_cross_line_direction_set=2131822726;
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
    /**
     * The value continues with 2131822739, directly after the last cross_line field, so the delete
     * fields begin a new alphabetical run with no skipped value.
     */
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
     * The value jumps from 2131822760 to 2131822762, skipping one value after the modify password
     * field.
     */
    public static final int device_settings_motion_detect_title=2131822762;
    public static final int device_settings_no_cloud_storage=2131822763;
    public static final int device_settings_normal_record_storage=2131822764;
    public static final int device_settings_push_google_error=2131822765;
    public static final int device_settings_quick_setup=2131822766;
    /**
     * The value jumps from 2131822766 to 2131822768, skipping one value after quick_setup.
     */
    public static final int device_settings_record_storage_title=2131822768;
    public static final int device_settings_record_time=2131822769;
    public static final int device_settings_saved_network=2131822770;
    public static final int device_settings_section_window_tips=2131822771;
    public static final int device_settings_share_add=2131822772;
    public static final int device_settings_share_add_account=2131822773;
    public static final int device_settings_share_cancel_error=2131822774;
    public static final int device_settings_share_cancel_success=2131822775;
    public static final int device_settings_share_confirm=2131822776;
    public static final int device_settings_share_list_fail=2131822777;
    public static final int device_settings_share_list_no_account=2131822778;
    public static final int device_settings_share_list_title=2131822779;
    public static final int device_settings_share_max=2131822780;
    public static final int device_settings_share_not_to_self=2131822781;
    public static final int device_settings_share_success=2131822782;
    public static final int device_settings_share_user_not_exist=2131822783;
    public static final int device_settings_shared=2131822784;
    public static final int device_settings_shared_account=2131822785;
    public static final int device_settings_shortcut_cloud=2131822786;
    public static final int device_settings_storage_type_effect=2131822787;
    public static final int device_settings_stream_type_setting=2131822788;
    public static final int device_settings_time_zone_setting=2131822789;
    public static final int device_settings_timezone_failed=2131822790;
    public static final int device_settings_timezone_success=2131822791;
    public static final int device_settings_tips_by_super_power_saving=2131822792;
    public static final int device_settings_video_encrypt=2131822793;
    public static final int device_settings_video_encryption_tip=2131822794;
    public static final int device_settings_video_flip=2131822795;
    public static final int device_settings_vto_motion_range=2131822796;
    public static final int device_settings_vto_motion_range_1=2131822797;
    public static final int device_settings_white_light_brightness=2131822798;
    public static final int device_settings_wifi_config_pwd_hint=2131822799;
    public static final int device_settings_wifi_not_support=2131822800;
    /**
     * The share state fields agree, reject, agreed, invalid and rejected each hold their own
     * value. Because agree (2131822801) and agreed (2131822806) differ, code comparing a stored id
     * must use the exact field it set.
     */
    public static final int device_share_agree=2131822801;
    /**
     * The capital A in Application sorts before the lowercase m of max on the next line, giving
     * this field the lower value, 2131822802.
     */
    public static final int device_share_error_desc_Application_has_expired=2131822802;
    public static final int device_share_error_desc_max=2131822803;
    public static final int device_share_qrcode_invalid=2131822804;
    public static final int device_share_reject=2131822805;
    public static final int device_share_state_agreed=2131822806;
    public static final int device_share_state_invalid=2131822807;
    public static final int device_share_state_rejected=2131822808;
    public static final int device_shared_to_this_user=2131822809;
    public static final int device_signal_common_tip=2131822810;
    public static final int device_sleeping=2131822811;
    public static final int device_solar_charging=2131822812;
    public static final int device_solar_no_charging=2131822813;
    public static final int device_sort=2131822814;
    public static final int device_sort_disable_tip=2131822815;
    public static final int device_status_offline=2131822816;
    public static final int device_status_suspended=2131822817;
    public static final int device_ultra_power_status=2131822818;
    public static final int device_ultra_power_status_exit_tips=2131822819;
    public static final int device_ultra_power_status_tips=2131822820;
    public static final int device_unlimited=2131822821;
    public static final int device_volume=2131822822;
    public static final int device_wakeup=2131822823;
    public static final int device_wifi_common_tip=2131822824;
    public static final int device_wm_link_white_light=2131822825;
    public static final int device_wm_pirInterval=2131822826;
    public static final int device_wm_pirRecord=2131822827;
    public static final int device_wm_resolution=2131822828;
    public static final int device_wm_stayTime=2131822829;
    public static final int device_wm_wakeupsen=2131822830;
    /**
     * The work_mode fields 0 to 5 are consecutive from 2131822831 to 2131822836, so
     * device_work_mode_0 plus n gives device_work_mode_n for n from 0 to 5. For example,
     * 2131822831 + 3 = 2131822834, the value of device_work_mode_3.
     */
    public static final int device_work_mode_0=2131822831;
    public static final int device_work_mode_1=2131822832;
    public static final int device_work_mode_2=2131822833;
    public static final int device_work_mode_3=2131822834;
    public static final int device_work_mode_4=2131822835;
    public static final int device_work_mode_5=2131822836;
    /**
     * Only desc_0, desc_2, desc_4 and desc_5 appear, and they take consecutive values 2131822837
     * to 2131822840, so index arithmetic fails here. desc_0 + 2 gives 2131822839, which is desc_4,
     * not desc_2 (2131822838).
     */
    public static final int device_work_mode_desc_0=2131822837;
    public static final int device_work_mode_desc_2=2131822838;
    public static final int device_work_mode_desc_4=2131822839;
    public static final int device_work_mode_desc_5=2131822840;
    /**
     * The dialog_ fields begin directly after the last device_ field, moving from 2131822840 to
     * 2131822841 with no skipped value, since 'i' in dialog sorts after 'e' in device.
     */
    public static final int dialog_cancel=2131822841;
    public static final int dialog_notify_update_content_default=2131822842;
    public static final int dialog_notify_update_title_default=2131822843;
    public static final int dialog_notify_update_update=2131822844;
    public static final int dialog_ok=2131822845;
    public static final int dialog_reset_login=2131822846;
    public static final int dialog_title_warning=2131822847;
    public static final int different_mode_for_set=2131822848;
    /**
     * The value jumps from 2131822848 to 2131822850, skipping one value.
     */
    public static final int done_compiling=2131822850;
    public static final int door_close=2131822851;
    public static final int door_lock_opened=2131822852;
    public static final int door_open=2131822853;
    public static final int door_opened_camera_record_video_automatically=2131822854;
    /**
     * door_status_closed and door_status_open (2131822855 and 2131822856) are distinct from
     * door_close and door_open (2131822851 and 2131822853). Code that checks for one pair will not
     * match the other.
     */
    public static final int door_status_closed=2131822855;
    public static final int door_status_open=2131822856;
    public static final int download_device_log_failed_tip=2131822857;
    public static final int download_manager_quit=2131822858;
    public static final int easy4ip_touch_id=2131822859;
    public static final int electronic_sound=2131822860;
    public static final int ensure_indicator_flashes_green_slowly_tip=2131822861;
    public static final int enter_text=2131822862;
    public static final int epilogue=2131822863;
    /**
     * The value jumps from 2131822863 to 2131822867, skipping three values.
     */
    public static final int error_icon_content_description=2131822867;
    /**
     * The value jumps from 2131822867 to 2131822872, skipping four values.
     */
    public static final int execute_inteligent_scene_step=2131822872;
    public static final int exit_application=2131822873;
    /**
     * The value jumps from 2131822873 to 2131822914, so the forty values 2131822874 to 2131822913
     * belong to none of these fields. This is the widest gap among these constants.
     */
    public static final int expire_after_24h=2131822914;
    public static final int export_saved=2131822915;
    public static final int exposed_dropdown_menu_content_description=2131822916;
    public static final int fab_transformation_scrim_behavior=2131822917;
    public static final int fab_transformation_sheet_behavior=2131822918;
    /**
     * The value jumps from 2131822918 to 2131822920, skipping one value.
     */
    public static final int feedback_success=2131822920;
    public static final int fingerprint_login=2131822921;
    public static final int fingerprint_not_support=2131822922;
    /**
     * The value jumps from 2131822922 to 2131822924, skipping one value. The next field jumps
     * again to 2131822927.
     */
    public static final int firmware=2131822924;
    public static final int format_success=2131822927;
    public static final int formatting=2131822928;
    public static final int formatting_failed=2131822929;
    public static final int from_imou=2131822930;
    /**
     * The value jumps from 2131822930 to 2131822932, skipping one value before the geetest pair.
     */
    public static final int geetest_manager_fail=2131822932;
    public static final int geetest_manager_wait=2131822933;
    /**
     * The geofence_ fields run consecutively from 2131822934 to 2131822960.
     * geofencing_nonsupport_tip follows them at 2131822961 because, after geofenc, the 'e' sorts
     * before the 'i'.
     */
    public static final int geofence_arrival_title=2131822934;
    public static final int geofence_arrive_push=2131822935;
    public static final int geofence_backgroud_location_permission_explain=2131822936;
    public static final int geofence_description=2131822937;
    public static final int geofence_device_list_hint=2131822938;
    public static final int geofence_device_list_title=2131822939;
    public static final int geofence_disenable_about_link=2131822940;
    public static final int geofence_disenable_title_hint=2131822941;
    public static final int geofence_disenable_title_tip=2131822942;
    public static final int geofence_enable_arrive_hint=2131822943;
    public static final int geofence_enable_btn=2131822944;
    public static final int geofence_enable_leave_hint=2131822945;
    public static final int geofence_enable_permission_hint=2131822946;
    public static final int geofence_gps_always_permission_hint=2131822947;
    public static final int geofence_gps_permission_hint=2131822948;
    public static final int geofence_leave_push=2131822949;
    public static final int geofence_leave_title=2131822950;
    public static final int geofence_modify_area=2131822951;
    public static final int geofence_modify_device=2131822952;
    public static final int geofence_no_device_hint=2131822953;
    public static final int geofence_no_device_to_set=2131822954;
    public static final int geofence_no_permission_request_dialog_title=2131822955;
    public static final int geofence_notification_hint=2131822956;
    public static final int geofence_overview=2131822957;
    public static final int geofence_page_operate_gesture_but_set=2131822958;
    public static final int geofence_page_operate_gesture_detailed_hint=2131822959;
    public static final int geofence_title=2131822960;
    public static final int geofencing_nonsupport_tip=2131822961;
    public static final int get_location_failed=2131822962;
    public static final int give_us_advice=2131822963;
    public static final int global_base_toast_network_error=2131822964;
    public static final int global_base_toast_socket_time_out=2131822965;
    public static final int go_home_turn_on_privacy_mode_automatically=2131822966;
    public static final int go_to_p2p_download=2131822967;
    public static final int go_to_setting=2131822968;
    /**
     * The value jumps from 2131822968 to 2131822973, skipping four values.
     */
    public static final int goto_account_safety_setting_tip=2131822973;
    /**
     * The group_ fields run consecutively from 2131822974 to 2131822985. Only the hyperlink
     * variant differs from group_settings_guild_tip by a suffix, and it takes the next value.
     */
    public static final int group_add_bec_channel_not_in_group=2131822974;
    public static final int group_add_bec_group_max=2131822975;
    public static final int group_add_bec_group_not_exist=2131822976;
    public static final int group_add_bec_name_exist=2131822977;
    public static final int group_add_bec_not_synchro=2131822978;
    public static final int group_control_member_add_scene_tips=2131822979;
    public static final int group_control_member_delete_scene_tips=2131822980;
    public static final int group_control_member_edit_scene_tips=2131822981;
    public static final int group_name_not_null=2131822982;
    public static final int group_no_channels_tips=2131822983;
    public static final int group_settings_guild_tip=2131822984;
    public static final int group_settings_guild_tip_hyperlink=2131822985;
    /**
     * The value jumps from 2131822985 to 2131822999, so thirteen values fall between the group
     * fields and the gt4 fields.
     */
    public static final int gt4_device_not_supported=2131822999;
    public static final int gt4_parameter_config_error=2131823000;
    public static final int gt4_user_cancel=2131823001;
    public static final int gt4_web_callback_error=2131823002;
    public static final int gt4_web_view_load_error=2131823003;
    public static final int gt4_web_view_ssl_error=2131823004;
    /**
     * The guide_text_introduction fields take the order four 2131823006, one 2131823007, three
     * 2131823008, two 2131823009. This is alphabetical, so a page number cannot be mapped to an id
     * by offsetting from one.
     */
    public static final int guide_create_an_account=2131823005;
    public static final int guide_text_introduction_four=2131823006;
    public static final int guide_text_introduction_one=2131823007;
    public static final int guide_text_introduction_three=2131823008;
    public static final int guide_text_introduction_two=2131823009;
    public static final int has_apply_share_ing=2131823010;
    /**
     * The value jumps from 2131823010 to 2131823014, skipping three values.
     */
    public static final int hidden_wifi_other=2131823014;
    public static final int hide_bottom_view_on_scroll_behavior=2131823015;
    /**
     * The hms_ fields run without gaps from 2131823016 to 2131823037, twenty-two in all. A range
     * check over exactly those bounds matches only these fields among the constants shown.
     */
    public static final int hms_abort=2131823016;
    public static final int hms_abort_message=2131823017;
    public static final int hms_bindfaildlg_message=2131823018;
    public static final int hms_bindfaildlg_title=2131823019;
    public static final int hms_cancel=2131823020;
    public static final int hms_check_failure=2131823021;
    public static final int hms_check_no_update=2131823022;
    public static final int hms_checking=2131823023;
    public static final int hms_confirm=2131823024;
    public static final int hms_download_failure=2131823025;
    public static final int hms_download_no_space=2131823026;
    public static final int hms_download_retry=2131823027;
    public static final int hms_downloading=2131823028;
    public static final int hms_downloading_loading=2131823029;
    public static final int hms_downloading_new=2131823030;
    public static final int hms_game_login_notice=2131823031;
    public static final int hms_gamebox_name=2131823032;
    public static final int hms_install=2131823033;
    public static final int hms_install_message=2131823034;
    public static final int hms_push_channel=2131823035;
    public static final int hms_retry=2131823036;
    /**
     * This is the largest value here, 2131823037, which is 15660610 below Integer.MAX_VALUE
     * (2147483647). Adding more than that to it in int arithmetic wraps to a negative number.
     */
    public static final int hms_update=2131823037;
}
