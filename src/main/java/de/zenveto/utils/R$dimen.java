/*
 * Holds integer identifiers as public static final int fields on a final class with no methods,
 * all sharing the upper half 0x7f0a and differing only in the low 16 bits. Every field except
 * height_location is initialized in its declaration, which makes it a constant variable that other
 * classes compile the literal into. height_location is a blank final set in the static
 * initializer, so other classes read it at run time and it cannot be a switch case label. The
 * fields are declared in no numeric order, and because each value is written out literally, the
 * order of declarations never changes a value.
 */
package de.zenveto.utils;

/**
 * Callers read these identifiers statically, for example R$dimen.txt_logo. The upper half 0x7f0a
 * keeps them apart from the 0x7f0d values in R$color: 0x7f0d0000 minus 0x7f0a0000 is 0x30000, or
 * 196,608, far larger than any low half used in either class.
 */
public final class R$dimen
{
    /**
     * The first value, 0x7f0a0000, is 2,131,361,792 in decimal, and the top byte 0x7f keeps every
     * value here a positive int. Changing a literal here has no effect on classes already compiled
     * against it until they are rebuilt, because the compiler inlines constant variables.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
    public static final int abc_action_bar_default_height_material = 0x7f0a0008;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0009;
    public static final int abc_config_prefDialogWidth = 0x7f0a000e;
    public static final int abc_dialog_fixed_height_major = 0x7f0a000f;
    public static final int abc_dialog_fixed_height_minor = 0x7f0a0010;
    public static final int abc_dialog_fixed_width_major = 0x7f0a0011;
    public static final int abc_dialog_fixed_width_minor = 0x7f0a0012;
    public static final int abc_dialog_min_width_major = 0x7f0a0013;
    public static final int abc_dialog_min_width_minor = 0x7f0a0014;
    public static final int abc_search_view_text_min_width = 0x7f0a0015;
    /**
     * Declaration order breaks numeric order here. After abc_search_view_text_min_width at 0x0015,
     * the values drop back to 0x000a through 0x000d, which fill the gap between
     * abc_action_bar_progress_bar_size at 0x0009 and abc_config_prefDialogWidth at 0x000e.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a000a;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a000b;
    public static final int default_padding_left_right = 0x7f0a000c;
    public static final int default_padding_top_bottom = 0x7f0a000d;
    /**
     * height_location has no initializer here; it gets 0x7f0a009d only in the static block, one
     * above height_headlines at 0x009c. The compiler rejects the class if that assignment is
     * removed or repeated. Because the field is not a constant variable, other classes read it
     * from this class at run time instead of copying it.
     */
    public static final int height_location;
    /**
     * txt_locationname, txt_logo and txt_statename take the consecutive values 0x00d0 to 0x00d2,
     * well above the fields declared around them, such as abc_text_size_body_2_material at 0x005f.
     */
    public static final int txt_locationname = 0x7f0a00d0;
    public static final int txt_logo = 0x7f0a00d1;
    public static final int txt_statename = 0x7f0a00d2;
    public static final int abc_text_size_body_2_material = 0x7f0a005f;
    public static final int abc_text_size_caption_material = 0x7f0a0061;
    public static final int height_actionbar = 0x7f0a009b;
    public static final int height_headlines = 0x7f0a009c;
    public static final int abc_text_size_display_1_material = 0x7f0a0062;
    /**
     * From here the values climb mostly in order from 0x002a. The run skips, among other gaps,
     * 0x005f, 0x0061, 0x0062, 0x009b and 0x009c, which fields declared above already hold.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a002a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a002b;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a002c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a003b;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a003c;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a003d;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a003e;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a003f;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0040;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0041;
    public static final int abc_action_button_min_height_material = 0x7f0a0042;
    public static final int abc_action_button_min_width_material = 0x7f0a0043;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a0044;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0045;
    public static final int abc_button_inset_vertical_material = 0x7f0a0046;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0047;
    public static final int abc_button_padding_vertical_material = 0x7f0a0048;
    public static final int abc_control_corner_material = 0x7f0a0049;
    public static final int abc_control_inset_material = 0x7f0a004a;
    public static final int abc_control_padding_material = 0x7f0a004b;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a004c;
    public static final int abc_dialog_padding_material = 0x7f0a004d;
    public static final int abc_dialog_padding_top_material = 0x7f0a004e;
    public static final int abc_disabled_alpha_material_dark = 0x7f0a004f;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0050;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0051;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0052;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a0053;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a0054;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a0055;
    public static final int abc_edit_text_inset_top_material = 0x7f0a0056;
    public static final int abc_floating_window_z = 0x7f0a0057;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0058;
    public static final int abc_panel_menu_list_width = 0x7f0a0059;
    public static final int abc_search_view_preferred_width = 0x7f0a005a;
    public static final int abc_seekbar_track_background_height_material = 0x7f0a005b;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0a005c;
    public static final int abc_select_dialog_padding_start_material = 0x7f0a005d;
    /**
     * The abc_text_size names are numbered in sequence from 0x005e to 0x006c even though they are
     * declared apart. body_1 at 0x005e and button at 0x0060 bracket 0x005f, which body_2 took near
     * the top of the class, and display_2 at 0x0063 follows display_1 at 0x0062, which was also
     * declared earlier.
     */
    public static final int abc_text_size_body_1_material = 0x7f0a005e;
    public static final int abc_text_size_button_material = 0x7f0a0060;
    public static final int abc_text_size_display_2_material = 0x7f0a0063;
    public static final int abc_text_size_display_3_material = 0x7f0a0064;
    public static final int abc_text_size_display_4_material = 0x7f0a0065;
    public static final int abc_text_size_headline_material = 0x7f0a0066;
    public static final int abc_text_size_large_material = 0x7f0a0067;
    public static final int abc_text_size_medium_material = 0x7f0a0068;
    public static final int abc_text_size_menu_material = 0x7f0a0069;
    public static final int abc_text_size_small_material = 0x7f0a006a;
    public static final int abc_text_size_subhead_material = 0x7f0a006b;
    public static final int abc_text_size_title_material = 0x7f0a006c;
    /**
     * autosuggest_item_height at 0x006d follows the last abc_text_size value, 0x006c, and the
     * com_facebook_ entries after it run without gaps from 0x006e to 0x0080.
     */
    public static final int autosuggest_item_height = 0x7f0a006d;
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f0a006e;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f0a006f;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f0a0070;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f0a0071;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f0a0072;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f0a0073;
    public static final int com_facebook_likeview_edge_padding = 0x7f0a0074;
    public static final int com_facebook_likeview_internal_padding = 0x7f0a0075;
    public static final int com_facebook_likeview_text_size = 0x7f0a0076;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0a0077;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0a0078;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0a0079;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f0a007a;
    public static final int com_facebook_share_button_padding_bottom = 0x7f0a007b;
    public static final int com_facebook_share_button_padding_left = 0x7f0a007c;
    public static final int com_facebook_share_button_padding_right = 0x7f0a007d;
    public static final int com_facebook_share_button_padding_top = 0x7f0a007e;
    public static final int com_facebook_share_button_text_size = 0x7f0a007f;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f0a0080;
    public static final int design_appbar_elevation = 0x7f0a0081;
    public static final int design_fab_border_width = 0x7f0a0082;
    public static final int design_fab_content_size = 0x7f0a0083;
    public static final int design_fab_elevation = 0x7f0a0084;
    public static final int design_fab_size_mini = 0x7f0a0085;
    public static final int design_fab_size_normal = 0x7f0a0086;
    public static final int design_fab_translation_z_pressed = 0x7f0a0087;
    public static final int design_navigation_elevation = 0x7f0a0088;
    public static final int design_navigation_icon_padding = 0x7f0a0089;
    public static final int design_navigation_icon_size = 0x7f0a008a;
    public static final int design_navigation_max_width = 0x7f0a008b;
    public static final int design_navigation_padding_bottom = 0x7f0a008c;
    public static final int design_navigation_separator_vertical_padding = 0x7f0a008d;
    public static final int design_snackbar_elevation = 0x7f0a008e;
    public static final int design_snackbar_padding_horizontal = 0x7f0a008f;
    public static final int design_snackbar_padding_vertical = 0x7f0a0090;
    public static final int design_snackbar_text_size = 0x7f0a0091;
    public static final int design_tab_max_width = 0x7f0a0092;
    public static final int design_tab_text_size = 0x7f0a0093;
    public static final int design_tab_text_size_2line = 0x7f0a0094;
    public static final int disabled_alpha_material_dark = 0x7f0a0095;
    public static final int disabled_alpha_material_light = 0x7f0a0096;
    /**
     * The values jump from 0x0096 to 0x00a4 here. Within that span, 0x009b to 0x009d belong to
     * height_actionbar, height_headlines and height_location, and the rest of it is held by no
     * field in this class.
     */
    public static final int highlight_alpha_material_colored = 0x7f0a00a4;
    public static final int highlight_alpha_material_dark = 0x7f0a00a5;
    public static final int highlight_alpha_material_light = 0x7f0a00a6;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00a7;
    /**
     * From margin_edittext on, the low halves climb with gaps, for example 0x00a8 and then 0x00aa,
     * and they reach 0x00d5 at width_customview_spacer_noMenuItems, the largest value in the
     * class.
     */
    public static final int margin_edittext = 0x7f0a00a8;
    public static final int maxwidth_menu = 0x7f0a00aa;
    public static final int meta_dialog_title_text_size = 0x7f0a00ac;
    public static final int meta_text_size = 0x7f0a00ad;
    public static final int meta_title_text_size = 0x7f0a00ae;
    public static final int minheight_preference_item = 0x7f0a00b0;
    public static final int minwidth_menu = 0x7f0a00b1;
    public static final int navigation_drawer_width = 0x7f0a00b3;
    public static final int notification_large_icon_height = 0x7f0a00b4;
    public static final int notification_large_icon_width = 0x7f0a00b5;
    public static final int notification_subtext_size = 0x7f0a00b6;
    public static final int padding_actionbar_btn = 0x7f0a00ba;
    public static final int width_customview_spacer_hasMenuItems = 0x7f0a00d4;
    public static final int width_customview_spacer_noMenuItems = 0x7f0a00d5;
    /**
     * The last block returns to low values: 0x0034 and 0x0035, then 0x002d to 0x0033, and finally
     * 0x0025, all below the 0x003b where the earlier ascending run resumed.
     */
    public static final int abc_switch_padding = 0x7f0a0034;
    public static final int design_navigation_padding_top_default = 0x7f0a0035;
    public static final int design_snackbar_action_inline_max_width = 0x7f0a002d;
    public static final int design_snackbar_background_corner_radius = 0x7f0a002e;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a002f;
    public static final int design_snackbar_max_width = 0x7f0a0030;
    public static final int design_snackbar_min_width = 0x7f0a0031;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0a0032;
    public static final int design_tab_scrollable_min_width = 0x7f0a0033;
    public static final int txt_temperature = 0x7f0a0025;

    static {
        // This runs once, during class initialization, and gives height_location 0x7f0a009d, which
        // is 2,131,361,949 in decimal. If the class has not yet been initialized, the first read
        // of the field runs this block before returning the value.
        height_location = 0x7f0a009d;
    }
}
