/*
 * Fetches one radar snippet image for the current tracked location in the background and shows it
 * in the owner fragment. onPreExecute turns the load indicator on. doInBackground builds a signed
 * request and decodes the JPEG body plus a metadata header into a RadarFrame. onPostExecute hands
 * the result to showSnippet, which hides the indicator and then either updates time text, location
 * and renderer background or shows a connection toast.
 */
package de.zenveto.lib.wetterapp.radar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.net.WarningsApi;
import de.zenveto.utils.AppServices;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.BaseHttpClient;
import de.zenveto.utils.location.GIDLocation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;

import org.json.JSONObject;

class RadarSnippetLoader extends AsyncTask
{
	final RadarFragment owner;
	private final Context context;

	public RadarSnippetLoader(RadarFragment owner, Context context)
	{
		super();
		this.owner = owner;
		this.context = context;
	}

	protected RadarFrame loadSnippet(String... args)
	{
		try
		{
			RadarFrame radarframe;
			String s;
			String s1;
			GIDLocation gidlocation;

			if (WetterApplication.isDevServerEnabled())
				s = "-dev";
			else
			if (WetterApplication.isStageServerEnabled())
				s = "-stage";
			else
				s = "";
			s1 = s;
			gidlocation = WetterApplication.getLocationTracker().getCurrent();
			radarframe = null;
			// Without a current location no request is made and null is returned, which
			// showSnippet handles as a failed load.
			if (gidlocation != null)
			{
				TreeMap treemap = new TreeMap();
				treemap.put("lat", WarningsApi.formatCoordinate(gidlocation.getLatitude(), WarningsApi.COORD_FORMAT));
				treemap.put("lon", WarningsApi.formatCoordinate(gidlocation.getLongitude(), WarningsApi.COORD_FORMAT));
				treemap.put("gid", gidlocation.getGeoId());
				treemap.put("width", "630");
				treemap.put("height", "630");
				treemap.put("format", "jpg");
				treemap.put("draw_location", "false");
				treemap.put("draw_timestamp", "false");
				s = WarningsApi.buildSignedUrl(context, (new StringBuilder("https://api")).append(s1).append(".forecast.example/weatherradar/snippet?").toString(), treemap);
				HttpURLConnection urlconnection = (HttpURLConnection) (new URL(BaseHttpClient.serverUrl(s))).openConnection();
				try
				{
					// The WO-Meta-Data header is decoded and parsed as JSON metadata for the
					// frame. A header that does not parse throws into the catch below, so the
					// result is null.
					radarframe = new RadarFrame(BitmapFactory.decodeStream(urlconnection.getInputStream()), new JSONObject((new String(AppServices.decode(urlconnection.getHeaderField("WO-Meta-Data")))).toString()), false, false);
				}
				finally
				{
					// Closes the body's stream and releases the socket.
					urlconnection.disconnect();
				}
			}
			return radarframe;
		}
		catch (Exception e)
		{
			// Any failure while building the URL, connecting or decoding is printed and yields
			// null instead of propagating to AsyncTask.
			try
			{
				e.printStackTrace();
				return null;
			}
			catch (Exception ex){}
			return null;
		}
	}

	protected void onPostExecute(Object obj)
	{
		showSnippet((RadarFrame)obj);
	}

	protected void onPreExecute()
	{
		owner.setLoadIndicatorVisible(true);
	}

	protected Object doInBackground(Object aobj[])
	{
		return loadSnippet((String[])aobj);
	}

	protected void showSnippet(RadarFrame radarframe)
	{
		super.onPostExecute(radarframe);
		owner.setLoadIndicatorVisible(false);
		// A frame is applied only while the renderer exists. A null frame or a missing renderer
		// falls through to the toast, which is skipped when the fragment has no activity.
		if (radarframe != null && owner.renderer != null)
		{
			owner.setTimeText(DateTimeUtils.systemTimeFormat(context).format(radarframe.getReferenceDate()), false);
			owner.showLocation(radarframe);
			owner.renderer.setBackground(radarframe.getBitmap());
		} else
		if (owner.getActivity() != null)
		{
			Toast.makeText(owner.getActivity(), R.string.wo_string_connection_interrupted, Toast.LENGTH_LONG).show();
			return;
		}
	}
}
