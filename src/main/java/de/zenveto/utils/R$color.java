/*
 * Holds integer identifiers as public static final int fields on one final class, with no methods
 * and no instance state. Most fields get their value in the declaration, which makes them constant
 * variables that the compiler copies into every class that reads them. Nine blank finals get their
 * values in the static initializer instead, so other classes read them from this class at run
 * time, and the first such read triggers its initialization. Every value shares the upper half
 * 0x7f0d, and the low 16 bits run from 0x0000 to 0x00a2.
 */
package de.zenveto.utils;

/**
 * Being final, the class cannot be subclassed, and callers need no instance: they read the
 * identifiers by static access such as R$color.hot.
 */
public final class R$color
{
    /**
     * These nine blank finals have no initializer, so the compiler demands that the static block
     * assign each exactly once; removing an assignment or adding a second one fails compilation.
     * Because they are not constant variables, they cannot serve as switch case labels or
     * annotation element values, unlike the initialized fields below.
     */
    public static final int cold;
    public static final int freezing;
    public static final int hot;
    public static final int material_green;
    public static final int material_red;
    public static final int medium;
    public static final int mild;
    public static final int warm;
    public static final int wo_color_black;
    /**
     * From here each field is initialized with a constant expression, so the compiler substitutes
     * the literal wherever another class uses it. After editing one of these numbers, every class
     * that reads it must be recompiled, or it keeps the old value. As a worked value, 0x7f0d0000
     * is 2,131,558,400 in decimal, and it stays a positive int because the top byte 0x7f leaves
     * the sign bit clear.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int background_floating_material_dark = 0x7f0d0006;
    public static final int background_floating_material_light = 0x7f0d0007;
    public static final int background_material_dark = 0x7f0d0008;
    public static final int background_material_light = 0x7f0d0009;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d000a;
    public static final int bright_foreground_disabled_material_light = 0x7f0d000b;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d000c;
    public static final int bright_foreground_inverse_material_light = 0x7f0d000d;
    public static final int bright_foreground_material_dark = 0x7f0d000e;
    public static final int bright_foreground_material_light = 0x7f0d000f;
    public static final int button_material_dark = 0x7f0d0010;
    public static final int button_material_light = 0x7f0d0011;
    /**
     * The low halves skip 0x0012 here, between button_material_light at 0x7f0d0011 and this field
     * at 0x7f0d0013. That value goes to cold in the static block, and the order of declarations
     * has no effect on any value.
     */
    public static final int com_facebook_blue = 0x7f0d0013;
    public static final int com_facebook_button_background_color = 0x7f0d0014;
    public static final int com_facebook_button_background_color_disabled = 0x7f0d0015;
    public static final int com_facebook_button_background_color_pressed = 0x7f0d0016;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0d0017;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0d0018;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0d0019;
    public static final int com_facebook_button_send_background_color = 0x7f0d001a;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0d001b;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0d001c;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0d001d;
    public static final int com_facebook_likeview_text_color = 0x7f0d001e;
    public static final int com_facebook_share_button_text_color = 0x7f0d001f;
    public static final int common_action_bar_splitter = 0x7f0d0020;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0d0021;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0d0022;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0d0023;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0d0024;
    public static final int common_google_signin_btn_text_light_default = 0x7f0d0025;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0d0026;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0d0027;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0d0028;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0d0029;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0d002a;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0d002b;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0d002c;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0d002d;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0d002e;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0d002f;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0d0030;
    public static final int design_fab_shadow_end_color = 0x7f0d0031;
    public static final int design_fab_shadow_mid_color = 0x7f0d0032;
    public static final int design_fab_shadow_start_color = 0x7f0d0033;
    public static final int design_fab_stroke_end_inner_color = 0x7f0d0034;
    public static final int design_fab_stroke_end_outer_color = 0x7f0d0035;
    public static final int design_fab_stroke_top_inner_color = 0x7f0d0036;
    public static final int design_fab_stroke_top_outer_color = 0x7f0d0037;
    public static final int design_snackbar_background_color = 0x7f0d0038;
    public static final int design_textinput_error_color = 0x7f0d0039;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d003a;
    public static final int dim_foreground_disabled_material_light = 0x7f0d003b;
    public static final int dim_foreground_material_dark = 0x7f0d003c;
    public static final int dim_foreground_material_light = 0x7f0d003d;
    public static final int foreground_material_dark = 0x7f0d003e;
    public static final int foreground_material_light = 0x7f0d003f;
    /**
     * Another gap, 0x0040, lies between foreground_material_light at 0x003f and this field at
     * 0x0041, and freezing takes it in the static block. The same happens at 0x0045, which hot
     * takes just below link_text_material_light.
     */
    public static final int highlighted_text_material_dark = 0x7f0d0041;
    public static final int highlighted_text_material_light = 0x7f0d0042;
    public static final int hint_foreground_material_dark = 0x7f0d0043;
    public static final int hint_foreground_material_light = 0x7f0d0044;
    public static final int link_text_material_light = 0x7f0d0046;
    public static final int material_blue_grey_800 = 0x7f0d0047;
    public static final int material_blue_grey_900 = 0x7f0d0048;
    public static final int material_blue_grey_950 = 0x7f0d0049;
    public static final int material_deep_teal_200 = 0x7f0d004a;
    public static final int material_deep_teal_500 = 0x7f0d004b;
    /**
     * material_grey_100 starts at 0x004d because material_green holds 0x004c.
     */
    public static final int material_grey_100 = 0x7f0d004d;
    public static final int material_grey_300 = 0x7f0d004e;
    public static final int material_grey_50 = 0x7f0d004f;
    public static final int material_grey_600 = 0x7f0d0050;
    public static final int material_grey_800 = 0x7f0d0051;
    public static final int material_grey_850 = 0x7f0d0052;
    public static final int material_grey_900 = 0x7f0d0053;
    /**
     * After material_grey_900 at 0x0053, the three values 0x0054 to 0x0056 go to material_red,
     * medium and mild, so this field resumes at 0x0057.
     */
    public static final int primary_dark_material_dark = 0x7f0d0057;
    public static final int primary_dark_material_light = 0x7f0d0058;
    public static final int primary_material_dark = 0x7f0d0059;
    public static final int primary_material_light = 0x7f0d005a;
    public static final int primary_text_default_material_dark = 0x7f0d005b;
    public static final int primary_text_default_material_light = 0x7f0d005c;
    public static final int primary_text_disabled_material_dark = 0x7f0d005d;
    public static final int primary_text_disabled_material_light = 0x7f0d005e;
    public static final int ripple_material_dark = 0x7f0d0061;
    public static final int ripple_material_light = 0x7f0d0062;
    /**
     * The six rr_legend fields take consecutive low halves 0x0063 through 0x0068, with t1 the
     * lowest. The five wr_legend fields further down follow the same pattern from 0x0089 to
     * 0x008d.
     */
    public static final int rr_legend_t1 = 0x7f0d0063;
    public static final int rr_legend_t2 = 0x7f0d0064;
    public static final int rr_legend_t3 = 0x7f0d0065;
    public static final int rr_legend_t4 = 0x7f0d0066;
    public static final int rr_legend_t5 = 0x7f0d0067;
    public static final int rr_legend_t6 = 0x7f0d0068;
    public static final int secondary_text_default_material_dark = 0x7f0d0069;
    public static final int secondary_text_default_material_light = 0x7f0d006a;
    public static final int secondary_text_disabled_material_dark = 0x7f0d006b;
    public static final int secondary_text_disabled_material_light = 0x7f0d006c;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d006d;
    public static final int switch_thumb_disabled_material_light = 0x7f0d006e;
    public static final int switch_thumb_normal_material_dark = 0x7f0d006f;
    public static final int switch_thumb_normal_material_light = 0x7f0d0070;
    /**
     * Each name here with an _alpha suffix sits exactly one above its plain counterpart, for
     * example wo_color_gray at 0x0079 and wo_color_gray_alpha at 0x007a. warm and wo_color_black
     * hold 0x0075 and 0x0076 from the static block, just below this field.
     */
    public static final int wo_color_darkgray = 0x7f0d0077;
    public static final int wo_color_darkgray_alpha = 0x7f0d0078;
    public static final int wo_color_gray = 0x7f0d0079;
    public static final int wo_color_gray_alpha = 0x7f0d007a;
    public static final int wo_color_highlight = 0x7f0d007b;
    public static final int wo_color_highlight_alpha = 0x7f0d007c;
    public static final int wo_color_lightgray = 0x7f0d007d;
    public static final int wo_color_lightgray_alpha = 0x7f0d007e;
    public static final int wo_color_primary = 0x7f0d007f;
    public static final int wo_color_primary_alpha = 0x7f0d0080;
    public static final int wo_color_primary_alpha_pressed = 0x7f0d0081;
    public static final int wo_color_primary_dark = 0x7f0d0082;
    public static final int wo_color_primary_dark_alpha = 0x7f0d0083;
    public static final int wo_color_red = 0x7f0d0084;
    public static final int wo_color_red_alpha = 0x7f0d0085;
    public static final int wo_color_transparent = 0x7f0d0086;
    public static final int wo_color_white = 0x7f0d0087;
    public static final int wo_color_white_alpha = 0x7f0d0088;
    public static final int wr_legend_t1 = 0x7f0d0089;
    public static final int wr_legend_t2 = 0x7f0d008a;
    public static final int wr_legend_t3 = 0x7f0d008b;
    public static final int wr_legend_t4 = 0x7f0d008c;
    public static final int wr_legend_t5 = 0x7f0d008d;
    /**
     * The values continue upward from 0x008e. Names do not predict numbers: abc_search_url_text is
     * 0x0095, while its _normal, _pressed and _selected variants sit at 0x0001 to 0x0003, so no
     * value can be derived from another by its name.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d008e;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d008f;
    public static final int abc_color_highlight_material = 0x7f0d0090;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0091;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d0092;
    public static final int abc_primary_text_material_dark = 0x7f0d0093;
    public static final int abc_primary_text_material_light = 0x7f0d0094;
    public static final int abc_search_url_text = 0x7f0d0095;
    public static final int abc_secondary_text_material_dark = 0x7f0d0096;
    public static final int abc_secondary_text_material_light = 0x7f0d0097;
    public static final int common_google_signin_btn_text_dark = 0x7f0d0098;
    public static final int common_google_signin_btn_text_light = 0x7f0d0099;
    public static final int common_plus_signin_btn_text_dark = 0x7f0d009a;
    public static final int common_plus_signin_btn_text_light = 0x7f0d009b;
    public static final int switch_thumb_material_dark = 0x7f0d009c;
    public static final int switch_thumb_material_light = 0x7f0d009d;
    /**
     * The class's list of values ends at 0x00a2 with wo_color_txt_preferences_title; 0x009e and
     * 0x009f, between switch_thumb_material_light and this field, belong to no field in this
     * class.
     */
    public static final int wo_color_txt_menu_item = 0x7f0d00a0;
    public static final int wo_color_txt_preferences_subtitle = 0x7f0d00a1;
    public static final int wo_color_txt_preferences_title = 0x7f0d00a2;

    static {
        // The static initializer runs once, when the class is first initialized, and it is the
        // only place the blank finals receive values. Each one fills a hole in the sequence above;
        // for instance, cold gets 0x7f0d0012, which is 2,131,558,418 in decimal.
        cold = 0x7f0d0012;
        freezing = 0x7f0d0040;
        hot = 0x7f0d0045;
        material_green = 0x7f0d004c;
        material_red = 0x7f0d0054;
        medium = 0x7f0d0055;
        mild = 0x7f0d0056;
        warm = 0x7f0d0075;
        // With this last assignment no two fields in the class share a value, even though the
        // values are split between declarations and this block.
        wo_color_black = 0x7f0d0076;
    }
}
