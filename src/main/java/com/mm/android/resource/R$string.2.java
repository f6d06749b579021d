/*
 * Maps string resource names for device-manager settings, device middle pages, power,
 * password-reset and memory-card messages to int resource IDs that Android resource lookups such
 * as Context.getString accept. Every member is a public static final int with a literal value, so
 * this code runs nothing and holds no state that can change at runtime. Because each value is a
 * compile-time constant, javac copies it into every class that reads it, so a changed value
 * reaches a caller only after that caller is recompiled. In this listing the values rise as the
 * names go alphabetically.
 */
package com.mm.android.resource;

/**
 * Int constants that identify string resources for device manager screens and
 * device-related messages.
 */
public final class R$string {
    /**
     * The ID follows the Android 0xPPTTEEEE layout: for 0x7f11067d the top byte 0x7f is the
     * package, the next byte 0x11 is the resource type, and the low 16 bits 0x067d are the entry.
     * Every constant in this class shares the 0x7f11 prefix, so only the low 16 bits tell two
     * entries apart. The field name matches the resource entry name, so renaming one without the
     * other leaves the field pointing at an ID that a rebuilt resource table may assign to
     * different text.
     */
    public static final int device_manager_night_bright_color_tip = 0x7f11067d;
    /**
     * A label and its _tip partner are separate entries with their own IDs (0x7f11067e and
     * 0x7f11067f). Looking up one never returns the other's text, so a screen that shows both
     * needs both constants.
     */
    public static final int device_manager_night_fullcolor = 0x7f11067e;
    public static final int device_manager_night_fullcolor_tip = 0x7f11067f;
    public static final int device_manager_night_infrared = 0x7f110680;
    public static final int device_manager_night_infrared_tip = 0x7f110681;
    /**
     * The _tip_new entry has its own ID, 0x7f110682, distinct from the plain _tip entry at
     * 0x7f110681. Both stay valid at once, so moving callers to the newer text means changing
     * which constant they pass; nothing in this class switches between them.
     */
    public static final int device_manager_night_infrared_tip_new = 0x7f110682;
    public static final int device_manager_night_intelligent = 0x7f110683;
    public static final int device_manager_night_intelligent_tip = 0x7f110684;
    public static final int device_manager_night_light = 0x7f110685;
    public static final int device_manager_night_off = 0x7f110686;
    public static final int device_manager_night_off_tip = 0x7f110687;
    public static final int device_manager_night_setting = 0x7f110688;
    public static final int device_manager_night_smart_color = 0x7f110689;
    public static final int device_manager_night_smart_color_tip = 0x7f11068a;
    public static final int device_manager_night_spotless_color = 0x7f11068b;
    public static final int device_manager_night_spotless_color_tip = 0x7f11068c;
    public static final int device_manager_night_subtle_color = 0x7f11068d;
    public static final int device_manager_night_subtle_color_tip = 0x7f11068e;
    /**
     * The yes, no and ok entries (0x7f11068f, 0x7f110795 and 0x7f1106a7) are separate resources,
     * so text resolved through one does not follow edits made to another.
     */
    public static final int device_manager_no = 0x7f11068f;
    public static final int device_manager_no_alarm_remind_push_tip = 0x7f110690;
    public static final int device_manager_no_alarm_video_message_tip = 0x7f110691;
    public static final int device_manager_no_ap = 0x7f110692;
    public static final int device_manager_no_call_record = 0x7f110693;
    public static final int device_manager_no_cloud_storage = 0x7f110694;
    public static final int device_manager_no_electric = 0x7f110695;
    public static final int device_manager_no_key_tip = 0x7f110696;
    public static final int device_manager_no_memory_card = 0x7f110697;
    public static final int device_manager_no_more = 0x7f110698;
    /**
     * The constant holds only the resource ID 0x7f110699. The number six appears in the name
     * alone, and this class enforces no limit on how many periods exist.
     */
    public static final int device_manager_no_more_than_six_periods = 0x7f110699;
    public static final int device_manager_no_network_tip = 0x7f11069a;
    public static final int device_manager_no_relate_doorbell = 0x7f11069b;
    public static final int device_manager_no_storage = 0x7f11069c;
    public static final int device_manager_no_unlock_record_tip = 0x7f11069d;
    public static final int device_manager_none_done = 0x7f11069e;
    /**
     * The step from this value to the next is larger than one: 0x7f11069f + 1 is 0x7f1106a0, which
     * no constant in this class holds, while the next name here has 0x7f1106a2. Code that derives
     * a neighbouring string ID by adding an offset would therefore not reach the next name in this
     * list.
     */
    public static final int device_manager_normal = 0x7f11069f;
    public static final int device_manager_not_open = 0x7f1106a2;
    public static final int device_manager_not_saved_tip = 0x7f1106a3;
    public static final int device_manager_not_sent_to_phone_tip = 0x7f1106a4;
    public static final int device_manager_notifications = 0x7f1106a5;
    public static final int device_manager_offline_forbid_linkage = 0x7f1106a6;
    public static final int device_manager_ok = 0x7f1106a7;
    public static final int device_manager_old_password = 0x7f1106a8;
    public static final int device_manager_only_delete_device = 0x7f1106a9;
    public static final int device_manager_only_use_once = 0x7f1106aa;
    public static final int device_manager_open_linkage_siren_tip = 0x7f1106ab;
    public static final int device_manager_pair_hub = 0x7f1106ac;
    public static final int device_manager_panorama_cruise = 0x7f1106ad;
    /**
     * The password error, reset tip and rule entries are separate IDs. The rule text is only a
     * message, and no validation of password content happens in this class.
     */
    public static final int device_manager_password_error = 0x7f1106ae;
    public static final int device_manager_password_reset_tip = 0x7f1106af;
    public static final int device_manager_password_rule = 0x7f1106b0;
    public static final int device_manager_pause = 0x7f1106b1;
    public static final int device_manager_period = 0x7f1106b2;
    public static final int device_manager_period_no_save_tip = 0x7f1106b3;
    public static final int device_manager_period_setting = 0x7f1106b4;
    public static final int device_manager_pic_save_fail = 0x7f1106b5;
    public static final int device_manager_pic_save_success = 0x7f1106b6;
    public static final int device_manager_pir_all_close_tip = 0x7f1106b7;
    public static final int device_manager_pir_region = 0x7f1106b8;
    public static final int device_manager_pir_zone_set = 0x7f1106b9;
    public static final int device_manager_play_sound = 0x7f1106ba;
    public static final int device_manager_please_set_password = 0x7f1106bb;
    public static final int device_manager_please_set_password_again = 0x7f1106bc;
    public static final int device_manager_power_source = 0x7f1106bd;
    public static final int device_manager_power_type_adapter = 0x7f1106be;
    public static final int device_manager_processing_reply = 0x7f1106bf;
    public static final int device_manager_processing_ringtone = 0x7f1106c0;
    public static final int device_manager_program_version = 0x7f1106c1;
    public static final int device_manager_prompt_volume = 0x7f1106c2;
    public static final int device_manager_protection_setting = 0x7f1106c3;
    public static final int device_manager_protection_status = 0x7f1106c4;
    public static final int device_manager_push_open_door_message = 0x7f1106c5;
    /**
     * The numbered suffixes tip1 and tip2 are parts of the names only. The IDs 0x7f1106c7 and
     * 0x7f1106c8 carry no ordering beyond their values, so a screen shows them in whatever order
     * its caller passes them.
     */
    public static final int device_manager_record_reply_tip1 = 0x7f1106c6;
    public static final int device_manager_record_ring_tip1 = 0x7f1106c7;
    /**
     * Another step larger than one follows: 0x7f1106c8 + 1 is 0x7f1106c9, which no constant here
     * holds, and the next entry, device_manager_recovering, is 0x7f1106ca.
     */
    public static final int device_manager_record_ring_tip2 = 0x7f1106c8;
    public static final int device_manager_recovering = 0x7f1106ca;
    public static final int device_manager_regain = 0x7f1106cb;
    public static final int device_manager_relate_chime = 0x7f1106cc;
    public static final int device_manager_relate_doorbell = 0x7f1106cd;
    public static final int device_manager_relate_third_party_chime = 0x7f1106ce;
    public static final int device_manager_remove = 0x7f1106cf;
    public static final int device_manager_remove_device = 0x7f1106d0;
    public static final int device_manager_remove_device_no_use = 0x7f1106d1;
    public static final int device_manager_remove_device_title = 0x7f1106d2;
    public static final int device_manager_reply_delete_tip = 0x7f1106d3;
    public static final int device_manager_reply_is_limit = 0x7f1106d4;
    public static final int device_manager_reply_name = 0x7f1106d5;
    public static final int device_manager_reply_name_hint = 0x7f1106d6;
    /**
     * The month and year pickers use separate IDs (0x7f1106d7 and 0x7f1106d8), so each label can
     * be changed without affecting the other.
     */
    public static final int device_manager_report_month_select_month = 0x7f1106d7;
    public static final int device_manager_report_month_select_year = 0x7f1106d8;
    public static final int device_manager_report_select_month = 0x7f1106d9;
    public static final int device_manager_ring_delete_tip = 0x7f1106da;
    public static final int device_manager_ring_is_limit = 0x7f1106db;
    public static final int device_manager_ring_name = 0x7f1106dc;
    public static final int device_manager_ring_name_hint = 0x7f1106dd;
    public static final int device_manager_ring_record_finish = 0x7f1106de;
    public static final int device_manager_ring_setting = 0x7f1106df;
    public static final int device_manager_ring_volume = 0x7f1106e0;
    public static final int device_manager_safe_mode = 0x7f1106e1;
    /**
     * Short and long weekday names are separate pairs, such as sat at 0x7f1106e2 and saturday at
     * 0x7f1106e3, and sun, thu, tue and wed follow the same pattern further down. A caller chooses
     * the form by choosing the constant, and no conversion between the two forms exists in this
     * class.
     */
    public static final int device_manager_sat = 0x7f1106e2;
    public static final int device_manager_saturday = 0x7f1106e3;
    public static final int device_manager_save_failed = 0x7f1106e4;
    public static final int device_manager_save_success = 0x7f1106e5;
    public static final int device_manager_sc_code = 0x7f1106e6;
    public static final int device_manager_scenemode_setting = 0x7f1106e7;
    public static final int device_manager_sd_card = 0x7f1106e8;
    public static final int device_manager_search_device = 0x7f1106e9;
    public static final int device_manager_search_light_setting = 0x7f1106ea;
    /**
     * The second entry and the second_unit entry are two distinct resources with IDs 0x7f1106eb
     * and 0x7f1106ec. Either can hold different text, so they cannot be swapped for each other
     * without checking what each resolves to.
     */
    public static final int device_manager_second = 0x7f1106eb;
    public static final int device_manager_second_unit = 0x7f1106ec;
    public static final int device_manager_select_light_duration = 0x7f1106ed;
    public static final int device_manager_send_captcha = 0x7f1106ee;
    public static final int device_manager_sensitive_current = 0x7f1106ef;
    public static final int device_manager_sensitive_detect = 0x7f1106f0;
    public static final int device_manager_sensitive_prompt = 0x7f1106f1;
    public static final int device_manager_sensitivity_bright = 0x7f1106f2;
    public static final int device_manager_sensitivity_dark = 0x7f1106f3;
    public static final int device_manager_set_password = 0x7f1106f4;
    public static final int device_manager_set_search_address = 0x7f1106f5;
    public static final int device_manager_setting = 0x7f1106f6;
    public static final int device_manager_settings_not_save = 0x7f1106f7;
    public static final int device_manager_share_detail = 0x7f1106f8;
    public static final int device_manager_signal_strength = 0x7f1106f9;
    public static final int device_manager_silent = 0x7f1106fa;
    public static final int device_manager_siren_off_with_sleep = 0x7f1106fb;
    public static final int device_manager_siren_setting = 0x7f1106fc;
    public static final int device_manager_siren_time = 0x7f1106fd;
    public static final int device_manager_siren_time_setting = 0x7f1106fe;
    public static final int device_manager_smart_cruise = 0x7f1106ff;
    public static final int device_manager_smart_cruise_time_setting = 0x7f110700;
    public static final int device_manager_smart_cruise_tip = 0x7f110701;
    public static final int device_manager_smart_locate_tip = 0x7f110702;
    public static final int device_manager_smart_motion_detect = 0x7f110703;
    public static final int device_manager_smart_track = 0x7f110704;
    public static final int device_manager_smart_track_tip = 0x7f110705;
    /**
     * Entries for the snap_key names run in alphabetical order from 0x7f110706 to 0x7f11071a. They
     * include separate IDs for each failure message, such as generate_failed, get_failed,
     * wait_obtain_failed and wait_reset_failed, so every failure path can show its own text.
     */
    public static final int device_manager_snap_key = 0x7f110706;
    public static final int device_manager_snap_key_create_time = 0x7f110707;
    public static final int device_manager_snap_key_detail = 0x7f110708;
    public static final int device_manager_snap_key_dialog_message = 0x7f110709;
    public static final int device_manager_snap_key_empty = 0x7f11070a;
    public static final int device_manager_snap_key_expired_time = 0x7f11070b;
    public static final int device_manager_snap_key_generate_again = 0x7f11070c;
    public static final int device_manager_snap_key_generate_failed = 0x7f11070d;
    public static final int device_manager_snap_key_get_failed = 0x7f11070e;
    public static final int device_manager_snap_key_identity_verify = 0x7f11070f;
    public static final int device_manager_snap_key_max_generate_times = 0x7f110710;
    public static final int device_manager_snap_key_obtain = 0x7f110711;
    public static final int device_manager_snap_key_setting = 0x7f110712;
    /**
     * The status heading and its three state labels, expired, unused and using (0x7f110714 to
     * 0x7f110716), are independent entries. Mapping a state value to one of these IDs is left to
     * the code that reads them.
     */
    public static final int device_manager_snap_key_status = 0x7f110713;
    public static final int device_manager_snap_key_status_expired = 0x7f110714;
    public static final int device_manager_snap_key_status_unused = 0x7f110715;
    public static final int device_manager_snap_key_status_using = 0x7f110716;
    public static final int device_manager_snap_key_wait_obtain_failed = 0x7f110717;
    public static final int device_manager_snap_key_wait_obtain_up_tip = 0x7f110718;
    public static final int device_manager_snap_key_wait_reset_failed = 0x7f110719;
    public static final int device_manager_snap_key_wait_reset_up_tip = 0x7f11071a;
    public static final int device_manager_soft_voice = 0x7f11071b;
    /**
     * Each SOS state has both a _title and a _tip entry: has_dealed, not_deal and overtime. The
     * tip ID of each pair sorts just before its title, for example 0x7f11071c before 0x7f11071d.
     */
    public static final int device_manager_sos_has_dealed_tip = 0x7f11071c;
    public static final int device_manager_sos_has_dealed_title = 0x7f11071d;
    public static final int device_manager_sos_info = 0x7f11071e;
    public static final int device_manager_sos_not_deal_tip = 0x7f11071f;
    public static final int device_manager_sos_not_deal_title = 0x7f110720;
    public static final int device_manager_sos_overtime_tip = 0x7f110721;
    public static final int device_manager_sos_overtime_title = 0x7f110722;
    public static final int device_manager_sos_preview = 0x7f110723;
    public static final int device_manager_sound_light_alarm = 0x7f110724;
    public static final int device_manager_sound_localization = 0x7f110725;
    public static final int device_manager_sound_volume = 0x7f110726;
    /**
     * The digits 50 to 90 appear only in the names. The IDs run from 0x7f110727 to 0x7f110730,
     * alternating label and _tip, so the int value has no arithmetic link to the volume level. For
     * example, 0x7f110727 is not 50.
     */
    public static final int device_manager_sound_volume_50 = 0x7f110727;
    public static final int device_manager_sound_volume_50_tip = 0x7f110728;
    public static final int device_manager_sound_volume_60 = 0x7f110729;
    public static final int device_manager_sound_volume_60_tip = 0x7f11072a;
    public static final int device_manager_sound_volume_70 = 0x7f11072b;
    public static final int device_manager_sound_volume_70_tip = 0x7f11072c;
    public static final int device_manager_sound_volume_80 = 0x7f11072d;
    public static final int device_manager_sound_volume_80_tip = 0x7f11072e;
    public static final int device_manager_sound_volume_90 = 0x7f11072f;
    public static final int device_manager_sound_volume_90_tip = 0x7f110730;
    /**
     * The size, tip and unit entries sort after the numbered levels because digits come before
     * letters in name order. That puts them at 0x7f110731 to 0x7f110733, after the five level
     * pairs.
     */
    public static final int device_manager_sound_volume_size = 0x7f110731;
    public static final int device_manager_sound_volume_tip = 0x7f110732;
    public static final int device_manager_sound_volume_unit = 0x7f110733;
    public static final int device_manager_spotlight = 0x7f110734;
    public static final int device_manager_spotlight_off_with_sleep = 0x7f110735;
    public static final int device_manager_start_format_tip = 0x7f110736;
    public static final int device_manager_start_time = 0x7f110737;
    public static final int device_manager_start_upgrade = 0x7f110738;
    public static final int device_manager_stay_time = 0x7f110739;
    public static final int device_manager_stay_time_tip = 0x7f11073a;
    public static final int device_manager_storage_abnormal = 0x7f11073b;
    public static final int device_manager_storage_normal = 0x7f11073c;
    /**
     * A third step larger than one follows: 0x7f11073d + 1 is 0x7f11073e, which no constant in
     * this class holds, and device_manager_sub_stream is 0x7f11073f.
     */
    public static final int device_manager_storage_status = 0x7f11073d;
    public static final int device_manager_sub_stream = 0x7f11073f;
    public static final int device_manager_summer_time = 0x7f110740;
    public static final int device_manager_summer_time_rule = 0x7f110741;
    public static final int device_manager_sun = 0x7f110742;
    public static final int device_manager_sunday = 0x7f110743;
    public static final int device_manager_surface_flip = 0x7f110744;
    public static final int device_manager_surface_flip_tip = 0x7f110745;
    /**
     * The two tag_name entries, alarm_setting and storage_setting, are ordinary string IDs like
     * the others. Their text is whatever the resource table holds for the current locale.
     */
    public static final int device_manager_tag_name_alarm_setting = 0x7f110746;
    public static final int device_manager_tag_name_storage_setting = 0x7f110747;
    public static final int device_manager_talk_volume = 0x7f110748;
    public static final int device_manager_third_part_chime_config = 0x7f110749;
    public static final int device_manager_thu = 0x7f11074a;
    public static final int device_manager_thursday = 0x7f11074b;
    public static final int device_manager_time_format = 0x7f11074c;
    public static final int device_manager_time_format_desc = 0x7f11074d;
    public static final int device_manager_time_schedule_setup = 0x7f11074e;
    /**
     * The ten-minute wording appears only in the resource name. This class checks no time spacing,
     * and the constant is just the ID 0x7f11074f.
     */
    public static final int device_manager_time_set_tenmin_error = 0x7f11074f;
    public static final int device_manager_time_zone = 0x7f110750;
    public static final int device_manager_tip_time_interval = 0x7f110751;
    public static final int device_manager_title_time_interval = 0x7f110752;
    public static final int device_manager_tls_enable = 0x7f110753;
    public static final int device_manager_tls_enable_tip = 0x7f110754;
    public static final int device_manager_total_space = 0x7f110755;
    public static final int device_manager_touch_opening = 0x7f110756;
    public static final int device_manager_touch_opening_des = 0x7f110757;
    /**
     * The transfer entries cover the device types named in their suffixes (gateway, ipc, nvr and
     * nvr_with_gateway) and the transfer options (and_clear_data, and_service_close, only,
     * no_use). They occupy 0x7f110758 to 0x7f110760 with no step larger than one between them.
     */
    public static final int device_manager_transfer_device = 0x7f110758;
    public static final int device_manager_transfer_device_and_clear_data = 0x7f110759;
    public static final int device_manager_transfer_device_and_service_close = 0x7f11075a;
    public static final int device_manager_transfer_device_no_use = 0x7f11075b;
    public static final int device_manager_transfer_device_only = 0x7f11075c;
    public static final int device_manager_transfer_gateway_tip = 0x7f11075d;
    public static final int device_manager_transfer_ipc_tip = 0x7f11075e;
    public static final int device_manager_transfer_nvr_tip = 0x7f11075f;
    public static final int device_manager_transfer_nvr_with_gateway_tip = 0x7f110760;
    public static final int device_manager_tue = 0x7f110761;
    public static final int device_manager_tuesday = 0x7f110762;
    public static final int device_manager_turn_on_the_two_way_audio_tip = 0x7f110763;
    public static final int device_manager_turn_on_the_volume_audio_tip = 0x7f110764;
    public static final int device_manager_unlock_record = 0x7f110765;
    public static final int device_manager_unused_snap_key_top = 0x7f110766;
    public static final int device_manager_updating = 0x7f110767;
    public static final int device_manager_upgrade_failed = 0x7f110768;
    public static final int device_manager_upgrade_success = 0x7f110769;
    public static final int device_manager_upgrade_tip = 0x7f11076a;
    public static final int device_manager_verify_mode = 0x7f11076b;
    public static final int device_manager_video_encryption = 0x7f11076c;
    public static final int device_manager_video_encryption_tip = 0x7f11076d;
    public static final int device_manager_video_message_tip1 = 0x7f11076e;
    public static final int device_manager_video_message_tip2 = 0x7f11076f;
    public static final int device_manager_video_type_selection = 0x7f110770;
    public static final int device_manager_voice_broadcast = 0x7f110771;
    public static final int device_manager_voice_interaction = 0x7f110772;
    public static final int device_manager_voice_interaction_tip = 0x7f110773;
    public static final int device_manager_voice_reply = 0x7f110774;
    /**
     * The five volum entries hold consecutive IDs, 0x7f110775 to 0x7f110779. Indexing them as
     * 0x7f110775 + (level - 1) would work only while this run stays unbroken, and a new name
     * sorting inside the run would shift those values on the next build.
     */
    public static final int device_manager_volum_1 = 0x7f110775;
    public static final int device_manager_volum_2 = 0x7f110776;
    public static final int device_manager_volum_3 = 0x7f110777;
    public static final int device_manager_volum_4 = 0x7f110778;
    public static final int device_manager_volum_5 = 0x7f110779;
    /**
     * The setting and description entries sort after the volum run because in "volum_" versus
     * "volume" the underscore comes before "e". That is why they land at 0x7f11077a and
     * 0x7f11077b.
     */
    public static final int device_manager_volume_setting = 0x7f11077a;
    public static final int device_manager_volume_setting_description = 0x7f11077b;
    public static final int device_manager_warm_tip_correct_wifi_pwd = 0x7f11077c;
    public static final int device_manager_weather_setting = 0x7f11077d;
    public static final int device_manager_weather_setting_tip1 = 0x7f11077e;
    public static final int device_manager_weather_setting_tip2 = 0x7f11077f;
    public static final int device_manager_weather_setting_tip3 = 0x7f110780;
    public static final int device_manager_wed = 0x7f110781;
    public static final int device_manager_wednesday = 0x7f110782;
    public static final int device_manager_weekend = 0x7f110783;
    public static final int device_manager_white_light_setting = 0x7f110784;
    public static final int device_manager_wide_dynamic = 0x7f110785;
    /**
     * A fourth step larger than one follows: 0x7f110786 + 1 is 0x7f110787, which no constant here
     * holds, and the next entry is 0x7f110788.
     */
    public static final int device_manager_wide_dynamic_des = 0x7f110786;
    public static final int device_manager_wifi_connetting_tip = 0x7f110788;
    public static final int device_manager_wifi_disable = 0x7f110789;
    public static final int device_manager_wifi_list_empty = 0x7f11078a;
    public static final int device_manager_wifi_name = 0x7f11078b;
    public static final int device_manager_wifi_name_ssid = 0x7f11078c;
    /**
     * The wifi entries keep a separate password_error ID (0x7f11078d), apart from
     * device_manager_password_error (0x7f1106ae). Changing the text of one leaves the other as it
     * was.
     */
    public static final int device_manager_wifi_password_error = 0x7f11078d;
    public static final int device_manager_wifi_psw = 0x7f11078e;
    public static final int device_manager_wifi_signal = 0x7f11078f;
    public static final int device_manager_wifi_signal_error = 0x7f110790;
    public static final int device_manager_wifi_title = 0x7f110791;
    public static final int device_manager_work = 0x7f110792;
    public static final int device_manager_workday = 0x7f110793;
    public static final int device_manager_workday_and_weekend = 0x7f110794;
    public static final int device_manager_yes = 0x7f110795;
    public static final int device_manager_zhejiang = 0x7f110796;
    /**
     * The device_mid entries sort before device_middle_page because in "mid_" versus "midd" the
     * underscore comes before "d". That places the whole device_mid group at 0x7f110797 to
     * 0x7f1107a4, directly after the last device_manager entry.
     */
    public static final int device_mid_clear_aps_dialog_content = 0x7f110797;
    public static final int device_mid_clear_dialog_title = 0x7f110798;
    public static final int device_mid_close_talk_failed = 0x7f110799;
    public static final int device_mid_delete_ap_dialog_content = 0x7f11079a;
    public static final int device_mid_delete_camera_dialog_content = 0x7f11079b;
    public static final int device_mid_delete_dialog_title = 0x7f11079c;
    public static final int device_mid_open_talk_success = 0x7f11079d;
    /**
     * The page labels and their _count variants are distinct IDs: aps at 0x7f11079e and aps_count
     * at 0x7f11079f, and likewise for channels. A caller that formats a count chooses the _count
     * entry and supplies the format arguments itself.
     */
    public static final int device_mid_page_aps = 0x7f11079e;
    public static final int device_mid_page_aps_count = 0x7f11079f;
    public static final int device_mid_page_channels = 0x7f1107a0;
    public static final int device_mid_page_channels_count = 0x7f1107a1;
    public static final int device_mid_refresh_tip = 0x7f1107a2;
    public static final int device_mid_siren = 0x7f1107a3;
    public static final int device_mid_talk = 0x7f1107a4;
    public static final int device_middle_page_humidity = 0x7f1107a5;
    public static final int device_middle_page_select_model_title = 0x7f1107a6;
    public static final int device_middle_page_temperature = 0x7f1107a7;
    /**
     * The _shared variant is its own entry, 0x7f1107a9, beside the plain upgrade tip at
     * 0x7f1107a8. A caller chooses between them by passing one constant or the other.
     */
    public static final int device_middle_page_upgrade_before_use_tip = 0x7f1107a8;
    public static final int device_middle_page_upgrade_before_use_tip_shared = 0x7f1107a9;
    /**
     * The password rule entries, length and no_sn, are messages only. The ID values 0x7f1107aa and
     * 0x7f1107ab encode no length or other limit.
     */
    public static final int device_modify_password_rule_length = 0x7f1107aa;
    public static final int device_modify_password_rule_no_sn = 0x7f1107ab;
    public static final int device_modify_sn_content = 0x7f1107ac;
    public static final int device_nb_signal_none = 0x7f1107ad;
    public static final int device_netaccess_no_simcard_tip = 0x7f1107ae;
    public static final int device_new_version = 0x7f1107af;
    public static final int device_no_battery = 0x7f1107b0;
    public static final int device_no_charging = 0x7f1107b1;
    public static final int device_no_exist_tip = 0x7f1107b2;
    public static final int device_not_in_your_account = 0x7f1107b3;
    /**
     * The device_option entries, from alarm to upgrade, span 0x7f1107b4 to 0x7f1107bf in name
     * order, including the live_no_right variant at 0x7f1107b9 next to live at 0x7f1107b8.
     */
    public static final int device_option_alarm = 0x7f1107b4;
    public static final int device_option_alarm_video = 0x7f1107b5;
    public static final int device_option_arc_detail = 0x7f1107b6;
    public static final int device_option_channel_detail = 0x7f1107b7;
    public static final int device_option_live = 0x7f1107b8;
    public static final int device_option_live_no_right = 0x7f1107b9;
    public static final int device_option_motion_detect = 0x7f1107ba;
    public static final int device_option_others_share = 0x7f1107bb;
    public static final int device_option_sdcard = 0x7f1107bc;
    public static final int device_option_share_to_others = 0x7f1107bd;
    public static final int device_option_time_album = 0x7f1107be;
    public static final int device_option_upgrade = 0x7f1107bf;
    /**
     * The text for too many failed attempts is only a resource ID, 0x7f1107c0. This class counts
     * no attempts and locks nothing out.
     */
    public static final int device_password_too_many_failed_attempts_tip = 0x7f1107c0;
    /**
     * The power entries sort with charge_completed before charging because the underscore comes
     * before "i", giving 0x7f1107c2 and 0x7f1107c3.
     */
    public static final int device_power_adapter = 0x7f1107c1;
    public static final int device_power_charge_completed = 0x7f1107c2;
    public static final int device_power_charging = 0x7f1107c3;
    public static final int device_power_status_tip = 0x7f1107c4;
    public static final int device_power_using = 0x7f1107c5;
    public static final int device_preview = 0x7f1107c6;
    /**
     * The password-reset group runs from 0x7f1107c7 to 0x7f1107eb. Its error_tip_ entries, such as
     * not_init, are distinct from the matching plain entries such as device_pwd_reset_not_init at
     * 0x7f1107d5, so error and non-error wording can differ for the same condition.
     */
    public static final int device_pwd_reset_change_phone = 0x7f1107c7;
    public static final int device_pwd_reset_device_sn = 0x7f1107c8;
    public static final int device_pwd_reset_device_type = 0x7f1107c9;
    public static final int device_pwd_reset_dialog_change_phone_msg = 0x7f1107ca;
    public static final int device_pwd_reset_dialog_msg = 0x7f1107cb;
    public static final int device_pwd_reset_error_tip_input_safecode = 0x7f1107cc;
    public static final int device_pwd_reset_error_tip_not_init = 0x7f1107cd;
    public static final int device_pwd_reset_error_tip_try_again = 0x7f1107ce;
    /**
     * The get_desc timeout tip (0x7f1107cf) and the plain get_desc tip (0x7f1107d0) are separate
     * resources. The timeout wording is chosen only by the caller that passes this constant.
     */
    public static final int device_pwd_reset_get_desc_timeout_tip = 0x7f1107cf;
    public static final int device_pwd_reset_get_desc_tip = 0x7f1107d0;
    public static final int device_pwd_reset_input_phone_disclaimer_tip = 0x7f1107d1;
    public static final int device_pwd_reset_input_phone_hint = 0x7f1107d2;
    public static final int device_pwd_reset_input_phone_tip = 0x7f1107d3;
    public static final int device_pwd_reset_input_safe_code_hint = 0x7f1107d4;
    public static final int device_pwd_reset_not_init = 0x7f1107d5;
    public static final int device_pwd_reset_not_support_reset = 0x7f1107d6;
    public static final int device_pwd_reset_send_fail = 0x7f1107d7;
    public static final int device_pwd_reset_service_phone = 0x7f1107d8;
    public static final int device_pwd_reset_service_phone_call = 0x7f1107d9;
    public static final int device_pwd_reset_set_reserve_phone_tip = 0x7f1107da;
    /**
     * The single tip entry at 0x7f1107db and the plural tips entry at 0x7f1107e9 are different
     * resources. The tip_ names sort between them because "tip_" comes before "tips", which is why
     * the plural sits after tip_whether_send_reset.
     */
    public static final int device_pwd_reset_tip = 0x7f1107db;
    public static final int device_pwd_reset_tip_call_phone = 0x7f1107dc;
    public static final int device_pwd_reset_tip_contact_dahua = 0x7f1107dd;
    public static final int device_pwd_reset_tip_device_reboot_complete = 0x7f1107de;
    public static final int device_pwd_reset_tip_failed = 0x7f1107df;
    public static final int device_pwd_reset_tip_go_gui = 0x7f1107e0;
    public static final int device_pwd_reset_tip_go_web = 0x7f1107e1;
    public static final int device_pwd_reset_tip_not_has_phone = 0x7f1107e2;
    public static final int device_pwd_reset_tip_not_support_app = 0x7f1107e3;
    public static final int device_pwd_reset_tip_reboot_device = 0x7f1107e4;
    public static final int device_pwd_reset_tip_send_reset = 0x7f1107e5;
    public static final int device_pwd_reset_tip_success = 0x7f1107e6;
    public static final int device_pwd_reset_tip_system_can_not_deal = 0x7f1107e7;
    public static final int device_pwd_reset_tip_whether_send_reset = 0x7f1107e8;
    public static final int device_pwd_reset_tips = 0x7f1107e9;
    /**
     * The two wifi entries close the password-reset group at 0x7f1107ea and 0x7f1107eb, directly
     * before device_records_takes_effect_after_wakeup.
     */
    public static final int device_pwd_reset_wifi_disconnect_tips = 0x7f1107ea;
    public static final int device_pwd_reset_wifi_tip = 0x7f1107eb;
    /**
     * The wake-up note is an ordinary string ID, 0x7f1107ec. Nothing in this class ties it to
     * device power state.
     */
    public static final int device_records_takes_effect_after_wakeup = 0x7f1107ec;
    /**
     * The memory-card entries end the listing. Check and title share the exception prefix and sort
     * before need_formatted, giving 0x7f1107ed, 0x7f1107ee and 0x7f1107ef.
     */
    public static final int device_sd_card_exception_check = 0x7f1107ed;
    public static final int device_sd_card_exception_title = 0x7f1107ee;
    /**
     * At 0x7f1107ef this is the highest value in the class. All the values here fall between
     * 0x7f11067d and 0x7f1107ef under the shared 0x7f11 prefix.
     */
    public static final int device_sd_card_need_formatted_tip = 0x7f1107ef;
}
