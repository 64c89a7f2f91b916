package de.zenveto.utils.app;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import de.zenveto.utils.location.GIDLocation;

import io.fabric.sdk.android.Fabric;

public abstract class CrashlyticsActivity extends BaseActivity {
    private PermissionHelper permissionHelper;

    public abstract void showScreen(int screenId, Bundle arguments);

    /**
     * Passes null arguments.
     */
    public void showScreen(int screenId) {
        showScreen(screenId, null);
    }

    public abstract void showDialog(String tag, Bundle arguments);

    public abstract void setConnectionState(boolean connected);

    public abstract void refreshContent();

    public abstract void updateView();

    public abstract void reloadData();

    public abstract void showError();

    /**
     * Called by the location search once the user picked a location; it is already the location
     * registry's current one. The shell's updateView opens its page for it.
     */
    public void onLocationSelected(GIDLocation location) {
        updateView();
    }

    /**
     * The helper is created after super.onCreate. Its constructor throws ClassCastException unless
     * the subclass implements PermissionResultListener. Crashlytics starts only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionHelper(this);

        Fabric.with(this, new Crashlytics());
    }

    /**
     * Null before onCreate has run.
     */
    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }
}
