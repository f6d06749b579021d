/*
 * Holds drawable resource ids as int constants in a class that cannot be instantiated, so other
 * code can pass a named id to Android calls that take a drawable resource id, such as
 * Context.getDrawable or ImageView.setImageResource, instead of a bare number. There is no state
 * and no call order; every member is a static final int with a literal initializer. Read top to
 * bottom, the values rise strictly and no two are equal, but there are gaps between them, so the
 * only valid ids are the ones written here.
 */
package com.example.mediabizlibrary;

/**
 * Has only static constants and a private constructor, so it is used through the class name and
 * never as an object. Each field is a constant expression under Java rules. Referencing classes
 * copy its literal value when they are compiled. A changed value here is therefore not seen by
 * callers that were compiled against the old one until they are compiled again. For the same
 * reason the constants can serve as case labels in a switch on a resource id.
 */
public final class R$drawable {
  /**
   * The hex literal is an ordinary positive int because its top byte 0x7f leaves the sign bit
   * clear. Logged in decimal, 0x7f080013 appears as 2131230739: 0x7f080000 is 2130706432, and
   * adding 0x13 (19) gives 2131230739. Every value in this class has the same upper half, 0x7f08,
   * so values can also be told apart by their low 16 bits.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080013;
  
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
   * This field closes the first unbroken run. From 0x7f080013 here at the top down to 0x7f080061
   * on this line, the run holds 79 constants that each go up by exactly one. Even so, compute no
   * id by adding an offset to a neighbour; always read the named constant.
   */
  public static final int abc_vector_test = 0x7f080061;
  
  /**
   * The next value jumps from 0x7f080061 to 0x7f080125, and this field and the next differ by two
   * (0x125 and 0x127). So value order tells nothing about which ids sit next to each other. Code
   * that steps through ids by adding one would land on values that no field here holds.
   */
  public static final int avd_hide_password = 0x7f080125;
  
  public static final int avd_show_password = 0x7f080127;
  
  public static final int bg_banner_default = 0x7f08012e;
  
  public static final int bg_code_pic = 0x7f080133;
  
  public static final int bg_flicker_progress = 0x7f080145;
  
  public static final int bg_line_shape = 0x7f08014e;
  
  public static final int bg_progress = 0x7f080152;
  
  public static final int bottom_menu_bg_blue = 0x7f080195;
  
  public static final int bottom_menu_bg_red = 0x7f080196;
  
  public static final int bottom_menu_bg_white = 0x7f080197;
  
  /**
   * The four ids from 0x7f0801a5 to 0x7f0801a8 are consecutive. The following field is 0x7f0801aa,
   * which skips 0x7f0801a9. Any table or array indexed by these ids must key on the constants
   * themselves, not on a range.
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
  
  public static final int color_cursor = 0x7f0801f1;
  
  /**
   * From here the values move into a higher block that starts at 0x7f080282. Inside the block,
   * neighbouring fields are often a few apart, for example 0x7f080286 to 0x7f08028c. Because
   * values are distinct, any of these constants can be used as a map key or switch label without
   * clashing with another field in this class.
   */
  public static final int common_icon_backhome = 0x7f080282;
  
  public static final int common_icon_checkbox_n = 0x7f080285;
  
  public static final int common_icon_checkbox_p = 0x7f080286;
  
  public static final int common_icon_delete = 0x7f08028c;
  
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
  
  public static final int common_icon_nav_selec_p = 0x7f0802a3;
  
  public static final int common_icon_nav_select_n = 0x7f0802a4;
  
  public static final int common_icon_ok = 0x7f0802a7;
  
  public static final int common_icon_renamed2 = 0x7f0802aa;
  
  public static final int common_listicon_s_edit = 0x7f0802dd;
  
  /**
   * The nine fields from 0x7f08032b to 0x7f080333 form one unbroken run. A caller that picks one
   * of them by condition should still name the chosen constant directly, since the run's bounds
   * are not guaranteed by anything beyond these literals.
   */
  public static final int common_nullpic_faule = 0x7f08032b;
  
  public static final int common_nullpic_nobusiness = 0x7f08032c;
  
  public static final int common_nullpic_nodevice = 0x7f08032d;
  
  public static final int common_nullpic_nofiles = 0x7f08032e;
  
  public static final int common_nullpic_nomessage = 0x7f08032f;
  
  public static final int common_nullpic_nonetwork = 0x7f080330;
  
  public static final int common_nullpic_nopartner = 0x7f080331;
  
  public static final int common_nullpic_nosdcard = 0x7f080332;
  
  public static final int common_nullpic_novideo = 0x7f080333;
  
  public static final int common_progress_loading_img = 0x7f080342;
  
  /**
   * The five fields from 0x7f08038e to 0x7f080392 are consecutive. After them the values jump to
   * 0x7f08039c and then to 0x7f080401, so this stretch is another local run and not part of a
   * wider sequence.
   */
  public static final int design_fab_background = 0x7f08038e;
  
  public static final int design_ic_visibility = 0x7f08038f;
  
  public static final int design_ic_visibility_off = 0x7f080390;
  
  public static final int design_password_eye = 0x7f080391;
  
  public static final int design_snackbar_background = 0x7f080392;
  
  public static final int device_bg_backhome1 = 0x7f08039c;
  
  public static final int dialog_title = 0x7f080401;
  
  public static final int dialog_top = 0x7f080402;
  
  public static final int flicker = 0x7f0804dd;
  
  /**
   * Ids from here to 0x7f08069b are spread out, with the smallest step of one (0x7f080603 to
   * 0x7f080605 is two, 0x7f080641 to 0x7f080643 is one each). Treat each as standalone.
   */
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
  
  /**
   * 0x7f080742 and 0x7f080743 differ by one and sit right next to each other. The next field,
   * 0x7f080753, is sixteen higher.
   */
  public static final int item_selector = 0x7f080742;
  
  public static final int item_selector_white_bg = 0x7f080743;
  
  public static final int label_selector = 0x7f080753;
  
  public static final int lc_progress_style = 0x7f080776;
  
  public static final int logo_splash = 0x7f0807ef;
  
  /**
   * The ten fields from 0x7f080802 to 0x7f08080b are consecutive. The next value, 0x7f080903, is
   * well above them.
   */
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
  
  /**
   * These three fields, 0x7f080903 to 0x7f080905, are consecutive. A view that cycles through them
   * should hold the three constants in an explicit array rather than add one to the first.
   */
  public static final int mi_logo_close = 0x7f080903;
  
  public static final int mi_logo_half = 0x7f080904;
  
  public static final int mi_logo_open = 0x7f080905;
  
  /**
   * The ten fields from 0x7f0809cd to 0x7f0809d6 run without a gap. After them the values jump to
   * 0x7f0809e4.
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
   * From 0x7f0809eb on this line through 0x7f0809f6 on the last field before the next gap, twelve
   * constants rise by one each. That run crosses two name prefixes, so sorting by name and sorting
   * by value happen to agree here but should not be relied on elsewhere.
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
  
  /**
   * These three consecutive ids, 0x7f080bc1 to 0x7f080bc3, come after a gap of more than four
   * hundred values from 0x7f0809f6.
   */
  public static final int play_module_video_icon_trash_step1 = 0x7f080bc1;
  
  public static final int play_module_video_icon_trash_step2 = 0x7f080bc2;
  
  public static final int play_module_video_icon_trash_step_selector = 0x7f080bc3;
  
  public static final int pull_refresh_animlist = 0x7f080c42;
  
  public static final int pull_to_refresh_arrow = 0x7f080c43;
  
  public static final int rectangle = 0x7f080c4d;
  
  public static final int rectangle_dialog = 0x7f080c4e;
  
  /**
   * From here the remaining fields are mostly isolated values. The closest neighbours are
   * 0x7f080d3b to 0x7f080d3e, four in a row, and 0x7f080e19 to 0x7f080e1a, two in a row.
   */
  public static final int selector_pickerview_btn = 0x7f080ce7;
  
  public static final int shadow_bottom = 0x7f080d3b;
  
  public static final int shadow_left = 0x7f080d3c;
  
  public static final int shadow_right = 0x7f080d3d;
  
  public static final int shap_round_rectangle_loading_bg = 0x7f080d3e;
  
  public static final int splash = 0x7f080de1;
  
  public static final int test_custom_background = 0x7f080e0a;
  
  public static final int tooltip_frame_dark = 0x7f080e19;
  
  public static final int tooltip_frame_light = 0x7f080e1a;
  
  public static final int transparent_divider = 0x7f080e22;
  
  /**
   * 0x7f080f99 and the following 0x7f080fa3 are ten apart. They are the two highest ids in this
   * class.
   */
  public static final int wait_refresh = 0x7f080f99;
  
  /**
   * 0x7f080fa3 is the largest value declared here and 0x7f080013 the smallest. Any check that an
   * id belongs to this class must test membership against the listed constants, because many
   * values between these two bounds are not declared.
   */
  public static final int white_nocolor = 0x7f080fa3;
  
  /**
   * The private constructor is the only constructor, so no instance can be made. Every use goes
   * through the static fields above.
   */
  private R$drawable() {}
}
