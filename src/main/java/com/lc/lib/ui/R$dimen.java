/*
 * A non-instantiable holder of named int constants, grouped by name prefix (abc_, compat_,
 * design_, mtrl_, notification_, tooltip_) and by plain names such as margin_, font and ts_. Every
 * field is public static final int with a literal initializer, so each is a compile-time constant
 * that javac copies into any class that reads it. A class compiled against these fields keeps the
 * copied number; a value changed here reaches that class only when it is recompiled. Nothing here
 * holds mutable state or needs calls in any order. In declaration order the values are distinct
 * and rising, but not consecutive.
 */
package com.lc.lib.ui;

/** @noinspection ALL*/
public final class R$dimen
{
    /**
     * Each value is fixed by its own literal, not by its position. Moving, sorting or inserting
     * lines therefore changes no number. In this first run the values climb by one from 2131165188
     * to 2131165235 at abc_floating_window_z.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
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
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;
    /**
     * The camel-case tail of abc_config_prefDialogWidth breaks the snake_case pattern of its
     * neighbours. Code that refers to it must use the name exactly as written.
     */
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
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_dropdownitem_icon_width = 2131165229;
    public static final int abc_dropdownitem_text_padding_left = 2131165230;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    /**
     * Being a compile-time constant, abc_floating_window_z and every other field here can serve as
     * a case label in a switch. Two labels in one switch never clash, because no two fields share
     * a value.
     */
    public static final int abc_floating_window_z = 2131165235;
    /**
     * The run skips from 2131165235 to 2131165239, a step of four. Code that derives one of these
     * values by adding an offset to another would land on numbers that no field here declares.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    public static final int abc_progress_bar_height_material = 2131165241;
    public static final int abc_search_view_preferred_height = 2131165242;
    public static final int abc_search_view_preferred_width = 2131165243;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    /**
     * Another skip, 2131165246 to 2131165250. Within the abc_text_size_ group that follows, the
     * values are again consecutive, from 2131165251 to 2131165268.
     */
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
    /**
     * The value rises from 2131165268 to 2131165287 where the abc_ group gives way to
     * bill_content_height. Prefix groups are not separated by any fixed stride.
     */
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
     * The compat_ group takes 2131165336 to 2131165342 without a break. The seven constants are
     * distinct even though several names repeat the abc_ button and control names above.
     */
    public static final int compat_button_inset_horizontal_material = 2131165336;
    public static final int compat_button_inset_vertical_material = 2131165337;
    public static final int compat_button_padding_horizontal_material = 2131165338;
    public static final int compat_button_padding_vertical_material = 2131165339;
    public static final int compat_control_corner_material = 2131165340;
    public static final int compat_notification_large_icon_max_height = 2131165341;
    public static final int compat_notification_large_icon_max_width = 2131165342;
    public static final int credit_title_height = 2131165344;
    /**
     * In the design_ group the values mostly rise by one, with single skips at 2131165369 and
     * 2131165373. design_bottom_navigation_margin is therefore 2131165370, not 2131165369.
     */
    public static final int design_appbar_elevation = 2131165360;
    public static final int design_bottom_navigation_active_item_max_width = 2131165361;
    public static final int design_bottom_navigation_active_item_min_width = 2131165362;
    public static final int design_bottom_navigation_active_text_size = 2131165363;
    public static final int design_bottom_navigation_elevation = 2131165364;
    public static final int design_bottom_navigation_height = 2131165365;
    public static final int design_bottom_navigation_icon_size = 2131165366;
    public static final int design_bottom_navigation_item_max_width = 2131165367;
    public static final int design_bottom_navigation_item_min_width = 2131165368;
    public static final int design_bottom_navigation_margin = 2131165370;
    public static final int design_bottom_navigation_shadow_height = 2131165371;
    public static final int design_bottom_navigation_text_size = 2131165372;
    public static final int design_bottom_sheet_modal_elevation = 2131165374;
    public static final int design_bottom_sheet_peek_height_min = 2131165375;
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
    public static final int design_snackbar_action_inline_max_width = 2131165391;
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
    /**
     * The two disabled_alpha_ entries are separate constants from the abc_disabled_alpha_ pair at
     * 2131165227 and 2131165228. They do not share a value even though their names differ only by
     * the prefix.
     */
    public static final int disabled_alpha_material_dark = 2131165417;
    public static final int disabled_alpha_material_light = 2131165418;
    public static final int driver = 2131165460;
    public static final int dynamic_padding = 2131165461;
    public static final int fastscroll_default_thickness = 2131165467;
    public static final int fastscroll_margin = 2131165468;
    public static final int fastscroll_minimum_range = 2131165469;
    public static final int flow_record_height = 2131165470;
    public static final int flow_record_top = 2131165471;
    /**
     * The number in each font name rises by two while the value rises by one. For example, font30
     * is 2131165476, which is font22's 2131165472 plus 4, not plus 8. Do not compute a font
     * constant from the number in its name.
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
     * These six named font entries continue directly after font48's 2131165485, starting at
     * 2131165486 and ending with font_title_3 at 2131165493.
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
     * The three height_ values follow the text order of the names, not their numeric suffixes.
     * "135" sorts before "20", so height_135 gets 2131165496 and height_20 gets 2131165497. The
     * values do not rank the suffixes.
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
     * The five input_height_ constants run without a gap from 2131165511 to 2131165515. Their
     * suffixes, however, are 146, 150, 160, 176 and 200, so neither the gaps nor the ratios
     * between suffixes appear in the values.
     */
    public static final int input_height_146 = 2131165511;
    public static final int input_height_150 = 2131165512;
    public static final int input_height_160 = 2131165513;
    public static final int input_height_176 = 2131165514;
    public static final int input_height_200 = 2131165515;
    /**
     * The value jumps by 1012, from 2131165515 to 2131166527. No range check that assumes these
     * fields fill one continuous block would hold.
     */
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
     * The margin_ group is mostly consecutive, with skips after margin_grid (2131166548 to
     * 2131166550) and after margin_little (2131166552 to 2131166554). The order follows the names:
     * margin_big is below margin_little, and the values say nothing about relative size.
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
    public static final int margin_large = 2131166550;
    public static final int margin_larger = 2131166551;
    public static final int margin_little = 2131166552;
    public static final int margin_middle = 2131166554;
    public static final int margin_middle_normal = 2131166555;
    public static final int margin_mini = 2131166556;
    public static final int margin_normal = 2131166557;
    public static final int margin_normal_bigger = 2131166558;
    public static final int margin_normal_middle = 2131166559;
    public static final int margin_right_arrow = 2131166560;
    public static final int margin_small = 2131166561;
    public static final int margin_top = 2131166562;
    /**
     * msg_btn_width jumps from 2131166562 to 2131166735, another break of well over a hundred
     * between neighbouring fields.
     */
    public static final int msg_btn_width = 2131166735;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode mixes camel case into an otherwise snake_case mtrl_ name.
     * References must match its spelling exactly, including case.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166749;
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
    /**
     * mtrl_btn_letter_spacing is declared int like every other field. Its value is only an
     * identifier to pass on, not a spacing amount to compute with.
     */
    public static final int mtrl_btn_letter_spacing = 2131166765;
    public static final int mtrl_btn_padding_bottom = 2131166767;
    public static final int mtrl_btn_padding_left = 2131166768;
    public static final int mtrl_btn_padding_right = 2131166769;
    public static final int mtrl_btn_padding_top = 2131166770;
    public static final int mtrl_btn_pressed_z = 2131166771;
    public static final int mtrl_btn_stroke_size = 2131166773;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166774;
    public static final int mtrl_btn_text_btn_padding_left = 2131166775;
    public static final int mtrl_btn_text_btn_padding_right = 2131166776;
    public static final int mtrl_btn_text_size = 2131166777;
    public static final int mtrl_btn_z = 2131166778;
    /**
     * The mtrl_card_ and mtrl_chip_ entries sit 47 above mtrl_btn_z's 2131166778. The mtrl_ prefix
     * does not mark one contiguous block.
     */
    public static final int mtrl_card_elevation = 2131166825;
    public static final int mtrl_card_spacing = 2131166826;
    public static final int mtrl_chip_pressed_translation_z = 2131166827;
    public static final int mtrl_chip_text_size = 2131166828;
    public static final int mtrl_fab_elevation = 2131166850;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166852;
    public static final int mtrl_fab_translation_z_pressed = 2131166853;
    public static final int mtrl_navigation_elevation = 2131166866;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166867;
    public static final int mtrl_navigation_item_icon_padding = 2131166868;
    public static final int mtrl_snackbar_background_corner_radius = 2131166909;
    public static final int mtrl_snackbar_margin = 2131166911;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166915;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166916;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166917;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166918;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166919;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166922;
    public static final int mtrl_toolbar_default_height = 2131166924;
    /**
     * The notification_ group is consecutive from 2131166931 to 2131166945, fifteen constants with
     * no skips.
     */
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
     * price_edit_width at 2131166992 is followed by search_height_130 at 2131167001. The 130 in
     * that name, like the other numeric suffixes, is not related to the value.
     */
    public static final int price_edit_width = 2131166992;
    public static final int search_height_130 = 2131167001;
    public static final int segmentation_height = 2131167002;
    public static final int subtitle_corner_radius = 2131167009;
    public static final int subtitle_outline_width = 2131167010;
    public static final int subtitle_shadow_offset = 2131167011;
    public static final int subtitle_shadow_radius = 2131167012;
    public static final int template_divider = 2131167022;
    public static final int text_height_32 = 2131167035;
    public static final int text_height_36 = 2131167036;
    /**
     * The eight tooltip_ constants run without a gap from 2131167040 to 2131167047.
     * tooltip_y_offset_non_touch and tooltip_y_offset_touch are separate constants with separate
     * values.
     */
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
     * The seven ts_ constants take 2131167053 to 2131167059 in name order: big, little, middle,
     * mini, nm, normal, small. ts_big has the lowest value and ts_small the highest. Comparing the
     * values does not order the sizes.
     */
    public static final int ts_big = 2131167053;
    public static final int ts_little = 2131167054;
    public static final int ts_middle = 2131167055;
    public static final int ts_mini = 2131167056;
    public static final int ts_nm = 2131167057;
    public static final int ts_normal = 2131167058;
    public static final int ts_small = 2131167059;
    
    /**
     * This is the only constructor, and it is private. Together with the final class modifier, it
     * means no instance can be made outside the class and no subclass can exist. Fields are read
     * statically, for example R$dimen.ts_normal.
     */
    private R$dimen() {
    }
}
