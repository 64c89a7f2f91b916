/*
 * Treats every HTTP status below 300 as a successful response.
 */
package de.zenveto.utils.http;

public abstract class BaseResponseHandler<T> implements ResponseHandler<T> {

	@Override
	public boolean isSuccessful(int statusCode) {
		return statusCode < 300;
	}

}
