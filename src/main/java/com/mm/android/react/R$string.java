/*
 * Gives named int ids for string resources; the class has no methods and no instance state. Most
 * fields carry their value on the declaration. Five are blank finals that the static block fills
 * in when the class initializes, and those five are the only ones read through the class at run
 * time. Declared values climb down the listing in runs that step by one, broken by skips and by
 * one large jump, so a field's neighbours say nothing certain about its own value. Callers take a
 * value from here and pass it to a resource lookup, and no order of calls is needed.
 */
package com.mm.android.react;

/**
 * Each field maps a string resource name to the int id that Resources.getString and similar calls
 * take. The values are resource ids, not text or counts, so don't do arithmetic on them or save
 * them across builds. Because the fields (less the static block's blank finals) are static final int
 * constants, javac copies their values
 * into every class that reads them. If an id changes, every class using it must be recompiled, or
 * it keeps the old number and fetches the wrong string.
 */
public final class R$string {
    /**
     * The ble_lock_ run starts here at 2131821268 and ends at ble_lock_work_model_setting with
     * 2131821301: 34 fields over 34 values, each one above the line before. This is the lowest
     * value given on a declaration. Only application_name, set in the static block to 2131821118,
     * lies below it, 150 under. The first block, from here to common_tips, covers the 456 values
     * 2131821268 through 2131821723. Counting common_cancel from the static block, 417 fields hold
     * values in it and 39 values belong to none.
     */
    public static final int ble_lock_system_timing_error=2131821268;
    public static final int ble_lock_unlock_info_no_info=2131821269;
    public static final int ble_lock_unlock_record_title=2131821270;
    public static final int ble_lock_use_info_no_info=2131821271;
    public static final int ble_lock_use_record_title=2131821272;
    public static final int ble_lock_user_record_add_user=2131821273;
    public static final int ble_lock_user_record_auth_ble=2131821274;
    public static final int ble_lock_user_record_auth_card_face=2131821275;
    public static final int ble_lock_user_record_auth_card_finger=2131821276;
    public static final int ble_lock_user_record_auth_finger_face=2131821277;
    public static final int ble_lock_user_record_auth_in_handle=2131821278;
    public static final int ble_lock_user_record_auth_pwd_card=2131821279;
    public static final int ble_lock_user_record_auth_pwd_face=2131821280;
    public static final int ble_lock_user_record_auth_pwd_finger=2131821281;
    public static final int ble_lock_user_record_auth_tmp_pwd=2131821282;
    public static final int ble_lock_user_record_content=2131821283;
    public static final int ble_lock_user_record_del_all=2131821284;
    public static final int ble_lock_user_record_del_user=2131821285;
    public static final int ble_lock_user_record_manager_app=2131821286;
    public static final int ble_lock_user_record_manager_local=2131821287;
    public static final int ble_lock_user_record_update_user=2131821288;
    public static final int ble_lock_version_info=2131821289;
    public static final int ble_lock_volume_level_strong=2131821290;
    public static final int ble_lock_volume_level_weak=2131821291;
    public static final int ble_lock_work_model_avoid=2131821292;
    public static final int ble_lock_work_model_avoid_btn=2131821293;
    public static final int ble_lock_work_model_avoid_hint=2131821294;
    public static final int ble_lock_work_model_channel=2131821295;
    public static final int ble_lock_work_model_channel_btn=2131821296;
    public static final int ble_lock_work_model_channel_hint=2131821297;
    public static final int ble_lock_work_model_normal=2131821298;
    public static final int ble_lock_work_model_normal_btn=2131821299;
    public static final int ble_lock_work_model_normal_hint=2131821300;
    public static final int ble_lock_work_model_setting=2131821301;
    /**
     * The step of one carries straight across the change of name prefix:
     * ble_lock_work_model_setting holds 2131821301 and this field holds 2131821302. Nothing in the
     * number marks which prefix group a field belongs to. Code that sorts or filters ids by group
     * has to go by the field itself, not by ranges of values.
     */
    public static final int bottom_sheet_behavior=2131821302;
    public static final int bottomsheet_action_expand_halfway=2131821303;
    public static final int brvah_app_name=2131821304;
    public static final int brvah_load_end=2131821305;
    public static final int brvah_load_failed=2131821306;
    public static final int brvah_loading=2131821307;
    /**
     * Every value is a plain int, so the compiler accepts it wherever an int, long or Object goes.
     * Concatenating it into a String, or passing it as a format argument, yields the digits (here
     * 2131821308), not the resource text. Only a lookup such as Context.getString turns it into
     * text.
     */
    public static final int button_description=2131821308;
    /**
     * The c_buoycircle_ fields take 23 values in a row, 2131821309 through 2131821331, with no
     * skip.
     */
    public static final int c_buoycircle_abort=2131821309;
    public static final int c_buoycircle_abort_message=2131821310;
    public static final int c_buoycircle_appmarket_name=2131821311;
    public static final int c_buoycircle_auto_hide_notice=2131821312;
    public static final int c_buoycircle_cancel=2131821313;
    public static final int c_buoycircle_check_failure=2131821314;
    public static final int c_buoycircle_checking=2131821315;
    public static final int c_buoycircle_confirm=2131821316;
    public static final int c_buoycircle_download_failure=2131821317;
    public static final int c_buoycircle_download_no_space=2131821318;
    public static final int c_buoycircle_download_retry=2131821319;
    public static final int c_buoycircle_downloading_loading=2131821320;
    public static final int c_buoycircle_floatwindow_click_fail_toast=2131821321;
    public static final int c_buoycircle_hide_guide_btn_cancel=2131821322;
    public static final int c_buoycircle_hide_guide_btn_confirm=2131821323;
    public static final int c_buoycircle_hide_guide_content_nosensor=2131821324;
    public static final int c_buoycircle_hide_guide_content_sensor=2131821325;
    public static final int c_buoycircle_hide_guide_noremind=2131821326;
    public static final int c_buoycircle_hide_guide_title=2131821327;
    public static final int c_buoycircle_install=2131821328;
    public static final int c_buoycircle_no=2131821329;
    public static final int c_buoycircle_retry=2131821330;
    public static final int c_buoycircle_update_message_new=2131821331;
    public static final int ca_do_not_support_5g_band1=2131821332;
    public static final int call_answered=2131821333;
    public static final int call_history=2131821334;
    public static final int call_suspended=2131821335;
    public static final int camera_not_support=2131821336;
    public static final int carrier=2131821337;
    /**
     * The catalyst_ fields fill 2131821338 through 2131821365, which is 28 consecutive values
     * across 28 declarations.
     */
    public static final int catalyst_change_bundle_location=2131821338;
    public static final int catalyst_copy_button=2131821339;
    public static final int catalyst_debug=2131821340;
    public static final int catalyst_debug_chrome=2131821341;
    public static final int catalyst_debug_chrome_stop=2131821342;
    public static final int catalyst_debug_connecting=2131821343;
    public static final int catalyst_debug_error=2131821344;
    public static final int catalyst_debug_nuclide=2131821345;
    public static final int catalyst_debug_nuclide_error=2131821346;
    public static final int catalyst_debug_stop=2131821347;
    public static final int catalyst_dismiss_button=2131821348;
    public static final int catalyst_heap_capture=2131821349;
    public static final int catalyst_hot_reloading=2131821350;
    public static final int catalyst_hot_reloading_auto_disable=2131821351;
    public static final int catalyst_hot_reloading_auto_enable=2131821352;
    public static final int catalyst_hot_reloading_stop=2131821353;
    public static final int catalyst_inspector=2131821354;
    public static final int catalyst_loading_from_url=2131821355;
    public static final int catalyst_perf_monitor=2131821356;
    public static final int catalyst_perf_monitor_stop=2131821357;
    public static final int catalyst_reload=2131821358;
    public static final int catalyst_reload_button=2131821359;
    public static final int catalyst_reload_error=2131821360;
    public static final int catalyst_report_button=2131821361;
    public static final int catalyst_sample_profiler_disable=2131821362;
    public static final int catalyst_sample_profiler_enable=2131821363;
    public static final int catalyst_settings=2131821364;
    public static final int catalyst_settings_title=2131821365;
    public static final int character_counter_content_description=2131821366;
    public static final int character_counter_overflowed_content_description=2131821367;
    public static final int character_counter_pattern=2131821368;
    public static final int chip_text=2131821369;
    public static final int choose_stronger_password_tip=2131821370;
    /**
     * The ck_ run opens here at 2131821371 and closes at ck_volume with 2131821552. That span
     * holds 182 values but only 166 ck_ declarations, so 16 values inside it name no field in this
     * class. Each skip is marked at the field that follows it. Reaching a ck_ id by counting
     * declarations from here therefore goes wrong from ck_add_filter on.
     */
    public static final int ck_add=2131821371;
    public static final int ck_add_adjust=2131821372;
    public static final int ck_add_audio=2131821373;
    /**
     * Skips one value: ck_add_audio holds 2131821373 and this field holds 2131821375, so
     * 2131821374 belongs to no field here. Adding one to the neighbour's id gives a number that is
     * not this field's value. Resources.getString throws Resources.NotFoundException for an id the
     * app's resource table lacks.
     */
    public static final int ck_add_filter=2131821375;
    /**
     * Another single skip: 2131821376 lies between ck_add_filter at 2131821375 and this field at
     * 2131821377.
     */
    public static final int ck_add_sound_effect=2131821377;
    public static final int ck_add_sticker=2131821378;
    public static final int ck_add_text=2131821379;
    public static final int ck_adjust=2131821380;
    public static final int ck_adjust_reset_content=2131821381;
    public static final int ck_adjust_reset_content_current=2131821382;
    public static final int ck_adjust_reset_title=2131821383;
    public static final int ck_all_dir_name=2131821384;
    public static final int ck_all_image=2131821385;
    public static final int ck_all_video=2131821386;
    public static final int ck_animation=2131821387;
    /**
     * Three values are skipped here, 2131821388 through 2131821390, between ck_animation at
     * 2131821387 and this field at 2131821391.
     */
    public static final int ck_applied_range=2131821391;
    public static final int ck_apply_all=2131821392;
    public static final int ck_apply_text_sticker_cover=2131821393;
    public static final int ck_arrangement=2131821394;
    public static final int ck_audio=2131821395;
    public static final int ck_audio_fade_in=2131821396;
    public static final int ck_audio_fade_out=2131821397;
    public static final int ck_back_to_home=2131821398;
    public static final int ck_basic=2131821399;
    public static final int ck_bold_italic=2131821400;
    public static final int ck_brightness=2131821401;
    public static final int ck_cancel=2131821402;
    /**
     * This is the widest skip inside the ck_ run. ck_cancel holds 2131821402 and this field holds
     * 2131821407, leaving the four values 2131821403 through 2131821406 named by no field here.
     */
    public static final int ck_change_filter=2131821407;
    /**
     * Skips 2131821408 right after the four-value skip above. As a result ck_cancel and this field
     * are seven apart, although only one declaration separates them.
     */
    public static final int ck_click_too_quick=2131821409;
    public static final int ck_confirm=2131821410;
    public static final int ck_copy=2131821411;
    public static final int ck_crop=2131821412;
    public static final int ck_curve_speed=2131821413;
    public static final int ck_curve_speed_dst_duration=2131821414;
    public static final int ck_curve_speed_src_duration=2131821415;
    public static final int ck_curve_speed_value=2131821416;
    public static final int ck_delete=2131821417;
    public static final int ck_delete_adjust=2131821418;
    public static final int ck_delete_draft_text=2131821419;
    public static final int ck_delete_draft_title=2131821420;
    /**
     * Skips 2131821421: ck_delete_draft_title is 2131821420 and this field is 2131821422.
     */
    public static final int ck_delete_keyframe=2131821422;
    public static final int ck_done=2131821423;
    public static final int ck_drag_select_show_region=2131821424;
    public static final int ck_edit=2131821425;
    public static final int ck_edit_clip=2131821426;
    public static final int ck_edit_image_cover=2131821427;
    public static final int ck_effect=2131821428;
    public static final int ck_enter_text=2131821429;
    public static final int ck_fade=2131821430;
    public static final int ck_fail_to_split=2131821431;
    public static final int ck_file_is_empty=2131821432;
    public static final int ck_filter=2131821433;
    public static final int ck_flip=2131821434;
    public static final int ck_font=2131821435;
    public static final int ck_freeze=2131821436;
    public static final int ck_global=2131821437;
    public static final int ck_has_apply_all=2131821438;
    /**
     * Single skips fall back to back here and on the next line, at 2131821439 and 2131821441. So
     * ck_has_apply_all at 2131821438 and ck_import_from_album at 2131821442 are four apart across
     * one declaration.
     */
    public static final int ck_hold_to_record=2131821440;
    public static final int ck_import_from_album=2131821442;
    public static final int ck_keyframe=2131821443;
    public static final int ck_local=2131821444;
    public static final int ck_local_music=2131821445;
    public static final int ck_local_music_list_add=2131821446;
    public static final int ck_local_music_list_empty=2131821447;
    /**
     * Skips 2131821448, between ck_local_music_list_empty at 2131821447 and this field.
     */
    public static final int ck_main_track_video=2131821449;
    public static final int ck_mix_mode=2131821450;
    public static final int ck_msg_size_limit=2131821451;
    public static final int ck_music_library=2131821452;
    public static final int ck_mute_original_audio=2131821453;
    public static final int ck_network_error_click_retry=2131821454;
    public static final int ck_network_music_list_empty=2131821455;
    public static final int ck_none=2131821456;
    public static final int ck_normal_speed=2131821457;
    public static final int ck_not_select_slot=2131821458;
    public static final int ck_opacity_strong=2131821459;
    /**
     * Skips 2131821460; ck_opacity_strong is 2131821459.
     */
    public static final int ck_ratio_origin=2131821461;
    public static final int ck_read_external_storage=2131821462;
    public static final int ck_recoding=2131821463;
    public static final int ck_record_audio=2131821464;
    public static final int ck_record_insert=2131821465;
    public static final int ck_redo_keyframe_success=2131821466;
    public static final int ck_remove=2131821467;
    public static final int ck_replace=2131821468;
    public static final int ck_replace_effect=2131821469;
    public static final int ck_reset=2131821470;
    public static final int ck_resource_unzip_failed=2131821471;
    public static final int ck_reverse=2131821472;
    public static final int ck_reverse_play_cancel=2131821473;
    public static final int ck_reverse_play_success=2131821474;
    public static final int ck_reverse_video_failed=2131821475;
    public static final int ck_reversing=2131821476;
    public static final int ck_reversing_video=2131821477;
    public static final int ck_rotate=2131821478;
    public static final int ck_save_content_hint=2131821479;
    public static final int ck_save_cover=2131821480;
    public static final int ck_seek_choose_cover=2131821481;
    /**
     * No two fields in the class share a value. The declared values rise strictly down each block,
     * and none of the five static-block values equals a declared one. An == test on two ids taken
     * from here therefore tells the fields apart.
     */
    public static final int ck_selector_select_count=2131821482;
    public static final int ck_set_cover=2131821483;
    public static final int ck_shadow=2131821484;
    public static final int ck_size=2131821485;
    public static final int ck_sound_effect=2131821486;
    public static final int ck_speed=2131821487;
    public static final int ck_split=2131821488;
    public static final int ck_start=2131821489;
    public static final int ck_std_retry=2131821490;
    public static final int ck_sticker=2131821491;
    public static final int ck_sticker_animation=2131821492;
    public static final int ck_text=2131821493;
    public static final int ck_text_anim_duration=2131821494;
    public static final int ck_text_anim_in=2131821495;
    public static final int ck_text_anim_loop=2131821496;
    public static final int ck_text_anim_out=2131821497;
    public static final int ck_text_anim_quick=2131821498;
    public static final int ck_text_anim_slow=2131821499;
    public static final int ck_text_background=2131821500;
    public static final int ck_text_border=2131821501;
    public static final int ck_text_keyboard=2131821502;
    public static final int ck_text_reading=2131821503;
    public static final int ck_text_sticker_char_spacing=2131821504;
    public static final int ck_text_sticker_line_gap=2131821505;
    public static final int ck_text_sticker_outline_width=2131821506;
    public static final int ck_text_sticker_shadow_angle=2131821507;
    public static final int ck_text_sticker_shadow_offset=2131821508;
    public static final int ck_text_sticker_shadow_smoothing=2131821509;
    public static final int ck_text_sticker_transparency=2131821510;
    public static final int ck_text_style=2131821511;
    public static final int ck_text_template_click=2131821512;
    public static final int ck_text_template_hot=2131821513;
    public static final int ck_text_template_select=2131821514;
    /**
     * The ck_tips_ fields are 22 declarations on 22 consecutive values, 2131821515 through
     * 2131821536. Within this stretch, counting from its first field does land on the right value.
     */
    public static final int ck_tips_current_position_split_fail=2131821515;
    public static final int ck_tips_delete_audio_track_failed=2131821516;
    public static final int ck_tips_draft_close_failed=2131821517;
    public static final int ck_tips_draft_not_exist=2131821518;
    public static final int ck_tips_draft_recover_failed=2131821519;
    public static final int ck_tips_draft_save_failed=2131821520;
    public static final int ck_tips_draft_save_success=2131821521;
    public static final int ck_tips_draft_write_failed=2131821522;
    public static final int ck_tips_license_expired=2131821523;
    public static final int ck_tips_main_track_must_have_material=2131821524;
    public static final int ck_tips_material_not_supported=2131821525;
    public static final int ck_tips_network_error=2131821526;
    public static final int ck_tips_not_enough_spacing=2131821527;
    public static final int ck_tips_not_enough_spacing_add_effect=2131821528;
    public static final int ck_tips_nothing_to_recover=2131821529;
    public static final int ck_tips_nothing_to_undo=2131821530;
    public static final int ck_tips_only_support_video=2131821531;
    public static final int ck_tips_permission_require=2131821532;
    public static final int ck_tips_res_download_failed=2131821533;
    public static final int ck_tips_resource_copying_to_sdcard=2131821534;
    public static final int ck_tips_resource_loading=2131821535;
    public static final int ck_tips_submitted_too_often=2131821536;
    /**
     * This is the last skip in the ck_ run, at 2131821537. From here to ck_volume the values step
     * by one again.
     */
    public static final int ck_tone_change_speed=2131821538;
    public static final int ck_transition=2131821539;
    public static final int ck_transition_duration=2131821540;
    public static final int ck_undo_keyframe_success=2131821541;
    public static final int ck_unmute_original_audio=2131821542;
    public static final int ck_use=2131821543;
    public static final int ck_video_duration_range_tips=2131821544;
    public static final int ck_video_frame=2131821545;
    public static final int ck_video_mask=2131821546;
    public static final int ck_video_mask_feather=2131821547;
    public static final int ck_video_mask_invert=2131821548;
    public static final int ck_video_max_duration_tips=2131821549;
    public static final int ck_video_min_duration_tips=2131821550;
    public static final int ck_video_synthesis=2131821551;
    public static final int ck_volume=2131821552;
    /**
     * After ck_volume at 2131821552, the step of one continues into the clear_, click_, close_,
     * cloud_ and collect_ fields without a break, ending at 2131821564.
     */
    public static final int clear_all_message_tips=2131821553;
    public static final int clear_text_end_icon_content_description=2131821554;
    public static final int click_to_reload=2131821555;
    public static final int click_touch_id_login=2131821556;
    public static final int close_log=2131821557;
    public static final int cloud_services=2131821558;
    public static final int cloud_storage_basic=2131821559;
    public static final int cloud_storage_deactivated=2131821560;
    public static final int cloud_storage_hint=2131821561;
    public static final int cloud_storage_plus=2131821562;
    public static final int collect_device_log_privacy_tip=2131821563;
    public static final int collect_full_device_log_tip=2131821564;
    /**
     * A jump of 24 from collect_full_device_log_tip at 2131821564. The 23 values 2131821565
     * through 2131821587 belong to no field in this class.
     */
    public static final int combobox_description=2131821588;
    public static final int commen_maybe_later=2131821589;
    /**
     * From here to common_tips there are 133 declarations over the 134 values 2131821590 through
     * 2131821723. The one value left out of the listing, 2131821597, belongs to common_cancel.
     * That field is declared as a blank final further down and assigned in the static block, so
     * counting it the range has no hole.
     */
    public static final int common_abnormal=2131821590;
    public static final int common_add=2131821591;
    public static final int common_add_device_title=2131821592;
    public static final int common_album=2131821593;
    /**
     * Android APIs often have twin overloads, such as TextView.setText(int) and
     * setText(CharSequence). Passing this field picks the int form, which loads the text for
     * 2131821594. Wrapping it first with String.valueOf picks the CharSequence form and shows the
     * digits instead.
     */
    public static final int common_button_confirm=2131821594;
    public static final int common_button_get_valid_code=2131821595;
    public static final int common_call=2131821596;
    /**
     * common_call at 2131821596 and this field at 2131821598 leave 2131821597 between them. The
     * static block gives that value to common_cancel, so the skip exists only in the order of
     * declaration, not in the numbering.
     */
    public static final int common_clear=2131821598;
    public static final int common_close=2131821599;
    public static final int common_close_failed=2131821600;
    public static final int common_close_success=2131821601;
    public static final int common_complete=2131821602;
    public static final int common_confirm=2131821603;
    public static final int common_confirm_delete=2131821604;
    public static final int common_connect_failed=2131821605;
    public static final int common_copy_success=2131821606;
    public static final int common_correct=2131821607;
    public static final int common_cut_notice=2131821608;
    public static final int common_cut_notice_exit=2131821609;
    public static final int common_cut_notice_tip=2131821610;
    public static final int common_default=2131821611;
    public static final int common_delete=2131821612;
    public static final int common_delete_success=2131821613;
    public static final int common_device_waking_up=2131821614;
    public static final int common_devices=2131821615;
    public static final int common_disabled=2131821616;
    public static final int common_download=2131821617;
    public static final int common_download_continue=2131821618;
    public static final int common_download_downloaded=2131821619;
    public static final int common_download_is_delete_downloading_file=2131821620;
    public static final int common_download_is_delete_downloading_files=2131821621;
    public static final int common_download_list=2131821622;
    public static final int common_download_start_check_in_download_list=2131821623;
    public static final int common_enabled=2131821624;
    public static final int common_forget_password=2131821625;
    public static final int common_get_photo_failed=2131821626;
    public static final int common_google_play_services_enable_button=2131821627;
    public static final int common_google_play_services_enable_text=2131821628;
    public static final int common_google_play_services_enable_title=2131821629;
    public static final int common_google_play_services_install_button=2131821630;
    public static final int common_google_play_services_install_text=2131821631;
    public static final int common_google_play_services_install_title=2131821632;
    public static final int common_google_play_services_notification_channel_name=2131821633;
    public static final int common_google_play_services_notification_ticker=2131821634;
    public static final int common_google_play_services_unknown_issue=2131821635;
    public static final int common_google_play_services_unsupported_text=2131821636;
    public static final int common_google_play_services_update_button=2131821637;
    public static final int common_google_play_services_update_text=2131821638;
    public static final int common_google_play_services_update_title=2131821639;
    public static final int common_google_play_services_updating_text=2131821640;
    public static final int common_google_play_services_wear_update_text=2131821641;
    public static final int common_got_it=2131821642;
    public static final int common_groups=2131821643;
    public static final int common_help=2131821644;
    public static final int common_hint=2131821645;
    public static final int common_hour=2131821646;
    public static final int common_i_know=2131821647;
    public static final int common_incorrect=2131821648;
    public static final int common_is_abandon_change=2131821649;
    public static final int common_learn_more_button=2131821650;
    public static final int common_linked=2131821651;
    public static final int common_local_photo=2131821652;
    public static final int common_login=2131821653;
    public static final int common_me_imou_protect=2131821654;
    public static final int common_minute=2131821655;
    public static final int common_modify_password=2131821656;
    public static final int common_msg_channel_not_exist=2131821657;
    public static final int common_msg_connecting=2131821658;
    public static final int common_msg_del_confirm=2131821659;
    public static final int common_msg_disconnected=2131821660;
    public static final int common_msg_fetch_channelInfo_success=2131821661;
    public static final int common_msg_get_cfg_failed=2131821662;
    public static final int common_msg_loading_channel_success=2131821663;
    public static final int common_msg_no_alarm_out=2131821664;
    public static final int common_msg_no_permission=2131821665;
    public static final int common_msg_no_sdcard=2131821666;
    public static final int common_msg_no_support=2131821667;
    public static final int common_msg_quit_confirm=2131821668;
    /**
     * Resources.getString(int) returns the stored text as is, while getString(int, Object...) also
     * runs it through String.format. Which overload a caller picks decides whether placeholders in
     * the text get filled.
     */
    public static final int common_msg_record_saved=2131821669;
    public static final int common_msg_save_cfg=2131821670;
    public static final int common_msg_save_cfg_failed=2131821671;
    public static final int common_msg_save_cfg_success=2131821672;
    public static final int common_msg_sdcard_full=2131821673;
    public static final int common_msg_sure_save=2131821674;
    /**
     * These declarations are constant variables, so their values can appear as case labels in a
     * switch on an int. The compiler rejects two labels with the same value. That check covers
     * only fields given an initializer, not the five blank finals.
     */
    public static final int common_msg_wait=2131821675;
    public static final int common_network_exception=2131821676;
    public static final int common_next=2131821677;
    public static final int common_no=2131821678;
    public static final int common_no_authority=2131821679;
    public static final int common_no_devices=2131821680;
    public static final int common_no_select=2131821681;
    public static final int common_notice=2131821682;
    public static final int common_offline=2131821683;
    public static final int common_open=2131821684;
    public static final int common_open_camera_permission=2131821685;
    public static final int common_open_failed=2131821686;
    public static final int common_open_on_phone=2131821687;
    public static final int common_open_storage_permission=2131821688;
    public static final int common_open_success=2131821689;
    public static final int common_or=2131821690;
    public static final int common_over_limit=2131821691;
    public static final int common_permission_request=2131821692;
    public static final int common_pwd_modify_success=2131821693;
    public static final int common_pwd_mofify_failed=2131821694;
    public static final int common_query_failed=2131821695;
    public static final int common_rename=2131821696;
    public static final int common_retry=2131821697;
    public static final int common_save=2131821698;
    public static final int common_save_confirm=2131821699;
    public static final int common_saved=2131821700;
    public static final int common_saved_to_my_file=2131821701;
    public static final int common_second_hint=2131821702;
    public static final int common_set=2131821703;
    public static final int common_setting_success=2131821704;
    public static final int common_share=2131821705;
    public static final int common_share_copy_link=2131821706;
    public static final int common_share_device_limit_basic=2131821707;
    public static final int common_share_device_limit_general=2131821708;
    public static final int common_share_device_limit_plus=2131821709;
    public static final int common_share_email=2131821710;
    public static final int common_share_qq_friend=2131821711;
    public static final int common_share_qq_zone=2131821712;
    public static final int common_share_sina=2131821713;
    public static final int common_share_sms=2131821714;
    public static final int common_share_wechat_friend=2131821715;
    public static final int common_share_wechat_friends=2131821716;
    public static final int common_signin_button_text=2131821717;
    public static final int common_signin_button_text_long=2131821718;
    public static final int common_ssid=2131821719;
    public static final int common_startpreview=2131821720;
    public static final int common_switch_to_phone_verify_button=2131821721;
    public static final int common_take_photo=2131821722;
    /**
     * This is the last field of the first block, at 2131821723. The next initialized declaration,
     * sweeper_schedule_edit, jumps to 2131825419, which is 3696 higher. Of the values in between,
     * only device_manager_load_failed's 2131822172 is held by any field in this class.
     */
    public static final int common_tips=2131821723;
    /**
     * A blank final: it has no value on the declaration, so it is not a constant variable. javac
     * therefore reads it through the field at run time instead of copying a number into callers.
     * Reading it makes the JVM initialize R$string first, which runs the static block; reading a
     * field that has an initializer does not. It also cannot serve as a switch case label or an
     * annotation element value, since both need a compile-time constant.
     */
    public static final int application_name;
    /**
     * Follows the same blank-final rules as application_name. Its value, 2131821597, falls inside
     * the common_ run between common_call and common_clear, so sorting by value puts it there even
     * though it is declared here.
     */
    public static final int common_cancel;
    /**
     * Also a blank final. Its value, 2131822172, sits in the gap between common_tips at 2131821723
     * and sweeper_schedule_edit at 2131825419, 449 above the former.
     */
    public static final int device_manager_load_failed;
    /**
     * Declared values restart here at 2131825419. The sweeper_ fields step by one up to
     * sweeper_zoon_max_limit_tips at 2131825444, 26 values in a row.
     */
    public static final int sweeper_schedule_edit = 2131825419;
    public static final int sweeper_schedule_task_under_general_plan_tips = 2131825420;
    public static final int sweeper_select_rooms_to_clean = 2131825421;
    public static final int sweeper_selected = 2131825422;
    public static final int sweeper_standby = 2131825423;
    public static final int sweeper_stop_back_recharge_failed = 2131825424;
    public static final int sweeper_stop_clean_task_to_dock = 2131825425;
    public static final int sweeper_stop_to_change_clean_mode_tips = 2131825426;
    public static final int sweeper_suction_level_silent = 2131825427;
    public static final int sweeper_suction_level_standard = 2131825428;
    public static final int sweeper_suction_level_strong = 2131825429;
    public static final int sweeper_suction_level_supreme = 2131825430;
    public static final int sweeper_suction_setting_title = 2131825431;
    public static final int sweeper_sweep_custom_plan_set_tip = 2131825432;
    public static final int sweeper_sweep_logs_nav_title = 2131825433;
    public static final int sweeper_sweep_plan_edit_title = 2131825434;
    public static final int sweeper_tap_and_go = 2131825435;
    public static final int sweeper_the_divided_room_is_too_small = 2131825436;
    public static final int sweeper_use_map = 2131825437;
    public static final int sweeper_use_map_title = 2131825438;
    public static final int sweeper_water_level_large = 2131825439;
    public static final int sweeper_water_level_little = 2131825440;
    public static final int sweeper_water_level_middle = 2131825441;
    public static final int sweeper_water_setting_title = 2131825442;
    public static final int sweeper_wind_level_work_time = 2131825443;
    public static final int sweeper_zoon_max_limit_tips = 2131825444;
    public static final int swepper_sweep_custom_plan_goto_edit = 2131825445;
    /**
     * The step of one runs on unbroken past the sweeper_ names, through the synchronization_ and
     * tab_ fields, to timezone_selectcountry_note at 2131825462. From sweeper_schedule_edit that
     * makes 44 declarations on 44 values.
     */
    public static final int synchronization_group_success = 2131825446;
    public static final int synchronization_strategy_title = 2131825447;
    public static final int tab_me_text = 2131825448;
    public static final int tab_message_text = 2131825449;
    public static final int tablist_description = 2131825450;
    public static final int talk_info = 2131825451;
    public static final int tamper_detection = 2131825452;
    public static final int tap_to_get_share_device = 2131825453;
    public static final int tap_to_get_share_device_tips = 2131825454;
    public static final int thank_feedback_we_will_do_better_error = 2131825455;
    public static final int thank_feedback_we_will_do_better_right = 2131825456;
    public static final int the_door_was_opened = 2131825457;
    public static final int third_party_chime = 2131825458;
    public static final int thumbnail_on_home_page = 2131825459;
    public static final int time_line_no_record_here = 2131825460;
    public static final int timer_description = 2131825461;
    public static final int timezone_selectcountry_note = 2131825462;
    /**
     * Skips 2131825463: timezone_selectcountry_note is 2131825462 and this field is 2131825464.
     */
    public static final int tks_for_feedback = 2131825464;
    public static final int too_many_codes_sent_tip = 2131825465;
    public static final int too_many_invalid_code_attempts_tip = 2131825466;
    public static final int toolbar_description = 2131825467;
    public static final int touch_id_tip = 2131825468;
    public static final int touch_id_tip_ios = 2131825469;
    public static final int touchid_inputpwd = 2131825470;
    public static final int track_by_sound = 2131825471;
    public static final int track_by_sound_hint = 2131825472;
    public static final int turning_off_no_longer_receive_alarm_notification = 2131825473;
    /**
     * The ucrop_ fields are 8 declarations on the consecutive values 2131825474 through
     * 2131825481.
     */
    public static final int ucrop_crop = 2131825474;
    public static final int ucrop_error_input_data_is_absent = 2131825475;
    public static final int ucrop_label_edit_photo = 2131825476;
    public static final int ucrop_label_original = 2131825477;
    public static final int ucrop_menu_crop = 2131825478;
    public static final int ucrop_mutate_exception_hint = 2131825479;
    public static final int ucrop_rotate = 2131825480;
    public static final int ucrop_scale = 2131825481;
    public static final int uncle_sound = 2131825482;
    public static final int undo_toast_prompt = 2131825483;
    public static final int unrecognized_media_format = 2131825484;
    public static final int unsubcribe_faild = 2131825485;
    /**
     * The upsdk_ fields are 23 declarations on 2131825486 through 2131825508, without a skip.
     */
    public static final int upsdk_app_dl_installing = 2131825486;
    public static final int upsdk_app_download_info_new = 2131825487;
    public static final int upsdk_app_size = 2131825488;
    public static final int upsdk_app_version = 2131825489;
    public static final int upsdk_cancel = 2131825490;
    public static final int upsdk_checking_update_prompt = 2131825491;
    public static final int upsdk_choice_update = 2131825492;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131825493;
    public static final int upsdk_detail = 2131825494;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131825495;
    public static final int upsdk_install = 2131825496;
    public static final int upsdk_no_available_network_prompt_toast = 2131825497;
    public static final int upsdk_ota_app_name = 2131825498;
    public static final int upsdk_ota_cancel = 2131825499;
    public static final int upsdk_ota_force_cancel_new = 2131825500;
    public static final int upsdk_ota_notify_updatebtn = 2131825501;
    public static final int upsdk_ota_title = 2131825502;
    public static final int upsdk_storage_utils = 2131825503;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131825504;
    public static final int upsdk_third_app_dl_install_failed = 2131825505;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131825506;
    public static final int upsdk_update_check_no_new_version = 2131825507;
    public static final int upsdk_updating = 2131825508;
    public static final int use_face_id_description = 2131825509;
    public static final int use_imou_app_share_code = 2131825510;
    public static final int use_pwd_login = 2131825511;
    public static final int used_scenario = 2131825512;
    public static final int used_scenario_factory = 2131825513;
    public static final int used_scenario_other = 2131825514;
    public static final int used_scenario_other_edt_tips = 2131825515;
    public static final int used_scenario_other_tips = 2131825516;
    public static final int used_scenario_shop = 2131825517;
    public static final int used_scenario_tips = 2131825518;
    /**
     * From here to user_account_info_please_input_nickname at 2131825582 the values step by one,
     * 64 declarations on 64 values. The next break is the pair of blank finals that follows it.
     */
    public static final int user_abandon_reset_password = 2131825519;
    public static final int user_account_ad_push = 2131825520;
    public static final int user_account_apply_export = 2131825521;
    public static final int user_account_cancel_devices = 2131825522;
    public static final int user_account_cancel_devices_cannot_restore_data = 2131825523;
    public static final int user_account_cancel_devices_fail_tip = 2131825524;
    public static final int user_account_cancel_devices_no_use = 2131825525;
    public static final int user_account_cancel_devices_success_tip = 2131825526;
    public static final int user_account_cancel_devices_tip1 = 2131825527;
    public static final int user_account_cancel_devices_tip2 = 2131825528;
    public static final int user_account_cancel_devices_tip3 = 2131825529;
    public static final int user_account_cancellation = 2131825530;
    public static final int user_account_cancellation_apply = 2131825531;
    public static final int user_account_cancellation_check_failed = 2131825532;
    public static final int user_account_cancellation_confirm = 2131825533;
    public static final int user_account_cancellation_failed_tip = 2131825534;
    public static final int user_account_cancellation_failed_tip_1 = 2131825535;
    public static final int user_account_cancellation_failed_tip_1_1 = 2131825536;
    public static final int user_account_cancellation_failed_tip_2 = 2131825537;
    public static final int user_account_cancellation_failed_tip_2_1 = 2131825538;
    public static final int user_account_cancellation_tip = 2131825539;
    public static final int user_account_cancellation_tip_1 = 2131825540;
    public static final int user_account_cancellation_tip_1_1 = 2131825541;
    public static final int user_account_cancellation_tip_2 = 2131825542;
    public static final int user_account_cancellation_tip_2_1 = 2131825543;
    public static final int user_account_cancellation_tip_3 = 2131825544;
    public static final int user_account_cancellation_tip_3_1 = 2131825545;
    public static final int user_account_cancellation_tip_4 = 2131825546;
    public static final int user_account_cancellation_tip_4_1 = 2131825547;
    public static final int user_account_cancellation_tip_4_2 = 2131825548;
    public static final int user_account_cancellation_tip_4_3 = 2131825549;
    public static final int user_account_cancellation_tip_delete_cloud_storage = 2131825550;
    public static final int user_account_cancellation_tips = 2131825551;
    public static final int user_account_confirm_device_offline = 2131825552;
    public static final int user_account_devices_cancel = 2131825553;
    public static final int user_account_info_account_info = 2131825554;
    public static final int user_account_info_bind = 2131825555;
    public static final int user_account_info_bind_account_success = 2131825556;
    public static final int user_account_info_bind_email_address = 2131825557;
    public static final int user_account_info_bind_phone_number = 2131825558;
    public static final int user_account_info_change = 2131825559;
    public static final int user_account_info_change_account = 2131825560;
    public static final int user_account_info_change_account_success = 2131825561;
    public static final int user_account_info_default_country = 2131825562;
    public static final int user_account_info_do_you_confirm_to_change_email_address = 2131825563;
    public static final int user_account_info_do_you_confirm_to_change_phone_number = 2131825564;
    public static final int user_account_info_do_you_confirm_to_unbind_email_address = 2131825565;
    public static final int user_account_info_do_you_confirm_to_unbind_facebook = 2131825566;
    public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 2131825567;
    public static final int user_account_info_do_you_confirm_to_unbind_wechat = 2131825568;
    public static final int user_account_info_email_address = 2131825569;
    public static final int user_account_info_export = 2131825570;
    public static final int user_account_info_export_tip = 2131825571;
    public static final int user_account_info_facebook = 2131825572;
    public static final int user_account_info_head_shot = 2131825573;
    public static final int user_account_info_head_shot_update_failed = 2131825574;
    public static final int user_account_info_modify_nickname = 2131825575;
    public static final int user_account_info_nickname_modify_criterion = 2131825576;
    public static final int user_account_info_not_found_picture_application_tip = 2131825577;
    public static final int user_account_info_phone_number = 2131825578;
    public static final int user_account_info_phone_number_discontinuation_hint = 2131825579;
    public static final int user_account_info_please_bind_email_for_normal_use = 2131825580;
    public static final int user_account_info_please_bind_mobile_phone_for_normal_use = 2131825581;
    public static final int user_account_info_please_input_nickname = 2131825582;
    /**
     * A blank final in the middle of a run. user_account_info_please_input_nickname holds
     * 2131825582 and user_account_info_the_same_email_address holds 2131825585. The static block
     * sets this field to 2131825583 and the next to 2131825584, closing that space. Like the other
     * blank finals, it is read at run time and triggers class initialization on first access.
     */
    public static final int user_account_info_select_from_album;
    /**
     * A blank final set to 2131825584 in the static block. Because it has no initializer, a change
     * to its value reaches callers once R$string alone is recompiled. The initialized fields
     * around it are different: their values are copied into callers at compile time.
     */
    public static final int user_account_info_take_picture;
    /**
     * Values resume on the declaration at 2131825585, one above the last blank final's 2131825584.
     */
    public static final int user_account_info_the_same_email_address = 2131825585;
    public static final int user_account_info_the_same_phone_number = 2131825586;
    public static final int user_account_info_unbind = 2131825587;
    public static final int user_account_info_unbind_account_failed = 2131825588;
    public static final int user_account_info_unbind_account_success = 2131825589;
    public static final int user_account_info_update_failed = 2131825590;
    public static final int user_account_info_update_success = 2131825591;
    public static final int user_account_info_verify_email_address = 2131825592;
    public static final int user_account_info_verify_phone_number = 2131825593;
    public static final int user_account_info_wechat = 2131825594;
    public static final int user_account_my_device = 2131825595;
    public static final int user_account_register_agree_clauses = 2131825596;
    public static final int user_account_safe_cloud_decode = 2131825597;
    public static final int user_account_safe_cloud_decode_description = 2131825598;
    public static final int user_account_safe_determine_the_closure = 2131825599;
    public static final int user_account_safe_do_you_close_faceid_login = 2131825600;
    public static final int user_account_safe_faceid_login = 2131825601;
    public static final int user_account_safe_faceid_login_description = 2131825602;
    public static final int user_account_safe_fingerprint_login_description = 2131825603;
    public static final int user_account_safe_login_history_records = 2131825604;
    public static final int user_account_safe_modify_password_faild = 2131825605;
    public static final int user_account_safe_modify_password_success = 2131825606;
    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825607;
    public static final int user_account_safe_please_input_old_pwd = 2131825608;
    public static final int user_account_safe_set_new_pwd = 2131825609;
    public static final int user_account_select_devices_to_cancel = 2131825610;
    public static final int user_account_valid_code_sent_to_email_address = 2131825611;
    public static final int user_account_verify_face_id = 2131825612;
    public static final int user_account_verify_fingerprint_by_home_key = 2131825613;
    public static final int user_alexa_connect_link_again_button = 2131825614;
    public static final int user_alexa_connected = 2131825615;
    public static final int user_alexa_connected_tips = 2131825616;
    public static final int user_alexa_learn_more_button = 2131825617;
    public static final int user_alexa_not_connect_link_button = 2131825618;
    public static final int user_alexa_not_connect_tips = 2131825619;
    public static final int user_alexa_not_connect_tips_ex = 2131825620;
    public static final int user_delete_account_synchronize_time_toast = 2131825621;
    public static final int user_experience_guide_tip = 2131825622;
    public static final int user_fingerprint_app_fingerprint_login = 2131825623;
    public static final int user_fingerprint_do_you_open_fingerprint_login = 2131825624;
    public static final int user_fingerprint_not_support_fingerprint = 2131825625;
    public static final int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
    public static final int user_forget_pwd_forget_pwd_success = 2131825627;
    public static final int user_forget_pwd_get_password_by_phone = 2131825628;
    public static final int user_link_google_account = 2131825629;
    public static final int user_link_google_account_2 = 2131825630;
    public static final int user_link_google_account_after_authorization = 2131825631;
    public static final int user_link_google_account_authorize = 2131825632;
    public static final int user_link_google_account_cancel_at_any_tine = 2131825633;
    public static final int user_link_google_account_connected = 2131825634;
    public static final int user_link_google_account_control_devices = 2131825635;
    public static final int user_link_google_account_deny_authorize = 2131825636;
    public static final int user_link_google_account_ex = 2131825637;
    public static final int user_link_google_account_ex_2 = 2131825638;
    public static final int user_link_google_account_ex_sub = 2131825639;
    public static final int user_link_google_account_now_can_control = 2131825640;
    public static final int user_link_google_account_to_imou = 2131825641;
    public static final int user_link_google_account_unbind_account_popup = 2131825642;
    public static final int user_link_google_account_unbind_account_tips = 2131825643;
    /**
     * The user_login_ fields from here to user_login_welcome are 16 declarations on 2131825644
     * through 2131825659, with no skip.
     */
    public static final int user_login_enter_account_number = 2131825644;
    public static final int user_login_enter_verification_code = 2131825645;
    public static final int user_login_forget_password_symbol = 2131825646;
    public static final int user_login_improive_country = 2131825647;
    public static final int user_login_improve_now = 2131825648;
    public static final int user_login_invalid_account_or_password = 2131825649;
    public static final int user_login_name_or_pwd_null = 2131825650;
    public static final int user_login_not_need_countrycode = 2131825651;
    public static final int user_login_remind_next = 2131825652;
    public static final int user_login_token_invalid = 2131825653;
    public static final int user_login_two_step_verification_log_out = 2131825654;
    public static final int user_login_two_step_verification_popup = 2131825655;
    public static final int user_login_two_step_verification_verify_button = 2131825656;
    public static final int user_login_verification_code_fail = 2131825657;
    public static final int user_login_verification_code_suc = 2131825658;
    public static final int user_login_welcome = 2131825659;
    /**
     * Skips 2131825660: user_login_welcome holds 2131825659 and this field holds 2131825661.
     */
    public static final int user_password_cancel_message = 2131825661;
    public static final int user_pwd_login_account_locked = 2131825662;
    public static final int user_pwd_login_forget_pwd = 2131825663;
    public static final int user_pwd_login_login = 2131825664;
    public static final int user_pwd_login_other_ways_to_login = 2131825665;
    public static final int user_pwd_login_please_input_password = 2131825666;
    /**
     * The user_register_ fields, 33 of them, sit on 2131825667 through 2131825699 with no skip.
     */
    public static final int user_register_abandon = 2131825667;
    public static final int user_register_choose_region = 2131825668;
    public static final int user_register_code_incorrect_maximum = 2131825669;
    public static final int user_register_code_invalid = 2131825670;
    public static final int user_register_country_select = 2131825671;
    public static final int user_register_desc = 2131825672;
    public static final int user_register_email_already_in_use = 2131825673;
    public static final int user_register_findback_password = 2131825674;
    public static final int user_register_has_registered = 2131825675;
    public static final int user_register_is_abandon = 2131825676;
    public static final int user_register_look_email = 2131825677;
    public static final int user_register_network_unavailable = 2131825678;
    public static final int user_register_new_pwd_login = 2131825679;
    public static final int user_register_no_registered = 2131825680;
    public static final int user_register_or_forget_pwd_please_input_email = 2131825681;
    public static final int user_register_or_forget_pwd_please_input_phone = 2131825682;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825683;
    public static final int user_register_password_rule_tips = 2131825684;
    public static final int user_register_phone_already_in_use = 2131825685;
    public static final int user_register_privacy_policy = 2131825686;
    public static final int user_register_read_and_complied_terms_of_agreement = 2131825687;
    public static final int user_register_region_verify = 2131825688;
    public static final int user_register_register = 2131825689;
    public static final int user_register_register_account = 2131825690;
    public static final int user_register_register_failed_for_exist_email = 2131825691;
    public static final int user_register_register_failed_for_exist_phone = 2131825692;
    public static final int user_register_register_success = 2131825693;
    public static final int user_register_register_with_email = 2131825694;
    public static final int user_register_register_with_phone_number = 2131825695;
    public static final int user_register_service_policy = 2131825696;
    public static final int user_register_verification = 2131825697;
    public static final int user_register_verification_incorrect = 2131825698;
    public static final int user_register_verification_invalid = 2131825699;
    public static final int user_scan_qrcode_correct_toast = 2131825700;
    public static final int user_send_Verification_code_tip = 2131825701;
    public static final int user_settings_customize_homepage = 2131825702;
    public static final int user_settings_customize_homepage_device_display = 2131825703;
    public static final int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public static final int user_settings_customize_homepage_shortcuts = 2131825705;
    public static final int user_settings_customize_image_thumbnails = 2131825706;
    public static final int user_settings_customize_view_cover = 2131825707;
    public static final int user_settings_decoding_method = 2131825708;
    /**
     * Skips three values, 2131825709 through 2131825711, after user_settings_decoding_method at
     * 2131825708.
     */
    public static final int user_settings_delete_account_home_title = 2131825712;
    public static final int user_settings_delete_account_home_txt = 2131825713;
    public static final int user_settings_delete_account_imou_glow_title = 2131825714;
    public static final int user_settings_delete_account_imou_glow_txt = 2131825715;
    public static final int user_settings_delete_account_imou_store_title = 2131825716;
    public static final int user_settings_delete_account_imou_store_txt = 2131825717;
    public static final int user_settings_delete_account_member_title = 2131825718;
    public static final int user_settings_delete_account_member_txt = 2131825719;
    public static final int user_settings_delete_account_tips = 2131825720;
    public static final int user_settings_disable_imou_decoding_popup = 2131825721;
    public static final int user_settings_disable_move_detection_popup_2 = 2131825722;
    public static final int user_settings_hardware_decoding = 2131825723;
    public static final int user_settings_manage_mobile = 2131825724;
    public static final int user_settings_manage_mobile_current = 2131825725;
    public static final int user_settings_manage_mobile_info = 2131825726;
    public static final int user_settings_manage_mobile_model = 2131825727;
    public static final int user_settings_manage_mobile_name = 2131825728;
    public static final int user_settings_manage_mobile_other = 2131825729;
    public static final int user_settings_manage_mobile_remove_other = 2131825730;
    public static final int user_settings_manage_mobile_remove_other_popup = 2131825731;
    /**
     * Skips 2131825732; user_settings_manage_mobile_remove_other_popup is 2131825731 and this
     * field is 2131825733.
     */
    public static final int user_settings_manage_mobile_remove_popup = 2131825733;
    public static final int user_settings_manage_mobile_software_version = 2131825734;
    public static final int user_settings_manage_mobile_system_last_location = 2131825735;
    public static final int user_settings_manage_mobile_system_version = 2131825736;
    public static final int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;
    public static final int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;
    public static final int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;
    public static final int user_settings_software_decoding = 2131825740;
    public static final int user_support_center = 2131825741;
    public static final int user_third_login_login_failed = 2131825742;
    public static final int user_third_login_weixin_low_version = 2131825743;
    public static final int user_touch_login_authority_faceid_in_system_settings = 2131825744;
    public static final int user_touch_login_click_to_login_by_faceid = 2131825745;
    public static final int user_touch_login_not_using_touch_id = 2131825746;
    public static final int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;
    public static final int user_tracking_usage_description = 2131825748;
    public static final int user_verify_valid_code_input_captcha_code = 2131825749;
    public static final int user_verify_valid_code_operation_time_out = 2131825750;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;
    public static final int user_vip_bind_email_popup = 2131825753;
    public static final int user_vip_device_health = 2131825754;
    public static final int user_work_with = 2131825755;
    public static final int valid_code_retrieve_valid_num = 2131825756;
    public static final int vc_talk = 2131825757;
    public static final int vc_talk_tip = 2131825758;
    public static final int vedio_not_exit_tip = 2131825759;
    /**
     * Skips 2131825760 after vedio_not_exit_tip at 2131825759.
     */
    public static final int video_content_no_associated_video = 2131825761;
    public static final int video_door_charge_loading = 2131825762;
    public static final int video_exporting = 2131825763;
    public static final int video_null_device_offline = 2131825764;
    public static final int video_null_save_eletric = 2131825765;
    public static final int video_null_super_save_eletric = 2131825766;
    public static final int video_password = 2131825767;
    public static final int video_password_hint = 2131825768;
    public static final int video_plan_setting_has_duplicate_plan = 2131825769;
    public static final int video_plan_setting_startTime_less_endTime = 2131825770;
    public static final int video_popup_title_video_time_point = 2131825771;
    public static final int video_setting_with_hdr = 2131825772;
    public static final int video_setting_without_hdr = 2131825773;
    public static final int video_title_choose_cloud_video_number = 2131825774;
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    /**
     * Skips 2131825778 after view_detail at 2131825777. The last six fields then step by one.
     */
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * The highest value in the class, 2131825784. The second block, from sweeper_schedule_edit at
     * 2131825419 to here, spans 366 values and holds 358 fields, counting the two blank finals.
     * That leaves 8 values unnamed here: 2131825463, 2131825660, 2131825709 through 2131825711,
     * 2131825732, 2131825760 and 2131825778.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * Private, so no instance can be made. Every member is static, and since a constructor is
     * declared the compiler adds no default public one. Together with final on the class, nothing
     * can construct or extend it.
     */
    private R$string() {}

    static {
        // Each of the five blank finals must be assigned exactly once in this block. The compiler
        // rejects the class if one of these lines is removed or repeated. The block runs once,
        // when R$string is initialized, which the first read of any of the five causes. Code
        // outside the class therefore sees them already set.
        application_name = 2131821118;
        // Gives common_cancel 2131821597, the one value between common_call and common_clear that
        // no declaration's initializer takes.
        common_cancel = 2131821597;
        // 2131822172 is the only value held by a field here that lies between 2131821724 and
        // 2131825418.
        device_manager_load_failed = 2131822172;
        // Assigns 2131825583 here and 2131825584 on the next line. Both sit directly after
        // user_account_info_please_input_nickname's 2131825582 and before
        // user_account_info_the_same_email_address's 2131825585. The order of the five assignments
        // does not matter, since none reads another.
        user_account_info_select_from_album = 2131825583;
        user_account_info_take_picture = 2131825584;
    }
}
