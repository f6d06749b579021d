/*
 * Gives each dimension resource a fixed int ID under a readable name, so other code can ask the
 * Android resource system for a size by constant instead of by string lookup. Every member is a
 * public static final int or the private constructor; there are no methods, no mutable state and
 * no order of calls to keep. Callers pass these IDs to lookups such as
 * Resources.getDimensionPixelSize or to XML-style APIs that take a resource ID, and the platform
 * returns the actual size. Because the fields are compile-time constants, javac copies their
 * values into calling classes, so a changed ID only reaches callers that are recompiled with it.
 */
package com.mm.android.report;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; it exists
 * only as a holder of constants. Every field is read statically, as R$dimen.name. The values all
 * share the upper bits 0x7f07 and climb down the listing, but there are jumps between neighbours,
 * so no code should derive one ID from another by adding or subtracting.
 */
public final class R$dimen {
  /**
   * The field holds a resource ID, not a size. Passing it straight to a method that expects pixels
   * compiles without complaint but uses the ID number itself: 0x7f070004 is 2131165188, far beyond
   * any screen. To get the size, resolve the ID first, for example through
   * getResources().getDimensionPixelSize(R$dimen.abc_action_bar_content_inset_material).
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
  
  /**
   * This ID and disabled_alpha_material_dark further down are different values (0x7f07002b against
   * 0x7f0700e9). A lookup through one never resolves the other, so swapping the two names in
   * calling code can change the value that comes back even though the names look alike.
   */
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
  
  public static final int abc_star_big = 0x7f07003f;
  
  public static final int abc_star_medium = 0x7f070040;
  
  public static final int abc_star_small = 0x7f070041;
  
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
  
  /**
   * The next field jumps from 0x7f070055 to 0x7f070066, a difference of 0x11 or 17. No field in
   * this class uses the 16 values between them. This is one example of why an ID can't be found by
   * counting its position in the listing.
   */
  public static final int action_bar_size = 0x7f070055;
  
  public static final int appcompat_dialog_background_inset = 0x7f070066;
  
  public static final int bill_content_height = 0x7f070067;
  
  public static final int btn_height = 0x7f07006d;
  
  public static final int btn_height_big = 0x7f07006e;
  
  public static final int btn_height_little = 0x7f07006f;
  
  public static final int btn_height_middle = 0x7f070070;
  
  public static final int btn_new_content = 0x7f070071;
  
  public static final int cardview_compat_inset_shadow = 0x7f070073;
  
  public static final int cardview_default_elevation = 0x7f070074;
  
  public static final int cardview_default_radius = 0x7f070075;
  
  /**
   * The chartview_ IDs here and the mobile_common_chartview_ IDs further down share suffixes but
   * have separate values. For example, chartview_degree is 0x7f070076 and
   * mobile_common_chartview_degree is 0x7f07059d, so they are looked up independently and can
   * resolve to different sizes.
   */
  public static final int chartview_degree = 0x7f070076;
  
  public static final int chartview_radius = 0x7f070077;
  
  public static final int chartview_text_size = 0x7f070078;
  
  public static final int chartview_x_to_top = 0x7f070079;
  
  public static final int chartview_xpoint = 0x7f07007a;
  
  public static final int chartview_xpoint_to_left_1 = 0x7f07007b;
  
  public static final int chartview_ypoint_to_bottom = 0x7f07007c;
  
  public static final int clock_face_margin_start = 0x7f07007d;
  
  /**
   * Three fields end in divider_wider: this one (0x7f07008e), mobile_common_common_divider_wider
   * (0x7f0705a7) and mobile_common_divider_wider (0x7f0705be). All three are distinct IDs.
   * Replacing one with another in a caller is a real change of resource, not a rename.
   */
  public static final int common_divider_wider = 0x7f07008e;
  
  public static final int common_title_height = 0x7f070097;
  
  public static final int compat_button_inset_horizontal_material = 0x7f070098;
  
  public static final int compat_button_inset_vertical_material = 0x7f070099;
  
  public static final int compat_button_padding_horizontal_material = 0x7f07009a;
  
  public static final int compat_button_padding_vertical_material = 0x7f07009b;
  
  public static final int compat_control_corner_material = 0x7f07009c;
  
  public static final int compat_notification_large_icon_max_height = 0x7f07009d;
  
  public static final int compat_notification_large_icon_max_width = 0x7f07009e;
  
  public static final int credit_title_height = 0x7f0700a0;
  
  public static final int def_height = 0x7f0700a1;
  
  /**
   * The default_ indicator and title-indicator IDs run in consecutive values from 0x7f0700a2 to
   * 0x7f0700af. Even so, callers should name each field rather than step through the range, since
   * the order comes from the names and not from any layout grouping.
   */
  public static final int default_circle_indicator_radius = 0x7f0700a2;
  
  public static final int default_circle_indicator_stroke_width = 0x7f0700a3;
  
  public static final int default_dimension = 0x7f0700a4;
  
  public static final int default_line_indicator_gap_width = 0x7f0700a5;
  
  public static final int default_line_indicator_line_width = 0x7f0700a6;
  
  public static final int default_line_indicator_stroke_width = 0x7f0700a7;
  
  public static final int default_title_indicator_clip_padding = 0x7f0700a8;
  
  public static final int default_title_indicator_footer_indicator_height = 0x7f0700a9;
  
  public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0700aa;
  
  public static final int default_title_indicator_footer_line_height = 0x7f0700ab;
  
  public static final int default_title_indicator_footer_padding = 0x7f0700ac;
  
  public static final int default_title_indicator_text_size = 0x7f0700ad;
  
  public static final int default_title_indicator_title_padding = 0x7f0700ae;
  
  public static final int default_title_indicator_top_padding = 0x7f0700af;
  
  /**
   * The design_ group occupies consecutive values 0x7f0700b0 through 0x7f0700de. After
   * design_textinput_caption_translate_y the next value jumps to 0x7f0700e9. The next field's
   * value therefore can't be predicted from this run.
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
  
  public static final int design_bottom_navigation_label_padding = 0x7f0700b9;
  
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
   * This is the unprefixed twin of abc_disabled_alpha_material_dark. It has its own ID,
   * 0x7f0700e9, and is looked up separately.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700e9;
  
  public static final int disabled_alpha_material_light = 0x7f0700ea;
  
  /**
   * Fields are listed in plain string order of their names, not numeric order of any digits in
   * them. In this dp_ run that puts dp_18 (0x7f0700f3) before dp_2 (0x7f0700f5), and dp_2 directly
   * before dp_20 (0x7f0700f6). The digits in a name are part of the identifier only; the size a
   * name resolves to is decided by the resource lookup, not by the name.
   */
  public static final int dp_10 = 0x7f0700ec;
  
  public static final int dp_12 = 0x7f0700ee;
  
  public static final int dp_14 = 0x7f0700f0;
  
  public static final int dp_15 = 0x7f0700f1;
  
  public static final int dp_18 = 0x7f0700f3;
  
  /**
   * dp_2 sits here because "dp_2" sorts after "dp_18" character by character. Its value,
   * 0x7f0700f5, follows that order. Anyone adding a field by hand must keep to the same string
   * order if the listing is to stay readable.
   */
  public static final int dp_2 = 0x7f0700f5;
  
  public static final int dp_20 = 0x7f0700f6;
  
  public static final int dp_25 = 0x7f0700f8;
  
  public static final int dp_3 = 0x7f0700fb;
  
  public static final int dp_35 = 0x7f0700fe;
  
  public static final int dp_4 = 0x7f070100;
  
  public static final int dp_40 = 0x7f070101;
  
  public static final int dp_5 = 0x7f070107;
  
  public static final int dp_7 = 0x7f07010e;
  
  /**
   * Like every field here, this ID is usable anywhere a compile-time int constant is allowed,
   * including switch case labels. Because the value is inlined into callers, a different value
   * here has no effect on classes compiled against an earlier one.
   */
  public static final int driver = 0x7f070114;
  
  public static final int dynamic_padding = 0x7f070115;
  
  public static final int emui_master_body_2 = 0x7f070116;
  
  public static final int emui_master_subtitle = 0x7f070117;
  
  public static final int fastscroll_default_thickness = 0x7f07011b;
  
  public static final int fastscroll_margin = 0x7f07011c;
  
  public static final int fastscroll_minimum_range = 0x7f07011d;
  
  public static final int flow_record_height = 0x7f07011e;
  
  public static final int flow_record_top = 0x7f07011f;
  
  /**
   * font22 to font48 step by two in their names, and their IDs are consecutive, 0x7f070120 through
   * 0x7f07012d: 14 names and 14 values. The name of each field is only an identifier. The size
   * each one resolves to comes from the resource lookup at run time.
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
   * The font_ names that follow carry words instead of numbers. They continue the consecutive run
   * from 0x7f07012e to 0x7f070135, directly after font48.
   */
  public static final int font_body_1 = 0x7f07012e;
  
  public static final int font_body_2 = 0x7f07012f;
  
  public static final int font_caption = 0x7f070130;
  
  public static final int font_head_line = 0x7f070131;
  
  public static final int font_title_0 = 0x7f070132;
  
  public static final int font_title_1 = 0x7f070133;
  
  public static final int font_title_2 = 0x7f070134;
  
  public static final int font_title_3 = 0x7f070135;
  
  public static final int header_footer_left_right_padding = 0x7f070136;
  
  public static final int header_footer_top_bottom_padding = 0x7f070137;
  
  /**
   * height_135, height_20 and height_66 appear in string order, so 135 comes before 20. Their IDs,
   * 0x7f070138 to 0x7f07013a, follow that listing order, not the numbers in the names.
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
  
  public static final int indicator_corner_radius = 0x7f070144;
  
  public static final int indicator_internal_padding = 0x7f070145;
  
  public static final int indicator_right_padding = 0x7f070146;
  
  /**
   * input_height_146 through input_height_200 take consecutive IDs 0x7f070147 to 0x7f07014b. Each
   * name must be used exactly as spelled, since no lookup by partial name happens through this
   * class.
   */
  public static final int input_height_146 = 0x7f070147;
  
  public static final int input_height_150 = 0x7f070148;
  
  public static final int input_height_160 = 0x7f070149;
  
  public static final int input_height_176 = 0x7f07014a;
  
  public static final int input_height_200 = 0x7f07014b;
  
  /**
   * This value jumps from the previous field's 0x7f07014b to 0x7f07053f. That is a difference of
   * 0x3f4, or 1012, so the 1011 values between them belong to no field of this class. Any code
   * that iterates IDs numerically would pass through a long stretch of values that name nothing
   * here.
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
   * The margin_ group spans consecutive IDs 0x7f07054a to 0x7f070563 after a three-value jump from
   * list_bank_maxheight at 0x7f070547. Names such as margin_l and margin_m are listed among the
   * longer names purely by string order.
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
  
  public static final int margin_l = 0x7f070555;
  
  public static final int margin_large = 0x7f070556;
  
  public static final int margin_larger = 0x7f070557;
  
  public static final int margin_little = 0x7f070558;
  
  public static final int margin_m = 0x7f070559;
  
  public static final int margin_middle = 0x7f07055a;
  
  public static final int margin_middle_normal = 0x7f07055b;
  
  public static final int margin_mini = 0x7f07055c;
  
  public static final int margin_normal = 0x7f07055d;
  
  public static final int margin_normal_bigger = 0x7f07055e;
  
  public static final int margin_normal_middle = 0x7f07055f;
  
  public static final int margin_right_arrow = 0x7f070560;
  
  public static final int margin_small = 0x7f070561;
  
  public static final int margin_top = 0x7f070562;
  
  public static final int margin_xs = 0x7f070563;
  
  public static final int material_bottom_sheet_max_width = 0x7f070564;
  
  public static final int material_clock_display_padding = 0x7f070565;
  
  public static final int material_clock_face_margin_top = 0x7f070566;
  
  public static final int material_clock_hand_center_dot_radius = 0x7f070567;
  
  public static final int material_clock_hand_padding = 0x7f070568;
  
  public static final int material_clock_hand_stroke_width = 0x7f070569;
  
  public static final int material_clock_number_text_size = 0x7f07056a;
  
  public static final int material_clock_period_toggle_height = 0x7f07056b;
  
  public static final int material_clock_period_toggle_margin_left = 0x7f07056c;
  
  public static final int material_clock_period_toggle_width = 0x7f07056d;
  
  public static final int material_clock_size = 0x7f07056e;
  
  public static final int material_cursor_inset_bottom = 0x7f07056f;
  
  public static final int material_cursor_inset_top = 0x7f070570;
  
  public static final int material_cursor_width = 0x7f070571;
  
  public static final int material_emphasis_disabled = 0x7f070572;
  
  public static final int material_emphasis_high_type = 0x7f070573;
  
  public static final int material_emphasis_medium = 0x7f070574;
  
  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070575;
  
  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070576;
  
  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070577;
  
  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070578;
  
  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070579;
  
  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f07057a;
  
  public static final int material_helper_text_default_padding_top = 0x7f07057b;
  
  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f07057c;
  
  public static final int material_helper_text_font_1_3_padding_top = 0x7f07057d;
  
  public static final int material_input_text_to_prefix_suffix_padding = 0x7f07057e;
  
  public static final int material_text_view_test_line_height = 0x7f07057f;
  
  public static final int material_text_view_test_line_height_override = 0x7f070580;
  
  public static final int material_textinput_default_width = 0x7f070581;
  
  public static final int material_textinput_max_width = 0x7f070582;
  
  public static final int material_textinput_min_width = 0x7f070583;
  
  public static final int material_time_picker_minimum_screen_height = 0x7f070584;
  
  public static final int material_time_picker_minimum_screen_width = 0x7f070585;
  
  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f070586;
  
  /**
   * This ID (0x7f070587) and mobile_common_media_play_waiting_progress_size_4screen (0x7f0705ec)
   * differ only by prefix. Each resolves through its own entry.
   */
  public static final int media_play_waiting_progress_size_4screen = 0x7f070587;
  
  /**
   * The mobile_common_ group is the largest run in the class, starting here at 0x7f070599 and
   * ending at mobile_common_video_grid_item_height, 0x7f07060e, with no jumps inside it. All
   * members share the prefix, so a search by prefix finds the whole set.
   */
  public static final int mobile_common_activity_content_padding = 0x7f070599;
  
  public static final int mobile_common_activity_horizontal_margin = 0x7f07059a;
  
  public static final int mobile_common_big_text_size = 0x7f07059b;
  
  public static final int mobile_common_cam_detail_text_size = 0x7f07059c;
  
  /**
   * These mobile_common_chartview_ IDs parallel the unprefixed chartview_ IDs at 0x7f070076
   * onward. This group also includes mobile_common_chartview_xpoint_to_left, which has no
   * unprefixed counterpart among the chartview_ fields.
   */
  public static final int mobile_common_chartview_degree = 0x7f07059d;
  
  public static final int mobile_common_chartview_radius = 0x7f07059e;
  
  public static final int mobile_common_chartview_text_size = 0x7f07059f;
  
  public static final int mobile_common_chartview_x_to_top = 0x7f0705a0;
  
  public static final int mobile_common_chartview_xpoint = 0x7f0705a1;
  
  public static final int mobile_common_chartview_xpoint_to_left = 0x7f0705a2;
  
  public static final int mobile_common_chartview_xpoint_to_left_1 = 0x7f0705a3;
  
  public static final int mobile_common_chartview_ypoint_to_bottom = 0x7f0705a4;
  
  public static final int mobile_common_cloudstorage_introduce_text_size = 0x7f0705a5;
  
  public static final int mobile_common_common_divider_normal = 0x7f0705a6;
  
  public static final int mobile_common_common_divider_wider = 0x7f0705a7;
  
  public static final int mobile_common_common_edittext_right_icon_padding = 0x7f0705a8;
  
  public static final int mobile_common_common_left_distance_big = 0x7f0705a9;
  
  public static final int mobile_common_common_left_distance_normal = 0x7f0705aa;
  
  public static final int mobile_common_common_left_distance_small = 0x7f0705ab;
  
  public static final int mobile_common_common_left_distance_smaller = 0x7f0705ac;
  
  public static final int mobile_common_common_margin_small = 0x7f0705ad;
  
  public static final int mobile_common_common_picture_size_normal = 0x7f0705ae;
  
  public static final int mobile_common_common_space_big = 0x7f0705af;
  
  public static final int mobile_common_common_space_normal = 0x7f0705b0;
  
  public static final int mobile_common_common_space_text_small = 0x7f0705b1;
  
  public static final int mobile_common_common_text20 = 0x7f0705b2;
  
  public static final int mobile_common_common_text_10 = 0x7f0705b3;
  
  public static final int mobile_common_common_title_height = 0x7f0705b4;
  
  public static final int mobile_common_common_title_text_size_large = 0x7f0705b5;
  
  public static final int mobile_common_common_title_text_size_mid = 0x7f0705b6;
  
  public static final int mobile_common_common_title_text_size_setting = 0x7f0705b7;
  
  public static final int mobile_common_common_top_distance_small = 0x7f0705b8;
  
  public static final int mobile_common_discovery_live_menu_no_selected_text_size = 0x7f0705b9;
  
  public static final int mobile_common_discovery_live_offset = 0x7f0705ba;
  
  public static final int mobile_common_discovery_live_rl_item_size = 0x7f0705bb;
  
  public static final int mobile_common_discovery_live_subtitle_size = 0x7f0705bc;
  
  public static final int mobile_common_discovery_tab_title_text_size = 0x7f0705bd;
  
  public static final int mobile_common_divider_wider = 0x7f0705be;
  
  /**
   * In the mobile_common_dp_ run, string order again governs. mobile_common_dp_0_1 comes first,
   * mobile_common_dp_2 follows mobile_common_dp_18, and mobile_common_dp_200 sits between
   * mobile_common_dp_20 and mobile_common_dp_24. The IDs rise in that same listing order, from
   * 0x7f0705bf to 0x7f0705d5.
   */
  public static final int mobile_common_dp_0_1 = 0x7f0705bf;
  
  public static final int mobile_common_dp_10 = 0x7f0705c0;
  
  public static final int mobile_common_dp_12 = 0x7f0705c1;
  
  public static final int mobile_common_dp_14 = 0x7f0705c2;
  
  public static final int mobile_common_dp_15 = 0x7f0705c3;
  
  public static final int mobile_common_dp_16 = 0x7f0705c4;
  
  public static final int mobile_common_dp_18 = 0x7f0705c5;
  
  public static final int mobile_common_dp_2 = 0x7f0705c6;
  
  public static final int mobile_common_dp_20 = 0x7f0705c7;
  
  public static final int mobile_common_dp_200 = 0x7f0705c8;
  
  public static final int mobile_common_dp_24 = 0x7f0705c9;
  
  public static final int mobile_common_dp_25 = 0x7f0705ca;
  
  public static final int mobile_common_dp_30 = 0x7f0705cb;
  
  public static final int mobile_common_dp_35 = 0x7f0705cc;
  
  public static final int mobile_common_dp_4 = 0x7f0705cd;
  
  public static final int mobile_common_dp_40 = 0x7f0705ce;
  
  public static final int mobile_common_dp_45 = 0x7f0705cf;
  
  public static final int mobile_common_dp_5 = 0x7f0705d0;
  
  public static final int mobile_common_dp_6 = 0x7f0705d1;
  
  public static final int mobile_common_dp_60 = 0x7f0705d2;
  
  public static final int mobile_common_dp_70 = 0x7f0705d3;
  
  public static final int mobile_common_dp_8 = 0x7f0705d4;
  
  public static final int mobile_common_dp_80 = 0x7f0705d5;
  
  public static final int mobile_common_header_footer_left_right_padding = 0x7f0705d6;
  
  public static final int mobile_common_header_footer_top_bottom_padding = 0x7f0705d7;
  
  public static final int mobile_common_indicator_corner_radius = 0x7f0705d8;
  
  public static final int mobile_common_indicator_internal_padding = 0x7f0705d9;
  
  public static final int mobile_common_indicator_right_padding = 0x7f0705da;
  
  public static final int mobile_common_item_height = 0x7f0705db;
  
  public static final int mobile_common_item_height_70dp = 0x7f0705dc;
  
  public static final int mobile_common_lc_alert_dialog_button_text_size = 0x7f0705dd;
  
  public static final int mobile_common_lc_alert_dialog_margin_top = 0x7f0705de;
  
  public static final int mobile_common_lc_alert_dialog_margin_vertical = 0x7f0705df;
  
  public static final int mobile_common_lc_alert_dialog_title_text_size = 0x7f0705e0;
  
  public static final int mobile_common_lc_common_menu_height = 0x7f0705e1;
  
  public static final int mobile_common_lc_loading_popup_windwo_height = 0x7f0705e2;
  
  public static final int mobile_common_localfile_actionbar_height = 0x7f0705e3;
  
  /**
   * Field names are Java identifiers and must be written exactly as declared, letter for letter. A
   * reference spelled any other way does not compile. The play_module_ group further down repeats
   * this spelling with a different prefix and different IDs.
   */
  public static final int mobile_common_media_play_contorl_item_text_size = 0x7f0705e4;
  
  public static final int mobile_common_media_play_contorl_item_text_size_12 = 0x7f0705e5;
  
  public static final int mobile_common_media_play_panorama_height = 0x7f0705e6;
  
  public static final int mobile_common_media_play_panorama_touch_width = 0x7f0705e7;
  
  public static final int mobile_common_media_play_ptz_touch_width = 0x7f0705e8;
  
  public static final int mobile_common_media_play_share_progress_bar_height = 0x7f0705e9;
  
  public static final int mobile_common_media_play_vedio_margin = 0x7f0705ea;
  
  public static final int mobile_common_media_play_waiting_progress_size_1screen = 0x7f0705eb;
  
  public static final int mobile_common_media_play_waiting_progress_size_4screen = 0x7f0705ec;
  
  public static final int mobile_common_my_checkbox_margin_right = 0x7f0705ed;
  
  public static final int mobile_common_my_checkbox_min_width = 0x7f0705ee;
  
  public static final int mobile_common_my_head_item_padding_top = 0x7f0705ef;
  
  public static final int mobile_common_my_head_picture_size = 0x7f0705f0;
  
  public static final int mobile_common_my_img_margin_left = 0x7f0705f1;
  
  public static final int mobile_common_my_menu_item_height = 0x7f0705f2;
  
  public static final int mobile_common_my_menu_item_padding_left = 0x7f0705f3;
  
  public static final int mobile_common_my_text_margin = 0x7f0705f4;
  
  public static final int mobile_common_my_text_margin_left = 0x7f0705f5;
  
  public static final int mobile_common_page_margin = 0x7f0705f6;
  
  public static final int mobile_common_photo_carousel_point_padding = 0x7f0705f7;
  
  public static final int mobile_common_photo_grid_item_height = 0x7f0705f8;
  
  /**
   * The mobile_common_sp_ run ends with mobile_common_sp_8 after mobile_common_sp_28, because "8"
   * sorts after "2" as a character. Its ID, 0x7f070607, is the last of the run, not the first.
   */
  public static final int mobile_common_sp_10 = 0x7f0705f9;
  
  public static final int mobile_common_sp_11 = 0x7f0705fa;
  
  public static final int mobile_common_sp_12 = 0x7f0705fb;
  
  public static final int mobile_common_sp_13 = 0x7f0705fc;
  
  public static final int mobile_common_sp_14 = 0x7f0705fd;
  
  public static final int mobile_common_sp_15 = 0x7f0705fe;
  
  public static final int mobile_common_sp_16 = 0x7f0705ff;
  
  public static final int mobile_common_sp_17 = 0x7f070600;
  
  public static final int mobile_common_sp_18 = 0x7f070601;
  
  public static final int mobile_common_sp_20 = 0x7f070602;
  
  public static final int mobile_common_sp_22 = 0x7f070603;
  
  public static final int mobile_common_sp_23 = 0x7f070604;
  
  public static final int mobile_common_sp_24 = 0x7f070605;
  
  public static final int mobile_common_sp_28 = 0x7f070606;
  
  public static final int mobile_common_sp_8 = 0x7f070607;
  
  public static final int mobile_common_strokeWidth = 0x7f070608;
  
  public static final int mobile_common_text_size_large = 0x7f070609;
  
  public static final int mobile_common_text_size_mid = 0x7f07060a;
  
  public static final int mobile_common_text_size_mini = 0x7f07060b;
  
  public static final int mobile_common_text_size_small = 0x7f07060c;
  
  public static final int mobile_common_title_height = 0x7f07060d;
  
  public static final int mobile_common_video_grid_item_height = 0x7f07060e;
  
  /**
   * The mtrl_ group begins at the next field, 0x7f070610. From there it runs without a jump to
   * mtrl_transition_shared_axis_slide_distance at 0x7f0706d2.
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
  
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07061a;
  
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07061b;
  
  public static final int mtrl_badge_with_text_radius = 0x7f07061c;
  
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
  
  public static final int mtrl_btn_letter_spacing = 0x7f07062d;
  
  public static final int mtrl_btn_max_width = 0x7f07062e;
  
  public static final int mtrl_btn_padding_bottom = 0x7f07062f;
  
  public static final int mtrl_btn_padding_left = 0x7f070630;
  
  public static final int mtrl_btn_padding_right = 0x7f070631;
  
  public static final int mtrl_btn_padding_top = 0x7f070632;
  
  public static final int mtrl_btn_pressed_z = 0x7f070633;
  
  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f070634;
  
  public static final int mtrl_btn_stroke_size = 0x7f070635;
  
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070636;
  
  public static final int mtrl_btn_text_btn_padding_left = 0x7f070637;
  
  public static final int mtrl_btn_text_btn_padding_right = 0x7f070638;
  
  public static final int mtrl_btn_text_size = 0x7f070639;
  
  public static final int mtrl_btn_z = 0x7f07063a;
  
  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f07063b;
  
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
  
  public static final int mtrl_edittext_rectangle_top_offset = 0x7f07066d;
  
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
  
  /**
   * Like every member of this class, fields whose names mention alpha or ripple are plain int IDs.
   * What kind of value the ID resolves to is fixed by the resource entry, not by this constant.
   * Read it with a lookup that matches that kind.
   */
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
  
  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f070690;
  
  public static final int mtrl_navigation_bar_item_default_margin = 0x7f070691;
  
  public static final int mtrl_navigation_elevation = 0x7f070692;
  
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070693;
  
  public static final int mtrl_navigation_item_icon_padding = 0x7f070694;
  
  public static final int mtrl_navigation_item_icon_size = 0x7f070695;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070696;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070697;
  
  public static final int mtrl_navigation_rail_active_text_size = 0x7f070698;
  
  public static final int mtrl_navigation_rail_compact_width = 0x7f070699;
  
  public static final int mtrl_navigation_rail_default_width = 0x7f07069a;
  
  public static final int mtrl_navigation_rail_elevation = 0x7f07069b;
  
  public static final int mtrl_navigation_rail_icon_margin = 0x7f07069c;
  
  public static final int mtrl_navigation_rail_icon_size = 0x7f07069d;
  
  public static final int mtrl_navigation_rail_margin = 0x7f07069e;
  
  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07069f;
  
  public static final int mtrl_navigation_rail_text_size = 0x7f0706a0;
  
  public static final int mtrl_progress_circular_inset = 0x7f0706a1;
  
  public static final int mtrl_progress_circular_inset_extra_small = 0x7f0706a2;
  
  public static final int mtrl_progress_circular_inset_medium = 0x7f0706a3;
  
  public static final int mtrl_progress_circular_inset_small = 0x7f0706a4;
  
  public static final int mtrl_progress_circular_radius = 0x7f0706a5;
  
  public static final int mtrl_progress_circular_size = 0x7f0706a6;
  
  public static final int mtrl_progress_circular_size_extra_small = 0x7f0706a7;
  
  public static final int mtrl_progress_circular_size_medium = 0x7f0706a8;
  
  public static final int mtrl_progress_circular_size_small = 0x7f0706a9;
  
  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f0706aa;
  
  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f0706ab;
  
  public static final int mtrl_progress_circular_track_thickness_small = 0x7f0706ac;
  
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0706ad;
  
  public static final int mtrl_progress_track_thickness = 0x7f0706ae;
  
  public static final int mtrl_shape_corner_size_large_component = 0x7f0706af;
  
  public static final int mtrl_shape_corner_size_medium_component = 0x7f0706b0;
  
  public static final int mtrl_shape_corner_size_small_component = 0x7f0706b1;
  
  public static final int mtrl_slider_halo_radius = 0x7f0706b2;
  
  public static final int mtrl_slider_label_padding = 0x7f0706b3;
  
  public static final int mtrl_slider_label_radius = 0x7f0706b4;
  
  public static final int mtrl_slider_label_square_side = 0x7f0706b5;
  
  public static final int mtrl_slider_thumb_elevation = 0x7f0706b6;
  
  public static final int mtrl_slider_thumb_radius = 0x7f0706b7;
  
  public static final int mtrl_slider_track_height = 0x7f0706b8;
  
  public static final int mtrl_slider_track_side_padding = 0x7f0706b9;
  
  public static final int mtrl_slider_track_top = 0x7f0706ba;
  
  public static final int mtrl_slider_widget_height = 0x7f0706bb;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0706bc;
  
  public static final int mtrl_snackbar_background_corner_radius = 0x7f0706bd;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0706be;
  
  public static final int mtrl_snackbar_margin = 0x7f0706bf;
  
  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f0706c0;
  
  public static final int mtrl_snackbar_padding_horizontal = 0x7f0706c1;
  
  public static final int mtrl_switch_thumb_elevation = 0x7f0706c2;
  
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0706c3;
  
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0706c4;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0706c5;
  
  public static final int mtrl_textinput_box_stroke_width_default = 0x7f0706c6;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0706c7;
  
  public static final int mtrl_textinput_counter_margin_start = 0x7f0706c8;
  
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0706c9;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0706ca;
  
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0706cb;
  
  public static final int mtrl_toolbar_default_height = 0x7f0706cc;
  
  public static final int mtrl_tooltip_arrowSize = 0x7f0706cd;
  
  public static final int mtrl_tooltip_cornerSize = 0x7f0706ce;
  
  public static final int mtrl_tooltip_minHeight = 0x7f0706cf;
  
  public static final int mtrl_tooltip_minWidth = 0x7f0706d0;
  
  public static final int mtrl_tooltip_padding = 0x7f0706d1;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0706d2;
  
  /**
   * The notification_ IDs continue directly from the end of the mtrl_ run, from 0x7f0706d3 to
   * 0x7f0706e1.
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
  
  public static final int page_margin = 0x7f0706e2;
  
  public static final int pickerview_textsize = 0x7f0706e3;
  
  public static final int pickerview_topbar_btn_textsize = 0x7f0706e4;
  
  public static final int pickerview_topbar_height = 0x7f0706e5;
  
  public static final int pickerview_topbar_padding = 0x7f0706e6;
  
  public static final int pickerview_topbar_title_textsize = 0x7f0706e7;
  
  /**
   * After the pickerview_ run ends at 0x7f0706e7, this value jumps to 0x7f0706ff. The play_module_
   * IDs are separate from the mobile_common_media_play_ IDs with matching suffixes. For example,
   * play_module_media_play_panorama_height is 0x7f070701, while
   * mobile_common_media_play_panorama_height is 0x7f0705e6.
   */
  public static final int play_module_media_play_contorl_item_text_size = 0x7f0706ff;
  
  public static final int play_module_media_play_contorl_item_text_size_12 = 0x7f070700;
  
  public static final int play_module_media_play_panorama_height = 0x7f070701;
  
  public static final int play_module_media_play_panorama_touch_width = 0x7f070702;
  
  public static final int play_module_media_play_share_progress_bar_height = 0x7f070703;
  
  public static final int play_module_media_play_vedio_margin = 0x7f070704;
  
  /**
   * This pairs with mobile_common_media_play_waiting_progress_size_1screen (0x7f0705eb) but has
   * its own ID. The next field jumps to 0x7f070710.
   */
  public static final int play_module_media_play_waiting_progress_size_1screen = 0x7f070705;
  
  public static final int price_edit_width = 0x7f070710;
  
  public static final int pull_to_refresh_arrow_size = 0x7f070711;
  
  public static final int pull_to_refresh_footer_height = 0x7f070712;
  
  public static final int pull_to_refresh_header_height = 0x7f070713;
  
  public static final int pull_to_refresh_last_update_time_text_size = 0x7f070714;
  
  public static final int pull_to_refresh_last_update_time_top_margin = 0x7f070715;
  
  public static final int pull_to_refresh_loading_text_size = 0x7f070716;
  
  public static final int pull_to_refresh_progress_size = 0x7f070717;
  
  public static final int scan_code_common_edit_height = 0x7f070718;
  
  public static final int search_height_130 = 0x7f070719;
  
  public static final int segmentation_height = 0x7f07071a;
  
  /**
   * sp_14 is separate from mobile_common_sp_14 (0x7f0705fd). Its value, 0x7f07071d, follows a jump
   * from segmentation_height at 0x7f07071a.
   */
  public static final int sp_14 = 0x7f07071d;
  
  public static final int subtitle_corner_radius = 0x7f070721;
  
  public static final int subtitle_outline_width = 0x7f070722;
  
  public static final int subtitle_shadow_offset = 0x7f070723;
  
  public static final int subtitle_shadow_radius = 0x7f070724;
  
  /**
   * t0 through t8 are int constants with consecutive values 0x7f070725 to 0x7f07072d, nine fields
   * in all, and are used like any other ID in this class.
   */
  public static final int t0 = 0x7f070725;
  
  public static final int t1 = 0x7f070726;
  
  public static final int t2 = 0x7f070727;
  
  public static final int t3 = 0x7f070728;
  
  public static final int t4 = 0x7f070729;
  
  public static final int t5 = 0x7f07072a;
  
  public static final int t6 = 0x7f07072b;
  
  public static final int t7 = 0x7f07072c;
  
  public static final int t8 = 0x7f07072d;
  
  public static final int template_divider = 0x7f07072e;
  
  /**
   * The test_ names are ordinary public constants, as reachable as any other field. Their IDs run
   * consecutively from 0x7f07072f to 0x7f07073a.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f07072f;
  
  public static final int test_navigation_bar_active_item_max_width = 0x7f070730;
  
  public static final int test_navigation_bar_active_item_min_width = 0x7f070731;
  
  public static final int test_navigation_bar_active_text_size = 0x7f070732;
  
  public static final int test_navigation_bar_elevation = 0x7f070733;
  
  public static final int test_navigation_bar_height = 0x7f070734;
  
  public static final int test_navigation_bar_icon_size = 0x7f070735;
  
  public static final int test_navigation_bar_item_max_width = 0x7f070736;
  
  public static final int test_navigation_bar_item_min_width = 0x7f070737;
  
  public static final int test_navigation_bar_label_padding = 0x7f070738;
  
  public static final int test_navigation_bar_shadow_height = 0x7f070739;
  
  public static final int test_navigation_bar_text_size = 0x7f07073a;
  
  public static final int text_height_32 = 0x7f07073b;
  
  public static final int text_height_36 = 0x7f07073c;
  
  public static final int text_size_large = 0x7f07073d;
  
  public static final int text_size_mid = 0x7f07073e;
  
  public static final int text_size_small = 0x7f07073f;
  
  public static final int tooltip_corner_radius = 0x7f070740;
  
  public static final int tooltip_horizontal_padding = 0x7f070741;
  
  public static final int tooltip_margin = 0x7f070742;
  
  public static final int tooltip_precise_anchor_extra_offset = 0x7f070743;
  
  public static final int tooltip_precise_anchor_threshold = 0x7f070744;
  
  public static final int tooltip_vertical_padding = 0x7f070745;
  
  public static final int tooltip_y_offset_non_touch = 0x7f070746;
  
  public static final int tooltip_y_offset_touch = 0x7f070747;
  
  /**
   * This value jumps from tooltip_y_offset_touch at 0x7f070747 to 0x7f07074c, and the ts_ fields
   * then continue consecutively to 0x7f070753.
   */
  public static final int transparent_divider_height = 0x7f07074c;
  
  public static final int ts_big = 0x7f07074d;
  
  public static final int ts_little = 0x7f07074e;
  
  public static final int ts_middle = 0x7f07074f;
  
  public static final int ts_mini = 0x7f070750;
  
  public static final int ts_nm = 0x7f070751;
  
  public static final int ts_normal = 0x7f070752;
  
  public static final int ts_small = 0x7f070753;
  
  /**
   * The last two fields jump from ts_small at 0x7f070753 to 0x7f070786. wheel_picker_text_size, at
   * 0x7f070787, is the largest value in the class.
   */
  public static final int wheel_picker_selected_text_size = 0x7f070786;
  
  public static final int wheel_picker_text_size = 0x7f070787;
  
  /**
   * Private so that no instance can be made. Together with the final class, it leaves the static
   * constants as the class's only use.
   */
  private R$dimen() {}
}
