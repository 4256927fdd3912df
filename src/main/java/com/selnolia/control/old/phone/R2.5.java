package com.selnolia.control.old.phone;

/** Resource-constant ids. */
public final class R2 {
    /**
     * Every constant in the nested classes is a compile-time constant, so Java copies its value
     * into each class that reads it when that class is compiled. A changed number reaches a caller
     * only after the caller is recompiled, and until then the two disagree without any error.
     * Being constant expressions, these values can also serve as switch case labels.
     */
    public static final class anim {
        /**
         * Numbering starts at 1, so no constant in this file equals 0.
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
         * Names sort by character code, not by dictionary rules. details_gone (31) and
         * details_show (32) come before dialog_enter (33) because "de" sorts ahead of "di".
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
        public static final int right_out = 52;
    }

    /**
     * array picks up directly after anim's last value. 52 + 1 gives 53, and 22 entries end at 74.
     * A new anim entry would therefore collide with bbc_titles unless every array value moves as
     * well.
     */
    public static final class array {
        /**
         * Each value here is one greater than the one before it. Counting 53 to 74 inclusive gives
         * the 22 constants of this class.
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
        public static final int old_app_effect = 69;
        public static final int old_app_music_artist_tab_name = 70;
        public static final int old_app_music_search_tab_name = 71;
        public static final int old_app_music_tab_name = 72;
        public static final int old_app_poster_navigation = 73;
        public static final int old_app_poster_result_category = 74;
    }

    /**
     * attr does not continue from 74; it starts at 1911. The 216 entries from 1911 to 2126
     * inclusive follow the same one-step, sorted rule as the other classes.
     */
    public static final class attr {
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
         * thPrimaryColor (1926) comes before theme (1927) because uppercase 'P' has a lower
         * character code than lowercase 'e'. Any rename that changes letter case can therefore
         * move a constant's sorted place.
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
         * The tid_ names sit after tickVisible because "tic" sorts ahead of "tid". tint (1961)
         * follows them because 'n' sorts after 'd'.
         */
        public static final int tid_album_favourite_default = 1947;
        public static final int tid_album_favourite_selected = 1948;
        public static final int tid_album_header_bg = 1949;
        /**
         * A name that extends another sorts right after it. tid_album_header_bg2 (1950) follows
         * tid_album_header_bg (1949).
         */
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
        public static final int tint = 1961;
        public static final int tintMode = 1962;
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
        /**
         * ttcIndex (2005) follows the trigger names and comes before the tvt_ block, because "tr"
         * < "tt" < "tv".
         */
        public static final int ttcIndex = 2005;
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
        /**
         * Inside a prefix the order is set by the first differing character.
         * tvt_left_bottom_radius, tvt_left_padding and tvt_left_top_radius run 2016 to 2018 in
         * 'b', 'p', 't' order.
         */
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
        /**
         * wshAccentColor (2061) follows windowNoTitle (2060) because "wi" sorts ahead of "ws".
         */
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
        /**
         * The underscore (0x5F) sorts below lowercase letters. That puts wyy_more_like_default and
         * wyy_more_like_selected (2072, 2073) ahead of wyy_more_likenes (2074).
         */
        public static final int wyy_more_like_default = 2072;
        public static final int wyy_more_like_selected = 2073;
        public static final int wyy_more_likenes = 2074;
        public static final int wyy_more_nextplay = 2075;
        public static final int wyy_more_play = 2076;
        public static final int wyy_more_viewalbum = 2077;
        public static final int wyy_more_viewartist = 2078;
        /**
         * Uppercase letters after the first 'x' set the order here. xPointFactor, xRand and
         * xTabBackgroundColor (2079 to 2081) follow 'P' < 'R' < 'T'.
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
         * ycCard and ycContent names sort ahead of the year names (2124 to 2126) because 'c' comes
         * before 'e'.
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
        public static final int yearTodayStyle = 2126;
    }
}
