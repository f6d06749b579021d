/*
 * Holds a fixed table of named int identifiers as public static final fields of a class that
 * cannot be created or extended. Two kinds of field sit side by side. Most carry their value in
 * the declaration, so javac treats them as compile-time constants and copies the literal into
 * every class that reads them. The rest are blank finals whose values are set once in the static
 * initializer at the bottom, so readers fetch those from this class at run time. No method
 * computes anything; callers only read the fields and compare the ints.
 */
package com.mm.android.playmodule;

/**
 * The class is final and its only constructor is private, so no outside code can instantiate or
 * subclass it. All use goes through the static fields.
 */
public final class R$id {

    /**
     * A field with an initializer like this is a constant variable. A class that reads
     * R$id.BOTTOM_END is compiled with 2131296260 written into its own bytecode, and that read
     * does not start this class's static initializer. If the number here changes, callers compiled
     * earlier keep the old value until they are recompiled.
     */
    public static final int BOTTOM_END = 2131296260;

    public static final int BOTTOM_START = 2131296261;

    public static final int BaseQuickAdapter_databinding_support = 2131296262;

    public static final int BaseQuickAdapter_dragging_support = 2131296263;

    public static final int BaseQuickAdapter_swiping_support = 2131296264;

    public static final int BaseQuickAdapter_viewholder_support = 2131296265;

    /**
     * Field names are case-sensitive. FILL (2131296267) and the lower-case fill declared further
     * down (2131297866) are separate fields with different values, so using the other spelling
     * compiles fine and yields a different identifier.
     */
    public static final int FILL = 2131296267;

    public static final int FixedBehind = 2131296269;

    public static final int FixedFront = 2131296270;

    /**
     * LottieAnimationView holds 2131296273, while lottieAnimationView, declared further down,
     * holds 2131299057. The two differ only in the case of the first letter, so a read must match
     * the exact spelling to get the intended value.
     */
    public static final int LottieAnimationView = 2131296273;

    public static final int MatchLayout = 2131296275;

    public static final int NO_DEBUG = 2131296276;

    public static final int SHOW_ALL = 2131296287;

    public static final int SHOW_PATH = 2131296288;

    public static final int SHOW_PROGRESS = 2131296289;

    public static final int STROKE = 2131296290;

    /**
     * Scale (2131296292) and the lower-case scale further down (2131300113) are two distinct
     * fields. Only the exact spelling selects the intended number.
     */
    public static final int Scale = 2131296292;

    public static final int TOP_END = 2131296293;

    public static final int TOP_START = 2131296294;

    public static final int Translate = 2131296295;

    public static final int aboveview = 2131296301;

    public static final int accelerate = 2131296303;

    public static final int accessibility_action_clickable_span = 2131296304;

    /**
     * The accessibility_custom_action_ fields run from _0 to _31 but are declared in text order:
     * _0, _1, _10 … _19, _2, _20 and so on. Their values rise by one in that text order, not by
     * numeric suffix. _0 is 2131296306, _1 is 2131296307 and _10 is 2131296308, so adding 2 to _0
     * gives _10's value, not _2's.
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

    /**
     * Here _2 is 2131296318, one more than _19 (2131296317) and eleven more than _1. This follows
     * from the text ordering of the names above, so no arithmetic on the suffix reaches it.
     */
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

    /**
     * A blank final with no initializer. The static block assigns it 2131296396, and Java requires
     * exactly one such assignment before class initialization ends. It is not a constant variable,
     * so it cannot be a switch case label. Each read loads it from this class at run time and, on
     * first use, triggers the static block.
     */
    public static final int addBtnLineGuideLayout;

    public static final int addLineGuideLayout;

    /**
     * addTV (2131296400, fixed here) and add_tv (2131296439, set in the static block) are
     * unrelated fields despite the similar names. They also differ in kind: only addTV can appear
     * where Java demands a constant expression.
     */
    public static final int addTV = 2131296400;

    public static final int add_tv;

    public static final int adjust_height = 2131296445;

    public static final int adjust_width = 2131296446;

    public static final int alarm_detect_report;

    public static final int alarm_large_diagram_notification_switch = 2131296454;

    public static final int alarm_list;

    public static final int alarm_notification_switch = 2131296462;

    public static final int album_root = 2131296470;

    public static final int alertTitle = 2131296471;

    public static final int aligned = 2131296478;

    public static final int all = 2131296480;

    public static final int anchored = 2131296484;

    public static final int animGroup = 2131296485;

    public static final int animateToEnd = 2131296490;

    public static final int animateToStart = 2131296491;

    public static final int answer;

    public static final int apply_all_blur_group = 2131296513;

    public static final int apply_all_color_group = 2131296514;

    public static final int apply_all_group = 2131296515;

    public static final int arc = 2131296517;

    public static final int arrow1 = 2131296532;

    public static final int arrow2 = 2131296533;

    public static final int asConfigured = 2131296536;

    public static final int async = 2131296537;

    public static final int auto = 2131296542;

    public static final int autoComplete = 2131296543;

    public static final int autoCompleteToEnd = 2131296544;

    public static final int autoCompleteToStart = 2131296545;

    public static final int auto_focus = 2131296548;

    public static final int automatic = 2131296554;

    public static final int backIv = 2131296573;

    public static final int back_to_live;

    public static final int bar_inout_duration = 2131296581;

    public static final int bar_loop_duration = 2131296583;

    public static final int bar_sticker_background_transparency = 2131296584;

    public static final int bar_sticker_outline_width = 2131296585;

    public static final int bar_sticker_shadow_angle = 2131296586;

    public static final int bar_sticker_shadow_offset = 2131296587;

    public static final int bar_sticker_shadow_smoothing = 2131296588;

    public static final int bar_sticker_shadow_transparency = 2131296589;

    public static final int bar_sticker_transparency = 2131296590;

    public static final int bar_text_char_spacing = 2131296591;

    public static final int bar_text_line_gap = 2131296592;

    public static final int barrier = 2131296593;

    public static final int baseline = 2131296595;

    public static final int basic_img = 2131296596;

    public static final int begin_hour_wheel = 2131296599;

    public static final int begin_minute_wheel = 2131296600;

    public static final int below_section_mark = 2131296603;

    public static final int bg = 2131296604;

    public static final int bigimage = 2131296609;

    public static final int blocking = 2131296644;

    public static final int bottom = 2131296648;

    public static final int bottomBarRoot = 2131296649;

    /**
     * Camel-case and underscore spellings of the same words are separate fields. bottomToTop is
     * 2131296650, while bottom_to_top below is 2131296660.
     */
    public static final int bottomToTop = 2131296650;

    public static final int bottom_btn_layout;

    public static final int bottom_center_ll = 2131296652;

    public static final int bottom_divider = 2131296654;

    public static final int bottom_layout = 2131296655;

    public static final int bottom_layout_ll;

    public static final int bottom_line = 2131296657;

    public static final int bottom_sides = 2131296658;

    public static final int bottom_to_top = 2131296660;

    public static final int bottom_tool_bar;

    public static final int bounce = 2131296662;

    public static final int bt_complete = 2131296674;

    public static final int btm_lyt = 2131296675;

    public static final int btm_template_bg = 2131296676;

    public static final int btm_template_confirm = 2131296677;

    public static final int btm_template_input_layout = 2131296678;

    public static final int btm_template_input_text = 2131296679;

    public static final int btm_template_reset = 2131296680;

    public static final int btm_template_spilt = 2131296681;

    public static final int btm_template_tab = 2131296682;

    public static final int btm_template_vp = 2131296683;

    /**
     * The btn… names from here to btnSubtractLine mix both kinds of field. btnBack (2131296688)
     * and btnSubmit (2131296698) carry their values in place. The others in between get 2131296685
     * to 2131296699 from the static block. So a switch may use btnBack as a case label but not
     * btnCancel.
     */
    public static final int btnAddBtnLineGuideRead;

    public static final int btnAddLine;

    public static final int btnAddLineGuideRead;

    /**
     * A constant variable among blank finals. Its value 2131296688 sits between
     * btnAddLineGuideRead (2131296687, assigned in the static block) and btnCancel (2131296689).
     */
    public static final int btnBack = 2131296688;

    /**
     * A blank final assigned 2131296689 in the static block. Comparing it with an int works with
     * ==, but it cannot appear as a case label or an annotation value, because neither of those
     * accepts a non-constant field.
     */
    public static final int btnCancel;

    public static final int btnClearEdit;

    public static final int btnClearLine;

    public static final int btnLeftBack;

    public static final int btnLineGuideRead;

    public static final int btnRightText;

    public static final int btnSettingLine;

    public static final int btnSubmit = 2131296698;

    public static final int btnSubtractLine;

    public static final int btn_align_bottom = 2131296703;

    public static final int btn_align_center = 2131296704;

    public static final int btn_align_left = 2131296705;

    public static final int btn_align_right = 2131296706;

    public static final int btn_align_top = 2131296707;

    public static final int btn_align_v_center = 2131296708;

    public static final int btn_bg;

    public static final int btn_check_preview;

    public static final int btn_go_live_play;

    public static final int btn_rl;

    public static final int btn_save_cover = 2131296747;

    public static final int btn_style_bold = 2131296755;

    public static final int btn_style_italic = 2131296756;

    public static final int btn_style_underline = 2131296757;

    /**
     * btn_submit (2131296758) and btnSubmit (2131296698) are different fields. The underscore and
     * camel-case spellings do not alias each other.
     */
    public static final int btn_submit = 2131296758;

    public static final int buttonPanel = 2131296765;

    public static final int button_use = 2131296768;

    public static final int calendar_sync = 2131296772;

    public static final int calendar_sync_from_cloud_record;

    public static final int calendar_sync_from_device_record;

    public static final int camera_preview = 2131296785;

    /**
     * cancal_btn is a blank final set to 2131296788 in the static block. cancel_btn, a few fields
     * below, is a separate constant holding 2131296792, so each name must be used exactly as
     * declared.
     */
    public static final int cancal_btn;

    public static final int cancel = 2131296789;

    public static final int cancelEdit = 2131296790;

    public static final int cancel_action = 2131296791;

    public static final int cancel_btn = 2131296792;

    public static final int cancel_button = 2131296793;

    public static final int canvas_blur_list = 2131296799;

    public static final int canvas_color_list = 2131296800;

    public static final int canvas_style_list = 2131296801;

    public static final int cbRecord = 2131296820;

    public static final int cb_notice_again = 2131296822;

    public static final int center = 2131296823;

    public static final int center_title = 2131296830;

    public static final int chain = 2131296832;

    public static final int change_speed = 2131296835;

    public static final int channel_list;

    public static final int channel_list_layout;

    public static final int channel_name_tv;

    public static final int checkCrossAToBLayout;

    public static final int checkCrossBToALayout;

    public static final int checkCrossBothLayout;

    public static final int checkbox = 2131296866;

    public static final int check_preview_layout;

    public static final int checked = 2131296869;

    public static final int chip = 2131296887;

    public static final int chip1 = 2131296888;

    public static final int chip2 = 2131296889;

    public static final int chip3 = 2131296890;

    public static final int chip_group = 2131296891;

    public static final int chronometer = 2131296898;

    public static final int circle_center = 2131296911;

    public static final int cl1 = 2131296915;

    public static final int cl2 = 2131296916;

    public static final int cl_edit_bottom_panel = 2131296926;

    public static final int cl_edit_control_panel = 2131296927;

    public static final int cl_edit_panel = 2131296928;

    public static final int cl_list_bottom_panel = 2131296931;

    public static final int cl_list_panel = 2131296932;

    public static final int clamp = 2131296946;

    public static final int clear_text = 2131296950;

    public static final int click_buy;

    public static final int clockwise = 2131296957;

    public static final int close = 2131296958;

    public static final int close_iv = 2131296962;

    public static final int cloud = 2131296966;

    public static final int cloud_record_null;

    public static final int collapsed = 2131296991;

    public static final int collection_btn;

    public static final int color_select_container = 2131296998;

    public static final int column = 2131296999;

    public static final int column_reverse = 2131297000;

    public static final int comm = 2131297012;

    public static final int comm_item_layout = 2131297013;

    public static final int comment;

    public static final int common_failure_desc_tv = 2131297026;

    public static final int common_failure_ll = 2131297027;

    public static final int common_search_cancel = 2131297034;

    public static final int common_search_input = 2131297035;

    public static final int common_switch_title;

    public static final int common_title;

    public static final int common_webview = 2131297039;

    public static final int common_webview_title = 2131297040;

    public static final int compose_cover_layout = 2131297041;

    public static final int confirm = 2131297045;

    public static final int confirmTV = 2131297046;

    /**
     * confirm_btn is a blank final (2131297047 in the static block), while the neighbouring
     * confirm (2131297045), confirmTV (2131297046) and confirm_button (2131297048) carry constants
     * here. Only those three can serve as switch case labels.
     */
    public static final int confirm_btn;

    public static final int confirm_button = 2131297048;

    public static final int consoleLayout;

    public static final int container = 2131297061;

    public static final int content = 2131297062;

    public static final int contentPanel = 2131297063;

    public static final int content_container = 2131297064;

    public static final int content_fragment;

    public static final int contiguous = 2131297073;

    public static final int control = 2131297075;

    public static final int coordinator = 2131297078;

    public static final int copy = 2131297081;

    public static final int cos = 2131297084;

    public static final int counterclockwise = 2131297090;

    public static final int cover;

    public static final int cover_add_text = 2131297103;

    public static final int cover_group = 2131297108;

    public static final int cover_image = 2131297109;

    public static final int cover_iv_id_tag = 2131297112;

    public static final int cover_layout = 2131297113;

    public static final int cover_seek_signal = 2131297114;

    public static final int cover_tab = 2131297116;

    public static final int cover_text = 2131297117;

    public static final int cover_track_panel = 2131297118;

    public static final int cover_view_ptz_limit_hor;

    public static final int cover_view_ptz_limit_ver;

    public static final int cover_vp = 2131297123;

    public static final int cubein = 2131297142;

    public static final int cubeout = 2131297143;

    public static final int curve_speed_view = 2131297149;

    public static final int custom = 2131297150;

    public static final int customPanel = 2131297151;

    public static final int custom_toast_message = 2131297156;

    public static final int cut = 2131297157;

    public static final int cutSameTip = 2131297158;

    public static final int cut_video;

    public static final int dark = 2131297207;

    public static final int data_seek_bar;

    public static final int date_picker_actions = 2131297214;

    public static final int day = 2131297225;

    public static final int daypicker = 2131297233;

    public static final int decelerate = 2131297235;

    public static final int decelerateAndComplete = 2131297236;

    public static final int decode = 2131297237;

    public static final int decode_failed = 2131297238;

    public static final int decode_succeeded = 2131297240;

    public static final int decor_content_parent = 2131297245;

    public static final int default_activity_button = 2131297246;

    public static final int definition;

    public static final int definition_name;

    public static final int defnition_recyclerview;

    public static final int delete = 2131297265;

    public static final int delete_view_layout = 2131297270;

    public static final int delete_view_ll;

    public static final int delete_view_tv;

    public static final int deltaRelative = 2131297273;

    public static final int description_text = 2131297281;

    public static final int description_tv = 2131297282;

    public static final int design_bottom_sheet = 2131297283;

    public static final int design_menu_item_action_area = 2131297284;

    public static final int design_menu_item_action_area_stub = 2131297285;

    public static final int design_menu_item_text = 2131297286;

    public static final int design_navigation_view = 2131297287;

    public static final int device_info_ly = 2131297342;

    public static final int device_name_tv = 2131297391;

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

    public static final int dialog_time_picker = 2131297572;

    public static final int dialog_title = 2131297573;

    public static final int disjoint = 2131297598;

    public static final int divider = 2131297607;

    public static final int divider_line = 2131297611;

    public static final int done_button = 2131297622;

    public static final int done_button_layout = 2131297623;

    public static final int done_icon = 2131297624;

    /**
     * download is a blank final set to 2131297634. download_progress_bar (2131297637, static
     * block) and download_progressbar (2131297638, declared here) differ by one underscore and are
     * distinct fields of different kinds.
     */
    public static final int download;

    public static final int download_manager_listitem_tag = 2131297636;

    public static final int download_progress_bar;

    public static final int download_progressbar = 2131297638;

    public static final int downloaded_icon;

    public static final int dragDown = 2131297640;

    public static final int dragEnd = 2131297641;

    public static final int dragLeft = 2131297642;

    public static final int dragRight = 2131297643;

    public static final int dragStart = 2131297644;

    public static final int dragUp = 2131297645;

    public static final int dropdown_menu = 2131297648;

    public static final int duration = 2131297649;

    public static final int durationTv = 2131297650;

    public static final int dynamic_view_line = 2131297656;

    public static final int easeIn = 2131297657;

    public static final int easeInOut = 2131297658;

    public static final int easeOut = 2131297659;

    public static final int edit = 2131297660;

    public static final int editPreviewRoot = 2131297661;

    public static final int edit_label_value = 2131297665;

    public static final int edit_query = 2131297667;

    public static final int editor_dialog_cancel = 2131297697;

    public static final int editor_dialog_close = 2131297698;

    public static final int editor_dialog_confirm = 2131297699;

    public static final int editor_dialog_content = 2131297700;

    public static final int editor_dialog_title = 2131297701;

    public static final int elastic = 2131297705;

    public static final int electric_state_btn = 2131297707;

    public static final int emptyview = 2131297724;

    public static final int emptyview_message = 2131297725;

    public static final int enable_title_tap;

    public static final int encode_failed = 2131297729;

    public static final int encode_succeeded = 2131297730;

    public static final int end = 2131297733;

    public static final int endToStart = 2131297734;

    public static final int end_hour_wheel = 2131297737;

    public static final int end_line = 2131297738;

    public static final int end_minute_wheel = 2131297740;

    public static final int end_padder = 2131297743;

    public static final int etLineName;

    public static final int et_input_psw;

    public static final int et_sms_valid = 2131297771;

    public static final int et_user_input;

    public static final int expand_activities_button = 2131297842;

    public static final int expanded = 2131297844;

    public static final int expanded_menu = 2131297845;

    public static final int export_fragment_container = 2131297848;

    public static final int export_success_constraint_layout = 2131297850;

    public static final int export_thumbnail_view = 2131297851;

    public static final int fade = 2131297863;

    public static final int fav_point_image_layout = 2131297864;

    public static final int fill = 2131297866;

    public static final int filled = 2131297870;

    public static final int filter_icon_parent;

    public static final int filter_resource_list_view = 2131297872;

    public static final int fixed = 2131297883;

    public static final int fl_download_status = 2131297888;

    public static final int fl_inner = 2131297890;

    public static final int fl_record_item_list = 2131297894;

    public static final int fl_sound_alarm;

    public static final int flex_end = 2131297896;

    public static final int flex_start = 2131297897;

    public static final int flip = 2131297899;

    public static final int fliphorizontal = 2131297900;

    public static final int flipvertical = 2131297901;

    public static final int floating = 2131297902;

    public static final int forever = 2131297906;

    public static final int four = 2131297911;

    public static final int four_split;

    public static final int fps = 2131297948;

    public static final int fr_preview = 2131297950;

    public static final int fragment = 2131297951;

    public static final int fragment_container_view_tag = 2131297952;

    public static final int frameScroller = 2131297954;

    public static final int frameView = 2131297955;

    public static final int frame_view;

    public static final int framesLayout = 2131297957;

    public static final int from_week_time_Layout = 2131297965;

    /**
     * full_screen gets 2131297966 in the static block, one below the constant full_screen_control
     * (2131297967). The blank-final field is read at run time, while the constant is copied into
     * callers at compile time.
     */
    public static final int full_screen;

    public static final int full_screen_control = 2131297967;

    public static final int full_screen_current_tv_play_time = 2131297968;

    public static final int full_screen_iv_play = 2131297969;

    public static final int full_screen_seekbar = 2131297970;

    public static final int full_screen_total_tv_play_time = 2131297971;

    public static final int function_bar_container = 2131297972;

    public static final int function_panel_container = 2131297978;

    public static final int gesture_layout_preview = 2131297995;

    public static final int ghost_view = 2131298001;

    public static final int ghost_view_holder = 2131298002;

    public static final int glide_custom_view_target_tag = 2131298004;

    public static final int go_cloud_record_query;

    public static final int go_device_record_query;

    public static final int go_my_fils_view;

    public static final int gone = 2131298009;

    public static final int grid_date;

    public static final int grid_dialog_choice_item = 2131298020;

    public static final int gridview = 2131298021;

    public static final int group_divider = 2131298036;

    public static final int guide_confirm;

    public static final int guideline = 2131298084;

    public static final int hang_up;

    public static final int hardware = 2131298087;

    public static final int hbAudioRecord = 2131298089;

    public static final int header_ = 2131298094;

    public static final int header_title = 2131298095;

    public static final int hidden = 2131298101;

    public static final int hint_img = 2131298112;

    public static final int hint_text = 2131298113;

    public static final int home = 2131298114;

    public static final int honorRequest = 2131298147;

    public static final int hour = 2131298150;

    public static final int hour_24 = 2131298151;

    public static final int hour_48 = 2131298152;

    /**
     * hour_wheel (2131298153, static block) is distinct from hour (2131298150) and from the
     * prefixed begin_hour_wheel, end_hour_wheel and start_hour_wheel constants. Each name maps to
     * its own value.
     */
    public static final int hour_wheel;

    public static final int href = 2131298159;

    public static final int hs_panorama;

    public static final int human_record_query_btn;

    public static final int hybrid = 2131298165;

    public static final int icon = 2131298168;

    public static final int iconAddEpilogue = 2131298169;

    public static final int iconEpilogue = 2131298170;

    public static final int icon_badge_view;

    public static final int icon_group = 2131298175;

    public static final int icon_only = 2131298180;

    public static final int icon_right = 2131298181;

    public static final int ignore = 2131298189;

    public static final int ignoreRequest = 2131298190;

    /**
     * image is a blank final set to 2131298195, directly below the constant imageView
     * (2131298196). Mixing up the two spellings silently selects the other number.
     */
    public static final int image;

    public static final int imageView = 2131298196;

    public static final int image_check;

    public static final int image_color = 2131298200;

    public static final int image_cover = 2131298202;

    public static final int image_effect = 2131298204;

    public static final int image_music = 2131298206;

    public static final int image_style = 2131298210;

    public static final int img = 2131298221;

    public static final int img_iv = 2131298227;

    public static final int img_iv_layout = 2131298228;

    public static final int img_pager;

    public static final int img_pic;

    public static final int indicator = 2131298248;

    public static final int info = 2131298251;

    public static final int infoStickerEditorView = 2131298252;

    public static final int infoview_icon = 2131298253;

    public static final int infoview_mainbtn = 2131298254;

    public static final int infoview_title = 2131298255;

    public static final int input_name;

    public static final int input_text = 2131298263;

    public static final int invisible = 2131298277;

    public static final int inward = 2131298278;

    public static final int italic = 2131298402;

    public static final int item = 2131298403;

    public static final int itemFrameView = 2131298406;

    public static final int item_touch_helper_previous_elevation = 2131298420;

    public static final int ivAdd = 2131298422;

    public static final int ivAddLineGuide;

    public static final int ivBottomLine = 2131298430;

    public static final int ivCheckCrossAToB;

    public static final int ivCheckCrossBToA;

    public static final int ivCheckCrossBoth;

    public static final int ivLeftLine = 2131298438;

    public static final int ivLineGuide;

    public static final int ivPipBtn;

    public static final int ivRightLine = 2131298443;

    public static final int ivTopLine = 2131298445;

    public static final int ivTransition = 2131298446;

    public static final int iv_add_keyframe = 2131298455;

    public static final int iv_back = 2131298462;

    public static final int iv_back_container = 2131298463;

    public static final int iv_back_to_live;

    public static final int iv_blur_cover;

    public static final int iv_bottom_func_back = 2131298466;

    public static final int iv_camera_close;

    public static final int iv_cancel = 2131298468;

    public static final int iv_center_state = 2131298473;

    public static final int iv_close_full_screen = 2131298481;

    public static final int iv_cloud_close;

    public static final int iv_cloud_store;

    public static final int iv_corridor_play_speed;

    public static final int iv_count_number;

    public static final int iv_delete = 2131298496;

    public static final int iv_download_image = 2131298508;

    public static final int iv_edit;

    public static final int iv_edit_panel_confirm = 2131298511;

    public static final int iv_editor_behind = 2131298512;

    public static final int iv_editor_pre = 2131298513;

    public static final int iv_exit;

    public static final int iv_first_icon;

    public static final int iv_full_screen;

    public static final int iv_function_item = 2131298524;

    public static final int iv_go_to_alarm_record;

    public static final int iv_icon = 2131298528;

    public static final int iv_image_check;

    public static final int iv_item_filter = 2131298535;

    public static final int iv_label_arrow = 2131298538;

    public static final int iv_label_icon = 2131298539;

    public static final int iv_landscape_fourscreen;

    public static final int iv_landscape_lock;

    public static final int iv_landscape_more;

    public static final int iv_landscape_open_talk;

    public static final int iv_landscape_pip;

    public static final int iv_landscape_preview_back;

    public static final int iv_landscape_preview_share;

    public static final int iv_landscape_record_tab;

    public static final int iv_landscape_siren;

    public static final int iv_landscape_speed_change;

    public static final int iv_landscape_title_back;

    public static final int iv_landscape_white_light;

    public static final int iv_last_day_record_video;

    public static final int iv_last_month;

    public static final int iv_light_white;

    public static final int iv_list_panel_confirm = 2131298558;

    public static final int iv_locked_state;

    public static final int iv_next_day_record_video;

    public static final int iv_next_month;

    public static final int iv_ok = 2131298577;

    public static final int iv_open_talk;

    public static final int iv_panel_close = 2131298580;

    public static final int iv_panel_reset = 2131298581;

    public static final int iv_pano_view_close;

    public static final int iv_panorama;

    public static final int iv_panorama_guide;

    public static final int iv_panorama_touch;

    public static final int iv_pic;

    public static final int iv_play = 2131298588;

    public static final int iv_play_speed;

    public static final int iv_pt;

    public static final int iv_ptz_btn;

    public static final int iv_ptz_close;

    public static final int iv_record;

    public static final int iv_record_play;

    public static final int iv_record_video;

    public static final int iv_replay;

    public static final int iv_second_icon;

    public static final int iv_select = 2131298612;

    public static final int iv_siren;

    public static final int iv_sound;

    public static final int iv_sound_alarm;

    public static final int iv_sound_alarm_count_text;

    public static final int iv_take_picture;

    public static final int iv_talk;

    public static final int iv_third_icon;

    public static final int iv_thumb;

    public static final int iv_thumb_img;

    public static final int iv_time = 2131298638;

    public static final int iv_video_thumbnail = 2131298645;

    public static final int iv_white_light;

    public static final int jumpToEnd = 2131298654;

    public static final int jumpToStart = 2131298655;

    public static final int labeled = 2131298684;

    public static final int landscape_zoom_add;

    public static final int landscape_zoom_reduce;

    public static final int landscape_zoom_seek_bar_ll;

    public static final int large = 2131298711;

    public static final int launch_product_query = 2131298718;

    public static final int lay_cloud_store;

    public static final int lay_down = 2131298723;

    public static final int layout;

    public static final int layout_label_view = 2131298748;

    public static final int layout_root;

    public static final int layout_title = 2131298764;

    public static final int lcPlayWindow;

    public static final int lc_status_view = 2131298768;

    public static final int lc_toolbar = 2131298769;

    public static final int learn_more_btn;

    public static final int left = 2131298776;

    public static final int leftMove = 2131298777;

    /**
     * leftToRight (2131298778) and left_to_right (2131298782) are separate fields.
     */
    public static final int leftToRight = 2131298778;

    public static final int left_divider = 2131298780;

    public static final int left_to_right = 2131298782;

    public static final int light = 2131298783;

    public static final int line = 2131298797;

    public static final int line1 = 2131298798;

    public static final int line3 = 2131298799;

    public static final int lineContainLayout;

    public static final int lineEditLayout;

    public static final int lineGuideLayout;

    public static final int line_bottom = 2131298804;

    public static final int line_parent = 2131298825;

    public static final int line_top = 2131298826;

    public static final int linear = 2131298836;

    public static final int listMode = 2131298852;

    public static final int listView = 2131298853;

    public static final int listViewContent = 2131298854;

    public static final int list_item = 2131298857;

    public static final int list_lyt = 2131298858;

    /**
     * list_view gets 2131298860 from the static block and is unrelated to the constant listView
     * (2131298853) or listViewContent (2131298854).
     */
    public static final int list_view;

    public static final int live_play;

    public static final int live_preview_bottom_btn_layout = 2131298871;

    public static final int live_preview_landscape_bottom_toolbar_layout;

    public static final int live_preview_landscape_left_toolbar_layout;

    public static final int live_preview_landscape_right_button_layout;

    public static final int live_preview_landscape_right_toolbar_layout;

    public static final int live_preview_landscape_top_toolbar_layout;

    public static final int live_preview_vertical_continue_record_layout;

    public static final int ll_action_bar_bottom = 2131298882;

    public static final int ll_bg_transparency_container = 2131298884;

    public static final int ll_building_panorama;

    public static final int ll_camera_close;

    public static final int ll_choose_date;

    public static final int ll_cloud_null;

    public static final int ll_collection_view;

    public static final int ll_date_layout;

    public static final int ll_delete = 2131298900;

    public static final int ll_event_type_parent;

    public static final int ll_filter_parent;

    public static final int ll_filter_progress_parent = 2131298909;

    public static final int ll_fold = 2131298910;

    public static final int ll_go_to_continue_alarm_record;

    public static final int ll_inout_layout = 2131298916;

    public static final int ll_item_filter = 2131298917;

    public static final int ll_landscape_tool_bar_bottom;

    public static final int ll_loop_layout = 2131298921;

    public static final int ll_none_tips;

    public static final int ll_outline_width_container = 2131298930;

    public static final int ll_pano_view;

    public static final int ll_portrait_tool_bar_bottom;

    public static final int ll_ptz_controller;

    public static final int ll_record_search_time_bar_layout;

    public static final int ll_root_layout;

    public static final int ll_set = 2131298946;

    public static final int ll_shadow_angle_container = 2131298948;

    public static final int ll_shadow_offset_container = 2131298949;

    public static final int ll_shadow_smoothing_container = 2131298950;

    public static final int ll_shadow_transparency_container = 2131298951;

    public static final int ll_sticker_transparency_parent = 2131298953;

    public static final int ll_switch_btn = 2131298955;

    public static final int ll_title_center = 2131298961;

    public static final int ll_title_left = 2131298962;

    /**
     * ll_title_left2 (2131298963) and ll_title_left_2 (2131298964) differ only by an underscore
     * before the digit, yet each holds its own value.
     */
    public static final int ll_title_left2 = 2131298963;

    public static final int ll_title_left_2 = 2131298964;

    public static final int ll_title_right = 2131298965;

    /**
     * ll_title_right2 is 2131298966 and ll_title_right_2 is 2131298968, with ll_title_right3
     * (2131298967) between them. The extra underscore changes which field is read.
     */
    public static final int ll_title_right2 = 2131298966;

    public static final int ll_title_right3 = 2131298967;

    public static final int ll_title_right_2 = 2131298968;

    public static final int ll_top_layout = 2131298969;

    public static final int ll_top_left = 2131298970;

    public static final int ll_video_control_btn;

    public static final int ll_video_control_btn_list;

    public static final int ll_video_null;

    public static final int ll_video_record_bottom_bar;

    public static final int ll_video_record_delete;

    public static final int ll_video_record_down_load;

    public static final int ll_video_record_social_share;

    public static final int ll_video_view = 2131298982;

    public static final int load_more_load_end_view = 2131298986;

    public static final int load_more_load_fail_view = 2131298987;

    public static final int load_more_loading_view = 2131298988;

    public static final int loading = 2131298989;

    public static final int loadingText = 2131298991;

    public static final int loading_layout;

    public static final int loading_pb = 2131298995;

    public static final int loading_progress = 2131298996;

    public static final int loading_text = 2131298997;

    public static final int loadingview = 2131298999;

    public static final int local = 2131299000;

    public static final int lottieAnimationView = 2131299057;

    /**
     * lottieLoadingView (2131299058) and lottie_loading_view (2131299061) are distinct constants
     * despite spelling the same words.
     */
    public static final int lottieLoadingView = 2131299058;

    public static final int lottie_layer_name = 2131299059;

    public static final int lottie_loading_view = 2131299061;

    public static final int lv_voice_list;

    public static final int lyt_content = 2131299067;

    public static final int mPreview = 2131299068;

    public static final int main;

    public static final int maintrack_cl = 2131299075;

    public static final int marquee = 2131299107;

    public static final int maskView = 2131299108;

    public static final int masked = 2131299109;

    public static final int materialListView = 2131299110;

    public static final int materialViewPager = 2131299111;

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

    public static final int media_control;

    public static final int media_playback_controller;

    public static final int medium = 2131299229;

    public static final int message = 2131299233;

    public static final int middle = 2131299291;

    public static final int middle_btn_layout;

    public static final int middle_toolbar_error_tip;

    public static final int middle_toolbar_last;

    public static final int middle_toolbar_next;

    public static final int middle_toolbar_play;

    public static final int middle_view = 2131299297;

    public static final int min = 2131299298;

    public static final int mini = 2131299301;

    public static final int minute_wheel;

    public static final int mirror = 2131299303;

    public static final int mobile_common_file_delete_success;

    public static final int mobile_common_rename_file_success;

    public static final int mobile_common_snap_shot_success;

    public static final int month = 2131299341;

    public static final int month_grid = 2131299342;

    public static final int month_navigation_bar = 2131299343;

    public static final int month_navigation_fragment_toggle = 2131299344;

    public static final int month_navigation_next = 2131299345;

    public static final int month_navigation_previous = 2131299346;

    public static final int month_title = 2131299347;

    public static final int more_action;

    public static final int motion_area = 2131299358;

    public static final int motion_area_guide_rl;

    /**
     * motion_area_guide_tip is the one constant among its motion_area neighbours.
     * motion_area_guide_rl (2131299360) and motion_area_name (2131299362) around it are blank
     * finals, while it holds 2131299361 directly.
     */
    public static final int motion_area_guide_tip = 2131299361;

    public static final int motion_area_name;

    /**
     * Every motion_area_setting_ field from here to motion_area_setting_wipe_btn is a blank final.
     * The static block gives them consecutive values 2131299363 through 2131299375 in declaration
     * order, and none can be used where a constant expression is required.
     */
    public static final int motion_area_setting_add_config_btn;

    public static final int motion_area_setting_back_btn;

    public static final int motion_area_setting_clear_btn;

    public static final int motion_area_setting_clear_config_btn;

    public static final int motion_area_setting_delete_config_btn;

    public static final int motion_area_setting_motion_area_view;

    public static final int motion_area_setting_play_view;

    public static final int motion_area_setting_reset_config_btn;

    public static final int motion_area_setting_reverse_btn;

    public static final int motion_area_setting_save_btn;

    public static final int motion_area_setting_setting_btn;

    public static final int motion_area_setting_setting_view;

    public static final int motion_area_setting_wipe_btn;

    public static final int motion_base = 2131299376;

    public static final int motion_window_layout;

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

    public static final int multiTrack = 2131299427;

    public static final int multi_play_layout = 2131299431;

    public static final int multiply = 2131299432;

    public static final int musicRecyclerList = 2131299433;

    public static final int music_name = 2131299434;

    public static final int music_play_animation = 2131299435;

    public static final int music_play_ic = 2131299436;

    public static final int music_singer = 2131299437;

    public static final int music_time = 2131299438;

    public static final int myProgressBar = 2131299439;

    public static final int name = 2131299441;

    public static final int name_tv = 2131299445;

    public static final int navigation_bar_item_icon_view = 2131299448;

    public static final int navigation_bar_item_labels_group = 2131299449;

    public static final int navigation_bar_item_large_label_view = 2131299450;

    public static final int navigation_bar_item_small_label_view = 2131299451;

    public static final int navigation_header_container = 2131299452;

    public static final int netaccess_state_btn = 2131299455;

    public static final int next = 2131299461;

    /**
     * The number-word fields do not hold or order by their counts. one is 2131299531, four is
     * 2131297911, six is 2131300394, nine is 2131299474 and sixteen is 2131300395.
     */
    public static final int nine = 2131299474;

    public static final int non_motion_area = 2131299497;

    public static final int none = 2131299498;

    public static final int normal = 2131299500;

    public static final int notice_subtitle = 2131299508;

    public static final int notice_text = 2131299509;

    public static final int notification_background = 2131299510;

    public static final int notification_main_column = 2131299511;

    public static final int notification_main_column_container = 2131299512;

    public static final int nowrap = 2131299513;

    public static final int off = 2131299519;

    public static final int ok_btn;

    public static final int on = 2131299525;

    public static final int one = 2131299531;

    public static final int open_cloud_notify = 2131299535;

    public static final int open_lock;

    public static final int open_quick_response_layout;

    public static final int open_talk;

    public static final int opt_panel_container = 2131299553;

    public static final int options1 = 2131299556;

    public static final int options2 = 2131299557;

    public static final int options3 = 2131299558;

    public static final int optionspicker = 2131299559;

    public static final int outline = 2131299567;

    public static final int outmost_container = 2131299568;

    public static final int outward = 2131299569;

    public static final int packed = 2131299571;

    /**
     * pager is a blank final set to 2131299573, one below the constant pagerTab (2131299574).
     */
    public static final int pager;

    public static final int pagerTab = 2131299574;

    public static final int panorama_building_layout;

    public static final int panorama_display_and_building_layout;

    public static final int panorama_layout;

    public static final int panorama_loading_progressbar;

    public static final int panorama_state_layout;

    public static final int panorama_view;

    public static final int parallax = 2131299586;

    public static final int parent = 2131299587;

    public static final int parentPanel = 2131299588;

    public static final int parentRelative = 2131299589;

    public static final int parent_layout = 2131299590;

    public static final int parent_matrix = 2131299591;

    public static final int password_toggle = 2131299594;

    public static final int path = 2131299595;

    public static final int pathRelative = 2131299596;

    public static final int pb;

    public static final int pb_alarm_loading;

    public static final int pb_audio_in = 2131299600;

    public static final int pb_audio_out = 2131299601;

    public static final int pb_duration = 2131299602;

    public static final int pb_fav_loading;

    public static final int pb_feather = 2131299605;

    public static final int pb_filter = 2131299606;

    public static final int pb_panorama_progress;

    public static final int pb_progress = 2131299609;

    public static final int pb_transition = 2131299610;

    public static final int pbbVideoFrameCrop = 2131299611;

    public static final int percent = 2131299614;

    public static final int photo_checked;

    public static final int photo_view;

    public static final int picture;

    public static final int pin = 2131299658;

    public static final int play;

    public static final int playCoverLayout;

    public static final int play_back_bottom_toolbar_layout;

    public static final int play_back_landscape_bottom_toolbar_layout;

    public static final int play_back_landscape_left_toolbar_layout;

    public static final int play_back_landscape_right_toolbar_layout;

    public static final int play_back_landscape_top_toolbar_layout;

    public static final int play_back_landscape_view_new;

    public static final int play_back_middle_toolbar_layout;

    public static final int play_containor = 2131299679;

    public static final int play_layout = 2131299686;

    /**
     * The play_module_ fields here are all blank finals, assigned 2131299687 to 2131299691 in the
     * static block. Because they are not constant expressions, they cannot appear as annotation
     * attribute values or switch case labels, only in ordinary run-time comparisons.
     */
    public static final int play_module_calendar_item_position;

    public static final int play_module_file_selected_item;

    public static final int play_module_image_url;

    public static final int play_module_item_position;

    public static final int play_module_password;

    public static final int play_window = 2131299703;

    public static final int plus_img = 2131299718;

    public static final int popup_list_view = 2131299737;

    public static final int position = 2131299741;

    public static final int postLayout = 2131299746;

    public static final int praise = 2131299749;

    public static final int previewStart = 2131299752;

    public static final int previewView = 2131299753;

    public static final int previewViewPager = 2131299754;

    public static final int preview_root = 2131299771;

    public static final int preview_setting_fragment;

    public static final int pro_loading;

    public static final int progresLayout = 2131299778;

    public static final int progress = 2131299779;

    public static final int progressBar = 2131299780;

    public static final int progressBar1 = 2131299781;

    public static final int progress_circular = 2131299783;

    public static final int progress_down_load = 2131299784;

    public static final int progress_horizontal = 2131299785;

    public static final int progress_tv = 2131299788;

    public static final int ptz;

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

    public static final int pull_to_refresh_record_grid_view;

    public static final int pull_to_refresh_sub_text = 2131299815;

    public static final int pull_to_refresh_text = 2131299816;

    public static final int qr_img = 2131299819;

    public static final int quick_response_cancel_btn;

    public static final int quick_response_content_item;

    public static final int quick_response_letter_layout;

    public static final int quick_response_lv;

    public static final int quick_response_respond_with_title;

    public static final int quit = 2131299827;

    public static final int radio = 2131299828;

    public static final int rb_in = 2131299831;

    public static final int rb_loop = 2131299832;

    public static final int rb_never_remind = 2131299833;

    public static final int rb_out = 2131299834;

    public static final int rc_filter = 2131299835;

    public static final int rc_fuc_bottom = 2131299836;

    public static final int rc_transition = 2131299837;

    public static final int rcv = 2131299842;

    public static final int rcv_draft = 2131299843;

    public static final int rcv_mask = 2131299846;

    public static final int rcy_function_list = 2131299848;

    public static final int reTry = 2131299849;

    public static final int record;

    public static final int recordInIv = 2131299868;

    public static final int recordOutIv = 2131299869;

    public static final int record_car;

    public static final int record_multitype_ly;

    public static final int record_package;

    public static final int record_people;

    public static final int record_pet;

    public static final int record_play;

    public static final int record_query_loading;

    public static final int record_video;

    public static final int rectangle = 2131299892;

    public static final int rectangles = 2131299893;

    /**
     * recyclerView (2131299895) and recycler_view (2131299903) are separate constants.
     */
    public static final int recyclerView = 2131299895;

    public static final int recycler_animation_in = 2131299896;

    public static final int recycler_animation_loop = 2131299897;

    public static final int recycler_animation_out = 2131299898;

    public static final int recycler_bubble = 2131299899;

    public static final int recycler_flower = 2131299900;

    public static final int recycler_view = 2131299903;

    public static final int refresh_axd = 2131299913;

    public static final int refuse;

    public static final int related_item = 2131299936;

    public static final int rename;

    public static final int rename_done_btn;

    public static final int repeat = 2131299942;

    public static final int replay_layout;

    public static final int reset_container = 2131299949;

    public static final int reset_cover = 2131299950;

    public static final int resolution = 2131299954;

    public static final int resourceItemClear = 2131299955;

    public static final int resourceItemDownload = 2131299956;

    public static final int resourceItemGroup = 2131299957;

    public static final int resourceItemIcon = 2131299958;

    public static final int resourceItemImage = 2131299959;

    public static final int resourceItemLoading = 2131299960;

    public static final int resourceItemMask = 2131299961;

    public static final int resourceItemMaskText = 2131299962;

    public static final int resourceItemMask_icon = 2131299963;

    public static final int resourceItemText = 2131299964;

    public static final int resourceListError = 2131299965;

    public static final int resourceLoadingLayout = 2131299966;

    public static final int resourceLottieLoading = 2131299967;

    public static final int resourceRecyclerList = 2131299968;

    public static final int restart = 2131299969;

    public static final int restart_preview = 2131299970;

    public static final int return_scan_result = 2131299978;

    public static final int reverse = 2131299980;

    public static final int reverseSawtooth = 2131299981;

    public static final int right = 2131299982;

    public static final int rightMove = 2131299983;

    /**
     * rightToLeft is 2131299984 and right_to_left is 2131299993.
     */
    public static final int rightToLeft = 2131299984;

    public static final int right_divider;

    public static final int right_icon = 2131299987;

    public static final int right_ll = 2131299989;

    public static final int right_side = 2131299991;

    public static final int right_to_left = 2131299993;

    public static final int right_type;

    public static final int rlEpilogue = 2131300007;

    public static final int rlPreview = 2131300008;

    public static final int rlTransition = 2131300009;

    public static final int rl_center_state = 2131300014;

    public static final int rl_close = 2131300015;

    public static final int rl_count_view;

    public static final int rl_definition_check;

    public static final int rl_go_to_cloud_record;

    public static final int rl_go_to_device_record;

    public static final int rl_landscape_title;

    public static final int rl_offline_layout;

    public static final int rl_parent;

    public static final int rl_progress = 2131300031;

    public static final int rl_progress_text = 2131300032;

    public static final int rl_right_layout;

    public static final int rl_show_container = 2131300034;

    public static final int rl_show_filter = 2131300035;

    public static final int rl_siren;

    public static final int rl_timed_cruise_setting;

    public static final int rl_white_light;

    public static final int rll_date_select_title;

    public static final int root_layout;

    public static final int root_view = 2131300070;

    public static final int rotateProgressBar = 2131300073;

    public static final int rotatedown = 2131300075;

    public static final int rotateup = 2131300076;

    public static final int round = 2131300077;

    public static final int rounded = 2131300079;

    public static final int row = 2131300080;

    public static final int row_index_key = 2131300081;

    public static final int row_reverse = 2131300082;

    public static final int rudder;

    public static final int rvChangeVoices = 2131300086;

    public static final int rv_alarm_pic;

    public static final int rv_curve_speed = 2131300090;

    public static final int rv_fav_point_list;

    public static final int rv_multi_choice = 2131300094;

    public static final int rv_record_item_list;

    public static final int rv_topbar = 2131300100;

    public static final int satellite = 2131300104;

    public static final int save_non_transition_alpha = 2131300107;

    public static final int save_overlay_view = 2131300108;

    public static final int sawtooth = 2131300110;

    /**
     * The lower-case scale holds 2131300113, unrelated to Scale (2131296292) declared near the
     * top.
     */
    public static final int scale = 2131300113;

    public static final int screen = 2131300146;

    public static final int scrollContainer = 2131300148;

    public static final int scrollIndicatorDown = 2131300149;

    public static final int scrollIndicatorUp = 2131300150;

    /**
     * scrollView (2131300151) and scrollview (2131300155) differ only in the case of one letter.
     */
    public static final int scrollView = 2131300151;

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

    public static final int selectCountTv = 2131300207;

    public static final int selectImageView = 2131300208;

    public static final int selectLayout = 2131300209;

    public static final int select_dialog_listview = 2131300217;

    public static final int select_frame_layout = 2131300218;

    public static final int select_next_step = 2131300220;

    public static final int selected = 2131300221;

    public static final int selection_type = 2131300258;

    public static final int selector_root = 2131300259;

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

    public static final int setting_btn;

    public static final int share;

    public static final int share_button = 2131300325;

    public static final int share_button_layout = 2131300326;

    public static final int share_close_time = 2131300328;

    public static final int share_email = 2131300335;

    public static final int share_fri = 2131300337;

    public static final int share_icon = 2131300338;

    public static final int share_link = 2131300339;

    public static final int share_message = 2131300341;

    public static final int share_moment = 2131300342;

    public static final int share_qq = 2131300343;

    public static final int share_qq_zone = 2131300344;

    public static final int share_report;

    public static final int share_sina_weibo = 2131300346;

    public static final int shortcut = 2131300359;

    public static final int sides = 2131300380;

    public static final int sim_state_btn = 2131300384;

    public static final int sin = 2131300385;

    public static final int singleBtnViewStub = 2131300386;

    public static final int six = 2131300394;

    public static final int sixteen = 2131300395;

    public static final int slide = 2131300398;

    public static final int small = 2131300401;

    public static final int snackbar_action = 2131300427;

    public static final int snackbar_text = 2131300428;

    public static final int software = 2131300440;

    public static final int sound;

    public static final int soundsError = 2131300457;

    public static final int soundsTab = 2131300458;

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

    public static final int start = 2131300497;

    public static final int startHorizontal = 2131300498;

    public static final int startToEnd = 2131300499;

    public static final int startVertical = 2131300500;

    public static final int start_colon_wheel = 2131300501;

    public static final int start_hour_wheel = 2131300503;

    public static final int start_line = 2131300504;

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

    public static final int style = 2131300554;

    public static final int subTrackGroup = 2131300555;

    public static final int sub_title;

    public static final int sub_tv = 2131300558;

    public static final int submenuarrow = 2131300559;

    public static final int submit_area = 2131300560;

    public static final int supper_power_saving_iv = 2131300590;

    public static final int supper_power_saving_iv_description = 2131300591;

    public static final int supper_power_saving_layout;

    public static final int surface_preview_fr = 2131300593;

    public static final int switch_tv = 2131300600;

    public static final int tabMode = 2131300618;

    public static final int tab_text = 2131300622;

    public static final int tab_text_color = 2131300623;

    public static final int tablet = 2131300625;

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

    public static final int take_picture;

    public static final int talk;

    public static final int template_item_view = 2131300647;

    public static final int template_item_view_divider = 2131300648;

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

    public static final int text_label;

    public static final int textinput_counter = 2131300689;

    public static final int textinput_error = 2131300690;

    public static final int textinput_helper_text = 2131300691;

    public static final int textinput_placeholder = 2131300692;

    public static final int textinput_prefix_text = 2131300693;

    public static final int textinput_suffix_text = 2131300694;

    public static final int thumbIv = 2131300701;

    public static final int time = 2131300702;

    public static final int timeRuler = 2131300703;

    public static final int timeRulerScroller = 2131300704;

    public static final int time_progressbar;

    public static final int timeline_ball = 2131300733;

    public static final int timepicker = 2131300734;

    public static final int tip_iv = 2131300748;

    public static final int tips;

    public static final int tips_layout;

    /**
     * title is a blank final set to 2131300768. It is distinct from title1 (2131300769), tvTitle
     * (2131300892) and tv_title (2131301337, also a blank final).
     */
    public static final int title;

    public static final int title1;

    public static final int titleDividerNoCustom = 2131300770;

    public static final int titleLayout;

    public static final int title_back;

    public static final int title_center;

    public static final int title_img_iv = 2131300783;

    public static final int title_template = 2131300796;

    public static final int title_tv = 2131300801;

    public static final int title_view = 2131300802;

    public static final int toast_text = 2131300809;

    public static final int tone = 2131300811;

    public static final int toolbar_back = 2131300815;

    public static final int toolbar_left = 2131300816;

    public static final int toolbar_right = 2131300817;

    public static final int toolbar_title = 2131300818;

    public static final int top = 2131300819;

    public static final int topPanel = 2131300820;

    /**
     * topToBottom (2131300821) and top_to_bottom (2131300828) are distinct fields.
     */
    public static final int topToBottom = 2131300821;

    public static final int top_divide = 2131300824;

    public static final int top_line = 2131300826;

    public static final int top_to_bottom = 2131300828;

    public static final int top_view = 2131300829;

    public static final int touch_outside = 2131300834;

    public static final int trackPanel = 2131300836;

    public static final int transition_current_scene = 2131300839;

    public static final int transition_layout_save = 2131300840;

    public static final int transition_position = 2131300841;

    public static final int transition_scene_layoutid_cache = 2131300842;

    public static final int transition_transform = 2131300843;

    public static final int triangle = 2131300852;

    public static final int tv = 2131300856;

    public static final int tvItemName = 2131300864;

    public static final int tvMute = 2131300878;

    public static final int tvReset = 2131300879;

    public static final int tvRotate = 2131300881;

    public static final int tvTitle = 2131300892;

    public static final int tv_anim_duration = 2131300909;

    public static final int tv_answer;

    public static final int tv_apply = 2131300912;

    public static final int tv_btn_cancel;

    public static final int tv_btn_confirm;

    public static final int tv_bug_cloud = 2131300940;

    public static final int tv_button = 2131300941;

    public static final int tv_camera_close;

    public static final int tv_cancel;

    public static final int tv_capture;

    public static final int tv_choice_name = 2131300961;

    public static final int tv_choose_date;

    public static final int tv_cloud_record_tab;

    public static final int tv_cloud_status_tag;

    public static final int tv_cloud_status_time;

    public static final int tv_cloud_status_title = 2131300989;

    public static final int tv_collection_point_name;

    public static final int tv_common_tips;

    public static final int tv_complete = 2131300992;

    public static final int tv_confirm;

    public static final int tv_count_number;

    public static final int tv_current_time;

    public static final int tv_curve_speed = 2131301013;

    public static final int tv_date;

    public static final int tv_delete;

    public static final int tv_desc = 2131301022;

    public static final int tv_detect_tip;

    public static final int tv_device_record_tab;

    public static final int tv_dialog_cancel = 2131301038;

    public static final int tv_down_has = 2131301040;

    public static final int tv_down_separator = 2131301041;

    public static final int tv_down_total = 2131301042;

    public static final int tv_download;

    public static final int tv_download_panorama;

    public static final int tv_dst_duration = 2131301049;

    public static final int tv_edit_panel_name = 2131301051;

    public static final int tv_edit_panel_reset = 2131301052;

    public static final int tv_empty;

    public static final int tv_end_time;

    public static final int tv_error_tip;

    public static final int tv_fav_add;

    public static final int tv_fav_more;

    public static final int tv_fav_none;

    public static final int tv_fav_setting;

    public static final int tv_feature = 2131301072;

    public static final int tv_file_down_tip = 2131301073;

    public static final int tv_filter;

    public static final int tv_flash = 2131301075;

    public static final int tv_fps_25 = 2131301082;

    public static final int tv_fps_30 = 2131301083;

    public static final int tv_fps_50 = 2131301084;

    public static final int tv_fps_60 = 2131301085;

    public static final int tv_func_device_share;

    public static final int tv_function_item = 2131301089;

    public static final int tv_generating;

    public static final int tv_get_more;

    public static final int tv_go_to_continue_alarm_record;

    public static final int tv_hang_up;

    public static final int tv_is_offline;

    public static final int tv_item_filter = 2131301121;

    public static final int tv_label_title = 2131301128;

    public static final int tv_label_value = 2131301129;

    public static final int tv_landscape_hang_up;

    public static final int tv_landscape_page;

    public static final int tv_landscape_preview_device_share;

    public static final int tv_landscape_preview_shortcut;

    public static final int tv_landscape_quick_responses;

    public static final int tv_landscape_siren_count_down;

    public static final int tv_landscape_title;

    public static final int tv_landscape_white_light_count_down;

    public static final int tv_last_day;

    public static final int tv_left_btn = 2131301142;

    public static final int tv_list_empty;

    public static final int tv_live_p2p;

    public static final int tv_live_share_time;

    public static final int tv_mask_invert = 2131301166;

    public static final int tv_max = 2131301167;

    public static final int tv_message = 2131301169;

    public static final int tv_message2 = 2131301170;

    public static final int tv_min = 2131301180;

    public static final int tv_more;

    public static final int tv_name;

    public static final int tv_next_day;

    public static final int tv_none;

    public static final int tv_none_tips;

    public static final int tv_not_share;

    public static final int tv_offline_help;

    public static final int tv_offline_tips;

    public static final int tv_page;

    public static final int tv_page_index;

    public static final int tv_panel_name = 2131301223;

    public static final int tv_panorama_reset;

    public static final int tv_panorama_tips;

    public static final int tv_panorama_tips_bg;

    public static final int tv_play_picture_making;

    public static final int tv_play_time = 2131301231;

    public static final int tv_playtime = 2131301232;

    public static final int tv_points_edit = 2131301233;

    public static final int tv_portrait_quick_responses;

    public static final int tv_preview_device_share;

    public static final int tv_preview_shortcut;

    public static final int tv_prompt = 2131301239;

    public static final int tv_query_all_record;

    public static final int tv_quick_responses;

    public static final int tv_record;

    public static final int tv_record_player_time;

    public static final int tv_recording;

    public static final int tv_refuse;

    public static final int tv_rename;

    public static final int tv_replay_description;

    public static final int tv_report_right;

    public static final int tv_report_wrong;

    public static final int tv_reset = 2131301265;

    /**
     * The tv_resolution_ values follow the text order of their names, not the resolution. 1080 is
     * 2131301267, 4k 2131301268, 540 2131301269 and 720 2131301270, so no ordering by resolution
     * can be read from the numbers.
     */
    public static final int tv_resolution_1080 = 2131301267;

    public static final int tv_resolution_4k = 2131301268;

    public static final int tv_resolution_540 = 2131301269;

    public static final int tv_resolution_720 = 2131301270;

    public static final int tv_right_btn = 2131301274;

    public static final int tv_save;

    public static final int tv_share;

    public static final int tv_siren_count_down;

    public static final int tv_single_btn = 2131301294;

    public static final int tv_size = 2131301296;

    public static final int tv_sms_valid_tip = 2131301297;

    public static final int tv_speed_tips;

    public static final int tv_src_duration = 2131301302;

    public static final int tv_submit = 2131301309;

    public static final int tv_talk;

    public static final int tv_time;

    public static final int tv_title;

    public static final int tv_title_center = 2131301338;

    public static final int tv_title_left = 2131301340;

    public static final int tv_title_left2 = 2131301341;

    public static final int tv_title_right = 2131301344;

    public static final int tv_title_right2 = 2131301345;

    public static final int tv_title_right3 = 2131301346;

    public static final int tv_today_speed;

    public static final int tv_voice_reply;

    public static final int tv_waiting = 2131301365;

    public static final int tv_waiting_dialog_msg = 2131301366;

    public static final int tv_white_light_count_down;

    public static final int twoBtn = 2131301382;

    public static final int twoBtnViewStub = 2131301383;

    public static final int two_button_layout = 2131301384;

    public static final int txt1 = 2131301385;

    public static final int txt2 = 2131301386;

    public static final int txt_dateName;

    public static final int txt_video_duration;

    public static final int txt_video_start_time;

    public static final int txt_weekName;

    public static final int typeface = 2131301399;

    public static final int unchecked = 2131301403;

    public static final int underline = 2131301406;

    public static final int uniform = 2131301408;

    public static final int unlabeled = 2131301412;

    public static final int up = 2131301420;

    public static final int v_bottom_line = 2131301458;

    public static final int v_definition_divider;

    public static final int v_four_split_divider;

    public static final int v_light_white_divider;

    public static final int v_pic_divider;

    public static final int v_play_speed_divider;

    public static final int v_pt_divider;

    public static final int v_record_divider;

    public static final int v_sound_alarm_divider;

    public static final int v_talk_divider;

    public static final int vertical_tool_bar;

    public static final int videoContainLayout;

    public static final int video_cover = 2131301492;

    public static final int video_null;

    public static final int video_texture = 2131301510;

    public static final int video_view;

    public static final int view = 2131301520;

    public static final int viewCropAdjustRect = 2131301521;

    public static final int view_bottom;

    public static final int view_fl;

    public static final int view_middle = 2131301528;

    public static final int view_offset_helper = 2131301530;

    public static final int view_page_container;

    public static final int view_top = 2131301544;

    public static final int view_tree_lifecycle_owner = 2131301545;

    public static final int view_tree_saved_state_registry_owner = 2131301546;

    public static final int view_tree_view_model_store_owner = 2131301547;

    public static final int viewpager = 2131301548;

    public static final int visible = 2131301631;

    public static final int visible_removing_fragment_view_tag = 2131301632;

    public static final int volume = 2131301646;

    public static final int vp = 2131301648;

    public static final int vp_color = 2131301649;

    public static final int vsEpilogue = 2131301653;

    public static final int vs_text_sticker_text = 2131301654;

    public static final int waiting_logo;

    public static final int waiting_progress_layout;

    public static final int waiting_progressbar;

    public static final int warp_rl = 2131301663;

    /**
     * webView (2131301695) and webview (2131301697) are two constants separated only by the case
     * of one letter.
     */
    public static final int webView = 2131301695;

    public static final int webview = 2131301697;

    public static final int wheel_vertical_view = 2131301716;

    public static final int wide = 2131301720;

    public static final int withinBounds = 2131301739;

    public static final int wrap = 2131301748;

    public static final int wrap_content = 2131301749;

    public static final int wrap_reverse = 2131301750;

    public static final int year = 2131301755;

    public static final int yuntai_iv;

    public static final int zero_corner_chip = 2131301758;

    public static final int zoom_add;

    public static final int zoom_reduce;

    public static final int zoom_seek_bar;

    public static final int zoom_seek_bar_ll;

    public static final int zoomin = 2131301773;

    /**
     * Like the other fields that carry a value in place, this literal is copied into callers when
     * they compile.
     */
    public static final int zoomout = 2131301774;

    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final declared above. Reads of constant fields do not start it. Each statement
        // fills one blank final. Every blank final above must be assigned exactly once here, or
        // the class does not compile, and a second assignment to the same field is also a compile
        // error. No statement reads another field, so their order does not affect the results.
        addBtnLineGuideLayout = 2131296396;
        addLineGuideLayout = 2131296397;
        add_tv = 2131296439;
        alarm_detect_report = 2131296452;
        alarm_list = 2131296459;
        answer = 2131296493;
        back_to_live = 2131296575;
        bottom_btn_layout = 2131296651;
        bottom_layout_ll = 2131296656;
        bottom_tool_bar = 2131296661;
        btnAddBtnLineGuideRead = 2131296685;
        btnAddLine = 2131296686;
        btnAddLineGuideRead = 2131296687;
        btnCancel = 2131296689;
        btnClearEdit = 2131296690;
        btnClearLine = 2131296691;
        btnLeftBack = 2131296692;
        btnLineGuideRead = 2131296693;
        btnRightText = 2131296695;
        btnSettingLine = 2131296697;
        btnSubtractLine = 2131296699;
        btn_bg = 2131296711;
        btn_check_preview = 2131296715;
        btn_go_live_play = 2131296728;
        btn_rl = 2131296743;
        calendar_sync_from_cloud_record = 2131296773;
        calendar_sync_from_device_record = 2131296774;
        cancal_btn = 2131296788;
        channel_list = 2131296844;
        channel_list_layout = 2131296845;
        channel_name_tv = 2131296849;
        checkCrossAToBLayout = 2131296859;
        checkCrossBToALayout = 2131296860;
        checkCrossBothLayout = 2131296861;
        check_preview_layout = 2131296865;
        click_buy = 2131296953;
        cloud_record_null = 2131296976;
        collection_btn = 2131296994;
        comment = 2131297014;
        common_switch_title = 2131297036;
        common_title = 2131297038;
        confirm_btn = 2131297047;
        consoleLayout = 2131297057;
        content_fragment = 2131297065;
        cover = 2131297102;
        cover_view_ptz_limit_hor = 2131297120;
        cover_view_ptz_limit_ver = 2131297121;
        cut_video = 2131297162;
        data_seek_bar = 2131297211;
        definition = 2131297259;
        definition_name = 2131297260;
        defnition_recyclerview = 2131297261;
        delete_view_ll = 2131297271;
        delete_view_tv = 2131297272;
        // download gets 2131297634 here. Until the static block has run, no code can observe this
        // field, because its first read triggers this initialization.
        download = 2131297634;
        download_progress_bar = 2131297637;
        downloaded_icon = 2131297639;
        enable_title_tap = 2131297728;
        etLineName = 2131297761;
        et_input_psw = 2131297763;
        et_user_input = 2131297772;
        filter_icon_parent = 2131297871;
        fl_sound_alarm = 2131297895;
        four_split = 2131297912;
        frame_view = 2131297956;
        full_screen = 2131297966;
        go_cloud_record_query = 2131298005;
        go_device_record_query = 2131298006;
        go_my_fils_view = 2131298007;
        grid_date = 2131298019;
        guide_confirm = 2131298077;
        hang_up = 2131298086;
        hour_wheel = 2131298153;
        hs_panorama = 2131298160;
        human_record_query_btn = 2131298164;
        icon_badge_view = 2131298171;
        image = 2131298195;
        image_check = 2131298198;
        img_pager = 2131298232;
        img_pic = 2131298233;
        input_name = 2131298260;
        ivAddLineGuide = 2131298423;
        ivCheckCrossAToB = 2131298432;
        ivCheckCrossBToA = 2131298433;
        ivCheckCrossBoth = 2131298434;
        ivLineGuide = 2131298439;
        ivPipBtn = 2131298442;
        iv_back_to_live = 2131298464;
        iv_blur_cover = 2131298465;
        iv_camera_close = 2131298467;
        iv_cloud_close = 2131298483;
        iv_cloud_store = 2131298485;
        iv_corridor_play_speed = 2131298487;
        iv_count_number = 2131298488;
        iv_edit = 2131298510;
        iv_exit = 2131298517;
        iv_first_icon = 2131298521;
        iv_full_screen = 2131298523;
        iv_go_to_alarm_record = 2131298526;
        iv_image_check = 2131298532;
        iv_landscape_fourscreen = 2131298540;
        iv_landscape_lock = 2131298541;
        iv_landscape_more = 2131298542;
        iv_landscape_open_talk = 2131298543;
        iv_landscape_pip = 2131298544;
        iv_landscape_preview_back = 2131298545;
        iv_landscape_preview_share = 2131298546;
        iv_landscape_record_tab = 2131298547;
        iv_landscape_siren = 2131298548;
        iv_landscape_speed_change = 2131298550;
        iv_landscape_title_back = 2131298551;
        iv_landscape_white_light = 2131298552;
        iv_last_day_record_video = 2131298553;
        iv_last_month = 2131298554;
        iv_light_white = 2131298555;
        iv_locked_state = 2131298561;
        iv_next_day_record_video = 2131298571;
        iv_next_month = 2131298572;
        iv_open_talk = 2131298578;
        iv_pano_view_close = 2131298582;
        iv_panorama = 2131298583;
        iv_panorama_guide = 2131298584;
        iv_panorama_touch = 2131298585;
        iv_pic = 2131298587;
        iv_play_speed = 2131298589;
        iv_pt = 2131298593;
        iv_ptz_btn = 2131298595;
        iv_ptz_close = 2131298596;
        iv_record = 2131298598;
        iv_record_play = 2131298599;
        iv_record_video = 2131298600;
        iv_replay = 2131298601;
        iv_second_icon = 2131298611;
        iv_siren = 2131298621;
        iv_sound = 2131298623;
        iv_sound_alarm = 2131298624;
        iv_sound_alarm_count_text = 2131298625;
        iv_take_picture = 2131298632;
        iv_talk = 2131298633;
        iv_third_icon = 2131298635;
        iv_thumb = 2131298636;
        iv_thumb_img = 2131298637;
        iv_white_light = 2131298650;
        landscape_zoom_add = 2131298708;
        landscape_zoom_reduce = 2131298709;
        landscape_zoom_seek_bar_ll = 2131298710;
        lay_cloud_store = 2131298722;
        layout = 2131298731;
        layout_root = 2131298760;
        lcPlayWindow = 2131298766;
        learn_more_btn = 2131298770;
        lineContainLayout = 2131298801;
        lineEditLayout = 2131298802;
        lineGuideLayout = 2131298803;
        list_view = 2131298860;
        live_play = 2131298870;
        live_preview_landscape_bottom_toolbar_layout = 2131298873;
        live_preview_landscape_left_toolbar_layout = 2131298874;
        live_preview_landscape_right_button_layout = 2131298875;
        live_preview_landscape_right_toolbar_layout = 2131298876;
        live_preview_landscape_top_toolbar_layout = 2131298879;
        live_preview_vertical_continue_record_layout = 2131298880;
        ll_building_panorama = 2131298887;
        ll_camera_close = 2131298888;
        ll_choose_date = 2131298892;
        ll_cloud_null = 2131298894;
        ll_collection_view = 2131298895;
        ll_date_layout = 2131298899;
        ll_event_type_parent = 2131298904;
        ll_filter_parent = 2131298908;
        ll_go_to_continue_alarm_record = 2131298912;
        ll_landscape_tool_bar_bottom = 2131298918;
        ll_none_tips = 2131298925;
        ll_pano_view = 2131298931;
        ll_portrait_tool_bar_bottom = 2131298933;
        ll_ptz_controller = 2131298934;
        ll_record_search_time_bar_layout = 2131298936;
        ll_root_layout = 2131298943;
        ll_video_control_btn = 2131298975;
        ll_video_control_btn_list = 2131298976;
        ll_video_null = 2131298977;
        ll_video_record_bottom_bar = 2131298978;
        ll_video_record_delete = 2131298979;
        ll_video_record_down_load = 2131298980;
        ll_video_record_social_share = 2131298981;
        loading_layout = 2131298993;
        lv_voice_list = 2131299065;
        main = 2131299070;
        media_control = 2131299190;
        media_playback_controller = 2131299228;
        middle_btn_layout = 2131299292;
        middle_toolbar_error_tip = 2131299293;
        middle_toolbar_last = 2131299294;
        middle_toolbar_next = 2131299295;
        middle_toolbar_play = 2131299296;
        minute_wheel = 2131299302;
        mobile_common_file_delete_success = 2131299305;
        mobile_common_rename_file_success = 2131299306;
        mobile_common_snap_shot_success = 2131299307;
        more_action = 2131299349;
        motion_area_guide_rl = 2131299360;
        motion_area_name = 2131299362;
        motion_area_setting_add_config_btn = 2131299363;
        motion_area_setting_back_btn = 2131299364;
        motion_area_setting_clear_btn = 2131299365;
        motion_area_setting_clear_config_btn = 2131299366;
        motion_area_setting_delete_config_btn = 2131299367;
        motion_area_setting_motion_area_view = 2131299368;
        motion_area_setting_play_view = 2131299369;
        motion_area_setting_reset_config_btn = 2131299370;
        motion_area_setting_reverse_btn = 2131299371;
        motion_area_setting_save_btn = 2131299372;
        motion_area_setting_setting_btn = 2131299373;
        motion_area_setting_setting_view = 2131299374;
        motion_area_setting_wipe_btn = 2131299375;
        motion_window_layout = 2131299384;
        ok_btn = 2131299524;
        open_lock = 2131299540;
        open_quick_response_layout = 2131299544;
        open_talk = 2131299545;
        pager = 2131299573;
        panorama_building_layout = 2131299577;
        panorama_display_and_building_layout = 2131299580;
        panorama_layout = 2131299582;
        panorama_loading_progressbar = 2131299583;
        panorama_state_layout = 2131299584;
        panorama_view = 2131299585;
        pb = 2131299597;
        pb_alarm_loading = 2131299599;
        pb_fav_loading = 2131299604;
        pb_panorama_progress = 2131299607;
        photo_checked = 2131299639;
        photo_view = 2131299641;
        picture = 2131299656;
        play = 2131299668;
        playCoverLayout = 2131299669;
        play_back_bottom_toolbar_layout = 2131299671;
        play_back_landscape_bottom_toolbar_layout = 2131299672;
        play_back_landscape_left_toolbar_layout = 2131299673;
        play_back_landscape_right_toolbar_layout = 2131299674;
        play_back_landscape_top_toolbar_layout = 2131299675;
        play_back_landscape_view_new = 2131299676;
        play_back_middle_toolbar_layout = 2131299677;
        play_module_calendar_item_position = 2131299687;
        play_module_file_selected_item = 2131299688;
        play_module_image_url = 2131299689;
        play_module_item_position = 2131299690;
        play_module_password = 2131299691;
        preview_setting_fragment = 2131299772;
        pro_loading = 2131299776;
        ptz = 2131299796;
        pull_to_refresh_record_grid_view = 2131299814;
        quick_response_cancel_btn = 2131299821;
        quick_response_content_item = 2131299822;
        quick_response_letter_layout = 2131299823;
        quick_response_lv = 2131299824;
        quick_response_respond_with_title = 2131299826;
        record = 2131299867;
        record_car = 2131299871;
        record_multitype_ly = 2131299880;
        record_package = 2131299882;
        record_people = 2131299883;
        record_pet = 2131299884;
        record_play = 2131299885;
        record_query_loading = 2131299887;
        record_video = 2131299891;
        refuse = 2131299918;
        rename = 2131299940;
        rename_done_btn = 2131299941;
        replay_layout = 2131299943;
        right_divider = 2131299986;
        right_type = 2131299995;
        rl_count_view = 2131300016;
        rl_definition_check = 2131300019;
        rl_go_to_cloud_record = 2131300023;
        rl_go_to_device_record = 2131300024;
        rl_landscape_title = 2131300028;
        rl_offline_layout = 2131300029;
        rl_parent = 2131300030;
        rl_right_layout = 2131300033;
        rl_siren = 2131300036;
        rl_timed_cruise_setting = 2131300039;
        rl_white_light = 2131300040;
        rll_date_select_title = 2131300041;
        root_layout = 2131300065;
        rudder = 2131300084;
        rv_alarm_pic = 2131300088;
        rv_fav_point_list = 2131300093;
        rv_record_item_list = 2131300096;
        setting_btn = 2131300309;
        share = 2131300323;
        share_report = 2131300345;
        sound = 2131300451;
        sub_title = 2131300557;
        supper_power_saving_layout = 2131300592;
        take_picture = 2131300643;
        talk = 2131300644;
        text_label = 2131300680;
        time_progressbar = 2131300723;
        tips = 2131300765;
        tips_layout = 2131300767;
        title = 2131300768;
        title1 = 2131300769;
        titleLayout = 2131300772;
        title_back = 2131300773;
        title_center = 2131300777;
        tv_answer = 2131300910;
        tv_btn_cancel = 2131300938;
        tv_btn_confirm = 2131300939;
        tv_camera_close = 2131300944;
        tv_cancel = 2131300947;
        tv_capture = 2131300951;
        tv_choose_date = 2131300962;
        tv_cloud_record_tab = 2131300982;
        tv_cloud_status_tag = 2131300987;
        tv_cloud_status_time = 2131300988;
        tv_collection_point_name = 2131300990;
        tv_common_tips = 2131300991;
        tv_confirm = 2131300993;
        tv_count_number = 2131301003;
        tv_current_time = 2131301011;
        tv_date = 2131301016;
        tv_delete = 2131301020;
        tv_detect_tip = 2131301025;
        tv_device_record_tab = 2131301035;
        tv_download = 2131301043;
        tv_download_panorama = 2131301046;
        tv_empty = 2131301054;
        tv_end_time = 2131301057;
        tv_error_tip = 2131301059;
        tv_fav_add = 2131301068;
        tv_fav_more = 2131301069;
        tv_fav_none = 2131301070;
        tv_fav_setting = 2131301071;
        tv_filter = 2131301074;
        tv_func_device_share = 2131301087;
        tv_generating = 2131301090;
        tv_get_more = 2131301091;
        tv_go_to_continue_alarm_record = 2131301092;
        tv_hang_up = 2131301106;
        tv_is_offline = 2131301116;
        tv_landscape_hang_up = 2131301130;
        tv_landscape_page = 2131301132;
        tv_landscape_preview_device_share = 2131301133;
        tv_landscape_preview_shortcut = 2131301134;
        tv_landscape_quick_responses = 2131301135;
        tv_landscape_siren_count_down = 2131301136;
        tv_landscape_title = 2131301137;
        tv_landscape_white_light_count_down = 2131301138;
        tv_last_day = 2131301139;
        tv_list_empty = 2131301144;
        tv_live_p2p = 2131301145;
        tv_live_share_time = 2131301146;
        tv_more = 2131301186;
        tv_name = 2131301195;
        tv_next_day = 2131301198;
        tv_none = 2131301204;
        tv_none_tips = 2131301205;
        tv_not_share = 2131301206;
        tv_offline_help = 2131301210;
        tv_offline_tips = 2131301212;
        tv_page = 2131301221;
        tv_page_index = 2131301222;
        tv_panorama_reset = 2131301225;
        tv_panorama_tips = 2131301226;
        tv_panorama_tips_bg = 2131301227;
        tv_play_picture_making = 2131301230;
        tv_portrait_quick_responses = 2131301235;
        tv_preview_device_share = 2131301236;
        tv_preview_shortcut = 2131301237;
        tv_query_all_record = 2131301241;
        tv_quick_responses = 2131301243;
        tv_record = 2131301246;
        tv_record_player_time = 2131301247;
        tv_recording = 2131301253;
        tv_refuse = 2131301257;
        tv_rename = 2131301259;
        tv_replay_description = 2131301260;
        tv_report_right = 2131301261;
        tv_report_wrong = 2131301262;
        tv_save = 2131301279;
        tv_share = 2131301291;
        tv_siren_count_down = 2131301295;
        tv_speed_tips = 2131301301;
        tv_talk = 2131301314;
        tv_time = 2131301321;
        tv_title = 2131301337;
        tv_today_speed = 2131301351;
        tv_voice_reply = 2131301364;
        tv_white_light_count_down = 2131301376;
        txt_dateName = 2131301387;
        txt_video_duration = 2131301393;
        txt_video_start_time = 2131301394;
        txt_weekName = 2131301396;
        v_definition_divider = 2131301459;
        v_four_split_divider = 2131301460;
        v_light_white_divider = 2131301462;
        v_pic_divider = 2131301464;
        v_play_speed_divider = 2131301465;
        v_pt_divider = 2131301466;
        v_record_divider = 2131301467;
        v_sound_alarm_divider = 2131301468;
        v_talk_divider = 2131301469;
        vertical_tool_bar = 2131301489;
        videoContainLayout = 2131301490;
        video_null = 2131301507;
        video_view = 2131301511;
        view_bottom = 2131301523;
        view_fl = 2131301526;
        view_page_container = 2131301532;
        waiting_logo = 2131301656;
        waiting_progress_layout = 2131301657;
        waiting_progressbar = 2131301658;
        yuntai_iv = 2131301757;
        zoom_add = 2131301760;
        zoom_reduce = 2131301765;
        zoom_seek_bar = 2131301768;
        // Last assignment in the block. Any blank final added to the declarations above needs its
        // own assignment in this block, placed anywhere, since the order has no effect.
        zoom_seek_bar_ll = 2131301770;
    }

    /**
     * Private and empty, so no class outside this one can create an instance, and nothing inside
     * calls it. The fields are static and need no instance.
     */
    private R$id() {
    }
}
