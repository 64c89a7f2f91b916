/*
 * Lists named int constants, one per name, whose values run from 2130903040 to 2130903161 with
 * gaps between groups. Each is a compile-time constant, so callers hold a copy of the number from
 * when they were compiled and see a change here only after recompiling. The class keeps no state,
 * and its fields are read by name, so their order in the source, which does not follow the
 * numbers, has no effect.
 */
package de.zenveto.utils;

/**
 * Final and made only of static constants, so neither a subclass nor an instance adds anything.
 */
public final class R$layout {
    /**
     * The twenty-five abc_ fields, from abc_action_bar_title_item to abc_select_dialog_material,
     * hold 2130903040 to 2130903064 in order, one apart each; this is the longest unbroken run in
     * the class.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * about, actionbar_customview and activity_peltezo_survey continue that run at 2130903065 to
     * 2130903067. No field here takes 2130903068; the next value used is 2130903069.
     */
    public static final int about = 2130903065;
    public static final int actionbar_customview = 2130903066;
    public static final int activity_peltezo_survey = 2130903067;
    /**
     * contact_fragment at 2130903072 sits between the three prefixed fields at 2130903069 to
     * 2130903071 and the design_ run that starts at 2130903074. 2130903073 has no field.
     */
    public static final int contact_fragment = 2130903072;
    public static final int divider = 2130903086;
    public static final int divider_setting = 2130903087;
    public static final int invitation_dialog = 2130903089;
    /**
     * legend, legend_lightning, legend_radar and legend_snow are consecutive at 2130903090 to
     * 2130903093, and license_details follows at 2130903094.
     */
    public static final int legend = 2130903090;
    public static final int legend_lightning = 2130903091;
    public static final int legend_radar = 2130903092;
    public static final int legend_snow = 2130903093;
    public static final int license_details = 2130903094;
    /**
     * The four locations fields hold 2130903095 to 2130903098 in the same order as in this list.
     */
    public static final int locations = 2130903095;
    public static final int locations_autosuggest_item = 2130903096;
    public static final int locations_location = 2130903097;
    public static final int locations_searchresult = 2130903098;
    public static final int no_connection_layout = 2130903114;
    public static final int preferences_util = 2130903129;
    public static final int privacy = 2130903152;
    public static final int promo = 2130903153;
    /**
     * menu_item (2130903104) appears after promo (2130903153) in the source, so position in this
     * list says nothing about value. The six messenger_button_send_ variants that follow take
     * 2130903105 to 2130903110: blue in large, round and small, then white in the same three.
     */
    public static final int menu_item = 2130903104;
    public static final int messenger_button_send_blue_large = 2130903105;
    public static final int messenger_button_send_blue_round = 2130903106;
    public static final int messenger_button_send_blue_small = 2130903107;
    public static final int messenger_button_send_white_large = 2130903108;
    public static final int messenger_button_send_white_round = 2130903109;
    public static final int messenger_button_send_white_small = 2130903110;
    public static final int com_facebook_activity_layout = 2130903069;
    public static final int com_facebook_login_fragment = 2130903070;
    public static final int com_facebook_tooltip_bubble = 2130903071;
    /**
     * The eleven design_ fields fill 2130903074 to 2130903084, from design_layout_snackbar to
     * design_navigation_menu_item.
     */
    public static final int design_layout_snackbar = 2130903074;
    public static final int design_layout_snackbar_include = 2130903075;
    public static final int design_layout_tab_icon = 2130903076;
    public static final int design_layout_tab_text = 2130903077;
    public static final int design_menu_item_action_area = 2130903078;
    public static final int design_navigation_item = 2130903079;
    public static final int design_navigation_item_header = 2130903080;
    public static final int design_navigation_item_separator = 2130903081;
    public static final int design_navigation_item_subheader = 2130903082;
    public static final int design_navigation_menu = 2130903083;
    public static final int design_navigation_menu_item = 2130903084;
    /**
     * The eight notification_ fields take 2130903115 to 2130903122, directly after
     * no_connection_layout at 2130903114.
     */
    public static final int notification_media_action = 2130903115;
    public static final int notification_media_cancel_action = 2130903116;
    public static final int notification_template_big_media = 2130903117;
    public static final int notification_template_big_media_narrow = 2130903118;
    public static final int notification_template_lines = 2130903119;
    public static final int notification_template_media = 2130903120;
    public static final int notification_template_part_chronometer = 2130903121;
    public static final int notification_template_part_time = 2130903122;
    /**
     * The three select_dialog_ fields are consecutive at 2130903154 to 2130903156, while
     * support_simple_spinner_dropdown_item holds the largest value in the class, 2130903161.
     */
    public static final int select_dialog_item_material = 2130903154;
    public static final int select_dialog_multichoice_material = 2130903155;
    public static final int select_dialog_singlechoice_material = 2130903156;
    public static final int support_simple_spinner_dropdown_item = 2130903161;
}
