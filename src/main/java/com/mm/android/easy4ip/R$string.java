/*
 * Maps string resource names to the integer IDs of the Android resource table, so that code can
 * pass a name such as common_cancel to Context.getString or Resources.getString and get the text
 * for the device's current configuration. Each member is a public static final int that holds a
 * literal. Together the members form two runs of rising values, 0x7f1102d8 to 0x7f110475 and
 * 0x7f111029 to 0x7f11119c. The class has no methods and no mutable state, so no call order or
 * shared state needs to be kept.
 */
package com.mm.android.easy4ip;

/**
 * 此类是根据资源文件res中声明的资源元素自动生成的。它包含布局文件的资源、值、图像等的ID引用。
 * 请不要修改此类。
 */
public final class R$string {
	/**
	 * An Android resource ID packs three parts as 0xPPTTEEEE: PP is the package byte (0x7f, the
	 * value used for app resources), TT is the type byte, and EEEE is the entry index. For this
	 * field, 0x7f1102d8 >> 24 gives 0x7f, (0x7f1102d8 >> 16) & 0xff gives 0x11, and 0x7f1102d8 &
	 * 0xffff gives 0x02d8, which is 728. Every field in the class shares the same top two bytes,
	 * 0x7f11, so only the low 16 bits differ from name to name.
	 */
	public static final int ble_lock_use_record_title=0x7f1102d8;
	/**
	 * Within this run each field is exactly one above the field before it. The entry index of a
	 * field is therefore 728 plus its distance from ble_lock_use_record_title: here 728 + 1 = 729,
	 * or 0x02d9. No two fields share a value, so every name leads to a different string. Giving a
	 * new name a value that another field already holds would make both names fetch the same text.
	 */
	public static final int ble_lock_user_record_add_user=0x7f1102d9;
	public static final int ble_lock_user_record_auth_ble=0x7f1102da;
	public static final int ble_lock_user_record_auth_card_face=0x7f1102db;
	/**
	 * Resources.getIdentifier(name, "string", packageName) does the same mapping at run time and
	 * returns the same int as the field. For a name it cannot find, it returns 0. No field here
	 * holds 0, so a result of 0 never collides with any of these IDs.
	 */
	public static final int ble_lock_user_record_auth_card_finger=0x7f1102dc;
	public static final int ble_lock_user_record_auth_finger_face=0x7f1102dd;
	public static final int ble_lock_user_record_auth_in_handle=0x7f1102de;
	public static final int ble_lock_user_record_auth_pwd_card=0x7f1102df;
	/**
	 * Resources.getString throws Resources.NotFoundException, and does not return null, when it is
	 * given an int that is not in the built resource table. An ID that is computed by arithmetic
	 * instead of read from a field compiles without complaint but can fail at this lookup.
	 */
	public static final int ble_lock_user_record_auth_pwd_face=0x7f1102e0;
	public static final int ble_lock_user_record_auth_pwd_finger=0x7f1102e1;
	public static final int ble_lock_user_record_auth_tmp_pwd=0x7f1102e2;
	public static final int ble_lock_user_record_content=0x7f1102e3;
	/**
	 * The numbers are fixed only for one build of the resource table, and a later build may give
	 * ble_lock_user_record_del_all a value other than 0x7f1102e4. Anything that outlives the
	 * running app, such as a value written to storage, should record the field name rather than
	 * the number.
	 */
	public static final int ble_lock_user_record_del_all=0x7f1102e4;
	public static final int ble_lock_user_record_del_user=0x7f1102e5;
	public static final int ble_lock_user_record_manager_app=0x7f1102e6;
	public static final int ble_lock_user_record_manager_local=0x7f1102e7;
	public static final int ble_lock_user_record_update_user=0x7f1102e8;
	/**
	 * Entry index of this field: 0x7f1102e9 & 0xffff = 0x2e9 = 745, which is 17 above the 728 of
	 * the first field, matching its 17th place after ble_lock_use_record_title.
	 */
	public static final int ble_lock_version_info=0x7f1102e9;
	public static final int ble_lock_volume_level_strong=0x7f1102ea;
	public static final int ble_lock_volume_level_weak=0x7f1102eb;
	/**
	 * One ID stands for the string in every locale that the table carries. The text returned for
	 * 0x7f1102ec depends on the configuration at lookup time. Code that compares IDs behaves the
	 * same whatever language is active, while code that compares the returned text does not.
	 */
	public static final int ble_lock_work_model_avoid=0x7f1102ec;
	public static final int ble_lock_work_model_avoid_btn=0x7f1102ed;
	public static final int ble_lock_work_model_avoid_hint=0x7f1102ee;
	public static final int ble_lock_work_model_channel=0x7f1102ef;
	public static final int ble_lock_work_model_channel_btn=0x7f1102f0;
	public static final int ble_lock_work_model_channel_hint=0x7f1102f1;
	public static final int ble_lock_work_model_normal=0x7f1102f2;
	public static final int ble_lock_work_model_normal_btn=0x7f1102f3;
	public static final int ble_lock_work_model_normal_hint=0x7f1102f4;
	/**
	 * This is the last of the ble_lock_ prefixed IDs. They run from 0x7f1102d8 to 0x7f1102f5
	 * without a break, and 0x2f5 - 0x2d8 = 0x1d = 29, so the prefix holds 29 + 1 = 30 IDs, with
	 * entry indexes 728 to 757.
	 */
	public static final int ble_lock_work_model_setting=0x7f1102f5;
	/**
	 * The fields are compile-time constants, so Java accepts them as case labels. A switch over a
	 * resource ID, such as case R$string.bottom_sheet_behavior:, compiles against the literal
	 * 0x7f1102f6.
	 */
	public static final int bottom_sheet_behavior=0x7f1102f6;
	public static final int bottomsheet_action_expand_halfway=0x7f1102f7;
	public static final int brvah_app_name=0x7f1102f8;
	/**
	 * The brvah_ prefixed IDs are 0x7f1102f8 through 0x7f1102fb, four consecutive values with
	 * entry indexes 760 to 763.
	 */
	public static final int brvah_load_end=0x7f1102f9;
	public static final int brvah_load_failed=0x7f1102fa;
	public static final int brvah_loading=0x7f1102fb;
	/**
	 * The top byte 0x7f is below 0x80, so each ID is a positive Java int. Here 0x7f110000 is
	 * 2,131,820,544, and adding 0x2fc (764) gives 2,131,821,308, which is under Integer.MAX_VALUE
	 * of 2,147,483,647. The highest value in the class, 0x7f11119c, is 2,131,825,052 and is still
	 * positive.
	 */
	public static final int button_description=0x7f1102fc;
	/**
	 * The c_buoycircle_ prefixed IDs span 0x7f1102fd to 0x7f110313 without a break. Since 0x313 -
	 * 0x2fd = 0x16 = 22, the prefix holds 23 IDs, with entry indexes 765 to 787.
	 */
	public static final int c_buoycircle_abort=0x7f1102fd;
	public static final int c_buoycircle_abort_message=0x7f1102fe;
	public static final int c_buoycircle_appmarket_name=0x7f1102ff;
	public static final int c_buoycircle_auto_hide_notice=0x7f110300;
	public static final int c_buoycircle_cancel=0x7f110301;
	public static final int c_buoycircle_check_failure=0x7f110302;
	public static final int c_buoycircle_checking=0x7f110303;
	public static final int c_buoycircle_confirm=0x7f110304;
	public static final int c_buoycircle_download_failure=0x7f110305;
	public static final int c_buoycircle_download_no_space=0x7f110306;
	public static final int c_buoycircle_download_retry=0x7f110307;
	/**
	 * Numeric order of the IDs follows the order of the fields shown. 0x7f110308 is less than
	 * 0x7f110309, so sorting a list of these IDs numerically puts c_buoycircle_downloading_loading
	 * just before c_buoycircle_floatwindow_click_fail_toast.
	 */
	public static final int c_buoycircle_downloading_loading=0x7f110308;
	public static final int c_buoycircle_floatwindow_click_fail_toast=0x7f110309;
	public static final int c_buoycircle_hide_guide_btn_cancel=0x7f11030a;
	public static final int c_buoycircle_hide_guide_btn_confirm=0x7f11030b;
	public static final int c_buoycircle_hide_guide_content_nosensor=0x7f11030c;
	public static final int c_buoycircle_hide_guide_content_sensor=0x7f11030d;
	public static final int c_buoycircle_hide_guide_noremind=0x7f11030e;
	public static final int c_buoycircle_hide_guide_title=0x7f11030f;
	public static final int c_buoycircle_install=0x7f110310;
	public static final int c_buoycircle_no=0x7f110311;
	public static final int c_buoycircle_retry=0x7f110312;
	public static final int c_buoycircle_update_message_new=0x7f110313;
	public static final int ca_do_not_support_5g_band1=0x7f110314;
	public static final int call_answered=0x7f110315;
	public static final int call_history=0x7f110316;
	public static final int call_suspended=0x7f110317;
	public static final int camera_not_support=0x7f110318;
	public static final int carrier=0x7f110319;
	/**
	 * The catalyst_ prefixed IDs run from 0x7f11031a to 0x7f110335. Since 0x335 - 0x31a = 0x1b =
	 * 27, they form 28 consecutive IDs (entry indexes 794 to 821), even though two blank lines
	 * fall among them.
	 */
	public static final int catalyst_change_bundle_location=0x7f11031a;
	public static final int catalyst_copy_button=0x7f11031b;
	public static final int catalyst_debug=0x7f11031c;
	public static final int catalyst_debug_chrome=0x7f11031d;
	public static final int catalyst_debug_chrome_stop=0x7f11031e;
	public static final int catalyst_debug_connecting=0x7f11031f;
	public static final int catalyst_debug_error=0x7f110320;
	public static final int catalyst_debug_nuclide=0x7f110321;
	public static final int catalyst_debug_nuclide_error=0x7f110322;
	public static final int catalyst_debug_stop=0x7f110323;
	public static final int catalyst_dismiss_button=0x7f110324;
	public static final int catalyst_heap_capture=0x7f110325;
	public static final int catalyst_hot_reloading=0x7f110326;
	public static final int catalyst_hot_reloading_auto_disable=0x7f110327;
	
	/**
	 * A blank line sits above this field, but the values go straight on from 0x7f110327 to
	 * 0x7f110328 (entry index 808). The blank lines in this class carry no meaning for the
	 * numbering.
	 */
	public static final int catalyst_hot_reloading_auto_enable=0x7f110328;
	public static final int catalyst_hot_reloading_stop=0x7f110329;
	public static final int catalyst_inspector=0x7f11032a;
	public static final int catalyst_loading_from_url=0x7f11032b;
	public static final int catalyst_perf_monitor=0x7f11032c;
	public static final int catalyst_perf_monitor_stop=0x7f11032d;
	public static final int catalyst_reload=0x7f11032e;
	public static final int catalyst_reload_button=0x7f11032f;
	public static final int catalyst_reload_error=0x7f110330;
	
	public static final int catalyst_report_button=0x7f110331;
	public static final int catalyst_sample_profiler_disable=0x7f110332;
	public static final int catalyst_sample_profiler_enable=0x7f110333;
	public static final int catalyst_settings=0x7f110334;
	public static final int catalyst_settings_title=0x7f110335;
	public static final int character_counter_content_description=0x7f110336;
	public static final int character_counter_overflowed_content_description=0x7f110337;
	public static final int character_counter_pattern=0x7f110338;
	public static final int chip_text=0x7f110339;
	public static final int choose_stronger_password_tip=0x7f11033a;
	/**
	 * The ck_ prefix is the largest group in the first run. It starts here at 0x7f11033b and ends
	 * at ck_volume, 0x7f1103f0. Since 0x3f0 - 0x33b = 0xb5 = 181, it holds 182 IDs, with entry
	 * indexes 827 to 1008.
	 */
	public static final int ck_add=0x7f11033b;
	public static final int ck_add_adjust=0x7f11033c;
	public static final int ck_add_audio=0x7f11033d;
	public static final int ck_add_effect=0x7f11033e;
	public static final int ck_add_filter=0x7f11033f;
	public static final int ck_add_pip=0x7f110340;
	public static final int ck_add_sound_effect=0x7f110341;
	public static final int ck_add_sticker=0x7f110342;
	public static final int ck_add_text=0x7f110343;
	public static final int ck_adjust=0x7f110344;
	public static final int ck_adjust_reset_content=0x7f110345;
	public static final int ck_adjust_reset_content_current=0x7f110346;
	public static final int ck_adjust_reset_title=0x7f110347;
	public static final int ck_all_dir_name=0x7f110348;
	public static final int ck_all_image=0x7f110349;
	public static final int ck_all_video=0x7f11034a;
	public static final int ck_animation=0x7f11034b;
	public static final int ck_animation_group=0x7f11034c;
	public static final int ck_animation_in=0x7f11034d;
	public static final int ck_animation_out=0x7f11034e;
	public static final int ck_applied_range=0x7f11034f;
	public static final int ck_apply_all=0x7f110350;
	public static final int ck_apply_text_sticker_cover=0x7f110351;
	public static final int ck_arrangement=0x7f110352;
	public static final int ck_audio=0x7f110353;
	public static final int ck_audio_fade_in=0x7f110354;
	public static final int ck_audio_fade_out=0x7f110355;
	public static final int ck_back_to_home=0x7f110356;
	public static final int ck_basic=0x7f110357;
	public static final int ck_bold_italic=0x7f110358;
	/**
	 * The compiler copies each value into every class that reads it. A class built against this
	 * listing keeps 0x7f110359 even if ck_brightness later takes another number. Such a class must
	 * be rebuilt with the new listing, or its lookup lands on whatever string now sits at
	 * 0x7f110359.
	 */
	public static final int ck_brightness=0x7f110359;
	public static final int ck_cancel=0x7f11035a;
	public static final int ck_canvas=0x7f11035b;
	public static final int ck_canvas_blur=0x7f11035c;
	public static final int ck_canvas_color=0x7f11035d;
	public static final int ck_canvas_style=0x7f11035e;
	public static final int ck_change_filter=0x7f11035f;
	public static final int ck_change_voice=0x7f110360;
	public static final int ck_click_too_quick=0x7f110361;
	public static final int ck_confirm=0x7f110362;
	public static final int ck_copy=0x7f110363;
	public static final int ck_crop=0x7f110364;
	public static final int ck_curve_speed=0x7f110365;
	public static final int ck_curve_speed_dst_duration=0x7f110366;
	public static final int ck_curve_speed_src_duration=0x7f110367;
	public static final int ck_curve_speed_value=0x7f110368;
	public static final int ck_delete=0x7f110369;
	public static final int ck_delete_adjust=0x7f11036a;
	public static final int ck_delete_draft_text=0x7f11036b;
	public static final int ck_delete_draft_title=0x7f11036c;
	public static final int ck_delete_filter=0x7f11036d;
	public static final int ck_delete_keyframe=0x7f11036e;
	/**
	 * Context.getString(id) calls getResources().getString(id), so both calls give the same text
	 * for 0x7f11036f.
	 */
	public static final int ck_done=0x7f11036f;
	public static final int ck_drag_select_show_region=0x7f110370;
	public static final int ck_edit=0x7f110371;
	public static final int ck_edit_clip=0x7f110372;
	public static final int ck_edit_image_cover=0x7f110373;
	public static final int ck_effect=0x7f110374;
	public static final int ck_enter_text=0x7f110375;
	public static final int ck_fade=0x7f110376;
	public static final int ck_fail_to_split=0x7f110377;
	public static final int ck_file_is_empty=0x7f110378;
	public static final int ck_filter=0x7f110379;
	public static final int ck_flip=0x7f11037a;
	public static final int ck_font=0x7f11037b;
	public static final int ck_freeze=0x7f11037c;
	public static final int ck_global=0x7f11037d;
	public static final int ck_has_apply_all=0x7f11037e;
	public static final int ck_has_saved_local_and_draft=0x7f11037f;
	public static final int ck_hold_to_record=0x7f110380;
	public static final int ck_home_drafts=0x7f110381;
	public static final int ck_import_from_album=0x7f110382;
	public static final int ck_keyframe=0x7f110383;
	public static final int ck_local=0x7f110384;
	public static final int ck_local_music=0x7f110385;
	public static final int ck_local_music_list_add=0x7f110386;
	public static final int ck_local_music_list_empty=0x7f110387;
	public static final int ck_log_draft_recover_failed=0x7f110388;
	public static final int ck_main_track_video=0x7f110389;
	public static final int ck_mix_mode=0x7f11038a;
	public static final int ck_msg_size_limit=0x7f11038b;
	public static final int ck_music_library=0x7f11038c;
	public static final int ck_mute_original_audio=0x7f11038d;
	public static final int ck_network_error_click_retry=0x7f11038e;
	public static final int ck_network_music_list_empty=0x7f11038f;
	public static final int ck_none=0x7f110390;
	public static final int ck_normal_speed=0x7f110391;
	public static final int ck_not_select_slot=0x7f110392;
	public static final int ck_opacity_strong=0x7f110393;
	public static final int ck_pip=0x7f110394;
	/**
	 * Logs often print IDs as decimal ints. 0x7f110395 is 2,131,820,544 + 0x395 (917) =
	 * 2,131,821,461, which is the number to search for when this entry shows up as a decimal
	 * value.
	 */
	public static final int ck_ratio_origin=0x7f110395;
	public static final int ck_read_external_storage=0x7f110396;
	public static final int ck_recoding=0x7f110397;
	public static final int ck_record_audio=0x7f110398;
	public static final int ck_record_insert=0x7f110399;
	public static final int ck_redo_keyframe_success=0x7f11039a;
	public static final int ck_remove=0x7f11039b;
	public static final int ck_replace=0x7f11039c;
	public static final int ck_replace_effect=0x7f11039d;
	public static final int ck_reset=0x7f11039e;
	public static final int ck_resource_unzip_failed=0x7f11039f;
	public static final int ck_reverse=0x7f1103a0;
	public static final int ck_reverse_play_cancel=0x7f1103a1;
	public static final int ck_reverse_play_success=0x7f1103a2;
	public static final int ck_reverse_video_failed=0x7f1103a3;
	public static final int ck_reversing=0x7f1103a4;
	public static final int ck_reversing_video=0x7f1103a5;
	public static final int ck_rotate=0x7f1103a6;
	public static final int ck_save_content_hint=0x7f1103a7;
	public static final int ck_save_cover=0x7f1103a8;
	public static final int ck_seek_choose_cover=0x7f1103a9;
	public static final int ck_selector_select_count=0x7f1103aa;
	public static final int ck_set_cover=0x7f1103ab;
	public static final int ck_shadow=0x7f1103ac;
	public static final int ck_size=0x7f1103ad;
	public static final int ck_sound_effect=0x7f1103ae;
	public static final int ck_speed=0x7f1103af;
	public static final int ck_split=0x7f1103b0;
	public static final int ck_start=0x7f1103b1;
	public static final int ck_std_retry=0x7f1103b2;
	public static final int ck_sticker=0x7f1103b3;
	
	/**
	 * The numbering runs on across the blank line above, from 0x7f1103b3 to 0x7f1103b4, entry
	 * index 948.
	 */
	public static final int ck_sticker_animation=0x7f1103b4;
	/**
	 * From ck_text at 0x7f1103b5 to ck_text_template_select at 0x7f1103ca, 0x3ca - 0x3b5 = 0x15 =
	 * 21, so the ck_text prefixed names take 22 consecutive IDs. A blank line among them changes
	 * nothing.
	 */
	public static final int ck_text=0x7f1103b5;
	public static final int ck_text_anim_duration=0x7f1103b6;
	public static final int ck_text_anim_in=0x7f1103b7;
	public static final int ck_text_anim_loop=0x7f1103b8;
	public static final int ck_text_anim_out=0x7f1103b9;
	public static final int ck_text_anim_quick=0x7f1103ba;
	public static final int ck_text_anim_slow=0x7f1103bb;
	public static final int ck_text_background=0x7f1103bc;
	public static final int ck_text_border=0x7f1103bd;
	public static final int ck_text_keyboard=0x7f1103be;
	public static final int ck_text_reading=0x7f1103bf;
	public static final int ck_text_sticker_char_spacing=0x7f1103c0;
	public static final int ck_text_sticker_line_gap=0x7f1103c1;
	public static final int ck_text_sticker_outline_width=0x7f1103c2;
	public static final int ck_text_sticker_shadow_angle=0x7f1103c3;
	public static final int ck_text_sticker_shadow_offset=0x7f1103c4;
	public static final int ck_text_sticker_shadow_smoothing=0x7f1103c5;
	public static final int ck_text_sticker_transparency=0x7f1103c6;
	public static final int ck_text_style=0x7f1103c7;
	
	public static final int ck_text_template_click=0x7f1103c8;
	public static final int ck_text_template_hot=0x7f1103c9;
	public static final int ck_text_template_select=0x7f1103ca;
	/**
	 * The ck_tips_ prefixed IDs run from 0x7f1103cb to 0x7f1103e1. Since 0x3e1 - 0x3cb = 0x16 =
	 * 22, they form 23 IDs, with entry indexes 971 to 993.
	 */
	public static final int ck_tips_current_position_split_fail=0x7f1103cb;
	public static final int ck_tips_delete_audio_track_failed=0x7f1103cc;
	public static final int ck_tips_draft_close_failed=0x7f1103cd;
	public static final int ck_tips_draft_not_exist=0x7f1103ce;
	public static final int ck_tips_draft_recover_failed=0x7f1103cf;
	public static final int ck_tips_draft_save_failed=0x7f1103d0;
	public static final int ck_tips_draft_save_success=0x7f1103d1;
	public static final int ck_tips_draft_write_failed=0x7f1103d2;
	public static final int ck_tips_license_expired=0x7f1103d3;
	public static final int ck_tips_main_track_must_have_material=0x7f1103d4;
	public static final int ck_tips_material_not_supported=0x7f1103d5;
	public static final int ck_tips_network_error=0x7f1103d6;
	public static final int ck_tips_not_enough_spacing=0x7f1103d7;
	public static final int ck_tips_not_enough_spacing_add_effect=0x7f1103d8;
	public static final int ck_tips_nothing_to_recover=0x7f1103d9;
	public static final int ck_tips_nothing_to_undo=0x7f1103da;
	public static final int ck_tips_only_support_video=0x7f1103db;
	public static final int ck_tips_permission_require=0x7f1103dc;
	public static final int ck_tips_res_download_failed=0x7f1103dd;
	public static final int ck_tips_resource_copying_to_sdcard=0x7f1103de;
	public static final int ck_tips_resource_loading=0x7f1103df;
	public static final int ck_tips_submitted_too_often=0x7f1103e0;
	public static final int ck_tips_too_many_pip=0x7f1103e1;
	public static final int ck_tone_change_speed=0x7f1103e2;
	public static final int ck_transition=0x7f1103e3;
	public static final int ck_transition_duration=0x7f1103e4;
	public static final int ck_undo_keyframe_success=0x7f1103e5;
	public static final int ck_unmute_original_audio=0x7f1103e6;
	public static final int ck_use=0x7f1103e7;
	public static final int ck_video_duration_range_tips=0x7f1103e8;
	public static final int ck_video_frame=0x7f1103e9;
	public static final int ck_video_mask=0x7f1103ea;
	public static final int ck_video_mask_feather=0x7f1103eb;
	public static final int ck_video_mask_invert=0x7f1103ec;
	public static final int ck_video_max_duration_tips=0x7f1103ed;
	public static final int ck_video_min_duration_tips=0x7f1103ee;
	public static final int ck_video_synthesis=0x7f1103ef;
	/**
	 * This is the last ck_ prefixed field. 0x7f1103f0 & 0xffff = 1008, which closes the 182-entry
	 * span that began at 827.
	 */
	public static final int ck_volume=0x7f1103f0;
	public static final int clear_all_message_tips=0x7f1103f1;
	public static final int clear_text_end_icon_content_description=0x7f1103f2;
	public static final int click_to_reload=0x7f1103f3;
	public static final int click_touch_id_login=0x7f1103f4;
	public static final int close_log=0x7f1103f5;
	public static final int cloud_services=0x7f1103f6;
	public static final int cloud_storage_basic=0x7f1103f7;
	public static final int cloud_storage_deactivated=0x7f1103f8;
	public static final int cloud_storage_hint=0x7f1103f9;
	public static final int cloud_storage_plus=0x7f1103fa;
	public static final int collect_device_log_privacy_tip=0x7f1103fb;
	public static final int collect_full_device_log_tip=0x7f1103fc;
	/**
	 * The 23 fields from here through the entry at 0x7f110413 share one name prefix. Their values
	 * run from 0x3fd to 0x413 without a break: 0x413 - 0x3fd = 0x16 = 22, plus one, gives entry
	 * indexes 1021 to 1043.
	 */
	public static final int com_facebook_device_auth_instructions=0x7f1103fd;
	public static final int com_facebook_image_download_unknown_error=0x7f1103fe;
	public static final int com_facebook_internet_permission_error_message=0x7f1103ff;
	public static final int com_facebook_internet_permission_error_title=0x7f110400;
	public static final int com_facebook_like_button_liked=0x7f110401;
	public static final int com_facebook_like_button_not_liked=0x7f110402;
	public static final int com_facebook_loading=0x7f110403;
	public static final int com_facebook_loginview_cancel_action=0x7f110404;
	public static final int com_facebook_loginview_log_in_button=0x7f110405;
	public static final int com_facebook_loginview_log_in_button_continue=0x7f110406;
	public static final int com_facebook_loginview_log_in_button_long=0x7f110407;
	public static final int com_facebook_loginview_log_out_action=0x7f110408;
	public static final int com_facebook_loginview_log_out_button=0x7f110409;
	public static final int com_facebook_loginview_logged_in_as=0x7f11040a;
	public static final int com_facebook_loginview_logged_in_using_facebook=0x7f11040b;
	public static final int com_facebook_send_button_text=0x7f11040c;
	public static final int com_facebook_share_button_text=0x7f11040d;
	public static final int com_facebook_smart_device_instructions=0x7f11040e;
	public static final int com_facebook_smart_device_instructions_or=0x7f11040f;
	public static final int com_facebook_smart_login_confirmation_cancel=0x7f110410;
	public static final int com_facebook_smart_login_confirmation_continue_as=0x7f110411;
	public static final int com_facebook_smart_login_confirmation_title=0x7f110412;
	public static final int com_facebook_tooltip_default=0x7f110413;
	public static final int combobox_description=0x7f110414;
	public static final int commen_maybe_later=0x7f110415;
	/**
	 * The common_ prefixed IDs start here at 0x7f110416 and end with common_open_camera_permission
	 * at 0x7f110475. Since 0x475 - 0x416 = 0x5f = 95, they hold 96 IDs (entry indexes 1046 to
	 * 1141), the last of which is the final field of the first run.
	 */
	public static final int common_abnormal=0x7f110416;
	public static final int common_add=0x7f110417;
	public static final int common_add_device_title=0x7f110418;
	public static final int common_album=0x7f110419;
	public static final int common_button_confirm=0x7f11041a;
	public static final int common_button_get_valid_code=0x7f11041b;
	public static final int common_call=0x7f11041c;
	public static final int common_cancel=0x7f11041d;
	public static final int common_clear=0x7f11041e;
	public static final int common_close=0x7f11041f;
	public static final int common_close_failed=0x7f110420;
	public static final int common_close_success=0x7f110421;
	public static final int common_complete=0x7f110422;
	public static final int common_confirm=0x7f110423;
	public static final int common_confirm_delete=0x7f110424;
	public static final int common_connect_failed=0x7f110425;
	public static final int common_copy_success=0x7f110426;
	public static final int common_correct=0x7f110427;
	public static final int common_cut_notice=0x7f110428;
	public static final int common_cut_notice_exit=0x7f110429;
	public static final int common_cut_notice_tip=0x7f11042a;
	public static final int common_default=0x7f11042b;
	public static final int common_delete=0x7f11042c;
	public static final int common_delete_success=0x7f11042d;
	public static final int common_device_waking_up=0x7f11042e;
	public static final int common_devices=0x7f11042f;
	public static final int common_disabled=0x7f110430;
	public static final int common_download=0x7f110431;
	public static final int common_download_continue=0x7f110432;
	public static final int common_download_downloaded=0x7f110433;
	public static final int common_download_is_delete_downloading_file=0x7f110434;
	public static final int common_download_is_delete_downloading_files=0x7f110435;
	public static final int common_download_list=0x7f110436;
	public static final int common_download_start_check_in_download_list=0x7f110437;
	public static final int common_enabled=0x7f110438;
	public static final int common_forget_password=0x7f110439;
	public static final int common_get_photo_failed=0x7f11043a;
	/**
	 * The 15 entries from here through common_google_play_services_wear_update_text sit at
	 * 0x7f11043b to 0x7f110449, entry indexes 1083 to 1097, with no break between them.
	 */
	public static final int common_google_play_services_enable_button=0x7f11043b;
	public static final int common_google_play_services_enable_text=0x7f11043c;
	public static final int common_google_play_services_enable_title=0x7f11043d;
	public static final int common_google_play_services_install_button=0x7f11043e;
	public static final int common_google_play_services_install_text=0x7f11043f;
	public static final int common_google_play_services_install_title=0x7f110440;
	public static final int common_google_play_services_notification_channel_name=0x7f110441;
	public static final int common_google_play_services_notification_ticker=0x7f110442;
	public static final int common_google_play_services_unknown_issue=0x7f110443;
	public static final int common_google_play_services_unsupported_text=0x7f110444;
	public static final int common_google_play_services_update_button=0x7f110445;
	public static final int common_google_play_services_update_text=0x7f110446;
	public static final int common_google_play_services_update_title=0x7f110447;
	public static final int common_google_play_services_updating_text=0x7f110448;
	public static final int common_google_play_services_wear_update_text=0x7f110449;
	public static final int common_got_it=0x7f11044a;
	public static final int common_groups=0x7f11044b;
	public static final int common_help=0x7f11044c;
	public static final int common_hint=0x7f11044d;
	public static final int common_hour=0x7f11044e;
	
	/**
	 * The values go on from 0x7f11044e to 0x7f11044f (index 1103) across the blank line above. The
	 * count of 96 common_ prefixed IDs, taken as last minus first plus one, holds only because the
	 * common_ block has no break.
	 */
	public static final int common_i_know=0x7f11044f;
	public static final int common_incorrect=0x7f110450;
	public static final int common_is_abandon_change=0x7f110451;
	public static final int common_learn_more_button=0x7f110452;
	public static final int common_linked=0x7f110453;
	public static final int common_local_photo=0x7f110454;
	public static final int common_login=0x7f110455;
	public static final int common_me_imou_protect=0x7f110456;
	public static final int common_minute=0x7f110457;
	public static final int common_modify_password=0x7f110458;
	public static final int common_msg_channel_not_exist=0x7f110459;
	public static final int common_msg_connecting=0x7f11045a;
	public static final int common_msg_del_confirm=0x7f11045b;
	public static final int common_msg_disconnected=0x7f11045c;
	public static final int common_msg_fetch_channelInfo_success=0x7f11045d;
	public static final int common_msg_get_cfg_failed=0x7f11045e;
	public static final int common_msg_loading_channel_success=0x7f11045f;
	public static final int common_msg_no_alarm_out=0x7f110460;
	public static final int common_msg_no_permission=0x7f110461;
	public static final int common_msg_no_sdcard=0x7f110462;
	public static final int common_msg_no_support=0x7f110463;
	public static final int common_msg_quit_confirm=0x7f110464;
	public static final int common_msg_record_saved=0x7f110465;
	public static final int common_msg_save_cfg=0x7f110466;
	public static final int common_msg_save_cfg_failed=0x7f110467;
	public static final int common_msg_save_cfg_success=0x7f110468;
	public static final int common_msg_sdcard_full=0x7f110469;
	public static final int common_msg_sure_save=0x7f11046a;
	public static final int common_msg_wait=0x7f11046b;
	public static final int common_network_exception=0x7f11046c;
	public static final int common_next=0x7f11046d;
	public static final int common_no=0x7f11046e;
	public static final int common_no_authority=0x7f11046f;
	public static final int common_no_devices=0x7f110470;
	public static final int common_no_select=0x7f110471;
	public static final int common_notice=0x7f110472;
	public static final int common_offline=0x7f110473;
	public static final int common_open=0x7f110474;
	/**
	 * This is the last entry of this run, at 0x7f110475. The sequence from 0x7f1102d8 up to this point
	 * is unbroken, so the number of entries equals the difference between the two IDs plus one.
	 */
	public static final int common_open_camera_permission=0x7f110475;
    /**
     * Numbering starts again here at 0x7f111029, which is 0xbb4 = 2996 above 0x7f110475, the field
     * before it. The package byte 0x7f and type byte 0x11 stay the same and only the entry index
     * jumps, from 1141 to 4137. A count taken as last minus first plus one applies only within one
     * run and must not span this jump.
     */
    public static final int play_record_no_drag_while_recordings=0x7f111029;
    public static final int play_record_no_record=0x7f11102a;
    public static final int play_record_no_record_and_try_again=0x7f11102b;
    public static final int play_record_share_download_first=0x7f11102c;
    public static final int play_sd_card_video_button=0x7f11102d;
    /**
     * The value before this one is 0x7f11102d and this one is 0x7f11102f, so 0x7f11102e lies
     * between them and belongs to no field here. In this run the ID of the next field cannot be
     * found by adding one. Code that needs a string must read the field for that name.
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
    /**
     * The play_ prefixed entries run from 0x7f111029 to 0x7f11105d. That span of 0x34 = 52 plus
     * one gives 53 values, less the one skipped value 0x7f11102e, which leaves 52 fields.
     */
    public static final int play_video_vip_already_expired=0x7f111038;
    public static final int play_video_vip_device_offline_tips=0x7f111039;
    public static final int play_video_vip_no_cloud_video=0x7f11103a;
    public static final int play_video_vip_no_cloud_video_subscribe_tips=0x7f11103b;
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
    /**
     * The play_vlog_ prefixed IDs run from 0x7f111046 to 0x7f11105d without a break. Since 0x105d
     * - 0x1046 = 0x17 = 23, they form 24 IDs, with entry indexes 4166 to 4189.
     */
    public static final int play_vlog_album=0x7f111046;
    public static final int play_vlog_album_faq_how_to_start=0x7f111047;
    public static final int play_vlog_album_faq_start_suc=0x7f111048;
    public static final int play_vlog_album_faq_start_vlog=0x7f111049;
    public static final int play_vlog_album_faq_tips=0x7f11104a;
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
    /**
     * The playback_ prefixed IDs are 0x7f11105e through 0x7f111068. Since 0x68 - 0x5e = 10, they
     * form 11 consecutive IDs.
     */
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
    /**
     * The preview_ prefixed IDs run from 0x7f11106e (entry index 4206) to 0x7f111089. Since 0x1b =
     * 27, they form 28 consecutive IDs.
     */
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
    public static final int previous=0x7f11108a;
    public static final int privacy_mode=0x7f11108b;
    public static final int privacy_mode_hint=0x7f11108c;
    public static final int progressbar_description=0x7f11108d;
    public static final int project_id=0x7f11108e;
    public static final int protect_data_change_default_password=0x7f11108f;
    public static final int protection_plan_setting_has_duplicate_plan=0x7f111090;
    public static final int protection_plan_setting_max_six_pieces=0x7f111091;
    public static final int protection_plan_setting_surpass_six=0x7f111092;
    /**
     * The pull_to_refresh_ prefixed IDs run from 0x7f111093 to 0x7f1110a0. Since 0xa0 - 0x93 = 13,
     * they form 14 consecutive IDs.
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
    /**
     * The register_ prefixed IDs run from 0x7f1110ac to 0x7f1110bf. Since 0xbf - 0xac = 0x13 = 19,
     * they form 20 consecutive IDs.
     */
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
    /**
     * Subtracting two values gives the number of fields between them only where no value is
     * skipped in that stretch. Here 0x7f1110d2 - 0x7f1110b4 (register_start) = 0x1e = 30, and this
     * field sits exactly 30 fields after register_start.
     */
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
    /**
     * The sensors_analytics_ prefixed IDs run from 0x7f1110e0 (entry index 4320) to 0x7f111127
     * (index 4391). Since 0x47 = 71, they form 72 consecutive IDs.
     */
    public static final int sensors_analytics_carrier=0x7f1110e0;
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
    /**
     * Resources.getText takes the same ID but returns a CharSequence that keeps any styling stored
     * with the string, while getString returns a plain String. The choice between them is made at
     * the call site and does not depend on the field.
     */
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
    /**
     * The smart_rules_ prefixed IDs run from 0x7f111135 to 0x7f111159. Since 0x24 = 36, they form
     * 37 consecutive IDs.
     */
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
    /**
     * A parameter meant to hold one of these IDs is a plain int, so the compiler accepts any int
     * in its place. A count or a colour passed by mistake compiles and fails only when the
     * resource is looked up.
     */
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
    /**
     * The smart_scene_ prefixed entries span 0x7f11115a to 0x7f11119c. That is 0x42 = 66 plus one,
     * or 67 values, but only 63 fields, because four values in the span belong to no field here.
     */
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
     * The value before this one is 0x7f111167, so 0x7f111168 and 0x7f111169 lie between the two
     * fields. The step here is three, not one.
     */
    public static final int smart_scene_add_conditions_at_sunrise=0x7f11116a;
    public static final int smart_scene_add_conditions_at_sunset=0x7f11116b;
    /**
     * The value before this one is 0x7f11116b and this one is 0x7f11116e, so 0x7f11116c and
     * 0x7f11116d are passed over again.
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
    /**
     * Subtraction does not give a field's position across the skipped values. 0x7f11118a -
     * 0x7f111167 (smart_scene_add_action) = 0x23 = 35, yet this field is only 31 fields after
     * smart_scene_add_action. The difference of 4 is the count of values skipped between them.
     */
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
     * This is the highest value in the class: 0x7f11119c, entry index 0x119c = 4508. The second
     * run spans 4508 - 4137 + 1 = 372 values, and after the five skipped values it holds 367
     * fields. A count built from the first and last IDs alone would be five too high.
     */
    public static final int smart_scene_dnd_action=0x7f11119c;
}
