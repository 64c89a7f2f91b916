package de.zenveto.testing;

import android.content.Context;

import de.zenveto.localserver.LocalServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared set-up of the tests that run the app against the local server: the app's singletons
 * reset, a fresh copy of the server data (so that a test may change it) on the local server.
 */
public abstract class ServerTestBase {

    /** Berlin as the server data knows it, as the search stores it. */
    protected static final String BERLIN = "{\"geoID\":\"10001\",\"latitude\":52.52,\"longitude\":13.405,"
            + "\"altitude\":34,\"geoName\":\"Berlin\",\"locationName\":\"Berlin\",\"subLocationName\":null,"
            + "\"stateName\":\"Deutschland\",\"subStateName\":\"Berlin\",\"stateID\":\"DE\",\"subStateID\":\"16\","
            + "\"server\":\"plzsrv\",\"serverKey\":\"10115\"}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected File data;
    protected LocalServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        TestApp.resetSingletons();
        server = TestApp.startServer(TestApp.copyServerData(data = tmp.newFolder("server-data")));
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs after the @After methods of the test and its base, once the activity is gone. */
    @After
    public void stopServer() throws Exception {
        TestApp.stopServer(server);
    }

    /** Writes a file of the served data. */
    protected void write(String path, String text) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
