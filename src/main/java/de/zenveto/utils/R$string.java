/*
 * Maps each name to a fixed int in the form Android uses for string resource ids. Nothing here
 * runs, computes or holds mutable state, so callers need no call order. A caller takes one of
 * these numbers and passes it to whatever turns ids into text, which only works while the number
 * still matches an entry in the packaged resources. Values span 2131165184 to 2131166012 and fall
 * into several separate runs, each largely in name order. The fields below are listed largely by
 * name, so a field's position says little about its value, and related names often land in
 * different runs.
 */
package de.zenveto.utils;

/**
 * The class is final and has only static constant members, so it acts purely as a namespace. Each
 * field is a constant variable, so it may label a switch case or fill an annotation value. Every
 * class that reads one holds the number itself rather than a link to the field, so a changed value
 * reaches only classes rebuilt against the new one. These are ordinary ints to the compiler, so
 * passing one where another kind of int is expected still compiles.
 */
public final class R$string {
    /**
     * These two lead the list because capital letters sort before lowercase ones. By value,
     * though, they come at 2131165736 and 2131165737, directly after ticker_headline_template at
     * 2131165735.
     */
    public static final int AdMobId = 2131165736;
    public static final int DfpAdId = 2131165737;
    /**
     * The abc_ fields take the 19 consecutive values 2131165184 to 2131165202, the lowest in the
     * class. They open a run that continues through the com_facebook_, common_ and messenger_
     * names up to status_bar_notification_info_overflow at 2131165252. If an id is passed to
     * Resources.getString and the running package lacks that entry, Android throws
     * Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * analytics_link, at 2131165681, opens a short run that ends with uploader_www_url at
     * 2131165694. That run also holds base_url_apps_www, the contact_email pair, menu_www and each
     * link_ field whose name ends in _www, which is why those sit apart in value from their
     * namesakes.
     */
    public static final int analytics_link = 2131165681;
    /**
     * app_name begins a run from 2131165695 to 2131165735 that mixes email_, ivw_,
     * permission_snackbar_ and other names. So app_name (2131165695) and
     * appbar_scrolling_view_behavior (2131165742) are neighbours in the source but not in value.
     */
    public static final int app_name = 2131165695;
    /**
     * appbar_scrolling_view_behavior, at 2131165742, starts the last run, which climbs to
     * 2131166012 and holds the prefkey_ ids and most link_ ids. Within it, values mostly rise with
     * the name but skip numbers, so an offset from one field does not reliably yield another.
     */
    public static final int appbar_scrolling_view_behavior = 2131165742;
    public static final int application_identifier = 2131165743;
    public static final int appstore = 2131165744;
    /**
     * The two auth_ ids are the consecutive values 2131165745 and 2131165746. The base_url_ group
     * that follows in the source starts at 2131165751.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165745;
    public static final int auth_google_play_services_client_google_display_name = 2131165746;
    /**
     * Four base_url_ ids run consecutively from 2131165751 to 2131165754. base_url_apps_www sits
     * at 2131165682 in the short earlier run, so stepping through base_url_ values by offset would
     * never reach it.
     */
    public static final int base_url_amazon = 2131165751;
    public static final int base_url_amazon_client = 2131165752;
    public static final int base_url_apps_www = 2131165682;
    public static final int base_url_market = 2131165753;
    public static final int base_url_playstore = 2131165754;
    /**
     * The bd block fills the 25 consecutive values 2131165253 to 2131165277 in the suffix order
     * shown, with ____ first and srs3 last. The bw, mb, md, mw and wb blocks repeat the same 25
     * suffixes in the same order, so a suffix has the same offset in every block. For example, sn2
     * is offset 14, giving bdsn2_ = 2131165253 + 14 = 2131165267.
     */
    public static final int bd____ = 2131165253;
    public static final int bdg1__ = 2131165254;
    public static final int bdg2__ = 2131165255;
    public static final int bdg3__ = 2131165256;
    public static final int bdgr1_ = 2131165257;
    public static final int bdgr2_ = 2131165258;
    public static final int bdr1__ = 2131165259;
    public static final int bdr2__ = 2131165260;
    public static final int bdr3__ = 2131165261;
    public static final int bds1__ = 2131165262;
    public static final int bds2__ = 2131165263;
    public static final int bds3__ = 2131165264;
    public static final int bdsg__ = 2131165265;
    public static final int bdsn1_ = 2131165266;
    public static final int bdsn2_ = 2131165267;
    public static final int bdsn3_ = 2131165268;
    public static final int bdsns1 = 2131165269;
    public static final int bdsns2 = 2131165270;
    public static final int bdsns3 = 2131165271;
    public static final int bdsr1_ = 2131165272;
    public static final int bdsr2_ = 2131165273;
    public static final int bdsr3_ = 2131165274;
    public static final int bdsrs1 = 2131165275;
    public static final int bdsrs2 = 2131165276;
    public static final int bdsrs3 = 2131165277;
    /**
     * The three browser_ ids, 2131165278 to 2131165280, fall between the bd and bw blocks. That is
     * why bw____ starts 28 above bd____ rather than 25.
     */
    public static final int browser_navi_back = 2131165278;
    public static final int browser_navi_fore = 2131165279;
    public static final int browser_reload = 2131165280;
    /**
     * The bw block uses the bd layout over 2131165281 to 2131165305. For example, bwsn2_ is
     * 2131165281 + 14 = 2131165295, the same offset as bdsn2_.
     */
    public static final int bw____ = 2131165281;
    public static final int bwg1__ = 2131165282;
    public static final int bwg2__ = 2131165283;
    public static final int bwg3__ = 2131165284;
    public static final int bwgr1_ = 2131165285;
    public static final int bwgr2_ = 2131165286;
    public static final int bwr1__ = 2131165287;
    public static final int bwr2__ = 2131165288;
    public static final int bwr3__ = 2131165289;
    public static final int bws1__ = 2131165290;
    public static final int bws2__ = 2131165291;
    public static final int bws3__ = 2131165292;
    public static final int bwsg__ = 2131165293;
    public static final int bwsn1_ = 2131165294;
    public static final int bwsn2_ = 2131165295;
    public static final int bwsn3_ = 2131165296;
    public static final int bwsns1 = 2131165297;
    public static final int bwsns2 = 2131165298;
    public static final int bwsns3 = 2131165299;
    public static final int bwsr1_ = 2131165300;
    public static final int bwsr2_ = 2131165301;
    public static final int bwsr3_ = 2131165302;
    public static final int bwsrs1 = 2131165303;
    public static final int bwsrs2 = 2131165304;
    public static final int bwsrs3 = 2131165305;
    /**
     * The twenty cd_ ids are consecutive, 2131165306 to 2131165325, in name order. So
     * cd_widget_config_change_color (2131165322) precedes cd_widget_config_change_text_color
     * (2131165323).
     */
    public static final int cd_actionbar_button_share = 2131165306;
    public static final int cd_actionbar_menu_close = 2131165307;
    public static final int cd_actionbar_menu_open = 2131165308;
    public static final int cd_actionbar_uploader = 2131165309;
    public static final int cd_button_determine_location = 2131165310;
    public static final int cd_button_search = 2131165311;
    public static final int cd_logo_zenveto = 2131165312;
    public static final int cd_overlay_sunup = 2131165313;
    public static final int cd_radar_button_play = 2131165314;
    public static final int cd_search_drag_to_delete = 2131165315;
    public static final int cd_seflie_shutter = 2131165316;
    public static final int cd_selfie_front_rear = 2131165317;
    public static final int cd_selfie_preview = 2131165318;
    public static final int cd_weather_button_ski = 2131165319;
    public static final int cd_weather_pop = 2131165320;
    public static final int cd_weathersymbol = 2131165321;
    public static final int cd_widget_config_change_color = 2131165322;
    public static final int cd_widget_config_change_text_color = 2131165323;
    public static final int cd_widget_settings = 2131165324;
    public static final int cd_windwarning = 2131165325;
    /**
     * change_app_ takes the seven values 2131165326 to 2131165332, right after the last cd_ id.
     */
    public static final int change_app_explanation_features = 2131165326;
    public static final int change_app_explanation_forecast = 2131165327;
    public static final int change_app_explanation_low_price = 2131165328;
    public static final int change_app_explanation_wr_integrated = 2131165329;
    public static final int change_app_reminder_button_yes = 2131165330;
    public static final int change_app_reminder_message = 2131165331;
    public static final int change_app_reminder_title = 2131165332;
    /**
     * character_counter_pattern sits at 2131165755 in the last run, far from the change_app_ ids
     * above it in the source, which end at 2131165332.
     */
    public static final int character_counter_pattern = 2131165755;
    /**
     * The sixteen com_facebook_ ids run consecutively from 2131165203 to 2131165218.
     * facebook_app_id, though close in name, is at 2131165772 in another run.
     */
    public static final int com_facebook_image_download_unknown_error = 2131165203;
    public static final int com_facebook_internet_permission_error_message = 2131165204;
    public static final int com_facebook_internet_permission_error_title = 2131165205;
    public static final int com_facebook_like_button_liked = 2131165206;
    public static final int com_facebook_like_button_not_liked = 2131165207;
    public static final int com_facebook_loading = 2131165208;
    public static final int com_facebook_loginview_cancel_action = 2131165209;
    public static final int com_facebook_loginview_log_in_button = 2131165210;
    public static final int com_facebook_loginview_log_in_button_long = 2131165211;
    public static final int com_facebook_loginview_log_out_action = 2131165212;
    public static final int com_facebook_loginview_log_out_button = 2131165213;
    public static final int com_facebook_loginview_logged_in_as = 2131165214;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131165215;
    public static final int com_facebook_send_button_text = 2131165216;
    public static final int com_facebook_share_button_text = 2131165217;
    public static final int com_facebook_tooltip_default = 2131165218;
    /**
     * The common_ ids take the 32 consecutive values 2131165219 to 2131165250.
     * common_open_on_phone and the two common_signin_button_text ids come last because they sort
     * after the common_google_ names.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165219;
    public static final int common_android_wear_update_text = 2131165220;
    public static final int common_android_wear_update_title = 2131165221;
    public static final int common_google_play_services_api_unavailable_text = 2131165222;
    public static final int common_google_play_services_enable_button = 2131165223;
    public static final int common_google_play_services_enable_text = 2131165224;
    public static final int common_google_play_services_enable_title = 2131165225;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165226;
    public static final int common_google_play_services_install_button = 2131165227;
    public static final int common_google_play_services_install_text_phone = 2131165228;
    public static final int common_google_play_services_install_text_tablet = 2131165229;
    public static final int common_google_play_services_install_title = 2131165230;
    public static final int common_google_play_services_invalid_account_text = 2131165231;
    public static final int common_google_play_services_invalid_account_title = 2131165232;
    public static final int common_google_play_services_needs_enabling_title = 2131165233;
    public static final int common_google_play_services_network_error_text = 2131165234;
    public static final int common_google_play_services_network_error_title = 2131165235;
    public static final int common_google_play_services_notification_needs_update_title = 2131165236;
    public static final int common_google_play_services_notification_ticker = 2131165237;
    public static final int common_google_play_services_sign_in_failed_text = 2131165238;
    public static final int common_google_play_services_sign_in_failed_title = 2131165239;
    public static final int common_google_play_services_unknown_issue = 2131165240;
    public static final int common_google_play_services_unsupported_text = 2131165241;
    public static final int common_google_play_services_unsupported_title = 2131165242;
    public static final int common_google_play_services_update_button = 2131165243;
    public static final int common_google_play_services_update_text = 2131165244;
    public static final int common_google_play_services_update_title = 2131165245;
    public static final int common_google_play_services_updating_text = 2131165246;
    public static final int common_google_play_services_updating_title = 2131165247;
    public static final int common_open_on_phone = 2131165248;
    public static final int common_signin_button_text = 2131165249;
    public static final int common_signin_button_text_long = 2131165250;
    /**
     * The contact_ names are split across three runs. contact_email and contact_email_address are
     * 2131165683 and 2131165684; contact_email_intro, contact_form_email_subject and
     * contact_legal_info are 2131165696 to 2131165698; the rest are 2131165333 to 2131165336. So
     * contact_legal_info (2131165698) and contact_legal_info_title (2131165336) are not a
     * base-plus-one pair.
     */
    public static final int contact_email = 2131165683;
    public static final int contact_email_address = 2131165684;
    public static final int contact_email_intro = 2131165696;
    public static final int contact_form_email_chooser_title = 2131165333;
    public static final int contact_form_email_subject = 2131165697;
    public static final int contact_form_message_to_short = 2131165334;
    public static final int contact_form_submit = 2131165335;
    public static final int contact_legal_info = 2131165698;
    public static final int contact_legal_info_title = 2131165336;
    /**
     * conversion_source (2131165765) and degree_celsius (2131165769) belong to the last run, not
     * to the run of the contact_ ids around them in the source.
     */
    public static final int conversion_source = 2131165765;
    public static final int degree_celsius = 2131165769;
    public static final int dialog_save_screenshot = 2131165699;
    public static final int display_name = 2131165700;
    /**
     * Nine email_ ids are consecutive from 2131165701 to 2131165709. email_divider, listed among
     * them, is 2131165771, so a loop by value from email_android_version to email_premium_until
     * never reaches it.
     */
    public static final int email_android_version = 2131165701;
    public static final int email_app_version = 2131165702;
    public static final int email_device = 2131165703;
    public static final int email_divider = 2131165771;
    public static final int email_language = 2131165704;
    public static final int email_login_active = 2131165705;
    public static final int email_login_label = 2131165706;
    public static final int email_login_not_active = 2131165707;
    public static final int email_premium_id = 2131165708;
    public static final int email_premium_until = 2131165709;
    /**
     * facebook_app_id is 2131165772, and the six filter_title_ ids after it follow at 2131165773
     * to 2131165778.
     */
    public static final int facebook_app_id = 2131165772;
    public static final int filter_title_main = 2131165773;
    public static final int filter_title_regenradar = 2131165774;
    public static final int filter_title_wetter = 2131165775;
    public static final int filter_title_wetternews = 2131165776;
    public static final int filter_title_wetterradar = 2131165777;
    public static final int filter_title_wetterticker = 2131165778;
    /**
     * info_data_privacy_link is in the short run at 2131165685. The eleven info_legend_ ids that
     * follow in the source run from 2131165337 to 2131165347.
     */
    public static final int info_data_privacy_link = 2131165685;
    /**
     * The info_legend_ ids follow the text order of their names, not any ranking the words
     * suggest. info_legend_title (2131165346) lies between info_legend_snow (2131165345) and
     * info_legend_very_heavy (2131165347), and info_legend_light (2131165340) comes after
     * info_legend_heavy (2131165339).
     */
    public static final int info_legend_extreme = 2131165337;
    public static final int info_legend_hail = 2131165338;
    public static final int info_legend_heavy = 2131165339;
    public static final int info_legend_light = 2131165340;
    public static final int info_legend_lightning = 2131165341;
    public static final int info_legend_lightning_low = 2131165342;
    public static final int info_legend_moderate = 2131165343;
    public static final int info_legend_precipitation = 2131165344;
    public static final int info_legend_snow = 2131165345;
    public static final int info_legend_title = 2131165346;
    public static final int info_legend_very_heavy = 2131165347;
    /**
     * The intervallabel_ suffixes sort as text, so 15 and 21 come before 3 and 9. intervallabel_15
     * is 2131165348 and intervallabel_3 is 2131165350, so an offset taken from the number in the
     * name gives the wrong id.
     */
    public static final int intervallabel_15 = 2131165348;
    public static final int intervallabel_21 = 2131165349;
    public static final int intervallabel_3 = 2131165350;
    public static final int intervallabel_9 = 2131165351;
    /**
     * The ivw_ ids come in two runs: thirteen from 2131165710 to 2131165722, ivw_about through
     * ivw_weatherradar_premium, and ten from 2131165779 to 2131165788. The source interleaves the
     * two, so ivw_contact (2131165711) is followed by ivw_disqus (2131165779).
     */
    public static final int ivw_about = 2131165710;
    public static final int ivw_contact = 2131165711;
    public static final int ivw_disqus = 2131165779;
    public static final int ivw_licenses = 2131165780;
    public static final int ivw_news = 2131165781;
    public static final int ivw_news_daily_topic = 2131165782;
    public static final int ivw_news_germany_trend = 2131165783;
    public static final int ivw_news_germany_weather = 2131165784;
    public static final int ivw_news_weekend = 2131165785;
    public static final int ivw_pollen = 2131165712;
    public static final int ivw_premium = 2131165713;
    public static final int ivw_privacy = 2131165714;
    public static final int ivw_rainradar = 2131165715;
    public static final int ivw_rainradar_pro = 2131165716;
    public static final int ivw_search = 2131165717;
    public static final int ivw_selfie = 2131165718;
    public static final int ivw_settings = 2131165719;
    public static final int ivw_ticker = 2131165786;
    public static final int ivw_ticker_video = 2131165787;
    public static final int ivw_uploader = 2131165788;
    public static final int ivw_weather = 2131165720;
    public static final int ivw_weatherradar = 2131165721;
    public static final int ivw_weatherradar_premium = 2131165722;
    /**
     * Each link_ family in this part uses consecutive values in the text order of its suffixes.
     * For example, link_regenradar_ fills 2131165789 to 2131165792, while link_regenradar_www sits
     * at 2131165686 in the short run. link_wetterappamzn_ has only two members, 2131165801 and
     * 2131165802.
     */
    public static final int link_regenradar_amazon = 2131165789;
    public static final int link_regenradar_amazon_client = 2131165790;
    public static final int link_regenradar_market = 2131165791;
    public static final int link_regenradar_playstore = 2131165792;
    public static final int link_regenradar_www = 2131165686;
    public static final int link_regenradarpro_amazon = 2131165793;
    public static final int link_regenradarpro_amazon_client = 2131165794;
    public static final int link_regenradarpro_market = 2131165795;
    public static final int link_regenradarpro_playstore = 2131165796;
    public static final int link_wetterapp_amazon = 2131165797;
    public static final int link_wetterapp_amazon_client = 2131165798;
    public static final int link_wetterapp_market = 2131165799;
    public static final int link_wetterapp_playstore = 2131165800;
    public static final int link_wetterapp_www = 2131165687;
    public static final int link_wetterappamzn_amazon = 2131165801;
    public static final int link_wetterappamzn_amazon_client = 2131165802;
    public static final int link_wetterapppro_amazon = 2131165803;
    public static final int link_wetterapppro_amazon_client = 2131165804;
    public static final int link_wetterapppro_market = 2131165805;
    public static final int link_wetterapppro_playstore = 2131165806;
    public static final int link_wettermaps_amazon = 2131165807;
    public static final int link_wettermaps_amazon_client = 2131165808;
    public static final int link_wettermaps_market = 2131165809;
    public static final int link_wettermaps_playstore = 2131165810;
    public static final int link_wettermaps_www = 2131165688;
    public static final int link_zenveto_mitgliedschaft = 2131165689;
    public static final int link_zenveto_mobil = 2131165811;
    public static final int link_zenveto_mobil_forecast = 2131165812;
    public static final int link_zenveto_mobil_forecast_pro = 2131165813;
    public static final int link_zenveto_mobil_pro = 2131165814;
    public static final int link_zenveto_www = 2131165690;
    public static final int link_zenveto_www_location = 2131165691;
    /**
     * link_wetterticker_market and link_wetterticker_playstore take 2131165815 and 2131165816,
     * above the link_zenveto_mobil ids listed before them. link_wetterticker_www is 2131165692,
     * one above link_zenveto_www_location, so here value order does not follow name order.
     */
    public static final int link_wetterticker_market = 2131165815;
    public static final int link_wetterticker_playstore = 2131165816;
    public static final int link_wetterticker_www = 2131165692;
    /**
     * The login_settings_key ids run from 2131165817 (login_settings_key) through 2131165821
     * (login_settings_key_pass). login_token_id takes the next value, 2131165822.
     */
    public static final int login_settings_key = 2131165817;
    public static final int login_settings_key_enabled = 2131165818;
    public static final int login_settings_key_expire = 2131165819;
    public static final int login_settings_key_name = 2131165820;
    public static final int login_settings_key_pass = 2131165821;
    public static final int login_token_id = 2131165822;
    /**
     * The mb block repeats the bd layout over 2131165352 to 2131165376. The md block follows
     * directly from 2131165377, so mdg1__ equals mbg1__ + 25 = 2131165378.
     */
    public static final int mb____ = 2131165352;
    public static final int mbg1__ = 2131165353;
    public static final int mbg2__ = 2131165354;
    public static final int mbg3__ = 2131165355;
    public static final int mbgr1_ = 2131165356;
    public static final int mbgr2_ = 2131165357;
    public static final int mbr1__ = 2131165358;
    public static final int mbr2__ = 2131165359;
    public static final int mbr3__ = 2131165360;
    public static final int mbs1__ = 2131165361;
    public static final int mbs2__ = 2131165362;
    public static final int mbs3__ = 2131165363;
    public static final int mbsg__ = 2131165364;
    public static final int mbsn1_ = 2131165365;
    public static final int mbsn2_ = 2131165366;
    public static final int mbsn3_ = 2131165367;
    public static final int mbsns1 = 2131165368;
    public static final int mbsns2 = 2131165369;
    public static final int mbsns3 = 2131165370;
    public static final int mbsr1_ = 2131165371;
    public static final int mbsr2_ = 2131165372;
    public static final int mbsr3_ = 2131165373;
    public static final int mbsrs1 = 2131165374;
    public static final int mbsrs2 = 2131165375;
    public static final int mbsrs3 = 2131165376;
    /**
     * The md block spans 2131165377 to 2131165401. mdsn2_ is 2131165377 + 14 = 2131165391, the
     * same offset as in every other block of this shape.
     */
    public static final int md____ = 2131165377;
    public static final int mdg1__ = 2131165378;
    public static final int mdg2__ = 2131165379;
    public static final int mdg3__ = 2131165380;
    public static final int mdgr1_ = 2131165381;
    public static final int mdgr2_ = 2131165382;
    public static final int mdr1__ = 2131165383;
    public static final int mdr2__ = 2131165384;
    public static final int mdr3__ = 2131165385;
    public static final int mds1__ = 2131165386;
    public static final int mds2__ = 2131165387;
    public static final int mds3__ = 2131165388;
    public static final int mdsg__ = 2131165389;
    public static final int mdsn1_ = 2131165390;
    public static final int mdsn2_ = 2131165391;
    public static final int mdsn3_ = 2131165392;
    public static final int mdsns1 = 2131165393;
    public static final int mdsns2 = 2131165394;
    public static final int mdsns3 = 2131165395;
    public static final int mdsr1_ = 2131165396;
    public static final int mdsr2_ = 2131165397;
    public static final int mdsr3_ = 2131165398;
    public static final int mdsrs1 = 2131165399;
    public static final int mdsrs2 = 2131165400;
    public static final int mdsrs3 = 2131165401;
    /**
     * The menu_ ids are scattered over five runs. Nine are consecutive from menu_contact
     * (2131165402) to menu_weatherradar (2131165410), and nine more from menu_debug (2131165823)
     * to menu_wetterticker (2131165831). menu_premium_and_login, menu_pro_and_login, menu_www and
     * the membership entry sit in the other three runs.
     */
    public static final int menu_contact = 2131165402;
    public static final int menu_debug = 2131165823;
    public static final int menu_local_weather = 2131165403;
    public static final int menu_mobile = 2131165824;
    public static final int menu_news = 2131165825;
    public static final int menu_preferences = 2131165404;
    /**
     * menu_premium_and_login and menu_pro_and_login are 2131165676 and 2131165677. They are the
     * first two values of the five-value run that ends with wo_string_premium at 2131165680.
     */
    public static final int menu_premium_and_login = 2131165676;
    public static final int menu_pro_and_login = 2131165677;
    public static final int menu_rainradar = 2131165405;
    public static final int menu_rate_app = 2131165406;
    public static final int menu_regenradarapp = 2131165826;
    public static final int menu_regenradarpro = 2131165827;
    public static final int menu_search = 2131165407;
    public static final int menu_weather = 2131165408;
    public static final int menu_weatherfoto = 2131165409;
    public static final int menu_weatherradar = 2131165410;
    public static final int menu_wetterapp = 2131165828;
    public static final int menu_wetterapppro = 2131165829;
    public static final int menu_wettermapsapp = 2131165830;
    public static final int menu_zenveto_membership = 2131165723;
    public static final int menu_wetterticker = 2131165831;
    public static final int menu_www = 2131165693;
    /**
     * messenger_send_button_text is 2131165251, inside the run that starts with the abc_ ids. So
     * it is far in value from the menu_ ids around it in the source.
     */
    public static final int messenger_send_button_text = 2131165251;
    /**
     * minus_utf8 is 2131165832, and plus_utf8 takes the next value, 2131165833, though it appears
     * much further down the list.
     */
    public static final int minus_utf8 = 2131165832;
    /**
     * mm____, mo____ and ms____ take 2131165411 to 2131165413, directly after menu_weatherradar.
     * This pushes the mw block to start at 2131165414, 37 above md____.
     */
    public static final int mm____ = 2131165411;
    public static final int mo____ = 2131165412;
    public static final int ms____ = 2131165413;
    /**
     * The mw block spans 2131165414 to 2131165438 with the shared suffix offsets, so mwsrs3 is
     * 2131165414 + 24 = 2131165438.
     */
    public static final int mw____ = 2131165414;
    public static final int mwg1__ = 2131165415;
    public static final int mwg2__ = 2131165416;
    public static final int mwg3__ = 2131165417;
    public static final int mwgr1_ = 2131165418;
    public static final int mwgr2_ = 2131165419;
    public static final int mwr1__ = 2131165420;
    public static final int mwr2__ = 2131165421;
    public static final int mwr3__ = 2131165422;
    public static final int mws1__ = 2131165423;
    public static final int mws2__ = 2131165424;
    public static final int mws3__ = 2131165425;
    public static final int mwsg__ = 2131165426;
    public static final int mwsn1_ = 2131165427;
    public static final int mwsn2_ = 2131165428;
    public static final int mwsn3_ = 2131165429;
    public static final int mwsns1 = 2131165430;
    public static final int mwsns2 = 2131165431;
    public static final int mwsns3 = 2131165432;
    public static final int mwsr1_ = 2131165433;
    public static final int mwsr2_ = 2131165434;
    public static final int mwsr3_ = 2131165435;
    public static final int mwsrs1 = 2131165436;
    public static final int mwsrs2 = 2131165437;
    public static final int mwsrs3 = 2131165438;
    /**
     * nb____, nm____ and ns____ are consecutive at 2131165439 to 2131165441, following the mw
     * block. no_connection, listed between nm____ and ns____, is 2131165724.
     */
    public static final int nb____ = 2131165439;
    public static final int nm____ = 2131165440;
    public static final int no_connection = 2131165724;
    public static final int ns____ = 2131165441;
    /**
     * The two paywall_teaser_ ids, 2131165442 and 2131165443, come directly after ns____.
     */
    public static final int paywall_teaser_price = 2131165442;
    public static final int paywall_teaser_zoom = 2131165443;
    /**
     * The six permission_snackbar_ ids are consecutive, 2131165725 to 2131165730. They follow name
     * order, so each _denied id precedes its _rational id by one.
     */
    public static final int permission_snackbar_camera_denied = 2131165725;
    public static final int permission_snackbar_camera_rational = 2131165726;
    public static final int permission_snackbar_location_denied = 2131165727;
    public static final int permission_snackbar_location_rational = 2131165728;
    public static final int permission_snackbar_storage_denied = 2131165729;
    public static final int permission_snackbar_storage_rational = 2131165730;
    /**
     * plus_utf8 is 2131165833, one above minus_utf8, and pollen_title continues at 2131165834.
     */
    public static final int plus_utf8 = 2131165833;
    public static final int pollen_title = 2131165834;
    /**
     * The five preferences_appstart_ ids run from 2131165444 to 2131165448, directly after the
     * paywall_teaser_ pair.
     */
    public static final int preferences_appstart_dynamic_location = 2131165444;
    public static final int preferences_appstart_dynamic_location_sub = 2131165445;
    public static final int preferences_appstart_home_page = 2131165446;
    public static final int preferences_appstart_home_page_sub = 2131165447;
    public static final int preferences_appstart_title = 2131165448;
    /**
     * The preferences_data_privacy_ ids are 2131165836 to 2131165838. The four
     * preferences_news_and_ticker_ ids follow at 2131165839 to 2131165842, all in the last run.
     */
    public static final int preferences_data_privacy_facebook_sdk = 2131165836;
    public static final int preferences_data_privacy_google_analytics = 2131165837;
    public static final int preferences_data_privacy_infonline = 2131165838;
    public static final int preferences_news_and_ticker = 2131165839;
    public static final int preferences_news_and_ticker_hardware_acceleration = 2131165840;
    public static final int preferences_news_and_ticker_hardware_acceleration_sub = 2131165841;
    public static final int preferences_news_and_ticker_notifications = 2131165842;
    /**
     * The preferences_other_ names are spread over four runs. For example, build_version is
     * 2131165449, open_source_software 2131165678, save_screenshot 2131165731 and
     * source_lightning_sub 2131165843.
     */
    public static final int preferences_other_build_version = 2131165449;
    public static final int preferences_other_open_source_software = 2131165678;
    public static final int preferences_other_open_source_software_sub = 2131165679;
    public static final int preferences_other_privacy_policy = 2131165450;
    public static final int preferences_other_save_screenshot = 2131165731;
    public static final int preferences_other_save_screenshot_sub = 2131165732;
    /**
     * preferences_other_source_lightning is 2131165451, but its _sub partner is 2131165843. By
     * contrast, subLocationName and subLocationName_sub are the consecutive 2131165452 and
     * 2131165453.
     */
    public static final int preferences_other_source_lightning = 2131165451;
    public static final int preferences_other_source_lightning_sub = 2131165843;
    public static final int preferences_other_subLocationName = 2131165452;
    public static final int preferences_other_subLocationName_sub = 2131165453;
    public static final int preferences_other_title = 2131165454;
    /**
     * The initScale ids sort as text, so values do not rise with the scale words.
     * preferences_rainradar_initScale_high (2131165456) is below _low (2131165457) and _medium
     * (2131165458); the base name is 2131165455 and _sub is 2131165459.
     */
    public static final int preferences_rainradar_initScale = 2131165455;
    public static final int preferences_rainradar_initScale_high = 2131165456;
    public static final int preferences_rainradar_initScale_low = 2131165457;
    public static final int preferences_rainradar_initScale_medium = 2131165458;
    public static final int preferences_rainradar_initScale_sub = 2131165459;
    /**
     * preferences_rainradar_range, its _label_now partner and the two topographic ids continue the
     * run at 2131165460 to 2131165463.
     */
    public static final int preferences_rainradar_range = 2131165460;
    public static final int preferences_rainradar_range_label_now = 2131165461;
    public static final int preferences_rainradar_topographic = 2131165462;
    public static final int preferences_rainradar_topographic_sub = 2131165463;
    /**
     * The twelve preferences_warnings_ ids are consecutive, 2131165844 to 2131165855, in name
     * order.
     */
    public static final int preferences_warnings_enable_notifications = 2131165844;
    public static final int preferences_warnings_enable_notifications_sub = 2131165845;
    public static final int preferences_warnings_location = 2131165846;
    public static final int preferences_warnings_location_sub = 2131165847;
    public static final int preferences_warnings_range = 2131165848;
    /**
     * preferences_warnings_range_left_index (2131165850) and prefkey_range_left_index (2131165900)
     * are different ids despite the shared tail. The same holds for the right_index pair,
     * 2131165851 and 2131165901. Only left and right appear among the prefkey_range_ names, so the
     * center_index id (2131165849) has no prefkey_ partner.
     */
    public static final int preferences_warnings_range_center_index = 2131165849;
    public static final int preferences_warnings_range_left_index = 2131165850;
    public static final int preferences_warnings_range_right_index = 2131165851;
    public static final int preferences_warnings_snackbar_action = 2131165852;
    public static final int preferences_warnings_snackbar_message = 2131165853;
    public static final int preferences_warnings_spinner_add_location = 2131165854;
    public static final int preferences_warnings_title = 2131165855;
    /**
     * The nautic wind-arrow pair takes 2131165464 and 2131165465, and
     * preferences_weather_windarrows_unit follows at 2131165466.
     */
    public static final int preferences_weather_nautic_windarrows = 2131165464;
    public static final int preferences_weather_nautic_windarrows_sub = 2131165465;
    public static final int preferences_weather_windarrows_unit = 2131165466;
    /**
     * The preferences_weatherradar_ ids run from 2131165467 to 2131165479. fifteen_minutes
     * (2131165467) sorts before five_minutes (2131165468) because 'i' precedes 'v'.
     */
    public static final int preferences_weatherradar_fifteen_minutes = 2131165467;
    public static final int preferences_weatherradar_five_minutes = 2131165468;
    public static final int preferences_weatherradar_forecast = 2131165469;
    public static final int preferences_weatherradar_forecast_sub = 2131165470;
    public static final int preferences_weatherradar_loop_sub = 2131165471;
    public static final int preferences_weatherradar_loop_time_steps = 2131165472;
    /**
     * The zoom ids again follow text order rather than size: high 2131165473, keep 2131165474,
     * keep_sub 2131165475, low 2131165476, medium 2131165477.
     */
    public static final int preferences_weatherradar_zoom_high = 2131165473;
    public static final int preferences_weatherradar_zoom_keep = 2131165474;
    public static final int preferences_weatherradar_zoom_keep_sub = 2131165475;
    public static final int preferences_weatherradar_zoom_low = 2131165476;
    public static final int preferences_weatherradar_zoom_medium = 2131165477;
    public static final int preferences_weatherradar_zoomcontrol = 2131165478;
    public static final int preferences_weatherradar_zoomcontrol_sub = 2131165479;
    /**
     * The prefkey_ ids lie between 2131165856 and 2131165933 but skip values.
     * prefkey_ads_time_start_interstitial is 2131165857 and the next,
     * prefkey_background_service_execution_time, is 2131165859, so counting prefkey_ fields does
     * not give an offset.
     */
    public static final int prefkey_ads_enabled = 2131165856;
    public static final int prefkey_ads_time_start_interstitial = 2131165857;
    public static final int prefkey_background_service_execution_time = 2131165859;
    public static final int prefkey_background_service_waiting_for_internet = 2131165860;
    public static final int prefkey_databse_import = 2131165863;
    public static final int prefkey_enable_ticker_notification = 2131165865;
    public static final int prefkey_hardware_acceleration = 2131165867;
    public static final int prefkey_initScale = 2131165868;
    public static final int prefkey_interstitial_delay = 2131165869;
    public static final int prefkey_language_code = 2131165870;
    public static final int prefkey_last_promo_condig_update = 2131165875;
    /**
     * prefkey_latn, prefkey_lats, prefkey_lone and prefkey_lonw are 2131165876, 2131165877,
     * 2131165879 and 2131165880. prefkey_launch_fragment takes 2131165878 between them by name, so
     * the four do not form one block.
     */
    public static final int prefkey_latn = 2131165876;
    public static final int prefkey_lats = 2131165877;
    public static final int prefkey_launch_fragment = 2131165878;
    public static final int prefkey_lone = 2131165879;
    public static final int prefkey_lonw = 2131165880;
    public static final int prefkey_measurement_system = 2131165882;
    public static final int prefkey_nautic_windarrows = 2131165893;
    public static final int prefkey_override_locale_settings = 2131165894;
    public static final int prefkey_privacy_facebook = 2131165897;
    public static final int prefkey_privacy_ivw = 2131165898;
    public static final int prefkey_range_left_index = 2131165900;
    public static final int prefkey_range_right_index = 2131165901;
    public static final int prefkey_selfie_camera = 2131165902;
    public static final int prefkey_server_promo_id = 2131165903;
    public static final int prefkey_slideshow = 2131165904;
    public static final int prefkey_temperature_unit = 2131165905;
    public static final int prefkey_ticker_last_notification = 2131165906;
    public static final int prefkey_topographic = 2131165908;
    public static final int prefkey_trouble_shooting = 2131165909;
    /**
     * The eleven prefkey_utils_ ids are consecutive, 2131165910 to 2131165920, in name order.
     */
    public static final int prefkey_utils_asked_for_permission_location = 2131165910;
    public static final int prefkey_utils_dynamic_location = 2131165911;
    public static final int prefkey_utils_dynamic_location_update = 2131165912;
    public static final int prefkey_utils_google_analytics = 2131165913;
    public static final int prefkey_utils_google_play_services = 2131165914;
    public static final int prefkey_utils_save_screenshot_when_sharing = 2131165915;
    public static final int prefkey_utils_settings = 2131165916;
    public static final int prefkey_utils_subLocationName = 2131165917;
    public static final int prefkey_utils_version_code = 2131165918;
    public static final int prefkey_utils_version_ignore = 2131165919;
    public static final int prefkey_utils_version_last_check = 2131165920;
    /**
     * The eight prefkey_warnings_ ids are consecutive, 2131165921 to 2131165928. The two
     * prefkey_weather_ ids and prefkey_windarrows_unit continue at 2131165929 to 2131165931, and
     * prefkey_zoom_controls is 2131165933.
     */
    public static final int prefkey_warnings_dynamic_location = 2131165921;
    public static final int prefkey_warnings_enabled = 2131165922;
    public static final int prefkey_warnings_last_shown = 2131165923;
    public static final int prefkey_warnings_location_id = 2131165924;
    public static final int prefkey_warnings_range_begin = 2131165925;
    public static final int prefkey_warnings_range_end = 2131165926;
    public static final int prefkey_warnings_teaser_shown = 2131165927;
    public static final int prefkey_warnings_timeout = 2131165928;
    public static final int prefkey_weather_snippetHint = 2131165929;
    public static final int prefkey_weather_start_page = 2131165930;
    public static final int prefkey_windarrows_unit = 2131165931;
    public static final int prefkey_zoom_controls = 2131165933;
    /**
     * The premium_ ids from premium_contact_headline (2131165480) to premium_wAppLink_text
     * (2131165536) are 57 consecutive values. premium_id_default, listed inside that stretch, is
     * 2131165939 instead.
     */
    public static final int premium_contact_headline = 2131165480;
    public static final int premium_contact_premium_id = 2131165481;
    public static final int premium_feature_premium_code_transfer = 2131165482;
    public static final int premium_feature_premium_frequent_updates = 2131165483;
    public static final int premium_feature_premium_zoom = 2131165484;
    public static final int premium_feature_pro_adfree = 2131165485;
    public static final int premium_feature_pro_rainradar_zoom = 2131165486;
    public static final int premium_features_headline = 2131165487;
    public static final int premium_features_title = 2131165488;
    public static final int premium_id_default = 2131165939;
    public static final int premium_login_button_login = 2131165489;
    public static final int premium_login_caption = 2131165490;
    public static final int premium_login_check_entry_and_try_again = 2131165491;
    public static final int premium_login_error = 2131165492;
    public static final int premium_login_headline = 2131165493;
    public static final int premium_login_message_devices_exceeded = 2131165494;
    public static final int premium_login_message_login_invalid = 2131165495;
    public static final int premium_login_message_success_premium = 2131165496;
    public static final int premium_login_message_success_pro = 2131165497;
    public static final int premium_login_more_info = 2131165498;
    public static final int premium_login_password = 2131165499;
    public static final int premium_pro_promo_text = 2131165500;
    public static final int premium_promo_already_used = 2131165501;
    public static final int premium_promo_button_label = 2131165502;
    public static final int premium_promo_error = 2131165503;
    public static final int premium_promo_free_button_label = 2131165504;
    public static final int premium_promo_text = 2131165505;
    public static final int premium_promo_title = 2131165506;
    public static final int premium_pruchase_explanation_no_abo = 2131165507;
    public static final int premium_pruchase_explanation_no_subscription = 2131165508;
    public static final int premium_purchase_authorization_requiered = 2131165509;
    public static final int premium_purchase_error = 2131165510;
    public static final int premium_purchase_error_already_subscribed = 2131165511;
    public static final int premium_purchase_error_saving_ticket = 2131165512;
    public static final int premium_purchase_explanation_title = 2131165513;
    public static final int premium_purchase_no_options = 2131165514;
    public static final int premium_purchase_purchase_not_available = 2131165515;
    public static final int premium_purchase_region_warning_message = 2131165516;
    public static final int premium_purchase_region_warning_title = 2131165517;
    public static final int premium_purchase_retrieving_options = 2131165518;
    public static final int premium_purchase_success_premium = 2131165519;
    public static final int premium_purchase_title = 2131165520;
    public static final int premium_purchase_title_active = 2131165521;
    public static final int premium_reactivate_subscription_error = 2131165522;
    public static final int premium_ticket_invalid_since = 2131165523;
    public static final int premium_ticket_no_valid_ticket = 2131165524;
    public static final int premium_ticket_valid_until = 2131165525;
    public static final int premium_transfer_activate_explanation = 2131165526;
    public static final int premium_transfer_activate_label = 2131165527;
    public static final int premium_transfer_activate_result_fail = 2131165528;
    public static final int premium_transfer_button_submit = 2131165529;
    public static final int premium_transfer_error_valid_subscription_required = 2131165530;
    public static final int premium_transfer_generate_action = 2131165531;
    public static final int premium_transfer_generate_explanation = 2131165532;
    public static final int premium_transfer_generate_result_fail = 2131165533;
    public static final int premium_transfer_header = 2131165534;
    public static final int premium_wAppLink_button_label = 2131165535;
    public static final int premium_wAppLink_text = 2131165536;
    /**
     * press_color_to_apply is 2131165537, one above premium_wAppLink_text.
     */
    public static final int press_color_to_apply = 2131165537;
    /**
     * rainradar_status_loading_data is 2131165538. The rating_ ids follow at 2131165539 to
     * 2131165541, then ratings_reminder_remind at 2131165542 because an underscore sorts before
     * 's', then renew_ at 2131165543 to 2131165546.
     */
    public static final int rainradar_status_loading_data = 2131165538;
    public static final int rating_reminder_message = 2131165539;
    public static final int rating_reminder_now = 2131165540;
    public static final int rating_reminder_title = 2131165541;
    public static final int ratings_reminder_remind = 2131165542;
    public static final int renew_dialog_button_renew = 2131165543;
    public static final int renew_dialog_expired_date = 2131165544;
    public static final int renew_dialog_expired_days = 2131165545;
    public static final int renew_dialog_expired_recently = 2131165546;
    /**
     * The sixteen search_ ids are consecutive, 2131165547 to 2131165562, in name order.
     */
    public static final int search_button_edit = 2131165547;
    public static final int search_button_finish = 2131165548;
    public static final int search_dialog_add_last_known_location = 2131165549;
    public static final int search_dialog_max_locations_exceeded = 2131165550;
    public static final int search_dialog_result = 2131165551;
    public static final int search_hint = 2131165552;
    public static final int search_message_localization_error = 2131165553;
    public static final int search_message_location_deleted = 2131165554;
    public static final int search_message_location_service_running = 2131165555;
    public static final int search_message_location_services_disabled = 2131165556;
    public static final int search_message_maxLocations = 2131165557;
    public static final int search_message_no_results = 2131165558;
    public static final int search_message_off_site = 2131165559;
    public static final int search_message_widget_exists_for_location = 2131165560;
    public static final int search_no_locations_yet = 2131165561;
    public static final int search_searchresult_txt_zipcode = 2131165562;
    /**
     * The ski_ ids fill 2131165942 to 2131165952: five ski_template_ ids, then six ski_txt_ ids.
     * ski_txt_error (2131165948) falls between ski_txt_altitude and ski_txt_lifts_opened.
     */
    public static final int ski_template_altitude = 2131165942;
    public static final int ski_template_lifts_opened = 2131165943;
    public static final int ski_template_run_possible = 2131165944;
    public static final int ski_template_snow_height = 2131165945;
    public static final int ski_template_track_conditions = 2131165946;
    public static final int ski_txt_altitude = 2131165947;
    public static final int ski_txt_error = 2131165948;
    public static final int ski_txt_lifts_opened = 2131165949;
    public static final int ski_txt_run_possible = 2131165950;
    public static final int ski_txt_snow_height = 2131165951;
    public static final int ski_txt_track_conditions = 2131165952;
    /**
     * slow_connection is 2131165733, in the run that ends at ticker_headline_template.
     */
    public static final int slow_connection = 2131165733;
    /**
     * so____ is 2131165563, between search_searchresult_txt_zipcode (2131165562) and social_error
     * (2131165564).
     */
    public static final int so____ = 2131165563;
    /**
     * The social_ ids are split over three runs. social_email_subject is 2131165734; social_error
     * and social_share_no_options are 2131165564 and 2131165565; the rest run from 2131165953 to
     * 2131165960.
     */
    public static final int social_email_subject = 2131165734;
    public static final int social_error = 2131165564;
    public static final int social_file_provider = 2131165953;
    public static final int social_share_default = 2131165954;
    public static final int social_share_no_options = 2131165565;
    public static final int social_share_ticker_default = 2131165955;
    public static final int social_share_ticker_email = 2131165956;
    public static final int social_share_ticker_facebook = 2131165957;
    public static final int social_share_ticker_googleplus = 2131165958;
    public static final int social_share_ticker_twitter = 2131165959;
    public static final int social_share_twitter = 2131165960;
    /**
     * status_bar_notification_info_overflow, at 2131165252, closes the run opened by the abc_ ids.
     * The next value, 2131165253, is bd____.
     */
    public static final int status_bar_notification_info_overflow = 2131165252;
    /**
     * The tag_ ids are 2131165963, 2131165964, 2131165967, 2131165970, 2131165971, 2131165972 and
     * 2131165974. Stepping by one from tag_about_and_contact does not walk the group.
     */
    public static final int tag_about_and_contact = 2131165963;
    public static final int tag_contact_form = 2131165964;
    public static final int tag_license_details = 2131165967;
    public static final int tag_preferences = 2131165970;
    public static final int tag_premium_and_login = 2131165971;
    public static final int tag_privacy = 2131165972;
    public static final int tag_search = 2131165974;
    /**
     * ticker_headline_template, at 2131165735, is the last value of the run that begins with
     * app_name. ticker_share_link is far away at 2131165981.
     */
    public static final int ticker_headline_template = 2131165735;
    public static final int ticker_share_link = 2131165981;
    /**
     * time_and_date_yesterday is 2131165566, just after social_share_no_options. time_default and
     * time_no_active_image are 2131165982 and 2131165983.
     */
    public static final int time_and_date_yesterday = 2131165566;
    public static final int time_default = 2131165982;
    public static final int time_no_active_image = 2131165983;
    /**
     * The eleven units_ ids are consecutive, 2131165567 to 2131165577, in name order.
     */
    public static final int units_beaufort = 2131165567;
    public static final int units_beaufort_unit = 2131165568;
    public static final int units_centimeters_unit = 2131165569;
    public static final int units_hour_unit = 2131165570;
    public static final int units_inch_unit = 2131165571;
    public static final int units_kmh_unit = 2131165572;
    public static final int units_knots = 2131165573;
    public static final int units_knots_unit = 2131165574;
    public static final int units_millimeters_unit = 2131165575;
    public static final int units_minutes_unit = 2131165576;
    public static final int units_mph_unit = 2131165577;
    /**
     * The six unlicenced_ and unlicensed_ ids run from 2131165578 to 2131165583. The unlicenced_
     * names come first because 'c' sorts before 's'.
     */
    public static final int unlicenced_button_quit = 2131165578;
    public static final int unlicenced_purchase_app = 2131165579;
    public static final int unlicenced_retry_button = 2131165580;
    public static final int unlicensed_dialog_body = 2131165581;
    public static final int unlicensed_dialog_retry_body = 2131165582;
    public static final int unlicensed_dialog_title = 2131165583;
    /**
     * uploader_url is 2131165984, while uploader_www_url is 2131165694 in the short run.
     */
    public static final int uploader_url = 2131165984;
    public static final int uploader_www_url = 2131165694;
    /**
     * The five version_check_ ids are consecutive, 2131165584 to 2131165588.
     */
    public static final int version_check_ignore = 2131165584;
    public static final int version_check_later = 2131165585;
    public static final int version_check_message = 2131165586;
    public static final int version_check_now = 2131165587;
    public static final int version_check_title = 2131165588;
    /**
     * The eleven warnings_ ids are consecutive, 2131165985 to 2131165995, in name order.
     */
    public static final int warnings_inapp_text = 2131165985;
    public static final int warnings_locations_delete_active_location = 2131165986;
    public static final int warnings_locations_delete_active_location_action = 2131165987;
    public static final int warnings_locations_off_site = 2131165988;
    public static final int warnings_storm_text = 2131165989;
    public static final int warnings_teaser_message = 2131165990;
    public static final int warnings_thunderstorm_text = 2131165991;
    public static final int warnings_ticker = 2131165992;
    public static final int warnings_title = 2131165993;
    public static final int warnings_type_storm = 2131165994;
    public static final int warnings_type_thunderstorm = 2131165995;
    /**
     * The two watch_message_ ids, 2131165589 and 2131165590, sit just before the wb block, which
     * therefore starts at 2131165591.
     */
    public static final int watch_message_location_search_active = 2131165589;
    public static final int watch_message_missing_location = 2131165590;
    /**
     * The wb block spans 2131165591 to 2131165615 with the shared suffix offsets. So wbsn2_ is
     * 2131165591 + 14 = 2131165605.
     */
    public static final int wb____ = 2131165591;
    public static final int wbg1__ = 2131165592;
    public static final int wbg2__ = 2131165593;
    public static final int wbg3__ = 2131165594;
    public static final int wbgr1_ = 2131165595;
    public static final int wbgr2_ = 2131165596;
    public static final int wbr1__ = 2131165597;
    public static final int wbr2__ = 2131165598;
    public static final int wbr3__ = 2131165599;
    public static final int wbs1__ = 2131165600;
    public static final int wbs2__ = 2131165601;
    public static final int wbs3__ = 2131165602;
    public static final int wbsg__ = 2131165603;
    public static final int wbsn1_ = 2131165604;
    public static final int wbsn2_ = 2131165605;
    public static final int wbsn3_ = 2131165606;
    public static final int wbsns1 = 2131165607;
    public static final int wbsns2 = 2131165608;
    public static final int wbsns3 = 2131165609;
    public static final int wbsr1_ = 2131165610;
    public static final int wbsr2_ = 2131165611;
    public static final int wbsr3_ = 2131165612;
    public static final int wbsrs1 = 2131165613;
    public static final int wbsrs2 = 2131165614;
    public static final int wbsrs3 = 2131165615;
    /**
     * The eight weather_ ids from weather_label_max to weather_time_tomorrow are consecutive,
     * 2131165616 to 2131165623.
     */
    public static final int weather_label_max = 2131165616;
    public static final int weather_label_min = 2131165617;
    public static final int weather_overlay_rain_template = 2131165618;
    public static final int weather_overlay_snow_template = 2131165619;
    public static final int weather_overlay_windgust = 2131165620;
    public static final int weather_time_now = 2131165621;
    public static final int weather_time_today = 2131165622;
    public static final int weather_time_tomorrow = 2131165623;
    /**
     * The weatherphoto_ pair is 2131165624 and 2131165625, and weatherradar_current and
     * weatherradar_forecast follow at 2131165626 and 2131165627.
     */
    public static final int weatherphoto_camera_notavailable = 2131165624;
    public static final int weatherphoto_camera_takePicture_error = 2131165625;
    public static final int weatherradar_current = 2131165626;
    public static final int weatherradar_forecast = 2131165627;
    /**
     * The fourteen widget_config_ ids are consecutive, 2131165628 to 2131165641.
     */
    public static final int widget_config_bound_alarm_clock = 2131165628;
    public static final int widget_config_clock_binding = 2131165629;
    public static final int widget_config_clock_binding_sub = 2131165630;
    public static final int widget_config_color = 2131165631;
    public static final int widget_config_current_place = 2131165632;
    public static final int widget_config_current_place_sub = 2131165633;
    public static final int widget_config_example = 2131165634;
    public static final int widget_config_location_update_interval_title = 2131165635;
    public static final int widget_config_reset = 2131165636;
    public static final int widget_config_save = 2131165637;
    public static final int widget_config_text_color = 2131165638;
    public static final int widget_config_title = 2131165639;
    public static final int widget_config_zoom_label = 2131165640;
    public static final int widget_config_zoom_title = 2131165641;
    /**
     * Most widget_default_ ids run from 2131165999 to 2131166004, but widget_default_info is
     * 2131165642. The three widget_label_ ids follow at 2131166005 to 2131166007, while
     * widget_localization_active is 2131165643.
     */
    public static final int widget_default_date = 2131165999;
    public static final int widget_default_day_forecast3 = 2131166000;
    public static final int widget_default_info = 2131165642;
    public static final int widget_default_location = 2131166001;
    public static final int widget_default_temp = 2131166002;
    public static final int widget_default_temp_4x1 = 2131166003;
    public static final int widget_default_time = 2131166004;
    public static final int widget_label_2x1 = 2131166005;
    public static final int widget_label_4x1 = 2131166006;
    public static final int widget_label_4x2 = 2131166007;
    public static final int widget_localization_active = 2131165643;
    /**
     * winddirection_0 is 2131166008, far from the other winddirection_ ids.
     */
    public static final int winddirection_0 = 2131166008;
    /**
     * The eight other winddirection_ ids are consecutive, 2131165644 to 2131165651, in the text
     * order of their suffixes: n, no, nw, o, s, so, sw, w. Adding 2 to winddirection_n gives
     * 2131165646, which is winddirection_nw.
     */
    public static final int winddirection_n = 2131165644;
    public static final int winddirection_no = 2131165645;
    public static final int winddirection_nw = 2131165646;
    public static final int winddirection_o = 2131165647;
    public static final int winddirection_s = 2131165648;
    public static final int winddirection_so = 2131165649;
    public static final int winddirection_sw = 2131165650;
    public static final int winddirection_w = 2131165651;
    /**
     * The nine windforce_ ids run 2131165652 to 2131165660 in text order: 0, 11, 12, 2, 3, 5, 7,
     * 8, 9. So windforce_0bft + 1 is 2131165653, which is windforce_11bft.
     */
    public static final int windforce_0bft = 2131165652;
    public static final int windforce_11bft = 2131165653;
    public static final int windforce_12bft = 2131165654;
    public static final int windforce_2bft = 2131165655;
    public static final int windforce_3bft = 2131165656;
    public static final int windforce_5bft = 2131165657;
    public static final int windforce_7bft = 2131165658;
    public static final int windforce_8bft = 2131165659;
    public static final int windforce_9bft = 2131165660;
    /**
     * The three wo_debug_ ids are 2131166009 to 2131166011, just below wo_string_zenveto.
     */
    public static final int wo_debug_map_saved = 2131166009;
    public static final int wo_debug_save_map = 2131166010;
    public static final int wo_debug_save_map_error = 2131166011;
    /**
     * wo_string_cancel begins the consecutive run 2131165661 to 2131165675, in name order. For
     * example, wo_string_ok is 2131165671, ten above wo_string_cancel.
     */
    public static final int wo_string_cancel = 2131165661;
    public static final int wo_string_close = 2131165662;
    public static final int wo_string_connect_to_internet = 2131165663;
    public static final int wo_string_connection_interrupted = 2131165664;
    public static final int wo_string_contact_intro = 2131165665;
    public static final int wo_string_email = 2131165666;
    public static final int wo_string_message_push_back_again = 2131165667;
    public static final int wo_string_no = 2131165668;
    public static final int wo_string_no_app_for_intent = 2131165669;
    public static final int wo_string_offline = 2131165670;
    public static final int wo_string_ok = 2131165671;
    public static final int wo_string_preferences_locale_override = 2131165672;
    public static final int wo_string_preferences_locale_override_sub = 2131165673;
    /**
     * wo_string_premium is 2131165680. It belongs to the five-value run that starts with
     * menu_premium_and_login, not to the run of its wo_string_ neighbours.
     */
    public static final int wo_string_premium = 2131165680;
    public static final int wo_string_share_with = 2131165674;
    /**
     * wo_string_zenveto carries the highest value in the class, 2131166012. The other
     * wo_string_ names sit between 2131165661 and 2131165680.
     */
    public static final int wo_string_zenveto = 2131166012;
    /**
     * wo_string_yes, at 2131165675, ends the long run that began with bd____ at 2131165253. The
     * next value, 2131165676, starts the separate run at menu_premium_and_login.
     */
    public static final int wo_string_yes = 2131165675;
}
