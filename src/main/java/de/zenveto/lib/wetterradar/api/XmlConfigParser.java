package de.zenveto.lib.wetterradar.api;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.lib.wetterradar.data.RadarXmlHandler;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.BaseResponseHandler;

final class XmlConfigParser extends BaseResponseHandler<Config>
{
  @Override
  public Config parseResponse(InputStream responseBody, Map<String, List<String>> headers) throws IOException, SAXException
  {
    return parseConfig(responseBody, headers);
  }

  public Config parseConfig(InputStream data, @SuppressWarnings("UnusedParameters") Map<String, List<String>> headers) throws IOException, SAXException
  {
    Config config = new Config();

    // parse
    RadarXmlHandler handler = new RadarXmlHandler(config);
    Xml.parse(new InputStreamReader(data), handler);
    LogCategory.NET.debug(RadarApiClient.TAG, config.toString());
    return config;
  }
}
