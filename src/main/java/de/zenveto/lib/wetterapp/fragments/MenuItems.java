/*
 * Holds one shared FragmentHost descriptor per app screen. Each is built from a tag string, a menu
 * section, a boolean flag, a menu view id and a title string, and several entries pass 0 for the
 * view id and some also for the title.
 */
package de.zenveto.lib.wetterapp.fragments;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.utils.fragments.FragmentHost;

public class MenuItems {

    public static final FragmentHost weatherItem = new FragmentHost(R.string.tag_weather, MenuSection.WEATHER,
            false, R.id.menu_ll_weather, R.string.menu_weather);
    public static final FragmentHost tickerItem = new FragmentHost(R.string.tag_ticker, MenuSection.TICKER,
            false, R.id.menu_ll_ticker, R.string.menu_wetterticker);
    /**
     * Passes 0 for both view id and title, and sits in the TICKER section with tickerItem.
     */
    public static final FragmentHost pollenItem = new FragmentHost(R.string.tag_pollen, MenuSection.TICKER,
            true, 0, 0);
    public static final FragmentHost radarItem = new FragmentHost(R.string.tag_regenradar, MenuSection.RADAR,
            false, R.id.menu_ll_radar, R.string.menu_rainradar);
    public static final FragmentHost weatherRadarItem = new FragmentHost(R.string.tag_wetterradar, MenuSection.RADAR,
            false, R.id.menu_ll_weatherradar, R.string.menu_weatherradar);
    /**
     * Reuses the weather radar's view id and title, so both entries point at the same menu view.
     */
    public static final FragmentHost weatherRadarGlobalItem = new FragmentHost(R.string.tag_wetterradar_global, MenuSection.RADAR,
            false, R.id.menu_ll_weatherradar, R.string.menu_weatherradar);
    /**
     * News is filed under the RADAR section.
     */
    public static final FragmentHost newsItem = new FragmentHost(R.string.tag_news, MenuSection.RADAR,
            false, R.id.menu_ll_news, R.string.menu_news);
    public static final FragmentHost searchItem = new FragmentHost(R.string.tag_search, MenuSection.GENERAL,
            true, R.id.menu_ll_search, R.string.menu_search);
    public static final FragmentHost selfieItem = new FragmentHost(R.string.tag_selfie, MenuSection.GENERAL,
            false, R.id.menu_ll_selfie, R.string.menu_weatherfoto);
    public static final FragmentHost preferencesItem = new FragmentHost(R.string.tag_preferences, MenuSection.GENERAL,
            true, R.id.menu_ll_preferences, R.string.menu_preferences);
    /**
     * The legal entries have no view id (0) and take their titles from preference strings.
     */
    public static final FragmentHost privacyItem = new FragmentHost(R.string.tag_privacy, MenuSection.LEGAL,
            true, 0, R.string.preferences_other_privacy_policy);
    public static final FragmentHost licenseItem = new FragmentHost(R.string.tag_license_details, MenuSection.LEGAL,
            true, 0, R.string.preferences_other_open_source_software);
    /**
     * contactFormItem and aboutItem share the title string menu_contact.
     */
    public static final FragmentHost contactFormItem = new FragmentHost(R.string.tag_contact_form, MenuSection.CONTACT,
            false, 0, R.string.menu_contact);
    public static final FragmentHost aboutItem = new FragmentHost(R.string.tag_about_and_contact, MenuSection.GENERAL,
            true, R.id.menu_ll_about, R.string.menu_contact);
    public static final FragmentHost loginItem = new FragmentHost(R.string.tag_premium_and_login, MenuSection.GENERAL,
            true, R.id.menu_ll_login, R.string.menu_premium_and_login);
    /**
     * Host passed by UploaderDialogFragment.newInstance; its title string matches the dialog title
     * set in onActivityCreated.
     */
    public static final FragmentHost uploaderItem = new FragmentHost(R.string.tag_uploader, MenuSection.GENERAL,
            true, 0, R.string.cd_actionbar_uploader);
    public static final FragmentHost debugItem = new FragmentHost(R.string.tag_debug, MenuSection.GENERAL,
            true, R.id.menu_ll_debug, R.string.menu_debug);
}
