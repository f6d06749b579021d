/*
 * Holds named int identifiers for dimension entries in one final class that cannot be
 * instantiated, so callers only read its static fields. Every field is a public static final int,
 * every value has the upper half 0x7f07, and the values rise in the same order the names sort as
 * text, with gaps between some neighbours. All fields but one are compile-time constants, which
 * other classes copy into their own code when compiled. pickerview_textsize alone gets its value
 * in the static initializer, so it is read from this class at run time and its first read triggers
 * that initializer.
 */
package com.bigkoo.pickerview;

/**
 * final stops subclassing and the private constructor is the only constructor, so access goes
 * through the class name, as in R$dimen.font22. The values are plain ints, so passing the wrong
 * field still compiles. Because the initialized fields are constant expressions, callers hold
 * copies of their values, and editing a value here reaches them only after they are recompiled.
 */
public final class R$dimen
{

    /**
     * The values start at 0x7f070004, not 0x7f070000; no field here holds 0x7f070000 through
     * 0x7f070003. From this line through abc_select_dialog_padding_start_material, 59 fields cover
     * 0x7f070004 to 0x7f07003e with no break, each one above the field before it.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070004;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
    public static final int abc_action_bar_default_height_material = 0x7f070006;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
    public static final int abc_action_bar_elevation_material = 0x7f070009;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
    public static final int abc_action_button_min_height_material = 0x7f070011;
    public static final int abc_action_button_min_width_material = 0x7f070012;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
    public static final int abc_alert_dialog_button_dimen = 0x7f070015;
    public static final int abc_button_inset_horizontal_material = 0x7f070016;
    public static final int abc_button_inset_vertical_material = 0x7f070017;
    public static final int abc_button_padding_horizontal_material = 0x7f070018;
    public static final int abc_button_padding_vertical_material = 0x7f070019;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
    public static final int abc_config_prefDialogWidth = 0x7f07001b;
    public static final int abc_control_corner_material = 0x7f07001c;
    public static final int abc_control_inset_material = 0x7f07001d;
    public static final int abc_control_padding_material = 0x7f07001e;
    public static final int abc_dialog_corner_radius_material = 0x7f07001f;
    public static final int abc_dialog_fixed_height_major = 0x7f070020;
    public static final int abc_dialog_fixed_height_minor = 0x7f070021;
    public static final int abc_dialog_fixed_width_major = 0x7f070022;
    public static final int abc_dialog_fixed_width_minor = 0x7f070023;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
    public static final int abc_dialog_min_width_major = 0x7f070026;
    public static final int abc_dialog_min_width_minor = 0x7f070027;
    public static final int abc_dialog_padding_material = 0x7f070028;
    public static final int abc_dialog_padding_top_material = 0x7f070029;
    public static final int abc_dialog_title_divider_material = 0x7f07002a;
    public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
    public static final int abc_disabled_alpha_material_light = 0x7f07002c;
    public static final int abc_dropdownitem_icon_width = 0x7f07002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
    public static final int abc_edit_text_inset_top_material = 0x7f070032;
    public static final int abc_floating_window_z = 0x7f070033;
    public static final int abc_list_item_height_large_material = 0x7f070034;
    public static final int abc_list_item_height_material = 0x7f070035;
    public static final int abc_list_item_height_small_material = 0x7f070036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070037;
    public static final int abc_panel_menu_list_width = 0x7f070038;
    public static final int abc_progress_bar_height_material = 0x7f070039;
    public static final int abc_search_view_preferred_height = 0x7f07003a;
    public static final int abc_search_view_preferred_width = 0x7f07003b;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003c;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003e;
    /**
     * abc_switch_padding breaks the run at 0x7f070042, four above 0x7f07003e, because no field
     * holds 0x7f07003f, 0x7f070040 or 0x7f070041. So a value can't be found by adding 1 to a
     * neighbour; use the named field. From here to action_bar_size, 20 fields fill 0x7f070042
     * through 0x7f070055 with no gap.
     */
    public static final int abc_switch_padding = 0x7f070042;
    public static final int abc_text_size_body_1_material = 0x7f070043;
    public static final int abc_text_size_body_2_material = 0x7f070044;
    public static final int abc_text_size_button_material = 0x7f070045;
    public static final int abc_text_size_caption_material = 0x7f070046;
    public static final int abc_text_size_display_1_material = 0x7f070047;
    public static final int abc_text_size_display_2_material = 0x7f070048;
    public static final int abc_text_size_display_3_material = 0x7f070049;
    public static final int abc_text_size_display_4_material = 0x7f07004a;
    public static final int abc_text_size_headline_material = 0x7f07004b;
    public static final int abc_text_size_large_material = 0x7f07004c;
    public static final int abc_text_size_medium_material = 0x7f07004d;
    public static final int abc_text_size_menu_header_material = 0x7f07004e;
    public static final int abc_text_size_menu_material = 0x7f07004f;
    public static final int abc_text_size_small_material = 0x7f070050;
    public static final int abc_text_size_subhead_material = 0x7f070051;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070052;
    public static final int abc_text_size_title_material = 0x7f070053;
    public static final int abc_text_size_title_material_toolbar = 0x7f070054;
    public static final int action_bar_size = 0x7f070055;
    /**
     * The value jumps from 0x7f070055 to 0x7f070066, skipping 16 values. bill_content_height
     * follows at 0x7f070067, and btn_height then skips five more, to 0x7f07006d.
     */
    public static final int appcompat_dialog_background_inset = 0x7f070066;
    public static final int bill_content_height = 0x7f070067;
    public static final int btn_height = 0x7f07006d;
    public static final int btn_height_big = 0x7f07006e;
    public static final int btn_height_little = 0x7f07006f;
    public static final int btn_height_middle = 0x7f070070;
    public static final int btn_new_content = 0x7f070071;
    /**
     * The cardview entries take 0x7f070073 to 0x7f070075, after 0x7f070072 is skipped. The compat
     * entries below start at 0x7f070098, leaving 34 values, 0x7f070076 to 0x7f070097, with no
     * field.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070073;
    public static final int cardview_default_elevation = 0x7f070074;
    public static final int cardview_default_radius = 0x7f070075;
    public static final int compat_button_inset_horizontal_material = 0x7f070098;
    public static final int compat_button_inset_vertical_material = 0x7f070099;
    public static final int compat_button_padding_horizontal_material = 0x7f07009a;
    public static final int compat_button_padding_vertical_material = 0x7f07009b;
    public static final int compat_control_corner_material = 0x7f07009c;
    public static final int compat_notification_large_icon_max_height = 0x7f07009d;
    public static final int compat_notification_large_icon_max_width = 0x7f07009e;
    /**
     * credit_title_height at 0x7f0700a0 and default_dimension at 0x7f0700a4 stand between gaps:
     * 0x7f07009f and 0x7f0700a1 to 0x7f0700a3 belong to no field here.
     */
    public static final int credit_title_height = 0x7f0700a0;
    public static final int default_dimension = 0x7f0700a4;
    /**
     * The design entries start at 0x7f0700b0, after 11 unused values. Inside them, 0x7f0700b9 is
     * skipped between design_bottom_navigation_item_min_width and design_bottom_navigation_margin.
     * From that margin entry to design_textinput_caption_translate_y, 37 fields fill 0x7f0700ba to
     * 0x7f0700de without a break.
     */
    public static final int design_appbar_elevation = 0x7f0700b0;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700b1;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700b2;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700b3;
    public static final int design_bottom_navigation_elevation = 0x7f0700b4;
    public static final int design_bottom_navigation_height = 0x7f0700b5;
    public static final int design_bottom_navigation_icon_size = 0x7f0700b6;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700b7;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700b8;
    public static final int design_bottom_navigation_margin = 0x7f0700ba;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700bb;
    public static final int design_bottom_navigation_text_size = 0x7f0700bc;
    public static final int design_bottom_sheet_elevation = 0x7f0700bd;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700be;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700bf;
    public static final int design_fab_border_width = 0x7f0700c0;
    public static final int design_fab_elevation = 0x7f0700c1;
    public static final int design_fab_image_size = 0x7f0700c2;
    public static final int design_fab_size_mini = 0x7f0700c3;
    public static final int design_fab_size_normal = 0x7f0700c4;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700c5;
    public static final int design_fab_translation_z_pressed = 0x7f0700c6;
    public static final int design_navigation_elevation = 0x7f0700c7;
    public static final int design_navigation_icon_padding = 0x7f0700c8;
    public static final int design_navigation_icon_size = 0x7f0700c9;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700ca;
    public static final int design_navigation_item_icon_padding = 0x7f0700cb;
    public static final int design_navigation_max_width = 0x7f0700cc;
    public static final int design_navigation_padding_bottom = 0x7f0700cd;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700ce;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700cf;
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700d0;
    public static final int design_snackbar_background_corner_radius = 0x7f0700d1;
    public static final int design_snackbar_elevation = 0x7f0700d2;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700d3;
    public static final int design_snackbar_max_width = 0x7f0700d4;
    public static final int design_snackbar_min_width = 0x7f0700d5;
    public static final int design_snackbar_padding_horizontal = 0x7f0700d6;
    public static final int design_snackbar_padding_vertical = 0x7f0700d7;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700d8;
    public static final int design_snackbar_text_size = 0x7f0700d9;
    public static final int design_tab_max_width = 0x7f0700da;
    public static final int design_tab_scrollable_min_width = 0x7f0700db;
    public static final int design_tab_text_size = 0x7f0700dc;
    public static final int design_tab_text_size_2line = 0x7f0700dd;
    public static final int design_textinput_caption_translate_y = 0x7f0700de;
    /**
     * disabled_alpha_material_dark sorts after every design_ name because "di" follows "de", and
     * its value 0x7f0700e9 likewise follows 0x7f0700de. driver and dynamic_padding then jump to
     * 0x7f070114 and 0x7f070115.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700e9;
    public static final int disabled_alpha_material_light = 0x7f0700ea;
    public static final int driver = 0x7f070114;
    public static final int dynamic_padding = 0x7f070115;
    /**
     * The fastscroll, flow_record and font entries form one block of 27 values, 0x7f07011b through
     * 0x7f070135, with no gap.
     */
    public static final int fastscroll_default_thickness = 0x7f07011b;
    public static final int fastscroll_margin = 0x7f07011c;
    public static final int fastscroll_minimum_range = 0x7f07011d;
    public static final int flow_record_height = 0x7f07011e;
    public static final int flow_record_top = 0x7f07011f;
    /**
     * A number in a name is part of the name, not the value. font22 holds 0x7f070120 and font24
     * holds 0x7f070121, up to font48 at 0x7f07012d: 14 consecutive ids for names that step by two.
     * The size itself is not stored in this class.
     */
    public static final int font22 = 0x7f070120;
    public static final int font24 = 0x7f070121;
    public static final int font26 = 0x7f070122;
    public static final int font28 = 0x7f070123;
    public static final int font30 = 0x7f070124;
    public static final int font32 = 0x7f070125;
    public static final int font34 = 0x7f070126;
    public static final int font36 = 0x7f070127;
    public static final int font38 = 0x7f070128;
    public static final int font40 = 0x7f070129;
    public static final int font42 = 0x7f07012a;
    public static final int font44 = 0x7f07012b;
    public static final int font46 = 0x7f07012c;
    public static final int font48 = 0x7f07012d;
    /**
     * font_body_1 and the font_ names below sort after font48 because '_' comes after every digit
     * in character order. That is why they follow at 0x7f07012e rather than sitting before font22.
     */
    public static final int font_body_1 = 0x7f07012e;
    public static final int font_body_2 = 0x7f07012f;
    public static final int font_caption = 0x7f070130;
    public static final int font_head_line = 0x7f070131;
    public static final int font_title_0 = 0x7f070132;
    public static final int font_title_1 = 0x7f070133;
    public static final int font_title_2 = 0x7f070134;
    public static final int font_title_3 = 0x7f070135;
    /**
     * Names sort as text, not by number, so height_135 comes before height_20 and height_66 and
     * gets the lowest of the three ids, 0x7f070138. The values 0x7f070136 and 0x7f070137 are
     * skipped just above.
     */
    public static final int height_135 = 0x7f070138;
    public static final int height_20 = 0x7f070139;
    public static final int height_66 = 0x7f07013a;
    public static final int highlight_alpha_material_colored = 0x7f07013b;
    public static final int highlight_alpha_material_dark = 0x7f07013c;
    public static final int highlight_alpha_material_light = 0x7f07013d;
    public static final int hint_alpha_material_dark = 0x7f07013e;
    public static final int hint_alpha_material_light = 0x7f07013f;
    public static final int hint_pressed_alpha_material_dark = 0x7f070140;
    public static final int hint_pressed_alpha_material_light = 0x7f070141;
    public static final int home_header_minheight = 0x7f070142;
    /**
     * The five input_height entries fill 0x7f070147 to 0x7f07014b, after 0x7f070143 to 0x7f070146
     * are skipped.
     */
    public static final int input_height_146 = 0x7f070147;
    public static final int input_height_150 = 0x7f070148;
    public static final int input_height_160 = 0x7f070149;
    public static final int input_height_176 = 0x7f07014a;
    public static final int input_height_200 = 0x7f07014b;
    /**
     * The value jumps from 0x7f07014b to 0x7f07053f here, leaving 1011 values, 0x7f07014c to
     * 0x7f07053e, without a field in this class. The nine entries through list_bank_maxheight then
     * run without a gap to 0x7f070547.
     */
    public static final int item_height_150 = 0x7f07053f;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070540;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070541;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070542;
    public static final int label_height = 0x7f070543;
    public static final int label_height_normal = 0x7f070544;
    public static final int line_height = 0x7f070545;
    public static final int line_height_30 = 0x7f070546;
    public static final int list_bank_maxheight = 0x7f070547;
    /**
     * margin_ad starts at 0x7f07054a, after 0x7f070548 and 0x7f070549 are skipped. The 11 entries
     * through margin_grid run without a break up to 0x7f070554.
     */
    public static final int margin_ad = 0x7f07054a;
    public static final int margin_big = 0x7f07054b;
    public static final int margin_big_small = 0x7f07054c;
    public static final int margin_big_smaller = 0x7f07054d;
    public static final int margin_bigger = 0x7f07054e;
    public static final int margin_father_left = 0x7f07054f;
    public static final int margin_father_left_normal = 0x7f070550;
    public static final int margin_father_right = 0x7f070551;
    public static final int margin_father_right_normal = 0x7f070552;
    public static final int margin_father_top = 0x7f070553;
    public static final int margin_grid = 0x7f070554;
    /**
     * 0x7f070555 is skipped before margin_large, and 0x7f070559 before margin_middle. So
     * margin_little (0x7f070558) and margin_middle (0x7f07055a) differ by two, though they are
     * neighbours in the list.
     */
    public static final int margin_large = 0x7f070556;
    public static final int margin_larger = 0x7f070557;
    public static final int margin_little = 0x7f070558;
    public static final int margin_middle = 0x7f07055a;
    public static final int margin_middle_normal = 0x7f07055b;
    public static final int margin_mini = 0x7f07055c;
    public static final int margin_normal = 0x7f07055d;
    public static final int margin_normal_bigger = 0x7f07055e;
    public static final int margin_normal_middle = 0x7f07055f;
    public static final int margin_right_arrow = 0x7f070560;
    public static final int margin_small = 0x7f070561;
    public static final int margin_top = 0x7f070562;
    /**
     * The three material_emphasis entries take 0x7f070572 to 0x7f070574. The next field,
     * material_text_view_test_line_height, is at 0x7f07057f, ten values higher.
     */
    public static final int material_emphasis_disabled = 0x7f070572;
    public static final int material_emphasis_high_type = 0x7f070573;
    public static final int material_emphasis_medium = 0x7f070574;
    public static final int material_text_view_test_line_height = 0x7f07057f;
    public static final int material_text_view_test_line_height_override = 0x7f070580;
    /**
     * msg_btn_width sits at 0x7f07060f, 142 values above the last material_ entry at 0x7f070580.
     * The mtrl_ entries that follow start right after it, at 0x7f070610.
     */
    public static final int msg_btn_width = 0x7f07060f;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070610;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f070611;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070612;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070613;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070614;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070615;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070616;
    public static final int mtrl_badge_radius = 0x7f070617;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070618;
    public static final int mtrl_badge_text_size = 0x7f070619;
    /**
     * mtrl_badge_with_text_radius is 0x7f07061c, three above mtrl_badge_text_size at 0x7f070619,
     * because 0x7f07061a and 0x7f07061b are unused here.
     */
    public static final int mtrl_badge_with_text_radius = 0x7f07061c;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode sorts before mtrl_bottomappbar_fab_bottom_margin because
     * uppercase 'O' comes before '_' in character order. The ids follow the same order:
     * 0x7f07061d, then 0x7f07061e.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07061d;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07061e;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07061f;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070620;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070621;
    public static final int mtrl_bottomappbar_height = 0x7f070622;
    public static final int mtrl_btn_corner_radius = 0x7f070623;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070624;
    public static final int mtrl_btn_disabled_elevation = 0x7f070625;
    public static final int mtrl_btn_disabled_z = 0x7f070626;
    public static final int mtrl_btn_elevation = 0x7f070627;
    public static final int mtrl_btn_focused_z = 0x7f070628;
    public static final int mtrl_btn_hovered_z = 0x7f070629;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07062a;
    public static final int mtrl_btn_icon_padding = 0x7f07062b;
    public static final int mtrl_btn_inset = 0x7f07062c;
    /**
     * 0x7f07062e is unused between mtrl_btn_letter_spacing (0x7f07062d) and
     * mtrl_btn_padding_bottom (0x7f07062f). Further down, 0x7f070634 is skipped the same way
     * between mtrl_btn_pressed_z and mtrl_btn_stroke_size.
     */
    public static final int mtrl_btn_letter_spacing = 0x7f07062d;
    public static final int mtrl_btn_padding_bottom = 0x7f07062f;
    public static final int mtrl_btn_padding_left = 0x7f070630;
    public static final int mtrl_btn_padding_right = 0x7f070631;
    public static final int mtrl_btn_padding_top = 0x7f070632;
    public static final int mtrl_btn_pressed_z = 0x7f070633;
    public static final int mtrl_btn_stroke_size = 0x7f070635;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070636;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070637;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070638;
    public static final int mtrl_btn_text_size = 0x7f070639;
    public static final int mtrl_btn_z = 0x7f07063a;
    /**
     * 0x7f07063b is skipped. From here, 49 ids run without a gap from 0x7f07063c through
     * mtrl_chip_text_size at 0x7f07066c.
     */
    public static final int mtrl_calendar_action_height = 0x7f07063c;
    public static final int mtrl_calendar_action_padding = 0x7f07063d;
    public static final int mtrl_calendar_bottom_padding = 0x7f07063e;
    public static final int mtrl_calendar_content_padding = 0x7f07063f;
    public static final int mtrl_calendar_day_corner = 0x7f070640;
    public static final int mtrl_calendar_day_height = 0x7f070641;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070642;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070643;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070644;
    public static final int mtrl_calendar_day_width = 0x7f070645;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070646;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070647;
    public static final int mtrl_calendar_header_content_padding = 0x7f070648;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070649;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f07064a;
    public static final int mtrl_calendar_header_height = 0x7f07064b;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07064c;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07064d;
    public static final int mtrl_calendar_header_text_padding = 0x7f07064e;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07064f;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070650;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070651;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070652;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070653;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070654;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070655;
    public static final int mtrl_calendar_navigation_height = 0x7f070656;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070657;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070658;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070659;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07065a;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07065b;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07065c;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07065d;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07065e;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07065f;
    public static final int mtrl_calendar_year_corner = 0x7f070660;
    public static final int mtrl_calendar_year_height = 0x7f070661;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070662;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070663;
    public static final int mtrl_calendar_year_width = 0x7f070664;
    public static final int mtrl_card_checked_icon_margin = 0x7f070665;
    public static final int mtrl_card_checked_icon_size = 0x7f070666;
    public static final int mtrl_card_corner_radius = 0x7f070667;
    public static final int mtrl_card_dragged_z = 0x7f070668;
    public static final int mtrl_card_elevation = 0x7f070669;
    public static final int mtrl_card_spacing = 0x7f07066a;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07066b;
    public static final int mtrl_chip_text_size = 0x7f07066c;
    /**
     * 0x7f07066d is skipped. From mtrl_exposed_dropdown_menu_popup_elevation to
     * mtrl_min_touch_target_size, 34 fields fill 0x7f07066e to 0x7f07068f.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07066e;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07066f;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070670;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070671;
    public static final int mtrl_extended_fab_corner_radius = 0x7f070672;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070673;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070674;
    public static final int mtrl_extended_fab_elevation = 0x7f070675;
    public static final int mtrl_extended_fab_end_padding = 0x7f070676;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070677;
    public static final int mtrl_extended_fab_icon_size = 0x7f070678;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070679;
    public static final int mtrl_extended_fab_min_height = 0x7f07067a;
    public static final int mtrl_extended_fab_min_width = 0x7f07067b;
    public static final int mtrl_extended_fab_start_padding = 0x7f07067c;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07067d;
    public static final int mtrl_extended_fab_top_padding = 0x7f07067e;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f07067f;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070680;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070681;
    public static final int mtrl_fab_elevation = 0x7f070682;
    public static final int mtrl_fab_min_touch_target = 0x7f070683;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070684;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070685;
    public static final int mtrl_high_ripple_default_alpha = 0x7f070686;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070687;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070688;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070689;
    public static final int mtrl_large_touch_target = 0x7f07068a;
    public static final int mtrl_low_ripple_default_alpha = 0x7f07068b;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07068c;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07068d;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07068e;
    public static final int mtrl_min_touch_target_size = 0x7f07068f;
    /**
     * 0x7f070690 and 0x7f070691 are skipped. The six mtrl_navigation entries take 0x7f070692 to
     * 0x7f070697.
     */
    public static final int mtrl_navigation_elevation = 0x7f070692;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070693;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070694;
    public static final int mtrl_navigation_item_icon_size = 0x7f070695;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070696;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070697;
    /**
     * The value jumps past 23 unused values, 0x7f070698 to 0x7f0706ae, to reach the three
     * mtrl_shape_corner_size entries at 0x7f0706af to 0x7f0706b1.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f0706af;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0706b0;
    public static final int mtrl_shape_corner_size_small_component = 0x7f0706b1;
    /**
     * The mtrl_snackbar entries take 0x7f0706bc to 0x7f0706bf. The switch entry sits at
     * 0x7f0706c2. The textinput entries fill 0x7f0706c3 to 0x7f0706c7, then 0x7f0706c9 onward,
     * with 0x7f0706c8 unused.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0706bc;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0706bd;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0706be;
    public static final int mtrl_snackbar_margin = 0x7f0706bf;
    public static final int mtrl_switch_thumb_elevation = 0x7f0706c2;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0706c3;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0706c4;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0706c5;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0706c6;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0706c7;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0706c9;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0706ca;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0706cb;
    public static final int mtrl_toolbar_default_height = 0x7f0706cc;
    /**
     * The 15 notification entries run without a gap from 0x7f0706d3 to 0x7f0706e1.
     */
    public static final int notification_action_icon_size = 0x7f0706d3;
    public static final int notification_action_text_size = 0x7f0706d4;
    public static final int notification_big_circle_margin = 0x7f0706d5;
    public static final int notification_content_margin_start = 0x7f0706d6;
    public static final int notification_large_icon_height = 0x7f0706d7;
    public static final int notification_large_icon_width = 0x7f0706d8;
    public static final int notification_main_column_padding_top = 0x7f0706d9;
    public static final int notification_media_narrow_margin = 0x7f0706da;
    public static final int notification_right_icon_size = 0x7f0706db;
    public static final int notification_right_side_padding_top = 0x7f0706dc;
    public static final int notification_small_icon_background_padding = 0x7f0706dd;
    public static final int notification_small_icon_size_as_large = 0x7f0706de;
    public static final int notification_subtext_size = 0x7f0706df;
    public static final int notification_top_pad = 0x7f0706e0;
    public static final int notification_top_pad_large_text = 0x7f0706e1;
    /**
     * This field has no initializer; as a blank final it must be assigned exactly once, and the
     * static block does so with 0x7f0706e3. So it is not a constant variable: other classes read
     * it at run time instead of copying the value. Unlike its neighbours, it cannot serve as a
     * switch case label or an annotation value.
     */
    public static final int pickerview_textsize;
    /**
     * These four are ordinary constants at 0x7f0706e4 to 0x7f0706e7, directly after the value the
     * static block gives pickerview_textsize. Together with it they run from 0x7f0706e3 with no
     * gap. 0x7f0706e2, after the notification entries, holds no field.
     */
    public static final int pickerview_topbar_btn_textsize = 0x7f0706e4;
    public static final int pickerview_topbar_height = 0x7f0706e5;
    public static final int pickerview_topbar_padding = 0x7f0706e6;
    public static final int pickerview_topbar_title_textsize = 0x7f0706e7;
    /**
     * price_edit_width at 0x7f070710 comes after 40 unused values, and search_height_130 at
     * 0x7f070719 after eight more. segmentation_height follows directly at 0x7f07071a.
     */
    public static final int price_edit_width = 0x7f070710;
    public static final int search_height_130 = 0x7f070719;
    public static final int segmentation_height = 0x7f07071a;
    /**
     * The four subtitle entries take 0x7f070721 to 0x7f070724.
     */
    public static final int subtitle_corner_radius = 0x7f070721;
    public static final int subtitle_outline_width = 0x7f070722;
    public static final int subtitle_shadow_offset = 0x7f070723;
    public static final int subtitle_shadow_radius = 0x7f070724;
    /**
     * test_mtrl_calendar_day_cornerSize follows template_divider because "tes" sorts after "tem";
     * their ids are 0x7f07072e and 0x7f07072f.
     */
    public static final int template_divider = 0x7f07072e;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f07072f;
    /**
     * text_ sorts after test_ because 'x' follows 's', so these two take 0x7f07073b and
     * 0x7f07073c, above the test_ entry.
     */
    public static final int text_height_32 = 0x7f07073b;
    public static final int text_height_36 = 0x7f07073c;
    /**
     * The eight tooltip entries run without a gap from 0x7f070740 to 0x7f070747.
     */
    public static final int tooltip_corner_radius = 0x7f070740;
    public static final int tooltip_horizontal_padding = 0x7f070741;
    public static final int tooltip_margin = 0x7f070742;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070743;
    public static final int tooltip_precise_anchor_threshold = 0x7f070744;
    public static final int tooltip_vertical_padding = 0x7f070745;
    public static final int tooltip_y_offset_non_touch = 0x7f070746;
    public static final int tooltip_y_offset_touch = 0x7f070747;
    /**
     * transparent_divider_height at 0x7f07074c is followed by the ts_ entries up to 0x7f070753,
     * the highest id in the class.
     */
    public static final int transparent_divider_height = 0x7f07074c;
    /**
     * The ts_ names sort as big, little, middle, mini, nm, normal, small. ts_middle (0x7f07074f)
     * comes before ts_mini (0x7f070750) because 'd' precedes 'n', and ts_nm comes before ts_normal
     * because 'm' precedes 'o'.
     */
    public static final int ts_big = 0x7f07074d;
    public static final int ts_little = 0x7f07074e;
    public static final int ts_middle = 0x7f07074f;
    public static final int ts_mini = 0x7f070750;
    public static final int ts_nm = 0x7f070751;
    public static final int ts_normal = 0x7f070752;
    public static final int ts_small = 0x7f070753;

    /**
     * Runs once, when the class is initialized. Reading a constant field from elsewhere does not
     * trigger this block, since its value was copied at compile time. The first read of
     * pickerview_textsize from another class does trigger it, so that reader sees 0x7f0706e3
     * rather than the int default of 0.
     */
    static
    {
        // Giving this value in the declaration instead would make the field a compile-time
        // constant, copied into callers like the others. As written, a change here reaches callers
        // without recompiling them.
        pickerview_textsize = 0x7f0706e3;
    }

    /**
     * The only constructor is private and empty, and nothing in the class calls it, so no R$dimen
     * object is created; because the class is final, no subclass can exist either.
     */
    private R$dimen()
    {
    }
}
