/*
 * Declares a flat table of named int constants and nothing else: no methods, no mutable state, no
 * logic. The values rise by exactly one from each declaration to the next, and the declarations
 * run in the ASCII order of their names, so every value in the table is distinct. Each field is
 * public static final with a constant initializer, so Java copies the number into any class that
 * reads it. Editing a value here therefore reaches those readers only once they are recompiled as
 * well.
 */
package com.mm.android.easy4ip;

/**
 * Being final, the class cannot be subclassed. Its members are all static, so callers read them
 * through the class name and never need an instance.
 */
public final class R$id {
  /**
   * The underscores are Java digit separators and do not change the value: 2_131_300_484 is
   * 2131300484. This first value is the base; each later field adds one per line.
   */
  public static final int srl_classics_update=2_131_300_484;
  public static final int srl_tag=2_131_300_485;
  public static final int ssid=2_131_300_486;
  public static final int ssid_name=2_131_300_487;
  public static final int ssid_password_tip=2_131_300_488;
  public static final int ssid_title=2_131_300_489;
  public static final int sstint_done_btn=2_131_300_490;
  public static final int sstint_layout=2_131_300_491;
  public static final int sstint_text=2_131_300_492;
  public static final int sstint_tip_iv=2_131_300_493;
  public static final int stack=2_131_300_494;
  public static final int standard=2_131_300_495;
  public static final int star=2_131_300_496;
  public static final int start=2_131_300_497;
  /**
   * Uppercase letters sort before the underscore in ASCII, so startHorizontal (498), startToEnd
   * (499) and startVertical (500) come before start_colon_wheel (501).
   */
  public static final int startHorizontal=2_131_300_498;
  public static final int startToEnd=2_131_300_499;
  public static final int startVertical=2_131_300_500;
  public static final int start_colon_wheel=2_131_300_501;
  public static final int start_hour_picker=2_131_300_502;
  public static final int start_hour_wheel=2_131_300_503;
  public static final int start_line=2_131_300_504;
  public static final int start_minute_picker=2_131_300_505;
  public static final int start_minute_wheel=2_131_300_506;
  public static final int start_month_wheel=2_131_300_507;
  public static final int start_num_week_wheel=2_131_300_508;
  public static final int start_time_tv=2_131_300_509;
  public static final int start_weekday_wheel=2_131_300_510;
  public static final int starter_icon=2_131_300_511;
  public static final int state_aspect_ratio=2_131_300_512;
  public static final int state_img=2_131_300_513;
  /**
   * A name that is a prefix of another sorts first: state_img is 513 and state_img2 is 514.
   */
  public static final int state_img2=2_131_300_514;
  public static final int state_info=2_131_300_515;
  public static final int state_info2=2_131_300_516;
  public static final int state_info_sub=2_131_300_517;
  public static final int state_info_sub2=2_131_300_518;
  public static final int state_info_update_time=2_131_300_519;
  public static final int state_info_update_time2=2_131_300_520;
  public static final int state_ll=2_131_300_521;
  public static final int state_rotate=2_131_300_522;
  public static final int state_scale=2_131_300_523;
  public static final int staticLayout=2_131_300_524;
  public static final int staticPostLayout=2_131_300_525;
  public static final int statusTv=2_131_300_526;
  public static final int status_bar_latest_event_content=2_131_300_527;
  public static final int status_content=2_131_300_528;
  public static final int status_content_container=2_131_300_529;
  public static final int status_content_container2=2_131_300_530;
  public static final int status_tv=2_131_300_531;
  public static final int stay_time=2_131_300_532;
  public static final int stay_time_group=2_131_300_533;
  public static final int stay_time_layout=2_131_300_534;
  public static final int stay_time_tip=2_131_300_535;
  public static final int steps_indicator=2_131_300_536;
  public static final int sticky_header_ll=2_131_300_537;
  public static final int sticky_header_text=2_131_300_538;
  /**
   * Constant int values like these are valid switch case labels. A switch over them compiles only
   * because no two fields share a value, which the one-step spacing ensures.
   */
  public static final int stop=2_131_300_539;
  public static final int storage_capacity=2_131_300_540;
  public static final int storage_image=2_131_300_541;
  public static final int storage_name=2_131_300_542;
  public static final int storage_permission_explain=2_131_300_543;
  public static final int storage_progressbar=2_131_300_544;
  public static final int storage_status_layout=2_131_300_545;
  public static final int storage_status_tv=2_131_300_546;
  public static final int storage_status_value=2_131_300_547;
  public static final int storage_status_view=2_131_300_548;
  public static final int storage_title=2_131_300_549;
  public static final int storage_type_tv=2_131_300_550;
  public static final int storage_value_tv=2_131_300_551;
  public static final int stream_type_config_item=2_131_300_552;
  public static final int stretch=2_131_300_553;
  public static final int style=2_131_300_554;
  public static final int subTrackGroup=2_131_300_555;
  public static final int sub_stream_record=2_131_300_556;
  public static final int sub_title=2_131_300_557;
  public static final int sub_tv=2_131_300_558;
  public static final int submenuarrow=2_131_300_559;
  public static final int submit_area=2_131_300_560;
  public static final int submit_button=2_131_300_561;
  public static final int subscribe_btn=2_131_300_562;
  public static final int subscribe_button=2_131_300_563;
  public static final int subscribe_checkbox=2_131_300_564;
  public static final int subscribe_info=2_131_300_565;
  public static final int subscribe_info_rl=2_131_300_566;
  public static final int subscribe_rl=2_131_300_567;
  /**
   * summerTimeItem (568) and summer_time_item (577) are separate constants with separate values,
   * so a reader that picks the wrong spelling gets a different number.
   */
  public static final int summerTimeItem=2_131_300_568;
  public static final int summer_time_date_iv=2_131_300_569;
  public static final int summer_time_date_layout=2_131_300_570;
  public static final int summer_time_date_rl=2_131_300_571;
  public static final int summer_time_from=2_131_300_572;
  public static final int summer_time_from_date=2_131_300_573;
  public static final int summer_time_from_layout=2_131_300_574;
  public static final int summer_time_from_rl=2_131_300_575;
  public static final int summer_time_from_time=2_131_300_576;
  public static final int summer_time_item=2_131_300_577;
  public static final int summer_time_layout=2_131_300_578;
  public static final int summer_time_select=2_131_300_579;
  public static final int summer_time_setting_layout=2_131_300_580;
  public static final int summer_time_switch=2_131_300_581;
  public static final int summer_time_to=2_131_300_582;
  public static final int summer_time_to_date=2_131_300_583;
  public static final int summer_time_to_layout=2_131_300_584;
  public static final int summer_time_to_rl=2_131_300_585;
  public static final int summer_time_to_time=2_131_300_586;
  public static final int summer_time_week_layout=2_131_300_587;
  public static final int summer_time_week_rl=2_131_300_588;
  public static final int summer_week_date_iv=2_131_300_589;
  public static final int supper_power_saving_iv=2_131_300_590;
  public static final int supper_power_saving_iv_description=2_131_300_591;
  public static final int supper_power_saving_layout=2_131_300_592;
  public static final int surface_preview_fr=2_131_300_593;
  public static final int surface_view=2_131_300_594;
  public static final int sv_media_control=2_131_300_595;
  public static final int sweep=2_131_300_596;
  public static final int swipe=2_131_300_597;
  public static final int swipe_layout=2_131_300_598;
  public static final int switch_debug=2_131_300_599;
  public static final int switch_tv=2_131_300_600;
  public static final int switch_wifi=2_131_300_601;
  public static final int sync_dev_dismiss_progress_dialog=2_131_300_602;
  public static final int sync_dev_local_record_state=2_131_300_603;
  public static final int sync_dev_show_progress_dialog=2_131_300_604;
  public static final int sync_dev_speech_interaction_state=2_131_300_605;
  public static final int sync_dev_toast_msg=2_131_300_606;
  public static final int system_context=2_131_300_607;
  public static final int system_iv=2_131_300_608;
  public static final int system_ll=2_131_300_609;
  public static final int system_msg_time_tv=2_131_300_610;
  public static final int system_msg_title_tv=2_131_300_611;
  public static final int system_push_close=2_131_300_612;
  public static final int system_push_content_ll=2_131_300_613;
  public static final int system_push_title=2_131_300_614;
  public static final int system_read_state_img=2_131_300_615;
  public static final int system_time_tv=2_131_300_616;
  public static final int system_tv=2_131_300_617;
  /**
   * The run continues unbroken across the change of first letter: system_tv is 617 and tabMode is
   * 618.
   */
  public static final int tabMode=2_131_300_618;
  public static final int tab_img=2_131_300_619;
  public static final int tab_layout=2_131_300_620;
  public static final int tab_line=2_131_300_621;
  public static final int tab_text=2_131_300_622;
  public static final int tab_text_color=2_131_300_623;
  public static final int tab_txt=2_131_300_624;
  public static final int tablet=2_131_300_625;
  public static final int tag_accessibility_actions=2_131_300_626;
  public static final int tag_accessibility_clickable_spans=2_131_300_627;
  public static final int tag_accessibility_heading=2_131_300_628;
  public static final int tag_accessibility_pane_title=2_131_300_629;
  public static final int tag_is_load=2_131_300_630;
  public static final int tag_key_play_drag=2_131_300_631;
  public static final int tag_left=2_131_300_632;
  public static final int tag_on_apply_window_listener=2_131_300_633;
  public static final int tag_on_receive_content_listener=2_131_300_634;
  public static final int tag_on_receive_content_mime_types=2_131_300_635;
  public static final int tag_right=2_131_300_636;
  public static final int tag_screen_reader_focusable=2_131_300_637;
  public static final int tag_state_description=2_131_300_638;
  public static final int tag_transition_group=2_131_300_639;
  public static final int tag_unhandled_key_event_manager=2_131_300_640;
  public static final int tag_unhandled_key_listeners=2_131_300_641;
  public static final int tag_window_insets_animation_callback=2_131_300_642;
  public static final int take_picture=2_131_300_643;
  public static final int talk=2_131_300_644;
  public static final int talk_btn=2_131_300_645;
  public static final int talk_volume_switch=2_131_300_646;
  public static final int template_item_view=2_131_300_647;
  public static final int template_item_view_divider=2_131_300_648;
  public static final int term_four=2_131_300_649;
  public static final int term_four_1=2_131_300_650;
  public static final int term_four_2=2_131_300_651;
  public static final int term_four_backup=2_131_300_652;
  public static final int term_four_cloud=2_131_300_653;
  public static final int term_one=2_131_300_654;
  public static final int term_three=2_131_300_655;
  public static final int term_two=2_131_300_656;
  public static final int terrain=2_131_300_657;
  public static final int test=2_131_300_658;
  public static final int test_checkbox_android_button_tint=2_131_300_659;
  public static final int test_checkbox_app_button_tint=2_131_300_660;
  public static final int test_radiobutton_android_button_tint=2_131_300_661;
  public static final int test_radiobutton_app_button_tint=2_131_300_662;
  /**
   * text (663), text2 (664) and textContent (665) follow the same rule. A digit sorts before any
   * letter, and an uppercase letter sorts before the underscore, which puts text_area at 674 after
   * textWatcher at 673.
   */
  public static final int text=2_131_300_663;
  public static final int text2=2_131_300_664;
  public static final int textContent=2_131_300_665;
  public static final int textEnd=2_131_300_666;
  public static final int textProgress=2_131_300_667;
  public static final int textSpacerNoButtons=2_131_300_668;
  public static final int textSpacerNoTitle=2_131_300_669;
  public static final int textStart=2_131_300_670;
  public static final int textTop=2_131_300_671;
  public static final int textView=2_131_300_672;
  public static final int textWatcher=2_131_300_673;
  public static final int text_area=2_131_300_674;
  public static final int text_content=2_131_300_675;
  public static final int text_desc=2_131_300_676;
  public static final int text_input_end_icon=2_131_300_677;
  public static final int text_input_error_icon=2_131_300_678;
  public static final int text_input_start_icon=2_131_300_679;
  public static final int text_label=2_131_300_680;
  public static final int text_map_name=2_131_300_681;
  public static final int text_notice=2_131_300_682;
  public static final int text_period_description=2_131_300_683;
  public static final int text_period_sample=2_131_300_684;
  public static final int text_time_length=2_131_300_685;
  public static final int text_view_crop=2_131_300_686;
  public static final int text_view_rotate=2_131_300_687;
  public static final int text_view_scale=2_131_300_688;
  /**
   * A lowercase letter sorts after the underscore, so textinput_counter (689) comes after
   * text_view_scale (688).
   */
  public static final int textinput_counter=2_131_300_689;
  public static final int textinput_error=2_131_300_690;
  public static final int textinput_helper_text=2_131_300_691;
  public static final int textinput_placeholder=2_131_300_692;
  public static final int textinput_prefix_text=2_131_300_693;
  public static final int textinput_suffix_text=2_131_300_694;
  public static final int texture_view=2_131_300_695;
  public static final int third_login_btn=2_131_300_696;
  public static final int third_login_layout=2_131_300_697;
  public static final int third_part_config=2_131_300_698;
  public static final int third_party_chime_ok=2_131_300_699;
  public static final int three=2_131_300_700;
  public static final int thumbIv=2_131_300_701;
  public static final int time=2_131_300_702;
  public static final int timeRuler=2_131_300_703;
  public static final int timeRulerScroller=2_131_300_704;
  public static final int timeZoneItem=2_131_300_705;
  public static final int timeZoneItemTime=2_131_300_706;
  public static final int timeZoneItemTitle=2_131_300_707;
  public static final int time_bar_layout=2_131_300_708;
  public static final int time_block_bar=2_131_300_709;
  public static final int time_calibration=2_131_300_710;
  public static final int time_choose_cancle=2_131_300_711;
  public static final int time_choose_layout=2_131_300_712;
  public static final int time_choose_right_layout=2_131_300_713;
  public static final int time_choose_sure=2_131_300_714;
  public static final int time_choose_title=2_131_300_715;
  public static final int time_format_item=2_131_300_716;
  public static final int time_format_tv=2_131_300_717;
  public static final int time_interval_list=2_131_300_718;
  public static final int time_interval_value=2_131_300_719;
  public static final int time_length_text=2_131_300_720;
  public static final int time_line_view=2_131_300_721;
  public static final int time_number_text=2_131_300_722;
  public static final int time_progressbar=2_131_300_723;
  public static final int time_record_info_tv=2_131_300_724;
  public static final int time_schedule_setup=2_131_300_725;
  public static final int time_tv=2_131_300_726;
  public static final int time_zone_item=2_131_300_727;
  public static final int time_zone_list=2_131_300_728;
  public static final int time_zone_name=2_131_300_729;
  public static final int time_zone_picker=2_131_300_730;
  public static final int time_zone_select=2_131_300_731;
  public static final int timed_cruise_line=2_131_300_732;
  public static final int timeline_ball=2_131_300_733;
  public static final int timepicker=2_131_300_734;
  public static final int timezone_tv=2_131_300_735;
  public static final int tip=2_131_300_736;
  public static final int tip1=2_131_300_737;
  public static final int tip2=2_131_300_738;
  public static final int tip2_txt=2_131_300_739;
  public static final int tip3=2_131_300_740;
  public static final int tip_context=2_131_300_741;
  public static final int tip_device_img=2_131_300_742;
  public static final int tip_device_img_save=2_131_300_743;
  public static final int tip_help_img=2_131_300_744;
  public static final int tip_img=2_131_300_745;
  public static final int tip_info2=2_131_300_746;
  public static final int tip_info3=2_131_300_747;
  public static final int tip_iv=2_131_300_748;
  public static final int tip_module=2_131_300_749;
  public static final int tip_module_img=2_131_300_750;
  public static final int tip_module_save_tv=2_131_300_751;
  public static final int tip_module_title=2_131_300_752;
  public static final int tip_safety_code_tv=2_131_300_753;
  public static final int tip_sn=2_131_300_754;
  public static final int tip_sn_edit_img=2_131_300_755;
  public static final int tip_sn_save_tv=2_131_300_756;
  public static final int tip_sn_title=2_131_300_757;
  public static final int tip_txt=2_131_300_758;
  public static final int tip_txt2=2_131_300_759;
  public static final int tip_txt3=2_131_300_760;
  public static final int tip_txt_1=2_131_300_761;
  public static final int tip_txt_2=2_131_300_762;
  public static final int tip_watch_video=2_131_300_763;
  public static final int tip_wifi_pwd_error=2_131_300_764;
  public static final int tips=2_131_300_765;
  public static final int tips_1=2_131_300_766;
  public static final int tips_layout=2_131_300_767;
  public static final int title=2_131_300_768;
  public static final int title1=2_131_300_769;
  /**
   * title1 (769) precedes titleDividerNoCustom (770) because the digit 1 sorts before the letter
   * D.
   */
  public static final int titleDividerNoCustom=2_131_300_770;
  public static final int titleLLayout=2_131_300_771;
  public static final int titleLayout=2_131_300_772;
  public static final int title_back=2_131_300_773;
  public static final int title_back_image=2_131_300_774;
  public static final int title_background=2_131_300_775;
  public static final int title_bg_iv=2_131_300_776;
  public static final int title_center=2_131_300_777;
  public static final int title_container=2_131_300_778;
  public static final int title_content=2_131_300_779;
  public static final int title_context=2_131_300_780;
  public static final int title_edit=2_131_300_781;
  public static final int title_image=2_131_300_782;
  public static final int title_img_iv=2_131_300_783;
  public static final int title_layout=2_131_300_784;
  public static final int title_left=2_131_300_785;
  public static final int title_left_web_close=2_131_300_786;
  public static final int title_light_brightness=2_131_300_787;
  public static final int title_login=2_131_300_788;
  public static final int title_ly=2_131_300_789;
  public static final int title_message=2_131_300_790;
  public static final int title_name=2_131_300_791;
  public static final int title_right=2_131_300_792;
  public static final int title_right2_txt=2_131_300_793;
  public static final int title_right_txt=2_131_300_794;
  public static final int title_rl=2_131_300_795;
  public static final int title_template=2_131_300_796;
  public static final int title_text=2_131_300_797;
  public static final int title_tip=2_131_300_798;
  public static final int title_tips_text=2_131_300_799;
  public static final int title_total=2_131_300_800;
  public static final int title_tv=2_131_300_801;
  public static final int title_view=2_131_300_802;
  public static final int tls_switch=2_131_300_803;
  public static final int to_date_picker=2_131_300_804;
  public static final int to_date_time_Layout=2_131_300_805;
  public static final int to_time_picker=2_131_300_806;
  public static final int to_week_time_Layout=2_131_300_807;
  public static final int toast_content=2_131_300_808;
  public static final int toast_text=2_131_300_809;
  public static final int toggle=2_131_300_810;
  public static final int tone=2_131_300_811;
  /**
   * toolBar (812), tool_bar (813) and toolbar (814) differ only in case and underscores but hold
   * three different values.
   */
  public static final int toolBar=2_131_300_812;
  public static final int tool_bar=2_131_300_813;
  public static final int toolbar=2_131_300_814;
  public static final int toolbar_back=2_131_300_815;
  public static final int toolbar_left=2_131_300_816;
  public static final int toolbar_right=2_131_300_817;
  public static final int toolbar_title=2_131_300_818;
  public static final int top=2_131_300_819;
  public static final int topPanel=2_131_300_820;
  public static final int topToBottom=2_131_300_821;
  public static final int top_container=2_131_300_822;
  public static final int top_detect_controller=2_131_300_823;
  public static final int top_divide=2_131_300_824;
  public static final int top_img_container=2_131_300_825;
  public static final int top_line=2_131_300_826;
  public static final int top_tip_tv=2_131_300_827;
  public static final int top_to_bottom=2_131_300_828;
  public static final int top_view=2_131_300_829;
  public static final int total=2_131_300_830;
  public static final int total_space_tv=2_131_300_831;
  public static final int touch_opening_layout=2_131_300_832;
  public static final int touch_opening_switch=2_131_300_833;
  public static final int touch_outside=2_131_300_834;
  public static final int tp_appoint_time=2_131_300_835;
  public static final int trackPanel=2_131_300_836;
  public static final int transitionToEnd=2_131_300_837;
  public static final int transitionToStart=2_131_300_838;
  public static final int transition_current_scene=2_131_300_839;
  public static final int transition_layout_save=2_131_300_840;
  public static final int transition_position=2_131_300_841;
  public static final int transition_scene_layoutid_cache=2_131_300_842;
  public static final int transition_transform=2_131_300_843;
  public static final int transmit_progress_tv=2_131_300_844;
  public static final int transmit_progressbar=2_131_300_845;
  public static final int transmit_result_iv=2_131_300_846;
  public static final int transmit_result_tip=2_131_300_847;
  public static final int transmit_result_tv=2_131_300_848;
  public static final int transmit_type_iv=2_131_300_849;
  public static final int transmit_type_tip=2_131_300_850;
  public static final int transmit_type_tv=2_131_300_851;
  public static final int triangle=2_131_300_852;
  public static final int turn_off_do_not_disturb_mode_iv=2_131_300_853;
  public static final int turn_off_do_not_disturb_mode_tv=2_131_300_854;
  public static final int turn_on_mobile_detection_tv=2_131_300_855;
  /**
   * tv (856) comes before every longer name that starts with it. The camel-case names such as
   * tvAreaZoneCode (857) come next, and the tv_ names start at 894.
   */
  public static final int tv=2_131_300_856;
  public static final int tvAreaZoneCode=2_131_300_857;
  public static final int tvAreaZoneCountry=2_131_300_858;
  public static final int tvCopy=2_131_300_859;
  public static final int tvEndTime=2_131_300_860;
  public static final int tvGestureBlowTip=2_131_300_861;
  public static final int tvGestureLess4PotTip=2_131_300_862;
  public static final int tvGestureTip=2_131_300_863;
  public static final int tvItemName=2_131_300_864;
  public static final int tvItemParam1=2_131_300_865;
  public static final int tvItemParam2=2_131_300_866;
  public static final int tvItemParam3=2_131_300_867;
  public static final int tvItemParam4=2_131_300_868;
  public static final int tvItemParam5=2_131_300_869;
  public static final int tvItemTitle1=2_131_300_870;
  public static final int tvItemTitle2=2_131_300_871;
  public static final int tvItemTitle3=2_131_300_872;
  public static final int tvItemTitle4=2_131_300_873;
  public static final int tvItemTitle5=2_131_300_874;
  public static final int tvKeyTip=2_131_300_875;
  public static final int tvLeft=2_131_300_876;
  public static final int tvMainTitle=2_131_300_877;
  public static final int tvMute=2_131_300_878;
  public static final int tvReset=2_131_300_879;
  public static final int tvRight=2_131_300_880;
  public static final int tvRotate=2_131_300_881;
  public static final int tvSecretKey=2_131_300_882;
  public static final int tvServiceTimeDescr=2_131_300_883;
  public static final int tvShortcutName1=2_131_300_884;
  public static final int tvShortcutName2=2_131_300_885;
  public static final int tvShortcutName3=2_131_300_886;
  public static final int tvShortcutName4=2_131_300_887;
  public static final int tvStartTime=2_131_300_888;
  public static final int tvSubTitle=2_131_300_889;
  public static final int tvSwitchLoginWay=2_131_300_890;
  public static final int tvTapOpenLockTip=2_131_300_891;
  public static final int tvTitle=2_131_300_892;
  public static final int tvUserName=2_131_300_893;
  /**
   * tv_5g_tip takes 894 ahead of tv_about_wifi_pwd (895) because the digit 5 sorts before the
   * letter a.
   */
  public static final int tv_5g_tip=2_131_300_894;
  public static final int tv_about_wifi_pwd=2_131_300_895;
  public static final int tv_account=2_131_300_896;
  public static final int tv_account_info_export=2_131_300_897;
  public static final int tv_action=2_131_300_898;
  public static final int tv_action1=2_131_300_899;
  public static final int tv_action2=2_131_300_900;
  public static final int tv_action3=2_131_300_901;
  public static final int tv_action4=2_131_300_902;
  public static final int tv_action5=2_131_300_903;
  public static final int tv_action_name=2_131_300_904;
  public static final int tv_activated=2_131_300_905;
  public static final int tv_add=2_131_300_906;
  public static final int tv_add_success_tips=2_131_300_907;
  public static final int tv_allow_lc_decode=2_131_300_908;
  public static final int tv_anim_duration=2_131_300_909;
  public static final int tv_answer=2_131_300_910;
  public static final int tv_ap_sn=2_131_300_911;
  public static final int tv_apply=2_131_300_912;
  public static final int tv_appoint_all=2_131_300_913;
  public static final int tv_appoint_cancel=2_131_300_914;
  public static final int tv_appoint_repeat=2_131_300_915;
  public static final int tv_appoint_repeat_cancel=2_131_300_916;
  public static final int tv_appoint_repeat_confirm=2_131_300_917;
  public static final int tv_appoint_repeat_everyday=2_131_300_918;
  public static final int tv_appoint_repeat_only=2_131_300_919;
  public static final int tv_appoint_room=2_131_300_920;
  public static final int tv_appoint_time_cancel=2_131_300_921;
  public static final int tv_appoint_time_confirm=2_131_300_922;
  public static final int tv_appointment_mode=2_131_300_923;
  public static final int tv_appointment_open=2_131_300_924;
  public static final int tv_appointment_repeat=2_131_300_925;
  public static final int tv_appointment_time=2_131_300_926;
  public static final int tv_area=2_131_300_927;
  public static final int tv_area_unit=2_131_300_928;
  public static final int tv_arrow=2_131_300_929;
  public static final int tv_auto_connect_tip=2_131_300_930;
  public static final int tv_big_time_text=2_131_300_931;
  /**
   * This last field holds 2131300932, which is 448 above the first value. That gives 449
   * consecutive constants in the table. The one-step spacing holds only as long as a new name is
   * not slotted in without renumbering every field after it.
   */
  public static final int tv_bind_email=2_131_300_932;
}
