/*
 * Maps string resource names to the int IDs that Android resource lookups take in place of names,
 * for lock, buoy, editing and shared UI text. The class has no methods and no state beyond these
 * constants; a caller passes a field such as ck_add to a Resources or Context string lookup, which
 * returns the text for the current configuration. Each initialized field is a constant variable,
 * so javac copies its value into every class that reads it; a changed value reaches those callers
 * only when they are recompiled. Each value uses the packed Android form: the high byte is the
 * package, the next byte is the type, and the low 16 bits are the entry index.
 */
package com.lc.lib;

// Holds string resource ID constants for the lock, buoy, editing and common UI strings.
public final class R$string {
    /**
     * Traced through the packed form, 0x7f1202ce >>> 24 gives 0x7f, (0x7f1202ce >> 16) & 0xff
     * gives 0x12, and 0x7f1202ce & 0xffff gives 0x02ce, which is 718. Every initialized field
     * below shares the upper half 0x7f12, so the low half alone tells them apart.
     */
    public static final int ble_lock_secret_key_fetch_failed=0x7f1202ce;
    /**
     * Neighbouring names here take neighbouring IDs, 0x7f1202ce then 0x7f1202cf. Down this file
     * the IDs rise as the names go on in alphabetical order, so an ID's size alone shows where its
     * name sits in the sequence.
     */
    public static final int ble_lock_share_dialog_tip=0x7f1202cf;
    public static final int ble_lock_share_key=0x7f1202d0;
    public static final int ble_lock_share_tip_with_num=0x7f1202d1;
    public static final int ble_lock_system_connect_lock_hint=0x7f1202d2;
    public static final int ble_lock_system_enter_power_model_error=0x7f1202d3;
    public static final int ble_lock_system_timing_error=0x7f1202d4;
    /**
     * Reading any of these constants does not run R$string's class initialization. Under the Java
     * rules, a static final int set from a constant expression is inlined at compile time, not
     * fetched from the class at run time.
     */
    public static final int ble_lock_unlock_info_no_info=0x7f1202d5;
    public static final int ble_lock_unlock_record_title=0x7f1202d6;
    public static final int ble_lock_use_info_no_info=0x7f1202d7;
    /**
     * use_ sorts before user_ because '_' (0x5F) comes before 'r' (0x72). That puts
     * ble_lock_use_record_title at 0x7f1202d8, one below the ble_lock_user_record_* run that
     * starts at 0x7f1202d9.
     */
    public static final int ble_lock_use_record_title=0x7f1202d8;
    /**
     * The ble_lock_user_record_* run covers 0x7f1202d9 through 0x7f1202e8: 0x2e8 - 0x2d9 = 15,
     * plus one gives sixteen consecutive IDs, one per field from here down to
     * ble_lock_user_record_update_user.
     */
    public static final int ble_lock_user_record_add_user=0x7f1202d9;
    public static final int ble_lock_user_record_auth_ble=0x7f1202da;
    public static final int ble_lock_user_record_auth_card_face=0x7f1202db;
    public static final int ble_lock_user_record_auth_card_finger=0x7f1202dc;
    public static final int ble_lock_user_record_auth_finger_face=0x7f1202dd;
    public static final int ble_lock_user_record_auth_in_handle=0x7f1202de;
    public static final int ble_lock_user_record_auth_pwd_card=0x7f1202df;
    public static final int ble_lock_user_record_auth_pwd_face=0x7f1202e0;
    public static final int ble_lock_user_record_auth_pwd_finger=0x7f1202e1;
    public static final int ble_lock_user_record_auth_tmp_pwd=0x7f1202e2;
    public static final int ble_lock_user_record_content=0x7f1202e3;
    public static final int ble_lock_user_record_del_all=0x7f1202e4;
    public static final int ble_lock_user_record_del_user=0x7f1202e5;
    public static final int ble_lock_user_record_manager_app=0x7f1202e6;
    public static final int ble_lock_user_record_manager_local=0x7f1202e7;
    public static final int ble_lock_user_record_update_user=0x7f1202e8;
    /**
     * Each value has a high byte of 0x7f, below 0x80, so the sign bit is never set and every ID
     * here is a positive int. Comparing two of these IDs with < or > therefore follows the same
     * order as the hex values.
     */
    public static final int ble_lock_version_info=0x7f1202e9;
    public static final int ble_lock_volume_level_strong=0x7f1202ea;
    public static final int ble_lock_volume_level_weak=0x7f1202eb;
    /**
     * Each work model name here has three entries at consecutive IDs: the bare name, then _btn,
     * then _hint. For avoid these are 0x7f1202ec, 0x7f1202ed and 0x7f1202ee. As constant variables
     * these fields can serve directly as case labels in a switch, and because their values differ,
     * such labels cannot collide.
     */
    public static final int ble_lock_work_model_avoid=0x7f1202ec;
    public static final int ble_lock_work_model_avoid_btn=0x7f1202ed;
    public static final int ble_lock_work_model_avoid_hint=0x7f1202ee;
    public static final int ble_lock_work_model_channel=0x7f1202ef;
    public static final int ble_lock_work_model_channel_btn=0x7f1202f0;
    public static final int ble_lock_work_model_channel_hint=0x7f1202f1;
    public static final int ble_lock_work_model_normal=0x7f1202f2;
    public static final int ble_lock_work_model_normal_btn=0x7f1202f3;
    public static final int ble_lock_work_model_normal_hint=0x7f1202f4;
    public static final int ble_lock_work_model_setting=0x7f1202f5;
    /**
     * bottom_sheet_behavior comes ahead of bottomsheet_action_expand_halfway because '_' (0x5F)
     * sorts before 's' (0x73) at the seventh character, so 0x7f1202f6 precedes 0x7f1202f7.
     */
    public static final int bottom_sheet_behavior=0x7f1202f6;
    public static final int bottomsheet_action_expand_halfway=0x7f1202f7;
    public static final int brvah_app_name=0x7f1202f8;
    public static final int brvah_load_end=0x7f1202f9;
    public static final int brvah_load_failed=0x7f1202fa;
    public static final int brvah_loading=0x7f1202fb;
    /**
     * The c_buoycircle_* names sort ahead of every ca_* name because '_' (0x5F) precedes 'a'
     * (0x61) in the second position. Their last entry is 0x7f120313, and
     * ca_do_not_support_5g_band1 follows at 0x7f120314.
     */
    public static final int c_buoycircle_abort=0x7f1202fd;
    public static final int c_buoycircle_abort_message=0x7f1202fe;
    public static final int c_buoycircle_appmarket_name=0x7f1202ff;
    public static final int c_buoycircle_auto_hide_notice=0x7f120300;
    public static final int c_buoycircle_cancel=0x7f120301;
    public static final int c_buoycircle_check_failure=0x7f120302;
    public static final int c_buoycircle_checking=0x7f120303;
    public static final int c_buoycircle_confirm=0x7f120304;
    public static final int c_buoycircle_download_failure=0x7f120305;
    public static final int c_buoycircle_download_no_space=0x7f120306;
    public static final int c_buoycircle_download_retry=0x7f120307;
    public static final int c_buoycircle_downloading_loading=0x7f120308;
    public static final int c_buoycircle_floatwindow_click_fail_toast=0x7f120309;
    public static final int c_buoycircle_hide_guide_btn_cancel=0x7f12030a;
    public static final int c_buoycircle_hide_guide_btn_confirm=0x7f12030b;
    public static final int c_buoycircle_hide_guide_content_nosensor=0x7f12030c;
    public static final int c_buoycircle_hide_guide_content_sensor=0x7f12030d;
    public static final int c_buoycircle_hide_guide_noremind=0x7f12030e;
    public static final int c_buoycircle_hide_guide_title=0x7f12030f;
    public static final int c_buoycircle_install=0x7f120310;
    public static final int c_buoycircle_no=0x7f120311;
    public static final int c_buoycircle_retry=0x7f120312;
    public static final int c_buoycircle_update_message_new=0x7f120313;
    public static final int ca_do_not_support_5g_band1=0x7f120314;
    /**
     * call_answered follows ca_do_not_support_5g_band1 because the third characters compare '_'
     * (0x5F) against 'l' (0x6C), and the underscore is lower.
     */
    public static final int call_answered=0x7f120315;
    public static final int call_history=0x7f120316;
    public static final int call_suspended=0x7f120317;
    public static final int camera_not_support=0x7f120318;
    public static final int carrier=0x7f120319;
    public static final int character_counter_content_description=0x7f120336;
    public static final int character_counter_overflowed_content_description=0x7f120337;
    public static final int character_counter_pattern=0x7f120338;
    public static final int chip_text=0x7f120339;
    public static final int choose_stronger_password_tip=0x7f12033a;
    /**
     * The ck_ group starts here at 0x7f12033b, which is entry 827 (3 × 256 + 59), and runs to
     * ck_volume at 0x7f1203f0, which is entry 1008 (3 × 256 + 240).
     */
    public static final int ck_add=0x7f12033b;
    public static final int ck_add_adjust=0x7f12033c;
    public static final int ck_add_audio=0x7f12033d;
    public static final int ck_add_filter=0x7f12033f;
    public static final int ck_add_sound_effect=0x7f120341;
    public static final int ck_add_sticker=0x7f120342;
    public static final int ck_add_text=0x7f120343;
    public static final int ck_adjust=0x7f120344;
    public static final int ck_adjust_reset_content=0x7f120345;
    public static final int ck_adjust_reset_content_current=0x7f120346;
    public static final int ck_adjust_reset_title=0x7f120347;
    public static final int ck_all_dir_name=0x7f120348;
    public static final int ck_all_image=0x7f120349;
    public static final int ck_all_video=0x7f12034a;
    public static final int ck_animation=0x7f12034b;
    public static final int ck_applied_range=0x7f12034f;
    public static final int ck_apply_all=0x7f120350;
    public static final int ck_apply_text_sticker_cover=0x7f120351;
    public static final int ck_arrangement=0x7f120352;
    public static final int ck_audio=0x7f120353;
    public static final int ck_audio_fade_in=0x7f120354;
    public static final int ck_audio_fade_out=0x7f120355;
    public static final int ck_back_to_home=0x7f120356;
    public static final int ck_basic=0x7f120357;
    public static final int ck_bold_italic=0x7f120358;
    public static final int ck_brightness=0x7f120359;
    public static final int ck_cancel=0x7f12035a;
    public static final int ck_change_filter=0x7f12035f;
    public static final int ck_click_too_quick=0x7f120361;
    /**
     * ck_confirm, common_button_confirm at 0x7f12041a and common_confirm at 0x7f120423 are
     * separate entries. Each ID resolves only to its own text, so passing one where a caller
     * expects another changes the text that is looked up.
     */
    public static final int ck_confirm=0x7f120362;
    public static final int ck_copy=0x7f120363;
    public static final int ck_crop=0x7f120364;
    public static final int ck_curve_speed=0x7f120365;
    public static final int ck_curve_speed_dst_duration=0x7f120366;
    public static final int ck_curve_speed_src_duration=0x7f120367;
    public static final int ck_curve_speed_value=0x7f120368;
    public static final int ck_delete=0x7f120369;
    public static final int ck_delete_adjust=0x7f12036a;
    public static final int ck_delete_draft_text=0x7f12036b;
    public static final int ck_delete_draft_title=0x7f12036c;
    public static final int ck_delete_keyframe=0x7f12036e;
    public static final int ck_done=0x7f12036f;
    public static final int ck_drag_select_show_region=0x7f120370;
    public static final int ck_edit=0x7f120371;
    public static final int ck_edit_clip=0x7f120372;
    public static final int ck_edit_image_cover=0x7f120373;
    public static final int ck_effect=0x7f120374;
    public static final int ck_enter_text=0x7f120375;
    public static final int ck_fade=0x7f120376;
    public static final int ck_fail_to_split=0x7f120377;
    public static final int ck_file_is_empty=0x7f120378;
    public static final int ck_filter=0x7f120379;
    public static final int ck_flip=0x7f12037a;
    public static final int ck_font=0x7f12037b;
    public static final int ck_freeze=0x7f12037c;
    public static final int ck_global=0x7f12037d;
    public static final int ck_has_apply_all=0x7f12037e;
    public static final int ck_hold_to_record=0x7f120380;
    public static final int ck_import_from_album=0x7f120382;
    public static final int ck_keyframe=0x7f120383;
    public static final int ck_local=0x7f120384;
    public static final int ck_local_music=0x7f120385;
    public static final int ck_local_music_list_add=0x7f120386;
    public static final int ck_local_music_list_empty=0x7f120387;
    public static final int ck_main_track_video=0x7f120389;
    public static final int ck_mix_mode=0x7f12038a;
    public static final int ck_msg_size_limit=0x7f12038b;
    public static final int ck_music_library=0x7f12038c;
    public static final int ck_mute_original_audio=0x7f12038d;
    public static final int ck_network_error_click_retry=0x7f12038e;
    public static final int ck_network_music_list_empty=0x7f12038f;
    public static final int ck_none=0x7f120390;
    public static final int ck_normal_speed=0x7f120391;
    public static final int ck_not_select_slot=0x7f120392;
    public static final int ck_opacity_strong=0x7f120393;
    public static final int ck_ratio_origin=0x7f120395;
    public static final int ck_read_external_storage=0x7f120396;
    public static final int ck_recoding=0x7f120397;
    public static final int ck_record_audio=0x7f120398;
    public static final int ck_record_insert=0x7f120399;
    public static final int ck_redo_keyframe_success=0x7f12039a;
    public static final int ck_remove=0x7f12039b;
    public static final int ck_replace=0x7f12039c;
    public static final int ck_replace_effect=0x7f12039d;
    public static final int ck_reset=0x7f12039e;
    public static final int ck_resource_unzip_failed=0x7f12039f;
    public static final int ck_reverse=0x7f1203a0;
    public static final int ck_reverse_play_cancel=0x7f1203a1;
    public static final int ck_reverse_play_success=0x7f1203a2;
    public static final int ck_reverse_video_failed=0x7f1203a3;
    public static final int ck_reversing=0x7f1203a4;
    public static final int ck_reversing_video=0x7f1203a5;
    public static final int ck_rotate=0x7f1203a6;
    public static final int ck_save_content_hint=0x7f1203a7;
    public static final int ck_save_cover=0x7f1203a8;
    public static final int ck_seek_choose_cover=0x7f1203a9;
    public static final int ck_selector_select_count=0x7f1203aa;
    public static final int ck_set_cover=0x7f1203ab;
    public static final int ck_shadow=0x7f1203ac;
    public static final int ck_size=0x7f1203ad;
    public static final int ck_sound_effect=0x7f1203ae;
    public static final int ck_speed=0x7f1203af;
    public static final int ck_split=0x7f1203b0;
    public static final int ck_start=0x7f1203b1;
    public static final int ck_std_retry=0x7f1203b2;
    public static final int ck_sticker=0x7f1203b3;
    public static final int ck_sticker_animation=0x7f1203b4;
    public static final int ck_text=0x7f1203b5;
    public static final int ck_text_anim_duration=0x7f1203b6;
    public static final int ck_text_anim_in=0x7f1203b7;
    public static final int ck_text_anim_loop=0x7f1203b8;
    public static final int ck_text_anim_out=0x7f1203b9;
    public static final int ck_text_anim_quick=0x7f1203ba;
    public static final int ck_text_anim_slow=0x7f1203bb;
    public static final int ck_text_background=0x7f1203bc;
    public static final int ck_text_border=0x7f1203bd;
    public static final int ck_text_keyboard=0x7f1203be;
    public static final int ck_text_reading=0x7f1203bf;
    /**
     * ck_text_sticker_char_spacing follows ck_text_reading because 's' comes after 'r' at the
     * first differing character. Its ID, 0x7f1203c0, is one above ck_text_reading's 0x7f1203bf.
     */
    public static final int ck_text_sticker_char_spacing=0x7f1203c0;
    public static final int ck_text_sticker_line_gap=0x7f1203c1;
    public static final int ck_text_sticker_outline_width=0x7f1203c2;
    public static final int ck_text_sticker_shadow_angle=0x7f1203c3;
    public static final int ck_text_sticker_shadow_offset=0x7f1203c4;
    public static final int ck_text_sticker_shadow_smoothing=0x7f1203c5;
    public static final int ck_text_sticker_transparency=0x7f1203c6;
    public static final int ck_text_style=0x7f1203c7;
    public static final int ck_text_template_click=0x7f1203c8;
    public static final int ck_text_template_hot=0x7f1203c9;
    public static final int ck_text_template_select=0x7f1203ca;
    /**
     * The ck_tips_* run spans 0x7f1203cb to 0x7f1203e0, 22 consecutive IDs (0x15 + 1), ending at
     * ck_tips_submitted_too_often.
     */
    public static final int ck_tips_current_position_split_fail=0x7f1203cb;
    public static final int ck_tips_delete_audio_track_failed=0x7f1203cc;
    public static final int ck_tips_draft_close_failed=0x7f1203cd;
    public static final int ck_tips_draft_not_exist=0x7f1203ce;
    public static final int ck_tips_draft_recover_failed=0x7f1203cf;
    public static final int ck_tips_draft_save_failed=0x7f1203d0;
    public static final int ck_tips_draft_save_success=0x7f1203d1;
    public static final int ck_tips_draft_write_failed=0x7f1203d2;
    public static final int ck_tips_license_expired=0x7f1203d3;
    public static final int ck_tips_main_track_must_have_material=0x7f1203d4;
    public static final int ck_tips_material_not_supported=0x7f1203d5;
    public static final int ck_tips_network_error=0x7f1203d6;
    public static final int ck_tips_not_enough_spacing=0x7f1203d7;
    public static final int ck_tips_not_enough_spacing_add_effect=0x7f1203d8;
    public static final int ck_tips_nothing_to_recover=0x7f1203d9;
    public static final int ck_tips_nothing_to_undo=0x7f1203da;
    public static final int ck_tips_only_support_video=0x7f1203db;
    public static final int ck_tips_permission_require=0x7f1203dc;
    public static final int ck_tips_res_download_failed=0x7f1203dd;
    public static final int ck_tips_resource_copying_to_sdcard=0x7f1203de;
    public static final int ck_tips_resource_loading=0x7f1203df;
    public static final int ck_tips_submitted_too_often=0x7f1203e0;
    public static final int ck_tone_change_speed=0x7f1203e2;
    public static final int ck_transition=0x7f1203e3;
    public static final int ck_transition_duration=0x7f1203e4;
    /**
     * ck_undo_keyframe_success at 0x7f1203e5 and ck_redo_keyframe_success at 0x7f12039a are far
     * apart because placement follows the first differing letter ('u' against 'r'), not related
     * meaning.
     */
    public static final int ck_undo_keyframe_success=0x7f1203e5;
    public static final int ck_unmute_original_audio=0x7f1203e6;
    public static final int ck_use=0x7f1203e7;
    public static final int ck_video_duration_range_tips=0x7f1203e8;
    public static final int ck_video_frame=0x7f1203e9;
    public static final int ck_video_mask=0x7f1203ea;
    public static final int ck_video_mask_feather=0x7f1203eb;
    public static final int ck_video_mask_invert=0x7f1203ec;
    public static final int ck_video_max_duration_tips=0x7f1203ed;
    public static final int ck_video_min_duration_tips=0x7f1203ee;
    public static final int ck_video_synthesis=0x7f1203ef;
    public static final int ck_volume=0x7f1203f0;
    /**
     * clear_all_message_tips at 0x7f1203f1 comes right after ck_volume at 0x7f1203f0 because 'k'
     * (0x6B) sorts before 'l' (0x6C) in the second position, which closes the ck_ group.
     */
    public static final int clear_all_message_tips=0x7f1203f1;
    public static final int clear_text_end_icon_content_description=0x7f1203f2;
    public static final int click_to_reload=0x7f1203f3;
    public static final int click_touch_id_login=0x7f1203f4;
    public static final int close_log=0x7f1203f5;
    public static final int cloud_services=0x7f1203f6;
    public static final int cloud_storage_basic=0x7f1203f7;
    public static final int cloud_storage_deactivated=0x7f1203f8;
    public static final int cloud_storage_hint=0x7f1203f9;
    public static final int cloud_storage_plus=0x7f1203fa;
    public static final int collect_device_log_privacy_tip=0x7f1203fb;
    public static final int collect_full_device_log_tip=0x7f1203fc;
    /**
     * This name sorts ahead of common_abnormal because its fifth character 'e' precedes 'o', which
     * puts its ID at 0x7f120415, one below common_abnormal's 0x7f120416.
     */
    public static final int commen_maybe_later=0x7f120415;
    public static final int common_abnormal=0x7f120416;
    public static final int common_add=0x7f120417;
    public static final int common_add_device_title=0x7f120418;
    public static final int common_album=0x7f120419;
    public static final int common_button_confirm=0x7f12041a;
    public static final int common_button_get_valid_code=0x7f12041b;
    public static final int common_call=0x7f12041c;
    public static final int common_cancel;
    public static final int common_clear=0x7f12041e;
    public static final int common_close=0x7f12041f;
    public static final int common_close_failed=0x7f120420;
    public static final int common_close_success=0x7f120421;
    public static final int common_complete=0x7f120422;
    /**
     * common_confirm_delete, on the next line, extends this name, and a name that extends another
     * sorts right after it. So 0x7f120424 follows 0x7f120423.
     */
    public static final int common_confirm=0x7f120423;
    public static final int common_confirm_delete=0x7f120424;
    public static final int common_connect_failed=0x7f120425;
    public static final int common_copy_success=0x7f120426;
    public static final int common_correct=0x7f120427;
    public static final int common_cut_notice=0x7f120428;
    public static final int common_cut_notice_exit=0x7f120429;
    public static final int common_cut_notice_tip=0x7f12042a;
    public static final int common_default=0x7f12042b;
    public static final int common_delete=0x7f12042c;
    public static final int common_delete_success=0x7f12042d;
    public static final int common_device_waking_up=0x7f12042e;
    public static final int common_devices=0x7f12042f;
    public static final int common_disabled=0x7f120430;
    public static final int common_download=0x7f120431;
    public static final int common_download_continue=0x7f120432;
    public static final int common_download_downloaded=0x7f120433;
    public static final int common_download_is_delete_downloading_file=0x7f120434;
    public static final int common_download_is_delete_downloading_files=0x7f120435;
    public static final int common_download_list=0x7f120436;
    public static final int common_download_start_check_in_download_list=0x7f120437;
    public static final int common_enabled=0x7f120438;
    public static final int common_forget_password=0x7f120439;
    public static final int common_get_photo_failed=0x7f12043a;
    /**
     * The common_google_play_services_* entries occupy 0x7f12043b through 0x7f120449, fifteen
     * consecutive IDs (0x449 - 0x43b = 14, plus one), and they share the same 0x7f12 upper half as
     * every other field here.
     */
    public static final int common_google_play_services_enable_button=0x7f12043b;
    public static final int common_google_play_services_enable_text=0x7f12043c;
    public static final int common_google_play_services_enable_title=0x7f12043d;
    public static final int common_google_play_services_install_button=0x7f12043e;
    public static final int common_google_play_services_install_text=0x7f12043f;
    public static final int common_google_play_services_install_title=0x7f120440;
    public static final int common_google_play_services_notification_channel_name=0x7f120441;
    public static final int common_google_play_services_notification_ticker=0x7f120442;
    public static final int common_google_play_services_unknown_issue=0x7f120443;
    public static final int common_google_play_services_unsupported_text=0x7f120444;
    public static final int common_google_play_services_update_button=0x7f120445;
    public static final int common_google_play_services_update_text=0x7f120446;
    public static final int common_google_play_services_update_title=0x7f120447;
    public static final int common_google_play_services_updating_text=0x7f120448;
    public static final int common_google_play_services_wear_update_text=0x7f120449;
    /**
     * common_got_it follows the google entries because "goo" and "got" first differ at 'o' versus
     * 't', and 'o' is lower.
     */
    public static final int common_got_it=0x7f12044a;
    public static final int common_groups=0x7f12044b;
    public static final int common_help=0x7f12044c;
    public static final int common_hint=0x7f12044d;
    public static final int common_hour=0x7f12044e;
    public static final int common_i_know;
    /**
     * common_incorrect sorts after common_i_know because "i_" against "in" compares '_' (0x5F)
     * with 'n' (0x6E).
     */
    public static final int common_incorrect=0x7f120450;
    public static final int common_is_abandon_change=0x7f120451;
    public static final int common_learn_more_button=0x7f120452;
    public static final int common_linked=0x7f120453;
    public static final int common_local_photo=0x7f120454;
    public static final int common_login=0x7f120455;
    public static final int common_me_imou_protect=0x7f120456;
    public static final int common_minute=0x7f120457;
    public static final int common_modify_password=0x7f120458;
    public static final int common_msg_channel_not_exist=0x7f120459;
    public static final int common_msg_connecting=0x7f12045a;
    public static final int common_msg_del_confirm=0x7f12045b;
    public static final int common_msg_disconnected=0x7f12045c;
    public static final int common_msg_fetch_channelInfo_success=0x7f12045d;
    public static final int common_msg_get_cfg_failed=0x7f12045e;
    public static final int common_msg_loading_channel_success=0x7f12045f;
    public static final int common_msg_no_alarm_out=0x7f120460;
    public static final int common_msg_no_permission=0x7f120461;
    public static final int common_msg_no_sdcard=0x7f120462;
    public static final int common_msg_no_support=0x7f120463;
    public static final int common_msg_quit_confirm=0x7f120464;
    public static final int common_msg_record_saved=0x7f120465;
    public static final int common_msg_save_cfg=0x7f120466;
    public static final int common_msg_save_cfg_failed=0x7f120467;
    public static final int common_msg_save_cfg_success=0x7f120468;
    public static final int common_msg_sdcard_full=0x7f120469;
    public static final int common_msg_sure_save=0x7f12046a;
    public static final int common_msg_wait=0x7f12046b;
    public static final int common_network_exception=0x7f12046c;
    public static final int common_next=0x7f12046d;
    public static final int common_no=0x7f12046e;
    public static final int common_no_authority=0x7f12046f;
    public static final int common_no_devices=0x7f120470;
    public static final int common_no_select=0x7f120471;
    public static final int common_notice;
    public static final int common_offline=0x7f120473;
    public static final int common_open=0x7f120474;
    public static final int common_open_camera_permission=0x7f120475;
    public static final int common_open_failed=0x7f120476;
    public static final int common_open_on_phone=0x7f120477;
    public static final int common_open_storage_permission=0x7f120478;
    public static final int common_open_success=0x7f120479;
    public static final int common_or=0x7f12047a;
    public static final int common_over_limit=0x7f12047b;
    public static final int common_permission_request=0x7f12047c;
    public static final int common_pwd_modify_success=0x7f12047d;
    /**
     * This entry sits one above common_pwd_modify_success because the two names first differ at
     * "mod" against "mof", and 'd' precedes 'f'. That gives 0x7f12047e after 0x7f12047d.
     */
    public static final int common_pwd_mofify_failed=0x7f12047e;
    public static final int common_query_failed=0x7f12047f;
    public static final int common_rename=0x7f120480;
    public static final int common_retry=0x7f120481;
    public static final int common_save=0x7f120482;
    public static final int common_save_confirm=0x7f120483;
    public static final int common_saved=0x7f120484;
    /**
     * common_saved_to_my_file extends common_saved, so it takes the next ID, 0x7f120485, after
     * 0x7f120484, and common_second_hint then follows at 0x7f120486.
     */
    public static final int common_saved_to_my_file=0x7f120485;
    public static final int common_second_hint=0x7f120486;
    public static final int common_set=0x7f120487;
    public static final int common_setting_success=0x7f120488;
    public static final int common_share=0x7f120489;
    public static final int common_share_copy_link=0x7f12048a;
    public static final int common_share_device_limit_basic=0x7f12048b;
    public static final int common_share_device_limit_general=0x7f12048c;
    public static final int common_share_device_limit_plus=0x7f12048d;
    public static final int common_share_email=0x7f12048e;
    public static final int common_share_qq_friend=0x7f12048f;
    public static final int common_share_qq_zone=0x7f120490;
    public static final int common_share_sina=0x7f120491;
    public static final int common_share_sms=0x7f120492;
    public static final int common_share_wechat_friend=0x7f120493;
    public static final int common_share_wechat_friends=0x7f120494;
    /**
     * common_signin_button_text follows all the common_share_* entries because "sh" against "si"
     * compares 'h' with 'i'. The longer common_signin_button_text_long then takes the very next
     * ID.
     */
    public static final int common_signin_button_text=0x7f120495;
    public static final int common_signin_button_text_long=0x7f120496;
    public static final int common_ssid=0x7f120497;
    public static final int common_startpreview=0x7f120498;
    public static final int common_switch_to_phone_verify_button=0x7f120499;
    public static final int common_take_photo=0x7f12049a;
    public static final int common_tips=0x7f12049b;
    public static final int common_today=0x7f12049c;
    public static final int common_unsubscribe=0x7f12049d;
    public static final int common_unsubscribed=0x7f12049e;
    public static final int common_user_no_login_tip=0x7f12049f;
    public static final int common_verify_failed=0x7f1204a0;
    public static final int common_view=0x7f1204a1;
    public static final int common_waiting=0x7f1204a2;
    public static final int common_wakeup_failed=0x7f1204a3;
    /**
     * common_yesterday at 0x7f1204a4 is the last common_ entry. compile_warning follows at
     * 0x7f1204a5 because "comm" against "comp" compares 'm' with 'p'.
     */
    public static final int common_yesterday=0x7f1204a4;
    public static final int compile_warning=0x7f1204a5;
    public static final int config_again=0x7f1204a6;
    public static final int confirm_del_this_scene_tip=0x7f1204a7;
    public static final int confirm_synchronization=0x7f1204a8;
    public static final int connecting_device_hotspot=0x7f1204a9;
    public static final int contact_sensor=0x7f1204aa;
    public static final int continue_and_agree_tip=0x7f1204ab;
    public static final int copying_tip2=0x7f1204ac;
    public static final int copying_tip3=0x7f1204ad;
    public static final int country_or_region=0x7f1204ae;
    public static final int country_or_region_tip=0x7f1204af;
    /**
     * This last field, 0x7f1204b0, has entry index 0x04b0, which is 1200. It sits 0x1e2, or 482,
     * above the first field's 0x7f1202ce, and 1200 - 718 gives the same 482.
     */
    public static final int country_permission_explain_access_location=0x7f1204b0;
}
