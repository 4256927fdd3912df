package com.selnolia.control.old.phone;

/**
 * Holds only constants and no instance state. Every field below is a compile-time constant, so
 * Java copies its value into each class that reads it. Changing a number here has no effect on a
 * caller until that caller is recompiled; until then it keeps the old value. Because the values
 * are constant expressions, they can also be used as switch case labels and as annotation
 * arguments, which plain static fields could not.
 */
public final class R2 {

    /**
     * Callers reach these constants only through the qualified path R2.styleable.NAME. Nothing in
     * this class is computed at run time. Every value is a literal fixed where it is declared,
     * with no static initializer, so reading any field triggers no other work.
     */
    public static final class styleable {

        /**
         * This is the one entry whose value is out of declaration order. It is listed first, but
         * its value 9888 sits between ActionBar_titleTextStyle at 9887 and
         * ActionMenuItemView_android_minWidth at 9889. Do not assume that file order matches
         * numeric order when looking for a free value or checking for a clash. Search by value
         * instead.
         */
        public static final int ActionBarLayout_android_layout_gravity = 9888;
        public static final int ActionBar_background = 9859;
        public static final int ActionBar_backgroundSplit = 9860;
        public static final int ActionBar_backgroundStacked = 9861;
        public static final int ActionBar_contentInsetEnd = 9862;
        public static final int ActionBar_contentInsetEndWithActions = 9863;
        public static final int ActionBar_contentInsetLeft = 9864;
        public static final int ActionBar_contentInsetRight = 9865;
        public static final int ActionBar_contentInsetStart = 9866;
        public static final int ActionBar_contentInsetStartWithNavigation = 9867;
        public static final int ActionBar_customNavigationLayout = 9868;
        public static final int ActionBar_displayOptions = 9869;
        public static final int ActionBar_divider = 9870;
        /**
         * The same suffix appears under several prefixes, each with its own number:
         * ActionBar_elevation is 9871, AppBarLayout_elevation is 9921, BottomAppBar_elevation is
         * 10124 and BottomNavigationView_elevation is 10135. The prefix is part of the identity,
         * so a lookup that matches on the suffix alone would mix these up.
         */
        public static final int ActionBar_elevation = 9871;
        public static final int ActionBar_height = 9872;
        public static final int ActionBar_hideOnContentScroll = 9873;
        public static final int ActionBar_homeAsUpIndicator = 9874;
        public static final int ActionBar_homeLayout = 9875;
        public static final int ActionBar_icon = 9876;
        public static final int ActionBar_indeterminateProgressStyle = 9877;
        public static final int ActionBar_itemPadding = 9878;
        public static final int ActionBar_logo = 9879;
        public static final int ActionBar_navigationMode = 9880;
        public static final int ActionBar_popupTheme = 9881;
        public static final int ActionBar_progressBarPadding = 9882;
        public static final int ActionBar_progressBarStyle = 9883;
        public static final int ActionBar_subtitle = 9884;
        public static final int ActionBar_subtitleTextStyle = 9885;
        public static final int ActionBar_title = 9886;
        public static final int ActionBar_titleTextStyle = 9887;
        public static final int ActionMenuItemView_android_minWidth = 9889;
        public static final int ActionMode_background = 9890;
        public static final int ActionMode_backgroundSplit = 9891;
        public static final int ActionMode_closeItemLayout = 9892;
        public static final int ActionMode_height = 9893;
        public static final int ActionMode_subtitleTextStyle = 9894;
        public static final int ActionMode_titleTextStyle = 9895;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 9896;
        public static final int ActivityChooserView_initialActivityCount = 9897;
        public static final int AlertDialog_android_layout = 9898;
        public static final int AlertDialog_buttonIconDimen = 9899;
        public static final int AlertDialog_buttonPanelSideLayout = 9900;
        public static final int AlertDialog_listItemLayout = 9901;
        public static final int AlertDialog_listLayout = 9902;
        public static final int AlertDialog_multiChoiceItemLayout = 9903;
        public static final int AlertDialog_showTitle = 9904;
        public static final int AlertDialog_singleChoiceItemLayout = 9905;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 9906;
        public static final int AnimatedStateListDrawableCompat_android_dither = 9907;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 9908;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 9909;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 9910;
        public static final int AnimatedStateListDrawableCompat_android_visible = 9911;
        public static final int AnimatedStateListDrawableItem_android_drawable = 9912;
        public static final int AnimatedStateListDrawableItem_android_id = 9913;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 9914;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 9915;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 9916;
        public static final int AnimatedStateListDrawableTransition_android_toId = 9917;
        public static final int AppBarLayout_android_background = 9918;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 9919;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 9920;
        public static final int AppBarLayout_elevation = 9921;
        public static final int AppBarLayout_expanded = 9922;
        public static final int AppBarLayout_liftOnScroll = 9923;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 9924;
        public static final int AppBarLayout_statusBarForeground = 9925;
        /**
         * The AppBarLayoutStates entries take 9926 to 9929, directly after
         * AppBarLayout_statusBarForeground at 9925. The AppBarLayout_Layout entries then continue
         * at 9930. Related groups can therefore be split by another group in the numbering.
         */
        public static final int AppBarLayoutStates_state_collapsed = 9926;
        public static final int AppBarLayoutStates_state_collapsible = 9927;
        public static final int AppBarLayoutStates_state_liftable = 9928;
        public static final int AppBarLayoutStates_state_lifted = 9929;
        /**
         * AppBarLayout_Layout_layout_scrollFlags is 9930 and
         * AppBarLayout_LayoutParams_layout_scrollFlags is 9932. The two names share a suffix but
         * are separate constants with different values. The scrollInterpolator pair follows the
         * same pattern at 9931 and 9933, so swapping one group for the other changes the number
         * that gets read.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 9930;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 9931;
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 9932;
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 9933;
        /**
         * Names with android_ in them are constants separate from their plain counterparts. Here,
         * AppCompatImageView_android_src is 9934 and AppCompatImageView_srcCompat is 9935. Code
         * that reads one does not see the other.
         */
        public static final int AppCompatImageView_android_src = 9934;
        public static final int AppCompatImageView_srcCompat = 9935;
        public static final int AppCompatImageView_tint = 9936;
        public static final int AppCompatImageView_tintMode = 9937;
        public static final int AppCompatSeekBar_android_thumb = 9938;
        public static final int AppCompatSeekBar_tickMark = 9939;
        public static final int AppCompatSeekBar_tickMarkTint = 9940;
        public static final int AppCompatSeekBar_tickMarkTintMode = 9941;
        public static final int AppCompatTextHelper_android_drawableBottom = 9942;
        public static final int AppCompatTextHelper_android_drawableEnd = 9943;
        public static final int AppCompatTextHelper_android_drawableLeft = 9944;
        public static final int AppCompatTextHelper_android_drawableRight = 9945;
        public static final int AppCompatTextHelper_android_drawableStart = 9946;
        public static final int AppCompatTextHelper_android_drawableTop = 9947;
        public static final int AppCompatTextHelper_android_textAppearance = 9948;
        public static final int AppCompatTextView_android_textAppearance = 9949;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 9950;
        public static final int AppCompatTextView_autoSizeMinTextSize = 9951;
        public static final int AppCompatTextView_autoSizePresetSizes = 9952;
        public static final int AppCompatTextView_autoSizeStepGranularity = 9953;
        public static final int AppCompatTextView_autoSizeTextType = 9954;
        public static final int AppCompatTextView_drawableBottomCompat = 9955;
        public static final int AppCompatTextView_drawableEndCompat = 9956;
        public static final int AppCompatTextView_drawableLeftCompat = 9957;
        public static final int AppCompatTextView_drawableRightCompat = 9958;
        public static final int AppCompatTextView_drawableStartCompat = 9959;
        public static final int AppCompatTextView_drawableTint = 9960;
        public static final int AppCompatTextView_drawableTintMode = 9961;
        public static final int AppCompatTextView_drawableTopCompat = 9962;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 9963;
        public static final int AppCompatTextView_fontFamily = 9964;
        public static final int AppCompatTextView_fontVariationSettings = 9965;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 9966;
        public static final int AppCompatTextView_lineHeight = 9967;
        public static final int AppCompatTextView_textAllCaps = 9968;
        public static final int AppCompatTextView_textLocale = 9969;
        public static final int AppCompatTheme_actionBarDivider = 9970;
        public static final int AppCompatTheme_actionBarItemBackground = 9971;
        public static final int AppCompatTheme_actionBarPopupTheme = 9972;
        public static final int AppCompatTheme_actionBarSize = 9973;
        public static final int AppCompatTheme_actionBarSplitStyle = 9974;
        public static final int AppCompatTheme_actionBarStyle = 9975;
        public static final int AppCompatTheme_actionBarTabBarStyle = 9976;
        public static final int AppCompatTheme_actionBarTabStyle = 9977;
        public static final int AppCompatTheme_actionBarTabTextStyle = 9978;
        public static final int AppCompatTheme_actionBarTheme = 9979;
        public static final int AppCompatTheme_actionBarWidgetTheme = 9980;
        public static final int AppCompatTheme_actionButtonStyle = 9981;
        public static final int AppCompatTheme_actionDropDownStyle = 9982;
        public static final int AppCompatTheme_actionMenuTextAppearance = 9983;
        public static final int AppCompatTheme_actionMenuTextColor = 9984;
        public static final int AppCompatTheme_actionModeBackground = 9985;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 9986;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 9987;
        public static final int AppCompatTheme_actionModeCloseDrawable = 9988;
        public static final int AppCompatTheme_actionModeCopyDrawable = 9989;
        public static final int AppCompatTheme_actionModeCutDrawable = 9990;
        public static final int AppCompatTheme_actionModeFindDrawable = 9991;
        public static final int AppCompatTheme_actionModePasteDrawable = 9992;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 9993;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 9994;
        public static final int AppCompatTheme_actionModeShareDrawable = 9995;
        public static final int AppCompatTheme_actionModeSplitBackground = 9996;
        public static final int AppCompatTheme_actionModeStyle = 9997;
        public static final int AppCompatTheme_actionModeTheme = 9998;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 9999;
        /**
         * The run crosses from four-digit to five-digit values here, from 9999 to 10000. Anything
         * that formats or parses these numbers with a fixed width has to allow for five digits.
         */
        public static final int AppCompatTheme_actionOverflowButtonStyle = 10000;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 10001;
        public static final int AppCompatTheme_activityChooserViewStyle = 10002;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 10003;
        public static final int AppCompatTheme_alertDialogCenterButtons = 10004;
        public static final int AppCompatTheme_alertDialogStyle = 10005;
        public static final int AppCompatTheme_alertDialogTheme = 10006;
        public static final int AppCompatTheme_android_windowAnimationStyle = 10007;
        public static final int AppCompatTheme_android_windowIsFloating = 10008;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 10009;
        public static final int AppCompatTheme_borderlessButtonStyle = 10010;
        public static final int AppCompatTheme_buttonBarButtonStyle = 10011;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 10012;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 10013;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 10014;
        public static final int AppCompatTheme_buttonBarStyle = 10015;
        public static final int AppCompatTheme_buttonStyle = 10016;
        public static final int AppCompatTheme_buttonStyleSmall = 10017;
        public static final int AppCompatTheme_checkboxStyle = 10018;
        public static final int AppCompatTheme_checkedTextViewStyle = 10019;
        public static final int AppCompatTheme_colorAccent = 10020;
        public static final int AppCompatTheme_colorBackgroundFloating = 10021;
        public static final int AppCompatTheme_colorButtonNormal = 10022;
        public static final int AppCompatTheme_colorControlActivated = 10023;
        public static final int AppCompatTheme_colorControlHighlight = 10024;
        public static final int AppCompatTheme_colorControlNormal = 10025;
        public static final int AppCompatTheme_colorError = 10026;
        public static final int AppCompatTheme_colorPrimary = 10027;
        public static final int AppCompatTheme_colorPrimaryDark = 10028;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 10029;
        public static final int AppCompatTheme_controlBackground = 10030;
        public static final int AppCompatTheme_dialogCornerRadius = 10031;
        public static final int AppCompatTheme_dialogPreferredPadding = 10032;
        public static final int AppCompatTheme_dialogTheme = 10033;
        public static final int AppCompatTheme_dividerHorizontal = 10034;
        public static final int AppCompatTheme_dividerVertical = 10035;
        public static final int AppCompatTheme_dropDownListViewStyle = 10036;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 10037;
        public static final int AppCompatTheme_editTextBackground = 10038;
        public static final int AppCompatTheme_editTextColor = 10039;
        public static final int AppCompatTheme_editTextStyle = 10040;
        public static final int AppCompatTheme_homeAsUpIndicator = 10041;
        public static final int AppCompatTheme_imageButtonStyle = 10042;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 10043;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 10044;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 10045;
        public static final int AppCompatTheme_listDividerAlertDialog = 10046;
        public static final int AppCompatTheme_listMenuViewStyle = 10047;
        public static final int AppCompatTheme_listPopupWindowStyle = 10048;
        public static final int AppCompatTheme_listPreferredItemHeight = 10049;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 10050;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 10051;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 10052;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 10053;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 10054;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 10055;
        public static final int AppCompatTheme_panelBackground = 10056;
        public static final int AppCompatTheme_panelMenuListTheme = 10057;
        public static final int AppCompatTheme_panelMenuListWidth = 10058;
        public static final int AppCompatTheme_popupMenuStyle = 10059;
        public static final int AppCompatTheme_popupWindowStyle = 10060;
        public static final int AppCompatTheme_radioButtonStyle = 10061;
        public static final int AppCompatTheme_ratingBarStyle = 10062;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 10063;
        public static final int AppCompatTheme_ratingBarStyleSmall = 10064;
        public static final int AppCompatTheme_searchViewStyle = 10065;
        public static final int AppCompatTheme_seekBarStyle = 10066;
        public static final int AppCompatTheme_selectableItemBackground = 10067;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 10068;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 10069;
        public static final int AppCompatTheme_spinnerStyle = 10070;
        public static final int AppCompatTheme_switchStyle = 10071;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 10072;
        public static final int AppCompatTheme_textAppearanceListItem = 10073;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 10074;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 10075;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 10076;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 10077;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 10078;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 10079;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 10080;
        public static final int AppCompatTheme_textColorSearchUrl = 10081;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 10082;
        public static final int AppCompatTheme_toolbarStyle = 10083;
        public static final int AppCompatTheme_tooltipForegroundColor = 10084;
        public static final int AppCompatTheme_tooltipFrameBackground = 10085;
        public static final int AppCompatTheme_viewInflaterClass = 10086;
        public static final int AppCompatTheme_windowActionBar = 10087;
        public static final int AppCompatTheme_windowActionBarOverlay = 10088;
        public static final int AppCompatTheme_windowActionModeOverlay = 10089;
        public static final int AppCompatTheme_windowFixedHeightMajor = 10090;
        public static final int AppCompatTheme_windowFixedHeightMinor = 10091;
        public static final int AppCompatTheme_windowFixedWidthMajor = 10092;
        public static final int AppCompatTheme_windowFixedWidthMinor = 10093;
        public static final int AppCompatTheme_windowMinWidthMajor = 10094;
        public static final int AppCompatTheme_windowMinWidthMinor = 10095;
        public static final int AppCompatTheme_windowNoTitle = 10096;
        public static final int Badge_backgroundColor = 10097;
        public static final int Badge_badgeGravity = 10098;
        public static final int Badge_badgeTextColor = 10099;
        public static final int Badge_horizontalOffset = 10100;
        public static final int Badge_maxCharacterCount = 10101;
        public static final int Badge_number = 10102;
        public static final int Badge_verticalOffset = 10103;
        public static final int BallPulseFooter_srlAnimatingColor = 10104;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 10105;
        public static final int BallPulseFooter_srlNormalColor = 10106;
        public static final int BaseProgressIndicator_android_indeterminate = 10107;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 10108;
        public static final int BaseProgressIndicator_indicatorColor = 10109;
        public static final int BaseProgressIndicator_minHideDelay = 10110;
        public static final int BaseProgressIndicator_showAnimationBehavior = 10111;
        public static final int BaseProgressIndicator_showDelay = 10112;
        public static final int BaseProgressIndicator_trackColor = 10113;
        public static final int BaseProgressIndicator_trackCornerRadius = 10114;
        public static final int BaseProgressIndicator_trackThickness = 10115;
        public static final int BezierRadarHeader_srlAccentColor = 10116;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 10117;
        public static final int BezierRadarHeader_srlPrimaryColor = 10118;
        public static final int BlurView_blurRadius = 10119;
        public static final int BlurView_circleRadius = 10120;
        public static final int BlurView_downScale = 10121;
        public static final int BlurView_maskColor = 10122;
        public static final int BottomAppBar_backgroundTint = 10123;
        public static final int BottomAppBar_elevation = 10124;
        public static final int BottomAppBar_fabAlignmentMode = 10125;
        public static final int BottomAppBar_fabAnimationMode = 10126;
        public static final int BottomAppBar_fabCradleMargin = 10127;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 10128;
        public static final int BottomAppBar_fabCradleVerticalOffset = 10129;
        public static final int BottomAppBar_hideOnScroll = 10130;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 10131;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 10132;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 10133;
        public static final int BottomNavigationView_backgroundTint = 10134;
        public static final int BottomNavigationView_elevation = 10135;
        public static final int BottomNavigationView_itemBackground = 10136;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 10137;
        public static final int BottomNavigationView_itemIconSize = 10138;
        public static final int BottomNavigationView_itemIconTint = 10139;
        public static final int BottomNavigationView_itemRippleColor = 10140;
        public static final int BottomNavigationView_itemTextAppearanceActive = 10141;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 10142;
        public static final int BottomNavigationView_itemTextColor = 10143;
        public static final int BottomNavigationView_labelVisibilityMode = 10144;
        public static final int BottomNavigationView_menu = 10145;
        /**
         * The BottomSheetBehavior_Layout group runs from 10146 to 10163.
         * BottomSheetBehavior_Params, which follows it, repeats two of its suffixes with different
         * values.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 10146;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 10147;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 10148;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 10149;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 10150;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 10151;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 10152;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 10153;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 10154;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10155;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 10156;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 10157;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 10158;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 10159;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 10160;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 10161;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 10162;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 10163;
        /**
         * BottomSheetBehavior_Params_behavior_hideable is 10164, while
         * BottomSheetBehavior_Layout_behavior_hideable is 10153. Likewise,
         * Params_behavior_peekHeight is 10165 and Layout_behavior_peekHeight is 10154. Pick the
         * group that matches the one the caller actually reads.
         */
        public static final int BottomSheetBehavior_Params_behavior_hideable = 10164;
        public static final int BottomSheetBehavior_Params_behavior_peekHeight = 10165;
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 10166;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 10167;
        public static final int ButtonBarLayout_allowStacking = 10168;
        /**
         * The CardAdapterView names are taken as they stand, including bord, bottomBord, leftBord,
         * rightBord and topBord. They are five distinct constants, numbered 10169, 10170, 10176,
         * 10177 and 10179. The names are not interchangeable and are not grouped contiguously.
         */
        public static final int CardAdapterView_bord = 10169;
        public static final int CardAdapterView_bottomBord = 10170;
        public static final int CardAdapterView_cardHeight = 10171;
        public static final int CardAdapterView_drawSelectorOnTop = 10172;
        public static final int CardAdapterView_elastic = 10173;
        public static final int CardAdapterView_elasticBottom = 10174;
        public static final int CardAdapterView_elasticTop = 10175;
        public static final int CardAdapterView_leftBord = 10176;
        public static final int CardAdapterView_rightBord = 10177;
        public static final int CardAdapterView_selector = 10178;
        public static final int CardAdapterView_topBord = 10179;
        public static final int CardAdapterView_verticalSpace = 10180;
        /**
         * This is the highest value in the class. Taken together, the values run from 9859 to
         * 10181 with no gaps and no repeats, which gives 10181 − 9859 + 1 = 323 constants, one for
         * each declared field. A new entry placed after this one would take 10182 and keep the run
         * unbroken. An entry inserted in the middle would mean either renumbering everything after
         * it, which silently changes values for callers that were already compiled, or leaving a
         * gap or a duplicate.
         */
        public static final int CardGridView_cardWidth = 10181;
    }
}
