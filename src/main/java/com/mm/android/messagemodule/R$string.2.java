/*
 * Gives each named piece of text a fixed int identifier, so code can pick a localized string by a
 * constant rather than by a literal. Every member is a public static final int with a literal
 * initializer. Such a field is a compile-time constant, so its value is copied into each class
 * that reads it, and an edit here reaches those classes only when they are recompiled. The class
 * holds no methods and no state that changes, and it is only read. The values must stay distinct
 * across the whole class. The six constants at the top take numbers that lie between their
 * neighbours in the later common_ run, so the two blocks together make one sequence.
 */
package com.mm.android.messagemodule;

/**
 * Declared final and without a constructor, so Java supplies a public no-argument one. An instance
 * would carry nothing, since every member is static and is reached through the class name.
 */
public final class R$string {
    /**
     * Holds 2131821596, and common_cancel below holds 2131821597. Both sit exactly between
     * common_button_get_valid_code (2131821595) and common_clear (2131821598) further down, so
     * giving either a new number must avoid those two neighbours.
     */
    public static final int common_call = 2131821596;
    /**
     * An int of this kind is the argument that Android's Resources.getString(int) and
     * Context.getString(int) accept. Passing an int that names no string resource makes those
     * calls throw Resources.NotFoundException, so each value must match a real entry.
     */
    public static final int common_cancel = 2131821597;
    /**
     * Uses 2131821603, which fills the single slot between common_complete (2131821602) and
     * common_confirm_delete (2131821604). It is a different name and number from
     * common_button_confirm (2131821594), so the two are looked up separately.
     */
    public static final int common_confirm = 2131821603;
    /**
     * This and common_delete_success take 2131821612 and 2131821613. They close the gap between
     * common_default (2131821611) and common_device_waking_up (2131821614) in the later run.
     */
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    /**
     * Takes 2131821650, between common_is_abandon_change (2131821649) and common_linked
     * (2131821651). With it, the six top constants account for every number skipped inside the
     * later common_ block.
     */
    public static final int common_learn_more_button = 2131821650;

    // ===== R.string.ble_lock constants =====
    public static final int ble_lock_low_battery_tip = 2131821240;
    /**
     * From ble_lock_low_battery_tip at 2131821240, each line in this block is one higher than the
     * last. As a worked example, the block runs through ble_lock_work_model_setting at 2131821301,
     * which is 62 consecutive values on 62 lines.
     */
    public static final int ble_lock_main_help = 2131821241;
    public static final int ble_lock_main_title = 2131821242;
    public static final int ble_lock_manager_key_delete_card_sure_message = 2131821243;
    public static final int ble_lock_manager_key_delete_face_sure_message = 2131821244;
    public static final int ble_lock_manager_key_delete_finger_sure_message = 2131821245;
    public static final int ble_lock_manager_key_delete_password_sure_message = 2131821246;
    public static final int ble_lock_manager_key_type_card_name = 2131821247;
    public static final int ble_lock_manager_key_type_face_name = 2131821248;
    public static final int ble_lock_manager_key_type_fingerprint_name = 2131821249;
    public static final int ble_lock_manager_key_type_password_name = 2131821250;
    public static final int ble_lock_manager_lowpower_to_upgrade = 2131821251;
    public static final int ble_lock_manager_password_reset_title = 2131821252;
    public static final int ble_lock_message_content_bule_lock_open_door = 2131821253;
    public static final int ble_lock_no_key_content = 2131821254;
    public static final int ble_lock_operate_long_click_open = 2131821255;
    public static final int ble_lock_operate_long_click_open_success = 2131821256;
    public static final int ble_lock_operate_long_click_opening = 2131821257;
    /**
     * Holds 2131821258, one above ble_lock_operate_long_click_opening (2131821257). Within this
     * block the order of lines matches the order of values with no step larger than one.
     */
    public static final int ble_lock_over_time = 2131821258;
    public static final int ble_lock_power_quit_hint = 2131821259;
    public static final int ble_lock_reconnection_hint = 2131821260;
    public static final int ble_lock_remove_device_after_reset_tip = 2131821261;
    public static final int ble_lock_secret_key_fetch_failed = 2131821262;
    public static final int ble_lock_share_dialog_tip = 2131821263;
    public static final int ble_lock_share_key = 2131821264;
    public static final int ble_lock_share_tip_with_num = 2131821265;
    public static final int ble_lock_system_connect_lock_hint = 2131821266;
    public static final int ble_lock_system_enter_power_model_error = 2131821267;
    public static final int ble_lock_system_timing_error = 2131821268;
    public static final int ble_lock_unlock_info_no_info = 2131821269;
    public static final int ble_lock_unlock_record_title = 2131821270;
    public static final int ble_lock_use_info_no_info = 2131821271;
    public static final int ble_lock_use_record_title = 2131821272;
    public static final int ble_lock_user_record_add_user = 2131821273;
    /**
     * The ble_lock_user_record_auth_ names run from 2131821274 to 2131821282, nine consecutive
     * values. Inserting another between them would force every later number in the class to shift
     * or to clash.
     */
    public static final int ble_lock_user_record_auth_ble = 2131821274;
    public static final int ble_lock_user_record_auth_card_face = 2131821275;
    public static final int ble_lock_user_record_auth_card_finger = 2131821276;
    public static final int ble_lock_user_record_auth_finger_face = 2131821277;
    public static final int ble_lock_user_record_auth_in_handle = 2131821278;
    public static final int ble_lock_user_record_auth_pwd_card = 2131821279;
    public static final int ble_lock_user_record_auth_pwd_face = 2131821280;
    public static final int ble_lock_user_record_auth_pwd_finger = 2131821281;
    public static final int ble_lock_user_record_auth_tmp_pwd = 2131821282;
    public static final int ble_lock_user_record_content = 2131821283;
    public static final int ble_lock_user_record_del_all = 2131821284;
    public static final int ble_lock_user_record_del_user = 2131821285;
    public static final int ble_lock_user_record_manager_app = 2131821286;
    public static final int ble_lock_user_record_manager_local = 2131821287;
    public static final int ble_lock_user_record_update_user = 2131821288;
    public static final int ble_lock_version_info = 2131821289;
    /**
     * The two volume levels are separate constants, 2131821290 and 2131821291. Code that switches
     * between them holds two distinct ids rather than one id with a parameter.
     */
    public static final int ble_lock_volume_level_strong = 2131821290;
    public static final int ble_lock_volume_level_weak = 2131821291;
    /**
     * The work model entries come in sets of three: a label, a _btn and a _hint. For avoid they
     * are 2131821292 to 2131821294, for channel 2131821295 to 2131821297, and for normal
     * 2131821298 to 2131821300.
     */
    public static final int ble_lock_work_model_avoid = 2131821292;
    public static final int ble_lock_work_model_avoid_btn = 2131821293;
    public static final int ble_lock_work_model_avoid_hint = 2131821294;
    public static final int ble_lock_work_model_channel = 2131821295;
    public static final int ble_lock_work_model_channel_btn = 2131821296;
    public static final int ble_lock_work_model_channel_hint = 2131821297;
    public static final int ble_lock_work_model_normal = 2131821298;
    public static final int ble_lock_work_model_normal_btn = 2131821299;
    public static final int ble_lock_work_model_normal_hint = 2131821300;
    public static final int ble_lock_work_model_setting = 2131821301;
    /**
     * The name prefix changes from here on, but the numbers carry straight on, 2131821301 to
     * 2131821302. A section heading has no effect on the values.
     */
    public static final int bottom_sheet_behavior = 2131821302;
    public static final int bottomsheet_action_expand_halfway = 2131821303;
    public static final int brvah_app_name = 2131821304;
    /**
     * The brvah_ names take 2131821304 through 2131821307, four values in a row that follow the
     * order of their names.
     */
    public static final int brvah_load_end = 2131821305;
    public static final int brvah_load_failed = 2131821306;
    public static final int brvah_loading = 2131821307;
    public static final int button_description = 2131821308;
    /**
     * The c_buoycircle_ names occupy 2131821309 through 2131821331, which is 23 consecutive values
     * on 23 lines.
     */
    public static final int c_buoycircle_abort = 2131821309;
    public static final int c_buoycircle_abort_message = 2131821310;
    public static final int c_buoycircle_appmarket_name = 2131821311;
    public static final int c_buoycircle_auto_hide_notice = 2131821312;
    public static final int c_buoycircle_cancel = 2131821313;
    public static final int c_buoycircle_check_failure = 2131821314;
    public static final int c_buoycircle_checking = 2131821315;
    public static final int c_buoycircle_confirm = 2131821316;
    public static final int c_buoycircle_download_failure = 2131821317;
    public static final int c_buoycircle_download_no_space = 2131821318;
    public static final int c_buoycircle_download_retry = 2131821319;
    public static final int c_buoycircle_downloading_loading = 2131821320;
    public static final int c_buoycircle_floatwindow_click_fail_toast = 2131821321;
    public static final int c_buoycircle_hide_guide_btn_cancel = 2131821322;
    public static final int c_buoycircle_hide_guide_btn_confirm = 2131821323;
    public static final int c_buoycircle_hide_guide_content_nosensor = 2131821324;
    public static final int c_buoycircle_hide_guide_content_sensor = 2131821325;
    public static final int c_buoycircle_hide_guide_noremind = 2131821326;
    public static final int c_buoycircle_hide_guide_title = 2131821327;
    public static final int c_buoycircle_install = 2131821328;
    public static final int c_buoycircle_no = 2131821329;
    public static final int c_buoycircle_retry = 2131821330;
    public static final int c_buoycircle_update_message_new = 2131821331;
    /**
     * Holds 2131821332, one above c_buoycircle_update_message_new (2131821331), so the run
     * continues unbroken into names with other prefixes.
     */
    public static final int ca_do_not_support_5g_band1 = 2131821332;
    public static final int call_answered = 2131821333;
    public static final int call_history = 2131821334;
    public static final int call_suspended = 2131821335;
    public static final int camera_not_support = 2131821336;
    public static final int carrier = 2131821337;
    /**
     * The catalyst_ names fill 2131821338 to 2131821365, which is 28 values in declaration order
     * with no gaps.
     */
    public static final int catalyst_change_bundle_location = 2131821338;
    public static final int catalyst_copy_button = 2131821339;
    public static final int catalyst_debug = 2131821340;
    public static final int catalyst_debug_chrome = 2131821341;
    public static final int catalyst_debug_chrome_stop = 2131821342;
    public static final int catalyst_debug_connecting = 2131821343;
    public static final int catalyst_debug_error = 2131821344;
    public static final int catalyst_debug_nuclide = 2131821345;
    public static final int catalyst_debug_nuclide_error = 2131821346;
    public static final int catalyst_debug_stop = 2131821347;
    public static final int catalyst_dismiss_button = 2131821348;
    public static final int catalyst_heap_capture = 2131821349;
    public static final int catalyst_hot_reloading = 2131821350;
    public static final int catalyst_hot_reloading_auto_disable = 2131821351;
    public static final int catalyst_hot_reloading_auto_enable = 2131821352;
    public static final int catalyst_hot_reloading_stop = 2131821353;
    public static final int catalyst_inspector = 2131821354;
    public static final int catalyst_loading_from_url = 2131821355;
    public static final int catalyst_perf_monitor = 2131821356;
    public static final int catalyst_perf_monitor_stop = 2131821357;
    public static final int catalyst_reload = 2131821358;
    public static final int catalyst_reload_button = 2131821359;
    public static final int catalyst_reload_error = 2131821360;
    public static final int catalyst_report_button = 2131821361;
    public static final int catalyst_sample_profiler_disable = 2131821362;
    public static final int catalyst_sample_profiler_enable = 2131821363;
    public static final int catalyst_settings = 2131821364;
    public static final int catalyst_settings_title = 2131821365;
    public static final int character_counter_content_description = 2131821366;
    public static final int character_counter_overflowed_content_description = 2131821367;
    public static final int character_counter_pattern = 2131821368;
    public static final int chip_text = 2131821369;
    /**
     * choose_stronger_password_tip (2131821370) is the last of the unbroken run that began at
     * 2131821240. The ck_ block that follows starts at 2131821371 but is not contiguous.
     */
    public static final int choose_stronger_password_tip = 2131821370;

    // ===== R.string.ck constants =====
    public static final int ck_add = 2131821371;
    /**
     * ck_add_adjust is 2131821372 and ck_add_audio is 2131821373. The next line jumps to
     * 2131821375, and no constant in this class uses 2131821374, so a value cannot be worked out
     * by counting lines from a known one.
     */
    public static final int ck_add_adjust = 2131821372;
    public static final int ck_add_audio = 2131821373;
    public static final int ck_add_filter = 2131821375;
    /**
     * Holds 2131821377 after ck_add_filter at 2131821375, another step of two. 2131821376 appears
     * nowhere in the class.
     */
    public static final int ck_add_sound_effect = 2131821377;
    public static final int ck_add_sticker = 2131821378;
    public static final int ck_add_text = 2131821379;
    public static final int ck_adjust = 2131821380;
    public static final int ck_adjust_reset_content = 2131821381;
    public static final int ck_adjust_reset_content_current = 2131821382;
    public static final int ck_adjust_reset_title = 2131821383;
    public static final int ck_all_dir_name = 2131821384;
    public static final int ck_all_image = 2131821385;
    public static final int ck_all_video = 2131821386;
    public static final int ck_animation = 2131821387;
    /**
     * ck_applied_range is 2131821391 while the line above is 2131821387, so three numbers in
     * between go unused here.
     */
    public static final int ck_applied_range = 2131821391;
    public static final int ck_apply_all = 2131821392;
    public static final int ck_apply_text_sticker_cover = 2131821393;
    public static final int ck_arrangement = 2131821394;
    public static final int ck_audio = 2131821395;
    public static final int ck_audio_fade_in = 2131821396;
    public static final int ck_audio_fade_out = 2131821397;
    public static final int ck_back_to_home = 2131821398;
    public static final int ck_basic = 2131821399;
    public static final int ck_bold_italic = 2131821400;
    public static final int ck_brightness = 2131821401;
    public static final int ck_cancel = 2131821402;
    /**
     * ck_change_filter (2131821407) follows ck_cancel (2131821402), a step of five.
     * ck_click_too_quick then skips 2131821408.
     */
    public static final int ck_change_filter = 2131821407;
    public static final int ck_click_too_quick = 2131821409;
    public static final int ck_confirm = 2131821410;
    public static final int ck_copy = 2131821411;
    public static final int ck_crop = 2131821412;
    public static final int ck_curve_speed = 2131821413;
    public static final int ck_curve_speed_dst_duration = 2131821414;
    public static final int ck_curve_speed_src_duration = 2131821415;
    public static final int ck_curve_speed_value = 2131821416;
    public static final int ck_delete = 2131821417;
    public static final int ck_delete_adjust = 2131821418;
    public static final int ck_delete_draft_text = 2131821419;
    public static final int ck_delete_draft_title = 2131821420;
    /**
     * ck_delete_keyframe is 2131821422 after ck_delete_draft_title (2131821420). Numbers unused in
     * the class must not be assumed free to reuse without checking every line.
     */
    public static final int ck_delete_keyframe = 2131821422;
    public static final int ck_done = 2131821423;
    public static final int ck_drag_select_show_region = 2131821424;
    public static final int ck_edit = 2131821425;
    public static final int ck_edit_clip = 2131821426;
    public static final int ck_edit_image_cover = 2131821427;
    public static final int ck_effect = 2131821428;
    public static final int ck_enter_text = 2131821429;
    public static final int ck_fade = 2131821430;
    public static final int ck_fail_to_split = 2131821431;
    public static final int ck_file_is_empty = 2131821432;
    public static final int ck_filter = 2131821433;
    public static final int ck_flip = 2131821434;
    public static final int ck_font = 2131821435;
    public static final int ck_freeze = 2131821436;
    public static final int ck_global = 2131821437;
    public static final int ck_has_apply_all = 2131821438;
    /**
     * The values step by two twice here: ck_has_apply_all is 2131821438, ck_hold_to_record is
     * 2131821440 and ck_import_from_album is 2131821442.
     */
    public static final int ck_hold_to_record = 2131821440;
    public static final int ck_import_from_album = 2131821442;
    public static final int ck_keyframe = 2131821443;
    public static final int ck_local = 2131821444;
    public static final int ck_local_music = 2131821445;
    public static final int ck_local_music_list_add = 2131821446;
    public static final int ck_local_music_list_empty = 2131821447;
    /**
     * Holds 2131821449, skipping 2131821448 after ck_local_music_list_empty (2131821447).
     */
    public static final int ck_main_track_video = 2131821449;
    public static final int ck_mix_mode = 2131821450;
    public static final int ck_msg_size_limit = 2131821451;
    public static final int ck_music_library = 2131821452;
    public static final int ck_mute_original_audio = 2131821453;
    public static final int ck_network_error_click_retry = 2131821454;
    public static final int ck_network_music_list_empty = 2131821455;
    public static final int ck_none = 2131821456;
    public static final int ck_normal_speed = 2131821457;
    public static final int ck_not_select_slot = 2131821458;
    public static final int ck_opacity_strong = 2131821459;
    /**
     * ck_ratio_origin is 2131821461, skipping 2131821460 after ck_opacity_strong (2131821459).
     */
    public static final int ck_ratio_origin = 2131821461;
    public static final int ck_read_external_storage = 2131821462;
    public static final int ck_recoding = 2131821463;
    public static final int ck_record_audio = 2131821464;
    public static final int ck_record_insert = 2131821465;
    public static final int ck_redo_keyframe_success = 2131821466;
    public static final int ck_remove = 2131821467;
    public static final int ck_replace = 2131821468;
    public static final int ck_replace_effect = 2131821469;
    public static final int ck_reset = 2131821470;
    public static final int ck_resource_unzip_failed = 2131821471;
    public static final int ck_reverse = 2131821472;
    public static final int ck_reverse_play_cancel = 2131821473;
    public static final int ck_reverse_play_success = 2131821474;
    public static final int ck_reverse_video_failed = 2131821475;
    public static final int ck_reversing = 2131821476;
    public static final int ck_reversing_video = 2131821477;
    public static final int ck_rotate = 2131821478;
    public static final int ck_save_content_hint = 2131821479;
    public static final int ck_save_cover = 2131821480;
    public static final int ck_seek_choose_cover = 2131821481;
    public static final int ck_selector_select_count = 2131821482;
    public static final int ck_set_cover = 2131821483;
    public static final int ck_shadow = 2131821484;
    public static final int ck_size = 2131821485;
    public static final int ck_sound_effect = 2131821486;
    public static final int ck_speed = 2131821487;
    public static final int ck_split = 2131821488;
    public static final int ck_std_retry = 2131821490;
    public static final int ck_sticker = 2131821491;
    public static final int ck_sticker_animation = 2131821492;
    /**
     * ck_start is declared after ck_sticker_animation (2131821492) but holds the lower 2131821489,
     * between ck_split (2131821488) and ck_std_retry (2131821490). The position of a field in the
     * file does not affect its value, so only uniqueness matters when adding or moving lines.
     */
    public static final int ck_start = 2131821489;
    /**
     * Holds 2131821493, one above ck_sticker_animation. From here to ck_tips_submitted_too_often
     * the numbers again rise by one per line.
     */
    public static final int ck_text = 2131821493;
    public static final int ck_text_anim_duration = 2131821494;
    public static final int ck_text_anim_in = 2131821495;
    public static final int ck_text_anim_loop = 2131821496;
    public static final int ck_text_anim_out = 2131821497;
    public static final int ck_text_anim_quick = 2131821498;
    public static final int ck_text_anim_slow = 2131821499;
    public static final int ck_text_background = 2131821500;
    public static final int ck_text_border = 2131821501;
    public static final int ck_text_keyboard = 2131821502;
    public static final int ck_text_reading = 2131821503;
    public static final int ck_text_sticker_char_spacing = 2131821504;
    public static final int ck_text_sticker_line_gap = 2131821505;
    public static final int ck_text_sticker_outline_width = 2131821506;
    public static final int ck_text_sticker_shadow_angle = 2131821507;
    public static final int ck_text_sticker_shadow_offset = 2131821508;
    public static final int ck_text_sticker_shadow_smoothing = 2131821509;
    public static final int ck_text_sticker_transparency = 2131821510;
    public static final int ck_text_style = 2131821511;
    public static final int ck_text_template_click = 2131821512;
    public static final int ck_text_template_hot = 2131821513;
    public static final int ck_text_template_select = 2131821514;
    /**
     * The ck_tips_ names span 2131821515 to 2131821536, which is 22 values with no gaps.
     */
    public static final int ck_tips_current_position_split_fail = 2131821515;
    public static final int ck_tips_delete_audio_track_failed = 2131821516;
    public static final int ck_tips_draft_close_failed = 2131821517;
    public static final int ck_tips_draft_not_exist = 2131821518;
    public static final int ck_tips_draft_recover_failed = 2131821519;
    public static final int ck_tips_draft_save_failed = 2131821520;
    public static final int ck_tips_draft_save_success = 2131821521;
    public static final int ck_tips_draft_write_failed = 2131821522;
    public static final int ck_tips_license_expired = 2131821523;
    public static final int ck_tips_main_track_must_have_material = 2131821524;
    public static final int ck_tips_material_not_supported = 2131821525;
    public static final int ck_tips_network_error = 2131821526;
    public static final int ck_tips_not_enough_spacing = 2131821527;
    public static final int ck_tips_not_enough_spacing_add_effect = 2131821528;
    public static final int ck_tips_nothing_to_recover = 2131821529;
    public static final int ck_tips_nothing_to_undo = 2131821530;
    public static final int ck_tips_only_support_video = 2131821531;
    public static final int ck_tips_permission_require = 2131821532;
    public static final int ck_tips_res_download_failed = 2131821533;
    public static final int ck_tips_resource_copying_to_sdcard = 2131821534;
    public static final int ck_tips_resource_loading = 2131821535;
    public static final int ck_tips_submitted_too_often = 2131821536;
    /**
     * ck_tone_change_speed is 2131821538, so 2131821537 goes unused between it and
     * ck_tips_submitted_too_often.
     */
    public static final int ck_tone_change_speed = 2131821538;
    public static final int ck_transition = 2131821539;
    public static final int ck_transition_duration = 2131821540;
    public static final int ck_undo_keyframe_success = 2131821541;
    public static final int ck_unmute_original_audio = 2131821542;
    public static final int ck_use = 2131821543;
    public static final int ck_video_duration_range_tips = 2131821544;
    public static final int ck_video_frame = 2131821545;
    /**
     * The three ck_video_mask entries are 2131821546, 2131821547 and 2131821548. They are
     * contiguous like the other sub-groups that share a longer prefix.
     */
    public static final int ck_video_mask = 2131821546;
    public static final int ck_video_mask_feather = 2131821547;
    public static final int ck_video_mask_invert = 2131821548;
    public static final int ck_video_max_duration_tips = 2131821549;
    public static final int ck_video_min_duration_tips = 2131821550;
    public static final int ck_video_synthesis = 2131821551;
    public static final int ck_volume = 2131821552;
    /**
     * Holds 2131821553, exactly one above ck_volume (2131821552). The ck_ block ends here without
     * a gap.
     */
    public static final int clear_all_message_tips = 2131821553;
    public static final int clear_text_end_icon_content_description = 2131821554;
    public static final int click_to_reload = 2131821555;
    public static final int click_touch_id_login = 2131821556;
    public static final int close_log = 2131821557;
    public static final int cloud_services = 2131821558;
    public static final int cloud_storage_basic = 2131821559;
    public static final int cloud_storage_deactivated = 2131821560;
    public static final int cloud_storage_hint = 2131821561;
    public static final int cloud_storage_plus = 2131821562;
    public static final int collect_device_log_privacy_tip = 2131821563;
    public static final int collect_full_device_log_tip = 2131821564;
    /**
     * Jumps to 2131821588 from collect_full_device_log_tip (2131821564), leaving 23 numbers,
     * 2131821565 through 2131821587, used by no constant in this class. The constants at the top
     * start only at 2131821596, so they do not fall in that range.
     */
    public static final int combobox_description = 2131821588;
    public static final int commen_maybe_later = 2131821589;
    public static final int common_abnormal = 2131821590;
    public static final int common_add = 2131821591;
    public static final int common_add_device_title = 2131821592;
    public static final int common_album = 2131821593;
    /**
     * Holds 2131821594, and the next line holds 2131821595. After these two the run picks up at
     * the top-of-class constants 2131821596 and 2131821597 before common_clear.
     */
    public static final int common_button_confirm = 2131821594;
    public static final int common_button_get_valid_code = 2131821595;
    /**
     * 2131821598 resumes the run here. common_clear through common_complete are five consecutive
     * values ending at 2131821602.
     */
    public static final int common_clear = 2131821598;
    public static final int common_close = 2131821599;
    public static final int common_close_failed = 2131821600;
    public static final int common_close_success = 2131821601;
    public static final int common_complete = 2131821602;
    /**
     * Holds 2131821604, one past the common_confirm value declared at the top. Reading this block
     * alone, the step from common_complete looks like two.
     */
    public static final int common_confirm_delete = 2131821604;
    public static final int common_connect_failed = 2131821605;
    public static final int common_copy_success = 2131821606;
    public static final int common_correct = 2131821607;
    public static final int common_cut_notice = 2131821608;
    public static final int common_cut_notice_exit = 2131821609;
    public static final int common_cut_notice_tip = 2131821610;
    public static final int common_default = 2131821611;
    /**
     * Holds 2131821614, three above common_default (2131821611), because 2131821612 and 2131821613
     * belong to the delete constants at the top.
     */
    public static final int common_device_waking_up = 2131821614;
    public static final int common_devices = 2131821615;
    public static final int common_disabled = 2131821616;
    public static final int common_download = 2131821617;
    public static final int common_download_continue = 2131821618;
    public static final int common_download_downloaded = 2131821619;
    public static final int common_download_is_delete_downloading_file = 2131821620;
    public static final int common_download_is_delete_downloading_files = 2131821621;
    public static final int common_download_list = 2131821622;
    public static final int common_download_start_check_in_download_list = 2131821623;
    public static final int common_enabled = 2131821624;
    public static final int common_forget_password = 2131821625;
    public static final int common_get_photo_failed = 2131821626;
    /**
     * The common_google_play_services_ names fill 2131821627 through 2131821641, 15 values on 15
     * lines, each an enable, install, update or notification text.
     */
    public static final int common_google_play_services_enable_button = 2131821627;
    public static final int common_google_play_services_enable_text = 2131821628;
    public static final int common_google_play_services_enable_title = 2131821629;
    public static final int common_google_play_services_install_button = 2131821630;
    public static final int common_google_play_services_install_text = 2131821631;
    public static final int common_google_play_services_install_title = 2131821632;
    public static final int common_google_play_services_notification_channel_name = 2131821633;
    public static final int common_google_play_services_notification_ticker = 2131821634;
    public static final int common_google_play_services_unknown_issue = 2131821635;
    public static final int common_google_play_services_unsupported_text = 2131821636;
    public static final int common_google_play_services_update_button = 2131821637;
    public static final int common_google_play_services_update_text = 2131821638;
    public static final int common_google_play_services_update_title = 2131821639;
    public static final int common_google_play_services_updating_text = 2131821640;
    public static final int common_google_play_services_wear_update_text = 2131821641;
    /**
     * From common_got_it at 2131821642 the run continues by one per line up to
     * common_is_abandon_change at 2131821649.
     */
    public static final int common_got_it = 2131821642;
    public static final int common_groups = 2131821643;
    public static final int common_help = 2131821644;
    public static final int common_hint = 2131821645;
    public static final int common_hour = 2131821646;
    public static final int common_i_know = 2131821647;
    public static final int common_incorrect = 2131821648;
    public static final int common_is_abandon_change = 2131821649;
    /**
     * Holds 2131821651. The step of two from common_is_abandon_change comes from
     * common_learn_more_button, declared at the top with 2131821650.
     */
    public static final int common_linked = 2131821651;
    public static final int common_local_photo = 2131821652;
    public static final int common_login = 2131821653;
    public static final int common_me_imou_protect = 2131821654;
    public static final int common_minute = 2131821655;
    public static final int common_modify_password = 2131821656;
    /**
     * The common_msg_ names occupy 2131821657 through 2131821665, nine consecutive values.
     */
    public static final int common_msg_channel_not_exist = 2131821657;
    public static final int common_msg_connecting = 2131821658;
    public static final int common_msg_del_confirm = 2131821659;
    public static final int common_msg_disconnected = 2131821660;
    public static final int common_msg_fetch_channelInfo_success = 2131821661;
    public static final int common_msg_get_cfg_failed = 2131821662;
    public static final int common_msg_loading_channel_success = 2131821663;
    public static final int common_msg_no_alarm_out = 2131821664;
    /**
     * Holds 2131821665, the largest value in the class and still positive, since it is below
     * Integer.MAX_VALUE (2147483647). A new constant given a higher number cannot clash with any
     * value shown here.
     */
    public static final int common_msg_no_permission = 2131821665;
}
