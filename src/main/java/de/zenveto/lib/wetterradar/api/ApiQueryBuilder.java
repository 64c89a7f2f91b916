/*
 * Builds an API request URL from the server URL, then "?", then "&"-joined query parameters that
 * always begin with the action and, in the second constructor, the device id.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.utils.http.QueryBuilder;

class ApiQueryBuilder extends QueryBuilder
{
  final ApiUrlBuilder urlBuilder;

  public ApiQueryBuilder(ApiUrlBuilder urlBuilder, String action)
  {
    super("&");
    this.urlBuilder = urlBuilder;
    append("action", action);
  }

  public ApiQueryBuilder(ApiUrlBuilder urlBuilder, String action, String deviceId)
  {
    this(urlBuilder, action);
    append("device", deviceId);
  }

  @Override
  public String toString()
  {
    return urlBuilder.serverUrl + "?" + super.toString();
  }
}
