/*
 * HTTP client on the java.net stack whose constructor sets process-wide system properties,
 * enabling keep-alive only on Froyo or newer and allowing up to 10 pooled connections.
 */
package de.zenveto.lib.wetterradar.api;

import android.content.Context;
import android.os.Build;

import de.zenveto.utils.http.BaseNetHttpClient;
import de.zenveto.utils.http.ClientListener;

public class JavaNetClient extends BaseNetHttpClient
{
  public JavaNetClient(Context ctx, ClientListener listener)
  {
    super(listener);

    // prepare
    System.setProperty("http.keepAlive", Boolean.toString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO));
    System.setProperty("http.maxConnections", "10");
  }

  @Override
  protected void onRequestFinished()
  {
  }
}
