package com.mm.android.playmodule;

public final class R {
  private R() {}

  public static final class attr {
    public static final int FadeEnabled = 2130968577;

    public static final int JazzyViewPagerstyle = 2130968578;

    public static final int SwipeBackLayoutStyle = 2130968581;

    public static final int abstractWheelViewStyle = 2130968582;

    public static final int actionBarDivider = 2130968583;

    public static final int actionBarItemBackground = 2130968584;

    public static final int actionBarPopupTheme = 2130968585;

    public static final int actionBarSize = 2130968586;

    public static final int actionBarSplitStyle = 2130968587;

    public static final int actionBarStyle = 2130968588;

    public static final int actionBarTabBarStyle = 2130968589;

    public static final int actionBarTabStyle = 2130968590;

    public static final int actionBarTabTextStyle = 2130968591;

    public static final int actionBarTheme = 2130968592;

    public static final int actionBarWidgetTheme = 2130968593;

    public static final int actionButtonStyle = 2130968594;

    public static final int actionDropDownStyle = 2130968595;

    public static final int actionLayout = 2130968596;

    public static final int actionMenuTextAppearance = 2130968597;

    public static final int actionMenuTextColor = 2130968598;

    public static final int actionModeBackground = 2130968599;

    public static final int actionModeCloseButtonStyle = 2130968600;

    public static final int actionModeCloseContentDescription = 2130968601;

    public static final int actionModeCloseDrawable = 2130968602;

    public static final int actionModeCopyDrawable = 2130968603;

    public static final int actionModeCutDrawable = 2130968604;

    public static final int actionModeFindDrawable = 2130968605;

    public static final int actionModePasteDrawable = 2130968606;

    public static final int actionModePopupWindowStyle = 2130968607;

    public static final int actionModeSelectAllDrawable = 2130968608;

    public static final int actionModeShareDrawable = 2130968609;

    public static final int actionModeSplitBackground = 2130968610;

    public static final int actionModeStyle = 2130968611;

    public static final int actionModeTheme = 2130968612;

    public static final int actionModeWebSearchDrawable = 2130968613;

    public static final int actionOverflowButtonStyle = 2130968614;

    public static final int actionOverflowMenuStyle = 2130968615;

    public static final int actionProviderClass = 2130968616;

    public static final int actionTextColorAlpha = 2130968617;

    public static final int actionViewClass = 2130968618;

    public static final int activeLineColor = 2130968619;

    public static final int activityChooserViewStyle = 2130968620;

    public static final int alertDialogButtonGroupStyle = 2130968626;

    public static final int alertDialogCenterButtons = 2130968627;

    public static final int alertDialogStyle = 2130968628;

    public static final int alertDialogTheme = 2130968629;

    public static final int alignContent = 2130968630;

    public static final int alignItems = 2130968631;

    public static final int allowSingleTap = 2130968632;

    public static final int allowStacking = 2130968633;

    public static final int alpha = 2130968634;

    public static final int alphabeticModifiers = 2130968635;

    public static final int altSrc = 2130968636;

    public static final int ambientEnabled = 2130968637;

    public static final int animateOnClick = 2130968638;

    public static final int animate_relativeTo = 2130968639;

    public static final int animationMode = 2130968640;

    public static final int animationTime = 2130968641;

    public static final int appBarLayoutStyle = 2130968642;

    public static final int applyMotionScene = 2130968643;

    public static final int arcMode = 2130968644;

    public static final int area_selected_color = 2130968647;

    public static final int arrowHeadLength = 2130968648;

    public static final int arrowShaftLength = 2130968649;

    public static final int attributeName = 2130968650;

    public static final int autoCompleteTextViewStyle = 2130968651;

    public static final int autoSizeMaxTextSize = 2130968652;

    public static final int autoSizeMinTextSize = 2130968653;

    public static final int autoSizePresetSizes = 2130968654;

    public static final int autoSizeStepGranularity = 2130968655;

    public static final int autoSizeTextType = 2130968656;

    public static final int autoTransition = 2130968657;

    public static final int aymButtonDefaultStyle = 2130968668;

    public static final int aymEditTextDefaultStyle = 2130968669;

    public static final int backColor = 2130968670;

    public static final int backWidth = 2130968671;

    public static final int background = 2130968672;

    public static final int backgroundColor = 2130968673;

    public static final int backgroundInsetBottom = 2130968675;

    public static final int backgroundInsetEnd = 2130968676;

    public static final int backgroundInsetStart = 2130968677;

    public static final int backgroundInsetTop = 2130968678;

    public static final int backgroundOverlayColorAlpha = 2130968679;

    public static final int backgroundSplit = 2130968680;

    public static final int backgroundStacked = 2130968681;

    public static final int backgroundTint = 2130968682;

    public static final int backgroundTintMode = 2130968683;

    public static final int background_color = 2130968684;

    public static final int badgeGravity = 2130968685;

    public static final int badgeStyle = 2130968686;

    public static final int badgeTextColor = 2130968687;

    public static final int barLength = 2130968688;

    public static final int barrierAllowsGoneWidgets = 2130968690;

    public static final int barrierDirection = 2130968691;

    public static final int barrierMargin = 2130968692;

    public static final int behavior_autoHide = 2130968694;

    public static final int behavior_autoShrink = 2130968695;

    public static final int behavior_draggable = 2130968696;

    public static final int behavior_expandedOffset = 2130968697;

    public static final int behavior_fitToContents = 2130968698;

    public static final int behavior_halfExpandedRatio = 2130968699;

    public static final int behavior_hideable = 2130968700;

    public static final int behavior_overlapTop = 2130968701;

    public static final int behavior_peekHeight = 2130968702;

    public static final int behavior_saveFlags = 2130968703;

    public static final int behavior_skipCollapsed = 2130968704;

    public static final int borderWidth = 2130968708;

    public static final int border_color = 2130968709;

    public static final int border_color_normal = 2130968710;

    public static final int border_color_selected = 2130968711;

    public static final int border_width = 2130968712;

    public static final int borderlessButtonStyle = 2130968713;

    public static final int bottomAppBarStyle = 2130968714;

    public static final int bottomLeftRadius = 2130968716;

    public static final int bottomNavigationStyle = 2130968718;

    public static final int bottomOffset = 2130968719;

    public static final int bottomRightRadius = 2130968720;

    public static final int bottomSheetDialogTheme = 2130968721;

    public static final int bottomSheetStyle = 2130968722;

    public static final int boxBackgroundColor = 2130968723;

    public static final int boxBackgroundMode = 2130968724;

    public static final int boxCollapsedPaddingTop = 2130968725;

    public static final int boxCornerRadiusBottomEnd = 2130968726;

    public static final int boxCornerRadiusBottomStart = 2130968727;

    public static final int boxCornerRadiusTopEnd = 2130968728;

    public static final int boxCornerRadiusTopStart = 2130968729;

    public static final int boxStrokeColor = 2130968730;

    public static final int boxStrokeErrorColor = 2130968731;

    public static final int boxStrokeWidth = 2130968732;

    public static final int boxStrokeWidthFocused = 2130968733;

    public static final int brightness = 2130968734;

    public static final int bsb_always_show_bubble = 2130968735;

    public static final int bsb_always_show_bubble_delay = 2130968736;

    public static final int bsb_anim_duration = 2130968737;

    public static final int bsb_auto_adjust_section_mark = 2130968738;

    public static final int bsb_bubble_color = 2130968739;

    public static final int bsb_bubble_text_color = 2130968740;

    public static final int bsb_bubble_text_size = 2130968741;

    public static final int bsb_hide_bubble = 2130968742;

    public static final int bsb_is_float_type = 2130968743;

    public static final int bsb_max = 2130968744;

    public static final int bsb_min = 2130968745;

    public static final int bsb_progress = 2130968746;

    public static final int bsb_rtl = 2130968747;

    public static final int bsb_second_track_color = 2130968748;

    public static final int bsb_second_track_size = 2130968749;

    public static final int bsb_section_count = 2130968750;

    public static final int bsb_section_text_color = 2130968751;

    public static final int bsb_section_text_interval = 2130968752;

    public static final int bsb_section_text_position = 2130968753;

    public static final int bsb_section_text_size = 2130968754;

    public static final int bsb_seek_by_section = 2130968755;

    public static final int bsb_seek_step_section = 2130968756;

    public static final int bsb_show_progress_in_float = 2130968757;

    public static final int bsb_show_section_mark = 2130968758;

    public static final int bsb_show_section_text = 2130968759;

    public static final int bsb_show_thumb_text = 2130968760;

    public static final int bsb_thumb_color = 2130968761;

    public static final int bsb_thumb_radius = 2130968762;

    public static final int bsb_thumb_radius_on_dragging = 2130968763;

    public static final int bsb_thumb_text_color = 2130968764;

    public static final int bsb_thumb_text_size = 2130968765;

    public static final int bsb_touch_to_seek = 2130968766;

    public static final int bsb_track_color = 2130968767;

    public static final int bsb_track_size = 2130968768;

    public static final int buttonBarButtonStyle = 2130968770;

    public static final int buttonBarNegativeButtonStyle = 2130968771;

    public static final int buttonBarNeutralButtonStyle = 2130968772;

    public static final int buttonBarPositiveButtonStyle = 2130968773;

    public static final int buttonBarStyle = 2130968774;

    public static final int buttonCompat = 2130968775;

    public static final int buttonGravity = 2130968776;

    public static final int buttonIconDimen = 2130968777;

    public static final int buttonPanelSideLayout = 2130968778;

    public static final int buttonSize = 2130968779;

    public static final int buttonStyle = 2130968780;

    public static final int buttonStyleSmall = 2130968781;

    public static final int buttonTint = 2130968782;

    public static final int buttonTintMode = 2130968783;

    public static final int calendarHeight = 2130968799;

    public static final int cameraBearing = 2130968800;

    public static final int cameraMaxZoomPreference = 2130968801;

    public static final int cameraMinZoomPreference = 2130968802;

    public static final int cameraTargetLat = 2130968803;

    public static final int cameraTargetLng = 2130968804;

    public static final int cameraTilt = 2130968805;

    public static final int cameraZoom = 2130968806;

    public static final int cardBackgroundColor = 2130968807;

    public static final int cardCornerRadius = 2130968808;

    public static final int cardElevation = 2130968809;

    public static final int cardForegroundColor = 2130968810;

    public static final int cardMaxElevation = 2130968811;

    public static final int cardPreventCornerOverlap = 2130968812;

    public static final int cardUseCompatPadding = 2130968813;

    public static final int cardViewStyle = 2130968814;

    public static final int centered = 2130968815;

    public static final int chainUseRtl = 2130968816;

    public static final int checkboxStyle = 2130968817;

    public static final int checkedButton = 2130968818;

    public static final int checkedChip = 2130968819;

    public static final int checkedIcon = 2130968820;

    public static final int checkedIconEnabled = 2130968821;

    public static final int checkedIconMargin = 2130968822;

    public static final int checkedIconSize = 2130968823;

    public static final int checkedIconTint = 2130968824;

    public static final int checkedIconVisible = 2130968825;

    public static final int checkedTextViewStyle = 2130968826;

    public static final int chipBackgroundColor = 2130968827;

    public static final int chipCornerRadius = 2130968828;

    public static final int chipEndPadding = 2130968829;

    public static final int chipGroupStyle = 2130968830;

    public static final int chipIcon = 2130968831;

    public static final int chipIconEnabled = 2130968832;

    public static final int chipIconSize = 2130968833;

    public static final int chipIconTint = 2130968834;

    public static final int chipIconVisible = 2130968835;

    public static final int chipMinHeight = 2130968836;

    public static final int chipMinTouchTargetSize = 2130968837;

    public static final int chipSpacing = 2130968838;

    public static final int chipSpacingHorizontal = 2130968839;

    public static final int chipSpacingVertical = 2130968840;

    public static final int chipStandaloneStyle = 2130968841;

    public static final int chipStartPadding = 2130968842;

    public static final int chipStrokeColor = 2130968843;

    public static final int chipStrokeWidth = 2130968844;

    public static final int chipStyle = 2130968845;

    public static final int chipSurfaceColor = 2130968846;

    public static final int circleColor = 2130968847;

    public static final int circleCrop = 2130968848;

    public static final int circleRadius = 2130968849;

    public static final int circle_progress = 2130968850;

    public static final int circularProgressIndicatorStyle = 2130968851;

    public static final int civLineColor = 2130968852;

    public static final int civLineWidth = 2130968853;

    public static final int civMaskAlpha = 2130968854;

    public static final int civ_border_color = 2130968855;

    public static final int civ_border_overlay = 2130968856;

    public static final int civ_border_width = 2130968857;

    public static final int civ_circle_background_color = 2130968858;

    public static final int civ_fill_color = 2130968859;

    public static final int clickAction = 2130968860;

    public static final int clipPadding = 2130968863;

    public static final int clockFaceBackgroundColor = 2130968865;

    public static final int clockHandColor = 2130968866;

    public static final int clockIcon = 2130968867;

    public static final int clockNumberTextColor = 2130968868;

    public static final int closeIcon = 2130968869;

    public static final int closeIconEnabled = 2130968870;

    public static final int closeIconEndPadding = 2130968871;

    public static final int closeIconSize = 2130968872;

    public static final int closeIconStartPadding = 2130968873;

    public static final int closeIconTint = 2130968874;

    public static final int closeIconVisible = 2130968875;

    public static final int closeItemLayout = 2130968876;

    public static final int clvABFontSize = 2130968877;

    public static final int clvDotLineFocusColor = 2130968878;

    public static final int clvDotLineFocusWidth = 2130968879;

    public static final int clvDotLineNormalColor = 2130968880;

    public static final int clvDotLineNormalWidth = 2130968881;

    public static final int clvLineCircleColor = 2130968882;

    public static final int clvLineCircleRadius = 2130968883;

    public static final int clvLineFocusColor = 2130968884;

    public static final int clvLineFocusWidth = 2130968885;

    public static final int clvLineNormalColor = 2130968886;

    public static final int clvLineNormalWidth = 2130968887;

    public static final int clvTriangleFocusVerticalHeight = 2130968888;

    public static final int clvTriangleNormalVerticalHeight = 2130968889;

    public static final int collapseContentDescription = 2130968890;

    public static final int collapseIcon = 2130968891;

    public static final int collapsedSize = 2130968892;

    public static final int collapsedTitleGravity = 2130968893;

    public static final int collapsedTitleTextAppearance = 2130968894;

    public static final int collapsingToolbarLayoutStyle = 2130968896;

    public static final int color = 2130968897;

    public static final int colorAccent = 2130968898;

    public static final int colorBackgroundFloating = 2130968899;

    public static final int colorButtonNormal = 2130968900;

    public static final int colorControlActivated = 2130968901;

    public static final int colorControlHighlight = 2130968902;

    public static final int colorControlNormal = 2130968903;

    public static final int colorDayName = 2130968904;

    public static final int colorEnableDay = 2130968905;

    public static final int colorError = 2130968906;

    public static final int colorMonthName = 2130968907;

    public static final int colorNormalDay = 2130968908;

    public static final int colorOnBackground = 2130968909;

    public static final int colorOnError = 2130968910;

    public static final int colorOnPrimary = 2130968911;

    public static final int colorOnPrimarySurface = 2130968912;

    public static final int colorOnSecondary = 2130968913;

    public static final int colorOnSurface = 2130968914;

    public static final int colorPrimary = 2130968915;

    public static final int colorPrimaryDark = 2130968916;

    public static final int colorPrimarySurface = 2130968917;

    public static final int colorPrimaryVariant = 2130968918;

    public static final int colorScheme = 2130968919;

    public static final int colorSecondary = 2130968920;

    public static final int colorSecondaryVariant = 2130968921;

    public static final int colorSelectedBg1 = 2130968922;

    public static final int colorSelectedBg2 = 2130968923;

    public static final int colorSelectedBg3 = 2130968924;

    public static final int colorSelectedBgLast = 2130968925;

    public static final int colorSelectedBgThis = 2130968926;

    public static final int colorSurface = 2130968927;

    public static final int colorSwitchThumbNormal = 2130968928;

    public static final int column_count = 2130968929;

    public static final int commitIcon = 2130968944;

    public static final int conerColor = 2130968945;

    public static final int constraintSet = 2130968946;

    public static final int constraintSetEnd = 2130968947;

    public static final int constraintSetStart = 2130968948;

    public static final int constraint_referenced_ids = 2130968949;

    public static final int constraints = 2130968950;

    public static final int content = 2130968951;

    public static final int contentDescription = 2130968952;

    public static final int contentInsetEnd = 2130968953;

    public static final int contentInsetEndWithActions = 2130968954;

    public static final int contentInsetLeft = 2130968955;

    public static final int contentInsetRight = 2130968956;

    public static final int contentInsetStart = 2130968957;

    public static final int contentInsetStartWithNavigation = 2130968958;

    public static final int contentPadding = 2130968959;

    public static final int contentPaddingBottom = 2130968960;

    public static final int contentPaddingEnd = 2130968961;

    public static final int contentPaddingLeft = 2130968962;

    public static final int contentPaddingRight = 2130968963;

    public static final int contentPaddingStart = 2130968964;

    public static final int contentPaddingTop = 2130968965;

    public static final int contentScrim = 2130968966;

    public static final int contrast = 2130968967;

    public static final int controlBackground = 2130968968;

    public static final int coordinatorLayoutStyle = 2130968970;

    public static final int cornerFamily = 2130968971;

    public static final int cornerFamilyBottomLeft = 2130968972;

    public static final int cornerFamilyBottomRight = 2130968973;

    public static final int cornerFamilyTopLeft = 2130968974;

    public static final int cornerFamilyTopRight = 2130968975;

    public static final int cornerRadius = 2130968976;

    public static final int cornerSize = 2130968977;

    public static final int cornerSizeBottomLeft = 2130968978;

    public static final int cornerSizeBottomRight = 2130968979;

    public static final int cornerSizeTopLeft = 2130968980;

    public static final int cornerSizeTopRight = 2130968981;

    public static final int corridor_mode = 2130968982;

    public static final int countdownTime = 2130968983;

    public static final int counterEnabled = 2130968984;

    public static final int counterMaxLength = 2130968985;

    public static final int counterOverflowTextAppearance = 2130968986;

    public static final int counterOverflowTextColor = 2130968987;

    public static final int counterTextAppearance = 2130968988;

    public static final int counterTextColor = 2130968989;

    public static final int crossfade = 2130968991;

    public static final int csTvClickAlphaVal = 2130968992;

    public static final int csTvIsCenterGravity = 2130968993;

    public static final int currentItemPosition = 2130968994;

    public static final int currentState = 2130968995;

    public static final int curveFit = 2130968996;

    public static final int customBoolean = 2130968997;

    public static final int customColorDrawableValue = 2130968998;

    public static final int customColorValue = 2130968999;

    public static final int customDimension = 2130969000;

    public static final int customFloatValue = 2130969001;

    public static final int customIntegerValue = 2130969002;

    public static final int customNavigationLayout = 2130969003;

    public static final int customPixelDimension = 2130969004;

    public static final int customStringValue = 2130969005;

    public static final int date_text_color = 2130969006;

    public static final int date_text_size = 2130969007;

    public static final int dayInvalidStyle = 2130969008;

    public static final int daySelectedStyle = 2130969009;

    public static final int dayStyle = 2130969010;

    public static final int dayTodayStyle = 2130969011;

    public static final int defaultColor = 2130969013;

    public static final int defaultDes = 2130969014;

    public static final int defaultDuration = 2130969015;

    public static final int defaultQueryHint = 2130969016;

    public static final int defaultState = 2130969017;

    public static final int defaultTitle = 2130969018;

    public static final int default_image_src = 2130969020;

    public static final int default_max_page_cell_count = 2130969021;

    public static final int default_text = 2130969022;

    public static final int delayShowText = 2130969025;

    public static final int deltaPolarAngle = 2130969026;

    public static final int deltaPolarRadius = 2130969027;

    public static final int deriveConstraintsFrom = 2130969028;

    public static final int dhscanner_cornerColor = 2130969030;

    public static final int dhscanner_cornerLineLength = 2130969031;

    public static final int dhscanner_cornerStrokeSize = 2130969032;

    public static final int dhscanner_scanLineColor = 2130969033;

    public static final int dhscanner_scanLineDrawable = 2130969034;

    public static final int dhscanner_scanLineIsGrid = 2130969035;

    public static final int dhscanner_scanLineMoveTime = 2130969036;

    public static final int dhscanner_scanLineNeedReverse = 2130969037;

    public static final int dhscanner_scanLineStrokeSize = 2130969038;

    public static final int dhscanner_scanMaskColor = 2130969039;

    public static final int dhscanner_scanRectHeight = 2130969040;

    public static final int dhscanner_scanRectInCenter = 2130969041;

    public static final int dhscanner_scanRectMarginTop = 2130969042;

    public static final int dhscanner_scanRectWidth = 2130969043;

    public static final int dialogCornerRadius = 2130969044;

    public static final int dialogPreferredPadding = 2130969045;

    public static final int dialogTheme = 2130969046;

    public static final int direction = 2130969047;

    public static final int disEnableColor = 2130969048;

    public static final int disableAlpha = 2130969049;

    public static final int disabledTextColor = 2130969050;

    public static final int displayOptions = 2130969051;

    public static final int divide_line_color = 2130969052;

    public static final int divider = 2130969053;

    public static final int dividerDrawable = 2130969054;

    public static final int dividerDrawableHorizontal = 2130969055;

    public static final int dividerDrawableVertical = 2130969056;

    public static final int dividerHorizontal = 2130969057;

    public static final int dividerPadding = 2130969058;

    public static final int dividerVertical = 2130969059;

    public static final int dragDirection = 2130969061;

    public static final int dragScale = 2130969062;

    public static final int dragThreshold = 2130969063;

    public static final int drag_edge = 2130969064;

    public static final int dragging_des_color = 2130969070;

    public static final int dragging_selected_color = 2130969071;

    public static final int dragging_src_color = 2130969072;

    public static final int drawDefaultPoint = 2130969073;

    public static final int drawPath = 2130969074;

    public static final int drawRoundRect = 2130969075;

    public static final int drawableBottomCompat = 2130969076;

    public static final int drawableEndCompat = 2130969077;

    public static final int drawableLeft = 2130969078;

    public static final int drawableLeftCompat = 2130969079;

    public static final int drawableRight = 2130969080;

    public static final int drawableRightCompat = 2130969081;

    public static final int drawableSize = 2130969082;

    public static final int drawableStartCompat = 2130969083;

    public static final int drawableTint = 2130969084;

    public static final int drawableTintMode = 2130969085;

    public static final int drawableTopCompat = 2130969086;

    public static final int drawerArrowStyle = 2130969087;

    public static final int dropDownListViewStyle = 2130969088;

    public static final int dropdownListPreferredItemHeight = 2130969090;

    public static final int duration = 2130969091;

    public static final int edge_flag = 2130969092;

    public static final int edge_size = 2130969093;

    public static final int editTextBackground = 2130969094;

    public static final int editTextColor = 2130969095;

    public static final int editTextStyle = 2130969096;

    public static final int elevation = 2130969097;

    public static final int elevationOverlayColor = 2130969098;

    public static final int elevationOverlayEnabled = 2130969099;

    public static final int enableEdgeToEdge = 2130969100;

    public static final int endIconCheckable = 2130969101;

    public static final int endIconContentDescription = 2130969102;

    public static final int endIconDrawable = 2130969103;

    public static final int endIconMode = 2130969104;

    public static final int endIconTint = 2130969105;

    public static final int endIconTintMode = 2130969106;

    public static final int enforceMaterialTheme = 2130969107;

    public static final int enforceTextAppearance = 2130969108;

    public static final int ensureMinTouchTargetSize = 2130969109;

    public static final int errorContentDescription = 2130969111;

    public static final int errorEnabled = 2130969112;

    public static final int errorIconDrawable = 2130969113;

    public static final int errorIconTint = 2130969114;

    public static final int errorIconTintMode = 2130969115;

    public static final int errorTextAppearance = 2130969116;

    public static final int errorTextColor = 2130969117;

    public static final int expandActivityOverflowButtonDrawable = 2130969118;

    public static final int expanded = 2130969119;

    public static final int expandedHintEnabled = 2130969120;

    public static final int expandedTitleGravity = 2130969121;

    public static final int expandedTitleMargin = 2130969122;

    public static final int expandedTitleMarginBottom = 2130969123;

    public static final int expandedTitleMarginEnd = 2130969124;

    public static final int expandedTitleMarginStart = 2130969125;

    public static final int expandedTitleMarginTop = 2130969126;

    public static final int expandedTitleTextAppearance = 2130969127;

    public static final int extendMotionSpec = 2130969128;

    public static final int extendedFloatingActionButtonStyle = 2130969129;

    public static final int extraMultilineHeightEnabled = 2130969130;

    public static final int fabAlignmentMode = 2130969131;

    public static final int fabAnimationMode = 2130969132;

    public static final int fabCradleMargin = 2130969133;

    public static final int fabCradleRoundedCornerRadius = 2130969134;

    public static final int fabCradleVerticalOffset = 2130969135;

    public static final int fabCustomSize = 2130969136;

    public static final int fabSize = 2130969137;

    public static final int fadeDelay = 2130969138;

    public static final int fadeLength = 2130969140;

    public static final int fades = 2130969141;

    public static final int fastScrollEnabled = 2130969144;

    public static final int fastScrollHorizontalThumbDrawable = 2130969145;

    public static final int fastScrollHorizontalTrackDrawable = 2130969146;

    public static final int fastScrollVerticalThumbDrawable = 2130969147;

    public static final int fastScrollVerticalTrackDrawable = 2130969148;

    public static final int fillColor = 2130969150;

    public static final int fillWidth = 2130969151;

    public static final int fill_color = 2130969152;

    public static final int fill_height = 2130969153;

    public static final int fillet_border_color = 2130969155;

    public static final int fillet_border_color_normal = 2130969156;

    public static final int fillet_border_color_selected = 2130969157;

    public static final int fillet_border_width = 2130969158;

    public static final int fillet_radius = 2130969159;

    public static final int fillet_shape_type = 2130969160;

    public static final int firstBaselineToTopHeight = 2130969162;

    public static final int first_offset_count = 2130969163;

    public static final int first_text = 2130969164;

    public static final int first_text_color = 2130969165;

    public static final int first_text_size = 2130969166;

    public static final int flexDirection = 2130969167;

    public static final int flexWrap = 2130969168;

    public static final int floatingActionButtonStyle = 2130969172;

    public static final int floatingBottom = 2130969173;

    public static final int flow_firstHorizontalBias = 2130969174;

    public static final int flow_firstHorizontalStyle = 2130969175;

    public static final int flow_firstVerticalBias = 2130969176;

    public static final int flow_firstVerticalStyle = 2130969177;

    public static final int flow_horizontalAlign = 2130969178;

    public static final int flow_horizontalBias = 2130969179;

    public static final int flow_horizontalGap = 2130969180;

    public static final int flow_horizontalStyle = 2130969181;

    public static final int flow_lastHorizontalBias = 2130969182;

    public static final int flow_lastHorizontalStyle = 2130969183;

    public static final int flow_lastVerticalBias = 2130969184;

    public static final int flow_lastVerticalStyle = 2130969185;

    public static final int flow_maxElementsWrap = 2130969186;

    public static final int flow_padding = 2130969187;

    public static final int flow_verticalAlign = 2130969188;

    public static final int flow_verticalBias = 2130969189;

    public static final int flow_verticalGap = 2130969190;

    public static final int flow_verticalStyle = 2130969191;

    public static final int flow_wrapMode = 2130969192;

    public static final int font = 2130969193;

    public static final int fontFamily = 2130969194;

    public static final int fontProviderAuthority = 2130969195;

    public static final int fontProviderCerts = 2130969196;

    public static final int fontProviderFetchStrategy = 2130969197;

    public static final int fontProviderFetchTimeout = 2130969198;

    public static final int fontProviderPackage = 2130969199;

    public static final int fontProviderQuery = 2130969200;

    public static final int fontProviderSystemFontFamily = 2130969201;

    public static final int fontStyle = 2130969202;

    public static final int fontVariationSettings = 2130969203;

    public static final int fontWeight = 2130969204;

    public static final int footerColor = 2130969205;

    public static final int footerIndicatorHeight = 2130969206;

    public static final int footerIndicatorStyle = 2130969207;

    public static final int footerIndicatorUnderlinePadding = 2130969208;

    public static final int footerLineHeight = 2130969209;

    public static final int footerPadding = 2130969210;

    public static final int forceApplySystemWindowInsetTop = 2130969211;

    public static final int foregroundInsidePadding = 2130969212;

    public static final int fp_round_corner = 2130969213;

    public static final int fp_shadowColor = 2130969214;

    public static final int fp_shadowRadius = 2130969215;

    public static final int fp_shadowRoundRadius = 2130969216;

    public static final int fp_shadowShape = 2130969217;

    public static final int fp_shadowSide = 2130969218;

    public static final int framePosition = 2130969219;

    public static final int freezesAnimation = 2130969220;

    public static final int gapBetweenBars = 2130969221;

    public static final int gapWidth = 2130969222;

    public static final int gestureInsetBottomIgnored = 2130969223;

    public static final int gifSource = 2130969224;

    public static final int gliCellNormalColor = 2130969225;

    public static final int gliCellSelectColor = 2130969226;

    public static final int gliCellStokeWidth = 2130969227;

    public static final int glvCellErrorColor = 2130969228;

    public static final int glvCellNormalColor = 2130969229;

    public static final int glvCellNormalStrokeWidth = 2130969230;

    public static final int glvCellSelectColor = 2130969231;

    public static final int glvCellSelectStrokeWidth = 2130969232;

    public static final int glvInnerCellSize = 2130969233;

    public static final int glvIsLineIncludeCell = 2130969234;

    public static final int glvIsShowTriangleIndicator = 2130969235;

    public static final int goIcon = 2130969236;

    public static final int god_mode = 2130969237;

    public static final int groupLineColor = 2130969240;

    public static final int halfVisibleItemCount = 2130969244;

    public static final int haloColor = 2130969245;

    public static final int haloRadius = 2130969246;

    public static final int handle = 2130969247;

    public static final int handleColor = 2130969248;

    public static final int handleStrokeColor = 2130969249;

    public static final int handle_click_stroke_width = 2130969250;

    public static final int handle_radius = 2130969251;

    public static final int handle_stroke_width = 2130969252;

    public static final int hasLine = 2130969253;

    public static final int headerLayout = 2130969255;

    public static final int headerMonthHeight = 2130969256;

    public static final int height = 2130969257;

    public static final int height_relative = 2130969258;

    public static final int helperText = 2130969259;

    public static final int helperTextEnabled = 2130969260;

    public static final int helperTextTextAppearance = 2130969261;

    public static final int helperTextTextColor = 2130969262;

    public static final int hideAnimationBehavior = 2130969263;

    public static final int hideMotionSpec = 2130969267;

    public static final int hideOnContentScroll = 2130969268;

    public static final int hideOnScroll = 2130969269;

    public static final int highLightColor = 2130969272;

    public static final int hintAnimationEnabled = 2130969273;

    public static final int hintEnabled = 2130969274;

    public static final int hintTextAppearance = 2130969275;

    public static final int hintTextColor = 2130969276;

    public static final int homeAsUpIndicator = 2130969277;

    public static final int homeLayout = 2130969278;

    public static final int horizontalOffset = 2130969279;

    public static final int hoveredFocusedTranslationZ = 2130969280;

    public static final int icon = 2130969281;

    public static final int iconEndPadding = 2130969282;

    public static final int iconGravity = 2130969283;

    public static final int iconPadding = 2130969284;

    public static final int iconSize = 2130969285;

    public static final int iconStartPadding = 2130969286;

    public static final int iconTint = 2130969287;

    public static final int iconTintMode = 2130969288;

    public static final int iconifiedByDefault = 2130969289;

    public static final int imageAspectRatio = 2130969290;

    public static final int imageAspectRatioAdjust = 2130969291;

    public static final int imageButtonStyle = 2130969293;

    public static final int image_bg = 2130969295;

    public static final int inactiveLineColor = 2130969299;

    public static final int indeterminateAnimationType = 2130969300;

    public static final int indeterminateProgressStyle = 2130969301;

    public static final int indicatorColor = 2130969302;

    public static final int indicatorDirectionCircular = 2130969303;

    public static final int indicatorDirectionLinear = 2130969304;

    public static final int indicatorInset = 2130969305;

    public static final int indicatorSize = 2130969306;

    public static final int indicatorText = 2130969307;

    public static final int indicatorTextColor = 2130969308;

    public static final int indicatorTextSize = 2130969309;

    public static final int initialActivityCount = 2130969310;

    public static final int insetForeground = 2130969312;

    public static final int isAllVisible = 2130969321;

    public static final int isCyclic = 2130969322;

    public static final int isLightTheme = 2130969323;

    public static final int isMaterialTheme = 2130969324;

    public static final int isOpaque = 2130969326;

    public static final int isRipple = 2130969328;

    public static final int is_use_surfaceview = 2130969330;

    public static final int itemBackground = 2130969331;

    public static final int itemFillColor = 2130969332;

    public static final int itemHeightSpace = 2130969333;

    public static final int itemHorizontalPadding = 2130969334;

    public static final int itemHorizontalTranslationEnabled = 2130969335;

    public static final int itemIconPadding = 2130969336;

    public static final int itemIconSize = 2130969337;

    public static final int itemIconTint = 2130969338;

    public static final int itemMaxLines = 2130969339;

    public static final int itemOffsetPercent = 2130969340;

    public static final int itemPadding = 2130969341;

    public static final int itemRippleColor = 2130969342;

    public static final int itemShapeAppearance = 2130969343;

    public static final int itemShapeAppearanceOverlay = 2130969344;

    public static final int itemShapeFillColor = 2130969345;

    public static final int itemShapeInsetBottom = 2130969346;

    public static final int itemShapeInsetEnd = 2130969347;

    public static final int itemShapeInsetStart = 2130969348;

    public static final int itemShapeInsetTop = 2130969349;

    public static final int itemSpacing = 2130969350;

    public static final int itemStrokeColor = 2130969351;

    public static final int itemStrokeWidth = 2130969352;

    public static final int itemTextAppearance = 2130969353;

    public static final int itemTextAppearanceActive = 2130969354;

    public static final int itemTextAppearanceInactive = 2130969355;

    public static final int itemTextColor = 2130969356;

    public static final int itemTextSize = 2130969357;

    public static final int itemWidthSpace = 2130969358;

    public static final int item_margin = 2130969359;

    public static final int itemsDimmedAlpha = 2130969360;

    public static final int itemsPadding = 2130969361;

    public static final int justifyContent = 2130969362;

    public static final int keyPositionType = 2130969364;

    public static final int keyboardIcon = 2130969365;

    public static final int keylines = 2130969366;

    public static final int lStar = 2130969367;

    public static final int labelBehavior = 2130969368;

    public static final int labelStyle = 2130969369;

    public static final int labelVisibilityMode = 2130969370;

    public static final int landscape_only = 2130969371;

    public static final int lastBaselineToBottomHeight = 2130969372;

    public static final int latLngBoundsNorthEastLatitude = 2130969373;

    public static final int latLngBoundsNorthEastLongitude = 2130969374;

    public static final int latLngBoundsSouthWestLatitude = 2130969375;

    public static final int latLngBoundsSouthWestLongitude = 2130969376;

    public static final int layout = 2130969377;

    public static final int layoutDescription = 2130969378;

    public static final int layoutDuringTransition = 2130969379;

    public static final int layoutManager = 2130969380;

    public static final int layout_alignSelf = 2130969381;

    public static final int layout_anchor = 2130969382;

    public static final int layout_anchorGravity = 2130969383;

    public static final int layout_behavior = 2130969384;

    public static final int layout_collapseMode = 2130969385;

    public static final int layout_collapseParallaxMultiplier = 2130969386;

    public static final int layout_constrainedHeight = 2130969387;

    public static final int layout_constrainedWidth = 2130969388;

    public static final int layout_constraintBaseline_creator = 2130969389;

    public static final int layout_constraintBaseline_toBaselineOf = 2130969390;

    public static final int layout_constraintBottom_creator = 2130969391;

    public static final int layout_constraintBottom_toBottomOf = 2130969392;

    public static final int layout_constraintBottom_toTopOf = 2130969393;

    public static final int layout_constraintCircle = 2130969394;

    public static final int layout_constraintCircleAngle = 2130969395;

    public static final int layout_constraintCircleRadius = 2130969396;

    public static final int layout_constraintDimensionRatio = 2130969397;

    public static final int layout_constraintEnd_toEndOf = 2130969398;

    public static final int layout_constraintEnd_toStartOf = 2130969399;

    public static final int layout_constraintGuide_begin = 2130969400;

    public static final int layout_constraintGuide_end = 2130969401;

    public static final int layout_constraintGuide_percent = 2130969402;

    public static final int layout_constraintHeight_default = 2130969403;

    public static final int layout_constraintHeight_max = 2130969404;

    public static final int layout_constraintHeight_min = 2130969405;

    public static final int layout_constraintHeight_percent = 2130969406;

    public static final int layout_constraintHorizontal_bias = 2130969407;

    public static final int layout_constraintHorizontal_chainStyle = 2130969408;

    public static final int layout_constraintHorizontal_weight = 2130969409;

    public static final int layout_constraintLeft_creator = 2130969410;

    public static final int layout_constraintLeft_toLeftOf = 2130969411;

    public static final int layout_constraintLeft_toRightOf = 2130969412;

    public static final int layout_constraintRight_creator = 2130969413;

    public static final int layout_constraintRight_toLeftOf = 2130969414;

    public static final int layout_constraintRight_toRightOf = 2130969415;

    public static final int layout_constraintStart_toEndOf = 2130969416;

    public static final int layout_constraintStart_toStartOf = 2130969417;

    public static final int layout_constraintTag = 2130969418;

    public static final int layout_constraintTop_creator = 2130969419;

    public static final int layout_constraintTop_toBottomOf = 2130969420;

    public static final int layout_constraintTop_toTopOf = 2130969421;

    public static final int layout_constraintVertical_bias = 2130969422;

    public static final int layout_constraintVertical_chainStyle = 2130969423;

    public static final int layout_constraintVertical_weight = 2130969424;

    public static final int layout_constraintWidth_default = 2130969425;

    public static final int layout_constraintWidth_max = 2130969426;

    public static final int layout_constraintWidth_min = 2130969427;

    public static final int layout_constraintWidth_percent = 2130969428;

    public static final int layout_dodgeInsetEdges = 2130969429;

    public static final int layout_editor_absoluteX = 2130969430;

    public static final int layout_editor_absoluteY = 2130969431;

    public static final int layout_flexBasisPercent = 2130969432;

    public static final int layout_flexGrow = 2130969433;

    public static final int layout_flexShrink = 2130969434;

    public static final int layout_goneMarginBottom = 2130969435;

    public static final int layout_goneMarginEnd = 2130969436;

    public static final int layout_goneMarginLeft = 2130969437;

    public static final int layout_goneMarginRight = 2130969438;

    public static final int layout_goneMarginStart = 2130969439;

    public static final int layout_goneMarginTop = 2130969440;

    public static final int layout_insetEdge = 2130969441;

    public static final int layout_keyline = 2130969442;

    public static final int layout_maxHeight = 2130969443;

    public static final int layout_maxWidth = 2130969444;

    public static final int layout_minHeight = 2130969445;

    public static final int layout_minWidth = 2130969446;

    public static final int layout_optimizationLevel = 2130969447;

    public static final int layout_order = 2130969448;

    public static final int layout_scrollFlags = 2130969449;

    public static final int layout_scrollInterpolator = 2130969450;

    public static final int layout_srlBackgroundColor = 2130969451;

    public static final int layout_srlSpinnerStyle = 2130969452;

    public static final int layout_wrapBefore = 2130969453;

    public static final int left_selector = 2130969455;

    public static final int left_selector_visible = 2130969456;

    public static final int level = 2130969457;

    public static final int liftOnScroll = 2130969458;

    public static final int liftOnScrollTargetViewId = 2130969459;

    public static final int limitBoundsTo = 2130969460;

    public static final int lineColor = 2130969461;

    public static final int lineColorCircle = 2130969462;

    public static final int lineColorVideo = 2130969463;

    public static final int lineHeight = 2130969464;

    public static final int lineHintColor = 2130969465;

    public static final int linePosition = 2130969466;

    public static final int lineSpacing = 2130969467;

    public static final int lineWidth = 2130969468;

    public static final int line_margin = 2130969469;

    public static final int linearProgressIndicatorStyle = 2130969471;

    public static final int listChoiceBackgroundIndicator = 2130969472;

    public static final int listChoiceIndicatorMultipleAnimated = 2130969473;

    public static final int listChoiceIndicatorSingleAnimated = 2130969474;

    public static final int listDividerAlertDialog = 2130969475;

    public static final int listItemLayout = 2130969476;

    public static final int listLayout = 2130969477;

    public static final int listMenuViewStyle = 2130969478;

    public static final int listPopupWindowStyle = 2130969479;

    public static final int listPreferredItemHeight = 2130969480;

    public static final int listPreferredItemHeightLarge = 2130969481;

    public static final int listPreferredItemHeightSmall = 2130969482;

    public static final int listPreferredItemPaddingEnd = 2130969483;

    public static final int listPreferredItemPaddingLeft = 2130969484;

    public static final int listPreferredItemPaddingRight = 2130969485;

    public static final int listPreferredItemPaddingStart = 2130969486;

    public static final int liteMode = 2130969487;

    public static final int loadingColor = 2130969489;

    public static final int local_file_mode = 2130969490;

    public static final int logo = 2130969492;

    public static final int logoDescription = 2130969493;

    public static final int loopCount = 2130969494;

    public static final int lottieAnimationViewStyle = 2130969495;

    public static final int lottie_autoPlay = 2130969496;

    public static final int lottie_cacheComposition = 2130969497;

    public static final int lottie_colorFilter = 2130969498;

    public static final int lottie_enableMergePathsForKitKatAndAbove = 2130969499;

    public static final int lottie_fallbackRes = 2130969500;

    public static final int lottie_fileName = 2130969501;

    public static final int lottie_ignoreDisabledSystemAnimations = 2130969502;

    public static final int lottie_imageAssetsFolder = 2130969503;

    public static final int lottie_loop = 2130969504;

    public static final int lottie_progress = 2130969505;

    public static final int lottie_rawRes = 2130969506;

    public static final int lottie_renderMode = 2130969507;

    public static final int lottie_repeatCount = 2130969508;

    public static final int lottie_repeatMode = 2130969509;

    public static final int lottie_scale = 2130969510;

    public static final int lottie_speed = 2130969511;

    public static final int lottie_url = 2130969512;

    public static final int lv_arrow_margin_left = 2130969513;

    public static final int lv_arrow_margin_right = 2130969514;

    public static final int lv_background = 2130969515;

    public static final int lv_drawDefaultPoint = 2130969516;

    public static final int lv_fillWidth = 2130969517;

    public static final int lv_handleColor = 2130969518;

    public static final int lv_handleStrokeColor = 2130969519;

    public static final int lv_handle_radius = 2130969520;

    public static final int lv_handle_stroke_width = 2130969521;

    public static final int lv_icon_arrow = 2130969522;

    public static final int lv_icon_arrow_visible = 2130969523;

    public static final int lv_icon_margin_left = 2130969524;

    public static final int lv_icon_margin_right = 2130969525;

    public static final int lv_icon_src = 2130969526;

    public static final int lv_icon_visible = 2130969527;

    public static final int lv_lineColor = 2130969528;

    public static final int lv_lineHintColor = 2130969529;

    public static final int lv_lineWidth = 2130969530;

    public static final int lv_line_is_top = 2130969531;

    public static final int lv_line_margin_left = 2130969532;

    public static final int lv_line_margin_right = 2130969533;

    public static final int lv_line_visible = 2130969534;

    public static final int lv_progressLineWidth = 2130969535;

    public static final int lv_title_margin_left = 2130969536;

    public static final int lv_title_margin_right = 2130969537;

    public static final int lv_title_text = 2130969538;

    public static final int lv_title_text_color = 2130969539;

    public static final int lv_title_text_size = 2130969540;

    public static final int lv_value_editable = 2130969541;

    public static final int lv_value_ellipsize = 2130969542;

    public static final int lv_value_hint = 2130969543;

    public static final int lv_value_hint_color = 2130969544;

    public static final int lv_value_lines = 2130969545;

    public static final int lv_value_max_length = 2130969546;

    public static final int lv_value_not_empty = 2130969547;

    public static final int lv_value_text = 2130969548;

    public static final int lv_value_text_color = 2130969549;

    public static final int lv_value_text_size = 2130969550;

    public static final int mainColor = 2130969551;

    public static final int mapId = 2130969552;

    public static final int mapType = 2130969553;

    public static final int maskColor = 2130969554;

    public static final int materialAlertDialogBodyTextStyle = 2130969555;

    public static final int materialAlertDialogTheme = 2130969556;

    public static final int materialAlertDialogTitleIconStyle = 2130969557;

    public static final int materialAlertDialogTitlePanelStyle = 2130969558;

    public static final int materialAlertDialogTitleTextStyle = 2130969559;

    public static final int materialButtonOutlinedStyle = 2130969560;

    public static final int materialButtonStyle = 2130969561;

    public static final int materialButtonToggleGroupStyle = 2130969562;

    public static final int materialCalendarDay = 2130969563;

    public static final int materialCalendarFullscreenTheme = 2130969564;

    public static final int materialCalendarHeaderCancelButton = 2130969565;

    public static final int materialCalendarHeaderConfirmButton = 2130969566;

    public static final int materialCalendarHeaderDivider = 2130969567;

    public static final int materialCalendarHeaderLayout = 2130969568;

    public static final int materialCalendarHeaderSelection = 2130969569;

    public static final int materialCalendarHeaderTitle = 2130969570;

    public static final int materialCalendarHeaderToggleButton = 2130969571;

    public static final int materialCalendarMonth = 2130969572;

    public static final int materialCalendarMonthNavigationButton = 2130969573;

    public static final int materialCalendarStyle = 2130969574;

    public static final int materialCalendarTheme = 2130969575;

    public static final int materialCalendarYearNavigationButton = 2130969576;

    public static final int materialCardViewStyle = 2130969577;

    public static final int materialCircleRadius = 2130969578;

    public static final int materialClockStyle = 2130969579;

    public static final int materialThemeOverlay = 2130969580;

    public static final int materialTimePickerStyle = 2130969581;

    public static final int materialTimePickerTheme = 2130969582;

    public static final int maxAcceleration = 2130969583;

    public static final int maxActionInlineWidth = 2130969584;

    public static final int maxButtonHeight = 2130969585;

    public static final int maxCharacterCount = 2130969586;

    public static final int maxHeight = 2130969587;

    public static final int maxImageSize = 2130969588;

    public static final int maxLine = 2130969589;

    public static final int maxLines = 2130969590;

    public static final int maxRadius = 2130969591;

    public static final int maxVelocity = 2130969593;

    public static final int maxWidth = 2130969594;

    public static final int max_page_cell_count_with_memory = 2130969596;

    public static final int max_time = 2130969597;

    public static final int maxed_color = 2130969598;

    public static final int measureWithLargestChild = 2130969599;

    public static final int menu = 2130969600;

    public static final int menuGravity = 2130969601;

    public static final int mhPrimaryColor = 2130969602;

    public static final int mhScrollableWhenRefreshing = 2130969603;

    public static final int mhShadowColor = 2130969604;

    public static final int mhShadowRadius = 2130969605;

    public static final int mhShowBezierWave = 2130969606;

    public static final int minHeight = 2130969607;

    public static final int minHideDelay = 2130969608;

    public static final int minRadius = 2130969609;

    public static final int minSeparation = 2130969610;

    public static final int minTouchTargetSize = 2130969611;

    public static final int minWidth = 2130969612;

    public static final int ml_border_color = 2130969613;

    public static final int ml_border_width = 2130969614;

    public static final int ml_press_alpha = 2130969615;

    public static final int ml_press_color = 2130969616;

    public static final int ml_radius = 2130969617;

    public static final int ml_shape_type = 2130969618;

    public static final int mock_diagonalsColor = 2130969619;

    public static final int mock_label = 2130969620;

    public static final int mock_labelBackgroundColor = 2130969621;

    public static final int mock_labelColor = 2130969622;

    public static final int mock_showDiagonals = 2130969623;

    public static final int mock_showLabel = 2130969624;

    public static final int modeOfDay = 2130969625;

    public static final int motionDebug = 2130969626;

    public static final int motionDurationLong1 = 2130969627;

    public static final int motionDurationLong2 = 2130969628;

    public static final int motionDurationMedium1 = 2130969629;

    public static final int motionDurationMedium2 = 2130969630;

    public static final int motionDurationShort1 = 2130969631;

    public static final int motionDurationShort2 = 2130969632;

    public static final int motionEasingAccelerated = 2130969633;

    public static final int motionEasingDecelerated = 2130969634;

    public static final int motionEasingEmphasized = 2130969635;

    public static final int motionEasingLinear = 2130969636;

    public static final int motionEasingStandard = 2130969637;

    public static final int motionInterpolator = 2130969638;

    public static final int motionPath = 2130969639;

    public static final int motionPathRotate = 2130969640;

    public static final int motionProgress = 2130969641;

    public static final int motionStagger = 2130969642;

    public static final int motionTarget = 2130969643;

    public static final int motion_postLayoutCollision = 2130969644;

    public static final int motion_triggerOnCollision = 2130969645;

    public static final int moveWhenScrollAtTop = 2130969646;

    public static final int multiChoiceItemLayout = 2130969647;

    public static final int mvAnimDuration = 2130969648;

    public static final int mvDirection = 2130969649;

    public static final int mvGravity = 2130969650;

    public static final int mvInterval = 2130969651;

    public static final int mvSingleLine = 2130969652;

    public static final int mvTextColor = 2130969653;

    public static final int mvTextSize = 2130969654;

    public static final int navigationContentDescription = 2130969655;

    public static final int navigationIcon = 2130969656;

    public static final int navigationIconTint = 2130969657;

    public static final int navigationMode = 2130969658;

    public static final int navigationRailStyle = 2130969659;

    public static final int navigationViewStyle = 2130969660;

    public static final int needHandle = 2130969661;

    public static final int nestedScrollFlags = 2130969665;

    public static final int nestedScrollViewStyle = 2130969666;

    public static final int nestedScrollable = 2130969667;

    public static final int noTrack = 2130969668;

    public static final int normalAlpha = 2130969669;

    public static final int normalLineColor = 2130969670;

    public static final int noticeCircleColor = 2130969672;

    public static final int noticeCircleSize = 2130969673;

    public static final int noticeMarginRight = 2130969674;

    public static final int noticeMarginTop = 2130969675;

    public static final int noticeStrokeColor = 2130969676;

    public static final int noticeStrokeWidth = 2130969677;

    public static final int noticeText = 2130969678;

    public static final int noticeTextColor = 2130969679;

    public static final int noticeTextSize = 2130969680;

    public static final int number = 2130969681;

    public static final int numericModifiers = 2130969682;

    public static final int onCross = 2130969683;

    public static final int onHide = 2130969684;

    public static final int onNegativeCross = 2130969685;

    public static final int onPositiveCross = 2130969686;

    public static final int onShow = 2130969687;

    public static final int onTouchUp = 2130969688;

    public static final int outlineColor = 2130969690;

    public static final int outlineEnabled = 2130969691;

    public static final int outlineWidth = 2130969692;

    public static final int overlapAnchor = 2130969693;

    public static final int overlay = 2130969694;

    public static final int paddingBottomNoButtons = 2130969697;

    public static final int paddingBottomSystemWindowInsets = 2130969698;

    public static final int paddingEnd = 2130969699;

    public static final int paddingLeftSystemWindowInsets = 2130969700;

    public static final int paddingRightSystemWindowInsets = 2130969701;

    public static final int paddingStart = 2130969702;

    public static final int paddingTopNoTitle = 2130969703;

    public static final int paddingTopSystemWindowInsets = 2130969704;

    public static final int pageColor = 2130969705;

    public static final int panelBackground = 2130969706;

    public static final int panelMenuListTheme = 2130969707;

    public static final int panelMenuListWidth = 2130969708;

    public static final int parameter = 2130969709;

    public static final int passwordToggleContentDescription = 2130969710;

    public static final int passwordToggleDrawable = 2130969711;

    public static final int passwordToggleEnabled = 2130969712;

    public static final int passwordToggleTint = 2130969713;

    public static final int passwordToggleTintMode = 2130969714;

    public static final int pathMotionArc = 2130969715;

    public static final int path_percent = 2130969716;

    public static final int percent = 2130969717;

    public static final int percentHeight = 2130969718;

    public static final int percentWidth = 2130969719;

    public static final int percentX = 2130969720;

    public static final int percentY = 2130969721;

    public static final int perpendicularPath_percent = 2130969722;

    public static final int pickerview_dividerColor = 2130969723;

    public static final int pickerview_gravity = 2130969724;

    public static final int pickerview_lineSpacingMultiplier = 2130969725;

    public static final int pickerview_textColorCenter = 2130969726;

    public static final int pickerview_textColorOut = 2130969727;

    public static final int pickerview_textSize = 2130969728;

    public static final int pivotAnchor = 2130969729;

    public static final int placeholderText = 2130969732;

    public static final int placeholderTextAppearance = 2130969733;

    public static final int placeholderTextColor = 2130969734;

    public static final int placeholder_emptyVisibility = 2130969735;

    public static final int pointColor = 2130969740;

    public static final int popupMenuBackground = 2130969741;

    public static final int popupMenuStyle = 2130969742;

    public static final int popupTheme = 2130969743;

    public static final int popupWindowStyle = 2130969744;

    public static final int prefixText = 2130969748;

    public static final int prefixTextAppearance = 2130969749;

    public static final int prefixTextColor = 2130969750;

    public static final int preserveIconSpacing = 2130969751;

    public static final int pressedAlpha = 2130969752;

    public static final int pressedColor = 2130969753;

    public static final int pressedTranslationZ = 2130969755;

    public static final int progColor = 2130969756;

    public static final int progFirstColor = 2130969757;

    public static final int progStartColor = 2130969758;

    public static final int progWidth = 2130969759;

    public static final int progressBarPadding = 2130969763;

    public static final int progressBarStyle = 2130969764;

    public static final int progressLineWidth = 2130969765;

    public static final int progressTextColor = 2130969767;

    public static final int progressTextSize = 2130969768;

    public static final int progressVideo = 2130969769;

    public static final int ptrAdapterViewBackground = 2130969773;

    public static final int ptrAnimationStyle = 2130969774;

    public static final int ptrDrawable = 2130969775;

    public static final int ptrDrawableBottom = 2130969776;

    public static final int ptrDrawableEnd = 2130969777;

    public static final int ptrDrawableIng = 2130969778;

    public static final int ptrDrawableStart = 2130969779;

    public static final int ptrDrawableTop = 2130969780;

    public static final int ptrHeaderBackground = 2130969781;

    public static final int ptrHeaderSubTextColor = 2130969782;

    public static final int ptrHeaderTextAppearance = 2130969783;

    public static final int ptrHeaderTextColor = 2130969784;

    public static final int ptrListViewExtrasEnabled = 2130969785;

    public static final int ptrMode = 2130969786;

    public static final int ptrOverScroll = 2130969787;

    public static final int ptrRefreshableViewBackground = 2130969788;

    public static final int ptrRotateDrawableWhilePulling = 2130969789;

    public static final int ptrScrollingWhileRefreshingEnabled = 2130969790;

    public static final int ptrShowIndicator = 2130969791;

    public static final int ptrSubHeaderTextAppearance = 2130969792;

    public static final int queryBackground = 2130969793;

    public static final int queryHint = 2130969794;

    public static final int queryPatterns = 2130969795;

    public static final int radioButtonStyle = 2130969796;

    public static final int radius = 2130969797;

    public static final int rangeFillColor = 2130969798;

    public static final int ratingBarStyle = 2130969799;

    public static final int ratingBarStyleIndicator = 2130969800;

    public static final int ratingBarStyleSmall = 2130969801;

    public static final int recyclerViewStyle = 2130969802;

    public static final int redTipVisible = 2130969803;

    public static final int region_heightLessThan = 2130969806;

    public static final int region_heightMoreThan = 2130969807;

    public static final int region_widthLessThan = 2130969808;

    public static final int region_widthMoreThan = 2130969809;

    public static final int resizeheight = 2130969815;

    public static final int resizewidth = 2130969816;

    public static final int resultColor = 2130969817;

    public static final int resultPointColor = 2130969818;

    public static final int reverseLayout = 2130969822;

    public static final int right_selector = 2130969825;

    public static final int right_selector_visible = 2130969826;

    public static final int ringColor = 2130969827;

    public static final int ringWidth = 2130969828;

    public static final int ringbgColor = 2130969829;

    public static final int rippleColor = 2130969830;

    public static final int riv_border_color = 2130969831;

    public static final int riv_border_width = 2130969832;

    public static final int riv_corner_radius = 2130969833;

    public static final int riv_corner_radius_bottom_left = 2130969834;

    public static final int riv_corner_radius_bottom_right = 2130969835;

    public static final int riv_corner_radius_top_left = 2130969836;

    public static final int riv_corner_radius_top_right = 2130969837;

    public static final int riv_mutate_background = 2130969838;

    public static final int riv_oval = 2130969839;

    public static final int riv_tile_mode = 2130969840;

    public static final int riv_tile_mode_x = 2130969841;

    public static final int riv_tile_mode_y = 2130969842;

    public static final int round = 2130969843;

    public static final int roundPercent = 2130969849;

    public static final int roundRadius = 2130969850;

    public static final int rvb_autoPlaying = 2130969865;

    public static final int rvb_indicatorGravity = 2130969866;

    public static final int rvb_indicatorMarginBottom = 2130969867;

    public static final int rvb_indicatorMarginLeft = 2130969868;

    public static final int rvb_indicatorMarginRight = 2130969869;

    public static final int rvb_indicatorSelectedSrc = 2130969870;

    public static final int rvb_indicatorSize = 2130969871;

    public static final int rvb_indicatorSpace = 2130969872;

    public static final int rvb_indicatorUnselectedSrc = 2130969873;

    public static final int rvb_interval = 2130969874;

    public static final int rvb_notShowIndicator = 2130969875;

    public static final int rvb_selectedIndicatorColor = 2130969876;

    public static final int rvb_unSelectedIndicatorColor = 2130969877;

    public static final int saturation = 2130969878;

    public static final int sb_background = 2130969879;

    public static final int sb_border_width = 2130969880;

    public static final int sb_button_color = 2130969881;

    public static final int sb_checked = 2130969882;

    public static final int sb_checked_color = 2130969883;

    public static final int sb_checkline_color = 2130969884;

    public static final int sb_checkline_width = 2130969885;

    public static final int sb_effect_duration = 2130969886;

    public static final int sb_enable_effect = 2130969887;

    public static final int sb_shadow_color = 2130969888;

    public static final int sb_shadow_effect = 2130969889;

    public static final int sb_shadow_offset = 2130969890;

    public static final int sb_shadow_radius = 2130969891;

    public static final int sb_show_indicator = 2130969892;

    public static final int sb_uncheck_color = 2130969893;

    public static final int sb_uncheckcircle_color = 2130969894;

    public static final int sb_uncheckcircle_radius = 2130969895;

    public static final int sb_uncheckcircle_width = 2130969896;

    public static final int scale_color = 2130969897;

    public static final int scale_text_color = 2130969898;

    public static final int scale_text_size = 2130969899;

    public static final int scopeUris = 2130969900;

    public static final int scrimAnimationDuration = 2130969901;

    public static final int scrimBackground = 2130969902;

    public static final int scrimVisibleHeightTrigger = 2130969903;

    public static final int searchHintIcon = 2130969910;

    public static final int searchIcon = 2130969911;

    public static final int searchViewStyle = 2130969912;

    public static final int second_text = 2130969913;

    public static final int second_text_color = 2130969914;

    public static final int second_text_size = 2130969915;

    public static final int seekBarStyle = 2130969916;

    public static final int selectBackgroundColor = 2130969918;

    public static final int selectStrokeColor = 2130969919;

    public static final int selectableItemBackground = 2130969921;

    public static final int selectableItemBackgroundBorderless = 2130969922;

    public static final int selectedBold = 2130969923;

    public static final int selectedBorderColor = 2130969924;

    public static final int selectedColor = 2130969925;

    public static final int selectedDayRadius = 2130969926;

    public static final int selectedTextColor = 2130969927;

    public static final int selectedTextSize = 2130969928;

    public static final int selected_color = 2130969929;

    public static final int selectionDivider = 2130969930;

    public static final int selectionDividerActiveAlpha = 2130969931;

    public static final int selectionDividerDimmedAlpha = 2130969932;

    public static final int selectionDividerHeight = 2130969933;

    public static final int selectionDividerWidth = 2130969934;

    public static final int selectionRequired = 2130969935;

    public static final int selectorSize = 2130969936;

    public static final int shadowColor = 2130969937;

    public static final int shadow_bottom = 2130969938;

    public static final int shadow_left = 2130969939;

    public static final int shadow_right = 2130969940;

    public static final int shapeAppearance = 2130969941;

    public static final int shapeAppearanceLargeComponent = 2130969942;

    public static final int shapeAppearanceMediumComponent = 2130969943;

    public static final int shapeAppearanceOverlay = 2130969944;

    public static final int shapeAppearanceSmallComponent = 2130969945;

    public static final int shape_type = 2130969946;

    public static final int shortcutMatchRequired = 2130969947;

    public static final int showAnimationBehavior = 2130969948;

    public static final int showAsAction = 2130969949;

    public static final int showBack = 2130969950;

    public static final int showDelay = 2130969951;

    public static final int showDivider = 2130969952;

    public static final int showDividerHorizontal = 2130969953;

    public static final int showDividerVertical = 2130969954;

    public static final int showDividers = 2130969955;

    public static final int showLine = 2130969956;

    public static final int showMotionSpec = 2130969957;

    public static final int showPaths = 2130969958;

    public static final int showProgressText = 2130969959;

    public static final int showText = 2130969960;

    public static final int showTitle = 2130969961;

    public static final int show_mode = 2130969963;

    public static final int shrinkMotionSpec = 2130969966;

    public static final int singleChoiceItemLayout = 2130969968;

    public static final int singleLine = 2130969969;

    public static final int singleSelection = 2130969970;

    public static final int single_cell = 2130969971;

    public static final int sizePercent = 2130969972;

    public static final int sliderStyle = 2130969974;

    public static final int snackbarButtonStyle = 2130969976;

    public static final int snackbarStyle = 2130969977;

    public static final int snackbarTextViewStyle = 2130969978;

    public static final int snap = 2130969979;

    public static final int spanCount = 2130969981;

    public static final int spinBars = 2130969982;

    public static final int spinnerDropDownItemStyle = 2130969983;

    public static final int spinnerStyle = 2130969984;

    public static final int splitTrack = 2130969985;

    public static final int srcCompat = 2130969986;

    public static final int srlAccentColor = 2130969987;

    public static final int srlClassicsSpinnerStyle = 2130969988;

    public static final int srlDisableContentWhenLoading = 2130969989;

    public static final int srlDisableContentWhenRefresh = 2130969990;

    public static final int srlDragRate = 2130969991;

    public static final int srlDrawableArrow = 2130969992;

    public static final int srlDrawableArrowSize = 2130969993;

    public static final int srlDrawableMarginRight = 2130969994;

    public static final int srlDrawableProgress = 2130969995;

    public static final int srlDrawableProgressSize = 2130969996;

    public static final int srlDrawableSize = 2130969997;

    public static final int srlEnableAutoLoadMore = 2130969998;

    public static final int srlEnableAutoLoadmore = 2130969999;

    public static final int srlEnableClipFooterWhenFixedBehind = 2130970000;

    public static final int srlEnableClipHeaderWhenFixedBehind = 2130970001;

    public static final int srlEnableFooterFollowWhenLoadFinished = 2130970002;

    public static final int srlEnableFooterFollowWhenNoMoreData = 2130970003;

    public static final int srlEnableFooterTranslationContent = 2130970004;

    public static final int srlEnableHeaderTranslationContent = 2130970005;

    public static final int srlEnableHorizontalDrag = 2130970006;

    public static final int srlEnableLastTime = 2130970007;

    public static final int srlEnableLoadMore = 2130970008;

    public static final int srlEnableLoadMoreWhenContentNotFull = 2130970009;

    public static final int srlEnableLoadmore = 2130970010;

    public static final int srlEnableLoadmoreWhenContentNotFull = 2130970011;

    public static final int srlEnableNestedScrolling = 2130970012;

    public static final int srlEnableOverScrollBounce = 2130970013;

    public static final int srlEnableOverScrollDrag = 2130970014;

    public static final int srlEnablePreviewInEditMode = 2130970015;

    public static final int srlEnablePureScrollMode = 2130970016;

    public static final int srlEnableRefresh = 2130970017;

    public static final int srlEnableScrollContentWhenLoaded = 2130970018;

    public static final int srlEnableScrollContentWhenRefreshed = 2130970019;

    public static final int srlFinishDuration = 2130970020;

    public static final int srlFixedFooterViewId = 2130970021;

    public static final int srlFixedHeaderViewId = 2130970022;

    public static final int srlFooterHeight = 2130970023;

    public static final int srlFooterInsetStart = 2130970024;

    public static final int srlFooterMaxDragRate = 2130970025;

    public static final int srlFooterTranslationViewId = 2130970026;

    public static final int srlFooterTriggerRate = 2130970027;

    public static final int srlHeaderHeight = 2130970028;

    public static final int srlHeaderInsetStart = 2130970029;

    public static final int srlHeaderMaxDragRate = 2130970030;

    public static final int srlHeaderTranslationViewId = 2130970031;

    public static final int srlHeaderTriggerRate = 2130970032;

    public static final int srlPrimaryColor = 2130970033;

    public static final int srlReboundDuration = 2130970034;

    public static final int srlScrollableWhenRefreshing = 2130970035;

    public static final int srlShadowColor = 2130970036;

    public static final int srlShadowRadius = 2130970037;

    public static final int srlShowBezierWave = 2130970038;

    public static final int srlStyle = 2130970039;

    public static final int srlTextFailed = 2130970040;

    public static final int srlTextFinish = 2130970041;

    public static final int srlTextLoading = 2130970042;

    public static final int srlTextNothing = 2130970043;

    public static final int srlTextPulling = 2130970044;

    public static final int srlTextRefreshing = 2130970045;

    public static final int srlTextRelease = 2130970046;

    public static final int srlTextSecondary = 2130970047;

    public static final int srlTextSizeTime = 2130970048;

    public static final int srlTextSizeTitle = 2130970049;

    public static final int srlTextTimeMarginTop = 2130970050;

    public static final int srlTextUpdate = 2130970051;

    public static final int stackFromEnd = 2130970052;

    public static final int staggered = 2130970053;

    public static final int startIconCheckable = 2130970054;

    public static final int startIconContentDescription = 2130970055;

    public static final int startIconDrawable = 2130970056;

    public static final int startIconTint = 2130970057;

    public static final int startIconTintMode = 2130970058;

    public static final int state_above_anchor = 2130970059;

    public static final int state_collapsed = 2130970060;

    public static final int state_collapsible = 2130970061;

    public static final int state_dragged = 2130970062;

    public static final int state_liftable = 2130970063;

    public static final int state_lifted = 2130970064;

    public static final int statusBarBackground = 2130970065;

    public static final int statusBarForeground = 2130970066;

    public static final int statusBarScrim = 2130970067;

    public static final int stopColor = 2130970068;

    public static final int strokeColor = 2130970069;

    public static final int strokeWidth = 2130970070;

    public static final int style = 2130970071;

    public static final int subMenuArrow = 2130970072;

    public static final int submitBackground = 2130970073;

    public static final int subtitle = 2130970074;

    public static final int subtitleCentered = 2130970075;

    public static final int subtitleTextAppearance = 2130970076;

    public static final int subtitleTextColor = 2130970077;

    public static final int subtitleTextStyle = 2130970078;

    public static final int suffixText = 2130970079;

    public static final int suffixTextAppearance = 2130970080;

    public static final int suffixTextColor = 2130970081;

    public static final int suggestionRowLayout = 2130970082;

    public static final int support_dragging = 2130970083;

    public static final int support_spilt = 2130970084;

    public static final int swipe_drag_edge = 2130970087;

    public static final int swipe_show_mode = 2130970088;

    public static final int switchMinWidth = 2130970089;

    public static final int switchOffImageSource = 2130970090;

    public static final int switchOnImageSource = 2130970091;

    public static final int switchPadding = 2130970092;

    public static final int switchState = 2130970093;

    public static final int switchStyle = 2130970094;

    public static final int switchTextAppearance = 2130970095;

    public static final int tabBackground = 2130970096;

    public static final int tabContentStart = 2130970097;

    public static final int tabGravity = 2130970098;

    public static final int tabIconTint = 2130970099;

    public static final int tabIconTintMode = 2130970100;

    public static final int tabIndicator = 2130970101;

    public static final int tabIndicatorAnimationDuration = 2130970102;

    public static final int tabIndicatorAnimationMode = 2130970103;

    public static final int tabIndicatorColor = 2130970104;

    public static final int tabIndicatorFullWidth = 2130970105;

    public static final int tabIndicatorGravity = 2130970106;

    public static final int tabIndicatorHeight = 2130970107;

    public static final int tabInlineLabel = 2130970108;

    public static final int tabMaxWidth = 2130970109;

    public static final int tabMinWidth = 2130970110;

    public static final int tabMode = 2130970111;

    public static final int tabPadding = 2130970112;

    public static final int tabPaddingBottom = 2130970113;

    public static final int tabPaddingEnd = 2130970114;

    public static final int tabPaddingStart = 2130970115;

    public static final int tabPaddingTop = 2130970116;

    public static final int tabRippleColor = 2130970117;

    public static final int tabSelectedTextColor = 2130970118;

    public static final int tabStyle = 2130970119;

    public static final int tabTextAppearance = 2130970120;

    public static final int tabTextColor = 2130970121;

    public static final int tabUnboundedRipple = 2130970122;

    public static final int targetId = 2130970123;

    public static final int telltales_tailColor = 2130970124;

    public static final int telltales_tailScale = 2130970125;

    public static final int telltales_velocityMode = 2130970126;

    public static final int textAllCaps = 2130970128;

    public static final int textAppearanceBody1 = 2130970129;

    public static final int textAppearanceBody2 = 2130970130;

    public static final int textAppearanceButton = 2130970131;

    public static final int textAppearanceCaption = 2130970132;

    public static final int textAppearanceHeadline1 = 2130970133;

    public static final int textAppearanceHeadline2 = 2130970134;

    public static final int textAppearanceHeadline3 = 2130970135;

    public static final int textAppearanceHeadline4 = 2130970136;

    public static final int textAppearanceHeadline5 = 2130970137;

    public static final int textAppearanceHeadline6 = 2130970138;

    public static final int textAppearanceLargePopupMenu = 2130970139;

    public static final int textAppearanceLineHeightEnabled = 2130970140;

    public static final int textAppearanceListItem = 2130970141;

    public static final int textAppearanceListItemSecondary = 2130970142;

    public static final int textAppearanceListItemSmall = 2130970143;

    public static final int textAppearanceOverline = 2130970144;

    public static final int textAppearancePopupMenuHeader = 2130970145;

    public static final int textAppearanceSearchResultSubtitle = 2130970146;

    public static final int textAppearanceSearchResultTitle = 2130970147;

    public static final int textAppearanceSmallPopupMenu = 2130970148;

    public static final int textAppearanceSubtitle1 = 2130970149;

    public static final int textAppearanceSubtitle2 = 2130970150;

    public static final int textCenter = 2130970151;

    public static final int textCenterColor = 2130970152;

    public static final int textCenterSize = 2130970153;

    public static final int textColor = 2130970154;

    public static final int textColorAlertDialogListItem = 2130970155;

    public static final int textColorSearchUrl = 2130970156;

    public static final int textEndPadding = 2130970157;

    public static final int textGradual = 2130970158;

    public static final int textHeight = 2130970159;

    public static final int textInputLayoutFocusedRectEnabled = 2130970160;

    public static final int textInputStyle = 2130970161;

    public static final int textLocale = 2130970162;

    public static final int textMidLeft = 2130970163;

    public static final int textMidRight = 2130970164;

    public static final int textPadding = 2130970165;

    public static final int textSize = 2130970166;

    public static final int textSizeDay = 2130970167;

    public static final int textSizeDayName = 2130970168;

    public static final int textSizeMonth = 2130970169;

    public static final int textStartPadding = 2130970170;

    public static final int textTip = 2130970171;

    public static final int textTipSize = 2130970172;

    public static final int texturl = 2130970176;

    public static final int textvalue = 2130970177;

    public static final int theme = 2130970178;

    public static final int themeLineHeight = 2130970179;

    public static final int thickness = 2130970180;

    public static final int thumbColor = 2130970181;

    public static final int thumbElevation = 2130970182;

    public static final int thumbRadius = 2130970183;

    public static final int thumbStrokeColor = 2130970184;

    public static final int thumbStrokeWidth = 2130970185;

    public static final int thumbTextPadding = 2130970186;

    public static final int thumbTint = 2130970187;

    public static final int thumbTintMode = 2130970188;

    public static final int thumb_color = 2130970189;

    public static final int tickColor = 2130970191;

    public static final int tickColorActive = 2130970192;

    public static final int tickColorInactive = 2130970193;

    public static final int tickMark = 2130970194;

    public static final int tickMarkTint = 2130970195;

    public static final int tickMarkTintMode = 2130970196;

    public static final int tickVisible = 2130970197;

    public static final int timeMilliSeconds = 2130970198;

    public static final int tint = 2130970200;

    public static final int tintMode = 2130970201;

    public static final int title = 2130970202;

    public static final int titleBg = 2130970203;

    public static final int titleCentered = 2130970204;

    public static final int titleCollapseMode = 2130970205;

    public static final int titleEnabled = 2130970207;

    public static final int titleHeight = 2130970208;

    public static final int titleMargin = 2130970209;

    public static final int titleMarginBottom = 2130970210;

    public static final int titleMarginEnd = 2130970211;

    public static final int titleMarginStart = 2130970212;

    public static final int titleMarginTop = 2130970213;

    public static final int titleMargins = 2130970214;

    public static final int titlePadding = 2130970215;

    public static final int titleText = 2130970217;

    public static final int titleTextAppearance = 2130970218;

    public static final int titleTextColor = 2130970219;

    public static final int titleTextStyle = 2130970220;

    public static final int title_background = 2130970221;

    public static final int toolbarId = 2130970222;

    public static final int toolbarNavigationButtonStyle = 2130970223;

    public static final int toolbarStyle = 2130970224;

    public static final int tooltipForegroundColor = 2130970225;

    public static final int tooltipFrameBackground = 2130970226;

    public static final int tooltipStyle = 2130970227;

    public static final int tooltipText = 2130970228;

    public static final int topLeftRadius = 2130970230;

    public static final int topOffset = 2130970232;

    public static final int topPadding = 2130970233;

    public static final int topRightRadius = 2130970234;

    public static final int touchAnchorId = 2130970235;

    public static final int touchAnchorSide = 2130970236;

    public static final int touchRegionId = 2130970237;

    public static final int track = 2130970239;

    public static final int trackColor = 2130970240;

    public static final int trackColorActive = 2130970241;

    public static final int trackColorInactive = 2130970242;

    public static final int trackCornerRadius = 2130970243;

    public static final int trackHeight = 2130970244;

    public static final int trackName = 2130970245;

    public static final int trackThickness = 2130970246;

    public static final int trackTint = 2130970247;

    public static final int trackTintMode = 2130970248;

    public static final int transitionDisable = 2130970250;

    public static final int transitionEasing = 2130970251;

    public static final int transitionFlags = 2130970252;

    public static final int transitionPathRotate = 2130970253;

    public static final int transitionShapeAppearance = 2130970254;

    public static final int triggerId = 2130970255;

    public static final int triggerReceiver = 2130970256;

    public static final int triggerSlack = 2130970257;

    public static final int ttcIndex = 2130970258;

    public static final int uiCompass = 2130970275;

    public static final int uiMapToolbar = 2130970276;

    public static final int uiRotateGestures = 2130970277;

    public static final int uiScrollGestures = 2130970278;

    public static final int uiScrollGesturesDuringRotateOrZoom = 2130970279;

    public static final int uiTiltGestures = 2130970280;

    public static final int uiZoomControls = 2130970281;

    public static final int uiZoomGestures = 2130970282;

    public static final int umanoAnchorPoint = 2130970283;

    public static final int umanoClipPanel = 2130970284;

    public static final int umanoDragView = 2130970285;

    public static final int umanoFadeColor = 2130970286;

    public static final int umanoFlingVelocity = 2130970287;

    public static final int umanoInitialState = 2130970288;

    public static final int umanoOverlay = 2130970289;

    public static final int umanoPanelHeight = 2130970290;

    public static final int umanoParallaxOffset = 2130970291;

    public static final int umanoScrollInterpolator = 2130970292;

    public static final int umanoScrollableView = 2130970293;

    public static final int umanoShadowHeight = 2130970294;

    public static final int unselectedColor = 2130970297;

    public static final int unselected_color = 2130970298;

    public static final int useCompatPadding = 2130970299;

    public static final int useMaterialThemeColors = 2130970300;

    public static final int useViewLifecycle = 2130970301;

    public static final int values = 2130970306;

    public static final int verticalOffset = 2130970307;

    public static final int video_padding = 2130970308;

    public static final int video_view_bg_color = 2130970309;

    public static final int viewInflaterClass = 2130970311;

    public static final int visibilityMode = 2130970312;

    public static final int visibleItems = 2130970313;

    public static final int voiceIcon = 2130970314;

    public static final int vpiCirclePageIndicatorStyle = 2130970315;

    public static final int vpiIconPageIndicatorStyle = 2130970316;

    public static final int vpiLinePageIndicatorStyle = 2130970317;

    public static final int vpiTabPageIndicatorStyle = 2130970318;

    public static final int vpiTitlePageIndicatorStyle = 2130970319;

    public static final int vpiUnderlinePageIndicatorStyle = 2130970320;

    public static final int warmth = 2130970328;

    public static final int waveDecay = 2130970329;

    public static final int waveOffset = 2130970330;

    public static final int wavePeriod = 2130970331;

    public static final int waveShape = 2130970332;

    public static final int waveVariesBy = 2130970333;

    public static final int wh_ratio = 2130970334;

    public static final int wheelCyclic = 2130970335;

    public static final int width_relative = 2130970355;

    public static final int windowActionBar = 2130970356;

    public static final int windowActionBarOverlay = 2130970357;

    public static final int windowActionModeOverlay = 2130970358;

    public static final int windowFixedHeightMajor = 2130970359;

    public static final int windowFixedHeightMinor = 2130970360;

    public static final int windowFixedWidthMajor = 2130970361;

    public static final int windowFixedWidthMinor = 2130970362;

    public static final int windowMinWidthMajor = 2130970363;

    public static final int windowMinWidthMinor = 2130970364;

    public static final int windowNoTitle = 2130970365;

    public static final int with_border = 2130970366;

    public static final int yearSelectedStyle = 2130970370;

    public static final int yearStyle = 2130970371;

    public static final int yearTodayStyle = 2130970372;

    public static final int zOrderOnTop = 2130970373;

    public static final int zoomInSelectedItem = 2130970374;

    private attr() {}
  }
}
