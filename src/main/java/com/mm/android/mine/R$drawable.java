/*
 * Names 750 drawables by giving each a public static final int whose literal value is the
 * identifier that Android calls taking a drawable as an int expect, for example when setting an
 * image or a background. Nothing here runs when the values are used: there are no methods, no
 * mutable state and no order of calls to keep, and a caller simply reads a field. Values rise
 * strictly down the listing, from 2131230739 to 2131234723, while names rise in plain character
 * order alongside them, so searching by name or by number moves in the same direction. Because the
 * values rise strictly, no two fields share a number and none is zero.
 */
package com.mm.android.mine;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from another class; every field is read statically as R$drawable.name. Because each
 * field is a constant variable with a literal initializer, Java copies its value into every class
 * that names it when that class is compiled, and reading it does not even load this class. A class
 * compiled against one set of numbers therefore keeps those numbers until it is compiled again
 * against a changed copy of this file.
 */
public final class R$drawable {
  /**
   * Opens an unbroken stretch of 81 values, from 2131230739 here to 2131230819 at above_shadow,
   * each one more than the entry above; 2131230819 minus 2131230739 plus one gives 81. Inside that
   * stretch, adding one to a value lands on the next name, but outside it the step varies, so code
   * must read each field by name rather than derive one value from another.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;
  
  public static final int abc_action_bar_item_background_material = 2131230740;
  
  public static final int abc_btn_borderless_material = 2131230741;
  
  public static final int abc_btn_check_material = 2131230742;
  
  public static final int abc_btn_check_material_anim = 2131230743;
  
  /**
   * abc_btn_check_to_on_mtrl_000 and _015 hold 2131230744 and 2131230745, one apart although their
   * suffixes differ by fifteen; digits inside a name bear no arithmetic link to the value, which
   * is set only by the literal in its own initializer.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
  
  public static final int abc_btn_colored_material = 2131230746;
  
  public static final int abc_btn_default_mtrl_shape = 2131230747;
  
  public static final int abc_btn_radio_material = 2131230748;
  
  public static final int abc_btn_radio_material_anim = 2131230749;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;
  
  /**
   * The same holds here: the 00001 and 00012 suffixes differ by eleven, yet the values 2131230752
   * and 2131230753 differ by one.
   */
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
  
  /**
   * Being constant variables, these fields can serve as case labels in a switch, and since no two
   * values are equal, any mix of them can share one switch without a duplicate-label error; this
   * entry's 2131230797 and the next one's 2131230798 compile as two separate cases.
   */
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
  
  /**
   * abc_vector_test, at 2131230817, closes the abc_ names, but the unbroken stretch runs two
   * further, through about_icon at 2131230818 and above_shadow at 2131230819.
   */
  public static final int abc_vector_test = 2131230817;
  
  public static final int about_icon = 2131230818;
  
  public static final int above_shadow = 2131230819;
  
  /**
   * The step from above_shadow's 2131230819 to 2131230854 here is 35, leaving 34 numbers,
   * 2131230820 through 2131230853, with no field in this class, so a lookup from number to name
   * built from these fields has nothing to match them.
   */
  public static final int adddevice_btn_choose = 2131230854;
  
  public static final int adddevice_btn_choose_bg = 2131230855;
  
  /**
   * Another break: 2131230855 is followed by 2131230874, so the 18 numbers between have no field
   * here, while the two falshlight entries sit one apart at 2131230874 and 2131230875.
   */
  public static final int adddevice_icon_falshlight_h = 2131230874;
  
  public static final int adddevice_icon_falshlight_n = 2131230875;
  
  /**
   * adddevice_qrcode_scanline at 2131230927 lies 52 above the entry before it, so the five
   * adddevice_ fields take only 5 of the 74 numbers from 2131230854 to 2131230927.
   */
  public static final int adddevice_qrcode_scanline = 2131230927;
  
  public static final int alexa_binding_btn_bg1 = 2131230942;
  
  public static final int alexa_binding_btn_bg2 = 2131230943;
  
  /**
   * avator_pic_nor at 2131231012 comes 69 above alexa_binding_btn_bg2's 2131230943, while the two
   * alexa_binding_ entries themselves are adjacent at 2131230942 and 2131230943.
   */
  public static final int avator_pic_nor = 2131231012;
  
  public static final int avd_hide_password = 2131231013;
  
  /**
   * avd_show_password at 2131231015 is two above avd_hide_password at 2131231013; 2131231014 has
   * no field here, so two names that sort side by side are not neighbours in number.
   */
  public static final int avd_show_password = 2131231015;
  
  public static final int banner_live_cloud_01 = 2131231018;
  
  public static final int banner_live_cloud_02 = 2131231019;
  
  public static final int below_shadow = 2131231021;
  
  public static final int bg_banner_default = 2131231022;
  
  /**
   * Among the bg_ entries the steps vary: 2131231022, 2131231027, 2131231045, 2131231054 and
   * 2131231058 leave 4, 17, 8 and 3 numbers unnamed between them, so none of these values can be
   * reached from another by a fixed offset.
   */
  public static final int bg_code_pic = 2131231027;
  
  public static final int bg_flicker_progress = 2131231045;
  
  public static final int bg_line_shape = 2131231054;
  
  public static final int bg_progress = 2131231058;
  
  /**
   * bluetooth_add_list_selector at 2131231117 sits 59 above bg_progress at 2131231058; after it,
   * the bottom_menu_, brvah_ and btn_ entries run from 2131231125 to 2131231150, with 2131231130
   * to 2131231140 and 2131231145 left without a field.
   */
  public static final int bluetooth_add_list_selector = 2131231117;
  
  public static final int bottom_menu_bg_blue = 2131231125;
  
  public static final int bottom_menu_bg_red = 2131231126;
  
  public static final int bottom_menu_bg_white = 2131231127;
  
  public static final int brvah_sample_footer_loading = 2131231128;
  
  public static final int brvah_sample_footer_loading_progress = 2131231129;
  
  public static final int btn_checkbox_checked_mtrl = 2131231141;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231142;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231143;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231144;
  
  public static final int btn_gray = 2131231146;
  
  public static final int btn_radio_off_mtrl = 2131231147;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231148;
  
  public static final int btn_radio_on_mtrl = 2131231149;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231150;
  
  /**
   * check_box at 2131231190 and checkbox_selector at 2131231197 sort next to each other yet sit
   * seven apart, so a value taken for one must not be adjusted to reach the other.
   */
  public static final int check_box = 2131231190;
  
  public static final int checkbox_selector = 2131231197;
  
  public static final int close = 2131231211;
  
  public static final int color_cursor = 2131231217;
  
  public static final int color_progressbar = 2131231218;
  
  /**
   * common_body_check_n, at 2131231244, begins the common_ names 26 above color_progressbar's
   * 2131231218; the first five common_body_ fields are consecutive up to 2131231248, and then
   * 2131231249 and 2131231250 are skipped.
   */
  public static final int common_body_check_n = 2131231244;
  
  public static final int common_body_floating_article_down_bg = 2131231245;
  
  public static final int common_body_list_next_selector = 2131231246;
  
  public static final int common_body_listnext_h = 2131231247;
  
  public static final int common_body_listnext_n = 2131231248;
  
  public static final int common_border_bg_normal = 2131231251;
  
  public static final int common_bottom_cancel = 2131231252;
  
  public static final int common_btn_add = 2131231253;
  
  public static final int common_btn_c10_bg = 2131231256;
  
  public static final int common_btn_checkbox2_h = 2131231257;
  
  public static final int common_btn_checkbox2_n = 2131231258;
  
  public static final int common_btn_checkbox_d = 2131231259;
  
  public static final int common_btn_checkbox_l = 2131231260;
  
  public static final int common_btn_checkbox_l_d = 2131231261;
  
  public static final int common_btn_checkbox_n = 2131231262;
  
  public static final int common_btn_code_album = 2131231263;
  
  /**
   * common_btn_invisible_h at 2131231270 and common_btn_visible_h at 2131231279 are nine apart
   * with no field between, so code that switches between the two must name both fields rather than
   * step from one value.
   */
  public static final int common_btn_invisible_h = 2131231270;
  
  public static final int common_btn_visible_h = 2131231279;
  
  public static final int common_cancel_background_selector = 2131231281;
  
  public static final int common_checkbox_small_checked = 2131231282;
  
  public static final int common_checkbox_small_default = 2131231283;
  
  public static final int common_corner_10_solid_c43 = 2131231285;
  
  public static final int common_defaultpic_avatar = 2131231299;
  
  public static final int common_delete_background_selector = 2131231302;
  
  public static final int common_devicedefaulticon_iot = 2131231307;
  
  public static final int common_dialog_big_bg = 2131231315;
  
  public static final int common_dialog_btn_bg = 2131231316;
  
  public static final int common_divider_vertical = 2131231324;
  
  public static final int common_edit_text_cursor_bg = 2131231325;
  
  public static final int common_export_seletor = 2131231327;
  
  public static final int common_failhrlp_default = 2131231328;
  
  public static final int common_full_open_on_phone = 2131231329;
  
  /**
   * Opens 18 common_google_signin_ fields holding 2131231330 through 2131231347 without a break;
   * counting the three entries just above from 2131231327, the unbroken stretch covers 21 values.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231330;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231331;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231332;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231333;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231334;
  
  public static final int common_google_signin_btn_icon_light = 2131231335;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231336;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231337;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231338;
  
  public static final int common_google_signin_btn_text_dark = 2131231339;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231340;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231341;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231342;
  
  public static final int common_google_signin_btn_text_disabled = 2131231343;
  
  public static final int common_google_signin_btn_text_light = 2131231344;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231345;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231346;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231347;
  
  /**
   * common_icon_backhome at 2131231362 follows 2131231347 with 14 numbers unnamed between; the
   * common_icon_ fields below then skip 2131231363, 2131231364, 2131231371 and 2131231375 to
   * 2131231377, among others.
   */
  public static final int common_icon_backhome = 2131231362;
  
  public static final int common_icon_checkbox_n = 2131231365;
  
  public static final int common_icon_checkbox_p = 2131231366;
  
  public static final int common_icon_cut = 2131231367;
  
  public static final int common_icon_cut_d = 2131231368;
  
  public static final int common_icon_daochu = 2131231369;
  
  public static final int common_icon_daochu_d = 2131231370;
  
  /**
   * common_icon_delete, common_icon_delete2 and common_icon_delete_d take 2131231372 to 2131231374
   * in that order, matching character order, in which the digit 2 comes before the underscore.
   */
  public static final int common_icon_delete = 2131231372;
  
  public static final int common_icon_delete2 = 2131231373;
  
  public static final int common_icon_delete_d = 2131231374;
  
  public static final int common_icon_download = 2131231378;
  
  public static final int common_icon_download2 = 2131231379;
  
  public static final int common_icon_fold = 2131231381;
  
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
  
  public static final int common_icon_nextarrow = 2131231398;
  
  public static final int common_icon_ok = 2131231399;
  
  public static final int common_icon_renamed2 = 2131231402;
  
  public static final int common_icon_search = 2131231404;
  
  /**
   * The eleven common_image_nav_ fields spread over the twelve numbers 2131231411 to 2131231422;
   * 2131231413, between back_white and edit_disable, has no field.
   */
  public static final int common_image_nav_back = 2131231411;
  
  public static final int common_image_nav_back_white = 2131231412;
  
  public static final int common_image_nav_edit_disable = 2131231414;
  
  public static final int common_image_nav_moreinfo = 2131231415;
  
  public static final int common_image_nav_refresh = 2131231416;
  
  public static final int common_image_nav_save = 2131231417;
  
  public static final int common_image_nav_save_disable = 2131231418;
  
  public static final int common_image_nav_settings = 2131231419;
  
  public static final int common_image_nav_settings_disable = 2131231420;
  
  public static final int common_image_nav_settings_white = 2131231421;
  
  public static final int common_image_nav_share = 2131231422;
  
  /**
   * common_list_bg_selector at 2131231440 is 18 above common_image_nav_share; common_list_divider
   * follows at 2131231441, but the three common_listicon_ fields sit apart at 2131231448,
   * 2131231451 and 2131231453.
   */
  public static final int common_list_bg_selector = 2131231440;
  
  public static final int common_list_divider = 2131231441;
  
  public static final int common_listicon_edit = 2131231448;
  
  public static final int common_listicon_next = 2131231451;
  
  public static final int common_listicon_s_edit = 2131231453;
  
  public static final int common_module_round_dialog_cancel_btn = 2131231459;
  
  public static final int common_module_round_dialog_exit_btn = 2131231460;
  
  /**
   * The 30 common_nav_ fields from here to common_nav_flashlight_selector cover 2131231464 through
   * 2131231497, 34 numbers, so exactly four inside that span have no field: 2131231466,
   * 2131231467, 2131231480 and 2131231481.
   */
  public static final int common_nav_add = 2131231464;
  
  public static final int common_nav_add_d = 2131231465;
  
  public static final int common_nav_back = 2131231468;
  
  public static final int common_nav_back_d = 2131231469;
  
  public static final int common_nav_back_w = 2131231470;
  
  public static final int common_nav_cancel = 2131231471;
  
  public static final int common_nav_cancel_d = 2131231472;
  
  public static final int common_nav_cancel_h = 2131231473;
  
  public static final int common_nav_cancel_n = 2131231474;
  
  public static final int common_nav_checkall_cancel_n = 2131231475;
  
  public static final int common_nav_checkall_h = 2131231476;
  
  public static final int common_nav_delete = 2131231477;
  
  public static final int common_nav_delete_d = 2131231478;
  
  public static final int common_nav_doubt = 2131231479;
  
  public static final int common_nav_edit = 2131231482;
  
  public static final int common_nav_edit_d = 2131231483;
  
  public static final int common_nav_edit_h = 2131231484;
  
  public static final int common_nav_edit_n = 2131231485;
  
  public static final int common_nav_edit_w = 2131231486;
  
  public static final int common_nav_edit_w_d = 2131231487;
  
  public static final int common_nav_empty = 2131231488;
  
  public static final int common_nav_empty_d = 2131231489;
  
  public static final int common_nav_empty_w = 2131231490;
  
  public static final int common_nav_empty_w_d = 2131231491;
  
  public static final int common_nav_flashlight_close_selector = 2131231492;
  
  public static final int common_nav_flashlight_off_h = 2131231493;
  
  public static final int common_nav_flashlight_off_n = 2131231494;
  
  public static final int common_nav_flashlight_open_h = 2131231495;
  
  public static final int common_nav_flashlight_open_n = 2131231496;
  
  public static final int common_nav_flashlight_selector = 2131231497;
  
  /**
   * common_nav_icon_select at 2131231502 resumes after four unnamed numbers, 2131231498 to
   * 2131231501; within the common_nav_icon_ group, 2131231507, between setting_w and share_d, has
   * no field.
   */
  public static final int common_nav_icon_select = 2131231502;
  
  public static final int common_nav_icon_selectall = 2131231503;
  
  public static final int common_nav_icon_setting = 2131231504;
  
  public static final int common_nav_icon_setting_d = 2131231505;
  
  public static final int common_nav_icon_setting_w = 2131231506;
  
  public static final int common_nav_icon_share_d = 2131231508;
  
  public static final int common_nav_icon_share_w = 2131231509;
  
  /**
   * common_nav_refresh at 2131231512 skips two numbers, and the refresh, save and scancode fields
   * that follow step 1, 4, 1 and 3 apart, ending at 2131231521.
   */
  public static final int common_nav_refresh = 2131231512;
  
  public static final int common_nav_refresh_d = 2131231513;
  
  public static final int common_nav_save = 2131231517;
  
  public static final int common_nav_save_d = 2131231518;
  
  public static final int common_nav_scancode = 2131231521;
  
  /**
   * common_netsetting_power at 2131231529 opens an unbroken run of 11 values to
   * common_nullpic_novideo at 2131231539, taking in the nine common_nullpic_ fields.
   */
  public static final int common_netsetting_power = 2131231529;
  
  public static final int common_newmessage = 2131231530;
  
  public static final int common_nullpic_faule = 2131231531;
  
  public static final int common_nullpic_nobusiness = 2131231532;
  
  public static final int common_nullpic_nodevice = 2131231533;
  
  public static final int common_nullpic_nofiles = 2131231534;
  
  public static final int common_nullpic_nomessage = 2131231535;
  
  public static final int common_nullpic_nonetwork = 2131231536;
  
  public static final int common_nullpic_nopartner = 2131231537;
  
  public static final int common_nullpic_nosdcard = 2131231538;
  
  public static final int common_nullpic_novideo = 2131231539;
  
  public static final int common_pic_nointernet = 2131231543;
  
  public static final int common_pic_nomessage = 2131231545;
  
  public static final int common_pop_bg = 2131231551;
  
  public static final int common_progress_loading_img = 2131231554;
  
  public static final int common_share_selector = 2131231563;
  
  /**
   * From common_softkey_me_unread_h at 2131231572 to common_title_save_selector at 2131231585, 14
   * values run without a break across the softkey, switch and title fields, and
   * common_white_background_btn follows three further on at 2131231588.
   */
  public static final int common_softkey_me_unread_h = 2131231572;
  
  public static final int common_softkey_me_unread_n = 2131231573;
  
  public static final int common_softkey_message_unread_h = 2131231574;
  
  public static final int common_softkey_message_unread_n = 2131231575;
  
  public static final int common_switch_btn_selector = 2131231576;
  
  public static final int common_switch_checkbox_btn_selector = 2131231577;
  
  public static final int common_switch_track = 2131231578;
  
  public static final int common_switch_track_off = 2131231579;
  
  public static final int common_switch_track_on = 2131231580;
  
  public static final int common_title_back = 2131231581;
  
  public static final int common_title_cancel = 2131231582;
  
  public static final int common_title_close = 2131231583;
  
  public static final int common_title_delete_selector = 2131231584;
  
  public static final int common_title_save_selector = 2131231585;
  
  public static final int common_white_background_btn = 2131231588;
  
  public static final int custom_toast_bg = 2131231592;
  
  /**
   * default_bg at 2131231616 sits 24 above custom_toast_bg's 2131231592, leaving 23 numbers
   * without a field.
   */
  public static final int default_bg = 2131231616;
  
  public static final int default_cover_small = 2131231619;
  
  public static final int default_ptr_flip = 2131231622;
  
  public static final int default_ptr_rotate = 2131231623;
  
  public static final int defaulticon_device_imou_s = 2131231624;
  
  /**
   * The five design_ fields are adjacent, 2131231630 to 2131231634, and device_add_pop_bg follows
   * two later at 2131231636.
   */
  public static final int design_fab_background = 2131231630;
  
  public static final int design_ic_visibility = 2131231631;
  
  public static final int design_ic_visibility_off = 2131231632;
  
  public static final int design_password_eye = 2131231633;
  
  public static final int design_snackbar_background = 2131231634;
  
  public static final int device_add_pop_bg = 2131231636;
  
  public static final int device_bg_backhome1 = 2131231644;
  
  public static final int device_detail_info_dialog_bg = 2131231666;
  
  public static final int device_manager_icon_nextarrow = 2131231685;
  
  /**
   * devicedetail_icon_defaultdevice_accessories at 2131231712 stands 27 above
   * device_manager_icon_nextarrow's 2131231685, and the six devicemanage_ fields then run unbroken
   * from 2131231731 to 2131231736.
   */
  public static final int devicedetail_icon_defaultdevice_accessories = 2131231712;
  
  public static final int devicemanage_icon_googleplay_hover = 2131231731;
  
  public static final int devicemanage_icon_googleplay_nor = 2131231732;
  
  public static final int devicemanage_icon_huawei_hover = 2131231733;
  
  public static final int devicemanage_icon_huawei_nor = 2131231734;
  
  public static final int devicemanage_icon_iot = 2131231735;
  
  public static final int devicemanage_icon_search = 2131231736;
  
  public static final int dialog_title = 2131231745;
  
  public static final int dialog_top = 2131231746;
  
  /**
   * With dialog_title and dialog_top just above, the twelve diyhome_ fields make an unbroken run
   * from 2131231745 to 2131231758, 14 values in all.
   */
  public static final int diyhome_bg_largecard = 2131231747;
  
  public static final int diyhome_bg_smallcard_card = 2131231748;
  
  public static final int diyhome_bg_smallcard_video = 2131231749;
  
  public static final int diyhome_help_norbg = 2131231750;
  
  public static final int diyhome_pic_group = 2131231751;
  
  public static final int diyhome_pic_lpage_h = 2131231752;
  
  public static final int diyhome_pic_lpage_n = 2131231753;
  
  public static final int diyhome_pic_message = 2131231754;
  
  public static final int diyhome_pic_shortcuts = 2131231755;
  
  public static final int diyhome_pic_spage_h = 2131231756;
  
  public static final int diyhome_pic_spage_n = 2131231757;
  
  public static final int diyhome_pic_weathercard = 2131231758;
  
  public static final int down = 2131231762;
  
  /**
   * down at 2131231762 and the 19 download_module_ fields form an unbroken run of 20 values,
   * 2131231762 to 2131231781.
   */
  public static final int download_module_border_top_bg = 2131231763;
  
  public static final int download_module_common_cover_locked_small = 2131231764;
  
  public static final int download_module_common_defaultcover_small = 2131231765;
  
  public static final int download_module_download_list_cancel = 2131231766;
  
  public static final int download_module_download_list_open = 2131231767;
  
  public static final int download_module_download_list_refresh = 2131231768;
  
  public static final int download_module_download_list_waiting = 2131231769;
  
  public static final int download_module_download_list_warning = 2131231770;
  
  public static final int download_module_download_manager_btn_open_selector = 2131231771;
  
  public static final int download_module_download_seekbar = 2131231772;
  
  public static final int download_module_download_state_selector = 2131231773;
  
  public static final int download_module_download_xfermode_view_bg = 2131231774;
  
  public static final int download_module_downloadmanager_progressbar_bg = 2131231775;
  
  public static final int download_module_icon_lock_small = 2131231776;
  
  public static final int download_module_livepreview_icon_downloaded = 2131231777;
  
  public static final int download_module_message_list_item_bg = 2131231778;
  
  public static final int download_module_nav_icon_delete_selector = 2131231779;
  
  public static final int download_module_video_btn_pwderror = 2131231780;
  
  public static final int download_module_video_btn_retry = 2131231781;
  
  /**
   * dsetting_icon_ds_workmode at 2131231844 comes 63 above the last download_module_ value, and
   * the four dsetting_icon_erji_ fields are spaced irregularly at 2131231854, 2131231856,
   * 2131231864 and 2131231875.
   */
  public static final int dsetting_icon_ds_workmode = 2131231844;
  
  public static final int dsetting_icon_erji_factory = 2131231854;
  
  public static final int dsetting_icon_erji_home = 2131231856;
  
  public static final int dsetting_icon_erji_others = 2131231864;
  
  public static final int dsetting_icon_erji_shop = 2131231875;
  
  /**
   * flicker at 2131231965 lies 90 above 2131231875, the last dsetting_ value.
   */
  public static final int flicker = 2131231965;
  
  public static final int general_share_device_msg = 2131231971;
  
  public static final int general_share_device_msg_normal_bg = 2131231972;
  
  public static final int genfence_bg = 2131231973;
  
  public static final int genfence_icon_smallocation = 2131231977;
  
  public static final int gif_common_loading = 2131231982;
  
  public static final int googleg_disabled_color_18 = 2131231983;
  
  public static final int googleg_standard_color_18 = 2131231984;
  
  public static final int greyline_btn = 2131231985;
  
  /**
   * home_ad_default and home_adv_del are adjacent at 2131232009 and 2131232010, while
   * home_icon_add at 2131232089 and home_icon_scancode at 2131232137 lie 79 and then 48 further
   * on.
   */
  public static final int home_ad_default = 2131232009;
  
  public static final int home_adv_del = 2131232010;
  
  public static final int home_icon_add = 2131232089;
  
  public static final int home_icon_scancode = 2131232137;
  
  /**
   * The eleven home_stateicon_battery_ fields and home_stateicon_noquery take 2131232189 through
   * 2131232200 without a gap, 12 values in a row.
   */
  public static final int home_stateicon_battery_charged = 2131232189;
  
  public static final int home_stateicon_battery_charging = 2131232190;
  
  public static final int home_stateicon_battery_full = 2131232191;
  
  public static final int home_stateicon_battery_l = 2131232192;
  
  public static final int home_stateicon_battery_none = 2131232193;
  
  public static final int home_stateicon_battery_nor = 2131232194;
  
  public static final int home_stateicon_battery_s = 2131232195;
  
  public static final int home_stateicon_battery_shipei = 2131232196;
  
  public static final int home_stateicon_battery_sun = 2131232197;
  
  public static final int home_stateicon_battery_suncharged = 2131232198;
  
  public static final int home_stateicon_battery_unusual = 2131232199;
  
  public static final int home_stateicon_noquery = 2131232200;
  
  public static final int homepage_frame_userbg = 2131232243;
  
  public static final int homepage_icon_default = 2131232244;
  
  public static final int horizontal_body_playing_n = 2131232248;
  
  /**
   * The 28 ic_ fields from here to ic_switch_on span 2131232259 to 2131232411, 153 numbers, so
   * their values are spread thinly and cannot be counted off from the first one.
   */
  public static final int ic_app_update = 2131232259;
  
  public static final int ic_arrow_right = 2131232261;
  
  public static final int ic_bank_select_gou = 2131232265;
  
  public static final int ic_clock_black_24dp = 2131232292;
  
  public static final int ic_close_web = 2131232295;
  
  public static final int ic_code_refresh = 2131232296;
  
  public static final int ic_data_error = 2131232320;
  
  public static final int ic_default = 2131232321;
  
  public static final int ic_default_avatar = 2131232322;
  
  public static final int ic_delete = 2131232323;
  
  public static final int ic_keyboard_black_24dp = 2131232359;
  
  public static final int ic_label_arrow = 2131232364;
  
  public static final int ic_lc_logo = 2131232367;
  
  /**
   * With ic_lc_logo at 2131232367, the four ic_mtrl_ fields make five consecutive values, ending
   * at 2131232371.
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
  
  /**
   * icon sorts right after ic_switch_on because the underscore comes before the letter o in
   * character order, and its value, 2131232448, is 37 above 2131232411.
   */
  public static final int icon = 2131232448;
  
  public static final int icon_common_attantion = 2131232450;
  
  public static final int icon_login_account = 2131232452;
  
  public static final int imou_switch_pot = 2131232466;
  
  public static final int indicator_arrow = 2131232474;
  
  public static final int indicator_bg_bottom = 2131232475;
  
  public static final int indicator_bg_top = 2131232476;
  
  public static final int iot_bind_pic_failed = 2131232500;
  
  public static final int iot_bind_pic_successfully = 2131232501;
  
  public static final int iot_btn_switch_off = 2131232503;
  
  public static final int iot_btn_switch_on = 2131232504;
  
  public static final int iot_icon_default = 2131232508;
  
  public static final int item_selector = 2131232578;
  
  public static final int item_selector_white_bg = 2131232579;
  
  public static final int label_selector = 2131232595;
  
  public static final int lc_loading_orange = 2131232600;
  
  /**
   * lc_progress_style at 2131232630 starts an unbroken run of 13 values to
   * leba_bg_single_unselected at 2131232642, taking in the ten lc_standard_ fields.
   */
  public static final int lc_progress_style = 2131232630;
  
  public static final int lc_standard_big_btn_disabled_bg = 2131232631;
  
  public static final int lc_standard_big_btn_normal_bg = 2131232632;
  
  public static final int lc_standard_big_btn_pressed_bg = 2131232633;
  
  public static final int lc_standard_big_btn_selector = 2131232634;
  
  public static final int lc_standard_next_btn_normal_bg = 2131232635;
  
  public static final int lc_standard_next_btn_pressed_bg = 2131232636;
  
  public static final int lc_standard_sub_btn_disabled_bg = 2131232637;
  
  public static final int lc_standard_sub_btn_normal_bg = 2131232638;
  
  public static final int lc_standard_sub_btn_pressed_bg = 2131232639;
  
  public static final int lc_standard_sub_btn_selector = 2131232640;
  
  public static final int leba_bg_single_selected = 2131232641;
  
  public static final int leba_bg_single_unselected = 2131232642;
  
  /**
   * livepreview_icon_pop_del at 2131232709 is followed by a jump of six to the four
   * livepreview_voiceintercon_ fields at 2131232715 to 2131232718.
   */
  public static final int livepreview_icon_pop_del = 2131232709;
  
  public static final int livepreview_voiceintercon_del = 2131232715;
  
  public static final int livepreview_voiceintercon_electronic = 2131232716;
  
  public static final int livepreview_voiceintercon_original = 2131232717;
  
  public static final int livepreview_voiceintercon_uncle = 2131232718;
  
  /**
   * The six livevideo_icon_vc_talk_ fields hold 2131232725 to 2131232730, with loading_w directly
   * after at 2131232731; in each plain and _select pair, the _select value is one higher.
   */
  public static final int livevideo_icon_vc_talk_electronic = 2131232725;
  
  public static final int livevideo_icon_vc_talk_electronic_select = 2131232726;
  
  public static final int livevideo_icon_vc_talk_original = 2131232727;
  
  public static final int livevideo_icon_vc_talk_original_select = 2131232728;
  
  public static final int livevideo_icon_vc_talk_uncle = 2131232729;
  
  public static final int livevideo_icon_vc_talk_uncle_select = 2131232730;
  
  public static final int loading_w = 2131232731;
  
  public static final int localfile_item_selector = 2131232736;
  
  public static final int login_body_btn_login_n = 2131232737;
  
  public static final int login_btn_input_close = 2131232741;
  
  public static final int login_btn_input_del = 2131232742;
  
  public static final int login_btn_input_open = 2131232743;
  
  public static final int login_pic_padlogin = 2131232749;
  
  public static final int logo_splash = 2131232751;
  
  public static final int main_menu_text_selector = 2131232761;
  
  /**
   * From material_cursor_drawable at 2131232770, values run without a break for 13 entries,
   * through me_body_list_choose_n at 2131232782, crossing from the material_ names into the me_
   * names.
   */
  public static final int material_cursor_drawable = 2131232770;
  
  public static final int material_ic_calendar_black_24dp = 2131232771;
  
  public static final int material_ic_clear_black_24dp = 2131232772;
  
  public static final int material_ic_edit_black_24dp = 2131232773;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232774;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232775;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232776;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232777;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131232778;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131232779;
  
  public static final int me_activatatedcard_protect_bg = 2131232780;
  
  public static final int me_bg = 2131232781;
  
  public static final int me_body_list_choose_n = 2131232782;
  
  /**
   * me_icon_cloud at 2131232787 opens 24 consecutive values ending at
   * me_setting_huawei_push_selector's 2131232810, covering the me_icon_, me_localfile_, me_nav_
   * and me_setting_ fields; the four numbers 2131232783 to 2131232786 before it have no field.
   */
  public static final int me_icon_cloud = 2131232787;
  
  public static final int me_icon_device = 2131232788;
  
  public static final int me_icon_download = 2131232789;
  
  public static final int me_icon_legalprovisions = 2131232790;
  
  public static final int me_icon_localfiles = 2131232791;
  
  public static final int me_icon_moreservice = 2131232792;
  
  public static final int me_icon_mycloud = 2131232793;
  
  public static final int me_icon_myorder = 2131232794;
  
  public static final int me_icon_order = 2131232795;
  
  public static final int me_icon_settings = 2131232796;
  
  public static final int me_icon_smart = 2131232797;
  
  public static final int me_icon_support = 2131232798;
  
  public static final int me_icon_tool = 2131232799;
  
  public static final int me_localfile_common_title_edit_selector = 2131232800;
  
  public static final int me_localfile_delete_selector = 2131232801;
  
  public static final int me_localfile_picture_selector = 2131232802;
  
  public static final int me_localfile_record_selector = 2131232803;
  
  public static final int me_localfile_selectall_selector = 2131232804;
  
  public static final int me_nav_picture_h = 2131232805;
  
  public static final int me_nav_picture_n = 2131232806;
  
  public static final int me_nav_video_h = 2131232807;
  
  public static final int me_nav_video_n = 2131232808;
  
  public static final int me_setting_google_push_selector = 2131232809;
  
  public static final int me_setting_huawei_push_selector = 2131232810;
  
  /**
   * me_softkey_cancel_h resumes at 2131232813 after two unnamed numbers, and from there the
   * softkey fields and me_subscriblecard_bg run unbroken to 2131232823, with each h1 and n1 form
   * one above its h or n partner.
   */
  public static final int me_softkey_cancel_h = 2131232813;
  
  public static final int me_softkey_cancel_n = 2131232814;
  
  public static final int me_softkey_delete_h = 2131232815;
  
  public static final int me_softkey_delete_h1 = 2131232816;
  
  public static final int me_softkey_delete_n = 2131232817;
  
  public static final int me_softkey_delete_n1 = 2131232818;
  
  public static final int me_softkey_export_h = 2131232819;
  
  public static final int me_softkey_export_n = 2131232820;
  
  public static final int me_softkey_share_h = 2131232821;
  
  public static final int me_softkey_share_n = 2131232822;
  
  public static final int me_subscriblecard_bg = 2131232823;
  
  /**
   * me_tool_pic_devicelogs_failed at 2131232838 is followed by metab_bg at 2131233026, a step of
   * 188 with no field between.
   */
  public static final int me_tool_pic_devicelogs_failed = 2131232838;
  
  public static final int metab_bg = 2131233026;
  
  public static final int mi_logo_close = 2131233027;
  
  public static final int mi_logo_half = 2131233028;
  
  public static final int mi_logo_open = 2131233029;
  
  /**
   * middlepage_icon_wifi_cellularnetwork at 2131233037 opens 24 consecutive values through
   * middlepage_iconb_door4 at 2131233060, covering the battery, carrier and door fields.
   */
  public static final int middlepage_icon_wifi_cellularnetwork = 2131233037;
  
  public static final int middlepage_icon_wifi_warning = 2131233038;
  
  public static final int middlepage_icona_youxian = 2131233039;
  
  public static final int middlepage_iconb_battery_charged = 2131233040;
  
  public static final int middlepage_iconb_battery_charging = 2131233041;
  
  public static final int middlepage_iconb_battery_full = 2131233042;
  
  public static final int middlepage_iconb_battery_l = 2131233043;
  
  public static final int middlepage_iconb_battery_none = 2131233044;
  
  public static final int middlepage_iconb_battery_nor = 2131233045;
  
  public static final int middlepage_iconb_battery_offline = 2131233046;
  
  public static final int middlepage_iconb_battery_s = 2131233047;
  
  public static final int middlepage_iconb_battery_shipei = 2131233048;
  
  public static final int middlepage_iconb_battery_sun_charging = 2131233049;
  
  public static final int middlepage_iconb_battery_sun_connected = 2131233050;
  
  public static final int middlepage_iconb_battery_unusual = 2131233051;
  
  public static final int middlepage_iconb_carrier = 2131233052;
  
  public static final int middlepage_iconb_carrier1 = 2131233053;
  
  public static final int middlepage_iconb_carrier3 = 2131233054;
  
  public static final int middlepage_iconb_carrier4 = 2131233055;
  
  public static final int middlepage_iconb_carrier5 = 2131233056;
  
  public static final int middlepage_iconb_door1 = 2131233057;
  
  public static final int middlepage_iconb_door2 = 2131233058;
  
  public static final int middlepage_iconb_door3 = 2131233059;
  
  public static final int middlepage_iconb_door4 = 2131233060;
  
  /**
   * middlepage_iconb_memorycard at 2131233062 follows one unnamed number, and the five wifi fields
   * below resume at 2131233067 after three more, then run unbroken to 2131233071.
   */
  public static final int middlepage_iconb_memorycard = 2131233062;
  
  public static final int middlepage_iconb_memorycard_unsual = 2131233063;
  
  public static final int middlepage_iconb_wifi_1 = 2131233067;
  
  public static final int middlepage_iconb_wifi_2 = 2131233068;
  
  public static final int middlepage_iconb_wifi_3 = 2131233069;
  
  public static final int middlepage_iconb_wifi_4 = 2131233070;
  
  public static final int middlepage_iconb_wifi_5 = 2131233071;
  
  /**
   * mobile_common_about_feedback_edit_bg_normal at 2131233077 is six above the last middlepage_
   * value; two numbers, 2131233080 and 2131233081, are skipped before
   * mobile_common_bg_commit_button.
   */
  public static final int mobile_common_about_feedback_edit_bg_normal = 2131233077;
  
  public static final int mobile_common_bg_btn_border = 2131233078;
  
  public static final int mobile_common_bg_btn_border_shape = 2131233079;
  
  public static final int mobile_common_bg_commit_button = 2131233082;
  
  public static final int mobile_common_bg_commit_button_press = 2131233083;
  
  public static final int mobile_common_bg_commit_button_selector = 2131233084;
  
  public static final int mobile_common_bg_common_next_btn = 2131233085;
  
  public static final int mobile_common_bg_common_next_btn_press = 2131233086;
  
  public static final int mobile_common_bg_common_next_btn_selector = 2131233087;
  
  public static final int mobile_common_btn_bg_shape_gray = 2131233089;
  
  public static final int mobile_common_btn_bg_shape_gray_100 = 2131233090;
  
  public static final int mobile_common_check_box_selector = 2131233091;
  
  public static final int mobile_common_checkbox_selector = 2131233092;
  
  public static final int mobile_common_checkbox_selector1 = 2131233093;
  
  public static final int mobile_common_choose = 2131233094;
  
  public static final int mobile_common_circle_black_bg = 2131233095;
  
  public static final int mobile_common_circle_solid = 2131233096;
  
  public static final int mobile_common_common_loading = 2131233097;
  
  /**
   * Among the mobile_common_common_pic_ fields, 2131233101 and 2131233107 to 2131233109 have no
   * field, so the eleven names spread over 15 numbers from 2131233100 to 2131233114.
   */
  public static final int mobile_common_common_pic_fail = 2131233100;
  
  public static final int mobile_common_common_pic_nodevice = 2131233102;
  
  public static final int mobile_common_common_pic_nofile = 2131233103;
  
  public static final int mobile_common_common_pic_nofriends = 2131233104;
  
  public static final int mobile_common_common_pic_nointernet = 2131233105;
  
  public static final int mobile_common_common_pic_nolinkage = 2131233106;
  
  public static final int mobile_common_common_pic_nopicture = 2131233110;
  
  public static final int mobile_common_common_pic_norecord = 2131233111;
  
  public static final int mobile_common_common_pic_norelation = 2131233112;
  
  public static final int mobile_common_common_pic_nosdcard = 2131233113;
  
  public static final int mobile_common_common_pic_novideotape = 2131233114;
  
  /**
   * The two corner_white_ fields are adjacent at 2131233115 and 2131233116, and
   * mobile_common_defaultpage_norecord follows at 2131233118.
   */
  public static final int mobile_common_corner_white_15 = 2131233115;
  
  public static final int mobile_common_corner_white_30 = 2131233116;
  
  public static final int mobile_common_defaultpage_norecord = 2131233118;
  
  public static final int mobile_common_dialog_grid_bg_selector = 2131233120;
  
  public static final int mobile_common_divider = 2131233121;
  
  public static final int mobile_common_home_bottom_btn = 2131233123;
  
  public static final int mobile_common_icon_close = 2131233124;
  
  public static final int mobile_common_icon_deleteinput = 2131233125;
  
  public static final int mobile_common_icon_nextarrow = 2131233126;
  
  public static final int mobile_common_img_changed_shape = 2131233127;
  
  public static final int mobile_common_leba_bg_single_selected = 2131233128;
  
  public static final int mobile_common_leba_bg_single_unselected = 2131233129;
  
  public static final int mobile_common_login_icon_location = 2131233131;
  
  public static final int mobile_common_my_menu_selector_bg = 2131233132;
  
  public static final int mobile_common_next_btn_selector = 2131233133;
  
  /**
   * mobile_common_progress_loading_img at 2131233140 opens 27 consecutive values that end at
   * mobile_common_wheel_picker_bg's 2131233166.
   */
  public static final int mobile_common_progress_loading_img = 2131233140;
  
  public static final int mobile_common_progress_style = 2131233141;
  
  public static final int mobile_common_progressbar_bg = 2131233142;
  
  /**
   * In character order 10dp sorts before 4dp because the digit 1 precedes 4, so radius_10dp_
   * entries hold 2131233143 and 2131233144 while radius_4dp_ entries hold 2131233146 and
   * 2131233147; the size in a name does not follow its value.
   */
  public static final int mobile_common_radius_10dp_c10_c53_w2_bg = 2131233143;
  
  public static final int mobile_common_radius_10dp_c54_bg = 2131233144;
  
  public static final int mobile_common_radius_23dp_c10_bg = 2131233145;
  
  public static final int mobile_common_radius_4dp_c22_c21_bg = 2131233146;
  
  public static final int mobile_common_radius_4dp_c43_c53_bg = 2131233147;
  
  public static final int mobile_common_radius_5dp_gray_bg = 2131233148;
  
  public static final int mobile_common_radius_5dp_white_bg = 2131233149;
  
  public static final int mobile_common_radius_7dp_c10_bg = 2131233150;
  
  public static final int mobile_common_radius_7dp_c43_bg = 2131233151;
  
  public static final int mobile_common_radius_7dp_white_bg = 2131233152;
  
  public static final int mobile_common_remove_dialog_bg = 2131233153;
  
  public static final int mobile_common_select_box_selector = 2131233154;
  
  public static final int mobile_common_shape_circle_dialog_bg = 2131233155;
  
  public static final int mobile_common_shape_circle_dialog_cancel = 2131233156;
  
  public static final int mobile_common_shape_circle_dialog_ok = 2131233157;
  
  public static final int mobile_common_shape_round_bg = 2131233158;
  
  public static final int mobile_common_share_selector = 2131233159;
  
  public static final int mobile_common_title_back = 2131233160;
  
  public static final int mobile_common_title_close = 2131233161;
  
  public static final int mobile_common_title_empty = 2131233162;
  
  public static final int mobile_common_title_refresh = 2131233163;
  
  public static final int mobile_common_unchoose = 2131233164;
  
  public static final int mobile_common_upload_progress_style = 2131233165;
  
  public static final int mobile_common_wheel_picker_bg = 2131233166;
  
  /**
   * more_googlehome_icon at 2131233201 lies 35 above mobile_common_wheel_picker_bg's 2131233166,
   * and the three more_ fields are adjacent up to 2131233203.
   */
  public static final int more_googlehome_icon = 2131233201;
  
  public static final int more_ilinkalexa_icon = 2131233202;
  
  public static final int more_linkalexa_pic = 2131233203;
  
  /**
   * The ten mtrl_ fields hold 2131233229 to 2131233238 without a break, 26 above the last more_
   * value.
   */
  public static final int mtrl_dialog_background = 2131233229;
  
  public static final int mtrl_dropdown_arrow = 2131233230;
  
  public static final int mtrl_ic_arrow_drop_down = 2131233231;
  
  public static final int mtrl_ic_arrow_drop_up = 2131233232;
  
  public static final int mtrl_ic_cancel = 2131233233;
  
  public static final int mtrl_ic_error = 2131233234;
  
  public static final int mtrl_navigation_bar_item_background = 2131233235;
  
  public static final int mtrl_popupmenu_background = 2131233236;
  
  public static final int mtrl_popupmenu_background_dark = 2131233237;
  
  public static final int mtrl_tabs_default_indicator = 2131233238;
  
  public static final int my_menu_selector_bg = 2131233243;
  
  public static final int nativerecord_label_clip = 2131233249;
  
  public static final int navbar_icon_close = 2131233252;
  
  public static final int navbar_icon_share = 2131233253;
  
  public static final int navigation_empty_icon = 2131233254;
  
  /**
   * The eleven notification_ fields and notify_panel_notification_icon_bg take 2131233259 through
   * 2131233270 in unbroken order.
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
  
  public static final int ok = 2131233284;
  
  /**
   * The ten play_module_ fields are spread over 403 numbers, 2131233329 to 2131233731, with steps
   * of 101, 63, 127 and 106 between their small adjacent groups.
   */
  public static final int play_module_back_mini_cutting = 2131233329;
  
  public static final int play_module_back_mini_download = 2131233330;
  
  public static final int play_module_cut_download_selector = 2131233431;
  
  public static final int play_module_cut_local_selector = 2131233432;
  
  public static final int play_module_daochu_local_selector = 2131233433;
  
  public static final int play_module_lc_loading_orange = 2131233496;
  
  public static final int play_module_progress_style = 2131233623;
  
  public static final int play_module_video_icon_trash_step1 = 2131233729;
  
  public static final int play_module_video_icon_trash_step2 = 2131233730;
  
  public static final int play_module_video_icon_trash_step_selector = 2131233731;
  
  /**
   * popup_common_icon_checkbox at 2131233831 sits exactly 100 above
   * play_module_video_icon_trash_step_selector's 2131233731, and its _seleted form follows at
   * 2131233832.
   */
  public static final int popup_common_icon_checkbox = 2131233831;
  
  public static final int popup_common_icon_checkbox_seleted = 2131233832;
  
  public static final int progress_hint_bg = 2131233839;
  
  public static final int progress_style = 2131233840;
  
  /**
   * The six projection_homeiicon fields run unbroken from 2131233842 to 2131233847, one number
   * above progress_style's 2131233840.
   */
  public static final int projection_homeiicon = 2131233842;
  
  public static final int projection_homeiicon_chime = 2131233843;
  
  public static final int projection_homeiicon_gateway = 2131233844;
  
  public static final int projection_homeiicon_hub = 2131233845;
  
  public static final int projection_homeiicon_nvr = 2131233846;
  
  public static final int projection_homeiicon_peij = 2131233847;
  
  public static final int protecticon_yuncunchu = 2131233857;
  
  public static final int pull_refresh_animlist = 2131233858;
  
  public static final int pull_to_refresh_arrow = 2131233859;
  
  public static final int rectangle = 2131233869;
  
  public static final int rectangle_dialog = 2131233870;
  
  public static final int reset_device_qrcode_scanline = 2131233878;
  
  /**
   * search at 2131233999 lies 121 above reset_device_qrcode_scanline's 2131233878.
   */
  public static final int search = 2131233999;
  
  /**
   * The first seven selector_ fields are consecutive from 2131234009 to 2131234015, after which
   * the steps widen to 2131234019, 2131234020, 2131234021, 2131234023, 2131234030 and 2131234056.
   */
  public static final int selector_comm_list_item_bg = 2131234009;
  
  public static final int selector_common_checkbox = 2131234010;
  
  public static final int selector_common_nav_back = 2131234011;
  
  public static final int selector_common_title_save = 2131234012;
  
  public static final int selector_common_title_setting = 2131234013;
  
  public static final int selector_device_display_big_view = 2131234014;
  
  public static final int selector_device_display_small_view = 2131234015;
  
  public static final int selector_homepage_custom_big_view = 2131234019;
  
  public static final int selector_homepage_custom_small_view = 2131234020;
  
  public static final int selector_orange_textview = 2131234021;
  
  public static final int selector_pickerview_btn = 2131234023;
  
  public static final int selector_single_checkbox = 2131234030;
  
  public static final int selector_wight_bg = 2131234056;
  
  /**
   * The three serve_icon_ fields are adjacent, 2131234060 to 2131234062.
   */
  public static final int serve_icon_alexa = 2131234060;
  
  public static final int serve_icon_googlehome = 2131234061;
  
  public static final int serve_icon_ifttt = 2131234062;
  
  /**
   * The first six setting_icon_ fields are consecutive from 2131234073 to 2131234078; then homediy
   * stands at 2131234084, the run from l_phone_h to thumbinails covers 2131234086 to 2131234093,
   * and userexperience skips one to 2131234095.
   */
  public static final int setting_icon_about = 2131234073;
  
  public static final int setting_icon_account = 2131234074;
  
  public static final int setting_icon_ad = 2131234075;
  
  public static final int setting_icon_cellularnetwork = 2131234076;
  
  public static final int setting_icon_check = 2131234077;
  
  public static final int setting_icon_clearcache = 2131234078;
  
  public static final int setting_icon_homediy = 2131234084;
  
  public static final int setting_icon_l_phone_h = 2131234086;
  
  public static final int setting_icon_l_phone_n = 2131234087;
  
  public static final int setting_icon_pushnotification = 2131234088;
  
  public static final int setting_icon_resetdevice = 2131234089;
  
  public static final int setting_icon_ruanjiema = 2131234090;
  
  public static final int setting_icon_s_phone_h = 2131234091;
  
  public static final int setting_icon_s_phone_n = 2131234092;
  
  public static final int setting_icon_thumbinails = 2131234093;
  
  public static final int setting_icon_userexperience = 2131234095;
  
  public static final int setting_pic_lphone = 2131234101;
  
  public static final int setting_pic_sphone = 2131234102;
  
  /**
   * The three shadow_ fields and shap_round_rectangle_loading_bg take 2131234107 to 2131234110
   * consecutively, with shap_ sorting before shape_ because the underscore precedes the letter e.
   */
  public static final int shadow_bottom = 2131234107;
  
  public static final int shadow_left = 2131234108;
  
  public static final int shadow_right = 2131234109;
  
  public static final int shap_round_rectangle_loading_bg = 2131234110;
  
  /**
   * The ten shape_ fields are scattered over 2131234114 to 2131234155, with steps as small as one
   * and as large as 17.
   */
  public static final int shape_c10_stroke_c51_solid_bg = 2131234114;
  
  public static final int shape_comment_refresh_btn_normal = 2131234124;
  
  public static final int shape_comment_refresh_btn_pressed = 2131234125;
  
  public static final int shape_corner_c44_bg = 2131234129;
  
  public static final int shape_corner_c71_bg = 2131234130;
  
  public static final int shape_corner_c81_bg = 2131234133;
  
  public static final int shape_corner_white_bg = 2131234134;
  
  public static final int shape_corners_edittext_1dp_normal = 2131234135;
  
  public static final int shape_input = 2131234152;
  
  public static final int shape_new_bg = 2131234155;
  
  /**
   * slide11 precedes slide_close because the digit 1 sorts before the underscore; the three slide
   * fields hold 2131234182 to 2131234184, and the smart_btn_ pair skips 2131234188.
   */
  public static final int slide11 = 2131234182;
  
  public static final int slide_close = 2131234183;
  
  public static final int slide_frame = 2131234184;
  
  public static final int smart_btn_failed = 2131234187;
  
  public static final int smart_btn_success = 2131234189;
  
  /**
   * splash and splash_width_bottom are three apart, and among the four switch_ fields 2131234290,
   * between switch_off_disable and switch_on, has no field.
   */
  public static final int splash = 2131234273;
  
  public static final int splash_width_bottom = 2131234276;
  
  public static final int switch_off = 2131234288;
  
  public static final int switch_off_disable = 2131234289;
  
  public static final int switch_on = 2131234291;
  
  public static final int switch_on_disable = 2131234292;
  
  /**
   * From test_custom_background at 2131234314 to transparent_divider at 2131234338, seven fields
   * take 7 of 25 numbers.
   */
  public static final int test_custom_background = 2131234314;
  
  public static final int timezone_search_bg = 2131234326;
  
  public static final int tooltip_frame_dark = 2131234329;
  
  public static final int tooltip_frame_light = 2131234330;
  
  public static final int top_gap_white_bg = 2131234331;
  
  public static final int transparent = 2131234337;
  
  public static final int transparent_divider = 2131234338;
  
  /**
   * video_edit_icon_download at 2131234536 is 198 above transparent_divider's 2131234338, and its
   * _d form follows at 2131234537.
   */
  public static final int video_edit_icon_download = 2131234536;
  
  public static final int video_edit_icon_download_d = 2131234537;
  
  /**
   * videoinquiry_calendar_close at 2131234688 lies 151 above the entry before it, and
   * viedo_pic_db60_wake follows at 2131234689, sorting later because e follows d.
   */
  public static final int videoinquiry_calendar_close = 2131234688;
  
  public static final int viedo_pic_db60_wake = 2131234689;
  
  /**
   * voice_change_talk_bg and the seven vpi__ fields make eight consecutive values, 2131234696 to
   * 2131234703.
   */
  public static final int voice_change_talk_bg = 2131234696;
  
  public static final int vpi__tab_indicator = 2131234697;
  
  public static final int vpi__tab_selected_focused_holo = 2131234698;
  
  public static final int vpi__tab_selected_holo = 2131234699;
  
  public static final int vpi__tab_selected_pressed_holo = 2131234700;
  
  public static final int vpi__tab_unselected_focused_holo = 2131234701;
  
  public static final int vpi__tab_unselected_holo = 2131234702;
  
  public static final int vpi__tab_unselected_pressed_holo = 2131234703;
  
  public static final int wait_refresh = 2131234713;
  
  public static final int webview_dialog_bg = 2131234716;
  
  public static final int wheel_picker_selected_item_bg = 2131234720;
  
  /**
   * Holds the highest value in the class, so the 750 fields take 750 of the 3985 numbers from
   * 2131230739 to 2131234723; the value still leaves 16248924 below Integer.MAX_VALUE, so it fits
   * in an int with room to spare.
   */
  public static final int white_nocolor = 2131234723;
  
  /**
   * Is the only declared constructor and has an empty body; being private, it makes new
   * R$drawable() compile only inside this class, and nothing here calls it.
   */
  private R$drawable() {}
}
