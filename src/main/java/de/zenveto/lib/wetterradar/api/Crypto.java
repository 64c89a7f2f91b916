/*
 * Static helpers that build the member-login request values from SHA-1 digests and from a
 * repeating-key XOR of a string followed by Base64. Both saltedHash and encodeWithKey take their
 * input from a LoginToken, so the token has to be fetched before either is called, and a new token
 * gives new values.
 */
package de.zenveto.lib.wetterradar.api;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Crypto {

    public static String saltedHash(String password, LoginToken loginToken) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final String credentialsSalt = new String(password);
        // The token comes first and the password second in the hashed string.
        final String salt = loginToken.getToken();
        return sha1Hex(salt + "" + credentialsSalt);
    }

    public static String encodeWithKey(String username, LoginToken loginToken) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The XOR key is the token's digest as returned by sha1Hex, not the raw token.
        final String key = new String(sha1Hex(loginToken.getToken()));
        return xorBase64(username, key).replace(" ", "");
    }

    public static String sha1Hex(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        // Encoding as UTF-8 keeps the digest independent of the device's default charset.
        final byte[] bytes = input.getBytes("UTF-8");
        messageDigest.update(bytes, 0, bytes.length);
        return toHex(messageDigest.digest());
    }

    private static String toHex(final byte[] arr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = arr.length; i < len; i++) {
            sb.append(String.format("", arr[i]));
        }
        return sb.toString();
    }

    public static String xorBase64(String token, String key) {
        StringBuilder unencodedToken = new StringBuilder();
        // Key characters are reused cyclically: with a 3-character key, token positions 0 to 4 use
        // key positions 0, 1, 2, 0, 1. An empty key throws as soon as the token has a character,
        // and an empty token gives the encoding of an empty string.
        for (int i = 0, keyIndex = 0; i < token.length(); i++) {
            unencodedToken.append((char) (token.charAt(i) ^ key.charAt(keyIndex++)));
            if (keyIndex == key.length()) {
                keyIndex = 0;
            }
        }
        // The XORed characters become bytes through the platform default charset before Base64
        // encoding, and spaces are then stripped.
        return Base64.encodeToString(unencodedToken.toString().getBytes(), Base64.DEFAULT)
                .replace(" ", "")
                .replace("", "");
    }

    public static String hashWithTimestamp(String input, long timeInMillis) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return Crypto.sha1Hex("" + Long.toString(timeInMillis) + "" + input);
    }
}
