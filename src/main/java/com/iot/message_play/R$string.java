/*
 * Maps symbolic names to int ids of string resources, so Java code can name a piece of text by a
 * constant instead of a raw number. Every member is a public static final int in one hex block,
 * from 0x7f110000 to 0x7f11016c. The values strictly increase from the first constant to the last,
 * so no two names share an id. There are no methods and no mutable state. Correctness rests on
 * each number matching the id that the resource table holds for the same name.
 */
package com.iot.message_play;

/**
 * Holds only compile-time constants, so javac copies each value into every class that reads it.
 * Changing a number here has no effect on callers that are already compiled until they are
 * rebuilt. Until then, old and new copies can make two parts of the app look up different strings
 * under the same name.
 */
public final class R$string {
    /**
     * Android resource ids pack a package byte, a type byte and a 16-bit entry index into one int.
     * So 0x7f110000 splits into 0x7f, 0x11 and entry 0x0000. Every constant in this class shares
     * the top 16 bits 0x7f11, so only the low 16 bits tell one string from another here. Ints of
     * this form are what Android's Resources.getString(int) takes.
     */
    public static final int DHScanner_name = 0x7f110000;
    /**
     * The entry index jumps from 0x0000 to 0x0003, so entries 0x0001 and 0x0002 have no name in
     * this class. Ids cannot be worked out by counting lines. A new constant needs the number the
     * resource table gives it, not the next free slot seen here.
     */
    public static final int NSCameraUsageDescription = 0x7f110003;
    public static final int NSFaceIDUsageDescription = 0x7f110004;
    public static final int NSLocationUsageDescription = 0x7f110005;
    public static final int NSLocationWhenInUseUsageDescription = 0x7f110006;
    public static final int NSMicrophoneUsageDescription = 0x7f110007;
    public static final int NSPhotoLibraryAddUsageDescription = 0x7f110008;
    public static final int NSPhotoLibraryUsageDescription = 0x7f110009;
    /**
     * Another gap follows: 0x7f110009 is followed by 0x7f11000b, skipping entry 0x000a. Across the
     * whole list there are 359 constants spanning entries 0x0000 to 0x016c, which is 365 possible
     * values. So six entries in that range have no name here: 0x0001, 0x0002, 0x000a, 0x0045,
     * 0x004f and 0x00d8.
     */
    public static final int abandon_qrcode_exit = 0x7f11000b;
    /**
     * Ids rise in the byte order of the names, not in a case-insensitive order. DHScanner_name and
     * the NS names come before every lowercase name because uppercase letters sort below lowercase
     * ones in ASCII. From here the abc_ names run through entries 0x000c to 0x0026 without a gap.
     */
    public static final int abc_action_bar_home_description = 0x7f11000c;
    public static final int abc_action_bar_up_description = 0x7f11000d;
    public static final int abc_action_menu_overflow_description = 0x7f11000e;
    public static final int abc_action_mode_done = 0x7f11000f;
    public static final int abc_activity_chooser_view_see_all = 0x7f110010;
    public static final int abc_activitychooserview_choose_application = 0x7f110011;
    public static final int abc_capital_off = 0x7f110012;
    public static final int abc_capital_on = 0x7f110013;
    public static final int abc_menu_alt_shortcut_label = 0x7f110014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110015;
    public static final int abc_menu_delete_shortcut_label = 0x7f110016;
    public static final int abc_menu_enter_shortcut_label = 0x7f110017;
    public static final int abc_menu_function_shortcut_label = 0x7f110018;
    public static final int abc_menu_meta_shortcut_label = 0x7f110019;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001a;
    public static final int abc_menu_space_shortcut_label = 0x7f11001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001c;
    public static final int abc_prepend_shortcut_label = 0x7f11001d;
    public static final int abc_search_hint = 0x7f11001e;
    public static final int abc_searchview_description_clear = 0x7f11001f;
    public static final int abc_searchview_description_query = 0x7f110020;
    public static final int abc_searchview_description_search = 0x7f110021;
    public static final int abc_searchview_description_submit = 0x7f110022;
    public static final int abc_searchview_description_voice = 0x7f110023;
    public static final int abc_shareactionprovider_share_with = 0x7f110024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110025;
    public static final int abc_toolbar_collapse_description = 0x7f110026;
    /**
     * A name that is a prefix of another sorts first. So about_update_description (0x0027) comes
     * before about_update_description_end (0x0028), and later add_box_tip (0x004a) comes before
     * add_box_tip1 (0x004b) and add_box_tip2 (0x004c).
     */
    public static final int about_update_description = 0x7f110027;
    public static final int about_update_description_end = 0x7f110028;
    public static final int aboveview_no_data_2 = 0x7f110029;
    public static final int aboveview_no_data_setting = 0x7f11002a;
    /**
     * The account_ names fill entries 0x002b to 0x0044 with no gap, 26 constants in all. Each
     * lookup depends only on its own number. Reordering these lines would change nothing as long
     * as every number stays with its name.
     */
    public static final int account_close_pwd_suc = 0x7f11002b;
    public static final int account_comm_pwd_login = 0x7f11002c;
    public static final int account_create_gesture_pwd = 0x7f11002d;
    public static final int account_create_gesture_pwd_again = 0x7f11002e;
    public static final int account_create_gesture_pwd_error = 0x7f11002f;
    public static final int account_email_exists_bind_information_prompt = 0x7f110030;
    public static final int account_gesture_login_err_count = 0x7f110031;
    public static final int account_gesture_login_has_err_count = 0x7f110032;
    public static final int account_gesture_pwd_cell_need = 0x7f110033;
    public static final int account_gesture_pwd_login = 0x7f110034;
    public static final int account_gesture_pwd_login_desc = 0x7f110035;
    public static final int account_input_gesture_pwd = 0x7f110036;
    public static final int account_input_ori_pwd = 0x7f110037;
    public static final int account_modify_gesture_pwd = 0x7f110038;
    public static final int account_modify_pwd_suc = 0x7f110039;
    public static final int account_new_old_pwd_not_same = 0x7f11003a;
    public static final int account_open_pwd_suc = 0x7f11003b;
    public static final int account_phone_exists_bind_information_prompt = 0x7f11003c;
    public static final int account_please_use_login_way = 0x7f11003d;
    public static final int account_pwd_err = 0x7f11003e;
    public static final int account_reset_gesture = 0x7f11003f;
    public static final int account_safety = 0x7f110040;
    public static final int account_set_gesture_pwd = 0x7f110041;
    public static final int account_set_pwd_suc = 0x7f110042;
    public static final int account_switch_login_way = 0x7f110043;
    public static final int account_title_input_gesture_pwd = 0x7f110044;
    /**
     * Entry 0x0045 is skipped between account_title_input_gesture_pwd (0x0044) and
     * activity_unsubscribe_tip (0x0046). This is a third point where neighbouring ids are not
     * consecutive.
     */
    public static final int activity_unsubscribe_tip = 0x7f110046;
    /**
     * This name sorts after activity_unsubscribe_tip because 'c' is below 'd'. It sorts before
     * add_accessory because '2' (0x32) is below 'd' (0x64) in ASCII.
     */
    public static final int ad2_abnormal_airquality_message_detail = 0x7f110047;
    public static final int add_accessory = 0x7f110048;
    public static final int add_audio = 0x7f110049;
    public static final int add_box_tip = 0x7f11004a;
    public static final int add_box_tip1 = 0x7f11004b;
    public static final int add_box_tip2 = 0x7f11004c;
    public static final int add_box_tip_confirm_btn = 0x7f11004d;
    public static final int add_desktop_shortcut = 0x7f11004e;
    /**
     * Entry 0x004f is skipped after add_desktop_shortcut (0x004e). The add_device_ run starts here
     * at 0x0050 and goes on to the last constant: 284 names over entries 0x0050 to 0x016c, missing
     * only 0x00d8. A digit right after the underscore sorts below any letter, which is why the 4G
     * and 5g names lead the group.
     */
    public static final int add_device_4G = 0x7f110050;
    public static final int add_device_5g_wifi_continue = 0x7f110051;
    public static final int add_device_5g_wifi_popup = 0x7f110052;
    public static final int add_device_5g_wifi_select = 0x7f110053;
    public static final int add_device_about_wifi_password_tip = 0x7f110054;
    public static final int add_device_about_wifi_pwd = 0x7f110055;
    public static final int add_device_accessory = 0x7f110056;
    /**
     * add_device_add_bySn (0x0057) comes before add_device_add_by_wired (0x0058) because 'S'
     * (0x53) sorts below '_' (0x5f). Code must refer to each constant with this exact spelling and
     * case.
     */
    public static final int add_device_add_bySn = 0x7f110057;
    public static final int add_device_add_by_wired = 0x7f110058;
    public static final int add_device_add_chime_not_now = 0x7f110059;
    public static final int add_device_add_gateway = 0x7f11005a;
    public static final int add_device_add_manually = 0x7f11005b;
    public static final int add_device_add_successfully = 0x7f11005c;
    public static final int add_device_add_title = 0x7f11005d;
    public static final int add_device_add_volume_tip = 0x7f11005e;
    public static final int add_device_adjust_phone_volume = 0x7f11005f;
    public static final int add_device_adjust_phone_volume_to_hear_bugu = 0x7f110060;
    public static final int add_device_adjust_phone_volume_to_hear_jiji = 0x7f110061;
    public static final int add_device_adjust_phone_volume_to_hear_volume = 0x7f110062;
    public static final int add_device_ap_gateway_select = 0x7f110063;
    public static final int add_device_ap_install_battery = 0x7f110064;
    public static final int add_device_ap_light_not_on = 0x7f110065;
    public static final int add_device_ap_maximum = 0x7f110066;
    public static final int add_device_ap_not_online_gateway = 0x7f110067;
    public static final int add_device_ap_pair_failed = 0x7f110068;
    public static final int add_device_ap_pair_succeed = 0x7f110069;
    public static final int add_device_ap_pair_timeout = 0x7f11006a;
    public static final int add_device_ap_pair_tip1 = 0x7f11006b;
    public static final int add_device_ap_pair_tip2 = 0x7f11006c;
    public static final int add_device_ap_pair_tip3 = 0x7f11006d;
    public static final int add_device_ap_pairing = 0x7f11006e;
    public static final int add_device_ap_power_on = 0x7f11006f;
    public static final int add_device_ap_reset_tip = 0x7f110070;
    public static final int add_device_ap_set_name = 0x7f110071;
    public static final int add_device_ap_type_curtain_sensor = 0x7f110072;
    public static final int add_device_ap_type_list = 0x7f110073;
    public static final int add_device_ap_type_list_select = 0x7f110074;
    public static final int add_device_ap_type_magnetomer = 0x7f110075;
    public static final int add_device_ap_type_mobile_senser = 0x7f110076;
    public static final int add_device_ap_type_sound_light = 0x7f110077;
    public static final int add_device_bind_failed = 0x7f110078;
    public static final int add_device_bind_success_quit_tip = 0x7f110079;
    public static final int add_device_binding_to_account = 0x7f11007a;
    public static final int add_device_blue_light_always = 0x7f11007b;
    public static final int add_device_bluetooth_setup = 0x7f11007c;
    public static final int add_device_bluetooth_turn_off_popup = 0x7f11007d;
    public static final int add_device_bluetooth_turn_off_tips = 0x7f11007e;
    public static final int add_device_bound_by_self = 0x7f11007f;
    public static final int add_device_bound_to_other = 0x7f110080;
    public static final int add_device_bound_to_other_notice = 0x7f110081;
    public static final int add_device_box_existed = 0x7f110082;
    public static final int add_device_box_is_offline = 0x7f110083;
    public static final int add_device_bulbs_steady_light = 0x7f110084;
    public static final int add_device_by_4g = 0x7f110085;
    public static final int add_device_by_softap = 0x7f110086;
    public static final int add_device_by_wired = 0x7f110087;
    public static final int add_device_by_wireless = 0x7f110088;
    public static final int add_device_change_setup_method = 0x7f110089;
    public static final int add_device_choose_related_gateway = 0x7f11008a;
    public static final int add_device_choose_wifi = 0x7f11008b;
    public static final int add_device_code = 0x7f11008c;
    /**
     * The add_device_commom_ names (0x008d to 0x0090) come before the add_device_common_ names
     * (0x0091 to 0x0094) because 'm' sorts below 'n'. They are separate fields with separate ids,
     * and either spelling must be used exactly as written.
     */
    public static final int add_device_commom_dev_ip_error_tip = 0x7f11008d;
    public static final int add_device_commom_dev_more_than_ten_tip = 0x7f11008e;
    public static final int add_device_commom_dev_more_than_ten_twice_tip = 0x7f11008f;
    public static final int add_device_commom_dev_sn_code_conflict_tip = 0x7f110090;
    public static final int add_device_common_5G_tip = 0x7f110091;
    public static final int add_device_common_help_phone_info = 0x7f110092;
    public static final int add_device_common_illegal_str_tip = 0x7f110093;
    public static final int add_device_common_over_limit = 0x7f110094;
    public static final int add_device_complete_all = 0x7f110095;
    public static final int add_device_complete_related_operations = 0x7f110096;
    public static final int add_device_con_wifi = 0x7f110097;
    public static final int add_device_config_failed = 0x7f110098;
    public static final int add_device_confirm_same_network = 0x7f110099;
    public static final int add_device_confirm_to_connect_correct_wifi = 0x7f11009a;
    public static final int add_device_confrim_to_quit = 0x7f11009b;
    public static final int add_device_congratulations = 0x7f11009c;
    public static final int add_device_connect_2_4g_wifi = 0x7f11009d;
    public static final int add_device_connect_2_4g_wifi_explain_1 = 0x7f11009e;
    public static final int add_device_connect_2_4g_wifi_tips_2 = 0x7f11009f;
    public static final int add_device_connect_and_goto_next = 0x7f1100a0;
    public static final int add_device_connect_cloud_please_wait = 0x7f1100a1;
    public static final int add_device_connect_device_to_power_supply = 0x7f1100a2;
    public static final int add_device_connect_error_and_quit_retry = 0x7f1100a3;
    public static final int add_device_connect_finish_to_next = 0x7f1100a4;
    public static final int add_device_connect_router_please_wait = 0x7f1100a5;
    public static final int add_device_connect_timeout = 0x7f1100a6;
    public static final int add_device_connect_to_cloud = 0x7f1100a7;
    public static final int add_device_connect_to_router = 0x7f1100a8;
    public static final int add_device_connect_to_wifi = 0x7f1100a9;
    public static final int add_device_continue_to_wait = 0x7f1100aa;
    public static final int add_device_correct_password_description = 0x7f1100ab;
    public static final int add_device_current_accessory_sn = 0x7f1100ac;
    public static final int add_device_current_status_of_device_indicator_light = 0x7f1100ad;
    public static final int add_device_custom_service_phone = 0x7f1100ae;
    public static final int add_device_custom_service_phone_call = 0x7f1100af;
    /**
     * To read an id, subtract the block base: 0x7f1100b0 minus 0x7f110000 leaves entry index
     * 0x00b0, which is 176 in decimal. The same subtraction gives the entry index of any value in
     * this class.
     */
    public static final int add_device_days_remaining = 0x7f1100b0;
    public static final int add_device_default_reset_device = 0x7f1100b1;
    public static final int add_device_define_device_password_tip = 0x7f1100b2;
    public static final int add_device_detect_safe_network_config_failed = 0x7f1100b3;
    public static final int add_device_detecting_network_safety = 0x7f1100b4;
    public static final int add_device_device_bind_by_other = 0x7f1100b5;
    public static final int add_device_device_bind_by_yourself = 0x7f1100b6;
    public static final int add_device_device_cannot_add = 0x7f1100b7;
    public static final int add_device_device_not_support_5g = 0x7f1100b8;
    public static final int add_device_device_sn_or_imei_not_match = 0x7f1100b9;
    /**
     * Because each field is a constant expression, it can serve as a case label in a switch over
     * an int. Two labels can never clash, since every value here is distinct.
     */
    public static final int add_device_devices_add_success = 0x7f1100ba;
    public static final int add_device_disconnect_power_and_restart = 0x7f1100bb;
    public static final int add_device_dst_period = 0x7f1100bc;
    public static final int add_device_edit_default_password = 0x7f1100bd;
    public static final int add_device_edit_login = 0x7f1100be;
    public static final int add_device_edit_password = 0x7f1100bf;
    public static final int add_device_enable_motion_detect = 0x7f1100c0;
    public static final int add_device_enter_device_password_note_1 = 0x7f1100c1;
    public static final int add_device_enter_device_password_note_2 = 0x7f1100c2;
    public static final int add_device_enter_sn = 0x7f1100c3;
    public static final int add_device_enter_wifi_password = 0x7f1100c4;
    public static final int add_device_extender_tip = 0x7f1100c5;
    public static final int add_device_extender_tip_image_text = 0x7f1100c6;
    public static final int add_device_failed = 0x7f1100c7;
    /**
     * add_device_failed (0x00c7) comes just before
     * add_device_failed_update_firmware_lower_than_twenty (0x00c8), again because the shorter name
     * is a prefix of the longer one.
     */
    public static final int add_device_failed_update_firmware_lower_than_twenty = 0x7f1100c8;
    public static final int add_device_falshlight_off = 0x7f1100c9;
    public static final int add_device_falshlight_on = 0x7f1100ca;
    public static final int add_device_flashing_green = 0x7f1100cb;
    public static final int add_device_flashing_red = 0x7f1100cc;
    public static final int add_device_flashing_yellow = 0x7f1100cd;
    public static final int add_device_found_device = 0x7f1100ce;
    public static final int add_device_free_cloud_activate = 0x7f1100cf;
    public static final int add_device_free_cloud_activate_tip = 0x7f1100d0;
    public static final int add_device_free_cloud_activated = 0x7f1100d1;
    public static final int add_device_free_cloud_deactivated = 0x7f1100d2;
    public static final int add_device_free_cloud_tap_activate_tip = 0x7f1100d3;
    public static final int add_device_free_cloud_unactivated = 0x7f1100d4;
    public static final int add_device_free_cloud_usage = 0x7f1100d5;
    public static final int add_device_free_trail_receive_activate_button = 0x7f1100d6;
    public static final int add_device_free_trail_receive_cancel_button = 0x7f1100d7;
    /**
     * Entry 0x00d8 is skipped between add_device_free_trail_receive_cancel_button (0x00d7) and
     * this constant (0x00d9). It is the last gap: from here each constant is exactly one above the
     * one before it, up to 0x016c.
     */
    public static final int add_device_free_trail_receive_title_1 = 0x7f1100d9;
    public static final int add_device_free_trail_receive_title_2 = 0x7f1100da;
    public static final int add_device_get_free_cloud_package = 0x7f1100db;
    public static final int add_device_get_permanent_free_cloud_package = 0x7f1100dc;
    public static final int add_device_go_to_wifi_settings = 0x7f1100dd;
    public static final int add_device_goto_connect_wifi = 0x7f1100de;
    public static final int add_device_goto_open_location_service = 0x7f1100df;
    public static final int add_device_green_light_always = 0x7f1100e0;
    public static final int add_device_green_light_twinkle = 0x7f1100e1;
    public static final int add_device_guide_wifi_config = 0x7f1100e2;
    public static final int add_device_hardware_guide_a = 0x7f1100e3;
    public static final int add_device_hardware_guide_c_k = 0x7f1100e4;
    public static final int add_device_higher_phone_volume = 0x7f1100e5;
    public static final int add_device_home_already_added_toast = 0x7f1100e6;
    public static final int add_device_how_to_find_device = 0x7f1100e7;
    public static final int add_device_how_to_find_device_explain = 0x7f1100e8;
    public static final int add_device_i_need_help = 0x7f1100e9;
    public static final int add_device_increase_phone_volume_tip = 0x7f1100ea;
    public static final int add_device_init_admin_hint = 0x7f1100eb;
    public static final int add_device_init_confirm_password = 0x7f1100ec;
    public static final int add_device_init_email = 0x7f1100ed;
    public static final int add_device_init_failed = 0x7f1100ee;
    public static final int add_device_init_failed_tip = 0x7f1100ef;
    public static final int add_device_init_hint = 0x7f1100f0;
    public static final int add_device_init_phone = 0x7f1100f1;
    public static final int add_device_init_search_failed = 0x7f1100f2;
    public static final int add_device_input_corrent_sc_tip = 0x7f1100f3;
    public static final int add_device_input_device_password = 0x7f1100f4;
    public static final int add_device_input_device_sn = 0x7f1100f5;
    public static final int add_device_input_imei = 0x7f1100f6;
    public static final int add_device_input_imei_by_user_tip = 0x7f1100f7;
    public static final int add_device_input_imei_under_device = 0x7f1100f8;
    public static final int add_device_input_sccode = 0x7f1100f9;
    public static final int add_device_input_sccode_tip = 0x7f1100fa;
    public static final int add_device_input_sec_code_by_user = 0x7f1100fb;
    public static final int add_device_input_sec_code_tip = 0x7f1100fc;
    public static final int add_device_input_sn = 0x7f1100fd;
    public static final int add_device_input_sn_by_user_not_support_box = 0x7f1100fe;
    public static final int add_device_input_sn_under_device = 0x7f1100ff;
    public static final int add_device_input_valid_code_img_tip = 0x7f110100;
    public static final int add_device_input_wifi_name = 0x7f110101;
    public static final int add_device_input_wifi_password = 0x7f110102;
    public static final int add_device_invalid_sn_tip1 = 0x7f110103;
    public static final int add_device_invalid_sn_tip2 = 0x7f110104;
    public static final int add_device_iot_bind_failed_tip = 0x7f110105;
    public static final int add_device_iot_cloud_connect_step1 = 0x7f110106;
    public static final int add_device_iot_cloud_connect_step2 = 0x7f110107;
    public static final int add_device_iot_cloud_hotspot_open = 0x7f110108;
    public static final int add_device_iot_cloud_hotspot_open_tip = 0x7f110109;
    public static final int add_device_iot_hotspot_not_connect = 0x7f11010a;
    public static final int add_device_iot_type_title = 0x7f11010b;
    public static final int add_device_iot_wifi_2_4g_only = 0x7f11010c;
    public static final int add_device_iot_wifi_2_4g_only_tip = 0x7f11010d;
    public static final int add_device_iot_wifi_2_4g_only_tip1 = 0x7f11010e;
    public static final int add_device_iot_wifi_2_4g_only_tip2 = 0x7f11010f;
    public static final int add_device_iot_wifi_choose = 0x7f110110;
    public static final int add_device_iot_wifi_ssid_empty = 0x7f110111;
    public static final int add_device_ipc_other_select_adding_way = 0x7f110112;
    public static final int add_device_ipc_other_softap = 0x7f110113;
    public static final int add_device_keep_ap_close_to_gateway = 0x7f110114;
    public static final int add_device_keep_phone_close_to_device = 0x7f110115;
    public static final int add_device_kindly_reminder = 0x7f110116;
    public static final int add_device_listen_wifi_pwd_error_tip = 0x7f110117;
    public static final int add_device_login_error_count = 0x7f110118;
    public static final int add_device_login_high_level_security_change_success = 0x7f110119;
    public static final int add_device_login_high_level_security_confirm = 0x7f11011a;
    public static final int add_device_login_high_level_security_tip1 = 0x7f11011b;
    public static final int add_device_login_high_level_security_tip2 = 0x7f11011c;
    public static final int add_device_make_sure_device_info = 0x7f11011d;
    public static final int add_device_manual_input_sn = 0x7f11011e;
    public static final int add_device_modify_ap_name_failed = 0x7f11011f;
    public static final int add_device_modify_ap_name_succeed = 0x7f110120;
    public static final int add_device_move_phone_closer = 0x7f110121;
    public static final int add_device_name_for_device = 0x7f110122;
    public static final int add_device_nb_tip1 = 0x7f110123;
    public static final int add_device_nb_tip2 = 0x7f110124;
    public static final int add_device_network_config_tip = 0x7f110125;
    public static final int add_device_network_config_tip_image_text = 0x7f110126;
    public static final int add_device_network_guide = 0x7f110127;
    public static final int add_device_next_step_count_down = 0x7f110128;
    public static final int add_device_no_devices_found = 0x7f110129;
    public static final int add_device_no_gateway = 0x7f11012a;
    public static final int add_device_no_input_safety_code_tip = 0x7f11012b;
    public static final int add_device_not_complete_tip = 0x7f11012c;
    public static final int add_device_not_completed_tip = 0x7f11012d;
    public static final int add_device_not_tip_again = 0x7f11012e;
    /**
     * The add_device_novice_guidance_workpattern_ names fill entries 0x012f to 0x014a, 28
     * constants with no gap. A name sorting among them would still need its own id from the
     * resource table. Renumbering the existing ones would break callers compiled against the old
     * values.
     */
    public static final int add_device_novice_guidance_workpattern_charge_camera = 0x7f11012f;
    public static final int add_device_novice_guidance_workpattern_charge_camera_note = 0x7f110130;
    public static final int add_device_novice_guidance_workpattern_continuous_recording = 0x7f110131;
    public static final int add_device_novice_guidance_workpattern_continuous_recording_note = 0x7f110132;
    public static final int add_device_novice_guidance_workpattern_continuous_recording_note2 = 0x7f110133;
    public static final int add_device_novice_guidance_workpattern_custom = 0x7f110134;
    public static final int add_device_novice_guidance_workpattern_custom_note = 0x7f110135;
    public static final int add_device_novice_guidance_workpattern_custom_note_setup = 0x7f110136;
    public static final int add_device_novice_guidance_workpattern_high_performance = 0x7f110137;
    public static final int add_device_novice_guidance_workpattern_high_performance_note = 0x7f110138;
    public static final int add_device_novice_guidance_workpattern_install_camera = 0x7f110139;
    public static final int add_device_novice_guidance_workpattern_install_camera_note = 0x7f11013a;
    public static final int add_device_novice_guidance_workpattern_skip_instruction = 0x7f11013b;
    public static final int add_device_novice_guidance_workpattern_standard = 0x7f11013c;
    public static final int add_device_novice_guidance_workpattern_standard_detection_interval = 0x7f11013d;
    public static final int add_device_novice_guidance_workpattern_standard_note = 0x7f11013e;
    public static final int add_device_novice_guidance_workpattern_standard_up_to = 0x7f11013f;
    public static final int add_device_novice_guidance_workpattern_ultra_power_saving = 0x7f110140;
    public static final int add_device_novice_guidance_workpattern_ultra_power_saving_note = 0x7f110141;
    public static final int add_device_novice_guidance_workpattern_update_note = 0x7f110142;
    public static final int add_device_novice_guidance_workpattern_update_skip = 0x7f110143;
    public static final int add_device_novice_guidance_workpattern_vlog = 0x7f110144;
    public static final int add_device_novice_guidance_workpattern_vlog_note = 0x7f110145;
    public static final int add_device_novice_guidance_workpattern_vlog_note2 = 0x7f110146;
    public static final int add_device_novice_guidance_workpattern_vlog_press_button_note = 0x7f110147;
    public static final int add_device_novice_guidance_workpattern_vlog_press_button_note2 = 0x7f110148;
    public static final int add_device_novice_guidance_workpattern_wifi_signal_test = 0x7f110149;
    public static final int add_device_novice_guidance_workpattern_wifi_signal_test_note = 0x7f11014a;
    public static final int add_device_one_device_only = 0x7f11014b;
    public static final int add_device_operation_by_instructions = 0x7f11014c;
    public static final int add_device_operation_by_voice_or_light = 0x7f11014d;
    public static final int add_device_operation_by_voice_tip = 0x7f11014e;
    public static final int add_device_other_device = 0x7f11014f;
    public static final int add_device_pairing_please_wait = 0x7f110150;
    public static final int add_device_pairing_unsuccessful = 0x7f110151;
    public static final int add_device_password_error_and_will_lock = 0x7f110152;
    public static final int add_device_password_initial_tip = 0x7f110153;
    public static final int add_device_password_initial_tip_sc = 0x7f110154;
    public static final int add_device_phone_will_emit_signal = 0x7f110155;
    public static final int add_device_please_scan_the_qr_code = 0x7f110156;
    public static final int add_device_please_scan_the_qr_code_or_share = 0x7f110157;
    public static final int add_device_please_wait = 0x7f110158;
    public static final int add_device_plug_cable_to_device = 0x7f110159;
    public static final int add_device_plug_power = 0x7f11015a;
    /**
     * The add_device_probreq_ names take the last 18 entries, 0x015b to 0x016c. before_setup
     * (0x015b) precedes before_setup_tips (0x015c) because it is a prefix of it, and tips2 comes
     * before tips3 because '2' is below '3'.
     */
    public static final int add_device_probreq_before_setup = 0x7f11015b;
    public static final int add_device_probreq_before_setup_tips = 0x7f11015c;
    public static final int add_device_probreq_before_setup_tips2 = 0x7f11015d;
    public static final int add_device_probreq_before_setup_tips3 = 0x7f11015e;
    public static final int add_device_probreq_bind_failed = 0x7f11015f;
    public static final int add_device_probreq_cloud_failed = 0x7f110160;
    public static final int add_device_probreq_count_has_4 = 0x7f110161;
    public static final int add_device_probreq_edable_device_hotspot_btn = 0x7f110162;
    public static final int add_device_probreq_enable_device_hotspot = 0x7f110163;
    public static final int add_device_probreq_enable_device_hotspot_tips = 0x7f110164;
    public static final int add_device_probreq_pair_device = 0x7f110165;
    public static final int add_device_probreq_pair_device_failed = 0x7f110166;
    public static final int add_device_probreq_pair_device_tips = 0x7f110167;
    public static final int add_device_probreq_pwd_failed = 0x7f110168;
    public static final int add_device_probreq_quick_setup = 0x7f110169;
    public static final int add_device_probreq_quick_setup_tips = 0x7f11016a;
    public static final int add_device_probreq_select_device = 0x7f11016b;
    /**
     * The highest value, 0x7f11016c, has entry index 0x016c, which is 364 in decimal. That is far
     * below the 0xffff the 16-bit entry field can hold.
     */
    public static final int add_device_probreq_select_device_tips = 0x7f11016c;

}
