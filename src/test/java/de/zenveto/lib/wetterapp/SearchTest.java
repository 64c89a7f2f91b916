/*
 * Robolectric tests of the location search page, driven through its views: the header field plus
 * Enter, a choice dialog for several matches, a toast for none, the locate button, the saved-place
 * rows and drag reordering in edit mode. openSearch stores Berlin first, so every run starts with
 * one saved place. Each result is read from the location tracker's current place and from the
 * class of the page left showing.
 */
package de.zenveto.lib.wetterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.LocationSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The search page as a user meets it: a name typed into the field and Enter, the choice among
 * several places, no match, the locate button; a picked place opens the weather page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WetterAppTestBase {

    /** Opens the search page from the weather page, as the search key does. */
    private LocationSearchFragment openSearch() throws Exception {
        storeLocation(BERLIN);
        launch(null);
        activity.onSearchRequested();
        idle();
        return (LocationSearchFragment) page();
    }

    /** Types the text into the search field and presses Enter, then waits for the server's answer. */
    private void type(String text) {
        EditText field = (EditText) activity.findViewById(R.id.locations_header_edittext);
        field.setText(text);
        // The count is taken before Enter, so the wait below ends only on a request this key press
        // caused and not on one left over from launch.
        int asked = server.getRequests().size();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> server.getRequests().size() > asked);
        // A further idle gives the app time to handle the answer after the request itself has been
        // seen.
        idle();
    }

    private String current() {
        return WetterApplication.getLocationTracker().getCurrent().getName();
    }

    @Test
    public void typedNameIsStoredSelectedAndOpensTheWeatherPage() throws Exception {
        openSearch();
        type("Hamburg");
        assertTrue(server.getRequests().toString().contains("/search"));
        assertEquals("Hamburg", current());
        assertTrue(page() instanceof WeatherFragment);
    }

    @Test
    public void severalMatchesAreOfferedAndNoMatchIsSaid() throws Exception {
        openSearch();
        type("Ber");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choice.getListView();
        // The dialog must list three matches for Ber; the third is clicked by position together
        // with the row id the adapter gives for it.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
        idle();
        assertEquals("Bernau bei Berlin", current());
        assertTrue(page() instanceof WeatherFragment);

        activity.onSearchRequested();
        idle();
        type("Xyzzy");
        // With no match a toast with the no-results string appears, and search stays open instead
        // of switching to the weather page.
        assertEquals(context.getString(R.string.search_message_no_results), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof LocationSearchFragment);
    }

    @Test
    public void locateButtonFindsThePlaceAtTheDevice() throws Exception {
        // The device position is set before launch, and reportFix follows the click, so the locate
        // request has a position to receive.
        deviceAt(50.938, 6.96);
        openSearch();
        View locate = activity.findViewById(R.id.locations_rl_locate);
        locate.performClick();
        reportFix();
        idleUntil(() -> "Köln".equals(current()));
        assertEquals("Köln", current());
        assertTrue(page() instanceof WeatherFragment);
    }

    @Test
    public void savedPlacesShowTheirNames() throws Exception {
        openSearch();
        View row = activity.findViewById(R.id.location_txt_locationname);
        assertEquals("Berlin", ((TextView) row).getText().toString());
        // A positive width shows the row was laid out, not only filled with text.
        assertTrue(row.getWidth() > 0);
    }

    @Test
    public void aDragCancelledByTheSystemLeavesTheNextDragWorking() throws Exception {
        // after a drag the system cancelled, the saved places could no longer be reordered
        openSearch();
        type("Hamburg");
        activity.onSearchRequested();
        idle();
        activity.findViewById(R.id.locations_button_edit).performClick();
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.locations_edit_rl_content);
        View berlin = rows.getChildAt(0).findViewById(R.id.location_img_move);
        View hamburg = rows.getChildAt(1).findViewById(R.id.location_img_move);
        int height = context.getResources().getDimensionPixelSize(R.dimen.height_location);
        long t = SystemClock.uptimeMillis();
        // Berlin, the first row, gets a down and then a cancel, which is the sequence the system
        // sends when it takes over a gesture.
        berlin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 40, 0));
        berlin.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 40, 0));
        // Hamburg dragged one row up, above Berlin
        hamburg.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 10, 40 + height, 0));
        // The move goes from y = 40 + height to y = 40, exactly one row height, which places
        // Hamburg above Berlin.
        hamburg.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_MOVE, 10, 40, 0));
        hamburg.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 200, MotionEvent.ACTION_UP, 10, 40, 0));
        Cursor places = WidgetDatabase.getInstance(context).getLocationsOrdered();
        places.moveToFirst();
        // Column 5 of the ordered cursor is read as the name; Hamburg in first place shows that
        // the drag after the cancelled one reached the database.
        assertEquals("Hamburg", places.getString(5));
        places.close();
    }
}
