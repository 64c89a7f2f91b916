/*
 * Maps the menu items held in MenuItems to fragment objects, and maps ids and tag names back to
 * those items. Each lookup is a chain of comparisons against the MenuItems constants, and the
 * first match wins. An unmatched input logs an error under the tag "Fragment" and yields null
 * rather than throwing; the one exception is createDialog's non-dialog check. createFragment
 * builds instances with constructors, while createDialog uses each class's newInstance factory.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.content.Context;
import android.util.Log;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.weather.ui.PollenFragment;
import de.zenveto.lib.wetterapp.debug.DebugDialogFragment;
import de.zenveto.lib.wetterapp.radar.RadarFragment;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.utils.fragments.AboutDialog;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LicensesFragment;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.fragments.PrivacyFragment;

public class FragmentFactory {

    /**
     * Compares with ==, so only the exact constant instances from MenuItems match, and an equal
     * but separate FragmentHost falls to the error branch. Each match passes the same constant
     * back into the fragment's constructor.
     */
    public static BaseDialogFragment createFragment(FragmentHost item) {
        // Stays null when no branch matches, so callers must handle a null fragment.
        BaseDialogFragment result = null;

        if (item == MenuItems.searchItem) {
            result = new LocationSearchFragment(MenuItems.searchItem);
        } else if (item == MenuItems.weatherItem) {
            result = new WeatherFragment(MenuItems.weatherItem);
        } else if (item == MenuItems.radarItem) {
            result = new RegenRadarFragment(MenuItems.radarItem);
        } else if (item == MenuItems.weatherRadarItem) {
            result = new WeatherRadarFragment(MenuItems.weatherRadarItem);
        } else if (item == MenuItems.weatherRadarGlobalItem) {
            result = new RadarFragment(MenuItems.weatherRadarGlobalItem);
        } else if (item == MenuItems.newsItem) {
            result = new NewsFragment(MenuItems.newsItem);
        } else if (item == MenuItems.tickerItem) {
            result = new TickerFragment(MenuItems.tickerItem);
        } else if (item == MenuItems.selfieItem) {
            result = new SelfieFragment(MenuItems.selfieItem);
        } else if (item == MenuItems.preferencesItem) {
            result = new PreferencesFragment(MenuItems.preferencesItem);
        } else if (item == MenuItems.aboutItem) {
            result = new AboutDialog(MenuItems.aboutItem);
        } else if (item == MenuItems.uploaderItem) {
            result = new UploaderDialogFragment(MenuItems.uploaderItem);
        } else if (item == MenuItems.loginItem) {
            result = new PremiumFragment(MenuItems.loginItem);
        } else if (item == MenuItems.contactFormItem) {
            result = new ContactFragment(MenuItems.contactFormItem);
        } else if (item == MenuItems.pollenItem) {
            result = new PollenFragment(MenuItems.pollenItem);
        } else if (item == MenuItems.debugItem) {
            result = new DebugDialogFragment(MenuItems.debugItem);
        } else if (item == MenuItems.privacyItem) {
            result = new PrivacyFragment(MenuItems.privacyItem);
        } else if (item == MenuItems.licenseItem) {
            result = new LicensesFragment(MenuItems.licenseItem);
        } else {
            // A null item also lands here and is logged as null.
            Log.e("Fragment", "Fragment missmatch: " + item);
        }
        return result;
    }

    /**
     * Accepts only items whose isDialog returns true; any other item throws
     * IllegalArgumentException before any lookup. A null item throws NullPointerException at the
     * isDialog call.
     */
    public static BaseDialogFragment createDialog(FragmentHost item) {
        if (!item.isDialog()) {
            throw new IllegalArgumentException(item + " is no Dialog");
        }

        // An item that passes the dialog check but is not listed below returns null after logging.
        BaseDialogFragment result = null;

        if (item == MenuItems.searchItem) {
            result = LocationSearchFragment.newInstance(MenuItems.searchItem);
        } else if (item == MenuItems.preferencesItem) {
            // The PreferencesFragment, UploaderDialogFragment and DebugDialogFragment factories
            // take no item, while the other factories receive their constant.
            result = PreferencesFragment.newInstance();
        } else if (item == MenuItems.aboutItem) {
            result = AboutDialog.newInstance(MenuItems.aboutItem);
        } else if (item == MenuItems.uploaderItem) {
            result = UploaderDialogFragment.newInstance();
        } else if (item == MenuItems.loginItem) {
            result = PremiumFragment.newInstance(MenuItems.loginItem);
        } else if (item == MenuItems.contactFormItem) {
            result = ContactFragment.newInstance(MenuItems.contactFormItem);
        } else if (item == MenuItems.pollenItem) {
            result = PollenFragment.newInstance(MenuItems.pollenItem);
        } else if (item == MenuItems.debugItem) {
            result = DebugDialogFragment.newInstance();
        } else if (item == MenuItems.privacyItem) {
            result = PrivacyFragment.newInstance(MenuItems.privacyItem);
        } else if (item == MenuItems.licenseItem) {
            result = LicensesFragment.newInstance(MenuItems.licenseItem);
        }  else {
            Log.e("Fragment", "Fragment missmatch: " + item);
        }
        return result;
    }

    /**
     * Matches the int against each item's getId in the fixed order below, so if two items shared
     * an id the earlier one would win. Ids not listed are logged and give null.
     */
    public static FragmentHost fragmentForId(int id) {
        FragmentHost result = null;
        if (id == MenuItems.searchItem.getId()) {
            result = MenuItems.searchItem;
        } else if (id == MenuItems.weatherItem.getId()) {
            result = MenuItems.weatherItem;
        } else if (id == MenuItems.radarItem.getId()) {
            result = MenuItems.radarItem;
        } else if (id == MenuItems.weatherRadarItem.getId()) {
            result = MenuItems.weatherRadarItem;
        } else if (id == MenuItems.weatherRadarGlobalItem.getId()) {
            result = MenuItems.weatherRadarGlobalItem;
        } else if (id == MenuItems.newsItem.getId()) {
            result = MenuItems.newsItem;
        } else if (id == MenuItems.tickerItem.getId()) {
            result = MenuItems.tickerItem;
        } else if (id == MenuItems.selfieItem.getId()) {
            result = MenuItems.selfieItem;
        } else if (id == MenuItems.preferencesItem.getId()) {
            result = MenuItems.preferencesItem;
        } else if (id == MenuItems.aboutItem.getId()) {
            result = MenuItems.aboutItem;
        } else if (id == MenuItems.uploaderItem.getId()) {
            result = MenuItems.uploaderItem;
        } else if (id == MenuItems.loginItem.getId()) {
            result = MenuItems.loginItem;
        } else if (id == MenuItems.contactFormItem.getId()) {
            result = MenuItems.contactFormItem;
        } else if (id == MenuItems.pollenItem.getId()) {
            result = MenuItems.pollenItem;
        } else if (id == MenuItems.privacyItem.getId()) {
            result = MenuItems.privacyItem;
        } else if (id == MenuItems.licenseItem.getId()) {
            result = MenuItems.licenseItem;
        } else {
            Log.e("Fragment", "Fragment missmatch: " + id);
        }
        return result;
    }

    /**
     * Fetches each tag through the given context on every comparison, and equals makes the match
     * exact and case-sensitive. Example: passing the string returned by
     * weatherItem.getTag(context) yields weatherItem.
     */
    public static FragmentHost fragmentForName(Context context, String name) {
        FragmentHost result = null;
        // A null name skips all comparisons, so equals is never called on null, and it is logged
        // in the outer else.
        if (name != null) {
            if (name.equals(MenuItems.searchItem.getTag(context))) {
                result = MenuItems.searchItem;
            } else if (name.equals(MenuItems.weatherItem.getTag(context))) {
                result = MenuItems.weatherItem;
            } else if (name.equals(MenuItems.radarItem.getTag(context))) {
                result = MenuItems.radarItem;
            } else if (name.equals(MenuItems.weatherRadarItem.getTag(context))) {
                result = MenuItems.weatherRadarItem;
            } else if (name.equals(MenuItems.weatherRadarGlobalItem.getTag(context))) {
                result = MenuItems.weatherRadarGlobalItem;
            } else if (name.equals(MenuItems.newsItem.getTag(context))) {
                result = MenuItems.newsItem;
            } else if (name.equals(MenuItems.tickerItem.getTag(context))) {
                result = MenuItems.tickerItem;
            } else if (name.equals(MenuItems.selfieItem.getTag(context))) {
                result = MenuItems.selfieItem;
            } else if (name.equals(MenuItems.preferencesItem.getTag(context))) {
                result = MenuItems.preferencesItem;
            } else if (name.equals(MenuItems.aboutItem.getTag(context))) {
                result = MenuItems.aboutItem;
            } else if (name.equals(MenuItems.uploaderItem.getTag(context))) {
                result = MenuItems.uploaderItem;
            } else if (name.equals(MenuItems.loginItem.getTag(context))) {
                result = MenuItems.loginItem;
            } else if (name.equals(MenuItems.contactFormItem.getTag(context))) {
                result = MenuItems.contactFormItem;
            } else if (name.equals(MenuItems.pollenItem.getTag(context))) {
                result = MenuItems.pollenItem;
            } else if (name.equals(MenuItems.privacyItem.getTag(context))) {
                result = MenuItems.privacyItem;
            } else if (name.equals(MenuItems.licenseItem.getTag(context))) {
                result = MenuItems.licenseItem;
            } else {
                Log.e("Fragment", "Fragment missmatch: " + name);
            }
        } else {
            Log.e("Fragment", "Fragment missmatch: " + name);
        }
        return result;
    }
}
