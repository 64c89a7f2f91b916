/*
 * Response handler that reads the config XML into a new Config. A namespace-aware SAX reader
 * streams the body into RadarXmlHandler, which fills the Config as elements arrive, and the filled
 * Config is then logged and returned. Parser setup failures are rethrown as SAXException, so
 * callers only see the IOException and SAXException that parseResponse declares.
 */
package de.zenveto.lib.wetterradar.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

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
    // Each call starts a fresh Config, so a parse that throws never hands back a half-filled
    // config.
    Config config = new Config();

    // parse
    RadarXmlHandler handler = new RadarXmlHandler(config);
    // A namespace-aware SAX reader, as android.util.Xml.parse uses, from the javax factory, which
    // also runs off the device (the Robolectric host has no native Expat).
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      reader.setContentHandler(handler);
      // Returning an empty source keeps a DOCTYPE that names an external DTD or entity from making
      // the parser open a file or network connection, and such references add no content.
      reader.setEntityResolver(new EntityResolver()
      {
        @Override
        public InputSource resolveEntity(String publicId, String systemId)
        {
          // external DTDs and entities resolve to nothing
          return new InputSource(new StringReader(""));
        }
      });
      reader.parse(new InputSource(new InputStreamReader(data)));
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    LogCategory.NET.debug(RadarApiClient.TAG, config.toString());
    return config;
  }
}
