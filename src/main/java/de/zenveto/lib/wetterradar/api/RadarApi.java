package de.zenveto.lib.wetterradar.api;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONException;

import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.utils.http.NetworkException;

/**
 * Radar API
 *
 */
public interface RadarApi
{

  /**
   * read config
   * @param secure {@code true} secure config; {@code false} else
   * @return config
   * @throws NetworkException on network error
   */
  Config loadConfig(boolean secure) throws NetworkException;

  /**
   * get current config or {@code null} if config was not loaded
   * @return current config or {@code null}
   */
  Config getConfig();

  /**
   * check if current config is up to date
   * @param secure {@code true} secure config; {@code false} else
   * @return {@code true} if config is up to date; {@code false} else
   * @throws NetworkException on network error
   */
  boolean isConfigUpToDate(boolean secure) throws NetworkException;

  String login(final String controlsVersion) throws NetworkException;

  boolean validateSignature(final String signedData, final String signature) throws NetworkException;

  /**
   * get app id
   * @return app id
   */
  String getAppId();

  /**
   * get tile
   * @param url url path of tile
   * @param secure {@code true} secure config; {@code false} else
   * @param decoder {@link BitmapDecoder} to decode {@link java.io.InputStream} as {@link Bitmap}
   * @return tile bitmap {@link Bitmap}
   * @throws NetworkException on network error
   */
  Bitmap getTile(String url, boolean secure, BitmapDecoder decoder) throws NetworkException;

  String getPromo(final String controlsVersion) throws NetworkException;

  LoginResult memberLogin(final String userName, final String pwdHash, final LoginToken loginToken) throws NetworkException, JSONException;

  String checkPromo(final String controlsVersion) throws NetworkException;

  String check() throws NetworkException;

  LoginToken getLoginToken(final String nonce) throws NetworkException, JSONException;

  String getNonce() throws NetworkException;

  String createShare() throws NetworkException;

  List<String> getProducts() throws NetworkException;

  boolean activateCode(String code) throws NetworkException;
}
