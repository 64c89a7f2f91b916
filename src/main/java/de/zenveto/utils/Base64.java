package de.zenveto.utils;

import java.util.Arrays;

/**
 * Block coder behind Base64OutputStream: the standard alphabet with "=" padding. The options
 * (bit 1 encode, bit 8 line breaks) are read by the stream; none of them changes the alphabet.
 */
public final class Base64 {

	private static final byte[] ENCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.getBytes();

	/** Decoding table: the 6-bit value, -1 for "=", -5 for white space, -9 for anything else. */
	private static final byte[] DECODE = new byte[128];

	static {
		Arrays.fill(DECODE, (byte) -9);
		for (int i = 0; i < ENCODE.length; i++) {
			DECODE[ENCODE[i]] = (byte) i;
		}
		DECODE['='] = -1;
		DECODE[' '] = DECODE['\t'] = DECODE['\n'] = DECODE['\r'] = DECODE['\f'] = -5;
	}

	private Base64() {
	}

	static byte[] getAlphabet(int options) {
		return DECODE;
	}

	/**
	 * Encodes len (1 to 3) bytes of src into the 4 characters of dst, padded with "=".
	 */
	static byte[] encodeBlock(byte[] dst, byte[] src, int len, int options) {
		int bits = (src[0] & 0xff) << 16 | (len > 1 ? (src[1] & 0xff) << 8 : 0) | (len > 2 ? src[2] & 0xff : 0);
		dst[0] = ENCODE[bits >>> 18 & 63];
		dst[1] = ENCODE[bits >>> 12 & 63];
		dst[2] = len > 1 ? ENCODE[bits >>> 6 & 63] : (byte) '=';
		dst[3] = len > 2 ? ENCODE[bits & 63] : (byte) '=';
		return dst;
	}

	/**
	 * Decodes the 4 characters of src at srcOffset into dst at dstOffset and returns the number of
	 * bytes written: 1 for "xx==", 2 for "xxx=", else 3.
	 */
	static int decodeBlock(byte[] src, int srcOffset, byte[] dst, int dstOffset, int options) {
		int count = src[srcOffset + 2] == '=' ? 1 : src[srcOffset + 3] == '=' ? 2 : 3;
		int bits = 0;
		for (int i = 0; i < 4; i++) {
			bits = bits << 6 | (i <= count ? DECODE[src[srcOffset + i] & 0x7f] & 63 : 0);
		}
		dst[dstOffset] = (byte) (bits >>> 16);
		if (count > 1) {
			dst[dstOffset + 1] = (byte) (bits >>> 8);
		}
		if (count > 2) {
			dst[dstOffset + 2] = (byte) bits;
		}
		return count;
	}
}
