/*
 * Holds the integer IDs of the dimension resources this module can refer to, one public static
 * final int per resource name, so code names a size through a field such as dp_10 instead of a
 * bare number. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it, and a changed or renumbered entry reaches a caller only when that
 * caller is compiled again. The class has no state and no behaviour; it is final with a private
 * constructor and serves only as a namespace for these names.
 */
package com.mm.android.devicemodule;

/**
 * Final, with only a private constructor, so no code outside can create or extend it and every
 * field is read statically. Entries appear sorted by name, and their IDs rise down the list.
 * Because the IDs strictly increase, no two fields share a value. That matters: a lookup by ID
 * cannot tell which name was meant, so a reused number would make two names resolve to the same
 * resource.
 */
public final class R$dimen {
  /**
   * The int is an identifier for a dimension resource, not a measurement. Using it directly as a
   * pixel or dp count gives a meaningless size; the real size comes from resolving the ID through
   * the app's resources.
   */
  public static final int abc_action_bar_content_inset_material = 2131165188;
  
  /**
   * These are plain ints, so the compiler cannot tell a dimension ID from any other int, including
   * IDs of other resource kinds. Passing one where a different kind is expected still compiles,
   * and the mistake shows only at run time.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165189;
  
  /**
   * Each field is a constant expression, so it can serve as a case label in a switch over resource
   * IDs. Removing the final modifier or the literal initializer would break every such switch at
   * compile time.
   */
  public static final int abc_action_bar_default_height_material = 2131165190;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165191;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165192;
  
  public static final int abc_action_bar_elevation_material = 2131165193;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
  
  public static final int abc_action_bar_stacked_max_height = 2131165197;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
  
  public static final int abc_action_button_min_height_material = 2131165201;
  
  public static final int abc_action_button_min_width_material = 2131165202;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165203;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165204;
  
  public static final int abc_alert_dialog_button_dimen = 2131165205;
  
  /**
   * This abc_ entry and compat_button_inset_horizontal_material further down have different IDs,
   * so they are separate resources. Choosing one does not pick up changes made to the other.
   */
  public static final int abc_button_inset_horizontal_material = 2131165206;
  
  public static final int abc_button_inset_vertical_material = 2131165207;
  
  public static final int abc_button_padding_horizontal_material = 2131165208;
  
  public static final int abc_button_padding_vertical_material = 2131165209;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165210;
  
  public static final int abc_config_prefDialogWidth = 2131165211;
  
  public static final int abc_control_corner_material = 2131165212;
  
  public static final int abc_control_inset_material = 2131165213;
  
  public static final int abc_control_padding_material = 2131165214;
  
  public static final int abc_dialog_corner_radius_material = 2131165215;
  
  public static final int abc_dialog_fixed_height_major = 2131165216;
  
  public static final int abc_dialog_fixed_height_minor = 2131165217;
  
  public static final int abc_dialog_fixed_width_major = 2131165218;
  
  public static final int abc_dialog_fixed_width_minor = 2131165219;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165221;
  
  public static final int abc_dialog_min_width_major = 2131165222;
  
  public static final int abc_dialog_min_width_minor = 2131165223;
  
  public static final int abc_dialog_padding_material = 2131165224;
  
  public static final int abc_dialog_padding_top_material = 2131165225;
  
  public static final int abc_dialog_title_divider_material = 2131165226;
  
  /**
   * Has a different ID from disabled_alpha_material_dark further down, despite the shared suffix,
   * so the two are resolved independently.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165227;
  
  public static final int abc_disabled_alpha_material_light = 2131165228;
  
  public static final int abc_dropdownitem_icon_width = 2131165229;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165230;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165231;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165232;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165233;
  
  public static final int abc_edit_text_inset_top_material = 2131165234;
  
  public static final int abc_floating_window_z = 2131165235;
  
  public static final int abc_list_item_height_large_material = 2131165236;
  
  public static final int abc_list_item_height_material = 2131165237;
  
  public static final int abc_list_item_height_small_material = 2131165238;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165239;
  
  public static final int abc_panel_menu_list_width = 2131165240;
  
  public static final int abc_progress_bar_height_material = 2131165241;
  
  public static final int abc_search_view_preferred_height = 2131165242;
  
  public static final int abc_search_view_preferred_width = 2131165243;
  
  public static final int abc_seekbar_track_background_height_material = 2131165244;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165245;
  
  public static final int abc_select_dialog_padding_start_material = 2131165246;
  
  public static final int abc_star_big = 2131165247;
  
  public static final int abc_star_medium = 2131165248;
  
  public static final int abc_star_small = 2131165249;
  
  public static final int abc_switch_padding = 2131165250;
  
  public static final int abc_text_size_body_1_material = 2131165251;
  
  public static final int abc_text_size_body_2_material = 2131165252;
  
  public static final int abc_text_size_button_material = 2131165253;
  
  public static final int abc_text_size_caption_material = 2131165254;
  
  public static final int abc_text_size_display_1_material = 2131165255;
  
  public static final int abc_text_size_display_2_material = 2131165256;
  
  public static final int abc_text_size_display_3_material = 2131165257;
  
  public static final int abc_text_size_display_4_material = 2131165258;
  
  public static final int abc_text_size_headline_material = 2131165259;
  
  public static final int abc_text_size_large_material = 2131165260;
  
  public static final int abc_text_size_medium_material = 2131165261;
  
  public static final int abc_text_size_menu_header_material = 2131165262;
  
  public static final int abc_text_size_menu_material = 2131165263;
  
  public static final int abc_text_size_small_material = 2131165264;
  
  public static final int abc_text_size_subhead_material = 2131165265;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
  
  public static final int abc_text_size_title_material = 2131165267;
  
  public static final int abc_text_size_title_material_toolbar = 2131165268;
  
  public static final int action_bar_size = 2131165269;
  
  /**
   * Like every entry here, the name is the Java identifier callers compile against. Renaming it
   * breaks each reference at compile time, while changing its number silently affects only
   * recompiled callers.
   */
  public static final int appcompat_dialog_background_inset = 2131165286;
  
  public static final int bill_content_height = 2131165287;
  
  public static final int btn_height = 2131165293;
  
  public static final int btn_height_big = 2131165294;
  
  public static final int btn_height_little = 2131165295;
  
  public static final int btn_height_middle = 2131165296;
  
  public static final int btn_new_content = 2131165297;
  
  public static final int cardview_compat_inset_shadow = 2131165299;
  
  public static final int cardview_default_elevation = 2131165300;
  
  public static final int cardview_default_radius = 2131165301;
  
  /**
   * This chartview_ group has different IDs from the mobile_common_chartview_ entries with the
   * same suffixes. Code using one set is not affected by edits to the other's resources.
   */
  public static final int chartview_degree = 2131165302;
  
  public static final int chartview_radius = 2131165303;
  
  public static final int chartview_text_size = 2131165304;
  
  public static final int chartview_x_to_top = 2131165305;
  
  public static final int chartview_xpoint = 2131165306;
  
  public static final int chartview_xpoint_to_left_1 = 2131165307;
  
  public static final int chartview_ypoint_to_bottom = 2131165308;
  
  public static final int clock_face_margin_start = 2131165309;
  
  /**
   * Three names here end in divider_wider: this one, mobile_common_common_divider_wider and
   * mobile_common_divider_wider. Each has its own ID, so switching between them can change the
   * size that is looked up.
   */
  public static final int common_divider_wider = 2131165326;
  
  /**
   * Distinct from mobile_common_common_title_height and mobile_common_title_height, which each
   * carry their own ID. Pick the entry the surrounding layout code already uses rather than
   * assuming the three are interchangeable.
   */
  public static final int common_title_height = 2131165335;
  
  /**
   * The compat_button_ entries have their own IDs, separate from the abc_button_ entries with
   * matching suffixes near the top of the class.
   */
  public static final int compat_button_inset_horizontal_material = 2131165336;
  
  public static final int compat_button_inset_vertical_material = 2131165337;
  
  public static final int compat_button_padding_horizontal_material = 2131165338;
  
  public static final int compat_button_padding_vertical_material = 2131165339;
  
  public static final int compat_control_corner_material = 2131165340;
  
  public static final int compat_notification_large_icon_max_height = 2131165341;
  
  public static final int compat_notification_large_icon_max_width = 2131165342;
  
  public static final int credit_title_height = 2131165344;
  
  public static final int def_height = 2131165345;
  
  public static final int default_circle_indicator_radius = 2131165346;
  
  public static final int default_circle_indicator_stroke_width = 2131165347;
  
  public static final int default_dimension = 2131165348;
  
  public static final int default_line_indicator_gap_width = 2131165349;
  
  public static final int default_line_indicator_line_width = 2131165350;
  
  public static final int default_line_indicator_stroke_width = 2131165351;
  
  public static final int default_title_indicator_clip_padding = 2131165352;
  
  public static final int default_title_indicator_footer_indicator_height = 2131165353;
  
  public static final int default_title_indicator_footer_indicator_underline_padding = 2131165354;
  
  public static final int default_title_indicator_footer_line_height = 2131165355;
  
  public static final int default_title_indicator_footer_padding = 2131165356;
  
  public static final int default_title_indicator_text_size = 2131165357;
  
  public static final int default_title_indicator_title_padding = 2131165358;
  
  public static final int default_title_indicator_top_padding = 2131165359;
  
  public static final int design_appbar_elevation = 2131165360;
  
  public static final int design_bottom_navigation_active_item_max_width = 2131165361;
  
  public static final int design_bottom_navigation_active_item_min_width = 2131165362;
  
  public static final int design_bottom_navigation_active_text_size = 2131165363;
  
  public static final int design_bottom_navigation_elevation = 2131165364;
  
  public static final int design_bottom_navigation_height = 2131165365;
  
  public static final int design_bottom_navigation_icon_size = 2131165366;
  
  public static final int design_bottom_navigation_item_max_width = 2131165367;
  
  public static final int design_bottom_navigation_item_min_width = 2131165368;
  
  public static final int design_bottom_navigation_label_padding = 2131165369;
  
  public static final int design_bottom_navigation_margin = 2131165370;
  
  public static final int design_bottom_navigation_shadow_height = 2131165371;
  
  public static final int design_bottom_navigation_text_size = 2131165372;
  
  public static final int design_bottom_sheet_elevation = 2131165373;
  
  public static final int design_bottom_sheet_modal_elevation = 2131165374;
  
  public static final int design_bottom_sheet_peek_height_min = 2131165375;
  
  /**
   * The design_fab_ entries have IDs separate from the mtrl_fab_ and mtrl_extended_fab_ entries
   * further down, even where the suffixes match, such as elevation or translation_z_pressed.
   */
  public static final int design_fab_border_width = 2131165376;
  
  public static final int design_fab_elevation = 2131165377;
  
  public static final int design_fab_image_size = 2131165378;
  
  public static final int design_fab_size_mini = 2131165379;
  
  public static final int design_fab_size_normal = 2131165380;
  
  public static final int design_fab_translation_z_hovered_focused = 2131165381;
  
  public static final int design_fab_translation_z_pressed = 2131165382;
  
  public static final int design_navigation_elevation = 2131165383;
  
  public static final int design_navigation_icon_padding = 2131165384;
  
  public static final int design_navigation_icon_size = 2131165385;
  
  public static final int design_navigation_item_horizontal_padding = 2131165386;
  
  public static final int design_navigation_item_icon_padding = 2131165387;
  
  public static final int design_navigation_max_width = 2131165388;
  
  public static final int design_navigation_padding_bottom = 2131165389;
  
  public static final int design_navigation_separator_vertical_padding = 2131165390;
  
  /**
   * The design_snackbar_ entries and the mtrl_snackbar_ entries further down share some suffixes
   * but not IDs. Changing code from one family to the other changes which resources are read.
   */
  public static final int design_snackbar_action_inline_max_width = 2131165391;
  
  public static final int design_snackbar_action_text_color_alpha = 2131165392;
  
  public static final int design_snackbar_background_corner_radius = 2131165393;
  
  public static final int design_snackbar_elevation = 2131165394;
  
  public static final int design_snackbar_extra_spacing_horizontal = 2131165395;
  
  public static final int design_snackbar_max_width = 2131165396;
  
  public static final int design_snackbar_min_width = 2131165397;
  
  public static final int design_snackbar_padding_horizontal = 2131165398;
  
  public static final int design_snackbar_padding_vertical = 2131165399;
  
  public static final int design_snackbar_padding_vertical_2lines = 2131165400;
  
  public static final int design_snackbar_text_size = 2131165401;
  
  public static final int design_tab_max_width = 2131165402;
  
  public static final int design_tab_scrollable_min_width = 2131165403;
  
  public static final int design_tab_text_size = 2131165404;
  
  public static final int design_tab_text_size_2line = 2131165405;
  
  public static final int design_textinput_caption_translate_y = 2131165406;
  
  public static final int device_child_item_height = 2131165407;
  
  public static final int device_child_title_height = 2131165408;
  
  /**
   * The number in names like device_common_margin_10 is part of the identifier only. This class
   * holds an ID, and nothing here ties the size resolved through it to that number.
   */
  public static final int device_common_margin_10 = 2131165409;
  
  public static final int device_common_margin_15 = 2131165410;
  
  public static final int device_common_margin_16 = 2131165411;
  
  public static final int device_common_margin_5 = 2131165412;
  
  /**
   * device_module_dp_10, dp_10 and mobile_common_dp_10 are three separate IDs. Code that reads one
   * is unaffected by resource changes made under either of the other names.
   */
  public static final int device_module_dp_10 = 2131165413;
  
  /**
   * Separate from mobile_common_text_size_large and text_size_large, each of which has its own ID.
   */
  public static final int device_module_text_size_large = 2131165414;
  
  public static final int device_setting_item_height = 2131165415;
  
  public static final int device_setting_item_height_with_switch = 2131165416;
  
  public static final int disabled_alpha_material_dark = 2131165417;
  
  public static final int disabled_alpha_material_light = 2131165418;
  
  /**
   * The dp_ entries run in name order, not numeric order, so dp_2 sits after dp_18. Locate an
   * entry by its full name rather than by expecting sizes to ascend down the list.
   */
  public static final int dp_10 = 2131165420;
  
  public static final int dp_12 = 2131165422;
  
  public static final int dp_14 = 2131165424;
  
  public static final int dp_15 = 2131165425;
  
  public static final int dp_18 = 2131165427;
  
  public static final int dp_2 = 2131165429;
  
  public static final int dp_20 = 2131165430;
  
  public static final int dp_25 = 2131165432;
  
  public static final int dp_3 = 2131165435;
  
  public static final int dp_35 = 2131165438;
  
  public static final int dp_4 = 2131165440;
  
  public static final int dp_40 = 2131165441;
  
  public static final int dp_5 = 2131165447;
  
  public static final int dp_7 = 2131165454;
  
  public static final int driver = 2131165460;
  
  public static final int dynamic_padding = 2131165461;
  
  public static final int emui_master_body_2 = 2131165462;
  
  public static final int emui_master_subtitle = 2131165463;
  
  public static final int fastscroll_default_thickness = 2131165467;
  
  public static final int fastscroll_margin = 2131165468;
  
  public static final int fastscroll_minimum_range = 2131165469;
  
  public static final int flow_record_height = 2131165470;
  
  public static final int flow_record_top = 2131165471;
  
  /**
   * As with the dp_ entries, the digits in the font names are part of the identifier. The field
   * value is a resource ID, not a font size.
   */
  public static final int font22 = 2131165472;
  
  public static final int font24 = 2131165473;
  
  public static final int font26 = 2131165474;
  
  public static final int font28 = 2131165475;
  
  public static final int font30 = 2131165476;
  
  public static final int font32 = 2131165477;
  
  public static final int font34 = 2131165478;
  
  public static final int font36 = 2131165479;
  
  public static final int font38 = 2131165480;
  
  public static final int font40 = 2131165481;
  
  public static final int font42 = 2131165482;
  
  public static final int font44 = 2131165483;
  
  public static final int font46 = 2131165484;
  
  public static final int font48 = 2131165485;
  
  /**
   * font_body_1, font_body_2 and the font_title_ entries each have their own ID. They are
   * independent of the numbered font entries above them.
   */
  public static final int font_body_1 = 2131165486;
  
  public static final int font_body_2 = 2131165487;
  
  public static final int font_caption = 2131165488;
  
  public static final int font_head_line = 2131165489;
  
  public static final int font_title_0 = 2131165490;
  
  public static final int font_title_1 = 2131165491;
  
  public static final int font_title_2 = 2131165492;
  
  public static final int font_title_3 = 2131165493;
  
  /**
   * These header_footer_ padding IDs differ from the mobile_common_header_footer_ entries with the
   * same suffixes.
   */
  public static final int header_footer_left_right_padding = 2131165494;
  
  public static final int header_footer_top_bottom_padding = 2131165495;
  
  /**
   * height_135, height_20 and height_66 are ordered by name, so height_135 precedes height_20.
   * Their digits say nothing checked here about the resolved size.
   */
  public static final int height_135 = 2131165496;
  
  public static final int height_20 = 2131165497;
  
  public static final int height_66 = 2131165498;
  
  public static final int highlight_alpha_material_colored = 2131165499;
  
  public static final int highlight_alpha_material_dark = 2131165500;
  
  public static final int highlight_alpha_material_light = 2131165501;
  
  public static final int hint_alpha_material_dark = 2131165502;
  
  public static final int hint_alpha_material_light = 2131165503;
  
  public static final int hint_pressed_alpha_material_dark = 2131165504;
  
  public static final int hint_pressed_alpha_material_light = 2131165505;
  
  public static final int home_header_minheight = 2131165506;
  
  /**
   * The indicator_ entries have IDs separate from the mobile_common_indicator_ entries that share
   * their suffixes.
   */
  public static final int indicator_corner_radius = 2131165508;
  
  public static final int indicator_internal_padding = 2131165509;
  
  public static final int indicator_right_padding = 2131165510;
  
  /**
   * The input_height_ entries are separate resource IDs. Nothing in this class links one size to
   * another or limits which may be used for a given field.
   */
  public static final int input_height_146 = 2131165511;
  
  public static final int input_height_150 = 2131165512;
  
  public static final int input_height_160 = 2131165513;
  
  public static final int input_height_176 = 2131165514;
  
  public static final int input_height_200 = 2131165515;
  
  public static final int item_height_150 = 2131166527;
  
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166528;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166529;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131166530;
  
  public static final int label_height = 2131166531;
  
  public static final int label_height_normal = 2131166532;
  
  public static final int line_height = 2131166533;
  
  public static final int line_height_30 = 2131166534;
  
  public static final int list_bank_maxheight = 2131166535;
  
  /**
   * Names such as margin_big, margin_bigger, margin_large and margin_larger suggest an order, but
   * this class ranks nothing. Compare the resolved values before swapping one for another.
   */
  public static final int margin_ad = 2131166538;
  
  public static final int margin_big = 2131166539;
  
  public static final int margin_big_small = 2131166540;
  
  public static final int margin_big_smaller = 2131166541;
  
  public static final int margin_bigger = 2131166542;
  
  public static final int margin_father_left = 2131166543;
  
  public static final int margin_father_left_normal = 2131166544;
  
  public static final int margin_father_right = 2131166545;
  
  public static final int margin_father_right_normal = 2131166546;
  
  public static final int margin_father_top = 2131166547;
  
  public static final int margin_grid = 2131166548;
  
  /**
   * margin_l, margin_m and margin_xs are full identifiers as written. They are distinct IDs from
   * margin_large and margin_middle.
   */
  public static final int margin_l = 2131166549;
  
  public static final int margin_large = 2131166550;
  
  public static final int margin_larger = 2131166551;
  
  public static final int margin_little = 2131166552;
  
  public static final int margin_m = 2131166553;
  
  public static final int margin_middle = 2131166554;
  
  public static final int margin_middle_normal = 2131166555;
  
  public static final int margin_mini = 2131166556;
  
  public static final int margin_normal = 2131166557;
  
  public static final int margin_normal_bigger = 2131166558;
  
  public static final int margin_normal_middle = 2131166559;
  
  public static final int margin_right_arrow = 2131166560;
  
  public static final int margin_small = 2131166561;
  
  public static final int margin_top = 2131166562;
  
  public static final int margin_xs = 2131166563;
  
  public static final int material_bottom_sheet_max_width = 2131166564;
  
  public static final int material_clock_display_padding = 2131166565;
  
  public static final int material_clock_face_margin_top = 2131166566;
  
  public static final int material_clock_hand_center_dot_radius = 2131166567;
  
  public static final int material_clock_hand_padding = 2131166568;
  
  public static final int material_clock_hand_stroke_width = 2131166569;
  
  public static final int material_clock_number_text_size = 2131166570;
  
  public static final int material_clock_period_toggle_height = 2131166571;
  
  public static final int material_clock_period_toggle_margin_left = 2131166572;
  
  public static final int material_clock_period_toggle_width = 2131166573;
  
  public static final int material_clock_size = 2131166574;
  
  public static final int material_cursor_inset_bottom = 2131166575;
  
  public static final int material_cursor_inset_top = 2131166576;
  
  public static final int material_cursor_width = 2131166577;
  
  public static final int material_emphasis_disabled = 2131166578;
  
  public static final int material_emphasis_high_type = 2131166579;
  
  public static final int material_emphasis_medium = 2131166580;
  
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166581;
  
  public static final int material_filled_edittext_font_1_3_padding_top = 2131166582;
  
  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166583;
  
  public static final int material_filled_edittext_font_2_0_padding_top = 2131166584;
  
  public static final int material_font_1_3_box_collapsed_padding_top = 2131166585;
  
  public static final int material_font_2_0_box_collapsed_padding_top = 2131166586;
  
  public static final int material_helper_text_default_padding_top = 2131166587;
  
  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166588;
  
  public static final int material_helper_text_font_1_3_padding_top = 2131166589;
  
  public static final int material_input_text_to_prefix_suffix_padding = 2131166590;
  
  public static final int material_text_view_test_line_height = 2131166591;
  
  public static final int material_text_view_test_line_height_override = 2131166592;
  
  public static final int material_textinput_default_width = 2131166593;
  
  public static final int material_textinput_max_width = 2131166594;
  
  public static final int material_textinput_min_width = 2131166595;
  
  public static final int material_time_picker_minimum_screen_height = 2131166596;
  
  public static final int material_time_picker_minimum_screen_width = 2131166597;
  
  public static final int material_timepicker_dialog_buttons_margin_top = 2131166598;
  
  /**
   * Separate from mobile_common_media_play_waiting_progress_size_4screen, which has a different ID
   * despite the shared suffix.
   */
  public static final int media_play_waiting_progress_size_4screen = 2131166599;
  
  public static final int mobile_common_activity_content_padding = 2131166617;
  
  public static final int mobile_common_activity_horizontal_margin = 2131166618;
  
  public static final int mobile_common_big_text_size = 2131166619;
  
  public static final int mobile_common_cam_detail_text_size = 2131166620;
  
  /**
   * The mobile_common_chartview_ entries duplicate the suffixes of the earlier chartview_ group
   * under different IDs. mobile_common_chartview_xpoint_to_left has no counterpart without the
   * prefix.
   */
  public static final int mobile_common_chartview_degree = 2131166621;
  
  public static final int mobile_common_chartview_radius = 2131166622;
  
  public static final int mobile_common_chartview_text_size = 2131166623;
  
  public static final int mobile_common_chartview_x_to_top = 2131166624;
  
  public static final int mobile_common_chartview_xpoint = 2131166625;
  
  public static final int mobile_common_chartview_xpoint_to_left = 2131166626;
  
  public static final int mobile_common_chartview_xpoint_to_left_1 = 2131166627;
  
  public static final int mobile_common_chartview_ypoint_to_bottom = 2131166628;
  
  public static final int mobile_common_cloudstorage_introduce_text_size = 2131166629;
  
  public static final int mobile_common_common_divider_normal = 2131166630;
  
  /**
   * Distinct from both common_divider_wider and mobile_common_divider_wider. The doubled
   * common_common in the name is part of the identifier and must be written as it stands.
   */
  public static final int mobile_common_common_divider_wider = 2131166631;
  
  public static final int mobile_common_common_edittext_right_icon_padding = 2131166632;
  
  public static final int mobile_common_common_left_distance_big = 2131166633;
  
  public static final int mobile_common_common_left_distance_normal = 2131166634;
  
  public static final int mobile_common_common_left_distance_small = 2131166635;
  
  public static final int mobile_common_common_left_distance_smaller = 2131166636;
  
  public static final int mobile_common_common_margin_small = 2131166637;
  
  public static final int mobile_common_common_picture_size_normal = 2131166638;
  
  public static final int mobile_common_common_space_big = 2131166639;
  
  public static final int mobile_common_common_space_normal = 2131166640;
  
  public static final int mobile_common_common_space_text_small = 2131166641;
  
  /**
   * mobile_common_common_text20 and mobile_common_common_text_10 follow different spellings, one
   * with an underscore before the digits and one without. Each is referenced only by its exact
   * name.
   */
  public static final int mobile_common_common_text20 = 2131166642;
  
  public static final int mobile_common_common_text_10 = 2131166643;
  
  public static final int mobile_common_common_title_height = 2131166644;
  
  public static final int mobile_common_common_title_text_size_large = 2131166645;
  
  public static final int mobile_common_common_title_text_size_mid = 2131166646;
  
  public static final int mobile_common_common_title_text_size_setting = 2131166647;
  
  public static final int mobile_common_common_top_distance_small = 2131166648;
  
  public static final int mobile_common_discovery_live_menu_no_selected_text_size = 2131166649;
  
  public static final int mobile_common_discovery_live_offset = 2131166650;
  
  public static final int mobile_common_discovery_live_rl_item_size = 2131166651;
  
  public static final int mobile_common_discovery_live_subtitle_size = 2131166652;
  
  public static final int mobile_common_discovery_tab_title_text_size = 2131166653;
  
  public static final int mobile_common_divider_wider = 2131166654;
  
  public static final int mobile_common_dp_0_1 = 2131166655;
  
  /**
   * One of three dp_10 IDs in this class, next to dp_10 and device_module_dp_10. The prefix
   * decides which resource is read.
   */
  public static final int mobile_common_dp_10 = 2131166656;
  
  public static final int mobile_common_dp_12 = 2131166657;
  
  public static final int mobile_common_dp_14 = 2131166658;
  
  public static final int mobile_common_dp_15 = 2131166659;
  
  public static final int mobile_common_dp_16 = 2131166660;
  
  public static final int mobile_common_dp_18 = 2131166661;
  
  public static final int mobile_common_dp_2 = 2131166662;
  
  public static final int mobile_common_dp_20 = 2131166663;
  
  public static final int mobile_common_dp_200 = 2131166664;
  
  public static final int mobile_common_dp_24 = 2131166665;
  
  public static final int mobile_common_dp_25 = 2131166666;
  
  public static final int mobile_common_dp_30 = 2131166667;
  
  public static final int mobile_common_dp_35 = 2131166668;
  
  public static final int mobile_common_dp_4 = 2131166669;
  
  public static final int mobile_common_dp_40 = 2131166670;
  
  public static final int mobile_common_dp_45 = 2131166671;
  
  public static final int mobile_common_dp_5 = 2131166672;
  
  public static final int mobile_common_dp_6 = 2131166673;
  
  public static final int mobile_common_dp_60 = 2131166674;
  
  public static final int mobile_common_dp_70 = 2131166675;
  
  public static final int mobile_common_dp_8 = 2131166676;
  
  public static final int mobile_common_dp_80 = 2131166677;
  
  public static final int mobile_common_header_footer_left_right_padding = 2131166678;
  
  public static final int mobile_common_header_footer_top_bottom_padding = 2131166679;
  
  public static final int mobile_common_indicator_corner_radius = 2131166680;
  
  public static final int mobile_common_indicator_internal_padding = 2131166681;
  
  public static final int mobile_common_indicator_right_padding = 2131166682;
  
  public static final int mobile_common_item_height = 2131166683;
  
  public static final int mobile_common_item_height_70dp = 2131166684;
  
  public static final int mobile_common_lc_alert_dialog_button_text_size = 2131166685;
  
  public static final int mobile_common_lc_alert_dialog_margin_top = 2131166686;
  
  public static final int mobile_common_lc_alert_dialog_margin_vertical = 2131166687;
  
  public static final int mobile_common_lc_alert_dialog_title_text_size = 2131166688;
  
  public static final int mobile_common_lc_common_menu_height = 2131166689;
  
  public static final int mobile_common_lc_loading_popup_windwo_height = 2131166690;
  
  public static final int mobile_common_localfile_actionbar_height = 2131166691;
  
  /**
   * This mobile_common_media_play_ group shares suffixes with the play_module_media_play_ group
   * near the end of the class, but the two groups have different IDs.
   */
  public static final int mobile_common_media_play_contorl_item_text_size = 2131166692;
  
  public static final int mobile_common_media_play_contorl_item_text_size_12 = 2131166693;
  
  public static final int mobile_common_media_play_panorama_height = 2131166694;
  
  public static final int mobile_common_media_play_panorama_touch_width = 2131166695;
  
  public static final int mobile_common_media_play_ptz_touch_width = 2131166696;
  
  public static final int mobile_common_media_play_share_progress_bar_height = 2131166697;
  
  public static final int mobile_common_media_play_vedio_margin = 2131166698;
  
  public static final int mobile_common_media_play_waiting_progress_size_1screen = 2131166699;
  
  public static final int mobile_common_media_play_waiting_progress_size_4screen = 2131166700;
  
  public static final int mobile_common_my_checkbox_margin_right = 2131166701;
  
  public static final int mobile_common_my_checkbox_min_width = 2131166702;
  
  public static final int mobile_common_my_head_item_padding_top = 2131166703;
  
  public static final int mobile_common_my_head_picture_size = 2131166704;
  
  public static final int mobile_common_my_img_margin_left = 2131166705;
  
  public static final int mobile_common_my_menu_item_height = 2131166706;
  
  public static final int mobile_common_my_menu_item_padding_left = 2131166707;
  
  public static final int mobile_common_my_text_margin = 2131166708;
  
  public static final int mobile_common_my_text_margin_left = 2131166709;
  
  /**
   * Separate from page_margin further down, which has its own ID.
   */
  public static final int mobile_common_page_margin = 2131166710;
  
  public static final int mobile_common_photo_carousel_point_padding = 2131166711;
  
  public static final int mobile_common_photo_grid_item_height = 2131166712;
  
  /**
   * The mobile_common_sp_ entries sort by name, so mobile_common_sp_8 comes last.
   * mobile_common_sp_14 is a different ID from the unprefixed sp_14.
   */
  public static final int mobile_common_sp_10 = 2131166713;
  
  public static final int mobile_common_sp_11 = 2131166714;
  
  public static final int mobile_common_sp_12 = 2131166715;
  
  public static final int mobile_common_sp_13 = 2131166716;
  
  public static final int mobile_common_sp_14 = 2131166717;
  
  public static final int mobile_common_sp_15 = 2131166718;
  
  public static final int mobile_common_sp_16 = 2131166719;
  
  public static final int mobile_common_sp_17 = 2131166720;
  
  public static final int mobile_common_sp_18 = 2131166721;
  
  public static final int mobile_common_sp_20 = 2131166722;
  
  public static final int mobile_common_sp_22 = 2131166723;
  
  public static final int mobile_common_sp_23 = 2131166724;
  
  public static final int mobile_common_sp_24 = 2131166725;
  
  public static final int mobile_common_sp_28 = 2131166726;
  
  public static final int mobile_common_sp_8 = 2131166727;
  
  public static final int mobile_common_strokeWidth = 2131166728;
  
  /**
   * One of several text_size_large IDs, with device_module_text_size_large and text_size_large.
   * Each is resolved on its own.
   */
  public static final int mobile_common_text_size_large = 2131166729;
  
  public static final int mobile_common_text_size_mid = 2131166730;
  
  public static final int mobile_common_text_size_mini = 2131166731;
  
  public static final int mobile_common_text_size_small = 2131166732;
  
  /**
   * Distinct from common_title_height and mobile_common_common_title_height.
   */
  public static final int mobile_common_title_height = 2131166733;
  
  public static final int mobile_common_video_grid_item_height = 2131166734;
  
  public static final int msg_btn_width = 2131166735;
  
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166736;
  
  public static final int mtrl_alert_dialog_background_inset_end = 2131166737;
  
  public static final int mtrl_alert_dialog_background_inset_start = 2131166738;
  
  public static final int mtrl_alert_dialog_background_inset_top = 2131166739;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166740;
  
  public static final int mtrl_badge_horizontal_edge_offset = 2131166741;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166742;
  
  public static final int mtrl_badge_radius = 2131166743;
  
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166744;
  
  public static final int mtrl_badge_text_size = 2131166745;
  
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166746;
  
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166747;
  
  public static final int mtrl_badge_with_text_radius = 2131166748;
  
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166749;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166750;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166751;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166752;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166753;
  
  public static final int mtrl_bottomappbar_height = 2131166754;
  
  public static final int mtrl_btn_corner_radius = 2131166755;
  
  public static final int mtrl_btn_dialog_btn_min_width = 2131166756;
  
  public static final int mtrl_btn_disabled_elevation = 2131166757;
  
  public static final int mtrl_btn_disabled_z = 2131166758;
  
  public static final int mtrl_btn_elevation = 2131166759;
  
  public static final int mtrl_btn_focused_z = 2131166760;
  
  public static final int mtrl_btn_hovered_z = 2131166761;
  
  public static final int mtrl_btn_icon_btn_padding_left = 2131166762;
  
  public static final int mtrl_btn_icon_padding = 2131166763;
  
  public static final int mtrl_btn_inset = 2131166764;
  
  public static final int mtrl_btn_letter_spacing = 2131166765;
  
  public static final int mtrl_btn_max_width = 2131166766;
  
  public static final int mtrl_btn_padding_bottom = 2131166767;
  
  public static final int mtrl_btn_padding_left = 2131166768;
  
  public static final int mtrl_btn_padding_right = 2131166769;
  
  public static final int mtrl_btn_padding_top = 2131166770;
  
  public static final int mtrl_btn_pressed_z = 2131166771;
  
  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166772;
  
  public static final int mtrl_btn_stroke_size = 2131166773;
  
  public static final int mtrl_btn_text_btn_icon_padding = 2131166774;
  
  public static final int mtrl_btn_text_btn_padding_left = 2131166775;
  
  public static final int mtrl_btn_text_btn_padding_right = 2131166776;
  
  public static final int mtrl_btn_text_size = 2131166777;
  
  public static final int mtrl_btn_z = 2131166778;
  
  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166779;
  
  public static final int mtrl_calendar_action_height = 2131166780;
  
  public static final int mtrl_calendar_action_padding = 2131166781;
  
  public static final int mtrl_calendar_bottom_padding = 2131166782;
  
  public static final int mtrl_calendar_content_padding = 2131166783;
  
  public static final int mtrl_calendar_day_corner = 2131166784;
  
  public static final int mtrl_calendar_day_height = 2131166785;
  
  public static final int mtrl_calendar_day_horizontal_padding = 2131166786;
  
  public static final int mtrl_calendar_day_today_stroke = 2131166787;
  
  public static final int mtrl_calendar_day_vertical_padding = 2131166788;
  
  public static final int mtrl_calendar_day_width = 2131166789;
  
  public static final int mtrl_calendar_days_of_week_height = 2131166790;
  
  public static final int mtrl_calendar_dialog_background_inset = 2131166791;
  
  public static final int mtrl_calendar_header_content_padding = 2131166792;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166793;
  
  public static final int mtrl_calendar_header_divider_thickness = 2131166794;
  
  public static final int mtrl_calendar_header_height = 2131166795;
  
  public static final int mtrl_calendar_header_height_fullscreen = 2131166796;
  
  public static final int mtrl_calendar_header_selection_line_height = 2131166797;
  
  public static final int mtrl_calendar_header_text_padding = 2131166798;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166799;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166800;
  
  public static final int mtrl_calendar_landscape_header_width = 2131166801;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166802;
  
  public static final int mtrl_calendar_month_horizontal_padding = 2131166803;
  
  public static final int mtrl_calendar_month_vertical_padding = 2131166804;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166805;
  
  public static final int mtrl_calendar_navigation_height = 2131166806;
  
  public static final int mtrl_calendar_navigation_top_padding = 2131166807;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166808;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166809;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166810;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166811;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166812;
  
  public static final int mtrl_calendar_text_input_padding_top = 2131166813;
  
  public static final int mtrl_calendar_title_baseline_to_top = 2131166814;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166815;
  
  public static final int mtrl_calendar_year_corner = 2131166816;
  
  public static final int mtrl_calendar_year_height = 2131166817;
  
  public static final int mtrl_calendar_year_horizontal_padding = 2131166818;
  
  public static final int mtrl_calendar_year_vertical_padding = 2131166819;
  
  public static final int mtrl_calendar_year_width = 2131166820;
  
  public static final int mtrl_card_checked_icon_margin = 2131166821;
  
  public static final int mtrl_card_checked_icon_size = 2131166822;
  
  public static final int mtrl_card_corner_radius = 2131166823;
  
  public static final int mtrl_card_dragged_z = 2131166824;
  
  public static final int mtrl_card_elevation = 2131166825;
  
  public static final int mtrl_card_spacing = 2131166826;
  
  public static final int mtrl_chip_pressed_translation_z = 2131166827;
  
  public static final int mtrl_chip_text_size = 2131166828;
  
  public static final int mtrl_edittext_rectangle_top_offset = 2131166829;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166830;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166831;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166832;
  
  public static final int mtrl_extended_fab_bottom_padding = 2131166833;
  
  public static final int mtrl_extended_fab_corner_radius = 2131166834;
  
  public static final int mtrl_extended_fab_disabled_elevation = 2131166835;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166836;
  
  public static final int mtrl_extended_fab_elevation = 2131166837;
  
  public static final int mtrl_extended_fab_end_padding = 2131166838;
  
  public static final int mtrl_extended_fab_end_padding_icon = 2131166839;
  
  public static final int mtrl_extended_fab_icon_size = 2131166840;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166841;
  
  public static final int mtrl_extended_fab_min_height = 2131166842;
  
  public static final int mtrl_extended_fab_min_width = 2131166843;
  
  public static final int mtrl_extended_fab_start_padding = 2131166844;
  
  public static final int mtrl_extended_fab_start_padding_icon = 2131166845;
  
  public static final int mtrl_extended_fab_top_padding = 2131166846;
  
  public static final int mtrl_extended_fab_translation_z_base = 2131166847;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166848;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166849;
  
  /**
   * The mtrl_fab_ entries are separate from the design_fab_ entries with matching suffixes, and
   * from the mtrl_extended_fab_ group just above.
   */
  public static final int mtrl_fab_elevation = 2131166850;
  
  public static final int mtrl_fab_min_touch_target = 2131166851;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166852;
  
  public static final int mtrl_fab_translation_z_pressed = 2131166853;
  
  public static final int mtrl_high_ripple_default_alpha = 2131166854;
  
  public static final int mtrl_high_ripple_focused_alpha = 2131166855;
  
  public static final int mtrl_high_ripple_hovered_alpha = 2131166856;
  
  public static final int mtrl_high_ripple_pressed_alpha = 2131166857;
  
  public static final int mtrl_large_touch_target = 2131166858;
  
  public static final int mtrl_low_ripple_default_alpha = 2131166859;
  
  public static final int mtrl_low_ripple_focused_alpha = 2131166860;
  
  public static final int mtrl_low_ripple_hovered_alpha = 2131166861;
  
  public static final int mtrl_low_ripple_pressed_alpha = 2131166862;
  
  public static final int mtrl_min_touch_target_size = 2131166863;
  
  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166864;
  
  public static final int mtrl_navigation_bar_item_default_margin = 2131166865;
  
  public static final int mtrl_navigation_elevation = 2131166866;
  
  public static final int mtrl_navigation_item_horizontal_padding = 2131166867;
  
  public static final int mtrl_navigation_item_icon_padding = 2131166868;
  
  public static final int mtrl_navigation_item_icon_size = 2131166869;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166870;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166871;
  
  public static final int mtrl_navigation_rail_active_text_size = 2131166872;
  
  public static final int mtrl_navigation_rail_compact_width = 2131166873;
  
  public static final int mtrl_navigation_rail_default_width = 2131166874;
  
  public static final int mtrl_navigation_rail_elevation = 2131166875;
  
  public static final int mtrl_navigation_rail_icon_margin = 2131166876;
  
  public static final int mtrl_navigation_rail_icon_size = 2131166877;
  
  public static final int mtrl_navigation_rail_margin = 2131166878;
  
  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166879;
  
  public static final int mtrl_navigation_rail_text_size = 2131166880;
  
  public static final int mtrl_progress_circular_inset = 2131166881;
  
  public static final int mtrl_progress_circular_inset_extra_small = 2131166882;
  
  public static final int mtrl_progress_circular_inset_medium = 2131166883;
  
  public static final int mtrl_progress_circular_inset_small = 2131166884;
  
  public static final int mtrl_progress_circular_radius = 2131166885;
  
  public static final int mtrl_progress_circular_size = 2131166886;
  
  public static final int mtrl_progress_circular_size_extra_small = 2131166887;
  
  public static final int mtrl_progress_circular_size_medium = 2131166888;
  
  public static final int mtrl_progress_circular_size_small = 2131166889;
  
  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166890;
  
  public static final int mtrl_progress_circular_track_thickness_medium = 2131166891;
  
  public static final int mtrl_progress_circular_track_thickness_small = 2131166892;
  
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166893;
  
  public static final int mtrl_progress_track_thickness = 2131166894;
  
  public static final int mtrl_shape_corner_size_large_component = 2131166895;
  
  public static final int mtrl_shape_corner_size_medium_component = 2131166896;
  
  public static final int mtrl_shape_corner_size_small_component = 2131166897;
  
  public static final int mtrl_slider_halo_radius = 2131166898;
  
  public static final int mtrl_slider_label_padding = 2131166899;
  
  public static final int mtrl_slider_label_radius = 2131166900;
  
  public static final int mtrl_slider_label_square_side = 2131166901;
  
  public static final int mtrl_slider_thumb_elevation = 2131166902;
  
  public static final int mtrl_slider_thumb_radius = 2131166903;
  
  public static final int mtrl_slider_track_height = 2131166904;
  
  public static final int mtrl_slider_track_side_padding = 2131166905;
  
  public static final int mtrl_slider_track_top = 2131166906;
  
  public static final int mtrl_slider_widget_height = 2131166907;
  
  /**
   * Separate IDs from the design_snackbar_ entries that share these suffixes.
   */
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166908;
  
  public static final int mtrl_snackbar_background_corner_radius = 2131166909;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166910;
  
  public static final int mtrl_snackbar_margin = 2131166911;
  
  public static final int mtrl_snackbar_message_margin_horizontal = 2131166912;
  
  public static final int mtrl_snackbar_padding_horizontal = 2131166913;
  
  public static final int mtrl_switch_thumb_elevation = 2131166914;
  
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166915;
  
  public static final int mtrl_textinput_box_corner_radius_small = 2131166916;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166917;
  
  public static final int mtrl_textinput_box_stroke_width_default = 2131166918;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166919;
  
  public static final int mtrl_textinput_counter_margin_start = 2131166920;
  
  public static final int mtrl_textinput_end_icon_margin_start = 2131166921;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166922;
  
  public static final int mtrl_textinput_start_icon_margin_end = 2131166923;
  
  public static final int mtrl_toolbar_default_height = 2131166924;
  
  public static final int mtrl_tooltip_arrowSize = 2131166925;
  
  public static final int mtrl_tooltip_cornerSize = 2131166926;
  
  public static final int mtrl_tooltip_minHeight = 2131166927;
  
  public static final int mtrl_tooltip_minWidth = 2131166928;
  
  public static final int mtrl_tooltip_padding = 2131166929;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166930;
  
  public static final int notification_action_icon_size = 2131166931;
  
  public static final int notification_action_text_size = 2131166932;
  
  public static final int notification_big_circle_margin = 2131166933;
  
  public static final int notification_content_margin_start = 2131166934;
  
  public static final int notification_large_icon_height = 2131166935;
  
  public static final int notification_large_icon_width = 2131166936;
  
  public static final int notification_main_column_padding_top = 2131166937;
  
  public static final int notification_media_narrow_margin = 2131166938;
  
  public static final int notification_right_icon_size = 2131166939;
  
  public static final int notification_right_side_padding_top = 2131166940;
  
  public static final int notification_small_icon_background_padding = 2131166941;
  
  public static final int notification_small_icon_size_as_large = 2131166942;
  
  public static final int notification_subtext_size = 2131166943;
  
  public static final int notification_top_pad = 2131166944;
  
  public static final int notification_top_pad_large_text = 2131166945;
  
  /**
   * Has its own ID, apart from mobile_common_page_margin.
   */
  public static final int page_margin = 2131166946;
  
  public static final int pickerview_textsize = 2131166947;
  
  public static final int pickerview_topbar_btn_textsize = 2131166948;
  
  public static final int pickerview_topbar_height = 2131166949;
  
  public static final int pickerview_topbar_padding = 2131166950;
  
  public static final int pickerview_topbar_title_textsize = 2131166951;
  
  /**
   * The play_module_media_play_ entries have IDs separate from the matching
   * mobile_common_media_play_ ones. Moving a caller between the two groups changes which resources
   * it reads.
   */
  public static final int play_module_media_play_contorl_item_text_size = 2131166975;
  
  public static final int play_module_media_play_contorl_item_text_size_12 = 2131166976;
  
  public static final int play_module_media_play_panorama_height = 2131166977;
  
  public static final int play_module_media_play_panorama_touch_width = 2131166978;
  
  public static final int play_module_media_play_share_progress_bar_height = 2131166979;
  
  public static final int play_module_media_play_vedio_margin = 2131166980;
  
  public static final int play_module_media_play_waiting_progress_size_1screen = 2131166981;
  
  public static final int price_edit_width = 2131166992;
  
  public static final int pull_to_refresh_arrow_size = 2131166993;
  
  public static final int pull_to_refresh_footer_height = 2131166994;
  
  public static final int pull_to_refresh_header_height = 2131166995;
  
  public static final int pull_to_refresh_last_update_time_text_size = 2131166996;
  
  public static final int pull_to_refresh_last_update_time_top_margin = 2131166997;
  
  public static final int pull_to_refresh_loading_text_size = 2131166998;
  
  public static final int pull_to_refresh_progress_size = 2131166999;
  
  public static final int scan_code_common_edit_height = 2131167000;
  
  public static final int search_height_130 = 2131167001;
  
  public static final int segmentation_height = 2131167002;
  
  /**
   * The only unprefixed sp_ entry, distinct from mobile_common_sp_14.
   */
  public static final int sp_14 = 2131167005;
  
  public static final int subtitle_corner_radius = 2131167009;
  
  public static final int subtitle_outline_width = 2131167010;
  
  public static final int subtitle_shadow_offset = 2131167011;
  
  public static final int subtitle_shadow_radius = 2131167012;
  
  public static final int t0 = 2131167013;
  
  public static final int t1 = 2131167014;
  
  public static final int t2 = 2131167015;
  
  public static final int t3 = 2131167016;
  
  public static final int t4 = 2131167017;
  
  public static final int t5 = 2131167018;
  
  public static final int t6 = 2131167019;
  
  public static final int t7 = 2131167020;
  
  public static final int t8 = 2131167021;
  
  public static final int template_divider = 2131167022;
  
  /**
   * These test_ entries are declared and read exactly like every other field here. The prefix
   * changes nothing about their visibility or how they are resolved.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131167023;
  
  public static final int test_navigation_bar_active_item_max_width = 2131167024;
  
  public static final int test_navigation_bar_active_item_min_width = 2131167025;
  
  public static final int test_navigation_bar_active_text_size = 2131167026;
  
  public static final int test_navigation_bar_elevation = 2131167027;
  
  public static final int test_navigation_bar_height = 2131167028;
  
  public static final int test_navigation_bar_icon_size = 2131167029;
  
  public static final int test_navigation_bar_item_max_width = 2131167030;
  
  public static final int test_navigation_bar_item_min_width = 2131167031;
  
  public static final int test_navigation_bar_label_padding = 2131167032;
  
  public static final int test_navigation_bar_shadow_height = 2131167033;
  
  public static final int test_navigation_bar_text_size = 2131167034;
  
  /**
   * text_height_32 and text_height_36 are independent IDs; the digits are part of the names only.
   */
  public static final int text_height_32 = 2131167035;
  
  public static final int text_height_36 = 2131167036;
  
  /**
   * text_size_large, text_size_mid and text_size_small have IDs separate from the
   * mobile_common_text_size_ entries and from device_module_text_size_large.
   */
  public static final int text_size_large = 2131167037;
  
  public static final int text_size_mid = 2131167038;
  
  public static final int text_size_small = 2131167039;
  
  public static final int tooltip_corner_radius = 2131167040;
  
  public static final int tooltip_horizontal_padding = 2131167041;
  
  public static final int tooltip_margin = 2131167042;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131167043;
  
  public static final int tooltip_precise_anchor_threshold = 2131167044;
  
  public static final int tooltip_vertical_padding = 2131167045;
  
  public static final int tooltip_y_offset_non_touch = 2131167046;
  
  public static final int tooltip_y_offset_touch = 2131167047;
  
  public static final int transparent_divider_height = 2131167052;
  
  /**
   * The ts_ entries, such as ts_big, ts_little and ts_normal, form a separate set of IDs. This
   * class places no order on the sizes they resolve to.
   */
  public static final int ts_big = 2131167053;
  
  public static final int ts_little = 2131167054;
  
  public static final int ts_middle = 2131167055;
  
  public static final int ts_mini = 2131167056;
  
  public static final int ts_nm = 2131167057;
  
  public static final int ts_normal = 2131167058;
  
  public static final int ts_small = 2131167059;
  
  /**
   * wheel_picker_selected_text_size and wheel_picker_text_size are separate entries, so either can
   * be changed without touching the other.
   */
  public static final int wheel_picker_selected_text_size = 2131167110;
  
  public static final int wheel_picker_text_size = 2131167111;
  
  /**
   * Private and empty, so nothing outside can create an instance. With no instance fields, an
   * object would hold nothing anyway.
   */
  private R$dimen() {}
}
