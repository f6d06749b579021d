/*
 * Defines a fixed table of named int values in one final class that is never instantiated, so
 * other code uses it only through its static fields. The fields down to undo_toast_prompt, plus
 * vedio_not_exit_tip, are blank finals that get their values only when the static initializer
 * runs. The first read of any of them from another class therefore initializes the whole class.
 * The fields with an initializer on their declaration are compile-time constants: callers copy
 * those values in at compile time and can read them without initializing the class. No code
 * changes a value after initialization, because every field is final.
 */
package com.lc.video.videolib;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so it serves only as a holder for its static fields. Field names are
 * used exactly as they stand, including spellings such as audio_file_not_exit and
 * user_account_safe_modify_password_faild, because callers refer to them by these exact
 * identifiers.
 */
public final class R$string {
    /**
     * The fields from here down to the next comment have no initializers, so they are blank finals
     * and not compile-time constants. Callers read their values from this class at run time, after
     * its static initializer has run, instead of having them copied in when they are compiled.
     * They cannot be used as case labels in a switch statement, because those need constant
     * expressions. Each one must be assigned exactly once in the static block below, or the class
     * does not compile.
     */
    public final static int audio_cut_output_limit_info;
    /**
     * Values in the blank group rise with declaration order but are not contiguous.
     * audio_cut_output_limit_info gets 2131821122 and audio_file_not_exit gets 2131821126, so no
     * code may derive one field's value from its neighbour by adding one.
     */
    public final static int audio_file_not_exit;
    public final static int audio_file_save_fail;
    /**
     * The ck_ names form the largest run of the blank group. Their values in the static block
     * climb from 2131821371 for ck_add to 2131821552 for ck_volume, by one in most steps but with
     * holes, such as the missing 2131821392 between ck_applied_range and
     * ck_apply_text_sticker_cover.
     */
    public final static int ck_add;
    public final static int ck_add_adjust;
    public final static int ck_add_audio;
    public final static int ck_add_effect;
    public final static int ck_add_filter;
    public final static int ck_add_pip;
    public final static int ck_add_sound_effect;
    public final static int ck_add_sticker;
    public final static int ck_add_text;
    public final static int ck_adjust;
    public final static int ck_adjust_reset_content;
    public final static int ck_adjust_reset_content_current;
    public final static int ck_adjust_reset_title;
    public final static int ck_all_dir_name;
    public final static int ck_all_image;
    public final static int ck_all_video;
    public final static int ck_animation;
    public final static int ck_animation_group;
    public final static int ck_animation_in;
    public final static int ck_animation_out;
    public final static int ck_applied_range;
    public final static int ck_apply_text_sticker_cover;
    public final static int ck_arrangement;
    public final static int ck_audio;
    public final static int ck_back_to_home;
    public final static int ck_basic;
    public final static int ck_bold_italic;
    public final static int ck_cancel;
    public final static int ck_canvas;
    public final static int ck_canvas_blur;
    public final static int ck_canvas_color;
    public final static int ck_canvas_style;
    public final static int ck_change_filter;
    public final static int ck_change_voice;
    public final static int ck_click_too_quick;
    public final static int ck_confirm;
    public final static int ck_copy;
    public final static int ck_crop;
    public final static int ck_curve_speed_dst_duration;
    public final static int ck_curve_speed_src_duration;
    public final static int ck_curve_speed_value;
    public final static int ck_delete;
    public final static int ck_delete_adjust;
    public final static int ck_delete_draft_text;
    public final static int ck_delete_draft_title;
    public final static int ck_delete_filter;
    public final static int ck_delete_keyframe;
    public final static int ck_drag_select_show_region;
    public final static int ck_edit;
    public final static int ck_edit_clip;
    public final static int ck_effect;
    public final static int ck_fade;
    public final static int ck_fail_to_split;
    public final static int ck_file_is_empty;
    public final static int ck_filter;
    public final static int ck_flip;
    public final static int ck_font;
    public final static int ck_freeze;
    public final static int ck_global;
    public final static int ck_has_apply_all;
    public final static int ck_hold_to_record;
    public final static int ck_home_drafts;
    public final static int ck_import_from_album;
    public final static int ck_keyframe;
    public final static int ck_local;
    public final static int ck_log_draft_recover_failed;
    public final static int ck_main_track_video;
    public final static int ck_mix_mode;
    public final static int ck_msg_size_limit;
    public final static int ck_music_library;
    public final static int ck_network_error_click_retry;
    public final static int ck_network_music_list_empty;
    public final static int ck_none;
    public final static int ck_normal_speed;
    public final static int ck_not_select_slot;
    public final static int ck_pip;
    public final static int ck_ratio_origin;
    public final static int ck_read_external_storage;
    public final static int ck_recoding;
    public final static int ck_record_audio;
    public final static int ck_record_insert;
    public final static int ck_redo_keyframe_success;
    public final static int ck_remove;
    public final static int ck_replace;
    public final static int ck_replace_effect;
    public final static int ck_resource_unzip_failed;
    public final static int ck_reverse;
    public final static int ck_reverse_play_cancel;
    public final static int ck_reverse_play_success;
    public final static int ck_reverse_video_failed;
    public final static int ck_reversing;
    public final static int ck_reversing_video;
    public final static int ck_rotate;
    public final static int ck_save_content_hint;
    public final static int ck_selector_select_count;
    public final static int ck_shadow;
    public final static int ck_size;
    public final static int ck_sound_effect;
    public final static int ck_speed;
    public final static int ck_split;
    public final static int ck_start;
    public final static int ck_std_retry;
    public final static int ck_sticker;
    public final static int ck_sticker_animation;
    public final static int ck_text;
    public final static int ck_text_background;
    public final static int ck_text_border;
    public final static int ck_text_keyboard;
    public final static int ck_text_reading;
    public final static int ck_text_style;
    public final static int ck_text_template_click;
    public final static int ck_text_template_hot;
    public final static int ck_text_template_select;
    public final static int ck_tips_current_position_split_fail;
    public final static int ck_tips_delete_audio_track_failed;
    public final static int ck_tips_draft_close_failed;
    public final static int ck_tips_draft_not_exist;
    public final static int ck_tips_draft_recover_failed;
    public final static int ck_tips_draft_save_failed;
    public final static int ck_tips_draft_save_success;
    public final static int ck_tips_draft_write_failed;
    public final static int ck_tips_main_track_must_have_material;
    public final static int ck_tips_material_not_supported;
    public final static int ck_tips_network_error;
    public final static int ck_tips_not_enough_spacing;
    public final static int ck_tips_not_enough_spacing_add_effect;
    public final static int ck_tips_nothing_to_recover;
    public final static int ck_tips_nothing_to_undo;
    public final static int ck_tips_only_support_video;
    public final static int ck_tips_permission_require;
    public final static int ck_tips_res_download_failed;
    public final static int ck_tips_resource_copying_to_sdcard;
    public final static int ck_tips_submitted_too_often;
    public final static int ck_tips_too_many_pip;
    public final static int ck_transition;
    public final static int ck_undo_keyframe_success;
    public final static int ck_video_frame;
    public final static int ck_video_mask;
    public final static int ck_video_synthesis;
    public final static int ck_volume;
    /**
     * common_notice and the fields after it, down to undo_toast_prompt, fall outside the ck_
     * prefix but are still blank finals, so each one needs its own assignment in the static block
     * below.
     */
    public final static int common_notice;
    public final static int copying_tip2;
    public final static int copying_tip3;
    public final static int device_manager_exit;
    public final static int export_saved;
    public final static int no_permission_tip;
    public final static int play_edit_video_video_not_save_popup;
    public final static int play_message_edit_video_save_suc_toast;
    public final static int please_select_slot;
    public final static int redo_toast_prompt;
    public final static int undo_toast_prompt;
    /**
     * From here the fields carry their values in the declaration, which makes them constant
     * variables. A class that reads one gets the number copied into its own code when it is
     * compiled, so a change made here reaches it only after it is recompiled. Such a read also
     * does not run this class's static initializer. These constants can serve as switch case
     * labels, which the blank fields above cannot.
     */
    public final static int user_account_safe_cloud_decode = 2131825597;
    /**
     * Within this run most values are one more than the previous one, starting from 2131825597.
     * For example, user_account_safe_cloud_decode_description is 2131825598 and
     * user_account_safe_determine_the_closure is 2131825599.
     */
    public final static int user_account_safe_cloud_decode_description = 2131825598;
    public final static int user_account_safe_determine_the_closure = 2131825599;
    public final static int user_account_safe_do_you_close_faceid_login = 2131825600;
    public final static int user_account_safe_faceid_login = 2131825601;
    public final static int user_account_safe_faceid_login_description = 2131825602;
    public final static int user_account_safe_fingerprint_login_description = 2131825603;
    public final static int user_account_safe_login_history_records = 2131825604;
    public final static int user_account_safe_modify_password_faild = 2131825605;
    public final static int user_account_safe_modify_password_success = 2131825606;
    public final static int user_account_safe_not_recorded_the_fingerprint_tip = 2131825607;
    public final static int user_account_safe_please_input_old_pwd = 2131825608;
    public final static int user_account_safe_set_new_pwd = 2131825609;
    public final static int user_account_select_devices_to_cancel = 2131825610;
    public final static int user_account_valid_code_sent_to_email_address = 2131825611;
    public final static int user_account_verify_face_id = 2131825612;
    public final static int user_account_verify_fingerprint_by_home_key = 2131825613;
    public final static int user_alexa_connect_link_again_button = 2131825614;
    public final static int user_alexa_connected = 2131825615;
    public final static int user_alexa_connected_tips = 2131825616;
    public final static int user_alexa_learn_more_button = 2131825617;
    public final static int user_alexa_not_connect_link_button = 2131825618;
    public final static int user_alexa_not_connect_tips = 2131825619;
    public final static int user_alexa_not_connect_tips_ex = 2131825620;
    public final static int user_delete_account_synchronize_time_toast = 2131825621;
    public final static int user_experience_guide_tip = 2131825622;
    public final static int user_fingerprint_app_fingerprint_login = 2131825623;
    public final static int user_fingerprint_do_you_open_fingerprint_login = 2131825624;
    public final static int user_fingerprint_not_support_fingerprint = 2131825625;
    public final static int user_fingerprint_open_fingerprint_login_help_hints = 2131825626;
    public final static int user_forget_pwd_forget_pwd_success = 2131825627;
    public final static int user_forget_pwd_get_password_by_phone = 2131825628;
    public final static int user_link_google_account = 2131825629;
    public final static int user_link_google_account_2 = 2131825630;
    public final static int user_link_google_account_after_authorization = 2131825631;
    public final static int user_link_google_account_authorize = 2131825632;
    public final static int user_link_google_account_cancel_at_any_tine = 2131825633;
    public final static int user_link_google_account_connected = 2131825634;
    public final static int user_link_google_account_control_devices = 2131825635;
    public final static int user_link_google_account_deny_authorize = 2131825636;
    public final static int user_link_google_account_ex = 2131825637;
    public final static int user_link_google_account_ex_2 = 2131825638;
    public final static int user_link_google_account_ex_sub = 2131825639;
    public final static int user_link_google_account_now_can_control = 2131825640;
    public final static int user_link_google_account_to_imou = 2131825641;
    public final static int user_link_google_account_unbind_account_popup = 2131825642;
    public final static int user_link_google_account_unbind_account_tips = 2131825643;
    public final static int user_login_enter_account_number = 2131825644;
    public final static int user_login_enter_verification_code = 2131825645;
    public final static int user_login_forget_password_symbol = 2131825646;
    public final static int user_login_improive_country = 2131825647;
    public final static int user_login_improve_now = 2131825648;
    public final static int user_login_invalid_account_or_password = 2131825649;
    public final static int user_login_name_or_pwd_null = 2131825650;
    public final static int user_login_not_need_countrycode = 2131825651;
    public final static int user_login_remind_next = 2131825652;
    public final static int user_login_token_invalid = 2131825653;
    public final static int user_login_two_step_verification_log_out = 2131825654;
    public final static int user_login_two_step_verification_popup = 2131825655;
    public final static int user_login_two_step_verification_verify_button = 2131825656;
    public final static int user_login_verification_code_fail = 2131825657;
    public final static int user_login_verification_code_suc = 2131825658;
    public final static int user_login_welcome = 2131825659;
    /**
     * The sequence skips 2131825660 here: user_login_welcome holds 2131825659 and
     * user_password_cancel_message holds 2131825661, so no field in this class has the value in
     * between.
     */
    public final static int user_password_cancel_message = 2131825661;
    public final static int user_pwd_login_account_locked = 2131825662;
    public final static int user_pwd_login_forget_pwd = 2131825663;
    public final static int user_pwd_login_login = 2131825664;
    public final static int user_pwd_login_other_ways_to_login = 2131825665;
    public final static int user_pwd_login_please_input_password = 2131825666;
    public final static int user_register_abandon = 2131825667;
    public final static int user_register_choose_region = 2131825668;
    public final static int user_register_code_incorrect_maximum = 2131825669;
    public final static int user_register_code_invalid = 2131825670;
    public final static int user_register_country_select = 2131825671;
    public final static int user_register_desc = 2131825672;
    public final static int user_register_email_already_in_use = 2131825673;
    public final static int user_register_findback_password = 2131825674;
    public final static int user_register_has_registered = 2131825675;
    public final static int user_register_is_abandon = 2131825676;
    public final static int user_register_look_email = 2131825677;
    public final static int user_register_network_unavailable = 2131825678;
    public final static int user_register_new_pwd_login = 2131825679;
    public final static int user_register_no_registered = 2131825680;
    public final static int user_register_or_forget_pwd_please_input_email = 2131825681;
    public final static int user_register_or_forget_pwd_please_input_phone = 2131825682;
    public final static int user_register_or_forget_pwd_pwd_set_criterion = 2131825683;
    public final static int user_register_password_rule_tips = 2131825684;
    public final static int user_register_phone_already_in_use = 2131825685;
    public final static int user_register_privacy_policy = 2131825686;
    public final static int user_register_read_and_complied_terms_of_agreement = 2131825687;
    public final static int user_register_region_verify = 2131825688;
    public final static int user_register_register = 2131825689;
    public final static int user_register_register_account = 2131825690;
    public final static int user_register_register_failed_for_exist_email = 2131825691;
    public final static int user_register_register_failed_for_exist_phone = 2131825692;
    public final static int user_register_register_success = 2131825693;
    public final static int user_register_register_with_email = 2131825694;
    public final static int user_register_register_with_phone_number = 2131825695;
    public final static int user_register_service_policy = 2131825696;
    public final static int user_register_verification = 2131825697;
    public final static int user_register_verification_incorrect = 2131825698;
    public final static int user_register_verification_invalid = 2131825699;
    public final static int user_scan_qrcode_correct_toast = 2131825700;
    /**
     * The capital V is part of the name, and Java identifiers are case sensitive, so callers must
     * spell it exactly that way. Its value 2131825701 still follows 2131825700 from
     * user_scan_qrcode_correct_toast.
     */
    public final static int user_send_Verification_code_tip = 2131825701;
    public final static int user_settings_customize_homepage = 2131825702;
    public final static int user_settings_customize_homepage_device_display = 2131825703;
    public final static int user_settings_customize_homepage_dnd_scenes = 2131825704;
    public final static int user_settings_customize_homepage_shortcuts = 2131825705;
    public final static int user_settings_customize_image_thumbnails = 2131825706;
    public final static int user_settings_customize_view_cover = 2131825707;
    public final static int user_settings_decoding_method = 2131825708;
    /**
     * Three values are skipped here: user_settings_decoding_method ends at 2131825708 and this
     * field resumes at 2131825712, leaving 2131825709 through 2131825711 unassigned in this class.
     */
    public final static int user_settings_delete_account_home_title = 2131825712;
    public final static int user_settings_delete_account_home_txt = 2131825713;
    public final static int user_settings_delete_account_imou_glow_title = 2131825714;
    public final static int user_settings_delete_account_imou_glow_txt = 2131825715;
    public final static int user_settings_delete_account_imou_store_title = 2131825716;
    public final static int user_settings_delete_account_imou_store_txt = 2131825717;
    public final static int user_settings_delete_account_member_title = 2131825718;
    public final static int user_settings_delete_account_member_txt = 2131825719;
    public final static int user_settings_delete_account_tips = 2131825720;
    public final static int user_settings_disable_imou_decoding_popup = 2131825721;
    public final static int user_settings_disable_move_detection_popup_2 = 2131825722;
    public final static int user_settings_hardware_decoding = 2131825723;
    public final static int user_settings_manage_mobile = 2131825724;
    public final static int user_settings_manage_mobile_current = 2131825725;
    public final static int user_settings_manage_mobile_info = 2131825726;
    public final static int user_settings_manage_mobile_model = 2131825727;
    public final static int user_settings_manage_mobile_name = 2131825728;
    public final static int user_settings_manage_mobile_other = 2131825729;
    public final static int user_settings_manage_mobile_remove_other = 2131825730;
    public final static int user_settings_manage_mobile_remove_other_popup = 2131825731;
    /**
     * Another single gap: user_settings_manage_mobile_remove_other_popup is 2131825731 and this
     * field is 2131825733, so 2131825732 belongs to no field here.
     */
    public final static int user_settings_manage_mobile_remove_popup = 2131825733;
    public final static int user_settings_manage_mobile_software_version = 2131825734;
    public final static int user_settings_manage_mobile_system_last_location = 2131825735;
    public final static int user_settings_manage_mobile_system_version = 2131825736;
    public final static int user_settings_manage_mobile_turn_on_tip_1 = 2131825737;
    public final static int user_settings_manage_mobile_turn_on_tip_2 = 2131825738;
    public final static int user_settings_manage_mobile_turn_on_tip_3 = 2131825739;
    public final static int user_settings_software_decoding = 2131825740;
    public final static int user_support_center = 2131825741;
    public final static int user_third_login_login_failed = 2131825742;
    public final static int user_third_login_weixin_low_version = 2131825743;
    public final static int user_touch_login_authority_faceid_in_system_settings = 2131825744;
    public final static int user_touch_login_click_to_login_by_faceid = 2131825745;
    public final static int user_touch_login_not_using_touch_id = 2131825746;
    public final static int user_touch_login_please_turn_on_faceid_in_system_settings = 2131825747;
    public final static int user_tracking_usage_description = 2131825748;
    public final static int user_verify_valid_code_input_captcha_code = 2131825749;
    public final static int user_verify_valid_code_operation_time_out = 2131825750;
    public final static int user_verify_valid_code_valid_code_sent_to_email_address = 2131825751;
    public final static int user_verify_valid_code_valid_code_sent_to_phone_number = 2131825752;
    public final static int user_vip_bind_email_popup = 2131825753;
    public final static int user_vip_device_health = 2131825754;
    public final static int user_work_with = 2131825755;
    public final static int valid_code_retrieve_valid_num = 2131825756;
    public final static int vc_talk = 2131825757;
    public final static int vc_talk_tip = 2131825758;
    /**
     * vedio_not_exit_tip is the only blank field inside the constant run, so unlike its neighbours
     * it is not a constant variable. Its value 2131825759, set at the end of the static block,
     * fills the slot between vc_talk_tip at 2131825758 and video at 2131825760. Reading it from
     * another class initializes this class, while reading those neighbours does not.
     */
    public final static int vedio_not_exit_tip;
    /**
     * Back to initialized constants: from video at 2131825760 the run rises by exactly one per
     * field through wrong_times_up_to_maximum, so the 25 fields cover 2131825760 to 2131825784
     * without a hole.
     */
    public final static int video = 2131825760;
    public final static int video_content_no_associated_video = 2131825761;
    public final static int video_door_charge_loading = 2131825762;
    public final static int video_exporting = 2131825763;
    public final static int video_null_device_offline = 2131825764;
    public final static int video_null_save_eletric = 2131825765;
    public final static int video_null_super_save_eletric = 2131825766;
    public final static int video_password = 2131825767;
    public final static int video_password_hint = 2131825768;
    public final static int video_plan_setting_has_duplicate_plan = 2131825769;
    public final static int video_plan_setting_startTime_less_endTime = 2131825770;
    public final static int video_popup_title_video_time_point = 2131825771;
    public final static int video_setting_with_hdr = 2131825772;
    public final static int video_setting_without_hdr = 2131825773;
    public final static int video_title_choose_cloud_video_number = 2131825774;
    public final static int videos_plan_setting_max_six_pieces = 2131825775;
    public final static int videos_plan_setting_surpass_six = 2131825776;
    public final static int view_detail = 2131825777;
    public final static int volume = 2131825778;
    public final static int wide_dynamic_setting_description = 2131825779;
    public final static int wifi_setting_success = 2131825780;
    public final static int wifi_setup_quit_hint = 2131825781;
    public final static int wlan = 2131825782;
    public final static int wonderful_day = 2131825783;
    /**
     * At 2131825784 this is the largest value in the class, so no name here is bound to any higher
     * number.
     */
    public final static int wrong_times_up_to_maximum = 2131825784;

    static {
        // Runs once, when the class is first initialized, and assigns each blank final declared
        // above exactly once. The assignments follow declaration order, though no assignment reads
        // another field, so their order does not change any result. A blank field added above
        // without an assignment here, or assigned twice, makes the class fail to compile.
        audio_cut_output_limit_info = 2131821122;
        audio_file_not_exit = 2131821126;
        audio_file_save_fail = 2131821127;
        // The first 21 assignments, ck_add through ck_applied_range, take the consecutive values
        // 2131821371 to 2131821391, one per line.
        ck_add = 2131821371;
        ck_add_adjust = 2131821372;
        ck_add_audio = 2131821373;
        ck_add_effect = 2131821374;
        ck_add_filter = 2131821375;
        ck_add_pip = 2131821376;
        ck_add_sound_effect = 2131821377;
        ck_add_sticker = 2131821378;
        ck_add_text = 2131821379;
        ck_adjust = 2131821380;
        ck_adjust_reset_content = 2131821381;
        ck_adjust_reset_content_current = 2131821382;
        ck_adjust_reset_title = 2131821383;
        ck_all_dir_name = 2131821384;
        ck_all_image = 2131821385;
        ck_all_video = 2131821386;
        ck_animation = 2131821387;
        ck_animation_group = 2131821388;
        ck_animation_in = 2131821389;
        ck_animation_out = 2131821390;
        ck_applied_range = 2131821391;
        // This is the first hole in the ck_ run: 2131821392 is skipped. Later holes follow the
        // same pattern, such as the jump from ck_audio at 2131821395 to ck_back_to_home at
        // 2131821398.
        ck_apply_text_sticker_cover = 2131821393;
        ck_arrangement = 2131821394;
        ck_audio = 2131821395;
        ck_back_to_home = 2131821398;
        ck_basic = 2131821399;
        ck_bold_italic = 2131821400;
        // ck_cancel receives 2131821402 after ck_bold_italic's 2131821400, so 2131821401 is
        // another value left unassigned in the ck_ run.
        ck_cancel = 2131821402;
        ck_canvas = 2131821403;
        ck_canvas_blur = 2131821404;
        ck_canvas_color = 2131821405;
        ck_canvas_style = 2131821406;
        ck_change_filter = 2131821407;
        ck_change_voice = 2131821408;
        ck_click_too_quick = 2131821409;
        ck_confirm = 2131821410;
        ck_copy = 2131821411;
        ck_crop = 2131821412;
        ck_curve_speed_dst_duration = 2131821414;
        ck_curve_speed_src_duration = 2131821415;
        ck_curve_speed_value = 2131821416;
        ck_delete = 2131821417;
        ck_delete_adjust = 2131821418;
        ck_delete_draft_text = 2131821419;
        ck_delete_draft_title = 2131821420;
        ck_delete_filter = 2131821421;
        ck_delete_keyframe = 2131821422;
        ck_drag_select_show_region = 2131821424;
        ck_edit = 2131821425;
        ck_edit_clip = 2131821426;
        ck_effect = 2131821428;
        ck_fade = 2131821430;
        ck_fail_to_split = 2131821431;
        ck_file_is_empty = 2131821432;
        ck_filter = 2131821433;
        ck_flip = 2131821434;
        ck_font = 2131821435;
        ck_freeze = 2131821436;
        ck_global = 2131821437;
        ck_has_apply_all = 2131821438;
        ck_hold_to_record = 2131821440;
        ck_home_drafts = 2131821441;
        ck_import_from_album = 2131821442;
        ck_keyframe = 2131821443;
        ck_local = 2131821444;
        // ck_log_draft_recover_failed is 2131821448, four past ck_local at 2131821444, so the
        // three values between them belong to no field.
        ck_log_draft_recover_failed = 2131821448;
        ck_main_track_video = 2131821449;
        ck_mix_mode = 2131821450;
        ck_msg_size_limit = 2131821451;
        ck_music_library = 2131821452;
        ck_network_error_click_retry = 2131821454;
        ck_network_music_list_empty = 2131821455;
        ck_none = 2131821456;
        ck_normal_speed = 2131821457;
        ck_not_select_slot = 2131821458;
        ck_pip = 2131821460;
        ck_ratio_origin = 2131821461;
        ck_read_external_storage = 2131821462;
        ck_recoding = 2131821463;
        ck_record_audio = 2131821464;
        ck_record_insert = 2131821465;
        ck_redo_keyframe_success = 2131821466;
        ck_remove = 2131821467;
        ck_replace = 2131821468;
        ck_replace_effect = 2131821469;
        ck_resource_unzip_failed = 2131821471;
        ck_reverse = 2131821472;
        ck_reverse_play_cancel = 2131821473;
        ck_reverse_play_success = 2131821474;
        ck_reverse_video_failed = 2131821475;
        ck_reversing = 2131821476;
        ck_reversing_video = 2131821477;
        ck_rotate = 2131821478;
        ck_save_content_hint = 2131821479;
        ck_selector_select_count = 2131821482;
        ck_shadow = 2131821484;
        ck_size = 2131821485;
        ck_sound_effect = 2131821486;
        ck_speed = 2131821487;
        ck_split = 2131821488;
        ck_start = 2131821489;
        ck_std_retry = 2131821490;
        ck_sticker = 2131821491;
        ck_sticker_animation = 2131821492;
        ck_text = 2131821493;
        ck_text_background = 2131821500;
        ck_text_border = 2131821501;
        ck_text_keyboard = 2131821502;
        ck_text_reading = 2131821503;
        // ck_text_style jumps to 2131821511 from 2131821503 for ck_text_reading, leaving
        // 2131821504 to 2131821510 unassigned. ck_text_background made a similar jump earlier,
        // from ck_text's 2131821493 to 2131821500.
        ck_text_style = 2131821511;
        ck_text_template_click = 2131821512;
        ck_text_template_hot = 2131821513;
        ck_text_template_select = 2131821514;
        ck_tips_current_position_split_fail = 2131821515;
        ck_tips_delete_audio_track_failed = 2131821516;
        ck_tips_draft_close_failed = 2131821517;
        ck_tips_draft_not_exist = 2131821518;
        ck_tips_draft_recover_failed = 2131821519;
        ck_tips_draft_save_failed = 2131821520;
        ck_tips_draft_save_success = 2131821521;
        ck_tips_draft_write_failed = 2131821522;
        ck_tips_main_track_must_have_material = 2131821524;
        ck_tips_material_not_supported = 2131821525;
        ck_tips_network_error = 2131821526;
        ck_tips_not_enough_spacing = 2131821527;
        ck_tips_not_enough_spacing_add_effect = 2131821528;
        ck_tips_nothing_to_recover = 2131821529;
        ck_tips_nothing_to_undo = 2131821530;
        ck_tips_only_support_video = 2131821531;
        ck_tips_permission_require = 2131821532;
        ck_tips_res_download_failed = 2131821533;
        ck_tips_resource_copying_to_sdcard = 2131821534;
        ck_tips_submitted_too_often = 2131821536;
        ck_tips_too_many_pip = 2131821537;
        ck_transition = 2131821539;
        ck_undo_keyframe_success = 2131821541;
        ck_video_frame = 2131821545;
        ck_video_mask = 2131821546;
        ck_video_synthesis = 2131821551;
        ck_volume = 2131821552;
        // The non-ck_ names are spread far apart, from 2131821682 here up to 2131825483 for
        // undo_toast_prompt. copying_tip2 and copying_tip3, at 2131821740 and 2131821741, are the
        // only adjacent pair among them.
        common_notice = 2131821682;
        copying_tip2 = 2131821740;
        copying_tip3 = 2131821741;
        device_manager_exit = 2131822081;
        export_saved = 2131822915;
        no_permission_tip = 2131824349;
        play_edit_video_video_not_save_popup = 2131824475;
        play_message_edit_video_save_suc_toast = 2131824517;
        please_select_slot = 2131824747;
        redo_toast_prompt = 2131824811;
        // At 2131825483 this is the largest value in the block apart from the last line. It still
        // lies below 2131825597, where the constant run starts, so the blank and constant ranges
        // meet only through vedio_not_exit_tip, and every value in the class stays distinct.
        undo_toast_prompt = 2131825483;
        // Assigned last because it is the last blank field in declaration order. Without this line
        // the blank final would be left unassigned and the class would not compile.
        vedio_not_exit_tip = 2131825759;
    }

    /**
     * Private and empty, so no code outside this class can create an instance. This class never
     * creates one either, which leaves the static fields as the only way in.
     */
    private R$string() {}
}
