/*
 * Maps drawable names to fixed int resource IDs, one public static final int per name, so other
 * code can name a drawable by identifier rather than by raw number. Every value shares the upper
 * 16 bits 0x7f07 and differs only in the low 16 bits, which climb from 0x0013 on the first field
 * to 0x0fb9 on the last. IDs in this 0x7fTTEEEE form are what Android resource lookups accept. The
 * class holds no state and runs no logic. It is final and only privately constructible. Its fields
 * are constant variables in the Java sense, so any class that reads one stores the value in itself
 * when that class is built.
 */
package com.lc.video.videolib;

/**
 * The dollar sign is part of the class name as written, and code must spell it R$drawable. Every
 * field is a constant variable, so a switch statement may use these names directly as case labels.
 * If two fields ever held the same value, such a switch would not compile because of the duplicate
 * label.
 */
public final class R$drawable {
  /**
   * Worked split of the first ID: 0x7f070013 >>> 16 gives 0x7f07, and 0x7f070013 & 0xffff gives
   * 0x0013, which is 19. In decimal the whole value is 0x7f070000 (2131165184) plus 19, which is
   * 2131165203. A log that prints resource IDs in decimal would show that number for this entry.
   * The top byte 0x7f is below 0x80, so the sign bit is clear, and this value and every other one
   * in the class are positive ints.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070013;

  /**
   * This value is one above the previous field: 0x7f070014 - 0x7f070013 = 1. Each name must map to
   * its own int. If a value were reused, both names would load the same drawable, and nothing in
   * this class would report the clash.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070014;

  public static final int abc_btn_borderless_material = 0x7f070015;

  public static final int abc_btn_check_material = 0x7f070016;

  public static final int abc_btn_check_material_anim = 0x7f070017;

  /**
   * Digits such as 000 and 015 at the end of a name belong to the identifier only. The value is
   * 0x7f070018, and the next field is 0x7f070019. No code here reads meaning from the digits in a
   * name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070018;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070019;

  public static final int abc_btn_colored_material = 0x7f07001a;

  public static final int abc_btn_default_mtrl_shape = 0x7f07001b;

  public static final int abc_btn_radio_material = 0x7f07001c;

  public static final int abc_btn_radio_material_anim = 0x7f07001d;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001e;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001f;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070020;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070021;

  public static final int abc_cab_background_internal_bg = 0x7f070022;

  public static final int abc_cab_background_top_material = 0x7f070023;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070024;

  public static final int abc_control_background_material = 0x7f070025;

  public static final int abc_dialog_material_background = 0x7f070026;

  public static final int abc_edit_text_material = 0x7f070027;

  public static final int abc_ic_ab_back_material = 0x7f070028;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070029;

  public static final int abc_ic_clear_material = 0x7f07002a;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002b;

  public static final int abc_ic_go_search_api_material = 0x7f07002c;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002d;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002e;

  public static final int abc_ic_menu_overflow_material = 0x7f07002f;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070030;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070031;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070032;

  public static final int abc_ic_search_api_material = 0x7f070033;

  public static final int abc_ic_voice_search_api_material = 0x7f070034;

  public static final int abc_item_background_holo_dark = 0x7f070035;

  public static final int abc_item_background_holo_light = 0x7f070036;

  public static final int abc_list_divider_material = 0x7f070037;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070038;

  public static final int abc_list_focused_holo = 0x7f070039;

  public static final int abc_list_longpressed_holo = 0x7f07003a;

  public static final int abc_list_pressed_holo_dark = 0x7f07003b;

  public static final int abc_list_pressed_holo_light = 0x7f07003c;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003d;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f07003e;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f07003f;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070040;

  public static final int abc_list_selector_holo_dark = 0x7f070041;

  public static final int abc_list_selector_holo_light = 0x7f070042;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070043;

  public static final int abc_popup_background_mtrl_mult = 0x7f070044;

  public static final int abc_ratingbar_indicator_material = 0x7f070045;

  public static final int abc_ratingbar_material = 0x7f070046;

  public static final int abc_ratingbar_small_material = 0x7f070047;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070048;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070049;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004a;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004b;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_seekbar_thumb_material = 0x7f07004d;

  public static final int abc_seekbar_tick_mark_material = 0x7f07004e;

  public static final int abc_seekbar_track_material = 0x7f07004f;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070050;

  public static final int abc_spinner_textfield_background_material = 0x7f070051;

  public static final int abc_star_black_48dp = 0x7f070052;

  public static final int abc_star_half_black_48dp = 0x7f070053;

  public static final int abc_switch_thumb_material = 0x7f070054;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070055;

  public static final int abc_tab_indicator_material = 0x7f070056;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070057;

  public static final int abc_text_cursor_material = 0x7f070058;

  public static final int abc_text_select_handle_left_mtrl = 0x7f070059;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07005a;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07005b;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07005c;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f07005d;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005e;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005f;

  public static final int abc_textfield_search_material = 0x7f070060;

  /**
   * The last entry with this prefix, at low part 0x0061, which is 97.
   */
  public static final int abc_vector_test = 0x7f070061;

  /**
   * Values rise down the file but are not always one apart. This entry is 0x7f070063, two past the
   * field above at 0x7f070061. Code must not work out one ID by adding an offset to another; it
   * should read each field by name.
   */
  public static final int above_shadow = 0x7f070063;

  public static final int action_btn = 0x7f070064;

  /**
   * Another step larger than one: 0x7f070083 - 0x7f070064 (action_btn) = 0x1f, which is 31. Any
   * table that an adjacent name indexes by value has to allow for such jumps.
   */
  public static final int add_music_icon = 0x7f070083;

  public static final int adddevice_btn_choose = 0x7f070086;

  public static final int adddevice_btn_choose_bg = 0x7f070087;

  public static final int adddevice_icon_falshlight_h = 0x7f07009a;

  public static final int adddevice_icon_falshlight_n = 0x7f07009b;

  public static final int adddevice_qrcode_scanline = 0x7f0700cf;

  public static final int andiao = 0x7f0700e7;

  public static final int anim_item_title = 0x7f0700e8;

  /**
   * Low part 0x0124, which is 292. A different drawable-name prefix starts here, but the upper
   * half is still 0x7f07, so all these IDs belong to the same resource type.
   */
  public static final int avator_pic_nor = 0x7f070124;

  public static final int avd_hide_password = 0x7f070125;

  public static final int avd_show_password = 0x7f070127;

  public static final int baixi = 0x7f070128;

  /**
   * The two banner fields hold consecutive values, 0x7f07012a and 0x7f07012b. Their _01 and _02
   * suffixes happen to line up with that order, but the suffix is not stored anywhere in the int.
   */
  public static final int banner_live_cloud_01 = 0x7f07012a;

  public static final int banner_live_cloud_02 = 0x7f07012b;

  public static final int beihaidao = 0x7f07012c;

  public static final int below_shadow = 0x7f07012d;

  public static final int bg_banner_default = 0x7f07012e;

  public static final int bg_bold_italic_item = 0x7f07012f;

  public static final int bg_bold_italic_selected = 0x7f070130;

  public static final int bg_bold_italic_unselected = 0x7f070131;

  public static final int bg_button = 0x7f070132;

  public static final int bg_code_pic = 0x7f070133;

  public static final int bg_cursor = 0x7f070134;

  public static final int bg_curve_speed_selected = 0x7f070135;

  public static final int bg_draft = 0x7f070136;

  public static final int bg_draft_delete = 0x7f070137;

  public static final int bg_draft_edit_exit = 0x7f070138;

  public static final int bg_draft_save = 0x7f070139;

  public static final int bg_draft_save_cancel = 0x7f07013a;

  public static final int bg_draft_save_confirm = 0x7f07013b;

  public static final int bg_edit_tail = 0x7f07013c;

  public static final int bg_edit_tail_select = 0x7f07013d;

  public static final int bg_editor_custom_dialog = 0x7f07013e;

  public static final int bg_editor_dialog_cancel = 0x7f07013f;

  public static final int bg_editor_dialog_confirm = 0x7f070140;

  public static final int bg_epilogue_icon = 0x7f070141;

  public static final int bg_face_options_point = 0x7f070142;

  public static final int bg_finish_select_disable_btn = 0x7f070143;

  public static final int bg_finish_select_enable_btn = 0x7f070144;

  public static final int bg_flicker_progress = 0x7f070145;

  public static final int bg_flip_bubble_hori = 0x7f070146;

  public static final int bg_flip_bubble_vertical = 0x7f070147;

  public static final int bg_image_cover = 0x7f070148;

  public static final int bg_image_sticker = 0x7f070149;

  public static final int bg_item_focused = 0x7f07014a;

  public static final int bg_item_focused_no_corner = 0x7f07014b;

  public static final int bg_item_unfocused = 0x7f07014c;

  public static final int bg_item_unselect_selector = 0x7f07014d;

  public static final int bg_line_shape = 0x7f07014e;

  public static final int bg_none_draft = 0x7f07014f;

  public static final int bg_placeholder = 0x7f070150;

  public static final int bg_preview_top_mask = 0x7f070151;

  public static final int bg_progress = 0x7f070152;

  public static final int bg_progress_dialog = 0x7f070153;

  public static final int bg_recording_normal = 0x7f070154;

  public static final int bg_recording_pressed = 0x7f070155;

  public static final int bg_resolution = 0x7f070156;

  public static final int bg_reverse_loading_dialog = 0x7f070157;

  public static final int bg_round = 0x7f070158;

  public static final int bg_take_pic_outer = 0x7f070159;

  public static final int bg_take_pic_outer_light = 0x7f07015a;

  public static final int bg_take_pic_selector = 0x7f07015b;

  public static final int bg_text_anim_null_item = 0x7f07015c;

  public static final int bg_text_selected = 0x7f07015d;

  public static final int bg_text_sticker_input = 0x7f07015e;

  public static final int bg_track_icon_tip = 0x7f07015f;

  public static final int bg_transition_select = 0x7f070160;

  public static final int bg_transparent = 0x7f070161;

  /**
   * A jump of 0x2b (43) from bg_transparent at 0x7f070161 to 0x7f07018c. Any loop that walks IDs
   * between two named fields would reach values that no field here names.
   */
  public static final int blendmode_default = 0x7f07018c;

  public static final int bluetooth_add_list_selector = 0x7f07018d;

  public static final int bottom_menu_bg_blue = 0x7f070195;

  public static final int bottom_menu_bg_red = 0x7f070196;

  public static final int bottom_menu_bg_white = 0x7f070197;

  public static final int brvah_sample_footer_loading = 0x7f070198;

  public static final int brvah_sample_footer_loading_progress = 0x7f070199;

  public static final int bt_complete_selector = 0x7f07019a;

  public static final int bt_curve_speed_point = 0x7f07019b;

  /**
   * Three related names hold three consecutive IDs: bt_pic_normal 0x7f07019c, bt_pic_pressed
   * 0x7f07019d and bt_pic_selector 0x7f07019e. Each is a separate drawable, so a view given the
   * wrong one of the three shows a different image, even though the IDs differ by only one.
   */
  public static final int bt_pic_normal = 0x7f07019c;

  public static final int bt_pic_pressed = 0x7f07019d;

  public static final int bt_pic_selector = 0x7f07019e;

  /**
   * The video button set has five names in a row, 0x7f07019f through 0x7f0701a3. The _restart
   * variants sit between the plain ones in alphabetical order, so their IDs are interleaved rather
   * than grouped.
   */
  public static final int bt_video_normal = 0x7f07019f;

  public static final int bt_video_normal_restart = 0x7f0701a0;

  public static final int bt_video_pressed = 0x7f0701a1;

  public static final int bt_video_selector = 0x7f0701a2;

  public static final int bt_video_selector_restart = 0x7f0701a3;

  public static final int bt_view1 = 0x7f0701a4;

  public static final int btn_checkbox_checked_mtrl = 0x7f0701a5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0701a6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0701a7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0701a8;

  /**
   * btn_gray is 0x7f0701aa, two above btn_checkbox_unchecked_to_checked_mtrl_animation at
   * 0x7f0701a8. This is another spot where neighbouring names do not differ by exactly one.
   */
  public static final int btn_gray = 0x7f0701aa;

  public static final int btn_radio_off_mtrl = 0x7f0701ab;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0701ac;

  public static final int btn_radio_on_mtrl = 0x7f0701ad;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0701ae;

  public static final int btn_select_black_n = 0x7f0701af;

  public static final int btn_select_black_p = 0x7f0701b0;

  public static final int btn_selected = 0x7f0701b1;

  public static final int btn_unselected = 0x7f0701b2;

  public static final int bubble_ic_flip_n = 0x7f0701b4;

  public static final int bubble_ic_flip_p = 0x7f0701b5;

  public static final int bubble_ic_upsidedown_n = 0x7f0701b6;

  public static final int bubble_ic_upsidedown_p = 0x7f0701b7;

  /**
   * Digits inside names such as canvas_ic11_p or canvas_ic169_p are only characters of the
   * identifier. The only data is the int, here 0x7f0701ca. Code that needs a number tied to one of
   * these entries must keep that number somewhere else, not parse it from the field name.
   */
  public static final int canvas_ic11_p = 0x7f0701ca;

  public static final int canvas_ic169_p = 0x7f0701cb;

  public static final int canvas_ic34_p = 0x7f0701cc;

  public static final int canvas_ic43_p = 0x7f0701cd;

  public static final int canvas_ic_1851_n = 0x7f0701ce;

  public static final int canvas_ic_21_n = 0x7f0701cf;

  public static final int canvas_ic_2351_n = 0x7f0701d0;

  public static final int canvas_ic_58_n = 0x7f0701d1;

  public static final int canvas_ic_916_n = 0x7f0701d2;

  public static final int canvas_ic_original_p = 0x7f0701d3;

  /**
   * check_box at 0x7f0701d6 and checkbox_selector at 0x7f0701dd look alike but are 7 apart and are
   * different drawables. Confusing the two compiles without error and only shows up on screen.
   */
  public static final int check_box = 0x7f0701d6;

  public static final int checkbox_selector = 0x7f0701dd;

  public static final int chuanwei = 0x7f0701e2;

  public static final int chujian = 0x7f0701e3;

  public static final int clip_btn_left = 0x7f0701e9;

  public static final int clip_btn_right = 0x7f0701ea;

  /**
   * close is 0x7f0701eb: low part 491, decimal 2131165184 + 491 = 2131165675. Several other fields
   * also carry "close" in their names, such as ic_close at 0x7f070625 and text_ic_close at
   * 0x7f070e0f. Each is a distinct ID.
   */
  public static final int close = 0x7f0701eb;

  public static final int color_cursor = 0x7f0701f1;

  public static final int color_progressbar = 0x7f0701f2;

  public static final int common_border_bg_normal = 0x7f070213;

  public static final int common_bottom_cancel = 0x7f070214;

  public static final int common_btn_add = 0x7f070215;

  public static final int common_btn_c10_bg = 0x7f070218;

  public static final int common_btn_checkbox2_h = 0x7f070219;

  public static final int common_btn_checkbox2_n = 0x7f07021a;

  public static final int common_btn_checkbox_d = 0x7f07021b;

  public static final int common_btn_checkbox_l = 0x7f07021c;

  public static final int common_btn_checkbox_l_d = 0x7f07021d;

  public static final int common_btn_checkbox_n = 0x7f07021e;

  public static final int common_btn_code_album = 0x7f07021f;

  public static final int common_btn_invisible_h = 0x7f070226;

  public static final int common_btn_visible_h = 0x7f07022f;

  public static final int common_checkbox_small_checked = 0x7f070232;

  public static final int common_checkbox_small_default = 0x7f070233;

  public static final int common_corner_10_solid_c43 = 0x7f070235;

  public static final int common_defaultpic_avatar = 0x7f070243;

  public static final int common_devicedefaulticon_iot = 0x7f07024b;

  public static final int common_dialog_big_bg = 0x7f070253;

  public static final int common_dialog_btn_bg = 0x7f070254;

  public static final int common_edit_text_cursor_bg = 0x7f07025d;

  public static final int common_failhrlp_default = 0x7f070260;

  public static final int common_full_open_on_phone = 0x7f070261;

  public static final int common_google_signin_btn_icon_dark = 0x7f070262;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f070263;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f070264;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070265;

  public static final int common_google_signin_btn_icon_disabled = 0x7f070266;

  public static final int common_google_signin_btn_icon_light = 0x7f070267;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f070268;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f070269;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07026a;

  public static final int common_google_signin_btn_text_dark = 0x7f07026b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f07026c;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f07026d;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07026e;

  public static final int common_google_signin_btn_text_disabled = 0x7f07026f;

  public static final int common_google_signin_btn_text_light = 0x7f070270;

  public static final int common_google_signin_btn_text_light_focused = 0x7f070271;

  public static final int common_google_signin_btn_text_light_normal = 0x7f070272;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f070273;

  public static final int common_icon_backhome = 0x7f070282;

  public static final int common_icon_checkbox_n = 0x7f070285;

  public static final int common_icon_checkbox_p = 0x7f070286;

  public static final int common_icon_cut = 0x7f070287;

  public static final int common_icon_cut_d = 0x7f070288;

  public static final int common_icon_daochu = 0x7f070289;

  public static final int common_icon_daochu_d = 0x7f07028a;

  public static final int common_icon_delete = 0x7f07028c;

  public static final int common_icon_delete2 = 0x7f07028d;

  public static final int common_icon_delete_d = 0x7f07028e;

  public static final int common_icon_download = 0x7f070292;

  public static final int common_icon_download2 = 0x7f070293;

  public static final int common_icon_nav_add = 0x7f070298;

  public static final int common_icon_nav_back = 0x7f070299;

  public static final int common_icon_nav_back2 = 0x7f07029a;

  public static final int common_icon_nav_edit = 0x7f07029c;

  public static final int common_icon_nav_edit_d = 0x7f07029d;

  public static final int common_icon_nav_more = 0x7f07029e;

  public static final int common_icon_nav_quit_d = 0x7f07029f;

  public static final int common_icon_nav_quit_n = 0x7f0702a0;

  public static final int common_icon_nav_save_d = 0x7f0702a1;

  public static final int common_icon_nav_save_n = 0x7f0702a2;

  public static final int common_icon_nav_selec_p = 0x7f0702a3;

  public static final int common_icon_nav_select_n = 0x7f0702a4;

  public static final int common_icon_nextarrow = 0x7f0702a6;

  /**
   * common_icon_ok (0x7f0702a7), ic_ok (0x7f07067b) and ok (0x7f070a04) are three separate entries
   * despite similar names. Choosing the field by a name that merely looks similar gives a
   * different drawable.
   */
  public static final int common_icon_ok = 0x7f0702a7;

  public static final int common_icon_renamed2 = 0x7f0702aa;

  public static final int common_icon_search = 0x7f0702ac;

  public static final int common_image_nav_back = 0x7f0702b3;

  public static final int common_image_nav_back_white = 0x7f0702b4;

  public static final int common_image_nav_edit_disable = 0x7f0702b6;

  public static final int common_image_nav_moreinfo = 0x7f0702b7;

  public static final int common_image_nav_refresh = 0x7f0702b8;

  public static final int common_image_nav_save = 0x7f0702b9;

  public static final int common_image_nav_save_disable = 0x7f0702ba;

  public static final int common_image_nav_settings = 0x7f0702bb;

  public static final int common_image_nav_settings_disable = 0x7f0702bc;

  public static final int common_image_nav_settings_white = 0x7f0702bd;

  public static final int common_image_nav_share = 0x7f0702be;

  public static final int common_list_divider = 0x7f0702d1;

  public static final int common_listicon_edit = 0x7f0702d8;

  public static final int common_listicon_next = 0x7f0702db;

  public static final int common_listicon_s_edit = 0x7f0702dd;

  public static final int common_module_round_dialog_cancel_btn = 0x7f0702e3;

  public static final int common_module_round_dialog_exit_btn = 0x7f0702e4;

  public static final int common_nav_add = 0x7f0702e8;

  public static final int common_nav_add_d = 0x7f0702e9;

  public static final int common_nav_back = 0x7f0702ec;

  public static final int common_nav_back_d = 0x7f0702ed;

  public static final int common_nav_back_w = 0x7f0702ee;

  public static final int common_nav_cancel = 0x7f0702ef;

  public static final int common_nav_cancel_d = 0x7f0702f0;

  public static final int common_nav_delete = 0x7f0702f5;

  public static final int common_nav_delete_d = 0x7f0702f6;

  public static final int common_nav_doubt = 0x7f0702f7;

  public static final int common_nav_edit = 0x7f0702fa;

  public static final int common_nav_edit_d = 0x7f0702fb;

  public static final int common_nav_edit_h = 0x7f0702fc;

  public static final int common_nav_edit_n = 0x7f0702fd;

  public static final int common_nav_edit_w = 0x7f0702fe;

  public static final int common_nav_edit_w_d = 0x7f0702ff;

  public static final int common_nav_empty = 0x7f070300;

  public static final int common_nav_empty_d = 0x7f070301;

  public static final int common_nav_empty_w = 0x7f070302;

  public static final int common_nav_empty_w_d = 0x7f070303;

  public static final int common_nav_icon_select = 0x7f07030e;

  public static final int common_nav_icon_selectall = 0x7f07030f;

  public static final int common_nav_icon_setting = 0x7f070310;

  public static final int common_nav_icon_setting_d = 0x7f070311;

  public static final int common_nav_icon_setting_w = 0x7f070312;

  public static final int common_nav_icon_share_d = 0x7f070314;

  public static final int common_nav_icon_share_w = 0x7f070315;

  public static final int common_nav_refresh = 0x7f070318;

  public static final int common_nav_refresh_d = 0x7f070319;

  public static final int common_nav_save = 0x7f07031d;

  public static final int common_nav_save_d = 0x7f07031e;

  public static final int common_netsetting_power = 0x7f070329;

  public static final int common_newmessage = 0x7f07032a;

  public static final int common_nullpic_faule = 0x7f07032b;

  public static final int common_nullpic_nobusiness = 0x7f07032c;

  public static final int common_nullpic_nodevice = 0x7f07032d;

  public static final int common_nullpic_nofiles = 0x7f07032e;

  public static final int common_nullpic_nomessage = 0x7f07032f;

  public static final int common_nullpic_nonetwork = 0x7f070330;

  public static final int common_nullpic_nopartner = 0x7f070331;

  public static final int common_nullpic_nosdcard = 0x7f070332;

  public static final int common_nullpic_novideo = 0x7f070333;

  public static final int common_pic_nointernet = 0x7f070337;

  public static final int common_pic_nomessage = 0x7f070339;

  public static final int common_pop_bg = 0x7f07033f;

  public static final int common_progress_loading_img = 0x7f070342;

  public static final int common_softkey_me_unread_h = 0x7f070354;

  public static final int common_softkey_me_unread_n = 0x7f070355;

  public static final int common_softkey_message_unread_h = 0x7f070356;

  public static final int common_softkey_message_unread_n = 0x7f070357;

  /**
   * Switch-related names start here. common_switch_btn_selector is 0x7f070358, and the three track
   * names after it run 0x7f07035a, 0x7f07035b, 0x7f07035c. Reading each name directly avoids
   * depending on that spacing.
   */
  public static final int common_switch_btn_selector = 0x7f070358;

  public static final int common_switch_checkbox_btn_selector = 0x7f070359;

  public static final int common_switch_track = 0x7f07035a;

  public static final int common_switch_track_off = 0x7f07035b;

  public static final int common_switch_track_on = 0x7f07035c;

  public static final int common_title_back = 0x7f07035d;

  public static final int common_title_cancel = 0x7f07035e;

  public static final int common_title_delete_selector = 0x7f070360;

  public static final int common_title_save_selector = 0x7f070361;

  public static final int common_white_background_btn = 0x7f070364;

  public static final int default_album_art = 0x7f07037f;

  public static final int default_check = 0x7f070382;

  public static final int default_cover_small = 0x7f070383;

  public static final int default_image = 0x7f070384;

  public static final int default_music_item_icon = 0x7f070385;

  public static final int default_ptr_flip = 0x7f070386;

  public static final int default_ptr_rotate = 0x7f070387;

  public static final int defaulticon_device_imou_s = 0x7f070388;

  public static final int design_fab_background = 0x7f07038e;

  public static final int design_ic_visibility = 0x7f07038f;

  public static final int design_ic_visibility_off = 0x7f070390;

  public static final int design_password_eye = 0x7f070391;

  public static final int design_snackbar_background = 0x7f070392;

  public static final int device_add_pop_bg = 0x7f070394;

  public static final int device_bg_backhome1 = 0x7f07039c;

  public static final int device_detail_info_dialog_bg = 0x7f0703b2;

  public static final int device_manager_icon_nextarrow = 0x7f0703c5;

  public static final int devicedetail_icon_defaultdevice_accessories = 0x7f0703e0;

  public static final int devicemanage_icon_iot = 0x7f0703f7;

  public static final int devicemanage_icon_search = 0x7f0703f8;

  public static final int dialog_title = 0x7f070401;

  public static final int dialog_top = 0x7f070402;

  public static final int down = 0x7f070412;

  public static final int dsetting_icon_ds_workmode = 0x7f070464;

  public static final int dsetting_icon_erji_factory = 0x7f07046e;

  public static final int dsetting_icon_erji_home = 0x7f070470;

  public static final int dsetting_icon_erji_others = 0x7f070478;

  public static final int dsetting_icon_erji_shop = 0x7f070483;

  public static final int editor_default_state_view_button_border = 0x7f0704ae;

  public static final int editor_toast_bg = 0x7f0704af;

  public static final int filter_place_holder = 0x7f0704db;

  public static final int filter_select_icon = 0x7f0704dc;

  public static final int flicker = 0x7f0704dd;

  public static final int flower = 0x7f0704de;

  public static final int font_item_bg_unselected = 0x7f0704df;

  public static final int font_item_text_color = 0x7f0704e0;

  public static final int gaojihui = 0x7f0704e1;

  public static final int general_share_device_msg = 0x7f0704e3;

  public static final int general_share_device_msg_normal_bg = 0x7f0704e4;

  public static final int genfence_bg = 0x7f0704e5;

  public static final int genfence_icon_smallocation = 0x7f0704e9;

  public static final int gif_common_loading = 0x7f0704ee;

  public static final int googleg_disabled_color_18 = 0x7f0704ef;

  public static final int googleg_standard_color_18 = 0x7f0704f0;

  public static final int greyline_btn = 0x7f0704f1;

  public static final int haibianrenxiang = 0x7f070505;

  public static final int haidao = 0x7f070506;

  public static final int heibai = 0x7f070507;

  public static final int home_adv_del = 0x7f07050a;

  public static final int home_icon_add = 0x7f070559;

  public static final int home_icon_scancode = 0x7f070589;

  /**
   * Eleven battery state names occupy the unbroken run 0x7f0705bd to 0x7f0705c7: 0x5c7 - 0x5bd =
   * 10, plus one, gives 11. The next field, home_stateicon_noquery, takes 0x7f0705c8. Mapping a
   * state code to an ID by adding it to 0x7f0705bd would hold only while this run stays unbroken
   * and in this order.
   */
  public static final int home_stateicon_battery_charged = 0x7f0705bd;

  public static final int home_stateicon_battery_charging = 0x7f0705be;

  public static final int home_stateicon_battery_full = 0x7f0705bf;

  public static final int home_stateicon_battery_l = 0x7f0705c0;

  public static final int home_stateicon_battery_none = 0x7f0705c1;

  public static final int home_stateicon_battery_nor = 0x7f0705c2;

  public static final int home_stateicon_battery_s = 0x7f0705c3;

  public static final int home_stateicon_battery_shipei = 0x7f0705c4;

  public static final int home_stateicon_battery_sun = 0x7f0705c5;

  public static final int home_stateicon_battery_suncharged = 0x7f0705c6;

  public static final int home_stateicon_battery_unusual = 0x7f0705c7;

  public static final int home_stateicon_noquery = 0x7f0705c8;

  public static final int homepage_icon_default = 0x7f0705f4;

  public static final int hongchun = 0x7f0705f5;

  public static final int hongsefugu = 0x7f0705f6;

  public static final int hongzong = 0x7f0705f7;

  /**
   * Start of the ic_ names at 0x7f0705fb. Because the order is alphabetical, adding a name here
   * would land between existing entries rather than after them.
   */
  public static final int ic_add = 0x7f0705fb;

  public static final int ic_add_clip = 0x7f0705fc;

  public static final int ic_add_endding_n = 0x7f0705fd;

  public static final int ic_anim_all = 0x7f0705fe;

  public static final int ic_anim_in = 0x7f0705ff;

  public static final int ic_anim_out = 0x7f070600;

  public static final int ic_anti_full_screen = 0x7f070601;

  public static final int ic_app_back = 0x7f070602;

  public static final int ic_app_update = 0x7f070603;

  public static final int ic_apply_all = 0x7f070604;

  public static final int ic_arrow_right = 0x7f070605;

  public static final int ic_audio_fade = 0x7f070606;

  public static final int ic_back = 0x7f070607;

  public static final int ic_back_editor = 0x7f070608;

  public static final int ic_bank_select_gou = 0x7f070609;

  public static final int ic_beauty_close = 0x7f07060b;

  public static final int ic_beauty_close1 = 0x7f07060c;

  public static final int ic_beauty_eye_open = 0x7f07060d;

  public static final int ic_beauty_n = 0x7f07060e;

  public static final int ic_beauty_sharpen2 = 0x7f07060f;

  public static final int ic_beauty_smooth2 = 0x7f070610;

  public static final int ic_beauty_whiten2 = 0x7f070611;

  public static final int ic_bg_transition = 0x7f070612;

  public static final int ic_bg_transition_press = 0x7f070613;

  public static final int ic_canvas_blur = 0x7f070614;

  public static final int ic_canvas_color = 0x7f070615;

  public static final int ic_canvas_style = 0x7f070616;

  public static final int ic_change_aj = 0x7f070617;

  public static final int ic_change_bg = 0x7f070618;

  public static final int ic_change_bhd = 0x7f070619;

  public static final int ic_change_dbd = 0x7f07061a;

  public static final int ic_change_gg = 0x7f07061b;

  public static final int ic_change_ld = 0x7f07061c;

  public static final int ic_change_rh = 0x7f07061d;

  public static final int ic_change_sd = 0x7f07061e;

  public static final int ic_change_sw = 0x7f07061f;

  public static final int ic_change_ts = 0x7f070620;

  public static final int ic_change_yy = 0x7f070621;

  public static final int ic_checked_done = 0x7f070622;

  public static final int ic_clear = 0x7f070623;

  public static final int ic_clock_black_24dp = 0x7f070624;

  public static final int ic_close = 0x7f070625;

  public static final int ic_close_dark = 0x7f070626;

  public static final int ic_close_web = 0x7f070627;

  public static final int ic_code_refresh = 0x7f070628;

  public static final int ic_color_share = 0x7f070629;

  public static final int ic_confirm_n = 0x7f07062a;

  public static final int ic_copy_slot = 0x7f07062b;

  public static final int ic_cover_add_text = 0x7f07062c;

  public static final int ic_cover_edit = 0x7f07062d;

  public static final int ic_curve_speed = 0x7f07062e;

  public static final int ic_curve_speed_duration_arrow = 0x7f07062f;

  public static final int ic_custom_canvas = 0x7f070630;

  public static final int ic_custom_sticker = 0x7f070631;

  public static final int ic_cut_animation = 0x7f070632;

  public static final int ic_cut_blendmode = 0x7f070633;

  public static final int ic_cut_cf = 0x7f070634;

  public static final int ic_cut_change_voice = 0x7f070635;

  public static final int ic_cut_cj = 0x7f070636;

  public static final int ic_cut_curves_speed = 0x7f070637;

  public static final int ic_cut_delete = 0x7f070638;

  public static final int ic_cut_df = 0x7f070639;

  public static final int ic_cut_fz = 0x7f07063a;

  public static final int ic_cut_normal_speed = 0x7f07063b;

  public static final int ic_cut_speed = 0x7f07063c;

  public static final int ic_cut_speed_normal = 0x7f07063d;

  public static final int ic_cut_voice = 0x7f07063e;

  public static final int ic_cut_xz = 0x7f07063f;

  public static final int ic_data_error = 0x7f070640;

  public static final int ic_default = 0x7f070641;

  public static final int ic_default_avatar = 0x7f070642;

  public static final int ic_delete = 0x7f070643;

  public static final int ic_deleteanimatekey_n = 0x7f070644;

  public static final int ic_download = 0x7f070645;

  public static final int ic_duibi = 0x7f070646;

  public static final int ic_editor_behind = 0x7f070647;

  public static final int ic_editor_close = 0x7f070648;

  public static final int ic_editor_pre = 0x7f070649;

  public static final int ic_effect_global = 0x7f07064a;

  public static final int ic_eye = 0x7f07064b;

  public static final int ic_filter_selected = 0x7f07064c;

  public static final int ic_fliter_n = 0x7f07064d;

  public static final int ic_flower_no = 0x7f07064e;

  public static final int ic_freeze_frame = 0x7f07064f;

  public static final int ic_full_screen = 0x7f070650;

  public static final int ic_full_screen_play = 0x7f070651;

  public static final int ic_full_screen_seekbar_thumb = 0x7f070652;

  public static final int ic_func_adjust = 0x7f070653;

  public static final int ic_func_canvas = 0x7f070654;

  public static final int ic_func_copy = 0x7f070655;

  public static final int ic_func_crop = 0x7f070656;

  public static final int ic_func_cut = 0x7f070657;

  public static final int ic_func_filter = 0x7f070658;

  public static final int ic_func_music = 0x7f070659;

  public static final int ic_func_pip = 0x7f07065a;

  public static final int ic_func_ratio = 0x7f07065b;

  public static final int ic_func_replace = 0x7f07065c;

  public static final int ic_func_sticker = 0x7f07065d;

  public static final int ic_func_text = 0x7f07065e;

  public static final int ic_func_videoeffect = 0x7f07065f;

  public static final int ic_func_videomask = 0x7f070660;

  public static final int ic_function_back_double = 0x7f070661;

  public static final int ic_function_back_single = 0x7f070662;

  public static final int ic_icon_sound_effect = 0x7f070663;

  public static final int ic_image_sticker = 0x7f070664;

  public static final int ic_image_sticker_new = 0x7f070665;

  public static final int ic_item_filter_no = 0x7f070666;

  public static final int ic_keyboard_black_24dp = 0x7f070667;

  public static final int ic_keyframe_add = 0x7f070668;

  public static final int ic_keyframe_delete = 0x7f070669;

  public static final int ic_keyframe_no_select = 0x7f07066a;

  public static final int ic_keyframe_select = 0x7f07066b;

  public static final int ic_label_arrow = 0x7f07066c;

  public static final int ic_launcher_background = 0x7f07066d;

  public static final int ic_lc_logo = 0x7f07066f;

  public static final int ic_mtrl_checked_circle = 0x7f070670;

  public static final int ic_mtrl_chip_checked_black = 0x7f070671;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070672;

  public static final int ic_mtrl_chip_close_circle = 0x7f070673;

  public static final int ic_music_download = 0x7f070674;

  public static final int ic_mute_n = 0x7f070675;

  public static final int ic_mute_n_ck = 0x7f070676;

  public static final int ic_no_datas = 0x7f070677;

  public static final int ic_no_enterprise = 0x7f070678;

  public static final int ic_no_select = 0x7f070679;

  public static final int ic_normal_speed = 0x7f07067a;

  public static final int ic_ok = 0x7f07067b;

  public static final int ic_page_close = 0x7f07067c;

  public static final int ic_password_clear = 0x7f07067d;

  public static final int ic_password_invisible = 0x7f07067e;

  public static final int ic_password_visible = 0x7f07067f;

  /**
   * ic_pause is 0x7f070680 and ic_player_start is 0x7f070683, three apart. This is one more case
   * where adjacent fields do not differ by one.
   */
  public static final int ic_pause = 0x7f070680;

  public static final int ic_player_start = 0x7f070683;

  public static final int ic_preview_back = 0x7f070684;

  public static final int ic_recognize_dialog_title = 0x7f070685;

  public static final int ic_recording_n = 0x7f070686;

  public static final int ic_red_point = 0x7f070687;

  public static final int ic_red_point_pic = 0x7f070688;

  public static final int ic_replace_slot = 0x7f070689;

  public static final int ic_res_none = 0x7f07068a;

  public static final int ic_reset = 0x7f07068b;

  public static final int ic_reset_gray = 0x7f07068c;

  public static final int ic_reset_white = 0x7f07068d;

  public static final int ic_retry = 0x7f07068e;

  public static final int ic_run_out_n = 0x7f07068f;

  public static final int ic_seekbar_thumb = 0x7f070690;

  public static final int ic_selected = 0x7f070691;

  public static final int ic_speed_n = 0x7f070692;

  public static final int ic_splash_copyright = 0x7f070693;

  public static final int ic_splash_hint = 0x7f070694;

  public static final int ic_src_select = 0x7f070695;

  public static final int ic_src_select_mask = 0x7f070696;

  public static final int ic_sticker_mirror = 0x7f070697;

  public static final int ic_sticker_reset = 0x7f070698;

  public static final int ic_sticker_select = 0x7f070699;

  public static final int ic_switch_off = 0x7f07069a;

  public static final int ic_switch_on = 0x7f07069b;

  /**
   * Six text alignments each have three names in the order plain, _selected, _selector, and the
   * whole block takes 18 consecutive values, 0x7f07069c to 0x7f0706ad (0x6ad - 0x69c = 17, plus
   * one). Worked example: bottom is 0x69c, 0x69d, 0x69e, and center starts right after at 0x69f.
   * For any alignment in this block, its _selected ID is its plain ID plus one.
   */
  public static final int ic_text_align_bottom = 0x7f07069c;

  public static final int ic_text_align_bottom_selected = 0x7f07069d;

  public static final int ic_text_align_bottom_selector = 0x7f07069e;

  public static final int ic_text_align_center = 0x7f07069f;

  public static final int ic_text_align_center_selected = 0x7f0706a0;

  public static final int ic_text_align_center_selector = 0x7f0706a1;

  public static final int ic_text_align_left = 0x7f0706a2;

  public static final int ic_text_align_left_selected = 0x7f0706a3;

  public static final int ic_text_align_left_selector = 0x7f0706a4;

  public static final int ic_text_align_right = 0x7f0706a5;

  public static final int ic_text_align_right_selected = 0x7f0706a6;

  public static final int ic_text_align_right_selector = 0x7f0706a7;

  public static final int ic_text_align_top = 0x7f0706a8;

  public static final int ic_text_align_top_selected = 0x7f0706a9;

  public static final int ic_text_align_top_selector = 0x7f0706aa;

  public static final int ic_text_align_v_center = 0x7f0706ab;

  public static final int ic_text_align_v_center_selected = 0x7f0706ac;

  public static final int ic_text_align_v_center_selector = 0x7f0706ad;

  public static final int ic_text_editor = 0x7f0706ae;

  public static final int ic_text_recognize = 0x7f0706af;

  public static final int ic_text_sticker = 0x7f0706b0;

  public static final int ic_text_style_bold = 0x7f0706b1;

  public static final int ic_text_style_italic = 0x7f0706b2;

  public static final int ic_text_style_underline = 0x7f0706b3;

  public static final int ic_text_template = 0x7f0706b4;

  public static final int ic_to_be_downloaded_n = 0x7f0706b5;

  public static final int ic_tone_change_speed = 0x7f0706b6;

  public static final int ic_tone_not_change_speed = 0x7f0706b7;

  public static final int ic_track_audio_filter = 0x7f0706b8;

  public static final int ic_videoeffect_apply = 0x7f0706b9;

  public static final int ic_videoeffect_delete = 0x7f0706ba;

  public static final int ic_videoeffect_replace = 0x7f0706bb;

  public static final int ic_volume_delete = 0x7f0706bc;

  public static final int ic_volume_mute = 0x7f0706bd;

  public static final int ic_volume_ori = 0x7f0706be;

  public static final int ic_volume_set = 0x7f0706bf;

  public static final int icon_common_attantion = 0x7f0706c2;

  public static final int icon_effect_default = 0x7f0706c3;

  public static final int icon_login_account = 0x7f0706c4;

  public static final int icon_music_default = 0x7f0706c5;

  /**
   * Low part 0x06d2, which is 1746. It sits after icon_music_default at 0x7f0706c5, a step of 13.
   */
  public static final int imou_switch_pot = 0x7f0706d2;

  public static final int indicator_arrow = 0x7f0706da;

  public static final int indicator_bg_bottom = 0x7f0706db;

  public static final int indicator_bg_top = 0x7f0706dc;

  public static final int indicatot_vp = 0x7f0706dd;

  public static final int iot_bind_pic_failed = 0x7f0706f4;

  public static final int iot_bind_pic_successfully = 0x7f0706f5;

  public static final int iot_btn_switch_off = 0x7f0706f7;

  public static final int iot_btn_switch_on = 0x7f0706f8;

  public static final int iot_icon_default = 0x7f0706fc;

  public static final int item_bg_mask_selected = 0x7f07073c;

  public static final int item_bg_selected = 0x7f07073d;

  public static final int item_bg_selected_round = 0x7f07073e;

  public static final int item_selector = 0x7f070742;

  public static final int item_selector_white_bg = 0x7f070743;

  public static final int jiaopian = 0x7f070744;

  public static final int jiazhou = 0x7f070745;

  public static final int jingmi = 0x7f070746;

  public static final int jiuri = 0x7f070747;

  public static final int jugeng = 0x7f070748;

  public static final int julandiao = 0x7f070749;

  public static final int label_selector = 0x7f070753;

  public static final int landiaojiaopian = 0x7f070756;

  public static final int lc_loading_orange = 0x7f070758;

  public static final int lc_progress_style = 0x7f070776;

  public static final int lc_standard_big_btn_disabled_bg = 0x7f070777;

  public static final int lc_standard_big_btn_normal_bg = 0x7f070778;

  public static final int lc_standard_big_btn_pressed_bg = 0x7f070779;

  public static final int lc_standard_big_btn_selector = 0x7f07077a;

  public static final int lc_standard_next_btn_normal_bg = 0x7f07077b;

  public static final int lc_standard_next_btn_pressed_bg = 0x7f07077c;

  public static final int lc_standard_sub_btn_disabled_bg = 0x7f07077d;

  public static final int lc_standard_sub_btn_normal_bg = 0x7f07077e;

  public static final int lc_standard_sub_btn_pressed_bg = 0x7f07077f;

  public static final int lc_standard_sub_btn_selector = 0x7f070780;

  public static final int lengyang = 0x7f070783;

  public static final int lianaichaotian = 0x7f070784;

  public static final int livepreview_icon_pop_del = 0x7f0707c5;

  public static final int livepreview_voiceintercon_del = 0x7f0707cb;

  public static final int livepreview_voiceintercon_electronic = 0x7f0707cc;

  public static final int livepreview_voiceintercon_original = 0x7f0707cd;

  public static final int livepreview_voiceintercon_uncle = 0x7f0707ce;

  /**
   * Three talk icon names each have a plain and a _select form with consecutive values: electronic
   * 0x7f0707d5/0x7f0707d6, original 0x7f0707d7/0x7f0707d8, uncle 0x7f0707d9/0x7f0707da. Picking
   * the _select form by adding one to the plain ID works only within these six fields as listed.
   */
  public static final int livevideo_icon_vc_talk_electronic = 0x7f0707d5;

  public static final int livevideo_icon_vc_talk_electronic_select = 0x7f0707d6;

  public static final int livevideo_icon_vc_talk_original = 0x7f0707d7;

  public static final int livevideo_icon_vc_talk_original_select = 0x7f0707d8;

  public static final int livevideo_icon_vc_talk_uncle = 0x7f0707d9;

  public static final int livevideo_icon_vc_talk_uncle_select = 0x7f0707da;

  public static final int loading_w = 0x7f0707db;

  public static final int login_btn_input_close = 0x7f0707e5;

  public static final int login_btn_input_del = 0x7f0707e6;

  public static final int login_btn_input_open = 0x7f0707e7;

  public static final int logo_splash = 0x7f0707ef;

  public static final int luolita = 0x7f0707f0;

  public static final int lutu = 0x7f0707f1;

  public static final int makalong = 0x7f0707fa;

  public static final int mask_feather = 0x7f0707fe;

  public static final int mask_ic_reound_rect = 0x7f0707ff;

  public static final int mask_stretch_right = 0x7f070800;

  public static final int mask_stretch_top = 0x7f070801;

  public static final int material_cursor_drawable = 0x7f070802;

  public static final int material_ic_calendar_black_24dp = 0x7f070803;

  public static final int material_ic_clear_black_24dp = 0x7f070804;

  public static final int material_ic_edit_black_24dp = 0x7f070805;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070806;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070807;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070808;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070809;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07080a;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07080b;

  public static final int me_bg = 0x7f07080d;

  public static final int me_tool_pic_devicelogs_failed = 0x7f070846;

  public static final int meishijiaopian = 0x7f07084f;

  public static final int mi_logo_close = 0x7f070903;

  public static final int mi_logo_half = 0x7f070904;

  public static final int mi_logo_open = 0x7f070905;

  public static final int middlepage_icon_wifi_cellularnetwork = 0x7f07090d;

  public static final int middlepage_icon_wifi_warning = 0x7f07090e;

  public static final int middlepage_icona_youxian = 0x7f07090f;

  public static final int middlepage_iconb_battery_charged = 0x7f070910;

  public static final int middlepage_iconb_battery_charging = 0x7f070911;

  public static final int middlepage_iconb_battery_full = 0x7f070912;

  public static final int middlepage_iconb_battery_l = 0x7f070913;

  public static final int middlepage_iconb_battery_none = 0x7f070914;

  public static final int middlepage_iconb_battery_nor = 0x7f070915;

  public static final int middlepage_iconb_battery_offline = 0x7f070916;

  public static final int middlepage_iconb_battery_s = 0x7f070917;

  public static final int middlepage_iconb_battery_shipei = 0x7f070918;

  public static final int middlepage_iconb_battery_sun_charging = 0x7f070919;

  public static final int middlepage_iconb_battery_sun_connected = 0x7f07091a;

  public static final int middlepage_iconb_battery_unusual = 0x7f07091b;

  /**
   * The carrier names are not indexed by their digits. carrier1 is 0x7f07091d and carrier3 is
   * 0x7f07091e, only one apart. Computing carrier3 as carrier1 + (3 - 1) gives 0x7f07091f, which
   * is carrier4. Each variant should be read by its own field.
   */
  public static final int middlepage_iconb_carrier = 0x7f07091c;

  public static final int middlepage_iconb_carrier1 = 0x7f07091d;

  public static final int middlepage_iconb_carrier3 = 0x7f07091e;

  public static final int middlepage_iconb_carrier4 = 0x7f07091f;

  public static final int middlepage_iconb_carrier5 = 0x7f070920;

  /**
   * door1 to door4 take 0x7f070921 to 0x7f070924. Within this group, doorN equals 0x7f070920 + N.
   * For example, door3 = 0x7f070920 + 3 = 0x7f070923.
   */
  public static final int middlepage_iconb_door1 = 0x7f070921;

  public static final int middlepage_iconb_door2 = 0x7f070922;

  public static final int middlepage_iconb_door3 = 0x7f070923;

  public static final int middlepage_iconb_door4 = 0x7f070924;

  public static final int middlepage_iconb_memorycard = 0x7f070926;

  public static final int middlepage_iconb_memorycard_unsual = 0x7f070927;

  /**
   * wifi_1 to wifi_5 take 0x7f07092b to 0x7f07092f, so here wifi_N equals 0x7f07092a + N. For
   * example, wifi_4 = 0x7f07092a + 4 = 0x7f07092e. The memory card field just above, at
   * 0x7f070927, sits four below wifi_1, so this formula does not reach past the group.
   */
  public static final int middlepage_iconb_wifi_1 = 0x7f07092b;

  public static final int middlepage_iconb_wifi_2 = 0x7f07092c;

  public static final int middlepage_iconb_wifi_3 = 0x7f07092d;

  public static final int middlepage_iconb_wifi_4 = 0x7f07092e;

  public static final int middlepage_iconb_wifi_5 = 0x7f07092f;

  public static final int mitao = 0x7f070934;

  public static final int mobile_common_about_feedback_edit_bg_normal = 0x7f070935;

  public static final int mobile_common_bg_btn_border = 0x7f070936;

  public static final int mobile_common_bg_btn_border_shape = 0x7f070937;

  public static final int mobile_common_bg_commit_button = 0x7f07093a;

  public static final int mobile_common_bg_commit_button_press = 0x7f07093b;

  public static final int mobile_common_bg_commit_button_selector = 0x7f07093c;

  public static final int mobile_common_bg_common_next_btn = 0x7f07093d;

  public static final int mobile_common_bg_common_next_btn_press = 0x7f07093e;

  public static final int mobile_common_bg_common_next_btn_selector = 0x7f07093f;

  public static final int mobile_common_btn_bg_shape_gray = 0x7f070941;

  public static final int mobile_common_btn_bg_shape_gray_100 = 0x7f070942;

  public static final int mobile_common_check_box_selector = 0x7f070943;

  public static final int mobile_common_checkbox_selector = 0x7f070944;

  public static final int mobile_common_checkbox_selector1 = 0x7f070945;

  public static final int mobile_common_choose = 0x7f070946;

  public static final int mobile_common_circle_black_bg = 0x7f070947;

  public static final int mobile_common_circle_solid = 0x7f070948;

  public static final int mobile_common_common_loading = 0x7f070949;

  public static final int mobile_common_common_pic_fail = 0x7f07094c;

  public static final int mobile_common_common_pic_nodevice = 0x7f07094e;

  public static final int mobile_common_common_pic_nofile = 0x7f07094f;

  public static final int mobile_common_common_pic_nofriends = 0x7f070950;

  public static final int mobile_common_common_pic_nointernet = 0x7f070951;

  public static final int mobile_common_common_pic_nolinkage = 0x7f070952;

  public static final int mobile_common_common_pic_nopicture = 0x7f070956;

  public static final int mobile_common_common_pic_norecord = 0x7f070957;

  public static final int mobile_common_common_pic_norelation = 0x7f070958;

  public static final int mobile_common_common_pic_nosdcard = 0x7f070959;

  public static final int mobile_common_common_pic_novideotape = 0x7f07095a;

  public static final int mobile_common_corner_white_15 = 0x7f07095b;

  public static final int mobile_common_corner_white_30 = 0x7f07095c;

  public static final int mobile_common_defaultpage_norecord = 0x7f07095e;

  public static final int mobile_common_dialog_grid_bg_selector = 0x7f070960;

  public static final int mobile_common_divider = 0x7f070961;

  public static final int mobile_common_home_bottom_btn = 0x7f070963;

  public static final int mobile_common_icon_close = 0x7f070964;

  public static final int mobile_common_icon_deleteinput = 0x7f070965;

  public static final int mobile_common_icon_nextarrow = 0x7f070966;

  public static final int mobile_common_img_changed_shape = 0x7f070967;

  public static final int mobile_common_leba_bg_single_selected = 0x7f070968;

  public static final int mobile_common_leba_bg_single_unselected = 0x7f070969;

  public static final int mobile_common_login_icon_location = 0x7f07096b;

  public static final int mobile_common_my_menu_selector_bg = 0x7f07096c;

  public static final int mobile_common_next_btn_selector = 0x7f07096d;

  public static final int mobile_common_progress_loading_img = 0x7f070974;

  public static final int mobile_common_progress_style = 0x7f070975;

  public static final int mobile_common_progressbar_bg = 0x7f070976;

  public static final int mobile_common_radius_10dp_c10_c53_w2_bg = 0x7f070977;

  public static final int mobile_common_radius_10dp_c54_bg = 0x7f070978;

  public static final int mobile_common_radius_23dp_c10_bg = 0x7f070979;

  public static final int mobile_common_radius_4dp_c22_c21_bg = 0x7f07097a;

  public static final int mobile_common_radius_4dp_c43_c53_bg = 0x7f07097b;

  public static final int mobile_common_radius_5dp_gray_bg = 0x7f07097c;

  public static final int mobile_common_radius_5dp_white_bg = 0x7f07097d;

  public static final int mobile_common_radius_7dp_c10_bg = 0x7f07097e;

  public static final int mobile_common_radius_7dp_c43_bg = 0x7f07097f;

  public static final int mobile_common_radius_7dp_white_bg = 0x7f070980;

  public static final int mobile_common_remove_dialog_bg = 0x7f070981;

  public static final int mobile_common_select_box_selector = 0x7f070982;

  public static final int mobile_common_shape_circle_dialog_bg = 0x7f070983;

  public static final int mobile_common_shape_circle_dialog_cancel = 0x7f070984;

  public static final int mobile_common_shape_circle_dialog_ok = 0x7f070985;

  public static final int mobile_common_shape_round_bg = 0x7f070986;

  public static final int mobile_common_share_selector = 0x7f070987;

  public static final int mobile_common_title_back = 0x7f070988;

  public static final int mobile_common_title_close = 0x7f070989;

  public static final int mobile_common_title_empty = 0x7f07098a;

  public static final int mobile_common_title_refresh = 0x7f07098b;

  public static final int mobile_common_unchoose = 0x7f07098c;

  public static final int mobile_common_upload_progress_style = 0x7f07098d;

  public static final int mobile_common_wheel_picker_bg = 0x7f07098e;

  /**
   * A larger step between neighbours: from mobile_common_wheel_picker_bg at 0x7f07098e to
   * 0x7f0709cd, a difference of 0x3f (63).
   */
  public static final int mtrl_dialog_background = 0x7f0709cd;

  public static final int mtrl_dropdown_arrow = 0x7f0709ce;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0709cf;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0709d0;

  public static final int mtrl_ic_cancel = 0x7f0709d1;

  public static final int mtrl_ic_error = 0x7f0709d2;

  public static final int mtrl_navigation_bar_item_background = 0x7f0709d3;

  public static final int mtrl_popupmenu_background = 0x7f0709d4;

  public static final int mtrl_popupmenu_background_dark = 0x7f0709d5;

  public static final int mtrl_tabs_default_indicator = 0x7f0709d6;

  public static final int musi = 0x7f0709d7;

  public static final int music_ic_collection = 0x7f0709d8;

  public static final int music_ic_download_n = 0x7f0709d9;

  public static final int music_ic_player = 0x7f0709da;

  public static final int my_selector = 0x7f0709dc;

  public static final int my_shape = 0x7f0709dd;

  public static final int my_shape_click = 0x7f0709de;

  public static final int naicha = 0x7f0709df;

  public static final int naiyou = 0x7f0709e0;

  public static final int navbar_icon_close = 0x7f0709e4;

  public static final int navbar_icon_share = 0x7f0709e5;

  public static final int navigation_empty_icon = 0x7f0709e6;

  /**
   * The notification names fill 0x7f0709eb to 0x7f0709f6 in alphabetical order, for example
   * notification_bg 0x9ec, notification_bg_low 0x9ed, notification_bg_low_normal 0x9ee. Each name
   * stays a separate ID, even where one name is a prefix of the next.
   */
  public static final int notification_action_background = 0x7f0709eb;

  public static final int notification_bg = 0x7f0709ec;

  public static final int notification_bg_low = 0x7f0709ed;

  public static final int notification_bg_low_normal = 0x7f0709ee;

  public static final int notification_bg_low_pressed = 0x7f0709ef;

  public static final int notification_bg_normal = 0x7f0709f0;

  public static final int notification_bg_normal_pressed = 0x7f0709f1;

  public static final int notification_icon_background = 0x7f0709f2;

  public static final int notification_template_icon_bg = 0x7f0709f3;

  public static final int notification_template_icon_low_bg = 0x7f0709f4;

  public static final int notification_tile_bg = 0x7f0709f5;

  public static final int notify_panel_notification_icon_bg = 0x7f0709f6;

  public static final int nuanhuang = 0x7f0709f7;

  public static final int nuanyang = 0x7f0709f8;

  public static final int null_filter = 0x7f0709f9;

  public static final int null_filter_round = 0x7f0709fa;

  public static final int ok = 0x7f070a04;

  public static final int paomo = 0x7f070a10;

  public static final int play_head = 0x7f070a28;

  public static final int play_module_cut_download_selector = 0x7f070a97;

  public static final int play_module_cut_local_selector = 0x7f070a98;

  public static final int play_module_daochu_local_selector = 0x7f070a99;

  public static final int play_module_video_icon_trash_step1 = 0x7f070bc1;

  public static final int play_module_video_icon_trash_step2 = 0x7f070bc2;

  public static final int play_module_video_icon_trash_step_selector = 0x7f070bc3;

  /**
   * play_selector is 0x7f070c07, 0x44 (68) above play_module_video_icon_trash_step_selector at
   * 0x7f070bc3. A shared start to the name says nothing about how close the values are.
   */
  public static final int play_selector = 0x7f070c07;

  public static final int popup_common_icon_checkbox = 0x7f070c27;

  public static final int popup_common_icon_checkbox_seleted = 0x7f070c28;

  public static final int progress_hint_bg = 0x7f070c2f;

  public static final int progress_style = 0x7f070c30;

  public static final int projection_homeiicon = 0x7f070c32;

  public static final int projection_homeiicon_chime = 0x7f070c33;

  public static final int projection_homeiicon_gateway = 0x7f070c34;

  public static final int projection_homeiicon_hub = 0x7f070c35;

  public static final int projection_homeiicon_nvr = 0x7f070c36;

  public static final int projection_homeiicon_peij = 0x7f070c37;

  public static final int pull_refresh_animlist = 0x7f070c42;

  public static final int pull_to_refresh_arrow = 0x7f070c43;

  public static final int qianxia = 0x7f070c45;

  public static final int qingtou = 0x7f070c46;

  /**
   * rectangle (0x7f070c4d) and rectangle_dialog (0x7f070c4e) are consecutive but unrelated as
   * values. A name that extends another is still its own entry with its own int.
   */
  public static final int rectangle = 0x7f070c4d;

  public static final int rectangle_dialog = 0x7f070c4e;

  public static final int riza = 0x7f070c5a;

  public static final int round_drawable = 0x7f070cb1;

  public static final int search = 0x7f070ccf;

  public static final int select_next_step = 0x7f070cd5;

  public static final int selector_comm_list_item_bg = 0x7f070cd9;

  public static final int selector_common_checkbox = 0x7f070cda;

  public static final int selector_common_nav_back = 0x7f070cdb;

  public static final int selector_common_title_save = 0x7f070cdc;

  public static final int selector_common_title_setting = 0x7f070cdd;

  public static final int selector_edit_text_color = 0x7f070ce0;

  public static final int selector_orange_textview = 0x7f070ce5;

  public static final int selector_pickerview_btn = 0x7f070ce7;

  public static final int selector_white_bg_checkbox_btn = 0x7f070d04;

  public static final int selector_white_dialog_button_bg = 0x7f070d05;

  public static final int selector_white_dialog_cancel_btn = 0x7f070d06;

  public static final int selector_white_text = 0x7f070d07;

  public static final int selector_wight_bg = 0x7f070d08;

  public static final int setting_icon_check = 0x7f070d1d;

  public static final int shadow_bottom = 0x7f070d3b;

  public static final int shadow_left = 0x7f070d3c;

  public static final int shadow_right = 0x7f070d3d;

  public static final int shap_round_rectangle_loading_bg = 0x7f070d3e;

  public static final int shape_c10_stroke_c51_solid_bg = 0x7f070d42;

  public static final int shape_corner_c44_bg = 0x7f070d51;

  public static final int shape_corner_c71_bg = 0x7f070d52;

  public static final int shape_corner_c81_bg = 0x7f070d55;

  public static final int shape_corner_white_bg = 0x7f070d56;

  public static final int shape_corners_edittext_1dp_normal = 0x7f070d57;

  public static final int shape_input = 0x7f070d68;

  public static final int shise = 0x7f070d83;

  public static final int smart_btn_failed = 0x7f070d8b;

  public static final int smart_btn_success = 0x7f070d8d;

  public static final int soft = 0x7f070ddb;

  public static final int sound_effect_icon = 0x7f070de0;

  public static final int splash = 0x7f070de1;

  public static final int sticker_item_text_flag = 0x7f070de5;

  public static final int suda = 0x7f070dea;

  /**
   * The switch names are not evenly spaced. switch_off is 0x7f070df0 and switch_off_disable is
   * 0x7f070df1, but switch_on is 0x7f070df3, two past that, and switch_on_disable is 0x7f070df4.
   * Deriving the on IDs from the off IDs with a fixed offset of 2 holds for this group only as the
   * values stand.
   */
  public static final int switch_off = 0x7f070df0;

  public static final int switch_off_disable = 0x7f070df1;

  public static final int switch_on = 0x7f070df3;

  public static final int switch_on_disable = 0x7f070df4;

  public static final int template_ic_back_n = 0x7f070e08;

  public static final int template_ic_play = 0x7f070e09;

  public static final int test_custom_background = 0x7f070e0a;

  public static final int text_anim_item_bg_selected = 0x7f070e0b;

  public static final int text_anim_item_color_selector = 0x7f070e0c;

  public static final int text_color_bg = 0x7f070e0d;

  public static final int text_ic_close = 0x7f070e0f;

  public static final int text_ic_copy = 0x7f070e10;

  public static final int text_ic_edit = 0x7f070e11;

  public static final int text_ic_edit_n = 0x7f070e12;

  public static final int text_ic_edit_p = 0x7f070e13;

  public static final int text_ic_rorate = 0x7f070e14;

  public static final int text_indicator = 0x7f070e15;

  public static final int timezone_search_bg = 0x7f070e16;

  public static final int tooltip_frame_dark = 0x7f070e19;

  public static final int tooltip_frame_light = 0x7f070e1a;

  public static final int transition_ic_none = 0x7f070e1f;

  public static final int transition_ic_using = 0x7f070e20;

  public static final int transparent_divider = 0x7f070e22;

  public static final int transparent_holder = 0x7f070e23;

  public static final int transparent_image = 0x7f070e24;

  public static final int tuise = 0x7f070e5a;

  public static final int video = 0x7f070ead;

  public static final int video_edit_icon_download = 0x7f070ee8;

  public static final int video_edit_icon_download_d = 0x7f070ee9;

  public static final int videoinquiry_calendar_close = 0x7f070f80;

  public static final int viedo_pic_db60_wake = 0x7f070f81;

  public static final int voice_change_talk_bg = 0x7f070f88;

  /**
   * The seven vpi__ names take 0x7f070f89 to 0x7f070f8f without a break (0xf8f - 0xf89 = 6, plus
   * one). The double underscore is part of each identifier and must be typed exactly.
   */
  public static final int vpi__tab_indicator = 0x7f070f89;

  public static final int vpi__tab_selected_focused_holo = 0x7f070f8a;

  public static final int vpi__tab_selected_holo = 0x7f070f8b;

  public static final int vpi__tab_selected_pressed_holo = 0x7f070f8c;

  public static final int vpi__tab_unselected_focused_holo = 0x7f070f8d;

  public static final int vpi__tab_unselected_holo = 0x7f070f8e;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f070f8f;

  public static final int wait_refresh = 0x7f070f99;

  public static final int webview_dialog_bg = 0x7f070f9c;

  public static final int wenrou = 0x7f070f9e;

  public static final int wheel_picker_selected_item_bg = 0x7f070fa0;

  public static final int white_nocolor = 0x7f070fa3;

  public static final int wuyu = 0x7f070fb2;

  public static final int xiyang = 0x7f070fb3;

  public static final int xiyatu = 0x7f070fb4;

  public static final int yangqi = 0x7f070fb5;

  public static final int yese = 0x7f070fb6;

  public static final int yinhua = 0x7f070fb7;

  public static final int zhengchang = 0x7f070fb8;

  /**
   * Last and largest value in the class: low part 0x0fb9 = 4025, decimal 2131165184 + 4025 =
   * 2131169209. Every other field here is smaller and still carries the 0x7f07 upper half.
   */
  public static final int ziran2 = 0x7f070fb9;

  /**
   * The only constructor is private and empty, and the class is final. Together these mean no
   * instance can be created from outside and no subclass can be declared, so the constants are
   * read only through the class name.
   */
  private R$drawable() {}
}
