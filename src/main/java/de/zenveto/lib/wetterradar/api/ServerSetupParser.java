/*
 * Turns the server-setup response body into a ServerSetup by reading one URL string for each
 * AuthStatus value from a JSON object.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.StringResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ServerSetupParser extends StringResponseHandler<ServerSetup> {

    @Override
    protected ServerSetup parseBody(String responseBody) throws JSONException {
        return parse(responseBody);
    }

    protected ServerSetup parse(String responseBody) throws JSONException {
        final ServerSetup serverSetup = new ServerSetup();
        // The body must be a JSON object at the top level; any other value fails the cast.
        final JSONObject json = (JSONObject) new JSONTokener(responseBody).nextValue();
        for (final AuthStatus status : AuthStatus.values()) {
            // Keys are the enum names, as in {"authorized": ..., "unauthorized": ...}. A missing
            // key throws JSONException, so every status must be present.
            final String url = json.getString(status.name());
            LogCategory.NET.debug("ServerSetup", status + "=" + url);
            serverSetup.setUrl(status, url);
        }
        return serverSetup;
    }
}
