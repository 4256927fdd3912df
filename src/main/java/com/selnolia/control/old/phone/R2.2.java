package com.selnolia.control.old.phone;

/**
 * Holds nothing but int constants, grouped by name prefix inside the nested styleable class. Every
 * field is static final with a literal initializer, so each is a compile-time constant. The
 * compiler copies the number into any class that refers to it, so a changed value reaches such a
 * class only when that class is recompiled too. Being constant expressions is also what lets these
 * fields appear in switch case labels and annotation arguments. An initializer computed at run
 * time would stop them qualifying.
 */
public final class R2 {
  /**
   * Within this class the values rise by exactly one from each line to the next, apart from a
   * single jump further down, and no value appears twice. The 316 constants cover 10182 through
   * 10607, with 110 numbers left unused between. Keep every value unique, since an int comparison
   * cannot tell apart two names that hold the same number.
   */
  public static final class styleable {
    /**
     * CardGridView takes the two lowest values in the class, 10182 and 10183. A constant given a
     * value below 10182 would break the rise-by-one order that starts here.
     */
    public static final int CardGridView_horizontalSpace = 10182;
    public static final int CardGridView_numColumn = 10183;
    /**
     * The CardView run covers 10184 through 10196, 13 entries. Names carrying android_ sit first
     * in the run, and the other attribute names follow.
     */
    public static final int CardView_android_minHeight = 10184;
    public static final int CardView_android_minWidth = 10185;
    public static final int CardView_cardBackgroundColor = 10186;
    public static final int CardView_cardCornerRadius = 10187;
    public static final int CardView_cardElevation = 10188;
    public static final int CardView_cardMaxElevation = 10189;
    public static final int CardView_cardPreventCornerOverlap = 10190;
    public static final int CardView_cardUseCompatPadding = 10191;
    public static final int CardView_contentPadding = 10192;
    public static final int CardView_contentPaddingBottom = 10193;
    public static final int CardView_contentPaddingLeft = 10194;
    public static final int CardView_contentPaddingRight = 10195;
    public static final int CardView_contentPaddingTop = 10196;
    /**
     * The Chip run spans 10197 to 10238, 42 entries, and ChipGroup continues at 10239 with no gap.
     * So ChipGroup_checkedChip minus Chip_android_checkable is 42. A new Chip entry slotted in by
     * number would collide with ChipGroup_checkedChip unless every later value moved up by one.
     */
    public static final int Chip_android_checkable = 10197;
    public static final int Chip_android_ellipsize = 10198;
    public static final int Chip_android_maxWidth = 10199;
    public static final int Chip_android_text = 10200;
    public static final int Chip_android_textAppearance = 10201;
    public static final int Chip_android_textColor = 10202;
    public static final int Chip_android_textSize = 10203;
    public static final int Chip_checkedIcon = 10204;
    public static final int Chip_checkedIconEnabled = 10205;
    public static final int Chip_checkedIconTint = 10206;
    public static final int Chip_checkedIconVisible = 10207;
    public static final int Chip_chipBackgroundColor = 10208;
    public static final int Chip_chipCornerRadius = 10209;
    public static final int Chip_chipEndPadding = 10210;
    public static final int Chip_chipIcon = 10211;
    public static final int Chip_chipIconEnabled = 10212;
    public static final int Chip_chipIconSize = 10213;
    public static final int Chip_chipIconTint = 10214;
    public static final int Chip_chipIconVisible = 10215;
    public static final int Chip_chipMinHeight = 10216;
    public static final int Chip_chipMinTouchTargetSize = 10217;
    public static final int Chip_chipStartPadding = 10218;
    public static final int Chip_chipStrokeColor = 10219;
    public static final int Chip_chipStrokeWidth = 10220;
    public static final int Chip_chipSurfaceColor = 10221;
    public static final int Chip_closeIcon = 10222;
    public static final int Chip_closeIconEnabled = 10223;
    public static final int Chip_closeIconEndPadding = 10224;
    public static final int Chip_closeIconSize = 10225;
    public static final int Chip_closeIconStartPadding = 10226;
    public static final int Chip_closeIconTint = 10227;
    public static final int Chip_closeIconVisible = 10228;
    public static final int Chip_ensureMinTouchTargetSize = 10229;
    public static final int Chip_hideMotionSpec = 10230;
    public static final int Chip_iconEndPadding = 10231;
    public static final int Chip_iconStartPadding = 10232;
    public static final int Chip_rippleColor = 10233;
    public static final int Chip_shapeAppearance = 10234;
    public static final int Chip_shapeAppearanceOverlay = 10235;
    public static final int Chip_showMotionSpec = 10236;
    public static final int Chip_textEndPadding = 10237;
    public static final int Chip_textStartPadding = 10238;
    public static final int ChipGroup_checkedChip = 10239;
    public static final int ChipGroup_chipSpacing = 10240;
    public static final int ChipGroup_chipSpacingHorizontal = 10241;
    public static final int ChipGroup_chipSpacingVertical = 10242;
    public static final int ChipGroup_selectionRequired = 10243;
    public static final int ChipGroup_singleLine = 10244;
    public static final int ChipGroup_singleSelection = 10245;
    public static final int CircleImageView_civ_border_color = 10246;
    public static final int CircleImageView_civ_border_overlay = 10247;
    public static final int CircleImageView_civ_border_width = 10248;
    public static final int CircleImageView_civ_fill_color = 10249;
    public static final int CircleProgressBar_defaultColor = 10250;
    public static final int CircleProgressBar_defaultHeight = 10251;
    public static final int CircleProgressBar_radius = 10252;
    public static final int CircleProgressBar_reachedColor = 10253;
    public static final int CircleProgressBar_reachedHeight = 10254;
    public static final int CircleProgressView_cr_animationTime = 10255;
    public static final int CircleProgressView_cr_behindColor = 10256;
    public static final int CircleProgressView_cr_progress = 10257;
    public static final int CircleProgressView_cr_progressColor = 10258;
    public static final int CircleProgressView_cr_progressWidthRatio = 10259;
    public static final int CircleProgressView_cr_rotateAngle = 10260;
    public static final int CircleProgressView_cr_widthRatio = 10261;
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 10262;
    public static final int CircularProgressIndicator_indicatorInset = 10263;
    public static final int CircularProgressIndicator_indicatorSize = 10264;
    /**
     * ClassicsFooter starts at 10265, right after CircularProgressIndicator_indicatorSize at
     * 10264. Group boundaries are visible only in the name prefixes, not in the numbers, so the
     * last constant of one group and the first of the next differ by one like any other
     * neighbours.
     */
    public static final int ClassicsFooter_srlAccentColor = 10265;
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 10266;
    public static final int ClassicsFooter_srlDrawableArrow = 10267;
    public static final int ClassicsFooter_srlDrawableArrowSize = 10268;
    public static final int ClassicsFooter_srlDrawableMarginRight = 10269;
    public static final int ClassicsFooter_srlDrawableProgress = 10270;
    public static final int ClassicsFooter_srlDrawableProgressSize = 10271;
    public static final int ClassicsFooter_srlDrawableSize = 10272;
    public static final int ClassicsFooter_srlFinishDuration = 10273;
    public static final int ClassicsFooter_srlPrimaryColor = 10274;
    public static final int ClassicsFooter_srlTextFailed = 10275;
    public static final int ClassicsFooter_srlTextFinish = 10276;
    public static final int ClassicsFooter_srlTextLoading = 10277;
    public static final int ClassicsFooter_srlTextNothing = 10278;
    public static final int ClassicsFooter_srlTextPulling = 10279;
    public static final int ClassicsFooter_srlTextRefreshing = 10280;
    public static final int ClassicsFooter_srlTextRelease = 10281;
    public static final int ClassicsFooter_srlTextSizeTitle = 10282;
    /**
     * This group repeats the attribute suffixes of ClassicsFooter but takes its own numbers.
     * ClassicsFooter_srlAccentColor is 10265 while ClassicsHeader_srlAccentColor is 10283, 18
     * apart because the footer run holds exactly 18 entries (10265 to 10282). A matching suffix
     * never means a shared value, so each constant has to be used with its own group's prefix.
     */
    public static final int ClassicsHeader_srlAccentColor = 10283;
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 10284;
    public static final int ClassicsHeader_srlDrawableArrow = 10285;
    public static final int ClassicsHeader_srlDrawableArrowSize = 10286;
    public static final int ClassicsHeader_srlDrawableMarginRight = 10287;
    public static final int ClassicsHeader_srlDrawableProgress = 10288;
    public static final int ClassicsHeader_srlDrawableProgressSize = 10289;
    public static final int ClassicsHeader_srlDrawableSize = 10290;
    public static final int ClassicsHeader_srlEnableLastTime = 10291;
    public static final int ClassicsHeader_srlFinishDuration = 10292;
    public static final int ClassicsHeader_srlPrimaryColor = 10293;
    public static final int ClassicsHeader_srlTextFailed = 10294;
    public static final int ClassicsHeader_srlTextFinish = 10295;
    public static final int ClassicsHeader_srlTextLoading = 10296;
    public static final int ClassicsHeader_srlTextPulling = 10297;
    public static final int ClassicsHeader_srlTextRefreshing = 10298;
    public static final int ClassicsHeader_srlTextRelease = 10299;
    public static final int ClassicsHeader_srlTextSecondary = 10300;
    public static final int ClassicsHeader_srlTextSizeTime = 10301;
    public static final int ClassicsHeader_srlTextSizeTitle = 10302;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 10303;
    public static final int ClassicsHeader_srlTextUpdate = 10304;
    public static final int ClockFaceView_clockFaceBackgroundColor = 10305;
    public static final int ClockFaceView_clockNumberTextColor = 10306;
    public static final int ClockHandView_clockHandColor = 10307;
    public static final int ClockHandView_materialCircleRadius = 10308;
    public static final int ClockHandView_selectorSize = 10309;
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 10310;
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 10311;
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 10312;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 10313;
    public static final int CollapsingToolbarLayout_contentScrim = 10314;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 10315;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 10316;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 10317;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 10318;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 10319;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 10320;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 10321;
    public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 10322;
    public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 10323;
    public static final int CollapsingToolbarLayout_maxLines = 10324;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 10325;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 10326;
    public static final int CollapsingToolbarLayout_statusBarScrim = 10327;
    public static final int CollapsingToolbarLayout_title = 10328;
    public static final int CollapsingToolbarLayout_titleCollapseMode = 10329;
    public static final int CollapsingToolbarLayout_titleEnabled = 10330;
    public static final int CollapsingToolbarLayout_toolbarId = 10331;
    /**
     * This run and the CollapsingAppBarLayout_LayoutParams run share suffixes but not values:
     * layout_collapseMode is 10332 here and 10310 there. Both are plain ints, so picking the wrong
     * one still compiles and simply yields a different number.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 10332;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 10333;
    /**
     * ColorStateListItem_alpha (10334) and ColorStateListItem_android_alpha (10335) are separate
     * constants with separate values. One is not an alias for the other, so they cannot be
     * swapped.
     */
    public static final int ColorStateListItem_alpha = 10334;
    public static final int ColorStateListItem_android_alpha = 10335;
    public static final int ColorStateListItem_android_color = 10336;
    public static final int CompatTextView_textAllCaps = 10337;
    public static final int CompoundButton_android_button = 10338;
    public static final int CompoundButton_buttonCompat = 10339;
    public static final int CompoundButton_buttonTint = 10340;
    public static final int CompoundButton_buttonTintMode = 10341;
    /**
     * Numbering jumps here from 10341 to 10452, so the constants are not one unbroken run. Never
     * derive one index from another by adding a distance measured across this point. For example,
     * CompoundButton_buttonTintMode plus one is not ConstraintLayout_Layout_android_elevation, and
     * 110 numbers in between match no name in this class.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 10452;
    public static final int ConstraintLayout_Layout_android_maxHeight = 10453;
    public static final int ConstraintLayout_Layout_android_maxWidth = 10454;
    public static final int ConstraintLayout_Layout_android_minHeight = 10455;
    public static final int ConstraintLayout_Layout_android_minWidth = 10456;
    public static final int ConstraintLayout_Layout_android_orientation = 10457;
    public static final int ConstraintLayout_Layout_android_padding = 10458;
    public static final int ConstraintLayout_Layout_android_paddingBottom = 10459;
    public static final int ConstraintLayout_Layout_android_paddingEnd = 10460;
    public static final int ConstraintLayout_Layout_android_paddingLeft = 10461;
    public static final int ConstraintLayout_Layout_android_paddingRight = 10462;
    public static final int ConstraintLayout_Layout_android_paddingStart = 10463;
    public static final int ConstraintLayout_Layout_android_paddingTop = 10464;
    public static final int ConstraintLayout_Layout_android_visibility = 10465;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 10466;
    public static final int ConstraintLayout_Layout_barrierDirection = 10467;
    public static final int ConstraintLayout_Layout_barrierMargin = 10468;
    public static final int ConstraintLayout_Layout_chainUseRtl = 10469;
    public static final int ConstraintLayout_Layout_constraintSet = 10470;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 10471;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 10472;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 10473;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 10474;
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 10475;
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 10476;
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 10477;
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 10478;
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 10479;
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 10480;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 10481;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 10482;
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 10483;
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 10484;
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 10485;
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 10486;
    public static final int ConstraintLayout_Layout_flow_verticalBias = 10487;
    public static final int ConstraintLayout_Layout_flow_verticalGap = 10488;
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 10489;
    public static final int ConstraintLayout_Layout_flow_wrapMode = 10490;
    public static final int ConstraintLayout_Layout_layoutDescription = 10491;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 10492;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 10493;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 10494;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 10495;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 10496;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 10497;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 10498;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 10499;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 10500;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 10501;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 10502;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 10503;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 10504;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 10505;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 10506;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 10507;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 10508;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 10509;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 10510;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 10511;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 10512;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 10513;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 10514;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 10515;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 10516;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 10517;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 10518;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 10519;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 10520;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 10521;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 10522;
    public static final int ConstraintLayout_Layout_layout_constraintTag = 10523;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 10524;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 10525;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 10526;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 10527;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 10528;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 10529;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 10530;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 10531;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 10532;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 10533;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 10534;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 10535;
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 10536;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 10537;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 10538;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 10539;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 10540;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 10541;
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 10542;
    /**
     * The placeholder constants carry on the numbering of the ConstraintLayout_Layout run, 10543
     * following 10542, even though the name switches from the Layout prefix to the placeholder
     * prefix. Counting the Layout run's size from the first Layout value to the first non-Layout
     * value gives 91 entries, 10452 to 10542.
     */
    public static final int ConstraintLayout_placeholder_content = 10543;
    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 10544;
    /**
     * ConstraintSet repeats many attribute names from ConstraintLayout_Layout with other values.
     * For example, flow_wrapMode is 10490 under ConstraintLayout_Layout and 10600 under
     * ConstraintSet, and barrierDirection is 10467 against 10576. Code written for one prefix
     * gives a different number if pointed at the other.
     */
    public static final int ConstraintSet_android_alpha = 10545;
    public static final int ConstraintSet_android_elevation = 10546;
    public static final int ConstraintSet_android_id = 10547;
    public static final int ConstraintSet_android_layout_height = 10548;
    public static final int ConstraintSet_android_layout_marginBottom = 10549;
    public static final int ConstraintSet_android_layout_marginEnd = 10550;
    public static final int ConstraintSet_android_layout_marginLeft = 10551;
    public static final int ConstraintSet_android_layout_marginRight = 10552;
    public static final int ConstraintSet_android_layout_marginStart = 10553;
    public static final int ConstraintSet_android_layout_marginTop = 10554;
    public static final int ConstraintSet_android_layout_width = 10555;
    public static final int ConstraintSet_android_maxHeight = 10556;
    public static final int ConstraintSet_android_maxWidth = 10557;
    public static final int ConstraintSet_android_minHeight = 10558;
    public static final int ConstraintSet_android_minWidth = 10559;
    public static final int ConstraintSet_android_orientation = 10560;
    public static final int ConstraintSet_android_pivotX = 10561;
    public static final int ConstraintSet_android_pivotY = 10562;
    public static final int ConstraintSet_android_rotation = 10563;
    public static final int ConstraintSet_android_rotationX = 10564;
    public static final int ConstraintSet_android_rotationY = 10565;
    public static final int ConstraintSet_android_scaleX = 10566;
    public static final int ConstraintSet_android_scaleY = 10567;
    public static final int ConstraintSet_android_transformPivotX = 10568;
    public static final int ConstraintSet_android_transformPivotY = 10569;
    public static final int ConstraintSet_android_translationX = 10570;
    public static final int ConstraintSet_android_translationY = 10571;
    public static final int ConstraintSet_android_translationZ = 10572;
    public static final int ConstraintSet_android_visibility = 10573;
    public static final int ConstraintSet_animate_relativeTo = 10574;
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 10575;
    public static final int ConstraintSet_barrierDirection = 10576;
    public static final int ConstraintSet_barrierMargin = 10577;
    public static final int ConstraintSet_chainUseRtl = 10578;
    public static final int ConstraintSet_constraint_referenced_ids = 10579;
    public static final int ConstraintSet_constraint_referenced_tags = 10580;
    public static final int ConstraintSet_deriveConstraintsFrom = 10581;
    public static final int ConstraintSet_drawPath = 10582;
    public static final int ConstraintSet_flow_firstHorizontalBias = 10583;
    public static final int ConstraintSet_flow_firstHorizontalStyle = 10584;
    public static final int ConstraintSet_flow_firstVerticalBias = 10585;
    public static final int ConstraintSet_flow_firstVerticalStyle = 10586;
    public static final int ConstraintSet_flow_horizontalAlign = 10587;
    public static final int ConstraintSet_flow_horizontalBias = 10588;
    public static final int ConstraintSet_flow_horizontalGap = 10589;
    public static final int ConstraintSet_flow_horizontalStyle = 10590;
    public static final int ConstraintSet_flow_lastHorizontalBias = 10591;
    public static final int ConstraintSet_flow_lastHorizontalStyle = 10592;
    public static final int ConstraintSet_flow_lastVerticalBias = 10593;
    public static final int ConstraintSet_flow_lastVerticalStyle = 10594;
    public static final int ConstraintSet_flow_maxElementsWrap = 10595;
    public static final int ConstraintSet_flow_verticalAlign = 10596;
    public static final int ConstraintSet_flow_verticalBias = 10597;
    public static final int ConstraintSet_flow_verticalGap = 10598;
    public static final int ConstraintSet_flow_verticalStyle = 10599;
    public static final int ConstraintSet_flow_wrapMode = 10600;
    public static final int ConstraintSet_layout_constrainedHeight = 10601;
    public static final int ConstraintSet_layout_constrainedWidth = 10602;
    public static final int ConstraintSet_layout_constraintBaseline_creator = 10603;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 10604;
    public static final int ConstraintSet_layout_constraintBottom_creator = 10605;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 10606;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 10607;
  }
}
