/*
 * Loads settings once, in the constructor, from a properties file under the external storage
 * directory, and exposes typed getters over the keys it holds. A missing file is logged at debug
 * level and a read error at error level. In both cases the property set stays empty, so each
 * getter falls back to its default: null for the server environment, false for the boolean flags
 * and -999 for the timer.
 */
package de.zenveto.lib.wetterradar.config;

import android.os.Environment;

import de.zenveto.lib.wetterradar.api.ClientType;
import de.zenveto.utils.LogCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Optional developer settings read from a properties file on external storage.
 */
public final class AppConfigProperties {

    private final Properties properties;

    public AppConfigProperties() {
        final File base = Environment.getExternalStorageDirectory();
        File file = new File(base, "wetterradar/properties.txt");
        properties = new Properties();
        try {
            properties.load(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            LogCategory.MAP.debug("AppConfigProperties", "no properties file found!");
        } catch (IOException e) {
            LogCategory.MAP.error("AppConfigProperties", "while reading properties file", e);
        }
    }

    public ClientType getServerEnvironment() {
        ClientType result = null;
        try {
            // A missing key passes null to valueOf, which throws NullPointerException, and a name
            // that matches no constant throws IllegalArgumentException. Both end in null, so
            // callers must treat null as "no override".
            result = ClientType.valueOf(properties.getProperty("http"));
        } catch (IllegalArgumentException e) {
            result = null;
        } catch (NullPointerException e) {
            result = null;
        }
        return result;
    }

    public boolean isDevMode() {
        String property = properties.getProperty("dev");
        // parseBoolean is true only for the text "true" in any letter case; an absent key (null)
        // or any other text such as "yes" gives false.
        final boolean isDevMode = Boolean.parseBoolean(property);
        return isDevMode;
    }

    public long getFreeInfoTimer() {
        // -999 is returned when the key is absent or is not a whole number. A parse failure throws
        // NumberFormatException, a subclass of IllegalArgumentException, so it is caught and the
        // sentinel stays.
        long timer = -999;
        try {
            timer = Long.parseLong(properties.getProperty("freeInfo.timer"));
        } catch (IllegalArgumentException e) {
        } catch (NullPointerException e) {
        }
        return timer;
    }

    public boolean isArgb8888() {
        String property = properties.getProperty("argb8888");
        final boolean isArgb8888Mode = Boolean.parseBoolean(property);
        return isArgb8888Mode;
    }

    public boolean isShowSaveMap() {
        String property = properties.getProperty("show.save.map");
        final boolean isShowSaveMap = Boolean.parseBoolean(property);
        return isShowSaveMap;
    }
}
