/*
 * Holds a flat table of named int identifiers, one public static final int per name, so other code
 * can pass a field where an integer id is expected instead of a bare number. Every field is a
 * compile-time constant, so the compiler copies its value into each class that reads it, and a
 * changed value here only reaches those callers once they are recompiled. The class has no methods
 * and keeps no state. Code reads the fields by name, so their order in the source has no effect
 * and does not follow the numbers. The values run from 2131623936 (action_bar_activity_content) up
 * to 2131624377 (promo_touch_view).
 */
package de.zenveto.utils;

/**
 * Declared final, so no subclass can add or shadow an identifier; with no constructor written,
 * Java supplies a public no-argument one, but an instance would hold nothing because every member
 * is static.
 */
public final class R$id {
    
    /**
     * The thirteen fields action0, cancel_action, status_bar_latest_event_content, media_actions,
     * action_divider, line1, time, chronometer, text2, line3, text, info and end_padder are
     * scattered through the list, yet fill 2131624189 to 2131624201 with no gap; action0 and
     * cancel_action, for instance, differ by exactly 1. Callers should name the field rather than
     * copy the number, so that a change here reaches them when they are recompiled.
     */
    public static final int action0 = 2131624189;
    public static final int action_bar = 2131624067;
    /**
     * This is the smallest value in the table, 2131623936; action_bar_spinner (2131623937) and
     * action_menu_divider (2131623938) follow it, so fields that are numeric neighbours need not
     * sit next to each other in this list.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624066;
    public static final int action_bar_root = 2131624062;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624036;
    public static final int action_bar_title = 2131624035;
    public static final int action_context_bar = 2131624068;
    public static final int action_divider = 2131624193;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624064;
    public static final int action_mode_bar_stub = 2131624063;
    public static final int action_mode_close_button = 2131624037;
    public static final int activity_chooser_view_content = 2131624038;
    public static final int adjust_height = 2131624005;
    public static final int adjust_width = 2131624006;
    public static final int alertTitle = 2131624050;
    /**
     * always, collapseActionView, ifRoom, never and withText take the five consecutive values
     * 2131624010 to 2131624014; code that checks for one of them should compare for equality with
     * the field and not rely on how the numbers are ordered.
     */
    public static final int always = 2131624010;
    public static final int automatic = 2131624030;
    public static final int auto = 2131624018;
    public static final int beginning = 2131624003;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top occupy 2131623983 to 2131623992 without gaps; left (2131623989) and start
     * (2131623991) are distinct values, so code that handles both must test each one.
     */
    public static final int bottom = 2131623983;
    public static final int box_count = 2131624027;
    public static final int button = 2131624028;
    public static final int buttonPanel = 2131624045;
    public static final int cancel_action = 2131624190;
    public static final int center_horizontal = 2131623985;
    public static final int center = 2131623984;
    public static final int center_vertical = 2131623986;
    public static final int checkbox = 2131624059;
    public static final int chronometer = 2131624196;
    /**
     * clip_horizontal, clip_vertical, fill, fill_horizontal, mini, beginning, middle,
     * adjust_height, adjust_width, hybrid, satellite and terrain form an unbroken run of twelve,
     * from 2131623998 to 2131624009.
     */
    public static final int clip_horizontal = 2131623998;
    public static final int clip_vertical = 2131623999;
    public static final int collapseActionView = 2131624011;
    public static final int contentPanel = 2131624051;
    public static final int custom = 2131624057;
    public static final int customLogo = 2131624121;
    public static final int customPanel = 2131624056;
    public static final int dark = 2131624019;
    public static final int decor_content_parent = 2131624065;
    public static final int default_activity_button = 2131624041;
    /**
     * The seven fields disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo
     * hold 2131623969 to 2131623975 in sequence, followed directly by enterAlways at 2131623976.
     */
    public static final int disableHome = 2131623969;
    public static final int display_always = 2131624031;
    public static final int edit_query = 2131624069;
    public static final int end = 2131623987;
    public static final int end_padder = 2131624201;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll, snap, parallax and pin run
     * without a break from 2131623976 to 2131623982, ending one below bottom at 2131623983.
     */
    public static final int enterAlways = 2131623976;
    public static final int enterAlwaysCollapsed = 2131623977;
    public static final int exitUntilCollapsed = 2131623978;
    public static final int expanded_menu = 2131624058;
    public static final int expand_activities_button = 2131624039;
    public static final int fill = 2131624000;
    public static final int fill_horizontal = 2131624001;
    public static final int fill_vertical = 2131623988;
    public static final int fixed = 2131624021;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623970;
    public static final int hybrid = 2131624007;
    public static final int icon = 2131624043;
    public static final int icon_only = 2131624015;
    public static final int ifRoom = 2131624012;
    public static final int image = 2131624040;
    public static final int info = 2131624200;
    public static final int inline = 2131624029;
    public static final int item_touch_helper_previous_elevation = 2131623942;
    public static final int large = 2131624033;
    public static final int left = 2131623989;
    public static final int light = 2131624020;
    public static final int line1 = 2131624194;
    public static final int line3 = 2131624198;
    /**
     * listMode, normal and tabMode sit at 2131623966 to 2131623968. progress_circular,
     * progress_horizontal, split_action_bar, up and view_offset_helper lie just below them at
     * 2131623961 to 2131623965. Together with the runs above, every value from 2131623961 to
     * 2131624014 belongs to some field here.
     */
    public static final int listMode = 2131623966;
    public static final int list_item = 2131624042;
    public static final int media_actions = 2131624192;
    public static final int middle = 2131624004;
    public static final int mini = 2131624002;
    /**
     * multiply, screen, src_atop, src_in and src_over fill 2131623993 to 2131623997, which bridges
     * top (2131623992) and clip_horizontal (2131623998).
     */
    public static final int multiply = 2131623993;
    public static final int never = 2131624013;
    public static final int never_display = 2131624032;
    public static final int normal = 2131623967;
    public static final int none = 2131623971;
    public static final int open_graph = 2131624024;
    public static final int page = 2131624025;
    public static final int parallax = 2131623981;
    public static final int parentPanel = 2131624047;
    public static final int pin = 2131623982;
    public static final int progress_circular = 2131623961;
    public static final int progress_horizontal = 2131623962;
    public static final int radio = 2131624061;
    public static final int right = 2131623990;
    public static final int satellite = 2131624008;
    public static final int screen = 2131623994;
    public static final int scroll = 2131623979;
    public static final int scrollView = 2131624053;
    public static final int scrollIndicatorDown = 2131624055;
    public static final int scrollIndicatorUp = 2131624052;
    public static final int scrollable = 2131624022;
    /**
     * Eleven fields hold 2131624070 through 2131624080 in order: search_bar, search_badge,
     * search_button, search_edit_frame, search_mag_icon, search_plate, search_src_text,
     * search_close_btn, submit_area, search_go_btn and search_voice_btn. edit_query sits one below
     * at 2131624069 and select_dialog_listview one above at 2131624081.
     */
    public static final int search_badge = 2131624071;
    public static final int search_bar = 2131624070;
    public static final int search_button = 2131624072;
    public static final int search_close_btn = 2131624077;
    public static final int search_edit_frame = 2131624073;
    public static final int search_go_btn = 2131624079;
    public static final int search_mag_icon = 2131624074;
    public static final int search_plate = 2131624075;
    public static final int search_src_text = 2131624076;
    public static final int search_voice_btn = 2131624080;
    public static final int select_dialog_listview = 2131624081;
    public static final int shortcut = 2131624060;
    public static final int showCustom = 2131623972;
    public static final int showHome = 2131623973;
    public static final int showTitle = 2131623974;
    public static final int small = 2131624034;
    public static final int snap = 2131623980;
    public static final int spacer = 2131624046;
    public static final int split_action_bar = 2131623963;
    public static final int src_atop = 2131623995;
    public static final int src_in = 2131623996;
    public static final int src_over = 2131623997;
    public static final int standard = 2131624016;
    public static final int start = 2131623991;
    public static final int status_bar_latest_event_content = 2131624191;
    public static final int submit_area = 2131624078;
    public static final int tabMode = 2131623968;
    public static final int terrain = 2131624009;
    public static final int text2 = 2131624197;
    public static final int text = 2131624199;
    public static final int textSpacerNoButtons = 2131624054;
    public static final int time = 2131624195;
    public static final int title = 2131624044;
    public static final int title_template = 2131624049;
    public static final int top = 2131623992;
    public static final int topPanel = 2131624048;
    public static final int unknown = 2131624026;
    public static final int up = 2131623964;
    public static final int useLogo = 2131623975;
    public static final int view_offset_helper = 2131623965;
    public static final int wide = 2131624017;
    public static final int withText = 2131624014;
    public static final int wrap_content = 2131624023;
    /**
     * The seven fields with this shared prefix fill 2131624095 to 2131624101 with no gap, starting
     * at the fragment container and ending at the bottom pointer.
     */
    public static final int com_facebook_body_frame = 2131624097;
    public static final int com_facebook_button_xout = 2131624099;
    public static final int com_facebook_fragment_container = 2131624095;
    public static final int com_facebook_login_activity_progress_bar = 2131624096;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131624100;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131624098;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131624101;
    /**
     * design_menu_item_action_area down to snackbar_text together cover 2131624108 to 2131624114,
     * seven consecutive values, listed here in a different order from their numbers.
     */
    public static final int design_menu_item_action_area = 2131624114;
    public static final int design_navigation_view = 2131624111;
    public static final int design_menu_item_action_area_stub = 2131624113;
    public static final int design_menu_item_text = 2131624112;
    public static final int navigation_header_container = 2131624110;
    public static final int snackbar_action = 2131624109;
    public static final int snackbar_text = 2131624108;
    /**
     * menu_img_icon, menu_txt_label and messenger_send_button are consecutive at 2131624175 to
     * 2131624177. no_connection_retry stands alone at 2131624188, one below action0.
     */
    public static final int messenger_send_button = 2131624177;
    public static final int menu_img_icon = 2131624175;
    public static final int menu_txt_label = 2131624176;
    public static final int no_connection_retry = 2131624188;
    public static final int buttonContainerLayout = 2131624126;
    /**
     * The preferences_utils_ fields are spread through the rest of this list, but their 21 values
     * cover every number from 2131624247 to 2131624267. Each block keeps the order ll, then click
     * or txt, then the sub text or checkbox: the save-screenshot block runs 2131624247 to
     * 2131624251, the locale-override block 2131624252 to 2131624256.
     */
    public static final int preferences_utils_ll_save_screenshot = 2131624247;
    public static final int preferences_utils_txt_save_screenshot = 2131624249;
    public static final int preferences_utils_txt_save_screenshot_sub = 2131624250;
    public static final int preferences_utils_txt_build_version_head = 2131624263;
    public static final int preferences_utils_txt_source_lightning_head = 2131624260;
    public static final int preferences_utils_txt_data_privacy_head = 2131624258;
    public static final int preferences_utils_txt_legal_notices_head = 2131624266;
    public static final int preferences_utils_ll_build_version = 2131624262;
    /**
     * about_scrollview, about_ll_content, contact_intro, contact_email, about_txt_info, the four
     * actionbar_cv_ fields, reloadButton, surveyWebView, cancelSurveyButton and loadingBar fill
     * 2131624082 to 2131624094. contact_et_message, contact_txt_charcount and contact_btn_submit
     * pick up later at 2131624102 to 2131624104.
     */
    public static final int about_txt_info = 2131624086;
    public static final int about_ll_content = 2131624083;
    public static final int about_scrollview = 2131624082;
    public static final int promo = 2131624376;
    public static final int promo_touch_view = 2131624377;
    /**
     * The ten locations_ fields, ten location_ fields and three searchresult_ fields cover
     * 2131624131 to 2131624153, 23 values with none missing; location_pb (2131624150) sits
     * directly before searchresult_txt_zip (2131624151).
     */
    public static final int searchresult_txt_zip = 2131624151;
    public static final int searchresult_txt_locationname = 2131624152;
    public static final int searchresult_txt_statename = 2131624153;
    public static final int locations_ll_header = 2131624131;
    public static final int locations_sv_locations = 2131624136;
    public static final int locations_button_edit = 2131624140;
    public static final int preferences_utils_ll_locale_override = 2131624252;
    public static final int license_details_webview = 2131624130;
    public static final int surveyWebView = 2131624092;
    public static final int loadingBar = 2131624094;
    public static final int location_pb = 2131624150;
    public static final int location_ll_location = 2131624142;
    public static final int location_img_symbol = 2131624147;
    public static final int location_txt_locationname = 2131624144;
    /**
     * customLogo, agofLogo, scrollingContent, invitationTitle, invitationText,
     * buttonContainerLayout, doNotParticipateButton, participateButton, neverParticipateButton and
     * license_details_webview hold the ten values 2131624121 to 2131624130.
     */
    public static final int invitationTitle = 2131624124;
    public static final int participateButton = 2131624128;
    public static final int locations_edit_rl_content = 2131624137;
    public static final int locations_header_edittext = 2131624132;
    /**
     * privacy_webview (2131624365) and privacy_ll_toogles (2131624366) are followed by three ll,
     * txt and switch triples: ivw at 2131624367 to 2131624369, ga at 2131624370 to 2131624372, and
     * fb at 2131624373 to 2131624375.
     */
    public static final int privacy_switch_ivw = 2131624369;
    public static final int privacy_ll_ga = 2131624370;
    public static final int privacy_ll_toogles = 2131624366;
    public static final int privacy_ll_fb = 2131624373;
    public static final int actionbar_cv_img_logo = 2131624089;
    public static final int actionbar_cv_img_app_name = 2131624090;
    public static final int invitationText = 2131624125;
    public static final int reloadButton = 2131624091;
    public static final int locations_txt_you_need_to_search = 2131624138;
    public static final int cancelSurveyButton = 2131624093;
    public static final int location_img_windflag = 2131624148;
    public static final int preferences_utils_txt_locale_override = 2131624254;
    public static final int preferences_utils_txt_locale_override_sub = 2131624255;
    public static final int scrollingContent = 2131624123;
    public static final int preferences_utils_ll_source_lightning = 2131624259;
    public static final int preferences_utils_txt_source_lightning = 2131624261;
    public static final int privacy_txt_fb = 2131624374;
    public static final int preferences_utils_txt_build_version = 2131624264;
    public static final int contact_btn_submit = 2131624104;
    public static final int locations_rl_locate = 2131624133;
    public static final int locations_ll_bottom_bar = 2131624139;
    public static final int preferences_utils_click_locale_override = 2131624253;
    public static final int actionbar_cv_txt_headline = 2131624088;
    public static final int locations_img_locate = 2131624134;
    public static final int locations_pb_locate = 2131624135;
    public static final int privacy_switch_fb = 2131624375;
    public static final int actionbar_cv_rl_header = 2131624087;
    public static final int location_img_bin = 2131624141;
    public static final int location_img_move = 2131624149;
    public static final int contact_et_message = 2131624102;
    public static final int contact_intro = 2131624084;
    public static final int privacy_webview = 2131624365;
    public static final int privacy_txt_ga = 2131624371;
    public static final int privacy_ll_ivw = 2131624367;
    public static final int location_ll_weather = 2131624143;
    public static final int agofLogo = 2131624122;
    public static final int preferences_utils_click_save_screenshot = 2131624248;
    public static final int doNotParticipateButton = 2131624127;
    public static final int location_txt_statename = 2131624145;
    public static final int privacy_switch_ga = 2131624372;
    public static final int privacy_txt_ivw = 2131624368;
    public static final int contact_txt_charcount = 2131624103;
    public static final int preferences_utils_checkbox_save_screenshot = 2131624251;
    public static final int preferences_utils_txt_legal_notices = 2131624267;
    public static final int contact_email = 2131624085;
    public static final int preferences_utils_ll_data_privacy = 2131624257;
    public static final int neverParticipateButton = 2131624129;
    public static final int location_txt_temperature = 2131624146;
    public static final int preferences_utils_ll_legal_notices = 2131624265;
    public static final int preferences_utils_checkbox_locale_override = 2131624256;
}
