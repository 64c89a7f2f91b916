/*
 * Sends GET and form-encoded POST requests over HttpURLConnection and turns each response into a
 * value through the caller's ResponseHandler. Every request is wrapped in beginCommunication and
 * endCommunication from BaseHttpClient, with endCommunication in a finally block. This keeps the
 * shared in-flight counter balanced on both success and failure, and that counter drives the
 * listener's start and finish callbacks. Any failure reaches the caller as a NetworkException. The
 * GET path also sends the stored cookie, stores any Set-Cookie values from a successful response,
 * and calls onRequestFinished afterwards; POST does none of these three.
 */
package de.zenveto.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.zenveto.utils.LogCategory;

/**
 * java.net.HttpUrlConnection
 */
public abstract class BaseNetHttpClient extends BaseHttpClient {

    /**
     * Creates a new abstract connection with a registered connection listener
     * to intercept the life cycle methods.
     */
    public BaseNetHttpClient(final ClientListener connectionListener) {
        super(connectionListener);
    }

    /**
     * Sends the request.
     */
    @Override
    public <T> T get(final String url, final ResponseHandler<T> handler) throws NetworkException {

        // No extra headers and no cache use.
        return get(url, handler, (Map<String, String>)null);
    }

    /**
     * Sends the request.
     */
    @Override
    public <T> T get(final String url, final ResponseHandler<T> handler,
                     final boolean useCache) throws NetworkException {

        return get(url, handler, null, useCache);
    }

    /**
     * Sends the request.
     */
    @Override
    public <T> T get(final String url, final ResponseHandler<T> handler,
                     final Map<String, String> headers) throws NetworkException {

        // Explicit headers but caching off, so the connection sends "Cache-Control: no-cache".
        return get(url, handler, headers, false);
    }

    /**
     * Sends the request.
     */
    public <T> T get(final String url, final ResponseHandler<T> handler,
                     final Map<String, String> headers, final boolean useCache) throws NetworkException {
        LogCategory.NET.debug("BaseNetHttpClient", "start sending GET-request at: " + url);
        HttpURLConnection connection = null;
        try {
            // The counter is raised before the connection is opened, so the finally block's
            // endCommunication always has a matching increment, even if openConnection throws.
            beginCommunication();
            connection = openConnection(url, useCache);
            connection.setRequestMethod("GET");
            applyRequestProperties(headers, connection);
            // The cookie is set after the caller's headers, so it replaces any Cookie entry in
            // that map.
            addCookieHeader(connection);
            // Request properties can only be read before connect, so logging happens at this
            // point.
            logRequest(connection, url);
            connection.connect();

            logResponse(connection, url);
            final int response = connection.getResponseCode();
            // The handler decides which status codes count as success. Any other code becomes an
            // InvalidResponseException carrying the code and message, which the catch below then
            // rethrows or wraps.
            if (!handler.isSuccessful(response)) {
                throw new InvalidResponseException(response, connection.getResponseMessage());
            }
            // Cookies are stored only after a successful status, so a rejected response does not
            // replace the current cookie.
            storeCookies(connection);
            return handler.parseResponse(connection.getInputStream(), connection.getHeaderFields());

        } catch (Exception e) {
            logException(e);
            // A NetworkException is rethrown unchanged and every other exception is wrapped, so
            // callers only ever see NetworkException.
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }

        } finally {
            // In order: disconnect, then decrement the counter (which may fire onFinish and
            // onIdle), then call the subclass hook.
            if (connection != null) connection.disconnect();
            endCommunication();
            onRequestFinished();
        }
    }

    /**
     * A null map adds nothing. Each entry replaces any earlier value for the same header.
     */
    private void applyRequestProperties(Map<String, String> headers, HttpURLConnection connection) {
        if (headers != null) {
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sends the parameters as a form-encoded POST request.
     */
    @Override
    public <T> T post(final String url, final ResponseHandler<T> handler,
                      final Map<String, String> params) throws NetworkException {
        LogCategory.NET.debug("BaseNetHttpClient", "start sending POST-request at: " + url);
        HttpURLConnection connection = null;
        try {
            beginCommunication();
            connection = openConnection(url, false);
            connection.setRequestMethod("POST");
            // setDoOutput(true) is needed before getOutputStream can be called in writeFormBody.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            logRequest(connection, url);
            writeFormBody(connection, params);
            // Reading the response code after the body is written completes the request.
            final int response = connection.getResponseCode();
            logResponse(connection, url);
            if (!handler.isSuccessful(response)) {
                throw new InvalidResponseException(response, connection.getResponseMessage());
            }
            // If reading the body throws IOException, the error stream is read to its end and
            // closed, and then the original exception is rethrown.
            try {
                final InputStream inputStream = connection.getInputStream();
                final T result = handler.parseResponse(inputStream, connection.getHeaderFields());
                inputStream.close();
                return result;
            } catch (final IOException e) {
                try {
                    final InputStream inputStream = connection.getErrorStream();
                    if (inputStream != null) {
                        final byte[] buffer = new byte[1024];
                        // read returns -1 at end of stream, so this loop only discards bytes.
                        while (inputStream.read(buffer) > 0) {
                        }
                        inputStream.close();
                    }
                } catch (final IOException e1) {
                }
                throw e;
            }
        } catch (final Exception e) {
            logException(e);
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }

        } finally {
            if (connection != null) connection.disconnect();
            endCommunication();
        }
    }

    /**
     * Only values are URL-encoded as UTF-8, and pairs are joined by the builder with "&". A null
     * value makes URLEncoder throw NullPointerException, and post then wraps it in a
     * NetworkException.
     */
    private void writeFormBody(HttpURLConnection connection, Map<String, String> params) throws IOException {
        OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
        QueryBuilder queryBuilder = new QueryBuilder("&");
        for (String key : params.keySet()) {
            final String value = params.get(key);
            final String encodedValue = URLEncoder.encode(value, "UTF-8");
            queryBuilder.append(key, encodedValue);
        }

        final String body = queryBuilder.toString();
        logPayload(body);
        wr.write(body);
        wr.flush();
        wr.close();
    }

    /**
     * Called after every GET, once the connection is closed and the counter has been lowered.
     */
    protected abstract void onRequestFinished();

    @Override
    protected void onIdle() {
        super.onIdle();
    }

    /**
     * The URL first goes through serverUrl, which may swap the scheme, host and port for a
     * configured server.
     */
    private HttpURLConnection openConnection(String url, boolean offlineing) throws IOException, URISyntaxException {
        HttpURLConnection closeable =
                ((HttpURLConnection) new URI(serverUrl(url)).toURL().openConnection());
        if (offlineing) {
            // With the flag set, a cached response up to 86400 seconds (60 * 60 * 24) stale is
            // accepted and caching is enabled. Without it, the request sends no-cache and bypasses
            // caches.
            closeable.addRequestProperty("Cache-Control", "max-stale=" + 60 * 60 * 24);// 24 hours
        } else {
            closeable.addRequestProperty("Cache-Control", "no-cache");
        }

        // Both the connect and read timeouts are 20000 ms.
        closeable.setConnectTimeout((int)TimeUnit.SECONDS.toMillis(20));
        closeable.setReadTimeout((int)TimeUnit.SECONDS.toMillis(20));
        closeable.setUseCaches(offlineing);
        return closeable;
    }

    private void addCookieHeader(HttpURLConnection closeable) {
        final String cookie = getCookie();
        if (cookie != null) {
            closeable.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Header keys are read from index 1, because HttpURLConnection gives index 0, the status line,
     * a null key. The loop ends at the first null key. Each Set-Cookie goes to setCookie, which
     * keeps only the part before the first ";", so the last one wins. For example, "SID=abc;
     * Path=/" is stored as "SID=abc".
     */
    private void storeCookies(HttpURLConnection closeable) {
        int i = 1;
        for (String headerKey = closeable.getHeaderFieldKey(i);
             headerKey != null;
             headerKey = closeable.getHeaderFieldKey(i)) {
            if (headerKey.equalsIgnoreCase("Set-Cookie")) {
                this.setCookie(closeable.getHeaderField(i));
            }
            i++;
        }
    }

    private void logPayload(String body) {
        // Payload, headers and full stack traces are logged only when LogCategory.NET.isDebugLoggable()
        // returns true.
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("BaseNetHttpClient", "payload: " + body);
        }
    }

    private void logRequest(HttpURLConnection closeable, String url) {
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("BaseNetHttpClient", closeable.getRequestMethod() + "-request to: " + url);
            final Map<String, List<String>> requestProperties = closeable.getRequestProperties();
            for (final Object i : requestProperties.keySet()) {
                LogCategory.NET.debug("BaseNetHttpClient",
                        "request field: " + i + ":" + requestProperties.get(i));
            }
        }
    }

    private void logResponse(HttpURLConnection closeable, String url) {

        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("BaseNetHttpClient", "response from: " + url);
            try {
                // getResponseCode can throw IOException here. It is logged as a warning so that
                // logging never fails the request.
                LogCategory.NET.debug("BaseNetHttpClient", " ---> response code: " + closeable.getResponseCode());
                final Map<String, List<String>> headerFields = closeable.getHeaderFields();
                for (final Object i : headerFields.keySet()) {
                    LogCategory.NET.debug("BaseNetHttpClient",
                            "header field: " + i + ":" + headerFields.get(i));
                }
            } catch (final IOException e) {
                LogCategory.NET.warn("BaseNetHttpClient", "exception while logging response:" + e.getMessage());
            }
        }
    }

    private void logException(Exception e) {
        // With debug logging on, the whole exception is logged. Otherwise only its class name and
        // message are.
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.error("BaseNetHttpClient", e);
        } else {
            LogCategory.NET.warn("BaseNetHttpClient", e.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }
}
