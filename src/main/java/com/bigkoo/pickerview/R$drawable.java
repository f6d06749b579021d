/*
 * Holds a fixed table of named int constants, one for each drawable, so other code can refer to a
 * drawable by name instead of by raw number. The class has no state or behaviour beyond these
 * values: every field is public static final with a literal initializer, and the private
 * constructor keeps anyone from creating an instance, so reading the constants is the only use.
 */
package com.bigkoo.pickerview;

/**
 * Declared final with only static members, so it can be neither subclassed nor usefully
 * instantiated; callers read fields as R$drawable.name.
 */
public final class R$drawable {
  /**
   * Values rise in the order the fields are listed, but the sequence has gaps, so code should look
   * up each drawable by its own field and never derive one value from another by arithmetic or by
   * position in this list.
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
  /**
   * Example of a gap: abc_spinner_textfield_background_material is 0x7f080051 and this field is
   * 0x7f080054, so 0x7f080052 and 0x7f080053 match no field here; a loop stepping by one from an
   * earlier constant would hit numbers that name nothing in this table.
   */
  public static final int abc_switch_thumb_material = 0x7f080054;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080055;
  public static final int abc_tab_indicator_material = 0x7f080056;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080057;
  public static final int abc_text_cursor_material = 0x7f080058;
  /**
   * A second gap: abc_text_cursor_material is 0x7f080058 and this is 0x7f08005c, skipping three
   * values between them.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005c;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005d;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005e;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005f;
  public static final int abc_textfield_search_material = 0x7f080060;
  public static final int abc_vector_test = 0x7f080061;
  /**
   * From here the values jump far ahead, from 0x7f080061 on the field above to 0x7f080125, so the
   * listed fields cover only a sparse subset of the numbering range.
   */
  public static final int avd_hide_password = 0x7f080125;
  public static final int avd_show_password = 0x7f080127;
  public static final int bg_flicker_progress = 0x7f080145;
  public static final int bg_line_shape = 0x7f08014e;
  public static final int bg_progress = 0x7f080152;
  /**
   * Each of these fields is a constant variable in the Java sense (static, final, primitive,
   * constant initializer), so it may be used as a case label in a switch over drawable ids as well
   * as passed as an ordinary int.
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
   * Names are kept exactly as they stand, including suffixes and mixed naming styles; renaming a
   * field here breaks every caller that refers to it, since there is no alias or lookup by string.
   */
  public static final int common_icon_checkbox_n = 0x7f080285;
  public static final int common_icon_checkbox_p = 0x7f080286;
  public static final int common_icon_nav_back = 0x7f080299;
  public static final int common_progress_loading_img = 0x7f080342;
  /**
   * No two fields in this table share a value, so a given int maps back to at most one name here,
   * which keeps a reverse lookup or switch without duplicate labels possible.
   */
  public static final int design_fab_background = 0x7f08038e;
  public static final int design_ic_visibility = 0x7f08038f;
  public static final int design_ic_visibility_off = 0x7f080390;
  public static final int design_password_eye = 0x7f080391;
  public static final int design_snackbar_background = 0x7f080392;
  public static final int dialog_title = 0x7f080401;
  public static final int dialog_top = 0x7f080402;
  public static final int flicker = 0x7f0804dd;
  public static final int ic_arrow_right = 0x7f080605;
  public static final int ic_close_web = 0x7f080627;
  public static final int ic_data_error = 0x7f080640;
  public static final int ic_delete = 0x7f080643;
  /**
   * The constants carry no type beyond int, so nothing stops a caller from passing one of these
   * where some other kind of int is expected; the meaning rests entirely on using the right field.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080670;
  public static final int ic_mtrl_chip_checked_black = 0x7f080671;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080672;
  public static final int ic_mtrl_chip_close_circle = 0x7f080673;
  public static final int ic_no_datas = 0x7f080677;
  public static final int ic_password_clear = 0x7f08067d;
  public static final int ic_password_invisible = 0x7f08067e;
  public static final int ic_password_visible = 0x7f08067f;
  public static final int ic_red_point = 0x7f080687;
  public static final int ic_red_point_pic = 0x7f080688;
  public static final int item_selector = 0x7f080742;
  public static final int item_selector_white_bg = 0x7f080743;
  public static final int lc_progress_style = 0x7f080776;
  /**
   * Values keep rising through this block with small skips, for example 0x7f0809d2 to 0x7f0809d4,
   * so the no-arithmetic rule holds here as well.
   */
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
  public static final int navigation_empty_icon = 0x7f0809e6;
  /**
   * This group of related names takes consecutive values 0x7f0809eb through 0x7f0809f6, but that
   * run is a property of the current table, not a rule callers may rely on.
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
  public static final int rectangle = 0x7f080c4d;
  public static final int rectangle_dialog = 0x7f080c4e;
  public static final int selector_pickerview_btn = 0x7f080ce7;
  public static final int shap_round_rectangle_loading_bg = 0x7f080d3e;
  /**
   * Listed and numbered like every other entry; nothing in this class treats it differently from
   * the rest.
   */
  public static final int test_custom_background = 0x7f080e0a;
  public static final int tooltip_frame_dark = 0x7f080e19;
  public static final int tooltip_frame_light = 0x7f080e1a;
  /**
   * Last and largest value in the table, 0x7f080e22; any code that treats the highest field as an
   * upper bound would have to change if entries were added after it.
   */
  public static final int transparent_divider = 0x7f080e22;

  /**
   * Private and empty, so no instance is ever made; the class serves only as a namespace for the
   * static constants above.
   */
  private R$drawable() {}
}
