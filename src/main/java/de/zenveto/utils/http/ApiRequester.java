package de.zenveto.utils.http;

import java.util.Map;

/**
 * Every call throws NetworkException on failure, including when the handler rejects the status
 * code.
 */
public interface ApiRequester {

	/**
	 * sends a GET request to the server and returns the response
	 *
	 * @throws NetworkException
	 */
	public <T> T get(String url, ResponseHandler<T> responseHandler) throws NetworkException;

	/**
	 * sends a POST request to the server and returns the response
	 */
	public <T> T post(String url, ResponseHandler<T> responseHandler, Map<String, String> data) throws NetworkException;

	<T> T get(String url, ResponseHandler<T> responseHandler, boolean useEtag)
	        throws NetworkException;

	<T> T get(String url, ResponseHandler<T> handler, Map<String, String> params) throws NetworkException;
}
