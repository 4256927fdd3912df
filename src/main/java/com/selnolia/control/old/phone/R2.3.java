package com.selnolia.control.old.phone;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. Code that reads one gets the number copied into its own class file. If a
 * value changes, every class that uses it must be recompiled, or it keeps the old number. Because
 * they are constants, these fields can also serve as switch case labels and annotation arguments,
 * where a plain static field would not compile.
 */
public final class R2 {
  public static final class layout {
    /**
     * Layout values are consecutive and follow the alphabetical order of the names, from 7547 to
     * 7896, which is 350 entries. Adding or removing a name in the middle shifts every value after
     * it, so no number should be stored or compared outside a fresh build.
     */
    public static final int abc_action_bar_title_item=7547;
    public static final int abc_action_bar_up_container=7548;
    public static final int abc_action_bar_view_list_nav_layout=7549;
    public static final int abc_action_menu_item_layout=7550;
    public static final int abc_action_menu_layout=7551;
    public static final int abc_action_mode_bar=7552;
    public static final int abc_action_mode_close_item_material=7553;
    public static final int abc_activity_chooser_view=7554;
    public static final int abc_activity_chooser_view_include=7555;
    public static final int abc_activity_chooser_view_list_item=7556;
    public static final int abc_alert_dialog_button_bar_material=7557;
    public static final int abc_alert_dialog_material=7558;
    public static final int abc_alert_dialog_title_material=7559;
    public static final int abc_cascading_menu_item_layout=7560;
    public static final int abc_dialog_title_material=7561;
    public static final int abc_expanded_menu_layout=7562;
    public static final int abc_list_menu_item_checkbox=7563;
    public static final int abc_list_menu_item_icon=7564;
    public static final int abc_list_menu_item_layout=7565;
    public static final int abc_list_menu_item_radio=7566;
    public static final int abc_popup_menu_header_item_layout=7567;
    public static final int abc_popup_menu_item_layout=7568;
    public static final int abc_screen_content_include=7569;
    public static final int abc_screen_simple=7570;
    public static final int abc_screen_simple_overlay_action_mode=7571;
    public static final int abc_screen_toolbar=7572;
    public static final int abc_search_dropdown_item_icons_2line=7573;
    public static final int abc_search_view=7574;
    public static final int abc_select_dialog_material=7575;
    public static final int abc_simple_dropdown_hint=7576;
    public static final int abc_tooltip=7577;
    /**
     * Names without a library-style prefix sit among the prefixed ones purely by alphabetical
     * order. The number says nothing about which module a layout belongs to.
     */
    public static final int activity_main=7578;
    public static final int app_remote_ball=7579;
    public static final int browser_actions_context_menu_page=7580;
    public static final int browser_actions_context_menu_row=7581;
    public static final int custom_dialog=7582;
    public static final int design_bottom_navigation_item=7583;
    public static final int design_bottom_sheet_dialog=7584;
    public static final int design_layout_snackbar=7585;
    public static final int design_layout_snackbar_include=7586;
    public static final int design_layout_tab_icon=7587;
    public static final int design_layout_tab_text=7588;
    public static final int design_menu_item_action_area=7589;
    public static final int design_navigation_item=7590;
    public static final int design_navigation_item_header=7591;
    public static final int design_navigation_item_separator=7592;
    public static final int design_navigation_item_subheader=7593;
    public static final int design_navigation_menu=7594;
    public static final int design_navigation_menu_item=7595;
    public static final int design_text_input_end_icon=7596;
    public static final int design_text_input_start_icon=7597;
    public static final int dialog_add_to_local_playlist=7598;
    public static final int dialog_conform=7599;
    public static final int dialog_conform_never=7600;
    public static final int dialog_conform_suppressible=7601;
    public static final int dialog_device_actions=7602;
    public static final int dialog_edit=7603;
    public static final int dialog_loading=7604;
    public static final int dialog_menu=7605;
    public static final int dialog_online_album_menu=7606;
    public static final int dialog_online_track_actions=7607;
    public static final int dialog_progress=7608;
    public static final int dialog_time_power_actions=7609;
    public static final int dialog_time_select=7610;
    public static final int drc_dialog_progress=7611;
    public static final int float_home=7612;
    public static final int float_mouse=7613;
    public static final int include_viewpager=7614;
    public static final int item_album_menu=7615;
    public static final int item_default=7616;
    public static final int item_local_playlist=7617;
    public static final int item_menu=7618;
    public static final int kprogresshud_hud=7619;
    public static final int material_chip_input_combo=7620;
    public static final int material_clock_display=7621;
    public static final int material_clock_display_divider=7622;
    public static final int material_clock_period_toggle=7623;
    public static final int material_clock_period_toggle_land=7624;
    public static final int material_clockface_textview=7625;
    public static final int material_clockface_view=7626;
    public static final int material_radial_view_group=7627;
    public static final int material_textinput_timepicker=7628;
    public static final int material_time_chip=7629;
    public static final int material_time_input=7630;
    public static final int material_timepicker=7631;
    public static final int material_timepicker_dialog=7632;
    public static final int material_timepicker_textinput_display=7633;
    public static final int mtrl_alert_dialog=7634;
    public static final int mtrl_alert_dialog_actions=7635;
    public static final int mtrl_alert_dialog_title=7636;
    public static final int mtrl_alert_select_dialog_item=7637;
    public static final int mtrl_alert_select_dialog_multichoice=7638;
    public static final int mtrl_alert_select_dialog_singlechoice=7639;
    public static final int mtrl_calendar_day=7640;
    public static final int mtrl_calendar_day_of_week=7641;
    public static final int mtrl_calendar_days_of_week=7642;
    public static final int mtrl_calendar_horizontal=7643;
    public static final int mtrl_calendar_month=7644;
    public static final int mtrl_calendar_month_labeled=7645;
    public static final int mtrl_calendar_month_navigation=7646;
    public static final int mtrl_calendar_months=7647;
    public static final int mtrl_calendar_vertical=7648;
    public static final int mtrl_calendar_year=7649;
    public static final int mtrl_layout_snackbar=7650;
    public static final int mtrl_layout_snackbar_include=7651;
    public static final int mtrl_navigation_rail_item=7652;
    public static final int mtrl_picker_actions=7653;
    public static final int mtrl_picker_dialog=7654;
    public static final int mtrl_picker_fullscreen=7655;
    public static final int mtrl_picker_header_dialog=7656;
    public static final int mtrl_picker_header_fullscreen=7657;
    public static final int mtrl_picker_header_selection_text=7658;
    public static final int mtrl_picker_header_title_text=7659;
    public static final int mtrl_picker_header_toggle=7660;
    public static final int mtrl_picker_text_input_date=7661;
    public static final int mtrl_picker_text_input_date_range=7662;
    public static final int mylibrary_activity_auth=7663;
    public static final int notification_action=7664;
    public static final int notification_action_tombstone=7665;
    public static final int notification_media_action=7666;
    public static final int notification_media_cancel_action=7667;
    public static final int notification_template_big_media=7668;
    public static final int notification_template_big_media_custom=7669;
    public static final int notification_template_big_media_narrow=7670;
    public static final int notification_template_big_media_narrow_custom=7671;
    public static final int notification_template_custom_big=7672;
    public static final int notification_template_icon_group=7673;
    public static final int notification_template_lines=7674;
    public static final int notification_template_lines_media=7675;
    public static final int notification_template_media=7676;
    public static final int notification_template_media_custom=7677;
    public static final int notification_template_part_chronometer=7678;
    public static final int notification_template_part_time=7679;
    /**
     * The old_app_ names run from 7680 to 7868 and use the same single counter as the rest. They
     * are not a separate range that other code could test against by bounds.
     */
    public static final int old_app_activity_about=7680;
    public static final int old_app_activity_agreement=7681;
    public static final int old_app_activity_app_akey_installation=7682;
    public static final int old_app_activity_app_settings=7683;
    public static final int old_app_activity_apps=7684;
    public static final int old_app_activity_browse=7685;
    public static final int old_app_activity_capture=7686;
    public static final int old_app_activity_category=7687;
    public static final int old_app_activity_children_lock=7688;
    public static final int old_app_activity_children_lock_login=7689;
    public static final int old_app_activity_collection=7690;
    public static final int old_app_activity_combine=7691;
    public static final int old_app_activity_control=7692;
    public static final int old_app_activity_device=7693;
    public static final int old_app_activity_file=7694;
    public static final int old_app_activity_home=7695;
    public static final int old_app_activity_mouse_control=7696;
    public static final int old_app_activity_music=7697;
    public static final int old_app_activity_music_playing=7698;
    public static final int old_app_activity_online=7699;
    public static final int old_app_activity_online_account=7700;
    public static final int old_app_activity_online_album=7701;
    public static final int old_app_activity_online_album_header=7702;
    public static final int old_app_activity_online_artist=7703;
    public static final int old_app_activity_online_artist_header=7704;
    public static final int old_app_activity_online_description=7705;
    public static final int old_app_activity_online_directory=7706;
    public static final int old_app_activity_online_playlist_header=7707;
    public static final int old_app_activity_online_root=7708;
    public static final int old_app_activity_online_search=7709;
    public static final int old_app_activity_online_tidal=7710;
    public static final int old_app_activity_online_tidal_login=7711;
    public static final int old_app_activity_poster=7712;
    public static final int old_app_activity_poster_background=7713;
    public static final int old_app_activity_poster_database=7714;
    public static final int old_app_activity_poster_detail=7715;
    public static final int old_app_activity_poster_directory=7716;
    public static final int old_app_activity_poster_preference=7717;
    public static final int old_app_activity_poster_search=7718;
    public static final int old_app_activity_poster_view=7719;
    public static final int old_app_activity_qobuz_login=7720;
    public static final int old_app_activity_recovery=7721;
    public static final int old_app_activity_resolution=7722;
    public static final int old_app_activity_screen_scaling=7723;
    public static final int old_app_activity_share=7724;
    public static final int old_app_activity_source_in=7725;
    public static final int old_app_activity_system_setting=7726;
    public static final int old_app_activity_video=7727;
    public static final int old_app_apps_install_item=7728;
    public static final int old_app_apps_linear_install_item=7729;
    public static final int old_app_apps_linear_item=7730;
    public static final int old_app_dialog_add_to_song_list=7731;
    public static final int old_app_dialog_agreement=7732;
    public static final int old_app_dialog_audio=7733;
    public static final int old_app_dialog_bottom_music_filter=7734;
    public static final int old_app_dialog_bottom_music_sort=7735;
    public static final int old_app_dialog_certification_set=7736;
    public static final int old_app_dialog_change_password=7737;
    public static final int old_app_dialog_conform=7738;
    public static final int old_app_dialog_conform_never=7739;
    public static final int old_app_dialog_custom_scan=7740;
    public static final int old_app_dialog_edit=7741;
    public static final int old_app_dialog_effect=7742;
    public static final int old_app_dialog_load=7743;
    public static final int old_app_dialog_loading=7744;
    public static final int old_app_dialog_menu=7745;
    public static final int old_app_dialog_online_actions=7746;
    public static final int old_app_dialog_online_search=7747;
    public static final int old_app_dialog_online_track_actions=7748;
    public static final int old_app_dialog_play_list=7749;
    public static final int old_app_dialog_play_queue=7750;
    public static final int old_app_dialog_port_scan=7751;
    public static final int old_app_dialog_progress=7752;
    public static final int old_app_dialog_rematch_lrc=7753;
    public static final int old_app_dialog_request_author=7754;
    public static final int old_app_dialog_scan=7755;
    public static final int old_app_dialog_screenshot=7756;
    public static final int old_app_dialog_search=7757;
    public static final int old_app_dialog_setting_items=7758;
    public static final int old_app_dialog_smb_login=7759;
    public static final int old_app_dialog_subtitle=7760;
    public static final int old_app_effect_item=7761;
    public static final int old_app_file_center_item=7762;
    public static final int old_app_file_item=7763;
    public static final int old_app_fragment_album=7764;
    public static final int old_app_fragment_artist=7765;
    public static final int old_app_fragment_artist_album=7766;
    public static final int old_app_fragment_artist_detail=7767;
    public static final int old_app_fragment_category_config=7768;
    public static final int old_app_fragment_device=7769;
    public static final int old_app_fragment_favorite_album=7770;
    public static final int old_app_fragment_favorite_artist=7771;
    public static final int old_app_fragment_info2=7772;
    public static final int old_app_fragment_lyrics=7773;
    public static final int old_app_fragment_module=7774;
    public static final int old_app_fragment_music_details=7775;
    public static final int old_app_fragment_music_device=7776;
    public static final int old_app_fragment_music_result=7777;
    public static final int old_app_fragment_music_search=7778;
    public static final int old_app_fragment_my_music=7779;
    public static final int old_app_fragment_playback=7780;
    public static final int old_app_fragment_poster_category=7781;
    public static final int old_app_fragment_poster_home=7782;
    public static final int old_app_fragment_poster_result=7783;
    public static final int old_app_fragment_poster_setting=7784;
    public static final int old_app_fragment_poster_source=7785;
    public static final int old_app_fragment_rotate=7786;
    public static final int old_app_fragment_song=7787;
    public static final int old_app_fragment_sub=7788;
    public static final int old_app_gray_line=7789;
    public static final int old_app_gray_line_dialog=7790;
    public static final int old_app_gray_line_music=7791;
    public static final int old_app_gray_line_nomargin=7792;
    public static final int old_app_gray_line_poster=7793;
    public static final int old_app_include_navigation=7794;
    public static final int old_app_include_online_title=7795;
    public static final int old_app_include_progress=7796;
    public static final int old_app_include_smart_list=7797;
    public static final int old_app_include_title=7798;
    public static final int old_app_item_about=7799;
    public static final int old_app_item_action=7800;
    public static final int old_app_item_actor=7801;
    public static final int old_app_item_app_setting_item=7802;
    public static final int old_app_item_banner=7803;
    public static final int old_app_item_browse=7804;
    public static final int old_app_item_category=7805;
    public static final int old_app_item_category_config=7806;
    public static final int old_app_item_category_poster=7807;
    public static final int old_app_item_certification=7808;
    public static final int old_app_item_collection_poster=7809;
    public static final int old_app_item_device=7810;
    public static final int old_app_item_episode=7811;
    public static final int old_app_item_favorite_song_list=7812;
    public static final int old_app_item_filter_type=7813;
    public static final int old_app_item_media_info=7814;
    public static final int old_app_item_menu=7815;
    public static final int old_app_item_music=7816;
    public static final int old_app_item_music_child=7817;
    public static final int old_app_item_online_add_to_playlist=7818;
    public static final int old_app_item_online_entries=7819;
    public static final int old_app_item_online_entries_gride=7820;
    public static final int old_app_item_online_genres=7821;
    public static final int old_app_item_online_home_entries=7822;
    public static final int old_app_item_online_home_entries_tracks=7823;
    public static final int old_app_item_online_home_genres=7824;
    public static final int old_app_item_online_list_entries=7825;
    public static final int old_app_item_online_moods=7826;
    public static final int old_app_item_online_root=7827;
    public static final int old_app_item_online_sort=7828;
    public static final int old_app_item_online_stream_format=7829;
    public static final int old_app_item_path=7830;
    public static final int old_app_item_plugin=7831;
    public static final int old_app_item_poster=7832;
    public static final int old_app_item_queue=7833;
    public static final int old_app_item_queue_child=7834;
    public static final int old_app_item_quick_poster=7835;
    public static final int old_app_item_saved_device=7836;
    public static final int old_app_item_setting_item=7837;
    public static final int old_app_item_setting_tip=7838;
    public static final int old_app_item_song_list=7839;
    public static final int old_app_item_sort=7840;
    public static final int old_app_item_source=7841;
    public static final int old_app_item_source_dir=7842;
    public static final int old_app_item_stream=7843;
    public static final int old_app_item_system_setting=7844;
    public static final int old_app_item_system_setting_select_list=7845;
    public static final int old_app_item_system_setting_title=7846;
    /**
     * Some names here carry an extra word such as layout_ or fragment_. These are still distinct
     * fields with their own numbers, so only the exact name resolves to the intended layout.
     */
    public static final int old_app_layout_fragment_all_songs=7847;
    public static final int old_app_layout_fragment_search_songs=7848;
    public static final int old_app_layout_item_song_list=7849;
    public static final int old_app_layout_music_filter_list=7850;
    public static final int old_app_music_album_big_item=7851;
    public static final int old_app_music_album_item=7852;
    public static final int old_app_music_artist_big_item=7853;
    public static final int old_app_music_artist_item=7854;
    public static final int old_app_music_ball=7855;
    public static final int old_app_music_device_item=7856;
    public static final int old_app_playlist_item=7857;
    public static final int old_app_pop_add=7858;
    public static final int old_app_pop_browse=7859;
    public static final int old_app_pop_device_list=7860;
    public static final int old_app_pop_number_item=7861;
    public static final int old_app_pop_sort=7862;
    public static final int old_app_search_item=7863;
    public static final int old_app_search_lrc_item=7864;
    public static final int old_app_simple_item=7865;
    public static final int old_app_subtitle_item=7866;
    public static final int old_app_video_ball=7867;
    public static final int old_app_view_toast=7868;
    public static final int popup_volume_control=7869;
    public static final int seekbar_vertical_layout=7870;
    public static final int select_dialog_item_material=7871;
    public static final int select_dialog_multichoice_material=7872;
    public static final int select_dialog_singlechoice_material=7873;
    public static final int srl_classics_footer=7874;
    public static final int srl_classics_header=7875;
    public static final int support_simple_spinner_dropdown_item=7876;
    public static final int test_action_chip=7877;
    public static final int test_chip_zero_corner_radius=7878;
    public static final int test_design_checkbox=7879;
    public static final int test_design_radiobutton=7880;
    public static final int test_navigation_bar_item_layout=7881;
    public static final int test_reflow_chipgroup=7882;
    public static final int test_toolbar=7883;
    public static final int test_toolbar_custom_background=7884;
    public static final int test_toolbar_elevation=7885;
    public static final int test_toolbar_surface=7886;
    public static final int text_view_with_line_height_from_appearance=7887;
    public static final int text_view_with_line_height_from_layout=7888;
    public static final int text_view_with_line_height_from_style=7889;
    public static final int text_view_with_theme_line_height=7890;
    public static final int text_view_without_line_height=7891;
    public static final int toast_layout=7892;
    public static final int update_dialog=7893;
    public static final int update_tip_dialog=7894;
    public static final int view_sidebar_layout=7895;
    public static final int view_toast=7896;
  }

  public static final class plurals {
    /**
     * This value, 7897, continues straight on from the last layout value, 7896. The numbering is
     * therefore shared across the nested classes rather than restarting in each one. The nested
     * class a field is read from does not keep two values from colliding; only the number itself
     * is unique.
     */
    public static final int mtrl_badge_content_description=7897;
  }

  /**
   * String values start at 8955 rather than continuing from 7897. Nothing shown here uses the
   * numbers in between, so code should not assume string values sit right after plurals.
   */
  public static final class string {
    /**
     * The tidal_ strings are numbered alphabetically from 8955 to 9024, 70 entries. A new tidal_
     * name sorting into this run would push every later string, including tip and the update_
     * entries, up by one.
     */
    public static final int tidal_add_album_suc=8955;
    public static final int tidal_add_artist_suc=8956;
    public static final int tidal_add_playlist_suc=8957;
    public static final int tidal_add_to_my_collection=8958;
    public static final int tidal_add_to_playlist=8959;
    public static final int tidal_add_track_suc=8960;
    public static final int tidal_btn_added=8961;
    public static final int tidal_btn_play=8962;
    public static final int tidal_choose_artist=8963;
    public static final int tidal_create_new_playlist=8964;
    public static final int tidal_delete_playlist=8965;
    public static final int tidal_delete_playlist_suc=8966;
    public static final int tidal_dialog_create_playlist=8967;
    public static final int tidal_dialog_create_playlist_des=8968;
    public static final int tidal_dialog_playlist_cancel=8969;
    public static final int tidal_dialog_playlist_create=8970;
    public static final int tidal_dialog_playlist_description_hint=8971;
    public static final int tidal_dialog_playlist_name_hint=8972;
    public static final int tidal_login=8973;
    public static final int tidal_login_blank=8974;
    public static final int tidal_login_error=8975;
    public static final int tidal_menu_360_reality_audio=8976;
    public static final int tidal_menu_categorys=8977;
    public static final int tidal_menu_clean_content=8978;
    public static final int tidal_menu_home=8979;
    public static final int tidal_menu_my_collection=8980;
    public static final int tidal_menu_new=8981;
    public static final int tidal_menu_staff_picks=8982;
    public static final int tidal_menu_tidal_masters=8983;
    public static final int tidal_menu_tidal_rising=8984;
    public static final int tidal_menu_top=8985;
    public static final int tidal_msg_add_playlist_fail=8986;
    public static final int tidal_msg_add_playlist_suc=8987;
    public static final int tidal_music_player=8988;
    public static final int tidal_no_collection_of_albums=8989;
    public static final int tidal_no_collection_of_artists=8990;
    public static final int tidal_no_collection_of_playlists=8991;
    public static final int tidal_no_collection_of_tracks=8992;
    public static final int tidal_no_search_results=8993;
    public static final int tidal_no_tracks_to_play=8994;
    public static final int tidal_number_tracks=8995;
    public static final int tidal_password_hint=8996;
    public static final int tidal_play_all=8997;
    public static final int tidal_playlist_creator_1=8998;
    public static final int tidal_playlist_creator_2=8999;
    public static final int tidal_playlist_creator_3=9000;
    public static final int tidal_prepare_play=9001;
    public static final int tidal_refresh_is_loading=9002;
    public static final int tidal_refresh_loading_completed=9003;
    public static final int tidal_remove_album_suc=9004;
    public static final int tidal_remove_artist_suc=9005;
    public static final int tidal_remove_from_my_collection=9006;
    public static final int tidal_remove_playlist_suc=9007;
    public static final int tidal_remove_track_suc=9008;
    public static final int tidal_rename_playlist=9009;
    public static final int tidal_rename_playlist_des=9010;
    public static final int tidal_save=9011;
    public static final int tidal_search=9012;
    public static final int tidal_select_playlist=9013;
    public static final int tidal_sign=9014;
    public static final int tidal_tag_explicit=9015;
    public static final int tidal_tag_master=9016;
    public static final int tidal_top_result=9017;
    public static final int tidal_user_albums=9018;
    public static final int tidal_user_artists=9019;
    public static final int tidal_user_log_out=9020;
    public static final int tidal_user_playlists=9021;
    public static final int tidal_user_tracks=9022;
    public static final int tidal_username_hint=9023;
    public static final int tidal_view_all=9024;
    /**
     * The unprefixed strings continue the same count, from 9025 up to 9037 for year_charts. A
     * string referred to by a stored number instead of by field name would point at a different
     * text after any insertion above it.
     */
    public static final int tip=9025;
    public static final int tip_logout=9026;
    public static final int try_again=9027;
    public static final int turn_on_now=9028;
    public static final int update=9029;
    public static final int update_error=9030;
    public static final int update_now=9031;
    public static final int updating=9032;
    public static final int upgrade_now=9033;
    public static final int user_hint=9034;
    public static final int user_null=9035;
    public static final int wait=9036;
    public static final int year_charts=9037;
  }
}
