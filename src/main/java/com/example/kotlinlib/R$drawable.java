/*
 * Holds a fixed table of named int constants, and nothing else. Every value has the same high
 * sixteen bits, 0x7f08, and differs from the others only in its low sixteen bits. The class has no
 * behaviour: it is final, and its only constructor is private and is never called, so callers
 * reach the values only as static fields, such as R$drawable.close. Each field is static final and
 * initialised with a literal, so javac copies its value into every class that reads it; a changed
 * number here reaches those callers only when they are recompiled. Names run in alphabetical
 * order, and the values rise strictly with that order, so no two constants share a value.
 */
package com.example.kotlinlib;

/**
 * Being final with a single private constructor, this class can be neither subclassed nor
 * instantiated from outside. It keeps no instance state and has no methods; all 439 members are
 * public static final int fields, read directly by name.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class. Its low half is 0x0013, which is 19 in decimal, so
   * the values start a little above 0x7f080000 and not at it. As a full int it is 0x7f080000
   * (2131230720) plus 19, which gives 2131230739. Every constant declared after this one is
   * larger.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080013;

  /**
   * From here up to abc_spinner_textfield_background_material, the low halves go up by exactly one
   * at each step, from 0x0014 through 0x0051. That makes this opening stretch one unbroken run of
   * 63 consecutive values: 0x51 minus 0x13 is 62, plus one because both ends are included.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080014;

  public static final int abc_btn_borderless_material = 0x7f080015;

  public static final int abc_btn_check_material = 0x7f080016;

  public static final int abc_btn_check_material_anim = 0x7f080017;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080018;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080019;

  public static final int abc_btn_colored_material = 0x7f08001a;

  public static final int abc_btn_default_mtrl_shape = 0x7f08001b;

  public static final int abc_btn_radio_material = 0x7f08001c;

  public static final int abc_btn_radio_material_anim = 0x7f08001d;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001e;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001f;

  /**
   * The digits at the end of a name do not show up in its value. This constant and the next one
   * end in 00001 and 00012, yet their values are only one apart, 0x0020 and 0x0021, in step with
   * their alphabetical position.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080020;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080021;

  public static final int abc_cab_background_internal_bg = 0x7f080022;

  public static final int abc_cab_background_top_material = 0x7f080023;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080024;

  public static final int abc_control_background_material = 0x7f080025;

  public static final int abc_dialog_material_background = 0x7f080026;

  public static final int abc_edit_text_material = 0x7f080027;

  public static final int abc_ic_ab_back_material = 0x7f080028;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080029;

  public static final int abc_ic_clear_material = 0x7f08002a;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002b;

  public static final int abc_ic_go_search_api_material = 0x7f08002c;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002d;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002e;

  public static final int abc_ic_menu_overflow_material = 0x7f08002f;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080030;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080031;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080032;

  public static final int abc_ic_search_api_material = 0x7f080033;

  public static final int abc_ic_voice_search_api_material = 0x7f080034;

  public static final int abc_item_background_holo_dark = 0x7f080035;

  public static final int abc_item_background_holo_light = 0x7f080036;

  public static final int abc_list_divider_material = 0x7f080037;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080038;

  public static final int abc_list_focused_holo = 0x7f080039;

  public static final int abc_list_longpressed_holo = 0x7f08003a;

  public static final int abc_list_pressed_holo_dark = 0x7f08003b;

  public static final int abc_list_pressed_holo_light = 0x7f08003c;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080040;

  public static final int abc_list_selector_holo_dark = 0x7f080041;

  public static final int abc_list_selector_holo_light = 0x7f080042;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;

  public static final int abc_popup_background_mtrl_mult = 0x7f080044;

  public static final int abc_ratingbar_indicator_material = 0x7f080045;

  public static final int abc_ratingbar_material = 0x7f080046;

  public static final int abc_ratingbar_small_material = 0x7f080047;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;

  public static final int abc_seekbar_thumb_material = 0x7f08004d;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004e;

  public static final int abc_seekbar_track_material = 0x7f08004f;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;

  public static final int abc_spinner_textfield_background_material = 0x7f080051;

  /**
   * The consecutive run stops here. The previous constant ends in 0x0051 and this one in 0x0054,
   * so no name in this class holds 0x7f080052 or 0x7f080053. Always refer to a constant by its own
   * name; adding an offset to a neighbour's value can land on a number that matches no field at
   * all.
   */
  public static final int abc_switch_thumb_material = 0x7f080054;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080055;

  public static final int abc_tab_indicator_material = 0x7f080056;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080057;

  public static final int abc_text_cursor_material = 0x7f080058;

  /**
   * This is another skip, from 0x0058 on the previous constant to 0x005c here. No field in this
   * class has a value from 0x7f080059 through 0x7f08005b.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005c;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005d;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005e;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005f;

  public static final int abc_textfield_search_material = 0x7f080060;

  public static final int abc_vector_test = 0x7f080061;

  /**
   * From here the steps between neighbours get wider. This value ends in 0x0063, and the next two
   * end in 0x009a and 0x00cf, steps of 55 and 52. The step after those, to 0x0125, is 86.
   */
  public static final int above_shadow = 0x7f080063;

  public static final int adddevice_icon_falshlight_h = 0x7f08009a;

  public static final int adddevice_icon_falshlight_n = 0x7f08009b;

  public static final int adddevice_qrcode_scanline = 0x7f0800cf;

  /**
   * This name and avd_show_password look like a pair, but their values are two apart, 0x0125 and
   * 0x0127. Names that read as opposites are not guaranteed adjacent values, so code that switches
   * between the two has to name both of them.
   */
  public static final int avd_hide_password = 0x7f080125;

  public static final int avd_show_password = 0x7f080127;

  public static final int below_shadow = 0x7f08012d;

  public static final int bg_banner_default = 0x7f08012e;

  public static final int bg_code_pic = 0x7f080133;

  public static final int bg_flicker_progress = 0x7f080145;

  public static final int bg_line_shape = 0x7f08014e;

  public static final int bg_progress = 0x7f080152;

  public static final int bottom_menu_bg_blue = 0x7f080195;

  public static final int bottom_menu_bg_red = 0x7f080196;

  public static final int bottom_menu_bg_white = 0x7f080197;

  /**
   * These two names share a prefix, and here their values are also consecutive, 0x0198 and 0x0199.
   * That is true of this pair only; matching prefixes elsewhere in the class come with gaps.
   */
  public static final int brvah_sample_footer_loading = 0x7f080198;

  public static final int brvah_sample_footer_loading_progress = 0x7f080199;

  public static final int btn_checkbox_checked_mtrl = 0x7f0801a5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801a6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801a7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a8;

  public static final int btn_gray = 0x7f0801aa;

  public static final int btn_radio_off_mtrl = 0x7f0801ab;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ac;

  public static final int btn_radio_on_mtrl = 0x7f0801ad;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801ae;

  public static final int cal_btn_left = 0x7f0801b8;

  public static final int cal_btn_left_enable = 0x7f0801b9;

  public static final int cal_btn_left_selector = 0x7f0801bd;

  public static final int cal_btn_right = 0x7f0801be;

  public static final int cal_btn_right_enable = 0x7f0801bf;

  public static final int cal_btn_right_selector = 0x7f0801c3;

  public static final int calendarview_day_with_record_bg = 0x7f0801c5;

  public static final int check_box = 0x7f0801d6;

  /**
   * The class's values can be split with plain masks. For this one, 0x7f0801eb & 0xffff gives
   * 0x01eb, which is 491, and 0x7f0801eb >>> 16 gives 0x7f08. The shift gives 0x7f08 for every
   * field in the class, so only the mask result tells them apart.
   */
  public static final int close = 0x7f0801eb;

  public static final int color_cursor = 0x7f0801f1;

  public static final int color_progressbar = 0x7f0801f2;

  public static final int common_border_bg_normal = 0x7f080213;

  public static final int common_bottom_cancel = 0x7f080214;

  public static final int common_btn_c10_bg = 0x7f080218;

  public static final int common_checkbox_small_checked = 0x7f080232;

  public static final int common_checkbox_small_default = 0x7f080233;

  public static final int common_corner_10_solid_c43 = 0x7f080235;

  public static final int common_dialog_big_bg = 0x7f080253;

  public static final int common_dialog_btn_bg = 0x7f080254;

  public static final int common_edit_text_cursor_bg = 0x7f08025d;

  public static final int common_failhrlp_default = 0x7f080260;

  public static final int common_full_open_on_phone = 0x7f080261;

  /**
   * This starts a run of eighteen constants whose low halves are consecutive, 0x0262 through
   * 0x0273. The count comes from 0x273 minus 0x262, which is 17, plus one because both ends are
   * included.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080262;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080263;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080264;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080265;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080266;

  public static final int common_google_signin_btn_icon_light = 0x7f080267;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080268;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080269;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08026a;

  public static final int common_google_signin_btn_text_dark = 0x7f08026b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08026c;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08026d;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08026e;

  public static final int common_google_signin_btn_text_disabled = 0x7f08026f;

  public static final int common_google_signin_btn_text_light = 0x7f080270;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080271;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080272;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080273;

  public static final int common_icon_backhome = 0x7f080282;

  public static final int common_icon_checkbox_n = 0x7f080285;

  public static final int common_icon_checkbox_p = 0x7f080286;

  public static final int common_icon_cut = 0x7f080287;

  public static final int common_icon_cut_d = 0x7f080288;

  public static final int common_icon_delete = 0x7f08028c;

  /**
   * Each field is a constant expression of type int, and no two fields share a value. Any mix of
   * them can therefore be used as case labels in one switch without a duplicate-label compile
   * error.
   */
  public static final int common_icon_delete2 = 0x7f08028d;

  public static final int common_icon_delete_d = 0x7f08028e;

  public static final int common_icon_download = 0x7f080292;

  public static final int common_icon_download2 = 0x7f080293;

  /**
   * The names in this group carry suffixes such as _d, _n and _p. Those suffixes have no effect on
   * the numbers, which simply keep rising in alphabetical order from 0x0298 to 0x02a4 with no
   * gaps.
   */
  public static final int common_icon_nav_add = 0x7f080298;

  public static final int common_icon_nav_back = 0x7f080299;

  public static final int common_icon_nav_back2 = 0x7f08029a;

  public static final int common_icon_nav_cancel = 0x7f08029b;

  public static final int common_icon_nav_edit = 0x7f08029c;

  public static final int common_icon_nav_edit_d = 0x7f08029d;

  public static final int common_icon_nav_more = 0x7f08029e;

  public static final int common_icon_nav_quit_d = 0x7f08029f;

  public static final int common_icon_nav_quit_n = 0x7f0802a0;

  public static final int common_icon_nav_save_d = 0x7f0802a1;

  public static final int common_icon_nav_save_n = 0x7f0802a2;

  public static final int common_icon_nav_selec_p = 0x7f0802a3;

  public static final int common_icon_nav_select_n = 0x7f0802a4;

  public static final int common_icon_nextarrow = 0x7f0802a6;

  public static final int common_icon_ok = 0x7f0802a7;

  public static final int common_icon_openletter = 0x7f0802a8;

  public static final int common_icon_renamed2 = 0x7f0802aa;

  public static final int common_icon_success_popup = 0x7f0802ad;

  public static final int common_icon_trash = 0x7f0802ae;

  public static final int common_image_nav_back = 0x7f0802b3;

  public static final int common_image_nav_back_white = 0x7f0802b4;

  public static final int common_image_nav_cancel = 0x7f0802b5;

  public static final int common_image_nav_edit_disable = 0x7f0802b6;

  public static final int common_image_nav_moreinfo = 0x7f0802b7;

  public static final int common_image_nav_refresh = 0x7f0802b8;

  public static final int common_image_nav_save = 0x7f0802b9;

  public static final int common_image_nav_save_disable = 0x7f0802ba;

  public static final int common_image_nav_settings = 0x7f0802bb;

  public static final int common_image_nav_settings_disable = 0x7f0802bc;

  public static final int common_image_nav_settings_white = 0x7f0802bd;

  public static final int common_image_nav_share = 0x7f0802be;

  public static final int common_list_divider = 0x7f0802d1;

  public static final int common_listicon_s_edit = 0x7f0802dd;

  public static final int common_loading_gray_small = 0x7f0802e0;

  public static final int common_nav_doubt = 0x7f0802f7;

  public static final int common_netsetting_power = 0x7f080329;

  public static final int common_newmessage = 0x7f08032a;

  public static final int common_nullpic_faule = 0x7f08032b;

  public static final int common_nullpic_nobusiness = 0x7f08032c;

  public static final int common_nullpic_nodevice = 0x7f08032d;

  public static final int common_nullpic_nofiles = 0x7f08032e;

  public static final int common_nullpic_nomessage = 0x7f08032f;

  public static final int common_nullpic_nonetwork = 0x7f080330;

  public static final int common_nullpic_nopartner = 0x7f080331;

  public static final int common_nullpic_nosdcard = 0x7f080332;

  public static final int common_nullpic_novideo = 0x7f080333;

  public static final int common_pic_nointernet = 0x7f080337;

  public static final int common_pop_bg = 0x7f08033f;

  /**
   * Compare this constant with mobile_common_progress_loading_img, which is declared much further
   * down with a value ending in 0x0974. The two names end the same way but have different values,
   * so similar-looking names must not be swapped for each other.
   */
  public static final int common_progress_loading_img = 0x7f080342;

  /**
   * The three numbered constants and the gif variant after them form four consecutive values,
   * 0x034c through 0x034f. Here the numbered suffix 1, 2, 3 does match the order of the low
   * halves.
   */
  public static final int common_sleep_1 = 0x7f08034c;

  public static final int common_sleep_2 = 0x7f08034d;

  public static final int common_sleep_3 = 0x7f08034e;

  public static final int common_sleep_gif = 0x7f08034f;

  public static final int common_switch_btn_selector = 0x7f080358;

  public static final int common_switch_checkbox_btn_selector = 0x7f080359;

  public static final int common_title_back = 0x7f08035d;

  public static final int common_title_cancel = 0x7f08035e;

  public static final int common_title_delete_selector = 0x7f080360;

  public static final int common_title_save_selector = 0x7f080361;

  public static final int common_white_background_btn = 0x7f080364;

  public static final int default_cover_small = 0x7f080383;

  public static final int default_ptr_flip = 0x7f080386;

  public static final int default_ptr_rotate = 0x7f080387;

  public static final int design_fab_background = 0x7f08038e;

  public static final int design_ic_visibility = 0x7f08038f;

  public static final int design_ic_visibility_off = 0x7f080390;

  public static final int design_password_eye = 0x7f080391;

  public static final int design_snackbar_background = 0x7f080392;

  public static final int device_add_pop_bg = 0x7f080394;

  public static final int device_bg_backhome1 = 0x7f08039c;

  public static final int device_manager_icon_nextarrow = 0x7f0803c5;

  public static final int devicemanage_icon_search = 0x7f0803f8;

  public static final int devicemodule_icon_wifiexplain = 0x7f0803fd;

  public static final int dialog_title = 0x7f080401;

  public static final int dialog_top = 0x7f080402;

  public static final int doorbell_videocall_btn_voiceintercom_dianzi = 0x7f08040f;

  public static final int doorbell_videocall_btn_voiceintercom_uncle = 0x7f080410;

  public static final int doorbell_videocall_btn_voiceintercom_yuansheng = 0x7f080411;

  /**
   * This is followed by one of the larger jumps in the class. The next constant, flicker, ends in
   * 0x04dd, so the step is 0x4dd minus 0x412, which is 0xcb or 203. No field here has a value in
   * between.
   */
  public static final int down = 0x7f080412;

  public static final int flicker = 0x7f0804dd;

  public static final int googleg_disabled_color_18 = 0x7f0804ef;

  public static final int googleg_standard_color_18 = 0x7f0804f0;

  public static final int home_adv_del = 0x7f08050a;

  public static final int home_icon_scancode = 0x7f080589;

  public static final int ic_app_update = 0x7f080603;

  public static final int ic_arrow_right = 0x7f080605;

  public static final int ic_bank_select_gou = 0x7f080609;

  public static final int ic_close_web = 0x7f080627;

  public static final int ic_code_refresh = 0x7f080628;

  public static final int ic_data_error = 0x7f080640;

  public static final int ic_default = 0x7f080641;

  public static final int ic_default_avatar = 0x7f080642;

  public static final int ic_delete = 0x7f080643;

  public static final int ic_label_arrow = 0x7f08066c;

  public static final int ic_lc_logo = 0x7f08066f;

  public static final int ic_mtrl_checked_circle = 0x7f080670;

  public static final int ic_mtrl_chip_checked_black = 0x7f080671;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080672;

  public static final int ic_mtrl_chip_close_circle = 0x7f080673;

  public static final int ic_no_datas = 0x7f080677;

  public static final int ic_no_enterprise = 0x7f080678;

  public static final int ic_password_clear = 0x7f08067d;

  public static final int ic_password_invisible = 0x7f08067e;

  public static final int ic_password_visible = 0x7f08067f;

  public static final int ic_red_point = 0x7f080687;

  public static final int ic_red_point_pic = 0x7f080688;

  public static final int ic_splash_copyright = 0x7f080693;

  public static final int ic_splash_hint = 0x7f080694;

  public static final int ic_switch_off = 0x7f08069a;

  public static final int ic_switch_on = 0x7f08069b;

  /**
   * This field name is only a single word, yet it obeys the same ordering rule as the rest: 0x06c0
   * is greater than the 0x069b before it and less than the 0x06c4 after it.
   */
  public static final int icon = 0x7f0806c0;

  public static final int icon_login_account = 0x7f0806c4;

  public static final int icon_start_recording = 0x7f0806c8;

  public static final int indicator_arrow = 0x7f0806da;

  public static final int indicator_bg_bottom = 0x7f0806db;

  public static final int indicator_bg_top = 0x7f0806dc;

  public static final int item_selector = 0x7f080742;

  public static final int item_selector_white_bg = 0x7f080743;

  public static final int label_selector = 0x7f080753;

  public static final int lc_loading_orange = 0x7f080758;

  public static final int lc_progress_style = 0x7f080776;

  public static final int lc_standard_big_btn_disabled_bg = 0x7f080777;

  public static final int lc_standard_big_btn_normal_bg = 0x7f080778;

  public static final int lc_standard_big_btn_pressed_bg = 0x7f080779;

  public static final int lc_standard_big_btn_selector = 0x7f08077a;

  public static final int lc_standard_next_btn_normal_bg = 0x7f08077b;

  public static final int lc_standard_next_btn_pressed_bg = 0x7f08077c;

  public static final int lc_standard_sub_btn_disabled_bg = 0x7f08077d;

  public static final int lc_standard_sub_btn_normal_bg = 0x7f08077e;

  public static final int lc_standard_sub_btn_pressed_bg = 0x7f08077f;

  public static final int lc_standard_sub_btn_selector = 0x7f080780;

  public static final int livepreview_icon_pop_del = 0x7f0807c5;

  public static final int livepreview_voiceintercon_electronic = 0x7f0807cc;

  public static final int livepreview_voiceintercon_original = 0x7f0807cd;

  public static final int livepreview_voiceintercon_uncle = 0x7f0807ce;

  public static final int livevideo_icon_vc_talk_electronic = 0x7f0807d5;

  public static final int livevideo_icon_vc_talk_electronic_select = 0x7f0807d6;

  public static final int livevideo_icon_vc_talk_original = 0x7f0807d7;

  public static final int livevideo_icon_vc_talk_original_select = 0x7f0807d8;

  public static final int livevideo_icon_vc_talk_uncle = 0x7f0807d9;

  public static final int livevideo_icon_vc_talk_uncle_select = 0x7f0807da;

  public static final int login_btn_input_close = 0x7f0807e5;

  public static final int login_btn_input_del = 0x7f0807e6;

  public static final int login_btn_input_open = 0x7f0807e7;

  public static final int logo_splash = 0x7f0807ef;

  /**
   * The step from the previous constant, 0x07ef, up to this one, 0x0903, is 0x114, which is 276.
   * It is the second widest gap between neighbours in the class.
   */
  public static final int mi_logo_close = 0x7f080903;

  public static final int mi_logo_half = 0x7f080904;

  public static final int mi_logo_open = 0x7f080905;

  public static final int mobile_common_about_feedback_edit_bg_normal = 0x7f080935;

  public static final int mobile_common_bg_commit_button = 0x7f08093a;

  public static final int mobile_common_bg_commit_button_press = 0x7f08093b;

  public static final int mobile_common_bg_commit_button_selector = 0x7f08093c;

  public static final int mobile_common_bg_common_next_btn = 0x7f08093d;

  public static final int mobile_common_bg_common_next_btn_press = 0x7f08093e;

  public static final int mobile_common_bg_common_next_btn_selector = 0x7f08093f;

  public static final int mobile_common_btn_bg_shape_gray = 0x7f080941;

  public static final int mobile_common_btn_bg_shape_gray_100 = 0x7f080942;

  public static final int mobile_common_check_box_selector = 0x7f080943;

  public static final int mobile_common_checkbox_selector = 0x7f080944;

  public static final int mobile_common_checkbox_selector1 = 0x7f080945;

  public static final int mobile_common_choose = 0x7f080946;

  public static final int mobile_common_circle_black_bg = 0x7f080947;

  public static final int mobile_common_circle_solid = 0x7f080948;

  /**
   * The low halves skip from 0x0949 here to 0x094c on the next constant, and they skip again after
   * it. This group has gaps even though the names look close together.
   */
  public static final int mobile_common_common_loading = 0x7f080949;

  public static final int mobile_common_common_pic_fail = 0x7f08094c;

  public static final int mobile_common_common_pic_nodevice = 0x7f08094e;

  public static final int mobile_common_common_pic_nofriends = 0x7f080950;

  public static final int mobile_common_common_pic_nointernet = 0x7f080951;

  public static final int mobile_common_common_pic_nolinkage = 0x7f080952;

  public static final int mobile_common_common_pic_nomessage = 0x7f080955;

  public static final int mobile_common_common_pic_norecord = 0x7f080957;

  public static final int mobile_common_common_pic_norelation = 0x7f080958;

  public static final int mobile_common_common_pic_nosdcard = 0x7f080959;

  public static final int mobile_common_common_pic_novideotape = 0x7f08095a;

  public static final int mobile_common_corner_white_30 = 0x7f08095c;

  public static final int mobile_common_defaultpage_norecord = 0x7f08095e;

  public static final int mobile_common_dialog_grid_bg_selector = 0x7f080960;

  public static final int mobile_common_divider = 0x7f080961;

  public static final int mobile_common_home_bottom_btn = 0x7f080963;

  public static final int mobile_common_icon_close = 0x7f080964;

  public static final int mobile_common_icon_deleteinput = 0x7f080965;

  public static final int mobile_common_icon_nextarrow = 0x7f080966;

  public static final int mobile_common_img_changed_shape = 0x7f080967;

  public static final int mobile_common_leba_bg_single_selected = 0x7f080968;

  public static final int mobile_common_leba_bg_single_unselected = 0x7f080969;

  public static final int mobile_common_loading_gray_style = 0x7f08096a;

  public static final int mobile_common_my_menu_selector_bg = 0x7f08096c;

  public static final int mobile_common_next_btn_selector = 0x7f08096d;

  /**
   * This value ends in 0x0974, while common_progress_loading_img ends in 0x0342. Two names that
   * differ only in a prefix still get entirely separate values, so picking the wrong one gives a
   * different but still valid-looking int.
   */
  public static final int mobile_common_progress_loading_img = 0x7f080974;

  public static final int mobile_common_progress_style = 0x7f080975;

  public static final int mobile_common_progressbar_bg = 0x7f080976;

  public static final int mobile_common_radius_10dp_c10_c53_w2_bg = 0x7f080977;

  public static final int mobile_common_radius_4dp_c43_c53_bg = 0x7f08097b;

  public static final int mobile_common_radius_5dp_white_bg = 0x7f08097d;

  public static final int mobile_common_radius_7dp_c10_bg = 0x7f08097e;

  public static final int mobile_common_radius_7dp_white_bg = 0x7f080980;

  public static final int mobile_common_shape_circle_dialog_bg = 0x7f080983;

  public static final int mobile_common_shape_round_bg = 0x7f080986;

  public static final int mobile_common_share_selector = 0x7f080987;

  public static final int mobile_common_title_back = 0x7f080988;

  public static final int mobile_common_unchoose = 0x7f08098c;

  public static final int mobile_common_upload_progress_style = 0x7f08098d;

  public static final int mobile_common_wheel_picker_bg = 0x7f08098e;

  public static final int mtrl_dialog_background = 0x7f0809cd;

  public static final int mtrl_dropdown_arrow = 0x7f0809ce;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0809cf;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0809d0;

  public static final int mtrl_ic_cancel = 0x7f0809d1;

  public static final int mtrl_ic_error = 0x7f0809d2;

  public static final int mtrl_popupmenu_background = 0x7f0809d4;

  public static final int mtrl_popupmenu_background_dark = 0x7f0809d5;

  public static final int mtrl_tabs_default_indicator = 0x7f0809d6;

  public static final int navbar_icon_close = 0x7f0809e4;

  public static final int navbar_icon_share = 0x7f0809e5;

  public static final int navigation_empty_icon = 0x7f0809e6;

  public static final int notification_action_background = 0x7f0809eb;

  public static final int notification_bg = 0x7f0809ec;

  public static final int notification_bg_low = 0x7f0809ed;

  public static final int notification_bg_low_normal = 0x7f0809ee;

  public static final int notification_bg_low_pressed = 0x7f0809ef;

  public static final int notification_bg_normal = 0x7f0809f0;

  public static final int notification_bg_normal_pressed = 0x7f0809f1;

  public static final int notification_icon_background = 0x7f0809f2;

  public static final int notification_template_icon_bg = 0x7f0809f3;

  public static final int notification_template_icon_low_bg = 0x7f0809f4;

  public static final int notification_tile_bg = 0x7f0809f5;

  public static final int notify_panel_notification_icon_bg = 0x7f0809f6;

  /**
   * A class compiled against this one has its own copy of 0x7f080a04, which is 2131233284 in
   * decimal. Reflection on this class, such as getField("ok").getInt(null), returns whatever value
   * this class now holds, so an outdated caller can see two different numbers for one name.
   */
  public static final int ok = 0x7f080a04;

  public static final int play_module_cloud_btn_close = 0x7f080a57;

  public static final int play_module_cut_download_selector = 0x7f080a97;

  public static final int play_module_cut_local_selector = 0x7f080a98;

  /**
   * The step from play_module_cut_local_selector, 0x0a98, to this constant, 0x0bc1, is 0x129, or
   * 297. Checked across all neighbouring pairs, this is the widest gap in the class.
   */
  public static final int play_module_video_icon_trash_step1 = 0x7f080bc1;

  public static final int play_module_video_icon_trash_step2 = 0x7f080bc2;

  public static final int play_module_video_icon_trash_step_selector = 0x7f080bc3;

  public static final int playback_containor_bg = 0x7f080c0a;

  public static final int playback_module_message_btn_choose = 0x7f080c12;

  public static final int point_red = 0x7f080c25;

  public static final int point_white = 0x7f080c26;

  public static final int popup_common_icon_checkbox = 0x7f080c27;

  public static final int popup_common_icon_checkbox_seleted = 0x7f080c28;

  public static final int progress_hint_bg = 0x7f080c2f;

  public static final int progress_style = 0x7f080c30;

  public static final int projection_homeiicon = 0x7f080c32;

  public static final int projection_homeiicon_chime = 0x7f080c33;

  public static final int projection_homeiicon_gateway = 0x7f080c34;

  public static final int projection_homeiicon_hub = 0x7f080c35;

  public static final int projection_homeiicon_nvr = 0x7f080c36;

  public static final int projection_homeiicon_peij = 0x7f080c37;

  public static final int pull_refresh_animlist = 0x7f080c42;

  public static final int pull_to_refresh_arrow = 0x7f080c43;

  public static final int rectangle = 0x7f080c4d;

  public static final int rectangle_dialog = 0x7f080c4e;

  public static final int search = 0x7f080ccf;

  public static final int selector_common_title_save = 0x7f080cdc;

  public static final int selector_common_title_setting = 0x7f080cdd;

  public static final int selector_orange_textview = 0x7f080ce5;

  public static final int selector_pickerview_btn = 0x7f080ce7;

  public static final int setting_icon_check = 0x7f080d1d;

  public static final int shadow_bottom = 0x7f080d3b;

  public static final int shadow_left = 0x7f080d3c;

  public static final int shadow_right = 0x7f080d3d;

  public static final int shap_round_rectangle_loading_bg = 0x7f080d3e;

  public static final int shape_corners_edittext_1dp_normal = 0x7f080d57;

  public static final int shape_input = 0x7f080d68;

  public static final int splash = 0x7f080de1;

  /**
   * These four switch constants are not all consecutive. They run 0x0df0 and 0x0df1, then skip
   * 0x0df2, and go on with 0x0df3 and 0x0df4. The names ending in _disable sit right after their
   * plain forms in value.
   */
  public static final int switch_off = 0x7f080df0;

  public static final int switch_off_disable = 0x7f080df1;

  public static final int switch_on = 0x7f080df3;

  public static final int switch_on_disable = 0x7f080df4;

  public static final int test_custom_background = 0x7f080e0a;

  public static final int tooltip_frame_dark = 0x7f080e19;

  public static final int tooltip_frame_light = 0x7f080e1a;

  public static final int transparent_divider = 0x7f080e22;

  public static final int user_module_bg_commit_button = 0x7f080e72;

  public static final int user_module_selector_valid_code_text_color = 0x7f080e9b;

  public static final int video_calendar_btn_xiala = 0x7f080ee6;

  public static final int video_edit_icon_download = 0x7f080ee8;

  public static final int video_edit_icon_download_d = 0x7f080ee9;

  public static final int videoinquiry_calendar_close = 0x7f080f80;

  /**
   * From this constant to the end of the vpi__ group there are eight consecutive values, 0x0f88
   * through 0x0f8f. 0xf8f minus 0xf88 is 7, plus one for the included end.
   */
  public static final int voice_change_talk_bg = 0x7f080f88;

  public static final int vpi__tab_indicator = 0x7f080f89;

  public static final int vpi__tab_selected_focused_holo = 0x7f080f8a;

  public static final int vpi__tab_selected_holo = 0x7f080f8b;

  public static final int vpi__tab_selected_pressed_holo = 0x7f080f8c;

  public static final int vpi__tab_unselected_focused_holo = 0x7f080f8d;

  public static final int vpi__tab_unselected_holo = 0x7f080f8e;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f080f8f;

  public static final int wait_refresh = 0x7f080f99;

  /**
   * This is the largest value in the class, 0x7f080fa3, which is 2131230720 plus 4003, or
   * 2131234723. All values lie between this one and 0x7f080013, both well below 2^31, so every
   * constant is a positive int and never has its sign bit set. Sorting the values as signed or as
   * unsigned ints gives the same declaration order.
   */
  public static final int white_nocolor = 0x7f080fa3;

  /**
   * This is the class's only constructor. It is private and nothing in the class calls it, so no
   * instance is ever made; the fields are reached through the class itself.
   */
  private R$drawable() {}
}
