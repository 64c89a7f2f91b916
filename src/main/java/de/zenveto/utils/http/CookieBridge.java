/*
 * Connects the JDK cookie callbacks to the single cookie string held by OkHttpApiClient. Outgoing
 * requests get that string as a Cookie header, and incoming Set-Cookie values are passed back to
 * the client.
 */
package de.zenveto.utils.http;

import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the cookie stored in {@link OkHttpApiClient} with requests and stores
 * cookies set by responses in it.
 */
class CookieBridge extends CookieHandler {

    final OkHttpApiClient client;

    CookieBridge(OkHttpApiClient client) {
        super();
        this.client = client;
    }

    /**
     * When no cookie is stored this returns an empty map, so no Cookie header is added.
     */
    @Override
	public Map<String, List<String>> get(URI requestMetadata,
	                                     Map<String, List<String>> requestHeaders)
	{
        Map<String, List<String>> headerMap = new HashMap<String, List<String>>();
        if(client.getCookie() != null)
		{
            List<String> elem = new ArrayList();
            elem.add(client.getCookie());
            headerMap.put("Cookie", elem);
        }
        return Collections.unmodifiableMap(headerMap);
    }

    @Override
	public void put(URI requestMetadata,
	                Map<String, List<String>> responseHeaders)
	{
        // Header names match case-insensitively and the null key is skipped. Each Set-Cookie value
        // goes to setCookie in header order.
        for(String k : responseHeaders.keySet()) {
            if(k != null && k.equalsIgnoreCase("Set-Cookie")) {
                for(String v : responseHeaders.get(k)) {
                    client.setCookie(v);
                }
            }
        }
    }
}
