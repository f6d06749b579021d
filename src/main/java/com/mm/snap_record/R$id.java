/*
 * Declares integer view IDs as static fields of a final class, each marked @IdRes so lint can
 * check that it is passed where a view ID is expected, such as View.findViewById. Callers read the
 * values by name, for example R$id.title, and look up or tag views with them; nothing here holds
 * mutable state or defines behaviour. Every field except iv_thumb_img has a constant initializer,
 * so javac copies its number into each class that reads it. iv_thumb_img is a blank final filled
 * in by the static initializer when the class is first initialized. The private constructor keeps
 * callers from creating instances, so the class only serves as a namespace.
 */
package com.mm.snap_record;

import androidx.annotation.IdRes;

/**
 * Being final with only static members, the class is used only through its fields, as R$id.name.
 * Adding or removing a field here never changes another field's value, because each value is its
 * own literal. Classes compiled earlier keep the numbers they inlined at that time.
 */
public final class R$id {

    /**
     * The fields are listed in ASCII name order, so upper-case names such as BOTTOM_END and FILL
     * come before lower-case ones such as accordion, and in this listing the values rise along
     * that order. As a static final int with a literal initializer, BOTTOM_END is a compile-time
     * constant: javac writes 2131296260 straight into each reading class, so a changed value only
     * reaches those classes once they are recompiled.
     */
    @IdRes
    public static final int BOTTOM_END = 2131296260;

    /**
     * BOTTOM_START is 2131296261, exactly one above BOTTOM_END, but that adjacency comes only from
     * the two literals. No rule in this class ties neighbouring names to neighbouring values, so
     * code should always refer to the field by name and not add an offset to another ID.
     */
    @IdRes
    public static final int BOTTOM_START = 2131296261;

    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131296262;

    /**
     * 2131296263 is positive and below Integer.MAX_VALUE (2147483647), so it fits an int without
     * overflow. Because it is neither -1 (View.NO_ID) nor 0 (what Resources.getIdentifier returns
     * for an unknown name), code can compare it against those sentinels without a false match.
     */
    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131296263;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131296264;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131296265;

    /**
     * FILL (2131296267) differs from fill (2131297866) only by case, yet the two are separate
     * fields with separate values, because Java identifiers are case-sensitive. A view given one
     * of them is not found when findViewById is called with the other; that call then returns
     * null. FILL also skips 2131296266 after 2131296265, showing that the numbers have gaps.
     */
    @IdRes
    public static final int FILL = 2131296267;

    @IdRes
    public static final int FixedBehind = 2131296269;

    @IdRes
    public static final int FixedFront = 2131296270;

    @IdRes
    public static final int MatchLayout = 2131296275;

    @IdRes
    public static final int NO_DEBUG = 2131296276;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296287, 2131296288 and 2131296289. Deleting
     * one of them breaks, at compile time, only the source code that names it. Classes compiled
     * earlier still run with the copied number.
     */
    @IdRes
    public static final int SHOW_ALL = 2131296287;

    @IdRes
    public static final int SHOW_PATH = 2131296288;

    @IdRes
    public static final int SHOW_PROGRESS = 2131296289;

    @IdRes
    public static final int STROKE = 2131296290;

    @IdRes
    public static final int Scale = 2131296292;

    @IdRes
    public static final int TOP_END = 2131296293;

    @IdRes
    public static final int TOP_START = 2131296294;

    @IdRes
    public static final int Translate = 2131296295;

    @IdRes
    public static final int aboveview = 2131296301;

    @IdRes
    public static final int accelerate = 2131296303;

    @IdRes
    public static final int accessibility_action_clickable_span = 2131296304;

    /**
     * accessibility_custom_action_0 is 2131296306. The custom-action fields that follow are sorted
     * as text, not as numbers, which matters to any code that maps an index to one of these IDs.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131296306;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131296307;

    /**
     * Since names compare character by character, accessibility_custom_action_10 (2131296308) sits
     * between _1 (2131296307) and _2 (2131296318). Computing the ID for action 10 as _0 plus 10
     * would give 2131296316, which is action_18. A per-index lookup should therefore list the
     * fields by name, for example in an array.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2131296308;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131296309;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131296310;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131296311;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131296312;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131296313;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131296314;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131296315;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131296316;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131296317;

    @IdRes
    public static final int accessibility_custom_action_2 = 2131296318;

    @IdRes
    public static final int accessibility_custom_action_20 = 2131296319;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131296320;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131296321;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131296322;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131296323;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131296324;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131296325;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131296326;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131296327;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131296328;

    @IdRes
    public static final int accessibility_custom_action_3 = 2131296329;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131296330;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131296331;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131296332;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131296333;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131296334;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131296335;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131296336;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131296337;

    @IdRes
    public static final int accordion = 2131296343;

    /**
     * action0 (2131296361) comes before action_bar (2131296362) because the character '0' (code
     * 48) sorts below '_' (code 95).
     */
    @IdRes
    public static final int action0 = 2131296361;

    @IdRes
    public static final int action_bar = 2131296362;

    @IdRes
    public static final int action_bar_activity_content = 2131296363;

    @IdRes
    public static final int action_bar_container = 2131296364;

    @IdRes
    public static final int action_bar_root = 2131296365;

    @IdRes
    public static final int action_bar_spinner = 2131296366;

    @IdRes
    public static final int action_bar_subtitle = 2131296367;

    @IdRes
    public static final int action_bar_title = 2131296368;

    @IdRes
    public static final int action_container = 2131296369;

    @IdRes
    public static final int action_context_bar = 2131296370;

    @IdRes
    public static final int action_divider = 2131296372;

    @IdRes
    public static final int action_image = 2131296380;

    @IdRes
    public static final int action_menu_divider = 2131296383;

    @IdRes
    public static final int action_menu_presenter = 2131296384;

    @IdRes
    public static final int action_mode_bar = 2131296385;

    @IdRes
    public static final int action_mode_bar_stub = 2131296386;

    @IdRes
    public static final int action_mode_close_button = 2131296387;

    @IdRes
    public static final int action_text = 2131296392;

    @IdRes
    public static final int actions = 2131296393;

    @IdRes
    public static final int activity_chooser_view_content = 2131296394;

    /**
     * add is 2131296395 and the next field, adjust_height, is 2131296445, a gap of 50. Gaps like
     * this one mean the span between the smallest and the largest value says nothing about how
     * many fields the class has.
     */
    @IdRes
    public static final int add = 2131296395;

    @IdRes
    public static final int adjust_height = 2131296445;

    @IdRes
    public static final int adjust_width = 2131296446;

    @IdRes
    public static final int alarm_large_diagram_notification_switch = 2131296454;

    @IdRes
    public static final int alarm_notification_switch = 2131296462;

    @IdRes
    public static final int alertTitle = 2131296471;

    @IdRes
    public static final int aligned = 2131296478;

    @IdRes
    public static final int all = 2131296480;

    @IdRes
    public static final int anchored = 2131296484;

    @IdRes
    public static final int animateToEnd = 2131296490;

    @IdRes
    public static final int animateToStart = 2131296491;

    @IdRes
    public static final int arc = 2131296517;

    @IdRes
    public static final int asConfigured = 2131296536;

    @IdRes
    public static final int async = 2131296537;

    @IdRes
    public static final int auto = 2131296542;

    @IdRes
    public static final int autoComplete = 2131296543;

    @IdRes
    public static final int autoCompleteToEnd = 2131296544;

    @IdRes
    public static final int autoCompleteToStart = 2131296545;

    @IdRes
    public static final int auto_focus = 2131296548;

    @IdRes
    public static final int automatic = 2131296554;

    @IdRes
    public static final int barrier = 2131296593;

    @IdRes
    public static final int baseline = 2131296595;

    /**
     * begin_hour_wheel (2131296599) and begin_minute_wheel (2131296600) happen to be consecutive.
     * The matching end_hour_wheel (2131297737) and end_minute_wheel (2131297740) are 3 apart, so
     * code must not derive a minute ID from an hour ID with a fixed offset.
     */
    @IdRes
    public static final int begin_hour_wheel = 2131296599;

    @IdRes
    public static final int begin_minute_wheel = 2131296600;

    @IdRes
    public static final int below_section_mark = 2131296603;

    @IdRes
    public static final int bigimage = 2131296609;

    @IdRes
    public static final int blocking = 2131296644;

    @IdRes
    public static final int bottom = 2131296648;

    /**
     * bottomToTop (2131296650) and bottom_to_top (2131296660) are separate IDs. Layouts and code
     * have to use the same one of the two, or lookups between them come back empty.
     */
    @IdRes
    public static final int bottomToTop = 2131296650;

    @IdRes
    public static final int bottom_divider = 2131296654;

    @IdRes
    public static final int bottom_layout = 2131296655;

    @IdRes
    public static final int bottom_line = 2131296657;

    @IdRes
    public static final int bottom_sides = 2131296658;

    @IdRes
    public static final int bottom_to_top = 2131296660;

    @IdRes
    public static final int bounce = 2131296662;

    @IdRes
    public static final int btm_lyt = 2131296675;

    /**
     * btnCancel (2131296689), btnSubmit (2131296698) and btn_submit (2131296758) are three
     * unrelated values. A lookup with btnSubmit never finds a view tagged btn_submit, even though
     * the names differ only by an underscore and by case.
     */
    @IdRes
    public static final int btnCancel = 2131296689;

    @IdRes
    public static final int btnSubmit = 2131296698;

    @IdRes
    public static final int btn_submit = 2131296758;

    @IdRes
    public static final int buttonPanel = 2131296765;

    @IdRes
    public static final int camera_preview = 2131296785;

    /**
     * cancal_btn, cancel, cancel_btn and cancel_button hold 2131296788, 2131296789, 2131296792 and
     * 2131296793, four distinct numbers. Each stands alone, so a view found under one of these
     * names is not found under another.
     */
    @IdRes
    public static final int cancal_btn = 2131296788;

    @IdRes
    public static final int cancel = 2131296789;

    @IdRes
    public static final int cancel_action = 2131296791;

    @IdRes
    public static final int cancel_btn = 2131296792;

    @IdRes
    public static final int cancel_button = 2131296793;

    @IdRes
    public static final int cb_notice_again = 2131296822;

    @IdRes
    public static final int center = 2131296823;

    @IdRes
    public static final int center_title = 2131296830;

    @IdRes
    public static final int chain = 2131296832;

    @IdRes
    public static final int checkbox = 2131296866;

    @IdRes
    public static final int checked = 2131296869;

    @IdRes
    public static final int chip = 2131296887;

    /**
     * chip (2131296887), chip1 to chip3 (2131296888 to 2131296890) and chip_group (2131296891)
     * form a run of five. The digits sort before '_', which places chip_group after chip3.
     */
    @IdRes
    public static final int chip1 = 2131296888;

    @IdRes
    public static final int chip2 = 2131296889;

    @IdRes
    public static final int chip3 = 2131296890;

    @IdRes
    public static final int chip_group = 2131296891;

    @IdRes
    public static final int chronometer = 2131296898;

    @IdRes
    public static final int circle_center = 2131296911;

    @IdRes
    public static final int clamp = 2131296946;

    @IdRes
    public static final int clear_text = 2131296950;

    @IdRes
    public static final int clockwise = 2131296957;

    @IdRes
    public static final int close = 2131296958;

    @IdRes
    public static final int close_iv = 2131296962;

    @IdRes
    public static final int collapsed = 2131296991;

    @IdRes
    public static final int column = 2131296999;

    @IdRes
    public static final int column_reverse = 2131297000;

    @IdRes
    public static final int comm = 2131297012;

    @IdRes
    public static final int comm_item_layout = 2131297013;

    @IdRes
    public static final int comment = 2131297014;

    @IdRes
    public static final int common_failure_desc_tv = 2131297026;

    @IdRes
    public static final int common_failure_ll = 2131297027;

    @IdRes
    public static final int common_search_cancel = 2131297034;

    @IdRes
    public static final int common_search_input = 2131297035;

    @IdRes
    public static final int common_title = 2131297038;

    @IdRes
    public static final int common_webview = 2131297039;

    @IdRes
    public static final int common_webview_title = 2131297040;

    @IdRes
    public static final int compose_cover_layout = 2131297041;

    @IdRes
    public static final int confirm = 2131297045;

    @IdRes
    public static final int confirm_btn = 2131297047;

    @IdRes
    public static final int confirm_button = 2131297048;

    @IdRes
    public static final int container = 2131297061;

    @IdRes
    public static final int content = 2131297062;

    @IdRes
    public static final int contentPanel = 2131297063;

    @IdRes
    public static final int content_container = 2131297064;

    @IdRes
    public static final int contiguous = 2131297073;

    @IdRes
    public static final int coordinator = 2131297078;

    @IdRes
    public static final int cos = 2131297084;

    @IdRes
    public static final int counterclockwise = 2131297090;

    @IdRes
    public static final int cover_layout = 2131297113;

    @IdRes
    public static final int cubein = 2131297142;

    @IdRes
    public static final int cubeout = 2131297143;

    @IdRes
    public static final int custom = 2131297150;

    @IdRes
    public static final int customPanel = 2131297151;

    @IdRes
    public static final int custom_toast_message = 2131297156;

    @IdRes
    public static final int cut = 2131297157;

    @IdRes
    public static final int dark = 2131297207;

    @IdRes
    public static final int date_picker_actions = 2131297214;

    /**
     * day (2131297225) comes before daypicker (2131297233) because a shorter name that is a prefix
     * of a longer one sorts first.
     */
    @IdRes
    public static final int day = 2131297225;

    @IdRes
    public static final int daypicker = 2131297233;

    @IdRes
    public static final int decelerate = 2131297235;

    @IdRes
    public static final int decelerateAndComplete = 2131297236;

    @IdRes
    public static final int decode = 2131297237;

    /**
     * decode_failed is 2131297238 and decode_succeeded is 2131297240, two apart rather than one. A
     * check such as "id == decode_failed + 1" would therefore never match decode_succeeded.
     */
    @IdRes
    public static final int decode_failed = 2131297238;

    @IdRes
    public static final int decode_succeeded = 2131297240;

    @IdRes
    public static final int decor_content_parent = 2131297245;

    @IdRes
    public static final int default_activity_button = 2131297246;

    /**
     * delete_view_layout (2131297270) and delete_view_tv (2131297272) also differ by 2. Treat each
     * value as opaque and compare IDs only for equality, never by range or difference.
     */
    @IdRes
    public static final int delete_view_layout = 2131297270;

    @IdRes
    public static final int delete_view_tv = 2131297272;

    @IdRes
    public static final int deltaRelative = 2131297273;

    @IdRes
    public static final int description_text = 2131297281;

    @IdRes
    public static final int description_tv = 2131297282;

    @IdRes
    public static final int design_bottom_sheet = 2131297283;

    @IdRes
    public static final int design_menu_item_action_area = 2131297284;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131297285;

    @IdRes
    public static final int design_menu_item_text = 2131297286;

    @IdRes
    public static final int design_navigation_view = 2131297287;

    /**
     * device_info_ly (2131297342), device_name_tv (2131297391) and device_type_iv (2131297536) are
     * spread over almost 200 numbers. So even names that share a prefix need not land close
     * together.
     */
    @IdRes
    public static final int device_info_ly = 2131297342;

    @IdRes
    public static final int device_name_tv = 2131297391;

    @IdRes
    public static final int device_type_iv = 2131297536;

    @IdRes
    public static final int dh_scannerstyle_view = 2131297554;

    @IdRes
    public static final int dh_scanview = 2131297555;

    @IdRes
    public static final int dialog_bottom_message = 2131297556;

    @IdRes
    public static final int dialog_bottom_title = 2131297557;

    @IdRes
    public static final int dialog_bottom_title_view2 = 2131297558;

    @IdRes
    public static final int dialog_btn = 2131297559;

    @IdRes
    public static final int dialog_btn_left = 2131297560;

    @IdRes
    public static final int dialog_btn_right = 2131297561;

    @IdRes
    public static final int dialog_btns = 2131297562;

    @IdRes
    public static final int dialog_button = 2131297563;

    @IdRes
    public static final int dialog_date_cancel = 2131297564;

    @IdRes
    public static final int dialog_date_center_tv = 2131297565;

    @IdRes
    public static final int dialog_date_confirm = 2131297566;

    @IdRes
    public static final int dialog_date_picker = 2131297567;

    @IdRes
    public static final int dialog_time_picker = 2131297572;

    @IdRes
    public static final int dialog_title = 2131297573;

    @IdRes
    public static final int disjoint = 2131297598;

    @IdRes
    public static final int divider = 2131297607;

    /**
     * dragDown through dragUp hold the six consecutive values 2131297640 to 2131297645, in
     * alphabetical order (Down, End, Left, Right, Start, Up). That order does not follow screen
     * direction, so no mapping from direction to ID should be based on it.
     */
    @IdRes
    public static final int dragDown = 2131297640;

    @IdRes
    public static final int dragEnd = 2131297641;

    @IdRes
    public static final int dragLeft = 2131297642;

    @IdRes
    public static final int dragRight = 2131297643;

    @IdRes
    public static final int dragStart = 2131297644;

    @IdRes
    public static final int dragUp = 2131297645;

    @IdRes
    public static final int dropdown_menu = 2131297648;

    @IdRes
    public static final int dynamic_view_line = 2131297656;

    @IdRes
    public static final int easeIn = 2131297657;

    @IdRes
    public static final int easeInOut = 2131297658;

    @IdRes
    public static final int easeOut = 2131297659;

    @IdRes
    public static final int edit_label_value = 2131297665;

    @IdRes
    public static final int edit_query = 2131297667;

    @IdRes
    public static final int elastic = 2131297705;

    @IdRes
    public static final int electric_state_btn = 2131297707;

    @IdRes
    public static final int emptyview = 2131297724;

    @IdRes
    public static final int emptyview_message = 2131297725;

    @IdRes
    public static final int encode_failed = 2131297729;

    @IdRes
    public static final int encode_succeeded = 2131297730;

    /**
     * end (2131297733) comes before endToStart (2131297734), and the values rise with the names
     * because the prefix sorts first.
     */
    @IdRes
    public static final int end = 2131297733;

    @IdRes
    public static final int endToStart = 2131297734;

    @IdRes
    public static final int end_hour_wheel = 2131297737;

    @IdRes
    public static final int end_minute_wheel = 2131297740;

    @IdRes
    public static final int end_padder = 2131297743;

    @IdRes
    public static final int et_input_psw = 2131297763;

    @IdRes
    public static final int et_sms_valid = 2131297771;

    @IdRes
    public static final int et_user_input = 2131297772;

    @IdRes
    public static final int expand_activities_button = 2131297842;

    @IdRes
    public static final int expanded = 2131297844;

    @IdRes
    public static final int expanded_menu = 2131297845;

    @IdRes
    public static final int fade = 2131297863;

    /**
     * fill is the lower-case partner of FILL. The two cannot be swapped: 2131297866 and 2131296267
     * name different IDs, and only the one used in the layout or in the view's setId call will
     * match.
     */
    @IdRes
    public static final int fill = 2131297866;

    @IdRes
    public static final int filled = 2131297870;

    @IdRes
    public static final int fixed = 2131297883;

    @IdRes
    public static final int fl_inner = 2131297890;

    @IdRes
    public static final int flex_end = 2131297896;

    @IdRes
    public static final int flex_start = 2131297897;

    @IdRes
    public static final int flip = 2131297899;

    @IdRes
    public static final int fliphorizontal = 2131297900;

    @IdRes
    public static final int flipvertical = 2131297901;

    @IdRes
    public static final int floating = 2131297902;

    @IdRes
    public static final int forever = 2131297906;

    @IdRes
    public static final int fragment_container_view_tag = 2131297952;

    @IdRes
    public static final int from_week_time_Layout = 2131297965;

    @IdRes
    public static final int ghost_view = 2131298001;

    @IdRes
    public static final int ghost_view_holder = 2131298002;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131298004;

    @IdRes
    public static final int gone = 2131298009;

    @IdRes
    public static final int grid_dialog_choice_item = 2131298020;

    @IdRes
    public static final int gridview = 2131298021;

    @IdRes
    public static final int group_divider = 2131298036;

    @IdRes
    public static final int guideline = 2131298084;

    @IdRes
    public static final int hardware = 2131298087;

    @IdRes
    public static final int header_ = 2131298094;

    @IdRes
    public static final int header_title = 2131298095;

    @IdRes
    public static final int hidden = 2131298101;

    @IdRes
    public static final int hint_img = 2131298112;

    @IdRes
    public static final int hint_text = 2131298113;

    @IdRes
    public static final int home = 2131298114;

    @IdRes
    public static final int honorRequest = 2131298147;

    @IdRes
    public static final int hour = 2131298150;

    @IdRes
    public static final int hour_24 = 2131298151;

    @IdRes
    public static final int hour_48 = 2131298152;

    @IdRes
    public static final int href = 2131298159;

    @IdRes
    public static final int hybrid = 2131298165;

    @IdRes
    public static final int icon = 2131298168;

    @IdRes
    public static final int icon_group = 2131298175;

    @IdRes
    public static final int icon_only = 2131298180;

    @IdRes
    public static final int icon_right = 2131298181;

    @IdRes
    public static final int ignore = 2131298189;

    @IdRes
    public static final int ignoreRequest = 2131298190;

    @IdRes
    public static final int image = 2131298195;

    @IdRes
    public static final int img = 2131298221;

    @IdRes
    public static final int img_iv = 2131298227;

    @IdRes
    public static final int img_iv_layout = 2131298228;

    @IdRes
    public static final int info = 2131298251;

    @IdRes
    public static final int infoview_icon = 2131298253;

    @IdRes
    public static final int infoview_mainbtn = 2131298254;

    @IdRes
    public static final int infoview_title = 2131298255;

    @IdRes
    public static final int invisible = 2131298277;

    @IdRes
    public static final int inward = 2131298278;

    @IdRes
    public static final int italic = 2131298402;

    @IdRes
    public static final int item = 2131298403;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131298420;

    @IdRes
    public static final int iv_back = 2131298462;

    @IdRes
    public static final int iv_cancel = 2131298468;

    @IdRes
    public static final int iv_icon = 2131298528;

    @IdRes
    public static final int iv_label_arrow = 2131298538;

    @IdRes
    public static final int iv_label_icon = 2131298539;

    @IdRes
    public static final int iv_select = 2131298612;

    /**
     * iv_thumb_img has no initializer, so it is a blank final and not a compile-time constant. It
     * cannot be used as a switch case label (javac reports that a constant expression is
     * required), and each read goes through the field instead of an inlined number. The first read
     * also triggers initialization of R$id. Its value, set below, falls between iv_select
     * (2131298612) and jumpToEnd (2131298654), so the rising order still holds.
     */
    @IdRes
    public static final int iv_thumb_img;

    /**
     * jumpToEnd, unlike iv_thumb_img, is a constant expression, so it may serve as a case label in
     * a switch on a view ID. Reading it does not initialize R$id, because javac has already copied
     * the number into the reading class.
     */
    @IdRes
    public static final int jumpToEnd = 2131298654;

    @IdRes
    public static final int jumpToStart = 2131298655;

    @IdRes
    public static final int labeled = 2131298684;

    @IdRes
    public static final int large = 2131298711;

    @IdRes
    public static final int launch_product_query = 2131298718;

    @IdRes
    public static final int lay_down = 2131298723;

    @IdRes
    public static final int layout = 2131298731;

    @IdRes
    public static final int layout_label_view = 2131298748;

    @IdRes
    public static final int layout_title = 2131298764;

    @IdRes
    public static final int lc_status_view = 2131298768;

    @IdRes
    public static final int lc_toolbar = 2131298769;

    /**
     * left (2131298776), leftToRight (2131298778) and left_to_right (2131298782) are three
     * distinct values. 'T' (code 84) sorts below '_' (code 95), which is why the camel-case name
     * comes first.
     */
    @IdRes
    public static final int left = 2131298776;

    @IdRes
    public static final int leftToRight = 2131298778;

    @IdRes
    public static final int left_to_right = 2131298782;

    @IdRes
    public static final int light = 2131298783;

    @IdRes
    public static final int line = 2131298797;

    @IdRes
    public static final int line1 = 2131298798;

    @IdRes
    public static final int line3 = 2131298799;

    @IdRes
    public static final int line_bottom = 2131298804;

    @IdRes
    public static final int line_top = 2131298826;

    @IdRes
    public static final int linear = 2131298836;

    @IdRes
    public static final int listMode = 2131298852;

    @IdRes
    public static final int listView = 2131298853;

    @IdRes
    public static final int listViewContent = 2131298854;

    @IdRes
    public static final int list_item = 2131298857;

    @IdRes
    public static final int list_lyt = 2131298858;

    @IdRes
    public static final int ll_switch_btn = 2131298955;

    @IdRes
    public static final int ll_title_center = 2131298961;

    @IdRes
    public static final int ll_title_left = 2131298962;

    /**
     * ll_title_left2 (2131298963) and ll_title_left_2 (2131298964) differ only by an underscore
     * but are separate IDs. The same holds for ll_title_right2 (2131298966) and ll_title_right_2
     * (2131298968), so callers must copy the exact spelling.
     */
    @IdRes
    public static final int ll_title_left2 = 2131298963;

    @IdRes
    public static final int ll_title_left_2 = 2131298964;

    @IdRes
    public static final int ll_title_right = 2131298965;

    @IdRes
    public static final int ll_title_right2 = 2131298966;

    @IdRes
    public static final int ll_title_right3 = 2131298967;

    @IdRes
    public static final int ll_title_right_2 = 2131298968;

    /**
     * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view hold 2131298986
     * to 2131298988. "load_end" and "load_fail" sort before "loading" because '_' (95) is below
     * 'i' (105).
     */
    @IdRes
    public static final int load_more_load_end_view = 2131298986;

    @IdRes
    public static final int load_more_load_fail_view = 2131298987;

    @IdRes
    public static final int load_more_loading_view = 2131298988;

    /**
     * loadingText (2131298991) and loading_text (2131298997) are not the same ID. Code that sets
     * text on one will not affect a view carrying the other.
     */
    @IdRes
    public static final int loadingText = 2131298991;

    @IdRes
    public static final int loading_pb = 2131298995;

    @IdRes
    public static final int loading_progress = 2131298996;

    @IdRes
    public static final int loading_text = 2131298997;

    @IdRes
    public static final int loadingview = 2131298999;

    @IdRes
    public static final int lottie_layer_name = 2131299059;

    @IdRes
    public static final int lyt_content = 2131299067;

    @IdRes
    public static final int main = 2131299070;

    @IdRes
    public static final int marquee = 2131299107;

    @IdRes
    public static final int masked = 2131299109;

    /**
     * The nineteen material_* fields, from material_clock_display through material_value_index,
     * fill 2131299112 to 2131299130 with no gaps. Even so, only their names, not their positions
     * in the run, should be relied on.
     */
    @IdRes
    public static final int material_clock_display = 2131299112;

    @IdRes
    public static final int material_clock_face = 2131299113;

    @IdRes
    public static final int material_clock_hand = 2131299114;

    @IdRes
    public static final int material_clock_period_am_button = 2131299115;

    @IdRes
    public static final int material_clock_period_pm_button = 2131299116;

    @IdRes
    public static final int material_clock_period_toggle = 2131299117;

    @IdRes
    public static final int material_hour_text_input = 2131299118;

    @IdRes
    public static final int material_hour_tv = 2131299119;

    @IdRes
    public static final int material_label = 2131299120;

    @IdRes
    public static final int material_minute_text_input = 2131299121;

    @IdRes
    public static final int material_minute_tv = 2131299122;

    @IdRes
    public static final int material_textinput_timepicker = 2131299123;

    @IdRes
    public static final int material_timepicker_cancel_button = 2131299124;

    @IdRes
    public static final int material_timepicker_container = 2131299125;

    @IdRes
    public static final int material_timepicker_edit_text = 2131299126;

    @IdRes
    public static final int material_timepicker_mode_button = 2131299127;

    @IdRes
    public static final int material_timepicker_ok_button = 2131299128;

    @IdRes
    public static final int material_timepicker_view = 2131299129;

    @IdRes
    public static final int material_value_index = 2131299130;

    @IdRes
    public static final int media_actions = 2131299189;

    @IdRes
    public static final int medium = 2131299229;

    @IdRes
    public static final int message = 2131299233;

    @IdRes
    public static final int middle = 2131299291;

    @IdRes
    public static final int min = 2131299298;

    @IdRes
    public static final int mini = 2131299301;

    @IdRes
    public static final int mirror = 2131299303;

    /**
     * mobile_common_file_delete_success, mobile_common_rename_file_success and
     * mobile_common_snap_shot_success take 2131299305 to 2131299307. Like every field here, they
     * are plain int constants that any API accepting an int will take.
     */
    @IdRes
    public static final int mobile_common_file_delete_success = 2131299305;

    @IdRes
    public static final int mobile_common_rename_file_success = 2131299306;

    @IdRes
    public static final int mobile_common_snap_shot_success = 2131299307;

    @IdRes
    public static final int month = 2131299341;

    @IdRes
    public static final int month_grid = 2131299342;

    @IdRes
    public static final int month_navigation_bar = 2131299343;

    @IdRes
    public static final int month_navigation_fragment_toggle = 2131299344;

    @IdRes
    public static final int month_navigation_next = 2131299345;

    @IdRes
    public static final int month_navigation_previous = 2131299346;

    @IdRes
    public static final int month_title = 2131299347;

    @IdRes
    public static final int motion_base = 2131299376;

    /**
     * The twenty-three mtrl_* fields, from mtrl_anchor_parent through
     * mtrl_view_tag_bottom_padding, run without a gap from 2131299404 to 2131299426.
     */
    @IdRes
    public static final int mtrl_anchor_parent = 2131299404;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131299405;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131299406;

    @IdRes
    public static final int mtrl_calendar_frame = 2131299407;

    @IdRes
    public static final int mtrl_calendar_main_pane = 2131299408;

    @IdRes
    public static final int mtrl_calendar_months = 2131299409;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131299410;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131299411;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131299412;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131299413;

    @IdRes
    public static final int mtrl_child_content_container = 2131299414;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131299415;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131299416;

    @IdRes
    public static final int mtrl_picker_fullscreen = 2131299417;

    @IdRes
    public static final int mtrl_picker_header = 2131299418;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131299419;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131299420;

    @IdRes
    public static final int mtrl_picker_header_toggle = 2131299421;

    @IdRes
    public static final int mtrl_picker_text_input_date = 2131299422;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131299423;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131299424;

    @IdRes
    public static final int mtrl_picker_title_text = 2131299425;

    @IdRes
    public static final int mtrl_view_tag_bottom_padding = 2131299426;

    @IdRes
    public static final int multi_play_layout = 2131299431;

    @IdRes
    public static final int multiply = 2131299432;

    @IdRes
    public static final int myProgressBar = 2131299439;

    @IdRes
    public static final int name_tv = 2131299445;

    @IdRes
    public static final int navigation_bar_item_icon_view = 2131299448;

    @IdRes
    public static final int navigation_bar_item_labels_group = 2131299449;

    @IdRes
    public static final int navigation_bar_item_large_label_view = 2131299450;

    @IdRes
    public static final int navigation_bar_item_small_label_view = 2131299451;

    @IdRes
    public static final int navigation_header_container = 2131299452;

    @IdRes
    public static final int netaccess_state_btn = 2131299455;

    @IdRes
    public static final int next = 2131299461;

    @IdRes
    public static final int none = 2131299498;

    @IdRes
    public static final int normal = 2131299500;

    @IdRes
    public static final int notification_background = 2131299510;

    @IdRes
    public static final int notification_main_column = 2131299511;

    @IdRes
    public static final int notification_main_column_container = 2131299512;

    @IdRes
    public static final int nowrap = 2131299513;

    @IdRes
    public static final int off = 2131299519;

    @IdRes
    public static final int on = 2131299525;

    /**
     * options1 to options3 (2131299556 to 2131299558) come before optionspicker (2131299559)
     * because digits sort below lower-case letters.
     */
    @IdRes
    public static final int options1 = 2131299556;

    @IdRes
    public static final int options2 = 2131299557;

    @IdRes
    public static final int options3 = 2131299558;

    @IdRes
    public static final int optionspicker = 2131299559;

    @IdRes
    public static final int outline = 2131299567;

    @IdRes
    public static final int outmost_container = 2131299568;

    @IdRes
    public static final int outward = 2131299569;

    @IdRes
    public static final int packed = 2131299571;

    @IdRes
    public static final int parallax = 2131299586;

    @IdRes
    public static final int parent = 2131299587;

    @IdRes
    public static final int parentPanel = 2131299588;

    @IdRes
    public static final int parentRelative = 2131299589;

    @IdRes
    public static final int parent_layout = 2131299590;

    @IdRes
    public static final int parent_matrix = 2131299591;

    @IdRes
    public static final int password_toggle = 2131299594;

    @IdRes
    public static final int path = 2131299595;

    @IdRes
    public static final int pathRelative = 2131299596;

    @IdRes
    public static final int percent = 2131299614;

    @IdRes
    public static final int pin = 2131299658;

    @IdRes
    public static final int play_containor = 2131299679;

    @IdRes
    public static final int play_layout = 2131299686;

    @IdRes
    public static final int play_window = 2131299703;

    @IdRes
    public static final int popup_list_view = 2131299737;

    @IdRes
    public static final int position = 2131299741;

    @IdRes
    public static final int postLayout = 2131299746;

    @IdRes
    public static final int praise = 2131299749;

    @IdRes
    public static final int progress = 2131299779;

    /**
     * progressBar (2131299780) and progressBar1 (2131299781) are different IDs, and progressBar1
     * is not derived from progressBar. Its value is simply the next literal in the list.
     */
    @IdRes
    public static final int progressBar = 2131299780;

    @IdRes
    public static final int progressBar1 = 2131299781;

    @IdRes
    public static final int progress_circular = 2131299783;

    @IdRes
    public static final int progress_down_load = 2131299784;

    @IdRes
    public static final int progress_horizontal = 2131299785;

    @IdRes
    public static final int pull_out = 2131299801;

    @IdRes
    public static final int pull_to_load_footer_content = 2131299802;

    @IdRes
    public static final int pull_to_load_footer_hint_textview = 2131299803;

    @IdRes
    public static final int pull_to_load_footer_progressbar = 2131299804;

    @IdRes
    public static final int pull_to_refresh_header_arrow = 2131299805;

    @IdRes
    public static final int pull_to_refresh_header_content = 2131299806;

    @IdRes
    public static final int pull_to_refresh_header_hint_textview = 2131299807;

    @IdRes
    public static final int pull_to_refresh_header_progressbar = 2131299808;

    @IdRes
    public static final int pull_to_refresh_header_time = 2131299809;

    @IdRes
    public static final int pull_to_refresh_image = 2131299810;

    @IdRes
    public static final int pull_to_refresh_last_update_time_text = 2131299811;

    @IdRes
    public static final int pull_to_refresh_list = 2131299812;

    /**
     * pull_to_refresh_progress is 2131299813 and pull_to_refresh_sub_text is 2131299815, so this
     * otherwise unbroken run of pull_to_* values skips 2131299814.
     */
    @IdRes
    public static final int pull_to_refresh_progress = 2131299813;

    @IdRes
    public static final int pull_to_refresh_sub_text = 2131299815;

    @IdRes
    public static final int pull_to_refresh_text = 2131299816;

    @IdRes
    public static final int qr_img = 2131299819;

    @IdRes
    public static final int quit = 2131299827;

    @IdRes
    public static final int radio = 2131299828;

    @IdRes
    public static final int rb_never_remind = 2131299833;

    @IdRes
    public static final int rectangle = 2131299892;

    @IdRes
    public static final int rectangles = 2131299893;

    /**
     * recyclerView (2131299895) and recycler_view (2131299903) are separate IDs. A lookup with the
     * wrong spelling returns null and does not throw.
     */
    @IdRes
    public static final int recyclerView = 2131299895;

    @IdRes
    public static final int recycler_view = 2131299903;

    @IdRes
    public static final int refresh_axd = 2131299913;

    @IdRes
    public static final int related_item = 2131299936;

    @IdRes
    public static final int repeat = 2131299942;

    @IdRes
    public static final int restart = 2131299969;

    @IdRes
    public static final int restart_preview = 2131299970;

    @IdRes
    public static final int return_scan_result = 2131299978;

    @IdRes
    public static final int reverse = 2131299980;

    @IdRes
    public static final int reverseSawtooth = 2131299981;

    @IdRes
    public static final int right = 2131299982;

    @IdRes
    public static final int rightToLeft = 2131299984;

    @IdRes
    public static final int right_icon = 2131299987;

    @IdRes
    public static final int right_ll = 2131299989;

    @IdRes
    public static final int right_side = 2131299991;

    @IdRes
    public static final int right_to_left = 2131299993;

    @IdRes
    public static final int rl_close = 2131300015;

    @IdRes
    public static final int rl_progress_text = 2131300032;

    @IdRes
    public static final int root_view = 2131300070;

    @IdRes
    public static final int rotatedown = 2131300075;

    @IdRes
    public static final int rotateup = 2131300076;

    @IdRes
    public static final int round = 2131300077;

    @IdRes
    public static final int rounded = 2131300079;

    @IdRes
    public static final int row = 2131300080;

    @IdRes
    public static final int row_index_key = 2131300081;

    @IdRes
    public static final int row_reverse = 2131300082;

    @IdRes
    public static final int rv_multi_choice = 2131300094;

    @IdRes
    public static final int rv_topbar = 2131300100;

    @IdRes
    public static final int satellite = 2131300104;

    @IdRes
    public static final int save_non_transition_alpha = 2131300107;

    @IdRes
    public static final int save_overlay_view = 2131300108;

    @IdRes
    public static final int sawtooth = 2131300110;

    @IdRes
    public static final int scale = 2131300113;

    @IdRes
    public static final int screen = 2131300146;

    @IdRes
    public static final int scrollIndicatorDown = 2131300149;

    @IdRes
    public static final int scrollIndicatorUp = 2131300150;

    /**
     * scrollView (2131300151) and scrollview (2131300155) differ only by case and point to
     * separate IDs, like FILL and fill.
     */
    @IdRes
    public static final int scrollView = 2131300151;

    @IdRes
    public static final int scrollable = 2131300154;

    @IdRes
    public static final int scrollview = 2131300155;

    @IdRes
    public static final int search_badge = 2131300158;

    @IdRes
    public static final int search_bar = 2131300159;

    @IdRes
    public static final int search_button = 2131300160;

    @IdRes
    public static final int search_close_btn = 2131300162;

    @IdRes
    public static final int search_edit_frame = 2131300163;

    @IdRes
    public static final int search_go_btn = 2131300167;

    @IdRes
    public static final int search_mag_icon = 2131300170;

    @IdRes
    public static final int search_plate = 2131300171;

    @IdRes
    public static final int search_src_text = 2131300172;

    @IdRes
    public static final int search_voice_btn = 2131300175;

    @IdRes
    public static final int second = 2131300177;

    @IdRes
    public static final int select_dialog_listview = 2131300217;

    @IdRes
    public static final int selected = 2131300221;

    @IdRes
    public static final int selection_type = 2131300258;

    /**
     * The sensors_analytics_* fields and the four sensorsdata_analytics_loading_image* fields
     * together fill 2131300268 to 2131300291, twenty-four consecutive values. The sensorsdata
     * names come last because 'd' (code 100) sorts above '_' (code 95).
     */
    @IdRes
    public static final int sensors_analytics_debug_mode_cancel = 2131300268;

    @IdRes
    public static final int sensors_analytics_debug_mode_message = 2131300269;

    @IdRes
    public static final int sensors_analytics_debug_mode_only = 2131300270;

    @IdRes
    public static final int sensors_analytics_debug_mode_title = 2131300271;

    @IdRes
    public static final int sensors_analytics_debug_mode_track = 2131300272;

    @IdRes
    public static final int sensors_analytics_loading = 2131300273;

    @IdRes
    public static final int sensors_analytics_pairing_code = 2131300274;

    @IdRes
    public static final int sensors_analytics_rotate_layout = 2131300275;

    @IdRes
    public static final int sensors_analytics_tag_view_activity = 2131300276;

    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name = 2131300277;

    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131300278;

    @IdRes
    public static final int sensors_analytics_tag_view_id = 2131300279;

    @IdRes
    public static final int sensors_analytics_tag_view_ignored = 2131300280;

    @IdRes
    public static final int sensors_analytics_tag_view_keyboard = 2131300281;

    @IdRes
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131300282;

    @IdRes
    public static final int sensors_analytics_tag_view_properties = 2131300283;

    @IdRes
    public static final int sensors_analytics_tag_view_rn_key = 2131300284;

    @IdRes
    public static final int sensors_analytics_tag_view_value = 2131300285;

    @IdRes
    public static final int sensors_analytics_tag_view_webview = 2131300286;

    @IdRes
    public static final int sensors_analytics_verification_code_title = 2131300287;

    /**
     * sensorsdata_analytics_loading_image1 to image4 hold 2131300288 to 2131300291. Their digits
     * order them the same way as their values, but only because there are fewer than ten of them.
     */
    @IdRes
    public static final int sensorsdata_analytics_loading_image1 = 2131300288;

    @IdRes
    public static final int sensorsdata_analytics_loading_image2 = 2131300289;

    @IdRes
    public static final int sensorsdata_analytics_loading_image3 = 2131300290;

    @IdRes
    public static final int sensorsdata_analytics_loading_image4 = 2131300291;

    @IdRes
    public static final int share_close_time = 2131300328;

    @IdRes
    public static final int shortcut = 2131300359;

    @IdRes
    public static final int sides = 2131300380;

    @IdRes
    public static final int sim_state_btn = 2131300384;

    @IdRes
    public static final int sin = 2131300385;

    /**
     * singleBtnViewStub (2131300386) and twoBtnViewStub (2131301383) are far apart in value.
     * Nothing in this class pairs them: each one is looked up by its own name.
     */
    @IdRes
    public static final int singleBtnViewStub = 2131300386;

    @IdRes
    public static final int slide = 2131300398;

    @IdRes
    public static final int small = 2131300401;

    @IdRes
    public static final int snackbar_action = 2131300427;

    @IdRes
    public static final int snackbar_text = 2131300428;

    @IdRes
    public static final int software = 2131300440;

    @IdRes
    public static final int space_around = 2131300460;

    @IdRes
    public static final int space_between = 2131300461;

    @IdRes
    public static final int space_evenly = 2131300462;

    @IdRes
    public static final int spacer = 2131300463;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131300464;

    @IdRes
    public static final int spline = 2131300471;

    @IdRes
    public static final int split_action_bar = 2131300472;

    @IdRes
    public static final int spread = 2131300474;

    @IdRes
    public static final int spread_inside = 2131300475;

    @IdRes
    public static final int square = 2131300476;

    @IdRes
    public static final int src_atop = 2131300477;

    @IdRes
    public static final int src_in = 2131300478;

    @IdRes
    public static final int src_over = 2131300479;

    @IdRes
    public static final int srl_classics_arrow = 2131300480;

    @IdRes
    public static final int srl_classics_center = 2131300481;

    @IdRes
    public static final int srl_classics_progress = 2131300482;

    @IdRes
    public static final int srl_classics_title = 2131300483;

    @IdRes
    public static final int srl_classics_update = 2131300484;

    @IdRes
    public static final int srl_tag = 2131300485;

    @IdRes
    public static final int stack = 2131300494;

    @IdRes
    public static final int standard = 2131300495;

    @IdRes
    public static final int start = 2131300497;

    @IdRes
    public static final int startHorizontal = 2131300498;

    @IdRes
    public static final int startToEnd = 2131300499;

    @IdRes
    public static final int startVertical = 2131300500;

    /**
     * start_colon_wheel, start_hour_wheel, start_minute_wheel, start_month_wheel,
     * start_num_week_wheel and start_weekday_wheel take 2131300501, 2131300503, 2131300506,
     * 2131300507, 2131300508 and 2131300510. The steps of 2, 3, 1, 1 and 2 show that no fixed
     * stride links them.
     */
    @IdRes
    public static final int start_colon_wheel = 2131300501;

    @IdRes
    public static final int start_hour_wheel = 2131300503;

    @IdRes
    public static final int start_minute_wheel = 2131300506;

    @IdRes
    public static final int start_month_wheel = 2131300507;

    @IdRes
    public static final int start_num_week_wheel = 2131300508;

    @IdRes
    public static final int start_weekday_wheel = 2131300510;

    @IdRes
    public static final int state_ll = 2131300521;

    @IdRes
    public static final int staticLayout = 2131300524;

    @IdRes
    public static final int staticPostLayout = 2131300525;

    @IdRes
    public static final int status_bar_latest_event_content = 2131300527;

    @IdRes
    public static final int stop = 2131300539;

    @IdRes
    public static final int stretch = 2131300553;

    @IdRes
    public static final int sub_tv = 2131300558;

    @IdRes
    public static final int submenuarrow = 2131300559;

    @IdRes
    public static final int submit_area = 2131300560;

    @IdRes
    public static final int switch_tv = 2131300600;

    @IdRes
    public static final int tabMode = 2131300618;

    @IdRes
    public static final int tablet = 2131300625;

    /**
     * The tag_* fields run from 2131300626 to 2131300629 and then from 2131300632 to 2131300642,
     * skipping 2131300630 and 2131300631. Like any int, each could also serve as a key for
     * View.setTag(int, Object), which accepts resource IDs as keys.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131300626;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131300627;

    @IdRes
    public static final int tag_accessibility_heading = 2131300628;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131300629;

    @IdRes
    public static final int tag_left = 2131300632;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131300633;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131300634;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131300635;

    @IdRes
    public static final int tag_right = 2131300636;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131300637;

    @IdRes
    public static final int tag_state_description = 2131300638;

    @IdRes
    public static final int tag_transition_group = 2131300639;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131300640;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131300641;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131300642;

    @IdRes
    public static final int template_item_view = 2131300647;

    @IdRes
    public static final int template_item_view_divider = 2131300648;

    @IdRes
    public static final int terrain = 2131300657;

    @IdRes
    public static final int test_checkbox_android_button_tint = 2131300659;

    @IdRes
    public static final int test_checkbox_app_button_tint = 2131300660;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131300661;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131300662;

    /**
     * text (2131300663) and text2 (2131300664) are consecutive here, while text1 is not a field of
     * this class. Referring to R$id.text1 therefore fails to compile.
     */
    @IdRes
    public static final int text = 2131300663;

    @IdRes
    public static final int text2 = 2131300664;

    @IdRes
    public static final int textContent = 2131300665;

    @IdRes
    public static final int textSpacerNoButtons = 2131300668;

    @IdRes
    public static final int textSpacerNoTitle = 2131300669;

    @IdRes
    public static final int textView = 2131300672;

    @IdRes
    public static final int text_input_end_icon = 2131300677;

    @IdRes
    public static final int text_input_error_icon = 2131300678;

    @IdRes
    public static final int text_input_start_icon = 2131300679;

    @IdRes
    public static final int textinput_counter = 2131300689;

    @IdRes
    public static final int textinput_error = 2131300690;

    @IdRes
    public static final int textinput_helper_text = 2131300691;

    @IdRes
    public static final int textinput_placeholder = 2131300692;

    @IdRes
    public static final int textinput_prefix_text = 2131300693;

    @IdRes
    public static final int textinput_suffix_text = 2131300694;

    @IdRes
    public static final int time = 2131300702;

    @IdRes
    public static final int timepicker = 2131300734;

    @IdRes
    public static final int tip_iv = 2131300748;

    /**
     * title (2131300768) and title1 (2131300769) are separate IDs. title1 is not an alias for
     * title.
     */
    @IdRes
    public static final int title = 2131300768;

    @IdRes
    public static final int title1 = 2131300769;

    @IdRes
    public static final int titleDividerNoCustom = 2131300770;

    @IdRes
    public static final int title_img_iv = 2131300783;

    @IdRes
    public static final int title_template = 2131300796;

    @IdRes
    public static final int title_tv = 2131300801;

    @IdRes
    public static final int title_view = 2131300802;

    @IdRes
    public static final int toast_text = 2131300809;

    @IdRes
    public static final int toolbar_back = 2131300815;

    @IdRes
    public static final int toolbar_left = 2131300816;

    @IdRes
    public static final int toolbar_right = 2131300817;

    @IdRes
    public static final int toolbar_title = 2131300818;

    @IdRes
    public static final int top = 2131300819;

    @IdRes
    public static final int topPanel = 2131300820;

    @IdRes
    public static final int topToBottom = 2131300821;

    @IdRes
    public static final int top_line = 2131300826;

    @IdRes
    public static final int top_to_bottom = 2131300828;

    @IdRes
    public static final int touch_outside = 2131300834;

    @IdRes
    public static final int transition_current_scene = 2131300839;

    @IdRes
    public static final int transition_layout_save = 2131300840;

    @IdRes
    public static final int transition_position = 2131300841;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131300842;

    @IdRes
    public static final int transition_transform = 2131300843;

    @IdRes
    public static final int triangle = 2131300852;

    /**
     * tvItemName (2131300864) and tvTitle (2131300892) come before every tv_ name, such as
     * tv_cancel (2131300947), because the upper-case letters 'I' and 'T' sort below '_'. tvTitle
     * and tv_title (2131301337) are therefore far apart.
     */
    @IdRes
    public static final int tvItemName = 2131300864;

    @IdRes
    public static final int tvTitle = 2131300892;

    @IdRes
    public static final int tv_cancel = 2131300947;

    @IdRes
    public static final int tv_choice_name = 2131300961;

    @IdRes
    public static final int tv_complete = 2131300992;

    @IdRes
    public static final int tv_confirm = 2131300993;

    @IdRes
    public static final int tv_current_time = 2131301011;

    @IdRes
    public static final int tv_dialog_cancel = 2131301038;

    @IdRes
    public static final int tv_down_has = 2131301040;

    @IdRes
    public static final int tv_down_separator = 2131301041;

    @IdRes
    public static final int tv_down_total = 2131301042;

    @IdRes
    public static final int tv_error_tip = 2131301059;

    @IdRes
    public static final int tv_file_down_tip = 2131301073;

    @IdRes
    public static final int tv_flash = 2131301075;

    @IdRes
    public static final int tv_label_title = 2131301128;

    @IdRes
    public static final int tv_label_value = 2131301129;

    @IdRes
    public static final int tv_left_btn = 2131301142;

    @IdRes
    public static final int tv_message = 2131301169;

    @IdRes
    public static final int tv_message2 = 2131301170;

    @IdRes
    public static final int tv_prompt = 2131301239;

    @IdRes
    public static final int tv_right_btn = 2131301274;

    @IdRes
    public static final int tv_single_btn = 2131301294;

    @IdRes
    public static final int tv_sms_valid_tip = 2131301297;

    @IdRes
    public static final int tv_submit = 2131301309;

    @IdRes
    public static final int tv_title = 2131301337;

    @IdRes
    public static final int tv_title_center = 2131301338;

    /**
     * tv_title_left (2131301340) and tv_title_left2 (2131301341) are adjacent. tv_title_right,
     * right2 and right3 take 2131301344 to 2131301346, and each of the five is its own ID.
     */
    @IdRes
    public static final int tv_title_left = 2131301340;

    @IdRes
    public static final int tv_title_left2 = 2131301341;

    @IdRes
    public static final int tv_title_right = 2131301344;

    @IdRes
    public static final int tv_title_right2 = 2131301345;

    @IdRes
    public static final int tv_title_right3 = 2131301346;

    @IdRes
    public static final int twoBtn = 2131301382;

    @IdRes
    public static final int twoBtnViewStub = 2131301383;

    @IdRes
    public static final int two_button_layout = 2131301384;

    @IdRes
    public static final int unchecked = 2131301403;

    @IdRes
    public static final int underline = 2131301406;

    @IdRes
    public static final int uniform = 2131301408;

    @IdRes
    public static final int unlabeled = 2131301412;

    @IdRes
    public static final int up = 2131301420;

    @IdRes
    public static final int v_bottom_line = 2131301458;

    /**
     * view_offset_helper is 2131301530. The next field, view_tree_lifecycle_owner, is 2131301545,
     * and it is followed by the consecutive view_tree_saved_state_registry_owner (2131301546) and
     * view_tree_view_model_store_owner (2131301547).
     */
    @IdRes
    public static final int view_offset_helper = 2131301530;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131301545;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131301546;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131301547;

    @IdRes
    public static final int visible = 2131301631;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131301632;

    @IdRes
    public static final int waiting_progressbar = 2131301658;

    /**
     * webView (2131301695) and webview (2131301697) are two distinct IDs that differ only by case.
     */
    @IdRes
    public static final int webView = 2131301695;

    @IdRes
    public static final int webview = 2131301697;

    @IdRes
    public static final int wheel_vertical_view = 2131301716;

    @IdRes
    public static final int wide = 2131301720;

    @IdRes
    public static final int withinBounds = 2131301739;

    /**
     * wrap, wrap_content and wrap_reverse hold 2131301748 to 2131301750. The shorter name sorts
     * first, then the suffixes by their first letter.
     */
    @IdRes
    public static final int wrap = 2131301748;

    @IdRes
    public static final int wrap_content = 2131301749;

    @IdRes
    public static final int wrap_reverse = 2131301750;

    @IdRes
    public static final int year = 2131301755;

    @IdRes
    public static final int zero_corner_chip = 2131301758;

    @IdRes
    public static final int zoomin = 2131301773;

    /**
     * zoomout, at 2131301774, has the largest value in the class and comes last in name order. It
     * stays well inside the int range, so no arithmetic on the stored value is needed or done.
     */
    @IdRes
    public static final int zoomout = 2131301774;

    // Assigned at class initialization, so it is not a compile-time constant.
    static {
        // This assignment runs once, when R$id is initialized. Java requires a blank static final
        // to be assigned exactly once in a static initializer, so removing this line or adding a
        // second assignment would fail to compile.
        iv_thumb_img = 2131298637;
    }

    /**
     * The empty private constructor stops code outside this class from writing new R$id(). Since
     * every member is static, an instance would serve no purpose anyway.
     */
    private R$id() {
    }
}
