/*
 * Immutable outcome of a member login, built only by parse from the server's JSON reply. A reply
 * with an "error" key yields an error-only result; otherwise all six fields are read, and a
 * missing or non-string value turns the whole result into a "json parse error" result instead of
 * throwing. Fields that are not set stay empty strings.
 */
package de.zenveto.lib.wetterradar.api;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("UnusedDeclaration")
public final class LoginResult
{
  private String salutation = "";
  private String expiration = "";
  private String level = "";
  private String contractExpiration = "";
  private String womId = "";
  private String premiumTicket = "";
  private String error = "";

  private LoginResult(String error)
  {
    this.error = error;
  }

  private LoginResult(String salutation, String expiration, String level,
                      String contractExpiration, String womId,
                      String premiumTicket)
  {
    this.salutation = salutation;
    this.expiration = expiration;
    this.level = level;
    this.contractExpiration = contractExpiration;
    this.womId = womId;
    this.premiumTicket = premiumTicket;
  }

  /**
   * Example: {"error":"denied"} gives getError() "denied" with an empty expiration and ticket,
   * while an object lacking "womid" gives the "json parse error" result.
   */
  public static LoginResult parse(JSONObject json)
  {
    LoginResult result;
    try
    {
      if (json.has("error"))
      {
        result = new LoginResult(json.getString("error"));
      }
      else
      {
        String salutation = json.getString("salutation");
        String expiration = json.getString("expiration");
        String level = json.getString("level");
        String contractExp = json.getString("contract-expiration");
        String womId = json.getString("womid");
        String ticket = json.getString("premiumticket");
        result = new LoginResult(salutation, expiration, level, contractExp, womId, ticket);
      }
    }
    catch (Exception e)
    {
      result = new LoginResult("json parse error");
    }
    return result;
  }

  /**
   * Unlike the JSONObject overload, text that is not a JSON object throws JSONException here,
   * because the constructor runs before the inner catch.
   */
  public static LoginResult parse(String data) throws JSONException
  {
    return parse(new JSONObject(data));
  }

  public String getExpiration()
  {
    return this.expiration;
  }

  public String getPremiumTicket()
  {
    return this.premiumTicket;
  }

  public String getError()
  {
    return this.error;
  }

  public boolean hasError()
  {
    return this.error != "";
  }
}
