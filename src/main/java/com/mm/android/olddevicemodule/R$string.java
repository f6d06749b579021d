/*
 * Maps each string resource name this module uses to a fixed int ID, so code can name a localized
 * string and leave the text itself to Android's resource lookup. Every field is a public static
 * final int with a literal initializer, which makes it a compile-time constant that javac copies
 * into each class that reads it, so reading a field never runs this class and involves no state or
 * call order. The fields fall into two runs, one from ble_lock_user_record_auth_card_finger to
 * detection_hint and one from add_device_enter_wifi_password to wrong_times_up_to_maximum. Values
 * strictly rise within each run, and no value appears twice in the class. The compiler checks only
 * that a referenced name exists, not that its int is later used for a string lookup.
 */
package com.mm.android.olddevicemodule;

/**
 * Generated string resource IDs.
 * Holds the integer handles for this module's string resources. Callers pass a field to
 * Resources.getString, Context.getString or a TextView setter, not the number itself. The class
 * has only static constants and a private constructor, so it is never instantiated or subclassed.
 */
public final class R$string {
    /**
     * Each comma-separated declarator is its own constant, and sharing a statement only saves
     * lines. These seven rise by one, from 2131821276 to 2131821282, but callers must still name
     * each field, because the jumps further down show that the spacing is not kept everywhere.
     */
    public static final int ble_lock_user_record_auth_card_finger = 2131821276, ble_lock_user_record_auth_finger_face = 2131821277, ble_lock_user_record_auth_in_handle = 2131821278, ble_lock_user_record_auth_pwd_card = 2131821279, ble_lock_user_record_auth_pwd_face = 2131821280, ble_lock_user_record_auth_pwd_finger = 2131821281, ble_lock_user_record_auth_tmp_pwd = 2131821282;

    /**
     * ble_lock_user_record_content takes 2131821283, one past ble_lock_user_record_auth_tmp_pwd,
     * so the first run is still unbroken here. Declaring it alone rather than in a list changes
     * nothing about its value or how callers use it.
     */
    public static final int ble_lock_user_record_content = 2131821283;
    /**
     * These five fill 2131821284 through 2131821288. Since every value here is a compile-time
     * constant, any field may serve as a case label in a switch on an int, which a plain int
     * variable could not.
     */
    public static final int ble_lock_user_record_del_all = 2131821284, ble_lock_user_record_del_user = 2131821285, ble_lock_user_record_manager_app = 2131821286, ble_lock_user_record_manager_local = 2131821287, ble_lock_user_record_update_user = 2131821288;

    /**
     * This one statement spans the ble_lock, bottom_sheet, bottomsheet and brvah prefixes.
     * Grouping in a declaration carries no meaning; only each field's name and value matter. The
     * list ends with brvah_loading at 2131821307.
     */
    public static final int ble_lock_version_info = 2131821289, ble_lock_volume_level_strong = 2131821290, ble_lock_volume_level_weak = 2131821291, ble_lock_work_model_avoid = 2131821292, ble_lock_work_model_avoid_btn = 2131821293, ble_lock_work_model_avoid_hint = 2131821294, ble_lock_work_model_channel = 2131821295, ble_lock_work_model_channel_btn = 2131821296, ble_lock_work_model_channel_hint = 2131821297, ble_lock_work_model_normal = 2131821298, ble_lock_work_model_normal_btn = 2131821299, ble_lock_work_model_normal_hint = 2131821300, ble_lock_work_model_setting = 2131821301, bottom_sheet_behavior = 2131821302, bottomsheet_action_expand_halfway = 2131821303, brvah_app_name = 2131821304, brvah_load_end = 2131821305, brvah_load_failed = 2131821306, brvah_loading = 2131821307;

    /**
     * The c_buoycircle list starts at 2131821309, two above brvah_loading rather than one. An ID
     * must therefore never be derived by adding an offset to a neighbour: adding one to
     * brvah_loading gives 2131821308, which no field in this class holds, and the result would not
     * be the string the caller meant.
     */
    public static final int c_buoycircle_abort = 2131821309, c_buoycircle_abort_message = 2131821310, c_buoycircle_appmarket_name = 2131821311, c_buoycircle_auto_hide_notice = 2131821312, c_buoycircle_cancel = 2131821313, c_buoycircle_check_failure = 2131821314, c_buoycircle_checking = 2131821315, c_buoycircle_confirm = 2131821316, c_buoycircle_download_failure = 2131821317, c_buoycircle_download_no_space = 2131821318, c_buoycircle_download_retry = 2131821319, c_buoycircle_downloading_loading = 2131821320, c_buoycircle_floatwindow_click_fail_toast = 2131821321, c_buoycircle_hide_guide_btn_cancel = 2131821322, c_buoycircle_hide_guide_btn_confirm = 2131821323, c_buoycircle_hide_guide_content_nosensor = 2131821324, c_buoycircle_hide_guide_content_sensor = 2131821325, c_buoycircle_hide_guide_noremind = 2131821326, c_buoycircle_hide_guide_title = 2131821327, c_buoycircle_install = 2131821328, c_buoycircle_no = 2131821329, c_buoycircle_retry = 2131821330, c_buoycircle_update_message_new = 2131821331;

    /**
     * ca_do_not_support_5g_band1 (2131821332) follows c_buoycircle_update_message_new (2131821331)
     * with no step, so these two statements form one stretch of values even though they are
     * written apart.
     */
    public static final int ca_do_not_support_5g_band1 = 2131821332;
    /**
     * call_answered through carrier take 2131821333 to 2131821337, which ends this unbroken
     * stretch.
     */
    public static final int call_answered = 2131821333, call_history = 2131821334, call_suspended = 2131821335, camera_not_support = 2131821336, carrier = 2131821337;
    /**
     * character_counter_content_description jumps to 2131821366, 29 above carrier. Position in the
     * file says nothing reliable about the numeric distance between two fields.
     */
    public static final int character_counter_content_description = 2131821366;
    public static final int character_counter_overflowed_content_description = 2131821367;
    /**
     * character_counter_pattern is read like any other field here. Whether its text takes format
     * arguments depends on the packaged string, not on this int, so a caller that passes arguments
     * through Context.getString(int, Object...) must match the resource, which this class cannot
     * check.
     */
    public static final int character_counter_pattern = 2131821368;
    public static final int chip_text = 2131821369;
    /**
     * choose_stronger_password_tip (2131821370) is the last single field before the ck_ fields
     * begin at the very next value.
     */
    public static final int choose_stronger_password_tip = 2131821370;

    /**
     * ck_add opens the ck_ fields at 2131821371. They rise by one through ck_volume at 2131821552
     * and are split over three statements only for layout.
     */
    public static final int ck_add = 2131821371;
    /**
     * This list runs from ck_add_adjust at 2131821372 to ck_network_music_list_empty at
     * 2131821455, which is 84 values (2131821455 minus 2131821372, plus one). The next statement
     * resumes at 2131821456, so breaking the list between statements left no step.
     */
    public static final int ck_add_adjust = 2131821372, ck_add_audio = 2131821373, ck_add_effect = 2131821374, ck_add_filter = 2131821375, ck_add_pip = 2131821376, ck_add_sound_effect = 2131821377, ck_add_sticker = 2131821378, ck_add_text = 2131821379, ck_adjust = 2131821380, ck_adjust_reset_content = 2131821381, ck_adjust_reset_content_current = 2131821382, ck_adjust_reset_title = 2131821383, ck_all_dir_name = 2131821384, ck_all_image = 2131821385, ck_all_video = 2131821386, ck_animation = 2131821387, ck_animation_group = 2131821388, ck_animation_in = 2131821389, ck_animation_out = 2131821390, ck_applied_range = 2131821391, ck_apply_all = 2131821392, ck_apply_text_sticker_cover = 2131821393, ck_arrangement = 2131821394, ck_audio = 2131821395, ck_audio_fade_in = 2131821396, ck_audio_fade_out = 2131821397, ck_back_to_home = 2131821398, ck_basic = 2131821399, ck_bold_italic = 2131821400, ck_brightness = 2131821401, ck_cancel = 2131821402, ck_canvas = 2131821403, ck_canvas_blur = 2131821404, ck_canvas_color = 2131821405, ck_canvas_style = 2131821406, ck_change_filter = 2131821407, ck_change_voice = 2131821408, ck_click_too_quick = 2131821409, ck_confirm = 2131821410, ck_copy = 2131821411, ck_crop = 2131821412, ck_curve_speed = 2131821413, ck_curve_speed_dst_duration = 2131821414, ck_curve_speed_src_duration = 2131821415, ck_curve_speed_value = 2131821416, ck_delete = 2131821417, ck_delete_adjust = 2131821418, ck_delete_draft_text = 2131821419, ck_delete_draft_title = 2131821420, ck_delete_filter = 2131821421, ck_delete_keyframe = 2131821422, ck_done = 2131821423, ck_drag_select_show_region = 2131821424, ck_edit = 2131821425, ck_edit_clip = 2131821426, ck_edit_image_cover = 2131821427, ck_effect = 2131821428, ck_enter_text = 2131821429, ck_fade = 2131821430, ck_fail_to_split = 2131821431, ck_file_is_empty = 2131821432, ck_filter = 2131821433, ck_flip = 2131821434, ck_font = 2131821435, ck_freeze = 2131821436, ck_global = 2131821437, ck_has_apply_all = 2131821438, ck_has_saved_local_and_draft = 2131821439, ck_hold_to_record = 2131821440, ck_home_drafts = 2131821441, ck_import_from_album = 2131821442, ck_keyframe = 2131821443, ck_local = 2131821444, ck_local_music = 2131821445, ck_local_music_list_add = 2131821446, ck_local_music_list_empty = 2131821447, ck_log_draft_recover_failed = 2131821448, ck_main_track_video = 2131821449, ck_mix_mode = 2131821450, ck_msg_size_limit = 2131821451, ck_music_library = 2131821452, ck_mute_original_audio = 2131821453, ck_network_error_click_retry = 2131821454, ck_network_music_list_empty = 2131821455;
    /**
     * ck_none (2131821456) through ck_volume (2131821552) continue the run by one each. Names such
     * as ck_recoding are identifiers and must be written exactly as declared, because Java names
     * are case- and spelling-sensitive.
     */
    public static final int ck_none = 2131821456, ck_normal_speed = 2131821457, ck_not_select_slot = 2131821458, ck_opacity_strong = 2131821459, ck_pip = 2131821460, ck_ratio_origin = 2131821461, ck_read_external_storage = 2131821462, ck_recoding = 2131821463, ck_record_audio = 2131821464, ck_record_insert = 2131821465, ck_redo_keyframe_success = 2131821466, ck_remove = 2131821467, ck_replace = 2131821468, ck_replace_effect = 2131821469, ck_reset = 2131821470, ck_resource_unzip_failed = 2131821471, ck_reverse = 2131821472, ck_reverse_play_cancel = 2131821473, ck_reverse_play_success = 2131821474, ck_reverse_video_failed = 2131821475, ck_reversing = 2131821476, ck_reversing_video = 2131821477, ck_rotate = 2131821478, ck_save_content_hint = 2131821479, ck_save_cover = 2131821480, ck_seek_choose_cover = 2131821481, ck_selector_select_count = 2131821482, ck_set_cover = 2131821483, ck_shadow = 2131821484, ck_size = 2131821485, ck_sound_effect = 2131821486, ck_speed = 2131821487, ck_split = 2131821488, ck_start = 2131821489, ck_std_retry = 2131821490, ck_sticker = 2131821491, ck_sticker_animation = 2131821492, ck_text = 2131821493, ck_text_anim_duration = 2131821494, ck_text_anim_in = 2131821495, ck_text_anim_loop = 2131821496, ck_text_anim_out = 2131821497, ck_text_anim_quick = 2131821498, ck_text_anim_slow = 2131821499, ck_text_background = 2131821500, ck_text_border = 2131821501, ck_text_keyboard = 2131821502, ck_text_reading = 2131821503, ck_text_sticker_char_spacing = 2131821504, ck_text_sticker_line_gap = 2131821505, ck_text_sticker_outline_width = 2131821506, ck_text_sticker_shadow_angle = 2131821507, ck_text_sticker_shadow_offset = 2131821508, ck_text_sticker_shadow_smoothing = 2131821509, ck_text_sticker_transparency = 2131821510, ck_text_style = 2131821511, ck_text_template_click = 2131821512, ck_text_template_hot = 2131821513, ck_text_template_select = 2131821514, ck_tips_current_position_split_fail = 2131821515, ck_tips_delete_audio_track_failed = 2131821516, ck_tips_draft_close_failed = 2131821517, ck_tips_draft_not_exist = 2131821518, ck_tips_draft_recover_failed = 2131821519, ck_tips_draft_save_failed = 2131821520, ck_tips_draft_save_success = 2131821521, ck_tips_draft_write_failed = 2131821522, ck_tips_license_expired = 2131821523, ck_tips_main_track_must_have_material = 2131821524, ck_tips_material_not_supported = 2131821525, ck_tips_network_error = 2131821526, ck_tips_not_enough_spacing = 2131821527, ck_tips_not_enough_spacing_add_effect = 2131821528, ck_tips_nothing_to_recover = 2131821529, ck_tips_nothing_to_undo = 2131821530, ck_tips_only_support_video = 2131821531, ck_tips_permission_require = 2131821532, ck_tips_res_download_failed = 2131821533, ck_tips_resource_copying_to_sdcard = 2131821534, ck_tips_resource_loading = 2131821535, ck_tips_submitted_too_often = 2131821536, ck_tips_too_many_pip = 2131821537, ck_tone_change_speed = 2131821538, ck_transition = 2131821539, ck_transition_duration = 2131821540, ck_undo_keyframe_success = 2131821541, ck_unmute_original_audio = 2131821542, ck_use = 2131821543, ck_video_duration_range_tips = 2131821544, ck_video_frame = 2131821545, ck_video_mask = 2131821546, ck_video_mask_feather = 2131821547, ck_video_mask_invert = 2131821548, ck_video_max_duration_tips = 2131821549, ck_video_min_duration_tips = 2131821550, ck_video_synthesis = 2131821551, ck_volume = 2131821552;

    /**
     * clear_all_message_tips at 2131821553 is one past ck_volume, so the ck_ block has contiguous
     * neighbours on both sides.
     */
    public static final int clear_all_message_tips = 2131821553;
    public static final int clear_text_end_icon_content_description = 2131821554;
    public static final int click_to_reload = 2131821555;
    public static final int click_touch_id_login = 2131821556;
    /**
     * close_log and the cloud_ fields fill 2131821557 to 2131821562 in one statement. As with
     * every field here, the value means something only as a key into the packaged resource table.
     * Editing it by hand so that it no longer matches that table would make lookups return another
     * entry's text or fail.
     */
    public static final int close_log = 2131821557, cloud_services = 2131821558, cloud_storage_basic = 2131821559, cloud_storage_deactivated = 2131821560, cloud_storage_hint = 2131821561, cloud_storage_plus = 2131821562;
    /**
     * collect_device_log_privacy_tip (2131821563) and collect_full_device_log_tip (2131821564) are
     * separate keys that share a stem. Nothing in this class links one variant to the other.
     */
    public static final int collect_device_log_privacy_tip = 2131821563;
    public static final int collect_full_device_log_tip = 2131821564;

    /**
     * commen_maybe_later is the field's real name. It takes 2131821589, 25 above
     * collect_full_device_log_tip, and sorts just before the common_ fields. A reference compiles
     * only if it matches this spelling exactly.
     */
    public static final int commen_maybe_later = 2131821589, common_abnormal = 2131821590, common_add = 2131821591, common_add_device_title = 2131821592, common_album = 2131821593, common_button_confirm = 2131821594, common_button_get_valid_code = 2131821595, common_call = 2131821596;
    /**
     * common_cancel, common_clear and common_close continue one by one from commen_maybe_later and
     * end at 2131821599.
     */
    public static final int common_cancel = 2131821597, common_clear = 2131821598, common_close = 2131821599;
    /**
     * common_close_failed (2131821600) and common_close_success (2131821601) form an outcome pair.
     * Code that picks between them from a result must name each field rather than add one to the
     * failure ID, because other failure and success pairs in this class are not one apart.
     */
    public static final int common_close_failed = 2131821600;
    public static final int common_close_success = 2131821601;
    public static final int common_complete = 2131821602;
    public static final int common_confirm = 2131821603;
    public static final int common_confirm_delete = 2131821604;
    public static final int common_connect_failed = 2131821605;
    public static final int common_copy_success = 2131821606;
    /**
     * common_correct through common_default share a statement. common_cut_notice,
     * common_cut_notice_exit and common_cut_notice_tip are three distinct keys at 2131821608 to
     * 2131821610.
     */
    public static final int common_correct = 2131821607, common_cut_notice = 2131821608, common_cut_notice_exit = 2131821609, common_cut_notice_tip = 2131821610, common_default = 2131821611;
    public static final int common_delete = 2131821612;
    public static final int common_delete_success = 2131821613;
    /**
     * common_download_is_delete_downloading_file and common_download_is_delete_downloading_files
     * differ only by a trailing s and take 2131821620 and 2131821621. The caller must choose one
     * of them by name.
     */
    public static final int common_device_waking_up = 2131821614, common_devices = 2131821615, common_disabled = 2131821616, common_download = 2131821617, common_download_continue = 2131821618, common_download_downloaded = 2131821619, common_download_is_delete_downloading_file = 2131821620, common_download_is_delete_downloading_files = 2131821621, common_download_list = 2131821622, common_download_start_check_in_download_list = 2131821623, common_enabled = 2131821624;
    public static final int common_forget_password = 2131821625;
    /**
     * The common_google_play_services_ fields are IDs in this module's table like every other
     * field. Reading one returns this table's number, and the text shown is whatever the packaged
     * resource holds for the current configuration.
     */
    public static final int common_get_photo_failed = 2131821626, common_google_play_services_enable_button = 2131821627, common_google_play_services_enable_text = 2131821628, common_google_play_services_enable_title = 2131821629, common_google_play_services_install_button = 2131821630, common_google_play_services_install_text = 2131821631, common_google_play_services_install_title = 2131821632, common_google_play_services_notification_channel_name = 2131821633, common_google_play_services_notification_ticker = 2131821634, common_google_play_services_unknown_issue = 2131821635, common_google_play_services_unsupported_text = 2131821636, common_google_play_services_update_button = 2131821637, common_google_play_services_update_text = 2131821638, common_google_play_services_update_title = 2131821639, common_google_play_services_updating_text = 2131821640, common_google_play_services_wear_update_text = 2131821641, common_got_it = 2131821642, common_groups = 2131821643, common_help = 2131821644, common_hint = 2131821645, common_hour = 2131821646, common_i_know = 2131821647, common_incorrect = 2131821648;
    public static final int common_is_abandon_change = 2131821649;
    /**
     * common_msg_fetch_channelInfo_success keeps an upper-case I. Java identifiers are
     * case-sensitive, so a reference written all in lower case does not compile.
     */
    public static final int common_learn_more_button = 2131821650, common_linked = 2131821651, common_local_photo = 2131821652, common_login = 2131821653, common_me_imou_protect = 2131821654, common_minute = 2131821655, common_modify_password = 2131821656, common_msg_channel_not_exist = 2131821657, common_msg_connecting = 2131821658, common_msg_del_confirm = 2131821659, common_msg_disconnected = 2131821660, common_msg_fetch_channelInfo_success = 2131821661;
    public static final int common_msg_get_cfg_failed = 2131821662;
    public static final int common_msg_loading_channel_success = 2131821663, common_msg_no_alarm_out = 2131821664;
    public static final int common_msg_no_permission = 2131821665;
    public static final int common_msg_no_sdcard = 2131821666;
    public static final int common_msg_no_support = 2131821667;
    public static final int common_msg_quit_confirm = 2131821668;
    public static final int common_msg_record_saved = 2131821669;
    /**
     * common_msg_save_cfg, common_msg_save_cfg_failed and common_msg_save_cfg_success are three
     * keys at 2131821670 to 2131821672. Choosing among them from a save result is left to the
     * caller.
     */
    public static final int common_msg_save_cfg = 2131821670;
    public static final int common_msg_save_cfg_failed = 2131821671;
    public static final int common_msg_save_cfg_success = 2131821672;
    public static final int common_msg_sdcard_full = 2131821673;
    public static final int common_msg_sure_save = 2131821674;
    public static final int common_msg_wait = 2131821675;
    /**
     * common_network_exception (2131821676) is a different key from
     * mobile_common_network_exception (2131824209) in the second run. The two names yield
     * different ints and are not interchangeable.
     */
    public static final int common_network_exception = 2131821676, common_next = 2131821677;
    public static final int common_no = 2131821678;
    public static final int common_no_authority = 2131821679, common_no_devices = 2131821680, common_no_select = 2131821681, common_notice = 2131821682;
    public static final int common_offline = 2131821683;
    public static final int common_open = 2131821684, common_open_camera_permission = 2131821685;
    public static final int common_open_failed = 2131821686;
    public static final int common_open_on_phone = 2131821687, common_open_storage_permission = 2131821688;
    public static final int common_open_success = 2131821689;
    public static final int common_or = 2131821690;
    public static final int common_over_limit = 2131821691, common_permission_request = 2131821692;
    /**
     * common_pwd_modify_success at 2131821693 sits one below its failure counterpart at
     * 2131821694. Because the two names are spelled differently, the pair must be matched by name.
     */
    public static final int common_pwd_modify_success = 2131821693;
    /**
     * The misspelling in common_pwd_mofify_failed is the real field name. It is a separate field
     * from common_pwd_modify_success.
     * The name's spelling is the lookup key and is kept as it stands. Renaming it breaks every
     * reference to this field.
     */
    public static final int common_pwd_mofify_failed = 2131821694;
    /**
     * common_query_failed, common_rename and common_retry continue the run at 2131821695 to
     * 2131821697.
     */
    public static final int common_query_failed = 2131821695, common_rename = 2131821696, common_retry = 2131821697;
    public static final int common_save = 2131821698;
    /**
     * common_saved and common_saved_to_my_file are separate keys at 2131821700 and 2131821701.
     */
    public static final int common_save_confirm = 2131821699, common_saved = 2131821700, common_saved_to_my_file = 2131821701, common_second_hint = 2131821702;
    public static final int common_set = 2131821703;
    /**
     * This statement covers 2131821704 to 2131821727. The three common_share_device_limit_ fields,
     * basic, general and plus, are separate IDs at 2131821707 to 2131821709. These ints hold no
     * limit; they only name text.
     */
    public static final int common_setting_success = 2131821704, common_share = 2131821705, common_share_copy_link = 2131821706, common_share_device_limit_basic = 2131821707, common_share_device_limit_general = 2131821708, common_share_device_limit_plus = 2131821709, common_share_email = 2131821710, common_share_qq_friend = 2131821711, common_share_qq_zone = 2131821712, common_share_sina = 2131821713, common_share_sms = 2131821714, common_share_wechat_friend = 2131821715, common_share_wechat_friends = 2131821716, common_signin_button_text = 2131821717, common_signin_button_text_long = 2131821718, common_ssid = 2131821719, common_startpreview = 2131821720, common_switch_to_phone_verify_button = 2131821721, common_take_photo = 2131821722, common_tips = 2131821723, common_today = 2131821724, common_unsubscribe = 2131821725, common_unsubscribed = 2131821726, common_user_no_login_tip = 2131821727;
    public static final int common_verify_failed = 2131821728;
    /**
     * Starting at common_view (2131821729), this statement crosses from common_ into compile_,
     * config_, country_, declare_ and default_ names and ends with default_talk_sound_tip_1 at
     * 2131821763. Past common_yesterday the names share no prefix; they are grouped here only for
     * layout.
     */
    public static final int common_view = 2131821729, common_waiting = 2131821730, common_wakeup_failed = 2131821731, common_yesterday = 2131821732, compile_warning = 2131821733, config_again = 2131821734, confirm_del_this_scene_tip = 2131821735, confirm_synchronization = 2131821736, connecting_device_hotspot = 2131821737, contact_sensor = 2131821738, continue_and_agree_tip = 2131821739, copying_tip2 = 2131821740, copying_tip3 = 2131821741, country_or_region = 2131821742, country_or_region_tip = 2131821743, country_permission_explain_access_location = 2131821744, country_tip_content = 2131821745, country_tip_title = 2131821746, create_inteligent_scene_step = 2131821747, current_location = 2131821748, curve_speed = 2131821749, date_format_hint = 2131821750, debug_model = 2131821751, debug_model_tip = 2131821752, declare_agree = 2131821753, declare_cloud_service_terms = 2131821754, declare_msg = 2131821755, declare_oem_msg = 2131821756, declare_oem_no_cloud_msg = 2131821757, declare_title = 2131821758, default_device_password_illustration = 2131821759, default_loading_msg = 2131821760, default_talk_sound = 2131821761, default_talk_sound_tip = 2131821762, default_talk_sound_tip_1 = 2131821763;
    /**
     * detection and detection_hint are the last and highest IDs of the fields above.
     */
    public static final int detection = 2131821765;
    /**
     * detection_hint at 2131821766 is the highest value of the first run. The second run below
     * starts lower, at 2131820740, so the order of fields in this file is not the order of their
     * values.
     */
    public static final int detection_hint = 2131821766;

    /**
     * The second run declares one field per statement and rises strictly from here to
     * wrong_times_up_to_maximum. Its values below the first run stop at
     * add_devices_smartconfig_pwd_error (2131821042) and resume at dev_encryption_modify_content
     * (2131821769). The first run's band, 2131821276 to 2131821766, therefore lies inside this
     * run's span without sharing a value. Any field added anywhere must keep that, or two names
     * would resolve to the same text.
     */
    public static final int add_device_enter_wifi_password = 2131820740;
    /**
     * add_device_save_password is 182 above add_device_enter_wifi_password (2131820922 minus
     * 2131820740). Steps in this run are uneven and cannot be used to compute one ID from another.
     */
    public static final int add_device_save_password = 2131820922;
    public static final int add_device_wifi_ssid = 2131821020;
    public static final int add_devices_smartconfig_pwd_error = 2131821042;
    /**
     * dev_encryption_modify_content (2131821769) is three above detection_hint. It and
     * device_encryption_risk_tip_content (2131821834) are distinct keys despite their similar
     * stems.
     */
    public static final int dev_encryption_modify_content = 2131821769;
    public static final int device_detail = 2131821800;
    public static final int device_encryption_risk_tip_content = 2131821834;
    public static final int device_list_wifi_failed = 2131821865;
    public static final int device_manager_captcha_sent_to_email = 2131821969;
    public static final int device_manager_device_name = 2131822045;
    /**
     * device_manager_format_fail is 2131822090 and device_manager_format_success is 2131822092,
     * two apart, unlike the close pair, which is one apart. Code that maps an outcome to an ID
     * must therefore name each field.
     */
    public static final int device_manager_format_fail = 2131822090;
    public static final int device_manager_format_success = 2131822092;
    public static final int device_manager_input_device_name = 2131822115;
    public static final int device_manager_local_alarm = 2131822173;
    public static final int device_manager_normal = 2131822239;
    public static final int device_manager_regain = 2131822283;
    /**
     * device_manager_save_failed (2131822308) and device_manager_save_success (2131822309) happen
     * to be adjacent. That adjacency holds for these two values only and must not be relied on.
     */
    public static final int device_manager_save_failed = 2131822308;
    public static final int device_manager_save_success = 2131822309;
    public static final int device_manager_set_password = 2131822324;
    public static final int device_manager_start_time = 2131822391;
    public static final int device_manager_summer_time_rule = 2131822401;
    public static final int device_manager_upgrade_failed = 2131822440;
    /**
     * device_modify_password_rule_length and device_modify_password_rule_no_sn are separate rule
     * texts at 2131822506 and 2131822507. Each is shown by naming its own field.
     */
    public static final int device_modify_password_rule_length = 2131822506;
    public static final int device_modify_password_rule_no_sn = 2131822507;
    /**
     * The device_setting_ fields from channel_name to cloud_storage_safe take seven consecutive
     * values, 2131822592 to 2131822598. The next one, device_setting_cover_upload_fail, jumps to
     * 2131822608.
     */
    public static final int device_setting_channel_name = 2131822592;
    public static final int device_setting_choose_channel = 2131822593;
    public static final int device_setting_cloud_no_update = 2131822594;
    public static final int device_setting_cloud_off = 2131822595;
    public static final int device_setting_cloud_on = 2131822596;
    public static final int device_setting_cloud_storage = 2131822597;
    public static final int device_setting_cloud_storage_safe = 2131822598;
    public static final int device_setting_cover_upload_fail = 2131822608;
    public static final int device_setting_current_network = 2131822611;
    public static final int device_setting_delete_failed = 2131822617;
    /**
     * device_setting_local_videos_planDefault keeps its mixed-case spelling, and a reference must
     * match it exactly.
     */
    public static final int device_setting_local_videos_planDefault = 2131822651;
    public static final int device_settings_alarm_message = 2131822690;
    public static final int device_settings_cloud_expired = 2131822699;
    public static final int device_settings_cloud_oldpwd_error = 2131822701;
    public static final int device_settings_cloud_password_title = 2131822703;
    public static final int device_settings_cloud_state_expiring = 2131822708;
    /**
     * The cloud_upgrade_ fields do not form one unbroken step: installing is 2131822712 and no_sup
     * is 2131822714. A table indexed by offset from device_settings_cloud_upgrade_download would
     * land on the wrong field.
     */
    public static final int device_settings_cloud_upgrade_download = 2131822710;
    public static final int device_settings_cloud_upgrade_hints = 2131822711;
    public static final int device_settings_cloud_upgrade_installing = 2131822712;
    public static final int device_settings_cloud_upgrade_no_sup = 2131822714;
    public static final int device_settings_cloud_upgrade_no_version = 2131822715;
    public static final int device_settings_cloud_upgrade_success = 2131822716;
    public static final int device_settings_cloud_upgrade_upgrading = 2131822717;
    public static final int device_settings_delete_cloud_video = 2131822739;
    public static final int device_settings_delete_device_confirm = 2131822740;
    public static final int device_settings_disk_input_psw = 2131822747;
    public static final int device_settings_modify_dev_pwd_user_logined = 2131822760;
    public static final int device_settings_motion_detect_title = 2131822762;
    public static final int device_settings_no_cloud_storage = 2131822763;
    public static final int device_settings_push_google_error = 2131822765;
    public static final int device_settings_saved_network = 2131822770;
    public static final int device_settings_shared = 2131822784;
    public static final int device_settings_timezone_failed = 2131822790;
    public static final int device_settings_timezone_success = 2131822791;
    public static final int device_settings_video_encrypt = 2131822793;
    public static final int device_settings_video_encryption_tip = 2131822794;
    public static final int device_settings_video_flip = 2131822795;
    public static final int device_settings_wifi_not_support = 2131822800;
    /**
     * mobile_common_bec_common_network_unusual at 2131823986 follows
     * device_settings_wifi_not_support (2131822800) by 1186, the largest rise between neighbouring
     * fields in this file.
     */
    public static final int mobile_common_bec_common_network_unusual = 2131823986;
    public static final int mobile_common_end_time = 2131824154;
    public static final int mobile_common_go_on = 2131824161;
    public static final int mobile_common_modify_device_pwd = 2131824200;
    public static final int mobile_common_network_exception = 2131824209;
    public static final int mobile_common_password_too_simple = 2131824226;
    public static final int mobile_common_please_choose = 2131824241;
    public static final int mobile_common_pwd_not_match = 2131824245;
    public static final int mobile_common_send = 2131824257;
    public static final int no_channel = 2131824343;
    public static final int playback_pwd_error_try_again = 2131824741;
    /**
     * The four preview_ fields cover subscribe and unsubscribe, each with a fail and a success
     * field, at 2131824774 to 2131824777. A caller picks one of the four by name from two
     * conditions, the action and its result.
     */
    public static final int preview_subscription_fail = 2131824774;
    public static final int preview_subscription_success = 2131824775;
    public static final int preview_unsubscription_fail = 2131824776;
    public static final int preview_unsubscription_success = 2131824777;
    /**
     * sd_card_format (2131824853) and sd_card_format_dialog_tip (2131824854) are separate keys.
     * The number alone says nothing about which text it names.
     */
    public static final int sd_card_format = 2131824853;
    public static final int sd_card_format_dialog_tip = 2131824854;
    /**
     * user_account_info_export opens a stretch at 2131825570 that rises by one through
     * user_login_welcome at 2131825659, 90 fields in a row.
     */
    public static final int user_account_info_export = 2131825570;
    public static final int user_account_info_export_tip = 2131825571;
    public static final int user_account_info_facebook = 2131825572;
    public static final int user_account_info_head_shot = 2131825573;
    public static final int user_account_info_head_shot_update_failed = 2131825574;
    public static final int user_account_info_modify_nickname = 2131825575;
    public static final int user_account_info_nickname_modify_criterion = 2131825576;
    public static final int user_account_info_not_found_picture_application_tip = 2131825577;
    public static final int user_account_info_phone_number = 2131825578;
    public static final int user_account_info_phone_number_discontinuation_hint = 2131825579;
    public static final int user_account_info_please_bind_email_for_normal_use = 2131825580;
    public static final int user_account_info_please_bind_mobile_phone_for_normal_use = 2131825581;
    public static final int user_account_info_please_input_nickname = 2131825582;
    public static final int user_account_info_select_from_album = 2131825583;
    public static final int user_account_info_take_picture = 2131825584;
    public static final int user_account_info_the_same_email_address = 2131825585;
    public static final int user_account_info_the_same_phone_number = 2131825586;
    public static final int user_account_info_unbind = 2131825587;
    public static final int user_account_info_unbind_account_failed = 2131825588;
    public static final int user_account_info_unbind_account_success = 2131825589;
    public static final int user_account_info_update_failed = 2131825590;
    public static final int user_account_info_update_success = 2131825591;
    public static final int user_account_info_verify_email_address = 2131825592;
    public static final int user_account_info_verify_phone_number = 2131825593;
    public static final int user_account_info_wechat = 2131825594;
    public static final int user_account_my_device = 2131825595;
    public static final int user_account_register_agree_clauses = 2131825596;
    public static final int user_account_safe_cloud_decode = 2131825597;
    public static final int user_account_safe_cloud_decode_description = 2131825598;
    public static final int user_account_safe_determine_the_closure = 2131825599;
    public static final int user_account_safe_do_you_close_faceid_login = 2131825600;
    public static final int user_account_safe_faceid_login = 2131825601;
    public static final int user_account_safe_faceid_login_description = 2131825602;
    public static final int user_account_safe_fingerprint_login_description = 2131825603;
    public static final int user_account_safe_login_history_records = 2131825604;
    /**
     * user_account_safe_modify_password_faild (2131825605) is spelled as declared and is one below
     * user_account_safe_modify_password_success (2131825606). A reference compiles only if it
     * matches that spelling.
     */
    public static final int user_account_safe_modify_password_faild = 2131825605;
    public static final int user_account_safe_modify_password_success = 2131825606;
    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825607;
    public static final int user_account_safe_please_input_old_pwd = 2131825608;
    public static final int user_account_safe_set_new_pwd = 2131825609;
    public static final int user_account_select_devices_to_cancel = 2131825610;
    public static final int user_account_valid_code_sent_to_email_address = 2131825611;
    public static final int user_account_verify_face_id = 2131825612;
    public static final int user_account_verify_fingerprint_by_home_key = 2131825613;
    public static final int user_alexa_connect_link_again_button = 2131825614;
    public static final int user_alexa_connected = 2131825615;
    public static final int user_alexa_connected_tips = 2131825616;
    public static final int user_alexa_learn_more_button = 2131825617;
    public static final int user_alexa_not_connect_link_button = 2131825618;
    public static final int user_alexa_not_connect_tips = 2131825619;
    public static final int user_alexa_not_connect_tips_ex = 2131825620;
    public static final int user_delete_account_synchronize_time_toast = 2131825621;
    public static final int user_experience_guide_tip = 2131825622;
    public static final int user_fingerprint_app_fingerprint_login = 2131825623;
    public static final int user_fingerprint_do_you_open_fingerprint_login = 2131825624;
    public static final int user_fingerprint_not_support_fingerprint = 2131825625;
    public static final int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
    public static final int user_forget_pwd_forget_pwd_success = 2131825627;
    public static final int user_forget_pwd_get_password_by_phone = 2131825628;
    public static final int user_link_google_account = 2131825629;
    /**
     * user_link_google_account and user_link_google_account_2 are separate keys at 2131825629 and
     * 2131825630. The suffix is part of the name, not an index a caller can vary.
     */
    public static final int user_link_google_account_2 = 2131825630;
    public static final int user_link_google_account_after_authorization = 2131825631;
    public static final int user_link_google_account_authorize = 2131825632;
    public static final int user_link_google_account_cancel_at_any_tine = 2131825633;
    public static final int user_link_google_account_connected = 2131825634;
    public static final int user_link_google_account_control_devices = 2131825635;
    public static final int user_link_google_account_deny_authorize = 2131825636;
    public static final int user_link_google_account_ex = 2131825637;
    public static final int user_link_google_account_ex_2 = 2131825638;
    public static final int user_link_google_account_ex_sub = 2131825639;
    public static final int user_link_google_account_now_can_control = 2131825640;
    public static final int user_link_google_account_to_imou = 2131825641;
    public static final int user_link_google_account_unbind_account_popup = 2131825642;
    public static final int user_link_google_account_unbind_account_tips = 2131825643;
    public static final int user_login_enter_account_number = 2131825644;
    public static final int user_login_enter_verification_code = 2131825645;
    public static final int user_login_forget_password_symbol = 2131825646;
    public static final int user_login_improive_country = 2131825647;
    public static final int user_login_improve_now = 2131825648;
    public static final int user_login_invalid_account_or_password = 2131825649;
    public static final int user_login_name_or_pwd_null = 2131825650;
    public static final int user_login_not_need_countrycode = 2131825651;
    public static final int user_login_remind_next = 2131825652;
    public static final int user_login_token_invalid = 2131825653;
    public static final int user_login_two_step_verification_log_out = 2131825654;
    public static final int user_login_two_step_verification_popup = 2131825655;
    public static final int user_login_two_step_verification_verify_button = 2131825656;
    public static final int user_login_verification_code_fail = 2131825657;
    public static final int user_login_verification_code_suc = 2131825658;
    public static final int user_login_welcome = 2131825659;
    /**
     * user_password_cancel_message is 2131825661, two above user_login_welcome, which ends the
     * stretch of single steps. No field in this class holds 2131825660.
     */
    public static final int user_password_cancel_message = 2131825661;
    public static final int user_pwd_login_account_locked = 2131825662;
    public static final int user_pwd_login_forget_pwd = 2131825663;
    public static final int user_pwd_login_login = 2131825664;
    public static final int user_pwd_login_other_ways_to_login = 2131825665;
    public static final int user_pwd_login_please_input_password = 2131825666;
    public static final int user_register_abandon = 2131825667;
    public static final int user_register_choose_region = 2131825668;
    public static final int user_register_code_incorrect_maximum = 2131825669;
    public static final int user_register_code_invalid = 2131825670;
    public static final int user_register_country_select = 2131825671;
    public static final int user_register_desc = 2131825672;
    public static final int user_register_email_already_in_use = 2131825673;
    public static final int user_register_findback_password = 2131825674;
    public static final int user_register_has_registered = 2131825675;
    public static final int user_register_is_abandon = 2131825676;
    public static final int user_register_look_email = 2131825677;
    public static final int user_register_network_unavailable = 2131825678;
    public static final int user_register_new_pwd_login = 2131825679;
    public static final int user_register_no_registered = 2131825680;
    public static final int user_register_or_forget_pwd_please_input_email = 2131825681;
    public static final int user_register_or_forget_pwd_please_input_phone = 2131825682;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825683;
    public static final int user_register_password_rule_tips = 2131825684;
    public static final int user_register_phone_already_in_use = 2131825685;
    public static final int user_register_privacy_policy = 2131825686;
    public static final int user_register_read_and_complied_terms_of_agreement = 2131825687;
    public static final int user_register_region_verify = 2131825688;
    public static final int user_register_register = 2131825689;
    public static final int user_register_register_account = 2131825690;
    public static final int user_register_register_failed_for_exist_email = 2131825691;
    public static final int user_register_register_failed_for_exist_phone = 2131825692;
    public static final int user_register_register_success = 2131825693;
    public static final int user_register_register_with_email = 2131825694;
    public static final int user_register_register_with_phone_number = 2131825695;
    public static final int user_register_service_policy = 2131825696;
    public static final int user_register_verification = 2131825697;
    public static final int user_register_verification_incorrect = 2131825698;
    public static final int user_register_verification_invalid = 2131825699;
    public static final int user_scan_qrcode_correct_toast = 2131825700;
    /**
     * user_send_Verification_code_tip keeps its upper-case V, and identifiers are case-sensitive.
     */
    public static final int user_send_Verification_code_tip = 2131825701;
    public static final int user_settings_customize_homepage = 2131825702;
    public static final int user_settings_customize_homepage_device_display = 2131825703;
    public static final int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public static final int user_settings_customize_homepage_shortcuts = 2131825705;
    public static final int user_settings_customize_image_thumbnails = 2131825706;
    public static final int user_settings_customize_view_cover = 2131825707;
    public static final int user_settings_decoding_method = 2131825708;
    /**
     * user_settings_delete_account_home_title at 2131825712 is four above
     * user_settings_decoding_method (2131825708). The delete_account_ fields that follow come as
     * four title and text pairs, each pair one apart.
     */
    public static final int user_settings_delete_account_home_title = 2131825712;
    public static final int user_settings_delete_account_home_txt = 2131825713;
    public static final int user_settings_delete_account_imou_glow_title = 2131825714;
    public static final int user_settings_delete_account_imou_glow_txt = 2131825715;
    public static final int user_settings_delete_account_imou_store_title = 2131825716;
    public static final int user_settings_delete_account_imou_store_txt = 2131825717;
    public static final int user_settings_delete_account_member_title = 2131825718;
    public static final int user_settings_delete_account_member_txt = 2131825719;
    public static final int user_settings_delete_account_tips = 2131825720;
    public static final int user_settings_disable_imou_decoding_popup = 2131825721;
    public static final int user_settings_disable_move_detection_popup_2 = 2131825722;
    public static final int user_settings_hardware_decoding = 2131825723;
    public static final int user_settings_manage_mobile = 2131825724;
    public static final int user_settings_manage_mobile_current = 2131825725;
    public static final int user_settings_manage_mobile_info = 2131825726;
    public static final int user_settings_manage_mobile_model = 2131825727;
    public static final int user_settings_manage_mobile_name = 2131825728;
    public static final int user_settings_manage_mobile_other = 2131825729;
    public static final int user_settings_manage_mobile_remove_other = 2131825730;
    /**
     * user_settings_manage_mobile_remove_other_popup (2131825731) and
     * user_settings_manage_mobile_remove_popup (2131825733) are two apart, so these similarly
     * named popups cannot be paired by offset either.
     */
    public static final int user_settings_manage_mobile_remove_other_popup = 2131825731;
    public static final int user_settings_manage_mobile_remove_popup = 2131825733;
    public static final int user_settings_manage_mobile_software_version = 2131825734;
    public static final int user_settings_manage_mobile_system_last_location = 2131825735;
    public static final int user_settings_manage_mobile_system_version = 2131825736;
    /**
     * The digit in turn_on_tip_1, _2 and _3 (2131825737 to 2131825739) is part of each name. Code
     * that shows them in sequence must list the three fields itself, because Java cannot form a
     * field reference from a string without reflection.
     */
    public static final int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;
    public static final int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;
    public static final int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;
    public static final int user_settings_software_decoding = 2131825740;
    public static final int user_support_center = 2131825741;
    public static final int user_third_login_login_failed = 2131825742;
    public static final int user_third_login_weixin_low_version = 2131825743;
    public static final int user_touch_login_authority_faceid_in_system_settings = 2131825744;
    public static final int user_touch_login_click_to_login_by_faceid = 2131825745;
    public static final int user_touch_login_not_using_touch_id = 2131825746;
    public static final int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;
    public static final int user_tracking_usage_description = 2131825748;
    public static final int user_verify_valid_code_input_captcha_code = 2131825749;
    public static final int user_verify_valid_code_operation_time_out = 2131825750;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;
    public static final int user_vip_bind_email_popup = 2131825753;
    public static final int user_vip_device_health = 2131825754;
    public static final int user_work_with = 2131825755;
    public static final int valid_code_retrieve_valid_num = 2131825756;
    public static final int vc_talk = 2131825757;
    public static final int vc_talk_tip = 2131825758;
    public static final int vedio_not_exit_tip = 2131825759;
    public static final int video = 2131825760;
    public static final int video_content_no_associated_video = 2131825761;
    public static final int video_door_charge_loading = 2131825762;
    public static final int video_exporting = 2131825763;
    public static final int video_null_device_offline = 2131825764;
    public static final int video_null_save_eletric = 2131825765;
    public static final int video_null_super_save_eletric = 2131825766;
    public static final int video_password = 2131825767;
    public static final int video_password_hint = 2131825768;
    public static final int video_plan_setting_has_duplicate_plan = 2131825769;
    /**
     * video_plan_setting_startTime_less_endTime keeps its mixed case, and a reference must match
     * it exactly.
     */
    public static final int video_plan_setting_startTime_less_endTime = 2131825770;
    public static final int video_popup_title_video_time_point = 2131825771;
    public static final int video_setting_with_hdr = 2131825772;
    public static final int video_setting_without_hdr = 2131825773;
    public static final int video_title_choose_cloud_video_number = 2131825774;
    /**
     * videos_plan_setting_max_six_pieces and videos_plan_setting_surpass_six are distinct keys at
     * 2131825775 and 2131825776. These ints carry no count or limit; they only name text.
     */
    public static final int videos_plan_setting_max_six_pieces = 2131825775;
    public static final int videos_plan_setting_surpass_six = 2131825776;
    public static final int view_detail = 2131825777;
    public static final int volume = 2131825778;
    public static final int wide_dynamic_setting_description = 2131825779;
    public static final int wifi_setting_success = 2131825780;
    public static final int wifi_setup_quit_hint = 2131825781;
    public static final int wlan = 2131825782;
    public static final int wonderful_day = 2131825783;
    /**
     * wrong_times_up_to_maximum, 2131825784, is the largest value in the class and lies 15657863
     * below Integer.MAX_VALUE (2147483647), so every field is a positive int. Arithmetic on these
     * IDs has no meaning, since they are keys, not quantities.
     */
    public static final int wrong_times_up_to_maximum = 2131825784;

    /**
     * This is the only constructor, and its body is empty because each field is a compile-time
     * constant with nothing to set up. Since no other class can call it, code reaches the values
     * through the class name, as in R$string.common_confirm.
     */
    private R$string() {
    }
}
