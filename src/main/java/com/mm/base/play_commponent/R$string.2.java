/*
 * Maps string resource names to the int ids that Android resource lookups accept. It is one table
 * of public static final int constants, with no methods and no mutable state. A caller passes a
 * field such as exit_application to an API like Context.getString or TextView.setText, and the
 * platform resolves that id against the packaged resource table for the current configuration.
 * Each value is a compile-time constant, so the Java compiler copies the number into every class
 * that reads it rather than loading this class at run time.
 */
package com.mm.base.play_commponent;

/**
 * Holds only static constants and is final, so it cannot be subclassed. No instance is needed to
 * read a field. Every field is final and cannot be reassigned, so reads from any thread see the
 * same values without synchronization.
 */
public final class R$string {
    /**
     * Each id packs three parts into one int, in the usual Android layout: the high byte is the
     * package part, the next byte is the resource type, and the low 16 bits are the entry index.
     * For 0x7f120919 that gives 0x7f, 0x12 and entry 0x0919. As a plain decimal int, which is how
     * a logged id appears, the whole value is 2131888409.
     */
    public static final int exit_application = 0x7f120919;
    /**
     * Neighbouring values need not be consecutive. exit_application is 0x7f120919 and this field
     * is 0x7f120942, a step of 0x29 (41). Never derive one id by adding an offset to another
     * field; only the named constant reliably points at its own entry.
     */
    public static final int expire_after_24h = 0x7f120942;
    public static final int export_saved = 0x7f120943;
    public static final int exposed_dropdown_menu_content_description = 0x7f120944;
    /**
     * Because these fields are constant expressions, they are legal case labels in a switch over
     * an id, for example case R$string.fab_transformation_scrim_behavior:. A non-final int field
     * would be rejected there by the compiler.
     */
    public static final int fab_transformation_scrim_behavior = 0x7f120945;
    public static final int fab_transformation_sheet_behavior = 0x7f120946;
    public static final int feedback_success = 0x7f120948;
    public static final int fingerprint_login = 0x7f120949;
    public static final int fingerprint_not_support = 0x7f12094a;
    /**
     * A changed value here reaches another class only after that class is recompiled, because the
     * compiler inlined the old number into it. A stale copy would resolve to whatever resource now
     * sits at the old id, or fail the lookup outright.
     */
    public static final int firmware = 0x7f12094c;
    public static final int format_success = 0x7f12094f;
    public static final int formatting = 0x7f120950;
    public static final int formatting_failed = 0x7f120951;
    public static final int from_imou = 0x7f120952;
    /**
     * If no string with this id exists in the running package, passing it to Resources.getString
     * throws Resources.NotFoundException. The call does not return null or an empty string in that
     * case.
     */
    public static final int geetest_manager_fail = 0x7f120954;
    public static final int geetest_manager_wait = 0x7f120955;
    /**
     * An id is not text. Concatenating geofence_arrival_title into a String, or calling
     * String.valueOf on it, yields the decimal number 2131888470 instead of the resolved string.
     * Always go through a resource lookup to get the words.
     */
    public static final int geofence_arrival_title = 0x7f120956;
    public static final int geofence_arrive_push = 0x7f120957;
    public static final int geofence_backgroud_location_permission_explain = 0x7f120958;
    public static final int geofence_description = 0x7f120959;
    public static final int geofence_device_list_hint = 0x7f12095a;
    public static final int geofence_device_list_title = 0x7f12095b;
    public static final int geofence_disenable_about_link = 0x7f12095c;
    public static final int geofence_disenable_title_hint = 0x7f12095d;
    public static final int geofence_disenable_title_tip = 0x7f12095e;
    public static final int geofence_enable_arrive_hint = 0x7f12095f;
    public static final int geofence_enable_btn = 0x7f120960;
    public static final int geofence_enable_leave_hint = 0x7f120961;
    public static final int geofence_enable_permission_hint = 0x7f120962;
    public static final int geofence_gps_always_permission_hint = 0x7f120963;
    public static final int geofence_gps_permission_hint = 0x7f120964;
    public static final int geofence_leave_push = 0x7f120965;
    public static final int geofence_leave_title = 0x7f120966;
    public static final int geofence_modify_area = 0x7f120967;
    public static final int geofence_modify_device = 0x7f120968;
    public static final int geofence_no_device_hint = 0x7f120969;
    public static final int geofence_no_device_to_set = 0x7f12096a;
    public static final int geofence_no_permission_request_dialog_title = 0x7f12096b;
    public static final int geofence_notification_hint = 0x7f12096c;
    /**
     * Resolving an id is a table lookup performed on each call, using the configuration in effect
     * at that moment. Text fetched once and kept in a field will not follow a later configuration
     * change, while resolving this id again will.
     */
    public static final int geofence_overview = 0x7f12096d;
    public static final int geofence_page_operate_gesture_but_set = 0x7f12096e;
    public static final int geofence_page_operate_gesture_detailed_hint = 0x7f12096f;
    public static final int geofence_title = 0x7f120970;
    public static final int geofencing_nonsupport_tip = 0x7f120971;
    public static final int get_location_failed = 0x7f120972;
    public static final int give_us_advice = 0x7f120973;
    /**
     * Toast.makeText(context, resId, duration) accepts one of these ids directly and resolves it
     * itself. Passing 0, or an id that is not a string resource, makes that resolution throw
     * Resources.NotFoundException.
     */
    public static final int global_base_toast_network_error = 0x7f120974;
    public static final int global_base_toast_socket_time_out = 0x7f120975;
    public static final int go_home_turn_on_privacy_mode_automatically = 0x7f120976;
    public static final int go_to_p2p_download = 0x7f120977;
    public static final int go_to_setting = 0x7f120978;
    /**
     * Values climb with the alphabetical order of the names in this listing. go_to_setting is
     * 0x7f120978, and goto_account_safety_setting_tip, which sorts after it because '_' is below
     * 't', is 0x7f12097d, five entries further on.
     */
    public static final int goto_account_safety_setting_tip = 0x7f12097d;
    public static final int group_add_bec_channel_not_in_group = 0x7f12097e;
    public static final int group_add_bec_group_max = 0x7f12097f;
    public static final int group_add_bec_group_not_exist = 0x7f120980;
    public static final int group_add_bec_name_exist = 0x7f120981;
    public static final int group_add_bec_not_synchro = 0x7f120982;
    public static final int group_control_member_add_scene_tips = 0x7f120983;
    public static final int group_control_member_delete_scene_tips = 0x7f120984;
    public static final int group_control_member_edit_scene_tips = 0x7f120985;
    public static final int group_name_not_null = 0x7f120986;
    public static final int group_no_channels_tips = 0x7f120987;
    public static final int group_settings_guild_tip = 0x7f120988;
    public static final int group_settings_guild_tip_hyperlink = 0x7f120989;
    /**
     * Names starting gt4_ begin at 0x7f120997, a jump of 0x0e (14) past
     * group_settings_guild_tip_hyperlink at 0x7f120989. A field name is only a label for its
     * number: renaming one here changes no value, but every class that used the old name stops
     * compiling.
     */
    public static final int gt4_device_not_supported = 0x7f120997;
    public static final int gt4_parameter_config_error = 0x7f120998;
    public static final int gt4_user_cancel = 0x7f120999;
    public static final int gt4_web_callback_error = 0x7f12099a;
    public static final int gt4_web_view_load_error = 0x7f12099b;
    public static final int gt4_web_view_ssl_error = 0x7f12099c;
    public static final int guide_create_an_account = 0x7f12099d;
    public static final int guide_text_introduction_four = 0x7f12099e;
    public static final int guide_text_introduction_one = 0x7f12099f;
    public static final int guide_text_introduction_three = 0x7f1209a0;
    public static final int guide_text_introduction_two = 0x7f1209a1;
    public static final int has_apply_share_ing = 0x7f1209a2;
    public static final int hidden_wifi_other = 0x7f1209a6;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1209a7;
    /**
     * The hms_ run from 0x7f1209a8 to 0x7f1209c0 is dense, with 25 consecutive entries. Contiguity
     * within a run is a property of these particular values, not a rule any lookup relies on.
     */
    public static final int hms_abort = 0x7f1209a8;
    public static final int hms_abort_message = 0x7f1209a9;
    public static final int hms_bindfaildlg_message = 0x7f1209aa;
    public static final int hms_bindfaildlg_title = 0x7f1209ab;
    public static final int hms_cancel = 0x7f1209ac;
    public static final int hms_check_failure = 0x7f1209ad;
    public static final int hms_check_no_update = 0x7f1209ae;
    public static final int hms_checking = 0x7f1209af;
    public static final int hms_confirm = 0x7f1209b0;
    public static final int hms_download_failure = 0x7f1209b1;
    public static final int hms_download_no_space = 0x7f1209b2;
    public static final int hms_download_retry = 0x7f1209b3;
    public static final int hms_downloading = 0x7f1209b4;
    public static final int hms_downloading_loading = 0x7f1209b5;
    public static final int hms_downloading_new = 0x7f1209b6;
    public static final int hms_game_login_notice = 0x7f1209b7;
    public static final int hms_gamebox_name = 0x7f1209b8;
    public static final int hms_install = 0x7f1209b9;
    public static final int hms_install_message = 0x7f1209ba;
    public static final int hms_push_channel = 0x7f1209bb;
    public static final int hms_retry = 0x7f1209bc;
    public static final int hms_update = 0x7f1209bd;
    public static final int hms_update_message = 0x7f1209be;
    public static final int hms_update_message_new = 0x7f1209bf;
    public static final int hms_update_title = 0x7f1209c0;
    /**
     * homePage_message_show sorts before home_add_by_input because uppercase P (0x50) comes before
     * the underscore (0x5f) in character order. Its value, 0x7f1209c1, sits just under
     * home_add_by_input at 0x7f1209c2, matching that order.
     */
    public static final int homePage_message_show = 0x7f1209c1;
    public static final int home_add_by_input = 0x7f1209c2;
    public static final int home_add_by_scan = 0x7f1209c3;
    public static final int home_add_group_default_name = 0x7f1209c4;
    /**
     * Numbered suffixes such as _1, _2 and _3 name separate ids. Building a name at run time and
     * looking it up with Resources.getIdentifier returns 0 when nothing matches, whereas a
     * reference to one of these constants is checked by the compiler.
     */
    public static final int home_close_advertise_tip_1 = 0x7f1209c5;
    public static final int home_close_advertise_tip_2 = 0x7f1209c6;
    public static final int home_close_advertise_tip_3 = 0x7f1209c7;
    public static final int home_close_advertise_title = 0x7f1209c8;
    public static final int home_defense = 0x7f1209c9;
    public static final int home_details_add_people = 0x7f1209ca;
    /**
     * Ids are plain ints, so the compiler does not stop a string id from being passed where
     * another resource type is expected. The shared type byte 0x12 marks every field here as the
     * same type. Handing home_details_add_room_kitchen to a drawable lookup therefore fails at run
     * time, not at compile time.
     */
    public static final int home_details_add_room_balcony = 0x7f1209cb;
    public static final int home_details_add_room_cloarkroom = 0x7f1209cc;
    public static final int home_details_add_room_dining_room = 0x7f1209cd;
    public static final int home_details_add_room_entryway = 0x7f1209ce;
    public static final int home_details_add_room_fail_toast = 0x7f1209cf;
    public static final int home_details_add_room_kitchen = 0x7f1209d0;
    public static final int home_details_add_room_living_room = 0x7f1209d1;
    public static final int home_details_add_room_nursery = 0x7f1209d2;
    public static final int home_details_add_room_primary_bedroom = 0x7f1209d3;
    public static final int home_details_add_room_secondary_bedroom = 0x7f1209d4;
    public static final int home_details_add_room_study = 0x7f1209d5;
    public static final int home_details_add_room_suc_toast = 0x7f1209d6;
    public static final int home_details_add_room_title = 0x7f1209d7;
    public static final int home_details_add_room_upper_limit = 0x7f1209d8;
    public static final int home_details_all_devices = 0x7f1209d9;
    public static final int home_details_all_devices_order = 0x7f1209da;
    public static final int home_details_delete_home_button = 0x7f1209db;
    public static final int home_details_delete_home_fail_popup = 0x7f1209dc;
    public static final int home_details_delete_home_popup = 0x7f1209dd;
    public static final int home_details_delete_home_popup_title = 0x7f1209de;
    public static final int home_details_get_location_fail = 0x7f1209df;
    public static final int home_details_home_location = 0x7f1209e0;
    public static final int home_details_home_member = 0x7f1209e1;
    public static final int home_details_home_member_copy_link = 0x7f1209e2;
    public static final int home_details_home_member_invite_share = 0x7f1209e3;
    public static final int home_details_home_member_invite_tips = 0x7f1209e4;
    public static final int home_details_home_member_invite_with = 0x7f1209e5;
    public static final int home_details_home_member_list = 0x7f1209e6;
    public static final int home_details_home_member_owner_tips = 0x7f1209e7;
    public static final int home_details_home_member_remove_button = 0x7f1209e8;
    public static final int home_details_home_member_remove_fail_toast = 0x7f1209e9;
    public static final int home_details_home_member_remove_popup_1 = 0x7f1209ea;
    public static final int home_details_home_member_remove_popup_2 = 0x7f1209eb;
    public static final int home_details_home_member_remove_suc_toast = 0x7f1209ec;
    public static final int home_details_home_member_role = 0x7f1209ed;
    public static final int home_details_home_name = 0x7f1209ee;
    public static final int home_details_home_owner = 0x7f1209ef;
    public static final int home_details_no_location_yet = 0x7f1209f0;
    public static final int home_details_room_manage = 0x7f1209f1;
    public static final int home_details_room_manage_null = 0x7f1209f2;
    public static final int home_details_room_manage_upper_limit_popup = 0x7f1209f3;
    public static final int home_details_select_home_location = 0x7f1209f4;
    public static final int home_details_set_room = 0x7f1209f5;
    public static final int home_details_set_room_name = 0x7f1209f6;
    public static final int home_details_set_room_not_selected_device = 0x7f1209f7;
    public static final int home_details_set_room_selected_device = 0x7f1209f8;
    public static final int home_disturb_state_off = 0x7f1209f9;
    public static final int home_disturb_state_on = 0x7f1209fa;
    public static final int home_group_create_group_name = 0x7f1209fb;
    public static final int home_group_create_selected_channels = 0x7f1209fc;
    public static final int home_group_create_selected_channels_none = 0x7f1209fd;
    public static final int home_group_create_unselected_channels = 0x7f1209fe;
    public static final int home_group_create_unselected_channels_tips = 0x7f1209ff;
    public static final int home_group_delete_group = 0x7f120a00;
    public static final int home_group_delete_group_dialog_message = 0x7f120a01;
    /**
     * home_group_name_1 through home_group_name_6 run from 0x7f120a02 to 0x7f120a07. Six
     * consecutive values means home_group_name_1 plus 5 equals home_group_name_6 here, but that
     * equality is only true of these numbers and is not something to index with.
     */
    public static final int home_group_name_1 = 0x7f120a02;
    public static final int home_group_name_2 = 0x7f120a03;
    public static final int home_group_name_3 = 0x7f120a04;
    public static final int home_group_name_4 = 0x7f120a05;
    public static final int home_group_name_5 = 0x7f120a06;
    public static final int home_group_name_6 = 0x7f120a07;
    public static final int home_group_name_default = 0x7f120a08;
    public static final int home_group_name_hint = 0x7f120a09;
    public static final int home_group_name_recommend = 0x7f120a0a;
    public static final int home_group_syn_dialog_message = 0x7f120a0b;
    public static final int home_group_syn_dialog_rule = 0x7f120a0c;
    public static final int home_group_title_all_group = 0x7f120a0d;
    public static final int home_group_title_create_group = 0x7f120a0e;
    public static final int home_group_title_manager_group = 0x7f120a0f;
    public static final int home_iot_state_off = 0x7f120a10;
    public static final int home_iot_state_on = 0x7f120a11;
    public static final int home_list_add_remote_channel = 0x7f120a12;
    public static final int home_list_in_bottom = 0x7f120a13;
    public static final int home_list_no_channels_and_aps = 0x7f120a14;
    public static final int home_manage_create_new_home = 0x7f120a15;
    public static final int home_manage_create_new_home_add_button = 0x7f120a16;
    public static final int home_manage_create_new_home_room_list = 0x7f120a17;
    public static final int home_manage_create_new_home_set_location = 0x7f120a18;
    public static final int home_manage_create_upper_limit_reached = 0x7f120a19;
    public static final int home_manage_join_home = 0x7f120a1a;
    public static final int home_manage_join_home_already_join_toast = 0x7f120a1b;
    public static final int home_manage_join_home_copy_suc_toast = 0x7f120a1c;
    public static final int home_manage_join_home_copy_txt = 0x7f120a1d;
    public static final int home_manage_join_home_enter_invitation_code = 0x7f120a1e;
    public static final int home_manage_join_home_has_sent = 0x7f120a1f;
    public static final int home_manage_join_home_has_sent_tips = 0x7f120a20;
    public static final int home_manage_join_home_invalid_toast = 0x7f120a21;
    public static final int home_manage_join_home_join_button = 0x7f120a22;
    public static final int home_manage_join_home_not_exist_toast = 0x7f120a23;
    public static final int home_manage_join_home_tips = 0x7f120a24;
    public static final int home_manage_join_upper_limit_reached = 0x7f120a25;
    public static final int home_manage_member_exit_home = 0x7f120a26;
    public static final int home_manage_member_exit_home_button = 0x7f120a27;
    public static final int home_manage_member_exit_home_fail_toast = 0x7f120a28;
    public static final int home_manage_member_exit_home_popup = 0x7f120a29;
    public static final int home_manage_member_exit_home_popup_exit = 0x7f120a2a;
    public static final int home_manage_member_exit_home_suc_toast = 0x7f120a2b;
    public static final int home_more_alarm_sound = 0x7f120a2c;
    public static final int home_more_dialog_all_records = 0x7f120a2d;
    public static final int home_more_dialog_message_setting = 0x7f120a2e;
    /**
     * Every id here is positive, because the high byte 0x7f leaves the sign bit clear; 0x7f120a2f,
     * for example, is 2131888687. A check such as id != 0 or id > 0, used to mean that a resource
     * was supplied, accepts every field in this table.
     */
    public static final int homepage_align_qrcode_within_frame = 0x7f120a2f;
    public static final int homepage_choose_use_place_home = 0x7f120a30;
    public static final int homepage_choose_use_place_home_upgrade_tips = 0x7f120a31;
    public static final int homepage_choose_use_place_shop = 0x7f120a32;
    public static final int homepage_choose_use_place_tips = 0x7f120a33;
    public static final int homepage_choose_use_place_title = 0x7f120a34;
    public static final int homepage_device_list_access_bluetooth_popup = 0x7f120a35;
    public static final int homepage_enable_dnd_popup = 0x7f120a36;
    public static final int homepage_home_device_dnd_popup = 0x7f120a37;
    public static final int homepage_home_mode_first_time_guide = 0x7f120a38;
    public static final int homepage_home_mode_my_home = 0x7f120a39;
    public static final int homepage_last_wake_up_time = 0x7f120a3a;
    public static final int homepage_manage_home_title = 0x7f120a3b;
    public static final int homepage_more_button_popup = 0x7f120a3c;
    public static final int homepage_more_events = 0x7f120a3d;
    public static final int homepage_network_error = 0x7f120a3e;
    public static final int homepage_no_manual_scene_display_button = 0x7f120a3f;
    public static final int homepage_not_enable_background_popup_tips = 0x7f120a40;
    public static final int homepage_offline_help_note_ap_mode = 0x7f120a41;
    public static final int homepage_pad_login_confirm_login = 0x7f120a42;
    public static final int homepage_pad_login_logging_into_pad = 0x7f120a43;
    public static final int homepage_pad_login_made_by_you = 0x7f120a44;
    public static final int homepage_pad_login_scan_again = 0x7f120a45;
    public static final int homepage_pad_login_suc_toast = 0x7f120a46;
    public static final int homepage_play_all_no_available_device_toast = 0x7f120a47;
    public static final int homepage_play_all_no_available_device_toast_1 = 0x7f120a48;
    public static final int homepage_room_tab_manage_devices = 0x7f120a49;
    public static final int homepage_scan_qrcode_add_device = 0x7f120a4a;
    public static final int homepage_scan_qrcode_apply_device_sharing = 0x7f120a4b;
    public static final int homepage_scan_qrcode_expire_toast = 0x7f120a4c;
    public static final int homepage_scan_qrcode_login_pad = 0x7f120a4d;
    public static final int homepage_shop_mode_my_shop = 0x7f120a4e;
    public static final int homepage_shop_mode_set_name = 0x7f120a4f;
    public static final int homepage_shop_mode_shop_name = 0x7f120a50;
    public static final int homepage_shop_mode_switch = 0x7f120a51;
    public static final int homepage_shop_mode_switch_popup = 0x7f120a52;
    public static final int homepage_shop_mode_switch_use_olace = 0x7f120a53;
    public static final int homepage_smart_display_manual_scenes = 0x7f120a54;
    public static final int homepage_smart_new_tab_tips_1 = 0x7f120a55;
    public static final int homepage_smart_new_tab_tips_2 = 0x7f120a56;
    public static final int homepage_smart_new_tab_tips_3 = 0x7f120a57;
    public static final int homepage_smart_scene_more_scene = 0x7f120a58;
    public static final int homepage_two_step_verification_off_button = 0x7f120a59;
    public static final int homepage_two_step_verification_on_button = 0x7f120a5a;
    public static final int homepage_two_step_verification_on_fail = 0x7f120a5b;
    public static final int homepage_two_step_verification_on_suc = 0x7f120a5c;
    public static final int homepage_two_step_verification_popup_1 = 0x7f120a5d;
    public static final int homepage_two_step_verification_popup_2 = 0x7f120a5e;
    /**
     * Between homepage_two_step_verification_popup_2 at 0x7f120a5e and
     * homepage_weather_broken_clouds at 0x7f120a64, the values skip five entries. Code that maps a
     * condition to one of these ids needs an explicit switch or table, since no arithmetic on the
     * values reaches the right one.
     */
    public static final int homepage_weather_broken_clouds = 0x7f120a64;
    public static final int homepage_weather_clear_sky = 0x7f120a65;
    public static final int homepage_weather_few_clouds = 0x7f120a66;
    public static final int homepage_weather_location_no_permission = 0x7f120a67;
    public static final int homepage_weather_mist = 0x7f120a68;
    public static final int homepage_weather_no_location_tips = 0x7f120a69;
    public static final int homepage_weather_rain = 0x7f120a6a;
    public static final int homepage_weather_scattered_clouds = 0x7f120a6b;
    public static final int homepage_weather_set_home_information = 0x7f120a6c;
    public static final int homepage_weather_shower_rain = 0x7f120a6d;
    public static final int homepage_weather_snow = 0x7f120a6e;
    public static final int homepage_weather_thunderstorm = 0x7f120a6f;
    public static final int hot_pic_enable_failed = 0x7f120a71;
    public static final int hot_snapshot_failed_tip = 0x7f120a72;
    public static final int hot_snapshot_sucess_tip = 0x7f120a73;
    public static final int how_do_change_device_password = 0x7f120a74;
    public static final int hub_mode = 0x7f120a75;
    public static final int human = 0x7f120a76;
    public static final int icon_content_description = 0x7f120a77;
    public static final int image_rotation = 0x7f120a79;
    public static final int image_rotation_hint = 0x7f120a7a;
    public static final int imou_cloud_decode = 0x7f120a7c;
    public static final int imou_cloud_decode_description = 0x7f120a7d;
    public static final int infrared_curtain = 0x7f120a7e;
    public static final int infrared_detector = 0x7f120a7f;
    /**
     * An id says nothing about its string's content or format arguments. Whether a caller must use
     * getString(id, args...) depends on the resource text, not on anything in this table.
     */
    public static final int instapager_login_html = 0x7f120a80;
    public static final int inteligent_scene_content = 0x7f120a81;
    public static final int invalid_code_tip = 0x7f120a82;
    public static final int invalid_password_tip = 0x7f120a83;
    public static final int invite_share_device_1 = 0x7f120a84;
    public static final int invite_share_device_2 = 0x7f120a85;
    public static final int invite_share_device_place = 0x7f120a86;
    /**
     * The step from invite_share_device_place at 0x7f120a86 to ip_device_advise_note1 at
     * 0x7f120ba7 is 0x121, or 289 entries, the widest gap in this listing. Because of such gaps,
     * checking that a number lies between the first and last fields cannot prove it is one of
     * these constants.
     */
    public static final int ip_device_advise_note1 = 0x7f120ba7;
    public static final int ip_device_advise_note1_enable_ap_mode = 0x7f120ba8;
    public static final int ip_device_advise_note2 = 0x7f120ba9;
    public static final int ip_device_advise_note2_flashing_red_and_blue = 0x7f120baa;
    public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable = 0x7f120bab;
    public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable_note = 0x7f120bac;
    public static final int ip_device_advise_note2_try_again = 0x7f120bad;
    public static final int ip_device_define_device_password_tip = 0x7f120bae;
    public static final int ip_device_history = 0x7f120baf;
    public static final int ip_device_login_ip = 0x7f120bb0;
    public static final int ip_device_login_port = 0x7f120bb1;
    public static final int ip_device_login_username = 0x7f120bb2;
    public static final int ip_device_password_error_and_will_lock = 0x7f120bb3;
    public static final int ip_device_recording_vlog = 0x7f120bb4;
    public static final int ip_device_start_vlog = 0x7f120bb5;
    public static final int ip_device_stop_recording_sure = 0x7f120bb6;
    public static final int ip_device_tools_wifi_check_connect_wifi = 0x7f120bb7;
    public static final int ip_device_tools_wifi_check_reset_dev_pwd = 0x7f120bb8;
    public static final int ip_device_vlog_mode_ended = 0x7f120bb9;
    /**
     * The values shown rise strictly from one field to the next, so distinct fields hold distinct
     * ids. Comparing two ids with == therefore tells whether they name the same string, for
     * example ir_led (0x7f120bba) against item_view_role_description (0x7f120bbb), which differ.
     */
    public static final int ir_led = 0x7f120bba;
    public static final int item_view_role_description = 0x7f120bbb;
    public static final int leaving_home_automatically_turn_off_do_not_disturb_mode = 0x7f120bbc;
    public static final int left_battery_percentage = 0x7f120bbd;
    /**
     * These constants resolve correctly only through the Resources of the package whose table they
     * describe. The 0x7f package byte is shared by ordinary app packages, so the same number
     * looked up through another package's Resources maps into that package's own table instead.
     */
    public static final int lf_above_btn_retry = 0x7f120bbe;
    public static final int lf_above_btn_set_network = 0x7f120bbf;
    public static final int lf_above_data_empty = 0x7f120bc0;
    public static final int lf_above_network_not_open = 0x7f120bc1;
    public static final int lf_above_show_network_error = 0x7f120bc2;
    public static final int lf_above_toast_has_no_more = 0x7f120bc3;
    public static final int lf_above_toast_network_error = 0x7f120bc4;
    public static final int lf_above_toast_other_error = 0x7f120bc5;
    public static final int link_camera = 0x7f120bc6;
    public static final int link_chime = 0x7f120bc7;
    public static final int link_chime_hint = 0x7f120bc8;
    public static final int link_chime_tips = 0x7f120bc9;
    public static final int link_doorbell = 0x7f120bcb;
    public static final int link_doorbell_hint = 0x7f120bcc;
    public static final int link_no_ptz_device_tip = 0x7f120bcd;
    public static final int link_siren = 0x7f120bce;
    public static final int linked_camera = 0x7f120bcf;
    public static final int loaded_failure_and_retry = 0x7f120bd0;
    public static final int local_preview_network_disconnect_tip = 0x7f120bd1;
    public static final int local_storage_rule = 0x7f120bd2;
    public static final int local_storage_rule_hint = 0x7f120bd3;
    public static final int local_videos_plan_type = 0x7f120bd4;
    public static final int location = 0x7f120bd5;
    public static final int location_permission_explain = 0x7f120bd6;
    /**
     * Field order in the class has no effect on any value. Inserting, moving or sorting fields
     * leaves every number as written, since each value is given explicitly and nothing here is
     * computed from a neighbour.
     */
    public static final int login_agree = 0x7f120bd7;
    public static final int login_dev_not_supported = 0x7f120bd8;
    public static final int login_email_error = 0x7f120bd9;
    public static final int login_out_of_max_con = 0x7f120bda;
    public static final int login_password_no_same = 0x7f120bdb;
    public static final int login_send_auth = 0x7f120bdc;
    public static final int login_system_busy = 0x7f120bdd;
    public static final int login_third_facebook = 0x7f120bde;
    public static final int login_timeout = 0x7f120bdf;
    public static final int login_user_elsewher = 0x7f120be0;
    public static final int login_user_in_block_list = 0x7f120be2;
    public static final int login_user_invalid_token = 0x7f120be3;
    public static final int login_user_logined = 0x7f120be4;
    public static final int login_user_not_activated = 0x7f120be5;
    public static final int magnetic_door = 0x7f120be6;
    /**
     * material_clock_display_divider at 0x7f120bf7 follows magnetic_door at 0x7f120be6 after a gap
     * of 0x11 (17). This confirms again that nothing ties a field to the one above it.
     */
    public static final int material_clock_display_divider = 0x7f120bf7;
    public static final int material_clock_toggle_content_description = 0x7f120bf8;
    public static final int material_hour_selection = 0x7f120bf9;
    public static final int material_hour_suffix = 0x7f120bfa;
    public static final int material_minute_selection = 0x7f120bfb;
    public static final int material_minute_suffix = 0x7f120bfc;
    public static final int material_motion_easing_accelerated = 0x7f120bfd;
    public static final int material_motion_easing_decelerated = 0x7f120bfe;
    public static final int material_motion_easing_emphasized = 0x7f120bff;
    public static final int material_motion_easing_linear = 0x7f120c00;
    public static final int material_motion_easing_standard = 0x7f120c01;
    /**
     * Each call that resolves an id repeats the table lookup. Code that needs
     * material_slider_range_start many times under one configuration can resolve it once and reuse
     * the resulting String until the configuration changes.
     */
    public static final int material_slider_range_end = 0x7f120c02;
    public static final int material_slider_range_start = 0x7f120c03;
    public static final int material_timepicker_am = 0x7f120c04;
    public static final int material_timepicker_clock_mode_description = 0x7f120c05;
    public static final int material_timepicker_hour = 0x7f120c06;
    public static final int material_timepicker_minute = 0x7f120c07;
    public static final int material_timepicker_pm = 0x7f120c08;
    public static final int material_timepicker_select_time = 0x7f120c09;
    public static final int material_timepicker_text_input_mode_description = 0x7f120c0a;
    public static final int me_about_copyright = 0x7f120c0b;
    public static final int me_ai_human_detection = 0x7f120c0c;
    public static final int me_app_version = 0x7f120c0d;
    public static final int me_arrivre_home = 0x7f120c0e;
    public static final int me_company_information = 0x7f120c0f;
    public static final int me_data_protection_guideline = 0x7f120c10;
    public static final int me_destroy_account_phone_tip = 0x7f120c11;
    public static final int me_function_config = 0x7f120c12;
    /**
     * The last field sits at 0x7f120c13, whose entry index is 0x0c13, or 3091 in decimal. The
     * entry index occupies only the low 16 bits, so its size never spills into the type byte 0x12
     * or the package byte 0x7f above it.
     */
    public static final int me_function_config_capture_mode = 0x7f120c13;
}
