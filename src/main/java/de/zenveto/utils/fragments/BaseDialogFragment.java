/*
 * Common base for the app's dialog fragments. It holds the FragmentHost given at construction and
 * reports a view to the InfoOnline tracker on each resume. It reports an orientation change only
 * when the orientation really differs from the one recorded at attach. On dismiss and cancel it
 * calls back into the host activity when that is a CrashlyticsActivity. Subclasses supply the
 * tracking name, and returning null turns both reports off.
 */
package de.zenveto.utils.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v4.app.DialogFragment;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;

public abstract class BaseDialogFragment extends DialogFragment {
    private final FragmentHost host;
    /**
     * Orientation recorded in onAttach and updated on each real change; onConfigurationChanged
     * compares against it so repeated configuration changes with the same orientation are not
     * reported.
     */
    private int orientation;

    public BaseDialogFragment(FragmentHost host) {
        this.host = host;
    }

    protected abstract String getTrackingName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        orientation = getResources().getConfiguration().orientation;
    }

    public FragmentHost getFragmentHost() {
        return host;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    public void trackScreen() {
        String trackingName = getTrackingName();
        // A null name from the subclass means this screen is not tracked.
        if (trackingName != null) {
            WetterApplication.getInfoOnline().trackViewAppeared(trackingName);
        }
    }

    private void onToolbarCreated() {
        String trackingName = getTrackingName();
        if (trackingName != null) {
            WetterApplication.getInfoOnline().trackOrientationChange(trackingName);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Track again only when the orientation actually changed
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            onToolbarCreated();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof CrashlyticsActivity) {
            requireHostActivity().showError();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof CrashlyticsActivity) {
            requireHostActivity().refreshContent();
        }
    }

    /**
     * Throws IllegalStateException when the fragment is detached (getActivity() returns null) or
     * is hosted by any other activity type.
     */
    public CrashlyticsActivity requireHostActivity() {
        if (getActivity() instanceof CrashlyticsActivity) {
            return (CrashlyticsActivity) getActivity();
        }
        throw new IllegalStateException("Activity must extend SearchActivity");
    }
}
