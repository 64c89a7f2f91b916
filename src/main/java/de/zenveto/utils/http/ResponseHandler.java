package de.zenveto.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xml.sax.SAXException;

/**
 * The client calls isSuccessful first. On false it throws InvalidResponseException with the status
 * code, and parseResponse is not called.
 */
public interface ResponseHandler<T> {

	/**
	 * This defines whether the response was valid.
	 *
	 * @param statusCode HTTP status code
	 * @return true in case of a valid response
	 */
	public boolean isSuccessful(int statusCode);

	/**
	 * This defines how the response content is parsed.
	 *
     * @param response incoming response content
     * @param responseHeaders HTTP response headers received with the message
	 * @throws NetworkException
	 * @throws IOException
	 * @throws JSONException
     * @throws SAXException
	 */
	T parseResponse(InputStream response, Map<String, List<String>> responseHeaders)
            throws NetworkException, IOException, JSONException, SAXException;

}
