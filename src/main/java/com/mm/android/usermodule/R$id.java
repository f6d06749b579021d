/*
 * Holds a table of named int constants so other code can refer to each identifier by name instead
 * of by a raw number. Every field is a public static final int set from a literal, which makes it
 * a compile-time constant that Java copies into each class that reads it. A class compiled against
 * one value keeps that value until it is recompiled itself. Fields are listed in character-code
 * order of their names (digits, then upper case, then underscore, then lower case), and the values
 * rise with each field in that order. There is no state, no method and no call order to respect.
 */
package com.mm.android.usermodule;

/**
 * Being final with a private constructor, this class can be neither subclassed nor instantiated,
 * so every use is a static read such as R$id.title. The dollar sign is an ordinary identifier
 * character in Java, so source code must spell the class name exactly as declared. Each field is a
 * constant expression, so it can serve as a case label in a switch over an int. Renaming a field
 * breaks every reference to it at compile time, while changing a value only reaches callers once
 * they are rebuilt.
 */
public final class R$id {
  /**
   * BOTTOM_END and BOTTOM_START are 2131296260 and 2131296261, one apart. TOP_END and TOP_START
   * further down are 2131296293 and 2131296294. The pairs sit apart because the values follow name
   * order, and names such as BaseQuickAdapter_… and FILL sort between BOTTOM_ and TOP_.
   */
  public static final int BOTTOM_END = 2131296260;
  
  public static final int BOTTOM_START = 2131296261;
  
  /**
   * The four BaseQuickAdapter_ fields run from 2131296262 to 2131296265, one apart, in the
   * alphabetical order of their suffixes: databinding, dragging, swiping, viewholder.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296263;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296264;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296265;
  
  /**
   * FILL (2131296267) and the lower-case fill further down (2131297866) are separate constants
   * because Java names are case-sensitive. Writing one in place of the other compiles without
   * error but yields a different number.
   */
  public static final int FILL = 2131296267;
  
  public static final int FixedBehind = 2131296269;
  
  public static final int FixedFront = 2131296270;
  
  public static final int MatchLayout = 2131296275;
  
  public static final int NO_DEBUG = 2131296276;
  
  public static final int SHOW_ALL = 2131296287;
  
  public static final int SHOW_PATH = 2131296288;
  
  public static final int SHOW_PROGRESS = 2131296289;
  
  public static final int STROKE = 2131296290;
  
  /**
   * Scale here is 2131296292, while scale further down is 2131300113. As with FILL and fill, the
   * two differ only in letter case yet hold unrelated values.
   */
  public static final int Scale = 2131296292;
  
  public static final int TOP_END = 2131296293;
  
  public static final int TOP_START = 2131296294;
  
  public static final int Translate = 2131296295;
  
  /**
   * Lower-case names start here. Because '_' sorts after every upper-case letter but before every
   * lower-case one, all upper-case-led names such as Translate (2131296295) come before aboveview
   * (2131296301).
   */
  public static final int aboveview = 2131296301;
  
  public static final int acc_modify_nickname_confirm = 2131296302;
  
  public static final int accelerate = 2131296303;
  
  public static final int accessibility_action_clickable_span = 2131296304;
  
  /**
   * The 32 accessibility_custom_action_ fields hold 2131296306 to 2131296337 one apart, but they
   * are ordered by the text of the suffix, not its number: _0, _1, _10 … _19, _2, _20 … _29, _3,
   * _30, _31, _4 … _9. Action n therefore cannot be computed as _0 + n. For n = 3, 2131296306 + 3
   * gives 2131296309, which is _11, while _3 is 2131296329. An index-to-constant mapping needs an
   * explicit table that names each field.
   */
  public static final int accessibility_custom_action_0 = 2131296306;
  
  public static final int accessibility_custom_action_1 = 2131296307;
  
  public static final int accessibility_custom_action_10 = 2131296308;
  
  public static final int accessibility_custom_action_11 = 2131296309;
  
  public static final int accessibility_custom_action_12 = 2131296310;
  
  public static final int accessibility_custom_action_13 = 2131296311;
  
  public static final int accessibility_custom_action_14 = 2131296312;
  
  public static final int accessibility_custom_action_15 = 2131296313;
  
  public static final int accessibility_custom_action_16 = 2131296314;
  
  public static final int accessibility_custom_action_17 = 2131296315;
  
  public static final int accessibility_custom_action_18 = 2131296316;
  
  public static final int accessibility_custom_action_19 = 2131296317;
  
  public static final int accessibility_custom_action_2 = 2131296318;
  
  public static final int accessibility_custom_action_20 = 2131296319;
  
  public static final int accessibility_custom_action_21 = 2131296320;
  
  public static final int accessibility_custom_action_22 = 2131296321;
  
  public static final int accessibility_custom_action_23 = 2131296322;
  
  public static final int accessibility_custom_action_24 = 2131296323;
  
  public static final int accessibility_custom_action_25 = 2131296324;
  
  public static final int accessibility_custom_action_26 = 2131296325;
  
  public static final int accessibility_custom_action_27 = 2131296326;
  
  public static final int accessibility_custom_action_28 = 2131296327;
  
  public static final int accessibility_custom_action_29 = 2131296328;
  
  public static final int accessibility_custom_action_3 = 2131296329;
  
  public static final int accessibility_custom_action_30 = 2131296330;
  
  public static final int accessibility_custom_action_31 = 2131296331;
  
  public static final int accessibility_custom_action_4 = 2131296332;
  
  public static final int accessibility_custom_action_5 = 2131296333;
  
  public static final int accessibility_custom_action_6 = 2131296334;
  
  public static final int accessibility_custom_action_7 = 2131296335;
  
  public static final int accessibility_custom_action_8 = 2131296336;
  
  public static final int accessibility_custom_action_9 = 2131296337;
  
  public static final int accordion = 2131296343;
  
  /**
   * The account_ fields span 2131296344 to 2131296359. The six account_info_ ones (account,
   * country, device_list, head_img, nickname, title) run one apart from 2131296351 to 2131296356.
   */
  public static final int account_all_bind_info_account_tv = 2131296344;
  
  public static final int account_all_bind_info_title_ly = 2131296345;
  
  public static final int account_all_bind_info_title_tv = 2131296346;
  
  public static final int account_cancellation_ll = 2131296347;
  
  public static final int account_cancellation_rl = 2131296348;
  
  public static final int account_cancellation_top_iv = 2131296349;
  
  /**
   * account_confirm_password, account_password and account_username are 2131296350, 2131296357 and
   * 2131296359. The values are not adjacent, so none can be reached from another by adding a fixed
   * offset.
   */
  public static final int account_confirm_password = 2131296350;
  
  public static final int account_info_account_tv = 2131296351;
  
  public static final int account_info_country_tv = 2131296352;
  
  public static final int account_info_device_list_lv = 2131296353;
  
  public static final int account_info_head_img = 2131296354;
  
  public static final int account_info_nickname_tv = 2131296355;
  
  public static final int account_info_title_tv = 2131296356;
  
  public static final int account_password = 2131296357;
  
  public static final int account_username = 2131296359;
  
  /**
   * action0 (2131296361) sorts before action_bar (2131296362) because the digit '0' has a lower
   * character code than '_'. Inserting or renaming a name in this range moves it relative to its
   * neighbours.
   */
  public static final int action0 = 2131296361;
  
  public static final int action_bar = 2131296362;
  
  public static final int action_bar_activity_content = 2131296363;
  
  public static final int action_bar_container = 2131296364;
  
  public static final int action_bar_root = 2131296365;
  
  public static final int action_bar_spinner = 2131296366;
  
  public static final int action_bar_subtitle = 2131296367;
  
  public static final int action_bar_title = 2131296368;
  
  public static final int action_container = 2131296369;
  
  public static final int action_context_bar = 2131296370;
  
  public static final int action_divider = 2131296372;
  
  public static final int action_image = 2131296380;
  
  public static final int action_menu_divider = 2131296383;
  
  public static final int action_menu_presenter = 2131296384;
  
  public static final int action_mode_bar = 2131296385;
  
  public static final int action_mode_bar_stub = 2131296386;
  
  public static final int action_mode_close_button = 2131296387;
  
  public static final int action_text = 2131296392;
  
  public static final int actions = 2131296393;
  
  public static final int activity_chooser_view_content = 2131296394;
  
  /**
   * add (2131296395) is a separate field from the add_device_ group that follows (2131296408
   * onward). A shared prefix does not make one field's value derivable from another's.
   */
  public static final int add = 2131296395;
  
  public static final int add_device_back_home = 2131296408;
  
  public static final int add_device_config_right_title_enable_false = 2131296409;
  
  public static final int add_device_get_device_type = 2131296412;
  
  public static final int add_device_go_to_lan = 2131296413;
  
  public static final int add_device_go_to_wlan = 2131296414;
  
  public static final int add_device_help_solution_start_connect_platform = 2131296415;
  
  public static final int add_device_help_solution_try_again = 2131296416;
  
  public static final int add_device_init_right_title = 2131296418;
  
  public static final int add_device_init_right_title_enable = 2131296419;
  
  public static final int add_device_init_title_center = 2131296420;
  
  public static final int add_device_restart_scan = 2131296421;
  
  public static final int add_device_right_title_enable_false = 2131296422;
  
  public static final int add_device_right_title_enable_true = 2131296423;
  
  public static final int add_device_right_title_text_change = 2131296424;
  
  public static final int add_device_right_title_visibilty = 2131296425;
  
  public static final int add_device_set_scan_call_back = 2131296426;
  
  public static final int add_device_type_choose_right_title_visibilty = 2131296435;
  
  public static final int add_device_type_choose_set_center_title = 2131296436;
  
  public static final int adjust_height = 2131296445;
  
  public static final int adjust_width = 2131296446;
  
  public static final int alarm_large_diagram_notification_switch = 2131296454;
  
  public static final int alarm_notification_switch = 2131296462;
  
  public static final int alertTitle = 2131296471;
  
  public static final int aligned = 2131296478;
  
  public static final int all = 2131296480;
  
  public static final int anchored = 2131296484;
  
  public static final int animateToEnd = 2131296490;
  
  public static final int animateToStart = 2131296491;
  
  public static final int ap_upgrade_info = 2131296506;
  
  public static final int app_system_version = 2131296508;
  
  public static final int app_system_version_img = 2131296509;
  
  public static final int app_system_version_tip = 2131296510;
  
  public static final int app_version_content = 2131296511;
  
  public static final int arc = 2131296517;
  
  public static final int asConfigured = 2131296536;
  
  public static final int async = 2131296537;
  
  public static final int auto = 2131296542;
  
  public static final int autoComplete = 2131296543;
  
  public static final int autoCompleteToEnd = 2131296544;
  
  public static final int autoCompleteToStart = 2131296545;
  
  public static final int auto_focus = 2131296548;
  
  public static final int automatic = 2131296554;
  
  public static final int barrier = 2131296593;
  
  public static final int baseline = 2131296595;
  
  /**
   * begin_hour_wheel and begin_minute_wheel are 2131296599 and 2131296600. The similarly named
   * end_ pair (2131297737, 2131297740) and start_ pair (2131300503, 2131300506) are not one apart,
   * so hour-to-minute offsets differ between the three groups.
   */
  public static final int begin_hour_wheel = 2131296599;
  
  public static final int begin_minute_wheel = 2131296600;
  
  public static final int below_section_mark = 2131296603;
  
  public static final int bigimage = 2131296609;
  
  public static final int blocking = 2131296644;
  
  /**
   * bottom, bottomToTop and bottom_divider (2131296648, 2131296650, 2131296654) show the name
   * order: a plain name comes first, then an upper-case continuation, then an underscore one.
   * bottom_to_top (2131296660) is a separate field from bottomToTop.
   */
  public static final int bottom = 2131296648;
  
  public static final int bottomToTop = 2131296650;
  
  public static final int bottom_divider = 2131296654;
  
  public static final int bottom_layout = 2131296655;
  
  public static final int bottom_line = 2131296657;
  
  public static final int bottom_sides = 2131296658;
  
  public static final int bottom_to_top = 2131296660;
  
  public static final int bounce = 2131296662;
  
  public static final int box_count = 2131296665;
  
  /**
   * The five browser_actions_ fields run one apart from 2131296666 to 2131296670.
   */
  public static final int browser_actions_header_text = 2131296666;
  
  public static final int browser_actions_menu_item_icon = 2131296667;
  
  public static final int browser_actions_menu_item_text = 2131296668;
  
  public static final int browser_actions_menu_items = 2131296669;
  
  public static final int browser_actions_menu_view = 2131296670;
  
  public static final int btm_lyt = 2131296675;
  
  public static final int btnCancel = 2131296689;
  
  public static final int btnLeftBack = 2131296692;
  
  public static final int btnRightText = 2131296695;
  
  public static final int btnSubmit = 2131296698;
  
  public static final int btnSwitchLoginWay = 2131296700;
  
  public static final int btn_bind_type = 2131296712;
  
  public static final int btn_login = 2131296733;
  
  public static final int btn_signup = 2131296749;
  
  public static final int btn_signup_type = 2131296750;
  
  public static final int btn_submit = 2131296758;
  
  public static final int button = 2131296764;
  
  public static final int buttonPanel = 2131296765;
  
  public static final int calendar_item_position = 2131296771;
  
  public static final int calendar_sync = 2131296772;
  
  public static final int calendar_sync_from_cloud_record = 2131296773;
  
  public static final int calendar_sync_from_device_record = 2131296774;
  
  public static final int camera_preview = 2131296785;
  
  /**
   * cancal_btn (2131296788) and cancel_btn (2131296792) are distinct fields whose names differ by
   * one letter. Choosing the wrong one compiles cleanly but gives a different number.
   */
  public static final int cancal_btn = 2131296788;
  
  public static final int cancel = 2131296789;
  
  public static final int cancel_action = 2131296791;
  
  public static final int cancel_btn = 2131296792;
  
  public static final int cancel_button = 2131296793;
  
  public static final int cancel_deivce_no_device_icon = 2131296794;
  
  public static final int cancel_devices_ll = 2131296795;
  
  public static final int cancel_devices_lv = 2131296796;
  
  public static final int cancel_devices_rl = 2131296797;
  
  public static final int cancel_tv = 2131296798;
  
  public static final int cb_notice_again = 2131296822;
  
  public static final int center = 2131296823;
  
  public static final int center_title = 2131296830;
  
  public static final int chain = 2131296832;
  
  public static final int change_method = 2131296834;
  
  public static final int change_type_tv = 2131296836;
  
  public static final int change_verification_type = 2131296840;
  
  public static final int check_failed_term_one = 2131296863;
  
  public static final int check_failed_term_two = 2131296864;
  
  public static final int checkbox = 2131296866;
  
  public static final int checked = 2131296869;
  
  public static final int checked_iv = 2131296870;
  
  public static final int chip = 2131296887;
  
  /**
   * chip, chip1, chip2 and chip3 are 2131296887 to 2131296890, and chip_group follows at
   * 2131296891. In this table chipN equals chip + N for N from 1 to 3.
   */
  public static final int chip1 = 2131296888;
  
  public static final int chip2 = 2131296889;
  
  public static final int chip3 = 2131296890;
  
  public static final int chip_group = 2131296891;
  
  public static final int chronometer = 2131296898;
  
  /**
   * The ten ciAs fields are one apart, from ciAsAccountInfoExport at 2131296899 to ciAsModifyPwd
   * at 2131296908, in alphabetical order of their suffixes.
   */
  public static final int ciAsAccountInfoExport = 2131296899;
  
  public static final int ciAsFaceLogin = 2131296900;
  
  public static final int ciAsFingerLogin = 2131296901;
  
  public static final int ciAsGesturePwdLogin = 2131296902;
  
  public static final int ciAsLcCloudDecode = 2131296903;
  
  public static final int ciAsLoginHistory = 2131296904;
  
  public static final int ciAsLogoutAccount = 2131296905;
  
  public static final int ciAsLogoutDevice = 2131296906;
  
  public static final int ciAsModifyGesturePwd = 2131296907;
  
  public static final int ciAsModifyPwd = 2131296908;
  
  public static final int circle_center = 2131296911;
  
  public static final int clamp = 2131296946;
  
  public static final int clear_text = 2131296950;
  
  public static final int clockwise = 2131296957;
  
  public static final int close = 2131296958;
  
  public static final int close_iv = 2131296962;
  
  public static final int cloud_storage_switch = 2131296979;
  
  public static final int cloud_storage_tip = 2131296980;
  
  public static final int collapsed = 2131296991;
  
  public static final int column = 2131296999;
  
  public static final int column_reverse = 2131297000;
  
  /**
   * The ten com_facebook_ fields run one apart from 2131297001 to 2131297010.
   */
  public static final int com_facebook_body_frame = 2131297001;
  
  public static final int com_facebook_button_xout = 2131297002;
  
  public static final int com_facebook_device_auth_instructions = 2131297003;
  
  public static final int com_facebook_fragment_container = 2131297004;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131297005;
  
  public static final int com_facebook_smart_instructions_0 = 2131297006;
  
  public static final int com_facebook_smart_instructions_or = 2131297007;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131297008;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131297009;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131297010;
  
  public static final int comm = 2131297012;
  
  public static final int comm_item_layout = 2131297013;
  
  public static final int comment = 2131297014;
  
  public static final int common_failure_desc_tv = 2131297026;
  
  public static final int common_failure_ll = 2131297027;
  
  public static final int common_search_cancel = 2131297034;
  
  public static final int common_search_input = 2131297035;
  
  public static final int common_title = 2131297038;
  
  public static final int common_webview = 2131297039;
  
  public static final int common_webview_title = 2131297040;
  
  public static final int compose_cover_layout = 2131297041;
  
  public static final int confirm = 2131297045;
  
  public static final int confirm_btn = 2131297047;
  
  public static final int confirm_button = 2131297048;
  
  public static final int confirm_device_offline_tv = 2131297049;
  
  public static final int confirmation_code = 2131297050;
  
  public static final int container = 2131297061;
  
  public static final int content = 2131297062;
  
  public static final int contentPanel = 2131297063;
  
  public static final int content_container = 2131297064;
  
  public static final int contiguous = 2131297073;
  
  public static final int coordinator = 2131297078;
  
  public static final int cos = 2131297084;
  
  public static final int counterclockwise = 2131297090;
  
  /**
   * The eleven country_ fields run one apart from country_button at 2131297091 to country_tv at
   * 2131297101. The adjacent country_button and country_button_layout are 2131297091 and
   * 2131297092.
   */
  public static final int country_button = 2131297091;
  
  public static final int country_button_layout = 2131297092;
  
  public static final int country_clear_drawable = 2131297093;
  
  public static final int country_input = 2131297094;
  
  public static final int country_layout = 2131297095;
  
  public static final int country_list = 2131297096;
  
  public static final int country_name_item = 2131297097;
  
  public static final int country_next_arrow = 2131297098;
  
  public static final int country_search_cancel = 2131297099;
  
  public static final int country_tip = 2131297100;
  
  public static final int country_tv = 2131297101;
  
  public static final int cover_layout = 2131297113;
  
  /**
   * The twelve creadit_terminal_ fields run one apart from 2131297124 to 2131297135. The dmodel
   * group comes first because 'd' sorts before 'n' and 's'.
   */
  public static final int creadit_terminal_dmodel = 2131297124;
  
  public static final int creadit_terminal_dmodel_context = 2131297125;
  
  public static final int creadit_terminal_dmodel_img = 2131297126;
  
  public static final int creadit_terminal_dmodel_tip = 2131297127;
  
  public static final int creadit_terminal_name = 2131297128;
  
  public static final int creadit_terminal_name_context = 2131297129;
  
  public static final int creadit_terminal_name_img = 2131297130;
  
  public static final int creadit_terminal_name_tip = 2131297131;
  
  public static final int creadit_terminal_system_version = 2131297132;
  
  public static final int creadit_terminal_system_version_content = 2131297133;
  
  public static final int creadit_terminal_system_version_content_unfold_img = 2131297134;
  
  public static final int creadit_terminal_system_version_tip = 2131297135;
  
  public static final int creditTerminalManage = 2131297137;
  
  public static final int ctLayout = 2131297140;
  
  public static final int cubein = 2131297142;
  
  public static final int cubeout = 2131297143;
  
  public static final int current_device_info = 2131297144;
  
  public static final int current_location = 2131297145;
  
  public static final int custom = 2131297150;
  
  public static final int customPanel = 2131297151;
  
  public static final int cut = 2131297157;
  
  public static final int dark = 2131297207;
  
  public static final int date_picker_actions = 2131297214;
  
  public static final int day = 2131297225;
  
  public static final int daypicker = 2131297233;
  
  public static final int decelerate = 2131297235;
  
  public static final int decelerateAndComplete = 2131297236;
  
  public static final int decode = 2131297237;
  
  public static final int decode_failed = 2131297238;
  
  public static final int decode_pb = 2131297239;
  
  public static final int decode_succeeded = 2131297240;
  
  public static final int decode_switch = 2131297241;
  
  public static final int decor_content_parent = 2131297245;
  
  public static final int default_activity_button = 2131297246;
  
  public static final int delete_view_layout = 2131297270;
  
  public static final int delete_view_tv = 2131297272;
  
  public static final int deltaRelative = 2131297273;
  
  public static final int description_text = 2131297281;
  
  public static final int description_tv = 2131297282;
  
  public static final int design_bottom_sheet = 2131297283;
  
  public static final int design_menu_item_action_area = 2131297284;
  
  public static final int design_menu_item_action_area_stub = 2131297285;
  
  public static final int design_menu_item_text = 2131297286;
  
  public static final int design_navigation_view = 2131297287;
  
  public static final int device_get_log_permission_finished = 2131297328;
  
  public static final int device_info_ly = 2131297342;
  
  public static final int device_name_tv = 2131297391;
  
  public static final int device_type_iv = 2131297536;
  
  public static final int dh_scannerstyle_view = 2131297554;
  
  public static final int dh_scanview = 2131297555;
  
  /**
   * The dialog_ fields span 2131297556 to 2131297573 but are not evenly spaced. For example,
   * dialog_date_picker is 2131297567 and dialog_time_picker is 2131297572.
   */
  public static final int dialog_bottom_message = 2131297556;
  
  public static final int dialog_bottom_title = 2131297557;
  
  public static final int dialog_bottom_title_view2 = 2131297558;
  
  public static final int dialog_btn = 2131297559;
  
  public static final int dialog_btn_left = 2131297560;
  
  public static final int dialog_btn_right = 2131297561;
  
  public static final int dialog_btns = 2131297562;
  
  public static final int dialog_button = 2131297563;
  
  public static final int dialog_date_cancel = 2131297564;
  
  public static final int dialog_date_center_tv = 2131297565;
  
  public static final int dialog_date_confirm = 2131297566;
  
  public static final int dialog_date_picker = 2131297567;
  
  public static final int dialog_time_picker = 2131297572;
  
  public static final int dialog_title = 2131297573;
  
  /**
   * The six discovery_ fields run one apart from 2131297592 to 2131297597.
   */
  public static final int discovery_get_more_activity = 2131297592;
  
  public static final int discovery_live_login_sucess = 2131297593;
  
  public static final int discovery_live_switch = 2131297594;
  
  public static final int discovery_refresh_activity = 2131297595;
  
  public static final int discovery_refresh_activity_finished = 2131297596;
  
  public static final int discovery_update_play_times = 2131297597;
  
  public static final int disjoint = 2131297598;
  
  public static final int display_always = 2131297600;
  
  public static final int divider = 2131297607;
  
  public static final int download_manager_listitem_tag = 2131297636;
  
  public static final int dragDown = 2131297640;
  
  public static final int dragEnd = 2131297641;
  
  public static final int dragLeft = 2131297642;
  
  public static final int dragRight = 2131297643;
  
  public static final int dragStart = 2131297644;
  
  public static final int dragUp = 2131297645;
  
  public static final int dropdown_menu = 2131297648;
  
  public static final int dynamic_view_line = 2131297656;
  
  public static final int easeIn = 2131297657;
  
  public static final int easeInOut = 2131297658;
  
  public static final int easeOut = 2131297659;
  
  public static final int edit_label_value = 2131297665;
  
  public static final int edit_layout = 2131297666;
  
  public static final int edit_query = 2131297667;
  
  public static final int elastic = 2131297705;
  
  public static final int electric_state_btn = 2131297707;
  
  public static final int email_tv = 2131297713;
  
  public static final int emptyview = 2131297724;
  
  public static final int emptyview_message = 2131297725;
  
  public static final int enable_title_right = 2131297727;
  
  public static final int enable_title_tap = 2131297728;
  
  public static final int encode_failed = 2131297729;
  
  public static final int encode_succeeded = 2131297730;
  
  public static final int end = 2131297733;
  
  public static final int endToStart = 2131297734;
  
  public static final int end_hour_wheel = 2131297737;
  
  public static final int end_minute_wheel = 2131297740;
  
  public static final int end_padder = 2131297743;
  
  public static final int error_tip = 2131297757;
  
  public static final int et_sms_valid = 2131297771;
  
  public static final int et_user_input = 2131297772;
  
  public static final int et_valid_code = 2131297774;
  
  public static final int event_fragment_init = 2131297775;
  
  public static final int event_friend_list_refresh = 2131297776;
  
  public static final int event_login_mine_refresh = 2131297777;
  
  public static final int event_logout = 2131297778;
  
  /**
   * The 27 event_message_ fields run one apart from 2131297779 (alarm_message_result) to
   * 2131297805 (unread_change). event_ fields with other prefixes, such as event_logout at
   * 2131297778 and event_new_friend_refresh at 2131297806, bracket the run. The next value after
   * event_re_login (2131297808) belongs to expand_activities_button at 2131297842.
   */
  public static final int event_message_alarm_message_result = 2131297779;
  
  public static final int event_message_allow_editmode = 2131297780;
  
  public static final int event_message_already_read_lechat = 2131297781;
  
  public static final int event_message_clear = 2131297782;
  
  public static final int event_message_delete = 2131297783;
  
  public static final int event_message_delete_change = 2131297784;
  
  public static final int event_message_editmode = 2131297785;
  
  public static final int event_message_exit_editmode = 2131297786;
  
  public static final int event_message_forbid_editmode = 2131297787;
  
  public static final int event_message_mark = 2131297788;
  
  public static final int event_message_new_alarm_message = 2131297789;
  
  public static final int event_message_new_lorreno_message = 2131297790;
  
  public static final int event_message_new_nice_day = 2131297791;
  
  public static final int event_message_new_personal_message = 2131297792;
  
  public static final int event_message_new_system_message = 2131297793;
  
  public static final int event_message_new_unbind_message = 2131297794;
  
  public static final int event_message_new_video_message = 2131297795;
  
  public static final int event_message_no_video_message = 2131297796;
  
  public static final int event_message_push_center_refresh = 2131297797;
  
  public static final int event_message_pushcenter_unread_change = 2131297798;
  
  public static final int event_message_readtype = 2131297799;
  
  public static final int event_message_select_all = 2131297800;
  
  public static final int event_message_selectcount_change = 2131297801;
  
  public static final int event_message_sweep_enable = 2131297802;
  
  public static final int event_message_title_change = 2131297803;
  
  public static final int event_message_title_visibility_change = 2131297804;
  
  public static final int event_message_unread_change = 2131297805;
  
  public static final int event_new_friend_refresh = 2131297806;
  
  public static final int event_popupwindow_dismiss = 2131297807;
  
  public static final int event_re_login = 2131297808;
  
  public static final int expand_activities_button = 2131297842;
  
  public static final int expanded = 2131297844;
  
  public static final int expanded_menu = 2131297845;
  
  public static final int fade = 2131297863;
  
  /**
   * fill is 2131297866, filled is 2131297870 and the upper-case FILL is 2131296267. Only the exact
   * spelling picks the constant.
   */
  public static final int fill = 2131297866;
  
  public static final int filled = 2131297870;
  
  public static final int finger_rl = 2131297873;
  
  public static final int finger_switch = 2131297874;
  
  public static final int fixed = 2131297883;
  
  public static final int fl_inner = 2131297890;
  
  public static final int flex_end = 2131297896;
  
  public static final int flex_start = 2131297897;
  
  public static final int flip = 2131297899;
  
  public static final int fliphorizontal = 2131297900;
  
  public static final int flipvertical = 2131297901;
  
  public static final int floating = 2131297902;
  
  public static final int forever = 2131297906;
  
  /**
   * The fp_ fields run from 2131297913 to 2131297947 with uneven spacing. Each *_dialog_close_back
   * field here is one above the field it extends, e.g. fp_lg_error 2131297933 and
   * fp_lg_error_dialog_close_back 2131297934.
   */
  public static final int fp_act_pwd_error = 2131297913;
  
  public static final int fp_act_pwd_error_dialog_close_back = 2131297914;
  
  public static final int fp_act_pwd_failed = 2131297915;
  
  public static final int fp_act_pwd_failed_dialog_close_back = 2131297916;
  
  public static final int fp_act_pwd_success = 2131297917;
  
  public static final int fp_btn = 2131297920;
  
  public static final int fp_content = 2131297921;
  
  public static final int fp_device_locked = 2131297927;
  
  public static final int fp_first_open_dialog = 2131297928;
  
  public static final int fp_forbit_fp = 2131297929;
  
  public static final int fp_icon = 2131297930;
  
  public static final int fp_identity_cancel = 2131297931;
  
  public static final int fp_lg_error = 2131297933;
  
  public static final int fp_lg_error_dialog_close_back = 2131297934;
  
  public static final int fp_lg_failed = 2131297935;
  
  public static final int fp_lg_failed_dialog_close_back = 2131297936;
  
  public static final int fp_lg_success = 2131297937;
  
  public static final int fp_lg_success_dialog_close_back = 2131297938;
  
  public static final int fp_stop_authenticate = 2131297942;
  
  public static final int fp_to_cancel_dialog = 2131297943;
  
  public static final int fp_to_login_activity = 2131297944;
  
  public static final int fp_tv_message = 2131297946;
  
  public static final int fp_tv_title = 2131297947;
  
  public static final int fragment_container_view_tag = 2131297952;
  
  public static final int from_week_time_Layout = 2131297965;
  
  public static final int geetest_view = 2131297981;
  
  public static final int gestureLockIndicator = 2131297992;
  
  public static final int gestureLockView = 2131297993;
  
  public static final int gestureTipLayout = 2131297994;
  
  public static final int get_cs_info = 2131297996;
  
  public static final int ghost_view = 2131298001;
  
  public static final int ghost_view_holder = 2131298002;
  
  public static final int glide_custom_view_target_tag = 2131298004;
  
  public static final int go_cloud_record_query = 2131298005;
  
  public static final int go_device_record_query = 2131298006;
  
  public static final int gone = 2131298009;
  
  public static final int grid_dialog_choice_item = 2131298020;
  
  public static final int gridview = 2131298021;
  
  public static final int group_divider = 2131298036;
  
  /**
   * The fifteen gt3_ fields run one apart from 2131298059 to 2131298073, grouped as ot, success,
   * wait in name order.
   */
  public static final int gt3_ot_iv = 2131298059;
  
  public static final int gt3_ot_llll = 2131298060;
  
  public static final int gt3_ot_tv1 = 2131298061;
  
  public static final int gt3_ot_tvvv = 2131298062;
  
  public static final int gt3_ot_view3 = 2131298063;
  
  public static final int gt3_success_iv = 2131298064;
  
  public static final int gt3_success_lll = 2131298065;
  
  public static final int gt3_success_tv1 = 2131298066;
  
  public static final int gt3_success_tvvv = 2131298067;
  
  public static final int gt3_success_view2 = 2131298068;
  
  public static final int gt3_wait_iv = 2131298069;
  
  public static final int gt3_wait_ll = 2131298070;
  
  public static final int gt3_wait_tv2 = 2131298071;
  
  public static final int gt3_wait_tvvv = 2131298072;
  
  public static final int gt3_wait_view1 = 2131298073;
  
  public static final int guideline = 2131298084;
  
  public static final int hardware = 2131298087;
  
  public static final int has_bind_dev_rl = 2131298088;
  
  public static final int head_img = 2131298090;
  
  public static final int head_img_layout = 2131298091;
  
  public static final int header_ = 2131298094;
  
  public static final int header_title = 2131298095;
  
  public static final int hidden = 2131298101;
  
  public static final int hide_title = 2131298103;
  
  public static final int hint_img = 2131298112;
  
  public static final int hint_text = 2131298113;
  
  public static final int home = 2131298114;
  
  public static final int honorRequest = 2131298147;
  
  /**
   * hour, hour_24 and hour_48 are 2131298150, 2131298151 and 2131298152. The suffix numbers are
   * part of the names only and have no arithmetic link to the values.
   */
  public static final int hour = 2131298150;
  
  public static final int hour_24 = 2131298151;
  
  public static final int hour_48 = 2131298152;
  
  public static final int href = 2131298159;
  
  public static final int hybrid = 2131298165;
  
  public static final int icon = 2131298168;
  
  public static final int icon_group = 2131298175;
  
  public static final int icon_only = 2131298180;
  
  public static final int icon_right = 2131298181;
  
  public static final int ignore = 2131298189;
  
  public static final int ignoreRequest = 2131298190;
  
  public static final int image = 2131298195;
  
  public static final int image_code_progressbar = 2131298199;
  
  public static final int image_resid = 2131298209;
  
  public static final int img = 2131298221;
  
  public static final int img_iv = 2131298227;
  
  public static final int img_iv_layout = 2131298228;
  
  public static final int info = 2131298251;
  
  public static final int infoview_icon = 2131298253;
  
  public static final int infoview_mainbtn = 2131298254;
  
  public static final int infoview_title = 2131298255;
  
  public static final int inline = 2131298258;
  
  public static final int input_view = 2131298264;
  
  public static final int invisible = 2131298277;
  
  public static final int inward = 2131298278;
  
  public static final int is_open_platform_user_rl = 2131298401;
  
  public static final int italic = 2131298402;
  
  public static final int item = 2131298403;
  
  public static final int item_touch_helper_previous_elevation = 2131298420;
  
  public static final int ivUserHeadImg = 2131298447;
  
  public static final int iv_back = 2131298462;
  
  public static final int iv_cancel = 2131298468;
  
  public static final int iv_checked_state = 2131298477;
  
  public static final int iv_close = 2131298479;
  
  public static final int iv_content = 2131298486;
  
  public static final int iv_delete = 2131298496;
  
  public static final int iv_description_1 = 2131298497;
  
  public static final int iv_description_2 = 2131298498;
  
  public static final int iv_description_title = 2131298499;
  
  public static final int iv_eye = 2131298518;
  
  public static final int iv_fingerprint = 2131298520;
  
  public static final int iv_geetest_logo = 2131298525;
  
  public static final int iv_icon = 2131298528;
  
  public static final int iv_label_arrow = 2131298538;
  
  public static final int iv_label_icon = 2131298539;
  
  /**
   * The iv_ fields are spread from 2131298462 to 2131298643. Only a few neighbours, such as
   * iv_description_1, iv_description_2 and iv_description_title (2131298497 to 2131298499), are
   * one apart.
   */
  public static final int iv_select = 2131298612;
  
  public static final int iv_valid_image = 2131298643;
  
  public static final int jumpToEnd = 2131298654;
  
  public static final int jumpToStart = 2131298655;
  
  public static final int labeled = 2131298684;
  
  public static final int large = 2131298711;
  
  public static final int launch_product_query = 2131298718;
  
  public static final int lay_down = 2131298723;
  
  public static final int lay_re = 2131298725;
  
  public static final int layout = 2131298731;
  
  public static final int layout_label_view = 2131298748;
  
  public static final int layout_title = 2131298764;
  
  public static final int lc_status_view = 2131298768;
  
  public static final int lc_toolbar = 2131298769;
  
  public static final int left = 2131298776;
  
  public static final int leftToRight = 2131298778;
  
  public static final int left_to_right = 2131298782;
  
  public static final int light = 2131298783;
  
  public static final int line = 2131298797;
  
  public static final int line1 = 2131298798;
  
  public static final int line3 = 2131298799;
  
  public static final int line_bottom = 2131298804;
  
  public static final int line_top = 2131298826;
  
  public static final int linear = 2131298836;
  
  public static final int listMode = 2131298852;
  
  /**
   * listView (2131298853) and listViewContent (2131298854) are adjacent. list_item (2131298857) is
   * a separate field with an underscore-style name.
   */
  public static final int listView = 2131298853;
  
  public static final int listViewContent = 2131298854;
  
  public static final int list_item = 2131298857;
  
  public static final int list_lyt = 2131298858;
  
  /**
   * The eight ll_title_ fields run one apart from 2131298961 to 2131298968. ll_title_left2
   * (2131298963) and ll_title_left_2 (2131298964) are different fields, as are ll_title_right2
   * (2131298966) and ll_title_right_2 (2131298968). A missing or extra underscore selects a
   * different value.
   */
  public static final int ll_switch_btn = 2131298955;
  
  public static final int ll_title_center = 2131298961;
  
  public static final int ll_title_left = 2131298962;
  
  public static final int ll_title_left2 = 2131298963;
  
  public static final int ll_title_left_2 = 2131298964;
  
  public static final int ll_title_right = 2131298965;
  
  public static final int ll_title_right2 = 2131298966;
  
  public static final int ll_title_right3 = 2131298967;
  
  public static final int ll_title_right_2 = 2131298968;
  
  public static final int load_more_load_end_view = 2131298986;
  
  public static final int load_more_load_fail_view = 2131298987;
  
  public static final int load_more_loading_view = 2131298988;
  
  public static final int loadingText = 2131298991;
  
  public static final int loading_pb = 2131298995;
  
  public static final int loading_progress = 2131298996;
  
  public static final int loading_text = 2131298997;
  
  public static final int loadingview = 2131298999;
  
  public static final int location_iv = 2131299015;
  
  public static final int location_loading_pb = 2131299016;
  
  public static final int login_address = 2131299045;
  
  public static final int login_address_content = 2131299046;
  
  public static final int login_bg = 2131299047;
  
  public static final int login_error_tip = 2131299049;
  
  public static final int login_forget = 2131299050;
  
  public static final int login_login = 2131299051;
  
  public static final int login_password = 2131299052;
  
  public static final int login_register = 2131299053;
  
  public static final int login_username = 2131299054;
  
  public static final int lottie_layer_name = 2131299059;
  
  public static final int lyt_content = 2131299067;
  
  public static final int main = 2131299070;
  
  public static final int marquee = 2131299107;
  
  public static final int masked = 2131299109;
  
  /**
   * The nineteen material_ fields run one apart from 2131299112 to 2131299130.
   */
  public static final int material_clock_display = 2131299112;
  
  public static final int material_clock_face = 2131299113;
  
  public static final int material_clock_hand = 2131299114;
  
  public static final int material_clock_period_am_button = 2131299115;
  
  public static final int material_clock_period_pm_button = 2131299116;
  
  public static final int material_clock_period_toggle = 2131299117;
  
  public static final int material_hour_text_input = 2131299118;
  
  public static final int material_hour_tv = 2131299119;
  
  public static final int material_label = 2131299120;
  
  public static final int material_minute_text_input = 2131299121;
  
  public static final int material_minute_tv = 2131299122;
  
  public static final int material_textinput_timepicker = 2131299123;
  
  public static final int material_timepicker_cancel_button = 2131299124;
  
  public static final int material_timepicker_container = 2131299125;
  
  public static final int material_timepicker_edit_text = 2131299126;
  
  public static final int material_timepicker_mode_button = 2131299127;
  
  public static final int material_timepicker_ok_button = 2131299128;
  
  public static final int material_timepicker_view = 2131299129;
  
  public static final int material_value_index = 2131299130;
  
  public static final int me_country_letter_layout = 2131299135;
  
  public static final int me_myprofile_country_title = 2131299143;
  
  public static final int me_settings_unfold_img = 2131299177;
  
  public static final int media_actions = 2131299189;
  
  /**
   * The 37 media_play_ fields run one apart from 2131299191 to 2131299227. The 30 media_play_on_
   * ones among them run from 2131299194 to 2131299223, ordered by the text after on_, not by any
   * sequence the names suggest.
   */
  public static final int media_play_delete_collections = 2131299191;
  
  public static final int media_play_func_device_share = 2131299192;
  
  public static final int media_play_func_live_share = 2131299193;
  
  public static final int media_play_on_capture_btn_click_event = 2131299194;
  
  public static final int media_play_on_close_ptz_event = 2131299195;
  
  public static final int media_play_on_enter_full_screen_event = 2131299196;
  
  public static final int media_play_on_exit_full_screen_event = 2131299197;
  
  public static final int media_play_on_lock_screen_event = 2131299198;
  
  public static final int media_play_on_network_change_event = 2131299199;
  
  public static final int media_play_on_network_disconnected_event = 2131299200;
  
  public static final int media_play_on_open_ptz_event = 2131299201;
  
  public static final int media_play_on_pause_event = 2131299202;
  
  public static final int media_play_on_play_finished_event = 2131299203;
  
  public static final int media_play_on_player_result_event = 2131299204;
  
  public static final int media_play_on_ptz_zoom_end_event = 2131299205;
  
  public static final int media_play_on_record_btn_click_event = 2131299206;
  
  public static final int media_play_on_record_failed_event = 2131299207;
  
  public static final int media_play_on_record_stop_event = 2131299208;
  
  public static final int media_play_on_replay_btn_click_event = 2131299209;
  
  public static final int media_play_on_resume_event = 2131299210;
  
  public static final int media_play_on_seek_done_event = 2131299211;
  
  public static final int media_play_on_seek_event = 2131299212;
  
  public static final int media_play_on_slipping_end_event = 2131299213;
  
  public static final int media_play_on_sound_close_event = 2131299214;
  
  public static final int media_play_on_sound_open_event = 2131299215;
  
  public static final int media_play_on_stream_played_event = 2131299216;
  
  public static final int media_play_on_stream_switch_event = 2131299217;
  
  public static final int media_play_on_talk_btn_click_event = 2131299218;
  
  public static final int media_play_on_talk_failed_event = 2131299219;
  
  public static final int media_play_on_talk_play_ready_event = 2131299220;
  
  public static final int media_play_on_talk_started_event = 2131299221;
  
  public static final int media_play_on_talk_stopped_event = 2131299222;
  
  public static final int media_play_on_unlock_screen_event = 2131299223;
  
  public static final int media_play_remove_public_record_cache = 2131299224;
  
  public static final int media_play_start_play_btn_click_event = 2131299225;
  
  public static final int media_play_start_talk_on_background_thread_event = 2131299226;
  
  public static final int media_play_stop_talk_on_background_thread_event = 2131299227;
  
  public static final int medium = 2131299229;
  
  public static final int message = 2131299233;
  
  public static final int messenger_send_button = 2131299290;
  
  public static final int middle = 2131299291;
  
  public static final int min = 2131299298;
  
  public static final int mini = 2131299301;
  
  public static final int mirror = 2131299303;
  
  public static final int mobile_common_file_delete_success = 2131299305;
  
  public static final int mobile_common_rename_file_success = 2131299306;
  
  public static final int mobile_common_snap_shot_success = 2131299307;
  
  public static final int month = 2131299341;
  
  public static final int month_grid = 2131299342;
  
  public static final int month_navigation_bar = 2131299343;
  
  public static final int month_navigation_fragment_toggle = 2131299344;
  
  public static final int month_navigation_next = 2131299345;
  
  public static final int month_navigation_previous = 2131299346;
  
  public static final int month_title = 2131299347;
  
  public static final int motion_base = 2131299376;
  
  /**
   * The 23 mtrl_ fields run one apart from 2131299404 to 2131299426.
   */
  public static final int mtrl_anchor_parent = 2131299404;
  
  public static final int mtrl_calendar_day_selector_frame = 2131299405;
  
  public static final int mtrl_calendar_days_of_week = 2131299406;
  
  public static final int mtrl_calendar_frame = 2131299407;
  
  public static final int mtrl_calendar_main_pane = 2131299408;
  
  public static final int mtrl_calendar_months = 2131299409;
  
  public static final int mtrl_calendar_selection_frame = 2131299410;
  
  public static final int mtrl_calendar_text_input_frame = 2131299411;
  
  public static final int mtrl_calendar_year_selector_frame = 2131299412;
  
  public static final int mtrl_card_checked_layer_id = 2131299413;
  
  public static final int mtrl_child_content_container = 2131299414;
  
  public static final int mtrl_internal_children_alpha_tag = 2131299415;
  
  public static final int mtrl_motion_snapshot_view = 2131299416;
  
  public static final int mtrl_picker_fullscreen = 2131299417;
  
  public static final int mtrl_picker_header = 2131299418;
  
  public static final int mtrl_picker_header_selection_text = 2131299419;
  
  public static final int mtrl_picker_header_title_and_selection = 2131299420;
  
  public static final int mtrl_picker_header_toggle = 2131299421;
  
  public static final int mtrl_picker_text_input_date = 2131299422;
  
  public static final int mtrl_picker_text_input_range_end = 2131299423;
  
  public static final int mtrl_picker_text_input_range_start = 2131299424;
  
  public static final int mtrl_picker_title_text = 2131299425;
  
  public static final int mtrl_view_tag_bottom_padding = 2131299426;
  
  public static final int multi_play_layout = 2131299431;
  
  public static final int multiply = 2131299432;
  
  public static final int myProgressBar = 2131299439;
  
  public static final int myhomefragment_nvr_menu = 2131299440;
  
  public static final int name_tv = 2131299445;
  
  /**
   * The five navigation_bar_item_ fields and navigation_header_container run one apart from
   * 2131299448 to 2131299452.
   */
  public static final int navigation_bar_item_icon_view = 2131299448;
  
  public static final int navigation_bar_item_labels_group = 2131299449;
  
  public static final int navigation_bar_item_large_label_view = 2131299450;
  
  public static final int navigation_bar_item_small_label_view = 2131299451;
  
  public static final int navigation_header_container = 2131299452;
  
  public static final int netaccess_state_btn = 2131299455;
  
  public static final int never_display = 2131299459;
  
  public static final int next = 2131299461;
  
  public static final int next_button = 2131299465;
  
  public static final int nice_day_switch = 2131299468;
  
  public static final int nickname_layout = 2131299469;
  
  public static final int nickname_tv = 2131299470;
  
  public static final int no_country_text = 2131299481;
  
  public static final int none = 2131299498;
  
  public static final int normal = 2131299500;
  
  public static final int notification_background = 2131299510;
  
  public static final int notification_main_column = 2131299511;
  
  public static final int notification_main_column_container = 2131299512;
  
  public static final int nowrap = 2131299513;
  
  /**
   * num_four, num_one, num_three and num_two are 2131299515 to 2131299518 in alphabetical order.
   * num_one is therefore one above num_four, and the word in each name does not match its
   * position.
   */
  public static final int num_four = 2131299515;
  
  public static final int num_one = 2131299516;
  
  public static final int num_three = 2131299517;
  
  public static final int num_two = 2131299518;
  
  public static final int off = 2131299519;
  
  public static final int on = 2131299525;
  
  public static final int open_graph = 2131299539;
  
  public static final int options1 = 2131299556;
  
  public static final int options2 = 2131299557;
  
  public static final int options3 = 2131299558;
  
  public static final int optionspicker = 2131299559;
  
  public static final int outline = 2131299567;
  
  public static final int outmost_container = 2131299568;
  
  public static final int outward = 2131299569;
  
  public static final int packed = 2131299571;
  
  public static final int page = 2131299572;
  
  public static final int parallax = 2131299586;
  
  public static final int parent = 2131299587;
  
  public static final int parentPanel = 2131299588;
  
  public static final int parentRelative = 2131299589;
  
  public static final int parent_layout = 2131299590;
  
  public static final int parent_matrix = 2131299591;
  
  public static final int password_toggle = 2131299594;
  
  public static final int path = 2131299595;
  
  public static final int pathRelative = 2131299596;
  
  public static final int percent = 2131299614;
  
  public static final int phone_tv = 2131299638;
  
  public static final int pic_rl = 2131299655;
  
  public static final int pin = 2131299658;
  
  public static final int play_containor = 2131299679;
  
  public static final int play_layout = 2131299686;
  
  public static final int play_window = 2131299703;
  
  public static final int popup_list_view = 2131299737;
  
  public static final int position = 2131299741;
  
  public static final int postLayout = 2131299746;
  
  public static final int praise = 2131299749;
  
  public static final int progree_layout = 2131299777;
  
  public static final int progress = 2131299779;
  
  /**
   * progressBar, progressBar1 and progress_bar are 2131299780, 2131299781 and 2131299782, three
   * distinct fields with similar names. progress is 2131299779 and progress_circular is
   * 2131299783.
   */
  public static final int progressBar = 2131299780;
  
  public static final int progressBar1 = 2131299781;
  
  public static final int progress_bar = 2131299782;
  
  public static final int progress_circular = 2131299783;
  
  public static final int progress_down_load = 2131299784;
  
  public static final int progress_horizontal = 2131299785;
  
  public static final int progress_text = 2131299787;
  
  public static final int protocol_cb = 2131299792;
  
  public static final int protocol_cl = 2131299793;
  
  public static final int protocol_tv = 2131299794;
  
  public static final int pull_out = 2131299801;
  
  public static final int pull_to_load_footer_content = 2131299802;
  
  public static final int pull_to_load_footer_hint_textview = 2131299803;
  
  public static final int pull_to_load_footer_progressbar = 2131299804;
  
  public static final int pull_to_refresh_header_arrow = 2131299805;
  
  public static final int pull_to_refresh_header_content = 2131299806;
  
  public static final int pull_to_refresh_header_hint_textview = 2131299807;
  
  public static final int pull_to_refresh_header_progressbar = 2131299808;
  
  public static final int pull_to_refresh_header_time = 2131299809;
  
  public static final int pull_to_refresh_image = 2131299810;
  
  public static final int pull_to_refresh_last_update_time_text = 2131299811;
  
  public static final int pull_to_refresh_list = 2131299812;
  
  public static final int pull_to_refresh_progress = 2131299813;
  
  public static final int pull_to_refresh_sub_text = 2131299815;
  
  public static final int pull_to_refresh_text = 2131299816;
  
  public static final int qr_img = 2131299819;
  
  public static final int quit = 2131299827;
  
  public static final int radio = 2131299828;
  
  public static final int rb_never_remind = 2131299833;
  
  public static final int rectangle = 2131299892;
  
  public static final int rectangles = 2131299893;
  
  /**
   * recyclerView (2131299895) and recycler_view (2131299903) are different constants, so code
   * written against one does not match the other.
   */
  public static final int recyclerView = 2131299895;
  
  public static final int recycler_view = 2131299903;
  
  public static final int refresh_axd = 2131299913;
  
  public static final int regiser_button = 2131299930;
  
  public static final int register_country_desc = 2131299934;
  
  public static final int related_item = 2131299936;
  
  public static final int repeat = 2131299942;
  
  /**
   * report_received_data_for_day, _month, _week and _year run one apart from 2131299944 to
   * 2131299947, in alphabetical rather than calendar order. report_refresh_data follows at
   * 2131299948.
   */
  public static final int report_received_data_for_day = 2131299944;
  
  public static final int report_received_data_for_month = 2131299945;
  
  public static final int report_received_data_for_week = 2131299946;
  
  public static final int report_received_data_for_year = 2131299947;
  
  public static final int report_refresh_data = 2131299948;
  
  public static final int restart = 2131299969;
  
  public static final int restart_preview = 2131299970;
  
  public static final int return_scan_result = 2131299978;
  
  public static final int reverse = 2131299980;
  
  public static final int reverseSawtooth = 2131299981;
  
  public static final int right = 2131299982;
  
  public static final int rightToLeft = 2131299984;
  
  public static final int right_icon = 2131299987;
  
  public static final int right_ll = 2131299989;
  
  public static final int right_side = 2131299991;
  
  public static final int right_to_left = 2131299993;
  
  public static final int rl_bind_email = 2131300011;
  
  public static final int rl_bind_third = 2131300012;
  
  public static final int rl_bindphone = 2131300013;
  
  public static final int rl_close = 2131300015;
  
  public static final int rl_progress_text = 2131300032;
  
  public static final int root_view = 2131300070;
  
  public static final int rotatedown = 2131300075;
  
  public static final int rotateup = 2131300076;
  
  public static final int round = 2131300077;
  
  public static final int rounded = 2131300079;
  
  public static final int row = 2131300080;
  
  public static final int row_index_key = 2131300081;
  
  public static final int row_reverse = 2131300082;
  
  public static final int rv_multi_choice = 2131300094;
  
  public static final int rv_topbar = 2131300100;
  
  public static final int satellite = 2131300104;
  
  public static final int save_non_transition_alpha = 2131300107;
  
  public static final int save_overlay_view = 2131300108;
  
  public static final int sawtooth = 2131300110;
  
  public static final int scale = 2131300113;
  
  public static final int screen = 2131300146;
  
  public static final int scrollIndicatorDown = 2131300149;
  
  public static final int scrollIndicatorUp = 2131300150;
  
  /**
   * scrollView (2131300151), scroll_view (2131300153) and scrollview (2131300155) are three
   * separate fields. Each spelling yields its own value.
   */
  public static final int scrollView = 2131300151;
  
  public static final int scroll_view = 2131300153;
  
  public static final int scrollable = 2131300154;
  
  public static final int scrollview = 2131300155;
  
  public static final int search_badge = 2131300158;
  
  public static final int search_bar = 2131300159;
  
  public static final int search_button = 2131300160;
  
  public static final int search_close_btn = 2131300162;
  
  public static final int search_edit_frame = 2131300163;
  
  public static final int search_go_btn = 2131300167;
  
  public static final int search_mag_icon = 2131300170;
  
  public static final int search_plate = 2131300171;
  
  public static final int search_src_text = 2131300172;
  
  public static final int search_voice_btn = 2131300175;
  
  public static final int second = 2131300177;
  
  public static final int select_dialog_listview = 2131300217;
  
  public static final int selected = 2131300221;
  
  public static final int selection_type = 2131300258;
  
  /**
   * The twenty sensors_analytics_ fields run one apart from 2131300268 to 2131300287. The four
   * sensorsdata_analytics_loading_image fields continue the run from 2131300288 to 2131300291,
   * giving 24 adjacent values in all.
   */
  public static final int sensors_analytics_debug_mode_cancel = 2131300268;
  
  public static final int sensors_analytics_debug_mode_message = 2131300269;
  
  public static final int sensors_analytics_debug_mode_only = 2131300270;
  
  public static final int sensors_analytics_debug_mode_title = 2131300271;
  
  public static final int sensors_analytics_debug_mode_track = 2131300272;
  
  public static final int sensors_analytics_loading = 2131300273;
  
  public static final int sensors_analytics_pairing_code = 2131300274;
  
  public static final int sensors_analytics_rotate_layout = 2131300275;
  
  public static final int sensors_analytics_tag_view_activity = 2131300276;
  
  public static final int sensors_analytics_tag_view_fragment_name = 2131300277;
  
  public static final int sensors_analytics_tag_view_fragment_name2 = 2131300278;
  
  public static final int sensors_analytics_tag_view_id = 2131300279;
  
  public static final int sensors_analytics_tag_view_ignored = 2131300280;
  
  public static final int sensors_analytics_tag_view_keyboard = 2131300281;
  
  public static final int sensors_analytics_tag_view_onclick_timestamp = 2131300282;
  
  public static final int sensors_analytics_tag_view_properties = 2131300283;
  
  public static final int sensors_analytics_tag_view_rn_key = 2131300284;
  
  public static final int sensors_analytics_tag_view_value = 2131300285;
  
  public static final int sensors_analytics_tag_view_webview = 2131300286;
  
  public static final int sensors_analytics_verification_code_title = 2131300287;
  
  public static final int sensorsdata_analytics_loading_image1 = 2131300288;
  
  public static final int sensorsdata_analytics_loading_image2 = 2131300289;
  
  public static final int sensorsdata_analytics_loading_image3 = 2131300290;
  
  public static final int sensorsdata_analytics_loading_image4 = 2131300291;
  
  /**
   * The seven set_ fields run one apart from 2131300299 to 2131300305. The setting_ fields after
   * them start at 2131300306 but are not evenly spaced.
   */
  public static final int set_common_switch_title_right_visible = 2131300299;
  
  public static final int set_common_title_right_visible = 2131300300;
  
  public static final int set_speech_interaction_state = 2131300301;
  
  public static final int set_switch_title_icon = 2131300302;
  
  public static final int set_switch_title_text = 2131300303;
  
  public static final int set_title_icon = 2131300304;
  
  public static final int set_title_text = 2131300305;
  
  public static final int setting_account_info_export_ll = 2131300306;
  
  public static final int setting_allow_finger_login = 2131300307;
  
  public static final int setting_allow_lc_decode = 2131300308;
  
  public static final int setting_history_login_record = 2131300310;
  
  public static final int setting_modify_password = 2131300312;
  
  public static final int setting_modify_password_tv = 2131300313;
  
  public static final int share_cancel_event = 2131300327;
  
  public static final int share_close_time = 2131300328;
  
  public static final int share_failed_event = 2131300336;
  
  public static final int share_start_platform_event = 2131300347;
  
  public static final int share_success_event = 2131300349;
  
  public static final int share_update_progress_event = 2131300350;
  
  public static final int share_upload_file_failed_event = 2131300351;
  
  public static final int share_upload_file_success_event = 2131300352;
  
  public static final int shortcut = 2131300359;
  
  public static final int show_common_switch_title = 2131300370;
  
  public static final int show_common_title = 2131300371;
  
  public static final int sides = 2131300380;
  
  public static final int sim_state_btn = 2131300384;
  
  public static final int sin = 2131300385;
  
  public static final int singleBtnViewStub = 2131300386;
  
  public static final int slide = 2131300398;
  
  public static final int small = 2131300401;
  
  public static final int snackbar_action = 2131300427;
  
  public static final int snackbar_text = 2131300428;
  
  public static final int software = 2131300440;
  
  public static final int space_around = 2131300460;
  
  public static final int space_between = 2131300461;
  
  public static final int space_evenly = 2131300462;
  
  public static final int spacer = 2131300463;
  
  public static final int special_effects_controller_view_tag = 2131300464;
  
  public static final int spinner = 2131300467;
  
  public static final int spline = 2131300471;
  
  public static final int split_action_bar = 2131300472;
  
  public static final int spread = 2131300474;
  
  public static final int spread_inside = 2131300475;
  
  public static final int square = 2131300476;
  
  public static final int src_atop = 2131300477;
  
  public static final int src_in = 2131300478;
  
  public static final int src_over = 2131300479;
  
  public static final int srl_classics_arrow = 2131300480;
  
  public static final int srl_classics_center = 2131300481;
  
  public static final int srl_classics_progress = 2131300482;
  
  public static final int srl_classics_title = 2131300483;
  
  public static final int srl_classics_update = 2131300484;
  
  public static final int srl_tag = 2131300485;
  
  public static final int stack = 2131300494;
  
  public static final int standard = 2131300495;
  
  public static final int start = 2131300497;
  
  public static final int startHorizontal = 2131300498;
  
  public static final int startToEnd = 2131300499;
  
  public static final int startVertical = 2131300500;
  
  /**
   * The start_ wheel fields are not one apart: start_colon_wheel is 2131300501, start_hour_wheel
   * 2131300503 and start_minute_wheel 2131300506. Wheel constants must be named individually
   * rather than stepped through.
   */
  public static final int start_colon_wheel = 2131300501;
  
  public static final int start_hour_wheel = 2131300503;
  
  public static final int start_minute_wheel = 2131300506;
  
  public static final int start_month_wheel = 2131300507;
  
  public static final int start_num_week_wheel = 2131300508;
  
  public static final int start_weekday_wheel = 2131300510;
  
  public static final int state_ll = 2131300521;
  
  public static final int staticLayout = 2131300524;
  
  public static final int staticPostLayout = 2131300525;
  
  public static final int status_bar_latest_event_content = 2131300527;
  
  public static final int stop = 2131300539;
  
  public static final int stretch = 2131300553;
  
  public static final int sub_tv = 2131300558;
  
  public static final int submenuarrow = 2131300559;
  
  public static final int submit_area = 2131300560;
  
  public static final int submit_button = 2131300561;
  
  public static final int subscribe_btn = 2131300562;
  
  public static final int subscribe_button = 2131300563;
  
  public static final int subscribe_info = 2131300565;
  
  public static final int subscribe_info_rl = 2131300566;
  
  public static final int switch_tv = 2131300600;
  
  /**
   * The five sync_dev_ fields run one apart from 2131300602 to 2131300606.
   */
  public static final int sync_dev_dismiss_progress_dialog = 2131300602;
  
  public static final int sync_dev_local_record_state = 2131300603;
  
  public static final int sync_dev_show_progress_dialog = 2131300604;
  
  public static final int sync_dev_speech_interaction_state = 2131300605;
  
  public static final int sync_dev_toast_msg = 2131300606;
  
  public static final int tabMode = 2131300618;
  
  public static final int tablet = 2131300625;
  
  /**
   * The tag_ fields span 2131300626 to 2131300642. The step between tag_is_load (2131300630) and
   * tag_left (2131300632) is two, so the run cannot be walked by adding one.
   */
  public static final int tag_accessibility_actions = 2131300626;
  
  public static final int tag_accessibility_clickable_spans = 2131300627;
  
  public static final int tag_accessibility_heading = 2131300628;
  
  public static final int tag_accessibility_pane_title = 2131300629;
  
  public static final int tag_is_load = 2131300630;
  
  public static final int tag_left = 2131300632;
  
  public static final int tag_on_apply_window_listener = 2131300633;
  
  public static final int tag_on_receive_content_listener = 2131300634;
  
  public static final int tag_on_receive_content_mime_types = 2131300635;
  
  public static final int tag_right = 2131300636;
  
  public static final int tag_screen_reader_focusable = 2131300637;
  
  public static final int tag_state_description = 2131300638;
  
  public static final int tag_transition_group = 2131300639;
  
  public static final int tag_unhandled_key_event_manager = 2131300640;
  
  public static final int tag_unhandled_key_listeners = 2131300641;
  
  public static final int tag_window_insets_animation_callback = 2131300642;
  
  public static final int template_item_view = 2131300647;
  
  public static final int template_item_view_divider = 2131300648;
  
  /**
   * term_four, term_four_1, term_four_2, term_four_backup, term_four_cloud, term_one, term_three
   * and term_two run one apart from 2131300649 to 2131300656. As with num_, term_one sits above
   * all the term_four fields.
   */
  public static final int term_four = 2131300649;
  
  public static final int term_four_1 = 2131300650;
  
  public static final int term_four_2 = 2131300651;
  
  public static final int term_four_backup = 2131300652;
  
  public static final int term_four_cloud = 2131300653;
  
  public static final int term_one = 2131300654;
  
  public static final int term_three = 2131300655;
  
  public static final int term_two = 2131300656;
  
  public static final int terrain = 2131300657;
  
  public static final int test_checkbox_android_button_tint = 2131300659;
  
  public static final int test_checkbox_app_button_tint = 2131300660;
  
  public static final int test_radiobutton_android_button_tint = 2131300661;
  
  public static final int test_radiobutton_app_button_tint = 2131300662;
  
  public static final int text = 2131300663;
  
  public static final int text2 = 2131300664;
  
  public static final int textContent = 2131300665;
  
  public static final int textSpacerNoButtons = 2131300668;
  
  public static final int textSpacerNoTitle = 2131300669;
  
  public static final int textView = 2131300672;
  
  public static final int text_input_end_icon = 2131300677;
  
  public static final int text_input_error_icon = 2131300678;
  
  public static final int text_input_start_icon = 2131300679;
  
  /**
   * The six textinput_ fields run one apart from 2131300689 to 2131300694.
   */
  public static final int textinput_counter = 2131300689;
  
  public static final int textinput_error = 2131300690;
  
  public static final int textinput_helper_text = 2131300691;
  
  public static final int textinput_placeholder = 2131300692;
  
  public static final int textinput_prefix_text = 2131300693;
  
  public static final int textinput_suffix_text = 2131300694;
  
  public static final int third_login_btn = 2131300696;
  
  public static final int third_login_layout = 2131300697;
  
  public static final int time = 2131300702;
  
  public static final int timepicker = 2131300734;
  
  public static final int tip = 2131300736;
  
  public static final int tip_iv = 2131300748;
  
  public static final int tips = 2131300765;
  
  public static final int title = 2131300768;
  
  public static final int title1 = 2131300769;
  
  public static final int titleDividerNoCustom = 2131300770;
  
  public static final int titleLLayout = 2131300771;
  
  public static final int title_back = 2131300773;
  
  public static final int title_context = 2131300780;
  
  public static final int title_img_iv = 2131300783;
  
  public static final int title_login = 2131300788;
  
  public static final int title_name = 2131300791;
  
  public static final int title_template = 2131300796;
  
  public static final int title_tip = 2131300798;
  
  public static final int title_tv = 2131300801;
  
  public static final int title_view = 2131300802;
  
  public static final int toast_text = 2131300809;
  
  public static final int toolBar = 2131300812;
  
  public static final int toolbar_back = 2131300815;
  
  public static final int toolbar_left = 2131300816;
  
  public static final int toolbar_right = 2131300817;
  
  public static final int toolbar_title = 2131300818;
  
  public static final int top = 2131300819;
  
  public static final int topPanel = 2131300820;
  
  public static final int topToBottom = 2131300821;
  
  public static final int top_line = 2131300826;
  
  public static final int top_to_bottom = 2131300828;
  
  public static final int touch_outside = 2131300834;
  
  /**
   * The five transition_ fields run one apart from 2131300839 to 2131300843.
   */
  public static final int transition_current_scene = 2131300839;
  
  public static final int transition_layout_save = 2131300840;
  
  public static final int transition_position = 2131300841;
  
  public static final int transition_scene_layoutid_cache = 2131300842;
  
  public static final int transition_transform = 2131300843;
  
  public static final int triangle = 2131300852;
  
  public static final int tvGestureBlowTip = 2131300861;
  
  public static final int tvGestureLess4PotTip = 2131300862;
  
  public static final int tvGestureTip = 2131300863;
  
  public static final int tvItemName = 2131300864;
  
  public static final int tvSwitchLoginWay = 2131300890;
  
  public static final int tvTitle = 2131300892;
  
  public static final int tvUserName = 2131300893;
  
  public static final int tv_account = 2131300896;
  
  public static final int tv_account_info_export = 2131300897;
  
  public static final int tv_allow_lc_decode = 2131300908;
  
  public static final int tv_bind_email = 2131300932;
  
  public static final int tv_bind_weixin = 2131300933;
  
  public static final int tv_bindphone = 2131300934;
  
  public static final int tv_cancel = 2131300947;
  
  public static final int tv_cancel_fp = 2131300950;
  
  public static final int tv_choice_name = 2131300961;
  
  public static final int tv_complete = 2131300992;
  
  public static final int tv_confirm = 2131300993;
  
  public static final int tv_countdown = 2131301004;
  
  public static final int tv_credit_terminal_time = 2131301007;
  
  public static final int tv_delete = 2131301020;
  
  public static final int tv_dialog_cancel = 2131301038;
  
  public static final int tv_down_has = 2131301040;
  
  public static final int tv_down_separator = 2131301041;
  
  public static final int tv_down_total = 2131301042;
  
  public static final int tv_email = 2131301053;
  
  public static final int tv_error_tip = 2131301059;
  
  public static final int tv_file_down_tip = 2131301073;
  
  public static final int tv_flash = 2131301075;
  
  public static final int tv_label_title = 2131301128;
  
  public static final int tv_label_value = 2131301129;
  
  public static final int tv_left_btn = 2131301142;
  
  public static final int tv_message = 2131301169;
  
  public static final int tv_message2 = 2131301170;
  
  public static final int tv_next_detail = 2131301199;
  
  public static final int tv_open_fp = 2131301215;
  
  public static final int tv_open_now = 2131301216;
  
  public static final int tv_other_terminal_tips = 2131301219;
  
  public static final int tv_phone = 2131301229;
  
  public static final int tv_prompt = 2131301239;
  
  public static final int tv_refresh_image = 2131301254;
  
  public static final int tv_resend = 2131301263;
  
  public static final int tv_right_btn = 2131301274;
  
  public static final int tv_sign_up_tip = 2131301293;
  
  public static final int tv_single_btn = 2131301294;
  
  public static final int tv_sms_valid_tip = 2131301297;
  
  public static final int tv_submit = 2131301309;
  
  public static final int tv_terminal_name = 2131301315;
  
  public static final int tv_terminal_tips = 2131301316;
  
  public static final int tv_test_geetest = 2131301317;
  
  public static final int tv_test_geetest_cof = 2131301318;
  
  public static final int tv_test_geetest_cord = 2131301319;
  
  public static final int tv_third_type = 2131301320;
  
  /**
   * tv_title is 2131301337. The tv_title_ variants that follow are center 2131301338, left
   * 2131301340, left2 2131301341, right 2131301344, right2 2131301345 and right3 2131301346. The
   * spacing is uneven, so no variant can be derived from tv_title.
   */
  public static final int tv_title = 2131301337;
  
  public static final int tv_title_center = 2131301338;
  
  public static final int tv_title_left = 2131301340;
  
  public static final int tv_title_left2 = 2131301341;
  
  public static final int tv_title_right = 2131301344;
  
  public static final int tv_title_right2 = 2131301345;
  
  public static final int tv_title_right3 = 2131301346;
  
  public static final int tv_weixin = 2131301375;
  
  public static final int twoBtn = 2131301382;
  
  public static final int twoBtnViewStub = 2131301383;
  
  public static final int two_button_layout = 2131301384;
  
  public static final int unchecked = 2131301403;
  
  public static final int underline = 2131301406;
  
  public static final int uniform = 2131301408;
  
  public static final int unknown = 2131301411;
  
  public static final int unlabeled = 2131301412;
  
  public static final int up = 2131301420;
  
  /**
   * userInfoLayout through user_registed_subscribe_email_tip are seventeen fields one apart, from
   * 2131301439 to 2131301455. The user_module_ fields among them run from 2131301444 to
   * 2131301452.
   */
  public static final int userInfoLayout = 2131301439;
  
  public static final int user_account = 2131301440;
  
  public static final int user_account_apply_export = 2131301441;
  
  public static final int user_bind_password = 2131301442;
  
  public static final int user_bind_password_confirm = 2131301443;
  
  public static final int user_module_cancel_devices_next = 2131301444;
  
  public static final int user_module_cancel_devices_result_btn = 2131301445;
  
  public static final int user_module_cancel_devices_result_iv = 2131301446;
  
  public static final int user_module_cancel_devices_result_tv = 2131301447;
  
  public static final int user_module_cancellation_apply = 2131301448;
  
  public static final int user_module_confrim_passwd_new_et = 2131301449;
  
  public static final int user_module_modify_passwd_done_btn = 2131301450;
  
  public static final int user_module_modify_passwd_new_et = 2131301451;
  
  public static final int user_module_modify_passwd_old_et = 2131301452;
  
  public static final int user_registed_limited_time_activities_tip = 2131301453;
  
  public static final int user_registed_not_now = 2131301454;
  
  public static final int user_registed_subscribe_email_tip = 2131301455;
  
  public static final int v_bottom_line = 2131301458;
  
  /**
   * valid_code is 2131301470 and valid_code_1 to valid_code_6 are 2131301471 to 2131301476. In
   * this table valid_code_n equals valid_code + n, e.g. valid_code_4 = 2131301470 + 4 =
   * 2131301474, but that only holds for the values as listed.
   */
  public static final int valid_code = 2131301470;
  
  public static final int valid_code_1 = 2131301471;
  
  public static final int valid_code_2 = 2131301472;
  
  public static final int valid_code_3 = 2131301473;
  
  public static final int valid_code_4 = 2131301474;
  
  public static final int valid_code_5 = 2131301475;
  
  public static final int valid_code_6 = 2131301476;
  
  public static final int valid_tip = 2131301479;
  
  public static final int valide_code_tip = 2131301480;
  
  public static final int videoview = 2131301518;
  
  public static final int videoview_bg = 2131301519;
  
  public static final int view_offset_helper = 2131301530;
  
  public static final int view_tree_lifecycle_owner = 2131301545;
  
  public static final int view_tree_saved_state_registry_owner = 2131301546;
  
  public static final int view_tree_view_model_store_owner = 2131301547;
  
  public static final int visible = 2131301631;
  
  public static final int visible_removing_fragment_view_tag = 2131301632;
  
  public static final int waiting_progressbar = 2131301658;
  
  /**
   * webView (2131301695) and webview (2131301697) differ only in letter case and hold different
   * values.
   */
  public static final int webView = 2131301695;
  
  public static final int webview = 2131301697;
  
  public static final int weixin_bind_refresh = 2131301703;
  
  public static final int weixin_login_error = 2131301704;
  
  /**
   * The three weixin_ fields run one apart from 2131301703 to 2131301705.
   */
  public static final int weixin_login_event = 2131301705;
  
  public static final int wheel_vertical_view = 2131301716;
  
  public static final int wide = 2131301720;
  
  public static final int withinBounds = 2131301739;
  
  public static final int wrap = 2131301748;
  
  public static final int wrap_content = 2131301749;
  
  public static final int wrap_reverse = 2131301750;
  
  public static final int year = 2131301755;
  
  public static final int zero_corner_chip = 2131301758;
  
  public static final int zoomin = 2131301773;
  
  public static final int zoomout = 2131301774;
  
  /**
   * The private constructor keeps any code outside this class from creating an instance. Nothing
   * here needs one, since every member is static.
   */
  private R$id() {}
}
