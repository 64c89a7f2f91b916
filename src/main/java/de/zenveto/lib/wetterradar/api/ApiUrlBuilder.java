/*
 * Produces the full request URL for each server action by filling an ApiQueryBuilder, or a
 * SignedApiQueryBuilder where the server expects a time-based signature, and returning its string.
 * Signed URLs take the server time string from the caller, so the caller must fetch it first.
 * Optional ids are appended only when non-null, and free-text values such as share codes and login
 * hosts are URL-encoded before they are appended.
 */
package de.zenveto.lib.wetterradar.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import de.zenveto.utils.http.QueryBuilder;

/**
 * Helper to creates api urls
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class ApiUrlBuilder
{
  /**
   * Base address that every built URL starts with; ApiQueryBuilder reads it directly.
   */
  final String serverUrl;

  public ApiUrlBuilder(String serverUrl)
  {
    this.serverUrl = serverUrl;
  }

  public String getServertimeUrl()
  {
    return new ApiQueryBuilder(this, "servertime").toString();
  }

  public String getPromoUrl(String nowAsString, String deviceId, String appId, String controlsVersion)
  {
    QueryBuilder url = new SignedApiQueryBuilder(this, "promo", deviceId, nowAsString)
        .append("appid", appId);
    if (controlsVersion != null)
    {
      url.append("promoid", controlsVersion);
    }

    return url.toString();
  }

  public String getCheckPromoUrl(String deviceId, String appId, String controlsId)
  {
    QueryBuilder url = new ApiQueryBuilder(this, "checkPromo", deviceId)
        .append("appid", appId);

    if (controlsId != null)
    {
      url.append("promoid", controlsId);
    }

    return url.toString();
  }

  public String getLoginUrl(final String nowAsString, final String deviceId, final String controlsVersion)
  {
    QueryBuilder url;
    // With no version the signature key defaults to the device id; with a version the fixed key
    // string is used instead and the version is sent as the "type" parameter.
    if (controlsVersion == null)
    {
      url = new SignedApiQueryBuilder(this, "login", deviceId, nowAsString);
    }
    else
    {
      url = new SignedApiQueryBuilder(this, "login", deviceId, nowAsString, "CONTROLS_LOGIN_SECRET");
      url.append("type", controlsVersion);
    }
    return url.toString();
  }

  public String getProductUrl()
  {
    return new ApiQueryBuilder(this, "product").toString();
  }

  public String getCreateShareUrl(String now, String deviceId)
  {
    return new SignedApiQueryBuilder(this, "createShare", deviceId, now).toString();
  }

  public String getActivateShareUrl(String now, String code, String deviceId)
  {
    try
    {
      // The code is URL-encoded so characters such as "&" or spaces cannot split the query; UTF-8
      // is a required Java charset, so the catch only satisfies the checked exception.
      return new SignedApiQueryBuilder(this, "activateShare", deviceId, now)
          .append("code", URLEncoder.encode(code, "UTF-8"))
          .toString();
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public String getCheckUrl(String deviceId)
  {
    return new ApiQueryBuilder(this, "check", deviceId).toString();
  }

  public String getPurchasedUrl(String deviceId)
  {
    return new ApiQueryBuilder(this, "purchased", deviceId).toString();
  }

  public String getNonceUrl(String deviceId)
  {
    return new ApiQueryBuilder(this, "nonce", deviceId).toString();
  }

  public String getLoginTokenUrl(final String appId, final String nonce)
  {
    return new ApiQueryBuilder(this, "getLogintoken")
        .append("appid", appId)
        .append("username", nonce)
        .toString();
  }

  /**
   * loginToken must be non-null because its token id is read unconditionally; the login host
   * parameter is added only when the token carries one.
   */
  public String getMemberLoginUrl(final String deviceId, final String username, final String pwdHash, final LoginToken loginToken, final String appId)
  {
    QueryBuilder url = new ApiQueryBuilder(this, "memberlogin")
        .append("deviceid", deviceId)
        .append("username", username)
        .append("pwd", pwdHash)
        .append("tokenid", loginToken.getTokenId())
        .append("appid", appId);
    if (loginToken.getLoginHost() != null)
    {
      // url encode login host
      try
      {
        url.append("loginhost", URLEncoder.encode(loginToken.getLoginHost(), "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        // If UTF-8 encoding were unavailable, the host is sent unencoded rather than dropped.
        url.append("loginhost", loginToken.getLoginHost());
      }
    }
    return url.toString();
  }
}
