package de.zenveto.utils;

import android.os.Bundle;

import de.zenveto.testing.TestApp;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.PermissionResultListener;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test host for the utils pages: the smallest CrashlyticsActivity, recording the screens it is
 * asked to show.
 */
public class TestHost extends CrashlyticsActivity implements PermissionResultListener {

    /** A host started as the system does, once the statics of an earlier test are reset. */
    public static TestHost start() {
        TestApp.resetSingletons();
        return Robolectric.buildActivity(TestHost.class).setup().get();
    }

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
}
