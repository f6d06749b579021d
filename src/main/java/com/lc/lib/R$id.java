/*
 * Holds a fixed table of named int identifiers and nothing else. No method reads or changes them,
 * and the class can be neither instantiated nor subclassed, so callers only read a field by name
 * and pass the number on. Each field is a static final int set from a literal, which makes it a
 * Java constant variable: it can serve as a switch case label, and its value is copied into every
 * class that names it, so a changed number reaches a caller only after that caller is rebuilt.
 * Entries run roughly by name, with values climbing alongside, but the numbers have gaps and at
 * least one pair breaks the order. No code should rely on position or on arithmetic between
 * entries.
 */
package com.lc.lib;

/**
 * The type is final and its only constructor is private, so it works purely as a namespace. Fields
 * such as R$id.device_name are read statically, and no object of this type is ever needed.
 */
public final class R$id {
  /**
   * BOTTOM_END and BOTTOM_START take the adjacent values 2131296260 and 2131296261 only because
   * their names sit next to each other. Code should not derive one from the other by adding or
   * subtracting 1.
   */
  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * The four BaseQuickAdapter_ ids form the unbroken run 2131296262 to 2131296265, yet the next
   * field, FILL, is 2131296267. No field here holds 2131296266, so a loop from the lowest value to
   * the highest would visit numbers that have no name.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * Java names are case-sensitive, so FILL (2131296267) and fill (2131297866) are two separate
   * constants, 1599 apart. Writing one where the other was meant still compiles and silently
   * yields a different id.
   */
  public static final int FILL = 2131296267;

  public static final int FixedBehind = 2131296269;

  public static final int FixedFront = 2131296270;

  public static final int MatchLayout = 2131296275;

  public static final int NO_DEBUG = 2131296276;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive ids, not bit flags, and none is a power
   * of two. Combining two with | produces another field's value: 2131296287 | 2131296288 =
   * 2131296319, which is accessibility_custom_action_20. Compare these values with ==, never with
   * a mask.
   */
  public static final int SHOW_ALL = 2131296287;

  public static final int SHOW_PATH = 2131296288;

  public static final int SHOW_PROGRESS = 2131296289;

  public static final int STROKE = 2131296290;

  /**
   * Scale (2131296292) and scale (2131300113) are likewise distinct constants despite sharing
   * their letters. Pick the exact spelling, because the compiler accepts either.
   */
  public static final int Scale = 2131296292;

  public static final int TOP_END = 2131296293;

  public static final int TOP_START = 2131296294;

  public static final int Translate = 2131296295;

  public static final int aboveview = 2131296301;

  public static final int accelerate = 2131296303;

  public static final int accessibility_action_clickable_span = 2131296304;

  /**
   * The 32 accessibility_custom_action_ fields fill the unbroken range 2131296306 to 2131296337,
   * but in the text order of their names, not in the order of their numeric suffixes. After _1
   * (2131296307) comes _10 (2131296308), and _2 is 2131296318. So accessibility_custom_action_0 +
   * n gives the field for n only when n is 0 or 1; for n = 2 it gives 2131296308, which is _10.
   * Map a number to its field with an explicit table.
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

  /**
   * This field holds the top of the custom-action range, 2131296337. The next field, accordion,
   * jumps to 2131296343, so the range cannot be extended by adding 1.
   */
  public static final int accessibility_custom_action_9 = 2131296337;

  public static final int accordion = 2131296343;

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

  public static final int add = 2131296395;

  public static final int adjust_height = 2131296445;

  public static final int adjust_width = 2131296446;

  public static final int adv_img = 2131296447;

  public static final int advertise_content = 2131296451;

  public static final int alarm_large_diagram_notification_switch = 2131296454;

  public static final int alarm_notification_switch = 2131296462;

  public static final int alertTitle = 2131296471;

  public static final int aligned = 2131296478;

  /**
   * all (2131296480) is a single id like any other. It does not cover or combine SHOW_ALL
   * (2131296287) or any other field.
   */
  public static final int all = 2131296480;

  public static final int all_message_tv = 2131296481;

  public static final int always = 2131296482;

  public static final int anchored = 2131296484;

  public static final int animateToEnd = 2131296490;

  public static final int animateToStart = 2131296491;

  public static final int ap_container = 2131296494;

  public static final int ap_defend_txt = 2131296495;

  public static final int ap_img = 2131296497;

  public static final int ap_offline_txt = 2131296503;

  public static final int ap_share_img = 2131296504;

  public static final int ap_txt = 2131296505;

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
   * begin_hour_wheel and begin_minute_wheel are 2131296599 and 2131296600. The start_ and end_
   * wheel fields further down are separate ids with their own numbers, so code dealing with begin,
   * start and end wheels must name each one.
   */
  public static final int begin_hour_wheel = 2131296599;

  public static final int begin_minute_wheel = 2131296600;

  public static final int beginning = 2131296602;

  public static final int below_section_mark = 2131296603;

  public static final int bigimage = 2131296609;

  public static final int blocking = 2131296644;

  public static final int bottom = 2131296648;

  /**
   * bottomToTop (2131296650) and bottom_to_top (2131296660) are two constants ten apart. The same
   * camelCase and underscore split recurs for leftToRight/left_to_right, rightToLeft/right_to_left
   * and topToBottom/top_to_bottom, and each pair holds different values.
   */
  public static final int bottomToTop = 2131296650;

  public static final int bottom_divider = 2131296654;

  public static final int bottom_layout = 2131296655;

  public static final int bottom_line = 2131296657;

  public static final int bottom_sides = 2131296658;

  public static final int bottom_to_top = 2131296660;

  public static final int bounce = 2131296662;

  public static final int btm_lyt = 2131296675;

  /**
   * btnCancel (2131296689), cancal_btn (2131296788), cancel (2131296789), cancel_btn (2131296792),
   * cancel_button (2131296793), cancel_tv (2131296798) and tv_cancel (2131300947) are all
   * distinct. A caller must use the spelling it needs letter for letter, since a near miss is
   * still a valid field.
   */
  public static final int btnCancel = 2131296689;

  public static final int btnSubmit = 2131296698;

  public static final int btn_layout = 2131296732;

  /**
   * btn_submit (2131296758) and btnSubmit (2131296698) differ by 60. tv_submit further down is a
   * third, unrelated value.
   */
  public static final int btn_submit = 2131296758;

  public static final int buttonPanel = 2131296765;

  public static final int camera_preview = 2131296785;

  public static final int camera_state_progress = 2131296787;

  public static final int cancal_btn = 2131296788;

  public static final int cancel = 2131296789;

  public static final int cancel_action = 2131296791;

  public static final int cancel_btn = 2131296792;

  public static final int cancel_button = 2131296793;

  public static final int cancel_tv = 2131296798;

  public static final int card_view = 2131296812;

  public static final int cb_notice_again = 2131296822;

  public static final int center = 2131296823;

  public static final int center_title = 2131296830;

  public static final int chain = 2131296832;

  public static final int channel_title = 2131296856;

  public static final int checkbox = 2131296866;

  public static final int checked = 2131296869;

  public static final int chip = 2131296887;

  /**
   * Here chip is 2131296887 and chip1 to chip3 follow one by one, so chip + n equals chipN for n
   * from 1 to 3. The pattern stops there: chip + 4 is 2131296891, which is chip_group.
   */
  public static final int chip1 = 2131296888;

  public static final int chip2 = 2131296889;

  public static final int chip3 = 2131296890;

  public static final int chip_group = 2131296891;

  public static final int chronometer = 2131296898;

  public static final int circle_center = 2131296911;

  public static final int circular = 2131296912;

  public static final int clamp = 2131296946;

  public static final int clear_text = 2131296950;

  public static final int clickRemove = 2131296952;

  public static final int clockwise = 2131296957;

  public static final int close = 2131296958;

  public static final int close_btn = 2131296959;

  public static final int close_img = 2131296961;

  public static final int close_iv = 2131296962;

  public static final int collapseActionView = 2131296990;

  public static final int collapsed = 2131296991;

  /**
   * column is 2131296999 and column_reverse is column + 1. The similar pair row and row_reverse
   * further down is two apart, because row_index_key sorts between them, so the offset between a
   * name and its _reverse form is not fixed.
   */
  public static final int column = 2131296999;

  public static final int column_reverse = 2131297000;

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

  /**
   * confirm (2131297045), confirm_btn (2131297047) and confirm_button (2131297048) are three ids
   * with a gap after the first.
   */
  public static final int confirm = 2131297045;

  public static final int confirm_btn = 2131297047;

  public static final int confirm_button = 2131297048;

  public static final int container = 2131297061;

  public static final int content = 2131297062;

  public static final int contentPanel = 2131297063;

  public static final int content_container = 2131297064;

  public static final int contentview = 2131297072;

  public static final int contiguous = 2131297073;

  public static final int continue_live_preview_tv = 2131297074;

  public static final int coordinator = 2131297078;

  public static final int cos = 2131297084;

  public static final int count_down_view = 2131297088;

  public static final int counterclockwise = 2131297090;

  public static final int cover_bg = 2131297104;

  public static final int cover_img = 2131297110;

  public static final int cover_img_bg = 2131297111;

  public static final int cover_layout = 2131297113;

  public static final int cubein = 2131297142;

  public static final int cubeout = 2131297143;

  public static final int custom = 2131297150;

  public static final int customPanel = 2131297151;

  public static final int cut = 2131297157;

  public static final int cut_line = 2131297159;

  public static final int dark = 2131297207;

  public static final int date_picker_actions = 2131297214;

  public static final int date_title_center = 2131297219;

  public static final int day = 2131297225;

  public static final int daypicker = 2131297233;

  public static final int decelerate = 2131297235;

  public static final int decelerateAndComplete = 2131297236;

  /**
   * decode (2131297237), decode_failed (2131297238) and decode_succeeded (2131297240) are not
   * evenly spaced. No field here holds 2131297239, so decode_failed + 1 is not decode_succeeded.
   * The encode_ pair further down is a separate run.
   */
  public static final int decode = 2131297237;

  public static final int decode_failed = 2131297238;

  public static final int decode_succeeded = 2131297240;

  public static final int decor_content_parent = 2131297245;

  public static final int default_activity_button = 2131297246;

  public static final int delete_view_layout = 2131297270;

  public static final int delete_view_tv = 2131297272;

  public static final int deltaRelative = 2131297273;

  public static final int description = 2131297277;

  public static final int description_text = 2131297281;

  public static final int description_tv = 2131297282;

  public static final int design_bottom_sheet = 2131297283;

  public static final int design_menu_item_action_area = 2131297284;

  public static final int design_menu_item_action_area_stub = 2131297285;

  public static final int design_menu_item_text = 2131297286;

  public static final int design_navigation_view = 2131297287;

  public static final int devBleLockName = 2131297292;

  public static final int device_add_ll = 2131297300;

  public static final int device_add_scan_ll = 2131297301;

  public static final int device_home_module_current_child = 2131297330;

  public static final int device_home_module_image_url = 2131297331;

  public static final int device_home_module_password = 2131297332;

  public static final int device_image = 2131297337;

  public static final int device_info_ly = 2131297342;

  public static final int device_list = 2131297351;

  public static final int device_name = 2131297387;

  public static final int device_name_tv = 2131297391;

  public static final int device_tip_container = 2131297529;

  public static final int device_tip_txt = 2131297530;

  public static final int device_title = 2131297532;

  public static final int device_type_iv = 2131297536;

  public static final int dh_scannerstyle_view = 2131297554;

  public static final int dh_scanview = 2131297555;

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

  /**
   * dialog_massage keeps this exact spelling, and no dialog_message field exists here. message,
   * tv_message and tv_message2 are other ids with other values.
   */
  public static final int dialog_massage = 2131297570;

  public static final int dialog_time_picker = 2131297572;

  public static final int dialog_title = 2131297573;

  public static final int disableHome = 2131297586;

  public static final int disjoint = 2131297598;

  public static final int divider = 2131297607;

  public static final int dragDown = 2131297640;

  public static final int dragEnd = 2131297641;

  public static final int dragLeft = 2131297642;

  public static final int dragRight = 2131297643;

  public static final int dragStart = 2131297644;

  public static final int dragUp = 2131297645;

  public static final int drag_img = 2131297647;

  public static final int dropdown_menu = 2131297648;

  public static final int dynamic_view_line = 2131297656;

  public static final int easeIn = 2131297657;

  public static final int easeInOut = 2131297658;

  public static final int easeOut = 2131297659;

  public static final int edit_label_value = 2131297665;

  public static final int edit_query = 2131297667;

  public static final int elastic = 2131297705;

  public static final int electric_state_btn = 2131297707;

  public static final int electronic_iv = 2131297710;

  public static final int electronic_tv = 2131297711;

  public static final int empty_tip = 2131297721;

  public static final int emptyview = 2131297724;

  public static final int emptyview_message = 2131297725;

  public static final int encode_failed = 2131297729;

  public static final int encode_succeeded = 2131297730;

  public static final int end = 2131297733;

  public static final int endToStart = 2131297734;

  public static final int end_hour_wheel = 2131297737;

  public static final int end_minute_wheel = 2131297740;

  public static final int end_padder = 2131297743;

  public static final int end_tip = 2131297745;

  public static final int et_input_psw = 2131297763;

  public static final int et_sms_valid = 2131297771;

  public static final int et_user_input = 2131297772;

  public static final int expand_activities_button = 2131297842;

  public static final int expanded = 2131297844;

  public static final int expanded_menu = 2131297845;

  public static final int fade = 2131297863;

  /**
   * This lower-case fill is 2131297866 and filled follows at 2131297870. Neither equals the
   * upper-case FILL near the top.
   */
  public static final int fill = 2131297866;

  public static final int filled = 2131297870;

  public static final int fixed = 2131297883;

  public static final int fl_inner = 2131297890;

  public static final int flex_end = 2131297896;

  public static final int flex_start = 2131297897;

  public static final int flingRemove = 2131297898;

  public static final int flip = 2131297899;

  public static final int fliphorizontal = 2131297900;

  public static final int flipvertical = 2131297901;

  public static final int floating = 2131297902;

  public static final int forever = 2131297906;

  public static final int fragment_container_view_tag = 2131297952;

  public static final int fresh_layout = 2131297959;

  public static final int from_week_time_Layout = 2131297965;

  public static final int get_more_tv = 2131297998;

  public static final int ghost_view = 2131298001;

  public static final int ghost_view_holder = 2131298002;

  public static final int glide_custom_view_target_tag = 2131298004;

  public static final int go_shop = 2131298008;

  public static final int gone = 2131298009;

  public static final int grid_date = 2131298019;

  public static final int grid_dialog_choice_item = 2131298020;

  public static final int gridview = 2131298021;

  public static final int group_divider = 2131298036;

  public static final int group_settings_guild_tip = 2131298050;

  public static final int guideline = 2131298084;

  public static final int hardware = 2131298087;

  /**
   * header_ ends in an underscore and is its own field at 2131298094, one below header_title.
   */
  public static final int header_ = 2131298094;

  public static final int header_title = 2131298095;

  public static final int hidden = 2131298101;

  public static final int hint_img = 2131298112;

  public static final int hint_text = 2131298113;

  public static final int home = 2131298114;

  public static final int homeAsUp = 2131298115;

  public static final int honorRequest = 2131298147;

  public static final int hour = 2131298150;

  /**
   * The digits in hour_24 and hour_48 belong only to the names. The values are the consecutive
   * 2131298151 and 2131298152, so no number can be read back out of them.
   */
  public static final int hour_24 = 2131298151;

  public static final int hour_48 = 2131298152;

  public static final int href = 2131298159;

  public static final int hybrid = 2131298165;

  public static final int i_know = 2131298166;

  public static final int icon = 2131298168;

  public static final int icon_card = 2131298172;

  public static final int icon_group = 2131298175;

  public static final int icon_iv = 2131298177;

  public static final int icon_only = 2131298180;

  public static final int icon_right = 2131298181;

  public static final int icon_view1 = 2131298183;

  public static final int icon_view2 = 2131298184;

  public static final int icon_view3 = 2131298185;

  public static final int icon_view4 = 2131298186;

  public static final int ifRoom = 2131298188;

  public static final int ignore = 2131298189;

  public static final int ignoreRequest = 2131298190;

  public static final int image = 2131298195;

  public static final int img = 2131298221;

  public static final int img_iv = 2131298227;

  public static final int img_iv_layout = 2131298228;

  public static final int img_msg = 2131298229;

  public static final int img_next = 2131298230;

  public static final int img_online_state = 2131298231;

  public static final int img_pic = 2131298233;

  public static final int indicator = 2131298248;

  public static final int info = 2131298251;

  public static final int infoview_icon = 2131298253;

  public static final int infoview_mainbtn = 2131298254;

  public static final int infoview_title = 2131298255;

  public static final int invisible = 2131298277;

  public static final int inward = 2131298278;

  public static final int iot_device_image = 2131298281;

  public static final int iot_device_name = 2131298282;

  public static final int iot_operation_iv = 2131298286;

  public static final int iot_status_image = 2131298290;

  /**
   * iot_status_image is 2131298290, and _1 to _4 follow at 2131298291 to 2131298294, so here the
   * suffix equals the offset. That holds only because these suffixes stay below 10, unlike the
   * accessibility_custom_action_ run.
   */
  public static final int iot_status_image_1 = 2131298291;

  public static final int iot_status_image_2 = 2131298292;

  public static final int iot_status_image_3 = 2131298293;

  public static final int iot_status_image_4 = 2131298294;

  public static final int iot_status_tv = 2131298295;

  public static final int italic = 2131298402;

  public static final int item = 2131298403;

  public static final int item_touch_helper_previous_elevation = 2131298420;

  public static final int iv_back = 2131298462;

  public static final int iv_cancel = 2131298468;

  public static final int iv_child_unfold = 2131298478;

  public static final int iv_close = 2131298479;

  public static final int iv_content = 2131298486;

  public static final int iv_group_control_icon_sort = 2131298527;

  public static final int iv_icon = 2131298528;

  public static final int iv_ingore_alarm_sound = 2131298533;

  public static final int iv_jump_wifi_check = 2131298537;

  public static final int iv_label_arrow = 2131298538;

  public static final int iv_label_icon = 2131298539;

  public static final int iv_last_month = 2131298554;

  public static final int iv_more_img = 2131298569;

  public static final int iv_next_month = 2131298572;

  public static final int iv_ok = 2131298577;

  public static final int iv_select = 2131298612;

  public static final int iv_tip = 2131298639;

  public static final int jumpToEnd = 2131298654;

  public static final int jumpToStart = 2131298655;

  public static final int labeled = 2131298684;

  public static final int large = 2131298711;

  public static final int launch_product_query = 2131298718;

  public static final int lay_down = 2131298723;

  public static final int layout = 2131298731;

  public static final int layout_camera_state = 2131298738;

  public static final int layout_child_unfold = 2131298740;

  public static final int layout_label_view = 2131298748;

  public static final int layout_offline = 2131298758;

  public static final int layout_title = 2131298764;

  public static final int lc_family_container = 2131298767;

  public static final int lc_status_view = 2131298768;

  public static final int lc_toolbar = 2131298769;

  public static final int left = 2131298776;

  public static final int leftToRight = 2131298778;

  public static final int left_to_right = 2131298782;

  public static final int light = 2131298783;

  public static final int line = 2131298797;

  /**
   * line1 is 2131298798 and line3 is 2131298799. With no line2 declared, line1 + 1 lands on line3.
   */
  public static final int line1 = 2131298798;

  public static final int line3 = 2131298799;

  public static final int line_bottom = 2131298804;

  public static final int line_top = 2131298826;

  public static final int linear = 2131298836;

  public static final int listMode = 2131298852;

  public static final int listView = 2131298853;

  public static final int listViewContent = 2131298854;

  public static final int list_item = 2131298857;

  public static final int list_lyt = 2131298858;

  public static final int list_rv = 2131298859;

  public static final int ll_switch_btn = 2131298955;

  public static final int ll_title = 2131298960;

  public static final int ll_title_center = 2131298961;

  public static final int ll_title_left = 2131298962;

  /**
   * ll_title_left2 (2131298963) and ll_title_left_2 (2131298964) differ only by an underscore. The
   * same happens with ll_title_right2 (2131298966) and ll_title_right_2 (2131298968), with
   * ll_title_right3 (2131298967) between them.
   */
  public static final int ll_title_left2 = 2131298963;

  public static final int ll_title_left_2 = 2131298964;

  public static final int ll_title_right = 2131298965;

  public static final int ll_title_right2 = 2131298966;

  public static final int ll_title_right3 = 2131298967;

  public static final int ll_title_right_2 = 2131298968;

  public static final int ll_vc_talk_electronic = 2131298971;

  public static final int ll_vc_talk_original = 2131298972;

  public static final int ll_vc_talk_uncle = 2131298973;

  public static final int load_more_load_end_view = 2131298986;

  public static final int load_more_load_fail_view = 2131298987;

  public static final int load_more_loading_view = 2131298988;

  public static final int loadingText = 2131298991;

  public static final int loading_pb = 2131298995;

  public static final int loading_progress = 2131298996;

  public static final int loading_text = 2131298997;

  public static final int loadingview = 2131298999;

  public static final int lottie_layer_name = 2131299059;

  public static final int lyt_content = 2131299067;

  public static final int main = 2131299070;

  public static final int marquee = 2131299107;

  public static final int masked = 2131299109;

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

  public static final int media_actions = 2131299189;

  public static final int medium = 2131299229;

  public static final int message = 2131299233;

  public static final int message_layout = 2131299253;

  public static final int message_layout2 = 2131299254;

  public static final int message_line = 2131299255;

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

  public static final int more_layout = 2131299351;

  public static final int more_ll_view = 2131299352;

  public static final int more_options_img = 2131299353;

  public static final int motion_base = 2131299376;

  /**
   * msg1_container to msg4_container run from 2131299386 to 2131299389. Their msg_time partners
   * sit exactly 12 higher, at 2131299398 to 2131299401, but that offset comes from the names that
   * sort between them and is no rule to compute with.
   */
  public static final int msg1_container = 2131299386;

  public static final int msg2_container = 2131299387;

  public static final int msg3_container = 2131299388;

  public static final int msg4_container = 2131299389;

  public static final int msg_container = 2131299390;

  public static final int msg_fold_btn = 2131299391;

  public static final int msg_time1 = 2131299398;

  public static final int msg_time2 = 2131299399;

  public static final int msg_time3 = 2131299400;

  public static final int msg_time4 = 2131299401;

  public static final int msg_unfold_btn = 2131299403;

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

  public static final int name_tv = 2131299445;

  public static final int navigation_bar_item_icon_view = 2131299448;

  public static final int navigation_bar_item_labels_group = 2131299449;

  public static final int navigation_bar_item_large_label_view = 2131299450;

  public static final int navigation_bar_item_small_label_view = 2131299451;

  public static final int navigation_header_container = 2131299452;

  public static final int netaccess_state_btn = 2131299455;

  public static final int never = 2131299458;

  public static final int newest_message_tv = 2131299460;

  public static final int next = 2131299461;

  public static final int none = 2131299498;

  public static final int normal = 2131299500;

  public static final int not_now_btn = 2131299505;

  public static final int notification_background = 2131299510;

  public static final int notification_main_column = 2131299511;

  public static final int notification_main_column_container = 2131299512;

  public static final int nowrap = 2131299513;

  public static final int off = 2131299519;

  public static final int offline_bg = 2131299521;

  public static final int on = 2131299525;

  /**
   * onDown, onLongPress and onMove take the consecutive values 2131299528 to 2131299530, in name
   * order.
   */
  public static final int onDown = 2131299528;

  public static final int onLongPress = 2131299529;

  public static final int onMove = 2131299530;

  public static final int operation_running_bg = 2131299548;

  public static final int operation_running_tv = 2131299549;

  /**
   * options1 to options3 run from 2131299556 to 2131299558. options1 + 3 is optionspicker, not a
   * fourth option.
   */
  public static final int options1 = 2131299556;

  public static final int options2 = 2131299557;

  public static final int options3 = 2131299558;

  public static final int optionspicker = 2131299559;

  public static final int original_sound_tv = 2131299560;

  public static final int original_voice_iv = 2131299561;

  public static final int outline = 2131299567;

  public static final int outmost_container = 2131299568;

  public static final int outward = 2131299569;

  public static final int packed = 2131299571;

  public static final int pager = 2131299573;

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

  public static final int pin = 2131299658;

  public static final int play_btn = 2131299678;

  public static final int play_containor = 2131299679;

  public static final int play_layout = 2131299686;

  public static final int play_window = 2131299703;

  public static final int popup_layout = 2131299736;

  public static final int popup_list_view = 2131299737;

  public static final int position = 2131299741;

  public static final int postLayout = 2131299746;

  public static final int praise = 2131299749;

  /**
   * progress (2131299779), progressBar (2131299780), progressBar1 (2131299781) and progressbar
   * (2131299789) are four different ids. progressBar and progressbar differ only in case and sit
   * nine apart.
   */
  public static final int progress = 2131299779;

  public static final int progressBar = 2131299780;

  public static final int progressBar1 = 2131299781;

  public static final int progress_circular = 2131299783;

  public static final int progress_down_load = 2131299784;

  public static final int progress_horizontal = 2131299785;

  public static final int progressbar = 2131299789;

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

  public static final int random_line = 2131299829;

  public static final int rb_never_remind = 2131299833;

  public static final int rcv_list = 2131299845;

  public static final int rectangle = 2131299892;

  public static final int rectangles = 2131299893;

  /**
   * recycler_view (2131299903) is declared before recyclerView (2131299895) although its value is
   * 8 higher. Sorting these fields by declaration and sorting them by value give different
   * sequences. rcv_list (2131299845) is yet another id.
   */
  public static final int recycler_view = 2131299903;

  public static final int recyclerView = 2131299895;

  public static final int refresh_axd = 2131299913;

  public static final int related_item = 2131299936;

  public static final int repeat = 2131299942;

  public static final int restart = 2131299969;

  public static final int restart_preview = 2131299970;

  public static final int result_view = 2131299972;

  public static final int return_scan_result = 2131299978;

  public static final int revealLayout = 2131299979;

  public static final int reverse = 2131299980;

  public static final int reverseSawtooth = 2131299981;

  public static final int right = 2131299982;

  public static final int rightToLeft = 2131299984;

  public static final int right_icon = 2131299987;

  public static final int right_ll = 2131299989;

  public static final int right_side = 2131299991;

  public static final int right_to_left = 2131299993;

  public static final int rl_close = 2131300015;

  public static final int rl_progress_text = 2131300032;

  public static final int root_layout = 2131300065;

  public static final int root_view = 2131300070;

  public static final int rotatedown = 2131300075;

  public static final int rotateup = 2131300076;

  public static final int round = 2131300077;

  public static final int rounded = 2131300079;

  /**
   * row is 2131300080 and row_reverse is 2131300082, because row_index_key takes 2131300081.
   */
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
   * scrollView (2131300151) and scrollview (2131300155) differ only in case. scroll_layout sits
   * between them at 2131300152.
   */
  public static final int scrollView = 2131300151;

  public static final int scroll_layout = 2131300152;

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
   * The sensors_analytics_ fields fill the unbroken run 2131300268 to 2131300287, twenty values in
   * name order. The sensorsdata_analytics_loading_image1 to 4 fields continue at 2131300288 to
   * 2131300291, so the two prefixes are adjacent only through sorting.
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

  public static final int share_close_time = 2131300328;

  public static final int share_state = 2131300348;

  public static final int shortcut = 2131300359;

  public static final int shortcut_layout = 2131300363;

  public static final int shortcut_scroll_layout = 2131300364;

  public static final int showCustom = 2131300367;

  public static final int showHome = 2131300368;

  public static final int showTitle = 2131300369;

  public static final int sides = 2131300380;

  public static final int sim_state_btn = 2131300384;

  public static final int sin = 2131300385;

  public static final int singleBtnViewStub = 2131300386;

  public static final int slide = 2131300398;

  public static final int small = 2131300401;

  public static final int snackbar_action = 2131300427;

  public static final int snackbar_text = 2131300428;

  public static final int software = 2131300440;

  public static final int sort_btn = 2131300441;

  public static final int space = 2131300459;

  public static final int space_around = 2131300460;

  public static final int space_between = 2131300461;

  public static final int space_evenly = 2131300462;

  public static final int spacer = 2131300463;

  public static final int special_effects_controller_view_tag = 2131300464;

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

  public static final int star = 2131300496;

  public static final int start = 2131300497;

  public static final int startHorizontal = 2131300498;

  public static final int startToEnd = 2131300499;

  public static final int startVertical = 2131300500;

  /**
   * The start_ wheel ids are unevenly spaced: start_colon_wheel + 2 is start_hour_wheel, and
   * start_hour_wheel + 3 is start_minute_wheel. Each one must be referred to by name.
   */
  public static final int start_colon_wheel = 2131300501;

  public static final int start_hour_wheel = 2131300503;

  public static final int start_minute_wheel = 2131300506;

  public static final int start_month_wheel = 2131300507;

  public static final int start_num_week_wheel = 2131300508;

  public static final int start_weekday_wheel = 2131300510;

  /**
   * state_img, state_img2, state_info, state_info2, state_info_sub and state_info_sub2 take
   * 2131300513 to 2131300518 in that order. Each plain name is therefore immediately followed by
   * its 2 variant.
   */
  public static final int state_img = 2131300513;

  public static final int state_img2 = 2131300514;

  public static final int state_info = 2131300515;

  public static final int state_info2 = 2131300516;

  public static final int state_info_sub = 2131300517;

  public static final int state_info_sub2 = 2131300518;

  public static final int state_ll = 2131300521;

  public static final int staticLayout = 2131300524;

  public static final int staticPostLayout = 2131300525;

  public static final int status_bar_latest_event_content = 2131300527;

  public static final int status_content = 2131300528;

  public static final int status_content_container = 2131300529;

  public static final int status_content_container2 = 2131300530;

  public static final int status_tv = 2131300531;

  public static final int stop = 2131300539;

  public static final int stretch = 2131300553;

  public static final int sub_tv = 2131300558;

  public static final int submenuarrow = 2131300559;

  public static final int submit_area = 2131300560;

  public static final int sweep = 2131300596;

  public static final int switch_tv = 2131300600;

  public static final int tabMode = 2131300618;

  public static final int tablet = 2131300625;

  /**
   * The tag_ fields span 2131300626 to 2131300642 with a gap after tag_accessibility_pane_title
   * (2131300629). tag_left (2131300632) and tag_right (2131300636) are four apart, with other tag_
   * fields between them.
   */
  public static final int tag_accessibility_actions = 2131300626;

  public static final int tag_accessibility_clickable_spans = 2131300627;

  public static final int tag_accessibility_heading = 2131300628;

  public static final int tag_accessibility_pane_title = 2131300629;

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

  public static final int terrain = 2131300657;

  public static final int test_checkbox_android_button_tint = 2131300659;

  public static final int test_checkbox_app_button_tint = 2131300660;

  public static final int test_radiobutton_android_button_tint = 2131300661;

  public static final int test_radiobutton_app_button_tint = 2131300662;

  /**
   * text is 2131300663 and text2 is 2131300664. textContent and textView are further ids, not
   * aliases of these.
   */
  public static final int text = 2131300663;

  public static final int text2 = 2131300664;

  public static final int textContent = 2131300665;

  public static final int textSpacerNoButtons = 2131300668;

  public static final int textSpacerNoTitle = 2131300669;

  public static final int textView = 2131300672;

  public static final int text_input_end_icon = 2131300677;

  public static final int text_input_error_icon = 2131300678;

  public static final int text_input_start_icon = 2131300679;

  public static final int textinput_counter = 2131300689;

  public static final int textinput_error = 2131300690;

  public static final int textinput_helper_text = 2131300691;

  public static final int textinput_placeholder = 2131300692;

  public static final int textinput_prefix_text = 2131300693;

  public static final int textinput_suffix_text = 2131300694;

  public static final int time = 2131300702;

  public static final int timepicker = 2131300734;

  /**
   * tip1 (2131300737) and tip2 (2131300738) are adjacent, but tip3 is 2131300740, so tip1 + 2 is
   * not tip3.
   */
  public static final int tip1 = 2131300737;

  public static final int tip2 = 2131300738;

  public static final int tip3 = 2131300740;

  public static final int tip_iv = 2131300748;

  /**
   * title (2131300768) and title1 (2131300769) are adjacent. center_title, common_title,
   * dialog_title and tv_title elsewhere are all separate values.
   */
  public static final int title = 2131300768;

  public static final int title1 = 2131300769;

  public static final int titleDividerNoCustom = 2131300770;

  public static final int title_img_iv = 2131300783;

  public static final int title_template = 2131300796;

  public static final int title_tv = 2131300801;

  public static final int title_view = 2131300802;

  public static final int toast_text = 2131300809;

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

  public static final int transition_current_scene = 2131300839;

  public static final int transition_layout_save = 2131300840;

  public static final int transition_position = 2131300841;

  public static final int transition_scene_layoutid_cache = 2131300842;

  public static final int transition_transform = 2131300843;

  public static final int triangle = 2131300852;

  public static final int tvItemName = 2131300864;

  public static final int tvTitle = 2131300892;

  public static final int tv_camera_state = 2131300945;

  public static final int tv_cancel = 2131300947;

  public static final int tv_channel_name = 2131300957;

  public static final int tv_child_unfold = 2131300960;

  public static final int tv_choice_name = 2131300961;

  public static final int tv_complete = 2131300992;

  public static final int tv_confirm = 2131300993;

  public static final int tv_content = 2131300995;

  public static final int tv_dialog_cancel = 2131301038;

  public static final int tv_down_has = 2131301040;

  public static final int tv_down_separator = 2131301041;

  public static final int tv_down_total = 2131301042;

  public static final int tv_error_tip = 2131301059;

  public static final int tv_file_down_tip = 2131301073;

  public static final int tv_flash = 2131301075;

  public static final int tv_home_plugin = 2131301108;

  public static final int tv_home_sensor = 2131301109;

  public static final int tv_label_title = 2131301128;

  public static final int tv_label_value = 2131301129;

  public static final int tv_left_btn = 2131301142;

  public static final int tv_lock_state = 2131301154;

  public static final int tv_message = 2131301169;

  public static final int tv_message2 = 2131301170;

  public static final int tv_more_name = 2131301187;

  public static final int tv_msg_time = 2131301190;

  public static final int tv_name = 2131301195;

  public static final int tv_next = 2131301197;

  public static final int tv_offline_help = 2131301210;

  public static final int tv_offline_time = 2131301211;

  public static final int tv_prompt = 2131301239;

  public static final int tv_right_btn = 2131301274;

  public static final int tv_shop = 2131301292;

  public static final int tv_single_btn = 2131301294;

  public static final int tv_sms_valid_tip = 2131301297;

  public static final int tv_submit = 2131301309;

  /**
   * tv_title runs from 2131301337 through tv_title_right3 at 2131301346, with gaps at 2131301339,
   * 2131301342 and 2131301343. The parallel ll_title_ fields hold entirely different numbers, so a
   * tv_ id cannot be turned into its ll_ counterpart.
   */
  public static final int tv_title = 2131301337;

  public static final int tv_title_center = 2131301338;

  public static final int tv_title_left = 2131301340;

  public static final int tv_title_left2 = 2131301341;

  public static final int tv_title_right = 2131301344;

  public static final int tv_title_right2 = 2131301345;

  public static final int tv_title_right3 = 2131301346;

  public static final int tv_update = 2131301357;

  /**
   * twoBtn, twoBtnViewStub and two_button_layout are the consecutive 2131301382 to 2131301384.
   * singleBtnViewStub is far away at 2131300386.
   */
  public static final int twoBtn = 2131301382;

  public static final int twoBtnViewStub = 2131301383;

  public static final int two_button_layout = 2131301384;

  public static final int txt_dateName = 2131301387;

  public static final int txt_weekName = 2131301396;

  public static final int unchecked = 2131301403;

  public static final int uncle_sound_iv = 2131301404;

  public static final int uncle_sound_tv = 2131301405;

  public static final int underline = 2131301406;

  public static final int unfold_state_img = 2131301407;

  public static final int uniform = 2131301408;

  public static final int unlabeled = 2131301412;

  public static final int up = 2131301420;

  public static final int update_btn = 2131301421;

  public static final int useLogo = 2131301432;

  public static final int v_bottom_line = 2131301458;

  public static final int valid_tip = 2131301479;

  public static final int vc_talk_tip = 2131301485;

  public static final int video_content = 2131301491;

  public static final int view = 2131301520;

  public static final int view_offset_helper = 2131301530;

  public static final int view_positiondown = 2131301537;

  public static final int view_tree_lifecycle_owner = 2131301545;

  public static final int view_tree_saved_state_registry_owner = 2131301546;

  public static final int view_tree_view_model_store_owner = 2131301547;

  public static final int visible = 2131301631;

  public static final int visible_removing_fragment_view_tag = 2131301632;

  public static final int waiting_progressbar = 2131301658;

  public static final int wave = 2131301664;

  /**
   * webView (2131301695) and webview (2131301697) differ only in case. common_webview (2131297039)
   * is unrelated to both.
   */
  public static final int webView = 2131301695;

  public static final int webview = 2131301697;

  public static final int wheel_vertical_view = 2131301716;

  public static final int wide = 2131301720;

  public static final int wifi_check_time = 2131301726;

  public static final int withText = 2131301738;

  public static final int withinBounds = 2131301739;

  /**
   * wrap, wrap_content and wrap_reverse take 2131301748 to 2131301750, so wrap_reverse is wrap + 2
   * here, unlike column_reverse, which is column + 1.
   */
  public static final int wrap = 2131301748;

  public static final int wrap_content = 2131301749;

  public static final int wrap_reverse = 2131301750;

  public static final int year = 2131301755;

  public static final int zero_corner_chip = 2131301758;

  public static final int zoomin = 2131301773;

  /**
   * zoomout holds the largest value here, 2131301774, about 16 million below Integer.MAX_VALUE
   * (2147483647), while the smallest, BOTTOM_END, is 2131296260. Every value is positive, but the
   * sum of any two exceeds int range: BOTTOM_END + BOTTOM_START is 4262592521, which wraps to
   * -32374775.
   */
  public static final int zoomout = 2131301774;

  /**
   * The private constructor keeps the type from being instantiated outside the class, and nothing
   * inside creates one, so the fields are only ever reached as R$id.name.
   */
  private R$id() {}
}
