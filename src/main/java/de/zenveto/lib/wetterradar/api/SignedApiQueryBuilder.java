/*
 * Adds a "time" parameter and a "secure" signature to the API query, so parameters run action,
 * device, time, secure. The signature is the lowercase hex MD5 of a fixed prefix, the time string
 * and a key that defaults to the device id.
 */
package de.zenveto.lib.wetterradar.api;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SignedApiQueryBuilder extends ApiQueryBuilder
{
  final ApiUrlBuilder urlBuilder;

  public SignedApiQueryBuilder(ApiUrlBuilder urlBuilder, String action,
                               String deviceId, String nowAsString)
  {
    this(urlBuilder, action, deviceId, nowAsString, deviceId);
  }

  public SignedApiQueryBuilder(ApiUrlBuilder urlBuilder, String action,
                               String deviceId, String nowAsString, String key)
  {
    super(urlBuilder, action, deviceId);
    this.urlBuilder = urlBuilder;
    append("time", nowAsString);
    append("secure", md5Hex(nowAsString + key));
  }

  private static String md5Hex(String in)
  {
    String digest;
    try
    {
      MessageDigest digester = MessageDigest.getInstance("MD5");
      String key = "URL_SIGNING_SALT" + in;
      digester.reset();
      digester.update(key.getBytes());
      byte[] byteDigest = digester.digest();
      StringBuffer buf = new StringBuffer();
      for (byte aByteDigest : byteDigest)
      {
        buf.append(toHex(aByteDigest));
      }
      digest = buf.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      digest = "";
      e.printStackTrace();
    }

    return digest;
  }

  /**
   * Turns one byte into two lowercase hex digits, high nibble first; masking with 0x0F undoes sign
   * extension, so byte 0xAF (-81) gives "a" then "f", that is "af". The loop body runs exactly
   * twice.
   */
  private static String toHex(byte data)
  {
    int halfbyte = (data >>> 4) & 0x0F;
    int two_halfs = 0;
    String hex = "";
    do
    {
      if ((0 <= halfbyte) && (halfbyte <= 9))
      {
        hex += (char) ('0' + halfbyte);
      }
      else
      {
        hex += (char) ('a' + (halfbyte - 10));
      }
      halfbyte = data & 0x0F;
    }
    while (two_halfs++ < 1);
    return hex;
  }
}
