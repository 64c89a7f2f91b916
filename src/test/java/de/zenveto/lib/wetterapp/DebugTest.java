/*
 * Switches on the development flag, opens the debug dialog from the drawer, and then drives its
 * locale spinner and login buttons. It checks the resulting default locale and the application's
 * member state. The flag and the default locale are process-wide statics, so the @After method
 * puts both back and the next test starts from the normal state.
 */
package de.zenveto.lib.wetterapp;

import static de.zenveto.testing.TestApp.get;
import static de.zenveto.testing.TestApp.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import de.zenveto.lib.wetterapp.debug.DebugDialogFragment;
import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.app.WetterApplication;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: the debug page of a development build switches the language and fakes the member-login
 * states.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugTest extends WetterAppTestBase {

    /**
     * Captured when the test instance is created, before the test changes the default, so restore
     * can put the original back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        setStatic(WetterApplication.class, "isDevelopment", false);
    }

    @Test
    public void localeSwitchAndLoginStates() throws Exception {
        // Set before the activity starts, since the drawer's debug row is clicked right after
        // launch.
        setStatic(WetterApplication.class, "isDevelopment", true);
        storeLocation(BERLIN);
        launch(null);
        activity.findViewById(R.id.menu_ll_debug).performClick();
        idle();
        DebugDialogFragment debug = (DebugDialogFragment) page();

        // the third entry is German for Austria
        Spinner locales = (Spinner) debug.getView().findViewById(R.id.debug_spinner_locale);
        // Position 0 is sent first, so the position-2 call is not the first one the listener sees.
        locales.getOnItemSelectedListener().onItemSelected(locales, null, 0, 0); // the spinner's own first call
        locales.getOnItemSelectedListener().onItemSelected(locales, null, 2, 2);
        assertEquals(new Locale("de", "AT"), Locale.getDefault());

        RadarApplication app = (RadarApplication) activity.getApplication();
        LinearLayout row = (LinearLayout) ((LinearLayout) debug.getChildFragmentManager()
                .findFragmentByTag("debug_login").getView()).getChildAt(0);
        // The login row holds three children; only the buttons at index 1 and 2 are clicked.
        assertEquals(3, row.getChildCount());
        ((Button) row.getChildAt(1)).performClick(); // wrong password
        assertEquals("1234", app.getSettings().getMemberPassword());
        // get reads the private proState field of the user state by reflection.
        assertEquals(ProState.MEMBERLOGIN_EXPIRED, get(app.getUserState(), "proState"));
        ((Button) row.getChildAt(2)).performClick(); // log out
        assertEquals(ProState.NOT_PRO, get(app.getUserState(), "proState"));
        // Logging out clears the stored expiration to zero as well as the state.
        assertEquals(0L, app.getSettings().getMemberExpiration());
    }
}
