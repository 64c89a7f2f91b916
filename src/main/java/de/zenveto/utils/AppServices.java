package de.zenveto.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Byte helpers: hex digests for request checksums and Base64 decoding of the "WO-Meta-Data"
 * response header.
 */
public final class AppServices {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private AppServices() {
	}

	/** Lower-case hex, two digits a byte. */
	public static String toHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			chars[2 * i] = HEX[(bytes[i] >> 4) & 15];
			chars[2 * i + 1] = HEX[bytes[i] & 15];
		}
		return new String(chars);
	}

	public static byte[] toBytes(String base64) {
		return decode(base64);
	}

	/**
	 * Base64-decodes the given text. White space is skipped; an invalid character or missing
	 * padding throws IllegalArgumentException.
	 */
	public static byte[] decode(String base64) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			Base64OutputStream decoder = new Base64OutputStream(bytes, 0);
			decoder.write(base64.getBytes("US-ASCII"));
			decoder.close();
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return bytes.toByteArray();
	}
}
