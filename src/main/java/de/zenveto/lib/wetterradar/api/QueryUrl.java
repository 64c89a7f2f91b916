/*
 * Builds a URL string by appending the QueryBuilder's query to a fixed base URI after a separator,
 * which defaults to "?". With no parameters the bare URI is returned, so no separator is left
 * hanging at the end.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.utils.http.QueryBuilder;

public class QueryUrl extends QueryBuilder {

    private final String separator;
    private final String uri;

    public QueryUrl(String uri) {
        this(uri, "?");
    }

    public QueryUrl(String uri, String separator) {
        super("&");
        // A null URI or separator fails here at construction rather than later when the string is
        // built.
        if (uri == null) {
            throw new NullPointerException("need an uri to build query onto!");
        }
        if (separator == null) {
            throw new NullPointerException("need separator to append query string!");
        }

        this.separator = separator;
        this.uri = uri;
    }

    @Override
    public String toString() {
        return isEmpty() ? uri : uri + separator + super.toString();
    }
}
