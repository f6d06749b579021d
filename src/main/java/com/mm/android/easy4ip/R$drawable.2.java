/*
 * Maps drawable resource names to the int IDs that the Android resource system uses to find
 * images, shapes and state drawables at run time. Callers pass a field to methods such as
 * Context.getDrawable, Resources.getDrawable or ImageView.setImageResource, and the packaged
 * resource table turns the number back into the drawable. There are no methods, shared state or
 * call order here, only 366 constants. Their values climb by one in the same order as the ASCII
 * order of their names.
 */
package com.mm.android.easy4ip;

/**
 * The class is final and holds only static fields, so it cannot be subclassed and no instance is
 * needed to read a value. Each field is static final with a constant initializer, so javac copies
 * the literal into every class that reads it. A changed value therefore reaches only callers that
 * are compiled again against this class.
 */
public final class R$drawable {
    /**
     * IDs follow the standard Android 0xPPTTEEEE layout. The top byte 0x7f is the package, the
     * next byte 0x08 is the resource type shared by every field here, and the low 16 bits are the
     * entry index. For this field, 0x7f0802f3 splits into package 0x7f, type 0x08 and entry
     * 0x02f3, which is 2*256 + 15*16 + 3 = 755.
     */
    public final static int common_nav_checkall_cancel_n = 0x7f0802f3;

    public final static int common_nav_checkall_h = 0x7f0802f4;

    public final static int common_nav_delete = 0x7f0802f5;

    public final static int common_nav_delete_d = 0x7f0802f6;

    public final static int common_nav_doubt = 0x7f0802f7;

    public final static int common_nav_doubt_h = 0x7f0802f8;

    public final static int common_nav_doubt_line = 0x7f0802f9;

    public final static int common_nav_edit = 0x7f0802fa;

    public final static int common_nav_edit_d = 0x7f0802fb;

    public final static int common_nav_edit_h = 0x7f0802fc;

    public final static int common_nav_edit_n = 0x7f0802fd;

    public final static int common_nav_edit_w = 0x7f0802fe;

    public final static int common_nav_edit_w_d = 0x7f0802ff;

    /**
     * The entry index rolls from 0x2ff to 0x300, that is from 767 to 768. The carry stays inside
     * the 16-bit entry field, so the type byte 0x08 does not change, as it would not until past
     * entry 0xffff.
     */
    public final static int common_nav_empty = 0x7f080300;

    public final static int common_nav_empty_d = 0x7f080301;

    public final static int common_nav_empty_w = 0x7f080302;

    public final static int common_nav_empty_w_d = 0x7f080303;

    public final static int common_nav_flashlight_close_selector = 0x7f080304;

    public final static int common_nav_flashlight_off_h = 0x7f080305;

    public final static int common_nav_flashlight_off_n = 0x7f080306;

    public final static int common_nav_flashlight_open_h = 0x7f080307;

    public final static int common_nav_flashlight_open_n = 0x7f080308;

    public final static int common_nav_flashlight_selector = 0x7f080309;

    public final static int common_nav_icon_ai = 0x7f08030a;

    public final static int common_nav_icon_ai_d = 0x7f08030b;

    public final static int common_nav_icon_doubt = 0x7f08030c;

    public final static int common_nav_icon_gift = 0x7f08030d;

    public final static int common_nav_icon_select = 0x7f08030e;

    public final static int common_nav_icon_selectall = 0x7f08030f;

    public final static int common_nav_icon_setting = 0x7f080310;

    public final static int common_nav_icon_setting_d = 0x7f080311;

    public final static int common_nav_icon_setting_w = 0x7f080312;

    public final static int common_nav_icon_setting_w_d = 0x7f080313;

    public final static int common_nav_icon_share_d = 0x7f080314;

    public final static int common_nav_icon_share_w = 0x7f080315;

    public final static int common_nav_icon_share_w_d = 0x7f080316;

    public final static int common_nav_list_search_n = 0x7f080317;

    public final static int common_nav_refresh = 0x7f080318;

    public final static int common_nav_refresh_d = 0x7f080319;

    public final static int common_nav_refresh_n = 0x7f08031a;

    public final static int common_nav_reportmessageoff = 0x7f08031b;

    public final static int common_nav_reportmessageon = 0x7f08031c;

    public final static int common_nav_save = 0x7f08031d;

    public final static int common_nav_save_d = 0x7f08031e;

    public final static int common_nav_save_h = 0x7f08031f;

    public final static int common_nav_save_n = 0x7f080320;

    public final static int common_nav_scancode = 0x7f080321;

    public final static int common_nav_search = 0x7f080322;

    public final static int common_nav_sequence = 0x7f080323;

    public final static int common_nav_sequence_d = 0x7f080324;

    public final static int common_nav_setting_h = 0x7f080325;

    public final static int common_nav_setting_n = 0x7f080326;

    public final static int common_nav_zhixinrizhi = 0x7f080327;

    /**
     * The order is plain ASCII, where the underscore (0x5f) sorts before lowercase letters. The
     * names common_nav_zhixinrizhi and common_navbar_refresh first differ at the character after
     * "common_nav", where '_' is less than 'b' (0x62). That is why 0x7f080327 comes before
     * 0x7f080328, even though "zhixinrizhi" would sort last as a word.
     */
    public final static int common_navbar_refresh = 0x7f080328;

    public final static int common_netsetting_power = 0x7f080329;

    public final static int common_newmessage = 0x7f08032a;

    public final static int common_nullpic_faule = 0x7f08032b;

    public final static int common_nullpic_nobusiness = 0x7f08032c;

    public final static int common_nullpic_nodevice = 0x7f08032d;

    public final static int common_nullpic_nofiles = 0x7f08032e;

    public final static int common_nullpic_nomessage = 0x7f08032f;

    public final static int common_nullpic_nonetwork = 0x7f080330;

    public final static int common_nullpic_nopartner = 0x7f080331;

    public final static int common_nullpic_nosdcard = 0x7f080332;

    public final static int common_nullpic_novideo = 0x7f080333;

    public final static int common_pic_code = 0x7f080334;

    public final static int common_pic_nodevice = 0x7f080335;

    public final static int common_pic_nogroupcontrol = 0x7f080336;

    public final static int common_pic_nointernet = 0x7f080337;

    public final static int common_pic_nokeys = 0x7f080338;

    public final static int common_pic_nomessage = 0x7f080339;

    public final static int common_pic_nonsmart = 0x7f08033a;

    public final static int common_pic_nopermission_small = 0x7f08033b;

    public final static int common_pic_notsignin = 0x7f08033c;

    public final static int common_pic_novideotape_small = 0x7f08033d;

    public final static int common_pic_stintstatus = 0x7f08033e;

    /**
     * Each ID is valid only against the resource table built with it. If the drawable is absent
     * from the packaged table, Resources.getDrawable throws Resources.NotFoundException, so a
     * field must not outlive the resource it names. IDs are assigned at build time and can move
     * when drawables are added or removed, so code should refer to these fields rather than store
     * or write out the raw numbers.
     */
    public final static int common_pop_bg = 0x7f08033f;

    public final static int common_preview_motionzone_shadow_down = 0x7f080340;

    public final static int common_preview_motionzone_shadow_up = 0x7f080341;

    public final static int common_progress_loading_img = 0x7f080342;

    public final static int common_refresh_btn_bg = 0x7f080343;

    public final static int common_round15_white_shape_selector = 0x7f080344;

    public final static int common_round_shape = 0x7f080345;

    public final static int common_save_selector = 0x7f080346;

    public final static int common_scene_bg = 0x7f080347;

    public final static int common_scene_invalid_bg = 0x7f080348;

    public final static int common_scene_type_bg = 0x7f080349;

    public final static int common_settings_selector = 0x7f08034a;

    public final static int common_share_selector = 0x7f08034b;

    /**
     * common_sleep_1 to common_sleep_3 get neighbouring IDs, 0x7f08034c to 0x7f08034e, only
     * because their names sort next to each other. A new drawable whose name sorts between them
     * would push the later ones up by one. Treat each as its own value rather than deriving one
     * from another by adding 1.
     */
    public final static int common_sleep_1 = 0x7f08034c;

    public final static int common_sleep_2 = 0x7f08034d;

    public final static int common_sleep_3 = 0x7f08034e;

    public final static int common_sleep_gif = 0x7f08034f;

    public final static int common_sn_modfy_cancel_background = 0x7f080350;

    public final static int common_sn_modfy_ok_background = 0x7f080351;

    public final static int common_sn_modfy_ok_select_background = 0x7f080352;

    public final static int common_sn_modfy_selector_bg = 0x7f080353;

    public final static int common_softkey_me_unread_h = 0x7f080354;

    public final static int common_softkey_me_unread_n = 0x7f080355;

    public final static int common_softkey_message_unread_h = 0x7f080356;

    public final static int common_softkey_message_unread_n = 0x7f080357;

    /**
     * Being constant expressions, these values are legal case labels in a switch on an int
     * resource ID. No two fields here share a value, so such a switch gets no duplicate labels.
     */
    public final static int common_switch_btn_selector = 0x7f080358;

    public final static int common_switch_checkbox_btn_selector = 0x7f080359;

    public final static int common_switch_track = 0x7f08035a;

    public final static int common_switch_track_off = 0x7f08035b;

    public final static int common_switch_track_on = 0x7f08035c;

    public final static int common_title_back = 0x7f08035d;

    public final static int common_title_cancel = 0x7f08035e;

    public final static int common_title_close = 0x7f08035f;

    public final static int common_title_delete_selector = 0x7f080360;

    public final static int common_title_save_selector = 0x7f080361;

    public final static int common_unfold_icon_selector = 0x7f080362;

    public final static int common_weather_nonedata = 0x7f080363;

    public final static int common_white_background_btn = 0x7f080364;

    public final static int common_white_bg = 0x7f080365;

    public final static int connect_status_bg = 0x7f080366;

    public final static int corner_top_15_white_bg = 0x7f080367;

    public final static int custom_toast_bg = 0x7f080368;

    public final static int daily_ai_icon_package_w = 0x7f080369;

    public final static int daily_protect_icon_all_w = 0x7f08036a;

    public final static int daily_protect_icon_car_w = 0x7f08036b;

    public final static int daily_protect_icon_other_w = 0x7f08036c;

    public final static int daily_protect_icon_people_w = 0x7f08036d;

    public final static int daily_protect_icon_pet_w = 0x7f08036e;

    public final static int daily_quick_detail_bg = 0x7f08036f;

    public final static int daily_quick_dialog_grid_bg_selector = 0x7f080370;

    public final static int daily_quick_num_bg = 0x7f080371;

    public final static int daily_quick_pic_404 = 0x7f080372;

    public final static int daily_quick_play_num_bg = 0x7f080373;

    public final static int daily_quick_radius_4dp_c22_c21_bg = 0x7f080374;

    public final static int daily_quick_radius_4dp_c54_c21_bg = 0x7f080375;

    public final static int daily_quick_review_bg = 0x7f080376;

    public final static int daily_quick_review_date_next_selector = 0x7f080377;

    public final static int daily_quick_review_date_pre_selector = 0x7f080378;

    public final static int daily_quick_review_play_bg = 0x7f080379;

    public final static int daily_quick_review_type_selector = 0x7f08037a;

    public final static int date_btn_left = 0x7f08037b;

    public final static int date_btn_left_enable = 0x7f08037c;

    public final static int date_btn_right = 0x7f08037d;

    public final static int date_btn_right_enable = 0x7f08037e;

    public final static int default_album_art = 0x7f08037f;

    public final static int default_bg = 0x7f080380;

    public final static int default_bg_hengping = 0x7f080381;

    public final static int default_check = 0x7f080382;

    public final static int default_cover_small = 0x7f080383;

    public final static int default_image = 0x7f080384;

    public final static int default_music_item_icon = 0x7f080385;

    public final static int default_ptr_flip = 0x7f080386;

    public final static int default_ptr_rotate = 0x7f080387;

    public final static int defaulticon_device_imou_s = 0x7f080388;

    public final static int defaultpage_temporarykey_failure = 0x7f080389;

    public final static int defaultpage_temporarykey_unused = 0x7f08038a;

    public final static int defaultpage_temporarykey_used = 0x7f08038b;

    public final static int definition_text_color_land_selector = 0x7f08038c;

    public final static int definition_text_color_selector = 0x7f08038d;

    public final static int design_fab_background = 0x7f08038e;

    public final static int design_ic_visibility = 0x7f08038f;

    public final static int design_ic_visibility_off = 0x7f080390;

    public final static int design_password_eye = 0x7f080391;

    public final static int design_snackbar_background = 0x7f080392;

    public final static int device_add_bg = 0x7f080393;

    public final static int device_add_pop_bg = 0x7f080394;

    /**
     * Numeric suffixes compare as text, not as numbers. These six names take 0x7f080395 to
     * 0x7f08039a in the order 1 to 6 only because each suffix is a single digit. A name ending in
     * _10 would sort between _1 and _2, taking 0x7f080396 and shifting _2 to _6 up by one.
     */
    public final static int device_awake_gif_1 = 0x7f080395;

    public final static int device_awake_gif_2 = 0x7f080396;

    public final static int device_awake_gif_3 = 0x7f080397;

    public final static int device_awake_gif_4 = 0x7f080398;

    public final static int device_awake_gif_5 = 0x7f080399;

    public final static int device_awake_gif_6 = 0x7f08039a;

    public final static int device_awake_return = 0x7f08039b;

    public final static int device_bg_backhome1 = 0x7f08039c;

    public final static int device_body_brightness_four = 0x7f08039d;

    public final static int device_body_brightness_one = 0x7f08039e;

    public final static int device_body_brightness_three = 0x7f08039f;

    public final static int device_body_brightness_two = 0x7f0803a0;

    public final static int device_body_nobell = 0x7f0803a1;

    public final static int device_body_qrcode_close_h = 0x7f0803a2;

    public final static int device_body_qrcode_close_n = 0x7f0803a3;

    public final static int device_body_wifi_list_lock = 0x7f0803a4;

    public final static int device_body_wifi_list_wifi1_n = 0x7f0803a5;

    public final static int device_body_wifi_list_wifi2_n = 0x7f0803a6;

    public final static int device_body_wifi_list_wifi_n = 0x7f0803a7;

    public final static int device_body_window_bg1 = 0x7f0803a8;

    public final static int device_bottom_delete_button_h = 0x7f0803a9;

    public final static int device_bottom_delete_button_n = 0x7f0803aa;

    public final static int device_bottom_ok_button_h = 0x7f0803ab;

    public final static int device_bottom_ok_button_n = 0x7f0803ac;

    public final static int device_bottom_ok_button_selector = 0x7f0803ad;

    public final static int device_btn_choose = 0x7f0803ae;

    public final static int device_btn_unchoose = 0x7f0803af;

    public final static int device_db60 = 0x7f0803b0;

    public final static int device_default = 0x7f0803b1;

    public final static int device_detail_info_dialog_bg = 0x7f0803b2;

    public final static int device_detail_mid_bg = 0x7f0803b3;

    public final static int device_detail_mid_offline_bg = 0x7f0803b4;

    public final static int device_footer_shape = 0x7f0803b5;

    public final static int device_icon_default = 0x7f0803b6;

    public final static int device_icon_wifipassword = 0x7f0803b7;

    public final static int device_info_qr_selector = 0x7f0803b8;

    public final static int device_lc_family_bg_shape = 0x7f0803b9;

    public final static int device_lc_family_fitting_bg_shape = 0x7f0803ba;

    public final static int device_list_get_more_alarm_bkg = 0x7f0803bb;

    public final static int device_list_gray_bg = 0x7f0803bc;

    public final static int device_log_edit_textview_bg = 0x7f0803bd;

    public final static int device_manager_box_checkbox = 0x7f0803be;

    public final static int device_manager_box_checkbox_checked = 0x7f0803bf;

    public final static int device_manager_button_h = 0x7f0803c0;

    public final static int device_manager_button_n = 0x7f0803c1;

    public final static int device_manager_button_selector = 0x7f0803c2;

    public final static int device_manager_grey_line_btn = 0x7f0803c3;

    public final static int device_manager_icon_lock_silvery = 0x7f0803c4;

    public final static int device_manager_icon_nextarrow = 0x7f0803c5;

    public final static int device_manager_icon_wifipassword = 0x7f0803c6;

    public final static int device_manager_sensitivity_btn_selector = 0x7f0803c7;

    public final static int device_mid_default = 0x7f0803c8;

    public final static int device_mid_siren_bg = 0x7f0803c9;

    public final static int device_module_corner_frame_valid_code = 0x7f0803ca;

    public final static int device_module_corner_frame_valid_code_forbid = 0x7f0803cb;

    public final static int device_module_corner_frame_valid_code_selector = 0x7f0803cc;

    public final static int device_module_day_circle_selected = 0x7f0803cd;

    public final static int device_module_day_circle_unselected = 0x7f0803ce;

    public final static int device_module_greyline_btn = 0x7f0803cf;

    public final static int device_module_selector_valid_code_text_color = 0x7f0803d0;

    public final static int device_module_snap_key_choose_date_shape = 0x7f0803d1;

    public final static int device_msg_bg_shape = 0x7f0803d2;

    public final static int device_msg_text_bg_shape = 0x7f0803d3;

    public final static int device_offline_state_background = 0x7f0803d4;

    public final static int device_online_state_background = 0x7f0803d5;

    public final static int device_search_activity_bg = 0x7f0803d6;

    public final static int device_search_group_bg = 0x7f0803d7;

    public final static int device_select_offline_bg = 0x7f0803d8;

    public final static int device_settings_scancode_back_selector = 0x7f0803d9;

    public final static int device_sort_item_group_control_bg = 0x7f0803da;

    public final static int device_tip_container_bg = 0x7f0803db;

    public final static int device_title_shape = 0x7f0803dc;

    public final static int devicedetail_icon_default_nvr = 0x7f0803dd;

    public final static int devicedetail_icon_defaultaccessories = 0x7f0803de;

    public final static int devicedetail_icon_defaultdevice = 0x7f0803df;

    public final static int devicedetail_icon_defaultdevice_accessories = 0x7f0803e0;

    public final static int devicedetail_icon_defaultdevice_chime = 0x7f0803e1;

    public final static int devicedetail_icon_defaultdevice_doorbell = 0x7f0803e2;

    public final static int devicedetail_icon_defaultdevice_gateway = 0x7f0803e3;

    public final static int devicedetail_icon_defaultdevice_hub = 0x7f0803e4;

    /**
     * Each plain name gets the ID just before its _lock variant, because a name that is a prefix
     * of another sorts first. For example, devicedetail_wifi_1singal is 0x7f0803e5 and
     * devicedetail_wifi_1singal_lock is 0x7f0803e6. The same prefix rule places the _2, _3 and
     * nosingal pairs at 0x3e7/0x3e8, 0x3e9/0x3ea and 0x3eb/0x3ec.
     */
    public final static int devicedetail_wifi_1singal = 0x7f0803e5;

    public final static int devicedetail_wifi_1singal_lock = 0x7f0803e6;

    public final static int devicedetail_wifi_2singal = 0x7f0803e7;

    public final static int devicedetail_wifi_2singal_lock = 0x7f0803e8;

    public final static int devicedetail_wifi_3singal = 0x7f0803e9;

    public final static int devicedetail_wifi_3singal_lock = 0x7f0803ea;

    public final static int devicedetail_wifi_nosingal = 0x7f0803eb;

    public final static int devicedetail_wifi_nosingal_lock = 0x7f0803ec;

    public final static int devicelabel_bg_1 = 0x7f0803ed;

    public final static int devicelabel_bg_2 = 0x7f0803ee;

    public final static int devicelabel_code_bg = 0x7f0803ef;

    public final static int devicelabel_icon_save = 0x7f0803f0;

    public final static int devicemanage_icon_channel = 0x7f0803f1;

    public final static int devicemanage_icon_gateway_waterdetector = 0x7f0803f2;

    public final static int devicemanage_icon_googleplay_hover = 0x7f0803f3;

    public final static int devicemanage_icon_googleplay_nor = 0x7f0803f4;

    public final static int devicemanage_icon_huawei_hover = 0x7f0803f5;

    public final static int devicemanage_icon_huawei_nor = 0x7f0803f6;

    public final static int devicemanage_icon_iot = 0x7f0803f7;

    public final static int devicemanage_icon_search = 0x7f0803f8;

    public final static int devicemanage_icon_share = 0x7f0803f9;

    public final static int devicemanage_icon_share_in = 0x7f0803fa;

    public final static int devicemanage_icon_smart_lock = 0x7f0803fb;

    /**
     * devicemange_icon_box follows devicemanage_icon_smart_lock because the names first differ at
     * the tenth character. There 'a' (0x61) is less than 'g' (0x67), so 0x7f0803fb comes before
     * 0x7f0803fc whatever follows in either name.
     */
    public final static int devicemange_icon_box = 0x7f0803fc;

    public final static int devicemodule_icon_wifiexplain = 0x7f0803fd;

    public final static int devicemodule_icon_wifiexplain_choosewifi = 0x7f0803fe;

    public final static int devicesetting_bg_offline = 0x7f0803ff;

    /**
     * Entry 0x0400 is 1024, directly after 0x03ff (1023) on the line above. The entry field counts
     * straight through with no gap at 0x400.
     */
    public final static int dialog_device_update_cancel_bg = 0x7f080400;

    public final static int dialog_title = 0x7f080401;

    public final static int dialog_top = 0x7f080402;

    public final static int diyhome_bg_largecard = 0x7f080403;

    public final static int diyhome_bg_smallcard_card = 0x7f080404;

    public final static int diyhome_bg_smallcard_video = 0x7f080405;

    public final static int diyhome_help_norbg = 0x7f080406;

    public final static int diyhome_pic_group = 0x7f080407;

    public final static int diyhome_pic_lpage_h = 0x7f080408;

    public final static int diyhome_pic_lpage_n = 0x7f080409;

    public final static int diyhome_pic_message = 0x7f08040a;

    public final static int diyhome_pic_shortcuts = 0x7f08040b;

    public final static int diyhome_pic_spage_h = 0x7f08040c;

    public final static int diyhome_pic_spage_n = 0x7f08040d;

    public final static int diyhome_pic_weathercard = 0x7f08040e;

    public final static int doorbell_videocall_btn_voiceintercom_dianzi = 0x7f08040f;

    public final static int doorbell_videocall_btn_voiceintercom_uncle = 0x7f080410;

    public final static int doorbell_videocall_btn_voiceintercom_yuansheng = 0x7f080411;

    /**
     * down sorts after the doorbell_ names because "doo" is less than "dow" ('o' 0x6f against 'w'
     * 0x77). It sorts before download_module_border_top_bg because "down" is a prefix of
     * "download". That gives 0x7f080412 then 0x7f080413.
     */
    public final static int down = 0x7f080412;

    public final static int download_module_border_top_bg = 0x7f080413;

    public final static int download_module_common_cover_locked_small = 0x7f080414;

    public final static int download_module_common_defaultcover_small = 0x7f080415;

    public final static int download_module_download_list_cancel = 0x7f080416;

    public final static int download_module_download_list_open = 0x7f080417;

    public final static int download_module_download_list_refresh = 0x7f080418;

    public final static int download_module_download_list_waiting = 0x7f080419;

    public final static int download_module_download_list_warning = 0x7f08041a;

    public final static int download_module_download_manager_btn_open_selector = 0x7f08041b;

    public final static int download_module_download_seekbar = 0x7f08041c;

    public final static int download_module_download_state_selector = 0x7f08041d;

    public final static int download_module_download_xfermode_view_bg = 0x7f08041e;

    public final static int download_module_downloadmanager_progressbar_bg = 0x7f08041f;

    public final static int download_module_icon_lock_small = 0x7f080420;

    public final static int download_module_livepreview_icon_downloaded = 0x7f080421;

    public final static int download_module_message_list_item_bg = 0x7f080422;

    public final static int download_module_nav_icon_delete_selector = 0x7f080423;

    public final static int download_module_video_btn_pwderror = 0x7f080424;

    public final static int download_module_video_btn_retry = 0x7f080425;

    public final static int ds_bg_nightvision_brightcolor03 = 0x7f080426;

    public final static int ds_bg_nightvision_intrarednv07 = 0x7f080427;

    public final static int ds_bg_nightvision_smart02 = 0x7f080428;

    public final static int ds_bg_nightvision_smartnv05 = 0x7f080429;

    public final static int ds_bg_nightvision_spotlesscolor04 = 0x7f08042a;

    public final static int ds_bg_nightvision_subtlecolor01 = 0x7f08042b;

    public final static int ds_cleandata_last_d = 0x7f08042c;

    public final static int ds_cleandata_last_n = 0x7f08042d;

    public final static int ds_cleandata_next_d = 0x7f08042e;

    public final static int ds_cleandata_next_n = 0x7f08042f;

    public final static int ds_pic_boundingbox = 0x7f080430;

    public final static int ds_pic_kuandongtai1 = 0x7f080431;

    public final static int ds_pic_kuandongtai2 = 0x7f080432;

    public final static int ds_pic_regionguide = 0x7f080433;

    /**
     * dsetting_bg_quick_shared follows ds_pic_regionguide because the names first differ at the
     * third character. There '_' (0x5f) is less than 'e' (0x65), so every ds_ name comes before
     * every dsetting_ name, here 0x7f080433 then 0x7f080434.
     */
    public final static int dsetting_bg_quick_shared = 0x7f080434;

    public final static int dsetting_icon_alarm_alert = 0x7f080435;

    public final static int dsetting_icon_alarm_arm = 0x7f080436;

    public final static int dsetting_icon_alarm_audiodetection = 0x7f080437;

    public final static int dsetting_icon_alarm_chimesound = 0x7f080438;

    public final static int dsetting_icon_alarm_crossline = 0x7f080439;

    public final static int dsetting_icon_alarm_localarm = 0x7f08043a;

    public final static int dsetting_icon_alarm_notification = 0x7f08043b;

    public final static int dsetting_icon_alarm_proectsetting = 0x7f08043c;

    public final static int dsetting_icon_alarm_smartdetection = 0x7f08043d;

    public final static int dsetting_icon_alarm_smarttour = 0x7f08043e;

    public final static int dsetting_icon_alarm_track = 0x7f08043f;

    public final static int dsetting_icon_away_delay = 0x7f080440;

    public final static int dsetting_icon_away_mode = 0x7f080441;

    public final static int dsetting_icon_boundingbox = 0x7f080442;

    public final static int dsetting_icon_cloud_aidetection = 0x7f080443;

    public final static int dsetting_icon_cloud_cloud = 0x7f080444;

    public final static int dsetting_icon_cloud_localstorage = 0x7f080445;

    public final static int dsetting_icon_cloud_localstoragesetting = 0x7f080446;

    public final static int dsetting_icon_ds_activateled_on_detection = 0x7f080447;

    public final static int dsetting_icon_ds_alarmduration = 0x7f080448;

    public final static int dsetting_icon_ds_audiorecording = 0x7f080449;

    public final static int dsetting_icon_ds_batteryp = 0x7f08044a;

    public final static int dsetting_icon_ds_callhistory = 0x7f08044b;

    public final static int dsetting_icon_ds_carrier = 0x7f08044c;

    public final static int dsetting_icon_ds_dpreview = 0x7f08044d;

    public final static int dsetting_icon_ds_dvolum = 0x7f08044e;

    public final static int dsetting_icon_ds_fangchai = 0x7f08044f;

    public final static int dsetting_icon_ds_fanghuzhuangt = 0x7f080450;

    public final static int dsetting_icon_ds_floodlight = 0x7f080451;

    public final static int dsetting_icon_ds_huamianbianhua = 0x7f080452;

    public final static int dsetting_icon_ds_liandongjinhao = 0x7f080453;

    public final static int dsetting_icon_ds_linkcamera = 0x7f080454;

    public final static int dsetting_icon_ds_linkchime = 0x7f080455;

    public final static int dsetting_icon_ds_linkdoorbell = 0x7f080456;

    public final static int dsetting_icon_ds_menzhuagntai = 0x7f080457;

    public final static int dsetting_icon_ds_more = 0x7f080458;

    public final static int dsetting_icon_ds_network = 0x7f080459;

    public final static int dsetting_icon_ds_nightvision = 0x7f08045a;

    public final static int dsetting_icon_ds_powersupply = 0x7f08045b;

    public final static int dsetting_icon_ds_privacymode = 0x7f08045c;

    public final static int dsetting_icon_ds_shared = 0x7f08045d;

    public final static int dsetting_icon_ds_shared2 = 0x7f08045e;

    public final static int dsetting_icon_ds_signal = 0x7f08045f;

    /**
     * This field has the highest entry index, 0x460, which is 4*256 + 6*16 = 1120. From 755 at the
     * top to 1120 here is 1120 - 755 + 1 = 366 values, one for each field. So within this range no
     * entry index is skipped or shared.
     */
    public final static int dsetting_icon_ds_sirenduration = 0x7f080460;
}
