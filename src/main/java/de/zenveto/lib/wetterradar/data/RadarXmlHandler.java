/*
 * SAX handler that builds a Config while a document is streamed through it. startElement
 * dispatches on each element's local name, hands its attributes to a parse or fromAttributes
 * method and passes the result into config; endElement clears the context. The fields region, base
 * and layer remember the enclosing element, so nested size, geoBounds, background, layer, param
 * and zoom elements attach to it; when no such parent is open, they are dropped. Two flags track
 * whether parsing is inside forecast or mapsprog, and text is collected only inside zoom.
 */
package de.zenveto.lib.wetterradar.data;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RadarXmlHandler extends DefaultHandler {

    /**
     * Stateless fallback used when the constructor receives a null logger, so logger is never null
     * and calls to it need no checks.
     */
    private static final Logger defaultLogger = new NoOpLogger();
    private final Config config;
    private final Logger logger;
    private Region region;
    private Base base;
    private RadarLayer layer;
    /**
     * Non-null only between the start and end of a zoom element inside a base. characters appends
     * to it, so text split over several callbacks is joined before endElement hands it to the
     * zoom.
     */
    private StringBuilder currentValue;
    private boolean forecast;
    private boolean mapsProgram;

    public RadarXmlHandler(Config config) {
        this(config, null);
    }

    public RadarXmlHandler(Config config, Logger logger) {
        this.config = config;
        this.logger = logger != null ? logger : defaultLogger;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (currentValue == null) {
            logger.log("uninteresting characters: skipping");
            return;
        } else {
            currentValue.append(ch, start, length);
            logger.log("currentValue " + currentValue + "<<");
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        logger.log("startElement: " + localName);

        // Matching uses localName, which SAX fills in only when the parser is namespace aware.
        if (localName.equals("application")) {
            config.setApplication(Application.fromAttributes(attributes));
        } else if (localName.equals("timestamp")) {
            config.setTimeStamp(TimeStamp.fromAttributes(attributes));
        } else if (localName.equals("meteo")) {
            config.addMeteoConfig(Meteo.fromAttributes(attributes));
        } else if (localName.equals("freeInfo")) {
            config.setOptions(FreeInfo.parse(attributes));
        } else if (localName.equals("tileSizes")) {
            config.setFooter(TileSizes.fromAttributes(attributes));
        } else if (localName.equals("region")) {
            region = Region.fromAttributes(attributes);
            config.addRegion(region);
        } else if (localName.equals("size")) {
            if (region != null) {
                region.setSize(Size.fromAttributes(attributes));
            }
        } else if (localName.equals("geoBounds")) {
            if (region != null) {
                region.setGeoBounds(GeoBounds.parseAttributes(attributes));
            }
        } else if (localName.equals("background")) {
            if (region != null) {
                region.setBackground(Background.fromAttributes(attributes));
            }
        } else if (localName.equals("base")) {
            base = Base.fromAttributes(attributes);
            config.addBase(base);
        } else if (localName.equals("layer")) {
            if (base != null) {
                layer = RadarLayer.parse(attributes);
                base.setLayer(layer);
            }
        } else if (localName.equals("param")) {
            if (layer != null) {
                layer.parseParams(attributes);
            }
        } else if (localName.equals("zoom")) {
            if (base != null) {
                base.setZoom(Zoom.fromAttributes(attributes));
                currentValue = new StringBuilder();
            }
        } else if (localName.equals("image")) {
            // images inside <forecast> or <mapsprog> are kept apart from the regular ones
            RadarImage image = RadarImage.parse(attributes, forecast, mapsProgram);
            // If both flags are set, as with nested sections, forecast takes precedence and the
            // image goes only to addForecastImage.
            if (forecast) {
                config.addForecastImage(image);
            } else if (mapsProgram) {
                config.addExtraImage(image);
            } else {
                config.addImage(image);
            }
        } else if (localName.equals("animation")) {
            config.setAnimation(Animation.fromAttributes(attributes));
        } else if (localName.equals("forecast")) {
            forecast = true;
        } else if (localName.equals("mapsprog")) {
            mapsProgram = true;
        } else {
            logger.log("unknown element: " + localName);
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName) {
        logger.log("endElement: " + localName);
        // Clearing the context makes a later size, geoBounds or background outside any region be
        // ignored rather than attached to the previous region.
        if (localName.equals("region")) {
            region = null;
        } else if (localName.equals("base")) {
            base = null;
        } else if (localName.equals("zoom")) {
            if (base != null) {
                // The zoom was set at start, so getZoom returns it here and it receives all the
                // collected text at once; resetting currentValue stops later characters from being
                // buffered.
                base.getZoom().setValues(currentValue.toString());
                currentValue = null;
            }
        } else if (localName.equals("layer")) {
            layer = null;
        } else if (localName.equals("forecast")) {
            forecast = false;
        } else if (localName.equals("mapsprog")) {
            mapsProgram = false;
        }
    }
}
