package de.zenveto.utils.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.b.a.ac;
import com.b.a.ak;
import com.b.a.al;
import com.b.a.ao;
import com.b.a.aq;
import com.b.a.ar;
import com.b.a.at;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpApiClient extends BaseHttpClient {

    private final al client;
    private final String userAgent;

    public OkHttpApiClient(Context context, ClientListener listener) {
        super(listener);

        client = new al();
        client.a(20, TimeUnit.SECONDS);
        client.b(20, TimeUnit.SECONDS);
        client.a(new CookieBridge(this));
        client.a(new com.b.a.c_2(context.getCacheDir(), 6291456L));

        userAgent = buildUserAgent(context);
    }

    private String cacheInfo() {
        com.b.a.c_2 cache = client.h();
        return cache != null ? cache.c() + ", hit:" + cache.b() + ", net:" + cache.a() : "no cache available";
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
     * Any exception becomes a NetworkException. endCommunication and the cache stats run on every
     * path, even after a failure.
     */
    public <T> T get(String url, ResponseHandler<T> responseHandler, Map<String, String> params, boolean useEtag)
            throws NetworkException {

        LogCategory.NET.debug("OkHttpClient", "start sending GET-request at: " + url);
        try {
            beginCommunication();

            ao request = buildGetRequest(url, useEtag, params);
            logRequest(request, url);

            at response = client.a(request).a();
            logResponse(response, url);

            int responseCode = response.c();
            // Rejected codes keep their numeric value in the exception, so callers can read it
            // with getCode.
            if (!responseHandler.isSuccessful(responseCode)) {
                throw new InvalidResponseException(responseCode, response.d());
            }

            return responseHandler.parseResponse(response.g().c(), response.f().d());

        } catch (Exception e) {
            logException(e);
            // NetworkException and its subclass InvalidResponseException are rethrown unchanged
            // rather than wrapped again.
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }
        } finally {
            endCommunication();
            logCacheStats();
        }
    }

    @Override
    public <T> T post(String url, ResponseHandler<T> handler, Map<String, String> data) throws NetworkException {
        LogCategory.NET.debug("OkHttpClient", "start sending POST-request at: " + url);

        try {
            beginCommunication();

            ao request = buildPostRequest(url, data);
            logRequest(request, url);

            at response = client.a(request).a();
            logResponse(response, url);

            int responseCode = response.c();
            if (!handler.isSuccessful(responseCode)) {
                throw new InvalidResponseException(responseCode, response.d());
            }

            InputStream stream = response.g().c();
            T result = handler.parseResponse(stream, response.f().d());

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
            endCommunication();
        }
    }

    @Override
    protected void onIdle() {
        super.onIdle();
    }

    private ao buildGetRequest(String url, boolean useEtag, Map<String, String> params) {
        aq requestBuilder = new aq();
        requestBuilder.a(url);

        // useEtag selects between two settings for the request, 86400 seconds (24 hours) or 0
        // seconds.
        if (useEtag) {
            requestBuilder.a(new com.b.a.l().b(86400, TimeUnit.SECONDS).c());
        } else {
            requestBuilder.a(new com.b.a.l().a(0, TimeUnit.SECONDS).c());
        }

        if (params != null) {
            for (String key : params.keySet()) {
                requestBuilder.a(key, params.get(key));
            }
        }

        // Added after the caller's params, so the User-Agent is always present.
        requestBuilder.a("User-Agent", userAgent);
        return requestBuilder.a();
    }

    /**
     * Produces "<application_identifier> <versionName> (Android)", with "3.x.x" as the version
     * when the package lookup fails.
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
     * Only values are form-encoded, so spaces become "+". Keys are sent as they are, in the map's
     * iteration order.
     */
    private ao buildPostRequest(String url, Map<String, String> data) throws UnsupportedEncodingException {
        QueryBuilder query = new QueryBuilder("&");

        for (String key : data.keySet()) {
            query.append(key, URLEncoder.encode(data.get(key), "UTF-8"));
        }

        String content = query.toString();
        logPayload(content);

        aq requestBuilder = new aq();
        requestBuilder.a(url);
        requestBuilder.a(ar.a(ak.a("application/x-www-form-urlencoded"), content));
        return requestBuilder.a();
    }

    private void logPayload(String payload) {
        // Requests, responses and payloads are logged only when LogCategory.NET.updateSize()
        // returns true.
        if (LogCategory.NET.updateSize()) {
            LogCategory.NET.debug("OkHttpClient", "payload: " + payload);
        }
    }

    private void logRequest(ao request, String url) {
        if (LogCategory.NET.updateSize()) {
            LogCategory.NET.debug("OkHttpClient", request.d() + "-request to: " + url);

            final ac headers = request.e();
            for (String key : headers.b()) {
                LogCategory.NET.debug("OkHttpClient", "request field: " + key + ":" + headers.a(key));
            }
        }
    }

    private void logResponse(at response, String url) {
        if (LogCategory.NET.updateSize()) {
            LogCategory.NET.debug("OkHttpClient", "response from: " + url);
            LogCategory.NET.debug("OkHttpClient", " ---> response code: " + response.c());

            final ac headers = response.f();
            for (String key : headers.b()) {
                LogCategory.NET.debug("OkHttpClient", "header field: " + key + ":" + headers.a(key));
            }
        }
    }

    /**
     * Logs the full stack trace under the same condition, and otherwise a single warning line.
     */
    private void logException(Exception e) {
        if (LogCategory.NET.updateSize()) {
            LogCategory.NET.error("OkHttpClient", e);
        } else {
            LogCategory.NET.warn("OkHttpClient", e.getClass().getSimpleName() + ", " + e.getMessage());
        }
    }

}
