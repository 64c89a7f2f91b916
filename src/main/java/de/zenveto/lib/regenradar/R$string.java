/*
 * Defines 797 named int constants and nothing else: there are no methods, no instance state and no
 * code that runs when a constant is used. Other code refers to an entry by its field name. Because
 * each field is a static final int set to a literal, the compiler copies the value into the
 * referring class, so a changed value reaches a caller only after that caller is recompiled. Lines
 * mostly follow the names in alphabetical order while the values do not, so finding which name
 * owns a given value means searching for the value rather than reading down the list.
 */
package de.zenveto.lib.regenradar;

/**
 * The class is final and cannot be extended, and since it declares no constructor the compiler
 * supplies a public no-argument one; an instance would carry nothing, as every member is static.
 * Because each field is a compile-time constant, callers may use it as a switch case label or an
 * annotation element value, which a field without a constant initializer would not allow.
 */
public final class R$string {
    /**
     * Sits ahead of the lowercase names because uppercase letters come first in character code
     * order ('A' is 65, 'a' is 97). Its value 0x7f070228 is larger than the 0x7f070000 two lines
     * down, a first case of line order and value order parting ways.
     */
    public static final int AdMobId = 0x7f070228;
    public static final int DfpAdId = 0x7f070229;
    /**
     * Opens a run of 19 fields whose values rise by one per line from 0x7f070000 to 0x7f070012;
     * 0x12 is 18 steps, and with the first entry that gives 19. Each value is its own literal, so
     * editing one line shifts no other constant.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * The value jumps from 0x7f070012 on the previous line to 0x7f0701f1 here, so adjacent names
     * need not hold adjacent values, and one constant cannot be computed from another by adding an
     * offset.
     */
    public static final int analytics_link = 0x7f0701f1;
    public static final int app_name = 0x7f0701ff;
    public static final int appbar_scrolling_view_behavior = 0x7f07022e;
    public static final int application_identifier = 0x7f07022f;
    public static final int appstore = 0x7f070230;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f070231;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070232;
    public static final int background_receiver_weatherradar_clean_cache = 0x7f070235;
    /**
     * The other base_url_ values, 0x7f070237 to 0x7f07023a, are consecutive, but base_url_apps_www
     * holds 0x7f0701f2, inside the 0x7f0701f1 to 0x7f0701fe range that also holds analytics_link,
     * menu_www and uploader_www_url.
     */
    public static final int base_url_amazon = 0x7f070237;
    public static final int base_url_amazon_client = 0x7f070238;
    public static final int base_url_apps_www = 0x7f0701f2;
    public static final int base_url_market = 0x7f070239;
    public static final int base_url_playstore = 0x7f07023a;
    /**
     * Starts the first of six blocks that share one pattern: 25 six-character names, padded with
     * trailing underscores to that length, whose values rise by one per line. Here they run from
     * 0x7f070045 to 0x7f07005d, a difference of 0x18, which is 24 steps and 25 entries.
     */
    public static final int bd____ = 0x7f070045;
    public static final int bdg1__ = 0x7f070046;
    public static final int bdg2__ = 0x7f070047;
    public static final int bdg3__ = 0x7f070048;
    public static final int bdgr1_ = 0x7f070049;
    public static final int bdgr2_ = 0x7f07004a;
    public static final int bdr1__ = 0x7f07004b;
    public static final int bdr2__ = 0x7f07004c;
    public static final int bdr3__ = 0x7f07004d;
    public static final int bds1__ = 0x7f07004e;
    public static final int bds2__ = 0x7f07004f;
    public static final int bds3__ = 0x7f070050;
    public static final int bdsg__ = 0x7f070051;
    public static final int bdsn1_ = 0x7f070052;
    public static final int bdsn2_ = 0x7f070053;
    public static final int bdsn3_ = 0x7f070054;
    public static final int bdsns1 = 0x7f070055;
    public static final int bdsns2 = 0x7f070056;
    public static final int bdsns3 = 0x7f070057;
    public static final int bdsr1_ = 0x7f070058;
    public static final int bdsr2_ = 0x7f070059;
    public static final int bdsr3_ = 0x7f07005a;
    public static final int bdsrs1 = 0x7f07005b;
    public static final int bdsrs2 = 0x7f07005c;
    public static final int bdsrs3 = 0x7f07005d;
    /**
     * Continues the count where the block above stopped: 0x7f07005d is followed by 0x7f07005e,
     * 0x7f07005f and 0x7f070060 on these three lines. From bd____ through browser_reload the
     * values therefore form one unbroken run of 28, since 0x60 minus 0x45 is 0x1b, or 27 steps.
     */
    public static final int browser_navi_back = 0x7f07005e;
    public static final int browser_navi_fore = 0x7f07005f;
    public static final int browser_reload = 0x7f070060;
    public static final int bw____ = 0x7f070061;
    public static final int bwg1__ = 0x7f070062;
    public static final int bwg2__ = 0x7f070063;
    public static final int bwg3__ = 0x7f070064;
    public static final int bwgr1_ = 0x7f070065;
    public static final int bwgr2_ = 0x7f070066;
    public static final int bwr1__ = 0x7f070067;
    public static final int bwr2__ = 0x7f070068;
    public static final int bwr3__ = 0x7f070069;
    public static final int bws1__ = 0x7f07006a;
    public static final int bws2__ = 0x7f07006b;
    public static final int bws3__ = 0x7f07006c;
    public static final int bwsg__ = 0x7f07006d;
    public static final int bwsn1_ = 0x7f07006e;
    public static final int bwsn2_ = 0x7f07006f;
    public static final int bwsn3_ = 0x7f070070;
    public static final int bwsns1 = 0x7f070071;
    public static final int bwsns2 = 0x7f070072;
    public static final int bwsns3 = 0x7f070073;
    public static final int bwsr1_ = 0x7f070074;
    public static final int bwsr2_ = 0x7f070075;
    public static final int bwsr3_ = 0x7f070076;
    public static final int bwsrs1 = 0x7f070077;
    public static final int bwsrs2 = 0x7f070078;
    public static final int bwsrs3 = 0x7f070079;
    /**
     * Twenty consecutive values, 0x7f07007a through 0x7f07008d, picking up right after bwsrs3 at
     * 0x7f070079.
     */
    public static final int cd_actionbar_button_share = 0x7f07007a;
    public static final int cd_actionbar_menu_close = 0x7f07007b;
    public static final int cd_actionbar_menu_open = 0x7f07007c;
    public static final int cd_actionbar_uploader = 0x7f07007d;
    public static final int cd_button_determine_location = 0x7f07007e;
    public static final int cd_button_search = 0x7f07007f;
    public static final int cd_logo_zenveto = 0x7f070080;
    public static final int cd_overlay_sunup = 0x7f070081;
    public static final int cd_radar_button_play = 0x7f070082;
    public static final int cd_search_drag_to_delete = 0x7f070083;
    /**
     * The second word of this name has its letters in a different order from the two cd_selfie_
     * names below it, so a search for the cd_selfie prefix does not list it, and references must
     * use this exact spelling.
     */
    public static final int cd_seflie_shutter = 0x7f070084;
    public static final int cd_selfie_front_rear = 0x7f070085;
    public static final int cd_selfie_preview = 0x7f070086;
    public static final int cd_weather_button_ski = 0x7f070087;
    public static final int cd_weather_pop = 0x7f070088;
    public static final int cd_weathersymbol = 0x7f070089;
    public static final int cd_widget_config_change_color = 0x7f07008a;
    public static final int cd_widget_config_change_text_color = 0x7f07008b;
    public static final int cd_widget_settings = 0x7f07008c;
    public static final int cd_windwarning = 0x7f07008d;
    /**
     * Seven consecutive values, 0x7f07008e to 0x7f070094, directly after the last cd_ value
     * 0x7f07008d.
     */
    public static final int change_app_explanation_features = 0x7f07008e;
    public static final int change_app_explanation_forecast = 0x7f07008f;
    public static final int change_app_explanation_low_price = 0x7f070090;
    public static final int change_app_explanation_wr_integrated = 0x7f070091;
    public static final int change_app_reminder_button_yes = 0x7f070092;
    public static final int change_app_reminder_message = 0x7f070093;
    public static final int change_app_reminder_title = 0x7f070094;
    public static final int character_counter_pattern = 0x7f07023b;
    public static final int com_crashlytics_android_build_id = 0x7f070244;
    /**
     * Begins a run of 48 consecutive values, 0x7f070013 through 0x7f070042, that carries on
     * without a gap into the common_ names below; 0x42 minus 0x13 is 0x2f, or 47 steps, hence 48
     * entries. The run fills the values between the last abc_ entry 0x7f070012 and
     * messenger_send_button_text at 0x7f070043.
     */
    public static final int com_facebook_image_download_unknown_error = 0x7f070013;
    public static final int com_facebook_internet_permission_error_message = 0x7f070014;
    public static final int com_facebook_internet_permission_error_title = 0x7f070015;
    public static final int com_facebook_like_button_liked = 0x7f070016;
    public static final int com_facebook_like_button_not_liked = 0x7f070017;
    public static final int com_facebook_loading = 0x7f070018;
    public static final int com_facebook_loginview_cancel_action = 0x7f070019;
    public static final int com_facebook_loginview_log_in_button = 0x7f07001a;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f07001b;
    public static final int com_facebook_loginview_log_out_action = 0x7f07001c;
    public static final int com_facebook_loginview_log_out_button = 0x7f07001d;
    public static final int com_facebook_loginview_logged_in_as = 0x7f07001e;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07001f;
    public static final int com_facebook_send_button_text = 0x7f070020;
    public static final int com_facebook_share_button_text = 0x7f070021;
    public static final int com_facebook_tooltip_default = 0x7f070022;
    public static final int common_android_wear_notification_needs_update_text = 0x7f070023;
    public static final int common_android_wear_update_text = 0x7f070024;
    public static final int common_android_wear_update_title = 0x7f070025;
    public static final int common_google_play_services_api_unavailable_text = 0x7f070026;
    public static final int common_google_play_services_enable_button = 0x7f070027;
    public static final int common_google_play_services_enable_text = 0x7f070028;
    public static final int common_google_play_services_enable_title = 0x7f070029;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07002a;
    public static final int common_google_play_services_install_button = 0x7f07002b;
    public static final int common_google_play_services_install_text_phone = 0x7f07002c;
    public static final int common_google_play_services_install_text_tablet = 0x7f07002d;
    public static final int common_google_play_services_install_title = 0x7f07002e;
    public static final int common_google_play_services_invalid_account_text = 0x7f07002f;
    public static final int common_google_play_services_invalid_account_title = 0x7f070030;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070031;
    public static final int common_google_play_services_network_error_text = 0x7f070032;
    public static final int common_google_play_services_network_error_title = 0x7f070033;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070034;
    public static final int common_google_play_services_notification_ticker = 0x7f070035;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070036;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070037;
    public static final int common_google_play_services_unknown_issue = 0x7f070038;
    public static final int common_google_play_services_unsupported_text = 0x7f070039;
    public static final int common_google_play_services_unsupported_title = 0x7f07003a;
    public static final int common_google_play_services_update_button = 0x7f07003b;
    public static final int common_google_play_services_update_text = 0x7f07003c;
    public static final int common_google_play_services_update_title = 0x7f07003d;
    public static final int common_google_play_services_updating_text = 0x7f07003e;
    public static final int common_google_play_services_updating_title = 0x7f07003f;
    public static final int common_open_on_phone = 0x7f070040;
    public static final int common_signin_button_text = 0x7f070041;
    public static final int common_signin_button_text_long = 0x7f070042;
    /**
     * Although the contact_ names sit together, their values come from separate ranges
     * (0x7f0701f3, 0x7f070200 and 0x7f070095, among others), so the group has no base value from
     * which its members could be derived.
     */
    public static final int contact_email = 0x7f0701f3;
    public static final int contact_email_address = 0x7f0701f4;
    public static final int contact_email_intro = 0x7f070200;
    public static final int contact_form_email_chooser_title = 0x7f070095;
    public static final int contact_form_email_subject = 0x7f070201;
    public static final int contact_form_message_to_short = 0x7f070096;
    public static final int contact_form_submit = 0x7f070097;
    public static final int contact_legal_info = 0x7f070202;
    public static final int contact_legal_info_title = 0x7f070098;
    public static final int conversion_source = 0x7f070245;
    public static final int degree_celsius = 0x7f070249;
    public static final int dialog_save_screenshot = 0x7f070203;
    public static final int display_name = 0x7f070204;
    /**
     * Nine email_ names hold the consecutive values 0x7f070205 to 0x7f07020d. email_divider,
     * listed among them, holds 0x7f07024b instead, which shows that a shared prefix says nothing
     * about where a value lies.
     */
    public static final int email_android_version = 0x7f070205;
    public static final int email_app_version = 0x7f070206;
    public static final int email_device = 0x7f070207;
    public static final int email_divider = 0x7f07024b;
    public static final int email_language = 0x7f070208;
    public static final int email_login_active = 0x7f070209;
    public static final int email_login_label = 0x7f07020a;
    public static final int email_login_not_active = 0x7f07020b;
    public static final int email_premium_id = 0x7f07020c;
    public static final int email_premium_until = 0x7f07020d;
    public static final int facebook_app_id = 0x7f07024c;
    /**
     * Six consecutive values, 0x7f07024d to 0x7f070252, one past the 0x7f07024c held on the line
     * above.
     */
    public static final int filter_title_main = 0x7f07024d;
    public static final int filter_title_regenradar = 0x7f07024e;
    public static final int filter_title_wetter = 0x7f07024f;
    public static final int filter_title_wetternews = 0x7f070250;
    public static final int filter_title_wetterradar = 0x7f070251;
    public static final int filter_title_wetterticker = 0x7f070252;
    public static final int info_data_privacy_link = 0x7f0701f5;
    /**
     * Eleven consecutive values, 0x7f070099 to 0x7f0700a3 (0xa3 minus 0x99 is 10 steps), unlike
     * info_data_privacy_link on the line above at 0x7f0701f5.
     */
    public static final int info_legend_extreme = 0x7f070099;
    public static final int info_legend_hail = 0x7f07009a;
    public static final int info_legend_heavy = 0x7f07009b;
    public static final int info_legend_light = 0x7f07009c;
    public static final int info_legend_lightning = 0x7f07009d;
    public static final int info_legend_lightning_low = 0x7f07009e;
    public static final int info_legend_moderate = 0x7f07009f;
    public static final int info_legend_precipitation = 0x7f0700a0;
    public static final int info_legend_snow = 0x7f0700a1;
    public static final int info_legend_title = 0x7f0700a2;
    public static final int info_legend_very_heavy = 0x7f0700a3;
    /**
     * The four intervallabel_ names are ordered as text, not as numbers, so 15 and 21 come before
     * 3 and 9. The values 0x7f0700a4 to 0x7f0700a7 rise in that same text order, so
     * intervallabel_3 holds 0x7f0700a6 while intervallabel_15 holds the smaller 0x7f0700a4. A
     * numeric suffix therefore cannot be turned into a value by arithmetic.
     */
    public static final int intervallabel_15 = 0x7f0700a4;
    public static final int intervallabel_21 = 0x7f0700a5;
    public static final int intervallabel_3 = 0x7f0700a6;
    public static final int intervallabel_9 = 0x7f0700a7;
    /**
     * The ivw_ values fall into two spans: 13 names fill 0x7f07020e to 0x7f07021a and 10 fill
     * 0x7f070253 to 0x7f07025c. The two spans interleave by name: ivw_contact at 0x7f07020f is
     * followed by ivw_disqus at 0x7f070253, and later ivw_pollen drops back to 0x7f070210.
     */
    public static final int ivw_about = 0x7f07020e;
    public static final int ivw_contact = 0x7f07020f;
    public static final int ivw_disqus = 0x7f070253;
    public static final int ivw_licenses = 0x7f070254;
    public static final int ivw_news = 0x7f070255;
    public static final int ivw_news_daily_topic = 0x7f070256;
    public static final int ivw_news_germany_trend = 0x7f070257;
    public static final int ivw_news_germany_weather = 0x7f070258;
    public static final int ivw_news_weekend = 0x7f070259;
    public static final int ivw_pollen = 0x7f070210;
    public static final int ivw_premium = 0x7f070211;
    public static final int ivw_privacy = 0x7f070212;
    public static final int ivw_rainradar = 0x7f070213;
    public static final int ivw_rainradar_pro = 0x7f070214;
    public static final int ivw_search = 0x7f070215;
    public static final int ivw_selfie = 0x7f070216;
    public static final int ivw_settings = 0x7f070217;
    public static final int ivw_ticker = 0x7f07025a;
    public static final int ivw_ticker_video = 0x7f07025b;
    public static final int ivw_uploader = 0x7f07025c;
    public static final int ivw_weather = 0x7f070218;
    public static final int ivw_weatherradar = 0x7f070219;
    public static final int ivw_weatherradar_premium = 0x7f07021a;
    /**
     * Of the 35 link_ fields, 28 hold values from 0x7f07025d to 0x7f070278 and seven hold values
     * from 0x7f0701f6 to 0x7f0701fc. Which span a name falls in can only be read from its own
     * line.
     */
    public static final int link_regenradar_amazon = 0x7f07025d;
    public static final int link_regenradar_amazon_client = 0x7f07025e;
    public static final int link_regenradar_market = 0x7f07025f;
    public static final int link_regenradar_playstore = 0x7f070260;
    public static final int link_regenradar_www = 0x7f0701f6;
    public static final int link_regenradarpro_amazon = 0x7f070261;
    public static final int link_regenradarpro_amazon_client = 0x7f070262;
    public static final int link_regenradarpro_market = 0x7f070263;
    public static final int link_regenradarpro_playstore = 0x7f070264;
    public static final int link_wetterapp_amazon = 0x7f070265;
    public static final int link_wetterapp_amazon_client = 0x7f070266;
    public static final int link_wetterapp_market = 0x7f070267;
    public static final int link_wetterapp_playstore = 0x7f070268;
    public static final int link_wetterapp_www = 0x7f0701f7;
    public static final int link_wetterappamzn_amazon = 0x7f070269;
    public static final int link_wetterappamzn_amazon_client = 0x7f07026a;
    public static final int link_wetterapppro_amazon = 0x7f07026b;
    public static final int link_wetterapppro_amazon_client = 0x7f07026c;
    public static final int link_wetterapppro_market = 0x7f07026d;
    public static final int link_wetterapppro_playstore = 0x7f07026e;
    public static final int link_wettermaps_amazon = 0x7f07026f;
    public static final int link_wettermaps_amazon_client = 0x7f070270;
    public static final int link_wettermaps_market = 0x7f070271;
    public static final int link_wettermaps_playstore = 0x7f070272;
    public static final int link_wettermaps_www = 0x7f0701f8;
    public static final int link_zenveto_mitgliedschaft = 0x7f0701f9;
    public static final int link_zenveto_mobil = 0x7f070273;
    public static final int link_zenveto_mobil_forecast = 0x7f070274;
    public static final int link_zenveto_mobil_forecast_pro = 0x7f070275;
    public static final int link_zenveto_mobil_pro = 0x7f070276;
    public static final int link_zenveto_www = 0x7f0701fa;
    public static final int link_zenveto_www_location = 0x7f0701fb;
    /**
     * Placed after names it would precede in alphabetical order, yet its value 0x7f070277
     * continues from the 0x7f070276 held three lines above. Line position is therefore no reliable
     * guide to either name order or value.
     */
    public static final int link_wetterticker_market = 0x7f070277;
    public static final int link_wetterticker_playstore = 0x7f070278;
    public static final int link_wetterticker_www = 0x7f0701fc;
    /**
     * Six consecutive values, 0x7f070279 to 0x7f07027e. Like every field here,
     * login_settings_key_pass and, further down, prefkey_member_password hold only an int;
     * whatever text that int stands for is not kept in this class.
     */
    public static final int login_settings_key = 0x7f070279;
    public static final int login_settings_key_enabled = 0x7f07027a;
    public static final int login_settings_key_expire = 0x7f07027b;
    public static final int login_settings_key_name = 0x7f07027c;
    public static final int login_settings_key_pass = 0x7f07027d;
    public static final int login_token_id = 0x7f07027e;
    /**
     * Second padded block: 25 entries from 0x7f0700a8 to 0x7f0700c0, starting right after
     * intervallabel_9 at 0x7f0700a7. Each entry is 0x63 (99) above its bd counterpart, for example
     * mb____ at 0x7f0700a8 against bd____ at 0x7f070045.
     */
    public static final int mb____ = 0x7f0700a8;
    public static final int mbg1__ = 0x7f0700a9;
    public static final int mbg2__ = 0x7f0700aa;
    public static final int mbg3__ = 0x7f0700ab;
    public static final int mbgr1_ = 0x7f0700ac;
    public static final int mbgr2_ = 0x7f0700ad;
    public static final int mbr1__ = 0x7f0700ae;
    public static final int mbr2__ = 0x7f0700af;
    public static final int mbr3__ = 0x7f0700b0;
    public static final int mbs1__ = 0x7f0700b1;
    public static final int mbs2__ = 0x7f0700b2;
    public static final int mbs3__ = 0x7f0700b3;
    public static final int mbsg__ = 0x7f0700b4;
    public static final int mbsn1_ = 0x7f0700b5;
    public static final int mbsn2_ = 0x7f0700b6;
    public static final int mbsn3_ = 0x7f0700b7;
    public static final int mbsns1 = 0x7f0700b8;
    public static final int mbsns2 = 0x7f0700b9;
    public static final int mbsns3 = 0x7f0700ba;
    public static final int mbsr1_ = 0x7f0700bb;
    public static final int mbsr2_ = 0x7f0700bc;
    public static final int mbsr3_ = 0x7f0700bd;
    public static final int mbsrs1 = 0x7f0700be;
    public static final int mbsrs2 = 0x7f0700bf;
    public static final int mbsrs3 = 0x7f0700c0;
    /**
     * Third padded block, 0x7f0700c1 to 0x7f0700d9, starting one past mbsrs3 at 0x7f0700c0.
     * Because the two blocks are adjacent and equally long, each md entry is exactly 25 (0x19)
     * above its mb counterpart.
     */
    public static final int md____ = 0x7f0700c1;
    public static final int mdg1__ = 0x7f0700c2;
    public static final int mdg2__ = 0x7f0700c3;
    public static final int mdg3__ = 0x7f0700c4;
    public static final int mdgr1_ = 0x7f0700c5;
    public static final int mdgr2_ = 0x7f0700c6;
    public static final int mdr1__ = 0x7f0700c7;
    public static final int mdr2__ = 0x7f0700c8;
    public static final int mdr3__ = 0x7f0700c9;
    public static final int mds1__ = 0x7f0700ca;
    public static final int mds2__ = 0x7f0700cb;
    public static final int mds3__ = 0x7f0700cc;
    public static final int mdsg__ = 0x7f0700cd;
    public static final int mdsn1_ = 0x7f0700ce;
    public static final int mdsn2_ = 0x7f0700cf;
    public static final int mdsn3_ = 0x7f0700d0;
    public static final int mdsns1 = 0x7f0700d1;
    public static final int mdsns2 = 0x7f0700d2;
    public static final int mdsns3 = 0x7f0700d3;
    public static final int mdsr1_ = 0x7f0700d4;
    public static final int mdsr2_ = 0x7f0700d5;
    public static final int mdsr3_ = 0x7f0700d6;
    public static final int mdsrs1 = 0x7f0700d7;
    public static final int mdsrs2 = 0x7f0700d8;
    public static final int mdsrs3 = 0x7f0700d9;
    /**
     * The 22 menu_ fields draw on several ranges: nine fill 0x7f0700da to 0x7f0700e2, nine others
     * fill 0x7f07027f to 0x7f070287, and four stand alone at 0x7f0701ec, 0x7f0701ed, 0x7f07021b
     * and 0x7f0701fd.
     */
    public static final int menu_contact = 0x7f0700da;
    public static final int menu_debug = 0x7f07027f;
    public static final int menu_local_weather = 0x7f0700db;
    public static final int menu_mobile = 0x7f070280;
    public static final int menu_news = 0x7f070281;
    public static final int menu_preferences = 0x7f0700dc;
    public static final int menu_premium_and_login = 0x7f0701ec;
    public static final int menu_pro_and_login = 0x7f0701ed;
    public static final int menu_rainradar = 0x7f0700dd;
    public static final int menu_rate_app = 0x7f0700de;
    public static final int menu_regenradarapp = 0x7f070282;
    public static final int menu_regenradarpro = 0x7f070283;
    public static final int menu_search = 0x7f0700df;
    public static final int menu_weather = 0x7f0700e0;
    public static final int menu_weatherfoto = 0x7f0700e1;
    public static final int menu_weatherradar = 0x7f0700e2;
    public static final int menu_wetterapp = 0x7f070284;
    public static final int menu_wetterapppro = 0x7f070285;
    public static final int menu_wettermapsapp = 0x7f070286;
    /**
     * Precedes the next line although it sorts after it, and its value 0x7f07021b lies outside
     * both nine-value menu_ spans; the following permission_snackbar_ run begins two above it, at
     * 0x7f07021d.
     */
    public static final int menu_zenveto_membership = 0x7f07021b;
    public static final int menu_wetterticker = 0x7f070287;
    public static final int menu_www = 0x7f0701fd;
    /**
     * The value 0x7f070043 sits between common_signin_button_text_long (0x7f070042) and
     * status_bar_notification_info_overflow (0x7f070044), both listed far from here, so
     * consecutive values can be hundreds of lines apart.
     */
    public static final int messenger_send_button_text = 0x7f070043;
    public static final int minus_utf8 = 0x7f070288;
    /**
     * mm____, mo____ and ms____ take 0x7f0700e3 to 0x7f0700e5, just after menu_weatherradar at
     * 0x7f0700e2. Unlike the 25-entry blocks, each stands alone with no numbered variants.
     */
    public static final int mm____ = 0x7f0700e3;
    public static final int mo____ = 0x7f0700e4;
    public static final int ms____ = 0x7f0700e5;
    /**
     * Fourth padded block, 0x7f0700e6 to 0x7f0700fe, following ms____ at 0x7f0700e5; 0xfe minus
     * 0xe6 is 0x18, giving 24 steps and 25 entries as in the other blocks.
     */
    public static final int mw____ = 0x7f0700e6;
    public static final int mwg1__ = 0x7f0700e7;
    public static final int mwg2__ = 0x7f0700e8;
    public static final int mwg3__ = 0x7f0700e9;
    public static final int mwgr1_ = 0x7f0700ea;
    public static final int mwgr2_ = 0x7f0700eb;
    public static final int mwr1__ = 0x7f0700ec;
    public static final int mwr2__ = 0x7f0700ed;
    public static final int mwr3__ = 0x7f0700ee;
    public static final int mws1__ = 0x7f0700ef;
    public static final int mws2__ = 0x7f0700f0;
    public static final int mws3__ = 0x7f0700f1;
    public static final int mwsg__ = 0x7f0700f2;
    public static final int mwsn1_ = 0x7f0700f3;
    public static final int mwsn2_ = 0x7f0700f4;
    public static final int mwsn3_ = 0x7f0700f5;
    public static final int mwsns1 = 0x7f0700f6;
    public static final int mwsns2 = 0x7f0700f7;
    public static final int mwsns3 = 0x7f0700f8;
    public static final int mwsr1_ = 0x7f0700f9;
    public static final int mwsr2_ = 0x7f0700fa;
    public static final int mwsr3_ = 0x7f0700fb;
    public static final int mwsrs1 = 0x7f0700fc;
    public static final int mwsrs2 = 0x7f0700fd;
    public static final int mwsrs3 = 0x7f0700fe;
    /**
     * nb____, nm____ and ns____ take 0x7f0700ff, 0x7f070100 and 0x7f070101, the second crossing
     * from 0xff to 0x100. no_connection sorts between them by name but holds 0x7f07021c.
     */
    public static final int nb____ = 0x7f0700ff;
    public static final int nm____ = 0x7f070100;
    public static final int no_connection = 0x7f07021c;
    public static final int ns____ = 0x7f070101;
    /**
     * Continues the run after ns____ with 0x7f070102 and 0x7f070103, before the preferences_ names
     * resume at 0x7f070104.
     */
    public static final int paywall_teaser_price = 0x7f070102;
    public static final int paywall_teaser_zoom = 0x7f070103;
    /**
     * Six consecutive values, 0x7f07021d to 0x7f070222, one past no_connection at 0x7f07021c. They
     * come in _denied and _rational pairs for each middle word, so each pair's values differ by
     * one.
     */
    public static final int permission_snackbar_camera_denied = 0x7f07021d;
    public static final int permission_snackbar_camera_rational = 0x7f07021e;
    public static final int permission_snackbar_location_denied = 0x7f07021f;
    public static final int permission_snackbar_location_rational = 0x7f070220;
    public static final int permission_snackbar_storage_denied = 0x7f070221;
    public static final int permission_snackbar_storage_rational = 0x7f070222;
    public static final int plus_utf8 = 0x7f070289;
    public static final int pollen_title = 0x7f07028a;
    /**
     * The 60 preferences_ fields split into three groups. Thirty-six fill the span 0x7f070104 to
     * 0x7f070127 and twenty fill 0x7f07028c to 0x7f07029f. The remaining four stand apart at
     * 0x7f0701ee, 0x7f0701ef, 0x7f070223 and 0x7f070224. Names sharing a sub-prefix, such as the
     * other_ names, appear in more than one group.
     */
    public static final int preferences_appstart_dynamic_location = 0x7f070104;
    public static final int preferences_appstart_dynamic_location_sub = 0x7f070105;
    public static final int preferences_appstart_home_page = 0x7f070106;
    public static final int preferences_appstart_home_page_sub = 0x7f070107;
    public static final int preferences_appstart_title = 0x7f070108;
    public static final int preferences_data_privacy_facebook_sdk = 0x7f07028c;
    public static final int preferences_data_privacy_google_analytics = 0x7f07028d;
    public static final int preferences_data_privacy_infonline = 0x7f07028e;
    public static final int preferences_news_and_ticker = 0x7f07028f;
    public static final int preferences_news_and_ticker_hardware_acceleration = 0x7f070290;
    public static final int preferences_news_and_ticker_hardware_acceleration_sub = 0x7f070291;
    public static final int preferences_news_and_ticker_notifications = 0x7f070292;
    public static final int preferences_other_build_version = 0x7f070109;
    public static final int preferences_other_open_source_software = 0x7f0701ee;
    public static final int preferences_other_open_source_software_sub = 0x7f0701ef;
    public static final int preferences_other_privacy_policy = 0x7f07010a;
    public static final int preferences_other_save_screenshot = 0x7f070223;
    public static final int preferences_other_save_screenshot_sub = 0x7f070224;
    public static final int preferences_other_source_lightning = 0x7f07010b;
    /**
     * Its value 0x7f070293 lies in the upper preferences_ span, even though the name it extends,
     * on the line above, holds 0x7f07010b in the lower one.
     */
    public static final int preferences_other_source_lightning_sub = 0x7f070293;
    public static final int preferences_other_subLocationName = 0x7f07010c;
    public static final int preferences_other_subLocationName_sub = 0x7f07010d;
    public static final int preferences_other_title = 0x7f07010e;
    public static final int preferences_rainradar_initScale = 0x7f07010f;
    public static final int preferences_rainradar_initScale_high = 0x7f070110;
    public static final int preferences_rainradar_initScale_low = 0x7f070111;
    public static final int preferences_rainradar_initScale_medium = 0x7f070112;
    public static final int preferences_rainradar_initScale_sub = 0x7f070113;
    public static final int preferences_rainradar_range = 0x7f070114;
    public static final int preferences_rainradar_range_label_now = 0x7f070115;
    public static final int preferences_rainradar_topographic = 0x7f070116;
    public static final int preferences_rainradar_topographic_sub = 0x7f070117;
    public static final int preferences_warnings_enable_notifications = 0x7f070294;
    public static final int preferences_warnings_enable_notifications_sub = 0x7f070295;
    public static final int preferences_warnings_location = 0x7f070296;
    public static final int preferences_warnings_location_sub = 0x7f070297;
    public static final int preferences_warnings_range = 0x7f070298;
    /**
     * These _index fields are separate from prefkey_range_left_index and prefkey_range_right_index
     * further down. Similar endings do not mean equal values: 0x7f07029a here is not 0x7f0702cc
     * there.
     */
    public static final int preferences_warnings_range_center_index = 0x7f070299;
    public static final int preferences_warnings_range_left_index = 0x7f07029a;
    public static final int preferences_warnings_range_right_index = 0x7f07029b;
    public static final int preferences_warnings_snackbar_action = 0x7f07029c;
    public static final int preferences_warnings_snackbar_message = 0x7f07029d;
    public static final int preferences_warnings_spinner_add_location = 0x7f07029e;
    public static final int preferences_warnings_title = 0x7f07029f;
    public static final int preferences_weather_nautic_windarrows = 0x7f070118;
    public static final int preferences_weather_nautic_windarrows_sub = 0x7f070119;
    public static final int preferences_weather_windarrows_unit = 0x7f07011a;
    public static final int preferences_weatherradar_fifteen_minutes = 0x7f07011b;
    public static final int preferences_weatherradar_five_minutes = 0x7f07011c;
    public static final int preferences_weatherradar_forecast = 0x7f07011d;
    public static final int preferences_weatherradar_forecast_sub = 0x7f07011e;
    public static final int preferences_weatherradar_loop_sub = 0x7f07011f;
    public static final int preferences_weatherradar_loop_time_steps = 0x7f070120;
    public static final int preferences_weatherradar_zoom_high = 0x7f070121;
    public static final int preferences_weatherradar_zoom_keep = 0x7f070122;
    public static final int preferences_weatherradar_zoom_keep_sub = 0x7f070123;
    public static final int preferences_weatherradar_zoom_low = 0x7f070124;
    public static final int preferences_weatherradar_zoom_medium = 0x7f070125;
    public static final int preferences_weatherradar_zoomcontrol = 0x7f070126;
    public static final int preferences_weatherradar_zoomcontrol_sub = 0x7f070127;
    /**
     * Opens an unbroken run of 83 prefkey_ fields, one value per line from 0x7f0702a0 to
     * 0x7f0702f2; 0x2f2 minus 0x2a0 is 0x52, or 82 steps, hence 83 entries.
     */
    public static final int prefkey_ads_enabled = 0x7f0702a0;
    public static final int prefkey_ads_time_start_interstitial = 0x7f0702a1;
    public static final int prefkey_analytics = 0x7f0702a2;
    public static final int prefkey_background_service_execution_time = 0x7f0702a3;
    public static final int prefkey_background_service_waiting_for_internet = 0x7f0702a4;
    public static final int prefkey_category_settings = 0x7f0702a5;
    public static final int prefkey_config_check = 0x7f0702a6;
    public static final int prefkey_databse_import = 0x7f0702a7;
    public static final int prefkey_device = 0x7f0702a8;
    public static final int prefkey_enable_ticker_notification = 0x7f0702a9;
    public static final int prefkey_forecast = 0x7f0702aa;
    public static final int prefkey_hardware_acceleration = 0x7f0702ab;
    public static final int prefkey_initScale = 0x7f0702ac;
    public static final int prefkey_interstitial_delay = 0x7f0702ad;
    public static final int prefkey_language_code = 0x7f0702ae;
    public static final int prefkey_last_change_app_forecast_reminder_time = 0x7f0702af;
    public static final int prefkey_last_change_app_reminder_time = 0x7f0702b0;
    public static final int prefkey_last_paywall_teaser_res_id = 0x7f0702b1;
    public static final int prefkey_last_paywall_teaser_time = 0x7f0702b2;
    public static final int prefkey_last_promo_condig_update = 0x7f0702b3;
    public static final int prefkey_latn = 0x7f0702b4;
    public static final int prefkey_lats = 0x7f0702b5;
    public static final int prefkey_launch_fragment = 0x7f0702b6;
    public static final int prefkey_lone = 0x7f0702b7;
    public static final int prefkey_lonw = 0x7f0702b8;
    public static final int prefkey_loop_info = 0x7f0702b9;
    public static final int prefkey_measurement_system = 0x7f0702ba;
    public static final int prefkey_member_expiration = 0x7f0702bb;
    public static final int prefkey_member_expiration_validation = 0x7f0702bc;
    public static final int prefkey_member_password = 0x7f0702bd;
    public static final int prefkey_member_username = 0x7f0702be;
    /**
     * Each moveable_time name and its _land twin hold adjacent values, starting with 0x7f0702bf
     * and 0x7f0702c0 for this pair, so swapping the two names at a call site reads the
     * neighbouring entry.
     */
    public static final int prefkey_moveable_time = 0x7f0702bf;
    public static final int prefkey_moveable_time_land = 0x7f0702c0;
    public static final int prefkey_moveable_time_left = 0x7f0702c1;
    public static final int prefkey_moveable_time_left_land = 0x7f0702c2;
    public static final int prefkey_moveable_time_top = 0x7f0702c3;
    public static final int prefkey_moveable_time_top_land = 0x7f0702c4;
    public static final int prefkey_nautic_windarrows = 0x7f0702c5;
    public static final int prefkey_override_locale_settings = 0x7f0702c6;
    public static final int prefkey_premium_renew_remind_flag = 0x7f0702c7;
    public static final int prefkey_premium_renew_remind_shown = 0x7f0702c8;
    public static final int prefkey_privacy_facebook = 0x7f0702c9;
    public static final int prefkey_privacy_ivw = 0x7f0702ca;
    public static final int prefkey_promo_date_pro_included = 0x7f0702cb;
    public static final int prefkey_range_left_index = 0x7f0702cc;
    public static final int prefkey_range_right_index = 0x7f0702cd;
    public static final int prefkey_selfie_camera = 0x7f0702ce;
    public static final int prefkey_server_promo_id = 0x7f0702cf;
    public static final int prefkey_slideshow = 0x7f0702d0;
    public static final int prefkey_temperature_unit = 0x7f0702d1;
    public static final int prefkey_ticker_last_notification = 0x7f0702d2;
    public static final int prefkey_ticket_date = 0x7f0702d3;
    public static final int prefkey_topographic = 0x7f0702d4;
    public static final int prefkey_trouble_shooting = 0x7f0702d5;
    public static final int prefkey_utils_asked_for_permission_location = 0x7f0702d6;
    public static final int prefkey_utils_dynamic_location = 0x7f0702d7;
    public static final int prefkey_utils_dynamic_location_update = 0x7f0702d8;
    public static final int prefkey_utils_google_analytics = 0x7f0702d9;
    public static final int prefkey_utils_google_play_services = 0x7f0702da;
    public static final int prefkey_utils_save_screenshot_when_sharing = 0x7f0702db;
    public static final int prefkey_utils_settings = 0x7f0702dc;
    public static final int prefkey_utils_subLocationName = 0x7f0702dd;
    public static final int prefkey_utils_version_code = 0x7f0702de;
    public static final int prefkey_utils_version_ignore = 0x7f0702df;
    public static final int prefkey_utils_version_last_check = 0x7f0702e0;
    public static final int prefkey_warnings_dynamic_location = 0x7f0702e1;
    public static final int prefkey_warnings_enabled = 0x7f0702e2;
    public static final int prefkey_warnings_last_shown = 0x7f0702e3;
    public static final int prefkey_warnings_location_id = 0x7f0702e4;
    public static final int prefkey_warnings_range_begin = 0x7f0702e5;
    public static final int prefkey_warnings_range_end = 0x7f0702e6;
    public static final int prefkey_warnings_teaser_shown = 0x7f0702e7;
    public static final int prefkey_warnings_timeout = 0x7f0702e8;
    public static final int prefkey_weather_snippetHint = 0x7f0702e9;
    public static final int prefkey_weather_start_page = 0x7f0702ea;
    public static final int prefkey_windarrows_unit = 0x7f0702eb;
    /**
     * This field and the next differ only by a trailing s, yet they are distinct constants,
     * 0x7f0702ec and 0x7f0702ed, so choosing the wrong one selects a different entry.
     */
    public static final int prefkey_zoom_control = 0x7f0702ec;
    public static final int prefkey_zoom_controls = 0x7f0702ed;
    public static final int prefkey_zoom_keep = 0x7f0702ee;
    /**
     * The zoomlevel_ names end in high, low and medium and so sort in that text order, holding
     * 0x7f0702ef, 0x7f0702f0 and 0x7f0702f1. The low one is therefore not the smallest value.
     */
    public static final int prefkey_zoomlevel_high = 0x7f0702ef;
    public static final int prefkey_zoomlevel_low = 0x7f0702f0;
    public static final int prefkey_zoomlevel_medium = 0x7f0702f1;
    public static final int prefkey_zoomlevel_prefix = 0x7f0702f2;
    /**
     * The premium_ names from here to premium_wAppLink_text fill 0x7f070128 to 0x7f070160 with 57
     * consecutive values. The only interruptions are three lines holding 0x7f0702f3, 0x7f0702f4
     * and 0x7f0702f5; 60 lines minus those 3 gives 57, matching 0x38 steps plus one.
     */
    public static final int premium_contact_headline = 0x7f070128;
    public static final int premium_contact_premium_id = 0x7f070129;
    public static final int premium_feature_premium_code_transfer = 0x7f07012a;
    public static final int premium_feature_premium_frequent_updates = 0x7f07012b;
    public static final int premium_feature_premium_zoom = 0x7f07012c;
    public static final int premium_feature_pro_adfree = 0x7f07012d;
    public static final int premium_feature_pro_rainradar_zoom = 0x7f07012e;
    public static final int premium_features_headline = 0x7f07012f;
    public static final int premium_features_title = 0x7f070130;
    /**
     * Breaks the premium_ run with 0x7f0702f3, the value right after prefkey_zoomlevel_prefix at
     * 0x7f0702f2.
     */
    public static final int premium_id_default = 0x7f0702f3;
    public static final int premium_login_button_login = 0x7f070131;
    public static final int premium_login_caption = 0x7f070132;
    public static final int premium_login_check_entry_and_try_again = 0x7f070133;
    public static final int premium_login_error = 0x7f070134;
    public static final int premium_login_headline = 0x7f070135;
    public static final int premium_login_message_devices_exceeded = 0x7f070136;
    public static final int premium_login_message_login_invalid = 0x7f070137;
    public static final int premium_login_message_success_premium = 0x7f070138;
    public static final int premium_login_message_success_pro = 0x7f070139;
    public static final int premium_login_more_info = 0x7f07013a;
    public static final int premium_login_password = 0x7f07013b;
    public static final int premium_pro_promo_text = 0x7f07013c;
    public static final int premium_promo_already_used = 0x7f07013d;
    public static final int premium_promo_button_label = 0x7f07013e;
    public static final int premium_promo_error = 0x7f07013f;
    public static final int premium_promo_free_button_label = 0x7f070140;
    public static final int premium_promo_text = 0x7f070141;
    public static final int premium_promo_title = 0x7f070142;
    /**
     * The two premium_pruchase_ names are distinct from the premium_purchase_ names that follow,
     * so a search for premium_purchase_ does not list them, although their values 0x7f070143 and
     * 0x7f070144 continue the same run.
     */
    public static final int premium_pruchase_explanation_no_abo = 0x7f070143;
    public static final int premium_pruchase_explanation_no_subscription = 0x7f070144;
    public static final int premium_purchase_authorization_requiered = 0x7f070145;
    public static final int premium_purchase_error = 0x7f070146;
    public static final int premium_purchase_error_already_subscribed = 0x7f070147;
    public static final int premium_purchase_error_saving_ticket = 0x7f070148;
    public static final int premium_purchase_explanation_title = 0x7f070149;
    public static final int premium_purchase_no_options = 0x7f07014a;
    public static final int premium_purchase_purchase_not_available = 0x7f07014b;
    public static final int premium_purchase_region_warning_message = 0x7f07014c;
    public static final int premium_purchase_region_warning_title = 0x7f07014d;
    public static final int premium_purchase_retrieving_options = 0x7f07014e;
    public static final int premium_purchase_success_premium = 0x7f07014f;
    public static final int premium_purchase_title = 0x7f070150;
    public static final int premium_purchase_title_active = 0x7f070151;
    public static final int premium_reactivate_subscription_error = 0x7f070152;
    /**
     * The names with and without the _dev ending are separate constants one apart in value,
     * 0x7f0702f4 and 0x7f0702f5, so exchanging them at a call site selects the neighbouring entry.
     */
    public static final int premium_ticket_control_url = 0x7f0702f4;
    public static final int premium_ticket_control_url_dev = 0x7f0702f5;
    public static final int premium_ticket_invalid_since = 0x7f070153;
    public static final int premium_ticket_no_valid_ticket = 0x7f070154;
    public static final int premium_ticket_valid_until = 0x7f070155;
    public static final int premium_transfer_activate_explanation = 0x7f070156;
    public static final int premium_transfer_activate_label = 0x7f070157;
    public static final int premium_transfer_activate_result_fail = 0x7f070158;
    public static final int premium_transfer_button_submit = 0x7f070159;
    public static final int premium_transfer_error_valid_subscription_required = 0x7f07015a;
    public static final int premium_transfer_generate_action = 0x7f07015b;
    public static final int premium_transfer_generate_explanation = 0x7f07015c;
    public static final int premium_transfer_generate_result_fail = 0x7f07015d;
    public static final int premium_transfer_header = 0x7f07015e;
    public static final int premium_wAppLink_button_label = 0x7f07015f;
    public static final int premium_wAppLink_text = 0x7f070160;
    /**
     * Continues the low run at 0x7f070161, right after premium_wAppLink_text at 0x7f070160;
     * rainradar_status_loading_data takes 0x7f070162 next.
     */
    public static final int press_color_to_apply = 0x7f070161;
    public static final int rainradar_status_loading_data = 0x7f070162;
    /**
     * ratings_reminder_remind sorts after the three rating_reminder_ names because '_' (95)
     * precedes 's' (115), and it takes the next value, 0x7f070166, after 0x7f070163 to 0x7f070165.
     */
    public static final int rating_reminder_message = 0x7f070163;
    public static final int rating_reminder_now = 0x7f070164;
    public static final int rating_reminder_title = 0x7f070165;
    public static final int ratings_reminder_remind = 0x7f070166;
    /**
     * Four consecutive values, 0x7f070167 to 0x7f07016a, following ratings_reminder_remind at
     * 0x7f070166.
     */
    public static final int renew_dialog_button_renew = 0x7f070167;
    public static final int renew_dialog_expired_date = 0x7f070168;
    public static final int renew_dialog_expired_days = 0x7f070169;
    public static final int renew_dialog_expired_recently = 0x7f07016a;
    /**
     * Sixteen consecutive values, 0x7f07016b to 0x7f07017a (15 steps), covering every search_
     * name; so____ then takes 0x7f07017b.
     */
    public static final int search_button_edit = 0x7f07016b;
    public static final int search_button_finish = 0x7f07016c;
    public static final int search_dialog_add_last_known_location = 0x7f07016d;
    public static final int search_dialog_max_locations_exceeded = 0x7f07016e;
    public static final int search_dialog_result = 0x7f07016f;
    public static final int search_hint = 0x7f070170;
    public static final int search_message_localization_error = 0x7f070171;
    public static final int search_message_location_deleted = 0x7f070172;
    public static final int search_message_location_service_running = 0x7f070173;
    public static final int search_message_location_services_disabled = 0x7f070174;
    public static final int search_message_maxLocations = 0x7f070175;
    public static final int search_message_no_results = 0x7f070176;
    public static final int search_message_off_site = 0x7f070177;
    public static final int search_message_widget_exists_for_location = 0x7f070178;
    public static final int search_no_locations_yet = 0x7f070179;
    public static final int search_searchresult_txt_zipcode = 0x7f07017a;
    /**
     * Eleven consecutive values, 0x7f0702f6 to 0x7f070300, continuing from the _dev field at
     * 0x7f0702f5; the run crosses from 0x2ff to 0x300 between ski_txt_snow_height and
     * ski_txt_track_conditions.
     */
    public static final int ski_template_altitude = 0x7f0702f6;
    public static final int ski_template_lifts_opened = 0x7f0702f7;
    public static final int ski_template_run_possible = 0x7f0702f8;
    public static final int ski_template_snow_height = 0x7f0702f9;
    public static final int ski_template_track_conditions = 0x7f0702fa;
    public static final int ski_txt_altitude = 0x7f0702fb;
    public static final int ski_txt_error = 0x7f0702fc;
    public static final int ski_txt_lifts_opened = 0x7f0702fd;
    public static final int ski_txt_run_possible = 0x7f0702fe;
    public static final int ski_txt_snow_height = 0x7f0702ff;
    public static final int ski_txt_track_conditions = 0x7f070300;
    public static final int slow_connection = 0x7f070225;
    public static final int so____ = 0x7f07017b;
    /**
     * The social_ names hold values from three ranges, 0x7f070226, 0x7f07017c to 0x7f07017d, and
     * 0x7f070301 to 0x7f070308, interleaved by name order.
     */
    public static final int social_email_subject = 0x7f070226;
    public static final int social_error = 0x7f07017c;
    public static final int social_file_provider = 0x7f070301;
    public static final int social_share_default = 0x7f070302;
    public static final int social_share_no_options = 0x7f07017d;
    public static final int social_share_ticker_default = 0x7f070303;
    public static final int social_share_ticker_email = 0x7f070304;
    public static final int social_share_ticker_facebook = 0x7f070305;
    public static final int social_share_ticker_googleplus = 0x7f070306;
    public static final int social_share_ticker_twitter = 0x7f070307;
    public static final int social_share_twitter = 0x7f070308;
    /**
     * 0x7f070044 follows messenger_send_button_text at 0x7f070043 and precedes bd____ at
     * 0x7f070045, although those names are listed far from this one.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070044;
    public static final int tag_about_and_contact = 0x7f07030b;
    public static final int tag_contact_form = 0x7f07030c;
    public static final int tag_license_details = 0x7f07030f;
    public static final int tag_preferences = 0x7f070312;
    public static final int tag_premium_and_login = 0x7f070313;
    public static final int tag_privacy = 0x7f070314;
    public static final int tag_regenradar = 0x7f070315;
    public static final int tag_search = 0x7f070316;
    public static final int tag_wetterradar = 0x7f07031b;
    public static final int ticker_headline_template = 0x7f070227;
    public static final int ticker_share_link = 0x7f07031d;
    public static final int time_and_date_yesterday = 0x7f07017e;
    public static final int time_default = 0x7f07031e;
    public static final int time_no_active_image = 0x7f07031f;
    /**
     * Eleven consecutive values, 0x7f07017f to 0x7f070189, one per units_ name in text order.
     */
    public static final int units_beaufort = 0x7f07017f;
    public static final int units_beaufort_unit = 0x7f070180;
    public static final int units_centimeters_unit = 0x7f070181;
    public static final int units_hour_unit = 0x7f070182;
    public static final int units_inch_unit = 0x7f070183;
    public static final int units_kmh_unit = 0x7f070184;
    public static final int units_knots = 0x7f070185;
    public static final int units_knots_unit = 0x7f070186;
    public static final int units_millimeters_unit = 0x7f070187;
    public static final int units_minutes_unit = 0x7f070188;
    public static final int units_mph_unit = 0x7f070189;
    /**
     * Six consecutive values, 0x7f07018a to 0x7f07018f. The stem is spelled with c in three names
     * and with s in the other three, and the c names sort first because 'c' precedes 's'; a search
     * must cover both spellings.
     */
    public static final int unlicenced_button_quit = 0x7f07018a;
    public static final int unlicenced_purchase_app = 0x7f07018b;
    public static final int unlicenced_retry_button = 0x7f07018c;
    public static final int unlicensed_dialog_body = 0x7f07018d;
    public static final int unlicensed_dialog_retry_body = 0x7f07018e;
    public static final int unlicensed_dialog_title = 0x7f07018f;
    /**
     * uploader_url holds 0x7f070320 while uploader_www_url holds 0x7f0701fe, so the two related
     * names lie in unrelated ranges.
     */
    public static final int uploader_url = 0x7f070320;
    public static final int uploader_www_url = 0x7f0701fe;
    /**
     * Five consecutive values, 0x7f070190 to 0x7f070194. The watch_ names continue with 0x7f070195
     * and 0x7f070196, and the wb block follows at 0x7f070197.
     */
    public static final int version_check_ignore = 0x7f070190;
    public static final int version_check_later = 0x7f070191;
    public static final int version_check_message = 0x7f070192;
    public static final int version_check_now = 0x7f070193;
    public static final int version_check_title = 0x7f070194;
    /**
     * Eleven consecutive values, 0x7f070321 to 0x7f07032b, one past uploader_url at 0x7f070320.
     */
    public static final int warnings_inapp_text = 0x7f070321;
    public static final int warnings_locations_delete_active_location = 0x7f070322;
    public static final int warnings_locations_delete_active_location_action = 0x7f070323;
    public static final int warnings_locations_off_site = 0x7f070324;
    public static final int warnings_storm_text = 0x7f070325;
    public static final int warnings_teaser_message = 0x7f070326;
    public static final int warnings_thunderstorm_text = 0x7f070327;
    public static final int warnings_ticker = 0x7f070328;
    public static final int warnings_title = 0x7f070329;
    public static final int warnings_type_storm = 0x7f07032a;
    public static final int warnings_type_thunderstorm = 0x7f07032b;
    public static final int watch_message_location_search_active = 0x7f070195;
    public static final int watch_message_missing_location = 0x7f070196;
    /**
     * Last padded block, 0x7f070197 to 0x7f0701af, following watch_message_missing_location at
     * 0x7f070196.
     */
    public static final int wb____ = 0x7f070197;
    public static final int wbg1__ = 0x7f070198;
    public static final int wbg2__ = 0x7f070199;
    public static final int wbg3__ = 0x7f07019a;
    public static final int wbgr1_ = 0x7f07019b;
    public static final int wbgr2_ = 0x7f07019c;
    public static final int wbr1__ = 0x7f07019d;
    public static final int wbr2__ = 0x7f07019e;
    public static final int wbr3__ = 0x7f07019f;
    public static final int wbs1__ = 0x7f0701a0;
    public static final int wbs2__ = 0x7f0701a1;
    public static final int wbs3__ = 0x7f0701a2;
    public static final int wbsg__ = 0x7f0701a3;
    public static final int wbsn1_ = 0x7f0701a4;
    public static final int wbsn2_ = 0x7f0701a5;
    public static final int wbsn3_ = 0x7f0701a6;
    public static final int wbsns1 = 0x7f0701a7;
    public static final int wbsns2 = 0x7f0701a8;
    public static final int wbsns3 = 0x7f0701a9;
    public static final int wbsr1_ = 0x7f0701aa;
    public static final int wbsr2_ = 0x7f0701ab;
    public static final int wbsr3_ = 0x7f0701ac;
    public static final int wbsrs1 = 0x7f0701ad;
    public static final int wbsrs2 = 0x7f0701ae;
    public static final int wbsrs3 = 0x7f0701af;
    /**
     * Twelve consecutive values, 0x7f0701b0 to 0x7f0701bb, through the weather_, weatherphoto_ and
     * first two weatherradar_ names, continuing from wbsrs3 at 0x7f0701af.
     */
    public static final int weather_label_max = 0x7f0701b0;
    public static final int weather_label_min = 0x7f0701b1;
    public static final int weather_overlay_rain_template = 0x7f0701b2;
    public static final int weather_overlay_snow_template = 0x7f0701b3;
    public static final int weather_overlay_windgust = 0x7f0701b4;
    public static final int weather_time_now = 0x7f0701b5;
    public static final int weather_time_today = 0x7f0701b6;
    public static final int weather_time_tomorrow = 0x7f0701b7;
    public static final int weatherphoto_camera_notavailable = 0x7f0701b8;
    public static final int weatherphoto_camera_takePicture_error = 0x7f0701b9;
    public static final int weatherradar_current = 0x7f0701ba;
    public static final int weatherradar_forecast = 0x7f0701bb;
    /**
     * Another _dev pair one apart in value, 0x7f07032c and 0x7f07032d, so exchanging the names
     * selects the neighbouring entry.
     */
    public static final int weatherradar_server_setup_url = 0x7f07032c;
    public static final int weatherradar_server_setup_url_dev = 0x7f07032d;
    /**
     * Fourteen consecutive values, 0x7f0701bc to 0x7f0701c9 (13 steps), continuing from
     * weatherradar_forecast at 0x7f0701bb.
     */
    public static final int widget_config_bound_alarm_clock = 0x7f0701bc;
    public static final int widget_config_clock_binding = 0x7f0701bd;
    public static final int widget_config_clock_binding_sub = 0x7f0701be;
    public static final int widget_config_color = 0x7f0701bf;
    public static final int widget_config_current_place = 0x7f0701c0;
    public static final int widget_config_current_place_sub = 0x7f0701c1;
    public static final int widget_config_example = 0x7f0701c2;
    public static final int widget_config_location_update_interval_title = 0x7f0701c3;
    public static final int widget_config_reset = 0x7f0701c4;
    public static final int widget_config_save = 0x7f0701c5;
    public static final int widget_config_text_color = 0x7f0701c6;
    public static final int widget_config_title = 0x7f0701c7;
    public static final int widget_config_zoom_label = 0x7f0701c8;
    public static final int widget_config_zoom_title = 0x7f0701c9;
    public static final int widget_default_date = 0x7f07032f;
    public static final int widget_default_day_forecast3 = 0x7f070330;
    /**
     * Holds 0x7f0701ca, followed by widget_localization_active at 0x7f0701cb and winddirection_n
     * at 0x7f0701cc, while the widget_default_ names around it hold 0x7f07032f to 0x7f070334.
     */
    public static final int widget_default_info = 0x7f0701ca;
    public static final int widget_default_location = 0x7f070331;
    public static final int widget_default_temp = 0x7f070332;
    public static final int widget_default_temp_4x1 = 0x7f070333;
    public static final int widget_default_time = 0x7f070334;
    public static final int widget_label_2x1 = 0x7f070335;
    public static final int widget_label_4x1 = 0x7f070336;
    public static final int widget_label_4x2 = 0x7f070337;
    public static final int widget_localization_active = 0x7f0701cb;
    /**
     * Sorts first among the winddirection_ names because digits precede letters, but its value
     * 0x7f070338 lies far from the eight letter-suffixed names, which hold 0x7f0701cc to
     * 0x7f0701d3.
     */
    public static final int winddirection_0 = 0x7f070338;
    public static final int winddirection_n = 0x7f0701cc;
    public static final int winddirection_no = 0x7f0701cd;
    public static final int winddirection_nw = 0x7f0701ce;
    public static final int winddirection_o = 0x7f0701cf;
    public static final int winddirection_s = 0x7f0701d0;
    public static final int winddirection_so = 0x7f0701d1;
    public static final int winddirection_sw = 0x7f0701d2;
    public static final int winddirection_w = 0x7f0701d3;
    /**
     * Ordered as text, so 11bft and 12bft follow 0bft and precede 2bft. The nine values 0x7f0701d4
     * to 0x7f0701dc rise in that order, giving windforce_2bft 0x7f0701d7 and windforce_11bft the
     * smaller 0x7f0701d5.
     */
    public static final int windforce_0bft = 0x7f0701d4;
    public static final int windforce_11bft = 0x7f0701d5;
    public static final int windforce_12bft = 0x7f0701d6;
    public static final int windforce_2bft = 0x7f0701d7;
    public static final int windforce_3bft = 0x7f0701d8;
    public static final int windforce_5bft = 0x7f0701d9;
    public static final int windforce_7bft = 0x7f0701da;
    public static final int windforce_8bft = 0x7f0701db;
    public static final int windforce_9bft = 0x7f0701dc;
    /**
     * Three consecutive values, 0x7f070339 to 0x7f07033b, directly after winddirection_0 at
     * 0x7f070338.
     */
    public static final int wo_debug_map_saved = 0x7f070339;
    public static final int wo_debug_save_map = 0x7f07033a;
    public static final int wo_debug_save_map_error = 0x7f07033b;
    /**
     * Starts the wo_string_ names: thirteen consecutive values from 0x7f0701dd to 0x7f0701e9,
     * followed on later lines by 0x7f0701ea and 0x7f0701eb.
     */
    public static final int wo_string_cancel = 0x7f0701dd;
    public static final int wo_string_close = 0x7f0701de;
    public static final int wo_string_connect_to_internet = 0x7f0701df;
    public static final int wo_string_connection_interrupted = 0x7f0701e0;
    public static final int wo_string_contact_intro = 0x7f0701e1;
    public static final int wo_string_email = 0x7f0701e2;
    public static final int wo_string_message_push_back_again = 0x7f0701e3;
    public static final int wo_string_no = 0x7f0701e4;
    public static final int wo_string_no_app_for_intent = 0x7f0701e5;
    public static final int wo_string_offline = 0x7f0701e6;
    public static final int wo_string_ok = 0x7f0701e7;
    public static final int wo_string_preferences_locale_override = 0x7f0701e8;
    public static final int wo_string_preferences_locale_override_sub = 0x7f0701e9;
    /**
     * Holds 0x7f0701f0 although its neighbours hold 0x7f0701e9 and 0x7f0701ea. That value follows
     * preferences_other_open_source_software_sub at 0x7f0701ef instead.
     */
    public static final int wo_string_premium = 0x7f0701f0;
    public static final int wo_string_share_with = 0x7f0701ea;
    /**
     * Sorts after the name on the next line yet is placed before it, and its value 0x7f07033c is
     * one past wo_debug_save_map_error at 0x7f07033b.
     */
    public static final int wo_string_zenveto = 0x7f07033c;
    /**
     * Ends the wo_string_ run at 0x7f0701eb. Fifteen of the seventeen wo_string_ fields fill
     * 0x7f0701dd to 0x7f0701eb without a gap, since 14 steps plus one gives 15.
     */
    public static final int wo_string_yes = 0x7f0701eb;
}
