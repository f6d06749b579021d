/*
 * Maps each drawable name to a fixed integer resource ID, in one final class of public static
 * final int fields with no methods and no mutable state. Every value shares the same top two
 * bytes, 0x7f08. The low 16 bits run without a gap from 0x0178 at the first field to 0x02f2 at the
 * last, one step per field, in the order the names sort. Code that reads a field gets only the
 * number, so the integer, not the field name, is what has to match the drawable packaged with the
 * app. Each field is a compile-time constant, so referencing classes get the literal copied in
 * when they are built.
 */
package com.mm.android.easy4ip;

/**
 * The dollar sign is an ordinary identifier character in Java, so R$drawable is a top-level class
 * name here and callers write R$drawable.someName. No constructor is declared, so the implicit
 * public one exists, but an instance would carry nothing because every field is static. Being
 * final, the class cannot be subclassed to add or shadow IDs.
 */
public final class R$drawable {
  /**
   * Android resource IDs use a package, type, entry layout: 0x7f in the top byte, 0x08 as the type
   * byte shared by every field in this class, and 0x0178 as the entry index. Here the entry index
   * is 376, and the whole value 0x7f080178 is 2131231096 in decimal, which is what a plain int log
   * prints. The top bit is clear, so every value in this class is a positive int.
   */
  public static final int ble_home_icon_connect = 0x7f080178;

  /**
   * The entry index rises by exactly one per field; this one is 0x0179, or 377. Inserting a field
   * in the middle by hand would therefore collide with, or force a shift of, every later value.
   */
  public static final int ble_home_icon_electric_normal = 0x7f080179;

  public static final int ble_home_icon_electric_warning_n = 0x7f08017a;

  public static final int ble_home_icon_not_connect = 0x7f08017b;

  public static final int ble_home_icon_share = 0x7f08017c;

  public static final int ble_home_icon_shared = 0x7f08017d;

  public static final int ble_home_icon_update = 0x7f08017e;

  public static final int ble_image_nav_deleteall = 0x7f08017f;

  public static final int ble_key_edit_button_selector = 0x7f080180;

  public static final int ble_list_icon_sort = 0x7f080181;

  public static final int ble_module_list_item_divider = 0x7f080182;

  public static final int ble_orange_corner_bg = 0x7f080183;

  public static final int ble_pic_nokeys = 0x7f080184;

  public static final int ble_progress_green_shape = 0x7f080185;

  public static final int ble_setting_icon_code = 0x7f080186;

  public static final int ble_setting_icon_copy = 0x7f080187;

  public static final int ble_tip_gradient_line_left = 0x7f080188;

  public static final int ble_tip_gradient_line_right = 0x7f080189;

  public static final int ble_upgrade_progress_selector = 0x7f08018a;

  public static final int ble_white_corner_bg = 0x7f08018b;

  /**
   * This name sorts after all the ble_ names because names compare character by character and the
   * underscore (0x5F) comes before the letter n (0x6E). Its entry index 0x018c is 396, twenty past
   * the first field.
   */
  public static final int blendmode_default = 0x7f08018c;

  public static final int bluetooth_add_list_selector = 0x7f08018d;

  public static final int bluetooth_bg_countdown = 0x7f08018e;

  public static final int bluetooth_bg_inlock = 0x7f08018f;

  public static final int bluetooth_icon_loading = 0x7f080190;

  public static final int bluetooth_icon_scuess = 0x7f080191;

  public static final int border_bottom_blue = 0x7f080192;

  public static final int border_bottom_transparent = 0x7f080193;

  public static final int borm_blue = 0x7f080194;

  public static final int bottom_menu_bg_blue = 0x7f080195;

  public static final int bottom_menu_bg_red = 0x7f080196;

  public static final int bottom_menu_bg_white = 0x7f080197;

  /**
   * Entries 0x0198 (408) and 0x0199 (409) sit side by side because the shorter name is a prefix of
   * the longer one, and a prefix always sorts first.
   */
  public static final int brvah_sample_footer_loading = 0x7f080198;

  public static final int brvah_sample_footer_loading_progress = 0x7f080199;

  public static final int bt_complete_selector = 0x7f08019a;

  public static final int bt_curve_speed_point = 0x7f08019b;

  /**
   * These three related entries run consecutively as 0x019c, 0x019d and 0x019e. Nothing links them
   * but the sort order, so code that needs one of them must name that field directly rather than
   * add an offset to another.
   */
  public static final int bt_pic_normal = 0x7f08019c;

  public static final int bt_pic_pressed = 0x7f08019d;

  public static final int bt_pic_selector = 0x7f08019e;

  public static final int bt_video_normal = 0x7f08019f;

  public static final int bt_video_normal_restart = 0x7f0801a0;

  public static final int bt_video_pressed = 0x7f0801a1;

  public static final int bt_video_selector = 0x7f0801a2;

  public static final int bt_video_selector_restart = 0x7f0801a3;

  public static final int bt_view1 = 0x7f0801a4;

  /**
   * Fields whose names end in _animation have the same 0x08 type byte as every other field here.
   * Nothing in the number separates them from still images; entry 0x01a5 is 421.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801a5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801a6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801a7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a8;

  public static final int btn_close = 0x7f0801a9;

  public static final int btn_gray = 0x7f0801aa;

  public static final int btn_radio_off_mtrl = 0x7f0801ab;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ac;

  public static final int btn_radio_on_mtrl = 0x7f0801ad;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801ae;

  public static final int btn_select_black_n = 0x7f0801af;

  public static final int btn_select_black_p = 0x7f0801b0;

  public static final int btn_selected = 0x7f0801b1;

  public static final int btn_unselected = 0x7f0801b2;

  public static final int btn_voice_reply = 0x7f0801b3;

  public static final int bubble_ic_flip_n = 0x7f0801b4;

  public static final int bubble_ic_flip_p = 0x7f0801b5;

  public static final int bubble_ic_upsidedown_n = 0x7f0801b6;

  public static final int bubble_ic_upsidedown_p = 0x7f0801b7;

  /**
   * Entry 0x01b8 (440) starts a run of twelve cal_btn_ fields that ends at 0x01c3 (451). Every
   * left name comes before every right name because l sorts before r.
   */
  public static final int cal_btn_left = 0x7f0801b8;

  public static final int cal_btn_left_enable = 0x7f0801b9;

  public static final int cal_btn_left_land = 0x7f0801ba;

  public static final int cal_btn_left_land_disable = 0x7f0801bb;

  public static final int cal_btn_left_land_selector = 0x7f0801bc;

  public static final int cal_btn_left_selector = 0x7f0801bd;

  public static final int cal_btn_right = 0x7f0801be;

  public static final int cal_btn_right_enable = 0x7f0801bf;

  public static final int cal_btn_right_land = 0x7f0801c0;

  public static final int cal_btn_right_land_disable = 0x7f0801c1;

  public static final int cal_btn_right_land_selector = 0x7f0801c2;

  public static final int cal_btn_right_selector = 0x7f0801c3;

  public static final int calendar_view_bg = 0x7f0801c4;

  public static final int calendarview_day_with_record_bg = 0x7f0801c5;

  public static final int call_btn_mute_off = 0x7f0801c6;

  public static final int call_btn_mute_on = 0x7f0801c7;

  public static final int call_btn_ring_accept = 0x7f0801c8;

  public static final int call_btn_ring_decline = 0x7f0801c9;

  /**
   * canvas_ic11_p (0x01ca, 458) comes before canvas_ic_1851_n (0x01ce, 462) because a digit sorts
   * before the underscore. So the four names with a digit right after ic take the first four
   * entries of this family.
   */
  public static final int canvas_ic11_p = 0x7f0801ca;

  public static final int canvas_ic169_p = 0x7f0801cb;

  public static final int canvas_ic34_p = 0x7f0801cc;

  public static final int canvas_ic43_p = 0x7f0801cd;

  public static final int canvas_ic_1851_n = 0x7f0801ce;

  public static final int canvas_ic_21_n = 0x7f0801cf;

  public static final int canvas_ic_2351_n = 0x7f0801d0;

  public static final int canvas_ic_58_n = 0x7f0801d1;

  public static final int canvas_ic_916_n = 0x7f0801d2;

  public static final int canvas_ic_original_p = 0x7f0801d3;

  public static final int channel_checkbox_selector = 0x7f0801d4;

  public static final int channel_item_camera_status_bg_shape = 0x7f0801d5;

  public static final int check_box = 0x7f0801d6;

  public static final int checkbox_btn_addbox_tip_selector = 0x7f0801d7;

  public static final int checkbox_btn_message_selector = 0x7f0801d8;

  public static final int checkbox_btn_probreq_sure = 0x7f0801d9;

  public static final int checkbox_btn_wifi_selector = 0x7f0801da;

  public static final int checkbox_btn_wifi_selector2 = 0x7f0801db;

  public static final int checkbox_manage_map_selector = 0x7f0801dc;

  public static final int checkbox_selector = 0x7f0801dd;

  public static final int checkbox_small_n = 0x7f0801de;

  public static final int checkbox_small_seleted = 0x7f0801df;

  public static final int checkbox_small_seleted_n = 0x7f0801e0;

  public static final int checkbox_small_unselected = 0x7f0801e1;

  public static final int chuanwei = 0x7f0801e2;

  public static final int chujian = 0x7f0801e3;

  public static final int circle_list = 0x7f0801e4;

  public static final int circular_10_bg = 0x7f0801e5;

  public static final int clean_detail_item_selector = 0x7f0801e6;

  public static final int clean_plan_fragment_dialog_bkg = 0x7f0801e7;

  public static final int clean_plan_map_bkg = 0x7f0801e8;

  public static final int clip_btn_left = 0x7f0801e9;

  public static final int clip_btn_right = 0x7f0801ea;

  /**
   * Android treats resource ID 0 as "no resource." Every value here carries 0x7f in its top byte,
   * so none of them is 0, and any of them can be passed where a real drawable ID is required.
   */
  public static final int close = 0x7f0801eb;

  public static final int cloud = 0x7f0801ec;

  public static final int cloud_btn_collection = 0x7f0801ed;

  public static final int cloud_btn_collection_disable = 0x7f0801ee;

  public static final int cloud_connecting = 0x7f0801ef;

  public static final int collection_switch_btn = 0x7f0801f0;

  public static final int color_cursor = 0x7f0801f1;

  public static final int color_progressbar = 0x7f0801f2;

  /**
   * Entry 0x01f3 (499) opens a block of twenty-three fields with one shared long prefix, ending at
   * 0x0209 (521). Their position in the middle of the class comes only from the sort order, not
   * from a separate numeric range set aside for them.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0801f3;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0801f4;

  public static final int com_facebook_auth_dialog_header_background = 0x7f0801f5;

  public static final int com_facebook_button_background = 0x7f0801f6;

  public static final int com_facebook_button_icon = 0x7f0801f7;

  public static final int com_facebook_button_like_background = 0x7f0801f8;

  public static final int com_facebook_button_like_icon_selected = 0x7f0801f9;

  public static final int com_facebook_button_send_background = 0x7f0801fa;

  public static final int com_facebook_button_send_icon_blue = 0x7f0801fb;

  public static final int com_facebook_button_send_icon_white = 0x7f0801fc;

  public static final int com_facebook_close = 0x7f0801fd;

  public static final int com_facebook_favicon_blue = 0x7f0801fe;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0801ff;

  public static final int com_facebook_profile_picture_blank_square = 0x7f080200;

  public static final int com_facebook_send_button_icon = 0x7f080201;

  public static final int com_facebook_tooltip_black_background = 0x7f080202;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080203;

  public static final int com_facebook_tooltip_black_topnub = 0x7f080204;

  public static final int com_facebook_tooltip_black_xout = 0x7f080205;

  public static final int com_facebook_tooltip_blue_background = 0x7f080206;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080207;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f080208;

  public static final int com_facebook_tooltip_blue_xout = 0x7f080209;

  public static final int comment_refresh_btn_selector = 0x7f08020a;

  /**
   * Entry 0x020b (523) begins the common_ prefix, which fills the rest of the class. The range
   * 0x020b to 0x02f2 holds 232 values, more than half of the 379 fields.
   */
  public static final int common_blue_background_radius_10 = 0x7f08020b;

  public static final int common_body_check_n = 0x7f08020c;

  public static final int common_body_floating_article_down_bg = 0x7f08020d;

  public static final int common_body_list_next_selector = 0x7f08020e;

  public static final int common_body_listnext_h = 0x7f08020f;

  public static final int common_body_listnext_n = 0x7f080210;

  public static final int common_body_next_n = 0x7f080211;

  public static final int common_border_bg = 0x7f080212;

  public static final int common_border_bg_normal = 0x7f080213;

  public static final int common_bottom_cancel = 0x7f080214;

  public static final int common_btn_add = 0x7f080215;

  public static final int common_btn_bg_shape_gray = 0x7f080216;

  public static final int common_btn_bg_shape_white = 0x7f080217;

  public static final int common_btn_c10_bg = 0x7f080218;

  public static final int common_btn_checkbox2_h = 0x7f080219;

  public static final int common_btn_checkbox2_n = 0x7f08021a;

  public static final int common_btn_checkbox_d = 0x7f08021b;

  public static final int common_btn_checkbox_l = 0x7f08021c;

  public static final int common_btn_checkbox_l_d = 0x7f08021d;

  public static final int common_btn_checkbox_n = 0x7f08021e;

  public static final int common_btn_code_album = 0x7f08021f;

  public static final int common_btn_code_password = 0x7f080220;

  public static final int common_btn_copy = 0x7f080221;

  public static final int common_btn_delete_selector = 0x7f080222;

  public static final int common_btn_doubt = 0x7f080223;

  public static final int common_btn_empty = 0x7f080224;

  public static final int common_btn_invisible = 0x7f080225;

  public static final int common_btn_invisible_h = 0x7f080226;

  public static final int common_btn_listadd_l = 0x7f080227;

  public static final int common_btn_listadd_l_d = 0x7f080228;

  public static final int common_btn_listdelete_l = 0x7f080229;

  public static final int common_btn_listdelete_s = 0x7f08022a;

  public static final int common_btn_roomanddevice = 0x7f08022b;

  public static final int common_btn_sequence = 0x7f08022c;

  public static final int common_btn_switch = 0x7f08022d;

  public static final int common_btn_visible = 0x7f08022e;

  public static final int common_btn_visible_h = 0x7f08022f;

  public static final int common_cancel_background = 0x7f080230;

  public static final int common_cancel_background_selector = 0x7f080231;

  public static final int common_checkbox_small_checked = 0x7f080232;

  public static final int common_checkbox_small_default = 0x7f080233;

  public static final int common_common_pic_404 = 0x7f080234;

  public static final int common_corner_10_solid_c43 = 0x7f080235;

  public static final int common_corner_10_solid_c54 = 0x7f080236;

  public static final int common_corner_15_solid_bottom_c43 = 0x7f080237;

  public static final int common_corner_15_solid_c43 = 0x7f080238;

  public static final int common_corner_15_solid_c71 = 0x7f080239;

  public static final int common_corner_15_solid_top_c43 = 0x7f08023a;

  public static final int common_corner_2_stroke_c53 = 0x7f08023b;

  public static final int common_corner_8_solid_c54 = 0x7f08023c;

  public static final int common_corner_icon_select_c10 = 0x7f08023d;

  public static final int common_cover_locked_small = 0x7f08023e;

  public static final int common_daily_refresh_btn_bg = 0x7f08023f;

  public static final int common_defaultcover_big = 0x7f080240;

  public static final int common_defaultcover_small = 0x7f080241;

  public static final int common_defaultpage_nonetwork = 0x7f080242;

  public static final int common_defaultpic_avatar = 0x7f080243;

  public static final int common_defaultpic_avatar_android = 0x7f080244;

  public static final int common_delete = 0x7f080245;

  public static final int common_delete_background_selector = 0x7f080246;

  public static final int common_device_radius_10dp_white_bg = 0x7f080247;

  public static final int common_devicedefaulticon_channel = 0x7f080248;

  public static final int common_devicedefaulticon_chime = 0x7f080249;

  public static final int common_devicedefaulticon_doorcontact = 0x7f08024a;

  public static final int common_devicedefaulticon_iot = 0x7f08024b;

  public static final int common_devicedefaulticon_ipc = 0x7f08024c;

  public static final int common_devicedefaulticon_nvr = 0x7f08024d;

  public static final int common_devicedefaulticon_peijian = 0x7f08024e;

  public static final int common_devicedefaulticon_wangguan = 0x7f08024f;

  public static final int common_devicelisticon_flod = 0x7f080250;

  public static final int common_devicelisticon_unflod = 0x7f080251;

  /**
   * Each value is a constant expression, so javac copies it into every class that reads it.
   * Changing a number here without rebuilding those classes leaves them holding the old one. The
   * same property lets these fields serve as case labels in a switch.
   */
  public static final int common_dialog_bg = 0x7f080252;

  public static final int common_dialog_big_bg = 0x7f080253;

  public static final int common_dialog_btn_bg = 0x7f080254;

  public static final int common_dialog_btn_divider = 0x7f080255;

  public static final int common_dialog_left_btn_bg_h = 0x7f080256;

  public static final int common_dialog_left_btn_bg_n = 0x7f080257;

  public static final int common_dialog_left_btn_selector = 0x7f080258;

  public static final int common_dialog_right_btn_bg_h = 0x7f080259;

  public static final int common_dialog_right_btn_bg_n = 0x7f08025a;

  public static final int common_dialog_right_btn_selector = 0x7f08025b;

  public static final int common_divider_vertical = 0x7f08025c;

  public static final int common_edit_text_cursor_bg = 0x7f08025d;

  public static final int common_enable_text_color = 0x7f08025e;

  public static final int common_export_seletor = 0x7f08025f;

  public static final int common_failhrlp_default = 0x7f080260;

  public static final int common_full_open_on_phone = 0x7f080261;

  /**
   * Entry 0x0262 (610) begins eighteen fields ending at 0x0273 (627). Their names differ only in
   * the dark or light part, the icon or text part and the trailing state word. Swapping two of
   * them still compiles and silently shows a different image.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080262;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080263;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080264;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080265;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080266;

  public static final int common_google_signin_btn_icon_light = 0x7f080267;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080268;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080269;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08026a;

  public static final int common_google_signin_btn_text_dark = 0x7f08026b;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08026c;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08026d;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08026e;

  public static final int common_google_signin_btn_text_disabled = 0x7f08026f;

  public static final int common_google_signin_btn_text_light = 0x7f080270;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080271;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080272;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080273;

  public static final int common_gray_background = 0x7f080274;

  public static final int common_gray_background_radius_5 = 0x7f080275;

  public static final int common_group_bg = 0x7f080276;

  public static final int common_guide_roomanddevice = 0x7f080277;

  public static final int common_homeicon_alldevice = 0x7f080278;

  public static final int common_homeicon_flod = 0x7f080279;

  public static final int common_homeicon_next = 0x7f08027a;

  public static final int common_homeicon_next_ab = 0x7f08027b;

  /**
   * Because the values step by one with no repeats, all 379 are distinct. A switch that uses any
   * set of these fields as case labels never hits a duplicate-label compile error.
   */
  public static final int common_homeicon_orderdevices = 0x7f08027c;

  public static final int common_homeicon_roomsetting = 0x7f08027d;

  public static final int common_homeicon_unflod = 0x7f08027e;

  public static final int common_icon_arrow_down = 0x7f08027f;

  public static final int common_icon_arrow_up = 0x7f080280;

  public static final int common_icon_back_02 = 0x7f080281;

  public static final int common_icon_backhome = 0x7f080282;

  public static final int common_icon_calendar = 0x7f080283;

  public static final int common_icon_calendar_d = 0x7f080284;

  public static final int common_icon_checkbox_n = 0x7f080285;

  public static final int common_icon_checkbox_p = 0x7f080286;

  public static final int common_icon_cut = 0x7f080287;

  public static final int common_icon_cut_d = 0x7f080288;

  public static final int common_icon_daochu = 0x7f080289;

  public static final int common_icon_daochu_d = 0x7f08028a;

  public static final int common_icon_del = 0x7f08028b;

  /**
   * common_icon_delete (0x028c, 652), common_icon_delete2 (653) and common_icon_delete_d (654)
   * fall in this order. The digit 2 sorts before the underscore, so the numbered name lands
   * between the plain name and the _d form.
   */
  public static final int common_icon_delete = 0x7f08028c;

  public static final int common_icon_delete2 = 0x7f08028d;

  public static final int common_icon_delete_d = 0x7f08028e;

  public static final int common_icon_deleteall = 0x7f08028f;

  public static final int common_icon_deleteall_click = 0x7f080290;

  public static final int common_icon_deleteall_disable = 0x7f080291;

  public static final int common_icon_download = 0x7f080292;

  public static final int common_icon_download2 = 0x7f080293;

  public static final int common_icon_flodarrow = 0x7f080294;

  public static final int common_icon_fold = 0x7f080295;

  public static final int common_icon_generalparts = 0x7f080296;

  public static final int common_icon_get_fail = 0x7f080297;

  public static final int common_icon_nav_add = 0x7f080298;

  public static final int common_icon_nav_back = 0x7f080299;

  public static final int common_icon_nav_back2 = 0x7f08029a;

  public static final int common_icon_nav_cancel = 0x7f08029b;

  public static final int common_icon_nav_edit = 0x7f08029c;

  public static final int common_icon_nav_edit_d = 0x7f08029d;

  public static final int common_icon_nav_more = 0x7f08029e;

  public static final int common_icon_nav_quit_d = 0x7f08029f;

  public static final int common_icon_nav_quit_n = 0x7f0802a0;

  public static final int common_icon_nav_save_d = 0x7f0802a1;

  public static final int common_icon_nav_save_n = 0x7f0802a2;

  public static final int common_icon_nav_selec_p = 0x7f0802a3;

  public static final int common_icon_nav_select_n = 0x7f0802a4;

  public static final int common_icon_next = 0x7f0802a5;

  public static final int common_icon_nextarrow = 0x7f0802a6;

  public static final int common_icon_ok = 0x7f0802a7;

  public static final int common_icon_openletter = 0x7f0802a8;

  public static final int common_icon_playback_pushdown = 0x7f0802a9;

  public static final int common_icon_renamed2 = 0x7f0802aa;

  public static final int common_icon_return = 0x7f0802ab;

  public static final int common_icon_search = 0x7f0802ac;

  public static final int common_icon_success_popup = 0x7f0802ad;

  public static final int common_icon_trash = 0x7f0802ae;

  public static final int common_icon_unchoosed = 0x7f0802af;

  public static final int common_icon_unflodarrow = 0x7f0802b0;

  public static final int common_icon_yellow_nextarrow = 0x7f0802b1;

  public static final int common_image_edit = 0x7f0802b2;

  public static final int common_image_nav_back = 0x7f0802b3;

  public static final int common_image_nav_back_white = 0x7f0802b4;

  public static final int common_image_nav_cancel = 0x7f0802b5;

  public static final int common_image_nav_edit_disable = 0x7f0802b6;

  public static final int common_image_nav_moreinfo = 0x7f0802b7;

  public static final int common_image_nav_refresh = 0x7f0802b8;

  public static final int common_image_nav_save = 0x7f0802b9;

  public static final int common_image_nav_save_disable = 0x7f0802ba;

  public static final int common_image_nav_settings = 0x7f0802bb;

  public static final int common_image_nav_settings_disable = 0x7f0802bc;

  public static final int common_image_nav_settings_white = 0x7f0802bd;

  public static final int common_image_nav_share = 0x7f0802be;

  public static final int common_image_sort = 0x7f0802bf;

  /**
   * Entry 0x02c0 (704) starts fourteen tab fields ending at 0x02cd (717). For each tab, the click
   * field comes before the nor field because c sorts before n. Code that picks one of a pair by
   * state has to reference both fields.
   */
  public static final int common_image_tab_discover_click = 0x7f0802c0;

  public static final int common_image_tab_discover_nor = 0x7f0802c1;

  public static final int common_image_tab_lorreno_click = 0x7f0802c2;

  public static final int common_image_tab_lorreno_nor = 0x7f0802c3;

  public static final int common_image_tab_me_click = 0x7f0802c4;

  public static final int common_image_tab_me_nor = 0x7f0802c5;

  public static final int common_image_tab_message_click = 0x7f0802c6;

  public static final int common_image_tab_message_nor = 0x7f0802c7;

  public static final int common_image_tab_service_click = 0x7f0802c8;

  public static final int common_image_tab_service_nor = 0x7f0802c9;

  public static final int common_image_tab_shop_click = 0x7f0802ca;

  public static final int common_image_tab_shop_nor = 0x7f0802cb;

  public static final int common_image_tab_supplier_click = 0x7f0802cc;

  public static final int common_image_tab_supplier_nor = 0x7f0802cd;

  public static final int common_light_n = 0x7f0802ce;

  public static final int common_light_on = 0x7f0802cf;

  public static final int common_list_bg_selector = 0x7f0802d0;

  public static final int common_list_divider = 0x7f0802d1;

  public static final int common_list_fold_selector = 0x7f0802d2;

  public static final int common_list_item_bg_h = 0x7f0802d3;

  public static final int common_list_item_bg_n = 0x7f0802d4;

  public static final int common_list_item_bg_selector = 0x7f0802d5;

  public static final int common_list_view_divider_bg = 0x7f0802d6;

  public static final int common_listicon_attention = 0x7f0802d7;

  public static final int common_listicon_edit = 0x7f0802d8;

  public static final int common_listicon_empty_w = 0x7f0802d9;

  public static final int common_listicon_family = 0x7f0802da;

  public static final int common_listicon_next = 0x7f0802db;

  public static final int common_listicon_ok = 0x7f0802dc;

  public static final int common_listicon_s_edit = 0x7f0802dd;

  public static final int common_listicon_setting = 0x7f0802de;

  public static final int common_listicon_shared = 0x7f0802df;

  public static final int common_loading_gray_small = 0x7f0802e0;

  public static final int common_menu_text_bg = 0x7f0802e1;

  public static final int common_modfy_selector_bg = 0x7f0802e2;

  public static final int common_module_round_dialog_cancel_btn = 0x7f0802e3;

  public static final int common_module_round_dialog_exit_btn = 0x7f0802e4;

  public static final int common_motion_ops_guide_bg = 0x7f0802e5;

  public static final int common_name_modfy_ok_enable_background = 0x7f0802e6;

  public static final int common_name_modfy_ok_select_background = 0x7f0802e7;

  /**
   * common_nav_add takes 744, ahead of common_nav_add_d (745) and common_nav_add_n (746), because
   * a name that is a prefix of another sorts first.
   */
  public static final int common_nav_add = 0x7f0802e8;

  public static final int common_nav_add_d = 0x7f0802e9;

  public static final int common_nav_add_n = 0x7f0802ea;

  public static final int common_nav_attantion = 0x7f0802eb;

  public static final int common_nav_back = 0x7f0802ec;

  public static final int common_nav_back_d = 0x7f0802ed;

  public static final int common_nav_back_w = 0x7f0802ee;

  /**
   * The four cancel entries follow the same prefix-then-suffix order, running from 0x02ef (751)
   * through 0x02f2 (754). The suffixes _d, _h and _n sort alphabetically after the bare name.
   */
  public static final int common_nav_cancel = 0x7f0802ef;

  public static final int common_nav_cancel_d = 0x7f0802f0;

  public static final int common_nav_cancel_h = 0x7f0802f1;

  /**
   * This last field is 0x7f0802f2, with entry index 754 and decimal value 2131231474. Computing
   * 754 minus 376 plus one gives the 379 fields in the class. The class offers no lookup from a
   * name string to an ID, so turning text into one of these numbers has to go through the Android
   * Resources API instead.
   */
  public static final int common_nav_cancel_n = 0x7f0802f2;
}
