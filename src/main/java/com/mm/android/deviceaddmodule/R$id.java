/*
 * Holds the integer view-ID constants for the com.mm.android.deviceaddmodule package as one public
 * static final int per name, each tagged @IdRes, with no state or logic beyond those initialisers.
 * Code elsewhere passes these values to Android view APIs such as findViewById, so each name must
 * stay tied to its number for the lookups to hit the intended view. The values climb down the
 * listing but skip numbers, so the set is not a contiguous range that can be looped over. Every
 * initialiser is a plain literal, which makes each field a compile-time constant that javac copies
 * into any class reading it.
 */
package com.mm.android.deviceaddmodule;

import androidx.annotation.IdRes;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * every use is a static read such as R$id.container; the dollar sign is an ordinary identifier
 * character here and must be written as part of the name.
 */
public final class R$id {
  public static final @IdRes int BOTTOM_END = 2131296260;

  /**
   * BOTTOM_START is 2131296261, one above BOTTOM_END, while FILL below jumps from 2131296265 to
   * 2131296267; such gaps are why callers should compare against named fields rather than compute
   * neighbours by adding one.
   */
  public static final @IdRes int BOTTOM_START = 2131296261;

  public static final @IdRes int BaseQuickAdapter_databinding_support = 2131296262;

  public static final @IdRes int BaseQuickAdapter_dragging_support = 2131296263;

  public static final @IdRes int BaseQuickAdapter_swiping_support = 2131296264;

  public static final @IdRes int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * Java names are case-sensitive, so FILL (2131296267) and the lowercase fill further down
   * (2131297866) are separate constants with different values; choosing the wrong case compiles
   * cleanly but targets a different ID.
   */
  public static final @IdRes int FILL = 2131296267;

  public static final @IdRes int FixedBehind = 2131296269;

  public static final @IdRes int FixedFront = 2131296270;

  public static final @IdRes int MatchLayout = 2131296275;

  public static final @IdRes int NO_DEBUG = 2131296276;

  public static final @IdRes int SHOW_ALL = 2131296287;

  public static final @IdRes int SHOW_PATH = 2131296288;

  public static final @IdRes int SHOW_PROGRESS = 2131296289;

  public static final @IdRes int STROKE = 2131296290;

  /**
   * Scale here is 2131296292 and the lowercase scale further down is 2131300113; the capital
   * letter alone separates them, so a lookup that uses one will not find a view tagged with the
   * other.
   */
  public static final @IdRes int Scale = 2131296292;

  public static final @IdRes int TOP_END = 2131296293;

  public static final @IdRes int TOP_START = 2131296294;

  public static final @IdRes int Translate = 2131296295;

  public static final @IdRes int aboveview = 2131296301;

  public static final @IdRes int accelerate = 2131296303;

  public static final @IdRes int accessibility_action_clickable_span = 2131296304;

  public static final @IdRes int accessibility_actions = 2131296305;

  public static final @IdRes int accessibility_custom_action_0 = 2131296306;

  public static final @IdRes int accessibility_custom_action_1 = 2131296307;

  public static final @IdRes int accessibility_custom_action_10 = 2131296308;

  public static final @IdRes int accessibility_custom_action_11 = 2131296309;

  public static final @IdRes int accessibility_custom_action_12 = 2131296310;

  public static final @IdRes int accessibility_custom_action_13 = 2131296311;

  public static final @IdRes int accessibility_custom_action_14 = 2131296312;

  public static final @IdRes int accessibility_custom_action_15 = 2131296313;

  public static final @IdRes int accessibility_custom_action_16 = 2131296314;

  public static final @IdRes int accessibility_custom_action_17 = 2131296315;

  public static final @IdRes int accessibility_custom_action_18 = 2131296316;

  public static final @IdRes int accessibility_custom_action_19 = 2131296317;

  public static final @IdRes int accessibility_custom_action_2 = 2131296318;

  public static final @IdRes int accessibility_custom_action_20 = 2131296319;

  public static final @IdRes int accessibility_custom_action_21 = 2131296320;

  public static final @IdRes int accessibility_custom_action_22 = 2131296321;

  public static final @IdRes int accessibility_custom_action_23 = 2131296322;

  public static final @IdRes int accessibility_custom_action_24 = 2131296323;

  public static final @IdRes int accessibility_custom_action_25 = 2131296324;

  public static final @IdRes int accessibility_custom_action_26 = 2131296325;

  public static final @IdRes int accessibility_custom_action_27 = 2131296326;

  public static final @IdRes int accessibility_custom_action_28 = 2131296327;

  public static final @IdRes int accessibility_custom_action_29 = 2131296328;

  public static final @IdRes int accessibility_custom_action_3 = 2131296329;

  public static final @IdRes int accessibility_custom_action_30 = 2131296330;

  public static final @IdRes int accessibility_custom_action_31 = 2131296331;

  public static final @IdRes int accessibility_custom_action_4 = 2131296332;

  public static final @IdRes int accessibility_custom_action_5 = 2131296333;

  public static final @IdRes int accessibility_custom_action_6 = 2131296334;

  public static final @IdRes int accessibility_custom_action_7 = 2131296335;

  public static final @IdRes int accessibility_custom_action_8 = 2131296336;

  public static final @IdRes int accessibility_custom_action_9 = 2131296337;

  public static final @IdRes int accessibility_hint = 2131296338;

  public static final @IdRes int accessibility_label = 2131296339;

  public static final @IdRes int accessibility_role = 2131296340;

  public static final @IdRes int accessibility_state = 2131296341;

  public static final @IdRes int accessibility_value = 2131296342;

  public static final @IdRes int accordion = 2131296343;

  public static final @IdRes int action0 = 2131296361;

  public static final @IdRes int action_bar = 2131296362;

  public static final @IdRes int action_bar_activity_content = 2131296363;

  public static final @IdRes int action_bar_container = 2131296364;

  public static final @IdRes int action_bar_root = 2131296365;

  public static final @IdRes int action_bar_spinner = 2131296366;

  public static final @IdRes int action_bar_subtitle = 2131296367;

  public static final @IdRes int action_bar_title = 2131296368;

  public static final @IdRes int action_container = 2131296369;

  public static final @IdRes int action_context_bar = 2131296370;

  public static final @IdRes int action_divider = 2131296372;

  public static final @IdRes int action_image = 2131296380;

  public static final @IdRes int action_menu_divider = 2131296383;

  public static final @IdRes int action_menu_presenter = 2131296384;

  public static final @IdRes int action_mode_bar = 2131296385;

  public static final @IdRes int action_mode_bar_stub = 2131296386;

  public static final @IdRes int action_mode_close_button = 2131296387;

  public static final @IdRes int action_text = 2131296392;

  public static final @IdRes int actions = 2131296393;

  public static final @IdRes int activity_chooser_view_content = 2131296394;

  public static final @IdRes int add = 2131296395;

  public static final @IdRes int add_device_arm_setting = 2131296407;

  public static final @IdRes int add_device_date_time_from = 2131296410;

  public static final @IdRes int add_device_date_time_to = 2131296411;

  public static final @IdRes int add_device_success_name_device_et = 2131296427;

  public static final @IdRes int add_device_success_name_device_tv = 2131296428;

  public static final @IdRes int add_device_summer_time_select = 2131296429;

  public static final @IdRes int add_device_summer_time_switch = 2131296430;

  public static final @IdRes int add_device_time_format = 2131296431;

  public static final @IdRes int add_device_time_zone = 2131296432;

  public static final @IdRes int add_device_timezone_utc = 2131296433;

  public static final @IdRes int add_type_choose_ap = 2131296440;

  public static final @IdRes int add_type_choose_lan = 2131296441;

  public static final @IdRes int add_type_choose_wan = 2131296442;

  public static final @IdRes int adjust_height = 2131296445;

  public static final @IdRes int adjust_width = 2131296446;

  public static final @IdRes int alarm_large_diagram_notification_switch = 2131296454;

  public static final @IdRes int alarm_notification_switch = 2131296462;

  public static final @IdRes int album_btn = 2131296469;

  public static final @IdRes int alertTitle = 2131296471;

  public static final @IdRes int aligned = 2131296478;

  public static final @IdRes int all = 2131296480;

  public static final @IdRes int anchored = 2131296484;

  public static final @IdRes int animateToEnd = 2131296490;

  public static final @IdRes int animateToStart = 2131296491;

  public static final @IdRes int ap_name_input = 2131296502;

  public static final @IdRes int arc = 2131296517;

  public static final @IdRes int arrowIv = 2131296534;

  public static final @IdRes int asConfigured = 2131296536;

  public static final @IdRes int async = 2131296537;

  public static final @IdRes int auto = 2131296542;

  public static final @IdRes int autoComplete = 2131296543;

  public static final @IdRes int autoCompleteToEnd = 2131296544;

  public static final @IdRes int autoCompleteToStart = 2131296545;

  public static final @IdRes int auto_focus = 2131296548;

  public static final @IdRes int automatic = 2131296554;

  public static final @IdRes int banner_view = 2131296580;

  public static final @IdRes int barrier = 2131296593;

  public static final @IdRes int baseline = 2131296595;

  public static final @IdRes int begin_hour_wheel = 2131296599;

  public static final @IdRes int begin_minute_wheel = 2131296600;

  public static final @IdRes int below_section_mark = 2131296603;

  public static final @IdRes int bigTypeLeftTabRv = 2131296606;

  public static final @IdRes int bigTypeTitleTv = 2131296607;

  public static final @IdRes int bigimage = 2131296609;

  public static final @IdRes int bind_success_rename_1 = 2131296610;

  public static final @IdRes int bind_success_rename_2 = 2131296611;

  public static final @IdRes int bind_success_rename_3 = 2131296612;

  public static final @IdRes int bind_success_rename_4 = 2131296613;

  public static final @IdRes int bind_success_rename_5 = 2131296614;

  public static final @IdRes int bind_success_rename_6 = 2131296615;

  public static final @IdRes int bind_success_rl = 2131296616;

  public static final @IdRes int bind_success_sv = 2131296617;

  public static final @IdRes int blocking = 2131296644;

  public static final @IdRes int bluetooth_check_box = 2131296645;

  public static final @IdRes int bottom = 2131296648;

  /**
   * bottomToTop (2131296650) and bottom_to_top (2131296660) differ only in spelling style yet hold
   * different values, so the two are not interchangeable in a lookup.
   */
  public static final @IdRes int bottomToTop = 2131296650;

  public static final @IdRes int bottom_container = 2131296653;

  public static final @IdRes int bottom_divider = 2131296654;

  public static final @IdRes int bottom_layout = 2131296655;

  public static final @IdRes int bottom_line = 2131296657;

  public static final @IdRes int bottom_sides = 2131296658;

  public static final @IdRes int bottom_tip_title = 2131296659;

  public static final @IdRes int bottom_to_top = 2131296660;

  public static final @IdRes int bounce = 2131296662;

  public static final @IdRes int bt_add = 2131296673;

  public static final @IdRes int btm_lyt = 2131296675;

  public static final @IdRes int btnCancel = 2131296689;

  public static final @IdRes int btnSubmit = 2131296698;

  public static final @IdRes int btn_clear = 2131296720;

  public static final @IdRes int btn_confirm = 2131296721;

  public static final @IdRes int btn_next = 2131296736;

  public static final @IdRes int btn_ok = 2131296738;

  public static final @IdRes int btn_submit = 2131296758;

  public static final @IdRes int btn_try_again = 2131296759;

  public static final @IdRes int buttonPanel = 2131296765;

  public static final @IdRes int button_ll = 2131296766;

  public static final @IdRes int bvp_layout_indicator = 2131296769;

  public static final @IdRes int camera_preview = 2131296785;

  /**
   * cancal_btn, cancel_btn and cancel_button hold three distinct values (2131296788, 2131296792,
   * 2131296793); a view found with one of them is not reachable through the others.
   */
  public static final @IdRes int cancal_btn = 2131296788;

  public static final @IdRes int cancel = 2131296789;

  public static final @IdRes int cancel_action = 2131296791;

  public static final @IdRes int cancel_btn = 2131296792;

  public static final @IdRes int cancel_button = 2131296793;

  public static final @IdRes int card_view = 2131296812;

  public static final @IdRes int catalyst_redbox_title = 2131296815;

  public static final @IdRes int cb_confirm = 2131296821;

  public static final @IdRes int cb_notice_again = 2131296822;

  public static final @IdRes int center = 2131296823;

  public static final @IdRes int centerCrop = 2131296824;

  public static final @IdRes int centerInside = 2131296825;

  public static final @IdRes int center_title = 2131296830;

  public static final @IdRes int chain = 2131296832;

  public static final @IdRes int check_confirm = 2131296862;

  public static final @IdRes int checkbox = 2131296866;

  public static final @IdRes int checked = 2131296869;

  public static final @IdRes int child_content = 2131296871;

  public static final @IdRes int chime_item_rl = 2131296884;

  public static final @IdRes int chime_name = 2131296885;

  public static final @IdRes int chime_select_iv = 2131296886;

  public static final @IdRes int chip = 2131296887;

  public static final @IdRes int chip1 = 2131296888;

  public static final @IdRes int chip2 = 2131296889;

  public static final @IdRes int chip3 = 2131296890;

  public static final @IdRes int chip_group = 2131296891;

  public static final @IdRes int chronometer = 2131296898;

  public static final @IdRes int circle = 2131296910;

  public static final @IdRes int circle_center = 2131296911;

  public static final @IdRes int clamp = 2131296946;

  public static final @IdRes int clear_text = 2131296950;

  public static final @IdRes int clockwise = 2131296957;

  public static final @IdRes int close = 2131296958;

  public static final @IdRes int close_iv = 2131296962;

  public static final @IdRes int cloud_image1 = 2131296968;

  public static final @IdRes int cloud_image2 = 2131296969;

  public static final @IdRes int cloud_progrees_img = 2131296970;

  public static final @IdRes int cloud_storage_content_tv = 2131296978;

  public static final @IdRes int cloud_storage_top_iv = 2131296981;

  public static final @IdRes int cloud_storage_usage_tv = 2131296982;

  public static final @IdRes int collapsed = 2131296991;

  public static final @IdRes int color = 2131296997;

  public static final @IdRes int column = 2131296999;

  public static final @IdRes int column_reverse = 2131297000;

  public static final @IdRes int comm = 2131297012;

  public static final @IdRes int comm_item_layout = 2131297013;

  public static final @IdRes int comment = 2131297014;

  public static final @IdRes int common_failure_desc_tv = 2131297026;

  public static final @IdRes int common_failure_ll = 2131297027;

  public static final @IdRes int common_search_cancel = 2131297034;

  public static final @IdRes int common_search_input = 2131297035;

  public static final @IdRes int common_title = 2131297038;

  public static final @IdRes int common_webview = 2131297039;

  public static final @IdRes int common_webview_title = 2131297040;

  public static final @IdRes int compose_cover_layout = 2131297041;

  public static final @IdRes int confirm = 2131297045;

  /**
   * confirm_btn (2131297047) and confirm_button (2131297048) are adjacent but distinct, so code
   * must use whichever one the layout actually assigns.
   */
  public static final @IdRes int confirm_btn = 2131297047;

  public static final @IdRes int confirm_button = 2131297048;

  public static final @IdRes int congratulations_tv = 2131297051;

  public static final @IdRes int connect_delay = 2131297052;

  public static final @IdRes int container = 2131297061;

  public static final @IdRes int content = 2131297062;

  public static final @IdRes int contentPanel = 2131297063;

  public static final @IdRes int content_container = 2131297064;

  public static final @IdRes int content_tip_1 = 2131297068;

  public static final @IdRes int content_tip_2 = 2131297069;

  public static final @IdRes int content_tip_3 = 2131297070;

  public static final @IdRes int content_tip_4 = 2131297071;

  public static final @IdRes int contiguous = 2131297073;

  public static final @IdRes int coordinator = 2131297078;

  public static final @IdRes int cos = 2131297084;

  public static final @IdRes int countdown_view = 2131297089;

  public static final @IdRes int counterclockwise = 2131297090;

  public static final @IdRes int cover_layout = 2131297113;

  public static final @IdRes int cubein = 2131297142;

  public static final @IdRes int cubeout = 2131297143;

  public static final @IdRes int custom = 2131297150;

  public static final @IdRes int customPanel = 2131297151;

  public static final @IdRes int cut = 2131297157;

  public static final @IdRes int cv_offline = 2131297165;

  public static final @IdRes int dahua_chime_tv = 2131297168;

  public static final @IdRes int dark = 2131297207;

  public static final @IdRes int dash = 2131297208;

  public static final @IdRes int date_picker_actions = 2131297214;

  public static final @IdRes int day = 2131297225;

  public static final @IdRes int daypicker = 2131297233;

  public static final @IdRes int decelerate = 2131297235;

  public static final @IdRes int decelerateAndComplete = 2131297236;

  public static final @IdRes int decode = 2131297237;

  public static final @IdRes int decode_failed = 2131297238;

  public static final @IdRes int decode_succeeded = 2131297240;

  public static final @IdRes int decor_content_parent = 2131297245;

  public static final @IdRes int default_activity_button = 2131297246;

  public static final @IdRes int delete_view_layout = 2131297270;

  public static final @IdRes int delete_view_tv = 2131297272;

  public static final @IdRes int deltaRelative = 2131297273;

  public static final @IdRes int description_text = 2131297281;

  public static final @IdRes int description_tv = 2131297282;

  public static final @IdRes int design_bottom_sheet = 2131297283;

  public static final @IdRes int design_menu_item_action_area = 2131297284;

  public static final @IdRes int design_menu_item_action_area_stub = 2131297285;

  public static final @IdRes int design_menu_item_text = 2131297286;

  public static final @IdRes int design_navigation_view = 2131297287;

  public static final @IdRes int devIv = 2131297294;

  public static final @IdRes int dev_img = 2131297296;

  public static final @IdRes int dev_wifi_name = 2131297297;

  public static final @IdRes int device_code_img = 2131297310;

  public static final @IdRes int device_code_img_save_img = 2131297311;

  public static final @IdRes int device_info_export_ly = 2131297340;

  public static final @IdRes int device_info_ly = 2131297342;

  public static final @IdRes int device_info_rl = 2131297345;

  public static final @IdRes int device_info_save_rl = 2131297346;

  public static final @IdRes int device_name = 2131297387;

  public static final @IdRes int device_name_input = 2131297388;

  public static final @IdRes int device_name_tv = 2131297391;

  public static final @IdRes int device_save_option = 2131297413;

  public static final @IdRes int device_settings_layout = 2131297482;

  public static final @IdRes int device_type_choose_recyclerview = 2131297535;

  public static final @IdRes int device_type_iv = 2131297536;

  public static final @IdRes int device_type_tab_choose_list = 2131297538;

  public static final @IdRes int dh_scannerstyle_view = 2131297554;

  public static final @IdRes int dh_scanview = 2131297555;

  public static final @IdRes int dialog_bottom_message = 2131297556;

  public static final @IdRes int dialog_bottom_title = 2131297557;

  public static final @IdRes int dialog_bottom_title_view2 = 2131297558;

  public static final @IdRes int dialog_btn = 2131297559;

  public static final @IdRes int dialog_btn_left = 2131297560;

  public static final @IdRes int dialog_btn_right = 2131297561;

  public static final @IdRes int dialog_btns = 2131297562;

  public static final @IdRes int dialog_button = 2131297563;

  public static final @IdRes int dialog_date_cancel = 2131297564;

  public static final @IdRes int dialog_date_center_tv = 2131297565;

  public static final @IdRes int dialog_date_confirm = 2131297566;

  public static final @IdRes int dialog_date_picker = 2131297567;

  public static final @IdRes int dialog_time_picker = 2131297572;

  public static final @IdRes int dialog_title = 2131297573;

  public static final @IdRes int discover_nested_scrolling_layout = 2131297590;

  public static final @IdRes int discover_status = 2131297591;

  public static final @IdRes int disjoint = 2131297598;

  public static final @IdRes int divider = 2131297607;

  public static final @IdRes int download = 2131297634;

  public static final @IdRes int dragDown = 2131297640;

  public static final @IdRes int dragEnd = 2131297641;

  public static final @IdRes int dragLeft = 2131297642;

  public static final @IdRes int dragRight = 2131297643;

  public static final @IdRes int dragStart = 2131297644;

  public static final @IdRes int dragUp = 2131297645;

  public static final @IdRes int dropdown_menu = 2131297648;

  public static final @IdRes int dynamic_view_line = 2131297656;

  public static final @IdRes int easeIn = 2131297657;

  public static final @IdRes int easeInOut = 2131297658;

  public static final @IdRes int easeOut = 2131297659;

  public static final @IdRes int edit_label_value = 2131297665;

  public static final @IdRes int edit_query = 2131297667;

  public static final @IdRes int edt_scene_other = 2131297703;

  public static final @IdRes int elastic = 2131297705;

  public static final @IdRes int electric_state_btn = 2131297707;

  public static final @IdRes int electronic_chime_cb = 2131297708;

  public static final @IdRes int electronic_chime_rl = 2131297709;

  /**
   * emptyTipTv (2131297715) and empty_tip (2131297721) are separate IDs despite the similar names.
   */
  public static final @IdRes int emptyTipTv = 2131297715;

  public static final @IdRes int empty_tip = 2131297721;

  public static final @IdRes int emptyview = 2131297724;

  public static final @IdRes int emptyview_message = 2131297725;

  public static final @IdRes int encode_failed = 2131297729;

  public static final @IdRes int encode_succeeded = 2131297730;

  public static final @IdRes int end = 2131297733;

  public static final @IdRes int endToStart = 2131297734;

  public static final @IdRes int end_hour_wheel = 2131297737;

  public static final @IdRes int end_minute_wheel = 2131297740;

  public static final @IdRes int end_padder = 2131297743;

  public static final @IdRes int error_tip = 2131297757;

  public static final @IdRes int et_device_pwd = 2131297762;

  public static final @IdRes int et_input_sc = 2131297765;

  public static final @IdRes int et_input_sn = 2131297766;

  public static final @IdRes int et_pwd_new = 2131297769;

  public static final @IdRes int et_sms_valid = 2131297771;

  public static final @IdRes int et_user_input = 2131297772;

  public static final @IdRes int exit = 2131297813;

  public static final @IdRes int expand_activities_button = 2131297842;

  public static final @IdRes int expanded = 2131297844;

  public static final @IdRes int expanded_menu = 2131297845;

  public static final @IdRes int fade = 2131297863;

  /**
   * Lowercase fill, 2131297866, differs from the uppercase FILL declared near the top, 2131296267.
   */
  public static final @IdRes int fill = 2131297866;

  public static final @IdRes int filled = 2131297870;

  public static final @IdRes int fitBottomStart = 2131297876;

  public static final @IdRes int fitCenter = 2131297877;

  public static final @IdRes int fitEnd = 2131297878;

  public static final @IdRes int fitStart = 2131297879;

  public static final @IdRes int fitXY = 2131297881;

  public static final @IdRes int fixed = 2131297883;

  public static final @IdRes int fl_cloud_storage_top_iv = 2131297887;

  public static final @IdRes int fl_icon = 2131297889;

  public static final @IdRes int fl_inner = 2131297890;

  public static final @IdRes int flex_end = 2131297896;

  public static final @IdRes int flex_start = 2131297897;

  public static final @IdRes int flip = 2131297899;

  public static final @IdRes int fliphorizontal = 2131297900;

  public static final @IdRes int flipvertical = 2131297901;

  public static final @IdRes int floating = 2131297902;

  public static final @IdRes int flow_layout = 2131297903;

  public static final @IdRes int focusCrop = 2131297904;

  public static final @IdRes int forever = 2131297906;

  public static final @IdRes int fps_text = 2131297949;

  public static final @IdRes int fragment = 2131297951;

  public static final @IdRes int fragment_container_view_tag = 2131297952;

  public static final @IdRes int free_cloud_package = 2131297958;

  public static final @IdRes int from_week_time_Layout = 2131297965;

  public static final @IdRes int gatway_list = 2131297979;

  public static final @IdRes int ghost_view = 2131298001;

  public static final @IdRes int ghost_view_holder = 2131298002;

  public static final @IdRes int glide_custom_view_target_tag = 2131298004;

  public static final @IdRes int gone = 2131298009;

  public static final @IdRes int grid_dialog_choice_item = 2131298020;

  public static final @IdRes int gridview = 2131298021;

  public static final @IdRes int groupLayout = 2131298022;

  public static final @IdRes int group_divider = 2131298036;

  public static final @IdRes int guideline = 2131298084;

  public static final @IdRes int hardware = 2131298087;

  public static final @IdRes int head_ll = 2131298092;

  public static final @IdRes int header_ = 2131298094;

  public static final @IdRes int header_title = 2131298095;

  public static final @IdRes int help_link = 2131298099;

  public static final @IdRes int help_tip = 2131298100;

  public static final @IdRes int hidden = 2131298101;

  public static final @IdRes int hint_img = 2131298112;

  public static final @IdRes int hint_text = 2131298113;

  public static final @IdRes int home = 2131298114;

  public static final @IdRes int honorRequest = 2131298147;

  public static final @IdRes int horizontal = 2131298149;

  public static final @IdRes int hour = 2131298150;

  public static final @IdRes int hour_24 = 2131298151;

  public static final @IdRes int hour_48 = 2131298152;

  public static final @IdRes int href = 2131298159;

  public static final @IdRes int hybrid = 2131298165;

  public static final @IdRes int icon = 2131298168;

  public static final @IdRes int icon_group = 2131298175;

  public static final @IdRes int icon_only = 2131298180;

  public static final @IdRes int icon_right = 2131298181;

  public static final @IdRes int ignore = 2131298189;

  public static final @IdRes int ignoreRequest = 2131298190;

  public static final @IdRes int im_failed_show = 2131298193;

  public static final @IdRes int image = 2131298195;

  /**
   * imou_chime_lv sits ahead of the img entries although its value, 2131298238, is one above
   * img_top_show's 2131298237; only the number matters for lookups, so the position in the listing
   * carries no meaning.
   */
  public static final @IdRes int imou_chime_lv = 2131298238;

  public static final @IdRes int img = 2131298221;

  public static final @IdRes int img_fail_type = 2131298224;

  public static final @IdRes int img_iv = 2131298227;

  public static final @IdRes int img_iv_layout = 2131298228;

  public static final @IdRes int img_title_show = 2131298236;

  public static final @IdRes int img_top_show = 2131298237;

  public static final @IdRes int info = 2131298251;

  public static final @IdRes int infoview_icon = 2131298253;

  public static final @IdRes int infoview_mainbtn = 2131298254;

  public static final @IdRes int infoview_title = 2131298255;

  public static final @IdRes int invisible = 2131298277;

  public static final @IdRes int inward = 2131298278;

  public static final @IdRes int iot_bind_info_successfully = 2131298279;

  public static final @IdRes int iotadd_ac_connect_tip = 2131298298;

  public static final @IdRes int iotadd_ac_verify_operate = 2131298299;

  public static final @IdRes int iotadd_cb_tip = 2131298300;

  public static final @IdRes int iotadd_common_guide_title = 2131298301;

  public static final @IdRes int iotadd_common_title = 2131298302;

  public static final @IdRes int iotadd_con_back_up = 2131298303;

  public static final @IdRes int iotadd_con_back_up_pwd = 2131298304;

  public static final @IdRes int iotadd_con_pppoe = 2131298305;

  public static final @IdRes int iotadd_con_unity = 2131298306;

  public static final @IdRes int iotadd_con_wifi_setting = 2131298307;

  public static final @IdRes int iotadd_con_wifi_setting_5g = 2131298308;

  public static final @IdRes int iotadd_et_verify_pwd = 2131298309;

  public static final @IdRes int iotadd_guide_iv = 2131298310;

  public static final @IdRes int iotadd_guide_operate = 2131298311;

  public static final @IdRes int iotadd_guide_operate1 = 2131298312;

  public static final @IdRes int iotadd_guide_operate2 = 2131298313;

  public static final @IdRes int iotadd_guide_tip1 = 2131298314;

  public static final @IdRes int iotadd_guide_tip2 = 2131298315;

  public static final @IdRes int iotadd_init_status_time = 2131298316;

  public static final @IdRes int iotadd_iv_back_up_switch = 2131298317;

  public static final @IdRes int iotadd_iv_guide_adapter = 2131298318;

  public static final @IdRes int iotadd_iv_status = 2131298319;

  public static final @IdRes int iotadd_iv_tip = 2131298320;

  public static final @IdRes int iotadd_iv_unity_switch = 2131298321;

  public static final @IdRes int iotadd_ll_operate_pwd = 2131298322;

  public static final @IdRes int iotadd_ll_tip = 2131298323;

  public static final @IdRes int iotadd_ll_title = 2131298324;

  public static final @IdRes int iotadd_net_operator_title = 2131298325;

  public static final @IdRes int iotadd_operate = 2131298326;

  public static final @IdRes int iotadd_operate_num = 2131298327;

  public static final @IdRes int iotadd_option_list = 2131298328;

  public static final @IdRes int iotadd_pppoe_operate = 2131298329;

  public static final @IdRes int iotadd_rcv_operate = 2131298330;

  public static final @IdRes int iotadd_rl_guide_image = 2131298331;

  public static final @IdRes int iotadd_router_pwd = 2131298332;

  public static final @IdRes int iotadd_set24_pwd_for_router = 2131298333;

  public static final @IdRes int iotadd_static_ip_operate = 2131298334;

  public static final @IdRes int iotadd_status = 2131298335;

  public static final @IdRes int iotadd_subnet_mask_title = 2131298336;

  public static final @IdRes int iotadd_title = 2131298337;

  public static final @IdRes int iotadd_tv_24g_info = 2131298338;

  public static final @IdRes int iotadd_tv_24g_type = 2131298339;

  public static final @IdRes int iotadd_tv_5g_info = 2131298340;

  public static final @IdRes int iotadd_tv_5g_type = 2131298341;

  public static final @IdRes int iotadd_tv_auto = 2131298342;

  public static final @IdRes int iotadd_tv_back_up_name_24g = 2131298343;

  public static final @IdRes int iotadd_tv_back_up_name_5g = 2131298344;

  public static final @IdRes int iotadd_tv_back_up_pwd_tip = 2131298345;

  public static final @IdRes int iotadd_tv_back_up_title = 2131298346;

  public static final @IdRes int iotadd_tv_back_up_title_24g = 2131298347;

  public static final @IdRes int iotadd_tv_back_up_title_5g = 2131298348;

  public static final @IdRes int iotadd_tv_default_gateway = 2131298349;

  public static final @IdRes int iotadd_tv_default_gateway_title = 2131298350;

  public static final @IdRes int iotadd_tv_device_name = 2131298351;

  public static final @IdRes int iotadd_tv_device_name_title = 2131298352;

  public static final @IdRes int iotadd_tv_first_dns = 2131298353;

  public static final @IdRes int iotadd_tv_first_dns_title = 2131298354;

  public static final @IdRes int iotadd_tv_info_tip = 2131298355;

  public static final @IdRes int iotadd_tv_init_operate = 2131298356;

  public static final @IdRes int iotadd_tv_init_title = 2131298357;

  public static final @IdRes int iotadd_tv_ip = 2131298358;

  public static final @IdRes int iotadd_tv_ip_title = 2131298359;

  public static final @IdRes int iotadd_tv_old_obtain = 2131298360;

  public static final @IdRes int iotadd_tv_operate = 2131298361;

  public static final @IdRes int iotadd_tv_operate_name = 2131298362;

  public static final @IdRes int iotadd_tv_operate_pwd_tip = 2131298363;

  public static final @IdRes int iotadd_tv_operate_tip = 2131298364;

  public static final @IdRes int iotadd_tv_pppoe = 2131298365;

  public static final @IdRes int iotadd_tv_pppoe_account = 2131298366;

  public static final @IdRes int iotadd_tv_pppoe_account_title = 2131298367;

  public static final @IdRes int iotadd_tv_pppoe_connect_title = 2131298368;

  public static final @IdRes int iotadd_tv_pwd = 2131298369;

  public static final @IdRes int iotadd_tv_pwd_5g = 2131298370;

  public static final @IdRes int iotadd_tv_pwd_title = 2131298371;

  public static final @IdRes int iotadd_tv_pwd_title_5g = 2131298372;

  public static final @IdRes int iotadd_tv_setting_title = 2131298373;

  public static final @IdRes int iotadd_tv_spare_dns = 2131298374;

  public static final @IdRes int iotadd_tv_spare_dns_title = 2131298375;

  public static final @IdRes int iotadd_tv_static_ip = 2131298376;

  public static final @IdRes int iotadd_tv_subnet_mask = 2131298377;

  public static final @IdRes int iotadd_tv_time = 2131298378;

  public static final @IdRes int iotadd_tv_tip = 2131298379;

  public static final @IdRes int iotadd_tv_tip1 = 2131298380;

  public static final @IdRes int iotadd_tv_tip2 = 2131298381;

  public static final @IdRes int iotadd_tv_tip_title = 2131298382;

  public static final @IdRes int iotadd_tv_unity_title = 2131298383;

  public static final @IdRes int iotadd_tv_verify_pwd_title = 2131298384;

  public static final @IdRes int iotadd_tv_verify_tip = 2131298385;

  public static final @IdRes int iotadd_tv_warm_prompt_content = 2131298386;

  public static final @IdRes int iotadd_tv_wifi_name_24g = 2131298387;

  public static final @IdRes int iotadd_tv_wifi_name_5g = 2131298388;

  public static final @IdRes int iotadd_tv_wifi_name_title_24g = 2131298389;

  public static final @IdRes int iotadd_tv_wifi_name_title_5g = 2131298390;

  public static final @IdRes int iotadd_tv_wifi_title_24g = 2131298391;

  public static final @IdRes int iotadd_tv_wifi_title_5g = 2131298392;

  public static final @IdRes int iotadd_view_line = 2131298393;

  public static final @IdRes int iotadd_view_line1 = 2131298394;

  public static final @IdRes int iotadd_view_line2 = 2131298395;

  public static final @IdRes int iotadd_view_line3 = 2131298396;

  public static final @IdRes int iotadd_view_line4 = 2131298397;

  public static final @IdRes int iotadd_view_line7 = 2131298398;

  public static final @IdRes int iotadd_wan_connect_title = 2131298399;

  public static final @IdRes int italic = 2131298402;

  public static final @IdRes int item = 2131298403;

  public static final @IdRes int item_touch_helper_previous_elevation = 2131298420;

  public static final @IdRes int ivAdd = 2131298422;

  public static final @IdRes int ivCheck = 2131298431;

  public static final @IdRes int ivHelp = 2131298437;

  public static final @IdRes int ivLog = 2131298440;

  public static final @IdRes int ivNew = 2131298441;

  public static final @IdRes int ivSubtract = 2131298444;

  public static final @IdRes int iv_24g_pwd_level = 2131298449;

  public static final @IdRes int iv_24pwd_bg = 2131298450;

  public static final @IdRes int iv_5g_pwd_bg = 2131298451;

  public static final @IdRes int iv_5g_pwd_level = 2131298452;

  public static final @IdRes int iv_add_success_img = 2131298456;

  public static final @IdRes int iv_ap_img = 2131298458;

  public static final @IdRes int iv_back = 2131298462;

  public static final @IdRes int iv_cancel = 2131298468;

  public static final @IdRes int iv_center_link = 2131298472;

  public static final @IdRes int iv_check_scene = 2131298475;

  public static final @IdRes int iv_check_scene_other = 2131298476;

  public static final @IdRes int iv_device_icon = 2131298502;

  public static final @IdRes int iv_icon = 2131298528;

  public static final @IdRes int iv_init_status = 2131298534;

  public static final @IdRes int iv_label_arrow = 2131298538;

  public static final @IdRes int iv_label_icon = 2131298539;

  public static final @IdRes int iv_other_icon = 2131298579;

  public static final @IdRes int iv_part = 2131298586;

  public static final @IdRes int iv_pic = 2131298587;

  public static final @IdRes int iv_pwd = 2131298597;

  public static final @IdRes int iv_result = 2131298603;

  public static final @IdRes int iv_router_pwd_bg = 2131298606;

  public static final @IdRes int iv_router_pwd_level = 2131298607;

  public static final @IdRes int iv_search_again = 2131298608;

  public static final @IdRes int iv_search_loading = 2131298609;

  public static final @IdRes int iv_select = 2131298612;

  public static final @IdRes int iv_signal = 2131298620;

  public static final @IdRes int iv_status = 2131298629;

  public static final @IdRes int iv_tip_clear_iv = 2131298640;

  public static final @IdRes int iv_way = 2131298649;

  public static final @IdRes int iv_wifi = 2131298651;

  public static final @IdRes int jumpToEnd = 2131298654;

  public static final @IdRes int jumpToStart = 2131298655;

  public static final @IdRes int labeled = 2131298684;

  public static final @IdRes int large = 2131298711;

  public static final @IdRes int launch_product_query = 2131298718;

  public static final @IdRes int lay_24g_pwd_level = 2131298720;

  public static final @IdRes int lay_5g_pwd_level = 2131298721;

  public static final @IdRes int lay_down = 2131298723;

  public static final @IdRes int lay_img = 2131298724;

  public static final @IdRes int lay_router_pwd = 2131298726;

  public static final @IdRes int lay_router_pwd_level = 2131298727;

  public static final @IdRes int lay_scene_other_edit = 2131298728;

  public static final @IdRes int lay_scenes = 2131298729;

  public static final @IdRes int layout = 2131298731;

  public static final @IdRes int layout_content = 2131298741;

  public static final @IdRes int layout_label_view = 2131298748;

  public static final @IdRes int layout_title = 2131298764;

  public static final @IdRes int lc_status_view = 2131298768;

  public static final @IdRes int lc_toolbar = 2131298769;

  public static final @IdRes int left = 2131298776;

  /**
   * leftToRight (2131298778) and left_to_right (2131298782) are two distinct constants; mixing
   * them up compiles but targets a different view.
   */
  public static final @IdRes int leftToRight = 2131298778;

  public static final @IdRes int left_pic_show = 2131298781;

  public static final @IdRes int left_to_right = 2131298782;

  public static final @IdRes int light = 2131298783;

  public static final @IdRes int light_btn = 2131298788;

  public static final @IdRes int line = 2131298797;

  public static final @IdRes int line1 = 2131298798;

  public static final @IdRes int line3 = 2131298799;

  public static final @IdRes int lineBold = 2131298800;

  public static final @IdRes int line_bottom = 2131298804;

  public static final @IdRes int line_top = 2131298826;

  public static final @IdRes int linear = 2131298836;

  public static final @IdRes int link_save = 2131298838;

  public static final @IdRes int listMode = 2131298852;

  public static final @IdRes int listView = 2131298853;

  public static final @IdRes int listViewContent = 2131298854;

  public static final @IdRes int list_device = 2131298855;

  public static final @IdRes int list_item = 2131298857;

  public static final @IdRes int list_lyt = 2131298858;

  public static final @IdRes int litTypeExpandRv = 2131298862;

  public static final @IdRes int litTypeGridDevLayout = 2131298863;

  public static final @IdRes int litTypeGridDevRv = 2131298864;

  public static final @IdRes int ll_alarm_p_bg_name = 2131298883;

  public static final @IdRes int ll_bluetooth_off = 2131298885;

  public static final @IdRes int ll_check = 2131298891;

  public static final @IdRes int ll_common_content = 2131298897;

  public static final @IdRes int ll_fail_content = 2131298906;

  public static final @IdRes int ll_help = 2131298914;

  public static final @IdRes int ll_other = 2131298929;

  public static final @IdRes int ll_record = 2131298935;

  public static final @IdRes int ll_record_setting = 2131298937;

  public static final @IdRes int ll_scenes = 2131298945;

  public static final @IdRes int ll_setting = 2131298947;

  public static final @IdRes int ll_success_content = 2131298954;

  public static final @IdRes int ll_switch_btn = 2131298955;

  public static final @IdRes int ll_time = 2131298956;

  public static final @IdRes int ll_time_zone = 2131298958;

  public static final @IdRes int ll_tip1 = 2131298959;

  public static final @IdRes int ll_title_center = 2131298961;

  public static final @IdRes int ll_title_left = 2131298962;

  /**
   * ll_title_left2 (2131298963) and ll_title_left_2 (2131298964) differ only by an underscore and
   * are separate IDs.
   */
  public static final @IdRes int ll_title_left2 = 2131298963;

  public static final @IdRes int ll_title_left_2 = 2131298964;

  public static final @IdRes int ll_title_right = 2131298965;

  /**
   * ll_title_right2 (2131298966) and ll_title_right_2 below (2131298968) differ only by an
   * underscore and hold different values.
   */
  public static final @IdRes int ll_title_right2 = 2131298966;

  public static final @IdRes int ll_title_right3 = 2131298967;

  public static final @IdRes int ll_title_right_2 = 2131298968;

  public static final @IdRes int ll_version = 2131298974;

  public static final @IdRes int load_more_load_end_view = 2131298986;

  public static final @IdRes int load_more_load_fail_view = 2131298987;

  public static final @IdRes int load_more_loading_view = 2131298988;

  public static final @IdRes int loading = 2131298989;

  public static final @IdRes int loadingLav = 2131298990;

  /**
   * loadingText (2131298991) and loading_text (2131298997) are separate IDs, so one cannot be used
   * to find a view declared with the other.
   */
  public static final @IdRes int loadingText = 2131298991;

  public static final @IdRes int loading_pb = 2131298995;

  public static final @IdRes int loading_progress = 2131298996;

  public static final @IdRes int loading_text = 2131298997;

  public static final @IdRes int loadingview = 2131298999;

  public static final @IdRes int lottie_layer_name = 2131299059;

  public static final @IdRes int lottie_loading = 2131299060;

  public static final @IdRes int lyt_content = 2131299067;

  public static final @IdRes int main = 2131299070;

  public static final @IdRes int marquee = 2131299107;

  public static final @IdRes int masked = 2131299109;

  public static final @IdRes int material_clock_display = 2131299112;

  public static final @IdRes int material_clock_face = 2131299113;

  public static final @IdRes int material_clock_hand = 2131299114;

  public static final @IdRes int material_clock_period_am_button = 2131299115;

  public static final @IdRes int material_clock_period_pm_button = 2131299116;

  public static final @IdRes int material_clock_period_toggle = 2131299117;

  public static final @IdRes int material_hour_text_input = 2131299118;

  public static final @IdRes int material_hour_tv = 2131299119;

  public static final @IdRes int material_label = 2131299120;

  public static final @IdRes int material_minute_text_input = 2131299121;

  public static final @IdRes int material_minute_tv = 2131299122;

  public static final @IdRes int material_textinput_timepicker = 2131299123;

  public static final @IdRes int material_timepicker_cancel_button = 2131299124;

  public static final @IdRes int material_timepicker_container = 2131299125;

  public static final @IdRes int material_timepicker_edit_text = 2131299126;

  public static final @IdRes int material_timepicker_mode_button = 2131299127;

  public static final @IdRes int material_timepicker_ok_button = 2131299128;

  public static final @IdRes int material_timepicker_view = 2131299129;

  public static final @IdRes int material_value_index = 2131299130;

  public static final @IdRes int mechanical_chime_cb = 2131299186;

  public static final @IdRes int mechanical_chime_rl = 2131299187;

  public static final @IdRes int media_actions = 2131299189;

  public static final @IdRes int medium = 2131299229;

  public static final @IdRes int message = 2131299233;

  public static final @IdRes int middle = 2131299291;

  public static final @IdRes int min = 2131299298;

  public static final @IdRes int mini = 2131299301;

  public static final @IdRes int mirror = 2131299303;

  public static final @IdRes int mobile_common_file_delete_success = 2131299305;

  public static final @IdRes int mobile_common_rename_file_success = 2131299306;

  public static final @IdRes int mobile_common_snap_shot_success = 2131299307;

  public static final @IdRes int month = 2131299341;

  public static final @IdRes int month_grid = 2131299342;

  public static final @IdRes int month_navigation_bar = 2131299343;

  public static final @IdRes int month_navigation_fragment_toggle = 2131299344;

  public static final @IdRes int month_navigation_next = 2131299345;

  public static final @IdRes int month_navigation_previous = 2131299346;

  public static final @IdRes int month_title = 2131299347;

  public static final @IdRes int more_settings_ll = 2131299355;

  public static final @IdRes int moreicon_tv = 2131299356;

  public static final @IdRes int motion_base = 2131299376;

  public static final @IdRes int mtrl_anchor_parent = 2131299404;

  public static final @IdRes int mtrl_calendar_day_selector_frame = 2131299405;

  public static final @IdRes int mtrl_calendar_days_of_week = 2131299406;

  public static final @IdRes int mtrl_calendar_frame = 2131299407;

  public static final @IdRes int mtrl_calendar_main_pane = 2131299408;

  public static final @IdRes int mtrl_calendar_months = 2131299409;

  public static final @IdRes int mtrl_calendar_selection_frame = 2131299410;

  public static final @IdRes int mtrl_calendar_text_input_frame = 2131299411;

  public static final @IdRes int mtrl_calendar_year_selector_frame = 2131299412;

  public static final @IdRes int mtrl_card_checked_layer_id = 2131299413;

  public static final @IdRes int mtrl_child_content_container = 2131299414;

  public static final @IdRes int mtrl_internal_children_alpha_tag = 2131299415;

  public static final @IdRes int mtrl_motion_snapshot_view = 2131299416;

  public static final @IdRes int mtrl_picker_fullscreen = 2131299417;

  public static final @IdRes int mtrl_picker_header = 2131299418;

  public static final @IdRes int mtrl_picker_header_selection_text = 2131299419;

  public static final @IdRes int mtrl_picker_header_title_and_selection = 2131299420;

  public static final @IdRes int mtrl_picker_header_toggle = 2131299421;

  public static final @IdRes int mtrl_picker_text_input_date = 2131299422;

  public static final @IdRes int mtrl_picker_text_input_range_end = 2131299423;

  public static final @IdRes int mtrl_picker_text_input_range_start = 2131299424;

  public static final @IdRes int mtrl_picker_title_text = 2131299425;

  public static final @IdRes int mtrl_view_tag_bottom_padding = 2131299426;

  public static final @IdRes int multi_page = 2131299428;

  public static final @IdRes int multi_page_overlap = 2131299429;

  public static final @IdRes int multi_page_scale = 2131299430;

  public static final @IdRes int multi_play_layout = 2131299431;

  public static final @IdRes int multiply = 2131299432;

  public static final @IdRes int myProgressBar = 2131299439;

  /**
   * nameTv (2131299442) and name_tv (2131299445) are separate constants despite naming the same
   * words.
   */
  public static final @IdRes int nameTv = 2131299442;

  public static final @IdRes int name_tv = 2131299445;

  public static final @IdRes int navigation_bar_item_icon_view = 2131299448;

  public static final @IdRes int navigation_bar_item_labels_group = 2131299449;

  public static final @IdRes int navigation_bar_item_large_label_view = 2131299450;

  public static final @IdRes int navigation_bar_item_small_label_view = 2131299451;

  public static final @IdRes int navigation_header_container = 2131299452;

  public static final @IdRes int netaccess_state_btn = 2131299455;

  public static final @IdRes int next = 2131299461;

  public static final @IdRes int next_arrow = 2131299463;

  public static final @IdRes int next_btn = 2131299464;

  public static final @IdRes int noDevTipLayout = 2131299475;

  public static final @IdRes int noDevTipRefreshBtn = 2131299476;

  public static final @IdRes int no_chime_cb = 2131299479;

  public static final @IdRes int no_chime_rl = 2131299480;

  public static final @IdRes int no_result_rl = 2131299492;

  public static final @IdRes int none = 2131299498;

  public static final @IdRes int normal = 2131299500;

  public static final @IdRes int not_show = 2131299506;

  public static final @IdRes int not_support_5g_band1 = 2131299507;

  public static final @IdRes int notification_background = 2131299510;

  public static final @IdRes int notification_main_column = 2131299511;

  public static final @IdRes int notification_main_column_container = 2131299512;

  public static final @IdRes int nowrap = 2131299513;

  public static final @IdRes int off = 2131299519;

  public static final @IdRes int on = 2131299525;

  public static final @IdRes int option_list = 2131299554;

  public static final @IdRes int option_name = 2131299555;

  public static final @IdRes int options1 = 2131299556;

  public static final @IdRes int options2 = 2131299557;

  public static final @IdRes int options3 = 2131299558;

  public static final @IdRes int optionspicker = 2131299559;

  public static final @IdRes int outline = 2131299567;

  public static final @IdRes int outmost_container = 2131299568;

  public static final @IdRes int outward = 2131299569;

  public static final @IdRes int packed = 2131299571;

  public static final @IdRes int pair_img1 = 2131299575;

  public static final @IdRes int pair_img2 = 2131299576;

  public static final @IdRes int parallax = 2131299586;

  public static final @IdRes int parent = 2131299587;

  public static final @IdRes int parentPanel = 2131299588;

  public static final @IdRes int parentRelative = 2131299589;

  public static final @IdRes int parent_layout = 2131299590;

  public static final @IdRes int parent_matrix = 2131299591;

  public static final @IdRes int password_toggle = 2131299594;

  public static final @IdRes int path = 2131299595;

  public static final @IdRes int pathRelative = 2131299596;

  public static final @IdRes int percent = 2131299614;

  public static final @IdRes int pin = 2131299658;

  public static final @IdRes int play_containor = 2131299679;

  public static final @IdRes int play_layout = 2131299686;

  public static final @IdRes int play_window = 2131299703;

  public static final @IdRes int point_layout = 2131299719;

  public static final @IdRes int popup_list_view = 2131299737;

  public static final @IdRes int position = 2131299741;

  public static final @IdRes int postLayout = 2131299746;

  public static final @IdRes int praise = 2131299749;

  public static final @IdRes int privacy_agreement_btn = 2131299774;

  public static final @IdRes int progress = 2131299779;

  public static final @IdRes int progressBar = 2131299780;

  public static final @IdRes int progressBar1 = 2131299781;

  public static final @IdRes int progress_circular = 2131299783;

  public static final @IdRes int progress_down_load = 2131299784;

  public static final @IdRes int progress_horizontal = 2131299785;

  public static final @IdRes int protect_data_change_default_password_title = 2131299791;

  public static final @IdRes int pull_out = 2131299801;

  public static final @IdRes int pull_to_load_footer_content = 2131299802;

  public static final @IdRes int pull_to_load_footer_hint_textview = 2131299803;

  public static final @IdRes int pull_to_load_footer_progressbar = 2131299804;

  public static final @IdRes int pull_to_refresh_header_arrow = 2131299805;

  public static final @IdRes int pull_to_refresh_header_content = 2131299806;

  public static final @IdRes int pull_to_refresh_header_hint_textview = 2131299807;

  public static final @IdRes int pull_to_refresh_header_progressbar = 2131299808;

  public static final @IdRes int pull_to_refresh_header_time = 2131299809;

  public static final @IdRes int pull_to_refresh_image = 2131299810;

  public static final @IdRes int pull_to_refresh_last_update_time_text = 2131299811;

  public static final @IdRes int pull_to_refresh_list = 2131299812;

  public static final @IdRes int pull_to_refresh_progress = 2131299813;

  public static final @IdRes int pull_to_refresh_sub_text = 2131299815;

  public static final @IdRes int pull_to_refresh_text = 2131299816;

  public static final @IdRes int qr_img = 2131299819;

  public static final @IdRes int qrcode_img = 2131299820;

  public static final @IdRes int quit = 2131299827;

  public static final @IdRes int radio = 2131299828;

  public static final @IdRes int rb_never_remind = 2131299833;

  public static final @IdRes int react_test_id = 2131299850;

  public static final @IdRes int rectangle = 2131299892;

  public static final @IdRes int rectangles = 2131299893;

  /**
   * recyclerView (2131299895) and recycler_view (2131299903) are distinct IDs.
   */
  public static final @IdRes int recyclerView = 2131299895;

  public static final @IdRes int recycler_view = 2131299903;

  public static final @IdRes int refresh_axd = 2131299913;

  public static final @IdRes int region_picker = 2131299929;

  public static final @IdRes int related_item = 2131299936;

  public static final @IdRes int repeat = 2131299942;

  public static final @IdRes int restart = 2131299969;

  public static final @IdRes int restart_preview = 2131299970;

  public static final @IdRes int result_list = 2131299971;

  public static final @IdRes int retry = 2131299973;

  public static final @IdRes int return_scan_result = 2131299978;

  public static final @IdRes int reverse = 2131299980;

  public static final @IdRes int reverseSawtooth = 2131299981;

  public static final @IdRes int right = 2131299982;

  /**
   * rightToLeft (2131299984) and right_to_left (2131299993) hold different values.
   */
  public static final @IdRes int rightToLeft = 2131299984;

  public static final @IdRes int right_icon = 2131299987;

  public static final @IdRes int right_list_rv = 2131299988;

  public static final @IdRes int right_ll = 2131299989;

  public static final @IdRes int right_name = 2131299990;

  public static final @IdRes int right_side = 2131299991;

  public static final @IdRes int right_to_left = 2131299993;

  public static final @IdRes int rl__summer_time_switch = 2131300010;

  public static final @IdRes int rl_close = 2131300015;

  public static final @IdRes int rl_device_info = 2131300020;

  public static final @IdRes int rl_device_info_save = 2131300021;

  public static final @IdRes int rl_progress_text = 2131300032;

  public static final @IdRes int rl_sn_invalid_info = 2131300037;

  public static final @IdRes int rn_frame_file = 2131300042;

  public static final @IdRes int rn_frame_method = 2131300043;

  public static final @IdRes int rn_redbox_dismiss_button = 2131300044;

  public static final @IdRes int rn_redbox_line_separator = 2131300045;

  public static final @IdRes int rn_redbox_loading_indicator = 2131300046;

  public static final @IdRes int rn_redbox_reload_button = 2131300047;

  public static final @IdRes int rn_redbox_report_button = 2131300048;

  public static final @IdRes int rn_redbox_report_label = 2131300049;

  public static final @IdRes int rn_redbox_stack = 2131300050;

  public static final @IdRes int root_view = 2131300070;

  public static final @IdRes int rotatedown = 2131300075;

  public static final @IdRes int rotateup = 2131300076;

  public static final @IdRes int round = 2131300077;

  public static final @IdRes int round_rect = 2131300078;

  public static final @IdRes int rounded = 2131300079;

  public static final @IdRes int row = 2131300080;

  public static final @IdRes int row_index_key = 2131300081;

  public static final @IdRes int row_reverse = 2131300082;

  public static final @IdRes int rtl = 2131300083;

  public static final @IdRes int rv_multi_choice = 2131300094;

  public static final @IdRes int rv_topbar = 2131300100;

  public static final @IdRes int sacn_tip_image = 2131300101;

  public static final @IdRes int sacn_tip_text = 2131300102;

  public static final @IdRes int safety_code_tv = 2131300103;

  public static final @IdRes int satellite = 2131300104;

  public static final @IdRes int save_line = 2131300106;

  public static final @IdRes int save_non_transition_alpha = 2131300107;

  public static final @IdRes int save_overlay_view = 2131300108;

  public static final @IdRes int save_qr_card = 2131300109;

  public static final @IdRes int sawtooth = 2131300110;

  public static final @IdRes int scale = 2131300113;

  public static final @IdRes int scan_line = 2131300117;

  public static final @IdRes int screen = 2131300146;

  public static final @IdRes int scrollIndicatorDown = 2131300149;

  public static final @IdRes int scrollIndicatorUp = 2131300150;

  /**
   * scrollView (2131300151) and the all-lowercase scrollview (2131300155) differ only in case and
   * are separate IDs.
   */
  public static final @IdRes int scrollView = 2131300151;

  public static final @IdRes int scrollable = 2131300154;

  public static final @IdRes int scrollview = 2131300155;

  public static final @IdRes int searchDeviceList = 2131300157;

  public static final @IdRes int search_badge = 2131300158;

  public static final @IdRes int search_bar = 2131300159;

  public static final @IdRes int search_button = 2131300160;

  public static final @IdRes int search_close_btn = 2131300162;

  public static final @IdRes int search_edit_frame = 2131300163;

  public static final @IdRes int search_edittext = 2131300164;

  public static final @IdRes int search_go_btn = 2131300167;

  public static final @IdRes int search_mag_icon = 2131300170;

  public static final @IdRes int search_plate = 2131300171;

  public static final @IdRes int search_src_text = 2131300172;

  public static final @IdRes int search_voice_btn = 2131300175;

  public static final @IdRes int second = 2131300177;

  public static final @IdRes int seekBar = 2131300198;

  public static final @IdRes int seek_event_Time = 2131300200;

  public static final @IdRes int seek_record_Time = 2131300201;

  public static final @IdRes int select_dialog_listview = 2131300217;

  public static final @IdRes int selected = 2131300221;

  public static final @IdRes int selection_type = 2131300258;

  public static final @IdRes int sensors_analytics_debug_mode_cancel = 2131300268;

  public static final @IdRes int sensors_analytics_debug_mode_message = 2131300269;

  public static final @IdRes int sensors_analytics_debug_mode_only = 2131300270;

  public static final @IdRes int sensors_analytics_debug_mode_title = 2131300271;

  public static final @IdRes int sensors_analytics_debug_mode_track = 2131300272;

  public static final @IdRes int sensors_analytics_loading = 2131300273;

  public static final @IdRes int sensors_analytics_pairing_code = 2131300274;

  public static final @IdRes int sensors_analytics_rotate_layout = 2131300275;

  public static final @IdRes int sensors_analytics_tag_view_activity = 2131300276;

  public static final @IdRes int sensors_analytics_tag_view_fragment_name = 2131300277;

  public static final @IdRes int sensors_analytics_tag_view_fragment_name2 = 2131300278;

  public static final @IdRes int sensors_analytics_tag_view_id = 2131300279;

  public static final @IdRes int sensors_analytics_tag_view_ignored = 2131300280;

  public static final @IdRes int sensors_analytics_tag_view_keyboard = 2131300281;

  public static final @IdRes int sensors_analytics_tag_view_onclick_timestamp = 2131300282;

  public static final @IdRes int sensors_analytics_tag_view_properties = 2131300283;

  public static final @IdRes int sensors_analytics_tag_view_rn_key = 2131300284;

  public static final @IdRes int sensors_analytics_tag_view_value = 2131300285;

  public static final @IdRes int sensors_analytics_tag_view_webview = 2131300286;

  public static final @IdRes int sensors_analytics_verification_code_title = 2131300287;

  public static final @IdRes int sensorsdata_analytics_loading_image1 = 2131300288;

  public static final @IdRes int sensorsdata_analytics_loading_image2 = 2131300289;

  public static final @IdRes int sensorsdata_analytics_loading_image3 = 2131300290;

  public static final @IdRes int sensorsdata_analytics_loading_image4 = 2131300291;

  public static final @IdRes int service_time = 2131300295;

  public static final @IdRes int setup = 2131300321;

  public static final @IdRes int share_close_time = 2131300328;

  public static final @IdRes int shortcut = 2131300359;

  public static final @IdRes int sides = 2131300380;

  public static final @IdRes int sim_state_btn = 2131300384;

  public static final @IdRes int sin = 2131300385;

  public static final @IdRes int singleBtnViewStub = 2131300386;

  public static final @IdRes int slide = 2131300398;

  public static final @IdRes int small = 2131300401;

  public static final @IdRes int smooth = 2131300424;

  public static final @IdRes int snackbar_action = 2131300427;

  public static final @IdRes int snackbar_text = 2131300428;

  public static final @IdRes int software = 2131300440;

  public static final @IdRes int space_around = 2131300460;

  public static final @IdRes int space_between = 2131300461;

  public static final @IdRes int space_evenly = 2131300462;

  public static final @IdRes int spacer = 2131300463;

  public static final @IdRes int special_effects_controller_view_tag = 2131300464;

  public static final @IdRes int spline = 2131300471;

  public static final @IdRes int split_action_bar = 2131300472;

  public static final @IdRes int spread = 2131300474;

  public static final @IdRes int spread_inside = 2131300475;

  public static final @IdRes int square = 2131300476;

  public static final @IdRes int src_atop = 2131300477;

  public static final @IdRes int src_in = 2131300478;

  public static final @IdRes int src_over = 2131300479;

  public static final @IdRes int srl_classics_arrow = 2131300480;

  public static final @IdRes int srl_classics_center = 2131300481;

  public static final @IdRes int srl_classics_progress = 2131300482;

  public static final @IdRes int srl_classics_title = 2131300483;

  public static final @IdRes int srl_classics_update = 2131300484;

  public static final @IdRes int srl_tag = 2131300485;

  public static final @IdRes int ssid = 2131300486;

  public static final @IdRes int ssid_name = 2131300487;

  public static final @IdRes int ssid_password_tip = 2131300488;

  public static final @IdRes int ssid_title = 2131300489;

  public static final @IdRes int stack = 2131300494;

  public static final @IdRes int standard = 2131300495;

  public static final @IdRes int start = 2131300497;

  public static final @IdRes int startHorizontal = 2131300498;

  public static final @IdRes int startToEnd = 2131300499;

  public static final @IdRes int startVertical = 2131300500;

  public static final @IdRes int start_colon_wheel = 2131300501;

  public static final @IdRes int start_hour_wheel = 2131300503;

  public static final @IdRes int start_minute_wheel = 2131300506;

  public static final @IdRes int start_month_wheel = 2131300507;

  public static final @IdRes int start_num_week_wheel = 2131300508;

  public static final @IdRes int start_weekday_wheel = 2131300510;

  public static final @IdRes int starter_icon = 2131300511;

  public static final @IdRes int state_ll = 2131300521;

  public static final @IdRes int staticLayout = 2131300524;

  public static final @IdRes int staticPostLayout = 2131300525;

  public static final @IdRes int status_bar_latest_event_content = 2131300527;

  public static final @IdRes int stop = 2131300539;

  public static final @IdRes int stretch = 2131300553;

  public static final @IdRes int sub_tv = 2131300558;

  public static final @IdRes int submenuarrow = 2131300559;

  public static final @IdRes int submit_area = 2131300560;

  public static final @IdRes int switch_tv = 2131300600;

  public static final @IdRes int switch_wifi = 2131300601;

  public static final @IdRes int tabMode = 2131300618;

  public static final @IdRes int tablet = 2131300625;

  public static final @IdRes int tag_accessibility_actions = 2131300626;

  public static final @IdRes int tag_accessibility_clickable_spans = 2131300627;

  public static final @IdRes int tag_accessibility_heading = 2131300628;

  public static final @IdRes int tag_accessibility_pane_title = 2131300629;

  public static final @IdRes int tag_left = 2131300632;

  public static final @IdRes int tag_on_apply_window_listener = 2131300633;

  public static final @IdRes int tag_on_receive_content_listener = 2131300634;

  public static final @IdRes int tag_on_receive_content_mime_types = 2131300635;

  public static final @IdRes int tag_right = 2131300636;

  public static final @IdRes int tag_screen_reader_focusable = 2131300637;

  public static final @IdRes int tag_state_description = 2131300638;

  public static final @IdRes int tag_transition_group = 2131300639;

  public static final @IdRes int tag_unhandled_key_event_manager = 2131300640;

  public static final @IdRes int tag_unhandled_key_listeners = 2131300641;

  public static final @IdRes int tag_window_insets_animation_callback = 2131300642;

  public static final @IdRes int template_item_view = 2131300647;

  public static final @IdRes int template_item_view_divider = 2131300648;

  public static final @IdRes int terrain = 2131300657;

  public static final @IdRes int test_checkbox_android_button_tint = 2131300659;

  public static final @IdRes int test_checkbox_app_button_tint = 2131300660;

  public static final @IdRes int test_radiobutton_android_button_tint = 2131300661;

  public static final @IdRes int test_radiobutton_app_button_tint = 2131300662;

  public static final @IdRes int text = 2131300663;

  public static final @IdRes int text2 = 2131300664;

  public static final @IdRes int textContent = 2131300665;

  public static final @IdRes int textSpacerNoButtons = 2131300668;

  public static final @IdRes int textSpacerNoTitle = 2131300669;

  public static final @IdRes int textView = 2131300672;

  public static final @IdRes int text_input_end_icon = 2131300677;

  public static final @IdRes int text_input_error_icon = 2131300678;

  public static final @IdRes int text_input_start_icon = 2131300679;

  public static final @IdRes int textinput_counter = 2131300689;

  public static final @IdRes int textinput_error = 2131300690;

  public static final @IdRes int textinput_helper_text = 2131300691;

  public static final @IdRes int textinput_placeholder = 2131300692;

  public static final @IdRes int textinput_prefix_text = 2131300693;

  public static final @IdRes int textinput_suffix_text = 2131300694;

  public static final @IdRes int time = 2131300702;

  public static final @IdRes int time_format_item = 2131300716;

  public static final @IdRes int time_format_tv = 2131300717;

  public static final @IdRes int time_zone_picker = 2131300730;

  public static final @IdRes int timepicker = 2131300734;

  public static final @IdRes int tip = 2131300736;

  public static final @IdRes int tip1 = 2131300737;

  public static final @IdRes int tip2_txt = 2131300739;

  public static final @IdRes int tip_device_img = 2131300742;

  public static final @IdRes int tip_device_img_save = 2131300743;

  public static final @IdRes int tip_help_img = 2131300744;

  public static final @IdRes int tip_img = 2131300745;

  public static final @IdRes int tip_info2 = 2131300746;

  public static final @IdRes int tip_info3 = 2131300747;

  public static final @IdRes int tip_iv = 2131300748;

  public static final @IdRes int tip_module = 2131300749;

  public static final @IdRes int tip_module_img = 2131300750;

  public static final @IdRes int tip_module_save_tv = 2131300751;

  public static final @IdRes int tip_module_title = 2131300752;

  public static final @IdRes int tip_safety_code_tv = 2131300753;

  public static final @IdRes int tip_sn = 2131300754;

  public static final @IdRes int tip_sn_edit_img = 2131300755;

  public static final @IdRes int tip_sn_save_tv = 2131300756;

  public static final @IdRes int tip_sn_title = 2131300757;

  public static final @IdRes int tip_txt = 2131300758;

  public static final @IdRes int tip_txt2 = 2131300759;

  public static final @IdRes int tip_txt3 = 2131300760;

  public static final @IdRes int tip_watch_video = 2131300763;

  public static final @IdRes int tip_wifi_pwd_error = 2131300764;

  public static final @IdRes int title = 2131300768;

  public static final @IdRes int title1 = 2131300769;

  public static final @IdRes int titleDividerNoCustom = 2131300770;

  public static final @IdRes int title_back = 2131300773;

  public static final @IdRes int title_img_iv = 2131300783;

  public static final @IdRes int title_template = 2131300796;

  public static final @IdRes int title_tv = 2131300801;

  public static final @IdRes int title_view = 2131300802;

  public static final @IdRes int toast_text = 2131300809;

  public static final @IdRes int toolbar_back = 2131300815;

  public static final @IdRes int toolbar_left = 2131300816;

  public static final @IdRes int toolbar_right = 2131300817;

  public static final @IdRes int toolbar_title = 2131300818;

  public static final @IdRes int top = 2131300819;

  public static final @IdRes int topPanel = 2131300820;

  /**
   * topToBottom (2131300821) and top_to_bottom (2131300828) are separate constants.
   */
  public static final @IdRes int topToBottom = 2131300821;

  public static final @IdRes int top_container = 2131300822;

  public static final @IdRes int top_img_container = 2131300825;

  public static final @IdRes int top_line = 2131300826;

  public static final @IdRes int top_to_bottom = 2131300828;

  public static final @IdRes int touch_outside = 2131300834;

  public static final @IdRes int transition_current_scene = 2131300839;

  public static final @IdRes int transition_layout_save = 2131300840;

  public static final @IdRes int transition_position = 2131300841;

  public static final @IdRes int transition_scene_layoutid_cache = 2131300842;

  public static final @IdRes int transition_transform = 2131300843;

  public static final @IdRes int triangle = 2131300852;

  public static final @IdRes int tvItemName = 2131300864;

  /**
   * tvLeft (2131300876) and tv_left (2131301141) are distinct IDs; the same holds for tvRight
   * against tv_right and tvTitle against tv_title further down.
   */
  public static final @IdRes int tvLeft = 2131300876;

  public static final @IdRes int tvRight = 2131300880;

  public static final @IdRes int tvServiceTimeDescr = 2131300883;

  public static final @IdRes int tvTitle = 2131300892;

  public static final @IdRes int tv_5g_tip = 2131300894;

  public static final @IdRes int tv_about_wifi_pwd = 2131300895;

  public static final @IdRes int tv_action1 = 2131300899;

  public static final @IdRes int tv_action2 = 2131300900;

  public static final @IdRes int tv_action3 = 2131300901;

  public static final @IdRes int tv_action4 = 2131300902;

  public static final @IdRes int tv_action5 = 2131300903;

  public static final @IdRes int tv_activated = 2131300905;

  public static final @IdRes int tv_add = 2131300906;

  public static final @IdRes int tv_add_success_tips = 2131300907;

  public static final @IdRes int tv_ap_sn = 2131300911;

  public static final @IdRes int tv_area = 2131300927;

  public static final @IdRes int tv_bluetooth_off = 2131300936;

  public static final @IdRes int tv_bottom_comment = 2131300937;

  public static final @IdRes int tv_cancel = 2131300947;

  public static final @IdRes int tv_choice_name = 2131300961;

  public static final @IdRes int tv_complete = 2131300992;

  public static final @IdRes int tv_confirm = 2131300993;

  public static final @IdRes int tv_cs = 2131301008;

  public static final @IdRes int tv_cs_dec = 2131301009;

  public static final @IdRes int tv_current_version = 2131301012;

  public static final @IdRes int tv_dec = 2131301018;

  public static final @IdRes int tv_dialog_cancel = 2131301038;

  public static final @IdRes int tv_down_has = 2131301040;

  public static final @IdRes int tv_down_separator = 2131301041;

  public static final @IdRes int tv_down_total = 2131301042;

  public static final @IdRes int tv_empty_status = 2131301055;

  public static final @IdRes int tv_error = 2131301058;

  public static final @IdRes int tv_error_tip = 2131301059;

  public static final @IdRes int tv_exit = 2131301061;

  public static final @IdRes int tv_fail_count = 2131301062;

  public static final @IdRes int tv_fail_tip = 2131301063;

  public static final @IdRes int tv_failed = 2131301064;

  public static final @IdRes int tv_family = 2131301065;

  public static final @IdRes int tv_file_down_tip = 2131301073;

  public static final @IdRes int tv_flash = 2131301075;

  public static final @IdRes int tv_goto_connect = 2131301094;

  public static final @IdRes int tv_guide = 2131301097;

  public static final @IdRes int tv_help_phone = 2131301107;

  public static final @IdRes int tv_how_to_reset = 2131301110;

  public static final @IdRes int tv_image_show_tip = 2131301111;

  public static final @IdRes int tv_init = 2131301112;

  public static final @IdRes int tv_input_ok = 2131301113;

  public static final @IdRes int tv_intensity = 2131301114;

  public static final @IdRes int tv_label_title = 2131301128;

  public static final @IdRes int tv_label_value = 2131301129;

  public static final @IdRes int tv_later = 2131301140;

  public static final @IdRes int tv_left = 2131301141;

  public static final @IdRes int tv_left_btn = 2131301142;

  public static final @IdRes int tv_left_tab_title = 2131301143;

  public static final @IdRes int tv_main_title = 2131301156;

  public static final @IdRes int tv_message = 2131301169;

  public static final @IdRes int tv_message2 = 2131301170;

  public static final @IdRes int tv_middle_show = 2131301179;

  public static final @IdRes int tv_modify_device_pwd = 2131301185;

  public static final @IdRes int tv_motion_detect_tip = 2131301188;

  public static final @IdRes int tv_name = 2131301195;

  public static final @IdRes int tv_new_version = 2131301196;

  public static final @IdRes int tv_next = 2131301197;

  public static final @IdRes int tv_offline = 2131301208;

  public static final @IdRes int tv_other_name = 2131301218;

  public static final @IdRes int tv_other_tip = 2131301220;

  public static final @IdRes int tv_part = 2131301228;

  public static final @IdRes int tv_progress = 2131301238;

  public static final @IdRes int tv_prompt = 2131301239;

  public static final @IdRes int tv_pwd_tip_new = 2131301240;

  public static final @IdRes int tv_quit = 2131301244;

  public static final @IdRes int tv_record_time = 2131301250;

  public static final @IdRes int tv_record_tip = 2131301251;

  public static final @IdRes int tv_record_title = 2131301252;

  public static final @IdRes int tv_reset_confirm = 2131301266;

  public static final @IdRes int tv_retry = 2131301272;

  public static final @IdRes int tv_right = 2131301273;

  public static final @IdRes int tv_right_btn = 2131301274;

  public static final @IdRes int tv_router_manager_pwd = 2131301278;

  public static final @IdRes int tv_scan_sn_again = 2131301282;

  public static final @IdRes int tv_scenes = 2131301283;

  public static final @IdRes int tv_search_help_tip = 2131301284;

  public static final @IdRes int tv_search_tip = 2131301285;

  public static final @IdRes int tv_setting = 2131301288;

  public static final @IdRes int tv_single_btn = 2131301294;

  public static final @IdRes int tv_sms_valid_tip = 2131301297;

  public static final @IdRes int tv_step_operate = 2131301305;

  public static final @IdRes int tv_step_title = 2131301306;

  public static final @IdRes int tv_sub_title = 2131301308;

  public static final @IdRes int tv_submit = 2131301309;

  public static final @IdRes int tv_success_count = 2131301310;

  public static final @IdRes int tv_success_tip = 2131301311;

  public static final @IdRes int tv_summer_auto_tip = 2131301312;

  public static final @IdRes int tv_summer_time = 2131301313;

  public static final @IdRes int tv_time = 2131301321;

  public static final @IdRes int tv_time_format = 2131301323;

  public static final @IdRes int tv_time_interval = 2131301324;

  public static final @IdRes int tv_time_interval_title = 2131301325;

  public static final @IdRes int tv_time_seconds = 2131301326;

  public static final @IdRes int tv_time_show = 2131301327;

  public static final @IdRes int tv_time_tip = 2131301328;

  public static final @IdRes int tv_time_title = 2131301329;

  public static final @IdRes int tv_time_zone = 2131301330;

  public static final @IdRes int tv_timezone = 2131301331;

  public static final @IdRes int tv_tip = 2131301332;

  public static final @IdRes int tv_tip1 = 2131301333;

  public static final @IdRes int tv_tip2 = 2131301334;

  public static final @IdRes int tv_tip_title = 2131301335;

  public static final @IdRes int tv_title = 2131301337;

  public static final @IdRes int tv_title_center = 2131301338;

  public static final @IdRes int tv_title_current_version = 2131301339;

  public static final @IdRes int tv_title_left = 2131301340;

  public static final @IdRes int tv_title_left2 = 2131301341;

  public static final @IdRes int tv_title_main = 2131301342;

  public static final @IdRes int tv_title_new_version = 2131301343;

  public static final @IdRes int tv_title_right = 2131301344;

  public static final @IdRes int tv_title_right2 = 2131301345;

  public static final @IdRes int tv_title_right3 = 2131301346;

  public static final @IdRes int tv_title_sub = 2131301347;

  public static final @IdRes int tv_title_sub1 = 2131301348;

  public static final @IdRes int tv_title_sub2 = 2131301349;

  public static final @IdRes int tv_try_again = 2131301352;

  public static final @IdRes int tv_typechoose_title = 2131301354;

  public static final @IdRes int tv_upgrade_dec = 2131301358;

  public static final @IdRes int tv_way = 2131301367;

  public static final @IdRes int tv_wifi_name = 2131301378;

  public static final @IdRes int tv_zone_title_name = 2131301380;

  public static final @IdRes int twoBtn = 2131301382;

  public static final @IdRes int twoBtnViewStub = 2131301383;

  public static final @IdRes int two_button_layout = 2131301384;

  public static final @IdRes int txt_pwd_24g_level = 2131301389;

  public static final @IdRes int txt_pwd_5g_level = 2131301390;

  public static final @IdRes int txt_router_pwd_level = 2131301391;

  public static final @IdRes int txt_router_switch_title = 2131301392;

  public static final @IdRes int type_dev_list = 2131301397;

  public static final @IdRes int type_jump = 2131301398;

  public static final @IdRes int unchecked = 2131301403;

  public static final @IdRes int underline = 2131301406;

  public static final @IdRes int uniform = 2131301408;

  public static final @IdRes int unlabeled = 2131301412;

  public static final @IdRes int up = 2131301420;

  public static final @IdRes int upload = 2131301430;

  public static final @IdRes int upload_btn = 2131301431;

  public static final @IdRes int v_bottom_line = 2131301458;

  public static final @IdRes int vertical = 2131301486;

  public static final @IdRes int view = 2131301520;

  public static final @IdRes int view_offset_helper = 2131301530;

  public static final @IdRes int view_tag_instance_handle = 2131301540;

  public static final @IdRes int view_tag_native_id = 2131301541;

  public static final @IdRes int view_tree_lifecycle_owner = 2131301545;

  public static final @IdRes int view_tree_saved_state_registry_owner = 2131301546;

  public static final @IdRes int view_tree_view_model_store_owner = 2131301547;

  public static final @IdRes int visible = 2131301631;

  public static final @IdRes int visible_removing_fragment_view_tag = 2131301632;

  public static final @IdRes int vp_main = 2131301652;

  public static final @IdRes int vv_add_success_video = 2131301655;

  /**
   * webView (2131301695) and the next webview (2131301697) differ only in case, so a lookup has to
   * use the exact spelling of the one the view carries.
   */
  public static final @IdRes int webView = 2131301695;

  public static final @IdRes int webview = 2131301697;

  public static final @IdRes int wheel_select_ll = 2131301715;

  public static final @IdRes int wheel_vertical_view = 2131301716;

  public static final @IdRes int wide = 2131301720;

  public static final @IdRes int wifi_animation_view = 2131301723;

  public static final @IdRes int wifi_check = 2131301724;

  public static final @IdRes int wifi_list = 2131301729;

  public static final @IdRes int wifi_list_container = 2131301730;

  public static final @IdRes int wifi_name = 2131301731;

  /**
   * wifi_psw (2131301732) and wifi_pwd (2131301733) are adjacent but distinct values; a one-letter
   * slip swaps one for the other without a compile error.
   */
  public static final @IdRes int wifi_psw = 2131301732;

  public static final @IdRes int wifi_pwd = 2131301733;

  public static final @IdRes int wifi_pwd_check = 2131301734;

  public static final @IdRes int wlan_len = 2131301740;

  public static final @IdRes int wlan_mode = 2131301741;

  public static final @IdRes int wlan_name = 2131301742;

  public static final @IdRes int worm = 2131301747;

  public static final @IdRes int wrap = 2131301748;

  public static final @IdRes int wrap_content = 2131301749;

  public static final @IdRes int wrap_reverse = 2131301750;

  public static final @IdRes int year = 2131301755;

  public static final @IdRes int zero_corner_chip = 2131301758;

  public static final @IdRes int zoomin = 2131301773;

  /**
   * zoomout holds the largest value in the listing, 2131301774, which is 5514 above the smallest,
   * BOTTOM_END's 2131296260, and 16181873 below Integer.MAX_VALUE (2147483647); int arithmetic
   * that offsets these IDs past that margin would wrap to a negative number.
   */
  public static final @IdRes int zoomout = 2131301774;

  /**
   * The private empty constructor blocks instantiation from outside the class, since no instance
   * would carry anything the static fields do not already provide.
   */
  private R$id() {}
}
