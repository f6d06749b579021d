/*
 * Holds one public static final int identifier for each named dimension entry, used wherever code
 * needs an int id for that entry rather than the dimension itself. Each field is a Java constant
 * variable, so the compiler copies its number into any class that reads it, and a class compiled
 * against one set of numbers keeps them until it is recompiled. The fields are listed in string
 * order of their names, and their values rise strictly in that same order. A name's position in
 * the sort decides its value, not any digits inside the name. The class has no other state and
 * cannot be instantiated.
 */
package com.mm.android.iotdeviceadd;

/**
 * Declared final, and its only constructor is private, so the class cannot be subclassed or
 * instantiated and its fields can only be read through the class name.
 */
public final class R$dimen
{

    /**
     * Every value in the class is a positive int whose high 16 bits are 0x7f07, so no value
     * overflows or goes negative. Only the low half differs between fields: 0x0004 here and 0x0005
     * on the next line. Two fields never share a value, so an id read back from a view or
     * attribute maps to exactly one name.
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
     * This name sorts after every abc_ name, which is why its value, 0x7f070055, is larger than
     * the last abc_ value, 0x7f070054.
     */
    public static final int action_bar_size = 0x7f070055;
    public static final int appcompat_dialog_background_inset = 0x7f070066;
    public static final int bill_content_height = 0x7f070067;
    public static final int btn_height = 0x7f07006d;
    public static final int btn_height_big = 0x7f07006e;
    public static final int btn_height_little = 0x7f07006f;
    public static final int btn_height_middle = 0x7f070070;
    public static final int btn_new_content = 0x7f070071;
    /**
     * Because these fields are constant variables, they can appear as case labels in a switch on
     * an int id. Changing a value here changes such a switch only after the class holding it is
     * recompiled.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070073;
    public static final int cardview_default_elevation = 0x7f070074;
    public static final int cardview_default_radius = 0x7f070075;
    public static final int chartview_degree = 0x7f070076;
    public static final int chartview_radius = 0x7f070077;
    public static final int chartview_text_size = 0x7f070078;
    public static final int chartview_x_to_top = 0x7f070079;
    public static final int chartview_xpoint = 0x7f07007a;
    public static final int chartview_xpoint_to_left_1 = 0x7f07007b;
    public static final int chartview_ypoint_to_bottom = 0x7f07007c;
    public static final int clock_face_margin_start = 0x7f07007d;
    /**
     * This field is separate from mobile_common_divider_wider (0x7f0705be) and
     * mobile_common_common_divider_wider (0x7f0705a7), even though the names are alike. Each of
     * the three names has its own value, so they cannot stand in for one another in code that
     * compares ids.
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
    public static final int disabled_alpha_material_dark = 0x7f0700e9;
    public static final int disabled_alpha_material_light = 0x7f0700ea;
    /**
     * The order here is by string, not by number, so dp_2 (0x7f0700f5) falls after dp_18
     * (0x7f0700f3) and before dp_20 (0x7f0700f6). Neither the digit in a name nor a field's
     * neighbors tell you its value.
     */
    public static final int dp_10 = 0x7f0700ec;
    public static final int dp_12 = 0x7f0700ee;
    public static final int dp_14 = 0x7f0700f0;
    public static final int dp_15 = 0x7f0700f1;
    public static final int dp_18 = 0x7f0700f3;
    public static final int dp_2 = 0x7f0700f5;
    public static final int dp_20 = 0x7f0700f6;
    public static final int dp_25 = 0x7f0700f8;
    public static final int dp_3 = 0x7f0700fb;
    public static final int dp_35 = 0x7f0700fe;
    public static final int dp_4 = 0x7f070100;
    public static final int dp_40 = 0x7f070101;
    public static final int dp_5 = 0x7f070107;
    public static final int dp_7 = 0x7f07010e;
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
     * These names sort as strings too, but their suffixes are all two digits, so string order and
     * numeric order happen to agree in this run. Ids rise by one from font22 (0x7f070120) to
     * font48 (0x7f07012d).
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
     * The names font_body_1 through font_title_3 come after font48 because the underscore sorts
     * after the digits. That is why this run starts at 0x7f07012e, right after font48's value.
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
    public static final int input_height_146 = 0x7f070147;
    public static final int input_height_150 = 0x7f070148;
    public static final int input_height_160 = 0x7f070149;
    public static final int input_height_176 = 0x7f07014a;
    public static final int input_height_200 = 0x7f07014b;
    /**
     * This run is sorted as strings, so ids do not follow the number in the name. For example,
     * iotadd_px_1 is 0x7f07014c, iotadd_px_10 is 0x7f07014d, iotadd_px_100 is 0x7f07014e,
     * iotadd_px_1000 is 0x7f07014f and iotadd_px_101 is 0x7f070150. An id cannot be worked out by
     * adding an offset to the suffix; always use the field by name.
     */
    public static final int iotadd_px_1 = 0x7f07014c;
    public static final int iotadd_px_10 = 0x7f07014d;
    public static final int iotadd_px_100 = 0x7f07014e;
    /**
     * This is the only four-digit suffix in the run, so it sits between iotadd_px_100 and
     * iotadd_px_101 instead of after iotadd_px_999 (0x7f070533).
     */
    public static final int iotadd_px_1000 = 0x7f07014f;
    public static final int iotadd_px_101 = 0x7f070150;
    public static final int iotadd_px_102 = 0x7f070151;
    public static final int iotadd_px_103 = 0x7f070152;
    public static final int iotadd_px_104 = 0x7f070153;
    public static final int iotadd_px_105 = 0x7f070154;
    public static final int iotadd_px_106 = 0x7f070155;
    public static final int iotadd_px_107 = 0x7f070156;
    public static final int iotadd_px_108 = 0x7f070157;
    public static final int iotadd_px_109 = 0x7f070158;
    public static final int iotadd_px_11 = 0x7f070159;
    public static final int iotadd_px_110 = 0x7f07015a;
    public static final int iotadd_px_111 = 0x7f07015b;
    public static final int iotadd_px_112 = 0x7f07015c;
    public static final int iotadd_px_113 = 0x7f07015d;
    public static final int iotadd_px_114 = 0x7f07015e;
    public static final int iotadd_px_115 = 0x7f07015f;
    public static final int iotadd_px_116 = 0x7f070160;
    public static final int iotadd_px_117 = 0x7f070161;
    public static final int iotadd_px_118 = 0x7f070162;
    public static final int iotadd_px_119 = 0x7f070163;
    public static final int iotadd_px_12 = 0x7f070164;
    public static final int iotadd_px_120 = 0x7f070165;
    public static final int iotadd_px_121 = 0x7f070166;
    public static final int iotadd_px_122 = 0x7f070167;
    public static final int iotadd_px_123 = 0x7f070168;
    public static final int iotadd_px_124 = 0x7f070169;
    public static final int iotadd_px_125 = 0x7f07016a;
    public static final int iotadd_px_126 = 0x7f07016b;
    public static final int iotadd_px_127 = 0x7f07016c;
    public static final int iotadd_px_128 = 0x7f07016d;
    public static final int iotadd_px_129 = 0x7f07016e;
    public static final int iotadd_px_13 = 0x7f07016f;
    public static final int iotadd_px_130 = 0x7f070170;
    public static final int iotadd_px_131 = 0x7f070171;
    public static final int iotadd_px_132 = 0x7f070172;
    public static final int iotadd_px_133 = 0x7f070173;
    public static final int iotadd_px_134 = 0x7f070174;
    public static final int iotadd_px_135 = 0x7f070175;
    public static final int iotadd_px_136 = 0x7f070176;
    public static final int iotadd_px_137 = 0x7f070177;
    public static final int iotadd_px_138 = 0x7f070178;
    public static final int iotadd_px_139 = 0x7f070179;
    public static final int iotadd_px_14 = 0x7f07017a;
    public static final int iotadd_px_140 = 0x7f07017b;
    public static final int iotadd_px_141 = 0x7f07017c;
    public static final int iotadd_px_142 = 0x7f07017d;
    public static final int iotadd_px_143 = 0x7f07017e;
    public static final int iotadd_px_144 = 0x7f07017f;
    public static final int iotadd_px_145 = 0x7f070180;
    public static final int iotadd_px_146 = 0x7f070181;
    public static final int iotadd_px_147 = 0x7f070182;
    public static final int iotadd_px_148 = 0x7f070183;
    public static final int iotadd_px_149 = 0x7f070184;
    public static final int iotadd_px_15 = 0x7f070185;
    public static final int iotadd_px_150 = 0x7f070186;
    public static final int iotadd_px_151 = 0x7f070187;
    public static final int iotadd_px_152 = 0x7f070188;
    public static final int iotadd_px_153 = 0x7f070189;
    public static final int iotadd_px_154 = 0x7f07018a;
    public static final int iotadd_px_155 = 0x7f07018b;
    public static final int iotadd_px_156 = 0x7f07018c;
    public static final int iotadd_px_157 = 0x7f07018d;
    public static final int iotadd_px_158 = 0x7f07018e;
    public static final int iotadd_px_159 = 0x7f07018f;
    public static final int iotadd_px_16 = 0x7f070190;
    public static final int iotadd_px_160 = 0x7f070191;
    public static final int iotadd_px_161 = 0x7f070192;
    public static final int iotadd_px_162 = 0x7f070193;
    public static final int iotadd_px_163 = 0x7f070194;
    public static final int iotadd_px_164 = 0x7f070195;
    public static final int iotadd_px_165 = 0x7f070196;
    public static final int iotadd_px_166 = 0x7f070197;
    public static final int iotadd_px_167 = 0x7f070198;
    public static final int iotadd_px_168 = 0x7f070199;
    public static final int iotadd_px_169 = 0x7f07019a;
    public static final int iotadd_px_17 = 0x7f07019b;
    public static final int iotadd_px_170 = 0x7f07019c;
    public static final int iotadd_px_171 = 0x7f07019d;
    public static final int iotadd_px_172 = 0x7f07019e;
    public static final int iotadd_px_173 = 0x7f07019f;
    public static final int iotadd_px_174 = 0x7f0701a0;
    public static final int iotadd_px_175 = 0x7f0701a1;
    public static final int iotadd_px_176 = 0x7f0701a2;
    public static final int iotadd_px_177 = 0x7f0701a3;
    public static final int iotadd_px_178 = 0x7f0701a4;
    public static final int iotadd_px_179 = 0x7f0701a5;
    public static final int iotadd_px_18 = 0x7f0701a6;
    public static final int iotadd_px_180 = 0x7f0701a7;
    public static final int iotadd_px_181 = 0x7f0701a8;
    public static final int iotadd_px_182 = 0x7f0701a9;
    public static final int iotadd_px_183 = 0x7f0701aa;
    public static final int iotadd_px_184 = 0x7f0701ab;
    public static final int iotadd_px_185 = 0x7f0701ac;
    public static final int iotadd_px_186 = 0x7f0701ad;
    public static final int iotadd_px_187 = 0x7f0701ae;
    public static final int iotadd_px_188 = 0x7f0701af;
    public static final int iotadd_px_189 = 0x7f0701b0;
    public static final int iotadd_px_19 = 0x7f0701b1;
    public static final int iotadd_px_190 = 0x7f0701b2;
    public static final int iotadd_px_191 = 0x7f0701b3;
    public static final int iotadd_px_192 = 0x7f0701b4;
    public static final int iotadd_px_193 = 0x7f0701b5;
    public static final int iotadd_px_194 = 0x7f0701b6;
    public static final int iotadd_px_195 = 0x7f0701b7;
    public static final int iotadd_px_196 = 0x7f0701b8;
    public static final int iotadd_px_197 = 0x7f0701b9;
    public static final int iotadd_px_198 = 0x7f0701ba;
    public static final int iotadd_px_199 = 0x7f0701bb;
    /**
     * String order puts iotadd_px_2 (0x7f0701bc) right after iotadd_px_199 (0x7f0701bb) and before
     * iotadd_px_20 (0x7f0701bd). Each later single-digit suffix likewise follows the x99 entry
     * that starts with the same digit.
     */
    public static final int iotadd_px_2 = 0x7f0701bc;
    public static final int iotadd_px_20 = 0x7f0701bd;
    public static final int iotadd_px_200 = 0x7f0701be;
    public static final int iotadd_px_201 = 0x7f0701bf;
    public static final int iotadd_px_202 = 0x7f0701c0;
    public static final int iotadd_px_203 = 0x7f0701c1;
    public static final int iotadd_px_204 = 0x7f0701c2;
    public static final int iotadd_px_205 = 0x7f0701c3;
    public static final int iotadd_px_206 = 0x7f0701c4;
    public static final int iotadd_px_207 = 0x7f0701c5;
    public static final int iotadd_px_208 = 0x7f0701c6;
    public static final int iotadd_px_209 = 0x7f0701c7;
    public static final int iotadd_px_21 = 0x7f0701c8;
    public static final int iotadd_px_210 = 0x7f0701c9;
    public static final int iotadd_px_211 = 0x7f0701ca;
    public static final int iotadd_px_212 = 0x7f0701cb;
    public static final int iotadd_px_213 = 0x7f0701cc;
    public static final int iotadd_px_214 = 0x7f0701cd;
    public static final int iotadd_px_215 = 0x7f0701ce;
    public static final int iotadd_px_216 = 0x7f0701cf;
    public static final int iotadd_px_217 = 0x7f0701d0;
    public static final int iotadd_px_218 = 0x7f0701d1;
    public static final int iotadd_px_219 = 0x7f0701d2;
    public static final int iotadd_px_22 = 0x7f0701d3;
    public static final int iotadd_px_220 = 0x7f0701d4;
    public static final int iotadd_px_221 = 0x7f0701d5;
    public static final int iotadd_px_222 = 0x7f0701d6;
    public static final int iotadd_px_223 = 0x7f0701d7;
    public static final int iotadd_px_224 = 0x7f0701d8;
    public static final int iotadd_px_225 = 0x7f0701d9;
    public static final int iotadd_px_226 = 0x7f0701da;
    public static final int iotadd_px_227 = 0x7f0701db;
    public static final int iotadd_px_228 = 0x7f0701dc;
    public static final int iotadd_px_229 = 0x7f0701dd;
    public static final int iotadd_px_23 = 0x7f0701de;
    public static final int iotadd_px_230 = 0x7f0701df;
    public static final int iotadd_px_231 = 0x7f0701e0;
    public static final int iotadd_px_232 = 0x7f0701e1;
    public static final int iotadd_px_233 = 0x7f0701e2;
    public static final int iotadd_px_234 = 0x7f0701e3;
    public static final int iotadd_px_235 = 0x7f0701e4;
    public static final int iotadd_px_236 = 0x7f0701e5;
    public static final int iotadd_px_237 = 0x7f0701e6;
    public static final int iotadd_px_238 = 0x7f0701e7;
    public static final int iotadd_px_239 = 0x7f0701e8;
    public static final int iotadd_px_24 = 0x7f0701e9;
    public static final int iotadd_px_240 = 0x7f0701ea;
    public static final int iotadd_px_241 = 0x7f0701eb;
    public static final int iotadd_px_242 = 0x7f0701ec;
    public static final int iotadd_px_243 = 0x7f0701ed;
    public static final int iotadd_px_244 = 0x7f0701ee;
    public static final int iotadd_px_245 = 0x7f0701ef;
    public static final int iotadd_px_246 = 0x7f0701f0;
    public static final int iotadd_px_247 = 0x7f0701f1;
    public static final int iotadd_px_248 = 0x7f0701f2;
    public static final int iotadd_px_249 = 0x7f0701f3;
    public static final int iotadd_px_25 = 0x7f0701f4;
    public static final int iotadd_px_250 = 0x7f0701f5;
    public static final int iotadd_px_251 = 0x7f0701f6;
    public static final int iotadd_px_252 = 0x7f0701f7;
    public static final int iotadd_px_253 = 0x7f0701f8;
    public static final int iotadd_px_254 = 0x7f0701f9;
    public static final int iotadd_px_255 = 0x7f0701fa;
    public static final int iotadd_px_256 = 0x7f0701fb;
    public static final int iotadd_px_257 = 0x7f0701fc;
    public static final int iotadd_px_258 = 0x7f0701fd;
    public static final int iotadd_px_259 = 0x7f0701fe;
    public static final int iotadd_px_26 = 0x7f0701ff;
    public static final int iotadd_px_260 = 0x7f070200;
    public static final int iotadd_px_261 = 0x7f070201;
    public static final int iotadd_px_262 = 0x7f070202;
    public static final int iotadd_px_263 = 0x7f070203;
    public static final int iotadd_px_264 = 0x7f070204;
    public static final int iotadd_px_265 = 0x7f070205;
    public static final int iotadd_px_266 = 0x7f070206;
    public static final int iotadd_px_267 = 0x7f070207;
    public static final int iotadd_px_268 = 0x7f070208;
    public static final int iotadd_px_269 = 0x7f070209;
    public static final int iotadd_px_27 = 0x7f07020a;
    public static final int iotadd_px_270 = 0x7f07020b;
    public static final int iotadd_px_271 = 0x7f07020c;
    public static final int iotadd_px_272 = 0x7f07020d;
    public static final int iotadd_px_273 = 0x7f07020e;
    public static final int iotadd_px_274 = 0x7f07020f;
    public static final int iotadd_px_275 = 0x7f070210;
    public static final int iotadd_px_276 = 0x7f070211;
    public static final int iotadd_px_277 = 0x7f070212;
    public static final int iotadd_px_278 = 0x7f070213;
    public static final int iotadd_px_279 = 0x7f070214;
    public static final int iotadd_px_28 = 0x7f070215;
    public static final int iotadd_px_280 = 0x7f070216;
    public static final int iotadd_px_281 = 0x7f070217;
    public static final int iotadd_px_282 = 0x7f070218;
    public static final int iotadd_px_283 = 0x7f070219;
    public static final int iotadd_px_284 = 0x7f07021a;
    public static final int iotadd_px_285 = 0x7f07021b;
    public static final int iotadd_px_286 = 0x7f07021c;
    public static final int iotadd_px_287 = 0x7f07021d;
    public static final int iotadd_px_288 = 0x7f07021e;
    public static final int iotadd_px_289 = 0x7f07021f;
    public static final int iotadd_px_29 = 0x7f070220;
    public static final int iotadd_px_290 = 0x7f070221;
    public static final int iotadd_px_291 = 0x7f070222;
    public static final int iotadd_px_292 = 0x7f070223;
    public static final int iotadd_px_293 = 0x7f070224;
    public static final int iotadd_px_294 = 0x7f070225;
    public static final int iotadd_px_295 = 0x7f070226;
    public static final int iotadd_px_296 = 0x7f070227;
    public static final int iotadd_px_297 = 0x7f070228;
    public static final int iotadd_px_298 = 0x7f070229;
    public static final int iotadd_px_299 = 0x7f07022a;
    public static final int iotadd_px_3 = 0x7f07022b;
    public static final int iotadd_px_30 = 0x7f07022c;
    public static final int iotadd_px_300 = 0x7f07022d;
    public static final int iotadd_px_301 = 0x7f07022e;
    public static final int iotadd_px_302 = 0x7f07022f;
    public static final int iotadd_px_303 = 0x7f070230;
    public static final int iotadd_px_304 = 0x7f070231;
    public static final int iotadd_px_305 = 0x7f070232;
    public static final int iotadd_px_306 = 0x7f070233;
    public static final int iotadd_px_307 = 0x7f070234;
    public static final int iotadd_px_308 = 0x7f070235;
    public static final int iotadd_px_309 = 0x7f070236;
    public static final int iotadd_px_31 = 0x7f070237;
    public static final int iotadd_px_310 = 0x7f070238;
    public static final int iotadd_px_311 = 0x7f070239;
    public static final int iotadd_px_312 = 0x7f07023a;
    public static final int iotadd_px_313 = 0x7f07023b;
    public static final int iotadd_px_314 = 0x7f07023c;
    public static final int iotadd_px_315 = 0x7f07023d;
    public static final int iotadd_px_316 = 0x7f07023e;
    public static final int iotadd_px_317 = 0x7f07023f;
    public static final int iotadd_px_318 = 0x7f070240;
    public static final int iotadd_px_319 = 0x7f070241;
    public static final int iotadd_px_32 = 0x7f070242;
    public static final int iotadd_px_320 = 0x7f070243;
    public static final int iotadd_px_321 = 0x7f070244;
    public static final int iotadd_px_322 = 0x7f070245;
    public static final int iotadd_px_323 = 0x7f070246;
    public static final int iotadd_px_324 = 0x7f070247;
    public static final int iotadd_px_325 = 0x7f070248;
    public static final int iotadd_px_326 = 0x7f070249;
    public static final int iotadd_px_327 = 0x7f07024a;
    public static final int iotadd_px_328 = 0x7f07024b;
    public static final int iotadd_px_329 = 0x7f07024c;
    public static final int iotadd_px_33 = 0x7f07024d;
    public static final int iotadd_px_330 = 0x7f07024e;
    public static final int iotadd_px_331 = 0x7f07024f;
    public static final int iotadd_px_332 = 0x7f070250;
    public static final int iotadd_px_333 = 0x7f070251;
    public static final int iotadd_px_334 = 0x7f070252;
    public static final int iotadd_px_335 = 0x7f070253;
    public static final int iotadd_px_336 = 0x7f070254;
    public static final int iotadd_px_337 = 0x7f070255;
    public static final int iotadd_px_338 = 0x7f070256;
    public static final int iotadd_px_339 = 0x7f070257;
    public static final int iotadd_px_34 = 0x7f070258;
    public static final int iotadd_px_340 = 0x7f070259;
    public static final int iotadd_px_341 = 0x7f07025a;
    public static final int iotadd_px_342 = 0x7f07025b;
    public static final int iotadd_px_343 = 0x7f07025c;
    public static final int iotadd_px_344 = 0x7f07025d;
    public static final int iotadd_px_345 = 0x7f07025e;
    public static final int iotadd_px_346 = 0x7f07025f;
    public static final int iotadd_px_347 = 0x7f070260;
    public static final int iotadd_px_348 = 0x7f070261;
    public static final int iotadd_px_349 = 0x7f070262;
    public static final int iotadd_px_35 = 0x7f070263;
    public static final int iotadd_px_350 = 0x7f070264;
    public static final int iotadd_px_351 = 0x7f070265;
    public static final int iotadd_px_352 = 0x7f070266;
    public static final int iotadd_px_353 = 0x7f070267;
    public static final int iotadd_px_354 = 0x7f070268;
    public static final int iotadd_px_355 = 0x7f070269;
    public static final int iotadd_px_356 = 0x7f07026a;
    public static final int iotadd_px_357 = 0x7f07026b;
    public static final int iotadd_px_358 = 0x7f07026c;
    public static final int iotadd_px_359 = 0x7f07026d;
    public static final int iotadd_px_36 = 0x7f07026e;
    public static final int iotadd_px_360 = 0x7f07026f;
    public static final int iotadd_px_361 = 0x7f070270;
    public static final int iotadd_px_362 = 0x7f070271;
    public static final int iotadd_px_363 = 0x7f070272;
    public static final int iotadd_px_364 = 0x7f070273;
    public static final int iotadd_px_365 = 0x7f070274;
    public static final int iotadd_px_366 = 0x7f070275;
    public static final int iotadd_px_367 = 0x7f070276;
    public static final int iotadd_px_368 = 0x7f070277;
    public static final int iotadd_px_369 = 0x7f070278;
    public static final int iotadd_px_37 = 0x7f070279;
    public static final int iotadd_px_370 = 0x7f07027a;
    public static final int iotadd_px_371 = 0x7f07027b;
    public static final int iotadd_px_372 = 0x7f07027c;
    public static final int iotadd_px_373 = 0x7f07027d;
    public static final int iotadd_px_374 = 0x7f07027e;
    public static final int iotadd_px_375 = 0x7f07027f;
    public static final int iotadd_px_376 = 0x7f070280;
    public static final int iotadd_px_377 = 0x7f070281;
    public static final int iotadd_px_378 = 0x7f070282;
    public static final int iotadd_px_379 = 0x7f070283;
    public static final int iotadd_px_38 = 0x7f070284;
    public static final int iotadd_px_380 = 0x7f070285;
    public static final int iotadd_px_381 = 0x7f070286;
    public static final int iotadd_px_382 = 0x7f070287;
    public static final int iotadd_px_383 = 0x7f070288;
    public static final int iotadd_px_384 = 0x7f070289;
    public static final int iotadd_px_385 = 0x7f07028a;
    public static final int iotadd_px_386 = 0x7f07028b;
    public static final int iotadd_px_387 = 0x7f07028c;
    public static final int iotadd_px_388 = 0x7f07028d;
    public static final int iotadd_px_389 = 0x7f07028e;
    public static final int iotadd_px_39 = 0x7f07028f;
    public static final int iotadd_px_390 = 0x7f070290;
    public static final int iotadd_px_391 = 0x7f070291;
    public static final int iotadd_px_392 = 0x7f070292;
    public static final int iotadd_px_393 = 0x7f070293;
    public static final int iotadd_px_394 = 0x7f070294;
    public static final int iotadd_px_395 = 0x7f070295;
    public static final int iotadd_px_396 = 0x7f070296;
    public static final int iotadd_px_397 = 0x7f070297;
    public static final int iotadd_px_398 = 0x7f070298;
    public static final int iotadd_px_399 = 0x7f070299;
    public static final int iotadd_px_4 = 0x7f07029a;
    public static final int iotadd_px_40 = 0x7f07029b;
    public static final int iotadd_px_400 = 0x7f07029c;
    public static final int iotadd_px_401 = 0x7f07029d;
    public static final int iotadd_px_402 = 0x7f07029e;
    public static final int iotadd_px_403 = 0x7f07029f;
    public static final int iotadd_px_404 = 0x7f0702a0;
    public static final int iotadd_px_405 = 0x7f0702a1;
    public static final int iotadd_px_406 = 0x7f0702a2;
    public static final int iotadd_px_407 = 0x7f0702a3;
    public static final int iotadd_px_408 = 0x7f0702a4;
    public static final int iotadd_px_409 = 0x7f0702a5;
    public static final int iotadd_px_41 = 0x7f0702a6;
    public static final int iotadd_px_410 = 0x7f0702a7;
    public static final int iotadd_px_411 = 0x7f0702a8;
    public static final int iotadd_px_412 = 0x7f0702a9;
    public static final int iotadd_px_413 = 0x7f0702aa;
    public static final int iotadd_px_414 = 0x7f0702ab;
    public static final int iotadd_px_415 = 0x7f0702ac;
    public static final int iotadd_px_416 = 0x7f0702ad;
    public static final int iotadd_px_417 = 0x7f0702ae;
    public static final int iotadd_px_418 = 0x7f0702af;
    public static final int iotadd_px_419 = 0x7f0702b0;
    public static final int iotadd_px_42 = 0x7f0702b1;
    public static final int iotadd_px_420 = 0x7f0702b2;
    public static final int iotadd_px_421 = 0x7f0702b3;
    public static final int iotadd_px_422 = 0x7f0702b4;
    public static final int iotadd_px_423 = 0x7f0702b5;
    public static final int iotadd_px_424 = 0x7f0702b6;
    public static final int iotadd_px_425 = 0x7f0702b7;
    public static final int iotadd_px_426 = 0x7f0702b8;
    public static final int iotadd_px_427 = 0x7f0702b9;
    public static final int iotadd_px_428 = 0x7f0702ba;
    public static final int iotadd_px_429 = 0x7f0702bb;
    public static final int iotadd_px_43 = 0x7f0702bc;
    public static final int iotadd_px_430 = 0x7f0702bd;
    public static final int iotadd_px_431 = 0x7f0702be;
    public static final int iotadd_px_432 = 0x7f0702bf;
    public static final int iotadd_px_433 = 0x7f0702c0;
    public static final int iotadd_px_434 = 0x7f0702c1;
    public static final int iotadd_px_435 = 0x7f0702c2;
    public static final int iotadd_px_436 = 0x7f0702c3;
    public static final int iotadd_px_437 = 0x7f0702c4;
    public static final int iotadd_px_438 = 0x7f0702c5;
    public static final int iotadd_px_439 = 0x7f0702c6;
    public static final int iotadd_px_44 = 0x7f0702c7;
    public static final int iotadd_px_440 = 0x7f0702c8;
    public static final int iotadd_px_441 = 0x7f0702c9;
    public static final int iotadd_px_442 = 0x7f0702ca;
    public static final int iotadd_px_443 = 0x7f0702cb;
    public static final int iotadd_px_444 = 0x7f0702cc;
    public static final int iotadd_px_445 = 0x7f0702cd;
    public static final int iotadd_px_446 = 0x7f0702ce;
    public static final int iotadd_px_447 = 0x7f0702cf;
    public static final int iotadd_px_448 = 0x7f0702d0;
    public static final int iotadd_px_449 = 0x7f0702d1;
    public static final int iotadd_px_45 = 0x7f0702d2;
    public static final int iotadd_px_450 = 0x7f0702d3;
    public static final int iotadd_px_451 = 0x7f0702d4;
    public static final int iotadd_px_452 = 0x7f0702d5;
    public static final int iotadd_px_453 = 0x7f0702d6;
    public static final int iotadd_px_454 = 0x7f0702d7;
    public static final int iotadd_px_455 = 0x7f0702d8;
    public static final int iotadd_px_456 = 0x7f0702d9;
    public static final int iotadd_px_457 = 0x7f0702da;
    public static final int iotadd_px_458 = 0x7f0702db;
    public static final int iotadd_px_459 = 0x7f0702dc;
    public static final int iotadd_px_46 = 0x7f0702dd;
    public static final int iotadd_px_460 = 0x7f0702de;
    public static final int iotadd_px_461 = 0x7f0702df;
    public static final int iotadd_px_462 = 0x7f0702e0;
    public static final int iotadd_px_463 = 0x7f0702e1;
    public static final int iotadd_px_464 = 0x7f0702e2;
    public static final int iotadd_px_465 = 0x7f0702e3;
    public static final int iotadd_px_466 = 0x7f0702e4;
    public static final int iotadd_px_467 = 0x7f0702e5;
    public static final int iotadd_px_468 = 0x7f0702e6;
    public static final int iotadd_px_469 = 0x7f0702e7;
    public static final int iotadd_px_47 = 0x7f0702e8;
    public static final int iotadd_px_470 = 0x7f0702e9;
    public static final int iotadd_px_471 = 0x7f0702ea;
    public static final int iotadd_px_472 = 0x7f0702eb;
    public static final int iotadd_px_473 = 0x7f0702ec;
    public static final int iotadd_px_474 = 0x7f0702ed;
    public static final int iotadd_px_475 = 0x7f0702ee;
    public static final int iotadd_px_476 = 0x7f0702ef;
    public static final int iotadd_px_477 = 0x7f0702f0;
    public static final int iotadd_px_478 = 0x7f0702f1;
    public static final int iotadd_px_479 = 0x7f0702f2;
    public static final int iotadd_px_48 = 0x7f0702f3;
    public static final int iotadd_px_480 = 0x7f0702f4;
    public static final int iotadd_px_481 = 0x7f0702f5;
    public static final int iotadd_px_482 = 0x7f0702f6;
    public static final int iotadd_px_483 = 0x7f0702f7;
    public static final int iotadd_px_484 = 0x7f0702f8;
    public static final int iotadd_px_485 = 0x7f0702f9;
    public static final int iotadd_px_486 = 0x7f0702fa;
    public static final int iotadd_px_487 = 0x7f0702fb;
    public static final int iotadd_px_488 = 0x7f0702fc;
    public static final int iotadd_px_489 = 0x7f0702fd;
    public static final int iotadd_px_49 = 0x7f0702fe;
    public static final int iotadd_px_490 = 0x7f0702ff;
    public static final int iotadd_px_491 = 0x7f070300;
    public static final int iotadd_px_492 = 0x7f070301;
    public static final int iotadd_px_493 = 0x7f070302;
    public static final int iotadd_px_494 = 0x7f070303;
    public static final int iotadd_px_495 = 0x7f070304;
    public static final int iotadd_px_496 = 0x7f070305;
    public static final int iotadd_px_497 = 0x7f070306;
    public static final int iotadd_px_498 = 0x7f070307;
    public static final int iotadd_px_499 = 0x7f070308;
    public static final int iotadd_px_5 = 0x7f070309;
    public static final int iotadd_px_50 = 0x7f07030a;
    public static final int iotadd_px_500 = 0x7f07030b;
    public static final int iotadd_px_501 = 0x7f07030c;
    public static final int iotadd_px_502 = 0x7f07030d;
    public static final int iotadd_px_503 = 0x7f07030e;
    public static final int iotadd_px_504 = 0x7f07030f;
    public static final int iotadd_px_505 = 0x7f070310;
    public static final int iotadd_px_506 = 0x7f070311;
    public static final int iotadd_px_507 = 0x7f070312;
    public static final int iotadd_px_508 = 0x7f070313;
    public static final int iotadd_px_509 = 0x7f070314;
    public static final int iotadd_px_51 = 0x7f070315;
    public static final int iotadd_px_510 = 0x7f070316;
    public static final int iotadd_px_511 = 0x7f070317;
    public static final int iotadd_px_512 = 0x7f070318;
    public static final int iotadd_px_513 = 0x7f070319;
    public static final int iotadd_px_514 = 0x7f07031a;
    public static final int iotadd_px_515 = 0x7f07031b;
    public static final int iotadd_px_516 = 0x7f07031c;
    public static final int iotadd_px_517 = 0x7f07031d;
    public static final int iotadd_px_518 = 0x7f07031e;
    public static final int iotadd_px_519 = 0x7f07031f;
    public static final int iotadd_px_52 = 0x7f070320;
    public static final int iotadd_px_520 = 0x7f070321;
    public static final int iotadd_px_521 = 0x7f070322;
    public static final int iotadd_px_522 = 0x7f070323;
    public static final int iotadd_px_523 = 0x7f070324;
    public static final int iotadd_px_524 = 0x7f070325;
    public static final int iotadd_px_525 = 0x7f070326;
    public static final int iotadd_px_526 = 0x7f070327;
    public static final int iotadd_px_527 = 0x7f070328;
    public static final int iotadd_px_528 = 0x7f070329;
    public static final int iotadd_px_529 = 0x7f07032a;
    public static final int iotadd_px_53 = 0x7f07032b;
    public static final int iotadd_px_530 = 0x7f07032c;
    public static final int iotadd_px_531 = 0x7f07032d;
    public static final int iotadd_px_532 = 0x7f07032e;
    public static final int iotadd_px_533 = 0x7f07032f;
    public static final int iotadd_px_534 = 0x7f070330;
    public static final int iotadd_px_535 = 0x7f070331;
    public static final int iotadd_px_536 = 0x7f070332;
    public static final int iotadd_px_537 = 0x7f070333;
    public static final int iotadd_px_538 = 0x7f070334;
    public static final int iotadd_px_539 = 0x7f070335;
    public static final int iotadd_px_54 = 0x7f070336;
    public static final int iotadd_px_540 = 0x7f070337;
    public static final int iotadd_px_541 = 0x7f070338;
    public static final int iotadd_px_542 = 0x7f070339;
    public static final int iotadd_px_543 = 0x7f07033a;
    public static final int iotadd_px_544 = 0x7f07033b;
    public static final int iotadd_px_545 = 0x7f07033c;
    public static final int iotadd_px_546 = 0x7f07033d;
    public static final int iotadd_px_547 = 0x7f07033e;
    public static final int iotadd_px_548 = 0x7f07033f;
    public static final int iotadd_px_549 = 0x7f070340;
    public static final int iotadd_px_55 = 0x7f070341;
    public static final int iotadd_px_550 = 0x7f070342;
    public static final int iotadd_px_551 = 0x7f070343;
    public static final int iotadd_px_552 = 0x7f070344;
    public static final int iotadd_px_553 = 0x7f070345;
    public static final int iotadd_px_554 = 0x7f070346;
    public static final int iotadd_px_555 = 0x7f070347;
    public static final int iotadd_px_556 = 0x7f070348;
    public static final int iotadd_px_557 = 0x7f070349;
    public static final int iotadd_px_558 = 0x7f07034a;
    public static final int iotadd_px_559 = 0x7f07034b;
    public static final int iotadd_px_56 = 0x7f07034c;
    public static final int iotadd_px_560 = 0x7f07034d;
    public static final int iotadd_px_561 = 0x7f07034e;
    public static final int iotadd_px_562 = 0x7f07034f;
    public static final int iotadd_px_563 = 0x7f070350;
    public static final int iotadd_px_564 = 0x7f070351;
    public static final int iotadd_px_565 = 0x7f070352;
    public static final int iotadd_px_566 = 0x7f070353;
    public static final int iotadd_px_567 = 0x7f070354;
    public static final int iotadd_px_568 = 0x7f070355;
    public static final int iotadd_px_569 = 0x7f070356;
    public static final int iotadd_px_57 = 0x7f070357;
    public static final int iotadd_px_570 = 0x7f070358;
    public static final int iotadd_px_571 = 0x7f070359;
    public static final int iotadd_px_572 = 0x7f07035a;
    public static final int iotadd_px_573 = 0x7f07035b;
    public static final int iotadd_px_574 = 0x7f07035c;
    public static final int iotadd_px_575 = 0x7f07035d;
    public static final int iotadd_px_576 = 0x7f07035e;
    public static final int iotadd_px_577 = 0x7f07035f;
    public static final int iotadd_px_578 = 0x7f070360;
    public static final int iotadd_px_579 = 0x7f070361;
    public static final int iotadd_px_58 = 0x7f070362;
    public static final int iotadd_px_580 = 0x7f070363;
    public static final int iotadd_px_581 = 0x7f070364;
    public static final int iotadd_px_582 = 0x7f070365;
    public static final int iotadd_px_583 = 0x7f070366;
    public static final int iotadd_px_584 = 0x7f070367;
    public static final int iotadd_px_585 = 0x7f070368;
    public static final int iotadd_px_586 = 0x7f070369;
    public static final int iotadd_px_587 = 0x7f07036a;
    public static final int iotadd_px_588 = 0x7f07036b;
    public static final int iotadd_px_589 = 0x7f07036c;
    public static final int iotadd_px_59 = 0x7f07036d;
    public static final int iotadd_px_590 = 0x7f07036e;
    public static final int iotadd_px_591 = 0x7f07036f;
    public static final int iotadd_px_592 = 0x7f070370;
    public static final int iotadd_px_593 = 0x7f070371;
    public static final int iotadd_px_594 = 0x7f070372;
    public static final int iotadd_px_595 = 0x7f070373;
    public static final int iotadd_px_596 = 0x7f070374;
    public static final int iotadd_px_597 = 0x7f070375;
    public static final int iotadd_px_598 = 0x7f070376;
    public static final int iotadd_px_599 = 0x7f070377;
    public static final int iotadd_px_6 = 0x7f070378;
    public static final int iotadd_px_60 = 0x7f070379;
    public static final int iotadd_px_600 = 0x7f07037a;
    public static final int iotadd_px_601 = 0x7f07037b;
    public static final int iotadd_px_602 = 0x7f07037c;
    public static final int iotadd_px_603 = 0x7f07037d;
    public static final int iotadd_px_604 = 0x7f07037e;
    public static final int iotadd_px_605 = 0x7f07037f;
    public static final int iotadd_px_606 = 0x7f070380;
    public static final int iotadd_px_607 = 0x7f070381;
    public static final int iotadd_px_608 = 0x7f070382;
    public static final int iotadd_px_609 = 0x7f070383;
    public static final int iotadd_px_61 = 0x7f070384;
    public static final int iotadd_px_610 = 0x7f070385;
    public static final int iotadd_px_611 = 0x7f070386;
    public static final int iotadd_px_612 = 0x7f070387;
    public static final int iotadd_px_613 = 0x7f070388;
    public static final int iotadd_px_614 = 0x7f070389;
    public static final int iotadd_px_615 = 0x7f07038a;
    public static final int iotadd_px_616 = 0x7f07038b;
    public static final int iotadd_px_617 = 0x7f07038c;
    public static final int iotadd_px_618 = 0x7f07038d;
    public static final int iotadd_px_619 = 0x7f07038e;
    public static final int iotadd_px_62 = 0x7f07038f;
    public static final int iotadd_px_620 = 0x7f070390;
    public static final int iotadd_px_621 = 0x7f070391;
    public static final int iotadd_px_622 = 0x7f070392;
    public static final int iotadd_px_623 = 0x7f070393;
    public static final int iotadd_px_624 = 0x7f070394;
    public static final int iotadd_px_625 = 0x7f070395;
    public static final int iotadd_px_626 = 0x7f070396;
    public static final int iotadd_px_627 = 0x7f070397;
    public static final int iotadd_px_628 = 0x7f070398;
    public static final int iotadd_px_629 = 0x7f070399;
    public static final int iotadd_px_63 = 0x7f07039a;
    public static final int iotadd_px_630 = 0x7f07039b;
    public static final int iotadd_px_631 = 0x7f07039c;
    public static final int iotadd_px_632 = 0x7f07039d;
    public static final int iotadd_px_633 = 0x7f07039e;
    public static final int iotadd_px_634 = 0x7f07039f;
    public static final int iotadd_px_635 = 0x7f0703a0;
    public static final int iotadd_px_636 = 0x7f0703a1;
    public static final int iotadd_px_637 = 0x7f0703a2;
    public static final int iotadd_px_638 = 0x7f0703a3;
    public static final int iotadd_px_639 = 0x7f0703a4;
    public static final int iotadd_px_64 = 0x7f0703a5;
    public static final int iotadd_px_640 = 0x7f0703a6;
    public static final int iotadd_px_641 = 0x7f0703a7;
    public static final int iotadd_px_642 = 0x7f0703a8;
    public static final int iotadd_px_643 = 0x7f0703a9;
    public static final int iotadd_px_644 = 0x7f0703aa;
    public static final int iotadd_px_645 = 0x7f0703ab;
    public static final int iotadd_px_646 = 0x7f0703ac;
    public static final int iotadd_px_647 = 0x7f0703ad;
    public static final int iotadd_px_648 = 0x7f0703ae;
    public static final int iotadd_px_649 = 0x7f0703af;
    public static final int iotadd_px_65 = 0x7f0703b0;
    public static final int iotadd_px_650 = 0x7f0703b1;
    public static final int iotadd_px_651 = 0x7f0703b2;
    public static final int iotadd_px_652 = 0x7f0703b3;
    public static final int iotadd_px_653 = 0x7f0703b4;
    public static final int iotadd_px_654 = 0x7f0703b5;
    public static final int iotadd_px_655 = 0x7f0703b6;
    public static final int iotadd_px_656 = 0x7f0703b7;
    public static final int iotadd_px_657 = 0x7f0703b8;
    public static final int iotadd_px_658 = 0x7f0703b9;
    public static final int iotadd_px_659 = 0x7f0703ba;
    public static final int iotadd_px_66 = 0x7f0703bb;
    public static final int iotadd_px_660 = 0x7f0703bc;
    public static final int iotadd_px_661 = 0x7f0703bd;
    public static final int iotadd_px_662 = 0x7f0703be;
    public static final int iotadd_px_663 = 0x7f0703bf;
    public static final int iotadd_px_664 = 0x7f0703c0;
    public static final int iotadd_px_665 = 0x7f0703c1;
    public static final int iotadd_px_666 = 0x7f0703c2;
    public static final int iotadd_px_667 = 0x7f0703c3;
    public static final int iotadd_px_668 = 0x7f0703c4;
    public static final int iotadd_px_669 = 0x7f0703c5;
    public static final int iotadd_px_67 = 0x7f0703c6;
    public static final int iotadd_px_670 = 0x7f0703c7;
    public static final int iotadd_px_671 = 0x7f0703c8;
    public static final int iotadd_px_672 = 0x7f0703c9;
    public static final int iotadd_px_673 = 0x7f0703ca;
    public static final int iotadd_px_674 = 0x7f0703cb;
    public static final int iotadd_px_675 = 0x7f0703cc;
    public static final int iotadd_px_676 = 0x7f0703cd;
    public static final int iotadd_px_677 = 0x7f0703ce;
    public static final int iotadd_px_678 = 0x7f0703cf;
    public static final int iotadd_px_679 = 0x7f0703d0;
    public static final int iotadd_px_68 = 0x7f0703d1;
    public static final int iotadd_px_680 = 0x7f0703d2;
    public static final int iotadd_px_681 = 0x7f0703d3;
    public static final int iotadd_px_682 = 0x7f0703d4;
    public static final int iotadd_px_683 = 0x7f0703d5;
    public static final int iotadd_px_684 = 0x7f0703d6;
    public static final int iotadd_px_685 = 0x7f0703d7;
    public static final int iotadd_px_686 = 0x7f0703d8;
    public static final int iotadd_px_687 = 0x7f0703d9;
    public static final int iotadd_px_688 = 0x7f0703da;
    public static final int iotadd_px_689 = 0x7f0703db;
    public static final int iotadd_px_69 = 0x7f0703dc;
    public static final int iotadd_px_690 = 0x7f0703dd;
    public static final int iotadd_px_691 = 0x7f0703de;
    public static final int iotadd_px_692 = 0x7f0703df;
    public static final int iotadd_px_693 = 0x7f0703e0;
    public static final int iotadd_px_694 = 0x7f0703e1;
    public static final int iotadd_px_695 = 0x7f0703e2;
    public static final int iotadd_px_696 = 0x7f0703e3;
    public static final int iotadd_px_697 = 0x7f0703e4;
    public static final int iotadd_px_698 = 0x7f0703e5;
    public static final int iotadd_px_699 = 0x7f0703e6;
    public static final int iotadd_px_7 = 0x7f0703e7;
    public static final int iotadd_px_70 = 0x7f0703e8;
    public static final int iotadd_px_700 = 0x7f0703e9;
    public static final int iotadd_px_701 = 0x7f0703ea;
    public static final int iotadd_px_702 = 0x7f0703eb;
    public static final int iotadd_px_703 = 0x7f0703ec;
    public static final int iotadd_px_704 = 0x7f0703ed;
    public static final int iotadd_px_705 = 0x7f0703ee;
    public static final int iotadd_px_706 = 0x7f0703ef;
    public static final int iotadd_px_707 = 0x7f0703f0;
    public static final int iotadd_px_708 = 0x7f0703f1;
    public static final int iotadd_px_709 = 0x7f0703f2;
    public static final int iotadd_px_71 = 0x7f0703f3;
    public static final int iotadd_px_710 = 0x7f0703f4;
    public static final int iotadd_px_711 = 0x7f0703f5;
    public static final int iotadd_px_712 = 0x7f0703f6;
    public static final int iotadd_px_713 = 0x7f0703f7;
    public static final int iotadd_px_714 = 0x7f0703f8;
    public static final int iotadd_px_715 = 0x7f0703f9;
    public static final int iotadd_px_716 = 0x7f0703fa;
    public static final int iotadd_px_717 = 0x7f0703fb;
    public static final int iotadd_px_718 = 0x7f0703fc;
    public static final int iotadd_px_719 = 0x7f0703fd;
    public static final int iotadd_px_72 = 0x7f0703fe;
    public static final int iotadd_px_720 = 0x7f0703ff;
    public static final int iotadd_px_721 = 0x7f070400;
    public static final int iotadd_px_722 = 0x7f070401;
    public static final int iotadd_px_723 = 0x7f070402;
    public static final int iotadd_px_724 = 0x7f070403;
    public static final int iotadd_px_725 = 0x7f070404;
    public static final int iotadd_px_726 = 0x7f070405;
    public static final int iotadd_px_727 = 0x7f070406;
    public static final int iotadd_px_728 = 0x7f070407;
    public static final int iotadd_px_729 = 0x7f070408;
    public static final int iotadd_px_73 = 0x7f070409;
    public static final int iotadd_px_730 = 0x7f07040a;
    public static final int iotadd_px_731 = 0x7f07040b;
    public static final int iotadd_px_732 = 0x7f07040c;
    public static final int iotadd_px_733 = 0x7f07040d;
    public static final int iotadd_px_734 = 0x7f07040e;
    public static final int iotadd_px_735 = 0x7f07040f;
    public static final int iotadd_px_736 = 0x7f070410;
    public static final int iotadd_px_737 = 0x7f070411;
    public static final int iotadd_px_738 = 0x7f070412;
    public static final int iotadd_px_739 = 0x7f070413;
    public static final int iotadd_px_74 = 0x7f070414;
    public static final int iotadd_px_740 = 0x7f070415;
    public static final int iotadd_px_741 = 0x7f070416;
    public static final int iotadd_px_742 = 0x7f070417;
    public static final int iotadd_px_743 = 0x7f070418;
    public static final int iotadd_px_744 = 0x7f070419;
    public static final int iotadd_px_745 = 0x7f07041a;
    public static final int iotadd_px_746 = 0x7f07041b;
    public static final int iotadd_px_747 = 0x7f07041c;
    public static final int iotadd_px_748 = 0x7f07041d;
    public static final int iotadd_px_749 = 0x7f07041e;
    public static final int iotadd_px_75 = 0x7f07041f;
    public static final int iotadd_px_750 = 0x7f070420;
    public static final int iotadd_px_751 = 0x7f070421;
    public static final int iotadd_px_752 = 0x7f070422;
    public static final int iotadd_px_753 = 0x7f070423;
    public static final int iotadd_px_754 = 0x7f070424;
    public static final int iotadd_px_755 = 0x7f070425;
    public static final int iotadd_px_756 = 0x7f070426;
    public static final int iotadd_px_757 = 0x7f070427;
    public static final int iotadd_px_758 = 0x7f070428;
    public static final int iotadd_px_759 = 0x7f070429;
    public static final int iotadd_px_76 = 0x7f07042a;
    public static final int iotadd_px_760 = 0x7f07042b;
    public static final int iotadd_px_761 = 0x7f07042c;
    public static final int iotadd_px_762 = 0x7f07042d;
    public static final int iotadd_px_763 = 0x7f07042e;
    public static final int iotadd_px_764 = 0x7f07042f;
    public static final int iotadd_px_765 = 0x7f070430;
    public static final int iotadd_px_766 = 0x7f070431;
    public static final int iotadd_px_767 = 0x7f070432;
    public static final int iotadd_px_768 = 0x7f070433;
    public static final int iotadd_px_769 = 0x7f070434;
    public static final int iotadd_px_77 = 0x7f070435;
    public static final int iotadd_px_770 = 0x7f070436;
    public static final int iotadd_px_771 = 0x7f070437;
    public static final int iotadd_px_772 = 0x7f070438;
    public static final int iotadd_px_773 = 0x7f070439;
    public static final int iotadd_px_774 = 0x7f07043a;
    public static final int iotadd_px_775 = 0x7f07043b;
    public static final int iotadd_px_776 = 0x7f07043c;
    public static final int iotadd_px_777 = 0x7f07043d;
    public static final int iotadd_px_778 = 0x7f07043e;
    public static final int iotadd_px_779 = 0x7f07043f;
    public static final int iotadd_px_78 = 0x7f070440;
    public static final int iotadd_px_780 = 0x7f070441;
    public static final int iotadd_px_781 = 0x7f070442;
    public static final int iotadd_px_782 = 0x7f070443;
    public static final int iotadd_px_783 = 0x7f070444;
    public static final int iotadd_px_784 = 0x7f070445;
    public static final int iotadd_px_785 = 0x7f070446;
    public static final int iotadd_px_786 = 0x7f070447;
    public static final int iotadd_px_787 = 0x7f070448;
    public static final int iotadd_px_788 = 0x7f070449;
    public static final int iotadd_px_789 = 0x7f07044a;
    public static final int iotadd_px_79 = 0x7f07044b;
    public static final int iotadd_px_790 = 0x7f07044c;
    public static final int iotadd_px_791 = 0x7f07044d;
    public static final int iotadd_px_792 = 0x7f07044e;
    public static final int iotadd_px_793 = 0x7f07044f;
    public static final int iotadd_px_794 = 0x7f070450;
    public static final int iotadd_px_795 = 0x7f070451;
    public static final int iotadd_px_796 = 0x7f070452;
    public static final int iotadd_px_797 = 0x7f070453;
    public static final int iotadd_px_798 = 0x7f070454;
    public static final int iotadd_px_799 = 0x7f070455;
    public static final int iotadd_px_8 = 0x7f070456;
    public static final int iotadd_px_80 = 0x7f070457;
    public static final int iotadd_px_800 = 0x7f070458;
    public static final int iotadd_px_801 = 0x7f070459;
    public static final int iotadd_px_802 = 0x7f07045a;
    public static final int iotadd_px_803 = 0x7f07045b;
    public static final int iotadd_px_804 = 0x7f07045c;
    public static final int iotadd_px_805 = 0x7f07045d;
    public static final int iotadd_px_806 = 0x7f07045e;
    public static final int iotadd_px_807 = 0x7f07045f;
    public static final int iotadd_px_808 = 0x7f070460;
    public static final int iotadd_px_809 = 0x7f070461;
    public static final int iotadd_px_81 = 0x7f070462;
    public static final int iotadd_px_810 = 0x7f070463;
    public static final int iotadd_px_811 = 0x7f070464;
    public static final int iotadd_px_812 = 0x7f070465;
    public static final int iotadd_px_813 = 0x7f070466;
    public static final int iotadd_px_814 = 0x7f070467;
    public static final int iotadd_px_815 = 0x7f070468;
    public static final int iotadd_px_816 = 0x7f070469;
    public static final int iotadd_px_817 = 0x7f07046a;
    public static final int iotadd_px_818 = 0x7f07046b;
    public static final int iotadd_px_819 = 0x7f07046c;
    public static final int iotadd_px_82 = 0x7f07046d;
    public static final int iotadd_px_820 = 0x7f07046e;
    public static final int iotadd_px_821 = 0x7f07046f;
    public static final int iotadd_px_822 = 0x7f070470;
    public static final int iotadd_px_823 = 0x7f070471;
    public static final int iotadd_px_824 = 0x7f070472;
    public static final int iotadd_px_825 = 0x7f070473;
    public static final int iotadd_px_826 = 0x7f070474;
    public static final int iotadd_px_827 = 0x7f070475;
    public static final int iotadd_px_828 = 0x7f070476;
    public static final int iotadd_px_829 = 0x7f070477;
    public static final int iotadd_px_83 = 0x7f070478;
    public static final int iotadd_px_830 = 0x7f070479;
    public static final int iotadd_px_831 = 0x7f07047a;
    public static final int iotadd_px_832 = 0x7f07047b;
    public static final int iotadd_px_833 = 0x7f07047c;
    public static final int iotadd_px_834 = 0x7f07047d;
    public static final int iotadd_px_835 = 0x7f07047e;
    public static final int iotadd_px_836 = 0x7f07047f;
    public static final int iotadd_px_837 = 0x7f070480;
    public static final int iotadd_px_838 = 0x7f070481;
    public static final int iotadd_px_839 = 0x7f070482;
    public static final int iotadd_px_84 = 0x7f070483;
    public static final int iotadd_px_840 = 0x7f070484;
    public static final int iotadd_px_841 = 0x7f070485;
    public static final int iotadd_px_842 = 0x7f070486;
    public static final int iotadd_px_843 = 0x7f070487;
    public static final int iotadd_px_844 = 0x7f070488;
    public static final int iotadd_px_845 = 0x7f070489;
    public static final int iotadd_px_846 = 0x7f07048a;
    public static final int iotadd_px_847 = 0x7f07048b;
    public static final int iotadd_px_848 = 0x7f07048c;
    public static final int iotadd_px_849 = 0x7f07048d;
    public static final int iotadd_px_85 = 0x7f07048e;
    public static final int iotadd_px_850 = 0x7f07048f;
    public static final int iotadd_px_851 = 0x7f070490;
    public static final int iotadd_px_852 = 0x7f070491;
    public static final int iotadd_px_853 = 0x7f070492;
    public static final int iotadd_px_854 = 0x7f070493;
    public static final int iotadd_px_855 = 0x7f070494;
    public static final int iotadd_px_856 = 0x7f070495;
    public static final int iotadd_px_857 = 0x7f070496;
    public static final int iotadd_px_858 = 0x7f070497;
    public static final int iotadd_px_859 = 0x7f070498;
    public static final int iotadd_px_86 = 0x7f070499;
    public static final int iotadd_px_860 = 0x7f07049a;
    public static final int iotadd_px_861 = 0x7f07049b;
    public static final int iotadd_px_862 = 0x7f07049c;
    public static final int iotadd_px_863 = 0x7f07049d;
    public static final int iotadd_px_864 = 0x7f07049e;
    public static final int iotadd_px_865 = 0x7f07049f;
    public static final int iotadd_px_866 = 0x7f0704a0;
    public static final int iotadd_px_867 = 0x7f0704a1;
    public static final int iotadd_px_868 = 0x7f0704a2;
    public static final int iotadd_px_869 = 0x7f0704a3;
    public static final int iotadd_px_87 = 0x7f0704a4;
    public static final int iotadd_px_870 = 0x7f0704a5;
    public static final int iotadd_px_871 = 0x7f0704a6;
    public static final int iotadd_px_872 = 0x7f0704a7;
    public static final int iotadd_px_873 = 0x7f0704a8;
    public static final int iotadd_px_874 = 0x7f0704a9;
    public static final int iotadd_px_875 = 0x7f0704aa;
    public static final int iotadd_px_876 = 0x7f0704ab;
    public static final int iotadd_px_877 = 0x7f0704ac;
    public static final int iotadd_px_878 = 0x7f0704ad;
    public static final int iotadd_px_879 = 0x7f0704ae;
    public static final int iotadd_px_88 = 0x7f0704af;
    public static final int iotadd_px_880 = 0x7f0704b0;
    public static final int iotadd_px_881 = 0x7f0704b1;
    public static final int iotadd_px_882 = 0x7f0704b2;
    public static final int iotadd_px_883 = 0x7f0704b3;
    public static final int iotadd_px_884 = 0x7f0704b4;
    public static final int iotadd_px_885 = 0x7f0704b5;
    public static final int iotadd_px_886 = 0x7f0704b6;
    public static final int iotadd_px_887 = 0x7f0704b7;
    public static final int iotadd_px_888 = 0x7f0704b8;
    public static final int iotadd_px_889 = 0x7f0704b9;
    public static final int iotadd_px_89 = 0x7f0704ba;
    public static final int iotadd_px_890 = 0x7f0704bb;
    public static final int iotadd_px_891 = 0x7f0704bc;
    public static final int iotadd_px_892 = 0x7f0704bd;
    public static final int iotadd_px_893 = 0x7f0704be;
    public static final int iotadd_px_894 = 0x7f0704bf;
    public static final int iotadd_px_895 = 0x7f0704c0;
    public static final int iotadd_px_896 = 0x7f0704c1;
    public static final int iotadd_px_897 = 0x7f0704c2;
    public static final int iotadd_px_898 = 0x7f0704c3;
    public static final int iotadd_px_899 = 0x7f0704c4;
    /**
     * iotadd_px_9 is 0x7f0704c5, which is larger than iotadd_px_899 (0x7f0704c4) but smaller than
     * iotadd_px_90 (0x7f0704c6). It does not sit near the other small suffixes, so don't treat a
     * stretch of ids as a run of small suffixes.
     */
    public static final int iotadd_px_9 = 0x7f0704c5;
    public static final int iotadd_px_90 = 0x7f0704c6;
    public static final int iotadd_px_900 = 0x7f0704c7;
    public static final int iotadd_px_901 = 0x7f0704c8;
    public static final int iotadd_px_902 = 0x7f0704c9;
    public static final int iotadd_px_903 = 0x7f0704ca;
    public static final int iotadd_px_904 = 0x7f0704cb;
    public static final int iotadd_px_905 = 0x7f0704cc;
    public static final int iotadd_px_906 = 0x7f0704cd;
    public static final int iotadd_px_907 = 0x7f0704ce;
    public static final int iotadd_px_908 = 0x7f0704cf;
    public static final int iotadd_px_909 = 0x7f0704d0;
    public static final int iotadd_px_91 = 0x7f0704d1;
    public static final int iotadd_px_910 = 0x7f0704d2;
    public static final int iotadd_px_911 = 0x7f0704d3;
    public static final int iotadd_px_912 = 0x7f0704d4;
    public static final int iotadd_px_913 = 0x7f0704d5;
    public static final int iotadd_px_914 = 0x7f0704d6;
    public static final int iotadd_px_915 = 0x7f0704d7;
    public static final int iotadd_px_916 = 0x7f0704d8;
    public static final int iotadd_px_917 = 0x7f0704d9;
    public static final int iotadd_px_918 = 0x7f0704da;
    public static final int iotadd_px_919 = 0x7f0704db;
    public static final int iotadd_px_92 = 0x7f0704dc;
    public static final int iotadd_px_920 = 0x7f0704dd;
    public static final int iotadd_px_921 = 0x7f0704de;
    public static final int iotadd_px_922 = 0x7f0704df;
    public static final int iotadd_px_923 = 0x7f0704e0;
    public static final int iotadd_px_924 = 0x7f0704e1;
    public static final int iotadd_px_925 = 0x7f0704e2;
    public static final int iotadd_px_926 = 0x7f0704e3;
    public static final int iotadd_px_927 = 0x7f0704e4;
    public static final int iotadd_px_928 = 0x7f0704e5;
    public static final int iotadd_px_929 = 0x7f0704e6;
    public static final int iotadd_px_93 = 0x7f0704e7;
    public static final int iotadd_px_930 = 0x7f0704e8;
    public static final int iotadd_px_931 = 0x7f0704e9;
    public static final int iotadd_px_932 = 0x7f0704ea;
    public static final int iotadd_px_933 = 0x7f0704eb;
    public static final int iotadd_px_934 = 0x7f0704ec;
    public static final int iotadd_px_935 = 0x7f0704ed;
    public static final int iotadd_px_936 = 0x7f0704ee;
    public static final int iotadd_px_937 = 0x7f0704ef;
    public static final int iotadd_px_938 = 0x7f0704f0;
    public static final int iotadd_px_939 = 0x7f0704f1;
    public static final int iotadd_px_94 = 0x7f0704f2;
    public static final int iotadd_px_940 = 0x7f0704f3;
    public static final int iotadd_px_941 = 0x7f0704f4;
    public static final int iotadd_px_942 = 0x7f0704f5;
    public static final int iotadd_px_943 = 0x7f0704f6;
    public static final int iotadd_px_944 = 0x7f0704f7;
    public static final int iotadd_px_945 = 0x7f0704f8;
    public static final int iotadd_px_946 = 0x7f0704f9;
    public static final int iotadd_px_947 = 0x7f0704fa;
    public static final int iotadd_px_948 = 0x7f0704fb;
    public static final int iotadd_px_949 = 0x7f0704fc;
    public static final int iotadd_px_95 = 0x7f0704fd;
    public static final int iotadd_px_950 = 0x7f0704fe;
    public static final int iotadd_px_951 = 0x7f0704ff;
    public static final int iotadd_px_952 = 0x7f070500;
    public static final int iotadd_px_953 = 0x7f070501;
    public static final int iotadd_px_954 = 0x7f070502;
    public static final int iotadd_px_955 = 0x7f070503;
    public static final int iotadd_px_956 = 0x7f070504;
    public static final int iotadd_px_957 = 0x7f070505;
    public static final int iotadd_px_958 = 0x7f070506;
    public static final int iotadd_px_959 = 0x7f070507;
    public static final int iotadd_px_96 = 0x7f070508;
    public static final int iotadd_px_960 = 0x7f070509;
    public static final int iotadd_px_961 = 0x7f07050a;
    public static final int iotadd_px_962 = 0x7f07050b;
    public static final int iotadd_px_963 = 0x7f07050c;
    public static final int iotadd_px_964 = 0x7f07050d;
    public static final int iotadd_px_965 = 0x7f07050e;
    public static final int iotadd_px_966 = 0x7f07050f;
    public static final int iotadd_px_967 = 0x7f070510;
    public static final int iotadd_px_968 = 0x7f070511;
    public static final int iotadd_px_969 = 0x7f070512;
    public static final int iotadd_px_97 = 0x7f070513;
    public static final int iotadd_px_970 = 0x7f070514;
    public static final int iotadd_px_971 = 0x7f070515;
    public static final int iotadd_px_972 = 0x7f070516;
    public static final int iotadd_px_973 = 0x7f070517;
    public static final int iotadd_px_974 = 0x7f070518;
    public static final int iotadd_px_975 = 0x7f070519;
    public static final int iotadd_px_976 = 0x7f07051a;
    public static final int iotadd_px_977 = 0x7f07051b;
    public static final int iotadd_px_978 = 0x7f07051c;
    public static final int iotadd_px_979 = 0x7f07051d;
    public static final int iotadd_px_98 = 0x7f07051e;
    public static final int iotadd_px_980 = 0x7f07051f;
    public static final int iotadd_px_981 = 0x7f070520;
    public static final int iotadd_px_982 = 0x7f070521;
    public static final int iotadd_px_983 = 0x7f070522;
    public static final int iotadd_px_984 = 0x7f070523;
    public static final int iotadd_px_985 = 0x7f070524;
    public static final int iotadd_px_986 = 0x7f070525;
    public static final int iotadd_px_987 = 0x7f070526;
    public static final int iotadd_px_988 = 0x7f070527;
    public static final int iotadd_px_989 = 0x7f070528;
    public static final int iotadd_px_99 = 0x7f070529;
    public static final int iotadd_px_990 = 0x7f07052a;
    public static final int iotadd_px_991 = 0x7f07052b;
    public static final int iotadd_px_992 = 0x7f07052c;
    public static final int iotadd_px_993 = 0x7f07052d;
    public static final int iotadd_px_994 = 0x7f07052e;
    public static final int iotadd_px_995 = 0x7f07052f;
    public static final int iotadd_px_996 = 0x7f070530;
    public static final int iotadd_px_997 = 0x7f070531;
    public static final int iotadd_px_998 = 0x7f070532;
    public static final int iotadd_px_999 = 0x7f070533;
    /**
     * The nine fields iotadd_t0 to iotadd_t8 hold consecutive values from 0x7f070534 to
     * 0x7f07053c. They are distinct from the fields t0 to t8 further down (0x7f070725 to
     * 0x7f07072d), so code that picks one of these by name cannot be switched to the other set
     * without changing which entry it refers to.
     */
    public static final int iotadd_t0 = 0x7f070534;
    public static final int iotadd_t1 = 0x7f070535;
    public static final int iotadd_t2 = 0x7f070536;
    public static final int iotadd_t3 = 0x7f070537;
    public static final int iotadd_t4 = 0x7f070538;
    public static final int iotadd_t5 = 0x7f070539;
    public static final int iotadd_t6 = 0x7f07053a;
    public static final int iotadd_t7 = 0x7f07053b;
    public static final int iotadd_t8 = 0x7f07053c;
    public static final int item_height_150 = 0x7f07053f;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070540;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070541;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070542;
    public static final int label_height = 0x7f070543;
    public static final int label_height_normal = 0x7f070544;
    public static final int line_height = 0x7f070545;
    public static final int line_height_30 = 0x7f070546;
    public static final int list_bank_maxheight = 0x7f070547;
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
    public static final int media_play_waiting_progress_size_4screen = 0x7f070587;
    public static final int mobile_common_activity_content_padding = 0x7f070599;
    public static final int mobile_common_activity_horizontal_margin = 0x7f07059a;
    public static final int mobile_common_big_text_size = 0x7f07059b;
    public static final int mobile_common_cam_detail_text_size = 0x7f07059c;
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
     * Here string order puts mobile_common_dp_0_1 (0x7f0705bf) first, because "0" sorts before
     * "1". It also puts mobile_common_dp_200 (0x7f0705c8) between mobile_common_dp_20 and
     * mobile_common_dp_24.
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
     * As with the other numbered runs, mobile_common_sp_8 sorts last in this group (0x7f070607),
     * after mobile_common_sp_28 (0x7f070606), because "8" sorts after "2".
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
    public static final int play_module_media_play_contorl_item_text_size = 0x7f0706ff;
    public static final int play_module_media_play_contorl_item_text_size_12 = 0x7f070700;
    public static final int play_module_media_play_panorama_height = 0x7f070701;
    public static final int play_module_media_play_panorama_touch_width = 0x7f070702;
    public static final int play_module_media_play_share_progress_bar_height = 0x7f070703;
    public static final int play_module_media_play_vedio_margin = 0x7f070704;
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
    public static final int sp_14 = 0x7f07071d;
    public static final int subtitle_corner_radius = 0x7f070721;
    public static final int subtitle_outline_width = 0x7f070722;
    public static final int subtitle_shadow_offset = 0x7f070723;
    public static final int subtitle_shadow_radius = 0x7f070724;
    /**
     * These nine one- and two-character names hold consecutive values from 0x7f070725 to
     * 0x7f07072d. They are separate from iotadd_t0 to iotadd_t8, which hold 0x7f070534 to
     * 0x7f07053c.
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
    public static final int transparent_divider_height = 0x7f07074c;
    public static final int ts_big = 0x7f07074d;
    public static final int ts_little = 0x7f07074e;
    public static final int ts_middle = 0x7f07074f;
    public static final int ts_mini = 0x7f070750;
    public static final int ts_nm = 0x7f070751;
    public static final int ts_normal = 0x7f070752;
    public static final int ts_small = 0x7f070753;
    /**
     * The last two fields hold the two highest values in the class, 0x7f070786 and 0x7f070787. A
     * new name that sorts after them would get a larger value, while one that sorts earlier would
     * shift the values of the names after it.
     */
    public static final int wheel_picker_selected_text_size = 0x7f070786;
    public static final int wheel_picker_text_size = 0x7f070787;

    /**
     * The private constructor is never called from within the class, so no instance is ever made.
     * Every field is static and is reached through the class name.
     */
    private R$dimen()
    {
    }
}
