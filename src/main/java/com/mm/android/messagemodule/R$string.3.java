/*
 * Declares a table of named int constants, one per field, with no methods and no mutable state, so
 * nothing here depends on call order. The values are all distinct. Apart from the first field,
 * they rise in the ASCII order of the field names, usually by one and sometimes by more. Each
 * field is a static final int set from a literal, so Java treats it as a compile-time constant and
 * copies the number into every class that reads it. A changed value therefore reaches a caller
 * only after that caller is recompiled.
 */
package com.mm.android.messagemodule;

/**
 * The class is final and has only static members, so it cannot be subclassed and reading a field
 * never needs an instance. The compiler inlines each constant at its use site instead of loading
 * it from this class at run time.
 */
public final class R$string {
    /**
     * This field is declared first, but its value 2131822783 lies between
     * device_settings_share_success (2131822782) and device_settings_shared (2131822784), which is
     * the slot its name takes in ASCII order. Every field after this one is larger than the field
     * before it, so this is the only field whose position in the declarations disagrees with its
     * value.
     */
    public static final int device_settings_share_user_not_exist = 2131822783;
    /**
     * The nine fields starting here take 2131822774 through 2131822782, one value each in name
     * order. The run then skips 2131822783, because that value is already held by the field
     * declared just above.
     */
    public static final int device_settings_share_cancel_error = 2131822774;
    public static final int device_settings_share_cancel_success = 2131822775;
    public static final int device_settings_share_confirm = 2131822776;
    public static final int device_settings_share_list_fail = 2131822777;
    public static final int device_settings_share_list_no_account = 2131822778;
    public static final int device_settings_share_list_title = 2131822779;
    public static final int device_settings_share_max = 2131822780;
    public static final int device_settings_share_not_to_self = 2131822781;
    public static final int device_settings_share_success = 2131822782;
    /**
     * The count resumes at 2131822784, one past the out-of-place value at the top. This keeps
     * every value in the class unique. Any added field needs a number that no other field here
     * already holds.
     */
    public static final int device_settings_shared = 2131822784;
    public static final int device_settings_shared_account = 2131822785;
    public static final int device_settings_shortcut_cloud = 2131822786;
    public static final int device_settings_storage_type_effect = 2131822787;
    public static final int device_settings_stream_type_setting = 2131822788;
    public static final int device_settings_time_zone_setting = 2131822789;
    public static final int device_settings_timezone_failed = 2131822790;
    public static final int device_settings_timezone_success = 2131822791;
    public static final int device_settings_tips_by_super_power_saving = 2131822792;
    public static final int device_settings_video_encrypt = 2131822793;
    public static final int device_settings_video_encryption_tip = 2131822794;
    public static final int device_settings_video_flip = 2131822795;
    public static final int device_settings_vto_motion_range = 2131822796;
    public static final int device_settings_vto_motion_range_1 = 2131822797;
    public static final int device_settings_white_light_brightness = 2131822798;
    public static final int device_settings_wifi_config_pwd_hint = 2131822799;
    public static final int device_settings_wifi_not_support = 2131822800;
    public static final int device_share_agree = 2131822801;
    /**
     * The capital A keeps ASCII order intact. 'A' (0x41) sorts before 'm', so this name falls just
     * before device_share_error_desc_max and takes 2131822802, one below that field's 2131822803.
     */
    public static final int device_share_error_desc_Application_has_expired = 2131822802;
    public static final int device_share_error_desc_max = 2131822803;
    public static final int device_share_qrcode_invalid = 2131822804;
    public static final int device_share_reject = 2131822805;
    public static final int device_share_state_agreed = 2131822806;
    public static final int device_share_state_invalid = 2131822807;
    public static final int device_share_state_rejected = 2131822808;
    public static final int device_shared_to_this_user = 2131822809;
    public static final int device_signal_common_tip = 2131822810;
    public static final int device_sleeping = 2131822811;
    public static final int device_solar_charging = 2131822812;
    public static final int device_solar_no_charging = 2131822813;
    public static final int device_sort = 2131822814;
    public static final int device_sort_disable_tip = 2131822815;
    /**
     * The two status fields differ only after "device_status_", and "offline" sorts before
     * "suspended". That gives 2131822816 and 2131822817 in that order.
     */
    public static final int device_status_offline = 2131822816;
    public static final int device_status_suspended = 2131822817;
    public static final int device_ultra_power_status = 2131822818;
    public static final int device_ultra_power_status_exit_tips = 2131822819;
    public static final int device_ultra_power_status_tips = 2131822820;
    public static final int device_unlimited = 2131822821;
    public static final int device_volume = 2131822822;
    public static final int device_wakeup = 2131822823;
    public static final int device_wifi_common_tip = 2131822824;
    public static final int device_wm_link_white_light = 2131822825;
    public static final int device_wm_pirInterval = 2131822826;
    public static final int device_wm_pirRecord = 2131822827;
    public static final int device_wm_resolution = 2131822828;
    public static final int device_wm_stayTime = 2131822829;
    public static final int device_wm_wakeupsen = 2131822830;
    /**
     * The six work-mode fields with suffixes 0 to 5 take 2131822831 to 2131822836 in suffix order.
     * Here the suffix happens to equal the offset from the first value.
     */
    public static final int device_work_mode_0 = 2131822831;
    public static final int device_work_mode_1 = 2131822832;
    public static final int device_work_mode_2 = 2131822833;
    public static final int device_work_mode_3 = 2131822834;
    public static final int device_work_mode_4 = 2131822835;
    public static final int device_work_mode_5 = 2131822836;
    /**
     * The desc suffixes run 0, 2, 4, 5 with no 1 or 3. desc_2 is therefore 2131822838, one past
     * desc_0 rather than two. Adding a suffix number to the desc_0 value gives the wrong field;
     * for example, 2131822837 + 4 lands on 2131822841, which is dialog_cancel.
     */
    public static final int device_work_mode_desc_0 = 2131822837;
    public static final int device_work_mode_desc_2 = 2131822838;
    public static final int device_work_mode_desc_4 = 2131822839;
    public static final int device_work_mode_desc_5 = 2131822840;
    /**
     * The dialog_ names are in ASCII order, not grouped by meaning. dialog_cancel gets 2131822841,
     * while dialog_ok comes after three notify_update names and gets 2131822845.
     */
    public static final int dialog_cancel = 2131822841;
    public static final int dialog_notify_update_content_default = 2131822842;
    public static final int dialog_notify_update_title_default = 2131822843;
    public static final int dialog_notify_update_update = 2131822844;
    public static final int dialog_ok = 2131822845;
    public static final int dialog_reset_login = 2131822846;
    public static final int dialog_title_warning = 2131822847;
    public static final int different_mode_for_set = 2131822848;
    /**
     * The value steps by two here, from 2131822848 on the previous line to 2131822850. The numbers
     * are ordered but not contiguous, so no code can find a neighbouring constant by adding or
     * subtracting one.
     */
    public static final int done_compiling = 2131822850;
    public static final int door_close = 2131822851;
    public static final int door_lock_opened = 2131822852;
    public static final int door_open = 2131822853;
    public static final int door_opened_camera_record_video_automatically = 2131822854;
    public static final int door_status_closed = 2131822855;
    public static final int door_status_open = 2131822856;
    public static final int download_device_log_failed_tip = 2131822857;
    public static final int download_manager_quit = 2131822858;
    public static final int easy4ip_touch_id = 2131822859;
    public static final int electronic_sound = 2131822860;
    public static final int ensure_indicator_flashes_green_slowly_tip = 2131822861;
    /**
     * The value jumps by three, from 2131822861 on the previous field to 2131822864, which is
     * another break in the sequence.
     */
    public static final int error_drm_not_supported = 2131822864;
    public static final int error_drm_unknown = 2131822865;
    public static final int error_drm_unsupported_scheme = 2131822866;
    public static final int error_icon_content_description = 2131822867;
    public static final int error_instantiating_decoder = 2131822868;
    public static final int error_no_decoder = 2131822869;
    public static final int error_no_secure_decoder = 2131822870;
    public static final int error_querying_decoders = 2131822871;
    public static final int execute_inteligent_scene_step = 2131822872;
    public static final int exit_application = 2131822873;
    /**
     * The exo_ fields run from here through exo_track_unknown. Together they are 40 fields taking
     * 2131822874 to 2131822913 with no gap, since 2131822913 - 2131822874 + 1 = 40.
     */
    public static final int exo_controls_fastforward_description = 2131822874;
    public static final int exo_controls_fullscreen_description = 2131822875;
    public static final int exo_controls_hide = 2131822876;
    public static final int exo_controls_next_description = 2131822877;
    public static final int exo_controls_pause_description = 2131822878;
    public static final int exo_controls_play_description = 2131822879;
    public static final int exo_controls_previous_description = 2131822880;
    public static final int exo_controls_repeat_all_description = 2131822881;
    public static final int exo_controls_repeat_off_description = 2131822882;
    public static final int exo_controls_repeat_one_description = 2131822883;
    public static final int exo_controls_rewind_description = 2131822884;
    public static final int exo_controls_show = 2131822885;
    public static final int exo_controls_shuffle_off_description = 2131822886;
    public static final int exo_controls_shuffle_on_description = 2131822887;
    public static final int exo_controls_stop_description = 2131822888;
    public static final int exo_controls_vr_description = 2131822889;
    /**
     * The six exo_download_ names sort as completed, description, downloading, failed,
     * notification_channel_name, removing. They take 2131822890 to 2131822895 in that order.
     */
    public static final int exo_download_completed = 2131822890;
    public static final int exo_download_description = 2131822891;
    public static final int exo_download_downloading = 2131822892;
    public static final int exo_download_failed = 2131822893;
    public static final int exo_download_notification_channel_name = 2131822894;
    public static final int exo_download_removing = 2131822895;
    public static final int exo_item_list = 2131822896;
    public static final int exo_track_bitrate = 2131822897;
    public static final int exo_track_mono = 2131822898;
    public static final int exo_track_resolution = 2131822899;
    public static final int exo_track_role_alternate = 2131822900;
    public static final int exo_track_role_closed_captions = 2131822901;
    public static final int exo_track_role_commentary = 2131822902;
    public static final int exo_track_role_supplementary = 2131822903;
    public static final int exo_track_selection_auto = 2131822904;
    public static final int exo_track_selection_none = 2131822905;
    public static final int exo_track_selection_title_audio = 2131822906;
    public static final int exo_track_selection_title_text = 2131822907;
    public static final int exo_track_selection_title_video = 2131822908;
    public static final int exo_track_stereo = 2131822909;
    public static final int exo_track_surround = 2131822910;
    public static final int exo_track_surround_5_point_1 = 2131822911;
    public static final int exo_track_surround_7_point_1 = 2131822912;
    public static final int exo_track_unknown = 2131822913;
    /**
     * Three names starting with "ex" that sort after "exo_" follow the exo_ run: expire (x-p),
     * export (x-p-o), exposed (x-p-o-s). Their values continue directly at 2131822914, 2131822915
     * and 2131822916.
     */
    public static final int expire_after_24h = 2131822914;
    public static final int export_saved = 2131822915;
    public static final int exposed_dropdown_menu_content_description = 2131822916;
    public static final int fab_transformation_scrim_behavior = 2131822917;
    public static final int fab_transformation_sheet_behavior = 2131822918;
    public static final int fcm_fallback_notification_channel_label = 2131822919;
    public static final int feedback_success = 2131822920;
    public static final int fingerprint_login = 2131822921;
    public static final int fingerprint_not_support = 2131822922;
    /**
     * The value steps by two, from 2131822922 to 2131822924. The next field steps by three more,
     * to 2131822927.
     */
    public static final int firmware = 2131822924;
    public static final int format_success = 2131822927;
    public static final int formatting = 2131822928;
    public static final int formatting_failed = 2131822929;
    public static final int from_imou = 2131822930;
    /**
     * There is a gap of two again: 2131822930 on the previous field, then 2131822932 here.
     */
    public static final int geetest_manager_fail = 2131822932;
    public static final int geetest_manager_wait = 2131822933;
    /**
     * The geofence_ fields run from here through geofence_title. They are 27 fields taking
     * 2131822934 to 2131822960 with no gap, and geofencing_nonsupport_tip follows at 2131822961.
     * "geofence_" sorts before "geofencing" because '_' (0x5F) is lower than 'i' (0x69).
     */
    public static final int geofence_arrival_title = 2131822934;
    public static final int geofence_arrive_push = 2131822935;
    public static final int geofence_backgroud_location_permission_explain = 2131822936;
    public static final int geofence_description = 2131822937;
    public static final int geofence_device_list_hint = 2131822938;
    public static final int geofence_device_list_title = 2131822939;
    public static final int geofence_disenable_about_link = 2131822940;
    public static final int geofence_disenable_title_hint = 2131822941;
    public static final int geofence_disenable_title_tip = 2131822942;
    public static final int geofence_enable_arrive_hint = 2131822943;
    public static final int geofence_enable_btn = 2131822944;
    public static final int geofence_enable_leave_hint = 2131822945;
    public static final int geofence_enable_permission_hint = 2131822946;
    public static final int geofence_gps_always_permission_hint = 2131822947;
    public static final int geofence_gps_permission_hint = 2131822948;
    public static final int geofence_leave_push = 2131822949;
    public static final int geofence_leave_title = 2131822950;
    public static final int geofence_modify_area = 2131822951;
    public static final int geofence_modify_device = 2131822952;
    public static final int geofence_no_device_hint = 2131822953;
    public static final int geofence_no_device_to_set = 2131822954;
    public static final int geofence_no_permission_request_dialog_title = 2131822955;
    public static final int geofence_notification_hint = 2131822956;
    public static final int geofence_overview = 2131822957;
    public static final int geofence_page_operate_gesture_but_set = 2131822958;
    public static final int geofence_page_operate_gesture_detailed_hint = 2131822959;
    public static final int geofence_title = 2131822960;
    public static final int geofencing_nonsupport_tip = 2131822961;
    public static final int get_location_failed = 2131822962;
    public static final int give_us_advice = 2131822963;
    public static final int global_base_toast_network_error = 2131822964;
    public static final int global_base_toast_socket_time_out = 2131822965;
    public static final int go_home_turn_on_privacy_mode_automatically = 2131822966;
    public static final int go_to_p2p_download = 2131822967;
    public static final int go_to_setting = 2131822968;
    /**
     * The value jumps by five, from 2131822968 to 2131822973. Any code that walks these ids by
     * counting would land on numbers that no field in this class holds.
     */
    public static final int goto_account_safety_setting_tip = 2131822973;
    public static final int group_add_bec_channel_not_in_group = 2131822974;
    public static final int group_add_bec_group_max = 2131822975;
    public static final int group_add_bec_group_not_exist = 2131822976;
    public static final int group_add_bec_name_exist = 2131822977;
    public static final int group_add_bec_not_synchro = 2131822978;
    public static final int group_control_member_add_scene_tips = 2131822979;
    public static final int group_control_member_delete_scene_tips = 2131822980;
    public static final int group_control_member_edit_scene_tips = 2131822981;
    public static final int group_name_not_null = 2131822982;
    public static final int group_no_channels_tips = 2131822983;
    public static final int group_settings_guild_tip = 2131822984;
    public static final int group_settings_guild_tip_hyperlink = 2131822985;
    /**
     * This is the widest jump in the class: 14, from 2131822985 to 2131822999. The six gt4_ fields
     * then take 2131822999 to 2131823004 with no gap.
     */
    public static final int gt4_device_not_supported = 2131822999;
    public static final int gt4_parameter_config_error = 2131823000;
    public static final int gt4_user_cancel = 2131823001;
    public static final int gt4_web_callback_error = 2131823002;
    public static final int gt4_web_view_load_error = 2131823003;
    public static final int gt4_web_view_ssl_error = 2131823004;
    /**
     * The guide_text_introduction_ names sort by spelling, not by the number the word names.
     * "four" < "one" < "three" < "two" gives 2131823006, 2131823007, 2131823008 and 2131823009 in
     * that order.
     */
    public static final int guide_create_an_account = 2131823005;
    public static final int guide_text_introduction_four = 2131823006;
    public static final int guide_text_introduction_one = 2131823007;
    public static final int guide_text_introduction_three = 2131823008;
    public static final int guide_text_introduction_two = 2131823009;
    public static final int has_apply_share_ing = 2131823010;
    public static final int header_description = 2131823011;
    /**
     * The value steps by three, from 2131823011 to 2131823014.
     */
    public static final int hidden_wifi_other = 2131823014;
    public static final int hide_bottom_view_on_scroll_behavior = 2131823015;
    /**
     * The hms_ fields run from here through hms_update_title. They are 25 fields taking 2131823016
     * to 2131823040 with no gap. Shorter names come first when one is a prefix of another, as with
     * hms_update before hms_update_message.
     */
    public static final int hms_abort = 2131823016;
    public static final int hms_abort_message = 2131823017;
    public static final int hms_bindfaildlg_message = 2131823018;
    public static final int hms_bindfaildlg_title = 2131823019;
    public static final int hms_cancel = 2131823020;
    public static final int hms_check_failure = 2131823021;
    public static final int hms_check_no_update = 2131823022;
    public static final int hms_checking = 2131823023;
    public static final int hms_confirm = 2131823024;
    public static final int hms_download_failure = 2131823025;
    public static final int hms_download_no_space = 2131823026;
    public static final int hms_download_retry = 2131823027;
    public static final int hms_downloading = 2131823028;
    public static final int hms_downloading_loading = 2131823029;
    public static final int hms_downloading_new = 2131823030;
    public static final int hms_game_login_notice = 2131823031;
    public static final int hms_gamebox_name = 2131823032;
    public static final int hms_install = 2131823033;
    public static final int hms_install_message = 2131823034;
    public static final int hms_push_channel = 2131823035;
    public static final int hms_retry = 2131823036;
    public static final int hms_update = 2131823037;
    public static final int hms_update_message = 2131823038;
    public static final int hms_update_message_new = 2131823039;
    public static final int hms_update_title = 2131823040;
    /**
     * The capital P puts this name before every home_ field. 'P' (0x50) is lower than '_' (0x5F),
     * so it takes 2131823041, just ahead of home_add_by_input at 2131823042.
     */
    public static final int homePage_message_show = 2131823041;
    public static final int home_add_by_input = 2131823042;
    public static final int home_add_by_scan = 2131823043;
    public static final int home_add_group_default_name = 2131823044;
    public static final int home_close_advertise_tip_1 = 2131823045;
    public static final int home_close_advertise_tip_2 = 2131823046;
    public static final int home_close_advertise_tip_3 = 2131823047;
    public static final int home_close_advertise_title = 2131823048;
    public static final int home_defense = 2131823049;
    /**
     * The home_details_ fields run from here through home_details_set_room_selected_device. They
     * are 47 fields taking 2131823050 to 2131823096 with no gap.
     */
    public static final int home_details_add_people = 2131823050;
    public static final int home_details_add_room_balcony = 2131823051;
    public static final int home_details_add_room_cloarkroom = 2131823052;
    public static final int home_details_add_room_dining_room = 2131823053;
    public static final int home_details_add_room_entryway = 2131823054;
    public static final int home_details_add_room_fail_toast = 2131823055;
    public static final int home_details_add_room_kitchen = 2131823056;
    public static final int home_details_add_room_living_room = 2131823057;
    public static final int home_details_add_room_nursery = 2131823058;
    public static final int home_details_add_room_primary_bedroom = 2131823059;
    public static final int home_details_add_room_secondary_bedroom = 2131823060;
    public static final int home_details_add_room_study = 2131823061;
    public static final int home_details_add_room_suc_toast = 2131823062;
    public static final int home_details_add_room_title = 2131823063;
    public static final int home_details_add_room_upper_limit = 2131823064;
    public static final int home_details_all_devices = 2131823065;
    public static final int home_details_all_devices_order = 2131823066;
    public static final int home_details_delete_home_button = 2131823067;
    public static final int home_details_delete_home_fail_popup = 2131823068;
    public static final int home_details_delete_home_popup = 2131823069;
    public static final int home_details_delete_home_popup_title = 2131823070;
    public static final int home_details_get_location_fail = 2131823071;
    public static final int home_details_home_location = 2131823072;
    public static final int home_details_home_member = 2131823073;
    public static final int home_details_home_member_copy_link = 2131823074;
    public static final int home_details_home_member_invite_share = 2131823075;
    public static final int home_details_home_member_invite_tips = 2131823076;
    public static final int home_details_home_member_invite_with = 2131823077;
    public static final int home_details_home_member_list = 2131823078;
    public static final int home_details_home_member_owner_tips = 2131823079;
    public static final int home_details_home_member_remove_button = 2131823080;
    public static final int home_details_home_member_remove_fail_toast = 2131823081;
    /**
     * The numbered popup pair sorts by its trailing digit: _1 gets 2131823082 and _2 gets
     * 2131823083. home_details_home_member_remove_suc_toast follows at 2131823084 because 's'
     * sorts after "popup".
     */
    public static final int home_details_home_member_remove_popup_1 = 2131823082;
    public static final int home_details_home_member_remove_popup_2 = 2131823083;
    public static final int home_details_home_member_remove_suc_toast = 2131823084;
    public static final int home_details_home_member_role = 2131823085;
    public static final int home_details_home_name = 2131823086;
    public static final int home_details_home_owner = 2131823087;
    public static final int home_details_no_location_yet = 2131823088;
    public static final int home_details_room_manage = 2131823089;
    public static final int home_details_room_manage_null = 2131823090;
    public static final int home_details_room_manage_upper_limit_popup = 2131823091;
    public static final int home_details_select_home_location = 2131823092;
    public static final int home_details_set_room = 2131823093;
    public static final int home_details_set_room_name = 2131823094;
    public static final int home_details_set_room_not_selected_device = 2131823095;
    public static final int home_details_set_room_selected_device = 2131823096;
    public static final int home_disturb_state_off = 2131823097;
    public static final int home_disturb_state_on = 2131823098;
    public static final int home_group_create_group_name = 2131823099;
    public static final int home_group_create_selected_channels = 2131823100;
    public static final int home_group_create_selected_channels_none = 2131823101;
    public static final int home_group_create_unselected_channels = 2131823102;
    public static final int home_group_create_unselected_channels_tips = 2131823103;
    public static final int home_group_delete_group = 2131823104;
    public static final int home_group_delete_group_dialog_message = 2131823105;
    /**
     * Digits sort before letters in ASCII, so home_group_name_1 to _6 take 2131823106 to
     * 2131823111. After them come _default (2131823112), _hint (2131823113) and _recommend
     * (2131823114).
     */
    public static final int home_group_name_1 = 2131823106;
    public static final int home_group_name_2 = 2131823107;
    public static final int home_group_name_3 = 2131823108;
    public static final int home_group_name_4 = 2131823109;
    public static final int home_group_name_5 = 2131823110;
    public static final int home_group_name_6 = 2131823111;
    public static final int home_group_name_default = 2131823112;
    public static final int home_group_name_hint = 2131823113;
    public static final int home_group_name_recommend = 2131823114;
    public static final int home_group_syn_dialog_message = 2131823115;
    public static final int home_group_syn_dialog_rule = 2131823116;
    public static final int home_group_title_all_group = 2131823117;
    public static final int home_group_title_create_group = 2131823118;
    public static final int home_group_title_manager_group = 2131823119;
    public static final int home_iot_state_off = 2131823120;
    public static final int home_iot_state_on = 2131823121;
    public static final int home_list_add_remote_channel = 2131823122;
    public static final int home_list_in_bottom = 2131823123;
    public static final int home_list_no_channels_and_aps = 2131823124;
    /**
     * The home_manage_ fields run from here through home_manage_member_exit_home_suc_toast. They
     * are 23 fields taking 2131823125 to 2131823147 with no gap.
     */
    public static final int home_manage_create_new_home = 2131823125;
    public static final int home_manage_create_new_home_add_button = 2131823126;
    public static final int home_manage_create_new_home_room_list = 2131823127;
    public static final int home_manage_create_new_home_set_location = 2131823128;
    public static final int home_manage_create_upper_limit_reached = 2131823129;
    public static final int home_manage_join_home = 2131823130;
    public static final int home_manage_join_home_already_join_toast = 2131823131;
    public static final int home_manage_join_home_copy_suc_toast = 2131823132;
    public static final int home_manage_join_home_copy_txt = 2131823133;
    public static final int home_manage_join_home_enter_invitation_code = 2131823134;
    public static final int home_manage_join_home_has_sent = 2131823135;
    public static final int home_manage_join_home_has_sent_tips = 2131823136;
    public static final int home_manage_join_home_invalid_toast = 2131823137;
    public static final int home_manage_join_home_join_button = 2131823138;
    public static final int home_manage_join_home_not_exist_toast = 2131823139;
    public static final int home_manage_join_home_tips = 2131823140;
    public static final int home_manage_join_upper_limit_reached = 2131823141;
    public static final int home_manage_member_exit_home = 2131823142;
    public static final int home_manage_member_exit_home_button = 2131823143;
    public static final int home_manage_member_exit_home_fail_toast = 2131823144;
    public static final int home_manage_member_exit_home_popup = 2131823145;
    public static final int home_manage_member_exit_home_popup_exit = 2131823146;
    public static final int home_manage_member_exit_home_suc_toast = 2131823147;
    public static final int home_more_alarm_sound = 2131823148;
    public static final int home_more_dialog_all_records = 2131823149;
    public static final int home_more_dialog_message_setting = 2131823150;
    /**
     * homepage_ names sort after all home_ names because 'p' (0x70) is higher than '_' (0x5F). The
     * first of them takes 2131823151, right after home_more_dialog_message_setting at 2131823150.
     */
    public static final int homepage_align_qrcode_within_frame = 2131823151;
    public static final int homepage_choose_use_place_home = 2131823152;
    public static final int homepage_choose_use_place_home_upgrade_tips = 2131823153;
    public static final int homepage_choose_use_place_shop = 2131823154;
    public static final int homepage_choose_use_place_tips = 2131823155;
    public static final int homepage_choose_use_place_title = 2131823156;
    public static final int homepage_device_list_access_bluetooth_popup = 2131823157;
    public static final int homepage_enable_dnd_popup = 2131823158;
    public static final int homepage_home_device_dnd_popup = 2131823159;
    public static final int homepage_home_mode_first_time_guide = 2131823160;
    public static final int homepage_home_mode_my_home = 2131823161;
    public static final int homepage_last_wake_up_time = 2131823162;
    public static final int homepage_manage_home_title = 2131823163;
    public static final int homepage_more_button_popup = 2131823164;
    public static final int homepage_more_events = 2131823165;
    public static final int homepage_network_error = 2131823166;
    public static final int homepage_no_manual_scene_display_button = 2131823167;
    public static final int homepage_not_enable_background_popup_tips = 2131823168;
    public static final int homepage_offline_help_note_ap_mode = 2131823169;
    /**
     * The five homepage_pad_login_ fields sort as confirm_login, logging_into_pad, made_by_you,
     * scan_again, suc_toast. They take 2131823170 to 2131823174 in that order.
     */
    public static final int homepage_pad_login_confirm_login = 2131823170;
    public static final int homepage_pad_login_logging_into_pad = 2131823171;
    public static final int homepage_pad_login_made_by_you = 2131823172;
    public static final int homepage_pad_login_scan_again = 2131823173;
    public static final int homepage_pad_login_suc_toast = 2131823174;
    /**
     * A name that is a prefix of another sorts first. The plain toast name gets 2131823175, and
     * the same name with "_1" added gets 2131823176.
     */
    public static final int homepage_play_all_no_available_device_toast = 2131823175;
    public static final int homepage_play_all_no_available_device_toast_1 = 2131823176;
    public static final int homepage_room_tab_manage_devices = 2131823177;
    public static final int homepage_scan_qrcode_add_device = 2131823178;
    /**
     * This field holds the largest value in the class, 2131823179. That is still 16304468 below
     * Integer.MAX_VALUE (2147483647), so every constant here fits in a signed int without
     * overflow.
     */
    public static final int homepage_scan_qrcode_apply_device_sharing = 2131823179;
}
