/*
 * Gives 1781 names fixed int values and does nothing more: there are no methods and no run-time
 * state, only public static final fields with literal values in nine nested final classes. Each
 * field is a compile-time constant, so the Java compiler copies its number into any class that
 * names it. A changed value therefore reaches that code only when it is compiled again, and
 * reading a field never initializes these classes. Within each nested class the numbers mostly
 * rise by one per declaration, and the classes hold separate ranges between 1 and 10607, so no two
 * names in the file share a value.
 */
package com.selnolia.control.old.phone;

/**
 * The 1781 constants take 1781 of the numbers from 1 to 10607 and leave 8826 unused. Every unused
 * number lies in one of seven gaps: 1836 after array, 2474 after attr, 2498 after drawable, 30
 * after id, 1057 after plurals, 821 after string and 110 inside styleable, which add up to exactly
 * 8826. Only two borders have no gap: anim to array at 52 and 53, and layout to plurals at 7896
 * and 7897. The top value, 10607, is well under 32767, so each constant would also fit a signed
 * 16-bit short unchanged.
 */
public final class R2 {

    /**
     * Its 52 constants run from 1 to 52. The first name takes 1 and each later name takes the next
     * integer, so a name's place can be read off its value: abc_popup_exit is the fifth declared
     * and holds 5. As a static nested class, anim is reached as R2.anim with no R2 object, and an
     * expression such as R2.anim.abc_fade_in compiles to the bare literal 1 in the class that uses
     * it.
     */
    public static final class anim {
        /**
         * Counting starts at 1, not 0. No constant anywhere in R2 holds 0 or a negative number, so
         * this is the smallest value in the file, and an int that is 0 or below cannot match any
         * name declared here.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * The six btn_checkbox_ names hold 13 to 18, and the six btn_radio_ names after them hold
         * 19 to 24. The words inside each name have no bearing on its number; the value matches
         * only the name's place in the list. The list follows name order, with checkbox ahead of
         * radio because c sorts before r.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_fab_in = 27;
        public static final int design_fab_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        /**
         * details_gone at 31 and old_app_details_gone at 43 differ only by a prefix, yet their
         * values are 12 apart, and the distance between such pairs is not constant. dialog_enter
         * 33 to old_app_dialog_enter 45 is also 12, left_in 37 to old_app_left_in 47 is 10, and
         * right_in 51 to old_app_right_in 49 is minus 2. No fixed offset turns one of these names
         * into its prefixed partner.
         */
        public static final int details_gone = 31;
        public static final int details_show = 32;
        public static final int dialog_enter = 33;
        public static final int dialog_exit = 34;
        public static final int fragment_fast_out_extra_slow_in = 35;
        public static final int in_from_right = 36;
        public static final int left_in = 37;
        public static final int left_out = 38;
        public static final int mtrl_bottom_sheet_slide_in = 39;
        public static final int mtrl_bottom_sheet_slide_out = 40;
        public static final int mtrl_card_lowers_interpolator = 41;
        /**
         * The 400 belongs to the name alone and is not the value. The value is 42 because 41 names
         * in this class are declared ahead of it.
         */
        public static final int no_anim_400 = 42;
        public static final int old_app_details_gone = 43;
        public static final int old_app_details_show = 44;
        public static final int old_app_dialog_enter = 45;
        public static final int old_app_dialog_exit = 46;
        public static final int old_app_left_in = 47;
        public static final int old_app_left_out = 48;
        public static final int old_app_right_in = 49;
        public static final int old_app_right_out = 50;
        public static final int right_in = 51;
        /**
         * This is the highest anim value. The array class goes on at 53 with no gap, so the two
         * classes together fill 1 to 74 without a hole, one of only two places in R2 where
         * neighbouring classes touch.
         */
        public static final int right_out = 52;
    }

    /**
     * Holds 22 constants, 53 to 74. Because it begins at the number after anim's last, the two
     * classes are tied: under the same one-step numbering, one more anim entry would move every
     * array value up by one, even though no array name changed.
     */
    public static final class array {
        /**
         * This is the first array value. An entry's position counted from 0 is its value minus 53,
         * so the entry holding 59 is index 6 and the last, holding 74, is index 21.
         */
        public static final int bbc_titles = 53;
        public static final int box_all_music_titles = 54;
        public static final int box_artist_titles = 55;
        public static final int box_audio_quality = 56;
        public static final int box_found_titles = 57;
        public static final int box_navigations = 58;
        public static final int box_search_titles = 59;
        public static final int emby_artist_tab = 60;
        public static final int emby_movie_tab = 61;
        public static final int emby_music_sort_key = 62;
        public static final int emby_music_tab = 63;
        public static final int emby_search_tab = 64;
        public static final int emby_tv_tab = 65;
        public static final int hotmix_titles = 66;
        public static final int list_jelly_music_sort_key = 67;
        public static final int list_sort_key = 68;
        /**
         * The six old_app_ names close the class at 69 to 74. Among them,
         * old_app_music_artist_tab_name (70) comes before old_app_music_search_tab_name (71) and
         * old_app_music_tab_name (72), because after music_ the next letters a, s and t sort in
         * that order.
         */
        public static final int old_app_effect = 69;
        public static final int old_app_music_artist_tab_name = 70;
        public static final int old_app_music_search_tab_name = 71;
        public static final int old_app_music_tab_name = 72;
        public static final int old_app_poster_navigation = 73;
        /**
         * This is the last array value. The next value used anywhere in R2 is attr's first, so
         * 1911 − 74 − 1 = 1836 numbers between them are unassigned; an int such as 100 or 1000
         * names nothing in this file.
         */
        public static final int old_app_poster_result_category = 74;
    }

    /**
     * attr does not continue from 74; it starts at 1911. The 216 entries from 1911 to 2126
     * inclusive follow the same one-step, sorted rule as anim and array.
     */
    public static final class attr {
        /**
         * Entry n of attr, counting from 0, holds 1911 + n. So tint, at 1961, is entry 50, and
         * yearTodayStyle, at 2126, is entry 215, the last one.
         */
        public static final int textAppearanceSmallPopupMenu = 1911;
        public static final int textAppearanceSubtitle1 = 1912;
        public static final int textAppearanceSubtitle2 = 1913;
        public static final int textColor = 1914;
        public static final int textColorAlertDialogListItem = 1915;
        public static final int textColorError = 1916;
        public static final int textColorSearchUrl = 1917;
        public static final int textEndPadding = 1918;
        public static final int textInputLayoutFocusedRectEnabled = 1919;
        public static final int textInputStyle = 1920;
        public static final int textLocale = 1921;
        public static final int textSelectColor = 1922;
        public static final int textSize = 1923;
        public static final int textStartPadding = 1924;
        public static final int textTopMargin = 1925;
        /**
         * thPrimaryColor comes before theme because the order compares character codes: capital P
         * (0x50) ranks below lowercase e (0x65), so at the same position any capital letter comes
         * before any lowercase one. A new name placed by dictionary order that ignores case could
         * land in the wrong slot and take a number meant for a neighbour.
         */
        public static final int thPrimaryColor = 1926;
        public static final int theme = 1927;
        public static final int themeLineHeight = 1928;
        public static final int thickness = 1929;
        public static final int thumbColor = 1930;
        public static final int thumbElevation = 1931;
        public static final int thumbImage = 1932;
        public static final int thumbPadding = 1933;
        public static final int thumbRadius = 1934;
        public static final int thumbStrokeColor = 1935;
        public static final int thumbStrokeWidth = 1936;
        public static final int thumbTextPadding = 1937;
        public static final int thumbTint = 1938;
        public static final int thumbTintMode = 1939;
        public static final int tickColor = 1940;
        public static final int tickColorActive = 1941;
        public static final int tickColorInactive = 1942;
        public static final int tickMark = 1943;
        public static final int tickMarkTint = 1944;
        public static final int tickMarkTintMode = 1945;
        public static final int tickVisible = 1946;
        /**
         * The 14 tid_ names fill 1947 to 1960. They follow tickVisible (1946) because c sorts
         * before d, and they come before tint (1961) because d sorts before n. So the test 1947 ≤
         * v ≤ 1960 selects exactly these names as long as no attr name is added ahead of them.
         */
        public static final int tid_album_favourite_default = 1947;
        public static final int tid_album_favourite_selected = 1948;
        public static final int tid_album_header_bg = 1949;
        public static final int tid_album_header_bg2 = 1950;
        public static final int tid_album_info = 1951;
        public static final int tid_album_more = 1952;
        public static final int tid_filter_item_normal = 1953;
        public static final int tid_filter_item_selected = 1954;
        public static final int tid_filter_title_text_color = 1955;
        public static final int tid_home_nav_search = 1956;
        public static final int tid_home_nav_user = 1957;
        public static final int tid_home_next = 1958;
        public static final int tid_icon_list_default = 1959;
        public static final int tid_icon_list_selected = 1960;
        /**
         * The same word ends AppCompatImageView_tint in styleable, at 9936, but no fixed offset
         * links the two classes. 9936 − 1961 = 7975, and tintMode (1962 against 9937) is also 7975
         * apart, but tickMark (1943 against AppCompatSeekBar_tickMark at 9939) is 7996 apart. An
         * attr value cannot be turned into a styleable value by arithmetic.
         */
        public static final int tint = 1961;
        public static final int tintMode = 1962;
        /**
         * ActionBar_title (9886) and CollapsingToolbarLayout_title (10328) in styleable end in the
         * same word, yet all three numbers differ and none is derived from another. The shared
         * ending carries no numeric link.
         */
        public static final int title = 1963;
        public static final int titleCentered = 1964;
        public static final int titleCollapseMode = 1965;
        public static final int titleEnabled = 1966;
        public static final int titleMargin = 1967;
        public static final int titleMarginBottom = 1968;
        public static final int titleMarginEnd = 1969;
        public static final int titleMarginStart = 1970;
        public static final int titleMarginTop = 1971;
        public static final int titleMargins = 1972;
        public static final int titleTextAppearance = 1973;
        public static final int titleTextColor = 1974;
        public static final int titleTextStyle = 1975;
        public static final int toolbarId = 1976;
        public static final int toolbarNavigationButtonStyle = 1977;
        public static final int toolbarStyle = 1978;
        public static final int tooltipForegroundColor = 1979;
        public static final int tooltipFrameBackground = 1980;
        public static final int tooltipStyle = 1981;
        public static final int tooltipText = 1982;
        public static final int topBord = 1983;
        public static final int topBottomBarArrowSize = 1984;
        public static final int touchAnchorId = 1985;
        public static final int touchAnchorSide = 1986;
        public static final int touchRegionId = 1987;
        public static final int track = 1988;
        public static final int trackColor = 1989;
        public static final int trackColorActive = 1990;
        public static final int trackColorInactive = 1991;
        public static final int trackCornerRadius = 1992;
        public static final int trackHeight = 1993;
        public static final int trackThickness = 1994;
        public static final int trackTint = 1995;
        public static final int trackTintMode = 1996;
        public static final int transitionDisable = 1997;
        public static final int transitionEasing = 1998;
        public static final int transitionFlags = 1999;
        public static final int transitionPathRotate = 2000;
        public static final int transitionShapeAppearance = 2001;
        public static final int triggerId = 2002;
        public static final int triggerReceiver = 2003;
        public static final int triggerSlack = 2004;
        public static final int ttcIndex = 2005;
        /**
         * The 31 tvt_ names fill 2006 to 2036, after ttcIndex (2005) and before useCompatPadding
         * (2037). tvt_align is entry 95 of attr (2006 − 1911). Each tvt_ name's place inside the
         * block is its value minus 2006, so tvt_width, the last, is block index 30.
         */
        public static final int tvt_align = 2006;
        public static final int tvt_background_color = 2007;
        public static final int tvt_bottom_padding = 2008;
        public static final int tvt_end_gradient_background_color = 2009;
        public static final int tvt_height = 2010;
        public static final int tvt_image_align_text = 2011;
        public static final int tvt_image_height = 2012;
        public static final int tvt_image_resource = 2013;
        public static final int tvt_image_width = 2014;
        public static final int tvt_layout = 2015;
        public static final int tvt_left_bottom_radius = 2016;
        public static final int tvt_left_padding = 2017;
        public static final int tvt_left_top_radius = 2018;
        public static final int tvt_margin_left = 2019;
        public static final int tvt_margin_right = 2020;
        public static final int tvt_padding = 2021;
        public static final int tvt_position = 2022;
        public static final int tvt_radius = 2023;
        public static final int tvt_right_bottom_radius = 2024;
        public static final int tvt_right_padding = 2025;
        public static final int tvt_right_top_radius = 2026;
        public static final int tvt_start_gradient_background_color = 2027;
        public static final int tvt_stroke_color = 2028;
        public static final int tvt_stroke_width = 2029;
        public static final int tvt_text = 2030;
        public static final int tvt_text_color = 2031;
        public static final int tvt_text_margin_image = 2032;
        public static final int tvt_text_size = 2033;
        public static final int tvt_top_padding = 2034;
        public static final int tvt_type = 2035;
        public static final int tvt_width = 2036;
        /**
         * useCompatPadding (2037) and ycCardUseCompatPadding (2117) end alike but are 80 apart,
         * and styleable adds a third, CardView_cardUseCompatPadding at 10191. Each is a separate
         * constant; searching by one of these numbers finds only its own name.
         */
        public static final int useCompatPadding = 2037;
        public static final int useMaterialThemeColors = 2038;
        public static final int values = 2039;
        public static final int verticalOffset = 2040;
        public static final int verticalSpace = 2041;
        public static final int viewInflaterClass = 2042;
        public static final int visibilityMode = 2043;
        public static final int voiceIcon = 2044;
        public static final int warmth = 2045;
        public static final int waveDecay = 2046;
        public static final int waveOffset = 2047;
        public static final int wavePeriod = 2048;
        public static final int waveShape = 2049;
        public static final int waveVariesBy = 2050;
        public static final int windowActionBar = 2051;
        public static final int windowActionBarOverlay = 2052;
        public static final int windowActionModeOverlay = 2053;
        public static final int windowFixedHeightMajor = 2054;
        public static final int windowFixedHeightMinor = 2055;
        public static final int windowFixedWidthMajor = 2056;
        public static final int windowFixedWidthMinor = 2057;
        public static final int windowMinWidthMajor = 2058;
        public static final int windowMinWidthMinor = 2059;
        public static final int windowNoTitle = 2060;
        public static final int wshAccentColor = 2061;
        public static final int wshPrimaryColor = 2062;
        public static final int wshShadowColor = 2063;
        public static final int wshShadowRadius = 2064;
        public static final int wyy_album_artist_pop_right = 2065;
        public static final int wyy_boke_list_playback = 2066;
        public static final int wyy_boke_list_time = 2067;
        public static final int wyy_more_collect = 2068;
        public static final int wyy_more_comment = 2069;
        public static final int wyy_more_delete = 2070;
        public static final int wyy_more_end = 2071;
        public static final int wyy_more_like_default = 2072;
        public static final int wyy_more_like_selected = 2073;
        public static final int wyy_more_likenes = 2074;
        public static final int wyy_more_nextplay = 2075;
        public static final int wyy_more_play = 2076;
        public static final int wyy_more_viewalbum = 2077;
        public static final int wyy_more_viewartist = 2078;
        /**
         * xPointFactor (2079) and xRand (2080) come before the 31 xTab names (2081 to 2111)
         * because P and R sort before T. Inside that block xTabTextSelectedBold (2110) follows
         * xTabTextColor (2109), since C sorts before S, and xTabTextSize (2111) closes it, since e
         * sorts before i.
         */
        public static final int xPointFactor = 2079;
        public static final int xRand = 2080;
        public static final int xTabBackgroundColor = 2081;
        public static final int xTabContentStart = 2082;
        public static final int xTabDisplayNum = 2083;
        public static final int xTabDividerColor = 2084;
        public static final int xTabDividerGravity = 2085;
        public static final int xTabDividerHeight = 2086;
        public static final int xTabDividerWidth = 2087;
        public static final int xTabDividerWidthWidthText = 2088;
        public static final int xTabGravity = 2089;
        public static final int xTabIndicatorColor = 2090;
        public static final int xTabIndicatorHeight = 2091;
        public static final int xTabIndicatorRoundX = 2092;
        public static final int xTabIndicatorRoundY = 2093;
        public static final int xTabIndicatorWidth = 2094;
        public static final int xTabMaxWidth = 2095;
        public static final int xTabMinWidth = 2096;
        public static final int xTabMode = 2097;
        public static final int xTabPadding = 2098;
        public static final int xTabPaddingBottom = 2099;
        public static final int xTabPaddingEnd = 2100;
        public static final int xTabPaddingStart = 2101;
        public static final int xTabPaddingTop = 2102;
        public static final int xTabSelectedBackgroundColor = 2103;
        public static final int xTabSelectedTextColor = 2104;
        public static final int xTabSelectedTextSize = 2105;
        public static final int xTabTextAllCaps = 2106;
        public static final int xTabTextAppearance = 2107;
        public static final int xTabTextBold = 2108;
        public static final int xTabTextColor = 2109;
        public static final int xTabTextSelectedBold = 2110;
        public static final int xTabTextSize = 2111;
        /**
         * The 12 yc names take 2112 to 2123. The ycCard names come first (2112 to 2117) and the
         * ycContent names next (2118 to 2121), since a sorts before o; ycEndShadowColor and
         * ycStartShadowColor follow at 2122 and 2123.
         */
        public static final int ycCardBackgroundColor = 2112;
        public static final int ycCardCornerRadius = 2113;
        public static final int ycCardElevation = 2114;
        public static final int ycCardMaxElevation = 2115;
        public static final int ycCardPreventCornerOverlap = 2116;
        public static final int ycCardUseCompatPadding = 2117;
        public static final int ycContentPadding = 2118;
        public static final int ycContentPaddingLeft = 2119;
        public static final int ycContentPaddingRight = 2120;
        public static final int ycContentPaddingTop = 2121;
        public static final int ycEndShadowColor = 2122;
        public static final int ycStartShadowColor = 2123;
        public static final int yearSelectedStyle = 2124;
        public static final int yearStyle = 2125;
        /**
         * This is the highest attr value. drawable begins at 4601, so 4601 − 2126 − 1 = 2474
         * numbers between the two classes are unused, the second-widest gap in R2 after the one
         * between drawable and id.
         */
        public static final int yearTodayStyle = 2126;
    }

    /**
     * Holds 415 constants, 4601 to 5015, more than any class except styleable. Entry n, counted
     * from 0, holds 4601 + n, so home_item_bg at 4952 is entry 351.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_holo_dark = 4601;
        public static final int abc_ab_share_pack_holo_light = 4602;
        public static final int abc_ab_share_pack_mtrl_alpha = 4603;
        public static final int abc_action_bar_item_background_material = 4604;
        public static final int abc_btn_borderless_material = 4605;
        public static final int abc_btn_check_material = 4606;
        public static final int abc_btn_check_material_anim = 4607;
        /**
         * The trailing digits are part of the name and do not follow the value: the _000 name
         * holds 4608 and the _015 name right after it holds 4609. That is one step, as with each
         * neighbouring pair in drawable.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 4608;
        public static final int abc_btn_check_to_on_mtrl_015 = 4609;
        public static final int abc_btn_colored_material = 4610;
        public static final int abc_btn_default_mtrl_shape = 4611;
        public static final int abc_btn_radio_material = 4612;
        public static final int abc_btn_radio_material_anim = 4613;
        public static final int abc_btn_radio_to_on_mtrl_000 = 4614;
        public static final int abc_btn_radio_to_on_mtrl_015 = 4615;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 4616;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 4617;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 4618;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 4619;
        public static final int abc_cab_background_internal_bg = 4620;
        public static final int abc_cab_background_top_material = 4621;
        public static final int abc_cab_background_top_mtrl_alpha = 4622;
        public static final int abc_control_background_material = 4623;
        public static final int abc_dialog_material_background = 4624;
        public static final int abc_dialog_material_background_dark = 4625;
        public static final int abc_dialog_material_background_light = 4626;
        public static final int abc_edit_text_material = 4627;
        public static final int abc_ic_ab_back_material = 4628;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 4629;
        public static final int abc_ic_arrow_drop_right_black_24dp = 4630;
        public static final int abc_ic_clear_material = 4631;
        public static final int abc_ic_clear_mtrl_alpha = 4632;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 4633;
        public static final int abc_ic_go_search_api_material = 4634;
        public static final int abc_ic_go_search_api_mtrl_alpha = 4635;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 4636;
        public static final int abc_ic_menu_cut_mtrl_alpha = 4637;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 4638;
        public static final int abc_ic_menu_overflow_material = 4639;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 4640;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 4641;
        public static final int abc_ic_menu_share_mtrl_alpha = 4642;
        public static final int abc_ic_search_api_material = 4643;
        public static final int abc_ic_search_api_mtrl_alpha = 4644;
        public static final int abc_ic_star_black_16dp = 4645;
        public static final int abc_ic_star_black_36dp = 4646;
        public static final int abc_ic_star_black_48dp = 4647;
        public static final int abc_ic_star_half_black_16dp = 4648;
        public static final int abc_ic_star_half_black_36dp = 4649;
        public static final int abc_ic_star_half_black_48dp = 4650;
        public static final int abc_ic_voice_search_api_material = 4651;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 4652;
        public static final int abc_item_background_holo_dark = 4653;
        public static final int abc_item_background_holo_light = 4654;
        public static final int abc_list_divider_material = 4655;
        public static final int abc_list_divider_mtrl_alpha = 4656;
        public static final int abc_list_focused_holo = 4657;
        public static final int abc_list_longpressed_holo = 4658;
        public static final int abc_list_pressed_holo_dark = 4659;
        public static final int abc_list_pressed_holo_light = 4660;
        public static final int abc_list_selector_background_transition_holo_dark = 4661;
        public static final int abc_list_selector_background_transition_holo_light = 4662;
        public static final int abc_list_selector_disabled_holo_dark = 4663;
        public static final int abc_list_selector_disabled_holo_light = 4664;
        public static final int abc_list_selector_holo_dark = 4665;
        public static final int abc_list_selector_holo_light = 4666;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 4667;
        public static final int abc_popup_background_mtrl_mult = 4668;
        public static final int abc_ratingbar_full_material = 4669;
        public static final int abc_ratingbar_indicator_material = 4670;
        public static final int abc_ratingbar_material = 4671;
        public static final int abc_ratingbar_small_material = 4672;
        public static final int abc_scrubber_control_off_mtrl_alpha = 4673;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 4674;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 4675;
        public static final int abc_scrubber_primary_mtrl_alpha = 4676;
        public static final int abc_scrubber_track_mtrl_alpha = 4677;
        public static final int abc_seekbar_thumb_material = 4678;
        public static final int abc_seekbar_tick_mark_material = 4679;
        public static final int abc_seekbar_track_material = 4680;
        public static final int abc_spinner_mtrl_am_alpha = 4681;
        public static final int abc_spinner_textfield_background_material = 4682;
        public static final int abc_star_black_48dp = 4683;
        public static final int abc_star_half_black_48dp = 4684;
        public static final int abc_switch_thumb_material = 4685;
        public static final int abc_switch_track_mtrl_alpha = 4686;
        public static final int abc_tab_indicator_material = 4687;
        public static final int abc_tab_indicator_mtrl_alpha = 4688;
        public static final int abc_text_cursor_material = 4689;
        public static final int abc_text_select_handle_left_mtrl = 4690;
        public static final int abc_text_select_handle_left_mtrl_dark = 4691;
        public static final int abc_text_select_handle_left_mtrl_light = 4692;
        public static final int abc_text_select_handle_middle_mtrl = 4693;
        public static final int abc_text_select_handle_middle_mtrl_dark = 4694;
        public static final int abc_text_select_handle_middle_mtrl_light = 4695;
        public static final int abc_text_select_handle_right_mtrl = 4696;
        public static final int abc_text_select_handle_right_mtrl_dark = 4697;
        public static final int abc_text_select_handle_right_mtrl_light = 4698;
        public static final int abc_textfield_activated_mtrl_alpha = 4699;
        public static final int abc_textfield_default_mtrl_alpha = 4700;
        public static final int abc_textfield_search_activated_mtrl_alpha = 4701;
        public static final int abc_textfield_search_default_mtrl_alpha = 4702;
        public static final int abc_textfield_search_material = 4703;
        public static final int abc_vector_test = 4704;
        /**
         * absolute_position_home follows every abc_ name because abs sorts after abc. The abc_
         * names therefore fill 4601 to 4704, which is 104 of the 415 drawable values, and this is
         * the first value past them.
         */
        public static final int absolute_position_home = 4705;
        public static final int add_podcast_button_default = 4706;
        public static final int add_podcast_button_default_light = 4707;
        public static final int albm_new = 4708;
        /**
         * In name order a bare name comes before every longer name that starts with it, so
         * app_add_bg (4709) precedes app_add_bg_black, app_add_bg_dark and app_add_bg_light (4710
         * to 4712). The same holds for btn_switch at 4822, with _dark and _light at 4823 and 4824.
         */
        public static final int app_add_bg = 4709;
        public static final int app_add_bg_black = 4710;
        public static final int app_add_bg_dark = 4711;
        public static final int app_add_bg_light = 4712;
        public static final int app_add_edit_menu_light = 4713;
        public static final int app_add_gen2_label = 4714;
        public static final int app_add_master_cd = 4715;
        public static final int app_add_master_gen2_label = 4716;
        public static final int app_add_master_label = 4717;
        public static final int app_add_shebei_default = 4718;
        public static final int app_add_shebei_default_light = 4719;
        public static final int app_add_shebei_icon_bt = 4720;
        public static final int app_add_shebei_icon_bt_light = 4721;
        public static final int app_add_shebei_icon_wifi = 4722;
        public static final int app_add_shebei_icon_wifi_light = 4723;
        public static final int app_add_shebei_selected = 4724;
        public static final int app_add_shebei_selected_dark = 4725;
        public static final int app_add_shebei_selected_light = 4726;
        public static final int app_av = 4727;
        public static final int app_bg = 4728;
        public static final int app_control_icon_volume_bt = 4729;
        public static final int app_control_icon_volume_button = 4730;
        public static final int app_control_icon_volume_button_light = 4731;
        public static final int app_control_icon_volume_off = 4732;
        public static final int app_control_icon_volume_on = 4733;
        public static final int app_hdmi = 4734;
        public static final int app_hdmi2 = 4735;
        public static final int app_home_nav_poweroff_default = 4736;
        public static final int app_home_nav_poweroff_pressed = 4737;
        public static final int app_home_search_filter_d = 4738;
        public static final int app_home_search_filter_d_dark = 4739;
        public static final int app_home_search_filter_d_light = 4740;
        public static final int app_home_search_filter_s = 4741;
        public static final int app_home_search_filter_s_dark = 4742;
        public static final int app_home_search_filter_s_light = 4743;
        public static final int app_icon_bg_file = 4744;
        public static final int app_icon_bg_input = 4745;
        public static final int app_icon_bg_music = 4746;
        public static final int app_icon_bg_poster = 4747;
        public static final int app_icon_bg_setting = 4748;
        public static final int app_icon_bg_tphd = 4749;
        public static final int app_icon_bg_yyfw = 4750;
        public static final int app_icon_file = 4751;
        public static final int app_icon_input = 4752;
        public static final int app_icon_music = 4753;
        public static final int app_icon_next = 4754;
        public static final int app_icon_poster = 4755;
        public static final int app_icon_setting = 4756;
        public static final int app_icon_tphd = 4757;
        public static final int app_icon_yyfw = 4758;
        public static final int app_iis = 4759;
        public static final int app_list_arrow = 4760;
        public static final int app_list_arrow_dark = 4761;
        public static final int app_list_arrow_light = 4762;
        /**
         * Each app_nav_ and app_playbar_ name comes as _default, _default_light and _pressed on
         * three consecutive numbers, so in these sets _pressed equals _default + 2; for example,
         * app_playbar_play_default 4789 pairs with app_playbar_play_pressed 4791. The one
         * exception is app_nav_refresh and app_nav_refresh_light, a pair at 4772 and 4773 with no
         * _default or _pressed form.
         */
        public static final int app_nav_add_default = 4763;
        public static final int app_nav_add_default_light = 4764;
        public static final int app_nav_add_pressed = 4765;
        public static final int app_nav_back_default = 4766;
        public static final int app_nav_back_default_light = 4767;
        public static final int app_nav_back_pressed = 4768;
        public static final int app_nav_change_default = 4769;
        public static final int app_nav_change_default_light = 4770;
        public static final int app_nav_change_pressed = 4771;
        public static final int app_nav_refresh = 4772;
        public static final int app_nav_refresh_light = 4773;
        public static final int app_nav_saoma_default = 4774;
        public static final int app_nav_saoma_default_light = 4775;
        public static final int app_nav_saoma_pressed = 4776;
        public static final int app_nav_scan_default = 4777;
        public static final int app_nav_scan_default_light = 4778;
        public static final int app_nav_scan_pressed = 4779;
        public static final int app_nav_setting_default = 4780;
        public static final int app_nav_setting_default_light = 4781;
        public static final int app_nav_setting_pressed = 4782;
        public static final int app_playbar_next_default = 4783;
        public static final int app_playbar_next_default_light = 4784;
        public static final int app_playbar_next_pressed = 4785;
        public static final int app_playbar_pause_default = 4786;
        public static final int app_playbar_pause_default_light = 4787;
        public static final int app_playbar_pause_pressed = 4788;
        public static final int app_playbar_play_default = 4789;
        public static final int app_playbar_play_default_light = 4790;
        public static final int app_playbar_play_pressed = 4791;
        public static final int app_rac = 4792;
        public static final int app_racxlr = 4793;
        public static final int app_spdif = 4794;
        public static final int app_usbdac = 4795;
        public static final int app_wdsb_abb = 4796;
        public static final int app_wdsb_icon_more_default = 4797;
        public static final int app_wdsb_icon_more_pressed = 4798;
        public static final int app_wdsb_img_bg = 4799;
        public static final int app_xlr = 4800;
        public static final int audio_playui_icon_back = 4801;
        public static final int avd_hide_password = 4802;
        public static final int avd_show_password = 4803;
        public static final int az_text_view_hint_bg = 4804;
        public static final int base_dialog_bg = 4805;
        public static final int bg_dialog = 4806;
        public static final int bg_dialog1 = 4807;
        public static final int bg_min_window = 4808;
        public static final int bg_sidebar = 4809;
        public static final int bg_volume_bt = 4810;
        public static final int bg_volume_bt_l = 4811;
        public static final int bg_volume_bt_min = 4812;
        public static final int black_bottom_divider = 4813;
        public static final int btn_checkbox_checked_mtrl = 4814;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 4815;
        public static final int btn_checkbox_unchecked_mtrl = 4816;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 4817;
        public static final int btn_radio_off_mtrl = 4818;
        public static final int btn_radio_off_to_on_mtrl_animation = 4819;
        public static final int btn_radio_on_mtrl = 4820;
        public static final int btn_radio_on_to_off_mtrl_animation = 4821;
        /**
         * btn_switch (4822) has the same ending as drc_btn_switch (4865) and dsp_btn_switch
         * (4866), yet those are 43 and 44 places later. Names sort by their first letters, and a
         * shared ending does not keep names together.
         */
        public static final int btn_switch = 4822;
        public static final int btn_switch_dark = 4823;
        public static final int btn_switch_light = 4824;
        public static final int button_bg = 4825;
        public static final int cd_icon_album_light = 4826;
        public static final int common_full_open_on_phone = 4827;
        public static final int common_google_signin_btn_icon_dark = 4828;
        public static final int common_google_signin_btn_icon_dark_focused = 4829;
        public static final int common_google_signin_btn_icon_dark_normal = 4830;
        public static final int common_google_signin_btn_icon_dark_normal_background = 4831;
        public static final int common_google_signin_btn_icon_disabled = 4832;
        public static final int common_google_signin_btn_icon_light = 4833;
        public static final int common_google_signin_btn_icon_light_focused = 4834;
        public static final int common_google_signin_btn_icon_light_normal = 4835;
        public static final int common_google_signin_btn_icon_light_normal_background = 4836;
        public static final int common_google_signin_btn_text_dark = 4837;
        public static final int common_google_signin_btn_text_dark_focused = 4838;
        public static final int common_google_signin_btn_text_dark_normal = 4839;
        public static final int common_google_signin_btn_text_dark_normal_background = 4840;
        public static final int common_google_signin_btn_text_disabled = 4841;
        public static final int common_google_signin_btn_text_light = 4842;
        public static final int common_google_signin_btn_text_light_focused = 4843;
        public static final int common_google_signin_btn_text_light_normal = 4844;
        public static final int common_google_signin_btn_text_light_normal_background = 4845;
        public static final int control_play_black = 4846;
        public static final int custom_toast_bg = 4847;
        public static final int design_bottom_navigation_item_background = 4848;
        public static final int design_fab_background = 4849;
        public static final int design_ic_visibility = 4850;
        public static final int design_ic_visibility_off = 4851;
        public static final int design_password_eye = 4852;
        public static final int design_snackbar_background = 4853;
        public static final int detail_gradient_bg = 4854;
        public static final int dialog_add_playlist_round_bg = 4855;
        public static final int dialog_bottom_bg = 4856;
        public static final int dialog_center_bg = 4857;
        public static final int dialog_edit_bg_radius_10 = 4858;
        public static final int dialog_edit_cursor_color = 4859;
        public static final int dialog_edit_input_bg_radius_10 = 4860;
        public static final int dialog_music_bg = 4861;
        public static final int dialog_online_filter_bg = 4862;
        public static final int dialog_online_filter_bg2 = 4863;
        public static final int dialog_online_filter_bg_light = 4864;
        public static final int drc_btn_switch = 4865;
        public static final int dsp_btn_switch = 4866;
        public static final int dsp_switch_off = 4867;
        public static final int dsp_switch_on = 4868;
        public static final int emby = 4869;
        public static final int emby_back_default = 4870;
        public static final int emby_back_pressed = 4871;
        public static final int emby_icon_filte_default = 4872;
        public static final int emby_icon_filte_pressed = 4873;
        public static final int emby_icon_like_history = 4874;
        public static final int emby_icon_like_song = 4875;
        public static final int emby_icon_my_album = 4876;
        public static final int emby_icon_my_artist = 4877;
        public static final int emby_icon_my_list = 4878;
        public static final int emby_icon_nav_arrow = 4879;
        public static final int emby_icon_search_default = 4880;
        public static final int emby_icon_search_pressed = 4881;
        public static final int emby_icon_sort_default = 4882;
        public static final int emby_icon_sort_pressed = 4883;
        public static final int emby_library_add_default = 4884;
        public static final int emby_library_add_pressed = 4885;
        public static final int emby_library_icon_net = 4886;
        public static final int emby_library_scan_net_default = 4887;
        public static final int emby_library_scan_net_pressed = 4888;
        public static final int emby_logo = 4889;
        public static final int emby_my_icon_setting = 4890;
        public static final int emby_user = 4891;
        public static final int emby_user_add = 4892;
        public static final int empty_network = 4893;
        public static final int empty_server = 4894;
        public static final int eq_icon_default = 4895;
        public static final int eq_icon_pressed = 4896;
        /**
         * The 14 file_ names fill 4897 to 4910, and the 8 folder_file_icon_ names follow at 4911
         * to 4918. file_apk, the first of them, is entry 296 of drawable (4897 − 4601).
         */
        public static final int file_apk = 4897;
        public static final int file_back = 4898;
        public static final int file_doc = 4899;
        public static final int file_folder = 4900;
        public static final int file_image = 4901;
        public static final int file_movie = 4902;
        public static final int file_music = 4903;
        public static final int file_other = 4904;
        public static final int file_pdf = 4905;
        public static final int file_ppt = 4906;
        public static final int file_txt = 4907;
        public static final int file_web = 4908;
        public static final int file_xls = 4909;
        public static final int file_zip = 4910;
        public static final int folder_file_icon_audio = 4911;
        public static final int folder_file_icon_img = 4912;
        public static final int folder_file_icon_iso = 4913;
        public static final int folder_file_icon_other = 4914;
        public static final int folder_file_icon_rpk = 4915;
        public static final int folder_file_icon_text = 4916;
        public static final int folder_file_icon_video = 4917;
        public static final int folder_file_icon_zip = 4918;
        /**
         * In this run each base name and its _light form sit side by side, with the _light one
         * exactly one higher. This goes from folder_icon_card_file_cd at 4919 and its _light at
         * 4920 up to folder_icon_card_smb at 4931 and 4932, and folder_library_upnp at 4933 has
         * 4934 just after it.
         */
        public static final int folder_icon_card_file_cd = 4919;
        public static final int folder_icon_card_file_cd_light = 4920;
        public static final int folder_icon_card_file_folder = 4921;
        public static final int folder_icon_card_file_folder_light = 4922;
        public static final int folder_icon_card_file_nfs = 4923;
        public static final int folder_icon_card_file_nfs_light = 4924;
        public static final int folder_icon_card_file_sc = 4925;
        public static final int folder_icon_card_file_sc_light = 4926;
        public static final int folder_icon_card_file_smb = 4927;
        public static final int folder_icon_card_file_smb_light = 4928;
        public static final int folder_icon_card_nfs = 4929;
        public static final int folder_icon_card_nfs_light = 4930;
        public static final int folder_icon_card_smb = 4931;
        public static final int folder_icon_card_smb_light = 4932;
        public static final int folder_library_upnp = 4933;
        public static final int folder_library_upnp_light = 4934;
        /**
         * For the eight genres_bg_ names the value is 4934 plus the digit in the name, from
         * genres_bg_1 at 4935 to genres_bg_8 at 4942. The link holds only for these digits: a name
         * such as genres_bg_10 would sort between _1 and _2 by character code and break it.
         */
        public static final int genres_bg_1 = 4935;
        public static final int genres_bg_2 = 4936;
        public static final int genres_bg_3 = 4937;
        public static final int genres_bg_4 = 4938;
        public static final int genres_bg_5 = 4939;
        public static final int genres_bg_6 = 4940;
        public static final int genres_bg_7 = 4941;
        public static final int genres_bg_8 = 4942;
        public static final int googleg_disabled_color_18 = 4943;
        public static final int googleg_standard_color_18 = 4944;
        public static final int highres = 4945;
        public static final int home_card_icon_bg_cast = 4946;
        public static final int home_card_icon_bg_file = 4947;
        public static final int home_card_icon_bg_music = 4948;
        public static final int home_card_icon_bg_setting = 4949;
        public static final int home_card_icon_bg_source = 4950;
        public static final int home_card_icon_bg_stream = 4951;
        public static final int home_item_bg = 4952;
        public static final int home_stream_item_bg = 4953;
        /**
         * The 62 ic_ names run from 4954 to the last drawable value, 5015, so they close the
         * class. ic_add is entry 353 of drawable (4954 − 4601).
         */
        public static final int ic_add = 4954;
        public static final int ic_add_to_new_list = 4955;
        public static final int ic_check_white_48dp = 4956;
        public static final int ic_clear_white_48dp = 4957;
        public static final int ic_clock_black_24dp = 4958;
        public static final int ic_connect_device = 4959;
        public static final int ic_connect_device_p = 4960;
        public static final int ic_error_outline_white_48dp = 4961;
        public static final int ic_file_back = 4962;
        public static final int ic_file_cd = 4963;
        public static final int ic_file_favorite = 4964;
        public static final int ic_file_search = 4965;
        public static final int ic_file_storage = 4966;
        public static final int ic_folder_s = 4967;
        public static final int ic_home = 4968;
        public static final int ic_home_p = 4969;
        public static final int ic_info_outline_white_48dp = 4970;
        public static final int ic_keyboard_black_24dp = 4971;
        public static final int ic_last = 4972;
        public static final int ic_last_light = 4973;
        public static final int ic_last_p = 4974;
        public static final int ic_launcher_apps = 4975;
        public static final int ic_model_all = 4976;
        public static final int ic_model_all_p = 4977;
        public static final int ic_model_list = 4978;
        public static final int ic_model_list_p = 4979;
        /**
         * _black_p lands between the bare name and _p because b sorts before p, so the _p form is
         * not always one above its base. ic_model_all_p is 4977, one over ic_model_all at 4976,
         * while ic_model_shuffle_p is 4982, two over ic_model_shuffle at 4980.
         */
        public static final int ic_model_shuffle = 4980;
        public static final int ic_model_shuffle_black_p = 4981;
        public static final int ic_model_shuffle_p = 4982;
        public static final int ic_model_single = 4983;
        public static final int ic_model_single_p = 4984;
        public static final int ic_mtrl_checked_circle = 4985;
        public static final int ic_mtrl_chip_checked_black = 4986;
        public static final int ic_mtrl_chip_checked_circle = 4987;
        public static final int ic_mtrl_chip_close_circle = 4988;
        /**
         * ic_next_p (4991) is two above ic_next because ic_next_light takes 4990. ic_next_small
         * comes next at 4992, after _p since p sorts before s, with ic_next_small_p at 4993.
         */
        public static final int ic_next = 4989;
        public static final int ic_next_light = 4990;
        public static final int ic_next_p = 4991;
        public static final int ic_next_small = 4992;
        public static final int ic_next_small_p = 4993;
        public static final int ic_nfs = 4994;
        public static final int ic_nfs_device = 4995;
        public static final int ic_nfs_mount = 4996;
        public static final int ic_normal_scan = 4997;
        public static final int ic_open_dir = 4998;
        public static final int ic_open_music = 4999;
        public static final int ic_open_navagation = 5000;
        public static final int ic_open_poster_wall = 5001;
        public static final int ic_open_third_party = 5002;
        public static final int ic_open_txt = 5003;
        public static final int ic_open_video = 5004;
        public static final int ic_pause = 5005;
        public static final int ic_pause_p = 5006;
        /**
         * ic_play (5007) and ic_play_p (5010) are three apart because ic_play_list_small and
         * ic_play_list_small_p (5008, 5009) sort between them, l coming before p. ic_play_queue
         * and ic_play_small follow at 5011 and 5013.
         */
        public static final int ic_play = 5007;
        public static final int ic_play_list_small = 5008;
        public static final int ic_play_list_small_p = 5009;
        public static final int ic_play_p = 5010;
        public static final int ic_play_queue = 5011;
        public static final int ic_play_queue_p = 5012;
        public static final int ic_play_small = 5013;
        public static final int ic_play_small_p = 5014;
        /**
         * This is the highest value in the group. The next number, 5016, is still far below the
         * 7514 where the id group starts, so drawable and id never share a value.
         */
        public static final int ic_remove = 5015;
    }

    /**
     * Only three constants, 7514 to 7516. Below them, 7514 − 5015 − 1 = 2498 numbers are unused,
     * the widest gap in R2. Above them, 7517 to 7546, another 30 numbers, stay unused before
     * layout starts at 7547.
     */
    public static final class id {
        public static final int wrap_content = 7514;
        public static final int year_list = 7515;
        public static final int zero_corner_chip = 7516;
    }

    /**
     * Holds 350 constants, 7547 to 7896, one step apart throughout. Entry n, counted from 0, holds
     * 7547 + n, so the last, view_toast, is entry 349.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 7547;
        public static final int abc_action_bar_up_container = 7548;
        public static final int abc_action_bar_view_list_nav_layout = 7549;
        public static final int abc_action_menu_item_layout = 7550;
        public static final int abc_action_menu_layout = 7551;
        public static final int abc_action_mode_bar = 7552;
        public static final int abc_action_mode_close_item_material = 7553;
        public static final int abc_activity_chooser_view = 7554;
        public static final int abc_activity_chooser_view_include = 7555;
        public static final int abc_activity_chooser_view_list_item = 7556;
        public static final int abc_alert_dialog_button_bar_material = 7557;
        public static final int abc_alert_dialog_material = 7558;
        public static final int abc_alert_dialog_title_material = 7559;
        public static final int abc_cascading_menu_item_layout = 7560;
        public static final int abc_dialog_title_material = 7561;
        public static final int abc_expanded_menu_layout = 7562;
        public static final int abc_list_menu_item_checkbox = 7563;
        public static final int abc_list_menu_item_icon = 7564;
        public static final int abc_list_menu_item_layout = 7565;
        public static final int abc_list_menu_item_radio = 7566;
        public static final int abc_popup_menu_header_item_layout = 7567;
        public static final int abc_popup_menu_item_layout = 7568;
        public static final int abc_screen_content_include = 7569;
        public static final int abc_screen_simple = 7570;
        public static final int abc_screen_simple_overlay_action_mode = 7571;
        public static final int abc_screen_toolbar = 7572;
        public static final int abc_search_dropdown_item_icons_2line = 7573;
        public static final int abc_search_view = 7574;
        public static final int abc_select_dialog_material = 7575;
        public static final int abc_simple_dropdown_hint = 7576;
        public static final int abc_tooltip = 7577;
        /**
         * activity_main is the first name after the 31 abc_ layouts (7547 to 7577), since ac sorts
         * after ab; it is entry 31 of the class.
         */
        public static final int activity_main = 7578;
        public static final int app_remote_ball = 7579;
        public static final int browser_actions_context_menu_page = 7580;
        public static final int browser_actions_context_menu_row = 7581;
        public static final int custom_dialog = 7582;
        public static final int design_bottom_navigation_item = 7583;
        public static final int design_bottom_sheet_dialog = 7584;
        public static final int design_layout_snackbar = 7585;
        public static final int design_layout_snackbar_include = 7586;
        public static final int design_layout_tab_icon = 7587;
        public static final int design_layout_tab_text = 7588;
        public static final int design_menu_item_action_area = 7589;
        public static final int design_navigation_item = 7590;
        public static final int design_navigation_item_header = 7591;
        public static final int design_navigation_item_separator = 7592;
        public static final int design_navigation_item_subheader = 7593;
        public static final int design_navigation_menu = 7594;
        public static final int design_navigation_menu_item = 7595;
        public static final int design_text_input_end_icon = 7596;
        public static final int design_text_input_start_icon = 7597;
        public static final int dialog_add_to_local_playlist = 7598;
        /**
         * dialog_conform (7599) and old_app_dialog_conform (7738) are 139 apart, but dialog_edit
         * (7603) and old_app_dialog_edit (7741) are only 138 apart. So code cannot reach an
         * old_app_ layout by adding one fixed amount to its plain partner.
         */
        public static final int dialog_conform = 7599;
        public static final int dialog_conform_never = 7600;
        public static final int dialog_conform_suppressible = 7601;
        public static final int dialog_device_actions = 7602;
        public static final int dialog_edit = 7603;
        public static final int dialog_loading = 7604;
        public static final int dialog_menu = 7605;
        public static final int dialog_online_album_menu = 7606;
        public static final int dialog_online_track_actions = 7607;
        public static final int dialog_progress = 7608;
        public static final int dialog_time_power_actions = 7609;
        public static final int dialog_time_select = 7610;
        public static final int drc_dialog_progress = 7611;
        public static final int float_home = 7612;
        public static final int float_mouse = 7613;
        public static final int include_viewpager = 7614;
        public static final int item_album_menu = 7615;
        public static final int item_default = 7616;
        public static final int item_local_playlist = 7617;
        public static final int item_menu = 7618;
        public static final int kprogresshud_hud = 7619;
        public static final int material_chip_input_combo = 7620;
        public static final int material_clock_display = 7621;
        public static final int material_clock_display_divider = 7622;
        public static final int material_clock_period_toggle = 7623;
        public static final int material_clock_period_toggle_land = 7624;
        public static final int material_clockface_textview = 7625;
        public static final int material_clockface_view = 7626;
        public static final int material_radial_view_group = 7627;
        public static final int material_textinput_timepicker = 7628;
        public static final int material_time_chip = 7629;
        public static final int material_time_input = 7630;
        public static final int material_timepicker = 7631;
        public static final int material_timepicker_dialog = 7632;
        public static final int material_timepicker_textinput_display = 7633;
        /**
         * The 29 mtrl_ layouts fill 7634 to 7662, and mylibrary_activity_auth (7663) follows them,
         * since t sorts before y.
         */
        public static final int mtrl_alert_dialog = 7634;
        public static final int mtrl_alert_dialog_actions = 7635;
        public static final int mtrl_alert_dialog_title = 7636;
        public static final int mtrl_alert_select_dialog_item = 7637;
        public static final int mtrl_alert_select_dialog_multichoice = 7638;
        public static final int mtrl_alert_select_dialog_singlechoice = 7639;
        public static final int mtrl_calendar_day = 7640;
        public static final int mtrl_calendar_day_of_week = 7641;
        public static final int mtrl_calendar_days_of_week = 7642;
        public static final int mtrl_calendar_horizontal = 7643;
        public static final int mtrl_calendar_month = 7644;
        public static final int mtrl_calendar_month_labeled = 7645;
        public static final int mtrl_calendar_month_navigation = 7646;
        public static final int mtrl_calendar_months = 7647;
        public static final int mtrl_calendar_vertical = 7648;
        public static final int mtrl_calendar_year = 7649;
        public static final int mtrl_layout_snackbar = 7650;
        public static final int mtrl_layout_snackbar_include = 7651;
        public static final int mtrl_navigation_rail_item = 7652;
        public static final int mtrl_picker_actions = 7653;
        public static final int mtrl_picker_dialog = 7654;
        public static final int mtrl_picker_fullscreen = 7655;
        public static final int mtrl_picker_header_dialog = 7656;
        public static final int mtrl_picker_header_fullscreen = 7657;
        public static final int mtrl_picker_header_selection_text = 7658;
        public static final int mtrl_picker_header_title_text = 7659;
        public static final int mtrl_picker_header_toggle = 7660;
        public static final int mtrl_picker_text_input_date = 7661;
        public static final int mtrl_picker_text_input_date_range = 7662;
        public static final int mylibrary_activity_auth = 7663;
        /**
         * The 16 notification_ layouts take 7664 to 7679, between mylibrary_activity_auth and the
         * old_app_ block.
         */
        public static final int notification_action = 7664;
        public static final int notification_action_tombstone = 7665;
        public static final int notification_media_action = 7666;
        public static final int notification_media_cancel_action = 7667;
        public static final int notification_template_big_media = 7668;
        public static final int notification_template_big_media_custom = 7669;
        public static final int notification_template_big_media_narrow = 7670;
        public static final int notification_template_big_media_narrow_custom = 7671;
        public static final int notification_template_custom_big = 7672;
        public static final int notification_template_icon_group = 7673;
        public static final int notification_template_lines = 7674;
        public static final int notification_template_lines_media = 7675;
        public static final int notification_template_media = 7676;
        public static final int notification_template_media_custom = 7677;
        public static final int notification_template_part_chronometer = 7678;
        public static final int notification_template_part_time = 7679;
        /**
         * The old_app_ names run from here at 7680 to old_app_view_toast at 7868, which is 189
         * constants and more than half the class. With the numbers as they stand, every old_app_
         * layout value v satisfies 7680 ≤ v ≤ 7868.
         */
        public static final int old_app_activity_about = 7680;
        public static final int old_app_activity_agreement = 7681;
        public static final int old_app_activity_app_akey_installation = 7682;
        public static final int old_app_activity_app_settings = 7683;
        public static final int old_app_activity_apps = 7684;
        public static final int old_app_activity_browse = 7685;
        public static final int old_app_activity_capture = 7686;
        public static final int old_app_activity_category = 7687;
        public static final int old_app_activity_children_lock = 7688;
        public static final int old_app_activity_children_lock_login = 7689;
        public static final int old_app_activity_collection = 7690;
        public static final int old_app_activity_combine = 7691;
        public static final int old_app_activity_control = 7692;
        public static final int old_app_activity_device = 7693;
        public static final int old_app_activity_file = 7694;
        /**
         * old_app_activity_home, at 7695, is index 15 of the old_app_ block (7695 − 7680) and
         * index 148 of the whole class (7695 − 7547).
         */
        public static final int old_app_activity_home = 7695;
        public static final int old_app_activity_mouse_control = 7696;
        public static final int old_app_activity_music = 7697;
        public static final int old_app_activity_music_playing = 7698;
        public static final int old_app_activity_online = 7699;
        public static final int old_app_activity_online_account = 7700;
        public static final int old_app_activity_online_album = 7701;
        public static final int old_app_activity_online_album_header = 7702;
        public static final int old_app_activity_online_artist = 7703;
        public static final int old_app_activity_online_artist_header = 7704;
        public static final int old_app_activity_online_description = 7705;
        public static final int old_app_activity_online_directory = 7706;
        public static final int old_app_activity_online_playlist_header = 7707;
        public static final int old_app_activity_online_root = 7708;
        public static final int old_app_activity_online_search = 7709;
        public static final int old_app_activity_online_tidal = 7710;
        public static final int old_app_activity_online_tidal_login = 7711;
        public static final int old_app_activity_poster = 7712;
        public static final int old_app_activity_poster_background = 7713;
        public static final int old_app_activity_poster_database = 7714;
        public static final int old_app_activity_poster_detail = 7715;
        public static final int old_app_activity_poster_directory = 7716;
        public static final int old_app_activity_poster_preference = 7717;
        public static final int old_app_activity_poster_search = 7718;
        public static final int old_app_activity_poster_view = 7719;
        public static final int old_app_activity_qobuz_login = 7720;
        public static final int old_app_activity_recovery = 7721;
        public static final int old_app_activity_resolution = 7722;
        public static final int old_app_activity_screen_scaling = 7723;
        public static final int old_app_activity_share = 7724;
        public static final int old_app_activity_source_in = 7725;
        public static final int old_app_activity_system_setting = 7726;
        public static final int old_app_activity_video = 7727;
        public static final int old_app_apps_install_item = 7728;
        public static final int old_app_apps_linear_install_item = 7729;
        public static final int old_app_apps_linear_item = 7730;
        public static final int old_app_dialog_add_to_song_list = 7731;
        public static final int old_app_dialog_agreement = 7732;
        public static final int old_app_dialog_audio = 7733;
        public static final int old_app_dialog_bottom_music_filter = 7734;
        public static final int old_app_dialog_bottom_music_sort = 7735;
        public static final int old_app_dialog_certification_set = 7736;
        public static final int old_app_dialog_change_password = 7737;
        public static final int old_app_dialog_conform = 7738;
        public static final int old_app_dialog_conform_never = 7739;
        public static final int old_app_dialog_custom_scan = 7740;
        public static final int old_app_dialog_edit = 7741;
        public static final int old_app_dialog_effect = 7742;
        public static final int old_app_dialog_load = 7743;
        public static final int old_app_dialog_loading = 7744;
        public static final int old_app_dialog_menu = 7745;
        public static final int old_app_dialog_online_actions = 7746;
        public static final int old_app_dialog_online_search = 7747;
        public static final int old_app_dialog_online_track_actions = 7748;
        public static final int old_app_dialog_play_list = 7749;
        public static final int old_app_dialog_play_queue = 7750;
        public static final int old_app_dialog_port_scan = 7751;
        public static final int old_app_dialog_progress = 7752;
        public static final int old_app_dialog_rematch_lrc = 7753;
        public static final int old_app_dialog_request_author = 7754;
        public static final int old_app_dialog_scan = 7755;
        public static final int old_app_dialog_screenshot = 7756;
        public static final int old_app_dialog_search = 7757;
        public static final int old_app_dialog_setting_items = 7758;
        public static final int old_app_dialog_smb_login = 7759;
        public static final int old_app_dialog_subtitle = 7760;
        public static final int old_app_effect_item = 7761;
        public static final int old_app_file_center_item = 7762;
        public static final int old_app_file_item = 7763;
        public static final int old_app_fragment_album = 7764;
        public static final int old_app_fragment_artist = 7765;
        public static final int old_app_fragment_artist_album = 7766;
        public static final int old_app_fragment_artist_detail = 7767;
        public static final int old_app_fragment_category_config = 7768;
        public static final int old_app_fragment_device = 7769;
        public static final int old_app_fragment_favorite_album = 7770;
        public static final int old_app_fragment_favorite_artist = 7771;
        public static final int old_app_fragment_info2 = 7772;
        public static final int old_app_fragment_lyrics = 7773;
        public static final int old_app_fragment_module = 7774;
        public static final int old_app_fragment_music_details = 7775;
        public static final int old_app_fragment_music_device = 7776;
        public static final int old_app_fragment_music_result = 7777;
        public static final int old_app_fragment_music_search = 7778;
        public static final int old_app_fragment_my_music = 7779;
        public static final int old_app_fragment_playback = 7780;
        public static final int old_app_fragment_poster_category = 7781;
        public static final int old_app_fragment_poster_home = 7782;
        public static final int old_app_fragment_poster_result = 7783;
        public static final int old_app_fragment_poster_setting = 7784;
        public static final int old_app_fragment_poster_source = 7785;
        public static final int old_app_fragment_rotate = 7786;
        public static final int old_app_fragment_song = 7787;
        public static final int old_app_fragment_sub = 7788;
        public static final int old_app_gray_line = 7789;
        public static final int old_app_gray_line_dialog = 7790;
        public static final int old_app_gray_line_music = 7791;
        public static final int old_app_gray_line_nomargin = 7792;
        public static final int old_app_gray_line_poster = 7793;
        public static final int old_app_include_navigation = 7794;
        public static final int old_app_include_online_title = 7795;
        public static final int old_app_include_progress = 7796;
        public static final int old_app_include_smart_list = 7797;
        public static final int old_app_include_title = 7798;
        public static final int old_app_item_about = 7799;
        public static final int old_app_item_action = 7800;
        public static final int old_app_item_actor = 7801;
        public static final int old_app_item_app_setting_item = 7802;
        public static final int old_app_item_banner = 7803;
        public static final int old_app_item_browse = 7804;
        public static final int old_app_item_category = 7805;
        public static final int old_app_item_category_config = 7806;
        public static final int old_app_item_category_poster = 7807;
        public static final int old_app_item_certification = 7808;
        public static final int old_app_item_collection_poster = 7809;
        public static final int old_app_item_device = 7810;
        public static final int old_app_item_episode = 7811;
        public static final int old_app_item_favorite_song_list = 7812;
        public static final int old_app_item_filter_type = 7813;
        public static final int old_app_item_media_info = 7814;
        public static final int old_app_item_menu = 7815;
        public static final int old_app_item_music = 7816;
        public static final int old_app_item_music_child = 7817;
        public static final int old_app_item_online_add_to_playlist = 7818;
        public static final int old_app_item_online_entries = 7819;
        public static final int old_app_item_online_entries_gride = 7820;
        public static final int old_app_item_online_genres = 7821;
        public static final int old_app_item_online_home_entries = 7822;
        public static final int old_app_item_online_home_entries_tracks = 7823;
        public static final int old_app_item_online_home_genres = 7824;
        public static final int old_app_item_online_list_entries = 7825;
        public static final int old_app_item_online_moods = 7826;
        public static final int old_app_item_online_root = 7827;
        public static final int old_app_item_online_sort = 7828;
        public static final int old_app_item_online_stream_format = 7829;
        public static final int old_app_item_path = 7830;
        public static final int old_app_item_plugin = 7831;
        public static final int old_app_item_poster = 7832;
        public static final int old_app_item_queue = 7833;
        public static final int old_app_item_queue_child = 7834;
        public static final int old_app_item_quick_poster = 7835;
        public static final int old_app_item_saved_device = 7836;
        public static final int old_app_item_setting_item = 7837;
        public static final int old_app_item_setting_tip = 7838;
        public static final int old_app_item_song_list = 7839;
        public static final int old_app_item_sort = 7840;
        public static final int old_app_item_source = 7841;
        public static final int old_app_item_source_dir = 7842;
        public static final int old_app_item_stream = 7843;
        public static final int old_app_item_system_setting = 7844;
        public static final int old_app_item_system_setting_select_list = 7845;
        public static final int old_app_item_system_setting_title = 7846;
        public static final int old_app_layout_fragment_all_songs = 7847;
        public static final int old_app_layout_fragment_search_songs = 7848;
        public static final int old_app_layout_item_song_list = 7849;
        public static final int old_app_layout_music_filter_list = 7850;
        public static final int old_app_music_album_big_item = 7851;
        public static final int old_app_music_album_item = 7852;
        public static final int old_app_music_artist_big_item = 7853;
        public static final int old_app_music_artist_item = 7854;
        public static final int old_app_music_ball = 7855;
        public static final int old_app_music_device_item = 7856;
        public static final int old_app_playlist_item = 7857;
        public static final int old_app_pop_add = 7858;
        public static final int old_app_pop_browse = 7859;
        public static final int old_app_pop_device_list = 7860;
        public static final int old_app_pop_number_item = 7861;
        public static final int old_app_pop_sort = 7862;
        public static final int old_app_search_item = 7863;
        public static final int old_app_search_lrc_item = 7864;
        public static final int old_app_simple_item = 7865;
        public static final int old_app_subtitle_item = 7866;
        public static final int old_app_video_ball = 7867;
        /**
         * old_app_view_toast (7868) and view_toast (7896) end alike and are 28 apart, with 27
         * names between them, from popup_volume_control to view_sidebar_layout.
         */
        public static final int old_app_view_toast = 7868;
        public static final int popup_volume_control = 7869;
        public static final int seekbar_vertical_layout = 7870;
        public static final int select_dialog_item_material = 7871;
        public static final int select_dialog_multichoice_material = 7872;
        public static final int select_dialog_singlechoice_material = 7873;
        public static final int srl_classics_footer = 7874;
        public static final int srl_classics_header = 7875;
        public static final int support_simple_spinner_dropdown_item = 7876;
        /**
         * The ten test_ layouts fill 7877 to 7886. test_chip_zero_corner_radius (7878) shares
         * words with the id zero_corner_chip (7516), but the two are in different classes and
         * their numbers are unrelated.
         */
        public static final int test_action_chip = 7877;
        public static final int test_chip_zero_corner_radius = 7878;
        public static final int test_design_checkbox = 7879;
        public static final int test_design_radiobutton = 7880;
        public static final int test_navigation_bar_item_layout = 7881;
        public static final int test_reflow_chipgroup = 7882;
        public static final int test_toolbar = 7883;
        public static final int test_toolbar_custom_background = 7884;
        public static final int test_toolbar_elevation = 7885;
        public static final int test_toolbar_surface = 7886;
        public static final int text_view_with_line_height_from_appearance = 7887;
        public static final int text_view_with_line_height_from_layout = 7888;
        public static final int text_view_with_line_height_from_style = 7889;
        public static final int text_view_with_theme_line_height = 7890;
        public static final int text_view_without_line_height = 7891;
        public static final int toast_layout = 7892;
        public static final int update_dialog = 7893;
        public static final int update_tip_dialog = 7894;
        public static final int view_sidebar_layout = 7895;
        /**
         * This is the last layout value; plurals continues at 7897 with no gap.
         */
        public static final int view_toast = 7896;
    }

    /**
     * A single constant at 7897, one above layout's last. After it, 8955 − 7897 − 1 = 1057 numbers
     * go unused before string begins.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 7897;
    }

    /**
     * Holds 83 constants, 8955 to 9037. Entry n, counted from 0, holds 8955 + n, so year_charts,
     * the last, is entry 82.
     */
    public static final class string {
        /**
         * The first 70 entries, 8955 to 9024, share this name's prefix. The run ends at 9024, and
         * the names after it do not carry that prefix.
         */
        public static final int tidal_add_album_suc = 8955;
        public static final int tidal_add_artist_suc = 8956;
        public static final int tidal_add_playlist_suc = 8957;
        public static final int tidal_add_to_my_collection = 8958;
        public static final int tidal_add_to_playlist = 8959;
        public static final int tidal_add_track_suc = 8960;
        public static final int tidal_btn_added = 8961;
        public static final int tidal_btn_play = 8962;
        public static final int tidal_choose_artist = 8963;
        public static final int tidal_create_new_playlist = 8964;
        public static final int tidal_delete_playlist = 8965;
        public static final int tidal_delete_playlist_suc = 8966;
        public static final int tidal_dialog_create_playlist = 8967;
        public static final int tidal_dialog_create_playlist_des = 8968;
        public static final int tidal_dialog_playlist_cancel = 8969;
        public static final int tidal_dialog_playlist_create = 8970;
        public static final int tidal_dialog_playlist_description_hint = 8971;
        public static final int tidal_dialog_playlist_name_hint = 8972;
        public static final int tidal_login = 8973;
        public static final int tidal_login_blank = 8974;
        public static final int tidal_login_error = 8975;
        public static final int tidal_menu_360_reality_audio = 8976;
        public static final int tidal_menu_categorys = 8977;
        public static final int tidal_menu_clean_content = 8978;
        public static final int tidal_menu_home = 8979;
        public static final int tidal_menu_my_collection = 8980;
        public static final int tidal_menu_new = 8981;
        public static final int tidal_menu_staff_picks = 8982;
        public static final int tidal_menu_tidal_masters = 8983;
        public static final int tidal_menu_tidal_rising = 8984;
        public static final int tidal_menu_top = 8985;
        public static final int tidal_msg_add_playlist_fail = 8986;
        public static final int tidal_msg_add_playlist_suc = 8987;
        public static final int tidal_music_player = 8988;
        public static final int tidal_no_collection_of_albums = 8989;
        public static final int tidal_no_collection_of_artists = 8990;
        public static final int tidal_no_collection_of_playlists = 8991;
        public static final int tidal_no_collection_of_tracks = 8992;
        public static final int tidal_no_search_results = 8993;
        public static final int tidal_no_tracks_to_play = 8994;
        public static final int tidal_number_tracks = 8995;
        public static final int tidal_password_hint = 8996;
        public static final int tidal_play_all = 8997;
        /**
         * The three _creator_ names hold 8998, 8999 and 9000, so each value is 8997 plus the digit
         * that ends the name. That link comes from name order and holds for these three only.
         */
        public static final int tidal_playlist_creator_1 = 8998;
        public static final int tidal_playlist_creator_2 = 8999;
        public static final int tidal_playlist_creator_3 = 9000;
        public static final int tidal_prepare_play = 9001;
        public static final int tidal_refresh_is_loading = 9002;
        public static final int tidal_refresh_loading_completed = 9003;
        public static final int tidal_remove_album_suc = 9004;
        public static final int tidal_remove_artist_suc = 9005;
        public static final int tidal_remove_from_my_collection = 9006;
        public static final int tidal_remove_playlist_suc = 9007;
        public static final int tidal_remove_track_suc = 9008;
        public static final int tidal_rename_playlist = 9009;
        public static final int tidal_rename_playlist_des = 9010;
        public static final int tidal_save = 9011;
        public static final int tidal_search = 9012;
        public static final int tidal_select_playlist = 9013;
        public static final int tidal_sign = 9014;
        public static final int tidal_tag_explicit = 9015;
        public static final int tidal_tag_master = 9016;
        public static final int tidal_top_result = 9017;
        public static final int tidal_user_albums = 9018;
        public static final int tidal_user_artists = 9019;
        public static final int tidal_user_log_out = 9020;
        public static final int tidal_user_playlists = 9021;
        public static final int tidal_user_tracks = 9022;
        public static final int tidal_username_hint = 9023;
        public static final int tidal_view_all = 9024;
        /**
         * tip (9025) follows the prefix run because tid sorts before tip (d before p). tip_logout
         * (9026) follows tip because a bare name comes before its longer forms.
         */
        public static final int tip = 9025;
        public static final int tip_logout = 9026;
        public static final int try_again = 9027;
        public static final int turn_on_now = 9028;
        /**
         * The order here is update (9029), update_error (9030), update_now (9031), then updating
         * (9032). updating comes after update_now because _ (0x5F) ranks below i (0x69) in
         * character codes, so every update_ name sorts ahead of it.
         */
        public static final int update = 9029;
        public static final int update_error = 9030;
        public static final int update_now = 9031;
        public static final int updating = 9032;
        public static final int upgrade_now = 9033;
        public static final int user_hint = 9034;
        public static final int user_null = 9035;
        public static final int wait = 9036;
        /**
         * This is the last string value. styleable begins at 9859, leaving 9859 − 9037 − 1 = 821
         * unused numbers between them.
         */
        public static final int year_charts = 9037;
    }


    /**
     * Callers reach these constants only through the qualified path R2.styleable.NAME. Nothing in
     * this class is computed at run time. Every value is a literal fixed where it is declared,
     * with no static initializer, so reading any field triggers no other work. Apart from the one
     * out-of-order entry at the top and a single jump further down, the values rise by exactly one
     * from each line to the next, and no value appears twice. The 639 constants cover 9859 through
     * 10607, with 110 numbers left unused between. Keep every value unique, since an int
     * comparison cannot tell apart two names that hold the same number.
     */
    public static final class styleable {

        /**
         * By value this entry belongs between ActionBar_titleTextStyle (9887) and
         * ActionMenuItemView_android_minWidth (9889). Read from the top, the values go 9888, then
         * 9859, 9860 and on to 9887, then 9889. Its declared position fits character-code order,
         * since L (0x4C) ranks below _ (0x5F). Its value, though, is the one a name placed after
         * every ActionBar_ entry would get.
         */
        public static final int ActionBarLayout_android_layout_gravity = 9888;
        /**
         * This is the lowest styleable value. The 29 ActionBar_ names take 9859 to 9887 one step
         * apart, so ActionBar_title at 9886 is index 27 of that run.
         */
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
        /**
         * A group of one name, at 9889, one above the out-of-order 9888. With it, every number
         * from 9859 to 9889 is taken.
         */
        public static final int ActionMenuItemView_android_minWidth = 9889;
        /**
         * The six ActionMode_ names hold 9890 to 9895. ActionMode_background (9890) is 31 steps
         * above ActionBar_background (9859) because 30 names sit between them.
         */
        public static final int ActionMode_background = 9890;
        public static final int ActionMode_backgroundSplit = 9891;
        public static final int ActionMode_closeItemLayout = 9892;
        public static final int ActionMode_height = 9893;
        public static final int ActionMode_subtitleTextStyle = 9894;
        public static final int ActionMode_titleTextStyle = 9895;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 9896;
        public static final int ActivityChooserView_initialActivityCount = 9897;
        /**
         * The eight AlertDialog_ names take 9898 to 9905. AlertDialog_android_layout comes first
         * because a sorts before b.
         */
        public static final int AlertDialog_android_layout = 9898;
        public static final int AlertDialog_buttonIconDimen = 9899;
        public static final int AlertDialog_buttonPanelSideLayout = 9900;
        public static final int AlertDialog_listItemLayout = 9901;
        public static final int AlertDialog_listLayout = 9902;
        public static final int AlertDialog_multiChoiceItemLayout = 9903;
        public static final int AlertDialog_showTitle = 9904;
        public static final int AlertDialog_singleChoiceItemLayout = 9905;
        /**
         * Three groups share this name's start: the Compat names (9906 to 9911), the Item names
         * (9912 and 9913) and the Transition names (9914 to 9917).
         */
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
        /**
         * Four groups start with AppBarLayout: its own 8 names (9918 to 9925), AppBarLayoutStates
         * (9926 to 9929), AppBarLayout_Layout (9930, 9931) and AppBarLayout_LayoutParams (9932,
         * 9933). By character code AppBarLayoutStates would sort first, since S (0x53) ranks below
         * _ (0x5F). So group order here is not character order, and a new styleable name should be
         * placed by the grouping its neighbours show, not by a plain sort.
         */
        public static final int AppBarLayout_android_background = 9918;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 9919;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 9920;
        public static final int AppBarLayout_elevation = 9921;
        public static final int AppBarLayout_expanded = 9922;
        public static final int AppBarLayout_liftOnScroll = 9923;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 9924;
        public static final int AppBarLayout_statusBarForeground = 9925;
        public static final int AppBarLayoutStates_state_collapsed = 9926;
        public static final int AppBarLayoutStates_state_collapsible = 9927;
        public static final int AppBarLayoutStates_state_liftable = 9928;
        public static final int AppBarLayoutStates_state_lifted = 9929;
        /**
         * AppBarLayout_Layout_layout_scrollFlags (9930) and
         * AppBarLayout_LayoutParams_layout_scrollFlags (9932) end alike but hold different values,
         * so a comparison against one will not match the other. The same goes for the two
         * scrollInterpolator names at 9931 and 9933.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 9930;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 9931;
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 9932;
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 9933;
        /**
         * The four AppCompatImageView_ names hold 9934 to 9937, and the four AppCompatSeekBar_
         * names follow at 9938 to 9941.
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
        /**
         * AppCompatTextHelper_android_textAppearance (9948) and this name (9949) end alike and are
         * one apart only because the first closes its group and this one opens the next.
         * Chip_android_textAppearance, at 10201, is a third name with the same ending, far away.
         */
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
        /**
         * AppCompatTextView_textLocale holds 9969 while attr.textLocale holds 1921. The difference
         * is 8048, not the 7975 or 7996 seen for other attr and styleable pairs.
         */
        public static final int AppCompatTextView_textLocale = 9969;
        /**
         * The 127 AppCompatTheme_ names, 9970 to 10096, form the longest single-group run in
         * styleable. Entry n of the run holds 9970 + n, so the first five-digit value, 10000,
         * falls at entry 30, AppCompatTheme_actionOverflowButtonStyle.
         */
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
        public static final int AppCompatTheme_actionOverflowButtonStyle = 10000;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 10001;
        public static final int AppCompatTheme_activityChooserViewStyle = 10002;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 10003;
        public static final int AppCompatTheme_alertDialogCenterButtons = 10004;
        public static final int AppCompatTheme_alertDialogStyle = 10005;
        public static final int AppCompatTheme_alertDialogTheme = 10006;
        /**
         * Within a group, the part after the group name keeps character order. So
         * android_windowAnimationStyle (10007) comes after alertDialogTheme (10006), since l ranks
         * below n, and before autoCompleteTextViewStyle (10009), since n ranks below u.
         */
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
        /**
         * AppCompatTheme_textAppearanceSmallPopupMenu (10079) and
         * attr.textAppearanceSmallPopupMenu (1911) are 8168 apart, while
         * AppCompatTheme_toolbarStyle (10083) and attr.toolbarStyle (1978) are 8105 apart. This is
         * another sign that the two classes keep their own numbering.
         */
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
        /**
         * This is the last AppCompatTheme_ value: 10096 − 9970 + 1 = 127 names. The Badge_ names
         * follow at 10097.
         */
        public static final int AppCompatTheme_windowNoTitle = 10096;
        /**
         * The seven Badge_ names fill 10097 to 10103. Badge_verticalOffset (10103) and
         * attr.verticalOffset (2040) share the ending and nothing else; they are 8063 apart.
         */
        public static final int Badge_backgroundColor = 10097;
        public static final int Badge_badgeGravity = 10098;
        public static final int Badge_badgeTextColor = 10099;
        public static final int Badge_horizontalOffset = 10100;
        public static final int Badge_maxCharacterCount = 10101;
        public static final int Badge_number = 10102;
        public static final int Badge_verticalOffset = 10103;
        /**
         * Three names end in srlClassicsSpinnerStyle: this group's at 10105, ClassicsFooter_'s at
         * 10266 and ClassicsHeader_'s at 10284. Each is a distinct value.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 10104;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 10105;
        public static final int BallPulseFooter_srlNormalColor = 10106;
        /**
         * The nine BaseProgressIndicator_ names hold 10107 to 10115, and their track names show
         * how the distance to attr drifts. trackColor is 8124 above attr.trackColor (1989),
         * trackCornerRadius is 8122 above 1992, and trackThickness is 8121 above 1994.
         */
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
        /**
         * Several styleable names end in _elevation without android_: ActionBar_elevation 9871,
         * AppBarLayout_elevation 9921, this one at 10124 and BottomNavigationView_elevation 10135.
         * Each is its own value, so code keyed on one does not cover the others.
         */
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
         * The 18 BottomSheetBehavior_Layout_ names take 10146 to 10163, and the two
         * BottomSheetBehavior_Params_ names take 10164 and 10165. behavior_hideable is 10153 in
         * the first group and 10164 in the second, and behavior_peekHeight is 10154 against 10165,
         * 11 apart each time.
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
        public static final int BottomSheetBehavior_Params_behavior_hideable = 10164;
        public static final int BottomSheetBehavior_Params_behavior_peekHeight = 10165;
        /**
         * The two ButtonBarContainerTheme_ names (10166, 10167) come before
         * ButtonBarLayout_allowStacking (10168), since C sorts before L. All three follow
         * BottomSheetBehavior_Params_ at 10165 with no gap.
         */
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 10166;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 10167;
        public static final int ButtonBarLayout_allowStacking = 10168;
        /**
         * The 12 CardAdapterView_ names fill 10169 to 10180. CardAdapterView_topBord (10179) and
         * attr.topBord (1983) are 8196 apart, and CardAdapterView_verticalSpace (10180) and
         * attr.verticalSpace (2041) are 8139 apart.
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
         * Taken together, the values from 9859 up to this one run with no gaps and no repeats,
         * which gives 10181 − 9859 + 1 = 323 constants, one for each field declared so far.
         * CardGridView_horizontalSpace and CardGridView_numColumn carry the run on at 10182 and
         * 10183. An entry inserted in the middle would mean either renumbering everything after
         * it, which silently changes values for callers that were already compiled, or leaving a
         * gap or a duplicate.
         */
        public static final int CardGridView_cardWidth = 10181;
        public static final int CardGridView_horizontalSpace = 10182;
        public static final int CardGridView_numColumn = 10183;
        /**
         * The 13 CardView_ names hold 10184 to 10196, starting right after the three CardGridView_
         * names end at 10183. CardGridView comes first because G sorts before V.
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
         * The 42 Chip_ names fill 10197 to 10238, with the seven android_ names first (10197 to
         * 10203) because a sorts before c. Chip_textEndPadding at 10237 and attr.textEndPadding at
         * 1918 are 8319 apart.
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
        /**
         * The ChipGroup_ names (10239 to 10245) come after every Chip_ name, even though by
         * character code G (0x47) ranks below _ (0x5F) and would put ChipGroup first. As with
         * AppBarLayoutStates, the shorter group name keeps the lower values.
         */
        public static final int ChipGroup_checkedChip = 10239;
        public static final int ChipGroup_chipSpacing = 10240;
        public static final int ChipGroup_chipSpacingHorizontal = 10241;
        public static final int ChipGroup_chipSpacingVertical = 10242;
        public static final int ChipGroup_selectionRequired = 10243;
        public static final int ChipGroup_singleLine = 10244;
        public static final int ChipGroup_singleSelection = 10245;
        /**
         * Four groups beginning with Circ follow in turn: CircleImageView (10246 to 10249),
         * CircleProgressBar (10250 to 10254), CircleProgressView (10255 to 10261) and
         * CircularProgressIndicator (10262 to 10264). Circle comes ahead of Circular since e sorts
         * before u.
         */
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
         * The 18 ClassicsFooter_ names fill 10265 to 10282, and the 22 ClassicsHeader_ names fill
         * 10283 to 10304. Names found in both groups are 18 apart at first and 19 apart from
         * srlFinishDuration on, because the header adds srlEnableLastTime. They are 18 apart again
         * from srlTextPulling, because the footer's srlTextNothing has no header partner, and 20
         * apart for srlTextSizeTitle. No single offset maps one group onto the other.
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
        /**
         * ClockFaceView_ (10305, 10306) and ClockHandView_ (10307 to 10309) sit between
         * ClassicsHeader_ and CollapsingAppBarLayout_, with F sorting before H.
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 10305;
        public static final int ClockFaceView_clockNumberTextColor = 10306;
        public static final int ClockHandView_clockHandColor = 10307;
        public static final int ClockHandView_materialCircleRadius = 10308;
        public static final int ClockHandView_selectorSize = 10309;
        /**
         * The two CollapsingAppBarLayout_LayoutParams_ names (10310, 10311) and the two
         * CollapsingToolbarLayout_Layout_ names (10332, 10333) end alike and are 22 apart in each
         * case.
         */
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 10310;
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 10311;
        /**
         * The 20 CollapsingToolbarLayout_ names hold 10312 to 10331. Its _Layout_ group comes
         * after them, even though by character code L sorts before the lowercase names, so here
         * too the shorter group name keeps the lower values.
         */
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
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 10332;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 10333;
        /**
         * ColorStateListItem_alpha (10334) comes before ColorStateListItem_android_alpha (10335)
         * because after the shared a, l ranks below n.
         */
        public static final int ColorStateListItem_alpha = 10334;
        public static final int ColorStateListItem_android_alpha = 10335;
        public static final int ColorStateListItem_android_color = 10336;
        /**
         * CompatTextView_textAllCaps (10337) and AppCompatTextView_textAllCaps (9968) end alike
         * and are 369 apart. App sorts before Compat, so the longer name holds the lower number.
         */
        public static final int CompatTextView_textAllCaps = 10337;
        public static final int CompoundButton_android_button = 10338;
        public static final int CompoundButton_buttonCompat = 10339;
        public static final int CompoundButton_buttonTint = 10340;
        /**
         * This is the last value before the one jump in styleable; the next constant declared
         * holds 10452, not 10342.
         */
        public static final int CompoundButton_buttonTintMode = 10341;
        /**
         * Here 10452 − 10341 − 1 = 110 numbers are skipped before the one-step run resumes. A
         * membership test for styleable values therefore needs two ranges, 9859 to 10341 and 10452
         * to 10607; a value such as 10400 lies inside the outer span yet names nothing.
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
        /**
         * Names shared by ConstraintLayout_Layout_ and ConstraintSet_ do not keep one offset,
         * because names present in only one group push the rest along. barrierAllowsGoneWidgets is
         * 109 apart (10466 against 10575) and constraint_referenced_ids is 108 apart (10471
         * against 10579). This flow_firstHorizontalBias is 110 apart (10473 against 10583), and
         * layout_constrainedHeight is 109 apart again (10492 against 10601).
         */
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
        /**
         * This is the last ConstraintLayout_Layout_ value: 10542 − 10452 + 1 = 91 names, with the
         * 14 android_ names first.
         */
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 10542;
        /**
         * The two ConstraintLayout_placeholder_ names take 10543 and 10544, after the Layout_
         * group because L sorts before p.
         */
        public static final int ConstraintLayout_placeholder_content = 10543;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 10544;
        /**
         * The 63 ConstraintSet_ names fill 10545 to 10607, with the 29 android_ names first at
         * 10545 to 10573.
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
        /**
         * animate_relativeTo follows every android_ name because after an, the letter d ranks
         * below i.
         */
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
        /**
         * This is the highest value in R2. Nothing above 10607 is taken, so a constant added after
         * this one under the one-step rule would get 10608 without meeting any other name.
         */
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 10607;
    }
}
