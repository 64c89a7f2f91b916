/*
 * Checked exception that the HTTP layer uses for every request failure, built from a message, a
 * cause or both.
 */
package de.zenveto.utils.http;

public class NetworkException extends Exception {

	public NetworkException(Throwable throwable) {
		super(throwable);
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}
	
	public NetworkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
