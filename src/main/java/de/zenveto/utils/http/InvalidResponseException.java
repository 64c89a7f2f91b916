/*
 * Network failure carrying the HTTP status code that caused it.
 */
package de.zenveto.utils.http;

public class InvalidResponseException extends NetworkException {

	private final int code;

	public InvalidResponseException(int code, String message) {
		// The message reads "invalid response: <code>, <message>".
		super("invalid response: " + code + ", " + message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
