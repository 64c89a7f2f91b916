/*
 * Builds the URL for each radar tile. The constructor first picks a base layer from the config,
 * matching the image's base id, and then builds a fixed URI from that layer's URL with quality,
 * tile size, scale, layer sum, id and version as query parameters. formatLabel then copies the
 * fixed URI and adds the pixel offset of each tile.
 */
package de.zenveto.lib.wetterradar.tile;

import android.net.Uri;

import de.zenveto.lib.wetterradar.cache.LabelFormatter;
import de.zenveto.lib.wetterradar.data.Base;
import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.lib.wetterradar.data.Meteo;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.data.RadarLayer;
import de.zenveto.lib.wetterradar.render.TileGeometry;

public final class WeatherTileUriProvider implements LabelFormatter {

    private final Config config;
    private final RadarImage appInfo;
    private final TileGeometry geometry;
    private final RadarLayer server;
    private final Uri fixPath;

    public WeatherTileUriProvider(Config config, RadarImage appInfo, TileGeometry geometry) {
        super();
        this.config = config;
        this.appInfo = appInfo;
        this.geometry = geometry;

        // The server must be selected before buildUri runs, because buildUri reads the server's
        // URL, quality and meteo list.
        this.server = selectServer();
        this.fixPath = buildUri();
    }

    private Uri buildUri() {
        Uri.Builder builder = Uri.parse(server.getUrl()).buildUpon();

        int serverQuality = server.getQuality();
        // The q parameter is added only when the quality is positive. A quality of zero or below
        // leaves it out.
        if (serverQuality > 0) {
            appendParam(builder, "q", serverQuality);
        }

        appendParam(builder, "w", geometry.getTileWidth());
        appendParam(builder, "h", geometry.getTileHeight());

        appendParam(builder, "s", geometry.getScale());
        // For l, the codes of all selected meteo layers are added together.
        appendParam(builder, "l", countLayers());

        appendParam(builder, "id", appInfo.getId());
        appendParam(builder, "version", appInfo.getCompositeVersion());
        return builder.build();
    }

    private static void appendParam(Uri.Builder uriBuilder, String name, int val) {
        uriBuilder.appendQueryParameter(name, Integer.toString(val));
    }

    private static void appendParam(Uri.Builder uriBuilder, String name, float val) {
        uriBuilder.appendQueryParameter(name, Float.toString(val));
    }

    private static void appendParam(Uri.Builder uriBuilder, String name, String val) {
        uriBuilder.appendQueryParameter(name, val);
    }

    private RadarLayer selectServer() {
        RadarLayer result;
        String base = appInfo.getBase();
        for (Base baseObj : config.getBases()) {
            if (base.equals(baseObj.getId())) {
                result = baseObj.getLayer();
                return result;
            }
        }
        // When no base id matches, the layer of the first base in the config is used.
        result = config.getBases().get(0).getLayer();
        return result;
    }

    @Override
    public String formatLabel(int col, int row) {
        // The tile indexes become pixel offsets. For example, with a tile width of 256 and col 3,
        // x is 768, and with a height of 256 and row 2, y is 512.
        int x = geometry.getTileWidth() * col;
        int y = geometry.getTileHeight() * row;

        // Each call starts a new builder from fixPath, so x and y are added to a copy and the
        // fixed URI never builds up offsets.
        Uri.Builder builder = fixPath.buildUpon();
        appendParam(builder, "x", x);
        appendParam(builder, "y", y);
        return builder.toString();
    }

    private int countLayers() {
        int result = 0;
        for (Meteo meteoLayer : config.getMeteoConfig()) {
            // For example, if the layers with codes 1 and 4 are selected and the one with code 2
            // is not, the result is 5.
            result = isSelected(meteoLayer) ? result + meteoLayer.getCode() : result;
        }
        return result;
    }

    private boolean isSelected(Meteo meteo) {
        // A meteo layer counts as selected when its id appears in the chosen server's meteo list.
        return server.getMeteo().contains(meteo.getId());
    }

    @Override
    public String toString() {
        return "WeatherTileUriProvider [mFixPath=" + fixPath.toString() + "]";
    }
}
