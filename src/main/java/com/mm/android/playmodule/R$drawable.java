/*
 * Maps drawable names to the int handles that Android resource calls such as getDrawable or
 * setImageResource take in place of the image itself. The class holds no state and no logic, and
 * every field is a public static final int that callers read by name. Because each field is a
 * compile-time constant expression, javac copies its value into every class that reads it, so a
 * changed number here reaches other code only once that code is compiled again. As with Android's
 * generated R classes, the numbers come from the build's resource tooling and may differ between
 * builds, so they suit use within one running app but not storage or exchange across app versions.
 */
package com.mm.android.playmodule;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated, and
 * its fields are reached statically.
 */
public final class R$drawable {
  /**
   * Being a constant expression, each field can serve as a case label in a switch over resource
   * ids. Nothing in the type system ties these ints to drawables, though. A value from here passed
   * where a string, layout or colour id is expected still compiles, and the mismatch shows only at
   * run time, when the resource lookup fails or returns the wrong kind of resource.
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
  
  public static final int above_shadow = 2131230819;
  
  public static final int action_btn = 2131230820;
  
  public static final int add_line_guide_10001 = 2131230822;
  
  public static final int add_line_guide_10012 = 2131230823;
  
  public static final int add_line_guide_10013 = 2131230824;
  
  public static final int add_line_guide_10015 = 2131230825;
  
  public static final int add_line_guide_10018 = 2131230826;
  
  public static final int add_line_guide_10019 = 2131230827;
  
  public static final int add_line_guide_10021 = 2131230828;
  
  public static final int add_line_guide_10022 = 2131230829;
  
  public static final int add_line_guide_10024 = 2131230830;
  
  public static final int add_line_guide_10025 = 2131230831;
  
  public static final int add_line_guide_10027 = 2131230832;
  
  public static final int add_line_guide_10028 = 2131230833;
  
  public static final int add_line_guide_10030 = 2131230834;
  
  public static final int add_line_guide_10031 = 2131230835;
  
  public static final int add_line_guide_10033 = 2131230836;
  
  public static final int add_line_guide_10034 = 2131230837;
  
  public static final int add_line_guide_10036 = 2131230838;
  
  public static final int add_line_guide_10043 = 2131230839;
  
  public static final int add_line_guide_10045 = 2131230840;
  
  public static final int add_line_guide_10046 = 2131230841;
  
  public static final int add_line_guide_10048 = 2131230842;
  
  public static final int add_line_guide_10051 = 2131230843;
  
  public static final int add_line_guide_10052 = 2131230844;
  
  public static final int add_line_guide_10054 = 2131230845;
  
  public static final int add_line_guide_10055 = 2131230846;
  
  public static final int add_line_guide_10058 = 2131230847;
  
  public static final int add_line_guide_10060 = 2131230848;
  
  public static final int add_line_guide_10063 = 2131230849;
  
  public static final int add_line_guide_10064 = 2131230850;
  
  public static final int add_music_icon = 2131230851;
  
  public static final int adddevice_btn_choose = 2131230854;
  
  public static final int adddevice_btn_choose_bg = 2131230855;
  
  public static final int adddevice_icon_falshlight_h = 2131230874;
  
  public static final int adddevice_icon_falshlight_n = 2131230875;
  
  public static final int adddevice_qrcode_scanline = 2131230927;
  
  public static final int ai_icon_hujiao = 2131230933;
  
  public static final int ai_icon_package = 2131230936;
  
  public static final int andiao = 2131230951;
  
  public static final int anim_item_title = 2131230952;
  
  public static final int avator_pic_nor = 2131231012;
  
  public static final int avd_hide_password = 2131231013;
  
  public static final int avd_show_password = 2131231015;
  
  public static final int baixi = 2131231016;
  
  public static final int banner_live_cloud_01 = 2131231018;
  
  public static final int banner_live_cloud_02 = 2131231019;
  
  public static final int beihaidao = 2131231020;
  
  public static final int below_shadow = 2131231021;
  
  public static final int bg_banner_default = 2131231022;
  
  public static final int bg_bold_italic_item = 2131231023;
  
  public static final int bg_bold_italic_selected = 2131231024;
  
  public static final int bg_bold_italic_unselected = 2131231025;
  
  public static final int bg_button = 2131231026;
  
  public static final int bg_code_pic = 2131231027;
  
  public static final int bg_cursor = 2131231028;
  
  public static final int bg_curve_speed_selected = 2131231029;
  
  public static final int bg_draft = 2131231030;
  
  public static final int bg_draft_delete = 2131231031;
  
  public static final int bg_draft_edit_exit = 2131231032;
  
  public static final int bg_draft_save = 2131231033;
  
  public static final int bg_draft_save_cancel = 2131231034;
  
  public static final int bg_draft_save_confirm = 2131231035;
  
  public static final int bg_edit_tail = 2131231036;
  
  public static final int bg_edit_tail_select = 2131231037;
  
  public static final int bg_editor_custom_dialog = 2131231038;
  
  public static final int bg_editor_dialog_cancel = 2131231039;
  
  public static final int bg_editor_dialog_confirm = 2131231040;
  
  public static final int bg_epilogue_icon = 2131231041;
  
  public static final int bg_face_options_point = 2131231042;
  
  public static final int bg_finish_select_disable_btn = 2131231043;
  
  public static final int bg_finish_select_enable_btn = 2131231044;
  
  public static final int bg_flicker_progress = 2131231045;
  
  public static final int bg_flip_bubble_hori = 2131231046;
  
  public static final int bg_flip_bubble_vertical = 2131231047;
  
  public static final int bg_image_cover = 2131231048;
  
  public static final int bg_image_sticker = 2131231049;
  
  public static final int bg_item_focused = 2131231050;
  
  public static final int bg_item_focused_no_corner = 2131231051;
  
  public static final int bg_item_unfocused = 2131231052;
  
  public static final int bg_item_unselect_selector = 2131231053;
  
  public static final int bg_line_shape = 2131231054;
  
  public static final int bg_none_draft = 2131231055;
  
  public static final int bg_placeholder = 2131231056;
  
  public static final int bg_preview_top_mask = 2131231057;
  
  public static final int bg_progress = 2131231058;
  
  public static final int bg_progress_dialog = 2131231059;
  
  public static final int bg_recording_normal = 2131231060;
  
  public static final int bg_recording_pressed = 2131231061;
  
  public static final int bg_resolution = 2131231062;
  
  public static final int bg_reverse_loading_dialog = 2131231063;
  
  public static final int bg_round = 2131231064;
  
  public static final int bg_take_pic_outer = 2131231065;
  
  public static final int bg_take_pic_outer_light = 2131231066;
  
  public static final int bg_take_pic_selector = 2131231067;
  
  public static final int bg_text_anim_null_item = 2131231068;
  
  public static final int bg_text_selected = 2131231069;
  
  public static final int bg_text_sticker_input = 2131231070;
  
  public static final int bg_track_icon_tip = 2131231071;
  
  public static final int bg_transition_select = 2131231072;
  
  public static final int bg_transparent = 2131231073;
  
  public static final int blendmode_default = 2131231116;
  
  public static final int bluetooth_add_list_selector = 2131231117;
  
  public static final int bottom_menu_bg_blue = 2131231125;
  
  public static final int bottom_menu_bg_red = 2131231126;
  
  public static final int bottom_menu_bg_white = 2131231127;
  
  public static final int brvah_sample_footer_loading = 2131231128;
  
  public static final int brvah_sample_footer_loading_progress = 2131231129;
  
  public static final int bt_complete_selector = 2131231130;
  
  public static final int bt_curve_speed_point = 2131231131;
  
  public static final int bt_pic_normal = 2131231132;
  
  public static final int bt_pic_pressed = 2131231133;
  
  public static final int bt_pic_selector = 2131231134;
  
  public static final int bt_video_normal = 2131231135;
  
  public static final int bt_video_normal_restart = 2131231136;
  
  public static final int bt_video_pressed = 2131231137;
  
  public static final int bt_video_selector = 2131231138;
  
  public static final int bt_video_selector_restart = 2131231139;
  
  public static final int bt_view1 = 2131231140;
  
  public static final int btn_checkbox_checked_mtrl = 2131231141;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231142;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231143;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231144;
  
  public static final int btn_gray = 2131231146;
  
  public static final int btn_radio_off_mtrl = 2131231147;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231148;
  
  public static final int btn_radio_on_mtrl = 2131231149;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231150;
  
  public static final int btn_select_black_n = 2131231151;
  
  public static final int btn_select_black_p = 2131231152;
  
  public static final int btn_selected = 2131231153;
  
  public static final int btn_unselected = 2131231154;
  
  public static final int btn_voice_reply = 2131231155;
  
  public static final int bubble_ic_flip_n = 2131231156;
  
  public static final int bubble_ic_flip_p = 2131231157;
  
  public static final int bubble_ic_upsidedown_n = 2131231158;
  
  public static final int bubble_ic_upsidedown_p = 2131231159;
  
  public static final int call_btn_mute_off = 2131231174;
  
  public static final int call_btn_mute_on = 2131231175;
  
  public static final int call_btn_ring_accept = 2131231176;
  
  public static final int call_btn_ring_decline = 2131231177;
  
  public static final int canvas_ic11_p = 2131231178;
  
  public static final int canvas_ic169_p = 2131231179;
  
  public static final int canvas_ic34_p = 2131231180;
  
  public static final int canvas_ic43_p = 2131231181;
  
  public static final int canvas_ic_1851_n = 2131231182;
  
  public static final int canvas_ic_21_n = 2131231183;
  
  public static final int canvas_ic_2351_n = 2131231184;
  
  public static final int canvas_ic_58_n = 2131231185;
  
  public static final int canvas_ic_916_n = 2131231186;
  
  public static final int canvas_ic_original_p = 2131231187;
  
  public static final int check_box = 2131231190;
  
  public static final int checkbox_selector = 2131231197;
  
  public static final int chuanwei = 2131231202;
  
  public static final int chujian = 2131231203;
  
  public static final int clip_btn_left = 2131231209;
  
  public static final int clip_btn_right = 2131231210;
  
  public static final int close = 2131231211;
  
  public static final int color_cursor = 2131231217;
  
  public static final int color_progressbar = 2131231218;
  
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
  
  public static final int common_btn_invisible_h = 2131231270;
  
  public static final int common_btn_visible_h = 2131231279;
  
  public static final int common_checkbox_small_checked = 2131231282;
  
  public static final int common_checkbox_small_default = 2131231283;
  
  public static final int common_corner_10_solid_c43 = 2131231285;
  
  public static final int common_defaultpic_avatar = 2131231299;
  
  public static final int common_devicedefaulticon_iot = 2131231307;
  
  public static final int common_dialog_big_bg = 2131231315;
  
  public static final int common_dialog_btn_bg = 2131231316;
  
  public static final int common_edit_text_cursor_bg = 2131231325;
  
  public static final int common_failhrlp_default = 2131231328;
  
  public static final int common_full_open_on_phone = 2131231329;
  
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
  
  public static final int common_icon_backhome = 2131231362;
  
  public static final int common_icon_calendar = 2131231363;
  
  public static final int common_icon_calendar_d = 2131231364;
  
  public static final int common_icon_checkbox_n = 2131231365;
  
  public static final int common_icon_checkbox_p = 2131231366;
  
  public static final int common_icon_cut = 2131231367;
  
  public static final int common_icon_cut_d = 2131231368;
  
  public static final int common_icon_daochu = 2131231369;
  
  public static final int common_icon_daochu_d = 2131231370;
  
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
  
  public static final int common_icon_nextarrow = 2131231398;
  
  public static final int common_icon_ok = 2131231399;
  
  public static final int common_icon_playback_pushdown = 2131231401;
  
  public static final int common_icon_renamed2 = 2131231402;
  
  public static final int common_icon_return = 2131231403;
  
  public static final int common_icon_search = 2131231404;
  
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
  
  public static final int common_list_divider = 2131231441;
  
  public static final int common_listicon_edit = 2131231448;
  
  public static final int common_listicon_empty_w = 2131231449;
  
  public static final int common_listicon_next = 2131231451;
  
  public static final int common_listicon_s_edit = 2131231453;
  
  public static final int common_module_round_dialog_cancel_btn = 2131231459;
  
  public static final int common_module_round_dialog_exit_btn = 2131231460;
  
  public static final int common_nav_add = 2131231464;
  
  public static final int common_nav_add_d = 2131231465;
  
  public static final int common_nav_back = 2131231468;
  
  public static final int common_nav_back_d = 2131231469;
  
  public static final int common_nav_back_w = 2131231470;
  
  public static final int common_nav_cancel = 2131231471;
  
  public static final int common_nav_cancel_d = 2131231472;
  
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
  
  public static final int common_nav_icon_ai = 2131231498;
  
  public static final int common_nav_icon_ai_d = 2131231499;
  
  public static final int common_nav_icon_select = 2131231502;
  
  public static final int common_nav_icon_selectall = 2131231503;
  
  public static final int common_nav_icon_setting = 2131231504;
  
  public static final int common_nav_icon_setting_d = 2131231505;
  
  public static final int common_nav_icon_setting_w = 2131231506;
  
  public static final int common_nav_icon_share_d = 2131231508;
  
  public static final int common_nav_icon_share_w = 2131231509;
  
  public static final int common_nav_refresh = 2131231512;
  
  public static final int common_nav_refresh_d = 2131231513;
  
  public static final int common_nav_save = 2131231517;
  
  public static final int common_nav_save_d = 2131231518;
  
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
  
  public static final int common_preview_motionzone_shadow_down = 2131231552;
  
  public static final int common_preview_motionzone_shadow_up = 2131231553;
  
  public static final int common_progress_loading_img = 2131231554;
  
  public static final int common_round15_white_shape_selector = 2131231556;
  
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
  
  public static final int common_title_delete_selector = 2131231584;
  
  public static final int common_title_save_selector = 2131231585;
  
  public static final int common_white_background_btn = 2131231588;
  
  public static final int custom_toast_bg = 2131231592;
  
  public static final int default_album_art = 2131231615;
  
  public static final int default_check = 2131231618;
  
  public static final int default_cover_small = 2131231619;
  
  public static final int default_image = 2131231620;
  
  public static final int default_music_item_icon = 2131231621;
  
  public static final int default_ptr_flip = 2131231622;
  
  public static final int default_ptr_rotate = 2131231623;
  
  public static final int defaulticon_device_imou_s = 2131231624;
  
  public static final int design_fab_background = 2131231630;
  
  public static final int design_ic_visibility = 2131231631;
  
  public static final int design_ic_visibility_off = 2131231632;
  
  public static final int design_password_eye = 2131231633;
  
  public static final int design_snackbar_background = 2131231634;
  
  public static final int device_add_pop_bg = 2131231636;
  
  public static final int device_bg_backhome1 = 2131231644;
  
  public static final int device_detail_info_dialog_bg = 2131231666;
  
  public static final int device_manager_icon_nextarrow = 2131231685;
  
  public static final int devicedetail_icon_defaultdevice_accessories = 2131231712;
  
  public static final int devicemanage_icon_iot = 2131231735;
  
  public static final int devicemanage_icon_search = 2131231736;
  
  public static final int dialog_title = 2131231745;
  
  public static final int dialog_top = 2131231746;
  
  public static final int down = 2131231762;
  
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
  
  public static final int ds_pic_regionguide = 2131231795;
  
  public static final int dsetting_icon_ds_workmode = 2131231844;
  
  public static final int dsetting_icon_erji_factory = 2131231854;
  
  public static final int dsetting_icon_erji_home = 2131231856;
  
  public static final int dsetting_icon_erji_others = 2131231864;
  
  public static final int dsetting_icon_erji_shop = 2131231875;
  
  public static final int editor_default_state_view_button_border = 2131231918;
  
  public static final int editor_toast_bg = 2131231919;
  
  public static final int filter_place_holder = 2131231963;
  
  public static final int filter_select_icon = 2131231964;
  
  public static final int flicker = 2131231965;
  
  public static final int flower = 2131231966;
  
  public static final int font_item_bg_unselected = 2131231967;
  
  public static final int font_item_text_color = 2131231968;
  
  public static final int gaojihui = 2131231969;
  
  public static final int general_share_device_msg = 2131231971;
  
  public static final int general_share_device_msg_normal_bg = 2131231972;
  
  public static final int genfence_bg = 2131231973;
  
  public static final int genfence_icon_smallocation = 2131231977;
  
  public static final int gif_common_loading = 2131231982;
  
  public static final int googleg_disabled_color_18 = 2131231983;
  
  public static final int googleg_standard_color_18 = 2131231984;
  
  public static final int greyline_btn = 2131231985;
  
  public static final int guide_add_line_bg = 2131232002;
  
  public static final int haibianrenxiang = 2131232005;
  
  public static final int haidao = 2131232006;
  
  public static final int heibai = 2131232007;
  
  public static final int home_adv_del = 2131232010;
  
  public static final int home_btn_bigmode_last = 2131232016;
  
  public static final int home_btn_bigmode_locked = 2131232017;
  
  public static final int home_btn_bigmode_next = 2131232018;
  
  public static final int home_btn_bigmode_pause = 2131232019;
  
  public static final int home_btn_bigmode_play = 2131232020;
  
  public static final int home_btn_bigmode_refresh = 2131232023;
  
  public static final int home_btn_bigmode_replay = 2131232024;
  
  public static final int home_icon_add = 2131232089;
  
  public static final int home_icon_scancode = 2131232137;
  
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
  
  public static final int homepage_icon_default = 2131232244;
  
  public static final int hongchun = 2131232245;
  
  public static final int hongsefugu = 2131232246;
  
  public static final int hongzong = 2131232247;
  
  public static final int horizontal_definition_shape_selector = 2131232249;
  
  public static final int ic_add = 2131232251;
  
  public static final int ic_add_clip = 2131232252;
  
  public static final int ic_add_endding_n = 2131232253;
  
  public static final int ic_anim_all = 2131232254;
  
  public static final int ic_anim_in = 2131232255;
  
  public static final int ic_anim_out = 2131232256;
  
  public static final int ic_anti_full_screen = 2131232257;
  
  public static final int ic_app_back = 2131232258;
  
  public static final int ic_app_update = 2131232259;
  
  public static final int ic_apply_all = 2131232260;
  
  public static final int ic_arrow_right = 2131232261;
  
  public static final int ic_audio_fade = 2131232262;
  
  public static final int ic_back = 2131232263;
  
  public static final int ic_back_editor = 2131232264;
  
  public static final int ic_bank_select_gou = 2131232265;
  
  public static final int ic_beauty_close = 2131232267;
  
  public static final int ic_beauty_close1 = 2131232268;
  
  public static final int ic_beauty_eye_open = 2131232269;
  
  public static final int ic_beauty_n = 2131232270;
  
  public static final int ic_beauty_sharpen2 = 2131232271;
  
  public static final int ic_beauty_smooth2 = 2131232272;
  
  public static final int ic_beauty_whiten2 = 2131232273;
  
  public static final int ic_bg_transition = 2131232274;
  
  public static final int ic_bg_transition_press = 2131232275;
  
  public static final int ic_canvas_blur = 2131232276;
  
  public static final int ic_canvas_color = 2131232277;
  
  public static final int ic_canvas_style = 2131232278;
  
  public static final int ic_change_aj = 2131232279;
  
  public static final int ic_change_bg = 2131232280;
  
  public static final int ic_change_bhd = 2131232281;
  
  public static final int ic_change_dbd = 2131232282;
  
  public static final int ic_change_gg = 2131232283;
  
  public static final int ic_change_ld = 2131232284;
  
  public static final int ic_change_rh = 2131232285;
  
  public static final int ic_change_sd = 2131232286;
  
  public static final int ic_change_sw = 2131232287;
  
  public static final int ic_change_ts = 2131232288;
  
  public static final int ic_change_yy = 2131232289;
  
  public static final int ic_checked_done = 2131232290;
  
  public static final int ic_clear = 2131232291;
  
  public static final int ic_clock_black_24dp = 2131232292;
  
  public static final int ic_close = 2131232293;
  
  public static final int ic_close_dark = 2131232294;
  
  public static final int ic_close_web = 2131232295;
  
  public static final int ic_code_refresh = 2131232296;
  
  public static final int ic_color_share = 2131232297;
  
  public static final int ic_confirm_n = 2131232298;
  
  public static final int ic_copy_slot = 2131232299;
  
  public static final int ic_cover_add_text = 2131232300;
  
  public static final int ic_cover_edit = 2131232301;
  
  public static final int ic_curve_speed = 2131232302;
  
  public static final int ic_curve_speed_duration_arrow = 2131232303;
  
  public static final int ic_custom_canvas = 2131232304;
  
  public static final int ic_custom_sticker = 2131232305;
  
  public static final int ic_cut_animation = 2131232306;
  
  public static final int ic_cut_blendmode = 2131232307;
  
  public static final int ic_cut_cf = 2131232308;
  
  public static final int ic_cut_change_voice = 2131232309;
  
  public static final int ic_cut_cj = 2131232310;
  
  public static final int ic_cut_curves_speed = 2131232311;
  
  public static final int ic_cut_delete = 2131232312;
  
  public static final int ic_cut_df = 2131232313;
  
  public static final int ic_cut_fz = 2131232314;
  
  public static final int ic_cut_normal_speed = 2131232315;
  
  public static final int ic_cut_speed = 2131232316;
  
  public static final int ic_cut_speed_normal = 2131232317;
  
  public static final int ic_cut_voice = 2131232318;
  
  public static final int ic_cut_xz = 2131232319;
  
  public static final int ic_data_error = 2131232320;
  
  public static final int ic_default = 2131232321;
  
  public static final int ic_default_avatar = 2131232322;
  
  public static final int ic_delete = 2131232323;
  
  public static final int ic_deleteanimatekey_n = 2131232324;
  
  public static final int ic_download = 2131232325;
  
  public static final int ic_duibi = 2131232326;
  
  public static final int ic_editor_behind = 2131232327;
  
  public static final int ic_editor_close = 2131232328;
  
  public static final int ic_editor_pre = 2131232329;
  
  public static final int ic_effect_global = 2131232330;
  
  public static final int ic_eye = 2131232331;
  
  public static final int ic_filter_selected = 2131232332;
  
  public static final int ic_fliter_n = 2131232333;
  
  public static final int ic_flower_no = 2131232334;
  
  public static final int ic_freeze_frame = 2131232335;
  
  public static final int ic_full_screen = 2131232336;
  
  public static final int ic_full_screen_play = 2131232337;
  
  public static final int ic_full_screen_seekbar_thumb = 2131232338;
  
  public static final int ic_func_adjust = 2131232339;
  
  public static final int ic_func_canvas = 2131232340;
  
  public static final int ic_func_copy = 2131232341;
  
  public static final int ic_func_crop = 2131232342;
  
  public static final int ic_func_cut = 2131232343;
  
  public static final int ic_func_filter = 2131232344;
  
  public static final int ic_func_music = 2131232345;
  
  public static final int ic_func_pip = 2131232346;
  
  public static final int ic_func_ratio = 2131232347;
  
  public static final int ic_func_replace = 2131232348;
  
  public static final int ic_func_sticker = 2131232349;
  
  public static final int ic_func_text = 2131232350;
  
  public static final int ic_func_videoeffect = 2131232351;
  
  public static final int ic_func_videomask = 2131232352;
  
  public static final int ic_function_back_double = 2131232353;
  
  public static final int ic_function_back_single = 2131232354;
  
  public static final int ic_icon_sound_effect = 2131232355;
  
  public static final int ic_image_sticker = 2131232356;
  
  public static final int ic_image_sticker_new = 2131232357;
  
  public static final int ic_item_filter_no = 2131232358;
  
  public static final int ic_keyboard_black_24dp = 2131232359;
  
  public static final int ic_keyframe_add = 2131232360;
  
  public static final int ic_keyframe_delete = 2131232361;
  
  public static final int ic_keyframe_no_select = 2131232362;
  
  public static final int ic_keyframe_select = 2131232363;
  
  public static final int ic_label_arrow = 2131232364;
  
  public static final int ic_launcher_background = 2131232365;
  
  public static final int ic_lc_logo = 2131232367;
  
  public static final int ic_mtrl_checked_circle = 2131232368;
  
  public static final int ic_mtrl_chip_checked_black = 2131232369;
  
  public static final int ic_mtrl_chip_checked_circle = 2131232370;
  
  public static final int ic_mtrl_chip_close_circle = 2131232371;
  
  public static final int ic_music_download = 2131232372;
  
  public static final int ic_mute_n = 2131232373;
  
  public static final int ic_mute_n_ck = 2131232374;
  
  public static final int ic_no_datas = 2131232375;
  
  public static final int ic_no_enterprise = 2131232376;
  
  public static final int ic_no_select = 2131232377;
  
  public static final int ic_normal_speed = 2131232378;
  
  public static final int ic_ok = 2131232379;
  
  public static final int ic_page_close = 2131232380;
  
  public static final int ic_password_clear = 2131232381;
  
  public static final int ic_password_invisible = 2131232382;
  
  public static final int ic_password_visible = 2131232383;
  
  public static final int ic_pause = 2131232384;
  
  public static final int ic_pause_24dp = 2131232385;
  
  public static final int ic_play_24dp = 2131232386;
  
  public static final int ic_player_start = 2131232387;
  
  public static final int ic_preview_back = 2131232388;
  
  public static final int ic_recognize_dialog_title = 2131232389;
  
  public static final int ic_recording_n = 2131232390;
  
  public static final int ic_red_point = 2131232391;
  
  public static final int ic_red_point_pic = 2131232392;
  
  public static final int ic_replace_slot = 2131232393;
  
  public static final int ic_res_none = 2131232394;
  
  public static final int ic_reset = 2131232395;
  
  public static final int ic_reset_gray = 2131232396;
  
  public static final int ic_reset_white = 2131232397;
  
  public static final int ic_retry = 2131232398;
  
  public static final int ic_run_out_n = 2131232399;
  
  public static final int ic_seekbar_thumb = 2131232400;
  
  public static final int ic_selected = 2131232401;
  
  public static final int ic_speed_n = 2131232402;
  
  public static final int ic_splash_copyright = 2131232403;
  
  public static final int ic_splash_hint = 2131232404;
  
  public static final int ic_src_select = 2131232405;
  
  public static final int ic_src_select_mask = 2131232406;
  
  public static final int ic_sticker_mirror = 2131232407;
  
  public static final int ic_sticker_reset = 2131232408;
  
  public static final int ic_sticker_select = 2131232409;
  
  public static final int ic_switch_off = 2131232410;
  
  public static final int ic_switch_on = 2131232411;
  
  public static final int ic_text_align_bottom = 2131232412;
  
  public static final int ic_text_align_bottom_selected = 2131232413;
  
  public static final int ic_text_align_bottom_selector = 2131232414;
  
  public static final int ic_text_align_center = 2131232415;
  
  public static final int ic_text_align_center_selected = 2131232416;
  
  public static final int ic_text_align_center_selector = 2131232417;
  
  public static final int ic_text_align_left = 2131232418;
  
  public static final int ic_text_align_left_selected = 2131232419;
  
  public static final int ic_text_align_left_selector = 2131232420;
  
  public static final int ic_text_align_right = 2131232421;
  
  public static final int ic_text_align_right_selected = 2131232422;
  
  public static final int ic_text_align_right_selector = 2131232423;
  
  public static final int ic_text_align_top = 2131232424;
  
  public static final int ic_text_align_top_selected = 2131232425;
  
  public static final int ic_text_align_top_selector = 2131232426;
  
  public static final int ic_text_align_v_center = 2131232427;
  
  public static final int ic_text_align_v_center_selected = 2131232428;
  
  public static final int ic_text_align_v_center_selector = 2131232429;
  
  public static final int ic_text_editor = 2131232430;
  
  public static final int ic_text_recognize = 2131232431;
  
  public static final int ic_text_sticker = 2131232432;
  
  public static final int ic_text_style_bold = 2131232433;
  
  public static final int ic_text_style_italic = 2131232434;
  
  public static final int ic_text_style_underline = 2131232435;
  
  public static final int ic_text_template = 2131232436;
  
  public static final int ic_to_be_downloaded_n = 2131232437;
  
  public static final int ic_tone_change_speed = 2131232438;
  
  public static final int ic_tone_not_change_speed = 2131232439;
  
  public static final int ic_track_audio_filter = 2131232440;
  
  public static final int ic_videoeffect_apply = 2131232441;
  
  public static final int ic_videoeffect_delete = 2131232442;
  
  public static final int ic_videoeffect_replace = 2131232443;
  
  public static final int ic_volume_delete = 2131232444;
  
  public static final int ic_volume_mute = 2131232445;
  
  public static final int ic_volume_ori = 2131232446;
  
  public static final int ic_volume_set = 2131232447;
  
  public static final int icon_common_attantion = 2131232450;
  
  public static final int icon_effect_default = 2131232451;
  
  public static final int icon_login_account = 2131232452;
  
  public static final int icon_music_default = 2131232453;
  
  public static final int imou_switch_pot = 2131232466;
  
  public static final int imouprotectbasic_popupic = 2131232469;
  
  public static final int imouprotectplus_popupic = 2131232473;
  
  public static final int indicator_arrow = 2131232474;
  
  public static final int indicator_bg_bottom = 2131232475;
  
  public static final int indicator_bg_top = 2131232476;
  
  public static final int indicatot_vp = 2131232477;
  
  public static final int iot_bind_pic_failed = 2131232500;
  
  public static final int iot_bind_pic_successfully = 2131232501;
  
  public static final int iot_btn_switch_off = 2131232503;
  
  public static final int iot_btn_switch_on = 2131232504;
  
  public static final int iot_icon_default = 2131232508;
  
  public static final int item_bg_mask_selected = 2131232572;
  
  public static final int item_bg_selected = 2131232573;
  
  public static final int item_bg_selected_round = 2131232574;
  
  public static final int item_selector = 2131232578;
  
  public static final int item_selector_white_bg = 2131232579;
  
  public static final int jiaopian = 2131232580;
  
  public static final int jiazhou = 2131232581;
  
  public static final int jingmi = 2131232582;
  
  public static final int jiuri = 2131232583;
  
  public static final int jugeng = 2131232584;
  
  public static final int julandiao = 2131232585;
  
  public static final int label_selector = 2131232595;
  
  public static final int landiaojiaopian = 2131232598;
  
  public static final int lc_loading_orange = 2131232600;
  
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
  
  public static final int lengyang = 2131232643;
  
  public static final int lianaichaotian = 2131232644;
  
  public static final int lineguide0001 = 2131232645;
  
  public static final int lineguide0013 = 2131232646;
  
  public static final int lineguide0015 = 2131232647;
  
  public static final int lineguide0017 = 2131232648;
  
  public static final int lineguide0019 = 2131232649;
  
  public static final int lineguide0023 = 2131232650;
  
  public static final int lineguide0025 = 2131232651;
  
  public static final int lineguide0035 = 2131232652;
  
  public static final int lineguide0037 = 2131232653;
  
  public static final int lineguide0039 = 2131232654;
  
  public static final int lineguide0043 = 2131232655;
  
  public static final int lineguide0065 = 2131232656;
  
  public static final int lineguide0067 = 2131232657;
  
  public static final int lineguide0069 = 2131232658;
  
  public static final int lineguide0087 = 2131232659;
  
  public static final int lineguide0089 = 2131232660;
  
  public static final int lineguide0091 = 2131232661;
  
  public static final int lineguide0093 = 2131232662;
  
  public static final int lineguide0097 = 2131232663;
  
  public static final int lineguide0099 = 2131232664;
  
  public static final int live_video_btn_createshortcut_full = 2131232666;
  
  public static final int live_video_btn_createshortcut_n = 2131232667;
  
  public static final int live_video_btn_sharedevice_full = 2131232668;
  
  public static final int live_video_btn_sharedevice_n = 2131232669;
  
  public static final int live_video_icon_h_cloudterrace_off = 2131232670;
  
  public static final int live_video_icon_h_cloudterrace_off_disable = 2131232671;
  
  public static final int live_video_icon_h_cloudterrace_on = 2131232672;
  
  public static final int live_video_icon_h_cloudterrace_on_disable = 2131232673;
  
  public static final int live_video_icon_h_historyvideo = 2131232674;
  
  public static final int live_video_icon_h_historyvideo_disable = 2131232675;
  
  public static final int live_video_icon_h_screenshot = 2131232676;
  
  public static final int live_video_icon_h_screenshot_disable = 2131232677;
  
  public static final int live_video_icon_h_sd = 2131232678;
  
  public static final int live_video_icon_h_sound_off = 2131232679;
  
  public static final int live_video_icon_h_sound_off_disable = 2131232680;
  
  public static final int live_video_icon_h_sound_on = 2131232681;
  
  public static final int live_video_icon_h_sound_on_disable = 2131232682;
  
  public static final int live_video_icon_h_sound_pause = 2131232683;
  
  public static final int live_video_icon_h_sound_pause_disable = 2131232684;
  
  public static final int live_video_icon_h_sound_play = 2131232685;
  
  public static final int live_video_icon_h_sound_play_disable = 2131232686;
  
  public static final int live_video_icon_h_talk_off = 2131232687;
  
  public static final int live_video_icon_h_talk_off_disable = 2131232688;
  
  public static final int live_video_icon_h_talk_on = 2131232689;
  
  public static final int live_video_icon_h_talk_on_disable = 2131232690;
  
  public static final int live_video_icon_h_video = 2131232691;
  
  public static final int live_video_icon_h_video_disable = 2131232692;
  
  public static final int live_video_icon_h_video_on = 2131232693;
  
  public static final int live_video_icon_h_video_on_disable = 2131232694;
  
  public static final int live_video_icon_pip_h = 2131232695;
  
  public static final int live_video_icon_pip_n = 2131232696;
  
  public static final int live_video_mark_shadow = 2131232697;
  
  public static final int live_video_mark_shadow_rtl = 2131232698;
  
  public static final int live_video_shadow_create_shortcut_full = 2131232699;
  
  public static final int livepreview_bottom_check = 2131232701;
  
  public static final int livepreview_icon_abnormalsound = 2131232702;
  
  public static final int livepreview_icon_alltype = 2131232703;
  
  public static final int livepreview_icon_face = 2131232704;
  
  public static final int livepreview_icon_filter = 2131232705;
  
  public static final int livepreview_icon_person = 2131232707;
  
  public static final int livepreview_icon_pop_del = 2131232709;
  
  public static final int livepreview_icon_vehicle = 2131232710;
  
  public static final int livepreview_icon_vehicle_petdetection = 2131232711;
  
  public static final int livepreview_voiceintercon_del = 2131232715;
  
  public static final int livepreview_voiceintercon_electronic = 2131232716;
  
  public static final int livepreview_voiceintercon_original = 2131232717;
  
  public static final int livepreview_voiceintercon_uncle = 2131232718;
  
  public static final int livevideo_icon_vc_talk_electronic = 2131232725;
  
  public static final int livevideo_icon_vc_talk_electronic_select = 2131232726;
  
  public static final int livevideo_icon_vc_talk_original = 2131232727;
  
  public static final int livevideo_icon_vc_talk_original_select = 2131232728;
  
  public static final int livevideo_icon_vc_talk_uncle = 2131232729;
  
  public static final int livevideo_icon_vc_talk_uncle_select = 2131232730;
  
  public static final int loading_w = 2131232731;
  
  public static final int login_btn_input_close = 2131232741;
  
  public static final int login_btn_input_del = 2131232742;
  
  public static final int login_btn_input_open = 2131232743;
  
  public static final int logo_splash = 2131232751;
  
  public static final int luolita = 2131232752;
  
  public static final int lutu = 2131232753;
  
  public static final int makalong = 2131232762;
  
  public static final int mask_feather = 2131232766;
  
  public static final int mask_ic_reound_rect = 2131232767;
  
  public static final int mask_stretch_right = 2131232768;
  
  public static final int mask_stretch_top = 2131232769;
  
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
  
  public static final int me_bg = 2131232781;
  
  public static final int me_tool_pic_devicelogs_failed = 2131232838;
  
  public static final int meishijiaopian = 2131232847;
  
  public static final int message_icon_ai_notrecommended = 2131232881;
  
  public static final int message_icon_ai_recommended = 2131232882;
  
  public static final int message_icon_moveperson = 2131232893;
  
  public static final int mi_logo_close = 2131233027;
  
  public static final int mi_logo_half = 2131233028;
  
  public static final int mi_logo_open = 2131233029;
  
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
  
  public static final int middlepage_iconb_memorycard = 2131233062;
  
  public static final int middlepage_iconb_memorycard_unsual = 2131233063;
  
  public static final int middlepage_iconb_wifi_1 = 2131233067;
  
  public static final int middlepage_iconb_wifi_2 = 2131233068;
  
  public static final int middlepage_iconb_wifi_3 = 2131233069;
  
  public static final int middlepage_iconb_wifi_4 = 2131233070;
  
  public static final int middlepage_iconb_wifi_5 = 2131233071;
  
  public static final int mitao = 2131233076;
  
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
  
  public static final int mobile_common_progress_loading_img = 2131233140;
  
  public static final int mobile_common_progress_style = 2131233141;
  
  public static final int mobile_common_progressbar_bg = 2131233142;
  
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
  
  public static final int motionds_btn_addline = 2131233204;
  
  public static final int motionds_btn_addline_d = 2131233205;
  
  public static final int motionds_btn_addline_h = 2131233206;
  
  public static final int motionds_btn_addzone = 2131233207;
  
  public static final int motionds_btn_clear = 2131233210;
  
  public static final int motionds_btn_clear_d = 2131233211;
  
  public static final int motionds_btn_clear_h = 2131233212;
  
  public static final int motionds_btn_clear_n = 2131233213;
  
  public static final int motionds_btn_easer = 2131233214;
  
  public static final int motionds_btn_easer_h = 2131233215;
  
  public static final int motionds_btn_inbert = 2131233216;
  
  public static final int motionds_btn_removeline = 2131233217;
  
  public static final int motionds_btn_removeline_d = 2131233218;
  
  public static final int motionds_btn_removeline_h = 2131233219;
  
  public static final int motionds_btn_removezone = 2131233220;
  
  public static final int motionds_btn_reset = 2131233223;
  
  public static final int motionds_btn_setting = 2131233226;
  
  public static final int motionds_btn_setting_d = 2131233227;
  
  public static final int motionds_btn_setting_h = 2131233228;
  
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
  
  public static final int musi = 2131233239;
  
  public static final int music_ic_collection = 2131233240;
  
  public static final int music_ic_download_n = 2131233241;
  
  public static final int music_ic_player = 2131233242;
  
  public static final int my_selector = 2131233244;
  
  public static final int my_shape = 2131233245;
  
  public static final int my_shape_click = 2131233246;
  
  public static final int naicha = 2131233247;
  
  public static final int naiyou = 2131233248;
  
  public static final int navbar_icon_close = 2131233252;
  
  public static final int navbar_icon_share = 2131233253;
  
  public static final int navigation_empty_icon = 2131233254;
  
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
  
  public static final int nuanhuang = 2131233271;
  
  public static final int nuanyang = 2131233272;
  
  public static final int null_filter = 2131233273;
  
  public static final int null_filter_round = 2131233274;
  
  public static final int ok = 2131233284;
  
  public static final int paomo = 2131233296;
  
  public static final int play_doorbell_quik_response = 2131233318;
  
  public static final int play_doorbell_talk_call_ok_h = 2131233319;
  
  public static final int play_head = 2131233320;
  
  public static final int play_module_alarm_pic_shape_gray = 2131233322;
  
  public static final int play_module_alarm_record_selected = 2131233326;
  
  public static final int play_module_alarm_time_bg = 2131233327;
  
  public static final int play_module_allvideo_more_white = 2131233328;
  
  public static final int play_module_back_mini_cutting = 2131233329;
  
  public static final int play_module_back_mini_download = 2131233330;
  
  public static final int play_module_background_mask_title = 2131233331;
  
  public static final int play_module_background_mask_tool = 2131233332;
  
  public static final int play_module_bg_bottom_divider = 2131233333;
  
  public static final int play_module_bg_quick_response_cancel_button = 2131233334;
  
  public static final int play_module_btn_answer_n = 2131233336;
  
  public static final int play_module_btn_circle_shape = 2131233337;
  
  public static final int play_module_btn_feedback_right_shape = 2131233339;
  
  public static final int play_module_btn_feedback_wrong_shape = 2131233340;
  
  public static final int play_module_btn_hangup_n = 2131233341;
  
  public static final int play_module_btn_radius15_white_bg = 2131233342;
  
  public static final int play_module_btn_radius20_stroke1_bg = 2131233343;
  
  public static final int play_module_btn_refuse_n = 2131233344;
  
  public static final int play_module_btn_speak_close = 2131233345;
  
  public static final int play_module_btn_speak_close_click = 2131233346;
  
  public static final int play_module_btn_speak_close_disable = 2131233347;
  
  public static final int play_module_btn_speak_open = 2131233348;
  
  public static final int play_module_btn_speak_open_click = 2131233349;
  
  public static final int play_module_btn_speak_open_disable = 2131233350;
  
  public static final int play_module_btn_tp7_unblank = 2131233351;
  
  public static final int play_module_btn_unlock_n = 2131233352;
  
  public static final int play_module_calendar_bg_top = 2131233353;
  
  public static final int play_module_calendar_day_left_selector = 2131233354;
  
  public static final int play_module_calendar_day_right_selector = 2131233355;
  
  public static final int play_module_calendar_mouth_left = 2131233356;
  
  public static final int play_module_calendar_mouth_left_d = 2131233357;
  
  public static final int play_module_calendar_mouth_left_selector = 2131233358;
  
  public static final int play_module_calendar_mouth_right = 2131233359;
  
  public static final int play_module_calendar_mouth_right_disabled = 2131233360;
  
  public static final int play_module_calendar_mouth_right_selector = 2131233361;
  
  public static final int play_module_check_btn_bg = 2131233362;
  
  public static final int play_module_check_definition_bg = 2131233363;
  
  public static final int play_module_cloud_btn_addcollectionpoint = 2131233365;
  
  public static final int play_module_cloud_btn_cancel = 2131233366;
  
  public static final int play_module_cloud_btn_close = 2131233367;
  
  public static final int play_module_cloud_btn_collection = 2131233368;
  
  public static final int play_module_cloud_btn_edit = 2131233369;
  
  public static final int play_module_cloud_btn_refresh = 2131233370;
  
  public static final int play_module_cloud_btn_refresh_disabled = 2131233371;
  
  public static final int play_module_cloud_btn_refresh_selector = 2131233372;
  
  public static final int play_module_cloud_picture_adjust_btn = 2131233373;
  
  public static final int play_module_cloud_picture_enlarge = 2131233374;
  
  public static final int play_module_cloud_picture_enlarge_click = 2131233375;
  
  public static final int play_module_cloud_picture_reduce = 2131233376;
  
  public static final int play_module_cloud_picture_reduce_click = 2131233377;
  
  public static final int play_module_cloud_play_speed_selector = 2131233378;
  
  public static final int play_module_cloud_status_bg1 = 2131233379;
  
  public static final int play_module_cloud_tab_cloudstage_normal = 2131233380;
  
  public static final int play_module_cloud_tab_cloudstage_selected = 2131233381;
  
  public static final int play_module_cloud_tab_cloudstage_selector = 2131233382;
  
  public static final int play_module_cloud_tab_collectionpoint_normal = 2131233383;
  
  public static final int play_module_cloud_tab_collectionpoint_selected = 2131233384;
  
  public static final int play_module_cloud_tab_collectionpoint_selector = 2131233385;
  
  public static final int play_module_cloud_tab_panorama_normal = 2131233386;
  
  public static final int play_module_cloud_tab_panorama_selected = 2131233387;
  
  public static final int play_module_cloud_tab_panorama_selector = 2131233388;
  
  public static final int play_module_cloudstage_direction_button = 2131233389;
  
  public static final int play_module_cloudstage_direction_default = 2131233390;
  
  public static final int play_module_cloudstage_direction_default_four = 2131233391;
  
  public static final int play_module_cloudstage_direction_up = 2131233392;
  
  public static final int play_module_cloudvideo_lookback_bg = 2131233397;
  
  public static final int play_module_cloudvideo_lookback_icon = 2131233398;
  
  public static final int play_module_cloudvideo_novideo_bg = 2131233399;
  
  public static final int play_module_cloudvideo_title_normal = 2131233400;
  
  public static final int play_module_cloudvideo_title_selected = 2131233401;
  
  public static final int play_module_common_bg_orange_shape = 2131233402;
  
  public static final int play_module_common_bg_white_shape_gray = 2131233403;
  
  public static final int play_module_common_border_bg = 2131233404;
  
  public static final int play_module_common_btn_whitebg_grayshape = 2131233405;
  
  public static final int play_module_common_cover_locked_small = 2131233406;
  
  public static final int play_module_common_cover_locked_square = 2131233407;
  
  public static final int play_module_common_defaultcover_big = 2131233408;
  
  public static final int play_module_common_defaultcover_full = 2131233409;
  
  public static final int play_module_common_defaultcover_small = 2131233410;
  
  public static final int play_module_common_defaultpage_novideofile = 2131233411;
  
  public static final int play_module_common_mask = 2131233412;
  
  public static final int play_module_common_pic_noauth = 2131233413;
  
  public static final int play_module_common_share_close = 2131233414;
  
  public static final int play_module_common_share_device = 2131233415;
  
  public static final int play_module_common_text_name_enable_selector = 2131233416;
  
  public static final int play_module_common_title_aihuman = 2131233417;
  
  public static final int play_module_common_title_back = 2131233418;
  
  public static final int play_module_common_title_delete_selector = 2131233419;
  
  public static final int play_module_common_title_edit_selector = 2131233420;
  
  public static final int play_module_common_title_setting_selector = 2131233421;
  
  public static final int play_module_common_title_share_selector = 2131233422;
  
  public static final int play_module_common_video_defaultpic_video = 2131233423;
  
  public static final int play_module_confirm_button_shape = 2131233424;
  
  public static final int play_module_continu_record_bg = 2131233425;
  
  public static final int play_module_count_number_view_bg_gif = 2131233427;
  
  public static final int play_module_countdown_1 = 2131233428;
  
  public static final int play_module_countdown_2 = 2131233429;
  
  public static final int play_module_countdown_3 = 2131233430;
  
  public static final int play_module_cut_download_selector = 2131233431;
  
  public static final int play_module_cut_local_selector = 2131233432;
  
  public static final int play_module_daochu_local_selector = 2131233433;
  
  public static final int play_module_devicemanage_icon_notfcard = 2131233434;
  
  public static final int play_module_dialog_quick_response_bg = 2131233435;
  
  public static final int play_module_doorbell_talk_bg = 2131233436;
  
  public static final int play_module_doorbell_talk_fullscreen = 2131233437;
  
  public static final int play_module_download_list_open = 2131233438;
  
  public static final int play_module_fav_cover_black = 2131233439;
  
  public static final int play_module_fav_cover_common = 2131233440;
  
  public static final int play_module_fav_icon_edit = 2131233441;
  
  public static final int play_module_fav_no_collection_points_bg = 2131233442;
  
  public static final int play_module_four_split_selector = 2131233443;
  
  public static final int play_module_frame_transparent_grey_bg_1px = 2131233444;
  
  public static final int play_module_frame_transparent_orange_bg_2dp = 2131233445;
  
  public static final int play_module_full_preview_alarm_list_selector = 2131233447;
  
  public static final int play_module_full_preview_capture_selector = 2131233448;
  
  public static final int play_module_full_preview_download_selector = 2131233449;
  
  public static final int play_module_full_preview_more_selector = 2131233450;
  
  public static final int play_module_full_preview_play_selector = 2131233451;
  
  public static final int play_module_full_preview_record_video_selector = 2131233452;
  
  public static final int play_module_full_preview_share_selector = 2131233453;
  
  public static final int play_module_full_preview_sound_selector = 2131233454;
  
  public static final int play_module_full_preview_speak_selector = 2131233455;
  
  public static final int play_module_full_preview_talk_selector = 2131233456;
  
  public static final int play_module_full_preview_zoom_focus_add_selector = 2131233457;
  
  public static final int play_module_full_preview_zoom_focus_reduce_selector = 2131233458;
  
  public static final int play_module_full_screen_play_speed_selector = 2131233459;
  
  public static final int play_module_full_screen_selector = 2131233460;
  
  public static final int play_module_full_video_play_selector = 2131233461;
  
  public static final int play_module_gradient_black_to_transparent = 2131233464;
  
  public static final int play_module_gradient_divider_shape = 2131233465;
  
  public static final int play_module_guide_close = 2131233467;
  
  public static final int play_module_historyvideo_title_normal = 2131233468;
  
  public static final int play_module_historyvideo_title_selected = 2131233469;
  
  public static final int play_module_home_bottom_btn = 2131233470;
  
  public static final int play_module_home_gateway_slideleft = 2131233471;
  
  public static final int play_module_home_gateway_slideright = 2131233472;
  
  public static final int play_module_icon_devicepassword_big = 2131233473;
  
  public static final int play_module_icon_lock_big = 2131233474;
  
  public static final int play_module_icon_lock_small = 2131233475;
  
  public static final int play_module_icon_more_gray = 2131233476;
  
  public static final int play_module_icon_more_orange = 2131233477;
  
  public static final int play_module_imageview_bound = 2131233478;
  
  public static final int play_module_ip_livepreview_icon_video_selector = 2131233479;
  
  public static final int play_module_landscape_fourscreen2one_selector = 2131233480;
  
  public static final int play_module_landscape_get_all_video_selector = 2131233481;
  
  public static final int play_module_landscape_live_play_selector = 2131233482;
  
  public static final int play_module_landscape_lock_selector = 2131233483;
  
  public static final int play_module_landscape_more_selector = 2131233484;
  
  public static final int play_module_landscape_pip_selector = 2131233485;
  
  public static final int play_module_landscape_play_speed_selector = 2131233486;
  
  public static final int play_module_landscape_ptz_selector = 2131233487;
  
  public static final int play_module_landscape_record_tab_selector = 2131233488;
  
  public static final int play_module_landscape_record_video_selector = 2131233489;
  
  public static final int play_module_landscape_siren_func_selector = 2131233490;
  
  public static final int play_module_landscape_sound_selector = 2131233491;
  
  public static final int play_module_landscape_take_picture_selector = 2131233492;
  
  public static final int play_module_landscape_talk_selector = 2131233493;
  
  public static final int play_module_landscape_white_light_count_down_selector = 2131233494;
  
  public static final int play_module_landscape_white_light_func_selector = 2131233495;
  
  public static final int play_module_lc_loading_orange = 2131233496;
  
  public static final int play_module_lorreno_app_android_yuntai_bt_p = 2131233497;
  
  public static final int play_module_lorreno_app_android_yuntai_yindao_quanjingtu = 2131233498;
  
  public static final int play_module_live_sound_selector = 2131233505;
  
  public static final int play_module_live_video_hd = 2131233506;
  
  public static final int play_module_live_video_sound_off = 2131233507;
  
  public static final int play_module_live_video_sound_off_disable = 2131233508;
  
  public static final int play_module_live_video_sound_on = 2131233509;
  
  public static final int play_module_live_video_sound_on_disable = 2131233510;
  
  public static final int play_module_livepreview_icon_alarm_click = 2131233513;
  
  public static final int play_module_livepreview_icon_allvideo_full = 2131233514;
  
  public static final int play_module_livepreview_icon_allvideo_full_disable = 2131233515;
  
  public static final int play_module_livepreview_icon_cloudstage_bom = 2131233516;
  
  public static final int play_module_livepreview_icon_delete = 2131233517;
  
  public static final int play_module_livepreview_icon_delete_dick = 2131233518;
  
  public static final int play_module_livepreview_icon_delete_disable = 2131233519;
  
  public static final int play_module_livepreview_icon_downloaded = 2131233520;
  
  public static final int play_module_livepreview_icon_edit = 2131233521;
  
  public static final int play_module_livepreview_icon_edit_dick = 2131233522;
  
  public static final int play_module_livepreview_icon_edit_disable = 2131233523;
  
  public static final int play_module_livepreview_icon_more_full = 2131233524;
  
  public static final int play_module_livepreview_icon_more_full_disable = 2131233525;
  
  public static final int play_module_livepreview_icon_pause_full = 2131233526;
  
  public static final int play_module_livepreview_icon_pause_full_disable = 2131233527;
  
  public static final int play_module_livepreview_icon_play_full = 2131233528;
  
  public static final int play_module_livepreview_icon_play_full_disable = 2131233529;
  
  public static final int play_module_livepreview_icon_plz = 2131233530;
  
  public static final int play_module_livepreview_icon_plz_dick = 2131233531;
  
  public static final int play_module_livepreview_icon_plz_disable = 2131233532;
  
  public static final int play_module_livepreview_icon_recovery_full = 2131233533;
  
  public static final int play_module_livepreview_icon_recovery_full_disable = 2131233534;
  
  public static final int play_module_livepreview_icon_screenshot = 2131233535;
  
  public static final int play_module_livepreview_icon_screenshot_dick = 2131233536;
  
  public static final int play_module_livepreview_icon_screenshot_disable = 2131233537;
  
  public static final int play_module_livepreview_icon_screenshot_full = 2131233538;
  
  public static final int play_module_livepreview_icon_screenshot_full_disable = 2131233539;
  
  public static final int play_module_livepreview_icon_screenshot_selector = 2131233540;
  
  public static final int play_module_livepreview_icon_sound_off_full = 2131233542;
  
  public static final int play_module_livepreview_icon_sound_off_full_disable = 2131233543;
  
  public static final int play_module_livepreview_icon_sound_on_full = 2131233544;
  
  public static final int play_module_livepreview_icon_sound_on_full_disable = 2131233545;
  
  public static final int play_module_livepreview_icon_speak = 2131233546;
  
  public static final int play_module_livepreview_icon_speak_dick = 2131233547;
  
  public static final int play_module_livepreview_icon_speak_disable = 2131233548;
  
  public static final int play_module_livepreview_icon_speak_full = 2131233549;
  
  public static final int play_module_livepreview_icon_speak_full_disable = 2131233550;
  
  public static final int play_module_livepreview_icon_speak_ing = 2131233551;
  
  public static final int play_module_livepreview_icon_speak_ing_full = 2131233552;
  
  public static final int play_module_livepreview_icon_speak_selector = 2131233553;
  
  public static final int play_module_livepreview_icon_video = 2131233554;
  
  public static final int play_module_livepreview_icon_video_dick = 2131233555;
  
  public static final int play_module_livepreview_icon_video_disable = 2131233556;
  
  public static final int play_module_livepreview_icon_video_full_disable = 2131233557;
  
  public static final int play_module_livepreview_icon_video_ing = 2131233558;
  
  public static final int play_module_livepreview_icon_video_ing_full = 2131233559;
  
  public static final int play_module_livepreview_icon_video_selector = 2131233560;
  
  public static final int play_module_livepreview_icon_vioce = 2131233561;
  
  public static final int play_module_livepreview_icon_vioce_disable = 2131233562;
  
  public static final int play_module_livepreview_icon_whitelight = 2131233568;
  
  public static final int play_module_livepreview_icon_whitelight_dick = 2131233569;
  
  public static final int play_module_livepreview_icon_whitelight_disable = 2131233570;
  
  public static final int play_module_livepreview_mini_screenshot = 2131233571;
  
  public static final int play_module_livepreview_mini_screenshot_click = 2131233572;
  
  public static final int play_module_livepreview_mini_screenshot_disable = 2131233573;
  
  public static final int play_module_livepreview_mini_screenshot_selector = 2131233574;
  
  public static final int play_module_livepreview_mini_speak = 2131233575;
  
  public static final int play_module_livepreview_mini_speak_dick = 2131233576;
  
  public static final int play_module_livepreview_mini_speak_disable = 2131233577;
  
  public static final int play_module_livepreview_mini_speak_ing = 2131233578;
  
  public static final int play_module_livepreview_mini_speak_selector = 2131233579;
  
  public static final int play_module_livepreview_mini_video = 2131233580;
  
  public static final int play_module_livepreview_mini_video_dick = 2131233581;
  
  public static final int play_module_livepreview_mini_video_disable = 2131233582;
  
  public static final int play_module_livepreview_mini_video_ing = 2131233583;
  
  public static final int play_module_livepreview_mini_video_selector = 2131233584;
  
  public static final int play_module_localfile_play_selector = 2131233587;
  
  public static final int play_module_media_localfile_seekbar = 2131233588;
  
  public static final int play_module_media_play_panorama_generate_bar_bg = 2131233590;
  
  public static final int play_module_media_play_seekbar = 2131233591;
  
  public static final int play_module_menu_record_hor_normal = 2131233592;
  
  public static final int play_module_message_list_item_bg = 2131233593;
  
  public static final int play_module_message_list_item_divider = 2131233594;
  
  public static final int play_module_nav_icon_deleteall_white = 2131233596;
  
  public static final int play_module_nav_icon_save_selector = 2131233597;
  
  public static final int play_module_nav_icon_share_nor_white = 2131233598;
  
  public static final int play_module_no_more_alarm_pic_bg = 2131233601;
  
  public static final int play_module_pano_view_bottom_divider_selected = 2131233602;
  
  public static final int play_module_pano_view_bottom_divider_unselected = 2131233603;
  
  public static final int play_module_panorama_cover_default = 2131233605;
  
  public static final int play_module_playback_vertical_icon_delete_selector = 2131233606;
  
  public static final int play_module_playback_vertical_icon_rename_selector = 2131233607;
  
  public static final int play_module_progress_bar_bg = 2131233622;
  
  public static final int play_module_progress_style = 2131233623;
  
  public static final int play_module_ptz_func_selector = 2131233624;
  
  public static final int play_module_record_downloaded_tag = 2131233625;
  
  public static final int play_module_record_edit_bar_delete = 2131233626;
  
  public static final int play_module_record_edit_bar_download = 2131233627;
  
  public static final int play_module_record_edit_bar_share = 2131233628;
  
  public static final int play_module_record_list_cloud_selector = 2131233629;
  
  public static final int play_module_record_list_device_selector = 2131233630;
  
  public static final int play_module_record_list_main_selector = 2131233631;
  
  public static final int play_module_record_list_sub_selector = 2131233632;
  
  public static final int play_module_record_tab_cloud_selector = 2131233633;
  
  public static final int play_module_record_tab_device_selector = 2131233634;
  
  public static final int play_module_screenshot_pop = 2131233635;
  
  public static final int play_module_select_video_playback_alarm_pic = 2131233636;
  
  public static final int play_module_siren_func_selector = 2131233637;
  
  public static final int play_module_sound_selector = 2131233638;
  
  public static final int play_module_text_card_bg = 2131233639;
  
  public static final int play_module_timeline_calendar_mouth_bg = 2131233640;
  
  public static final int play_module_timeline_calendar_mouth_left = 2131233641;
  
  public static final int play_module_timeline_calendar_mouth_left_d = 2131233642;
  
  public static final int play_module_timeline_calendar_mouth_right = 2131233643;
  
  public static final int play_module_timeline_calendar_mouth_right_d = 2131233644;
  
  public static final int play_module_timeline_icon_allvideo = 2131233645;
  
  public static final int play_module_timeline_icon_back = 2131233646;
  
  public static final int play_module_timeline_icon_cloudvideo_normal = 2131233647;
  
  public static final int play_module_timeline_icon_cloudvideo_selected = 2131233648;
  
  public static final int play_module_timeline_icon_localvideo_normal = 2131233649;
  
  public static final int play_module_timeline_icon_localvideo_selected = 2131233650;
  
  public static final int play_module_toast_bg = 2131233651;
  
  public static final int play_module_toast_failed_icon = 2131233652;
  
  public static final int play_module_toast_talk_off = 2131233653;
  
  public static final int play_module_toast_talk_on = 2131233654;
  
  public static final int play_module_video_bg = 2131233656;
  
  public static final int play_module_video_bg_page = 2131233657;
  
  public static final int play_module_video_cloud_picture_enlarge = 2131233658;
  
  public static final int play_module_video_cloud_picture_enlarge_disabled = 2131233659;
  
  public static final int play_module_video_cloud_picture_reduce = 2131233660;
  
  public static final int play_module_video_cloud_picture_reduce_disabled = 2131233661;
  
  public static final int play_module_video_cloudstage_direction_button = 2131233662;
  
  public static final int play_module_video_cloudstage_direction_default = 2131233663;
  
  public static final int play_module_video_cloudstage_direction_default_four = 2131233664;
  
  public static final int play_module_video_cloudstage_direction_limit_down = 2131233665;
  
  public static final int play_module_video_cloudstage_direction_limit_left = 2131233666;
  
  public static final int play_module_video_cloudstage_direction_limit_right = 2131233667;
  
  public static final int play_module_video_cloudstage_direction_limit_up = 2131233668;
  
  public static final int play_module_video_cloudstage_direction_up = 2131233669;
  
  public static final int play_module_video_control_record_tab_selected = 2131233670;
  
  public static final int play_module_video_cover_icon_picturedownload = 2131233671;
  
  public static final int play_module_video_cover_icon_pictureshare = 2131233672;
  
  public static final int play_module_video_fullscreen = 2131233673;
  
  public static final int play_module_video_fullscreen_disable = 2131233674;
  
  public static final int play_module_video_icon_16x = 2131233675;
  
  public static final int play_module_video_icon_1x = 2131233676;
  
  public static final int play_module_video_icon_2x = 2131233677;
  
  public static final int play_module_video_icon_32x = 2131233678;
  
  public static final int play_module_video_icon_4x = 2131233679;
  
  public static final int play_module_video_icon_8x = 2131233680;
  
  public static final int play_module_video_icon_h_1x_reset = 2131233681;
  
  public static final int play_module_video_icon_h_alarm = 2131233682;
  
  public static final int play_module_video_icon_h_alarm_click = 2131233683;
  
  public static final int play_module_video_icon_h_alarm_disable = 2131233684;
  
  public static final int play_module_video_icon_h_backtolive = 2131233685;
  
  public static final int play_module_video_icon_h_cloudvideo = 2131233690;
  
  public static final int play_module_video_icon_h_fourscreens = 2131233691;
  
  public static final int play_module_video_icon_h_light = 2131233692;
  
  public static final int play_module_video_icon_h_light_click = 2131233693;
  
  public static final int play_module_video_icon_h_light_disable = 2131233694;
  
  public static final int play_module_video_icon_h_localvideo = 2131233695;
  
  public static final int play_module_video_icon_h_lock = 2131233696;
  
  public static final int play_module_video_icon_h_more_click = 2131233697;
  
  public static final int play_module_video_icon_h_onescreens = 2131233698;
  
  public static final int play_module_video_icon_h_pip = 2131233699;
  
  public static final int play_module_video_icon_h_takevideo = 2131233704;
  
  public static final int play_module_video_icon_humanvideo_nor = 2131233705;
  
  public static final int play_module_video_icon_humanvideo_selector = 2131233706;
  
  public static final int play_module_video_icon_list = 2131233707;
  
  public static final int play_module_video_icon_n_lock = 2131233708;
  
  public static final int play_module_video_icon_n_more = 2131233709;
  
  public static final int play_module_video_icon_n_pip = 2131233710;
  
  public static final int play_module_video_icon_pause_full = 2131233711;
  
  public static final int play_module_video_icon_pause_full_click = 2131233712;
  
  public static final int play_module_video_icon_pause_full_disable = 2131233713;
  
  public static final int play_module_video_icon_picturedownload = 2131233714;
  
  public static final int play_module_video_icon_picturedownload_white = 2131233715;
  
  public static final int play_module_video_icon_picturedownload_white_click = 2131233716;
  
  public static final int play_module_video_icon_picturedownload_white_disable = 2131233717;
  
  public static final int play_module_video_icon_picturedownloaded_white = 2131233718;
  
  public static final int play_module_video_icon_pictureshare = 2131233719;
  
  public static final int play_module_video_icon_play = 2131233720;
  
  public static final int play_module_video_icon_play_full = 2131233721;
  
  public static final int play_module_video_icon_play_full_click = 2131233722;
  
  public static final int play_module_video_icon_play_full_disable = 2131233723;
  
  public static final int play_module_video_icon_rename_white = 2131233724;
  
  public static final int play_module_video_icon_share_white = 2131233725;
  
  public static final int play_module_video_icon_share_white_click = 2131233726;
  
  public static final int play_module_video_icon_share_white_disable = 2131233727;
  
  public static final int play_module_video_icon_time = 2131233728;
  
  public static final int play_module_video_icon_trash_step1 = 2131233729;
  
  public static final int play_module_video_icon_trash_step2 = 2131233730;
  
  public static final int play_module_video_icon_trash_step_selector = 2131233731;
  
  public static final int play_module_video_icon_v_1screen = 2131233732;
  
  public static final int play_module_video_icon_v_1screen_disable = 2131233733;
  
  public static final int play_module_video_icon_v_4screens = 2131233734;
  
  public static final int play_module_video_icon_v_4screens_disable = 2131233735;
  
  public static final int play_module_video_icon_viewgif = 2131233736;
  
  public static final int play_module_video_icon_viewpicture = 2131233737;
  
  public static final int play_module_video_page_bg = 2131233738;
  
  public static final int play_module_video_sound_off = 2131233761;
  
  public static final int play_module_video_sound_off_disable = 2131233762;
  
  public static final int play_module_video_sound_on = 2131233763;
  
  public static final int play_module_video_sound_on_disable = 2131233764;
  
  public static final int play_module_video_timeline_ball = 2131233765;
  
  public static final int play_module_video_waiting_gif_1 = 2131233766;
  
  public static final int play_module_video_waiting_gif_2 = 2131233767;
  
  public static final int play_module_video_waiting_gif_3 = 2131233768;
  
  public static final int play_module_video_waiting_gif_4 = 2131233769;
  
  public static final int play_module_videoinquiry_calendar_close = 2131233770;
  
  public static final int play_module_videoinquiry_calendar_resultmark = 2131233771;
  
  public static final int play_module_videotape_icon_calendar = 2131233772;
  
  public static final int play_module_videotape_icon_calendar_click = 2131233773;
  
  public static final int play_module_videotape_icon_calendar_nor = 2131233774;
  
  public static final int play_module_videotape_icon_pause = 2131233775;
  
  public static final int play_module_videotape_icon_pause_disable = 2131233776;
  
  public static final int play_module_videotape_icon_play = 2131233777;
  
  public static final int play_module_videotape_icon_play_disable = 2131233778;
  
  public static final int play_module_videotape_icon_progresspoint = 2131233780;
  
  public static final int play_module_videotape_icon_refresh = 2131233781;
  
  public static final int play_module_videotape_icon_replay = 2131233782;
  
  public static final int play_module_videotape_icon_vertical_progresspoint = 2131233783;
  
  public static final int play_module_voice_replay_list_item_divider = 2131233787;
  
  public static final int play_module_voice_replay_list_pop_bg = 2131233788;
  
  public static final int play_module_waiting_video_loading_gif = 2131233789;
  
  public static final int play_module_white_light_count_down_selector = 2131233790;
  
  public static final int play_module_white_light_func_selector = 2131233791;
  
  public static final int play_module_yuntai_pinch = 2131233792;
  
  public static final int play_module_yuntai_spread = 2131233793;
  
  public static final int play_module_zoom_focus_add_selector = 2131233795;
  
  public static final int play_module_zoom_focus_reduce_selector = 2131233797;
  
  public static final int play_module_zoom_progress_bg = 2131233798;
  
  public static final int play_selector = 2131233799;
  
  public static final int popup_common_icon_checkbox = 2131233831;
  
  public static final int popup_common_icon_checkbox_seleted = 2131233832;
  
  public static final int progress_hint_bg = 2131233839;
  
  public static final int progress_style = 2131233840;
  
  public static final int projection_homeiicon = 2131233842;
  
  public static final int projection_homeiicon_chime = 2131233843;
  
  public static final int projection_homeiicon_gateway = 2131233844;
  
  public static final int projection_homeiicon_hub = 2131233845;
  
  public static final int projection_homeiicon_nvr = 2131233846;
  
  public static final int projection_homeiicon_peij = 2131233847;
  
  public static final int protect_icon_car_s = 2131233849;
  
  public static final int protect_icon_package_s = 2131233851;
  
  public static final int protect_icon_people_s = 2131233853;
  
  public static final int protect_icon_pet_s = 2131233855;
  
  public static final int pull_refresh_animlist = 2131233858;
  
  public static final int pull_to_refresh_arrow = 2131233859;
  
  public static final int qianxia = 2131233861;
  
  public static final int qingtou = 2131233862;
  
  public static final int rectangle = 2131233869;
  
  public static final int rectangle_dialog = 2131233870;
  
  public static final int riza = 2131233882;
  
  public static final int round_drawable = 2131233969;
  
  public static final int search = 2131233999;
  
  public static final int select_next_step = 2131234005;
  
  public static final int selector_add_line_btn_bg = 2131234006;
  
  public static final int selector_clear_line_btn_bg = 2131234007;
  
  public static final int selector_comm_list_item_bg = 2131234009;
  
  public static final int selector_common_checkbox = 2131234010;
  
  public static final int selector_common_nav_back = 2131234011;
  
  public static final int selector_common_title_save = 2131234012;
  
  public static final int selector_common_title_setting = 2131234013;
  
  public static final int selector_edit_text_color = 2131234016;
  
  public static final int selector_orange_textview = 2131234021;
  
  public static final int selector_pickerview_btn = 2131234023;
  
  public static final int selector_pip_btn = 2131234024;
  
  public static final int selector_setting_btn_bg = 2131234029;
  
  public static final int selector_subtract_line_btn_bg = 2131234043;
  
  public static final int selector_white_bg_checkbox_btn = 2131234052;
  
  public static final int selector_white_dialog_button_bg = 2131234053;
  
  public static final int selector_white_dialog_cancel_btn = 2131234054;
  
  public static final int selector_white_text = 2131234055;
  
  public static final int selector_wight_bg = 2131234056;
  
  public static final int setting_icon_check = 2131234077;
  
  public static final int shadow_bottom = 2131234107;
  
  public static final int shadow_left = 2131234108;
  
  public static final int shadow_right = 2131234109;
  
  public static final int shap_round_rectangle_loading_bg = 2131234110;
  
  public static final int shape_activity_zones_bg = 2131234111;
  
  public static final int shape_c10_stroke_c51_solid_bg = 2131234114;
  
  public static final int shape_corner_c44_bg = 2131234129;
  
  public static final int shape_corner_c71_bg = 2131234130;
  
  public static final int shape_corner_c75_bg = 2131234131;
  
  public static final int shape_corner_c81_bg = 2131234133;
  
  public static final int shape_corner_white_bg = 2131234134;
  
  public static final int shape_corners_edittext_1dp_normal = 2131234135;
  
  public static final int shape_input = 2131234152;
  
  public static final int shape_motion_area_save_bg = 2131234154;
  
  public static final int shape_no_motion_detection_area_bg = 2131234156;
  
  public static final int shape_rename_bg = 2131234166;
  
  public static final int shape_rename_input_bg = 2131234167;
  
  public static final int shise = 2131234179;
  
  public static final int smart_btn_failed = 2131234187;
  
  public static final int smart_btn_success = 2131234189;
  
  public static final int soft = 2131234267;
  
  public static final int sound_effect_icon = 2131234272;
  
  public static final int splash = 2131234273;
  
  public static final int sticker_item_text_flag = 2131234277;
  
  public static final int storageupdate_icon_arrow = 2131234278;
  
  public static final int suda = 2131234282;
  
  public static final int switch_off = 2131234288;
  
  public static final int switch_off_disable = 2131234289;
  
  public static final int switch_on = 2131234291;
  
  public static final int switch_on_disable = 2131234292;
  
  public static final int tab_main_n = 2131234303;
  
  public static final int tab_main_p = 2131234304;
  
  public static final int tab_sub_n = 2131234305;
  
  public static final int tab_sub_p = 2131234306;
  
  public static final int template_ic_back_n = 2131234312;
  
  public static final int template_ic_play = 2131234313;
  
  public static final int test_custom_background = 2131234314;
  
  public static final int text_anim_item_bg_selected = 2131234315;
  
  public static final int text_anim_item_color_selector = 2131234316;
  
  public static final int text_color_bg = 2131234317;
  
  public static final int text_ic_close = 2131234319;
  
  public static final int text_ic_copy = 2131234320;
  
  public static final int text_ic_edit = 2131234321;
  
  public static final int text_ic_edit_n = 2131234322;
  
  public static final int text_ic_edit_p = 2131234323;
  
  public static final int text_ic_rorate = 2131234324;
  
  public static final int text_indicator = 2131234325;
  
  public static final int timezone_search_bg = 2131234326;
  
  public static final int tooltip_frame_dark = 2131234329;
  
  public static final int tooltip_frame_light = 2131234330;
  
  public static final int transition_ic_none = 2131234335;
  
  public static final int transition_ic_using = 2131234336;
  
  public static final int transparent_divider = 2131234338;
  
  public static final int transparent_holder = 2131234339;
  
  public static final int transparent_image = 2131234340;
  
  public static final int tuise = 2131234394;
  
  public static final int video = 2131234477;
  
  public static final int video_16x = 2131234478;
  
  public static final int video_1x = 2131234479;
  
  public static final int video_2x = 2131234480;
  
  public static final int video_32x = 2131234481;
  
  public static final int video_4x = 2131234482;
  
  public static final int video_8x = 2131234483;
  
  public static final int video_edit_icon_download = 2131234536;
  
  public static final int video_edit_icon_download_d = 2131234537;
  
  public static final int videoinquiry_calendar_close = 2131234688;
  
  public static final int viedo_pic_db60_wake = 2131234689;
  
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
  
  public static final int wenrou = 2131234718;
  
  public static final int wheel_picker_selected_item_bg = 2131234720;
  
  public static final int white_nocolor = 2131234723;
  
  public static final int wuyu = 2131234738;
  
  public static final int xiyang = 2131234739;
  
  public static final int xiyatu = 2131234740;
  
  public static final int yangqi = 2131234741;
  
  public static final int yese = 2131234742;
  
  public static final int yinhua = 2131234743;
  
  public static final int zhengchang = 2131234744;
  
  public static final int ziran2 = 2131234745;
  
  /**
   * The only constructor is private, so no instances can be made from outside the class.
   */
  private R$drawable() {}
}
