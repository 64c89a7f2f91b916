/*
 * Fetches autosuggest names for a query and search area and returns them as a list, never null.
 */
package de.zenveto.utils.storage;

import android.content.Context;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.http.WeatherApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NameListLoader {

	private Context context;

	public NameListLoader(Context context) {
		this.context = context;
	}

	public ArrayList<String> loadNames(String name, SearchArea area) {
		String result = WeatherApi.autosuggest(this.context, name, area);
		ArrayList<String> list = null;
		
		// A null response gives an empty list.
		if (result != null) {
			list = parseNames(result);
		} else {
			list = new ArrayList<String>();
		}

		return list;
	}

	private ArrayList<String> parseNames(String result) {
		ArrayList<String> list = new ArrayList<String>();
		JSONArray array;

		try {
			// Expects a JSON array of objects with an "n" field; on a parse error, the names read
			// before it are still returned.
			array = new JSONArray(result);

			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i).getString("n"));
			}
		} catch (JSONException e) {
			LogCategory.logException(e, result);
		}

		return list;
	}

}
