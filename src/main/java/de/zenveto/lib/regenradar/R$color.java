/*
 * Maps each color resource name to a fixed int identifier, so other code can refer to a color by
 * symbol instead of by raw number. The class holds only public static final int fields with
 * constant initializers, so it has no state and no call order. A caller can pass one of these ids
 * to a resource lookup, which returns the actual color; the id itself is not a color value. Java
 * copies compile-time constants like these into every class that reads them, so an edited value
 * only takes effect once those classes are rebuilt.
 */
package de.zenveto.lib.regenradar;

/**
 * The ids fall into two bands, 2131558400 to 2131558541 and 2131558542 to 2131558562. Within each
 * band the values rise in the alphabetical order of the names, so the numeric order of two ids
 * says nothing about what they mean.
 */
public final class R$color {
    /**
     * The value alone links a name to its resource. If two values here are swapped, this class
     * does not catch it, and each name resolves to the other's color.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558542;
    public static final int abc_background_cache_hint_selector_material_light = 2131558543;
    public static final int abc_color_highlight_material = 2131558544;
    /**
     * This is the lowest id in the class. The abc_ entries are split across both bands: this one
     * is 2131558400, while abc_background_cache_hint_selector_material_dark is 2131558542. Entries
     * that share a prefix are therefore not contiguous.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558545;
    public static final int abc_primary_text_disable_only_material_light = 2131558546;
    public static final int abc_primary_text_material_dark = 2131558547;
    public static final int abc_primary_text_material_light = 2131558548;
    public static final int abc_search_url_text = 2131558549;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558550;
    public static final int abc_secondary_text_material_light = 2131558551;
    /**
     * From here down to button_material_light, each _dark id is one less than its _light partner,
     * for example 2131558404 and 2131558405. This follows from alphabetical ordering and is not a
     * separate guarantee.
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
     * cold, freezing, hot, medium, mild and warm are scattered at 2131558418, 2131558464,
     * 2131558469, 2131558485, 2131558486 and 2131558517 purely by spelling. Code that ranks them
     * needs its own ordering and cannot use these ids.
     */
    public static final int cold = 2131558418;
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
     * These are seven consecutive ids, 2131558449 to 2131558455, each naming a separate color. A
     * caller needing several must look up each one, because the ids are not offsets into a shared
     * table.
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

    public static final int material_blue_grey_800 = 2131558471;
    public static final int material_blue_grey_900 = 2131558472;
    public static final int material_blue_grey_950 = 2131558473;
    public static final int material_deep_teal_200 = 2131558474;
    public static final int material_deep_teal_500 = 2131558475;
    /**
     * material_green and material_red sit among the graded material_ names at 2131558476 and
     * 2131558484. Numeric suffixes sort as text, which is why material_grey_50 at 2131558479 comes
     * after material_grey_300 at 2131558478.
     */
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
     * The six legend ids rise by one, from 2131558499 for t1 to 2131558504 for t6. Code that steps
     * through them by adding an index to rr_legend_t1 depends on this run staying unbroken.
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

    public static final int switch_thumb_disabled_material_dark = 2131558509;

    public static final int switch_thumb_disabled_material_light = 2131558510;
    /**
     * The two switch_thumb_material ids belong to the upper band, at 2131558556 and 2131558557.
     * Their switch_thumb_disabled and switch_thumb_normal neighbours are in the lower band.
     */
    public static final int switch_thumb_material_dark = 2131558556;
    public static final int switch_thumb_material_light = 2131558557;
    public static final int switch_thumb_normal_material_dark = 2131558511;
    public static final int switch_thumb_normal_material_light = 2131558512;
    public static final int toolbar_button_background = 2131558513;
    public static final int toolbar_button_background_pressed = 2131558514;
    public static final int toolbar_button_background_selected = 2131558515;

    public static final int warm = 2131558517;
    public static final int wo_color_black = 2131558518;
    /**
     * Several wo_color_ names come in base and _alpha pairs with adjacent ids, such as
     * wo_color_darkgray at 2131558519 and wo_color_darkgray_alpha at 2131558520. Each member of a
     * pair is a separate resource and is looked up on its own.
     */
    public static final int wo_color_darkgray = 2131558519;
    public static final int wo_color_darkgray_alpha = 2131558520;
    public static final int wo_color_gray = 2131558521;
    public static final int wo_color_gray_alpha = 2131558522;
    public static final int wo_color_highlight = 2131558523;
    public static final int wo_color_highlight_alpha = 2131558524;
    public static final int wo_color_lightgray = 2131558525;
    public static final int wo_color_lightgray_alpha = 2131558526;
    public static final int wo_color_primary = 2131558527;
    public static final int wo_color_primary_alpha = 2131558528;
    public static final int wo_color_primary_alpha_pressed = 2131558529;
    public static final int wo_color_primary_dark = 2131558530;
    public static final int wo_color_primary_dark_alpha = 2131558531;
    public static final int wo_color_red = 2131558532;
    public static final int wo_color_red_alpha = 2131558533;
    public static final int wo_color_transparent = 2131558534;
    /**
     * The three wo_color_txt_ names sit in the upper band at 2131558560 to 2131558562.
     * wo_color_white, which sorts after them, stays at 2131558535, so sorted order holds only
     * within a band.
     */
    public static final int wo_color_txt_menu_item = 2131558560;
    public static final int wo_color_txt_preferences_subtitle = 2131558561;
    public static final int wo_color_txt_preferences_title = 2131558562;
    public static final int wo_color_white = 2131558535;
    public static final int wo_color_white_alpha = 2131558536;
    /**
     * These five legend ids, 2131558537 to 2131558541, close the lower band. There is one fewer
     * than in the rr_legend_ set, so an index shared between the two sets has to stay within 1 to
     * 5 here.
     */
    public static final int wr_legend_t1 = 2131558537;
    public static final int wr_legend_t2 = 2131558538;
    public static final int wr_legend_t3 = 2131558539;
    public static final int wr_legend_t4 = 2131558540;
    public static final int wr_legend_t5 = 2131558541;
}
