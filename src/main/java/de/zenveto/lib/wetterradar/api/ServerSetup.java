/*
 * Holds one URL per AuthStatus. The map is filled by ServerSetupParser when parse fetches the
 * setup response through the given ApiRequester, and a getter returns null for a status that was
 * never set.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.utils.http.ApiRequester;
import de.zenveto.utils.http.NetworkException;

import java.util.HashMap;
import java.util.Map;

public final class ServerSetup {

    private final Map<AuthStatus, String> urls = new HashMap<>();

    /**
     * Package-private, so only code in this package, such as the parser, creates instances.
     */
    ServerSetup() {

    }

    public void setUrl(AuthStatus key, String url) {
        urls.put(key, url);
    }

    public String getUnauthorized() {
        return urls.get(AuthStatus.unauthorized);
    }

    public String getAuthorized() {
        return urls.get(AuthStatus.authorized);
    }

    public static ServerSetup parse(String serverSetupUrl, ApiRequester requester) throws NetworkException {
        return requester.get(serverSetupUrl, new ServerSetupParser());
    }

}
