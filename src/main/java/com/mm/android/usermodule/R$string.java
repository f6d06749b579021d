/*
 * Gives each named piece of UI text a fixed int ID, the kind of ID that Android's
 * Context.getString(int) takes to look up the text for the current locale and configuration. The
 * class holds only static final int constants, with no methods, no mutable state and no required
 * call order. Each value packs three parts into one int as 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x10 and a 16-bit entry index. The shown names run in ASCII order, and their values rise
 * strictly in the same order, so no two fields share an ID.
 */
package com.mm.android.usermodule;

/**
 * The class is final and has only static members, so it is used through its fields and never needs
 * an instance. It is a top-level class with '$' in its name, so code refers to a value as
 * R$string.abc_search_hint; R.string.abc_search_hint would mean a nested class string inside a
 * class R, which is a different type. Every field is a compile-time constant, so javac copies the
 * literal into each class that reads it. Changing a value here leaves already-compiled callers
 * using the old number until they are rebuilt.
 */
public final class R$string {

    /**
     * Decoding 0x7f100000 gives package byte 0x7f, type byte 0x10 and entry 0x0000. The upper 16
     * bits, 0x7f10, are the same in every field here, and only the low 16 bits tell entries apart.
     * As a decimal int this is 127 × 16777216 + 16 × 65536 = 2131755008. The top byte 0x7f is
     * below 0x80, so the sign bit is clear and every ID here is a positive int.
     */
    public static final int DHScanner_name = 0x7f100000;
    /**
     * The entry jumps from 0x0000 to 0x0003, and other such jumps occur below. An ID therefore
     * cannot be worked out by counting fields and must be taken from the field by name.
     */
    public static final int NSCameraUsageDescription = 0x7f100003;
    public static final int NSFaceIDUsageDescription = 0x7f100004;
    public static final int NSLocationUsageDescription = 0x7f100005;
    /**
     * Order is by character code: NSLocationUsageDescription (entry 0x05) comes before
     * NSLocationWhenInUseUsageDescription (0x06) because, at the first position where they differ,
     * 'U' (0x55) is below 'W' (0x57).
     */
    public static final int NSLocationWhenInUseUsageDescription = 0x7f100006;
    public static final int NSMicrophoneUsageDescription = 0x7f100007;
    public static final int NSPhotoLibraryAddUsageDescription = 0x7f100008;
    public static final int NSPhotoLibraryUsageDescription = 0x7f100009;

    /**
     * Names that start with a lowercase letter begin here, after the uppercase-initial ones,
     * because 'a' (0x61) is above both 'D' (0x44) and 'N' (0x4E); the entry continues upward from
     * 0x09 to 0x0b. This name sorts before the abc_ names because its third character, 'a', is
     * below 'c'.
     */
    public static final int abandon_qrcode_exit = 0x7f10000b;
    public static final int abc_action_bar_home_description = 0x7f10000c;
    public static final int abc_action_bar_up_description = 0x7f10000d;
    public static final int abc_action_menu_overflow_description = 0x7f10000e;
    public static final int abc_action_mode_done = 0x7f10000f;
    public static final int abc_activity_chooser_view_see_all = 0x7f100010;
    public static final int abc_activitychooserview_choose_application = 0x7f100011;
    public static final int abc_capital_off = 0x7f100012;
    public static final int abc_capital_on = 0x7f100013;
    public static final int abc_menu_alt_shortcut_label = 0x7f100014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100015;
    public static final int abc_menu_delete_shortcut_label = 0x7f100016;
    public static final int abc_menu_enter_shortcut_label = 0x7f100017;
    public static final int abc_menu_function_shortcut_label = 0x7f100018;
    public static final int abc_menu_meta_shortcut_label = 0x7f100019;
    public static final int abc_menu_shift_shortcut_label = 0x7f10001a;
    public static final int abc_menu_space_shortcut_label = 0x7f10001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f10001c;
    public static final int abc_prepend_shortcut_label = 0x7f10001d;
    public static final int abc_search_hint = 0x7f10001e;
    public static final int abc_searchview_description_clear = 0x7f10001f;
    public static final int abc_searchview_description_query = 0x7f100020;
    public static final int abc_searchview_description_search = 0x7f100021;
    public static final int abc_searchview_description_submit = 0x7f100022;
    public static final int abc_searchview_description_voice = 0x7f100023;
    public static final int abc_shareactionprovider_share_with = 0x7f100024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100025;
    public static final int abc_toolbar_collapse_description = 0x7f100026;
    /**
     * Worked decode: 0x7f100027 has entry 0x27, which is 39, so the int is 2131755008 + 39 =
     * 2131755047. When one name is a prefix of another, the shorter one sorts first, which is why
     * about_update_description (0x27) comes before about_update_description_end (0x28).
     */
    public static final int about_update_description = 0x7f100027;
    public static final int about_update_description_end = 0x7f100028;
    /**
     * aboveview_no_data_2 comes after the about_ names because at the fifth character 'u' (0x75)
     * is below 'v' (0x76).
     */
    public static final int aboveview_no_data_2 = 0x7f100029;
    public static final int aboveview_no_data_setting = 0x7f10002a;
    public static final int account_close_pwd_suc = 0x7f10002b;
    public static final int account_comm_pwd_login = 0x7f10002c;
    public static final int account_create_gesture_pwd = 0x7f10002d;
    public static final int account_create_gesture_pwd_again = 0x7f10002e;
    public static final int account_create_gesture_pwd_error = 0x7f10002f;
    public static final int account_email_exists_bind_information_prompt = 0x7f100030;
    /**
     * The int identifies the text only. Whether that text takes format arguments is set by the
     * string resource itself, and a caller that needs them passes them to getString(int,
     * Object...) together with this ID.
     */
    public static final int account_gesture_login_err_count = 0x7f100031;
    public static final int account_gesture_login_has_err_count = 0x7f100032;
    public static final int account_gesture_pwd_cell_need = 0x7f100033;
    public static final int account_gesture_pwd_login = 0x7f100034;
    public static final int account_gesture_pwd_login_desc = 0x7f100035;
    public static final int account_input_gesture_pwd = 0x7f100036;
    public static final int account_input_ori_pwd = 0x7f100037;
    public static final int account_modify_gesture_pwd = 0x7f100038;
    public static final int account_modify_pwd_suc = 0x7f100039;
    public static final int account_new_old_pwd_not_same = 0x7f10003a;
    public static final int account_open_pwd_suc = 0x7f10003b;
    public static final int account_phone_exists_bind_information_prompt = 0x7f10003c;
    public static final int account_please_use_login_way = 0x7f10003d;
    public static final int account_pwd_err = 0x7f10003e;
    public static final int account_reset_gesture = 0x7f10003f;
    public static final int account_safety = 0x7f100040;
    public static final int account_set_gesture_pwd = 0x7f100041;
    public static final int account_set_pwd_suc = 0x7f100042;
    public static final int account_switch_login_way = 0x7f100043;
    public static final int account_title_input_gesture_pwd = 0x7f100044;
    /**
     * The entry goes from 0x44 to 0x46 here. activity_unsubscribe_tip follows every account_ name
     * because at the third character 'c' is below 't'.
     */
    public static final int activity_unsubscribe_tip = 0x7f100046;
    /**
     * ad2_ follows act because at the second character 'c' (0x63) is below 'd' (0x64). It comes
     * before add_ because at the third character the digit '2' (0x32) is below 'd' (0x64).
     */
    public static final int ad2_abnormal_airquality_message_detail = 0x7f100047;
    public static final int add_accessory = 0x7f100048;
    public static final int add_box_tip = 0x7f10004a;
    public static final int add_box_tip1 = 0x7f10004b;
    public static final int add_box_tip2 = 0x7f10004c;
    /**
     * add_box_tip2 (0x4c) comes before add_box_tip_confirm_btn (0x4d) because digits such as '2'
     * (0x32) sort below the underscore (0x5F).
     */
    public static final int add_box_tip_confirm_btn = 0x7f10004d;
    public static final int add_desktop_shortcut = 0x7f10004e;
    /**
     * The entry jumps from 0x4e to 0x50. add_desktop_shortcut comes before every add_device_ name
     * because 's' is below 'v'. add_device_4G comes before the add_device_5g_ names because '4' is
     * below '5'.
     */
    public static final int add_device_4G = 0x7f100050;
    public static final int add_device_5g_wifi_continue = 0x7f100051;
    public static final int add_device_5g_wifi_popup = 0x7f100052;
    public static final int add_device_5g_wifi_select = 0x7f100053;
    /**
     * add_device_about_ follows the 5g names because the digit '5' (0x35) is below 'a' (0x61), so
     * suffixes that start with a digit come first in this group.
     */
    public static final int add_device_about_wifi_password_tip = 0x7f100054;
    public static final int add_device_about_wifi_pwd = 0x7f100055;
    public static final int add_device_accessory = 0x7f100056;
    /**
     * add_device_add_bySn (0x57) comes before add_device_add_by_wired (0x58) because uppercase 'S'
     * (0x53) is below '_' (0x5F). A case-insensitive sort would compare 's' (0x73) instead and
     * place it after.
     */
    public static final int add_device_add_bySn = 0x7f100057;
    public static final int add_device_add_by_wired = 0x7f100058;
    public static final int add_device_add_chime_not_now = 0x7f100059;
    public static final int add_device_add_gateway = 0x7f10005a;
    public static final int add_device_add_manually = 0x7f10005b;
    public static final int add_device_add_successfully = 0x7f10005c;
    public static final int add_device_add_title = 0x7f10005d;
    public static final int add_device_add_volume_tip = 0x7f10005e;
    public static final int add_device_adjust_phone_volume = 0x7f10005f;
    public static final int add_device_adjust_phone_volume_to_hear_bugu = 0x7f100060;
    public static final int add_device_adjust_phone_volume_to_hear_jiji = 0x7f100061;
    public static final int add_device_adjust_phone_volume_to_hear_volume = 0x7f100062;
    public static final int add_device_ap_gateway_select = 0x7f100063;
    public static final int add_device_ap_install_battery = 0x7f100064;
    public static final int add_device_ap_light_not_on = 0x7f100065;
    public static final int add_device_ap_maximum = 0x7f100066;
    public static final int add_device_ap_not_online_gateway = 0x7f100067;
    public static final int add_device_ap_pair_failed = 0x7f100068;
    public static final int add_device_ap_pair_succeed = 0x7f100069;
    public static final int add_device_ap_pair_timeout = 0x7f10006a;
    public static final int add_device_ap_pair_tip1 = 0x7f10006b;
    public static final int add_device_ap_pair_tip2 = 0x7f10006c;
    public static final int add_device_ap_pair_tip3 = 0x7f10006d;
    /**
     * add_device_ap_pair_tip3 (0x6d) comes before add_device_ap_pairing (0x6e) because '_' (0x5F)
     * is below 'i' (0x69).
     */
    public static final int add_device_ap_pairing = 0x7f10006e;
    public static final int add_device_ap_power_on = 0x7f10006f;
    public static final int add_device_ap_reset_tip = 0x7f100070;
    public static final int add_device_ap_set_name = 0x7f100071;
    public static final int add_device_ap_type_curtain_sensor = 0x7f100072;
    public static final int add_device_ap_type_list = 0x7f100073;
    public static final int add_device_ap_type_list_select = 0x7f100074;
    public static final int add_device_ap_type_magnetomer = 0x7f100075;
    public static final int add_device_ap_type_mobile_senser = 0x7f100076;
    public static final int add_device_ap_type_sound_light = 0x7f100077;
    public static final int add_device_bind_failed = 0x7f100078;
    public static final int add_device_bind_success_quit_tip = 0x7f100079;
    public static final int add_device_binding_to_account = 0x7f10007a;
    public static final int add_device_blue_light_always = 0x7f10007b;
    public static final int add_device_bluetooth_setup = 0x7f10007c;
    public static final int add_device_bluetooth_turn_off_popup = 0x7f10007d;
    public static final int add_device_bluetooth_turn_off_tips = 0x7f10007e;
    public static final int add_device_bound_by_self = 0x7f10007f;
    public static final int add_device_bound_to_other = 0x7f100080;
    public static final int add_device_bound_to_other_notice = 0x7f100081;
    public static final int add_device_box_existed = 0x7f100082;
    public static final int add_device_box_is_offline = 0x7f100083;
    public static final int add_device_bulbs_steady_light = 0x7f100084;
    public static final int add_device_by_4g = 0x7f100085;
    public static final int add_device_by_softap = 0x7f100086;
    public static final int add_device_by_wired = 0x7f100087;
    public static final int add_device_by_wireless = 0x7f100088;
    public static final int add_device_change_setup_method = 0x7f100089;
    public static final int add_device_choose_related_gateway = 0x7f10008a;
    public static final int add_device_choose_wifi = 0x7f10008b;
    public static final int add_device_code = 0x7f10008c;
    public static final int add_device_commom_dev_ip_error_tip = 0x7f10008d;
    public static final int add_device_commom_dev_more_than_ten_tip = 0x7f10008e;
    public static final int add_device_commom_dev_more_than_ten_twice_tip = 0x7f10008f;
    public static final int add_device_commom_dev_sn_code_conflict_tip = 0x7f100090;
    public static final int add_device_common_5G_tip = 0x7f100091;
    public static final int add_device_common_help_phone_info = 0x7f100092;
    public static final int add_device_common_illegal_str_tip = 0x7f100093;
    public static final int add_device_common_over_limit = 0x7f100094;
    public static final int add_device_complete_all = 0x7f100095;
    public static final int add_device_complete_related_operations = 0x7f100096;
    /**
     * add_device_con_wifi (0x97) falls between the add_device_complete_ names and
     * add_device_config_failed. Against complete, 'm' is below 'n' at the fourth character;
     * against config, '_' (0x5F) is below 'f' (0x66).
     */
    public static final int add_device_con_wifi = 0x7f100097;
    public static final int add_device_config_failed = 0x7f100098;
    public static final int add_device_confirm_same_network = 0x7f100099;
    public static final int add_device_confirm_to_connect_correct_wifi = 0x7f10009a;
    public static final int add_device_confrim_to_quit = 0x7f10009b;
    public static final int add_device_congratulations = 0x7f10009c;
    public static final int add_device_connect_2_4g_wifi = 0x7f10009d;
    public static final int add_device_connect_2_4g_wifi_explain_1 = 0x7f10009e;
    public static final int add_device_connect_2_4g_wifi_tips_2 = 0x7f10009f;
    /**
     * add_device_connect_and_goto_next (0xa0) follows the add_device_connect_2_4g_wifi names
     * because '2' (0x32) is below 'a' (0x61).
     */
    public static final int add_device_connect_and_goto_next = 0x7f1000a0;
    public static final int add_device_connect_cloud_please_wait = 0x7f1000a1;
    public static final int add_device_connect_device_to_power_supply = 0x7f1000a2;
    public static final int add_device_connect_error_and_quit_retry = 0x7f1000a3;
    public static final int add_device_connect_finish_to_next = 0x7f1000a4;
    public static final int add_device_connect_router_please_wait = 0x7f1000a5;
    public static final int add_device_connect_timeout = 0x7f1000a6;
    public static final int add_device_connect_to_cloud = 0x7f1000a7;
    public static final int add_device_connect_to_router = 0x7f1000a8;
    public static final int add_device_connect_to_wifi = 0x7f1000a9;
    public static final int add_device_continue_to_wait = 0x7f1000aa;
    public static final int add_device_correct_password_description = 0x7f1000ab;
    public static final int add_device_current_accessory_sn = 0x7f1000ac;
    public static final int add_device_current_status_of_device_indicator_light = 0x7f1000ad;
    public static final int add_device_custom_service_phone = 0x7f1000ae;
    public static final int add_device_custom_service_phone_call = 0x7f1000af;
    public static final int add_device_days_remaining = 0x7f1000b0;
    public static final int add_device_default_reset_device = 0x7f1000b1;
    public static final int add_device_define_device_password_tip = 0x7f1000b2;
    public static final int add_device_detect_safe_network_config_failed = 0x7f1000b3;
    public static final int add_device_detecting_network_safety = 0x7f1000b4;
    public static final int add_device_device_bind_by_other = 0x7f1000b5;
    public static final int add_device_device_bind_by_yourself = 0x7f1000b6;
    public static final int add_device_device_cannot_add = 0x7f1000b7;
    public static final int add_device_device_not_support_5g = 0x7f1000b8;
    public static final int add_device_device_sn_or_imei_not_match = 0x7f1000b9;
    /**
     * add_device_devices_add_success (0xba) follows all add_device_device_ names because '_'
     * (0x5F) is below 's' (0x73) at the first character where they differ.
     */
    public static final int add_device_devices_add_success = 0x7f1000ba;
    public static final int add_device_disconnect_power_and_restart = 0x7f1000bb;
    public static final int add_device_dst_period = 0x7f1000bc;
    public static final int add_device_edit_default_password = 0x7f1000bd;
    public static final int add_device_edit_login = 0x7f1000be;
    public static final int add_device_edit_password = 0x7f1000bf;
    public static final int add_device_enable_motion_detect = 0x7f1000c0;
    public static final int add_device_enter_device_password_note_1 = 0x7f1000c1;
    public static final int add_device_enter_device_password_note_2 = 0x7f1000c2;
    public static final int add_device_enter_sn = 0x7f1000c3;
    public static final int add_device_enter_wifi_password = 0x7f1000c4;
    public static final int add_device_extender_tip = 0x7f1000c5;
    /**
     * Entry 0xc6 is 198, so the full ID is 2131755008 + 198 = 2131755206.
     */
    public static final int add_device_extender_tip_image_text=0x7f1000c6;
    public static final int add_device_failed = 0x7f1000c7;
    public static final int add_device_failed_update_firmware_lower_than_twenty = 0x7f1000c8;
    public static final int add_device_falshlight_off = 0x7f1000c9;
    public static final int add_device_falshlight_on = 0x7f1000ca;
    public static final int add_device_flashing_green = 0x7f1000cb;
    public static final int add_device_flashing_red = 0x7f1000cc;
    public static final int add_device_flashing_yellow = 0x7f1000cd;
    public static final int add_device_found_device = 0x7f1000ce;
    public static final int add_device_free_cloud_activate = 0x7f1000cf;
    public static final int add_device_free_cloud_activate_tip = 0x7f1000d0;
    /**
     * add_device_free_cloud_activated (0xd1) comes after add_device_free_cloud_activate_tip (0xd0)
     * because, after the shared text activate, '_' (0x5F) is below 'd' (0x64).
     */
    public static final int add_device_free_cloud_activated = 0x7f1000d1;
    public static final int add_device_free_cloud_deactivated = 0x7f1000d2;
    public static final int add_device_free_cloud_tap_activate_tip = 0x7f1000d3;
    public static final int add_device_free_cloud_unactivated = 0x7f1000d4;
    public static final int add_device_free_cloud_usage = 0x7f1000d5;
    public static final int add_device_free_trail_receive_activate_button = 0x7f1000d6;
    public static final int add_device_free_trail_receive_cancel_button = 0x7f1000d7;
    /**
     * The entry goes from 0xd7 to 0xd9, another gap in the numbering.
     */
    public static final int add_device_free_trail_receive_title_1 = 0x7f1000d9;
    public static final int add_device_free_trail_receive_title_2 = 0x7f1000da;
    public static final int add_device_get_free_cloud_package = 0x7f1000db;
    public static final int add_device_get_permanent_free_cloud_package = 0x7f1000dc;
    public static final int add_device_go_to_wifi_settings = 0x7f1000dd;
    /**
     * add_device_go_to_wifi_settings (0xdd) sorts before add_device_goto_connect_wifi (0xde)
     * because '_' (0x5F) is below 't' (0x74).
     */
    public static final int add_device_goto_connect_wifi = 0x7f1000de;
    public static final int add_device_goto_open_location_service = 0x7f1000df;
    public static final int add_device_green_light_always = 0x7f1000e0;
    public static final int add_device_green_light_twinkle = 0x7f1000e1;
    public static final int add_device_guide_wifi_config = 0x7f1000e2;
    public static final int add_device_hardware_guide_a = 0x7f1000e3;
    public static final int add_device_hardware_guide_c_k = 0x7f1000e4;
    public static final int add_device_higher_phone_volume = 0x7f1000e5;
    public static final int add_device_home_already_added_toast = 0x7f1000e6;
    public static final int add_device_how_to_find_device = 0x7f1000e7;
    public static final int add_device_how_to_find_device_explain = 0x7f1000e8;
    public static final int add_device_i_need_help = 0x7f1000e9;
    public static final int add_device_increase_phone_volume_tip = 0x7f1000ea;
    public static final int add_device_init_admin_hint = 0x7f1000eb;
    public static final int add_device_init_confirm_password = 0x7f1000ec;
    public static final int add_device_init_email = 0x7f1000ed;
    public static final int add_device_init_failed = 0x7f1000ee;
    public static final int add_device_init_failed_tip = 0x7f1000ef;
    public static final int add_device_init_hint = 0x7f1000f0;
    public static final int add_device_init_phone = 0x7f1000f1;
    public static final int add_device_init_search_failed = 0x7f1000f2;
    public static final int add_device_input_corrent_sc_tip = 0x7f1000f3;
    public static final int add_device_input_device_password = 0x7f1000f4;
    public static final int add_device_input_device_sn = 0x7f1000f5;
    public static final int add_device_input_imei = 0x7f1000f6;
    public static final int add_device_input_imei_by_user_tip = 0x7f1000f7;
    public static final int add_device_input_imei_under_device = 0x7f1000f8;
    public static final int add_device_input_sccode = 0x7f1000f9;
    public static final int add_device_input_sccode_tip = 0x7f1000fa;
    public static final int add_device_input_sec_code_by_user = 0x7f1000fb;
    public static final int add_device_input_sec_code_tip = 0x7f1000fc;
    /**
     * The three add_device_input_sn names show prefix order. The bare name (0xfd) comes first,
     * then the _by_user form (0xfe) and the _under_device form (0xff), which are ordered by 'b'
     * being below 'u'.
     */
    public static final int add_device_input_sn = 0x7f1000fd;
    public static final int add_device_input_sn_by_user_not_support_box = 0x7f1000fe;
    public static final int add_device_input_sn_under_device = 0x7f1000ff;
    /**
     * The entry rolls over from 0xff to 0x100 here. The entry field is 16 bits wide, so the carry
     * stays within the low half and the upper half, 0x7f10, does not change.
     */
    public static final int add_device_input_valid_code_img_tip = 0x7f100100;
    public static final int add_device_input_wifi_name = 0x7f100101;
    public static final int add_device_input_wifi_password = 0x7f100102;
    public static final int add_device_invalid_sn_tip1 = 0x7f100103;
    public static final int add_device_invalid_sn_tip2 = 0x7f100104;
    public static final int add_device_iot_bind_failed_tip = 0x7f100105;
    public static final int add_device_iot_cloud_connect_step1 = 0x7f100106;
    public static final int add_device_iot_cloud_connect_step2 = 0x7f100107;
    public static final int add_device_iot_cloud_hotspot_open = 0x7f100108;
    public static final int add_device_iot_cloud_hotspot_open_tip = 0x7f100109;
    public static final int add_device_iot_hotspot_not_connect = 0x7f10010a;
    public static final int add_device_iot_type_title = 0x7f10010b;
    public static final int add_device_iot_wifi_2_4g_only = 0x7f10010c;
    /**
     * add_device_iot_wifi_2_4g_only_tip (0x10d) sorts before its _tip1 and _tip2 forms because it
     * is a prefix of both. _tip1 comes before _tip2 because '1' is below '2'.
     */
    public static final int add_device_iot_wifi_2_4g_only_tip = 0x7f10010d;
    public static final int add_device_iot_wifi_2_4g_only_tip1 = 0x7f10010e;
    public static final int add_device_iot_wifi_2_4g_only_tip2 = 0x7f10010f;
    public static final int add_device_iot_wifi_choose = 0x7f100110;
    public static final int add_device_iot_wifi_ssid_empty = 0x7f100111;
    public static final int add_device_ipc_other_select_adding_way = 0x7f100112;
    public static final int add_device_ipc_other_softap = 0x7f100113;
    public static final int add_device_keep_ap_close_to_gateway = 0x7f100114;
    public static final int add_device_keep_phone_close_to_device = 0x7f100115;
    public static final int add_device_kindly_reminder = 0x7f100116;
    public static final int add_device_listen_wifi_pwd_error_tip = 0x7f100117;
    public static final int add_device_login_error_count = 0x7f100118;
    public static final int add_device_login_high_level_security_change_success = 0x7f100119;
    public static final int add_device_login_high_level_security_confirm = 0x7f10011a;
    public static final int add_device_login_high_level_security_tip1 = 0x7f10011b;
    public static final int add_device_login_high_level_security_tip2 = 0x7f10011c;
    public static final int add_device_make_sure_device_info = 0x7f10011d;
    public static final int add_device_manual_input_sn = 0x7f10011e;
    public static final int add_device_modify_ap_name_failed = 0x7f10011f;
    public static final int add_device_modify_ap_name_succeed = 0x7f100120;
    public static final int add_device_move_phone_closer = 0x7f100121;
    public static final int add_device_name_for_device = 0x7f100122;
    public static final int add_device_nb_tip1 = 0x7f100123;
    public static final int add_device_nb_tip2 = 0x7f100124;
    public static final int add_device_network_config_tip = 0x7f100125;
    public static final int add_device_network_config_tip_image_text = 0x7f100126;
    public static final int add_device_network_guide = 0x7f100127;
    public static final int add_device_next_step_count_down = 0x7f100128;
    public static final int add_device_no_devices_found = 0x7f100129;
    public static final int add_device_no_gateway = 0x7f10012a;
    public static final int add_device_no_input_safety_code_tip = 0x7f10012b;
    public static final int add_device_not_complete_tip = 0x7f10012c;
    public static final int add_device_not_completed_tip = 0x7f10012d;
    public static final int add_device_not_tip_again = 0x7f10012e;
    /**
     * The add_device_novice_guidance_workpattern_ names run from 0x12f to 0x14a, ordered by the
     * character codes of the text that follows the shared prefix.
     */
    public static final int add_device_novice_guidance_workpattern_charge_camera = 0x7f10012f;
    public static final int add_device_novice_guidance_workpattern_charge_camera_note = 0x7f100130;
    public static final int add_device_novice_guidance_workpattern_continuous_recording = 0x7f100131;
    public static final int add_device_novice_guidance_workpattern_continuous_recording_note = 0x7f100132;
    public static final int add_device_novice_guidance_workpattern_continuous_recording_note2 = 0x7f100133;
    public static final int add_device_novice_guidance_workpattern_custom = 0x7f100134;
    public static final int add_device_novice_guidance_workpattern_custom_note = 0x7f100135;
    public static final int add_device_novice_guidance_workpattern_custom_note_setup = 0x7f100136;
    public static final int add_device_novice_guidance_workpattern_high_performance = 0x7f100137;
    public static final int add_device_novice_guidance_workpattern_high_performance_note = 0x7f100138;
    public static final int add_device_novice_guidance_workpattern_install_camera = 0x7f100139;
    public static final int add_device_novice_guidance_workpattern_install_camera_note = 0x7f10013a;
    public static final int add_device_novice_guidance_workpattern_skip_instruction = 0x7f10013b;
    public static final int add_device_novice_guidance_workpattern_standard = 0x7f10013c;
    public static final int add_device_novice_guidance_workpattern_standard_detection_interval = 0x7f10013d;
    public static final int add_device_novice_guidance_workpattern_standard_note = 0x7f10013e;
    public static final int add_device_novice_guidance_workpattern_standard_up_to = 0x7f10013f;
    public static final int add_device_novice_guidance_workpattern_ultra_power_saving = 0x7f100140;
    public static final int add_device_novice_guidance_workpattern_ultra_power_saving_note = 0x7f100141;
    public static final int add_device_novice_guidance_workpattern_update_note = 0x7f100142;
    public static final int add_device_novice_guidance_workpattern_update_skip = 0x7f100143;
    public static final int add_device_novice_guidance_workpattern_vlog = 0x7f100144;
    public static final int add_device_novice_guidance_workpattern_vlog_note = 0x7f100145;
    public static final int add_device_novice_guidance_workpattern_vlog_note2 = 0x7f100146;
    public static final int add_device_novice_guidance_workpattern_vlog_press_button_note = 0x7f100147;
    /**
     * vlog_note2 (0x146) comes before vlog_press_button_note (0x147) because 'n' is below 'p' at
     * the first character where they differ.
     */
    public static final int add_device_novice_guidance_workpattern_vlog_press_button_note2 = 0x7f100148;
    public static final int add_device_novice_guidance_workpattern_wifi_signal_test = 0x7f100149;
    public static final int add_device_novice_guidance_workpattern_wifi_signal_test_note = 0x7f10014a;
    /**
     * add_device_one_device_only follows the whole novice group because, at the first character
     * after add_device_, 'o' is above 'n'.
     */
    public static final int add_device_one_device_only = 0x7f10014b;
    public static final int add_device_operation_by_instructions = 0x7f10014c;
    public static final int add_device_operation_by_voice_or_light = 0x7f10014d;
    public static final int add_device_operation_by_voice_tip = 0x7f10014e;
    public static final int add_device_other_device = 0x7f10014f;
    public static final int add_device_pairing_please_wait = 0x7f100150;
    public static final int add_device_pairing_unsuccessful = 0x7f100151;
    public static final int add_device_password_error_and_will_lock = 0x7f100152;
    public static final int add_device_password_initial_tip = 0x7f100153;
    public static final int add_device_password_initial_tip_sc = 0x7f100154;
    public static final int add_device_phone_will_emit_signal = 0x7f100155;
    public static final int add_device_please_scan_the_qr_code = 0x7f100156;
    public static final int add_device_please_scan_the_qr_code_or_share = 0x7f100157;
    public static final int add_device_please_wait = 0x7f100158;
    public static final int add_device_plug_cable_to_device = 0x7f100159;
    public static final int add_device_plug_power = 0x7f10015a;
    public static final int add_device_probreq_before_setup = 0x7f10015b;
    /**
     * The last entry is 0x15c, which is 348, giving 2131755008 + 348 = 2131755356. Across the
     * shown fields the entry index stays well below 0xFFFF, the largest value a 16-bit entry field
     * can hold.
     */
    public static final int add_device_probreq_before_setup_tips = 0x7f10015c;

}
