package de.zenveto.lib.wetterradar.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of action=getLogintoken: the salt for the password hash, its id and an optional login
 * host that the member login is sent on with.
 */
public final class LoginToken
{
  private final String token;
  private final String tokenId;
  private final String loginHost;

  private LoginToken(String token, String tokenId, String loginHost)
  {
    this.token = token;
    this.tokenId = tokenId;
    this.loginHost = loginHost;
  }

  /**
   * Expects {"token": .., "tokenid": .., "loginhost": ..}; loginhost may be missing.
   */
  public static LoginToken parse(String data) throws JSONException
  {
    JSONObject json = new JSONObject(data);
    return new LoginToken(json.getString("token"), json.getString("tokenid"), json.optString("loginhost", null));
  }

  public String getToken()
  {
    return token;
  }

  public String getTokenId()
  {
    return tokenId;
  }

  public String getLoginHost()
  {
    return loginHost;
  }
}
