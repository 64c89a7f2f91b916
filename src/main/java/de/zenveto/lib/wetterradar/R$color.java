/*
 * Defines named int constants for color entries, grouped by name prefix and often paired as
 * _dark/_light variants. Other code uses them as keys by name and never as computed numbers. The
 * class has no methods and no instance state. Each field is a static final int with a constant
 * initializer, so the Java compiler copies its value into every class that reads it. Renumbering
 * an entry therefore takes effect in callers only after they are recompiled.
 */
package de.zenveto.lib.wetterradar;

/**
 * Being final with only static constants, the class is used through its fields alone. Because the
 * values are constant expressions, callers may also use them as case labels in a switch. That
 * works only while no two share a value, which holds for every field in this class.
 */
public final class R$color {
	/**
	 * Values do not follow name order. This first entry is 2131558542, yet
	 * abc_input_method_navigation_guard three names later is 2131558400. Code must never derive
	 * one constant from another by adding or subtracting.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131558542;
	public static final int abc_background_cache_hint_selector_material_light = 2131558543;
	public static final int abc_color_highlight_material = 2131558544;
	/**
	 * This is the smallest value in the class. Every other color constant here lies between
	 * 2131558400 and 2131558562 inclusive.
	 */
	public static final int abc_input_method_navigation_guard = 2131558400;
	public static final int abc_primary_text_disable_only_material_dark = 2131558545;
	public static final int abc_primary_text_disable_only_material_light = 2131558546;
	public static final int abc_primary_text_material_dark = 2131558547;
	public static final int abc_primary_text_material_light = 2131558548;
	/**
	 * The base abc_search_url_text name takes its value from the higher block (2131558549). Its
	 * _normal, _pressed and _selected variants are consecutive in the low block (2131558401 to
	 * 2131558403). A state variant can't be reached by offsetting from the base value.
	 */
	public static final int abc_search_url_text = 2131558549;
	public static final int abc_search_url_text_normal = 2131558401;
	public static final int abc_search_url_text_pressed = 2131558402;
	public static final int abc_search_url_text_selected = 2131558403;
	public static final int abc_secondary_text_material_dark = 2131558550;
	public static final int abc_secondary_text_material_light = 2131558551;
	/**
	 * From accent_material_dark through button_material_light, each _dark name is immediately
	 * followed by its _light partner, one higher. For example, 2131558404 is followed by
	 * 2131558405. Elsewhere in the class this pairing does not always hold, so look each name up
	 * directly.
	 */
	public static final int accent_material_dark = 2131558404;
	public static final int accent_material_light = 2131558405;
	public static final int background_floating_material_dark = 2131558406;
	public static final int background_floating_material_light = 2131558407;
	public static final int background_material_dark = 2131558408;
	public static final int background_material_light = 2131558409;
	public static final int bright_foreground_disabled_material_dark = 2131558410;
	public static final int bright_foreground_disabled_material_light = 2131558411;
	public static final int bright_foreground_inverse_material_dark = 2131558412;
	public static final int bright_foreground_inverse_material_light = 2131558413;
	public static final int bright_foreground_material_dark = 2131558414;
	public static final int bright_foreground_material_light = 2131558415;
	public static final int button_material_dark = 2131558416;
	public static final int button_material_light = 2131558417;
	/**
	 * The single-word names cold, freezing, hot, medium, mild and warm are scattered
	 * alphabetically. Their values are 2131558418, 2131558464, 2131558469, 2131558485, 2131558486
	 * and 2131558517. Code that handles all six must list them by name rather than loop over a
	 * numeric range.
	 */
	public static final int cold = 2131558418;
	/**
	 * These thirteen com_facebook_ names hold consecutive values 2131558419 through 2131558431, in
	 * the same order as they appear here.
	 */
	public static final int com_facebook_blue = 2131558419;
	public static final int com_facebook_button_background_color = 2131558420;
	public static final int com_facebook_button_background_color_disabled = 2131558421;
	public static final int com_facebook_button_background_color_pressed = 2131558422;
	public static final int com_facebook_button_like_background_color_selected = 2131558423;
	public static final int com_facebook_button_login_silver_background_color = 2131558424;
	public static final int com_facebook_button_login_silver_background_color_pressed = 2131558425;
	public static final int com_facebook_button_send_background_color = 2131558426;
	public static final int com_facebook_button_send_background_color_pressed = 2131558427;
	public static final int com_facebook_likeboxcountview_border_color = 2131558428;
	public static final int com_facebook_likeboxcountview_text_color = 2131558429;
	public static final int com_facebook_likeview_text_color = 2131558430;
	public static final int com_facebook_share_button_text_color = 2131558431;
	public static final int common_action_bar_splitter = 2131558432;
	/**
	 * In each of these four groups the base name sits in the higher block. For example, the _dark
	 * base is 2131558552, while its _default, _disabled, _focused and _pressed variants run
	 * consecutively from 2131558433. The two halves of one group are not adjacent.
	 */
	public static final int common_google_signin_btn_text_dark = 2131558552;
	public static final int common_google_signin_btn_text_dark_default = 2131558433;
	public static final int common_google_signin_btn_text_dark_disabled = 2131558434;
	public static final int common_google_signin_btn_text_dark_focused = 2131558435;
	public static final int common_google_signin_btn_text_dark_pressed = 2131558436;
	public static final int common_google_signin_btn_text_light = 2131558553;
	public static final int common_google_signin_btn_text_light_default = 2131558437;
	public static final int common_google_signin_btn_text_light_disabled = 2131558438;
	public static final int common_google_signin_btn_text_light_focused = 2131558439;
	public static final int common_google_signin_btn_text_light_pressed = 2131558440;
	public static final int common_plus_signin_btn_text_dark = 2131558554;
	public static final int common_plus_signin_btn_text_dark_default = 2131558441;
	public static final int common_plus_signin_btn_text_dark_disabled = 2131558442;
	public static final int common_plus_signin_btn_text_dark_focused = 2131558443;
	public static final int common_plus_signin_btn_text_dark_pressed = 2131558444;
	public static final int common_plus_signin_btn_text_light = 2131558555;
	public static final int common_plus_signin_btn_text_light_default = 2131558445;
	public static final int common_plus_signin_btn_text_light_disabled = 2131558446;
	public static final int common_plus_signin_btn_text_light_focused = 2131558447;
	public static final int common_plus_signin_btn_text_light_pressed = 2131558448;
	/**
	 * The seven design_fab_ names run consecutively from 2131558449 to 2131558455. The two
	 * design_snackbar_ and design_textinput_ names follow at 2131558456 and 2131558457.
	 */
	public static final int design_fab_shadow_end_color = 2131558449;
	public static final int design_fab_shadow_mid_color = 2131558450;
	public static final int design_fab_shadow_start_color = 2131558451;
	public static final int design_fab_stroke_end_inner_color = 2131558452;
	public static final int design_fab_stroke_end_outer_color = 2131558453;
	public static final int design_fab_stroke_top_inner_color = 2131558454;
	public static final int design_fab_stroke_top_outer_color = 2131558455;
	public static final int design_snackbar_background_color = 2131558456;
	public static final int design_textinput_error_color = 2131558457;
	public static final int dim_foreground_disabled_material_dark = 2131558458;
	public static final int dim_foreground_disabled_material_light = 2131558459;
	public static final int dim_foreground_material_dark = 2131558460;
	public static final int dim_foreground_material_light = 2131558461;
	public static final int foreground_material_dark = 2131558462;
	public static final int foreground_material_light = 2131558463;
	public static final int freezing = 2131558464;
	public static final int highlighted_text_material_dark = 2131558465;
	public static final int highlighted_text_material_light = 2131558466;
	public static final int hint_foreground_material_dark = 2131558467;
	public static final int hint_foreground_material_light = 2131558468;
	public static final int hot = 2131558469;
	public static final int link_text_material_light = 2131558470;
	/**
	 * The fourteen material_ palette names take consecutive values 2131558471 to 2131558484. Their
	 * order follows the names as text, so material_grey_50 comes after material_grey_300 even
	 * though 50 is the smaller number.
	 */
	public static final int material_blue_grey_800 = 2131558471;
	public static final int material_blue_grey_900 = 2131558472;
	public static final int material_blue_grey_950 = 2131558473;
	public static final int material_deep_teal_200 = 2131558474;
	public static final int material_deep_teal_500 = 2131558475;
	public static final int material_green = 2131558476;
	public static final int material_grey_100 = 2131558477;
	public static final int material_grey_300 = 2131558478;
	public static final int material_grey_50 = 2131558479;
	public static final int material_grey_600 = 2131558480;
	public static final int material_grey_800 = 2131558481;
	public static final int material_grey_850 = 2131558482;
	public static final int material_grey_900 = 2131558483;
	public static final int material_red = 2131558484;
	public static final int medium = 2131558485;
	public static final int mild = 2131558486;
	public static final int primary_dark_material_dark = 2131558487;
	public static final int primary_dark_material_light = 2131558488;
	public static final int primary_material_dark = 2131558489;
	public static final int primary_material_light = 2131558490;
	public static final int primary_text_default_material_dark = 2131558491;
	public static final int primary_text_default_material_light = 2131558492;
	public static final int primary_text_disabled_material_dark = 2131558493;
	public static final int primary_text_disabled_material_light = 2131558494;
	public static final int radio_button_selected_color = 2131558495;
	public static final int radio_button_unselected_color = 2131558496;
	public static final int ripple_material_dark = 2131558497;
	public static final int ripple_material_light = 2131558498;
	/**
	 * The six rr_legend_ entries run 2131558499 to 2131558504. The wr_legend_ series further down
	 * has only five entries (2131558537 to 2131558541). Any loop over a shared t-index must bound
	 * each series by its own count.
	 */
	public static final int rr_legend_t1 = 2131558499;
	public static final int rr_legend_t2 = 2131558500;
	public static final int rr_legend_t3 = 2131558501;
	public static final int rr_legend_t4 = 2131558502;
	public static final int rr_legend_t5 = 2131558503;
	public static final int rr_legend_t6 = 2131558504;
	public static final int secondary_text_default_material_dark = 2131558505;
	public static final int secondary_text_default_material_light = 2131558506;
	public static final int secondary_text_disabled_material_dark = 2131558507;
	public static final int secondary_text_disabled_material_light = 2131558508;
	/**
	 * In source order the switch_thumb_material_dark and _light names (2131558556 and 2131558557)
	 * sit between the _disabled and _normal pairs. Those pairs keep consecutive low values from
	 * 2131558509 to 2131558512.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131558509;
	public static final int switch_thumb_disabled_material_light = 2131558510;
	public static final int switch_thumb_material_dark = 2131558556;
	public static final int switch_thumb_material_light = 2131558557;
	public static final int switch_thumb_normal_material_dark = 2131558511;
	public static final int switch_thumb_normal_material_light = 2131558512;
	/**
	 * The three toolbar_button_background names run from 2131558513 to 2131558515, with the plain
	 * name first and then the _pressed and _selected variants.
	 */
	public static final int toolbar_button_background = 2131558513;
	public static final int toolbar_button_background_pressed = 2131558514;
	public static final int toolbar_button_background_selected = 2131558515;
	public static final int warm = 2131558517;
	public static final int wo_color_black = 2131558518;
	public static final int wo_color_darkgray = 2131558519;
	public static final int wo_color_darkgray_alpha = 2131558520;
	public static final int wo_color_gray = 2131558521;
	public static final int wo_color_gray_alpha = 2131558522;
	public static final int wo_color_highlight = 2131558523;
	public static final int wo_color_highlight_alpha = 2131558524;
	public static final int wo_color_lightgray = 2131558525;
	public static final int wo_color_lightgray_alpha = 2131558526;
	/**
	 * In the wo_color_ group an _alpha variant usually sits one above its base. For example,
	 * wo_color_primary is 2131558527 and wo_color_primary_alpha is 2131558528.
	 * wo_color_primary_alpha_pressed then follows at 2131558529.
	 */
	public static final int wo_color_primary = 2131558527;
	public static final int wo_color_primary_alpha = 2131558528;
	public static final int wo_color_primary_alpha_pressed = 2131558529;
	public static final int wo_color_primary_dark = 2131558530;
	public static final int wo_color_primary_dark_alpha = 2131558531;
	public static final int wo_color_red = 2131558532;
	public static final int wo_color_red_alpha = 2131558533;
	public static final int wo_color_transparent = 2131558534;
	/**
	 * The three wo_color_txt_ names hold the largest values in the class, 2131558560 to
	 * 2131558562. They sit between wo_color_transparent (2131558534) and wo_color_white
	 * (2131558535) in name order but not in value order.
	 */
	public static final int wo_color_txt_menu_item = 2131558560;
	public static final int wo_color_txt_preferences_subtitle = 2131558561;
	public static final int wo_color_txt_preferences_title = 2131558562;
	public static final int wo_color_white = 2131558535;
	public static final int wo_color_white_alpha = 2131558536;
	public static final int wr_legend_t1 = 2131558537;
	public static final int wr_legend_t2 = 2131558538;
	public static final int wr_legend_t3 = 2131558539;
	public static final int wr_legend_t4 = 2131558540;
	public static final int wr_legend_t5 = 2131558541;
}
