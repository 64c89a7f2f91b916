/*
 * Runs GET and POST calls over one OkHttp client and hands each response body and header map to a
 * ResponseHandler. The handler decides whether the status is acceptable and turns the stream into
 * the result. Both request paths call beginCommunication first and endCommunication in a finally
 * block, so the pair stays balanced on success and on every exception. Cookies pass through a
 * CookieBridge bound to this object, and each GET chooses through cache-control how far the disk
 * cache may answer for the server.
 */
package de.zenveto.utils.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpApiClient extends BaseHttpClient {

    private final OkHttpClient client;
    private final String userAgent;

    public OkHttpApiClient(Context context, ClientListener listener) {
        super(listener);

        // Both timeouts are 20 seconds. The cache holds up to 6291456 bytes (6 MiB) in the
        // context's cache directory.
        client = new OkHttpClient();
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        client.setCookieHandler(new CookieBridge(this));
        client.setCache(new Cache(context.getCacheDir(), 6291456L));

        userAgent = buildUserAgent(context);
    }

    /**
     * Yields total requests, hits and network fetches on one line, for example "12, hit:5, net:7".
     */
    private String cacheInfo() {
        Cache cache = client.getCache();
        return cache != null ? cache.getRequestCount() + ", hit:" + cache.getHitCount() + ", net:" + cache.getNetworkCount() : "no cache available";
    }

    protected void logCacheStats() {
        LogCategory.NET.debug("OkHttpClient", cacheInfo());
    }

    @Override
    public <T> T get(String url, ResponseHandler<T> responseHandler) throws NetworkException {
        return get(url, responseHandler, (Map<String, String>) null);
    }

    @Override
    public <T> T get(String url, ResponseHandler<T> responseHandler, boolean useEtag) throws NetworkException {
        return get(url, responseHandler, null, useEtag);
    }

    @Override
    public <T> T get(String url, ResponseHandler<T> responseHandler, Map<String, String> params) throws NetworkException {
        return get(url, responseHandler, params, false);
    }

    /**
     * The three shorter overloads all end here. It builds the request, executes it synchronously
     * on the calling thread, and throws InvalidResponseException with the code and message if the
     * handler refuses the status. Otherwise it parses the body stream together with the headers as
     * a multimap.
     */
    public <T> T get(String url, ResponseHandler<T> responseHandler, Map<String, String> params, boolean useEtag)
            throws NetworkException {

        LogCategory.NET.debug("OkHttpClient", "start sending GET-request at: " + url);
        Response response = null;
        try {
            beginCommunication();

            Request request = buildGetRequest(url, useEtag, params);
            logRequest(request, url);

            response = client.newCall(request).execute();
            logResponse(response, url);

            int responseCode = response.code();
            if (!responseHandler.isSuccessful(responseCode)) {
                throw new InvalidResponseException(responseCode, response.message());
            }

            return responseHandler.parseResponse(response.body().byteStream(), response.headers().toMultimap());

        } catch (Exception e) {
            logException(e);
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }
        } finally {
            // This runs after the handler has consumed the body, so the body is released whether
            // parsing returned or threw. Cache statistics are logged after every GET.
            if (response != null) {
                closeQuietly(response.body());
            }
            endCommunication();
            logCacheStats();
        }
    }

    /**
     * Same flow as the GET path, except the body is a form-encoded map and no cache statistics are
     * logged. A null data map fails in buildPostRequest and surfaces as a NetworkException.
     */
    @Override
    public <T> T post(String url, ResponseHandler<T> handler, Map<String, String> data) throws NetworkException {
        LogCategory.NET.debug("OkHttpClient", "start sending POST-request at: " + url);

        Response response = null;
        try {
            beginCommunication();

            Request request = buildPostRequest(url, data);
            logRequest(request, url);

            response = client.newCall(request).execute();
            logResponse(response, url);

            int responseCode = response.code();
            if (!handler.isSuccessful(responseCode)) {
                throw new InvalidResponseException(responseCode, response.message());
            }

            InputStream stream = response.body().byteStream();
            T result = handler.parseResponse(stream, response.headers().toMultimap());

            stream.close();
            return result;

        } catch (Exception e) {
            logException(e);
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }
        } finally {
            if (response != null) {
                closeQuietly(response.body());
            }
            endCommunication();
        }
    }

    @Override
    protected void onIdle() {
        super.onIdle();
    }

    /**
     * The params map becomes request headers, not query parameters. The User-Agent set last
     * overrides any User-Agent entry in params.
     */
    private Request buildGetRequest(String url, boolean useEtag, Map<String, String> params) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl(url));

        // True lets the cache answer with a response up to 86400 seconds (one day) past its
        // freshness. False sets max-age 0, so a cached copy must be revalidated with the server
        // before use.
        if (useEtag) {
            requestBuilder.cacheControl(new CacheControl.Builder().maxStale(86400, TimeUnit.SECONDS).build());
        } else {
            requestBuilder.cacheControl(new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build());
        }

        if (params != null) {
            for (String key : params.keySet()) {
                requestBuilder.header(key, params.get(key));
            }
        }

        requestBuilder.header("User-Agent", userAgent);
        return requestBuilder.build();
    }

    /**
     * Produces "<application identifier> <versionName> (Android)". If the package lookup fails,
     * the version falls back to "3.x.x".
     */
    private String buildUserAgent(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory.logException(e);
            version = "3.x.x";
        }
        return String.format("%s %s (Android)", context.getString(R.string.application_identifier), version);
    }

    /**
     * Values are URL-encoded as UTF-8 but keys are used as given, so {q: "a b"} becomes "q=a+b".
     */
    private Request buildPostRequest(String url, Map<String, String> data) throws UnsupportedEncodingException {
        QueryBuilder query = new QueryBuilder("&");

        for (String key : data.keySet()) {
            query.append(key, URLEncoder.encode(data.get(key), "UTF-8"));
        }

        String content = query.toString();
        logPayload(content);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl(url));
        requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), content));
        return requestBuilder.build();
    }

    private void logPayload(String payload) {
        // Requests, responses and payloads are logged only when LogCategory.NET.isDebugLoggable()
        // returns true.
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("OkHttpClient", "payload: " + payload);
        }
    }

    private void logRequest(Request request, String url) {
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("OkHttpClient", request.method() + "-request to: " + url);

            final Headers headers = request.headers();
            for (String key : headers.names()) {
                LogCategory.NET.debug("OkHttpClient", "request field: " + key + ":" + headers.get(key));
            }
        }
    }

    private void logResponse(Response response, String url) {
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.debug("OkHttpClient", "response from: " + url);
            LogCategory.NET.debug("OkHttpClient", " ---> response code: " + response.code());

            final Headers headers = response.headers();
            for (String key : headers.names()) {
                LogCategory.NET.debug("OkHttpClient", "header field: " + key + ":" + headers.get(key));
            }
        }
    }

    /**
     * With debug logging on, the full exception is logged as an error. Otherwise only its class
     * name and message go out as a warning.
     */
    private void logException(Exception e) {
        if (LogCategory.NET.isDebugLoggable()) {
            LogCategory.NET.error("OkHttpClient", e);
        } else {
            LogCategory.NET.warn("OkHttpClient", e.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }

    /**
     * Null is skipped and close errors are ignored, so cleanup in a finally block cannot replace
     * the exception already being thrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

}
