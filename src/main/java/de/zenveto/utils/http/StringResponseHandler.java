/*
 * Base for handlers that need the whole body as text. parseResponse is final: it reads the stream
 * as UTF-8 through a TextResponseReader and passes the string to the subclass's parseBody, so
 * subclasses only write parseBody.
 */
package de.zenveto.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Response handler used to download strings and parse them.
 *
 */
public abstract class StringResponseHandler<T>
		extends BaseResponseHandler<T>
{

	private final TextResponseReader reader;

	public StringResponseHandler() {
		reader = new TextResponseReader();
	}

	@Override
	public final T parseResponse(InputStream content, Map<String, List<String>> headers)
            throws IOException, JSONException {
		final String body = reader.readText(content, headers);
		return parseBody(body);
	}

	protected abstract T parseBody(String body) throws JSONException;

}
