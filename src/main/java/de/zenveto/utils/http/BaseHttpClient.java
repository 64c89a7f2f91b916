package de.zenveto.utils.http;

import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

import de.zenveto.utils.LogCategory;

/**
 * Connection base class, intercepts life cycle methods of inherited connections.
 */
public abstract class BaseHttpClient implements ApiRequester {

    /**
     * This counter will be used to monitor how many connections are currently running
     */
    private final AtomicInteger communicationCounter = new AtomicInteger();
    /**
     * A ConnectionListener registered on construction
     */
    private final ClientListener connectionListener;
    /**
     * The cookie key-value pair received by the server
     */
    private String cookie;
    /**
     * Creates a new abstract connection with a registered ConnectionListener
     */
    public BaseHttpClient(final ClientListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Called by the inheriting connection on begin to allow the intercepting of
     * connection life cycle methods
     */
    protected void beginCommunication() {
        // onStart fires only when the first of several overlapping requests begins. onFinish fires
        // only when the count drops back to 0.
        if (communicationCounter.getAndIncrement() == 0) {
            connectionListener.onStart();
        }
        LogCategory.NET.debug("BaseHttpClient", "communication counter = " + communicationCounter.get());
    }

    /**
     * Called by the inheriting connection on end to allow the intercepting of
     * connection life cycle methods
     */
    protected void endCommunication() {
        // Every beginCommunication must be paired with exactly one call here. Otherwise onFinish
        // and onIdle never fire, or fire while requests are still running.
        if (communicationCounter.decrementAndGet() == 0) {
            connectionListener.onFinish();
            onIdle();// no connection is running any more
        }
        LogCategory.NET.debug("BaseHttpClient", "communication counter = " + communicationCounter.get());
    }

    /**
     * With the system property "wettermaps.server" set (e.g. http://127.0.0.1:8080), the request
     * goes to that server: it replaces the scheme, host and port of url. Unset, url is unchanged.
     */
    public static String serverUrl(final String url) {
        final String server = System.getProperty("wettermaps.server");
        return server == null || url == null ? url : url.replaceFirst("^[A-Za-z]+://[^/?#]*", server);
    }

    /**
     * Optionally overridden by the subclass
     */
    protected void onIdle() {}

    /**
     * Returns the cookie value set after a finished connection request
     */
    protected String getCookie() {
        return cookie;
    }

    /**
     * Sets the cookie that will be send with the next connection request as a
     * header
     */
    protected void setCookie(final String setCookie) {
        // Only the text before the first ';' is kept, without its attributes: "id=abc; Path=/"
        // gives "id=abc". An empty string leaves the stored cookie unchanged.
        final StringTokenizer st = new StringTokenizer(setCookie, ";");
        if (st.hasMoreTokens()) {
            cookie = st.nextToken();
        }
    }

}
