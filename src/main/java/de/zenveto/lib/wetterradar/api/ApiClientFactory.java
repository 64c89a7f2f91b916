package de.zenveto.lib.wetterradar.api;

import android.content.Context;

import de.zenveto.utils.http.ApiRequester;
import de.zenveto.utils.http.BaseHttpClient;
import de.zenveto.utils.http.ClientListener;
import de.zenveto.utils.http.OkHttpApiClient;

/**
 * Http client factory to create {@link BaseHttpClient} based on client type
 *
 */
public final class ApiClientFactory
{
  private final ClientType clientType;

  /**
   * create http client factory
   * @param clientType client type to create
   */
  public ApiClientFactory(ClientType clientType)
  {
    this.clientType = clientType == null ? ClientType.OK_NET : clientType;
  }

  /**
   * create http client with listener based on client type
   * @param context context
   * @param listener listener for downloads
   * @return http client with listener based on client type
   */
  @SuppressWarnings("UnnecessaryLocalVariable")
  public ApiRequester createClient(Context context, ClientListener listener)
  {
    BaseHttpClient httpClient;
    switch (clientType)
    {
      case OK_NET:
        httpClient = new OkHttpApiClient(context, listener);
        break;
      case JAVA_NET:
        httpClient = new JavaNetClient(context, listener);
        break;

      default:
        throw new IllegalArgumentException("unknown http client: " + clientType.name());
    }

    return httpClient;
  }
}
