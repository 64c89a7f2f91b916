/*
 * Client for the radar server that turns each RadarApi call into an HTTP request through the
 * injected ApiRequester, with a response handler that parses the body. Action URLs come from
 * ApiUrlBuilder on the fixed API server. Config and tile URLs come from a ServerSetup that is
 * fetched once from the setup URL and then cached. Signed actions first fetch the server time and
 * sign with it. loadConfig must run before getTile, because it fills the cached server setup that
 * tile URLs are built from.
 */
package de.zenveto.lib.wetterradar.api;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.ApiRequester;
import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.http.ResponseHandler;
import de.zenveto.utils.http.TextResponseReader;

/**
 * Radar API client
 */
public final class RadarApiClient implements RadarApi
{
  /**
   * Log tag, also used by TileResponseHandler and XmlConfigParser.
   */
  protected final static String TAG = RadarApiClient.class.getSimpleName();

  private final ApiRequester httpClient;
  private final String serverSetupUrl;
  private final String appVersion;
  private final String appId;
  private final String deviceId;

  /**
   * Filled lazily by getServerUrls and never cleared; getBaseUrl reads it directly, so it must
   * already be set.
   */
  private ServerSetup serverUrls;
  private ApiUrlBuilder urlBuilder;

  /**
   * Makes login refuse a second call while one is in progress; login's finally block resets it.
   */
  private boolean loginRunning = false;
  private Config config;

  public RadarApiClient(String server, String serverSetupUrl, String appVersion, String deviceId, String appId, ApiRequester httpClient)
  {
    urlBuilder = new ApiUrlBuilder(server);
    this.serverSetupUrl = serverSetupUrl;
    this.appVersion = appVersion;
    this.appId = appId;
    this.httpClient = httpClient;
    this.deviceId = deviceId;
  }

  private <T> T request(String url, ResponseHandler<T> action) throws NetworkException
  {
    return httpClient.get(url, action);
  }

  private <T> T requestSigned(String url, ResponseHandler<T> action) throws NetworkException
  {
    return httpClient.get(url, action, true);
  }

  private <T> T requestWithParams(String url, ResponseHandler<T> action, Map<String, String> params) throws NetworkException
  {
    return httpClient.post(url, action, params);
  }

  @Override
  public String toString()
  {
    return "Server [mServerSetupUrl=" + serverSetupUrl + "]";
  }

  /**
   * The first call requests the setup URL with app=android and the app version, and later calls
   * reuse the result; if parsing throws, the field stays null and the next call retries.
   */
  private ServerSetup getServerUrls() throws NetworkException
  {
    if (null == serverUrls)
    {
      String url = new QueryUrl(serverSetupUrl).append("app", "android").append("version", appVersion).toString();
      serverUrls = ServerSetup.parse(url, httpClient);
    }
    return serverUrls;
  }

  /**
   * Synchronized together with setConfig, so a config that loadConfig stores on one thread is seen
   * by other threads.
   */
  @Override
  public final synchronized Config getConfig()
  {
    return this.config;
  }

  private synchronized void setConfig(Config config)
  {
    this.config = config;
  }

  @Override
  public String getAppId()
  {
    return this.appId;
  }

  @Override
  public Config loadConfig(boolean secure) throws NetworkException
  {
    LogCategory.NET.debug(TAG, "reading config");
    String configUrl = buildConfigUrl(secure);
    // XmlConfigParser builds the Config from the response stream; the stored config is replaced
    // only after parsing succeeds.
    Config config = request(configUrl, new XmlConfigParser());
    setConfig(config);
    return config;
  }

  /**
   * Picks the authorized or unauthorized config address from the server setup and appends the app
   * id, the version and the default locale, such as "de_DE".
   */
  private String buildConfigUrl(boolean secure) throws NetworkException
  {
    ServerSetup server = getServerUrls();
    QueryUrl configUrl;
    // create url
    if (secure)
    {
      configUrl = new QueryUrl(server.getAuthorized(), "&");
    }
    else
    {
      configUrl = new QueryUrl(server.getUnauthorized(), "&");
    }

    return configUrl.append("appid", appId)
             .append("version", appVersion)
             .append("lang", Locale.getDefault().toString())
             .toString();
  }

  @Override
  public boolean isConfigUpToDate(boolean secure) throws NetworkException
  {
    Config config = getConfig();
    if (config == null)
    {
      return false;
    }
    else
    {
      // Fetches the timestamp text from the config's timestamp path and compares it with the id in
      // the loaded config; any difference counts as outdated.
      String baseUrl = getBaseUrl(secure);
      String timeStampUrl = baseUrl + config.getTimeStamp().getUrl();
      String result = request(timeStampUrl, new TextResponseReader());
      String currentTimeStamp = config.getTimeStamp().getId();
      return currentTimeStamp.equals(result);
    }
  }

  @Override
  public String login(final String controlsVersion) throws NetworkException
  {
    // A concurrent or nested call throws instead of sending a second login.
    if (loginRunning)
    {
      throw new NetworkException("Attempt blocked. Login request is running!");
    }
    loginRunning = true;
    try
    {
      // The server time is fetched first because the login URL is signed with it.
      String nowAsString = getServerTime();
      String loginUrl = urlBuilder.getLoginUrl(nowAsString, deviceId, controlsVersion);
      return request(loginUrl, new TextResponseReader());
    }
    catch (NetworkException e)
    {
      throw new NetworkException(e);
    }
    finally
    {
      loginRunning = false;
    }
  }

  private String buildUrl(String path, boolean secure)
  {
    return getBaseUrl(secure) + path;
  }


  /**
   * Removes the file part of the chosen config address, so "srv/radar/config.xml" becomes
   * "srv/radar", and tile paths are appended to that.
   */
  private String getBaseUrl(boolean secure)
  {
    String configUrl;
    if (secure)
    {
      configUrl = serverUrls.getAuthorized();
    }
    else
    {
      configUrl = serverUrls.getUnauthorized();
    }
    // remove file part
    return configUrl.substring(0, configUrl.lastIndexOf("/"));
  }

  @Override
  public List<String> getProducts() throws NetworkException
  {
    String url = urlBuilder.getProductUrl();
    return request(url, new StringListAction());
  }

  @Override
  public String createShare() throws NetworkException
  {
    String now = getServerTime();
    String url = urlBuilder.getCreateShareUrl(now, deviceId);
    return request(url, new TextResponseReader());
  }

  @Override
  public boolean activateCode(String code) throws NetworkException
  {

    String now = getServerTime();
    String url = urlBuilder.getActivateShareUrl(now, code, deviceId);
    // Activation succeeds only when the server answers exactly "1" or "2"; any other body gives
    // false.
    return request(url, new ResponseValidatorAction("1", "2"));
  }

  @Override
  public boolean validateSignature(String signedData, String signature) throws NetworkException
  {
    Map<String, String> params = new HashMap<>();
    params.put("signedData", signedData);
    params.put("signature", signature);
    // Posts the purchase data and its signature as form parameters; the answers "0", "1" and "2"
    // all count as valid.
    Boolean response = requestWithParams(urlBuilder.getPurchasedUrl(deviceId), new ResponseValidatorAction("0", "1", "2"), params);
    return response.booleanValue();
  }

  @Override
  public String getPromo(final String controlsVersion) throws NetworkException
  {
    String now = getServerTime();
    String url = urlBuilder.getPromoUrl(now, deviceId, appId, controlsVersion);
    return request(url, new TextResponseReader());
  }

  @Override
  public String check() throws NetworkException
  {
    String url = urlBuilder.getCheckUrl(deviceId);
    return request(url, new TextResponseReader());
  }

  @Override
  public String checkPromo(String controlsVersion) throws NetworkException
  {
    String url = urlBuilder.getCheckPromoUrl(deviceId, appId, controlsVersion);
    return request(url, new TextResponseReader());
  }

  @Override
  public String getNonce() throws NetworkException
  {
    String url = urlBuilder.getNonceUrl(deviceId);
    return request(url, new TextResponseReader());
  }

  @Override
  public LoginToken getLoginToken(String nonce) throws NetworkException, JSONException
  {
    String response = request(urlBuilder.getLoginTokenUrl(appId, nonce), new TextResponseReader());
    // LoginToken.parse turns the text reply into the token that memberLogin later needs.
    return LoginToken.parse(response);
  }

  @Override
  public LoginResult memberLogin(final String userName, final String pwdHash, final LoginToken loginToken) throws NetworkException, JSONException
  {
    String response = request(urlBuilder.getMemberLoginUrl(deviceId, userName, pwdHash, loginToken, this.appId), new TextResponseReader());
    return LoginResult.parse(response);
  }

  @Override
  public Bitmap getTile(String path, boolean secure, BitmapDecoder decoder) throws NetworkException
  {
    String url = buildUrl(path, secure);
    // Tiles use the GET overload with the extra true flag, and the handler decodes the body with
    // the caller's decoder.
    return requestSigned(url, new TileResponseHandler(this, url, decoder));
  }

  /**
   * Fetches the server clock as text and only checks that it parses as a long. The original
   * string, not the number, is returned, so signatures hash exactly what the server sent; for
   * example "12345" passes, while "error" throws NetworkException.
   */
  private String getServerTime() throws NetworkException
  {
    String url = urlBuilder.getServertimeUrl();
    String nowStr = request(url, new TextResponseReader());
    try
    {
      // check for no valid long
      Long.parseLong(nowStr);
    }
    catch (NumberFormatException e)
    {
      throw new NetworkException("no valid servertime: " + nowStr, e);
    }
    return nowStr;
  }
}
