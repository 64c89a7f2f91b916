/*
 * Names dimension resources as public static final int identifiers, giving layouts and code one
 * constant per size, padding, margin or similar measurement. There are no methods and no shared
 * mutable state. Each field is a compile-time constant that javac inlines into the classes reading
 * it, so a value change takes effect there only on recompilation. The values, 2131361792 to
 * 2131362014, lie below the 2131492864 to 2131492874 of R$integer and the 2131558400 to 2131558562
 * of R$color, so the three tables share no number. As plain ints, though, nothing at compile time
 * stops one being passed where another is expected.
 */
package de.zenveto.lib.wetterapp;

/**
 * Declared final with only static members, so it cannot be subclassed and its identifiers are read
 * as R$dimen.name without an instance.
 */
public final class R$dimen {
    /**
     * Values are not assigned in name order: this entry holds 2131361834 and the next holds
     * 2131361800, so neighbours in the list give no clue to each other's identifiers.
     */
    public static final int abc_action_bar_content_inset_material = 2131361834;
    public static final int abc_action_bar_default_height_material = 2131361800;
    public static final int abc_action_bar_default_padding_end_material = 2131361835;
    public static final int abc_action_bar_default_padding_start_material = 2131361836;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361851;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361852;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361853;
    public static final int abc_action_bar_progress_bar_size = 2131361801;
    public static final int abc_action_bar_stacked_max_height = 2131361854;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361855;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361856;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361857;
    public static final int abc_action_button_min_height_material = 2131361858;
    public static final int abc_action_button_min_width_material = 2131361859;
    public static final int abc_action_button_min_width_overflow_material = 2131361860;
    /**
     * 2131361792 here is the lowest value in the class, and height_summary_devider holds the next
     * one, 2131361793.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361861;
    public static final int abc_button_inset_vertical_material = 2131361862;
    public static final int abc_button_padding_horizontal_material = 2131361863;
    public static final int abc_button_padding_vertical_material = 2131361864;
    public static final int abc_config_prefDialogWidth = 2131361806;
    public static final int abc_control_corner_material = 2131361865;
    public static final int abc_control_inset_material = 2131361866;
    public static final int abc_control_padding_material = 2131361867;
    public static final int abc_dialog_fixed_height_major = 2131361807;
    public static final int abc_dialog_fixed_height_minor = 2131361808;
    public static final int abc_dialog_fixed_width_major = 2131361809;
    public static final int abc_dialog_fixed_width_minor = 2131361810;
    public static final int abc_dialog_list_padding_vertical_material = 2131361868;
    public static final int abc_dialog_min_width_major = 2131361811;
    public static final int abc_dialog_min_width_minor = 2131361812;
    public static final int abc_dialog_padding_material = 2131361869;
    public static final int abc_dialog_padding_top_material = 2131361870;
    public static final int abc_disabled_alpha_material_dark = 2131361871;
    public static final int abc_disabled_alpha_material_light = 2131361872;
    public static final int abc_dropdownitem_icon_width = 2131361873;
    public static final int abc_dropdownitem_text_padding_left = 2131361874;
    public static final int abc_dropdownitem_text_padding_right = 2131361875;
    public static final int abc_edit_text_inset_bottom_material = 2131361876;
    public static final int abc_edit_text_inset_horizontal_material = 2131361877;
    public static final int abc_edit_text_inset_top_material = 2131361878;
    public static final int abc_floating_window_z = 2131361879;
    public static final int abc_list_item_padding_horizontal_material = 2131361880;
    public static final int abc_panel_menu_list_width = 2131361881;
    public static final int abc_search_view_preferred_width = 2131361882;
    public static final int abc_search_view_text_min_width = 2131361813;
    public static final int abc_seekbar_track_background_height_material = 2131361883;
    public static final int abc_seekbar_track_progress_height_material = 2131361884;
    public static final int abc_select_dialog_padding_start_material = 2131361885;
    public static final int abc_switch_padding = 2131361844;
    public static final int abc_text_size_body_1_material = 2131361886;
    public static final int abc_text_size_body_2_material = 2131361887;
    public static final int abc_text_size_button_material = 2131361888;
    public static final int abc_text_size_caption_material = 2131361889;
    public static final int abc_text_size_display_1_material = 2131361890;
    public static final int abc_text_size_display_2_material = 2131361891;
    public static final int abc_text_size_display_3_material = 2131361892;
    public static final int abc_text_size_display_4_material = 2131361893;
    public static final int abc_text_size_headline_material = 2131361894;
    public static final int abc_text_size_large_material = 2131361895;
    public static final int abc_text_size_medium_material = 2131361896;
    public static final int abc_text_size_menu_material = 2131361897;
    public static final int abc_text_size_small_material = 2131361898;
    public static final int abc_text_size_subhead_material = 2131361899;
    /**
     * The two _material_toolbar text sizes, 2131361802 and 2131361803, belong to the low run of
     * values. The other abc_text_size_ entries lie between 2131361886 and 2131361900.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131361802;
    public static final int abc_text_size_title_material = 2131361900;
    public static final int abc_text_size_title_material_toolbar = 2131361803;
    public static final int autosuggest_item_height = 2131361901;
    /**
     * The nineteen com_facebook_ entries, kept under their prefixed names, take the consecutive
     * values 2131361902 to 2131361920.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131361902;
    public static final int com_facebook_likeboxcountview_border_width = 2131361903;
    public static final int com_facebook_likeboxcountview_caret_height = 2131361904;
    public static final int com_facebook_likeboxcountview_caret_width = 2131361905;
    public static final int com_facebook_likeboxcountview_text_padding = 2131361906;
    public static final int com_facebook_likeboxcountview_text_size = 2131361907;
    public static final int com_facebook_likeview_edge_padding = 2131361908;
    public static final int com_facebook_likeview_internal_padding = 2131361909;
    public static final int com_facebook_likeview_text_size = 2131361910;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131361911;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131361912;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131361913;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131361914;
    public static final int com_facebook_share_button_padding_bottom = 2131361915;
    public static final int com_facebook_share_button_padding_left = 2131361916;
    public static final int com_facebook_share_button_padding_right = 2131361917;
    public static final int com_facebook_share_button_padding_top = 2131361918;
    public static final int com_facebook_share_button_text_size = 2131361919;
    public static final int com_facebook_tooltip_horizontal_padding = 2131361920;
    /**
     * default_padding_left_right and default_padding_top_bottom take 2131361804 and 2131361805,
     * adjacent values like many pairs here. Nothing in the class ties them together beyond their
     * names.
     */
    public static final int default_padding_left_right = 2131361804;
    public static final int default_padding_top_bottom = 2131361805;
    public static final int design_appbar_elevation = 2131361921;
    public static final int design_fab_border_width = 2131361922;
    public static final int design_fab_content_size = 2131361923;
    public static final int design_fab_elevation = 2131361924;
    public static final int design_fab_size_mini = 2131361925;
    public static final int design_fab_size_normal = 2131361926;
    public static final int design_fab_translation_z_pressed = 2131361927;
    public static final int design_navigation_elevation = 2131361928;
    public static final int design_navigation_icon_padding = 2131361929;
    public static final int design_navigation_icon_size = 2131361930;
    public static final int design_navigation_max_width = 2131361931;
    public static final int design_navigation_padding_bottom = 2131361932;
    public static final int design_navigation_padding_top_default = 2131361845;
    public static final int design_navigation_separator_vertical_padding = 2131361933;
    /**
     * The design_snackbar_ group is split across two value runs. Six entries, here 2131361837 to
     * 2131361842, come from the low run, while elevation, the two horizontal and vertical paddings
     * and text size lie at 2131361934 to 2131361937.
     */
    public static final int design_snackbar_action_inline_max_width = 2131361837;
    public static final int design_snackbar_background_corner_radius = 2131361838;
    public static final int design_snackbar_elevation = 2131361934;
    public static final int design_snackbar_extra_spacing_horizontal = 2131361839;
    public static final int design_snackbar_max_width = 2131361840;
    public static final int design_snackbar_min_width = 2131361841;
    public static final int design_snackbar_padding_horizontal = 2131361935;
    public static final int design_snackbar_padding_vertical = 2131361936;
    public static final int design_snackbar_padding_vertical_2lines = 2131361842;
    public static final int design_snackbar_text_size = 2131361937;
    public static final int design_tab_max_width = 2131361938;
    public static final int design_tab_scrollable_min_width = 2131361843;
    public static final int design_tab_text_size = 2131361939;
    public static final int design_tab_text_size_2line = 2131361940;
    public static final int disabled_alpha_material_dark = 2131361941;
    public static final int disabled_alpha_material_light = 2131361942;
    /**
     * fullscreen_limit_bottom and fullscreen_limit_top take the adjacent values 2131361943 and
     * 2131361944 in alphabetical order; the identifier order says nothing about which measurement
     * is larger.
     */
    public static final int fullscreen_limit_bottom = 2131361943;
    public static final int fullscreen_limit_top = 2131361944;
    /**
     * heightSeekbar and heightSeekbarWithPadding sort before height_actionbar because an uppercase
     * letter comes before the underscore in character order. Look for mixed-case names with that
     * ordering in mind.
     */
    public static final int heightSeekbar = 2131361945;
    public static final int heightSeekbarWithPadding = 2131361946;
    public static final int height_actionbar = 2131361947;
    /**
     * Height names do not share one run: height_day_btn is 2131361816, while height_headlines,
     * listed just below, is 2131361948.
     */
    public static final int height_day_btn = 2131361816;
    public static final int height_headlines = 2131361948;
    public static final int height_interval_btn = 2131361817;
    public static final int height_location = 2131361949;
    public static final int height_overlay = 2131361818;
    public static final int height_scrollbar = 2131361950;
    public static final int height_simpin = 2131361951;
    public static final int height_simpin_bottom = 2131361952;
    public static final int height_summary_devider = 2131361793;
    public static final int height_symbol = 2131361819;
    public static final int height_symbol_4x1 = 2131361953;
    public static final int height_symbol_widget = 2131361954;
    public static final int height_wind = 2131361820;
    public static final int height_wind_4x1 = 2131361955;
    public static final int highlight_alpha_material_colored = 2131361956;
    public static final int highlight_alpha_material_dark = 2131361957;
    public static final int highlight_alpha_material_light = 2131361958;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361959;
    /**
     * Bottom sorts before top in these margin names, and the pairs take adjacent values: day
     * content bottom 2131361794 then top 2131361795, and interval content bottom 2131361796 then
     * top 2131361797.
     */
    public static final int margin_day_content_bottom = 2131361794;
    public static final int margin_day_content_top = 2131361795;
    public static final int margin_edittext = 2131361960;
    public static final int margin_interval_content_bottom = 2131361796;
    public static final int margin_interval_content_top = 2131361797;
    public static final int margin_widget = 2131361961;
    public static final int maxwidth_menu = 2131361962;
    public static final int menu_width = 2131361963;
    public static final int meta_dialog_title_text_size = 2131361964;
    public static final int meta_text_size = 2131361965;
    public static final int meta_title_text_size = 2131361966;
    public static final int minheight_3section_layout = 2131361967;
    public static final int minheight_preference_item = 2131361968;
    public static final int minwidth_menu = 2131361969;
    /**
     * mode_selector_dropdownVerticalOffset holds 2131361970 but mode_selector_height holds
     * 2131361814, so even two names with the same prefix can be far apart in value.
     */
    public static final int mode_selector_dropdownVerticalOffset = 2131361970;
    public static final int mode_selector_height = 2131361814;
    public static final int navigation_drawer_width = 2131361971;
    public static final int notification_large_icon_height = 2131361972;
    public static final int notification_large_icon_width = 2131361973;
    public static final int notification_subtext_size = 2131361974;
    public static final int overlay_bottom_correction = 2131361975;
    public static final int overlay_top_correction = 2131361976;
    public static final int overscroll = 2131361977;
    public static final int padding_actionbar_btn = 2131361978;
    public static final int padding_current_txt = 2131361979;
    /**
     * padding_day_maxtemp and padding_day_sun_and_rain, at 2131361798 and 2131361799, sit in the
     * low run next to the margin_ values 2131361794 to 2131361797. The other padding_ entries hold
     * 2131361978 to 2131361980.
     */
    public static final int padding_day_maxtemp = 2131361798;
    public static final int padding_day_sun_and_rain = 2131361799;
    public static final int padding_overlay = 2131361980;
    public static final int radio_button_conner_radius = 2131361981;
    public static final int radio_button_stroke_border = 2131361982;
    public static final int ski_olverlay_corrention = 2131361983;
    public static final int slider_margin = 2131361984;
    public static final int snippet_fake_drag = 2131361985;
    public static final int snippet_time_top_margin = 2131361986;
    /**
     * The teaser_ entries are split: the fab margins, layout height and bottom margin hold
     * 2131361846 to 2131361849, while teaser_layout_width holds 2131361987.
     */
    public static final int teaser_fab_margin_bottom = 2131361846;
    public static final int teaser_fab_margin_right = 2131361847;
    public static final int teaser_layout_height = 2131361848;
    public static final int teaser_layout_width = 2131361987;
    public static final int teaser_margin_bottom = 2131361849;
    /**
     * time_height and time_width, at 2131361988 and 2131361993, bracket the four time_moveable_
     * entries at 2131361989 to 2131361992, matching their alphabetical placement.
     */
    public static final int time_height = 2131361988;
    public static final int time_moveable_bg_inset_topbottom = 2131361989;
    public static final int time_moveable_drag_margin = 2131361990;
    public static final int time_moveable_height = 2131361991;
    public static final int time_moveable_width = 2131361992;
    public static final int time_width = 2131361993;
    public static final int toolbar_button = 2131361994;
    /**
     * toolbar_container_width holds 2131361850, apart from the other toolbar_ entries, which lie
     * between 2131361994 and 2131361998.
     */
    public static final int toolbar_container_width = 2131361850;
    public static final int toolbar_height = 2131361995;
    public static final int toolbar_ll_height = 2131361996;
    public static final int toolbar_padding = 2131361997;
    public static final int toolbar_padding_top = 2131361998;
    /**
     * The txt_ names mix two runs. txt_daydate through txt_temperature_label mostly hold
     * 2131361821 to 2131361830, while txt_aktuell, txt_locationname, txt_logo, txt_statename and
     * txt_webview hold higher values from 2131361999 to 2131362003.
     */
    public static final int txt_aktuell = 2131361999;
    public static final int txt_daydate = 2131361821;
    public static final int txt_daylabel = 2131361822;
    public static final int txt_interval_label = 2131361823;
    public static final int txt_locationname = 2131362000;
    public static final int txt_logo = 2131362001;
    public static final int txt_overlay = 2131361824;
    public static final int txt_overlay_label = 2131361825;
    public static final int txt_overlay_sunup = 2131361826;
    public static final int txt_pop = 2131361827;
    public static final int txt_statename = 2131362002;
    public static final int txt_sunshine = 2131361828;
    public static final int txt_temperature = 2131361829;
    public static final int txt_temperature_label = 2131361830;
    public static final int txt_webview = 2131362003;
    /**
     * width_customview_spacer_hasMenuItems and _noMenuItems, at 2131362004 and 2131362005, are
     * separate constants; callers pick one by name, and the class offers no lookup between them.
     */
    public static final int width_customview_spacer_hasMenuItems = 2131362004;
    public static final int width_customview_spacer_noMenuItems = 2131362005;
    /**
     * width_slider at 2131361815 and the width_overlay, width_symbol and width_wind values
     * 2131361831 to 2131361833 come from the low run. width_simpin and the _4x1 and _widget widths
     * hold 2131362006 to 2131362009.
     */
    public static final int width_overlay = 2131361831;
    public static final int width_simpin = 2131362006;
    public static final int width_slider = 2131361815;
    public static final int width_symbol = 2131361832;
    public static final int width_symbol_4x1 = 2131362007;
    public static final int width_symbol_widget = 2131362008;
    public static final int width_wind = 2131361833;
    public static final int width_wind_4x1 = 2131362009;
    public static final int with_overlay_edge_to_peak = 2131362010;
    /**
     * The zoomcontrols_ entries close the list with consecutive values 2131362011 to 2131362014,
     * the last being the highest value in the class.
     */
    public static final int zoomcontrols_btn_height = 2131362011;
    public static final int zoomcontrols_btn_width = 2131362012;
    public static final int zoomcontrols_margin_bottom = 2131362013;
    public static final int zoomcontrols_margin_right = 2131362014;

    /**
     * The public no-argument constructor does nothing; the static identifiers are usable without
     * an instance.
     */
    public R$dimen() {
    }
}
