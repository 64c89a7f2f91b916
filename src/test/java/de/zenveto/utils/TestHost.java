package de.zenveto.utils;

import android.os.Bundle;
import android.support.v4.content.FileProvider;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.PermissionResultListener;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.helper.AppSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test host for the utils pages: the smallest CrashlyticsActivity, recording the screens it is
 * asked to show. Also clears the utils singletons that would keep an earlier test's context.
 */
public class TestHost extends CrashlyticsActivity implements PermissionResultListener {

    public final List<Integer> screens = new ArrayList<>();
    public Boolean connected;
    public int reloads;
    public int rationales;

    @Override
    public void showScreen(int screenId, Bundle arguments) {
        screens.add(screenId);
    }

    @Override
    public void showDialog(String tag, Bundle arguments) {
    }

    @Override
    public void setConnectionState(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void reloadData() {
        reloads++;
    }

    @Override
    public void showError() {
    }

    @Override
    public void onPermissionRequired() {
        rationales++;
    }

    public static void resetSingletons() throws Exception {
        clear(WeatherDatabase.class, "instance");
        clear(AppSettings.class, "cachedPreferences");
        // FileProvider keeps the roots of the first test's data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
