/*
 * Checks that InternetConnectionReceiver's static listener list hears the state once when a
 * listener is added, then again on each connectivity broadcast until that listener is removed. The
 * main looper is idled after each broadcast so that queued receivers run before the next step.
 */
package de.zenveto.utils.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import de.zenveto.utils.callbacks.BooleanCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The connectivity receiver (registered in the manifest) tells its listeners when the connection
 * comes and goes.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetConnectionReceiverTest {

    @Test
    public void listenersHearTheStateAtOnceAndOnEveryChange() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Boolean> heard = new ArrayList<>();
        BooleanCallback listener = heard::add;

        // addListener reports true at once, the state before the active network is cleared.
        InternetConnectionReceiver.addListener(app, listener);
        // Clearing the active network makes the next broadcast report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After removal the second broadcast reaches no listener, so the list ends with only the
        // initial true and that false.
        InternetConnectionReceiver.removeListener(listener);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false), heard);
    }
}
