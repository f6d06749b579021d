/*
 * Holds a read-only table that maps names to int identifiers, for other code to read as
 * R$drawable.name. The class has no methods and no mutable state. Each value shares the high half
 * 0x7f08, and only the low 16 bits differ. Sorted by name in ASCII order, the values rise
 * strictly, from 0x7f080013 to 0x7f080fa3. Most fields are set where they are declared. Four are
 * set in the static block at the end, so reading them first runs this class's initialization.
 */
package com.mm.snap_record;

/**
 * The dollar sign is part of this top-level class name, so callers must write R$drawable in full.
 * Being final with a private constructor, the class can neither be subclassed nor instantiated. It
 * is only a holder for static ints.
 */
public final class R$drawable {
  /**
   * Each field from here to the end of the initialized block is a constant variable: a static
   * final primitive with a constant initializer. Java therefore copies its value into every class
   * that reads it when that class is compiled. If a number here changes, already compiled readers
   * keep the old number until they are rebuilt too. Because they are compile-time constants, these
   * fields may appear as switch case labels and in annotation values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080013;

  /**
   * The values follow the names. Here abc_ab_share_pack_mtrl_alpha is 0x7f080013 and the next name
   * in ASCII order gets 0x7f080014. That order holds for every field in the file once the four
   * statically assigned ones are merged in, so a new entry's value should slot between its
   * alphabetical neighbours to keep the table readable.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080014;

  public static final int abc_btn_borderless_material = 0x7f080015;

  public static final int abc_btn_check_material = 0x7f080016;

  public static final int abc_btn_check_material_anim = 0x7f080017;

  /**
   * Some names differ only in a numeric suffix, such as _000 and _015. They are still separate,
   * unrelated ints: 0x7f080018 and 0x7f080019 differ by one. No code here relates the suffix to
   * the value, so nothing can compute one from the other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080018;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080019;

  public static final int abc_btn_colored_material = 0x7f08001a;

  public static final int abc_btn_default_mtrl_shape = 0x7f08001b;

  public static final int abc_btn_radio_material = 0x7f08001c;

  public static final int abc_btn_radio_material_anim = 0x7f08001d;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001e;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001f;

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

  public static final int abc_star_black_48dp = 0x7f080052;

  public static final int abc_star_half_black_48dp = 0x7f080053;

  public static final int abc_switch_thumb_material = 0x7f080054;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080055;

  public static final int abc_tab_indicator_material = 0x7f080056;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080057;

  public static final int abc_text_cursor_material = 0x7f080058;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080059;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08005a;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08005b;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005c;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005d;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005e;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005f;

  public static final int abc_textfield_search_material = 0x7f080060;

  /**
   * The abc_ run is unbroken. It starts at 0x7f080013 and ends here at 0x7f080061, a difference of
   * 0x4e, or 78, which gives 79 consecutive values with no gap between them.
   */
  public static final int abc_vector_test = 0x7f080061;

  /**
   * Here the numbering skips a value. abc_vector_test is 0x7f080061 and above_shadow is
   * 0x7f080063, so no field in this class holds 0x7f080062. Gaps like this recur throughout the
   * table. A missing number means only that this class names nothing for it.
   */
  public static final int above_shadow = 0x7f080063;

  /**
   * Two runs meet here. above_shadow is 0x7f080063 and adddevice_btn_choose is 0x7f080086, a jump
   * of 0x23. Values stay unique because they only ever rise in name order, so a copied line with
   * an unchanged value would make two names indistinguishable to code that compares ids.
   */
  public static final int adddevice_btn_choose = 0x7f080086;

  public static final int adddevice_btn_choose_bg = 0x7f080087;

  public static final int adddevice_icon_falshlight_h = 0x7f08009a;

  public static final int adddevice_icon_falshlight_n = 0x7f08009b;

  public static final int adddevice_qrcode_scanline = 0x7f0800cf;

  public static final int avator_pic_nor = 0x7f080124;

  public static final int avd_hide_password = 0x7f080125;

  /**
   * avd_hide_password is 0x7f080125 and avd_show_password is 0x7f080127. Even names that read as a
   * pair need not get neighbouring values, so code must use the named field and never derive one
   * id from another by adding an offset.
   */
  public static final int avd_show_password = 0x7f080127;

  public static final int banner_live_cloud_01 = 0x7f08012a;

  public static final int banner_live_cloud_02 = 0x7f08012b;

  public static final int below_shadow = 0x7f08012d;

  public static final int bg_banner_default = 0x7f08012e;

  public static final int bg_code_pic = 0x7f080133;

  public static final int bg_flicker_progress = 0x7f080145;

  public static final int bg_line_shape = 0x7f08014e;

  public static final int bg_progress = 0x7f080152;

  public static final int bluetooth_add_list_selector = 0x7f08018d;

  public static final int bottom_menu_bg_blue = 0x7f080195;

  public static final int bottom_menu_bg_red = 0x7f080196;

  public static final int bottom_menu_bg_white = 0x7f080197;

  public static final int brvah_sample_footer_loading = 0x7f080198;

  public static final int brvah_sample_footer_loading_progress = 0x7f080199;

  /**
   * The btn_checkbox_ and btn_radio_ entries run almost without a break. 0x7f0801a5 to 0x7f0801a8
   * is four values, 0x7f0801aa is skipped to btn_gray, and then 0x7f0801ab to 0x7f0801ae is four
   * more.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801a5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801a6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801a7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a8;

  public static final int btn_gray = 0x7f0801aa;

  public static final int btn_radio_off_mtrl = 0x7f0801ab;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ac;

  public static final int btn_radio_on_mtrl = 0x7f0801ad;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801ae;

  public static final int check_box = 0x7f0801d6;

  public static final int checkbox_selector = 0x7f0801dd;

  public static final int close = 0x7f0801eb;

  public static final int color_cursor = 0x7f0801f1;

  public static final int color_progressbar = 0x7f0801f2;

  public static final int common_border_bg_normal = 0x7f080213;

  public static final int common_bottom_cancel = 0x7f080214;

  public static final int common_btn_add = 0x7f080215;

  public static final int common_btn_c10_bg = 0x7f080218;

  /**
   * Names ending in a digit sort before names ending in an underscore, because the character '2'
   * (0x32) comes before '_' (0x5f) in ASCII. So common_btn_checkbox2_h at 0x7f080219 sits before
   * common_btn_checkbox_d at 0x7f08021b, and its smaller value agrees with that position.
   */
  public static final int common_btn_checkbox2_h = 0x7f080219;

  public static final int common_btn_checkbox2_n = 0x7f08021a;

  public static final int common_btn_checkbox_d = 0x7f08021b;

  public static final int common_btn_checkbox_l = 0x7f08021c;

  public static final int common_btn_checkbox_l_d = 0x7f08021d;

  public static final int common_btn_checkbox_n = 0x7f08021e;

  public static final int common_btn_code_album = 0x7f08021f;

  public static final int common_btn_invisible_h = 0x7f080226;

  public static final int common_btn_visible_h = 0x7f08022f;

  public static final int common_checkbox_small_checked = 0x7f080232;

  public static final int common_checkbox_small_default = 0x7f080233;

  public static final int common_corner_10_solid_c43 = 0x7f080235;

  public static final int common_defaultpic_avatar = 0x7f080243;

  public static final int common_devicedefaulticon_iot = 0x7f08024b;

  public static final int common_dialog_big_bg = 0x7f080253;

  public static final int common_dialog_btn_bg = 0x7f080254;

  public static final int common_edit_text_cursor_bg = 0x7f08025d;

  public static final int common_failhrlp_default = 0x7f080260;

  public static final int common_full_open_on_phone = 0x7f080261;

  /**
   * The common_google_signin_btn_ entries form one unbroken block. It runs from 0x7f080262 to
   * 0x7f080273, a span of 0x11, or 17, so these 18 names take 18 consecutive values.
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

  public static final int common_icon_daochu = 0x7f080289;

  public static final int common_icon_daochu_d = 0x7f08028a;

  public static final int common_icon_delete = 0x7f08028c;

  /**
   * Again a digit sorts before an underscore. common_icon_delete2 (0x7f08028d) comes between
   * common_icon_delete (0x7f08028c) and common_icon_delete_d (0x7f08028e), and the three values
   * are consecutive.
   */
  public static final int common_icon_delete2 = 0x7f08028d;

  public static final int common_icon_delete_d = 0x7f08028e;

  public static final int common_icon_download = 0x7f080292;

  public static final int common_icon_download2 = 0x7f080293;

  public static final int common_icon_nav_add = 0x7f080298;

  public static final int common_icon_nav_back = 0x7f080299;

  public static final int common_icon_nav_back2 = 0x7f08029a;

  public static final int common_icon_nav_edit = 0x7f08029c;

  public static final int common_icon_nav_edit_d = 0x7f08029d;

  public static final int common_icon_nav_more = 0x7f08029e;

  public static final int common_icon_nav_quit_d = 0x7f08029f;

  public static final int common_icon_nav_quit_n = 0x7f0802a0;

  public static final int common_icon_nav_save_d = 0x7f0802a1;

  public static final int common_icon_nav_save_n = 0x7f0802a2;

  /**
   * The underscore also sorts before a letter. common_icon_nav_selec_p (0x7f0802a3) precedes
   * common_icon_nav_select_n (0x7f0802a4) because '_' (0x5f) is less than 't' (0x74) at the first
   * place the names differ.
   */
  public static final int common_icon_nav_selec_p = 0x7f0802a3;

  public static final int common_icon_nav_select_n = 0x7f0802a4;

  public static final int common_icon_nextarrow = 0x7f0802a6;

  public static final int common_icon_ok = 0x7f0802a7;

  public static final int common_icon_renamed2 = 0x7f0802aa;

  public static final int common_icon_search = 0x7f0802ac;

  public static final int common_image_nav_back = 0x7f0802b3;

  public static final int common_image_nav_back_white = 0x7f0802b4;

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

  public static final int common_listicon_edit = 0x7f0802d8;

  public static final int common_listicon_next = 0x7f0802db;

  public static final int common_listicon_s_edit = 0x7f0802dd;

  public static final int common_module_round_dialog_cancel_btn = 0x7f0802e3;

  public static final int common_module_round_dialog_exit_btn = 0x7f0802e4;

  public static final int common_nav_add = 0x7f0802e8;

  public static final int common_nav_add_d = 0x7f0802e9;

  public static final int common_nav_back = 0x7f0802ec;

  public static final int common_nav_back_d = 0x7f0802ed;

  public static final int common_nav_back_w = 0x7f0802ee;

  public static final int common_nav_cancel = 0x7f0802ef;

  public static final int common_nav_cancel_d = 0x7f0802f0;

  public static final int common_nav_delete = 0x7f0802f5;

  public static final int common_nav_delete_d = 0x7f0802f6;

  public static final int common_nav_doubt = 0x7f0802f7;

  public static final int common_nav_edit = 0x7f0802fa;

  public static final int common_nav_edit_d = 0x7f0802fb;

  /**
   * common_nav_edit through common_nav_empty_w_d are unbroken, from 0x7f0802fa to 0x7f080303. That
   * is ten names on ten consecutive values, with suffix variants of one stem kept next to each
   * other.
   */
  public static final int common_nav_edit_h = 0x7f0802fc;

  public static final int common_nav_edit_n = 0x7f0802fd;

  public static final int common_nav_edit_w = 0x7f0802fe;

  public static final int common_nav_edit_w_d = 0x7f0802ff;

  public static final int common_nav_empty = 0x7f080300;

  public static final int common_nav_empty_d = 0x7f080301;

  public static final int common_nav_empty_w = 0x7f080302;

  public static final int common_nav_empty_w_d = 0x7f080303;

  public static final int common_nav_icon_select = 0x7f08030e;

  public static final int common_nav_icon_selectall = 0x7f08030f;

  public static final int common_nav_icon_setting = 0x7f080310;

  public static final int common_nav_icon_setting_d = 0x7f080311;

  public static final int common_nav_icon_setting_w = 0x7f080312;

  public static final int common_nav_icon_share_d = 0x7f080314;

  public static final int common_nav_icon_share_w = 0x7f080315;

  public static final int common_nav_refresh = 0x7f080318;

  public static final int common_nav_refresh_d = 0x7f080319;

  public static final int common_nav_save = 0x7f08031d;

  public static final int common_nav_save_d = 0x7f08031e;

  public static final int common_netsetting_power = 0x7f080329;

  public static final int common_newmessage = 0x7f08032a;

  public static final int common_nullpic_faule = 0x7f08032b;

  public static final int common_nullpic_nobusiness = 0x7f08032c;

  public static final int common_nullpic_nodevice = 0x7f08032d;

  /**
   * The common_nullpic_ entries are consecutive from common_netsetting_power at 0x7f080329 up to
   * common_nullpic_novideo at 0x7f080333. After that the next value jumps to 0x7f080337.
   */
  public static final int common_nullpic_nofiles = 0x7f08032e;

  public static final int common_nullpic_nomessage = 0x7f08032f;

  public static final int common_nullpic_nonetwork = 0x7f080330;

  public static final int common_nullpic_nopartner = 0x7f080331;

  public static final int common_nullpic_nosdcard = 0x7f080332;

  public static final int common_nullpic_novideo = 0x7f080333;

  public static final int common_pic_nointernet = 0x7f080337;

  public static final int common_pic_nomessage = 0x7f080339;

  public static final int common_pop_bg = 0x7f08033f;

  public static final int common_progress_loading_img = 0x7f080342;

  public static final int common_softkey_me_unread_h = 0x7f080354;

  public static final int common_softkey_me_unread_n = 0x7f080355;

  public static final int common_softkey_message_unread_h = 0x7f080356;

  public static final int common_softkey_message_unread_n = 0x7f080357;

  public static final int common_switch_btn_selector = 0x7f080358;

  public static final int common_switch_checkbox_btn_selector = 0x7f080359;

  public static final int common_switch_track = 0x7f08035a;

  public static final int common_switch_track_off = 0x7f08035b;

  public static final int common_switch_track_on = 0x7f08035c;

  public static final int common_title_back = 0x7f08035d;

  public static final int common_title_cancel = 0x7f08035e;

  public static final int common_title_delete_selector = 0x7f080360;

  public static final int common_title_save_selector = 0x7f080361;

  public static final int common_white_background_btn = 0x7f080364;

  public static final int custom_toast_bg = 0x7f080368;

  public static final int default_cover_small = 0x7f080383;

  public static final int default_ptr_flip = 0x7f080386;

  public static final int default_ptr_rotate = 0x7f080387;

  public static final int defaulticon_device_imou_s = 0x7f080388;

  public static final int design_fab_background = 0x7f08038e;

  public static final int design_ic_visibility = 0x7f08038f;

  public static final int design_ic_visibility_off = 0x7f080390;

  public static final int design_password_eye = 0x7f080391;

  public static final int design_snackbar_background = 0x7f080392;

  public static final int device_add_pop_bg = 0x7f080394;

  public static final int device_bg_backhome1 = 0x7f08039c;

  public static final int device_detail_info_dialog_bg = 0x7f0803b2;

  public static final int device_manager_icon_nextarrow = 0x7f0803c5;

  public static final int devicedetail_icon_defaultdevice_accessories = 0x7f0803e0;

  public static final int devicemanage_icon_iot = 0x7f0803f7;

  public static final int devicemanage_icon_search = 0x7f0803f8;

  public static final int dialog_title = 0x7f080401;

  public static final int dialog_top = 0x7f080402;

  public static final int down = 0x7f080412;

  public static final int dsetting_icon_ds_workmode = 0x7f080464;

  public static final int dsetting_icon_erji_factory = 0x7f08046e;

  public static final int dsetting_icon_erji_home = 0x7f080470;

  public static final int dsetting_icon_erji_others = 0x7f080478;

  public static final int dsetting_icon_erji_shop = 0x7f080483;

  public static final int flicker = 0x7f0804dd;

  public static final int general_share_device_msg = 0x7f0804e3;

  public static final int general_share_device_msg_normal_bg = 0x7f0804e4;

  public static final int genfence_bg = 0x7f0804e5;

  public static final int genfence_icon_smallocation = 0x7f0804e9;

  public static final int gif_common_loading = 0x7f0804ee;

  public static final int googleg_disabled_color_18 = 0x7f0804ef;

  public static final int googleg_standard_color_18 = 0x7f0804f0;

  public static final int greyline_btn = 0x7f0804f1;

  public static final int home_adv_del = 0x7f08050a;

  public static final int home_icon_add = 0x7f080559;

  public static final int home_icon_scancode = 0x7f080589;

  /**
   * The home_stateicon_ entries run without a break from 0x7f0805bd to 0x7f0805c8, twelve values.
   * Just before them the values jump from 0x7f080589 for home_icon_scancode, which shows how wide
   * the gaps between neighbouring names can be.
   */
  public static final int home_stateicon_battery_charged = 0x7f0805bd;

  public static final int home_stateicon_battery_charging = 0x7f0805be;

  public static final int home_stateicon_battery_full = 0x7f0805bf;

  public static final int home_stateicon_battery_l = 0x7f0805c0;

  public static final int home_stateicon_battery_none = 0x7f0805c1;

  public static final int home_stateicon_battery_nor = 0x7f0805c2;

  public static final int home_stateicon_battery_s = 0x7f0805c3;

  public static final int home_stateicon_battery_shipei = 0x7f0805c4;

  public static final int home_stateicon_battery_sun = 0x7f0805c5;

  public static final int home_stateicon_battery_suncharged = 0x7f0805c6;

  public static final int home_stateicon_battery_unusual = 0x7f0805c7;

  public static final int home_stateicon_noquery = 0x7f0805c8;

  public static final int homepage_icon_default = 0x7f0805f4;

  public static final int ic_app_update = 0x7f080603;

  public static final int ic_arrow_right = 0x7f080605;

  public static final int ic_bank_select_gou = 0x7f080609;

  public static final int ic_clock_black_24dp = 0x7f080624;

  public static final int ic_close_web = 0x7f080627;

  public static final int ic_code_refresh = 0x7f080628;

  public static final int ic_data_error = 0x7f080640;

  public static final int ic_default = 0x7f080641;

  public static final int ic_default_avatar = 0x7f080642;

  public static final int ic_delete = 0x7f080643;

  public static final int ic_keyboard_black_24dp = 0x7f080667;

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

  public static final int icon_common_attantion = 0x7f0806c2;

  public static final int icon_login_account = 0x7f0806c4;

  public static final int imou_switch_pot = 0x7f0806d2;

  public static final int indicator_arrow = 0x7f0806da;

  public static final int indicator_bg_bottom = 0x7f0806db;

  public static final int indicator_bg_top = 0x7f0806dc;

  public static final int iot_bind_pic_failed = 0x7f0806f4;

  public static final int iot_bind_pic_successfully = 0x7f0806f5;

  public static final int iot_btn_switch_off = 0x7f0806f7;

  public static final int iot_btn_switch_on = 0x7f0806f8;

  public static final int iot_icon_default = 0x7f0806fc;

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

  public static final int livepreview_voiceintercon_del = 0x7f0807cb;

  public static final int livepreview_voiceintercon_electronic = 0x7f0807cc;

  public static final int livepreview_voiceintercon_original = 0x7f0807cd;

  public static final int livepreview_voiceintercon_uncle = 0x7f0807ce;

  public static final int livevideo_icon_vc_talk_electronic = 0x7f0807d5;

  public static final int livevideo_icon_vc_talk_electronic_select = 0x7f0807d6;

  public static final int livevideo_icon_vc_talk_original = 0x7f0807d7;

  public static final int livevideo_icon_vc_talk_original_select = 0x7f0807d8;

  public static final int livevideo_icon_vc_talk_uncle = 0x7f0807d9;

  public static final int livevideo_icon_vc_talk_uncle_select = 0x7f0807da;

  public static final int loading_w = 0x7f0807db;

  public static final int login_btn_input_close = 0x7f0807e5;

  public static final int login_btn_input_del = 0x7f0807e6;

  public static final int login_btn_input_open = 0x7f0807e7;

  public static final int logo_splash = 0x7f0807ef;

  public static final int material_cursor_drawable = 0x7f080802;

  public static final int material_ic_calendar_black_24dp = 0x7f080803;

  public static final int material_ic_clear_black_24dp = 0x7f080804;

  public static final int material_ic_edit_black_24dp = 0x7f080805;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080806;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080807;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080808;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080809;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08080a;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08080b;

  public static final int me_bg = 0x7f08080d;

  public static final int me_tool_pic_devicelogs_failed = 0x7f080846;

  public static final int mi_logo_close = 0x7f080903;

  public static final int mi_logo_half = 0x7f080904;

  public static final int mi_logo_open = 0x7f080905;

  /**
   * middlepage_icona_youxian comes after middlepage_icon_wifi_warning because the '_' of icon_
   * sorts before the 'a' of icona. Its value 0x7f08090f follows 0x7f08090e accordingly.
   */
  public static final int middlepage_icon_wifi_cellularnetwork = 0x7f08090d;

  public static final int middlepage_icon_wifi_warning = 0x7f08090e;

  public static final int middlepage_icona_youxian = 0x7f08090f;

  /**
   * The middlepage_iconb_ entries from battery_charged to door4 are unbroken, from 0x7f080910 to
   * 0x7f080924. 0x7f080925 is skipped before memorycard at 0x7f080926, and 0x7f080928 to
   * 0x7f08092a are skipped before wifi_1 at 0x7f08092b.
   */
  public static final int middlepage_iconb_battery_charged = 0x7f080910;

  public static final int middlepage_iconb_battery_charging = 0x7f080911;

  public static final int middlepage_iconb_battery_full = 0x7f080912;

  public static final int middlepage_iconb_battery_l = 0x7f080913;

  public static final int middlepage_iconb_battery_none = 0x7f080914;

  public static final int middlepage_iconb_battery_nor = 0x7f080915;

  public static final int middlepage_iconb_battery_offline = 0x7f080916;

  public static final int middlepage_iconb_battery_s = 0x7f080917;

  public static final int middlepage_iconb_battery_shipei = 0x7f080918;

  public static final int middlepage_iconb_battery_sun_charging = 0x7f080919;

  public static final int middlepage_iconb_battery_sun_connected = 0x7f08091a;

  public static final int middlepage_iconb_battery_unusual = 0x7f08091b;

  public static final int middlepage_iconb_carrier = 0x7f08091c;

  public static final int middlepage_iconb_carrier1 = 0x7f08091d;

  public static final int middlepage_iconb_carrier3 = 0x7f08091e;

  public static final int middlepage_iconb_carrier4 = 0x7f08091f;

  public static final int middlepage_iconb_carrier5 = 0x7f080920;

  public static final int middlepage_iconb_door1 = 0x7f080921;

  public static final int middlepage_iconb_door2 = 0x7f080922;

  public static final int middlepage_iconb_door3 = 0x7f080923;

  public static final int middlepage_iconb_door4 = 0x7f080924;

  public static final int middlepage_iconb_memorycard = 0x7f080926;

  public static final int middlepage_iconb_memorycard_unsual = 0x7f080927;

  public static final int middlepage_iconb_wifi_1 = 0x7f08092b;

  public static final int middlepage_iconb_wifi_2 = 0x7f08092c;

  public static final int middlepage_iconb_wifi_3 = 0x7f08092d;

  public static final int middlepage_iconb_wifi_4 = 0x7f08092e;

  public static final int middlepage_iconb_wifi_5 = 0x7f08092f;

  public static final int mobile_common_about_feedback_edit_bg_normal = 0x7f080935;

  public static final int mobile_common_bg_btn_border = 0x7f080936;

  public static final int mobile_common_bg_btn_border_shape = 0x7f080937;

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

  public static final int mobile_common_common_loading = 0x7f080949;

  public static final int mobile_common_common_pic_fail = 0x7f08094c;

  public static final int mobile_common_common_pic_nodevice = 0x7f08094e;

  public static final int mobile_common_common_pic_nofile = 0x7f08094f;

  public static final int mobile_common_common_pic_nofriends = 0x7f080950;

  public static final int mobile_common_common_pic_nointernet = 0x7f080951;

  public static final int mobile_common_common_pic_nolinkage = 0x7f080952;

  public static final int mobile_common_common_pic_nopicture = 0x7f080956;

  public static final int mobile_common_common_pic_norecord = 0x7f080957;

  public static final int mobile_common_common_pic_norelation = 0x7f080958;

  public static final int mobile_common_common_pic_nosdcard = 0x7f080959;

  public static final int mobile_common_common_pic_novideotape = 0x7f08095a;

  public static final int mobile_common_corner_white_15 = 0x7f08095b;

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

  public static final int mobile_common_login_icon_location = 0x7f08096b;

  public static final int mobile_common_my_menu_selector_bg = 0x7f08096c;

  public static final int mobile_common_next_btn_selector = 0x7f08096d;

  public static final int mobile_common_progress_loading_img = 0x7f080974;

  public static final int mobile_common_progress_style = 0x7f080975;

  public static final int mobile_common_progressbar_bg = 0x7f080976;

  /**
   * Numeric parts of a name sort as text, not as numbers, so radius_10dp and radius_23dp come
   * before radius_4dp. Their values rise in that same text order: 0x7f080977, 0x7f080978,
   * 0x7f080979, then 0x7f08097a.
   */
  public static final int mobile_common_radius_10dp_c10_c53_w2_bg = 0x7f080977;

  public static final int mobile_common_radius_10dp_c54_bg = 0x7f080978;

  public static final int mobile_common_radius_23dp_c10_bg = 0x7f080979;

  public static final int mobile_common_radius_4dp_c22_c21_bg = 0x7f08097a;

  public static final int mobile_common_radius_4dp_c43_c53_bg = 0x7f08097b;

  public static final int mobile_common_radius_5dp_gray_bg = 0x7f08097c;

  public static final int mobile_common_radius_5dp_white_bg = 0x7f08097d;

  public static final int mobile_common_radius_7dp_c10_bg = 0x7f08097e;

  public static final int mobile_common_radius_7dp_c43_bg = 0x7f08097f;

  public static final int mobile_common_radius_7dp_white_bg = 0x7f080980;

  public static final int mobile_common_remove_dialog_bg = 0x7f080981;

  public static final int mobile_common_select_box_selector = 0x7f080982;

  public static final int mobile_common_shape_circle_dialog_bg = 0x7f080983;

  public static final int mobile_common_shape_circle_dialog_cancel = 0x7f080984;

  public static final int mobile_common_shape_circle_dialog_ok = 0x7f080985;

  public static final int mobile_common_shape_round_bg = 0x7f080986;

  public static final int mobile_common_share_selector = 0x7f080987;

  public static final int mobile_common_title_back = 0x7f080988;

  public static final int mobile_common_title_close = 0x7f080989;

  public static final int mobile_common_title_empty = 0x7f08098a;

  public static final int mobile_common_title_refresh = 0x7f08098b;

  public static final int mobile_common_unchoose = 0x7f08098c;

  public static final int mobile_common_upload_progress_style = 0x7f08098d;

  public static final int mobile_common_wheel_picker_bg = 0x7f08098e;

  /**
   * The mtrl_ entries take ten consecutive values, from 0x7f0809cd to 0x7f0809d6. The values then
   * jump to 0x7f0809e4 for navbar_icon_close.
   */
  public static final int mtrl_dialog_background = 0x7f0809cd;

  public static final int mtrl_dropdown_arrow = 0x7f0809ce;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0809cf;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0809d0;

  public static final int mtrl_ic_cancel = 0x7f0809d1;

  public static final int mtrl_ic_error = 0x7f0809d2;

  public static final int mtrl_navigation_bar_item_background = 0x7f0809d3;

  public static final int mtrl_popupmenu_background = 0x7f0809d4;

  public static final int mtrl_popupmenu_background_dark = 0x7f0809d5;

  public static final int mtrl_tabs_default_indicator = 0x7f0809d6;

  public static final int navbar_icon_close = 0x7f0809e4;

  public static final int navbar_icon_share = 0x7f0809e5;

  public static final int navigation_empty_icon = 0x7f0809e6;

  /**
   * The notification_ and notify_ entries run unbroken from 0x7f0809eb to 0x7f0809f6, a span of
   * 11, so these twelve names take twelve consecutive values.
   */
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

  public static final int ok = 0x7f080a04;

  /**
   * The gap after play_module_allvideo_more_white (0x7f080a30) and before
   * play_module_cut_download_selector (0x7f080a97) is where one of the statically assigned fields
   * below falls. play_module_common_bg_orange_shape is 0x7f080a7a, which lies between the two in
   * both name and value.
   */
  public static final int play_module_allvideo_more_white = 0x7f080a30;

  public static final int play_module_cut_download_selector = 0x7f080a97;

  public static final int play_module_cut_local_selector = 0x7f080a98;

  public static final int play_module_daochu_local_selector = 0x7f080a99;

  /**
   * play_module_imageview_bound, assigned below as 0x7f080ac6, belongs between
   * play_module_daochu_local_selector (0x7f080a99) and this entry (0x7f080ad8). Its name and its
   * value fall between theirs.
   */
  public static final int play_module_lc_loading_orange = 0x7f080ad8;

  public static final int play_module_progress_style = 0x7f080b57;

  public static final int play_module_screenshot_pop = 0x7f080b63;

  /**
   * play_module_toast_failed_icon, assigned below as 0x7f080b74, sits between
   * play_module_screenshot_pop (0x7f080b63) and this entry (0x7f080bc1) in both name order and
   * value.
   */
  public static final int play_module_video_icon_trash_step1 = 0x7f080bc1;

  public static final int play_module_video_icon_trash_step2 = 0x7f080bc2;

  public static final int play_module_video_icon_trash_step_selector = 0x7f080bc3;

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

  public static final int selector_comm_list_item_bg = 0x7f080cd9;

  public static final int selector_common_checkbox = 0x7f080cda;

  public static final int selector_common_nav_back = 0x7f080cdb;

  public static final int selector_common_title_save = 0x7f080cdc;

  public static final int selector_common_title_setting = 0x7f080cdd;

  public static final int selector_orange_textview = 0x7f080ce5;

  public static final int selector_pickerview_btn = 0x7f080ce7;

  public static final int selector_wight_bg = 0x7f080d08;

  public static final int setting_icon_check = 0x7f080d1d;

  public static final int shadow_bottom = 0x7f080d3b;

  public static final int shadow_left = 0x7f080d3c;

  public static final int shadow_right = 0x7f080d3d;

  /**
   * shap_round_rectangle_loading_bg sorts before shape_c10_stroke_c51_solid_bg because '_' comes
   * before 'e' after the shared "shap". Likewise shape_corner_white_bg (0x7f080d56) precedes
   * shape_corners_edittext_1dp_normal (0x7f080d57).
   */
  public static final int shap_round_rectangle_loading_bg = 0x7f080d3e;

  public static final int shape_c10_stroke_c51_solid_bg = 0x7f080d42;

  public static final int shape_corner_c44_bg = 0x7f080d51;

  public static final int shape_corner_c71_bg = 0x7f080d52;

  public static final int shape_corner_c81_bg = 0x7f080d55;

  public static final int shape_corner_white_bg = 0x7f080d56;

  public static final int shape_corners_edittext_1dp_normal = 0x7f080d57;

  public static final int shape_input = 0x7f080d68;

  public static final int smart_btn_failed = 0x7f080d8b;

  public static final int smart_btn_success = 0x7f080d8d;

  /**
   * snap_record_module_menu_record_hor_normal, assigned below as 0x7f080dd8, falls between
   * smart_btn_success (0x7f080d8d) and splash (0x7f080de1). "sn" sorts between "sm" and "sp", and
   * its value lies between theirs.
   */
  public static final int splash = 0x7f080de1;

  public static final int switch_off = 0x7f080df0;

  public static final int switch_off_disable = 0x7f080df1;

  public static final int switch_on = 0x7f080df3;

  public static final int switch_on_disable = 0x7f080df4;

  public static final int test_custom_background = 0x7f080e0a;

  public static final int timezone_search_bg = 0x7f080e16;

  public static final int tooltip_frame_dark = 0x7f080e19;

  public static final int tooltip_frame_light = 0x7f080e1a;

  public static final int transparent_divider = 0x7f080e22;

  public static final int video_edit_icon_download = 0x7f080ee8;

  public static final int video_edit_icon_download_d = 0x7f080ee9;

  public static final int videoinquiry_calendar_close = 0x7f080f80;

  public static final int viedo_pic_db60_wake = 0x7f080f81;

  public static final int voice_change_talk_bg = 0x7f080f88;

  /**
   * The vpi__ entries take seven consecutive values, 0x7f080f89 to 0x7f080f8f. The doubled
   * underscore is part of each name and must be written as is.
   */
  public static final int vpi__tab_indicator = 0x7f080f89;

  public static final int vpi__tab_selected_focused_holo = 0x7f080f8a;

  public static final int vpi__tab_selected_holo = 0x7f080f8b;

  public static final int vpi__tab_selected_pressed_holo = 0x7f080f8c;

  public static final int vpi__tab_unselected_focused_holo = 0x7f080f8d;

  public static final int vpi__tab_unselected_holo = 0x7f080f8e;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f080f8f;

  public static final int wait_refresh = 0x7f080f99;

  public static final int webview_dialog_bg = 0x7f080f9c;

  public static final int wheel_picker_selected_item_bg = 0x7f080fa0;

  /**
   * white_nocolor holds 0x7f080fa3, the largest value in the class. Every other field, the four
   * assigned below included, holds a smaller number.
   */
  public static final int white_nocolor = 0x7f080fa3;

  /**
   * This and the next three fields are blank finals: declared without a value and set once in the
   * static block below. They are therefore not compile-time constants. Readers fetch them at run
   * time, which first runs this class's initialization. Unlike the fields above, they cannot be
   * used as switch case labels or annotation values.
   */
  public static final int play_module_common_bg_orange_shape;

  public static final int play_module_imageview_bound;

  public static final int play_module_toast_failed_icon;

  /**
   * Java requires each of these four blank finals to be assigned exactly once in the static
   * initializer. Removing or duplicating an assignment below is a compile error, not a silent
   * default of zero.
   */
  public static final int snap_record_module_menu_record_hor_normal;

  static {
    // Each value set here fits into a gap of the sorted table above and collides with no other
    // field. For example, 0x7f080a7a lies between 0x7f080a30 and 0x7f080a97.
    play_module_common_bg_orange_shape = 0x7f080a7a;
    play_module_imageview_bound = 0x7f080ac6;
    play_module_toast_failed_icon = 0x7f080b74;
    // This is the last assignment in the static block. Once it runs, class initialization is
    // complete and all four fields hold their final values for the life of the class.
    snap_record_module_menu_record_hor_normal = 0x7f080dd8;
  }

  /**
   * The private constructor stops other classes from creating instances. Nothing in this class
   * calls it, so no instance is ever made and all access goes through the static fields.
   */
  private R$drawable() {}
}
