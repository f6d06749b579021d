/*
 * Holds one int constant per named drawable resource, so other code can refer to each drawable by
 * a field name instead of a bare number. The class keeps no state and has no behaviour: every
 * member is a static final int set from a literal, and a private constructor blocks instances. The
 * fields appear in name order and their values rise strictly with that order, so no two fields
 * share a value.
 */
package com.lc.lib.http;

/**
 * Declared final and given only static members, so it is used purely through its class name, as in
 * R$drawable.abc_vector_test, and can neither be subclassed nor meaningfully instantiated.
 */
public final class R$drawable {

	/**
	 * Private and empty so that no instance can be created from outside the class; every field is
	 * static, so an instance would carry nothing.
	 */
	private R$drawable() {
	}

	/**
	 * Each field is a constant variable, since it is static, final, of type int and set from a
	 * literal, so javac copies the number straight into any class that reads it. A class compiled
	 * against an earlier value keeps that old number until it is recompiled, so changing a value
	 * here does not reach code that is already built. Being constants, these fields may also serve
	 * as case labels in a switch, and because all values differ no two labels can clash.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;
	public static final int abc_action_bar_item_background_material = 2131230740;
	public static final int abc_btn_borderless_material = 2131230741;
	public static final int abc_btn_check_material = 2131230742;
	public static final int abc_btn_check_material_anim = 2131230743;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
	public static final int abc_btn_colored_material = 2131230746;
	public static final int abc_btn_default_mtrl_shape = 2131230747;
	public static final int abc_btn_radio_material = 2131230748;
	public static final int abc_btn_radio_material_anim = 2131230749;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230752;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230753;
	public static final int abc_cab_background_internal_bg = 2131230754;
	public static final int abc_cab_background_top_material = 2131230755;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230756;
	public static final int abc_control_background_material = 2131230757;
	public static final int abc_dialog_material_background = 2131230758;
	public static final int abc_edit_text_material = 2131230759;
	public static final int abc_ic_ab_back_material = 2131230760;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230761;
	public static final int abc_ic_clear_material = 2131230762;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230763;
	public static final int abc_ic_go_search_api_material = 2131230764;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230765;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230766;
	public static final int abc_ic_menu_overflow_material = 2131230767;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230768;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230769;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230770;
	public static final int abc_ic_search_api_material = 2131230771;
	public static final int abc_ic_voice_search_api_material = 2131230772;
	public static final int abc_item_background_holo_dark = 2131230773;
	public static final int abc_item_background_holo_light = 2131230774;
	public static final int abc_list_divider_material = 2131230775;
	public static final int abc_list_divider_mtrl_alpha = 2131230776;
	public static final int abc_list_focused_holo = 2131230777;
	public static final int abc_list_longpressed_holo = 2131230778;
	public static final int abc_list_pressed_holo_dark = 2131230779;
	public static final int abc_list_pressed_holo_light = 2131230780;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230781;
	public static final int abc_list_selector_background_transition_holo_light = 2131230782;
	public static final int abc_list_selector_disabled_holo_dark = 2131230783;
	public static final int abc_list_selector_disabled_holo_light = 2131230784;
	public static final int abc_list_selector_holo_dark = 2131230785;
	public static final int abc_list_selector_holo_light = 2131230786;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;
	public static final int abc_popup_background_mtrl_mult = 2131230788;
	public static final int abc_ratingbar_indicator_material = 2131230789;
	public static final int abc_ratingbar_material = 2131230790;
	public static final int abc_ratingbar_small_material = 2131230791;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230796;
	public static final int abc_seekbar_thumb_material = 2131230797;
	public static final int abc_seekbar_tick_mark_material = 2131230798;
	public static final int abc_seekbar_track_material = 2131230799;
	public static final int abc_spinner_mtrl_am_alpha = 2131230800;
	public static final int abc_spinner_textfield_background_material = 2131230801;
	public static final int abc_star_black_48dp = 2131230802;
	public static final int abc_star_half_black_48dp = 2131230803;
	public static final int abc_switch_thumb_material = 2131230804;
	public static final int abc_switch_track_mtrl_alpha = 2131230805;
	public static final int abc_tab_indicator_material = 2131230806;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230807;
	public static final int abc_text_cursor_material = 2131230808;
	public static final int abc_text_select_handle_left_mtrl = 2131230809;
	public static final int abc_text_select_handle_middle_mtrl = 2131230810;
	public static final int abc_text_select_handle_right_mtrl = 2131230811;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230812;
	public static final int abc_textfield_default_mtrl_alpha = 2131230813;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;
	public static final int abc_textfield_search_material = 2131230816;
	public static final int abc_vector_test = 2131230817;
	/**
	 * Values need not be consecutive across the list: these two differ by 2 (2131231013, then
	 * 2131231015), and the next field jumps to 2131231022. Code should therefore never step from
	 * one id to the next by adding 1.
	 */
	public static final int avd_hide_password = 2131231013;
	public static final int avd_show_password = 2131231015;
	public static final int bg_banner_default = 2131231022;
	public static final int bg_code_pic = 2131231027;
	public static final int bg_flicker_progress = 2131231045;
	public static final int bg_line_shape = 2131231054;
	public static final int bg_progress = 2131231058;
	public static final int bottom_menu_bg_blue = 2131231125;
	public static final int bottom_menu_bg_red = 2131231126;
	public static final int bottom_menu_bg_white = 2131231127;
	/**
	 * The btn_ values run in two consecutive runs: 2131231141 to 2131231144 for the four checkbox
	 * fields, then 2131231146 to 2131231150 for btn_gray and the four radio fields.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231141;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231142;
	public static final int btn_checkbox_unchecked_mtrl = 2131231143;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231144;
	public static final int btn_gray = 2131231146;
	public static final int btn_radio_off_mtrl = 2131231147;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231148;
	public static final int btn_radio_on_mtrl = 2131231149;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231150;
	public static final int check_box = 2131231190;
	public static final int color_cursor = 2131231217;
	/**
	 * The common_ fields keep the name order but not a fixed step, for example
	 * common_icon_backhome is 2131231362 while the next field, common_icon_checkbox_n, is
	 * 2131231365.
	 */
	public static final int common_icon_backhome = 2131231362;
	public static final int common_icon_checkbox_n = 2131231365;
	public static final int common_icon_checkbox_p = 2131231366;
	public static final int common_icon_delete = 2131231372;
	public static final int common_icon_delete2 = 2131231373;
	public static final int common_icon_delete_d = 2131231374;
	public static final int common_icon_download = 2131231378;
	public static final int common_icon_download2 = 2131231379;
	public static final int common_icon_nav_add = 2131231384;
	public static final int common_icon_nav_back = 2131231385;
	public static final int common_icon_nav_back2 = 2131231386;
	public static final int common_icon_nav_edit = 2131231388;
	public static final int common_icon_nav_edit_d = 2131231389;
	public static final int common_icon_nav_more = 2131231390;
	public static final int common_icon_nav_quit_d = 2131231391;
	public static final int common_icon_nav_quit_n = 2131231392;
	public static final int common_icon_nav_save_d = 2131231393;
	public static final int common_icon_nav_save_n = 2131231394;
	public static final int common_icon_nav_selec_p = 2131231395;
	public static final int common_icon_nav_select_n = 2131231396;
	public static final int common_icon_ok = 2131231399;
	public static final int common_icon_renamed2 = 2131231402;
	public static final int common_listicon_s_edit = 2131231453;
	/**
	 * These nine common_nullpic_ fields are consecutive, from 2131231531 to 2131231539.
	 */
	public static final int common_nullpic_faule = 2131231531;
	public static final int common_nullpic_nobusiness = 2131231532;
	public static final int common_nullpic_nodevice = 2131231533;
	public static final int common_nullpic_nofiles = 2131231534;
	public static final int common_nullpic_nomessage = 2131231535;
	public static final int common_nullpic_nonetwork = 2131231536;
	public static final int common_nullpic_nopartner = 2131231537;
	public static final int common_nullpic_nosdcard = 2131231538;
	public static final int common_nullpic_novideo = 2131231539;
	public static final int common_progress_loading_img = 2131231554;
	/**
	 * The five design_ fields are consecutive, 2131231630 through 2131231634.
	 */
	public static final int design_fab_background = 2131231630;
	public static final int design_ic_visibility = 2131231631;
	public static final int design_ic_visibility_off = 2131231632;
	public static final int design_password_eye = 2131231633;
	public static final int design_snackbar_background = 2131231634;
	public static final int device_bg_backhome1 = 2131231644;
	public static final int dialog_title = 2131231745;
	public static final int dialog_top = 2131231746;
	public static final int flicker = 2131231965;
	public static final int ic_app_update = 2131232259;
	public static final int ic_arrow_right = 2131232261;
	public static final int ic_bank_select_gou = 2131232265;
	public static final int ic_close_web = 2131232295;
	public static final int ic_code_refresh = 2131232296;
	public static final int ic_data_error = 2131232320;
	public static final int ic_default = 2131232321;
	public static final int ic_default_avatar = 2131232322;
	public static final int ic_delete = 2131232323;
	public static final int ic_label_arrow = 2131232364;
	public static final int ic_lc_logo = 2131232367;
	/**
	 * The four ic_mtrl_ fields are consecutive, 2131232368 through 2131232371, and sit between
	 * ic_lc_logo and ic_no_datas both in name and in value.
	 */
	public static final int ic_mtrl_checked_circle = 2131232368;
	public static final int ic_mtrl_chip_checked_black = 2131232369;
	public static final int ic_mtrl_chip_checked_circle = 2131232370;
	public static final int ic_mtrl_chip_close_circle = 2131232371;
	public static final int ic_no_datas = 2131232375;
	public static final int ic_no_enterprise = 2131232376;
	public static final int ic_password_clear = 2131232381;
	public static final int ic_password_invisible = 2131232382;
	public static final int ic_password_visible = 2131232383;
	public static final int ic_red_point = 2131232391;
	public static final int ic_red_point_pic = 2131232392;
	public static final int ic_splash_copyright = 2131232403;
	public static final int ic_splash_hint = 2131232404;
	public static final int ic_switch_off = 2131232410;
	public static final int ic_switch_on = 2131232411;
	public static final int item_selector = 2131232578;
	public static final int item_selector_white_bg = 2131232579;
	public static final int label_selector = 2131232595;
	public static final int lc_progress_style = 2131232630;
	public static final int logo_splash = 2131232751;
	public static final int mi_logo_close = 2131233027;
	public static final int mi_logo_half = 2131233028;
	public static final int mi_logo_open = 2131233029;
	/**
	 * The mtrl_ values rise by 1 from 2131233229 to 2131233234 for the first six fields, then jump
	 * to 2131233236 for the two popup-menu fields and end at 2131233238.
	 */
	public static final int mtrl_dialog_background = 2131233229;
	public static final int mtrl_dropdown_arrow = 2131233230;
	public static final int mtrl_ic_arrow_drop_down = 2131233231;
	public static final int mtrl_ic_arrow_drop_up = 2131233232;
	public static final int mtrl_ic_cancel = 2131233233;
	public static final int mtrl_ic_error = 2131233234;
	public static final int mtrl_popupmenu_background = 2131233236;
	public static final int mtrl_popupmenu_background_dark = 2131233237;
	public static final int mtrl_tabs_default_indicator = 2131233238;
	public static final int navbar_icon_close = 2131233252;
	public static final int navbar_icon_share = 2131233253;
	public static final int navigation_empty_icon = 2131233254;
	/**
	 * The twelve notification fields, through notify_panel_notification_icon_bg, are consecutive:
	 * 2131233259 to 2131233270, a difference of 11.
	 */
	public static final int notification_action_background = 2131233259;
	public static final int notification_bg = 2131233260;
	public static final int notification_bg_low = 2131233261;
	public static final int notification_bg_low_normal = 2131233262;
	public static final int notification_bg_low_pressed = 2131233263;
	public static final int notification_bg_normal = 2131233264;
	public static final int notification_bg_normal_pressed = 2131233265;
	public static final int notification_icon_background = 2131233266;
	public static final int notification_template_icon_bg = 2131233267;
	public static final int notification_template_icon_low_bg = 2131233268;
	public static final int notification_tile_bg = 2131233269;
	public static final int notify_panel_notification_icon_bg = 2131233270;
	public static final int pull_refresh_animlist = 2131233858;
	public static final int pull_to_refresh_arrow = 2131233859;
	public static final int rectangle = 2131233869;
	public static final int rectangle_dialog = 2131233870;
	/**
	 * The ordering rule still holds where names change prefix: shadow_right (2131234109) comes
	 * before shap_round_rectangle_loading_bg (2131234110) because "shad" sorts before "shap".
	 */
	public static final int selector_pickerview_btn = 2131234023;
	public static final int shadow_bottom = 2131234107;
	public static final int shadow_left = 2131234108;
	public static final int shadow_right = 2131234109;
	public static final int shap_round_rectangle_loading_bg = 2131234110;
	public static final int splash = 2131234273;
	public static final int test_custom_background = 2131234314;
	public static final int tooltip_frame_dark = 2131234329;
	public static final int tooltip_frame_light = 2131234330;
	public static final int transparent_divider = 2131234338;
	public static final int wait_refresh = 2131234713;
	/**
	 * The last field holds the largest value, 2131234723. Any field added to this class should
	 * keep a value distinct from all others, so that lookups and switch labels built on these ids
	 * stay unambiguous.
	 */
	public static final int white_nocolor = 2131234723;
}
