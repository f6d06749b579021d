/*
 * Declares int constants, one per named string resource of the device-add module, so code can
 * refer to a resource by field name rather than by a raw number. The class holds no mutable state
 * and declares no methods, so there is no call order to keep: callers only read the fields. Each
 * initialized field is a static final int set from a constant expression, which makes it a
 * compile-time constant that Java copies into every class that reads it. A class that read an old
 * value keeps that old number until it is itself recompiled.
 */
package com.mm.android.deviceaddmodule;

/**
 * String resource identifiers.
 */
@SuppressWarnings("all")
public final class R$string {
  /**
   * The four add_by entries hold the consecutive values 0x7f120b0d through 0x7f120b10. The value
   * 0x7f120b10 is 0x7f120b0d plus 3. Every literal here starts with hex digit 7, below 8, so it
   * fits in a signed int as a positive number and needs no long or cast.
   */
  public static final int iotadd_add_device_add_by_4g=0x7f120b0d;

  public static final int iotadd_add_device_add_by_bluetooth=0x7f120b0e;

  public static final int iotadd_add_device_add_by_lan=0x7f120b0f;

  public static final int iotadd_add_device_add_by_wifi=0x7f120b10;

  /**
   * These three general button-style entries are distinct ints. Passing one where another is meant
   * still compiles and simply yields a different resource, so the compiler cannot catch a mix-up
   * between them.
   */
  public static final int iotadd_add_next=0x7f120b11;

  public static final int iotadd_common_continue=0x7f120b12;

  public static final int iotadd_common_retry=0x7f120b13;

  /**
   * The three connect_cloud entries occupy 0x7f120b14 to 0x7f120b16. A reference is resolved only
   * by the exact field name, so a near-identical name such as the one with the extra bind part is
   * a different constant.
   */
  public static final int iotadd_connect_cloud_bind_tip=0x7f120b14;

  public static final int iotadd_connect_cloud_tip=0x7f120b15;

  public static final int iotadd_connect_cloud_wait=0x7f120b16;

  public static final int iotadd_connect_handle_net=0x7f120b17;

  public static final int iotadd_connect_input_password_hint=0x7f120b18;

  public static final int iotadd_connect_input_password_title=0x7f120b19;

  /**
   * The pppoe entries run from 0x7f120b1a to 0x7f120b23 without a break. The account and pwd
   * fields each come with a separate hint field, and the error title and error content are
   * separate constants that a caller passes independently.
   */
  public static final int iotadd_connect_input_pppoe=0x7f120b1a;

  public static final int iotadd_connect_input_pppoe_account=0x7f120b1b;

  public static final int iotadd_connect_input_pppoe_account_hint=0x7f120b1c;

  public static final int iotadd_connect_input_pppoe_call_operate=0x7f120b1d;

  public static final int iotadd_connect_input_pppoe_error_content=0x7f120b1e;

  public static final int iotadd_connect_input_pppoe_error_title=0x7f120b1f;

  public static final int iotadd_connect_input_pppoe_handle_net_config=0x7f120b20;

  public static final int iotadd_connect_input_pppoe_pwd=0x7f120b21;

  public static final int iotadd_connect_input_pppoe_pwd_hint=0x7f120b22;

  public static final int iotadd_connect_input_pppoe_tip=0x7f120b23;

  /**
   * The static_ip handle_net_config entry is 0x7f120b24, one above the pppoe tip at 0x7f120b23. It
   * is its own constant and is not derived from the pppoe field with the similar name.
   */
  public static final int iotadd_connect_input_static_ip_handle_net_config=0x7f120b24;

  /**
   * The connect_net entries span 0x7f120b25 to 0x7f120b2e. The dhcp, pppoe and static_ip entries
   * are three unrelated ints, so any code that picks a label from a connection mode has to map to
   * them explicitly.
   */
  public static final int iotadd_connect_net_auto_obtain_error=0x7f120b25;

  public static final int iotadd_connect_net_connect_error=0x7f120b26;

  public static final int iotadd_connect_net_dhcp=0x7f120b27;

  public static final int iotadd_connect_net_error=0x7f120b28;

  public static final int iotadd_connect_net_old_obtain=0x7f120b29;

  public static final int iotadd_connect_net_pppoe=0x7f120b2a;

  public static final int iotadd_connect_net_static_ip=0x7f120b2b;

  public static final int iotadd_connect_net_tip=0x7f120b2c;

  public static final int iotadd_connect_net_title=0x7f120b2d;

  public static final int iotadd_connect_net_wan_choose=0x7f120b2e;

  /**
   * The old_obtain entries cover 0x7f120b2f to 0x7f120b39. The step numbers live only in the
   * names: step1 has a title, step2 has two buttons plus an operate and a title, and step3 has a
   * title.
   */
  public static final int iotadd_connect_old_obtain_failed_content=0x7f120b2f;

  public static final int iotadd_connect_old_obtain_failed_title=0x7f120b30;

  public static final int iotadd_connect_old_obtain_loading_msg=0x7f120b31;

  public static final int iotadd_connect_old_obtain_step1_title=0x7f120b32;

  public static final int iotadd_connect_old_obtain_step2_button1=0x7f120b33;

  public static final int iotadd_connect_old_obtain_step2_button2=0x7f120b34;

  public static final int iotadd_connect_old_obtain_step2_operate=0x7f120b35;

  public static final int iotadd_connect_old_obtain_step2_title=0x7f120b36;

  public static final int iotadd_connect_old_obtain_step3_title=0x7f120b37;

  public static final int iotadd_connect_old_obtain_success_content=0x7f120b38;

  public static final int iotadd_connect_old_obtain_success_title=0x7f120b39;

  /**
   * The nine operate_name fields take consecutive values, so name3 (0x7f120b3c) equals name1
   * (0x7f120b3a) plus 2. Nothing in this class enforces that spacing, so code should read each
   * named field rather than compute an ID by adding an offset.
   */
  public static final int iotadd_connect_operate_name1=0x7f120b3a;

  public static final int iotadd_connect_operate_name2=0x7f120b3b;

  public static final int iotadd_connect_operate_name3=0x7f120b3c;

  public static final int iotadd_connect_operate_name4=0x7f120b3d;

  public static final int iotadd_connect_operate_name5=0x7f120b3e;

  public static final int iotadd_connect_operate_name6=0x7f120b3f;

  public static final int iotadd_connect_operate_name7=0x7f120b40;

  public static final int iotadd_connect_operate_name8=0x7f120b41;

  public static final int iotadd_connect_operate_name9=0x7f120b42;

  /**
   * The operate_num run starts right after operate_name9. num1 is 0x7f120b43, which is name9 at
   * 0x7f120b42 plus 1, and num9 ends at 0x7f120b4b. The shared suffix digits link the two runs by
   * name only, not by any value relation that code should count on.
   */
  public static final int iotadd_connect_operate_num1=0x7f120b43;

  public static final int iotadd_connect_operate_num2=0x7f120b44;

  public static final int iotadd_connect_operate_num3=0x7f120b45;

  public static final int iotadd_connect_operate_num4=0x7f120b46;

  public static final int iotadd_connect_operate_num5=0x7f120b47;

  public static final int iotadd_connect_operate_num6=0x7f120b48;

  public static final int iotadd_connect_operate_num7=0x7f120b49;

  public static final int iotadd_connect_operate_num8=0x7f120b4a;

  public static final int iotadd_connect_operate_num9=0x7f120b4b;

  public static final int iotadd_connect_retry_net=0x7f120b4c;

  /**
   * The static_ip fields from 0x7f120b4d to 0x7f120b5f group title, hint and tip variants per
   * input (address, mask, gateway, dns, spare dns). The default_gateway entries carry that longer
   * name while the gateway_tip entry does not, so references must use each spelling exactly as
   * declared.
   */
  public static final int iotadd_connect_static_ip_address_hint=0x7f120b4d;

  public static final int iotadd_connect_static_ip_address_tip=0x7f120b4e;

  public static final int iotadd_connect_static_ip_address_title=0x7f120b4f;

  public static final int iotadd_connect_static_ip_default_gateway_hint=0x7f120b50;

  public static final int iotadd_connect_static_ip_default_gateway_title=0x7f120b51;

  public static final int iotadd_connect_static_ip_dns_hint=0x7f120b52;

  public static final int iotadd_connect_static_ip_dns_title=0x7f120b53;

  public static final int iotadd_connect_static_ip_error_content=0x7f120b54;

  public static final int iotadd_connect_static_ip_error_title=0x7f120b55;

  public static final int iotadd_connect_static_ip_first_dns_tip=0x7f120b56;

  public static final int iotadd_connect_static_ip_gateway_tip=0x7f120b57;

  public static final int iotadd_connect_static_ip_ip_tip=0x7f120b58;

  public static final int iotadd_connect_static_ip_keep_same_segment_tip=0x7f120b59;

  public static final int iotadd_connect_static_ip_mask_hint=0x7f120b5a;

  public static final int iotadd_connect_static_ip_mask_tip=0x7f120b5b;

  public static final int iotadd_connect_static_ip_mask_title=0x7f120b5c;

  public static final int iotadd_connect_static_ip_spare_dns_hint=0x7f120b5d;

  public static final int iotadd_connect_static_ip_spare_dns_tip=0x7f120b5e;

  public static final int iotadd_connect_static_ip_spare_dns_title=0x7f120b5f;

  /**
   * The three warm_prompt entries are adjacent, at 0x7f120b60 to 0x7f120b62. The content_reset
   * field is a separate constant from plain content and is not a variant chosen at runtime.
   */
  public static final int iotadd_connect_warm_prompt=0x7f120b60;

  public static final int iotadd_connect_warm_prompt_content=0x7f120b61;

  public static final int iotadd_connect_warm_prompt_content_reset=0x7f120b62;

  public static final int iotadd_device_iot_bind_failed_tip=0x7f120b63;

  public static final int iotadd_device_pwd_error=0x7f120b64;

  public static final int iotadd_device_restart=0x7f120b65;

  /**
   * Field names are case-sensitive in Java. iotadd_device_switch_to_4G ends in an uppercase G,
   * while iotadd_add_device_add_by_4g at the top ends in a lowercase g, and a reference with the
   * wrong case fails to compile.
   */
  public static final int iotadd_device_switch_to_4G=0x7f120b66;

  public static final int iotadd_device_switch_to_bluetooth=0x7f120b67;

  public static final int iotadd_device_switch_to_lan=0x7f120b68;

  public static final int iotadd_device_switch_to_wifi=0x7f120b69;

  /**
   * The error entries run from 0x7f120b6a to 0x7f120b70. The connect_cloud error has both a title
   * and a content field, while the host-name, param and user-cancel errors each have a single
   * field.
   */
  public static final int iotadd_error_connect_cloud_content=0x7f120b6a;

  public static final int iotadd_error_connect_cloud_title=0x7f120b6b;

  public static final int iotadd_error_connect_error_title=0x7f120b6c;

  public static final int iotadd_error_host_name_empty=0x7f120b6d;

  public static final int iotadd_error_obtain_ip_title=0x7f120b6e;

  public static final int iotadd_error_param_error=0x7f120b6f;

  public static final int iotadd_error_user_cancel=0x7f120b70;

  /**
   * The guide entries occupy 0x7f120b71 to 0x7f120b76. guide_tip and guide_tip_button1 are
   * separate constants, and no button2 field is declared here.
   */
  public static final int iotadd_guide_connect_wifi=0x7f120b71;

  public static final int iotadd_guide_empty=0x7f120b72;

  public static final int iotadd_guide_operate=0x7f120b73;

  public static final int iotadd_guide_tip=0x7f120b74;

  public static final int iotadd_guide_tip_button1=0x7f120b75;

  public static final int iotadd_guide_title=0x7f120b76;

  /**
   * These two short general entries sit between the guide and net_operate runs in value order, at
   * 0x7f120b77 and 0x7f120b78.
   */
  public static final int iotadd_i_know=0x7f120b77;

  public static final int iotadd_name=0x7f120b78;

  public static final int iotadd_net_operate=0x7f120b79;

  public static final int iotadd_net_operate_contact=0x7f120b7a;

  public static final int iotadd_net_operate_name_title=0x7f120b7b;

  /**
   * The quit entries span 0x7f120b7c to 0x7f120b80. The title, tip, cancel and confirm entries are
   * distinct ints that a caller assembling a quit prompt must supply individually.
   */
  public static final int iotadd_quit_add=0x7f120b7c;

  public static final int iotadd_quit_add_tip=0x7f120b7d;

  public static final int iotadd_quit_add_title=0x7f120b7e;

  public static final int iotadd_quit_cancel=0x7f120b7f;

  public static final int iotadd_quit_confirm=0x7f120b80;

  public static final int iotadd_reset_default_setting=0x7f120b81;

  /**
   * The router reset tips are numbered 1 to 3 at 0x7f120b82, 0x7f120b83 and 0x7f120b84, which puts
   * tip3 at tip1 plus 2. The title that follows at 0x7f120b85 is a separate field and is not part
   * of that numbered run.
   */
  public static final int iotadd_reset_router_tip1=0x7f120b82;

  public static final int iotadd_reset_router_tip2=0x7f120b83;

  public static final int iotadd_reset_router_tip3=0x7f120b84;

  public static final int iotadd_reset_router_title=0x7f120b85;

  public static final int iotadd_sure=0x7f120b86;

  public static final int iotadd_verify_pwd_error=0x7f120b87;

  /**
   * The wifi_init entries run from 0x7f120b88 to 0x7f120b8f. wifi_pwd and wifi_router_pwd are two
   * different constants despite the shared prefix.
   */
  public static final int iotadd_wifi_init_failed=0x7f120b88;

  public static final int iotadd_wifi_init_setcomplete=0x7f120b89;

  public static final int iotadd_wifi_init_setsuccess=0x7f120b8a;

  public static final int iotadd_wifi_init_success=0x7f120b8b;

  public static final int iotadd_wifi_init_wifi_desc=0x7f120b8c;

  public static final int iotadd_wifi_init_wifi_name=0x7f120b8d;

  public static final int iotadd_wifi_init_wifi_pwd=0x7f120b8e;

  public static final int iotadd_wifi_init_wifi_router_pwd=0x7f120b8f;

  /**
   * The three password level fields are consecutive, with level2 at 0x7f120b91 being level1 plus
   * 1. Any mapping from a computed strength to one of these fields has to be written out per
   * level, because only the names carry the order.
   */
  public static final int iotadd_wifi_pwd_level1=0x7f120b90;

  public static final int iotadd_wifi_pwd_level2=0x7f120b91;

  public static final int iotadd_wifi_pwd_level3=0x7f120b92;

  public static final int iotadd_wifi_setting_24g_route_pwd_switch=0x7f120b93;

  /**
   * back_tips (0x7f120b94) and backtips (0x7f120b95) differ only by an underscore. They are two
   * distinct constants, so referencing the wrong one compiles without error.
   */
  public static final int iotadd_wifi_setting_back_tips=0x7f120b94;

  public static final int iotadd_wifi_setting_backtips=0x7f120b95;

  public static final int iotadd_wifi_setting_backup_24title=0x7f120b96;

  public static final int iotadd_wifi_setting_backup_5title=0x7f120b97;

  public static final int iotadd_wifi_setting_backup_switch=0x7f120b98;

  /**
   * backup_tips and backup_tips2 are likewise independent fields with adjacent values 0x7f120b99
   * and 0x7f120b9a. The trailing 2 is part of the name and carries no numeric meaning.
   */
  public static final int iotadd_wifi_setting_backup_tips=0x7f120b99;

  public static final int iotadd_wifi_setting_backup_tips2=0x7f120b9a;

  public static final int iotadd_wifi_setting_close_unity_tips=0x7f120b9b;

  public static final int iotadd_wifi_setting_pwd_tips=0x7f120b9c;

  public static final int iotadd_wifi_setting_route_pwd=0x7f120b9d;

  public static final int iotadd_wifi_setting_route_pwd_switch=0x7f120b9e;

  public static final int iotadd_wifi_setting_title=0x7f120b9f;

  /**
   * unity_switch, unity_switch_close_tips and unity_tips are three separate constants, even though
   * they are not listed together in one place.
   */
  public static final int iotadd_wifi_setting_unity_switch=0x7f120ba0;

  public static final int iotadd_wifi_setting_unity_switch_close_tips=0x7f120ba1;

  public static final int iotadd_wifi_setting_unity_tips=0x7f120ba2;

  public static final int iotadd_wifi_setting_wifi_24type=0x7f120ba3;

  public static final int iotadd_wifi_setting_wifi_5type=0x7f120ba4;

  public static final int iotadd_wifi_setting_wifi_name=0x7f120ba5;

  public static final int iotadd_wifi_setting_wifi_pwd=0x7f120ba6;

  /**
   * The ip_device advise fields are separate constants whose names extend one another, for example
   * note2 and note2_flashing_red_and_blue_how_to_enable_note. A longer name does not include or
   * derive from a shorter one; each is a standalone int.
   */
  public static final int ip_device_advise_note1=0x7f120ba7;

  public static final int ip_device_advise_note1_enable_ap_mode=0x7f120ba8;

  public static final int ip_device_advise_note2=0x7f120ba9;

  public static final int ip_device_advise_note2_flashing_red_and_blue=0x7f120baa;

  public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable=0x7f120bab;

  public static final int ip_device_advise_note2_flashing_red_and_blue_how_to_enable_note=0x7f120bac;

  public static final int ip_device_advise_note2_try_again=0x7f120bad;

  public static final int ip_device_define_device_password_tip=0x7f120bae;

  /**
   * The three login field entries (ip, port, username) are consecutive, at 0x7f120bb0 to
   * 0x7f120bb2.
   */
  public static final int ip_device_history=0x7f120baf;

  public static final int ip_device_login_ip=0x7f120bb0;

  public static final int ip_device_login_port=0x7f120bb1;

  public static final int ip_device_login_username=0x7f120bb2;

  public static final int ip_device_password_error_and_will_lock=0x7f120bb3;

  /**
   * The vlog-related entries are not all adjacent. recording_vlog and start_vlog sit at 0x7f120bb4
   * and 0x7f120bb5, while vlog_mode_ended sits later at 0x7f120bb9, after the tools entries.
   */
  public static final int ip_device_recording_vlog=0x7f120bb4;

  public static final int ip_device_start_vlog=0x7f120bb5;

  public static final int ip_device_stop_recording_sure=0x7f120bb6;

  public static final int ip_device_tools_wifi_check_connect_wifi=0x7f120bb7;

  public static final int ip_device_tools_wifi_check_reset_dev_pwd=0x7f120bb8;

  public static final int ip_device_vlog_mode_ended=0x7f120bb9;

  /**
   * From here the prefixes change often, but the values keep rising by one per field until the
   * login block, following the order in which the fields are listed.
   */
  public static final int ir_led=0x7f120bba;

  public static final int item_view_role_description=0x7f120bbb;

  public static final int leaving_home_automatically_turn_off_do_not_disturb_mode=0x7f120bbc;

  public static final int left_battery_percentage=0x7f120bbd;

  /**
   * The lf_above entries run from 0x7f120bbe to 0x7f120bc5. The network_error show entry and the
   * network_error toast entry are different constants.
   */
  public static final int lf_above_btn_retry=0x7f120bbe;

  public static final int lf_above_btn_set_network=0x7f120bbf;

  public static final int lf_above_data_empty=0x7f120bc0;

  public static final int lf_above_network_not_open=0x7f120bc1;

  public static final int lf_above_show_network_error=0x7f120bc2;

  public static final int lf_above_toast_has_no_more=0x7f120bc3;

  public static final int lf_above_toast_network_error=0x7f120bc4;

  public static final int lf_above_toast_other_error=0x7f120bc5;

  /**
   * The link_ entries and linked_camera further down are different fields. link_camera is
   * 0x7f120bc6 and linked_camera is 0x7f120bcf.
   */
  public static final int link_camera=0x7f120bc6;

  public static final int link_chime=0x7f120bc7;

  public static final int link_chime_hint=0x7f120bc8;

  public static final int link_chime_tips=0x7f120bc9;

  public static final int link_description=0x7f120bca;

  public static final int link_doorbell=0x7f120bcb;

  public static final int link_doorbell_hint=0x7f120bcc;

  public static final int link_no_ptz_device_tip=0x7f120bcd;

  public static final int link_siren=0x7f120bce;

  public static final int linked_camera=0x7f120bcf;

  public static final int loaded_failure_and_retry=0x7f120bd0;

  public static final int local_preview_network_disconnect_tip=0x7f120bd1;

  /**
   * local_storage_rule and local_storage_rule_hint are adjacent at 0x7f120bd2 and 0x7f120bd3.
   */
  public static final int local_storage_rule=0x7f120bd2;

  public static final int local_storage_rule_hint=0x7f120bd3;

  public static final int local_videos_plan_type=0x7f120bd4;

  public static final int location=0x7f120bd5;

  public static final int location_permission_explain=0x7f120bd6;

  /**
   * The login entries begin at 0x7f120bd7. Each name is its own identifier, so a reference must
   * match the spelling declared here character for character.
   */
  public static final int login_agree=0x7f120bd7;

  public static final int login_dev_not_supported=0x7f120bd8;

  public static final int login_email_error=0x7f120bd9;

  public static final int login_out_of_max_con=0x7f120bda;

  public static final int login_password_no_same=0x7f120bdb;

  public static final int login_send_auth=0x7f120bdc;

  public static final int login_system_busy=0x7f120bdd;

  public static final int login_third_facebook=0x7f120bde;

  public static final int login_timeout=0x7f120bdf;

  public static final int login_user_elsewher=0x7f120be0;

  public static final int login_user_in_block_list;

  public static final int login_user_invalid_token=0x7f120be3;

  public static final int login_user_logined=0x7f120be4;

  public static final int login_user_not_activated=0x7f120be5;

  /**
   * magnetic_door is the last entry before the material block, holding 0x7f120be6.
   */
  public static final int magnetic_door=0x7f120be6;

  /**
   * The material_ entries run upward one step at a time from 0x7f120bf7 to 0x7f120c0a in the order
   * they are listed.
   */
  public static final int material_clock_display_divider=0x7f120bf7;

  public static final int material_clock_toggle_content_description=0x7f120bf8;

  public static final int material_hour_selection=0x7f120bf9;

  public static final int material_hour_suffix=0x7f120bfa;

  public static final int material_minute_selection=0x7f120bfb;

  public static final int material_minute_suffix=0x7f120bfc;

  /**
   * The five motion easing entries are consecutive, at 0x7f120bfd to 0x7f120c01.
   */
  public static final int material_motion_easing_accelerated=0x7f120bfd;

  public static final int material_motion_easing_decelerated=0x7f120bfe;

  public static final int material_motion_easing_emphasized=0x7f120bff;

  public static final int material_motion_easing_linear=0x7f120c00;

  public static final int material_motion_easing_standard=0x7f120c01;

  public static final int material_slider_range_end=0x7f120c02;

  public static final int material_slider_range_start=0x7f120c03;

  public static final int material_timepicker_am=0x7f120c04;

  public static final int material_timepicker_clock_mode_description=0x7f120c05;

  public static final int material_timepicker_hour=0x7f120c06;

  public static final int material_timepicker_minute=0x7f120c07;

  public static final int material_timepicker_pm=0x7f120c08;

  public static final int material_timepicker_select_time=0x7f120c09;

  public static final int material_timepicker_text_input_mode_description=0x7f120c0a;

  /**
   * The me_ entries start at 0x7f120c0b and fill the rest of the class. Both the me_my_profile and
   * me_myprofile spellings appear, and they name unrelated constants.
   */
  public static final int me_about_copyright=0x7f120c0b;

  public static final int me_ai_human_detection=0x7f120c0c;

  public static final int me_app_version=0x7f120c0d;

  public static final int me_arrivre_home=0x7f120c0e;

  public static final int me_company_information=0x7f120c0f;

  public static final int me_data_protection_guideline=0x7f120c10;

  public static final int me_destroy_account_phone_tip=0x7f120c11;

  public static final int me_function_config=0x7f120c12;

  public static final int me_function_config_capture_mode=0x7f120c13;

  public static final int me_function_config_ptz=0x7f120c14;

  public static final int me_function_config_push_time=0x7f120c15;

  public static final int me_geofence_settings=0x7f120c16;

  public static final int me_home_and_away_modify_tip=0x7f120c17;

  public static final int me_home_and_away_set_tip=0x7f120c18;

  public static final int me_local_file=0x7f120c19;

  public static final int me_local_file_pic_null_tip=0x7f120c1a;

  public static final int me_local_file_video_null_tip=0x7f120c1b;

  public static final int me_localfile_grid_header_today=0x7f120c1c;

  public static final int me_localfile_grid_header_yesterday=0x7f120c1d;

  public static final int me_localfile_mp4_convert_result=0x7f120c1e;

  public static final int me_localfile_mp4_converting=0x7f120c1f;

  public static final int me_localfile_mp4_msg_error=0x7f120c20;

  public static final int me_more_services=0x7f120c21;

  public static final int me_more_services_alexa=0x7f120c22;

  public static final int me_more_services_google_home=0x7f120c23;

  public static final int me_moudle_order=0x7f120c24;

  public static final int me_my_cloud=0x7f120c25;

  public static final int me_my_devices_no_device=0x7f120c26;

  public static final int me_my_order=0x7f120c27;

  public static final int me_my_plan=0x7f120c28;

  public static final int me_my_profile=0x7f120c29;

  public static final int me_my_profile_account=0x7f120c2a;

  public static final int me_my_profile_input_name=0x7f120c2b;

  public static final int me_my_profile_name=0x7f120c2c;

  public static final int me_my_profile_photo=0x7f120c2d;

  public static final int me_my_profile_update_photo_failed=0x7f120c2e;

  public static final int me_my_profile_update_photo_success=0x7f120c2f;

  public static final int me_myprofile_country=0x7f120c30;

  public static final int me_myprofile_country_input=0x7f120c31;

  public static final int me_myprofile_modify_nick_name_success=0x7f120c32;

  public static final int me_myprofile_mofify_nick_name_failed=0x7f120c33;

  /**
   * The three password checks (confirm, same_with_old, too_short) are adjacent at 0x7f120c34 to
   * 0x7f120c36, and a caller passes whichever one applies.
   */
  public static final int me_myprofile_password_confirm=0x7f120c34;

  public static final int me_myprofile_password_same_with_old=0x7f120c35;

  public static final int me_myprofile_password_too_short=0x7f120c36;

  public static final int me_notify_advertisement=0x7f120c37;

  public static final int me_open_source_licenses=0x7f120c38;

  public static final int me_payment_agreement=0x7f120c39;

  public static final int me_privacy_policy=0x7f120c3a;

  public static final int me_profile_no_country=0x7f120c3b;

  public static final int me_refund_agreement=0x7f120c3c;

  public static final int me_registration_agreement=0x7f120c3d;

  public static final int me_reset_device_pwd_email_invalid=0x7f120c3e;

  public static final int me_reset_device_pwd_maximum=0x7f120c3f;

  public static final int me_reset_device_pwd_request_error=0x7f120c40;

  /**
   * The clear_cache, clear_cache_message and clear_cache_null entries are consecutive at
   * 0x7f120c41 to 0x7f120c43.
   */
  public static final int me_setting_clear_cache=0x7f120c41;

  public static final int me_setting_clear_cache_message=0x7f120c42;

  public static final int me_setting_clear_cache_null=0x7f120c43;

  public static final int me_setting_google_push=0x7f120c44;

  public static final int me_setting_home_screen_layout=0x7f120c45;

  public static final int me_setting_huawei_push=0x7f120c46;

  public static final int me_setting_recieve_new_message=0x7f120c47;

  public static final int me_setting_user_push_strategy=0x7f120c48;

  public static final int me_setting_user_push_strategy_description=0x7f120c49;

  public static final int me_settings_about=0x7f120c4a;

  public static final int me_settings_about_version_code=0x7f120c4b;

  public static final int me_settings_advert=0x7f120c4c;

  public static final int me_settings_faq=0x7f120c4d;

  /**
   * The feedback entries use two different spellings of the prefix across 0x7f120c4e to
   * 0x7f120c54. A reference has to copy the exact spelling of the field it means.
   */
  public static final int me_settings_feedback=0x7f120c4e;

  public static final int me_settings_feedback_content_hint=0x7f120c4f;

  public static final int me_settings_feedback_description=0x7f120c50;

  public static final int me_settings_feedback_email_hint=0x7f120c51;

  public static final int me_settings_feekback_error_email=0x7f120c52;

  public static final int me_settings_feekback_parameter_error=0x7f120c53;

  public static final int me_settings_feekback_success=0x7f120c54;

  public static final int me_settings_logout=0x7f120c55;

  public static final int me_settings_msg_notity=0x7f120c56;

  public static final int me_settings_next_day=0x7f120c57;

  public static final int me_settings_reset_pwd_tip=0x7f120c58;

  public static final int me_settings_user_experience=0x7f120c59;

  public static final int me_settings_user_experience_description=0x7f120c5a;

  public static final int me_settings_user_experience_enter=0x7f120c5b;

  public static final int me_tab_fpttt=0x7f120c5c;

  /**
   * me_tool_settings, with a singular prefix, is distinct from the many me_tools_ fields that
   * follow it.
   */
  public static final int me_tool_settings=0x7f120c5d;

  public static final int me_tools_ap_password=0x7f120c5e;

  public static final int me_tools_auto_device_hotspot_failed=0x7f120c5f;

  public static final int me_tools_cancel_download=0x7f120c60;

  public static final int me_tools_click_next_after_connected=0x7f120c61;

  public static final int me_tools_collect_again=0x7f120c62;

  /**
   * The collect and log entries under me_tools_ are interleaved with unrelated tools entries in
   * value order. Code should not assume that one feature's entries form a single contiguous range.
   */
  public static final int me_tools_collect_device_adding_logs=0x7f120c63;

  public static final int me_tools_collect_device_log_network_sdcard_tip=0x7f120c64;

  public static final int me_tools_collect_device_offline_logs=0x7f120c65;

  public static final int me_tools_collect_failed_tip=0x7f120c66;

  public static final int me_tools_collect_logs=0x7f120c67;

  public static final int me_tools_collection_completed=0x7f120c68;

  public static final int me_tools_connect_hotspot=0x7f120c69;

  public static final int me_tools_connect_network_tip=0x7f120c6a;

  public static final int me_tools_connect_same_network_tip=0x7f120c6b;

  public static final int me_tools_connected_device_hotspot=0x7f120c6c;

  public static final int me_tools_device_init=0x7f120c6d;

  public static final int me_tools_device_init_tip=0x7f120c6e;

  public static final int me_tools_device_ip=0x7f120c6f;

  public static final int me_tools_device_list=0x7f120c70;

  public static final int me_tools_device_log_collecting_tip=0x7f120c71;

  public static final int me_tools_device_log_no_support_tip=0x7f120c72;

  public static final int me_tools_device_login=0x7f120c73;

  public static final int me_tools_device_login_tip=0x7f120c74;

  public static final int me_tools_device_logs=0x7f120c75;

  public static final int me_tools_device_model=0x7f120c76;

  public static final int me_tools_device_no_find_tip=0x7f120c77;

  public static final int me_tools_device_sn=0x7f120c78;

  public static final int me_tools_device_sn_mismatch_tip=0x7f120c79;

  public static final int me_tools_device_unavailable=0x7f120c7a;

  public static final int me_tools_dialog_title=0x7f120c7b;

  /**
   * The download entries (failed, successfully, downloading, downloading_tip) are consecutive at
   * 0x7f120c7c to 0x7f120c7f.
   */
  public static final int me_tools_download_failed=0x7f120c7c;

  public static final int me_tools_download_successfully=0x7f120c7d;

  public static final int me_tools_downloading=0x7f120c7e;

  public static final int me_tools_downloading_tip=0x7f120c7f;

  public static final int me_tools_failed_to_upload=0x7f120c80;

  public static final int me_tools_failed_to_upload_tip=0x7f120c81;

  public static final int me_tools_hotspot_connect_failed_tip=0x7f120c82;

  public static final int me_tools_hotspot_password=0x7f120c83;

  public static final int me_tools_keep_good_network_tip=0x7f120c84;

  public static final int me_tools_no_collect_personal_tip=0x7f120c85;

  public static final int me_tools_no_device_log_file=0x7f120c86;

  public static final int me_tools_scan_light=0x7f120c87;

  public static final int me_tools_start_download_tip=0x7f120c88;

  public static final int me_tools_start_searching=0x7f120c89;

  /**
   * The stop_* tip entries span 0x7f120c8a to 0x7f120c90. The collected, downloaded and uploaded
   * variants are separate from the collecting, downloading and uploading ones.
   */
  public static final int me_tools_stop_collected_tip=0x7f120c8a;

  public static final int me_tools_stop_collecting=0x7f120c8b;

  public static final int me_tools_stop_downloaded_tip=0x7f120c8c;

  public static final int me_tools_stop_downloading_tip=0x7f120c8d;

  public static final int me_tools_stop_flow_tip=0x7f120c8e;

  public static final int me_tools_stop_upload_tip=0x7f120c8f;

  /**
   * me_tools_stop_uploading_tip holds 0x7f120c90, the highest value in this class, and no further
   * fields follow it.
   */
  public static final int me_tools_stop_uploading_tip=0x7f120c90;
}
