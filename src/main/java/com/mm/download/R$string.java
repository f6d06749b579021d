/*
 * Defines a fixed set of named int constants, one per entry, that other code reads by field name
 * to get a number to pass on in place of the entry itself. There are no methods, no instance state
 * and no required call order: each field is set once and never changes. Read from top to bottom,
 * the values rise strictly, so no two fields here share a value. Some neighbours are spaced more
 * than one apart, so a value cannot be found by counting down from the entry above it.
 */
package com.mm.download;

/**
 * The $ is a legal character in a Java identifier, so R$string is an ordinary top-level class name
 * here and is not nested inside any class R. Being final, it cannot be subclassed. It declares no
 * constructor, so Java supplies the default public one, but nothing in the class needs an instance
 * because every member is static.
 */
public final class R$string {
    /**
     * Every field is a static final int with a literal initializer, which makes it a compile-time
     * constant. Other classes that read it get the literal copied into their own compiled code. If
     * a value here is edited and those classes are not rebuilt, they keep the old number. The top
     * byte of each value is 0x7f, below 0x80, so every value is a positive int and ordinary signed
     * comparison gives the same order as the hex digits.
     */
    public static final int easy4ip_touch_id = 0x7f11090b;
    public static final int electronic_sound = 0x7f11090c;
    public static final int ensure_indicator_flashes_green_slowly_tip = 0x7f11090d;
    public static final int error_icon_content_description = 0x7f110913;
    public static final int execute_inteligent_scene_step = 0x7f110918;
    /**
     * The step to the next field is far larger than one. exit_application is 0x7f110919 and
     * expire_after_24h is 0x7f110942, a difference of 0x29, or 41. The numbers between them belong
     * to no field in this class. Code that computes a neighbour's value as this one plus one would
     * get 0x7f11091a, which matches nothing listed here.
     */
    public static final int exit_application = 0x7f110919;
    public static final int expire_after_24h = 0x7f110942;
    public static final int export_saved = 0x7f110943;
    public static final int exposed_dropdown_menu_content_description = 0x7f110944;
    public static final int fab_transformation_scrim_behavior = 0x7f110945;
    public static final int fab_transformation_sheet_behavior = 0x7f110946;
    public static final int feedback_success = 0x7f110948;
    public static final int fingerprint_login = 0x7f110949;
    public static final int fingerprint_not_support = 0x7f11094a;
    public static final int firmware = 0x7f11094c;
    public static final int format_success = 0x7f11094f;
    public static final int formatting = 0x7f110950;
    public static final int formatting_failed = 0x7f110951;
    public static final int from_imou = 0x7f110952;
    public static final int geetest_manager_fail = 0x7f110954;
    public static final int geetest_manager_wait = 0x7f110955;
    public static final int geofence_arrival_title = 0x7f110956;
    public static final int geofence_arrive_push = 0x7f110957;
    public static final int geofence_backgroud_location_permission_explain = 0x7f110958;
    public static final int geofence_description = 0x7f110959;
    public static final int geofence_device_list_hint = 0x7f11095a;
    public static final int geofence_device_list_title = 0x7f11095b;
    public static final int geofence_disenable_about_link = 0x7f11095c;
    public static final int geofence_disenable_title_hint = 0x7f11095d;
    public static final int geofence_disenable_title_tip = 0x7f11095e;
    public static final int geofence_enable_arrive_hint = 0x7f11095f;
    public static final int geofence_enable_btn = 0x7f110960;
    public static final int geofence_enable_leave_hint = 0x7f110961;
    public static final int geofence_enable_permission_hint = 0x7f110962;
    public static final int geofence_gps_always_permission_hint = 0x7f110963;
    public static final int geofence_gps_permission_hint = 0x7f110964;
    public static final int geofence_leave_push = 0x7f110965;
    public static final int geofence_leave_title = 0x7f110966;
    public static final int geofence_modify_area = 0x7f110967;
    public static final int geofence_modify_device = 0x7f110968;
    public static final int geofence_no_device_hint = 0x7f110969;
    public static final int geofence_no_device_to_set = 0x7f11096a;
    public static final int geofence_no_permission_request_dialog_title = 0x7f11096b;
    public static final int geofence_notification_hint = 0x7f11096c;
    public static final int geofence_overview = 0x7f11096d;
    public static final int geofence_page_operate_gesture_but_set = 0x7f11096e;
    public static final int geofence_page_operate_gesture_detailed_hint = 0x7f11096f;
    public static final int geofence_title = 0x7f110970;
    public static final int geofencing_nonsupport_tip = 0x7f110971;
    public static final int get_location_failed = 0x7f110972;
    public static final int give_us_advice = 0x7f110973;
    /**
     * Because these are constant variables, they can serve directly as case labels in a switch
     * over an int. That only compiles while the labels in one switch are distinct. The strictly
     * rising values in this list keep any two fields from colliding in such a switch.
     */
    public static final int global_base_toast_network_error = 0x7f110974;
    public static final int global_base_toast_socket_time_out = 0x7f110975;
    public static final int go_home_turn_on_privacy_mode_automatically = 0x7f110976;
    public static final int go_to_p2p_download = 0x7f110977;
    public static final int go_to_setting = 0x7f110978;
    public static final int goto_account_safety_setting_tip = 0x7f11097d;
    public static final int group_add_bec_channel_not_in_group = 0x7f11097e;
    public static final int group_add_bec_group_max = 0x7f11097f;
    public static final int group_add_bec_group_not_exist = 0x7f110980;
    public static final int group_add_bec_name_exist = 0x7f110981;
    public static final int group_add_bec_not_synchro = 0x7f110982;
    public static final int group_control_member_add_scene_tips = 0x7f110983;
    public static final int group_control_member_delete_scene_tips = 0x7f110984;
    public static final int group_control_member_edit_scene_tips = 0x7f110985;
    public static final int group_name_not_null = 0x7f110986;
    public static final int group_no_channels_tips = 0x7f110987;
    public static final int group_settings_guild_tip = 0x7f110988;
    public static final int group_settings_guild_tip_hyperlink = 0x7f110989;
    public static final int gt4_device_not_supported = 0x7f110997;
    public static final int gt4_parameter_config_error = 0x7f110998;
    public static final int gt4_user_cancel = 0x7f110999;
    public static final int gt4_web_callback_error = 0x7f11099a;
    public static final int gt4_web_view_load_error = 0x7f11099b;
    public static final int gt4_web_view_ssl_error = 0x7f11099c;
    public static final int guide_create_an_account = 0x7f11099d;
    /**
     * The four guide_text_introduction fields sit in the order of their names as spelled, not in
     * the order the words count. By value they run four (0x7f11099e), one (0x7f11099f), three
     * (0x7f1109a0), two (0x7f1109a1). A loop that walks these values upward therefore does not
     * visit them in the order one, two, three, four.
     */
    public static final int guide_text_introduction_four = 0x7f11099e;
    public static final int guide_text_introduction_one = 0x7f11099f;
    public static final int guide_text_introduction_three = 0x7f1109a0;
    public static final int guide_text_introduction_two = 0x7f1109a1;
    public static final int has_apply_share_ing = 0x7f1109a2;
    public static final int hidden_wifi_other = 0x7f1109a6;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1109a7;
    public static final int hms_abort = 0x7f1109a8;
    public static final int hms_abort_message = 0x7f1109a9;
    public static final int hms_bindfaildlg_message = 0x7f1109aa;
    public static final int hms_bindfaildlg_title = 0x7f1109ab;
    public static final int hms_cancel = 0x7f1109ac;
    public static final int hms_check_failure = 0x7f1109ad;
    public static final int hms_check_no_update = 0x7f1109ae;
    public static final int hms_checking = 0x7f1109af;
    public static final int hms_confirm = 0x7f1109b0;
    public static final int hms_download_failure = 0x7f1109b1;
    public static final int hms_download_no_space = 0x7f1109b2;
    public static final int hms_download_retry = 0x7f1109b3;
    public static final int hms_downloading = 0x7f1109b4;
    public static final int hms_downloading_loading = 0x7f1109b5;
    public static final int hms_downloading_new = 0x7f1109b6;
    public static final int hms_game_login_notice = 0x7f1109b7;
    public static final int hms_gamebox_name = 0x7f1109b8;
    public static final int hms_install = 0x7f1109b9;
    public static final int hms_install_message = 0x7f1109ba;
    public static final int hms_push_channel = 0x7f1109bb;
    public static final int hms_retry = 0x7f1109bc;
    public static final int hms_update = 0x7f1109bd;
    public static final int hms_update_message = 0x7f1109be;
    public static final int hms_update_message_new = 0x7f1109bf;
    public static final int hms_update_title = 0x7f1109c0;
    /**
     * This name's capital P has char code 0x50, below the underscore at 0x5F. By char comparison
     * it sorts before every home_ name, and its value 0x7f1109c1 is likewise one below
     * home_add_by_input at 0x7f1109c2.
     */
    public static final int homePage_message_show = 0x7f1109c1;
    public static final int home_add_by_input = 0x7f1109c2;
    public static final int home_add_by_scan = 0x7f1109c3;
    public static final int home_add_group_default_name = 0x7f1109c4;
    /**
     * The three numbered tip fields hold consecutive values, 0x7f1109c5 through 0x7f1109c7. Within
     * this run only, tip_N equals 0x7f1109c4 + N. For example, N = 3 gives 0x7f1109c7. The title
     * field after them takes the next value, 0x7f1109c8.
     */
    public static final int home_close_advertise_tip_1 = 0x7f1109c5;
    public static final int home_close_advertise_tip_2 = 0x7f1109c6;
    public static final int home_close_advertise_tip_3 = 0x7f1109c7;
    public static final int home_close_advertise_title = 0x7f1109c8;
    public static final int home_defense = 0x7f1109c9;
    public static final int home_details_add_people = 0x7f1109ca;
    public static final int home_details_add_room_balcony = 0x7f1109cb;
    public static final int home_details_add_room_cloarkroom = 0x7f1109cc;
    public static final int home_details_add_room_dining_room = 0x7f1109cd;
    public static final int home_details_add_room_entryway = 0x7f1109ce;
    public static final int home_details_add_room_fail_toast = 0x7f1109cf;
    public static final int home_details_add_room_kitchen = 0x7f1109d0;
    public static final int home_details_add_room_living_room = 0x7f1109d1;
    public static final int home_details_add_room_nursery = 0x7f1109d2;
    public static final int home_details_add_room_primary_bedroom = 0x7f1109d3;
    public static final int home_details_add_room_secondary_bedroom = 0x7f1109d4;
    public static final int home_details_add_room_study = 0x7f1109d5;
    public static final int home_details_add_room_suc_toast = 0x7f1109d6;
    public static final int home_details_add_room_title = 0x7f1109d7;
    public static final int home_details_add_room_upper_limit = 0x7f1109d8;
    public static final int home_details_all_devices = 0x7f1109d9;
    public static final int home_details_all_devices_order = 0x7f1109da;
    public static final int home_details_delete_home_button = 0x7f1109db;
    public static final int home_details_delete_home_fail_popup = 0x7f1109dc;
    public static final int home_details_delete_home_popup = 0x7f1109dd;
    public static final int home_details_delete_home_popup_title = 0x7f1109de;
    public static final int home_details_get_location_fail = 0x7f1109df;
    public static final int home_details_home_location = 0x7f1109e0;
    public static final int home_details_home_member = 0x7f1109e1;
    public static final int home_details_home_member_copy_link = 0x7f1109e2;
    public static final int home_details_home_member_invite_share = 0x7f1109e3;
    public static final int home_details_home_member_invite_tips = 0x7f1109e4;
    public static final int home_details_home_member_invite_with = 0x7f1109e5;
    public static final int home_details_home_member_list = 0x7f1109e6;
    public static final int home_details_home_member_owner_tips = 0x7f1109e7;
    public static final int home_details_home_member_remove_button = 0x7f1109e8;
    public static final int home_details_home_member_remove_fail_toast = 0x7f1109e9;
    public static final int home_details_home_member_remove_popup_1 = 0x7f1109ea;
    public static final int home_details_home_member_remove_popup_2 = 0x7f1109eb;
    public static final int home_details_home_member_remove_suc_toast = 0x7f1109ec;
    public static final int home_details_home_member_role = 0x7f1109ed;
    public static final int home_details_home_name = 0x7f1109ee;
    public static final int home_details_home_owner = 0x7f1109ef;
    public static final int home_details_no_location_yet = 0x7f1109f0;
    public static final int home_details_room_manage = 0x7f1109f1;
    public static final int home_details_room_manage_null = 0x7f1109f2;
    public static final int home_details_room_manage_upper_limit_popup = 0x7f1109f3;
    public static final int home_details_select_home_location = 0x7f1109f4;
    public static final int home_details_set_room = 0x7f1109f5;
    public static final int home_details_set_room_name = 0x7f1109f6;
    public static final int home_details_set_room_not_selected_device = 0x7f1109f7;
    public static final int home_details_set_room_selected_device = 0x7f1109f8;
    public static final int home_disturb_state_off = 0x7f1109f9;
    public static final int home_disturb_state_on = 0x7f1109fa;
    public static final int home_group_create_group_name = 0x7f1109fb;
    public static final int home_group_create_selected_channels = 0x7f1109fc;
    public static final int home_group_create_selected_channels_none = 0x7f1109fd;
    public static final int home_group_create_unselected_channels = 0x7f1109fe;
    public static final int home_group_create_unselected_channels_tips = 0x7f1109ff;
    public static final int home_group_delete_group = 0x7f110a00;
    public static final int home_group_delete_group_dialog_message = 0x7f110a01;
    /**
     * Six numbered name fields run without gaps from 0x7f110a02 to 0x7f110a07, so name_N is
     * 0x7f110a01 + N for N from 1 to 6. For example, N = 6 gives 0x7f110a07. Applying the same
     * formula with N = 7 lands on 0x7f110a08, which is home_group_name_default, not a seventh
     * numbered name. Any index-to-value arithmetic must therefore stop at 6.
     */
    public static final int home_group_name_1 = 0x7f110a02;
    public static final int home_group_name_2 = 0x7f110a03;
    public static final int home_group_name_3 = 0x7f110a04;
    public static final int home_group_name_4 = 0x7f110a05;
    public static final int home_group_name_5 = 0x7f110a06;
    public static final int home_group_name_6 = 0x7f110a07;
    public static final int home_group_name_default = 0x7f110a08;
    public static final int home_group_name_hint = 0x7f110a09;
    public static final int home_group_name_recommend = 0x7f110a0a;
    public static final int home_group_syn_dialog_message = 0x7f110a0b;
    public static final int home_group_syn_dialog_rule = 0x7f110a0c;
    public static final int home_group_title_all_group = 0x7f110a0d;
    public static final int home_group_title_create_group = 0x7f110a0e;
    public static final int home_group_title_manager_group = 0x7f110a0f;
    public static final int home_iot_state_off = 0x7f110a10;
    public static final int home_iot_state_on = 0x7f110a11;
    public static final int home_list_add_remote_channel = 0x7f110a12;
    public static final int home_list_in_bottom = 0x7f110a13;
    public static final int home_list_no_channels_and_aps = 0x7f110a14;
    public static final int home_manage_create_new_home = 0x7f110a15;
    public static final int home_manage_create_new_home_add_button = 0x7f110a16;
    public static final int home_manage_create_new_home_room_list = 0x7f110a17;
    public static final int home_manage_create_new_home_set_location = 0x7f110a18;
    public static final int home_manage_create_upper_limit_reached = 0x7f110a19;
    public static final int home_manage_join_home = 0x7f110a1a;
    public static final int home_manage_join_home_already_join_toast = 0x7f110a1b;
    public static final int home_manage_join_home_copy_suc_toast = 0x7f110a1c;
    public static final int home_manage_join_home_copy_txt = 0x7f110a1d;
    public static final int home_manage_join_home_enter_invitation_code = 0x7f110a1e;
    public static final int home_manage_join_home_has_sent = 0x7f110a1f;
    public static final int home_manage_join_home_has_sent_tips = 0x7f110a20;
    public static final int home_manage_join_home_invalid_toast = 0x7f110a21;
    public static final int home_manage_join_home_join_button = 0x7f110a22;
    public static final int home_manage_join_home_not_exist_toast = 0x7f110a23;
    public static final int home_manage_join_home_tips = 0x7f110a24;
    public static final int home_manage_join_upper_limit_reached = 0x7f110a25;
    public static final int home_manage_member_exit_home = 0x7f110a26;
    public static final int home_manage_member_exit_home_button = 0x7f110a27;
    public static final int home_manage_member_exit_home_fail_toast = 0x7f110a28;
    public static final int home_manage_member_exit_home_popup = 0x7f110a29;
    public static final int home_manage_member_exit_home_popup_exit = 0x7f110a2a;
    public static final int home_manage_member_exit_home_suc_toast = 0x7f110a2b;
    public static final int home_more_alarm_sound = 0x7f110a2c;
    public static final int home_more_dialog_all_records = 0x7f110a2d;
    public static final int home_more_dialog_message_setting = 0x7f110a2e;
    public static final int homepage_align_qrcode_within_frame = 0x7f110a2f;
    public static final int homepage_choose_use_place_home = 0x7f110a30;
    public static final int homepage_choose_use_place_home_upgrade_tips = 0x7f110a31;
    public static final int homepage_choose_use_place_shop = 0x7f110a32;
    public static final int homepage_choose_use_place_tips = 0x7f110a33;
    public static final int homepage_choose_use_place_title = 0x7f110a34;
    public static final int homepage_device_list_access_bluetooth_popup = 0x7f110a35;
    /**
     * Not every neighbouring pair differs by exactly one. Here the step from one field to the next
     * is one, but elsewhere in the list it is larger. Any code that relies on adjacency should be
     * checked against the literal values shown, not against the line order.
     */
    public static final int homepage_enable_dnd_popup = 0x7f110a36;
    public static final int homepage_home_device_dnd_popup = 0x7f110a37;
    public static final int homepage_home_mode_first_time_guide = 0x7f110a38;
    public static final int homepage_home_mode_my_home = 0x7f110a39;
    public static final int homepage_last_wake_up_time = 0x7f110a3a;
    public static final int homepage_manage_home_title = 0x7f110a3b;
    public static final int homepage_more_button_popup = 0x7f110a3c;
    public static final int homepage_more_events = 0x7f110a3d;
    public static final int homepage_network_error = 0x7f110a3e;
    public static final int homepage_no_manual_scene_display_button = 0x7f110a3f;
    public static final int homepage_not_enable_background_popup_tips = 0x7f110a40;
    public static final int homepage_offline_help_note_ap_mode = 0x7f110a41;
    public static final int homepage_pad_login_confirm_login = 0x7f110a42;
    public static final int homepage_pad_login_logging_into_pad = 0x7f110a43;
    public static final int homepage_pad_login_made_by_you = 0x7f110a44;
    public static final int homepage_pad_login_scan_again = 0x7f110a45;
    public static final int homepage_pad_login_suc_toast = 0x7f110a46;
    public static final int homepage_play_all_no_available_device_toast = 0x7f110a47;
    public static final int homepage_play_all_no_available_device_toast_1 = 0x7f110a48;
    public static final int homepage_room_tab_manage_devices = 0x7f110a49;
    public static final int homepage_scan_qrcode_add_device = 0x7f110a4a;
    public static final int homepage_scan_qrcode_apply_device_sharing = 0x7f110a4b;
    public static final int homepage_scan_qrcode_expire_toast = 0x7f110a4c;
    public static final int homepage_scan_qrcode_login_pad = 0x7f110a4d;
    public static final int homepage_shop_mode_my_shop = 0x7f110a4e;
    public static final int homepage_shop_mode_set_name = 0x7f110a4f;
    public static final int homepage_shop_mode_shop_name = 0x7f110a50;
    public static final int homepage_shop_mode_switch = 0x7f110a51;
    public static final int homepage_shop_mode_switch_popup = 0x7f110a52;
    public static final int homepage_shop_mode_switch_use_olace = 0x7f110a53;
    public static final int homepage_smart_display_manual_scenes = 0x7f110a54;
    /**
     * The three numbered tab tip fields are consecutive, 0x7f110a55 to 0x7f110a57. They are
     * followed directly by the more_scene field at 0x7f110a58. The same base-plus-index arithmetic
     * as in the earlier runs holds only across these three.
     */
    public static final int homepage_smart_new_tab_tips_1 = 0x7f110a55;
    public static final int homepage_smart_new_tab_tips_2 = 0x7f110a56;
    public static final int homepage_smart_new_tab_tips_3 = 0x7f110a57;
    public static final int homepage_smart_scene_more_scene = 0x7f110a58;
    public static final int homepage_two_step_verification_off_button = 0x7f110a59;
    public static final int homepage_two_step_verification_on_button = 0x7f110a5a;
    public static final int homepage_two_step_verification_on_fail = 0x7f110a5b;
    public static final int homepage_two_step_verification_on_suc = 0x7f110a5c;
    /**
     * The two numbered popup fields are consecutive at 0x7f110a5d and 0x7f110a5e. The next field,
     * the first weather entry, jumps to 0x7f110a64, six above popup_2. The five values from
     * 0x7f110a5f to 0x7f110a63 match no field in this class.
     */
    public static final int homepage_two_step_verification_popup_1 = 0x7f110a5d;
    public static final int homepage_two_step_verification_popup_2 = 0x7f110a5e;
    /**
     * The weather fields are consecutive from 0x7f110a64 to 0x7f110a6f, twelve values for twelve
     * fields. Adding or removing a name among them would break that one-to-one run. This matters
     * only if some code treats the run as a contiguous range.
     */
    public static final int homepage_weather_broken_clouds = 0x7f110a64;
    public static final int homepage_weather_clear_sky = 0x7f110a65;
    public static final int homepage_weather_few_clouds = 0x7f110a66;
    public static final int homepage_weather_location_no_permission = 0x7f110a67;
    public static final int homepage_weather_mist = 0x7f110a68;
    public static final int homepage_weather_no_location_tips = 0x7f110a69;
    public static final int homepage_weather_rain = 0x7f110a6a;
    public static final int homepage_weather_scattered_clouds = 0x7f110a6b;
    public static final int homepage_weather_set_home_information = 0x7f110a6c;
    public static final int homepage_weather_shower_rain = 0x7f110a6d;
    public static final int homepage_weather_snow = 0x7f110a6e;
    public static final int homepage_weather_thunderstorm = 0x7f110a6f;
    /**
     * The run breaks again here. The previous field ends at 0x7f110a6f and this one starts at
     * 0x7f110a71, skipping 0x7f110a70, which no field in the list holds.
     */
    public static final int hot_pic_enable_failed = 0x7f110a71;
    public static final int hot_snapshot_failed_tip = 0x7f110a72;
    public static final int hot_snapshot_sucess_tip = 0x7f110a73;
    public static final int how_do_change_device_password = 0x7f110a74;
    public static final int hub_mode = 0x7f110a75;
    public static final int human = 0x7f110a76;
    public static final int icon_content_description = 0x7f110a77;
    public static final int image_rotation = 0x7f110a79;
    public static final int image_rotation_hint = 0x7f110a7a;
    public static final int imou_cloud_decode = 0x7f110a7c;
    public static final int imou_cloud_decode_description = 0x7f110a7d;
    public static final int infrared_curtain = 0x7f110a7e;
    public static final int infrared_detector = 0x7f110a7f;
    public static final int instapager_login_html = 0x7f110a80;
    public static final int inteligent_scene_content = 0x7f110a81;
    public static final int invalid_code_tip = 0x7f110a82;
    public static final int invalid_password_tip = 0x7f110a83;
    public static final int invite_share_device_1 = 0x7f110a84;
    public static final int invite_share_device_2 = 0x7f110a85;
    public static final int invite_share_device_place = 0x7f110a86;
    /**
     * This is the widest step in the list. The value rises from 0x7f110a86 on the line above to
     * 0x7f110ba7, a difference of 0x121, or 289. That leaves 288 values between the two fields
     * that match nothing in this class.
     */
    public static final int ip_device_advise_note1 = 0x7f110ba7;
    public static final int ip_device_advise_note1_enable_ap_mode = 0x7f110ba8;
    public static final int ip_device_advise_note2 = 0x7f110ba9;
    public static final int ip_device_advise_note2_flashing_red_and_blue = 0x7f110baa;
    public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable = 0x7f110bab;
    public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable_note = 0x7f110bac;
    public static final int ip_device_advise_note2_try_again = 0x7f110bad;
    public static final int ip_device_define_device_password_tip = 0x7f110bae;
    public static final int ip_device_history = 0x7f110baf;
    public static final int ip_device_login_ip = 0x7f110bb0;
    public static final int ip_device_login_port = 0x7f110bb1;
    public static final int ip_device_login_username = 0x7f110bb2;
    public static final int ip_device_password_error_and_will_lock = 0x7f110bb3;
    public static final int ip_device_recording_vlog = 0x7f110bb4;
    public static final int ip_device_start_vlog = 0x7f110bb5;
    public static final int ip_device_stop_recording_sure = 0x7f110bb6;
    public static final int ip_device_tools_wifi_check_connect_wifi = 0x7f110bb7;
    public static final int ip_device_tools_wifi_check_reset_dev_pwd = 0x7f110bb8;
    public static final int ip_device_vlog_mode_ended = 0x7f110bb9;
    public static final int ir_led = 0x7f110bba;
    public static final int item_view_role_description = 0x7f110bbb;
    public static final int leaving_home_automatically_turn_off_do_not_disturb_mode = 0x7f110bbc;
    public static final int left_battery_percentage = 0x7f110bbd;
    public static final int lf_above_btn_retry = 0x7f110bbe;
    public static final int lf_above_btn_set_network = 0x7f110bbf;
    public static final int lf_above_data_empty = 0x7f110bc0;
    public static final int lf_above_network_not_open = 0x7f110bc1;
    public static final int lf_above_show_network_error = 0x7f110bc2;
    public static final int lf_above_toast_has_no_more = 0x7f110bc3;
    public static final int lf_above_toast_network_error = 0x7f110bc4;
    public static final int lf_above_toast_other_error = 0x7f110bc5;
    public static final int link_camera = 0x7f110bc6;
    public static final int link_chime = 0x7f110bc7;
    public static final int link_chime_hint = 0x7f110bc8;
    public static final int link_chime_tips = 0x7f110bc9;
    /**
     * There is a one-value hole just before this field. link_chime_tips is 0x7f110bc9 and
     * link_doorbell is 0x7f110bcb, so 0x7f110bca is not held by any field here.
     */
    public static final int link_doorbell = 0x7f110bcb;
    public static final int link_doorbell_hint = 0x7f110bcc;
    public static final int link_no_ptz_device_tip = 0x7f110bcd;
    public static final int link_siren = 0x7f110bce;
    public static final int linked_camera = 0x7f110bcf;
    public static final int loaded_failure_and_retry = 0x7f110bd0;
    public static final int local_preview_network_disconnect_tip = 0x7f110bd1;
    public static final int local_storage_rule = 0x7f110bd2;
    public static final int local_storage_rule_hint = 0x7f110bd3;
    public static final int local_videos_plan_type = 0x7f110bd4;
    public static final int location = 0x7f110bd5;
    public static final int location_permission_explain = 0x7f110bd6;
    public static final int login_agree = 0x7f110bd7;
    public static final int login_dev_not_supported = 0x7f110bd8;
    public static final int login_email_error = 0x7f110bd9;
    public static final int login_out_of_max_con = 0x7f110bda;
    public static final int login_password_no_same = 0x7f110bdb;
    public static final int login_send_auth = 0x7f110bdc;
    public static final int login_system_busy = 0x7f110bdd;
    public static final int login_third_facebook = 0x7f110bde;
    public static final int login_timeout = 0x7f110bdf;
    public static final int login_user_elsewher = 0x7f110be0;
    /**
     * Another single skipped value comes right before this field. The field above is 0x7f110be0
     * and this one is 0x7f110be2, so 0x7f110be1 matches no constant listed.
     */
    public static final int login_user_in_block_list = 0x7f110be2;
    public static final int login_user_invalid_token = 0x7f110be3;
    public static final int login_user_logined = 0x7f110be4;
    public static final int login_user_not_activated = 0x7f110be5;
    public static final int magnetic_door = 0x7f110be6;
    /**
     * The material_ prefixed group begins after a step of 0x11, or 17, from magnetic_door at
     * 0x7f110be6 to 0x7f110bf7. From here to the end of the group the values rise by one per line.
     */
    public static final int material_clock_display_divider = 0x7f110bf7;
    public static final int material_clock_toggle_content_description = 0x7f110bf8;
    public static final int material_hour_selection = 0x7f110bf9;
    public static final int material_hour_suffix = 0x7f110bfa;
    public static final int material_minute_selection = 0x7f110bfb;
    public static final int material_minute_suffix = 0x7f110bfc;
    public static final int material_motion_easing_accelerated = 0x7f110bfd;
    public static final int material_motion_easing_decelerated = 0x7f110bfe;
    public static final int material_motion_easing_emphasized = 0x7f110bff;
    /**
     * The value moves from 0x7f110bff on the line above to 0x7f110c00 here. This is only a hex
     * carry, not a gap: the two differ by exactly one, and the ints still compare in list order.
     */
    public static final int material_motion_easing_linear = 0x7f110c00;
    public static final int material_motion_easing_standard = 0x7f110c01;
    public static final int material_slider_range_end = 0x7f110c02;
    public static final int material_slider_range_start = 0x7f110c03;
    public static final int material_timepicker_am = 0x7f110c04;
    public static final int material_timepicker_clock_mode_description = 0x7f110c05;
    public static final int material_timepicker_hour = 0x7f110c06;
    public static final int material_timepicker_minute = 0x7f110c07;
    public static final int material_timepicker_pm = 0x7f110c08;
    public static final int material_timepicker_select_time = 0x7f110c09;
    public static final int material_timepicker_text_input_mode_description = 0x7f110c0a;
    public static final int me_about_copyright = 0x7f110c0b;
    /**
     * This field holds the largest value in the class, 0x7f110c0c, and the first field holds the
     * smallest, 0x7f11090b. The span between them is 0x301, or 769, so it covers 770 possible
     * values, of which 382 are held by the fields listed. Code that sizes a table by that span and
     * indexes by value minus 0x7f11090b would leave most slots empty.
     */
    public static final int me_ai_human_detection = 0x7f110c0c;
}
