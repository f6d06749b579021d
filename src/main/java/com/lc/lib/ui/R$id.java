/*
 * Maps each view identifier name used by this UI library to a fixed int key. It is a final class
 * of static final int constants with a private constructor, so it carries no state and is only
 * read. The keys rise strictly from the first field to the last, in step with the names sorted by
 * character code. Some names differ only in case or underscores, such as bottomToTop and
 * bottom_to_top, yet they are separate fields with separate keys.
 */
package com.lc.lib.ui;

/**
 * Each field is a compile-time constant, so its number is copied into every class that uses it at
 * compile time. A changed value here reaches those callers only when they are recompiled.
 */
public final class R$id {
    /**
     * aboveview holds 2131296301, the smallest key in this class. The next field, action0, is 60
     * higher at 2131296361.
     */
    public static final int aboveview = 2131296301;
    /**
     * action0 sorts before action_bar because the digit 0 has a lower character code than the
     * underscore.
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
    /**
     * action_divider takes 2131296372 after action_context_bar's 2131296370, so 2131296371 names
     * no field here. Lookups must therefore use the field itself, never an offset from a
     * neighbour.
     */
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
    public static final int alertTitle = 2131296471;
    public static final int all = 2131296480;
    public static final int async = 2131296537;
    public static final int auto = 2131296542;
    public static final int blocking = 2131296644;
    public static final int bottom = 2131296648;
    /**
     * bottomToTop (2131296650) and bottom_to_top (2131296660) are distinct keys 10 apart, not
     * aliases. Code that compares against one will not match the other.
     */
    public static final int bottomToTop = 2131296650;
    public static final int bottom_to_top = 2131296660;
    public static final int btm_lyt = 2131296675;
    public static final int btn_submit = 2131296758;
    public static final int buttonPanel = 2131296765;
    public static final int cancel = 2131296789;
    public static final int cancel_action = 2131296791;
    public static final int center = 2131296823;
    public static final int checkbox = 2131296866;
    public static final int chronometer = 2131296898;
    public static final int clamp = 2131296946;
    public static final int container = 2131297061;
    public static final int content = 2131297062;
    public static final int contentPanel = 2131297063;
    public static final int coordinator = 2131297078;
    public static final int custom = 2131297150;
    public static final int customPanel = 2131297151;
    public static final int day = 2131297225;
    public static final int decor_content_parent = 2131297245;
    public static final int default_activity_button = 2131297246;
    public static final int design_bottom_sheet = 2131297283;
    public static final int design_menu_item_action_area = 2131297284;
    public static final int design_menu_item_action_area_stub = 2131297285;
    public static final int design_menu_item_text = 2131297286;
    public static final int design_navigation_view = 2131297287;
    public static final int dialog_btn = 2131297559;
    public static final int dialog_btn_left = 2131297560;
    public static final int dialog_btn_right = 2131297561;
    public static final int dialog_btns = 2131297562;
    public static final int dynamic_view_line = 2131297656;
    public static final int edit_label_value = 2131297665;
    public static final int edit_query = 2131297667;
    public static final int emptyview = 2131297724;
    public static final int emptyview_message = 2131297725;
    public static final int end = 2131297733;
    public static final int end_padder = 2131297743;
    public static final int expand_activities_button = 2131297842;
    public static final int expanded_menu = 2131297845;
    public static final int fill = 2131297866;
    public static final int filled = 2131297870;
    public static final int fixed = 2131297883;
    public static final int forever = 2131297906;
    public static final int ghost_view = 2131298001;
    public static final int glide_custom_view_target_tag = 2131298004;
    public static final int gridview = 2131298021;
    public static final int group_divider = 2131298036;
    public static final int header_ = 2131298094;
    public static final int home = 2131298114;
    public static final int hour = 2131298150;
    public static final int href = 2131298159;
    public static final int icon = 2131298168;
    public static final int icon_group = 2131298175;
    public static final int image = 2131298195;
    public static final int img = 2131298221;
    public static final int info = 2131298251;
    public static final int infoview_icon = 2131298253;
    public static final int infoview_mainbtn = 2131298254;
    public static final int infoview_title = 2131298255;
    public static final int italic = 2131298402;
    public static final int item = 2131298403;
    public static final int item_touch_helper_previous_elevation = 2131298420;
    public static final int iv_cancel = 2131298468;
    public static final int iv_icon = 2131298528;
    public static final int iv_label_arrow = 2131298538;
    public static final int iv_label_icon = 2131298539;
    public static final int labeled = 2131298684;
    public static final int layout_label_view = 2131298748;
    public static final int layout_title = 2131298764;
    public static final int lc_status_view = 2131298768;
    public static final int lc_toolbar = 2131298769;
    public static final int left = 2131298776;
    /**
     * leftToRight at 2131298778 and left_to_right at 2131298782 are again separate keys, 4 apart.
     * The camel-case form comes first because "T" sorts before "_".
     */
    public static final int leftToRight = 2131298778;
    public static final int left_to_right = 2131298782;
    public static final int line1 = 2131298798;
    public static final int line3 = 2131298799;
    public static final int line_bottom = 2131298804;
    public static final int line_top = 2131298826;
    /**
     * listMode (2131298852) and listView (2131298853) come before list_item (2131298857) for the
     * same reason: uppercase letters sort ahead of the underscore.
     */
    public static final int listMode = 2131298852;
    public static final int listView = 2131298853;
    public static final int list_item = 2131298857;
    public static final int list_lyt = 2131298858;
    /**
     * loadingText at 2131298991 precedes loadingview at 2131298999 because uppercase "T" sorts
     * before lowercase "v".
     */
    public static final int loadingText = 2131298991;
    public static final int loadingview = 2131298999;
    public static final int lyt_content = 2131299067;
    public static final int marquee = 2131299107;
    public static final int masked = 2131299109;
    public static final int media_actions = 2131299189;
    public static final int message = 2131299233;
    public static final int middle = 2131299291;
    public static final int min = 2131299298;
    public static final int mini = 2131299301;
    public static final int mirror = 2131299303;
    public static final int month = 2131299341;
    public static final int mtrl_child_content_container = 2131299414;
    public static final int mtrl_internal_children_alpha_tag = 2131299415;
    public static final int multiply = 2131299432;
    public static final int navigation_header_container = 2131299452;
    public static final int none = 2131299498;
    public static final int normal = 2131299500;
    public static final int notification_background = 2131299510;
    public static final int notification_main_column = 2131299511;
    public static final int notification_main_column_container = 2131299512;
    /**
     * options1, options2 and options3 are the consecutive keys 2131299556 to 2131299558, followed
     * directly by optionspicker at 2131299559. This run happens to have no gaps, but other runs in
     * the class do, so each key should be taken from its field rather than from an index added to
     * options1.
     */
    public static final int options1 = 2131299556;
    public static final int options2 = 2131299557;
    public static final int options3 = 2131299558;
    public static final int optionspicker = 2131299559;
    public static final int outline = 2131299567;
    public static final int parallax = 2131299586;
    public static final int parentPanel = 2131299588;
    public static final int parent_matrix = 2131299591;
    public static final int pin = 2131299658;
    public static final int popup_list_view = 2131299737;
    public static final int praise = 2131299749;
    public static final int progress = 2131299779;
    public static final int progress_circular = 2131299783;
    public static final int progress_horizontal = 2131299785;
    public static final int pull_to_refresh_list = 2131299812;
    public static final int radio = 2131299828;
    public static final int related_item = 2131299936;
    public static final int repeat = 2131299942;
    public static final int right = 2131299982;
    /**
     * rightToLeft (2131299984) and right_to_left (2131299993) are distinct keys. right_icon and
     * right_side fall between them in name order.
     */
    public static final int rightToLeft = 2131299984;
    public static final int right_icon = 2131299987;
    public static final int right_side = 2131299991;
    public static final int right_to_left = 2131299993;
    public static final int save_non_transition_alpha = 2131300107;
    public static final int screen = 2131300146;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView hold 2131300149 to 2131300151 without
     * a gap. scrollable follows at 2131300154 because lowercase "a" sorts after the uppercase
     * letters.
     */
    public static final int scrollIndicatorDown = 2131300149;
    public static final int scrollIndicatorUp = 2131300150;
    public static final int scrollView = 2131300151;
    public static final int scrollable = 2131300154;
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
    public static final int shortcut = 2131300359;
    public static final int singleBtnViewStub = 2131300386;
    public static final int snackbar_action = 2131300427;
    public static final int snackbar_text = 2131300428;
    public static final int spacer = 2131300463;
    public static final int split_action_bar = 2131300472;
    /**
     * src_atop, src_in and src_over are the consecutive keys 2131300477 to 2131300479.
     */
    public static final int src_atop = 2131300477;
    public static final int src_in = 2131300478;
    public static final int src_over = 2131300479;
    public static final int start = 2131300497;
    public static final int status_bar_latest_event_content = 2131300527;
    public static final int stretch = 2131300553;
    public static final int submenuarrow = 2131300559;
    public static final int submit_area = 2131300560;
    public static final int tabMode = 2131300618;
    public static final int tag_transition_group = 2131300639;
    public static final int tag_unhandled_key_event_manager = 2131300640;
    public static final int tag_unhandled_key_listeners = 2131300641;
    public static final int template_item_view = 2131300647;
    public static final int template_item_view_divider = 2131300648;
    /**
     * text is 2131300663 and text2 is 2131300664. textSpacerNoButtons, textSpacerNoTitle and
     * textView then come before textinput_counter, again because uppercase sorts before lowercase.
     */
    public static final int text = 2131300663;
    public static final int text2 = 2131300664;
    public static final int textSpacerNoButtons = 2131300668;
    public static final int textSpacerNoTitle = 2131300669;
    public static final int textView = 2131300672;
    public static final int textinput_counter = 2131300689;
    public static final int textinput_error = 2131300690;
    public static final int textinput_helper_text = 2131300691;
    public static final int time = 2131300702;
    public static final int timepicker = 2131300734;
    public static final int title = 2131300768;
    public static final int titleDividerNoCustom = 2131300770;
    public static final int title_template = 2131300796;
    /**
     * The four toolbar_ fields, followed by top, topPanel and topToBottom, hold the unbroken run
     * 2131300815 to 2131300821. top_to_bottom, at 2131300828, is a separate key from topToBottom.
     */
    public static final int toolbar_back = 2131300815;
    public static final int toolbar_left = 2131300816;
    public static final int toolbar_right = 2131300817;
    public static final int toolbar_title = 2131300818;
    public static final int top = 2131300819;
    public static final int topPanel = 2131300820;
    public static final int topToBottom = 2131300821;
    public static final int top_to_bottom = 2131300828;
    public static final int touch_outside = 2131300834;
    public static final int transition_current_scene = 2131300839;
    public static final int transition_layout_save = 2131300840;
    public static final int transition_position = 2131300841;
    public static final int transition_scene_layoutid_cache = 2131300842;
    public static final int transition_transform = 2131300843;
    /**
     * tv_label_title jumps to 2131301128, 285 above transition_transform at 2131300843.
     */
    public static final int tv_label_title = 2131301128;
    public static final int tv_label_value = 2131301129;
    public static final int tv_title = 2131301337;
    public static final int twoBtn = 2131301382;
    public static final int twoBtnViewStub = 2131301383;
    public static final int uniform = 2131301408;
    public static final int unlabeled = 2131301412;
    public static final int up = 2131301420;
    public static final int view_offset_helper = 2131301530;
    public static final int visible = 2131301631;
    public static final int webview = 2131301697;
    public static final int wrap_content = 2131301749;
    /**
     * year, at 2131301755, is the largest key here, so every key in this class lies between
     * 2131296301 and 2131301755 inclusive.
     */
    public static final int year = 2131301755;

    /**
     * The private constructor prevents instances, so all access goes through the static fields.
     */
    private R$id() {
    }
}
