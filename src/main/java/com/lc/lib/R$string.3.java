/*
 * Holds int identifiers for string resources, one public static final field per name, with no
 * methods and no state beyond these constants. Each field is a compile-time constant, so Java
 * copies its number into any class that reads it when that class is compiled; callers depend on
 * the number itself, not on reading this class at runtime. Names run alphabetically down the
 * listing and the values climb with them, so no number appears twice here. An int only identifies
 * an entry: the text is found through Android's resource lookup, not held in this class.
 */
package com.lc.lib;

/**
 * Declared final, so nothing can extend it. It declares no constructor, so Java supplies a default
 * one, but an instance would carry nothing, since every member is static.
 */
public final class R$string {
    /**
     * Because these are constant variables, a changed value reaches a caller only when that caller
     * is recompiled. A class built against an older number keeps that number and would resolve a
     * different entry or none at all.
     */
    public static final int no_open_log=0x7f110edc;
    public static final int no_permission_tip=0x7f110edd;
    public static final int no_permissions=0x7f110ede;
    public static final int no_video_record=0x7f110edf;
    public static final int normal_channel_name=0x7f110ee1;
    public static final int not_found_device_connect_hotspot_tip=0x7f110ee3;
    public static final int not_set_touch_id_open=0x7f110ee4;
    public static final int not_support_google_service_huawei_tip=0x7f110ee5;
    public static final int not_support_light_alarm=0x7f110ee6;
    public static final int notifications_hint=0x7f110ee7;
    public static final int notify_msg_list_fail=0x7f110ee8;
    public static final int ns_camera_usage_description=0x7f110ee9;
    public static final int ns_local_network_usage_description=0x7f110eea;
    public static final int ns_location_when_in_use_usage_description=0x7f110eeb;
    public static final int ns_microphone_usage_description=0x7f110eec;
    public static final int ns_photo_library_usage_description=0x7f110eed;
    public static final int ns_wirelrss_usage_description=0x7f110eee;
    /**
     * These three fields share a prefix but are independent ids. Passing one where another was
     * meant still compiles and only resolves a different entry at runtime, so the compiler will
     * not catch a mix-up among look-alike names here.
     */
    public static final int online_device_wifi_config_extender=0x7f110eef;
    public static final int online_device_wifi_config_extender_save_success=0x7f110ef0;
    public static final int online_device_wifi_config_extender_tip=0x7f110ef1;
    public static final int open_device_hotspot_tip=0x7f110ef2;
    public static final int open_local_network_to_add_device=0x7f110ef3;
    public static final int open_local_network_to_improve_play=0x7f110ef4;
    public static final int open_local_network_to_use_tool=0x7f110ef5;
    public static final int open_location_fullAccuracy=0x7f110ef6;
    public static final int open_log=0x7f110ef7;
    public static final int open_log_or_send_emael=0x7f110ef8;
    public static final int operate_successfully=0x7f110ef9;
    public static final int original_sound=0x7f110efb;
    public static final int p2p_device_device_add_lock_tag=0x7f110efc;
    /**
     * p2p_main_stream_record here and p2p_play_main_stream_record a few fields below are different
     * constants with different values, as are p2p_sub_stream_record and
     * p2p_play_sub_stream_record. Check the exact name when swapping one for the other.
     */
    public static final int p2p_main_stream=0x7f110efd;
    public static final int p2p_main_stream_record=0x7f110efe;
    public static final int p2p_play_back_title=0x7f110eff;
    public static final int p2p_play_check_time=0x7f110f00;
    public static final int p2p_play_check_time_failed=0x7f110f01;
    public static final int p2p_play_check_time_success=0x7f110f02;
    public static final int p2p_play_login_device_first=0x7f110f03;
    public static final int p2p_play_main_stream_record=0x7f110f04;
    public static final int p2p_play_research_btn_text=0x7f110f05;
    public static final int p2p_play_search_btn_text=0x7f110f06;
    public static final int p2p_play_search_counting_text=0x7f110f07;
    public static final int p2p_play_search_done=0x7f110f08;
    public static final int p2p_play_search_failed=0x7f110f09;
    public static final int p2p_play_search_no_device=0x7f110f0a;
    public static final int p2p_play_sub_stream_record=0x7f110f0b;
    public static final int p2p_play_text_null_device=0x7f110f0c;
    public static final int p2p_play_tip=0x7f110f0d;
    public static final int p2p_sub_stream=0x7f110f0e;
    public static final int p2p_sub_stream_record=0x7f110f0f;
    /**
     * As constant expressions, any of these fields can be a case label in a switch on an int. Java
     * rejects two labels with the same value, and every value in this listing is distinct, so any
     * mix of these fields forms legal labels.
     */
    public static final int password_toggle_content_description=0x7f110f10;
    public static final int path_password_eye=0x7f110f11;
    public static final int path_password_eye_mask_strike_through=0x7f110f12;
    public static final int path_password_eye_mask_visible=0x7f110f13;
    public static final int path_password_strike_through=0x7f110f14;
    /**
     * permission on its own and the permission_* fields after it are separate entries. The shared
     * prefix creates no grouping in code: each field stands alone, and nothing in the class ties
     * one to another.
     */
    public static final int permission=0x7f110f15;
    public static final int permission_apply_location_tip=0x7f110f16;
    public static final int permission_dismiss=0x7f110f17;
    public static final int permission_help=0x7f110f18;
    public static final int permission_quit=0x7f110f19;
    public static final int permission_request=0x7f110f1a;
    public static final int permission_settings=0x7f110f1b;
    public static final int permission_sure=0x7f110f1c;
    public static final int permissions_list_tip=0x7f110f1d;
    public static final int permissions_list_title=0x7f110f1e;
    /**
     * These twelve permisssion_request_* fields must be referenced with exactly the spelling
     * shown. permission_request, a few fields above, is a different single field, so a reference
     * spelled that way compiles against another entry.
     */
    public static final int permisssion_request_bluetooth=0x7f110f1f;
    public static final int permisssion_request_faceid_message=0x7f110f20;
    public static final int permisssion_request_local_network_message=0x7f110f21;
    public static final int permisssion_request_location_bluetooth_message=0x7f110f22;
    public static final int permisssion_request_location_geofencing_message=0x7f110f23;
    public static final int permisssion_request_location_sign_up_message=0x7f110f24;
    public static final int permisssion_request_location_ssid_message=0x7f110f25;
    public static final int permisssion_request_microphone_message=0x7f110f26;
    public static final int permisssion_request_network_message=0x7f110f27;
    public static final int permisssion_request_notification_message=0x7f110f28;
    public static final int permisssion_request_photos_message=0x7f110f29;
    public static final int permisssion_request_storage_message=0x7f110f2a;
    /**
     * The eight pickerview_* values happen to run one after another, from 0x7f110f2b for
     * pickerview_cancel to 0x7f110f32 for pickerview_year, a difference of 7 across eight fields.
     * Nothing in the class guarantees that spacing, so never derive one id by adding to another.
     * Name the field instead.
     */
    public static final int pickerview_cancel=0x7f110f2b;
    public static final int pickerview_day=0x7f110f2c;
    public static final int pickerview_hours=0x7f110f2d;
    public static final int pickerview_minutes=0x7f110f2e;
    public static final int pickerview_month=0x7f110f2f;
    public static final int pickerview_seconds=0x7f110f30;
    public static final int pickerview_submit=0x7f110f31;
    public static final int pickerview_year=0x7f110f32;
    /**
     * pip_name and the pip_* fields after it are plain ints like the rest. Code that needs the
     * text must resolve the id through the resource system, since printing the field gives only
     * the number.
     */
    public static final int pip_name=0x7f110f34;
    public static final int pip_not_permission_need_author=0x7f110f35;
    public static final int pip_not_support=0x7f110f36;
    public static final int pip_open_failed=0x7f110f37;
    public static final int play_ai_video_accurate_no_button=0x7f110f38;
    public static final int play_ai_video_accurate_popup=0x7f110f39;
    public static final int play_ai_video_accurate_share_popup=0x7f110f3a;
    public static final int play_ai_video_accurate_yes_button=0x7f110f3b;
    public static final int play_ai_video_feedback_suc_toast=0x7f110f3c;
    /**
     * The play_call_* fields run in name order, not in the order a call proceeds. Answer,
     * answer_failed, be_answering and the rest sit side by side only because of sorting, so their
     * position says nothing about sequence or state.
     */
    public static final int play_call_answer=0x7f110f3d;
    public static final int play_call_answer_failed=0x7f110f3e;
    public static final int play_call_be_answering=0x7f110f3f;
    public static final int play_call_bell_answering=0x7f110f40;
    public static final int play_call_bell_calling=0x7f110f41;
    public static final int play_call_ended=0x7f110f42;
    public static final int play_call_failed_to_obtain=0x7f110f43;
    public static final int play_call_hang_up=0x7f110f44;
    public static final int play_call_long_click_to_unlock=0x7f110f45;
    public static final int play_call_quick_responses=0x7f110f46;
    public static final int play_call_refuse=0x7f110f47;
    public static final int play_call_respond_failed=0x7f110f48;
    public static final int play_call_respond_success=0x7f110f49;
    public static final int play_call_respond_talking=0x7f110f4a;
    public static final int play_call_turn_off_mute=0x7f110f4b;
    public static final int play_call_turn_on_mute=0x7f110f4c;
    public static final int play_call_unlock_failed=0x7f110f4d;
    public static final int play_call_unlock_success=0x7f110f4e;
    public static final int play_camera_is_sleeping=0x7f110f4f;
    public static final int play_camera_will_sleep_in=0x7f110f50;
    public static final int play_change_your_voice=0x7f110f51;
    public static final int play_click_to_buy_cloud=0x7f110f52;
    public static final int play_cloud_store=0x7f110f53;
    public static final int play_cloud_store_plan=0x7f110f54;
    public static final int play_common_continue_play=0x7f110f55;
    public static final int play_common_download_fail_try_again=0x7f110f56;
    public static final int play_common_password_error_try_again=0x7f110f57;
    public static final int play_edit_video_download_fail_toast=0x7f110f58;
    public static final int play_edit_video_downloading_popup=0x7f110f59;
    public static final int play_edit_video_downloading_popup_tips=0x7f110f5a;
    public static final int play_edit_video_video_not_save_popup=0x7f110f5b;
    /**
     * play_error_stream_limit and play_module_video_play_error_stream_limit, further down, are two
     * independent constants with different values. Code that checks for one will not match the
     * other.
     */
    public static final int play_error_stream_limit=0x7f110f5c;
    public static final int play_file_is_delete_the_file=0x7f110f5d;
    public static final int play_file_rename=0x7f110f5e;
    public static final int play_file_rename_fail=0x7f110f5f;
    public static final int play_file_rename_success=0x7f110f60;
    public static final int play_file_unexist=0x7f110f61;
    public static final int play_history_video_cloud_buy_vip=0x7f110f62;
    public static final int play_live_4g_play_popup=0x7f110f63;
    public static final int play_live_cancel_mask=0x7f110f64;
    public static final int play_live_feature=0x7f110f65;
    public static final int play_live_feature_panorama=0x7f110f66;
    public static final int play_live_masked=0x7f110f67;
    public static final int play_live_no_feature=0x7f110f68;
    public static final int play_live_ptz=0x7f110f69;
    public static final int play_live_ptz_collect=0x7f110f6a;
    /**
     * The play_live_stream_* fields are separate from play_live_* and play_live_view, even where
     * the names overlap. Each has its own value, so renaming one means updating only the callers
     * that name it directly.
     */
    public static final int play_live_stream_ai_detection_settings_button=0x7f110f6b;
    public static final int play_live_stream_ai_detection_tip_popup=0x7f110f6c;
    public static final int play_live_stream_banner_expire_date=0x7f110f6d;
    public static final int play_live_stream_banner_free_trail=0x7f110f6e;
    public static final int play_live_stream_banner_free_trail_title=0x7f110f6f;
    public static final int play_live_stream_banner_renew=0x7f110f70;
    public static final int play_live_stream_banner_subscribe=0x7f110f71;
    public static final int play_live_stream_cloud_storage_plus_title=0x7f110f72;
    public static final int play_live_stream_decoding_method_tip=0x7f110f73;
    public static final int play_live_stream_device_share_popup=0x7f110f74;
    public static final int play_live_stream_imou_protect_popup=0x7f110f75;
    public static final int play_live_stream_sd_download_popup=0x7f110f76;
    public static final int play_live_stream_shared_only_one_limit=0x7f110f77;
    public static final int play_live_view=0x7f110f78;
    public static final int play_local_video_download_download_button=0x7f110f79;
    public static final int play_local_video_download_not_same_wifi=0x7f110f7a;
    public static final int play_local_video_download_tips_1=0x7f110f7b;
    public static final int play_local_video_download_tips_2=0x7f110f7c;
    public static final int play_local_video_download_tips_lan_settings=0x7f110f7d;
    public static final int play_local_video_download_upgrade_button=0x7f110f7e;
    public static final int play_local_video_download_vip_popup=0x7f110f7f;
    public static final int play_local_video_edit_not_same_wifi_1=0x7f110f80;
    public static final int play_local_video_edit_not_same_wifi_2=0x7f110f81;
    public static final int play_local_video_share_not_same_wifi_1=0x7f110f82;
    public static final int play_local_video_share_not_same_wifi_2=0x7f110f83;
    public static final int play_message_edit_video=0x7f110f84;
    public static final int play_message_edit_video_save_suc_toast=0x7f110f85;
    public static final int play_message_forwarding=0x7f110f86;
    public static final int play_message_new_message_toast=0x7f110f87;
    public static final int play_message_no_permission_yet=0x7f110f88;
    public static final int play_message_no_permission_yet_contact_owner=0x7f110f89;
    public static final int play_message_sd_video_4g_play_popup=0x7f110f8a;
    public static final int play_message_speed_play=0x7f110f8b;
    public static final int play_message_speed_play_suc_toast=0x7f110f8c;
    /**
     * Fields from here onward share the play_module_ prefix only by name. The class has no nested
     * type or array that collects them, so iterating over this group would need reflection over
     * field names.
     */
    public static final int play_module_alarm_image_decode_first=0x7f110f8d;
    public static final int play_module_alarm_video_record_delete_msg=0x7f110f8e;
    public static final int play_module_alarm_video_records_delete_tip=0x7f110f8f;
    public static final int play_module_btn_floodlight_tip=0x7f110f90;
    public static final int play_module_btn_ptz_tip=0x7f110f91;
    public static final int play_module_btn_record_tip=0x7f110f92;
    public static final int play_module_btn_siren_tip=0x7f110f93;
    public static final int play_module_btn_snapshot_tip=0x7f110f94;
    public static final int play_module_btn_speak_tip=0x7f110f95;
    public static final int play_module_btn_spotlight_tip=0x7f110f96;
    public static final int play_module_charge_service_btn_text_forever_free=0x7f110f97;
    public static final int play_module_charge_service_btn_text_get_more_time=0x7f110f98;
    public static final int play_module_charge_service_btn_text_inc_people_to_share=0x7f110f99;
    public static final int play_module_charge_service_btn_text_open_now=0x7f110f9a;
    public static final int play_module_charge_service_btn_text_service_longer=0x7f110f9b;
    public static final int play_module_charge_service_device_share_strategy_expired=0x7f110f9c;
    public static final int play_module_charge_service_device_share_strategy_not_exist=0x7f110f9d;
    public static final int play_module_charge_service_device_share_strategy_using=0x7f110f9e;
    public static final int play_module_charge_service_strategy_text_expired=0x7f110f9f;
    public static final int play_module_charge_service_strategy_text_never_expire=0x7f110fa0;
    public static final int play_module_charge_service_strategy_text_not_exist=0x7f110fa1;
    public static final int play_module_charge_service_strategy_text_soon_expired=0x7f110fa2;
    public static final int play_module_charge_service_strategy_text_using=0x7f110fa3;
    public static final int play_module_charge_service_sub_tip_forever_free=0x7f110fa4;
    public static final int play_module_charge_service_tip=0x7f110fa5;
    public static final int play_module_click_to_try_again=0x7f110fa6;
    /**
     * play_module_close_succuss and play_module_open_succuss, later on, are used as spelled. Any
     * reference must match that spelling, or it fails to compile.
     */
    public static final int play_module_close_succuss=0x7f110fa7;
    public static final int play_module_cloud_record=0x7f110fa8;
    public static final int play_module_common_cancel_formatted=0x7f110fa9;
    public static final int play_module_common_confirm_formatted=0x7f110faa;
    public static final int play_module_common_failed=0x7f110fab;
    public static final int play_module_common_tip_loading=0x7f110fac;
    public static final int play_module_common_title_cancel_select_all=0x7f110fad;
    public static final int play_module_common_title_select_all=0x7f110fae;
    public static final int play_module_dev_encryption_share_message=0x7f110faf;
    public static final int play_module_dev_location_can_not_get=0x7f110fb0;
    public static final int play_module_dev_location_null=0x7f110fb1;
    public static final int play_module_dev_rtsp_auth_password_content=0x7f110fb2;
    public static final int play_module_dev_rtsp_auth_password_title=0x7f110fb3;
    public static final int play_module_dev_speech_interaction_false=0x7f110fb4;
    public static final int play_module_dev_temperature_null=0x7f110fb5;
    public static final int play_module_dev_weather_null=0x7f110fb6;
    public static final int play_module_device_record=0x7f110fb7;
    public static final int play_module_device_sleep_tip=0x7f110fb8;
    public static final int play_module_download_manager_fail_sdcard_full=0x7f110fb9;
    public static final int play_module_downloading_record=0x7f110fba;
    public static final int play_module_event_type=0x7f110fbb;
    /**
     * The play_module_event_type_* fields are distinct ints, not flags. Their values are
     * consecutive, not powers of two, so combining them with bitwise OR yields a number that does
     * not match any single field.
     */
    public static final int play_module_event_type_abnoraml_sound=0x7f110fbc;
    public static final int play_module_event_type_all=0x7f110fbd;
    public static final int play_module_event_type_face=0x7f110fbe;
    public static final int play_module_event_type_motion=0x7f110fbf;
    public static final int play_module_event_type_person=0x7f110fc0;
    public static final int play_module_event_type_pet=0x7f110fc1;
    public static final int play_module_event_type_sound=0x7f110fc2;
    public static final int play_module_event_type_vehicle=0x7f110fc3;
    public static final int play_module_feed_back_right=0x7f110fc4;
    public static final int play_module_feed_back_wrong=0x7f110fc5;
    public static final int play_module_input_collection_name=0x7f110fc6;
    public static final int play_module_live_play_over=0x7f110fc7;
    public static final int play_module_live_share_set_live_time_menu=0x7f110fc8;
    public static final int play_module_live_share_this_year_format=0x7f110fc9;
    public static final int play_module_live_sharing=0x7f110fca;
    public static final int play_module_media_play_building_panorama=0x7f110fcb;
    public static final int play_module_media_play_cancel_build=0x7f110fcc;
    public static final int play_module_media_play_cancel_build_image_title=0x7f110fcd;
    public static final int play_module_media_play_capture_failed=0x7f110fce;
    public static final int play_module_media_play_collection_max=0x7f110fcf;
    public static final int play_module_media_play_collection_name_exist=0x7f110fd0;
    public static final int play_module_media_play_collection_name_not_null=0x7f110fd1;
    public static final int play_module_media_play_continue_build=0x7f110fd2;
    public static final int play_module_media_play_delete_bar_loosen=0x7f110fd3;
    public static final int play_module_media_play_delete_bar_pull=0x7f110fd4;
    public static final int play_module_media_play_delete_collections_timed_curse_tip=0x7f110fd5;
    public static final int play_module_media_play_generate_key_error=0x7f110fd6;
    public static final int play_module_media_play_image_build_failed=0x7f110fd7;
    public static final int play_module_media_play_image_get_failed=0x7f110fd8;
    public static final int play_module_media_play_live_preview_title=0x7f110fd9;
    public static final int play_module_media_play_no_fav_point=0x7f110fda;
    public static final int play_module_media_play_no_record_here=0x7f110fdb;
    public static final int play_module_media_play_not_move=0x7f110fdc;
    public static final int play_module_media_play_record_failed=0x7f110fdd;
    public static final int play_module_media_play_record_no_sdcard=0x7f110fde;
    public static final int play_module_media_play_record_sdcard_full=0x7f110fdf;
    public static final int play_module_media_play_replay_tip=0x7f110fe0;
    public static final int play_module_media_play_reset_panorama_alert_dialog_title=0x7f110fe1;
    public static final int play_module_media_play_reset_panorama_tips=0x7f110fe2;
    public static final int play_module_media_play_sdcard_error_tips=0x7f110fe3;
    public static final int play_module_media_play_sdcard_format=0x7f110fe4;
    public static final int play_module_media_play_set_panorama_first=0x7f110fe5;
    public static final int play_module_media_play_timer_ptz_set=0x7f110fe6;
    public static final int play_module_media_play_video_report=0x7f110fe7;
    public static final int play_module_message_query_video_failed=0x7f110fe8;
    public static final int play_module_no_sdcard=0x7f110fe9;
    public static final int play_module_no_video_channel_tip=0x7f110fea;
    public static final int play_module_none_record=0x7f110feb;
    public static final int play_module_open_succuss=0x7f110fec;
    public static final int play_module_operation_cancel_by_mask_tip=0x7f110fed;
    public static final int play_module_query_all_records=0x7f110fee;
    public static final int play_module_query_failed=0x7f110fef;
    public static final int play_module_record_close_with_sleep=0x7f110ff0;
    public static final int play_module_record_history=0x7f110ff1;
    public static final int play_module_record_query_alarm_record_no_more=0x7f110ff2;
    public static final int play_module_record_query_check_preview=0x7f110ff3;
    public static final int play_module_record_query_human_detect=0x7f110ff4;
    public static final int play_module_record_query_record_generating=0x7f110ff5;
    public static final int play_module_record_query_title_record=0x7f110ff6;
    public static final int play_module_share_please_wait=0x7f110ff7;
    public static final int play_module_snap_record_tip=0x7f110ff8;
    public static final int play_module_someone_is_talking=0x7f110ff9;
    public static final int play_module_start_siren_tips=0x7f110ffa;
    public static final int play_module_stop_siren_tips=0x7f110ffb;
    public static final int play_module_storage_strategy_open_service=0x7f110ffc;
    public static final int play_module_string_piece_year=0x7f110ffd;
    public static final int play_module_talk_close_with_sleep=0x7f110ffe;
    /**
     * play_module_time_expired is 0x7f110fff and the next field is 0x7f111000. The carry into the
     * higher hex digit is ordinary counting, so comparisons and sorting by value still follow name
     * order across that step.
     */
    public static final int play_module_time_expired=0x7f110fff;
    public static final int play_module_video_add_tip=0x7f111000;
    public static final int play_module_video_auth_failed_lock=0x7f111001;
    public static final int play_module_video_close_talk=0x7f111002;
    public static final int play_module_video_collection_point_name=0x7f111003;
    public static final int play_module_video_collection_title=0x7f111004;
    public static final int play_module_video_loading_url=0x7f111005;
    public static final int play_module_video_media_start_record=0x7f111006;
    public static final int play_module_video_menu_live_sharing=0x7f111007;
    public static final int play_module_video_no_records=0x7f111008;
    public static final int play_module_video_page_1=0x7f111009;
    /**
     * This field is distinct from play_error_stream_limit above. Both keep the same int type, so
     * the compiler cannot warn when one is passed in place of the other.
     */
    public static final int play_module_video_play_error_stream_limit=0x7f11100a;
    public static final int play_module_video_preview_talk_failed=0x7f11100b;
    public static final int play_module_video_query_more_records=0x7f11100c;
    public static final int play_module_video_replay_description=0x7f11100d;
    public static final int play_module_video_selector_channel=0x7f11100e;
    public static final int play_module_video_today_records=0x7f11100f;
    public static final int play_module_videotape_first_video_tip=0x7f111010;
    public static final int play_module_videotape_last_video_tip=0x7f111011;
    /**
     * play_moudle_message_pet is spelled differently from the play_module_* group, so a search for
     * the play_module_ prefix does not match it. It sorts after
     * play_module_videotape_last_video_tip, which is why it sits here.
     */
    public static final int play_moudle_message_pet=0x7f111012;
    public static final int play_multiple_views_disconnect_wifi_popup=0x7f111013;
    public static final int play_multiple_views_drag_delete_view=0x7f111014;
    public static final int play_multiple_views_enter_password=0x7f111015;
    public static final int play_multiple_views_group_following_devices=0x7f111016;
    public static final int play_multiple_views_insufficient_local_storage=0x7f111017;
    public static final int play_multiple_views_live_view=0x7f111018;
    public static final int play_multiple_views_play_view=0x7f111019;
    public static final int play_multiple_views_release_delete_view=0x7f11101a;
    public static final int play_multiple_views_resolution_icon=0x7f11101b;
    public static final int play_multiple_views_select_channels=0x7f11101c;
    public static final int play_multiple_views_set_group=0x7f11101d;
    public static final int play_multiple_views_title=0x7f11101e;
    public static final int play_multiple_views_total_view=0x7f11101f;
    public static final int play_multiple_views_unavailable_channels=0x7f111020;
    public static final int play_multiple_views_unmute_icon=0x7f111021;
    public static final int play_multiple_views_unstable_network=0x7f111022;
    public static final int play_multiple_views_zoom_icon=0x7f111023;
    /**
     * Values keep rising through the remaining play_* fields, so the final field,
     * play_vlog_album_faq_two_method_2, holds the largest number in this listing, 0x7f111050.
     */
    public static final int play_panorama_reset=0x7f111024;
    public static final int play_picture_making=0x7f111025;
    public static final int play_query_local_record_failed=0x7f111026;
    public static final int play_record_download_record=0x7f111027;
    public static final int play_record_is_open_cloud_while_not_store_record=0x7f111028;
    public static final int play_record_no_drag_while_recordings=0x7f111029;
    public static final int play_record_no_record=0x7f11102a;
    public static final int play_record_no_record_and_try_again=0x7f11102b;
    public static final int play_record_share_download_first=0x7f11102c;
    public static final int play_sd_card_video_button=0x7f11102d;
    public static final int play_switch_resolution_suc=0x7f11102f;
    public static final int play_tab_history=0x7f111030;
    public static final int play_tab_live=0x7f111031;
    public static final int play_tab_message=0x7f111032;
    public static final int play_tab_view_live=0x7f111033;
    public static final int play_tab_vip=0x7f111034;
    /**
     * play_talk_key_error is one more independent constant. Like every field here, it is public
     * and final, so callers can read it but never assign to it; any attempt to reassign fails at
     * compile time.
     */
    public static final int play_talk_key_error=0x7f111035;
    public static final int play_think_it_no_right_place=0x7f111036;
    public static final int play_video_position_no_video_toast=0x7f111037;
    public static final int play_video_vip_already_expired=0x7f111038;
    public static final int play_video_vip_device_offline_tips=0x7f111039;
    public static final int play_video_vip_no_cloud_video=0x7f11103a;
    public static final int play_video_vip_no_cloud_video_subscribe_tips=0x7f11103b;
    public static final int play_video_vip_no_cloud_video_subscribe_tips_2=0x7f11103c;
    public static final int play_video_vip_no_sd_card=0x7f11103d;
    public static final int play_video_vip_rener_button=0x7f11103e;
    public static final int play_video_vip_suspend_recording_and_storage=0x7f11103f;
    /**
     * The three play_vip_daily_quick_review* fields differ only by suffix: the bare name, _details
     * and _no_events are separate ids. Matching on the prefix alone in a switch needs all three as
     * labels.
     */
    public static final int play_vip_daily_quick_review=0x7f111040;
    public static final int play_vip_daily_quick_review_details=0x7f111041;
    public static final int play_vip_daily_quick_review_no_events=0x7f111042;
    public static final int play_vip_expire_soon=0x7f111043;
    public static final int play_vip_security_report_human=0x7f111044;
    public static final int play_vip_view_whole_video=0x7f111045;
    /**
     * play_vlog_album and the play_vlog_album_faq_* fields after it form no structure in code.
     * Each is an independent constant, so a caller may name any one without touching the others.
     */
    public static final int play_vlog_album=0x7f111046;
    public static final int play_vlog_album_faq_how_to_start=0x7f111047;
    public static final int play_vlog_album_faq_start_suc=0x7f111048;
    public static final int play_vlog_album_faq_start_vlog=0x7f111049;
    /**
     * play_vlog_album_faq_tips, _tips_1 and _tips_2 are three ids, not one id with an index. Code
     * that shows them in order must name each field, since nothing here maps a number like 1 or 2
     * to the matching field.
     */
    public static final int play_vlog_album_faq_tips=0x7f11104a;
    public static final int play_vlog_album_faq_tips_1=0x7f11104b;
    public static final int play_vlog_album_faq_tips_2=0x7f11104c;
    public static final int play_vlog_album_faq_title=0x7f11104d;
    /**
     * As with the tips fields, _two_method, _two_method_1 and _two_method_2 are separate
     * constants. Adding a third variant means adding a new field with its own value, not extending
     * this one.
     */
    public static final int play_vlog_album_faq_two_method=0x7f11104e;
    public static final int play_vlog_album_faq_two_method_1=0x7f11104f;
    public static final int play_vlog_album_faq_two_method_2=0x7f111050;
}
